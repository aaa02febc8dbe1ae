package sam.authority;

import java.util.Hashtable;

import sam.model.Robot;
import sam.model.SamDevice;

/**
 * This class controls the working authority level as well as
 * specific activity authorization levels. AuthorityManager
 * is used to manage the working user level. 
 * Use setUserLevel() with levels defined by constants.
 * There are convinent check level 
 * methods of directly corresponders to the levels.
 * The authorization of specific activities is managed
 * by default and by Devices for use during the session.
 * No files are use. To set a specific authorization one 
 * uses the manysided setAuthorization function's signature to specify
 * the authorization level for the respective capabilities.
 * Any capability not set for specific devices will use
 * the default authorizations which can be changed as well.
 * Initially the default authorizing is to allow all capabilities.
 * To query authority for a capability one uses the correct can...
 * method which returns true or false.
 */

public class AuthorityManager {

	/**
	 * The Root user level.
	 */
	public final static int ROOT = 0;

	/**
	 * The Operator user level.
	 */
	public final static int OPERATOR = 1;

	/**
	 * The User user level.
	 */
	public final static int USER = 2;

	/**
	 * Resource authorization for a device instance.
	 * Boolean flags indicate authorization for:
	 * label, relabel, move, audit, state change, clear mount
	 * requests, export, unload, and request confirmation.
	 */
	private static class Authorization {

		/**
		 * Label a media.
		 */
		boolean label;

		/**
		 * Relabel a media.
		 */
		boolean relabel;

		/**
		 * Move a media from one device to another.
		 */
		boolean move;

		/**
		 * Audit catalog function.
		 */
		boolean audit;

		/**
		 * Change the state of a device.
		 */
		boolean state;

		/**
		 * Clear mount requests.
		 */
		boolean clear;

		/**
		 * Export media function.
		 */
		boolean export;

		/**
		 * Unload media function.
		 */
		boolean unload;

		/**
		 * Whether actions require confirmation; only the default set is ever consulted for this
		 * flag, per-device values are stored but never read.
		 */
		boolean confirmation;

		/**
		 * Plain holder of nine flags; the argument order must match the field order, since every
		 * caller passes bare booleans positionally.
		 */
		Authorization(boolean label, boolean relabel, boolean move,
			boolean audit, boolean state, boolean clear,
			boolean export, boolean unload, boolean confirmation)
		{
			this.label = label;
			this.relabel = relabel;
			this.move = move;
			this.audit = audit;
			this.state = state;
			this.clear = clear;
			this.export = export;
			this.unload = unload;
			this.confirmation = confirmation;

		}
	}

	/**
	 * Never initialised explicitly, so it starts at 0, which equals ROOT until setUserLevel is
	 * called.
	 */
	private static int userLevel;

	/**
	 * Default rights used for any device without its own entry; starts with every capability
	 * allowed.
	 */
	private static Authorization base
			= new Authorization(true, true, true,
				true, true, true, true, true, true);

	/**
	 * A table containing the authorization level of 
	 * each library device.
	 */
	private static Hashtable deviceAuthority;

	/**
	 * Set required authorization for a device.
	 * @param label a boolean indicating label authorization.
	 * @param relabel a boolean indicating relabel authorization.
	 * @param move a boolean indicating move authorization.
	 * @param audit a boolean indicating audit authorization.
	 * @param state a boolean indicating state change authorization.
	 * @param clear a boolean indicating clear requests authorization.
	 * @param export a boolean indicating export authorization.
	 * @param unload a boolean indicating unload authorization.
	 */
	public static void setAuthorization(SamDevice device, boolean label,
			boolean relabel, boolean move,
			boolean audit, boolean state, boolean clear,
			boolean export, boolean unload, boolean confirmation)
	{
		// The table is created lazily on the first per-device call, so the can... methods may meet
		// a null table.
		if(deviceAuthority == null)
			deviceAuthority = new Hashtable();
		// A second call for the same device replaces its earlier entry; the device is the key, so
		// lookup depends on its equals and hashCode.
		deviceAuthority.put(device,
			new Authorization(label, relabel, move,
				audit, state, clear, export, unload, confirmation));
	}

	/**
	 * Set default authorization for devices not in the device table.
	 * @param label a boolean indicating label authorization.
	 * @param relabel a boolean indicating relabel authorization.
	 * @param move a boolean indicating move authorization.
	 * @param audit a boolean indicating audit authorization.
	 * @param state a boolean indicating state change authorization.
	 * @param clear a boolean indicating clear requests authorization.
	 * @param export a boolean indicating export authorization.
	 * @param unload a boolean indicating unload authorization.
	 */
	public static void setAuthorization(boolean label, boolean relabel,
			boolean move, boolean audit, boolean state,
			boolean clear, boolean export, boolean unload,
			boolean confirmation)
	{
		// Replaces the whole default set; devices already in the table keep their own entries.
		base = new Authorization(label, relabel, move,
			audit, state, clear, export, unload, confirmation);
	}


	/**
	 * Any int is accepted; no check that it is one of ROOT, OPERATOR or USER.
	 */
	public static void setUserLevel(int level) {
		userLevel = level;
	}

	/**
	 * Exact match only: a ROOT session does not pass checkUserLevel(OPERATOR).
	 */
	public static boolean checkUserLevel(int level) {
		if (userLevel != level)
			return false;
			else
		return true;
	}

	public static boolean isRootLevel() {
		if (userLevel != ROOT)
			return false;
			else
		return true;
	}

	/**
	 * Lower numbers mean more authority, so ROOT also counts as operator level.
	 */
	public static boolean isOperatorLevel() {
		if ((userLevel == ROOT) || (userLevel == OPERATOR))
			return true;
			else
		return false;
	}

	/**
	 * True the label function is authorized false otherwise.
	 * @param device the SamDevice being tested.
	 */
	public static boolean canLabel(SamDevice device) {
		// A null table gives a NullPointerException and an unlisted device gives a null auth, also
		// a NullPointerException; both are swallowed and fall through to the default set.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(device);
			return auth.label;
		}
		catch (Exception e) {
		}
		return base.label;
	}

	/**
	 * True the move function is authorized false otherwise.
	 * @param robot the Robot device being tested.
	 */
	public static boolean canMove(Robot robot) {
		// Same fallback as canLabel: no table or no entry for the robot means the default move
		// flag applies.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(robot);
			return auth.move;
		}
		catch (Exception e) {
		}
		return base.move;
	}

	/**
	 * True the audit function is authorized false otherwise.
	 * @param robot the Robot device being tested.
	 */
	public static boolean canAudit(Robot robot) {
		// Falls back to the default audit flag when the robot has no entry.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(robot);
			return auth.audit;
		}
		catch (Exception e) {
		}
		return base.audit;
	}

	/**
	 * True the state change function is authorized false otherwise.
	 * @param device the SamDevice being tested.
	 */
	public static boolean canChangeState(SamDevice device) {
		// Falls back to the default state flag when the device has no entry.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(device);
			return auth.state;
		}
		catch (Exception e) {
		}
		return base.state;
	}

	/**
	 * True the clear function is authorized false otherwise.
	 */
	public static boolean canClearMountRequests() {
		// Not per device: only the default set decides whether mount requests can be cleared.
		return base.clear;
	}

	/**
	 * True the export function is authorized false otherwise.
	 * @param robot the Robot device being tested.
	 */
	public static boolean canExport(Robot robot) {
		// Falls back to the default export flag when the robot has no entry.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(robot);
			return auth.export;
		}
		catch (Exception e) {
		}
		return base.export;
	}

	/**
	 * True the unload function is authorized false otherwise.
	 * @param robot the Robot device being tested.
	 */
	public static boolean canUnload(Robot robot) {
		// Falls back to the default unload flag when the robot has no entry.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(robot);
			return auth.unload;
		}
		catch (Exception e) {
		}
		return base.unload;
	}

	/**
	 * True the relabel function is authorized false otherwise.
	 * @param device the SamDevice being tested.
	 */
	public static boolean canRelabel(SamDevice device) {
		// Falls back to the default relabel flag when the device has no entry.
		try {
			Authorization auth
				= (Authorization) deviceAuthority.get(device);
			return auth.relabel;
		}
		catch (Exception e) {
		}
		return base.relabel;
	}

	/**
	 * True if actions require confirmation, false otherwise.
	 */
	public static boolean requiresConfirmation() {
		return base.confirmation;
	}
}
