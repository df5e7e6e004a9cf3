-- The factory UI queries of the ESM database (StorEdge_RM_UIQuery, read by the data helper of the
-- web UI and the CLI), loaded after the metadata of container/esm/metadata (MDLoader):
--   psql -h <ORACLE_DB_SERVER> -p <ORACLE_DB_PORT> -U <ORACLE_DB_LOGIN_ID> -d <ORACLE_DB_SID> -f queries.sql
-- JobSummary lists the jobs that have not ended, JobHistorySummary those that have (with how each
-- ended, its CompletionStatus); both read the job records (StorEdge_RM_Job) and name each job by its
-- object path (JobESMOP).

INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink) VALUES
    ('TextStringSClass', 'left', 'T', 'F', 'F');
-- the styles of the custom attributes' columns by their data types (060 CreateCustomAttributeJob): string is the above
INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink) VALUES
    ('SimpleNumberSClass', 'right', 'T', 'F', 'F'),
    ('DateTimeSClass', 'left', 'T', 'F', 'F');

INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'JobSummary', 'The jobs that have not ended', 'Current Jobs', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'JobHistorySummary', 'The jobs that have ended', 'Job History', 'T', 'T', 'F');

INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'JobSummary', 'j', 'StorEdge_RM_Job', 0, 'F'),
    ('StorEdge_RM_Source', 'JobHistorySummary', 'j', 'StorEdge_RM_Job', 0, 'F');

INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'JobSummary', 'JobName', 'j.Name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Job'),
    ('StorEdge_RM_UIColumn', 'JobSummary', 'JobStatus', 'j.JobStatus', 2, 0, 9, 'T', 'F', 'F', 'F', 'Status'),
    ('StorEdge_RM_UIColumn', 'JobSummary', 'Owner', 'j.Owner', 3, 0, 9, 'T', 'F', 'F', 'F', 'Owner'),
    ('StorEdge_RM_UIColumn', 'JobSummary', 'TimeSubmitted', 'j.TimeSubmitted', 4, 0, 13, 'T', 'F', 'F', 'F', 'Submitted'),
    ('StorEdge_RM_UIColumn', 'JobSummary', 'JobESMOP', 'j.ESMObjectPath', 5, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'JobHistorySummary', 'JobName', 'j.Name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Job'),
    ('StorEdge_RM_UIColumn', 'JobHistorySummary', 'JobStatus', 'j.CompletionStatus', 2, 0, 9, 'T', 'F', 'F', 'F', 'Status'),
    ('StorEdge_RM_UIColumn', 'JobHistorySummary', 'Owner', 'j.Owner', 3, 0, 9, 'T', 'F', 'F', 'F', 'Owner'),
    ('StorEdge_RM_UIColumn', 'JobHistorySummary', 'EndTime', 'j.EndTime', 4, 0, 13, 'T', 'F', 'F', 'F', 'Ended'),
    ('StorEdge_RM_UIColumn', 'JobHistorySummary', 'JobESMOP', 'j.ESMObjectPath', 5, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');

INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, FQAttributeName, Ordinal, Operator, Conjunction, FilterType) VALUES
    ('StorEdge_RM_Filter', 'JobSummary', 'j.EndTime', 1, 'IS', 'AND', 0),
    ('StorEdge_RM_Filter', 'JobHistorySummary', 'j.EndTime', 1, 'IS NOT', 'AND', 0);

-- AlarmSummary lists the alarm service's alarms (its table ESMAlarm, alarmservice.sql).
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'AlarmSummary', 'The alarms of the alarm service', 'Current Alarms', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'AlarmSummary', 'a', 'ESMAlarm', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'AlarmSummary', 'Element', 'a.ElementName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Element'),
    ('StorEdge_RM_UIColumn', 'AlarmSummary', 'Severity', 'a.Severity', 2, 0, 9, 'T', 'F', 'F', 'F', 'Severity'),
    ('StorEdge_RM_UIColumn', 'AlarmSummary', 'State', 'a.State', 3, 0, 9, 'T', 'F', 'F', 'F', 'State'),
    ('StorEdge_RM_UIColumn', 'AlarmSummary', 'SourceTime', 'a.SourceTime', 4, 0, 13, 'T', 'F', 'F', 'F', 'Time'),
    ('StorEdge_RM_UIColumn', 'AlarmSummary', 'AlarmESMOP', 'a.AlarmID', 5, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');

-- The masthead's alarm counts of the application ESM (StorEdge_RM_AlarmCount, read by the 004 pages'
-- masthead bean): the alarm service's alarms by severity (ESMAlarm: 1 minor, 2 major, 3 critical, 4 down).
CREATE VIEW RM_AlarmCount AS SELECT 'StorEdge_RM_AlarmCount'::varchar AS ESM_CLASS_NAME,
    'StorEdge_RM_AlarmCount.applicationName="ESM"'::varchar AS ESM_OBJECT_PATH, 'ESM'::varchar AS applicationName,
    (count(*) FILTER (WHERE Severity = 3))::integer AS criticalAlarmCount, (count(*) FILTER (WHERE Severity = 2))::integer AS majorAlarmCount,
    (count(*) FILTER (WHERE Severity = 1))::integer AS minorAlarmCount, (count(*) FILTER (WHERE Severity = 4))::integer AS downAlarmCount,
    CURRENT_TIMESTAMP AS UpdateTime FROM ESMAlarm;
INSERT INTO dd_classes (class_name, parent_class_name, table_name, view_name, generated_databean_name, is_table) VALUES
    ('StorEdge_RM_AlarmCount', NULL, NULL, 'RM_AlarmCount', 'com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AlarmCount', 'F');
INSERT INTO dd_class_properties (class_name, property_name, column_name, mof_data_type, is_array, is_primary_key, is_encrypted, reference_class_name) VALUES
    ('StorEdge_RM_AlarmCount', 'ESMClassName', 'ESM_CLASS_NAME', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'ESMObjectPath', 'ESM_OBJECT_PATH', 'string', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'applicationName', 'applicationName', 'string', 'F', 'T', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'criticalAlarmCount', 'criticalAlarmCount', 'uint16', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'majorAlarmCount', 'majorAlarmCount', 'uint16', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'minorAlarmCount', 'minorAlarmCount', 'uint16', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'downAlarmCount', 'downAlarmCount', 'uint16', 'F', 'F', 'F', NULL),
    ('StorEdge_RM_AlarmCount', 'UpdateTime', 'UpdateTime', 'datetime', 'F', 'F', 'F', NULL);

-- ArraySummary lists the storage arrays of the data tier (StorEdge_RM_StorageArray, with the 6x20
-- arrays in its table RM_StorageArray, esm.sql) by their ESM object paths (ArrayESMOP).
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'ArraySummary', 'The storage arrays', 'Arrays', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'ArraySummary', 'a', 'StorEdge_RM_StorageArray', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'ArraySummary', 'AssetName', 'a.ElementName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'ArraySummary', 'ArrayIPAddress', 'a.ArrayIPAddress', 2, 0, 9, 'T', 'F', 'F', 'F', 'Address'),
    ('StorEdge_RM_UIColumn', 'ArraySummary', 'ArrayESMOP', 'a.ESMObjectPath', 3, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');

-- SwitchSummary lists the switches of the data tier (StorEdge_RM_SANSwitch, its table RM_SANSwitch, esm.sql)
-- by their ESM object paths (SwitchESMOP).
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'SwitchSummary', 'The switches', 'Switches', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'SwitchSummary', 'w', 'StorEdge_RM_SANSwitch', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'SwitchSummary', 'AssetName', 'w.ElementName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'SwitchSummary', 'SwitchIPAddress', 'w.SwitchIPAddress', 2, 0, 9, 'T', 'F', 'F', 'F', 'Address'),
    ('StorEdge_RM_UIColumn', 'SwitchSummary', 'SwitchESMOP', 'w.ESMObjectPath', 3, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');

-- ReportGeneratorHost lists the registered ESMOMs (StorEdge_RM_ESMOM), the hosts that the manage
-- wizard offers to scan an asset: each by its name (text) and ESM object path (value).
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'ReportGeneratorHost', 'The registered ESMOMs', 'ESMOMs', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'ReportGeneratorHost', 'e', 'StorEdge_RM_ESMOM', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'ReportGeneratorHost', 'text', 'e.Name', 1, 0, 9, 'T', 'F', 'F', 'F', 'ESMOM'),
    ('StorEdge_RM_UIColumn', 'ReportGeneratorHost', 'value', 'e.ESMObjectPath', 2, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID');

-- ReportSummary lists the report jobs that the report indication handler records (StorEdge_RM_ReportJob,
-- kept in RM_Job); the web UI's report page names it.
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'ReportSummary', 'The reports received from the ESMOMs', 'Reports', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'ReportSummary', 'r', 'StorEdge_RM_ReportJob', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'ReportSummary', 'AssetName', 'r.AssetName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Asset'),
    ('StorEdge_RM_UIColumn', 'ReportSummary', 'ESMOMName', 'r.ESMOMName', 2, 0, 9, 'T', 'F', 'F', 'F', 'ESMOM'),
    ('StorEdge_RM_UIColumn', 'ReportSummary', 'OpStatus', 'r.OpStatus', 3, 0, 9, 'T', 'F', 'F', 'F', 'Status'),
    ('StorEdge_RM_UIColumn', 'ReportSummary', 'TimeSubmitted', 'r.TimeSubmitted', 4, 0, 13, 'T', 'F', 'F', 'F', 'Received'),
    ('StorEdge_RM_UIColumn', 'ReportSummary', 'JobESMOP', 'r.ESMObjectPath', 5, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, FQAttributeName, Ordinal, Operator, Conjunction, FilterType, Comparator) VALUES
    ('StorEdge_RM_Filter', 'ReportSummary', 'r.ESMClassName', 1, '=', 'AND', 0, ARRAY['StorEdge_RM_ReportJob']);

-- GroupSummary lists the asset groups (RM_AbstractGroup, esm.sql); the group page's model bean
-- filters it on G.group_path, the group that the page shows.
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'GroupSummary', 'The asset groups', 'Groups', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'GroupSummary', 'G', 'StorEdge_RM_AbstractGroup', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'GroupSummary', 'GroupName', 'G.group_name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'GroupSummary', 'GroupDesc', 'G.group_desc', 2, 0, 9, 'T', 'F', 'F', 'F', 'Description'),
    ('StorEdge_RM_UIColumn', 'GroupSummary', 'GroupPath', 'G.group_path', 3, 0, 9, 'T', 'F', 'F', 'F', 'Path');

-- AllGroupsSummary lists the groups made under the root group; the group page's model bean names
-- it for the path ENTERPRISE::ALL GROUPS, adding no filter of its own.
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'AllGroupsSummary', 'The groups under ALL GROUPS', 'All Groups', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'AllGroupsSummary', 'G', 'StorEdge_RM_AbstractGroup', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'AllGroupsSummary', 'GroupName', 'G.group_name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'AllGroupsSummary', 'GroupDesc', 'G.group_desc', 2, 0, 9, 'T', 'F', 'F', 'F', 'Description'),
    ('StorEdge_RM_UIColumn', 'AllGroupsSummary', 'GroupPath', 'G.group_path', 3, 0, 9, 'T', 'F', 'F', 'F', 'Path');
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, FQAttributeName, Ordinal, Operator, Conjunction, FilterType, Comparator) VALUES
    ('StorEdge_RM_Filter', 'AllGroupsSummary', 'G.parent_path', 1, '=', 'AND', 0, ARRAY['ENTERPRISE::ALL GROUPS']);

-- CustomAttributeSummary lists the custom attributes (the class properties not from the MOF,
-- StorEdge_RM_ClassProperties, esm.sql) that list-attributes of the CLI shows.
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'CustomAttributeSummary', 'The custom attributes', 'Custom Attributes', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'CustomAttributeSummary', 'p', 'StorEdge_RM_ClassProperties', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'CustomAttributeSummary', 'DisplayName', 'p.displayName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'CustomAttributeSummary', 'ClassName', 'p.className', 2, 0, 9, 'T', 'F', 'F', 'F', 'Class'),
    ('StorEdge_RM_UIColumn', 'CustomAttributeSummary', 'DataType', 'p.mofDataType', 3, 0, 9, 'T', 'F', 'F', 'F', 'Data Type'),
    ('StorEdge_RM_UIColumn', 'CustomAttributeSummary', 'AttributeESMOP', 'p.ESMObjectPath', 4, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, FQAttributeName, Ordinal, Operator, Conjunction, FilterType, Comparator) VALUES
    ('StorEdge_RM_Filter', 'CustomAttributeSummary', 'p.isFromMof', 1, '=', 'AND', 0, ARRAY['F']);
-- CustomViewSummary lists the custom views (the UI queries not of the factory) by name, which the custom views
-- page's Edit and Delete take
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'CustomViewSummary', 'The custom views', 'Custom Views', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'CustomViewSummary', 'q', 'StorEdge_RM_UIQuery', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'CustomViewSummary', 'ViewDisplayName', 'q.DisplayName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'CustomViewSummary', 'Description', 'q.Description', 2, 0, 9, 'T', 'F', 'F', 'F', 'Description'),
    ('StorEdge_RM_UIColumn', 'CustomViewSummary', 'ViewName', 'q.Name', 3, 0, 9, 'F', 'F', 'F', 'F', 'ID');
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, FQAttributeName, Ordinal, Operator, Conjunction, FilterType, Comparator) VALUES
    ('StorEdge_RM_Filter', 'CustomViewSummary', 'q.FactoryReport', 1, '=', 'AND', 0, ARRAY['F']);
-- the custom attributes' and views' pages (esm.page.othersummary of their report types), rows named by the
-- attribute's ESM object path and the view's name
INSERT INTO dd_class_queries (class_name, query_name, query_type, query_key_field, uiactionconstant) VALUES
    ('StorEdge_RM_ClassProperties', 'CustomAttributeSummary', 2, 'AttributeESMOP', 'esm.common.reporttype.customattributes'),
    ('StorEdge_RM_UIQuery', 'CustomViewSummary', 2, 'ViewName', 'esm.common.reporttype.customviews');

-- the summary queries (query type 2) that the web UI's pages name by their asset types
INSERT INTO dd_class_queries (class_name, query_name, query_type, uiactionconstant) VALUES
    ('StorEdge_RM_Job', 'JobSummary', 2, 'esm.common.reporttype.currentjobs'),
    ('StorEdge_RM_Job', 'JobHistorySummary', 2, 'esm.common.reporttype.historicaljobs'),
    ('ESMAlarm', 'AlarmSummary', 2, 'esm.common.reporttype.alarms'),
    ('StorEdge_RM_AbstractGroup', 'GroupSummary', 2, 'esm.common.group.group');
-- the hosts', arrays', switches', clusters' and file systems' rows are named by their ESM IDs (the page's
-- selected rows, which the manage wizard takes): each type's summary is its base query, below
INSERT INTO dd_class_queries (class_name, query_name, query_type, query_key_field, uiactionconstant) VALUES
    ('StorEdge_RM_ComputerSystem', 'HostSummary', 2, 'HostESMOP', 'esm.common.assettype.host'),
    ('StorEdge_RM_StorageArray', 'ArraySummary', 2, 'ArrayESMOP', 'esm.common.assettype.array'),
    ('StorEdge_RM_SANSwitch', 'SwitchSummary', 2, 'SwitchESMOP', 'esm.common.assettype.switch'),
    ('StorEdge_RM_Cluster', 'ClusterSummary', 2, 'ClusterESMOP', 'esm.common.assettype.cluster'),
    ('CIM_LocalFileSystem', 'FileSystemSummary', 2, 'FileSystemESMOP', 'esm.common.assettype.filesystem');

-- HostSummary lists the hosts of the data tier (StorEdge_RM_ComputerSystem, its table RM_ComputerSystem)
-- by their ESM object paths (HostESMOP), ClusterSummary its clusters (StorEdge_RM_Cluster) and
-- FileSystemSummary its file systems (CIM_LocalFileSystem) so; the detail queries show an asset of its
-- type by its ESM ID.
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'HostSummary', 'The hosts', 'Hosts', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'ClusterSummary', 'The clusters', 'Clusters', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'FileSystemSummary', 'The file systems', 'File Systems', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'HostDetail', 'A host', 'Host', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'ArrayDetail', 'A storage array', 'Array', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'SwitchDetail', 'A switch', 'Switch', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'ClusterDetail', 'A cluster', 'Cluster', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'FileSystemDetail', 'A file system', 'File System', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'HostSummary', 'h', 'StorEdge_RM_ComputerSystem', 0, 'F'),
    ('StorEdge_RM_Source', 'ClusterSummary', 'c', 'StorEdge_RM_Cluster', 0, 'F'),
    ('StorEdge_RM_Source', 'FileSystemSummary', 'f', 'CIM_LocalFileSystem', 0, 'F'),
    ('StorEdge_RM_Source', 'HostDetail', 'd', 'HostSummary', 1, 'F'),
    ('StorEdge_RM_Source', 'ArrayDetail', 'd', 'ArraySummary', 1, 'F'),
    ('StorEdge_RM_Source', 'SwitchDetail', 'd', 'SwitchSummary', 1, 'F'),
    ('StorEdge_RM_Source', 'ClusterDetail', 'd', 'ClusterSummary', 1, 'F'),
    ('StorEdge_RM_Source', 'FileSystemDetail', 'd', 'FileSystemSummary', 1, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'HostSummary', 'AssetName', 'h.Name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'HostSummary', 'ElementName', 'h.ElementName', 2, 0, 9, 'T', 'F', 'F', 'F', 'Element'),
    ('StorEdge_RM_UIColumn', 'HostSummary', 'HostESMOP', 'h.ESMObjectPath', 3, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'ClusterSummary', 'AssetName', 'c.Name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'ClusterSummary', 'ElementName', 'c.ElementName', 2, 0, 9, 'T', 'F', 'F', 'F', 'Element'),
    ('StorEdge_RM_UIColumn', 'ClusterSummary', 'ClusterESMOP', 'c.ESMObjectPath', 3, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'FileSystemSummary', 'AssetName', 'f.Name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'FileSystemSummary', 'CSName', 'f.CSName', 2, 0, 9, 'T', 'F', 'F', 'F', 'System'),
    ('StorEdge_RM_UIColumn', 'FileSystemSummary', 'FileSystemESMOP', 'f.ESMObjectPath', 3, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'ClusterDetail', 'AssetName', 'd.AssetName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'ClusterDetail', 'ElementName', 'd.ElementName', 2, 0, 9, 'T', 'F', 'F', 'F', 'Element'),
    ('StorEdge_RM_UIColumn', 'ClusterDetail', 'ClusterESMOP', 'd.ClusterESMOP', 3, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'FileSystemDetail', 'AssetName', 'd.AssetName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'FileSystemDetail', 'CSName', 'd.CSName', 2, 0, 9, 'T', 'F', 'F', 'F', 'System'),
    ('StorEdge_RM_UIColumn', 'FileSystemDetail', 'FileSystemESMOP', 'd.FileSystemESMOP', 3, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'HostDetail', 'AssetName', 'd.AssetName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'HostDetail', 'ElementName', 'd.ElementName', 2, 0, 9, 'T', 'F', 'F', 'F', 'Element'),
    ('StorEdge_RM_UIColumn', 'HostDetail', 'HostESMOP', 'd.HostESMOP', 3, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'ArrayDetail', 'AssetName', 'd.AssetName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'ArrayDetail', 'ArrayIPAddress', 'd.ArrayIPAddress', 2, 0, 9, 'T', 'F', 'F', 'F', 'Address'),
    ('StorEdge_RM_UIColumn', 'ArrayDetail', 'ArrayESMOP', 'd.ArrayESMOP', 3, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID'),
    ('StorEdge_RM_UIColumn', 'SwitchDetail', 'AssetName', 'd.AssetName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'SwitchDetail', 'SwitchIPAddress', 'd.SwitchIPAddress', 2, 0, 9, 'T', 'F', 'F', 'F', 'Address'),
    ('StorEdge_RM_UIColumn', 'SwitchDetail', 'SwitchESMOP', 'd.SwitchESMOP', 3, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID');
-- an asset's ESM ID filter (type 1, named by its type's key field) is passed down to the summary query,
-- whose triggered filter (type 3) takes its value: the detail queries show that asset alone
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, Name, FQAttributeName, Ordinal, Operator, Conjunction, FilterType) VALUES
    ('StorEdge_RM_Filter', 'HostSummary', 'HostESMOP', 'h.ESMObjectPath', 1, '=', 'AND', 3),
    ('StorEdge_RM_Filter', 'ArraySummary', 'ArrayESMOP', 'a.ESMObjectPath', 1, '=', 'AND', 3),
    ('StorEdge_RM_Filter', 'SwitchSummary', 'SwitchESMOP', 'w.ESMObjectPath', 1, '=', 'AND', 3),
    ('StorEdge_RM_Filter', 'ClusterSummary', 'ClusterESMOP', 'c.ESMObjectPath', 1, '=', 'AND', 3),
    ('StorEdge_RM_Filter', 'FileSystemSummary', 'FileSystemESMOP', 'f.ESMObjectPath', 1, '=', 'AND', 3);
-- each type's base query (type 0, over its top-level class, which a custom attribute's column joins),
-- the template (type 1) that its detail query and custom views are built on, and its detail query (type 3)
INSERT INTO dd_class_queries (class_name, query_name, query_type, query_key_field, uiactionconstant) VALUES
    ('StorEdge_RM_ComputerSystem', 'HostSummary', 0, 'HostESMOP', 'esm.common.assettype.host'),
    ('StorEdge_RM_ComputerSystem', 'HostSummary', 1, 'HostESMOP', 'esm.common.assettype.host'),
    ('StorEdge_RM_ComputerSystem', 'HostDetail', 3, 'HostESMOP', 'esm.common.assettype.host'),
    ('StorEdge_RM_StorageArray', 'ArraySummary', 0, 'ArrayESMOP', 'esm.common.assettype.array'),
    ('StorEdge_RM_StorageArray', 'ArraySummary', 1, 'ArrayESMOP', 'esm.common.assettype.array'),
    ('StorEdge_RM_StorageArray', 'ArrayDetail', 3, 'ArrayESMOP', 'esm.common.assettype.array'),
    ('StorEdge_RM_SANSwitch', 'SwitchSummary', 0, 'SwitchESMOP', 'esm.common.assettype.switch'),
    ('StorEdge_RM_SANSwitch', 'SwitchSummary', 1, 'SwitchESMOP', 'esm.common.assettype.switch'),
    ('StorEdge_RM_SANSwitch', 'SwitchDetail', 3, 'SwitchESMOP', 'esm.common.assettype.switch'),
    ('StorEdge_RM_Cluster', 'ClusterSummary', 0, 'ClusterESMOP', 'esm.common.assettype.cluster'),
    ('StorEdge_RM_Cluster', 'ClusterSummary', 1, 'ClusterESMOP', 'esm.common.assettype.cluster'),
    ('StorEdge_RM_Cluster', 'ClusterDetail', 3, 'ClusterESMOP', 'esm.common.assettype.cluster'),
    ('CIM_LocalFileSystem', 'FileSystemSummary', 0, 'FileSystemESMOP', 'esm.common.assettype.filesystem'),
    ('CIM_LocalFileSystem', 'FileSystemSummary', 1, 'FileSystemESMOP', 'esm.common.assettype.filesystem'),
    ('CIM_LocalFileSystem', 'FileSystemDetail', 3, 'FileSystemESMOP', 'esm.common.assettype.filesystem');
-- an asset's name on the asset pages links to its details page (esm.page.reportdetail), giving it
-- the asset's ESM ID, name and type (the data helper's link attributes, RM_ColumnStyle)
INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink, LinkAttributeList) VALUES
    ('HostDetailLink', 'left', 'T', 'F', 'T', 'targetPage="esm.page.reportdetail",HostESMOP,esmNavAssetName=AssetName,esmNavAssetType="esm.common.assettype.host"'),
    ('ArrayDetailLink', 'left', 'T', 'F', 'T', 'targetPage="esm.page.reportdetail",ArrayESMOP,esmNavAssetName=AssetName,esmNavAssetType="esm.common.assettype.array"'),
    ('SwitchDetailLink', 'left', 'T', 'F', 'T', 'targetPage="esm.page.reportdetail",SwitchESMOP,esmNavAssetName=AssetName,esmNavAssetType="esm.common.assettype.switch"'),
    ('FileSystemDetailLink', 'left', 'T', 'F', 'T', 'targetPage="esm.page.reportdetail",FileSystemESMOP,esmNavAssetName=AssetName,esmNavAssetType="esm.common.assettype.filesystem"');
UPDATE RM_Column SET ColumnStyleName = 'HostDetailLink' WHERE CriteriaName = 'HostSummary' AND ColumnAlias = 'AssetName';
UPDATE RM_Column SET ColumnStyleName = 'ArrayDetailLink' WHERE CriteriaName = 'ArraySummary' AND ColumnAlias = 'AssetName';
UPDATE RM_Column SET ColumnStyleName = 'SwitchDetailLink' WHERE CriteriaName = 'SwitchSummary' AND ColumnAlias = 'AssetName';
UPDATE RM_Column SET ColumnStyleName = 'FileSystemDetailLink' WHERE CriteriaName = 'FileSystemSummary' AND ColumnAlias = 'AssetName';
-- the other columns that a filter can choose (the types' template queries) are plain text, the style whose
-- label (esm.types.STYLE.label of the 004 bundle) the filter's Enter Value pop-up shows as the value type
UPDATE RM_Column SET ColumnStyleName = 'TextStringSClass' WHERE ColumnStyleName IS NULL
    AND CriteriaName IN ('HostSummary', 'ArraySummary', 'SwitchSummary', 'ClusterSummary', 'FileSystemSummary');
-- an alarm's element on the alarm page links to its details page (esm.page.otherdetail), giving it
-- the alarm's id (its ESM ID, RM_Alarm of esm.sql), element, report type and severity
INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink, LinkAttributeList) VALUES
    ('AlarmDetailLink', 'left', 'T', 'F', 'T', 'targetPage="esm.page.otherdetail",AlarmESMOP,esmNavAssetName=Element,esmNavAssetType="esm.common.reporttype.alarms",AlarmSeverity=Severity');
UPDATE RM_Column SET ColumnStyleName = 'AlarmDetailLink' WHERE CriteriaName = 'AlarmSummary' AND ColumnAlias = 'Element';
-- an alarm's severity and state are shown in words (the formatter EnumFormat: the 004 bundle's
-- esm.common.data.enum.severity.N and esm.common.data.enum.state.N)
INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink, Formatter) VALUES
    ('AlarmEnumText', 'left', 'T', 'F', 'F', 'EnumFormat');
UPDATE RM_Column SET ColumnStyleName = 'AlarmEnumText' WHERE CriteriaName = 'AlarmSummary' AND ColumnAlias IN ('Severity', 'State');
-- an alarm's details page shows that alarm (its detail query AlarmDetail, as an asset's: the alarm's id, of the
-- class StorEdge_RM_Alarm, handed down to AlarmSummary's triggered filter, named by the summary's key field, the
-- alarm's id as text as the rows' names are)
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'AlarmDetail', 'An alarm', 'Alarm', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'AlarmDetail', 'd', 'AlarmSummary', 1, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName, ColumnStyleName) VALUES
    ('StorEdge_RM_UIColumn', 'AlarmDetail', 'Element', 'd.Element', 1, 0, 9, 'T', 'F', 'F', 'F', 'Element', NULL),
    ('StorEdge_RM_UIColumn', 'AlarmDetail', 'Severity', 'd.Severity', 2, 0, 9, 'T', 'F', 'F', 'F', 'Severity', 'AlarmEnumText'),
    ('StorEdge_RM_UIColumn', 'AlarmDetail', 'State', 'd.State', 3, 0, 9, 'T', 'F', 'F', 'F', 'State', 'AlarmEnumText'),
    ('StorEdge_RM_UIColumn', 'AlarmDetail', 'SourceTime', 'd.SourceTime', 4, 0, 13, 'T', 'F', 'F', 'F', 'Time', NULL),
    ('StorEdge_RM_UIColumn', 'AlarmDetail', 'AlarmESMOP', 'd.AlarmESMOP', 5, 0, 9, 'T', 'F', 'F', 'F', 'ESM ID', NULL);
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, Name, FQAttributeName, Ordinal, Operator, Conjunction, FilterType) VALUES
    ('StorEdge_RM_Filter', 'AlarmSummary', 'AlarmESMOP', 'a.AlarmID', 1, '=', 'AND', 3);
INSERT INTO dd_class_queries (class_name, query_name, query_type, query_key_field, uiactionconstant) VALUES
    ('StorEdge_RM_Alarm', 'AlarmDetail', 3, 'AlarmESMOP', 'esm.common.reporttype.alarms');
UPDATE dd_class_queries SET query_key_field = 'AlarmESMOP' WHERE query_name = 'AlarmSummary';
UPDATE RM_Column SET CalculationSQL = 'CAST(a.AlarmID AS VARCHAR)' WHERE CriteriaName = 'AlarmSummary' AND ColumnAlias = 'AlarmESMOP';
-- GroupManagementList lists the groups under the group that the group management page shows (its model bean
-- filters it on G.ParentPath, that group's path) over GroupList, the groups with their parents' paths; a group's
-- name leads to the page for that group (esmNavGroupPathEph, which the page's beans read)
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'GroupList', 'The asset groups with their parents', 'Groups', 'T', 'T', 'F'),
    ('StorEdge_RM_UIQuery', 'GroupManagementList', 'The groups under a group', 'Groups', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'GroupList', 'a', 'StorEdge_RM_AbstractGroup', 0, 'F'),
    ('StorEdge_RM_Source', 'GroupManagementList', 'G', 'GroupList', 1, 'F');
INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink, LinkAttributeList) VALUES
    ('GroupManagementLink', 'left', 'T', 'F', 'T', 'targetPage="esm.page.groupmanagement",esmNavGroupPathEph=GroupPath');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName, ColumnStyleName) VALUES
    ('StorEdge_RM_UIColumn', 'GroupList', 'GroupName', 'a.group_name', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name', NULL),
    ('StorEdge_RM_UIColumn', 'GroupList', 'GroupDesc', 'a.group_desc', 2, 0, 9, 'T', 'F', 'F', 'F', 'Description', NULL),
    ('StorEdge_RM_UIColumn', 'GroupList', 'GroupPath', 'a.group_path', 3, 0, 9, 'T', 'F', 'F', 'F', 'Path', NULL),
    ('StorEdge_RM_UIColumn', 'GroupList', 'ParentPath', 'a.parent_path', 4, 0, 9, 'T', 'F', 'F', 'F', 'Parent', NULL),
    ('StorEdge_RM_UIColumn', 'GroupManagementList', 'GroupName', 'G.GroupName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name', 'GroupManagementLink'),
    ('StorEdge_RM_UIColumn', 'GroupManagementList', 'GroupDesc', 'G.GroupDesc', 2, 0, 9, 'T', 'F', 'F', 'F', 'Description', NULL),
    ('StorEdge_RM_UIColumn', 'GroupManagementList', 'GroupPath', 'G.GroupPath', 3, 0, 9, 'T', 'F', 'F', 'F', 'Path', NULL);
-- AppInstanceForAsset lists an asset's management software (ESMLnlModelBean, the asset details page): the
-- application instances (StorEdge_RM_LLAppInstance) joined to the asset (StorEdge_RM_LLElementsApp) and to
-- their application (StorEdge_RM_LLAppInstType, StorEdge_RM_LLApp); the bean's filter ManagedElementESMOP
-- names the asset
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'AppInstanceForAsset', 'The management software of an asset', 'Management Software', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'AppInstanceForAsset', 'i', 'StorEdge_RM_LLAppInstance', 0, 'F'),
    ('StorEdge_RM_Source', 'AppInstanceForAsset', 'e', 'StorEdge_RM_LLElementsApp', 0, 'F'),
    ('StorEdge_RM_Source', 'AppInstanceForAsset', 't', 'StorEdge_RM_LLAppInstType', 0, 'F'),
    ('StorEdge_RM_Source', 'AppInstanceForAsset', 'a', 'StorEdge_RM_LLApp', 0, 'F');
INSERT INTO RM_AssociationSource (ESM_CLASS_NAME, CriteriaName, Alias, FromAlias, FromIdAttribute, ToAlias, ToIdAttribute, IsFromOuter, IsToOuter) VALUES
    ('StorEdge_RM_AssociationSource', 'AppInstanceForAsset', 'ei', 'e', 'LLAppInstance', 'i', 'ESMObjectPath', 'F', 'F'),
    ('StorEdge_RM_AssociationSource', 'AppInstanceForAsset', 'ti', 't', 'LLAppInstance', 'i', 'ESMObjectPath', 'F', 'F'),
    ('StorEdge_RM_AssociationSource', 'AppInstanceForAsset', 'ta', 't', 'LLApp', 'a', 'ESMObjectPath', 'F', 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'AppInstanceForAsset', 'CustomAppName', 'i.CustomAppName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'AppInstanceForAsset', 'BaseUrl', 'i.BaseURL', 2, 0, 9, 'T', 'F', 'F', 'F', 'URL'),
    ('StorEdge_RM_UIColumn', 'AppInstanceForAsset', 'Port', 'i.Port', 3, 0, 9, 'T', 'F', 'F', 'F', 'Port'),
    ('StorEdge_RM_UIColumn', 'AppInstanceForAsset', 'InternalAppName', 'a.InternalAppName', 4, 0, 9, 'T', 'F', 'F', 'F', 'Application'),
    ('StorEdge_RM_UIColumn', 'AppInstanceForAsset', 'AppContext', 'a.AppContext', 5, 0, 9, 'T', 'F', 'F', 'F', 'Context'),
    ('StorEdge_RM_UIColumn', 'AppInstanceForAsset', 'Page', 'a.Page', 6, 0, 9, 'T', 'F', 'F', 'F', 'Page');
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, Name, FQAttributeName, Ordinal, Operator, Conjunction, FilterType) VALUES
    ('StorEdge_RM_Filter', 'AppInstanceForAsset', 'ManagedElementESMOP', 'e.ManagedElement', 1, '=', 'AND', 3);
-- PolicySummary lists the policies (the scan and capacity behaviour configs of StorEdge_RM_BehaviorConfig, not the
-- discovery config) by their ESM object paths (PolicyESMOP): the policies page's rows, which its Edit and Delete take
INSERT INTO RM_Criteria (ESM_CLASS_NAME, Name, Description, DisplayName, DefaultQuery, FactoryReport, isCacheable) VALUES
    ('StorEdge_RM_UIQuery', 'PolicySummary', 'The policies', 'Policies', 'T', 'T', 'F');
INSERT INTO RM_Source (ESM_CLASS_NAME, CriteriaName, Alias, ObjectName, SourceType, GroupingSource) VALUES
    ('StorEdge_RM_Source', 'PolicySummary', 'b', 'StorEdge_RM_BehaviorConfig', 0, 'F');
INSERT INTO RM_Column (ESM_CLASS_NAME, CriteriaName, ColumnAlias, FQAttributeName, Ordinal, Aggregation, Datatype, isVisible, isHistory, isSummable, isChartable, DisplayName) VALUES
    ('StorEdge_RM_UIColumn', 'PolicySummary', 'PolicyName', 'b.displayName', 1, 0, 9, 'T', 'F', 'F', 'F', 'Name'),
    ('StorEdge_RM_UIColumn', 'PolicySummary', 'Description', 'b.description', 2, 0, 9, 'T', 'F', 'F', 'F', 'Description'),
    ('StorEdge_RM_UIColumn', 'PolicySummary', 'AssetType', 'b.assetType', 3, 0, 9, 'T', 'F', 'F', 'F', 'Asset Type'),
    ('StorEdge_RM_UIColumn', 'PolicySummary', 'PolicyESMOP', 'b.ESMObjectPath', 4, 0, 9, 'F', 'F', 'F', 'F', 'ESM ID');
INSERT INTO RM_Filter (ESM_CLASS_NAME, CriteriaName, FQAttributeName, Ordinal, Operator, Conjunction, FilterType, Comparator) VALUES
    ('StorEdge_RM_Filter', 'PolicySummary', 'b.ESMClassName', 1, '<>', 'AND', 0, ARRAY['StorEdge_RM_DiscoveryBehaviorConfig']);
INSERT INTO dd_class_queries (class_name, query_name, query_type, query_key_field, uiactionconstant) VALUES
    ('StorEdge_RM_BehaviorConfig', 'PolicySummary', 2, 'PolicyESMOP', 'esm.common.reporttype.policy');
-- a policy's asset type is shown in words, as the policy wizard's summary names it (the formatter EnumFormat: the
-- 004 bundle's esm.common.data.enum.assettype.CLASS)
INSERT INTO RM_ColumnStyle (Name, Alignment, Sortable, Chartable, IsLink, Formatter) VALUES
    ('PolicyEnumText', 'left', 'T', 'F', 'F', 'EnumFormat');
UPDATE RM_Column SET ColumnStyleName = 'PolicyEnumText' WHERE CriteriaName = 'PolicySummary' AND ColumnAlias = 'AssetType';
