/*
 * A MediaIcon for a MountRequestEntry's media, which also observes the entry itself. Entry
 * notifications reach update() and repaint the icon.
 */
package sam.gui;

import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

import sam.model.MountRequestEntry;

public class MountMediaIcon extends MediaIcon implements Observer {

  private MountRequestEntry entry;

  public void paint(Graphics g) {
    super.paint(g);
  }

  public void update(Observable o, Object arg) {
  	repaint();
  }

  MountMediaIcon(MountRequestEntry entry) {
    // entry must not be null, because it is read before the field is set. Its media may be null,
    // since MediaIcon checks for that.
    super(entry.getMedia());
    this.entry=entry;
    entry.addObserver(this);
  }

  MountMediaIcon(MountRequestEntry entry, int w, int h) {
    super(entry.getMedia(), w, h);
    this.entry=entry;
    entry.addObserver(this);
  }
}
