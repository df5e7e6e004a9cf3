/*
 * Represents one CIM object manager (CIMOM) endpoint as a unit that can be configured, stored and
 * queried for devices. It holds the endpoint's connection properties plus a separate per-CIMOM
 * configuration map persisted as config.properties under a home directory. From these it builds a
 * credentialed URL and caches a URL and a proxy per CIM namespace. discover() hands the work to a
 * DiscoveryAlgorithm built by class name, which receives this facade. getDeviceProperties turns
 * each found ComputerSystem or StorageSystem into a flat Properties description. Callers are
 * expected to load() or configure the properties before discovering. Most derived values (home
 * directory, config file path, principal, URL, credential spec) are computed once and then reused
 * from fields.
 */
package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ProductData;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomLocator;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProperties;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProxy;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomURL;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.wbem.cim.CIMObjectPath;

public class CimomFacade extends CimomComponent implements DiscoveryAlgorithm {
    private static final String SCCS_ID = "@(#)CimomFacade.java 1.11  04/03/12 SMI";

    /**
     * Joins a leading "1" and the four parts with "~" separators and upper-cases the whole string.
     * For example ("array", "sun", "fw1", "host9") gives "1~ARRAY~SUN~FW1~HOST9". A null part is
     * appended by StringBuffer as "null", so it shows up as "NULL".
     */
    public static String generateGUID (
        final String theType,
        final String theVendor,
        final String theFirmware,
        final String theHostId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(ONE).append(TILDE);
        buffer.append(theType).append(TILDE);
        buffer.append(theVendor).append(TILDE);
        buffer.append(theFirmware).append(TILDE);
        buffer.append(theHostId);
        return buffer.toString().toUpperCase();
    }

    /**
     * Always passes the fixed type, vendor and firmware parts "ARRAY", "SUN" and "WWN", with the
     * WWN as the host part. A WWN "50:0a" therefore yields "1~ARRAY~SUN~WWN~50:0A".
     */
    public static String generateArrayGUID(final String theVendor, final String theWWN) {
        return generateGUID("ARRAY", "SUN", "WWN", theWWN);
    }

    /**
     * Command-line entry point that builds a default facade, loads it from the current directory,
     * runs discovery and prints each device's properties and the timings. Tracing is switched on
     * through system properties before any facade exists, so the constructor already sees them.
     */
    public static void main(final String[] args) {
        // setup tracing
        final String theBundle = CimomFacade.class.getPackage().getName();
        final String theTrace = "trace.*";
        ourDebug = true;
        System.setProperty("component.trace", theTrace);
        System.setProperty("component.traceLevel", "all");

        try {
            // build a CimomFacade object
            final long init = System.currentTimeMillis();
            final CimomFacade theInstance = new CimomFacade();
            final long load = System.currentTimeMillis() - init;

            // load the CimomFacade
            final File theDefaultHomeDir = new File(".");
            theInstance.load(theDefaultHomeDir);

            // print the result
            final Properties[] theResult = theInstance.discover();
            for (int i=0; theResult != null && i<theResult.length; i++) {
                System.out.println("Device #"+i);
                final Properties thePresentation = theResult[i];
                thePresentation.list(System.out);
                System.out.println();
            }

            // print timings
            final long discover = System.currentTimeMillis() - init;
            System.out.println("CF init(): "+load+"ms");
            System.out.println("total time: "+discover+"ms");
        }
        // catch and print exceptions
        catch (Exception e) {
            System.err.println("oops: "+e);
            e.printStackTrace();
        }
        // Exits with status 0 even when an exception was caught above.
        System.exit(0);
    }

    /**
     * These three names are keys written into each device's Properties by getDeviceProperties, not
     * into the configuration file.
     */
    public static final String KEY_PROPERTY = "CimomFacade.key";
    public static final String NAME_SPACE_PROPERTY = "CimomFacade.name.space";
    public static final String OBJECT_PATH_PROPERTY = "CimomFacade.object.path";
    public static final String HOME_DIR_PROPERTY = "CimomFacade.home";
    /**
     * Keys read from and written to the per-CIMOM config map, which is persisted to
     * config.properties.
     */
    public static final String DISABLE_PROPERTY  = "CimomFacade.disable";
    public static final String ERROR_PROPERTY  = "CimomFacade.error";
    public static final String IGNORE_PROPERTY  = "CimomFacade.ignore";
    public static final String DISCOVERY_ALGORITHM_PROPERTY  = "CimomFacade.DiscoveryAlgorithm";
    public static final String DISCOVERY_ALGORITHM_DEFAULT =
        DiscoveryBySupportsProfile.class.getName();

    public static final String INDIRECTION_SCHEME_PROPERTY  = "CimomFacade.IndirectionScheme";
    /**
     * Used as the password spec in getURL whenever the config names no other scheme.
     */
    public static final String INDIRECTION_SCHEME_DEFAULT =
        "class="+CimomSecretsAccessor.class.getName();

    /**
     * Namespace key that stands for the CIMOM URL's own namespace; createURL returns the base URL
     * unchanged for it.
     */
    public static final String PROXY_NAMESPACE_DEFAULT = "DEFAULT";

    private static final String TILDE = "~";
    private static final String ONE = "1";

    private static boolean ourDebug = false;

    /**
     * Connection properties of the CIMOM; the superclass receives a Properties snapshot of them at
     * construction.
     */
    private final CimomProperties myCimomProperties;
    /**
     * Per-CIMOM settings such as disable, ignore, error, algorithm and home directory, filled by
     * loadConfig and written by storeConfig.
     */
    private final Properties myConfig = new Properties();
    private String myConfigFile = null;
    private String myHomeDir = null;
    private String myPrincipal = null;
    private String myCredentialSpec = null;
    private CimomURL myURL = null;
    /**
     * Namespace to CimomURL, filled lazily by getURL(String).
     */
    private final HashMap myUrlMap = new HashMap(23);
    /**
     * Namespace to CimomProxy, filled lazily by getProxy(String). Entries are never removed, so a
     * proxy lives as long as the facade.
     */
    private final HashMap myProxyMap = new HashMap(23);
    /**
     * Lower-cased object path string to the first CIMObjectPath cached under it; see
     * cacheObjectPath.
     */
    private final HashMap myObjectPathMap = new HashMap();
    private DiscoveryAlgorithm myDiscoveryAlgorithm = null;

    public CimomFacade(CimomProperties theCimomProperties) {
        super(theCimomProperties.toProperties());
        myCimomProperties = theCimomProperties;
    }

    public CimomFacade() {
        this(new CimomProperties());
    }

    public final CimomProperties getCimomProperties() {
        return myCimomProperties;
    }

    public final String getCimomProperty(final String theKey) {
        return myCimomProperties.getProperty(theKey);
    }

    public final void setCimomProperty(String theKey, String theValue) {
        myCimomProperties.setProperty(theKey, theValue);
    }

    /**
     * Equality and hashing of facades depend on this key.
     */
    public final String getKey() {
        return CimomLocator.getKey(myCimomProperties);
    }

    Properties getConfig() {
        return myConfig;
    }

    private String getConfigProperty(final String theKey, final String theDefault) {
        return myConfig.getProperty(theKey, theDefault);
    }

    private String getConfigProperty(final String theKey) {
        return myConfig.getProperty(theKey);
    }

    /**
     * Rewrites the file right away. storeConfig writes nothing when the map is empty, so removing
     * the last entry leaves the old file contents on disk.
     */
    private void removeConfigProperty(final String theKey) {
        myConfig.remove(theKey);
        storeConfig();
    }

    /**
     * Passing false changes only the in-memory map; the value reaches disk with the next
     * storeConfig call.
     */
    private void setConfigProperty(String theKey, String theValue, final boolean hasToStore) {
        myConfig.setProperty(theKey, theValue);
        if (hasToStore) {
            storeConfig();
        }
    }

    private void setConfigProperty(String theKey, String theValue) {
        setConfigProperty(theKey, theValue, true);
    }

    /**
     * Reads config.properties into myConfig when it exists and is readable. Loaded entries are
     * added to, and override, entries already in the map. An IOException is traced and not
     * rethrown, so the map keeps what it had.
     */
    private void loadConfig() {
        if (hasConfigFile()) {
            final File aConfigFile = new File(getConfigFile());
            try {
                // load the config file
                final FileInputStream v_in = new FileInputStream(aConfigFile);
                myConfig.load(v_in);
            }
            catch (IOException e) {
                traceWarning("loadConfig()", "cannot load config file: "+aConfigFile);
                traceThrow("loadConfig()", e);
            }
        }
    }

    /**
     * Writes nothing when the map is empty. An IOException is traced and not rethrown, so callers
     * cannot tell a failed write apart from a successful one.
     */
    private void storeConfig() {
        if (myConfig.size() > 0) {
            final File aConfigFile = new File(getConfigFile());
            try {
                // store
                final FileOutputStream v_out = new FileOutputStream(aConfigFile);
                myConfig.store(v_out, "CimomFacade configuration properties");
                v_out.close();
            }
            catch (IOException e) {
                traceWarning("storeConfig()", "cannot store config file: "+aConfigFile);
                traceThrow("storeConfig()", e);
            }
        }
    }

    /**
     * Boolean.valueOf is true only for "true" in any case, so a missing or malformed entry counts
     * as not ignored.
     */
    public final boolean isIgnored() {
        return Boolean.valueOf(getConfigProperty(IGNORE_PROPERTY, String.valueOf(false))).booleanValue();
    }

    public final void setIgnored(boolean ignore) {
        setConfigProperty(IGNORE_PROPERTY, String.valueOf(ignore));
    }

    /**
     * Same parsing as isIgnored: only a case-insensitive "true" disables the CIMOM.
     */
    public final boolean isDisabled() {
        return Boolean.valueOf(getConfigProperty(DISABLE_PROPERTY, String.valueOf(false))).booleanValue();
    }

    public final void setDisabled(boolean disable) {
        setConfigProperty(DISABLE_PROPERTY, String.valueOf(disable));
    }

    public final boolean hasError() {
        return getError() != null;
    }

    public final String getError() {
        return getConfigProperty(ERROR_PROPERTY, null);
    }

    // a null error removes the stored error
    public final void setError(final String theError) {
        if (theError != null) {
            setConfigProperty(ERROR_PROPERTY, theError);
        } else {
            removeConfigProperty(ERROR_PROPERTY);
        }
    }

    // return the class name of the DiscoveryAlgorithm to use for this system
    public final String getDiscoveryAlgorithmName() {
        return getConfigProperty(DISCOVERY_ALGORITHM_PROPERTY, DISCOVERY_ALGORITHM_DEFAULT);
    }

    // return the credential indirection scheme to use for this system
    public final String getIndirectionScheme() {
        return getConfigProperty(INDIRECTION_SCHEME_PROPERTY, INDIRECTION_SCHEME_DEFAULT);
    }

    // return the name of the CimomFacade config file in the home directory
    public final String getConfigFile() {
        // Computed once from getHomeDir. A later change of the home directory does not move the
        // config file.
        if (myConfigFile == null) {
            final StringBuffer theBuffer = new StringBuffer();
            theBuffer.append(getHomeDir());
            theBuffer.append(File.separator);
            theBuffer.append("config.properties");
            myConfigFile = theBuffer.toString();
        }
        return myConfigFile;
    }

    // return true if the Cimom object is already configured
    // as an unique criterium, use the existence of the config.properties file
    // in the home directory
    public final boolean hasConfigFile() {
        final File aConfigFile = new File(getConfigFile());
        return aConfigFile.exists() && aConfigFile.canRead();
    }

    // return the name of the CimomFacade home directory, defaulting to one based on the host address
    public final String getHomeDir() {
        // The first call fixes the directory. loadConfig itself locates the file through this
        // value, so a home directory stored inside the config file is not used to find that same
        // file. When the default is used, it is put into the map without writing, and is persisted
        // by the next store.
        if (myHomeDir == null) {
            myHomeDir = getConfigProperty(HOME_DIR_PROPERTY);
            if (myHomeDir == null || myHomeDir.length() == 0) {
                myHomeDir = getHomeDirDefault();
                setConfigProperty(HOME_DIR_PROPERTY, myHomeDir, false);
            }
        }
        return myHomeDir;
    }
    
    // return the default name of the CimomFacade home directory based on the host address
    private String getHomeDirDefault() {
        // Yields the factory's home directory name, a separator and the canonical CIMOM host, for
        // example "<factory home>/host9". The host falls back to "localhost" when no CIMOM URL is
        // set.
        StringBuffer theBuffer = new StringBuffer();
        theBuffer.append(CimomFacadeFactory.getHomeDirName());
        theBuffer.append(File.separator);
        theBuffer.append(getHost());
        return theBuffer.toString();
    }

    // currently does nothing
    void setupHomeDir() {
    }

    private String getPrincipal() {
        // Looked up once per facade from the secrets accessor, keyed by the CIMOM host.
        if (myPrincipal == null) {
            myPrincipal = CimomSecretsAccessor.getInstance().getPrincipal(getHost());
        }
        return myPrincipal;
    }

    /**
     * A principal of "root" counts as the default, and getURL then keeps the user already in the
     * CIMOM URL.
     */
    private boolean isPrincipalDefault() {
        boolean v_ret = false;
        if ("root".equals(getPrincipal())) {
            v_ret = true;
        }
        return v_ret;
    }

    /**
     * True when the secrets accessor returns a password for the principal and host. checkReady
     * uses this to decide whether the CIMOM can be used.
     */
    private boolean hasCredential() {
        final String thePrincipal = getPrincipal();
        final String theHost = getHost();
        return CimomSecretsAccessor.getInstance().getPassword(thePrincipal, theHost) != null;
    }

    public final String getCredentialSpec() {
        // Cached on first use, so a later change of the indirection scheme in the config is not
        // seen by this facade.
        if (myCredentialSpec == null) {
            myCredentialSpec = getIndirectionScheme();
        }
        return myCredentialSpec;
    }

    /**
     * Starts from the CIMOM properties' URL and then replaces the user with the configured
     * principal, unless it is "root". It then sets the password spec to the indirection scheme, so
     * the URL names where to find the credential rather than holding it. Exceptions are traced
     * only, and whatever myURL holds at that point is cached and returned.
     */
    public final CimomURL getURL() {
        if (myURL == null) {
            final String theContext = traceEntry("getURL()");
            try {
                final String theIndirectionScheme = getCredentialSpec();
                myURL = getCimomProperties().getCimomURL();
                if (!isPrincipalDefault()) {
                    final String thePrincipal = getPrincipal();
                    myURL = myURL.changeUser(thePrincipal);
                }
                if (theIndirectionScheme != null) {
                    myURL = myURL.changePasswordSpec(theIndirectionScheme);
                }
            } catch (Exception e) {
                traceError(theContext, "URL syntax errors should not happen");
                traceThrow(theContext, e);
            }
            traceReturn(theContext, myURL);
        }
        return myURL;
    }

    /**
     * Caches one URL per namespace, so createURL runs at most once for each namespace name.
     */
    private CimomURL getURL(final String theNameSpace) {
        Contract.requires(theNameSpace != null, "theNameSpace != null");
        CimomURL theURL = (CimomURL)myUrlMap.get(theNameSpace);
        if (theURL == null) {
            theURL = createURL(theNameSpace);
            myUrlMap.put(theNameSpace, theURL);
        }
        return theURL;
    }
    /**
     * For "DEFAULT" the base URL object itself is returned. For any other namespace a new URL is
     * derived from the base. If that derivation throws, the base URL is returned instead.
     */
    private CimomURL createURL(final String theNameSpace) {
        CimomURL theURL = getURL();
        if (!PROXY_NAMESPACE_DEFAULT.equals(theNameSpace)) {
            final String theContext = traceEntry("createURL()", theNameSpace);
            try {
                theURL = new CimomURL(theURL, theNameSpace);
            }
            catch (Exception e) {
                traceThrow(theContext, e);
            }
            traceReturn(theContext, theURL);
        }
        return theURL;
    }

    /**
     * The readiness check runs before a cached proxy is returned, so a CIMOM that has since been
     * disabled, ignored or lost its credential makes this throw IllegalStateException every time.
     * A new proxy is created only when no proxy exists yet for the namespace.
     */
    public CimomProxy getProxy(final String theNameSpace) {
        Contract.requires(theNameSpace != null, "theNameSpace != null");
        CimomProxy theProxy = (CimomProxy)myProxyMap.get(theNameSpace);

        // checked even for cached proxies, throws if the CIMOM is not usable
        checkReady();

        if (theProxy == null) {
            final String theContext = traceEntry("getProxy()", theNameSpace);
            final CimomURL theURL = getURL(theNameSpace);
            theProxy = new CimomProxy(theURL);
            myProxyMap.put(theNameSpace, theProxy);
            traceReturn(theContext, theProxy);
        }
        return theProxy;
    }
    public CimomProxy getProxy() {
        return getProxy(PROXY_NAMESPACE_DEFAULT);
    }

    /**
     * The returned key is the lower-cased path string. Paths that differ only in case share one
     * key, and the first one cached is kept. A null path gives a null key and caches nothing.
     */
    public final String cacheObjectPath(final CIMObjectPath theOP) {
        String theKey = null;
        if (theOP != null) {
            theKey = theOP.toString().toLowerCase();
            if (!myObjectPathMap.containsKey(theKey)) {
                myObjectPathMap.put(theKey, theOP);
            }
        }
        return theKey;
    }
    /**
     * Expects a key exactly as returned by cacheObjectPath, that is already lower-cased; any other
     * form finds nothing.
     */
    public final CIMObjectPath getObjectPath(final String theKey) {
        CIMObjectPath theOP = null;
        if (theKey != null) {
            theOP = (CIMObjectPath)myObjectPathMap.get(theKey);
        }
        return theOP;
    }

    private DiscoveryAlgorithm getDiscoveryAlgorithm() {
        // A null result from createDiscoveryAlgorithm is not cached as a value, so every later
        // call tries to create the algorithm again.
        if (myDiscoveryAlgorithm == null) {
            myDiscoveryAlgorithm = createDiscoveryAlgorithm();
        }
        return myDiscoveryAlgorithm;
    }

    // build the DiscoveryAlgorithm named in the config file, with a reference
    // to this CimomFacade
    private DiscoveryAlgorithm createDiscoveryAlgorithm() {
        final String theContext = traceEntry("createDiscoveryAlgorithm()");
        DiscoveryAlgorithm theAlgorithm = null;
        try {
            // On failure the error is saved in the config file through setError. This makes
            // checkReady reject this CIMOM until a credential check clears the error.
            theAlgorithm = DiscoveryAlgorithmFactory.create(getDiscoveryAlgorithmName(), this);
        } catch (Exception e) {
            final String theError = "failed to instantiate the DiscoveryAlgorithm: "+getDiscoveryAlgorithmName();
            setError(theError);
            traceError(theContext, theError);
            traceThrow(theContext, e);
        }
        traceReturn(theContext, theAlgorithm);
        return theAlgorithm;
    }

    // throws IllegalStateException if there is a stored error, no credential,
    // or the CIMOM is disabled or ignored; a stored error is cleared once a
    // credential becomes available
    private void checkReady() {
        // Order of checks: a missing credential becomes a stored error, written to disk and kept
        // across restarts. Disabled and ignored only throw for this call and store nothing. When
        // an error is already stored and a credential now exists, the error is removed and the
        // method returns without checking disabled or ignored in that call.
        String theError = getError();
        IllegalStateException theException = null;
        if (theError == null) {
            if (!hasCredential()) {
                theError = "no credential available";
            } else if (isDisabled()) {
                theException = new IllegalStateException("CIMOM is disabled");
            } else if (isIgnored()) {
                theException = new IllegalStateException("CIMOM is ignored");
            }
            if (theError != null) {
                setError(theError);
            }
        } else if (hasCredential()) {
            theError = null;
            setError(theError);
        }
        if (theError != null) {
            theException = new IllegalStateException(theError);
        }
        if (theException != null) {
            throw theException;
        }
    }

    // return the host of the CIMOM URL, or "localhost" if there is none
    private String getHost() {
        // Reads the CIMOM properties directly rather than through the cached getURL, so principal
        // and password spec changes do not affect the host.
        final CimomURL theURL = getCimomProperties().getCimomURL();
        String theHost = null;
        if (theURL != null) {
            theHost = theURL.getCanonicalHost();
        } else {
            theHost = "localhost";
        }
        return theHost;
    }

    /**
     * Picks a proxy for each path: the path's own namespace if it is non-empty, otherwise the
     * given default proxy, otherwise the "DEFAULT" namespace proxy. Returns null for null or empty
     * input, and otherwise an array that may be shorter than the input.
     */
    Properties[] getDeviceProperties(final CIMObjectPath[] theObjectPaths, final CimomProxy theDefaultProxy) {
        final String theContext = traceEntry("getDeviceProperties()");
        Properties[] theResult = null;
        if (theObjectPaths != null && theObjectPaths.length > 0) {
            final LinkedList theReturns = new LinkedList();
            for (int i=0; i<theObjectPaths.length; i++) {
                final CIMObjectPath theOP = theObjectPaths[i];
                final String theNameSpace = theOP.getNameSpace();
                CimomProxy theProxy = null;
                if (theNameSpace != null && !theNameSpace.equals("")) {
                    // Called outside the try below, so an IllegalStateException from the readiness
                    // check ends the whole batch, while failures for a single device are only
                    // traced.
                    theProxy = getProxy(theNameSpace);
                } else if (theDefaultProxy != null) {
                    theProxy = theDefaultProxy;
                } else {
                	theProxy = this.getProxy();
                }
                
                ComputerSystem theNetworkResource = null;
                try {
                    theNetworkResource = new ComputerSystem(theProxy, theOP);

                    // if it is a StorageSystem, retrieve it through the
                    // same proxy before continuing
                    if (theNetworkResource.isStorageSystem()) {
                        // Replaces the generic object with a StorageSystem read through the same
                        // proxy, so the product data comes from the storage-system view.
                        theNetworkResource = StorageSystem.createSS(theProxy, theOP);
                    }

                    final Properties theProperties = getDeviceProperties(theNetworkResource);
                    if (theProperties != null) {
                        theReturns.add(theProperties);
                    }
                }
                catch (RuntimeException e) {
                    final String errmsg = "failed to get DeviceProperties:" + theOP;
                    traceError(theContext, errmsg);
                    traceThrow(theContext, e);                	
                }
            }
            theResult = (Properties[])theReturns.toArray(new Properties[theReturns.size()]);
        }
        traceReturn(theContext, theResult);
        return theResult;
    }

    /**
     * Returns null when the system has no vital product data, and the caller then leaves the
     * device out. Values are layered in order: product data, then the fixed keys below, then
     * either bundle entries or product fields. Later values override earlier ones, and
     * setDeviceProperty skips null values.
     */
    Properties getDeviceProperties(final ComputerSystem theComputerSystem) {
        final String theContext = traceEntry("getDeviceProperties()");
        final ProductData theProductData = theComputerSystem.getVitalProductData();
        if (theProductData == null) {
            return null;
        }
        final Properties theDeviceProperties = theProductData.toProperties();

        final String theKey = getKey();
        // Stores the path so a caller can get the CIMObjectPath back later from this string
        // through getObjectPath.
        final String theObjectPath = cacheObjectPath(theComputerSystem.getObjectPath());
        final String theNameSpace = theComputerSystem.getNameSpace();
        // grab the devClass
        final String theClassName = theProductData.getCreationClassName();

        setDeviceProperty(theDeviceProperties, KEY_PROPERTY, theKey);
        setDeviceProperty(theDeviceProperties, OBJECT_PATH_PROPERTY, theObjectPath);
        setDeviceProperty(theDeviceProperties, NAME_SPACE_PROPERTY, theNameSpace);
        setDeviceProperty(theDeviceProperties, "devClass", theClassName);
        setDeviceProperty(theDeviceProperties, "probe_type", "SMIS");
        setDeviceProperty(theDeviceProperties, "active", "Y");
        // try to access ResourceBundle with name of classname, if successful,
        // try to access ResourceBundle entries with the names in a
        // comma-separated list in the value of the "properties" key in the
        // bundle, pick up the values
        final PropertyResourceBundle theBundle = getResourceBundle(theClassName);
        if (theBundle != null) {
            traceInfo(theContext, "found resource bundle: "+theClassName);
            // go with the bundle
            try {
                // access the property list, with the default name "properties"
                final String thePropsKey = "properties";
                // getString throws MissingResourceException when "properties" or a listed key is
                // absent. The catch below then stops the loop, keeping any entries already set.
                final String theProps = theBundle.getString(thePropsKey);
                // Tokens are not trimmed, so "a, b" asks the bundle for "a" and " b".
                final StringTokenizer theTokens = new StringTokenizer(theProps, ",");
                traceInfo(theContext, "    found property list: "+thePropsKey+"="+theProps);
                while (theTokens.hasMoreTokens()) {
                    // access the property
                    final String theKey2 = theTokens.nextToken();
                    String theValue = theBundle.getString(theKey2);
                    traceInfo(theContext, "    found property: "+theKey2+"="+theValue);
                    if (theValue != null && theValue.length() > 0) {
                        // set the resource bundle property value,
                        // possibly macro substituted or value obtained from config file
                        if (theValue.startsWith("getConfigProperty")) {
                            // get the configuration property value
                            String aKey = theValue.substring(theValue.indexOf('(')+1);
                            aKey = aKey.substring(0, aKey.indexOf(')')).trim();
                            if (aKey.startsWith("%")) {
                                aKey = getMacroValue(theProductData, aKey);
                            }
                            if (aKey != null) {
                                theValue = getConfigProperty(aKey);
                            }
                            setDeviceProperty(theDeviceProperties, theKey2, theValue);
                        } else if (theValue.startsWith("%")) {
                            // get the device property value
                            theValue = getMacroValue(theProductData, theValue);
                            setDeviceProperty(theDeviceProperties, theKey2, theValue);
                        } else {
                            setDeviceProperty(theDeviceProperties, theKey2, theValue);
                        }
                        traceInfo(theContext, "    actual property: "+theKey2+"="+theValue);
                    }
                }
            }
            catch (MissingResourceException e) {
                traceWarning(theContext, "could not access resource bundle: "+theClassName);
            }
        } else {
            // perform the following for unbundled resources
            // from the product data set the DEVICE vendor, model, name, version
            setDeviceProperty(theDeviceProperties, "ip", theProductData.getHostName());
            setDeviceProperty(theDeviceProperties, "ipno", theProductData.getHostAddress());
            setDeviceProperty(theDeviceProperties, "wwn", theProductData.getHostWWN());
            setDeviceProperty(theDeviceProperties, "wwnList", theProductData.getPortWWN());
            setDeviceProperty(theDeviceProperties, "VENDOR", theProductData.getVendor());
            setDeviceProperty(theDeviceProperties, "MODEL", theProductData.getModel());
            setDeviceProperty(theDeviceProperties, "logicalName", theProductData.getDisplayName());
            setDeviceProperty(theDeviceProperties, "FirmwareVersion", theProductData.getVersion());

        }
        return theDeviceProperties;
    }

    private void setDeviceProperty(Properties theDP, final String key, final String value) {
        if (theDP != null && key != null && value != null) {
            theDP.setProperty(key, value);
        }
    }

    /**
     * Dispatches on substrings in the order shown and takes the first match. A key that matches
     * none of the cases, or a null key or product data, yields null.
     */
    private String getMacroValue(final ProductData theProductData, final String theKey) {
        final String theContext = traceEntry("getMacroValue()", theKey);
        String theValue = null;
        if (theProductData != null && theKey != null) {
            if (theKey.indexOf("HostAddress") >= 0) {
                theValue = theProductData.getHostAddress();
            } else if (theKey.indexOf("HostName") >= 0) {
                theValue = theProductData.getHostName();
            } else if (theKey.indexOf("HostWWN") >= 0) {
                theValue = theProductData.getHostWWN();
            } else if (theKey.indexOf("PortWWN") >= 0) {
                theValue = theProductData.getPortWWN();
                // A "[" anywhere in the key asks for just the first port WWN. "a,b,c" becomes "a",
                // and a value without a comma stays whole.
                if (theValue != null && theKey.indexOf('[') >= 0) {
                    // keep only the first WWN of the comma-separated list
                    final int theIndex = theValue.indexOf(',');
                    if (theIndex >= 0) {
                        theValue = theValue.substring(0, theIndex);
                    }
                }
            } else if (theKey.indexOf("%Name%") >= 0) {
                theValue = theProductData.getName();
            } else if (theKey.indexOf("DisplayName") >= 0) {
                theValue = theProductData.getDisplayName();
            } else if (theKey.indexOf("SerialNumber") >= 0 && theKey.indexOf("IdentifyingNumber") >= 0) {
                theValue = theProductData.getSerialNumber();
            } else if (theKey.indexOf("Vendor") >= 0) {
                theValue = theProductData.getVendor();
            } else if (theKey.indexOf("Model") >= 0) {
                theValue = theProductData.getModel();
            } else if (theKey.indexOf("Version") >= 0) {
                theValue = theProductData.getVersion();
            }
            if (theValue != null) {
                traceInfo(theContext, "    expanded macro: "+theKey+"="+theValue);
            }
        }
        return theValue;
    }

    /**
     * Returns only whether the CIMOM properties loaded; the config is read even when that fails.
     * Nothing is read if the directory is missing or not a directory. The config file is found
     * through getHomeDir, not through the directory passed in.
     */
    public final boolean load(final File theHomeDir) {
        final String theContext = traceEntry("load()", theHomeDir);
        boolean isLoaded = false;
        if (theHomeDir != null && theHomeDir.exists() && theHomeDir.isDirectory()) {
            isLoaded = myCimomProperties.load(theHomeDir);
            if (!isLoaded) {
                traceWarning(theContext, "could not load CF from directory: "+theHomeDir);
            }
            loadConfig();
        }
        return isLoaded;
    }

    /**
     * Creates the directory when missing and writes the CIMOM properties into it. The config map
     * is written to getConfigFile, which may lie in another directory. The result reflects only
     * the CIMOM properties store.
     */
    public final boolean store(final File theHomeDir) {
        final String theContext = traceEntry("store()", theHomeDir);
        boolean isStored = false;
        if (theHomeDir != null) {

            // conditionally create the home directory, if not already existing
            if (!theHomeDir.exists()) {
                theHomeDir.mkdirs();
            }

            // store the cimom.properties
            if (theHomeDir.exists() && theHomeDir.isDirectory()) {
                isStored = myCimomProperties.store(theHomeDir);
                if (!isStored) {
                    traceWarning(theContext, "did not store cimom.properties in: "+theHomeDir);
                }
                storeConfig();
            }

        }
        return isStored;
    }

    /**
     * Stores into the home directory from getHomeDir, which fixes that directory if it has not
     * been computed yet.
     */
    public final boolean store() {
        boolean isStored = false;
        final String theHomeDir = getHomeDir();
        isStored = store(new File(theHomeDir));
        return isStored;
    }

    private final PropertyResourceBundle getResourceBundle(final String theClassName) {
        PropertyResourceBundle theBundle = null;
        final String theRoot = getClass().getPackage().getName();
        final String theName = theRoot+"."+theClassName;
        try {
            // Any missing bundle leads to null, and getDeviceProperties then uses the product data
            // fallback.
            theBundle = (PropertyResourceBundle)ResourceBundle.getBundle(theName, Locale.getDefault());
        } catch (MissingResourceException e) {
            // let it be null
        }
        return theBundle;
    }

    /**
     * Returns null whenever the CIMOM is not ready, the algorithm could not be created or the
     * algorithm itself returns null. The algorithm is obtained before the readiness check, so a
     * creation failure first stores its error, and the check then throws. If the algorithm is null
     * but the check passes, the NullPointerException from the call is caught, which also gives
     * null.
     */
    public Properties[] discover() {
        Properties[] theResult = null;
        // create a DiscoveryAlgorithm
        final DiscoveryAlgorithm theAlgorithm = getDiscoveryAlgorithm();
        try {
            // check that the discovery algorithm is ready
            checkReady();

            // call the discovery algorithm
            theResult = theAlgorithm.discover();
        } catch (IllegalStateException e) {
            // just return null
        } catch (NullPointerException e) {
            // just return null
        }
        return theResult;
    }

    /**
     * Two facades are equal when their keys match, which fits hashCode below; this assumes getKey
     * returns a non-null key.
     */
    public boolean equals(Object theObject) {
        boolean isEqual = false;
        if (theObject instanceof CimomFacade) {
            CimomFacade that = (CimomFacade)theObject;
            if (this == that || this.getKey().equals(that.getKey())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    public int hashCode() {
        return getKey().hashCode();
    }

    /**
     * Calls getURL, which can build and cache the URL and look up the principal through the
     * secrets accessor on first use.
     */
    public String toString() {
        final StringWriter theWriter = new StringWriter();
        final PrintWriter out = new PrintWriter(theWriter);
        out.print("Cimom Key: ");
        out.println(getKey());
        out.print("Cimom Address: ");
        out.println(getURL());
        out.println("Cimom Configuration:");
        myConfig.list(out);
        out.println("Cimom Properties:");
        myCimomProperties.toProperties().list(out);
        return theWriter.toString();
    }
}
