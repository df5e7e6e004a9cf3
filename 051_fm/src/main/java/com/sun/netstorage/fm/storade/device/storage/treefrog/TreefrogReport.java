/*
 * Builds an inventory and health report for a storage array from one ObjectBundle snapshot fetched
 * through a SYMbol client. Each controller, port, drive, volume group, volume, tray, IOM, SFP,
 * fan, power supply, temperature sensor and battery becomes a sub-instance of a root "system"
 * ReportClass. generateReport opens the connection with retries and checks that the snapshot holds
 * the minimum set of objects. It then hands control to buildReport, which must create controllers
 * before closing the client, because only controller processing makes live calls. Each element is
 * keyed by an ID that createDeviceID or createName builds from tray id and slot, and most physical
 * parts also get a separate "fru" instance keyed by vendor, part and serial. Translated status
 * strings are mapped to status, enabled-state and availability values by three parallel lookup
 * chains.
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
import java.text.NumberFormat;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Implements ReportGenerator through generateReport. The other methods fill in or look up parts of
 * the report, and nothing is kept between calls because the class has only static constants.
 */
public class TreefrogReport implements ReportGenerator {
	
	/**
	 * Binary size units used to scale byte counts. GB still fits in an int (1073741824), while TB
	 * is a double because 1024^4 does not fit in an int.
	 */
	private static final int MB = 1024*1024;
	private static final int GB = 1024*1024*1024;
	private static final double TB = Math.pow(1024.0,4.0);
	
	/**
	 * Selectors for createInternalPort that choose which read-link-status result array it scans
	 * and how it reads each entry's device token.
	 */
	private static final int CONTROLLER = 1;
	private static final int DRIVE = 2;
	private static final int ESM = 3;
	
	/**
	 * Values for the connection status tracked by generateReport; any value other than
	 * GOOD_CONNECTION becomes the error text of the returned error report.
	 */
	private static final String NO_CONTACT = "No contact";
	private static final String MISSING_DATA = "Missing data";
	private static final String GOOD_CONNECTION = "Connected";

	/**
	 * Component words used in names and device IDs. createName and createDeviceID compare against
	 * DRIVE_NAME, SENSOR_NAME and SENSOR_TYPE to pick a different layout for drives and
	 * temperature sensors.
	 */
	private static final String DRIVE_NAME = "Drive";
	private static final String DRIVE_TYPE = "drive";
	private static final String SENSOR_NAME = "TempSensor";
	private static final String SENSOR_TYPE = "ts";
	private static final String CONTROLLER_TYPE = "ctrl";
	private static final String ESM_TYPE = "iom";
	private static final String IOM_TYPE = "iom";
	
	/**
	 * Switch for the find*Identifier lookups that chooses between the device-ID form and the
	 * display-name form of an identifier.
	 */
	private static final int DEVICE_ID_FORMAT = 1;
	private static final int NAME_FORMAT = 2;
	
	/**
	 * Prefixes that stripHeader(data, type) removes from asset strings such as "SN 1234"; a prefix
	 * is only recognised when a space follows it.
	 */
	private static final String VENDOR_PREFIX = "VN";
	private static final String PART_PREFIX = "PN";
	private static final String SERIAL_PREFIX = "SN";
	private static final String TYPE_PREFIX = "FT";

	/**
	 * Substrings searched for in an IOM's FRU type string by createESM to classify the module.
	 */
	private static final String SBOD_IOM_TYPE = "SBOD";
	private static final String SATA_IOM_TYPE = "SATA";

	/**
	 * Number of retries after the first attempt, so generateReport makes up to three connection
	 * attempts in total.
	 */
	private static final int MAX_RETRIES = 2;
	/**
	 * Attempts continue until one yields a client, an object bundle, a component bundle and all
	 * required objects. Every failing attempt that opened a client closes it, and connectionStatus
	 * keeps only the outcome of the last attempt. On success the loop breaks with the client still
	 * open, because buildReport needs it for the controller checks and closes it itself. Any
	 * exception, including one from buildReport, closes the client and produces an error report
	 * holding the exception text.
	 */
	public ReportClass generateReport(Properties props, String content){
		SYMbolAPIClientV1 client = null;
		ObjectBundle objectBundle = null;
		ComponentBundle components = null;
		try {
			String connectionStatus = GOOD_CONNECTION;

			// i runs from 0 to MAX_RETRIES inclusive, so with MAX_RETRIES = 2 the attempts are 0,
			// 1 and 2, and no delay separates them.
			for (int i = 0; i <= MAX_RETRIES; i++) {
				// A null client counts as no contact; that branch has nothing to close.
				client = SYMbolConnection.getOpenConnection(props);
				if (client != null) {
					objectBundle = SYMbolConnection.getObjectBundle(client);
					if (objectBundle == null) {
						SYMbolConnection.closeClient(client);
						connectionStatus = MISSING_DATA;
					} else {
						components = objectBundle.getComponentBundle();
						if (components == null) {
							SYMbolConnection.closeClient(client);
							connectionStatus = MISSING_DATA;
						} else {
							// If any required array is empty, the attempt is treated like a
							// missing bundle: the client is closed and the next attempt starts
							// from a fresh connection.
							if (hasRequiredObjects(objectBundle, components)) {
								connectionStatus = GOOD_CONNECTION;
								break; // success!!!
							} else {
								SYMbolConnection.closeClient(client);
								connectionStatus = MISSING_DATA;
							}					
						}
					}
				} else {
					connectionStatus = NO_CONTACT;
				}				
			}

			// Reached only when every attempt failed. For example, no contact on the first two
			// tries and an empty drive list on the third reports MISSING_DATA, the status of the
			// last attempt.
			if (!connectionStatus.equals(GOOD_CONNECTION)) {
				return generateErrorReport(props, connectionStatus);
			}
	
			// At this point we should have a client and an objectbundle
			ReportClass system = buildReport(client, objectBundle, components, props);
			return system;
		}
		catch (Exception e){
			// client can be null here if getOpenConnection threw on the first attempt. It may also
			// already have been closed by buildReport before the exception.
			SYMbolConnection.closeClient(client);
			return generateErrorReport(props, e);
		}
	}
	
	/**
	 * Builds the root "system" instance and its children in a fixed order. Controllers and their
	 * host ports come first while the client is still open, since createController uses the client
	 * to test each controller's ethernet status. The client is closed right after that, and all
	 * later steps read only the in-memory bundles. Each create* method catches exceptions from its
	 * own body and records an error, so one bad element does not stop the report; failures reading
	 * the top-level arrays here still propagate to generateReport.
	 */
	private ReportClass buildReport(SYMbolAPIClientV1 client, ObjectBundle objectBundle, ComponentBundle components, Properties props) throws Exception {
		// Root instance; every component instance is created through newSubInstance on it or, for
		// loop ports, on a controller instance.
		ReportClass system = new ReportClass("system");
		
		// Create the system
		createSystem(system, objectBundle, props);

		// Create the controllers and their drive side ports
		Controller[] controllers = objectBundle.getController();
		for (int x = 0; x < controllers.length; x++) {
			// Create the controller
			createController(system, controllers[x], objectBundle, client);
			// Create the host side ports
			IOInterfaceTypeData[] hostPorts = controllers[x].getHostInterfaces();
			for (int port = 0; port < hostPorts.length; port++) {
				// Host ports are created as siblings of the controller under the system instance,
				// while drive-side loop ports become children of the controller instance inside
				// createController.
				createPort(system, hostPorts[port], objectBundle, controllers[x], port);
			}
		}
		// Done with symbol calls
		SYMbolConnection.closeClient(client);
		
		// Create the drives
		Drive[] drives = objectBundle.getDrive();
		for (int x = 0; x < drives.length; x++) {
			createDrive(system, drives[x], objectBundle);
		}

		// Create the storage pools
		VolumeGroup[] groups = objectBundle.getVolumeGroup();
		for (int x = 0; x < groups.length; x++) {
			createStoragePool(system, groups[x], objectBundle);
		}
		
		// Create the volumes
		Volume[] volumes = objectBundle.getVolume();
		for (int x = 0; x < volumes.length; x++) {
			createVolume(system, volumes[x], objectBundle);
		}				
		
		// Create the virtual midplanes
		Tray[] trays = objectBundle.getTray();
		for (int x = 0; x < trays.length; x++) {
			// x is passed in as the tray's position in the array, but the midplane's name and ID
			// come from the tray id read from the tray itself.
			createMidplane(system, trays[x], x, objectBundle);
		}
		
		// Create the ESMs
		Esm[] esms = components.getEsm();
		for (int x = 0; x < esms.length; x++) {
			createESM(system, esms[x], objectBundle);
		}
		
		// Create the SFPs
		Sfp[] sfps = components.getSfp();
		for (int x = 0; x < sfps.length; x++) {
			createSFP(system, sfps[x], objectBundle);
		}
		
		// Create the fans
		Fan[] fans = components.getFan();
		for (int x = 0; x < fans.length; x++) {
			createFan(system, fans[x], objectBundle);
		}
		
		// Create the power supplies
		PowerSupply[] power = components.getPowerSupply();
		for (int x = 0; x < power.length; x++) {
			createPowerSupply(system, power[x], objectBundle);
		}
		
		// Create the temperature sensors
		ThermalSensor[] ts = components.getThermalSensor();
		for (int x = 0; x < ts.length; x++) {
			createTempSensor(system, ts[x], objectBundle);
		}

		return system;
	}
	
	/**
	 * Error report for a connection failure: a root named "rc" whose only property is "error",
	 * holding the status text such as "No contact".
	 */
	private ReportClass generateErrorReport(Properties props, String errorID){
		ReportClass rc = new ReportClass("rc");
        rc.setProperty("error", errorID);
		return rc;
	}
	
	/**
	 * Error report for an exception. "error" holds e.toString(), and "trace" holds the same text
	 * prefixed with "Unable to create report due to". The trace is read without a flush, which
	 * works because a PrintWriter built on a Writer writes straight through to the StringWriter.
	 */
	private ReportClass generateErrorReport(Properties props, Exception e){
		ReportClass rc = new ReportClass("rc");
        rc.setProperty("error", e.toString());
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        try {
			out.write("Unable to create report due to "+e.toString());
        }
        catch (Exception ignore) {
        }
        rc.setProperty("trace",sw.toString());
		return rc;
	}
	
	/**
	 * Returns true only when the bundles hold at least one controller, drive, tray, fan and power
	 * supply; ESMs, SFPs, batteries, volumes and volume groups may be empty. A null array from
	 * either bundle throws NullPointerException, which generateReport's catch turns into an error
	 * report.
	 */
	private boolean hasRequiredObjects(ObjectBundle obundle, ComponentBundle cbundle) {
		boolean rval = true;

		Controller[] controllers = obundle.getController();
		Drive[] drives = obundle.getDrive();
		Tray[] trays = obundle.getTray();
		Fan[] fans = cbundle.getFan();
		PowerSupply[] power = cbundle.getPowerSupply();
		
		if (
			(controllers.length == 0) ||
			(drives.length == 0) ||
			(trays.length == 0) ||
			(fans.length == 0) ||
			(power.length == 0)) {
			
			rval = false;
		}
		
		return rval;
	}


	
	
	/**
	 * Fills the root instance with array-wide identity data and element counts, then records the
	 * array label in props. One catch covers the whole body. A failure anywhere, such as a first
	 * controller with no network interfaces, keeps the properties already set, adds a "system"
	 * error property and skips every later step, including saving the name.
	 */
	private void createSystem(ReportClass system, ObjectBundle bundle, Properties props) {
		try {
			StorageArray stArray = bundle.getSa();
			SAData array = bundle.getSa().getSaData();
			byte[] wwn = array.getSaId().getWorldWideName();
			byte[] firmware = array.getFwVersion();
			String nvsram = array.getNvsramVersion();
			boolean needsAttention = array.getNeedsAttention();
			String arrayName = Utility.userLabelString(array.getStorageArrayLabel());
			
			
			
			//Set the array data
			system.setKey(Utility.wwnString(wwn));
			system.setStringProperty("_Name", arrayName);

		    system.setStringProperty("_Dedicated", "Storage");
		    system.setStringProperty("_NameFormat", "Other");
		    system.setStringProperty("_PrimaryOwnerName", "");
		    system.setStringProperty("_PrimaryOwnerContact", "");
		    system.setStringProperty("_Roles", "Unknown");
		    // The identifying number is a tray serial number, not a value from the array data;
		    // getSerialNumber chooses the tray.
		    system.setStringProperty("_IdentifyingNumber", getSerialNumber(bundle));
		    // The vendor is a fixed literal, not a value read from the array.
		    system.setStringProperty("_Vendor", "Sun Microsystems");    
		
		    // The firmware version arrives as bytes and is rendered by
		    // Utility.bytesToDecimalString.
		    system.setStringProperty("_Version", Utility.bytesToDecimalString(firmware));
		    system.setStringProperty("_SKUNumber", "");
		    system.setStringProperty("_SysBootDelay", "");
			
			system.setStringProperty("nvsram", nvsram);
			system.setStringProperty("needsAttention", needsAttention+"");
			
	        
			// IP address is derived from the first ethernet interface
			// Ethernet interface 0 of the first controller
			Controller[] controllers = bundle.getController();
			NetInterfaceTypeData[] net = controllers[0].getNetInterfaces();
			EthernetInterface enet = net[0].getEthernet();
			int ip = enet.getIp();
			system.setStringProperty("_IPAddress", Utility.convertIpAddr(ip));
			system.setStringProperty("_MacAddress", Utility.bytesToString(enet.getMacAddr()));
	        
	        // The id for the feature enable command
	        system.setStringProperty("featureEnableId", Utility.bytesArrayString(stArray.getSafeId().getWorldWideName()));			

			System.out.println("About to write the extra data in system");
	        // special data
	        ComponentBundle components = bundle.getComponentBundle();
	        System.out.println("We have the component bundle");
	        
	        // Counts are taken straight from the bundles, so they include elements the create*
	        // methods later skip, such as drives whose tray cannot be found.
	        system.setStringProperty("symbolcontrollercount", "" + bundle.getController().length);
	        system.setStringProperty("symboltraycount", "" + bundle.getTray().length);
	        system.setStringProperty("symboldrivecount", "" + bundle.getDrive().length);
	        system.setStringProperty("symbolpowercount", "" + components.getPowerSupply().length);
	        system.setStringProperty("symbolfancount", "" + components.getFan().length);
	        system.setStringProperty("symboliomcount", "" + components.getEsm().length);
	        system.setStringProperty("symbolsfpcount", "" + components.getSfp().length);
	        System.out.println("Done with extra counters");
	
	        // Save the name if it has changed since the last access
	        String storedName = props.getProperty("name");
	        if ((arrayName != null) && (!arrayName.equals(""))) {
		        if (storedName != null) {
	    	    	if (!arrayName.equals(storedName)) {
	        	    	props.setProperty("name", arrayName);
	        		}	
		        } else {
	    	    	props.setProperty("name", arrayName);
	   	   		}
	   	   	}
	        
		}
		catch (Exception e){
			e.printStackTrace();
			system.setStringProperty("system", "Error creating the system");
		}
		
	}

	/**
	 * Uses the first tray that has controller slots, or tray 0 when no tray has any, and strips an
	 * "SN " prefix from its serial number. A null bundle skips the lookup, and an empty tray list
	 * makes trays[0] throw; both cases return an empty string. Blanks at either end are trimmed
	 * before returning.
	 */
	private String getSerialNumber(ObjectBundle bundle) {
		String serialNumber = "";
		
		try {
			if (bundle != null) {
				Tray[] trays = bundle.getTray();
				int x;
				for (x = 0; x < trays.length; x++) {
					if (trays[x].getNumControllerSlots() > 0) break;
				}
				// The loop leaves x equal to trays.length only when no tray has controller slots.
				if (x >= trays.length) {
					x = 0;
				}
				serialNumber = stripHeader(trays[x].getSerialNumber(), SERIAL_PREFIX);
			}
		}
		catch (Exception ignore) {
			// TODO: Flag error
		}
		return serialNumber.trim();
	}
	
	/**
	 * Adds one "ctrl" instance keyed by tray and slot. It also creates a FRU instance, the
	 * controller's drive-side loop ports as children, and one battery instance as a sibling under
	 * system. Ethernet properties use fixed names, so with several interfaces each iteration
	 * overwrites the previous one and the last interface's values remain. The client is used only
	 * for the ethernet status check, which is why buildReport calls this before closing it.
	 */
	private void createController(ReportClass system, Controller controller, ObjectBundle bundle, SYMbolAPIClientV1 client) {
		ReportClass repClass = system.newSubInstance(CONTROLLER_TYPE);
		try {
			Location location = controller.getPhysicalLocation();
			// For a tray with id 85 and slot 1 this gives a device ID of "t85ctrl1" and a name of
			// "Tray.85.Controller." followed by the slot name from Translator.getSlotName.
			String name = createName("Controller", bundle, location);
			String deviceID = createDeviceID(CONTROLLER_TYPE, bundle, location);

			repClass.setKey(deviceID);
	        repClass.setStringProperty("_DeviceID", deviceID);    
			repClass.setStringProperty("_Caption", "RaidController");
			repClass.setStringProperty("_ElementName", name);
	        repClass.setStringProperty("_Name", name);
			repClass.setStringProperty("_FirmwareVersion", ""+controller.getAppVersion());

	        repClass.setStringProperty("active", ""+controller.getActive());
	        repClass.setStringProperty("cacheSize", ""+controller.getCacheMemorySize()+" MB");
	        repClass.setStringProperty("cpuMemorySize", ""+controller.getProcessorMemorySize()+" MB");

	        repClass.setStringProperty("_Description", "RAID Controller");
	        
	        // The description defaults to a generic text and is replaced only for the two board
	        // IDs matched below, compared after trimming; any other ID keeps the default. A null
	        // board ID skips the checks and is passed on as null for the boardID property.
	        String boardID = controller.getBoardID();
	        if (boardID != null) {
	        	boardID = boardID.trim();
		        if (boardID.equals("2882")) {
			        repClass.setStringProperty("_Description", "FC RAID Controller");		        	
		        }
		        else if (boardID.equals("2822")) {
			        repClass.setStringProperty("_Description", "SATA RAID Controller");		        	
		        }
	        }		        
	        repClass.setStringProperty("boardID", boardID);

	        // The translated status string drives all four status properties through the
	        // determine* helpers. For example, "Optimal" gives OK, "2" and "Running/Full Power".
	        String status = Translator.translateControllerStatus(controller.getStatus().getValue());
	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);

			// Ethernet interfaces
			NetInterfaceTypeData[] net = controller.getNetInterfaces();
			for (int x = 0; x < net.length; x++) {
				EthernetInterface enet = net[x].getEthernet();  
    			repClass.setStringProperty("ethernetAlias", enet.getAlias());  
        		repClass.setStringProperty("ethernetChannel", ""+enet.getChannel());  	
        		
        		int gwip = enet.getGatewayIp();
        		repClass.setStringProperty("ethernetGatewayIp", Utility.convertIpAddr(gwip));  	
        		repClass.setStringProperty("ethernetInterfaceName", enet.getInterfaceName());  	
        		int ip = enet.getIp();
        		String ipNum = Utility.convertIpAddr(ip); 
        		repClass.setStringProperty("ethernetIP", ipNum);

        		repClass.setStringProperty("ethernetRloginEnabled", ""+enet.getRloginEnabled());
        		repClass.setStringProperty("ethernetSpeed", ""+enet.getSpeed()+"Mbit/sec ");
            	repClass.setStringProperty("ethernetSubnetMask", Utility.convertIpAddr(enet.getSubnetMask()));
            	repClass.setStringProperty("ethernetBootpUsed", ""+enet.getBootpUsed());
            	repClass.setStringProperty("ethernetMACAddress", Utility.bytesToString(enet.getMacAddr()));

            	// Status is Up when the report's own client is connected to this controller.
            	// Otherwise it is Up when the controller's IP answers
            	// SYMbolConnection.serverIsResponding. The second check runs only when the first
            	// fails.
            	String enetStatus = "Down";
            	// Do the two up conditions
            	if (SYMbolConnection.matchController(client, controller.getControllerRef())) {
            		enetStatus = "Up";
            	}
            	else if (SYMbolConnection.serverIsResponding(ipNum)) {
            		enetStatus = "Up";
            	}
        		repClass.setStringProperty("ethernetStatus", enetStatus);
			}
	        
	        // FRU data
	        if (controller.getStatus().getValue() != 3) {
		        String key = createKey(controller.getManufacturer(), controller.getBoardID(), controller.getSerialNumber().trim());
		        repClass.setStringProperty("_Realized", key);
	
		        ReportClass fru = system.newSubInstance("fru");
	
		        fru.setKey(key);
		        fru.setStringProperty("_Name", key);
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
	        }
	        
			// Children -- Loop port
	        IOInterfaceTypeData[] driveSidePorts = controller.getDriveInterfaces();
	        // Loop ports become children of the controller instance, not of system, and their IDs
	        // extend the controller's device ID.
	        if (driveSidePorts != null) {
		        createControllerDriveSidePorts(repClass, deviceID, name, driveSidePorts);
	        }
	        
	        // Battery
			ComponentBundle components = bundle.getComponentBundle();
			ControllerRef cref = controller.getControllerRef();
			Battery[] batteries = components.getBattery();
			boolean batteryFound = false;
			for (int x = 0; x < batteries.length; x++) { 
				ControllerRef pref = batteries[x].getBatteryTypeData().getParentController();
				if (Utility.rawCompare(cref.getRefToken(), pref.getRefToken())) {
					batteryFound = true;
					createBattery(system, batteries[x], bundle);
					break;
				}
			}
			if (!batteryFound) {
				createDefaultBattery(system, deviceID, name);
			}
			
		}
		catch (Exception e){
			repClass.setStringProperty("error", "Error accessing controller data");
		}
	}
	
	/**
	 * Creates one "fcport" child per drive-side fibre interface, keyed by the parent ID plus "lp"
	 * and the channel. For example, parent "t85ctrl1" and channel 2 give "t85ctrl1lp2", named with
	 * the controller name plus ".LoopPort.2". One try wraps the whole loop, so an exception on one
	 * port stops all remaining ports and records no error. Two interfaces on the same channel
	 * would get the same key.
	 */
	private void createControllerDriveSidePorts(ReportClass parent, String parentID, String parentName, IOInterfaceTypeData[] driveSidePorts) {
		try {
			for (int i = 0; i < driveSidePorts.length; i++) {
				FibreInterface fibre = driveSidePorts[i].getFibre();
	
				ReportClass repClass = parent.newSubInstance("fcport");
				int channel = fibre.getChannel();
				
				String portID = "lp"+channel;
				String portName = ".LoopPort."+channel;
				
		        repClass.setKey(parentID+portID);
		        repClass.setStringProperty("_DeviceID", parentID+portID);
		        repClass.setStringProperty("_Caption", "FibrePort");
		        repClass.setStringProperty("_Description", "Driveside (Internal Loop) Fibre Port");
		        repClass.setStringProperty("_ElementName", parentName+portName);
		        repClass.setStringProperty("_Name", parentName+portName);
		        
				repClass.setStringProperty("channel", ""+channel);
				repClass.setStringProperty("wwn", Utility.wwnString(fibre.getPortName()));
	
		        String status = Translator.translateLinkStatus(fibre.getLinkStatus().getValue());
		        repClass.setStringProperty("_RawStatus", status);    	        	
		        repClass.setStringProperty("_Status", determineStatus(status));
		        repClass.setStringProperty("_EnabledState", determineState(status));
		        repClass.setStringProperty("_Availability", determineAvailability(status));
			}
		}
		catch (Exception ignore) {
			// TODO: Flag error
		}
	}
	

	/**
	 * Creates "fcport" children for the read-link-status entries that belong to the device whose
	 * ref token equals ref. type picks which RLS array to scan and how to read each entry's device
	 * token; any other type returns without output. Ports are numbered in the order they match,
	 * starting at 1, not by channel, and each port receives the error counters from its entry's
	 * RLSCount.
	 */
	private void createInternalPort(ReportClass parent, String parentID, String parentName, byte[] ref, RLSResults rlsResults, int type) {
		
		RLSData[] rlsData = null;
		
		switch(type) {
			case CONTROLLER:
				rlsData = rlsResults.getControllers();
				break;
			case DRIVE:
				rlsData = rlsResults.getDrives();
				break;
			case ESM:
				rlsData = rlsResults.getEsms();
				break;
			default:
				return;
		}

		// index advances only after a port is fully written, so a failed entry does not use up a
		// number. For example, matches at positions 0 and 4 of rlsData become lp1 and lp2.
		int index = 1;
		
		for (int x = 0; x < rlsData.length; x++) {
			byte[] refToken = null;
			
			if (type == CONTROLLER) {
				refToken = rlsData[x].getDevice().getController().getRefToken();
			}
			else if (type == ESM) {
				refToken = rlsData[x].getDevice().getEsm().getRefToken();
			}
			else if (type == DRIVE) {
				refToken = rlsData[x].getDevice().getDrive().getRefToken();
			}
			
			if (Utility.rawCompare(ref, refToken)) {
				try {
					ReportClass repClass = parent.newSubInstance("fcport");

					String portID = "lp"+index;
					String portName = ".LoopPort."+index;
			        repClass.setKey(parentID+portID);
			        repClass.setStringProperty("_DeviceID", parentID+portID);
			        repClass.setStringProperty("_Caption", "FibrePort");
			        repClass.setStringProperty("_Description", "Internal Loop Fibre Port");
			        
			        repClass.setStringProperty("_ElementName", parentName+portName);
			        repClass.setStringProperty("_Name", parentName+portName);

			        int channel = rlsData[x].getChannel();
					repClass.setStringProperty("channel", ""+channel);
			        
					RLSCount count = rlsData[x].getRlsCount();
					repClass.setStringProperty("_CRCErrors", ""+count.getInvalidCRCCount());
					repClass.setStringProperty("_InvalidTransmissionWords", ""+count.getInvalidXmitWord());
					repClass.setStringProperty("_LinkFailures", ""+count.getLinkFailureCount());
					repClass.setStringProperty("_LossOfSignalCounter", ""+count.getLossOfSignalCount());
					repClass.setStringProperty("_LossOfSyncCounter", ""+count.getLossOfSyncCount());
					repClass.setStringProperty("_PrimitiveSequenceProtocolErrCount", ""+count.getPrimSeqProtocolErr());
					index++;
				}
				catch (Exception ignore) {
					
				}
			}
		}		
	}
	
	/**
	 * Adds a "disk" instance for each drive whose tray is found in the bundle; a drive without a
	 * tray gets no instance. The device ID uses the word "drive" and the raw slot number, such as
	 * "t85drive5", which matches the disk keys createStoragePool lists in diskSet. FRU data comes
	 * from vendor, product ID and serial with their prefixes stripped.
	 */
	private void createDrive(ReportClass system, Drive drive, ObjectBundle bundle) {
		ReportClass repClass = null;
		try {
			Location location = drive.getPhysicalLocation();
			// Skip drives whose tray cannot be found
			Tray tray = Utility.findTray(bundle, location.getTrayRef());
			// Returning before newSubInstance leaves no trace of the drive in the report, which is
			// also why the catch below checks repClass for null.
			if (tray == null) return;

			repClass = system.newSubInstance("disk");

			String name = createName(DRIVE_NAME, bundle, location);
			String deviceID = createDeviceID(DRIVE_TYPE, bundle, location);
			String driveType = Translator.translatePhysicalDriveType(drive.getPhyDriveType());
			
			repClass.setKey(deviceID);				
			repClass.setStringProperty("_DeviceID", deviceID);	
			repClass.setStringProperty("_Caption", "DiskDrive");	
			repClass.setStringProperty("_Description", driveType + " Disk Drive");
			repClass.setStringProperty("_ElementName", name);
	        repClass.setStringProperty("_Name", name);

	        String status = Translator.translateDriveStatus(drive.getStatus().getValue());
    		repClass.setStringProperty("_RawStatus", status);  	
        	repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
        	repClass.setStringProperty("_OtherEnabledState", status);

        	repClass.setStringProperty("firmware", drive.getSoftwareVersion());  
			repClass.setStringProperty("blockSize", ""+drive.getBlkSize()+ " bytes");  
			repClass.setStringProperty("driveType", driveType);  
			repClass.setStringProperty("statusCause", Translator.translateDriveStatusCause(drive.getCause().getValue()));
			repClass.setStringProperty("available", ""+drive.getAvailable());  
			repClass.setStringProperty("offline", ""+drive.getOffline());  
			repClass.setStringProperty("pfa", ""+drive.getPfa());  
			repClass.setStringProperty("speed", Translator.translateSpeed(drive.getCurrentSpeed().getValue()));    			
    		repClass.setStringProperty("maxSpeed", Translator.translateSpeed(drive.getMaxSpeed().getValue()));    			
    		// Both capacities are shown in whole GB, MB or bytes by normalizeCapacity, so
    		// fractions are truncated.
    		long rawCapacity = drive.getRawCapacity(); 
    		repClass.setStringProperty("rawCapacity", normalizeCapacity(rawCapacity));    		// raw
			long usableCapacity = drive.getUsableCapacity(); 
			repClass.setStringProperty("_Capacity", normalizeCapacity(usableCapacity));      	// usable
			
			repClass.setStringProperty("hasDegradedChannel", ""+drive.getHasDegradedChannel());  
			
			// Degraded channels become a comma-separated list of quoted numbers: channels 1 and 2
			// give "1", "2" with the quotes included, and an empty array gives N/A.
			StringBuffer clist = new StringBuffer(); 
			int[] channels = drive.getDegradedChannels();
			for (int x = 0; x < channels.length; x++) {
				if (clist.length() > 0) clist.append(", ");
				clist.append("\""+channels[x] + "\"");
			}
			if (clist.length() == 0) clist.append("N/A");
			repClass.setStringProperty("degradedChannels", clist.toString()); 
			repClass.setStringProperty("hotSpare", ""+drive.getHotSpare());
			repClass.setStringProperty("invalidDriveData", ""+drive.getInvalidDriveData());
			repClass.setStringProperty("nonRedundantAccess", ""+drive.getNonRedundantAccess());
			repClass.setStringProperty("uncertified", ""+drive.getUncertified());
			repClass.setStringProperty("wwn", Utility.wwnString(drive.getWorldWideName()));
	        
	        // A non-negative volume group index means the drive belongs to a group. Its name,
	        // vdisk.<sequence>, is looked up by the current group ref, and a failed lookup yields
	        // cnf.
	        int vdiskIdx = drive.getVolumeGroupIndex();
	        if (vdiskIdx > -1) {
	        	repClass.setStringProperty("vdiskAssignment", findPoolName(bundle, drive.getCurrentVolumeGroupRef()));
	        }
	        else {
	        	repClass.setStringProperty("vdiskAssignment", "Unassigned");
	        }

			// FRU data
		    if ((drive.getStatus().getValue() != 6) &&
		    	(drive.getStatus().getValue() != 4)) {
			
		    	String manufacturer = stripHeader(drive.getManufacturer(), VENDOR_PREFIX);
		    	String model = stripHeader(drive.getProductID(), PART_PREFIX);
		    	String serialNumber = stripHeader(drive.getSerialNumber(), SERIAL_PREFIX);
		    	
		    	// For this drive type a three-part product ID carries vendor and model
		    	if (drive.getPhyDriveType().getValue() == 3) {
		    		if (model != null) {
                		StringTokenizer tokens = new StringTokenizer(model);
                		if (tokens.countTokens() == 3) {
                			manufacturer = tokens.nextToken();
                			model = tokens.nextToken();
                		}		    			
		    		}
		    	}		    		
			
		    	// The key is vendor.model.serial after prefix stripping, such as "AA.BB.123";
		    	// _Realized links the disk to its FRU through it.
		    	String key = createKey(manufacturer, model, serialNumber);	        	
				repClass.setStringProperty("_Realized", key);
				
				ReportClass fru = system.newSubInstance("fru");
	
				fru.setKey(key);
		        fru.setStringProperty("_Name", key);
		        fru.setStringProperty("_Type", "Disk");
		        fru.setStringProperty("_Model", model);
		        fru.setStringProperty("_Firmware", drive.getSoftwareVersion());
		        fru.setStringProperty("_Vendor", manufacturer);
		        fru.setStringProperty("_SerialNumber", serialNumber);
		        fru.setStringProperty("_FruNumber", serialNumber);
		        
		        fru.setStringProperty("IdentifyingNumber", serialNumber);
		        fru.setStringProperty("ManufactureDate", Utility.convertDate(drive.getManufacturerDate()));
		        
		        fru.setStringProperty("CanBeFRUed", "true");
		        fru.setStringProperty("CustomerReplaceable", "true");
		            	
	        }
		}
		catch (Exception e){
			if (repClass != null) {
				repClass.setStringProperty("error", "Error accessing drive data");
			}
		}
	}
	
	/**
	 * Adds one "midplane" instance per tray, named from the tray id: id 85 gives
	 * "Tray.85.Midplane" and "t85mpn". The description depends on whether the tray has controller
	 * slots. Status is Optimal unless any of the six tray fault flags is set, which makes it
	 * Failed. Empty part and serial numbers override both with Removed, and a removed midplane
	 * gets no FRU.
	 */
	private void createMidplane(ReportClass system, Tray tray, int index, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("midplane");

		try {
			String name = "Tray."+tray.getTrayId()+".Midplane";
			String deviceID = "t"+tray.getTrayId()+"mpn";
			
			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);	
			repClass.setStringProperty("_Caption", "Midplane");	
			repClass.setStringProperty("_ElementName", name);
	        repClass.setStringProperty("_Name", name);
			
			if (tray.getNumControllerSlots() > 0) {
				repClass.setStringProperty("_Description", "Common RAID Module midplane");
			}
			else {
				repClass.setStringProperty("_Description", "Common Expansion Module midplane");
			}            
        
	        boolean speedMismatch = tray.getDrvMHSpeedMismatch();
			boolean esmMiswire = tray.getEsmMiswire();
			boolean esmMismatch = tray.getEsmVersionMismatch();
			boolean idConflict = tray.getTrayIDConflict();
			boolean idMismatch = tray.getTrayIDMismatch();
			boolean unsupported = tray.getUnsupportedTray();
			
	        String status = "Optimal";
	        if (speedMismatch || esmMiswire || esmMismatch || idConflict || idMismatch || unsupported) {
	        	status = "Failed";
	        }
	        
	        String partNumber = stripHeader(tray.getPartNumber(), PART_PREFIX);
	        String serialNumber = stripHeader(tray.getSerialNumber(), SERIAL_PREFIX);
	        
	        // Removed takes precedence over Failed because it is checked last.
	        if (partNumber.equals("") && serialNumber.equals("")) {
	        	status = "Removed";
	        }
	        
			repClass.setStringProperty("_RawStatus", status);    	        	
			repClass.setStringProperty("_Status", determineStatus(status));	
	        repClass.setStringProperty("_EnabledState", determineState(status));
    		repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);

	        repClass.setStringProperty("driveSpeedMismatch", Utility.convertBoolean(speedMismatch));
			repClass.setStringProperty("iomMiswire", Utility.convertBoolean(esmMiswire));
			repClass.setStringProperty("iomVersionMismatch", Utility.convertBoolean(esmMismatch));
			repClass.setStringProperty("trayIDConflict", Utility.convertBoolean(idConflict));
			repClass.setStringProperty("trayIDMismatch", Utility.convertBoolean(idMismatch));
			repClass.setStringProperty("unsupportedTray", Utility.convertBoolean(unsupported));
			
			repClass.setStringProperty("maxSpeed", Translator.translateSpeed(tray.getMaxSpeed().getValue()));    			
			repClass.setStringProperty("numControllerSlots", ""+tray.getNumControllerSlots()); 
			repClass.setStringProperty("numDriveSlots", ""+tray.getNumDriveSlots()); 
    		
    		// workingChannel is only reported for a tray without redundant access; a redundant
    		// tray gets a fixed N/A text.
    		boolean redundantAccess = !tray.getNonRedundantAccess();
			repClass.setStringProperty("redundantAccess", ""+redundantAccess); 
			
			if (redundantAccess) {
				repClass.setStringProperty("workingChannel", "N/A (Channels are redundant)");
			}
			else {
				repClass.setStringProperty("workingChannel", ""+tray.getWorkingChannel()); 
			}
			
			// FRU data
			String vendor = stripHeader(tray.getVendorName(), VENDOR_PREFIX); 
			// The ".mpn" suffix keeps the midplane's FRU key distinct from any other key built
			// from the same vendor, part and serial.
			String key = createKey(vendor, partNumber, serialNumber);
			key = key + ".mpn";
			
	    	if (status.equals("Removed")) {
	    	}
	    	else {
				repClass.setStringProperty("_Realized", key);
			
				ReportClass fru = system.newSubInstance("fru");
			
				fru.setKey(key);
				fru.setStringProperty("_Name", key);
				fru.setStringProperty("_Type", "Midplane");
				fru.setStringProperty("_Model", partNumber);
				fru.setStringProperty("_Firmware", "N/A");
				fru.setStringProperty("_Vendor", vendor);
				fru.setStringProperty("_SerialNumber", serialNumber);
				fru.setStringProperty("_FruNumber", serialNumber);
	        
				fru.setStringProperty("IdentifyingNumber", serialNumber);
				fru.setStringProperty("PartNumber", partNumber);
				fru.setStringProperty("ManufactureDate", Utility.convertDate(tray.getManufacturerDate()));
			
				fru.setStringProperty("CanBeFRUed", "true");
				// Midplane FRUs are the only ones built here that are marked as not customer
				// replaceable.
				fru.setStringProperty("CustomerReplaceable", "false");
	    	}
		}
		catch (Exception e){
			repClass.setStringProperty("error", "Error accessing midplane data");
		}
	}
	

	/**
	 * Adds one "iom" instance per ESM, keyed by tray and slot, such as "t85iom1", and named
	 * "Tray.85.IOM." plus the slot name. The type is SATA when the FRU type string contains it,
	 * otherwise SBOD when it contains that, otherwise Unspecified; a string holding both yields
	 * SATA because it is checked first. Port bypass status and port type are written as raw
	 * numbers under port0.status, port0.type and so on, in list order.
	 */
	private void createESM(ReportClass system, Esm esm, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance(IOM_TYPE);
		
		try {
		    Location location = esm.getPhysicalLocation();

		    String name = createName("IOM", bundle, location);
		    String deviceID = createDeviceID(IOM_TYPE, bundle, location);

			repClass.setKey(deviceID);
	        repClass.setStringProperty("_DeviceID", deviceID);    
			repClass.setStringProperty("_Caption", "IOM");    
			repClass.setStringProperty("_Description", "I/O Module");    
			repClass.setStringProperty("_ElementName", name);
      	  	repClass.setStringProperty("_Name", name);

			int currSpeed = esm.getCurrentSpeed().getValue(); 
			int maxSpeed = esm.getMaxSpeed().getValue();
				
	        String rawType = esm.getFruType();
	        String type = "Unspecified";
	        if (rawType != null) {
	            if (rawType.indexOf(SATA_IOM_TYPE) > -1) {
	            	type = SATA_IOM_TYPE;
	            }       
	            else if (rawType.indexOf(SBOD_IOM_TYPE) > -1) {
	            	type = SBOD_IOM_TYPE;
	            }
	        }
	        repClass.setStringProperty("type", type);
				
			repClass.setStringProperty("currentSpeed", Translator.translateSpeed(currSpeed));
			repClass.setStringProperty("maxSpeed", Translator.translateSpeed(maxSpeed));
    		
    		boolean redundantAccess = !esm.getNonRedundantAccess();
			repClass.setStringProperty("redundantAccess", ""+redundantAccess); 
			
			if (redundantAccess) {
				repClass.setStringProperty("workingChannel", "N/A (Channels are redundant)");
			}
			else {
				repClass.setStringProperty("workingChannel", ""+esm.getWorkingChannel()); 
			}
    			
			repClass.setStringProperty("softwareVersion", esm.getSoftwareVersion()); 
	
	        // As with midplanes, empty part and serial numbers override the translated status with
	        // Removed, and the FRU is then skipped.
	        String status = Translator.translateESMStatus(esm.getStatus().getValue());

	        String partNumber = stripHeader(esm.getPartNumber(), PART_PREFIX); 
	        String serialNumber = stripHeader(esm.getSerialNumber(), SERIAL_PREFIX); 
	        if (partNumber.equals("") && serialNumber.equals("")) {
	        	status = "Removed";
	        }	        
	
			repClass.setStringProperty("_RawStatus", status);    	        	
			repClass.setStringProperty("_Status", determineStatus(status));
			repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
	
			// ESM type
			ESMInterfaceTypeData ifData = esm.getEsmInterfaceData();
			repClass.setStringProperty("interfaceType", Translator.translateEsmIFType(ifData.getIoInterfaceType()));
			
			// ESM Port info
			Port[] ports = esm.getEsmInterfaceData().getPortList().getPorts();
			for (int i = 0; i < ports.length; i++){
				int bypassStatus = ports[i].getPortStatus().getValue();
				int portType = ports[i].getPortType().getValue();
				repClass.setStringProperty("port"+i+".status", "" + bypassStatus);
				repClass.setStringProperty("port"+i+".type", "" + portType);
			}
				
			
			// FRU data
			if (status.equals("Removed")) {
			}
			else {
			    // The vendor part of the key is a fixed string, while the FRU's _Vendor is read
			    // from the ESM, so the two can differ.
			    String key = createKey("SUN", partNumber, serialNumber);	        	
			    
				repClass.setStringProperty("_Realized", key);
				
				ReportClass fru = system.newSubInstance("fru");
	
				fru.setKey(key);
		        fru.setStringProperty("_Name", key);
		        fru.setStringProperty("_Type", "IOM");
		        fru.setStringProperty("_Model", stripHeader(esm.getPartNumber(), PART_PREFIX));
		        fru.setStringProperty("_Firmware", esm.getSoftwareVersion());
		        fru.setStringProperty("_Vendor", esm.getManufacturer());
		        fru.setStringProperty("_SerialNumber", esm.getSerialNumber().trim());
		        fru.setStringProperty("_FruNumber", esm.getSerialNumber().trim());
		        
		        fru.setStringProperty("IdentifyingNumber", esm.getSerialNumber().trim());
		        // ProductID drops everything up to the first space: "XX ABC-1" becomes "ABC-1",
		        // and a value with no space is kept whole.
		        fru.setStringProperty("ProductID", stripHeader(esm.getProductID()));
		        fru.setStringProperty("ManufactureDate", Utility.convertDate(esm.getManufacturerDate()));
		
		        fru.setStringProperty("CanBeFRUed", "true");
		        fru.setStringProperty("CustomerReplaceable", "true");
			}
	    }
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing esm data");
	    }
	}

	
	
	
	
	/**
	 * Adds an "sfp" instance whose ID and name extend those of its parent. The parent type value
	 * selects the parent: 3 a controller, 1 an IOM, 2 a minihub. For a controller parent, SFP type
	 * value 2 gives a drive-side SFP with the fixed suffix sfp3, and value 1 a host-side SFP
	 * suffixed by its channel; IOM parents use the SFP port number. When no suffix is set (minihub
	 * parents, other controller SFP types or other parent types), ID and name fall back to
	 * findSfpDeviceID and findSfpName, which use byte 10 of the SFP ref token.
	 */
	private void createSFP(ReportClass system, Sfp sfp, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("sfp");
		
	    try {
			sfp.getPhysicalLocation();
	        repClass.setStringProperty("_Caption", "SFP");    
	        repClass.setStringProperty("_Description", "Small Form Pluggable");
	
	        String parentID = "unknown";
	        String parentName = "unknown";
	        
	        String nameExtention = null;
	        String idExtention = null;
	        SFPParentTypeData parent = sfp.getParentData();
	
	        int ptype = parent.getSfpParentType().getValue();
	        if (ptype == 3) {
		        repClass.setStringProperty("parentType", "Controller");
	            
	            ControllerSFP controller = parent.getControllerSFP();
	            parentID = findControllerDeviceID(bundle, controller.getParentController());
	            parentName = findControllerName(bundle, controller.getParentController());
	            repClass.setStringProperty("parent", parentID);
	            repClass.setStringProperty("channel", ""+controller.getChannel());
	            
	            int type = controller.getControllerSFPType().getValue();
		        if (type == 2) {
			        repClass.setStringProperty("type", "DriveSide");
			        nameExtention = ".SFP.Expansion";
			        idExtention = "sfp3";
		        }
		        else if (type == 1) {
			        repClass.setStringProperty("type", "HostSide");
			        nameExtention = ".SFP.Host"+controller.getChannel();
			        idExtention = "sfp"+controller.getChannel();
		        }
	        }
	        else if (ptype == 1) {
	            parentID = findEsmDeviceID(bundle, parent.getParentEsm()); 
	            parentName = findEsmName(bundle, parent.getParentEsm()); 
		        repClass.setStringProperty("parentType", "IOM");
		        repClass.setStringProperty("parent", parentID);
		        nameExtention = ".SFP.Port"+sfp.getSfpPort().getValue();
		        idExtention = "sfp"+sfp.getSfpPort().getValue();
	        }
	        else if (ptype == 2) {
	            parentID = "minihub:"+Utility.bytesArrayString(parent.getParentMinihub().getRefToken());
	            parentName = parentID;
		        repClass.setStringProperty("parentType", "Minihub");
		        repClass.setStringProperty("minihubRef", Utility.bytesArrayString(parent.getParentMinihub().getRefToken()));
	        }
	        
	        String name = null;
	        String deviceID = null;
	        if (nameExtention == null) {
		        name = findSfpName(parentName, sfp.getSfpRef());
		        deviceID = findSfpDeviceID(parentID, sfp.getSfpRef()); 
	        }
	        else {
	        	// For example, controller "t85ctrl1" with a host-side SFP on channel 2 gives ID
	        	// "t85ctrl1sfp2" and a name of the controller name plus ".SFP.Host2".
	        	name = parentName+nameExtention;
	        	deviceID = parentID+idExtention;
	        }
	        
			repClass.setKey(deviceID);
			repClass.setStringProperty("_DeviceID", deviceID);    
	        repClass.setStringProperty("_ElementName", name);
	        repClass.setStringProperty("_Name", name);
	
	        repClass.setStringProperty("port", ""+sfp.getSfpPort().getValue()); 
	        repClass.setStringProperty("connectType", Translator.translateSfpConnectType(sfp.getSfpType().getSfpConnectType())); 
	        repClass.setStringProperty("identType", Translator.translateSfpIdentType(sfp.getSfpType().getSfpIdentType())); 
	        repClass.setStringProperty("linkType", Translator.translateSfpLinkType(sfp.getSfpType().getSfpLinkLType())); 
    		repClass.setStringProperty("speed", Translator.translateSfpSpeed(sfp.getSfpType().getSfpSpeed()));    			
    		repClass.setStringProperty("transmissionMedia", Translator.translateSfpXmitMedia(sfp.getSfpType().getSfpTransmissionMedia())); 
    		repClass.setStringProperty("transmitterType", Translator.translateSfpXmitType(sfp.getSfpType().getSfpTransmitterType())); 
    		repClass.setStringProperty("OUI", Utility.bytesArrayString(sfp.getSfpType().getVendorOUI()));
	        String status = Translator.translateSfpStatus(sfp.getStatus().getValue());
	        
	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);
		
			// FRU data
		    if (sfp.getStatus().getValue() != 3) {
		    	String key = createKey(sfp.getSfpType().getVendorName(), sfp.getSfpType().getVendorPN(), sfp.getSfpType().getVendorSN());	        	
				repClass.setStringProperty("_Realized", key);
				
				ReportClass fru = system.newSubInstance("fru");
	
				fru.setKey(key);
		       	fru.setStringProperty("_Name", key);
		       	fru.setStringProperty("_Type", "SFP");
		       	fru.setStringProperty("_Model", sfp.getSfpType().getVendorPN().trim());
		       	fru.setStringProperty("_Firmware", "N/A");
		       	fru.setStringProperty("_Vendor", sfp.getSfpType().getVendorName().trim());
		       	fru.setStringProperty("_SerialNumber", sfp.getSfpType().getVendorSN().trim());
		       	fru.setStringProperty("_FruNumber", sfp.getSfpType().getVendorSN().trim());
		       	
		       	fru.setStringProperty("IdentifyingNumber", sfp.getSfpType().getVendorSN().trim());
		       	fru.setStringProperty("PartNumber", sfp.getSfpType().getVendorPN().trim());
		        fru.setStringProperty("ManufactureDate", Utility.convertDate(sfp.getSfpType().getManufacturerDate()));
	
		       	fru.setStringProperty("CanBeFRUed", "true");
		       	fru.setStringProperty("CustomerReplaceable", "true");
		    }
	    }
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing sfp data");
	    }
	}

	
	/**
	 * Adds a "fan" instance keyed by tray and slot, such as "t85fan1", with its status mapped
	 * through the determine* helpers; fans get no FRU instance.
	 */
	private void createFan(ReportClass system, Fan fan, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("fan");
		
	    try {
			Location location = fan.getPhysicalLocation();
			byte[] ref = fan.getFanRef().getRefToken();

			String name = createName("Fan", bundle, location);
			String deviceID = createDeviceID("fan", bundle, location);
       	  	repClass.setKey(deviceID);				
	       	repClass.setStringProperty("_DeviceID", deviceID);	
	       	repClass.setStringProperty("_Caption", "Fan");	
	       	repClass.setStringProperty("_Description", "Fan");
    		repClass.setStringProperty("_ElementName", name);
       	  	repClass.setStringProperty("_Name", name);
	       	
	        String status = Translator.translateFanStatus(fan.getStatus().getValue());

	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));	        
	        repClass.setStringProperty("_OtherEnabledState", status);
		
		}
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing fan data");
	    }
	}

	/**
	 * Adds a "pcu" instance whose device ID uses the word "psm", such as "t85psm1". A FRU is
	 * created only when the raw status value is not 3 and at least one of part or serial number is
	 * non-empty after prefix stripping.
	 */
	private void createPowerSupply(ReportClass system, PowerSupply powerSupply, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("pcu");
		
	    try {
			Location location = powerSupply.getPhysicalLocation();
			byte[] ref = powerSupply.getPowerSupplyRef().getRefToken();

			String name = createName("PowerSupply", bundle, location);
			String deviceID = createDeviceID("psm", bundle, location);

			repClass.setKey(deviceID);
	       	repClass.setStringProperty("_DeviceID", deviceID);	
	       	repClass.setStringProperty("_Caption", "PowerSupply");		
	       	repClass.setStringProperty("_Description", "Power Supply Module");		        
    		repClass.setStringProperty("_ElementName", name);
       	  	repClass.setStringProperty("_Name", name);

       	  	repClass.setStringProperty("fruType", powerSupply.getFruType());
		
	        String status = Translator.translatePowerSupplyStatus(powerSupply.getStatus().getValue());

	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);
		
		
			// FRU data
	        String partNumber = stripHeader(powerSupply.getPartNumber(), PART_PREFIX); 
	        String serialNumber = stripHeader(powerSupply.getSerialNumber(), SERIAL_PREFIX);
	        
	        //TODO: Uninitialized data is not consistent...
	        boolean assetDataExists = true;
	        if (partNumber.equals("") && serialNumber.equals("")) {
	        	assetDataExists = false;
	        }
	        
		    if ((powerSupply.getStatus().getValue() != 3) &&
		    	assetDataExists) {
	
		    	String key = createKey(powerSupply.getVendorName(), partNumber, serialNumber);	        	
		    	
				repClass.setStringProperty("_Realized", key);
				
				ReportClass fru = system.newSubInstance("fru");
	
				fru.setKey(key);
		       	fru.setStringProperty("_Name", key);
		       	fru.setStringProperty("_Type", "Power Supply");
		       	fru.setStringProperty("_Vendor", powerSupply.getVendorName());
		       	fru.setStringProperty("_Model", partNumber);
		       	fru.setStringProperty("_Firmware", "N/A");
		       	fru.setStringProperty("_SerialNumber", serialNumber);
		       	fru.setStringProperty("_FruNumber", serialNumber);
		       	
		       	fru.setStringProperty("IdentifyingNumber", serialNumber);
		       	fru.setStringProperty("PartNumber", partNumber);
		        fru.setStringProperty("ManufactureDate", Utility.convertDate(powerSupply.getManufacturerDate()));
		        
		       	fru.setStringProperty("CanBeFRUed", "true");
		       	fru.setStringProperty("CustomerReplaceable", "true");
		    }
		}
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing power supply data");
	    }
	}

	
	
	/**
	 * Adds a "tempsensor" instance whose ID and name use byte 10 of the sensor ref token instead
	 * of the slot. For example, tray id 85 and byte value 3 give "t85ts3" and
	 * "Tray.85.TempSensor.3". A ref token shorter than 11 bytes throws, and the catch records an
	 * error on the instance.
	 */
	private void createTempSensor(ReportClass system, ThermalSensor sensor, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("tempsensor");
		
		try {
			Location location = sensor.getPhysicalLocation();
			byte[] ref = sensor.getThermalSensorRef().getRefToken();

			String name = createName(SENSOR_NAME, bundle, location, ref);
			String deviceID = createDeviceID(SENSOR_TYPE, bundle, location, ref);

	       	repClass.setKey(deviceID);
	       	repClass.setStringProperty("_DeviceID", deviceID);	
	       	repClass.setStringProperty("_Caption", "TemperatureSensor");	
	       	repClass.setStringProperty("_Description", "Temperature Sensor (Non Numeric)");
    	  	repClass.setStringProperty("_ElementName", name);
       	  	repClass.setStringProperty("_Name", name);
		
	
	        String status = Translator.translateTempStatus(sensor.getStatus().getValue());

	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);
		}
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing temp sensor data");
	    }
	}

	/**
	 * Adds a "battery" instance named after its parent controller, such as "t85ctrl1bat" and the
	 * controller name plus ".Battery". It uses the same scheme as createDefaultBattery, so the key
	 * does not depend on whether battery data exists. A parent controller missing from the bundle
	 * makes both lookups return cnf, which gives "cnfbat".
	 */
	private void createBattery(ReportClass system, Battery battery, ObjectBundle bundle) {
		ReportClass repClass = system.newSubInstance("battery");
		
		try {
			Location location = battery.getPhysicalLocation();
			byte[] ref = battery.getBatteryRef().getRefToken();
			
			ControllerRef pref = battery.getBatteryTypeData().getParentController();
			
	        
	        String parentID = findControllerDeviceID(bundle, battery.getBatteryTypeData().getParentController());
	        String parentName = findControllerName(bundle, battery.getBatteryTypeData().getParentController());
			
			String name = parentName + ".Battery";
			String deviceID = parentID + "bat";
	
	       	repClass.setKey(deviceID);
	       	repClass.setStringProperty("_DeviceID", deviceID);	
	       	repClass.setStringProperty("_Caption", "CacheBattery");	
	       	repClass.setStringProperty("_Description", "Cache Battery");
    	  	repClass.setStringProperty("_ElementName", name);
       	  	repClass.setStringProperty("_Name", name);
	
       	  	repClass.setStringProperty("batteryAge", ""+battery.getBatteryAge()+" Days");
       	  	repClass.setStringProperty("lifeRemaining", ""+battery.getBatteryLifeRemaining()+" Days");

       	  	repClass.setStringProperty("type", Translator.translateBatteryType(battery.getBatteryTypeData().getBatteryType()));
       	  	repClass.setStringProperty("parentController", parentName);

	        // Battery status is translated from the status object itself, not from its numeric
	        // value as for the other components.
	        String status = Translator.translateBatteryStatus(battery.getStatus());

	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);
		}
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing battery data");
	    }
	}

	/**
	 * Placeholder battery for a controller with no matching battery. It gets the same ID and name
	 * createBattery would give, "Data Unavailable" details and status Unknown, which the
	 * determine* helpers map to Unknown, "0" and Unknown.
	 */
	private void createDefaultBattery(ReportClass system, String parentID, String parentName) {
		ReportClass repClass = system.newSubInstance("battery");
		
		try {
			String name = parentName + ".Battery";
			String deviceID = parentID + "bat";
	
	       	repClass.setKey(deviceID);
	       	repClass.setStringProperty("_DeviceID", deviceID);	
	       	repClass.setStringProperty("_Caption", "CacheBattery");	
	       	repClass.setStringProperty("_Description", "Cache Battery");
    	  	repClass.setStringProperty("_ElementName", name);
       	  	repClass.setStringProperty("_Name", name);
	
       	  	repClass.setStringProperty("batteryAge", "Data Unavailable");
       	  	repClass.setStringProperty("lifeRemaining", "Data Unavailable");

       	  	repClass.setStringProperty("type", "Data Unavailable");
       	  	repClass.setStringProperty("parentController", parentName);

	        String status = "Unknown";

	        repClass.setStringProperty("_RawStatus", status);    	        	
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
	        repClass.setStringProperty("_OtherEnabledState", status);
		}
	    catch (Exception e){
			repClass.setStringProperty("error", "Error accessing battery data");
	    }
	}

	
	/**
	 * Adds one "vdisk" instance per volume group, keyed by its world wide name and named
	 * vdisk.<sequence number>. Member disks are found by comparing each drive's current volume
	 * group ref token with the group's. Their keys are listed in diskSet and, prefixed with
	 * "disk:", in _BasedOn. rawCapacity sums the members' usable capacities, while _Capacity sums
	 * the group's volumes and free extents.
	 */
	private void createStoragePool(ReportClass system, VolumeGroup volumeGroup, ObjectBundle bundle) {
		
		ReportClass repClass = system.newSubInstance("vdisk");
		
		try {
			String deviceID = Utility.wwnString(volumeGroup.getWorldWideName()); // Generate a key
			repClass.setStringProperty("_DeviceID", deviceID);

			
			repClass.setKey(deviceID);
			repClass.setStringProperty("_Caption", "Vdisk");    			
			repClass.setStringProperty("_Description", "Logical concatenation of disk drives");			
	        repClass.setStringProperty("_ElementName", "vdisk."+volumeGroup.getSequenceNum());
    		repClass.setStringProperty("_Name", "vdisk."+volumeGroup.getSequenceNum());

			repClass.setStringProperty("offline", ""+volumeGroup.getOffline());
	        
	        repClass.setStringProperty("WWN", Utility.wwnString(volumeGroup.getWorldWideName()));
			repClass.setStringProperty("_RaidLevel", Translator.translateRaidLevel(volumeGroup.getRaidLevel().getValue()));
	        repClass.setStringProperty("_MountState", "mounted");
	        // Mount state and operation are fixed values, not read from the group.
	        repClass.setStringProperty("_Operation", "none");
	        
	        
	        repClass.setStringProperty("sequenceNum", ""+volumeGroup.getSequenceNum());
	        
	        // Online state is set from the offline flag directly, not through the determine*
	        // helpers, and _OtherEnabledState is written only when the group is offline.
	        boolean online = !volumeGroup.getOffline();
	        if (online) {
		        repClass.setStringProperty("_Status", "OK");
		        repClass.setStringProperty("_RawStatus", "Online");
		        repClass.setStringProperty("_EnabledState", "2");
		        repClass.setStringProperty("_Availability", "Running/Full Power");
	        }
	        else {
		        repClass.setStringProperty("_Status", "Other");
		        repClass.setStringProperty("_RawStatus", "Off Line");
		        repClass.setStringProperty("_EnabledState", "3");
		        repClass.setStringProperty("_Availability", "Off Line");
		        repClass.setStringProperty("_OtherEnabledState", "Disabled");
	        }


			StringBuffer diskSet = new StringBuffer();
			StringBuffer basis = new StringBuffer();
	        byte[] vgRef = volumeGroup.getVolumeGroupRef().getRefToken();
			Drive[] drives = bundle.getDrive();
			double poolCapacity = 0;
			for (int x = 0; x < drives.length; x++) {
				byte[] driveVGRef = drives[x].getCurrentVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(vgRef, driveVGRef)) {
			        Location location = drives[x].getPhysicalLocation();
			        Tray tray = Utility.findTray(bundle, location.getTrayRef());
					// The disk key t<tray id>drive<slot> is built the same way as createDrive's
					// device ID, so the _BasedOn entries match the keys of the disk instances. A
					// drive whose tray is not found throws here, and the whole vdisk gets an error
					// property.
					String diskKey = "t"+tray.getTrayId()+"drive"+location.getSlot();
					if (diskSet.length() > 0) {
						diskSet.append(", ");
						basis.append(", ");
					}
					diskSet.append("\""+diskKey+"\"");
					basis.append("\"disk:"+diskKey+"\"");
					
				    poolCapacity = poolCapacity + drives[x].getUsableCapacity();
				}
			}
			
	        
	        repClass.setStringProperty("_BasedOn", basis.toString());
	        repClass.setStringProperty("diskSet", diskSet.toString());


			
			// Find the capacity, which is the sum of the volumes and the free extents
			double usablePoolCapacity = 0;
			
			// Volumes
			Volume[] volumes = bundle.getVolume();
			for (int i = 0; i < volumes.length; i++) {
				byte[] volVgRef = volumes[i].getVolumeGroupRef().getRefToken();
				if (Utility.rawCompare(vgRef, volVgRef)) {
					usablePoolCapacity += volumes[i].getCapacity();
				}
			}
			
			// Free extents
			FreeExtent[] freeExtent = bundle.getFreeExtent();
			for (int i = 0; i < freeExtent.length; i++) {
				byte[] feVgRef = freeExtent[i].getVolumeGroupRef().getRefToken(); 
				if (Utility.rawCompare(vgRef, feVgRef)) {
					usablePoolCapacity += freeExtent[i].getRawCapacity();
				}
			}
			
			// The unit is the largest one the total reaches: 1610612736 bytes is at least 1 GB but
			// below 1 TB, so it becomes 1.5 GB. Totals below 1 MB stay in bytes.
			String units = "Bytes";
			if (usablePoolCapacity >= TB) {
				usablePoolCapacity = usablePoolCapacity / TB;
				units = "TB";
			}
			else if (usablePoolCapacity >= GB) {
				usablePoolCapacity = usablePoolCapacity / GB;
				units = "GB";
			}
			else if (usablePoolCapacity >= MB) {
				usablePoolCapacity = usablePoolCapacity / MB;
				units = "MB";
			}
			
			// Format the usable capacity
			NumberFormat formatter = NumberFormat.getInstance(); 
			formatter.setMaximumFractionDigits(2);
			formatter.format(usablePoolCapacity);
			
			repClass.setStringProperty("_Capacity", formatter.format(usablePoolCapacity) + " " + units);

			// units carries over from the block above, so the final else resets it to Bytes for
			// totals under 1 MB.
			if (poolCapacity >= TB) {
				poolCapacity = poolCapacity / TB;
				units = "TB";
			}
			else if (poolCapacity >= GB) {
				poolCapacity = poolCapacity / GB;
				units = "GB";
			}
			else if (poolCapacity >= MB) {
				poolCapacity = poolCapacity / MB;
				units = "MB";
			}
			else {
				units = "Bytes";
			}
			repClass.setStringProperty("rawCapacity", formatter.format(poolCapacity) + " " + units);

		}
		catch (Exception e){
			repClass.setStringProperty("error", "Error accessing storage vdisk data");
		}

	}
				
	/**
	 * Converts a byte count to whole GB, whole MB or bytes using integer division, so fractions
	 * are truncated: 1610612736 gives "1 GB" and 1048575 gives "1048575 Bytes". There is no TB
	 * step, so 2 TB shows as 2048 GB. Zero and negative counts return "0 Bytes".
	 */
	private String normalizeCapacity(long capacity) {
		String units = "Bytes";

		if (capacity <= 0) {
			return "0 " + units;
		}
		if (capacity >= GB) {
			capacity = capacity / GB;
			units = "GB";
		}
		else if (capacity >= MB) {
			capacity = capacity / MB;
			units = "MB";
		}
		else {
			units = "Bytes";
		}
		return "" + capacity + " " + units;
	}
	
	
	/**
	 * Adds one "volume" instance keyed by world wide name and named by its user label, with
	 * capacity, permissions, managers, status and media scan settings. Its _SourceVdisk is the
	 * owning group's vdisk.<sequence> name, which matches the _Name createStoragePool gives that
	 * group.
	 */
	private void createVolume(ReportClass system, Volume volume, ObjectBundle bundle) {
		
		ReportClass repClass = system.newSubInstance("volume");
		
		try {
			String deviceID = Utility.wwnString(volume.getWorldWideName());
			repClass.setStringProperty("_DeviceID", deviceID);
			repClass.setKey(deviceID);
			
			repClass.setStringProperty("_Caption", "Volume");
			repClass.setStringProperty("_Description", "Subset of a Vdisk");			
	        repClass.setStringProperty("_ElementName", Utility.userLabelString(volume.getLabel()));
    		repClass.setStringProperty("_Name", Utility.userLabelString(volume.getLabel()));

			volume.getVolumeRef();
				
			repClass.setStringProperty("WWN", Utility.wwnString(volume.getWorldWideName()));
			repClass.setStringProperty("handle", ""+ volume.getVolumeHandle());
	        				
			repClass.setStringProperty("_BlockSize", ""+volume.getBlkSize()+" bytes");
			// A block size of 0 makes this division throw ArithmeticException; the catch turns it
			// into an error property and the remaining properties are not written.
			repClass.setStringProperty("_NumberOfBlocks", ""+(volume.getCapacity() / volume.getBlkSize()));
	
	        long capacity = volume.getCapacity();
		    repClass.setStringProperty("_Capacity", normalizeCapacity(capacity));
	        
	        repClass.setStringProperty("_action", Translator.translateVolumeAction(volume.getAction().getValue()));
	        
			// Both managers resolve to controller display names, or to cnf when not found.
			// onPreferredManager compares these names, so two unresolved managers, both named cnf,
			// also compare as true.
			String currentManager = findControllerName(bundle, volume.getCurrentManager());
			String preferredManager = findControllerName(bundle, volume.getPreferredManager());
	        repClass.setStringProperty("currentManager", currentManager);
	        repClass.setStringProperty("preferredManager", preferredManager);
				
			String preferred = "false";
			if ((currentManager!= null) && (preferredManager != null)) {
				if (currentManager.equals(preferredManager)) preferred = "true";
			}
				
			repClass.setStringProperty("onPreferredManager", preferred);
			repClass.setStringProperty("extremeProtection", ""+volume.getExtremeProtection());
			repClass.setStringProperty("offline", ""+volume.getOffline());

	
			repClass.setStringProperty("raidLevel", Translator.translateRaidLevel(volume.getRaidLevel().getValue()));
			// interpretPriority turns the reconstruction priority into text; values outside 0..4
			// become Not specified.
			repClass.setStringProperty("reconPriority", interpretPriority(volume.getReconPriority()));
				
			// Permissions
			repClass.setStringProperty("readable", ""+volume.getPerms().getReadable());
			repClass.setStringProperty("writable", ""+volume.getPerms().getWritable());
			repClass.setStringProperty("copySource", ""+volume.getPerms().getCopySource());
			repClass.setStringProperty("copyTarget", ""+volume.getPerms().getCopyTarget());
			repClass.setStringProperty("format", ""+volume.getPerms().getFormat());
			repClass.setStringProperty("mapToLUN", ""+volume.getPerms().getMapToLUN());
			repClass.setStringProperty("mirrorPrimary", ""+volume.getPerms().getMirrorPrimary());
			repClass.setStringProperty("mirrorSecondary", ""+volume.getPerms().getMirrorSecondary());
			repClass.setStringProperty("reconfigure", ""+volume.getPerms().getReconfigure());
			repClass.setStringProperty("snapshot", ""+volume.getPerms().getSnapShot());
	
			// Status
	        String status = Translator.translateVolumeStatus(volume.getStatus().getValue());
			repClass.setStringProperty("_RawStatus", status);
	        repClass.setStringProperty("_Status", determineStatus(status));
	        repClass.setStringProperty("_EnabledState", determineState(status));
	        repClass.setStringProperty("_Availability", determineAvailability(status));
			repClass.setStringProperty("_OtherEnabledState", status);
	
			String parentPool = findPoolName(bundle, volume.getVolumeGroupRef());
			repClass.setStringProperty("_SourceVdisk", parentPool);
	
			repClass.setStringProperty("_VolumeStatus", status);
			
			repClass.setStringProperty("mediaScan", booleanEnabledString(volume.getMediaScan().getEnable()));
			repClass.setStringProperty("parityValidation", booleanEnabledString(volume.getMediaScan().getParityValidationEnable()));
	
		}
		catch (Exception e){
			repClass.setStringProperty("error", "Error accessing data");
		}
		
	}
	
	public static String booleanEnabledString(boolean value) {
		return (value?"Enabled":"Disabled");
	}
	

	/**
	 * Adds an "fcport" instance for a controller host interface. Only interface type value 2 is
	 * filled in, with the fibre port's world wide name in lower case as key and ID. For any other
	 * type the instance stays without a key or properties. The name uses the fibre channel number,
	 * e.g. the controller name plus ".FCPort.Host2".
	 */
	private void createPort(ReportClass system, IOInterfaceTypeData port, ObjectBundle bundle, Controller controller, int index) {
		ReportClass repClass = system.newSubInstance("fcport");
		
		try {
			Location location = controller.getPhysicalLocation();

			String ctlrName = createName("Controller", bundle, location);

	        int type = port.getInterfaceType().getValue();
			if (type == 2) {
				FibreInterface fc = port.getFibre();

				// The key is the lower-cased port WWN string, the same text stored in _WWN.
				String deviceID = Utility.wwnString(fc.getPortName()).toLowerCase();
        		repClass.setKey(deviceID);
				repClass.setStringProperty("_DeviceID", deviceID);	
				repClass.setStringProperty("_Caption", "FibrePort");	
				repClass.setStringProperty("_Description", "Fibre Port");
				
				repClass.setStringProperty("_ElementName", ctlrName + ".FCPort.Host"+fc.getChannel());
        		repClass.setStringProperty("_Name", ctlrName + ".FCPort.Host"+fc.getChannel());

				repClass.setStringProperty("channelMiswire", ""+fc.getChanMiswire()); 
				repClass.setStringProperty("channel", ""+fc.getChannel()); 
				repClass.setStringProperty("esmMiswire", ""+fc.getEsmMiswire()); 
				repClass.setStringProperty("hardAddress", ""+fc.getHardAddress()); 
				repClass.setStringProperty("degraded", ""+fc.getIsDegraded()); 
				repClass.setStringProperty("loopID", ""+fc.getLoopID()); 
				repClass.setStringProperty("maxSpeed", ""+fc.getMaxSpeed()+" MB/sec");				
				repClass.setStringProperty("part", fc.getPart());
				repClass.setStringProperty("speed", ""+fc.getSpeed()+" MB/sec");
				int sc = fc.getSpeedControl().getValue();
				repClass.setStringProperty("speedControl", Translator.translateSpeedControl(sc));

				repClass.setStringProperty("speedNegError", ""+fc.getSpeedNegError()); 
				repClass.setStringProperty("Topology", Translator.translateTopologyType(fc.getTopology().getValue()));
				repClass.setStringProperty("part", fc.getPart());
				repClass.setStringProperty("revision", ""+fc.getRevision());

				repClass.setStringProperty("portID", Utility.bytesArrayString(fc.getPortId()));
				repClass.setStringProperty("_WWN", Utility.wwnString(fc.getPortName()).toLowerCase());
				repClass.setStringProperty("NodeWWN", Utility.wwnString(fc.getNodeName()).toLowerCase());		
	
				int temp = fc.getLinkStatus().getValue();
				String status = Translator.translateLinkStatus(temp);
				repClass.setStringProperty("_linkStatus", status);		
				repClass.setStringProperty("_RawStatus", status);
				repClass.setStringProperty("_Status", determineStatus(status));
		        repClass.setStringProperty("_EnabledState", determineState(status));
		        repClass.setStringProperty("_Availability", determineAvailability(status));
				repClass.setStringProperty("_OtherEnabledState", status);
			}
		}
		catch (Exception e){
			repClass.setStringProperty("error", "Error accessing port data");
	    }
	}

	
	/**
	 * Joins vendor, part and serial with dots after stripping their VN, PN and SN prefixes: ("VN
	 * ABC", "PN 123", "SN 456") gives "ABC.123.456". An empty part leaves adjacent dots, as in
	 * "ABC..456", and a null part throws NullPointerException from stripHeader.
	 */
	private String createKey(String vendor, String part, String serialNum) {
		String key = stripHeader(vendor, VENDOR_PREFIX) + "."+stripHeader(part, PART_PREFIX)+"."+stripHeader(serialNum, SERIAL_PREFIX);
		return key.trim();
	}
	
	/**
	 * Drops the first word, meaning everything up to and including the first space of the trimmed
	 * input: "PN 123 A" gives "123 A". Input without a space is returned trimmed.
	 */
	private String stripHeader(String data) {
		data = data.trim();
		String value = "";
		int index = data.indexOf(" ");
		if (index >= 0) {
			value = data.substring(index+1);
		}
		else {
			value = data;
		}
		return value.trim();
	}
	
	/**
	 * Removes a prefix that is followed by a space: ("SN 1234", "SN") gives "1234". The match can
	 * be anywhere, and text before the prefix is dropped too, so "X SN 12" gives "12". Without
	 * prefix-plus-space the trimmed input is returned, so "SN1234" stays as it is. Null data
	 * throws NullPointerException, which the callers' catch blocks absorb.
	 */
	private static String stripHeader(String data, String type) {

		data = data.trim();
		
		String value = "";		
		int index = data.indexOf(type + " ");
		if (index >= 0) {
			value = data.substring(index + type.length());
		}
		else {
			value = data;
		}
		return value.trim();
	}

	/**
	 * Maps a translated status string to a summary status by exact, case-sensitive match:
	 * "Impaired" gives Degraded and "Unresponsive" gives No Contact. Any string not listed gives
	 * Unknown, and null throws NullPointerException. determineState and determineAvailability test
	 * the same strings in the same order, so adding a status means extending all three.
	 */
	private String determineStatus(String data) {
		String value = "Unknown";
		if (data.equals("Optimal")) {
			value = "OK";
		}
		else if (data.equals("Failed")) {
			value = "Error";
		}
		else if (data.equals("Removed")) {
			value = "Other";
		}
		else if (data.equals("Charging")) {
			value = "Other";
		}
		else if (data.equals("Near Expiration")) {
			value = "OK";
		}
		else if (data.equals("Not in Config")) {
			value = "Other";
		}		
		else if (data.equals("Unknown")) {
			value = "Unknown";
		}
		else if (data.equals("RPA Parity Error")) {
			value = "Error";
		}
		else if (data.equals("Bypassed")) {
			value = "Bypassed";
		}
		else if (data.equals("Replaced")) {
			value = "OK";
		}
		else if (data.equals("Unresponsive")) {
			value = "No Contact";
		}
		else if (data.equals("OverMaxTemp")) {
			value = "Error";
		}
		else if (data.equals("OverTemp")) {
			value = "Stressed";
		}
		else if (data.equals("Degraded")) {
			value = "Degraded";
		}
		else if (data.equals("Impaired")) {
			value = "Degraded";
		}
		else if (data.equals("Up")) {
			value = "OK";
		}
		else if (data.equals("Down")) {
			value = "Other";
		}
		else if (data.equals("Service")) {
			value = "Other";
		}
		return value;
	}
	
	/**
	 * Maps the same status strings to a numeric enabled-state code, returned as text; strings not
	 * listed give "0". Several problem states, such as OverTemp and Degraded, still give "2" here
	 * and are flagged only by the other two mappings.
	 */
	private String determineState(String data) {
		String value = "0";
		if (data.equals("Optimal")) {
			value = "2";  //  Enabled (max func)
		}
		else if (data.equals("Failed")) {
			value = "6";  //  Error/Failed
		}
		else if (data.equals("Removed")) {
			value = "1";  //  Not available
		}
		else if (data.equals("Charging")) {
			value = "2";  //  Enabled (max func)
		}
		else if (data.equals("Near Expiration")) {
			value = "2";  //  Enabled (max func)
		}
		else if (data.equals("Not in Config")) {
			value = "1";  //  Not available
		}	
		else if (data.equals("Unknown")) {
			value = "0";
		}
		else if (data.equals("RPA Parity Error")) {
			value = "6";  //  Error/Failed
		}
		else if (data.equals("Bypassed")) {
			value = "3";  //  Disabled
		}
		else if (data.equals("Replaced")) {
			value = "2";  //  Enabled (max func)
		}
		else if (data.equals("Unresponsive")) {
			value = "1";  //  Not available
		}
		else if (data.equals("OverMaxTemp")) {
			value = "2";  // Enabled (max func)
		}
		else if (data.equals("OverTemp")) {
			value = "2";  // Enabled (max func)
		}
		else if (data.equals("Degraded")) {
			value = "2";  // Enabled (max func)
		}
		else if (data.equals("Impaired")) {
			value = "2";  // Enabled (max func)
		}
		else if (data.equals("Up")) {
			value = "2";  // Enabled (max func)
		}
		else if (data.equals("Down")) {
			value = "3";  // Disabled/Offline
		}
		else if (data.equals("Service")) {
			value = "3";  // Disabled
		}
		return value;
	}
	
	/**
	 * Maps the same strings to availability text; strings not listed give Unknown. For example,
	 * "Down" and "Service" both give Off Line, and "Bypassed" gives Quiesced.
	 */
	private String determineAvailability(String data) {
		String value = "Unknown";
		if (data.equals("Optimal")) {
			value = "Running/Full Power";
		}
		else if (data.equals("Failed")) {
			value = "Warning";
		}
		else if (data.equals("Removed")) {
			value = "Not Installed";  
		}
		else if (data.equals("Charging")) {
			value = "Degraded";  // In case an error occurrs, we want to reflect the battery as degraded not as OK
		}
		else if (data.equals("Near Expiration")) {
			value = "Running/Full Power";
		}
		else if (data.equals("Not in Config")) {
			value = "Other";  
		}			
		else if (data.equals("Unknown")) {
			value = "Unknown";
		}
		else if (data.equals("RPA Parity Error")) {
			value = "Warning";
		}
		else if (data.equals("Bypassed")) {
			value = "Quiesced";  
		}
		else if (data.equals("Replaced")) {
			value = "Running/Full Power";
		}
		else if (data.equals("Unresponsive")) {
			value = "Unknown";  
		}
		else if (data.equals("OverMaxTemp")) {
			value = "Warning";
		}
		else if (data.equals("OverTemp")) {
			value = "Warning";
		}
		else if (data.equals("Degraded")) {
			value = "Warning";  
		}
		else if (data.equals("Impaired")) {
			value = "Warning";  
		}
		else if (data.equals("Up")) {
			value = "Running/Full Power";
		}
		else if (data.equals("Down")) {
			value = "Off Line";  
		}
		else if (data.equals("Service")) {
			value = "Off Line";
		}
		return value;
	}
		

	/**
	 * Turns a 0-4 priority into text that keeps the number: 2 gives "Medium (2 on a scale of
	 * 0-4)". Any other value, including negatives, gives Not specified.
	 */
	private static String interpretPriority(int priority) {
		String description;
		switch (priority) {
		case 0:
			description = "Very high (0 on a scale of 0-4)";
			break;
		case 1:
			description = "High (1 on a scale of 0-4)";
			break;
		case 2:
			description = "Medium (2 on a scale of 0-4)";
			break;
		case 3:
			description = "Low (3 on a scale of 0-4)";
			break;
		case 4:
			description = "Very low (4 on a scale of 0-4)";
			break;
		default:
			description = "Not specified";
			break;
		}
		return description;
	}
	
	
	/**
	 * Builds t<tray id><component><slot>: "ctrl" in tray id 85, slot 1 gives "t85ctrl1". Missing
	 * pieces fall back to X for the tray and Y for the slot. A null bundle or a null location
	 * gives "tX<component>Y". A tray not found in the bundle throws inside the try with the same
	 * result. A null component becomes unknown.
	 */
	private static String createDeviceID(String component, ObjectBundle bundle, Location location) {
		String tray = "X";
		String slot = "Y";
		
		try {
	        if (component == null) component = "unknown";
			if (bundle == null) {
				tray = "X";
				slot = "Y";
			}
			else if (location == null) {
				slot = "Y";
			}
			else {
				Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
				tray = "" + physicalTray.getTrayId();
				slot = "" + location.getSlot();
			}
		}
		catch (Exception ignore) {
			
		}

		return "t"+tray+component+slot;
	}
	
	/**
	 * Form used by temperature sensors; byte 10 of the ref token is the per-element discriminator.
	 */
	private static String createDeviceID(String component, ObjectBundle bundle, Location location, byte[] ref) {
		return createDeviceID(component, bundle, location, ref, 10);
	}

	/**
	 * Like the three-argument form, but appends ":" and ref[idx] to the slot, giving e.g.
	 * "t85xx1:3". For the sensor word ts, the slot is dropped and the byte is appended directly,
	 * giving "t85ts3". The sensor branch reads ref[idx] outside the try, so a short or null ref
	 * throws to the caller.
	 */
	private static String createDeviceID(String component, ObjectBundle bundle, Location location, byte[] ref, int idx) {
		String tray = "X";
		String slot = "Y";
		
		try {
	        if (component == null) component = "unknown";
			if (bundle == null) {
				tray = "X";
				slot = "Y";
			}
			else if (location == null) {
				slot = "Y";
			}
			else {
				Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
				tray = "" + physicalTray.getTrayId();
				slot = "" + location.getSlot() + ":" + ref[idx];
			}
		}
		catch (Exception ignore) {
			
		}
		String id = "t"+tray+component+slot;
		if (SENSOR_TYPE.equals(component)) {
			id = "t"+tray+component+ref[idx];
		}

		return id;
	}

	/**
	 * Builds Tray.<tray id>.<component>.<slot name>, with the slot name from
	 * Translator.getSlotName. Drives use the raw slot number instead, giving e.g.
	 * "Tray.85.Drive.5". Failed or missing lookups leave tray and slot at -1, and -1 is still
	 * passed to getSlotName.
	 */
	private static String createName(String component, ObjectBundle bundle, Location location) {
	
		int tray = -1;
		int slot = -1;
		
		try {
	        if (component == null) component = "unknown";
			if (bundle == null) {
				tray = -1;
				slot = -1;
			}
			else if (location == null) {
				slot = -1;
			}
			else {
				Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
				tray = physicalTray.getTrayId();
				slot = location.getSlot();
			}
		}
		catch (Exception ignore) {
			
		}

		String name = "Tray."+tray+"."+component+"."+Translator.getSlotName(slot);
		if (DRIVE_NAME.equals(component)) {
			name = "Tray."+tray+"."+component+"."+slot;
		}
		return name;
	}
	
	private static String createName(String component, ObjectBundle bundle, Location location, byte[] ref) {
		return createName(component, bundle, location, ref, 10);
	}

	/**
	 * Same layout as the three-argument form with ":" and ref[idx] appended. Drives use the raw
	 * slot, and temperature sensors drop the slot entirely, giving e.g. "Tray.85.TempSensor.3".
	 * The name is built outside the try, so an out-of-range ref[idx] throws to the caller.
	 */
	private static String createName(String component, ObjectBundle bundle, Location location, byte[] ref, int idx) {
	
		int tray = -1;
		int slot = -1;
		
		try {
	        if (component == null) component = "unknown";
			if (bundle == null) {
				tray = -1;
				slot = -1;
			}
			else if (location == null) {
				slot = -1;
			}
			else {
				Tray physicalTray = Utility.findTray(bundle, location.getTrayRef());
				tray = physicalTray.getTrayId();
				slot = location.getSlot();
			}
		}
		catch (Exception ignore) {
			
		}

		String name = "Tray."+tray+"."+component+"."+Translator.getSlotName(slot)+":"+ref[idx];
		if (DRIVE_NAME.equals(component)) {
			name = "Tray."+tray+"."+component+"."+slot+":"+ref[idx];
		}
		else if (SENSOR_NAME.equals(component)) {
			name = "Tray."+tray+"."+component+"."+ref[idx];
		}

		return name;
	}

	/**
	 * Public lookups that resolve a controller ref to the same name or device ID createController
	 * gives that controller, so batteries, SFPs and volumes can refer to it.
	 */
	public static String findControllerName(ObjectBundle bundle, ControllerRef cref) {
       return findControllerIdentifier(bundle, cref, NAME_FORMAT);
	}

	public static String findControllerDeviceID(ObjectBundle bundle, ControllerRef cref) {
		return findControllerIdentifier(bundle, cref, DEVICE_ID_FORMAT);
	}

	/**
	 * Scans the bundle's controllers for one whose ref token equals cref's, and builds its
	 * identifier with createDeviceID or createName; the first match wins. Returns cnf when no
	 * controller matches or the scan throws. A null cref throws before the guarded block and
	 * reaches the caller.
	 */
	private static String findControllerIdentifier(ObjectBundle bundle, ControllerRef cref, int format) {
		byte[] target = cref.getRefToken();
	    String name = "cnf";		    

	    try {
		    Controller[] controllers = bundle.getController();
		    for (int x = 0; x < controllers.length; x++) {
	        	byte[] token = controllers[x].getControllerRef().getRefToken();    			
	        	if (Utility.rawCompare(target, token)) {
	        		if (format == DEVICE_ID_FORMAT) {
	        			name = createDeviceID(CONTROLLER_TYPE, bundle, controllers[x].getPhysicalLocation());
	        		}
	        		else {
	        			name = createName("Controller", bundle, controllers[x].getPhysicalLocation());
	        		}
	        		break;
	        	}	        			
	        }
	    }
	    catch (Exception ignore) {
	    	
	    }
		return name;
	}

	/**
	 * IOM counterparts of the controller lookups, used by createSFP for SFPs mounted on an IOM.
	 */
	public static String findEsmName(ObjectBundle bundle, ComponentRef cref) {
        return findEsmIdentifier(bundle, cref, NAME_FORMAT);
	}

	public static String findEsmDeviceID(ObjectBundle bundle, ComponentRef cref) {
		return findEsmIdentifier(bundle, cref, DEVICE_ID_FORMAT);
	}

	/**
	 * Same scan over the component bundle's ESMs, building "iom" device IDs or IOM names the way
	 * createESM does; returns cnf when no ESM matches.
	 */
	private static String findEsmIdentifier(ObjectBundle bundle, ComponentRef ref, int format) {
		byte[] target = ref.getRefToken();
	    String name = "cnf";		    

	    try {
		    Esm[] esms = bundle.getComponentBundle().getEsm();
		    for (int x = 0; x < esms.length; x++) {
	        	byte[] token = esms[x].getEsmRef().getRefToken();    			
	        	if (Utility.rawCompare(target, token)) {
	        		if (format == DEVICE_ID_FORMAT) {	        		
	        			name = createDeviceID(ESM_TYPE, bundle, esms[x].getPhysicalLocation());
	        		}
	        		else {
	        			name = createName("IOM", bundle, esms[x].getPhysicalLocation());
	        		}
	        		break;
	        	}	        			
	        }
	    }
	    catch (Exception ignore) {
	    	
	    }
		return name;
	}

	/**
	 * Pool lookups used by createDrive and createVolume to name the volume group a ref points to.
	 */
	private String findPoolName(ObjectBundle bundle, VolumeGroupRef ref) {
       return findPoolIdentifier(bundle, ref, NAME_FORMAT);
	}

	private String findPoolDeviceID(ObjectBundle bundle, VolumeGroupRef ref) {
		return findPoolIdentifier(bundle, ref, DEVICE_ID_FORMAT);
	}

	/**
	 * Matches the ref token against each volume group. The name form vdisk.<sequence> and the WWN
	 * form equal the _Name and key createStoragePool gives that group. Returns cnf when nothing
	 * matches.
	 */
	private String findPoolIdentifier(ObjectBundle bundle, VolumeGroupRef ref, int format) {
		byte[] target = ref.getRefToken();
	    String name = "cnf";		    

	    try {
		    VolumeGroup[] pools = bundle.getVolumeGroup();
		    for (int x = 0; x < pools.length; x++) {
	        	byte[] token = pools[x].getVolumeGroupRef().getRefToken();    			
	        	if (Utility.rawCompare(target, token)) {
	        		if (format == DEVICE_ID_FORMAT) {
	        			name = Utility.wwnString(pools[x].getWorldWideName());
	        		}
	        		else {
	        			name = "vdisk."+pools[x].getSequenceNum();
	        		}
	        		break;
	        	}	        			
	        }
	    }
	    catch (Exception ignore) {
	    	
	    }
		return name;
	}

	/**
	 * Fallback SFP identifiers, used when createSFP cannot derive a suffix from the parent.
	 */
	public static String findSfpName(String parentID, ComponentRef ref) {
		return findSfpIdentifier(parentID, ref, NAME_FORMAT);
	}

	public static String findSfpDeviceID(String parentID, ComponentRef ref) {
		return findSfpIdentifier(parentID, ref, DEVICE_ID_FORMAT);
	}

	/**
	 * Combines the parent text with byte 10 of the SFP ref token: parent "P" and byte 4 give
	 * "P:sfp.4" as ID and "P.SFP.4" as name. A null ref or a token shorter than 11 bytes leaves
	 * sfp.unknown.
	 */
	private static String findSfpIdentifier(String parent, ComponentRef sfpRef, int format) {

        String name = "sfp.unknown";
        
        try {
	        byte[] token = sfpRef.getRefToken();
	        if (format == DEVICE_ID_FORMAT) {
	            name = parent + ":" + "sfp." + token[10];
	        }
	        else {
	            name = parent + ".SFP." + token[10];
	        }
        }
        catch (Exception ignore) {
        }
		return name;
	}

	
}
