/*
 * Builds one XML report of a storage array's configuration and health by reading the array's web
 * pages (out of band) and its targets in an agent store (in band). generateReport stores both
 * results in the fields system and ibData, which every builder method then reads, and clears them
 * before it returns the XML. With out-of-band data, createNewReport builds a tree of report,
 * model, SystemView and Cluster nodes, then unit, controller, port, disk, power, battery, fan,
 * loop and midplane nodes, then volumes with their slices, redundancy groups and the associations
 * that name them. Without it, a stored report is refreshed from in-band port and LUN data, or a
 * reduced report is built from in-band data alone, or a fixed failure string is returned.
 */
package com.sun.jade.device.array.t4.service;

import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3HttpConnection;
import com.sun.jade.device.array.t3.io.T3Token;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.device.array.t3.util.ReportUtil;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.RHBAConverter;
import com.sun.jade.device.util.ReportHandler;
import com.sun.jade.device.util.ReportTools;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.AgentStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Generates an XML report describing a single 6120 array's
 * characteristics and status. <p>
 * Out-of-band data is read from the array's HTML pages; in-band data,
 * when available, is taken from the agent store. When no out-of-band
 * data can be read, a previously stored report is updated with the
 * in-band data, or a limited report is built from the in-band data alone.
 */

public class T4ReportGenerator implements ReportGenerator {

    //
    // Member variables
    //
    private Properties props;
    /**
     * Read from the "name" property. It becomes the cluster Name and the SystemName of each device
     * bean, and it is the key under which a stored report is looked up.
     */
    private String systemName;
    /**
     * Read from the "ip" property. It is the host for the page fetches, and reports built without
     * out-of-band data use it as the array address.
     */
    private String ip;

    /**
     * Set from the "unitCount" token in createNewReport, or 0 when that token cannot be read. It
     * must be set before resolveCluster runs, because determineClusterStatus loops over it.
     */
    private int unitCount;
    /** Pages to retrieve during OOB collection */
    private String[] pages = {"/system.htm",
			      "/sysdata.htm",
			      "/sysoper.htm",
			      "/sysperf.htm",
			      "/frudata.htm",
			      "/fruprop.htm",
			      "/log.htm",
			      "/lun.htm",
			      "/monitor.htm",
			      "/ntp.htm",
			      "/portperf.htm",
			      "/portprop.htm",
			      "/slice.htm",
			      "/linkstat.htm",
			      "/vol.htm",
			      "/volperf.htm",
			      "/volprop.htm"};
    /**
     * Parsed tokens of all fetched pages for the current call. The builder methods read it
     * directly, so it is non-null only between collection and the end of generateReport.
     */
    private T3TokenList system;

    //
    // In-band
    //
    private ArrayList ibData;

    //
    // Constant Definitions
    //
    private final static String NOT_AVAILABLE_INBAND = "Data not available";
    /**
     * Written by xmlIntAttr and xmlFloatAttr for any missing or unparsable value, and used as
     * filler for counters that in-band data cannot supply.
     */
    private final static String UNAVAILABLE_INTEGER = "0";
    private final static String UNAVAILABLE_FLOAT = "0.0";
    /**
     * Compared with a port's in-band FabricName. On a match, a second ProtocolEndpoint built from
     * the port's parent bean is nested inside the first.
     */
    private final static String NO_FABRIC_NAME = "0000000000000000";
    private final static String NO_DISKS_DISABLED =
	"No disks are currently disabled in this volume";
    /**
     * Text written in place of an absent or empty substituted-disk list of a volume; the constant
     * above does the same for the disabled-disk list.
     */
    private final static String NO_DISKS_SUBSTITUTED =
        "No disks are currently substituted in this volume";

    // ReturnCode values
    private final static String REPORT_OK = "OK";
    /**
     * Written to ReturnCode of a stored report when neither source gives new data. The literal
     * failure XML in generateReport spells the same value.
     */
    private final static String REPORT_FAIL = "FAILURE";

    // Blank value
    private final static String BLANK = "";

    // Redundancy Values
    private final static String FULL_REDUNDANCY = "full";
    private final static String DEGRADED_REDUNDANCY = "degraded";
    private final static String LOST_REDUNDANCY = "lost";

    /**
     * Type names used to build redundancy group names. Unit 1 gives "u1powerUnit", "u1loopCard"
     * and, for power unit 2, "u1powerUnit2fan", and resolveRedundancyAssociation rebuilds the same
     * names so its REF values point at those groups.
     */
    private final static String PCU_TYPE_NAME = "powerUnit";
    private final static String LOOP_TYPE_NAME = "loopCard";
    private final static String FAN_TYPE_NAME = "fan";
    private final static String DRIVE_TYPE_NAME = "diskDrive";
    private final static String VOLUME_TYPE_NAME = "volume";
    private final static String BATTERY_TYPE_NAME = "battery";
    private final static String CONTROLLER_TYPE_NAME = "controller";

    /**
     * Type codes that select a branch in addLogicalDeviceInternals and resolveRedundancyGroup. FAN
     * makes addLogicalDeviceInternals return without writing anything.
     */
    private final static int CONTROLLER = 1;
    private final static int PCU = 2;
    private final static int LOOP = 3;
    private final static int FAN = 4;
    private final static int DRIVE = 5;
    private final static int TEMPSENSOR = 6;
    private final static int VOLUME = 7;
    private final static int MIDPLANE = 8;
    private final static int FIBREPORT = 9;
    private final static int BATTERY = 10;
    private final static int LUN = 11;
    /**
     * Drive slots per unit. Disk IDs run from "u1d01" to "u1d14" for unit 1, always padded to two
     * digits.
     */
    private final static int NUM_6120_UNIT_DRIVES = 14;

    /**
     * Block size written on volume-backed LogicalDisk beans and passed to
     * ReportUtil.calculateBlockCount to turn a capacity into a block count.
     */
    private static final int DEFAULT_BLOCK_SIZE = 512;

    /**
     * Values of the OOB_DATA and IB_DATA report attributes. OK means the source was read on this
     * call, STALE means the stored out-of-band data comes from an earlier call, and MISSING means
     * the source gave nothing.
     */
    private final static String DATA_OK = "OK";
    private final static String DATA_STALE = "STALE";
    private final static String DATA_MISSING = "MISSING";


    //
    // End Constant Definitions
    //

    private static final String TAG = "t4";

    public static final String sccs_id = "@(#)SERackReportGenerator.java\t1.0 05/09/02 SMI";

    /**
     * Only stores the properties and reads ip and name. No connection is made until
     * generateReport.
     */
    public T4ReportGenerator(Properties props) {
        this.props = props;

	ip = this.props.getProperty("ip");
        systemName = this.props.getProperty("name");
    }


    /**
     * exposed method to get report
     */
    public String generateReport() {

        // Picks one of four outcomes. Out-of-band data gives a fresh report. Otherwise a stored
        // report under systemName and TAG is updated with in-band data, or only marked FAILURE.
        // With no stored report, in-band data alone gives a limited report, and with no data at
        // all a fixed failure string is returned.
        DeviceClass report = null;
	// The address is read again on each call, so a changed "ip" property takes effect at the next
	// refresh without a new instance.
	ip = props.getProperty("ip");

        //
        // Collect data
        //
        system = collectOutOfBandData();
	// Both sources are collected before any branch. The results are kept in fields because the
	// builder methods read system and ibData directly rather than taking them as arguments.
	ibData = collectInBandData();

	if (system != null) {
	    // We have oob data, create new report
	    report = createNewReport();

	} else {	// No oob data

	    // See if there is a pre-existing report from an earlier
	    // refresh cycle
	    report = ReportHandler.retrieveDeviceClasses(systemName, TAG);

	    // A stored report with no new in-band data is returned unchanged except for ReturnCode, so
	    // its OOB_DATA and IB_DATA flags keep their earlier values.
	    if (report != null) {
		if (ibData != null) {
		    // Update report with new ib data
		    updateReport(report);
		} else {
		    // Set ReturnCode=FAILURE in the DeviceClass
		    report.setProperty("ReturnCode", REPORT_FAIL);
		}
	    } else {
		// There is no previous report
		// See if data is available from In-Band
		if (ibData != null) {
		    // Populate a new limited report with the ib data
		    report = createIBOnlyReport();
		} else {
		    // No DeviceClass exists on this path, so the reply is written as a literal string with
		    // ReturnCode FAILURE and a Lost Comm reason.
		    return "<report ReturnCode=\"FAILURE\">\n<exception Reason=\"Lost Comm\">No OOB or IB data available</exception>\n</report>\n";
		}
	    }
	}

	// Clearing both fields drops the page data and agent targets between calls.
	// getCurrentTokenList returns null after this point.
	system = null;
	ibData = null;

        return report.toXML();
    }

    //
    // Raw data collection methods
    //
    public T3TokenList collectOutOfBandData() {
	// A T3Exception from fetching, for a missing address or all pages empty, is logged and turned
	// into null, which generateReport reads as no out-of-band data.
	T3TokenList out = null;

	try {
	    out = getTokenList();
	} catch (T3Exception ex) {
	    Report.warning.log("Error geting oob data: "+ex);
	} // catch

        return out;
    }

    /**
     * Retrieve the given array's HTML pages
     */
    private T3TokenList getTokenList() throws T3Exception {

        // Fetches every path in pages, in order, over one connection and joins the HTML into one
        // buffer. A single T3TokenList then holds the tokens of all the pages.
        StringBuffer htmlSb = new StringBuffer();
	if (ip != null) {
	    T3HttpConnection htmlCon = new T3HttpConnection(ip);

	    String page;
	    for (int i = 0; i < pages.length; i++) {
		htmlCon.setPath(pages[i]);
		page = htmlCon.get();
		// An empty page is only logged. The loop goes on, so one page that cannot be reached does
		// not lose the others, and the empty text adds nothing to the buffer.
		if (page.length() == 0) {
		    Report.warning.log("Could not access "+pages[i]);
		} // if zero length

		htmlSb.append(page);
	    } // for i

	    // If none of them responded
	    if (htmlSb.length() == 0) {
		// The fetch fails only when every page came back empty. For example, 16 empty pages and
		// one page with content still give a token list.
		Object[] tmpStr = {systemName};
                throw new T3Exception("t4.exception.noData", tmpStr);
	    } // if

	} else {
	    // With no address nothing is fetched. The exception makes collectOutOfBandData return
	    // null.
	    Report.warning.log("No IP address for "+systemName);
	    Object[] tmpStr = {systemName};
	    throw new T3Exception("t4.exception.nullIP", tmpStr);
	}

	return new T3TokenList(htmlSb.toString());
    }

    private ArrayList collectInBandData() {
	// Returns null rather than an empty list when there are no targets, because callers test
	// ibData against null to decide whether in-band data exists.
	ArrayList ib = null;

	// "name.ib" takes precedence and "name" is the fallback, so the in-band target name can differ
	// from the report name.
	String name = props.getProperty("name.ib");
	if (name == null) {
	    name = props.getProperty("name");
	}

	if (name != null) {
	    AgentStore as = new AgentStore();
	    Iterator iter = as.getTarget(name);

	    if (iter.hasNext()) {
		ib = new ArrayList();
		while (iter.hasNext()) {
		    // Each target is cast to DeviceClass. ReportTools later searches this list for port
		    // and LUN entries.
		    ib.add((DeviceClass)iter.next());
		}
	    }
	} else {
	    Report.debug.log("No in band data since in band name is null " +
			     "for: "+systemName);
	}

	return ib;
    }


    /**
     * This report is filled with oob data, and with ib data
     * where available.
     */
    private DeviceClass createNewReport() {

	// Builds report, then model, then SystemView, then Cluster. Units with their FRUs and sensors
	// hang under the cluster, followed by volumes and LogicalDisks and a controller group.
	// Redundancy associations then go under SystemView and system statistics under the cluster. It
	// reads system throughout, so it runs only after out-of-band data was parsed.
	int index;
	int pcuIndex;
	int loopIndex;

        DeviceClass report = new DeviceClass();
	report.setClassName("report");
	report.setProperty("ReturnCode", REPORT_OK);
	report.setProperty("OOB_DATA", DATA_OK);
	// IB_DATA only records whether the agent store had targets. The in-band values themselves are
	// merged later, in resolveFibrePort and in the volume-level resolveLogicalDisk.
	if (ibData != null) {
	    report.setProperty("IB_DATA", DATA_OK);
	} else {
	    report.setProperty("IB_DATA", DATA_MISSING);
	}

	DeviceClass model = report.newSubInstance();
	model.setClassName("model");
	model.setProperty("schema", "CIM2.5");
	model.setProperty("view", "system");
	model.setProperty("type", "array");
	model.setProperty("prefix", "StorEdgeArray");
	model.setProperty("package", "com.sun.jade.cim.bean");

	// System View
	DeviceClass sysView = model.newSubInstance();
	sysView.setClassName("SystemView");

	// ClusterBean
	try {
	    // A missing or unreadable count leaves zero units. In that case the unit loop below and
	    // determineClusterStatus both do nothing.
	    unitCount = system.getIntValue("unitCount");
	} catch (T3Exception t3Ex) {
	    unitCount = 0;
	}

	int volCount = 0;
	try {
	    volCount = system.getIntValue("volCount");
	} catch (T3Exception t3Ex) {
	    // Do nothing, leave at 0
	}


        // Prepare to refer to unitary computer system(s)
        String cStr = null;
	String dStr;
	String pStr;
	DeviceClass cluster = sysView.newSubInstance();

	// Cluster
	resolveCluster(cluster);

        //
        // Create Unitary Computer System and controller beans
        //

        for (int unitIndex = 1; unitIndex <= unitCount; unitIndex++) {

	    // Each unit node holds a controller, a port, disks, power units with batteries, loop
	    // cards, a midplane, and its power and loop redundancy groups. cStr is reused for each
	    // component ID in turn.
	    DeviceClass unit = cluster.newSubInstance();
	    resolveUnitaryComputerSystem(unit, unitIndex);

            ////
            // Controllers that belong to the present unit
            ///
            // Create a ctlr-unit var string such as "u1ctr"
            cStr="u"+unitIndex+"ctr";

	    DeviceClass ctlr = unit.newSubInstance();
	    // The controller bean must be filled before addPhysicalClasses, because that method reads
	    // the bean's Availability to decide whether to add package, slot, FRU and location
	    // children.
	    resolveSCSIController(ctlr, unitIndex, cStr);
	    addPhysicalClasses(ctlr, cStr);
	    resolveTemperatureSensor(ctlr.newSubInstance(), unitIndex, cStr, "Ctlr");

	    // PortBean
	    cStr = "u"+unitIndex+"p1";
	    // Each unit has one port, with an ID such as "u2p1" for unit 2.
	    resolveFibrePort(unit.newSubInstance(), unitIndex, cStr);

            // DiskBeans, 14 per unit
            for (int discIndex = 1;
		 discIndex <= NUM_6120_UNIT_DRIVES; discIndex++) {

                // Create a disk-unit var string such as "u1d01"
		// Two digits
		if (discIndex < 10) {
		    // Pads to two digits: disk 9 gives "u1d09" and disk 10 gives "u1d10". These match the
		    // drive IDs built in resolveRedundancyAssociation.
		    dStr = "u"+unitIndex+"d0"+discIndex;
		} else {
		    dStr = "u"+unitIndex+"d"+Integer.toString(discIndex);
		}

		DeviceClass disk = unit.newSubInstance();
		// The disk is filled before its physical children for the same Availability reason as the
		// controller. A disk that is not installed (Availability 11) keeps its DiskDrive bean and
		// sensor but gets no physical children.
		resolveDiskDrive(disk, unitIndex, dStr);

		// Only add physical classes if the disk is installed
		addPhysicalClasses(disk, dStr);

		resolveTemperatureSensor(disk.newSubInstance(),
					 unitIndex, dStr, "Disk");
	    } // units-each disk

            // PowerBeans and Fan Beans and their redundancy, 2 per unit
            for (pcuIndex = 1;
		 pcuIndex <= 2; pcuIndex++) {

                // Create a pcu var string such as "u1pcu1"
		pStr = "u"+unitIndex+"pcu"+pcuIndex;

		DeviceClass power = unit.newSubInstance();
		resolvePowerSupply(power, unitIndex, pStr);

		// Only add physical classes if installed
		addPhysicalClasses(power, pStr);

		// The power unit's temperature is reported as a Sensor that carries a state, not as a
		// TemperatureSensor with a reading.
		resolveSensor(power.newSubInstance(), unitIndex, pStr, "Power");
		resolveFan(power.newSubInstance(), pStr, 1);
		resolveFan(power.newSubInstance(), pStr, 2);
		// pcuIndex picks which power unit's two fans form the group. pcuIndex 2 on unit 1 gives
		// the group "u1powerUnit2fan".
		resolveRedundancyGroup(power.newSubInstance(), unitIndex,
				       FAN, pcuIndex);

		DeviceClass battery = unit.newSubInstance();
		// The battery shares the power unit's ID and reads its fruPowerBat* tokens. Its
		// Availability comes from the battery state alone.
		resolveBattery(battery, unitIndex, pStr);

		// Only add physical classes if installed
		addBatteryPhysicalClasses(battery, pStr);

		// No redundancy group for battery
	    } // units-each pcu

            // Loops
            for (loopIndex = 1;
		 loopIndex <= 2; loopIndex++) {

		// Create a loop var string such as "u1l1"
		cStr = "u"+unitIndex+"l"+loopIndex;

		// Loop card IDs are "u<unit>l1" and "u<unit>l2". Their physical child is a Card rather
		// than a PhysicalPackage.
		DeviceClass loop = unit.newSubInstance();
		resolveLoopController(loop, unitIndex, cStr);

		addCardPhysicalClasses(loop, unitIndex, cStr);

		resolveTemperatureSensor(loop.newSubInstance(), unitIndex,
					 cStr, "Loop");
	    } // units-each loop

	    // Midplane
	    // Create a mpn var string such as "u1mpn"
	    cStr = "u"+unitIndex+"mpn";
	    DeviceClass midplane = unit.newSubInstance();
	    // The midplane ID is, for example, "u1mpn". Like the loop cards, it gets a Card as its
	    // physical child.
	    resolveMidplane(midplane, unitIndex, cStr);

	    addCardPhysicalClasses(midplane, unitIndex, cStr);

	    // RedundancyBean for the (N+N) power unit group
	    resolveRedundancyGroup(unit.newSubInstance(), unitIndex,
				   PCU, 0);
	    // RedundancyBean for the (N+N) loop card group
	    resolveRedundancyGroup(unit.newSubInstance(), unitIndex,
				   LOOP, 0);
	} // units-each unit

	// Create volume bean(s) with their statistics and redundancy
	// groups, followed by their slice bean(s).
	for (Iterator i=system.findTokensWithKey("volStatus").iterator();
	     i.hasNext();) {

	    // Each token keyed volStatus marks one volume, and its element ID is the volume key for
	    // all later lookups. A null or "deleted" status skips the volume.
	    T3Token token = (T3Token)i.next();
	    String tokenStatus;
	    if (((tokenStatus = token.getPropertyValue()) != null) &&
		!(tokenStatus.equals("deleted"))) {

		String volKey = token.getElementID();
		DeviceClass vol = cluster.newSubInstance();
		resolveStorageVolume(vol, volKey);

		// Volume statistics
		resolveVolumeStatisticalInformation(vol.newSubInstance(),
						    volKey);

		// Adds a RedundancyGroup child only when the volume's RAID level is exactly "raid1" or
		// "raid5".
		resolveStorageRedundancyGroup(vol, volKey);

		// Get slice count for this volume
		int slicingCount = 0;
		try {
		    slicingCount = system.getIntValue(volKey,
						    "volSlicingCount");
		} catch (T3Exception t3Ex) {
		    // Leave count set to 0 if this exception is caught
		}

		// With slices, one LogicalDisk is made per slice index from 0 to count-1. With no slices,
		// or an unreadable count, a single LogicalDisk stands for the whole volume and is sized
		// from its capacity.
		if (slicingCount > 0) {
		    for (int sliceIndex = 0;
			 sliceIndex < slicingCount; sliceIndex++) {

			// Create slice bean(s)
			resolveLogicalDisk(cluster.newSubInstance(),
					   volKey,
					   sliceIndex);
		    } // slices-each volume
		}
		else {
		    // Create slice bean(s)
		    resolveLogicalDisk(cluster.newSubInstance(),
				       volKey);
		} // else slicingCount == 0
	    } // if volume exists
	} // for volumes-each controller

	int fruCtlrCount = 0;

	try {
	    fruCtlrCount = system.getIntValue("fruCtlrCount");
	} catch (T3Exception t3Ex) {
	    // Do nothing, leave set to 0
	}

	// Create Controller redundancy bean if present (NxN)
	if (fruCtlrCount > 1) {
	    // For CONTROLLER groups the unit argument is ignored and "u1ctr" and "u2ctr" are always
	    // compared. With one controller or none, no group is built.
	    resolveRedundancyGroup(cluster.newSubInstance(), 1, CONTROLLER,
				   fruCtlrCount);
	}

	for (index = 1;
             index <= unitCount; index++) {

	    // Associate the Power redundancy bean
	    resolveRedundancyAssociation(sysView.newSubInstance(), index,
	                                 PCU_TYPE_NAME, 0);

	    // Associate the Fan redundancy beans
	    resolveRedundancyAssociation(sysView.newSubInstance(), index,
					 FAN_TYPE_NAME, 1);
	    resolveRedundancyAssociation(sysView.newSubInstance(), index,
					 FAN_TYPE_NAME, 2);

	    // Associate the loop card redundancy bean
	    resolveRedundancyAssociation(sysView.newSubInstance(), index,
				         LOOP_TYPE_NAME, 0);
	} // units-each unit

	// AssocBeans for the (N+N) volume group
	resolveVolumeRedundancyAssociation(sysView);
	// SystemStatisticalInformationBean
	resolveSystemStatisticalInformation(cluster.newSubInstance());

	return report;
    }

    /**
     * Merges new ib data into an existing report. If the existing
     * report holds current oob data, that data is marked stale and
     * the cluster is marked as having lost communication.
     * @param existingReport report to be updated
     */
    private void updateReport(DeviceClass existingReport) {

	// Runs only when out-of-band data could not be read. The stored tree keeps its earlier values,
	// and only port and LUN nodes are touched, using in-band data.
	existingReport.setProperty("IB_DATA", DATA_OK);

	// Find cluster
	DeviceClass cluster =
	    ReportTools.findTarget(existingReport, "CreationClassName",
				   "StorEdgeArray_Cluster");

	// The oob data of the existing report is now stale
	if (DATA_OK.equals(existingReport.getProperty("OOB_DATA"))) {
	    // Only a report whose out-of-band data was current is demoted. A report already marked
	    // STALE keeps that flag and the cluster Status set by the earlier downgrade.
	    existingReport.setProperty("OOB_DATA", DATA_STALE);
	    ReportTools.xmlAttr(cluster, "Status", "Lost Comm");
	}

	// getRHBATarget picks the in-band FCP target entries keyed by PortWWN. They match existing
	// FibrePort beans through DeviceID, which createNewReport set to the port WWN whenever the
	// array reported one.
	ArrayList rhbaTarget = ReportTools.getRHBATarget(ibData,
							 "FCPTARGET.ASSET",
							 "PortWWN");
	// Update or add the IB port targets
	for (int i = 0; i < rhbaTarget.size(); i++) {
	    DeviceClass newTarget = (DeviceClass)rhbaTarget.get(i);
	    String newTargetID = newTarget.getProperty("PortWWN");

	    // newTargetID can be null in some cases
	    if (newTargetID != null) {
		// Find the corresponding existing port
		DeviceClass oobTarget =
		    ReportTools.findTarget(existingReport,
					   "DeviceID", newTargetID);
		if (oobTarget != null) {
		    // Only type, speeds, status and availability are refreshed. Counters and link
		    // statistics keep their last out-of-band values.
		    updateFibrePort(oobTarget, newTarget);
		} else {
		    // No matching FibrePort bean found, create one
		    resolveIBOnlyFibrePort(cluster.newSubInstance(),
							 newTarget);
		}
	    }
	}

	ArrayList rhbaTarget2 = ReportTools.getRHBATarget(ibData,
							  "LUN.ASSET",
							  "LUID");
	// Update or add the IB lun targets
	for (int i = 0; i < rhbaTarget2.size(); i++) {
	    DeviceClass newTarget = (DeviceClass)rhbaTarget2.get(i);
	    String newTargetID = newTarget.getProperty("LUID");

	    // newTargetID can be null in some cases
	    if (newTargetID != null) {
		// Find the corresponding existing slice, matching
		// on the upper case LUID
		DeviceClass sliceTarget =
		    ReportTools.findTarget(existingReport,
					   "DeviceID",
					   newTargetID.toUpperCase());
		if (sliceTarget != null) {
		    // Only NumberOfBlocks and BlockSize are copied into the matching LogicalDisk. Its name
		    // and source volume stay as built earlier.
		    updateLogicalDisk(sliceTarget, newTarget);
		} else {
		    // No matching LogicalDisk bean found, create one
		    resolveIBOnlyLogicalDisk(cluster.newSubInstance(),
					     newTarget);
		}
	    }
	}
    }


    /**
     * This report is to be filled only with ib data.
     */
    private DeviceClass createIBOnlyReport() {

        // Uses the same report, model and SystemView frame as createNewReport, but with OOB_DATA
        // MISSING and a cluster that holds only ports and LUNs. No units, FRUs or redundancy nodes
        // are produced.
        DeviceClass report = new DeviceClass();
	report.setClassName("report");
	report.setProperty("ReturnCode", REPORT_OK);
	report.setProperty("OOB_DATA", DATA_MISSING);
	report.setProperty("IB_DATA", DATA_OK);

	DeviceClass model = report.newSubInstance();
	model.setClassName("model");
	model.setProperty("schema", "CIM2.5");
	model.setProperty("view", "system");
	model.setProperty("type", "array");
	model.setProperty("prefix", "StorEdgeArray");
	model.setProperty("package", "com.sun.jade.cim.bean");

	// System View
	DeviceClass sysView = model.newSubInstance();
	sysView.setClassName("SystemView");

	// The list sizes set the cluster's counts. For example, 2 targets and 0 LUNs give PortCount 2,
	// CtlrCount 2 and HasVolumes false.
	ArrayList tempTarget = ReportTools.getRHBATarget(ibData,
							 "FCPTARGET.ASSET",
							 "PortWWN");
	ArrayList lunList = ReportTools.getRHBATarget(ibData,
						      "LUN.ASSET",
						      "LUID");

	DeviceClass cluster = sysView.newSubInstance();
	// This cluster may have a port count of 0
	resolveShortCluster(cluster, tempTarget.size(), lunList.size());

	// Create a limited set of FibrePort beans, up to the number of
	// RHBATargets
	for (int i = 0; i < tempTarget.size(); i++) {
	    DeviceClass newTarget = (DeviceClass)tempTarget.get(i);
	    resolveIBOnlyFibrePort(cluster.newSubInstance(), newTarget);
	}

	// Create a limited set of Slice beans, up to the number of
	// LUNs
	for (int i = 0; i < lunList.size(); i++) {
	    DeviceClass newLun = (DeviceClass)lunList.get(i);
	    resolveIBOnlyLogicalDisk(cluster.newSubInstance(), newLun);
	}

	return report;
    }

    //
    // Private methods - Structural
    //


    private void addPhysicalClasses(DeviceClass container,
                                    String memberStr) {
        // Add classes only if the device is installed
	if (isInstalled(container)) {
	    // Package, slot, FRU and location all read the same element ID, for example "u1d01", and
	    // hang under one PhysicalPackage child of the device.
	    DeviceClass pack = container.newSubInstance();
	    resolvePhysicalPackage(pack, memberStr);

	    resolveSlot(pack.newSubInstance(),
			memberStr);

	    resolveFRU(pack.newSubInstance(),
		       memberStr);
	    resolveLocation(pack.newSubInstance(), memberStr);
	}
    }

    /**
     * Same layout as addPhysicalClasses except that the package is a Card. unitIndex is not read.
     */
    private void addCardPhysicalClasses(DeviceClass container, int unitIndex,
					String memberStr) {
	if (isInstalled(container)) {
	    DeviceClass pack = container.newSubInstance();
	    resolveCard(pack, memberStr);

	    resolveSlot(pack.newSubInstance(),
			memberStr);

	    resolveFRU(pack.newSubInstance(),
		       memberStr);
	    resolveLocation(pack.newSubInstance(), memberStr);
	}
    }

    /**
     * Battery variant: the package and slot read the power unit's fruPowerBat* tokens instead of
     * the generic FRU tokens.
     */
    private void addBatteryPhysicalClasses(DeviceClass container,
					   String pcuStr) {
	if (isInstalled(container)) {
	    // Add Battery physical classes
	    DeviceClass pack = container.newSubInstance();
	    resolveBatteryPhysicalPackage(pack, pcuStr);

	    resolveBatterySlot(pack.newSubInstance(), pcuStr);

	    resolveBatteryFRU(pack.newSubInstance(), pcuStr);
	    resolveLocation(pack.newSubInstance(), pcuStr);
	}
    }

    /**
     * Relies on the Availability the device bean already carries, so each resolve call must come
     * before the matching add*PhysicalClasses call. Any value other than "11", including no
     * Availability at all, counts as installed.
     */
    private boolean isInstalled(DeviceClass bean) {

	boolean installed = true;

	// Availability 11 means not installed
	if ("11".equals(bean.getProperty("Availability"))) {
	    installed = false;
	}

	return installed;
    }


    //
    // Private methods - XML attribute filler
    //

    private void xmlAttr(DeviceClass bean, String attr, String value) {

	// A null name or value is dropped, so an absent token leaves the attribute out of the XML
	// rather than writing it empty.
	if (attr != null && value != null) {
	    bean.setProperty(attr, value);
	}
    }

    //
    // Private methods - XML element filler
    //
    private void xmlStringAttr(DeviceClass bean, String attr,
			       String value) {

	// Turns null into an empty string, so the attribute is always present.
	String localvalue = value;

	if (value == null) {
	    localvalue = "";
	}

	xmlAttr(bean, attr, localvalue);
    }

    private void xmlStringAttr(DeviceClass bean, String attr,
			       String value, String alternateValue) {

	// Falls back from the value to alternateValue and then to "". For example, CtlrPartnerId
	// becomes "None Defined" when its token is absent.
	String localvalue = value;

	if (value == null) {
	    if (alternateValue != null) {
		localvalue = alternateValue;
	    } else {
		localvalue = "";
	    }
	}

	xmlAttr(bean, attr, localvalue);
    }

    private void xmlIntAttr(DeviceClass bean, String attr,
			    String value) {

	// The parse only checks the text, and the original text is written when it parses. "42" is
	// kept, while "4.2", "abc", null or "3000000000" (beyond int range) become "0".
	String localvalue = value;

	// If the value cannot be parsed as an int, put in a default value
	if (value == null) {
	    localvalue = UNAVAILABLE_INTEGER;
	} else {
	    try {
		int i = Integer.parseInt(value);
	    } catch (NumberFormatException numFormatEx) {
		localvalue = UNAVAILABLE_INTEGER;
	    }
	}

	xmlAttr(bean, attr, localvalue);

    }

    private void xmlFloatAttr(DeviceClass bean, String attr,
			      String value) {

	// A check only, as in xmlIntAttr. "12.5" and "7" are written as given, while "n/a" or null
	// become "0.0".
	String localvalue = value;

	// If the value cannot be parsed as a float, put in a default value
	if (value == null) {
	    localvalue = UNAVAILABLE_FLOAT;
	} else {
	    try {
		float f = Float.parseFloat(value);
	    } catch (NumberFormatException numFormatEx) {
		localvalue = UNAVAILABLE_FLOAT;
	    }
	}

	xmlAttr(bean, attr, localvalue);
    }


    //
    // Private methods -- element creators and data populaters
    //

    /**
     * Cluster element creator and data populater
     */
    private void resolveCluster(DeviceClass bean) {

        // Most attributes copy system-wide tokens. determineClusterStatus is called from here, so
        // unitCount must already hold the unit count.
        bean.setClassName("Cluster");
	xmlAttr(bean, "Name", systemName);
	xmlAttr(bean, "Status", determineClusterStatus());
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_Cluster");
	xmlAttr(bean, "Description", "Sun StorEdge 6120 Array");
	// InterconnectAddress is always written, as "" when the token is absent, while
	// OtherIdentifyingInfo below is left out in that case.
	xmlStringAttr(bean, "InterconnectAddress",
		      system.getStringValue("sysIpAddr"));
	xmlAttr(bean, "OtherIdentifyingInfo",
                system.getStringValue("sysIpAddr"));
	xmlAttr(bean, "IdentifyingDescriptions", "IP Address");
	xmlAttr(bean, "StripeUnitSize", system.getStringValue("sysStripeUnitSize"));
	xmlAttr(bean, "CacheMode", system.getStringValue("sysCacheMode"));
	xmlAttr(bean, "CacheMirror", system.getStringValue("sysCacheMirror"));
	xmlAttr(bean, "MpSupport", system.getStringValue("sysMpSupport"));
	xmlIntAttr(bean, "ReadAhead", system.getStringValue("sysReadAhead"));
	xmlIntAttr(bean, "ReconRate", system.getStringValue("sysReconRate"));
	xmlAttr(bean, "SubNet", system.getStringValue("sysSubNet"));
	xmlAttr(bean, "Gateway", system.getStringValue("sysGateway"));
	xmlAttr(bean, "Loop1Split", system.getStringValue("sysLoop1Split"));
	xmlAttr(bean, "User", "Not Specified");
	xmlIntAttr(bean, "UnitCount", system.getStringValue("unitCount"));
	xmlIntAttr(bean, "CtlrCount", system.getStringValue("fruCtlrCount"));

	xmlIntAttr(bean, "MidplaneCount", system.getStringValue("fruMidplaneCount"));

	xmlIntAttr(bean, "FruCount", system.getStringValue("fruCount"));
	xmlIntAttr(bean, "PortCount", system.getStringValue("portCount"));
	xmlIntAttr(bean, "FibrePortCount", system.getStringValue("portFibreCount"));

	xmlIntAttr(bean, "LoopCount", system.getStringValue("fruLoopCount"));
	xmlIntAttr(bean, "PowerCount", system.getStringValue("fruPowerCount"));
	xmlIntAttr(bean, "DiskCount", system.getStringValue("fruDiskCount"));

        String stringAttribute;

	// RarpEnabled
	if ("yes".equalsIgnoreCase(system.getStringValue("sysRarpEnabled"))) {
	    stringAttribute = "true";
	} else {
	    stringAttribute = "false";
	}

	xmlAttr(bean, "RarpEnabled", stringAttribute);

	// Volume Count
	stringAttribute = system.getStringValue("volCount");

	xmlAttr(bean, "VolumeCount", stringAttribute);

	// Has Volumes
	try {
	    // HasVolumes is derived from the same text: "3" gives true and "0" gives false. An absent
	    // count omits both VolumeCount and HasVolumes. A non-numeric count is still written as
	    // VolumeCount, but parseInt throws and HasVolumes is left unset.
	    int countAsInt = Integer.parseInt(stringAttribute);
	    if (countAsInt > 0) {
		stringAttribute = "true";
	    } else {
		stringAttribute = "false";
	    }

	    xmlAttr(bean, "HasVolumes", stringAttribute);
	} catch (NumberFormatException e) {
	    // Do nothing
	}
    }

    private void resolveShortCluster(DeviceClass bean, int portCount, int lunCount) {

        // Fills a cluster from in-band counts only. Status is Unknown because no unit status
        // exists, and every out-of-band attribute gets the not-available text or zero.
        bean.setClassName("Cluster");
	xmlAttr(bean, "Name", systemName);

	xmlAttr(bean, "Status", "Unknown");

	xmlAttr(bean, "CreationClassName", "StorEdgeArray_Cluster");
	xmlAttr(bean, "Description", "Sun StorEdge 6120 Array");
	// With a null ip, InterconnectAddress becomes "" while OtherIdentifyingInfo is left out.
	xmlStringAttr(bean, "InterconnectAddress", ip);
	xmlAttr(bean, "OtherIdentifyingInfo", ip);
	xmlAttr(bean, "IdentifyingDescriptions", "IP Address");

	xmlIntAttr(bean, "PortCount", ""+portCount);
	xmlIntAttr(bean, "FibrePortCount", ""+portCount);

	// Assume one controller for every port
	if (portCount > 0) {
	    xmlIntAttr(bean, "CtlrCount", ""+portCount);
	}

	// The cluster has volumes if any LUN was received
	if (lunCount > 0) {
	    xmlAttr(bean, "HasVolumes", "true");
	} else {
	    xmlAttr(bean, "HasVolumes", "false");
	}

	// Values not available in-band
	xmlAttr(bean, "Loop1Split", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "User", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "UnitCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "MidplaneCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "FruCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "LoopCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "PowerCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "VolumeCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "DiskCount", UNAVAILABLE_INTEGER);
	xmlAttr(bean, "CacheMode", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "CacheMirror", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "MpSupport", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "ReconRate", UNAVAILABLE_INTEGER);
        xmlAttr(bean, "StripeUnitSize", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "RarpEnabled", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "ReadAhead", UNAVAILABLE_INTEGER);
    }

    private void updateCluster(DeviceClass bean, int portCount, int lunCount) {

        // Like resolveShortCluster but with Status "Lost Comm". With a null ip,
        // InterconnectAddress gets the not-available text and OtherIdentifyingInfo gets "".
        bean.setClassName("Cluster");
	xmlAttr(bean, "Name", systemName);
	xmlAttr(bean, "Status", "Lost Comm");
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_Cluster");
	xmlAttr(bean, "Description", "Sun StorEdge 6120 Array");

	xmlStringAttr(bean, "InterconnectAddress", ip,
		      NOT_AVAILABLE_INBAND);

	xmlStringAttr(bean, "OtherIdentifyingInfo", ip);
	xmlAttr(bean, "IdentifyingDescriptions", "IP Address");

	xmlIntAttr(bean, "PortCount", ""+portCount);
	xmlIntAttr(bean, "FibrePortCount", ""+portCount);

	// Assume one controller for every port
	if (portCount > 0) {
	    xmlIntAttr(bean, "CtlrCount", ""+portCount);
	}
	// The cluster has volumes if any LUN was received
	if (lunCount > 0) {
	    xmlAttr(bean, "HasVolumes", "true");
	} else {
	    xmlAttr(bean, "HasVolumes", "false");
	}

	// Values not available in-band
	xmlAttr(bean, "Loop1Split", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "User", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "UnitCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "MidplaneCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "FruCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "LoopCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "PowerCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "VolumeCount", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "DiskCount", UNAVAILABLE_INTEGER);
	xmlAttr(bean, "CacheMode", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "CacheMirror", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "MpSupport", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "ReconRate", UNAVAILABLE_INTEGER);
        xmlAttr(bean, "StripeUnitSize", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "RarpEnabled", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "ReadAhead", UNAVAILABLE_INTEGER);
    }

    /**
     * SystemStatisticalInformationBean element creator
     * and data populater
     */
    private void resolveSystemStatisticalInformation(DeviceClass bean) {

	// Counters go through xmlIntAttr and per-second rates through xmlFloatAttr, so each missing or
	// malformed value becomes "0" or "0.0". LastRestart becomes "" when absent.
	bean.setClassName("SystemStatisticalInformation");
	xmlAttr(bean, "Name", systemName);
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_SystemStatisticalInformation");
	xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");
	xmlAttr(bean, "SystemName", systemName);
        xmlIntAttr(bean, "TotalRequests", system.getStringValue("sysTotalRequests"));
        xmlIntAttr(bean, "WriteRequests", system.getStringValue("sysWriteRequests"));
        xmlIntAttr(bean, "ReadRequests", system.getStringValue("sysReadRequests"));
        xmlIntAttr(bean, "TotalBlocks", system.getStringValue("sysTotalBlocks"));
        xmlIntAttr(bean, "BlocksWritten", system.getStringValue("sysBlocksWritten"));
        xmlIntAttr(bean, "BlocksRead", system.getStringValue("sysBlocksRead"));
        xmlIntAttr(bean, "CacheWriteHits", system.getStringValue("sysCacheWriteHits"));
        xmlIntAttr(bean, "CacheWriteMisses", system.getStringValue("sysCacheWriteMisses"));
        xmlIntAttr(bean, "CacheReadHits", system.getStringValue("sysCacheReadHits"));
        xmlIntAttr(bean, "CacheReadMisses", system.getStringValue("sysCacheReadMisses"));
        xmlIntAttr(bean, "CacheRmwFlushes", system.getStringValue("sysCacheRmwFlushes"));
        xmlIntAttr(bean, "CacheReconFlushes", system.getStringValue("sysCacheReconFlushes"));
        xmlIntAttr(bean, "CacheStripeFlushes", system.getStringValue("sysCacheStripeFlushes"));
	xmlFloatAttr(bean, "SecTotalRequests", system.getStringValue("sysSecTotalRequests"));
	xmlFloatAttr(bean, "SecWriteRequests", system.getStringValue("sysSecWriteRequests"));
	xmlFloatAttr(bean, "SecReadRequests", system.getStringValue("sysSecReadRequests"));
	xmlFloatAttr(bean, "SecTotalMBytes", system.getStringValue("sysSecTotalMBytes"));
	xmlFloatAttr(bean, "SecMBytesWritten", system.getStringValue("sysSecMBytesWritten"));
	xmlFloatAttr(bean, "SecMBytesRead", system.getStringValue("sysSecMBytesRead"));
	xmlStringAttr(bean, "LastRestart", system.getStringValue("sysLastRestart"));
    }

    /**
     * UnitaryComputerSystemBean element creator and data populater
     */
    private void resolveUnitaryComputerSystem(DeviceClass bean, int unitIndex) {

	String stringValue;

        // Status is fixed at OK for every unit; unit health reaches only the cluster Status,
        // through determineClusterStatus. Unit tokens are read under the element "u<unit>".
        bean.setClassName("UnitaryComputerSystem");

	xmlAttr(bean, "Name", "unit"+unitIndex);
	xmlAttr(bean, "CreationClassName",
		"StorEdgeArray_UnitaryComputerSystem");

	xmlAttr(bean, "Status", "OK");

	xmlAttr(bean, "OtherIdentifyingInfo", system.getStringValue("sysIpAddr"));
	xmlAttr(bean, "IdentifyingDescriptions", "IP Address");
	xmlAttr(bean, "UnitIndex", Integer.toString(unitIndex));
	xmlAttr(bean, "UnitType", system.getStringValue("u"+unitIndex,
							"unitType"));
	stringValue = system.getStringValue("u"+unitIndex, "unitStandby");
	String standByValue = "false";
	// Only "yes", in any case, marks the unit as standby. An absent token gives "false".
	if ("yes".equalsIgnoreCase(stringValue)) {
	    standByValue = "true";
	}

	xmlAttr(bean, "IsStandBy", standByValue);
    }

    private void resolveShortUnitaryComputerSystem(DeviceClass bean, int unitIndex) {

        // Reduced unit for cases with no unit tokens: Status Unknown, with the configured ip as
        // its address.
        bean.setClassName("UnitaryComputerSystem");

	xmlAttr(bean, "Name", "unit"+unitIndex);
	xmlAttr(bean, "CreationClassName",
		"StorEdgeArray_UnitaryComputerSystem");

	xmlAttr(bean, "Status", "Unknown");

	xmlAttr(bean, "OtherIdentifyingInfo", ip);
	xmlAttr(bean, "IdentifyingDescriptions", "IP Address");
	xmlAttr(bean, "UnitIndex", Integer.toString(unitIndex));
    }

    private void addLogicalDeviceInternals(DeviceClass bean, String beanID,
					   int type) {

        // Fills the identity and state attributes shared by device beans. The type picks the
        // creation class and the token prefix. Status is read from <prefix>Status and state from
        // <prefix>State under beanID: a disk "u1d01" reads fruStatus and fruState, and a volume
        // reads volStatus and volState.
        String creationClassName;
	String prefix = "fru";

	switch (type) {
	case CONTROLLER:
	    creationClassName = "StorEdgeArray_SCSIController";
	    break;
	case PCU:
	    creationClassName = "StorEdgeArray_UninterruptiblePowerSupply";
	    break;
	case LOOP:
	    creationClassName = "StorEdgeArray_LoopController";
	    break;
	// FAN, and any unlisted code, return before anything is written, so the caller must set every
	// attribute itself.
	case FAN:
	    // Fans are not handled here
	    return;
	case DRIVE:
	    creationClassName = "StorEdgeArray_DiskDrive";
	    break;
	case TEMPSENSOR:
	    creationClassName = "StorEdgeArray_TemperatureSensor";
	    break;
	case VOLUME:
	    creationClassName = "StorEdgeArray_StorageVolume";
            prefix = "vol";
	    break;
	case MIDPLANE:
	    creationClassName = "StorEdgeArray_MidPlaneDevice";
	    break;
	case FIBREPORT:
	    creationClassName = "StorEdgeArray_FibrePort";
	    prefix = "port";
	    break;
	case BATTERY:
	    creationClassName = "StorEdgeArray_Battery";
	    break;
	case LUN:
	    creationClassName = "StorEdgeArray_LogicalDisk";
	    prefix = "lun";
	    break;
	default:
	    return;
	}

	String status = system.getStringValue(beanID, prefix+"Status");
	String availability = system.getStringValue(beanID, prefix+"State");

	xmlAttr(bean, "SystemName", systemName);

	// Handle special cases that don't follow the normal naming
	// convention
	if (type == BATTERY) {
	    // Battery IDs add "bat" to the power unit ID, for example "u1pcu2bat". resolveBattery
	    // writes the same ID.
	    xmlAttr(bean, "DeviceID", beanID+"bat");
	    xmlAttr(bean, "Name", BATTERY_TYPE_NAME);
	} else if (type == VOLUME) {
	    xmlAttr(bean, "DeviceID", beanID);
	    xmlAttr(bean, "Name", system.getStringValue(beanID, "volName"));
 	} else if (type == FIBREPORT) {
	    // Use the port WWN if present, if not, use the beanID
	    String portWwn = system.getStringValue(beanID, "portWWN");
	    // The WWN is preferred so that updateReport can later find this port by its in-band
	    // PortWWN.
	    if (portWwn != null) {
		xmlAttr(bean, "DeviceID", portWwn);
	    } else {
		xmlAttr(bean, "DeviceID", beanID);
	    }
 	    xmlAttr(bean, "Name", system.getStringValue(beanID, "portType"));
	} else {
            xmlAttr(bean, "DeviceID", beanID);
            xmlAttr(bean, "Name", system.getStringValue(beanID, prefix+"Type"));
	}

	xmlAttr(bean, "CreationClassName", creationClassName);
        xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");

	xmlAttr(bean, "Status", convertToCIMStatus(status));

	// FibrePort takes its status info from the status
	if (type == FIBREPORT) {
	    // For ports, StatusInfo is also taken from the status token: "online" gives 3 and
	    // "offline" gives 4.
	    xmlAttr(bean, "StatusInfo", convertToCIMStatusInfo(status));
	} else {
	    xmlAttr(bean, "StatusInfo", convertToCIMStatusInfo(availability));
	}

	// Now the exceptions to the normal pattern for availability
	if (type != VOLUME && type != FIBREPORT && type != BATTERY) {
	    // Worked cases: status "ready" with state "enabled" gives 3, and "ready" with "disabled"
	    // gives 8. A state of "notInstalled" gives 8, not 11, because 11 needs the status text
	    // itself to be "notInstalled" or "dummy".
	    xmlAttr(bean, "Availability",
		    convertToCIMAvailability(status, availability));
	} else {
	    // These types derive availability from the status alone
	    xmlAttr(bean, "Availability", convertToCIMAvailability(status));
	}

	xmlAttr(bean, "PowerManagementSupported", "false");
    }

    /**
     * Controller element creator and data populater
     */
    private void resolveSCSIController(DeviceClass bean, int unitIndex, String ctlrDeviceID) {

	int intValue;

        // Adds the controller's role, partner, CPU and console baud rate to the common device
        // attributes. unitIndex is not read.
        bean.setClassName("SCSIController");

        addLogicalDeviceInternals(bean, ctlrDeviceID, CONTROLLER);

	xmlAttr(bean, "REF", ctlrDeviceID);

	xmlAttr(bean, "Description", "6120 Controller");

	xmlStringAttr(bean, "CtlrRole",
		      system.getStringValue(ctlrDeviceID, "fruCtlrRole"));
	xmlStringAttr(bean,  "CtlrPartnerId",
		      system.getStringValue(ctlrDeviceID, "fruCtlrPartnerId"),
		      "None Defined");
	xmlStringAttr(bean, "CtlrCpuDesc",
		      system.getStringValue(ctlrDeviceID, "fruCtlrCpuDesc"));

	xmlAttr(bean, "IsExpendable", system.getStringValue(ctlrDeviceID,
							    "fruCtlrIsExpendable"));

	// An unreadable baud rate is written as "0" rather than left out.
	try {
	    intValue =
		system.getIntValue(ctlrDeviceID, "fruCtlrConsoleBaud");
	} catch (T3Exception t3Ex) {
	    // Leave value set to 0 if this exception occurs
	    intValue = 0;
	}

        xmlAttr(bean, "CtlrConsoleBaud", ""+intValue);
    }

    /**
     * FibrePort element creator and data populater
     */
    private void resolveFibrePort(DeviceClass bean, int unitIndex, String portDeviceID) {

        // Builds the port from tokens under its ID, for example "u1p1". Attached volumes come from
        // "u1p1-a0" and "u1p1-a1" and link counters from the unit's loop 2 entry. A
        // ProtocolEndpoint child is added, and in-band type and speed are laid over the result
        // when a matching port is found.
        bean.setClassName("FibrePort");

        addLogicalDeviceInternals(bean, portDeviceID, FIBREPORT);

	// Description
	xmlAttr(bean, "Description", "Controller Embedded Fibre Channel Port");

	// PortIndex
	xmlAttr(bean, "PortIndex", "0");

	// PortWWN
	String portWwn = system.getStringValue(portDeviceID, "portWWN");
	xmlAttr(bean, "PortWWN", portWwn);

	// PortFruID
	xmlAttr(bean, "PortFruID", "u"+unitIndex+"ctr");

	// CurrentPortType
	xmlAttr(bean, "CurrentPortType", "0");

	// Status already handled in AddLogicalDeviceInternals

	// SunHost
	xmlAttr(bean, "SunHost", ReportTools.convertToLogicalString(system.getStringValue(portDeviceID, "portSunHost")));

	// FibreAlpaMode
	xmlAttr(bean, "FibreAlpaMode", system.getStringValue(portDeviceID, "portFibreAlpaMode"));

	// FibreAlpa
	xmlIntAttr(bean, "FibreAlpa", system.getStringValue(portDeviceID, "portFibreAlpa"));

	// Statistical Information
	xmlIntAttr(bean, "TotalRequests", system.getStringValue(portDeviceID, "portTotalRequests"));
	xmlIntAttr(bean, "WriteRequests", system.getStringValue(portDeviceID, "portWriteRequests"));
	xmlIntAttr(bean, "ReadRequests", system.getStringValue(portDeviceID, "portReadRequests"));
	xmlIntAttr(bean, "BlocksWritten", system.getStringValue(portDeviceID, "portBlocksWritten"));
	xmlIntAttr(bean, "BlocksRead", system.getStringValue(portDeviceID, "portBlocksRead"));
	xmlIntAttr(bean, "TotalBlocks", system.getStringValue(portDeviceID, "portTotalBlocks"));
	// Per-second request rates pass through ReportTools.truncate before the integer check, while
	// the MByte rates are checked as floats.
	xmlIntAttr(bean, "SecTotalRequests", ReportTools.truncate(system.getStringValue(portDeviceID, "portSecTotalRequests")));
	xmlIntAttr(bean, "SecWriteRequests", ReportTools.truncate(system.getStringValue(portDeviceID, "portSecWriteRequests")));
	xmlIntAttr(bean, "SecReadRequests", ReportTools.truncate(system.getStringValue(portDeviceID, "portSecReadRequests")));
	xmlFloatAttr(bean, "SecTotalMBytes", system.getStringValue(portDeviceID, "portSecTotalMBytes"));
	xmlFloatAttr(bean, "SecMBytesWritten", system.getStringValue(portDeviceID, "portSecMBytesWritten"));
	xmlFloatAttr(bean, "SecMBytesRead", system.getStringValue(portDeviceID, "portSecMBytesRead"));

	// Attached volumes -- Alpas 0 and 1
	xmlAttr(bean, "AttachVolName0", system.getStringValue(portDeviceID+"-a0", "attachVolName"));
	xmlAttr(bean, "AttachVolOwner0", system.getStringValue(portDeviceID+"-a0", "attachVolOwner"));
	xmlAttr(bean, "AttachVolName1", system.getStringValue(portDeviceID+"-a1", "attachVolName"));
	xmlAttr(bean, "AttachVolOwner1", system.getStringValue(portDeviceID+"-a1", "attachVolOwner"));

	// Link statistics from loop 2 of the unit
	int loopIndex = 2;
	// For unit 1 the key is "unitId0lnkstatIndex2Ctrl1Loop2". The unitId part is zero-based, while
	// Ctrl uses the one-based index.
	String stringValue = "unitId"+(unitIndex-1)+"lnkstatIndex"+loopIndex+"Ctrl"+unitIndex+"Loop"+loopIndex;

	// LossOfSignalCounter
	xmlAttr(bean, "LossOfSignalCounter", system.getStringValue(stringValue, "LossSignalCnt"));

	// LossOfSyncCounter
	xmlAttr(bean, "LossOfSyncCounter", system.getStringValue(stringValue, "LossSyncCnt"));

	// InvalidTransmissionWords
	xmlAttr(bean, "InvalidTransmissionWords", system.getStringValue(stringValue, "InvTxWord"));

	// CRCErrors
	xmlAttr(bean, "CRCErrors", system.getStringValue(stringValue, "InvCRCCnt"));

	// Adding EndPoint for the port
	DeviceClass endPoint = bean.newSubInstance();
	endPoint.setClassName("ProtocolEndpoint");

	// Name
	xmlAttr(endPoint, "Name", ""+system.getStringValue(portDeviceID, "portWWN"));

	// NameFormat
	xmlAttr(endPoint, "NameFormat", "WWN");

	// ProtocolType
	xmlAttr(endPoint, "ProtocolType", "Fibre Channel");

	// Use IB data if available
	if (ibData != null) {
	    // findPort looks up the in-band port by the out-of-band WWN. With no match, the
	    // out-of-band values stay.
	    DeviceClass ibEndPoint =
		ReportTools.findPort(ibData, portWwn);

	    if (ibEndPoint != null) {
		xmlAttr(bean, "CurrentPortType",
			RHBAConverter.derivePortType(
			    ibEndPoint.getProperty("PortType")));

		xmlAttr(bean, "MaxSpeed",
			RHBAConverter.derivePortSpeed(
			    ibEndPoint.getProperty("PortSupportedSpeed")));

		xmlAttr(bean, "Speed",
			RHBAConverter.derivePortSpeed(
			    ibEndPoint.getProperty("PortSpeed")));

		// The nested endpoint is added only when FabricName equals NO_FABRIC_NAME and the in-band
		// bean has a parent.
		if (NO_FABRIC_NAME.equals(ibEndPoint.getProperty("FabricName"))) {
		    // Add the parent along the expected path
		    DeviceClass storageEndPoint = ibEndPoint.getParent();

		    if (storageEndPoint != null) {
			DeviceClass endPoint2 = endPoint.newSubInstance();
			endPoint2.setClassName("ProtocolEndpoint");

			// Name
			xmlAttr(endPoint2, "Name",
				storageEndPoint.getProperty("portWWN"));

			// NameFormat
			xmlAttr(endPoint2, "NameFormat", "WWN");

			// ProtocolType
			xmlAttr(endPoint2, "ProtocolType", "Fibre Channel");
		    }
		} // end if (direct into fabric)
	    } // end if (ibEndPoint != null)
	} // end if (ibData != null)
    }

    /**
     * FibrePort built from in-band data only
     */
    private void resolveIBOnlyFibrePort(DeviceClass bean, DeviceClass ibData) {

        // Here ibData is the parameter, which hides the field: it is one in-band target bean, not
        // the list. State, type and speeds are translated by RHBAConverter, and every array-only
        // attribute gets the not-available text or zero.
        bean.setClassName("FibrePort");

	// Description
	xmlAttr(bean, "Description", "Controller Embedded Fibre Channel Port");

	// Fixed system values
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_FibrePort");

	xmlAttr(bean, "SystemName", systemName);
        xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");

	xmlAttr(bean, "PowerManagementSupported", "false");

	// The PortFcID is used as the name
	String portFcID = ibData.getProperty("PortFcID");
	String portWWN = ibData.getProperty("PortWWN");

	// Port State, Portype, Speed etc.
	String portState = ibData.getProperty("PortState");
	String portType = ibData.getProperty("PortType");
	String portSpeed = ibData.getProperty("PortSpeed");
	String maxSpeed = ibData.getProperty("PortSupportedSpeed");

	// Name is the port's Fibre Channel ID, while DeviceID and PortWWN are the WWN, the value that
	// updateReport matches on.
	xmlAttr(bean, "Name", portFcID);
	xmlAttr(bean, "DeviceID", portWWN);
	xmlAttr(bean, "PortWWN", portWWN);

	// Translated values
	xmlAttr(bean, "Status", RHBAConverter.derivePortStatus(portState));
	xmlAttr(bean, "State", RHBAConverter.derivePortState(portState));
	xmlAttr(bean, "CurrentPortType", RHBAConverter.derivePortType(portType));
	xmlAttr(bean, "Speed", RHBAConverter.derivePortSpeed(portSpeed));
	xmlAttr(bean, "MaxSpeed", RHBAConverter.derivePortSpeed(maxSpeed));

	// Numbers
        xmlAttr(bean, "PortIndex", "0");

	// Other Values
	xmlAttr(bean, "PortFruID", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "SunHost", NOT_AVAILABLE_INBAND);
        xmlAttr(bean, "FibreAlpaMode", NOT_AVAILABLE_INBAND);
	xmlIntAttr(bean, "FibreAlpa", UNAVAILABLE_INTEGER);

	// Statistical Information
	xmlIntAttr(bean, "TotalRequests", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "WriteRequests", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "ReadRequests", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "BlocksWritten", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "BlocksRead", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "TotalBlocks", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "SecTotalRequests", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "SecWriteRequests", UNAVAILABLE_INTEGER);
	xmlIntAttr(bean, "SecReadRequests", UNAVAILABLE_INTEGER);
	xmlFloatAttr(bean, "SecTotalMBytes", UNAVAILABLE_FLOAT);
	xmlFloatAttr(bean, "SecMBytesWritten", UNAVAILABLE_FLOAT);
	xmlFloatAttr(bean, "SecMBytesRead", UNAVAILABLE_FLOAT);

	// Attached volumes -- Alpas 0 and 1
	xmlAttr(bean, "AttachVolOwner0", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "AttachVolOwner1", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "AttachVolName0", NOT_AVAILABLE_INBAND);
	xmlAttr(bean, "AttachVolName1", NOT_AVAILABLE_INBAND);

	// Adding EndPoint for the port

	DeviceClass endPoint = bean.newSubInstance();
	endPoint.setClassName("ProtocolEndpoint");

	// Name
	xmlAttr(endPoint, "Name", portWWN);

	// NameFormat
	xmlAttr(endPoint, "NameFormat", "WWN");

	// ProtocolType
	xmlAttr(endPoint, "ProtocolType", "Fibre Channel");

	// Same nested-endpoint rule as in resolveFibrePort, using this target's own parent bean.
	if (NO_FABRIC_NAME.equals(ibData.getProperty("FabricName"))) {
	    // Add the parent along the expected path
	    DeviceClass storagePort = ibData.getParent();

	    if (storagePort != null) {

		DeviceClass endPoint2 = endPoint.newSubInstance();
		endPoint2.setClassName("ProtocolEndpoint");

		// Name
		xmlAttr(endPoint2, "Name", storagePort.getProperty("portWWN"));

		// NameFormat
		xmlAttr(endPoint2, "NameFormat", "WWN");

		// ProtocolType
		xmlAttr(endPoint2, "ProtocolType", "Fibre Channel");
	    }
	} // end if (direct into fabric)
    }

    /**
     * FibrePort data refresher
     */
    private void updateFibrePort(DeviceClass sePort, DeviceClass ibPort) {

	// Writes only the in-band-derived attributes of an existing port. Availability here comes from
	// RHBAConverter rather than from the conversions used when the port was first built.
	String portState =
		    ibPort.getProperty("PortState");
	    String portType =
		    ibPort.getProperty("PortType");
	    String portSpeed =
		    ibPort.getProperty("PortSpeed");
	    String maxSpeed =
		    ibPort.getProperty("PortSupportedSpeed");

	    xmlAttr(sePort, "CurrentPortType",
		    RHBAConverter.derivePortType(portType));
	    xmlAttr(sePort, "MaxSpeed",
		    RHBAConverter.derivePortSpeed(maxSpeed));
	    xmlAttr(sePort, "Speed",
		    RHBAConverter.derivePortSpeed(portSpeed));

	xmlAttr(sePort, "Status",
		RHBAConverter.derivePortStatus(portState));
	xmlAttr(sePort, "Availability",
		RHBAConverter.derivePortAvailability(portState));

    }

    /**
     * MidplaneDevice element creator and data populater
     */
    private void resolveMidplane(DeviceClass bean, int unitIndex, String mpDeviceID) {

        // Class name LogicalDevice, with fru tokens read under an ID such as "u1mpn". The creation
        // class comes from the MIDPLANE branch of addLogicalDeviceInternals.
        bean.setClassName("LogicalDevice");

        addLogicalDeviceInternals(bean, mpDeviceID, MIDPLANE);

	xmlAttr(bean, "Description", "6120 Midplane");
    }

    /**
     * Loop element creator and data populater
     */
    private void resolveLoopController(DeviceClass bean, int unitIndex, String loopDeviceID) {

        bean.setClassName("Controller");

	addLogicalDeviceInternals(bean, loopDeviceID, LOOP);

	xmlAttr(bean, "REF", loopDeviceID);

	// Loop mode and both cable states are copied as read, and are left out when absent.
	xmlAttr(bean, "LoopMode", system.getStringValue(loopDeviceID,
                                                        "fruLoopMode"));
	xmlAttr(bean, "LoopCable1State", system.getStringValue(loopDeviceID,
							       "fruLoopCable1State"));
	xmlAttr(bean, "LoopCable2State", system.getStringValue(loopDeviceID,
							       "fruLoopCable2State"));

	xmlAttr(bean, "Description", "6120 LoopController");
    }

    /**
     * Disk Drive element creator and data populater
     */
    private void resolveDiskDrive(DeviceClass bean, int unitIndex, String diskDeviceID) {

        bean.setClassName("DiskDrive");

	addLogicalDeviceInternals(bean, diskDeviceID, DRIVE);

	xmlAttr(bean, "REF", diskDeviceID);
	// The status code falls back to "10" when absent or non-numeric: "abc" becomes "10", while "7"
	// stays "7" and gets the description "Drive is good, but has a bad sys area".
	String stringValue = system.getStringValue(diskDeviceID,
						   "fruDiskStatusCode");

	// The number 10 indicates that the status information is not
	// available, either due to the device not being installed or
	// the status code not being received
	// Note that this is different from the error code 0
	if (stringValue != null) {
	    try {
		// A non-numeric status code falls back to 10
		int code = Integer.parseInt(stringValue);
	    } catch (NumberFormatException e) {
		stringValue = "10";
	    }
	} else {
	    stringValue = "10";
	}

	xmlAttr(bean, "LastErrorCode", stringValue);

	xmlAttr(bean, "ErrorDescription", ""+setDiskErrorDescription(stringValue));

	// If the errors have been cleared or if there never were
	// any errors, then the error cleared indicator is set
	stringValue = system.getStringValue(diskDeviceID, "fruErrors");

	String boolValue = "false";
	// ErrorCleared is true only for exactly "0". An absent error count gives false.
	if ("0".equals(stringValue)) {
	    boolValue = "true";
	}

	xmlAttr(bean, "ErrorCleared", boolValue);

	boolValue = "false";

	xmlAttr(bean, "NeedsCleaning", boolValue);

	// CIM Derived Values
	xmlAttr(bean, "Description", "6120 DiskDrive");
	xmlAttr(bean, "NumberOfMediaSupported", "1");

	stringValue = system.getStringValue(diskDeviceID, "fruDiskCapacity");

	if (stringValue != null) {
	    // MaxMediaSize is left out when the capacity token is absent.
	    xmlAttr(bean, "MaxMediaSize", ReportTools.truncate(stringValue));
	}

	// An absent port state is written as the text "null" because of the ""+ prefix.
	xmlAttr(bean, "DiskPort1State", ""+
		system.getStringValue(diskDeviceID, "fruDiskPort1State"));
	xmlAttr(bean, "DiskPort2State", ""+
		system.getStringValue(diskDeviceID, "fruDiskPort2State"));

	String diskRole = system.getStringValue(diskDeviceID, "fruDiskRole");
	xmlAttr(bean, "DiskRole", diskRole);

	// Only produce the volume ID and Index
	// if the disk is a data disk or standby disk
	String volId = system.getStringValue(diskDeviceID, "fruDiskVolId");
	String volIndex = system.getStringValue(diskDeviceID, "fruDiskVolIndex");
	String volName = system.getStringValue(diskDeviceID, "fruDiskVolName");

	// Any other role, or a missing volume ID, omits all three volume attributes. An absent index
	// is written as "0" by xmlIntAttr.
	if ((volId != null) && (diskRole != null) &&
	    ("dataDisk".equals(diskRole) ||
	     "standbyDisk".equals(diskRole))) {
	    xmlAttr(bean, "VolId", volId);
	    xmlIntAttr(bean, "VolIndex", volIndex);
	    xmlAttr(bean, "VolName", volName);
	}

	stringValue = system.getStringValue(diskDeviceID, "fruDiskIsExpendable");
	boolValue = "true";

	// True unless the text is "no" in any case, so an absent token counts as expendable.
	// IsRebuildable below follows the same rule.
	if ("no".equalsIgnoreCase(stringValue)) {
	    boolValue = "false";
	}

	xmlAttr(bean, "IsExpendable", boolValue);

	stringValue = system.getStringValue(diskDeviceID, "fruDiskIsRebuildable");
	boolValue = "true";

	if ("no".equalsIgnoreCase(stringValue)) {
	    boolValue = "false";
	}

	xmlAttr(bean, "IsRebuildable", boolValue);
    }

    private String setDiskErrorDescription(String errCode) {

	// Maps codes 0, 2, 3, 4, 7, 9 and 10 to text. Unlisted codes such as "1" or "5" keep "No
	// description", and a null code throws an exception that is caught, which gives the same
	// default.
	String errDesc = "No description";

	try {
	    if (errCode.equals("0")) {
		errDesc = "Good drive, good sys area";
	    } else if (errCode.equals("2")) {
		errDesc = "Unable to open the drive";
	    } else if (errCode.equals("3")) {
		errDesc = "Good drive, but not in any volume";
	    } else if (errCode.equals("4")) {
		errDesc = "Temporary state of drive before disable occurs";
	    } else if (errCode.equals("7")) {
		errDesc = "Drive is good, but has a bad sys area";
	    } else if (errCode.equals("9")) {
		errDesc = "Drive is bypassed or does not exist";
	    } else if (errCode.equals("10")) {
		errDesc = "No description available";
	    }
	} catch (NullPointerException e) {
	    // Do nothing
	}

	return errDesc;
    }

    /**
     * StorageVolume element creator and data populater
     */
    private void resolveStorageVolume(DeviceClass bean, String volumeDeviceID) {

        // Volume tokens are read under the volume key. The identity and state come from
        // addLogicalDeviceInternals with the "vol" prefix, and Name comes from volName.
        bean.setClassName("StorageVolume");

	addLogicalDeviceInternals(bean, volumeDeviceID, VOLUME);

	xmlAttr(bean, "REF", volumeDeviceID);

	// Left unset for unknown raid levels
	String raidName = null;
	String isBased = null;

	String raidLevel;
	    raidLevel = system.getStringValue(volumeDeviceID, "volRaidLevel");
	    // A missing RAID level matches none of the levels below and
	    // leaves the raid attributes unset.
	    if ("raid0".equalsIgnoreCase(raidLevel)) {
	    // The match ignores case, so "RAID5" maps to "raid5". raid1 and raid5 are marked as based
	    // on underlying redundancy and raid0 is not. Any other level, such as "raid3", leaves both
	    // attributes out.
	    raidName = "raid0";
	    isBased = "false";
	} else if ("raid1".equalsIgnoreCase(raidLevel)) {
	    raidName = "raid1";
	    isBased = "true";
	} else if ("raid5".equalsIgnoreCase(raidLevel)) {
	    raidName = "raid5";
	    isBased = "true";
	}

	xmlAttr(bean, "MountStatus", system.getStringValue(volumeDeviceID,
							   "volStatus"));
	xmlAttr(bean, "RaidLevel", raidName);
	xmlAttr(bean, "IsBasedOnUnderlyingRedundancy", isBased);

	xmlAttr(bean, "CacheMode", system.getStringValue(volumeDeviceID,
							 "volCacheMode"));
	xmlAttr(bean, "CacheMirror", system.getStringValue(volumeDeviceID,
							   "volCacheMirror"));

	xmlIntAttr(bean, "OperProgress", system.getStringValue(volumeDeviceID,
							       "volOperProgress"));
	xmlAttr(bean, "Oper", system.getStringValue(volumeDeviceID,
							       "volOper"));
        xmlIntAttr(bean, "InitRate", system.getStringValue(volumeDeviceID,
                                                               "volInitRate"));

	xmlIntAttr(bean, "VerifyRate", system.getStringValue(volumeDeviceID,
                                                               "volVerifyRate"));
        xmlIntAttr(bean, "ArrayWidth", system.getStringValue(volumeDeviceID,
							     "volArrayWidth"));

	xmlAttr(bean, "WWN", system.getStringValue(volumeDeviceID,
						   "volWWN"));

	xmlAttr(bean, "Description", "Storage pool");

	// This is checked in the presence of substituted disks
	String stringValue = "";
	stringValue = system.getStringValue(volumeDeviceID, "volSubstitutedDisk");

	// Both a null and an empty list give the fixed message. The disabled-disk list below follows
	// the same rule.
	if (stringValue == null || "".equals(stringValue)) {
	    stringValue = NO_DISKS_SUBSTITUTED;
	}

	xmlAttr(bean, "VolumeDiskSubstituted", stringValue);

	// This is checked in the presence of disabled disks
	stringValue = "";
	stringValue = system.getStringValue(volumeDeviceID, "volDisabledDisk");

	if (stringValue == null || "".equals(stringValue)) {
	    stringValue = NO_DISKS_DISABLED;
	}

	xmlAttr(bean, "VolumeDiskDisabled", stringValue);
    }

    /**
     * LogicalDisk element creator and data populater
     */
    private void resolveLogicalDisk(DeviceClass bean, String volumeDeviceID, int sliceIndex) {

	String dashedSliceStr;
	// Slice lookup chain: the element "<vol>-s<index>" gives a slice name under the key "slice",
	// and that name is the element ID for size and WWN. Without a slice name, only the fixed
	// attributes and SourceVolume are written.
	bean.setClassName("LogicalDisk");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_LogicalDisk");
	xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");

	xmlAttr(bean, "Status", "Unknown");

	xmlAttr(bean, "Description", "Logical partition of a storage pool");

	xmlAttr(bean, "SourceVolume", volumeDeviceID);

	dashedSliceStr = volumeDeviceID+"-s"+sliceIndex;
	String sliceString = system.getStringValue(dashedSliceStr, "slice");

	if (sliceString == null) {
	    return;
	}

	xmlAttr(bean, "NumberOfBlocks", system.getStringValue(sliceString,
							      "volSliceSize"));
	// NumberOfBlocks is copied from volSliceSize without a number check. BlockSize is the fixed
	// text "512".
	xmlAttr(bean, "BlockSize", "512");

	StringBuffer sb = new StringBuffer(sliceString);
	xmlAttr(bean, "Name", sb.toString());

	// Without a WWN, the ID is "lun" followed by the slice name
	// minus its first five characters
	sb.delete(0, 5);
	// A name shorter than five characters empties the buffer, because StringBuffer.delete clamps
	// the end to the length, and the ID is then just "lun".
	String deviceID = "lun"+sb;
	String wwn = system.getStringValue(sliceString, "volSliceWWN");
	if (wwn != null) {
	    // A 40-character WWN loses its first 8 characters
	    if(wwn.trim().length() == 40){
		// A 40-character WWN keeps its last 32 characters. A WWN of any other length, for example
		// 32 characters, is used as is.
		deviceID = wwn.substring(8);
	    }else{
		deviceID=wwn;
	    }
	}

	xmlAttr(bean, "DeviceID", deviceID);
	xmlAttr(bean, "REF", deviceID);

	int deviceCount = 0;
	StringBuffer sb1 = new StringBuffer();

	try {
	    // The initiator count is read from the system-wide "sys" element, so every slice tries the
	    // same number of indexes. resolveInitiator skips any index with no WWN under this slice's
	    // ID.
	    deviceCount = system.getIntValue("sys", "lunMaskNumInitiators");
	} catch (T3Exception t3Ex) {
	    // Leave set at 0
	}

	// Initiator
	for (int initIndex = 0; initIndex < deviceCount; initIndex++) {
	    resolveInitiator(bean, initIndex, deviceID);
	}
    }

    /**
     * Full "LUN only" LogicalDisk element creator
     * and data populater
     */
    private void resolveLogicalDisk(DeviceClass bean, String volumeDeviceID) {

	// A LogicalDisk for a whole volume that has no slices. DeviceID comes from the WWN, else from
	// volId, and the size comes from the volume capacity unless in-band LUN data replaces it.
	bean.setClassName("LogicalDisk");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_LogicalDisk");
        xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");

	xmlAttr(bean, "Status", "Unknown");

	xmlAttr(bean, "Description", "Logical partition of a volume");

	xmlAttr(bean, "SourceVolume", volumeDeviceID);

	xmlAttr(bean, "Name", system.getStringValue(volumeDeviceID, "volName"));
	String volID = null;
	String deviceID=volID;
	String wwn = system.getStringValue(volumeDeviceID, "volWWN");
	if (wwn != null) {
	    // A 40-character WWN loses its first 8 characters
	    if(wwn.trim().length() == 40){
		deviceID = wwn.substring(8);
	    }else{
		deviceID=wwn;
	    }
	}else{
	    // With neither a WWN nor a volId, DeviceID and REF are left out, and findLun below is
	    // called with null.
	    volID = system.getStringValue(volumeDeviceID, "volId");
	    deviceID = volID;

	}

	xmlAttr(bean, "DeviceID", deviceID);
	xmlAttr(bean, "REF", deviceID);

	// Get the volume capacity string
	String volCap = system.getStringValue(volumeDeviceID, "volCapacity");
	xmlAttr(bean, "BlockSize", ""+DEFAULT_BLOCK_SIZE);

	// Calculate and populate the number of blocks
	long blocks = ReportUtil.calculateBlockCount(volCap, DEFAULT_BLOCK_SIZE,
						     systemName, volumeDeviceID);
	xmlAttr(bean, "NumberOfBlocks", ""+blocks);

	// Override size from the IB lun data if available
	if (ibData != null) {
	    DeviceClass lunTarget =
		ReportTools.findLun(ibData, deviceID);

	    if (lunTarget != null) {
		String blockSize =
		    lunTarget.getProperty("BlockSize");
		// If the in-band LUN lacks NumBlocks or BlockSize, xmlAttr skips the null and the computed
		// value stays.
		xmlAttr(bean, "NumberOfBlocks",
			lunTarget.getProperty("NumBlocks"));
		xmlAttr(bean, "BlockSize", blockSize);
	    }
	}
    }

    private void resolveIBOnlyLogicalDisk(DeviceClass bean, DeviceClass ibData) {

	// Here ibData is the parameter, which hides the field: it is one in-band LUN bean. Name,
	// DeviceID and size come from that bean, and everything else is fixed text.
	bean.setClassName("LogicalDisk");

	xmlAttr(bean, "SystemCreationClassName",
		"StorEdgeArray_Cluster");
	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_LogicalDisk");

	// Fixed Values
	xmlAttr(bean, "Description", "A Logical unit as presented to a host.");
	xmlAttr(bean, "Status", "Unknown");

	// Not available in-band
	xmlAttr(bean, "SourceVolume", NOT_AVAILABLE_INBAND);

	// FcpLunId is the name, the upper case LUID the identifier
	String name = ibData.getProperty("FcpLunId");
        String deviceID = ibData.getProperty("LUID");
	String blockSize = ibData.getProperty("BlockSize");
	String numBlocks = ibData.getProperty("NumBlocks");

	xmlAttr(bean, "Name", name);
	// LUID is upper-cased so it matches the DeviceID lookup in updateReport; a LUN without a LUID
	// leaves DeviceID unset.
	xmlAttr(bean, "DeviceID",
		(deviceID == null) ? null : deviceID.toUpperCase());
	xmlAttr(bean, "NumberOfBlocks", numBlocks);
	xmlAttr(bean, "BlockSize", blockSize);
    }

    /**
     * LogicalDisk data updater
     */
    private void updateLogicalDisk(DeviceClass seLun, DeviceClass ibLun) {

	// Copies only the size. A null in-band value is skipped by xmlAttr, so the earlier value
	// stays.
	String blockSize = ibLun.getProperty("BlockSize");
	xmlAttr(seLun, "NumberOfBlocks",
		ibLun.getProperty("NumBlocks"));
	xmlAttr(seLun, "BlockSize", blockSize);
    }

    private void resolveInitiator(DeviceClass bean, int index, String volumeDeviceID) {

	// The element ID is the device ID followed by "Initiator" and the index, for example
	// "<id>Initiator0". The endpoint Name joins the device ID and the WWN with a colon.
	String wwn = system.getStringValue(volumeDeviceID+"Initiator"+index, "lunMaskWWN");
	String access = system.getStringValue(volumeDeviceID+"Initiator"+index,
					      "lunMaskAccess");
	if (wwn == null) {
	    return;
	}

	// Create Endpoint
	DeviceClass endPoint = bean.newSubInstance();

	endPoint.setClassName("LogicalElement");
	xmlAttr(endPoint, "CreationClassName", "StorEdgeArray_Initiator");
	xmlAttr(endPoint, "Name", volumeDeviceID+":"+wwn);
	xmlAttr(endPoint, "InitiatorWWN", wwn);
	xmlAttr(endPoint, "Access", access);
    }

    /**
     * PowerSupply element creator and data populater
     */
    private void resolvePowerSupply(DeviceClass bean, int unitIndex, String powerDeviceID) {

	// Power unit tokens are read under an ID such as "u1pcu1". The common attributes come from the
	// PCU branch of addLogicalDeviceInternals.
	bean.setClassName("UninterruptiblePowerSupply");

	addLogicalDeviceInternals(bean,powerDeviceID,PCU);

	xmlAttr(bean, "REF", powerDeviceID);

	xmlAttr(bean, "Description", "6120 Power Supply");

	xmlAttr(bean, "PowerOutput", system.getStringValue(powerDeviceID, "fruPowerPowOutput"));
	xmlAttr(bean, "PowerSource", system.getStringValue(powerDeviceID, "fruPowerPowSource"));
    }

    /**
     * Battery element creator and data populater
     */
    private void resolveBattery(DeviceClass bean, int unitIndex, String beanID) {

	// One state token drives Status, StatusInfo and Availability: "normal" gives OK, 3 and 3, and
	// "fault" gives Error, 1 and 8.
	String batteryStatus = system.getStringValue(beanID, "fruPowerBatState");

        bean.setClassName("Battery");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "Description", "Power Supply Battery");
	xmlAttr(bean, "DeviceID", beanID+"bat");
        xmlAttr(bean, "PowerManagementSupported", "false");

	xmlAttr(bean, "Availability", convertToCIMAvailability(batteryStatus));
	xmlAttr(bean, "StatusInfo", convertToCIMStatusInfo(batteryStatus));

	xmlAttr(bean, "Name", BATTERY_TYPE_NAME);

        xmlAttr(bean, "CreationClassName", "StorEdgeArray_Battery");
	xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");

	xmlAttr(bean, "Status", convertToCIMStatus(batteryStatus));
	xmlAttr(bean, "Description", "PCU Battery");

	// Battery life values pass through xmlIntAttr, so absent or non-integer values become "0".
	xmlIntAttr(bean, "BatteryLife", system.getStringValue(beanID, "fruPowerBatLife"));
	xmlIntAttr(bean, "BatteryLifeUsed", system.getStringValue(beanID, "fruPowerBatUsed"));
    }

    /**
     * Fan element creator and data populater
     */
    private void resolveFan(DeviceClass bean, String pcuStr, int fanIndex) {

        // Fans take Status from the power unit's fruStatus and StatusInfo from
        // fruPowerFan<n>State. For example, status "ready" with fan state "enabled" gives
        // Availability 3. DeviceID, such as "u1pcu1:Fan1", matches the PartComponent REF built by
        // resolveRedundancyAssociation.
        String statusID = pcuStr;
	String status = system.getStringValue(statusID, "fruStatus");
	String availability = system.getStringValue(statusID, "fruPowerFan"+fanIndex+"State");

        bean.setClassName("Fan");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "DeviceID",pcuStr+":Fan"+fanIndex);
	xmlAttr(bean, "REF", pcuStr+":Fan"+fanIndex);

	xmlAttr(bean,"PowerManagementSupported","false");

	xmlAttr(bean,"StatusInfo", convertToCIMStatusInfo(availability));

	xmlAttr(bean, "Name", ""+fanIndex);
        xmlAttr(bean, "CreationClassName", "StorEdgeArray_Fan");
	xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");

	xmlAttr(bean, "Status", convertToCIMStatus(status));
	xmlAttr(bean, "Availability", convertToCIMAvailability(status, availability));

	xmlAttr(bean, "Description", "PCU Fan");
	xmlAttr(bean, "VariableSpeed", "false");
	xmlAttr(bean, "ActiveCooling", "true");
    }

    /**
     * TemperatureSensor element creator and data populater
     */
    private void resolveTemperatureSensor(DeviceClass bean, int unitIndex,
					  String sensorDeviceID, String type) {

        // Uses the parent's ID, so status, availability and Name come from the parent's tokens,
        // and DeviceID is then written again with the ":TempSensor" suffix. The reading key is
        // "fru<type>Temp", for example "fruDiskTemp" for type "Disk".
        bean.setClassName("TemperatureSensor");

	addLogicalDeviceInternals(bean, sensorDeviceID, TEMPSENSOR);

	xmlAttr(bean, "DeviceID", sensorDeviceID+":TempSensor");

	xmlAttr(bean, "Description", "Temperature Sensor");

	// Power sensors report a state; others report a reading
	// with BaseUnits 2 (degrees Celsius)
	if ("Power".equals(type)) {
	    xmlAttr(bean, "CurrentState",
		    ""+system.getStringValue(sensorDeviceID, "fru"+type+"PowTemp"));
	} else {
	    String str = system.getStringValue(sensorDeviceID, "fru"+type+"Temp");
            if (str != null) {
                xmlAttr(bean, "CurrentReading", ReportTools.truncate(str));
            }

	    xmlAttr(bean, "BaseUnits", "2");
	}
    }

    /**
     * Sensor element creator and data populater
     */
    private void resolveSensor(DeviceClass bean, int unitIndex,
                               String sensorDeviceID, String type) {

        // Sensor type is fixed at 2. CurrentState comes from "fru<type>PowTemp", which is
        // fruPowerPowTemp for "Power", and is "Unknown" when absent. unitIndex is not read.
        bean.setClassName("Sensor");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "SystemCreationClassName", "StorEdgeT3_Cluster");
	xmlAttr(bean, "CreationClassName", "StorEdgeT3_Sensor");

	xmlAttr(bean, "DeviceID", sensorDeviceID+":TempSensor");

        xmlAttr(bean, "Caption", "Temperature Sensor");

        xmlAttr(bean, "Description",
                "Sensor monitors the state of the power supply temperature.");

        xmlIntAttr(bean, "SensorType", "2");

	// Note the 'Type'
        xmlStringAttr(bean, "CurrentState",
                      system.getStringValue(sensorDeviceID, "fru"+type+"PowTemp"), "Unknown");
    }

    // Physical and FRU Related Beans
    private void resolvePhysicalPackage(DeviceClass bean, String bID) {

        bean.setClassName("PhysicalPackage");

	addPhysicalPackageInternals(bean, bID);
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_PhysicalPackage");
    }

    private void addPhysicalPackageInternals(DeviceClass bean, String bID) {

	// Vendor, model and serial are trimmed and an absent one becomes "". Tag joins them with dots,
	// so three absent values give "..". An absent revision is written as the text "null".
	String status = system.getStringValue(bID, "fruStatus");
	String vendor = system.getStringValue(bID, "fruVendor");
	String model = system.getStringValue(bID, "fruModel");
	String serial = system.getStringValue(bID, "fruSerialNo");

	// Sanitize input from array
	if (vendor == null) {
	    vendor = BLANK;
	} else {
	    vendor = vendor.trim();
	}

	if (model == null) {
	    model = BLANK;
	} else {
	    model = model.trim();
	}

	if (serial == null) {
	    serial = BLANK;
	} else {
	    serial = serial.trim();
	}

	xmlAttr(bean, "Manufacturer", vendor);
	xmlAttr(bean, "Model", model);
	xmlAttr(bean, "SerialNumber", serial);
	xmlAttr(bean, "Tag", vendor+"."+model+"."+serial);
	String stringValue = system.getStringValue(bID, "fruRevision");
	xmlAttr(bean, "Version", ""+stringValue);
	xmlAttr(bean, "Name", system.getStringValue(bID, "fruType"));
	xmlAttr(bean, "Status", convertToCIMStatus(status));
	xmlAttr(bean, "Removable", "true");
	xmlAttr(bean, "Replaceable", "true");
	xmlAttr(bean, "HotSwappable","");
    }

    private void resolveBatteryPhysicalPackage(DeviceClass bean, String bID) {

        // Name is fixed at "battery". Vendor, model, serial and state come from the fruPowerBat*
        // tokens, while Version uses the generic fruRevision.
        bean.setClassName("PhysicalPackage");
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_PhysicalPackage");

	String status = system.getStringValue(bID, "fruPowerBatState");
	String vendor = system.getStringValue(bID, "fruPowerBatVendor");
	String model = system.getStringValue(bID, "fruPowerBatModel");
	String serial = system.getStringValue(bID, "fruPowerBatSerialNo");

	// Sanitize input from array
	if (vendor == null) {
	    vendor = BLANK;
	} else {
	    vendor = vendor.trim();
	}

	if (model == null) {
	    model = BLANK;
	} else {
	    model = model.trim();
	}

	if (serial == null) {
	    serial = BLANK;
	} else {
	    serial = serial.trim();
	}

	xmlAttr(bean, "Manufacturer", vendor);
	xmlAttr(bean, "Model", model);
	xmlAttr(bean, "SerialNumber", serial);
	xmlAttr(bean, "Tag", vendor+"."+model+"."+serial);
	String stringValue = system.getStringValue(bID, "fruRevision");
	xmlAttr(bean, "Version", ""+stringValue);
	xmlAttr(bean, "Name", BATTERY_TYPE_NAME);
	xmlAttr(bean, "Status", convertToCIMStatus(status));
	xmlAttr(bean, "Removable", "true");
	xmlAttr(bean, "Replaceable", "true");
	xmlAttr(bean, "HotSwappable","");
    }

    private void resolveCard(DeviceClass bean, String bID) {

        // A Card gets the same package attributes as a PhysicalPackage, plus empty HostingBoard
        // and RequiresDaughterBoard.
        bean.setClassName("Card");

	addPhysicalPackageInternals(bean, bID);
	xmlAttr(bean, "CreationClassName", "StorEdgeArray_Card");
	xmlAttr(bean, "HostingBoard", "");
	xmlAttr(bean, "RequiresDaughterBoard","");
    }

    private void resolveSlot(DeviceClass bean, String bID) {

	// Cleans up vendor, model and serial the same way as the package. Here Version is passed
	// without ""+, so an absent revision leaves it out.
	String status = system.getStringValue(bID, "fruStatus");
	String vendor = system.getStringValue(bID, "fruVendor");
	String model = system.getStringValue(bID, "fruModel");
	String serial = system.getStringValue(bID, "fruSerialNo");

	// Sanitize input from array
	if (vendor == null) {
	    vendor = BLANK;
	} else {
	    vendor = vendor.trim();
	}

	if (model == null) {
	    model = BLANK;
	} else {
	    model = model.trim();
	}

	if (serial == null) {
	    serial = BLANK;
	} else {
	    serial = serial.trim();
	}

        bean.setClassName("Slot");

	xmlAttr(bean, "Manufacturer", vendor);
	xmlAttr(bean, "Model", model);
	xmlAttr(bean, "SerialNumber", serial);
	xmlAttr(bean, "Tag", vendor+"."+model+"."+serial);
	xmlAttr(bean, "Version", system.getStringValue(bID, "fruRevision"));
	xmlAttr(bean, "Name", system.getStringValue(bID, "fruType"));
        xmlAttr(bean, "CreationClassName", "StorEdgeArray_Slot");

	xmlAttr(bean, "Status", convertToCIMStatus(status));
	xmlAttr(bean, "SupportsHotPlug","true");
    }

    private void resolveBatterySlot(DeviceClass bean, String bID) {

	// Battery slot: tokens from fruPowerBat*, Name fixed at "battery", and the same clean-up and
	// Tag rule as the other slots.
	String status = system.getStringValue(bID, "fruPowerBatState");
	String vendor = system.getStringValue(bID, "fruPowerBatVendor");
	String model = system.getStringValue(bID, "fruPowerBatModel");
	String serial = system.getStringValue(bID, "fruPowerBatSerialNo");

	// Sanitize input from array
	if (vendor == null) {
	    vendor = BLANK;
	} else {
	    vendor = vendor.trim();
	}

	if (model == null) {
	    model = BLANK;
	} else {
	    model = model.trim();
	}

	if (serial == null) {
	    serial = BLANK;
	} else {
	    serial = serial.trim();
	}

        bean.setClassName("Slot");

	xmlAttr(bean, "Manufacturer", vendor);
	xmlAttr(bean, "Model", model);
	xmlAttr(bean, "SerialNumber", serial);
	xmlAttr(bean, "Tag", vendor+"."+model+"."+serial);
	xmlAttr(bean, "Version", system.getStringValue(bID, "fruRevision"));
	xmlAttr(bean, "Name", BATTERY_TYPE_NAME);
        xmlAttr(bean, "CreationClassName", "StorEdgeArray_Slot");

	xmlAttr(bean, "Status", convertToCIMStatus(status));
	xmlAttr(bean, "SupportsHotPlug","true");
    }

    private void resolveFRU(DeviceClass bean, String bID) {

	bean.setClassName("FRU");

	// FRUNumber and IdentifyingNumber are the element ID itself, for example "u1pcu1". Absent
	// tokens become the text "null".
	xmlAttr(bean, "FRUNumber", bID);
	xmlAttr(bean, "IdentifyingNumber", bID);
	String stringValue = system.getStringValue(bID, "fruType");
	xmlAttr(bean, "Name", ""+stringValue);
	stringValue = system.getStringValue(bID, "fruVendor");
	xmlAttr(bean, "Vendor", ""+stringValue);
	stringValue = system.getStringValue(bID, "fruRevision");
	xmlAttr(bean, "RevisionLevel", ""+stringValue);
    }

    private void resolveBatteryFRU(DeviceClass bean, String bID) {

	bean.setClassName("FRU");

	// Name is fixed at "battery", and the vendor and revision come from the fruPowerBat* tokens.
	// Absent values become "null".
	xmlAttr(bean, "FRUNumber", bID);
	xmlAttr(bean, "IdentifyingNumber", bID);
        xmlAttr(bean, "Name", BATTERY_TYPE_NAME);
	String stringValue = system.getStringValue(bID, "fruPowerBatVendor");
	xmlAttr(bean, "Vendor", ""+stringValue);
	stringValue = system.getStringValue(bID, "fruPowerBatRevision");
	xmlAttr(bean, "RevisionLevel", ""+stringValue);
    }

    private void resolveLocation(DeviceClass bean, String bID) {

	// Name and PhysicalPosition are both the element ID, and Address is empty.
	bean.setClassName("Location");

	xmlAttr(bean, "Name", bID);
	xmlAttr(bean, "PhysicalPosition", bID);
	xmlAttr(bean, "Address", "");
    }

    private void resolveDeviceErrorCounts(DeviceClass bean, String bID,
                                          String creationClassName) {

	// Device identity only: DeviceID is bID, Name is its fruType (absent becomes "null"), plus the
	// given creation class. No counts are written.
	bean.setClassName("DeviceErrorCounts");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "DeviceID", bID);

	String stringValue = system.getStringValue(bID, "fruType");
	xmlAttr(bean, "Name", ""+stringValue);
	xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");
        xmlAttr(bean, "DeviceCreationClassName", creationClassName);
    }

    private void resolveDeviceStatisticalInformation(DeviceClass bean, String bID) {

	// Identity only, like resolveDeviceErrorCounts, with no statistics filled in.
	bean.setClassName("DeviceStatisticalInformation");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "DeviceID", bID);

	String stringValue = system.getStringValue(bID, "fruType");
	xmlAttr(bean, "Name", ""+stringValue);
        xmlAttr(bean, "SystemCreationClassName", "StorEdgeArray_Cluster");
    }

    private void resolveVolumeStatisticalInformation(DeviceClass bean, String volumeDeviceID){

	bean.setClassName("DeviceStatisticalInformation");

	xmlAttr(bean, "SystemName", systemName);
	xmlAttr(bean, "CreationClassName",
		"StorEdgeArray_VolumeStatisticalInformation");
	xmlAttr(bean, "DeviceCreationClassName",
		"StorEdgeArray_StorageVolume");
	xmlAttr(bean, "SystemCreationClassName",
		"StorEdgeArray_Cluster");
	xmlAttr(bean, "DeviceID", volumeDeviceID);
	xmlAttr(bean, "Name", system.getStringValue(volumeDeviceID, "volName"));

	// The ""+ prefix turns an absent value into "null", which fails the int parse and is written
	// as "0", the same as the null path. Rates below go to xmlFloatAttr directly.
	xmlIntAttr(bean, "ReadRequests", ""+
		   system.getStringValue(volumeDeviceID, "volReadRequests"));
	xmlIntAttr(bean, "WriteRequests", ""+
		   system.getStringValue(volumeDeviceID, "volWriteRequests"));
	xmlIntAttr(bean, "TotalRequests", ""+
		   system.getStringValue(volumeDeviceID, "volTotalRequests"));
	xmlIntAttr(bean, "TotalBlocks", ""+
		   system.getStringValue(volumeDeviceID, "volTotalBlocks"));
	xmlIntAttr(bean, "BlocksWritten", ""+
		   system.getStringValue(volumeDeviceID, "volBlocksWritten"));
	xmlIntAttr(bean, "BlocksRead", ""+
		   system.getStringValue(volumeDeviceID, "volBlocksRead"));
	xmlIntAttr(bean, "CacheWriteHits", ""+
		   system.getStringValue(volumeDeviceID, "volCacheWriteHits"));
	xmlIntAttr(bean, "CacheWriteMisses", ""+
		   system.getStringValue(volumeDeviceID, "volCacheWriteMisses"));
	xmlIntAttr(bean, "CacheReadHits", ""+
		   system.getStringValue(volumeDeviceID, "volCacheReadHits"));
	xmlIntAttr(bean, "CacheReadMisses", ""+
		   system.getStringValue(volumeDeviceID, "volCacheReadMisses"));
	xmlIntAttr(bean, "CacheRmwFlushes", ""+
		   system.getStringValue(volumeDeviceID, "volCacheRmwFlushes"));
	xmlIntAttr(bean, "CacheReconFlushes", ""+
		   system.getStringValue(volumeDeviceID, "volCacheReconFlushes"));
	xmlIntAttr(bean, "CacheStripeFlushes", ""+
		   system.getStringValue(volumeDeviceID, "volCacheStripeFlushes"));
	xmlFloatAttr(bean, "SecTotalRequests",
		system.getStringValue(volumeDeviceID, "volSecTotalRequests"));
	xmlFloatAttr(bean, "SecWriteRequests",
		system.getStringValue(volumeDeviceID, "volSecWriteRequests"));
	xmlFloatAttr(bean, "SecReadRequests",
		system.getStringValue(volumeDeviceID, "volSecReadRequests"));
	xmlFloatAttr(bean, "SecTotalMBytes",
		system.getStringValue(volumeDeviceID, "volSecTotalMBytes"));
	xmlFloatAttr(bean, "SecMBytesWritten",
		system.getStringValue(volumeDeviceID, "volSecMBytesWritten"));
	xmlFloatAttr(bean, "SecMBytesRead",
		system.getStringValue(volumeDeviceID, "volSecMBytesRead"));
	xmlIntAttr(bean, "SoftErrors", ""+
		   system.getStringValue(volumeDeviceID, "volSoftErrors"));
	xmlIntAttr(bean, "FirmErrors", ""+
		   system.getStringValue(volumeDeviceID, "volFirmErrors"));
	xmlIntAttr(bean, "HardErrors", ""+
		   system.getStringValue(volumeDeviceID, "volHardErrors"));
    }

    /**
     * Compares two members' states and, except for fans, their statuses. RedundancyStatus is 2
     * when both states are "enabled" and, for non-fans, both statuses are "ready"; it is 4
     * otherwise. For example, "u1pcu1" enabled/ready with "u1pcu2" enabled/fault gives 4. The
     * comparisons are case-sensitive.
     */
    private void resolveRedundancyGroup(DeviceClass bean, int unitIndex, int id, int index) {

	int unitValue1 = unitIndex - 1;
	int unitValue2 = unitIndex - 1;

	String stateID1;
	String stateVector1;
	String stateID2;
	String stateVector2;
	String statusVector1 = "fruStatus";
	String statusVector2 = "fruStatus";
	String groupName = null;
	String enabledValue = "enabled";
	String statusValue = "ready";
	String stateValue1, stateValue2, statusValue1, statusValue2;

	switch (id) {
	    // Controller Cases
	case CONTROLLER:
	    groupName = CONTROLLER_TYPE_NAME;

	    // Take the status from units 1 and 2 regardless of the given
	    // unit number
	    stateID1 = "u1ctr";
	    stateVector1 = "fruState";

	    stateID2 = "u2ctr";
	    stateVector2 = "fruState";
	    break;

	case PCU:
	    groupName = "u"+unitIndex+PCU_TYPE_NAME;

	    // For the PCU components of the power support unit
	    stateID1 = "u"+unitIndex+"pcu"+1;
	    stateVector1 = "fruState";

	    stateID2 = "u"+unitIndex+"pcu"+2;
	    stateVector2 = "fruState";
	    break;

	case FAN:
	    groupName = "u"+unitIndex+"powerUnit"+index+FAN_TYPE_NAME;

	    // Both fan states are read from one power unit element, for example "u1pcu2", under
	    // fruPowerFan1State and fruPowerFan2State.
	    stateID2 = stateID1 = "u"+unitIndex+"pcu"+index;
	    stateVector1 = "fruPowerFan1State";
	    stateVector2 = "fruPowerFan2State";
	    statusVector1 = statusVector2 = null;
	    statusValue = "normal";
	    break;

	case LOOP:
	    groupName = "u"+unitIndex+LOOP_TYPE_NAME;

	    stateID1 = "u"+unitIndex+"l"+1;
	    stateVector1 = "fruState";

	    stateID2 = "u"+unitIndex+"l"+2;
	    stateVector2 = "fruState";
	    break;

	default:
	    return;
	}

	// An absent state never equals "enabled", so a missing member gives 4.
	stateValue1 = system.getStringValue(stateID1, stateVector1);
	stateValue2 = system.getStringValue(stateID2, stateVector2);

	int todaysValue;

	if (enabledValue.equals(stateValue1) &&
	    enabledValue.equals(stateValue2)) {
	    todaysValue = 2;

	    // Fans have no status vector, only their states are checked
	    if (id != FAN) {
		statusValue1 = system.getStringValue(stateID1, statusVector1);
		statusValue2 = system.getStringValue(stateID2, statusVector2);

		if (!statusValue.equals(statusValue1) ||
		    !statusValue.equals(statusValue2)) {
		    todaysValue = 4;
		}
	    }
	} else {
	    todaysValue = 4;
	}

	bean.setClassName("RedundancyGroup");

	// Name and REF both equal groupName, which resolveRedundancyAssociation must rebuild exactly
	// for its GroupComponent.
	xmlAttr(bean, "REF", groupName);
	xmlAttr(bean, "Name", groupName);
	xmlAttr(bean, "RedundancyStatus", ""+todaysValue);

	xmlAttr(bean, "CreationClassName",
		"StorEdgeArray_RedundancyGroup");
    }

    /**
     * Starts at 2. An unreadable width sets the status to 0 and skips the loop. Each member
     * "<vol>-d<i>" gives a disk FRU ID, for example "u1d03", whose fruState and fruStatus must be
     * "enabled" and "ready", or the status becomes 4. Disks with no FRU ID are not checked.
     */
    private void resolveStorageRedundancyGroup(DeviceClass bean, String volumeDeviceID) {

	// Note that there will only be a redundancy bean for
	// a raid 1 or raid 5 volume
	String statusValue = "ready";
	String enabledValue = "enabled";
	String statusString1, stateString1;
	String currentFruID;
	int index, todaysValue;

        String raidLevel;
            raidLevel = system.getStringValue(volumeDeviceID, "volRaidLevel");
            // Check for a redundancy bean
	    if (!"raid1".equals(raidLevel) && !"raid5".equals(raidLevel)) {
		return;
	    } else {
		todaysValue = 2;
	    }

	int count = 0;

	try {
	    // Determine redundancy level by running through the
	    // drives in this volume and determining their status
	    count = system.getIntValue(volumeDeviceID, "volArrayWidth");
	} catch (T3Exception ex) {
	    // Leave the count (array width) at 0
	    count = 0;
	    todaysValue = 0;
	}

	for (index = 0; index < count; index++) {
	    // If there is no fru number, leave the drive
	    // out of the evaluation
	    currentFruID =
		system.getStringValue(volumeDeviceID+"-d"+index,
				      "volDiskFruId");
	    if (currentFruID != null) {
		stateString1 = system.getStringValue(currentFruID, "fruState");
		statusString1 = system.getStringValue(currentFruID, "fruStatus");

		if (!statusValue.equals(statusString1) ||
		    !enabledValue.equals(stateString1)) {
		    // There is a redundancy discrepancy
		    todaysValue = 4;
		}
	    }
	} // For

	// The group is nested inside the volume bean and named "<vol>Group", the name
	// resolveVolumeRedundancyAssociation refers to.
	DeviceClass storageRedundancy = bean.newSubInstance();

	storageRedundancy.setClassName("RedundancyGroup");
	xmlAttr(storageRedundancy, "REF", volumeDeviceID+"Group");
        xmlAttr(storageRedundancy, "Name", volumeDeviceID+"Group");
	xmlAttr(storageRedundancy, "RedundancyStatus", ""+todaysValue);
        xmlAttr(storageRedundancy, "CreationClassName",
                "StorEdgeArray_RedundancyGroup");
    }

    /**
     * Turns bean into a RedundancyComponent with one GroupComponent naming gID and one
     * PartComponent per member ID, all as direct children. An unknown type leaves bean untouched.
     * Drive members run from "u1d01" to "u1d14".
     */
    private void resolveRedundancyAssociation(DeviceClass bean, int unitIndex, String type,
                                int index) {

	String[] idVector = null;
	int forEachIndex;
	String gID;

	if (LOOP_TYPE_NAME.equals(type)) {
	    gID = "u"+unitIndex+type;
	    idVector = new String[2];

	    // Create a loop var string such as "u1l1"
	    idVector[0] = "u"+unitIndex+"l"+1;

	    idVector[1] = "u"+unitIndex+"l"+2;
	} else if (PCU_TYPE_NAME.equals(type)) {
	    gID = "u"+unitIndex+type;
	    idVector = new String[2];

	    // Create a pcu var string such as "u1pcu1"

	    idVector[0] = "u"+unitIndex+"pcu"+1;

	    idVector[1] = "u"+unitIndex+"pcu"+2;
	} else if (FAN_TYPE_NAME.equals(type)) {
	    gID = "u"+unitIndex+PCU_TYPE_NAME+index+type;
	    idVector = new String[2];

	    // Create a fan var string such as "u1pcu1:Fan1"
	    idVector[0] = "u"+unitIndex+"pcu"+index+":Fan"+1;
	    idVector[1] = "u"+unitIndex+"pcu"+index+":Fan"+2;

	} else if(DRIVE_TYPE_NAME.equals(type)) {
	    gID = "u"+unitIndex+type;
	    idVector = new String[NUM_6120_UNIT_DRIVES];

	    // For each drive
	    for (forEachIndex = 1;
		 forEachIndex <= NUM_6120_UNIT_DRIVES;
		 forEachIndex++) {

		idVector[forEachIndex - 1] =
		    "u"+unitIndex+"d"+((forEachIndex < 10) ?
				      ("0"+forEachIndex) : (""+forEachIndex));
	    } // For

	} else if (CONTROLLER_TYPE_NAME.equals(type)) {

	    gID = type;
	    idVector = new String[2];

	    idVector[0] = "u1ctr";
	    idVector[1] = "u2ctr";
	} else {
	    return;
	}

	// Association Instance
	bean.setClassName("RedundancyComponent");

	DeviceClass assoc2 = bean.newSubInstance();

	assoc2.setClassName("GroupComponent");
	xmlAttr(assoc2, "REF", gID);

	for (forEachIndex = 0;
	     forEachIndex < idVector.length;
	     forEachIndex++) {

	    DeviceClass assoc3 = bean.newSubInstance();
	    assoc3.setClassName("PartComponent");
            xmlAttr(assoc3, "REF", idVector[forEachIndex]);

	} // For (idVector)
    }

    /**
     * Adds one RedundancyComponent under bean for each volume that is not deleted and is exactly
     * raid1 or raid5. Its parts are the member disks' FRU IDs, which equal the DiskDrive REF
     * values. An unreadable width gives a group with no parts.
     */
    private void resolveVolumeRedundancyAssociation(DeviceClass bean) {

	Vector diskIdVector;
	String fruID;

	String redGroupName, volumeDeviceID, raidLevel;
	DeviceClass assoc2;
	DeviceClass assoc3;

	for (Iterator i=system.findTokensWithKey("volStatus").iterator();
	     i.hasNext();) {

	    T3Token token = (T3Token)(i.next());
	    String tokenStatus;
	    if (((tokenStatus = token.getPropertyValue()) != null) &&
		!(tokenStatus.equals("deleted"))) {

		volumeDeviceID = token.getElementID();

		// Only raid 1 and raid 5 volumes have a redundancy group
		raidLevel = system.getStringValue(volumeDeviceID, "volRaidLevel");
		if ("raid1".equals(raidLevel) || "raid5".equals(raidLevel)) {
		    redGroupName = volumeDeviceID+"Group";

		    // Get a vector to hold disk ids
		    diskIdVector = new Vector();

		    int forEachIndex;

		    int count;
		    // Run through the drives in this volume
		    try {
			count = system.getIntValue(volumeDeviceID,
							 "volArrayWidth");
		    } catch (T3Exception ex) {
			count = 0;
		    }

		    for (forEachIndex = 0;
			 forEachIndex < count;
			 forEachIndex++) {

			String diskID =
			    volumeDeviceID+"-d"+forEachIndex;
			fruID =
			    system.getStringValue(diskID, "volDiskFruId");

			if (fruID != null) {
			    diskIdVector.add(fruID);
			}
		    }

		    DeviceClass assoc2a = bean.newSubInstance();
		    assoc2a.setClassName("RedundancyComponent");
		    assoc2 = assoc2a.newSubInstance();
		    assoc2.setClassName("GroupComponent");
		    xmlAttr(assoc2, "REF",
                            redGroupName);

		    for (forEachIndex = 0;
			 forEachIndex < diskIdVector.size();
			 forEachIndex++) {

			assoc3 = assoc2a.newSubInstance();
			assoc3.setClassName("PartComponent");
		        xmlAttr(assoc3, "REF", (String)diskIdVector.get(forEachIndex));
		    }
		} // if (mirrored, not raw)
	    } // if (status exists)
	} // for (forEachVolume)

	return;
    }
    /** convertToCIMStatus - Given a raw status string, presents
     * a CIM compliant status indication.
     *
     * @param rawStatus - String representing the
     * status read from the HTML access
     *
     * @return String - Value from the CIM standard
     * status list, "Unknown" if not recognized
     **/
    protected String convertToCIMStatus(String rawStatus) {

	// Unknown by default
	String transStatus = "Unknown";

	// The match ignores case, so "Mounted" gives OK and "unmounted" gives Service. A null status
	// throws an exception that is caught, leaving Unknown.
	try {
	    if (rawStatus.equalsIgnoreCase("ready") ||
		rawStatus.equalsIgnoreCase("normal") ||
		rawStatus.equalsIgnoreCase("mounted") ||
		rawStatus.equalsIgnoreCase("online")) {

		transStatus = "OK";
	    } else if (rawStatus.equalsIgnoreCase("fault")) {
		transStatus = "Error";
	    } else if (rawStatus.equalsIgnoreCase("offline") ||
		       rawStatus.equalsIgnoreCase("deleted")) {
		transStatus = "NonRecover";
	    } else if (rawStatus.equalsIgnoreCase("unmounted") ||
		       rawStatus.equalsIgnoreCase("uninitialized") ||
		       rawStatus.equalsIgnoreCase("refreshing")) {
		transStatus = "Service";
	    } else if (rawStatus.equalsIgnoreCase("booting")) {
		transStatus = "Starting";
	    } else if (rawStatus.equalsIgnoreCase("notinstalled")) {
		transStatus = "Stopped";
	    }
	} catch (NullPointerException npExcpt) {
	    // A missing status is left as unknown
	}

	return transStatus;
    }

    protected String convertToCIMStatusInfo(String rawStatus) {

	// Codes: 3 for enabled, normal or online; 4 for disabled, offline or notInstalled; 1 for other
	// or fault; 2 for anything else, including null. For example, "ready" gives 2.
	int intVal = 2;

	// Catching the exception handles a null input
	try {

	    if (rawStatus.equalsIgnoreCase("enabled") ||
		rawStatus.equalsIgnoreCase("normal") ||
		rawStatus.equalsIgnoreCase("online")) {

		// Enabled
		intVal = 3;
	    } else if (rawStatus.equalsIgnoreCase("disabled") ||
           rawStatus.equalsIgnoreCase("offline") ||
           rawStatus.equalsIgnoreCase("notInstalled")) {
        intVal = 4;
	    } else if (rawStatus.equalsIgnoreCase("other") ||
           rawStatus.equalsIgnoreCase("fault")) {

	    intVal = 1;
	    }
	} catch (NullPointerException npExcpt) {
	    // Unknown status info
	    intVal = 2;
	}

	return Integer.toString(intVal);
    }

    protected String convertToCIMAvailability(String rawStatus, String rawStatusInfo) {

	// Checks run in order: status "notInstalled" or "dummy" gives 11, Starting gives 19,
	// StatusInfo 4 or NonRecover gives 8, and OK gives 3. So "offline" gives 8, while "unmounted"
	// (Service) keeps 2.
	int finalStatus = 2;

	String resolvedCIMStatus = convertToCIMStatus(rawStatus);
	String statusInfo = convertToCIMStatusInfo(rawStatusInfo);
	int statusInfoInt;

	try {
	    statusInfoInt = Integer.parseInt(statusInfo);
	} catch (NumberFormatException e) {
	    statusInfoInt = 2;
	}

	try {
	    if ("dummy".equalsIgnoreCase(rawStatus) ||
		"notInstalled".equalsIgnoreCase(rawStatus)) {
		finalStatus = 11;
	    } else if (resolvedCIMStatus.equals("Starting")) {
		finalStatus = 19;
	    } else if (statusInfoInt == 4 ||
		       resolvedCIMStatus.equals("NonRecover")) {
		finalStatus = 8;
	    } else if (resolvedCIMStatus.equals("OK")) {
		finalStatus = 3;
	    } else if (resolvedCIMStatus.equals("Error")) {
		// Status info 3 or 2 (enabled or unknown) with an "Error" status yields 10; status
		// info 1 (fault or other) yields 8, and any other status info leaves the default 2.
		if (statusInfoInt == 3 || statusInfoInt == 2) {
		    // An error status on an enabled or unknown device
		    finalStatus = 10;
		} else if (statusInfoInt == 1) {
		    // Degraded
		    finalStatus = 8;
		}
	    }
	} catch (NullPointerException npExcpt) {
	}

	return Integer.toString(finalStatus);
    }

    /**
     * Availability derived from the status alone
     */
    protected String convertToCIMAvailability(String rawStatus) {

	// Status-only mapping. "uninitialized" gives 20 and "refreshing" gives 16, but these checks
	// are case-sensitive: "Uninitialized" falls through to Service and gives 8. "booting" gives
	// 19, and null gives 2.
	int finalStatus = 2;

	String resolvedCIMStatus = convertToCIMStatus(rawStatus);
	try {
	    if ("dummy".equalsIgnoreCase(rawStatus) ||
		"notInstalled".equalsIgnoreCase(rawStatus)) {
		finalStatus = 11;
	    } else if ("uninitialized".equals(rawStatus)) {
		finalStatus = 20;
	    } else if ("unmounted".equals(rawStatus)) {
		finalStatus = 8;
	    } else if ("refreshing".equals(rawStatus)) {
		finalStatus = 16;

		// Status via resolvedStatus
	    } else if (resolvedCIMStatus.equals("OK")) {
		finalStatus = 3;
	    } else if (resolvedCIMStatus.equals("Starting")) {
		finalStatus = 19;
	    } else if (resolvedCIMStatus.equals("Error") ||
		       resolvedCIMStatus.equals("Service") ||
		       resolvedCIMStatus.equals("NonRecover")) {
		finalStatus = 8;
	    }
	} catch (NullPointerException npExcpt) {
	}

	return Integer.toString(finalStatus);
    }

    private String determineClusterStatus() {
	// Wraps each unit's derived status in a synthetic unitStatus token so T4StatusCalculator can
	// combine them. With unitCount 0 the list is empty.
	Vector dummyList = new Vector();

	for (int unitIndex = 1; unitIndex <= unitCount; unitIndex++) {
	    T3Token dummyToken = new T3Token("u"+unitIndex, "unitStatus",
					     getUnitStatus(unitIndex));
	    dummyList.add(dummyToken);
	}

	return T4StatusCalculator.deriveClusterStatus(dummyList);
    }

    private String getUnitStatus(int unitIndex) {
	// Reads the system field, so it is valid only while a report is being built.
	return T4StatusCalculator.deriveUnitStatus(system, unitIndex);
    }

    /**
     * Package-level access to the current token list. It returns null outside generateReport,
     * because the field is cleared at the end of each call.
     */
    T3TokenList getCurrentTokenList() {
	return system;
    }

    public static void main(String[] args) throws Exception {

	// Takes the address and the system name as the first two arguments, builds a report and prints
	// it. With fewer arguments it prints the usage line.
	Properties props = new Properties();

	if (args.length > 1) {
	    props.setProperty("ip", args[0]);
	    props.setProperty("name", args[1]);

	    T4ReportGenerator odg = new T4ReportGenerator(props);

	    String report = odg.generateReport();
	    System.out.println(report);

    	} else {
	    System.out.println("Usage: T4ReportGenerator <ip address> <system name>");
	}
    }
}
