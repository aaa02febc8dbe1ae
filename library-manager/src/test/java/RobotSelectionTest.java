/*
 * Clicks robots 30 and 50 in the robot manager and checks that each click brings that robot's
 * catalog forward. The mailbox panel is expected to follow the clicked robot, and robot 50 gets
 * none.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;

import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.MailBoxDisplay;
import sam.gui.RobotDisplay;
import sam.gui.RobotMgrDisplay;
import sam.model.SamManager;

/** Clicking a robot shows its device tab, and its mailbox when it has one. */
public class RobotSelectionTest {
	@Test
	public void clickingARobotShowsItsTabAndMailbox() {
		BaseFrame frame = Gui.start();
		RobotMgrDisplay robots = Gui.one(frame, RobotMgrDisplay.class);

		// A single left click on robot 30 is expected to show its catalog and hide robot 50's.
		Gui.click(Gui.device(frame, RobotDisplay.class, 30), 5, InputEvent.BUTTON1_MASK, 1);
		assertTrue(Gui.catalog(frame, 30).isShowing());
		assertFalse(Gui.catalog(frame, 50).isShowing());
		// The one mailbox panel is expected to hold the same device object that SamManager returns
		// for 30.
		assertSame(SamManager.getDevice(30), Gui.one(robots, MailBoxDisplay.class).getRobot());

		Gui.click(Gui.device(frame, RobotDisplay.class, 50), 5, InputEvent.BUTTON1_MASK, 1);
		assertTrue(Gui.catalog(frame, 50).isShowing());
		// After robot 50 is clicked, the mailbox panel is expected to be gone from the manager,
		// not just emptied.
		assertEquals("a robot without a mailbox shows none", 0, Gui.find(robots, MailBoxDisplay.class).size());
	}
}
