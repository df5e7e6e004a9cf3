package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceFactory;

import java.rmi.Remote;
import java.util.Locale;

/**
 * The array configuration data of the wizards and settings pages: the array and provisioning
 * services (found in the registry, as the callers cast them to their interfaces) and the
 * identities of the elements the pages name by their condensed strings.
 */
public class ArrayServiceDataHelper {
    public static final String sccs_id = "@(#)ArrayServiceDataHelper.java";

    static final String ARRAY_SERVICE =
        "com.sun.netstorage.mgmt.esm.logic.array.api.ArrayService";
    static final String PROVISIONING_SERVICE =
        "com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService";

    protected final Locale locale;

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

    private static Class serviceClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new ApplicationErrorException("The service interface is not installed", e);
        }
    }
}
