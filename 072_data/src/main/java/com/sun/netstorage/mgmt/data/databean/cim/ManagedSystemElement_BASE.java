/*
 * Wraps a managed system element as a data bean: typed getters and setters sit over the generic
 * property store inherited from ManagedElement, and two enumerated properties are checked against
 * static lookup tables before they are stored. Each association is reached through up to three
 * methods that name the association class and the role this element plays. One method returns the
 * association beans, one returns the beans at the other end, and one links this element to a given
 * bean. Every call goes to a superclass method (getProperty, setProperty, getAssociations,
 * getInstancesBy or addInstanceBy), and this class only validates codes and casts the results. The
 * two static maps are filled once when the class loads and are shared by every instance.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Discovered;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveredFrom;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryData;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementHasAlarm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetParameter;

/**
 * Binds the bean to the CIM class "CIM_ManagedSystemElement" unless a subclass passes its own
 * class name. Each association below follows the same pattern with a different association class,
 * role string and result type.
 */
public class ManagedSystemElement_BASE extends ManagedElement {


    /**
     * Keys are the decimal string form of each operational status code, and values are display
     * labels. Callers convert an Integer with toString before lookup, so 11 becomes "11", which
     * maps to "In Service".
     */
    protected static java.util.HashMap OperationalStatusMap = new java.util.HashMap();
    /**
     * These codes equal the map keys above. They are declared in the string order of those keys
     * (0, 1, 10 to 17, then 2 to 9), and the numeric range is still 0 to 17.
     */
    public static final int OPERATIONALSTATUS_Unknown = 0;
    public static final int OPERATIONALSTATUS_Other = 1;
    public static final int OPERATIONALSTATUS_Stopped = 10;
    public static final int OPERATIONALSTATUS_InService = 11;
    public static final int OPERATIONALSTATUS_NoContact = 12;
    public static final int OPERATIONALSTATUS_LostCommunication = 13;
    public static final int OPERATIONALSTATUS_Aborted = 14;
    public static final int OPERATIONALSTATUS_Dormant = 15;
    public static final int OPERATIONALSTATUS_SupportingEntityinError = 16;
    public static final int OPERATIONALSTATUS_Completed = 17;
    public static final int OPERATIONALSTATUS_OK = 2;
    public static final int OPERATIONALSTATUS_Degraded = 3;
    public static final int OPERATIONALSTATUS_Stressed = 4;
    public static final int OPERATIONALSTATUS_PredictiveFailure = 5;
    public static final int OPERATIONALSTATUS_Error = 6;
    public static final int OPERATIONALSTATUS_Non_RecoverableError = 7;
    public static final int OPERATIONALSTATUS_Starting = 8;
    public static final int OPERATIONALSTATUS_Stopping = 9;

    /**
     * Each status string maps to itself, so the map acts only as a set of permitted values. The
     * constants below are exactly its keys.
     */
    protected static java.util.HashMap StatusMap = new java.util.HashMap();
    public static final String STATUS_Degraded = "Degraded";
    public static final String STATUS_Error = "Error";
    public static final String STATUS_LostComm = "Lost Comm";
    public static final String STATUS_NoContact = "No Contact";
    public static final String STATUS_NonRecover = "NonRecover";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_PredFail = "Pred Fail";
    public static final String STATUS_Service = "Service";
    public static final String STATUS_Starting = "Starting";
    public static final String STATUS_Stopped = "Stopped";
    public static final String STATUS_Stopping = "Stopping";
    public static final String STATUS_Stressed = "Stressed";
    public static final String STATUS_Unknown = "Unknown";

    static {
        // Runs once in the static initializer at class load, before any constructor or validation
        // can read the map.
        OperationalStatusMap.put("0", "Unknown");
        OperationalStatusMap.put("1", "Other");
        OperationalStatusMap.put("10", "Stopped");
        OperationalStatusMap.put("11", "In Service");
        OperationalStatusMap.put("12", "No Contact");
        OperationalStatusMap.put("13", "Lost Communication");
        OperationalStatusMap.put("14", "Aborted");
        OperationalStatusMap.put("15", "Dormant");
        OperationalStatusMap.put("16", "Supporting Entity in Error");
        OperationalStatusMap.put("17", "Completed");
        OperationalStatusMap.put("2", "OK");
        OperationalStatusMap.put("3", "Degraded");
        OperationalStatusMap.put("4", "Stressed");
        OperationalStatusMap.put("5", "Predictive Failure");
        OperationalStatusMap.put("6", "Error");
        OperationalStatusMap.put("7", "Non-Recoverable Error");
        OperationalStatusMap.put("8", "Starting");
        OperationalStatusMap.put("9", "Stopping");

        // Key and value are identical, so getStatusValue returns either the stored string
        // unchanged or null.
        StatusMap.put("Degraded", "Degraded");
        StatusMap.put("Error", "Error");
        StatusMap.put("Lost Comm", "Lost Comm");
        StatusMap.put("No Contact", "No Contact");
        StatusMap.put("NonRecover", "NonRecover");
        StatusMap.put("OK", "OK");
        StatusMap.put("Pred Fail", "Pred Fail");
        StatusMap.put("Service", "Service");
        StatusMap.put("Starting", "Starting");
        StatusMap.put("Stopped", "Stopped");
        StatusMap.put("Stopping", "Stopping");
        StatusMap.put("Stressed", "Stressed");
        StatusMap.put("Unknown", "Unknown");
    }


    /**
     * Uses the fixed CIM class name and passes the caller's Delphi handle to the superclass.
     */
    public ManagedSystemElement_BASE(Delphi delphi) {
        this("CIM_ManagedSystemElement", delphi);
    }

    public ManagedSystemElement_BASE() {
        // Same as the other public constructor, but passes null as the Delphi handle.
        this("CIM_ManagedSystemElement", null);
    }

    /**
     * Lets subclasses supply their own CIM class name. After the superclass constructor runs, it
     * sets the inherited keyNamesInitialized flag to true and records the bean version string
     * "0.49".
     */
    protected ManagedSystemElement_BASE(String __className, Delphi delphi) {
        super(__className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion =  "0.49";
    }


    public String getESMClassName() {
        // Casts whatever getProperty holds under this name; a stored value of another type would
        // raise ClassCastException here.
        return (String)getProperty("ESMClassName");
    }
    public void setESMClassName(String value) throws DelphiException {
        // Stores the value unchecked through setProperty, which declares DelphiException.
        setProperty("ESMClassName", value);
    }
    public String getESMObjectPath() {
        // Plain string property, read and cast the same way as ESMClassName.
        return (String)getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }
    /**
     * Date properties are stored and returned as java.util.Date objects and are not converted
     * here.
     */
    public java.util.Date getInstallDate() {
        return (java.util.Date)getProperty("InstallDate");
    }
    public void setInstallDate(java.util.Date value) throws DelphiException {
        setProperty("InstallDate", value);
    }
    /**
     * Read and cast from the property store like the other string getters.
     */
    public String getName() {
        return (String)getProperty("Name");
    }
    public void setName(String value) throws DelphiException {
        setProperty("Name", value);
    }
    public Integer[] getOperationalStatus() {
        // Returns the raw code array held in the property store; getOperationalStatusValue turns
        // the codes into labels.
        return (Integer[])getProperty("OperationalStatus");
    }
    public String[] getOperationalStatusValue() {
        // A null array gives a null result rather than an empty array.
        Integer[] prop = getOperationalStatus();
        if (prop == null) {
            return null;
        }
        // The output has the same length as the input, so index i of the labels matches index i of
        // the codes.
        String[] value = new String[prop.length];
        for (int i = 0; i < value.length; i++) {
            // A null element stays null. A code missing from the map also gives null, because
            // HashMap.get returns null for an absent key. For example, {2, 6} yields {"OK",
            // "Error"}.
            value[i] = prop[i] == null ? null : (String) OperationalStatusMap.get(prop[i].toString());
        }
        return value;
    }

    /**
     * Rejects the whole array if any non-null element is not a known code. Null arrays, empty
     * arrays and null elements all pass the check.
     */
    public void setOperationalStatus(Integer[] value) throws DelphiException {
        // validate
        if (value != null) {
            for (int i=0; i < value.length; i++) {
                // For example, a value of 18 turns into "18", which is not a key, so
                // InvalidValueException is thrown on the first such element.
                if ((value[i] != null) && (!OperationalStatusMap.containsKey(value[i].toString()))) {
                    throw new InvalidValueException();
                }
            }
        }
        // Reached only after every element has passed, so a rejected array never changes the
        // stored property.
        setProperty("OperationalStatus", value);
    }
    public String[] getOtherStatusDescriptions() {
        // Free-text array stored with no validation, unlike OperationalStatus.
        return (String[])getProperty("OtherStatusDescriptions");
    }
    public void setOtherStatusDescriptions(String[] value) throws DelphiException {
        setProperty("OtherStatusDescriptions", value);
    }
    public String getStatus() {
        // Returns the raw stored string, which setStatus has already limited to the StatusMap keys
        // or null.
        return (String)getProperty("Status");
    }

    public String getStatusValue() {
        // Because StatusMap maps each key to itself, this returns the same string for a valid
        // value and null for a null or unlisted one.
        return (String) StatusMap.get(getStatus());
    }
    /**
     * Null is stored without a check. Any other value must exactly match a key, including case and
     * spaces: "Lost Comm" is accepted and "LostComm" throws InvalidValueException.
     */
    public void setStatus(String value) throws DelphiException {
        // validate
        String prop = value;
        if (value != null) {
            // Calling toString on a String returns the same string, so the lookup uses the value
            // exactly as given.
            if (!StatusMap.containsKey(prop.toString())) {
                throw new InvalidValueException();
            }
        }
        // Only reached when the value is null or a listed status, so the stored property always
        // holds one of these.
        setProperty("Status", value);
    }
    public java.util.Date getUpdateTime() {
        // Read and cast like InstallDate.
        return (java.util.Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(java.util.Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    public ElementConfiguration[]
        getElementConfiguration(SortProperty[] sort)
        throws DelphiException {
        // Fetches the CIM_ElementConfiguration association beans where this element takes the
        // "Element" role, ordered by the given sort properties. The two boolean flags are passed
        // through to the superclass as they stand.
        DataBean[] __db = super.getAssociations("CIM_ElementConfiguration",
                                        "Element",
                                        sort,
                                        true,
                                        false);
        // Each element is copied and cast one by one because a DataBean[] array object cannot be
        // cast straight to ElementConfiguration[]. A bean of another type would fail here with
        // ClassCastException.
        ElementConfiguration[] __ref = new ElementConfiguration[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (ElementConfiguration)__db[__i];
        }
        return __ref;
    }
    public Configuration[]
        getInstancesByElementConfiguration(SortProperty[] sort)
        throws DelphiException {
        // Follows the same association and role, but returns the beans at the other end, which are
        // cast to Configuration. The final argument is null.
        DataBean[] __db = super.getInstancesBy("CIM_ElementConfiguration",
                                        "Element",
                                        sort,
                                        true,
                                        null);
        Configuration[] __ref = new Configuration[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (Configuration)__db[__i];
        }
        return __ref;
    }
    public ElementConfiguration
        addInstanceByElementConfiguration(Configuration value)
        throws DelphiException {
        ElementConfiguration __ref = null;
        DataBean __db = null;
        // Passes the association class, this element's role and the other-end bean to the
        // superclass. The DataBean it yields is returned as the typed association.
        __db = super.addInstanceBy("CIM_ElementConfiguration",
                            "Element",
                            value);
        __ref = (ElementConfiguration)__db;
        return __ref;
    }


    public CollectedMSEs[]
        getCollectedMSEs(SortProperty[] sort)
        throws DelphiException {
        // This element is the "Member" in CIM_CollectedMSEs; the result is the list of membership
        // links.
        DataBean[] __db = super.getAssociations("CIM_CollectedMSEs",
                                        "Member",
                                        sort,
                                        true,
                                        false);
        CollectedMSEs[] __ref = new CollectedMSEs[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (CollectedMSEs)__db[__i];
        }
        return __ref;
    }
    public CollectionOfMSEs[]
        getInstancesByCollectedMSEs(SortProperty[] sort)
        throws DelphiException {
        // Returns the collections that this element is a member of, cast to CollectionOfMSEs.
        DataBean[] __db = super.getInstancesBy("CIM_CollectedMSEs",
                                        "Member",
                                        sort,
                                        true,
                                        null);
        CollectionOfMSEs[] __ref = new CollectionOfMSEs[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (CollectionOfMSEs)__db[__i];
        }
        return __ref;
    }
    public CollectedMSEs
        addInstanceByCollectedMSEs(CollectionOfMSEs value)
        throws DelphiException {
        CollectedMSEs __ref = null;
        DataBean __db = null;
        // Links this element as a member of the given collection and returns the resulting
        // association bean.
        __db = super.addInstanceBy("CIM_CollectedMSEs",
                            "Member",
                            value);
        __ref = (CollectedMSEs)__db;
        return __ref;
    }


    public RM_ElementHasAlarm[]
        getRM_ElementHasAlarm(SortProperty[] sort)
        throws DelphiException {
        // Alarm links, where this element is the "Element" end of StorEdge_RM_ElementHasAlarm.
        DataBean[] __db = super.getAssociations("StorEdge_RM_ElementHasAlarm",
                                        "Element",
                                        sort,
                                        true,
                                        false);
        RM_ElementHasAlarm[] __ref = new RM_ElementHasAlarm[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_ElementHasAlarm)__db[__i];
        }
        return __ref;
    }
    public RM_Alarm[]
        getInstancesByRM_ElementHasAlarm(SortProperty[] sort)
        throws DelphiException {
        // The alarm beans at the other end of those links, cast to RM_Alarm.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_ElementHasAlarm",
                                        "Element",
                                        sort,
                                        true,
                                        null);
        RM_Alarm[] __ref = new RM_Alarm[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_Alarm)__db[__i];
        }
        return __ref;
    }
    public RM_ElementHasAlarm
        addInstanceByRM_ElementHasAlarm(RM_Alarm value)
        throws DelphiException {
        RM_ElementHasAlarm __ref = null;
        DataBean __db = null;
        // Attaches the given alarm to this element through StorEdge_RM_ElementHasAlarm.
        __db = super.addInstanceBy("StorEdge_RM_ElementHasAlarm",
                            "Element",
                            value);
        __ref = (RM_ElementHasAlarm)__db;
        return __ref;
    }


    public RM_TargetParameter[]
        getRM_TargetParameter(SortProperty[] sort)
        throws DelphiException {
        // Here this element is the "Antecedent" of StorEdge_RM_TargetParameter, with RM_Parameter
        // beans at the other end.
        DataBean[] __db = super.getAssociations("StorEdge_RM_TargetParameter",
                                        "Antecedent",
                                        sort,
                                        true,
                                        false);
        RM_TargetParameter[] __ref = new RM_TargetParameter[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_TargetParameter)__db[__i];
        }
        return __ref;
    }
    public RM_Parameter[]
        getInstancesByRM_TargetParameter(SortProperty[] sort)
        throws DelphiException {
        // Returns the RM_Parameter beans linked through that association, with this element still
        // in the Antecedent role.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_TargetParameter",
                                        "Antecedent",
                                        sort,
                                        true,
                                        null);
        RM_Parameter[] __ref = new RM_Parameter[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_Parameter)__db[__i];
        }
        return __ref;
    }
    public RM_TargetParameter
        addInstanceByRM_TargetParameter(RM_Parameter value)
        throws DelphiException {
        RM_TargetParameter __ref = null;
        DataBean __db = null;
        // Links the given parameter to this element in the Antecedent role.
        __db = super.addInstanceBy("StorEdge_RM_TargetParameter",
                            "Antecedent",
                            value);
        __ref = (RM_TargetParameter)__db;
        return __ref;
    }


    public RM_DiscoveredFrom[]
        getRM_DiscoveredFromDependent(SortProperty[] sort)
        throws DelphiException {
        // Both ends of StorEdge_RM_DiscoveredFrom are ManagedSystemElement, so separate method
        // sets exist for each role. This set treats this element as the "Dependent".
        DataBean[] __db = super.getAssociations("StorEdge_RM_DiscoveredFrom",
                                        "Dependent",
                                        sort,
                                        true,
                                        false);
        RM_DiscoveredFrom[] __ref = new RM_DiscoveredFrom[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_DiscoveredFrom)__db[__i];
        }
        return __ref;
    }
    public ManagedSystemElement[]
        getInstancesByRM_DiscoveredFromDependent(SortProperty[] sort)
        throws DelphiException {
        // With this element as Dependent, the beans at the other end are also
        // ManagedSystemElement.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_DiscoveredFrom",
                                        "Dependent",
                                        sort,
                                        true,
                                        null);
        ManagedSystemElement[] __ref = new ManagedSystemElement[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (ManagedSystemElement)__db[__i];
        }
        return __ref;
    }
    public RM_DiscoveredFrom
        addInstanceByRM_DiscoveredFromDependent(ManagedSystemElement value)
        throws DelphiException {
        RM_DiscoveredFrom __ref = null;
        DataBean __db = null;
        // Links the given element through StorEdge_RM_DiscoveredFrom with this element in the
        // Dependent role. The Antecedent variant below links the same association class in the
        // other direction.
        __db = super.addInstanceBy("StorEdge_RM_DiscoveredFrom",
                            "Dependent",
                            value);
        __ref = (RM_DiscoveredFrom)__db;
        return __ref;
    }


    public RM_DiscoveredFrom[]
        getRM_DiscoveredFromAntecedent(SortProperty[] sort)
        throws DelphiException {
        // The same association class as the Dependent methods, but matching links where this
        // element is the "Antecedent".
        DataBean[] __db = super.getAssociations("StorEdge_RM_DiscoveredFrom",
                                        "Antecedent",
                                        sort,
                                        true,
                                        false);
        RM_DiscoveredFrom[] __ref = new RM_DiscoveredFrom[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_DiscoveredFrom)__db[__i];
        }
        return __ref;
    }
    public ManagedSystemElement[]
        getInstancesByRM_DiscoveredFromAntecedent(SortProperty[] sort)
        throws DelphiException {
        // With this element as Antecedent, the returned beans are the elements at the Dependent
        // end, cast to ManagedSystemElement.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_DiscoveredFrom",
                                        "Antecedent",
                                        sort,
                                        true,
                                        null);
        ManagedSystemElement[] __ref = new ManagedSystemElement[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (ManagedSystemElement)__db[__i];
        }
        return __ref;
    }
    public RM_DiscoveredFrom
        addInstanceByRM_DiscoveredFromAntecedent(ManagedSystemElement value)
        throws DelphiException {
        RM_DiscoveredFrom __ref = null;
        DataBean __db = null;
        // Uses the Antecedent role, so swapping this method with the Dependent variant reverses
        // the direction of the stored link.
        __db = super.addInstanceBy("StorEdge_RM_DiscoveredFrom",
                            "Antecedent",
                            value);
        __ref = (RM_DiscoveredFrom)__db;
        return __ref;
    }


    public RM_ConfiguredScan[]
        getRM_ConfiguredScan(SortProperty[] sort)
        throws DelphiException {
        // This element is the "Target" of StorEdge_RM_ConfiguredScan.
        DataBean[] __db = super.getAssociations("StorEdge_RM_ConfiguredScan",
                                        "Target",
                                        sort,
                                        true,
                                        false);
        RM_ConfiguredScan[] __ref = new RM_ConfiguredScan[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_ConfiguredScan)__db[__i];
        }
        return __ref;
    }
    public RM_Scanner[]
        getInstancesByRM_ConfiguredScan(SortProperty[] sort)
        throws DelphiException {
        // Returns the RM_Scanner beans configured against this target.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_ConfiguredScan",
                                        "Target",
                                        sort,
                                        true,
                                        null);
        RM_Scanner[] __ref = new RM_Scanner[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_Scanner)__db[__i];
        }
        return __ref;
    }
    public RM_ConfiguredScan
        addInstanceByRM_ConfiguredScan(RM_Scanner value)
        throws DelphiException {
        RM_ConfiguredScan __ref = null;
        DataBean __db = null;
        // Links the given scanner to this element as its target.
        __db = super.addInstanceBy("StorEdge_RM_ConfiguredScan",
                            "Target",
                            value);
        __ref = (RM_ConfiguredScan)__db;
        return __ref;
    }


    public RM_ElementBehaviorConfig[]
        getRM_ElementBehaviorConfig(SortProperty[] sort)
        throws DelphiException {
        // Behavior configuration links where this element is the "Element" end.
        DataBean[] __db = super.getAssociations("StorEdge_RM_ElementBehaviorConfig",
                                        "Element",
                                        sort,
                                        true,
                                        false);
        RM_ElementBehaviorConfig[] __ref = new RM_ElementBehaviorConfig[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_ElementBehaviorConfig)__db[__i];
        }
        return __ref;
    }
    public RM_BehaviorConfig[]
        getInstancesByRM_ElementBehaviorConfig(SortProperty[] sort)
        throws DelphiException {
        // The RM_BehaviorConfig beans reached through those links.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_ElementBehaviorConfig",
                                        "Element",
                                        sort,
                                        true,
                                        null);
        RM_BehaviorConfig[] __ref = new RM_BehaviorConfig[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_BehaviorConfig)__db[__i];
        }
        return __ref;
    }
    public RM_ElementBehaviorConfig
        addInstanceByRM_ElementBehaviorConfig(RM_BehaviorConfig value)
        throws DelphiException {
        RM_ElementBehaviorConfig __ref = null;
        DataBean __db = null;
        // Attaches the given behavior configuration to this element and returns the resulting
        // association bean.
        __db = super.addInstanceBy("StorEdge_RM_ElementBehaviorConfig",
                            "Element",
                            value);
        __ref = (RM_ElementBehaviorConfig)__db;
        return __ref;
    }


    public RM_Discovered[]
        getRM_Discovered(SortProperty[] sort)
        throws DelphiException {
        // This element is the "Antecedent" of StorEdge_RM_Discovered, with RM_DiscoveryData beans
        // at the other end.
        DataBean[] __db = super.getAssociations("StorEdge_RM_Discovered",
                                        "Antecedent",
                                        sort,
                                        true,
                                        false);
        RM_Discovered[] __ref = new RM_Discovered[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_Discovered)__db[__i];
        }
        return __ref;
    }
    public RM_DiscoveryData[]
        getInstancesByRM_Discovered(SortProperty[] sort)
        throws DelphiException {
        // Returns the RM_DiscoveryData beans linked to this element, each cast from DataBean.
        DataBean[] __db = super.getInstancesBy("StorEdge_RM_Discovered",
                                        "Antecedent",
                                        sort,
                                        true,
                                        null);
        RM_DiscoveryData[] __ref = new RM_DiscoveryData[__db.length];
        for (int __i = 0; __i < __db.length; __i++) {
            __ref[__i] = (RM_DiscoveryData)__db[__i];
        }
        return __ref;
    }
    public RM_Discovered
        addInstanceByRM_Discovered(RM_DiscoveryData value)
        throws DelphiException {
        RM_Discovered __ref = null;
        DataBean __db = null;
        // Links the given discovery data to this element in the Antecedent role and returns the
        // resulting RM_Discovered bean.
        __db = super.addInstanceBy("StorEdge_RM_Discovered",
                            "Antecedent",
                            value);
        __ref = (RM_Discovered)__db;
        return __ref;
    }


}
