package com.sun.netstorage.array.mgmt.cfg.access.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/** 
* This default implementation of the <CODE>InitiatorInterface</CODE> for the MR3 release
* represents the Initiator (HostID) object.
* Initiator object is used to represent a Host object in MR3. We don't support
* LunMapping stuff in the host info level in MR3. <P>
*
* The simple property {@link #description} is a brief comment
* on the Initiator. Think of it as a human-readable name for this Initiator.<P>
*
* The simple property {@link #WWN} is the World Wide Name (WWN) of the host bus adapter (HBA)
* for this Initiator.  The HBA is what links a server to
* the storage array. It acts as a physical device that handles the transfer
* of data between an Initiator (server) and the storage devices attached
* to the storage array. This linkage is also known as a fabric. A
* Fibre Channel (FC) HBA is currently the most common adapter, but any
* appropriate technology can be used. <P>
*
* The derived properties 
* {@link #getInitiatorGroups}, and {@link #getVolumeGroups} are lists of
* the InitiatorGroups for this Initiator and VolumeGroups accessed by this Initiator
* respectively. 
* <P>
*
* When a Initiator object is retrieved from the storage array, the CIMInstance will
* contain all of the key and simple properties listed above. <P>
*
*
* @see InitiatorGroup
* @see VolumeGroup
*/
public class Initiator implements InitiatorInterface {

    
    /**
     * Config Context.
     */
    private ConfigContext context;


    /**
     * CIMOM handler.
     */
    private CIMOMHandleWrapper handle;


    /**
     * World Wide Name
     */
    private String WWN;


    /**
     * Initiator comment
     */
    private String description;


    /**
     * Instance Id
     */
    private String instanceId;


    /**
     * List of Initiator Groups associated
     */
    private ArrayList initiatorGroups;


    /**
     * List of Volume Groups associated
     */
    private ArrayList volumeGroups;


    /**
     * CIMInstance returned from cimom handle
     * It will be null when it is a newly created object
     * Otherwise, it is the CIMInstance we use to initialize
     * this object.
     */
    private CIMInstance instance;


    /**
     * The unique CIMObjectPath that identifies this object
     */
    private CIMObjectPath initiatorPath;

    
    /**
     * internal map. We don't rely on iterator of the map to return the keys
     * in the order we added. 
     */
    private ArrayList fieldMap;


    /**
     * T4 name to which this initiator belongs
     */
    private String t4Name;


    /**
     * T4 IpAddress to which this initiator belongs
     */
    private String t4IpAddress;

        
    /**
     * CIM property names
     */
    public final static String [] PROPERTY_NAMES = {
        "StorageID",
        "ElementName",
        "InstanceID" };


   /**
    * Initializes the object with its config context and CIMOM handle.
    *
    * @param context the configuration context
    * @throws ConfigMgmtException configuration mgmt exception.
    */
    public void init(ConfigContext context) 
        throws ConfigMgmtException {
        final String thisMethod = "init";
        Trace.methodBegin(this, thisMethod);
        this.context = context;
        this.handle = context.getClient();
        // Lists start empty so toString and the getters work before any group lookup.
        this.initiatorGroups = new ArrayList();
        this.volumeGroups = new ArrayList();
        
        // A missing client is fatal at init, since every later operation goes through this handle.
        if (handle == null) {
            Trace.verbose(this, thisMethod, 
                          "CIMOMHandleWrapper value is null.");
            throw new ConfigMgmtException(
                               "NULL_VALUE_RETURNED",
                               "CIMOMHandleWrapper value is null.");
        }
    }


    /**
    * Saves any desired changes made to this Initiator object to the storage
    * array. This method call must always be made in order to persist any
    * changes made to the object.
    *
    * @throws ConfigMgmtException configuration mgmt exception.
    *
    */
    public void save()
        throws ConfigMgmtException {
        final String thisMethod = "save";
        Trace.methodBegin(this, thisMethod);

        CIMObjectWrapper.save(this, this.getFieldMap(), instance, handle);
        Trace.verbose(this, thisMethod, "Object saved: " + toString());
    }

   
    /**
    * Deletes this Initiator from the storage array.
    * This involves removing this initiator/hostID object from all the InitiatorGroups
    * it belongs to, and then removing it from the initiator/hostID list.
    *
    * @throws ConfigMgmtException configuration mgmt exception.
    */
    public void delete()
        throws ConfigMgmtException {

        final String thisMethod = "delete";
        Trace.methodBegin(this, thisMethod);
        
        if (instance != null) {
            try {
                //Removes this Initiator from all its groups.
                removeFromAllGroups();
                // The management service is found by querying on SystemName equal to the T4
                // address taken from the instance id, not through the Cluster association.
                CIMObjectPath amsPath = getStorageHardwareIDManagementServiceObjectPath(handle,
                                                                                        t4IpAddress);
                CIMArgument [] inArgs = {
                                           new CIMArgument("HardwareID",
                                                           new CIMValue(this.instance.getObjectPath()))
                                        };

                CIMValue returnValue = handle.invokeMethod(
                                               amsPath, "deleteStorageHardwareID",
                                               inArgs, null);
    
                // A return code of zero means success; any other value aborts with an exception
                // carrying the code, after the group associations have already been deleted.
                int result = ((UnsignedInt32)returnValue.getValue()).intValue();

                if (result != 0) {
                    // FAILED
                    Trace.verbose(this, thisMethod, 
                                  "Deleting of the Initiator: " +
                                  toString() +
                                  " failed with return code = " +
                                  result);
                    throw new ConfigMgmtException(
                                     "EXTRINSIC_CIM_METHOD_EXCEPTION",
                                     "Deleting of the Initiator: " + 
                                     toString() + 
                                     " failed with return code = " + 
                                     result);
                }

            } catch(NullPointerException npe) {
                Trace.verbose(this, thisMethod, npe);
                throw new ConfigMgmtException(
                                 "NULL_VALUE_RETURNED",
                                 "NullPointerException - When trying to delete the Initiator: " +
                                 toString(),
                                 npe);
            } catch(ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, thisMethod, "Failed--current state: " +
                                                    toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, thisMethod, 
                          "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException(
                               "NULL_VALUE_RETURNED",
                               "CIMInstance instance member variable not initialized.");
        }
    }


    /**
    * Reloads all properties of this Initiator from the storage array.
    *
    * @throws ConfigMgmtException configuration mgmt exception.
    */
    public void reload()
        throws ConfigMgmtException {
        final String thisMethod = "reload";
        Trace.methodBegin(this, thisMethod);
             
        CIMInstance ci = handle.getInstance(initiatorPath, 
                                            false, 
                                            true,
                                            false, 
                                            PROPERTY_NAMES);

        Trace.verbose(this, thisMethod, 
                      "Object path of the fresh CIMInstance: " + 
                      ci.getObjectPath());

        this.setInstance(ci);
        // The instance is set before populating so that the path and instance stay consistent with
        // the freshly read values.
        CIMObjectWrapper.populate(this, this.getFieldMap(),ci);

        // Cached group lists and the T4 name are cleared, so the next getT4Name call looks the
        // name up again and toString reports zero groups until they are fetched again.
        this.initiatorGroups = new ArrayList();
        this.volumeGroups = new ArrayList();
        this.t4Name = null;
        Trace.verbose(this, thisMethod, 
                      "Object reloaded: " + toString());
    }


    /**
    * Returns the World Wide Name (WWN) for this Initiator.
    *
    * @return The World Wide Name.
    */
    public String getWWN() {
        return WWN;
    }


    /**
    * Returns a formatted description for this Initiator.
    *
    * @return A comment for this Initiator.
    */
    public String getDescription() {
        return description;
    }


    /**
    * Retrieves the InitiatorGroups this Initiator is part of from the storage array.<p>
    * 
    * Use this information to understand which InitiatorGroup this Initiator is
    * an member of.  Also use this information to understand which
    * InitiatorGroups have a security group associated with them (via the
    * VolumeGroup that comprises the security group).  Changes made to the
    * InitiatorGroups, Initiators, or VolumeGroups comprising a security group
    * will be reflected in the AccessMode/Initiators Map of the security group.
    *
    * @return A list of InitiatorGroups for this Initiator.
    * @throws ConfigMgmtException configuration mgmt exception.
    */
    public List getInitiatorGroups()
         throws ConfigMgmtException {

        final String thisMethod = "getInitiatorGroups";
        Trace.methodBegin(this, thisMethod);

        if (instance != null) {
             
            //Reset initiator groups.
            initiatorGroups = new ArrayList();
            try {
                // GET ALL THE ASSOCIATIONS: SunStorEdge_6120MemberOfCollection
                // A InitiatorGroup can have null Members, so we don't check it.
                Enumeration enumeration = handle.associators(
                                                 instance.getObjectPath(),
                                                 "SunStorEdge_6120MemberOfCollection",
                                                 "SunStorEdge_6120SystemSpecificCollection",
                                                 "Member",
                                                 "Collection",
                                                 false, 
                                                 false, 
                                                 InitiatorGroup.PROPERTY_NAMES);
    
                Trace.verbose(this, thisMethod, "Returned from " +
                              "enumerating SystemSpecificCollections.");
                // An empty or null enumeration leaves the list empty; an Initiator in no group
                // returns an empty list rather than failing.
                if (enumeration != null && enumeration.hasMoreElements()) {
                    while(enumeration.hasMoreElements()) {
                        CIMInstance ci = (CIMInstance)enumeration.nextElement();
                        InitiatorGroup ig = new InitiatorGroup();
                        ig.init(context);
                        ig.setInstance(ci);
                        CIMObjectWrapper.populate(ig, ig.getFieldMap(), ci);
                        initiatorGroups.add(ig);
                        Trace.verbose(this, thisMethod, "InitiatorGroup added: " + 
                                      ig.toString());
                    }
                }
                return initiatorGroups;

            } catch(ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, thisMethod, "Failed--current state: " +
                                                    toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, thisMethod, 
                          "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException(
                               "NULL_VALUE_RETURNED",
                               "CIMInstance instance member variable not initialized.");
        }
    }


    /**
    * Retrieves the VolumeGroups this Initiator is being accessed by.<p>
    *
    * @return A List of VolumeGroups for this Initiator.
    * @throws ConfigMgmtException configuration mgmt exception.
    */
    public List getVolumeGroups()
         throws ConfigMgmtException {

        final String thisMethod = "getVolumeGroups";
        Trace.methodBegin(this, thisMethod);

        if (instance != null) {
             
            //Reset Volume Groups
            this.volumeGroups = new ArrayList();
            //Unique set of AccessControlInfo Instances
            HashSet allACISet = new HashSet();
            CIMInstance controllerInstance = null;        
            Enumeration allACIs = null;
             
            try {
            
                // GET ALL THE ASSOCIATIONS: SunStorEdge_6120MemberOfCollection
                // A InitiatorGroup can have null Members, so we don't check it.
                Enumeration allSSCs = handle.associatorNames(
                                                  instance.getObjectPath(),
                                                  "SunStorEdge_6120MemberOfCollection",
                                                  "SunStorEdge_6120SystemSpecificCollection",
                                                  "Member",
                                                  "Collection");
                // Go through all the SystemSpecificCollection instances
                // to retrieve volume groups;
                if (allSSCs != null) {
                    Trace.verbose(this, thisMethod, "We are looping through " + 
                                  "SystemSpecificCollection instances.");
                    // Let's do the dup check on VolumeGroup names too
                    // in order to avoid duplicate entries on InitiatorMapping
                    // screens for real arrays.  
                    HashSet vgNames = new HashSet();
                    while(allSSCs.hasMoreElements()) {
                        // Retrieve each SystemSpecificCollection instance
                        // Path this SystemSpecificCollection instance
                        CIMObjectPath cop = (CIMObjectPath) allSSCs.nextElement();
                       
                         // SunStorEdge_6120AccessControlInformation
                        allACIs = handle.associatorNames(
                                                         cop,
                                                         "SunStorEdge_6120AuthorizationSubject",
                                                         "SunStorEdge_6120AccessControlInformation",
                                                         "Dependent",
                                                         "Antecedent");

                        if (allACIs != null) {
                            Trace.verbose(this, thisMethod, "We are looping " + 
                                          "through AccessControlInfo instances.");
                            //Loop through all the ACIs namePaths.
                            while(allACIs.hasMoreElements()) {
                                CIMObjectPath aciPath = (CIMObjectPath)
                                                         allACIs.nextElement();
                               
                                // A given AccessControlInformation instance may be related to
                                // multiple InitiatorGroup instances, so we must check for dup
                                if (allACISet.contains(aciPath.toString())) {
                                    continue;
                                } else {
                                    allACISet.add(aciPath.toString());
                                    // Throws if any AccessControlInformation lacks its controller
                                    // association, which aborts the whole listing rather than
                                    // skipping that entry.
                                    controllerInstance = lookupControllerFromACI(aciPath);
                                    
                                    // Controllers that are not volume groups are skipped but their
                                    // ACI path stays in the seen set.
                                    if (ManageVolumeGroups.isVolumeGroup(controllerInstance)) {
                                        VolumeGroup vg = new VolumeGroup();
                                        vg.init(context);
                                        vg.setInstance(controllerInstance);
                                        CIMObjectWrapper.populate(vg,
                                                vg.getFieldMap(), controllerInstance);
                                
                                        // check for dups against existing VolumeGroup names found                                        
                                        if (!vgNames.contains(vg.getName())) {
                                            volumeGroups.add(vg);
                                            vgNames.add(vg.getName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return volumeGroups;

            } catch(ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, thisMethod, "Failed--current state: " +
                                                     toString());
                throw cme;
            }
        } else {
            Trace.verbose(this, thisMethod, 
                          "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException(
                               "NULL_VALUE_RETURNED",
                               "CIMInstance instance member variable not initialized.");
        }
    }


    /**
     * lookup controller instance from ACI ObjectPath.
     *
     * @param aciPath path of the AccessControlInfo object.
     * @return An controller instance that is associated through this ACI object.
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    private CIMInstance lookupControllerFromACI(CIMObjectPath aciPath)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "lookupControllerFromACI");
        try {
            Enumeration enumeration = handle.associators(
                                                     aciPath,
                                                     "SunStorEdge_6120AuthorizationTarget",
                                                     "SunStorEdge_6120AuthorizationViewSCSIController",
                                                     "Antecedent",
                                                     "Dependent",
                                                     true /*includeQualifiers*/, 
                                                     false /*includeClassOrigin*/, 
                                                     VolumeGroup.PROPERTY_NAMES);
             Trace.verbose(this, "lookupControllerFromACI", "Came back from " + 
                          "enumerating controllers.");
            // This association inst should always exists, something is wrong
            // in the db if it doesn't
            if (enumeration != null && enumeration.hasMoreElements()) {
                return (CIMInstance) enumeration.nextElement();
    
            } else {
                Trace.verbose(this, "lookupControllerFromACI", "Association " + 
                              "missing for ACI: " + aciPath);
                throw new ConfigMgmtException(
                                      "ZERO_CIM_INSTANCE_RETURNED",
                                      "Association missing for ACI: " + 
                                      aciPath);
            }   

        } catch(ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, "lookupControllerFromACI", 
                        "Failed delete--current state: " + toString());
            throw cme;
        }
    }


    /**
     * Returns the CIMInstance.  
     *
     * @return instance CIMInstance that represents a host object on the storage array.
     */
    public CIMInstance getInstance() {
        return instance;
    }


    /**
    * Returns the name of the T4 on which this Initiator is "defined".<p>
    *
    * An Initiator can only be defined on one T4. However, physically the Initiator
    * can be zoned to see multiple T4s. The name is looked up from the T4 IP address
    * and cached.
    *
    * @return The host name of the T4 this Initiator belongs to.
    */
    public String getT4Name() {
        final String thisMethod = "getT4Name";
        Trace.methodBegin(this, thisMethod);
        // The host name is resolved at most once per load and then cached; reload clears the
        // cache.
        if (t4Name == null) {
            t4Name = IPUtil.lookUpHostName(t4IpAddress);
        }
        return t4Name;
    }


    /**
    * Sets the World Wide Name for this Initiator.
    *
    * @param WWN  A World Wide Name for this Initiator.
    */
    public void setWWN(String WWN) {
        //Should we validate the format of the WWN?
        this.WWN = WWN;
    }


    /**
    * Sets a comment for this Initiator.
    *
    * @param description  A comment for this Initiator.
    */
    public void setDescription(String description) {
        this.description = description;
    }


    /**
    * Sets the instanceId.
    * The instanceId contains the T4 ipaddress to which this host belongs
    * as its second ':'-separated token.
    *
    * @param instanceId
    */
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
        //Extract T4 ip address from instanceId;
        StringTokenizer st = new StringTokenizer(instanceId, ":");

        // Only the second ':'-separated token is taken, so an id without a ':' leaves t4IpAddress
        // unchanged, and empty tokens are skipped by StringTokenizer, so "a::b" still yields "b".
        if (st.hasMoreElements()) {
            st.nextElement(); /* ignore Cluster_ token */
            if (st.hasMoreElements()) {
                // This address is what delete and getT4Name depend on; it is only ever set here,
                // so an Initiator populated without an InstanceID has no T4 address.
                t4IpAddress = (String)st.nextElement();
            }
        }
    }


    /**
    * Sets the CIM representation for this Initiator.
    *
    * @param instance  CIM instance for this Initiator
    */
    public void setInstance(CIMInstance instance) {
        this.instance = instance;
        // The first instance set fixes the identifying path; later calls, including reload,
        // replace the instance but keep the original path unless setObjectPath changes it.
        if (initiatorPath == null) { 
            initiatorPath = instance.getObjectPath();
        }
    }


    /**
     * Return the T4 objectPath
     * @return CIMObjectPath - objectPath to which this initiator belongs.
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    private CIMObjectPath getT4ObjectPath()
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getT4ObjectPath");
        try {
            Enumeration enumeration = handle.associatorNames(
                                                             instance.getObjectPath(),
                                                             "SunStorEdge_6120IDConcreteComponent",
                                                             "SunStorEdge_6120Cluster",
                                                             "PartComponent",
                                                             "GroupComponent");

            Trace.verbose(this, "getT4ObjectPath", "Came back from " + 
                          "enumerating Cluster.");
           
            // Null and empty enumerations are reported with different error codes so callers can
            // tell a failed query from a missing association.
            if (enumeration == null) {
                Trace.verbose(this, "getT4ObjectPath", "Null returned when " + 
                              "trying to get Cluster CIMObjectPath."); 
                throw new ConfigMgmtException(
                                  "NULL_VALUE_RETURNED", 
                                  "Null returned when " + 
                                   "trying to get Cluster CIMObjectPath.");
            }
           
            // This association inst should always exists, something is wrong
            // in the db if it doesn't
            if (!enumeration.hasMoreElements()) {
                Trace.verbose(this, "getT4ObjectPath", "No instance returned " +
                              "when trying to get Cluster CIMObjectPath."); 
                throw new ConfigMgmtException(
                                     "ZERO_CIM_INSTANCE_RETURNED", 
                                     "No instance returned when " + 
                                     "trying to get Cluster CIMObjectPath.");
            } else {
                CIMObjectPath t4Path = (CIMObjectPath) enumeration.nextElement();
                // Only the first Cluster found is returned; an Initiator is expected to be defined
                // on a single T4.
                if (t4Path == null) {
                    Trace.verbose(this, "getT4ObjectPath", "The T4 " + 
                                  "instance returned is null.");       
                    throw new ConfigMgmtException(
                                  "NULL_VALUE_RETURNED",
                                  "The T4 instance returned is null.");
                }
                Trace.verbose(this, "getT4ObjectPath", "The CIMObjectPath we " +
                              "got is: " + t4Path);
                return t4Path;
            }
    
        } catch(ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, "getT4ObjectPath", "Failed--current state: " + toString());
            throw cme;
        }
    }


    /**
     * Return the hardware id management service Path of the T4 with the
     * given ip address, looked up by query on its SystemName.
     *
     * @param handle cimom handler.
     * @param t4IpAddr t4 ip address.
     * @return CIMObjectPath - StorageHardwareIDManagementService Path. 
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    public static CIMObjectPath getStorageHardwareIDManagementServiceObjectPath(
                                            CIMOMHandleWrapper handle,
                                            String t4IpAddr) 
        throws ConfigMgmtException {

        try {
            // The address is concatenated into the query inside single quotes, so it must not
            // itself contain a quote.
            Enumeration enumeration = CIMObjectWrapper.execQuery(handle, "Select * from " + 
                                                                 "SunStorEdge_6120StorageHardwareIDManagementService" +
                                                                 " where SystemName = '" + t4IpAddr + "'");

            // This instance should always exist, something is wrong
            // in the cimom if it doesn't
            if (enumeration == null || !enumeration.hasMoreElements()) {
                Trace.verbose(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                              "No instance returned when trying to get StorageHardwareIDManagementService CIMObjectPath.");        
                throw new ConfigMgmtException(
                                      "ZERO_CIM_INSTANCE_RETURNED", 
                                      "No instance returned when trying to get StorageHardwareIDManagementService CIMObjectPath.");
            } else {
                // Only the first matching service is used when several share the same SystemName.
                return ((CIMInstance) enumeration.nextElement()).getObjectPath();
            }

       } catch(ConfigMgmtException cme) {
            Trace.error(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                        "Failed--: " + cme.getMessage());
            throw cme;
        }
    }


    /**
     * Return the hardware id management service Path based on the t4 objectPath
     * passed in.
     *
     * @param handle cimom handler.
     * @param t4ObjectPath object path of the T4 system.
     * @return CIMObjectPath - StorageHardwareIDManagementService ObjectPath. 
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    public static CIMObjectPath getStorageHardwareIDManagementServiceObjectPath(
                                                        CIMOMHandleWrapper handle,
                                                        CIMObjectPath t4ObjectPath) 
        throws ConfigMgmtException {

        try {
            Enumeration enumeration = handle.associatorNames(
                                                        t4ObjectPath,
                                                        "SunStorEdge_6120HostedIDService",
                                                        "SunStorEdge_6120StorageHardwareIDManagementService",
                                                        "Antecedent",
                                                        "Dependent");

            Trace.verbose(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                          "Came back from " + 
                          "enumerating StorageHardwareIDManagementService.");
           
            if (enumeration == null) {
                Trace.verbose(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                              "Null returned when trying to " +
                              "get StorageHardwareIDManagementService CIMObjectPath."); 
                throw new ConfigMgmtException(
                                  "NULL_VALUE_RETURNED", 
                                  "Null returned when trying to " +
                                  "get StorageHardwareIDManagementService CIMObjectPath.");
            }
           
            // This association inst should always exists, something is wrong
            // in the db if it doesn't
            if (!enumeration.hasMoreElements()) {
                Trace.verbose(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                              "No instance returned when trying to " +
                              "get StorageHardwareIDManagementService CIMObjectPath."); 
                throw new ConfigMgmtException(
                                     "ZERO_CIM_INSTANCE_RETURNED", 
                                     "No instance returned when trying to " +
                                     "get StorageHardwareIDManagementService CIMObjectPath.");
            } else {
                CIMObjectPath amsPath = (CIMObjectPath) enumeration.nextElement();
                if (amsPath == null) {
                    Trace.verbose(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                                  "The AccountManagementService " +
                                  "CIMObjectPath returned is null.");       
                    throw new ConfigMgmtException(
                                  "NULL_VALUE_RETURNED",
                                  "The StorageHardwareIDManagementService CIMObjectPath returned is null.");
                }
                Trace.verbose(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                              "The CIMObjectPath we " +
                              "got is: " + amsPath);
                return amsPath;
            }
    
        } catch(ConfigMgmtException cme) {
            Trace.error(Initiator.class, "getStorageHardwareIDManagementServiceObjectPath", 
                        "Failed--current state: " + cme.getMessage());
            throw cme;
        }
    }


   /**
     * Removes this Initiator from the InitiatorGroups it belongs to
     * by deleting all its MemberOfCollection associations.
     * 
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    private void removeFromAllGroups()
        throws ConfigMgmtException {

        final String thisMethod = "removeFromAllGroups";
        Trace.methodBegin(this, thisMethod);
        try { 
            // Only association names are fetched, since deleting needs just the paths, not the
            // property values.
            Enumeration enumeration = handle.referenceNames(
                          instance.getObjectPath(),                     
                          "SunStorEdge_6120MemberOfCollection",
                          "Member");

            // An Initiator with no memberships is not an error; delete proceeds to remove the
            // hardware id.
            if (enumeration != null && enumeration.hasMoreElements()) {
                while(enumeration.hasMoreElements()) {
                     CIMObjectPath associationPath = (CIMObjectPath)
                                                    enumeration.nextElement();
                     // Each association is deleted as it is enumerated; a failure stops the loop
                     // with earlier memberships already removed.
                     handle.deleteInstance(associationPath);
                     Trace.verbose(this, thisMethod, "Association removed: " + 
                                   associationPath);
                }
                Trace.verbose(this, thisMethod, "Initiator succesfully " +
                                                   "removed from all InitiatorGroups.");
            } else {
                Trace.verbose(this, thisMethod, "Initiator didn't belong " +
                                                   "to any InitiatorGroup.");
            }
        } catch(ConfigMgmtException cme) {
            cme.addExceptionContext(this);
            Trace.error(this, thisMethod, "Failed delete--current state: " + 
                                                toString());
            throw cme;
        }
    }


    /**
    * Returns true if this Initiator object exists in InitiatorGroup, and thus its
    * VolumeGroups.
    *
    * @return true when the Initiator object exists in InitiatorGroup, and thus
    * belong to its corresponding VolumeGroups, false otherwise.
    * @throws ConfigMgmtException configuration mgmt exception.
    */
    public boolean isAlreadyMember()
        throws ConfigMgmtException {

        final String thisMethod = "isAlreadyMember";
        boolean result = false;
        Trace.methodBegin(this,thisMethod);
        if (instance != null) {
            
            try {

                // Membership is decided by the existence of at least one MemberOfCollection
                // reference; the referenced groups are not examined.
                Enumeration mocEnum = handle.references(
                        instance.getObjectPath(),
                        "SunStorEdge_6120MemberOfCollection",
                        "Member",
                        false, //includeQualifers
                        false, //includeClassOrigin
                        null); // there aren't any property name filters

                if (mocEnum != null && mocEnum.hasMoreElements()) {
                    result = true;
                }
            } catch(ConfigMgmtException cme) {
                cme.addExceptionContext(this);
                Trace.error(this, thisMethod, "Failed--current state: " +
                                                    toString());
                throw cme;
            }
            return result;
        } else {
            Trace.verbose(this, thisMethod, 
                              "CIMInstance instance member variable not initialized.");
            throw new ConfigMgmtException(
                           "NULL_VALUE_RETURNED",
                           "CIMInstance instance member variable not initialized.");
        }
    }


    /**
     * Returns the internal map of this object. It contains the mapper for
     * all allowed properties of this object. 
     * <P>
     * Initiator has the following properties to be set:
     *   WWN
     *   description
     *   WWN is key field.
     * <p>
     *
     * @return Map is a map of all mappable fields bridging between cim property and object's field
     */
    protected Collection getFieldMap() {

        Trace.methodBegin(this, "getFieldMap");
        // The map is built once and reused; its order is kept as a list because save and populate
        // walk the elements in insertion order.
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            // StorageID maps to WWN and is the required key used to identify the hardware id.
            fieldMap.add(new MapElement("WWN", "StorageID",
                                            true, true)); // required key field
            fieldMap.add(new MapElement("description", "ElementName", false, true)); // not required
            // InstanceID is populated through setInstanceId, which also derives the T4 address.
            fieldMap.add(new MapElement("instanceId", "InstanceID",
                                            true, false));
        }
        return fieldMap;
    }


    /**
    * Returns a human-readable representation of this Initiator.
    *
    * @return A human-readable representation of this Initiator.
    */
    public String toString() {
        StringBuffer thisObject = new StringBuffer("Initiator with:");
        // Throws NullPointerException if called before an instance is set, and init must have run
        // so the group lists are non-null; the error paths that call this assume both.
        thisObject.append("\n CIMObjectPath: " + instance.getObjectPath());
        thisObject.append("\n wwn: " + WWN);
        thisObject.append("\n description: " + description);
        thisObject.append("\n number of initiatorGroups: " + 
                          initiatorGroups.size());
        thisObject.append("\n number of volumeGroups: " + 
                          volumeGroups.size());
        return thisObject.toString();
    }


    /**
     * Returns the name of this initiator.
     * @return name name of the initiator
     */
    public String getName() {
        // The WWN serves as the name, since setName ignores its argument.
        return getWWN();
    }


    /**
     * Not supported; does nothing.
     * @param name name of the initiator
     * @throws ConfigMgmtException config management exception
     * @throws BadParameterException
     */
    public void setName(String name)
            throws ConfigMgmtException, BadParameterException {
        return;
    }

    // LUNMapping stuff for InitiatorInterface

    /**
     * The storage domain to which this host object belongs.
     *
     * @return t4Name storage domain name.
     */
    public String getStorageDomain() {
        // The storage domain is the T4 host name, resolved from the address in the instance id.
        return getT4Name();
    }


    /**
     * Initiator has no group name to set, so this setGroupName
     * method is nop.
     * @param groupName name of the Group.
     */
    public void setGroupName(String groupName) {
        return;
    }


    /**
     * Returns state of the initiator object.
     *
     * @return -1, not applicable.
     */
    public int getState() {
        return -1;
    }


    /**
     * Returns the status of the host object.
     *
     * @return -1, not applicable.
     */
    public int getStatus() {
        return -1;
    }


    /**
     * Returns group name.
     *
     * @return Returns null. Not applicable.
     */
    public String getGroupName() {
        return null;
    }


    /**
     * Not supported; does nothing.
     * @param osType OS type of the initiator
     * @throws BadParameterException
     */
    public void setOSType(int osType)
            throws BadParameterException {
        return;
    }


    /**
     * Returns the OSType of the host.
     * @return osType OS type of the initiator.
     */
    public int getOSType() {
        // Always reports the same fixed OS type; setOSType does not change it.
        return 2;
    }


   /**
    * Volume mappings are not supported here.
    *
    * @return an empty list
    */
    public ArrayList getVolumeMappings()
        throws ConfigMgmtException {
         return new ArrayList();
    }


   /**
    * Volume mappings are not supported here.
    *
    * @param volName volume name.
    * @return null
    */
    public InitiatorVolumeMappingInterface getVolumeMapping(
            String volName)
        throws ConfigMgmtException, ItemNotFoundException {
         return null;
    }


    /**
     * Return the unique identifier for this persistent object.
     *
     * @return A collection of key description
     */
    public Collection getKey() {
        // Throws NullPointerException if neither setInstance nor setObjectPath has supplied a
        // path, so key lookup requires the object to have been loaded from or bound to the array
        // first.
        return initiatorPath.getKeys();
    }


    /**
     * Mapping creation is not supported here.
     *
     * @param mapping the mapping to create
     * @return null
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    public MethodCallStatus createMapping(
            InitiatorVolumeMappingInterface mapping)
        throws ConfigMgmtException {

         return null;
    }


    /**
     * Mapping creation is not supported here.
     *
     * @param lun desired LUN to map the storage volume to.
     * @param permissions  access permissions.
     * @param volume the storage Volume to map
     * @return null
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    
    public MethodCallStatus createMapping(
            int lun,
            Set permissions,
            StorageVolumeInterface volume)
        throws ConfigMgmtException {
        return null;
    }



    /**
     * Mapping creation is not supported here.
     *
     * @param permissions  access permissions.
     * @param volume the storage Volume to map
     * @return null
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    public MethodCallStatus createMapping(
            Set permissions,
            StorageVolumeInterface volume)
        throws ConfigMgmtException {
            return null;
    }


    /**
     * Mapping removal is not supported here.
     *
     * @param volume  The storage volume that this mapping is
     *                associated with
     * @return null
     * @throws ConfigMgmtException configuration mgmt exception.
     * @throws ItemNotFoundException item not found exception.
     */
    public MethodCallStatus removeMapping(
            StorageVolumeInterface volume)
        throws ConfigMgmtException, ItemNotFoundException {

        return null;
    }


    /**
     * LUN mapping is not supported here.
     *
     * @return -1, no LUN available.
     * @throws ConfigMgmtException configuration mgmt exception.
     */
    public int getNextAvailableLUN()
         throws ConfigMgmtException {
             // -1 signals that no LUN can be offered, as mapping is not supported on this object.
             return -1;
    }

    public ArrayList getAllLUNs()
        throws ConfigMgmtException {
            return null;
    }

    public void setObjectPath(CIMObjectPath path) {
        // Overrides the identifying path that setInstance would otherwise fix from the first
        // instance; reload reads from this path.
        this.initiatorPath = path;
    }
}
