/*
 * Maps the rack readings held in an SERackTokenList into DeviceClass instances with CIM class
 * names and properties, with one update method per kind of element such as the admin domain, rack,
 * slots, physical packages, FRUs, fibre ports, volumes, logical disks and the various controllers.
 * Each update method reads values by a section key such as "fru.N", "slot.N", "fcPort.N", "lun.N"
 * or "info" plus an attribute name, and writes them onto a DeviceClass the caller has created, so
 * the caller chooses the index. The rack field is never assigned in this class, so a subclass has
 * to set it before any update method that reads it runs. Raw status and state strings pass through
 * private converters that yield CIM Status text, a numeric StatusInfo and a numeric Availability,
 * and capacity strings are normalised by convertCapacity or truncate. Many reads fall back to an
 * empty string, Unknown status or 0 when a value is missing.
 */
package com.sun.jade.device.rack.serack.service;

import com.sun.jade.device.rack.serack.io.SERackException;
import com.sun.jade.device.rack.serack.io.SERackTokenList;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.ReportTools;
import com.sun.jade.util.log.Report;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Base class for the StorEdgeRack 
 * Device. Translates the values read from the rack
 * into CIM style device classes.
 */
public abstract class RackTranslator {

   //information for AdminDomain
   protected String systemName;
   /**
    * Token list read by nearly every update method with no null check; nothing in this class
    * assigns it, so it must be populated before those methods are called.
    */
   protected SERackTokenList rack;
 
   // Constants
   protected static final String OK_STATUS = "OK";
   /**
    * Default CIM Status text used when a raw status is missing or not recognised by the converters
    * below.
    */
   protected static final String UNKNOWN_STATUS = "Unknown";
   /**
    * Parsed back to an int as the starting value in convertToCIMStatusInfo, so it must stay a
    * numeric string.
    */
   protected static final String UNKNOWN_STATUS_INFO = "2";
   /**
    * Availability codes kept as strings; they match the numbers produced by the
    * convertToCIMAvailability methods (2 for unknown, 3 for OK).
    */
   protected static final String UNKNOWN_AVAILABILITY = "2";
   protected static final String OK_AVAILABILITY = "3";
   protected static final String REPORT_OK = "OK";
   protected static final String REPORT_FAIL = "FAILURE";
   protected static final String BLANK = "";
   /**
    * Section prefixes combined with an index to build the "vol.N" and "lun.N" keys used by
    * updateVolume.
    */
   protected static final String VOLUME = "vol";
   protected static final String LUN = "lun";

   public static final String sccs_id = "@(#)RackTranslator.java\t1.0 05/09/02 SMI";


   /**
    * Constructor for RackTranslator.
    *
    * @param systemName    The device identification
    */
   public RackTranslator(String systemName) {
      // Only the system name is set here; it becomes the Name or SystemName key value of every
      // instance these methods build.
      this.systemName = systemName;
   }//constructor

 
   /**
    * Fills the top-level domain instance from the "info" section and the lun and slice counters,
    * keyed by the system name.
    */
   protected void updateAdminDomain(DeviceClass admdom){

      admdom.setClassName("AdminDomain");
      //string
      //cim:XmlIDProperty  - db
      admdom.setProperty("Name", systemName);
      //cim:XmlIDProperty - SU
      admdom.setProperty("CreationClassName", "StorEdgeRack_AdminDomain");
      
      // Status is written as OK without reading anything from the rack.
      admdom.setProperty("Status", OK_STATUS);  //TODO assume ok status
      admdom.setProperty("Description", "Sun Storage Solution Rack");
      admdom.setProperty("Caption", "StorEdge Rack");

      // The "info" totalCapacity text is normalised to the MB scale by convertCapacity before it
      // is handed to ReportTools as an integer attribute.
      ReportTools.xmlIntAttr(admdom, "Capacity", 
			     this.convertCapacity(rack.getStringValue("info",
							"totalCapacity")));
      // getCount returns 0 when a counter cannot be read, so a missing counter just drops out of
      // the sum; for example 4 luns and 3 slices give "7", and a failed slice read gives "4".
      int total = getCount("lunTotal");
      total += getCount("sliceTotal");

      // Concatenating with BLANK turns the int sum into its decimal string.
      admdom.setProperty("LunTotal", BLANK + total);
      admdom.setProperty("PortTotal",
	      rack.getStringValue("info", "portTotal"));
   }


   
   // Container - contains in the case of StorEdge Rack

   private String convertCapacity(String value){

      // Scales a capacity string with a TB, GB, MB or KB suffix, or a plain byte count, to a whole
      // number on the MB scale, dropping any fraction; null input leaves the result as the empty
      // string.
      String num = "";
      if (value != null){//convert 
      	int gb, tb, mb, kb;
      	// Units are found with indexOf anywhere in the text, and the branches below are tried in
      	// the order TB, GB, MB, KB, so the first unit in that order that appears wins.
      	gb = value.indexOf("GB");
      	tb = value.indexOf("TB");
      	mb = value.indexOf("MB");
      	kb = value.indexOf("KB");
      	try {
      		// Example: "1.5 TB" takes the text before "TB", "1.5", and gives 1.5 * 1024 * 1024 =
      		// 1572864.
      		if (tb > -1){
      			num = value.substring(0,tb).trim();
	      		num = Long.toString( (long)(new Double(num).doubleValue() * 1024 * 1024));
      		}else if (gb > -1){
      			// Example: "500 GB" gives 500 * 1024 = 512000.
      			num = value.substring(0, gb).trim();
	      		num = Long.toString( (long)(new Double(num).doubleValue() * 1024 ));
      		}else if ( mb > -1 ) {
      			// A value already in MB only loses its fraction, so "750.9 MB" gives "750".
      			num = value.substring(0, mb).trim();
	      		num = Long.toString((long)(new Double(num).doubleValue()));
			// KB is the smallest value, so if it doesn't appear, then the 
			// value is in bytes
      		}else if (kb > -1 ) {
      			num = value.substring(0,kb).trim();
	      		// Example: "2048 KB" gives 2048 / 1024 = 2, and anything under 1024 KB gives 0.
	      		num = Long.toString( (long)(new Double(num).doubleValue()/1024));
      		}else{
      			// With no unit the whole string is read as a byte count; "3145728" gives 3145728 /
      			// (1024 * 1024) = 3 through integer division.
      			long bytes = new Double(value).longValue();
      			num = BLANK+(bytes / (1024 * 1024));
      		}
      	} catch (Exception ex){
         // A text that does not parse as a number is only logged at debug level and the exception
         // is not passed on to the caller.
         Report.debug.log( "Could not convert " + value );
	 // no capacity value is better than a bogus one
      	}
	     	     	
      }
      // Callers treat an empty result as no capacity; updateLogicalDisk tests its length to choose
      // the OK status.
      return num;
   }

   /**
    * Builds a FibrePort from the "fcPort.N" section, deriving status, error fields, port type,
    * both WWNs and an enclosure label from its attributes.
    */
   protected void updateFibrePort(DeviceClass fibrePort, int index){

      String FC_Status, FC_Avail;
      // The raw port status maps to CIM text first, and availability is then derived from that
      // text alone, so both stay consistent; "online" gives OK and availability 3.
      FC_Status = this.convertToCIMStatus(rack.getStringValue(
                                             "fcPort."+index,
                                             "status"));
      FC_Avail = this.convertToCIMAvailability( FC_Status );

      fibrePort.setClassName("FibrePort");
      // The local WWN serves as the device key when present; otherwise the section key itself,
      // such as "fcPort.2", is used so DeviceID is never left null.
      String tag = rack.getStringValue("fcPort."+index,
                                          "LocalPortWWN");
      if ( tag != null )
	      fibrePort.setProperty("DeviceID", tag);
      else
	      fibrePort.setProperty("DeviceID",
	  			 "fcPort."+index);

      fibrePort.setProperty("CreationClassName","StorEdgeRack_FibrePort");
      fibrePort.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      fibrePort.setProperty("SystemName", systemName);
      fibrePort.setProperty("Name", "fcPort");
      fibrePort.setProperty("Status", FC_Status );
      fibrePort.setProperty("Availability", FC_Avail );
      fibrePort.setProperty("StatusInfo", UNKNOWN_STATUS_INFO);
      fibrePort.setProperty("Caption", "StorEdge Rack Fibre Port");
      fibrePort.setProperty("Description", "StorEdge Rack Externally Visible Fibre Port");


      fibrePort.setProperty("PowerManagementSupported", "false"); //constant
      // status-sev drives the error fields: a positive number is copied into LastErrorCode with
      // ErrorCleared false, zero or a negative number gives "0" and true.
      String status_sev = rack.getStringValue("fcPort."+index,
                                               "status-sev");
      if (status_sev!= null ){
	try {
	  if ( (Integer.parseInt(status_sev)) > 0) { 
	      fibrePort.setProperty("LastErrorCode", status_sev);
	      fibrePort.setProperty("ErrorCleared", "false");
	  }else{
	      fibrePort.setProperty("LastErrorCode", "0");
	      fibrePort.setProperty("ErrorCleared", "true");
	  }
	} catch ( NumberFormatException ex ) {
	  // A non-numeric severity sets only ErrorCleared to true; LastErrorCode is not written in
	  // this case.
	  fibrePort.setProperty("ErrorCleared", "true");
	}
      }else{
	  fibrePort.setProperty("LastErrorCode", "0");
	  fibrePort.setProperty("ErrorCleared", "true");
      }
	      
      // A missing status-desc is reported as the text "None" rather than left unset.
      String status_desc = rack.getStringValue("fcPort."+index,
                                               "status-desc");
      if (status_desc != null )
		fibrePort.setProperty("ErrorDescription", status_desc);
      else fibrePort.setProperty("ErrorDescription", "None");

      fibrePort.setProperty("AddressIdentifier", "0");
      fibrePort.setProperty("CurrentPortType", "0"); //not defined
      // CRC text is trimmed of surrounding whitespace, and a missing counter is reported as "0".
      String crc = rack.getStringValue("fcPort."+index,
                                       "CRC");
      if (crc != null )
	fibrePort.setProperty("CRCErrors",crc.trim());
      else fibrePort.setProperty("CRCErrors","0");


      String type = rack.getStringValue("fcPort."+index,
                                        "portType");
      if (type != null) {
	      // Only the part after the first dot is kept when the dot is past position 0: "port.F"
	      // gives "F", while ".F" or "F" are stored whole.
	      if (type.indexOf(".") > 0 ) {
     		  fibrePort.setProperty("Type", 
		    		type.substring(type.indexOf(".")+1));
	      }else fibrePort.setProperty("Type", type);
      }else fibrePort.setProperty("Type", "unknown");

      // WWN and RemoteWWN are copied without a null check, so either may be written as null.
      fibrePort.setProperty("WWN",
			    rack.getStringValue("fcPort."+index,
				    		"LocalPortWWN"));

      fibrePort.setProperty("RemoteWWN",
			    rack.getStringValue("fcPort."+index,
				      		"PortWWN"));
      String encName = rack.getStringValue("fcPort."+index,
                                           "encName");
      String nodeId = rack.getStringValue("fcPort."+index,
                                           "nodeId");
      // The third colon-separated field of nodeId names the port; "a:b:2" gives "<encName> port
      // 2", and fewer than three fields gives "port not specified". A missing nodeId leaves
      // EnclosureID unset.
      if (nodeId != null) { // should always be true
	      String ss[] = nodeId.split(":");
	      if (ss.length >= 3)
	             fibrePort.setProperty("EnclosureID",encName + " port "+ss[2]);
	      else   fibrePort.setProperty("EnclosureID",encName + " port not specified");
      }
   }//fibre

   /**
    * Builds a Fibre Channel ProtocolEndpoint for the port "fcPort.N", named by its local WWN, and
    * adds a second endpoint for the remote WWN when it differs.
    */
   protected void updateProtocolEndpoint(DeviceClass protend,
                                         int index){

      String FC_Status;
      FC_Status = this.convertToCIMStatus(rack.getStringValue(
                                             "fcPort."+index,
                                             "status"));

      protend.setClassName("ProtocolEndpoint");
      /*
       * inherits from cim:ManagedSystemElement
       * SystemCreationClassName, SystemName, CreationClassName and 
       * DeviceID are all part of the key.
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ProtocolEndpoint
      //cim:XmlIDProperty
      String tag = rack.getStringValue("fcPort."+index,
                                          "LocalPortWWN");

      // The endpoint name is the local WWN as read, with no fallback, unlike the DeviceID in
      // updateFibrePort.
      protend.setProperty("Name",tag);
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      protend.setProperty("CreationClassName",
				"StorEdgeRack_ProtocolEndpoint");

      protend.setProperty("SystemName", systemName);
      protend.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      //cim:ManagedSystemElement
      protend.setProperty("Status", FC_Status );
      //cim:ManagedElement
      protend.setProperty("Caption", "Fibre Channel endpoint");
      protend.setProperty("Description", "Fibre Channel Endpoint");

     //cim:ProtocolEndpoint

      protend.setProperty("ProtocolType", 
				"Fibre Channel");

      protend.setProperty("NameFormat", "WWN" );

      String portWWN = rack.getStringValue("fcPort."+index,
                                        "PortWWN");

      // A peer endpoint is added only when a remote WWN exists and differs from the local one, so
      // a port reporting itself as its own peer produces a single endpoint.
      if (portWWN != null && !portWWN.equals(tag)){
	//cim:SAPAvailableForELEMENT - TODO circular reference issue
	//for now, create a new instance for the peer port
	      DeviceClass peer = protend.newSubInstance();
	      peer.setClassName("ProtocolEndpoint");
	      peer.setProperty("Name",portWWN);
	      peer.setProperty("CreationClassName","StorEdgeRack_ProtocolEndpoint");
	      //cim:ProtocolEndpoint
	      peer.setProperty("SystemName", systemName);
	      peer.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
	      // No status is read for the remote side, so the peer always reports Unknown.
	      peer.setProperty("Status", UNKNOWN_STATUS); //don't know where property
	      peer.setProperty("Caption", "Fibre Channel endpoint");
	      peer.setProperty("Description", "Fibre Channel Endpoint");
	      peer.setProperty("ProtocolType", "Fibre Channel");
              peer.setProperty("NameFormat", "WWN" );
	}

   } // pro end

   /**
    * Builds a PowerSupply for "fru.N"; the attribute names read for status and state depend on
    * whether fruType is "psu" or a disk array supply.
    */
   protected void updatePowerSupply(DeviceClass powersupply, String fruType, int index){

      String status;
      String state;
      String CIM_Status = UNKNOWN_STATUS;
      String CIM_StatusInfo = UNKNOWN_STATUS;

      // For "psu" (any case) the single State attribute is used for both the status and the state
      // mapping; other types read fruStatus and fruState separately.
      if (fruType.equalsIgnoreCase("psu")) {
           status = rack.getStringValue("fru."+index,
				            "State");
           state = status;
           powersupply.setProperty("Description", "DSP power supply");
      }else {  //disk array
	   status = rack.getStringValue("fru."+index,
					"fruStatus");
	   state = rack.getStringValue("fru."+index,
				"fruState");
           powersupply.setProperty("Description", "Disk array power supply");
      }

      CIM_Status = this.convertToCIMStatus(status);
      CIM_StatusInfo = this.convertToCIMStatusInfo(state);

      // The two-argument form weighs both the status text and the numeric state, so a supply in
      // state 4 reports availability 8 even when its status maps to OK.
      String availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo);
      //Availability can be an array of values, but just choose one here


      powersupply.setClassName("PowerSupply");

      // The slot number is read once and reused for the DeviceID and to find the slot's dev-name.
      String slot = rack.getStringValue("fru."+index, "fruSlot");
      // DeviceID is "s" + slot + fruId; slot "3" and fruId "ps1" give "s3ps1".
      powersupply.setProperty("DeviceID", "s" //constant
                             	+ slot
				+ rack.getStringValue( "fru."+index, "fruId"));
      powersupply.setProperty("CreationClassName", "StorEdgeRack_PowerSupply");
      powersupply.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      powersupply.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      powersupply.setProperty("Name", rack.getStringValue("slot."+slot,
                                                            "dev-name" )+"."+fruType );
      powersupply.setProperty("Status", CIM_Status);
      powersupply.setProperty("StatusInfo", CIM_StatusInfo);
      powersupply.setProperty("Availability", availability);
      powersupply.setProperty("Caption", "Power supply");

      powersupply.setProperty("PowerManagementSupported", "false");

   }//pwr


   /**
    * Builds a VirtualizationEngine whose status comes from the status-avail flag of the slot
    * holding "fru.N", not from the FRU's own attributes.
    */
   protected void updateVirtualizationEngine(DeviceClass engine, String fruType, 
						int index){

      engine.setClassName("VirtualizationEngine");
      /*
       * inherits from cim:LogicalElement
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      engine.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
              				"fruSlot")
				+rack.getStringValue( "fru."+index, "fruType"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      engine.setProperty("CreationClassName", "StorEdgeRack_VirtualizationEngine");

      engine.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      engine.setProperty("SystemName", systemName);

      //cim:ManagedSystemElement
      engine.setProperty("Name", rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,
                                              "fruSlot"), "dev-name" ));

      // The FRU's fruSlot selects the "slot.M" section; its status-avail of 0, 1 or anything else
      // gives Error, OK or Unknown.
      String CIM_Status = this.convertStatusAvailToCIMStatus(rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,"fruSlot"),
                                            "status-avail"));

      String CIM_Availability = this.convertToCIMAvailability( CIM_Status );
      //Availability can be an array of values, but just choose one here

      engine.setProperty("Status", CIM_Status );
      // The CIM status text is fed to the StatusInfo mapper, which lists none of OK, Error or
      // Unknown, so StatusInfo comes out as "2" here.
      engine.setProperty("StatusInfo",
			 this.convertToCIMStatusInfo(CIM_Status));
      engine.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      engine.setProperty("Caption", "Virtualization Engine");
      engine.setProperty("Description", "Virtualization Engine");

      engine.setProperty("PowerManagementSupported", "false");
      engine.setProperty("LastErrorCode", "0");
      engine.setProperty("ErrorDescription", " ");
      engine.setProperty("ErrorCleared", "true");

   }//ve

   /**
    * Builds a DiskDrive for "fru.N", mapping fruStatus and fruState to status, status info and
    * availability, and naming it "<slot dev-name>.<slotType>".
    */
   protected void updateDiskDrive(DeviceClass drive,  String slotType, int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String fruStatus = rack.getStringValue("fru."+index, "fruStatus");
      String fruState  = rack.getStringValue("fru."+index, "fruState");
      CIM_Status = this.convertToCIMStatus(fruStatus);
      CIM_StatusInfo = this.convertToCIMStatusInfo(fruState);
      // Availability is derived from the already mapped status and state number, so "ready" with
      // "enabled" gives OK, 3 and availability 3.
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo );

      drive.setClassName("DiskDrive");
      /*
       * inherits from cim:LogicalDevice, cim:LogicalElement,
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      drive.setProperty("DeviceID", "s"
                              +rack.getStringValue("fru."+index, "fruSlot")
				+rack.getStringValue( "fru."+index, "fruId"));
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      drive.setProperty("CreationClassName", "StorEdgeRack_DiskDrive");

      drive.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      drive.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      drive.setProperty("Name", rack.getStringValue("slot."+rack.getStringValue("fru."+index,
                                               "fruSlot"), "dev-name" )
                + "." + slotType );
      drive.setProperty("Status", CIM_Status);
      drive.setProperty("StatusInfo", CIM_StatusInfo);
      drive.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      drive.setProperty("Caption", "Disk Drive");
      drive.setProperty("Description", "Disk Drive");

      drive.setProperty("PowerManagementSupported", "false");
      drive.setProperty("LastErrorCode", "0");
      drive.setProperty("ErrorCleared", "true");
      drive.setProperty("ErrorDescription", "");
   }//dd



   /**
    * Builds a loop Controller for "fru.N" the same way as updateDiskDrive, differing only in class
    * names and fixed text.
    */
   protected void updateLoopController(DeviceClass controller,  String slotType, int index){


      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String fruStatus = rack.getStringValue("fru."+index, "fruStatus");
      String fruState  = rack.getStringValue("fru."+index, "fruState");
      CIM_Status = this.convertToCIMStatus(fruStatus);
      CIM_StatusInfo = this.convertToCIMStatusInfo(fruState);
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo );

      controller.setClassName("Controller");
      /*
       * inherits from cim:LogicalDevice, cim:LogicalElement,
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //inherits from ManagedSystemElement
      //cim:XmlIDProperty - CIM
      controller.setProperty("DeviceID", "s"
                                      +rack.getStringValue("fru."+index, "fruSlot")
					+rack.getStringValue( "fru."+index, "fruId"));
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      controller.setProperty("CreationClassName", "StorEdgeRack_LoopController");

      controller.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      controller.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      controller.setProperty("Name", rack.getStringValue("slot."+rack.getStringValue("fru."+index,
                                                                "fruSlot"), "dev-name" )
                + "." + slotType );
      controller.setProperty("Status", CIM_Status);
      controller.setProperty("StatusInfo", CIM_StatusInfo);
      controller.setProperty("Availability", CIM_Availability );
      //ManagedElement
      controller.setProperty("Caption", "Loop Controller");
      controller.setProperty("Description", "Fibre channel loop controller");

      controller.setProperty("PowerManagementSupported", "false");
      controller.setProperty("LastErrorCode", "0");
      controller.setProperty("ErrorDescription", "String");
      controller.setProperty("ErrorCleared", "true");

   }//lc


   /**
    * Builds a SCSIController for a disk array controller card, using the same fruStatus and
    * fruState mapping and naming as updateDiskDrive.
    */
   protected void updateSCSIController(DeviceClass controller,  String slotType, int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String fruStatus = rack.getStringValue("fru."+index, "fruStatus");
      String fruState  = rack.getStringValue("fru."+index, "fruState");
      CIM_Status = this.convertToCIMStatus(fruStatus);
      CIM_StatusInfo = this.convertToCIMStatusInfo(fruState);
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo );

      controller.setClassName("SCSIController");
      /*
       * inherits from cim:Controller, cim:LogicalDevice, cim:LogicalElement,
       * {cim:ManagedSystemElement}  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      controller.setProperty("DeviceID", "s"
                                      +rack.getStringValue("fru."+index, "fruSlot")
					+rack.getStringValue( "fru."+index, "fruId"));
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      controller.setProperty("CreationClassName", "StorEdgeRack_SCSIController");

      controller.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      controller.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      controller.setProperty("Name", rack.getStringValue("slot."+rack.getStringValue("fru."+index,
                                                                    "fruSlot"), "dev-name" )
                + "." + slotType );
      controller.setProperty("Status", CIM_Status);
      controller.setProperty("StatusInfo", CIM_StatusInfo);
      controller.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      controller.setProperty("Caption", "Disk array controller card");
      controller.setProperty("Description", "Disk array controller card");

      controller.setProperty("PowerManagementSupported", "false");
      controller.setProperty("LastErrorCode", "0");
      controller.setProperty("ErrorDescription", "String");
      controller.setProperty("ErrorCleared", "true");

   }//scsi


   /**
    * Builds the midplane instance with the same status mapping and naming as updateDiskDrive.
    */
   protected void updateMidplaneDevice(DeviceClass midplane,  String slotType, int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String fruStatus = rack.getStringValue("fru."+index, "fruStatus");
      String fruState  = rack.getStringValue("fru."+index, "fruState");
      CIM_Status = this.convertToCIMStatus(fruStatus);
      CIM_StatusInfo = this.convertToCIMStatusInfo(fruState);
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo );

      // The midplane is emitted under the generic CIM class LogicalDevice, with its own
      // CreationClassName telling it apart.
      midplane.setClassName("LogicalDevice");
      /*
       * inherits from cim:LogicalElement,  {cim:ManagedSystemElement}  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      midplane.setProperty("DeviceID", "s"
                            +rack.getStringValue("fru."+index, "fruSlot") + rack.getStringValue( "fru."+index, "fruId"));
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      midplane.setProperty("CreationClassName", "StorEdgeRack_MidplaneDevice");

      midplane.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      midplane.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      midplane.setProperty("Name", rack.getStringValue("slot."+rack.getStringValue("fru."+index,
                                                   "fruSlot"), "dev-name" )
                + "." + slotType );
      midplane.setProperty("Status", CIM_Status);
      midplane.setProperty("StatusInfo", CIM_StatusInfo);
      midplane.setProperty("Availability", CIM_Availability );
      //ManagedElement
      midplane.setProperty("Caption", "Disk array midplane");
      midplane.setProperty("Description", "Disk array midplane");

      midplane.setProperty("PowerManagementSupported", "false");
      midplane.setProperty("LastErrorCode", "0");
      midplane.setProperty("ErrorDescription", "String");
      midplane.setProperty("ErrorCleared", "true");

   }//md


   /**
    * Builds a Switch whose status comes from the holding slot's status-avail flag and which also
    * carries the FRU's flash and PROM versions.
    */
   protected void updateSwitch(DeviceClass swtch, String fruType, int index){

      String CIM_Status;


      swtch.setClassName("Switch");
      /*
       * inherits from cim:ManagedSystemElement
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      swtch.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
                            "fruSlot") + rack.getStringValue( "fru."+index, "fruType"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      swtch.setProperty("CreationClassName",
                               "StorEdgeRack_Switch");

      swtch.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      swtch.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      swtch.setProperty("Name", rack.getStringValue(
                               "slot."+rack.getStringValue("fru."+index,
                                         "fruSlot"), "dev-name" ));

      // Status is taken from the slot section found through fruSlot, giving Error, OK or Unknown;
      // StatusInfo below then comes out as "2" for each of these.
      CIM_Status = this.convertStatusAvailToCIMStatus(rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,"fruSlot"),
                                            "status-avail"));

      swtch.setProperty("Status", CIM_Status);
      swtch.setProperty("StatusInfo", 
			this.convertToCIMStatusInfo(CIM_Status));
      swtch.setProperty("Availability", 
				this.convertToCIMAvailability(CIM_Status));
     //cim:ManagedElement
      swtch.setProperty("Caption", "Fibre port switch");
      swtch.setProperty("Description", "Fibre port switch");

      swtch.setProperty("PowerManagementSupported", "false");

      swtch.setProperty("LastErrorCode", "0");
      swtch.setProperty("ErrorDescription", " ");
      swtch.setProperty("ErrorCleared", "true");

      //switch
      swtch.setProperty("Flash", rack.getStringValue("fru."+index,
                                                        "version-FLASH"));
      //switch
      swtch.setProperty("Prom", rack.getStringValue("fru."+index,
                                                        "version-PROM"));

   }//sw

   /**
    * Builds a ServiceProcessor with a fixed OK status and the operating system type and version
    * read from "fru.N".
    */
   protected void updateServiceProcessor(DeviceClass svcproc, String fruType, int index){

      String CIM_Status;

      svcproc.setClassName("ServiceProcessor");
      /*
       * inherits from cim:LogicalDevice, and  {cim:ManagedSystemElement}
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      svcproc.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
                          	              "fruSlot")
				+rack.getStringValue( "fru."+index, "fruType"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      svcproc.setProperty("CreationClassName", "StorEdgeRack_ServiceProcessor");

      svcproc.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      svcproc.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      svcproc.setProperty("Name", rack.getStringValue(
                               "slot."+rack.getStringValue("fru."+index,
                                             "fruSlot"), "dev-name" ));

      // No rack value is consulted for status, so availability below always evaluates to "3" and
      // StatusInfo is never written.
      CIM_Status = "OK";  //TODO assume for now
      svcproc.setProperty("Status", CIM_Status);
      svcproc.setProperty("Availability", this.convertToCIMAvailability(CIM_Status));
     //cim:ManagedElement
      svcproc.setProperty("Caption", "Rack service processor");
      svcproc.setProperty("Description", "Rack internal service processor");

      svcproc.setProperty("PowerManagementSupported", "false");
      svcproc.setProperty("LastErrorCode", "0");
      svcproc.setProperty("ErrorDescription", "String");
      svcproc.setProperty("ErrorCleared", "true");

      //rack-sp
      svcproc.setProperty("OperatingSystemType", 
			rack.getStringValue("fru."+index, "info-os"));

      //rack-sp
      svcproc.setProperty("OperatingSystemVersion", rack.getStringValue("fru."+index,
                                                       "info-os_version"));
   }


   /**
    * Builds a StorageResourceController from the single State attribute of "fru.N", which feeds
    * both the status and the state mapping.
    */
   protected void updateStorageResourceController(DeviceClass src, String fruType, 
						int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String state = rack.getStringValue("fru."+index, "State");
      CIM_Status = this.convertToCIMStatus(state);
      CIM_StatusInfo = this.convertToCIMStatusInfo(state);
      // Unlike the switch fabric, I/O and management cards, availability here uses only the status
      // text, so a state of "disabled" does not force availability 8.
      CIM_Availability = this.convertToCIMAvailability(CIM_Status);


      src.setClassName("StorageResourceController");
      /*
       * inherits from cim:LogicalDevice, cim:LogicalElement,
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      src.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
          				"fruSlot")
				+rack.getStringValue( "fru."+index, "fruId"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      src.setProperty("CreationClassName", "StorEdgeRack_StorageResourceController");

      src.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      src.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      src.setProperty("Name", rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,
                                              "fruSlot"), "dev-name" )
                          + "."+fruType);

      src.setProperty("Status", CIM_Status );
      src.setProperty("StatusInfo", CIM_StatusInfo);
      src.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      src.setProperty("Caption", "Storage Resource Card");
      src.setProperty("Description", "Storage Resource Card");

      src.setProperty("PowerManagementSupported", "false");
      src.setProperty("LastErrorCode", "0");
      src.setProperty("ErrorDescription", "String");
      src.setProperty("ErrorCleared", "true");

   }//src


   /**
    * Builds a SwitchFabricController; State drives status and status info, and availability weighs
    * both, so "disabled" maps to state 4 and availability 8.
    */
   protected void updateSwitchFabricController(DeviceClass sfc, String fruType, 
						int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String state = rack.getStringValue("fru."+index, "State");
      CIM_Status = this.convertToCIMStatus(state);
      CIM_StatusInfo = this.convertToCIMStatusInfo(state);
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo);


      sfc.setClassName("SwitchFabricController");
      /*
       * inherits from cim:LogicalDevice, cim:LogicalElement,
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      sfc.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
          				"fruSlot")
				+rack.getStringValue( "fru."+index, "fruId"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      sfc.setProperty("CreationClassName", "StorEdgeRack_SwitchFabricController");

      sfc.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      sfc.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      sfc.setProperty("Name", rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,
                                              "fruSlot"), "dev-name" )
                           + "."+fruType);

      sfc.setProperty("Status", CIM_Status );
      sfc.setProperty("StatusInfo", CIM_StatusInfo);
      sfc.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      sfc.setProperty("Caption", "Switch Fabric Card");
      sfc.setProperty("Description", "Switch Fabric Card");

      sfc.setProperty("PowerManagementSupported", "false");
      sfc.setProperty("LastErrorCode", "0");
      sfc.setProperty("ErrorDescription", "String");
      sfc.setProperty("ErrorCleared", "true");

   }//sfc

   /**
    * Builds a StorageIOController with the same State-based mapping, naming and key layout as
    * updateSwitchFabricController.
    */
   protected void updateStorageIOController(DeviceClass sio, String fruType, 
						int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String state = rack.getStringValue("fru."+index, "State");
      CIM_Status = this.convertToCIMStatus(state);
      CIM_StatusInfo = this.convertToCIMStatusInfo(state);
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo );


      sio.setClassName("StorageIOController");
      /*
       * inherits from cim:LogicalDevice, cim:LogicalElement,
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      sio.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
          				"fruSlot")
				+rack.getStringValue( "fru."+index, "fruId"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      sio.setProperty("CreationClassName", "StorEdgeRack_StorageIOController");

      sio.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      sio.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      sio.setProperty("Name", rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,
                                              "fruSlot"), "dev-name" )
                            + "."+fruType);

      sio.setProperty("Status", CIM_Status );
      sio.setProperty("StatusInfo", CIM_StatusInfo);
      sio.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      sio.setProperty("Caption", "I/O Controller");
      sio.setProperty("Description", "I/O Controller");

      sio.setProperty("PowerManagementSupported", "false");
      sio.setProperty("LastErrorCode", "0");
      sio.setProperty("ErrorDescription", "String");
      sio.setProperty("ErrorCleared", "true");
   }//sc

   /**
    * Builds a ManagementInterfaceController with the same State-based mapping, naming and key
    * layout as updateSwitchFabricController.
    */
   protected void updateManagementInterfaceController(DeviceClass mic, String fruType, 
						int index){

      String CIM_Status, CIM_StatusInfo, CIM_Availability;

      String state = rack.getStringValue("fru."+index, "State");
      CIM_Status = this.convertToCIMStatus(state);
      CIM_StatusInfo = this.convertToCIMStatusInfo(state);
      CIM_Availability = this.convertToCIMAvailability(CIM_Status, CIM_StatusInfo );


      mic.setClassName("ManagementInterfaceController");
      /*
       * inherits from cim:LogicalDevice, cim:LogicalElement,
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      //cim:ManagedSystemElement
      //cim:XmlIDProperty - CIM
      mic.setProperty("DeviceID", "s"+rack.getStringValue("fru."+index,
          				"fruSlot")
				+rack.getStringValue( "fru."+index, "fruId"));

      //cim:ManagedSystemElement
      //cim:XmlIDProperty - SU
      mic.setProperty("CreationClassName", "StorEdgeRack_ManagementInterfaceController");

      mic.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      mic.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      mic.setProperty("Name", rack.getStringValue(
                                            "slot."+rack.getStringValue("fru."+index,
                                              "fruSlot"), "dev-name" )
                             + "."+fruType);

      mic.setProperty("Status", CIM_Status );
      mic.setProperty("StatusInfo", CIM_StatusInfo);
      mic.setProperty("Availability", CIM_Availability );
     //cim:ManagedElement
      mic.setProperty("Caption", "Management Interface Card");
      mic.setProperty("Description", "Management Interface Card");

      mic.setProperty("PowerManagementSupported", "false");
      mic.setProperty("LastErrorCode", "0");
      mic.setProperty("ErrorDescription", "String");
      mic.setProperty("ErrorCleared", "true");
   }//mic

   /**
    * Builds a StorageVolume keyed "vol.N" while reading every attribute from the matching "lun.N"
    * section.
    */
   protected void updateVolume(DeviceClass vol, int index) {

      /*
       * inherits from cim:LogicalElement, 
       * cim:ManagedSystemElement  
       * DeviceID, CreationClassName, SystemCreationClassName, SystemName
       * are part of the primary key
       */

      /* 
       *Name and CreationClassName are required
       */
      String volKey = VOLUME + "." + index;
      // Both keys share the index, so volume 3 is reported as "vol.3" and read from "lun.3".
      String lunKey = LUN + "." + index;
      
      String uindex = "Undefined";
      String zero = "0";
      // Status and availability start as OK and 3 and are only replaced for the lun types listed
      // below.
      String CIM_Status = OK_STATUS; //lun status
      String CIM_Availability = OK_AVAILABILITY;

      String lunType;

	vol.setClassName("StorageVolume");
      //cim:XmlIDProperty - SU
      vol.setProperty("Caption", "Volume");
      vol.setProperty("Description", 
			"Logical storage grouping (aka: storage pool)");

      vol.setProperty("DeviceID", volKey );

      vol.setProperty("CreationClassName", "StorEdgeRack_StorageVolume");

      vol.setProperty("SystemCreationClassName", "StorEdgeRack_AdminDomain");
      vol.setProperty("SystemName", systemName);
      //cim:ManagedSystemElement
      String val = rack.getStringValue(lunKey, "lunVolName");
      // Name falls back from lunVolName to lunName; both missing leaves Name null.
      if (val == null){
		val = rack.getStringValue(lunKey, "lunName"); 
      }
      vol.setProperty("Name",val);
      //capacity may be a fractional value; drop the fraction
      String capacity = this.truncate(
	rack.getStringValue(lunKey,"lunCapacity"));

      // truncate keeps only the digits before the first dot, so "120.75" is written as "120"; a
      // missing capacity is not written at all.
      if (capacity != null)
      	vol.setProperty("Capacity", capacity);

      lunType = rack.getStringValue( lunKey, "lunType");
      
      // Only these lun types have their lunStatus mapped: "VIRTUAL DRV" and "6120" must match
      // exactly while "T3" ignores case; all other types keep OK and 3.
      if ( "VIRTUAL DRV".equals(lunType) || "T3".equalsIgnoreCase(lunType) || "6120".equals(lunType) ) {
              CIM_Status = this.convertToCIMStatus( rack.getStringValue(lunKey,
                                				"lunStatus"));
              CIM_Availability = this.convertToCIMAvailability(CIM_Status);
      }

      vol.setProperty("Status", CIM_Status);
      vol.setProperty("Availability", CIM_Availability);
      //individual lun status
      //should status info reflect the availability?

      vol.setProperty("WWN", rack.getStringValue(lunKey, "lunWwn"));
      // RaidLevel and CacheMode are passed to ReportTools with "Not specified" as the fallback
      // argument.
      ReportTools.xmlStringAttr(vol, "RaidLevel",
                            rack.getStringValue(lunKey, "lunRaidLevel"), "Not specified" );
      ReportTools.xmlStringAttr(vol, "CacheMode",
                            rack.getStringValue(lunKey, "lunCacheMode"), "Not specified" );

      vol.setProperty("PowerManagementSupported", "false");
   }//vol



   /**
    * Builds a LogicalDisk for "<ldisk>.N"; "volume" and "slice" read different attributes, and any
    * other ldisk value follows the slice path.
    */
   protected void updateLogicalDisk(DeviceClass disk, int index, String ldisk ) {

      // Both strings hold the same text, "volume.2" for example; one becomes the default DeviceID
      // and the other is used for lookups.
      String key = ldisk + "." + index;
      String lookupKey = ldisk + "." + index;
      String id;
      disk.setClassName("LogicalDisk");
      //cim:CIM_ManagedElement
      disk.setProperty("Caption", "Volume");
      disk.setProperty("Description", 
			"Logical division of a storage pool (ie: a volume)");

      id = key;

      disk.setProperty("CreationClassName",
				"StorEdgeRack_LogicalDisk");

      disk.setProperty("SystemCreationClassName",
				"StorEdgeRack_AdminDomain");

      disk.setProperty("SystemName", systemName);
      //cim:ManagedElement
      disk.setProperty("DeviceID", id);
      String value=id, sourceVol="Unknown";

      // A slice names itself through volSliceName and records its parent volume via volId; other
      // kinds keep SourceVolume "Unknown".
      if ( "slice".equals(ldisk) ) {// then the vol must be found off the slice key  
              value = rack.getStringValue(lookupKey,  "volSliceName" );
              sourceVol = rack.getStringValue(lookupKey,  "volId"); 
      }else {
              // Volumes and any non-slice kind are named from ElementName.
              value = rack.getStringValue(lookupKey, "ElementName");
      }
      disk.setProperty("Name", value);

      disk.setProperty("SourceVolume", sourceVol);

      String capacity = "0";
      // VolumeSize is both the capacity source and the signal for status: its text decides between
      // Stopped, Starting, OK and Unknown below.
      if ( "volume".equals(ldisk) ) {
              value = rack.getStringValue(lookupKey, "VolumeSize");
	      // Capacity comes out on the MB scale, so "500 GB" gives 512000, while the slice branch
	      // reports whole GB.
	      capacity=  this.convertCapacity(value);
		      
              // use the WWN without colons as the device ID
              String wwn = parseVolumeWWN(
                              rack.getStringValue(lookupKey,  "DeviceID"));
              // parseVolumeWWN never returns null. When no DeviceID is recorded, the result is ""
              // and the DeviceID set above is kept.
              if (wwn.length() > 0)
                disk.setProperty("DeviceID",wwn);

	      //should this be reflected in the status and availability?
	      String CIM_Status = UNKNOWN_STATUS;
	      String CIM_Availability = UNKNOWN_AVAILABILITY;
              // A missing VolumeSize keeps Unknown and "2".
              if (value != null) {//TODO - constants for status values
                   // An empty size text reports Stopped with availability "8".
                   if (value.equals(BLANK)) {
                             CIM_Status = "Stopped";
                             CIM_Availability = "8";
                   }else if (value.equalsIgnoreCase("N/A")) {
                             // "N/A" in any case reports Starting with availability "20".
                             CIM_Status = "Starting";
                             CIM_Availability = "20";
                   }else if (capacity.length() > 0 ){
                             // Any other size that converted to a non-empty capacity reports OK
                             // and "3"; otherwise Unknown and "2" remain.
                             CIM_Status = "OK";
                             CIM_Availability = "3";
                   }
            }
            disk.setProperty("Status", CIM_Status);
            disk.setProperty("Availability",  CIM_Availability);

	   
      }
      else { // its a slice
              // The fraction is dropped first so the integer parse can succeed; "2560.5" becomes
              // "2560".
              value = this.truncate(rack.getStringValue(lookupKey, "volSliceSize")); 
	      try { // convert MBs to GBs
		int val = Integer.parseInt(value);
		// Integer division by 1024 turns MB into whole GB, so "2560" gives "2" and anything under
		// 1024 gives "0"; zero or negative sizes keep "0".
		if ( val > 0 ) {capacity = Integer.toString(val/1024);}
	      }catch ( NumberFormatException ex) { capacity = "0"; }

              // Slices have no status source, so they always report Unknown and "2".
              disk.setProperty("Status", UNKNOWN_STATUS);
              disk.setProperty("Availability",  UNKNOWN_AVAILABILITY);
      }
      // Capacity is written for both kinds, "0" when nothing usable was read.
      ReportTools.xmlIntAttr(disk, "Capacity", capacity);

   } // end updateLogicalDisk



   /**
    * Joins the colon-separated parts of a WWN and upper-cases them; "20:00:00:a0:b8" gives
    * "200000A0B8", and null gives "".
    */
   private String parseVolumeWWN ( String devid ) {

      StringTokenizer tok;
      StringBuffer result = new StringBuffer();

      if ( devid != null ) {
          tok = new StringTokenizer(devid, ":");
          while (tok.hasMoreTokens()) result.append(tok.nextToken());
      }
      // Upper-casing makes the same WWN produce the same DeviceID whatever case the rack reported.
      return result.toString().toUpperCase();

   }

   /**
    * Builds the Rack instance, using the system name for both Tag and Name and the "info" section
    * for manufacturer, model and serial number.
    */
   protected void updateRack(DeviceClass rackClass) {
      rackClass.setClassName("Rack");
      //cim:CIM_Held.XmlIDProperty - SU
      rackClass.setProperty("CreationClassName", "StorEdgeRack_Rack");

      //cim:Rack
      //cim:Held.XmlIDProperty - CIM
      //held: cim:ManagedSystem.XmlIDProperty - CIM
      rackClass.setProperty("Tag", systemName);
      //cim:ManagedSystem.
      //cim:XmlIDProperty - CIM
      //system: cim:ManagedElement.XmlIDProperty - CIM
      rackClass.setProperty("Name", systemName);
      // Rack status is not read from the device and is always Unknown.
      rackClass.setProperty("Status", UNKNOWN_STATUS);
      rackClass.setProperty("Caption", "Storage Rack");
      rackClass.setProperty("Description", "Storage Rack");
      // These three values are written as read, so a missing info attribute becomes a null
      // property.
      rackClass.setProperty("Manufacturer",
		rack.getStringValue( "info", "vendor"));
      rackClass.setProperty("Model",
	rack.getStringValue( "info", "model"));
      rackClass.setProperty("SerialNumber",
	rack.getStringValue( "info", "serialNumber"));
      rackClass.setProperty("PoweredOn", "true"); //constant
      rackClass.setProperty("Removable", "false"); //constant
      rackClass.setProperty("Replaceable", "false"); //constant
      rackClass.setProperty("HotSwappable", "false"); //constant

   }//rack

   /**
    * Builds a PhysicalPackage for "fru.N", records which slot holds it, and hands type-specific
    * details to one of four helpers or fills generic FRU fields itself.
    */
   protected void updatePhysicalPackage(DeviceClass pkg, String fruType, 
		int index, HashMap pkgSlotMap){

      // Status here comes from the FRU's "status" attribute rather than fruStatus or State.
      String CIM_Status = this.convertToCIMStatus(rack.getStringValue("fru."+index,
                                                           "status"));
      String slot = rack.getStringValue( "fru."+index, "fruSlot");
      pkg.setClassName("PhysicalPackage");

      pkg.setProperty("CreationClassName", 
				"StorEdgeRack_PhysicalPackage");

      pkg.setProperty("REF", "fru."+index);
      // The map lets a caller look up the slot key for each package key, e.g. "fru.7" to "slot.3";
      // a null map simply skips this step.
      if (pkgSlotMap != null) pkgSlotMap.put("fru."+index, "slot."+slot);
      pkg.setProperty("Status", CIM_Status );

	/* 
       *Name and CreationClassName are required
       */
      pkg.setProperty("Caption", fruType);
      pkg.setProperty("Description", fruType);
      // "sp", "switch" and "ve" must match exactly, while the card types are matched by prefix, so
      // "SRC1" and "SRC2" both take the card helper.
      if (fruType.equals("sp")) {
		this.updateSvcProcPhysicalPackage(pkg, fruType, index, slot);
      }else if (fruType.equals("switch")) {
        	this.updateSwitchPhysicalPackage(pkg, fruType, index, slot);
      }else if (fruType.equals("ve")) {
        	this.updateVicommPhysicalPackage(pkg, fruType, index, slot);
      }else if ( fruType.startsWith("SRC") || fruType.startsWith("SFC")
                   || fruType.startsWith("SIO") || fruType.startsWith("MIC") ) {
               // Cards with these prefixes read Type, SerialNumber and HWRev, which the generic
               // path below does not use.
               this.updateDSPPhysicalPackage(pkg, fruType, index, slot);
      }else {
          // Generic packages are named "<slot dev-name>.<fruType>", matching the names given to
          // the logical devices built from the same FRU.
          pkg.setProperty("Name", rack.getStringValue("slot."+slot,
                                                            "dev-name" )+"."+fruType );

	  // Tag and SerialNumber both come from fruSerialNo; every text field here falls back to BLANK
	  // when missing.
	  String fruSerial = rack.getStringValue("fru."+index,"fruSerialNo");
	  if (fruSerial == null) fruSerial = BLANK;
          pkg.setProperty("Tag", fruSerial);

	  String fruVendor = rack.getStringValue("fru."+index,"fruVendor");
	  if (fruVendor == null) fruVendor = BLANK;
          pkg.setProperty("Manufacturer", fruVendor);

	  String fruModel = rack.getStringValue("fru."+index, "fruModel");
	  if (fruModel == null) fruModel = BLANK;
          pkg.setProperty("Model", fruModel);

	  String fruSN = rack.getStringValue("fru."+index, "fruSerialNo");
	  if (fruSN == null) fruSN = BLANK;
          pkg.setProperty("SerialNumber", fruSN);

          String fruRev = rack.getStringValue("fru."+index, "fruRevision");
          // Midplanes and controller cards are reported as not removable; every other generic type
          // is removable.
          if (fruType.equals("midplane") || fruType.equals("controllerCard") ) 
                 	pkg.setProperty("Removable", "false");
          else  	pkg.setProperty("Removable", "true"); //constant
		  
	  if (fruRev == null) fruRev  = BLANK;
          pkg.setProperty("Version", fruRev);
          pkg.setProperty("Replaceable", "true"); //constant
          // Midplanes are reported as not hot-swappable; other generic types are hot-swappable.
          if (fruType.equals("midplane") || fruType.equals("sp")) 
                 	pkg.setProperty("HotSwappable", "false"); //constant
          else  	pkg.setProperty("HotSwappable", "true"); //constant
      }
   }//packages


   /**
    * Fills a service processor package from its slot's dev-name and dev-key and the FRU's
    * info-model.
    */
   protected void updateSvcProcPhysicalPackage(DeviceClass pkg, String fruType,
						int index, String slot){

          pkg.setProperty("Name", rack.getStringValue("slot."+slot, "dev-name" ));
          pkg.setProperty("Tag", rack.getStringValue("slot."+slot, "dev-key"));
          pkg.setProperty("Model", rack.getStringValue("fru."+index, "info-model"));
          // info-model is read a second time for Version so it can fall back to BLANK, while Model
          // above is written as read and may be null.
          String fruInfoModel = rack.getStringValue("fru."+index, "info-model");
	  if (fruInfoModel == null) fruInfoModel = BLANK;
          pkg.setProperty("Version", fruInfoModel);
 
          pkg.setProperty("Removable", "false"); //constant
          pkg.setProperty("Replaceable", "true"); //constant

          pkg.setProperty("HotSwappable", "false"); //constant
   }//sp

   /**
    * Fills a switch package from the slot's dev-name and dev-key, with version-HW as the version.
    */
   protected void updateSwitchPhysicalPackage(DeviceClass pkg, String fruType,
                                                int index, String slot){

          pkg.setProperty("Name", rack.getStringValue("slot."+slot, "dev-name" ));
          pkg.setProperty("Tag", rack.getStringValue("slot."+slot, "dev-key"));
          String fruVersionHw = rack.getStringValue("fru."+index, "version-HW");
	  if (fruVersionHw == null) fruVersionHw = BLANK;
          pkg.setProperty("Version", fruVersionHw);
 
          pkg.setProperty("Replaceable", "true"); //constant
          pkg.setProperty("Removable", "false"); //constant

          pkg.setProperty("HotSwappable", "false"); //constant
   }//disk array switches

   /**
    * Fills a card package through xmlAttr, so any attribute the rack lacks is left unset instead
    * of being written as null.
    */
   protected void updateDSPPhysicalPackage(DeviceClass pkg, String fruType,
                                                int index, String slot){

          xmlAttr(pkg,"Name", rack.getStringValue("slot."+slot, "dev-name" ));
          xmlAttr(pkg,"Model",rack.getStringValue("fru."+index, "Type"));
          xmlAttr(pkg,"Manufacturer", "Sun");
	  String serialNumber = rack.getStringValue("fru."+index, "SerialNumber");
          // Without a SerialNumber the value is built from type and id, so fruType "SIO" and fruId
          // "2" give "SIO.2", and it serves as both Tag and SerialNumber.
          if(serialNumber == null) {
            String fruId = rack.getStringValue("fru."+index, "fruId");
            serialNumber = fruType + "." + fruId;
          }
          xmlAttr(pkg,"Tag", serialNumber);
          xmlAttr(pkg,"SerialNumber", serialNumber );
          xmlAttr(pkg,"Version",rack.getStringValue("fru."+index, "HWRev"));
          xmlAttr(pkg,"Removable", "false"); //constant
          xmlAttr(pkg,"Replaceable", "true"); //constant
          xmlAttr(pkg,"HotSwappable", "true"); //constant
   }//dsp cards

   /**
    * Fills a virtualization engine package; model, serial number and version fall back to BLANK
    * when missing.
    */
   protected void updateVicommPhysicalPackage(DeviceClass pkg, String fruType,
                                                int index, String slot){

          pkg.setProperty("Name", rack.getStringValue("slot."+slot, "dev-name" ));
          pkg.setProperty("Tag", rack.getStringValue("slot."+slot, "dev-key"));
	  String fruModel = rack.getStringValue("fru."+index,"fruModel");
	  if (fruModel == null) fruModel = BLANK;
          pkg.setProperty("Model", fruModel);

	  String fruSerialNum = rack.getStringValue("fru."+index,"fruSerialNo");
	  if (fruSerialNum == null) fruSerialNum = BLANK;
          pkg.setProperty("SerialNumber", fruSerialNum);

	  String fruVersion = rack.getStringValue("fru."+index,"version");
	  if (fruVersion == null) fruVersion = BLANK;
          pkg.setProperty("Version", fruVersion);
 
          pkg.setProperty("Replaceable", "true"); //constant
          pkg.setProperty("Removable", "false"); //constant
          pkg.setProperty("HotSwappable", "true"); //constant
   }//vicomm

   /**
    * Builds a Slot for "slot.N" with REF "slot.N", the same form that updatePhysicalPackage stores
    * in pkgSlotMap.
    */
   protected void updateSlot(DeviceClass slot, int index){

      String fruType = rack.getStringValue("slot."+index, "dev-type");
      slot.setClassName("Slot");

      slot.setProperty("CreationClassName", "StorEdgeRack_Slot");
      slot.setProperty("REF", "slot."+index);
      slot.setProperty("Tag", rack.getStringValue("slot."+index, "dev-key"));
      slot.setProperty("Name", rack.getStringValue("slot."+index, "dev-name" ));

      String statusAvail = rack.getStringValue("slot."+index,"status-avail"); 
      // A status-avail of 0 gives Error, 1 gives OK, and other numbers or a missing value give
      // Unknown.
      if (statusAvail != null) {
               slot.setProperty("Status", convertStatusAvailToCIMStatus( statusAvail ));
      }else slot.setProperty("Status", "Unknown");

      slot.setProperty("Caption", "StorEdge Rack slot");
      slot.setProperty("Description", 
			"This slot holds a component of type "+fruType); 

      // dev-type is read again here through xmlAttr so Model stays unset when absent, while the
      // Description above would include the text "null".
      xmlAttr(slot, "Model", rack.getStringValue("slot."+index, "dev-type"));
      slot.setProperty("PoweredOn", "true"); //constant
      slot.setProperty("SupportsHotPlug", "true"); //constant
      slot.setProperty("Number", Integer.toString(index));

   }//slot

   /**
    * Writes a property only when both name and value are non-null; a null value leaves any earlier
    * value of the property untouched.
    */
   private void xmlAttr(DeviceClass dc, String name, String value){

      if ((name == null) || (value == null)) return;
      dc.setProperty(name, value);
   }

   /**
    * Builds an FRU record whose number is the index and whose identifying number is the "fru.N"
    * key also used as the package REF.
    */
   protected void updateFRU(DeviceClass fru, String fruType, int index ){

        fru.setClassName("FRU");
	//FRUinfo number is a counter, required
	fru.setProperty("FRUNumber", Integer.toString(index));

        fru.setProperty("IdentifyingNumber", "fru." + index);

	//from fru table
	//string
        if (!fruType.equals("sp") && !fruType.equals("ve") && !fruType.equals("switch")){
		// Vendor is written only for types other than "sp", "ve" and "switch", BLANK when missing.
		String vendor = rack.getStringValue("fru."+index, "fruVendor");
		if (vendor == null) vendor = BLANK; 
        	fru.setProperty("Vendor", vendor);
	}
	fru.setProperty("Name", fruType);

	String revLevel = null;
	// The revision attribute depends on type: version-HW for switches, version for "ve", HWRev for
	// the card prefixes, none for "sp" and fruRevision otherwise; a missing value becomes BLANK.
	if (fruType.equals("switch")) {
		revLevel = rack.getStringValue("fru."+index, "version-HW");

	}
	else if (fruType.equals("ve")) {
		revLevel = rack.getStringValue("fru."+index, "version");
	}
	else if ( fruType.startsWith("SRC") || fruType.startsWith("SFC")
			|| fruType.startsWith("SIO") || fruType.startsWith("MIC") ) {
		revLevel = rack.getStringValue("fru."+index, "HWRev");
	}else if (!fruType.equals("sp")) {//fru.revision not an attribute for sp
	      revLevel=rack.getStringValue("fru."+index, "fruRevision");
	}
	if (revLevel == null) revLevel = BLANK;
		
	fru.setProperty("RevisionLevel", revLevel);
        fru.setProperty("Description", fruType);

        fru.setProperty("Caption", fruType);
   }//fru


   /**
    * Builds a Location named by fruType with the FRU's fruSlot as its position; the remaining
    * properties are fixed text not read from the rack.
    */
   protected void updateLocation(DeviceClass loc, String fruType, int index){

	/* 
         *Name and CreationClassName are required
         */
	loc.setClassName("Location");
	loc.setProperty("Name", fruType);
	//numeric and required
	loc.setProperty("PhysicalPosition", 
			rack.getStringValue("fru."+index, "fruSlot"));
	//string
	loc.setProperty("Address", "1 Example Way");
	//string
	loc.setProperty("Description", "string");
	//string
	loc.setProperty("Caption", "string");
   }//loc

   /**
    * Builds a PackageInSlot association with two sub-instances that hold only references:
    * Antecedent points at appType and Dependent at fruType.
    */
   protected void addPackageInSlotAssociation(DeviceClass assoc, String appType, 
						String fruType ){

      assoc.setClassName("PackageInSlot");

      // The two sub-instances are created in this order, Antecedent first, then Dependent.
      DeviceClass push = assoc.newSubInstance();
      push.setClassName("Antecedent");
      push.setProperty("REF", appType);

      DeviceClass pop = assoc.newSubInstance();
      pop.setClassName("Dependent");
      pop.setProperty("REF", fruType);
   }//pis

   /**
    * Maps a raw status word, ignoring case, to CIM Status text: ready, normal, ON, mounted or
    * online give OK; fault or "failed / absent" give Error; offline or deleted give NonRecover;
    * uninitialized or unmounted give Service; "Standing By" gives Stopped.
    */
   private String convertToCIMStatus(String excelStatus){

       String cim_status = UNKNOWN_STATUS;
       // A null status throws on the first comparison and is caught, leaving Unknown; unlisted
       // words also leave Unknown.
       try {
           if  ( excelStatus.equalsIgnoreCase("ready")
                   || excelStatus.equalsIgnoreCase("normal")
                   || excelStatus.equalsIgnoreCase("ON")
                   || excelStatus.equalsIgnoreCase("mounted")
                   || excelStatus.equalsIgnoreCase("online") 
	      	) cim_status = OK_STATUS;
           else if ( excelStatus.equalsIgnoreCase("fault")
                   || excelStatus.equalsIgnoreCase("failed / absent")
                 ) cim_status = "Error";
           else if (excelStatus.equalsIgnoreCase("offline")
                    || excelStatus.equalsIgnoreCase("deleted")
                   ) cim_status = "NonRecover";
           else if (excelStatus.equalsIgnoreCase("uninitialized")
                    || excelStatus.equalsIgnoreCase("unmounted")
                 ) cim_status = "Service";
           else if (excelStatus.equalsIgnoreCase("Standing By")
	      	) cim_status = "Stopped";
           else if (excelStatus.equalsIgnoreCase("notInstalled")
	      	) cim_status = UNKNOWN_STATUS; 
       } catch (NullPointerException ex) {
		//tolerable
      }
      return cim_status;
   }

   /**
    * Maps the numeric status-avail flag: "0" gives Error, "1" gives OK, and any other number gives
    * Unknown.
    */
   private String convertStatusAvailToCIMStatus(String num){

      String cim_status = UNKNOWN_STATUS;
      int i = 0;

      try {
	  // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
	  // both end as Unknown.
	  i = Integer.parseInt(num);
	  switch (i) {
	     case 0: {cim_status = "Error"; break;}
	     case 1: {cim_status = OK_STATUS; break;}
	    default: {cim_status = UNKNOWN_STATUS; break;}
	  } 
      } catch (NumberFormatException ex) {
	//tolerable
      }
      return cim_status;

   }

   /**
    * Maps a raw state word, ignoring case, to a numeric StatusInfo: enabled, ON or normal give 3;
    * disabled, "failed / absent", "standing by" or notInstalled give 4; other or fault give 1;
    * anything else gives 2.
    */
   private String convertToCIMStatusInfo(String excelState){

       // Starts from the unknown code, so a null state caught below and any unlisted word both
       // return "2".
       int cim_state = Integer.parseInt(UNKNOWN_STATUS_INFO);
       try {
           if  ( excelState.equalsIgnoreCase("enabled")
                   || excelState.equalsIgnoreCase("ON")
                   || excelState.equalsIgnoreCase("normal")
               ) cim_state = 3;
            else if ( excelState.equalsIgnoreCase("disabled")
                   || excelState.equalsIgnoreCase("failed / absent")
                   || excelState.equalsIgnoreCase("standing by")
                   || excelState.equalsIgnoreCase("notInstalled")
               ) cim_state = 4;
            else if ( excelState.equalsIgnoreCase("other")
                || excelState.equalsIgnoreCase("fault")
              ) cim_state = 1;
       }catch (NullPointerException ex) {
		//tolerable
      }
      return Integer.toString(cim_state);
   }

   /* assuming a CIM_status has been previously mapped in
    * This is a preferred choice over mapping directly from
    * the excel cell value, lowering the chance of an inconsistency
    * between the status and the availability
    */
  private String convertToCIMAvailability(String cim_status, String excel_stateNum){
      // Derives availability from a mapped CIM status plus the numeric state from
      // convertToCIMStatusInfo, starting from 2 for unknown.
      int num, res = 2;
      try {
      	// A state string that is not a number, including null, is treated as 2.
      	num = Integer.parseInt(excel_stateNum);
      }catch (NumberFormatException ex) {
                num = 2; //unknown
      }

      try {
           // Order matters: Service gives 8, then state 4 or NonRecover gives 8 even when the
           // status is OK, then OK gives 3; other statuses except Error give 11, e.g. Stopped or
           // Unknown.
           if  ( cim_status.equals("Service") ) res = 8;
           else if ( num == 4 || cim_status.equals("NonRecover")) res = 8;
           else if ( cim_status.equals(OK_STATUS) ) res = 3;
           else if ( cim_status.equals("Error") ){
		// An Error with state 3 or 2 gives 10; an Error with state 1 leaves the starting 2.
		if ( num == 3 || num == 2 )       res = 10;
		else if (num == 3)              res = 8;
	   }else res = 11;
      }catch (NullPointerException ex) {
		//tolerable
      }
      // A null status throws on the first equals and is caught, so the starting 2 is returned.
      return Integer.toString(res);
   }

   /*
    * Sometimes we only know one CIM Status (lun, probably more).
    * This method attempts to deduce a corresponding CIM availability,
    * without relying on the original availability value.
    * Unknown availability values will result with a value of 2 (unknown)
    */
  private String convertToCIMAvailability(String cim_status){

      // Availability from the status text alone: OK gives 3, Error, Stopped, Service or NonRecover
      // give 8, Degraded gives 10, and anything else or null gives 2.
      int res = 2;

      try {
           if  ( cim_status.equals(OK_STATUS) ) res = 3;
           else if (cim_status.equals("Error") 
                   || cim_status.equals("Stopped") 
                   || cim_status.equals("Service") 
                   || cim_status.equals("NonRecover")) res = 8;
           else if ( cim_status.equals("Degraded") ) res = 10;
           else // no evidence it shouldn't be unknown
           if ( cim_status.equals(UNKNOWN_STATUS) ) res = 2;
	   else res = 2;

      }catch (NullPointerException ex) {
                //tolerable
      }
      return Integer.toString(res);

   }


   /**
    * Drops everything from the first dot onward; "12.75" gives "12", "40" is returned unchanged,
    * and null is returned as null.
    */
   private String truncate( String num ) {
           String res = null;

           try {
                // With no dot indexOf gives -1 and substring throws, which lands in the handler
                // below that returns the input as it was.
                res = num.substring(0, num.indexOf(".") );
           } catch ( IndexOutOfBoundsException ex ) { //no decimal
                res = num;
           } catch (NullPointerException ex )  { //a bad string
                res = num;
           }

           return res;
   }//thunk

   /**
    * Reads an integer counter from the token list; a SERackException is logged as a warning and
    * the count is taken as 0.
    */
   protected int getCount(String type) {
	int sum =0;
	try {
		sum = rack.getIntValue(type);
	}catch ( SERackException ex) {
		Report.warning.log("Error getting count "+ex.toString());
	}
	return sum;
   }

}//RackTranslator
