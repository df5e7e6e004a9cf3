/*
 * Builds display names for drives, controllers and ESM entries in an ObjectBundle. Each lookup
 * matches a ref token against the bundle's list, finds the tray for the matched entry's physical
 * location, and formats the tray id with the slot. The methods also order a drive array by a
 * zero-padded number built from tray and slot, using a TreeMap. All methods are static and share
 * no state. Each lookup scans the whole list, keeps the last match, and returns null when nothing
 * matches.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.Tray;

import java.util.Iterator;
import java.util.TreeMap;

public class Util {
	/**
	 * The loop never breaks, so a later token match overwrites an earlier one. For example, tray
	 * 2, slot 7 gives "Tray.2.Drive.7".
	 */
	public static String createName(ObjectBundle bundle, DriveRef ref) {
		String name = null;
		byte [] refToken = ref.getRefToken();
		Drive [] driveList = bundle.getDrive();
		for (int i = 0; i < driveList.length; i++) {
			byte [] driveToken = driveList[i].getDriveRef().getRefToken();
			if (Utility.rawCompare(refToken, driveToken)) {
				Location location = driveList[i].getPhysicalLocation();
				Tray tray = Utility.findTray(bundle, location.getTrayRef());
				if (tray != null) {
					name = "Tray." + tray.getTrayId() + ".Drive." + location.getSlot();
				} else {
					name = "Tray.<null>.Drive." + location.getSlot();
				}
			}
		}
		return name;
	}
	/**
	 * Produces names whose string order follows tray then slot, so sortDriveArray can use them as
	 * TreeMap keys. Returns null when no drive token matches.
	 */
	public static String createSortableName(ObjectBundle bundle, DriveRef ref) {
		String name = null;
		byte [] refToken = ref.getRefToken();
		Drive [] driveList = bundle.getDrive();
		for (int i = 0; i < driveList.length; i++) {
			byte [] driveToken = driveList[i].getDriveRef().getRefToken();
			if (Utility.rawCompare(refToken, driveToken)) {
				Location location = driveList[i].getPhysicalLocation();
				Tray tray = Utility.findTray(bundle, location.getTrayRef());
				if (tray != null) {
					// Packs tray and slot into one number: tray 1, slot 5 gives 105, padded to
					// "Drive0105"; tray 0, slot 7 gives "Drive0007". String order matches
					// tray-then-slot order only while slots stay below 100 and the number stays
					// below 10000.
					int nameNumber = tray.getTrayId() * 100 + location.getSlot();
					String zeroes = "";
					if (nameNumber < 10) 
						zeroes = "000";
					else if (nameNumber < 100)
							zeroes = "00";
					else if (nameNumber < 1000)
									zeroes = "0";

					name = "Drive" + zeroes +nameNumber;
				} else {
					int nameNumber  = location.getSlot();
					String zeroes = "";
					if (nameNumber < 10) zeroes = "0";
					// '?' sorts after every digit, so drives without a tray come after all
					// numbered names. For example, slot 3 gives "Drive??03".
					name = "Drive??" + zeroes +nameNumber;
				}
			}
		}
		return name;
	}
	
	/**
	 * On any exception the method returns the caller's own array, not a new one, so callers cannot
	 * rely on getting a separate array.
	 */
	public static Drive [] sortDriveArray(Drive [] array, ObjectBundle objectBundle, StringBuffer outputBuffer)
	{
		Drive [] sortedDriveList = new Drive [array.length];
		try
		{
			TreeMap sortedDrives = new TreeMap();
		
			Drive nextDrive;
			String sortableName;
			for (int j= 0; j<array.length; j++)
			{
				nextDrive = array[j];
				sortableName = createSortableName(objectBundle, nextDrive.getDriveRef());
				// Drives that produce the same name get their index appended so each keeps its
				// own TreeMap entry. A null name from an unmatched token makes TreeMap throw,
				// which falls back to the unsorted input.
				if (sortedDrives.containsKey(sortableName))
					sortableName = sortableName + "#" + j;
				sortedDrives.put(sortableName, nextDrive);
			}
			//Copy sorted array into new output array.
			int index = 0;
			String nextKey;
			// TreeMap keys come back in ascending string order, which fills the new array from
			// index 0 in sorted drive order.
			for (Iterator i = sortedDrives.keySet().iterator(); i.hasNext(); )
			{
				nextKey = (String) i.next();
				sortedDriveList[index++] = (Drive) sortedDrives.get(nextKey);
			}
		}
		catch(Exception e)
		{
			//Return unsorted array.
			sortedDriveList = array;
			return sortedDriveList;
		}
		return sortedDriveList;
	}


	/**
	 * Uses the same token lookup and tray form as createName; only the trayless form differs, for
	 * example "Drive [<null>,4]".
	 */
	public static String createShortName(ObjectBundle bundle, DriveRef ref) {
		String driveName = null;
		byte [] refToken = ref.getRefToken();
		Drive [] driveList = bundle.getDrive();
		for (int i = 0; i < driveList.length; i++) {
			byte [] driveToken = driveList[i].getDriveRef().getRefToken();
			if (Utility.rawCompare(refToken, driveToken)) {
				Location location = driveList[i].getPhysicalLocation();
				Tray tray = Utility.findTray(bundle, location.getTrayRef());
				if (tray != null) {
					driveName = "Tray." + tray.getTrayId() + ".Drive." + location.getSlot();
				} else {
					driveName = "Drive [<null>," + location.getSlot() + "]";
				}
			}
		}
		return driveName;
	}

	/**
	 * Matches against the bundle's controllers instead of drives. The slot is passed through
	 * Translator.getSlotName rather than printed as a raw number.
	 */
	public static String createName(ObjectBundle bundle, ControllerRef ref) {
		String name = null;
		byte [] refToken = ref.getRefToken();
		Controller [] list = bundle.getController();
		for (int i = 0; i < list.length; i++) {
			byte [] controllerToken = list[i].getControllerRef().getRefToken();
			if (Utility.rawCompare(refToken, controllerToken)) {
				Location location = list[i].getPhysicalLocation();
				Tray tray = Utility.findTray(bundle, location.getTrayRef());
				if (tray != null) {
					name = "Tray." + tray.getTrayId() + ".Controller." + Translator.getSlotName(location.getSlot());
				} else {
					name = "Tray.<null>.Controller." + Translator.getSlotName(location.getSlot());
				}
			}
		}
		return name;
	}

	/**
	 * Searches the ESM entries of the component bundle. A tray that cannot be found leaves trayID
	 * at -1, giving "Tray.-1.IOM." followed by the translated slot name.
	 */
	public static String createIOMName(ObjectBundle bundle, ComponentRef ref) {
		String name = null;
		byte [] refToken = ref.getRefToken();
		ComponentBundle comps = bundle.getComponentBundle();
		Esm[] list = comps.getEsm();
		for (int i = 0; i < list.length; i++) {
			byte [] iomToken = list[i].getEsmRef().getRefToken();
			if (Utility.rawCompare(refToken, iomToken)) {
				Location location = list[i].getPhysicalLocation();
				Tray tray = Utility.findTray(bundle, location.getTrayRef());
				int trayID = -1;

				if (tray != null) {
					trayID = tray.getTrayId();
				}
				int slotID = location.getSlot();
				name = "Tray." + trayID + ".IOM." + Translator.getSlotName(slotID);
			}
		}
		return name;
	}
}
