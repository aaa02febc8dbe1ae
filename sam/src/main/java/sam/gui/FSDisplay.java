/*
 * Shows how full one MassStorage is as a yellow-on-gray progress meter that is visible only while
 * the storage is mounted. The panel observes the storage, and on each notification it shows or
 * hides the meter and sets its value from getPercentageFull. Its right-click menu is an FSPopUp
 * built around this panel.
 */
package sam.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Observable;
import java.util.Observer;

import jclass.bwt.JCProgressMeter;

import sam.gui.popup.FSPopUp;
import sam.model.MassStorage;

public class FSDisplay extends ObjectPanel
                       implements Observer
{
  private MassStorage fileSystem;

  private JCProgressMeter meter;

  public MassStorage getMassStorage()
  {
    return fileSystem;
  }

  public DialogBox getDialogBox()
  {
    return null;
  }

  public void update( Observable o, Object arg )
  {
    // Repaints only when something changed: on every update of a mounted storage, and for an
    // unmounted one only when the meter is first hidden.
    if (fileSystem.isMounted()) {
      if (!meter.isVisible()) meter.setVisible(true);
      meter.setValue(fileSystem.getPercentageFull());
      repaint();
    } else {
      if (meter.isVisible()) {
        meter.setVisible(false);
        repaint();
      }
    }
  }


  FSDisplay(MassStorage fileSystem)
  {
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    this.fileSystem = fileSystem;

    setLayout(gridBag);
    setBackground(Color.lightGray);

    // The range runs from 0 to 100 with 100 bars, so each bar stands for one percent.
    meter = new JCProgressMeter(fileSystem.getPercentageFull(),0,100);
    meter.setBarSpacing(0);
    meter.setBarCount(100);
    meter.setBackground(Color.gray);
    meter.setForeground(Color.yellow);
    meter.setFont(new Font("Monospaced",Font.BOLD,GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
    meter.setLabelPosition(4);
    // Starts hidden for an unmounted storage, matching what update would do.
    if (!fileSystem.isMounted()) meter.setVisible(false);

    c.fill = GridBagConstraints.HORIZONTAL;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
    c.weightx = 1.0f;
    c.weighty = 1.0f;
    gridBag.setConstraints(meter,c);

    add(meter);
    meter.addMouseListener( this );
    fileSystem.addObserver(this);
    setPopupMenu(new FSPopUp(this));
  }
}
