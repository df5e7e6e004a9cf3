-- Tables of the device services' CIM bean persistence (012 CIMBeanPersistenceImpl and the
-- helpers of com.sun.jade.persistence.cim.bean on 014 AbstractCIMBeanHelper): one table per
-- helper, named as its bean class, with its oid, its change time and the bean's stored
-- properties (an association's references as the referenced bean's oid and class); the managed
-- elements' subjects and the associations between stored beans. The oids are those of one
-- sequence: a bean's oid is its DBID in the identity resolver's table. They are in the schema
-- cimbean, first on the search path of the services' connections (PersistenceService.properties),
-- apart from the ESM data tier's tables of the same names (esm.sql, such as CIM_LogicalDevice).
CREATE SCHEMA cimbean;
SET search_path TO cimbean;
CREATE SEQUENCE cimbean_oid;
CREATE TABLE CIM_ComputerSystem (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64),
    CreationClassName VARCHAR(256), NameFormat VARCHAR(256));
CREATE TABLE NWS_Agent (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64), Version VARCHAR(256),
    SoftwareElementState SMALLINT, SoftwareElementID VARCHAR(256),
    TargetOperatingSystem SMALLINT, Manufacturer VARCHAR(256), BuildNumber VARCHAR(256),
    SerialNumber VARCHAR(256), CodeSet VARCHAR(256), IdentificationCode VARCHAR(256),
    LanguageEdition VARCHAR(256), ResidentHostID VARCHAR(256), RevisionLevel VARCHAR(256));
CREATE TABLE CIM_LogicalDevice (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64),
    SystemCreationClassName VARCHAR(256), SystemName VARCHAR(4000), CreationClassName VARCHAR(256),
    DeviceID VARCHAR(256), Availability INTEGER, StatusInfo INTEGER);
CREATE TABLE CIM_LogicalElement (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64));
CREATE TABLE CIM_PhysicalElement (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64),
    Tag VARCHAR(4000), CreationClassName VARCHAR(256), Manufacturer VARCHAR(256), Model VARCHAR(256),
    SerialNumber VARCHAR(256));
CREATE TABLE CIM_ServiceAccessPoint (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64),
    SystemCreationClassName VARCHAR(256), SystemName VARCHAR(4000), CreationClassName VARCHAR(256));
CREATE TABLE CIM_RedundancyGroup (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64),
    CreationClassName VARCHAR(256), RedundancyStatus INTEGER);
CREATE TABLE CIM_SystemStatisticalInformation (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), SystemCreationClassName VARCHAR(256), SystemName VARCHAR(4000),
    CreationClassName VARCHAR(256));
CREATE TABLE CIM_DeviceStatisticalInformation (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), SystemCreationClassName VARCHAR(256), SystemName VARCHAR(4000),
    DeviceCreationClassName VARCHAR(256), DeviceID VARCHAR(256), CreationClassName VARCHAR(256));
CREATE TABLE CIM_FRU (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    FRUNumber VARCHAR(256), IdentifyingNumber VARCHAR(256), Name VARCHAR(4000), RevisionLevel VARCHAR(256),
    Vendor VARCHAR(256));
CREATE TABLE CIM_Location (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), PhysicalPosition VARCHAR(4000));
CREATE TABLE CIM_Component (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    GroupComponent BIGINT, GroupComponentClass VARCHAR(256), PartComponent BIGINT, PartComponentClass VARCHAR(256));
CREATE TABLE CIM_Dependency (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Antecedent BIGINT, AntecedentClass VARCHAR(256), Dependent BIGINT, DependentClass VARCHAR(256));
CREATE TABLE CIM_Statistics (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Stats BIGINT, StatsClass VARCHAR(256), Element BIGINT, ElementClass VARCHAR(256));
CREATE TABLE CIM_FRUPhysicalElements (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    FRU BIGINT, FRUClass VARCHAR(256), Component BIGINT, ComponentClass VARCHAR(256));
CREATE TABLE CIM_PhysicalElementLocation (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    Element BIGINT, ElementClass VARCHAR(256), PhysicalLocation BIGINT, PhysicalLocationClass VARCHAR(256));
CREATE TABLE SADE_DiagnosticResult (oid BIGINT PRIMARY KEY DEFAULT nextval('cimbean_oid'), modifiedTS TIMESTAMP,
    DiagnosticCreationClassName VARCHAR(256), DiagnosticName VARCHAR(4000),
    DiagSystemCreationClassName VARCHAR(256), DiagSystemName VARCHAR(4000), ExecutionID VARCHAR(256),
    TimeStamp TIMESTAMP, IsPackage SMALLINT, TestStartTime TIMESTAMP, TestCompletionTime TIMESTAMP,
    TestState INTEGER, OtherStateDescription VARCHAR(4000), EstimatedTimeOfPerforming BIGINT,
    TestResults TEXT, PercentComplete SMALLINT, HaltOnError SMALLINT, QuickMode SMALLINT,
    ReportSoftErrors SMALLINT, ReportStatusMessages SMALLINT, PercentOfTestCoverage SMALLINT,
    TestWarningLevel INTEGER, MSEInstance TEXT, SettingsInstance TEXT, UserID VARCHAR(256));
CREATE TABLE ManagedElementSubjectLookup (meID BIGINT, meType VARCHAR(256),
    subject VARCHAR(4000), creationClassName VARCHAR(256), deviceCreationClassName VARCHAR(256),
    deviceID VARCHAR(256), fruNumber VARCHAR(256), identifyingNumber VARCHAR(256),
    name VARCHAR(4000), systemCreationClassName VARCHAR(256), systemName VARCHAR(4000),
    tag VARCHAR(256), vendor VARCHAR(256));
CREATE TABLE CIMAssociationLookup (assocID BIGINT, assocType VARCHAR(256), beanID1 BIGINT,
    beanType1 VARCHAR(256), beanID2 BIGINT, beanType2 VARCHAR(256), startDate TIMESTAMP);
RESET search_path;
