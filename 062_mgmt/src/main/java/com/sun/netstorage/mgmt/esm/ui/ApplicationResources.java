/*
 * Gathers the UI's string constants into one place, with no methods and no mutable state. Most
 * values are dotted keys looked up in a property bundle, so each one must match a key in that
 * bundle exactly, including case. The TOPICS_ group works differently: those values are topic
 * strings, and some are built by joining several dot-prefixed topics with a vertical bar. Every
 * field is a static final String set from a constant expression, so Java inlines the values into
 * the classes that use them, and a changed value reaches those classes only when they are
 * recompiled as well.
 */
package com.sun.netstorage.mgmt.esm.ui;

/**
 * This class is used to hold the constants
 * that reference values in the
 * ResourceBundle.  Their value is used to
 * index the appropriate resources in the
 * associated PropertyResourceBundle.
 */
public class ApplicationResources {
    // discovery status table
    public static final String TABLE_HEADER_STATUS = "table.header.status";
    public static final String ADMIN_DISCOVERY_RUNNING_TITLE =
            "admin.discovery.running.title";
    public static final String ADMIN_DISCOVERY_RUNNING_TABLE_TITLE =
            "admin.discovery.running.table.title";
    public static final String ADMIN_EMAIL_TITLE =
            "admin.email.page.title";
    public static final String DISCOVERY_TASK_RANGE = "discovery.task.range";
    public static final String DISCOVERY_TASK_START = "discovery.task.start";
    public static final String DISCOVERY_TASK_PROGRESS
            = "discovery.task.progress";

    public static final String EMAIL_SUBSCRIBER =
            "email.subscriber.subscriber";
    public static final String EMAIL_ADDRESS = "email.subscriber.address";
    public static final String EMAIL_DEVICE = "email.subscriber.device";
    public static final String EMAIL_SEVERITY = "email.subscriber.severity";
    public static final String EMAIL_PAGER    = "email.subscriber.pager";
    /**
     * EMAIL_TOPICS does not use the email.subscriber prefix of its neighbours; it points at a
     * subscription.* key, so renaming the email.subscriber keys in the bundle leaves it untouched.
     */
    public static final String EMAIL_TOPICS   = "subscription.alarm.topics.title";

    public static final String NTF_EMAIL_TITLE =
            "admin.notification.email.title";
    public static final String NTF_SNMP_TITLE =
            "admin.notification.snmp.title";
    /**
     * NTF_NETCONNECT_TITLE holds the same key as NC_TITLE further down, so both constants resolve
     * to one bundle entry, and changing that entry's text changes both.
     */
    public static final String NTF_NETCONNECT_TITLE =
            "admin.notification.netconnect.title";
    public static final String NTF_SUNMC_TITLE =
            "admin.notification.sunmc.title";
    public static final String TESTLIST_TITLE = "page.title.testList";
    public static final String TEST_NAME = "table.header.testName";
    public static final String TEST_TYPE = "table.header.type";
    public static final String TEST_DESC = "table.header.description";
    public static final String TEST_PREP = "table.header.testPrep";
    public static final String TEST_USRNAME = "table.header.userName";
    public static final String TEST_STARTTIME = "table.header.startTime";
    public static final String TEST_PERCENT
            = "table.header.percentageComplete";
    public static final String TEST_COMPLETIONTIME
            = "table.header.completionTime";
    public static final String TEST_LASTUPDATETIME
            = "table.header.lastUpdateTime";
    public static final String TEST_INSUIT = "table.header.inSuit";
    /**
     * HEADER_STATUS repeats the key of TABLE_HEADER_STATUS, so the two resolve to the same bundle
     * entry.
     */
    public static final String HEADER_STATUS = "table.header.status";
    public static final String TEST_RESULT_TITLE = "table.title.testResult";
    public static final String HEADER_RESULT = "table.header.result";
    public static final String RUNNING_TEST_TITLE
            = "page.title.runningTestList";
    public static final String TEST_DETAIL_TITLE
            = "page.title.testDetails";
    public static final String HEADER_NAME = "table.header.name";
    public static final String HEADER_VALUE = "table.header.value";

    public static final String NTF_EMAIL_SMTP =
            "admin.notification.email.smtp.title";
    public static final String ADMIN_SNMP_PAGE_TITLE =
            "admin.snmp.page.title";
    public static final String SNMP_SUBSCRIBER =
            "snmp.subscriber.subscriber";
    public static final String SNMP_HOST =
            "snmp.subscriber.host";
    public static final String SNMP_PORT =
            "snmp.subscriber.port";
    public static final String SNMP_SEVERITY =
            "snmp.subscriber.severity";
    public static final String NC_TITLE =
            "admin.notification.netconnect.title";
    public static final String NC_DIR =
            "admin.notification.netconnect.dir.title";
    public static final String NC_VER =
            "admin.notification.netconnect.ver.title";
    public static final String SRS_TITLE =
            "admin.notification.srs.title";
    public static final String SRS_SERVER =
            "admin.notification.srs.server.title";
    public static final String SRS_PORT =
            "admin.notification.srs.port.title";
    public static final String SRS_RESOURCE =
            "admin.notification.srs.resource.title";
    public static final String SRS_RETRY =
            "admin.notification.srs.retry.title";
    public static final String SRS_HEARTBEAT =
            "admin.notification.srs.heartbeat.title";

    /**
     * TOPICS_ALL is only the leading dot that every other TOPICS_ value here begins with.
     */
    public static final String TOPICS_ALL = ".";
    public static final String TOPICS_LOG_CREATE =
            ".definition.create.alarm.logEntry";
    /**
     * Built from TOPICS_LOG_CREATE plus two more topics, each appended after a '|' separator,
     * giving
     * '.definition.create.alarm.logEntry|.state.update.alarm.logEntry|.definition.delete.alarm.logEntry';
     * editing TOPICS_LOG_CREATE therefore changes both constants.
     */
    public static final String TOPICS_LOG_CREATE_UPDATE = TOPICS_LOG_CREATE
            + "|.state.update.alarm.logEntry"
            + "|.definition.delete.alarm.logEntry";
    public static final String TOPICS_STATE_CHANGE_CREATE =
            ".definition.create.alarm.stateChange";
    /**
     * Uses the same layout as the log entry pair: create, state update and delete topics for
     * stateChange alarms, held as three alternatives in one string, with the first part shared
     * with TOPICS_STATE_CHANGE_CREATE.
     */
    public static final String TOPICS_STATE_CHANGE_CREATE_UPDATE =
            TOPICS_STATE_CHANGE_CREATE
                    + "|.state.update.alarm.stateChange"
                    + "|.definition.delete.alarm.stateChange";
    public static final String TOPICS_COMM_CHANGE_CREATE =
            ".definition.create.alarm.comStateChange";
    /**
     * The topic text here ends in comStateChange, while TOPICS_COMM_STATE_CHANGE below holds a
     * topology.sanzonepath topic instead; despite their similar names, the two are unrelated
     * strings.
     */
    public static final String TOPICS_COMM_CHANGE_CREATE_UPDATE =
            TOPICS_COMM_CHANGE_CREATE
                    + "|.state.update.alarm.comStateChange"
                    + "|.definition.delete.alarm.comStateChange";
    /**
     * The diagnosis start and update topics are joined into one two-part value; unlike the alarm
     * groups, there is no separate constant holding only the first part.
     */
    public static final String TOPICS_DIAGNOSTIC =
            ".action.start.diagnosis"
                    + "|.action.update.diagnosis";
    public static final String TOPICS_DEVICE_HOST_DISCOVERY =
            ".definition.create.device"
                    + "|.definition.create.host";
    public static final String TOPICS_DEVICE_HOST_REMOVAL =
            ".definition.delete.device"
                    + "|.definition.delete.host";
    public static final String TOPICS_LOGENTRY =
            ".definition.create.logEntry";
    /**
     * Lists three topics for the same topology.sanzonepath subject, covering create, restore and
     * delete; the restore topic appears only in this constant.
     */
    public static final String TOPICS_TOPOLOGY =
            ".definition.create.topology.sanzonepath"
                    + "|.definition.restore.topology.sanzonepath"
                    + "|.definition.delete.topology.sanzonepath";
    public static final String TOPICS_FRU_ADDITION =
            ".definition.create.fru";
    public static final String TOPICS_FRU_REMOVAL =
            ".definition.delete.fru";
    public static final String TOPICS_DEVICE_STATE_CHANGE =
            ".state.update.device";
    public static final String TOPICS_HEALTH_STATE_CHANGE =
            ".state.update.health";
    public static final String TOPICS_COMM_STATE_CHANGE =
            ".state.update.topology.sanzonepath";
    /**
     * Both monitoring topics end with the literal segments resType.resModel; this class does no
     * substitution on them, so the values are exactly the text shown.
     */
    public static final String TOPICS_MONITORING_START =
            ".action.start.monitor.resType.resModel";
    public static final String TOPICS_MONITORING_END =
            ".action.end.monitor.resType.resModel";
 
    /**
     * Device filter keys for alarms, all under alarm.device.; DEVICE_ALL, like SEVERITY_ALL below,
     * is a bundle key like any other, and this class gives it no special meaning.
     */
    public static final String DEVICE_ALL   = "alarm.device.all";
    public static final String DEVICE_HOST  = "alarm.device.host";
    public static final String DEVICE_3510  = "alarm.device.3510";
    public static final String DEVICE_RACK  = "alarm.device.rack";
    public static final String DEVICE_SWITCH  = "alarm.device.switch";
    public static final String DEVICE_T3 = "alarm.device.t3";
    public static final String DEVICE_6120 = "alarm.device.6120";
    public static final String DEVICE_9900 = "alarm.device.9900";
 
    /**
     * The severity keys are declared in the order all, down, critical, major, minor; that order is
     * only textual and imposes no ranking on the values.
     */
    public static final String SEVERITY_ALL = "alarm.severity.all";
    public static final String SEVERITY_DOWN = "alarm.severity.down";
    public static final String SEVERITY_CRITICAL
            = "alarm.severity.critical";
    public static final String SEVERITY_MAJOR
            = "alarm.severity.major";
    public static final String SEVERITY_MINOR
            = "alarm.severity.minor";

    /**
     * TOPOLOGY_TITLE_EMPTY is grouped with the title keys but points into topology.table rather
     * than topology.title.
     */
    public static final String TOPOLOGY_TITLE_DAS
            = "topology.title.das";
    public static final String TOPOLOGY_TITLE_PATHS
            = "topology.title.paths";
    public static final String TOPOLOGY_TITLE_EMPTY
            = "topology.table.empty";
    
    /**
     * The supported-application keys do not follow the lowercase dotted form used elsewhere: only
     * the title key contains a dot, and the rest are bare camel-case names, which must appear in
     * the bundle spelled exactly the same way.
     */
    public static final String LIST_SUPPORTED_APPS_TITLE
        = "ListSupportApps.title";
    public static final String LIST_SUPPORTED_APPS_NAME
        = "SupportAppName";
    public static final String LIST_SUPPORTED_APPS_LOC
        = "SupportAppLocation";
    public static final String LIST_SUPPORTED_APPS_VMF
        = "SupportAppVMF";
    public static final String LIST_SUPPORTED_APPS_ETYPE
        = "SupportAppElementType";
}
