/*
 * Manages storage profiles kept as instances on a CIM object manager, leaving the concrete profile
 * type to a platform subclass through getChildClassInstance. The helper instance
 * myChildForConstants supplies the CIM class name, the name property and the property list that
 * the queries here are built from. init must run first, because it stores the context and its
 * client handle, which the lookup, create and delete methods use. Lookups turn each returned
 * CIMInstance into a profile object by the same steps: set the instance, init with the context,
 * populate fields through the field map, then load keys. createStorageProfile validates the name
 * and description before building a new instance, and delete resolves its key through getByKey
 * before removing anything; most methods rethrow ConfigMgmtException unchanged and wrap
 * NullPointerException or any other exception under the NULL_VALUE_RETURNED or error.systemError
 * keys.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageProfileParameters;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * The abstract base class for
 * com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface
 *
 */
public abstract class ManageStorageProfilesCommon implements ManageStorageProfilesInterface {

    /**
     * Set by init and handed to the init of every profile object built from a CIM instance.
     */
    protected ConfigContext context;
    /**
     * Client taken from the context in init; it stays null until init succeeds, and calls made
     * before that end as a NullPointerException wrapped under NULL_VALUE_RETURNED.
     */
    protected CIMOMHandleWrapper handle;
    /**
     * Created while this base class is being constructed, so getChildClassInstance runs before the
     * subclass constructor body and its field initializers. The code here uses this object only
     * for its CIM class name, name property and property list, and never populates it.
     */
    protected StorageProfileCommon myChildForConstants = getChildClassInstance();

    /**
     * An abstract method that returns an instance of the platform specific class
     * of type StorageProfile
     *
     * @return The StorageProfile object
     */
    public abstract StorageProfileCommon getChildClassInstance();

    /**
     * Hook for subclasses: createStorageProfile calls it after both validations and after creating
     * an empty instance from the CIM class, and before createInstance, so the properties it sets
     * are the ones sent to the server.
     */
    protected abstract void populateCIMInstancePropertiesForCreation(CIMInstance cimInstance, StorageProfileParameters storageProfileParameters) throws ConfigMgmtException;

    /**
     * The context is stored before the client is checked, so when the client is null the exception
     * is thrown with context already assigned and handle still null.
     */
    public void init(ConfigContext context, SearchFilter filters) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "ConfigContext object is null.");
        }

        this.context = context;
        handle = context.getClient();

        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * A null or empty enumeration yields an empty list, never null. Each element is cast to
     * CIMInstance and wrapped in a fresh profile object from getChildClassInstance, so no two list
     * entries share an object.
     */
    protected ArrayList enumToList(Enumeration enumeration) throws ConfigMgmtException {

        Trace.methodBegin(this, "enumToList");

        ArrayList enumToList = new ArrayList();
        CIMInstance cimInstance;
        StorageProfileCommon instance;

        //loop thru the enumeration and construct the Java objects and put the objects in the arraylist
        if ((enumeration != null) && (enumeration.hasMoreElements())) {
            while (enumeration.hasMoreElements()) {
                Trace.verbose(this, "enumToList", "Creating StorageProfile Java object");
                cimInstance = (CIMInstance) enumeration.nextElement();
                instance = getChildClassInstance();
                instance.setInstance(cimInstance);
                instance.init(this.context);
                CIMObjectWrapper.populate(instance, instance.getFieldMap(), cimInstance);
                instance.loadKeys();

                enumToList.add(instance);

                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "enumToList", "The instance added to the list: " + instance);
                }
            }
        }
        return enumToList;
    }

    public ArrayList getItemsBySystem() throws ConfigMgmtException {

        Trace.methodBegin(this, "getItemsBySystem");

        Enumeration enumeration = null;
        ArrayList profiles = new ArrayList();

        try {
            //Perform a query
            Trace.verbose(this, "getItemsBySystem", "Querying CIM for StorageSettingWithHints Instance");
            // Enumerates every instance of the profile CIM class, limited to the property names
            // the helper instance supplies; the conversion to profile objects is left to
            // enumToList.
            enumeration = handle.enumerateInstances(
                        new CIMObjectPath(myChildForConstants.getCIMObjectName()),
                        false,
                        false,
                        true,
                        false,
                        myChildForConstants.getCIMObjectPropertyNames());
            Trace.verbose(this, "getItemsBySystem", "Returned from querying CIM for StorageSettingWithHints Instance");
            // Exceptions from enumToList, such as a failing populate, go through the same catch
            // blocks as the query itself.
            profiles = enumToList(enumeration);

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsBySystem", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsBySystem", "NullPointerException - Null returned when trying to obtain all the StorageProfile instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageProfile instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsBySystem", "Exception - Exception thrown when trying to obtain all the StorageProfile instances: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the StorageProfile instances.", e);
        }
        return profiles;
    }

    /**
     * Escapes backslashes and single quotes so a value can be placed inside a
     * quoted query literal.
     */
    private static String escapeQueryValue(String value) {
        // Null passes through unchanged, so getItemByName with a null name compares against the
        // text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; in the reverse order the backslash
        // added for a quote would be doubled again. Example: a'b becomes a\'b, and a\b becomes
        // a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public StorageProfileInterface getItemByName(String name) throws ConfigMgmtException {

        Trace.methodBegin(this, "getItemByName");

        Enumeration enumeration = null;
        CIMInstance cimInstance;
        StorageProfileCommon profile = null;

        try {
            Trace.verbose(this, "getItemByName", "Querying CIM for StorageProfile Instance matching: " + name);
            // Builds a WQL-style query such as Select * from <class> where <name property> =
            // 'profile1'. It uses the client from the context directly, the same object init
            // stored in handle.
            enumeration = CIMObjectWrapper.execQuery(context.getClient(),
                "Select * from " + myChildForConstants.getCIMObjectName() + " where " +
                myChildForConstants.getCIMPropNameForName() + " = '" + escapeQueryValue(name) + "'");
            Trace.verbose(this, "getItemByName", "Returned from querying CIM for StorageProfile Instance matching: " + name);


            //loop thru the enumeration and construct the Storage java objects
            if ((enumeration != null) && (enumeration.hasMoreElements())) {

                Trace.verbose(this, "getItemByName", "StorageProfile Instance found");
                // Each matching instance is built in turn, and only the last one remains in
                // profile, so with duplicate names the one returned depends on the server's order.
                while (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getItemByName", "Creating StorageProfile Java object");
                    cimInstance = (CIMInstance) enumeration.nextElement();
                    profile = getChildClassInstance();
                    profile.setInstance(cimInstance);
                    profile.init(context);
                    CIMObjectWrapper.populate(profile, profile.getFieldMap(), cimInstance);
                    profile.loadKeys();
                }
            }

            // profile stays null only when the query returned no instance, and that case is
            // reported as null rather than as an exception.
            if (profile == null) {
                Trace.verbose(this, "getItemByName", "No instances returned when trying to obtain the StorageProfile: " + name);
                return null;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByName", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByName", "NullPointerException - Null returned when trying to obtain the StorageProfile instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the StorageProfile instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByName", "Exception - Exception thrown when trying to obtain the StorageProfile instance: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting the StorageProfile instance.", e);
        }
        return profile;
    }

    public StorageProfileInterface getByKey(Collection key) throws ConfigMgmtException {

        Trace.methodBegin(this, "getByKey");

        CIMInstance ci = null;
        StorageProfileCommon profile = null;

        try {
            //Check keys
            if (key == null) {
                Trace.error(this, "getByKey", "Key object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                            "Key object is null.");
            }

            // The key collection is copied into a Vector in its iteration order and used as the
            // key bindings of the object path for the profile class.
            CIMObjectPath objPath = new CIMObjectPath(myChildForConstants.getCIMObjectName(), new Vector(key));

            Trace.verbose(this, "getByKey", "Querying CIM for StorageProfile Instance matching key(s)");
            //Perform the query
            ci = handle.getInstance(objPath,
                                    false,
                                    true,
                                    false,
                                    myChildForConstants.getCIMObjectPropertyNames());

            Trace.verbose(this, "getByKey", "Returned from querying CIM for StorageProfile Instance matching key(s)");
            if (ci != null) {
                Trace.verbose(this, "getByKey", "Creating StorageProfile Java object");
                profile = getChildClassInstance();
                profile.setInstance(ci);
                profile.init(context);
                CIMObjectWrapper.populate(profile, profile.getFieldMap(), ci);
                profile.loadKeys();

            } else {
                Trace.verbose(this, "getByKey", "No instance returned when trying to obtain the StorageProfile");
                return null;
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getByKey", "Failed: " + cme);

            //Check for "CIM_ERR_NOT_FOUND"
            CIMException cime = (CIMException) cme.getEmbededException();
            // A server-side not-found is reported as null, so delete can turn it into
            // ItemNotFoundException. This happens only when the embedded exception's first
            // parameter is a String and its ID is CIM_ERR_NOT_FOUND. Any other failure, including
            // one with no embedded exception, is rethrown.
            if (cime != null) {
                Object[] params = cime.getParams();
                Object p_val = params[0];
                if (p_val instanceof String) {
                    if (cime.getID().equals("CIM_ERR_NOT_FOUND")) {
                        return null;
                    }
                }
            }
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getByKey", "NullPointerException - Null returned when trying to obtain the StorageProfile instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the StorageProfile instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getByKey", "Exception - Exception thrown when trying to obtain the StorageProfile instance: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting the StorageProfile instance.", e);
        }
        return profile;
    }

    /**
     * Gets the next available name for a storage profile.
     *
     * @return string containing the next available name.
     * @throws ConfigMgmtException
     */
     public String getNextAvailableName() throws ConfigMgmtException {

          Trace.methodBegin(this, "getNextAvailableName");

          // Suffixes from 1 to 9999 are tried.
          int MAX_PROFILES_TRY = 10000; //Upper bound (exclusive) on the numeric suffix tried
          String nextAvailableName = null;
          HashSet usedNamesSet = new HashSet();

          try {
               // Only the name property is requested, since the used names are all this method
               // needs.
               Enumeration enumeration = CIMObjectWrapper.execQuery(context.getClient(),
                                                  "Select " + myChildForConstants.getCIMPropNameForName() +
                                                  " from " + myChildForConstants.getCIMObjectName());

               while (enumeration != null && enumeration.hasMoreElements()) {
                    CIMInstance inst = (CIMInstance)enumeration.nextElement();

                    CIMProperty nameProp = inst.getProperty(myChildForConstants.getCIMPropNameForName());
                    // Instances whose name property, value wrapper or raw value is missing are
                    // skipped; the cast assumes the raw value is a String.
                    if (nameProp != null && nameProp.getValue() != null && nameProp.getValue().getValue() != null) {
                         usedNamesSet.add((String)nameProp.getValue().getValue());
                    }
               }

               nextAvailableName = "profile";

               // Returns the lowest free suffix. Example: with profile1, profile2 and profile4 in
               // use, profile1 and profile2 are found, so profile3 is returned. The check is exact
               // and case-sensitive.
               for (int i = 1; i < MAX_PROFILES_TRY; i++) {
                    if (!usedNamesSet.contains(nextAvailableName + i)) {
                         Trace.verbose(this, "getNextAvailableName", "Found available name: " + nextAvailableName + i);
                         return nextAvailableName + i;
                    }
               }
               // Reached only when profile1 through profile9999 are all taken; the caller gets
               // null, not an exception.
               return null;

          } catch (ConfigMgmtException cme) {
               Trace.error(this, "getNextAvailableName", "Failed: " + cme.getMessage());
               throw cme;
          } catch (NullPointerException npe) {
               Trace.error(this, "getNextAvailableName: NullPointerException - Null returned when trying to obtain the next available StorageProfile name.", npe);
               throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting the next available StorageProfile name.", npe);
          } catch (Exception e) {
               Trace.error(this, "getNextAvailableName: Exception - Exception thrown when trying to obtain next available creation name.", e);
               throw new ConfigMgmtException("error.systemError", "Exception - Problems getting next available creation name.", e);
          }
     }

    public MethodCallStatus createStorageProfile(StorageProfileParameters profileParms) throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "createStorageProfile");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {

            // Both validations run before the class is fetched, so a bad name or description
            // throws BadParameterException without touching the server. validateName also queries
            // the server for an existing profile with the same name.
            validateName(profileParms.getName());
            validateDescription(profileParms.getDescription());

            CIMObjectPath cop = new CIMObjectPath(myChildForConstants.getCIMObjectName());
            // The class definition is fetched so that newInstance yields an instance carrying the
            // class's properties, which the subclass hook then fills.
            CIMClass cimClass = handle.getClass(cop, false, true, false, null);
            CIMInstance cimInstance = cimClass.newInstance();

            Trace.verbose(this, "createStorageProfile", "Setting Instance Properties");
            populateCIMInstancePropertiesForCreation(cimInstance, profileParms);

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(CIMObjectWrapper.class, "createInstance", "The instance to be created: " + cimInstance);
            }
            // The returned object path is used only for tracing.
            CIMObjectPath path = handle.createInstance(cop, cimInstance);

            // Zero is set only after createInstance returns without throwing; every failure path
            // throws instead of returning a non-zero status.
            methodCallStatus.setReturnCode(0);

            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(CIMObjectWrapper.class, "createInstance", "The instance with object path " + path + " successfully created.");
            }

        } catch (BadParameterException bpe) {
            Trace.error(this, "createStorageProfile", "Invalid Parameter: " + bpe);
            throw bpe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "createStorageProfile", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "createStorageProfile: NullPointerException - Null returned when trying to create the StorageProfile: " + npe, npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems creating StorageProfile.", npe);
        } catch (Exception e) {
            Trace.error(this, "createStorageProfile: Exception - Exception thrown when trying to create StorageProfile: " + e, e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems creating StorageProfile.", e);
        }

        return methodCallStatus;
    }

    public MethodCallStatus delete(Collection key) throws ConfigMgmtException, ItemNotFoundException {

        Trace.methodBegin(this, "delete");

        StorageProfileCommon instance = null;
        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {
            Trace.verbose(this, "delete", "Getting the StorageProfile to delete");
            // A null key makes getByKey throw ConfigMgmtException, which reaches the handler
            // below. A missing profile comes back as null and is reported as
            // ItemNotFoundException.
            instance = (StorageProfileCommon)getByKey(key);
            if (instance == null) {
                Trace.error(this, "delete", "Specified StorageProfile for deletion not found.");
                throw new ItemNotFoundException("StorageProfile");
            }

            Trace.verbose(this, "delete", "Calling DeleteInstance");
            //we know it exists and we have it at this point, just blow it away
            handle.deleteInstance(instance.getInstance().getObjectPath());

            Trace.verbose(this, "delete", "Returned from calling DeleteInstance");
            methodCallStatus.setReturnCode(0);

        } catch (ItemNotFoundException infe) {
            Trace.error(this, "delete", "ItemNotFoundException: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "delete", "Failed: " + cme);

            //an embedded CIM return code in the accepted ranges is reported as the call status
            CIMException cime = (CIMException) cme.getEmbededException();
            // Applies to failures from both getByKey and deleteInstance. When the embedded
            // exception's first parameter is an Integer in 0 to 6 or in 0x8000 to 0xffff (32768 to
            // 65535), that value is returned as the status instead of being thrown. Example: 3 or
            // 40000 come back as the return code, while 7 or 100 are rethrown.
            if (cime != null) {
                Object[] params = cime.getParams();
                Object p_val = params[0];
                if (p_val instanceof Integer) {
                    Integer retVal = (Integer)p_val;
                    int val = retVal.intValue();
                    if ((val >= 0x8000 && val <= 0xffff) || ( val >= 0 && val <= 6)) {
                        methodCallStatus.setReturnCode(retVal.intValue());
                        return methodCallStatus;
                    }
                }
            }
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "delete: NullPointerException - Null returned when trying to delete the StorageProfile: " + npe, npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems deleting the StorageProfile.", npe);
        } catch (Exception e) {
            Trace.error(this, "delete: Exception - Exception thrown when trying to delete the StorageProfile: " + e, e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems deleting the StorageProfile.", e);
        }
        return methodCallStatus;
    }

    /**
     * A name must be non-null, at most 32 characters and made only of letters, digits, underscore
     * and hyphen, with at least one character. Example: vol_01 passes the format checks, while my
     * profile fails on the space and a 33-character name fails on length. Cheap checks run before
     * the server lookup.
     */
    public void validateName(String name) throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "validateName");

        if (name != null) {
            if (name.length() > 32) {
                Trace.error(this, "validateName", "Name: " + name +  " is too long.");
                throw new BadParameterException(name, "error.bizobj.nameTooLong");
            } else if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
                Trace.error(this, "validateName", "Name: " + name +  " contains invalid characters.");
                throw new BadParameterException(name, "error.bizobj.invalidCharacter");
            } else {
                //test for existance
                StorageProfileInterface profile = getItemByName(name);
                if (profile != null) {
                    Trace.error(this, "validateName", "Name: " + name +  " already exists.");
                    throw new BadParameterException(name, "error.objectAlreadyExists");
                }
            }
        } else {
            Trace.error(this, "validateName", "Name is null.");
            throw new BadParameterException(name, "error.bizobj.noName");
        }
    }

    /**
     * Unlike the name, a null or empty description is accepted; only length and characters are
     * checked.
     */
    public void validateDescription(String description) throws BadParameterException {

        Trace.methodBegin(this, "validateDescription");

        if (description != null) {
            if (description.length() > 256) {
                Trace.error(this, "validateDescription", "Description: " + description +  " is too long.");
                throw new BadParameterException(description, "error.bizobj.descriptionTooLong");
            } else if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", description)) {
                Trace.error(this, "validateDescription", "Description: " + description +  " contains invalid characters.");
                throw new BadParameterException(description, "error.bizobj.invalidDescCharacter");
            }
        }
    }

    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        return null;
    }
}
