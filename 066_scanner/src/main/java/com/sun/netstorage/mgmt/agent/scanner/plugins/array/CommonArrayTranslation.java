package com.sun.netstorage.mgmt.agent.scanner.plugins.array;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.plugins.PluginUtils;
import com.sun.netstorage.mgmt.util.WWNutil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

public class CommonArrayTranslation {

	private static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array");

    private String CATArrayType;
    private String CATArraySubType;
    private ESMOMUtility CATESMOMUtil;
    private AIBasePlugInExt CATBasePlugin;
    private String CATArrayPortWWN;


    // The following defines the classes and associations necessary to obtain from
    // the CIMOM to successfully create the Array related classes.
    private static final String[] T3RequiredClassInstances = {
        "Sun_NWS_IBT3_UnitaryComputerSystem",
        "Sun_NWS_IBT3_StorageVolume",
        "Sun_NWS_IBT3_FCPort",
        "Sun_NWS_IBT3_SystemDevice",
        "Sun_NWS_IBT3_DeviceIdentity",
        "Sun_NWS_IBT3_ControlledBy"
    };

    private static final String[] T4_6120RequiredClassInstances = {
        "Sun_NWS_IB6120_UnitaryComputerSystem",
        "Sun_NWS_IB6120_StorageVolume",
        "Sun_NWS_IB6120_FCPort",
        "Sun_NWS_IB6120_SystemDevice",
        "Sun_NWS_IB6120_DeviceIdentity",
        "Sun_NWS_IB6120_ControlledBy",
        "Sun_NWS_IB6120_ParticipatingCS",
        "Sun_NWS_IB6120_ComputerSystemPackage",
        "Sun_NWS_IB6120_HostedAccessPoint",
        "Sun_NWS_IB6120_RemoteServiceAccessPoint",
    };

    private static final String[] MinnowRequiredClassInstances = {
        "Sun_NWS_IBMinnow_UnitaryComputerSystem",
        "Sun_NWS_IBMinnow_StorageVolume",
        "Sun_NWS_IBMinnow_FCPort",
        "Sun_NWS_IBMinnow_SystemDevice",
        "Sun_NWS_IBMinnow_DeviceIdentity",
        "Sun_NWS_IBMinnow_ControlledBy",
        "Sun_NWS_IBMinnow_ParticipatingCS",
        "Sun_NWS_IBMinnow_ComputerSystemPackage",
        "Sun_NWS_IBMinnow_HostedAccessPoint",
        "Sun_NWS_IBMinnow_RemoteServiceAccessPoint"
    };

    private static final String[] Porsche6900RequiredClassInstances = {
        "Sun_NWS_IBPorsche_UnitaryComputerSystem",
        "Sun_NWS_IBPorsche_FCPort",
        "Sun_NWS_IBPorsche_SystemDevice",
        "Sun_NWS_IBPorsche_SCSIController",
        "Sun_NWS_IBPorsche_DeviceIdentity",
        "Sun_NWS_IBPorsche_StorageVolume",
        "Sun_NWS_IBPorsche_ControlledBy",
    };

    // The following defines the properties of the instances created and
    // reported by this translation.
    private static final String[] ESMStorageArrayBaseProps = {
        "CreationClassName",
        "Name",
        "ArrayType",
        "ArrayVendor",
        "SupportedRAIDTypes",
        "UniqueIdentifier"
    };

    private static final String[] ESMLogicalVolumeProps = {
        "TotalCapacity",
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID",
        "Name",
        "ElementName",
        "NumberOfStorageUnits",
        "RaidLevel"
    };

    private static final String[] ESMLogicalVolumePropsNoCapacity = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID",
        "Name",
        "ElementName",
        "NumberOfStorageUnits",
        "RaidLevel"
    };

    private static final String[] ESMSystemDeviceProps = {
        "GroupComponent",
        "PartComponent"
    };

    private static final String[] ESMFCPortProps = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID",
        "ElementName"
    };

    private static final String[] ESMDiskDriveProps = {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "DeviceID"
    };

    private static final String[] CIMMediaPresentProps = {
        "Antecedent",
        "Dependent"
    };


    /**
     *  The list of properties for the StorEdge_RM_AliasEntry CIMInstance.
     */
    protected static final String[] ESMAliasEntryFilter = {
        "ReportedESMIdentity",
        "ESMIdentityAlias",
        "AssociatedObjectType"
    };

	public CommonArrayTranslation(String ArrayType, String ArraySubType, ESMOMUtility TempESMOMUtil, AIBasePlugInExt TempBasePlugin, String TempArrayPortWWN) {

        CATArrayType = ArrayType;
        CATArraySubType = ArraySubType;
        CATESMOMUtil = TempESMOMUtil;
        CATBasePlugin = TempBasePlugin;
        CATArrayPortWWN = TempArrayPortWWN;    
    } /* constructor */

    /**
     * Picks the class list for the array type and passes only those instances on. Unknown types
     * get a list of one empty name, and gatherStorageArrayInformation rejects them with
     * ATException. Any ATException is wrapped in UnhandledException and rethrown.
     */
    public void DoTranslation(Enumeration MappedInstances) throws ESMException, ATException {
        mTracer.entering(this);

        String [] ArrayInstances = null;

        if (CATArrayType.equals("T3")) {
            ArrayInstances = T3RequiredClassInstances;
        } else if (CATArrayType.equals("Minnow")) {
            ArrayInstances = MinnowRequiredClassInstances;
        } else if (CATArrayType.equals("T4_6120")) {
            ArrayInstances = T4_6120RequiredClassInstances;
        } else if (CATArrayType.equals("Porsche")) {
            if (CATArraySubType.equals("6900")) {
                ArrayInstances = Porsche6900RequiredClassInstances;
            } else if (CATArraySubType.equals("3900")) {
                ArrayInstances = new String[] {""};
            } else {
                ArrayInstances = new String[] {""};
            }
        } else {
            ArrayInstances = new String[] {""};
        }

        try {
            //  Get a list of the DataItems.
            HashMap DataObjects = new HashMap();
            DataObjects = PluginUtils.filterInstances(MappedInstances, ArrayInstances);

            // Make the Storage Array object
            gatherStorageArrayInformation(DataObjects);
        } catch (ATException pse) {
            ESMException efe = new UnhandledException(pse);
            efe.addDebugMessage("EXCEPTION in Array Translation (DoTranslation)");
            mTracer.exiting(this);
            throw efe;
        }

        mTracer.exiting(this);
    } /* DoTranslation */

    /**
     * For the passed Array type, and associated SubType, will pick up all related information
     * from the data that was retrieved from the CIMOM and create the associated CIMInstances
     * @param DataObjects HashMap storing the CIMInstances for the required CIMClasses
     * for this Array object.
     * @throws ESMException for any Managed Object Creation related failures
     * @throws ATException Unsupported ArrayType or ArraySubType, or missing array instance
     */
    private void gatherStorageArrayInformation(HashMap DataObjects) throws ESMException, ATException {
        mTracer.entering(this);

        // Instance lists taken from the scanned data
        ArrayList LocalArrayComputerSystemValues = null;
        ArrayList LocalESMESMDeviceValues = null;
        ArrayList LocalFCPortValues = null;
        ArrayList LocalDeviceIdentityValues = null;
        ArrayList LocalControlledByValues = null;
        ArrayList LocalStorageVolumeValues = null;
        ArrayList LocalESMLUNValues = null;
        ArrayList LocalCommProtocolEndpointValues = null;
        ArrayList LocalESMNetworkPortValues = null;
        ArrayList LocalESMDomainValues = null;

        CIMInstance ArrayCIMInstance = null;
        CIMInstance ESMNetworkPortInstance = null;
        CIMInstance CIMFCPortInstance = null;
        CIMInstance LogicalVolumeInstance = null;
        CIMInstance DiskDriveInstance = null;

        String ESMFCPortSystemCreationClassName = "";
        String ESMFCPortSystemName = "";
    	String ESMFCPortCreationClassName = "";
        String CIMFCPortCreationClassName = "";
        String ESMFCPortElementName = "";
        boolean MinnowPathMigration = false;
        Vector MinnowNetworkPortDeviceID = new Vector();

        // Used to manage the name of the subtype of Array (3511, 3510, T3 etc)
        String SubArrayType = "";

        // The following definitions are required to build the CIM Array objects
        //  for the ESM
        String ArrayComputerSystemClassName;
        String ArrayClassName;
        String ArrayVendor;
        String ArraySupportedRAIDTypes;
        String ArrayUniqueIdPrefix;
        String ArrayType;
        String ArrayNameProperty;
        String ESMSystemDeviceClassName;
        String ESMFCPortClassName;
        String ESMFCPortArrayClassName;
        String CIMFCPortClassName;
        String CIMDeviceIdentityClassName;
        String CIMSCSIControllerClassName;
        String CIMControlledByClassName;
        String CIMStorageVolumeClassName;
        String ESMLogicalVolumeSystemCreationClassName;
        String ESMLogicalVolumeClassName;
        String ESMLogicalVolumeUniqueIdPrefix;
        String ESMDiskDriveSystemCreationClassName;
        String ESMDiskDriveClassName;
        String ESMDiskDriveUniqueIdPrefix;
        String ESMArrayIPAddress;

        // Name of the array as reported in the created StorageArray instance
        String ArrayName = "";

        // Used to record the cumulative total of LUNs reported on the array
        long TotalLuns = -1;

        // Used to store the WWN from the T3/T4 array ports
        String FCPortDeviceID = "";
        String PortWWN = "";

        // Hold the unique storage volume identifies to ensure we don't report the
        //  same value twice
        Vector LunList = null;


        // These variables are needed for 6900s but can be used for other arrays (IB related systems)
        //   Currently only used on 6900 systems.
        boolean UseSystemNameAsESMStorageArrayName = false;
        String SystemNameProperty_OtherIdentifyingInfo = "OtherIdentifyingInfo";    // name of property to retrieve
        String SystemNameProperty_IdentifyingDescriptions = "IdentifyingDescriptions";
        String SystemNameDescriptionKey = "System ID";  // Value to look for within IdentifyingDescriptions
        String SystemName = "";
        String FirmwareProperty = "Description";
        String Firmware = "";

        int HasAliasName_int = 0;
        String AliasName = "";

        if (CATArrayType.equals("T3")) {
            ArrayComputerSystemClassName = "Sun_NWS_IBT3_UnitaryComputerSystem";
            ArrayClassName = "StorEdge_RM_T3Array";
            ArrayVendor = "Sun";
            ArraySupportedRAIDTypes = "RAID0,RAID1+0,RAID5";
            ArrayUniqueIdPrefix = "1~storagearray~SUN~T300~wwn~";
            ArrayType = "T3";
            SubArrayType = "T3";
            ArrayNameProperty = "Name";
            PortWWN = CATArrayPortWWN; // comes from argument
            ESMSystemDeviceClassName = "Sun_NWS_IBT3_SystemDevice";
            ESMFCPortClassName = "Sun_NWS_IBT3_FCPort";
            ESMFCPortArrayClassName = "StorEdge_RM_T3Array";
            CIMFCPortClassName = "CIM_FCPort";
            CIMDeviceIdentityClassName = "Sun_NWS_IBT3_DeviceIdentity";
            CIMSCSIControllerClassName = "Sun_NWS_IBT3_SCSIController";
            CIMControlledByClassName = "Sun_NWS_IBT3_ControlledBy";
            CIMStorageVolumeClassName = "Sun_NWS_IBT3_StorageVolume";
            ESMLogicalVolumeSystemCreationClassName = "StorEdge_RM_T3Array";
            ESMLogicalVolumeClassName = "StorEdge_RM_LogicalVolume";
            ESMLogicalVolumeUniqueIdPrefix = "1~volume~SUN~T300~VPD83D3~";
            ESMDiskDriveSystemCreationClassName = "StorEdge_RM_LogicalVolume";
            ESMDiskDriveClassName = "StorEdge_RM_DiskDrive";
            ESMDiskDriveUniqueIdPrefix = "1~disk~SUN~T300~VPD83D3~";
        } else if (CATArrayType.equals("Minnow")) {
            ArrayComputerSystemClassName = "Sun_NWS_IBMinnow_UnitaryComputerSystem";
            ArrayClassName = "StorEdge_RM_3500Array";
            ArrayVendor = "Sun";
            ArraySupportedRAIDTypes = "RAID0,RAID1,RAID0+1,RAID1+0,RAID3,RAID3+0,RAID5,RAID5+0";
            ArrayUniqueIdPrefix = "1~storagearray~SUN~StorEdge 3510~wwn~";
            ArrayType = "3500";
            SubArrayType = "3510";
            ArrayNameProperty = "Name";
            ESMSystemDeviceClassName = "Sun_NWS_IBMinnow_SystemDevice";
            ESMFCPortClassName = "Sun_NWS_IBMinnow_FCPort";
            ESMFCPortArrayClassName = "StorEdge_RM_3500Array";
            CIMFCPortClassName = "CIM_FCPort";
            MinnowPathMigration = true;
            CIMDeviceIdentityClassName = "Sun_NWS_IBMinnow_DeviceIdentity";
            CIMSCSIControllerClassName = "Sun_NWS_IBMinnow_SCSIController";
            CIMControlledByClassName = "Sun_NWS_IBMinnow_ControlledBy";
            CIMStorageVolumeClassName = "Sun_NWS_IBMinnow_StorageVolume";
            ESMLogicalVolumeSystemCreationClassName = "StorEdge_RM_3500Array";
            ESMLogicalVolumeClassName = "StorEdge_RM_LogicalVolume";
            ESMLogicalVolumeUniqueIdPrefix = "1~volume~SUN~StorEdge 3510~stdized~ESM_ENCLOSUREID:";
            ESMDiskDriveSystemCreationClassName = "StorEdge_RM_LogicalVolume";
            ESMDiskDriveClassName = "StorEdge_RM_DiskDrive";
            ESMDiskDriveUniqueIdPrefix = "1~disk~SUN~StorEdge 3510~stdized~ESM_ENCLOSUREID:";
        } else if (CATArrayType.equals("T4_6120")) {
            ArrayComputerSystemClassName = "Sun_NWS_IB6120_UnitaryComputerSystem";
            ArrayClassName = "StorEdge_RM_6120Array";
            ArrayVendor = "Sun";
            ArraySupportedRAIDTypes = "RAID0,RAID1,RAID1+0,RAID5";
            ArrayUniqueIdPrefix = "1~storagearray~SUN~T4~wwn~";
            ArrayType = "6120";
            ArrayNameProperty = "Name";
            PortWWN = CATArrayPortWWN; // comes from argument
            ESMSystemDeviceClassName = "Sun_NWS_IB6120_SystemDevice";
            ESMFCPortClassName = "Sun_NWS_IB6120_FCPort";
            ESMFCPortArrayClassName = "StorEdge_RM_6120Array";
            CIMFCPortClassName = "CIM_FCPort";
            CIMDeviceIdentityClassName = "Sun_NWS_IB6120_DeviceIdentity";
            CIMSCSIControllerClassName = "Sun_NWS_IB6120_SCSIController";
            CIMControlledByClassName = "Sun_NWS_IB6120_ControlledBy";
            CIMStorageVolumeClassName = "Sun_NWS_IB6120_StorageVolume";
            ESMLogicalVolumeSystemCreationClassName = "StorEdge_RM_6120Array";
            ESMLogicalVolumeClassName = "StorEdge_RM_LogicalVolume";
            ESMLogicalVolumeUniqueIdPrefix = "1~volume~SUN~T4~VPD83D3~";
            ESMDiskDriveSystemCreationClassName = "StorEdge_RM_LogicalVolume";
            ESMDiskDriveClassName = "StorEdge_RM_DiskDrive";
            ESMDiskDriveUniqueIdPrefix = "1~disk~SUN~T4~VPD83D3~";
        } else if (CATArrayType.equals("Porsche")) {
            if (CATArraySubType.equals("6900")) {
                ArrayComputerSystemClassName = "Sun_NWS_IBPorsche_UnitaryComputerSystem";
                ArrayClassName = "StorEdge_RM_6900Array";
                ArrayVendor = "Sun";
                ArraySupportedRAIDTypes = "RAID0,RAID1+0,RAID5";
                ArrayUniqueIdPrefix = "1~storagearray~SUN~SESS01~wwn~";
                UseSystemNameAsESMStorageArrayName = true;
                ArrayType = "6900";
                ArrayNameProperty = "Name";
                HasAliasName_int = 1;
                ESMSystemDeviceClassName = "Sun_NWS_IBPorsche_SystemDevice";
                ESMFCPortClassName = "Sun_NWS_IBPorsche_FCPort";
                ESMFCPortArrayClassName = "StorEdge_RM_6900Array";
                CIMFCPortClassName = "CIM_FCPort";
                CIMDeviceIdentityClassName = "Sun_NWS_IBPorsche_DeviceIdentity";
                CIMSCSIControllerClassName = "Sun_NWS_IBPorsche_SCSIController";
                CIMControlledByClassName = "Sun_NWS_IBPorsche_ControlledBy";
                CIMStorageVolumeClassName = "Sun_NWS_IBPorsche_StorageVolume";
                ESMLogicalVolumeSystemCreationClassName = "StorEdge_RM_6900Array";
                ESMLogicalVolumeClassName = "StorEdge_RM_LogicalVolume";
                ESMLogicalVolumeUniqueIdPrefix = "1~volume~SUN~SESS01~VPD83D3~";
                ESMDiskDriveSystemCreationClassName = "StorEdge_RM_LogicalVolume";
                ESMDiskDriveClassName = "StorEdge_RM_DiskDrive";
                ESMDiskDriveUniqueIdPrefix = "1~disk~SUN~SESS01~VPD83D3~";
            }
            else if (CATArraySubType.equals("3900")) {
                ATResultWithArgs.InvalidValue Err = new ATResultWithArgs.InvalidValue("Unsupported ArraySubType", CATArraySubType);
                throw new ATException(Err);
            } else {
                ATResultWithArgs.InvalidValue Err = new ATResultWithArgs.InvalidValue("ArraySubType", CATArraySubType);
                throw new ATException(Err);
            }

        } else {
            ATResultWithArgs.InvalidValue Err = new ATResultWithArgs.InvalidValue("ArrayType", CATArrayType);
            throw new ATException(Err);
        }

        if ((DataObjects != null) && (!DataObjects.isEmpty())) {
            // This should only be a storage array!!

            LocalArrayComputerSystemValues = (ArrayList)DataObjects.get(ArrayComputerSystemClassName);

            // create a vector to store the array names as the Ports for 6920 and Minnow
            //   will make the same ArrayComputerSystem ObjectPaths.
            Vector MinnowPorsche6900Vector = new Vector();   // to ensure you do not get
                                                        // dual Array's for each Port.

            // for each ArrayComputerSystem create the Storage array object
            for (int j = 0; j < LocalArrayComputerSystemValues.size(); j++) {
                CIMInstance LocalCurrentInstance = (CIMInstance) LocalArrayComputerSystemValues.get(j);
                SystemName = "";

                try {
                    // need to collect the System ID from the ArrayComputerSystem instance
                    CIMValue val = CATESMOMUtil.getValueFromInstance(LocalCurrentInstance, SystemNameProperty_IdentifyingDescriptions, true, true);

                    if ((val != null) && (val.isArrayValue())) {
                        Vector tmpVector = (Vector)val.getValue();
                        for(int indx = 0; indx < val.size(); indx++) {
                            if (0 == tmpVector.get(indx).toString().compareTo(SystemNameDescriptionKey)) {
                                CIMValue OtherVal = CATESMOMUtil.getValueFromInstance(LocalCurrentInstance, SystemNameProperty_OtherIdentifyingInfo, true, true);

                                if (OtherVal.isArrayValue()) {
                                    Vector vect = (Vector)OtherVal.getValue();
                                    if (vect != null && indx < vect.size()) {
                                        SystemName = vect.get(indx).toString();

                                        if(true == UseSystemNameAsESMStorageArrayName) {
                                            ArrayName = SystemName;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch (CIMValueMissingException cvme) {
                    // With no System ID the array name is used directly and no alias is produced.
                    HasAliasName_int = 0;
                }
                HasAliasName_int = (UseSystemNameAsESMStorageArrayName && SystemName.compareTo("") != 0) ? 1 : 0;

                // Read the array name, which becomes the alias name for arrays reporting one
                CIMValue valPortWWN = CATESMOMUtil.getValueFromInstance(LocalCurrentInstance, ArrayNameProperty, true, true);
                String LocalArrayName = (String)valPortWWN.getValue();

                // For 6900 the System ID becomes the array name and the Name property becomes an
                // alias. Other arrays use Name directly.
                if (1 == HasAliasName_int) {
                    // process the array alias instance
                    AliasName = LocalArrayName;
                } else {
                    ArrayName = LocalArrayName;
                }


                if (ArrayComputerSystemClassName.equals("Sun_NWS_IBMinnow_UnitaryComputerSystem")) {
                    // Need to retrieve the model number, returned as part of the description field.
                    // The format is :
                    // String: "StorEdge 3510(TM) Firmware 3.25G"
                    //
                    // Thus, we just take the four characters starting at "35" (3510, 3511, etc.).
                    CIMValue valFirmwareWWN = CATESMOMUtil.getValueFromInstance(LocalCurrentInstance, FirmwareProperty, true, false);
                    if (null != valFirmwareWWN) {
                        // need to get '3510' out of the field.  Should always be there so if not
                        //  we do not parse it.
                        if (null != valFirmwareWWN.getValue() && !valFirmwareWWN.isNullValue() && !valFirmwareWWN.isEmpty()) {
                            Firmware = (String)valFirmwareWWN.getValue();
                            int Start_Location = Firmware.indexOf("35");
                            if (Start_Location != -1) {
                                SubArrayType = Firmware.substring(Start_Location, (Start_Location + 4));
                            }
                        }
                    }
                }

                // the following is used to count the number of LUNs on the array.
                LocalESMLUNValues = (ArrayList)DataObjects.get(CIMStorageVolumeClassName);

                // LocalESMLUNValues is null when the StorageVolume class is missing from DataObjects;
                // the check on the next line skips the LUN count in that case.
                Vector LunVec = new Vector();
                if (LocalESMLUNValues != null) {
                    for (int k = 0; k < LocalESMLUNValues.size(); k++) {
                        CIMInstance LocalLUN = (CIMInstance) LocalESMLUNValues.get(k);

                        CIMValue valLunInstanceID = CATESMOMUtil.getValueFromInstance(LocalLUN, "Name", true, true);
                        String LUNInstanceUID = (String)valLunInstanceID.getValue();

                        // A LUN Name is counted once even when several ports report it, and the
                        // all-zero Name is never counted. TotalLuns is the number of distinct
                        // Names that remain.
                        if (false == LunVec.contains(LUNInstanceUID)) {
                            if (LUNInstanceUID.compareTo("000000000000000000") != 0) {
                                LunVec.add(LUNInstanceUID);
                            }

                        }

                    } //end for
                    // LunList is rebuilt for each computer system. Volumes removed from it further
                    // down are taken out of the next system's count only if that system reports
                    // the same Names again.
                    LunList = LunVec;
                    TotalLuns = LunList.size();
                } // LUN collection - end

                ESMArrayIPAddress = gatherIPAddress(DataObjects, LocalCurrentInstance);

                // just need one ESMStorageArray object to exist, this is
                // shared as associated with all Nics
                boolean ArrayExists = true; // if true then we have already processed this array
                if (SystemName.compareTo("") != 0) {
                    if (MinnowPorsche6900Vector.contains(SystemName)) {
                        ArrayExists = true;
                    } else {
                        MinnowPorsche6900Vector.add(SystemName);
                        ArrayExists = false;
                    }
                } else {
                    MinnowPorsche6900Vector.add(ArrayName);
                    ArrayExists = false;
                }

                if (!ArrayExists) {
                    // The Name property is the prefix plus the upper-cased array name. For a T3
                    // named "abc" this gives "1~storagearray~SUN~T300~wwn~ABC". Both alias entries
                    // below use this same string as ReportedESMIdentity.
                    ArrayCIMInstance = createStorageArray(ArrayClassName,
                                                    ArrayName,      //uniqueIdentifier
                                                    (ArrayUniqueIdPrefix + (ArrayName.toUpperCase())),
                                                            //name
                                                    ArrayClassName,
                                                    ArrayType,
                                                    ArrayVendor,
                                                    SubArrayType,
                                                    ArraySupportedRAIDTypes,
                                                    TotalLuns,
                                                    ESMArrayIPAddress);

                    if (1 == HasAliasName_int) {
                        // process the array alias instance
                        createAliasEntryInstance(
                                    (ArrayUniqueIdPrefix + (ArrayName.toUpperCase())),  //ReportedESMIdentity
                                    (ArrayUniqueIdPrefix + (AliasName.toUpperCase())),  //ESMIdentityAlias
                                    ArrayClassName);    //AssociatedObjectType
                    }

                    // process Array Port aliases
                    if (PortWWN.compareTo("") == 0) {
                        // use the Array Name as the Port WWN if one has not been previously provided
                        PortWWN = ArrayName;
                    }
                    createAliasEntryInstance(
                                    (ArrayUniqueIdPrefix + (ArrayName.toUpperCase())),  //ReportedESMIdentity
                                    "1~ARRAY~SUN~WWN~" + (PortWWN.toUpperCase()),   //ESMIdentityAlias
                                    ArrayClassName);    //AssociatedObjectType
                }

                // for each ESM SystemDevice instance find the instances
                //  associated with this ArrayComputerSystem

                String AssociatedObjectPath = LocalCurrentInstance.getObjectPath().toString();

                LocalESMESMDeviceValues = (ArrayList)DataObjects.get(ESMSystemDeviceClassName);

                // For all the SystemDevice associations
                if (LocalESMESMDeviceValues != null) {
                    for (int n = 0; n < LocalESMESMDeviceValues.size(); n++) {
                        CIMInstance LocalESMDeviceInstance = (CIMInstance) LocalESMESMDeviceValues.get(n);

                        CIMValue val1 = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "GroupComponent", true, true);
                        String LocalComputerSystemName = val1.getValue().toString();

                        // correct the LocalComputerSystemName to remove the //machineName
                        //     string at the start of the string
                        LocalComputerSystemName = '"' + LocalComputerSystemName.substring(14);

                        if (LocalComputerSystemName.equals(AssociatedObjectPath)) {
                            CIMValue val10 = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "PartComponent", true, true);
                            String LocalComputerSystemDeviceName = ((CIMObjectPath)val10.getValue()).toString();

                            CIMObjectPath LocalCIMObjectPath = ((CIMObjectPath)val10.getValue());

                            String LocalComputerSystemDeviceClassName = LocalCIMObjectPath.getObjectName();
                            if (LocalComputerSystemDeviceClassName.equals(ESMFCPortClassName)) {
                                // correct the LocalComputerSystemDeviceName to remove the //machineName
                                //     string at the start of the string
                                LocalComputerSystemDeviceName = '"' + LocalComputerSystemDeviceName.substring(14);
                                // collect the CIMFCPort of interest
                                LocalFCPortValues = (ArrayList)DataObjects.get(ESMFCPortClassName);
                                // For all the FC Port for this system
                                if (LocalFCPortValues != null) {
                                    boolean MinnowFCPortExists = false;
                                    boolean MinnowControlledByExists = false;
                                    String ControlledByComputerSystemDeviceName = null;
                                    for (int p = 0; p < LocalFCPortValues.size(); p++) {
                                        LocalESMDeviceInstance = (CIMInstance) LocalFCPortValues.get(p);
                                        // need to be able to check if this is the FC port we want!
                                        String tmpObjectPath = (LocalESMDeviceInstance.getObjectPath()).toString();
                                        // After the loop, and without a break, this holds the last
                                        // port's path. That value is then overwritten with the
                                        // SystemDevice part path if no port matched.
                                        ControlledByComputerSystemDeviceName = tmpObjectPath;
                                        if (tmpObjectPath.equals(LocalComputerSystemDeviceName)) {
                                            MinnowFCPortExists = true;
                                            // need to create the Systemdevice association in conjunction
                                            //  with the ESM SystemDevice
                                            CIMValue valTmpFCPortName = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "SystemName", false, false);
                                            ESMFCPortSystemName = (String) valTmpFCPortName.getValue();

                                            CIMValue valFCPortName = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "DeviceID", true, true);
                                            FCPortDeviceID = (String)valFCPortName.getValue();

                                            CIMValue valESMFCPortElementName = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "Name", true, true);
                                            ESMFCPortElementName = (String)valESMFCPortElementName.getValue();

                                            //create the array port instance
                                            ESMFCPortSystemCreationClassName = ESMFCPortArrayClassName;
                                            ESMFCPortCreationClassName = CIMFCPortClassName;
                                            CIMFCPortInstance = createFCPort(
                                                                        ESMFCPortSystemCreationClassName,        //SystemCreationClassName
                                                                        ESMFCPortSystemName,                     //SystemName
                                                                        ESMFCPortCreationClassName,              //CreationClassName
                                                                        FCPortDeviceID,                          //DeviceID
                                                                        ESMFCPortElementName        //elementName
                                                                    );
                                            if (true == MinnowPathMigration) {
                                                // build up the MinnowNetworkPortDeviceID vector with the WWN
                                                MinnowNetworkPortDeviceID.add(FCPortDeviceID);
                                            }

                                            // This is where the CIMFCPortInstance is used.
                                            //    now create the associated ESM System Device
                                            if (ArrayCIMInstance != null) {
                                                // ArrayCIMInstance is created only when the array is
                                                // new. For a repeated SystemName it still refers to
                                                // the earlier array, so these ports are attached to
                                                // that instance.
                                                createSystemDevice(ArrayCIMInstance, CIMFCPortInstance);
                                            } else {
                                                ATResultWithArgs.InstanceMissing Err = new ATResultWithArgs.InstanceMissing(ArrayClassName);
                                                ATException e = new ATException(Err);
                                                String Debug = "Required CIMInstance class missing from CIMInstance array of scanned data.";
                                                e.addDebugMessage(Debug);
                                                mTracer.exiting(this);
                                                throw(e);
                                            }

                                            // Only the first matching FC port is used. The break
                                            // leaves ControlledByComputerSystemDeviceName set to
                                            // that port's path.
                                            break;
                                        }
                                    }

                                    LocalDeviceIdentityValues = (ArrayList)DataObjects.get(CIMDeviceIdentityClassName);

                                    if (LocalDeviceIdentityValues != null) {
                                        for (int x1 = 0; x1 < LocalDeviceIdentityValues.size(); x1++) {
                                            CIMInstance LocalMinnowDeviceInstance = (CIMInstance) LocalDeviceIdentityValues.get(x1);
                                            // Find the DeviceIdentity belonging to the FC port and follow
                                            //    it to the controller and its volumes.
                                            CIMValue valMinnowFCPortName = CATESMOMUtil.getValueFromInstance(LocalMinnowDeviceInstance, "SystemElement", true, true);
                                            String SystemElementObjectPath = ((CIMObjectPath)valMinnowFCPortName.getValue()).toString();

                                            // correct the SystemElementObjectPath to remove the //machineName
                                            //     string at the start of the string
                                            SystemElementObjectPath = '"' + SystemElementObjectPath.substring(14);

                                            if (false == MinnowFCPortExists) {
                                                ControlledByComputerSystemDeviceName = LocalComputerSystemDeviceName;
                                            }
                                            if (SystemElementObjectPath.equals(ControlledByComputerSystemDeviceName)) {
                                                MinnowControlledByExists = true;

                                                CIMValue valMinnowDeviceIDCheck = CATESMOMUtil.getValueFromInstance(LocalMinnowDeviceInstance, "SameElement", true, true);
                                                CIMObjectPath TmpObjPath = (CIMObjectPath)valMinnowDeviceIDCheck.getValue();
                                                String ComputerSystemDeviceName = TmpObjPath.toString();

                                                if (TmpObjPath.getObjectName().equals(CIMSCSIControllerClassName)) {
                                                    // get the CIMControlledBy object names
                                                    LocalControlledByValues = (ArrayList)DataObjects.get(CIMControlledByClassName);
                                                    if (LocalControlledByValues != null) {
                                                        for (int w = 0; w < LocalControlledByValues.size(); w++) {
                                                            CIMInstance LocalControlledByInstance = (CIMInstance) LocalControlledByValues.get(w);
                                                            CIMValue valSCSIControllerDevice = CATESMOMUtil.getValueFromInstance(LocalControlledByInstance, "Antecedent", true, true);
                                                            String SCSIControllerComputerDeviceName = ((CIMObjectPath)valSCSIControllerDevice.getValue()).toString();

                                                            if (SCSIControllerComputerDeviceName.equals(ComputerSystemDeviceName)) {
                                                                // the next value in this instance will contain the Object Name of the mapped
                                                                //    StorageVolume Object.
                                                                CIMValue val2 = CATESMOMUtil.getValueFromInstance(LocalControlledByInstance, "Dependent", true, true);
                                                                String LocalStorageVolumeName = ((CIMObjectPath)val2.getValue()).toString();
                                                                CIMObjectPath LocalStorageVolumeObjectPath = ((CIMObjectPath)val2.getValue());

                                                                // Ensure the LUN associated with this instance is one I am expecting.
                                                                String LocalStorageVolumeClassName = LocalStorageVolumeObjectPath.getObjectName();
                                                                if (LocalStorageVolumeClassName.equals(CIMStorageVolumeClassName)) {
                                                                    // correct the LocalStorageVolumeName to remove the //machineName
                                                                    //     string at the start of the string
                                                                    LocalStorageVolumeName = '"' + LocalStorageVolumeName.substring(14);
                                                                    // collect the StorageVolume of interest
                                                                    LocalStorageVolumeValues = (ArrayList)DataObjects.get(CIMStorageVolumeClassName);
                                                                    // For all the storage volumes for this system
                                                                    if (LocalStorageVolumeValues != null) {
                                                                        for (int x2 = 0; x2 < LocalStorageVolumeValues.size(); x2++) {
                                                                            LocalESMDeviceInstance = (CIMInstance) LocalStorageVolumeValues.get(x2);
                                                                            // need to be able to check if this is the storage volume we want!
                                                                            String tmpStorageObjectPath = (LocalESMDeviceInstance.getObjectPath()).toString();
                                                                            if (tmpStorageObjectPath.equals(LocalStorageVolumeName)) {

                                                                                // need to create the MediaPresent and SystemDevice instances
                                                                                //  to associate this LUN with the array.
                                                                                CIMValue valLUN = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "Name", true, true);
                                                                                String StorageVolumeName = (String)valLUN.getValue();

                                                                                // need to know if this is a LUN of interest
                                                                                //   not yet reported for this array
                                                                                if (true == LunList.contains(StorageVolumeName)) {
                                                                                    // Build the LogicalVolumes
                                                                                    CIMValue valESMStorageVolumeCapacity = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "NumberOfBlocks", false, false);
                                                                                    long LogicalVolumeCapacity = 0;
                                                                                    UnsignedInt64 LogicalVolumeCapacity_U64;
                                                                                    if(null != valESMStorageVolumeCapacity)
                                                                                    {
                                                                                        // NumberOfBlocks times 512-byte blocks gives bytes;
                                                                                        // for example, 2097152 blocks give 1073741824. The
                                                                                        // long multiplication can overflow for counts above
                                                                                        // Long.MAX_VALUE/512.
                                                                                        LogicalVolumeCapacity = (((UnsignedInt64)valESMStorageVolumeCapacity.getValue()).longValue() * 512);
                                                                                        LogicalVolumeCapacity_U64 = new UnsignedInt64(BigInteger.valueOf(LogicalVolumeCapacity));
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        LogicalVolumeCapacity_U64 = null;
                                                                                    }
                                                                                    CIMValue valESMStorageVolumeElementName = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "SystemName", false, false);
                                                                                    String tmpsystemName = (String)valESMStorageVolumeElementName.getValue();

                                                                                    CIMValue valESMStorageVolumeDeviceID = CATESMOMUtil.getValueFromInstance(LocalESMDeviceInstance, "DeviceID", true, true);
                                                                                    String tmpDeviceID = (String)valESMStorageVolumeDeviceID.getValue();

                                                                                    String tmplogicalvolumeID;
                                                                                    String tmpdiskID;
                                                                                    // Minnow IDs take the DeviceID text from index 16
                                                                                    // onward, so DeviceID must be at least 16 characters
                                                                                    // long. For system "ab" and DeviceID tail "12cd",
                                                                                    // the result is prefix + "AB:ESM_LUNID:12CD".
                                                                                    if (CATArrayType.equals("Minnow")) {
                                                                                        // this will have it's own logicalvolume and diskID prefix
                                                                                        // ESM_ENCLOSUREID:ESM_LUNID:XXXX
                                                                                        tmplogicalvolumeID = ESMLogicalVolumeUniqueIdPrefix +
                                                                                                            (tmpsystemName.toUpperCase()) +
                                                                                                            ":ESM_LUNID:" +
                                                                                                            (tmpDeviceID.substring(16,
                                                                                                            tmpDeviceID.length()).toUpperCase());

                                                                                        tmpdiskID = ESMDiskDriveUniqueIdPrefix +
                                                                                                    (tmpsystemName.toUpperCase()) +
                                                                                                    ":ESM_LUNID:" +
                                                                                                    (tmpDeviceID.substring(16,
                                                                                                    tmpDeviceID.length()).toUpperCase());
                                                                                    } else {
                                                                                        tmplogicalvolumeID = (ESMLogicalVolumeUniqueIdPrefix +
                                                                                                            (tmpDeviceID.toUpperCase()));
                                                                                        tmpdiskID = (ESMDiskDriveUniqueIdPrefix +
                                                                                                    (tmpDeviceID.toUpperCase()));
                                                                                    }

                                                                                    LogicalVolumeInstance = createLogicalVolume(
                                                                                        LogicalVolumeCapacity_U64,               //TotalCapacity
                                                                                        ESMLogicalVolumeSystemCreationClassName, //SystemCreationClassName
                                                                                        tmpsystemName,                           //SystemName
                                                                                        ESMLogicalVolumeClassName,               //CreationClassName
                                                                                        tmpDeviceID,                             //DeviceID
                                                                                        StorageVolumeName,                       //ElementName
                                                                                        tmplogicalvolumeID);                     //Name

                                                                                    DiskDriveInstance = createDiskDrive(ESMDiskDriveSystemCreationClassName,
                                                                                                                        tmpsystemName,
                                                                                                                        ESMDiskDriveClassName,
                                                                                                                        tmpdiskID);

                                                                                    createMediaPresent(LogicalVolumeInstance,DiskDriveInstance);

                                                                                    if (ArrayCIMInstance != null) {
                                                                                        createSystemDevice(ArrayCIMInstance, LogicalVolumeInstance);
                                                                                    } else {
                                                                                        ATResultWithArgs.InstanceMissing Err = new ATResultWithArgs.InstanceMissing(ArrayClassName);
                                                                                        ATException e = new ATException(Err);
                                                                                        String Debug = "Required CIMInstance class missing from CIMInstance array of scanned data.";
                                                                                        e.addDebugMessage(Debug);
                                                                                        mTracer.exiting(this);
                                                                                        throw(e);
                                                                                    }

                                                                                    // remove from LUNList - already counted and associated
                                                                                    LunList.remove(StorageVolumeName);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Stops at the first DeviceIdentity that matches
                                                // this port, whether or not it led to a SCSI
                                                // controller.
                                                break;
                                            }
                                        }
                                    }
                                }
                            } // ESMFCPort instances scan
                        }
                    }
                }
            }
        }

        // need to now build the missing port names by replacing the second
        //   and eleventh characters of the known port name
        if ((true == MinnowPathMigration) && (0 < ESMFCPortElementName.length())) {
            Vector SystemDevices = new Vector();

            // need to handcraft the WWN for missing paths.
            char[] MinnowPathSuffice1 = {'1','1','2','2','5','5','6','6'};
            char[] MinnowPathSuffice2 = {'8','9','a','b','c','d','e','f'};

            // Each pair replaces character 1 and character 10 of the known name. With the first
            // pair, "2x00..." becomes "21..." with '8' at index 10. Any WWN already seen as a real
            // port ID is skipped.
            for (int h1 = 0; h1 < MinnowPathSuffice1.length; h1++) {
                // lets build the required WWN
                String tmpWWN = ESMFCPortElementName.substring(0,1) + MinnowPathSuffice1[h1] + ESMFCPortElementName.substring(2,10) +
                                    MinnowPathSuffice2[h1] + ESMFCPortElementName.substring(11);

                if (false == MinnowNetworkPortDeviceID.contains(tmpWWN)) {
                    CIMFCPortInstance = createFCPort(ESMFCPortSystemCreationClassName,        //SystemCreationClassName
                                                ESMFCPortSystemName,                     //SystemName
                                                ESMFCPortCreationClassName,              //CreationClassName
                                                tmpWWN,                                  //DeviceID
                                                tmpWWN                                  //elementName
                                                );


                    if (ArrayCIMInstance != null) {
                        createSystemDevice(ArrayCIMInstance,CIMFCPortInstance);
                    }
                }
            }
        }

        mTracer.exiting(this);
        return ;
    } /* gatherStorageArrayInformation */


    /**
     * Walks the chain ParticipatingCS, Cluster, ComputerSystemPackage, PhysicalPackage,
     * ComputerSystem, HostedAccessPoint, RemoteServiceAccessPoint and returns the first AccessInfo
     * found. Returns "" for T3, for unmatched arrays, or when AccessInfo is missing.
     */
    private String gatherIPAddress(HashMap DataObjects, CIMInstance CIMarrayComputerSystemInstance) throws ESMException {
        mTracer.entering(this);

        ArrayList LocalESMESMDeviceValues = null;

        String ESMIPAddress = "";

        ArrayList LocalParticipatingValues = null;
        ArrayList LocalClusterValues = null;
        ArrayList LocalComputerSystemPackageValues = null;
        ArrayList LocalPhysicalPackageValues = null;
        ArrayList LocalHostedAccessPointValues = null;
        ArrayList RemoteServiceAccessPointValue = null;

        String ParticipatingCSClassName = "";
        String ClusterClassName = "";
        String ComputerSystemPackageClassName = "";
        String PhysicalPackageClassName = "";
        String ComputerSystemClassName = "";
        String HostedAccessPointClassName = "";
        String RemoteServiceAccessPointClassName = "";

        if (CATArrayType.equals("T4_6120"))
        {
            ParticipatingCSClassName = "Sun_NWS_IB6120_ParticipatingCS";
            ClusterClassName = "Sun_NWS_IB6120_Cluster";
            ComputerSystemPackageClassName = "Sun_NWS_IB6120_ComputerSystemPackage";
            PhysicalPackageClassName = "Sun_NWS_IB6120_PhysicalPackage";
            ComputerSystemClassName = "Sun_NWS_IB6120_ComputerSystem";
            HostedAccessPointClassName = "Sun_NWS_IB6120_HostedAccessPoint";
            RemoteServiceAccessPointClassName = "Sun_NWS_IB6120_RemoteServiceAccessPoint";
        }
        else if (CATArrayType.equals("Minnow"))
        {
            ParticipatingCSClassName = "Sun_NWS_IBMinnow_ParticipatingCS";
            ClusterClassName = "Sun_NWS_IBMinnow_Cluster";
            ComputerSystemPackageClassName = "Sun_NWS_IBMinnow_ComputerSystemPackage";
            PhysicalPackageClassName = "Sun_NWS_IBMinnow_PhysicalPackage";
            ComputerSystemClassName = "Sun_NWS_IBMinnow_ComputerSystem";
            HostedAccessPointClassName = "Sun_NWS_IBMinnow_HostedAccessPoint";
            RemoteServiceAccessPointClassName = "Sun_NWS_IBMinnow_RemoteServiceAccessPoint";
        }
        else if (CATArrayType.equals("Porsche"))
        {
            ParticipatingCSClassName = "Sun_NWS_IBPorsche_ParticipatingCS";
            ClusterClassName = "Sun_NWS_IBPorsche_Cluster";
            ComputerSystemPackageClassName = "Sun_NWS_IBPorsche_ComputerSystemPackage";
            PhysicalPackageClassName = "Sun_NWS_IBPorsche_PhysicalPackage";
            ComputerSystemClassName = "Sun_NWS_IBPorsche_ComputerSystem";
            HostedAccessPointClassName = "Sun_NWS_IBPorsche_HostedAccessPoint";
            RemoteServiceAccessPointClassName = "Sun_NWS_IBPorsche_RemoteServiceAccessPoint";
        }
        else{
            // no IP address for other array types
            return new String();
        }

        String ArrayCIMInstancePath = CIMarrayComputerSystemInstance.getObjectPath().toString();

        // get the ParticipatingCS associations for this array
        LocalParticipatingValues = (ArrayList)DataObjects.get(ParticipatingCSClassName);
        if (LocalParticipatingValues != null) {
            for (int w = 0; w < LocalParticipatingValues.size(); w++) {
                CIMInstance LocalParticipatingCS = (CIMInstance) LocalParticipatingValues.get(w);

                CIMValue valParticipatingCSAntecedent = CATESMOMUtil.getValueFromInstance(LocalParticipatingCS, "Antecedent", true, true);
                String ParticipatingCS_AntecedentName = valParticipatingCSAntecedent.getValue().toString();
                // correct the Antecedent name to remove the //machineName
                //     string at the start of the string
                ParticipatingCS_AntecedentName = '"' + ParticipatingCS_AntecedentName.substring(14);

                // This is the array object
                if (ParticipatingCS_AntecedentName.equals(ArrayCIMInstancePath)) {
                    CIMValue valParticipatingCS = CATESMOMUtil.getValueFromInstance(LocalParticipatingCS, "Dependent", true, true);
                    String ParticipatingCSObjectPath = ((CIMObjectPath)(valParticipatingCS.getValue())).toString();

                    CIMObjectPath ParticipatingCS = (CIMObjectPath)(valParticipatingCS.getValue());
                     // for the dependent object we need to obain the Cluster object path
                     //   for the interogation of the ComputerSystemPackage
                    if (ParticipatingCS.getObjectName().equals(ClusterClassName)) {

                        // correct the ParticipatingCSObjectPath to remove the //machineName
                        //     string at the start of the string
                        ParticipatingCSObjectPath = '"' + ParticipatingCSObjectPath.substring(14);

                        // Use the Cluster CIMInstance Objectpath to find the associated
                        //   PhysicalPackage CIMObjectPath so we can locate the ComputerSystem
                        //   and obtain its associated access point
                        LocalComputerSystemPackageValues = (ArrayList)DataObjects.get(ComputerSystemPackageClassName);

                        // A missing ComputerSystemPackage class in DataObjects skips the loop. The
                        // same applies to the access-point lists below.
                        for (int w1 = 0; LocalComputerSystemPackageValues != null && w1 < LocalComputerSystemPackageValues.size(); w1++) {
                            CIMInstance LocalComputerSystemPackage = (CIMInstance) LocalComputerSystemPackageValues.get(w1);

                            CIMValue valCSPackage = CATESMOMUtil.getValueFromInstance(LocalComputerSystemPackage, "Dependent", true, true);
                            String ComputerSystemPackage_DependentName = valCSPackage.getValue().toString();

                            // correct the ComputerSystemPackage_DependentName to remove the //machineName
                            //     string at the start of the string
                            ComputerSystemPackage_DependentName = '"' + ComputerSystemPackage_DependentName.substring(14);

                            if (ComputerSystemPackage_DependentName.equals(ParticipatingCSObjectPath)) {
                                CIMValue valCSPAntecedent = CATESMOMUtil.getValueFromInstance(LocalComputerSystemPackage, "Antecedent", true, true);
                                String CSPAObjectPath = ((CIMObjectPath)(valCSPAntecedent.getValue())).toString();

                                CIMObjectPath CSPA = (CIMObjectPath)(valCSPAntecedent.getValue());
                                if (CSPA.getObjectName().equals(PhysicalPackageClassName)) {
                                    // correct the CSPAObjectPath to remove the //machineName
                                    //     string at the start of the string
                                    String CompareCSPAObjectPath = '"' + CSPAObjectPath.substring(14);

                                    LocalComputerSystemPackageValues = (ArrayList)DataObjects.get(ComputerSystemPackageClassName);

                                    for (int w2 = 0; w2 < LocalComputerSystemPackageValues.size(); w2++) {
                                        LocalComputerSystemPackage = (CIMInstance) LocalComputerSystemPackageValues.get(w2);

                                        CIMValue valCSPAntecedentName = CATESMOMUtil.getValueFromInstance(LocalComputerSystemPackage, "Antecedent", true, true);
                                        String CSPAntecedentObjectPathName = valCSPAntecedentName.getValue().toString();

                                        // correct the CSPAntecedentObjectPathName to remove the //machineName
                                        //     string at the start of the string
                                        CSPAntecedentObjectPathName = '"' + CSPAntecedentObjectPathName.substring(14);

                                        if (CSPAntecedentObjectPathName.equals(CompareCSPAObjectPath)) {
                                            CIMValue valCSPDependent = CATESMOMUtil.getValueFromInstance(LocalComputerSystemPackage, "Dependent", true, true);
                                            String CSPDependentObjectPath = ((CIMObjectPath)(valCSPDependent.getValue())).toString();

                                            CIMObjectPath CSPDependent = (CIMObjectPath)(valCSPDependent.getValue());
                                            if (CSPDependent.getObjectName().equals(ComputerSystemClassName)) {
                                                // correct the CSPDependentObjectPath to remove the //machineName
                                                //     string at the start of the string
                                                CSPDependentObjectPath = '"' + CSPDependentObjectPath.substring(14);

                                                // get the associated HostedAccessPoint instances
                                                LocalHostedAccessPointValues = (ArrayList)DataObjects.get(HostedAccessPointClassName);

                                                for (int w3 = 0; LocalHostedAccessPointValues != null && w3 < LocalHostedAccessPointValues.size(); w3++) {
                                                    CIMInstance LocalHostedAccessPoint = (CIMInstance) LocalHostedAccessPointValues.get(w3);

                                                    CIMValue valHAPAntecedent = CATESMOMUtil.getValueFromInstance(LocalHostedAccessPoint, "Antecedent", true, true);
                                                    String HostedAccessPoint_AntecedentName = valHAPAntecedent.getValue().toString();

                                                     // correct the HostedAccessPoint_AntecedentName to remove the //machineName
                                                     //     string at the start of the string
                                                     HostedAccessPoint_AntecedentName = '"' + HostedAccessPoint_AntecedentName.substring(14);

                                                    if (HostedAccessPoint_AntecedentName.equals(CSPDependentObjectPath)) {
                                                        CIMValue valHAPDependant = CATESMOMUtil.getValueFromInstance(LocalHostedAccessPoint, "Dependent", true, true);
                                                        String HostedAccessPoint_DependentName = valHAPDependant.getValue().toString();

                                                        CIMObjectPath DependentObjectPath = (CIMObjectPath)(valHAPDependant.getValue());
                                                        String ObjectName = DependentObjectPath.getObjectName();

                                                        // correct the HostedAccessPoint_DependentName to remove the //machineName
                                                        //     string at the start of the string
                                                        HostedAccessPoint_DependentName = '"' + HostedAccessPoint_DependentName.substring(14);

                                                        if (ObjectName.equals(RemoteServiceAccessPointClassName)) {
                                                            RemoteServiceAccessPointValue = (ArrayList)DataObjects.get(RemoteServiceAccessPointClassName);

                                                            for (int i = 0; RemoteServiceAccessPointValue != null && i < RemoteServiceAccessPointValue.size(); i++) {
                                                                CIMInstance LocalRemoteServiceAccessPoint = (CIMInstance)RemoteServiceAccessPointValue.get(i);
                                                                if (LocalRemoteServiceAccessPoint.getObjectPath().toString().equals(HostedAccessPoint_DependentName)) {
                                                                    try
                                                                    {
                                                                        CIMValue valAccessInformation = CATESMOMUtil.getValueFromInstance(LocalRemoteServiceAccessPoint, "AccessInfo", true, true);

                                                                        ESMIPAddress = valAccessInformation.getValue().toString();
                                                                        if(null == ESMIPAddress)
                                                                        {
                                                                            ESMIPAddress = new String();
                                                                        }
                                                                    }
                                                                    catch(CIMValueMissingException e)
                                                                    {
                                                                        ESMIPAddress = new String();
                                                                    }

                                                                    // This early return skips mTracer.exiting, unlike
                                                                    // the fall-through path.
                                                                    return ESMIPAddress;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        ESMIPAddress = new String();

        mTracer.exiting(this);
        return ESMIPAddress;
    } /* gatherIP Address */


    /**
     * will place the arguement values into a new StorEdge_RM_StorageArray CIMInstance
     * and report it.
     * @param className ESM ClassName associated with the StorageArray
     * @param uniqueIdentifier String containing the ESM uniqueIdentifier value for this array
     * @param name String containing the array's assigned name
     * @param creationClassName String containing the creationClassName for this array instance
     * @param arrayType String containing the vendor specific array type when determining manageability
     * @param arrayVendor String containing the vendor name
     * @param arrayModel String containing the model
     * @param supportedRaidTypes String containing the supported RAID types.
     * @param totalLuns long contining the number of represented LUNs on this array
     * @param IPAddress String containing the IP address of the array
     * @return returns the CIM Instance created
     * @throws ESMException for any Managed Object Creation related failures or if unable to obtain CIMOM Handler
     */
    public CIMInstance createStorageArray(String className,
                                            String uniqueIdentifier, String name,
                                            String creationClassName, String arrayType,
                                            String arrayVendor, String arrayModel,
                                            String supportedRaidTypes, long totalLuns,
                                            String IPAddress) throws ESMException {

        return createStorageArrayEx(className,uniqueIdentifier,name,creationClassName,arrayType,arrayVendor,arrayModel,
                                    supportedRaidTypes,totalLuns, IPAddress, null, null);
    }


    /**
     *  Adds the StorageArray instance with the specified values.  For unspecified numeric values, put in a
     *  < 0 value.  For unspecified string values, pass in an empty string; for unspecified capacities, null.
     *  @param  className   The classname of the StorEdge_RM_StorageArray instance.
     *  @param  uniqueIdentifier The unqIdentifier property value for the StorageArray.
     *  @param  name The name property of the StorageArray
     *  @param creationClassName String contining the class name of this instance
     *  @param  arrayType The type identifier of the array.
     *  @param  arrayVendor  The vendor (manufacturer) name of the array
     *  @param  arrayModel The model name of the array.
     *  @param  supportedRaidTypes  The comma-separated list of supported RAID types.
     *  @param  totalLuns   The number of LUNs exposed by the array.
     *  @param  arrayIpAddress  The current IP address fo the array
     *  @param totalCapacity Total capacity of all LUs exposed.
     *  @param totalUnusedCapcity Total unused capacity of the StorageArray
     *  @return The created StorEdge_RM_StorageArray CIMInstance.
     *  @throws ESMException during construction of the instance or reporting it.
     */
    public CIMInstance createStorageArrayEx(
                                        String className,
                                        String uniqueIdentifier,
                                        String name,
                                        String creationClassName,
                                        String arrayType,
                                        String arrayVendor,
                                        String arrayModel,
                                        String supportedRaidTypes,
                                        long totalLuns,
                                        String arrayIpAddress,
                                        UnsignedInt64 totalCapacity,
                                        UnsignedInt64 totalUnusedCapcity)
                                            throws ESMException
    {

        // Add tracing.
        mTracer.entering(this);

        // Upper-cases the identifier only when WWNutil recognises it as a WWN. Other identifiers
        // keep their case.
        String canonWWN = uniqueIdentifier;
        if (WWNutil.isWWNString (canonWWN)) {
            canonWWN = canonWWN.toUpperCase();
        }

        // Set up a vector of properties.
        Vector properties = new Vector(ESMStorageArrayBaseProps.length + 6);
        for(int i = 0; i < ESMStorageArrayBaseProps.length; i++)
        {
            properties.add(ESMStorageArrayBaseProps[i]);
        }

        // check if we actually need to add other properties.
        if(0 < arrayModel.length())
        {
            properties.add("ArrayModel");
        }

        if(totalLuns >= 0)
        {
            properties.add("TotalLuns");
        }

        if(0 < arrayIpAddress.length())
        {
            properties.add("ArrayIPAddress");
        }
        if(null != totalCapacity)
        {
            properties.add("TotalCapacity");
        }

        if(null != totalUnusedCapcity)
        {
            properties.add("TotalUnusedCapacity");
        }

        // fixed size array; unused trailing entries stay null
        String[] PropertyArray= new String[12];
        properties.copyInto(PropertyArray);

        CIMInstance createdInstance = getInstanceOf(className, PropertyArray);

        // set up Creation Class name.
        createdInstance.setProperty("CreationClassName", new CIMValue(creationClassName));

        // set up the CIMArray's name and altIdentifiers.
        createdInstance.setProperty("Name", new CIMValue(name));
        createdInstance.setProperty("UniqueIdentifier",
                                new CIMValue(canonWWN));

        // Set the array type
        createdInstance.setProperty("ArrayType",
                                    new CIMValue(arrayType));

        // Set the vendor
        createdInstance.setProperty("ArrayVendor",
                                    new CIMValue(arrayVendor));

        // Set the supported RAID levels
        createdInstance.setProperty("SupportedRAIDTypes",
                                    new CIMValue(supportedRaidTypes));

        // handle the optional values.
        if(0 < arrayModel.length())
        {
            createdInstance.setProperty("ArrayModel",
                                        new CIMValue(arrayModel));
        }

        if(totalLuns >= 0)
        {
            // totalLuns reaches this point only when it is 0 or more. A value of -1 means unknown
            // and leaves the property out.
            UnsignedInt32 u32 = new UnsignedInt32(totalLuns);
            createdInstance.setProperty("TotalLuns",
                                        new CIMValue(u32));
        }

        // arrayIpAddress and arrayModel must not be null, because their length() is read. Pass ""
        // to leave those properties out.
        if(0 != arrayIpAddress.length())
        {
            createdInstance.setProperty("ArrayIPAddress",
                                        new CIMValue(arrayIpAddress));
        }
        if(null != totalCapacity)
        {
            createdInstance.setProperty("TotalCapacity", new CIMValue(totalCapacity));
        }
        if(null != totalUnusedCapcity)
        {
            createdInstance.setProperty("TotalUnusedCapacity", new CIMValue(totalUnusedCapcity));
        }

        // output tracing
        traceCreatedInstance(createdInstance);

        // Add the instance to the reported CIMInstances
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // createStorageArray method


    /**
     *  Adds a LogicalVolume instance with the specified values to the
     *  report CIMInstance.
     *
     *  @param totalCapacity Total capacity, or null if unknown.
     *  @param  systemCreationClassName Namespace for the System (aka Storage Array)
     *  @param  systemName  Name of the system (aka Storage Array)
     *  @param  creationClassName   Namespace for this LogicalVolume.
     *  @param  deviceID    Unique name of this LogicalVolume.
     *  @param  elementName Name of this LogicalVolume.
     *  @param  name    Name of this LogicalVolume.
     *  @return  The LogicalVolume instance created.
     */
     public CIMInstance createLogicalVolume(UnsignedInt64 totalCapacity,
                                            String systemCreationClassName,
                                            String systemName,
                                            String creationClassName,
                                            String deviceID,
                                            String elementName,
                                            String name) throws ESMException
     {
        // Defer to the extended method
        return createLogicalVolumeEx(totalCapacity, systemCreationClassName, systemName,
                                     creationClassName, deviceID, elementName, name, null);
    } // createLogicalVolume(7 params)


    /**
     *  Adds a Logical Volume instance with the specified values to the
     *  report CIMInstance.  Specify unknown values with nulls.
     *
     *
     *  @param  totalCapacity The total capactiy of the LUN, unknown if null
     *  @param  systemCreationClassName Namespace for the System (aka Storage Array)
     *  @param  systemName  Name of the system (aka Storage Array)
     *  @param  creationClassName   Namespace for this LogicalVolume.
     *  @param  deviceID    Unique name of this LogicalVolume.
     *  @param  elementName Name of this LogicalVolume.
     *  @param  name    Name of this LogicalVolume.
     *  @param  raidLevel   Value of the RAID Level
     *  @return The LogicalVolume instance created.
     */
    public CIMInstance createLogicalVolumeEx(UnsignedInt64 totalCapacity,
                                             String systemCreationClassName,
                                             String systemName,
                                             String creationClassName,
                                             String deviceID,
                                             String elementName,
                                             String name,
                                             String raidLevel) throws ESMException
    {
        // Add tracing.
        mTracer.entering(this);

        String canonSystemName = systemName;

        if (WWNutil.isWWNString (canonSystemName)) {
            canonSystemName = canonSystemName.toUpperCase();
        }

        String canonDeviceID = deviceID;

        if (WWNutil.isWWNString (canonDeviceID)) {
            canonDeviceID = canonDeviceID.toUpperCase();
        }

        String canonElementName = elementName;

        if (WWNutil.isWWNString (canonElementName)) {
            canonElementName = canonElementName.toUpperCase();
        }

        // Called with the props used.
        CIMInstance createdInstance = getInstanceOf("StorEdge_RM_LogicalVolume",
                                                    totalCapacity == null ? ESMLogicalVolumePropsNoCapacity : ESMLogicalVolumeProps);

        // set up values.
        createdInstance.setProperty("CreationClassName",
                                    new CIMValue(creationClassName));

        createdInstance.setProperty("SystemName",
                                    new CIMValue(canonSystemName));
        createdInstance.setProperty("SystemCreationClassName",
                                    new CIMValue(systemCreationClassName));

        createdInstance.setProperty("DeviceID",
                                    new CIMValue(canonDeviceID));

		// only add if given
        if (totalCapacity != null) {
        	createdInstance.setProperty("TotalCapacity",
                                    new CIMValue(totalCapacity));
        }

        createdInstance.setProperty("Name",
                                    new CIMValue(name));
        createdInstance.setProperty("ElementName",
                                    new CIMValue(canonElementName));
        // Each reported volume is counted as exactly one storage unit.
        createdInstance.setProperty("NumberOfStorageUnits",
                                    new CIMValue("1"));

        if(null != raidLevel) {
	        createdInstance.setProperty("RaidLevel",
    	                                new CIMValue(raidLevel));
        }

        // output tracing
        traceCreatedInstance(createdInstance);

        // Send to the plugin.
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // createLogicalVolume(8 params)


    /**
     *  Adds a Disk Drive instance with the specified values to the
     *  report CIMInstance.
     *
     *  @param  systemCreationClassName Namespace for the System (aka Storage Array)
     *  @param  systemName  Name of the system (aka Storage Array)
     *  @param  creationClassName   Namespace for this DiskDrive.
     *  @param  deviceID    Unique name of this DiskDrive.
     *  @return the DiskDrive Instance created.
     */
    public CIMInstance createDiskDrive(String systemCreationClassName,
                                       String systemName,
                                       String creationClassName,
                                       String deviceID) throws ESMException
    {
        // add tracing
        mTracer.entering(this);

        String canonWWN;

        canonWWN = systemName;

        if (WWNutil.isWWNString (canonWWN)) {
            canonWWN = canonWWN.toUpperCase();
        }

        // called with the props used.
        CIMInstance createdInstance = getInstanceOf("StorEdge_RM_DiskDrive",
                                                    ESMDiskDriveProps);

        createdInstance.setProperty("CreationClassName",
                                    new CIMValue(creationClassName));

        createdInstance.setProperty("SystemName",
                                    new CIMValue(canonWWN));

        createdInstance.setProperty("SystemCreationClassName",
                                    new CIMValue(systemCreationClassName));

        createdInstance.setProperty("DeviceID",
                                    new CIMValue(deviceID));

        // output tracing
        traceCreatedInstance(createdInstance);

        // post it to the plugin
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // createDiskDrive method


    /**
     *  Reports an FC port instance with the listed values to the
     *  CIMInstance used in creating the report.
     *
     *  @param  systemCreationClassName Namespace for the System (aka Storage Array)
     *  @param  systemName  Name of the system (aka Storage Array)
     *  @param  creationClassName   Namespace for this FC port.
     *  @param  deviceID    Unique name of this FC port.
     *  @param  elementName Name of this FC port.
     *  @return  The FC port instance created.
     */
    public CIMInstance createFCPort(String systemCreationClassName,
                                    String systemName,
                                    String creationClassName,
                                    String deviceID,
                                    String elementName) throws ESMException
    {
        // add tracing
        mTracer.entering(this);

        String canonSystemName = systemName;

        if (WWNutil.isWWNString (canonSystemName)) {
            canonSystemName = canonSystemName.toUpperCase();
        }

        String canonDeviceID = deviceID;

        if (WWNutil.isWWNString (canonDeviceID)) {
            canonDeviceID = canonDeviceID.toUpperCase();
        }

        String canonElementName = elementName;

        if (WWNutil.isWWNString (canonElementName)) {
            canonElementName = canonElementName.toUpperCase();
        }

        // called with the props used.
        CIMInstance createdInstance = getInstanceOf("CIM_FCPort",
                                                    ESMFCPortProps);

        createdInstance.setProperty("CreationClassName",
                                    new CIMValue(creationClassName));

        createdInstance.setProperty("SystemName",
                                    new CIMValue(canonSystemName));

        createdInstance.setProperty("SystemCreationClassName",
                                    new CIMValue(systemCreationClassName));

        createdInstance.setProperty("DeviceID",
                                    new CIMValue(canonDeviceID));

        createdInstance.setProperty("ElementName",
                                    new CIMValue(canonElementName));

        // output tracing
        traceCreatedInstance(createdInstance);

        // add to plugin
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // createFCPort method


    /**
     *  Creates a System Device association between the two objects passed in
     *  for the CIMInstance report.
     *
     *  @param  groupInstance   The instance to associate as the group component
     *  @param  partInstance    The instance to associate as the part component
     */
    public void createSystemDevice(CIMInstance groupInstance, CIMInstance partInstance) throws ESMException
    {
        createSystemDeviceEX(groupInstance, partInstance);
    }

    public CIMInstance createSystemDeviceEX(CIMInstance groupInstance, CIMInstance partInstance) throws ESMException
    {
        mTracer.entering(this);

        // called with the props used.
        CIMInstance createdInstance = getInstanceOf("CIM_SystemDevice",
                                                    ESMSystemDeviceProps);

        // Add the groupComponent, need to short the full object path
        CIMObjectPath GroupComponent = CATESMOMUtil.returnNormalizeNameSpace(
                                                groupInstance.getObjectPath());

        // add the part component, again short
        CIMObjectPath PartComponent = CATESMOMUtil.returnNormalizeNameSpace(
                                               partInstance.getObjectPath());

        createdInstance.setProperty("GroupComponent",
                                    new CIMValue(GroupComponent));

        createdInstance.setProperty("PartComponent",
                                    new CIMValue(PartComponent));

        // output tracing
        traceCreatedInstance(createdInstance);

        // add instance to plugin
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // createSystemDevice method


    /**
     *  Creates a CIM MediaPresent association between the two objects passed in
     *  for the CIMInstance report.
     *
     *  @param  antecedentInstance  CIMInstance to use as the antedecent component
     *  @param  dependentInstance   CIMInstance to use as the dependent component
     */
    public void createMediaPresent(CIMInstance antecedentInstance, CIMInstance dependentInstance) throws ESMException
    {
        createMediaPresentEX(antecedentInstance, dependentInstance);
    }

    public CIMInstance createMediaPresentEX(CIMInstance antecedentInstance, CIMInstance dependentInstance)
        throws ESMException
    {
        mTracer.entering(this);

        // called with the props used.
        CIMInstance createdInstance = getInstanceOf("CIM_MediaPresent",
                                                    CIMMediaPresentProps);


        // Add the Antedent Component, need to shorten the full objectpath
        CIMObjectPath AntecedentPart = CATESMOMUtil.returnNormalizeNameSpace(antecedentInstance.getObjectPath());

        // add the dependent component, shorten the objectpath
        CIMObjectPath DependentPart = CATESMOMUtil.returnNormalizeNameSpace(dependentInstance.getObjectPath());

        createdInstance.setProperty("Antecedent", new CIMValue(AntecedentPart));

        createdInstance.setProperty("Dependent", new CIMValue(DependentPart));

        // Output tracing.
        traceCreatedInstance(createdInstance);

        // add the instance to the plug-in
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // createMediaPresent method


    /**
     *  Gets a CIMInstance using the specified list of properties
     *
     *  @param  className   The classname for the instance
     *  @param  props   The properties to include in the instance.
     *  @return an instance of the CIMInstance with the listed properties created.
     */
    private CIMInstance getInstanceOf(String className, String[] props) throws CIMInstanceFailureException {
        mTracer.entering(this);

        // make the object path
        CIMObjectPath newInstOP = CATESMOMUtil.generateObjectPath(className, null);

        // return the unreported instance with the specified props.
        mTracer.exiting(this);
        // The object path is made before the instance so that the instance has a path that
        // associations can reference.
        return CATESMOMUtil.makeCIMInstance(newInstOP, false, true, true, props);
    } // getInstanceOf method


    /**
     *  Traces the created instance.
     *
     *  @param createdInstance  The instance to trace.
     */
    private void traceCreatedInstance(CIMInstance createdInstance)
    {
        if(mTracer.isFine())
        {
            // issue fine trace with the object path of the created instance.
            mTracer.fineESM(this, ("Created Instance of : " +
                                    createdInstance.getObjectPath()));
        } // if isFine

        if(mTracer.isFinest())
        {
            // add finest trace with the instance's MOF representation.
            mTracer.finestESM(this, ("MOF for Created instance \n" +
                                     createdInstance.toMOF()));
        } // if
    } // traceCreatedInstance method


    /**
     *  Creates and sends to the plugin an AliasEntry CIMInstance with the given arguments.
     *
     *  @param reportedUID  The UniqueIdentifier of the original entry
     *  @param aliasUID     The alias name
     *  @param objType      The associated object type
     */
    public void createAliasEntryInstance(String reportedUID, String aliasUID, String objType) throws ESMException
    {
        createAliasEntryInstanceEX(reportedUID, aliasUID, objType);
    }

    public CIMInstance createAliasEntryInstanceEX(String reportedUID, String aliasUID, String objType) throws ESMException
    {
        mTracer.entering(this);

        // called with the props used.
        CIMInstance createdInstance = getInstanceOf("StorEdge_RM_AliasEntry",
                                                    ESMAliasEntryFilter);

        // set up values.
        createdInstance.setProperty("ReportedESMIdentity", new CIMValue(reportedUID));
        createdInstance.setProperty("ESMIdentityAlias", new CIMValue(aliasUID));
        createdInstance.setProperty("AssociatedObjectType", new CIMValue(objType));

        // output tracing
        traceCreatedInstance(createdInstance);

        // Send to the plugin.
        CATBasePlugin.extAddReportInstance(createdInstance);

        mTracer.exiting(this);
        return createdInstance;
    } // AliasEntry creation helper

} /* Common Translation Class */
