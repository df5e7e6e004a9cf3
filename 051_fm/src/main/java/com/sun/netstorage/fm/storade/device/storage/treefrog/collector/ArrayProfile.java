/*
 * Builds a tab-indented plain-text profile of a storage array from one object graph fetched
 * through a SYMbol API client, and separately writes a ReportClass to a file. getData sets call
 * timeouts, fetches the object graph, the hot spare coverage and the controller clocks, then runs
 * the section builders in a fixed order. Every builder appends to the same StringBuffer, and most
 * catch their own exceptions, so a failure usually cuts short only its own section. storeData
 * opens the file, has the report write itself in tab form, and then always closes the stream.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.TreefrogReport;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.report.ReportClass;

import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.Battery;
import zaltevo.versioned.symbol.Cluster;
import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerSFP;
import zaltevo.versioned.symbol.ControllerTime;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveTypeData;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.EthernetInterface;
import zaltevo.versioned.symbol.Fan;
import zaltevo.versioned.symbol.FibreDriveAddress;
import zaltevo.versioned.symbol.FibreInterface;
import zaltevo.versioned.symbol.Host;
import zaltevo.versioned.symbol.HostPort;
import zaltevo.versioned.symbol.HotSpareCoverage;
import zaltevo.versioned.symbol.HotSpareCoverageList;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.LUNMapping;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PowerSupply;
import zaltevo.versioned.symbol.PremiumFeature;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SFPParentTypeData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SYMbolRef;
import zaltevo.versioned.symbol.Sfp;
import zaltevo.versioned.symbol.StagedFirmware;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.StoragePoolBundle;
import zaltevo.versioned.symbol.ThermalSensor;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.UserAssignedLabel;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeCache;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeGroupRef;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * All members are static and the class keeps no state between calls; each profile is built in a
 * local StringBuffer that getData passes down to every helper.
 */
public class ArrayProfile {
    
	/**
	 * A fixed "\n" is used rather than the platform line separator, so the text has the same line
	 * endings on every host.
	 */
	private static final String NEWLINE = "\n";
	private static final String TAB = "\t";
	private static final String TAB2 = "\t\t";
	private static final String TAB3 = "\t\t\t";
	private static final String TBD = "<TBD>";

	/**
	 * Byte counts are divided by these to get display units: 16384 / KILOBYTE is 16, and
	 * 3221225472 / GIGABYTE is 3.
	 */
	private static final int KILOBYTE = 1024;
	private static final int MEGABYTE = 1024 * 1024;
	/**
	 * 1073741824 is below Integer.MAX_VALUE (2147483647), so the product stays in int range.
	 */
	private static final int GIGABYTE = 1024 * 1024 * 1024;
    
	/**
	 * Returns the whole profile as text and never throws. Failures during the fetch phase are
	 * appended to the text instead. A profile cut short by an error still returns everything
	 * appended up to that point.
	 */
	public static String getData(SYMbolAPIClientV1 symclient) {
		
		StringBuffer buf = new StringBuffer();
		try {

			// block globally
			symclient.setTimeout(new ProcedureTimeout().getProcTimeout(40));

			// get data
			ObjectBundle objBundle = symclient.getObjectGraph();
			// Stays null when the label line or the coverage call fails. The summary then counts
			// every flagged hot spare as standby, and the hot spare section prints zeros.
			HotSpareCoverageList HSList = null;
			// The inner try keeps a failure in the array label or the hot spare call from stopping
			// the profile. If the label append throws, the local timeout is not set and the
			// coverage call is skipped.
			try {
				buf.append("PROFILE FOR STORAGE ARRAY: " + Utility.userLabelString(objBundle.getSa().getSaData().getStorageArrayLabel()) + NEWLINE);

				// block locally
				symclient.setTimeout(new ProcedureTimeout().getProcTimeout(141));

				// Fetched once and shared by the summary and the hot spare section, so both
				// describe the same coverage snapshot.
				HSList = symclient.getHotSpareCoverage();
			} catch (Exception sube) {}

			// block locally
			symclient.setTimeout(new ProcedureTimeout().getProcTimeout(117));

			// This call is outside the inner try, so a failure here goes to the outer catch and no
			// section is written.
			ControllerTime ctime = symclient.getControllerTime();

			// compose summary
			getArraySummaryData(objBundle, HSList, buf);

			// start compiling data
			getControllerData(objBundle, ctime, buf);
			// The sections are appended in this order and the profile text follows it. Each call
			// reads only the ObjectBundle already fetched, so the order does not change the data
			// they see.
			getVolumeGroupData(objBundle, buf);
			getVolumeData(objBundle, buf);
			getDriveData(objBundle, buf);
			getHotSpareData(objBundle, HSList, buf);
			getTrayData(objBundle, buf);
			// The mapping section is the only builder that needs the client, because it makes one
			// more live call for unlabeled host ports.
			getMappingData(objBundle, buf, symclient);

		} catch (Exception e) {
			// The exception text is appended after whatever was built before the failure, so the
			// caller gets partial data plus the reason.
			buf.append("Exception: " + e.toString());
		}
        
		return buf.toString();

	}

	/** Store report data */
	public static boolean storeData(ReportClass report, String path, String filename) {
		// The result is false when the file cannot be opened or toTab fails.
		DataOutputStream dout = null;
		try {
			// openFile returns null instead of throwing on failure.
			dout = openFile(path,filename);
			if (dout == null) {
				return false;
			}

			report.toTab(dout);

		} catch (Exception e) {
			return false;
		} finally {
			// closeFile runs on every path, and does nothing for a null stream.
			closeFile(dout);
		}
		return true;

	}





	/**
	 * Writes the array-wide counts, firmware versions, pending staged firmware, cache and media
	 * scan settings, the array IDs and the enabled premium features.
	 */
	private static void getArraySummaryData(ObjectBundle objBundle, HotSpareCoverageList HSList, StringBuffer buf) {

		// summary
		buf.append(NEWLINE);
		buf.append("SUMMARY------------------------------" + NEWLINE);

		try {
            
			// get array data
			StorageArray sarray = objBundle.getSa();
			SAData sadata = objBundle.getSa().getSaData();
			byte[] fwversion = sadata.getFwVersion();
			byte[] myWWN = sadata.getSaId().getWorldWideName();
			// A true flag means the battery is not in the configuration, so the printed answer is
			// "No". A false flag prints "Yes".
			boolean bcdf = sarray.getFeatureParameters().getBattery_not_in_configuration();
			String battery = "Yes";
			if (bcdf) {
				battery = "No";
			}

			Controller controllers[] = objBundle.getController();
			Drive drives[] = objBundle.getDrive();

			// total hot spares and total installed drives
			int installedCount = 0;
			int totalHS = 0;
			// One pass over all drives counts both totals. A drive can add to both counts, or to
			// neither.
			for (int x = 0; x < drives.length; x++) {
				if ( drives[x].getHotSpare() == true ) {
					totalHS++;
				}
				// A status value of 6 is treated as a removed drive, the same test getDriveData
				// uses, so removed drives are left out of the installed count.
				if ( drives[x].getStatus().getValue() != 6 ) {
					installedCount++;
				}
			}

			// compute hot spares in standby
			int HSinUse = 0;
			// Standby starts at the number of drives flagged as hot spares and drops by one for
			// each coverage entry in use. For example, 3 flagged drives with 1 coverage entry in
			// use give Standby 2 and In use 1.
			int HSinStandby = totalHS;
			if (HSList != null) {
				HotSpareCoverage coverage[] = HSList.getHotSpareCoverage();
				for (int yy=0; yy<coverage.length; yy++) {
					if ( coverage[yy].getInUse() == true ) {
						HSinUse++;
						HSinStandby--;
					}
				}
			}
           
			VolumeGroup volumeGroups[] = objBundle.getVolumeGroup();
			Volume volumes[] = objBundle.getVolume();

			// The counts are the array lengths in the bundle. Volumes include every entry of
			// getVolume, whatever their status.
			buf.append(TAB + "Number of controllers: " + controllers.length + NEWLINE);
			buf.append(TAB + "Number of volume groups: " + volumeGroups.length + NEWLINE);
			buf.append(TAB + "Total number of volumes " + volumes.length + NEWLINE);
			buf.append(TAB + "   Number of standard volumes: " + volumes.length + NEWLINE);
			buf.append(TAB + "Number of installed drives: " + installedCount + NEWLINE);
			buf.append(TAB + "Total hot spare drives: " + totalHS + NEWLINE);
			buf.append(TAB + "   Standby: " + HSinStandby + NEWLINE);
			buf.append(TAB + "   In use: " + HSinUse + NEWLINE);
			buf.append(TAB + "Current configuration" + NEWLINE);
			// The firmware version is held as bytes and is formatted by
			// Utility.bytesToDecimalString. The NVSRAM version is already a String.
			buf.append(TAB + "   Firmware version: " + Utility.bytesToDecimalString(fwversion) + NEWLINE);
			buf.append(TAB + "   NVSRAM version: " + sadata.getNvsramVersion() + NEWLINE);
            
			// pull staged firmware data
			StagedFirmware staged = sarray.getStagedFirmware();
			buf.append(TAB + "Pending configuration" + NEWLINE);
			buf.append(TAB2 + "Staged firmware download supported?: " + staged.getStagedFwValid() + NEWLINE ); // exposed, but it appears to be inverted
			buf.append(TAB2 + "Note, the preceeding value is straight from the bundle," + NEWLINE );
			buf.append(TAB2 + "but I believe that it is inverted there for some reason." + NEWLINE );
			String stagedFW = "None";
			String stagedNV = "None";
			String stagedDate = "None";
			// A zero or negative timestamp is taken to mean nothing is staged, so all three fields
			// stay "None".
			if (staged.getTimeStamp() > 0L) {
				stagedFW = Utility.bytesToString(staged.getFwVersion());
				stagedNV = Utility.bytesToString(staged.getNvsramVersion());
				stagedDate = Utility.convertDate(staged.getTimeStamp());
			}
			buf.append(TAB2 + "Firmware version: " + stagedFW + NEWLINE);
			buf.append(TAB2 + "NVSRAM version: " + stagedNV + NEWLINE);
			buf.append(TAB2 + "Tranferred on: " + stagedDate + NEWLINE);

			buf.append(TAB + "NVSRAM configured for batteries: " + battery + NEWLINE);
			// The block size is divided by 1024 with integer division, so 16384 prints as 16 and
			// 4000 prints as 3.
			buf.append(TAB + "Cache block size (in KB): " + (sarray.getCache().getCacheBlkSize() / KILOBYTE) + NEWLINE);
			buf.append(TAB + "Media scan frequency (in days): " + sarray.getMediaScanPeriod() + NEWLINE);
			buf.append(TAB + "Storage array pseudo worldwide name (ID): " + Utility.wwnString(myWWN) + NEWLINE);
			buf.append(TAB + "Feature enable identifier: " + Utility.bytesArrayString(sarray.getSafeId().getWorldWideName()) + NEWLINE);
			PremiumFeature features[] = sarray.getPremiumFeatures();
			// Only enabled features are listed. Each one takes a single line, and only its last
			// field ends the line.
			for (int x = 0; x < features.length; x++) {
				PremiumFeature feature = features[x];
				if (feature.getIsEnabled() == true) {
					buf.append(TAB2 + Translator.translateCapability(feature.getCapability()));
					buf.append(TAB + "Enabled " + feature.getIsEnabled());
					buf.append(TAB + "Compliant " + feature.getIsCompliant());
					buf.append(TAB + "WithinLimits " + feature.getIsWithinLimits() + NEWLINE);
				}
			}
			buf.append(NEWLINE);
            
		} catch (Exception e) {
			// Lines appended before the failure stay in the buffer, so the summary can end
			// part-way with this message and no newline.
			buf.append("Problem with StorageArray data.");
		}

	}







	/**
	 * For each controller, writes its identity, versions, clock, associated volumes, Ethernet
	 * ports and Fibre drive and host interfaces. A failure appends the exception and its stack
	 * trace.
	 */
	private static void getControllerData(ObjectBundle obundle, ControllerTime ctime, StringBuffer buf) {
		// get all controllers
		buf.append("Controllers------------------------------" + NEWLINE);
		try {
			Controller controllers[] = obundle.getController();
			SAData sadata = obundle.getSa().getSaData();
			String nvsramInfo = sadata.getNvsramVersion();
			String nvram = nvsramInfo;
			// The NVSRAM version is read once from the array data and printed for every
			// controller.
			buf.append("Number of controllers: " + controllers.length + NEWLINE + NEWLINE);
			for (int x = 0; x < controllers.length; x++) {
				Controller controller = controllers[x];
				// Util.createName builds the display name from the bundle and the controller
				// reference.
				buf.append(TAB + Util.createName(obundle,controller.getControllerRef()) + NEWLINE);
				buf.append(TAB + "   Status: " + Translator.translateControllerStatus( controller.getStatus().getValue() ) + NEWLINE);
				buf.append(TAB + "   Current configuration" + NEWLINE);
				buf.append(TAB + "      Firmware version: " + NEWLINE);
				buf.append(TAB + "         Appware version: " + controller.getAppVersion() + NEWLINE);
				buf.append(TAB + "         Bootware version: " + controller.getBootVersion() + NEWLINE);
				buf.append(TAB + "      NVSRAM version: " + nvram + NEWLINE);
				buf.append(TAB + "   Board ID: " + controller.getBoardID() + NEWLINE);
				buf.append(TAB + "   Product ID: " + controller.getProductID() + NEWLINE);
				buf.append(TAB + "   Product revision: " + controller.getProductRevLevel() + NEWLINE);
				buf.append(TAB + "   Serial number: " + controller.getSerialNumber() + NEWLINE);
				buf.append(TAB + "   Date of manufacture: " + Utility.convertDate(controller.getManufacturerDate()) + NEWLINE);
				buf.append(TAB + "   Cache/processor size (MB): " + controller.getCacheMemorySize() + "/" + controller.getProcessorMemorySize() + NEWLINE);
				// Only two clocks are available. The first controller in the array prints
				// controller A's time, and every later index prints controller B's time.
				if (x == 0) {
					buf.append(TAB + "   Date/Time: " + Utility.convertDate(ctime.getControllerATime()) + NEWLINE);
				} else {
					buf.append(TAB + "   Date/Time: " + Utility.convertDate(ctime.getControllerBTime()) + NEWLINE);
				}
				buf.append(TAB + "   Associated Volumes (* = Preferred Owner):" + NEWLINE);
				// The indent passed in is the third tab level, so the volume names sit under this
				// heading.
				buf.append(getAssociatedVolumes(obundle, controller.getControllerRef(), TAB3) + NEWLINE);
				
				// Ethernet details
				NetInterfaceTypeData enet[] = controller.getNetInterfaces();
				// Ports are numbered from 1 in the output, so array index 0 prints as port 1.
				for (int zz = 0; zz < enet.length; zz++) {
					EthernetInterface eip = enet[zz].getEthernet();
					int gw = eip.getGatewayIp();
					int ip = eip.getIp();
					buf.append(TAB + "   Ethernet port: " + (zz+1) + NEWLINE);
					buf.append(TAB + "      MAC address: " + Utility.bytesToString(eip.getMacAddr()) + NEWLINE);
					// The IP, mask and gateway are held as ints and formatted by
					// Utility.convertIpAddr.
					buf.append(TAB + "      IP address: " + Utility.convertIpAddr(ip) + NEWLINE);
					buf.append(TAB + "      Subnet mask: " + Utility.convertIpAddr(eip.getSubnetMask()) + NEWLINE);
					buf.append(TAB + "      Gateway: " + Utility.convertIpAddr(gw) + NEWLINE);
					buf.append(TAB + "      Remote login: " + eip.getRloginEnabled() + NEWLINE);
				}
				buf.append(NEWLINE);

				// drive interface info, fibre only
				IOInterfaceTypeData tfc[] = controller.getDriveInterfaces();
				for (int y = 0; y < tfc.length; y++) {
					int interfaceType = tfc[y].getInterfaceType().getValue();
					// Interface type value 2 is handled as Fibre. Interfaces of any other type are
					// skipped and print nothing.
					if (interfaceType == 2) {
						FibreInterface fc = tfc[y].getFibre();
						buf.append(TAB + "   Drive interface: Fibre" + NEWLINE);
						buf.append(TAB + "      Channel: " + fc.getChannel() + NEWLINE);
						// The drive interface rates get an " MB/s" suffix. The host interface
						// rates below print the bare value.
						buf.append(TAB + "      Maximum data rate: " + fc.getMaxSpeed() + " MB/s" + NEWLINE);
						buf.append(TAB + "      Current data rate: " + fc.getSpeed() + " MB/s" + NEWLINE);
						int temp = fc.getLinkStatus().getValue();
						buf.append(TAB + "      Link status: " + Translator.translateLinkStatus(temp) + NEWLINE);
					}
				}

				// host interface info, fibre only
				IOInterfaceTypeData hci[] = controller.getHostInterfaces();
				for (int y = 0; y < hci.length; y++) {
					int interfaceType = hci[y].getInterfaceType().getValue();
					// Same type filter as for the drive interfaces. Host interfaces also print the
					// port ID, loop ID, topology and world-wide names.
					if (interfaceType == 2) {
						FibreInterface fc = hci[y].getFibre();
						buf.append(TAB + "   Host interface: Fibre" + NEWLINE);
						buf.append(TAB + "      Port: " + Utility.bytesArrayString(fc.getPortId()) + NEWLINE);
						buf.append(TAB + "      NL-Port ID: " + fc.getLoopID() + NEWLINE);
						buf.append(TAB + "      Maximum data rate: " + fc.getMaxSpeed() + NEWLINE);
						buf.append(TAB + "      Current data rate: " + fc.getSpeed() + NEWLINE);
						int temp = fc.getLinkStatus().getValue();
						buf.append(TAB + "      Link status: " + Translator.translateLinkStatus(temp) + NEWLINE);
						buf.append(TAB + "      Topology: " + Translator.translateTopologyType(fc.getTopology().getValue()) + NEWLINE);
						buf.append(TAB + "      World-wide port name: " + Utility.wwnString(fc.getPortName()) + NEWLINE);
						buf.append(TAB + "      World-wide node name: " + Utility.wwnString(fc.getNodeName()) + NEWLINE);
						buf.append(TAB + "      Part type: " + fc.getPart() + NEWLINE);
					}
				}
				buf.append(NEWLINE);
			}

		} catch (Exception e) {
			// The message, the exception and each stack frame go into the profile text, not a log,
			// so whoever reads the report sees where the failure happened.
			buf.append("Error getting controller data" + NEWLINE);
			buf.append(e.toString() + NEWLINE);
			StackTraceElement ste[] = e.getStackTrace();
			for (int z = 0; z < ste.length; z++) {
				buf.append(ste[z].toString() + NEWLINE);
			}
		}

	}


	/**
	 * Returns one line per volume tied to the controller, each prefixed with the indent. It
	 * returns an empty string when none match or when reading the volumes throws.
	 */
	private static String getAssociatedVolumes(ObjectBundle obundle, ControllerRef targetRef, String indent) {

		StringBuffer avols = new StringBuffer();
		byte controllerRef[] = targetRef.getRefToken();
		try {
			Volume volumes[] = obundle.getVolume();
			for (int x = 0; x < volumes.length; x++) {
				Volume vol = volumes[x];
				// pref holds the volume's current manager token and cur holds its preferred
				// manager token.
				byte pref[] = vol.getCurrentManager().getRefToken();
				byte cur[] = vol.getPreferredManager().getRefToken();
				// A volume is listed when the controller's token matches its current manager.
				if (Utility.rawCompare(controllerRef,pref)) {
					String volname = Utility.userLabelString(vol.getLabel());
					avols.append(indent + volname);
					// The star is added when the controller also matches the preferred manager, as
					// the heading printed by getControllerData explains.
					if (Utility.rawCompare(controllerRef,cur)) {
						avols.append("*");
					}
					avols.append(NEWLINE);
				}
			}
		} catch (Exception e) {
			// don't worry
		}
		String theVList = avols.toString();
		return theVList;

	}


	/**
	 * This overload lists the volumes whose volume group reference matches, each followed by its
	 * capacity in whole GB.
	 */
	private static String getAssociatedVolumes(ObjectBundle obundle, VolumeGroupRef targetRef, String indent) {

		StringBuffer avols = new StringBuffer();
		byte vgref[] = targetRef.getRefToken();
		try {
			Volume volumes[] = obundle.getVolume();
			for (int x = 0; x < volumes.length; x++) {
				Volume vol = volumes[x];
				byte pref[] = vol.getVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(vgref,pref)) {
					String volname = Utility.userLabelString(vol.getLabel());
					// The capacity is divided by GIGABYTE, so 3221225472 bytes prints as "3 GB".
					String capacity = "" + (vol.getCapacity() / GIGABYTE);
					avols.append(indent + volname + " (" + capacity + " GB)");
					avols.append(NEWLINE);
				}
			}
		} catch (Exception e) {
			// don't worry
		}
		String theVList = avols.toString();
		return theVList;

	}



	/**
	 * Lists the drives whose current volume group token matches, one indented name per line. It
	 * returns an empty string if none match.
	 */
	private static String getAssociatedDrives(ObjectBundle obundle, VolumeGroupRef targetRef, String indent) {

		StringBuffer adrv = new StringBuffer();
		byte vgref[] = targetRef.getRefToken();
		try {
			Drive drives[] = obundle.getDrive();
			for (int x = 0; x < drives.length; x++) {
				Drive drive = drives[x];
				// The per-drive try means a drive whose volume group reference can't be read is
				// skipped, and the remaining drives are still checked.
				try {
					byte pref[] = drive.getCurrentVolumeGroupRef().getRefToken();
					if (Utility.rawCompare(vgref,pref)) {
						String drvName = Util.createName(obundle,drive.getDriveRef());
						adrv.append(indent + drvName);
						adrv.append(NEWLINE);
					}
                    
				} catch (Exception ie) {
					// don't worry
				}
			}
		} catch (Exception e) {
			// don't worry
		}
		return adrv.toString();

	}



	/**
	 * For each volume group, writes its sequence number, RAID level, online state, tray loss
	 * protection, and then its volumes and drives through the two lookup helpers.
	 */
	private static void getVolumeGroupData(ObjectBundle obundle, StringBuffer buf) {
		// get all volume groups
		buf.append(NEWLINE + "Virtual Disks (Volume Groups) --------------" + NEWLINE);
		try {
			VolumeGroup vgroups[] = obundle.getVolumeGroup();
			buf.append("Number of volume groups: " + vgroups.length + NEWLINE);
			buf.append(NEWLINE);
			for (int w = 0; w < vgroups.length; w++) {
				// for each volume group
				VolumeGroup vgroup = vgroups[w];
				buf.append(TAB + "VolumeGroup " + vgroup.getSequenceNum() + NEWLINE);
				buf.append(TAB2 + "Raid Level: " + Translator.translateRaidLevel(vgroup.getRaidLevel().getValue()) + NEWLINE);
				// The group stores an offline flag, so "Online" prints its negation.
				buf.append(TAB2 + "Online: " + !vgroup.getOffline() + NEWLINE);
				buf.append(TAB2 + "Tray loss protection: " + vgroup.getTrayLossProtection() + NEWLINE);
				buf.append(TAB2 + "Associated volumes and free capacities:" + NEWLINE);
				// The helper output already ends every entry with a newline, so nothing is
				// appended after it.
				buf.append(getAssociatedVolumes(obundle, vgroup.getVolumeGroupRef(),TAB3));
				buf.append(TAB2 + "Associated drives" + NEWLINE);
				buf.append(getAssociatedDrives(obundle, vgroup.getVolumeGroupRef(), TAB3));
			}

		} catch (Exception e) {
			buf.append("Error accessing volume group data");
		}

	}


	/**
	 * Writes a one-line-per-volume table and then a detailed block for each volume. Both walk the
	 * same getVolume array in the same order.
	 */
	private static void getVolumeData(ObjectBundle obundle, StringBuffer buf) {
		// get all  volumes
		try {
			buf.append(NEWLINE);
			buf.append("STANDARD VOLUMES------------------------------" + NEWLINE);
			buf.append(NEWLINE);
			Volume volumes[] = obundle.getVolume();
            
			// summary
			buf.append("SUMMARY" + NEWLINE);
			buf.append(TAB + "Number of standard volumes: " + volumes.length + NEWLINE);
			buf.append(NEWLINE);
			// The header is tab-separated. The row loop below adds extra tabs after the capacity
			// and RAID columns to roughly line up with it.
			buf.append(TAB + "NAME" + TAB + TAB + "STATUS" + TAB + "CAPACITY" + TAB + "RAID LEVEL" + TAB + "VDISK(VOLUME GROUP)" + NEWLINE);
			for (int a = 0; a < volumes.length; a++) {
				Volume vol = volumes[a];
				buf.append(TAB);
				buf.append(Utility.userLabelString(vol.getLabel()) + TAB);
				buf.append(Translator.translateVolumeStatus(vol.getStatus().getValue()) + TAB);
				buf.append((vol.getCapacity() / GIGABYTE) + " GB" + TAB + TAB);
				buf.append(Translator.translateRaidLevel(vol.getRaidLevel()) + TAB + TAB);
				// Prints "VolumeGroup.<n>", or "Unknown" when no group matches.
				buf.append(getVolumeGroupID(obundle,vol.getVolumeGroupRef()));
				buf.append(NEWLINE);
			}
			buf.append(NEWLINE);

			// get all configured parameters for all volumes
			buf.append("DETAILS" + NEWLINE);
			// Second pass over the same volumes, printing every cache and media scan setting per
			// volume.
			for (int b = 0; b < volumes.length; b++) {
				Volume vdetails = volumes[b];
				VolumeCache vcache = vdetails.getCache();
				buf.append(TAB + "Volume name: " + Utility.userLabelString(vdetails.getLabel()) + NEWLINE);
				buf.append(TAB2 + "Volume handle: " + vdetails.getVolumeHandle() + NEWLINE);
				buf.append(TAB2 + "Volume WWN: " + Utility.wwnString(vdetails.getWorldWideName()) + NEWLINE);
				buf.append(TAB2 + "Status: " + Translator.translateVolumeStatus(vdetails.getStatus().getValue()) + NEWLINE);
				// Owner names come from TreefrogReport.findControllerName, using the volume's
				// manager references.
				buf.append(TAB2 + "Preferred owner: " + TreefrogReport.findControllerName(obundle, vdetails.getPreferredManager()) + NEWLINE);
				buf.append(TAB2 + "Current owner: " + TreefrogReport.findControllerName(obundle, vdetails.getCurrentManager()) + NEWLINE);
				buf.append(TAB2 + "Capacity: " + (vdetails.getCapacity() / GIGABYTE) + " GB" + NEWLINE);
				buf.append(TAB2 + "Raid level: " + Translator.translateRaidLevel(vdetails.getRaidLevel()) + NEWLINE);
				// The segment size is shown in KB after dividing by 1024, so 131072 prints as "128
				// KB".
				buf.append(TAB2 + "Segment size: " + (long)(vdetails.getSegmentSize() / KILOBYTE) + " KB" + NEWLINE);
				buf.append(TAB2 + "Reconstruction priority: " + vdetails.getReconPriority() + NEWLINE);
				buf.append(TAB2 + "Associated volume group: " + getVolumeGroupID(obundle,vdetails.getVolumeGroupRef()) + NEWLINE);
				buf.append(TAB2 + "Read cache enabled: " + vcache.getReadCacheEnable() + NEWLINE);
				buf.append(TAB2 + "Read cache active: " + vcache.getReadCacheActive() + NEWLINE);
				buf.append(TAB2 + "Write cache enabled: " + vcache.getWriteCacheEnable() + NEWLINE);
				buf.append(TAB2 + "Write cache active: " + vcache.getWriteCacheActive() + NEWLINE);
				buf.append(TAB2 + "Write cache without batteries: " + vcache.getCwob() + NEWLINE);
				buf.append(TAB2 + "Write cache with mirroring enabled: " + vcache.getMirrorEnable() + NEWLINE);
				buf.append(TAB2 + "Write cache with mirroring active: " + vcache.getMirrorActive() + NEWLINE);
				buf.append(TAB2 + "Flush write cache after (in seconds): " + Translator.translateCacheFlushModifier(vcache.getCacheFlushModifier()) + NEWLINE);
				buf.append(TAB2 + "Cache read ahead multiplier: " + vcache.getReadAheadMultiplier() + NEWLINE);
				buf.append(TAB2 + "Media scan enabled: " + vdetails.getMediaScan().getEnable() + NEWLINE);
				buf.append(TAB2 + "Media scan with parity check: " + vdetails.getMediaScan().getParityValidationEnable() + NEWLINE);
				buf.append(NEWLINE);
			}
		} catch (Exception e) {
			buf.append("Error accessing volume data");
		}

	}


	/**
	 * Linear search by raw token comparison. It returns "VolumeGroup." plus the sequence number of
	 * the first match, or "Unknown" when nothing matches or any lookup throws.
	 */
	private static String getVolumeGroupID(ObjectBundle obundle, VolumeGroupRef vref) {
		// search for the volume group
		String volgrpid = "Unknown";
		try {
			VolumeGroup VolGroup[] = obundle.getVolumeGroup();
			byte ref[] = vref.getRefToken();
			for (int y = 0; y < VolGroup.length; y++) {
				byte vgref[] = VolGroup[y].getVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(ref,vgref)) {
					// match
					volgrpid = "VolumeGroup." + VolGroup[y].getSequenceNum();
					return volgrpid;
				}
			}
        
		} catch (Exception e) {
			// nothing
		}

		return volgrpid;

	}



	/**
	 * Writes three passes over the same sorted drive array: a summary table, a channel table, and
	 * a detail block per drive.
	 */
	private static void getDriveData(ObjectBundle obundle, StringBuffer buf) {
		// get all drives
		try {
			buf.append(NEWLINE + "DRIVES-----------------------" + NEWLINE + NEWLINE);
			buf.append(TAB + "TRAY, SLOT" + TAB + "STATUS" + TAB + "CAPACITY" + TAB + "CURRENT DATA RATE" + TAB + "PRODUCT ID" + TAB + "FIRMWARE VERSION" + NEWLINE);
			Drive drives[] = obundle.getDrive();
			// The sorted array replaces the bundle array, so all three passes list the drives in
			// the same order.
			drives =  Util.sortDriveArray(drives, obundle, buf);
			for ( int drvInstance = 0; drvInstance < drives.length; drvInstance++) {
				Drive drive = drives[drvInstance];
				Location loc = drive.getPhysicalLocation();
				Tray tray = Utility.findTray(obundle, loc.getTrayRef());
				// The tray number comes from the Tray object that Utility.findTray finds for the
				// drive's location.
				int tnumber = tray.getTrayId();
				int slot = loc.getSlot();
				String status = Translator.translateDriveStatus(drive.getStatus().getValue());
				// The raw capacity is shown in whole GB, so 146800640000 bytes prints as "136 GB".
				String capacity = (drive.getRawCapacity() / GIGABYTE) + " GB";
				String rate = Translator.translateSpeed(drive.getCurrentSpeed());
				String product = drive.getProductID();
				String firmware = drive.getSoftwareVersion();

				int channel1 = -1; // preferred channel
				int channel2 = -1; // redundant channel

				// write the line
				buf.append(TAB + tnumber + ", " +  slot + TAB + status + TAB + capacity + TAB + rate + TAB + product + TAB + firmware + NEWLINE);

			}


			// print channel data
			buf.append(NEWLINE);
			buf.append(NEWLINE);
			buf.append("DRIVE CHANNELS:" + NEWLINE + NEWLINE);
			buf.append(TAB + "DRIVE            PREFERRED CHANNEL  REDUNDANT CHANNEL" + NEWLINE);
			// Channel table: each row has the drive name, then one column per Fibre address.
			for ( int drvInstance = 0; drvInstance < drives.length; drvInstance++) {
				Drive drive = drives[drvInstance];

				buf.append(TAB + Util.createName(obundle,drive.getDriveRef()));

				DriveTypeData dtd = drive.getInterfaceType();
				// Drive type value 2 is read as Fibre and its addresses are printed. Other types
				// print just the name.
				if ( dtd.getDriveType().getValue() == 2 ) {
					FibreDriveAddress decx[] = dtd.getFibre();
					for (int x = 0; x < decx.length; x++) {
						// Before every address after the first, an extra tab is added so the
						// redundant channel lands in the next column.
						if (x > 0) {
							buf.append(TAB);
						}
						buf.append(TAB2 + decx[x].getChannel());
					}
				}
				buf.append(NEWLINE);
			}


			// get all configured parameters for all drives
			buf.append(NEWLINE);
			buf.append(NEWLINE);
			// Detail pass. Removed drives get a short block, and every other drive gets the full
			// listing.
			for ( int drvInstance = 0; drvInstance < drives.length; drvInstance++) {
				Drive driveInfo = drives[drvInstance];
				// Status 6 prints as Removed and skips the fields that a removed drive would not
				// have.
				if (driveInfo.getStatus().getValue() == 6) {
					// removed
					buf.append(TAB + Util.createName(obundle,driveInfo.getDriveRef()) + NEWLINE);
					buf.append(TAB + TAB + "Status: Removed" + NEWLINE);
					buf.append(NEWLINE);
				} else {
					// Non-redundant access is reported as a path redundancy "Error". Otherwise it
					// is "OK".
					boolean na = driveInfo.getNonRedundantAccess();
					String redstate = "OK";
					if (na == true) {
						redstate = "Error";
					}

					buf.append(TAB + Util.createName(obundle,driveInfo.getDriveRef()) + NEWLINE);

					DriveTypeData dtd = driveInfo.getInterfaceType();
					if ( dtd.getDriveType().getValue() == 2 ) {
						FibreDriveAddress decx[] = dtd.getFibre();
						for (int x = 0; x < decx.length; x++) {
							buf.append(TAB + TAB + "Drive port: " + (x+1) + ", Channel: " + decx[x].getChannel() + ", ID: " + decx[x].getLoopID() + NEWLINE);
						}

					}

					buf.append(TAB + TAB + "Drive path redundancy: " + redstate + NEWLINE);
					buf.append(TAB + TAB + "Status: " + Translator.translateDriveStatus(driveInfo.getStatus().getValue()) + NEWLINE);
					// The capacities use MB here, so 146800640000 bytes prints as "140000 MB",
					// while the summary table shows GB.
					buf.append(TAB + TAB + "Raw capacity: " + (driveInfo.getRawCapacity() / MEGABYTE) + " MB" + NEWLINE);
					buf.append(TAB + TAB + "Usable capacity: " + (driveInfo.getUsableCapacity() / MEGABYTE) + " MB" + NEWLINE);
					buf.append(TAB + TAB + "Current data rate: " + Translator.translateSpeed(driveInfo.getCurrentSpeed()) + NEWLINE);
					buf.append(TAB + TAB + "Product ID: " + driveInfo.getProductID() + NEWLINE);
					buf.append(TAB + TAB + "Firmware version: " + driveInfo.getSoftwareVersion() + NEWLINE);
					buf.append(TAB + TAB + "Serial number: " + driveInfo.getSerialNumber() + NEWLINE);
					buf.append(TAB + TAB + "Vendor: " + driveInfo.getManufacturer() + NEWLINE);
					buf.append(TAB + TAB + "Date of manufacture: " + Utility.convertDate(driveInfo.getManufacturerDate()) + NEWLINE);
					buf.append(TAB + TAB + "World-wide name: " + Utility.wwnString(driveInfo.getWorldWideName()) + NEWLINE);

					// drive type
					buf.append(TAB + TAB + "Drive type: " + Translator.translatePhysicalDriveType(driveInfo.getPhyDriveType()) + NEWLINE);
					buf.append(TAB + TAB + "Speed: " + driveInfo.getSpindleSpeed() + " RPM" + NEWLINE);

					String volgrp = "None";
					String mode = "Unassigned";
					// A non-negative volume group index marks the drive as assigned, and its group
					// is then looked up by reference. A negative index keeps "Unassigned" and
					// "None".
					if (driveInfo.getVolumeGroupIndex() >= 0) {
						// assigned
						mode = "Assigned";
						volgrp = getVolumeGroupID(obundle,driveInfo.getCurrentVolumeGroupRef());
					}
					buf.append(TAB + TAB + "Mode: " + mode + NEWLINE);
					buf.append(TAB + TAB + "Associated volume group: " + volgrp + NEWLINE);
					buf.append(NEWLINE);
				}
			}

		} catch (Exception e) {
			// As in the controller section, the exception and every stack frame are written into
			// the report text.
			buf.append("Error accessing Drive data" + NEWLINE);
			buf.append(e.toString() + NEWLINE);
			StackTraceElement ste[] = e.getStackTrace();
			for (int z = 0; z < ste.length; z++) {
				buf.append(ste[z].toString() + NEWLINE);
			}
		}

	}






	/**
	 * Counts come only from the coverage list here, so they can differ from the summary, which
	 * counts the drives flagged as hot spares.
	 */
	private static void getHotSpareData(ObjectBundle obundle, HotSpareCoverageList HSList, StringBuffer buf) {
		try {
			int totalHS = 0;
			int HSinUse = 0;
			int HSinStandby = 0;
			HotSpareCoverage coverage[] = null;
			// With no coverage list, all three counts stay 0 and the per-drive listing below is
			// skipped.
			if (HSList != null) {
				HotSpareCoverageList HSCList = HSList;
				coverage = HSCList.getHotSpareCoverage();
				totalHS = coverage.length;

				// count hot spares in use
				for (int x = 0; x < coverage.length; x++) {
					if (coverage[x].getInUse() == true) {
						HSinUse++;
					}
				}

				// standby
				HSinStandby = totalHS - HSinUse;
			}

			// Standby is the total minus those in use. For example, 4 entries with 1 in use print
			// Standby 3 and In use 1.
			buf.append("HOT SPARE COVERAGE:" + NEWLINE+ NEWLINE);
			buf.append(TAB + "Total hot spare drives: " + totalHS + NEWLINE);
			buf.append(TAB2 + "Standby: " + HSinStandby + NEWLINE);
			buf.append(TAB2 + "In use: " + HSinUse + NEWLINE + NEWLINE);


			// Each coverage entry is printed under the "Standby drive" heading with the volume
			// groups it protects, whether or not it is in use.
			if (coverage != null) {
				for (int x = 0; x < coverage.length; x++) {
					HotSpareCoverage hsl = coverage[x];
					DriveRef dref = hsl.getDriveRef();
					String dname = Util.createName(obundle,dref);
					buf.append(TAB + "Standby drive " + dname + NEWLINE);
					buf.append(TAB2 + "Protects the following volume groups: ");
					VolumeGroupRef vgreflinst[] = hsl.getVolumeGroupRefList().getVolumeGroupRef();
					for (int y = 0; y < vgreflinst.length; y++) {
						// Every ID is followed by ", ", including the last one.
						buf.append(getVolumeGroupID(obundle,vgreflinst[y]) + ", ");
					}
					buf.append(NEWLINE);
				}
			}
			buf.append(NEWLINE);
		} catch (Exception e) {}

	}




	/**
	 * For each tray, writes the tray-level flags and identity, then all of its components. Any
	 * exception ends the section silently.
	 */
	private static void getTrayData(ObjectBundle obundle, StringBuffer buf) {

		// get all trays
		try {
			buf.append("TRAYS------------------------------" + NEWLINE);
			Tray trays[] = obundle.getTray();
			for (int x = 0; x < trays.length; x++) {
				Tray tray = trays[x];
				buf.append(NEWLINE);
				buf.append(TAB + "Overall Component Information for Drive/Controller tray " + tray.getTrayId() + NEWLINE);
				buf.append(TAB2 + "Speed Mismatch: " + tray.getDrvMHSpeedMismatch() + NEWLINE);
				buf.append(TAB2 + "IOM Miswire: " + tray.getEsmMiswire() + NEWLINE);
				buf.append(TAB2 + "IOM Mismatch: " + tray.getEsmVersionMismatch() + NEWLINE);
				buf.append(TAB2 + "Part Number: " + tray.getPartNumber() + NEWLINE);
				buf.append(TAB2 + "Serial Number: " + tray.getSerialNumber() + NEWLINE);
				buf.append(TAB2 + "Vendor: " + tray.getVendorName() + NEWLINE);
				buf.append(TAB2 + "Date of manufacture: " + Utility.convertDate(tray.getManufacturerDate()) + NEWLINE);
				boolean na = tray.getNonRedundantAccess();
				// The tray stores a non-redundant access flag, so the printed redundancy value is
				// its negation.
				buf.append(TAB2 + "Tray path redundant: " + (!na) + NEWLINE);
				TrayRef trayref = tray.getTrayRef();

				// link to tray components
				getTrayComponentData(obundle, buf, trayref);

			}

		} catch (Exception e) {}

	}




	/**
	 * Runs the six component writers in a fixed order for one tray. Each writer catches errors
	 * inside its own loop.
	 */
	private static void getTrayComponentData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {

		// get data for all components on the tray
		try {
			// fans
			getFanData(obundle,buf, trayref);
			// batteries
			getBatteryData(obundle,buf, trayref);
			// power supplies
			getPowerSupplyData(obundle,buf, trayref);
			// temperature
			getThermalSensorData(obundle,buf, trayref);
			// ESM
			getEsmData(obundle,buf, trayref);
			//sfp
			getSfpData(obundle,buf, trayref);

		} catch (Exception e) {
			// This catch only sees what a writer throws outside its own try, such as a failure in
			// getComponentBundle. The writers after it are then skipped for this tray.
			buf.append("Error accessing tray component data");
		}

	}


	/**
	 * Prints each fan in the given tray. getComponentBundle is called before the try, so its
	 * failure goes to the caller.
	 */
	private static void getFanData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {
		ComponentBundle component = obundle.getComponentBundle();
		try {
			Fan fans[] = component.getFan();
			for (int x = 0; x < fans.length; x++) {
				Fan fan = fans[x];
				Location loc = fan.getPhysicalLocation();
				// Each component writer scans the whole component list and keeps only the entries
				// whose location token matches the tray.
				boolean match = compareTrayRefs(trayref, loc.getTrayRef());
				if (match == true) {
					Tray tray = Utility.findTray(obundle, loc.getTrayRef());
					int trayid = tray.getTrayId();
					// A fan in tray 1, slot 2 is named "Tray.1.Fan.2".
					String fanName = "Tray." + trayid + ".Fan." + loc.getSlot();
					buf.append(TAB2 + "Fan " + fanName + NEWLINE);
					buf.append(TAB2 + TAB + "Status: " + Translator.translateFanStatus(fan.getStatus().getValue()));
					buf.append(NEWLINE);
				}
			}
		} catch (Exception e) {
			buf.append("Error accessing fan data" + NEWLINE);
		}

	}



	/**
	 * Filtered by tray like the other components, but the battery's name comes from its parent
	 * controller rather than its slot.
	 */
	private static void getBatteryData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {
		ComponentBundle component = obundle.getComponentBundle();
		try {
			Battery batteries[] = component.getBattery();
			for (int b = 0; b < batteries.length; b++) {
				Battery battery = batteries[b];
				Location loc = battery.getPhysicalLocation();
				boolean match = compareTrayRefs(trayref, loc.getTrayRef());
				if (match == true) {
					battery.getBatteryTypeData().getParentController();
					// A parent controller named "X" gives the label "X.Battery".
					String pc = TreefrogReport.findControllerName(obundle, battery.getBatteryTypeData().getParentController());
					String locationName = pc + ".Battery";
					buf.append(TAB2 + "Battery: " + locationName + NEWLINE);
					buf.append(TAB2 + TAB + "Status: " + Translator.translateBatteryStatus(battery.getStatus()) + NEWLINE);
					buf.append(TAB2 + TAB + "Age in days: " + battery.getBatteryAge() + NEWLINE);
					buf.append(TAB2 + TAB + "Days until replacement: " + battery.getBatteryLifeRemaining() + NEWLINE);
				}
			}
		} catch (Exception e) {
			buf.append("Error accessing battery data" + NEWLINE);
		}

	}






	/**
	 * Prints each ESM card in the tray with its speeds, firmware and identity.
	 */
	private static void getEsmData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {
		ComponentBundle component = obundle.getComponentBundle();
		try {
			Esm esms[] = component.getEsm();
			for (int x = 0; x < esms.length; x++) {
				Esm esm = esms[x];
				Location loc = esm.getPhysicalLocation();
				boolean match = compareTrayRefs(trayref, loc.getTrayRef());
				if (match == true) {
					Tray tray = Utility.findTray(obundle, loc.getTrayRef());
					// Tray 1, slot 2 gives "Tray.1.IOM2", with no dot before the slot.
					String locationName = "Tray." + tray.getTrayId() + ".IOM" + loc.getSlot();
					// The current and maximum speed enum values are passed to
					// Translator.translateSpeed for display.
					int tempSpeed = esm.getCurrentSpeed().getValue();
					int mySpeed = tempSpeed;
					tempSpeed = esm.getMaxSpeed().getValue();
					int maxSpeed = tempSpeed;
					buf.append(TAB2 + "IOM (ESM) card " + locationName + NEWLINE);
					buf.append(TAB2 + TAB + "Status: " + locationName + NEWLINE);
					buf.append(TAB2 + TAB + "Firmware version: " + esm.getSoftwareVersion() + NEWLINE);
					buf.append(TAB2 + TAB + "Maximum data rate: " + Translator.translateSpeed(maxSpeed) + NEWLINE);
					buf.append(TAB2 + TAB + "Current data rate: " + Translator.translateSpeed(mySpeed) + NEWLINE);
					buf.append(TAB2 + TAB + "Product ID: " + esm.getProductID() + NEWLINE);
					buf.append(TAB2 + TAB + "Part Number: " + esm.getPartNumber() + NEWLINE);
					buf.append(TAB2 + TAB + "Serial Number: " + esm.getSerialNumber() + NEWLINE);
					buf.append(TAB2 + TAB + "Vendor: " + esm.getManufacturer() + NEWLINE);
					buf.append(TAB2 + TAB + "Date of manufacture: " + Utility.convertDate(esm.getManufacturerDate()) + NEWLINE);
				}
			}
		} catch (Exception e) {
			buf.append("Error accessing IOM data" + NEWLINE);
		}

	}



	/**
	 * A supply in tray 1, slot 2 is named "Tray.1.PowerSupply2".
	 */
	private static void getPowerSupplyData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {
		ComponentBundle component = obundle.getComponentBundle();
		try {
			PowerSupply powersupplies[] = component.getPowerSupply();
			for (int x = 0; x < powersupplies.length; x++) {
				PowerSupply powersupply = powersupplies[x];
				Location loc = powersupply.getPhysicalLocation();
				boolean match = compareTrayRefs(trayref, loc.getTrayRef());
				if (match == true) {
					Tray tray = Utility.findTray(obundle, loc.getTrayRef());
					buf.append(TAB2 + "Power supply Tray." + tray.getTrayId() + ".PowerSupply" + loc.getSlot() + NEWLINE);
					buf.append(TAB2 + TAB + "Status: " + Translator.translatePowerSupplyStatus(powersupply.getStatus().getValue()) + NEWLINE);
					buf.append(TAB2 + TAB + "Part Number: " + powersupply.getPartNumber() + NEWLINE);
					buf.append(TAB2 + TAB + "Serial Number: " + powersupply.getSerialNumber() + NEWLINE);
					buf.append(TAB2 + TAB + "Vendor: " + powersupply.getVendorName() + NEWLINE);
					buf.append(TAB2 + TAB + "Date of manufacture: " + Utility.convertDate(powersupply.getManufacturerDate()) + NEWLINE);
				}
			}
		} catch (Exception e) {
			buf.append("Error accessing power supply data" + NEWLINE);
		}

	}


	/**
	 * Writes one status line per matching sensor, with no name or slot, so several sensors in one
	 * tray print as repeated "Temperature" lines.
	 */
	private static void getThermalSensorData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {
		ComponentBundle component = obundle.getComponentBundle();
		try {
			ThermalSensor ts[] = component.getThermalSensor();
			for (int x = 0; x < ts.length; x++) {
				ThermalSensor s = ts[x];
				Location loc = s.getPhysicalLocation();
				boolean match = compareTrayRefs(trayref, loc.getTrayRef());
				if (match == true) {
					buf.append(TAB2 + "Temperature: " + Translator.translateTempStatus(s.getStatus().getValue()) + NEWLINE);
				}
			}
		} catch (Exception e) {
			buf.append("Error accessing temperature data");
		}

	}


	/**
	 * Builds a location label for each SFP in the tray from its parent type, then prints its
	 * status and vendor data.
	 */
	private static void getSfpData(ObjectBundle obundle, StringBuffer buf, TrayRef trayref) {
		ComponentBundle component = obundle.getComponentBundle();
		try {
			Sfp sfps[] = component.getSfp();
			for (int x = 0; x < sfps.length; x++) {
				Sfp sfp = sfps[x];
				Location loc = sfp.getPhysicalLocation();
				boolean match = compareTrayRefs(trayref, loc.getTrayRef());
				if (match == true) {
					SFPParentTypeData pd = sfp.getParentData();
					int thisint = pd.getSfpParentType().getValue();
					String addme = null;
					String pcname = "";
					// Parent type 3 is a controller SFP, 1 is an ESM SFP and 2 is a minihub. Any
					// other type leaves pcname empty and no suffix set.
					if (thisint == 3) {
						// For a controller SFP, the name starts from the parent controller.
						ControllerSFP cs = pd.getControllerSFP();
						pcname = TreefrogReport.findControllerName(obundle, cs.getParentController());
						int sfptype = cs.getControllerSFPType().getValue();
						// Type 2 gives ".SFP.Expansion". Type 1 gives ".SFP.Host" plus the
						// channel, so channel 3 gives ".SFP.Host3". Any other type leaves the
						// suffix unset.
						if (sfptype == 2) {
							addme = ".SFP.Expansion";
						} else if (sfptype == 1) {
							addme = ".SFP.Host" + cs.getChannel();
						}
					} else if (thisint == 1) {
						// For an ESM SFP, the name is the ESM's name plus its port, for example
						// ".SFP.Port1".
						pcname = TreefrogReport.findEsmName(obundle, pd.getParentEsm());
						addme = ".SFP.Port" + sfp.getSfpPort().getValue();
					} else if (thisint == 2) {
						// A minihub parent sets only the prefix and no suffix, so its label comes
						// from TreefrogReport.findSfpName.
						pcname = "minihub";
					}
					String sfplabel = null;
					// addme stays null when no suffix is known, and then the name is looked up.
					if (addme == null) {
						sfplabel = TreefrogReport.findSfpName(pcname, sfp.getSfpRef());
					} else {
						sfplabel = pcname + addme;
					}
					buf.append(TAB2 + "SFP" + NEWLINE);
					buf.append(TAB2 + TAB + "Location: " + sfplabel + NEWLINE);
					buf.append(TAB2 + TAB + "Status: " + Translator.translateSfpStatus(sfp.getStatus().getValue()) + NEWLINE);
					buf.append(TAB2 + TAB + "Link length: " + Translator.translateSfpLinkType(sfp.getSfpType().getSfpLinkLType()) + NEWLINE);
					buf.append(TAB2 + TAB + "Connector: " + Translator.translateSfpConnectType(sfp.getSfpType().getSfpConnectType()) + NEWLINE);
					buf.append(TAB2 + TAB + "Transmitter type: " + Translator.translateSfpXmitType(sfp.getSfpType().getSfpTransmitterType()) + NEWLINE);
					buf.append(TAB2 + TAB + "Transmission media: " + Translator.translateSfpXmitMedia(sfp.getSfpType().getSfpTransmissionMedia()) + NEWLINE);
					buf.append(TAB2 + TAB + "IEEE company ID: " + Utility.bytesArrayString(sfp.getSfpType().getVendorOUI()) + NEWLINE);
					buf.append(TAB2 + TAB + "Revision: " + sfp.getSfpType().getVendorRev() + NEWLINE);
					buf.append(TAB2 + TAB + "Part number: " + sfp.getSfpType().getVendorPN() + NEWLINE);
					buf.append(TAB2 + TAB + "Serial number: " + sfp.getSfpType().getVendorSN() + NEWLINE);
					buf.append(TAB2 + TAB + "Vendor: " + sfp.getSfpType().getVendorName() + NEWLINE);
					buf.append(TAB2 + TAB + "Date of manufacture: " + Utility.convertDate(sfp.getSfpType().getManufacturerDate()) + NEWLINE);
				}
			}
		} catch (Exception e) {
			buf.append("Error accessing SFP data" + NEWLINE);
		}

	}





	/**
	 * Writes the LUN mapping table, then the topology: the default group, the host groups with
	 * their hosts and ports, and the hosts outside any group. Any exception outside the
	 * default-group block ends the section silently.
	 */
	private static void getMappingData(ObjectBundle obundle, StringBuffer buf, SYMbolAPIClientV1 symclient) {
		// get all mapping data

		try {
			buf.append(NEWLINE + "Mappings ------------------------------" + NEWLINE + NEWLINE + NEWLINE);
			StoragePoolBundle mappings = obundle.getStoragePoolBundle();
			LUNMapping luns[] = mappings.getLunMapping();
			Cluster groups[] = mappings.getCluster();
			Host hosts[] = mappings.getHost();
			HostPort hostports[] = mappings.getHostPort();
			Volume volumes[] = obundle.getVolume();

			// static mappings
			buf.append(TAB + "VOLUME NAME" + TAB + TAB + "LUN" + TAB + "CONTROLLER"  + TAB + TAB + "ACCESSIBLE BY" + TAB + "VOLUME STATUS" + NEWLINE);
			// Each LUN is matched to its volume by raw token comparison and to the target named by
			// its map type.
			for (int y = 0; y < luns.length; y++) {
				LUNMapping lun = luns[y];
				int lnumber = lun.getLun();
				AbstractVolRef volref = lun.getVolumeRef();
				String volname = "No Match";
				String volstatus = "Unknown";
				// The fallback keeps two tabs so a row with no matched volume still has the same
				// column count as a matched one.
				String controller = "Unknown" + TAB + TAB;
				// The search stops at the first volume whose token matches. Later volumes with the
				// same token are never used.
				for (int x = 0; x < volumes.length; x++) {
					byte ref[] = volumes[x].getVolumeRef().getRefToken();
					if (Utility.rawCompare(volref.getRefToken(),ref)) {
						volname = Utility.userLabelString(volumes[x].getLabel());
						volstatus = Translator.translateVolumeStatus(volumes[x].getStatus().getValue());
						controller = TreefrogReport.findControllerName(obundle, volumes[x].getCurrentManager());
						break;
					}
				}
				SYMbolRef link = lun.getMapRef(); // "type" of symbolRef
				String grp = "Not Found";
				// Only a host mapping (type 3) is resolved to a label. It stays "Not Found" if no
				// host token matches. The other types print a fixed word.
				if (lun.getType().getValue() == 3) { // Host
					for (int z = 0; z < hosts.length; z++) {
						if (Utility.rawCompare(link.getRefToken(),hosts[z].getHostRef().getRefToken())) {
							grp = Utility.userLabelString(hosts[z].getLabel());
							break;
						}
					}
				} else if (lun.getType().getValue() == 4) { // Cluster
					grp = "Cluster";
				} else if (lun.getType().getValue() == 8) { // Default_Group
					grp = "Default Group";
				} else if (lun.getType().getValue() == 2) { // HostPort
					grp = "HostPort";
				} else if (lun.getType().getValue() == 7) { // HostSAConnection
					grp = "HostSAConnection";
				} else if (lun.getType().getValue() == 1) { // None
					grp = "None";
				} else if (lun.getType().getValue() == 5) { // SAPort
					grp = "SAPort";
				} else if (lun.getType().getValue() == 6) { // SAPortGroup
					grp = "SAPortGroup";
				} else { // error?
					// Any type value not listed above prints "Unknown".
					grp = "Unknown";
				}
				// output the line
				buf.append(TAB + volname + TAB + TAB + lnumber + TAB + controller + TAB + grp + TAB + volstatus + NEWLINE);

			}
            
			// topology
			buf.append(NEWLINE + TAB + "TOPOLOGY DEFINITIONS" + NEWLINE + NEWLINE);
			StorageArray sarray = obundle.getSa();
			// Host port types are looked up in this label array, indexed by each port's type
			// index.
			UserAssignedLabel hptypes[] = sarray.getHostPortType();
			// default group
			try {
				// This is a live client call, not bundle data. Its own try keeps a failure here
				// from skipping the host groups that follow.
				HostPort defaultPorts[] = symclient.getUnlabeledHostPorts().getValue();
				buf.append(TAB2 + "DEFAULT GROUP" + NEWLINE);
				if (defaultPorts.length > 0) {
					// The default type is taken from the first unlabeled port only. With no ports,
					// only the heading is printed.
					int type = defaultPorts[0].getHostPortTypeIndex();
					String st = Utility.userLabelString(hptypes[type]);
					buf.append(TAB3 + "Default Type: " + st + NEWLINE);
				}
				for (int d = 0; d < defaultPorts.length; d++) {
					buf.append(TAB3 + "Host Port: " + Utility.wwnString(defaultPorts[d].getHostPortName().getValue()) + NEWLINE);
				}
			} catch (Exception ulpe) {
				// The failure is written into the text along with the exception string, and the
				// section goes on.
				buf.append(TAB + TAB + "Exception accessing Default Group info " + ulpe.toString() + NEWLINE);
			}
			// host groups
			for (int y = 0; y < groups.length; y++) {
				// A host belongs to this group when its cluster token equals the group's token.
				buf.append(NEWLINE);
				buf.append(TAB + "Host Group: " + Utility.userLabelString(groups[y].getLabel()) + NEWLINE);
				// search for hosts
				byte ref[] = groups[y].getClusterRef().getRefToken();
				for (int x = 0; x < hosts.length; x++) {
					byte href[] = hosts[x].getClusterRef().getRefToken();
					if (Utility.rawCompare(ref,href)) {
						// we found a host in that host group
						buf.append(TAB + TAB + "Host: " + Utility.userLabelString(hosts[x].getLabel()) + NEWLINE);
						// search for the ports
						byte hostbyte[] = hosts[x].getHostRef().getRefToken();
						// Ports are matched to the host by host reference token. Each port is
						// printed with its WWN, its alias and its type label.
						for (int a = 0; a < hostports.length; a++) {
							if (Utility.rawCompare(hostbyte,hostports[a].getHostRef().getRefToken())) {
								String portName = Utility.wwnString(hostports[a].getHostPortName().getValue());
								String label = Utility.userLabelString(hostports[a].getLabel());
								int type = hostports[a].getHostPortTypeIndex();
								String st = Utility.userLabelString(hptypes[type]);
								buf.append(TAB + TAB + TAB + "Host Port WWN: " + portName + NEWLINE);
								buf.append(TAB + TAB + TAB + TAB + "Alias: " + label + NEWLINE);
								buf.append(TAB + TAB + TAB + TAB + "Type: " + st + NEWLINE);
							}
						}
					}
				}
            
			}

			// display hosts that are not in a host group
			for (int x = 0; x < hosts.length; x++) {
				// A host is printed here only when its cluster token matches no group. Hosts
				// already shown under a group are not repeated.
				boolean showme = true;
				byte hostbyte[] = hosts[x].getClusterRef().getRefToken();
				for (int z = 0; z < groups.length; z++) {
					if (Utility.rawCompare(hostbyte,groups[z].getClusterRef().getRefToken())) {
						// the host is in a group, don't display it again
						showme = false;
					}
				}
				// The ungrouped hosts use one less tab than the grouped hosts, since they have no
				// group heading above them.
				if (showme == true) {
					buf.append(NEWLINE);
					buf.append(TAB + "Host: " + Utility.userLabelString(hosts[x].getLabel()) + NEWLINE);
					// search for the ports
					byte hostref[] = hosts[x].getHostRef().getRefToken();
					for (int y = 0; y < hostports.length; y++) {
						if (Utility.rawCompare(hostref,hostports[y].getHostRef().getRefToken())) {
							String portName = Utility.wwnString(hostports[y].getHostPortName().getValue());
							String label = Utility.userLabelString(hostports[y].getLabel());
							int type = hostports[y].getHostPortTypeIndex();
							String st = Utility.userLabelString(hptypes[type]);
							buf.append(TAB + TAB + "Host Port WWN: " + portName + NEWLINE);
							buf.append(TAB + TAB + TAB + "Alias: " + label + NEWLINE);
							buf.append(TAB + TAB + TAB + "Type: " + st + NEWLINE);
						}
					}
				}
			}



		} catch (Exception e) {}

	}




	/**
	 * Two tray references match when Utility.rawCompare finds their raw tokens equal.
	 */
	private static boolean compareTrayRefs(TrayRef targetref, TrayRef incomingRef) {
		boolean match = false;
		byte target[] = targetref.getRefToken();
		byte comparetoar[] = incomingRef.getRefToken();
		if (Utility.rawCompare(target, comparetoar) == true) {
			// we have a match, so return true
			match = true;
		}
		return match;
	}



	/**
	 * Returns an output stream on the file, or null if any step throws, for example when the
	 * directory is missing or can't be written. Callers must check for null, as storeData does.
	 */
	private static DataOutputStream openFile(String location, String filename) {
		DataOutputStream myDataOutputStream = null;
        
		try {
			// The file is built from the directory and the file name. FileOutputStream creates it,
			// or truncates it if it already exists.
			File newFile = new File(location,filename);
			FileOutputStream fos = new FileOutputStream(newFile);
			myDataOutputStream = new DataOutputStream(fos);
		} catch (Exception e) {}

		return myDataOutputStream;
	}


	/**
	 * A null stream is ignored. Otherwise the stream is flushed and then closed, and errors from
	 * either step are swallowed.
	 */
	private static boolean closeFile(DataOutputStream dos) {
		boolean goodread = false;
		if (dos != null) {
			// flush the dataoutputstream
			try {
				// Flushing first pushes out buffered data. If flush throws, the finally block
				// still closes the stream.
				dos.flush();
			} catch (Exception e) {
				// suppress
			} finally {
				// always close
				try {
					// Close runs in finally so the file handle is released even when flush fails.
					dos.close();
				} catch (IOException ioe) {
					// supress
				}
			}
		}
		return goodread;
	}




}
