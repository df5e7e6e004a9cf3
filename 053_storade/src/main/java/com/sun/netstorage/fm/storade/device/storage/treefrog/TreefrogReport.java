/*
 * Builds a report tree for one storage array. generateReport opens a client through
 * SYMbolConnection, fetches an ObjectBundle and closes the client again. It then walks the
 * bundle's controllers, drives, volume groups, volumes, trays and component lists, adding one
 * ReportClass sub-instance per element under a single system root. Most create methods fill
 * underscore-prefixed properties and pass a translated raw status through determineStatus,
 * determineState and determineAvailability; for parts that are present they also add a separate
 * fru node whose key is stored as the element's _Realized property. IDs and names come from shared
 * helpers that combine tray ID and slot, so cross-references such as vdisk disk sets and battery
 * or SFP parents match the keys of the nodes they point to. The class holds no mutable state, and
 * each call works only on the bundle it fetched.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.report.ReportClass;
import com.sun.netstorage.fm.storade.resource.report.ReportGenerator;

import zaltevo.versioned.symbol.Battery;
import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerSFP;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.ESMInterfaceTypeData;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.EthernetInterface;
import zaltevo.versioned.symbol.Fan;
import zaltevo.versioned.symbol.FibreInterface;
import zaltevo.versioned.symbol.FreeExtent;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.Port;
import zaltevo.versioned.symbol.PowerSupply;
import zaltevo.versioned.symbol.RLSCount;
import zaltevo.versioned.symbol.RLSData;
import zaltevo.versioned.symbol.RLSResults;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SFPParentTypeData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Sfp;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.ThermalSensor;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeGroupRef;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * TreefrogReport class generates Report and return ReportClass
 * representing the report structure.
 */

public class TreefrogReport implements ReportGenerator
{
	/**
	 * Bytes per mebibyte (1,048,576). Capacities in bytes are divided by it before being shown
	 * with an MB suffix.
	 */
	private static final int MB = 1024 * 1024;
	
	/**
	 * Selectors for createInternalPort's switch. Each one picks which RLS result list to scan and
	 * which device ref to compare.
	 */
	private static final int CONTROLLER = 1;
	private static final int DRIVE = 2;
	private static final int ESM = 3;

	/**
	 * Error ID put into the report when getObjectBundle returns null.
	 */
	private static final String NO_CONTACT = "No contact";

	/**
	 * Component label for drive names. createName compares against it and uses the numeric slot
	 * instead of Translator's slot name.
	 */
	private static final String DRIVE_NAME = "Drive";
	/**
	 * Component code inside drive IDs, giving the form t<tray>drive<slot>. createStoragePool
	 * builds the same form by hand for its disk set.
	 */
	private static final String DRIVE_TYPE = "drive";
	
	/**
	 * Temperature sensor label. When given this value, the ref-taking createName overloads replace
	 * the slot with the ref byte.
	 */
	private static final String SENSOR_NAME = "TempSensor";
	/**
	 * Sensor ID code. The ref-taking createDeviceID overloads switch to the form t<tray>ts<byte>
	 * for it.
	 */
	private static final String SENSOR_TYPE = "ts";

	/**
	 * Controller ID code, giving IDs like t85ctrl1. Batteries, SFPs and drive-side ports extend
	 * these IDs with a suffix.
	 */
	private static final String CONTROLLER_TYPE = "ctrl";

	/**
	 * ESM nodes are created and identified with this code, so an ESM in tray 85 slot 1 gets the ID
	 * t85iom1.
	 */
	private static final String ESM_TYPE = "iom";
	private static final String IOM_TYPE = "iom";

	/**
	 * Format selectors for the find*Identifier helpers. DEVICE_ID_FORMAT returns a key like
	 * t85ctrl1; NAME_FORMAT returns a label like Tray.85.Controller.<slot name>.
	 */
	private static final int DEVICE_ID_FORMAT = 1;
	private static final int NAME_FORMAT = 2;

    /**
     * Prefixes removed from asset strings by stripHeader(String, String). That method finds the
     * prefix anywhere in the text and keeps only what follows it.
     */
    private final static String VENDOR_PREFIX = "VN";
    private final static String PART_PREFIX = "PN";
    private final static String SERIAL_PREFIX = "SN";
    private final static String TYPE_PREFIX = "FT";

	/**
	 * Substrings searched for in an ESM's FRU type. A match on SATA wins over SBOD when both
	 * occur.
	 */
	private final static String SBOD_IOM_TYPE = "SBOD";
	private final static String SATA_IOM_TYPE = "SATA";
	
	/**
	 * The default constructor.
	 */
	public TreefrogReport() {
	}

	/**
	 * Generate the report based on current context properties.
	 * 
	 */
	public ReportClass generateReport(Properties p, String content)
	{
		// Any exception that no create method catches ends up here, including failures to connect
		// or fetch. It is reported as an rc node with error and trace properties instead of being
		// thrown.
		try {
			SYMbolAPIClientV1 client
			    = SYMbolConnection.getOpenConnection(p);
			ObjectBundle objectBundle;
			ComponentBundle components;
			// The client is only needed to fetch the bundle, so the finally block closes it before
			// the tree is built. The close also runs on the early no-contact return and when the
			// fetch throws.
			try {
				objectBundle
				    = SYMbolConnection.getObjectBundle(client);

				// A null bundle means the array could not be reached.
				if (objectBundle == null) {
					return generateErrorReport(p, NO_CONTACT);
				}
				components =
				    objectBundle.getComponentBundle();
			} finally {
				SYMbolConnection.closeClient(client);
			}
			// Root node; every element below is added as a sub-instance of it. Its key is set from
			// the array WWN inside createSystem.
			ReportClass system = new ReportClass("system");
			createSystem(system, objectBundle);
			Controller[] controllers = objectBundle.getController();
			// Controllers come first. Each createController call also adds that controller's FRU,
			// its drive-side loop ports and its battery; the inner loop then adds its host ports,
			// passing each port's position as index.
			for (int x = 0; x < controllers.length; x++) {
				createController(system, controllers[x], objectBundle);
				// Add the host side ports for this controller
				IOInterfaceTypeData[] hostPorts = controllers[x].getHostInterfaces();
				for (int port=0; port < hostPorts.length; port++) {
					createPort(system, hostPorts[port], objectBundle, controllers[x], port);
				}
			}
			
			// A drive whose tray is not found in the bundle adds nothing; see createDrive.
			Drive[] drives = objectBundle.getDrive();
			for (int x = 0; x < drives.length; x++) {
				createDrive(system, drives[x], objectBundle);
			}
			
			VolumeGroup[] groups = objectBundle.getVolumeGroup();
			for (int x = 0; x < groups.length; x++) {
				createStoragePool(system, groups[x], objectBundle);
			}
			
			Volume[] volumes = objectBundle.getVolume();
			for (int x = 0; x < volumes.length; x++) {
				createVolume(system, volumes[x], objectBundle);
			}
			
			// The loop index is passed to createMidplane, but the midplane's ID and name are built
			// from the tray ID.
			Tray[] trays = objectBundle.getTray();
			for (int x = 0; x < trays.length; x++) {
				createMidplane(system, trays[x], x, objectBundle);
			}

			// The remaining component types come from the ComponentBundle taken from the same
			// objectBundle inside the try, so they match the object lists above.
			Esm[] esms = components.getEsm();
			for (int x = 0; x < esms.length; x++) {
				createESM(system, esms[x], objectBundle);
			}

			Sfp[] sfps = components.getSfp();
			for (int x = 0; x < sfps.length; x++) {
				createSFP(system, sfps[x], objectBundle);
			}

			Fan[] fans = components.getFan();
			for (int x = 0; x < fans.length; x++) {
				createFan(system, fans[x], objectBundle);
			}

			PowerSupply[] power = components.getPowerSupply();
			for (int x = 0; x < power.length; x++) {
				createPowerSupply(system, power[x], objectBundle);
			}

			ThermalSensor[] ts = components.getThermalSensor();
			for (int x = 0; x < ts.length; x++) {
				createTempSensor(system, ts[x], objectBundle);
			}

			return system;
		} catch (Exception e) {
			// The stack trace is written into a StringWriter so it can be carried as a plain
			// string property of the rc node.
			ReportClass rc = new ReportClass("rc");
			rc.setProperty("error", e.toString());
			StringWriter sw = new StringWriter();
			PrintWriter out = new PrintWriter(sw);
			e.printStackTrace(out);
			rc.setProperty("trace", sw.toString());
			return rc;
		}
	}

	/**
	 * Generate an Error report with given errorID.
	 * 
	 */
	private ReportClass generateErrorReport(Properties p, String errorID) {
		// Returns a bare rc node with only an error property; the Properties argument is not read.
		ReportClass rc = new ReportClass("rc");
		rc.setProperty("error", errorID);
		return rc;
	}

	/**
	 * Fills the root node from the array data. The key is the array WWN, the version is the
	 * firmware bytes as decimal text, and the IP and MAC address come from the first network
	 * interface of the first controller. If an exception occurs, every later property is skipped,
	 * including arrayName and featureEnableId, and a single system error property is set;
	 * properties set before the failure remain.
	 */
	private void createSystem(ReportClass system, ObjectBundle bundle) {
		try {
			StorageArray stArray = bundle.getSa();

			SAData array = bundle.getSa().getSaData();
			byte[] wwn = array.getSaId().getWorldWideName();
			byte[] firmware = array.getFwVersion();
			String nvsram = array.getNvsramVersion();
			boolean needsAttention = array.getNeedsAttention();

			// The array WWN becomes the root key, so the whole report is identified by the array
			// rather than by any tray.
			system.setKey(Utility.wwnString(wwn));
			system.setStringProperty("_Dedicated", "Storage");
			system.setStringProperty("_NameFormat", "Other");
			system.setStringProperty("_PrimaryOwnerName", "");
			system.setStringProperty("_PrimaryOwnerContact", "");
			system.setStringProperty("_Roles", "Unknown");
			// The serial number comes from a tray's asset data, not from the array data; see
			// getSerialNumber.
			system.setStringProperty("_IdentifyingNumber",
					getSerialNumber(bundle));
			system.setStringProperty("_Vendor", "Sun Microsystems");
			system.setStringProperty("_Version",
					Utility.bytesToDecimalString(firmware));
			system.setStringProperty("_SKUNumber", "");
			system.setStringProperty("_SysBootDelay", "");
			system.setStringProperty("nvsram", nvsram);
			// The boolean becomes the text true or false through concatenation with the empty
			// string.
			system.setStringProperty("needsAttention", ""+needsAttention);

            // Report IP Address of System
            Controller[] controllers = bundle.getController();
            // Only the first controller and its first interface are read. An empty array throws
            // into the catch below, leaving _IPAddress and all later properties unset.
            NetInterfaceTypeData[] net = controllers[0].getNetInterfaces();
            EthernetInterface enet = net[0].getEthernet();
	        int ip = enet.getIp();
            system.setStringProperty("_IPAddress", Utility.convertIpAddr(ip));
            system.setStringProperty("_MacAddress", 
					Utility.bytesToString(enet.getMacAddr()));

			// The friendly name of the Storage Array
			String arrayName = Utility.userLabelString(array
					.getStorageArrayLabel());
			system.setStringProperty("arrayName", arrayName);

			// The Feature Enabled ID
			system.setStringProperty("featureEnableId", Utility
					.bytesArrayString(stArray.getSafeId().getWorldWideName()));

		} catch (Exception e) {
			system.setStringProperty("system", "Error creating the system");
		}
	}

	/**
	 * Returns the trimmed serial number of the first tray that has controller slots, falling back
	 * to tray 0 when none has, with SN stripped from the raw value. A null bundle, an empty tray
	 * list or a null serial number all give an empty string; the last two do so through the
	 * swallowed exception.
	 */
	private String getSerialNumber(ObjectBundle bundle) {
		String serialNumber = "";
		try {
			if (bundle != null) {
				Tray[] trays = bundle.getTray();
				int x = 0;
				// x is declared outside the loop so its value after the break tells which tray
				// matched. Reaching trays.length means no tray matched.
				for (x = 0; x < trays.length; x++) {
					if (trays[x].getNumControllerSlots() > 0) {
						break;
					}
				}
				if (x >= trays.length) {
					x = 0;
				}
				serialNumber = stripHeader(trays[x].getSerialNumber(),
						SERIAL_PREFIX);
			}
		} catch (Exception e) {
		}
		return serialNumber.trim();
	}

	/**
	 * Adds a ctrl node keyed by createDeviceID. In order, it then sets the network properties,
	 * adds a FRU node when the status code is not 3, adds fcport nodes for the drive-side
	 * interfaces and adds one battery node. Any exception stops the remaining steps and sets the
	 * error property on the ctrl node, so a failure before the battery step leaves the controller
	 * with no battery node.
	 */
	private void createController(ReportClass system, Controller controller,
			ObjectBundle bundle) {
		// The node is added before the try so that an error can still be recorded on it.
		ReportClass repClass = system.newSubInstance(CONTROLLER_TYPE);
        try {
            Location location = controller.getPhysicalLocation();
			String name = createName("Controller", bundle, location);
			String deviceID = createDeviceID(CONTROLLER_TYPE, bundle, location);

			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "RaidController");
			repClass.setStringProperty("_ElementName", name);
			repClass.setStringProperty("_FirmwareVersion",
					"" + controller.getAppVersion());

			repClass.setStringProperty("active",
					"" + controller.getActive());
			repClass.setStringProperty("cacheSize", ""
					+ controller.getCacheMemorySize() + " MB");
			repClass.setStringProperty("cpuMemorySize", ""
					+ controller.getProcessorMemorySize() + " MB");

			// TODO: The defined value for attribute 'Description' could be more specific
			repClass.setStringProperty("_Description", "RAID Controller");
			// boardID only refines _Description; any other value keeps the generic text set above.
			// The trimmed value, or null, is still stored as boardID.
			String boardID = controller.getBoardID();
			if (boardID != null) {
				boardID = boardID.trim();
				if (boardID.equals("2882")) {
					repClass.setStringProperty("_Description", "FC RAID Controller");
				} else if (boardID.equals("2822")) {
					repClass.setStringProperty("_Description", "SATA RAID Controller");
				}
			}
			repClass.setStringProperty("boardID", boardID);

			// The translated status string drives the four derived properties below. A translation
			// none of the mappings recognise gives Unknown, 0 and Unknown.
			String status = Translator.translateControllerStatus(controller
					.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);

            // Add Network Interface data for this controller
            NetInterfaceTypeData[] net = controller.getNetInterfaces();
            for (int x=0; x<net.length; x++) {
                EthernetInterface enet = net[x].getEthernet();
                repClass.setStringProperty("enet.alias", enet.getAlias());
                repClass.setStringProperty("enet.channel", ""+enet.getChannel());

                // Get the Gateway IP using a network utility function
                int gwip = enet.getGatewayIp();
                repClass.setStringProperty("enet.gatewayIp",
											Utility.convertIpAddr(gwip));
                repClass.setStringProperty("enet.interfaceName", enet.getInterfaceName());

                // Get the IP using a network utility function
	            int ip = enet.getIp();
	            repClass.setStringProperty("enet.IP",
											Utility.convertIpAddr(ip));

                repClass.setStringProperty("enet.rloginEnabled", ""+enet.getRloginEnabled());
                // Speed is the raw number with a Mbit/sec suffix, for example 100Mbit/sec followed
                // by a trailing space.
                repClass.setStringProperty("enet.speed", ""+enet.getSpeed()+"Mbit/sec ");
                repClass.setStringProperty("enet.subnetMask", Utility.convertIpAddr(enet.getSubnetMask()));
                repClass.setStringProperty("enet.bootpUsed", ""+enet.getBootpUsed());
                repClass.setStringProperty("enet.MACAddress",
                		Utility.bytesToString(enet.getMacAddr()));
            }
			
            if (controller.getStatus().getValue() != 3) { // Only realize a FRU object if status not equal to 3 (Removed)
	            // The FRU key is vendor, board ID and serial number joined by dots after prefix
	            // stripping. The same key is stored as _Realized, which links the ctrl node to its
	            // fru node.
	            String key = createKey(
							controller.getManufacturer(),
	            			controller.getBoardID(),
	            			controller.getSerialNumber().trim());
	            repClass.setStringProperty("_Realized", key);
	            ReportClass fru = system.newSubInstance("fru");
	            fru.setKey(key);
	            fru.setStringProperty("_Type", "Controller");
	            fru.setStringProperty("_Model", controller.getProductRevLevel());
	            fru.setStringProperty("_Firmware", controller.getBootVersion());
	            fru.setStringProperty("_Vendor", controller.getManufacturer());
	            fru.setStringProperty("_SerialNumber", controller.getSerialNumber().trim());
	            fru.setStringProperty("_FruNumber", controller.getSerialNumber().trim());
	            fru.setStringProperty("IdentifyingNumber", controller.getSerialNumber().trim());
	            fru.setStringProperty("ManufactureDate", Utility.convertDate(controller.getManufacturerDate()));
	            fru.setStringProperty("productID", controller.getProductID().trim());
	            fru.setStringProperty("CanBeFRUed", "true");
	            fru.setStringProperty("CustomerReplaceable", "true");
            } // if controller status != removed (3)
			
			// Only a null array is checked here; an empty one simply adds no ports.
			IOInterfaceTypeData[] driveSidePorts = controller.getDriveInterfaces();
			if (driveSidePorts != null) {
				createControllerDriveSidePorts(repClass, deviceID, name, driveSidePorts);
			}

			// Information on the battery will be obtained from the battery attached
			// to this controller.
			ComponentBundle components = bundle.getComponentBundle();
			// Batteries are matched to this controller by comparing ref token bytes with
			// Utility.rawCompare. The first match wins, and later batteries with the same parent
			// are not added by this loop.
			ControllerRef cref = controller.getControllerRef();
			Battery[] batteries = components.getBattery();
			boolean batteryFound = false;
			for (int x=0; x<batteries.length; x++) {
				ControllerRef pref = 
						batteries[x].getBatteryTypeData().getParentController();
				if (Utility.rawCompare(cref.getRefToken(),
										pref.getRefToken())) {
					// The battery is parented by this controller.
					batteryFound = true;
					createBattery(system, batteries[x], bundle);
					break;
				}
			}
			// When no battery matches, a placeholder battery gets the ID deviceID+bat, the same
			// form createBattery produces. Either way, this step adds exactly one battery node for
			// the controller.
			if (!batteryFound) {
				// The Battery Information is unknown. Create a default
				// object indicating this.
				createDefaultBattery(system, deviceID, name);
			}
						
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing controller data");
		}
	}


	/**
	 * Adds one fcport node per drive-side interface. The ID is the controller ID + lp + channel
	 * and the name is the controller name + .LoopPort. + channel, so controller t85ctrl1 on
	 * channel 2 gives t85ctrl1lp2. The whole loop sits in one try: an exception on one port ends
	 * the loop and leaves that port's node partly filled, while earlier ports stay complete.
	 */
	private void createControllerDriveSidePorts(ReportClass sys, String controllerDeviceID,
												String controllerName, IOInterfaceTypeData[] driveSidePorts) {
		try {
			for (int i=0; i<driveSidePorts.length; i++) {
	            FibreInterface fibre = driveSidePorts[i].getFibre();
	            ReportClass repClass = sys.newSubInstance("fcport");
	            
	            // The port is named after the owning controller with the
	            // channel number appended, so that ports of different
	            // controllers on the same channel stay distinct.
	            int channel = fibre.getChannel();
	            String portID = controllerDeviceID+"lp"+channel;
	            String portName = controllerName+".LoopPort."+channel;
	            
	            repClass.setKey(portID);
	            repClass.setStringProperty("_DeviceID", portID);
	            repClass.setStringProperty("_Caption", "FibrePort");
	            repClass.setStringProperty("_Description", "Driveside (Internal Loop) Fibre Port");
	            repClass.setStringProperty("_ElementName", portName);
                repClass.setStringProperty("channel", ""+channel);
	            repClass.setStringProperty("wwn", Utility.wwnString(fibre.getPortName()));
	            // Link status goes through the same three mappings as component statuses.
	            String status = Translator.translateLinkStatus(fibre.getLinkStatus().getValue());
	            repClass.setStringProperty("_RawStatus", status);
	            repClass.setStringProperty("_Status", determineStatus(status));
	            repClass.setStringProperty("_EnabledState", determineState(status));
	            repClass.setStringProperty("_Availability", determineAvailability(status));
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Adds an fcport node with RLS counters for each RLS entry whose device ref token equals ref.
	 * type chooses the controller, drive or ESM entry list, and any other type returns without
	 * adding anything. Ports are numbered by match order starting at 1, not by channel, so the
	 * first matching entry for t85ctrl1 gets t85ctrl1lp1.
	 */
	private void createInternalPort(ReportClass sys, String deviceID,
			String name, byte[] ref, RLSResults rlsResults, int type) {
		RLSData[] rlsData = null;
		switch (type) {
			case CONTROLLER: rlsData = rlsResults.getControllers();
							 break;
			case DRIVE:	   rlsData = rlsResults.getDrives();
							 break;
			case ESM:		rlsData = rlsResults.getEsms();
							 break;
			default:		 return;
		}
		
		int index = 1;
		// Go through all of the Loop ports and keep the ones whose device
		// reference matches the given reference.
		for (int x=0; x<rlsData.length; x++) {
			byte[] refToken = null;
			if (type==CONTROLLER) {
				refToken = rlsData[x].getDevice().getController().getRefToken();
			} else if (type==ESM) {
				refToken = rlsData[x].getDevice().getEsm().getRefToken();
			} else if (type==DRIVE) {
				refToken = rlsData[x].getDevice().getDrive().getRefToken();
			}
			if (Utility.rawCompare(ref, refToken)) {
			    // This Loop port is attached to the device, create the object
			    // and associated values.
			    try {
					ReportClass repClass = sys.newSubInstance("fcport");
			    	String portID = deviceID+"lp"+index;
			    	String portName = name+".LoopPort."+index;
			        repClass.setKey(portID);
					repClass.setStringProperty("_DeviceID", portID);
					repClass.setStringProperty("_Caption", "FibrePort");
		            repClass.setStringProperty("_Description", "Internal Loop Fibre Port");
					repClass.setStringProperty("_ElementName", portName);
					
					int channel = rlsData[x].getChannel();
        	        repClass.setStringProperty("channel", ""+channel);
		        	// Each counter is written as a decimal string.
		        	RLSCount count = rlsData[x].getRlsCount();
					repClass.setStringProperty("_CRCErrors",
								""+count.getInvalidCRCCount());
					repClass.setStringProperty("_InvalidTransmissionWords",
								""+count.getInvalidXmitWord());
					repClass.setStringProperty("_LinkFailures",
								""+count.getLinkFailureCount());
					repClass.setStringProperty("_LossOfSignalCounter",
								""+count.getLossOfSignalCount());
					repClass.setStringProperty("_LossOfSyncCounter",
								""+count.getLossOfSyncCount());
					repClass.setStringProperty("_PrimitiveSequenceProtocolErrCount",
								""+count.getPrimSeqProtocolErr());
					index++;
			    } catch (Exception e) {
					// Do not quit the loop if a single port fails.
			    }
	    	}
		}
	}
	
	/**
	 * Drives whose tray cannot be found produce no node at all. A later failure sets the error
	 * property of the disk node, as for the other components.
	 */
	private void createDrive(ReportClass system, Drive drive, ObjectBundle bundle) {
		// Starts as null because no node exists until the tray check passes. The catch relies on
		// this to skip setting an error when nothing was added.
		ReportClass repClass = null;
		try {
			Location location = drive.getPhysicalLocation();

			// If the tray does not exist, non of the information is valid.
			// Do not create the drive.
			Tray tray = Utility.findTray(bundle, location.getTrayRef());
			if (tray == null) {
				return;
			}

			repClass = system.newSubInstance("disk");

			String name = createName(DRIVE_NAME, bundle, location);
			String deviceID = createDeviceID(DRIVE_TYPE, bundle, location);
			// The translated drive type is used both in the description, as <type> Disk Drive, and
			// as the driveType property.
			String driveType = Translator.translatePhysicalDriveType(drive.getPhyDriveType());
			
			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "DiskDrive");
			repClass.setStringProperty("_Description", driveType+" Disk Drive");
			repClass.setStringProperty("_ElementName", name);
			
			String status = Translator.translateDriveStatus(drive.getStatus()
					.getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			
			repClass.setStringProperty("firmware", drive.getSoftwareVersion());
			// Capacities are divided by MB before the MB suffix is added.
			repClass.setStringProperty("_rawCapacity", ""
					+ (drive.getRawCapacity() / MB) + " MB");
			repClass.setStringProperty("_usableCapacity",
					(drive.getUsableCapacity() / MB) + " MB");
			// Block Size in bytes so display accordingly
			repClass.setStringProperty("blockSize", ""
					+ drive.getBlkSize() + " bytes");
			
			repClass.setStringProperty("driveType", driveType);
			repClass.setStringProperty("statusCause", Translator
					.translateDriveStatusCause(drive.getCause().getValue()));
			repClass.setStringProperty("available", ""
					+ drive.getAvailable());
			repClass.setStringProperty("offline", ""
					+ drive.getOffline());
			repClass.setStringProperty("pfa", ""
					+ drive.getPfa());
			repClass.setStringProperty("speed", Translator
					.translateSpeed(drive.getCurrentSpeed().getValue()));
			repClass.setStringProperty("maxSpeed", Translator
					.translateSpeed(drive.getMaxSpeed().getValue()));
			repClass.setStringProperty("hasDegradedChannel", ""
					+ drive.getHasDegradedChannel());
			
			// Degraded channels are listed as quoted numbers joined by a comma and a space;
			// channels 1 and 3 give "1", "3". An empty list is shown as N/A.
			StringBuffer clist = new StringBuffer();
			int[] channels = drive.getDegradedChannels();
			for (int x = 0; x < channels.length; x++) {
				if (clist.length() > 0) {
					clist.append(", ");
				}
				clist.append("\"" + channels[x] + "\"");
			}
			if (clist.length() == 0) {
				clist.append("N/A");
			}
			repClass.setStringProperty("degradedChannels", clist.toString());
			
			repClass.setStringProperty("hotSpare", ""
					+ drive.getHotSpare());
			repClass.setStringProperty("invalidDriveData", ""
					+ drive.getInvalidDriveData());
			repClass.setStringProperty("nonRedundantAccess", ""
					+ drive.getNonRedundantAccess());
			repClass.setStringProperty("uncertified", ""
					+ drive.getUncertified());
			repClass.setStringProperty("wwn", Utility
					.wwnString(drive.getWorldWideName()));
			
			// A negative index means the drive belongs to no volume group. Otherwise the pool is
			// looked up by ref and reported as vdisk.<sequence number>, or cnf if it is not found.
			int vdiskIdx = drive.getVolumeGroupIndex();
			if (vdiskIdx > -1) {
				repClass.setStringProperty("vdiskAssignment", findPoolName(
						bundle, drive.getCurrentVolumeGroupRef()));
			} else {
				repClass.setStringProperty("vdiskAssignment", "Unassigned");
			}

			// Asset fields carry prefixes such as PN and SN, which stripHeader removes before the
			// FRU key is built.
			if (drive.getStatus().getValue() != 6) { // 6 represents a Removed Device
				String manufacturer = stripHeader(drive.getManufacturer(), VENDOR_PREFIX);
				String model = stripHeader(drive.getProductID(), PART_PREFIX);
				String serialNumber = stripHeader(drive.getSerialNumber(), SERIAL_PREFIX);

				// In the case of SATA drives the data must be
				// separated to this for the asset data to be
				// correctly set
				if ((drive.getPhyDriveType().getValue() == 3) // SATA Disk
														 // Drive
						&& (model != null)) {
					// With exactly three whitespace-separated tokens, the first becomes the
					// manufacturer, the second the model, and the third is dropped; for a b c the
					// key begins a.b. Any other token count keeps the stripped values.
					StringTokenizer tokens = new StringTokenizer(model);
					if (tokens.countTokens() == 3) {
						manufacturer = tokens.nextToken();
						model = tokens.nextToken();
					}
				}
				
				// createKey strips the prefixes again, which leaves values containing no prefix
				// text unchanged apart from trimming.
				String key = createKey(manufacturer, model, serialNumber);
				repClass.setStringProperty("_Realized", key);
				ReportClass fru = system.newSubInstance("fru");
				fru.setKey(key);
				fru.setStringProperty("_Type", "Disk");
				fru.setStringProperty("_Model", model);
				fru.setStringProperty("_Firmware", drive.getSoftwareVersion());
				fru.setStringProperty("_Vendor", manufacturer);
				fru.setStringProperty("_SerialNumber", serialNumber);
				fru.setStringProperty("_FruNumber", serialNumber);
				fru.setStringProperty("IdentifyingNumber", serialNumber);
				fru.setStringProperty("ManufactureDate", Utility
						.convertDate(drive.getManufacturerDate()));
				fru.setStringProperty("CanBeFRUed", "true");
				fru.setStringProperty("CustomerReplaceable", "true");
			}
		} catch (Exception e) {
			if (repClass != null) {
				repClass.setStringProperty("error", "Error accessing drive data");
			}
		}
	}
	
	/**
	 * Adds one midplane node per tray with ID t<trayId>mpn and name Tray.<trayId>.Midplane; the
	 * index argument plays no part. The status is derived here: Optimal unless any of six tray
	 * flags is set, then Failed, and Removed when part and serial number are both empty after
	 * prefix stripping. Only a midplane that is not Removed gets a FRU node.
	 */
	private void createMidplane(ReportClass system, Tray tray, int index,
			ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("midplane");
		try {
			String name = "Tray." + tray.getTrayId() + ".Midplane";
			String deviceID = "t" + tray.getTrayId() + "mpn";

			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "Midplane");
			repClass.setStringProperty("_ElementName", name);
			
			// Trays with controller slots are described as RAID module midplanes, all others as
			// expansion module midplanes.
			if (tray.getNumControllerSlots() > 0) {
				repClass.setStringProperty("_Description",
						"Common RAID Module midplane");
			} else {
				repClass.setStringProperty("_Description",
						"Common Expansion Module midplane");
			}
			
			// Determine the midplane status
			boolean speedMismatch = tray.getDrvMHSpeedMismatch();
			boolean esmMiswire = tray.getEsmMiswire();
			boolean esmMismatch = tray.getEsmVersionMismatch();
			boolean idConflict = tray.getTrayIDConflict();
			boolean idMismatch = tray.getTrayIDMismatch();
			boolean unsupported = tray.getUnsupportedTray();
			String status = "Optimal";
			if (speedMismatch || esmMiswire || esmMismatch || idConflict
					|| idMismatch || unsupported) {
				status = "Failed";
			}
			
			String partNumber = stripHeader(tray.getPartNumber(), PART_PREFIX);
			String serialNumber = stripHeader(tray.getSerialNumber(), SERIAL_PREFIX); 
			// Removed is checked after the flags, so it overrides Failed; a tray with a miswire
			// and no asset data reports Removed.
			if (partNumber.equals("") && serialNumber.equals("")) {
				status = "Removed";
			}
			
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			repClass.setStringProperty("driveSpeedMismatch", Utility
					.convertBoolean(speedMismatch));
			repClass.setStringProperty("iomMiswire", Utility
					.convertBoolean(esmMiswire));
			repClass.setStringProperty("iomVersionMismatch", Utility
					.convertBoolean(esmMismatch));
			repClass.setStringProperty("trayIDConflict", Utility
					.convertBoolean(idConflict));
			repClass.setStringProperty("trayIDMismatch", Utility
					.convertBoolean(idMismatch));
			repClass.setStringProperty("unsupportedTray", Utility
					.convertBoolean(unsupported));
			repClass.setStringProperty("workingChannel", ""
					+ tray.getWorkingChannel());
			repClass.setStringProperty("maxSpeed", Translator
					.translateSpeed(tray.getMaxSpeed().getValue()));
			repClass.setStringProperty("numControllerSlots", ""
					+ tray.getNumControllerSlots());
			repClass.setStringProperty("numDriveSlots", ""
					+ tray.getNumDriveSlots());

			// The .mpn suffix keeps the midplane FRU key apart from other FRU keys built from the
			// same three values. The key is computed even when the status is Removed, but it is
			// used only when it is not.
			String key = createKey(tray.getVendorName(), partNumber, serialNumber) + ".mpn";
			if (!status.equals("Removed")) {
				repClass.setStringProperty("_Realized", key);
				ReportClass fru = system.newSubInstance("fru");
				fru.setKey(key);
				fru.setStringProperty("_Type", "Midplane");
				fru.setStringProperty("_Model", partNumber);
				fru.setStringProperty("_Firmware", "N/A");
				fru.setStringProperty("_Vendor", tray.getVendorName());
				fru.setStringProperty("_SerialNumber", serialNumber);
				fru.setStringProperty("_FruNumber", serialNumber);
				fru.setStringProperty("IdentifyingNumber", serialNumber);
				fru.setStringProperty("PartNumber", partNumber);
				fru.setStringProperty("ManufactureDate", Utility
						.convertDate(tray.getManufacturerDate()));
				fru.setStringProperty("CanBeFRUed", "true");
				fru.setStringProperty("CustomerReplaceable", "false");
			}
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing midplane data");
		}
	}
	
	
	/**
	 * Adds an iom node with speed, access, interface and per-port values. Like createMidplane, it
	 * forces the status to Removed when part and serial number are both empty, and adds a FRU node
	 * only when the status is not Removed. The FRU key uses a fixed vendor string, while the FRU's
	 * _Vendor property holds the reported manufacturer.
	 */
	private void createESM(ReportClass system, Esm esm, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance(ESM_TYPE);
		try {
			Location location = esm.getPhysicalLocation();
			String name = createName("IOM", bundle, location);
			String deviceID = createDeviceID(ESM_TYPE, bundle, location);

			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "IOM");
			repClass.setStringProperty("_Description", "I/O Module");
			repClass.setStringProperty("_ElementName", name);

			int currSpeed = esm.getCurrentSpeed().getValue();
			int maxSpeed = esm.getMaxSpeed().getValue();

            // type stays Unspecified for a null FRU type or for one containing neither substring.
            // indexOf matches anywhere in the string, so a value containing SATA is reported as
            // SATA even if it also contains SBOD.
            String rawType = esm.getFruType();
            String type = "Unspecified";
            if (rawType != null) {
	            if (rawType.indexOf(SATA_IOM_TYPE)>-1) {
	                type=SATA_IOM_TYPE;
	            } else if (rawType.indexOf(SBOD_IOM_TYPE)>-1) {
	                type=SBOD_IOM_TYPE;
	            }
            }
            repClass.setStringProperty("type", type); 
            
			repClass.setStringProperty("currentSpeed",
					Translator.translateSpeed(currSpeed));
			repClass.setStringProperty("maxSpeed",
					Translator.translateSpeed(maxSpeed));
			
			// The flag is inverted so the property reads as redundant access: nonRedundantAccess
			// false gives redundantAccess true.
			boolean redundantAccess = !esm.getNonRedundantAccess();
			repClass.setStringProperty("redundantAccess", ""
					+ redundantAccess);
			
			// With redundant access there is no single working channel
			if (redundantAccess) {
				repClass.setStringProperty("workingChannel",
						"N/A (Channels are redundant)");
			} else {
				repClass.setStringProperty("workingChannel", ""
						+ esm.getWorkingChannel());
			}

            repClass.setStringProperty("softwareVersion", esm.getSoftwareVersion());

			String status = Translator.translateESMStatus(esm
					.getStatus().getValue());
            String partNumber = stripHeader(esm.getPartNumber(), PART_PREFIX);
            String serialNumber = stripHeader(esm.getSerialNumber(), SERIAL_PREFIX); 
			if (partNumber.equals("") && serialNumber.equals("")) {
				status = "Removed";
			}
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);

			// Report which type of I/O interface this module has
			ESMInterfaceTypeData ifData = esm.getEsmInterfaceData();
			repClass.setStringProperty("interfaceType", Translator
					.translateEsmIFType(ifData.getIoInterfaceType()));
			
			// Each port gets indexed properties port<i>.status and port<i>.type, such as
			// port0.status, holding raw numeric codes with no translation.
			Port[] ports = esm.getEsmInterfaceData().getPortList().getPorts();
			for (int i = 0; i < ports.length; i++) {
				int bypassStatus = ports[i].getPortStatus().getValue();
				int portType = ports[i].getPortType().getValue();
				repClass.setStringProperty("port" + i + ".status", ""+bypassStatus);
				repClass.setStringProperty("port" + i + ".type", ""+portType);
			}

			if (!status.equals("Removed")) {
				String key = createKey("SUN", partNumber, serialNumber);
				repClass.setStringProperty("_Realized", key);
				ReportClass fru = system.newSubInstance("fru");
				fru.setKey(key);
				fru.setStringProperty("_Type", "IOM");
				// _Model strips PN from the raw part number again, giving the same value as
				// partNumber above.
				fru.setStringProperty("_Model", stripHeader(esm
						.getPartNumber(), PART_PREFIX));
				fru.setStringProperty("_Firmware", esm.getSoftwareVersion());
				fru.setStringProperty("_Vendor", esm.getManufacturer());
				fru.setStringProperty("_SerialNumber", esm.getSerialNumber().
										trim());
				fru.setStringProperty("_FruNumber", esm.getSerialNumber().
										trim());
				fru.setStringProperty("IdentifyingNumber", esm.getSerialNumber().
										trim());
				// ProductID uses the one-argument stripHeader, which drops everything up to the
				// first space, so x y z becomes y z.
				fru.setStringProperty("ProductID", stripHeader(esm.getProductID()));
				fru.setStringProperty("ManufactureDate", 
										Utility.convertDate(esm.getManufacturerDate()));
				fru.setStringProperty("CanBeFRUed", "true");
				fru.setStringProperty("CustomerReplaceable", "true");
			}
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing esm data");
		}
	}
	
	/**
	 * Adds an sfp node whose ID and name come from its parent. A controller or ESM parent gives
	 * the parent's ID and name plus a fixed suffix. A minihub parent, an unknown parent type, or a
	 * controller SFP that is neither drive side nor host side falls back to findSfpName and
	 * findSfpDeviceID. A FRU node keyed by the SFP's own vendor name, part and serial number is
	 * added unless the status code is 3.
	 */
	private void createSFP(ReportClass system, Sfp sfp, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("sfp");

		try {
            sfp.getPhysicalLocation();
			repClass.setStringProperty("_Caption", "SFP");
			repClass.setStringProperty("_Description", "Small Form Pluggable");

	        // Defaults used when the parent type matches none of the three branches; the fallback
	        // then gives IDs such as unknown:sfp.<byte>.
	        String parentID = "unknown";
	        String parentName = "unknown";
	        String nameExtention = null;
	        String idExtention = null;
			SFPParentTypeData parent = sfp.getParentData();
			int ptype = parent.getSfpParentType().getValue();
			
			if (ptype==3) { // parent is a controller
				repClass.setStringProperty("parentType", "Controller");
				ControllerSFP controller = parent.getControllerSFP();
				parentID = findControllerDeviceID(bundle,
						controller.getParentController());
				parentName = findControllerName(bundle,
												controller.getParentController());
				repClass.setStringProperty("parent", parentID);
   	            repClass.setStringProperty("channel", ""+controller.getChannel());
				int type = controller.getControllerSFPType().getValue();
				// A drive-side SFP gets the fixed ID suffix sfp3 and the name suffix
				// .SFP.Expansion; for controller t85ctrl1 the ID becomes t85ctrl1sfp3.
				if (type == 2) { // drive side
					repClass.setStringProperty("type", "DriveSide");
					nameExtention = ".SFP.Expansion";
					idExtention = "sfp3";
				} else if (type == 1) { // host side
					repClass.setStringProperty("type", "HostSide");
					// ToDo: Find out whether or not this will contain  channel identifiers 
					// or whether it is relative to the channel
					nameExtention = ".SFP.Host"+controller.getChannel();
					// Host-side IDs append the channel, so channel 2 of t85ctrl1 gives
					// t85ctrl1sfp2.
					idExtention ="sfp"+controller.getChannel();
				}
			} else if (ptype==1) { // parent is an ESM
				parentID = findEsmDeviceID(bundle, parent.getParentEsm());
				parentName = findEsmName(bundle, parent.getParentEsm());
				repClass.setStringProperty("parentType", "IOM");
				repClass.setStringProperty("parent", parentID);
				// ESM SFPs are numbered by port value, so port 1 of t85iom1 gives the ID
				// t85iom1sfp1 and the name <ESM name>.SFP.Port1.
				nameExtention = ".SFP.Port"+sfp.getSfpPort().getValue(); 
				idExtention = "sfp"+sfp.getSfpPort().getValue();
			} else if (ptype==2) { // parent is a minihub
				// ToDo: What should the identifiers be for a Minihub instance
				parentID = "minihub:"+
					Utility.bytesArrayString(parent.getParentMinihub().getRefToken());
				parentName = parentID;
				repClass.setStringProperty("parentType", "Minihub");
				repClass.setStringProperty("minihubRef", 
					Utility.bytesArrayString(parent.getParentMinihub().getRefToken()));
			}
   
			String name = null;
			String deviceID = null;
			// A null suffix means no branch supplied one. The fallback appends the byte at index
			// 10 of the SFP ref token, giving <parent>:sfp.<byte> and <parent>.SFP.<byte>.
			if (nameExtention==null) {
				name = findSfpName(parentName, sfp.getSfpRef());
				deviceID = findSfpDeviceID(parentID, sfp.getSfpRef());
			} else {
				name = parentName+nameExtention;
				deviceID = parentID+idExtention;
			}
			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_ElementName", name);
            
            repClass.setStringProperty("port", ""+sfp.getSfpPort().getValue());
            
            // Be sure that if any updated translations from the english is ever
            // received then the translations should be updated also
            repClass.setStringProperty("connectType",
										Translator.translateSfpConnectType(
											sfp.getSfpType().getSfpConnectType()));
            repClass.setStringProperty("identType",
										Translator.translateSfpIdentType(
											sfp.getSfpType().getSfpIdentType()));
            repClass.setStringProperty("linkType",
										Translator.translateSfpLinkType(
											sfp.getSfpType().getSfpLinkLType()));
            repClass.setStringProperty("speed",
										Translator.translateSfpSpeed(
											sfp.getSfpType().getSfpSpeed()));
            repClass.setStringProperty("transmissionMedia",
										Translator.translateSfpXmitMedia(
											sfp.getSfpType().getSfpTransmissionMedia()));
            repClass.setStringProperty("transmitterType",
										Translator.translateSfpXmitType(
											sfp.getSfpType().getSfpTransmitterType()));
            repClass.setStringProperty("OUI", 
                                        Utility.bytesArrayString(sfp.getSfpType().getVendorOUI()));

			String status = Translator.translateSfpStatus(sfp
					.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			
			if (sfp.getStatus().getValue() != 3) { // Only realize these if the status is not 3 
				// Vendor name, part and serial number are passed untrimmed because createKey trims
				// each part through stripHeader; the FRU properties below trim each value
				// themselves.
				String key = createKey(sfp.getSfpType().getVendorName(),  
                                       sfp.getSfpType().getVendorPN(), 
                                       sfp.getSfpType().getVendorSN());
		    	repClass.setStringProperty("_Realized",key);
			    	ReportClass fru = system.newSubInstance("fru");
		            fru.setKey(key);
		            fru.setStringProperty("_Type", "SFP");
		            fru.setStringProperty("_Model", sfp.getSfpType().getVendorPN().trim());
		            fru.setStringProperty("_Firmware", "N/A");
		            fru.setStringProperty("_Vendor", sfp.getSfpType().getVendorName().trim());
		            fru.setStringProperty("_SerialNumber", sfp.getSfpType().getVendorSN().trim());
		            fru.setStringProperty("_FruNumber", sfp.getSfpType().getVendorSN().trim());
		            fru.setStringProperty("IdentifyingNumber", sfp.getSfpType().getVendorSN().trim());
		            fru.setStringProperty("PartNumber", sfp.getSfpType().getVendorPN().trim());
		            fru.setStringProperty("ManufactureDate", Utility.convertDate(
		            		sfp.getSfpType().getManufacturerDate()));
		            fru.setStringProperty("CanBeFRUed", "true");
		            fru.setStringProperty("CustomerReplaceable", "true");
			}
	    } catch (Exception e) {
	    	repClass.setStringProperty("error", "Error accessing sfp data");
	    }
	}
	
	/**
	 * Adds a fan node with ID t<tray>fan<slot> and name Tray.<tray>.Fan.<slot name>. Fans get no
	 * FRU node.
	 */
	private void createFan(ReportClass system, Fan fan, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("fan");
		try {
			Location location = fan.getPhysicalLocation();
			fan.getFanRef().getRefToken();
			
			String name = createName("Fan", bundle, location);
			String deviceID = createDeviceID("fan", bundle, location);

			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "Fan");
			repClass.setStringProperty("_Description", "Fan");
			repClass.setStringProperty("_ElementName", name);

			String status = Translator.translateFanStatus(fan.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability", determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing fan data");
		}
	}
	
	/**
	 * Adds a pcu node whose ID uses the code psm, for example t85psm1. A FRU node is added only
	 * when the status code is not 3 and at least one of part and serial number is non-empty after
	 * prefix stripping.
	 */
	private void createPowerSupply(ReportClass system, PowerSupply powerSupply,
			ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("pcu");
		try {
			Location location = powerSupply.getPhysicalLocation();
			powerSupply.getPowerSupplyRef().getRefToken();
			
			String name = createName("PowerSupply", bundle, location);
			String deviceID = createDeviceID("psm", bundle, location);
			
			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "PowerSupply");
			repClass.setStringProperty("_Description", "Power Supply Module");
			repClass.setStringProperty("_ElementName", name);
			repClass.setStringProperty("fruType", powerSupply.getFruType());
			
			String status = Translator.translatePowerSupplyStatus(powerSupply
					.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			
			String partNumber = stripHeader(powerSupply.getPartNumber(), PART_PREFIX);
			String serialNumber = stripHeader(powerSupply.getSerialNumber(), SERIAL_PREFIX);
			boolean assetDataExists = true;
			if (partNumber.equals("") && serialNumber.equals("")) {
				assetDataExists = false;
			}
			if ((powerSupply.getStatus().getValue() != 3) && assetDataExists) { // Power Supply not removed.
				String key = createKey(powerSupply.getVendorName(), partNumber, serialNumber);
				repClass.setStringProperty("_Realized", key);
				ReportClass fru = system.newSubInstance("fru");
				fru.setKey(key);
				fru.setStringProperty("_Type", "Power Supply");
				fru.setStringProperty("_Vendor", powerSupply.getVendorName());
				fru.setStringProperty("_Model", partNumber);
				fru.setStringProperty("_Firmware", "N/A");
				fru.setStringProperty("_SerialNumber", serialNumber);
				fru.setStringProperty("_FruNumber", serialNumber);
				fru.setStringProperty("IdentifyingNumber", serialNumber);
				fru.setStringProperty("PartNumber", partNumber);
				fru.setStringProperty("ManufactureDate", Utility
						.convertDate(powerSupply.getManufacturerDate()));
				fru.setStringProperty("CanBeFRUed", "true");
				fru.setStringProperty("CustomerReplaceable", "true");
			}
		} catch (Exception e) {
			repClass.setStringProperty("error",
					"Error accessing power supply data");
		}
	}
	
	/**
	 * Adds a tempsensor node using the ref-taking createName and createDeviceID overloads, which
	 * identify the sensor by the byte at index 10 of its ref token instead of its slot. A sensor
	 * in tray 85 whose byte is 4 gets the ID t85ts4 and the name Tray.85.TempSensor.4. A ref of
	 * fewer than 11 bytes throws inside those helpers and ends in the error property here.
	 */
	private void createTempSensor(ReportClass system, ThermalSensor sensor,
			ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("tempsensor");
		try {
			Location location = sensor.getPhysicalLocation();
			// The same ref token goes to both helpers, so the name and the ID carry the same byte.
			byte[] ref = sensor.getThermalSensorRef().getRefToken();

			String name = createName(SENSOR_NAME, bundle, location, ref);
			String deviceID = createDeviceID(SENSOR_TYPE, bundle, location, ref);

			// TODO: It is possible that there should actually be a slot here related to
			// a further location. It is also possible that the information should
			// exist in the value field associated with the sensor.
            repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "TemperatureSensor");
			repClass.setStringProperty("_Description", "Temperature Sensor (Non Numeric)");
			repClass.setStringProperty("_ElementName", name);

			String status = Translator.translateTempStatus(sensor
					.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			
		} catch (Exception e) {

			repClass.setStringProperty("error",
					"Error accessing temp sensor data");

		}
	}
	
	/**
	 * Adds a battery node named after its parent controller, with ID <controller ID>bat and name
	 * <controller name>.Battery. An unmatched parent ref gives cnfbat and cnf.Battery, because the
	 * find helpers return cnf. Age and remaining life are shown with a Days suffix.
	 */
	private void createBattery(ReportClass system, Battery battery,
			ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("battery");
		try {
			battery.getPhysicalLocation();
			battery.getBatteryRef().getRefToken();
			battery.getBatteryTypeData().getParentController();
			String parentID = findControllerDeviceID(bundle, battery
					.getBatteryTypeData().getParentController());
			String parentName = findControllerName(bundle, battery
					.getBatteryTypeData().getParentController());
			
			String name = parentName + ".Battery";
			String deviceID = parentID + "bat";

			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "CacheBattery");
			repClass.setStringProperty("_Description", "Cache Battery");
			repClass.setStringProperty("_ElementName", name);

			repClass.setStringProperty("batteryAge", "" + battery
					.getBatteryAge() + " Days");
			repClass.setStringProperty("lifeRemaining", ""
					+ battery.getBatteryLifeRemaining() + " Days");
			repClass.setStringProperty("type", Translator
					.translateBatteryType(battery.getBatteryTypeData()
							.getBatteryType()));
			repClass.setStringProperty("parentController", parentName);

			// The status object is passed to the translator as it is, not through getValue as for
			// the other components.
			String status = Translator.translateBatteryStatus(battery
					.getStatus());
			
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing battery data");
		}
	}

	/**
	 * Adds a placeholder battery for a controller whose battery was not found. It uses the same ID
	 * and name pattern as createBattery, so the controller's battery key is the same either way.
	 * Status Unknown gives _Status Unknown, _EnabledState 0 and _Availability Unknown.
	 */
	private void createDefaultBattery(ReportClass sys, String parentID, String parentName) {
		ReportClass repClass = sys.newSubInstance("battery");
		try {
			String name = parentName + ".Battery";
			String deviceID = parentID + "bat";

			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setStringProperty("_Caption", "CacheBattery");
			repClass.setStringProperty("_Description", "Cache Battery");
			repClass.setStringProperty("_ElementName", name);

			repClass.setStringProperty("batteryAge", "Data Unavailable");
			repClass.setStringProperty("lifeRemaining", "Data Unavailable");
			repClass.setStringProperty("type", "Data Unavailable");
			repClass.setStringProperty("parentController", parentName);

			String status = "Unknown";
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing battery data");
		}
	}

	/**
	 * Adds a vdisk node keyed by the volume group WWN and named vdisk.<sequence number>, the same
	 * values findPoolName and findPoolIdentifier return for drives and volumes. Status comes
	 * straight from the offline flag rather than through the status mappings. rawCapacity sums the
	 * usable capacity of member drives; capacity sums the group's volumes plus its free extents,
	 * all found by ref token.
	 */
	private void createStoragePool(ReportClass system,
			VolumeGroup volumeGroup, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("vdisk");
		try {
			String deviceID = Utility.wwnString(volumeGroup.getWorldWideName());
			
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setKey(deviceID);
			repClass.setStringProperty("_Caption", "Vdisk");
			repClass.setStringProperty("_Description", "Logical concatenation of disk drives");
			repClass.setStringProperty("_ElementName", "vdisk."
					+ volumeGroup.getSequenceNum());
			repClass.setStringProperty("_Name", "vdisk."
					+ volumeGroup.getSequenceNum());

			repClass.setStringProperty("offline", ""
					+ volumeGroup.getOffline());
			repClass.setStringProperty("WWN",
					Utility.wwnString(volumeGroup.getWorldWideName()));
			repClass.setStringProperty("_RaidLevel", Translator
					.translateRaidLevel(volumeGroup.getRaidLevel().getValue()));
			
			// All storage pools are mounted
			repClass.setStringProperty("_MountState", "mounted");
			
			// TODO: Do we have any information about the current 
			// operation of an instance of this class
			repClass.setStringProperty("_Operation", "none");
			
			repClass.setStringProperty("sequenceNum", ""
					+ volumeGroup.getSequenceNum());
			
			// Online uses the values the three determine methods give for Optimal. Offline uses
			// its own values and also sets _OtherEnabledState.
			boolean online = !volumeGroup.getOffline();
			if (online) {
				repClass.setStringProperty("_Status", "OK");
				repClass.setStringProperty("_RawStatus", "Online");
				repClass.setStringProperty("_EnabledState", "2");
			    repClass.setStringProperty("_Availability", "Running/Full Power");
			} else {
				repClass.setStringProperty("_Status", "Other");
				repClass.setStringProperty("_RawStatus", "Off Line");
				repClass.setStringProperty("_EnabledState", "3");
				repClass.setStringProperty("_Availability", "Off Line");
				repClass.setStringProperty("_OtherEnabledState", "Disabled");
			}
			
			StringBuffer diskSet = new StringBuffer();
			StringBuffer basis = new StringBuffer();
			// Membership is found by comparing each drive's current volume group ref token with
			// this group's, which means one pass over all drives for each group.
			byte[] vgRef = volumeGroup.getVolumeGroupRef().getRefToken();
			Drive[] drives = bundle.getDrive();
			long poolCapacity = 0;
			for (int x=0; x<drives.length; x++) {
				byte[] driveVGRef = 
					drives[x].getCurrentVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(vgRef, driveVGRef)) {
					
					// Create the Disk Set
					Location location = drives[x].getPhysicalLocation();
					Tray tray = Utility.findTray(bundle, location.getTrayRef());
					// The disk key repeats createDeviceID's drive form t<tray>drive<slot>, so a
					// _BasedOn entry such as "disk:t85drive3" names the disk node's key with its
					// class prefix. A member drive whose tray is not found throws here, and the
					// catch leaves _BasedOn and both capacities unset.
					String diskKey = "t" + tray.getTrayId()+"drive"+location.getSlot();
					// TODO: Should we be putting a name qualifier like "disk."+diskkey
                    String name = diskKey;
					// Entries are quoted and joined by a comma and a space, for example
					// "t85drive3", "t85drive4".
					if (diskSet.length() > 0) {
						diskSet.append(", ");
						basis.append(", ");
					}
					diskSet.append("\""+name+"\"");
					basis.append("\"disk:"+name+"\"");
					poolCapacity += drives[x].getUsableCapacity();
					
				}
			}
			repClass.setStringProperty("_BasedOn", basis.toString());

			repClass.setStringProperty("diskSet", diskSet.toString());
			// Usable capacity is the sum of the volumes and free extents of this pool
			long usablePoolCapacity = 0;
			Volume[] volumes = bundle.getVolume();
			for (int i=0; i<volumes.length; i++) {
				byte[] volVgRef = volumes[i].getVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(vgRef, volVgRef)) {
					usablePoolCapacity += volumes[i].getCapacity();
				}
			}
			FreeExtent[] freeExtent = bundle.getFreeExtent();
			for (int i=0; i<freeExtent.length; i++) {
				byte[] feVgRef = freeExtent[i].getVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(vgRef, feVgRef)) {
					usablePoolCapacity += freeExtent[i].getRawCapacity();
				}
			}
			// Long division truncates: 1,610,612,736 bytes become 1536 MB, and one byte less
			// becomes 1535 MB.
			usablePoolCapacity /= MB;
			repClass.setStringProperty("capacity", "" + usablePoolCapacity
					+ " MB");

			poolCapacity /= MB;
			repClass.setStringProperty("rawCapacity", ""
					+ poolCapacity + " MB");
		} catch (Exception e) {
			repClass.setStringProperty("error",
					"Error accessing storage vdisk data");
		}
	}
	
	/**
	 * Adds a volume node keyed by the volume WWN and named by its user label, then sets size,
	 * ownership, permission, status and media scan values. Manager names come from
	 * findControllerName and the parent vdisk from findPoolName, so both match names produced
	 * elsewhere in this report.
	 */
	private void createVolume(ReportClass system, Volume volume,
			ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("volume");
		try {
			// _DeviceID and the WWN property hold the same WWN string, so the node key equals its
			// WWN value.
			String deviceID = Utility.wwnString(volume.getWorldWideName());
			
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setKey(deviceID);
			repClass.setStringProperty("_Caption", "Volume");
			repClass.setStringProperty("_Description", "Subset of a Vdisk");
			repClass.setStringProperty("_ElementName", Utility
					.userLabelString(volume.getLabel()));
			repClass.setStringProperty("_Name", Utility
					.userLabelString(volume.getLabel()));
			
			volume.getVolumeRef();
			
			repClass.setStringProperty("WWN",
					Utility.wwnString(volume.getWorldWideName()));
			repClass.setStringProperty("handle",
					"" + volume.getVolumeHandle());
			// Block size is in bytes
			repClass.setStringProperty("_BlockSize",
					"" + volume.getBlkSize() + " bytes");
			// Block count is capacity divided by block size; a 1,073,741,824-byte volume with
			// 512-byte blocks gives 2097152.
			repClass.setStringProperty("_NumberOfBlocks", ""
					+ (volume.getCapacity() / volume.getBlkSize()));
			repClass
					.setStringProperty("capacity", ""
							+ (volume.getCapacity() / MB)
							+ " MB");
			repClass.setStringProperty("_action",
					Translator.translateVolumeAction(volume.getAction()
							.getValue()));
			// An unmatched manager ref gives the name cnf rather than null, so two unmatched
			// managers compare equal below.
			String currentManager = findControllerName(bundle, volume
					.getCurrentManager());
			String preferredManager = findControllerName(bundle, volume
					.getPreferredManager());
			
			repClass.setStringProperty("currentManager", currentManager);
			repClass.setStringProperty("preferredManager", preferredManager);
			
			// The value should be true when the current and
			// preferred managers are the same
			final String preferred;
			// The null checks guard the equals call. For found managers, onPreferredManager is
			// true only when both resolve to the same controller name.
			if (currentManager == null || preferredManager == null) {
				preferred = "false";
			} else if (currentManager.equals(preferredManager)) {
				preferred = "true";
			} else {
				preferred = "false";
			}
			repClass.setStringProperty("onPreferredManager", preferred);
			repClass.setStringProperty("extremeProtection", ""
					+ volume.getExtremeProtection());
			repClass.setStringProperty("offline", ""
					+ volume.getOffline());
			repClass.setStringProperty("raidLevel", Translator
					.translateRaidLevel(volume.getRaidLevel().getValue()));
			// interpretPriority turns 0 to 4 into text and any other value into Not specified.
			repClass.setStringProperty("reconPriority",
					interpretPriority(volume.getReconPriority()));
			
			repClass.setStringProperty("readable", ""
					+ volume.getPerms().getReadable());
			repClass.setStringProperty("writable", ""
					+ volume.getPerms().getWritable());
			repClass.setStringProperty("copySource", 
			        ""+volume.getPerms().getCopySource());
	        repClass.setStringProperty("copyTarget", 
					""+volume.getPerms().getCopyTarget());
            repClass.setStringProperty("format",
					""+volume.getPerms().getFormat());
	        repClass.setStringProperty("mapToLUN",
			        ""+volume.getPerms().getMapToLUN());
	        repClass.setStringProperty("mirrorPrimary",
	                ""+volume.getPerms().getMirrorPrimary());
	        repClass.setStringProperty("mirrorSecondary",
	                ""+volume.getPerms().getMirrorSecondary());
	        repClass.setStringProperty("reconfigure",
	                ""+volume.getPerms().getReconfigure());
			repClass.setStringProperty("snapshot",
					""+volume.getPerms().getSnapShot());
			
			String status = Translator.translateVolumeStatus(volume
					.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
			repClass.setStringProperty("_Availability",
					determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
			String parentPool = findPoolName(bundle, volume
					.getVolumeGroupRef());
			
			// Association to the Vdisk associated with this volume.
			repClass.setStringProperty("_SourceVdisk", parentPool);
			repClass.setStringProperty("_VolumeStatus", status);
			
			// Both media scan flags are shown as Enabled or Disabled.
			repClass.setStringProperty("mediaScan", booleanEnabledString(volume
							.getMediaScan().getEnable()));
			repClass.setStringProperty("parityValidation",
									booleanEnabledString(volume
										.getMediaScan()
										.getParityValidationEnable()));
			
		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing data");
		}
	}
	
	/**
	 * Maps true to Enabled and false to Disabled.
	 */
	public static String booleanEnabledString(boolean value) {
		return (value)?"Enabled":"Disabled";
	}
	
	/**
	 * Adds an fcport node for one host-side interface. Only an interface type value of 2 fills the
	 * node, keyed by the lower-cased port WWN string. Type 1 and any other value print a line to
	 * standard output and leave the node with no key or properties.
	 */
	private void createPort(ReportClass sys, IOInterfaceTypeData port, ObjectBundle bundle,
			Controller controller, int index) {
		ReportClass repClass = sys.newSubInstance("fcport");

		try {
            Location location = controller.getPhysicalLocation();
			String ctlrName = createName("Controller", bundle, location);
			
			int type = port.getInterfaceType().getValue();
			if (type == 2) { // Fibre Channel interface
				FibreInterface fc = port.getFibre();
				String deviceID = Utility.wwnString(fc.getPortName()).toLowerCase();
				
				repClass.setKey(deviceID);
				repClass.setStringProperty("_DeviceID", deviceID);
				repClass.setStringProperty("_Caption", "FibrePort");
				repClass.setStringProperty("_Description", "Fibre Port");
				// The element name joins the controller name and the channel, for example
				// <controller name>.FCPort.Host1 for channel 1.
				repClass.setStringProperty("_ElementName", ctlrName+".FCPort.Host"+fc.getChannel());
				repClass.setStringProperty("channelMiswire", ""+fc.getChanMiswire());
				repClass.setStringProperty("channel", ""+fc.getChannel());
				repClass.setStringProperty("esmMiswire", ""+fc.getEsmMiswire());
				
				repClass.setStringProperty("hardAddress", ""+fc.getHardAddress());
				repClass.setStringProperty("degraded", ""+fc.getIsDegraded());
				repClass.setStringProperty("loopID", ""+fc.getLoopID());
				// Speeds are shown as raw numbers with a MB/sec suffix.
				repClass.setStringProperty("maxSpeed", ""+fc.getMaxSpeed()
								+" MB/sec");
				repClass.setStringProperty("part", fc.getPart());
				repClass.setStringProperty("speed", ""+fc.getSpeed()
								+" MB/sec");
				
				int sc = fc.getSpeedControl().getValue();
				repClass.setStringProperty("speedControl",
							Translator.translateSpeedControl(sc));
				repClass.setStringProperty("speedNegError", ""+fc.getSpeedNegError());
				int tt = fc.getTopology().getValue();
				repClass.setStringProperty("Topology",
							Translator.translateTopologyType(tt));
				repClass.setStringProperty("part", fc.getPart());
				repClass.setStringProperty("revision", ""+fc.getRevision());

				repClass.setStringProperty("portID",
											Utility.bytesArrayString(fc.getPortId()));
				repClass.setStringProperty("_WWN",
						Utility.wwnString(fc.getPortName()).toLowerCase());
				repClass.setStringProperty("NodeWWN",
					Utility.wwnString(fc.getNodeName()).toLowerCase());
				
				int temp = fc.getLinkStatus().getValue();
				String status = Translator
						.translateLinkStatus(temp);
				repClass.setStringProperty("_linkStatus", status);
				repClass.setStringProperty("_RawStatus", status);
				repClass.setStringProperty("_Status", determineStatus(status));
				repClass.setStringProperty("_EnabledState", determineState(status));
				repClass.setStringProperty("_Availability",
						determineAvailability(status));
				repClass.setStringProperty("_OtherEnabledState", status);
			} else if (type == 1) { // SCSI interface
				port.getScsi();
				System.out.println("SCSI");
			} else {
				System.out.println("Host INTF Unknown");
			}

		} catch (Exception e) {
			repClass.setStringProperty("error", "Error accessing port data");
		}
	}

	/**
	 * Builds a FRU key as vendor.part.serial after stripping VN, PN and SN and trimming each part:
	 * VN abc, PN 12-3 and SN 456 give abc.12-3.456. Empty parts keep their dots, so an empty
	 * vendor and part give ..456. A null argument throws NullPointerException from stripHeader,
	 * and every caller catches it.
	 */
	private String createKey(String vendor, String part, String serialNum) {
		String key = stripHeader(vendor, VENDOR_PREFIX) + "." +
				stripHeader(part, PART_PREFIX) + "." +
				stripHeader(serialNum, SERIAL_PREFIX);
		return key.trim();
	}

	/**
	 * Drops everything up to and including the first space after trimming, then trims again. x y z
	 * becomes y z, and xyz, which has no space, stays xyz.
	 */
	private String stripHeader(String data) {
		data = data.trim();
		String value = "";
		int index = data.indexOf(" ");
		if (index >= 0) {
			value = data.substring(index+1);
		} else {
			value = data;
		}
		return value.trim();
	}

	/**
	 * Keeps the text after the first occurrence of type anywhere in the trimmed data, not only at
	 * its start: PN 375 and Part PN 375 both give 375, and XSN12 with SN gives 12. With no
	 * occurrence, the trimmed data is returned; null data throws NullPointerException.
	 */
	private static String stripHeader(String data, String type) {
		data = data.trim();
		String value = "";
		int index = data.indexOf(type);
		if (index >= 0) {
			value = data.substring(index+type.length());
		} else {
			value = data;
		}
		return value.trim();
	}

	/**
	 * Maps a translated raw status to a status word by exact, case-sensitive comparison. Several
	 * raw values share a result: Optimal, Near Expiration, Replaced and Up all give OK. Any other
	 * string gives Unknown, and null throws inside the caller's try.
	 */
	private String determineStatus(String data) {
		String value = "Unknown";
		if (data.equals("Optimal")) {
			value = "OK";
		} else if (data.equals("Failed")) {
			value = "Error";
	    } else if (data.equals("Removed")) {
	    	value = "Other";
	    } else if (data.equals("Charging")) {
	    	value = "Degraded";
	    } else if (data.equals("Near Expiration")) {
	    	value = "OK";
	    } else if (data.equals("Not in Config")) {
	    	value = "Other";
	    } else if (data.equals("Unknown")) {
	    	value = "Unknown";
	    } else if (data.equals("RPA Parity Error")) {
	    	value = "Error";
	    } else if (data.equals("Bypassed")) {
	    	value = "Stopped";
	    } else if (data.equals("Replaced")) {
	    	value = "OK";
	    } else if (data.equals("Unresponsive")) {
	    	value = "No Contact";
	    } else if (data.equals("OverMaxTemp")) {
	    	value = "Error";
	    } else if (data.equals("OverTemp")) {
	    	value = "Stressed";
	    } else if (data.equals("Degraded")) {
	    	value = "Degraded";
	    } else if (data.equals("Impaired")) {
	    	value = "Degraded";
	    } else if (data.equals("Up")) {
	    	value = "OK";
	    } else if (data.equals("Down")) {
	    	value = "Other";
	    } else if (data.equals("Service")) {
	    	value = "Other";
	    }
		return value;
	}
	
	/**
	 * Maps the same raw status strings to numeric codes returned as text. Unknown and any
	 * unrecognised string give 0. For example, Failed and RPA Parity Error give 6, and Bypassed,
	 * Down and Service give 3.
	 */
	private String determineState(String data) {
		String value = "0";
		if (data.equals("Optimal")) {
			value = "2";
		} else if (data.equals("Failed")) {
			value = "6";
	    } else if (data.equals("Removed")) {
	    	value = "1";
	    } else if (data.equals("Charging")) {
	    	value = "2";
	    } else if (data.equals("Near Expiration")) {
	    	value = "2";
	    } else if (data.equals("Not in Config")) {
	    	value = "1";
	    } else if (data.equals("Unknown")) {
	    	value = "0";
	    } else if (data.equals("RPA Parity Error")) {
	    	value = "6";
	    } else if (data.equals("Bypassed")) {
	    	value = "3";
	    } else if (data.equals("Replaced")) {
	    	value = "2";
	    } else if (data.equals("Unresponsive")) {
	    	value = "1";
	    } else if (data.equals("OverMaxTemp")) {
	    	value = "2";
	    } else if (data.equals("OverTemp")) {
	    	value = "2";
	    } else if (data.equals("Degraded")) {
	    	value = "2";
	    } else if (data.equals("Impaired")) {
	    	value = "2";
	    } else if (data.equals("Up")) {
	    	value = "2";
	    } else if (data.equals("Down")) {
	    	value = "3";
	    } else if (data.equals("Service")) {
	    	value = "3";
	    }
		return value;
	}
	/**
	 * Third mapping of the same raw status strings, this time to availability words: Removed gives
	 * Not Installed, Bypassed gives Quiesced, and Down and Service give Off Line. Each of the
	 * three determine methods falls back to its own default, so a new raw status needs an entry in
	 * all three to map consistently.
	 */
	private String determineAvailability(String data) {
		String value = "Unknown";
		if (data.equals("Optimal")) {
			value = "Running/Full Power";
		} else if (data.equals("Failed")) {
			value = "Warning";
	    } else if (data.equals("Removed")) {
	    	value = "Not Installed";
	    } else if (data.equals("Charging")) {
	    	value = "Degraded";
	    } else if (data.equals("Near Expiration")) {
	    	value = "Running/Full Power";
	    } else if (data.equals("Not in Config")) {
	    	value = "Other";
	    } else if (data.equals("Unknown")) {
	    	value = "Unknown";
	    } else if (data.equals("RPA Parity Error")) {
	    	value = "Warning";
	    } else if (data.equals("Bypassed")) {
	    	value = "Quiesced";
	    } else if (data.equals("Replaced")) {
	    	value = "Running/Full Power";
	    } else if (data.equals("Unresponsive")) {
	    	value = "Unknown";
	    } else if (data.equals("OverMaxTemp")) {
	    	value = "Warning";
	    } else if (data.equals("OverTemp")) {
	    	value = "Warning";
	    } else if (data.equals("Degraded")) {
	    	value = "Warning";
	    } else if (data.equals("Impaired")) {
	    	value = "Warning";
	    } else if (data.equals("Up")) {
	    	value = "Running/Full Power";
	    } else if (data.equals("Down")) {
	    	value = "Off Line";
	    } else if (data.equals("Service")) {
	    	value = "Off Line";
	    }
		return value;
	}
	
	/**
	 * Turns a priority from 0 to 4 into text naming the level and its place on the scale. Any
	 * other value, negatives included, gives Not specified.
	 */
	private static String interpretPriority(int priority) {
		String description;
		switch (priority) {
			case 0: description = "Very high (0 on a scale of 0-4)";
					break;
	
			case 1: description = "High (1 on a scale of 0-4)";
						break;
	
			case 2: description = "Medium (2 on a scale of 0-4)";
						break;
	
			case 3: description = "Low (3 on a scale of 0-4)";
						break;
	
			case 4: description = "Very low (4 on a scale of 0-4)";
						break;
			default: description = "Not specified";
					break;
		}
		return description;
	}
	
	/**
	 * Builds t<tray><component><slot>, for example t85ctrl1 for a controller in tray 85, slot 1.
	 * Tray and slot default to X and Y. A null bundle, a null location or a tray that cannot be
	 * found leaves both defaults, because the exception is swallowed, giving tXctrlY. A null
	 * component becomes unknown.
	 */
	private static String createDeviceID(String component,
			ObjectBundle bundle, Location location) {
		String tray = "X";
		String slot = "Y";
		try {
			if (component == null) {
				component = "unknown";
			}
			if (bundle == null) {
				tray = "X";
				slot = "Y";
			} else if (location == null) {
				slot = "Y";
			} else {
				Tray physicalTray = Utility.findTray(bundle, location
						.getTrayRef());
				tray = "" + physicalTray.getTrayId();
				slot = "" + location.getSlot();
			}
		} catch (Exception e) {
		}
		return "t" + tray
				+ component
				+ slot;
	}
	
	/**
	 * Uses index 10 of ref as the distinguishing byte.
	 */
	private static String createDeviceID(String component,
			ObjectBundle bundle, Location location, byte[] ref) {
		return createDeviceID(component, bundle, location, ref, 10);
	}
	
	/**
	 * Like the three-argument form, but appends :<ref[idx]> to the slot, for example t85drive3:7
	 * when the byte is 7; the byte prints as a signed decimal. For the sensor code the slot is
	 * dropped and the byte follows directly, as t85ts7. The sensor form reads ref[idx] outside the
	 * try, so a ref that is too short throws to the caller.
	 */
	private static String createDeviceID(String component,
			ObjectBundle bundle, Location location, byte[] ref, int idx) {
		String tray = "X";
		String slot = "Y";
		try {
			if (component == null) {
				component = "unknown";
			}
			if (bundle == null) {
				tray = "X";
				slot = "Y";
			} else if (location == null) {
				slot = "Y";
			} else {
				Tray physicalTray = Utility.findTray(bundle, location
						.getTrayRef());
				tray = "" + physicalTray.getTrayId();
				slot = "" + location.getSlot() + ":" + ref[idx];
			}
		} catch (Exception e) {
		}
		String id = "t" + tray
						+ component
						+ slot;
		// Checked after the try, so the sensor form applies even when the tray lookup failed,
		// giving tXts<byte>.
		if (SENSOR_TYPE.equals(component)) {				
			// Override for temperature sensor if no part ref type but can be 
			// used to distiguish
			id = "t" + tray
			+ component
			+ ref[idx];
		}
		return id;
	}
		
	/**
	 * Builds Tray.<tray>.<component>.<slot name>, with the slot name from Translator.getSlotName.
	 * Tray and slot stay -1 when the bundle, the location or the tray lookup is missing, so
	 * getSlotName then receives -1. Drives use the numeric slot instead, giving Tray.85.Drive.3.
	 */
	private static String createName(String component,
			ObjectBundle bundle, Location location) {
		int tray = -1;
		int slot = -1;
		try {
			if (component == null) {
				component = "unknown";
			}
			if (bundle == null) {
				tray = -1;
				slot = -1;
			} else if (location == null) {
				slot = -1;
			} else {
				Tray physicalTray = Utility.findTray(bundle, location
						.getTrayRef());
				tray = physicalTray.getTrayId();
				slot = location.getSlot();
			}
		} catch (Exception e) {
		}
		String name = "Tray." + tray
						+ "." + component
						+ "." + Translator.getSlotName(slot);
		if (DRIVE_NAME.equals(component)) {				
			// Override for disc drive if no part ref type but can be 
			// used to distiguish
			name = "Tray." + tray
			+ "." + component
			+ "." + slot;
		}
		return name;
	}
	
	/**
	 * Uses index 10 of ref, the same byte as createDeviceID's ref overload, so a component's name
	 * and ID carry the same byte.
	 */
	private static String createName(String component,
			ObjectBundle bundle, Location location, byte[] ref) {
		return createName(component, bundle, location, ref, 10);
	}
	
	/**
	 * Appends :<ref[idx]> to the three-argument name. Drives keep the numeric slot before it;
	 * temperature sensors drop the slot, giving Tray.85.TempSensor.7 for byte 7. ref[idx] is read
	 * outside the try in every case, so a ref of idx bytes or fewer throws to the caller.
	 */
	private static String createName(String component,
			ObjectBundle bundle, Location location, byte[] ref, int idx) {
		int tray = -1;
		int slot = -1;
		try {
			if (component == null) {
				component = "unknown";
			}
			if (bundle == null) {
				tray = -1;
				slot = -1;
			} else if (location == null) {
				slot = -1;
			} else {
				Tray physicalTray = Utility.findTray(bundle, location
						.getTrayRef());
				tray = physicalTray.getTrayId();
				slot = location.getSlot();
			}
		} catch (Exception e) {
		}
		String name = "Tray." + tray
						+ "." + component
						+ "." + Translator.getSlotName(slot)
						+ ":" + ref[idx];
		if (DRIVE_NAME.equals(component)) {				
			// Override for disc drive if no part ref type but can be 
			// used to distiguish
			name = "Tray." + tray
			+ "." + component
			+ "." + slot
			+ ":" + ref[idx];
		} else if (SENSOR_NAME.equals(component)) {
			// Override for temperature sensor if no part ref type but can be 
			// used to distiguish
			name = "Tray." + tray
			+ "." + component
			+ "." + ref[idx];
		}
		return name;
	}
	
	
	/**
	 * Search for given controller ref object in the current Tree Collection and 
	 * return the appropriate Tree instance name as a String
	 * 
	 * @param cref		The reference object for the subject controller
	 * @return String value of the object name matching that reference
	 */
	public static String findControllerName(ObjectBundle bundle, ControllerRef cref) {
		return findControllerIdentifier(bundle, cref, NAME_FORMAT);
	}
	
	public static String findControllerDeviceID(ObjectBundle bundle, ControllerRef cref) {
		return findControllerIdentifier(bundle, cref, DEVICE_ID_FORMAT);
	}
	
	/**
	 * Scans the bundle's controllers for one whose ref token equals the target and returns its
	 * createDeviceID or createName result, matching that controller's ctrl node key or name. No
	 * match, or an exception inside the scan, gives cnf. The token is read before the try, so a
	 * null ref throws to the caller.
	 */
	private static String findControllerIdentifier(ObjectBundle bundle, ControllerRef ref, int format) {
		byte[] target = ref.getRefToken();
		String name = "cnf"; // Controller Not Found use default name to be sure it is
		// something that is quite obvious
		try {
			Controller[] controllers = bundle.getController();
			for (int x=0; x<controllers.length; x++) {
				byte[] token = controllers[x].getControllerRef().getRefToken();
				if (Utility.rawCompare(target, token)) {
					if (format==DEVICE_ID_FORMAT) {
						name = createDeviceID(CONTROLLER_TYPE, bundle,
								controllers[x].getPhysicalLocation());
					} else {
						name = createName("Controller", bundle,
							controllers[x].getPhysicalLocation());
					}
					return name;
				}
			}
		} catch (Exception e) {
		}
		return name;
	}

	public static String findEsmName(ObjectBundle bundle, ComponentRef ref) {
		return findEsmIdentifier(bundle, ref, NAME_FORMAT);
	}
	
	public static String findEsmDeviceID(ObjectBundle bundle, ComponentRef ref) {
		return findEsmIdentifier(bundle, ref, DEVICE_ID_FORMAT);
	}
	
	/**
	 * Runs the same scan over the component bundle's ESMs, giving IDs like t85iom1 and names
	 * Tray.<tray>.IOM.<slot name>, or cnf when none matches.
	 */
	private static String findEsmIdentifier(ObjectBundle bundle, ComponentRef ref, int format) {
		byte[] target = ref.getRefToken();
		String name = "cnf"; // Not found, use a default name that is
		// quite obvious
		try {
			Esm[] esms = bundle.getComponentBundle().getEsm();
			for (int x=0; x<esms.length; x++) {
				byte[] token = esms[x].getEsmRef().getRefToken();
				if (Utility.rawCompare(target, token)) {
					if (format==DEVICE_ID_FORMAT) {
						name = createDeviceID(ESM_TYPE, bundle,
								esms[x].getPhysicalLocation());
					} else {
						name = createName("IOM", bundle,
							esms[x].getPhysicalLocation());
					}
					return name;
				}
			}
		} catch (Exception e) {
		}
		return name;
	}
	
	/**
	 * Search for given volume group ref object in the current Tree Collection and 
	 * return the appropriate Tree instance name as a String
	 * 
	 * @param ref		The reference object for the subject volume group
	 * @return String value of the object name matching that reference
	 */
	private String findPoolName(ObjectBundle bundle, VolumeGroupRef ref) {
		return findPoolIdentifier(bundle, ref, NAME_FORMAT);
	}

	private String findPoolDeviceID(ObjectBundle bundle, VolumeGroupRef ref) {
		return findPoolIdentifier(bundle, ref, DEVICE_ID_FORMAT);
	}
	
	/**
	 * Resolves a volume group ref to its WWN string or to vdisk.<sequence number>, the values
	 * createStoragePool uses as the vdisk node's key and _ElementName; gives cnf when not found.
	 */
	private String findPoolIdentifier(ObjectBundle bundle, VolumeGroupRef ref, int format) {
		byte[] target = ref.getRefToken();
		String name = "cnf"; // Not found, use a default name that is
		// quite obvious
		try {
			VolumeGroup[] pools = bundle.getVolumeGroup();
			for (int x=0; x<pools.length; x++) {
				byte[] token = pools[x].getVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(target, token)) {
					if (format==DEVICE_ID_FORMAT) {
						name = Utility.wwnString(pools[x].getWorldWideName());
					} else {
						name = new StringBuffer().append("vdisk.")
							.append(pools[x].getSequenceNum()).toString();
					}
					return name;
				}
			}
		} catch (Exception e) {
		}
		return name;
	}

	public static String findSfpName(String parentID, ComponentRef ref) {
		return findSfpIdentifier(parentID, ref, NAME_FORMAT);
	}
	
	public static String findSfpDeviceID(String parentID, ComponentRef ref) {
		return findSfpIdentifier(parentID, ref, DEVICE_ID_FORMAT);
	}
	/**
	 * Builds an SFP identifier from the parent string and the byte at index 10 of the SFP ref
	 * token: <parent>:sfp.<byte> for IDs and <parent>.SFP.<byte> for names. A null ref, or a token
	 * of 10 bytes or fewer, leaves sfp.unknown.
	 */
	private static String findSfpIdentifier(String parent, ComponentRef sfpRef, int format) {
		String name = "sfp.unknown";
		try {
			byte[] token = sfpRef.getRefToken();
			if (format==DEVICE_ID_FORMAT) {				
				name = new StringBuffer().append(parent).append(":sfp.")
					.append(token[10]).toString();
			} else {				
				name = new StringBuffer().append(parent).append(".SFP.")
					.append(token[10]).toString();
			}
		} catch (Exception e) {
		}
		return name;
	}	
}
