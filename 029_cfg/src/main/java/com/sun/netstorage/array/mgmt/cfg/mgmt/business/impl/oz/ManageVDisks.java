package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRType;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.FreeExtent;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.RAIDLevel;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.VolumeAction;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeGroupExpansionDescriptor;
import zaltevo.versioned.symbol.VolumeGroupRef;
import zaltevo.versioned.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.versioned.symbol.VolumeStatus;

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
import java.util.StringTokenizer;

public class ManageVDisks implements ManageVDisksInterface {
    /**
     * search types and keys specific to this component
     */
    public interface SearchType extends ManagerInterface.CommonSearchTypes {
        static final String VDISK_FOR_REPLICATION_SET_METADATA_VOLUME =
            "vdiskForReplicationSetMetadataVolume";
    }

    /**
     * Interface keys that help constitute the vdisk key map.
     */
    public interface KeyMap {
        /**
         * The reference to the array for this vdisk.
         */
        static final String ARRAY = "array";

        /**
         * The reference of this vdisk.
         */
        static final String VDISK_REF = "vdiskRef";

        /**
         * The name of the vdisk.
         */
        static final String VDISK_NAME = "vdiskName";

        /**
         * The array type.
         */
        static final String ARRAY_TYPE = "array-type";
    }

    /**
     * Interface for the valid modify properties.
     */
    public interface ModifyProps {
        /**
         * If a modify property, start defrag, has this value, attempt to
         * start the vdisk defragmentation. Only one 'true' property value
         * is processed per modify method call.
         */
        static final String DEFRAGMENT = "defragment";

        /**
         * If a modify property, start expansion, has this value, attempt to
         * add the disks to the vdisk. Only one 'list of disk key string'
         * property value is processed per modify method call.
         */
        static final String LIST_OF_DISK_KEYS = "listOfDiskKeys";

        /**
         * If a modify property, start raid migration, has this value, attempt to
         * start vdisk raid migration. Only one 'startRaidMigration' property
         * value is processed per modify method call.
         */
        static final String RAID_LEVEL = "raidLevel";

        /**
         * If a modify property, has this value, attempt to
         * revive the vdisk.
         */
        static final String REVIVE = "revive";

        /**
        * If a modify property, has this value, attempt to
        * place the vdisk offline.
        */
       static final String OFFLINE = "offline";

        /**
        * If a modify property, has this value, attempt to
        * bring the vdisk online.
        */
       static final String ONLINE = "online";

        /**
        * If a modify property, has this value, attempt to
        * initialize the vdisk's volumes.
        */
       static final String INITIALIZE = "init";
    }

    public static final String ERROR_ANOTHER_VDISK_DEFRAG =
            "error.another.vdisk.defrag";

    private ConfigContext context;
    private SearchFilter filter;
    private Scope scope;


    //
    // Action properties carry these values if the associated action is
    // to be enacted.
    //
    public static final String START_TO_DEFRAGMENT = "true";

    /**
     * Delimiter for the disk keys in the list of disks keys string used for
     * VDisk expansion.
     */
    public static final String LIST_OF_DISK_KEYS_DELIMITER = ",";

    /**
     *  Default Constructor
     */
    public ManageVDisks() {
    }


    /**
     *  Takes the named vdisk offline.
     *
     *  @param  key the list of volume names to take offline.
     *
     *  @return MethodCallStatus the method completion status
     *
     *  @throws ConfigMgmtException
     */
    public MethodCallStatus offline(List key) throws ConfigMgmtException {
        return null;
    }

    /**
     *  Brings the named vdisk online.
     *
     *  @param  key the list of vdisk names to bring online.
     *
     *  @return MethodCallStatus the method completion status
     *
     *  @throws ConfigMgmtException
     */
    public MethodCallStatus online(List key) throws ConfigMgmtException {
        return null;
    }



    /**
     * Return the count of items to be displayed by the iterator.
     *
     * @return int  The number of items to display.
     */
    public int getItemCount() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemCount");
        return this.getItemList().size();
    }

    /**
     * getBundles
     *
     * @return bundles Array of vdisks associated with this manager's
     * scope context.  If this list is empty, then all vdisks known to
     * the system are returned.
     *
     * @throws ConfigMgmtException throws a configuration management
     * exception if there is a problem with the handling of the
     * exception.
     */
    private Collection getBundles()
        throws ConfigMgmtException {
        // With a scope, only the bundle for the array from the filter or scope is used; otherwise
        // every bundle that is known is returned. trayRef is read here but not used.
        String METHOD_NAME = "getBundles";
        Trace.methodBegin(this, METHOD_NAME);

        // Set the realm based on the scope.
        Collection bundles = null;

        String trayRef = null;
        String arrayWWN = null;

        if (this.scope != null) {
            trayRef = this.getTrayRefFromFilter();
            arrayWWN = this.getArrayWWNFromScope();
        }

        // Set the realm based on the remaining scope.
        if (arrayWWN != null) {
            bundles = new ArrayList(1);
            ObjectBundle ob =
                ObjectBundleManager.getInstance().getObjectBundle(arrayWWN);
            bundles.add(ob);
        } else {
            // Return all bundles.
            bundles = ObjectBundleManager.getInstance().getObjectBundles();
        }

        return bundles;
    }

    /**
     * getTrayRefFromFilter
     *
     * @return trayRef the tray reference encoded in the filter.
     */
    private String getTrayRefFromFilter() {
        String trayRef = null;
        String trayKey = null;
        if (this.filter != null)
            trayKey = this.filter.getFilterValue("filter-tray");
        if (trayKey != null) {
            Map trayKeyMap = Convert.keyAsStringToMap(trayKey);
            trayRef = (String)trayKeyMap.get("trayRef");
        }
        return trayRef;
    }

    /**
     * getArrayWWNFromScope
     *
     * @return arrayWWN the array reference for the vdisk encoded in the
     * scope or filter.
     *
     * @throws ConfigMgmtException throws a configuration management
     * exception if there is a problem with the handling of the
     * exception.
     */
    private String getArrayWWNFromScope()
        throws ConfigMgmtException {
        String arrayWWN = null;
        String trayKey = null;
        if (this.filter != null)
            trayKey = this.filter.getFilterValue("filter-tray");
        if (trayKey != null) {
            Map trayKeyMap = Convert.keyAsStringToMap(trayKey);
            arrayWWN = (String)trayKeyMap.get("array");
        }
        if (arrayWWN == null)
            arrayWWN = Convert.scopeToArrayKey(this.scope);
        return arrayWWN;
    }

    /**
     * Retrieves the list of items to be displayed by the iterator.
     *
     * @return list         A list containing item objects.
     */
    public List getItemList()
        throws ConfigMgmtException {
        final String METHOD_NAME = "getItemList";
        Trace.methodBegin(this, METHOD_NAME);

        // Determine which object bundles need to be processed.
        Collection bundles = this.getBundles();

        // Assemble objects for each bundle based on the filter.
        ArrayList vdiskList = new ArrayList();
        for (Iterator iter = bundles.iterator(); iter.hasNext(); ) {
            ObjectBundle bundle = (ObjectBundle)iter.next();
            vdiskList.addAll(this.getVDisksFromBundle(bundle, this.filter));
        }

        Trace.verbose(this, METHOD_NAME,
                      "Number of items in the list = " + vdiskList.size());
        return(vdiskList);
    }

    //
    // This method scoops up all of the vdisk's from the bundle, collects
    // all the required properties associated with the OData objects underneath
    // the vdisk, and puts each vdisk into a list which is returned.
    //
    private List getVDisksFromBundle(ObjectBundle bundle, SearchFilter filter)
        throws ConfigMgmtException {
        final String METHOD_NAME = "getVDisksFromBundle";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList vdiskList = new ArrayList();
        VolumeGroup[] ozVolumeGroups = bundle.getVolumeGroup();

        //
        // Get the tray filter so that each vdisk on a tray of the
        // vdisk filter can be tested to see if it should be included in
        // the list.
        //
        String trayRef = this.getTrayRefFromFilter();

        // If there is no vdisk information, return an empty list.
        if (ozVolumeGroups == null || ozVolumeGroups.length == 0)
            return vdiskList;

        // Various temporary variables that are used in processing
        // OData object for the vdisk details.
        VolumeGroup ozVolumeGroup = null;
        String ozVolumeGroupRef = null;
        Integer numberOfDisks = null;
        Integer numberOfVolumes = null;
        Integer typeOfDisks = null;
        Integer vDiskDiskStatus = null;
        BigInteger configuredCapacity = null;
        BigInteger totalCapacity = null;
        BigInteger maxVolumeSize = null;
        // The minimum free extent, in the same units as the volume capacities, that a vdisk needs
        // for a replication-set metadata volume.
        BigInteger volSizeForActivateRepset = new BigInteger("276480000");
        String arrayWwn;

        // Retrieve all of the generic objects associated with vdisk's that are
        // used to populate the vdisk details to include in the list.
        zaltevo.versioned.symbol.Volume[] ozVolumes = bundle.getVolume();
        Drive[] ozDrives = bundle.getDrive();
        FreeExtent[] ozFreeExtents = bundle.getFreeExtent();

        //
        // Allocate the memory for the maps that are used to construct
        // the vdisk information for the list.
        //
        HashMap totalCapacityMap = new HashMap();
        HashMap configuredCapacityMap = new HashMap();
        HashMap maxVolumeSizeMap = new HashMap();
        HashMap numberOfVolumesMap = new HashMap();
        HashMap numberOfDisksMap = new HashMap();
        HashMap typeOfDisksMap = new HashMap();
        HashMap disksStatusMap = new HashMap();
        HashMap vdiskActionMap = new HashMap();
        HashMap vdiskTrayMap = new HashMap();

        // Populate the maps with the drive data.
        populateDiskRelatedProperties(numberOfDisksMap,
                                      typeOfDisksMap,
                                      disksStatusMap,
                                      vdiskTrayMap,
                                      ozDrives);

        // Populate the maps with the volume data.
        populateVolumeRelatedProperties(totalCapacityMap,
                                        configuredCapacityMap,
                                        maxVolumeSizeMap,
                                        numberOfVolumesMap,
                                        vdiskActionMap,
                                        ozVolumes,
                                        ozFreeExtents,
                                        bundle.getSa().getFeatureParameters().getMaxVolumesPerGroup());

        /*
         * Get VDisk key as string to filter out the objects.
         */
        String vdiskRefFromKeyAsStringFilter =
                getVDiskRefFromKeyAsStringFilter();

        //
        // Create a map that can be populated with information necessary
        // for the determination of the consolidated vdisk status.
        //

        Map vDiskWorstVolumeSYMSDKStatus =
                createVDiskWorstVolumeSYMSDKStatusMap(ozVolumes);

        VDisk newVDisk;


        //
        // Construct the VDisk list excluding all vdisks that do not match
        // the tray filter.
        //
        int ozVolumeGroupsLength = ozVolumeGroups.length;
        for (int i = 0; i < ozVolumeGroupsLength; i++) {
            ozVolumeGroup = ozVolumeGroups[i];

            ozVolumeGroupRef =
                Convert.bytesToStringRaw(ozVolumeGroup.getVolumeGroupRef().getRefToken());

            /*
             * Include the vdisk when there is no filter, or when it matches
             * the key as string, the name, or the replication set metadata
             * volume search.
             */
            if (filter == null || filter.isEmpty() ||
                (!filter.isEmpty() && (vdiskRefFromKeyAsStringFilter != null) &&
                 vdiskRefFromKeyAsStringFilter.equals(ozVolumeGroupRef)) ||
                (!filter.isEmpty() && filter.getSearchField().equals(
                    "name") &&
                 filter.passesFilter(ozVolumeGroup.getSequenceNum() + "")) ||
                (!filter.isEmpty() && filter.getSearchField().equals(
                 SearchType.VDISK_FOR_REPLICATION_SET_METADATA_VOLUME))) {

                newVDisk = new VDisk();
                newVDisk.setName(ozVolumeGroup.getSequenceNum() + "");
                newVDisk.setWWN(Convert.bytesToString(ozVolumeGroup.getWorldWideName()));
                newVDisk.setRaidLevel(ozVolumeGroup.getRaidLevel().getValue());
                newVDisk.setVDiskReference(ozVolumeGroupRef);
                newVDisk.setStatus(calculateVDiskStatus(ozVolumeGroup,
                    vDiskWorstVolumeSYMSDKStatus));

                // only act on the tray filter if it exists
                if (trayRef != null) {
                    List vdiskRefs = (List)vdiskTrayMap.get(trayRef);
                    if(vdiskRefs == null || vdiskRefs.indexOf(ozVolumeGroupRef) < 0) {
                        continue;
                    }
                }

                configuredCapacity =
                    (BigInteger)configuredCapacityMap.get(ozVolumeGroupRef);
                // A vdisk with no volumes and no free extents has no map entries, so its
                // capacities and max volume size default to ZERO.
                newVDisk.setConfiguredCapacity((configuredCapacity !=
                                                null) ? configuredCapacity :
                                               BigInteger.ZERO);

                totalCapacity =
                    (BigInteger)totalCapacityMap.get(ozVolumeGroupRef);
                newVDisk.setTotalCapacity((totalCapacity !=
                                           null) ? totalCapacity :
                                          BigInteger.ZERO);

                maxVolumeSize =
                    (BigInteger)maxVolumeSizeMap.get(ozVolumeGroupRef);
                newVDisk.setMaxVolumeSize((maxVolumeSize !=
                                           null) ? maxVolumeSize :
                                          BigInteger.ZERO);

                numberOfDisks = (Integer)numberOfDisksMap.get(ozVolumeGroupRef);
                if (numberOfDisks != null) {
                    newVDisk.setNumberOfDisks(numberOfDisks);
                }

                typeOfDisks = (Integer)typeOfDisksMap.get(ozVolumeGroupRef);
                if (typeOfDisks != null) {
                    newVDisk.setTypeOfDisks(typeOfDisks);
                }

                vDiskDiskStatus = (Integer)disksStatusMap.get(ozVolumeGroupRef);
                // disksStatusMap keeps only the status of the last non-optimal drive seen. If it
                // has no entry, every drive in the group reported 1.
                if (vDiskDiskStatus != null) {
                    newVDisk.setVDiskDiskStatus(vDiskDiskStatus);
                } else {
                    //No disk status set.  Must be OPTIMAL
                    newVDisk.setVDiskDiskStatus(1);
                }

                /*
                 * Skip vdisks that cannot hold a replication set metadata volume.
                 */
                if ((filter != null) && !filter.isEmpty() &&
                    filter.getSearchField().equals(
                        SearchType.VDISK_FOR_REPLICATION_SET_METADATA_VOLUME) &&
                    ((ozVolumeGroup.getRaidLevel().getValue() == 0) ||
                    (newVDisk.getMaxVolumeSize().compareTo(volSizeForActivateRepset) <
                     0) ||
                    (newVDisk.getVDiskDiskStatus() !=
                     1))) {
                    Trace.verbose(this, METHOD_NAME,
                                  "Not enough space:" + maxVolumeSize +
                                  " on VDisk:" + newVDisk.getName() +
                                  " or not all disks in a vdisk with optimal status.");
                } else{

                // Number of volumes on the vdisk.
                numberOfVolumes =
                    (Integer)numberOfVolumesMap.get(ozVolumeGroupRef);
                newVDisk.setNumberOfVolumes((numberOfVolumes !=
                                             null) ? numberOfVolumes.intValue() :
                                            0);

                newVDisk.setObjectItemType("vDisk");

                // Add the action code to the vdisk object.
                newVDisk.setAction((Integer)vdiskActionMap.get(ozVolumeGroupRef));

                // register the key as string
                arrayWwn = Convert.bytesToString(
                        bundle.getSa().getSaData().getSaId().getWorldWideName());
                Map key = getVDiskKeyMap(arrayWwn, ozVolumeGroupRef,
                        newVDisk.getName());
                newVDisk.setKey(key);

                    vdiskList.add(newVDisk);
                }
            }
        }

        return vdiskList;
    }

    //
    // This method creates a Map of vdisk OZ refs and their vdisk status to easy for vdisk lookups.
    //
    private Map createVDiskWorstVolumeSYMSDKStatusMap(zaltevo.versioned.symbol.Volume[] vols){
        Map vDiskToVolMap = new HashMap();

        VolumeStatus tmpStatus;
        // Unused; the first volume's status is stored directly.
        int status = 1;

        for(int i=0; i<vols.length; i++){
            zaltevo.versioned.symbol.Volume vol = vols[i];

            String vDiskRef = Convert.bytesToString(vol.getVolumeGroupRef().getRefToken());
            tmpStatus = vols[i].getStatus();
            if(vDiskToVolMap.get(vDiskRef) == null){
                vDiskToVolMap.put(vDiskRef, new Integer(tmpStatus.getValue()) );
            }else{
                int oldStatus = ((Integer)vDiskToVolMap.get(vDiskRef)).intValue();
                int newStatus = getWorseSYMSDKStatus(oldStatus,tmpStatus.getValue());
                vDiskToVolMap.put(vDiskRef, new Integer(newStatus));
            }
        }
        return vDiskToVolMap;

    }

    /*
     * Converts a symbol status to the smcli equivalent status.
     */
    private int convertSYMStatus(int SYMSDKstatus){
        int status = 15;
        switch(SYMSDKstatus){
            case 1:
                status = 7;
                break;

            case 2:
                status = 5;
                break;

            case 3:
                status = 2;
                break;

            case 4:
                status = 3;
                break;

            default:
                break;
        }
        return status;
    }

    /*
     * Compares two symbol status int values and returns the worse one.
     */
    private int getWorseSYMSDKStatus(int status1, int status2){
        int retVal = 1;
        if(status1 == status2){
            retVal = status1;
        }else if(status1 == 4
                || status2 == 4 ){
            retVal = 4; // Most worse value.
        }else if (status1 == 3
                || status2 == 3) {
            retVal = 3; // 2nd worse value.
        }else if (status1 == 2
                || status2 == 2) {
            retVal = 2; // 3rd worse value.
        }
        return retVal;
    }

    private int calculateVDiskStatus(VolumeGroup ozVolumeGroup,
                                     Map vDiskToVolMap) {
        // Status 4 is returned only when the group is online and none of its volumes appear in the
        // map. An offline group always gets 15, whatever its volumes report.
        int status = 4;
        Integer SYMSDKstatus;

        String vDiskRef =
            Convert.bytesToString(ozVolumeGroup.getVolumeGroupRef().getRefToken());

        // Look up the 6130 status of all of the volumes that belong to this vDisk.
        SYMSDKstatus = (Integer)vDiskToVolMap.get(vDiskRef);

        //
        //vDisk status = offline if it's marked offline.
        //Otherwise the status of the vDisk is calculated in by using the worst
        //volume status that is associated with it.
        //
        if (!ozVolumeGroup.getOffline()) {
            if (null != SYMSDKstatus)
                status = convertSYMStatus(SYMSDKstatus);
        } else {
            status = 15;
        }
        return status;
    }

    //
    // This nethod builds the mapping of drive counts, disk types, and
    // drive statuses by vdisk.
    //
    static void populateDiskRelatedProperties(HashMap numberOfDisksMap,
                                              HashMap typeOfDisksMap,
                                              HashMap disksStatusMap,
                                              HashMap vdiskTrayMap,
                                              Drive[] drives) {
        // With no drives, all four maps stay empty. Every vdisk then counts as having optimal
        // disks, and the tray filter excludes everything.
        if (drives == null || drives.length == 0)
            return;

        Drive ozDrive = null;
        String ozVolumeGroupRef = null;
        Integer numberOfDisks = null;
        Integer typeOfDisks = null;

        int drivesLength = drives.length;
        for (int i = 0; i < drivesLength; i++) {
            ozDrive = drives[i];

            // Each drive is counted under its current group ref. Drives in no group are still
            // counted, under whatever ref token they carry.
            ozVolumeGroupRef =
                    Convert.bytesToStringRaw(ozDrive.getCurrentVolumeGroupRef().getRefToken());

            numberOfDisks = (Integer)numberOfDisksMap.get(ozVolumeGroupRef);
            if (numberOfDisks != null) {
                numberOfDisks =
                        new Integer(numberOfDisks.intValue() + 1); // add in the seen drive
                numberOfDisksMap.put(ozVolumeGroupRef, numberOfDisks);
            } else {
                numberOfDisksMap.put(ozVolumeGroupRef, new Integer(1));
            }

            typeOfDisks = (Integer)typeOfDisksMap.get(ozVolumeGroupRef);
            // Only the first drive seen sets the disk type for a group; drives of a different type
            // seen later are ignored.
            if (typeOfDisks == null) {
                // only do this once per vDisk
                typeOfDisksMap.put(ozVolumeGroupRef,
                                   new Integer(ozDrive.getPhyDriveType().getValue()));
            }

            // Any status other than 1 overwrites the earlier entry, so the last non-optimal drive
            // wins.
            if (ozDrive.getStatus().getValue() != 1) {
                // Track the disk status for any non-optimal status
                disksStatusMap.put(ozVolumeGroupRef,
                                   new Integer(ozDrive.getStatus().getValue()));
            }

            // Map the drive/disk tray to the vdisk object references.
            String ozTrayRef =
                Convert.bytesToString(ozDrive.getPhysicalLocation().getTrayRef().getRefToken());
            List vdisksOnTray = (List)vdiskTrayMap.get(ozTrayRef);
            if (vdisksOnTray == null) {
                vdisksOnTray = new ArrayList();
                vdiskTrayMap.put(ozTrayRef, vdisksOnTray);
            }
            // Keeps the list for each tray free of duplicates. Membership is a linear scan, which
            // is fine for small per-tray lists.
            if(vdisksOnTray.indexOf(ozVolumeGroupRef) < 0) {
                vdisksOnTray.add(ozVolumeGroupRef);
            }
        }
    }

    //
    // This nethod builds the mapping of total capactity, configured
    // capacity, maximum volume size, number of volumes, and volume action
    // by vdisk.
    //
    private void populateVolumeRelatedProperties(HashMap totalCapacityMap,
                                                 HashMap configuredCapacityMap,
                                                 HashMap maxVolumeSizeMap,
                                                 HashMap numberOfVolumesMap,
                                                 HashMap vdiskActionMap,
                                                 zaltevo.versioned.symbol.Volume[] volumes,
                                                 FreeExtent[] freeExtents,
                                                 int maxVolumePerVdisk) {
        // Various temporary variables that are used in processing
        // OData object for the volume details.
        zaltevo.versioned.symbol.Volume ozVolume = null;
        String ozVolumeGroupRef = null;
        BigInteger someCapacity = null;
        Integer numberOfVolumes = null;
        FreeExtent ozFreeExtent = null;
        BigInteger freeExtentCapacity = null;
        BigInteger maxVolumeSize = null;

        // Add up the capacities for each volume and count the volumes.
        if (volumes != null) {
            int volumesLength = volumes.length;
            for (int i = 0; i < volumesLength; i++) {
                ozVolume = volumes[i];

                // Volume used info: capacity, number of volumes, action.
                ozVolumeGroupRef =
                        Convert.bytesToStringRaw(ozVolume.getVolumeGroupRef().getRefToken());

                // Build a HashMap of the raw capacities for configured and total capacities.
                someCapacity =
                        (BigInteger)configuredCapacityMap.get(ozVolumeGroupRef);
                if (someCapacity != null) {
                    someCapacity =
                            someCapacity.add(new BigInteger(ozVolume.getCapacity() + ""));
                    configuredCapacityMap.put(ozVolumeGroupRef, someCapacity);
                    // The configured and total maps start out sharing the same BigInteger. This is
                    // harmless because add returns a new value, and the free extents are added to
                    // the total only, later on.
                    totalCapacityMap.put(ozVolumeGroupRef, someCapacity);
                } else {
                    configuredCapacityMap.put(ozVolumeGroupRef,
                                              new BigInteger(ozVolume.getCapacity() +
                                              ""));
                    totalCapacityMap.put(ozVolumeGroupRef,
                                              new BigInteger(ozVolume.getCapacity() +
                                              ""));
                }

                // Volume count
                numberOfVolumes =
                        (Integer)numberOfVolumesMap.get(ozVolumeGroupRef);
                if (numberOfVolumes != null) {
                    numberOfVolumes =
                            new Integer(numberOfVolumes.intValue() + 1); // add in the seen volume
                    numberOfVolumesMap.put(ozVolumeGroupRef, numberOfVolumes);
                } else {
                    numberOfVolumesMap.put(ozVolumeGroupRef, new Integer(1));
                }

                // Set the action code
                VolumeAction action = ozVolume.getAction();
                // The first volume's action is stored. After that, any action other than 1
                // overwrites it, so a group reports the last non-1 action among its volumes, or 1
                // if all of them are 1.
                if ((!vdiskActionMap.containsKey(ozVolumeGroupRef)) ||
                    (action.getValue() != 1)) {
                    vdiskActionMap.put(ozVolumeGroupRef,
                                       new Integer(action.getValue()));
                }

            } // end for
        }

        // Add up the free extents and capacities for each volume group.
        if (freeExtents != null) {
            int freeExtentsLength = freeExtents.length;
            for (int i = 0; i < freeExtentsLength; i++) {
                ozFreeExtent = freeExtents[i];

                ozVolumeGroupRef =
                        Convert.bytesToStringRaw(ozFreeExtent.getVolumeGroupRef().getRefToken());
                // getRawCapacity is converted through its decimal text into a BigInteger, so the
                // sums cannot overflow.
                freeExtentCapacity =
                        new BigInteger(ozFreeExtent.getRawCapacity() + "");

                someCapacity =
                        (BigInteger)totalCapacityMap.get(ozVolumeGroupRef);
                if (someCapacity != null) {
                    someCapacity = someCapacity.add(freeExtentCapacity);
                    totalCapacityMap.put(ozVolumeGroupRef, someCapacity);

                } else {
                    totalCapacityMap.put(ozVolumeGroupRef, freeExtentCapacity);
                }

                // Get the maximum free extent capacity that appears in a free extent.
                maxVolumeSize =
                        (BigInteger)maxVolumeSizeMap.get(ozVolumeGroupRef);
                numberOfVolumes =
                        (Integer)numberOfVolumesMap.get(ozVolumeGroupRef);
                // The max volume size counts only when the group already has at least one volume
                // and fewer than maxVolumePerVdisk of them. A group with no volumes, or a full
                // one, never gets an entry, so its max size defaults to ZERO. For example, with a
                // limit of 256, a group of 3 volumes and free extents of 10 and 40 gets 40.
                if ((numberOfVolumes != null) &&
                    (numberOfVolumes.intValue() < maxVolumePerVdisk)) {
                    if (maxVolumeSize != null) {
                        if (maxVolumeSize.compareTo(freeExtentCapacity) < 0) {
                            maxVolumeSizeMap.put(ozVolumeGroupRef,
                                                 freeExtentCapacity);
                        }
                    } else {
                        maxVolumeSizeMap.put(ozVolumeGroupRef, freeExtentCapacity);
                    }
                }
            } // for
        }

    } // populateVolumeRelatedProperties

    /**
     * Initializes the manager with the context, scope and filter.
     *
     */
    public void init(ConfigContext context,
                     Scope scope,
                     SearchFilter filter)
        throws ConfigMgmtException {
        this.context = context;
        this.scope = scope;
        this.filter = filter;
    }

    /**
     *
     * Modify the vdisk described by key using the provided Properties props.
     *
     * @param key   String vdiskref.
     * @param props Properties describing operation
     *
     * @throws ConfigMgmtException
     */
    public void modify(Object key, Properties props)
            throws ConfigMgmtException {
        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        if (key != null && props != null) {
            // Get the array the vdisk belongs to.
            String arrayWwn = getArrayWwnFromScope();

            // Break down the vdisk key contents based on its type.
            String vdiskRefString = null;
            String vdiskName = null;

            if (key instanceof Map) {
                vdiskRefString = (String)((Map)key).get(KeyMap.VDISK_REF);
                vdiskName = (String)((Map)key).get(KeyMap.VDISK_NAME);
            } else if (key instanceof String) {
                Map map = Convert.keyAsStringToMap((String)key);
                vdiskRefString = (String)map.get(KeyMap.VDISK_REF);
                vdiskName = (String)map.get(KeyMap.VDISK_NAME);
            }

            // Lookup the vdisk information for the ref.
            if (vdiskRefString != null) {
                // Construct the VDisk reference based on the value from the key.
                VolumeGroupRef vdiskRef = new VolumeGroupRef();
                vdiskRef.setRefToken(Convert.stringToBytes(vdiskRefString));

                // Process the modify based on the property contents.
                ObjectBundle bundle = null;
                // modify pauses the bundle monitor for this array, and the finally block always
                // forces a reload. That reload runs whether the properties succeed, throw, or are
                // only partly processed. There is no explicit restart of the monitor in this
                // method.
                try {
                    // Reload the current vdisk and array information.
                    bundle =
                            ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);

                    // Stop the array's bundle update monitoring thread
                    ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);

                    String propName;
                    // Properties are handled in Enumeration order, which is not the insertion
                    // order. The first property that fails throws and skips the rest. Requests
                    // that already ran are not rolled back.
                    for (Enumeration enumeration = props.propertyNames();
                         enumeration.hasMoreElements(); ) {
                        propName = (String)enumeration.nextElement();
                        Trace.verbose(this, METHOD_NAME,
                                      "Processing request: " + propName);
                        if (propName.equals(ModifyProps.DEFRAGMENT)) {
                            // Defragment requested, start it if the boolean indicator is set.
                            if (START_TO_DEFRAGMENT.equals(props.getProperty(propName))) {
                                startVolumeGroupDefrag(vdiskRef, arrayWwn, vdiskName);
                            }
                        } else if (propName.equals(ModifyProps.LIST_OF_DISK_KEYS)) {
                            // Expand the virtual disk based on the
                            // list of disk keys (as strings).
                            String listOfDiskKeyString =
                                props.getProperty(propName);
                            // A null value is skipped without an error; only a non-null value with
                            // no tokens throws.
                            if (listOfDiskKeyString != null) {

                                // verify vdisk volumes do not have fixed number of disks
                                // profile before allowing expansion
                                checkVDiskVolumesProfiles(vdiskRefString,
                                        arrayWwn);

                                StringTokenizer st =
                                    new StringTokenizer(listOfDiskKeyString, LIST_OF_DISK_KEYS_DELIMITER);
                                // StringTokenizer drops empty tokens, so a value made only of
                                // commas, such as ",,", has zero tokens and is rejected. Each
                                // token must itself be a key string that contains diskRef.
                                if (st.countTokens() > 0) {
                                    // Extract the individual disk refs from the
                                    // list of disk key strings and transfer the
                                    // refs to a DiskRef array.
                                    String driveRefString = null;
                                    DriveRef driveRef = null;
                                    int tokenCount = st.countTokens();
                                    DriveRef[] driveRefs =
                                        new DriveRef[tokenCount];
                                    for (int i = 0; i < tokenCount; i++) {
                                        // Parse the drive ref from the Map.
                                        driveRefString =
                                                (String)(Convert.keyAsStringToMap(st.nextToken())).get("diskRef");
                                        driveRef = new DriveRef();
                                        driveRef.setRefToken(Convert.stringToBytes(driveRefString));
                                        driveRefs[i] = driveRef;
                                    }

                                    // Expand the vdisk.
                                    startVolumeGroupExpansion(vdiskRef,
                                                              driveRefs,
                                                              arrayWwn,
                                                              vdiskName);
                                } else {
                                    LogAPI.staticLog("VDISK_MODIFY_ERROR",
                                                     new String[]{
                                                     },
                                                     new String[]{
                                                     });

                                    throw new ConfigMgmtException("incorrect.method.parameter",
                                                                  "Invalid list of disk key strings passed." +
                                                                  listOfDiskKeyString);
                                }
                            }
                        } else if (propName.equals(ModifyProps.RAID_LEVEL)) {
                            String newRAIDLevel = props.getProperty(propName);
                            int newRAIDLevelInt = -1;

                            // Parse the number as an int.
                            try {
                                newRAIDLevelInt =
                                        Integer.parseInt(newRAIDLevel);
                            } catch (NumberFormatException nfe) {
                                String msg =
                                    "Invalid raid level: " + newRAIDLevel;
                                Trace.error(this, METHOD_NAME, msg);
                                LogAPI.staticLog("VDISK_MODIFY_ERROR",
                                                 new String[]{
                                                 },
                                                 new String[]{
                                                 });
                                throw new ConfigMgmtException("INVALID_PROFILE_RAID_LEVEL",
                                                              msg);
                            }

                            // Validate the raid level value.
                            ProfileDataManager.validateRaidLevel(newRAIDLevelInt);

                            // Get the raid level of the vdisk to determine if a new profile is needed.
                            VolumeGroup volumeGroup =
                                this.getVolumeGroupByReference(ObjectBundleManager.getInstance().getObjectBundle(arrayWwn).getVolumeGroup(),
                                                               vdiskRefString);

                            // Do we have a RAID level change?  It can be ignored if we did not.
                            if (newRAIDLevelInt !=
                                volumeGroup.getRaidLevel().getValue()) {
                                // Start VDisk RAID migration
                                startVolumeRAIDMigration(vdiskRef,
                                                         newRAIDLevelInt,
                                                         arrayWwn,
                                                         vdiskName);
                            }

                        }else if(propName.equals(ModifyProps.REVIVE)){
                            // Check the VDisk status
                            VDisk vd = findVDisk(key);

                            // Status 2 is what convertSYMStatus produces from a worst volume
                            // status of 3.
                            if(vd.getStatus() != 2) {
                                Trace.error(this, METHOD_NAME,
                                            "Virtual Disk is not failed, nothing to revive");
                                throw new ConfigMgmtException("error.cannot.revive.online.vdisk",
                                                              new String[] {vd.getName()},
                                                              "Virtual Disk is not failed. Nothing to revive",
                                                              null);
                            }

                            execRecoveryOperation(38, vdiskRef, vdiskName, arrayWwn);
                        }else if(propName.equals(ModifyProps.OFFLINE)){
                            // Check that the VDisk is online
                            VDisk vd = findVDisk(key);

                            if(vd.getStatus() == 15) {
                                Trace.error(this, METHOD_NAME,
                                            "Virtual Disk is already offline");
                                throw new ConfigMgmtException("error.vdisk.already.offline",
                                                              new String[] {vd.getName()},
                                                              "Virtual Disk is already offline.",
                                                              null);
                            }

                            execRecoveryOperation(17, vdiskRef, vdiskName, arrayWwn);
                        } else if (propName.equals(ModifyProps.ONLINE)) {
                            // Check that the VDisk is offline
                            VDisk vd = findVDisk(key);

                            if(vd.getStatus() != 15) {
                                Trace.error(this, METHOD_NAME,
                                            "Virtual Disk is already online");
                                throw new ConfigMgmtException("error.vdisk.already.online",
                                                              new String[] {vd.getName()},
                                                              "Virtual Disk is already online.",
                                                              null);
                            }

                            execRecoveryOperation(18, vdiskRef, vdiskName, arrayWwn);
                        } else if (propName.equals(ModifyProps.INITIALIZE)) {
                            // Initialize the vdisk/volumes
                            initializeVDisk(vdiskRefString, vdiskName,
                                            arrayWwn, bundle);
                        } else {
                            LogAPI.staticLog("VDISK_MODIFY_ERROR",
                                             new String[]{},
                                             new String[]{});
                            throw new ConfigMgmtException("incorrect.method.parameter",
                                                          "Unknown modify request: " +
                                                          propName);
                        }
                    }
                } catch (ConfigMgmtException cme) {
                    LogAPI.staticLog("VDISK_MODIFY_ERROR",
                                     new String[]{},
                                     new String[]{});

                    throw cme;
                } finally {
                    // Must force update so vdisk information will be up to date.
                    ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);
                }
            } else {
                throw new ConfigMgmtException("incorrect.method.parameter",
                                              "Must supply non-null key values for object to modify.");
            }
        } else {
            // A null key or null props is rejected before the array WWN is resolved, so nothing on
            // the array is touched.
            LogAPI.staticLog("VDISK_MODIFY_ERROR",
                             new String[]{},
                             new String[]{});

            throw new ConfigMgmtException("incorrect.method.parameter",
                                          "Must supply non-null key and Properties object for modify.");
        }

        // Reached only when every property was processed without an exception.
        LogAPI.staticLog("VDISK_MODIFY_SUCCESS", new String[]{},
                         new String[]{});
    }

    /*
     * Find a Single VDisk by key as string
     */
    private VDisk findVDisk(Object key)
        throws ConfigMgmtException {
        final String methodName = "findVDisk";

        String strKey = null;

        if(key instanceof Map)
            strKey = Convert.keyToString((Map)key);
        else
            strKey = (String)key;

        SearchFilter _filter =
            new SearchFilter("keyAsString", strKey);

        // A copy of the scope is used so the nested manager cannot share a scope object with this
        // one.
        Scope _scope = new Scope(this.scope);

        ManageVDisks mv = new ManageVDisks();
        mv.init(this.context, _scope, _filter);

        List vdiskList = mv.getItemList();

        if(!vdiskList.isEmpty())
            return (VDisk)vdiskList.get(0);

        Trace.error(this, methodName, "Cannot find the vdisk with the key:" + strKey);
        throw new ConfigMgmtException(ErrorCode.ITEM_NOT_FOUND.getKey(), strKey);
    }

    /*
     * initialize a vdisk
     */
    private void initializeVDisk(String vdiskRefString, String vdiskName,
                                 String arraywwn, ObjectBundle bundle)
        throws ConfigMgmtException
    {
        final String methodName = "initializeVDisk";

        try{
            CommandProcessor command = new CommandProcessor(arraywwn);
            ReturnCode rc = new ReturnCode();

            // It seems that in the ObjectBundle the vdisk associated with the
            // volumes is by reference only. So we need to look up the VolumeGroupRef
            // to match the vdisk.
            zaltevo.versioned.symbol.Volume[] ozVols = bundle.getVolume();
            // A null volume array is treated as empty, so the method returns without sending any
            // command.
            int sz = ozVols == null ? 0 : ozVols.length;
            for(int i=0; i<sz; i++){
                byte[] refToken = ozVols[i].getVolumeGroupRef().getRefToken();
                // We found the vdisk with specified ref. Then we go lookup all the volumes associated.
                // And initialize them all
                if(vdiskRefString.equals(Convert.bytesToStringRaw(refToken))) {
                    String volName = UnicodeTranslator.getString(ozVols[i].getLabel().getValue());
                    Trace.verbose(this, methodName, "initialize volume:" + volName);
                    command.execute(12,
                                    ozVols[i].getVolumeRef(), rc, true);
                    int codeValue = rc.getValue();
                    // As in execRecoveryOperation, return codes 1 and 14 both let the loop go on
                    // to the next volume. The first volume that returns any other code stops the
                    // loop, so volumes earlier in the array stay initialized and later ones are
                    // not attempted.
                    if(codeValue != 1 &&
                       codeValue != 14) {
                        Trace.error(this, methodName, "Volume initialization failed for volume:" +
                                volName + " with error code:" + codeValue);

                        throw new ConfigMgmtException("error.volume.format.failed",
                                new String[] {volName},
                                ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + codeValue),
                                null);
                    }

                    Trace.verbose(this, methodName, "volume initalize operation started");
                    // Resets the shared ReturnCode before the next volume. This keeps a stale
                    // value from one volume from being read as the result for the next.
                    rc.setValue(-1);
                }
            }

        }catch (RPCError e) {
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                                                       new String[] {vdiskName},
                                                       "initialize vdisk failed with RPCError.", e);
        }catch(IOException e){
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                                          new String[] {vdiskName},
                                          "initialize vdisk failed with IOException.", e);
        }
    }

    /*
     *
     * Execute a recovery operation on the VDisk
     */
    private void execRecoveryOperation(int proc, VolumeGroupRef vdiskRef, String vdiskName, String arraywwn)
        throws ConfigMgmtException
    {
        final String methodName = "execRecoveryOperation";
        try {
          CommandProcessor command = new CommandProcessor(arraywwn);
          ReturnCode rc = new ReturnCode();

          // Unlike modifyVDisk, both 1 and 14 are accepted as success here. Any other return value
          // becomes a ConfigMgmtException keyed by ERROR_CODE_MIN plus the code.
          command.execute(proc, vdiskRef, rc, true);
          int codeValue = rc != null ? rc.getValue() : -1;
          if (codeValue != 1 &&
              codeValue != 14) {

              String message = "Procedure: " + proc + " failed with the error code: " +
                                        codeValue;

              Trace.error(this, methodName, message);

              String key = ErrorDescriptor.ERROR_REASON_PREFIX +
                                      (OZErrorCode.ERROR_CODE_MIN + codeValue);

              throw new ConfigMgmtException(key, new String[]{vdiskName}, message, null);

          }
        } catch (RPCError e) {
          // The RPC and IO messages say "revive" for every procedure passed in, including the
          // offline and online requests.
          Trace.error(this, methodName, e);
          throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                                          new String[] {vdiskName},
                                          "revive vdisk failed with RPCError.", e);
        }catch(IOException e){
          Trace.error(this, methodName, e);
          throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                                          new String[] {vdiskName},
                                          "revive vdisk failed with IOException.", e);
        }
    }

    /*
     * Throws a configMgmt exception if any of the profiles used by
     * volumes in the vdisk have defined fixed number of disks.
     */
    private void checkVDiskVolumesProfiles(String vdiskRefString, String arrayWwn)
        throws ConfigMgmtException
    {
        // get bundle, raw volumes, poolmap, raw profile map
        ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);
        zaltevo.versioned.symbol.Volume [] ozVolumes = bundle.getVolume();
        PoolDataManager pdm = new PoolDataManager(arrayWwn);
        Map poolMap = pdm.getRawPoolMap();
        ProfileDataManager profdm = new ProfileDataManager(arrayWwn);
        Map profileMap = profdm.getRawProfileMap();

        zaltevo.versioned.symbol.Volume ozVol = null;
        int vpid = -1;
        PoolData pd = null;
        Profile p = null;

        // go through volumes
        // some could belong to the vdisk in question
        int size = ozVolumes == null ? 0 : ozVolumes.length;
        for(int i=0; i<size; i++){
            ozVol = ozVolumes[i];
            if (vdiskRefString.equals(Convert.bytesToStringRaw(ozVol.getVolumeGroupRef().getRefToken())))
            {
                // volume belongs to vdisk
                // check the profile used by the volume
                vpid = ozVol.getMgmtClientAttribute();
                // A management client attribute of 0 means there is no pool, and the volume is
                // skipped. Otherwise the attribute is looked up in the pool map as its decimal
                // string, for example 5 becomes "5".
                if ((vpid != 0) && (poolMap != null))
                {
                    pd = (PoolData) poolMap.get(vpid + "");
                    if ((pd != null) && (profileMap != null))
                    {
                        p = (Profile) profileMap.get(pd.profileId);
                        // A profile with getNumberOfDisks() != 0 blocks the expansion. 0 is the
                        // only value that allows it.
                        if (p.getNumberOfDisks() != 0)
                            throw new ConfigMgmtException("vdisk.expand.error", "One of the vdisk volumes has profile with fixed number of disks.");
                    }
                }
            }
        }
    }

    void startVolumeGroupExpansion(VolumeGroupRef vdiskRef, DriveRef [] driveRefs, String arrayWwn, String vdiskName)
        throws ConfigMgmtException {
        final String METHOD_NAME = "startVolumeGroupExpansion";
        Trace.methodBegin(this, METHOD_NAME);

        VolumeGroupExpansionDescriptor vged = new VolumeGroupExpansionDescriptor();
        vged.setVolumeGroupRef(vdiskRef);
        vged.setDriveRef(driveRefs);

        this.modifyVDisk(vged, arrayWwn, vdiskName);
    }

    void startVolumeGroupDefrag(VolumeGroupRef vdiskRef, String arrayWwn, String vdiskName)
        throws ConfigMgmtException {
        final String METHOD_NAME = "startVolumeGroupDefrag";
        Trace.methodBegin(this, METHOD_NAME);

        this.modifyVDisk(vdiskRef, arrayWwn, vdiskName);
    }

    void startVolumeRAIDMigration(VolumeGroupRef vdiskRef, int raidLevel, String arrayWwn, String vdiskName)
        throws ConfigMgmtException {
        final String METHOD_NAME = "startVolumeRAIDMigration";
        Trace.methodBegin(this, METHOD_NAME);

        VolumeRAIDMigrationDescriptor vrmd = new VolumeRAIDMigrationDescriptor();
        vrmd.setNewRaidLevel(new RAIDLevel(raidLevel));
        vrmd.setVolumeGroupRef(vdiskRef);

        this.modifyVDisk(vrmd, arrayWwn, vdiskName);
    }


    /**
     * Sends one modify request to the array and maps its result to an exception. The procedure
     * number is chosen by the runtime type of the descriptor: expansion, a bare VolumeGroupRef for
     * defragmentation, or RAID migration. Only a return value of 1 counts as success; any other
     * value is thrown.
     */
    private void modifyVDisk(XDRType modifyDescriptor, String arrayWwn, String vdiskName)
        throws ConfigMgmtException {
        final String METHOD_NAME = "modifyVDisk";
        Trace.methodBegin(this, METHOD_NAME);

        String modifyAction = null;

        try {
            CommandProcessor command = new CommandProcessor(arrayWwn);
            ReturnCode code = new ReturnCode();

            if(modifyDescriptor instanceof VolumeGroupExpansionDescriptor){
                modifyAction = "VDisk expansion ";
                command.execute(21, modifyDescriptor, code, true);
            }else if (modifyDescriptor instanceof VolumeGroupRef){
                modifyAction = "VDisk defragmentation ";
                command.execute(20, modifyDescriptor, code, true);
            }else if(modifyDescriptor instanceof VolumeRAIDMigrationDescriptor){
                modifyAction = "VDisk RAID migration ";
                command.execute(22, modifyDescriptor, code, true);
            }else{
                throw new ConfigMgmtException("incorrect.method.parameter", new String[] {vdiskName}, "Object type passed not supported.", null);
            }

            // If code were null, codeValue would be -1, which fails the success test and produces
            // an error key of ERROR_CODE_MIN - 1.
            int codeValue = code != null ? code.getValue() : -1;
            if(codeValue != 1){

                String message =
                    modifyAction + " failed with the error code: " +
                                    codeValue;

                Trace.verbose(this, METHOD_NAME, message);

                // The error key is built from OZErrorCode.ERROR_CODE_MIN plus the returned code.
                // For example, a return of 11 gives the reason key for ERROR_CODE_MIN + 11, unless
                // the override below applies.
                String key = ErrorDescriptor.ERROR_REASON_PREFIX +
                                        (OZErrorCode.ERROR_CODE_MIN + codeValue);

                // Another vdisk is already being defragmented.
                if ((modifyDescriptor instanceof VolumeGroupRef) &&
                    (codeValue == 11)) {
                    key = ERROR_ANOTHER_VDISK_DEFRAG;
                }

                throw new ConfigMgmtException(key, new String[]{vdiskName}, message, null);

            }else{
                Trace.verbose(this, METHOD_NAME, modifyAction + " successfully started.");
            }
        } catch (RPCError e) {
            Trace.error(this, METHOD_NAME, e);

            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                                          new String[] {vdiskName},
                                          modifyAction + " failed with RPCError.", e);
        }catch(IOException e){
            Trace.error(this, METHOD_NAME, e);

            throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                                          new String[] {vdiskName},
                                          modifyAction + " failed with IOException.", e);
        }
    }

    /*
     * getArrayWwnFromScope
     *
     * @return arrayWwn the array reference for the vdisk
     *
     * @throws ConfigMgmtException throws a configuration management
     * exception if there is a problem with the handling of the
     * exception.
     */
    private String getArrayWwnFromScope()
        throws
        ConfigMgmtException {
        // Set the realm based on the scope.
        if (this.scope != null) {
            return(Convert.scopeToArrayKey(this.scope));
        } else {
            throw new ConfigMgmtException("error.scope.required",
                                          "Array scope not set before using of the vdisk manager.");
        }
    }

    /**
     * getVDiskRefFromKeyAsStringFilter  Parse the vdisk ref from KeyAsString filter.
     *
     * @return vdiskRef  String representing the vdisk reference.
     */
    private String getVDiskRefFromKeyAsStringFilter() {
        String vdiskRef = null;

        // Returns null unless the filter is non-empty and holds a keyAsString value that contains
        // vdiskRef.
        if (this.filter != null && !this.filter.isEmpty()) {
            if ( this.filter.getFilterValue("keyAsString") != null ) {
                String keyAsString =
                        this.filter.getFilterValue("keyAsString");
                if (keyAsString != null) {
                    Map map = Convert.keyAsStringToMap(keyAsString);
                    vdiskRef = (String)map.get(KeyMap.VDISK_REF);
                }
            }
        }

        return vdiskRef;
    }

    /**
     * getVolumeGroupByReference  Find the volume group for the reference.
     *
     * @param volumeGroupRefString  String  vdisk reference.
     *
     * @return volumeGroup  VolumeGroup  VolumeGroup for the reference.
     *
     * @throws ConfigMgmtException
     */
    private VolumeGroup getVolumeGroupByReference(VolumeGroup[] volumeGroups,
                                                  String volumeGroupRefString)
        throws
        ConfigMgmtException {

        // Find the volume group by reference token.
        VolumeGroup volumeGroup = null;
        // A null reference, or one with no match, throws vdisk.lookup.error instead of returning
        // null.
        if (volumeGroupRefString != null) {
            // Look for the vdisk by ref.
            int size = volumeGroups == null ? 0 : volumeGroups.length;
            for (int i = 0; i < size; i++) {
                if (volumeGroupRefString.equals(Convert.bytesToStringRaw(volumeGroups[i].getVolumeGroupRef().getRefToken())) ) {
                    volumeGroup = volumeGroups[i];  //Only one possible volume group.
                    break;
                }
            }
        }

        // Throw an exception if the volume group was not found.
        if (volumeGroup == null) {
            throw new ConfigMgmtException("vdisk.lookup.error",
                                          "Unable to lookup vdisk with reference = " +
                                          volumeGroupRefString);
        }

        return(volumeGroup);
    }

    /*
     *  Get a list of VDisks that could store a volume with the specified
     *  size on the given pool.
     *
     *  @param poolKey		The pool key as a Map or String.
     *  @param requestedSize	The size of the volume.
     *
     *  @return				List of VDisks that are big enough to satisfy request.
     */
    public List getVDisksByPoolAndSize(Object poolKey, BigInteger requestedSize)
        throws ConfigMgmtException {
        final String METHOD_NAME = "getVDisksByPool";
        Trace.methodBegin(this,  METHOD_NAME);

        // Requires a scope before the arguments are checked, so a missing scope is reported ahead
        // of a missing size.
        String arrayWwn = getArrayWwnFromScope();

        if (requestedSize == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                                    "Must supply a size for: " + METHOD_NAME);
        }

        Map poolKeyMap = null;
        PoolData pool = null;
        // A key that is neither a Map nor a String leaves poolKeyMap null and is rejected by the
        // else branch.
        if (poolKey instanceof Map) poolKeyMap = (Map)poolKey;
        else if (poolKey instanceof String) poolKeyMap = Convert.keyAsStringToMap((String)poolKey);
        if (poolKeyMap != null) {
            // Get Pool Data Manager
            PoolDataManager pooldm = new PoolDataManager(arrayWwn);

            // Get pool object
            String poolId = (String)poolKeyMap.get("id");
            pool = pooldm.getPoolData(poolId);
            if (pool == null) {
                throw new ConfigMgmtException("incorrect.method.parameter",
                                  "Could not look up the pool with the key passed.");
            }

            // Get Profile Data Manager to retrieve the profile associated with this this pool.
            ProfileDataManager profdm = new ProfileDataManager(arrayWwn);
            Profile profile = profdm.getProfile(pool.profileId);
            int profileRaidLevel = profile.getRaidLevel();
            int profileDiskType =
                    ProfileDataManager.convertProfileDriveTypeTo6130DriveType(
                                    profile.getDriveType());
            int profileNumberOfDisks = profile.getNumberOfDisks();

            // Get the list of Vdisks.
            List allVdisks = this.getItemList();
            VDisk vdisk = null;
            List vdisksByPool = new ArrayList();
            for (Iterator iter = allVdisks.iterator(); iter.hasNext(); ) {
                vdisk = (VDisk)iter.next();
                // Only vdisks with status 7 or 4 whose drives are all at status 1 are considered.
                // Any other status is skipped before the profile checks.
                if ((vdisk.getStatus() == 7) ||
                    (vdisk.getStatus() == 4))  {
                    if (vdisk.getVDiskDiskStatus() != 1) {
                        continue;
                    }
                } else {
                    continue;
                }

                // Check raid level compatibility.
                try {
                    ManageVolumes.validateRaidLevel(profileRaidLevel,
                                                    vdisk.getRaidLevel());
                    ManageVolumes.validateDiskType(profileDiskType,
                                                   vdisk.getTypeOfDisks());
                    ManageVolumes.validateNumberOfDisks(profileNumberOfDisks,
                                                        vdisk.getNumberOfDisks());

                    // If the new volume will fit on the vdisk, add the vdisk to the list.
                    if (requestedSize.compareTo(vdisk.getMaxVolumeSize()) <=
                        0) {
                        vdisksByPool.add(vdisk);
                    }
                } catch (ConfigMgmtException cme) {
                    continue;
                }
            } // for

            Trace.verbose(this, METHOD_NAME,
                      "Number of items in the list = " + vdisksByPool.size());
            return vdisksByPool;
        } else {
            throw new ConfigMgmtException("incorrect.method.parameter",
                                    "Must supply pool key for: " + METHOD_NAME);
        }
    }


    /*
     *  Get a list of VDisks that have as free extent larger than the sent size.
     *
     *  @param requestedSize	The size of the volume.
     *
     *  @return				List of VDisks that are big enough to satisfy request.
     */
    public List getBigEnoughVDisks(BigInteger requestedSize)
        throws ConfigMgmtException {
        final String METHOD_NAME = "getBigEnoughVDisks";
        Trace.methodBegin(this,  METHOD_NAME);

        if (requestedSize == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                                    "Must supply a size for: " + METHOD_NAME);
        }

        VDisk vdisk = null;
        List allVDisks = this.getItemList();
        List bigEnoughVDisks = new ArrayList();
        for (Iterator iter = allVDisks.iterator(); iter.hasNext(); ) {
             vdisk = (VDisk)iter.next();

              // Unlike getVDisksByPoolAndSize, the overall vdisk status is not checked here, only
              // the drive status.
              if (vdisk.getVDiskDiskStatus() != 1) {
                continue;
             }

             // If the new volume will fit on the vdisk, add the vdisk to the list.
             if (requestedSize.compareTo(vdisk.getMaxVolumeSize()) <=
                 0) {
                 bigEnoughVDisks.add(vdisk);
             }
        } // for

        Trace.verbose(this, METHOD_NAME,
                  "Number of items in the list = " + bigEnoughVDisks.size());
        return bigEnoughVDisks;
    }
    /*
         * Interface method that does nothing in this implementation
         */
        public ArrayList getExternalItemsBySystem() throws ConfigMgmtException {
            return null;
        }

        /*
         * Interface method that does nothing in this implementation
         */
        public void init(ConfigContext cc, SearchFilter sf){
        }

    public VDiskInterface getItemByName(String name)
        throws ConfigMgmtException{
        /* Does nothing */
        return null;
    }

    public ArrayList getUnassignedVDisks()
        throws ConfigMgmtException{
        /* Does nothing */
        return null;
    }

    public ArrayList getItemsByArray(String t4Name)
        throws ConfigMgmtException, ItemNotFoundException{
        /* Does nothing */
        return null;
    }

    public ArrayList getItemsByTray(String t4Name, String trayId)
        throws ConfigMgmtException, ItemNotFoundException{
        /* Does nothing */
        return null;
    }

    public ArrayList getItemsBySystem()
        throws ConfigMgmtException{
        /* Does nothing */
        return null;
    }

    public ArrayList getItemsByStorageDomain(String domainName)
        throws ConfigMgmtException, ItemNotFoundException{
        /* Does nothing */
        return null;
    }

    public ArrayList getItemsByStoragePool(String poolName,
                                           String domainName)
        throws ConfigMgmtException, ItemNotFoundException{
        /* Does nothing */
        return null;
    }


    public ArrayList getItemsByVolume(String name)
        throws ConfigMgmtException, ItemNotFoundException {
        return null;
    }

    /*
         * Interface method that does nothing in this implementation
         */
        public MethodCallStatus delete(Collection key)
            throws ConfigMgmtException, ItemNotFoundException{
            return null;
        }

        /*
         * Interface method that does nothing in this implementation
         */
        public VDiskInterface getByKey(Collection key)
                throws ConfigMgmtException {
            return null;
        }

    /**
     * Forms the vdisk key map given constituents.
     *
     * @param arrayWwn String.
     * @param vdiskRef String.
     * @param vdiskName String.
     *
     * @return Map.
     */
    public static Map getVDiskKeyMap(String arrayWwn,
                                     String vdiskRef,
                                     String vdiskName) {
        // The key uses the literal "arrayRef", not KeyMap.ARRAY ("array"), and always tags the
        // array type as "6130".
        Map key = new HashMap(3); // Holds the array and vdisk references.
        key.put("arrayRef", arrayWwn);
        key.put(KeyMap.VDISK_REF, vdiskRef);
        key.put(KeyMap.VDISK_NAME, vdiskName);
        key.put(KeyMap.ARRAY_TYPE, "6130");

        return key;
    }

}
