-- Tables of the device services' CIM bean persistence (012 CIMBeanPersistenceImpl and the
-- helpers of com.sun.jade.persistence.cim.bean on 014 AbstractCIMBeanHelper): one table per
-- helper, named as its bean class, with its oid, its change time and the bean's stored
-- properties; the managed elements' subjects and the associations between stored beans. The
-- identity rows (identity.sql) key on a bean's oid, so the bean tables draw their oids from one
-- sequence: each oid names one bean.
CREATE SEQUENCE cimbean_oid;
CREATE TABLE CIM_ComputerSystem (oid BIGINT DEFAULT nextval('cimbean_oid') PRIMARY KEY, modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64),
    CreationClassName VARCHAR(256), NameFormat VARCHAR(256));
CREATE TABLE NWS_Agent (oid BIGINT DEFAULT nextval('cimbean_oid') PRIMARY KEY, modifiedTS TIMESTAMP,
    Caption VARCHAR(4000), Description VARCHAR(4000), ElementName VARCHAR(4000),
    Name VARCHAR(4000), InstallDate TIMESTAMP, Status VARCHAR(64), Version VARCHAR(256),
    SoftwareElementState SMALLINT, SoftwareElementID VARCHAR(256),
    TargetOperatingSystem SMALLINT, Manufacturer VARCHAR(256), BuildNumber VARCHAR(256),
    SerialNumber VARCHAR(256), CodeSet VARCHAR(256), IdentificationCode VARCHAR(256),
    LanguageEdition VARCHAR(256), ResidentHostID VARCHAR(256), RevisionLevel VARCHAR(256));
CREATE TABLE ManagedElementSubjectLookup (meID BIGINT, meType VARCHAR(256),
    subject VARCHAR(4000), creationClassName VARCHAR(256), deviceCreationClassName VARCHAR(256),
    deviceID VARCHAR(256), fruNumber VARCHAR(256), identifyingNumber VARCHAR(256),
    name VARCHAR(4000), systemCreationClassName VARCHAR(256), systemName VARCHAR(4000),
    tag VARCHAR(256), vendor VARCHAR(256));
CREATE TABLE CIMAssociationLookup (assocID BIGINT, assocType VARCHAR(256), beanID1 BIGINT,
    beanType1 VARCHAR(256), beanID2 BIGINT, beanType2 VARCHAR(256), startDate TIMESTAMP);
