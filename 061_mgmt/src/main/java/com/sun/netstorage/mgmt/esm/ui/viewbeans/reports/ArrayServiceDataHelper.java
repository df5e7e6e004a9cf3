package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.common.array.StorageSettingFactory;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceFactory;
import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.DataModelMap;

import java.rmi.Remote;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * The array configuration data of the wizards and settings pages: the array and provisioning
 * services (found in the registry, as the callers cast them to their interfaces) and the
 * identities of the elements the pages name by their condensed strings; as a table's data, the
 * rows that its last fetch gave.
 */
public class ArrayServiceDataHelper implements TableDataHelperInterface {
    public static final String sccs_id = "@(#)ArrayServiceDataHelper.java";

    static final String ARRAY_SERVICE =
        "com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService";
    static final String PROVISIONING_SERVICE =
        "com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService";

    protected final Locale locale;

    private DataModelMap rows;

    public ArrayServiceDataHelper(Locale locale) {
        this.locale = locale;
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
        rows = new StorageSettingDataHelper(locale).populate(setting);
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
