package com.sun.netstorage.mgmt.esm.logic.device.component.array.smis;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelperException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolutionException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

import java.rmi.RemoteException;

/**
 * This is a utility class for populating partition identity's.
 *
 */
public abstract class IdentityUtil {

    private static final String SCCS_ID =
    "@(#)IdentityUtil.java 1.2   04/01/06 SMI";

    /**
     * The Prefix for identity type DSPDOMAIN, which is used to
     * persist a DSP domain identity that has been calculated, such that
     * it can be used by the identity resolution API later.
     *
     */
    private static final String DSP_DOMAIN_ESM_ID_PREFIX = "1~DSPDOMAIN~";

    // Lazily loaded class of the identity resolver service.
    static Class identityResolverClass = null;

    /**
     * Get the identity resolver.  Convenience method.
     */
    private static IdentityResolver getIdentityResolver()
        throws ServiceException {
        IdentityResolver resolver = null;
        // The resolver class is loaded once and cached in a static field. Unsynchronised
        // concurrent callers may each load it, which yields the same Class.
        if (identityResolverClass == null)
            identityResolverClass = loadClass(
                "com.sun.netstorage.mgmt." +
                "esm.logic.identity.api.IdentityResolver");
        resolver = (IdentityResolver)
            ServiceLocator.getService(identityResolverClass);
        return resolver;
    }

    /**
     * This will populate a partition with all the appropriate identities
     *
     * @param theSys System's identity (which is the parent identity)
     * @param theSystem The storage system that is being represented.
     *
     * @throws IdentityException if an error occurs in adding
     * a new identity from the helper
     * @throws IdentityPersistenceHelperException when on error occurs
     *         when delegating to the persistence helper
     * @throws IdentityResolutionException when on error occurs
     *         when delegating to the resolver
     * @throws ServiceException when an identity persistence helper cannot
     *      be loaded
     * @throws RemoteException I/O errors occured.
     */
    public static Identity populatePartitionIds(Identity theSys,
        StorageSystem theSystem) throws
        IdentityException, IdentityPersistenceHelperException,
        IdentityResolutionException, ServiceException, RemoteException {

        //create the empty id
        Identity ourId = IdentityPersistenceHelper.createDBID();
        Identity result = null;
        IdentityResolver resolver = null;

        // only continue if the database id was succesfully created above
        if (ourId != null) {
            String element = theSystem.getElementName();
            // The GUID is built as prefix + parent value + "~" + element name. For example, parent
            // value "S1" and element "P2" give "1~DSPDOMAIN~S1~P2".
            StringBuffer nameBuf = new StringBuffer(DSP_DOMAIN_ESM_ID_PREFIX);
            nameBuf.append(theSys.getValue());
            nameBuf.append("~").append(element);

            // The GUID is persisted before the object path, display name and system db id. An
            // exception partway leaves the earlier identities already stored.
            IdentityPersistenceHelper.persistIdentity(ourId,
                new Identity(nameBuf.toString(), IdentityType.GUID));
            result = new Identity(theSys, nameBuf.toString(),
                IdentityType.GUID);

            // add the object path
            String cop = theSystem.getObjectPath().toString();
            IdentityPersistenceHelper.persistIdentity(ourId,
                new Identity(cop, IdentityType.COP));

            // add the display name
            IdentityPersistenceHelper.persistIdentity(ourId,
                new Identity(element, IdentityType.DISPLAY_NAME));

            // get the identity resolver
            resolver = getIdentityResolver();

            // get the sys db identity
            Identity sysDbId = resolver.
                getAlternateIdentifier(theSys, IdentityType.SYS_DBID);


            // The parent's system db id is copied onto this identity only when the resolver has
            // one.
            if (sysDbId != null)
                IdentityPersistenceHelper.persistIdentity(ourId, sysDbId);
        }

        return result;
    }

    /**
     * Constructor.  This class is not designed to be instantiated.
     */
    private IdentityUtil() { }

    /**
     * Reliably load a named class.  Convenience method.
     */
    static Class loadClass(String className) {
        Class loaded = null;
        try {
            // A missing class is rethrown as NoClassDefFoundError, so callers never get null back.
            loaded = Class.forName(className);
        }
        catch (ClassNotFoundException classExc) {
            throw new NoClassDefFoundError(classExc.getMessage());
        }
        return loaded;
    }
}
