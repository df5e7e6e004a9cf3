package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.CandidateSelectionType;
import zaltevo.versioned.symbol.CandidateSelectionTypeData;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.VolumeCandidate;
import zaltevo.versioned.symbol.VolumeGroup;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Disk manager implementation.
 *
 */


public class ManageDisks implements ManageDisksInterface {

    private static final String DISK_DEFAULT_MAX_SPEED = "DISK_DEFAULT_MAX_SPEED";
    private static final String DISK_DEFAULT_CURRENT_SPEED = "DISK_DEFAULT_CURRENT_SPEED";

    public interface RoleProps {
        public static final int ROLE_SPARE = 0;
        public static final int ROLE_DATA = 1;
    }

    public static final int ROLE_SPARE = 0;
    public static final int ROLE_DATA = 1;

    /**
     * Textual form of an all-zero reference token, in the colon-separated byte form produced by
     * Convert.bytesToString. createDiskObjects and reconstructDrive compare against the same
     * literal inline, so a change here has to be made there too.
     */
    public static final String NULL_SYMBOL_REF_STRING = "00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00";

    public interface DiskStatus {
        public static final int STATUS_OPTIMAL = 1;
        public static final int STATUS_FAILED = 2;
        public static final int STATUS_REPLACED = 3;
        public static final int STATUS_BYPASSED = 4;
        public static final int STATUS_UNRESPONSIVE = 5;
        public static final int STATUS_REMOVED = 6;
    }

    public interface SearchType extends ManagerInterface.CommonSearchTypes {
        public static final String DISK_REF = "diskRef";
        public static final String VOLGROUP_REF = "volGroupRef";
        public static final String ROLE = "role";
        public static final String DISK_TYPE = "diskType";
        public static final String DISK_STATE = "diskState";
        public static final String DISK_STATUS = "diskStatus";
        public static final String DISK_SIZE_EXACT = "diskSizeExact";
        public static final String DISK_SIZE = "diskSize";

    }

    public interface KeyMap extends ManagerInterface.ArrayScope {
        public static final String DISK_REF = "diskRef";
        public static final String VOLGROUP_REF = "volGroupRef";
    }

    public interface ModifyProperties {
        public static final String ROLE = "role";
        public static final String REVIVE = "revive";
        public static final String FAIL = "fail";
        public static final String INITIALIZE = "init";
        public static final String RECONSTRUCT = "reconstruct";
    }

    private Collection scopeKey;
    private SearchFilter sf;
    ConfigContext cfgctx;
    Scope scope;

    public ManageDisks () {
    }

    /**
     * Initializes the manager with the given search filter.
     */
    public void init(ConfigContext cfgctx, SearchFilter sf)
        throws ConfigMgmtException {
        this.sf = sf;
    }

    public void init (ConfigContext cfgctx, Scope scope, SearchFilter sf)
        throws ConfigMgmtException {
        this.cfgctx = cfgctx;
        this.scope = scope;
        this.sf = sf;
    }

    /**
     * Returns a list of Disk objects of the array in scope, or of all
     * known arrays when no scope is set.
     *
     * @return List - List of Disk objects known to the system
     */
    public List getItemList() throws ConfigMgmtException {

        Trace.methodBegin (this, "getItemList");

        ArrayList diskList = new ArrayList();

        String ref = null;
        String arrayWWN = null;
        String trayRef = null;

        // restrict to the array and tray in scope
        if (scope != null) {
            // Scope must name an array; a scope without one is rejected rather than falling back
            // to all arrays.
            arrayWWN = Convert.scopeToArrayKey (scope);
            if (arrayWWN == null) {
                throw new ConfigMgmtException ("unsupported.scope.exception",
                    "Scope is not set correctly, no array scope");
            }

            String trayKey = (String) scope.getAttribute ("tray");
            if (trayKey != null) {
                trayRef = (String) Convert.keyAsStringToMap (trayKey)
                    .get ("trayRef");
            }
        }

        ObjectBundleManager man = ObjectBundleManager.getInstance();

        if (arrayWWN != null) {

            try {

                // Uses the tray reference taken from the scope key as the tray restriction, so
                // only disks of that tray are added.
                createDiskObjects(diskList, trayRef, man.getObjectBundle(arrayWWN));

            } catch (SEItemNotFoundException e) {
                // A bundle that is not cached yields an empty list instead of an error.
                Trace.error(this, e);
                // ignore, we will get no disks for this system
            }

        } else {

            Collection bundles = ObjectBundleManager.getInstance().getObjectBundles();

            Iterator iter = bundles.iterator();

            while (iter.hasNext()) {

                ObjectBundle bundle = (ObjectBundle)iter.next();
                // Passes ref, which is always null here, so no tray restriction applies when no
                // array scope is set and disks of every cached bundle are listed.
                createDiskObjects(diskList, ref, bundle);

            }

        }

    return diskList;

    }

    /**
     * Maps volume group references to their volume groups.
     *
     * @return HashMap - volume groups keyed by reference string
     */
    private HashMap hashVDisks (VolumeGroup[] ozVolGroups) {

        HashMap map = new HashMap();

        if (ozVolGroups == null || ozVolGroups.length == 0) {
            return map;
        }

        for (int i = 0; i < ozVolGroups.length; i++) {
            map.put (
                Convert.bytesToString (
                    ozVolGroups[i].getVolumeGroupRef().getRefToken()),
                ozVolGroups[i]);
        }

        return map;
    }

    /**
     * Creates the disk objects to be used by the UI and CLI.
     *
     * @param diskList  The list in which the disk objects will be created
     * and added.
     */
     private void createDiskObjects
            (ArrayList diskList, String ref, ObjectBundle bundle)
             {

        String methodName = "createDiskObjects";

		String arrayName = UnicodeTranslator.getString(bundle.getSa().getSaData().getStorageArrayLabel().getValue());

        String arrayWWN = Convert.bytesToString (
            bundle.getSa().getSaData().getSaId().getWorldWideName());

        // Get Drives from the object bundle
        Drive[] ozDrives = bundle.getDrive();

        zaltevo.versioned.symbol.Tray[] ozTrays = bundle.getTray();
        HashMap trayMap = hashTrays (ozTrays);

        HashMap vdiskMap = hashVDisks (bundle.getVolumeGroup());

        // A "keyAsString" search is turned into a diskRef filter on the shared filter before any
        // drive is examined. The filter object is changed in place, so the diskRef constraint
        // stays on sf after this call returns and also applies to every later bundle in the same
        // getItemList pass.
        if (sf != null && sf.getSearchField() != null && sf.getSearchField().equals("keyAsString")) {
            Map searchKey = Convert.keyAsStringToMap(sf.getSearchString());
            sf.setSearchFilter("diskRef", (String)searchKey.get(SearchType.DISK_REF));
        }

        int count = (ozDrives == null) ? 0 : ozDrives.length;

        for (int i = 0; i < count; i++) {

            Drive ozDrive = ozDrives[i];

            int intStatus = ozDrive.getStatus().getValue();

            // if the disk is predictive spare, status comes up as optimal. We
            // need to adjust this back to warning.
            if (ozDrive.getPfa()) {
                // Replaces the firmware status with 25 whenever the PFA flag is set, whatever
                // status the drive reported. Status filters and the Disk object then see 25 rather
                // than any DiskStatus value, so a drive with a PFA flag never shows STATUS_OPTIMAL
                // and is never offered by getDisksForVolumeCreation.
                intStatus = 25;
            }

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, methodName,
                        "Disk[" + i + "] status:" + intStatus);
            }

            String role = "dataDisk";
            if (ozDrive.getHotSpare()) {

                role = "globalStandbyDisk";

            } else if ("00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00"
                .equals (Convert.bytesToString (
                    ozDrive.getCurrentVolumeGroupRef().getRefToken()))) {

                role = "unassigned";
            }

            String state = "enabled";

            if (ozDrive.getOffline()) {

                state = "disabled";

            }

            // filter disks on state, status and role
            if (sf != null && !sf.passesFilter(SearchType.DISK_STATE, state)) {
                Trace.verbose(this, methodName, "Disk does not pass state filter");
            } else if (sf != null && !sf.passesFilter(SearchType.DISK_STATUS,
                                              Integer.toString(intStatus))) {
                Trace.verbose(this, methodName, "Disk does not pass status filter");
            } else if (sf != null && !sf.passesFilter(SearchType.ROLE, role)) {
                Trace.verbose(this, methodName, "Disk does not pass role filter");
            } else {

            // find the capacity to check for filtering and construction
            BigInteger bigintCapacity = new BigInteger(
                "" + ozDrive.getRawCapacity());

            // filter disks not matching the sizes
            if (sf != null) {

                if (!sf.passesFilter(SearchType.DISK_SIZE_EXACT,
                    bigintCapacity.toString())) {
                    Trace.verbose(this, methodName,
                        "Disk does not pass exact capacity filter");
                    // Skips the rest of this drive. The remaining filters, the construction of the
                    // Disk and the early return for a diskRef search are all bypassed.
                    continue;
                }

                String biggerThanOrEqualSize = sf.getFilterValue(SearchType.DISK_SIZE);

                if (biggerThanOrEqualSize != null) {
                    // Keeps drives whose raw capacity is at least this value. The value must be a
                    // plain decimal integer string, or BigInteger throws NumberFormatException,
                    // which is not caught here.
                    BigInteger bi = new BigInteger(biggerThanOrEqualSize);

                    if (bigintCapacity.compareTo(bi) < 0) {
                        Trace.verbose(this, methodName,
                            "Capacity filter not passed");
                        continue;
                    }
                }
            }

            int intSlot = ozDrive.getPhysicalLocation().getSlot();

			// Tray lookup uses new String(bytes), the same form hashTrays uses as its key.
			// Convert.bytesToString would produce a different key and every lookup would miss.
			zaltevo.versioned.symbol.Tray t = (zaltevo.versioned.symbol.Tray) trayMap.get (
                new String (ozDrive.getPhysicalLocation().getTrayRef().getRefToken()));

			// -1 marks a drive whose tray is not in the bundle, giving names such as "t-1d03".
			int intTrayId = (t == null) ? -1 : t.getTrayId();

            String sslot = "" + intSlot;
            // Pads the slot to two digits, so slot 3 in tray 1 gives "t1d03" and slot 12 gives
            // "t1d12". Name filters compare against this exact form.
            if (intSlot < 10) {
                sslot = "0" + sslot;
            }

            String name = "t" + intTrayId + "d" + sslot;

			// filter on disk name
			if (sf != null && !sf.passesFilter("name", name)) {
                Trace.verbose (this, methodName,
                    "Disk does not pass name filter");
            } else {

                int type = ozDrive.getPhyDriveType().getValue();

                // filter disks not matching the disk type
                if (sf != null && !sf.passesFilter(SearchType.DISK_TYPE, "" + type)) {
                    Trace.verbose(this, methodName, "Filter disk type not passed");
                } else {

                    /* Some disks report no current or max speed; the firmware
                     * then returns zero or -1. In those cases the configured
                     * default speeds are used, if present.
                     */

                    int currentSpeed = ozDrive.getSpindleSpeed();
                    // A speed of zero or below is replaced only when the repository defines a
                    // default. Otherwise the raw value is kept. A non-numeric default throws
                    // NumberFormatException.
                    if (currentSpeed <= 0 &&
                            Repository.getRepository().getProperty(DISK_DEFAULT_CURRENT_SPEED) != null) {
                        Trace.verbose(this, methodName,
                                "Setting default speed - firmware returned current speed value:" + currentSpeed + " for disk:" + name);
                        currentSpeed = Integer.parseInt((String) Repository.getRepository().getProperty(DISK_DEFAULT_CURRENT_SPEED));
                    }

                    int maxSpeed = ozDrive.getMaxSpeed().getValue();
                    if (maxSpeed <= 0 &&
                            Repository.getRepository().getProperty(DISK_DEFAULT_MAX_SPEED) != null) {
                        Trace.verbose(this, methodName,
                                "Setting default speed - Firmware returned max speed value:" + maxSpeed + " for disk:" + name);
                        maxSpeed = Integer.parseInt((String) Repository.getRepository().getProperty(DISK_DEFAULT_MAX_SPEED));
                    }

                    // Find the name for VOLUME GROUP from UI object
                    String vDiskName = "-";

                    if (ozDrive.getCurrentVolumeGroupRef() != null) {
                        VolumeGroup vg = (VolumeGroup) vdiskMap.get
                            (Convert.bytesToString
                                (ozDrive.getCurrentVolumeGroupRef().getRefToken()));

                        if (vg != null) {
                            // The volume group is shown by its sequence number, e.g. 4 becomes
                            // "4". "-" stays for an unassigned drive or a group missing from the
                            // bundle.
                            vDiskName = "" + vg.getSequenceNum();
                        }
                    }

                    Trace.verbose(this, methodName, "For disk:" + name + " VDISK name is:" + vDiskName);

                    Disk disk = new Disk(name, intStatus, role, state,
                        bigintCapacity, intSlot, intTrayId, arrayName, vDiskName,
						null, type, currentSpeed, maxSpeed);

                    disk.setObjectItemType ("disk");

                    disk.setSoftwareVersion (ozDrive.getSoftwareVersion());
                    disk.setSerialNumber (ozDrive.getSerialNumber());
                    disk.setWwn (Convert.bytesToString(ozDrive.getWorldWideName()));

                    String trayRef = new String (
                        ozDrive.getPhysicalLocation().getTrayRef().getRefToken());
                    ozDrive.getStatus();

                    Map refKey = new HashMap (3);
                    refKey.put ("array", arrayWWN);
                    // Keys use bytesToStringRaw while role detection and volume group lookups use
                    // bytesToString. Lookups by disk reference, as in findOZDrive, setRole and
                    // getDiskByReference, must use the raw form to match.
                    refKey.put (SearchType.DISK_REF,
                        Convert.bytesToStringRaw (
                        ozDrive.getDriveRef().getRefToken()));
                    refKey.put (SearchType.VOLGROUP_REF,
                            Convert.bytesToStringRaw (
                            ozDrive.getCurrentVolumeGroupRef().getRefToken()));

                    disk.setKey (refKey);

                    // filter on disk reference
                    if (sf != null && !sf.passesFilter("diskRef", (String)refKey.get("diskRef"))) {
                        Trace.verbose(this, methodName,
                                      "Search filter by disk reference not passed for ref:" + refKey.get(SearchType.DISK_REF));
                    } else {

                        // When the search field is diskRef, the first matching disk is added and
                        // the method returns at once. The volume group, tray and removed-status
                        // checks below are skipped, and later drives in this bundle are not
                        // examined.
                        if (sf != null && sf.getSearchField() != null &&
                            sf.getSearchField().equals(SearchType.DISK_REF) &&
                            sf.passesFilter(SearchType.DISK_REF, (String)refKey.get("diskRef"))) {

                            // We have a disk - match found. Stop!
                            Trace.verbose(this, methodName,
                                      "Search by reference - found return the list for ref:" + refKey.get(SearchType.DISK_REF));
                            diskList.add(disk);
                            return;
                        } else if (sf != null &&
                            !sf.passesFilter(SearchType.VOLGROUP_REF,
                                (String)refKey.get(SearchType.VOLGROUP_REF))) {

                            Trace.verbose(this, methodName, "volume group reference not passed");

                        } else if (
                                (ref == null ||
                                    ref.equals(Convert.bytesToStringRaw(ozDrive.getPhysicalLocation().getTrayRef().getRefToken())))
                                    && ozDrive.getStatus().getValue() !=
                                    DiskStatus.STATUS_REMOVED) {
    					    // filter based on the scoping element

                            diskList.add (disk);

                        }
                    }
                }
            }
        }
        }
    }

     /**
      * Maps trays by new String of their reference token; createDiskObjects must look them up with
      * the same conversion.
      */
     private HashMap hashTrays (zaltevo.versioned.symbol.Tray[] ozTrays) {

        int count = (ozTrays == null) ? 0 : ozTrays.length;

        HashMap map = new HashMap (count);

        for (int i = 0; i < count; i++) {
            zaltevo.versioned.symbol.Tray t = ozTrays[i];
            map.put (new String (t.getTrayRef().getRefToken()), t);
        }

        return map;
    }

    /**
     * Sets the scope of the object. Has no effect.
     *
     * @param scope  The scope of the object.
     */
    public void setScope (final InstanceWrapper scope) {

    }

    public int getItemCount() throws ConfigMgmtException {
        // Builds the full disk list twice; the list itself is never null here.
        return (getItemList() != null) ? getItemList().size() : 0;
    }


    private int getNumOfDisksInRole (String role, Drive[] ozDrives) {

        int itemCount = 0;

        for (int i = 0; i < ozDrives.length; i++) {
            // Role strings are compared with ==, which matches only the same String instance, such
            // as an interned literal.
            if (ozDrives[i].getHotSpare() && role == "spare") {
                itemCount++;
            } else if (role == "data") {
                itemCount++;
            }
        }

        return itemCount;
    }

     /**
     * Finds a disk under the current object scope based on the key supplied.
     *
     * @param key The key of the disk to be found. The key matching should be done
     * on the disk reference
     *
     * @return boolean - True if the disk is found; false if it is not found
     */
    public boolean findDisk(Object key) {
        try {
            List diskList = getItemList();
            for(int i = 0; i < diskList.size(); i++) {
                // Find the Disk reference
                Disk d = (Disk)diskList.get(i);

                // Get its key
                if(d.getKey().equals(key))
                    return true;
            }
        } catch(ConfigMgmtException ex){
            return false;
        }

        return false;
    }

    /**
     * Modify the attributes of a disk. Valid properties are role, fail,
     * revive, init and reconstruct.
     * @param objKey The key of the object to be modified
     * @param props The new attribute list
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException if the disk cannot be found or a modification fails
     */
    public void modify(Object objKey, Properties props) throws ConfigMgmtException {

        final String METHOD_NAME = "modify";

		Map key = null;
		if (objKey instanceof Map) { // if already a map
			 key = (Map)objKey;
		} else { // needs conversion
        	// A key that is not a Map must be a key string, or the cast throws ClassCastException.
        	key = Convert.keyAsStringToMap((String)objKey);
		}

		// get the disk from the given reference, also verify it is real disk
		String dRef = (String)key.get(KeyMap.DISK_REF);
		// Resolving the disk first makes modify fail with disk.lookup.error before any command is
		// sent if the reference is not among the listed disks.
		Disk d = getDiskByReference(dRef);

     	try {

			String arrayWWN = (String)(key.get("array"));
        	CommandProcessor command = new CommandProcessor(arrayWWN);

        	Enumeration enumeration = props.propertyNames();

        	while (enumeration.hasMoreElements()) {

           		String currElement = (String)enumeration.nextElement();

           		Trace.verbose(this, METHOD_NAME, "Modify - Element: " + currElement);

           		if (ModifyProperties.ROLE.equals(currElement)) {

                    // A non-numeric role value throws NumberFormatException, which is not caught
                    // here.
                    int requestedRole = (Integer.valueOf((String)props.get(currElement))).intValue();

                    // Skips the command when the disk already has the requested role. Any disk
                    // that is not a global standby disk, including an unassigned one, counts as a
                    // data disk.
                    if ( (requestedRole == ROLE_SPARE && d.getRole().equals("globalStandbyDisk")) ||
                         (requestedRole == ROLE_DATA && !d.getRole().equals("globalStandbyDisk")) )
                    {
                        // disk already has the requested role
                        continue;
                    }

                   	setRole(command, key, requestedRole);

           		} else if (ModifyProperties.FAIL.equals(currElement)) {

                    failDrive(command, key, d);

                } else if (ModifyProperties.REVIVE.equals(currElement)) {

                    reviveDrive(command, key, d);

                } else if (ModifyProperties.INITIALIZE.equals(currElement)) {

                    initDrive(command, key, d);

                } else if (ModifyProperties.RECONSTRUCT.equals(currElement)) {

                    reconstructDrive(command, key, arrayWWN, d);

                } else {

					String msg = new String("Unsupported modify element: " + currElement);
					Trace.error(this, METHOD_NAME, msg);
					throw new ConfigMgmtException("error.systemError", msg);

           		}

        	}

			// Reloads the cached bundle after all properties are applied, so later listings
			// reflect the changes. This step is skipped if any property fails.
			ObjectBundleManager.getInstance().forceBundleReload(arrayWWN);

    	} catch (RPCError e) {

            // Catch all remote procedure call errors.
			Trace.error(this, e);
            throw new ConfigMgmtException(
                        ErrorCode.ERROR_RPC.getKey(), e.getMessage());

    	} catch (IOException e) {

            // Catch all communication errors with the storage system.
			Trace.error(this, e);
            throw new ConfigMgmtException(
                        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                         e.getMessage());

    	} catch (ConfigMgmtException cme) {

			// Rethrown unchanged so that the generic handling above does not wrap it.
			throw cme;

		}

    }

    /**
     * Recostructs drive back to online state.
     * @param command CommandProcessor that provides reconstruct functionality.
     * @param key Drive key.
     * @param arrayWwn World wide name of the array that contains the drive.
     * @param d Disk object, that we are reconstructing.
     * @throws ConfigMgmtException If the disk is unassigned, is in a wrong
     * state or is on a Raid0 volume.
     */
    private void reconstructDrive(CommandProcessor command, Object key, String arrayWwn, Disk d) throws ConfigMgmtException {
        final String methodName = "reconstructDrive";
        Drive ozDrive = findOZDrive(key);


        // cannot reconstruct unassigned drive
        if ("00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00:00"
                .equals (Convert.bytesToString (
                    ozDrive.getCurrentVolumeGroupRef().getRefToken()))) {

            Trace.error(this, methodName, "Error: cannot reconstruct unassigned drive");
            throw new ConfigMgmtException("error.reconstruct.unassigned",
                            new String[] {d.getName()}, "Error: cannot reconstruct unassigned drive", null);
        }
        // drive needs to be failed or replaced to be reconstructed.
        if(ozDrive.getStatus().getValue() != DiskStatus.STATUS_FAILED &&
           ozDrive.getStatus().getValue() != DiskStatus.STATUS_REPLACED) {

            Trace.error(this, methodName,
                "Drive status must be failed or replaced to start reconstruction");
            throw new ConfigMgmtException("error.invalid.reconstruction.failed.replaced",
                new String[] {d.getName()}, "Drive status must be failed or replaced to reconstruct it", null);
        }

        // cannot reconstruct RAID 0
        ObjectBundleManager man = ObjectBundleManager.getInstance();
        ObjectBundle bundle = man.getObjectBundle(arrayWwn);
        HashMap vdiskMap = hashVDisks(bundle.getVolumeGroup());
        VolumeGroup vg = (VolumeGroup) vdiskMap.get(Convert.bytesToString(ozDrive.getCurrentVolumeGroupRef().getRefToken()));
        // vg is assumed to be present because the drive is known to be assigned. A group missing
        // from the bundle would throw NullPointerException here.
        if(vg.getRaidLevel().getValue() == 0) {
            Trace.error(this, methodName,
                "Raid level of associated Virtual Disk cannot be 0 to reconstruct the disk");
            throw new ConfigMgmtException("error.invalid.reconstruction.raid0",
                new String[] {d.getName()}, "Raid level of associated Virtual Disk cannot be 0 to reconstruct the disk", null);
        }


        // start reconstruction, disk is healthy to be reconstructed
        execRecoveryOperation(command, ozDrive.getDriveRef(), 19);
    }


    /**
     * Initializes drive for online use.
     * @param command CommandProcessor that provides initialization functionality.
     * @param key Drive key.
     * @param d Disk that is being initialized.
     * @throws ConfigMgmtException Thrown if the disk is online.
     */
    private void initDrive(CommandProcessor command, Object key, Disk d) throws ConfigMgmtException {
        final String methodName = "initDrive";
        Drive ozDrive = findOZDrive(key);

        if(!ozDrive.getOffline()) {
            Trace.error(this, methodName, "Drive must be offline to initialize it");
            throw new ConfigMgmtException("error.cannot.init.online.disk",
                            new String[] {d.getName()}, "Drive status must be offline to initialize it", null);
        }

        // 13 is the recovery procedure code for initialization. The drive must be offline.
        execRecoveryOperation(command, ozDrive.getDriveRef(), 13);
    }


    /**
     * Revives a failed drive.
     * @param command CommandProcessor that provides revive drive functionality.
     * @param key Drive key.
     * @param d Disk that we are trying to revive.
     * @throws ConfigMgmtException if the disk is neither failed nor replaced.
     */
    private void reviveDrive(CommandProcessor command, Object key, Disk d) throws ConfigMgmtException {
        final String methodName = "reviveDrive";

        Drive ozDrive = findOZDrive(key);
        if(ozDrive.getStatus().getValue() != DiskStatus.STATUS_FAILED && ozDrive.getStatus().getValue() != DiskStatus.STATUS_REPLACED) {
            Trace.error(this, methodName, "Drive status must be failed or replaced to revive it");
            throw new ConfigMgmtException("error.invalid.drive.status.not.failed",
                            new String[] {d.getName()}, "Drive status must be failed to revive it", null);
        }

        // 37 is the recovery procedure code for revive. The drive status must be failed or
        // replaced.
        execRecoveryOperation(command, ozDrive.getDriveRef(), 37);
    }


    /**
     * Puts drive in a FAILED state.
     * @param command CommandProcessor that provides fail drive functionality.
     * @param key Drive Key.
     * @param d Disk that is being failed.
     * @throws ConfigMgmtException if the Disk is already in a FAILED state.
     */
    private void failDrive(CommandProcessor command, Object key, Disk d) throws ConfigMgmtException {
        final String methodName = "failDrive";

        Drive ozDrive = findOZDrive(key);

        // cannot fail failed drives
        if(ozDrive.getStatus().getValue() == DiskStatus.STATUS_FAILED) {
            Trace.error(this, methodName, "Drive status already in failed state");
            throw new ConfigMgmtException("error.invalid.drive.status.already.failed",
                new String[] {d.getName()}, "Drive status already failed", null);
        }

        // 11 is the recovery procedure code for failing a drive. Only a drive already in failed
        // status is refused.
        execRecoveryOperation(command, ozDrive.getDriveRef(), 11);

    }


    /**
     * Executes recovery operation on the passed drive.
     * @param command CommandProcessor that executes recovery operations.
     * @param driveRef Reference to the drive, that recovery operation is being executed on.
     * @param proc Integer representing recovery operation code.
     * @throws ConfigMgmtException If the operation has failed.
     * Two return codes are accepted when executing a recovery operation:
     * OK and recovery operation started. Everything else deems operation to have failed.
     * readFullReport parameter is currently set to TRUE.
     */
    private void execRecoveryOperation(CommandProcessor command, DriveRef driveRef, int proc) throws ConfigMgmtException {
        final String METHOD_NAME = "execRecoveryOperation";

        if (driveRef == null) {
            throw new ConfigMgmtException("incorrect.method.parameter", "Drive reference is null.");
        }

        ReturnCode retCode = new ReturnCode();

        command.execute(proc, driveRef, retCode, true);

        // A recovery operation can return two different statuses. If either of them
        // is returned, then we are fine. Otherwise an exception is thrown.
        if(retCode.getValue() != 1 && retCode.getValue() != 14) {

            String msg = new StringBuffer().append("execRecoveryOperation operation failed: ").append(retCode.getValue()).toString();
            Trace.error(this, "execRecoveryOperation", msg);
            throw new ConfigMgmtException(
                new StringBuffer().append("error.reason.").append(OZErrorCode.ERROR_CODE_MIN + retCode.getValue()).toString(), msg);
        }
    }


    /**
     * Looks up the drives of the array for the drive whose reference
     * matches the disk reference in the passed key.
     * @param key Key of the drive, that we're looking for.
     * @return Oz drive if we found it in the array.
     * @throws ConfigMgmtException If Object key is <code>null</code>. OR
     * if OZ drive cannot be found
     */
    private Drive findOZDrive(Object key) throws ConfigMgmtException {
        final String METHOD_NAME = "findDrive";

        if (key == null) {
            throw new ConfigMgmtException("incorrect.method.parameter", "Object key is null.");
        }

        ObjectBundleManager man = ObjectBundleManager.getInstance();
        String arrayWWN = (String)((Map)key).get("array");
        String diskRef = (String)((Map)key).get(KeyMap.DISK_REF);
        Drive ozDrives[] = man.getObjectBundle(arrayWWN).getDrive();

        Drive ozDrive = null;
        // now find this drive reference.
        for(int i = 0; i < ozDrives.length && ozDrive == null; i++ ){
            if (Convert.bytesToStringRaw(ozDrives[i].getDriveRef().getRefToken()).equals(diskRef)) {
                ozDrive = ozDrives[i];
            }
        }

        // An unknown array name makes getObjectBundle throw before this point. This check covers a
        // known array with no matching drive.
        if(ozDrive == null) {
            Trace.error(this, "findDrive", "Disk not found:" +
                            diskRef);
            throw new ConfigMgmtException(ErrorCode.ITEM_NOT_FOUND.getKey(), diskRef);
        }

        return ozDrive;
    }


    /**
     * Changes the role of a drive
     * @param command CommandProcessor that knows how to set the role of the device
     * @param key The key of the device in the cache
     * @param role The new role of the device (either ROLE_SPARE: 0; ROLE_DATA: 1
     * @exception com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException if the key passed in is <code>null</code>
     */
    private void setRole
        (CommandProcessor command, Object key, int role)
            throws ConfigMgmtException {

        final String METHOD_NAME = "setRole";

        if (key == null) {
            throw new ConfigMgmtException ("incorrect.method.parameter",
                                            "Object key is null.");
        }

        // Only 0, spare, and 1, data, are accepted, before any array access.
        if (RoleProps.ROLE_DATA != role && RoleProps.ROLE_SPARE != role) {
            throw new ConfigMgmtException ("incorrect.method.parameter",
                                            "Invalid role: " + role);
        }

		ObjectBundleManager man = ObjectBundleManager.getInstance();

		String arrayWWN = (String)((Map)key).get("array");
		String diskRef = (String)((Map)key).get(KeyMap.DISK_REF);

		ObjectBundle bundle = man.getObjectBundle(arrayWWN);
		Drive ozDrives[] = man.getObjectBundle (arrayWWN).getDrive();

		// now find this drive reference
		for(int i=0 ; i< ozDrives.length ; i++ ){
			if (Convert.bytesToStringRaw(ozDrives[i].
				getDriveRef().getRefToken()).equals(diskRef)) {
				// found the reference perform operation now
				DriveRefList refList = new DriveRefList();
				DriveRef[] refArray = new DriveRef[1];
				refArray[0] = ozDrives[i].getDriveRef();
				refList.setDriveRef(refArray);
				ReturnCode retCode = new ReturnCode();
				// 5 sets the spare role and 8 sets the data role. Only return code 1 counts as
				// success.
				if (RoleProps.ROLE_SPARE == role) {
					command.execute(
						5,
						refList, retCode, true);
				} else if (RoleProps.ROLE_DATA == role) {
					command.execute(
						8,
						 refList, retCode, true);
				}
				if (retCode.getValue() != 1) {
					String msg = new String("setRole operation failed: "
									+ retCode.getValue());
					Trace.error(this, "setRole", msg);
					throw new ConfigMgmtException(
						"error.reason." + (OZErrorCode.ERROR_CODE_MIN +
						retCode.getValue()), msg);
        		}
      		}
    	}
    }

    /**
     * Returns a list of Disk objects that are available for volume creation
     * under the current object scope.
     *
     * The selection criteria is as follows:
     *    The disks must be in UNASSIGNED role
     *    The disks must be in ENABLED state
     *    The disks must be in OPTIMAL status
     *    The disks must match the drive type and raid level of the request
     *
     * @param poolKey - the key of the pool as a Map or key string, for which disks
     *            are needed for volume creation under
     * @param requestedSize - the size of the proposed volume
     *
     * @return List - the result list of Disk objects available for volume
     *            creation
     *
     */
    public List getDisksForVolumeCreation (Object poolKey, BigInteger requestedSize) 
        throws ConfigMgmtException {

        final String METHOD_NAME = "getDisksForVolumeCreation";

        Trace.methodBegin (this, "getDisksForVolumeCreation");

            // The array scope is required even with no pool: without a scope this throws
            // error.scope.required.
            String arrayWwn = getArrayWwnFromScope();

            if (requestedSize == null) {
                throw (new ConfigMgmtException
                    ("incorrect.method.parameter", 
                     "Must supply a size for: " + METHOD_NAME));
            }
            
            int profileRaidLevel               = -1;
            // With no pool, 0 means any drive type and -1 means no RAID level or disk count is
            // set.
            int profileDiskType                =  0;  // Any
            int profileNumberOfDisks           = -1;

            if (poolKey != null) {

                Trace.verbose (this, METHOD_NAME, "Filtering by pool...");

                Map poolKeyMap = null;
                PoolData pool = null;

                if (poolKey instanceof Map) {
                    poolKeyMap = (Map) poolKey;
                } else if (poolKey instanceof String) {
                    poolKeyMap = Convert.keyAsStringToMap ((String) poolKey);
                }

                if (poolKeyMap == null) {
                    throw (new ConfigMgmtException
                        ("incorrect.method.parameter", 
                         "Must supply pool key for: " + METHOD_NAME));
                }

                String poolId = (String) poolKeyMap.get ("id");                

                PoolDataManager pooldm = new PoolDataManager (arrayWwn);

                pool = pooldm.getPoolData (poolId);

                if (pool == null) {
                    throw (new ConfigMgmtException
                        ("incorrect.method.parameter", 
                         "Could not look up the pool with the key passed."));
                }

                ProfileDataManager profdm = new ProfileDataManager (arrayWwn);
                // Assumes the pool's profile exists; a null profile throws NullPointerException.
                Profile profile = profdm.getProfile (pool.profileId);

                profileDiskType = ProfileDataManager.convertProfileDriveTypeTo6130DriveType (profile.getDriveType());
                profileRaidLevel = profile.getRaidLevel();
                profileNumberOfDisks = profile.getNumberOfDisks();
            }

            // If no volume candidate can hold the size, the result is empty without listing disks.
            if (!hasEnoughSpace (profileRaidLevel, profileDiskType, requestedSize, 
                arrayWwn)) {
                return (new ArrayList());
            }
        
        List allDisks = getItemList();

        List disksForVolumeCreation = new ArrayList();

        Iterator iter = allDisks.iterator();

        Disk disk = null;

        while (iter.hasNext()) {
            disk = (Disk) iter.next();

            try {
                if (poolKey != null) {
                    // Throws on a type mismatch, and the catch below skips that disk.
                    ManageVolumes.validateDiskType (profileDiskType, disk.getType());
                }

                if (("unassigned".equals (disk.getRole())) && 
                    ("enabled".equals (disk.getState())) && 
                    (DiskStatus.STATUS_OPTIMAL == disk.getStatus())) {
                    disksForVolumeCreation.add (disk);
                } 
            } catch (ConfigMgmtException cme) {
                // disk type does not match the profile, skip the disk
            }
        }

        // With a pool, too few eligible disks for the profile makes the result empty rather than
        // partial.
        if (poolKey != null && disksForVolumeCreation.size() > 0) {
           if (areDisksEligible (
            profileNumberOfDisks, 
            profileRaidLevel,
            disksForVolumeCreation.size())) {
               // enough disks for the profile
           } else {
               return (new ArrayList());
           }
        }

        Trace.verbose (this, METHOD_NAME, 
            "Number of items in the list = " + disksForVolumeCreation.size());

        return disksForVolumeCreation;
    }

    /**
     * Checks whether a count of disks meets the profile's disk count and RAID level. A profile
     * count of 0 means no fixed count. RAID 0 needs 1 disk, RAID 1 needs 2, and RAID 3 or 5 need
     * 3. Any other level, including -1, is never eligible. For example, profile 4 disks at RAID 5
     * with 3 disks fails, and with 5 disks passes.
     */
    public static boolean areDisksEligible (
            int profileNumberOfDisks, 
            int profileRaidLevel,
            int numberOfDisks) {

            boolean areDisksEligible = false;

            // Do we meet disk requirements?
            if ((profileNumberOfDisks == 0 || 
                 profileNumberOfDisks <= numberOfDisks)) 
            {
                // filter based on raid level
                switch (profileRaidLevel) 
                {
                    case 0:
                        if (numberOfDisks >= 1) {
                            areDisksEligible = true;
                        }
                    break;
                    case 5:
                    case 3:
                        if (numberOfDisks >= 3) {
                            areDisksEligible = true;
                        }
                    break;
                    case 1:
                        if (numberOfDisks >= 2) {
                            areDisksEligible = true;
                        }
                    break;
                    default:
                    break;
                }
            }

            return areDisksEligible;
    }

    /**
     * Queries the array's volume candidates and reports whether any single one has usable size at
     * least requestedSize. A failed query counts as not enough space.
     */
    private boolean hasEnoughSpace (int requestedRaidLevel, 
        int requestedDriveType, BigInteger requestedSize, String arrayWwn) {

        final String METHOD_NAME = "hasEnoughSpace";

        Trace.methodBegin (this, "hasEnoughSpace");

        ManageVolumes mVol = new ManageVolumes();

        CandidateSelectionTypeData selection = new CandidateSelectionTypeData ();
        CandidateSelectionType type = new CandidateSelectionType ();
        // 3 is the candidate selection type sent with the query.
        type.setValue (3);

        selection.setCandidateSelectionType (type);

        VolumeCandidate[] vCand = null;

        try {
            vCand = 
                mVol.getVolumeCandidates (
                    selection, 
                    requestedRaidLevel, 
                    arrayWwn, 
                    requestedDriveType, 
                    ManageVolumes.getCommandProcessor (arrayWwn));
        } catch (ConfigMgmtException cme) {
            Trace.verbose (this, METHOD_NAME, 
                "There are no volume candidates for RAID level = " + 
                requestedRaidLevel + " and drive type = " + requestedDriveType + 
                " on array = " + arrayWwn);
            return false;
        }

        // longValue keeps only the low 64 bits, so a size above Long.MAX_VALUE wraps and can
        // compare wrongly.
        long requestedSizeLong = requestedSize.longValue();
        int length = (vCand != null) ? vCand.length : 0;
        for (int i = 0; i < length; i++) {
            if (requestedSizeLong <= vCand[i].getUsableSize()) {
                return true;
            }
        }

        return false;
    }

    private String getArrayWwnFromScope() throws ConfigMgmtException {
        String arrayKey = null;

        if (scope != null) {
            // May return null if the scope names no array; that null is passed on.
            arrayKey = Convert.scopeToArrayKey(scope);
        } else {
            throw new ConfigMgmtException(
                "error.scope.required",
                "Array scope not set before using of the "
                    + "disk manager.");
        }

        return (arrayKey);
    }

    /**
     * Searches the currently listed disks for an exact raw diskRef match. A null reference or no
     * match throws disk.lookup.error.
     */
    private Disk getDiskByReference(String diskRefString)
        throws ConfigMgmtException {
            Disk disk = null;
        
            // get the disks under the current object scope
            List disks = getItemList();

        if (diskRefString != null) {

            // iterate through all disks to find match
                Iterator i = disks.iterator();
                Disk currDisk = null;
                String currRef = null;
                while (i.hasNext()) {
                currDisk = (Disk) i.next();
                Map map = currDisk.getKey();
                currRef = (String) map.get(SearchType.DISK_REF);
                    if (diskRefString.equals(currRef)) {
                        // disk reference matched, disk found
                        disk = currDisk;
                        break;
                    }
                }
            }

            if (disk == null) {
                        throw new ConfigMgmtException("disk.lookup.error",
                        "Unable to lookup disk with reference = "
                            + diskRefString);
            }

            return disk;
    }

}
