/*
 * Keeps the set of registered arrays, each known by its IP address, with the password used to log
 * in as root and a flag saying whether that password is written to persistent storage, and serves
 * them to the CIMOM as SunStorEdge_6120Account instances. The static map REGISTERED_T4S is the
 * shared registry. It is filled from StorEdge_PersistentStorage when the class loads, changed by
 * createInstance, setInstance, deleteInstance and invokeMethod, and written back through
 * persistT4Object and unpersistT4Object. Each entry is an inner T4Object that caches an
 * operational status, OK or ERROR, which it gets by validating the IP and password against the
 * device through DevComm. Registry changes are mirrored into ArrayInventory, always inside a lock
 * on the inventory instance.
 */
package com.sun.netstorage.array.mgmt.inventory;

import com.sun.netstorage.array.mgmt.se6120.internal.ArrayInventory;
import com.sun.netstorage.array.mgmt.se6120.internal.ArrayObject;
import com.sun.netstorage.array.mgmt.se6120.internal.DevComm;
import com.sun.netstorage.array.mgmt.sp.SunStorEdge_6x20ApplicationServer;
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
* Accounts (UserID and password) for T4s.
*/

public class SunStorEdge_6120Account extends StorEdge_InstanceProvider
		implements CIMMethodProvider {
	// T4 validation 
    private static final String PROPS = System.getProperty("se6120.properties",
	"/opt/se6x20/resources/StorEdge_6120.properties");
    /**
     * Name of the file that DevComm validation needs, read from the properties file; while it is
     * null, validate reloads the properties and stays at ERROR if the name is still missing.
     */
    private static String validateFileName = null;
    /**
     * Minutes a cached operational status stays valid; updateOperationalStatus multiplies it by 60
     * * 1000, so 2 becomes 120000 ms.
     */
    private static long CACHE_EXPIRATION = 2;
    private static final String FILENAME = "volInfoFile";

	private static final String PROP_SYSTEM_NAME = "SystemName";
	private static final String PROP_SYSTEM_CREATION_CLASSNAME =
			"SystemCreationClassName";

	private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
	static final String PROP_NAME = "Name";
	static final String PROP_STATUS = "Status";
	static final String PROP_USER_ID = "UserID";
	static final String PROP_USER_PASSWORD = "UserPassword";
	static final String PROP_PERSIST_PASSWORD = "PersistPassword";
	static final String PROP_OPERATIONAL_STATUS = "OperationalStatus";
	private static final String SYSTEM_CREATION_CLASSNAME_VAL =
			"SunStorEdge_6x20ApplicationServer";
	private static final String USER_ID_VAL = "root";
	private static final String STARTING = "Starting";
	/**
	 * OK and ERROR are the only status codes a T4Object ever holds, and they go unchanged into the
	 * OperationalStatus property as an UnsignedInt16.
	 */
	private final static int OK = 2;
	private final static int ERROR = 6;
	private static final String CLASSNAME = "SunStorEdge_6120Account";
	public String getClassName() {
		return CLASSNAME;
	}
    // Registered T4s - allocate the objects here so 
    // we can lock on them
    private static Vector hosts = new Vector();
    private static Vector userPasswords = new Vector();
    /**
     * Storage key under which the list of registered IP addresses is kept.
     */
    private static final String PERSISTENT_NAME = CLASSNAME + "." + PROP_NAME;
    /**
     * Key prefixes that are completed with the IP, e.g. CLASSNAME + ".UserPassword." + ip, so each
     * array gets its own stored password and persist flag.
     */
    private static final String PERSISTENT_USER_PASSWORD = CLASSNAME + "." + PROP_USER_PASSWORD + ".";
    private static final String PERSISTENT_PERSIST_PASSWORD = CLASSNAME + "." + PROP_PERSIST_PASSWORD + ".";
    /**
     * Maps an IP address string to its T4Object; the keys are the only registered arrays, and
     * every lookup in this class checks containsKey before it trusts an IP.
     */
    private static final HashMap REGISTERED_T4S = new HashMap();

    static {
        // populate the registered t4 hashmap
        Vector registeredT4s = StorEdge_PersistentStorage.getInstance().getPersistentArray(PERSISTENT_NAME);
        // Every persisted IP gets a T4Object rebuilt from storage. Building one with a stored
        // password validates it against the device, and validate loads the properties file on
        // demand, so validation works here even though loadPropertiesFile is called after the
        // loop.
        synchronized(REGISTERED_T4S) {
            for (int i = 0; i < registeredT4s.size(); i++) {
                String ip = (String) registeredT4s.get(i);
                // retrievePersistentT4Object never returns null, so every stored IP ends up
                // registered, even one whose password cannot be read.
                T4Object t4Obj = retrievePersistentT4Object(ip);
                REGISTERED_T4S.put(ip, t4Obj);
            }
        }
        // load properties file for
        // volInfoFile name
        loadPropertiesFile();
    }

    public SunStorEdge_6120Account() {
    }


	/**
	 * The superclass is initialised first so that getCimomHandle returns the handle passed in;
	 * with no handle the cluster enumeration is skipped.
	 */
	public void initialize(CIMOMHandle cimom)
		throws CIMException
	{
		super.initialize(cimom);

		String METHOD = "initialize";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		WBEMDebug.trace3(getClassName() + "." + METHOD + " cimom handle is " + getCimomHandle());
		// enumerate the cluster instances once at startup
		if (getCimomHandle() != null) {
		    // The enumeration targets the \root\se6x20 namespace, and the instances it returns are
		    // not kept.
		    CIMObjectPath cop = new CIMObjectPath("SunStorEdge_6120Cluster");
            cop.setNameSpace("\\root\\se6x20");
            getCimomHandle().enumerateInstances(cop, false, false, false, false, null);
		
		}
		
	}
    /**
     * Any failure is only traced, leaving validateFileName unchanged, so a missing file is retried
     * on the next validate call. The stream is closed in finally, and errors from close are
     * ignored.
     */
    private static void loadPropertiesFile() {
		String METHOD = "loadPropertiesFile";
		WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " Method entered.");
		InputStream propStream = null;
		try {
			//Load fileName
			propStream = new FileInputStream(PROPS);
			Properties props = new Properties();
			props.load(propStream);
			// Properties.getProperty returns null when the key is absent, which leaves validation
			// unable to run.
			validateFileName = props.getProperty(FILENAME);
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " fileName = " + validateFileName);
		} catch (Exception e) {
			WBEMDebug.trace1(CLASSNAME+ "." + METHOD + " Unable to load properties from "+FILENAME+"!!!!");
		} finally {
			if (propStream != null) {
				try {
					propStream.close();
				} catch (Exception e) {
				}
			}
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " Method exiting.");
		}
    }

    /**
     * Builds a full instance for one registered IP by starting from the class definition fetched
     * through the given handle. An unregistered or null IP fails with CIM_ERR_INVALID_PARAMETER.
     * Other failures are traced, and any that are not CIMExceptions are replaced by
     * CIM_ERR_FAILED.
     */
    public synchronized CIMInstance getAccountInstance(String ipAddress, CIMOMHandle cimomhandle, String nameSpace) throws CIMException {
		final String METHOD = "getAccountInstance";
		WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " entered");
		CIMInstance ci = null;
		try {
			CIMObjectPath cop = new CIMObjectPath(getClassName());
			cop.setNameSpace(nameSpace);
			ci = cimomhandle.getClass(cop, false, true, true, null).newInstance();
			// The key values set here match those getAccountObjectPath builds, so an instance and
			// its object path agree.
			if (ipAddress != null && REGISTERED_T4S.containsKey(ipAddress)) {
				ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(getClassName()));
				ci.setProperty(PROP_SYSTEM_CREATION_CLASSNAME,
							   new CIMValue(SYSTEM_CREATION_CLASSNAME_VAL));
				ci.setProperty(PROP_SYSTEM_NAME, new CIMValue(SunStorEdge_6x20ApplicationServer.getHostID().toString()));
				ci.setProperty(PROP_USER_ID, new CIMValue(USER_ID_VAL));
				ci.setProperty(PROP_NAME, new CIMValue(ipAddress));
			}
			else {
				WBEMDebug.trace1(CLASSNAME + "." + METHOD +
								 " (Internal Error) Client attempted to retireve "  +
								 " an instance with invalid ipAddress " + ipAddress);
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}
			// This lookup cannot return null, because the IP was checked against the registry just
			// above.
			T4Object t4 = (T4Object) REGISTERED_T4S.get(ipAddress);
			WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Retrieved t4: " + t4);

			//set the password
			Vector passVector = new Vector();
			// UserPassword is a one-element array, and an unknown password is sent as an empty
			// string rather than an empty array.
			String password = t4.getPassword();
			if (password != null) {
				passVector.addElement(password);
			} else {
				passVector.addElement("");
			}

			ci.setProperty(PROP_USER_PASSWORD, new CIMValue(passVector));
			ci.setProperty(PROP_PERSIST_PASSWORD, new CIMValue(t4.isShouldPersist()));
			
			// Reading the status may call the device again when the cached value is older than
			// CACHE_EXPIRATION, so building an instance can be slow.
			int operStatus = t4.getOperationalStatus();
			Vector operationalStateVector = new Vector();
			operationalStateVector.add(new UnsignedInt16(operStatus));
			ci.setProperty(PROP_OPERATIONAL_STATUS, new CIMValue(operationalStateVector));
		}
		catch (CIMException e) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD+ 
				" failed to build instance", e);
				throw e;
		}
		catch (Exception e) {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD+ 
				" failed to build instance", e);
			if (e instanceof CIMException)
				throw (CIMException)e;
			else
				throw new CIMException( CIMException.CIM_ERR_FAILED);
		}  
            
		return ci;
    }

    // validate the t4 using devcom
    private static int validate(String ip, String password) {
        // Returns OK only when both arguments are non-null, the validation file name is known, and
        // DevComm reports success. Every other path, including an exception from DevComm, returns
        // ERROR.
        final String METHOD = "validate";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
		WBEMDebug.trace3(" trying to validate " + ip);
		int result = ERROR;
		// The properties file is reloaded before the null check on the arguments, so even a call
		// that cannot validate may retry the file load.
		if(validateFileName == null) {
			// See if it's available now....
			loadPropertiesFile();
		}
		if (ip != null && password != null) {
		 	try {
				if(validateFileName!=null) {
					// The ArrayObject is looked up with the fixed user "root" and the candidate
					// password, so the device check uses exactly these credentials.
					result = DevComm.getInstance().validate(ArrayObject.getInstance(ip, USER_ID_VAL, password), validateFileName) ? OK : ERROR;
				}
			} catch (Exception e) {
				WBEMDebug.trace1(CLASSNAME+"."+METHOD+ " Exception from DevComm.validate - operational "+ 
				 				 " status is set to ERROR ");
				// set op status to ERROR
		     	result = ERROR;
			}				        
		} 
		return result;
    }	


	/**
	 * Static, so callers without a provider instance can build a path. It returns the four key
	 * properties for a registered IP and throws CIM_ERR_INVALID_PARAMETER otherwise.
	 */
	public static CIMObjectPath getAccountObjectPath(String ipAddress, String nameSpace) throws CIMException {
		String METHOD = "getAccountObjectPath";
		WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " entered");
		//create an objectpath for this instance
		CIMObjectPath result = new CIMObjectPath(CLASSNAME);
		result.setNameSpace(nameSpace);

		// HashMap.containsKey(null) is false unless a null key was stored, and the explicit null
		// test covers that case too.
		if (ipAddress != null && REGISTERED_T4S.containsKey(ipAddress)) {
			// build the key properties
			Vector keys = new Vector();
			CIMProperty prop = new CIMProperty(PROP_CREATION_CLASSNAME, new CIMValue(CLASSNAME));
			keys.addElement(prop);
			prop =  new CIMProperty(PROP_SYSTEM_CREATION_CLASSNAME, new CIMValue(SYSTEM_CREATION_CLASSNAME_VAL));
			keys.addElement(prop);
			prop =  new CIMProperty(PROP_SYSTEM_NAME, new CIMValue(SunStorEdge_6x20ApplicationServer.getHostID().toString()));
			keys.addElement(prop);
			prop =  new CIMProperty(PROP_NAME, new CIMValue(ipAddress));
			keys.addElement(prop);
			
			result.setKeys(keys);
			return result;
		}
		else {
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
							 " (Internal Error) Client attempted to retireve "  +
							 " an instance with invalid ipAddress " + ipAddress);
			throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
		}
    }
    
	/**
	* Called by CIMOM to get a CIMInstance
	*
	*/
 	public CIMInstance getInstance(CIMObjectPath op,
		boolean localOnly, boolean includeQualifiers,
		boolean includeClassOrigin, String[] propertyList, CIMClass cc)
		throws CIMException
	{
		// Checks authorisation and the requested class name, then reads Name and
		// SystemCreationClassName from the path keys. When several keys share a name, the last one
		// wins. Non-CIM failures are wrapped in a CIMException carrying the original message.
		String METHOD = "getInstance";
		String ipAddress = null;
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

		// checkAuth runs before the try, so its exception reaches the caller without being traced
		// here.
		checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);

		try {
			if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
				WBEMDebug.trace1(getClassName() + "." + METHOD + 
								 " Wrong class requested: " + op.getObjectName());
				throw new CIMException(
					CIMException.CIM_ERR_INVALID_PARAMETER);
			}
			// retrieve ip from the object path
			Vector keys = op.getKeys();
			String parentClass = null;
			// A path with no keys leaves parentClass null, which the test below rejects.
			if (keys != null) {
				// find the Name and SystemCreationClassName properties
				for (int i = 0; i < keys.size(); i++) {
					CIMProperty prop = (CIMProperty) keys.elementAt(i);
					if (prop.getName().equals(PROP_NAME)) {
						ipAddress = ((String) prop.getValue().getValue());
					}
					else if (prop.getName().equals(PROP_SYSTEM_CREATION_CLASSNAME) && prop.getValue() != null) {
						WBEMDebug.trace3(" Property is " + prop);
						
						parentClass = (String)prop.getValue().getValue();
					}
				}
			}
			WBEMDebug.trace3(getClassName() + "." + METHOD +
							 " ipAddress is " + ipAddress);

			// SystemCreationClassName is compared ignoring case, and both it and a registered Name
			// are required; an IP that was never set makes containsKey(null) false.
			if (parentClass == null ||
				!parentClass.equalsIgnoreCase(SYSTEM_CREATION_CLASSNAME_VAL) 
			    || !REGISTERED_T4S.containsKey(ipAddress) ) {
				WBEMDebug.trace1(getClassName() + "." + METHOD +
								 " (Internal Error) Client attempted to retrieve "  +
								 " access point with bad SystemCreationClassName: " + parentClass + 
								 " and Name: " + ipAddress);
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER );
			}
			// The instance is built with the provider's own CIMOM handle and the namespace from
			// the request path.
			CIMInstance ci = getAccountInstance(ipAddress, getCimomHandle(), op.getNameSpace());
			
			
			// Filtering happens after the full instance is built, so the property list only
			// narrows what is returned, not what is computed.
			ci = ci.filterProperties ( propertyList, includeQualifiers, includeClassOrigin) ;
			if (localOnly) {
				ci = ci.localElements();
			}
			return ci;
		} catch (CIMException ex) {
			WBEMDebug.trace1(getClassName() + "." + METHOD + " unknown failure.", ex);
			throw ex;
		} catch (Exception ex) {
			WBEMDebug.trace1(getClassName() + "." + METHOD + " Failure: ", ex);
			throw new CIMException(ex.getMessage());
		}

		
		
		
    }

    
	/**
     * only support changing of password and persist flag - no caching of userid
     * 
     */ 

    public void setInstance(CIMObjectPath op, CIMInstance ci, boolean
			includeQualifiers, String[] propertyList) throws CIMException {
		// Only Name, UserPassword and PersistPassword are read from the supplied instance; UserID
		// and the other properties are ignored. Changes go onto a copy of the registered T4Object,
		// which replaces the original only after both fields are applied.
		final String METHOD = "setInstance";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		
		checkAuth("sunw.nws.provider." + getClassName() + "." + METHOD);
		
		try {
			if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
				WBEMDebug.trace1(getClassName() + "." + METHOD + " Wrong class requested:" +
								 op.getObjectName());
				throw new CIMException(
						 CIMException.CIM_ERR_INVALID_PARAMETER );
			}
			// The Name value must be a registered IP, otherwise CIM_ERR_INVALID_PARAMETER is
			// thrown before anything changes.
			if (ci.getProperty(PROP_NAME) == null  || 
				ci.getProperty(PROP_NAME).getValue() == null ||
				!REGISTERED_T4S.containsKey(
					(String)ci.getProperty(PROP_NAME).getValue().getValue())) {
				WBEMDebug.trace1(getClassName() + "." + METHOD + " Name property not correct. ");
				throw new CIMException(
						CIMException.CIM_ERR_INVALID_PARAMETER);
			}

			// The copy constructor used on the next line validates against the device at once, so
			// setInstance contacts the array even when only the persist flag changes.
			String ip = (String)ci.getProperty(PROP_NAME).getValue().getValue();

			// Apply the new password and persist flag to a copy, then register and persist it
			T4Object newT4 = new T4Object((T4Object)REGISTERED_T4S.get(ip));
			// A missing or null UserPassword leaves the copied password unchanged.
			if (ci.getProperty(PROP_USER_PASSWORD) != null && ci.getProperty(PROP_USER_PASSWORD).getValue() != null &&
				ci.getProperty(PROP_USER_PASSWORD).getValue().getValue() != null) {

				Vector userPasswordVector = (Vector)ci.getProperty(PROP_USER_PASSWORD).getValue().getValue();
				// Exactly one element is required; an empty array or two passwords both fail with
				// CIM_ERR_INVALID_PARAMETER.
				if (userPasswordVector.size() != 1) {
					WBEMDebug.trace1(getClassName() + "." + METHOD + " Password property not correct. ");
					throw new CIMException(
						CIMException.CIM_ERR_INVALID_PARAMETER);
				}
				// set the password on the t4 without persisting it here
				setPassword((String)userPasswordVector.get(0), newT4, false);
			}


			// A null PersistPassword keeps the flag the copy took from the registered object.
			if (ci.getProperty(PROP_PERSIST_PASSWORD) != null && ci.getProperty(PROP_PERSIST_PASSWORD) .getValue() != null &&
				ci.getProperty(PROP_PERSIST_PASSWORD) .getValue().getValue() != null) {

				Boolean persistPassword = ((Boolean)ci.getProperty(PROP_PERSIST_PASSWORD).getValue().getValue());
				newT4.setShouldPersist(persistPassword);
			}
			// The copy is registered before it is persisted, so storage always holds the flag and
			// password of the object in the map.
			REGISTERED_T4S.put(ip, newT4);
			persistT4Object(newT4);
			
		} catch (CIMException e) {
			// pass the failure back to the caller
			WBEMDebug.trace1(getClassName() + "." + METHOD +
							 " Exception is " + e.getMessage());
			throw e;
		} catch (Exception e) {
			WBEMDebug.trace1(getClassName() + "." + METHOD +
							 " Exception is " + e.getMessage());
			throw new CIMException(CIMException.CIM_ERR_FAILED);
		}
		return;
    }

    // set the password (if different from the old password) for
    // the specified t4, and persist if neccessary
    private synchronized void setPassword(String newPassword, T4Object t4, boolean shouldPersist) {
		// Shared by setInstance, which passes false and persists itself, and invokeMethod, which
		// passes true.
		String METHOD = "setPassword";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
		// The inventory and the T4Object are updated only when the password changes or the new one
		// is null. Setting the same password again skips both, so the device is not validated
		// again.
		if (newPassword == null || !newPassword.equals(t4.getPassword())) {
			//Call ArrayInventroy to update internal structures
			WBEMDebug.trace3(
				CLASSNAME+"."+METHOD+" calling ArrayInventroy.getInstance() " +
				".updateInventoryMember()) ");	
			ArrayInventory myInventory = ArrayInventory.getInstance();
			// The inventory member is updated under the inventory lock before t4.setPassword,
			// which validates the new password and stores the status it gets.
			synchronized (myInventory) {
				myInventory.updateInventoryMember(
					ArrayObject.getInstance(t4.getIpAddress(), 
						USER_ID_VAL, newPassword));
			}
			t4.setPassword(newPassword);
		}
		// With persistence requested, the object is registered under its own IP, replacing any
		// entry there, and written to storage.
		if (shouldPersist) {
			REGISTERED_T4S.put(t4.getIpAddress(), t4);
			persistT4Object(t4);
		}
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method exiting");
	}

    /**
     * Adds the IP to the stored list if it is absent, then always writes the persist flag. The
     * password is stored encoded only when the flag is true and a password exists; otherwise any
     * stored password is removed. Switching the flag to false therefore erases the saved password.
     * An object with a null IP is skipped.
     */
    private static void persistT4Object(T4Object t4) {
        String METHOD = "persistT4Object";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
        String ip = t4.getIpAddress();
		if (ip != null) { 
			WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Persisting ip  " + ip);
			Vector persisted = StorEdge_PersistentStorage.getInstance().getPersistentArray(PERSISTENT_NAME);
			// The contains check keeps the stored IP list free of duplicates when an array is
			// persisted again.
			if (!persisted.contains(ip)) {
				persisted.addElement(ip);
				StorEdge_PersistentStorage.getInstance().setPersistentArray(PERSISTENT_NAME, persisted, true);
			}
			// Boolean.toString gives "true" or "false", which retrievePersistentT4Object parses
			// back with new Boolean(String).
			StorEdge_PersistentStorage.getInstance().setPersistentString(PERSISTENT_PERSIST_PASSWORD + ip, 
																		 t4.isShouldPersist().toString(),
																		 true);
			// Encoding failures are traced and swallowed, so the flag may be stored while the
			// password is not.
			if (t4.isShouldPersist() && t4.getPassword() != null) {
				String clearPassword = t4.getPassword();
				try {
					byte[] encodedPass = StorEdge_CriptoUtility.doEncryption(0, clearPassword.getBytes(), null);
					StorEdge_PersistentStorage.getInstance().setPersistentEncodedString(PERSISTENT_USER_PASSWORD + ip, 
																				 encodedPass, 
																				 true);
				} catch (Exception e) {
					WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Exception while decrypting " +
									 " user passwords.", e);
				}
			}
			else {
				// The flag is false or the password is null, so whatever encoded password was
				// stored for this IP is removed.
				StorEdge_PersistentStorage.getInstance().removePersistentEncodedString(PERSISTENT_USER_PASSWORD + ip,
																					   true);
			}
		}
    }

    /**
     * Removes the IP from the stored list together with its flag and encoded password; the
     * in-memory registry is left to the caller.
     */
    private static void unpersistT4Object(T4Object t4) {
        String METHOD = "unpersistT4Object";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Method entered.");
        String ip = t4.getIpAddress();
		if (ip != null) {
			WBEMDebug.trace3(CLASSNAME +  "." + METHOD + " Unpersisting ip  " + ip);
			Vector persisted = StorEdge_PersistentStorage.getInstance().getPersistentArray(PERSISTENT_NAME);
			// Vector.remove(Object) drops only the first match, and persistT4Object never stores
			// an IP twice.
			persisted.remove(ip);
			StorEdge_PersistentStorage.getInstance().setPersistentArray(PERSISTENT_NAME, persisted, true);
			StorEdge_PersistentStorage.getInstance().removePersistentString(PERSISTENT_PERSIST_PASSWORD + ip, 
																		 true);
			StorEdge_PersistentStorage.getInstance().removePersistentEncodedString(PERSISTENT_USER_PASSWORD + ip, 
																	true);
		}
    }

    /**
     * Rebuilds one T4Object from storage. A missing or unreadable password leaves it null, and the
     * object then stays at ERROR status.
     */
    private static T4Object retrievePersistentT4Object(String ip) {
        String METHOD = "retrievePersistentT4Object";
		WBEMDebug.trace3(CLASSNAME +  "." + METHOD + " Method entered for " + ip);
        // T4Object is an inner class, so this static method creates a throwaway enclosing provider
        // just to construct it.
        T4Object t4Obj = (new SunStorEdge_6120Account()).new T4Object(ip);

		String shouldPersist =  
			StorEdge_PersistentStorage.getInstance().getPersistentString(PERSISTENT_PERSIST_PASSWORD + ip);
		// new Boolean(String) is true only for "true" in any case, so a missing flag (null) reads
		// as false.
		t4Obj.setShouldPersist(new Boolean(shouldPersist));

		byte[] encodedPassword = null;
		try {
			encodedPassword = 
				StorEdge_PersistentStorage.getInstance().getPersistentEncodedString(
					PERSISTENT_USER_PASSWORD + ip);
		} catch (Exception e) {
			WBEMDebug.trace1(
				CLASSNAME + "." + METHOD + " Excepton reading from persistent storage " + e.getMessage()); 
			encodedPassword = null;
		}

		// The stored bytes are passed back through StorEdge_CriptoUtility and used as the
		// password. Setting it validates against the device, and a failure is only traced, leaving
		// the password null.
		if (encodedPassword != null) {
			try {
				byte[] clearPassword = StorEdge_CriptoUtility.doEncryption(1, encodedPassword, null);
				t4Obj.setPassword(new String(clearPassword));
			} catch (Exception e) {
				WBEMDebug.trace1(" Exception while decrypting " +
								 " user passwords.", e);
			}
		}
        return t4Obj;
    }

    // method called by CIMOM to get the CIMInstances of this class
    public synchronized Vector enumerate(String nameSpace) throws CIMException {
        // Uses the provider's own CIMOM handle to fetch the class definition.
        return enumerate(nameSpace, getCimomHandle());
    }

    /**
     * Returns one instance per registered IP, in HashMap order, which is not defined. A failure
     * for any single IP aborts the whole enumeration with that exception.
     */
    public synchronized Vector enumerate(String nameSpace, CIMOMHandle ch) throws CIMException {
		final String METHOD = "enumerate";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		
		// The key set is a live view of the map, so the loop relies on no other thread changing
		// REGISTERED_T4S while it runs.
		Set ipAddresses = REGISTERED_T4S.keySet();
		WBEMDebug.trace3(getClassName() + "." + METHOD + " ipAddresses " + ipAddresses);
		Vector result = new Vector();
			
		Iterator iterator = ipAddresses.iterator();
		while (iterator.hasNext()) {
			String ip = (String)iterator.next();
			// Each instance can trigger device validation when its cached status has expired.
			CIMInstance instance = getAccountInstance(ip, ch, nameSpace);
			result.addElement(instance);
		}
		return result;
    }


    /**
     * Static and synchronized on the class, so it does not share a lock with the instance methods,
     * which synchronize on the provider object.
     */
    public static synchronized Vector enumerateObjectPaths(String nameSpace) throws CIMException {
		final String METHOD = "enumerateObjectPaths";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
		
		// Builds paths only, without reading passwords or statuses, so no device is contacted.
		Set ipAddresses = REGISTERED_T4S.keySet();
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " ipAddresses " + ipAddresses);
		Vector result = new Vector();
			
		Iterator iterator = ipAddresses.iterator();
		while (iterator.hasNext()) {
			String ip = (String)iterator.next();
			CIMObjectPath instance = getAccountObjectPath(ip, nameSpace);
			result.addElement(instance);
		}
		return result;
	}




	/**
     * Unregister a t4 and remove it from the inventory
     */
	public synchronized void deleteInstance(CIMObjectPath op) throws CIMException {
		// Only the Name key is used, and keys with null values are skipped. Storage is cleared and
		// the registry entry removed before the inventory is updated, so a failure in
		// ArrayInventory is traced but does not restore the registration.
		String METHOD = "deleteInstance";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " Method entered.");
		// get values from CIMObjectPath of the t4
		String ip = null;

		// need to get the values out of the CIMValue Objects returned by CIMProperty
		Vector keys = op.getKeys();
		// If Name appears more than once, the last non-null value is used.
		for (int i = 0; i < keys.size(); i++) {
			CIMProperty property = (CIMProperty)keys.get(i);
			// guard against NPEs
			if (property.getValue() != null) {
				if (property.getName().equals(PROP_NAME)) {
					ip = (String)property.getValue().getValue();
				}
			}
		}

		// An unregistered IP throws CIM_ERR_NOT_FOUND, and a missing Name throws
		// CIM_ERR_INVALID_PARAMETER.
		if (ip != null && REGISTERED_T4S.containsKey(ip)) {
			T4Object t4 = (T4Object)REGISTERED_T4S.get(ip);
			WBEMDebug.trace3("t4 to be deleted is " + t4);
			// unregister the password
			unpersistT4Object(t4);
			// The T4Object is kept in a local variable after removal, so its password can still
			// build the ArrayObject passed to removeInventoryMember.
			REGISTERED_T4S.remove(ip);

			// update the cim-side array object
			// Call ArrayInventroy to update internal structures
			WBEMDebug.trace3("calling ArrayInventroy.getInstance() " +
				".removeInventoryMember()) for ip " + t4.getIpAddress()); 
			// Inventory errors are traced and printed, but the method still returns normally.
			try {
				ArrayInventory myInventory = ArrayInventory.getInstance();
				synchronized (myInventory) {
					myInventory.removeInventoryMember(ArrayObject.
						getInstance(t4.getIpAddress(), USER_ID_VAL, t4.getPassword()));
				}
				WBEMDebug.trace3("call returned ");
			} catch (Exception e) {
				WBEMDebug.trace1(" Exception while removingInventory " +
					"member  on ArrayInventory.");
				e.printStackTrace();	
			}
			return;
		} else if (ip == null) {
			WBEMDebug.trace1(getClassName() + "." + METHOD + " Name property has to be specified for " +
							 " creating an instance");
			throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER);
		} else {
			WBEMDebug.trace1(getClassName() + "." + METHOD + " Instance with specified ip already exists : " + ip);
			throw new CIMException(CIMException.CIM_ERR_NOT_FOUND);
		}
    }


	// method called by cimom to create instances of this class
    public synchronized CIMObjectPath createInstance(CIMObjectPath op, CIMInstance ci) throws CIMException {
		// Registers a new array from the Name, UserPassword, PersistPassword and Status properties
		// of the supplied instance. The array is put in the inventory, validated, and then
		// registered and persisted only if its status is OK; otherwise it is taken out of the
		// inventory again. The returned path comes from a freshly built instance, not from the
		// supplied one.
		String METHOD = "createInstance";
		WBEMDebug.trace3(getClassName() + "." + METHOD +
						 " entered");
		// get values from CIMObjectPath of the t4
		String ip = null;
		String password = null;
		// PersistPassword defaults to false when the property is absent or null.
		Boolean persist = new Boolean(false);

		CIMInstance result = ci; 
		// need to get the values out of the CIMValue Objects returned by CIMProperty
		Vector properties = ci.getProperties();
		boolean shouldValidate = true;
		// Properties with null values are skipped. When a name repeats, the last one wins, and for
		// UserPassword only the first array element is used; an empty array leaves the password
		// null.
		for (int i = 0; i < properties.size(); i++) {
			CIMProperty property = (CIMProperty)properties.get(i);
			if (property.getValue() != null) {
				if (property.getName().equals(PROP_NAME)) {
					ip = (String)property.getValue().getValue();
				} else if (property.getName().equals(PROP_PERSIST_PASSWORD)) {
					persist = (Boolean)property.getValue().getValue();
				} else if (property.getName().equals(PROP_USER_PASSWORD)) {
					Vector userPasswords = (Vector)property.getValue().getValue();
					if (userPasswords.size() >= 1) {
						password = (String)userPasswords.get(0);
					}
				} else if (property.getName().equals(PROP_STATUS) &&
				 		   property.getValue() != null && property.getValue().getValue() != null) {
					// a Status of "Starting" skips the validation
					String status = (String)property.getValue().getValue();
					// Any Status other than "Starting", including one that is absent or null,
					// leaves shouldValidate true.
					shouldValidate = !STARTING.equals(status);
				}
			}
		}
		// A new array needs a non-null Name that is not yet registered and a non-null password.
		if (ip != null && !REGISTERED_T4S.containsKey(ip) && password != null) {

			// Call ArrayInventroy to update internal structures
			// before validating
			WBEMDebug.trace3("SunStorEdge_6120Account.createInstance "+
				"\n Adding the array to inventory before validation ");
			// The array is added to the inventory with the candidate credentials before
			// validation, and removed again on failure below.
			ArrayInventory myInventory = ArrayInventory.getInstance();
			synchronized (myInventory) {
				myInventory.addInventoryMember(
				ArrayObject.getInstance(ip, USER_ID_VAL, password));
			}

			// validate t4; setting the password validates the device
			// unless validation is skipped
			T4Object t4 = new T4Object(ip);
			// With shouldValidate false the status becomes OK without any device call, so the
			// array is accepted whatever the password.
			t4.setPassword(password, shouldValidate );
			WBEMDebug.trace3("t4 is created " + t4);
			// The status was just set, so this read returns the cached value without calling the
			// device again.
			if (t4.getOperationalStatus() == OK) {
				
				t4.setShouldPersist(persist);
				WBEMDebug.trace3("t4 is " + t4);
				// Registered and persisted before getAccountInstance, which throws for any IP not
				// already in REGISTERED_T4S.
				REGISTERED_T4S.put(ip, t4);
				persistT4Object(t4);
				result = getAccountInstance(ip,  getCimomHandle(), op.getNameSpace());

				WBEMDebug.trace3("SunStorEdge_6120Account.createInstance"+
					"calling ArrayInventroy.getInstance() " +
					".addInventoryMember()) for ip " + t4.getIpAddress()); 
				// A second addInventoryMember is made with the same IP and password after
				// registration succeeds.
				myInventory = ArrayInventory.getInstance();
				synchronized (myInventory) {
					myInventory.addInventoryMember(
						ArrayObject.getInstance(t4.getIpAddress(), 
						USER_ID_VAL, t4.getPassword()));
				}
				WBEMDebug.trace3("SunStorEdge_6120Account.createInstance"+
					" Call returned");
				return result.getObjectPath();
			}
			else {
				// Remove rejected array from Inventory 
				WBEMDebug.trace3("SunStorEdge_6120Account."+
				"createInstance \n Removing array from inventory "+
				"since validation failed ");
				// The failed array is removed with the same credentials it was added with.
				myInventory = ArrayInventory.getInstance();
				synchronized (myInventory) {
					myInventory.removeInventoryMember(
						ArrayObject.getInstance(ip, 
						USER_ID_VAL, password));
				}
				WBEMDebug.trace3("SunStorEdge_6120Account.createInstance"+
					" Throwing Invalid password exception");
				CIMException exc = new 
					CIMException( CIMException.CIM_ERR_FAILED );
				// A rejected password comes back as CIM_ERR_FAILED with this description, not
				// CIM_ERR_INVALID_PARAMETER.
				exc.setDescription ("Invalid HTTP credentials." );
				throw exc;
			}
		} else if (ip == null && password == null) {
			// Only when both Name and UserPassword are missing is the error
			// CIM_ERR_INVALID_PARAMETER.
			WBEMDebug.trace1(getClassName() + "." + METHOD + " Name and UserPassword propertes have to be specified for" +
							 " creating an instance");
			throw new CIMException( CIMException.CIM_ERR_INVALID_PARAMETER);
		} else {
			// Every other case ends here: a registered IP, or a request where exactly one of Name
			// and UserPassword is missing. All of them throw CIM_ERR_FAILED with the duplicate
			// description.
			WBEMDebug.trace1(getClassName() + "." + METHOD + " Instance with specified ip already exists : " + ip);
			CIMException exc = new CIMException(CIMException.CIM_ERR_FAILED);
			exc.setDescription ("Attempt to create duplicate array.");
			throw exc;
		}
    }


    /**
    * Supports the "setPassword" method: changes the password on the t4
    * and updates the registered account.
    *
    @param op ObjectPath of the account (must contain the Name key)
    @param methodName name of the method to execute (must be "setPassword")
    @param inParams input params (first one is the new password)
    @param outParams output params
    @return 0 on success, otherwise an error code
    */
    public CIMValue invokeMethod(CIMObjectPath op, String methodName, CIMArgument[] inParams,
                               CIMArgument[] outParams) throws CIMException
    {
		// The return codes trace how far the work got: 1 for a bad request, 2 for an unknown IP, 3
		// when the current password fails validation, 4 if the telnet step throws, 5 if it throws
		// after telnet, and 0 on success.
		String METHOD = "invokeMethod";
		WBEMDebug.trace3(getClassName() + "." + METHOD +
						 " Method entered.");

		CIMValue result = new CIMValue(new Integer(0));
		// A wrong class, another method name, or no arguments all give 1 without touching the
		// registry.
		if(!op.getObjectName().equalsIgnoreCase(getClassName())
			|| !methodName.equalsIgnoreCase("setPassword")
			|| inParams == null || inParams.length < 1) {
			return new CIMValue(new Integer(1));
		}

		// Only the first argument is read; its value must be a String, or the cast fails.
		CIMValue newPassArgValue = inParams[0].getValue();
		if(newPassArgValue == null) {
			return new CIMValue(new Integer(1));
		}
		String newPassword = (String) newPassArgValue.getValue();
		
		Vector keys = op.getKeys();
		String ip = null;
		// Unlike getInstance, the key name here is matched ignoring case, and the first non-null
		// Name wins.
		for(int i = 0; i < keys.size(); i++) {
			CIMProperty prop = (CIMProperty) keys.get(i);
			if(prop.getName().equalsIgnoreCase(PROP_NAME) && prop.getValue() != null) {
				ip = (String) prop.getValue().getValue();
				break;
			}
		}

		if(ip == null || !REGISTERED_T4S.containsKey(ip)) {
			WBEMDebug.trace3(getClassName() + "." + METHOD +
							 " ip is null or not registered " + ip);
			return new CIMValue( new Integer(2) );
		}

		T4Object t4 = (T4Object) REGISTERED_T4S.get(ip);
		WBEMDebug.trace3("SunStorEdge_6120Account.invokeMethod Changing password on " + t4);
		// The current password is always checked against the device, ignoring the cached status,
		// before any change.
		int status = t4.forceValidation();
		WBEMDebug.trace3(getClassName() + "." + METHOD 
			+ "Status is " + status);
        // device must be valid AND the new password must be different from the old
		String oldPassword = t4.getPassword();
		// The device is changed only when validation is OK, an old password is known, and the new
		// one differs. An OK status with a missing or identical old password falls through and
		// returns 0 without any change.
		if(oldPassword == null || newPassword.equals(oldPassword) || status != OK) {
			// forceValidation yields only OK or ERROR, so every failed validation returns 3.
			if(status == ERROR) { // couldn't validate the old password
				WBEMDebug.trace3(getClassName()+"."+METHOD+ " Password couldn't be validates against t4");
				return new CIMValue(new Integer(3));
			}
		} else {
			// need to update password on device
			ArrayObject t4OldArrayObject = ArrayObject.getInstance(t4.getIpAddress(), USER_ID_VAL, oldPassword);
			WBEMDebug.trace3(getClassName()+"."+METHOD+" Calling the telnet passwd on " + t4OldArrayObject.getHost());
			// The passwd command takes the old password and then the new one twice, matching the
			// three expected prompts. "system password not changed" is listed as the error
			// response.
			String cmds[] = {"passwd",oldPassword,newPassword,newPassword};
			String[] responses = {"OLD password","NEW password","NEW password" };
			String[] prompts = { "OLD password", "NEW password", "NEW password", null};
			String [] errorResponses = { "system password not changed"
			};
			try {
				result = new CIMValue(new Integer(4));
				DevComm.getInstance().telnetMultiPost(t4OldArrayObject, cmds, responses, errorResponses, prompts, new int[0]); 
				WBEMDebug.trace3("telnet returned successfully");
				// Once telnet succeeds, the device holds the new password, and setPassword updates
				// the inventory, the registry and storage to match. 5 is returned if that step
				// throws, and 0 only after it completes.
				result = new CIMValue(new Integer(5));
				/// need to update the cim-side password to the new (now valid) password
				setPassword(newPassword, t4, true);
				result = new CIMValue(new Integer(0));
			} catch (Exception e) {
				
				
				   // couldn't connect
				WBEMDebug.trace1(" Exception ", e);
				
			}
		} 
		WBEMDebug.trace3(getClassName() + "." + METHOD +
						 " Method exiting.");
		return result;
	}

	/**
	 * Holds one array's IP, password, persist flag and a cached operational status. Every
	 * constructor and password change validates against the device through validate, unless
	 * validation is skipped explicitly.
	 */
	public class T4Object {
		private final static String CLASSNAME = "T4Object";
		private Boolean shouldPersist;
		private String password;
		private String ipAddress;

		/**
		 * Starts at ERROR, and the constructors immediately overwrite it through forceValidation.
		 */
		private int operationalStatus = ERROR;
		/**
		 * Time in milliseconds of the last status change, used by updateOperationalStatus to age
		 * the cached value.
		 */
		private long operationalStatusUpdated = System.currentTimeMillis();
		
		/**
		 * The copy revalidates instead of copying the status, so it always calls the device when
		 * the source has a password.
		 */
		T4Object(T4Object t4) {
			ipAddress = t4.getIpAddress();
			setPassword(t4.getPassword());
			setShouldPersist(t4.isShouldPersist());
			forceValidation();
		}

		/**
		 * With a null password forceValidation sets ERROR without contacting the device.
		 */
		T4Object(String ip) {
			ipAddress = ip;
			setPassword(null);
			setShouldPersist(new Boolean(false));
			forceValidation();
		}

		public String getIpAddress() { return ipAddress; }
		public String getPassword() { return password; }
		public Boolean isShouldPersist() { return shouldPersist; }

		/**
		 * Example: with a status set at time t, a read at t + 90000 ms sees a difference of 90000,
		 * below 120000, and keeps the cached value. A read at t + 150000 ms revalidates, and a
		 * negative difference also forces revalidation.
		 */
		private void updateOperationalStatus() {
			String METHOD = "upadateOperationalStatus";
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " Method entered.");

			long difference = System.currentTimeMillis() - 
				getOperationalStatusUpdated();
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " difference is  " 
				+ difference);
			//handle clock skew (or where current time < last)
			if(difference < 0 || difference >= 
				(CACHE_EXPIRATION * 60 * 1000)) { // ok to exp
				WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " Updating cached operational status ");
				forceValidation();
			}
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + " Method exiting.");
		}

		/**
		 * Always sets and returns a fresh status, which also resets the cache timestamp.
		 */
		private int forceValidation() {
			// validate against the device when both ip and password are known
			if (getIpAddress() != null && getPassword() != null){ 
				setOperationalStatus(validate(getIpAddress(), getPassword()));
			} else {
				setOperationalStatus(ERROR);
			}
			return getOperationalStatus();
		}

		/** method which sets the password AND forces validation
		 */
		public void setPassword(String password) {
			// Always validates, which is why the constructors and retrievePersistentT4Object
			// contact the device whenever a password is known.
			String METHOD = "setPassword";
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + 
				" Method entered.");
			setPassword(password, true); 
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + 
				" Method exited.");
		}

		/** method which sets the password
		 *
		 *  call validate with true or false; without validation
		 *  the operational status is set to OK
		 */
		public void setPassword(String password, boolean shouldValidate) {
			// The password is stored even when validation then fails, so a rejected password stays
			// on the object with ERROR status.
			String METHOD = "setPassword";
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + 
				" Method entered.");
			this.password = password;
			if(shouldValidate) {
				forceValidation();
			} else { // don't check password
				// Skipping validation still stamps the time, so the OK status lasts only until the
				// cache expires and then gets revalidated.
				setOperationalStatus(OK);
			}
			WBEMDebug.trace3(CLASSNAME+ "." + METHOD + 
				" Method exited.");
		}

		/**
		 * Accepts null; persistT4Object would then fail on isShouldPersist().toString().
		 */
		public void setShouldPersist(Boolean shouldPersist) {
			this.shouldPersist = shouldPersist;
		}
	
		public String toString() {
			// The password is masked, but getOperationalStatus is called, so tracing an expired
			// object can trigger a device validation.
			StringBuffer result = new StringBuffer("\n T4: ");
			result.append("\n ip = " + getIpAddress());
			result.append("\n password = " + (getPassword() != null ? "******" : "NULL"));
			result.append("\n shouldPersist = " + isShouldPersist());
			result.append("\n operationalStatus = " + getOperationalStatus());
			result.append("\n operationalStatusUpdated = "+ getOperationalStatusUpdated());
			
			return result.toString();
		}

		/**
		 * Refreshes the status first when the cache has expired, so callers never get a value
		 * older than CACHE_EXPIRATION minutes.
		 */
		public int getOperationalStatus() {
			updateOperationalStatus();
			return operationalStatus;
		}

		/**
		 * Every status change records the current time, which restarts the expiration window.
		 */
		private void setOperationalStatus(int operationalStatus) {
			this.operationalStatus = operationalStatus;
			this.operationalStatusUpdated = System.currentTimeMillis();
		}

		public long getOperationalStatusUpdated() {
			return operationalStatusUpdated;
		}
	}
}
