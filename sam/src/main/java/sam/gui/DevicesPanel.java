package sam.gui;

import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;

/**
 * This class displays a grid of devices, each with the display of
 * its media, either for a robot or for the manual mount devices.
 * @see sam.gui.DeviceTabPanel
 */

class DevicesPanel extends GridManager {

	DevicesPanel(Robot r) {
		// Two columns per row: each device display beside the display of its media.
		super(r.getDevices().length, 2);
		setMinimumSize(1,2);
		SamDevice devices[] = r.getDevices();
		for(int i=0;i<devices.length;i++) {
			addPanel(new DeviceDisplay(devices[i]));
			addPanel(new DeviceMediaDisplay(devices[i]));
		}
	}

	DevicesPanel() {
		// One row for each manual mount device, each with its media beside it.
		super(SamManager.getManualMountDevices().length, 2);
		setMinimumSize(1,2);
		SamDevice devices[] = SamManager.getManualMountDevices();
		for(int i=0;i<devices.length;i++) {
			addPanel(new DeviceDisplay(devices[i]));
			addPanel(new DeviceMediaDisplay(devices[i]));
		}
	}
}
