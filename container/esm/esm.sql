-- The ESM database of the data tier (072 Delphi and its beans; the job service, the scheduler and
-- the 060 tools reach it through jdbc:oracle:thin:@ORACLE_DB_SERVER:ORACLE_DB_PORT:ORACLE_DB_SID,
-- which the stand-in driver of stubs/ opens as that PostgreSQL database), in its plainest form:
--   psql -h <ORACLE_DB_SERVER> -p <ORACLE_DB_PORT> -U <ORACLE_DB_LOGIN_ID> -d <ORACLE_DB_SID> -f esm.sql
-- The metadata tables (dd_*) say which table holds each class and which column each property;
-- each class's table has its property columns, ESM_CLASS_NAME and ESM_OBJECT_PATH, the path that
-- the beans name an instance by (BaseDataBean.generateESMOP: Class.Key=length:value,... over the
-- keys in name order), which the trigger esm_object_path writes; an asset class with an ESM ID
-- property (is_esm_id) is named by that ID instead, which Delphi stores upper-cased and maps in
-- esm_alias (each alias of an asset to its original ID and class).

CREATE TABLE dd_system (
    schema_version      VARCHAR(30) NOT NULL,
    sanity_check        VARCHAR(4000)
);
INSERT INTO dd_system (schema_version) VALUES ('0.49');

CREATE TABLE dd_tablespaces (
    tablespace_name     VARCHAR(30) PRIMARY KEY
);

CREATE TABLE dd_classes (
    class_name              VARCHAR(256) PRIMARY KEY,
    parent_class_name       VARCHAR(256),
    table_name              VARCHAR(256),
    view_name               VARCHAR(256),
    generated_databean_name VARCHAR(256),
    extended_databean_name  VARCHAR(256),
    is_asset                CHAR(1) DEFAULT 'F',
    is_table                CHAR(1) DEFAULT 'F',
    is_view                 CHAR(1) DEFAULT 'F',
    is_factory              CHAR(1) DEFAULT 'F',
    is_beanonly             CHAR(1) DEFAULT 'F',
    ui_category             VARCHAR(256),
    parent_ui_category      VARCHAR(256),
    tablespace_name         VARCHAR(30),
    pk_tablespace_name      VARCHAR(30)
);

CREATE TABLE dd_class_properties (
    class_name              VARCHAR(256) NOT NULL,
    property_name           VARCHAR(256) NOT NULL,
    column_name             VARCHAR(256) NOT NULL,
    mof_data_type           VARCHAR(30),
    data_type               VARCHAR(30),
    data_length             INTEGER,
    data_precision          INTEGER,
    is_array                CHAR(1) DEFAULT 'F',
    is_primary_key          CHAR(1) DEFAULT 'F',
    is_encrypted            CHAR(1) DEFAULT 'F',
    is_esm_id               CHAR(1) DEFAULT 'F',
    is_factory              CHAR(1) DEFAULT 'F',
    is_from_mof             CHAR(1) DEFAULT 'T',
    is_history              CHAR(1) DEFAULT 'F',
    is_local                CHAR(1) DEFAULT 'T',
    is_nullable             CHAR(1) DEFAULT 'T',
    is_unique               CHAR(1) DEFAULT 'F',
    reference_class_name    VARCHAR(256),
    default_value           VARCHAR(4000),
    column_seq              INTEGER,
    conversion_function     VARCHAR(256),
    is_constrained          CHAR(1) DEFAULT 'F',
    is_delete_cascade       CHAR(1) DEFAULT 'F',
    constraint_text         VARCHAR(4000),
    constraint_name         VARCHAR(256),
    fk_table_name           VARCHAR(256),
    fk_column_name          VARCHAR(256),
    cardinality             VARCHAR(30),
    display_name            VARCHAR(256),
    column_style_name       VARCHAR(256),
    PRIMARY KEY (class_name, property_name)
);

CREATE TABLE dd_property_qualifiers (
    class_name              VARCHAR(256) NOT NULL,
    property_name           VARCHAR(256) NOT NULL,
    qualifier_name          VARCHAR(256) NOT NULL,
    qualifier_value         VARCHAR(4000),
    qualifier_type          VARCHAR(30)
);

CREATE TABLE dd_class_qualifiers (
    class_name              VARCHAR(256) NOT NULL,
    qualifier_name          VARCHAR(256) NOT NULL,
    qualifier_value         VARCHAR(4000),
    qualifier_type          VARCHAR(30)
);

CREATE TABLE dd_class_methods (
    class_name              VARCHAR(256) NOT NULL,
    method_name             VARCHAR(256) NOT NULL,
    method_signature        VARCHAR(4000),
    method_type             VARCHAR(30),
    description             VARCHAR(4000),
    is_local                CHAR(1),
    is_generated            CHAR(1)
);

CREATE TABLE dd_class_method_parameters (
    class_name              VARCHAR(256) NOT NULL,
    method_name             VARCHAR(256) NOT NULL,
    method_signature        VARCHAR(4000),
    parameter_type          VARCHAR(30),
    parameter_name          VARCHAR(256),
    ordinal                 INTEGER,
    direction               VARCHAR(30),
    description             VARCHAR(4000)
);

CREATE TABLE dd_enum_values (
    class_name              VARCHAR(256) NOT NULL,
    property_name           VARCHAR(256) NOT NULL,
    enum                    VARCHAR(4000),
    value                   VARCHAR(4000)
);

CREATE TABLE dd_indices (
    index_name              VARCHAR(256) PRIMARY KEY,
    table_name              VARCHAR(256),
    is_unique               CHAR(1),
    percent_free            VARCHAR(30),
    tablespace_name         VARCHAR(30)
);

CREATE TABLE dd_index_columns (
    index_name              VARCHAR(256) NOT NULL,
    column_name             VARCHAR(256) NOT NULL,
    index_seq               INTEGER
);

CREATE TABLE dd_class_queries (
    class_name              VARCHAR(256) NOT NULL,
    query_name              VARCHAR(256) NOT NULL,
    query_type              INTEGER,
    query_key_field         VARCHAR(256),
    history_class_name      VARCHAR(256),
    uiactionconstant        VARCHAR(256)
);

CREATE TABLE dd_boundaries (
    class_name              VARCHAR(256) NOT NULL,
    association_name        VARCHAR(256) NOT NULL,
    association_ref_name    VARCHAR(256) NOT NULL,
    include_ref             CHAR(1) DEFAULT 'F'
);

CREATE TABLE esm_alias (
    esm_class_name          VARCHAR(256),
    class_name              VARCHAR(256),
    original_esm_object_path VARCHAR(4000),
    alias_esm_object_path   VARCHAR(4000) PRIMARY KEY,
    mixed_case_alias        VARCHAR(4000)
);
-- The aliases as the job cruft (RM_Job.doCruft) finds them by class (StorEdge_RM_AliasEntry).
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES
    ('StorEdge_RM_AliasEntry', 'esm_alias', 'esm_alias', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AliasEntry', 'T');
-- its properties as the web UI's beans read an asset's aliases (ESMLnlModelBean)
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted) VALUES
    ('StorEdge_RM_AliasEntry', 'ESMClassName', 'esm_class_name', 'string', 'F', 'F', 'F'),
    ('StorEdge_RM_AliasEntry', 'AssociatedObjectType', 'class_name', 'string', 'F', 'F', 'F'),
    ('StorEdge_RM_AliasEntry', 'ReportedESMIdentity', 'original_esm_object_path', 'string', 'F', 'F', 'F'),
    ('StorEdge_RM_AliasEntry', 'ESMIdentityAlias', 'alias_esm_object_path', 'string', 'F', 'T', 'F'),
    ('StorEdge_RM_AliasEntry', 'MixedCaseAlias', 'mixed_case_alias', 'string', 'F', 'F', 'F');

-- The property qualifiers as the beans read them (StorEdge_RM_PropertyQualifiers).
CREATE VIEW RM_PropertyQualifiers AS
    SELECT class_name, property_name, qualifier_name, qualifier_value, qualifier_type,
           'StorEdge_RM_PropertyQualifiers'::VARCHAR AS esm_class_name,
           'StorEdge_RM_PropertyQualifiers.className=' || length(class_name) || ':' || class_name
           || ',propertyName=' || length(property_name) || ':' || property_name
           || ',qualifierName=' || length(qualifier_name) || ':' || qualifier_name AS esm_object_path
    FROM dd_property_qualifiers;
INSERT INTO dd_classes (class_name, view_name, generated_databean_name, is_view) VALUES
    ('StorEdge_RM_PropertyQualifiers', 'RM_PropertyQualifiers',
     'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PropertyQualifiers', 'T');
-- written through the view (a custom attribute's description): into dd_property_qualifiers
UPDATE dd_classes SET table_name = 'RM_PropertyQualifiers' WHERE class_name = 'StorEdge_RM_PropertyQualifiers';
CREATE FUNCTION rm_propertyqualifiers_write() RETURNS trigger AS $$
BEGIN
    IF TG_OP <> 'INSERT' THEN
        DELETE FROM dd_property_qualifiers WHERE class_name = OLD.class_name
            AND property_name = OLD.property_name AND qualifier_name = OLD.qualifier_name;
    END IF;
    IF TG_OP = 'DELETE' THEN
        RETURN OLD;
    END IF;
    INSERT INTO dd_property_qualifiers (class_name, property_name, qualifier_name, qualifier_value, qualifier_type)
        VALUES (NEW.class_name, NEW.property_name, NEW.qualifier_name, NEW.qualifier_value, NEW.qualifier_type);
    RETURN NEW;
END $$ LANGUAGE plpgsql;
CREATE TRIGGER RM_PropertyQualifiers_write INSTEAD OF INSERT OR UPDATE OR DELETE ON RM_PropertyQualifiers
    FOR EACH ROW EXECUTE FUNCTION rm_propertyqualifiers_write();
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_primary_key) VALUES
    ('StorEdge_RM_PropertyQualifiers', 'className', 'class_name', 'string', 'T'),
    ('StorEdge_RM_PropertyQualifiers', 'propertyName', 'property_name', 'string', 'T'),
    ('StorEdge_RM_PropertyQualifiers', 'qualifierName', 'qualifier_name', 'string', 'T'),
    ('StorEdge_RM_PropertyQualifiers', 'qualifierValue', 'qualifier_value', 'string', 'F'),
    ('StorEdge_RM_PropertyQualifiers', 'qualifierType', 'qualifier_type', 'string', 'F');

-- The open cursors of a user (Delphi's count of them): here the user's server sessions.
CREATE VIEW v$open_cursor AS
    SELECT upper(usename::text) AS user_name, query AS sql_text FROM pg_stat_activity;

-- The asset type of a host (RM_ComputerSystem.getHostType), from its ESM object path and class:
-- a virtual computer system is a virtual host.
CREATE FUNCTION getHostType(esm_object_path VARCHAR, esm_class_name VARCHAR) RETURNS VARCHAR AS $$
    SELECT CASE WHEN esm_class_name LIKE '%VirtualComputerSystem'
                THEN 'esm.common.assettype.virtualhost' ELSE 'esm.common.assettype.host' END
$$ LANGUAGE SQL;

-- The numbers of the asset groups (RM_AbstractGroup).
CREATE SEQUENCE group_seq;

CREATE FUNCTION esm_object_path() RETURNS trigger AS $$
DECLARE
    key RECORD;
    value TEXT;
    path TEXT := '';
    esm_id TEXT;
BEGIN
    SELECT column_name INTO esm_id FROM dd_class_properties
        WHERE class_name = NEW.esm_class_name AND is_esm_id = 'T';
    IF esm_id IS NOT NULL THEN
        NEW.esm_object_path := to_jsonb(NEW) ->> lower(esm_id);
        RETURN NEW;
    END IF;
    FOR key IN SELECT property_name, column_name FROM dd_class_properties
               WHERE class_name = NEW.esm_class_name AND is_primary_key = 'T'
               ORDER BY property_name COLLATE "C" LOOP
        value := to_jsonb(NEW) ->> lower(key.column_name);
        path := path || CASE WHEN path = '' THEN '' ELSE ',' END
                || key.property_name || '=' || length(value) || ':' || value;
    END LOOP;
    NEW.esm_object_path := NEW.esm_class_name || '.' || path;
    RETURN NEW;
END $$ LANGUAGE plpgsql;

CREATE TABLE RM_Job (
    AssetName VARCHAR(4000),
    CancelRequested CHAR(1),
    Caption VARCHAR(4000),
    CompletionCode VARCHAR(4000),
    CompletionStatus VARCHAR(4000),
    DeleteOnCompletion CHAR(1),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElapsedTime TIMESTAMP,
    ElementName VARCHAR(4000),
    EndTime TIMESTAMP,
    ErrorCode INTEGER,
    ErrorDescription VARCHAR(4000),
    InstallDate TIMESTAMP,
    JobDestinationType VARCHAR(4000),
    JobID VARCHAR(4000) NOT NULL,
    JobOwnerType VARCHAR(4000),
    JobStatus VARCHAR(4000),
    MaxRunDuration BIGINT,
    Name VARCHAR(4000),
    Notify VARCHAR(4000),
    OpStatus VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Owner VARCHAR(4000),
    ParentJobID VARCHAR(4000),
    PercentComplete INTEGER,
    Priority BIGINT,
    ScheduledStartTime TIMESTAMP,
    StartTime TIMESTAMP,
    Status VARCHAR(4000),
    StatusUpdateTime TIMESTAMP,
    TimeSubmitted TIMESTAMP,
    UntilTime TIMESTAMP,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Job_path BEFORE INSERT OR UPDATE ON RM_Job FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobDestination (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    MaximumIdleTime BIGINT,
    MaximumJobs BIGINT,
    MinimumThreads BIGINT,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Status VARCHAR(4000),
    SystemCreationClassName VARCHAR(4000) NOT NULL,
    SystemName VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobDestination_path BEFORE INSERT OR UPDATE ON RM_JobDestination FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobDestinationJobs (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobDestinationJobs_path BEFORE INSERT OR UPDATE ON RM_JobDestinationJobs FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobManager (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    JobManagerURL VARCHAR(4000) NOT NULL,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobManager_path BEFORE INSERT OR UPDATE ON RM_JobManager FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobRequest (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    JobClass VARCHAR(4000) NOT NULL,
    JobID VARCHAR(4000) NOT NULL,
    JobName VARCHAR(4000),
    JobOwnerType VARCHAR(4000),
    MaxRunDuration BIGINT,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Status VARCHAR(4000),
    TaskName VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobRequest_path BEFORE INSERT OR UPDATE ON RM_JobRequest FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobLaunchedFrom (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    OwnedElement VARCHAR(4000) NOT NULL,
    OwningElement VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobLaunchedFrom_path BEFORE INSERT OR UPDATE ON RM_JobLaunchedFrom FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Task (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Task_path BEFORE INSERT OR UPDATE ON RM_Task FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_TaskJobRequest (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Request VARCHAR(4000) NOT NULL,
    Status VARCHAR(4000),
    Task VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_TaskJobRequest_path BEFORE INSERT OR UPDATE ON RM_TaskJobRequest FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_SensitiveJobArgument (
    ArgumentName VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_SensitiveJobArgument_path BEFORE INSERT OR UPDATE ON RM_SensitiveJobArgument FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobConfig (
    Caption VARCHAR(4000),
    Characteristics VARCHAR(4000)[],
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobConfig_path BEFORE INSERT OR UPDATE ON RM_JobConfig FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobRequestConfig (
    Caption VARCHAR(4000),
    Configuration VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Request VARCHAR(4000) NOT NULL,
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobRequestConfig_path BEFORE INSERT OR UPDATE ON RM_JobRequestConfig FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Schedule (
    Caption VARCHAR(4000),
    DailyRepeatIntervalInMins INTEGER,
    DaysOfMonthMask CHAR(1)[],
    DaysOfWeekMask CHAR(1)[],
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    Enabled CHAR(1),
    FactorySchedule CHAR(1),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    StartDateTime TIMESTAMP,
    Status VARCHAR(4000),
    StopTime TIMESTAMP,
    UIRepeatInterval VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Schedule_path BEFORE INSERT OR UPDATE ON RM_Schedule FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ScheduledActivity (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    Enabled CHAR(1),
    LastRunDateTime TIMESTAMP,
    Name VARCHAR(4000),
    NextRunDateTime TIMESTAMP,
    Schedulable VARCHAR(4000) NOT NULL,
    Schedule VARCHAR(4000) NOT NULL,
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ScheduledActivity_path BEFORE INSERT OR UPDATE ON RM_ScheduledActivity FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ConfiguredScan (
    Caption VARCHAR(4000),
    ConfigObsolete CHAR(1),
    DefaultReportType BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    MaxRunDuration BIGINT,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Override BIGINT,
    ReportSequenceNumber BIGINT,
    Scanner VARCHAR(4000) NOT NULL,
    Status VARCHAR(4000),
    Target VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ConfiguredScan_path BEFORE INSERT OR UPDATE ON RM_ConfiguredScan FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ESMOM (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherEnabledStatus VARCHAR(4000),
    OtherStatusDescriptions VARCHAR(4000)[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    Roles VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ESMOM_path BEFORE INSERT OR UPDATE ON RM_ESMOM FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_IndicationServer (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherEnabledStatus VARCHAR(4000),
    OtherStatusDescriptions VARCHAR(4000)[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    Roles VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_IndicationServer_path BEFORE INSERT OR UPDATE ON RM_IndicationServer FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ARPS (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherEnabledStatus VARCHAR(4000),
    OtherStatusDescriptions VARCHAR(4000)[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    Roles VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ARPS_path BEFORE INSERT OR UPDATE ON RM_ARPS FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_HostedByAgent (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    SynchronizationState INTEGER,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_HostedByAgent_path BEFORE INSERT OR UPDATE ON RM_HostedByAgent FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Configurer (
    Caption VARCHAR(4000),
    Default_ CHAR(1),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    MasterTemplate CHAR(1),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    scannerCreationClassName VARCHAR(4000) NOT NULL,
    scannerName VARCHAR(4000) NOT NULL,
    scannerVersion VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_Configurer_path BEFORE INSERT OR UPDATE ON RM_Configurer FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_AgentConnection (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    FullURL VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    Password VARCHAR(4000),
    SystemCreationClassName VARCHAR(4000) NOT NULL,
    SystemName VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    Username VARCHAR(4000)
);
CREATE TRIGGER RM_AgentConnection_path BEFORE INSERT OR UPDATE ON RM_AgentConnection FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ESMOMSubscription (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    Global CHAR(1),
    HandlerUrlPath VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Persistent CHAR(1),
    Query VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ESMOMSubscription_path BEFORE INSERT OR UPDATE ON RM_ESMOMSubscription FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_TargetType (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Status VARCHAR(4000),
    TargetType VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_TargetType_path BEFORE INSERT OR UPDATE ON RM_TargetType FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_TemplateElement (
    Collection VARCHAR(4000) NOT NULL,
    CopyElement CHAR(1),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementType BIGINT,
    Member VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    enableSchedules CHAR(1)
);
CREATE TRIGGER RM_TemplateElement_path BEFORE INSERT OR UPDATE ON RM_TemplateElement FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ConfiguredScanParameter (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ConfiguredScanParameter_path BEFORE INSERT OR UPDATE ON RM_ConfiguredScanParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ScannerSupportsTarget (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ScanType VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ScannerSupportsTarget_path BEFORE INSERT OR UPDATE ON RM_ScannerSupportsTarget FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ScannerRequiresParameterType (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    RequiredParameterCount BIGINT,
    TargetFilter VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ScannerRequiresParameterType_path BEFORE INSERT OR UPDATE ON RM_ScannerRequiresParameterType FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ScannerInstalledOn (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ScannerInstalledOn_path BEFORE INSERT OR UPDATE ON RM_ScannerInstalledOn FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ConstructedBy (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ScheduleEnabled CHAR(1),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ConstructedBy_path BEFORE INSERT OR UPDATE ON RM_ConstructedBy FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ParticipatingCS (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    RoleOfNode INTEGER,
    StateOfNode INTEGER,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ParticipatingCS_path BEFORE INSERT OR UPDATE ON RM_ParticipatingCS FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_HostingCS (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_HostingCS_path BEFORE INSERT OR UPDATE ON CIM_HostingCS FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ParameterType (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    ParameterType VARCHAR(4000) NOT NULL,
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ParameterType_path BEFORE INSERT OR UPDATE ON RM_ParameterType FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_TargetParameter (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_TargetParameter_path BEFORE INSERT OR UPDATE ON RM_TargetParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ChunkedReport (
    AgentJobID VARCHAR(4000) NOT NULL,
    ChunkStatus VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    EsmomName VARCHAR(4000) NOT NULL,
    LastPacket INTEGER,
    PacketSequenceNumber BIGINT NOT NULL,
    RDPJobID VARCHAR(4000),
    ReportFile VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ChunkedReport_path BEFORE INSERT OR UPDATE ON RM_ChunkedReport FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Configuration (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    EncryptedValue VARCHAR(4000)[],
    UpdateTime TIMESTAMP,
    key VARCHAR(4000) NOT NULL,
    value VARCHAR(4000)[]
);
CREATE TRIGGER RM_Configuration_path BEFORE INSERT OR UPDATE ON RM_Configuration FOR EACH ROW EXECUTE FUNCTION esm_object_path();

ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    AgentJobID VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    AssetCCN VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    AssetClass VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    AssetESMID VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    AssetType VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ConfiguredScanName VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ConfiguredScanOP VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    CountDeletedItems BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    CountModifiedItems BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    CountNewItems BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    CountRawItems BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ESMOMName VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    FinishReport TIMESTAMP;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    PayloadFormat VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ProcessingEndTime TIMESTAMP;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ProcessingStartTime TIMESTAMP;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ReportFile VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ReportFileSize BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ReportMode BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ReportTimeStamp TIMESTAMP;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ScannerCCN VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ScannerClass VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ScannerName VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    ScannerVersion VARCHAR(4000);
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    SequenceNumber BIGINT;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    StartCollection TIMESTAMP;
ALTER TABLE RM_Job ADD COLUMN IF NOT EXISTS    StopCollection TIMESTAMP;

CREATE TABLE RM_6120Scanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_6120Scanner_path BEFORE INSERT OR UPDATE ON RM_6120Scanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_6320Scanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_6320Scanner_path BEFORE INSERT OR UPDATE ON RM_6320Scanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_9900Scanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_9900Scanner_path BEFORE INSERT OR UPDATE ON RM_9900Scanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_DatabaseScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_DatabaseScanner_path BEFORE INSERT OR UPDATE ON RM_DatabaseScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_DiscoveryScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_DiscoveryScanner_path BEFORE INSERT OR UPDATE ON RM_DiscoveryScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_HostHBA (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    NamedConfigurationList VARCHAR(4000)[],
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    Polling CHAR(1),
    PollingRate BIGINT,
    ReportPreProcessorIdentifier VARCHAR(4000),
    ScanId VARCHAR(4000),
    ScanIdOP VARCHAR(4000),
    SendScannerAttributes CHAR(1),
    SendTargetAttributes CHAR(1),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_HostHBA_path BEFORE INSERT OR UPDATE ON RM_HostHBA FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_IBFABSwitchScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_IBFABSwitchScanner_path BEFORE INSERT OR UPDATE ON RM_IBFABSwitchScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_MnfcScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_MnfcScanner_path BEFORE INSERT OR UPDATE ON RM_MnfcScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_PrchScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_PrchScanner_path BEFORE INSERT OR UPDATE ON RM_PrchScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_SpoofHostScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    MaxFileSize BIGINT,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_SpoofHostScanner_path BEFORE INSERT OR UPDATE ON RM_SpoofHostScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_StealthHostScanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_StealthHostScanner_path BEFORE INSERT OR UPDATE ON RM_StealthHostScanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_T3Scanner (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    DefaultPostProcessorMode BIGINT,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PlugInIdentifier VARCHAR(4000),
    ReportPreProcessorIdentifier VARCHAR(4000),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_T3Scanner_path BEFORE INSERT OR UPDATE ON RM_T3Scanner FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_6120Parameter (
    ArrayPortWWN VARCHAR(4000)[],
    ArrayWWN VARCHAR(4000),
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    DevicePath VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    HBAPortWWN VARCHAR(4000)[],
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    ProxyHost VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_6120Parameter_path BEFORE INSERT OR UPDATE ON RM_6120Parameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_6320Parameter (
    ArrayIpAddr VARCHAR(4000),
    ArrayPortNum BIGINT,
    ArrayPw VARCHAR(4000),
    ArrayUser VARCHAR(4000),
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_6320Parameter_path BEFORE INSERT OR UPDATE ON RM_6320Parameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_9900Parameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    HiCommandIPAddress VARCHAR(4000),
    HiCommandPassword VARCHAR(4000),
    HiCommandUsername VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    RaidArray9900SerialNo VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_9900Parameter_path BEFORE INSERT OR UPDATE ON RM_9900Parameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_DiscoveryHiCommandParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    Password VARCHAR(4000),
    ServerURL VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Username VARCHAR(4000)
);
CREATE TRIGGER RM_DiscoveryHiCommandParameter_path BEFORE INSERT OR UPDATE ON RM_DiscoveryHiCommandParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_DiscoverySnmpParameter (
    AddressFormat SMALLINT,
    BeginAddress VARCHAR(4000),
    Caption VARCHAR(4000),
    CommunityName VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EndAddress VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    PortNumber VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_DiscoverySnmpParameter_path BEFORE INSERT OR UPDATE ON RM_DiscoverySnmpParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_DoppleParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    TargetID VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_DoppleParameter_path BEFORE INSERT OR UPDATE ON RM_DoppleParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_HostHBAParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    DetailScanIntervalHrs BIGINT,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    PollingIterations BIGINT,
    PollingWaitTime BIGINT,
    ScanType VARCHAR(4000),
    TargetName VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_HostHBAParameter_path BEFORE INSERT OR UPDATE ON RM_HostHBAParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_MnfcParameter (
    ArrayPortWWN VARCHAR(4000)[],
    ArrayWWN VARCHAR(4000),
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    DevicePath VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    HBAPortWWN VARCHAR(4000)[],
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    ProxyHost VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_MnfcParameter_path BEFORE INSERT OR UPDATE ON RM_MnfcParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_OOBFABSwitchBrocadeParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    ipAddr VARCHAR(4000),
    ipAddrs VARCHAR(4000)[],
    login VARCHAR(4000),
    logins VARCHAR(4000)[],
    password VARCHAR(4000),
    passwords VARCHAR(4000)[],
    primaryIpAddr VARCHAR(4000)
);
CREATE TRIGGER RM_OOBFABSwitchBrocadeParameter_path BEFORE INSERT OR UPDATE ON RM_OOBFABSwitchBrocadeParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_OOBFABSwitchMcDataParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    ipAddr VARCHAR(4000),
    ipAddrs VARCHAR(4000)[],
    login VARCHAR(4000),
    logins VARCHAR(4000)[],
    password VARCHAR(4000),
    passwords VARCHAR(4000)[],
    primaryIpAddr VARCHAR(4000)
);
CREATE TRIGGER RM_OOBFABSwitchMcDataParameter_path BEFORE INSERT OR UPDATE ON RM_OOBFABSwitchMcDataParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_OOBFABSwitchQLogicParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    ipAddr VARCHAR(4000),
    ipAddrs VARCHAR(4000)[],
    login VARCHAR(4000),
    logins VARCHAR(4000)[],
    password VARCHAR(4000),
    passwords VARCHAR(4000)[],
    primaryIpAddr VARCHAR(4000)
);
CREATE TRIGGER RM_OOBFABSwitchQLogicParameter_path BEFORE INSERT OR UPDATE ON RM_OOBFABSwitchQLogicParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_OOBFABSwitchSunParameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    ipAddr VARCHAR(4000),
    ipAddrs VARCHAR(4000)[],
    login VARCHAR(4000),
    logins VARCHAR(4000)[],
    password VARCHAR(4000),
    passwords VARCHAR(4000)[],
    primaryIpAddr VARCHAR(4000)
);
CREATE TRIGGER RM_OOBFABSwitchSunParameter_path BEFORE INSERT OR UPDATE ON RM_OOBFABSwitchSunParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Prch3900Parameter (
    ArrayPortWWN VARCHAR(4000)[],
    ArrayWWN VARCHAR(4000),
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    DevicePath VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    HBAPortWWN VARCHAR(4000)[],
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    ProxyHost VARCHAR(4000),
    SvcProcName VARCHAR(4000),
    T3Cnt BIGINT,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Prch3900Parameter_path BEFORE INSERT OR UPDATE ON RM_Prch3900Parameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Prch6900Parameter (
    ArrayPortWWN VARCHAR(4000)[],
    ArrayWWN VARCHAR(4000),
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    DevicePath VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    HBAPortWWN VARCHAR(4000)[],
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    ProxyHost VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Prch6900Parameter_path BEFORE INSERT OR UPDATE ON RM_Prch6900Parameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_T3Parameter (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    DevicePath VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    HBAPortWWN VARCHAR(4000)[],
    JobID VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    ProxyHost VARCHAR(4000),
    T3PortWWN VARCHAR(4000)[],
    T3WWN VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_T3Parameter_path BEFORE INSERT OR UPDATE ON RM_T3Parameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_ConfigurationForSystem (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_ConfigurationForSystem_path BEFORE INSERT OR UPDATE ON CIM_ConfigurationForSystem FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_LocalFileSystem (
    AvailableSpace NUMERIC,
    BlockSize NUMERIC,
    Caption VARCHAR(4000),
    CasePreserved CHAR(1),
    CaseSensitive CHAR(1),
    ClusterSize BIGINT,
    CodeSet INTEGER[],
    CompressionMethod VARCHAR(4000),
    CreationClassName VARCHAR(4000),
    CriticalAlarms INTEGER,
    CSCreationClassName VARCHAR(4000),
    CSName VARCHAR(4000),
    Description VARCHAR(4000),
    DownAlarms INTEGER,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    EncryptionMethod VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    FileSystemSize NUMERIC,
    FileSystemType VARCHAR(4000),
    HadDiscoveryAlarm CHAR(1),
    InfoAlarms INTEGER,
    InstallDate TIMESTAMP,
    MajorAlarms INTEGER,
    ManagementState SMALLINT,
    MaxFileNameLength BIGINT,
    MinorAlarms INTEGER,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherEnabledStatus VARCHAR(4000),
    OtherStatusDescriptions VARCHAR(4000)[],
    ReadOnly CHAR(1),
    RequestedStatus INTEGER,
    Root VARCHAR(4000),
    ScanNowInProgress CHAR(1),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_LocalFileSystem_path BEFORE INSERT OR UPDATE ON CIM_LocalFileSystem FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_PolicyRule (
    AlarmSeverity SMALLINT,
    AlarmType VARCHAR(4000),
    AssetType VARCHAR(4000),
    Caption VARCHAR(4000),
    CommonName VARCHAR(4000),
    ConditionListType INTEGER,
    CreationClassName VARCHAR(4000),
    Description VARCHAR(4000),
    ElementName VARCHAR(4000),
    Enabled INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ExecutionStrategy INTEGER,
    Mandatory CHAR(1),
    PolicyDecisionStrategy INTEGER,
    PolicyKeywords VARCHAR(4000)[],
    PolicyRoles VARCHAR(4000)[],
    PolicyRuleName VARCHAR(4000),
    Priority INTEGER,
    RuleUsage VARCHAR(4000),
    SequencedActions INTEGER,
    SystemCreationClassName VARCHAR(4000),
    SystemName VARCHAR(4000),
    ThresholdType SMALLINT,
    UpdateTime TIMESTAMP,
    UsesQuery CHAR(1)
);
CREATE TRIGGER RM_PolicyRule_path BEFORE INSERT OR UPDATE ON RM_PolicyRule FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_PolicyCondition (
    AlarmSeverity SMALLINT,
    AlarmState SMALLINT[],
    AlarmType VARCHAR(4000),
    Caption VARCHAR(4000),
    CommonName VARCHAR(4000),
    ComparisonAttributeName VARCHAR(4000),
    ComparisonDataType SMALLINT,
    ComparisonValueType SMALLINT,
    CreationClassName VARCHAR(4000),
    Description VARCHAR(4000),
    ElementName VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    MeasuredAttributeName VARCHAR(4000),
    Operator SMALLINT,
    PolicyConditionName VARCHAR(4000),
    PolicyKeywords VARCHAR(4000)[],
    PolicyRuleCreationClassName VARCHAR(4000),
    PolicyRuleName VARCHAR(4000),
    SystemCreationClassName VARCHAR(4000),
    SystemName VARCHAR(4000),
    UpdateTime TIMESTAMP,
    ComparisonValue DOUBLE PRECISION,
    ComparisonMultiplier DOUBLE PRECISION
);
CREATE TRIGGER RM_PolicyCondition_path BEFORE INSERT OR UPDATE ON RM_PolicyCondition FOR EACH ROW EXECUTE FUNCTION esm_object_path();
-- The threshold conditions alone (StorEdge_RM_ThresholdCondition): the rules' queries join a rule's
-- threshold condition, and the same rule also holds an alarm-state condition.
CREATE VIEW RM_ThresholdCondition AS SELECT * FROM RM_PolicyCondition WHERE ESM_CLASS_NAME = 'StorEdge_RM_ThresholdCondition';

CREATE TABLE RM_Action (
    AlarmCreationClassName VARCHAR(4000),
    AlarmSeverity SMALLINT,
    AlarmType VARCHAR(4000),
    ApplicationOid VARCHAR(4000),
    AssetType VARCHAR(4000),
    AttributeDataType SMALLINT,
    AttributeName VARCHAR(4000),
    BodyResourceKey VARCHAR(4000),
    Caption VARCHAR(4000),
    CommonName VARCHAR(4000),
    CreationClassName VARCHAR(4000),
    Description VARCHAR(4000),
    ElementName VARCHAR(4000),
    Enabled CHAR(1),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    FileName VARCHAR(4000),
    NewValue VARCHAR(4000),
    PolicyActionName VARCHAR(4000),
    PolicyKeywords VARCHAR(4000)[],
    PolicyRuleCreationClassName VARCHAR(4000),
    PolicyRuleName VARCHAR(4000),
    Recipients VARCHAR(4000),
    ResourceBundle VARCHAR(4000),
    SubjectResourceKey VARCHAR(4000),
    SystemCreationClassName VARCHAR(4000),
    SystemName VARCHAR(4000),
    TrapNumber INTEGER,
    Type SMALLINT,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Action_path BEFORE INSERT OR UPDATE ON RM_Action FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_PolicyActionInPolicyRule (
    ActionOrder INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    GroupComponent VARCHAR(4000),
    PartComponent VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_PolicyActionInPolicyRule_path BEFORE INSERT OR UPDATE ON CIM_PolicyActionInPolicyRule FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_PolicySetComponent (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    GroupComponent VARCHAR(4000),
    PartComponent VARCHAR(4000),
    Priority INTEGER,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_PolicySetComponent_path BEFORE INSERT OR UPDATE ON CIM_PolicySetComponent FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_PolicyConditionInPolicyRule (
    ConditionNegated CHAR(1),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    GroupComponent VARCHAR(4000),
    GroupNumber INTEGER,
    PartComponent VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_PolicyConditionInPolicyRule_path BEFORE INSERT OR UPDATE ON CIM_PolicyConditionInPolicyRule FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE CIM_UnitaryComputerSystem (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Dedicated INTEGER[],
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    IdentifyingDescriptions VARCHAR(4000)[],
    InitialLoadInfo VARCHAR(4000)[],
    InstallDate TIMESTAMP,
    LastLoadInfo VARCHAR(4000),
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherDedicatedDescriptions VARCHAR(4000)[],
    OtherEnabledStatus VARCHAR(4000),
    OtherIdentifyingInfo VARCHAR(4000)[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PowerManagementCapabilities INTEGER[],
    PowerManagementSupported CHAR(1),
    PowerState INTEGER,
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    ResetCapability INTEGER,
    Roles VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP,
    WakeUpType INTEGER
);
CREATE TRIGGER CIM_UnitaryComputerSystem_path BEFORE INSERT OR UPDATE ON CIM_UnitaryComputerSystem FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_DiscoveryTarget (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    InstallDate TIMESTAMP,
    ManagementState INTEGER,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherEnabledStatus VARCHAR(4000),
    OtherStatusDescriptions VARCHAR(4000)[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    Roles VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_DiscoveryTarget_path BEFORE INSERT OR UPDATE ON RM_DiscoveryTarget FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ConfigurerInBehaviorConfig (
    Configuration VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP,
    configurer VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_ConfigurerInBehaviorConfig_path BEFORE INSERT OR UPDATE ON RM_ConfigurerInBehaviorConfig FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Criteria (
    Created TIMESTAMP,
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    Modified TIMESTAMP,
    Name VARCHAR(4000) NOT NULL,
    Owner VARCHAR(4000),
    UpdateTime TIMESTAMP,
    isCacheable CHAR(1),
    DefaultQuery CHAR(1),
    DisplayName VARCHAR(4000),
    FactoryReport CHAR(1)
);
CREATE TRIGGER RM_Criteria_path BEFORE INSERT OR UPDATE ON RM_Criteria FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ElementHasAlarm (
    Alarm VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    Element VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ElementHasAlarm_path BEFORE INSERT OR UPDATE ON RM_ElementHasAlarm FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobParm (
    Caption VARCHAR(4000),
    DefaultValues VARCHAR(4000)[],
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    ParameterConstraints VARCHAR(4000)[],
    ParameterID VARCHAR(4000) NOT NULL,
    ParameterName VARCHAR(4000),
    ParameterType VARCHAR(4000),
    ParameterValues VARCHAR(4000)[],
    PossibleValues VARCHAR(4000)[],
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobParm_path BEFORE INSERT OR UPDATE ON RM_JobParm FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_PolicyInBehaviorConfig (
    Configuration VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    PolicySet VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_PolicyInBehaviorConfig_path BEFORE INSERT OR UPDATE ON RM_PolicyInBehaviorConfig FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_BehaviorConfig (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP,
    assetType VARCHAR(4000),
    configType SMALLINT,
    defaultConfigurer VARCHAR(4000),
    description VARCHAR(4000),
    displayName VARCHAR(4000),
    isDefault CHAR(1),
    name VARCHAR(4000) NOT NULL,
    needsSchedule CHAR(1)
);
CREATE TRIGGER RM_BehaviorConfig_path BEFORE INSERT OR UPDATE ON RM_BehaviorConfig FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_JobRequestJobParm (
    Caption VARCHAR(4000),
    Description VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    InstallDate TIMESTAMP,
    JobParameter VARCHAR(4000) NOT NULL,
    Name VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherStatusDescriptions VARCHAR(4000)[],
    Request VARCHAR(4000) NOT NULL,
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_JobRequestJobParm_path BEFORE INSERT OR UPDATE ON RM_JobRequestJobParm FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLApp (
    AppContext VARCHAR(4000),
    AppType SMALLINT,
    DefaultPort VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ExternalOrEmbedded SMALLINT,
    InternalAppName VARCHAR(4000) NOT NULL,
    Page VARCHAR(4000),
    UpdateTime TIMESTAMP,
    Version VARCHAR(4000)
);
CREATE TRIGGER RM_LLApp_path BEFORE INSERT OR UPDATE ON RM_LLApp FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_UIAssetList (
    AliasPrefix VARCHAR(4000),
    AssetName VARCHAR(4000),
    AssetNameRK VARCHAR(4000),
    ClassName VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    Ordinal INTEGER,
    ParentAssetName VARCHAR(4000),
    ParentUIActionConstant VARCHAR(4000),
    TopLevelClassName VARCHAR(4000),
    UIActionConstant VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    forDAS CHAR(1),
    forFabric CHAR(1),
    forGroup CHAR(1),
    isAnalyzable CHAR(1),
    isDiscoverable CHAR(1),
    isScannable CHAR(1)
);
CREATE TRIGGER RM_UIAssetList_path BEFORE INSERT OR UPDATE ON RM_UIAssetList FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLAppAsset (
    AssetList VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    LLApp VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLAppAsset_path BEFORE INSERT OR UPDATE ON RM_LLAppAsset FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLStaticParam (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    InternalAppName VARCHAR(4000) NOT NULL,
    ParameterName VARCHAR(4000) NOT NULL,
    ParameterValue VARCHAR(4000),
    UIActionConstant VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLStaticParam_path BEFORE INSERT OR UPDATE ON RM_LLStaticParam FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLAppParam (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    LLAppAsset VARCHAR(4000) NOT NULL,
    LLParameter VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLAppParam_path BEFORE INSERT OR UPDATE ON RM_LLAppParam FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLDynamParam (
    ColumnName VARCHAR(4000),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    InternalAppName VARCHAR(4000) NOT NULL,
    ParameterName VARCHAR(4000) NOT NULL,
    ParameterValue VARCHAR(4000),
    UIActionConstant VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLDynamParam_path BEFORE INSERT OR UPDATE ON RM_LLDynamParam FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLParameter (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    InternalAppName VARCHAR(4000) NOT NULL,
    ParameterName VARCHAR(4000) NOT NULL,
    UIActionConstant VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLParameter_path BEFORE INSERT OR UPDATE ON RM_LLParameter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLAppInstance (
    BaseURL VARCHAR(4000),
    CustomAppName VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    Port VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLAppInstance_path BEFORE INSERT OR UPDATE ON RM_LLAppInstance FOR EACH ROW EXECUTE FUNCTION esm_object_path();

-- an asset's management software (ESMLnlModelBean's jobs, 060 LLNewAppJob): the instance's application
-- and the assets it serves
CREATE TABLE RM_LLAppInstType (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    LLApp VARCHAR(4000) NOT NULL,
    LLAppInstance VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLAppInstType_path BEFORE INSERT OR UPDATE ON RM_LLAppInstType FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_LLElementsApp (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    LLAppInstance VARCHAR(4000) NOT NULL,
    ManagedElement VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_LLElementsApp_path BEFORE INSERT OR UPDATE ON RM_LLElementsApp FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Source (
    Alias VARCHAR(4000) NOT NULL,
    CriteriaName VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    GroupingSource CHAR(1),
    ObjectName VARCHAR(4000),
    SourceType INTEGER,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Source_path BEFORE INSERT OR UPDATE ON RM_Source FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Filter (
    CalculationSQL VARCHAR(4000),
    Comparator VARCHAR(4000)[],
    Conjunction VARCHAR(4000),
    CriteriaName VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    FQAttributeName VARCHAR(4000),
    FilterType INTEGER,
    Name VARCHAR(4000),
    Operator VARCHAR(4000),
    Ordinal INTEGER NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Filter_path BEFORE INSERT OR UPDATE ON RM_Filter FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Column (
    Aggregation INTEGER,
    AlternateSortColumn VARCHAR(4000),
    CalculationSQL VARCHAR(4000),
    ColumnAlias VARCHAR(4000) NOT NULL,
    CriteriaName VARCHAR(4000) NOT NULL,
    Datatype INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    FQAttributeName VARCHAR(4000),
    Ordinal INTEGER,
    UpdateTime TIMESTAMP,
    isChartable CHAR(1),
    isHistory CHAR(1),
    isSummable CHAR(1),
    isVisible CHAR(1),
    DisplayName VARCHAR(4000),
    ColumnStyleName VARCHAR(4000)
);
-- The UI queries' columns (StorEdge_RM_UIColumn, stored with the other columns).
CREATE VIEW RM_UIColumn AS SELECT * FROM RM_Column WHERE ESM_CLASS_NAME = 'StorEdge_RM_UIColumn';

-- How a UI query's column is shown, by its style name (RM_UIQuery.getColumnStyleProperties).
CREATE TABLE RM_ColumnStyle (
    Name VARCHAR(4000) PRIMARY KEY,
    Alignment VARCHAR(4000),
    CSSClassname VARCHAR(4000),
    CSSStyle VARCHAR(4000),
    Chartable CHAR(1),
    DisplayUnits VARCHAR(4000),
    Formatter VARCHAR(4000),
    Sortable CHAR(1),
    StringTemplate VARCHAR(4000),
    SummationType VARCHAR(4000),
    MultiCName VARCHAR(4000),
    IsLink CHAR(1),
    LinkAttributeList VARCHAR(4000),
    DefaultValue VARCHAR(4000)
);
CREATE TRIGGER RM_Column_path BEFORE INSERT OR UPDATE ON RM_Column FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Sort (
    CriteriaName VARCHAR(4000) NOT NULL,
    Direction CHAR(1),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    FQAttributeName VARCHAR(4000),
    Ordinal INTEGER NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Sort_path BEFORE INSERT OR UPDATE ON RM_Sort FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_AssociationSource (
    Alias VARCHAR(4000) NOT NULL,
    AssociationName VARCHAR(4000),
    CriteriaName VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    FromAlias VARCHAR(4000),
    FromAttribute VARCHAR(4000),
    FromIdAttribute VARCHAR(4000),
    IsFromOuter CHAR(1),
    IsToOuter CHAR(1),
    ToAlias VARCHAR(4000),
    ToAttribute VARCHAR(4000),
    ToIdAttribute VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_AssociationSource_path BEFORE INSERT OR UPDATE ON RM_AssociationSource FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_CriteriaAssociationSources (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_CriteriaAssociationSources_path BEFORE INSERT OR UPDATE ON RM_CriteriaAssociationSources FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_CriteriaColumns (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_CriteriaColumns_path BEFORE INSERT OR UPDATE ON RM_CriteriaColumns FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_CriteriaFilters (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_CriteriaFilters_path BEFORE INSERT OR UPDATE ON RM_CriteriaFilters FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_CriteriaSorts (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_CriteriaSorts_path BEFORE INSERT OR UPDATE ON RM_CriteriaSorts FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_CriteriaSources (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_CriteriaSources_path BEFORE INSERT OR UPDATE ON RM_CriteriaSources FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_ElementBehaviorConfig (
    Configuration VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    Element VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ElementBehaviorConfig_path BEFORE INSERT OR UPDATE ON RM_ElementBehaviorConfig FOR EACH ROW EXECUTE FUNCTION esm_object_path();




CREATE TABLE RM_ComputerSystem (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    CriticalAlarms INTEGER,
    Dedicated INTEGER[],
    Description VARCHAR(4000),
    DownAlarms INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    HadDiscoveryAlarm CHAR(1),
    IdentifyingDescriptions VARCHAR(4000)[],
    InfoAlarms INTEGER,
    InstallDate TIMESTAMP,
    MajorAlarms INTEGER,
    ManagementState SMALLINT,
    MaxInstalledProcessorSpeed INTEGER,
    MinorAlarms INTEGER,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    NumInstalledProcessors INTEGER,
    OSType VARCHAR(4000),
    OSVersion VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherDedicatedDescriptions VARCHAR(4000)[],
    OtherEnabledStatus VARCHAR(4000),
    OtherIdentifyingInfo VARCHAR(4000)[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PowerManagementCapabilities INTEGER[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RAM NUMERIC(20),
    RequestedStatus INTEGER,
    ResetCapability INTEGER,
    Roles VARCHAR(4000)[],
    ScanNowInProgress CHAR(1),
    Status VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ComputerSystem_path BEFORE INSERT OR UPDATE ON RM_ComputerSystem FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_Cluster (
    Caption VARCHAR(4000),
    ClusterState INTEGER,
    ClusterType VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    CriticalAlarms INTEGER,
    Dedicated INTEGER[],
    Description VARCHAR(4000),
    DownAlarms INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    HadDiscoveryAlarm CHAR(1),
    IdentifyingDescriptions VARCHAR(4000)[],
    InfoAlarms INTEGER,
    InstallDate TIMESTAMP,
    Interconnect VARCHAR(4000),
    InterconnectAddress VARCHAR(4000),
    MajorAlarms INTEGER,
    ManagementState SMALLINT,
    MaxNumberOfNodes BIGINT,
    MinorAlarms INTEGER,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherDedicatedDescriptions VARCHAR(4000)[],
    OtherEnabledStatus VARCHAR(4000),
    OtherIdentifyingInfo VARCHAR(4000)[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PowerManagementCapabilities INTEGER[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    ResetCapability INTEGER,
    Roles VARCHAR(4000)[],
    ScanNowInProgress CHAR(1),
    SoftwareVersion VARCHAR(4000),
    Status VARCHAR(4000),
    Types INTEGER[],
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_Cluster_path BEFORE INSERT OR UPDATE ON RM_Cluster FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_StorageArray (
    ArrayIPAddress VARCHAR(4000),
    ArrayModel VARCHAR(4000),
    ArrayType VARCHAR(4000),
    ArrayVendor VARCHAR(4000),
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    CriticalAlarms INTEGER,
    Dedicated INTEGER[],
    Description VARCHAR(4000),
    DownAlarms INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    FirmwareRev VARCHAR(4000),
    HadDiscoveryAlarm CHAR(1),
    IdentifyingDescriptions VARCHAR(4000)[],
    InfoAlarms INTEGER,
    InstallDate TIMESTAMP,
    MajorAlarms INTEGER,
    ManagementState SMALLINT,
    MinorAlarms INTEGER,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherDedicatedDescriptions VARCHAR(4000)[],
    OtherEnabledStatus VARCHAR(4000),
    OtherIdentifyingInfo VARCHAR(4000)[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PowerManagementCapabilities INTEGER[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    ResetCapability INTEGER,
    Roles VARCHAR(4000)[],
    ScanNowInProgress CHAR(1),
    SerialNumber VARCHAR(4000),
    Status VARCHAR(4000),
    SupportedRAIDTypes VARCHAR(4000),
    TotalCapacity NUMERIC(20),
    TotalLuns BIGINT,
    TotalUnusedCapacity NUMERIC(20),
    UniqueIdentifier VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_StorageArray_path BEFORE INSERT OR UPDATE ON RM_StorageArray FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE TABLE RM_SANSwitch (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    CriticalAlarms INTEGER,
    Dedicated INTEGER[],
    Description VARCHAR(4000),
    DownAlarms INTEGER,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    EnabledDefault INTEGER,
    EnabledStatus INTEGER,
    FabricIdentifier VARCHAR(4000),
    FirmwareRev VARCHAR(4000),
    HadDiscoveryAlarm CHAR(1),
    IdentifyingDescriptions VARCHAR(4000)[],
    InfoAlarms INTEGER,
    InstallDate TIMESTAMP,
    MajorAlarms INTEGER,
    ManagementState SMALLINT,
    MinorAlarms INTEGER,
    Name VARCHAR(4000) NOT NULL,
    NameFormat VARCHAR(4000),
    OperationalStatus INTEGER[],
    OtherDedicatedDescriptions VARCHAR(4000)[],
    OtherEnabledStatus VARCHAR(4000),
    OtherIdentifyingInfo VARCHAR(4000)[],
    OtherStatusDescriptions VARCHAR(4000)[],
    PortSpeed VARCHAR(4000),
    PowerManagementCapabilities INTEGER[],
    PrimaryOwnerContact VARCHAR(4000),
    PrimaryOwnerName VARCHAR(4000),
    RequestedStatus INTEGER,
    ResetCapability INTEGER,
    Roles VARCHAR(4000)[],
    ScanNowInProgress CHAR(1),
    SerialNumber VARCHAR(4000),
    Status VARCHAR(4000),
    SwitchIPAddress VARCHAR(4000),
    SwitchModel VARCHAR(4000),
    SwitchVendor VARCHAR(4000),
    UniqueIdentifier VARCHAR(4000),
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_SANSwitch_path BEFORE INSERT OR UPDATE ON RM_SANSwitch FOR EACH ROW EXECUTE FUNCTION esm_object_path();

CREATE VIEW RM_AgentInfrastructure AS
    SELECT Caption, CreationClassName, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, EnabledDefault, EnabledStatus, InstallDate, Name, NameFormat, OperationalStatus, OtherEnabledStatus, OtherStatusDescriptions, PrimaryOwnerContact, PrimaryOwnerName, RequestedStatus, Roles, Status, UpdateTime FROM RM_ESMOM
    UNION ALL SELECT Caption, CreationClassName, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, EnabledDefault, EnabledStatus, InstallDate, Name, NameFormat, OperationalStatus, OtherEnabledStatus, OtherStatusDescriptions, PrimaryOwnerContact, PrimaryOwnerName, RequestedStatus, Roles, Status, UpdateTime FROM RM_IndicationServer
    UNION ALL SELECT Caption, CreationClassName, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, EnabledDefault, EnabledStatus, InstallDate, Name, NameFormat, OperationalStatus, OtherEnabledStatus, OtherStatusDescriptions, PrimaryOwnerContact, PrimaryOwnerName, RequestedStatus, Roles, Status, UpdateTime FROM RM_ARPS;

CREATE VIEW RM_JobLauncher AS
    SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, MaxRunDuration, Name, OperationalStatus, OtherStatusDescriptions, Status, UpdateTime FROM RM_JobRequest
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, MaxRunDuration, Name, OperationalStatus, OtherStatusDescriptions, Status, UpdateTime FROM RM_ConfiguredScan;

CREATE VIEW RM_SchedulableActivity AS
    SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, MaxRunDuration, Name, OperationalStatus, OtherStatusDescriptions, Status, UpdateTime FROM RM_JobRequest
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, MaxRunDuration, Name, OperationalStatus, OtherStatusDescriptions, Status, UpdateTime FROM RM_ConfiguredScan;

CREATE VIEW RM_Parameter AS
    SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_6120Parameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_6320Parameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_9900Parameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_DiscoveryHiCommandParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_DiscoverySnmpParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_DoppleParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_HostHBAParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_MnfcParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_OOBFABSwitchBrocadeParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_OOBFABSwitchMcDataParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_OOBFABSwitchQLogicParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_OOBFABSwitchSunParameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_Prch3900Parameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_Prch6900Parameter
    UNION ALL SELECT Caption, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, JobID, Name, UpdateTime FROM RM_T3Parameter;

CREATE VIEW RM_Scanner AS
    SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_6120Scanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_6320Scanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_9900Scanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_DatabaseScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_DiscoveryScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_HostHBA
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_IBFABSwitchScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_MnfcScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_PrchScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_SpoofHostScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_StealthHostScanner
    UNION ALL SELECT Caption, CreationClassName, DefaultPostProcessorMode, Description, ESM_CLASS_NAME, ESM_OBJECT_PATH, ElementName, InstallDate, Name, OperationalStatus, OtherStatusDescriptions, PlugInIdentifier, ReportPreProcessorIdentifier, Status, UpdateTime, Version FROM RM_T3Scanner;


INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Job', 'CIM_Job', 'RM_Job', 'RM_Job', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'AssetName', 'AssetName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'CancelRequested', 'CancelRequested', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'CompletionCode', 'CompletionCode', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'CompletionStatus', 'CompletionStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'DeleteOnCompletion', 'DeleteOnCompletion', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ElapsedTime', 'ElapsedTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'EndTime', 'EndTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ErrorCode', 'ErrorCode', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ErrorDescription', 'ErrorDescription', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobDestinationType', 'JobDestinationType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobID', 'JobID', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobOwnerType', 'JobOwnerType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobStatus', 'JobStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Notify', 'Notify', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'OpStatus', 'OpStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Owner', 'Owner', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ParentJobID', 'ParentJobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'PercentComplete', 'PercentComplete', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Priority', 'Priority', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'ScheduledStartTime', 'ScheduledStartTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'StartTime', 'StartTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'StatusUpdateTime', 'StatusUpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'TimeSubmitted', 'TimeSubmitted', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'UntilTime', 'UntilTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Job', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobDestination', 'CIM_JobDestination', 'RM_JobDestination', 'RM_JobDestination', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'MaximumIdleTime', 'MaximumIdleTime', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'MaximumJobs', 'MaximumJobs', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'MinimumThreads', 'MinimumThreads', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobDestinationJobs', 'CIM_JobDestinationJobs', 'RM_JobDestinationJobs', 'RM_JobDestinationJobs', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestinationJobs', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobManager', 'CIM_LogicalElement', 'RM_JobManager', 'RM_JobManager', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobManager', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'JobManagerURL', 'JobManagerURL', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobRequest', 'StorEdge_RM_JobLauncher', 'RM_JobRequest', 'RM_JobRequest', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobClass', 'JobClass', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobID', 'JobID', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobName', 'JobName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobOwnerType', 'JobOwnerType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'TaskName', 'TaskName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobLaunchedFrom', 'CIM_OwningJobElement', 'RM_JobLaunchedFrom', 'RM_JobLaunchedFrom', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobLaunchedFrom', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'OwnedElement', 'OwnedElement', 'ref', 'F', 'T', 'F', 'CIM_Job');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'OwningElement', 'OwningElement', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Task', 'CIM_LogicalElement', 'RM_Task', 'RM_Task', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Task', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_TaskJobRequest', 'CIM_LogicalElement', 'RM_TaskJobRequest', 'RM_TaskJobRequest', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TaskJobRequest', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Request', 'Request', 'ref', 'F', 'T', 'F', 'StorEdge_RM_JobRequest');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Task', 'Task', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Task');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SensitiveJobArgument', NULL, 'RM_SensitiveJobArgument', 'RM_SensitiveJobArgument', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SensitiveJobArgument', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SensitiveJobArgument', 'ArgumentName', 'ArgumentName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SensitiveJobArgument', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SensitiveJobArgument', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SensitiveJobArgument', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobConfig', 'CIM_Configuration', 'RM_JobConfig', 'RM_JobConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'Characteristics', 'Characteristics', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobRequestConfig', 'CIM_LogicalElement', 'RM_JobRequestConfig', 'RM_JobRequestConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'Configuration', 'Configuration', 'ref', 'F', 'T', 'F', 'StorEdge_RM_JobConfig');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'Request', 'Request', 'ref', 'F', 'T', 'F', 'StorEdge_RM_JobRequest');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Schedule', 'CIM_LogicalElement', 'RM_Schedule', 'RM_Schedule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'DailyRepeatIntervalInMins', 'DailyRepeatIntervalInMins', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'DaysOfMonthMask', 'DaysOfMonthMask', 'boolean', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'DaysOfWeekMask', 'DaysOfWeekMask', 'boolean', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'FactorySchedule', 'FactorySchedule', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'StartDateTime', 'StartDateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'StopTime', 'StopTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'UIRepeatInterval', 'UIRepeatInterval', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Schedule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ScheduledActivity', NULL, 'RM_ScheduledActivity', 'RM_ScheduledActivity', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'LastRunDateTime', 'LastRunDateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'NextRunDateTime', 'NextRunDateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'Schedulable', 'Schedulable', 'ref', 'F', 'T', 'F', 'StorEdge_RM_SchedulableActivity');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'Schedule', 'Schedule', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Schedule');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScheduledActivity', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ConfiguredScan', 'StorEdge_RM_JobLauncher', 'RM_ConfiguredScan', 'RM_ConfiguredScan', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'ConfigObsolete', 'ConfigObsolete', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'DefaultReportType', 'DefaultReportType', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Override', 'Override', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'ReportSequenceNumber', 'ReportSequenceNumber', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Scanner', 'Scanner', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Scanner');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'Target', 'Target', 'ref', 'F', 'T', 'F', 'CIM_ManagedSystemElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScan', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ESMOM', 'StorEdge_RM_AgentInfrastructure', 'RM_ESMOM', 'RM_ESMOM', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOM', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_IndicationServer', 'StorEdge_RM_AgentInfrastructure', 'RM_IndicationServer', 'RM_IndicationServer', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IndicationServer', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IndicationServer', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ARPS', 'StorEdge_RM_AgentInfrastructure', 'RM_ARPS', 'RM_ARPS', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ARPS', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ARPS', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_HostedByAgent', 'CIM_Dependency', 'RM_HostedByAgent', 'RM_HostedByAgent', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostedByAgent', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostedByAgent', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostedByAgent', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostedByAgent', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostedByAgent', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostedByAgent', 'SynchronizationState', 'SynchronizationState', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostedByAgent', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Configurer', 'CIM_Collection', 'RM_Configurer', 'RM_Configurer', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'Default', 'Default_', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'MasterTemplate', 'MasterTemplate', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'scannerCreationClassName', 'scannerCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'scannerName', 'scannerName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configurer', 'scannerVersion', 'scannerVersion', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AgentConnection', 'CIM_SystemConfiguration', 'RM_AgentConnection', 'RM_AgentConnection', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'FullURL', 'FullURL', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'Password', 'Password', 'string', 'F', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentConnection', 'Username', 'Username', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ESMOMSubscription', 'CIM_LogicalElement', 'RM_ESMOMSubscription', 'RM_ESMOMSubscription', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Global', 'Global', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'HandlerUrlPath', 'HandlerUrlPath', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Persistent', 'Persistent', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Query', 'Query', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ESMOMSubscription', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_TargetType', 'CIM_LogicalElement', 'RM_TargetType', 'RM_TargetType', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetType', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'TargetType', 'TargetType', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetType', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_TemplateElement', 'CIM_MemberOfCollection', 'RM_TemplateElement', 'RM_TemplateElement', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TemplateElement', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'Collection', 'Collection', 'ref', 'F', 'T', 'F', 'CIM_Collection');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'CopyElement', 'CopyElement', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'ElementType', 'ElementType', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'Member', 'Member', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TemplateElement', 'enableSchedules', 'enableSchedules', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ConfiguredScanParameter', 'CIM_Dependency', 'RM_ConfiguredScanParameter', 'RM_ConfiguredScanParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScanParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScanParameter', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScanParameter', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScanParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScanParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfiguredScanParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'CIM_Dependency', 'RM_ScannerSupportsTarget', 'RM_ScannerSupportsTarget', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerSupportsTarget', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'ScanType', 'ScanType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerSupportsTarget', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'CIM_Dependency', 'RM_ScannerRequiresParameterType', 'RM_ScannerRequiresParameterType', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerRequiresParameterType', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'RequiredParameterCount', 'RequiredParameterCount', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'TargetFilter', 'TargetFilter', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerRequiresParameterType', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ScannerInstalledOn', 'CIM_Dependency', 'RM_ScannerInstalledOn', 'RM_ScannerInstalledOn', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerInstalledOn', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerInstalledOn', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerInstalledOn', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerInstalledOn', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerInstalledOn', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScannerInstalledOn', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ConstructedBy', 'CIM_Dependency', 'RM_ConstructedBy', 'RM_ConstructedBy', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConstructedBy', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConstructedBy', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConstructedBy', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConstructedBy', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConstructedBy', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConstructedBy', 'ScheduleEnabled', 'ScheduleEnabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConstructedBy', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ParticipatingCS', 'CIM_Dependency', 'RM_ParticipatingCS', 'RM_ParticipatingCS', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'RoleOfNode', 'RoleOfNode', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'StateOfNode', 'StateOfNode', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParticipatingCS', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_HostingCS', 'CIM_Dependency', 'CIM_HostingCS', 'CIM_HostingCS', 'com.sun.netstorage.mgmt.data.databean.cim.HostingCS', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_HostingCS', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_HostingCS', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_HostingCS', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_HostingCS', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_HostingCS', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ParameterType', 'CIM_LogicalElement', 'RM_ParameterType', 'RM_ParameterType', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParameterType', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'ParameterType', 'ParameterType', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ParameterType', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_TargetParameter', 'CIM_Dependency', 'RM_TargetParameter', 'RM_TargetParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetParameter', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetParameter', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_TargetParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ChunkedReport', NULL, 'RM_ChunkedReport', 'RM_ChunkedReport', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChunkedReport', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'AgentJobID', 'AgentJobID', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'ChunkStatus', 'ChunkStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'EsmomName', 'EsmomName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'LastPacket', 'LastPacket', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'PacketSequenceNumber', 'PacketSequenceNumber', 'uint32', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'RDPJobID', 'RDPJobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'ReportFile', 'ReportFile', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ChunkedReport', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Configuration', NULL, 'RM_Configuration', 'RM_Configuration', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configuration', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configuration', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configuration', 'EncryptedValue', 'EncryptedValue', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configuration', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configuration', 'key', 'key', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Configuration', 'value', 'value', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ReportJob', 'StorEdge_RM_Job', 'RM_Job', 'RM_Job', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'AgentJobID', 'AgentJobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'AssetCCN', 'AssetCCN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'AssetClass', 'AssetClass', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'AssetESMID', 'AssetESMID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'AssetName', 'AssetName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CancelRequested', 'CancelRequested', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CompletionCode', 'CompletionCode', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CompletionStatus', 'CompletionStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ConfiguredScanName', 'ConfiguredScanName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ConfiguredScanOP', 'ConfiguredScanOP', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CountDeletedItems', 'CountDeletedItems', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CountModifiedItems', 'CountModifiedItems', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CountNewItems', 'CountNewItems', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'CountRawItems', 'CountRawItems', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'DeleteOnCompletion', 'DeleteOnCompletion', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ESMOMName', 'ESMOMName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ElapsedTime', 'ElapsedTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'EndTime', 'EndTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ErrorCode', 'ErrorCode', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ErrorDescription', 'ErrorDescription', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'FinishReport', 'FinishReport', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'JobDestinationType', 'JobDestinationType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'JobID', 'JobID', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'JobOwnerType', 'JobOwnerType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'JobStatus', 'JobStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Notify', 'Notify', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'OpStatus', 'OpStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Owner', 'Owner', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ParentJobID', 'ParentJobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'PayloadFormat', 'PayloadFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'PercentComplete', 'PercentComplete', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Priority', 'Priority', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ProcessingEndTime', 'ProcessingEndTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ProcessingStartTime', 'ProcessingStartTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ReportFile', 'ReportFile', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ReportFileSize', 'ReportFileSize', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ReportMode', 'ReportMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ReportTimeStamp', 'ReportTimeStamp', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ScannerCCN', 'ScannerCCN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ScannerClass', 'ScannerClass', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ScannerName', 'ScannerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ScannerVersion', 'ScannerVersion', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'ScheduledStartTime', 'ScheduledStartTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'SequenceNumber', 'SequenceNumber', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'StartCollection', 'StartCollection', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'StartTime', 'StartTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'StatusUpdateTime', 'StatusUpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'StopCollection', 'StopCollection', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'TimeSubmitted', 'TimeSubmitted', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'UntilTime', 'UntilTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ReportJob', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_6120Scanner', 'StorEdge_RM_Scanner', 'RM_6120Scanner', 'RM_6120Scanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6120Scanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Scanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_6320Scanner', 'StorEdge_RM_Scanner', 'RM_6320Scanner', 'RM_6320Scanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Scanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Scanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_9900Scanner', 'StorEdge_RM_Scanner', 'RM_9900Scanner', 'RM_9900Scanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Scanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Scanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DatabaseScanner', 'StorEdge_RM_Scanner', 'RM_DatabaseScanner', 'RM_DatabaseScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DiscoveryScanner', 'StorEdge_RM_Scanner', 'RM_DiscoveryScanner', 'RM_DiscoveryScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_HostHBA', 'StorEdge_RM_Scanner', 'RM_HostHBA', 'RM_HostHBA', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBA', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'NamedConfigurationList', 'NamedConfigurationList', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'Polling', 'Polling', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'PollingRate', 'PollingRate', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'ScanId', 'ScanId', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'ScanIdOP', 'ScanIdOP', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'SendScannerAttributes', 'SendScannerAttributes', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'SendTargetAttributes', 'SendTargetAttributes', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBA', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'StorEdge_RM_Scanner', 'RM_IBFABSwitchScanner', 'RM_IBFABSwitchScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IBFABSwitchScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_IBFABSwitchScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_MnfcScanner', 'StorEdge_RM_Scanner', 'RM_MnfcScanner', 'RM_MnfcScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_PrchScanner', 'StorEdge_RM_Scanner', 'RM_PrchScanner', 'RM_PrchScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PrchScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PrchScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SpoofHostScanner', 'StorEdge_RM_Scanner', 'RM_SpoofHostScanner', 'RM_SpoofHostScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SpoofHostScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'MaxFileSize', 'MaxFileSize', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SpoofHostScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_StealthHostScanner', 'StorEdge_RM_Scanner', 'RM_StealthHostScanner', 'RM_StealthHostScanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StealthHostScanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StealthHostScanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_T3Scanner', 'StorEdge_RM_Scanner', 'RM_T3Scanner', 'RM_T3Scanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Scanner', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Scanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_6120Parameter', 'StorEdge_RM_Parameter', 'RM_6120Parameter', 'RM_6120Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6120Parameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'ArrayPortWWN', 'ArrayPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'ArrayWWN', 'ArrayWWN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'DevicePath', 'DevicePath', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'HBAPortWWN', 'HBAPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'ProxyHost', 'ProxyHost', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6120Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_6320Parameter', 'StorEdge_RM_Parameter', 'RM_6320Parameter', 'RM_6320Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Parameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ArrayIpAddr', 'ArrayIpAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ArrayPortNum', 'ArrayPortNum', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ArrayPw', 'ArrayPw', 'string', 'F', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ArrayUser', 'ArrayUser', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_6320Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_9900Parameter', 'StorEdge_RM_Parameter', 'RM_9900Parameter', 'RM_9900Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Parameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'HiCommandIPAddress', 'HiCommandIPAddress', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'HiCommandPassword', 'HiCommandPassword', 'string', 'F', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'HiCommandUsername', 'HiCommandUsername', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'RaidArray9900SerialNo', 'RaidArray9900SerialNo', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_9900Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'StorEdge_RM_Parameter', 'RM_DiscoveryHiCommandParameter', 'RM_DiscoveryHiCommandParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryHiCommandParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'Password', 'Password', 'string', 'F', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'ServerURL', 'ServerURL', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryHiCommandParameter', 'Username', 'Username', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'StorEdge_RM_Parameter', 'RM_DiscoverySnmpParameter', 'RM_DiscoverySnmpParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoverySnmpParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'AddressFormat', 'AddressFormat', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'BeginAddress', 'BeginAddress', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'CommunityName', 'CommunityName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'EndAddress', 'EndAddress', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'PortNumber', 'PortNumber', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoverySnmpParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DoppleParameter', 'StorEdge_RM_Parameter', 'RM_DoppleParameter', 'RM_DoppleParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DoppleParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'TargetID', 'TargetID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DoppleParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_HostHBAParameter', 'StorEdge_RM_Parameter', 'RM_HostHBAParameter', 'RM_HostHBAParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBAParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'DetailScanIntervalHrs', 'DetailScanIntervalHrs', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'PollingIterations', 'PollingIterations', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'PollingWaitTime', 'PollingWaitTime', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'ScanType', 'ScanType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'TargetName', 'TargetName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_HostHBAParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_MnfcParameter', 'StorEdge_RM_Parameter', 'RM_MnfcParameter', 'RM_MnfcParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'ArrayPortWWN', 'ArrayPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'ArrayWWN', 'ArrayWWN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'DevicePath', 'DevicePath', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'HBAPortWWN', 'HBAPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'ProxyHost', 'ProxyHost', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MnfcParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'StorEdge_RM_Parameter', 'RM_OOBFABSwitchBrocadeParameter', 'RM_OOBFABSwitchBrocadeParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchBrocadeParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'ipAddr', 'ipAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'ipAddrs', 'ipAddrs', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'login', 'login', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'logins', 'logins', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'password', 'password', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'passwords', 'passwords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchBrocadeParameter', 'primaryIpAddr', 'primaryIpAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'StorEdge_RM_Parameter', 'RM_OOBFABSwitchMcDataParameter', 'RM_OOBFABSwitchMcDataParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchMcDataParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'ipAddr', 'ipAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'ipAddrs', 'ipAddrs', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'login', 'login', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'logins', 'logins', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'password', 'password', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'passwords', 'passwords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchMcDataParameter', 'primaryIpAddr', 'primaryIpAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'StorEdge_RM_Parameter', 'RM_OOBFABSwitchQLogicParameter', 'RM_OOBFABSwitchQLogicParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchQLogicParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'ipAddr', 'ipAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'ipAddrs', 'ipAddrs', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'login', 'login', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'logins', 'logins', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'password', 'password', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'passwords', 'passwords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchQLogicParameter', 'primaryIpAddr', 'primaryIpAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'StorEdge_RM_Parameter', 'RM_OOBFABSwitchSunParameter', 'RM_OOBFABSwitchSunParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OOBFABSwitchSunParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'ipAddr', 'ipAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'ipAddrs', 'ipAddrs', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'login', 'login', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'logins', 'logins', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'password', 'password', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'passwords', 'passwords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_OOBFABSwitchSunParameter', 'primaryIpAddr', 'primaryIpAddr', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Prch3900Parameter', 'StorEdge_RM_Parameter', 'RM_Prch3900Parameter', 'RM_Prch3900Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Prch3900Parameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'ArrayPortWWN', 'ArrayPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'ArrayWWN', 'ArrayWWN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'DevicePath', 'DevicePath', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'HBAPortWWN', 'HBAPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'ProxyHost', 'ProxyHost', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'SvcProcName', 'SvcProcName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'T3Cnt', 'T3Cnt', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch3900Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Prch6900Parameter', 'StorEdge_RM_Parameter', 'RM_Prch6900Parameter', 'RM_Prch6900Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Prch6900Parameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'ArrayPortWWN', 'ArrayPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'ArrayWWN', 'ArrayWWN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'DevicePath', 'DevicePath', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'HBAPortWWN', 'HBAPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'ProxyHost', 'ProxyHost', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Prch6900Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_T3Parameter', 'StorEdge_RM_Parameter', 'RM_T3Parameter', 'RM_T3Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Parameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'DevicePath', 'DevicePath', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'HBAPortWWN', 'HBAPortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'ProxyHost', 'ProxyHost', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'T3PortWWN', 'T3PortWWN', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'T3WWN', 'T3WWN', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_T3Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_ConfigurationForSystem', 'CIM_Dependency', 'CIM_ConfigurationForSystem', 'CIM_ConfigurationForSystem', 'com.sun.netstorage.mgmt.data.databean.cim.ConfigurationForSystem', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_ConfigurationForSystem', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_ConfigurationForSystem', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_ConfigurationForSystem', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_ConfigurationForSystem', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_ConfigurationForSystem', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_LocalFileSystem', 'CIM_FileSystem', 'CIM_LocalFileSystem', 'CIM_LocalFileSystem', 'com.sun.netstorage.mgmt.data.databean.cim.LocalFileSystem', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'AvailableSpace', 'AvailableSpace', 'uint64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'BlockSize', 'BlockSize', 'uint64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CSCreationClassName', 'CSCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CSName', 'CSName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CasePreserved', 'CasePreserved', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CaseSensitive', 'CaseSensitive', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ClusterSize', 'ClusterSize', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CodeSet', 'CodeSet', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CompressionMethod', 'CompressionMethod', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'CriticalAlarms', 'CriticalAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'DownAlarms', 'DownAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'EncryptionMethod', 'EncryptionMethod', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'FileSystemSize', 'FileSystemSize', 'uint64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'FileSystemType', 'FileSystemType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'HadDiscoveryAlarm', 'HadDiscoveryAlarm', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'InfoAlarms', 'InfoAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'MajorAlarms', 'MajorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ManagementState', 'ManagementState', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'MaxFileNameLength', 'MaxFileNameLength', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'MinorAlarms', 'MinorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ReadOnly', 'ReadOnly', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'Root', 'Root', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'ScanNowInProgress', 'ScanNowInProgress', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_LocalFileSystem', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_PolicyRule', 'CIM_PolicyRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SetBasedRule', 'StorEdge_RM_PolicyRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetBasedRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'StorEdge_RM_PolicyRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AggregateSetBasedRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'StorEdge_RM_AggregateSetBasedRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAggSetRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'StorEdge_RM_AggregateSetBasedRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CapacityAggSetRule', 'StorEdge_RM_AggregateSetBasedRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAggSetRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'StorEdge_RM_CapacityAggSetRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FileSystemCapacityAggSetRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'StorEdge_RM_CapacityAggSetRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseExternalCapacityAggSetRule', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'StorEdge_RM_CapacityAggSetRule', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseInternalCapacityAggSetRule', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'alarmSeverity', 'AlarmSeverity', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'ThresholdType', 'ThresholdType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetBasedRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AggregateSetBasedRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_MissingResourceAggSetRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryAggSetRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CapacityAggSetRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_FileSystemCapacityAggSetRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseExternalCapacityAggSetRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DatabaseInternalCapacityAggSetRule', 'UsesQuery', 'UsesQuery', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_PolicyCondition', 'CIM_PolicyCondition', 'RM_PolicyCondition', 'RM_PolicyCondition', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyCondition', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ValueCondition', 'StorEdge_RM_PolicyCondition', 'RM_PolicyCondition', 'RM_PolicyCondition', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ValueCondition', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ThresholdCondition', 'StorEdge_RM_ValueCondition', 'RM_PolicyCondition', 'RM_ThresholdCondition', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ThresholdCondition', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AlarmStateCondition', 'StorEdge_RM_PolicyCondition', 'RM_PolicyCondition', 'RM_PolicyCondition', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmStateCondition', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'PolicyConditionName', 'PolicyConditionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyCondition', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'comparisonDataType', 'ComparisonDataType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'operator', 'Operator', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'PolicyConditionName', 'PolicyConditionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ValueCondition', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'comparisonAttributeName', 'ComparisonAttributeName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'comparisonDataType', 'ComparisonDataType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'comparisonValueType', 'ComparisonValueType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'measuredAttributeName', 'MeasuredAttributeName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'operator', 'Operator', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'PolicyConditionName', 'PolicyConditionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ThresholdCondition', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES
    ('StorEdge_RM_ValueCondition', 'comparisonValue', 'ComparisonValue', 'real64', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_ThresholdCondition', 'comparisonValue', 'ComparisonValue', 'real64', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_ThresholdCondition', 'comparisonMultiplier', 'ComparisonMultiplier', 'real64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'alarmSeverity', 'AlarmSeverity', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'AlarmState', 'AlarmState', 'uint8', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'PolicyConditionName', 'PolicyConditionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AlarmStateCondition', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Action', 'CIM_PolicyAction', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Action', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ClearAlarmAction', 'StorEdge_RM_Action', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClearAlarmAction', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CreateAlarmAction', 'StorEdge_RM_Action', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CreateAlarmAction', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_EmailAction', 'StorEdge_RM_Action', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_EmailAction', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SNMPAction', 'StorEdge_RM_Action', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SNMPAction', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ScriptAction', 'StorEdge_RM_Action', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScriptAction', 'T');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SetAttributeAction', 'StorEdge_RM_Action', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetAttributeAction', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Action', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'AlarmCreationClassName', 'AlarmCreationClassName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'AlarmSeverity', 'AlarmSeverity', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ClearAlarmAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'AlarmCreationClassName', 'AlarmCreationClassName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'AlarmSeverity', 'AlarmSeverity', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'AlarmType', 'AlarmType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CreateAlarmAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'BodyResourceKey', 'BodyResourceKey', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'Recipients', 'Recipients', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'ResourceBundle', 'ResourceBundle', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'SubjectResourceKey', 'SubjectResourceKey', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'Type', 'Type', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_EmailAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'ApplicationOid', 'ApplicationOid', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'TrapNumber', 'TrapNumber', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SNMPAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'FileName', 'FileName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScriptAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'AssetType', 'AssetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'AttributeDataType', 'AttributeDataType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'AttributeName', 'AttributeName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'Enabled', 'Enabled', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'NewValue', 'NewValue', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SetAttributeAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_PolicyActionInPolicyRule', 'CIM_PolicyActionStructure', 'CIM_PolicyActionInPolicyRule', 'CIM_PolicyActionInPolicyRule', 'com.sun.netstorage.mgmt.data.databean.cim.PolicyActionInPolicyRule', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyActionInPolicyRule', 'ActionOrder', 'ActionOrder', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyActionInPolicyRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyActionInPolicyRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyActionInPolicyRule', 'GroupComponent', 'GroupComponent', 'ref', 'F', 'T', 'F', 'CIM_PolicyRule');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyActionInPolicyRule', 'PartComponent', 'PartComponent', 'ref', 'F', 'T', 'F', 'CIM_PolicyAction');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyActionInPolicyRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_PolicySetComponent', 'CIM_PolicyComponent', 'CIM_PolicySetComponent', 'CIM_PolicySetComponent', 'com.sun.netstorage.mgmt.data.databean.cim.PolicySetComponent', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicySetComponent', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicySetComponent', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicySetComponent', 'GroupComponent', 'GroupComponent', 'ref', 'F', 'T', 'F', 'CIM_PolicySet');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicySetComponent', 'PartComponent', 'PartComponent', 'ref', 'F', 'T', 'F', 'CIM_PolicySet');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicySetComponent', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicySetComponent', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_PolicyConditionInPolicyRule', 'CIM_PolicyConditionStructure', 'CIM_PolicyConditionInPolicyRule', 'CIM_PolicyConditionInPolicyRule', 'com.sun.netstorage.mgmt.data.databean.cim.PolicyConditionInPolicyRule', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'ConditionNegated', 'ConditionNegated', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'GroupComponent', 'GroupComponent', 'ref', 'F', 'T', 'F', 'CIM_PolicyRule');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'GroupNumber', 'GroupNumber', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'PartComponent', 'PartComponent', 'ref', 'F', 'T', 'F', 'CIM_PolicyCondition');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyConditionInPolicyRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_PolicyRule', 'CIM_PolicySet', 'RM_PolicyRule', 'RM_PolicyRule', 'com.sun.netstorage.mgmt.data.databean.cim.PolicyRule', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'ConditionListType', 'ConditionListType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'Enabled', 'Enabled', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'ExecutionStrategy', 'ExecutionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'Mandatory', 'Mandatory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'PolicyDecisionStrategy', 'PolicyDecisionStrategy', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'PolicyRoles', 'PolicyRoles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'Priority', 'Priority', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'RuleUsage', 'RuleUsage', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'SequencedActions', 'SequencedActions', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyRule', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_PolicyCondition', 'CIM_Policy', 'RM_PolicyCondition', 'RM_PolicyCondition', 'com.sun.netstorage.mgmt.data.databean.cim.PolicyCondition', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'PolicyConditionName', 'PolicyConditionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyCondition', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_PolicyAction', 'CIM_Policy', 'RM_Action', 'RM_Action', 'com.sun.netstorage.mgmt.data.databean.cim.PolicyAction', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'CommonName', 'CommonName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'PolicyActionName', 'PolicyActionName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'PolicyKeywords', 'PolicyKeywords', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'PolicyRuleCreationClassName', 'PolicyRuleCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'PolicyRuleName', 'PolicyRuleName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'SystemName', 'SystemName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_PolicyAction', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('CIM_UnitaryComputerSystem', 'CIM_ComputerSystem', 'CIM_UnitaryComputerSystem', 'CIM_UnitaryComputerSystem', 'com.sun.netstorage.mgmt.data.databean.cim.UnitaryComputerSystem', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'Dedicated', 'Dedicated', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'IdentifyingDescriptions', 'IdentifyingDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'InitialLoadInfo', 'InitialLoadInfo', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'LastLoadInfo', 'LastLoadInfo', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'OtherDedicatedDescriptions', 'OtherDedicatedDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'OtherIdentifyingInfo', 'OtherIdentifyingInfo', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'PowerManagementCapabilities', 'PowerManagementCapabilities', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'PowerManagementSupported', 'PowerManagementSupported', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'PowerState', 'PowerState', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'ResetCapability', 'ResetCapability', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('CIM_UnitaryComputerSystem', 'WakeUpType', 'WakeUpType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ConfigurerInBehaviorConfig', NULL, 'RM_ConfigurerInBehaviorConfig', 'RM_ConfigurerInBehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfigurerInBehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfigurerInBehaviorConfig', 'Configuration', 'Configuration', 'ref', 'F', 'T', 'F', 'StorEdge_RM_BehaviorConfig');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfigurerInBehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfigurerInBehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfigurerInBehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ConfigurerInBehaviorConfig', 'configurer', 'configurer', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Configurer');
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Criteria', NULL, 'RM_Criteria', 'RM_Criteria', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'Created', 'Created', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'Modified', 'Modified', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'Owner', 'Owner', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Criteria', 'isCacheable', 'isCacheable', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ElementHasAlarm', NULL, 'RM_ElementHasAlarm', 'RM_ElementHasAlarm', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementHasAlarm', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementHasAlarm', 'Alarm', 'Alarm', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Alarm');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementHasAlarm', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementHasAlarm', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementHasAlarm', 'Element', 'Element', 'ref', 'F', 'T', 'F', 'CIM_ManagedSystemElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementHasAlarm', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobParm', 'CIM_LogicalElement', 'RM_JobParm', 'RM_JobParm', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobParm', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'DefaultValues', 'DefaultValues', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ParameterConstraints', 'ParameterConstraints', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ParameterID', 'ParameterID', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ParameterName', 'ParameterName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ParameterType', 'ParameterType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'ParameterValues', 'ParameterValues', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'PossibleValues', 'PossibleValues', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobParm', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_PolicyInBehaviorConfig', NULL, 'RM_PolicyInBehaviorConfig', 'RM_PolicyInBehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PolicyInBehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyInBehaviorConfig', 'Configuration', 'Configuration', 'ref', 'F', 'T', 'F', 'StorEdge_RM_BehaviorConfig');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyInBehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyInBehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyInBehaviorConfig', 'PolicySet', 'PolicySet', 'ref', 'F', 'T', 'F', 'CIM_PolicySet');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_PolicyInBehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_BehaviorConfig', NULL, 'RM_BehaviorConfig', 'RM_BehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'assetType', 'assetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'configType', 'configType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'defaultConfigurer', 'defaultConfigurer', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'description', 'description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'displayName', 'displayName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'isDefault', 'isDefault', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'name', 'name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_BehaviorConfig', 'needsSchedule', 'needsSchedule', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobRequestJobParm', 'CIM_LogicalElement', 'RM_JobRequestJobParm', 'RM_JobRequestJobParm', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestJobParm', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'JobParameter', 'JobParameter', 'ref', 'F', 'T', 'F', 'StorEdge_RM_JobParm');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'Request', 'Request', 'ref', 'F', 'T', 'F', 'StorEdge_RM_JobRequest');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobRequestJobParm', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLApp', NULL, 'RM_LLApp', 'RM_LLApp', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLApp', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'AppContext', 'AppContext', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'AppType', 'AppType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'DefaultPort', 'DefaultPort', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'ExternalOrEmbedded', 'ExternalOrEmbedded', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'InternalAppName', 'InternalAppName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'Page', 'Page', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLApp', 'Version', 'Version', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_UIAssetList', NULL, 'RM_UIAssetList', 'RM_UIAssetList', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'AliasPrefix', 'AliasPrefix', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'AssetName', 'AssetName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'AssetNameRK', 'AssetNameRK', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'ClassName', 'ClassName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'Ordinal', 'Ordinal', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'ParentAssetName', 'ParentAssetName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'ParentUIActionConstant', 'ParentUIActionConstant', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'TopLevelClassName', 'TopLevelClassName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'UIActionConstant', 'UIActionConstant', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'forDAS', 'forDAS', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'forFabric', 'forFabric', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'forGroup', 'forGroup', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'isAnalyzable', 'isAnalyzable', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'isDiscoverable', 'isDiscoverable', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_UIAssetList', 'isScannable', 'isScannable', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLAppAsset', NULL, 'RM_LLAppAsset', 'RM_LLAppAsset', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppAsset', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppAsset', 'AssetList', 'AssetList', 'ref', 'F', 'T', 'F', 'StorEdge_RM_UIAssetList');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppAsset', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppAsset', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppAsset', 'LLApp', 'LLApp', 'ref', 'F', 'T', 'F', 'StorEdge_RM_LLApp');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppAsset', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLStaticParam', 'StorEdge_RM_LLParameter', 'RM_LLStaticParam', 'RM_LLStaticParam', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLStaticParam', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'InternalAppName', 'InternalAppName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'ParameterName', 'ParameterName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'ParameterValue', 'ParameterValue', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'UIActionConstant', 'UIActionConstant', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLStaticParam', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLAppParam', NULL, 'RM_LLAppParam', 'RM_LLAppParam', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppParam', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppParam', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppParam', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppParam', 'LLAppAsset', 'LLAppAsset', 'ref', 'F', 'T', 'F', 'StorEdge_RM_LLAppAsset');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppParam', 'LLParameter', 'LLParameter', 'ref', 'F', 'T', 'F', 'StorEdge_RM_LLParameter');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppParam', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLDynamParam', 'StorEdge_RM_LLParameter', 'RM_LLDynamParam', 'RM_LLDynamParam', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLDynamParam', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'ColumnName', 'ColumnName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'InternalAppName', 'InternalAppName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'ParameterName', 'ParameterName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'ParameterValue', 'ParameterValue', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'UIActionConstant', 'UIActionConstant', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLDynamParam', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLParameter', NULL, 'RM_LLParameter', 'RM_LLParameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLParameter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLParameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLParameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLParameter', 'InternalAppName', 'InternalAppName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLParameter', 'ParameterName', 'ParameterName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLParameter', 'UIActionConstant', 'UIActionConstant', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLParameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLAppInstance', NULL, 'RM_LLAppInstance', 'RM_LLAppInstance', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstance', 'BaseURL', 'BaseURL', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstance', 'CustomAppName', 'CustomAppName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstance', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstance', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstance', 'Port', 'Port', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstance', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLAppInstType', NULL, 'RM_LLAppInstType', 'RM_LLAppInstType', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstType', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstType', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstType', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstType', 'LLApp', 'LLApp', 'ref', 'F', 'T', 'F', 'StorEdge_RM_LLApp');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstType', 'LLAppInstance', 'LLAppInstance', 'ref', 'F', 'T', 'F', 'StorEdge_RM_LLAppInstance');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLAppInstType', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_LLElementsApp', NULL, 'RM_LLElementsApp', 'RM_LLElementsApp', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLElementsApp', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLElementsApp', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLElementsApp', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLElementsApp', 'LLAppInstance', 'LLAppInstance', 'ref', 'F', 'T', 'F', 'StorEdge_RM_LLAppInstance');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLElementsApp', 'ManagedElement', 'ManagedElement', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_LLElementsApp', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Source', NULL, 'RM_Source', 'RM_Source', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'Alias', 'Alias', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'CriteriaName', 'CriteriaName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'GroupingSource', 'GroupingSource', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'ObjectName', 'ObjectName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'SourceType', 'SourceType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Source', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Filter', NULL, 'RM_Filter', 'RM_Filter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'CalculationSQL', 'CalculationSQL', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'Comparator', 'Comparator', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'Conjunction', 'Conjunction', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'CriteriaName', 'CriteriaName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'FQAttributeName', 'FQAttributeName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'FilterType', 'FilterType', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'Operator', 'Operator', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'Ordinal', 'Ordinal', 'uint16', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Filter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Column', NULL, 'RM_Column', 'RM_Column', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'Aggregation', 'Aggregation', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'AlternateSortColumn', 'AlternateSortColumn', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'CalculationSQL', 'CalculationSQL', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'ColumnAlias', 'ColumnAlias', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'CriteriaName', 'CriteriaName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'Datatype', 'Datatype', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'FQAttributeName', 'FQAttributeName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'Ordinal', 'Ordinal', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'isChartable', 'isChartable', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'isHistory', 'isHistory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'isSummable', 'isSummable', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Column', 'isVisible', 'isVisible', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Sort', NULL, 'RM_Sort', 'RM_Sort', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'CriteriaName', 'CriteriaName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'Direction', 'Direction', 'char16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'FQAttributeName', 'FQAttributeName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'Ordinal', 'Ordinal', 'uint16', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Sort', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AssociationSource', NULL, 'RM_AssociationSource', 'RM_AssociationSource', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AssociationSource', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'Alias', 'Alias', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'AssociationName', 'AssociationName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'CriteriaName', 'CriteriaName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'FromAlias', 'FromAlias', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'FromAttribute', 'FromAttribute', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'FromIdAttribute', 'FromIdAttribute', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'IsFromOuter', 'IsFromOuter', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'IsToOuter', 'IsToOuter', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'ToAlias', 'ToAlias', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'ToAttribute', 'ToAttribute', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'ToIdAttribute', 'ToIdAttribute', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AssociationSource', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CriteriaAssociationSources', 'CIM_Dependency', 'RM_CriteriaAssociationSources', 'RM_CriteriaAssociationSources', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CriteriaAssociationSources', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaAssociationSources', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaAssociationSources', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaAssociationSources', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaAssociationSources', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaAssociationSources', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CriteriaColumns', 'CIM_Dependency', 'RM_CriteriaColumns', 'RM_CriteriaColumns', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CriteriaColumns', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaColumns', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaColumns', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaColumns', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaColumns', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaColumns', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CriteriaFilters', 'CIM_Dependency', 'RM_CriteriaFilters', 'RM_CriteriaFilters', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CriteriaFilters', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaFilters', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaFilters', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaFilters', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaFilters', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaFilters', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CriteriaSorts', 'CIM_Dependency', 'RM_CriteriaSorts', 'RM_CriteriaSorts', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CriteriaSorts', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSorts', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSorts', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSorts', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSorts', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSorts', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_CriteriaSources', 'CIM_Dependency', 'RM_CriteriaSources', 'RM_CriteriaSources', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CriteriaSources', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSources', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSources', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSources', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSources', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_CriteriaSources', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ElementBehaviorConfig', NULL, 'RM_ElementBehaviorConfig', 'RM_ElementBehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementBehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementBehaviorConfig', 'Configuration', 'Configuration', 'ref', 'F', 'T', 'F', 'StorEdge_RM_BehaviorConfig');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementBehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementBehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementBehaviorConfig', 'Element', 'Element', 'ref', 'F', 'T', 'F', 'CIM_ManagedSystemElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ElementBehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'StorEdge_RM_BehaviorConfig', 'RM_BehaviorConfig', 'RM_BehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'assetType', 'assetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'configType', 'configType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'defaultConfigurer', 'defaultConfigurer', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'description', 'description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'displayName', 'displayName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'isDefault', 'isDefault', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'name', 'name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ScanBehaviorConfig', 'needsSchedule', 'needsSchedule', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'StorEdge_RM_BehaviorConfig', 'RM_BehaviorConfig', 'RM_BehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'assetType', 'assetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'configType', 'configType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'defaultConfigurer', 'defaultConfigurer', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'description', 'description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'displayName', 'displayName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'isDefault', 'isDefault', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'name', 'name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AnalysisBehaviorConfig', 'needsSchedule', 'needsSchedule', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'StorEdge_RM_BehaviorConfig', 'RM_BehaviorConfig', 'RM_BehaviorConfig', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'assetType', 'assetType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'configType', 'configType', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'defaultConfigurer', 'defaultConfigurer', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'description', 'description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'displayName', 'displayName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'isDefault', 'isDefault', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'name', 'name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_DiscoveryBehaviorConfig', 'needsSchedule', 'needsSchedule', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_ComputerSystem', 'CIM_ComputerSystem', 'RM_ComputerSystem', 'RM_ComputerSystem', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'CriticalAlarms', 'CriticalAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'Dedicated', 'Dedicated', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'DownAlarms', 'DownAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'HadDiscoveryAlarm', 'HadDiscoveryAlarm', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'IdentifyingDescriptions', 'IdentifyingDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'InfoAlarms', 'InfoAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'MajorAlarms', 'MajorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'ManagementState', 'ManagementState', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'MaxInstalledProcessorSpeed', 'MaxInstalledProcessorSpeed', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'MinorAlarms', 'MinorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'NumInstalledProcessors', 'NumInstalledProcessors', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OSType', 'OSType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OSVersion', 'OSVersion', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OtherDedicatedDescriptions', 'OtherDedicatedDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OtherIdentifyingInfo', 'OtherIdentifyingInfo', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'PowerManagementCapabilities', 'PowerManagementCapabilities', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'RAM', 'RAM', 'uint64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'ResetCapability', 'ResetCapability', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'ScanNowInProgress', 'ScanNowInProgress', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_ComputerSystem', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Cluster', 'CIM_Cluster', 'RM_Cluster', 'RM_Cluster', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Cluster', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ClusterState', 'ClusterState', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ClusterType', 'ClusterType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'CriticalAlarms', 'CriticalAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Dedicated', 'Dedicated', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'DownAlarms', 'DownAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'HadDiscoveryAlarm', 'HadDiscoveryAlarm', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'IdentifyingDescriptions', 'IdentifyingDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'InfoAlarms', 'InfoAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Interconnect', 'Interconnect', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'InterconnectAddress', 'InterconnectAddress', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'MajorAlarms', 'MajorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ManagementState', 'ManagementState', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'MaxNumberOfNodes', 'MaxNumberOfNodes', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'MinorAlarms', 'MinorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'OtherDedicatedDescriptions', 'OtherDedicatedDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'OtherIdentifyingInfo', 'OtherIdentifyingInfo', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'PowerManagementCapabilities', 'PowerManagementCapabilities', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ResetCapability', 'ResetCapability', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'ScanNowInProgress', 'ScanNowInProgress', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'SoftwareVersion', 'SoftwareVersion', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'Types', 'Types', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Cluster', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_StorageArray', 'CIM_ComputerSystem', 'RM_StorageArray', 'RM_StorageArray', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ArrayIPAddress', 'ArrayIPAddress', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ArrayModel', 'ArrayModel', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ArrayType', 'ArrayType', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ArrayVendor', 'ArrayVendor', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'CriticalAlarms', 'CriticalAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'Dedicated', 'Dedicated', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'DownAlarms', 'DownAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'FirmwareRev', 'FirmwareRev', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'HadDiscoveryAlarm', 'HadDiscoveryAlarm', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'IdentifyingDescriptions', 'IdentifyingDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'InfoAlarms', 'InfoAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'MajorAlarms', 'MajorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ManagementState', 'ManagementState', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'MinorAlarms', 'MinorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name, is_esm_id) VALUES ('StorEdge_RM_StorageArray', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL, 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'OtherDedicatedDescriptions', 'OtherDedicatedDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'OtherIdentifyingInfo', 'OtherIdentifyingInfo', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'PowerManagementCapabilities', 'PowerManagementCapabilities', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ResetCapability', 'ResetCapability', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'ScanNowInProgress', 'ScanNowInProgress', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'SerialNumber', 'SerialNumber', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'SupportedRAIDTypes', 'SupportedRAIDTypes', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'TotalCapacity', 'TotalCapacity', 'uint64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'TotalLuns', 'TotalLuns', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'TotalUnusedCapacity', 'TotalUnusedCapacity', 'uint64', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'UniqueIdentifier', 'UniqueIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_StorageArray', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);

-- What the 6320 scanner reports (066 se6320 plug-in, processed by GenericProcessor): the array, in
-- the arrays' table by its ESM ID (Name), its volumes, disks and FC ports and their associations.
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES
    ('StorEdge_RM_6320Array', 'StorEdge_RM_StorageArray', 'RM_StorageArray', 'RM_StorageArray', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Array', 'T'),
    ('StorEdge_RM_LogicalVolume', 'CIM_StorageVolume', 'RM_LogicalVolume', 'RM_LogicalVolume', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LogicalVolume', 'T'),
    ('StorEdge_RM_DiskDrive', 'CIM_DiskDrive', 'CIM_LogicalDevice', 'CIM_LogicalDevice', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive', 'T'),
    ('CIM_FCPort', 'CIM_NetworkPort', 'CIM_LogicalDevice', 'CIM_LogicalDevice', 'com.sun.netstorage.mgmt.data.databean.cim.FCPort', 'T'),
    ('CIM_SystemDevice', 'CIM_SystemComponent', 'CIM_SystemDevice', 'CIM_SystemDevice', 'com.sun.netstorage.mgmt.data.databean.cim.SystemDevice', 'T'),
    ('CIM_MediaPresent', 'CIM_Dependency', 'CIM_MediaPresent', 'CIM_MediaPresent', 'com.sun.netstorage.mgmt.data.databean.cim.MediaPresent', 'T');
-- A scanner's dependencies, whose required parameters it requires too (ACIConfigurable).
CREATE TABLE RM_ScannerDependsOn (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER RM_ScannerDependsOn_path BEFORE INSERT OR UPDATE ON RM_ScannerDependsOn FOR EACH ROW EXECUTE FUNCTION esm_object_path();
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES
    ('StorEdge_RM_ScannerDependsOn', 'CIM_Dependency', 'RM_ScannerDependsOn', 'RM_ScannerDependsOn', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerDependsOn', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES
    ('StorEdge_RM_ScannerDependsOn', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Scanner'),
    ('StorEdge_RM_ScannerDependsOn', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'F', 'StorEdge_RM_Scanner'),
    ('StorEdge_RM_ScannerDependsOn', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_ScannerDependsOn', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_ScannerDependsOn', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
-- The arrays' ancestors up to the root of the targets that a scanner's registration walks
-- (ACIRegister.updateTargetSupport) and the manage action (ManageTargetJob): no table of their own.
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES
    ('CIM_ComputerSystem', 'CIM_System', NULL, NULL, 'com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem', 'F'),
    ('CIM_System', 'CIM_LogicalElement', NULL, NULL, 'com.sun.netstorage.mgmt.data.databean.cim.System', 'F'),
    ('CIM_LogicalElement', 'CIM_ManagedSystemElement', NULL, NULL, 'com.sun.netstorage.mgmt.data.databean.cim.LogicalElement', 'F'),
    ('CIM_ManagedSystemElement', NULL, NULL, NULL, 'com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name, is_esm_id)
    SELECT 'StorEdge_RM_6320Array', property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name, is_esm_id
    FROM dd_class_properties WHERE class_name = 'StorEdge_RM_StorageArray';
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_primary_key, reference_class_name)
    SELECT c.class_name, p.property_name, p.property_name, p.mof_data_type, p.is_primary_key, NULL
    FROM (VALUES ('StorEdge_RM_LogicalVolume'), ('StorEdge_RM_DiskDrive'), ('CIM_FCPort')) AS c (class_name),
         (VALUES ('SystemCreationClassName', 'string', 'T'), ('SystemName', 'string', 'T'),
                 ('CreationClassName', 'string', 'T'), ('DeviceID', 'string', 'T'),
                 ('Caption', 'string', 'F'), ('Description', 'string', 'F'), ('ElementName', 'string', 'F'),
                 ('ManagementState', 'uint8', 'F'), ('UpdateTime', 'datetime', 'F')) AS p (property_name, mof_data_type, is_primary_key)
    UNION ALL SELECT c.class_name, p.property_name, p.column_name, 'string', 'F', NULL
    FROM (VALUES ('StorEdge_RM_LogicalVolume'), ('StorEdge_RM_DiskDrive'), ('CIM_FCPort'),
                 ('CIM_SystemDevice'), ('CIM_MediaPresent')) AS c (class_name),
         (VALUES ('ESMClassName', 'ESM_CLASS_NAME'), ('ESMObjectPath', 'ESM_OBJECT_PATH')) AS p (property_name, column_name)
    UNION ALL VALUES ('StorEdge_RM_LogicalVolume', 'TotalCapacity', 'TotalCapacity', 'uint64', 'F', NULL),
        ('StorEdge_RM_LogicalVolume', 'Name', 'Name', 'string', 'F', NULL),
        ('StorEdge_RM_LogicalVolume', 'NumberOfStorageUnits', 'NumberOfStorageUnits', 'string', 'F', NULL),
        ('StorEdge_RM_LogicalVolume', 'RaidLevel', 'RaidLevel', 'string', 'F', NULL),
        ('StorEdge_RM_DiskDrive', 'Name', 'Name', 'string', 'F', NULL),
        ('StorEdge_RM_DiskDrive', 'DiskMake', 'DiskMake', 'string', 'F', NULL),
        ('StorEdge_RM_DiskDrive', 'DiskModel', 'DiskModel', 'string', 'F', NULL),
        ('StorEdge_RM_DiskDrive', 'LocationStatus', 'LocationStatus', 'uint8', 'F', NULL),
        ('CIM_SystemDevice', 'GroupComponent', 'GroupComponent', 'ref', 'T', 'CIM_ComputerSystem'),
        ('CIM_SystemDevice', 'PartComponent', 'PartComponent', 'ref', 'T', 'CIM_LogicalDevice'),
        ('CIM_SystemDevice', 'UpdateTime', 'UpdateTime', 'datetime', 'F', NULL),
        ('CIM_MediaPresent', 'Antecedent', 'Antecedent', 'ref', 'T', 'CIM_LogicalDevice'),
        ('CIM_MediaPresent', 'Dependent', 'Dependent', 'ref', 'T', 'CIM_LogicalDevice'),
        ('CIM_MediaPresent', 'UpdateTime', 'UpdateTime', 'datetime', 'F', NULL);
CREATE TABLE CIM_LogicalDevice (
    Caption VARCHAR(4000),
    CreationClassName VARCHAR(4000) NOT NULL,
    Description VARCHAR(4000),
    DeviceID VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    ElementName VARCHAR(4000),
    ManagementState SMALLINT,
    SystemCreationClassName VARCHAR(4000) NOT NULL,
    SystemName VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP,
    Name VARCHAR(4000),
    DiskMake VARCHAR(4000),
    DiskModel VARCHAR(4000),
    LocationStatus SMALLINT DEFAULT 0
);
CREATE TABLE RM_LogicalVolume (LIKE CIM_LogicalDevice INCLUDING ALL,
    NumberOfStorageUnits VARCHAR(4000),
    RaidLevel VARCHAR(4000),
    TotalCapacity NUMERIC(20)
);
CREATE TABLE CIM_SystemDevice (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    GroupComponent VARCHAR(4000) NOT NULL,
    PartComponent VARCHAR(4000) NOT NULL,
    UpdateTime TIMESTAMP
);
CREATE TABLE CIM_MediaPresent (
    Antecedent VARCHAR(4000) NOT NULL,
    Dependent VARCHAR(4000) NOT NULL,
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP
);
CREATE TRIGGER CIM_LogicalDevice_path BEFORE INSERT OR UPDATE ON CIM_LogicalDevice FOR EACH ROW EXECUTE FUNCTION esm_object_path();
CREATE TRIGGER RM_LogicalVolume_path BEFORE INSERT OR UPDATE ON RM_LogicalVolume FOR EACH ROW EXECUTE FUNCTION esm_object_path();
CREATE TRIGGER CIM_SystemDevice_path BEFORE INSERT OR UPDATE ON CIM_SystemDevice FOR EACH ROW EXECUTE FUNCTION esm_object_path();
CREATE TRIGGER CIM_MediaPresent_path BEFORE INSERT OR UPDATE ON CIM_MediaPresent FOR EACH ROW EXECUTE FUNCTION esm_object_path();
-- The drives' media associations under the name that RM_DiskDrive.AnalyzeDrivesForArrays reads.
CREATE VIEW CIM_MediaPresents AS SELECT * FROM CIM_MediaPresent;
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SANSwitch', 'CIM_ComputerSystem', 'RM_SANSwitch', 'RM_SANSwitch', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SANSwitch', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'CriticalAlarms', 'CriticalAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'Dedicated', 'Dedicated', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'DownAlarms', 'DownAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'FabricIdentifier', 'FabricIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'FirmwareRev', 'FirmwareRev', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'HadDiscoveryAlarm', 'HadDiscoveryAlarm', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'IdentifyingDescriptions', 'IdentifyingDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'InfoAlarms', 'InfoAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'MajorAlarms', 'MajorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'ManagementState', 'ManagementState', 'uint8', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'MinorAlarms', 'MinorAlarms', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'OtherDedicatedDescriptions', 'OtherDedicatedDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'OtherIdentifyingInfo', 'OtherIdentifyingInfo', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'PortSpeed', 'PortSpeed', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'PowerManagementCapabilities', 'PowerManagementCapabilities', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'ResetCapability', 'ResetCapability', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'ScanNowInProgress', 'ScanNowInProgress', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'SerialNumber', 'SerialNumber', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'SwitchIPAddress', 'SwitchIPAddress', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'SwitchModel', 'SwitchModel', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'SwitchVendor', 'SwitchVendor', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name, is_esm_id) VALUES ('StorEdge_RM_SANSwitch', 'UniqueIdentifier', 'UniqueIdentifier', 'string', 'F', 'F', 'F', NULL, 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SANSwitch', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AgentInfrastructure', 'CIM_System', NULL, 'RM_AgentInfrastructure', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'EnabledDefault', 'EnabledDefault', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'EnabledStatus', 'EnabledStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'NameFormat', 'NameFormat', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'OtherEnabledStatus', 'OtherEnabledStatus', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'PrimaryOwnerContact', 'PrimaryOwnerContact', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'PrimaryOwnerName', 'PrimaryOwnerName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'RequestedStatus', 'RequestedStatus', 'uint16', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'Roles', 'Roles', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AgentInfrastructure', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobLauncher', 'StorEdge_RM_SchedulableActivity', NULL, 'RM_JobLauncher', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobLauncher', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_JobLauncher', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_SchedulableActivity', 'CIM_LogicalElement', NULL, 'RM_SchedulableActivity', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'Name', 'Name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_SchedulableActivity', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Parameter', 'CIM_Configuration', NULL, 'RM_Parameter', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'JobID', 'JobID', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Parameter', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Scanner', 'CIM_LogicalElement', NULL, 'RM_Scanner', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'Caption', 'Caption', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'DefaultPostProcessorMode', 'DefaultPostProcessorMode', 'uint32', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'Description', 'Description', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'ElementName', 'ElementName', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'Name', 'Name', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'PlugInIdentifier', 'PlugInIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'ReportPreProcessorIdentifier', 'ReportPreProcessorIdentifier', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'Status', 'Status', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Scanner', 'Version', 'Version', 'string', 'F', 'T', 'F', NULL);

-- The asset types of the UI (UIActionConstants), each its own asset list entry under its type.
INSERT INTO RM_UIAssetList (ESM_CLASS_NAME, UIActionConstant, AssetNameRK, ParentAssetName, ParentUIActionConstant, AssetName, Ordinal) VALUES
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array', 'esm.common.assettype.array', NULL, NULL, 'array', 1),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.3500', 'esm.common.assettype.array.3500', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.3500', 2),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.3900', 'esm.common.assettype.array.3900', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.3900', 3),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.6120', 'esm.common.assettype.array.6120', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.6120', 4),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.6320', 'esm.common.assettype.array.6320', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.6320', 5),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.6900', 'esm.common.assettype.array.6900', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.6900', 6),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.9900', 'esm.common.assettype.array.9900', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.9900', 7),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.array.T3', 'esm.common.assettype.array.T3', 'esm.common.assettype.array', 'esm.common.assettype.array', 'array.T3', 8),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.cluster', 'esm.common.assettype.cluster', NULL, NULL, 'cluster', 9),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.cluster.sun', 'esm.common.assettype.cluster.sun', 'esm.common.assettype.cluster', 'esm.common.assettype.cluster', 'cluster.sun', 10),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.cluster.veritas', 'esm.common.assettype.cluster.veritas', 'esm.common.assettype.cluster', 'esm.common.assettype.cluster', 'cluster.veritas', 11),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.host', 'esm.common.assettype.host', NULL, NULL, 'host', 12),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.host.solaris', 'esm.common.assettype.host.solaris', 'esm.common.assettype.host', 'esm.common.assettype.host', 'host.solaris', 13),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.switch', 'esm.common.assettype.switch', NULL, NULL, 'switch', 14),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.switch.brocade', 'esm.common.assettype.switch.brocade', 'esm.common.assettype.switch', 'esm.common.assettype.switch', 'switch.brocade', 15),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.switch.mcdata', 'esm.common.assettype.switch.mcdata', 'esm.common.assettype.switch', 'esm.common.assettype.switch', 'switch.mcdata', 16),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.switch.qlogic', 'esm.common.assettype.switch.qlogic', 'esm.common.assettype.switch', 'esm.common.assettype.switch', 'switch.qlogic', 17),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.switch.sun', 'esm.common.assettype.switch.sun', 'esm.common.assettype.switch', 'esm.common.assettype.switch', 'switch.sun', 18),
    ('StorEdge_RM_UIAssetList', 'esm.common.assettype.filesystem', 'esm.common.assettype.filesystem', NULL, NULL, 'filesystem', 19);
-- the data tier's class of the 6320 arrays, by which an array's UI type is found
UPDATE RM_UIAssetList SET ClassName = 'StorEdge_RM_6320Array' WHERE UIActionConstant = 'esm.common.assettype.array.6320';
-- each asset type's top-level class: the data tier's class whose table holds the type's assets,
-- to which the custom attributes of the type (060 Create/Edit/DeleteCustomAttributeJob) are added
UPDATE RM_UIAssetList l SET TopLevelClassName = t.class_name
    FROM (VALUES ('esm.common.assettype.array', 'StorEdge_RM_StorageArray'),
                 ('esm.common.assettype.cluster', 'StorEdge_RM_Cluster'),
                 ('esm.common.assettype.host', 'StorEdge_RM_ComputerSystem'),
                 ('esm.common.assettype.switch', 'StorEdge_RM_SANSwitch'),
                 ('esm.common.assettype.filesystem', 'CIM_LocalFileSystem')) AS t (type, class_name)
    WHERE COALESCE(l.ParentUIActionConstant, l.UIActionConstant) = t.type;
-- and its class, by which the data tier names an asset of that class (BaseDataBean.getAssetName,
-- e.g. the element of a policy's alarm)
UPDATE RM_UIAssetList SET ClassName = TopLevelClassName WHERE ParentUIActionConstant IS NULL;
-- the top-level types are those of an asset page: the asset page's type menu lists them (getGroupAssets)
UPDATE RM_UIAssetList SET forGroup = 'T' WHERE ParentUIActionConstant IS NULL;
-- the types that a policy covers (004 PolicyWizardModelBean, 060 Save*BehaviorConfigurationJob): the scan
-- policy wizard's asset type menu lists the scannable ones (getScanAssets), capacity policies the analyzable
UPDATE RM_UIAssetList SET isScannable = 'T' WHERE UIActionConstant IN ('esm.common.assettype.array', 'esm.common.assettype.host', 'esm.common.assettype.switch');
UPDATE RM_UIAssetList SET isAnalyzable = 'T' WHERE UIActionConstant = 'esm.common.assettype.filesystem';
-- the UI queries' columns under the name that QueryManager's custom view queries use
CREATE VIEW StorEdge_RM_Columns AS SELECT * FROM RM_Column;
-- Schema_Generator.Update_Class(class) (RM_Classes.generate, HistoryUtil): the class's table gets
-- the column of each property that dd_class_properties holds for the class and the table lacks, and
-- loses the custom attributes' columns (X_...) that no property names any more; as in a database whose
-- names ignore case, two properties of the class whose columns differ only in case are refused
CREATE SCHEMA Schema_Generator;
CREATE FUNCTION Schema_Generator.Update_Class(class VARCHAR) RETURNS void AS $$
DECLARE
    p RECORD;
BEGIN
    FOR p IN SELECT a.column_name FROM dd_class_properties a JOIN dd_class_properties b
             ON b.class_name = a.class_name AND lower(b.column_name) = lower(a.column_name)
             AND b.property_name <> a.property_name WHERE a.class_name = class LIMIT 1
    LOOP
        RAISE EXCEPTION 'column % of class % exists already', p.column_name, class;
    END LOOP;
    FOR p IN SELECT ic.table_name, ic.column_name FROM dd_classes c JOIN information_schema.columns ic
             ON ic.table_name = lower(c.table_name) AND ic.column_name LIKE 'x\_%'
             WHERE c.class_name = class AND NOT EXISTS (SELECT 1 FROM dd_classes o JOIN dd_class_properties pr
                 ON pr.class_name = o.class_name WHERE lower(o.table_name) = ic.table_name
                 AND lower(pr.column_name) = ic.column_name)
    LOOP
        EXECUTE format('ALTER TABLE %I DROP COLUMN %I', p.table_name, p.column_name);
    END LOOP;
    FOR p IN SELECT lower(c.table_name) AS table_name, lower(pr.column_name) AS column_name,
                    CASE WHEN pr.mof_data_type = 'datetime' THEN 'TIMESTAMP'
                         WHEN pr.mof_data_type = 'boolean' THEN 'CHAR(1)'
                         WHEN pr.mof_data_type IN ('uint8', 'sint8', 'uint16', 'sint16') THEN 'SMALLINT'
                         WHEN pr.mof_data_type IN ('uint32', 'sint32') THEN 'INTEGER'
                         WHEN pr.mof_data_type IN ('uint64', 'sint64') THEN 'NUMERIC(20)'
                         WHEN pr.mof_data_type IN ('real32', 'real64') THEN 'DOUBLE PRECISION'
                         ELSE 'VARCHAR(4000)' END
                    || CASE WHEN pr.is_array = 'T' THEN '[]' ELSE '' END AS column_type
             FROM dd_classes c JOIN dd_class_properties pr ON pr.class_name = c.class_name
             WHERE c.class_name = class AND c.table_name IS NOT NULL
             AND NOT EXISTS (SELECT 1 FROM information_schema.columns ic
                             WHERE ic.table_name = lower(c.table_name) AND ic.column_name = lower(pr.column_name))
    LOOP
        EXECUTE format('ALTER TABLE %I ADD COLUMN %I %s', p.table_name, p.column_name, p.column_type);
    END LOOP;
END $$ LANGUAGE plpgsql;
-- policy_queries (072 RM_AnalysisBehaviorConfig, RM_DiscoveryBehaviorConfig, RM_ScanBehaviorConfig): a
-- behaviour config's settings as its beans read them. Its rules are the policy sets it holds
-- (RM_PolicyInBehaviorConfig) and the rules that these hold (CIM_PolicySetComponent), at any depth.
CREATE SCHEMA policy_queries;
CREATE FUNCTION policy_queries.rules(config VARCHAR) RETURNS SETOF VARCHAR AS $$
    WITH RECURSIVE r (path) AS (
        SELECT PolicySet FROM RM_PolicyInBehaviorConfig WHERE Configuration = config
        UNION SELECT c.PartComponent FROM CIM_PolicySetComponent c JOIN r ON c.GroupComponent = r.path)
    SELECT path FROM r
$$ LANGUAGE sql;
-- the notifications of the rules' actions (RM_AggregateSetBasedRule.createNotificationActions):
-- email (type 0) and pager (type 1) actions, the SNMP trap and the script
CREATE FUNCTION policy_queries.notifications(rules VARCHAR[], OUT EmailEnabled VARCHAR, OUT PagerEnabled VARCHAR,
        OUT SNMPEnabled VARCHAR, OUT ScriptEnabled VARCHAR, OUT TrapNumber NUMERIC, OUT FileName VARCHAR,
        OUT EmailRecipients VARCHAR, OUT PagerRecipients VARCHAR) AS $$
    SELECT max(a.Enabled) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_EmailAction' AND a.Type = 0),
           max(a.Enabled) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_EmailAction' AND a.Type = 1),
           max(a.Enabled) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_SNMPAction'),
           max(a.Enabled) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_ScriptAction'),
           max(a.TrapNumber) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_SNMPAction'),
           max(a.FileName) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_ScriptAction'),
           max(a.Recipients) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_EmailAction' AND a.Type = 0),
           max(a.Recipients) FILTER (WHERE a.ESM_CLASS_NAME = 'StorEdge_RM_EmailAction' AND a.Type = 1)
    FROM RM_Action a JOIN CIM_PolicyActionInPolicyRule p ON p.PartComponent = a.ESM_OBJECT_PATH
    WHERE p.GroupComponent = ANY (rules)
$$ LANGUAGE sql;
CREATE FUNCTION policy_queries.get_general_discovery_props(config VARCHAR, OUT EmailEnabled VARCHAR,
        OUT PagerEnabled VARCHAR, OUT SNMPEnabled VARCHAR, OUT ScriptEnabled VARCHAR, OUT TrapNumber NUMERIC,
        OUT FileName VARCHAR, OUT EmailRecipients VARCHAR, OUT PagerRecipients VARCHAR) AS $$
    SELECT * FROM policy_queries.notifications(ARRAY(SELECT policy_queries.rules(config)))
$$ LANGUAGE sql;
-- a scan policy: its names, its schedule (RM_Schedule of the config's name) and notifications
CREATE FUNCTION policy_queries.get_scan_policy_properties(config VARCHAR, OUT DisplayName VARCHAR,
        OUT Description VARCHAR, OUT ScheduleESMOP VARCHAR, OUT EmailEnabled VARCHAR, OUT PagerEnabled VARCHAR,
        OUT SNMPEnabled VARCHAR, OUT ScriptEnabled VARCHAR, OUT TrapNumber NUMERIC, OUT FileName VARCHAR,
        OUT EmailRecipients VARCHAR, OUT PagerRecipients VARCHAR) AS $$
    SELECT b.displayName, b.description, (SELECT s.ESM_OBJECT_PATH FROM RM_Schedule s WHERE s.Name = b.name), n.*
    FROM RM_BehaviorConfig b, policy_queries.notifications(ARRAY(SELECT policy_queries.rules(config))) n
    WHERE b.ESM_OBJECT_PATH = config
$$ LANGUAGE sql;
-- a capacity policy's alarm of a severity and type (RM_CapacityAggSetRule): the rule of that
-- severity under the rule that sets the alarms (NAME_SetAlarms) of the type, its threshold
-- condition and its notifications
CREATE FUNCTION policy_queries.get_analysis_alarm_props(config VARCHAR, severity INTEGER, alarm_type VARCHAR,
        OUT ThresholdType NUMERIC, OUT AlarmEnabled VARCHAR, OUT Operator VARCHAR, OUT ComparisonValue VARCHAR,
        OUT EmailEnabled VARCHAR, OUT PagerEnabled VARCHAR, OUT SNMPEnabled VARCHAR, OUT ScriptEnabled VARCHAR,
        OUT TrapNumber NUMERIC, OUT FileName VARCHAR, OUT EmailRecipients VARCHAR, OUT PagerRecipients VARCHAR) AS $$
    SELECT r.ThresholdType, r.Enabled::VARCHAR, t.Operator::VARCHAR, round(t.ComparisonValue)::NUMERIC::VARCHAR, n.*
    FROM RM_PolicyInBehaviorConfig b
    JOIN RM_PolicyRule a ON a.ESM_OBJECT_PATH = b.PolicySet AND a.AlarmType = alarm_type
    JOIN CIM_PolicySetComponent c ON c.GroupComponent = a.ESM_OBJECT_PATH
    JOIN RM_PolicyRule s ON s.ESM_OBJECT_PATH = c.PartComponent AND s.PolicyRuleName LIKE '%\_SetAlarms'
    JOIN CIM_PolicySetComponent d ON d.GroupComponent = s.ESM_OBJECT_PATH
    JOIN RM_PolicyRule r ON r.ESM_OBJECT_PATH = d.PartComponent AND r.AlarmSeverity = severity
    JOIN CIM_PolicyConditionInPolicyRule p ON p.GroupComponent = r.ESM_OBJECT_PATH
    JOIN RM_ThresholdCondition t ON t.ESM_OBJECT_PATH = p.PartComponent,
    policy_queries.notifications(ARRAY[r.ESM_OBJECT_PATH]) n
    WHERE b.Configuration = config
$$ LANGUAGE sql;
-- A capacity policy whose thresholds changed (072 RM_CapacityAggSetRule.alarmMaintenance, given the policy's rule of
-- an alarm type) closes the open alarms of that type on the assets that its behaviour configs hold; their next
-- analysis raises those that still pass a threshold
CREATE SCHEMA Alarm_Maintenance;
CREATE FUNCTION Alarm_Maintenance.Close_Alarms_On_Policy(policy_rule VARCHAR) RETURNS void AS $$
BEGIN
    UPDATE ESMAlarm SET State = 2
    WHERE State <> 2 AND AlarmType = (SELECT AlarmType FROM RM_PolicyRule WHERE ESM_OBJECT_PATH = policy_rule)
      AND Subject IN (SELECT e.Element FROM RM_PolicyInBehaviorConfig b
                      JOIN RM_ElementBehaviorConfig e ON e.Configuration = b.Configuration WHERE b.PolicySet = policy_rule);
END $$ LANGUAGE plpgsql;

-- The criteria's filters and sources under the names that RM_Criteria's own queries use.
CREATE VIEW RM_UIAssetLists AS SELECT * FROM RM_UIAssetList;
CREATE VIEW StorEdge_RM_Criterion AS SELECT * FROM RM_Criteria;
CREATE VIEW StorEdge_RM_Filters AS SELECT * FROM RM_Filter;
CREATE VIEW StorEdge_RM_Sources AS SELECT * FROM RM_Source;
-- the UI queries (QueryManager.getSiblingReports: a type's custom views, the asset page's view menu)
CREATE VIEW RM_UIQuery AS SELECT * FROM RM_Criteria WHERE ESM_CLASS_NAME = 'StorEdge_RM_UIQuery';
-- The column dependencies of the templates that RM_Criteria looks up for a criteria's columns
-- (none ship), and the asset templates of the capacity policies (072 RM_FileSystemCapacityAggSetRule,
-- RM_Database{Internal,External}CapacityAggSetRule: sources FileSystemTemplate, DatabaseTemplate):
-- a file system by its ESM ID with its free space and the share of its size in use; a database
-- server by its ESM ID with its data capacity and that of its file systems, from its history.
CREATE TABLE RM_UIColumnDependencys (
    CriteriaName VARCHAR(4000),
    ColumnAlias VARCHAR(4000),
    DependentColumnAliases VARCHAR(4000)
);
-- The database servers' history (072 RM_DatabaseHistory) with the capacities that DatabaseTemplate
-- reads; not among the history classes that DatabaseHistoryCollectionJob fills (no parent: no
-- criteria of its history ships), and nothing here writes it.
CREATE TABLE RM_DatabaseHistory (
    ConsolidationType VARCHAR(4000) NOT NULL,
    DBServerESMOP VARCHAR(4000) NOT NULL,
    LastScanTime TIMESTAMP NOT NULL,
    IsConsolidated CHAR(1),
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP,
    DBDataCapAvailable NUMERIC,
    PerDBDataCapConsumed DOUBLE PRECISION,
    MinFSAvailSpace NUMERIC,
    MaxFSPerCapUsed DOUBLE PRECISION
);
CREATE TRIGGER RM_DatabaseHistory_path BEFORE INSERT OR UPDATE ON RM_DatabaseHistory FOR EACH ROW EXECUTE FUNCTION esm_object_path();
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES
    ('StorEdge_RM_DatabaseHistory', NULL, 'RM_DatabaseHistory', 'RM_DatabaseHistory', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseHistory', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES
    ('StorEdge_RM_DatabaseHistory', 'ConsolidationType', 'ConsolidationType', 'string', 'F', 'T', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'DBServerESMOP', 'DBServerESMOP', 'string', 'F', 'T', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'LastScanTime', 'LastScanTime', 'datetime', 'F', 'T', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'IsConsolidated', 'IsConsolidated', 'boolean', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'DBDataCapAvailable', 'DBDataCapAvailable', 'uint64', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'PerDBDataCapConsumed', 'PerDBDataCapConsumed', 'real64', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'MinFSAvailSpace', 'MinFSAvailSpace', 'uint64', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_DatabaseHistory', 'MaxFSPerCapUsed', 'MaxFSPerCapUsed', 'real64', 'F', 'F', 'F', NULL);
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description) VALUES
    ('StorEdge_RM_Criteria', 'FileSystemTemplate', 'The file systems'),
    ('StorEdge_RM_Criteria', 'DatabaseTemplate', 'The database servers');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'FileSystemTemplate', 'fs', 'CIM_LocalFileSystem', 0, 'F'),
    ('StorEdge_RM_Source', 'DatabaseTemplate', 'db', 'StorEdge_RM_DatabaseHistory', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, CalculationSQL, Ordinal, Aggregation, Datatype, isVisible) VALUES
    ('StorEdge_RM_Column', 'FileSystemTemplate', 'FileSystemESMOP', 'fs.ESMObjectPath', NULL, 1, 0, 9, 'T'),
    ('StorEdge_RM_Column', 'FileSystemTemplate', 'Name', 'fs.Name', NULL, 2, 0, 9, 'T'),
    ('StorEdge_RM_Column', 'FileSystemTemplate', 'AvailableSpace', 'fs.AvailableSpace', NULL, 3, 0, 7, 'T'),
    ('StorEdge_RM_Column', 'FileSystemTemplate', 'PercentCapUsed', NULL, '(fs.FileSystemSize - fs.AvailableSpace) / NULLIF(fs.FileSystemSize, 0)', 4, 0, 12, 'T'),
    ('StorEdge_RM_Column', 'DatabaseTemplate', 'DBServerESMOP', 'db.DBServerESMOP', NULL, 1, 0, 9, 'T'),
    ('StorEdge_RM_Column', 'DatabaseTemplate', 'Name', 'db.DBServerESMOP', NULL, 2, 0, 9, 'T'),
    ('StorEdge_RM_Column', 'DatabaseTemplate', 'DBDataCapAvailable', 'db.DBDataCapAvailable', NULL, 3, 0, 7, 'T'),
    ('StorEdge_RM_Column', 'DatabaseTemplate', 'PerDBDataCapConsumed', 'db.PerDBDataCapConsumed', NULL, 4, 0, 12, 'T'),
    ('StorEdge_RM_Column', 'DatabaseTemplate', 'MinFSAvailSpace', 'db.MinFSAvailSpace', NULL, 5, 0, 7, 'T'),
    ('StorEdge_RM_Column', 'DatabaseTemplate', 'MaxFSPerCapUsed', 'db.MaxFSPerCapUsed', NULL, 6, 0, 12, 'T');

-- The providers of the extrinsic methods (Delphi.callExtrinsicMethod): the class whose static
-- method of the same name does the work.
INSERT INTO dd_property_qualifiers (class_name, property_name, qualifier_name, qualifier_value) VALUES
    ('StorEdge_RM_BehaviorConfig', 'createConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig'),
    ('StorEdge_RM_BehaviorConfig', 'updateConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig'),
    ('StorEdge_RM_BehaviorConfig', 'deleteConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig'),
    ('StorEdge_RM_ScanBehaviorConfig', 'createScanConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig'),
    ('StorEdge_RM_ScanBehaviorConfig', 'updateScanConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig'),
    ('StorEdge_RM_DiscoveryBehaviorConfig', 'createDiscoveryConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.DiscoveryBehaviorConfig'),
    ('StorEdge_RM_DiscoveryBehaviorConfig', 'updateDiscoveryConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.DiscoveryBehaviorConfig'),
    ('StorEdge_RM_AnalysisBehaviorConfig', 'createAnalysisConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.AnalysisBehaviorConfig'),
    ('StorEdge_RM_AnalysisBehaviorConfig', 'updateAnalysisConfig', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.AnalysisBehaviorConfig'),
    ('StorEdge_RM_AnalysisBehaviorConfig', 'assignToAsset', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.AnalysisBehaviorConfig'),
    ('StorEdge_RM_Configurer', 'updateSchedule', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.component.aci.Configurer'),
    ('StorEdge_RM_Configurer', 'removeSchedule', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.component.aci.Configurer'),
    ('StorEdge_RM_6320Scanner', 'register', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320.ScannerReg6320'),
    ('StorEdge_RM_6320Scanner', 'findSuitableParameter', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320.ScannerReg6320'),
    ('StorEdge_RM_BehaviorConfig', 'assignToAssetWithArgs', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig:assignToAsset'),
    ('StorEdge_RM_BehaviorConfig', 'unassignFromAsset', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig'),
    ('StorEdge_RM_BehaviorConfig', 'listConfigurers', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfig'),
    ('StorEdge_RM_Configurer', 'addAssetToESMOMwithArgs', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.component.aci.Configurer:addAsset'),
    ('StorEdge_RM_Configurer', 'removeAsset', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.component.aci.Configurer'),
    ('StorEdge_RM_CreateAlarmAction', 'execute', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.action.createalarm.CreateAlarmAction'),
    ('StorEdge_RM_ClearAlarmAction', 'execute', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.action.clearalarm.ClearAlarmAction'),
    ('StorEdge_RM_EmailAction', 'execute', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.action.email.EmailAction'),
    ('StorEdge_RM_SNMPAction', 'execute', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.action.snmp.SNMPAction'),
    ('StorEdge_RM_ScriptAction', 'execute', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.action.script.ScriptAction'),
    ('StorEdge_RM_SetAttributeAction', 'execute', 'StorEdge_RM_Provider', 'com.sun.netstorage.mgmt.service.action.setattribute.SetAttributeAction'),
    -- the manage action's arguments (ManageTargetJob) that set a parameter's properties
    ('StorEdge_RM_6320Parameter', 'ArrayIpAddr', 'StorEdge_RM_UITag', 'arrayIP'),
    ('StorEdge_RM_6320Parameter', 'ArrayUser', 'StorEdge_RM_UITag', 'arrayUserName'),
    ('StorEdge_RM_6320Parameter', 'ArrayPw', 'StorEdge_RM_UITag', 'arrayPassword');

-- The asset groups (RM_AbstractGroup, RM_Group: the properties of their beans, groupId the key)
-- and the subgroup links (RM_GroupMembership), with the root group that the group commands and
-- pages start from.
CREATE TABLE RM_AbstractGroup (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP,
    groupId VARCHAR(4000) NOT NULL,
    group_desc VARCHAR(4000),
    group_display_name VARCHAR(4000),
    group_name VARCHAR(4000),
    group_path VARCHAR(4000) UNIQUE,
    is_factory CHAR(1),
    is_final CHAR(1),
    parent_path VARCHAR(4000)
);
CREATE TRIGGER RM_AbstractGroup_path BEFORE INSERT OR UPDATE ON RM_AbstractGroup FOR EACH ROW EXECUTE FUNCTION esm_object_path();
CREATE TABLE RM_GroupMembership (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP,
    MemberPart VARCHAR(4000) NOT NULL,
    ParentPart VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_GroupMembership_path BEFORE INSERT OR UPDATE ON RM_GroupMembership FOR EACH ROW EXECUTE FUNCTION esm_object_path();
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_AbstractGroup', NULL, 'RM_AbstractGroup', 'RM_AbstractGroup', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'groupId', 'groupId', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'group_desc', 'group_desc', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'group_display_name', 'group_display_name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'group_name', 'group_name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'group_path', 'group_path', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'is_factory', 'is_factory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'is_final', 'is_final', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_AbstractGroup', 'parent_path', 'parent_path', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Group', 'StorEdge_RM_AbstractGroup', 'RM_AbstractGroup', 'RM_AbstractGroup', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Group', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'groupId', 'groupId', 'string', 'F', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'group_desc', 'group_desc', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'group_display_name', 'group_display_name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'group_name', 'group_name', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'group_path', 'group_path', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'is_factory', 'is_factory', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'is_final', 'is_final', 'boolean', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_Group', 'parent_path', 'parent_path', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_GroupMembership', NULL, 'RM_GroupMembership', 'RM_GroupMembership', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupMembership', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_GroupMembership', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_GroupMembership', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_GroupMembership', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_GroupMembership', 'MemberPart', 'MemberPart', 'ref', 'F', 'T', 'F', 'StorEdge_RM_AbstractGroup');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES ('StorEdge_RM_GroupMembership', 'ParentPart', 'ParentPart', 'ref', 'F', 'T', 'F', 'StorEdge_RM_AbstractGroup');
-- The assets of a group (RM_GroupToAssetMembership: group path and member the key), added and
-- removed by the group jobs, which first read the member's class as RM_Classes (over dd_classes).
CREATE TABLE RM_GroupToAssetMembership (
    ESM_CLASS_NAME VARCHAR(4000),
    ESM_OBJECT_PATH VARCHAR(4000) PRIMARY KEY,
    UpdateTime TIMESTAMP,
    GroupPart VARCHAR(4000),
    MemberPart VARCHAR(4000) NOT NULL,
    class_name VARCHAR(4000),
    group_path VARCHAR(4000) NOT NULL
);
CREATE TRIGGER RM_GroupToAssetMembership_path BEFORE INSERT OR UPDATE ON RM_GroupToAssetMembership FOR EACH ROW EXECUTE FUNCTION esm_object_path();
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_GroupToAssetMembership', NULL, 'RM_GroupToAssetMembership', 'RM_GroupToAssetMembership', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_GroupToAssetMembership', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES
    ('StorEdge_RM_GroupToAssetMembership', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_GroupToAssetMembership', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_GroupToAssetMembership', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_GroupToAssetMembership', 'GroupPart', 'GroupPart', 'ref', 'F', 'F', 'F', 'StorEdge_RM_AbstractGroup'),
    ('StorEdge_RM_GroupToAssetMembership', 'MemberPart', 'MemberPart', 'ref', 'F', 'T', 'F', 'CIM_ManagedElement'),
    ('StorEdge_RM_GroupToAssetMembership', 'class_name', 'class_name', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_GroupToAssetMembership', 'group_path', 'group_path', 'string', 'F', 'T', 'F', NULL);
CREATE VIEW RM_Classes AS
    SELECT class_name, parent_class_name, table_name, view_name,
           'StorEdge_RM_Classes'::VARCHAR AS esm_class_name,
           'StorEdge_RM_Classes.className=' || length(class_name) || ':' || class_name AS esm_object_path
    FROM dd_classes;
INSERT INTO dd_classes (class_name, view_name, generated_databean_name, is_view) VALUES
    ('StorEdge_RM_Classes', 'RM_Classes', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_primary_key) VALUES
    ('StorEdge_RM_Classes', 'className', 'class_name', 'string', 'T'),
    ('StorEdge_RM_Classes', 'parentClassName', 'parent_class_name', 'string', 'F'),
    ('StorEdge_RM_Classes', 'tableName', 'table_name', 'string', 'F'),
    ('StorEdge_RM_Classes', 'viewName', 'view_name', 'string', 'F');
-- The properties of the classes as the beans read them (StorEdge_RM_ClassProperties); a custom
-- attribute is one that is not from the MOF.
CREATE VIEW RM_ClassProperties AS
    SELECT class_name, property_name, column_name, mof_data_type, display_name, is_from_mof,
           is_local, is_factory, column_seq, column_style_name,
           'StorEdge_RM_ClassProperties'::VARCHAR AS esm_class_name,
           'StorEdge_RM_ClassProperties.className=' || length(class_name) || ':' || class_name
           || ',propertyName=' || length(property_name) || ':' || property_name AS esm_object_path
    FROM dd_class_properties;
INSERT INTO dd_classes (class_name, view_name, generated_databean_name, is_view) VALUES
    ('StorEdge_RM_ClassProperties', 'RM_ClassProperties',
     'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_primary_key) VALUES
    ('StorEdge_RM_ClassProperties', 'className', 'class_name', 'string', 'T'),
    ('StorEdge_RM_ClassProperties', 'propertyName', 'property_name', 'string', 'T'),
    ('StorEdge_RM_ClassProperties', 'columnName', 'column_name', 'string', 'F'),
    ('StorEdge_RM_ClassProperties', 'mofDataType', 'mof_data_type', 'string', 'F'),
    ('StorEdge_RM_ClassProperties', 'displayName', 'display_name', 'string', 'F'),
    ('StorEdge_RM_ClassProperties', 'isFromMof', 'is_from_mof', 'boolean', 'F'),
    ('StorEdge_RM_ClassProperties', 'isLocal', 'is_local', 'boolean', 'F'),
    ('StorEdge_RM_ClassProperties', 'isFactory', 'is_factory', 'boolean', 'F'),
    ('StorEdge_RM_ClassProperties', 'columnSeq', 'column_seq', 'sint8', 'F'),
    ('StorEdge_RM_ClassProperties', 'columnStyleName', 'column_style_name', 'string', 'F');
-- written through the view (a custom attribute, RM_Classes.addProperty): into dd_class_properties
UPDATE dd_classes SET table_name = 'RM_ClassProperties' WHERE class_name = 'StorEdge_RM_ClassProperties';
CREATE FUNCTION rm_classproperties_write() RETURNS trigger AS $$
BEGIN
    IF TG_OP = 'DELETE' THEN
        DELETE FROM dd_class_properties WHERE class_name = OLD.class_name AND property_name = OLD.property_name;
        RETURN OLD;
    ELSIF TG_OP = 'UPDATE' THEN
        UPDATE dd_class_properties SET class_name = NEW.class_name, property_name = NEW.property_name,
            column_name = NEW.column_name, mof_data_type = NEW.mof_data_type, display_name = NEW.display_name,
            is_from_mof = NEW.is_from_mof, is_local = NEW.is_local, is_factory = NEW.is_factory, column_seq = NEW.column_seq,
            column_style_name = NEW.column_style_name WHERE class_name = OLD.class_name AND property_name = OLD.property_name;
    ELSE
        INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, display_name,
                                         is_from_mof, is_local, is_factory, column_seq, column_style_name)
            VALUES (NEW.class_name, NEW.property_name, NEW.column_name, NEW.mof_data_type, NEW.display_name,
                    COALESCE(NEW.is_from_mof, 'F'), COALESCE(NEW.is_local, 'T'), COALESCE(NEW.is_factory, 'F'), NEW.column_seq,
                    NEW.column_style_name);
    END IF;
    RETURN NEW;
END $$ LANGUAGE plpgsql;
CREATE TRIGGER RM_ClassProperties_write INSTEAD OF INSERT OR UPDATE OR DELETE ON RM_ClassProperties
    FOR EACH ROW EXECUTE FUNCTION rm_classproperties_write();
INSERT INTO RM_AbstractGroup (ESM_CLASS_NAME, groupId, group_name, group_display_name, group_path, parent_path, is_factory, is_final)
    VALUES ('StorEdge_RM_Group', nextval('group_seq'), 'ENTERPRISE::ALL GROUPS', 'ALL GROUPS', 'ENTERPRISE::ALL GROUPS', 'ENTERPRISE', 'T', 'F');

-- The alarms of the data tier's jobs (StorEdge_RM_Alarm: acknowledge, close, notes, delete) are
-- the alarm service's (its table ESMAlarm of alarmservice.sql, loaded before this file), named
-- by their alarm id as the alarm lists show it (an alias per alarm); a close sets the state, a
-- delete removes the alarm as the alarm service does. Made where the alarm service's tables are.
CREATE FUNCTION rm_alarm_update() RETURNS trigger AS $$
BEGIN
    IF NEW.IsHidden = 'T' THEN
        DELETE FROM CorrelatedEvents WHERE AlarmID = OLD.AlarmID::INTEGER;
        DELETE FROM AlarmEvents WHERE AlarmID = OLD.AlarmID::INTEGER;
        DELETE FROM RecommendedActions WHERE AlarmID = OLD.AlarmID::INTEGER;
        DELETE FROM AssociatedDevices WHERE AlarmID = OLD.AlarmID::INTEGER;
        DELETE FROM ESMAlarm WHERE AlarmID = OLD.AlarmID::INTEGER;
    ELSE
        UPDATE ESMAlarm SET State = NEW.State, Note = NEW.Notes WHERE AlarmID = OLD.AlarmID::INTEGER;
    END IF;
    RETURN NEW;
END $$ LANGUAGE plpgsql;
-- a policy's severity (RM_AlarmSeverity: 10 minor .. 40 down) is stored on the alarm service's scale
-- (AlarmSeverity: 1 minor .. 4 down), and RM_Alarm reads it back on the policies' scale
CREATE FUNCTION rm_alarm_insert() RETURNS trigger AS $$
BEGIN
    INSERT INTO ESMAlarm (Subject, Severity, State, SourceTime, Note, ElementName, AlarmType)
        VALUES (NEW.AssetObjectPath, NEW.Severity / 10, NEW.State, NEW.CreateTime, NEW.Notes, NEW.AssetName, NEW.Type);
    RETURN NEW;
END $$ LANGUAGE plpgsql;
-- a policy's alarm is of its kind's class (by its type), named by the keys as its bean names it
-- (RM_Alarm: AssetObjectPath, CreateTime in the data tier's date form); any other by its alarm id
CREATE FUNCTION rm_alarm_class(alarmtype VARCHAR) RETURNS VARCHAR AS $$
    SELECT CASE WHEN alarmtype IN ('HostMissingResource', 'ClusterMissingResource', 'ArrayMissingResource',
                                   'DatabaseServerMissingResource', 'SwitchMissingResource')
                THEN 'StorEdge_RM_MissingResourceAlarm'
                WHEN alarmtype IN ('FileSystemCapacity', 'DatabaseInternalCapacity', 'DatabaseExternalCapacity')
                THEN 'StorEdge_RM_CapacityAlarm' ELSE 'StorEdge_RM_Alarm' END
$$ LANGUAGE sql IMMUTABLE;
CREATE FUNCTION rm_alarm_path(id INTEGER, alarmtype VARCHAR, subject VARCHAR, created TIMESTAMP) RETURNS VARCHAR AS $$
    SELECT CASE WHEN rm_alarm_class(alarmtype) = 'StorEdge_RM_Alarm' THEN id::VARCHAR
                ELSE rm_alarm_class(alarmtype) || '.AssetObjectPath=' || length(subject) || ':' || subject
                     || ',CreateTime=' || length(d) || ':' || d END
    FROM (SELECT to_char(created, 'DD-MON-YY HH12.MI.SS.MS AM') AS d) t
$$ LANGUAGE sql STABLE;
CREATE FUNCTION esm_alarm_alias() RETURNS trigger AS $$
BEGIN
    IF TG_OP = 'INSERT' THEN
        INSERT INTO esm_alias (esm_class_name, class_name, original_esm_object_path, alias_esm_object_path)
            VALUES ('StorEdge_RM_Alarm', 'StorEdge_RM_Alarm', NEW.AlarmID, NEW.AlarmID);
        RETURN NEW;
    END IF;
    DELETE FROM esm_alias WHERE class_name = 'StorEdge_RM_Alarm' AND alias_esm_object_path = OLD.AlarmID::VARCHAR;
    RETURN OLD;
END $$ LANGUAGE plpgsql;
DO $alarms$
BEGIN
    IF to_regclass('esmalarm') IS NULL THEN
        RETURN;
    END IF;
    EXECUTE $v$CREATE VIEW RM_Alarm AS
    SELECT rm_alarm_class(AlarmType) AS ESM_CLASS_NAME, rm_alarm_path(AlarmID, AlarmType, Subject, SourceTime) AS ESM_OBJECT_PATH,
           AlarmID::VARCHAR AS AlarmID, Subject AS AssetObjectPath, ElementName AS AssetName,
           AlarmType AS Type, State::SMALLINT AS State, (Severity * 10)::SMALLINT AS Severity, Note AS Notes, SourceTime AS CreateTime,
           'T'::CHAR(1) AS IsUserClosable, 'F'::CHAR(1) AS IsHidden
    FROM ESMAlarm$v$;
    EXECUTE $v$CREATE TRIGGER RM_Alarm_update INSTEAD OF UPDATE ON RM_Alarm FOR EACH ROW EXECUTE FUNCTION rm_alarm_update()$v$;
    EXECUTE $v$CREATE TRIGGER ESMAlarm_alias AFTER INSERT OR DELETE ON ESMAlarm FOR EACH ROW EXECUTE FUNCTION esm_alarm_alias()$v$;
    INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES
        ('StorEdge_RM_Alarm', 'RM_Alarm', 'RM_Alarm', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm', 'T');
    INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_esm_id) VALUES
        ('StorEdge_RM_Alarm', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F'),
        ('StorEdge_RM_Alarm', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F'),
        ('StorEdge_RM_Alarm', 'AlarmID', 'AlarmID', 'string', 'T'),
        ('StorEdge_RM_Alarm', 'AssetObjectPath', 'AssetObjectPath', 'string', 'F'),
        ('StorEdge_RM_Alarm', 'AssetName', 'AssetName', 'string', 'F'),
        ('StorEdge_RM_Alarm', 'Type', 'Type', 'string', 'F'),
        ('StorEdge_RM_Alarm', 'State', 'State', 'sint8', 'F'),
        ('StorEdge_RM_Alarm', 'Severity', 'Severity', 'uint8', 'F'),
        ('StorEdge_RM_Alarm', 'Notes', 'Notes', 'string', 'F'),
        ('StorEdge_RM_Alarm', 'CreateTime', 'CreateTime', 'datetime', 'F'),
        ('StorEdge_RM_Alarm', 'IsUserClosable', 'IsUserClosable', 'boolean', 'F'),
        ('StorEdge_RM_Alarm', 'IsHidden', 'IsHidden', 'boolean', 'F');
    -- a policy's missing-resource or capacity alarm (RM_Alarm.createAlarm) is stored as a new alarm
    EXECUTE $v$CREATE TRIGGER RM_Alarm_insert INSTEAD OF INSERT ON RM_Alarm FOR EACH ROW EXECUTE FUNCTION rm_alarm_insert()$v$;
    INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES
        ('StorEdge_RM_MissingResourceAlarm', 'StorEdge_RM_Alarm', 'RM_Alarm', 'RM_Alarm', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAlarm', 'T'),
        ('StorEdge_RM_CapacityAlarm', 'StorEdge_RM_Alarm', 'RM_Alarm', 'RM_Alarm', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAlarm', 'T');
    INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type)
        SELECT c.class_name, property_name, column_name, mof_data_type
        FROM dd_class_properties, (VALUES ('StorEdge_RM_MissingResourceAlarm'), ('StorEdge_RM_CapacityAlarm')) AS c (class_name)
        WHERE dd_class_properties.class_name = 'StorEdge_RM_Alarm';
END $alarms$;
