package sam.gui.dialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextArea;

import sam.gui.DialogBox;
import sam.gui.GUIManager;

/**
 * This class is the base for informational dialog boxes. By default only an ok button is added, and the dialog box is set to modal.
 */
public class MessageDialog extends DialogBox
{
	/**
	 * Characters per line of the message area; also used to estimate how many lines the message
	 * needs.
	 */
	protected int TEXT_WIDTH = 40;
	/**
	 * The text area that holds the message.
	 */
	TextArea text;

	/**
	 * This attribute is used to disable the parent of this dialog box. Its value can be null.
	 */
	DialogBox parentBox;

	/**
	 * This method adds the message text area to this box. It overrides the show method in dialog
	 * box in order to do this.
	 */
	public void show(int buttons)
	{
		// The text panel is built at show time rather than in the constructor, so a subclass can
		// change the button set first.
		Panel textPanel = new Panel();
		GridBagLayout textLayout = new GridBagLayout();
		GridBagConstraints textConstraints = new GridBagConstraints();
		textPanel.setLayout(textLayout);

		textConstraints.gridwidth = GridBagConstraints.REMAINDER;
		textConstraints.gridheight = 1;
		textConstraints.weightx = 1.0;
		textConstraints.weighty = 1.0;
		textConstraints.fill = GridBagConstraints.BOTH;
		textConstraints.insets = new Insets(5, 5, 5, 5);

		textLayout.setConstraints(text, textConstraints);
		textPanel.add(text);

		addPanel(textPanel);
		addButtons(buttons);
		// The dialog is modal, so this returns only after it closes; the parent is re-enabled
		// afterwards.
		super.show();

		/*
		 * re-enable the parent dialog box that was disabled in the constructor.
		 */
		if(parentBox != null)
			parentBox.setEnabled(true);

	}

	public void show()
	{
		// Plain message dialogs show the OK button only.
		show(OK);
	}

	/**
	 * This constructor creates a new dialog box with the given title and message. The dialog is set to
	 * modal.
	 */
	public MessageDialog(String title, String message, Container parent)
	{
		super(title, parent);
		setModal(true);

		// Rough row estimate plus 5 rows of slack; a 100 character message gives 100 / 40 + 5 = 7
		// rows.
		int numLines = (message.length() / TEXT_WIDTH) + 5;

		text = new TextArea(message, numLines, TEXT_WIDTH, TextArea.SCROLLBARS_NONE);
		text.setEditable(false);
		text.setBackground(Color.white);
		text.setFont(new Font("SansSerif", Font.PLAIN, GUIManager.getFontPointSize(GUIManager.NORM_FONT)));

		/*
		 * find first parent that is a dialog box and disable it.
		 */
		Container ancestor;

		// Walks up the container tree to the nearest enclosing dialog box; stops at null when
		// there is none.
		for(ancestor = parent; ancestor != null && !(ancestor instanceof DialogBox); ancestor = ancestor
						.getParent())
			;
		if(ancestor != null)
		{
			parentBox = (DialogBox) ancestor;
			// Keeps the parent dialog from taking input while this message is open; show enables
			// it again.
			parentBox.setEnabled(false);
		}
	}
}
