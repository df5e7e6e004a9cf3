-- The ESM database of the data tier (072 Delphi and its beans; the job service, the scheduler and
-- the 060 tools reach it through jdbc:oracle:thin:@ORACLE_DB_SERVER:ORACLE_DB_PORT:ORACLE_DB_SID,
-- which the stand-in driver of stubs/ opens as that PostgreSQL database), in its plainest form:
--   psql -h <ORACLE_DB_SERVER> -p <ORACLE_DB_PORT> -U <ORACLE_DB_LOGIN_ID> -d <ORACLE_DB_SID> -f esm.sql
-- The metadata tables (dd_*) say which table holds each class and which column each property;
-- each class's table has its property columns, ESM_CLASS_NAME and ESM_OBJECT_PATH, the path that
-- the beans name an instance by (BaseDataBean.generateESMOP: Class.Key=length:value,... over the
-- keys in name order), which the trigger esm_object_path writes.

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
    table_name              VARCHAR(30),
    view_name               VARCHAR(30),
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
    column_name             VARCHAR(30) NOT NULL,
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
    PRIMARY KEY (class_name, property_name)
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

-- The open cursors of a user (Delphi's count of them): here the user's server sessions.
CREATE VIEW v$open_cursor AS
    SELECT upper(usename::text) AS user_name, query AS sql_text FROM pg_stat_activity;

CREATE FUNCTION esm_object_path() RETURNS trigger AS $$
DECLARE
    key RECORD;
    value TEXT;
    path TEXT := '';
BEGIN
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


INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Job', 'RM_Job', 'RM_Job', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'AssetName', 'AssetName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'CancelRequested', 'CancelRequested', 'boolean', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Caption', 'Caption', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'CompletionCode', 'CompletionCode', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'CompletionStatus', 'CompletionStatus', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'DeleteOnCompletion', 'DeleteOnCompletion', 'boolean', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Description', 'Description', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ElapsedTime', 'ElapsedTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ElementName', 'ElementName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'EndTime', 'EndTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ErrorCode', 'ErrorCode', 'uint16', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ErrorDescription', 'ErrorDescription', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobDestinationType', 'JobDestinationType', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobID', 'JobID', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobOwnerType', 'JobOwnerType', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'JobStatus', 'JobStatus', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Name', 'Name', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Notify', 'Notify', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'OpStatus', 'OpStatus', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Owner', 'Owner', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ParentJobID', 'ParentJobID', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'PercentComplete', 'PercentComplete', 'uint16', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Priority', 'Priority', 'uint32', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'ScheduledStartTime', 'ScheduledStartTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'StartTime', 'StartTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'Status', 'Status', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'StatusUpdateTime', 'StatusUpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'TimeSubmitted', 'TimeSubmitted', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'UntilTime', 'UntilTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Job', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobDestination', 'RM_JobDestination', 'RM_JobDestination', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Caption', 'Caption', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'CreationClassName', 'CreationClassName', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Description', 'Description', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'ElementName', 'ElementName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'MaximumIdleTime', 'MaximumIdleTime', 'uint32', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'MaximumJobs', 'MaximumJobs', 'uint32', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'MinimumThreads', 'MinimumThreads', 'uint32', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Name', 'Name', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'Status', 'Status', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'SystemCreationClassName', 'SystemCreationClassName', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'SystemName', 'SystemName', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestination', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobDestinationJobs', 'RM_JobDestinationJobs', 'RM_JobDestinationJobs', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestinationJobs', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'Antecedent', 'Antecedent', 'ref', 'F', 'T', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'Dependent', 'Dependent', 'ref', 'F', 'T', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobDestinationJobs', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobManager', 'RM_JobManager', 'RM_JobManager', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobManager', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Caption', 'Caption', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Description', 'Description', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'ElementName', 'ElementName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'JobManagerURL', 'JobManagerURL', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Name', 'Name', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'Status', 'Status', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobManager', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobRequest', 'RM_JobRequest', 'RM_JobRequest', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Caption', 'Caption', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Description', 'Description', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'ElementName', 'ElementName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobClass', 'JobClass', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobID', 'JobID', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobName', 'JobName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'JobOwnerType', 'JobOwnerType', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'MaxRunDuration', 'MaxRunDuration', 'uint32', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Name', 'Name', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'Status', 'Status', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'TaskName', 'TaskName', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobRequest', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_JobLaunchedFrom', 'RM_JobLaunchedFrom', 'RM_JobLaunchedFrom', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobLaunchedFrom', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'OwnedElement', 'OwnedElement', 'ref', 'F', 'T', 'CIM_Job');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'OwningElement', 'OwningElement', 'ref', 'F', 'T', 'CIM_ManagedElement');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_JobLaunchedFrom', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_Task', 'RM_Task', 'RM_Task', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'Caption', 'Caption', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'Description', 'Description', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'ElementName', 'ElementName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'Name', 'Name', 'string', 'F', 'T', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'Status', 'Status', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_Task', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_classes (class_name, table_name, view_name, generated_databean_name, is_table) VALUES ('StorEdge_RM_TaskJobRequest', 'RM_TaskJobRequest', 'RM_TaskJobRequest', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TaskJobRequest', 'T');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Caption', 'Caption', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Description', 'Description', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'ElementName', 'ElementName', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'InstallDate', 'InstallDate', 'datetime', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Name', 'Name', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'OperationalStatus', 'OperationalStatus', 'uint16', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'OtherStatusDescriptions', 'OtherStatusDescriptions', 'string', 'T', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Request', 'Request', 'ref', 'F', 'T', 'StorEdge_RM_JobRequest');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Status', 'Status', 'string', 'F', 'F', NULL);
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'Task', 'Task', 'ref', 'F', 'T', 'StorEdge_RM_Task');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, reference_class_name) VALUES ('StorEdge_RM_TaskJobRequest', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', NULL);
