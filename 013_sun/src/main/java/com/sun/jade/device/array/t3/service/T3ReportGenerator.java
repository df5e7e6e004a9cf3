/*
 * Builds an XML inventory and status report for a storage array. It reads the array's out-of-band
 * HTTP pages into token lists and, where available, reads in-band target data from an agent store.
 * From these it assembles a DeviceClass tree: report, model, SystemView, then Cluster, then one
 * system per unit with its components, redundancy groups and associations. generateReport is the
 * entry point. It runs updateSystem and createNewReport, and on failure falls back to a stored
 * report, an in-band-only tree, or a fixed failure XML string. The add* helpers all read the
 * shared fields filled during that call, and generateReport clears those fields once the tree is
 * built, so the helpers only work inside one generateReport call.
 */
package com.sun.jade.device.array.t3.service;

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
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient.AgentStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * Creates the CIM report for a StorEdge T3 array from its out of band
 * pages and the in band data.
 */
public class T3ReportGenerator implements ReportGenerator {

	/**
	 * Cluster CreationClassName; updateReport uses it to find the cluster node inside a stored
	 * report.
	 */
	public static final String		CLASS_NAME			= "StorEdgeT3_Cluster";
	/**
	 * Configuration for this array. "ip" and "name" are read here, and "name.ib" is also read by
	 * collectInBandData.
	 */
	private Properties		props;
	private String			systemName;
	private String			ip;
	/**
	 * Parsed from sysRevision by updateSystem, or 0 when that value is not a number. It is
	 * compared with MASERATI_FIRMWARE to choose the disk element ID format.
	 */
	private int				firmware;
	private T3TokenList		sysprop;	// info from sysprop.htm page
	private T3TokenList[]	unitprop;	// info from elemprop.htm

	// pages for each unit, indexed by unit
	private T3TokenList		lunData;
	/**
	 * Token list from slice.htm. It may be null after a failed fetch; createNewReport's catch
	 * around the slice count turns that into a single whole-volume LogicalDisk.
	 */
	private T3TokenList		slice;
	/**
	 * DeviceClass targets from the agent store, or null when there are none. It is never an empty
	 * list, so every null check on it means "no in-band data".
	 */
	private ArrayList		ibData;
	/**
	 * Time of the last completed updateSystem in milliseconds. Zero means the pages have never
	 * been loaded; generateReport does not reset it.
	 */
	private long			updated;

	/**
	 * Placeholder for string attributes that only the out-of-band pages can supply, used in
	 * in-band-only and stale nodes.
	 */
	private static final String	NOT_AVAILABLE_INBAND			= "Data not available";
	/**
	 * Written by xmlIntAttr whenever a value is missing or fails Integer.parseInt, and used
	 * directly for in-band-only counters.
	 */
	private static final String		UNAVAILABLE_INTEGER				= "0";
	private static final String		UNAVAILABLE_FLOAT				= "0.0";
	/**
	 * When an in-band port reports this fabric name, addFibrePort and addIBOnlyFibrePort add a
	 * second ProtocolEndpoint taken from the port's parent.
	 */
	private static final String		NO_FABRIC_NAME					= "0000000000000000";
	private static final String		NO_DISKS_DISABLED				= "No disks are currently disabled in this volume";
	private static final String		NO_DISKS_SUBSTITUTED			= "No disks are currently substituted in this volume";
	private static final String		FULL_REDUNDANCY					= "full";
	private static final String		DEGRADED_REDUNDANCY				= "degraded";
	private static final String		LOST_REDUNDANCY					= "lost";
	/**
	 * Type names for redundancy groups. They are built into group REF strings such as
	 * "u1powerUnit" and "u1powerUnit2fan", which addRedundancyGroup and addRedundancyAssociations
	 * must produce identically.
	 */
	private static final String		PCU_TYPE_NAME					= "powerUnit";
	private static final String		LOOP_TYPE_NAME					= "loopCard";
	private static final String		FAN_TYPE_NAME					= "fan";
	private static final String		DRIVE_TYPE_NAME					= "diskDrive";
	private static final String		VOLUME_TYPE_NAME				= "volume";
	private static final String		CONTROLLER_TYPE_NAME			= "controller";
	/**
	 * Component type codes. addLogicalDeviceInternals uses them to pick the CIM class name and the
	 * key prefix, and addRedundancyGroup uses them to pick the two redundant sides.
	 */
	private static final int		CONTROLLER						= 1;
	private static final int		PCU								= 2;
	private static final int		LOOP							= 3;
	private static final int		FAN								= 4;
	private static final int		DRIVE							= 5;
	private static final int		TEMPSENSOR						= 6;
	private static final int		VOLUME							= 7;
	private static final int		MIDPLANE						= 8;
	private static final int		FIBREPORT						= 9;
	private static final int		LUN								= 10;
	/**
	 * Length of the PartComponent list for the diskDrive branch of addRedundancyAssociations.
	 */
	private static final int		NUM_T3_UNIT_DRIVES				= 9;
	private static final int		FIRST_SLICE_RELEASE				= 210;
	/**
	 * From this firmware value upward, disk element IDs are zero-padded to two digits in
	 * createNewReport.
	 */
	private static final int		MASERATI_FIRMWARE				= 30000;
	/**
	 * Block size written to LogicalDisk nodes; it is also passed to ReportUtil.calculateBlockCount
	 * to turn volume capacity into a block count.
	 */
	private static final int		DEFAULT_BLOCK_SIZE				= 512;
	/**
	 * Values for the OOB_DATA and IB_DATA attributes of the root report node. updateReport moves
	 * OOB_DATA from OK to STALE.
	 */
	private static final String		DATA_OK							= "OK";
	private static final String		DATA_STALE						= "STALE";
	private static final String		DATA_MISSING					= "MISSING";
	/**
	 * Log tag, and also the key that ReportHandler.retrieveDeviceClasses uses to fetch a stored
	 * report.
	 */
	private static final String TAG = "t3";
	private static final String sccs_id					= "@(#)T3ReportGenerator.java\t1.34 10/01/03 SMI";

	public T3ReportGenerator(Properties props)
	{
		// Keeps the properties so generateReport and collectInBandData can re-read them later. ip
		// is read again on every generateReport call.
		this.props = props;
		this.ip = this.props.getProperty("ip");
		this.systemName = this.props.getProperty("name");
	}


	/**
	 * Loads all out-of-band data. A failure on sysprop.htm or on any elemprop page throws
	 * T3Exception before updated is set, so the timestamp only advances after a complete unit set.
	 * unitprop[i] holds the page for unitIndex=i, which is unit i+1 elsewhere in the code.
	 */
	private synchronized void updateSystem() throws T3Exception
	{
		sysprop = getTokenList("/sysprop.htm");
		int unitCount = sysprop.getIntValue("unitCount");
		// A unitCount of 0 gives an empty array, and createNewReport then emits no unit subtrees.
		unitprop = new T3TokenList[unitCount];
		for (int i = 0; i < unitCount; i++) {
			unitprop[i] = getTokenList("/elemprop.htm?unitIndex=" + i);
		}
		// lun and slice data may be missing; go on without them
		try {
			// lun.htm and slice.htm are optional. Their failures are only logged, so the report
			// still builds without initiators or slices.
			lunData = getTokenList("/lun.htm");
		} catch (T3Exception e) {
			Report.debug.log(TAG, "Exception accessing lun.htm");
		}
		try {
			slice = getTokenList("/slice.htm");
		} catch (T3Exception e) {
			Report.debug.log(TAG, "Exception accessing slice.htm");
		}

		updated = System.currentTimeMillis();
		try {
			// A non-numeric revision falls back to 0. That is below MASERATI_FIRMWARE, so
			// one-digit disk IDs such as "u1d3" are used.
			firmware = sysprop.getIntValue("sysRevision");
		} catch (NumberFormatException e) {
			firmware = 0;
		}
	}

	/**
	 * Fetches one page over a new T3HttpConnection and tokenizes it, for example
	 * "/elemprop.htm?unitIndex=0". A null ip and an empty page both throw T3Exception with the
	 * system name, which generateReport treats as loss of out-of-band communication.
	 */
	private T3TokenList getTokenList(String path) throws T3Exception
	{
		T3HttpConnection connection = null;
		if (ip != null) {
				connection = new T3HttpConnection(ip);
						connection.setPath(path);
						String page = connection.get();
						if (page.equals("")) {
							throw new T3Exception("t3.exception.noData", new Object[] { systemName });
					}

						return new T3TokenList(page);
				} else {
					throw new T3Exception("t3.exception.nullIP", new Object[] { systemName });

				}
	}

	/**
	 * Refreshes only when the data is older than the given age. With seconds=60 and a refresh
	 * 90000 ms ago, 90000 > 60000 triggers updateSystem. With updated still 0 the elapsed time is
	 * the whole clock value, so it always refreshes.
	 */
	private synchronized void updateSystem(int seconds) throws T3Exception
	{
		if (System.currentTimeMillis() - updated > seconds * 1000) {
			updateSystem();
		}
	}

	/**
	 * Loads the system data if it has not been loaded yet.
	 */
	public void updateIfNeeded() throws T3Exception
	{
		// Only a zero timestamp triggers a load. generateReport clears the token lists but leaves
		// updated as it was.
		if (updated == 0) {
			updateSystem();
		}
	}

	/**
	 * Returns the agent store's targets for the in-band name, or null. It never returns an empty
	 * list, because the list is only created once the iterator has at least one element.
	 */
	private ArrayList collectInBandData()
	{
		ArrayList ib = null;
		// "name.ib" takes precedence; the plain "name" property is the fallback when no separate
		// in-band name is configured.
		String ibName = props.getProperty("name.ib");
		if (ibName == null) {
			ibName = props.getProperty("name");
		}

		if (ibName != null) {
			AgentStore db = new AgentStore();
			Iterator targets = db.getTarget(ibName);
			if (targets.hasNext()) {
				ib = new ArrayList();
				while (targets.hasNext()) {
					ib.add((DeviceClass) targets.next());
				}
			}
		} else {
			Report.debug.log("In band name is null for: "  + this.systemName);
		}
		return ib;
	}

	/**
	* Generates the xml string by calling createNewReport.
	* If OOB communication fails, calls retrieveDeviceClasses see if there
	* is a stale report. If there is no stale report then it calls
	* createIBOnlyReport
	*
	* @return xml string.
	*/
	public String generateReport()
	{
		// The result is decided in this order: a fresh out-of-band tree; a stored tree merged with
		// in-band data or marked FAILURE; an in-band-only tree; a literal failure XML string.
		DeviceClass devClass            = null;

		// Re-read on each call so a changed "ip" property takes effect without rebuilding the
		// generator.
		ip = props.getProperty("ip");
		// Collected before the out-of-band attempt because every fallback branch below depends on
		// whether in-band data exists.
		ibData = collectInBandData();

		// if oob fails, use inband information only
		try {
			// If updateSystem throws, createNewReport is skipped, so the tree is never built from
			// partially loaded pages.
			updateSystem();
			devClass = createNewReport();
		} catch (T3Exception te) {
			// see if there is a stale report
			devClass = ReportHandler.retrieveDeviceClasses(systemName, TAG);
			if (devClass != null) {
				if (ibData != null) {
					// A stored tree plus in-band data: the tree is marked stale and its ports and
					// disks are refreshed from in-band values.
					updateReport(devClass);
				} else {
					// A stored tree with no in-band data is still returned, but it is flagged as a
					// failure.
					devClass.setProperty("ReturnCode", "FAILURE");
				}
			} else {
				if (ibData != null) {
					// With neither a stored tree nor out-of-band data, the report is built from
					// in-band targets alone.
					devClass = createIBOnlyReport();
				} else {
					return "<report ReturnCode=\"FAILURE\">\n" +
							"<exception Reason=\"Lost Comm\">" +
									"No OOB or IB data available" + "</exception>\n</report>\n";
				}
			}
		} catch (Exception e) {
			// Any other exception, for example a runtime error while building the tree, falls back
			// to the stored report marked FAILURE, with no in-band merge.
			Report.debug.log("Exception while getting OOB data for T3 " + this.systemName + " " + e.toString());
			devClass = ReportHandler.retrieveDeviceClasses(systemName, TAG);
			if (devClass != null) {
				devClass.setProperty("ReturnCode", "FAILURE");
			} else {
				return "<report ReturnCode=\"FAILURE\">\n" +
						"<exception Reason=\"Lost Comm\">" +
								"Error while creating the report" + "</exception>\n</report>\n";
			}
		}
		// Drops the per-call page data so the next report does not reuse it. The add* helpers must
		// not be called after this point.
		sysprop = null;
		unitprop = null;

	    	lunData = null;
		slice =null;
		ibData = null;

		String report = null;

		if (devClass != null) {
			report = devClass.toXML();
		}

		return report;
	}

	/**
	 * Creates a DeviceClass tree that represents the report from the
	 * OOB data, adding in band data where available.
	 */
	private DeviceClass createNewReport()
	{
	    	// Builds the full tree from the shared token lists. Each unit i (1-based) gets a
	    	// UnitaryComputerSystem with its controller, port, disks, PCUs, loop cards, midplane
	    	// and volumes below it. Cluster-wide statistics and the controller group hang from the
	    	// cluster, and the redundancy associations sit beside the cluster under SystemView.
	    	DeviceClass	devClass	= null;
		DeviceClass	level0		= null;

		level0 = new DeviceClass();
		level0.setClassName("report");
		// OOB_DATA is always OK here, because this method only runs after updateSystem has
		// completed.
		level0.setProperty("ReturnCode", "OK");
		level0.setProperty("OOB_DATA", DATA_OK);
		if (ibData != null) {
			level0.setProperty("IB_DATA", DATA_OK);
		} else {
			level0.setProperty("IB_DATA", DATA_MISSING);
		}

	    	// The model node's attributes name the schema, view and bean package for whatever
	    	// consumes the XML.
	    	DeviceClass	level1		=  level0.newSubInstance();

		level1.setClassName("model");
		level1.setProperty("schema", "CIM2.5");
		level1.setProperty("view", "system");
		level1.setProperty("type", "array");
		level1.setProperty("prefix", "StorEdgeT3");
		level1.setProperty("package", "com.sun.jade.cim.bean");

		DeviceClass level2		= level1.newSubInstance();
		
		level2.setClassName("SystemView");

		Vector unitStatuses = new Vector();
		// Each unit's derived status is wrapped as a token named "u1", "u2" and so on, so that the
		// cluster status can be computed from all of them.
		for (int i = 1; i <= unitprop.length; i++) {
			unitStatuses.add(new T3Token("u" + i, "unitStatus", getUnitStatus(i)));
		}
		String clusterStatus = T3ClusterStatusCalculator.deriveClusterStatus(unitStatuses);

		DeviceClass level3		= level2.newSubInstance();

		addCluster(level3, clusterStatus);

		// i is the 1-based unit number. Helpers map it to unitprop[i - 1].
		for (int i = 1; i <= unitprop.length; i++) {
			DeviceClass		level4			= level3.newSubInstance();
			DeviceClass		level5			= null;
			// Controller element ID, for example "u2ctr" for unit 2.
			String			controllerIndex	= "u" + i + "ctr";
			String			fruIndex		= null;
			int				driveCount		= 0;

			
			addUnitaryComputerSystem(level4, i);

			// SCSIController-level 5
			level5	= level4.newSubInstance();
			// The controller node is kept because level5 is reused next for its temperature
			// sensor. The physical classes must attach to the controller, not to the sensor.
			DeviceClass controller	= level5;
			addSCSIController(level5, i, controllerIndex);
			
			// TemperatureSensor -- level 5
			level5 = level5.newSubInstance();
			// The sensor is created under the controller, and its element ID is the controller's,
			// so it reads the controller's temperature keys.
			addTemperatureSensor(level5, i, controllerIndex, "Ctlr");
			
			// PhysicalPackage, Slot, FRU, Location-level 5
			addPhysicalClasses(controller, i, controllerIndex);
			
			// FibrePort -- level 5
			fruIndex = "u" + i + "p1";
			// Each unit gets a single fibre port element, "u<i>p1", attached directly to the unit
			// node.
			level5 = level4.newSubInstance();

			addFibrePort(level5, i, fruIndex);

			// DiskDrive -- level 5
			try {
				// fruDiskCount covers the whole system, so the loop below divides it by the unit
				// count. With 18 disks and 2 units, k runs 1..9 in each unit; integer division
				// drops any remainder, so 19 disks would also give 9.
				driveCount = sysprop.getIntValue("fruDiskCount");
			} catch (T3Exception te) {
				driveCount = 0;
			}
			for (int k = 1; k <= (driveCount / unitprop.length); k++) {

				// From MASERATI_FIRMWARE on, disk ids have two digits ("u1d01", "u1d10"). Before
				// that they are "u1d1".
				if (this.firmware >= MASERATI_FIRMWARE) {
					// With newer firmware, k=3 gives "u1d03" and k=10 gives "u1d10". Older
					// firmware gives "u1d3".
					fruIndex = "u" + i + "d" + (k < 10 ? "0" : "") + k;
				} else {
					fruIndex = "u" + i + "d" + k;
				}
				DeviceClass disk = null;
				disk = level4.newSubInstance();

				addDiskDrive(disk, i, fruIndex);
				// TemperatureSensor -- level 5
				level5 = disk.newSubInstance();
				// The disk's temperature sensor is a child of the disk node and reads the disk's
				// own temperature key.
				addTemperatureSensor(level5, i, fruIndex, "Disk");
				
				// PhysicalPackage, Slot, FRU, Location-level 5
				addPhysicalClasses(disk, i, fruIndex);
			}
			for (int k = 1; k <= 2; k++) {
			    	// Two power units per unit, "u<i>pcu1" and "u<i>pcu2". Each carries a power
			    	// sensor, a battery, two fans, its physical classes and a fan group.
			    	fruIndex = "u" + i + "pcu" + k;
			    	DeviceClass powerSupply = null;
				// UninterruptiblePowerSupply -- level 5
			    	powerSupply = level4.newSubInstance();

				addPowerSupply(powerSupply, i, fruIndex);

				// Sensor -- level 5
				level5 = powerSupply.newSubInstance();
				// Uses the "Power" key prefix, so the sensor state comes from fruPowerPowTemp of
				// this PCU.
				addSensor(level5, i, fruIndex, "Power");

				// Battery -- level 5
			    	level5 = powerSupply.newSubInstance();
				addBattery(level5, i, fruIndex);


				// Fan-Fan -- level 5
			    	level5 = powerSupply.newSubInstance();
				// The fans' DeviceIDs ("u1pcu1:Fan1", "u1pcu1:Fan2") are the same strings that the
				// fan associations list as PartComponents.
				addFan(level5, i, fruIndex, 1);
			    	level5 = powerSupply.newSubInstance();
				addFan(level5, i, fruIndex, 2);

				// PhysicalPackage, Slot, FRU, Location-level 5
				addPhysicalClasses(powerSupply, i, fruIndex);

				// RedundancyGroup -- level 5
				level5 =  powerSupply.newSubInstance();
				// k is passed as the ordinal, so the group REF becomes "u<i>powerUnit<k>fan",
				// matching the association built later with the same PCU number.
				addRedundancyGroup(level5, i, FAN, k);
			}

			// Controller - LoopController - level 5
			for (int k = 1; k <= 2; k++) {
				// Two loop cards per unit, "u<i>l1" and "u<i>l2". Cards get Card rather than
				// PhysicalPackage physical classes.
				fruIndex = "u" + i + "l" + k;
				DeviceClass loopController = null;
			    	loopController = level4.newSubInstance();

				addController(loopController, i, fruIndex);

				// TemperatureSensor -- level 5
			    	level5 =  loopController.newSubInstance();
				addTemperatureSensor(level5, i, fruIndex, "Loop");
				
				// Card, Slot, FRU, Location-level 5
				addCardPhysicalClasses(loopController, i, fruIndex);

			}

			// LogicalDevice - Midplane - level 5
			fruIndex = "u" + i + "mpn";
			// Midplane element ID is "u<i>mpn". It is modelled as a generic LogicalDevice with
			// card physical classes.
			DeviceClass midplane = null;
			midplane = level4.newSubInstance();

			addLogicalDevice(midplane, i, fruIndex);

			// Card, Slot, FRU, Location-level 5
			addCardPhysicalClasses(midplane, i, fruIndex);
			
			// StorageVolume - level 5
			Collection volumeTokens = unitprop[i - 1].findTokensWithKey("volStatus");
			// Each volStatus token on the unit page marks one volume. Tokens with a null or
			// "deleted" value are skipped, and the token's element ID becomes the volume ID.
			for (Iterator iter = volumeTokens.iterator(); iter.hasNext();) {
				T3Token token = (T3Token) iter.next();
				String status = token.getPropertyValue();
				if (status != null && !status.equals("deleted")) {
					fruIndex	= token.getElementID();
					DeviceClass storVol	= null;
					storVol = level4.newSubInstance();

					addStorageVolume(storVol, i, fruIndex);

					// VolumeStatisticalInformation -- level 5
					level5 = storVol.newSubInstance();
					// Volume statistics hang under the volume node. addStorageRedundancyGroup also
					// adds its group under that node, and only for raid1 or raid5.
					addVolumeStatisticalInformation(level5, i,	fruIndex);

					// StorageRedundancyGroup -- level 5
					addStorageRedundancyGroup(storVol, i, fruIndex);

					// LogicalDisk for each slice, or one for the whole volume
					int lunCount = 0;
					try {
						// Any exception gives 0, including a null slice list or a missing value.
						// The volume then gets one LogicalDisk instead of one per slice.
						lunCount = slice.getIntValue(fruIndex, "volSlicingCount");
					}  catch (Exception e) {
						lunCount = 0;
					}
					if (lunCount > 0) {
						for (int k = 0; k < lunCount; k++) {

							// Slice LogicalDisks are attached to the unit node, not to the volume;
							// the link back to the volume is their SourceVolume attribute.
							level5 = level4.newSubInstance();

							addLogicalDisk(level5, i, fruIndex, k);

						}
					} else {
						level5 = level4.newSubInstance();
						addLogicalDisk(level5, i, fruIndex);
					}


				}
			}

			// RedundancyGroup for PCUs - level 5
			level5 =  level4.newSubInstance();
			// Per-unit PCU and loop-card groups. Their ordinal of 0 is ignored by those branches
			// of addRedundancyGroup.
			addRedundancyGroup(level5, i, PCU, 0);

			// RedundancyGroup for LoopCards - level 5
			level5 =  level4.newSubInstance();
			addRedundancyGroup(level5, i, LOOP, 0);
		}
		
		// SystemStatisticalInformation -- level 4
		DeviceClass sysStats = level3.newSubInstance();
		// Cluster-level statistics, read from sysprop only.
		addSystemStatisticalInformation(sysStats);

		// RedundancyGroup for the controllers of the units -- level 4
		if (unitprop.length > 1) {
			// The controller group pairs u1ctr and u2ctr at fixed indices 0 and 1, so it is only
			// built when there are at least two units.
			DeviceClass controllerRedundancyGroup = level3.newSubInstance();
			addRedundancyGroup(controllerRedundancyGroup, 0, CONTROLLER, 0);
		}
		
		// RedundancyComponents for each unit -- level 3
		for (int k = 1; k <= unitprop.length; k++) {
			// Associations are SystemView children, siblings of the cluster. The unit number goes
			// in as ordinal, and the last argument is the PCU number for fan groups and 0
			// otherwise.
			level3 = level2.newSubInstance();
			addRedundancyAssociations(level3, k, PCU_TYPE_NAME, 0);
			level3 = level2.newSubInstance();
			addRedundancyAssociations(level3, k, FAN_TYPE_NAME, 1);
			level3 = level2.newSubInstance();
			addRedundancyAssociations(level3, k, FAN_TYPE_NAME, 2);
			level3 = level2.newSubInstance();
			addRedundancyAssociations(level3, k, LOOP_TYPE_NAME, 0);
			// Volume associations are added straight under SystemView, one RedundancyComponent per
			// redundant volume.
			addVolumeRedundancyAssociations(level2, k);
		}
		
		// Same two-unit condition as the controller group above, so the association's
		// GroupComponent always has a matching group.
		if (unitprop.length > 1) {
			level3 = level2.newSubInstance();
			addRedundancyAssociations(level3, 0, CONTROLLER_TYPE_NAME, 0);
		}
		
		devClass = level0;
		return devClass;
	}

	/**
	 * Updates a stale report 
	 */
	private void updateReport(DeviceClass level0)
	{
		// get the agent cluster class
		level0.setProperty("IB_DATA", DATA_OK);

		// Finds the cluster by CreationClassName. Newly found in-band ports and disks are added
		// under it.
		DeviceClass cluster = ReportTools.findTarget(level0, "CreationClassName", CLASS_NAME);
		// Only the first stale pass changes OOB_DATA and the cluster Status. A tree already marked
		// STALE keeps those values on later passes.
		if (DATA_OK.equals(level0.getProperty("OOB_DATA"))) {
			level0.setProperty("OOB_DATA", DATA_STALE);
			ReportTools.xmlAttr(cluster, "Status", "Lost Comm");
		}
			// update all FibrePorts
			ArrayList ibFibrePorts =  ReportTools.getRHBATarget(ibData, "FCPTARGET.ASSET", "PortWWN");

			// Each in-band port is matched to the stored tree by PortWWN. A match is refreshed in
			// place; a port with no match is added as a new in-band-only node, and ports without a
			// WWN are ignored.
			for (int i = 0; i < ibFibrePorts.size(); i++) {
				DeviceClass ibFibrePort = (DeviceClass)ibFibrePorts.get(i);
				String wwn = ibFibrePort.getProperty("PortWWN");
				if (wwn != null) {
					DeviceClass fibrePort = ReportTools.findTarget(level0, "PortWWN", wwn);
					if (fibrePort != null) {
						updateFibrePort(fibrePort, ibFibrePort);
					} else {
					addIBOnlyFibrePort(cluster.newSubInstance(), ibFibrePort);
					}
				}
			}

			// update all LogicalDisks
			ArrayList ibLogicalDisks =  ReportTools.getRHBATarget(ibData, "LUN.ASSET", "LUID");

			for (int i = 0; i < ibLogicalDisks.size(); i++) {
				DeviceClass ibLogicalDisk = (DeviceClass)ibLogicalDisks.get(i);
				String luid = ibLogicalDisk.getProperty("LUID");
				if (luid != null) {
					// The LUID is upper-cased because addIBOnlyLogicalDisk stores upper-cased
					// DeviceIDs, so disks added in an earlier stale pass are found again instead
					// of being duplicated.
					DeviceClass logicalDisk = ReportTools.findTarget(level0, "DeviceID", luid.toUpperCase());
					if (logicalDisk != null) {
						updateLogicalDisk(logicalDisk, ibLogicalDisk);
					} else {
						addIBOnlyLogicalDisk(cluster.newSubInstance(), ibLogicalDisk);
					}
				}
		}
	}

	/**
	 * Creates a DeviceClass tree for when there is neither a stale
	 * report nor OOB data.
	 * 
	 * level 0 report, ReturnCode = OK
	 * level 1 model
	 * level 2 systemview
	 * level 3 cluster-agent
	 * level 4 FibrePort - agent
	 * level 4 ProtocolEndpoint - cim - port wwn
	 * level 4 LogicalDisk - agent
	 */
	private DeviceClass createIBOnlyReport()
	{
		DeviceClass level0 = null;

		level0 = new DeviceClass();
		level0.setClassName("report");
		level0.setProperty("ReturnCode", "OK");
		level0.setProperty("OOB_DATA", DATA_MISSING);
		level0.setProperty("IB_DATA", DATA_OK);

		DeviceClass level1 = level0.newSubInstance();
		level1.setClassName("model");
		level1.setProperty("schema", "CIM2.5");
		level1.setProperty("view", "system");
		level1.setProperty("type", "array");
		level1.setProperty("prefix", "StorEdgeT3");
		level1.setProperty("package", "com.sun.jade.cim.bean");

		DeviceClass level2 = level1.newSubInstance();
		level2.setClassName("SystemView");

		// Port and LUN targets picked from the in-band data. Their counts feed the cluster's port
		// and volume attributes.
		ArrayList fibrePorts =  ReportTools.getRHBATarget(ibData, "FCPTARGET.ASSET", "PortWWN");
		ArrayList logicalDisks =  ReportTools.getRHBATarget(ibData, "LUN.ASSET", "LUID");
		DeviceClass level3 = level2.newSubInstance();
		addIBOnlyCluster(level3, fibrePorts.size(), logicalDisks.size());


		// add all the FibrePorts
		for (int i = 0; i < fibrePorts.size(); i++) {
			DeviceClass ibFibrePort = (DeviceClass)fibrePorts.get(i);
			DeviceClass fibrePort = level3.newSubInstance();
			addIBOnlyFibrePort(fibrePort, ibFibrePort);
		}

		// add all the LogicalDisks
		for (int i = 0; i < logicalDisks.size(); i++) {
			DeviceClass ibLogicalDisk = (DeviceClass)logicalDisks.get(i);
			DeviceClass logicalDisk = level3.newSubInstance();
			addIBOnlyLogicalDisk(logicalDisk, ibLogicalDisk);
		}

		return level0;
	}

	/**
	 * Add a PhysicalPackage, Slot, FRU and Location to DeviceClass d
	 */
	private void addPhysicalClasses(DeviceClass d, int unit, String elementId)
	{
		// The check runs on the already populated device node. PhysicalPackage goes under the
		// device, and Slot, FRU and Location go under the package; all four read the same
		// element's fru* keys.
		if (ReportUtil.isInstalled(d)) {
			DeviceClass f = null;
			DeviceClass i = null;
			i = d.newSubInstance();
			addPhysicalPackage(i, unit, elementId);
			f = i.newSubInstance();
			addSlot(f, unit, elementId);
			f = i.newSubInstance();
			addFRU(f, unit, elementId);
			f = i.newSubInstance();
			addLocation(f, unit, elementId);
		}
	}

	/**
	 * Add a Card, Slot, FRU and Location for those devices which are cards
	 * to DeviceClass d (loop controllers and the midplane)
	 */
	private void addCardPhysicalClasses(DeviceClass d, int unit, String elementId)
	{
		// Same layout as addPhysicalClasses, but with a Card node in place of the PhysicalPackage.
		// It is used for loop cards and the midplane.
		if (ReportUtil.isInstalled(d)) {
			DeviceClass f = null;
			DeviceClass card = null;
			card = d.newSubInstance();
			addCard(card, unit, elementId);
			f = card.newSubInstance();
			addSlot(f, unit, elementId);
			f = card.newSubInstance();
			addFRU(f, unit, elementId);
			f = card.newSubInstance();
			addLocation(f, unit, elementId);
		}
	}

	/**
	 * unit is 1-based; the status is derived from that unit's elemprop token list.
	 */
	private String getUnitStatus(int unit)
	{
		return T3ClusterStatusCalculator.deriveUnitStatus(unitprop[unit -1], unit);
	}

	// Cluster
	private void addCluster(DeviceClass d, String status)
	{
		// Fills the cluster from sysprop. Counters go through xmlIntAttr, so a missing or
		// non-numeric count is written as "0".
		d.setClassName("Cluster");
		xmlAttr(d, "Name", systemName);
		xmlAttr(d, "Status", status);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Description", "StorEdge T3");
		xmlAttr(d, "InterconnectAddress", sysprop.getStringValue("sysIpAddr"));
		xmlAttr(d, "OtherIdentifyingInfo", sysprop.getStringValue("sysIpAddr"));
		xmlAttr(d, "IdentifyingDescriptions", "IP Address");
		xmlAttr(d, "StripeUnitSize", sysprop.getStringValue("sysStripeUnitSize"));
		xmlAttr(d, "CacheMode", sysprop.getStringValue("sysCacheMode"));
		xmlAttr(d, "CacheMirror", sysprop.getStringValue("sysCacheMirror"));
		xmlAttr(d, "MpSupport", sysprop.getStringValue("sysMpSupport"));
		xmlIntAttr(d, "ReadAhead", sysprop.getStringValue("sysReadAhead"));
		xmlIntAttr(d, "ReconRate", sysprop.getStringValue("sysReconRate"));
		xmlIntAttr(d, "FruRemovalShutDown", sysprop.getStringValue("sysFruRemovalShutdown"));
		xmlAttr(d, "SubNet", sysprop.getStringValue("sysSubNet"));
		xmlAttr(d, "Gateway", sysprop.getStringValue("sysGateway"));
		String rarpEnabled = "true";
		String hasVolumes = "true";
		// Only "yes", in any case, gives "true". Any other value, including a missing one, gives
		// "false", so the initial "true" values above are always overwritten.
		if ("yes".equalsIgnoreCase(sysprop.getStringValue("sysRarpEnabled"))) {
			rarpEnabled = "true";
		} else {
			rarpEnabled = "false";
		}
		xmlAttr(d, "RarpEnabled", rarpEnabled);

		if ("yes".equalsIgnoreCase(sysprop.getStringValue("sysHasVolumes"))) {
			hasVolumes = "true";
		} else {
			hasVolumes = "false";
		}
		xmlAttr(d, "HasVolumes", hasVolumes);
		xmlAttr(d, "Loop1Split", sysprop.getStringValue("sysLoop1Split"));
		xmlAttr(d, "User", sysprop.getStringValue("sysUser"));
		xmlIntAttr(d, "UnitCount", sysprop.getStringValue("unitCount"));
		xmlIntAttr(d, "CtlrCount", sysprop.getStringValue("fruCtlrCount"));
		xmlIntAttr(d, "MidplaneCount", sysprop.getStringValue("fruMidplaneCount"));
		xmlIntAttr(d, "FruCount", sysprop.getStringValue("fruCount"));
		xmlIntAttr(d, "PortCount", sysprop.getStringValue("portCount"));
		xmlIntAttr(d, "FibrePortCount", sysprop.getStringValue("portFibreCount"));
		xmlIntAttr(d, "LoopCount", sysprop.getStringValue("fruLoopCount"));
		xmlIntAttr(d, "PowerCount", sysprop.getStringValue("fruPowerCount"));
		xmlIntAttr(d, "VolumeCount", sysprop.getStringValue("volCount"));
		xmlIntAttr(d, "DiskCount", sysprop.getStringValue("fruDiskCount"));
	}
	
	// Cluster (when there is no OOB data or stale CIM data)
	private void addIBOnlyCluster(DeviceClass d, int numFibrePorts, int numLuns) {
		// Cluster for in-band-only reports. Status is "Unknown", the address is the configured ip,
		// and the counts come from the in-band targets.
		d.setClassName("Cluster");
		xmlAttr(d, "Name", systemName);
		xmlAttr(d, "Status", "Unknown");
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Description", "Sun StorEdge T3 Array");
		xmlAttr(d, "InterconnectAddress", ip);
		xmlAttr(d, "OtherIdentifyingInfo", ip);
		xmlAttr(d, "IdentifyingDescriptions", "IP Address");
		xmlIntAttr(d, "PortCount", new String("") + numFibrePorts);
		xmlIntAttr(d, "FibrePortCount", new String("") + numFibrePorts);
		if (numFibrePorts > 0) {
			// CtlrCount is set to the port count, and only when at least one port was found.
			// HasVolumes is written only when LUNs exist and is never set to "false" here.
			xmlIntAttr(d, "CtlrCount", new String("") + numFibrePorts);
		}
		if (numLuns > 0) {
			xmlAttr(d, "HasVolumes", "true");
		}
		xmlAttr(d, "Loop1Split", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "User", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "UnitCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "MidplaneCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "FruCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "LoopCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "PowerCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "VolumeCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "DiskCount", UNAVAILABLE_INTEGER);
		xmlAttr(d, "CacheMode", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "CacheMirror", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "MpSupport", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "ReconRate", UNAVAILABLE_INTEGER);
		xmlAttr(d, "StripeUnitSize", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "RarpEnabled", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "ReadAhead", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "FruRemovalShutDown", UNAVAILABLE_INTEGER);
	}
	
	// Cluster, using stale report information
	private void updateCluster(DeviceClass d, int numFibrePorts, int numLuns) {
		// Variant of the in-band cluster with Status "Lost Comm". Unlike addIBOnlyCluster,
		// HasVolumes is always written, a null ip becomes NOT_AVAILABLE_INBAND in
		// InterconnectAddress, and OtherIdentifyingInfo becomes "".
		d.setClassName("Cluster");
		xmlAttr(d, "Name", systemName);
		xmlAttr(d, "Status", "Lost Comm");
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Description", "Sun StorEdge T3 Array");
		xmlStringAttr(d, "InterconnectAddress", ip, NOT_AVAILABLE_INBAND);
		xmlStringAttr(d, "OtherIdentifyingInfo", ip);
		xmlAttr(d, "IdentifyingDescriptions", "IP Address");
		xmlIntAttr(d, "PortCount", new String("") + numFibrePorts);
		xmlIntAttr(d, "FibrePortCount", new String("") + numFibrePorts);
		if (numFibrePorts > 0) {
			xmlIntAttr(d, "CtlrCount", new String("") + numFibrePorts);
		}
		if (numLuns > 0) {
			xmlAttr(d, "HasVolumes", "true");
		} else {
			xmlAttr(d, "HasVolumes", "false");
		}
		xmlAttr(d, "Loop1Split", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "User", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "UnitCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "MidplaneCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "FruCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "LoopCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "PowerCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "VolumeCount", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "DiskCount", UNAVAILABLE_INTEGER);
		xmlAttr(d, "CacheMode", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "CacheMirror", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "MpSupport", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "ReconRate", UNAVAILABLE_INTEGER);
		xmlAttr(d, "StripeUnitSize", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "RarpEnabled", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "ReadAhead", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "FruRemovalShutDown", UNAVAILABLE_INTEGER);
	}

	// SystemStatisticalInformation
	private void addSystemStatisticalInformation(DeviceClass d)
	{
		// Request and block counters must parse as int or become "0". Per-second rates must parse
		// as float or become "0.0". LastRestart becomes "" when missing.
		d.setClassName("SystemStatisticalInformation");
		xmlAttr(d, "Name", systemName);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_SystemStatisticalInformation");
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "SystemName", systemName);
		xmlIntAttr(d, "TotalRequests", sysprop.getStringValue("sysTotalRequests"));
		xmlIntAttr(d, "WriteRequests", sysprop.getStringValue("sysWriteRequests"));
		xmlIntAttr(d, "ReadRequests", sysprop.getStringValue("sysReadRequests"));
		xmlIntAttr(d, "TotalBlocks", sysprop.getStringValue("sysTotalBlocks"));
		xmlIntAttr(d, "BlocksWritten", sysprop.getStringValue("sysBlocksWritten"));
		xmlIntAttr(d, "BlocksRead", sysprop.getStringValue("sysBlocksRead"));
		xmlIntAttr(d, "CacheWriteHits", sysprop.getStringValue("sysCacheWriteHits"));
		xmlIntAttr(d, "CacheWriteMisses", sysprop.getStringValue("sysCacheWriteMisses"));
		xmlIntAttr(d, "CacheReadHits", sysprop.getStringValue("sysCacheReadHits"));
		xmlIntAttr(d, "CacheReadMisses", sysprop.getStringValue("sysCacheReadMisses"));
		xmlIntAttr(d, "CacheRmwFlushes", sysprop.getStringValue("sysCacheRmwFlushes"));
		xmlIntAttr(d, "CacheReconFlushes", sysprop.getStringValue("sysCacheReconFlushes"));
		xmlIntAttr(d, "CacheStripeFlushes", sysprop.getStringValue("sysCacheStripeFlushes"));
		xmlFloatAttr(d, "SecTotalRequests", sysprop.getStringValue("sysSecTotalRequests"));
		xmlFloatAttr(d, "SecWriteRequests", sysprop.getStringValue("sysSecWriteRequests"));
		xmlFloatAttr(d, "SecReadRequests", sysprop.getStringValue("sysSecReadRequests"));
		xmlFloatAttr(d, "SecTotalMBytes", sysprop.getStringValue("sysSecTotalMBytes"));
		xmlFloatAttr(d, "SecMBytesWritten", sysprop.getStringValue("sysSecMBytesWritten"));
		xmlFloatAttr(d, "SecMBytesRead", sysprop.getStringValue("sysSecMBytesRead"));
		xmlStringAttr(d, "LastRestart", sysprop.getStringValue("sysLastRestart"));
	}

	// UnitaryComputerSystem
	private void addUnitaryComputerSystem(DeviceClass d, int unit)
	{
		// Status is always "OK" at this level; the health of each component is carried by its own
		// node. IsStandBy is "true" only when unitStandby is "yes".
		d.setClassName("UnitaryComputerSystem");
		xmlAttr(d, "Name", "unit" + unit);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_UnitaryComputerSystem");
		xmlAttr(d, "Status", "OK");
		xmlAttr(d, "OtherIdentifyingInfo", sysprop.getStringValue("sysIpAddr"));
		xmlAttr(d, "IdentifyingDescriptions", "IP Address");
		xmlAttr(d, "UnitIndex", new String("") + unit);
		xmlAttr(d, "UnitType", unitprop[unit - 1].getStringValue("unitType"));
		String stdby = unitprop[unit - 1].getStringValue("unitStandby");
		String isStandBy = "false";
		if ("yes".equalsIgnoreCase(stdby)) {
			isStandBy = "true";
		}
		xmlAttr(d, "IsStandBy", isStandBy);

	}

	/**
	 * Sets the common CIM logical device attributes for one element. The type code picks the class
	 * name and the key prefix ("fru" by default, "vol", "port" or "lun"). Any other code returns
	 * without setting anything. Callers set their own class name and may then overwrite DeviceID.
	 */
	private void addLogicalDeviceInternals(DeviceClass d, int unit, String elementId, int type)
	{
		String class_name	= null;
		String prefix		= "fru";
		switch (type) {
			case CONTROLLER:
				class_name = "StorEdgeT3_SCSIController";
				break;
			case PCU:
				class_name = "StorEdgeT3_UninterruptiblePowerSupply";
				break;
			case LOOP:
				class_name = "StorEdgeT3_LoopController";
				break;
			case DRIVE:
				class_name = "StorEdgeT3_DiskDrive";
				break;
			case TEMPSENSOR:
				class_name = "StorEdgeT3_TemperatureSensor";
				break;
			case VOLUME:
				class_name = "StorEdgeT3_StorageVolume";
				prefix = "vol";
				break;
			case MIDPLANE:
				class_name = "StorEdgeT3_MidPlaneDevice";
				break;
			case FIBREPORT:
				class_name = "StorEdgeT3_FibrePort";
				prefix = "port";
				break;
			case LUN:
				class_name = "StorEdgeT3_LogicalDisk";
				prefix = "lun";
				break;
			default:
				return;
		}
		
		// Keys are built from the prefix. A VOLUME element reads volStatus and volState; a
		// TEMPSENSOR created with a controller's element ID reads fruStatus and fruState of that
		// controller.
		String	status			= unitprop[unit - 1].getStringValue(elementId, prefix + "Status");
		String	state			= unitprop[unit - 1].getStringValue(elementId, prefix + "State");

		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "DeviceID", elementId);
		xmlAttr(d, "CreationClassName", class_name);
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Status", ReportUtil.convertToCIMStatus(status));
		// Fibre ports derive StatusInfo from the status value; all other types derive it from the
		// state value.
		if (type == FIBREPORT) {
			xmlAttr(d, "StatusInfo", ReportUtil.convertToCIMStatusInfo(status));
		} else {
			xmlAttr(d, "StatusInfo", ReportUtil.convertToCIMStatusInfo(state));
		}
		// Volumes and ports take Availability from the status alone and Name from "<prefix>Name".
		// Other types combine status and state and take Name from "<prefix>Type", for example
		// fruType.
		if (type == VOLUME || type == FIBREPORT) {
			xmlAttr(d, "Availability", ReportUtil.convertToCIMAvailability(status));
			xmlAttr(d, "Name", unitprop[unit - 1].getStringValue(elementId,  prefix + "Name"));
		} else {
			xmlAttr(d, "Availability", ReportUtil.convertToCIMAvailability(status, state));
			xmlAttr(d, "Name", unitprop[unit - 1].getStringValue(elementId,  prefix + "Type"));
		}
		xmlAttr(d, "PowerManagementSupported", "false");
	}


	// SCSIController

	private void addSCSIController(DeviceClass d, int unit, String elementId)
	{
		// Controller attributes come from the unit page under the controller's element ID, such as
		// "u1ctr".
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("SCSIController");
		addLogicalDeviceInternals(d, unit, elementId, CONTROLLER);
		xmlAttr(d, "Description", "T3 Controller");

		xmlAttr(d, "REF", elementId);
		
		
		xmlStringAttr(d, "CtlrRole", toks.getStringValue(elementId, "fruCtlrRole"));
		// A missing partner ID is written as "None Defined". The other string fields become ""
		// when missing.
		xmlStringAttr(d, "CtlrPartnerId", toks.getStringValue(elementId, "fruCtlrPartnerId"), "None Defined");
		xmlStringAttr(d, "CtlrCpuDesc", toks.getStringValue(elementId, "fruCtlrCpuDesc"));
		xmlAttr(d, "IsExpendable", toks.getStringValue(elementId, "fruCtlrIsExpendable"));

		int consoleBaud = 0;
		try {
			// A console baud rate that can't be read is written as "0".
			consoleBaud = unitprop[unit -1].getIntValue(elementId, "fruCtlrConsoleBaud");
		} catch (T3Exception e) {
			consoleBaud = 0;
		}
		xmlAttr(d, "CtlrConsoleBaud", new String("") + consoleBaud);


	}

	private void addLogicalDevice(DeviceClass d, int unit, String elementId)
	{
		// The midplane goes through the MIDPLANE type code, so its status, state and name come
		// from the fru* keys of "u<i>mpn".
		d.setClassName("LogicalDevice");
		addLogicalDeviceInternals(d, unit, elementId, MIDPLANE);
		xmlAttr(d, "Description", "T3 Midplane");
	}

	private void addController(DeviceClass d, int unit, String elementId) {
		d.setClassName("Controller");
		// Loop cards use the LOOP type code, giving class StorEdgeT3_LoopController, plus three
		// loop and cable values.
		addLogicalDeviceInternals(d, unit, elementId, LOOP);
		xmlAttr(d, "REF", elementId);
		xmlAttr(d, "LoopMode", unitprop[unit - 1].getStringValue(elementId, "fruLoopMode"));
		xmlAttr(d, "LoopCable1State", unitprop[unit - 1].getStringValue(elementId, "fruLoopCable1State"));
		xmlAttr(d, "LoopCable2State", unitprop[unit - 1].getStringValue(elementId, "fruLoopCable2State"));
		xmlAttr(d, "Description", "T3 LoopController");
	}

	// StorageVolume
	private void addStorageVolume(DeviceClass d, int unit, String elementId)
	{
		// Volume attributes come from the vol* keys under the volume's element ID.
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("StorageVolume");
		addLogicalDeviceInternals(d, unit, elementId, VOLUME);
		xmlAttr(d, "REF", elementId);
		String	raidLevel		= toks.getStringValue(elementId, "volRaidLevel");

		String raid = null;
		String isBasedOnUnderlyingRedundancy = null;
		// Matching ignores case. A level other than raid0, raid1 or raid5 leaves both values null,
		// and xmlAttr then omits RaidLevel and IsBasedOnUnderlyingRedundancy.
		if (raidLevel.equalsIgnoreCase("raid0")) {
			raid = "raid0";
			isBasedOnUnderlyingRedundancy = "false";
		} else if (raidLevel.equalsIgnoreCase("raid1")) {
			raid = "raid1";
			isBasedOnUnderlyingRedundancy = "true";
		} else  if (raidLevel.equalsIgnoreCase("raid5")) {
			raid = "raid5";
			isBasedOnUnderlyingRedundancy = "true";
		}
		xmlAttr(d, "MountStatus", toks.getStringValue(elementId, "volStatus"));
		xmlAttr(d, "RaidLevel", raid);
		xmlAttr(d, "IsBasedOnUnderlyingRedundancy", isBasedOnUnderlyingRedundancy);
		xmlAttr(d, "CacheMode", toks.getStringValue(elementId, "volCacheMode"));
		xmlAttr(d, "CacheMirror", toks.getStringValue(elementId, "volCacheMirror"));
		xmlIntAttr(d, "OperProgress", toks.getStringValue(elementId, "volOperProgress"));
		xmlAttr(d, "Oper", toks.getStringValue(elementId, "volOper"));
		xmlIntAttr(d, "InitRate", toks.getStringValue(elementId, "volInitRate"));
		xmlIntAttr(d, "VerifyRate", toks.getStringValue(elementId, "volVerifyRate"));
		xmlIntAttr(d, "ArrayWidth", toks.getStringValue(elementId,
													"volArrayWidth"));
		xmlAttr(d, "WWN", toks.getStringValue(elementId, "volWWN"));
		xmlAttr(d, "Description", "Storage pool");
		String substitutedDisk = toks.getStringValue(elementId, "volSubstitutedDisk");
		// A missing or empty disk list is replaced by an explanatory sentence, so the attribute is
		// always present.
		if (substitutedDisk == null || "".equals(substitutedDisk)) {
			substitutedDisk = NO_DISKS_SUBSTITUTED;
		}
		xmlAttr(d, "VolumeDiskSubstituted", substitutedDisk);

		String disabledDisk = toks.getStringValue(elementId, "volDisabledDisk");
		if (disabledDisk == null || "".equals(disabledDisk)) {
			disabledDisk = NO_DISKS_DISABLED;
		}
		xmlAttr(d, "VolumeDiskDisabled", disabledDisk);
	}

	// LogicalDisk
	private void addLogicalDisk(DeviceClass d, int unit, String elementId, int sliceIndex) {

		// Builds one LogicalDisk per volume slice. Its name, size and WWN come from slice.htm, and
		// its initiators come from lun.htm.
		d.setClassName("LogicalDisk");

		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_LogicalDisk");
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Status", "Unknown");
		xmlAttr(d, "Description", "Logical partition of a storage pool");
		xmlAttr(d, "SourceVolume", elementId);
		// get the slice name
		String sliceName = slice.getStringValue(elementId + "-s" + sliceIndex, "slice");
		if (sliceName == null) {
			// Without a slice name the node keeps only the fixed attributes above and gets no
			// DeviceID, size or initiators.
			return;
		}
		xmlAttr(d,  "NumberOfBlocks", slice.getStringValue(sliceName, "volSliceSize"));
		xmlAttr(d, "BlockSize", new String("") + DEFAULT_BLOCK_SIZE);

		StringBuffer lun_name = new StringBuffer(sliceName);
		xmlAttr(d, "Name", lun_name.toString());
		// Drops the first five characters of the slice name for the fallback ID; a name such as
		// "slice3" would give "lun3".
		lun_name.delete(0,5);
		String deviceID = "lun" + lun_name;

		// we want to try and get the WWN for the deviceID
		String wwn = slice.getStringValue(sliceName,  "volSliceWWN");
		if (wwn != null) {
			// The length test trims the WWN, but the substring is taken from the untrimmed value.
			// A 40-character WWN yields its last 32 characters; any other length is used whole.
			if (wwn.trim().length() == 40) {
				deviceID = wwn.substring(8);
			} else {
				deviceID = wwn;
			}
		}
		xmlAttr(d, "DeviceID", deviceID);
		xmlAttr(d, "REF", deviceID);
		
		int numInitiators = 0;
		try {
			// The initiator count is read from the "sys" entry, so every slice is offered the same
			// number of initiator indexes.
			numInitiators = slice.getIntValue("sys", "lunMaskNumInitiators");
		} catch (T3Exception t3e) {
			numInitiators = 0;
		}
		for (int i = 0; i < numInitiators; i++) {
			addInitiator(d, i, deviceID);
		}
	}

	/**
	 * Builds the single LogicalDisk for an unsliced volume, using that volume's WWN, or volId when
	 * the WWN is missing, as DeviceID and REF.
	 */
	private void addLogicalDisk(DeviceClass d, int unit, String elementId) {
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("LogicalDisk");

		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_LogicalDisk");
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Status", "Unknown");
		xmlAttr(d, "Description", "Logical partition of a storage pool");
		xmlAttr(d, "SourceVolume", elementId);
		xmlAttr(d, "Name", toks.getStringValue(elementId, "volName"));
		String devId = null;
		String wwn = toks.getStringValue(elementId, "volWWN");
		if (wwn != null) {
			// Same rule as the slice variant: a 40-character WWN keeps everything after its first
			// 8 characters.
			if (wwn.trim().length() == 40) {
				devId = wwn.substring(8);
			} else {
				devId = wwn;
			}
		} else {
			devId = toks.getStringValue(elementId, "volId");
		}
	
		xmlAttr(d, "DeviceID", devId);
		xmlAttr(d, "REF", devId);
		xmlAttr(d, "BlockSize", new String("") + DEFAULT_BLOCK_SIZE);
		// NumberOfBlocks is computed from the volume capacity; a matching in band LUN found
		// below overrides it.
		xmlAttr(d, "NumberOfBlocks", "" + ReportUtil.calculateBlockCount(toks.getStringValue(elementId, "volCapacity"), DEFAULT_BLOCK_SIZE, this.systemName, elementId));

		if (ibData != null) {
			DeviceClass ibLun = ReportTools.findLun(ibData, devId);
			// If the in-band LUN lacks NumBlocks or BlockSize, xmlAttr skips that value, so the
			// computed count or the default 512 remains.
			if (ibLun != null) {
				String blockSize = ibLun.getProperty("BlockSize");
				xmlAttr(d, "NumberOfBlocks", ibLun.getProperty("NumBlocks"));
				xmlAttr(d, "BlockSize", blockSize);
			}
		}

	}

	// LogicalDisk
	private void addIBOnlyLogicalDisk(DeviceClass d, DeviceClass l) {
		// Builds a LogicalDisk from an in-band LUN target. Name is the FCP LUN ID, and the size
		// fields come from in-band values.
		d.setClassName("LogicalDisk");
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_LogicalDisk");
		xmlAttr(d, "Description", "A Logical unit as presented to a host.");
		xmlAttr(d, "Status", "Unknown");
		xmlAttr(d, "SourceVolume", NOT_AVAILABLE_INBAND);
		String lunName   =  l.getProperty("FcpLunId");
		String deviceID =  l.getProperty("LUID");
		String blockSize = l.getProperty("BlockSize");
		String numBlocks = l.getProperty("NumBlocks");
		xmlAttr(d, "Name", lunName);
		// Upper-cased so updateReport's upper-cased LUID lookup finds this node on later stale
		// passes.
		xmlAttr(d, "DeviceID", deviceID.toUpperCase());
		xmlAttr(d, "NumberOfBlocks", numBlocks);
		xmlAttr(d, "BlockSize", blockSize);
	}

	/**
	 * Only size fields are taken from the in-band LUN; all other stored attributes remain as they
	 * were.
	 */
	private void updateLogicalDisk(DeviceClass d, DeviceClass l) {
		String blockSize = l.getProperty("BlockSize");
		xmlAttr(d, "NumberOfBlocks", l.getProperty("NumBlocks"));
		xmlAttr(d, "BlockSize", blockSize);
	}

	/**
	 * Adds one initiator node under a LogicalDisk. Entries are keyed by device ID, "Initiator" and
	 * the index, for example "lun3Initiator0". A missing lun.htm list or a missing WWN means no
	 * node is added.
	 */
	private void addInitiator	(DeviceClass d, int index, String deviceID)
	{
		String wwn = null;
		String access = null;
		try {
			wwn = lunData.getStringValue(deviceID + "Initiator" + index, "lunMaskWWN");
			access = lunData.getStringValue(deviceID + "Initiator" + index, "lunMaskAccess");
		} catch (NullPointerException npe) {
			// no lun data available
		}
		if (wwn == null) {
			return;
		}
	    	DeviceClass initiator = d.newSubInstance();

		initiator.setClassName("LogicalElement");

		xmlAttr(initiator, "CreationClassName", "StorEdgeArray_Initiator");
		xmlAttr(initiator, "SystemName", systemName);
		// The Name joins the LUN and the initiator WWN, for example "lun3:<wwn>", so the same
		// initiator on two LUNs gets two different names.
		xmlAttr(initiator, "Name", deviceID + ":"+ wwn);
		xmlAttr(initiator, "Lun", deviceID);
		xmlAttr(initiator, "InitiatorWWN", wwn);
		xmlAttr(initiator, "Access", access);
	}

	// FibrePort
	private void addFibrePort(DeviceClass d, int unit, String elementId)
	{
		// Port attributes come from port* keys under the port element ID, and attachment details
		// from "<id>-a-0" and "<id>-a-1".
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("FibrePort");
		addLogicalDeviceInternals(d, unit, elementId, FIBREPORT);
		xmlAttr(d, "Description", "Controller Embedded Fibre Channel Port");

		String port_wwn = toks.getStringValue(elementId, "portWWN");
		// Overwrites the DeviceID that addLogicalDeviceInternals set to the element ID. The port
		// is identified by WWN, which is what updateReport matches on.
		xmlAttr(d,  "DeviceID", port_wwn);
		xmlAttr(d,  "PortWWN", port_wwn);
		xmlAttr(d, "PortFruID", "u" + unit + "ctr");
		xmlAttr(d,  "PortIndex", toks.getStringValue(elementId, "portIndex"));
		// "0" stays unless a matching in-band port supplies the real port type below.
		xmlAttr(d, "CurrentPortType", "0");
		xmlAttr(d, "SunHost", ReportUtil.convertToLogicalString(toks.getStringValue(elementId,
												"portSunHost")));
		xmlAttr(d, "FibreAlpaMode", toks.getStringValue(elementId, "portFibreAlpaMode"));
		xmlIntAttr(d, "FibreAlpa", toks.getStringValue(elementId, "portFibreAlpa"));
		xmlIntAttr(d, "TotalRequests", toks.getStringValue(elementId,
													"portTotalRequests"));
		xmlIntAttr(d, "WriteRequests", toks.getStringValue(elementId,
													"portWriteRequests"));
		xmlIntAttr(d, "ReadRequests", toks.getStringValue(elementId,
													"portReadRequests"));
		xmlIntAttr(d, "BlocksWritten", toks.getStringValue(elementId,
													"portBlocksWritten"));
		xmlIntAttr(d, "BlocksRead", toks.getStringValue(elementId,
													"portBlocksRead"));
		xmlIntAttr(d, "TotalBlocks", toks.getStringValue(elementId,
													"portTotalBlocks"));
		// Per-second request rates are truncated by ReportUtil before the integer check; a value
		// that still fails to parse is written as "0".
		xmlIntAttr(d, "SecTotalRequests",
								ReportUtil.truncate(toks.getStringValue(elementId,
																"portSecTotalRequests")));
		xmlIntAttr(d, "SecWriteRequests",
								ReportUtil.truncate(toks.getStringValue(elementId,
																"portSecWriteRequests")));
		xmlIntAttr(d, "SecReadRequests",
								ReportUtil.truncate(toks.getStringValue(elementId,
																"portSecReadRequests")));
		xmlFloatAttr(d, "SecTotalMBytes", toks.getStringValue(elementId,
													"portSecTotalMBytes"));
		xmlFloatAttr(d, "SecMBytesWritten", toks.getStringValue(elementId,
													"portSecMBytesWritten"));
		xmlFloatAttr(d, "SecMBytesRead", toks.getStringValue(elementId,
													"portSecMBytesRead"));
		xmlAttr( d, "AttachVolOwner0", toks.getStringValue(elementId + "-a-0",
													"attachVolOwner"));
		xmlAttr(d, "AttachVolOwner1", toks.getStringValue(elementId + "-a-1",
														"attachVolOwner"));
		xmlAttr(d, "AttachVolName0", toks.getStringValue(elementId + "-a-0",
														"attachVolName"));
		xmlAttr(d, "AttachVolName1", toks.getStringValue(elementId + "-a-1",
														"attachVolName"));

		DeviceClass endpoint = d.newSubInstance();
		endpoint.setClassName("ProtocolEndpoint");
		xmlAttr(endpoint, "Name", toks.getStringValue(elementId, "portWWN"));
		xmlAttr(endpoint, "NameFormat", "WWN");
		xmlAttr(endpoint, "ProtocolType", "Fibre Channel");

		/* got what we want from the OOB, now add data from inband api */
		if (ibData != null) {
			// match the DeviceID with the PortWWN
			DeviceClass ibPort = ReportTools.findPort(ibData, port_wwn);
			// The out-of-band port type is not available, so the in-band port supplies type and
			// speeds. Without a match those values stay as set from the pages.
			if (ibPort != null) {
				xmlAttr(d, "CurrentPortType", RHBAConverter.derivePortType(ibPort.getProperty("PortType")));
				xmlAttr(d, "MaxSpeed", RHBAConverter.derivePortSpeed(ibPort.getProperty("PortSupportedSpeed")));
				xmlAttr(d, "Speed", RHBAConverter.derivePortSpeed(ibPort.getProperty("PortSpeed")));
				String port_fabric_name = ibPort.getProperty("FabricName");
				// With this fabric name, a nested endpoint is added using the parent target's
				// portWWN (lower-case key). Without a parent, no nested endpoint is added.
				if (NO_FABRIC_NAME.equals(port_fabric_name)) {
				    DeviceClass ibFC = ibPort.getParent();
				    if (ibFC != null) {
						DeviceClass endpoint2 = endpoint.newSubInstance();
						endpoint2.setClassName("ProtocolEndpoint");
						xmlAttr(endpoint2, "Name", ibFC.getProperty("portWWN"));
						xmlAttr(endpoint2, "NameFormat", "WWN");
						xmlAttr(endpoint2, "ProtocolType", "Fibre Channel");

				    }
				}
			}
		}
	}

	// FibrePort - no oob data
	private void addIBOnlyFibrePort(DeviceClass d, DeviceClass f)
	{
		// Builds a fibre port from an in-band target alone. Identity, status and speeds come from
		// the target; every page-only value gets a placeholder.
		d.setClassName("FibrePort");
		xmlAttr(d, "Description", "Controller Embedded Fibre Channel Port");
		xmlAttr(d, "CreationClassName", "StorEdgeT3_FibrePort");
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "PowerManagementSupported", "false");

		String	fcID				= f.getProperty("PortFcID");
		String	wwn				= f.getProperty("PortWWN");
		String	state			= f.getProperty("PortState");
		String	type			= f.getProperty("PortType");
		String	speed			= f.getProperty("PortSpeed");
		String	maxSpeed			= f.getProperty("PortSupportedSpeed");
		// Name is the port's FC ID, while DeviceID and PortWWN use the WWN, matching the key that
		// updateReport uses for lookups.
		xmlAttr(d, "Name", fcID);
		xmlAttr(d, "DeviceID", wwn);
		xmlAttr(d, "PortWWN", wwn);
		xmlAttr(d, "Status", RHBAConverter.derivePortStatus(state));
		xmlAttr(d, "State", RHBAConverter.derivePortState(state));
		xmlAttr(d, "CurrentPortType", RHBAConverter.derivePortType(type));
		xmlAttr(d, "Speed", RHBAConverter.derivePortSpeed(speed));
		xmlAttr(d, "MaxSpeed", RHBAConverter.derivePortSpeed(maxSpeed));
		xmlAttr(d, "PortIndex", "0");
		xmlAttr(d, "PortFruID", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "SunHost", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "FibreAlpaMode", NOT_AVAILABLE_INBAND);
		xmlIntAttr(d, "FibreAlpa", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "TotalRequests", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "WriteRequests", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "ReadRequests", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "BlocksWritten", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "BlocksRead", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "TotalBlocks", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "SecTotalRequests", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "SecWriteRequests", UNAVAILABLE_INTEGER);
		xmlIntAttr(d, "SecReadRequests", UNAVAILABLE_INTEGER);
		xmlFloatAttr(d, "SecTotalMBytes", UNAVAILABLE_FLOAT);
		xmlFloatAttr(d, "SecMBytesWritten", UNAVAILABLE_FLOAT);
		xmlFloatAttr(d, "SecMBytesRead", UNAVAILABLE_FLOAT);
		xmlAttr( d, "AttachVolOwner0", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "AttachVolOwner1", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "AttachVolName0", NOT_AVAILABLE_INBAND);
		xmlAttr(d, "AttachVolName1", NOT_AVAILABLE_INBAND);

		DeviceClass endpoint = d.newSubInstance();
		endpoint.setClassName("ProtocolEndpoint");
		xmlAttr(endpoint, "Name",  wwn);
		xmlAttr(endpoint, "NameFormat", "WWN");
		xmlAttr(endpoint, "ProtocolType", "Fibre Channel");

		// check for arbitration loop
		String fabName = f.getProperty("FabricName");
		// Same loop rule as addFibrePort: a fabric name equal to NO_FABRIC_NAME adds a second
		// endpoint from the parent's portWWN.
		if (NO_FABRIC_NAME.equals(fabName)) {
			DeviceClass p = f.getParent();
			if (p != null) {
				DeviceClass endpoint2 = endpoint.newSubInstance();
				endpoint2.setClassName("ProtocolEndpoint");
				xmlAttr(endpoint2, "Name", p.getProperty("portWWN"));
				xmlAttr(endpoint2, "NameFormat", "WWN");
				xmlAttr(endpoint2, "ProtocolType", "Fibre Channel");
			}
		}
	}

	/**
	 * Refreshes only the live port values in a stored tree. Availability is also derived here,
	 * which addIBOnlyFibrePort does not write.
	 */
	private void updateFibrePort(DeviceClass d, DeviceClass f) {
		String state			= f.getProperty("PortState");
		String type			= f.getProperty("PortType");
		String speed			= f.getProperty("PortSpeed");
		String maxSpeed			= f.getProperty("PortSupportedSpeed");
		xmlAttr(d, "CurrentPortType", RHBAConverter.derivePortType(type));
		xmlAttr(d, "MaxSpeed", RHBAConverter.derivePortSpeed(maxSpeed));
		xmlAttr(d, "Speed", RHBAConverter.derivePortSpeed(speed));
		xmlAttr(d, "Status", RHBAConverter.derivePortStatus(state));
		xmlAttr(d, "Availability", RHBAConverter.derivePortAvailability(state));
	}



	// Generic attribute addition
	private void xmlAttr(DeviceClass dc, String attName, String attValue)
	{
		// A null value leaves any earlier value in place. The in-band overrides in addLogicalDisk
		// and addFibrePort rely on this to keep the page value when in-band data is missing.
		if (null == attName || null == attValue) {
			return;
		}
		dc.setProperty(attName, attValue);
	}

	// add a string attr, empty if missing
	private void xmlStringAttr(DeviceClass dc, String attName, String attValue) {
		// Null becomes "", so the attribute is always written.
		if (attValue == null) {
			attValue = "";
		}
		xmlAttr(dc, attName, attValue);
	}

	// add a string attr, the default (or empty) if missing
	private void xmlStringAttr(DeviceClass dc, String attName, String attValue, String defaultVal) {
		// Null becomes the default, or "" when the default is also null.
		if (attValue == null) {
			if (defaultVal != null) {
				attValue = defaultVal;
			} else {
				attValue = "";
			}
		}
		xmlAttr(dc, attName, attValue);
	}

	// add a possibly non-integer NumberFormatExc. attr
	private void xmlIntAttr(DeviceClass dc, String attName, String attValue) {
		// A value is kept as written only if it parses as int. "0042" stays "0042", while "12.5"
		// and "3000000000" (outside int range) both become "0".
		if (attValue == null) {
			attValue = UNAVAILABLE_INTEGER;
		} else {
			try {
				Integer.parseInt(attValue);
			} catch (NumberFormatException nfe) {
				attValue = UNAVAILABLE_INTEGER;
			}
		}
		xmlAttr(dc, attName, attValue);
	}

	// add a possibly non-float NumberFormatExc. attr
	private void xmlFloatAttr(DeviceClass dc, String attName, String attValue) {
		// A value is kept if Float.parseFloat accepts it, so "1e3" passes unchanged. Null or text
		// such as "n/a" becomes "0.0".
		if (attValue == null) {
			attValue = UNAVAILABLE_FLOAT;
		} else {
			try {
				Float.parseFloat(attValue);
			} catch (NumberFormatException nfe) {
				attValue = UNAVAILABLE_FLOAT;
			}
		}
		xmlAttr(dc, attName, attValue);
	}

	
	// DiskDrive
	private void addDiskDrive(DeviceClass d, int unit, String elementId) {
		// Disk attributes come from fruDisk* keys under the disk element ID chosen in
		// createNewReport.
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("DiskDrive");
		addLogicalDeviceInternals(d, unit, elementId, DRIVE);

		xmlAttr(d, "REF", elementId);
		String	code			= toks.getStringValue(elementId, "fruDiskStatusCode");
		// The error code must be numeric; otherwise it is forced to "0" before being translated
		// into an error description.
		if (code != null) {
			try {
				Integer.parseInt(code);
			} catch (NumberFormatException nfe) {
				code = "0";
			}
		} else {
			code = "0";
		}

		xmlAttr(d, "LastErrorCode", code);
		xmlAttr(d, "ErrorDescription", ReportUtil.translateDiskCode(code));
		String			errors			= toks.getStringValue(elementId, "fruErrors");
		String errorCleared = "false";
		// ErrorCleared is "true" only when fruErrors is exactly "0"; a missing value counts as not
		// cleared.
		if ("0".equals(errors)) {
			errorCleared = "true";
		}
		xmlAttr(d, "ErrorCleared", errorCleared);
		xmlAttr(d, "NeedsCleaning", "false");
		xmlAttr(d, "Description", "T3 DiskDrive");
		xmlAttr(d, "NumberOfMediaSupported", "1");
		String	capacity		= toks.getStringValue(elementId, "fruDiskCapacity");
		if (capacity != null) {
			xmlAttr(d, "MaxMediaSize", ReportUtil.truncate(capacity));
		}
		xmlAttr(d, "DiskPort1State", toks.getStringValue(elementId, "fruDiskPort1State"));
		xmlAttr(d, "DiskPort2State", toks.getStringValue(elementId, "fruDiskPort2State"));

		String diskRole = toks.getStringValue(elementId, "fruDiskRole");
		xmlAttr(d, "DiskRole", diskRole);

		// VolId, VolIndex, Volname used iff diskrole is dataDisk or standbyDisk
		String volId = toks.getStringValue(elementId, "fruDiskVolId");
		String volIndex = toks.getStringValue(elementId, "fruDiskVolIndex");
		String volName = toks.getStringValue(elementId, "fruDiskVolName");

		// Volume membership is reported only for data and standby disks with a volume ID. Other
		// roles leave VolId, VolIndex and VolName unset.
		if (volId != null && diskRole != null)  {
			if ("dataDisk".equals(diskRole) || "standbyDisk".equals(diskRole)) {
				xmlAttr(d, "VolId", volId);
				xmlIntAttr(d, "VolIndex", volIndex);
				xmlAttr(d, "VolName", volName);
			}
		}

		String isExpendable_dd = toks.getStringValue(elementId, "fruDiskIsExpendable");
		String isExpendable_dd_b = "true";
		// Only "no" gives "false"; a missing value gives "true". The same rule applies to
		// IsRebuildable below.
		if ("no".equalsIgnoreCase(isExpendable_dd)) {
			isExpendable_dd_b = "false";
		}
		xmlAttr(d, "IsExpendable", isExpendable_dd_b);
		
		String isRebuildable_dd = toks.getStringValue(elementId, "fruDiskIsRebuildable");
		String isRebuildable_dd_b = "true";
		if ("no".equalsIgnoreCase(isRebuildable_dd)) {
			isRebuildable_dd_b = "false";
		}
		xmlAttr(d, "IsRebuildable", isRebuildable_dd_b);
	}

	// PowerSupply
	private void addPowerSupply(DeviceClass d, int unit, String elementId)
	{
		// The PCU element ID is "u<i>pcu<k>"; status, state and name come from the fru* keys
		// through the PCU type code.
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("UninterruptiblePowerSupply");
		addLogicalDeviceInternals(d, unit, elementId, PCU);

		xmlAttr(d, "REF", elementId);
		xmlAttr(d, "Description", "T3 Power Supply");
		xmlAttr(d, "PowerOutput", toks.getStringValue(elementId, "fruPowerPowOutput"));
		xmlAttr(d, "PowerSource", toks.getStringValue(elementId, "fruPowerPowSource"));
	}

	// Battery
	private void addBattery(DeviceClass d, int unit, String elementId) {
		// Battery status and availability are derived from fruPowerBatState alone. The DeviceID is
		// the PCU ID plus ":Battery", for example "u1pcu2:Battery".
		T3TokenList toks = unitprop[unit -1];

		String status = toks.getStringValue(elementId, "fruPowerBatState");
		d.setClassName("Battery");
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "DeviceID", elementId + ":Battery");
		xmlAttr(d, "PowerManagementSupported", "false");
		xmlAttr(d, "Availability", ReportUtil.convertToCIMAvailability(status));
		xmlAttr(d, "StatusInfo", ReportUtil.convertToCIMStatusInfo(status));
		xmlAttr(d, "Name", toks.getStringValue(elementId, "fruType"));
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Battery");
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Status", ReportUtil.convertToCIMStatus(status));
		xmlAttr(d, "Description", "PCU Battery");
		xmlIntAttr(d, "BatteryLife", 
							toks.getStringValue(elementId, "fruPowerBatLife"));
		xmlIntAttr(d, "BatteryLifeUsed",
							toks.getStringValue(elementId, "fruPowerBatUsed"));
	}

	// Fan
	private void addFan(DeviceClass d, int unit, String elementId, int fanID) {
		// Fan status is the whole PCU's fruStatus, while its state is the fan's own
		// fruPowerFan1State or fruPowerFan2State.
		T3TokenList toks = unitprop[unit - 1];
		String status = toks.getStringValue(elementId, "fruStatus"); 
		String state = toks.getStringValue(elementId,
												   "fruPowerFan" + fanID + "State");
		d.setClassName("Fan");
		// REF and DeviceID, for example "u1pcu1:Fan2", match the PartComponent REFs listed by the
		// fan redundancy association.
		xmlAttr(d, "REF", elementId + ":Fan" + fanID);
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "DeviceID", elementId + ":Fan" + fanID);
		xmlAttr(d, "PowerManagementSupported", "false");
		xmlAttr(d, "StatusInfo", ReportUtil.convertToCIMStatusInfo(state));
		xmlAttr(d, "Name", new String("") + fanID);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Fan");
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "Status", ReportUtil.convertToCIMStatus(status));
		xmlAttr(d, "Availability", ReportUtil.convertToCIMAvailability(status, state));
		xmlAttr(d, "Description", "PCU Fan");
		xmlAttr(d, "VariableSpeed", "false");
		xmlAttr(d, "ActiveCooling", "true");
	}

	// TemperatureSensor
	private void addTemperatureSensor(DeviceClass d, int unit, String elementId, String subtype) {
		// Runs addLogicalDeviceInternals with the host component's element ID, then replaces
		// DeviceID with "<id>:TempSensor".
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("TemperatureSensor");
		addLogicalDeviceInternals(d, unit, elementId, TEMPSENSOR);
		String instanceID = elementId + ":TempSensor";
		xmlAttr(d, "DeviceID", instanceID);
		xmlAttr(d, "Caption", "Temperature Sensor");
		
		// The "Power" subtype reports a state string rather than a reading. The callers here pass
		// "Ctlr", "Disk" or "Loop", which read fruCtlrTemp, fruDiskTemp or fruLoopTemp and
		// truncate the value.
		if ("Power".equals(subtype)) {
			xmlAttr(d, "Description", "Monitors the current temperature state");
			xmlAttr(d, "CurrentState", toks.getStringValue(elementId,
																   "fru" + subtype + "PowTemp"));
		} else {
			xmlAttr(d, "Description", "Measures the current temperature");
			String	temp	= toks.getStringValue(elementId, "fru" + subtype + "Temp");
			if (temp != null) {
				xmlAttr(d, "CurrentReading", ReportUtil.truncate(temp));
			}
			// all temperatures in C
			xmlAttr(d, "BaseUnits", "2");
		}
	}

	// Sensor
	private void addSensor(DeviceClass d, int unit, String elementId, String sensorType) {
		// PCU sensors report the state string fruPowerPowTemp instead of a reading. It becomes
		// "Unknown" when missing.
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("Sensor");

		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Sensor");

		// Same DeviceID form as addTemperatureSensor, "<id>:TempSensor".
		String instanceID = elementId + ":TempSensor" ;
		xmlAttr(d, "DeviceID", instanceID);
		xmlAttr(d, "Caption", "Temperature Sensor");
		xmlAttr(d, "Description", "Sensor monitors the state of the power supply temperature.");

		// 2 = temperature
		xmlIntAttr(d, "SensorType", "2");
		
		String sensorState = toks.getStringValue(elementId, "fru" + sensorType + "PowTemp");
		xmlStringAttr(d, "CurrentState", sensorState, "Unknown");
	}
		
	// PhysicalPackage
	private void addPhysicalPackage(DeviceClass d, int unit, String elementId) {
		// Shared package attributes are set first, then the class-specific CreationClassName.
		d.setClassName("PhysicalPackage");

		addPhysicalPackageInternals(d, unit, elementId);

		xmlAttr(d, "CreationClassName", "StorEdgeT3_PhysicalPackage");
	}

	/**
	 * Shared by PhysicalPackage and Card. Vendor, model and serial are trimmed, and missing ones
	 * become "", so Tag always has exactly two dots.
	 */
	private void addPhysicalPackageInternals(DeviceClass d, int unit, String elementId) {
		String manufacturer = null;
		String model = null;
		String serialnum = null;
		String tag = null;

		T3TokenList toks = unitprop[unit - 1];
		String status = toks.getStringValue(elementId, "fruStatus");

		manufacturer = toks.getStringValue(elementId, "fruVendor");
		model = toks.getStringValue(elementId, "fruModel");
		serialnum = toks.getStringValue(elementId, "fruSerialNo");

		if (manufacturer == null) {
			manufacturer = "";
		} else {
			manufacturer = manufacturer.trim();
		}
		if (model == null) {
			model = "";
		} else {
			model = model.trim();
		}
		if (serialnum == null) {
			serialnum = "";
		} else {
			serialnum = serialnum.trim();
		}
		xmlAttr(d, "Manufacturer", manufacturer);
		xmlAttr(d, "Model", model);
		xmlAttr(d, "SerialNumber", serialnum);

		// Tag is vendor.model.serial. Vendor " X ", no model and serial "9" give "X..9".
		tag =  manufacturer + "." + model + "." + serialnum;
		xmlAttr(d, "Tag", tag);

		xmlAttr(d, "Version", toks.getStringValue(elementId, "fruRevision"));
		xmlAttr(d, "Name", toks.getStringValue(elementId, "fruType"));
		xmlAttr(d, "Status", ReportUtil.convertToCIMStatus(status));
		xmlAttr(d, "Removable", "true");
		xmlAttr(d, "Replaceable", "true");
		xmlAttr(d, "HotSwappable", "");
	}


	// Card
	private void addCard(DeviceClass d, int unit, String elementId) {
		d.setClassName("Card");
		addPhysicalPackageInternals	(d, unit, elementId);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Card");
		xmlAttr(d, "HostingBoard", "");
		xmlAttr(d, "RequiresDaughterBoard", "");
	}

	// Slot
	private void addSlot(DeviceClass d, int unit, String elementId) {
		// Builds the same vendor.model.serial tag as addPhysicalPackageInternals. It has its own
		// copy of that logic, so a change to the tag format must be made in both places.
		T3TokenList toks = unitprop[unit - 1];
		String status = toks.getStringValue(elementId, "fruStatus");

		String manufacturer = toks.getStringValue(elementId, "fruVendor");
		String model = toks.getStringValue(elementId, "fruModel");
		String serialnum = toks.getStringValue(elementId, "fruSerialNo");

		if (manufacturer == null) {
			manufacturer = "";
		} else {
			manufacturer = manufacturer.trim();
		}
		if (model == null) {
			model = "";
		} else {
			model = model.trim();
		}
		if (serialnum == null) {
			serialnum = "";
		} else {
			serialnum = serialnum.trim();
		}

		String tag = manufacturer + "." + model + "." + serialnum;

		d.setClassName("Slot");
		xmlAttr(d, "Manufacturer", manufacturer);
		xmlAttr(d, "Model", model);
		xmlAttr(d, "SerialNumber", serialnum);
		xmlAttr(d, "Tag", tag);
		xmlAttr(d, "Version", toks.getStringValue(elementId, "fruRevision"));
		xmlAttr(d, "Name", toks.getStringValue(elementId, "fruType"));
		xmlAttr(d, "CreationClassName", "StorEdgeT3_Slot");
		xmlAttr(d, "Status", ReportUtil.convertToCIMStatus(status));
		xmlAttr(d, "SupportsHotPlug", "true");
	}

	// FRU
	private void addFRU(DeviceClass d, int unit, String elementId) {
		// FRUNumber is the page's fruIndex, and IdentifyingNumber is the element ID itself, for
		// example "u1l2".
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("FRU");

		xmlAttr(d, "FRUNumber", toks.getStringValue(elementId, "fruIndex"));
		xmlAttr(d, "IdentifyingNumber", elementId);
		xmlAttr(d, "Name", toks.getStringValue(elementId, "fruType"));
		xmlAttr(d, "Vendor", toks.getStringValue(elementId, "fruVendor"));
		xmlAttr(d, "RevisionLevel", toks.getStringValue(elementId, "fruRevision"));
	}

	// Location
	private void addLocation(DeviceClass d, int unit, String elementId) {
		// PhysicalPosition reuses fruIndex, so Location and FRU carry the same position value.
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("Location");
		xmlAttr(d, "Name", elementId);
		xmlAttr(d, "PhysicalPosition", toks.getStringValue(elementId, "fruIndex"));
		xmlAttr(d, "Address", "");
	}

	// DeviceErrorCounts (UNUSED)
	private void addDeviceErrorCounts(DeviceClass d, int unit, String deviceId, String type)
	{
		T3TokenList toks = unitprop[unit - 1];
		
		d.setClassName("DeviceErrorCounts");
		
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "DeviceID", deviceId);
		xmlAttr(d,  "Name", toks.getStringValue(deviceId,  "fruType"));

		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
		xmlAttr(d, "DeviceCreationClassName", type);
	}

	// DeviceStatisticalInformation (UNUSED)
	private void addDeviceStatisticalInformation(DeviceClass d, int unit, String deviceId)
	{
		T3TokenList toks = unitprop[unit - 1];
		
		d.setClassName("DeviceStatisticalInformation");
		
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "DeviceID", deviceId);
		xmlAttr(d,  "Name", toks.getStringValue(deviceId,  "fruType"));

		xmlAttr(d, "SystemCreationClassName", "StorEdgeT3_Cluster");
	}

	// VolumeStatisticalInformation
	private void addVolumeStatisticalInformation(DeviceClass d, int unit, String elementId)
	{
		// Counters and error counts go through xmlIntAttr, and per-second values through
		// xmlFloatAttr, so each attribute is always present.
		T3TokenList toks = unitprop[unit - 1];

		d.setClassName("DeviceStatisticalInformation");
		
		xmlAttr(d, "SystemName", systemName);
		xmlAttr(d, "CreationClassName", "StorEdgeT3_VolumeStatisticalInformation");
		xmlAttr(d, "DeviceCreationClassName", 
										 "StorEdgeT3_VolumeSet");
		xmlAttr(d, "SystemCreationClassName", 
			"StorEdgeT3_Cluster");
		xmlAttr(d, "DeviceID", elementId);
		xmlAttr(d, "Name", toks.getStringValue(elementId, "volName"));
		xmlIntAttr(d, "ReadRequests", toks.getStringValue(elementId,
													"volReadRequests"));
		xmlIntAttr(d, "WriteRequests", toks.getStringValue(elementId,
													"volWriteRequests"));
		xmlIntAttr(d, "TotalRequests", toks.getStringValue(elementId,
													"volTotalRequests"));
		xmlIntAttr(d, "TotalBlocks", toks.getStringValue(elementId,
													"volTotalBlocks"));
		xmlIntAttr(d, "BlocksWritten", toks.getStringValue(elementId,
													"volBlocksWritten"));
		xmlIntAttr(d, "BlocksRead", toks.getStringValue(elementId,
													"volBlocksRead"));
		xmlIntAttr(d, "CacheWriteHits", toks.getStringValue(elementId,
													"volCacheWriteHits"));
		xmlIntAttr(d, "CacheWriteMisses", toks.getStringValue(elementId,
													"volCacheWriteMisses"));
		xmlIntAttr(d, "CacheReadHits", toks.getStringValue(elementId,
													"volCacheReadHits"));
		xmlIntAttr(d, "CacheReadMisses", toks.getStringValue(elementId,
													"volCacheReadMisses"));
		xmlIntAttr(d, "CacheRmwFlushes", toks.getStringValue(elementId,
													"volCacheRmwFlushes"));
		xmlIntAttr(d, "CacheReconFlushes", toks.getStringValue(elementId,
													"volCacheReconFlushes"));
		xmlIntAttr(d, "CacheStripeFlushes", toks.getStringValue(elementId,
													"volCacheStripeFlushes"));
		xmlFloatAttr(d, "SecTotalRequests", toks.getStringValue(elementId,
													"volSecTotalRequests"));
		xmlFloatAttr(d, "SecWriteRequests", toks.getStringValue(elementId,
													"volSecWriteRequests"));
		xmlFloatAttr(d, "SecReadRequests", toks.getStringValue(elementId,
													"volSecReadRequests"));
		xmlFloatAttr(d, "SecTotalMBytes", toks.getStringValue(elementId,
													"volSecTotalMBytes"));
		xmlFloatAttr(d, "SecMBytesWritten", toks.getStringValue(elementId,
													"volSecMBytesWritten"));
		xmlFloatAttr(d, "SecMBytesRead", toks.getStringValue(elementId,
													"volSecMBytesRead"));
		xmlIntAttr(d, "SoftErrors", toks.getStringValue(elementId,
													"volSoftErrors"));
		xmlIntAttr(d, "FirmErrors", toks.getStringValue(elementId,
													"volFirmErrors"));
		xmlIntAttr(d, "HardErrors", toks.getStringValue(elementId,
													"volHardErrors"));
	}

	// LogicalDeviceRedundancyGroup

	// m is the type of component (CONTROLLER, PCU, LOOP or FAN);
	// ordinal is the pcu number for fan groups
	private void addRedundancyGroup(DeviceClass dc, int unit, int m, int ordinal)
	{
		// unit1 and unit2 are array indexes, usually both unit-1. Only the controller group reads
		// two units, indexes 0 and 1. The first check requires both sides' state to be "enabled";
		// non-fan groups also require both statuses to be "ready". RedundancyStatus is 2 when both
		// checks pass and 4 otherwise. PCU u1pcu1 ready/enabled with u1pcu2 enabled but not ready
		// gives 4.
		int unit1 = unit - 1;
		int unit2 = unit - 1;
		String status  = "ready";
		String fanState = "enabled";
		String	redundancyGroupRef	= null;
		String	side_1 = null;
		String side_2 = null;
		String side1Status = null;
		String side2Status = null;
		String side1State = null;
		String side2State = null;


		switch (m) {
			case CONTROLLER:
				redundancyGroupRef = CONTROLLER_TYPE_NAME;
				side_1 = "u1ctr";
				side1Status = "fruStatus";
				side1State = "fruState";
				unit1 = 0;
				side_2 = "u2ctr";
				side2Status = "fruStatus";
				side2State = "fruState";
				unit2 = 1;
			break;
			case PCU:
				redundancyGroupRef = "u" + unit + PCU_TYPE_NAME;
				side_1 = "u" + unit + "pcu" + "1";
				side1Status = "fruStatus";
				side1State = "fruState";
				side_2 = "u" + unit + "pcu" + "2";
				side2Status = "fruStatus";
				side2State = "fruState";
			break;
			case LOOP:
				redundancyGroupRef = "u" + unit + LOOP_TYPE_NAME;
				side_1 = "u" + unit + "l" + "1";
				side1Status = "fruStatus";
				side1State = "fruState";
				side_2 = "u" + unit + "l" + "2";
				side2Status = "fruStatus";
				side2State = "fruState";
				
				break;
			case FAN:
				// Both fan sides use the same PCU element, and only the two fan state keys differ.
				// The status check is skipped for fans, so "normal" never takes part in a
				// comparison.
				redundancyGroupRef = "u" + unit + PCU_TYPE_NAME + ordinal + FAN_TYPE_NAME;
				side_1 = "u" + unit + "pcu" + ordinal;
				side1Status = null;
				side1State = "fruPowerFan1State";
				side_2 = "u" + unit + "pcu" + ordinal;
				side2Status = null;
				side2State = "fruPowerFan2State";
				status = "normal";
				break;
			default: return;
		}

		// A missing state value is null and fails the equals test, so an unreadable side always
		// gives status 4.
		String sUnit1 = unitprop[unit1].getStringValue(side_1,  side1State);
		String sUnit2 = unitprop[unit2].getStringValue(side_2,  side2State);

		int rStatus = 0;
		if (!(fanState.equals(sUnit1) && fanState.equals(sUnit2))) {
			rStatus = 4;
		} else {
			rStatus = 2;
			if (m != FAN) {
				sUnit1 = unitprop[unit1].getStringValue(side_1,  side1Status);
				sUnit2 = unitprop[unit2].getStringValue(side_2,  side2Status);
				if (!(status.equals(sUnit1) && status.equals(sUnit2))) {
					rStatus = 4;
				}
			}
		}

		dc.setClassName("RedundancyGroup");
		// REF and Name are the same string, for example "u1powerUnit" or "controller", which
		// addRedundancyAssociations writes as the GroupComponent REF.
		xmlAttr(dc, "REF", redundancyGroupRef);
		xmlAttr(dc, "Name", redundancyGroupRef);
		xmlAttr(dc, "RedundancyStatus", new String("") + rStatus);
		xmlAttr(dc, "CreationClassName", 
																			 "StorEdgeT3_RedundancyGroup");

	}


	// StorEdgeT3_StorageRedundancyGroup

	private void addStorageRedundancyGroup(DeviceClass dc, int unit, String volName)
	{
		// Adds a RedundancyGroup under the volume node, for raid1 and raid5 volumes only.
		// RedundancyStatus is 2 when every listed member disk is "ready" and "enabled", 4 when any
		// is not, and 0 when the array width can't be read.
		String status = "ready";
		String id = null;
		String state = "enabled";
		int rStatus = 0;

		String storRaid = unitprop[unit - 1].getStringValue(volName, "volRaidLevel");

		// The comparison is case-sensitive, unlike the equalsIgnoreCase matching in
		// addStorageVolume.
		if (("raid1".equals(storRaid) || "raid5".equals(storRaid)) == false) {
			return;
		}


		rStatus = 2;
		int disks = 0;
		try {
			disks = unitprop[unit - 1].getIntValue(volName, "volArrayWidth");
		} catch (T3Exception te) {
			disks = 0;
			rStatus = 0;
		}
		for (int j = 0; j < disks; j++) {
			// Member entries are "<vol>-d<j>" for j from 0 to width-1. Each entry's volDiskFruId
			// names the disk element whose fruStatus and fruState are checked; entries without it
			// are skipped.
			id = volName + "-" + "d" + j;
			String tmp_id = unitprop[unit -1].getStringValue(id, "volDiskFruId");

			if (null == tmp_id) {
				continue;
			}

			id = tmp_id;

			// any disk not ready and enabled degrades the group
			if (!status.equals(unitprop[unit -1].getStringValue(id, "fruStatus")) ||
					!state.equals(unitprop[unit -1].getStringValue(id, "fruState"))) {
				rStatus = 4;
			}
		}


		dc = dc.newSubInstance();
		dc.setClassName("RedundancyGroup");
		// REF is the volume ID plus "Group", which addVolumeRedundancyAssociations uses as its
		// GroupComponent REF.
		xmlAttr(dc, "REF", volName + "Group");
		xmlAttr(dc, "Name", volName + "Group");
		xmlAttr(dc, "RedundancyStatus", new String("") + rStatus);
		xmlAttr(dc, "CreationClassName",
																			 "StorEdgeArray_RedundancyGroup");
	}



	// LogicalDeviceRedundancyComponent

	private void addRedundancyAssociations(DeviceClass dc, 
																						 int ordinal, String type, int unit)
	{
		// Fills dc with a RedundancyComponent that has one GroupComponent REF and one
		// PartComponent REF per member. Here ordinal is the unit number and unit is the PCU number
		// for fan groups. For example, ordinal 2 with "loopCard" gives group "u2loopCard" with
		// parts "u2l1" and "u2l2".
		String	redundancyGroupRef	= null;
		String[] redundancyFruList	= null;

		if (LOOP_TYPE_NAME.equals(type)) {
			redundancyGroupRef = "u" + ordinal + LOOP_TYPE_NAME;
			redundancyFruList = new String[2];
			redundancyFruList[0] = "u" + ordinal + "l" + "1";
			redundancyFruList[1] = "u" + ordinal + "l" + "2";
		} else if (PCU_TYPE_NAME.equals(type)) {
			redundancyGroupRef = "u" + ordinal
																			+ PCU_TYPE_NAME;
			redundancyFruList = new String[2];
			redundancyFruList[0] = "u" + ordinal + "pcu" + "1";
			redundancyFruList[1] = "u" + ordinal + "pcu" + "2";
		} else if (FAN_TYPE_NAME.equals(type)) {
			redundancyGroupRef = "u" + ordinal
																			+ PCU_TYPE_NAME + unit + FAN_TYPE_NAME;
			redundancyFruList = new String[2];
			redundancyFruList[0] = "u" + ordinal + "pcu" + unit +
																					":Fan" + 1;
			redundancyFruList[1] = "u" + ordinal + "pcu" + unit +
																					":Fan" + 2;
		} else if (DRIVE_TYPE_NAME.equals(type)) {
			redundancyGroupRef = "u" + ordinal +
																			DRIVE_TYPE_NAME;
			
			// The diskDrive branch lists one-digit IDs "u<n>d1" to "u<n>d9".
			redundancyFruList = new String[NUM_T3_UNIT_DRIVES];

			for (int i = 0; i < NUM_T3_UNIT_DRIVES; i++) {
				redundancyFruList[i] = "u" + ordinal + "d" + (i + 1);
			}
		} else if (CONTROLLER_TYPE_NAME.equals(type)) {
			redundancyGroupRef = CONTROLLER_TYPE_NAME;
			redundancyFruList = new String[2];
			redundancyFruList[0] = "u" + "1" + "ctr";
			redundancyFruList[1] = "u" + "2" + "ctr";
		} else {
			// An unknown type returns before the class name is set, leaving the caller's node
			// empty.
			return;
		}

		dc.setClassName("RedundancyComponent");

		DeviceClass iptr = dc.newSubInstance();
		iptr.setClassName("GroupComponent");
		xmlAttr(iptr, "REF", redundancyGroupRef);

		for (int i = 0; i < redundancyFruList.length; i++) {
			iptr = dc.newSubInstance();
			iptr.setClassName("PartComponent");
			xmlAttr(iptr, "REF", redundancyFruList[i]);
		}

	}


	// StorEdgeT3_VolumeRedundancyComponent
	private void addVolumeRedundancyAssociations(DeviceClass dc, int unit)
	{
		// For each non-deleted raid1 or raid5 volume on the unit, adds a RedundancyComponent under
		// dc. Its GroupComponent is "<vol>Group", and its parts are the member disks' FRU IDs.
		Collection list = unitprop[unit - 1].findTokensWithKey("volStatus");
		
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			T3Token token = (T3Token) iter.next();
			String status = token.getPropertyValue();
			if ((status == null) || status.equals("deleted")) {
				continue;
			}

			String id			= token.getElementID();
			String volRaid	= unitprop[unit - 1].getStringValue(id, "volRaidLevel");
			
			// Same case-sensitive raid check as addStorageRedundancyGroup, so every association
			// built here has a matching group.
			if (("raid1".equals(volRaid) || "raid5".equals(volRaid)) == false) {
				continue;
			}

			int disks = 0;
			try {
				disks = unitprop[unit - 1].getIntValue(id, "volArrayWidth");
			} catch (T3Exception te) {
				disks = 0;
			}

			Vector pairings = new Vector();

			for (int j = 0; j < disks; j++) {
				// This disk key has the same form that addStorageRedundancyGroup looks up
				// ("vol1-d0"). A disk with no volDiskFruId is skipped by the null check below.
				String id_d = id + "-" + "d" + j;
				String disk = unitprop[unit -1].getStringValue(id_d, "volDiskFruId");

				if (null == disk) {
					continue;
				}

				pairings.add(disk);
			}

			// The component is built even when no member disk resolves, giving a GroupComponent
			// with no PartComponents.
			DeviceClass component = dc.newSubInstance();
			component.setClassName("RedundancyComponent");

			DeviceClass iptr = component.newSubInstance();
			iptr.setClassName("GroupComponent");
			xmlAttr(iptr, "REF", id + "Group");

			for (int i = 0; i < pairings.size(); i++) {
				iptr = component.newSubInstance();
				iptr.setClassName("PartComponent");
				xmlAttr(iptr, "REF", (String) pairings.get(i));
			}
		}
	}

	
	/**
	 * Command-line run: needs both an IP address and a system name, then prints the generated XML,
	 * or the failure XML.
	 */
	public static void main(String args[])
	{

		Properties props = new Properties();
		if (args.length > 1) {
			props.setProperty("ip", args[0]);
			props.setProperty("name", args[1]);
			T3ReportGenerator reporter = new T3ReportGenerator(props);
			String report = reporter.generateReport();

			System.out.println(report);
		}
		else {
			System.out.println("Usage: T3ReportGenerator <ip address> <system name>");
		}
	}


		public static class Test extends UnitTest
		{

				/**
				 * Only checks that the constructor accepts properties without a "name" entry; no
				 * pages are fetched.
				 */
				public void testCreator()
				{
						Properties props = new Properties();
						props.setProperty("ip", "localhost");
						T3ReportGenerator parser = new T3ReportGenerator(props);
				}
		}

}
