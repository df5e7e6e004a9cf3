package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.MultipleMembershipNotAllowed;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * The InitiatorGroup class represents a Host Initiator Group.
 */
public class InitiatorGroup implements InitiatorGroupInterface {

    // Class wide member variables
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private String name;
    //initiators will contain a list of Initiator objects
    private ArrayList initiators;
    // Object member variables
    private CIMInstance instance;
    private CIMObjectPath initiatorGroupPath;

    // Maps CIM properties to the fields of this object
    private ArrayList fieldMap;
    private String t4Name;

    /**
     * These are the properties requested when the group instance is reloaded.
     */
    public static final String[] PROPERTY_NAMES =  {
        "ElementName",
        "InstanceID"
    };

    /**
     * Initializes the object.
    */
    public void init(ConfigContext context)
    throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;

        // load the client from the context
        handle = context.getClient();

        // create the initiators list
        initiators = new ArrayList();

        // do some sanity checks
        if (handle == null) {
            // initiators is already created at this point, so the object stays in a consistent
            // state even when this check fails.
            Trace.verbose(this, "init", "CIMOMHandleWrapper value is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper value is null.");
        }
    }

    public void save()
    throws ConfigMgmtException {
        // The name is not written back, so a setName call has no effect on the CIMOM through this
        // method.
        Trace.methodBegin(this, "save");

        // There are no other member variables to persist, so this method does
        // nothing.
    }

    /**
     * This method deletes the current group
     * 1. Remove all initiators from the group
     * 2. Remove the bindings associated with the current group
     * 3. Final Remove the current group instance
     */
    public void delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");

        // 1. Remove all initiators from the group
        ArrayList allInitiators = this.getInitiators();
        // The initiator list is fetched fresh from the CIMOM here, so every current membership
        // association is removed before the bindings and then the group instance itself, in that
        // order.
        for(int i=0; i< allInitiators.size(); i++){
            Initiator initiator = (Initiator)allInitiators.get(i);
            this.deleteInitiatorFromGroup(initiator);
            Trace.verbose(this, "delete", "Initiator removed from the group: "+initiator);
        }
        Trace.verbose(this, "delete", "All Initiators removed from the InitiatorGroup.");

        //2. Remove the bindings associated with the current group
        ManageBindings mb = new ManageBindings();
        // Bindings are removed only after every membership is gone and before the instance is
        // deleted. Deleting the instance first would leave these associations pointing at a
        // missing group.
        mb.removeAllBindings(context, this);
        Trace.verbose(this, "delete", "All Bindings removed for the InitiatorGroup.");

        //3. Final Remove the current group instance
        try {
            handle.deleteInstance(instance.getObjectPath());
            Trace.verbose(this, "delete", "InitiatorGroup successfully removed.");
        } catch (ConfigMgmtException cme) {
            // The group is attached to the exception before it is rethrown, so the caller can see
            // which group failed.
            cme.addExceptionContext(this);
            Trace.error(this, "delete", "Failed delete--current state: " +
                this.toString());
            throw cme;
        }
    }

    // Data manipulation methods

    public void reload()
    throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        // re-populate the object.  this does not save it to disk.
        //Use the getInstance method to populate the object using CIMOMHandle
        CIMInstance ci = handle.getInstance(initiatorGroupPath, false, true, false, PROPERTY_NAMES);

        Trace.verbose(this, "reload", "Object path of the fresh CIMInstance: "+ci.getObjectPath());

        // After reload we get a new instance, so set the instance member variable
        this.setInstance(ci);

        //populate this initiator group object using ig group CIMInstance.
        CIMObjectWrapper.populate(this, this.getFieldMap(), ci);

        //set initiators to an empty non-null array. So subsequent call
        // to getInitiators will reload the initiator list
        initiators = new ArrayList();

        //set the t4Name to null, which will be loaded again for access
        t4Name = null;
        Trace.verbose(this, "reload", "Object reloaded: " + this.toString());
    }

  // Objects IDs
  public String getName() {
    return name;
  }

  // This provides an up to date list of SAN initiator
  // WWN hardware IDs
  public ArrayList getInitiators()
  throws ConfigMgmtException  {
      Trace.methodBegin(this, "getInitiators");
    Enumeration enumeration; // The enumeration of CIMInstances returned

    if(instance != null) {

      // Load the initiators list
      initiators = new ArrayList();

      try { // Wrap the entire thing

        // Set the parameters to execute the enumeration
        enumeration = handle.associators(
        instance.getObjectPath(),
        "SunStorEdge_6120MemberOfCollection",
        "SunStorEdge_6120StorageHardwareID",
        "Collection",
        "Member",
        true,
        false,
        Initiator.PROPERTY_NAMES);

        // A null enumeration leaves the freshly created list empty rather than failing.
        if (enumeration != null){
          Initiator i; // Initiator instances
          CIMInstance ci; // CIMInstance i represents

          // Enumerate through the CIMInstances
          while(enumeration.hasMoreElements()) {
            // Get the next CIMInstance
            ci = (CIMInstance)enumeration.nextElement();

            // Build the Initiator in this new instance
            i = new Initiator();
            // Each initiator shares this group's context and is filled from its own associated
            // instance.
            i.init(context);
            i.setInstance(ci);
            CIMObjectWrapper.populate(i, i.getFieldMap(), ci);
            initiators.add(i);

            Trace.verbose(this, "getInitiators", "Initiator added: "+i.toString());
          }
        }
      }
      catch (ConfigMgmtException cme) {// Wrap all exceptions
        cme.addExceptionContext(this);
        Trace.error(this, "getInitiators", "Failed--current state: " + this.toString());
        throw cme;
      }
    }
    else {
        Trace.verbose(this, "getInitiators", "CIMInstance instance member variable not initialized.");
        throw new ConfigMgmtException("NULL_VALUE_RETURNED",
        "CIMInstance instance member variable not initialized.");
    }

    return initiators;
  }

  public CIMInstance getInstance() {
    return instance;
  }

  public String getT4Name()
  throws ConfigMgmtException {
    Trace.methodBegin(this, "getT4Name");

    // The lookup result is cached until reload clears it back to null.
    if (t4Name == null) {
      // do the lookup
      t4Name = StorageAccessUtil.t4NameLookup(handle, instance,
      "SunStorEdge_6120HostedCollection",
      "Dependent",
      "Antecedent");
    }
    return t4Name;
  }

  /**
   * Gets the key(s) that identify this object as a collection of CIMKeyValuePair
   * with the name of the key(property) being the name of the object path.
   * Returns an empty collection if the object path is not set.
   */
  public Collection getKey()
  {

    Vector key = new Vector(); //Stores the CIMKeyValuePair used in building the key

    if(initiatorGroupPath != null) {
            // When a path is set, the path's own key vector is returned instead of the empty one.
            key = initiatorGroupPath.getKeys();
    }

    return key;
  }

    // Returns a fixed placeholder domain name
    public String getStorageDomainName() {
    // This always returns the same constant, whatever the group.
    return "Test Domain" ;
    }


    //setter methods for parameter name
    public void setName(String name) throws ConfigMgmtException {
      this.name = name;
    }

    // Sets the instance; the object path is taken from the first instance set
    public void setInstance(CIMInstance instance) {
    this.instance = instance;
    // The object path is taken only from the first instance set, so later calls, such as the one
    // in reload, replace the instance but keep the original path. Use setInitiatorGroupPath to
    // change it.
    if(initiatorGroupPath == null) {
            this.initiatorGroupPath = instance.getObjectPath();
    }
  }

  public void setInitiatorGroupPath(CIMObjectPath initiatorGroupPath){
    this.initiatorGroupPath = initiatorGroupPath;
  }

  /**
  * Creates the MemberOfCollection association between the initiator and this group
  */
  public void addInitiatorToGroup(InitiatorInterface initiator)
  throws ConfigMgmtException, MultipleMembershipNotAllowed{
    Trace.methodBegin(this, "addInitiatorToGroup");
    if(instance != null) {

    HashMap map = new HashMap();
    map.put("Collection",instance.getObjectPath());
    // The argument must be an Initiator whose instance is already set. Any other
    // InitiatorInterface fails on the cast.
    map.put("Member",((Initiator)initiator).getInstance().getObjectPath());
    Vector keys = CIMObjectWrapper.instanceKeyBuilder(map);
    CIMObjectPath associationPath =
        CIMObjectWrapper.createInstance(handle,keys,"SunStorEdge_6120MemberOfCollection");
    Trace.verbose(this, "addInitiatorToGroup", "Object path of the " +
    "MemberOfCollection association created is: " + associationPath);

    }
    else {
        Trace.verbose(this, "addInitiatorToGroup", "CIMInstance instance member variable not initialized.");
        throw new ConfigMgmtException("NULL_VALUE_RETURNED",
        "CIMInstance instance member variable not initialized.");
    }
  }

  /**
   * Deletes the MemberOfCollection association between the initiator and this group
   */
  public void deleteInitiatorFromGroup(InitiatorInterface initiator)
  throws ConfigMgmtException {
    Trace.methodBegin(this, "deleteInitiatorFromGroup");
    if(instance != null){
        HashMap map = new HashMap();
        map.put("Collection",instance.getObjectPath());
        // The keys must match those built in addInitiatorToGroup, so the same Collection/Member
        // pair names the association to delete.
        map.put("Member",((Initiator)initiator).getInstance().getObjectPath());
      Vector keys = CIMObjectWrapper.instanceKeyBuilder(map);

      CIMObjectWrapper.deleteInstance(handle, keys, "SunStorEdge_6120MemberOfCollection");
      Trace.verbose(this, "deleteInitiatorFromGroup", "Removed Initiator: " + initiator.getWWN() +
        " from InitiatorGroup: " + this.name);
    }
    else {
        Trace.verbose(this, "deleteInitiatorFromGroup", "CIMInstance instance member variable not initialized.");
        throw new ConfigMgmtException("NULL_VALUE_RETURNED",
        "CIMInstance instance member variable not initialized.");
    }
  }

  /**
   * returns the field map for this IntiatorGroup class
   */
  protected Collection getFieldMap(){
    Trace.methodBegin(this, "getFieldMap");
    if (null == fieldMap) {
      fieldMap = new ArrayList();
      // Only ElementName is copied into a field. InstanceID is fetched through PROPERTY_NAMES, but
      // no field is filled from it.
      fieldMap.add(new MapElement("name", "ElementName", true, false));
    }
    return fieldMap;
  }


  /**
   * Builds the InstanceID string for Initiator Group
   */

  protected static String createInitiatorGroupInstanceID(
    String t4Name, String initiatorGroupName) {
    Trace.methodBegin(InitiatorGroup.class, "createInitiatorGroupInstanceID");
    String instanceID = "StorEdge 6120_";
    instanceID += IPUtil.lookUpIP(t4Name);

    instanceID += "_";
    instanceID += initiatorGroupName;
    Trace.verbose(InitiatorGroup.class, "createInitiatorGroupInstanceID", "Created InstanceID " +
        "value is: " + instanceID);
    return instanceID;
  }

    public boolean equals(Object obj) {
      // If the other object is not an InitiatorGroup, or this group's name is null, the result is
      // whatever Object.equals gives, which is identity. Otherwise two groups with the same name
      // are equal even if their object paths differ.
      boolean result = super.equals(obj);
      if (obj != null && obj instanceof InitiatorGroup) {
        InitiatorGroup igToCompare = (InitiatorGroup)obj;
        if (this.getName() != null &&
            this.getName().equals(igToCompare.getName())) {
          result = true;
        }
      }
      return result;
    }

    public int hashCode() {
      // Groups with the same name hash alike; an unnamed group keeps its identity hash.
      if (this.getName() == null) {
        return System.identityHashCode(this);
      }
      return this.getName().hashCode();
    }

    public String toString() {
      StringBuffer thisObject = new StringBuffer("InitiatorGroup with:");
      // This needs instance and initiators to be set, meaning init and setInstance have already
      // run. The error paths in delete and getInitiators call it only after those checks.
      thisObject.append("\n CIMObjectPath: " + instance.getObjectPath());
      thisObject.append("\n name: " + name);
      thisObject.append("\n t4Name: " + t4Name);
      thisObject.append("\n number of initiators: " + initiators.size());
      return thisObject.toString();
    }
}
