/*
 * Builds a tree-shaped report of one storage box, with a "system" ReportClass as its root and
 * sub-instances for hardware units, channels, disks, peripheral devices, logical drives and
 * partitions. generateReport first fetches the box's inquiry answer into sysToken, which
 * createSystem then reads. It then fetches one seed text and parses it into several token lists,
 * and passes each token to a create method that adds sub-instances to the root. Hardware units and
 * disks each add two sub-instances: a component, and a "fru" whose key the component names in
 * "_Realized". Each create method prints any exception and returns, so the loop goes on with the
 * next token.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow;

import com.sun.netstorage.fm.storade.device.storage.minnow.io.ChannelToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.ChannelTokenList;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.DiskToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.DiskTokenList;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.EventChecker;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.FruToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.FruTokenList;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.LogicalDiskToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.LogicalDiskTokenList;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.MinnowSystemReporter;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.MinnowXmlReporter;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.PartitionToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.PeriDeviceToken;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.PeriDeviceTokenList;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.PortReporter;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.PortTokenList;
import com.sun.netstorage.fm.storade.device.storage.minnow.io.SysToken;
import com.sun.netstorage.fm.storade.resource.report.ReportClass;
import com.sun.netstorage.fm.storade.resource.report.ReportGenerator;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * Generates the report class for the Minnow box.<br>
 *
 * Gets all the data and constructs the <i>ReportClass</i>
 * after accessing it. <br>
 */


public class MinnowReportGenerator implements ReportGenerator {

    /**
     * Only the constructor sets this field; generateReport reads the Properties passed to it
     * instead.
     */
    private Properties props;       // all properties
    // stored to be
    // able to get
    // different values

    // host  information to talk to minnow
    private String systemName;      // host name
    private String hostIPName;      // IP name
    private String hostIPNum;       // IP number

    /**
     * Filled by generateReport from the inquiry answer and read by createSystem, so it must be set
     * before createSystem runs.
     */
    private SysToken sysToken;      // system token for minnow host


    private String systemWWN;
    private PortReporter portWWNReporter;

    private static final String PING = "ping ";


    private EventChecker eventChecker = null;


    private ArrayList ibData;   // list of all instances
    // from inband

    // report stuff
    private static final String REPORT_OK     = "OK";
    private static final String REPORT_FAIL   = "FAILURE";
    private static final String FULL_REDUNDANCY = "full";
    private static final String DEGRADED_REDUNDANCY = "degraded";
    private static final String LOST_REDUNDANCY = "lost";


    // hardware type
    private static final String PCU_TYPE_NAME = "powerUnit";
    private static final String LOOP_TYPE_NAME   = "loopCard";
    private static final String FAN_TYPE_NAME   = "fan";
    private static final String DRIVE_TYPE_NAME   = "diskDrive";
    private static final String VOLUME_TYPE_NAME = "volume";
    private static final String BATTERY_TYPE_NAME = "battery";
    private static final String CONTROLLER_TYPE_NAME = "controller";

    // hardware type ids
    private static final int CONTROLLER = 1;
    private static final int PCU = 2;
    private static final int LOOP = 3;
    private static final int FAN = 4;
    private static final int DRIVE = 5;
    private static final int TEMPSENSOR = 6;
    private static final int VOLUME = 7;
    private static final int MIDPLANE  = 8;
    private static final int FIBREPORT = 9;
    private static final int BATTERY = 10;


    private static final String NOT_AVAILABLE_INBAND = "Data not available";
    private static final String UNAVAILABLE_INTEGER = "0";
    private static final String NO_FABRIC_NAME = "0000000000000000";


    // data status
    private static final String DATA_OK = "OK";
    private static final String DATA_STALE = "STALE";
    private static final String DATA_MISSING = "MISSING";

    // internal things
    private static final String TAG = "minnow";

    // sccs id
    public static final String sccs_id = " ";


    /**
     * Only stores the properties; no connection to the box is made until generateReport is called.
     */
    public MinnowReportGenerator(Properties props) {
        this.props = props;

    }


/**
 * Builds the whole report from the box's inquiry answer (the system instance) and one seed fetch:
 * the seed text is read once and then parsed separately into FRU, channel, port, disk, peripheral
 * and logical disk lists. The content argument is never read, and the props argument here shadows the field set by the constructor, so
 * the "ip" property must be present in the one passed in.
 */
public ReportClass generateReport(Properties props, String content) {


        // This one counter is reset and reused by each of the list loops below.
        int i = 0;
        String ipname = props.getProperty("ip");
        // This one reporter, bound to the "ip" address, both fetches the seed and parses every
        // token list below.
        MinnowXmlReporter xmlReporter= new MinnowXmlReporter(ipname);


    	// The root of the report; every instance created below is added as a sub-instance of it,
    	// never nested deeper.
    	ReportClass system = new ReportClass("system");

    	// The system instance gets its key and properties before any sub-instance is added. Its
    	// key, name, identifying number and version come from the box's inquiry answer.
    	MinnowSystemReporter sysReporter = new MinnowSystemReporter(ipname);
    	// getInfo fetches the inquiry answer and createSysToken parses it. This must come before
    	// createSystem, which reads sysToken.
    	sysToken = sysReporter.createSysToken(sysReporter.getInfo());
    	createSystem(system);

	    	// The seed is fetched once and each parser below works on this same text, so all lists
	    	// describe one snapshot of the box.
	    	String seedInfo = xmlReporter.getSeedInfo();
                System.out.println("finish seedInfo catch");

                // Create Fru instances
                FruTokenList fruTokenList = xmlReporter.createFruTokenList(seedInfo);
                // The create methods run in list order, so sub-instances appear in the report in
                // the order the seed lists them.
                Vector fruList = fruTokenList.getList();

                for (i = 0; i < fruList.size(); i++){
                    FruToken fruToken = (FruToken)fruList.get(i);
                    System.out.println("Debug: fru name: " + fruToken.getName());
                    String name = fruToken.getName();
                    // The unit type is chosen by the suffix of its name, and the first matching
                    // branch wins. For example, a name ending "RAID_IOM" goes to createIOM. A name
                    // with none of these suffixes adds nothing. This loop is outside any try, so a
                    // null name throws out of generateReport.
                    if (name.endsWith("CONTROLLER")){
                        createController(system, fruToken);

                    }else if (name.endsWith("BATTERY_BOARD")) {
                        createBattery(system, fruToken);
                    }else if (name.endsWith("POWER_SUPPLY")) {
                        createPowerSupply(system, fruToken);
                    }else if (name.endsWith("RAID_IOM") || name.endsWith("RAID_IO_BOARD")){
                       // Both IOM name forms, and the JBOD form below, go to the same method, so
                       // they all get field and key "iom".
                       createIOM(system, fruToken);
                    }else if (name.endsWith("JBOD_IOM")){
                       createIOM(system, fruToken);
                    }else if (name.endsWith("CHASSIS_BKPLN")){
                       createChassis(system, fruToken);
                    }else if (name.endsWith("TERMINNATOR_BOARD")){
                       createTerminator(system, fruToken);
                    }else if (name.endsWith("EMU_BOARD")){
                       createEmu(system, fruToken);
                    } // end of Fru instances




                }
                // Create Port instances
                PortTokenList portTokenList = xmlReporter.createPortTokenList(seedInfo);
                // The port list is not looped over; it is handed whole to each createPort call for
                // WWN lookups by channel.
                ChannelTokenList channelTokenList = xmlReporter.createChannelTokenList(seedInfo);
                Vector chanList = channelTokenList.getList();

                // Adds one "channel" sub-instance per channel token.
                for (i = 0; i < chanList.size(); i++) {
                    ChannelToken channelToken = (ChannelToken)chanList.get(i);
                    createPort(system, channelToken, portTokenList);
                }


                // Create Disk instances
                DiskTokenList diskTokenList = xmlReporter.createDiskTokenList(seedInfo);
                Vector diskList = diskTokenList.getList();

                // Each disk adds two sub-instances: a "disk" and its "fru".
                for (i = 0; i < diskList.size(); i++) {
                    DiskToken diskToken = (DiskToken)diskList.get(i);
                    createDrive(system, diskToken);
                }


                // Create PeriDevice instances
                PeriDeviceTokenList periDeviceTokenList = xmlReporter.createPeriDeviceTokenList(seedInfo);
                Vector periList = periDeviceTokenList.getList();

                for (i = 0; i < periList.size(); i++) {
                    PeriDeviceToken periDeviceToken = (PeriDeviceToken)periList.get(i);
                    // Each peripheral device adds one "peri_device" sub-instance keyed by its
                    // name.
                    createPeriDevice(system, periDeviceToken);
                }

                //Create logical drive (vdisk) instances
                LogicalDiskTokenList logicalDiskTokenList = xmlReporter.createLogicalDiskTokenList(seedInfo);
                Vector logicalList = logicalDiskTokenList.getList();

                // Each logical drive also adds one "partition" sub-instance per partition it
                // holds.
                for (i = 0; i < logicalList.size(); i++) {
                    LogicalDiskToken logicalDiskToken = (LogicalDiskToken)logicalList.get(i);
                    createLogicalDisk(system, logicalDiskToken);
                }


                // The finished report is written to standard output as XML before it is returned.
                System.out.println(system.toXML());

        return system;

}//End of generateReport()


   /**
    * Fills the root instance from sysToken. The serial number serves as the key and the
    * identifying number, and it is also the suffix of the name. For example, serial "ABC123" gives
    * key "ABC123" and name "MINNOW-ABC123". The owner fields are set to empty strings.
    */
   private void createSystem( final ReportClass system )
   {


    try{
            String  system_key = sysToken.getSerialnum();
            String name = "MINNOW-" + sysToken.getSerialnum();
            String dedicated = "Storage";
            String nameFormat = "Other";
            String PrimaryOwnerName = "";
            String PrimaryOwnerContact = "";
            String identifyNum = sysToken.getSerialnum();
            String vendor = "Sun Microsystems";
            String version = sysToken.getRevision();

            // If sysToken is null or a getter throws, the exception is printed and the root keeps
            // no key or properties, but generateReport goes on.
            system.setKey (system_key);
            system.setStringProperty("_Name", name);
            system.setStringProperty("_Dedicated", dedicated);
            system.setStringProperty("_NameFormat", nameFormat);
            system.setStringProperty("_PrimaryOwnerName", PrimaryOwnerName);
            system.setStringProperty("_PrimaryOwnerContact", PrimaryOwnerContact);
            system.setStringProperty("_IdentifyingNumber", identifyNum);
            system.setStringProperty("_Vendor", vendor);
            system.setStringProperty("_Version", version);



        }catch (Exception e){
            e.printStackTrace();
        }





    }




    // Create peripheral device
    private void createPeriDevice(final ReportClass system, PeriDeviceToken periDeviceToken)
    {

        try {

            // The device name serves as key, _DeviceID, _Description, _ElementName and _Name, so
            // two devices with the same name get the same key.
            ReportClass repClass = system.newSubInstance("peri_device");
            String name = periDeviceToken.getName();
            String value = periDeviceToken.getValue();
            String status = periDeviceToken.getStatus();


            String deviceID = name;
            repClass.setKey (deviceID);
            repClass.setStringProperty("_DeviceID", deviceID);
            repClass.setStringProperty("_Caption", "Peripheral_device");
            repClass.setStringProperty("_Description", name);
            repClass.setStringProperty("_ElementName", name);
            repClass.setStringProperty("_Name", name);
            // The box's status text is stored unmapped in both _RawStatus and _Status, unlike
            // disks and hardware units, which map it.
            repClass.setStringProperty("_RawStatus", status);
            repClass.setStringProperty("_Status", status);



        }catch (Exception e){
           e.printStackTrace();
        }
    }



    /**
     * Adds one "channel" sub-instance. No key is set on it; _DeviceID holds the channel index and
     * _Name is "Channel." plus that index, e.g. "Channel.0" for index "0". The remaining channel
     * values are copied as they are.
     */
    private void createPort(final ReportClass system, ChannelToken channelToken, PortTokenList portTokenList)
    {


        try{

            ReportClass repClass = system.newSubInstance("channel");
            String  idx = channelToken.getIdx();
            String  logchl = channelToken.getLogchl();
            String  mode = channelToken.getMode();
            String  type = channelToken.getType();
            String  pid = channelToken.getPid();
            String  sid = channelToken.getSid();
            String  term = channelToken.getTerm();
            String  defclk = channelToken.getDefclk();
            String  curclk = channelToken.getCurclk();
            String  defwid = channelToken.getDefwid();
            String  curwid = channelToken.getCurwid();


            String deviceID = idx;
            repClass.setStringProperty("_DeviceID", deviceID);
            repClass.setStringProperty("_Caption", "Channel");
            repClass.setStringProperty("_Description", "Fibre Port");
            repClass.setStringProperty("_Name", "Channel." + idx);
            repClass.setStringProperty(  "logchl", logchl);
	        repClass.setStringProperty(  "mode", mode);
	        repClass.setStringProperty(  "type", type);
	        repClass.setStringProperty(  "pid", pid);
	        repClass.setStringProperty(  "sid", sid);
	        repClass.setStringProperty(  "term", term);
	        repClass.setStringProperty(  "defclk", defclk);
	        repClass.setStringProperty(  "curclk", curclk);
	        repClass.setStringProperty(  "defwid", defwid);
	        repClass.setStringProperty(  "curwid", curwid);
            // Get target WWN for this channel
            repClass.setStringProperty("pid_wwn", portTokenList.getTargetWWN(idx,pid));
            repClass.setStringProperty("sid_wwn", portTokenList.getTargetWWN(idx,sid));



        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Each of these wrappers only picks two names for createFruCommon. The field is the
     * sub-instance class name. The key is used as the caption, the fru _Type and the prefix of the
     * device ID.
     */
    private void createController(final ReportClass system, FruToken fruToken) {

        String field = "ctrl";
        String key = "controller";
        createFruCommon(system, fruToken, field, key);

    }

    private void createBattery(final ReportClass system, FruToken fruToken) {

        String field = "battery";
        String key = "battery";
        createFruCommon(system, fruToken, field, key);

    }

    /**
     * Here key and field differ: the instance class is "pcu", but the caption and fru _Type are
     * "AC_POWER_SUPPLY".
     */
    private void createPowerSupply(final ReportClass system, FruToken fruToken) {

        String field = "pcu";
        String key = "AC_POWER_SUPPLY";
        createFruCommon(system, fruToken, field, key);

    }

    private void createIOM(final ReportClass system, FruToken fruToken) {

       String field = "iom";
       String key = "iom";
       createFruCommon(system, fruToken, field, key);

    }

    private void createChassis(final ReportClass system, FruToken fruToken) {

        String field = "midplane";
        String key = "midplane";
        createFruCommon(system, fruToken, field, key);

    }

    private void createTerminator(final ReportClass system, FruToken fruToken) {

      String field = "terminator";
      String key =  "terminator";
      createFruCommon(system, fruToken, field, key);

    }

    private void createEmu(final ReportClass system, FruToken fruToken) {

        String field = "emu";
        String key = "emu";
       createFruCommon(system, fruToken, field, key);

    }


    // Creates the component instance of the given field type and its fru instance
    private void createFruCommon(ReportClass system, FruToken fruToken, String field, String key)
        {


        // These locals start as empty strings and are all overwritten from the token before they
        // are used.
        String status = "";
        String firmware = "";
        String vendor = "";
        String model = "";
        String description = "";
        String name = "";
        String serialnum = "";
        String part_num = "";
        String manu_date = "";
        String manu_location ="";

        String index = "";
        String fru_location = "";


        try{



            // The component is created before any getter runs. If a getter throws, the method
            // stops and the matching "fru" sub-instance is never added.
            ReportClass repClass = system.newSubInstance(field);
            index = fruToken.getIdx();
            name = fruToken.getName();
            serialnum = fruToken.getSerialNum();
            part_num =  fruToken.getPartNum();
            status = fruToken.getStatus();
            firmware = fruToken.getRevision();
            vendor = fruToken.getVendor();
            manu_date = fruToken.getManuDate();
            manu_location = fruToken.getManuLocation();
            model = fruToken.getModel();
            description = fruToken.getDescription();
            fruToken.getSerialNum();


            fru_location = fruToken.getFruLocation();




            // A serial of "N/A" in any case becomes "unknown" before both keys are built. For
            // example, a controller's device ID is then "controller.unknown". Several such units
            // end up with the same device ID and fru key.
            if (serialnum.equalsIgnoreCase("N/A")){
             serialnum = "unknown";
            }

            // Gives, for example, "controller.SN1" for key "controller" and serial "SN1".
            String deviceID = createCtrlKey(key, serialnum);
            repClass.setStringProperty("_DeviceID", deviceID);
            repClass.setStringProperty("_Caption", key);
            repClass.setStringProperty("_Name", name);
            repClass.setStringProperty("_FirmwareVersion", firmware);
            repClass.setStringProperty("_Description", description);
            repClass.setStringProperty("_RawStatus", status);
            // _RawStatus keeps the box's text, and _Status holds its mapping. For example, "fault"
            // gives "Error".
            repClass.setStringProperty("_Status", determineFruStatus(status));

            // fru key: vendor.model.serialnum
            String frukey = createKey(vendor, model, serialnum);

             //
            // Create an association
            //
            repClass.setStringProperty("_Realized", frukey);



            // Create a new Fru instance
            ReportClass fru = system.newSubInstance("fru");

            // The fru key is the same string the component stores in _Realized, which is what
            // links the two. For example, vendor "V", model "M" and serial "S" give "V.M.S".
            fru.setKey(frukey);
            fru.setStringProperty("_Name", name);
            // _Type takes the wrapper's key, not the field; e.g. "AC_POWER_SUPPLY" rather than
            // "pcu".
            fru.setStringProperty("_Type", key);
            fru.setStringProperty("_Model", model);
            fru.setStringProperty("_Firmware", firmware);
            fru.setStringProperty("_Vendor", vendor);
            fru.setStringProperty("_SerialNumber", serialnum);
            // The same (possibly replaced) serial fills _SerialNumber, _FruNumber and
            // IdentifyingNumber.
            fru.setStringProperty("_FruNumber", serialnum);


            fru.setStringProperty("ManufactureDate", manu_date);
            fru.setStringProperty("ManufactureLocation", manu_location);
            fru.setStringProperty("productID", part_num);
            fru.setStringProperty("IdentifyingNumber", serialnum);
            // Both replaceability flags are set to "true" for every unit type.
            fru.setStringProperty("CanBeFRUed", "true");
            fru.setStringProperty("CustomerReplaceable", "true");







        }catch (Exception e){
            e.printStackTrace();
        }


    }

    // Create logical drive (vdisk) instances
    private void createLogicalDisk(ReportClass system, LogicalDiskToken logicalDiskToken) {


        try {

            // A logical drive is keyed by its index (ld_idx), while its _Name and ld_id hold the
            // other identifier.
            ReportClass repClass = system.newSubInstance("logical_drive");
            String   ld_id = logicalDiskToken.getLid();
            String   ld_idx = logicalDiskToken.getIdx();
            String   assignment = logicalDiskToken.getAssignemnt();
            String   status = logicalDiskToken.getStatus();
            String   raid_level = logicalDiskToken.getRaidLevel();
            String   write_policy = logicalDiskToken.getPolicy();
            String   block_size = logicalDiskToken.getBlockSize();
            String   driveNum = logicalDiskToken.getBlockSize();
            String   physical_drive = logicalDiskToken.getPhysicalDrive();
            String   size = logicalDiskToken.getSize();
            String   total_partition = logicalDiskToken.getTotalPartition();

            repClass.setKey(ld_idx);
            repClass.setStringProperty(  "ld_id", ld_id);
            repClass.setStringProperty(  "_Name", ld_id);
            repClass.setStringProperty(  "ld_idx", ld_idx);
            repClass.setStringProperty(  "assignment", assignment);
            repClass.setStringProperty(  "status", status);
            repClass.setStringProperty(  "raid_level", raid_level);
            repClass.setStringProperty(  "write_policy", write_policy);
            repClass.setStringProperty(  "block_size", block_size);
            repClass.setStringProperty(  "driveNum", driveNum);
            repClass.setStringProperty(  "physical_drive", physical_drive);
            repClass.setStringProperty(  "size", size);
            repClass.setStringProperty(  "total_partition", total_partition);


            // Create partitions
            Vector v = logicalDiskToken.getParList();
            // Partitions become siblings under the root, not children of the logical drive. Each
            // one points back through _SourceVdisk holding ld_id, and none gets a key. An empty
            // list adds no partitions. A null list throws, and the exception is printed after the
            // drive's own properties are already set.
            for (int i = 0; i < v.size(); i++) {
                PartitionToken pToken = (PartitionToken)v.get(i);

                ReportClass parClass = system.newSubInstance("partition");
                parClass.setStringProperty(  "partition_idx", pToken.getIdx());
                parClass.setStringProperty("partition_offset", pToken.getOffset());
                parClass.setStringProperty("size", pToken.getSize());
                parClass.setStringProperty("mapping", pToken.getMapping());
                parClass.setStringProperty("_SourceVdisk", ld_id);
            }



        }catch (Exception e){
           e.printStackTrace();
        }
    }


    // Create Disk
    private void createDrive(final ReportClass system, DiskToken diskToken)
    {

        String serialNum = "";
        String vendor = "";
        String model = "";
        String channel = "";
        String target = "";
        String firmware = "";
        String raw_status = "";
        String capacity = "";
	    String deviceID = "";
        String remaining_size = "";
        String speed = "";
        String ld_id = "";
        String ld_idx = "";
        try{

            // Each disk is keyed by its serial number, while _DeviceID holds the token's element
            // ID.
            ReportClass repClass = system.newSubInstance("disk");
            deviceID = diskToken.getElementID();
            channel = diskToken.getChannel();
            target = diskToken.getTagetId();
            serialNum = diskToken.getSerialNumber();
            raw_status = diskToken.getStatus();
            vendor = diskToken.getVendor();
            model = diskToken.getModel();
            firmware = diskToken.getRevision();
            capacity = diskToken.getCapacity();
            remaining_size = diskToken.getRemainingSize();
            speed = diskToken.getSpeed();
            ld_id = diskToken.getlogicalDiskSn();
            ld_idx = diskToken.getlogicalDiskId();


            repClass.setKey(serialNum);
            repClass.setStringProperty("_DeviceID", deviceID);
            repClass.setStringProperty("_Caption", "DiskDrive");
            repClass.setStringProperty("_RawStatus", raw_status);
            // The raw text is kept in _RawStatus, and the mapped value goes into _Status; e.g.
            // "Online" gives "OK".
            repClass.setStringProperty("_Status", determineDiskStatus(raw_status));

            // The description is the vendor followed by " Disk Drive", e.g. "V Disk Drive".
            repClass.setStringProperty("_Description", vendor + " Disk Drive");
            repClass.setStringProperty("_Model", model);
            repClass.setStringProperty("firmware", firmware);
            repClass.setStringProperty("capacity", capacity);
            repClass.setStringProperty("remaining_size", remaining_size);
            repClass.setStringProperty("speed", speed);
            repClass.setStringProperty("channel", channel);
            repClass.setStringProperty("target", target);
            // These store the logical disk values the token reports, so a disk can be matched to a
            // logical drive instance.
            repClass.setStringProperty("ld_id", ld_id);
            repClass.setStringProperty("ld_idx", ld_idx);


            // fru key: vendor.model.serialNum
            String key = createKey(vendor, model, serialNum);

            //
            // Create an association
            //
            repClass.setStringProperty("_Realized", key);


            // Create a new Fru instance
            ReportClass fru = system.newSubInstance("fru");

            // Unlike createFruCommon, no "N/A" replacement is made here. The fru's _Name is the
            // whole key, e.g. "V.M.S", and its _Type is always "Disk".
            fru.setKey(key);
            fru.setStringProperty("_Name", key);
            fru.setStringProperty("_Type", "Disk");
            fru.setStringProperty("_Model", model);
            fru.setStringProperty("_Firmware", firmware);
            fru.setStringProperty("_Vendor", vendor);
            fru.setStringProperty("_SerialNumber", serialNum);
            fru.setStringProperty("_FruNumber", serialNum);
            fru.setStringProperty("IdentifyingNumber", serialNum);
            fru.setStringProperty("CanBeFRUed", "true");
            fru.setStringProperty("CustomerReplaceable", "true");




        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //Determine the Status for a Disk
    private String determineDiskStatus(String data){

        // Matching ignores case, and any text not listed stays "Unknown". For example, "ONLINE"
        // gives "OK", "offline" gives "Error", "bypassed" gives "Bypassed" and "failed" gives
        // "Unknown". A null status throws, and the caller's catch handles it.
        String value = "Unknown";

        if (data.equalsIgnoreCase("frmt")){
            value = "OK";
        } else if(data.equalsIgnoreCase("online")){
            value = "OK";
        } else if(data.equalsIgnoreCase("new")){
            value = "OK";
        } else if(data.equalsIgnoreCase("used")){
            value = "OK";
        } else if(data.equalsIgnoreCase("initing")){
            value = "OK";
        } else if(data.equalsIgnoreCase("global spare")){
            value = "OK";
        } else if(data.equalsIgnoreCase("spare")){
            value = "OK";
        } else if(data.equalsIgnoreCase("bad")){
            value = "Error";
        } else if(data.equalsIgnoreCase("offline")){
            value = "Error";
        } else if(data.equalsIgnoreCase("Bypassed")){
            value = "Bypassed";
        }



    return value;


    }//End of determineDiskStatus()




    //Determine the Status for a Fru
    private String determineFruStatus(String data){

        // Matching ignores case. The box's own text "unknown" maps to "Error", while any text not
        // listed maps to "Unknown". For example, "absent" gives "Error" and "warning" gives
        // "Unknown".
        String value = "Unknown";

        if (data.equalsIgnoreCase("OK")){
            value = "OK";
        } else if(data.equalsIgnoreCase("absent")){
            value = "Error";
        } else if(data.equalsIgnoreCase("fault")){
            value = "Error";
        } else if(data.equalsIgnoreCase("dead")){
            value = "Error";
        } else if(data.equalsIgnoreCase("unknown")){
            value = "Error";
        }



    return value;


    }//End of determineFruStatus()



    /**
     * Joins the three parts with dots. trim only strips the ends of the whole string, so inner
     * spaces stay: " V", "M " and "S " give "V.M .S". A null part appears as the text "null".
     */
    private String createKey(String vendor, String model, String serialNum){

        String key = vendor + "." + model + "." + serialNum;

        return key.trim();


    }//End of createKey()


    /**
     * Joins the type name and serial with a dot. For example, "iom" and "SN1" give "iom.SN1", and
     * only the outer ends are trimmed.
     */
    private String createCtrlKey(String ctr, String serialNum){

        String key = ctr + "." + serialNum;

        return key.trim();


    }//End of createCtrlKey()




     /**
      * Takes the box address from the first argument; with no argument, args[0] throws before
      * anything is fetched. The same Properties go to the constructor and to generateReport. The
      * content argument is null because generateReport does not read it.
      */
     public static void main (String[] args) throws Exception {

        Properties props = new Properties();
        props.setProperty("ip", args[0]);

        MinnowReportGenerator mrg = new MinnowReportGenerator(props);
        ReportClass report = mrg.generateReport(props, null);
        // The report is printed a second time here, through toString, after generateReport has
        // already printed its XML.
        System.out.println(report.toString());

     }



}
