/*
 * Maps storage domains held by a CIM object manager to StorageDomain objects and creates and
 * deletes them. init must run first, because it stores the ConfigContext and the CIM handle that
 * every later call uses. Lookups by name, by key and for the whole list each fetch CIM instances
 * and pass them through loadSDProperties. That step copies the CIM properties onto a StorageDomain
 * and gives it a key made of CreationClassName and Name. Creation validates its input, finds the
 * storage domain configuration service from the storage system instance, and invokes
 * CreateStorageDomain on it. Deletion by name or by key first resolves the object, then deletes
 * its CIM instance and turns certain CIM error codes into a return code.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageDomainsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Implementation for ManageStorageDomainsInterface to manage storage-domains
 * provisioned from an array
 *
 */
public class ManageStorageDomains implements ManageStorageDomainsInterface {
    /**
     * Set by init and passed to each StorageDomain built in loadSDProperties; getItemByName also
     * gets its client from it.
     */
    private ConfigContext context;
    /**
     * Client taken from the context in init; getByKey, create, every delete overload and
     * getItemList all call through it, so they fail with a NullPointerException if init never ran.
     */
    private CIMOMHandleWrapper handle;
    /**
     * Filled in by each call to create and overwritten by the next one; no other method reads it.
     */
    private CIMObjectPath storageDomainConfigServiceObjPath = null;
    private SearchFilter filter;

    /**
     * Constructor
     *
     */
    public ManageStorageDomains() {
        Trace.constructor(this);
    }

    /**
     * Initialize the CIM handler
     *
     * @param context   contact CIM handler through this context
     * @param filter SearchFilter object
     * @throws  ConfigMgmtException if any error occurs
     */
    public void init(ConfigContext context, SearchFilter filter)
                    throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        // The context is checked before anything is stored, so a null context leaves the fields as
        // they were.
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "ConfigContext object is null.");
        }

        // Both fields are assigned before the handle check below, so a failed check still leaves
        // this context stored, with a null handle.
        this.context = context;
        this.filter=filter;
        handle = context.getClient();

        // A context whose client is null is rejected here, because every CIM call in this class
        // goes through the handle.
        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * Get all storage-domains
     *
     *
     * @return  List of StorageDomain objects
     * @throws  ConfigMgmtException if any error occurs
     */
    public List getItemsBySystem()
                throws ConfigMgmtException {
        Trace.methodBegin(this, "getListSystem");

        // Every domain is returned, with no filtering; an empty system gives an empty list rather
        // than an exception.
        return getItemList();
    }

    /**
     * Get storage-domain associated with a given name, if it exists or
     * throw an exception
     *
     * @param  name name for the queried storage-domain.
     * @return  StorageDomain object
     * @throws  ConfigMgmtException if any system error occurs
     */
    public StorageDomainInterface getItemByName(String name)
                            throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByName");

        // The name is escaped before it goes inside the quoted literal. For example, it's becomes
        // Select * from SunStorEdge_DSPStorageDomain where ElementName = 'it\'s'. A null name
        // escapes to null, and StringBuffer appends that as the text null.
        StringBuffer sb = new StringBuffer();
        sb.append("Select * from ").append("SunStorEdge_DSPStorageDomain");
        sb.append(" where ").append("ElementName");
        sb.append(" = '").append(escapeQueryString(name)).append("'");
        String query = sb.toString();

        Trace.verbose(this, "getItemByName",
            "Querying CIM for StorageDomain: " + name);
        // The query runs through context.getClient() instead of the cached handle; init sets both
        // from the same call.
        Enumeration e = CIMObjectWrapper.execQuery(
            context.getClient(), query);
        Trace.verbose(this, "getItemByName",
            "Returned from querying CIM for StorageDomain: " + name);

        StorageDomain sd = null;
        CIMInstance sdCimInstance;

        if (e != null) {
            if (e.hasMoreElements()) {
                Trace.verbose(this, "getItemByName",
                    "StorageDomain: " + name + " Found.");
                // Each match overwrites sd, so if several instances share the name, the last one
                // in the enumeration is returned.
                while (e.hasMoreElements()) {
                    Trace.verbose(this, "getItemByName",
                        "Creating StorageDomain Java Object");
                    sdCimInstance = (CIMInstance) e.nextElement();
                    sd = loadSDProperties(sdCimInstance);
                }
            }
        }

        // A null or empty enumeration ends here as ZeroCIMInstanceReturnedException;
        // delete(String) and validateName depend on catching exactly this type.
        if (sd == null) {
            Trace.error(this, "getItemByName",
                "StorageDomain: " + name + " not found.");
                throw new ZeroCIMInstanceReturnedException(
                    "ZERO_CIM_INSTANCE_RETURNED",
                    "No StorageDomain object found for Name: " + name);
        }

        return sd;
    }

    /**
     * Get storage-domain associated with a given CIM object-path key value
     *
     * @param   props key to search storage-domain object
     * @return  StorageDomain object
     * @throws  ConfigMgmtException if any system error occurs
     */
    public StorageDomainInterface getByKey(Collection props)
                            throws ConfigMgmtException {
        Trace.methodBegin(this, "getByKey");

        StorageDomain sd = null;

        // A null key collection is rejected by the else branch with NULL_VALUE_RETURNED, not with
        // the zero-instance exception.
        if (props != null) {
            // The collection is copied into a Vector of key properties. The list built by setKey
            // in loadSDProperties, holding CreationClassName and Name, has the shape this path
            // expects, so a key read from one domain can be passed back here.
            CIMObjectPath objPath =
                new CIMObjectPath("SunStorEdge_DSPStorageDomain",
                new Vector(props));

            Trace.verbose(this, "getByKey",
                "Querying CIM for StorageDomain matching key(s)");
            // Only the properties in SD_PROP_LIST are requested for the instance.
            CIMInstance sdCimInstance = handle.getInstance(objPath,
                false, true, true, ConstantsEnt.SDProperties.SD_PROP_LIST);
            Trace.verbose(this, "getByKey",
                "Returned from querying CIM for StorageDomain " +
                    "matching key(s)");

            if (sdCimInstance != null) {
                Trace.verbose(this, "getByKey",
                    "Creating StorageDomain Java Object");
                sd = loadSDProperties(sdCimInstance);
            }

        // A null instance from the handle is reported with the keys in the message, so the caller
        // can see which lookup missed.
        if (sd == null) {
            Trace.error(this, "getByKey",
                "StorageDomain matching key(s) not found");

            StringBuffer sb = new StringBuffer();
            sb.append("No Storage Domain object found for keys: ");
            sb.append(props.toString());

            throw new ZeroCIMInstanceReturnedException(
                "ZERO_CIM_INSTANCE_RETURNED", sb.toString());
        }

        return sd;

        } else {
            Trace.error(this, "getByKey",
                "Key object is null");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "Key object is null.");
        }
    }

    /**
     * Create a storage domain
     *
     * @param name      name of the new Storage Domain
     * @param description   description of the new Storage Domain
     * @return  MethodCallStatus object
     * @throws  ConfigMgmtException         if any system error occurs
     * @throws  BadParameterException       if name and/or description are
     *                                      invalid
     */
    public MethodCallStatus create(String name, String description)
          throws ConfigMgmtException, BadParameterException {
        Trace.methodBegin(this, "create");

        // Stays 0 only until the invoke result is read; every path that returns normally
        // overwrites it.
        int cimReturnCode = 0;

        Trace.verbose(this, "create",
            "In params: " +
            "name: " + name + " description: " + description);

        MethodCallStatus methodCallStatus = new MethodCallStatus();
        try {
            Trace.verbose(this, "create",
                "Validating creation parameters");
            // Both checks run before any CIM call, so a bad or duplicate name never reaches the
            // configuration service. validateName itself queries CIM to detect duplicates.
            validateName(name);
            validateDescription(description);

            // The service path is found from the storage system instance. If either lookup returns
            // null, the NullPointerException handler below wraps the error as NULL_VALUE_RETURNED.
            CIMInstance dspCIMInstance = StorageSystem.getInstance(handle);

            storageDomainConfigServiceObjPath =
                    StorageDomainConfigurationServiceBuilder.getInstance(handle,
                dspCIMInstance.getObjectPath());

            Trace.verbose(this, "create",
                "storageDomainConfServiceObjectPath: " +
                storageDomainConfigServiceObjPath);

            // Set the argument with input parameters and
            // output parameters
            CIMArgument[] cimInArguments = new CIMArgument[] {
                new CIMArgument(
                    "ElementName",
                    new CIMValue(name)),
                new CIMArgument(
                    "Description",
                    new CIMValue(description))
             };
            // The output argument starts with a null value as a slot for the StorageDomain output
            // parameter; nothing reads it back after the call.
            CIMArgument[] cimOutArguments = new CIMArgument[] {
                new CIMArgument(
                    "StorageDomain",
                    new CIMValue(null))
            };

            Trace.verbose(this, "create",
                "Calling " +
                "CreateStorageDomain");
            CIMValue returnCodeValue = handle.invokeMethod(
                storageDomainConfigServiceObjPath,
                "CreateStorageDomain",
                cimInArguments, cimOutArguments);
            Trace.verbose(this, "create",
                "Returned from calling " +
                "CreateStorageDomain");

            // A null return value raises a NullPointerException and becomes NULL_VALUE_RETURNED. A
            // value that is not an Integer fails the cast and reaches the generic handler as
            // error.systemError.
            cimReturnCode = ((Integer)returnCodeValue.getValue()).intValue();

            Trace.verbose(this, "create",
                "Return value code: " + cimReturnCode);
            // A non-zero code is only traced; it is not thrown, so callers must read the return
            // code in the returned MethodCallStatus to detect failure.
            if (Trace.isTraceEnabled(this))
                if (cimReturnCode != 0) {
                    Trace.verbose(this, "create",
                        "Came back from invoke() with error code: " +
                        cimReturnCode);
                }

            methodCallStatus.setReturnCode(cimReturnCode);

            return methodCallStatus;

        } catch (BadParameterException bpe) {
            Trace.error(this, "create",
                "Invalid Parameter: " + bpe);
            // Validation errors are logged and rethrown unchanged, so callers still receive the
            // specific error key chosen in validateName or validateDescription.
            throw bpe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "create",
                "Failed: " + cme.getMessage());
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "create",
                "NullPointerException - Null returned when trying to create " +
                    "the StorageDomain instance: " + npe);

            // Every other failure is wrapped: NullPointerException as NULL_VALUE_RETURNED, and any
            // remaining exception as error.systemError, with the cause kept.
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems creating the " +
                "StorageDomain instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "create",
               "Exception - Exception thrown when trying to create " +
                    "StorageDomain: " + e);

            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems creating StorageDomain.", e);
        }
    }

    /**
     * Delete storage-domain associated with given name, if it exists
     *
     * @param name name of the Storage Domain that needs to be deleted.
     * @return  MethodCallStatus object
     * @throws  ItemNotFoundException if storage-domain specified does not exist
     * @throws  ConfigMgmtException if any system error occurs
     *
     */
    public MethodCallStatus delete(String name)
                throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "delete(String)");

        MethodCallStatus methodCallStatus = new MethodCallStatus();
        try {
            Trace.verbose(this, "delete(String)",
                "Finding specified StorageDomain");
            // This placeholder is always replaced by the lookup result or abandoned by the
            // exception.
            StorageDomain sd = new StorageDomain();

            try {
                // The zero-instance exception from getItemByName becomes ItemNotFoundException
                // carrying the name. Other ConfigMgmtExceptions from the query pass through to the
                // handlers below.
                sd = (StorageDomain)getItemByName(name);
            } catch (ZeroCIMInstanceReturnedException zcie) {
                Trace.error(this, "delete(String)",
                    "StorageDomain: " + name + " not found.");

                throw new ItemNotFoundException(name);
            }

            Trace.verbose(this, "delete(String)",
                "Calling delete(StorageDomainInterface");
            // The actual removal and the mapping of CIM error codes happen in
            // delete(StorageDomainInterface), so the status returned here is exactly the one it
            // returns.
            methodCallStatus = delete((StorageDomainInterface)sd);
            Trace.verbose(this, "delete(String)",
                "Returned from calling delete(StorageDomainInterface");

        return methodCallStatus;

       } catch (ItemNotFoundException infe) {
            Trace.error(this, "delete(String)",
                "ItemNotFound: " + infe.getMessage());

            // This handler comes first so the not-found case reaches the caller as
            // ItemNotFoundException instead of being wrapped by the generic Exception handler.
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "delete(String)",
                "Failed: " + cme.getMessage());
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "delete(String)",
                "NullPointerException - Null returned when trying to delete " +
                    "the StorageDomain instance: " + npe);

            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems deleting the " +
                "StorageDomain instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "delete(String)",
               "Exception - Exception thrown when trying to delete " +
                    "StorageDomain: " + e);

            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems deleting StorageDomain.", e);
        }
    }

    /**
     * Get storage-domain associated with a given key, if it exists and
     * delete it
     *
     * @param key key to search storage-domain object
     * @return  MethodCallStatus object
     * @throws  ItemNotFoundException if storage-domain specified does not exist
     * @throws  ConfigMgmtException if any system error occurs
     *
     */
    public MethodCallStatus delete(Collection key)
                throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "delete(Collection)");

        MethodCallStatus methodCallStatus = new MethodCallStatus();
        try {
            Trace.verbose(this, "delete(Collection)",
                "Finding specified StorageDomain");
            StorageDomain sd = new StorageDomain();

            try {
                // A null key makes getByKey throw ConfigMgmtException, which the handler below
                // rethrows. A miss becomes ItemNotFoundException, whose message is the fixed word
                // StorageDomain rather than the keys.
                sd = (StorageDomain)getByKey(key);
            } catch (ZeroCIMInstanceReturnedException zcie) {
                Trace.error(this, "delete(String)",
                    "StorageDomain: matching key(s) not found.");

                throw new ItemNotFoundException("StorageDomain");
            }

            Trace.verbose(this, "delete(Collection)",
                "Calling delete(StorageDomainInterface");
            // Removal and error-code mapping are handed to delete(StorageDomainInterface), and its
            // status is returned as is.
            methodCallStatus = delete((StorageDomainInterface)sd);
            Trace.verbose(this, "delete(Collection)",
                "Returned from calling delete(StorageDomainInterface");

            return methodCallStatus;

        } catch (ItemNotFoundException infe) {
            Trace.error(this, "delete(Collection)",
                "ItemNotFound: " + infe.getMessage());

            // Rethrown as is, so the generic Exception handler does not wrap the not-found case.
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "delete(Collection)",
                "Failed: " + cme.getMessage());
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "delete(Collection)",
                "NullPointerException - Null returned when trying to delete " +
                    "the StorageDomain instance: " + npe);

            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems deleting the " +
                "StorageDomain instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "delete(Collection)",
               "Exception - Exception thrown when trying to delete " +
                    "StorageDomain: " + e);

            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems deleting StorageDomain.", e);
        }
    }

    /**
     * Delete storage-domain specified by an object by deleting its
     * CIM instance
     *
     * @param storageDomain      StorageDomain object that needs to be deleted
     * @return MethodCallStatus object
     * @throws  ConfigMgmtException if any system error occurs
     *
     */
    public MethodCallStatus delete(StorageDomainInterface storageDomain)
                throws ConfigMgmtException {
        Trace.methodBegin(this, "delete(StorageDomainInterface)");

        MethodCallStatus methodCallStatus = new MethodCallStatus();

        try {
            // Only the concrete StorageDomain type works here. Another implementation of the
            // interface fails the cast and ends up as error.systemError, and a null argument ends
            // up as NULL_VALUE_RETURNED from the getCIMInstance call.
            StorageDomain sd = (StorageDomain)storageDomain;

            Trace.verbose(this, "delete(StorageDomainInterface)",
                "Calling DeleteInstance");
            // The path comes from the CIM instance kept by loadSDProperties, so an object built
            // any other way has no path to delete.
            handle.deleteInstance(sd.getCIMInstance().getObjectPath());
            if (Trace.isTraceEnabled(this))
                Trace.verbose(this, "delete(StorageDomainInterface)",
                    "StorageDomain deleted: " + sd.getName());

            // A delete that returns without throwing is reported as return code 0.
            methodCallStatus.setReturnCode(0);
            return methodCallStatus;

        } catch (ConfigMgmtException cme) {

             // The embedded exception is cast to CIMException and its first param read as an
             // Integer return code; a different embedded type or empty params rethrows the
             // original ConfigMgmtException.
             Object embedded = cme.getEmbededException();
             if (!(embedded instanceof CIMException)) {
                 throw cme;
             }
             CIMException cime = (CIMException) embedded;
             Object[] params = cime.getParams();
             if (params == null || params.length == 0
                 || !(params[0] instanceof Integer)) {
                 throw cme;
             }

             Integer retVal = (Integer) params[0];
             int val = retVal.intValue();
             // Codes 0 to 6 and 32768 to 65535 are returned as a status instead of thrown. For
             // example, a first param of 4 gives a MethodCallStatus with code 4, while 7 or 70000
             // rethrows the original exception.
             if ((val >= 32768 && val <= 65535) ||
                 (val >= 0 && val <= 6)) {
                 methodCallStatus.setReturnCode(retVal.intValue());
                 return methodCallStatus;
             } else {
                Trace.error(this, "delete(StorageDomainInstance)",
                    "Failed: " + cme.getMessage());
                throw cme;
             }
        } catch (NullPointerException npe) {
            Trace.error(this, "delete(StorageDomainInterface)",
                "NullPointerException - Null returned when trying to delete " +
                    "the StorageDomain instance: " + npe);

            // A NullPointerException anywhere above, such as a StorageDomain with no CIM instance,
            // is wrapped as NULL_VALUE_RETURNED.
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems deleting the " +
                "StorageDomain instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "delete(StorageDomainInterface)",
               "Exception - Exception thrown when trying to delete " +
                    "StorageDomain: " + e);

            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems deleting StorageDomain.", e);
        }
    }

    /**
     * Name generation is not supported; always returns an empty name
     *
     * @return  empty string
     * @throws  ConfigMgmtException if any system error occurs
     */
    public String getNextAvailableName() throws ConfigMgmtException {
        Trace.methodBegin(this, "getNextAvailableName");
        String genName = "";
        return genName;
    }

    /**
     * Validate the given name; used for checking a name's validity prior
     * to rename or create
     *
     * @param name      name of the Storage Domain that needs to be validated
     * @throws  ConfigMgmtException if any system error occurs
     * @throws BadParameterException if name if invalid or already exists
     *
     */
    public void validateName(String name)
                                throws ConfigMgmtException,
                                       BadParameterException {
        StorageDomain domain = null;

        Trace.methodBegin(this, "validateName");

        if (name != null) {
            // Length is checked first. A 17-character name fails here before the pattern or the
            // CIM lookup runs.
            if (name.length() > 16) {
                  Trace.error(this, "validateName",
                      "Name: " + name + " is too long.");
                throw new BadParameterException(name,
                    "error.bizobj.nameTooLong");
            }

            // One or more letters, digits, underscores or hyphens. vol_01 passes, while my domain
            // fails on the space, and an empty string fails here because of the +.
            if (!Pattern.matches(
                    "[A-Za-z0-9\\_\\-]+",
                    name)) {
                  Trace.error(this, "validateName",
                      "Name: " + name + " contains invalid characters.");
                throw new BadParameterException(name,
                    "error.bizobj.invalidCharacter");
            }

            // A miss is the expected outcome for a new name, so the zero-instance exception is
            // only logged and swallowed. Any other ConfigMgmtException from the query propagates
            // to the caller.
            try {
                domain = (StorageDomain)getItemByName(name);
            } catch (ZeroCIMInstanceReturnedException zcir) {
                Trace.error(this, "validateName",
                    "Name: " + name + " does not exist.");
            }

            // A name that resolves to an existing domain is rejected, which keeps create from
            // making a duplicate ElementName.
            if (domain != null) {
                throw new BadParameterException(name,
                    "error.objectAlreadyExists");
            }
        } else {
            Trace.error(this, "validateName",
                "Name: " + name + " already exists.");
            // A null name is rejected with error.bizobj.noName.
            throw new BadParameterException(name,
                "error.bizobj.noName");
        }
    }

    /**
     * Validate the given description; used for checking a description's
     * validity prior to create
     *
     * @param description       description to be validated
     * @throws BadParameterException if description is invalid
     *
     */
    public void validateDescription(String description)
                                throws BadParameterException {
        Trace.methodBegin(this, "validateDescription");
        // A null description skips both checks and is accepted.
        if (description != null) {
            // At most 64 characters; a 65-character description is rejected before the pattern is
            // tried.
            if (description.length() > 64) {
               Trace.error(this, "validateDescription",
                    "Description: " + description + " is too long.");
                throw new BadParameterException(description,
                     "error.bizobj.descriptionTooLong");

            }
            // The * allows an empty description. The allowed set is letters, digits, space and the
            // listed punctuation, so Tier 1 (db) passes but a/b fails on the slash.
            if (!Pattern.matches(
                    "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*",
                    description)) {
               Trace.error(this, "validateDescription",
                    "Description: " + description +
                    " contains invalid characters.");
                throw new BadParameterException(description,
                     "error.bizobj.invalidDescCharacter");
            }

        }
    }

    /*
     *  **************************************************** *
     *          PRIVATE METHODS
     * **************************************************** *
     */

    /**
     * Escape a value for use inside a single-quoted query string literal
     *
     * @param value the literal value
     * @return the escaped value
     */
    private static String escapeQueryString(String value) {
        // Null passes through unchanged, so the query builder receives null rather than an escaped
        // string.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length());
        // Each backslash, single quote and double quote gets a leading backslash, and every other
        // character is copied unchanged. For example, a'b\c becomes a\'b\\c, which stays inside
        // the quoted literal.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Get all storage-domains provisioned
     *
     *
     * @return  List of StorageDomain objects
     * @throws  ConfigMgmtException if any error occurs
     */
    private List getItemList()
                    throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");

        ArrayList sdList = new ArrayList();
        try {
            // The path names only the class, so the enumeration covers every storage domain
            // instance rather than one keyed instance.
            CIMObjectPath sdOP =
                new CIMObjectPath("SunStorEdge_DSPStorageDomain");

            Trace.verbose(this, "getItemList",
                "Querying CIM for StorageDomain Instances");
            Enumeration sdEnum = handle.enumerateInstances(sdOP, false,
                false, true, false, null);
            Trace.verbose(this, "getItemList",
                "Returned from querying CIM for StorageDomain Instances");

            // A null or empty enumeration yields an empty list, whereas getItemByName throws on a
            // miss.
            if (sdEnum != null) {
                if (sdEnum.hasMoreElements()) {
                    Trace.verbose(this, "getItemList",
                        "StorageDomain Instances Found");
                    while (sdEnum.hasMoreElements()) {
                        Trace.verbose(this, "getItemList",
                            "Creating StorageDomain Java Object");
                        CIMInstance sdCimInstance =
                            (CIMInstance) sdEnum.nextElement();
                        // Each instance goes through the same conversion as the single lookups, so
                        // listed objects carry the same fields and key.
                        StorageDomain sd = loadSDProperties(sdCimInstance);
                        sdList.add(sd);
                        Trace.verbose(this, "getItemList",
                            "Added StorageDomain Java Object");
                    }
                }
            }

            return sdList;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemList",
               "Failed: " + cme.getMessage());
             // ConfigMgmtException, for example from loadSDProperties, passes through unchanged;
             // only other exceptions are wrapped below.
             throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemList",
               "NullPointerException - Null returned when trying to " +
               "obtain StorageDomain instances: " + npe);

            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems obtaining StorageDomain " +
                    "instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemList",
               "Exception - Exception thrown when trying to " +
               "obtain StorageDomains: " + e);

            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems obtaining StorageDomains.", e);
        }
    }

    /**
     * Utility method used to populate a StorageDomain object
     * using properties present in a StorageDomain CIMInstance
     *
     * @param  sdCimInstance CIMInstance for storage-domain
     *
     * @return  StorageDomain object
     * @throws  ConfigMgmtException if any system error occurs
     */
    protected StorageDomain loadSDProperties(CIMInstance sdCimInstance)
                throws ConfigMgmtException {
        Trace.methodBegin(this, "loadSDProperties");

        StorageDomain sd = new StorageDomain();
        // Each object gets this manager's context, so it talks to the same CIM client.
        sd.init(context);

        // The raw instance is kept because delete(StorageDomainInterface) deletes by this
        // instance's object path.
        sd.setCIMInstance(sdCimInstance);
        ArrayList sdProp = new ArrayList();

        // Each MapElement pairs a Java property with a CIM property: name from ElementName,
        // description from Description, systemName from Name, and creationClzName from
        // CreationClassName.
        MapElement elem1 = new MapElement(
            "name",
            "ElementName", true, false);
        MapElement elem2 = new MapElement(
            "description",
            "Description", false, true);
        MapElement elem3 = new MapElement(
            "systemName",
            "Name", true, false);
        MapElement elem4 = new MapElement(
            "creationClzName",
            "CreationClassName", true, false);

        sdProp.add(elem1);
        sdProp.add(elem2);
        sdProp.add(elem3);
        sdProp.add(elem4);

        // Fills the four fields from the instance. The key below reads two of them back, so it
        // must run first.
        CIMObjectWrapper.populate(sd, sdProp, sdCimInstance);

        ArrayList prop = new ArrayList();
        // The key is rebuilt from the populated CreationClassName and Name values, giving the
        // collection form that getByKey and delete(Collection) take.
        prop.add(new CIMProperty("CreationClassName",
            new CIMValue(sd.getCreationClzName())));
        prop.add(new CIMProperty("Name",
            new CIMValue(sd.getSystemName())));

        sd.setKey(prop);

        return sd;
    }
}
