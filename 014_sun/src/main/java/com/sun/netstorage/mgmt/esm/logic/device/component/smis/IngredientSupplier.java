package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

import com.sun.jade.logic.mf.MF;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.device.component.api.AgentException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProxy;

import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * IngredientSupplier providing Ingredients instantiation.
 * Binding to the instance of IngredientSupplier can be from
 * deviceIdentity, or from the properties of the owning MF.
 */

public class IngredientSupplier implements Serializable {

    /**
     * SCCS
     */
    private static final String SCCS_ID =
            "@(#)IngredientSupplier.java 1.13   04/02/02 SMI";

// Methods.

    /**
     * Main for debug.
     */
    public static void main(final String[] args) {

        // This sample has a host, a namespace and three quoted keys, exercising every branch of
        // createObjectPath.
        String testObjectPathString =
            "\"//hostname/root/fubar:CreationClassName.key1=\\\"value1\\\",key2=\\\"value2\\\",key3=\\\"5\\\"\"";
        for (int i = 0; i < args.length; i++) {

            // Deal.
            createObjectPath(args[i]);
        }
        // The built-in sample is parsed even when arguments are given; the results are discarded.
        createObjectPath(testObjectPathString);
    }

    /**
     * Creates a CIMObjectPath from a CIM ObjectPath string
     */
    private static CIMObjectPath createObjectPath(final String objectPathStr) {

        // Expected form: optional quoted "//host/namespace:", then Class.key=value,key=value.
        final String delimiter = ".";
        CIMObjectPath result = null;
        // With no ':', index is -1 and substring(0) keeps the whole string as the class-and-keys
        // part.
        final int firstEquals = objectPathStr.indexOf("=");
        final int index = firstEquals < 0 ? objectPathStr.indexOf(":")
            : objectPathStr.lastIndexOf(":", firstEquals);
        final String tmpPath = objectPathStr.substring(index + 1);
        final int index2 = tmpPath.indexOf(delimiter);
        // A string without '.' makes index2 -1, and substring then throws
        // StringIndexOutOfBoundsException.
        final String className = tmpPath.substring(0, index2);
        final String keyChain = tmpPath.substring(index2 + 1);
        // Keys are split on every comma, so a value containing a comma would be split wrongly.
        final StringTokenizer st = new StringTokenizer(keyChain, ",");
        result = new CIMObjectPath(className);

        // if the CIMObjectPath contains the host and path, we need to
        // split that out now
        if (objectPathStr.startsWith("\"//")) {
            // Skips the leading quote and "//"; for the sample this gives "hostname/root/fubar".
            final String hostPath =
                index > 0 ?
                objectPathStr.substring(3, index) :
                objectPathStr.substring(3);
            // The slash splits host from namespace; the namespace keeps its leading '/', giving
            // "/root/fubar".
            final int index3 = hostPath.indexOf("/");
            final String host =
                index3 > 0 ? hostPath.substring(0, index3) : hostPath;
            if (index3 > 0) {
                final String path = hostPath.substring(index3);
                result = new CIMObjectPath(className, path);
            }
            // The host is set even when no namespace follows, in which case the object path is
            // built with only the class name.
            result.setHost(host);
        } else if (objectPathStr.startsWith("\"/")) {
            // Strips the opening quote and keeps the namespace up to ':'; this assumes ':' is
            // present.
            final String nameSpace = objectPathStr.substring(1, index);
            result = new CIMObjectPath(className, nameSpace);
        }

        // parse key values
        while (st.hasMoreTokens()) {
            final String kvPair = st.nextToken();
            // A token without '=' gives -1 and substring throws, aborting the whole parse.
            final int equalsIndex = kvPair.indexOf("=");
            final String key = kvPair.substring(0, equalsIndex).trim();
            // Backslashes and quotes become spaces and are trimmed, so \"value1\" yields value1;
            // inner escapes turn into spaces.
            final String value =
                kvPair.substring(equalsIndex + 1).replace('\\', ' ')
                .replace('"', ' ').trim();
            // Every value is added as a string CIMValue, so the sample key3 is "5" and not a
            // number.
            result.addKey(key, new CIMValue(value));
        }
        return result;
    }

    /**
     * Create the Identity for this Ingredient Supplier from properties
     * found in the associated MF.
     * @param aMF MF the Properties for which are searched to find
     * the Identity.
     * @return Identity found in the given MF, or null.
     */
    private static Identity createIdentity(final MF aMF) {

        // Stays null if the MF or its properties are missing, since all failures are swallowed.
        Identity identity = null;
        try {

            // Find MF's Properties.
            final Properties properties = aMF.getProperties();

            // Search consequently.
            String guid = properties.getProperty("GUID");
            // Precedence is GUID, then wwn, then ipno; only the first one present is used.
            if (guid != null) {
                identity = new Identity(guid, IdentityType.GUID);
            } else {
                String wwn = properties.getProperty("wwn");
                if (wwn != null) {
                    identity = new Identity(wwn, IdentityType.WWN);
                } else {
                    String ipno = properties.getProperty("ipno");
                    if (ipno != null) {
                        identity = new Identity(ipno, IdentityType.IPV4);
                    }
                }
            }

        } catch (Throwable e) {
        }

        // Done.
        return identity;
    }

// Members.

    /**
     * Identity of the Device this Ingredient Supplier is associated with.
     * Can be null.
     */
    private final Identity myIdentity;

    /**
     * Accessor to the deviceId.
     *
     * @return Identity of the device this IngredientSupplier is associated
     * with so all the Ingredients instantiated by this IngredientSupplier
     * can be locked to the deviceId as well.
     */
    public final Identity getIdentity() {

        // Return.
        return myIdentity;
    }

// Accessors.

    /**
     * Display Name, cached after the first successful lookup.
     */
    private String myDisplayName = null;

    /**
     * Accessor to the embedded Display Name.
     *
     * @return Display Name for the Device whose Identity this
     * IngredientSupplier is locked to based on consequent search of
     * Properties in the MF. Return null if not found.
     */
    public final String getDisplayName() {

        // Going for it?
        if (myDisplayName == null) {

            // Consequent lookup for DisplayName related properties in the MF.
            String[] lookup = {"logicalName",
                               "ip",
                               "ipno",
                               "name",
                               "wwn"};
            // The first non-null of these properties wins. A miss is not cached, so the lookup is
            // repeated on each call.
            for (int i = 0; i < lookup.length; i++) {

                // Try to find.
                myDisplayName = getMFProperty(lookup[i]);
                if (myDisplayName != null) {

                    // Done.
                    break;
                }
            }
        }

        // Return.
        return myDisplayName;
    }

    /**
     * MF enclosing the sub-model deriving from this IngredientSupplier.
     */
    private transient MF myMF;

    /**
     * Accessor to the embedded MF.
     *
     * @return MF enclosing the sub-model deriving from this
     * IngredientSupplier.
     */
    public final MF getMF() {
        // This field is transient and never reloaded, so after deserialization it stays null and
        // property lookups yield null.
        if (myMF == null) {
        }

        // Return.
        return myMF;
    }

//
// Public.
//
    /**
     * Getter for properties info on this pseudo-Ingredient.
     *
     * @param     aPropertyName Name of the property to be probed for
     *
     * @return Property value if found, or null.
     */
    public final String getMFProperty(final String aPropertyName) {

        // Null is returned for a missing property and for a missing MF, because the exception from
        // getMF() is swallowed.
        String propertyValue = null;
        try {
            // A null MF or a null Properties raises an exception here, which is caught and treated
            // as "not found".
            propertyValue = getMF().getProperties().getProperty(aPropertyName);
        } catch (Exception e) {
        }

        // Done.
        return propertyValue;
    }

    /**
     * Return property CimomFacade.key. This key is used to find the
     * CimomFacade enclosing all Cim Object data in this CIMOM.
     *
     * @return "CimomFacade.key" property from Recipe's MF.
     */
    public final String getCimomFacadeKey() {

        // Done.
        return getMFProperty("CimomFacade.key");
    }

    /**
     * Return property CimomFacade.object.path. This string property,
     * if specified, is used to create (or match by way of cache in
     * CimomFacade and hence avoid recreation) this Recipe's generic object
     * reference.
     *
     * @return "CimomFacade.object.path" property from Recipe's MF.
     */
    public final String getCimomFacadeObjectPath() {

        // Done.
        return getMFProperty("CimomFacade.object.path");
    }

    /**
     * Return property CimomFacade.name.space. This property, if specified,
     * is used to find the proxy in the CimomFacade with the
     * given CIM Name Space.
     *
     * @return "CimomFacade.name.space" property from the MF enclosing
     * the Recipe's sub-model.
     */
    public final String getCimomFacadeNameSpace() {

        // Done.
        return getMFProperty("CimomFacade.name.space");
    }

    /**
     * CimomFacade encapsulates all Cim Object data in this CIMOM.
     */
    private transient CimomFacade myCimomFacade = null;

    /**
     * Predicate as to whether this pseudo-Ingredient has a valid
     * CimomFacade.
     *
     * @return True if this pseudo-Ingredient has a valid CimomFacade.
     */
    public final boolean hasCimomFacade() {

        // Any failure, including CimomNotFoundException, is reported simply as false.
        boolean result = false;
        try {

            // Try to load CimomFacade.
            result = getCimomFacade() != null;
        } catch (Exception e) {
        }

        // Done.
        return result;
    }

    /**
     * CimomFacade getter.
     *
     * @return CimomFacade acquired from CimomFacadeFactory based
     * on "CimomFacade.key" property from this pseudo-Ingredient's MF.
     */
    public final CimomFacade getCimomFacade() throws AgentException {

        // Going for it?
        if (myCimomFacade == null) {

            // Work out the key of CimomFacade in the factory, if specified.
            String key = getCimomFacadeKey();
            // Without a key no factory lookup happens and CimomNotFoundException follows. The
            // facade is cached only once it is found.
            if (key != null) {

                // Find it and lock onto it.
                myCimomFacade =
                        CimomFacadeFactory
                        .getInstance()
                        .getCimomFacade(key);
            }

            // Sanity.
            if (myCimomFacade == null) {

                // Can't find desired. Complain.
                throw new CimomNotFoundException(getDisplayName());
            }
        }

        // Done.
        return myCimomFacade;
    }

    /**
     * Reference to the proxy to CIMOM which owns the object
     * this sub-model is to represent.
     */
    private CimomProxy myCimomProxy = null;

    /**
     * Accessor to the CimomProxy associated with this CimomFacade.
     *
     * @return CIMOMProxy encapsulating the WBEM connection to the Agent.
     */
    public final CimomProxy getCimomProxy() throws AgentException {

        // Going for it?
        if (myCimomProxy == null) {

            // Acquire Cim Proxy.
            try {

                // Acquisition depends on whether name space is specified.
                String nameSpace = getCimomFacadeNameSpace();
                // A configured namespace selects that proxy; otherwise the facade's default proxy
                // is used.
                if (nameSpace != null) {

                    // Acquire by CIM Name Space.
                    myCimomProxy =
                            getCimomFacade().getProxy(nameSpace);
                } else {

                    // Try default.
                    myCimomProxy = getCimomFacade().getProxy();
                }
            } catch (AgentException e) {

                // Forward the Exceptions.
                throw e;
            } catch (Exception e) {

                // Ignore others.
            }

            // Sanity.
            if (myCimomProxy == null) {

                // Can't find desired. Complain.
                throw new CimomConnectionException(getDisplayName());
            }
        }

        // Done.
        return myCimomProxy;
    }

    /**
     * CimObjectManager proxying this sub-model to CIM.
     */
    private CimObjectManager myCimom = null;

    /**
     * CIMObjectManager getter.
     *
     * @return CimObjectManager.
     */
    public final CimObjectManager getCimom() throws AgentException {

        // Going for it?
        if (myCimom == null) {

            // Obtain.
            myCimom = CimObjectManager.create(getCimomProxy());

            // Sanity.
            if (myCimom == null) {

                // Can't get desired. Complain.
                throw new CimomConnectionException(getDisplayName());
            }
        }

        // Done.
        return myCimom;
    }

    /**
     * Generic object reference this sub-model shall represent.
     */
    private CIMObjectPath myObjectPath = null;

    /**
     * CIMObjectPath getter.
     *
     * @return CIMObjectPath.
     */
    public final CIMObjectPath getObjectPath() throws AgentException {

        // Going for it?
        if (myObjectPath == null) {

            // Try to get Object Reference from CimomFacade directly.
            String objectPathString = getCimomFacadeObjectPath();
            // Without the object-path property the device cannot be addressed, and
            // CimomNotFoundException is thrown.
            if (objectPathString != null) {

                // Acquire local cached reference.
                myObjectPath =
                        getCimomFacade().getObjectPath(objectPathString);
                // The facade cache is tried first, so suppliers sharing a facade reuse one parsed
                // path.
                if (myObjectPath == null) {

                    // Create and cache in the CimomFacade.
                    myObjectPath = createObjectPath(objectPathString);
                    // The new path is cached so that the next supplier with the same string skips
                    // parsing.
                    getCimomFacade().cacheObjectPath(myObjectPath);
                }
            }

            // Sanity.
            if (myObjectPath == null) {

                // Can't find desired. Complain.
                throw new CimomNotFoundException(getDisplayName());
            }
        }

        // Done.
        return myObjectPath;
    }

    /**
     * ComputerSystem - required Ingredient for all sub-models invoking
     * straight internal CIMOM methods.
     */
    private ComputerSystem myComputerSystem = null;

    /**
     * @return Computer System corresponding to the WBEM Client.
     *
     * <p>NOTE: If we refetch the ComputerSystem every time, this shall
     * ensure that we always have the latest snapshot of it's State and Other.
     */
    public final ComputerSystem getComputerSystem()
            throws AgentException {

        // Never null here, since getObjectPath() throws instead, so the branch below always runs.
        CIMObjectPath computerSystemCOR = getObjectPath();
        if (computerSystemCOR != null) {

            // Get it.
            myComputerSystem =
                ComputerSystem.create(getCimom(), computerSystemCOR);
        }

        // Sanity.
        if (myComputerSystem == null) {

            // Can't get one. Complain.
            throw new CimomConnectionException(getDisplayName());
        }

        // Done. Return.
        return myComputerSystem;
    }

//
// Assimilation.
//
    /**
     * CTOR.
     *
     * @param aDeviceIdentity Identity of the Device this method must return
     * all the Ingredients for.
     */
    public IngredientSupplier(final Identity aDeviceIdentity) {

        // Set identity.
        myIdentity = aDeviceIdentity;
    }

    /**
     * CTOR.
     *
     * @param aMF MF the Properties for which are searched to find
     * the Identity which this IngredientSupplier will lock onto.
     */
    public IngredientSupplier(final MF aMF) {

        // Delegate.
        this(createIdentity(aMF));

        // Set MF.
        myMF = aMF;
    }
}
