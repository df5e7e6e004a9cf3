package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.common.array.StorageCapacity;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.common.group.GroupScopeType;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationFactory;
import com.sun.netstorage.mgmt.esm.common.group.GroupSpecificationIF;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayInfo;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.HostInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.PortInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.VolumeConfig;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneConfig;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceFactory;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.UserValidationException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.DataModelMap;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.LogicTierDataHelper;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.rmi.Remote;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The array configuration data of the wizards and settings pages: the array and provisioning
 * services (found in the registry, as the callers cast them to their interfaces) and the
 * identities of the elements the pages name by their condensed strings; as a table's data, the
 * rows that its last fetch gave.
 */
public class ArrayServiceDataHelper extends LogicTierDataHelper
    implements TableDataHelperInterface {
    public static final String sccs_id = "@(#)ArrayServiceDataHelper.java";

    static final String ARRAY_SERVICE =
        "com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService";
    static final String PROVISIONING_SERVICE =
        "com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService";

    private DataModelMap rows;

    public ArrayServiceDataHelper(Locale locale) {
        super(locale);
    }

    public static Remote getArrayService() {
        return RemoteServiceFactory.getRemoteService(serviceClass(ARRAY_SERVICE));
    }

    public static Remote getProvisioningService() {
        return RemoteServiceFactory.getRemoteService(serviceClass(PROVISIONING_SERVICE));
    }

    /** The identity whose condensed string the id is. */
    public static Identity getIdentity(String id) {
        return Identity.reconstitute(id);
    }

    public static Identity[] getIdentityList(String[] ids) {
        Identity[] identities = new Identity[ids.length];
        for (int i = 0; i < ids.length; i++) {
            identities[i] = getIdentity(ids[i]);
        }
        return identities;
    }

    /**
     * Fetches the rows of a storage setting's details (SettingDetailsViewBean): a row for each of
     * its properties, the setting found by its id among those the StorageSettingFactory knows.
     */
    public void fetchStorageSettingDetails(String settingID) {
        StorageSetting setting = StorageSettingFactory.get(settingID);
        if (setting == null) {
            throw new IllegalArgumentException(settingID);
        }
        rows = new StorageSettingDataHelper(getLocale()).populate(setting);
    }

    /** Drops the rows of the last fetch. */
    public void clear() {
        rows = null;
    }

    /** The rows of the settings a host's arrays offer (the wizard's ChooseSetting page). */
    public void fetchStorageSettings(Identity hostID) {
        rows = settings().populate(hostID);
    }

    /** The rows of the settings the arrays of a zone or fabric offer. */
    public void fetchStorageSettings(GroupSpecificationIF groupSpec) {
        rows = settings().populate(groupSpec);
    }

    /** The group of the arrays in the scope (a zone or fabric) of the id. */
    public GroupSpecificationIF getGroupSpec(String scopeID, GroupScopeType type) {
        return GroupSpecificationFactory.Singleton.get()
            .createGroupSpecification(type, getIdentity(scopeID), null);
    }

    /** The rows of the arrays of a zone or fabric that can hold the volume. */
    public void fetchCandidateArrays(GroupSpecificationIF groupSpec, StorageSetting setting,
                                     StorageCapacity capacity) {
        rows = candidates().populate(groupSpec, setting, capacity);
    }

    /** The rows of the arrays given. */
    public void fetchCandidateArrays(ArrayInfo[] arrayInfo) {
        rows = candidates().populate(arrayInfo);
    }

    /** The arrays a host sees that can hold the volume. */
    public ArrayInfo[] getArrayInfo(Identity hostID, StorageSetting setting,
                                    StorageCapacity capacity) {
        return candidates().getArrayInfo(hostID, setting, capacity);
    }

    /** The setting of the id, among those the factory knows. */
    public StorageSetting getStorageSetting(String settingID) {
        return StorageSettingFactory.get(settingID);
    }

    /** The capacity of the number given in the units of the wizard's CapacityUnits choice. */
    public StorageCapacity getStorageCapacity(String capacity, String units)
        throws UserValidationException {
        StorageCapacity.UnitMagnitude[] magnitudes = {StorageCapacity.UnitMagnitude.MB,
            StorageCapacity.UnitMagnitude.GB, StorageCapacity.UnitMagnitude.TB};
        for (int i = 0; i < VolumesWizardData.CAPACITY_UNITS_OPTIONS.length; i++) {
            if (VolumesWizardData.CAPACITY_UNITS_OPTIONS[i].equals(units)) {
                double bytes;
                try {
                    bytes = Double.parseDouble(capacity) * (1L << (20 + 10 * i));
                } catch (NumberFormatException e) {
                    throw new UserValidationException("wizard.notnumber.capacity.entry");
                }
                return new StorageCapacity((long) bytes, magnitudes[i]);
            }
        }
        throw new UserValidationException("wizard.null.entry.CapacityUnits");
    }

    /** The target ports of an array. */
    public PortInfo[] getPortInfo(Identity arrayID) {
        return candidates().getPortInfo(arrayID);
    }

    /** The ports' identities by their WWNs. */
    public Map mapWWNsToIDs(PortInfo[] ports) {
        Map ids = new HashMap();
        for (int i = 0; ports != null && i < ports.length; i++) {
            ids.put(ports[i].getWWN(), ports[i].getPortId());
        }
        return ids;
    }

    /** The rows of the ports given. */
    public void fetchArrayPorts(PortInfo[] ports) {
        rows = candidates().populate(ports);
    }

    /** The host's ports that see the target, and their LUNs. */
    public HostInfo getHostInfo(String hostID, Identity targetID) {
        try {
            return ((ProvisioningService) getProvisioningService())
                .getHostInfo(getIdentity(hostID), targetID);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new RemoteServiceException(t);
        }
    }

    /** The rows of the zones of a target and initiators. */
    public void fetchZoneInfo(Identity arrayID, String targetWWN, String[] initiatorWWNs) {
        ZoneInfoDataHelper zones = new ZoneInfoDataHelper(getLocale());
        zones.setShowStubData(getShowStubData());
        rows = zones.populate(arrayID, targetWWN, initiatorWWNs);
    }

    /** A volume on each of the arrays (zone and fabric modes), through the array service. */
    public ESMResult createVolumes(Identity[] arrayIds, long size, StorageSetting setting) {
        try {
            return ((ArrayService) getArrayService()).createVolumes(arrayIds, size, setting);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new RemoteServiceException(t);
        }
    }

    /** A volume on the array for the host (host mode), zoned and mapped as chosen. */
    public ESMResult createVolume(Identity arrayId, long size, StorageSetting setting,
                                  boolean doZoning, boolean createNewZone, String zoneName,
                                  boolean doMapping, String targetWWN, Identity[] initiatorPortIds,
                                  String lunId, StoragePermission perms) {
        try {
            return ((ProvisioningService) getProvisioningService()).createVolume(
                new ZoneConfig(doZoning, createNewZone, zoneName),
                new VolumeConfig(arrayId, targetWWN, initiatorPortIds, perms, lunId, size, setting,
                                 doMapping));
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new RemoteServiceException(t);
        }
    }

    private StorageSettingDataHelper settings() {
        StorageSettingDataHelper helper = new StorageSettingDataHelper(getLocale());
        helper.setShowStubData(getShowStubData());
        return helper;
    }

    private CandidateArraysDataHelper candidates() {
        CandidateArraysDataHelper helper = new CandidateArraysDataHelper(getLocale());
        helper.setShowStubData(getShowStubData());
        return helper;
    }

    public int size() {
        return rows == null ? 0 : rows.size();
    }

    public Iterator iterator() {
        return rows == null ? Collections.EMPTY_LIST.iterator() : rows.iterator();
    }

    public String getDataValue(String rowId, String column) {
        Map row = rows.getRow(rowId);
        return row == null ? null : (String) row.get(column);
    }

    private static Class serviceClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new ApplicationErrorException("The service interface is not installed", e);
        }
    }
}
