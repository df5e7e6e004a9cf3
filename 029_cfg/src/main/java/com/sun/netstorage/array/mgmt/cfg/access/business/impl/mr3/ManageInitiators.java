/*
 * Lists, creates and deletes the host initiators (storage hardware IDs) of an array through a CIM
 * object manager. init reads the client handle from the context, fetches every
 * SunStorEdge_6120StorageHardwareID instance, or only those of one array when a T4 scope was set
 * beforehand, and wraps each passing instance in an Initiator. It then sorts them by WWN into the
 * list that getItemList returns. The getItems* methods rerun init, and createInitiator and delete
 * act on single instances through the shared handle.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * Holds per-call state: the context and handle from the last init, the optional filter and scope,
 * and the list that init rebuilds.
 */
public class ManageInitiators implements ManageInitiatorsInterface {

    /**
     * Null until init runs; each init replaces it with a new sorted list.
     */
    private ArrayList initiators;
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private SearchFilter filter;
    /**
     * Set through setScope and read by init; when it is non-null it must be a T4Interface, or init
     * throws.
     */
    private InstanceWrapper scope;
    private int restriction = -1;

    /**
     * Must run before getItemList, createInitiator, getByKey or delete, because it stores the
     * context and handle that those methods use.
     */
    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {

        Trace.methodBegin(this, "init");

        this.context = context;
        this.filter = filter;
        // Every later CIM call in this class goes through this handle, so a null handle stops init
        // at once.
        this.handle = context.getClient();

        // If the CIMOMHandleWrapper is null, we must dump out altogether.
        if (this.handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }

        // A fresh list is built on each call, so calling init again does not add to the entries of
        // an earlier run.
        initiators = new ArrayList();

        Enumeration enumeration = null;
        // The scope is kept after this call and narrows every later init until setScope is called
        // again.
        if (scope == null) {
            Trace.verbose(this, "init", "The scope is not set. ");
            enumeration = allInitiators();

        } else {

            if (scope instanceof T4Interface) {
               Trace.verbose(this, "init", "The scope is: " + scope);
               // The array's cluster name is the key that selects its initiators by InstanceID
               // prefix.
               enumeration = allInitiatorsPerT4(((T4Interface)scope).getClusterName());

            } else {
                Trace.verbose(this, "init", "Wrong scope set: " + scope);
                throw new ConfigMgmtException("error.scope.required",
                                        "Wrong scope set: " + scope);
            }
        }

        // A null or empty enumeration leaves the list empty and only logs; it is not an error.
        if ((enumeration != null) && (enumeration.hasMoreElements() == true)) {
            while (enumeration.hasMoreElements()) {
                CIMInstance ci = (CIMInstance) enumeration.nextElement();

                // A null or empty filter lets every instance through; otherwise only instances
                // that the filter accepts become Initiators.
                if (((filter == null) || filter.isEmpty() || filter.passesFilter(ci))) {

                    Initiator i = new Initiator();
                    i.setInstance(ci);
                    // The instance is set and the context given before populate copies the CIM
                    // properties into the object's fields.
                    i.init(context);
                    CIMObjectWrapper.populate(i, i.getFieldMap(), ci);

                    // Only initiators that have a WWN are kept
                    if (i.getWWN() != null) {
                        initiators.add(i);

                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(
                                this,
                                "init",
                                "The instance added to the list: " + i);
                        }
                    }
                }
            }

            Trace.verbose(this, "init", "Sort the initiator list");

            // The sort uses the context locale's collator on the WWN, so the list order follows
            // the locale rules rather than raw character codes.
            Collections.sort(
                initiators,
                new InitiatorComparator(context.getLocale()));

        } else {
            Trace.verbose(
                this,
                "init",
                "No instance returned when trying to obtain the list of Initiators");
        }
    }

    /**
     * Returns the enumeration from the query; errors are logged and rethrown unchanged.
     */
    private Enumeration allInitiatorsPerT4(String ipAddr)
                                                     throws ConfigMgmtException {

        Trace.methodBegin(this, "allInitiatorsPerT4");

        try {
            // The value is placed inside a LIKE prefix; with value X, only instances whose
            // InstanceID starts with "SunStorEdge_6120:X:" match.
            Enumeration enumeration = CIMObjectWrapper.execQuery(handle,
                    "Select * from SunStorEdge_6120StorageHardwareID where InstanceID LIKE 'SunStorEdge_6120:"
                        + ipAddr + ":%'");

            return enumeration;

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "allInitiatorsPerT4",
                        "Failed: " + cme.getMessage());
            throw cme;
        }
    }

    private Enumeration allInitiators() throws ConfigMgmtException {
        Trace.methodBegin(this, "allInitiators");

        try {
            // Enumerates the whole class with no narrowing and passes Initiator.PROPERTY_NAMES as
            // the property list.
            Enumeration enumeration =
                handle.enumerateInstances(
                    new CIMObjectPath("SunStorEdge_6120StorageHardwareID"),
                    false, false, true, false, Initiator.PROPERTY_NAMES);
            return enumeration;

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "allInitiators", "Failed: " + cme.getMessage());
            throw cme;
        }
    }


    /**
     * Returns the field itself rather than a copy, so callers see the list from the most recent
     * init, or null if init has not run.
     */
    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");

        return initiators;
    }


    /**
     * Creates one initiator on the array t4 through the array's
     * StorageHardwareIDManagementService, fetches the new instance back, then adds it to each
     * given group. A null wwn, a null t4, a null return value or an empty output slot raises a
     * NullPointerException, which is wrapped as error.initiatorCreateError.
     */
    public void createInitiator(T4Interface t4, String wwn,
                               String description,
                               List initiatorGroups)
                throws ConfigMgmtException {

        Trace.methodBegin(this, "createInitiator");
        try {
            InitiatorGroupInterface initiatorGroup = null;
            // The WWN is upper-cased before it is sent, so "21000024ff3b" is created as
            // "21000024FF3B".
            wwn = wwn.toUpperCase();

            // Obtain the StorageHardwareIDManagementService object path for the array
            CIMObjectPath managementServicePath =
                Initiator.getStorageHardwareIDManagementServiceObjectPath(handle, t4.getClusterName());

            // OtherIDType and Setting are sent as null arguments; IDType is sent as a CIM uint16.
            CIMArgument[] inArgs = { new CIMArgument("ElementName",
                                                     new CIMValue(description)),
                                            new CIMArgument("StorageID",
                                                            new CIMValue(wwn)),
                                            new CIMArgument("IDType",
                                                            new CIMValue(new javax.wbem.cim.UnsignedInt16(2))),
                                 new CIMArgument("OtherIDType", null),
                                 new CIMArgument("Setting", null)
                                                             };

            // The single slot is filled by invokeMethod and read back as the new instance's object
            // path.
            CIMArgument[] outArgs = new CIMArgument[1];

            Trace.verbose(this, "createInitiator",
                          "Input arguments initialized.");

            // Obtain the return value
            CIMValue returnValue = handle.invokeMethod(
                                           managementServicePath,
                                           "CreateStorageHardwareID", inArgs,
                                           outArgs);
            // Read return code

            int result = ((javax.wbem.cim.UnsignedInt32) returnValue.getValue()).intValue();

            Trace.verbose(this, "createInitiator",
                          "Return code is: " + result);

            if (result != 0) {
                // If return code is not success
                Trace.verbose(this, "createInitiator",
                            "Return code for CreateStorageHardwareID  is not success, it is " +
                              result);

                throw new ConfigMgmtException(
                          "error.initiatorCreateError",
                         "Return code is: " +
                              result);
            }

            Trace.verbose(this, "createInitiator",
                          "Initiator created successfully.");

            // Obtain the CIMObjectPath return value
            CIMObjectPath initiatorPath =
                (CIMObjectPath) outArgs[0].getValue().getValue();

            Trace.verbose(this, "createInitiator",
                          "Object path of the created initiator is: " +
                          initiatorPath);

            InitiatorInterface initiator = null;

            if (initiatorPath != null) {
                // Reloads the created instance from the CIM server by its keys so that the groups
                // receive a fully populated initiator.
                initiator = getByKey(initiatorPath.getKeys());
                Trace.verbose(this, "createInitiator",
                              "Got the new initiator.");
            }

            if (initiator == null) {
                Trace.verbose(this, "createInitiator",
                            "We couldn't obtain just created instance from CIMOM.");
                throw new ConfigMgmtException(
                            "error.initiatorCreateError",
                            "We couldn't obtain just created instance from CIMOM.");
            }

            // Groups are joined in list order; if one add fails, the initiator already exists and
            // the earlier groups keep it.
            if (initiatorGroups != null) {
                for (int i = 0; i < initiatorGroups.size(); i++) {
                    initiatorGroup =
                        (InitiatorGroupInterface) initiatorGroups.get(i);
                    initiatorGroup.addInitiatorToGroup(initiator);
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "createInitiator",
                                      "Initiator: " + wwn +
                                      " added to InitiatorGroup: " +
                                      initiatorGroup);
                    }
                }
            }

        } catch (ConfigMgmtException cme) {
            Trace.error(this, "createInitiator",
                        "Failed--" + cme.getMessage());
            // Every ConfigMgmtException from this method or its helpers is rethrown under the
            // create error key, replacing its own key.
            cme.setExceptionKey("error.initiatorCreateError");
            throw cme;
        } catch (NullPointerException npe) {
            Trace.verbose(this, "createInitiator",
                        "NullPointerException - " +
                        "Null returned when trying to create Initiator instance.");
            throw new ConfigMgmtException(
                "error.initiatorCreateError",
                "NullPointerException - " +
                "Null returned when trying to create Initiator instance.", npe);
        }
    }

    /**
     * The manager may need to perform additional enumerations as
     * appropriate to satisfy the
     * condition that all returned Initiators are members of the
     * specified InstanceWrapper
     * parameter.  This is usually specified when returning objects
     * from a storage domain.
     */
    public void setScope(InstanceWrapper scope) {
        Trace.methodBegin(this, "setScope");

        this.scope = scope;
    }

    /**
     * Orders Initiators by WWN using locale-aware collation, and any other objects by their
     * toString text.
     */
    public class InitiatorComparator implements Comparator {
        Collator collator = null;

        /**
         * A null locale falls back to the JVM default locale's collator.
         */
        InitiatorComparator(Locale loc) {
            if (loc != null) {
                collator = Collator.getInstance(loc);
            } else {
                collator = Collator.getInstance();
            }
        }



        public int compare(Object element1, Object element2){
            CollationKey key1 = null;
            CollationKey key2 = null;
            // Comparing WWNs needs both elements to be Initiators; a mixed pair is compared by
            // toString on both sides.
            if(element1 instanceof Initiator && element2 instanceof Initiator){
                key1 = collator.getCollationKey(((Initiator)element1).getWWN());
                key2 = collator.getCollationKey(((Initiator)element2).getWWN());
          }else{
            key1 = collator.getCollationKey(element1.toString());
            key2 = collator.getCollationKey(element2.toString());
          }
          // Collation keys compare the same way the collator does, so the result is negative, zero
          // or positive by collation order.
          return key1.compareTo(key2);
    }
  }

  /**
   * Gives callers the same ordering that init uses to sort the list.
   */
  public Comparator getInitiatorComparator(Locale loc) {
    return new InitiatorComparator(loc);
  }

    public void setRestriction(int restriction) {
        Trace.methodBegin(this, "setRestriction");
        this.restriction = restriction;
    }

    /**
     * Reruns init without a filter, so any filter passed to an earlier init is dropped; a scope
     * set earlier still applies.
     */
    public java.util.ArrayList getItemsBySystem() throws ConfigMgmtException {
        String methodName = "getItemsBySystem()";
        Trace.methodBegin(this, methodName);
        init(context, null);

        Trace.verbose(this,methodName,
                      "Returning list of size:" + getItemList().size());
        // The cast holds because init always stores an ArrayList.
        return (ArrayList)getItemList();
    }

    /**
     * Treats the storage domain name as an array name, sets that array as the scope and reloads
     * the list. The scope stays in place for later calls.
     */
    public java.util.ArrayList getItemsByStorageDomain(java.lang.String name)
        throws ConfigMgmtException, ItemNotFoundException {

        String methodName = "getItemsByStorageDomain";
        Trace.methodBegin(this, methodName);

        ManageT4sInterface t4Manager = ManageT4sFactory.getManager();
        // The T4 manager needs its own init with the same context before it can look up arrays by
        // name.
        t4Manager.init(context, null);

        Trace.verbose(this,methodName, "Looking for array :" + name);
        T4Interface t4 = t4Manager.getT4ByName(name);

        Trace.verbose(this,methodName, "Setting scope to array name:" + t4.getName());
        setScope(t4);

        init(context, null);
        Trace.verbose(this,methodName, "Returning list of size:" + getItemList().size());
        return (ArrayList)getItemList();
    }

    public java.util.ArrayList getItemsByFCPort(java.lang.String name)
                                                                      throws ConfigMgmtException,
    ItemNotFoundException {return null;}

    public java.util.ArrayList getItemsByInitiatorGroup(java.lang.String name)
                                                                                throws ConfigMgmtException,
    ItemNotFoundException	
    {	return null;}


    public com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface getItemByName(java.lang.String name)
                                                                                                                     throws ConfigMgmtException
    {return null;}


    public com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface getItemByWwn(java.lang.String wwn)
                                                                                                                   throws ConfigMgmtException 
    {return null;}


    /**
     * Builds a SunStorEdge_6120StorageHardwareID object path from the given key properties and
     * loads that instance's current state through reload. It uses the context from the last init.
     */
    public com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface getByKey(java.util.Collection props)
                                                                                                               throws ConfigMgmtException {

        // The keys are copied into a Vector because this CIMObjectPath constructor takes its keys
        // in that form.
        CIMObjectPath path = new CIMObjectPath("SunStorEdge_6120StorageHardwareID", new Vector(props));

        Initiator ini = new Initiator();

        ini.setObjectPath(path);
        ini.init(context);
        ini.reload();

        return ini;
    }

    public void validateName(java.lang.String name)
                                                                    throws ConfigMgmtException,
    BadParameterException	{}


      public void validateDescription(java.lang.String description)
                                                              throws BadParameterException
    {}


      public java.lang.String getNextAvailableName()
                                                              throws ConfigMgmtException
    {return null;}


      /**
       * Resolves the array by storageDomainName and creates the initiator from wwn and desc with
       * no group memberships; failures reach the caller as exceptions from createInitiator.
       */
      public MethodCallStatus create(java.lang.String name, java.lang.String wwn, java.lang.String desc, int osType, java.lang.String storageDomainName)
                  throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
          String methodName = "create";
          Trace.methodBegin(this, "create");

          ManageT4sInterface t4Manager = ManageT4sFactory.getManager();
          // As in getItemsByStorageDomain, the T4 manager is initialised before the array lookup.
          t4Manager.init(context, null);

          T4Interface t4 = t4Manager.getT4ByName(storageDomainName);
          createInitiator(t4, wwn, desc,null);

          return null;
      }


    /**
     * Loads the initiator by its keys and asks it to delete itself, so any error from the load or
     * the delete reaches the caller as an exception.
     */
    public MethodCallStatus delete(java.util.Collection key)
                                                                               throws ConfigMgmtException,
    ItemNotFoundException {


        InitiatorInterface ii = getByKey(key);
        Trace.verbose(this, "delete", "Delete initiator:" + ii.getWWN());
        ii.delete();

        return null;
    }
}
