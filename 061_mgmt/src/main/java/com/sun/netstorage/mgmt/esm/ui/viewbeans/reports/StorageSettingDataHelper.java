/*
 * Turns storage settings (storage profiles) from the provisioning or array service into
 * DataModelMap tables for the reports pages. A list of settings gives one row per setting, keyed
 * by the setting id string. A single setting gives one row per property. Each populate overload
 * first checks getShowStubData, and when it is set returns a table of five fixed generic RAID
 * settings without calling any service. Fetched and stub arrays go through
 * StorageSettingFactory.cache before being tabulated, so getStorageSetting can later resolve the
 * ids. Service failures are rethrown as RemoteServiceException, ThreadDeath passes through
 * unchanged, and any other throwable becomes ApplicationErrorException.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.common.array.GenericStorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingId;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingType;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningException;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.DataModelMap;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.LogicTierDataHelper;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Data helper for storage settings (storage profiles).
 */
public final class StorageSettingDataHelper extends LogicTierDataHelper {

    // DataModelMap Key constants
    private static final String SETTING_NAME = "settingName";
    /**
     * Column keys of the settings-list table; the same rows also carry a literal settingDetailsID
     * column holding the setting id string.
     */
    private static final String SETTING_TYPE = "settingType";
    private static final String SETTING_VENDOR = "settingVendor";
    private static final String SETTING_MODEL = "settingModel";
    private static final String SETTING_DESCN = "settingDescription";
    /**
     * The property table built for a single setting uses only these two keys, one row per
     * property.
     */
    private static final String SETTING_PROPERTY = "settingProperty";
    private static final String SETTING_VALUE = "settingValue";

    // Raid types
    private static final String PROFILE_TYPE = "setting.StorEdge.type";
    private static final String PROFILE_DESCN = "setting.StorEdge.descn";
    private static final String RAID_TYPE = "setting.raid.type";

    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    /**
     * Initializes storage setting data helper.
     * @param locale The locale
     */
    public StorageSettingDataHelper(Locale locale) {
        super(locale);
    }

    /**
     * List ALL storage profiles for a host manager.
     *
     * @param theHostId host manager id
     * @return list of storage profiles
     * @exception RemoteServiceException if remote logic failure
     */
    public DataModelMap populate(Identity theHostId)
        throws RemoteServiceException {

        // In stub mode the host id is ignored and the generic RAID list is returned instead of the
        // host's own profiles.
        if (getShowStubData())
            return getStubDataRaidLevelsMap();

        ProvisioningService provisioningService =
            (ProvisioningService) ArrayServiceDataHelper.getProvisioningService();

        StorageSetting[] settings = null;

        try {
            settings = provisioningService.getStorageSettings(theHostId);
            // The settings are cached before the table is built, so every id string that becomes a
            // row key can be resolved later through getStorageSetting.
            StorageSettingFactory.cache(settings);
            return getDataModelMap(settings);
        } catch (RemoteException re) {
            throw new RemoteServiceException(re);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(ie);
        } catch (ProvisioningException ae) {
            throw new RemoteServiceException(ae);
        } catch (ArrayException ae) {
            throw new RemoteServiceException(ae);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException(t);
        }

    }

    /**
     * List SUPPORTED storage profiles given a volume id
     *
     * @param theIds array of volumes ids
     * @return list of supported storage profiles
     * @exception RemoteServiceException if remote logic failure
     */
    public DataModelMap populate(Identity[] theIds)
        throws RemoteServiceException {

        if (getShowStubData())
            return getStubDataRaidLevelsMap();

        ArrayService arrayService =
            (ArrayService) ArrayServiceDataHelper.getArrayService();

        StorageSetting[] settings = null;

        try {
            // Asks the array service for only the settings that apply to the given volumes, rather
            // than every profile of a host.
            settings = arrayService.getStorageSettingsForVolume(theIds);
            StorageSettingFactory.cache(settings);
            return getDataModelMap(settings);
        } catch (RemoteException re) {
            throw new RemoteServiceException(re);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(ie);
        } catch (ArrayException ae) {
            throw new RemoteServiceException(ae);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException(t);
        }

    }

    /**
     * List SUPPORTED/Existing storage profiles given a
     * VolumeGroupSpecification
     *
     * @param theGroupSpec volume group specification
     * @return DataModelMap
     * @exception RemoteServiceException if remote logic failure
     */
    public DataModelMap populate(GroupSpecificationIF theGroupSpec) {

        if (getShowStubData())
            return getStubDataRaidLevelsMap();

        ArrayService arrayService =
            (ArrayService) ArrayServiceDataHelper.getArrayService();

        StorageSetting[] settings = null;

        try {
            // Same lookup as the volume-id overload, but driven by a group specification, so
            // identity failures are not a separate case here.
            settings = arrayService.getStorageSettingsForVolume(theGroupSpec);
            StorageSettingFactory.cache(settings);
            return getDataModelMap(settings);
        } catch (RemoteException re) {
            throw new RemoteServiceException(re);
        } catch (ArrayException ae) {
            throw new RemoteServiceException(ae);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException(t);
        }

    }

    /**
     * Retrieve all properties for a storage setting.
     *
     * @param theSetting the storage setting
     * @return list of properties for the storage setting
     */
    public DataModelMap populate(StorageSetting  theSetting) {

        if (getShowStubData())
            return getStubDataRaidLevelsMap();

        ArrayService arrayService =
            (ArrayService) ArrayServiceDataHelper.getArrayService();

        StorageSetting[] settings = null;

        // Builds a property table for the given setting; unlike the list overloads, nothing is
        // added to the factory cache on this path.
        return getDataModelMap(theSetting);

    }


    /**
     * Builds one row per setting with its name, localized type, display vendor and model,
     * localized description and id string. Null or empty input returns an empty table. A single
     * values map from getNewRow is cleared and refilled for each setting before setRow, so two
     * settings whose ids print alike target the same row key.
     */
    private DataModelMap getDataModelMap(StorageSetting[] settings) {

        DataModelMap dataModelMap = new DataModelMap(getLocale());

        if (settings == null || settings.length == 0)
            return dataModelMap;

        Map values = dataModelMap.getNewRow();

        for (int row=0; row<settings.length; row++) {
            // Clearing first keeps each row limited to the current setting's entries.
            values.clear();

            StorageSetting setting = settings[row];
            String settingName = setting.getName();
            StorageSettingType settingType = setting.getType();
            String localizedSettingType = settingType.getLocalizedText(getLocale());
            String settingDescn = setting.getDescription(getLocale());

            StorageSettingId settingID = setting.getId();
            // The id string is used twice: as the row key and as the settingDetailsID column
            // value.
            String idString = settingID.toString();

            String settingVendor = settingID.getDisplayVendor(getLocale());
            String settingModel = settingID.getDisplayModel(getLocale());

            values.put(SETTING_NAME, settingName);
            values.put(SETTING_TYPE, localizedSettingType);
            values.put(SETTING_VENDOR, settingVendor);
            values.put(SETTING_MODEL, settingModel);
            values.put(SETTING_DESCN, settingDescn);
            values.put("settingDetailsID", idString);

            dataModelMap.setRow(idString, values);
        }

        return dataModelMap;

    }

    /**
     * Lists each localized property of one setting as a row keyed by the property name. The shared
     * values map is not cleared, but both of its keys are rewritten on every pass. Row order
     * follows the Properties key set, and Hashtable does not specify that order.
     */
    private DataModelMap getDataModelMap(StorageSetting theSetting) {

        DataModelMap dataModelMap = new DataModelMap(getLocale());
        Map values = dataModelMap.getNewRow();
        Properties props = theSetting.getProperties(getLocale());

        for ( Iterator i = props.keySet().iterator() ; i.hasNext() ; ) {
            String key = (String) i.next();
            String value = (String) props.get(key);
            values.put(SETTING_PROPERTY, key);
            values.put(SETTING_VALUE, value);
            dataModelMap.setRow(key, values);
        }

        return dataModelMap;

    }

    /**
     * Uses the same caching and tabulation as the real lookups, so stub rows carry ids that
     * getStorageSetting can resolve just like real ones.
     */
    private DataModelMap getStubDataRaidLevelsMap() {

        DataModelMap dataModelMap = new DataModelMap(getLocale());

        dataModelMap.getNewRow();

        StorageSetting[] settings =
            new StorageSetting[] { GenericStorageSetting.RAID0,  
                                          GenericStorageSetting.RAID1,  
                                          GenericStorageSetting.RAID1S, 
                                          GenericStorageSetting.RAID5,
                                          GenericStorageSetting.RAID5S };

        StorageSettingFactory.cache(settings);

        return getDataModelMap(settings);

    }

    /**
     * Get a storage setting object by its globally unique ID string.
     *
     * @param settingID the ID to look for
     * @return the storage setting
     */
    protected StorageSetting getStorageSetting(String settingID) {
        // Resolves only settings that were earlier handed to StorageSettingFactory.cache; the
        // three list populates and the stub path do that.
        return StorageSettingFactory.get(settingID);      
    }

}
