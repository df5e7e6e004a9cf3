/*
 * Publishes one CIM account instance per registered storage array, keyed by the array's IP
 * address. Each array's password, persist flag and cached validation status live in an inner
 * T4Object, held in a static map that every provider object shares. A static initializer rebuilds
 * that map from persistent storage, decrypting stored passwords. The create, set, delete and
 * setPassword operations each change the map and then copy the change to persistent storage and to
 * the shared ArrayInventory; get and enumerate only read the map. Operational status comes from a
 * device validation through DevComm, which needs a validation file name read from a properties
 * file, and each object caches that result for CACHE_EXPIRATION minutes.
 */
package com.sun.netstorage.array.mgmt.inventory;

import com.sun.netstorage.array.mgmt.se6120.internal.ArrayInventory;
import com.sun.netstorage.array.mgmt.se6120.internal.ArrayObject;
import com.sun.netstorage.array.mgmt.se6120.internal.DevComm;
import com.sun.netstorage.array.mgmt.sp.StorEdge_6x20ApplicationServer;
import com.sun.netstorage.array.mgmt.util.StorEdge_CriptoUtility;
import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMMethodProvider;

/**
 * Acts as both the instance provider and the method provider for the account class. Its instance
 * methods read and write the static REGISTERED_T4S map, so every provider object sees the same set
 * of arrays.
 */
public class StorEdge_6120Account extends StorEdge_InstanceProvider
  implements CIMMethodProvider {
    
    /*************************************************************************
     *										 *
     * Constants								 	 *
     *  PROPS is a location of the storedge 6120 properies file		 *
     *  validateFileName is the name of the file that will be used when 	 *
     *  		a validation call will be made to the device		 *
     *************************************************************************/
    private static final String PROPS = System.getProperty("se6120.properties",
    "/opt/se6x20/resources/StorEdge_6120.properties");
    /**
     * Set by loadPropertiesFile from the FILENAME key. While it is null, validate reloads the file
     * before each check and returns ERROR if the value is still null.
     */
    private static String validateFileName = null;
    /**
     * updateOperationalStatus multiplies this by 60000, so the value 2 means a cached status is
     * reused for up to 120000 ms.
     */
    private static long CACHE_EXPIRATION = 2; // number of minutes
    /**
     * Key looked up in the properties file to obtain validateFileName.
     */
    private static final String FILENAME = "volInfoFile";
    /*************************************************************************
     *  Constants								 *
     * 	PROP_XXXX are the names of properties of the StorEdge_6120Account 	 *
     *************************************************************************/
    private static final String PROP_SYSTEM_NAME = "SystemName";
    private static final String PROP_SYSTEM_CREATION_CLASSNAME = 
    "SystemCreationClassName";
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    /**
     * These property names are package-visible and are matched exactly (case-sensitive) against
     * incoming CIM properties and keys.
     */
    static final String PROP_NAME = "Name";
    static final String PROP_STATUS = "Status";
    static final String PROP_USER_ID = "UserID";
    static final String PROP_USER_PASSWORD = "UserPassword";
    static final String PROP_PERSIST_PASSWORD = "PersistPassword";
    static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";
    private static final String SYSTEM_CREATION_CLASSNAME_VAL = 
    "StorEdge_6x20ApplicationServer";
    /**
     * Every ArrayObject built in this class uses this user id, and the same value is reported as
     * the UserID property.
     */
    private static final String USER_ID_VAL = "root";
    /**
     * A Status property equal to this value makes createInstance register an array without
     * contacting the device.
     */
    private static final String STARTING = "Starting";
    /**
     * OK and ERROR are the only values that validate returns and the only values stored as a
     * T4Object's operational status.
     */
    private static final int OK = 2;
    private static final int ERROR = 6;
    
    /********************************************************************
     * Constants							 	*
     * 	CLASSNAME contains name for this class				*
     ********************************************************************/
    private static final String CLASSNAME = "StorEdge_6120Account";
    /* getClassName
     *	returns the above CLASSNAME
     */
    public String getClassName() { return CLASSNAME; }
    private static Vector hosts = new Vector();
    private static Vector userPasswords = new Vector();
    /**
     * Key of the persistent array that lists the IP of every registered array; the static
     * initializer reads it to restore the map.
     */
    private static final String PERSISTENT_NAME = "StorEdge_6120Account.Name";
    
    private static final String PERSISTENT_USER_PASSWORD = 
    "StorEdge_6120Account.UserPassword.";
    /**
     * The IP is appended in the same way; the stored value is the persist flag as the string
     * "true" or "false".
     */
    private static final String PERSISTENT_PERSIST_PASSWORD = 
    "StorEdge_6120Account.PersistPassword.";
    
    /** hash of registered t4 -> T4Object */
    private static final HashMap REGISTERED_T4S = new HashMap();
    
    static {
        /** retrieve registered t4s from persistent storage */
        Vector registeredT4s = 
        StorEdge_PersistentStorage.getInstance().getPersistentArray(PERSISTENT_NAME);
        String ip = null;
        T4Object t4Obj = null;
        synchronized (REGISTERED_T4S) {
            // Each persisted IP becomes a restored T4Object. Restoring an array with a stored
            // password validates it against the device, so class loading can contact every
            // registered array.
            for (int i = 0; i < registeredT4s.size(); i++) {
                ip = (String) registeredT4s.get(i);
                t4Obj = retrievePersistentT4Object(ip);
                REGISTERED_T4S.put(ip, t4Obj);
            }
        }
        /** load properties if in the case initialize code is not being called */
        loadPropertiesFile();
    }
    
    /*************************************************************************
     * InitializeSequence for cimom						 *
     *                                                                       *
     * CIMOM registers the instance provider for the class with the CIM      *
     * Object Manager, by invoking the following method, immediately after   *
     * the class is loaded.                                                  *
     *                                                                       *
     ************************************************************************/
    
    public void initialize(CIMOMHandle cimom)
    throws CIMException {
        // The superclass stores the handle that getCimomHandle returns to every other method of
        // this provider.
        super.initialize(cimom); // Make sure to set the CIMOM Handle
        final String METHOD = "initialize";
        
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        WBEMDebug.trace3(getClassName() + "." + METHOD + " cimom handle is " +
        getCimomHandle());
        
        // Runs only when a handle was set. The enumeration result is not stored.
        if (getCimomHandle() != null) {
            CIMObjectPath cop = new CIMObjectPath("SunStorEdge_6120Cluster");
            cop.setNameSpace("\\root\\se6x20");
            getCimomHandle().enumerateInstances(cop, false, false, false, false,
            null);
        }
    }
    
    /**
     * Reads the file at PROPS, which the se6120.properties system property can override. When the
     * file can't be opened or read, validateFileName keeps its previous value. When the file loads
     * but lacks the FILENAME key, validateFileName becomes null.
     */
    private static void loadPropertiesFile() {
        final String METHOD = "loadPropertiesFile";
        WBEMDebug.trace3(CLASSNAME + ".loadPropertiesFile Method entered.");
        
        InputStream propStream = null;
        try {
            propStream = new FileInputStream(PROPS);
            Properties props = new Properties();
            props.load(propStream);
            validateFileName = props.getProperty(FILENAME);
            WBEMDebug.trace3(CLASSNAME + ".loadPropertiesFile fileName = " +
            validateFileName);
        } catch (Exception e) {
            WBEMDebug.trace1(
                CLASSNAME + ".loadPropertiesFile Unable to load properties from " +
                FILENAME + "!!!!");
            // nothing we can do here
        } finally {
            // The stream is closed in finally so that it is released even when load fails; a
            // failure to close is ignored.
            if (propStream != null) {
                try {
                    propStream.close();
                } catch (Exception e) {
                    // nothing we can do here
                }
            }
            WBEMDebug.trace3(CLASSNAME +
            ".loadPropertiesFile Method exiting.");
        }
    }
    
    
    /** creates an instance of account for a given array, identifyed by its ip */
    public synchronized CIMInstance getAccountInstance(String ipAddress,
    CIMOMHandle cimomhandle,
    String nameSpace)
    throws CIMException {
        
        // Builds a full account instance from the class definition fetched through the given
        // handle. It is synchronized on the provider object and reads the array's cached or
        // freshly revalidated status.
        final String METHOD = "getAccountInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        
        CIMInstance ci = null;
        
        try {
            
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            // The class is fetched before the IP check, so a failure to read the class definition
            // is reported even for an unknown IP.
            ci = (cimomhandle.getClass(cop, false, true, true,
            null)).newInstance();
            
            // A null IP or any IP not in the map ends with CIM_ERR_INVALID_PARAMETER, which the
            // first catch block logs and rethrows unchanged.
            if (ipAddress == null || !REGISTERED_T4S.containsKey(ipAddress)) {
                WBEMDebug.trace1(
                CLASSNAME + "." + METHOD +
                " (Internal Error) Client attempted to retireve  an instance " +
                "with invalid ipAddress " + ipAddress);
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            } else {
                /******************** assign property value *********************/
                
                /* Property: CreationClassName */
                ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(CLASSNAME));
                
                /* Property: SystemCreationClassName */
                ci.setProperty(PROP_SYSTEM_CREATION_CLASSNAME,
                new CIMValue(SYSTEM_CREATION_CLASSNAME_VAL));
                
                /* Property: SystemName */
                ci.setProperty(PROP_SYSTEM_NAME,
                new CIMValue(StorEdge_6x20ApplicationServer.getHostID().toString()));
                
                /* Property: UserId */
                ci.setProperty(PROP_USER_ID, new CIMValue(USER_ID_VAL));
                
                /* Property: Name */
                ci.setProperty(PROP_NAME, new CIMValue(ipAddress));
                
                T4Object t4 = (T4Object) REGISTERED_T4S.get(ipAddress);
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Retrieved t4: " + t4);
                
                /* Property: UserPassword */
                Vector passVector = new Vector();
                // UserPassword is an array-valued property with one element; a null password is
                // sent as an empty string, so clients never see a null entry.
                String password = t4.getPassword();
                if (password != null) {
                    passVector.addElement(password);
                } else {
                    passVector.addElement("");
                }
                ci.setProperty(PROP_USER_PASSWORD, new CIMValue(passVector));
                
                /* Property: PersistPassword */
                ci.setProperty(PROP_PERSIST_PASSWORD,
                new CIMValue(t4.isShouldPersist()));
                
                /**************** assign OperationalStatus value ********************/
                
                // obtain the value of operational status either from the cached value
                // or by running the validate()
                int operStatus = t4.getOperationalStatus();
                // OperationalStatus is an array holding a single uint16, for example [2] when the
                // last validation succeeded. Reading it may trigger a device call if the cache has
                // expired.
                Vector operationalStateVector = new Vector();
                operationalStateVector.add(new UnsignedInt16(operStatus));
                ci.setProperty(PROP_OPERATIONAL_STATUS,
                new CIMValue(operationalStateVector));
                
                return ci;
            }
            
        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " failed to build instance", e);
            // CIMExceptions keep their original error code; the next block turns any other
            // exception, such as a failed cast, into CIM_ERR_FAILED.
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " failed to build instance", e);
            
            if (e instanceof CIMException)
                throw (CIMException) e;
            else
                throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }
    
    /** calls validate from DevComm to see whether password for a given ip is correct */
    private static int validate(String ip, String password) {
        // Returns OK only when the IP and password are both non-null, a validation file name is
        // available and DevComm reports the credentials valid. Every other path, including any
        // exception from DevComm, yields ERROR.
        final String METHOD = "validate";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
        WBEMDebug.trace3(" trying to validate " + ip);
        
        /**
         * check to see if properties are loaded, when getInstance is called
         * before initialize()
         */
        if (validateFileName == null) {
            // getInstance or the static initializer can reach validation before initialize, so the
            // file is loaded on demand here.
            loadPropertiesFile();
        }
        int result = ERROR; // assume the worst
        if (ip != null && password != null) {
            try {
                if (validateFileName != null) {
                    /**
                     * call DevComm.validate to validate the array's password
                     */
                    result =
                    DevComm.getInstance().validate(ArrayObject.getInstance(ip,
                    USER_ID_VAL,
                    password), validateFileName) ? OK : ERROR;
                }
            } catch (Exception e) {
                WBEMDebug.trace1(CLASSNAME +
                ".validate Exception from DevComm.validate - operational " +
                " status is set to ERROR ");
                result = ERROR;
            }
        }
        return result;
    }
    
    /** creates object path for account with a given IP */
    public static CIMObjectPath getAccountObjectPath(String ipAddress,
    String nameSpace)
    throws CIMException {
        
        // Builds a key-only path without contacting the CIMOM or the device. Its four keys carry
        // the same values that getAccountInstance sets, so the path identifies that instance.
        final String METHOD = "getAccountObjectPath";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        
        CIMObjectPath result = new CIMObjectPath(CLASSNAME);
        result.setNameSpace(nameSpace);
        
        if (ipAddress == null || !REGISTERED_T4S.containsKey(ipAddress)) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " (Internal Error) Client attempted to retireve  an instance " +
            "with invalid ipAddress " + ipAddress);
            throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
        } else {
            Vector keys = new Vector();
            
            /******************** assign property value *********************/
            CIMProperty prop = null;
            /* Property: CreationClassName */
            prop = new CIMProperty(PROP_CREATION_CLASSNAME,
            new CIMValue(CLASSNAME));
            keys.addElement(prop);
            
            /* Property: SystemCreationClassName */
            prop = new CIMProperty(PROP_SYSTEM_CREATION_CLASSNAME,
            new CIMValue(SYSTEM_CREATION_CLASSNAME_VAL));
            keys.addElement(prop);
            
            /* Property: SystemName */
            prop = new CIMProperty(PROP_SYSTEM_NAME,
            new CIMValue(StorEdge_6x20ApplicationServer.getHostID().toString()));
            keys.addElement(prop);
            
            /* Property: Name */
            prop = new CIMProperty(PROP_NAME, new CIMValue(ipAddress));
            keys.addElement(prop);
            
            result.setKeys(keys);
            return result;
        }
    }
    
    /** getInstance for cimom class that implements cim class
     *  StorEdge_6120Account.
     */
    public CIMInstance getInstance(CIMObjectPath op,
    boolean localOnly,
    boolean includeQualifiers,
    boolean includeClassOrigin,
    String[] propertyList,
    CIMClass cc)
    throws CIMException {
        
        // Looks up one account by the keys in the object path. It requires both a Name key and a
        // SystemCreationClassName key, then delegates the building to getAccountInstance.
        final String METHOD = "getInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        
        // The authorization check runs before any key is read.
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        
        try {
            // The class name comparison ignores case, so a request for "storedge_6120account" is
            // accepted.
            if (op.getObjectName().equalsIgnoreCase(getClassName())) {
                Vector keys = op.getKeys();
                
                String parentClass = null;
                String ipAddress = null;
                
                if (keys != null) {
                    // Only the Name and SystemCreationClassName keys are read. If a key appears
                    // twice, the later one wins. A Name value that is not a String causes a
                    // ClassCastException, which the last catch turns into a CIMException.
                    for (int i = 0; i < keys.size(); ++i) {
                        CIMProperty prop = (CIMProperty) keys.elementAt(i);
                        if (prop.getName().equals(PROP_NAME)) {
                            ipAddress = (String) prop.getValue().getValue();
                        } else if (prop.getName().equals(
                        PROP_SYSTEM_CREATION_CLASSNAME)) {
                            if (prop.getValue() != null) {
                                WBEMDebug.trace3(" Property is " + prop);
                                parentClass =
                                (String) prop.getValue().getValue();
                            }
                        }
                    }
                }
                
                WBEMDebug.trace3(getClassName() + "." + METHOD + " ipAddress is " +
                ipAddress);
                
                // The SystemName and CreationClassName keys are not checked. A missing Name key
                // leaves ipAddress null, and HashMap.containsKey(null) then returns false, so the
                // request is rejected here.
                if ((parentClass == null) ||
                !parentClass.equalsIgnoreCase(SYSTEM_CREATION_CLASSNAME_VAL) ||
                (!REGISTERED_T4S.containsKey(ipAddress))) {
                    WBEMDebug.trace1(getClassName() + "." + METHOD +
                    " (Internal Error) Client attempted to retrieve " +
                    " access point with bad SystemCreationClassName: " +
                    parentClass + " and Name: " + ipAddress);
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                } else {
                    CIMInstance ci =
                    getAccountInstance(ipAddress, getCimomHandle(),
                    op.getNameSpace());
                    // filterProperties keeps only the requested properties. localOnly then drops
                    // inherited elements from the filtered instance.
                    ci = ci.filterProperties(propertyList, includeQualifiers,
                    includeClassOrigin);
                    if (localOnly) {
                        ci = ci.localElements();
                    }
                    return ci;
                }
            } else {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " Failure: ", ex);
            throw new CIMException(ex.getMessage());
        }
    }
    
    /** sets an instance, in this case it allows to change password and whether
     *  password should be persistent
     */
    public void setInstance(CIMObjectPath op,
    CIMInstance ci,
    boolean includeQualifiers,
    String[] propertyList)
    throws CIMException {
        
        // Only Name, UserPassword and PersistPassword are read from the instance; every other
        // property is ignored. The registered object is replaced by an updated copy rather than
        // changed in place.
        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        
        try {
            if (op.getObjectName().equalsIgnoreCase(getClassName())) {
                if (ci.getProperty(PROP_NAME) != null &&
                ci.getProperty(PROP_NAME).getValue() != null &&
                REGISTERED_T4S.containsKey(
                (String) ci.getProperty(PROP_NAME).getValue().getValue())) {
                    String ip = (String) ci.getProperty(PROP_NAME).getValue().
                    getValue();
                    // The copy constructor validates against the device, so the copy starts with a
                    // fresh status even if nothing else changes.
                    T4Object newT4 = new T4Object((T4Object) REGISTERED_T4S.
                    get(ip));
                    // get values the password and persist
                    if (ci.getProperty(PROP_USER_PASSWORD) != null &&
                    ci.getProperty(PROP_USER_PASSWORD).getValue() != null &&
                    ci.getProperty(PROP_USER_PASSWORD).getValue().getValue() !=
                    null) {
                        Vector userPasswordVector =
                        (Vector) ci.getProperty(PROP_USER_PASSWORD).getValue().
                        getValue();
                        // Exactly one password element is accepted. Rejecting here leaves the map
                        // untouched, because the copy has not been stored yet.
                        if (userPasswordVector.size() != 1) {
                            WBEMDebug.trace1(getClassName() + "." + METHOD +
                            " Password property not correct. ");
                            throw new CIMException(CIMException.
                            CIM_ERR_INVALID_PARAMETER);
                        }
                        // Passing false keeps setPassword from storing or persisting anything. If
                        // the password differs, the inventory member is updated right away, before
                        // the copy is stored below.
                        setPassword((String) userPasswordVector.get(0), newT4, false);
                    }
                    if (ci.getProperty(PROP_PERSIST_PASSWORD) != null) {
                        if (ci.getProperty(PROP_PERSIST_PASSWORD).getValue() !=
                        null) {
                            if (ci.getProperty(PROP_PERSIST_PASSWORD).getValue().
                            getValue() != null) {
                                Boolean persistPassword =
                                (Boolean) ci.getProperty(PROP_PERSIST_PASSWORD).
                                getValue().getValue();
                                // The value is cast to Boolean; any other type raises
                                // ClassCastException, which the catch below wraps in a
                                // CIMException.
                                newT4.setShouldPersist(persistPassword);
                            }
                        }
                    }
                    // The copy replaces the registered object and is then written to persistent
                    // storage with its current persist flag and password.
                    REGISTERED_T4S.put(ip, newT4);
                    persistT4Object(newT4);
                } else {
                    WBEMDebug.trace1(getClassName() + "." + METHOD +
                    " Name property not correct. ");
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
                }
            } else {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Wrong class requested:" + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
        } catch (Exception e) {
            WBEMDebug.trace1(getClassName() + "." + METHOD + " Exception is " +
            e.getMessage());
            // CIMExceptions pass through unchanged; any other failure is rethrown as a
            // CIMException carrying the original message.
            if (e instanceof CIMException) {
                throw (CIMException) e;
            }
            throw new CIMException(e.getMessage());
        }
        
    }
    
    /** synchronized method for changing a stored password for an array */
    private synchronized void setPassword(String newPassword, T4Object t4, boolean shouldPersist) {
        // Synchronized on the provider object. A null new password always counts as a change. When
        // the password changes, the inventory gets a rebuilt ArrayObject under the inventory lock,
        // and then the T4Object takes the new password, which revalidates it. invokeMethod passes
        // true here to store and persist the result; setInstance passes false and stores the
        // result itself.
        final String METHOD = "setPassword";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
        
        if (newPassword == null || !newPassword.equals(t4.getPassword())) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
            " calling ArrayInventroy.getInstance() .updateInventoryMember()) ");
            ArrayInventory myInventory = ArrayInventory.getInstance();
            synchronized (myInventory) {
                myInventory.updateInventoryMember(ArrayObject.getInstance(
                t4.getIpAddress(), USER_ID_VAL,
                newPassword));
            }
            
            t4.setPassword(newPassword);
        }
        if (shouldPersist) {
            REGISTERED_T4S.put(t4.getIpAddress(), t4);
            persistT4Object(t4);
        }
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method exiting");
    }
    
    /** changes a persistent storage corresponding to a given t4 */
    private static void persistT4Object(T4Object t4) {
        // The IP is added to the persisted list only when absent, so registering an IP twice
        // doesn't duplicate it. The persist flag is rewritten on every call. An encrypted password
        // is written only when the flag is true and a password exists; otherwise any stored
        // password is removed.
        final String METHOD = "persistT4Object";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
        final StorEdge_PersistentStorage storage = StorEdge_PersistentStorage.getInstance();
        // persist ip addresses
        final String ip = t4.getIpAddress();
        if (ip != null) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Persisting ip  " +
            ip);
            
            Vector persisted = storage.getPersistentArray(PERSISTENT_NAME);
            if (!persisted.contains(ip)) {
                persisted.addElement(ip);
                storage.setPersistentArray(PERSISTENT_NAME, persisted, true);
            }
            // just store the persist information
            storage.setPersistentString(PERSISTENT_PERSIST_PASSWORD + ip,
            t4.isShouldPersist().toString(), true);
            if (t4.isShouldPersist() && t4.getPassword() != null) {
                String clearPassword = t4.getPassword();
                try {
                    // mode 0 encrypts
                    byte[] encodedPass =
                    StorEdge_CriptoUtility.doEncryption(0, clearPassword.getBytes(), null);
                    storage.setPersistentEncodedString(PERSISTENT_USER_PASSWORD +
                    ip, encodedPass, true);
                } catch (Exception e) {
                    // If encryption fails, the flag written above stays in place and the stored
                    // password entry keeps whatever it held before.
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Exception " +
                    "while decrypting  user passwords.", e);
                }
            } else {
                storage.removePersistentEncodedString(PERSISTENT_USER_PASSWORD +
                ip, true);
            }
        }
    }
    
    /** removes corresponding t4 objects from persistent storage */
    private static void unpersistT4Object(T4Object t4) {
        // Removes the IP from the persisted list along with its flag and password entries.
        // Vector.remove deletes only the first matching entry, and the list is rewritten even if
        // the IP was absent.
        final String METHOD = "unpersistT4Object";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
        final StorEdge_PersistentStorage storage = StorEdge_PersistentStorage.getInstance();
        
        final String ip = t4.getIpAddress();
        if (ip != null) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Unpersisting ip  " +
            ip);
            
            Vector persisted = storage.getPersistentArray(PERSISTENT_NAME);
            persisted.remove(ip);
            storage.setPersistentArray(PERSISTENT_NAME, persisted, true);
            // remove the persist string from cache
            storage.removePersistentString(PERSISTENT_PERSIST_PASSWORD + ip, true);
            // remove the password from cache
            storage.removePersistentEncodedString(PERSISTENT_USER_PASSWORD + ip,
            true);
        }
        
    }
    
    /** retrievs persistent object with a given ip  */
    private static T4Object retrievePersistentT4Object(String ip) {
        final String METHOD = "retrievePersistentT4Object";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered for " +
        ip);
        final StorEdge_PersistentStorage storage = StorEdge_PersistentStorage.getInstance();
        // T4Object is an inner class, so a new provider object is created only to serve as its
        // enclosing instance. The constructor sees a null password and sets ERROR without
        // contacting the device.
        T4Object t4Obj = new StorEdge_6120Account().new T4Object(ip);
        
        String shouldPersist =
        storage.getPersistentString(PERSISTENT_PERSIST_PASSWORD + ip);
        // The Boolean(String) constructor yields true only for "true" in any letter case, so a
        // missing entry (null) restores as false.
        t4Obj.setShouldPersist(new Boolean(shouldPersist));
        
        byte[] encodedPassword = null;
        try {
            encodedPassword =
            storage.getPersistentEncodedString(PERSISTENT_USER_PASSWORD + ip);
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
            " Excepton reading from persistent storage " + e.getMessage());
            encodedPassword = null;
        }
        if (encodedPassword != null) {
            try {
                // mode 1 decrypts
                byte[] clearPassword =
                StorEdge_CriptoUtility.doEncryption(1, encodedPassword, null);
                // This goes through T4Object.setPassword(String), which validates against the
                // device. new String here and getBytes in persistT4Object both use the platform
                // default charset.
                t4Obj.setPassword(new String(clearPassword));
            } catch (Exception e) {
                WBEMDebug.trace1(" Exception " + "while decrypting " + "user passwords.", e);
            }
        }
        return t4Obj;
    }
    
    
    public synchronized Vector enumerate(String nameSpace)
    throws CIMException {
        // Uses the provider's own CIMOM handle to fetch the class definition for each instance.
        return enumerate(nameSpace, getCimomHandle());
    }
    
    /** returns  enumeration of accounts.
     */
    public synchronized Vector enumerate(String nameSpace,
    CIMOMHandle ch)
    throws CIMException {
        // Builds one instance per registered IP, in the iteration order of the HashMap. Each
        // instance can trigger a device validation, and one failing IP makes the whole call throw.
        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        
        // Get set of current registered ip addresses
        Set ipAddresses = REGISTERED_T4S.keySet();
        WBEMDebug.trace3(getClassName() + "." + METHOD + " ipAddresses " +
        ipAddresses);
        Vector result = new Vector();
        Iterator iterator = ipAddresses.iterator();
        while (iterator.hasNext()) {
            String ip = (String) iterator.next();
            CIMInstance instance = getAccountInstance(ip, ch, nameSpace);
            result.addElement(instance);
        }
        
        return result;
    }
    
    /** returns vector of enumeration object paths for the 
     * StorEdge_6120 objects
     */
    public static synchronized Vector enumerateObjectPaths(String nameSpace)
    throws CIMException {
        // Returns one key-only path per registered IP without contacting any device or the CIMOM.
        final String METHOD = "enumerateObjectPaths";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        
        // Get set of current registered ip addresses
        Set ipAddresses = REGISTERED_T4S.keySet();
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " ipAddresses " +
        ipAddresses);
        Vector result = new Vector();
        Iterator iterator = ipAddresses.iterator();
        while (iterator.hasNext()) {
            String ip = (String) iterator.next();
            CIMObjectPath instance = getAccountObjectPath(ip, nameSpace);
            result.addElement(instance);
        }
        return result;
    }
    
    /** deletes an account object removing it from persisted storage and inventory
     */
    public synchronized void deleteInstance(CIMObjectPath op)
    throws CIMException {
        
        // Only the Name key is read. The order is: the persisted entries are removed, then the map
        // entry, then the inventory member. Inventory failures are logged and swallowed, so the
        // account still counts as deleted.
        final String METHOD = "deleteInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " Method entered.");
        
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        
        String ip = null;
        Vector keys = op.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty property = (CIMProperty) keys.get(i);
            if (property.getValue() != null && property.getName().equals(PROP_NAME)) {
                ip = (String) property.getValue().getValue();
            }
        }
        // A null Name leads to CIM_ERR_INVALID_PARAMETER; an IP that is not registered leads to
        // CIM_ERR_NOT_FOUND.
        if (ip != null && REGISTERED_T4S.containsKey(ip)) {
            T4Object t4 = (T4Object) REGISTERED_T4S.get(ip);
            WBEMDebug.trace3("t4 to be deleted is " + t4);
            unpersistT4Object(t4);
            
            REGISTERED_T4S.remove(ip);
            
            try {
                WBEMDebug.trace3(
                "calling ArrayInventroy.getInstance() .removeInventoryMember())" +
                " for ip " + t4.getIpAddress());
                ArrayInventory myInventory = ArrayInventory.getInstance();
                synchronized (myInventory) {
                    // The ArrayObject is rebuilt from the removed object's IP and password, under
                    // the inventory lock.
                    myInventory.removeInventoryMember(ArrayObject.getInstance(
                    t4.getIpAddress(), USER_ID_VAL,
                    t4.getPassword()));
                }
                WBEMDebug.trace3("call returned ");
            } catch (Exception e) {
                WBEMDebug.trace1(" Exception " + "while removingInventory member " +
                " on ArrayInventory.");
                e.printStackTrace();
            }
        } else {
            if (ip == null) {
                WBEMDebug.trace1(getClassName() + "." + METHOD + " " + PROP_NAME +
                " property has to be specified for " +
                " creating an instance");
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            } else {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Instance with specified ip already exists : " + ip);
                throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
            }
        }
    }
    
    /** creates an instance of account based on passed in properties
     */
    public synchronized CIMObjectPath createInstance(CIMObjectPath op,
    CIMInstance ci)
    throws CIMException {
        // Registers a new array from the instance's Name, UserPassword, PersistPassword and Status
        // properties. The array is kept only if it validates, or if validation is skipped. The
        // return value is the object path of the newly built instance.
        final String METHOD = "createInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        
        // do a best effort to validate properties
        String ip = null;
        String password = null;
        Boolean persist = new Boolean(false);
        CIMInstance result = ci;
        
        boolean shouldValidate = true;
        Vector properties = ci.getProperties();
        // Properties whose value is null are skipped. Only the first UserPassword element is used,
        // and PersistPassword defaults to false when it is absent.
        for (int i = 0; i < properties.size(); i++) {
            CIMProperty property = (CIMProperty) properties.get(i);
            if (property.getValue() != null) {
                if (property.getName().equals(PROP_NAME)) {
                    ip = (String) property.getValue().getValue();
                } else if (property.getName().equals(PROP_PERSIST_PASSWORD)) {
                    persist = (Boolean) property.getValue().getValue();
                } else if (property.getName().equals(PROP_USER_PASSWORD)) {
                    Vector userPasswords =
                    (Vector) property.getValue().getValue();
                    if (userPasswords.size() >= 1) {
                        password = (String) userPasswords.get(0);
                    }
                } else if (property.getName().equals(PROP_STATUS)) {
                    if (property.getValue() != null &&
                    property.getValue().getValue() != null) {
                        String status = (String) property.getValue().getValue();
                        // Only the exact value "Starting" turns validation off; any other non-null
                        // Status leaves it on.
                        if (STARTING.equals(status)) {
                            shouldValidate = false;
                        } else {
                            shouldValidate = true;
                        }
                    }
                }
            }
        }
        // Requires both an IP and a password, and the IP must not be registered yet.
        if (ip != null && !REGISTERED_T4S.containsKey(ip) && password != null) {
            ArrayInventory myInventory;
            /************* add array to the inventory ***********************/
            WBEMDebug.trace3(CLASSNAME + ".createInstance \n " +
            "Adding the array to inventory before validation ");
            myInventory = ArrayInventory.getInstance();
            synchronized (myInventory) {
                // The array joins the inventory before validation. The failure branch below
                // removes it again.
                myInventory.addInventoryMember(ArrayObject.getInstance(ip,
                USER_ID_VAL, password));
            }
            T4Object t4 = new T4Object(ip);
            // NOTE: t4 object validated as a result of this call
            // unless shouldValidate is false
            t4.setPassword(password, shouldValidate);
            WBEMDebug.trace3("t4 is created " + t4);
            
            // The status was set a moment ago, so this read normally returns the cached value
            // without a second validation.
            if (t4.getOperationalStatus() == OK) {
                // register and persist the t4 only when its
                // operational status is valid
                t4.setShouldPersist(persist);
                
                WBEMDebug.trace3("t4 is " + t4);
                REGISTERED_T4S.put(ip, t4);
                persistT4Object(t4);
                // The map entry and persisted data are written before the instance is built, so
                // getAccountInstance finds the IP registered.
                result =
                getAccountInstance(ip, getCimomHandle(), op.getNameSpace());
                
                WBEMDebug.trace3(CLASSNAME +
                ".createInstancecalling ArrayInventroy.getInstance() .addInventoryMember())" +
                " for ip " + t4.getIpAddress());
                myInventory = ArrayInventory.getInstance();
                synchronized (myInventory) {
                    // The inventory member is added again, this time from the stored object's IP
                    // and password.
                    myInventory.addInventoryMember(ArrayObject.getInstance(t4.
                    getIpAddress(),
                    USER_ID_VAL,
                    t4.getPassword()));
                }
                WBEMDebug.trace3("StorEdge_6120Account.createInstance " +
                "Call returned");
                return result.getObjectPath();
            } else {
                /************* if validation failed - remove from inventory ***********************/
                WBEMDebug.trace3(CLASSNAME + ".createInstance \n " +
                "Removing array from inventory since validation failed ");
                // On failure nothing is registered or persisted. The earlier inventory member is
                // removed, and the caller gets CIM_ERR_FAILED with a description set.
                myInventory = ArrayInventory.getInstance();
                synchronized (myInventory) {
                    myInventory.removeInventoryMember(ArrayObject.getInstance(
                    ip, USER_ID_VAL, password));
                }
                WBEMDebug.trace3("StorEdge_6120Account.createInstance " +
                "Throwing Invalid password exception");
                CIMException exc = new CIMException(CIMException.CIM_ERR_FAILED);
                exc.setDescription("Invalid HTTP credentials.");
                throw exc;
            }
        } else {
            // A missing IP or password gives CIM_ERR_INVALID_PARAMETER. A registered IP gives
            // CIM_ERR_FAILED with a duplicate-array description.
            if (ip == null || password == null) {
                WBEMDebug.trace1(getClassName() + "." + METHOD + " " + PROP_NAME + " and " +
                PROP_USER_PASSWORD +
                " propertes have to be specified for" +
                " creating an instance");
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            } else {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                " Instance with specified ip already exists : " + ip);
                CIMException exc = new CIMException(CIMException.CIM_ERR_FAILED);
                exc.setDescription("Attempt to create duplicate array.");
                throw exc;
            }
        }
        
    }
    
    /** invokes method, the only one available is a method for changing an
     *  existing password for an array
     */
    public CIMValue invokeMethod(CIMObjectPath op,
    String methodName,
    CIMArgument[] inParams,
    CIMArgument[] outParams)
    throws CIMException {
        // Handles only a method named setPassword, matched ignoring case, with the new password as
        // the first argument. The result codes are: 0 for success or no change, 1 for a bad
        // request or a null argument value, 2 for a missing or unregistered IP, 3 when the current
        // password fails validation, 4 when the telnet step throws, and 5 when the local update
        // throws.
        final String METHOD = "invokeMethod";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " Method entered.");
        
        checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
        
        CIMValue result = new CIMValue(new Integer(0));
        if (op.getObjectName().equalsIgnoreCase(getClassName()) &&
        methodName.equalsIgnoreCase("setPassword") && inParams != null &&
        inParams.length >= 1) {
            CIMValue newPassArgValue = inParams[0].getValue();
            if (newPassArgValue != null) {
                String newPassword = (String) newPassArgValue.getValue();
                
                Vector keys = op.getKeys();
                String ip = null;
                for (int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty) keys.get(i);
                    if (prop.getName().equalsIgnoreCase(PROP_NAME)) {
                        if (prop.getValue() != null) {
                            ip = (String) prop.getValue().getValue();
                            break;
                        }
                    }
                }
                if (ip != null && REGISTERED_T4S.containsKey(ip)) {
                    T4Object t4 = (T4Object) REGISTERED_T4S.get(ip);
                    WBEMDebug.trace3(CLASSNAME + ".invokeMethod " +
                    "Changing password on " + t4);
                    // forceValidation contacts the device whatever the cache age. A null stored
                    // password yields ERROR, and the request then returns 3.
                    int status = t4.forceValidation();
                    WBEMDebug.trace3(getClassName() + "." + METHOD + "Status is " +
                    status);
                    String oldPassword = t4.getPassword();
                    // if password is different and t4 is valid user device's password call to set new password
                    if (oldPassword != null && !newPassword.equals(oldPassword) && status == OK) {
                        final ArrayObject t4OldArrayObject =
                        ArrayObject.getInstance(t4.getIpAddress(),
                        USER_ID_VAL,
                        oldPassword);
                        WBEMDebug.trace3(getClassName() + "." + METHOD +
                        " Calling the telnet passwd on " +
                        t4OldArrayObject.getHost());
                        // The command sequence is passwd, then the old password, then the new
                        // password twice. The prompt, response and error texts listed alongside
                        // are handed to DevComm.telnetMultiPost as given, using the old
                        // credentials.
                        String[] cmds = {"passwd", oldPassword, newPassword, newPassword };
                        String[] responses = { "OLD password", "NEW password", "NEW password" };
                        String[] prompts = { "OLD password", "NEW password", "NEW password", null };
                        String[] errorResponses = { "system password not changed" };
                        try {
                            // The result is raised step by step: it stays 4 if telnet throws,
                            // becomes 5 after telnet succeeds, and becomes 0 only after the local
                            // update completes.
                            result = new CIMValue(new Integer(4));
                            DevComm.getInstance().telnetMultiPost(
                            t4OldArrayObject, cmds, responses, errorResponses,
                            prompts, new int[] {});
                            WBEMDebug.trace3("telnet returned successfully");
                            result = new CIMValue(new Integer(5));
                            /** set password on this array (local) */
                            setPassword(newPassword, t4, true);
                            result = new CIMValue(new Integer(0));
                        } catch (Exception e) {
                            WBEMDebug.trace1(" Exception ", e);
                        }
                    } else {
                        if (status == ERROR) {
                            WBEMDebug.trace3(getClassName() + "." + METHOD +
                            " Password couldn't be validates against t4");
                            result = new CIMValue(new Integer(3));
                        }
                    }
                } else {
                    WBEMDebug.trace3(getClassName() + "." + METHOD +
                    " ip is null or not registered " + ip);
                    result = new CIMValue(new Integer(2));
                }
            } else {
                result = new CIMValue(new Integer(1));
            }
        } else {
            result = new CIMValue(new Integer(1));
        }
        
        WBEMDebug.trace3(getClassName() + "." + METHOD + " Method exiting.");
        return result;
    }
    
    /** T4Object class within StorEdge_6120Account;
     * 	encapsulating the
     *  model object used to persist
     */
    public class T4Object {
        /**
         * Holds one array's IP, password, persist flag and validation status. Each constructor and
         * each password change validates through the enclosing class's validate.
         */
        private static final String CLASSNAME = "T4Object";
        private Boolean shouldPersist;
        private String password;
        private String ipAddress;
        /**
         * Always OK or ERROR; it is read only through getOperationalStatus, which can refresh it.
         */
        private int operationalStatus;
        /** time (ms) when the operational status was last set */
        private long operationalStatusUpdated;
        /**
         * Copies the IP, password and persist flag from another object. setPassword validates, and
         * then forceValidation validates again, so copying can contact the device twice.
         */
        T4Object(T4Object t4) {
            // The status and timestamp are set before setPassword runs, so the object is never
            // read with an unset timestamp.
            this.operationalStatus = ERROR;
            this.operationalStatusUpdated = System.currentTimeMillis();
            ipAddress = t4.getIpAddress();
            setPassword(t4.getPassword());
            setShouldPersist(t4.isShouldPersist());
            forceValidation(); // set operationalStatus;
        }
        /**
         * With a null password, both setPassword and forceValidation store ERROR without calling
         * the device.
         */
        T4Object(String ip) {
            ipAddress = ip;
            this.operationalStatus = ERROR;
            this.operationalStatusUpdated = System.currentTimeMillis();
            setPassword(null);
            setShouldPersist(new Boolean(false));
            forceValidation(); // set operationalStatus;
        }
        public String getIpAddress() {
            return ipAddress;
        }
        public String getPassword() {
            return password;
        }
        
        /** returns false if password should not be persisted
         *  true if password should be persisted
         */
        public Boolean isShouldPersist() {
            return shouldPersist;
        }
        
        /** If the status is older than CACHE_EXPIRATION minutes, calls validate
         *  to check what the status is
         */
        private void updateOperationalStatus() {
            // Revalidates when the status is at least 120000 ms old, or when the difference is
            // negative because the clock moved back. A status set at time t and read at t+119999
            // ms is reused; a read at t+120000 ms validates again.
            final String METHOD = "upadateOperationalStatus";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
            long difference =
            System.currentTimeMillis() - getOperationalStatusUpdated();
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " difference is  " +
            difference);
            if (difference < 0 ||
            difference >= CACHE_EXPIRATION * 60000) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                " Updating cached operational status ");
                forceValidation();
            }
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method exiting.");
        }
        
        /** Calls validate() and resets the status timestamp
         */
        
        private int forceValidation() {
            // Without both an IP and a password the status is ERROR and no device call is made.
            // The return value goes through getOperationalStatus, whose cache check now sees a
            // fresh timestamp and doesn't validate a second time.
            if (getIpAddress() != null && getPassword() != null) {
                // first update the operational status
                setOperationalStatus(validate(getIpAddress(), getPassword()));
            } else {
                // password is void
                setOperationalStatus(ERROR);
            }
            return getOperationalStatus();
        }
        
        /** changes the password;
         *  Operational status is updated
         */
        public void setPassword(String password) {
            final String METHOD = "setPassword";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
            setPassword(password, true);
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method exited.");
        }
        
        /** changes the password;
         *  Operational status is updated if shouldValidate is true,
         *  otherwise it is set to OK;
         */
        public void setPassword(String password, boolean shouldValidate) {
            final String METHOD = "setPassword";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
            // The password is assigned before validation, so validation runs with the new value.
            this.password = password;
            if (!shouldValidate) {
                // cheat the status update process - make it believe that the partner is already fully
                // created and running.
                setOperationalStatus(OK);
            } else {
                forceValidation();
            }
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method exited.");
        }
        
        /** change the way to persis given password;
         *  true - password is persisted, false - password is not persisted;
         */
        public void setShouldPersist(Boolean shouldPersist) {
            // No check is made here; the caller's value, null included, is stored as given.
            this.shouldPersist = shouldPersist;
        }
        
        
        public String toString() {
            StringBuffer result = new StringBuffer("\n T4: ");
            result.append("\n ip = " + getIpAddress());
            // The password is masked, so traces that print this object never show it.
            result.append("\n password = " + ((getPassword() != null) ? "******" : "NULL"));
            result.append("\n shouldPersist = " + isShouldPersist());
            result.append("\n operationalStatus = " + getOperationalStatus());
            result.append("\n operationalStatusUpdated = " +
            getOperationalStatusUpdated());
            return result.toString();
        }
        
        public int getOperationalStatus() {
            // Reading the status can block on a device validation once the cache has expired.
            updateOperationalStatus();
            return operationalStatus;
        }
        
        private void setOperationalStatus(int operationalStatus) {
            this.operationalStatus = operationalStatus;
            // Every status write refreshes the timestamp, including an OK forced without
            // validation, which restarts the cache period.
            this.operationalStatusUpdated = System.currentTimeMillis();
        }
        
        public long getOperationalStatusUpdated() {
            return operationalStatusUpdated;
        }
        
        
    } // end of the class T4Object
}
