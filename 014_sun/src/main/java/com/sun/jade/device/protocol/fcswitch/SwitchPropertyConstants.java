package com.sun.jade.device.protocol.fcswitch;

/** 
 * This class contains constants used in the SwitchVendor interface, the vendor implementation classes,
 * and other stakeholder classes.
 *
 */

public class SwitchPropertyConstants {

    /**
     * Basic Property 
     */

    // 1) number of ports in the switch Integer
    public static final String NUMBER_OF_PORTS =  "NumberOfPorts";

    // 2) number of sensors in the switch   Integer
    public static final String NUMBER_OF_SENSORS = "NumberOfSensors";

    // 3) firmware version   String
    public static final String FIRMWARE_VERSION = "FirmwareVersion";


    // 4) DisplayName  String constructed:"VENDOR - MODEL"
    public static final String DEVICE_DISPLAY_MODEL = "DeviceDisplayModel";


    // 5) IP Address  String
    public static final String IP = "ip";

    // 6) IP Number  String
    public static final String IP_NO = "ipno";

    // 7) WWN from http interface
    public static final String WWN = "wwn";

    //8) WWN , which is got from SNMP device
    public static final String SNMP_WWN = "wwnSnmp";

    // 9) Vendor String
    public static final String VENDOR = "VENDOR";
        
    //10) Model String
    public static final String MODEL = "MODEL";

    //11) The last component of the OID in sysObjectID snmp variable
    public static final String ENTERPRISE_ID = "snmpEnterpriseID";

    //12) IP Address of switch mgmt ip Address (in case discovery is done via  a remote/in-band mgmt).  
    //String null if no remote mgmt.
    public static final String REMOTE_IP = "remoteIP";

   //13) Boolean true/false 
    public static final String REMOTE_INSTRUMENTATION = "remoteDiscovery";

    //14) The FabricName String 
    public static final String FABRIC_NAME = "FabricName";
        
    //15)  type:String 
    public static final String TYPE = "type";

    //16)  logicalName:String 
    public static final String LOGICAL_NAME = "logicalName";

    //17)  snmpsysDescr:String 
    public static final String SNMP_SYS_DESCR = "snmpsysDescr";

    //18)  password:String
    public static final String PASSWORD = "password";

    //19)  username:String
    public static final String USER    = "username";

    //20)  ENABLE_INBAND_DISCOVERY:Boolean
    public static final String ENABLE_INBAND_DISCOVERY = "INBAND_DISCOVERY_ENABLED";

    //21)  isDiscoveredInband:Boolean
    public static final String IS_DISCOVERED_INBAND = "isDiscoveredInband";

    //22)  switch: Switch
    public static final String SWITCH = "switch";
    
    //23)  Name of device; to be used as key; 
    public static final String NAME = "Name"; 

    //24).  ManagementAddress -a single canonical address for usage in the GUI
    public static final String MANAGEMENT_ADDRESS = "ManagementAddress"; 
 
    
    /**
     * Version tag string, stored only as a constant; nothing in this class reads it, so it can
     * change without affecting any property key.
     */
    public static final String sccs_id
    = "@(#)SwitchPropertyConstants.java\t1.11 10/06/03 SMI";
    

}
