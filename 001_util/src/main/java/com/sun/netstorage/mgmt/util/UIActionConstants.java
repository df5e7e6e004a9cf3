/*
 * Collects the string keys under which job parameter maps are filled, along with value constants
 * such as asset-type, report-type and group-scope identifiers and two int limits. UIPacker
 * implements this interface so its static builders can name these keys unqualified when filling a
 * HashMap with TASK_NAME plus task-specific entries. The existing STRING, LONG, INTEGER and
 * BOOLEAN tags give the type expected for the value stored under a key. Some names share one
 * string value, so putting under either name writes the same map entry.
 */
package com.sun.netstorage.mgmt.util;

/**
 * UI Action constants used as keys in job parameter maps.
 *
 */
public interface UIActionConstants {
    
    //Beans property names
    /** STRING     */
    String ACCESS_PASSWORD = "accessPassword";
    /** STRING     */
    String ACCESS_PATH  = "accessPath";
    /** STRING     */
    String ACCESS_UNAME  = "accessUserName";
    /** STRING     */
    String ACCESS_USERNAME  = "accessUserName";
    /** STRING     */
    String AGENT_NETWORK_NAME  = "agentNetworkName";
    /** STRING     */
    String AGENT_PASSWORD  = "agentPassword";
    /** INTEGER     */
    String AGENT_PORT  = "agentPort";
    /** STRING     */
    String AGENT_USERNAME  = "agentUserName";
    /** INTEGER     */
    String ALARM_ID  = "alarmId";
    /** STRING     */
    String ALARM_NOTES  = "alarmNotes";
    /** STRING     */
    String ALARM_SEVERITY = "alarmSeverity";
    /** INTEGER     */
    String ALARM_TYPE = "alarmType";
    /** Asset type of the alarm, STRING */
    String ALARM_ASSETTYPE = "alarmAssetType";
    /** alarm status, STRING */
    String ALARM_STATE = "alarmState";
    /**alarm owner string
    * STRING
    */
    String ALARM_OWNER = "alarmOwner";
    /** STRING     */
    String ALIASED_FROM_ASSET_ID  = "aliasedFromAssetId";
    /** STRING     */
    String ALIASED_TO_ASSET_ID  = "aliasedToAssetId";
    /** STRING     */
    String ARRAY_IP  = "arrayIP";
    /** STRING     */
    String ARRAY_PASSWORD  = "arrayPassword";
    /** LONG     */
    String ARRAY_PATH_TYPE  = "arrayPathType";
    /** STRING     */
    String ARRAY_USERNAME  = "arrayUserName";
    /** STRING     */
    String ARRAY_WWN  = "arrayWWN";
    /**
     * Same value as ESM_NAV_ASSET_ID, so a map entry written under one name is read back under the
     * other.
     */
    String ASSET_ID = "esmNavAssetId";
    String ASSET_IDS = "assetIds";
    /**
     * Each array subtype is ASSET_TYPE_ARRAY plus a suffix, for example
     * "esm.common.assettype.array" + ".3500", so a startsWith test on the parent type matches all
     * of its subtypes.
     */
    String ASSET_SUBTYPE_ARRAY_3500 = "esm.common.assettype.array.3500";
    String ASSET_SUBTYPE_ARRAY_3900 = "esm.common.assettype.array.3900";
    String ASSET_SUBTYPE_ARRAY_6120 = "esm.common.assettype.array.6120";
    String ASSET_SUBTYPE_ARRAY_6320 = "esm.common.assettype.array.6320";
    String ASSET_SUBTYPE_ARRAY_6900 = "esm.common.assettype.array.6900";
    String ASSET_SUBTYPE_ARRAY_9900 = "esm.common.assettype.array.9900";
    String ASSET_SUBTYPE_ARRAY_T3   = "esm.common.assettype.array.T3";
    String ASSET_SUBTYPE_CLUSTER_SUN = "esm.common.assettype.cluster.sun";
    String ASSET_SUBTYPE_CLUSTER_VERITAS = "esm.common.assettype.cluster.veritas";
    /**
     * The suffix here is "solaris", not "sun" as the constant name suggests, so compare values
     * rather than names.
     */
    String ASSET_SUBTYPE_HOST_SUN  = "esm.common.assettype.host.solaris";
    String ASSET_SUBTYPE_SWITCH_BROCADE  = "esm.common.assettype.switch.brocade";
    String ASSET_SUBTYPE_SWITCH_MCDATA  = "esm.common.assettype.switch.mcdata";
    String ASSET_SUBTYPE_SWITCH_QLOGIC = "esm.common.assettype.switch.qlogic";
    String ASSET_SUBTYPE_SWITCH_SUN = "esm.common.assettype.switch.sun";
    String ASSET_SUB_TYPE = "assetSubType";
    /**
     * Same value as ESM_NAV_ASSET_TYPE, which is the key UIPacker uses for the asset type of
     * custom views and attributes.
     */
    String ASSET_TYPE = "esmNavAssetType";
    /**
     * Holds the literal "GB" rather than a camelCase key name, much like PERCENT_USED_SPACE holds
     * "%".
     */
    String AVAILABLE_SPACE_GIGABYTES = "GB";
    /** STRING     */
    String EMAIL_BODY  = "emailBody";
    /** STRING     */
    String ERROR_FLAG  = "errorFlag";
    /** STRING     */
    String ESM_NAV_ALARM_TYPE = "Type";
    /** STRING     */
    String ESM_NAV_ASSET_ID = "esmNavAssetId";
    /** STRING     */
    String ESM_NAV_ASSET_NAME = "esmNavAssetName";
    /** STRING     */
    String ESM_NAV_ASSET_TYPE = "esmNavAssetType";
    /**
     * Every asset type, report type, subtype and group scope value in this interface begins with
     * this prefix.
     */
    String ESM_NAV_COMMON_PREFIX  = "esm.common.";
    /**
     * Only the "assettype" entries start with this prefix; the ASSET_TYPE_* constants ending in
     * "reporttype.*" (alarms, policy, lunmap and others) do not. A startsWith test on it therefore
     * separates real asset types from report types.
     */
    String ESM_NAV_COMMON_ASSET_PREFIX  = "esm.common.assettype.";
    /**
     * Despite the ASSET_TYPE_ name, this value sits under "esm.common.reporttype.", not under
     * ESM_NAV_COMMON_ASSET_PREFIX.
     */
    String ASSET_TYPE_ALARMS  = "esm.common.reporttype.alarms";
    String ASSET_TYPE_APPCONFIG  = "esm.common.reporttype.appconfig";
    String ASSET_TYPE_ARRAY  = "esm.common.assettype.array";
    String ASSET_TYPE_CLUSTER  = "esm.common.assettype.cluster";
    String ASSET_TYPE_CLUSTERMEMBER  = "esm.common.assettype.clustermember";
    String ASSET_TYPE_CURRENT_JOBS  = "esm.common.reporttype.currentjobs";
    String ASSET_TYPE_CUSTOM_ATTRIBUTES  = "esm.common.reporttype.customattributes";
    String ASSET_TYPE_CUSTOM_VIEWS  = "esm.common.reporttype.customviews";
    String ASSET_TYPE_DATABASEFILE  = "esm.common.assettype.databasefile";
    String ASSET_TYPE_DBSERVER  = "esm.common.assettype.dbserver";
    String ASSET_TYPE_DISK  = "esm.common.assettype.disk";
    String ASSET_TYPE_DISCOVERY  = "esm.common.reporttype.discoveryconfig";
    String ASSET_TYPE_EXPORTEDSHARE  = "esm.common.assettype.exportedshare";
    String ASSET_TYPE_FILESYSTEM  = "esm.common.assettype.filesystem";
    String ASSET_TYPE_GROUP_MANAGEMENT  = "esm.common.reporttype.groupmanagement";
    String ASSET_TYPE_HISTORICAL_JOBS  = "esm.common.reporttype.historicaljobs";
    String ASSET_TYPE_HOST  = "esm.common.assettype.host";
    String ASSET_TYPE_HOSTEDBY = "esm.common.assettype.hostedby";
    String ASSET_TYPE_JOBS  = "esm.common.assettype.jobs";
    String ASSET_TYPE_LUN  = "esm.common.assettype.lun";
    String ASSET_TYPE_MISSINGALARM  = "esm.common.reporttype.missingalarm";
    String ASSET_TYPE_POLICY  = "esm.common.reporttype.policy";
    String ASSET_TYPE_SWITCH  = "esm.common.assettype.switch";
    String ASSET_TYPE_THRESHOLDALARM  = "esm.common.reporttype.thresholdalarm";
    String ASSET_TYPE_VIRTUALHOST  = "esm.common.assettype.virtualhost";
    String ASSET_TYPE_VOLUME  = "esm.common.assettype.volume";
    String ASSET_TYPE_VOLUMEGROUP  = "esm.common.assettype.volumegroup";
    String ASSET_TYPE_LUNMAP  = "esm.common.reporttype.lunmap";
    String ASSET_TYPE_DISKMAP  = "esm.common.reporttype.diskmap";
    /**
     * The ATTRIBUTE_* keys are filled by UIPacker.populateCustomAttribute, which sets type, name
     * and value; deleteCustomAttribute sets only the name alongside the asset type.
     */
    String ATTRIBUTE_DESCRIPTION = "attributeDescription";
    String ATTRIBUTE_ID = "attributeId";
    String ATTRIBUTE_NAME = "attributeName";
    String ATTRIBUTE_VALUE = "attributeValue";
    String ATTRIBUTE_TYPE = "attributeType";
    String BASE_URL = "baseURL";
    String BEAN_PROPERTIES = "beanProperties";
    String BOOLEAN = "boolean";
    String CAPACITY_POLICY  = "capacityPolicy";
    String CAPACITY_POLICY_INFO  = "capacityPolicyInfo";
    String CAPACITY_POLICY_TYPE  = "capacityPolicyType";
    String CLUSTER_ALIAS  = "clusterAlias";
    String CLUSTER_INFO = "clusterInfo";
    String CLUSTER_IP  = "clusterIP";
    /**
     * In UIPacker.changeCustomViewJob this key holds the String[] of columns to display.
     */
    String COLUMNS  = "columns";
    String COLUMN_NAME  = "columnName";
    /**
     * CRITERIA and CRITERIA_ARRY are separate keys with separate map entries.
     */
    String CRITERIA = "criteria";
    String CRITERIA_ARRY  = "criteriaArry";
    /** STRING     */
    String CUSTOM_NAME  = "customName";
    /** STRING     */
    String CUSTOM_REPORT_NAME  = "customReportName";
    /** STRING     */
    String CUSTOM_REPORT_ASSET_TYPE  = "customReportAssetType";
    /** STRING     */
    String CUSTOM_REPORT_NAME_ASSET_TYPE  = "customReportNameAssetType";
    /** STRING     */
    String CUSTOM_VIEW_ID  = "customViewId";
    /** STRING     */
    String CUSTOM_VIEW_IDS  = "customViewIds";
    /** STRING     */
    String DATA_TYPE  = "dataType";
    /** STRING     */
    String DB_ACCOUNT_NAME = "dbAccountName";
    /** STRING     */
    String DB_HOST = "dbHost";
    /** STRING     */
    String DB_HOST_PORT = "dbHostPort";
    /** BOOLEAN     */
    String DB_MAINTENANCE = "dbMaintenance";
    /** STRING     */
    String DB_PASSWORD = "dbPassword";
    /** STRING     */
    String DB_SERVICE = "dbService";
    /**
     * changeCustomViewJob stores a Boolean object here, so it may be null when the caller passes
     * null.
     */
    String DEFAULT_FLAG = "defaultFlag";
    String DESCRIPTION = "description";
    /**
     * For both create and edit jobs this holds the new name. For an edit that renames view "A" to
     * "B", VIEW_NAME is "A" and DISPLAY_NAME is "B".
     */
    String DISPLAY_NAME = "displayName";
    /** Previous display name */
    String OLD_DISPLAY_NAME = "oldDisplayName";
    /**
     * The EMAIL_* keys, EMAIL_FROM included, are distinct entries; none shares a value with
     * another key here.
     */
    String EMAIL_CONFIG  = "emailConfig";
    String EMAIL_MAILHOST = "emailMailHost";
    String EMAIL_REPLYTOADDRESS = "emailReplyToAddress";
    String EMAIL_RETURNADDRESS  = "emailReturnAddress";
    String EMAIL_SUBJECT = "emailSubject";
    String EMAIL_TO = "emailTo";

    String EMAIL_FROM   = "emailFrom";

    /** STRING     */
    String EMAIL_USERNAME = "emailUsername";

    /** STRING     */
    String EMAIL_USERPASSWORD = "emailUserPassword";

    /** BOOLEAN     */
    String ENABLE_SCAN  = "enableScan";
    /**
     * Each *_EPHEMERAL key differs from its plain counterpart by the "Eph" suffix, so the two are
     * kept side by side in a map and never overwrite each other.
     */
    String ESM_NAV_GROUP_ID = "esmNavGroupId";
    String ESM_NAV_GROUP_ID_EPHEMERAL = "esmNavGroupIdEph";
    String ESM_NAV_GROUP_PATH_EPHEMERAL = "esmNavGroupPathEph";
    String ESM_NAV_GROUP_NAME = "esmNavGroupName";
    String ESM_NAV_GROUP_NAME_EPHEMERAL = "esmNavGroupNameEph";
    String ESM_NAV_GROUP_SCOPE = "esmNavGroupScope";
    String ESM_NAV_ASSET_SCOPE = "esmNavAssetScope";
    String ESM_NAV_GROUP_SCOPE_EPHEMERAL = "esmnavGroupScopeEph";
    /**
     * The scope values from here down all share the prefix "esm.common.group." and are values
     * stored under ESM_NAV_GROUP_SCOPE, not keys.
     */
    String ESM_NAV_GROUP_SCOPE_ALL_FABRIC = "esm.common.group.allfabric";
    String ESM_NAV_GROUP_SCOPE_ALL_GROUP = "esm.common.group.allgroup";
    String ESM_NAV_GROUP_SCOPE_DAS = "esm.common.group.das";
    String ESM_NAV_GROUP_SCOPE_ENTERPRISE = "esm.common.group.enterprise";
    String ESM_NAV_GROUP_SCOPE_FABRIC = "esm.common.group.fabric";
    String ESM_NAV_GROUP_SCOPE_GROUP = "esm.common.group.group";
    String ESM_NAV_GROUP_SCOPE_ZONE = "esm.common.group.zone";
    /** STRING     */
    String ESM_NAV_POPUP_ATTRIBUTES  = "esmNavPopupAttributes";
    /** STRING     */
    String EXISTING_APP  = "existingApp";
    /**
     * Maps to a HashMap[] in which each element holds FILTER_COLUMN, FILTER_OPERATOR and
     * FILTER_COMPARATOR. UIPacker.addFilter reads the existing array and copies it into one a slot
     * longer, so this entry must already hold an array; the packer builders seed it with new
     * HashMap[0].
     */
    String FILTERS = "filters";
    /**
     * For example addFilter(map, "name", "like", "x%") on an empty FILTERS array gives a
     * one-element array holding {filterColumn=name, filterOperator=like, filterComparator=x%}.
     */
    String FILTER_COLUMN = "filterColumn";
    String FILTER_COMPARATOR = "filterComparator";
    String FILTER_OPERATOR = "filterOperator";
    /** STRING     */
    String GROUP_DESCRIPTION  = "groupDescription";
    /** STRING     */
    String GROUP_ID  = "groupId";
    /** STRING     */
    String GROUP_IDS = "groupIds";
    /** STRING     */
    String GROUP_NAME  = "groupName";
    /** STRING     */
    String HIC_NAME  = "hiCommandArrayName";
    /** STRING     */
    String HIC_PASSWORD  = "hiCommandPassword";
    /** STRING     */
    String HIC_SERIAL  = "hiCommandSerialNumber";
    /** STRING     */
    String HIC_UNAME  = "hiCommandUserName";
    /** STRING     */
    String HIC_URL  = "hiCommandURL";
    /** STRING     */
    String HISTORY_RENTENTION  = "historyRentention";
    /** STRING     */
    String HI_COMMAND_DISCOVERY_CONFIG  = "hiCommandDiscoveryConfig";
    /** STRING     */
    String HOST_NAME  = "hostName";
    /** STRING     */
    String HOST_REMOTE  = "hostRemote";
    /** STRING     */
    String HOST_RESIDENT  = "hostResident";
    /** STRING     */
    String HOST_TO_SCAN  = "hostToScan";
    /** STRING     */
    String HOST_TYPE  = "hostType";
    /** STRING     */
    String INTERNAL_APP_NAME  = "internalAppName";
    /** STRING     */
    String IP_ADDRESS  = "ipAddress";
    /** STRING     */
    String MANAGEMENT_SOFTWARE  = "managementSoftware";
    /** STRING     */
    String NAME  = "name";
    /** STRING     */
    String NEW_APP  = "newApp";
    /** STRING     */
    String NOTIFY_EMAIL_ADDRESS  = "notifyEmailAddress";
    /**
     * Each NOTIFY_*_FLAG key pairs with the address, script or host key of the same channel, and
     * each is a separate map entry.
     */
    String NOTIFY_EMAIL_FLAG  = "notifyEmailFlag";
    /** STRING     */
    String NOTIFY_PAGER_ADDRESS  = "notifyPagerAddress";
    String NOTIFY_PAGER_FLAG  = "notifyPagerFlag";
    /** STRING     */
    String NOTIFY_SCRIPT  = "notifyScript";
    String NOTIFY_SCRIPT_FLAG  = "notifyScriptFlag";
    String NOTIFY_SNMP_FLAG  = "notifySnmpFlag";
    /** STRING     */
    String NOTIFY_SNMP_HOST  = "notifySnmpHost";
    /** Previous custom name */
    String OLD_CUSTOM_NAME = "oldCustomName";
    /** STRING     */
    String ORACLE_DB_DISCOVERY_CONFIG  = "oracleDBDiscoveryConfig";
    /** STRING     */
    String ORACLE_DB_TNS_FILEPATH   = "oracleDBTNSFilePath";
    /** INTEGER     */
    int MAX_SELECTED_SWITCH = 1;
    
    /** INTEGER     */
    int MAX_SELECTED = 25;
    /** STRING     */
    String MANUAL_REGISTRATION_FLAG = "**ManageTarget**ManualRegisration**";
    /**
     * Parent group identifier, kept apart from GROUP_ID so that a group and its parent can travel
     * in the same map.
     */
    String PARENT_GROUP_ID = "parentGroupId";
    String PERCENT_USED_SPACE = "%";
    /** LONG     */
    String POLICY_ID  = "policyId";
    /**
     * Plural form of POLICY_ID, following the same pattern as ASSET_IDS and GROUP_IDS.
     */
    String POLICY_IDS = "policyIds";
    String PORT = "port";
    /**
     * This and the next constant hold digit strings rather than key names; a caller that needs an
     * int must parse them.
     */
    String PORT_6x20_SOFTWARE  = "9443";
    String PORT_6900_SOFTWARE = "7443";
    String PROXY_IP_ADDRESS  = "proxyIpAddress";
    /** STRING     */
    String PRIVILEGED_PASSWORD  = "priviligedPassword";
    /** STRING     */
    String PRIVILEGED_UNAME  = "priviligedUserName";    
    /** STRING     */
    String PRIVILEGED_USERNAME  = "priviligedUserName";
    /**
     * A fixed five-character string, so its length is the same whatever value it appears in place
     * of.
     */
    String PWD_ASTERISKS = "*****";
    /**
     * Separate from REPEAT_INTERVAL_MINUTES, which the LONG tag marks as the numeric value.
     */
    String REPEAT_INTERVAL_KEY = "repeatIntervalKey";
    /** LONG     */
    String REPEAT_INTERVAL_MINUTES = "repeatIntervalMinutes";
    /** STRING     */
    String REPORT_GENERATOR_HOST = "reportGeneratorHost";
    /** STRING     */
    String SCAN_CONFIGURATION = "scanConfiguration";
    /** STRING     */
    String SCAN_POLICY  = "scanPolicy";
    /**
     * SCAN_SCRIPT_FLAG below pairs with this key in the same way the NOTIFY_*_FLAG keys pair with
     * their channels.
     */
    String SCAN_SCRIPT  = "scanScript";
    String SCAN_SCRIPT_FLAG  = "scanScriptFlag";
    /** STRING     */
    String SCAN_TYPE  = "scanType";
    /** STRING     */
    String SCHEDULE  = "schedule";
    /** STRING     */
    String SCRIPT_CONFIG  = "scriptConfig";
    /** STRING     */
    String SEARCH_QUERY_BEAN  = "searchQueryBean";
    /** STRING     */
    String SERVER_PASSWORD  = "serverPassword";
    /** STRING     */
    String SERVER_URL  = "serverURL";
    /** STRING     */
    String SERVER_USERNAME  = "serverUsername";
    /** STRING     */
    String SNMP_COMMUNITY_NAME  = "snmpCommunityName";
    /** STRING     */
    String SNMP_CONFIG  = "snmpConfig";
    /** STRING     */
    String SNMP_DISCOVERY_CONFIG  = "snmpDiscoveryConfig";
    /** STRING     */
    String SNMP_END_IP  = "snmpEndIP";
    /** STRING     */
    String SNMP_HOST  = "snmpHost";
    /** STRING     */
    String SNMP_PORT  = "snmpPort";
    /** STRING     */
    String SNMP_START_IP  = "snmpStartIP";
    /**
     * SORT_INFO maps to a HashMap[] whose elements each hold SORT_COLUMN and SORT_ORDER.
     * UIPacker.addSort grows the array by one, so the entry must already exist, for example as the
     * new HashMap[0] that changeCustomViewJob puts there.
     */
    String SORT_COLUMN = "sortColumn";
    String SORT_INFO = "sortInfo";
    /**
     * addSort stores "a" for ascending and "d" otherwise, so addSort(map, "size", false) appends
     * {sortColumn=size, sortOrder=d}.
     */
    String SORT_ORDER = "sortOrder";
    /** LONG     */
    String START_DATE_TIME  = "startDateTime";
    /** STRING     */
    String STOP_TIME  = "stopTime";
    /** STRING     */
    String SWITCH_IP  = "switchIP";

    /** STRING     */
    String SWITCH_MAKE = "switchMake";
   
    /** INTEGER     */
    String SWITCH_MODEL  = "switchModel"; 
    
    /** STRING     */
    String SWITCH_NAME  = "switchName";
    /** STRING     */
    String SWITCH_PASSWORD  = "switchPassword";
    /** STRING     */
    String SWITCH_UNAME  = "switchUserName";
    /** STRING     */
    String TASK_NAME = "taskName";
    /** LONG     */
    String USER_ID = "userId";
    /**
     * Stored as a separate entry; nothing else in this interface shares its value.
     */
    String USE_FOR_ALL = "useForAll";
    /**
     * changeCustomViewJob puts the description argument here unchanged, null included.
     */
    String VIEW_DESCRIPTION = "viewDescription";
    /**
     * changeCustomViewJob sets this to the new name when oldCustomName is null (create) and to
     * oldCustomName otherwise (edit), so for an edit it names the view that already exists.
     */
    String VIEW_NAME = "viewName";
}
