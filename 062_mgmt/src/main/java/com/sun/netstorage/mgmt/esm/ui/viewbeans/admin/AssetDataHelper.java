package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Locale;
import java.util.Properties;

/**
 * Handles communication to all logic layer interfaces relevant to interaction 
 * with the Asset Service
 */
public class AssetDataHelper implements DataHelperInterface,
Localizable {

    //---------------------------------------------------------------------------
    // Static Constants
    //---------------------------------------------------------------------------
    private static final int CONTACT = 0;
    private static final int LOCATION = 1;
    private static final int USERNAME = 2;
    private static final int PASSWORD = 3;

    //---------------------------------------------------------------------------
    // Member variables
    //---------------------------------------------------------------------------
    private static boolean init = false;
    private static AssetService ASSET_SERVICE = null;
    protected boolean connect = true;
    private Locale Locale;

    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    //---------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------
    /**
     * Construct an asset data helper instance
     */
    public AssetDataHelper(Locale locale) {
        Locale = locale;
    }
    
    /**
     * Construct an asset data helper instance
     */
    public AssetDataHelper(Locale locale, boolean connect) {
        Locale = locale;
        this.connect = connect;
    }

    protected static final AssetService getAssetService() {
        initServices();
        return ASSET_SERVICE;
    }

    //---------------------------------------------------------------------------
    // Localization methods
    //---------------------------------------------------------------------------
    protected Locale getLocale() {
        return Locale;
    }

    protected String getLocalizedMessage(String message) {
        return LocalizeUtil.getLocalizedMessage(message, Locale);
    }

    protected String getLocalizedMessage(String message,
            String[] args) {
        return LocalizeUtil.getLocalizedMessage(message, args, Locale);
    }

    /**
     * Setup the connection to the Asset Service, through the RMI registry
     * if the "registryHost" system property is set.
     */
    private static void initServices() {
        // The flag is checked first so that once a lookup has succeeded, later calls reuse the
        // cached static service instead of locating it again.
        if (init)
            return;
        Properties props = java.lang.System.getProperties();

        // A set "registryHost" system property selects the RMI registry path; otherwise the
        // service comes from ServiceLocator.
        String registryHost = (String) props.get("registryHost");

        if (registryHost != null)
            initServices(registryHost);
        else {
            try {
                // The AssetService class object is loaded by name once and cached in
                // assetServiceClass, so later lookups skip Class.forName.
                ASSET_SERVICE = (AssetService)
                        ServiceLocator.getService(
                        (assetServiceClass == null)
                        ? (assetServiceClass = loadClass(
                        "com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService"))
                        : assetServiceClass);

                assert ASSET_SERVICE != null :
                    "Asset service is null";

                // This is set only after the lookup returns without throwing, so a failed lookup
                // is retried on the next call.
                init = true;
            } catch (ServiceException se) {
                throw new RemoteServiceException(
                        "Failed to locate the Asset Service", se);
            } catch (ThreadDeath td) {
                throw td;
            } catch (Throwable t) {
                throw new RemoteServiceException(
                        "Failed to locate the Asset Service", t);
            }
        }
    }

    private static void initServices(String hostname) {
        if (init)
            return;

        try {
            // The registry is located on the default RMI registry port of the given host.
            Registry registry =
                    LocateRegistry.getRegistry(hostname);

            // The service must be bound under this exact name. An unbound name raises
            // NotBoundException, which becomes a RemoteServiceException.
            ASSET_SERVICE = (AssetService)
                    registry.lookup("com.sun.netstorage.mgmt.esm.logic" +
                    ".asset.api");

            assert ASSET_SERVICE != null :
                "Asset service is null";
        } catch (NotBoundException nbe) {
            throw new RemoteServiceException(
                    "Failed to locate the Asset Service", nbe);
        } catch (RemoteException re) {
            throw new RemoteServiceException(
                    "Failed to locate the Asset Service", re);
        }
    }

    /**
     * The size is always 1, for an Asset
     */
    public int size() {
        return 1;
    }

    /**
     * Retrieves a single object -- an identity proxy 
     */
    protected Identity fetchIdentity(String rowId) {
        // The row id is the condensed string form of an Identity, as produced by
        // getIdentityString.
        Identity identity = Identity.reconstitute(rowId);
        identity = getAlternateIdentity(identity);
        return identity;
    }

    /**
     * Returns the identity to use for the convenience lookup methods;
     * currently the given identity itself.
     *
     * @param child The identity of the asset
     */
    public static Identity getAlternateIdentity(Identity child) {
        // A null identity is passed back as null. A null argument to getIdentityString will
        // therefore throw on toCondensedString.
        if (child == null)
            return child;

        return child;
    }


    public String getIdentityString(Identity child) {
        return getAlternateIdentity(child).toCondensedString();
    }

    /**
     * Retrieves the contact information for the selected asset
     *
     * @param id A String representing an Identity
     * @return String
     */
    public String getContact(String id) {
        return getAssetInfo(CONTACT, id);
    }

    public String getLocation(String id) {
        return getAssetInfo(LOCATION, id);
    }

    public String getUserName(String id) {
        return getAssetInfo(USERNAME, id);
    }

    public String getPassword(String id) {
        return getAssetInfo(PASSWORD, id);
    }


    /**
     * Choose the correct annotation information to retrieve, based on the 
     * literal parameters
     */
    private String getAssetInfo(int which,
            String rowId) {
        // The annotation is fetched for the requested identity on every call, so each call
        // reads the asset's current data.
        Identity identity = fetchIdentity(rowId);

        AssetAnnotation annotation = getAssetAnnotation(identity);

        // This returns null for every field when the service has no annotation for the
        // identity.
        if (annotation == null) {
            // if there still isn't one, there's nothing we can do
            return null;
        }

        // The int selects the field: CONTACT 0, LOCATION 1, USERNAME 2, PASSWORD 3.
        return (getAssetInfo(annotation, which));
    }

    /**
     * Choose the correct annotation information to retrieve, based on the 
     * literal parameters
     */
    private String getAssetInfo(AssetAnnotation annotation,
            int which) {
        String info = null;
        // The cases must stay in step with the four index constants. Any other value ends in an
        // ApplicationErrorException that wraps an IllegalArgumentException.
        switch (which) {
            case CONTACT:
                info = annotation.getContact();
                break;
            case LOCATION:
                info = annotation.getLocation();
                break;
            case USERNAME:
                info = annotation.getUserName();
                break;
            case PASSWORD:
                info = annotation.getPassword();
                break;
            default:
                throw new ApplicationErrorException(
                        "Failed to retrieve annotation information",
                        new IllegalArgumentException("'" + which + "' is not " +
                        "a valid argument for getAssetInfo(" +
                        "AssetAnnotation,int)"));
        }

        return info;
    }

    /**
     * Affect required changes to the underlying Asset information.
     * 
     * @param rowId A String representing an Identity
     * @param contact The new contact information
     * @param location The new location information
     * @param username The new username information
     * @param password The new password information
     */
    public void setAssetContactInformation(String rowId,
            String contact,
            String location,
            String username,
            String password) {
        Identity identity = fetchIdentity(rowId);
        AssetAnnotation thisAnnotation = null;

        try {
            thisAnnotation = getAssetAnnotation(identity);

            // When no annotation exists yet, a fresh one is created, so a first save produces a
            // new record.
            if (thisAnnotation == null)
                thisAnnotation = new AssetAnnotation(identity);

            // A null argument leaves that field's current value unchanged, so callers can update
            // fields one at a time.
            if (contact != null)
                thisAnnotation.setContact(contact);

            if (location != null)
                thisAnnotation.setLocation(location);

            if (username != null)
                thisAnnotation.setUserName(username);

            if (password != null)
                thisAnnotation.setPassword(password);

            // All four fields are written back together in a single store call.
            setAssetAnnotation(identity, thisAnnotation);
        } catch (NullPointerException npe) {
            // An NPE with no annotation or no service bound is reported as a remote failure. Any
            // other NPE is reported as an application error.
            if (thisAnnotation == null || ASSET_SERVICE == null)
                throw new RemoteServiceException(
                        "Failed to set asset contact information", npe);
            else
                throw new ApplicationErrorException(
                        "Failed to set asset contact information", npe);
        }
    }

    /**
     * Retrieves the annotation information about an asset.
     * 
     * @param identity An identity instance, representing the asset whose 
     * annotation is to be retrieved.
     * @return An AssetAnnotation instance representing the persisted asset 
     * annotation.  If one is unable to be found, the return value is null.
     */
    protected AssetAnnotation getAssetAnnotation(Identity identity) {
        // A null identity is rejected before the service is called.
        if (identity == null) {
            throw new ApplicationErrorException(
                    "Failed to retrieve asset annotation",
                    new IllegalArgumentException("Identity should not be " +
                    "null"));
        }
        // The service is located through initServices before ASSET_SERVICE is read.
        initServices();
        try {
            return (ASSET_SERVICE.getAssetAnnotation(identity));
        } catch (RemoteException re) {
            throw new RemoteServiceException(
                    "Failed to retrieve asset annotation", re);
        } catch (AssetException ae) {
            throw new RemoteServiceException(
                    "Failed to retrieve asset annotation", ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(
                    "Failed to retrieve asset annotation", ie);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new RemoteServiceException(
                    "Failed to retrieve asset annotation", t);
        }
    }

    /**
     * Stores the annotation information about an asset.
     *
     * @param identity An identity instance, representing the asset whose
     * annotation is to be stored.
     * @param annotation An AssetAnnotation instance representing the
     * asset annotation to persist.
     */
    protected void setAssetAnnotation(Identity identity,
            AssetAnnotation annotation) {
        // A null identity is rejected before the service is called. A null annotation is passed
        // through to the service.
        if (identity == null) {
            throw new ApplicationErrorException(
                    "Failed to set asset annotation",
                    new IllegalArgumentException("Identity should not be " +
                    "null"));
        }


        initServices();
        try {
            ASSET_SERVICE.setAssetAnnotation(identity, 
                                             annotation);
        } catch (RemoteException re) {
            throw new RemoteServiceException(
                    "Failed to set asset annotation", re);
        } catch (AssetException ae) {
            throw new RemoteServiceException(
                    "Failed to set asset annotation", ae);
        } catch (IdentityException ie) {
            throw new RemoteServiceException(
                    "Failed to set asset annotation", ie);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new RemoteServiceException(
                    "Failed to set asset annotation", t);
        }
    }

    /** Loads a class by name */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so it passes unchecked through callers.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Cached class variables */
    static Class assetServiceClass;

    static Class assetDataHelperClass;
}
