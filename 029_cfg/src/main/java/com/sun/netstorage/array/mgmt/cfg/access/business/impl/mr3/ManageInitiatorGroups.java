/*
 * Manages initiator groups on storage systems through a CIM client handle. init loads group
 * instances, either from every system or from one scoped system, filters them, wraps each one and
 * sorts the result by name for getItemList. Call setScope before init to limit the load; the scope
 * stays set for later calls. createInitiatorGroup writes a collection instance and a hosting
 * association, then reads the new group back to add initiators. importInitiatorGroups copies
 * groups and their initiators to other systems through the manager factories, while getByKey and
 * delete work on one group rebuilt from its key properties.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class ManageInitiatorGroups implements ManageInitiatorGroupsInterface {
  private ConfigContext context;

  private CIMOMHandleWrapper handle;

  private SearchFilter filter;

  /**
   * Null means groups are loaded from every system; a T4Interface limits the load to its cluster;
   * any other type makes init throw error.scope.required.
   */
  private InstanceWrapper scope;

  /**
   * Replaced by a new list on each init call after the handle check; getItemList hands out this
   * same list object.
   */
  private ArrayList initiatorGroups;

  /**
   * Requires the context to supply a client handle and throws NULL_VALUE_RETURNED without one.
   * Once past that check the old list is already gone, so a failing query leaves an empty list
   * behind.
   */
  public void init(ConfigContext context, SearchFilter filter)
      throws ConfigMgmtException {
    Trace.methodBegin(this, "init");

    // Store the context and filter.
    this.context = context;
    this.filter = filter;

    // Store the client handle.
    handle = context.getClient();
    if (handle == null) {
      Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.");
      throw new ConfigMgmtException("NULL_VALUE_RETURNED",
          "CIMOMHandleWrapper object is null.");
    }
    // Build the list of InitiatorGroups for this T4.
    initiatorGroups = new ArrayList();
    Enumeration enumeration = null;

    if (scope == null) { // in this case get in all the T4s
      Trace.verbose(this, "init", "The scope is not set. ");
      enumeration = allInitiatorGroups();
    } else if (scope instanceof T4Interface) {
      Trace.verbose(this, "init", "The scope is: "+ scope);
        // The cluster name of the scoped T4 is passed on and becomes the SystemName in the query.
        enumeration = allInitiatorGroupsPerT4(((T4Interface)scope).getClusterName());
      } else {
        Trace.verbose(this, "init", "Wrong scope set: "+ scope);
        throw new ConfigMgmtException("error.scope.required",
            "Wrong scope set: "+ scope);
    }
    // A null or empty enumeration leaves the list empty and skips the sort.
    if (enumeration != null && enumeration.hasMoreElements()) {
      while (enumeration.hasMoreElements()) {
       // Each element must be a CIMInstance. A null or empty filter admits every instance;
       // otherwise only instances that pass the filter become groups.
       CIMInstance ci = (CIMInstance)enumeration.nextElement();
        // For each instance on the enumeration, create a new InitiatorGroup
        // object.
        if ((filter == null) || (filter.isEmpty())
            || (filter.passesFilter(ci))) {
          InitiatorGroup ig = new InitiatorGroup();

          // Populate the initiator start with the instance values and then
          // sort by name.
          ig.init(context);
          ig.setInstance(ci);
          // Copies the instance's property values into the group through its field map;
          // setInstance has already kept the source instance on the group.
          CIMObjectWrapper.populate(ig, ig.getFieldMap(), ci);
          initiatorGroups.add(ig);
          Trace.verbose(this, "init", "The InitiatorGroup added to the list: "+ ig);
        }
      }
      Trace.verbose(this, "init", "Sort the initiator group list");
      // Sorts by locale-aware collation of group names, using the context locale, or the default
      // locale when that is null.
      Collections.sort(initiatorGroups, new IGComparator(context.getLocale()));
    } else {
      Trace
          .verbose(this, "init",
              "No instance returned when trying to obtain the list of InitiatorGroups");
    }
  }

  /**
   * Builds the query text by putting the given value between single quotes; init passes the scoped
   * T4's cluster name here.
   */
  private Enumeration allInitiatorGroupsPerT4(String ipAddr)
      throws ConfigMgmtException {
    Trace.methodBegin(this, "allInitiatorGroupsPerT4");
    try {
      // Query the SunStorEdge_6120SystemSpecificCollection instances of the given system.
      Enumeration enumeration =  CIMObjectWrapper.execQuery(
          handle,
          "Select * from SunStorEdge_6120SystemSpecificCollection where SystemName = '"
              + ipAddr + "'");
      return enumeration;
    } catch (ConfigMgmtException cme) {
      // The failure is logged and rethrown unchanged.
      Trace.error(this, "allInitiatorGroupsPerT4", "Failed: "
          + cme.getMessage());
      throw cme;
    }
  }

  /**
   * Requests every instance of the collection class, limited to the properties in
   * InitiatorGroup.PROPERTY_NAMES so that populate can fill the group fields.
   */
  private Enumeration allInitiatorGroups() throws ConfigMgmtException {
    Trace.methodBegin(this, "allInitiatorGroups");
    try {
      // Enumerate all instances of SunStorEdge_6120SystemSpecificCollection.
      Enumeration enumeration = handle.enumerateInstances(
          new CIMObjectPath("SunStorEdge_6120SystemSpecificCollection"), false,
          false, true, false, InitiatorGroup.PROPERTY_NAMES);
      Trace.verbose(this, "allInitiatorGroupsPerT4",
          "Came back from enumerating InitiatorGroups.");
      return enumeration;
    } catch (ConfigMgmtException cme) {
      Trace.error(this, "allInitiatorGroups", "Failed: " + cme.getMessage());
      throw cme;
    }
  }

  /**
   * Returns the list built by the most recent init, or null if init has never run on this object.
   */
  public List getItemList() throws ConfigMgmtException {
    Trace.methodBegin(this, "getItemList");
    return initiatorGroups;
  }

  /**
   * The instance keys are InstanceID, derived from the T4 name and the group name, and
   * ElementName, which is the plain group name.
   */
  public void createInitiatorGroup(String name, T4Interface t4, List initiators)
      throws ConfigMgmtException {
    Trace.methodBegin(this, "createInitiatorGroup");

    // Create the InitiatorGroup in CIMOM.
    // First build the instance value map.
    HashMap map = new HashMap();
    map.put("InstanceID", InitiatorGroup
        .createInitiatorGroupInstanceID(t4.getName(), name));
    map.put("ElementName", name);

    // Now build the instance key from them.
    Vector keys = CIMObjectWrapper.instanceKeyBuilder(map);

    // Now create the instance on CIMOM.
    CIMObjectPath igPath = CIMObjectWrapper.createInstance(handle, keys,
        "SunStorEdge_6120SystemSpecificCollection");
    Trace.verbose(this, "createInitiatorGroup",
        "The CIMObjectPath of created InitiatorGroup: " + igPath);

    // Now create the HostedCollection association.
    // First build the instance value map.
    map = new HashMap();
    // The association links the T4's own object path as Antecedent to the new group's path as
    // Dependent, so t4 must have its instance loaded.
    map.put("Antecedent", t4.getInstance().getObjectPath());
    map.put("Dependent", igPath);

    // Now build the instance key from them.
    keys = CIMObjectWrapper.instanceKeyBuilder(map);

    // Now create the instance on CIMOM.
    CIMObjectPath hcPath = CIMObjectWrapper.createInstance(handle, keys,
        "SunStorEdge_6120HostedCollection");
    Trace.verbose(this, "createInitiatorGroup",
        "The CIMObjectPath of created HostedCollection: " + hcPath);

    // Only the steps from the read-back onward are wrapped here. Their errors get the key
    // INITIATOR_GRP_CREATE_ERROR, while failures in creating either instance propagate with their
    // own keys.
    try {
      // Now obtain the created instance from CIMOM to validate
      // that it was created and to get the instance data.
      CIMInstance igInstance = handle.getInstance(igPath, false, true, false,
          InitiatorGroup.PROPERTY_NAMES);

      Trace.verbose(this, "createInitiatorGroup",
          "Got back from CIMOM with instance: " + igInstance.getObjectPath());

      // Now we need to create the InitiatorGroup from the instance we just
      // got back.
      InitiatorGroup ig = new InitiatorGroup();

      // Populate the initiator group with the instance values.
      ig.init(context);
      ig.setInstance(igInstance);
      CIMObjectWrapper.populate(ig, ig.getFieldMap(), igInstance);

      Trace.verbose(this, "createInitiatorGroup",
          "InitiatorGroup created: " + ig);

      // add each Initiator in the initiators list to the InitiatorGroup
      if (initiators != null) {
        InitiatorInterface initiator;
        for (int i = 0; i < initiators.size(); i++) {
          initiator = (InitiatorInterface) initiators.get(i);
          ig.addInitiatorToGroup(initiator);
          Trace.verbose(this, "createInitiatorGroup", "Initiator added: "
              + initiator);
        }
      }

    } catch (ConfigMgmtException cme) {
      Trace.error(this, "createInitiatorGroup", "Failed: " + cme.getMessage());
      cme.setExceptionKey("INITIATOR_GRP_CREATE_ERROR");
      throw cme;
    }
  }

  /**
   * Loops over target T4s, then over source groups, then over each group's initiators. The first
   * failure ends the whole import, and no step undoes groups or initiators created before it.
   */
  public void importInitiatorGroups(List importToT4s, T4Interface importFromT4,
       List initatorGroups)
      throws ConfigMgmtException {
    Trace.methodBegin(this, "importInitiatorGroups");
    T4Interface t4 = null;
    ArrayList initiators = null;
    ArrayList newGroups = null;
    InitiatorGroupInterface group = null;
    InitiatorGroupInterface newGroup = null;
    InitiatorInterface initiator = null;
    InitiatorInterface newInitiator = null;
    SearchFilter sf = null;
    // Carries the group name and the T4 name into the import exception on both error paths.
    String[] logArgs = new String[2];

    // These managers are obtained once and given a new scope and filter before each lookup through
    // setScope and init.
    ManageInitiatorsInterface mi = ManageInitiatorsFactory.getManager();
    ManageInitiatorGroupsInterface migs = ManageInitiatorGroupsFactory.getManager();

    try {
      // for each T4 we are importing to
        for (int i = 0; i < importToT4s.size(); i++) {
          t4 = (T4Interface)importToT4s.get(i);
          Trace.verbose(this, "importInitiatorGroups", "The T4 we are in: "+ t4.getName());

          //for each Initiator Group from a given T4
          for(int j=0; j < initatorGroups.size(); j++) {
            group = (InitiatorGroupInterface)initatorGroups.get(j);
            Trace.verbose(this, "importInitiatorGroups", "The InitiatorGroup we are importing: "+ group.getName());

            createInitiatorGroup(group.getName(), t4, null);
            Trace.verbose(this, "importInitiatorGroups", "InitiatorGroup "+ group.getName() +" successfully created.");

            // Finds the new group again by ElementName within the target T4. Exactly one match is
            // required; zero or several matches stop the import with INITIATOR_GRP_IMPORT_ERROR.
            sf = new SearchFilter("ElementName", group.getName());
            migs.setScope(t4);
            migs.init(context, sf);
            if (migs.getItemList().size() == 1) {
               newGroup = (InitiatorGroupInterface)migs.getItemList().get(0);
            } else {
                logArgs[0] = group.getName();
                logArgs[1] = t4.getName();
                Trace.verbose(this, "importInitiatorGroups",
                    "Created InitiatorGroup could not be obtained from CIMOM.");
                throw new ConfigMgmtException("INITIATOR_GRP_IMPORT_ERROR",
                    logArgs, "Created InitiatorGroup could not be obtained from CIMOM.", null);
            }
            // A one-element list holding the new group, handed to createInitiator so that a newly
            // created initiator joins this group.
            newGroups = new ArrayList();
            newGroups.add(newGroup);

            initiators = group.getInitiators();
             //for each Initiator
            for(int k=0; k < initiators.size(); k++) {
              initiator = (InitiatorInterface)initiators.get(k);
              Trace.verbose(this, "importInitiatorGroups", "The Initiator we are about to add: "+ initiator.getWWN());

              //check if it's already there for this T4!
              sf = new SearchFilter("StorageID", initiator.getWWN());
              mi.setScope(t4);
              mi.init(context, sf);
              if (mi.getItemList().size() == 1) {
                newInitiator = (InitiatorInterface) mi.getItemList().get(0);
                newGroup.addInitiatorToGroup(newInitiator);
              } else {
                mi.createInitiator(t4, initiator.getWWN(), initiator.getDescription(), newGroups);
                Trace.verbose(this, "importInitiatorGroups", "Initiator created: "+ initiator.getWWN());
              }
            }
          }
        }
        Trace.verbose(this, "importInitiatorGroups", "InitiatorGroups successfully imported!");
    } catch (ConfigMgmtException cme) {
        Trace.verbose(this, "importInitiatorGroups", cme);
        // An error already keyed INITIATOR_GRP_IMPORT_ERROR passes through unchanged; any other
        // error is wrapped under that key, with the group and T4 names as arguments and the
        // original kept as the cause.
        if ("INITIATOR_GRP_IMPORT_ERROR".equals(cme.getExceptionKey())) {
          throw cme;
        } else {
           logArgs[0] = group.getName();
           logArgs[1] = t4.getName();
           throw new ConfigMgmtException("INITIATOR_GRP_IMPORT_ERROR",
                logArgs, "Rethrown ConfigMgmtException in importInitiatorGroups.", cme);
        }
    }
  }

  public void setScope(InstanceWrapper scope) {
    Trace.methodBegin(this, "setScope");
    this.scope = scope;
  }

  /**
   * Orders two InitiatorGroup objects by the collation keys of their names. Any other pair,
   * including a group paired with a non-group, is compared by the collation keys of both toString
   * values.
   */
  private class IGComparator implements Comparator
  {
    Collator collator = null;
    IGComparator(Locale loc)
    {
      // A null locale falls back to the collator for the default locale.
      if (loc != null)
        collator = Collator.getInstance(loc);
      else
        collator = Collator.getInstance();
    }
    public int compare(Object element1, Object element2)
    {
      CollationKey key1 = null;
      CollationKey key2 = null;
      if ((element1 instanceof InitiatorGroup) && (element2 instanceof InitiatorGroup))
      {
        key1 = collator.getCollationKey(((InitiatorGroup)element1).getName());
        key2 = collator.getCollationKey(((InitiatorGroup)element2).getName());
      }
      else
      {
        key1 = collator.getCollationKey(element1.toString());
        key2 = collator.getCollationKey(element2.toString());
      }

      return key1.compareTo(key2);
    }
  }


  /**
   * Rebuilds the group from its key through getByKey, which reloads it, and then has the group
   * delete itself.
   */
  public void delete(Collection key) throws ConfigMgmtException
  {
    Trace.methodBegin(this, "delete");
    InitiatorGroupInterface igi = getByKey(key);
    Trace.verbose(this, "delete", "About to delete ig: "+ igi.getName());
    igi.delete();
  }

  /**
   * The key collection becomes the key property vector of an object path on the collection class.
   * The group receives that path before init and reload, so reload works from this path and not
   * from a cached instance.
   */
  public InitiatorGroupInterface getByKey(Collection key) throws ConfigMgmtException {
    Trace.methodBegin(this, "getByKey");
    CIMObjectPath path =
      new CIMObjectPath("SunStorEdge_6120SystemSpecificCollection",
            new Vector(key));
    InitiatorGroup ig = new InitiatorGroup();
    ig.setInitiatorGroupPath(path);
    ig.init(context);
    ig.reload();
    return ig;
  }
}
