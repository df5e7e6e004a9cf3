package com.sun.netstorage.mgmt.agent.scanner.plugins;

import com.sun.netstorage.mgmt.util.AssetConstants;

import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.UnsignedInt16;

/**
 * Holds various constants that are used by Plugins.
 */
public class PluginConstants extends AssetConstants {

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "FullURL"
     *
     */
    public static final String PROP_AGENT_ARP_FULLURL = "FullURL";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ArrayPortWWN"
     *
     */
    public static final String PROP_AGENT_ARP_ARRAYPORTWWN = "ArrayPortWWN";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ArrayWWN"
     *
     */
    public static final String PROP_AGENT_ARP_ARRAYWWN = "ArrayWWN";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ConnectionProtocol"
     *
     */
    public static final String PROP_AGENT_ARP_CONNECTIONPROTOCOL = "ConnectionProtocol";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "DevicePath"
     *
     */
    public static final String PROP_AGENT_ARP_DEVICEPATH = "DevicePath";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "HBAPortWWN"
     *
     */
    public static final String PROP_AGENT_ARP_HBAPORTWWN = "HBAPortWWN";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "Password"
     *
     */
    public static final String PROP_AGENT_ARP_PASSWORD = "Password";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ProxyHost"
     *
     */
    public static final String PROP_AGENT_ARP_PROXY = "ProxyHost";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "T3Cnt"
     *
     */
    public static final String PROP_AGENT_ARP_T3CNT = "T3Cnt";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "T3PortWWN"
     *
     */
    public static final String PROP_AGENT_ARP_T3PORTWWN = "T3PortWWN";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "T3WWN"
     *
     */
    public static final String PROP_AGENT_ARP_T3WWN = "T3WWN";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "Username"
     *
     */
    public static final String PROP_AGENT_ARP_USERNAME = "Username";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ArrayIpAddr"
     *
     */
    public static final String PROP_AGENT_ARP_ARRAYIP = "ArrayIpAddr";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ArrayUser"
     *
     */
    public static final String PROP_AGENT_ARP_ARRAYUSER = "ArrayUser";

    /**
     * Properties for Sun_NWS_HBA_Agent.
     *
     *
     * CIM Agent property name. "ArrayPw"
     *
     */
    public static final String PROP_AGENT_ARP_ARRAYPW = "ArrayPw";

    /**
     * CIM property name. "Caption"
     *
     */
    public static final String PROP_CAPTION = "Caption";

    /**
     * CIM property name. "DevPath"
     *
     */
    public static final String PROP_DEVPATH = "DevPath";

    /**
     * CIM property name. "Description"
     *
     */
    public static final String PROP_DESCRIPTION = "Description";

    /**
     * CIM property name. "Name"
     *
     */
    public static final String PROP_NAME = "Name";

    /**
     * CIM property name. "OtherIdentifyingInfo"
     *
     */
    public static final String PROP_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";

    /**
     * CIM property name. "IdentifyingDescriptions"
     *
     */
    public static final String PROP_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";

    /**
     * CIM property name. "CreationClassName"
     *
     */
    public static final String PROP_CREATIONCLASSNAME = "CreationClassName";

    /**
     * CIM property name. "SystemCreationClassName"
     *
     */
    public static final String PROP_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    /**
     * CIM property name. "SystemName"
     *
     */
    public static final String PROP_SYSTEMNAME = "SystemName";

    /**
     * CIM property name. "ElementName"
     *
     */
    public static final String PROP_ELEMENTNAME = "ElementName";

    /**
     * CIM property name. "DeviceID"
     *
     */
    public static final String PROP_DEVICEID = "DeviceID";

    /**
     * CIM property name. "PermanentAddress"
     *
     */
    public static final String PROP_PERMANENTADDRESS = "PermanentAddress";

    /**
     * CIM property name. "MaxSpeed"
     *
     */
    public static final String PROP_MAXSPEED = "MaxSpeed";

    /**
     * CIM property name. "InstanceID"
     *
     */
    public static final String PROP_INSTANCEID = "InstanceID";

    /**
     * CIM property name.
     *
     */
    public static final String PROP_MANUFACTURER = "Manufacturer";

    /**
     * CIM property name.
     *
     */
    public static final String PROP_MODEL = "Model";

    /**
     * CIM property name.
     *
     */
    public static final String PROP_VERSION = "Version";

    /**
     * CIM property name for SwitchVendor.
     *
     */
    public static final String PROP_SWITCHVENDOR = "SwitchVendor";

    /**
     * CIM property name for SwitchModel.
     *
     */
    public static final String PROP_SWITCHMODEL = "SwitchModel";

    /**
     * CIM property name for SwitchIPAddress.
     *
     */
    public static final String PROP_SWITCHIPADDRESS = "SwitchIPAddress";

    /**
     * CIM property name for SerialNumber.
     *
     */
    public static final String PROP_SERIALNUMBER = "SerialNumber";

    /**
     * CIM property name for UniqueIdentifier.
     *
     */
    public static final String PROP_UNIQUEIDENTIFIER = "UniqueIdentifier";

    /**
     * CIM property name for FabricIdentifier.
     *
     */
    public static final String PROP_FABRICIDENTIFIER = "FabricIdentifier";

    /**
     * CIM property name. "FirmwareRev"
     *
     */
    public static final String PROP_FIRMWAREREV = "FirmwareRev";

    /**
     * CIM property name. "PortSpeed"
     *
     */
    public static final String PROP_PORTSPEED = "PortSpeed";

    /**
     * CIM property name. "Dedicated"
     *
     */
    public static final String PROP_DEDICATED = "Dedicated";

    /**
     * CIM property name. "NameFormat"
     *
     */
    public static final String PROP_NAMEFORMAT = "NameFormat";

    /**
     * CIM property name. "Active"
     *
     */
    public static final String PROP_ACTIVE = "Active";

    /**
     * CIM property name. "DevicePath"
     *
     */
    public static final String PROP_DEVICEPATH = "DevicePath";

    /**
     * Instance Name for Storage Volume.
     */
    public static final String PROP_INSTANCENAME = "InstanceName";

    /**
     * Holds the total number of blocks for lun.
     */
    public static final String PROP_NUMBEROFBLOCKS = "NumberOfBlocks";

    /**
     * CIM property name. "ArrayType"
     *
     */
    public static final String PROP_ARRAYTYPE = "ArrayType";

    /**
     * CIM property name. "ArrayVendor"
     *
     */
    public static final String PROP_ARRAYVENDOR = "ArrayVendor";

    /**
     * CIM property name. "ArrayModel"
     *
     */
    public static final String PROP_ARRAYMODEL = "ArrayModel";

    /**
     * CIM property name. "ArrayIPAddress"
     *
     */
    public static final String PROP_ARRAYIPADDRESS = "ArrayIPAddress";

    /**
     * CIM property name. "SupportedRAIDTypes"
     *
     */
    public static final String PROP_SUPPORTEDRAIDTYPES = "SupportedRAIDTypes";

    /**
     * CIM property name. "TotalCapacity"
     *
     */
    public static final String PROP_TOTALCAPACITY = "TotalCapacity";

    /**
     * CIM property name. "TotalUnusedCapacity"
     *
     */
    public static final String PROP_TOTALUNUSEDCAP = "TotalUnusedCapacity";

    /**
     * CIM property name. "ArrayPortWWN"
     *
     */
    public static final String PROP_ARRAYPWWN = "ArrayPortWWN";

    /**
     * CIM property name. "HBAPortWWN"
     *
     */
    public static final String PROP_HBAPWWN = "HBAPortWWN";

    /**
     * CIM property name. "T3PortWWN"
     *
     */
    public static final String PROP_T3PWWN = "T3PortWWN";

    /**
     * CIM property name. "TotalLuns"
     *
     */
    public static final String PROP_TOTALLUNS = "TotalLuns";

    /**
     * CIM property name. "AccessInfo"
     *
     */
    public static final String PROP_ACCESSINFO = "AccessInfo";

    /**
     * CIM property name. "ReportedESMIdentity"
     *
     */
    public static final String PROP_REPORTESMID = "ReportedESMIdentity";

    /**
     * CIM property name. "ESMIdentityAlias"
     *
     */
    public static final String PROP_IDALIAS = "ESMIdentityAlias";

    /**
     * CIM property name. "AssociatedObjectType"
     *
     */
    public static final String PROP_ASSOCOBJTYPE = "AssociatedObjectType";

    /**
     * CIM property name. "MaxVolumeSizeAvailable"
     *
     */
    public static final String PROP_MAXVOLSIZAV = "MaxVolumeSizeAvailable";

    /**
     * CIM property name. "TotalAvailableSpace"
     *
     */
    public static final String PROP_TOTAVSPC = "TotalAvailableSpace";

    /**
     * CIM property name. "DataRedundancyMin"
     *
     */
    public static final String PROP_DATAREDUNMIN = "DataRedundancyMin";

    /**
     * CIM property name. "SpindleRedundancyMin"
     *
     */
    public static final String PROP_SPINREDUNMIN = "SpindleRedundancyMin";

    /**
     * CIM property name. "PoolID"
     *
     */
    public static final String PROP_POOLID = "PoolID";

    /**
     * CIM property name. "ConsumableBlocks"
     *
     */
    public static final String PROP_CONSUMBLK = "ConsumableBlocks";

    /**
     * CIM property name. "BlockSize"
     *
     */
    public static final String PROP_BLKSIZ = "BlockSize";

    /**
     * CIM property name. "IdentifyingNumber"
     *
     */
    public static final String PROP_IDENTNO = "IdentifyingNumber";

    /**
     * CIM property name. "Vendor"
     *
     */
    public static final String PROP_VENDOR = "Vendor";

    /**
     * CIM property name. "AccessInfo"
     *
     */
    public static final String PROP_ACCINFO = "AccessInfo";

    /**
     * CIM property name. "NumberOfStorageUnits"
     *
     */
    public static final String PROP_NUMBEROFSTORAGEUNITS = "NumberOfStorageUnits";

    /**
     * CIM property name. "RaidLevel"
     *
     */
    public static final String PROP_RAIDLVL = "RaidLevel";

    /**
     * CIM property value. "/device path"
     *
     */
    public static final String PROP_VALUE_DEVICEPATH = "/device path";

    /**
     * CIM property value. "Controller Number"
     *
     */
    public static final String PROP_VALUE_CONTROLLERNUMBER = "Controller Number";

    /**
     * CIM property value. "IP"
     *
     */
    public static final String PROP_VALUE_IP = "IP";

    /**
     * CIM property value. "System ID"
     *
     */
    public static final String PROP_VALUE_SYSTEMID = "System ID";

    /**
     * Holds constant single quote value.
     */
    public static final String CHAR_SINGLE_QUOTE = "\'";

    /**
     * Holds constant colon value.
     */
    public static final String CHAR_COLON = ":";

    /**
     * Agent name for the HBA agent.
     *
     */
    public static final String AGENT_HBA = "hbaagent";

    /**
     * Agent name for the in-band fabric switch agent.
     *
     */
    public static final String AGENT_IBFABSWITCH = "ibfabagent";

    /**
     * Agent name for the McData out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_MCDATA = "mcdagent";

    /**
     * Agent name for the QLogic out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC = "qlcagent";

    /**
     * Agent name for the QLogic SANbox 1-8 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_1_8 = "qlc1-8agent";

    /**
     * Agent name for the QLogic SANbox 1-16 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_1_16 = "qlc1-16agent";

    /**
     * Agent name for the QLogic SANbox 2-8 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_2_8 = "qlc2-8agent";

    /**
     * Agent name for the QLogic SANbox 2-16 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_2_16 = "qlc2-16agent";

    /**
     * Agent name for the QLogic SANbox 2-64 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_2_64 = "qlc2-64agent";

    /**
     * Agent name for the Sun SANbox-8 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_SUN_1_8 = "qlcSun1-8agent";

    /**
     * Agent name for the Sun SANbox-16 out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_QLOGIC_SUN_1_16 = "qlcSun1-16agent";

    /**
     * Agent name for the Brocade out-of-band switch agent.
     *
     */
    public static final String AGENT_OOB_SWITCH_BROCADE = "brcdagent";

    /**
     * CIM class name for the agent connection configuration.
     *
     */
    public static final String ARPS_CONFIG = "StorEdge_RM_AgentConnection";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_ANTECEDENT = "Antecedent";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_DEPENDENT = "Dependent";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_GROUPCOMPONENT = "GroupComponent";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_PARTCOMPONENT = "PartComponent";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_SYSTEMELEMENT = "SystemElement";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_SAMEELEMENT = "SameElement";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_COLLECTION = "Collection";

    /**
     * CIM property name for association.
     *
     */
    public static final String ASSOCIATION_PROP_MEMBER = "Member";

    /**
     * CIM class object name. "StorEdge_6120ClusterAccessCapabilities"
     *
     */
    public static final String CIMCLASS_6X20CLUSACAP = "StorEdge_6120ClusterAccessCapabilities";

    /**
     * CIM class object name. "StorEdge_6120Cluster"
     *
     */
    public static final String CIMCLASS_6X20CLUSTER = "StorEdge_6120Cluster";

    /**
     * CIM class object name. "StorEdge_6120ComputerSystemPackage"
     *
     */
    public static final String CIMCLASS_6X20CSPACK = "StorEdge_6120ComputerSystemPackage";

    /**
     * CIM class object name. "StorEdge_6120CtrlConcreteIdentity"
     *
     */
    public static final String CIMCLASS_6X20CTLCID = "StorEdge_6120CtrlConcreteIdentity";

    /**
     * CIM class object name. "StorEdge_6120ControllerSystem"
     *
     */
    public static final String CIMCLASS_6X20CTLSYS = "StorEdge_6120ControllerSystem";

    /**
     * CIM class object name. "StorEdge_6120ControllerSystemDevice"
     *
     */
    public static final String CIMCLASS_6X20CTLSYSDEV = "StorEdge_6120ControllerSystemDevice";

    /**
     * CIM class object name. "StorEdge_6120DeviceConnection"
     *
     */
    public static final String CIMCLASS_6X20DEVCON = "StorEdge_6120DeviceConnection";

    /**
     * CIM class object name. "StorEdge_6120DiskDrive"
     *
     */
    public static final String CIMCLASS_6X20DISKDRV = "StorEdge_6120DiskDrive";

    /**
     * CIM class object name. "StorEdge_6120ElementSetting"
     *
     */
    public static final String CIMCLASS_6X20ELEMTSET = "StorEdge_6120ElementSetting";

    /**
     * CIM class object name. "StorEdge_6120ExtentSystemDevice"
     *
     */
    public static final String CIMCLASS_6X20EXTSYSDEV = "StorEdge_6120ExtentSystemDevice";

    /**
     * CIM class object name. "StorEdge_6120FCPort"
     *
     */
    public static final String CIMCLASS_6X20FCPORT = "StorEdge_6120FCPort";

    /**
     * CIM class object name. "StorEdge_6120MappedSCSILUN"
     *
     */
    public static final String CIMCLASS_6X20MAPSCSILUN = "StorEdge_6120MappedSCSILUN";

    /**
     * CIM class object name. "StorEdge_6120MediaPresent"
     *
     */
    public static final String CIMCLASS_6X20MEDIAPR = "StorEdge_6120MediaPresent";

    /**
     * CIM class object name. "StorEdge_6120PhysicalMedia"
     *
     */
    public static final String CIMCLASS_6X20PHYMEDIA = "StorEdge_6120PhysicalMedia";

    /**
     * CIM class object name. "StorEdge_6120PoolElementCapabilities"
     *
     */
    public static final String CIMCLASS_6X20POOLELECAP = "StorEdge_6120PoolElementCapabilities";

    /**
     * CIM class object name. "StorEdge_6120PoolStorageCapabilities"
     *
     */
    public static final String CIMCLASS_6X20POOLSTGCAP = "StorEdge_6120PoolStorageCapabilities";

    /**
     * CIM class object name. "StorEdge_6120PortSCSIController"
     *
     */
    public static final String CIMCLASS_6X20PORTSCSICTL = "StorEdge_6120PortSCSIController";

    /**
     * CIM class object name. "StorEdge_6120PortSystemDevice"
     *
     */
    public static final String CIMCLASS_6X20PORTSYSDEV = "StorEdge_6120PortSystemDevice";

    /**
     * CIM class object name. "StorEdge_6x20Product"
     *
     */
    public static final String CIMCLASS_6X20PRODUCT = "StorEdge_6x20Product";

    /**
     * The constant names do not show which product label the value uses. Some values say "6120"
     * and others "6x20", so check the string itself, not the name.
     */
    public static final String CIMCLASS_6120ACCOUNT = "StorEdge_6120Account";
    public static final String CIMCLASS_6120PRODUCT = "StorEdge_6120Product";
    public static final String CIMCLASS_6X20ALLOCSPOOL = "StorEdge_6120AllocatedFromStoragePool";
    /**
     * Although its neighbours use "6120", this value uses "6x20".
     */
    public static final String CIMCLASS_6X20ACCONSYS = "StorEdge_6x20AccountOnSystem";
    public static final String CIMCLASS_6X20AVCID = "StorEdge_6120AuthViewConcreteIdentity";
    public static final String CIMCLASS_6X20AVSYSDEV = "StorEdge_6120AuthViewSystemDevice";
    public static final String CIMCLASS_6X20BASEDON = "StorEdge_6120BasedOn";
    /**
     * The value ends in "ComponentCS", an abbreviation that is used as it stands.
     */
    public static final String CIMCLASS_6X20COMPCS = "StorEdge_6120ComponentCS";

    /**
     * CIM class object name. "StorEdge_6120Realizes"
     *
     */
    public static final String CIMCLASS_6X20REALIZES = "StorEdge_6120Realizes";

    /**
     * CIM class object name. "StorEdge_6120RealizesExtent"
     *
     */
    public static final String CIMCLASS_6X20REALEXT = "StorEdge_6120RealizesExtent";

    /**
     * CIM class object name. "StorEdge_6120RedundancyComponent"
     *
     */
    public static final String CIMCLASS_6X20REDUNDCOMP = "StorEdge_6120RedundancyComponent";

    /**
     * CIM class object name. "StorEdge_6x20RemoteServiceAccessPoint"
     *
     */
    public static final String CIMCLASS_6X20REMOTESAP = "StorEdge_6x20RemoteServiceAccessPoint";

    /**
     * CIM class object name. "StorEdge_6120SCSILUN"
     *
     */
    public static final String CIMCLASS_6X20SCSILUN = "StorEdge_6120SCSILUN";

    /**
     * CIM class object name. "StorEdge_6120ActsAsSpare"
     *
     */
    public static final String CIMCLASS_6X20SPARE = "StorEdge_6120ActsAsSpare";

    /**
     * CIM class object name. "StorEdge_6120SpareGroup"
     *
     */
    public static final String CIMCLASS_6X20SPAREGRP = "StorEdge_6120SpareGroup";

    /**
     * CIM class object name. "StorEdge_6120SpindleStorageVolume"
     *
     */
    public static final String CIMCLASS_6X20SPINSTGVOL = "StorEdge_6120SpindleStorageVolume";

    /**
     * CIM class object name. "StorEdge_6120StorageConfigCapabilities"
     *
     */
    public static final String CIMCLASS_6X20STGCFGCAP = "StorEdge_6120StorageConfigCapabilities";

    /**
     * CIM class object name. "StorEdge_6120StorageExtent"
     *
     */
    public static final String CIMCLASS_6X20STGEXT = "StorEdge_6120StorageExtent";

    /**
     * CIM class object name. "StorEdge_6120StorageHardwareID"
     *
     */
    public static final String CIMCLASS_6X20STGHWID = "StorEdge_6120StorageHardwareID";

    /**
     * CIM class object name. "StorEdge_6120StoragePool"
     *
     */
    public static final String CIMCLASS_6X20STGPOOL = "StorEdge_6120StoragePool";

    /**
     * CIM class object name. "StorEdge_6120StorageVolume"
     *
     */
    public static final String CIMCLASS_6X20STGVOL = "StorEdge_6120StorageVolume";

    /**
     * CIM class object name. "StorEdge_6120SoftwareElement"
     *
     */
    public static final String CIMCLASS_6X20SWELEMT = "StorEdge_6120SoftwareElement";

    /**
     * CIM class object name. "StorEdge_6120SystemSetting"
     *
     */
    public static final String CIMCLASS_6X20SYSSET = "StorEdge_6120SystemSetting";

    /**
     * CIM class object name. "StorEdge_6120VolumeSystemDevice"
     *
     */
    public static final String CIMCLASS_6X20VOLSYSDEV = "StorEdge_6120VolumeSystemDevice";

    /**
     * These values all use the "6120" form, even though the constant names say 6X20.
     */
    public static final String CIMCLASS_6X20STGSET = "StorEdge_6120StorageSetting";
    public static final String CIMCLASS_6X20INSTSWELEM = "StorEdge_6120InstalledSoftwareElement";
    public static final String CIMCLASS_6X20MEMOFCOL = "StorEdge_6120MemberOfCollection";
    public static final String CIMCLASS_6X20HOSTCOLL = "StorEdge_6120HostedCollection";
    public static final String CIMCLASS_6X20HSTSTGPOOL = "StorEdge_6120HostedStoragePool";

    /**
     * CIM property name. "FCPort" class.
     */
    public static final String CLASS_SUN_NWS_HBA_FCPORT = "Sun_NWS_HBA_FCPort";

    /**
     * CIM property name. "SCSIInterface" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_SCSIINTERFACE = "Sun_NWS_HBA_SCSIInterface";

    /**
     * CIM property name. "StorageVolume" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_STORAGEVOLUME = "Sun_NWS_HBA_StorageVolume";

    /**
     * CIM property name. "ControlledBy" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_CONTROLLEDBY = "Sun_NWS_HBA_ControlledBy";

    /**
     * CIM property name. "SCSIController" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_SCSICONTROLLER = "Sun_NWS_HBA_SCSIController";

    /**
     * CIM property name. "DeviceIdentity" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_DEVICEIDENTITY = "Sun_NWS_HBA_DeviceIdentity";

    /**
     * CIM property name. "DeviceSAPImplementation" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_DEVICESAPIMPLEMENTATION = "Sun_NWS_HBA_DeviceSAPImplementation";

    /**
     * CIM property name. "ProtocolEndpoint" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_PROTOCOLENDPOINT = "Sun_NWS_HBA_ProtocolEndpoint";

    /**
     * CIM property name. "InLogicalNetwork" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_INLOGICALNETWORK = "Sun_NWS_HBA_InLogicalNetwork";

    /**
     * CIM property name. "LogicalNetwork" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_LOGICALNETWORK = "Sun_NWS_HBA_LogicalNetwork";

    /**
     * CIM property name. "MemberOfCollection" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_MEMBEROFCOLLECTION = "Sun_NWS_HBA_MemberOfCollection";
    /**
     * CIM property name. "LogicalPortGroup" class.
     *
     */
    public static final String CLASS_SUN_NWS_HBA_LOGICALPORTGROUP = "Sun_NWS_HBA_LogicalPortGroup";

    /**
     * CIM property name. "Switch" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_SWITCH = "Sun_NWS_IBFAB_Switch";

    /**
     * CIM property name. "PhysicalPackage" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_PHYSICALPACKAGE = "Sun_NWS_IBFAB_PhysicalPackage";

    /**
     * CIM property name. "ComputerSystemPackage" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_COMPUTERSYSTEMPACKAGE = "Sun_NWS_IBFAB_ComputerSystemPackage";

    /**
     * CIM property name. "Fabric" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_FABRIC = "Sun_NWS_IBFAB_Fabric";

    /**
     * CIM property name. "CollectedMSEs" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_COLLECTEDMSES = "Sun_NWS_IBFAB_CollectedMSEs";

    /**
     * CIM property name. "Component" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_COMPONENT = "Sun_NWS_IBFAB_Component";

    /**
     * CIM property name. "LogicalNetwork" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_LOGICALNETWORK = "Sun_NWS_IBFAB_LogicalNetwork";

    /**
     * CIM property name. "InLogicalNetwork" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_INLOGICALNETWORK = "Sun_NWS_IBFAB_InLogicalNetwork";

    /**
     * CIM property name. "ProtocolEndpoint" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_PROTOCOLENDPOINT = "Sun_NWS_IBFAB_ProtocolEndpoint";

    /**
     * CIM property name. "DeviceSAPImplementation" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_DEVICESAPIMPLEMENTATION = "Sun_NWS_IBFAB_DeviceSAPImplementation";

    /**
     * CIM property name. "FCPort" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_FCPORT = "Sun_NWS_IBFAB_FCPort";

    /**
     * CIM property name. "SystemDevice" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_SYSTEMDEVICE = "Sun_NWS_IBFAB_SystemDevice";

    /**
     * CIM property name. "PackageInConnector" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_PACKAGEINCONNECTOR = "Sun_NWS_IBFAB_PackageInConnector";

    /**
     * CIM property name. "PhysicalConnector" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_PHYSICALCONNECTOR = "Sun_NWS_IBFAB_PhysicalConnector";

    /**
     * CIM property name. "Realizes" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_REALIZES = "Sun_NWS_IBFAB_Realizes";

    /**
     * CIM property name. "ActiveConnection" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBFAB_ACTIVECONNECTION = "Sun_NWS_IBFAB_ActiveConnection";

    /**
     * CIM property name. Agent class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_AGENT = "Sun_NWS_IBMinnow_Agent";

    /**
     * CIM property name. "ControlledBy" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_CONTROLLEDBY = "Sun_NWS_IBMinnow_ControlledBy";

    /**
     * CIM property name. "DeviceIdentity" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_DEVICEIDENTITY = "Sun_NWS_IBMinnow_DeviceIdentity";

    /**
     * CIM property name. "FCPort" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_FCPORT = "Sun_NWS_IBMinnow_FCPort";

    /**
     * CIM property name. "SCSIController" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_SCSICONTROLLER = "Sun_NWS_IBMinnow_SCSIController";

    /**
     * CIM property name. "StorageVolume" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_STORAGEVOLUME = "Sun_NWS_IBMinnow_StorageVolume";

    /**
     * CIM property name. "SystemDevice" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_SYSTEMDEVICE = "Sun_NWS_IBMinnow_SystemDevice";

    /**
     * CIM property name. "UnitaryComputerSystem" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_UNITARYCOMPUTERSYSTEM = "Sun_NWS_IBMinnow_UnitaryComputerSystem";

    /**
     * CIM property name. "ParticipatingCS" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_PARTICIPATINGCS = "Sun_NWS_IBMinnow_ParticipatingCS";

    /**
     * These class names follow the same "Sun_NWS_IBMinnow_" prefix as the documented constants
     * above. A caller building names from the prefix must match these exactly.
     */
    public static final String CLASS_SUN_NWS_IBMINNOW_COMPUTERSYSTEMPACKAGE = "Sun_NWS_IBMinnow_ComputerSystemPackage";
    public static final String CLASS_SUN_NWS_IBMINNOW_HOSTEDACCESSPOINT = "Sun_NWS_IBMinnow_HostedAccessPoint";
    public static final String CLASS_SUN_NWS_IBMINNOW_REMOTESERVICEACCESSPOINT = "Sun_NWS_IBMinnow_RemoteServiceAccessPoint";
    public static final String CLASS_SUN_NWS_IBMINNOW_CLUSTER = "Sun_NWS_IBMinnow_Cluster";
    public static final String CLASS_SUN_NWS_IBMINNOW_PHYSICALPACKAGE = "Sun_NWS_IBMinnow_PhysicalPackage";
    public static final String CLASS_SUN_NWS_IBMINNOW_COMPUTERSYSTEM = "Sun_NWS_IBMinnow_ComputerSystem";

    /**
     * Porsche AS agent properties.
     */
    /**
     * CIM property name. Agent class.
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_AGENT = "Sun_NWS_IBPorsche_Agent";
    /**
     * CIM property name. "UnitaryComputerSystem" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_UNITARYCOMPUTERSYSTEM = "Sun_NWS_IBPorsche_UnitaryComputerSystem";
    /**
     * CIM property name. "FCPort" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_FCPORT = "Sun_NWS_IBPorsche_FCPort";
    /**
     * CIM property name. "SystemDevice" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_SYSTEMDEVICE = "Sun_NWS_IBPorsche_SystemDevice";
    /**
     * CIM property name. "SCSIController" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_SCSICONTROLLER = "Sun_NWS_IBPorsche_SCSIController";
    /**
     * CIM property name. "DeviceIdentity" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_DEVICEIDENTITY = "Sun_NWS_IBPorsche_DeviceIdentity";
    /**
     * CIM property name. "StorageVolume" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_STORAGEVOLUME = "Sun_NWS_IBPorsche_StorageVolume";
    /**
     * CIM property name. "ControlledBy" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_CONTROLLEDBY = "Sun_NWS_IBPorsche_ControlledBy";
    /**
     * CIM property name. "ParticipatingCS" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_PARTICIPATINGCS = "Sun_NWS_IBPorsche_ParticipatingCS";
    /**
     * Cluster class for the Porsche agent. It uses the same prefix as its neighbours.
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_CLUSTER = "Sun_NWS_IBPorsche_Cluster";
    /**
     * CIM property name. "ComputerSystemPackage" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_COMPUTERSYSTEMPACKAGE = "Sun_NWS_IBPorsche_ComputerSystemPackage";
    /**
     * CIM property name. "PhysicalPackage" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_PHYSICALPACKAGE = "Sun_NWS_IBPorsche_PhysicalPackage";
    /**
     * CIM property name. "ComputerSystem" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_COMPUTERSYSTEM = "Sun_NWS_IBPorsche_ComputerSystem";
    /**
     * CIM property name. "HostedAccessPoint" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_HOSTEDACCESSPOINT = "Sun_NWS_IBPorsche_HostedAccessPoint";
    /**
     * CIM property name. "RemoteServiceAccessPoint" class.
     *
     *
     */
    public static final String CLASS_SUN_NWS_IBPORSCHE_REMOTESERVICEACCESSPOINT = "Sun_NWS_IBPorsche_RemoteServiceAccessPoint";
    /**
     *
     * T3 AS agent properties.
     */
    /**
     * CIM property name. Agent class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_AGENT = "Sun_NWS_IBT3_Agent";

    /**
     * CIM property name. "ControlledBy" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_CONTROLLEDBY = "Sun_NWS_IBT3_ControlledBy";

    /**
     * CIM property name. "DeviceIdentity" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_DEVICEIDENTITY = "Sun_NWS_IBT3_DeviceIdentity";

    /**
     * CIM property name. "FCPort" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_FCPORT = "Sun_NWS_IBT3_FCPort";

    /**
     * CIM property name. "SCSIController" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_SCSICONTROLLER = "Sun_NWS_IBT3_SCSIController";

    /**
     * CIM property name. "StorageVolume" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_STORAGEVOLUME = "Sun_NWS_IBT3_StorageVolume";

    /**
     * CIM property name. "SystemDevice" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_SYSTEMDEVICE = "Sun_NWS_IBT3_SystemDevice";

    /**
     * CIM property name. "UnitaryComputerSystem" class.
     *
     */
    public static final String CLASS_SUN_NWS_IBT3_UNITARYCOMPUTERSYSTEM = "Sun_NWS_IBT3_UnitaryComputerSystem";

    /**
     *
     * 6120 AS agent properties.
     */
    /**
     * CIM property name. Agent class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_AGENT = "Sun_NWS_IB6120_Agent";

    /**
     * CIM property name. "ControlledBy" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_CONTROLLEDBY = "Sun_NWS_IB6120_ControlledBy";

    /**
     * CIM property name. "DeviceIdentity" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_DEVICEIDENTITY = "Sun_NWS_IB6120_DeviceIdentity";

    /**
     * CIM property name. "FCPort" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_FCPORT = "Sun_NWS_IB6120_FCPort";

    /**
     * CIM property name. "SCSIController" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_SCSICONTROLLER = "Sun_NWS_IB6120_SCSIController";

    /**
     * CIM property name. "StorageVolume" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_STORAGEVOLUME = "Sun_NWS_IB6120_StorageVolume";

    /**
     * CIM property name. "SystemDevice" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_SYSTEMDEVICE = "Sun_NWS_IB6120_SystemDevice";

    /**
     * CIM property name. "UnitaryComputerSystem" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_UNITARYCOMPUTERSYSTEM = "Sun_NWS_IB6120_UnitaryComputerSystem";
    /**
     * CIM property name. "ParticipatingCS" class.
     *
     */
    public static final String CLASS_SUN_NWS_IB6120_PARTICIPATINGCS = "Sun_NWS_IB6120_ParticipatingCS";
    /**
     * These use the same "Sun_NWS_IB6120_" prefix as the agent classes above.
     */
    public static final String CLASS_SUN_NWS_IB6120_COMPUTERSYSTEMPACKAGE = "Sun_NWS_IB6120_ComputerSystemPackage";
    public static final String CLASS_SUN_NWS_IB6120_HOSTEDACCESSPOINT = "Sun_NWS_IB6120_HostedAccessPoint";
    public static final String CLASS_SUN_NWS_IB6120_REMOTESERVICEACCESSPOINT = "Sun_NWS_IB6120_RemoteServiceAccessPoint";
    public static final String CLASS_SUN_NWS_IB6120_CLUSTER = "Sun_NWS_IB6120_Cluster";
    public static final String CLASS_SUN_NWS_IB6120_PHYSICALPACKAGE = "Sun_NWS_IB6120_PhysicalPackage";
    public static final String CLASS_SUN_NWS_IB6120_COMPUTERSYSTEM = "Sun_NWS_IB6120_ComputerSystem";
    /**
     * From here on the prefix is "Sun_NSM_OOBFAB_", not "Sun_NWS_", so code matching on "Sun_NWS_"
     * will not pick these up.
     */
    public static final String CLASS_SUN_NSM_OOBFAB_FABRICDESCRIPTOR = "Sun_NSM_OOBFAB_FabricDescriptor";
    public static final String CLASS_SUN_NSM_OOBFAB_FABRIC = "Sun_NSM_OOBFAB_Fabric";
    public static final String CLASS_SUN_NSM_OOBFAB_ZONESET = "Sun_NSM_OOBFAB_ZoneSet";
    /**
     * This is a separate class from ZoneSet, so active and defined zone sets are queried under
     * different names.
     */
    public static final String CLASS_SUN_NSM_OOBFAB_ACTIVEZONESET = "Sun_NSM_OOBFAB_ActiveZoneSet";
    public static final String CLASS_SUN_NSM_OOBFAB_ZONESETMEMBER = "Sun_NSM_OOBFAB_ZoneSetMember";
    public static final String CLASS_SUN_NSM_OOBFAB_ZONE = "Sun_NSM_OOBFAB_Zone";
    public static final String CLASS_SUN_NSM_OOBFAB_ZONEMEMBER = "Sun_NSM_OOBFAB_ZoneMember";
    /**
     * Not the same class as the IBFAB or HBA FCPort constants, even though the suffix is the same.
     */
    public static final String CLASS_SUN_NSM_OOBFAB_FCPORT = "Sun_NSM_OOBFAB_FCPort";

    /**
     * Configuration parameter class names.
     *
     */
    public static final String CONFIG_PARAM_T3 = "StorEdge_RM_T3Parameter";
    /**
     * These values are the same strings as the matching PARAMETER_CLASS_STOREDGE_RM_* constants.
     * Changing one without the other splits code that compares against different constants for the
     * same class.
     */
    public static final String CONFIG_PARAM_MINNOW = "StorEdge_RM_MnfcParameter";
    public static final String CONFIG_PARAM_6120 = "StorEdge_RM_6120Parameter";
    /**
     * The value spells "Prch3900", not "3900", which matches
     * PARAMETER_CLASS_STOREDGE_RM_Prch3900PARAMETER.
     */
    public static final String CONFIG_PARAM_3900 = "StorEdge_RM_Prch3900Parameter";
    public static final String CONFIG_PARAM_6900 = "StorEdge_RM_Prch6900Parameter";

    /**
     * Value of the Dedicated property for a switch.
     *
     */
    private static final UnsignedInt16 DEDICATED_SWITCH = new UnsignedInt16(5);

    /**
     * CIM class name of the HBA agent.
     *
     */
    public static final String HBA_AGENT_CLASS = "Sun_NWS_HBA_Agent";

    /**
     * Prefix of the agent URL.
     *
     */
    public static final String AGENT_URL_PREFIX = "https://";
    /**
     * The leading and trailing slashes mean this segment goes straight after the host part that
     * follows AGENT_URL_PREFIX. The caller then appends the program name with no extra separator.
     */
    public static final String AGENT_URL_FCGI_BIN = "/fcgi-bin/";
    /**
     * The string constant that holds the querystring to find HBA agents.
     *
     */
    public static final String AGENT_HBA_QUERY = "SELECT path FROM Sun_NWS_HBA_Agent";

    /**
     * The string ends in "= " with no value after it, so the caller must append the path,
     * including any quoting the query needs. This query selects every column, while
     * AGENT_HBA_QUERY selects only path.
     */
    public static final String AGENT_HBA_QUERY_SPECIFIC = "SELECT * FROM Sun_NWS_HBA_Agent WHERE path = ";

    /**
     * There is no WHERE clause, so this returns every in-band fabric agent instance, with all of
     * its properties.
     */
    public static final String AGENT_IBFABSWITCH_QUERY = "SELECT * FROM Sun_NWS_IBFAB_Agent";

    /**
     * The key used to retrieve the host hbabus name from the interpratation map.
     * This would be an array of "/device vs scsi-controller" maps. For each hba
     * bus.
     * Value would be a String[], which would hold a list of scsi controller names.
     */
    public static final String HM_KEY_HBA_SCSICONTROLLER_NAME = "HBASCSIControllerName";
    /**
     * The key used to retrieve the array name from the interpratation map.
     * This would be an array of names. One for each array.
     * Value would be a String.
     */
    public static final String HM_KEY_ARRAY_SCSICONTROLLER_NAME = "ArraySCSIControllerName";

    /**
     * Stands for RAID0.
     *
     */
    public static final String LUN_RAID_TYPE_RAID0 = "RAID0";

    /**
     * Stands for RAID1.
     *
     */
    public static final String LUN_RAID_TYPE_RAID1 = "RAID1";

    /**
     * Stands for RAID3.
     *
     */
    public static final String LUN_RAID_TYPE_RAID3 = "RAID3";

    /**
     * Stands for RAID10 or RAID1+0.
     *
     */
    public static final String LUN_RAID_TYPE_RAID10 = "RAID1+0";

    /**
     * Stands for RAID5.
     *
     */
    public static final String LUN_RAID_TYPE_RAID5 = "RAID5";

    /**
     * Stands for UNKNOWN.
     *
     */
    public static final String LUN_RAID_TYPE_UNKNOWN = "Unknown";
    /**
     * Constant for the NameFormat.Value for Interopnamespace.
     *
     */
    public static final String NAMEFORMAT_VALUE_FIBRECHANNEL = "Fibre Channel";

    /**
     * Constant for the NameFormat.ValueMap for Interopnamespace.
     *
     */
    public static final String NAMEFORMAT_VALUEMAP_FC = "FC";

    /**
     * Constant for the se6x20 namespace.
     */
    public static final String NAMESPACE_SE6X20 = "\\root\\se6x20";

    /**
     * This is the result that comes back from interop for the ns attribute.
     */
    public static final int OPNAMESPACE_LENGTH = 14;

    /**
     * CIM class. "CIM_Zone"
     *
     */
    public static final String OPVIEW_CLASS_CIM_ZONE = "CIM_Zone";

    /**
     * CIM class. "CIM_ZoneMember"
     *
     */
    public static final String OPVIEW_CLASS_CIM_ZONEMEMBER = "CIM_ZoneMember";

    /**
     * CIM class. "CIM_FCPort"
     *
     */
    public static final String OPVIEW_CLASS_CIM_FCPORT = "CIM_FCPort";

    /**
     * CIM class. "CIM_SystemDevice"
     *
     */
    public static final String OPVIEW_CLASS_CIM_SYSTEMDEVICE = "CIM_SystemDevice";

    /**
     * CIM class. "CIM_MemberOfCollection"
     *
     */
    public static final String OPVIEW_CLASS_CIM_MEMBEROFCOLLECTION = "CIM_MemberOfCollection";

    /**
     * CIM class. "CIM_HostedCollection"
     *
     */
    public static final String OPVIEW_CLASS_CIM_HOSTEDCOLLECTION = "CIM_HostedCollection";

    /**
     * CIM class. "CIM_MediaPresent"
     *
     */
    public static final String OPVIEW_CLASS_CIM_MEDIAPRESENT = "CIM_MediaPresent";

    /**
     * CIM class. "CIM_UnitaryComputerSystem"
     *
     */
    public static final String OPVIEW_CLASS_CIM_UNITARYCOMPUTERSYSTEM = "CIM_UnitaryComputerSystem";
    /**
     * OPV CIM class. "StorEdge_RM_Cluster"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_CLUSTER = "StorEdge_RM_Cluster";

    /**
     * OPV CIM class. "StorEdge_RM_ComputerSystem"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_COMPUTERSYSTEM = "StorEdge_RM_ComputerSystem";

    /**
     * OPV CIM class. "StorEdge_RM_UnitaryComputerSystem"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_UNITARYCOMPUTERSYSTEM = "StorEdge_RM_UnitaryComputerSystem";

    /**
     * OPV CIM class. "StorEdge_RM_SolarisUnitaryComputerSystem"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_SOLARISUNITARYCOMPUTERSYSTEM = "StorEdge_RM_SolarisUnitaryComputerSystem";

    /**
     * OPV CIM class. "StorEdge_RM_SolarisVirtualComputerSystem"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_SOLARISVIRTUALCOMPUTERSYSTEM = "StorEdge_RM_SolarisVirtualComputerSystem";

    /**
     * OPV CIM class. "StorEdge_RM_SANSwitch"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_SANSWITCH = "StorEdge_RM_SANSwitch";

    /**
     * OPV CIM class. "StorEdge_RM_BrocadeSwitch"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_BROCADESWITCH = "StorEdge_RM_BrocadeSwitch";

    /**
     * OPV CIM class. "StorEdge_RM_McDataSwitch"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_MCDATASWITCH = "StorEdge_RM_McDataSwitch";

    /**
     * OPV CIM class. "StorEdge_RM_QLogicSwitch"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_QLOGICSWITCH = "StorEdge_RM_QLogicSwitch";

    /**
     * OPV CIM class. "StorEdge_RM_SunSwitch"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_SUNSWITCH = "StorEdge_RM_SunSwitch";

    /**
     * OPV CIM class. "StorEdge_RM_Fabric"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_FABRIC = "StorEdge_RM_Fabric";

    /**
     * OPV CIM class. "StorEdge_RM_FabricPort"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_FABRICPORT = "StorEdge_RM_FabricPort";

    /**
     * OPV CIM class. "StorEdge_RM_StorageArray"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_STORAGEARRAY = "StorEdge_RM_StorageArray";

    /**
     * OPV CIM class. "StorEdge_RM_3500Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_3500ARRAY = "StorEdge_RM_3500Array";

    /**
     * OPV CIM class. "StorEdge_RM_9900Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_9900ARRAY = "StorEdge_RM_9900Array";

    /**
     * OPV CIM class. "StorEdge_RM_3900Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_3900ARRAY = "StorEdge_RM_3900Array";

    /**
     * OPV CIM class. "StorEdge_RM_6900Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_6900ARRAY = "StorEdge_RM_6900Array";
    /**
     * OPV CIM class. "StorEdge_RM_6120Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_6120ARRAY = "StorEdge_RM_6120Array";
    /**
     * OPV CIM class. "StorEdge_RM_6320Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_6320ARRAY = "StorEdge_RM_6320Array";
    /**
     * OPV CIM class. "StorEdge_RM_T3Array"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_T3ARRAY = "StorEdge_RM_T3Array";

    /**
     * OPV CIM class. "StorEdge_RM_LogicalVolume"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_LOGICALVOLUME = "StorEdge_RM_LogicalVolume";

    /**
     * OPV CIM class. "StorEdge_RM_DiskDrive"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_DISKDRIVE = "StorEdge_RM_DiskDrive";

    /**
     * OPV CIM class. "StorEdge_RM_OracleDatabaseService"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_ORACLEDATABASESERVICE = "StorEdge_RM_OracleDatabaseService";

    /**
     * OPV CIM class. "StorEdge_RM_OracleDatabaseSystem"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_ORACLEDATABASESYSTEM = "StorEdge_RM_OracleDatabaseSystem";

    /**
     * OPV CIM class. "StorEdge_RM_DatabaseSystem"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_DATABASESYSTEM = "StorEdge_RM_DatabaseSystem";

    /**
     * OPV CIM class. "StorEdge_RM_SnmpDiscoveryTarget"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_SNMPDISCOVERYTARGET = "StorEdge_RM_SnmpDiscoveryTarget";

    /**
     * OPV CIM class. "StorEdge_RM_HiCommandDiscoveryTarget"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_HICOMMANDDISCOVERYTARGET = "StorEdge_RM_HiCommandDiscoveryTarget";

    /**
     * OPV CIM class. "StorEdge_RM_DatabaseDiscoveryTarget"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_DATABASEDISCOVERYTARGET = "StorEdge_RM_DatabaseDiscoveryTarget";

    /**
     * OPV CIM class. "StorEdge_RM_AliasEntry"
     *
     */
    public static final String OPVIEW_CLASS_STOREDGE_RM_ALIASENTRY = "StorEdge_RM_AliasEntry";
    /**
     * Parameter class for Database.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_DISCOVERYDATABASEPARAMETER = "StorEdge_RM_DBDiscoveryParameter";

    /**
     * Parameter class for OOB switch.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_OOBFABSWITCHBROCADEPARAMETER = "StorEdge_RM_OOBFABSwitchBrocadeParameter";

    /**
     * Parameter class for OOB switch.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_OOBFABSWITCHMCDATAPARAMETER = "StorEdge_RM_OOBFABSwitchMcDataParameter";

    /**
     * Parameter class for OOB switch.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_OOBFABSWITCHQLOGICPARAMETER = "StorEdge_RM_OOBFABSwitchQLogicParameter";

    /**
     * Parameter class for OOB switch.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_OOBFABSWITCHSUNPARAMETER = "StorEdge_RM_OOBFABSwitchSunParameter";

    /**
     * Parameter class for Host HBA Device.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_HOSTHBAPARAMETER = "StorEdge_RM_HostHBAParameter";

    /**
     * Parameter class for Stealth Device.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_STEALTHPARAMETER = "StorEdge_RM_StealthParameter";

    /**
     * Parameter class for 9900 Device.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_9900PARAMETER = "StorEdge_RM_9900Parameter";

    /**
     * Parameter class for Database.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_DBSCANNERPARAMETER = "StorEdge_RM_DBScannerParameter";

    /**
     * Parameter class for discovery.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_DISCOVERYSNMPPARAMETER = "StorEdge_RM_DiscoverySnmpParameter";

    /**
     * Parameter class for discovery.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_DISCOVERYHICOMMANDPARAMETER = "StorEdge_RM_DiscoveryHiCommandParameter";

    /**
     * Parameter class name.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_MNFCPARAMETER = "StorEdge_RM_MnfcParameter";

    /**
     * Parameter class name.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_Prch3900PARAMETER = "StorEdge_RM_Prch3900Parameter";

    /**
     * Parameter class name.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_Prch6900PARAMETER = "StorEdge_RM_Prch6900Parameter";

    /**
     * Parameter class name.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_T3PARAMETER = "StorEdge_RM_T3Parameter";

    /**
     * Same value as CONFIG_PARAM_6120. The two constants must stay identical.
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_6120PARAMETER = "StorEdge_RM_6120Parameter";

    /**
     * Parameter class name.
     *
     */
    public static final String PARAMETER_CLASS_STOREDGE_RM_6320PARAMETER = "StorEdge_RM_6320Parameter";

    /**
     * Parameter name. Name of the switch.
     *
     */
    public static final String PARAMETER_SWITCH_NAME = "name";

    /**
     * Parameter name. List of ip address of switches.
     */
    public static final String PARAMETER_SWITCH_IPADDRS = "ipAddrs";

    /**
     * Parameter name. List of logins used for switches.
     */
    public static final String PARAMETER_SWITCH_LOGINS = "logins";

    /**
     * Parameter name. List of password used for switches.
     */
    public static final String PARAMETER_SWITCH_PASSWORDS = "passwords";

    /**
     * Singular parameter names for a single switch. The plural forms above hold lists, so code
     * reading one entry and code reading a list use different keys.
     */
    public static final String PARAMETER_SWITCH_IPADDR = "ipAddr";
    /**
     * Singular login key that pairs with PARAMETER_SWITCH_IPADDR.
     */
    public static final String PARAMETER_SWITCH_LOGIN = "login";
    /**
     * Singular password key that pairs with PARAMETER_SWITCH_IPADDR.
     */
    public static final String PARAMETER_SWITCH_PASSWORD = "password";

    /**
     * Parameter name. List of ip address of switches.
     */
    public static final String PARAMETER_SWITCH_BROCADE_IPADDRS = "ipAddrs";

    /**
     * Parameter name. List of logins used for switches.
     */
    public static final String PARAMETER_SWITCH_BROCADE_LOGINS = "logins";

    /**
     * Parameter name. List of password used for switches.
     */
    public static final String PARAMETER_SWITCH_BROCADE_PASSWORDS = "passwords";

    /**
     * Parameter name. List of ip address of switches.
     */
    public static final String PARAMETER_SWITCH_QLOGIC_IPADDRS = "ipAddrs";

    /**
     * Parameter name. List of logins used for switches.
     */
    public static final String PARAMETER_SWITCH_QLOGIC_LOGINS = "logins";

    /**
     * Parameter name. List of password used for switches.
     */
    public static final String PARAMETER_SWITCH_QLOGIC_PASSWORDS = "passwords";

    /**
     * Parameter name. List of ip address of switches.
     */
    public static final String PARAMETER_SWITCH_MCDATA_IPADDRS = "ipAddrs";

    /**
     * Parameter name. List of logins used for switches.
     */
    public static final String PARAMETER_SWITCH_MCDATA_LOGINS = "logins";

    /**
     * Parameter name. List of password used for switches.
     */
    public static final String PARAMETER_SWITCH_MCDATA_PASSWORDS = "passwords";

    /**
     * Parameter name. List of ip address of switches.
     */
    public static final String PARAMETER_SWITCH_SUN_IPADDRS = "ipAddrs";

    /**
     * Parameter name. List of logins used for switches.
     */
    public static final String PARAMETER_SWITCH_SUN_LOGINS = "logins";

    /**
     * Parameter name. List of password used for switches.
     */
    public static final String PARAMETER_SWITCH_SUN_PASSWORDS = "passwords";
    /**
     * CIM prefix property. "Select * FROM "
     *
     */
    public static final String QUERY_STR_SELECT_STAR_FROM = "Select * FROM ";

    /**
     * CIM prefix property. " WHERE Name = "
     *
     */
    public static final String QUERY_STR_WHERE_NAME_EQUALS = " WHERE Name = ";

    /**
     * CIM property class. "StorEdge_RM_IBFABSwitchScanner"
     *
     */
    public static final String SCANNER_CLASS_STOREDGE_RM_IBFABSWITCHSCANNER = "StorEdge_RM_IBFABSwitchScanner";

    /**
     * Scanner class name for the host HBA.
     *
     */
    public static final String SCANNER_CLASS_STOREDGE_RM_HOSTHBA = "StorEdge_RM_HostHBA";

    /**
     * String that represents supported raid types.
     * for T3 ("RAID0,RAID1+0,RAID5");
     *
     */
    public static final String SUPPORTED_RAID_TYPES_T3 = "RAID0,RAID1+0,RAID5";
    /**
     * The list is comma-separated with no spaces, so splitting on "," gives clean tokens. Some
     * tokens here, such as RAID0+1, RAID3+0 and RAID5+0, have no matching LUN_RAID_TYPE_*
     * constant.
     */
    public static final String SUPPORTED_RAID_TYPES_MINNOW = "RAID0,RAID1,RAID0+1,RAID1+0,RAID3,RAID3+0,RAID5,RAID5+0";
    /**
     * Same format as the other supported-RAID strings. Its contents are identical to
     * SUPPORTED_RAID_TYPES_6320.
     */
    public static final String SUPPORTED_RAID_TYPES_6120 = "RAID0,RAID1,RAID1+0,RAID5";

    /**
     * String that represents supported raid types.
     * for 6900 ("RAID0,RAID1+0,RAID5");
     *
     */
    public static final String SUPPORTED_RAID_TYPES_6900 = "RAID0,RAID1+0,RAID5";

    /**
     * String that represents supported raid types.
     * for 6320 ("RAID0,RAID1,RAID1+0,RAID5");
     *
     */
    public static final String SUPPORTED_RAID_TYPES_6320 = "RAID0,RAID1,RAID1+0,RAID5";

    /**
     * Agent class name for the in-band fabric switch.
     *
     */
    public static final String SWITCH_FABRIC_AGENT_CLASS = "Sun_NWS_IBFAB_Agent";

    /**
     * Agent class name for the Brocade out-of-band switch.
     *
     */
    public static final String SWITCH_BROCADE_OOBFAB_AGENT_CLASS = "Sun_NSM_BRCD_OOBFAB_Agent";

    /**
     * Agent class name for the QLogic out-of-band switch.
     *
     */
    public static final String SWITCH_QLOGIC_OOBFAB_AGENT_CLASS = "Sun_NSM_QLC_OOBFAB_Agent";

    /**
     * Agent class name for the McData out-of-band switch.
     *
     */
    public static final String SWITCH_MCDATA_OOBFAB_AGENT_CLASS = "Sun_NSM_MCD_OOBFAB_Agent";

    /**
     * The vector for dedicated switch.
     *
     */
    public static Vector VECTOR_DEDICATED_SWITCH = new Vector();

    /**
     * The hash map for qlogic switch.
     *
     */
    public static HashMap HASHMAP_QLOGIC_SWITCH_MODEL_AGENT = new HashMap();

    static {
	// The private DEDICATED_SWITCH value reaches callers only through this public Vector. The
	// Vector is mutable and shared, so anything added or removed elsewhere changes what every
	// caller sees.
	VECTOR_DEDICATED_SWITCH.add(DEDICATED_SWITCH);

	// HashMap keys are case-sensitive, so a lookup finds an agent only when the model string is
	// upper case and spelled exactly like one of these keys. The plain "SANBOX" key maps to the
	// generic QLogic agent, while the numbered keys map to model-specific agents.
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SANBOX",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC);
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SANBOX1-8",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_1_8);
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SANBOX1-16",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_1_16);
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SANBOX2-8",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_2_8);
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SANBOX2-16",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_2_16);
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SANBOX2-64",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_2_64);
	// This key contains a space and has no "1-" in it, yet its value is the SUN_1_8 agent. A model
	// string built the same way as the QLogic keys, such as "SUN SANBOX1-8", will not match.
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put(
		"SUN SANBOX-8",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_SUN_1_8);
	// Like the entry above, the key is "SUN SANBOX-16" but the value is the SUN_1_16 agent.
	PluginConstants.HASHMAP_QLOGIC_SWITCH_MODEL_AGENT.put("SUN SANBOX-16",
		PluginConstants.AGENT_OOB_SWITCH_QLOGIC_SUN_1_16);
    }
};
