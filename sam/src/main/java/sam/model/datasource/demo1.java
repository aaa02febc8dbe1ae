/*
 * A demonstration data source that builds a fixed set of devices once and then, on every update,
 * pushes the same status values and media into them, so the model can be shown with no running
 * daemon behind it. setup must run before update, because update dereferences the device fields
 * that only setup assigns. Media are looked up by name through SamManager on each update, entered
 * into the two robots' catalogs and then handed to the drives that hold them. The constructor sets
 * a slower refresh than LiveData, so the fixed values are pushed less often.
 */
package sam.model.datasource;

import sam.model.DataSource;
import sam.model.MassStorage;
import sam.model.Media;
import sam.model.OpticalDrive;
import sam.model.RawDisk;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;
import sam.model.TapeDrive;

public class demo1 extends DataSource {

	/**
	 * Size unit used for capacities and space in update; GIG is MEG times 1000, which is
	 * 1,024,768,000 and still fits in an int.
	 */
	private int MEG = 1024768;
	private int GIG = MEG*1000;
	private MassStorage fs;
	/**
	 * Each device field is assigned once in setup and read on every update call.
	 */
	private RawDisk rawdisk1;
	private RawDisk rawdisk2;
	private Robot robot1;
	private Robot robot2;
	private Robot historian;
	private TapeDrive tapedrive1;
	private TapeDrive tapedrive2;
	private TapeDrive tapedrive3;
	private OpticalDrive optdrive1;
	private OpticalDrive optdrive2;
	private OpticalDrive optdrive3;
	private OpticalDrive optdrive4;
	private OpticalDrive optdrive5;
	private OpticalDrive optdrive6;
	private boolean updated;
	
	/**
	 * Always returns true, since the SamManager factory calls here are not checked for failure.
	 */
	public boolean setup() {
    fs = SamManager.createMassStorage("samfs1",
		"ms1",1,1,SamDevice.SET_DISK,1,16384, "", "","/sam");
    rawdisk1 = SamManager.createRawDisk("/dev/dsk/c1t5d0s0",
		"ms11",11,1,SamDevice.SET_DISK,2,16384,"", "", "/dev/rdsk/c1t5d0s0");
    rawdisk2 = SamManager.createRawDisk("/dev/dsk/c1t5d0s1",
		"ms",12,1,SamDevice.SET_DISK,3,16384,"", "","/dev/rdsk/c1t5d0s1");
    // The tape drives below repeat rb30 and 30 from robot1, and the optical drives repeat rb40 and
    // 40 from robot2, which ties each drive's values to one of these robots.
    robot1 = SamManager.createRobot("/dev/demo/robot1",
		"rb30",30,30,SamDevice.ROBOT_ADIC_448,5,16384,"SCALAR","ADIC 448");
    robot2 = SamManager.createRobot("/dev/demo/robot2",
		"rb40",40,40,SamDevice.ROBOT_HP_LIB,5,16384, "HP", "LIBRARY");
    historian = SamManager.createRobot("historian",
		"hy60",60,60,SamDevice.ROBOT_HISTORIAN,15,16384, "","");
    tapedrive1 = SamManager.createTapeDrive("/dev/rmt/tape1",
		"rb30",31,30,SamDevice.TAPE_DLT,5,16384,"DEC","DLT4000","/dev/demo/tape1",16384,2*MEG,10*GIG,16384);
    tapedrive2 = SamManager.createTapeDrive("/dev/rmt/tape2",
		"rb30",32,30,SamDevice.TAPE_DLT,5,16384,"DEC","DLT4000","/dev/demo/tape2",16384,2*MEG,10*GIG,16384);
    tapedrive3 = SamManager.createTapeDrive("/dev/rmt/tape3",
		"tp20",20,20,SamDevice.TAPE_4MM,5,16384,"ARCHIVE","PYTHON","/dev/demo/tape3",16384,2*MEG,4*GIG,16384);
    optdrive1 = SamManager.createOpticalDrive("/dev/rmt/optical1",
		"rb40",41,40,SamDevice.DISK_525,5,16384, "HP", "DRV");
    optdrive2 = SamManager.createOpticalDrive("/dev/rmt/optical2",
		"rb40",42,40,SamDevice.DISK_525,5,16384, "HP", "DRV");
    optdrive3 = SamManager.createOpticalDrive("/dev/rmt/optical3",
		"rb40",43,40,SamDevice.DISK_525,5,16384, "HP", "DRV");
    optdrive4 = SamManager.createOpticalDrive("/dev/rmt/optical4",
		"rb40",44,40,SamDevice.DISK_525,5,16384, "HP", "DRV");
    optdrive5 = SamManager.createOpticalDrive("/dev/rmt/optical5",
		"rb40",45,40,SamDevice.DISK_525,5,16384, "HP", "DRV");
    optdrive6 = SamManager.createOpticalDrive("/dev/rmt/optical6",
		"rb40",46,40,SamDevice.DISK_525,5,16384, "HP", "DRV");
    return true;
	}
	
	/**
	 * Every call sends identical values, so repeated updates leave the model unchanged after the
	 * first one.
	 */
	public void update() {
		rawdisk1.update(false,false,false,false,false,true,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,
			false,0,0,0,1,0,"move complete","");
		rawdisk2.update(false,false,false,false,false,true,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,
			false,0,0,0,1,0,"move complete","");
		robot1.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "move complete","",true,false,false);
		robot2.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "","",false,false,false);
		historian.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "","",false,false,false);
		// The same media names are requested on every call, so each update works on the object
		// that SamManager hands back for that name.
		Media media = SamManager.getMedia("DLT001", "DLT001", Media.TAPE_DLT, 0, 0, false);
		// 10L turns the product into a long: 10 times GIG is 10,247,680,000, which is more than an
		// int can hold.
		media.update("DLT001", true, false, false, true, false, false,
			false, false, false, 27, 10L*GIG, 940*MEG, 16384, 0, 0, 0);
		Media media1 = SamManager.getMedia("DLT009", "DLT009", Media.TAPE_DLT, 0, 0, false);
		media1.update("DLT009", true, true, false, true, false, false,
			false, false, false, 117, 10L*GIG, 173*MEG, 16384, 0, 0, 0);
		// Unlike DLT001 and DLT009, this media and the optical ones below pass an empty string as
		// the second name.
		Media media2 = SamManager.getMedia("DLT002","", Media.TAPE_DLT, 0, 0, false);
		media2.update("DLT002", true, false, false, false, false, false,
			false, false, false, 3, 10L*GIG, 980*MEG, 16384,0,0,0);
		Media media3 = SamManager.getMedia("OD0001", "", Media.DISK_525, 0, 0, false);
		media3.update("OD0001", true, false, false, false, false, false,
			false, false, false, 7, 640*MEG, 7*MEG, 16384, 0, 0, 0);
		Media media4 = SamManager.getMedia("OD0002", "", Media.DISK_525, 0, 0, false);
		media4.update("OD0002", true, false, false, false, false, false,
			false, false, false, 7, 640*MEG, 180*MEG, 16384, 0, 0, 0);
		Media media5 = SamManager.getMedia("OD0003", "", Media.DISK_525, 0, 0, false);
		media5.update("OD0003", true, false, false, false, true, false,
			false, false, false, 7, 640*MEG, 600*MEG, 16384, 0, 0, 0);
		Media media6 = SamManager.getMedia("OD0011", "", Media.DISK_525, 0, 0, false);
		media6.update("OD0011", true, false, false, false, false, false,
			false, false, false, 7, 640*MEG, 639*MEG, 16384, 0, 0, 0);
		// Catalog entries reuse the media objects from above, so a media shown in a robot slot is
		// the same object later given to a drive.
		robot1.getCatalog().updateEntry(1, media, 10, 0, false, false, true, true, false, false);	
		robot1.getCatalog().updateEntry(2, media1, 11, 0, false, false, true, false, false, false);
		robot1.getCatalog().updateEntry(3, media2, 12, 0, false, false, true, true, false, false);
		robot2.getCatalog().updateEntry(0, media3, 20, 0, false, false, true, false, false, false);
		robot2.getCatalog().updateEntry(1, media5, 20, 2, true, false, true, false, false, false);
		robot2.getCatalog().updateEntry(2, media4, 21, 1, true, false, true, true, false, false);
		robot2.getCatalog().updateEntry(3, media6, 21, 2, true, false, true, true, false, false);
		// The argument after the two strings is the media in the drive: null here, matching the
		// "empty" text, while tapedrive2 gets media1 from robot1's catalog.
		tapedrive1.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "empty","",null,false,false,false);
		tapedrive2.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "idle","",media1,false,false,false);
		// Optical drives take fewer trailing arguments than tape drives; optdrive1 gets media3 and
		// optdrive4 gets media5, both from robot2's catalog.
		optdrive1.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "idle","",media3);
		optdrive2.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "","",null);
		optdrive3.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "","",null);
		optdrive4.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "idle","",media5);
		optdrive5.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "","",null);
		optdrive6.update(false,false,false,false,false,false,false,false,false,
			false,false,true,true,false,false,false,false,false,false,false,false,0,0,0,
			1, 0, "","",null);
	}
	
	/** Creates a <code>demo1</code> <code>DataSource</code>. */
	public demo1() {
		// A refresh of 30 gives a garbage collection interval of 30 * 20 = 600, compared with 1
		// and 60 in LiveData.
		updateInterval = 30;
		garbageCollectionInterval = updateInterval*20;
		}
}
