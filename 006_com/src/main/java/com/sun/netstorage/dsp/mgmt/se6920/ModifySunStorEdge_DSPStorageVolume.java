package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
**      This code enables the following as far as StorageVolumes are
**      concerned:
**              Modify Volume Name
**              Delete Volume Model
**              Delete Volume
**/
public class ModifySunStorEdge_DSPStorageVolume extends ModifyModule {

    // private attributes
    // DSP class names
    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageVolume";
    private static String STORAGE_VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String STORAGE_POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    private static String STORAGE_EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String STORAGE_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String SYSTEM_DEVICE_CLASS = "SunStorEdge_DSPSystemDevice";
    private static String STORAGE_SYNC_CLASS = "SunStorEdge_DSPStorageSynchronized";

    // DSP class attributes
    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";

    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";

    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";

    private static String SYSTEM_DEVICE_VOLUME = "PartComponent";
    private static String SYSTEM_DEVICE_SYSTEM = "GroupComponent";

    private static String STORAGE_SYNC_VOLUME = "SystemElement";
    private static String STORAGE_SYNC_SNAP = "SyncedElement";

    // DSP backend commands. for modify name
    private static final String STORAGE_VOLUME_MODIFY_PAGE = "response.xml";
    private static final String STORAGE_VOLUME_MODIFY_CURRENT = "samVolume_SetByWwn";
    private static final String STORAGE_VOLUME_MODIFY_NAME = "samVolume_InfoVolumeName";
    private static final String STORAGE_VOLUME_MODIFY_DESC =
            "samVolume_InfoVolumeDescription";

    protected String VOLUME_XML_PAGE = "volume.xml";


    /**
    **      Cleanup any state and shutdown module
    */
    public void shutdown() {

    }

    /**
    **      Executes the modify on the backend and updates the cache
    **              If the backend reports a failure, a CIMException is thrown
    **/
    public boolean handleRequest(ModifyRequest request)
            throws CIMException, ArrayException, StorEdgeIOException {
        DspResults results = null;

        String classname = request.getCIMClassName();

        // if this isn't for us, just ignore it...
        if (!classname.equals(STORAGE_VOLUME_CLASS)) {
            return false;
        }

        //      Setup framework needed
        Vector tokens = new Vector();

        // A set is sent to the backend first, and its result is checked before the cache is
        // reloaded, so a backend failure throws without touching the cache. Create, delete and
        // invoke fall through and return false.
        if (request instanceof SetRequest) {
            buildVolumeModifyParms((SetRequest) request, tokens);
            String page = new String(STORAGE_VOLUME_MODIFY_PAGE);
            // post the request to set the volume properties
            results = DevComm.getInstance().postWithDspResults(getSystem(), page, tokens);
            // parse out the results
            parseVolumeModifyResults(results);
            // Reload the cache to get the new volume properties
            SetRequest srequest = (SetRequest) request;
            // Only this one volume's page is reloaded, selected by its unquoted DeviceID (the
            // WWN), instead of the whole cache.
            page = new String(VOLUME_XML_PAGE + "?" +
                STORAGE_VOLUME_MODIFY_CURRENT + "=" +
                DspUtil.unquote(CIMUtils.getPropertyValue(srequest.getInstance(),
                    "DeviceID").toString()));
            RequestBroker.getInstance().reloadCachePage(getSystem(), page);
            return true;
        }
        else if (request instanceof CreateRequest) {
        }
        else if (request instanceof DeleteRequest) {
        }
        else if (request instanceof InvokeRequest) {
        }

        return false;
    }

    // a number of private methods follow
    /**
    **      buildVolumeModifyParms                  Build tokens
    **/
    private void
    buildVolumeModifyParms(SetRequest request, Vector nvPairs)
            throws CIMException {

        CIMInstance instance = request.getInstance();
        // Try to get the Description and name
        String volumeDescription = DspUtil.unquote(CIMUtils.getPropertyValue(instance,
                    "Description").toString());
        String volumeName = DspUtil.unquote(CIMUtils.getPropertyValue(instance,
                    "ElementName").toString());
        String volumeWwn = DspUtil.unquote(CIMUtils.getPropertyValue(instance,
                    "DeviceID").toString());
        // add them to the list of tokens to send
        nvPairs.add(new String(STORAGE_VOLUME_MODIFY_CURRENT + "=" + volumeWwn));
        nvPairs.add(new String(STORAGE_VOLUME_MODIFY_NAME + "=" + volumeName));
        nvPairs.add(new String(STORAGE_VOLUME_MODIFY_DESC + "=" + volumeDescription));
    }



    /**
    **      parseVolumeModifyResults                Parse Modify Results
    **/
    private void
    parseVolumeModifyResults(DspResults results) throws CIMException {

        String METHOD = "parseVolumeModifyResults";

        // The backend return code is mapped to a DSP status and carried in the CIMException so the
        // caller can see why the modify failed.
        if (!results.requestSucceeded()) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Storage Volume Modify Failed. Status:"
            + DspUtil.mapDSPReturnCode(results.getReturnCode()));
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED,
                     new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
                tmpE.setDescription("DSP Operation Failed");
                throw(tmpE);
        }

    }

    /**
    **      Constructor.
    */
    public ModifySunStorEdge_DSPStorageVolume (ArrayObject array) {

        super(array);
    }


    /**
     * Removes a volume and its associations from the cache, reloads what they point at, and
     * removes the volume last. The association lookups below read the volume's links, so those
     * links must still exist while they run.
     */
    public static void deleteVolumeModel(ArrayObject system, CIMObjectPath volPath)
        throws CIMException {

        CIMObjectPath poolPath = null;

        // This sets the namespace on the caller's path in place.
        volPath.setNameSpace("\\root\\se6x20\\");

        // First get the AllocatedFromPool association
        // There is only one.
        CIMObjectPath assocPath = new CIMObjectPath(
            ALLOCATED_POOL_CLASS);

        // Remember the pool so its size can be recalculated below.
        CIMObjectPath poolPaths[] =
            RequestBroker.getInstance().associatorNames(assocPath,
                 volPath,
                 STORAGE_POOL_CLASS,
                 ALLOC_POOL_VOLUME,
                 ALLOC_POOL_POOL);

        if (poolPaths != null) {
            // Only the first pool is kept; when none is found, poolPath stays null and is passed
            // to calculatePoolSize as null.
            poolPath = poolPaths[0];
        }

        // Second delete the SunStorEdge_DSPBasedOn association
        // Get it directly so that we can reload the disks in the cache

        CIMObjectPath basedOnAssocPath = new CIMObjectPath(
            BASED_ON_CLASS);

        // Ask for the extent instances instead of just the paths, so the
        // underlying disks can be reloaded below.
        CIMInstance extents[] =
            RequestBroker.getInstance().associators(basedOnAssocPath, volPath,
                STORAGE_EXTENT_CLASS,
                BASED_ON_VOLUME,
                BASED_ON_EXTENT,
                false,
                false,
                null);

        // The extent instances were fetched above before these links are deleted; once they are
        // gone, the disks that need reloading could no longer be found.
        CIMObjectPath basedOnPath[] =
            RequestBroker.getInstance().referenceNames(basedOnAssocPath,
                volPath,
                BASED_ON_VOLUME);

        if (basedOnPath != null) {
            for (int i = 0; i < basedOnPath.length; i++) {
                RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
            }
        }


        // Reload the individual underlying disks.
        CIMInstance extent = null;
        // If associators returns null when there are no extents, this loop is skipped.
        for (int i = 0; extents != null && i < extents.length; i++) {
            extent = extents[i];

            // Need to reload this disk manually

            String wwn = DspUtil.addColonsToWWN(DspUtil.unquote(
                extents[i].getProperty("DeviceID").getValue().toString())
                    );
            // Example: an extent with DeviceID "ABCD" is reloaded from
            // disk.xml?samDisk_setCurrent= followed by that WWN after colons are added.
            String diskPage = new String("disk.xml" +
                "?" + "samDisk_setCurrent" + "=" + wwn);
            RequestBroker.getInstance().reloadCachePage(system, diskPage);
        }

        // Recalulate the pool size now that the disks have been reloaded
        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(poolPath);

        // Delete the storage setting associated through
        // SunStorEdge_DSPElementSettingData.
        CIMObjectPath settingAssocPath = new CIMObjectPath(
            ELEMENT_SETTING_CLASS);
        CIMObjectPath settings[] =
            RequestBroker.getInstance().associatorNames(settingAssocPath,
                volPath,
                STORAGE_SETTING_CLASS,
                ELEMENT_SETTING_VOLUME,
                ELEMENT_SETTING_SETTING
                                               );

        if (settings != null) {
            // The setting instance is deleted before its link, because the association lookup
            // needs the link to find the setting.
            RequestBroker.getInstance().deleteInstance(settings[0]);
        }

        // Now delete the  SunStorEdge_DSPElementSettingData, since the storagesetting has
        // been deleted
        CIMObjectPath elementSettingPath[] =
            RequestBroker.getInstance().referenceNames(settingAssocPath,
                volPath,
                ELEMENT_SETTING_VOLUME
                                                      );

        if (elementSettingPath != null) {
            RequestBroker.getInstance().deleteInstance(elementSettingPath[0]);
        }

        // Then the SunStorEdge_DSPSystemDevice Association.
        CIMObjectPath systemDeviceAssocPath = new CIMObjectPath(
            SYSTEM_DEVICE_CLASS);
        CIMObjectPath systemDevicePath[] =
            RequestBroker.getInstance().referenceNames(systemDeviceAssocPath,
                volPath,
                SYSTEM_DEVICE_VOLUME
                                                      );

        if (systemDevicePath != null) {
            RequestBroker.getInstance().deleteInstance(systemDevicePath[0]);
        }

        // And finally the SunStorEdge_DSPStorageSynchronized Association.
        // Reload the base volume also.
        CIMObjectPath storageSyncAssocPath = new CIMObjectPath(
            STORAGE_SYNC_CLASS);
        CIMInstance vols[] =
            RequestBroker.getInstance().associators(storageSyncAssocPath,
            volPath,
            STORAGE_VOLUME_CLASS,
            STORAGE_SYNC_SNAP,
            STORAGE_SYNC_VOLUME,
            false,
            false,
            null);

        // The base volume is looked up and reloaded before its synchronization link is removed,
        // again because the lookup needs that link.
        if (vols != null) {
            // Reload the base volume
            CIMInstance volume = vols[0];
            String wwn = DspUtil.unquote(
                volume.getProperty("DeviceID").getValue().toString());
            String volPage = new String(
                "volume.xml" +
                "?" +
                STORAGE_VOLUME_MODIFY_CURRENT + "=" + wwn);

            RequestBroker.getInstance().reloadCachePage(system, volPage);
        }

        CIMObjectPath storageSyncPath[] =
            RequestBroker.getInstance().referenceNames(storageSyncAssocPath,
                volPath,
                STORAGE_SYNC_SNAP
                                                       );

        if (storageSyncPath != null) {
            RequestBroker.getInstance().deleteInstance(storageSyncPath[0]);
        }

        // Finally delete the instance of the deleted volume
        RequestBroker.getInstance().deleteInstance(volPath);


    }
}
