/*
 * Serves extrinsic method calls made on the controller configuration service class, turning CIM
 * arguments into actions on the storage device and on the provider's instance cache. handleRequest
 * checks the class and method name and hands each call to one process method. Most of them pass
 * the arguments to a build method that fills a Vector of "name=value" tokens, post the tokens to a
 * device page through DevComm, and turn the DspResults into the return code set on the request.
 * They then reload the affected cache pages or invalidate the cache.
 * CreateProtocolControllerWithPorts only adds instances to the synthetic cache, and AttachDevice
 * reads the privilege and initiator associations of its controller, such as those, and removes
 * them once its posts finish. The only shared mutable state is the static counter behind privilege
 * keys.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.Calendar;
import java.util.ListIterator;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;

/**
 * Extends ModifyModule; getSystem(), used for every device post and cache reload below, comes from
 * that base class.
 */
public class ModifySunStorEdge_DSPControllerConfigurationService
    extends ModifyModule {

    /**
     * Used only as the prefix of trace messages; request class names are matched against
     * CCS_CLASS, not against this value.
     */
    private static String CLASSNAME =
    "ModifySunStorEdge_DSPStorageConfigurationService";

    /**
     * The only class name handleRequest accepts; a request for any other class gets false back at
     * once.
     */
    private static String CCS_CLASS =
    "SunStorEdge_DSPControllerConfigurationService";

    /**
     * Class of the controller built by CreateProtocolControllerWithPorts; the same string is also
     * written into that instance's CreationClassName.
     */
    private static String SCSIPC_CLASS =
    "SunStorEdge_DSPSCSIProtocolController";

    private static String VOLUME_CLASS =
    "SunStorEdge_DSPStorageVolume";

    /**
     * Association whose Antecedent is a controller and whose Dependent is a volume; detach reads
     * its DeviceNumber as the LUN, and unmap deletes the instance that links the given pair.
     */
    private static String PCUNIT_CLASS =
    "SunStorEdge_DSPProtocolControllerForUnit";

    /**
     * Association from a privilege to the element it grants access to; in this class that element
     * is either a controller or a volume.
     */
    private static String AUTHORIZED_TARGET_CLASS =
    "SunStorEdge_DSPAuthorizedTarget";

    /**
     * Association from a privilege to the element holding it; the queries below ask for hardware
     * ID instances at that end, whose InstanceID is used as the server WWN.
     */
    private static String AUTHORIZED_SUBJECT_CLASS =
    "SunStorEdge_DSPAuthorizedSubject";

    /**
     * Result class passed to associator queries that go from a controller or initiator to its
     * privileges, and the class used to build the RO and RW privilege key paths on unmap.
     */
    private static String PRIVILEGE_CLASS =
    "SunStorEdge_DSPPrivilege";

    /**
     * deleteModel removes the first instance of this association that names the controller as its
     * Dependent.
     */
    private static String CONCRETE_DEPEND_CLASS =
    "SunStorEdge_DSPConcreteDependency";

    /**
     * deleteModel removes every instance of this association that names the controller as its
     * Antecedent.
     */
    private static String PROTOCOL_FOR_PORT_CLASS =
    "SunStorEdge_DSPProtocolControllerForPort";

    /**
     * Binary size multipliers, each 1024 times the one before: 1024 squared is 1048576, cubed is
     * 1073741824, and to the fourth is 1099511627776, which needs the D suffix because it does not
     * fit in an int literal.
     */
    private static final double VOL_SIZE_KB =  1024;
    private static final double VOL_SIZE_MB =  1048576;
    private static final double VOL_SIZE_GB =  1073741824;
    private static final double VOL_SIZE_TB =  1099511627776D;

    /**
     * Token names for the lunMap.htm post built by buildAttachDeviceParams; the server ID and
     * device ID names are reused by the chgLunP.htm post in setOrClearPreferredPathHelper.
     */
    private static final String AD_CR_SERVER_ID = "serverWWN";
    private static final String AD_CR_DEVICE_ID = "deviceWWN";
    private static final String AD_CR_LUN = "lun";
    private static final String AD_CR_DEVICE_TYPE = "deviceType";
    private static final String AD_CR_ACCESS_LEVEL = "accessLevel";
    private static final String AD_CR_FCTARG_NAME = "targetName";

    /**
     * Token names for the lunUnMap.htm post; the server ID key equals the attach key, so both
     * posts send the same "serverWWN=" prefix.
     */
    private static final String DD_CR_SERVER_ID = "serverWWN";
    private static final String DD_CR_LUN = "lun";

    /**
     * Token names for the fcTargDel.htm post: the controller's DeviceID goes under the first, the
     * name of the hosting domain under the second.
     */
    private static final String PD_CR_TARG_NAME = "fcTargName";
    private static final String PD_CR_VSD_NAME = "vsdName";
        
    /**
     * Results set by this class are either a success code from these tables, AD_CR_RET_FAILED when
     * attach posted nothing, or the integer DspUtil.mapDSPReturnCode derives from the device's own
     * return code.
     */
    private static final Integer PC_CR_RET_SUCCESS = new Integer(0);
     //0  Success
    private static final Integer PC_CR_RET_NOT_SUPPORTED= new Integer(1);
     //1  Not Supported
    private static final Integer PC_CR_RET_UNSPEC_ERROR= new Integer(2);
     //2  Unspecified Error
    private static final Integer PC_CR_RET_TIMEOUT= new Integer(3);
     //3  Timeout
    private static final Integer PC_CR_RET_FAILED = new Integer(4);
     //4  Failed
    private static final Integer PC_CR_RET_INVALID_PARAM= new Integer(5);
     //5  Invalid Parameter
    private static final Integer PC_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(6);
     //6 DMTF Reserved ..
    private static final Integer PC_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
     //xFFF ..

     //Method Reserved ..
    private static final Integer PC_CR_RET_ID_PARAM_MISSING_OR_NOT_UNIQUE= new Integer(4096);
     //x1000 Controller ID parm missing or not unique
    private static final Integer PC_CR_RET_HW_IMPL_REQ_NULL_PORTS_PARAMS= new Integer(4097);
     //x1001 Cannot specify any ports to be associated with this controller because May contain ports methodqualifier is false
    private static final Integer PC_CR_RET_BUSY= new Integer(4098);
     //x1002 Busy
    private static final Integer PC_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4099);
     //x1003 Method Reserved ..
    private static final Integer PC_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);
     //x7FFF ..

    private static final Integer PC_CR_RET_VEND_SPEC_LOWER_LIMIT = new Integer(32768);
     //x8000 Vendor Specific ..
    private static final Integer PC_CR_RET_VEND_SPEC_UPPER_LIMIT = new Integer(65535);


    /**
     * Code table for AttachDevice; the same success value is also used as the result of
     * SetOrClearVolumePreferredPath.
     */
    private static final Integer AD_CR_RET_SUCCESS = new Integer(0);
       //0 Success 
    private static final Integer AD_CR_RET_NOT_SUPPORTED = new Integer(1);
       //1 Not Supported 
    private static final Integer AD_CR_RET_UNSPEC_ERROR = new Integer(2);
       //2 Unspecified Error 
    private static final Integer AD_CR_RET_TIMEOUT = new Integer(3);
       //3 Timeout 
    private static final Integer AD_CR_RET_FAILED = new Integer(4);
       //4 Failed 
    private static final Integer AD_CR_RET_INVALID_PARAM = new Integer(5);
       //5 Invalid Parameter 
    private static final Integer AD_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(6);
       //6 DMTF Reserved ..

       //xFFF   
    private static final Integer AD_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
       //Method Reserved ..
    private static final Integer AD_CR_RET_INVALID_LOGICAL_DEVICE_INST = new Integer(4096);
       //x1000 Invalid logical device instance 
    private static final Integer AD_CR_RET_DEVICE_NUMBER_CONFLICT = new Integer(4097);
       //x1001 DeviceNumber conflict -- controller cannot support the specified Device Number 
    private static final Integer AD_CR_RET_DEV_NUM_MUST_BE_PROVIDED = new Integer(4098);
       //x1002 DeviceNumber must be provided -- controller requires a value
    private static final Integer AD_CR_RET_HW_IMP_REQUIRES_NULL_DEV_NUM = new Integer(4099);
       //x1003 Implementation is hardware specific -- requires DeviceNumber to be null
    private static final Integer AD_CR_RET_BUSY = new Integer(4100);
       //x1004 Busy
    private static final Integer AD_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4101);
       //Method Reserved ..

       //x7FFF   
    private static final Integer AD_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);      
    private static final Integer AD_CR_RET_VEND_SPEC_LOWER_LIMIT = new Integer(32768);
       //Vendor Specific ..

       //xFFFF                          
    private static final Integer AD_CR_RET_VEND_SPEC_UPPER_LIMIT = new Integer(65535);


    /**
     * Code table for DetachDevice; processDeleteProtocolController also reports its success with
     * this table's zero value.
     */
    private static final Integer DD_CR_RET_SUCCESS = new Integer(0);
       // 0 Success
    private static final Integer DD_CR_RET_NOT_SUPPORTED= new Integer(1);
       // 1 Not Supported
    private static final Integer DD_CR_RET_UNSPEC_ERROR= new Integer(2);
       // 2 Unspecified Error
    private static final Integer DD_CR_RET_TIMEOUT= new Integer(3);
       // 3 Timeout
    private static final Integer DD_CR_RET_FAILED= new Integer(4);
       // 4 Failed
    private static final Integer DD_CR_RET_INVALID_PARAM= new Integer(5);
       // 5 Invalid Parameter
    private static final Integer DD_CR_RET_DMTF_RESV_LOWER_LIMIT = new Integer(6);
       // 6 DMTF Reserved ..

        //FFF

    private static final Integer DD_CR_RET_DMTF_RESV_UPPER_LIMIT = new Integer(4095);
       //Method Reserved ..
    private static final Integer DD_CR_RET_LOG_DEV_NOT_ASSOC_W_CNTRL = new Integer(4096);
       // x1000 Logical Device not associated with Controller 
    private static final Integer DD_CR_RET_BUSY = new Integer(4097);
        //x1001 Busy 
    private static final Integer DD_CR_RET_METHOD_RESV_LOWER_LIMIT = new Integer(4098);
        //Method Reserved ..

        //x7FFF

    private static final Integer DD_CR_RET_METHOD_RESV_UPPER_LIMIT = new Integer(32767);       
    private static final Integer DD_CR_RET_VEND_SPEC_LOWER_LIMIT = new Integer(32768);
        //Vendor Specific 
                     
        //xFFFF.

    private static final Integer DD_CR_RET_VEND_SPEC_UPPER_LIMIT = new Integer(65535);



    /**
     * Base names of cache pages; callers append a query string naming one volume WWN or one
     * initiator WWN so only that part of the cache is reloaded.
     */
    private static final String VOLUME_XML_PAGE = "volume.xml";
    private static final String INITIATOR_XML_PAGE = "initor.xml";
  
    /**
     * Result class of the hosted service query in buildDeleteControllerParams; the first returned
     * domain supplies the vsdName token.
     */
    private static String DOMAIN_CLASS =
    "SunStorEdge_DSPStorageDomain";

    private static String HOSTED_SERVICE_CLASS =
    "SunStorEdge_DSPHostedService";

    /**
     * The configuration service is the Dependent end of the hosted service association, so this is
     * the role given for the starting object in that associator query.
     */
    private static String HOSTED_SERVICE_SERVICE =
    "Dependent";

    /**
     * Result role of the same query: the domain that hosts the service is found at the Antecedent
     * end.
     */
    private static String HOSTED_SERVICE_SYSTEM =
    "Antecedent";

    /**
     * Role names for the controller-to-volume association: the controller sits at the Antecedent
     * end, the volume at the Dependent end.
     */
    private static String PC_FOR_UNIT_CONTROLLER =
    "Antecedent";

    private static String PC_FOR_UNIT_VOLUME =
    "Dependent";

    /**
     * Reference property names on an authorized target: the privilege end and the element it
     * grants access to.
     */
    private static String AUTH_TARG_PRIV =
    "Privilege";

    private static String AUTH_TARG_ELEMENT =
    "TargetElement";

    /**
     * Reference property names on an authorized subject: the privilege end and the element holding
     * that privilege.
     */
    private static String AUTH_SUBJ_PRIV =
    "Privilege";

    private static String AUTH_SUBJ_ELEMENT =
    "PrivilegedElement";

    /**
     * Generic role names used in references queries where the association class is not one of the
     * named pairs above.
     */
    private static String ANTECEDENT =
    "Antecedent";

    private static String DEPENDENT =
    "Dependent";

    /**
     * Property names read or set directly: ElementName feeds the RO and RW privilege keys,
     * InstanceID is the privilege key, DeviceID holds a volume WWN.
     */
    private static String ELEMENT_NAME =
    "ElementName";

    private static String INSTANCE_ID =
    "InstanceID";

    private static String DEVICE_ID =
    "DeviceID";


    /**
     * Nothing to release: the only mutable state is the static privilege-key counter, which
     * outlives any one instance.
     */
    public void shutdown() {}

    /**
     * Last key handed out by nextPrivilegeKey; static, so shared by every instance, and read and
     * written only inside that synchronized method.
     */
    private static long lastPrivilegeKey = 0;

    /**
     * Returns the current time in milliseconds unless that is not above the last key, in which
     * case it returns last key plus one; for example, two calls within the same millisecond 1000
     * yield 1000 and 1001. Being static synchronized keeps concurrent callers from receiving the
     * same key.
     */
    private static synchronized long nextPrivilegeKey() {
        long now = Calendar.getInstance().getTimeInMillis();
        if (now <= lastPrivilegeKey) {
            now = lastPrivilegeKey + 1;
        }
        lastPrivilegeKey = now;
        return now;
    }

        /**
         * constructor.
         *
         * @param array the ArrayObject associated with the subsystemlevel
         * instance getting modified
         *
         */
    public ModifySunStorEdge_DSPControllerConfigurationService(
        ArrayObject array) {
        super(array);
    }
    
    
    /**
     * Method to bubble modify requests
     *
     * @param request specifies the ModifyRequest
     * @return boolean true if handled, false otherwise
     * @throws ArrayException followed by CIM Exceptions
     *
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException {

        // Used only to label trace output.
        final String METHOD = "handleRequest";

        // Exact, case-sensitive match; a request for any other class is left unhandled.
        String classname = request.getCIMClassName();
        if (!classname.equals(CCS_CLASS)) {
            return false;
        }

        // A property set on this class always fails with CIM_ERR_NOT_SUPPORTED instead of
        // returning false, so no other module gets the request.
        if (request instanceof SetRequest) {
            // we support no sets on this model
            WBEMDebug.trace1(CLASSNAME + "." + METHOD
                            + " Modify on CCS not supported. ");
            CIMException tmpe = new CIMException("CIM_ERR_NOT_SUPPORTED");
            tmpe.setDescription("Modify not supported");
            throw tmpe;

        } else if (request instanceof CreateRequest) {
            return false;

        } else if (request instanceof DeleteRequest) {
            return false;

        } else if (request instanceof InvokeRequest) {

            // The argument arrays are passed through unchanged; only the create handler writes
            // into outParams, at index 0.
            CIMArgument[] inParams = ((InvokeRequest) request).getInParams();
            CIMArgument[] outParams = ((InvokeRequest) request).getOutParams();

            WBEMDebug.trace2(CLASSNAME + "." + METHOD
                            + " InvokeRequest of type: "
                            + ((InvokeRequest)request).getMethodName());

            // Method names are matched exactly; each handler returns true or throws.
            if (((InvokeRequest) request).getMethodName().equals(
                    "CreateProtocolControllerWithPorts")) {
                return processCreateProtocolController(
                    (InvokeRequest) request, inParams, outParams);
            } else if (((InvokeRequest) request)
                       .getMethodName().equals("AttachDevice")) {
                return processAttachDevice((InvokeRequest) request,
                                           inParams, outParams);
            } else if (((InvokeRequest) request)
                       .getMethodName().equals("DetachDevice")) {
                return processDetachDevice((InvokeRequest) request,
                                           inParams, outParams);
            } else if (((InvokeRequest) request)
                       .getMethodName().equals("DeleteProtocolController")) {
                return processDeleteProtocolController((InvokeRequest) request,
                                           inParams, outParams);
            } else if (((InvokeRequest) request)
                       .getMethodName().equals("SetOrClearVolumePreferredPath")) {
                return processSetOrClearVolumePreferredPath(
                                           (InvokeRequest) request,
                                           inParams, outParams);
            } else {
                // An unknown method name is reported as unhandled rather than as an error.
                return false;
            }
        }
        return false;
    }


    /**
     * Builds a new controller, a copy of the requested privilege under a fresh key, and the
     * authorized target and subject tying them to the given identity, and places all four only in
     * the synthetic cache without posting anything to the device. The new controller's path is
     * returned in outParams[0], so the caller's outParams must have at least one slot.
     */
    private boolean processCreateProtocolController(
        InvokeRequest request, CIMArgument[] inParams, CIMArgument[] outParams)
                                               throws CIMException {

        final String METHOD = "handleRequest";
        CIMObjectPath privilegePath = null;
        CIMObjectPath identityPath = null;
        CIMInstance pcInstance;
        // The controller class is fetched from the CIMOM in the request's namespace so newInstance
        // yields an instance with the class's properties.
        CIMObjectPath pcPath = new CIMObjectPath(SCSIPC_CLASS);
        pcPath.setNameSpace(request.getObjectPath().getNameSpace());
        CIMClass pcClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                            .getClass(pcPath, false, true, true, null);
        
        // A missing class definition is reported as CIM_ERR_FAILED before any instance is built.
        if (pcClass == null) {
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        pcInstance = pcClass.newInstance();

        // try and set all the properties that were sent in.
        // assume all are in the cache and come in the
        // correct order
        for (int i = 0; i <  inParams.length; i++) {
            // Ports and Protocol are skipped, so no port association is created here; every other
            // recognised argument is handled below, and unknown names are ignored.
            if (!(inParams[i].getName().equals("Ports")) &&
                !(inParams[i].getName().equals("Protocol"))) {
                // Privilege and Identity are kept as paths and resolved after the loop; if either
                // argument is absent the path stays null.
                if ((inParams[i].getName().equals("Privilege"))) {
                    privilegePath = 
                        (CIMObjectPath)inParams[i].getValue().getValue();
                } else if ((inParams[i].getName().equals("Identity"))) {
                    identityPath = 
                        (CIMObjectPath)inParams[i].getValue().getValue();
                } else if ((inParams[i].getName().equals("ElementName"))) {
                    // All key properties are filled only when ElementName is present; the same
                    // value also becomes DeviceID, which attach later posts as targetName and
                    // delete posts as fcTargName, and unmap appends RO or RW to it to find
                    // privileges.
                    String propName = inParams[i].getName();
                    CIMValue enValue = new CIMValue(
                            (Object)inParams[i].getValue().getValue(),
                            (CIMDataType)inParams[i].getType());
                    pcInstance.setProperty(propName, enValue);
                    CIMProperty property = pcInstance.getProperty(propName);
                    pcInstance.updatePropertyValue(property);
                    
    
                    
                    // get system so we can fill in the system for creation
                            // NEED to cache this stuff in future
                    CIMObjectPath sccPath =
                                new CIMObjectPath("SunStorEdge_DSPStorageSystem");
                    sccPath.setNameSpace(request.getObjectPath().getNameSpace());

                    CIMClass sccClass = ((CIMOMHandle)SunStorEdge_DSPProvider
                                         .cimom).getClass(sccPath, false,
                                                          true, true, null);
                    if (sccClass == null) {
                        CIMException tmpe = new CIMException("CIM_ERR_FAILED");
                        tmpe.setDescription("Internal error: Failed getClass.");
                        throw tmpe;
                    }


                    // Enumerates storage system instances through the broker and takes the first
                    // one, so with several systems the controller is attached to whichever comes
                    // first.
                    CIMInstance [] sccInstanceArray = RequestBroker.getInstance().
                    enumerateInstances(sccPath, false, false,
                            true, null, sccClass);


                    CIMInstance sccInstance = (CIMInstance)sccInstanceArray[0];

                    // SystemCreationClassName and SystemName are copied from that system so the
                    // controller's key path names the system that owns it.
                    String propName1 = new String("SystemCreationClassName");
                    CIMValue val1 = sccInstance.getProperty("CreationClassName").getValue();
                    pcInstance.setProperty(propName1, val1);
                    CIMProperty prop1 = pcInstance.getProperty(propName1);
                    pcInstance.updatePropertyValue(prop1);

                    String propName2 = new String("SystemName");
                    CIMProperty nameProp2 = sccInstance.getProperty("Name");
                    CIMValue val2 = nameProp2.getValue();
                    pcInstance.setProperty(propName2, val2);
                    CIMProperty prop2 = pcInstance.getProperty(propName2);
                    pcInstance.updatePropertyValue(prop2);

                    String propName3 = new String("CreationClassName");
                    String valName3 = SCSIPC_CLASS;
                    CIMValue val3 = new CIMValue(valName3);
                    pcInstance.setProperty(propName3, val3);
                    CIMProperty prop3 = pcInstance.getProperty(propName3);
                    pcInstance.updatePropertyValue(prop3);

                    // DeviceID reuses enValue, making the controller's DeviceID identical to its
                    // ElementName.
                    String propName4 = new String("DeviceID");
                    pcInstance.setProperty(propName4, enValue);
                    CIMProperty prop4 = pcInstance.getProperty(propName4);
                    pcInstance.updatePropertyValue(prop4);

                    String propName5 = new String("MaxUnitsControlled");
                    // Caps the controller at 0xFF, that is 255, units.
                    UnsignedInt32 valName5 = new UnsignedInt32(0xFF);
                    CIMValue val5 = new CIMValue(valName5);
                    pcInstance.setProperty(propName5, val5);
                    CIMProperty prop5 = pcInstance.getProperty(propName5);
                    pcInstance.updatePropertyValue(prop5);                    


                }
            }
        }

        CIMObjectPath model = getSystem();
        // The path is taken only after all keys are set, so it identifies this controller in the
        // synthetic cache.
        pcPath = pcInstance.getObjectPath();

        pcPath.setNameSpace(request.getObjectPath().getNameSpace());
        // Added to the synthetic cache only; the device learns of this controller when
        // AttachDevice posts the mapping.
        RequestBroker.getInstance().addSyntheticCacheInstance(pcInstance);
            
        // create the association instances
                // do we want a try / catch phrase here to revert or something
                        // changes made so far?
        CIMObjectPath authTargetPath =
                                new CIMObjectPath(AUTHORIZED_TARGET_CLASS);
        authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());

        CIMClass authTargetClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                                    .getClass(authTargetPath, false,
                                              true, true, null);
        if (authTargetClass == null) {
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        CIMObjectPath authSubjectPath =
                                new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
        authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());

        CIMClass authSubjectClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                                    .getClass(authSubjectPath, false,
                                              true, true, null);
        if (authSubjectClass == null) {
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }


        // find the privilege instance requested
        CIMInstance privInst = RequestBroker.getInstance()
                .findInstance(privilegePath);
        
        // Forces a fixed namespace for the getClass call that follows, which also changes the path
        // object taken from the argument.
        privilegePath.setNameSpace("\\root\\se6x20\\");

        CIMClass privilegeClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                                    .getClass(privilegePath, false,
                                              true, true, null);
        if (privilegeClass == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD
                            + " Unable to get Privilege Class. ");
            CIMException tmpe = new CIMException("CIM_ERR_FAILED");
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }

        // The copy starts with every property of the requested privilege, including its
        // Activities, then gets a new InstanceID below so it does not collide with the original.
        CIMInstance newPriv = privilegeClass.newInstance();
        newPriv.updatePropertyValues(privInst.getProperties());

        CIMProperty keyProp = newPriv.getProperty("InstanceID");
        // The new InstanceID is the current time in milliseconds, for example "1700000000000",
        // raised past the previous value when needed so each key is distinct.
        CIMValue keyValue = new CIMValue(java.lang.Long.toString
                (nextPrivilegeKey()),
                 keyProp.getType());
        keyProp.setValue(keyValue);
        newPriv.updatePropertyValue(keyProp);

        //When a new controller (ProtocolController instance) is created a
        //new "resemblance" to the identity is created.  Thisresemblance
        //has an associated privilege (the same privilege as the identity
        //was associated with).
        

        // find the Initiator identity in the cache
        CIMInstance idInst = RequestBroker.getInstance()
                .findInstance(identityPath);
            
            
        // create two new instances (an authorized target and an authorized
        // subject and an privilege (refs are to synthetic instances :( )
        CIMInstance atInst = authTargetClass.newInstance();
        CIMInstance asInst = authSubjectClass.newInstance();

                // set the target
        atInst.setProperty(AUTH_TARG_PRIV, new CIMValue(newPriv.getObjectPath()));
        atInst.setProperty(AUTH_TARG_ELEMENT,
                new CIMValue(pcInstance.getObjectPath()));
                // set the subject
        asInst.setProperty(AUTH_SUBJ_PRIV,
                new CIMValue(newPriv.getObjectPath()));
        asInst.setProperty(AUTH_SUBJ_ELEMENT,
                new CIMValue(idInst.getObjectPath()));

                // add to cache
        authTargetPath = atInst.getObjectPath();
        authTargetPath.setNameSpace(request.getObjectPath().getNameSpace());
        RequestBroker.getInstance().addSyntheticCacheInstance(atInst);

        authSubjectPath = asInst.getObjectPath();
        authSubjectPath.setNameSpace(request.getObjectPath().getNameSpace());
        RequestBroker.getInstance().addSyntheticCacheInstance(asInst);
        RequestBroker.getInstance().addSyntheticCacheInstance(newPriv);
        
        //Create an outparameter to return the new protocol controller instance
        CIMArgument outArg = new CIMArgument();
        CIMValue copValue = new CIMValue(pcInstance.getObjectPath());
        outArg.setValue(copValue);
        outParams[0] = outArg;
        // Reports success unconditionally once every cache addition is done; any failure above
        // surfaces as a thrown exception instead.
        request.setResults(new CIMValue(PC_CR_RET_SUCCESS,
               new CIMDataType(5)));
        return true;
    }




    /**
     * Maps one volume to a controller for every initiator that holds a privilege on it, posting
     * lunMap.htm once per initiator, then clears the temporary objects and reloads the volume's
     * and each initiator's cache pages.
     */
    private boolean processAttachDevice(InvokeRequest request,
                                 CIMArgument[] inParams,
                                 CIMArgument[] outParams)
        throws CIMException, ArrayException, StorEdgeIOException {

        String page = new String("lunMap.htm");
        DspResults results = null;
        Vector tokens = new Vector();
        Vector serverWwns = new Vector();
        Vector mapPermissions = new Vector();
        Vector initiators = new Vector();
        Vector protocol = new Vector();
        Vector volumeWwn = new Vector();

        // need to rebuild more than once - so cache these w/v
        buildAttachDeviceParams(inParams, tokens, serverWwns,
            mapPermissions, initiators, protocol, request, volumeWwn);

        // run through all the initiators, one at a time
        // on the map command line to the dsp
        ListIterator serverWwnIter = serverWwns.listIterator();
        ListIterator mapPermissionsIter = mapPermissions.listIterator();

        // The two iterators advance together because both vectors get one entry per initiator in
        // the same order.
        while (serverWwnIter.hasNext()) {
            String serverWwnString = (String)serverWwnIter.next();
            String permissionString = (String)mapPermissionsIter.next();

            // With tokens [targetName=T, deviceWWN=V, lun=L, deviceType=vol], inserting at 0 then
            // at 4 gives [serverWWN=S, targetName=T, deviceWWN=V, lun=L, accessLevel=readwrite,
            // deviceType=vol].
            tokens.insertElementAt(serverWwnString, 0);
            tokens.insertElementAt(permissionString, 4);
            DspResults postResults = DevComm.getInstance().postWithDspResults(
                                                    getSystem(), page, tokens);
            if (results == null || results.requestSucceeded()) {
                results = postResults;
            }

            // Removing index 0 shifts the access level to index 3, so these two removals restore
            // the four shared tokens for the next initiator.
            tokens.removeElementAt(0);
            tokens.removeElementAt(3);
        }
        
        // Runs after all posts whether they succeeded or not; protocol.get(0) is the
        // ProtocolController argument, so that argument must be present.
        removeTempObjectsFromSynCache(initiators, (CIMObjectPath)protocol.get(0),
                                      request);

        // results holds the first failed post, or the last post when all succeeded. When there
        // are no initiators, results is still null at this point.
        if (results == null) {
            request.setResults(new CIMValue(AD_CR_RET_FAILED,
                                            new CIMDataType(5)));
        } else if (results.requestSucceeded()) {
             request.setResults(new CIMValue(AD_CR_RET_SUCCESS,
                                             new CIMDataType(5)));
        } else {
            request.setResults(new CIMValue(new Integer(DspUtil.
                    mapDSPReturnCode(results.getReturnCode())),
                         new CIMDataType(5)));
        }

        // reload the volume cache page
        page = new String(VOLUME_XML_PAGE +
                          "?samVolume_SetByWwn=" +
                          (String)volumeWwn.get(0));

        RequestBroker.getInstance().reloadCachePage(getSystem(), page);

        // Each stored token has the form serverWWN=S; splitting on "=" leaves S in tns[1], which
        // names the initiator page to reload.
        for(int l=0; l < serverWwns.size(); l++) {
            String token = (String) serverWwns.get(l);
            String [] tns = token.split("=");
            page = new String(INITIATOR_XML_PAGE +
                              "?samFcTarget_SetCurrentByInitiatorWWN=" +
                              tns[1]);
            
            RequestBroker.getInstance().reloadCachePage(getSystem(), page);
        }
        return true;
    }




    /**
     * Unmaps one volume from one controller: the LUN and server WWN are looked up from cached
     * associations, lunUnMap.htm is posted, and on success the matching CIM mapping objects are
     * removed.
     */
    private boolean processDetachDevice(InvokeRequest request,
                                 CIMArgument[] inParams,
                                 CIMArgument[] outParams)
        throws CIMException, ArrayException, StorEdgeIOException {

        CIMObjectPath pcPath = null; //protocolController
        CIMObjectPath volPath = null; //Device
        DspResults results = null;
        Vector tokens = new Vector();

        // need to find the protocol controller and device paths so that we can
        // find the real server wwn through the LUN
        for (int i = 0; i < inParams.length; i++) {
            String paramName = inParams[i].getName().toString();

            if (paramName.equals("ProtocolController")) {
                CIMValue theValue = inParams[i].getValue();
                pcPath = (CIMObjectPath) theValue.getValue();
            } else if (paramName.equals("Device")) {
                CIMValue theValue = inParams[i].getValue();
                volPath = (CIMObjectPath) theValue.getValue();
            }
        }

        buildDetachDeviceParams(inParams, tokens, request);

// build up the paramters for this call
        String page = new String("lunUnMap.htm");
        results  = DevComm.getInstance().postWithDspResults(getSystem(),
                                                            page, tokens);


        // Only a successful unmap removes mapping objects; removeMappingModel changes the
        // namespace of the two paths it is given.
        if (results.requestSucceeded()) {
             request.setResults(new CIMValue(DD_CR_RET_SUCCESS, 
                                             new CIMDataType(5)));
             // parse results for success
             // get  the cim objects from cache and remove them - probably
             // simpler to delete and pull up new

            removeMappingModel(pcPath, volPath);

        } else {
             // On failure the device return code is mapped and the whole system's cache is
             // invalidated, since its state after a failed unmap is not known here.
             request.setResults(new CIMValue(new Integer(DspUtil.
                mapDSPReturnCode(results.getReturnCode())),
                new CIMDataType(5)));
                            // refresh cache
             RequestBroker.getInstance().invalidateCache(getSystem());
        }
        return true;
    }




    /**
     * Deletes a controller on the device by posting fcTargDel.htm with its DeviceID and the
     * hosting domain's name, then invalidates the whole cache so it is rebuilt from the device
     * whether the post succeeded or not.
     */
    private boolean processDeleteProtocolController(InvokeRequest request,
                                 CIMArgument[] inParams,
                                 CIMArgument[] outParams)
        throws CIMException, ArrayException, StorEdgeIOException {
        DspResults results = null;
        Vector tokens = new Vector();

        buildDeleteControllerParams(inParams, tokens, request);
        String page = new String("fcTargDel.htm");
        results = DevComm.getInstance().postWithDspResults(getSystem(),
                                                              page, tokens);

        // Success is reported with the detach table's zero code; failure with the mapped device
        // code.
        if(results.requestSucceeded()) {
            request.setResults(new CIMValue(DD_CR_RET_SUCCESS,
                                            new CIMDataType(5)));
        } else {
            request.setResults(new CIMValue(new Integer(DspUtil.
                     mapDSPReturnCode(results.getReturnCode())),
                new CIMDataType(5)));
        }
        RequestBroker.getInstance().invalidateCache(getSystem());
        return true;
    }




    /**
     * Turns AttachDevice arguments into post tokens and, walking controller to privileges to
     * initiators, fills one serverWWN token, one accessLevel token and one initiator instance per
     * initiator. Access is readwrite only when a privilege lists both Activities values 5 and 6; a
     * read-only privilege on the same volume can override that below.
     */
    private void buildAttachDeviceParams(CIMArgument [] cimParams, 
                                         Vector nvPairs,
                                         Vector serverWwns,
                                         Vector mapPermissions,
                                         Vector initiators,
                                         Vector protocol,
                                         InvokeRequest req,
                                         Vector volumeWwn) 
        throws CIMException {

        // Defaults stay empty when an argument is absent, producing tokens such as "lun=" with no
        // value; the device type is always vol.
        String deviceWwn = new String();
        String lun = new String();
        CIMObjectPath protocolPath = null;
        String deviceType = new String("vol");

        String namespace = req.getObjectPath().getNameSpace();


        for (int i = 0; i < cimParams.length; i++) {
            String paramName = cimParams[i].getName().toString();
            
            if (paramName.equals("DeviceNumber")) {
                // The value's string form is passed through DspUtil.unquote before use as the LUN.
                String tmpLun = cimParams[i].getValue().toString();
                lun = DspUtil.unquote(tmpLun);
            } else if (paramName.equals("ProtocolController")) {
                // Each ProtocolController argument is appended to protocol, but only the last one
                // is kept in protocolPath for the lookups below.
                protocolPath = (CIMObjectPath)cimParams[i].getValue().getValue();
                protocol.add(protocolPath);
            } else if (paramName.equals("Device")) {
              // The volume is resolved from the cache, and its DeviceID is used as the device WWN
              // both in the token and for the later volume-page reload.
              CIMInstance devInst = RequestBroker.getInstance()
                  .findInstance((CIMObjectPath)cimParams[i].getValue().getValue());

              deviceWwn = devInst.getProperty("DeviceID").getValue().getValue()
                                                                    .toString();
              volumeWwn.add(deviceWwn);
            }
        }

        CIMInstance pcInst = RequestBroker.getInstance().findInstance(protocolPath);

        // Without the controller in the cache no initiator is found, serverWwns stays empty and
        // processAttachDevice posts nothing.
        if(pcInst != null) {
          nvPairs.add(AD_CR_FCTARG_NAME + "=" + pcInst.getProperty("DeviceID").
                                                               getValue().getValue());

          // These classes are built with only a name, so their instances serve just to supply
          // class-name paths for the associator queries.
          CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);

          CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);

          CIMInstance atInst = authTargetClass.newInstance();
          CIMInstance asInst = authSubjectClass.newInstance();

          CIMObjectPath authTargetPath = atInst.getObjectPath();
          authTargetPath.setNameSpace(namespace);
          CIMObjectPath pcPath = pcInst.getObjectPath();
          pcPath.setNameSpace(namespace);

          // Privileges reached from the controller through authorized targets where the controller
          // is the TargetElement.
          CIMInstance [] privileges = RequestBroker.getInstance().associators(
              authTargetPath, pcPath, PRIVILEGE_CLASS,
              AUTH_TARG_ELEMENT,
              AUTH_TARG_PRIV, false, true, null);

          CIMObjectPath authSubjPath = asInst.getObjectPath();
          authSubjPath.setNameSpace(namespace);
          for(int j=0; j < privileges.length; j++) {

            CIMObjectPath privPath = privileges[j].getObjectPath();
            privPath.setNameSpace(namespace);
            CIMInstance privilegeInst =
              RequestBroker.getInstance().getInstance(privPath, false, 
                                                  true, false, null, null);
              // Activities value 5 sets read and 6 sets write; other values are ignored.
              Vector permVector = (Vector)(privilegeInst.getProperty("Activities")
                                                 .getValue().getValue());
              boolean read = false;
              boolean write = false;
              for(int k=0; k < permVector.size(); k++) {
                UnsignedInt16 permValue =
                  (UnsignedInt16)permVector.get(k);
                if(permValue.intValue() == 5) read = true;
                if(permValue.intValue() == 6) write = true;
              }

            // Initiators holding this privilege, found through authorized subjects where the
            // privilege is the Privilege end.
            CIMInstance [] tmpInitiators = RequestBroker.getInstance().associators
              (authSubjPath, privPath, 
               "SunStorEdge_DSPStorageHardwareID",
               AUTH_SUBJ_PRIV, 
               AUTH_SUBJ_ELEMENT,
               false, true, null);

            // Example: one privilege with Activities {5, 6} held by initiators I1 and I2 adds
            // serverWWN=I1 and serverWWN=I2 with accessLevel=readwrite for both, at matching
            // indexes.
            for(int k=0; k < tmpInitiators.length; k++) {
                initiators.add(tmpInitiators[k]);
                serverWwns.add(AD_CR_SERVER_ID +
                               "=" +
                               (tmpInitiators[k].getProperty("InstanceID")
                                .getValue().getValue().toString()));

                if(read && write) {
                  mapPermissions.add(AD_CR_ACCESS_LEVEL + "=readwrite");
                } else {
                  mapPermissions.add(AD_CR_ACCESS_LEVEL + "=readonly");
                }
            }
          }

            //Go through the newly created initiators map and see if there are any overlapping
            //volumes - if a read-only privilege of the initiator covers this volume
            //the access level is set to readonly
            for(int l=0; l < initiators.size(); l++) {
                CIMInstance curInitiator = (CIMInstance)initiators.get(l);

                CIMInstance [] privs = RequestBroker.getInstance().associators
                    (authSubjPath, curInitiator.getObjectPath(),
                     PRIVILEGE_CLASS,
                     AUTH_SUBJ_ELEMENT, 
                     AUTH_SUBJ_PRIV,
                     false, true, null);

                // Only an initiator with more than one privilege is checked, since only then can
                // another privilege restrict this volume.
                if(privs.length > 1) {
                   for(int m=0; m < privs.length; m++) {
                       CIMInstance curPrivilege = (CIMInstance)privs[m];
                       Vector permVector = (Vector)curPrivilege.getProperty("Activities")
                                                                        .getValue().getValue();
                       boolean read = false;
                       boolean write = false;
                       for(int n=0; n < permVector.size(); n++) {
                           UnsignedInt16 permValue =
                             (UnsignedInt16)permVector.get(n);
                           if(permValue.intValue() == 5) read = true;
                           if(permValue.intValue() == 6) write = true;
                       }

                       // A privilege without value 6 counts as read-only here, even if it also
                       // lacks 5.
                       if(!write) {
                           CIMInstance [] volumes = RequestBroker.getInstance().associators
                               (authTargetPath, curPrivilege.getObjectPath(),
                                VOLUME_CLASS,
                                AUTH_TARG_PRIV, 
                                AUTH_TARG_ELEMENT, false,
                                true, null);

                           if(volumes != null) {
                              for(int n=0; n < volumes.length; n++) {
                                  CIMInstance curVol = volumes[n];
                                  String curWwn = curVol.getProperty("DeviceID").getValue()
                                                                   .getValue().toString();
                                  // Replacing at index l keeps mapPermissions aligned with
                                  // initiators and serverWwns; the entry becomes readonly if any
                                  // read-only privilege targets the same device WWN.
                                  if(curWwn.equals(deviceWwn)) {
                                     mapPermissions.remove(l);
                                     mapPermissions.insertElementAt
                                         (AD_CR_ACCESS_LEVEL +
                                          "=readonly", l);
                                  }
                              }
                           }
                       }
                   }//for
                }//if
            }//for
        }

        // Appended after targetName, so the shared tokens are ordered targetName, deviceWWN, lun,
        // deviceType, which the index arithmetic in processAttachDevice relies on.
        nvPairs.add(AD_CR_DEVICE_ID + "=" + deviceWwn);
        nvPairs.add(AD_CR_LUN + "=" + lun);
        nvPairs.add(AD_CR_DEVICE_TYPE + "=" + deviceType);

    }//method





    /**
     * Produces exactly two tokens, serverWWN then lun: the LUN comes from the controller-to-volume
     * association for this pair, the server WWN from the first initiator reached through the
     * controller's first privilege.
     */
    private void buildDetachDeviceParams(CIMArgument [] cimParams, 
                                          Vector nvPairs,
                                          InvokeRequest req) 
        throws CIMException {

        Vector results = new Vector();
        String serverWwn = new String();
        String lun = new String();
        String namespace = req.getObjectPath().getNameSpace();

        CIMInstance pcInst = null, devInst = null;
 
        for (int i = 0; i < cimParams.length; i++) {
            String paramName = cimParams[i].getName().toString();

            //Get the ProtocolController instance
            if (paramName.equals("ProtocolController")) {
                CIMValue theValue = cimParams[i].getValue();
                CIMObjectPath thePath = (CIMObjectPath)theValue.getValue();
                // Both instances are resolved from the cache; an argument that is absent or not
                // cached leaves its instance null and its token empty.
                pcInst = RequestBroker.getInstance().findInstance(thePath);
            } else if (paramName.equals("Device")) {
                //Get the StorageVolume instance
                CIMValue theValue = cimParams[i].getValue();
                CIMObjectPath thePath = (CIMObjectPath)theValue.getValue();
                devInst = RequestBroker.getInstance().findInstance(thePath);
            } 
        }

        CIMObjectPath pcPath = null;
        CIMObjectPath devPath = null;

        // to be used in finding the instances in the cache
        if(pcInst != null) {
          // Fresh paths carry the cached instance's class name and keys but the request's
          // namespace, so later lookups and equality checks use one namespace.
          pcPath = new CIMObjectPath();
          pcPath.setObjectName(pcInst.getObjectPath().getObjectName());
          pcPath.setKeys(pcInst.getObjectPath().getKeys());
          pcPath.setNameSpace(namespace);
        }

        if(devInst != null) {
          devPath = new CIMObjectPath();
          devPath.setObjectName(devInst.getObjectPath().getObjectName());
          devPath.setKeys(devInst.getObjectPath().getKeys());
          devPath.setNameSpace(namespace);
        }
         
        if (devPath != null) {

            //Instance of Protocol Controller for Unit class
            CIMClass pcForUnitClass  = new CIMClass(PCUNIT_CLASS);

            CIMInstance pcForUnitInst = pcForUnitClass.newInstance();
            boolean assocFound = false;

            //Find associated instances of the PC for the Unit class
            //based upon the instance of the storage volume passed in
            CIMObjectPath pcForUnitPath = pcForUnitInst.getObjectPath();
            // All controller-to-volume associations whose Dependent is this volume; the loop picks
            // the one whose Antecedent equals the given controller path.
            CIMInstance [] pcForUnitInstArray = RequestBroker.getInstance().references(
                pcForUnitPath, devPath, DEPENDENT, true, true, null);

            //Find the associated instance of the PC for the Unit class that has
            //the user specified PC as its Antecedent
            for(int i=0; i < pcForUnitInstArray.length; i++) {
                // pcForUnitPath is reused here to hold each association's controller end for the
                // comparison.
                pcForUnitPath  = (CIMObjectPath) pcForUnitInstArray[
                  i].getProperty(ANTECEDENT).getValue().getValue();

               if(ObjectPath.objectPathsAreEqual(pcForUnitPath, pcPath)) {
                  pcForUnitInst = pcForUnitInstArray[i];
                  assocFound = true;
                  break;
               }
            }//for

            //Get the lun for the volume using the instance of PC for the Unit class
            //that is dependent upon the volume and has the user assigned
            //Protocol Controller as its antecedent
            if(assocFound) {
               CIMProperty devNumProp = pcForUnitInst.getProperty(
                  "DeviceNumber");
               if (devNumProp != null) {
                   CIMValue devNumVal = devNumProp.getValue();
                   if (devNumVal != null) {
                       lun = (String) devNumVal.getValue();
                   }
               }
           }
        }

        // Walks controller, authorized target, privilege, authorized subject, initiator, using
        // only the first element at each step, so with several privileges or initiators the first
        // returned is chosen.
        if(pcPath != null) {
            //Instance of authorization_target class
            CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
            CIMInstance atInst = authTargetClass.newInstance();

            CIMObjectPath atPath = new CIMObjectPath();
            atPath.setObjectName(atInst.getObjectPath().getObjectName());
            atPath.setKeys(atInst.getObjectPath().getKeys());
            atPath.setNameSpace(namespace);

            CIMInstance [] authTargetInstArray = RequestBroker.getInstance().references(
                atPath, pcPath,
                AUTH_TARG_ELEMENT, true, true, null);

            //Find Privileges associated with the authorized target using the PC
            //instance
            atPath.setObjectName(authTargetInstArray[0].getObjectPath().
                getObjectName());
            atPath.setKeys(authTargetInstArray[0].getObjectPath().getKeys());
            atPath.setNameSpace(namespace);

            CIMInstance [] privileges = RequestBroker.getInstance().associators
              (atPath, pcPath, PRIVILEGE_CLASS,
               AUTH_TARG_ELEMENT,
               AUTH_TARG_PRIV, false, true, null);

            //Instance of authorization_subject class
            CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
            CIMInstance asInst = authSubjectClass.newInstance();
            
            CIMObjectPath asPath = new CIMObjectPath();
            asPath.setObjectName(asInst.getObjectPath().getObjectName());
            asPath.setKeys(asInst.getObjectPath().getKeys());
            asPath.setNameSpace(namespace);

            // Only the first privilege is followed to its subjects and initiators.
            CIMObjectPath privPath = new CIMObjectPath();
            privPath.setObjectName(privileges[0].getObjectPath().
                getObjectName());
            privPath.setKeys(privileges[0].getObjectPath().getKeys());
            privPath.setNameSpace(namespace);

            CIMInstance [] authSubjectInstArray = RequestBroker.getInstance
               ().references(asPath, privPath, AUTH_SUBJ_PRIV, true, true, null);

            //Find Initiator using the auhorized subject and privilege
            asPath.setObjectName(authSubjectInstArray[0].getObjectPath()
                .getObjectName());
            asPath.setKeys(authSubjectInstArray[0].getObjectPath().getKeys());
            asPath.setNameSpace(namespace);

            CIMInstance [] tmpInitiators = RequestBroker.getInstance().associators
              (asPath, privPath, "SunStorEdge_DSPStorageHardwareID",
               AUTH_SUBJ_PRIV,
               AUTH_SUBJ_ELEMENT,
               false, true, null);

           // The initiator's InstanceID is the server WWN sent to the device.
           serverWwn = tmpInitiators[0].getProperty("InstanceID").getValue().
               getValue().toString();
        }

       nvPairs.add(DD_CR_SERVER_ID + "=" + serverWwn);
       nvPairs.add(DD_CR_LUN + "=" + lun);

    }//method


    /**
     * Produces fcTargName from the controller's DeviceID, when the controller is cached, followed
     * by vsdName from the domain that hosts this configuration service.
     */
    private void buildDeleteControllerParams(CIMArgument [] cimParams, 
                                          Vector nvPairs,
                                          InvokeRequest req) 
        throws CIMException {

        Vector results = new Vector();
        String serverWwn = new String();
        String lun = new String();
        String namespace = req.getObjectPath().getNameSpace();
        CIMInstance pcInst = null, devInst = null;
        Boolean deleteUnits = new Boolean(false);
        CIMObjectPath configService = req.getObjectPath();
        CIMObjectPath hostedService = null;

        for (int i = 0; i < cimParams.length; i++) {
            String paramName = cimParams[i].getName().toString();

            //Get the ProtocolController instance
            if (paramName.equals("ProtocolController")) {
                CIMValue theValue = cimParams[i].getValue();
                CIMObjectPath thePath = (CIMObjectPath)theValue.getValue();
                pcInst = RequestBroker.getInstance().findInstance(thePath);
            } else if (paramName.equals("DeleteUnits")) {
                //Get the DeleteUnits flag
                CIMValue theValue = cimParams[i].getValue();
                // The DeleteUnits flag is read into a local only; the tokens built here do not
                // include it.
                deleteUnits = (Boolean)theValue.getValue();
            }
        }

        if(pcInst != null) {
          nvPairs.add(PD_CR_TARG_NAME + "=" + 
                      pcInst.getProperty("DeviceID").
                      getValue().getValue());
        }

        // get the domain associate with the configuration server
        // not very efficient
        hostedService = new CIMObjectPath(HOSTED_SERVICE_CLASS);
        CIMInstance []  insts = RequestBroker.getInstance().associators(
            hostedService,
            configService,
            DOMAIN_CLASS,
            HOSTED_SERVICE_SERVICE,
            HOSTED_SERVICE_SYSTEM,
            false,
            true,
            null);

              // there should always be one and only one item here
            CIMInstance domainInst = (CIMInstance)insts[0];


            // Reads Name from the first returned domain; the query must return at least one.
            nvPairs.add(PD_CR_VSD_NAME + "=" + 
                         domainInst.getProperty("Name").
                         getValue().getValue());
    }//method



    /**
     * Removes from the synthetic cache the objects AttachDevice read: first every privilege tied
     * to the controller with its authorized targets and subjects, then the controller itself, then
     * each initiator's privileges and associations and the initiator itself. Associations are
     * deleted before their privilege in each pass.
     */
    private void removeTempObjectsFromSynCache(Vector initiators,
                                     CIMObjectPath protocolPath,
                                     InvokeRequest req) throws CIMException {
        String namespace = req.getObjectPath().getNameSpace();
        
        // Sets the namespace on the path object taken from the protocol vector, so the caller's
        // stored path is changed too.
        protocolPath.setNameSpace(namespace);

        CIMInstance pcInst = RequestBroker.getInstance()
            .findInstance(protocolPath);

        if(pcInst != null) {
            CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
            CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
            CIMInstance atNewInst = authTargetClass.newInstance();
            CIMInstance asNewInst = authSubjectClass.newInstance();

            CIMObjectPath authTargetPath = atNewInst.getObjectPath();
            authTargetPath.setNameSpace(namespace);
            // Privileges are collected through the controller's authorized targets before anything
            // is deleted.
            CIMInstance [] privileges = RequestBroker.getInstance().associators
                (authTargetPath, protocolPath,
                 PRIVILEGE_CLASS,
                 AUTH_TARG_ELEMENT, 
                 AUTH_TARG_PRIV,
                 false, true, null);

            CIMObjectPath authSubjPath = asNewInst.getObjectPath();
            authSubjPath.setNameSpace(namespace);
            for(int j=0; j < privileges.length; j++) {
                CIMObjectPath privInstPath = privileges[j].getObjectPath();
                privInstPath.setNameSpace(namespace);
                // Each privilege is re-read from the cache to obtain its path in the request's
                // namespace for comparison.
                CIMInstance privInst = (CIMInstance)RequestBroker
                    .getInstance().findInstance(privInstPath);
                CIMObjectPath privPath = privInst.getObjectPath();
                privPath.setNameSpace(namespace);

                //Find the instance of the target in SCache
                CIMInstance [] authTargets = RequestBroker.getInstance().
                    enumerateInstances(authTargetPath, false, false, true,
                                       null, authTargetClass);

                for(int k=0; k < authTargets.length; k++) {
                    CIMInstance atInst = authTargets[k];
                    CIMObjectPath atPath = atInst.getObjectPath();
                    CIMProperty atPrivProp = atInst.getProperty
                        (AUTH_TARG_PRIV);
                    CIMValue atPrivVal = atPrivProp.getValue();
                    if(atPrivVal != null) {
                        // Wrapping both paths in ObjectPath is what lets equals compare the
                        // referenced privilege with privPath.
                        ObjectPath atPrivPath = new ObjectPath(
                             (CIMObjectPath)atPrivVal.getValue());
                        if((atPrivPath != null) &&
                           (atPrivPath.equals(privPath))) {

                           CIMObjectPath tmpPath = (CIMObjectPath)atPrivVal.
                               getValue();
                           tmpPath.setNameSpace("");
                           CIMInstance at =
                               (CIMInstance)RequestBroker.getInstance().
                               deleteSyntheticCacheInstance(atPath);
                        }
                   } 
                }

                //Find the instance of the subject in SCache
                CIMInstance [] authSubjects = RequestBroker.getInstance().
                    enumerateInstances(authSubjPath, false, false, true, 
                                       null, authSubjectClass);
                
                // Same filter for authorized subjects, removing every subject holding this
                // privilege.
                for(int l=0; l < authSubjects.length; l++) {
                    CIMInstance asInst = authSubjects[l];
                    CIMObjectPath asPath = asInst.getObjectPath();
                    CIMProperty asPrivProp = asInst.getProperty
                        (AUTH_SUBJ_PRIV);
                    CIMValue asPrivVal = asPrivProp.getValue();
                    if(asPrivVal != null) {
                        ObjectPath asPrivPath = new ObjectPath(
                             (CIMObjectPath)asPrivVal.getValue());
                        if((asPrivPath != null) &&
                           (asPrivPath.equals(privPath))) {

                           CIMObjectPath tmpPath = (CIMObjectPath)asPrivVal.
                               getValue();
                           tmpPath.setNameSpace("");
                           CIMInstance as =
                               (CIMInstance)RequestBroker.getInstance().
                               deleteSyntheticCacheInstance(asPath);
                        }
                   } 
                }

                //Remove the instance of the Privilege from SCache
                privInst = (CIMInstance)RequestBroker.getInstance().
                    deleteSyntheticCacheInstance(privInstPath); 
                
            }
        }

            //Remove the instance of the Protocol Controller from SCache
            if(RequestBroker.getInstance().isSyntheticCacheInstance(protocolPath))
            {
               pcInst = (CIMInstance) RequestBroker.getInstance().
                            deleteSyntheticCacheInstance(protocolPath);
            }


        // Second pass over the initiators gathered during attach; privileges found through their
        // authorized subjects are cleared the same way.
        for(int y=0; y < initiators.size(); y++) {
            CIMInstance curInitiator = (CIMInstance)initiators.get(y);
            CIMObjectPath curInitPath = curInitiator.getObjectPath();
            curInitPath.setNameSpace(namespace);

            CIMClass authTargetClass = new CIMClass(AUTHORIZED_TARGET_CLASS);
            CIMClass authSubjectClass = new CIMClass(AUTHORIZED_SUBJECT_CLASS);
            CIMInstance atNewInst = authTargetClass.newInstance();
            CIMInstance asNewInst = authSubjectClass.newInstance();

            CIMObjectPath authTargetPath = atNewInst.getObjectPath();
            authTargetPath.setNameSpace(namespace);
            CIMObjectPath authSubjPath = asNewInst.getObjectPath();
            authSubjPath.setNameSpace(namespace);
            CIMInstance [] privileges = RequestBroker.getInstance().associators
                (authSubjPath, curInitPath,
                 PRIVILEGE_CLASS,
                 AUTH_SUBJ_ELEMENT, 
                 AUTH_SUBJ_PRIV,
                 false, true, null);

            // Unlike the first pass, a null associator result is tolerated here.
            if(privileges != null) {
                for(int j=0; j < privileges.length; j++) {
                    CIMObjectPath privInstPath = privileges[j].getObjectPath();
                    privInstPath.setNameSpace(namespace);
                    CIMInstance privInst = (CIMInstance)RequestBroker
                        .getInstance().findInstance(privInstPath);
                    CIMObjectPath privPath = privInst.getObjectPath();
                    privPath.setNameSpace(namespace);

                    //Find the instance of the target in SCache
                    CIMInstance [] authTargets = RequestBroker.getInstance().
                        enumerateInstances(authTargetPath, false, false, true,
                                           null, authTargetClass);

                    for(int k=0; k < authTargets.length; k++) {
                        CIMInstance atInst = authTargets[k];
                        CIMObjectPath atPath = atInst.getObjectPath();
                        CIMProperty atPrivProp = atInst.getProperty(
                               AUTH_TARG_PRIV);
                        CIMValue atPrivVal = atPrivProp.getValue();
                        if(atPrivVal != null) {
                            ObjectPath atPrivPath = new ObjectPath(
                                 (CIMObjectPath)atPrivVal.getValue());
                            if((atPrivPath != null) &&
                               (atPrivPath.equals(privPath))) {
    
                                CIMInstance at =
                                   (CIMInstance)RequestBroker.getInstance().
                                   deleteSyntheticCacheInstance(atPath);
                            }
                       } 
                    }

                    //Find the instance of the subject in SCache
                    CIMInstance [] authSubjects = RequestBroker.getInstance()
                        .enumerateInstances(authSubjPath, false, false, true, 
                                            null, authSubjectClass);
                
                    for(int l=0; l < authSubjects.length; l++) {
                        CIMInstance asInst = authSubjects[l];
                        CIMObjectPath asPath = asInst.getObjectPath();
                        CIMProperty asPrivProp =    asInst.getProperty(
                            AUTH_SUBJ_PRIV);
                        CIMValue asPrivVal = asPrivProp.getValue();
                        if(asPrivVal != null) {
                            ObjectPath asPrivPath = new ObjectPath(
                                 (CIMObjectPath)asPrivVal.getValue());
                            if((asPrivPath != null) &&
                               (asPrivPath.equals(privPath))) {

                               CIMInstance as =
                                   (CIMInstance)RequestBroker.getInstance().
                                   deleteSyntheticCacheInstance(asPath);
                            }
                       } 
                    }

                    //Remove the instance of the Privilege from SCache
                    privInst = (CIMInstance)RequestBroker.getInstance().
                        deleteSyntheticCacheInstance(privInstPath); 
                }
            }

            // Each initiator is removed only if it is synthetic.
            if(RequestBroker.getInstance().isSyntheticCacheInstance(
                curInitPath)) {
                curInitiator = (CIMInstance)RequestBroker.getInstance().
                    deleteSyntheticCacheInstance(curInitPath);
            }
        }
    }//method


    /*
     * This method removes mapping modeling objects upon unmap
     *
     */
    void removeMappingModel(CIMObjectPath pcPath, CIMObjectPath volPath) 
        throws CIMException {

        final String METHOD = "removeMapping";
        CIMInstance pcInst = null;
        CIMInstance volInst = null;
        String serverWwn = null;

        // Both instances are looked up before the namespace change below; that change also alters
        // the caller's path objects.
        pcInst = RequestBroker.getInstance().findInstance(pcPath);
        volInst = RequestBroker.getInstance().findInstance(volPath);

        volPath.setNameSpace("\\root\\se6x20\\");
        pcPath.setNameSpace("\\root\\se6x20\\");

        // for pc to unit we need first to see if any mappings exist. If
        // none then this is a real deletion.
        
        CIMObjectPath pcUnitPath = new CIMObjectPath(PCUNIT_CLASS);
        pcUnitPath.setNameSpace("\\root\\se6x20\\");
        // Counted before anything is deleted, so a length of 1 means the mapping being removed was
        // the controller's last.
        CIMInstance [] mappings = RequestBroker.getInstance().references(
            pcUnitPath, pcPath, PC_FOR_UNIT_CONTROLLER, false, false, null);
       
        // now remove the two classes relating PC to unit
        if (mappings == null) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD
                            + " No mapping to remove ");
            return;
        }

        // A temporary association instance with both ends set yields the key path of the mapping
        // to delete, which is then looked up and deleted only if it exists.
        CIMClass pcUnitForClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                                   .getClass(pcUnitPath, false, false, true, null);
        CIMInstance tmpInst = pcUnitForClass.newInstance();
        tmpInst.setProperty(PC_FOR_UNIT_VOLUME, new CIMValue(volPath));
        tmpInst.setProperty(PC_FOR_UNIT_CONTROLLER, new CIMValue(pcPath));

        CIMObjectPath tmpPath = tmpInst.getObjectPath();
        tmpPath.setNameSpace("\\root\\se6x20\\");
        CIMInstance pcUnitInst = RequestBroker.getInstance().findInstance(tmpPath);
        if (pcUnitInst != null) {
            RequestBroker.getInstance().deleteInstance(pcUnitInst.getObjectPath());
        }


        // now do the auth target (one for each volume mapped without
        // regard to whether we are going to delete the entire model)
        // first create a privilege to use
        CIMObjectPath newPrivPath = new CIMObjectPath(PRIVILEGE_CLASS);
        newPrivPath.setNameSpace("\\root\\se6x20\\");
        CIMClass privClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                              .getClass(newPrivPath, false, false, true, null);

        // The read-only privilege key is the controller's ElementName plus "RO"; for ElementName
        // T1 that is T1RO.
        tmpInst = privClass.newInstance();
        tmpInst.setProperty(INSTANCE_ID, 
                            new CIMValue(pcInst.getProperty(
                                         ELEMENT_NAME).getValue().getValue() +
                                         "RO"));
        CIMObjectPath privPath = tmpInst.getObjectPath();
        privPath.setNameSpace("\\root\\se6x20\\");


        CIMObjectPath authTargPath = new CIMObjectPath(AUTHORIZED_TARGET_CLASS);
        authTargPath.setNameSpace("\\root\\se6x20\\");
        CIMClass authTargClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                                  .getClass(authTargPath, false, false, true, null);
        
        // Builds the key path of the authorized target linking that RO privilege to this volume
        // and deletes it if found.
        tmpInst = authTargClass.newInstance();
        tmpInst.setProperty(AUTH_TARG_ELEMENT, new CIMValue(volPath));
        tmpInst.setProperty(AUTH_TARG_PRIV, new CIMValue(privPath));

        tmpPath = tmpInst.getObjectPath();
        tmpPath.setNameSpace("\\root\\se6x20\\");
        CIMInstance authTargInst = RequestBroker.getInstance().findInstance(tmpPath);

        if (authTargInst != null) {
            RequestBroker.getInstance().deleteInstance(authTargInst.getObjectPath());
        }

	// blow the cache
        String volumeWwn = (String) volInst.getProperty(DEVICE_ID).getValue().getValue();
        String page = new String(VOLUME_XML_PAGE +
	   			 "?samVolume_SetByWwn=" +
				 volumeWwn);
        RequestBroker.getInstance().reloadCachePage(getSystem(), page);

        // now delete the privilege instance if we need to delete the model
        if (mappings.length == 1) {
            deleteModel(pcInst);
            
        } else {

            // reload the initiator cache page of the initiator holding the RW privilege
            newPrivPath = new CIMObjectPath(PRIVILEGE_CLASS);
            newPrivPath.setNameSpace("\\root\\se6x20\\");
            privClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                              .getClass(newPrivPath, false, false, true, null);

            // The read-write privilege key is ElementName plus "RW", for example T1RW; its
            // instance must exist in the cache here.
            tmpInst = privClass.newInstance();
            tmpInst.setProperty(INSTANCE_ID, 
                            new CIMValue(pcInst.getProperty(
                                         ELEMENT_NAME).getValue().getValue() +
                                         "RW"));
            CIMObjectPath tmpPrivPath = tmpInst.getObjectPath();
            tmpPrivPath.setNameSpace("\\root\\se6x20\\");

            CIMInstance privRWInst = RequestBroker.getInstance().findInstance(tmpPrivPath);
            CIMObjectPath privRWPath = privRWInst.getObjectPath();
            privRWPath.setNameSpace("\\root\\se6x20\\");

            CIMObjectPath authSubjPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
            authSubjPath.setNameSpace("\\root\\se6x20\\");

            CIMInstance [] tmpInitiators = RequestBroker.getInstance().associators
                    (authSubjPath, privRWPath, "SunStorEdge_DSPStorageHardwareID",
                     AUTH_SUBJ_PRIV, AUTH_SUBJ_ELEMENT,
                     false, true, null);

            // Only the first initiator holding the RW privilege has its page reloaded.
            if (tmpInitiators != null) {
                serverWwn = tmpInitiators[0].getProperty("InstanceID").getValue().
                                                                   getValue().toString();
                page = new String(INITIATOR_XML_PAGE +
                                  "?samFcTarget_SetCurrentByInitiatorWWN=" +
                                  serverWwn);
                RequestBroker.getInstance().reloadCachePage(getSystem(), page);
            }
        }
    }

    /*
     * This method removes the entire model
     * It deletes the PC dependency, the PC/Priv association instances,
     * the PC associations to ports, the two privileges together with
     * their Initiator/Priv association instances, and finally the PC
     * instance.
     *
     */

    public void deleteModel(CIMInstance pcInst) throws CIMException {

        String serverWwn = null;

        CIMObjectPath pcPath = pcInst.getObjectPath();
        pcPath.setNameSpace("\\root\\se6x20\\");
            
        CIMObjectPath dependPath = new CIMObjectPath(CONCRETE_DEPEND_CLASS);
        dependPath.setNameSpace("\\root\\se6x20\\");
        // Only the first dependency found is deleted.
        CIMInstance [] depend = RequestBroker.getInstance().references(
                            dependPath, pcPath, DEPENDENT, false, false, null);
                    // there should only be one
        if (depend != null) {
            RequestBroker.getInstance().deleteInstance(depend[0].getObjectPath());
        }

        CIMObjectPath authTargPath =
            new CIMObjectPath(AUTHORIZED_TARGET_CLASS);
        authTargPath.setNameSpace("\\root\\se6x20\\");
        // Every authorized target whose TargetElement is this controller is deleted.
        CIMInstance [] authTargs = RequestBroker.getInstance().references
                            (authTargPath, pcPath, AUTH_TARG_ELEMENT, false,
                             false, null);
        if (authTargs != null) {
            for (int i = 0; i < authTargs.length; i++) {
                RequestBroker.getInstance().deleteInstance(
                                            authTargs[i].getObjectPath());
            }
        }

        CIMObjectPath pcPortPath =
            new CIMObjectPath(PROTOCOL_FOR_PORT_CLASS);
        authTargPath.setNameSpace("\\root\\se6x20\\");
        // Every port association naming this controller as Antecedent is deleted.
        CIMInstance [] pcPorts = RequestBroker.getInstance().references
                           (pcPortPath, pcPath, ANTECEDENT, false,
                            false, null);
        if (pcPorts != null) {
            for (int i = 0; i < pcPorts.length; i++) {
                RequestBroker.getInstance().deleteInstance(
                                            pcPorts[i].getObjectPath());
            }
        }



        CIMObjectPath newPrivPath = new CIMObjectPath(PRIVILEGE_CLASS);
        newPrivPath.setNameSpace("\\root\\se6x20\\");
        CIMClass privClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom)
                              .getClass(newPrivPath, false, false, true, null);

        // Rebuilds the RW privilege key from ElementName plus "RW"; that instance must be cached
        // or the next step fails.
        CIMInstance tmpInst = privClass.newInstance();
        tmpInst.setProperty(INSTANCE_ID, 
                            new CIMValue(pcInst.getProperty(
                                         ELEMENT_NAME).getValue().getValue() +
                                         "RW"));
        CIMObjectPath tmpPrivPath = tmpInst.getObjectPath();
        tmpPrivPath.setNameSpace("\\root\\se6x20\\");

        CIMInstance privRWInst = RequestBroker.getInstance().findInstance(tmpPrivPath);
        CIMObjectPath privRWPath = privRWInst.getObjectPath();
        privRWPath.setNameSpace("\\root\\se6x20\\");

        RequestBroker.getInstance().deleteInstance(privRWPath);
        
        // now get the subject so we can retrieve the initiator path so that we can
        // reload the initiator cache page for the initiator we are removing.
        CIMObjectPath authSubjPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
        authSubjPath.setNameSpace("\\root\\se6x20\\");

        // The initiator's WWN is captured here so its page can be reloaded once the controller is
        // gone.
        CIMInstance [] tmpInitiators = RequestBroker.getInstance().associators
                    (authSubjPath, privRWPath, "SunStorEdge_DSPStorageHardwareID",
                     AUTH_SUBJ_PRIV, AUTH_SUBJ_ELEMENT,
                     false, true, null);

        if (tmpInitiators != null) {
            serverWwn = tmpInitiators[0].getProperty("InstanceID").getValue().
                                                                   getValue().toString();
        }

                // delete the auth subject associations to the priv instance
        CIMInstance [] authSubjs = RequestBroker.getInstance().references
            (authSubjPath, privRWPath, AUTH_SUBJ_PRIV, false, false, null);
        if (authSubjs != null) {
            for (int i = 0; i < authSubjs.length; i++) {
                RequestBroker.getInstance().deleteInstance(
                                            authSubjs[i].getObjectPath());
            }
        }

        // now the read preveleges
        tmpInst.setProperty(INSTANCE_ID, 
                            new CIMValue(pcInst.getProperty(
                                         ELEMENT_NAME).getValue().getValue() +
                                         "RO"));
        tmpPrivPath = tmpInst.getObjectPath();
        tmpPrivPath.setNameSpace("\\root\\se6x20\\");

        CIMInstance privROInst = RequestBroker.getInstance().findInstance(tmpPrivPath);
        CIMObjectPath privROPath = privROInst.getObjectPath();
        privROPath.setNameSpace("\\root\\se6x20\\");

        RequestBroker.getInstance().deleteInstance(privROPath);


                // delete the auth subject associations to the priv instance
        authSubjPath = new CIMObjectPath(AUTHORIZED_SUBJECT_CLASS);
        authTargPath.setNameSpace("\\root\\se6x20\\");
        authSubjs = RequestBroker.getInstance().references(authSubjPath, privROPath,
                AUTH_SUBJ_PRIV, false, false, null);
        if (authSubjs != null) {
            for (int i = 0; i < authSubjs.length; i++) {
                RequestBroker.getInstance().deleteInstance(
                                            authSubjs[i].getObjectPath());
            }
        }

        // delete the pcPath
        RequestBroker.getInstance().deleteInstance(pcPath);
  
        // If no initiator was found for the RW privilege, no initiator page is reloaded.
        if (serverWwn != null) {
            String page = new String(INITIATOR_XML_PAGE +
                              "?samFcTarget_SetCurrentByInitiatorWWN=" +
                              serverWwn);
            RequestBroker.getInstance().reloadCachePage(getSystem(), page);
        }
    }//method

    /**
     * Sets or clears a volume's preferred path for one initiator: the Volume argument supplies the
     * volume WWN from DeviceID, Initiator supplies the initiator WWN from InstanceID, and Set
     * chooses the action.
     */
    private boolean processSetOrClearVolumePreferredPath(InvokeRequest request,
                                 CIMArgument[] inParams,
                                 CIMArgument[] outParams)
        throws CIMException, ArrayException, StorEdgeIOException {

        final String METHOD = "processSetOrClearVolumePreferredPath";

        CIMObjectPath volumePath = null;
        CIMObjectPath devicePath = null;
        CIMInstance volumeInstance = null;
        CIMInstance deviceInstance = null;
        String volumeWWN = null;
        String deviceWWN = null;
        Boolean setOrClear = null;
        DspResults results = null;

        // Volume and Initiator are resolved through the cache as they are read, so both must be
        // cached instances.
        for (int i = 0; i < inParams.length; i++) {
            String paramName = inParams[i].getName().toString();

            if (paramName.equals("Volume")) {
                volumePath = (CIMObjectPath) inParams[i].getValue().getValue();
                volumeInstance = RequestBroker.getInstance().findInstance(
                    volumePath);
                volumeWWN = volumeInstance.getProperty("DeviceID").getValue()
                    .getValue().toString();
            } else if (paramName.equals("Initiator")) {
                devicePath = (CIMObjectPath) inParams[i].getValue().getValue();
                deviceInstance = RequestBroker.getInstance().findInstance(
                    devicePath);
                deviceWWN = deviceInstance.getProperty("InstanceID").getValue()
                    .getValue().toString();
            } else if (paramName.equals("Set")) {
                setOrClear = (Boolean) inParams[i].getValue().getValue();
            }
        }

        // Set must be present, since its Boolean is unboxed here.
        results = setOrClearPreferredPathHelper(deviceWWN, volumeWWN, setOrClear.booleanValue());

        // Success reloads only the initiator's page; failure reports the mapped device code and
        // reloads nothing.
        if (results.requestSucceeded()) {
            request.setResults(new CIMValue(AD_CR_RET_SUCCESS,
                                            new CIMDataType(5)));

            // need to fire initiator cache
            String page;
            page = new String(INITIATOR_XML_PAGE +
                              "?samFcTarget_SetCurrentByInitiatorWWN=" +
                              deviceWWN);        
            RequestBroker.getInstance().reloadCachePage(getSystem(), page);
        } else {
            request.setResults(new CIMValue(new Integer(DspUtil.
                mapDSPReturnCode(results.getReturnCode())),
                new CIMDataType(5)));
        }
        return true;
    } //method

    /**
     * Posts chgLunP.htm with three tokens; for initiator W1, volume V1 and set true they are
     * serverWWN=W1, deviceWWN=V1, doSet=1.
     */
    private DspResults setOrClearPreferredPathHelper(String initiatorWWN,
        String volumeWWN, boolean set)
        throws ArrayException, StorEdgeIOException
    {
        final String METHOD = "setOrClearPreferredPathHelper";
        
        DspResults results= null;
        String page = new String("chgLunP.htm");
        Vector nvPairs = new Vector();
        
        nvPairs.add(AD_CR_SERVER_ID + "=" + initiatorWWN);
        nvPairs.add(AD_CR_DEVICE_ID + "=" + volumeWWN);
        
        // The device receives doSet=1 to set the preferred path and doSet=0 to clear it.
        if (set) {
            nvPairs.add("doSet=1");
        } else {
            nvPairs.add("doSet=0");
        }
        
        results  = DevComm.getInstance().postWithDspResults(getSystem(),
                                                            page, nvPairs);
        
        return results;
    }
}
