package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.ui.ApplicationResources;

/**
 * HandlerMessages - Properties file handler
 *                   for classes in the com.sun.
 *                   netstorage.mgmt.ui.cli.handlers package
 *                   that require key work message processing
 *
 */
public class HandlerMessages extends ApplicationResources {

    /**
    * Indicates the generic status of cli when the status is enabled
    */
    public static final String CLI_ENABLED_STATUS = "cli.enabled.status";

    /**
     * Indicates the generic status of cli when the status is disabled
     */
    public static final String CLI_DISABLED_STATUS = "cli.disabled.status";

    /**
     *  Indicates that the input id was invalid
     */
    public static final String CLI_INVALID_ID = "cli.invalid.id";

    /**
     * Indicates that the command argument was invalid
     */
    public static final String CLI_INVALID_ARG = "cli.invalid.arg";

    /**
     * Indicates that the command argument was of wrong type
     */
    public static final String CLI_INVALID_TYPE = "cli.invalid.type";

    /**
     * Indicates that the command option was invalid
     */
    public static final String CLI_INVALID_OPTION = "cli.invalid.option";

    /**
    * Indicates that the there was a syntax error on the command
    */
    public static final String CLI_COMMAND_SYNTAX_ERRRO = "cli.command.syntax.error";


    /**
    * Indicates that there was an (Asset Type Error)
    */
    public static final String CLI_COMMAND_ASSET_TYPE_ERROR =
            "cli.command.asset.type.error";

    /**
    * Indicates "Minor" alarm severity
    */
    public static final String CLI_HEAD_ALARM_MINOR = "cli.head.alarm.minor";

    /**
     * Indicates "Major" alarm severity
     */
    public static final String CLI_HEAD_ALARM_MAJOR = "cli.head.alarm.major";

    /**
     * Indicates "Down" alarm severity
     */
    public static final String CLI_HEAD_ALARM_DOWN = "cli.head.alarm.down";

    /**
     * Indicates "Critical" alarm severity
     */
    public static final String CLI_HEAD_ALARM_CRITICAL =
            "cli.head.alarm.critical";

    /**
     * Indicates "Asset ID" column title
     */
    public static final String CLI_HEAD_ASSET_ID = "cli.head.asset.id";

    /**
     * Indicates "Name" column title
     */
    public static final String CLI_HEAD_NAME = "cli.head.name";

    /**
     * Indicates "Sub Component ID" column title
     */
    public static final String CLI_HEAD_SUB_ID = "cli.head.sub.id";

    /**
     * Indicates "Type" column title
     */
    public static final String CLI_HEAD_TYPE = "cli.head.type";

    /**
     * Indicates that there are no alarms found
     */
    public static final String CLI_NO_ALARM_FOUND = "cli.no.alarm.found";

    /**
     * Indicates that there are no alarms were retrieved
     */
    public static final String CLI_NO_ALARM_RETRIVED =
            "cli.no.alarm.retrieved";

    /**
     * Indicates that there is no Alarm service found
     */
    public static final String CLI_NO_ALARN_SERVICE_FOUND =
            "cli.no.alarm.service.found";

    /**
     * Indicates that there is no asset found
     */
    public static final String CLI_NO_ASSET_FOUND = "cli.no.asset.found";

    /**
     * Indicates that there are no asset details found
     */
    public static final String CLI_NO_ASSET_DETAILS_FOUND =
            "cli.no.asset.details.found";

    /**
     * Indacates that there is no Asset service found
     */
    public static final String CLI_NO_ASSET_SERVICE_FOUND =
            "cli.no.asset.service.found";

    /**
     * Indicates that there is no Devices found
     */
    public static final String CLI_NO_DEVICE_FOUND = "cli.no.device.found";

    /**
     * Indicates that there is no Discovery service found
     */
    public static final String CLI_NO_DISCOVERY_FOUND =
            "cli.no.discovery.service";

    /**
     * Indicates that there is no Event results found
     */
    public static final String CLI_NO_EVENT_FOUND =
            "cli.no.event.found";

    /**
     * Indicates that there were no events retrieved
     */
    public static final String CLI_NO_EVENT_RETRIVED =
            "cli.no.event.retrieved";

    /**
     * Indicates that there is no health report found
     */
    public static final String CLI_NO_HEALTH_FOUND =
            "cli.no.health.found";

    /**
     * Indicates that there is no Topology physical report found
     */
    public static final String CLI_NO_PHYSICAL_REPORT =
            "cli.no.physical.report";

    /**
     * Indicates that there is no Topology port report found
     */
    public static final String CLI_NO_PORT_REPORT =
            "cli.no.port.report";

    /**
     * Indicates that there is no Topology logical report found
     */
    public static final String CLI_NO_LOGICAL_REPORT =
            "cli.no.logical.report";

    /**
     * Indicates that there is no Sub Component list found
     */
    public static final String CLI_NO_SUB_LIST =
            "cli.no.subcomponent.list";

    /**
     * Indicates that there is no Sub Component details found
     */
    public static final String CLI_NO_SUB_DETAILS =
            "cli.no.subcomponent.details";

    /**
     * Indicates that there is no Sub Component details found for a given id
     */
    public static final String CLI_NO_SUB_DETAILS_FOUND =
            "cli.no.subcomponent.details.found";

    /**
     * Indicates that there are no tests found
     */
    public static final String CLI_NO_TEST_FOUND = "cli.no.test.found";

    /**
     * Indicates that there are no test results found
     */
    public static final String CLI_NO_TEST_RESULT_FOUND =
            "cli.no.test.result.found";

    /**
     * Indicates that there are no Volumes found
     */
    public static final String CLI_NO_VOL_FOUND =
            "cli.no.vol.found";

    /**
     * Indicates that no alarm id was given
     */
    public static final String CLI_ERROR_NO_ALARM_ID =
            "cli.error.no.alarm.id";

    /**
     * Indicates that no event id was given
     */
    public static final String CLI_ERROR_NO_EVENT_ID =
            "cli.error.no.event.id";

    /**
     * Indicates that the device is unknown
     */
    public static final String CLI_ERROR_UNKNOWN_DEVICE =
            "cli.error.unknown.device";

     /**
      * Indicates that the device was not found
      */
     public static final String CLI_ERROR_DEVICE_NOT_FOUND =
             "cli.error.device.not.found";

    /**
     * Alarm
     */
    public static final String CLI_TITLE_ALARM = "cli.title.alarm";

    /**
     * Alarm Details
     */
    public static final String CLI_TITLE_ALARM_DETAILS =
            "cli.title.alarm.details";

    /**
     * Alarm Page
     */
    public static final String CLI_TITLE_ALARM_PAGE =
            "cli.title.alarm.page";


    /**
     * Alarm Summary
     */
    public static final String CLI_TITLE_ALARM_SUMMARY =
            "cli.title.alarm.summary";

    /**
     * Alarm ID
     */
    public static final String CLI_TITLE_ALARM_ID =
            "cli.alarm.id";

    /**
     * Array Summary
     */
    public static final String CLI_TITLE_ARRAY_SUMMARY =
            "cli.title.array.summary";

    /**
     * Asset details
     */
    public static final String CLI_TITLE_ASSET_DETAILS =
            "cli.title.asset.details";

    /**
     * Asset Summary
     */
    public static final String CLI_TITLE_ASSET_SUMMARY =
            "cli.title.asset.summary";

    /**
     * Contact
     */
    public static final String CLI_TITLE_CONTACT = "cli.title.contact";

    /**
     * Co-Event
     */
    public static final String CLI_TITLT_CO_EVENT = "cli.title.co.event";

    /**
     * Count
     */
    public static final String CLI_TITLE_COUNT = "cli.title.count";

    /**
     * Element Summary
     */
    public static final String CLI_TITLE_ELEMENT_SUMMARY =
            "cli.title.element.summary";

    /**
     * Event Details
     */
    public static final String CLI_TITLE_EVENT_DETAILS =
            "cli.title.event.details";

    /**
     * Event ID
     */
    public static final String CLI_TITLE_EVENT_ID =
            "cli.title.event.id";

    /**
     * Event Summary
     */
    public static final String CLI_TITLE_EVENT_SUMMARY =
            "cli.title.event.summary";

    /**
     * Health Info
     */
    public static final String CLI_TITLE_HEALTH_INFO =
            "cli.title.health.info";

    /**
     * Health Monitor
     */
    public static final String CLI_TITLE_HEALTH_MONITOR =
            "cli.title.health.monitor";

    /**
     * HBA Summary
     */
    public static final String CLI_TITLE_HBA_SUMMARY =
            "cli.title.hba.summary";

    /**
     * Hba wwns
     */
    public static final String CLI_TITLE_HBA_WWN =
            "cli.title.hba.wwn";

    /**
     * Host name
     */
    public static final String CLI_TITLE_HOSTNAME =
            "cli.title.hostname";
    
    /**
     * Host Summary
     */
    public static final String CLI_TITLE_HOST_SUMMARY =
            "cli.title.host.summary";

    /**
     * Id
     */
    public static final String CLI_TITLE_ID =
            "cli.title.id";

    /**
     * IP
     */
    public static final String CLI_TITLE_IP =
            "cli.title.ip";

    /**
     * Location
     */
    public static final String CLI_TITLE_LOCATION =
            "cli.title.location";

    /**
     * Logical Report
     */
    public static final String CLI_TITLE_LOGICAL_REPORT =
            "cli.title.logical.report";

    /**
     * Model
     */
    public static final String CLI_TITLE_MODEL =
            "cli.title.model";

    /**
     * Name
     */
    public static final String CLI_TITLE_NAME =
            "cli.title.name";

    /**
     * Physical Report
     */
    public static final String CLI_TITLE_PHYSICAL_REPORT =
            "cli.title.physical.report";

    /**
     * Port Details
     */
    public static final String CLI_TITLE_PORT_DETAILS =
            "cli.title.port.details";

    /**
     * Port Summary
     */
    public static final String CLI_TITLE_PORT_SUMMARY =
            "cli.title.port.summary";

    /**
     * Property
     */
    public static final String CLI_TITLE_PROPERTY =
            "cli.title.property";

    /**
     * SAP
     */
    public static final String CLI_TITLE_SAP =
            "cli.title.sap";

    /**
     * State
     */
    public static final String CLI_TITLE_STATE =
            "cli.title.state";

    /**
     * Status
     */
    public static final String CLI_TITLE_STATUS =
            "cli.title.status";

    /**
     * Sub Component Logical
     */
    public static final String CLI_TITLE_SUB_LOGICAL =
            "cli.title.sub.logical";

    /**
     * Sub Component report
     */
    public static final String CLI_TITLE_SUB_REPORT =
            "cli.title.sub.report";

    /**
     * Sub Component physical
     */
    public static final String CLI_TITLE_SUB_PHYSICAL =
            "cli.title.sub.physical";

    /**
     * Switch summary
     */
    public static final String CLI_TITLE_SWITCH_SUMMARY =
            "cli.title.switch.summary";

    /**
     * Test List Summary
     */
    public static final String CLI_TITLE_TEST_LIST_SUMMARY =
            "cli.title.test.list.summary";

    /**
     * Time
     */
    public static final String CLI_TITLE_TIME =
            "cli.title.time";

    /**
     * Topic
     */
    public static final String CLI_TITLE_TOPIC =
            "cli.title.topic";

    /**
     * Type
     */
    public static final String CLI_TITLE_TYPE =
            "cli.title.type";

    /**
     * Value
     */
    public static final String CLI_TITLE_VALUE =
            "cli.title.value";

    /**
     * Vendor
     */
    public static final String CLI_TITLE_VENDOR =
            "cli.title.vendor";

    /**
     * Volume ID
     */
    public static final String CLI_TITLE_VOLUME_ID =
            "cli.title.volume.id";

    /**
     * SAN Connectivity
     */
    public static final String CLI_TITLE_SAN_CONNECTIVITY =
            "topology.table.sanConnectivity";

    /**
     * SAN Topology
     */
    public static final String CLI_TITLE_SAN_TOPOLOGY =
            "topology.table.sanTopology";

    /**
     * Volume Report
     */
    public static final String CLI_TITLE_VOL_REPORT =
            "cli.title.vol.report";

    /**
     * Sub Component Details
     */
    public static final String CLI_SUB_DETAILS =
            "cli.sub.details";

    /**
     * Sub Component Health
     */
    public static final String CLI_SUB_HEALTH = "cli.sub.health";

    /**
     * SAP Flavor
     */
    public static final String CLI_SAP_FLAVOR = "cli.sap.falvor";

    /**
     * SAP Model
     */
    public static final String CLI_SAP_MODEL = "cli.sap.model";

    /**
     * SAP Vendor
     */
    public static final String CLI_SAP_VENDOR = "cli.sap.vendor";

    /**
     * SAP Tooltip
     */
    public static final String CLI_SAP_TOOLTIP = "cli.sap.tooltip";

    /**
     * SAP Url
     */
    public static final String CLI_SAP_URL = "cli.sap.url";

    /**
     * Email remove failed
     */
    public static final String CLI_EMAIL_REMOVE_FAILED =
            "cli.email.remove.failed";

    /**
     * Email remove succeeded
     */
    public static final String CLI_EMAIL_REMOVE_SUCCEEDED =
            "cli.email.remove.succeeded";

    /**
     * Invalid Topic
     */
    public static final String CLI_INVALID_TOPIC =
            "cli.invalid.topic";

    /**
     * Notification contract id
     */
    public static final String CLI_NOTIFICATION_CONTRACTID =
            "cli.notification.contractid";

    /**
     * email recipient null error
     */
    public static final String CLI_EMAIL_RECIPIENT_NULL_ERROR =
            "cli.email.recipient.null.error";

    /**
     * email Id null error
     */
    public static final String CLI_EMAIL_ID_NULL_ERROR =
            "cli.email.id.null.error";

    /**
     * email address null error
     */
    public static final String CLI_EMAIL_ADDRESS_NULL_ERROR =
            "cli.email.address.null.error";

    /**
     * No email subscriptions
     */
    public static final String CLI_NO_EMAIL_SUBSCRIPTIONS_FOUND =
            "cli.no.email.subscriptions.found";

    /**
     * SNMP host null error
     */
    public static final String CLI_SNMP_HOST_NULL_ERROR =
            "cli.snmp.host.null.error";

    /**
     * SNMP recepient null
     */
    public static final String CLI_SNMP_RECIPIENT_NULL_ERROR =
            "cli.snmp.recipient.null.error";

    /**
     * SNMP port null
     */
    public static final String CLI_SNMP_PORT_NULL_ERROR =
            "cli.snmp.port.null.error";

    /**
     * snmp Id null
     */
    public static final String CLI_SNMP_ID_NULL_ERROR =
            "cli.snmp.id.null.error";

    /**
     * SNMP remove failed
     */
    public static final String CLI_SNMP_REMOVE_FAILED =
            "cli.snmp.remove.failed";

    /**
     * SNMP remove succeeded
     */
    public static final String CLI_SNMP_REMOVE_SUCCEEDED =
            "cli.snmp.remove.succeeded";

    /**
     * No SNMP subscriptions
     */
    public static final String CLI_NO_SNMP_SUBSCRIPTIONS_FOUND =
            "cli.no.snmp.subscriptions.found";

    /**
     * not on or off
     */
    public static final String CLI_ERROR_NOT_ON_OR_OFF =
            "cli.error.not.on.or.off";

    /**
     * not v2 or v3
     */
    public static final String CLI_ERROR_NOT_V2_OR_V3 =
            "cli.error.not.v2.or.v3";

    /**
     * test id
     */
    public static final String TEST_ID =
            "test.id";

    /**
     * password 
     */
    public static final String TEST_PASSWORD =
            "password";

    /**
     * test required value
     */
    public static final String TEST_REQUIRED_VALUE =
            "test.required.value";

    /**
     * test required values
     */
    public static final String TEST_REQUIRED_VALUES =
            "test.required.values";

    /**
     * CLI Monitor On
     */
    public static final String CLI_MONITOR_ON =
            "cli.monitor.on";

    /**
     * CLI Monitor Off
     */
    public static final String CLI_MONITOR_OFF =
            "cli.monitor.off";

    /**
     * CLI Monitor value invalid
     */
    public static final String CLI_MONITOR_VALUE_INVALID =
            "cli.monitor.value.invalid";

    /**
     * Capacity
     */
    public static final String CAPACITY =
            "capacity";

    /**
     * Device
     */
    public static final String DEVICE = "device";

    /**
     * Device path
     */
    public static final String DEVICE_PATH = "device.path";

    /**
     * Severity
     */
    public static final String SEVERITY = "severity";

    /**
     * login failed
     */
    public static final String CLI_LOGIN_FAILED = "cli.login.failed";

    /**
     * authentication failed
     */
    public static final String CLI_AUTH_FAILED = "cli.auth.failed";

    /**
     * authentication credentials not found
     */
    public static final String CLI_AUTH_NOT_FOUND = "cli.auth.not.found";

    /**
     * Discovery in process message
     */
    public static final String DISCOVERY_IN_PROGRESS =
            "discovery.in.progress";

    /**
     * Discovery device not found message
     */
    public static final String DISCOVERY_DEVICE_NOT_FOUND =
            "discovery.device.not.found";

    /**
     * Discovery device invalid range message.
     */
    public static final String DISCOVERY_DEVICE_INVALID_RANGE =
          "discovery.device.invalid.range";


    /**
     * Filter key incorrect message.
     */
    public static final String FILTER_KEY_INCORRECT =
        "filter.key.incorrect";

    /**
     * Filter value incorrect message.
     */
    public static final String FILTER_VALUE_INCORRECT =
        "filter.value.incorrect";

    /**
     * Sort key incorrect message.
     */
    public static final String SORT_KEY_INCORRECT =
        "sort.key.incorrect";

    /**
     * Sort value incorrect message.
     */
    public static final String SORT_VALUE_INCORRECT =
        "sort.value.incorrect";

    /**
     * String to hold the element name
     */

    public static final String ELEMENT_NAME = "element.name";

    /**
     * String to hold the element type
     */

    public static final String ELEMENT_TYPE = "element.type";

    /**
     * String to hold the parent name
     */

    public static final String PARENT_NAME = "parent.name";

    /**
     * SAP appliation null error
     */
    public static final String CLI_SAP_APP_NULL_ERROR =
            "cli.sap.app.null.error";

    /**
     * SAP location null error
     */
    public static final String CLI_SAP_LOCATION_NULL_ERROR =
            "cli.sap.location.null.error";

    /**
     * SAP type null error
     */
    public static final String CLI_SAP_TYPE_NULL_ERROR =
            "cli.sap.type.null.error";

    /**
     * SAP Type arg invalid error
     */
    public static final String CLI_SAP_TYPE_ARG_ERROR =
            "cli.sap.type.arg.error";

    /**
     * SAP successfully removed
     */
    public static final String CLI_SAP_REMOVE_SUCCESS =
            "cli.sap.remove.success";

    /**
     * SAP illegal argument
     */
    public static final String CLI_SAP_ILLEGAL_ARG =
            "cli.sap.illegal.arg";

    /**
     * SAP add success
     */
    public static final String CLI_SAP_ADD_SUCCESS =
            "cli.sap.add.success";

    /**
     * SAP map success
     */
    public static final String CLI_SAP_MAP_SUCCESS =
            "cli.sap.map.success";

    /**
     * sap has no associated device
     */
    public static final String CLI_SAP_MAP_NO_DEVICE_ERROR =
            "cli.sap.map.no.device.error";

    /**
     * No saps found
     */
    public static final String CLI_NO_SAPS_FOUND =
            "cli.no.saps.found";

    /**
     * No SAP  found
     */
    public static final String CLI_SAP_NULL =
            "cli.sap.null";

    /**
     * Unknown host
     */
    public static final String CLI_VIEWPATH_UNKNOWN_HOST =
            "cli.viewpath.unknown.host";

    /**
     * Unknown device
     */
    public static final String CLI_VIEWPATH_UNKNOWN_DEVICE =
            "cli.viewpath.unknown.device";

    /**
     * Invalid host or storage
     */
    public static final String CLI_VIEWPATH_INVALID_HOST_OR_STORAGE =
            "cli.viewpath.invalid.host.or.storage";

    /**
     * Alarm ID not an integer
     */
    public static final String ALARM_ID_NOT_INT =
            "alarm.id.not.int";

    /**
     * Alarm not found
     */
    public static final String ALARM_NOT_FOUND =
            "alarm.not.found";

    /**
     * Alarm Removed
     */
    public static final String ALARM_REMOVED =
            "alarm.removed";

    /**
     * Alarm Acked
     */
    public static final String ALARM_ACKED =
            "alarm.acked";

    /**
     * Unable to Ack Alarm
     */
    public static final String ALARM_UNABLE_ACKED =
            "alarm.unable.acked";

    /**
     * Unable To Remove Alarm
     */
    public static final String ALARM_UNABLE_REMOVED =
            "alarm.unable.removed";

    /**
     * Invalid Page  Number
     */
    public static final String  INVALID_PAGE_NUM =
            "invalid.page.number";

    /**
     * Invalid Row Number
     */
    public static final String  INVALID_ROW_NUM =
            "invalid.row.number";

    /**
     * Event Not Found
     */
    public static final String EVENT_NOT_FOUND =
            "event.not.found";

    /**
     * Archived Test Header
     */
    public static final String ARCHIVED_TEST_TITLE =
            "archived.test.title";

    /**
     * test.name
     */
    public static final String TEST_NAME =
            "test.name";

    /**
     * Test Key
     */
    public static final String TEST_KEY =
            "test.key";

    /**
     * Test user
     */
    public static final String TEST_USER =
            "test.user";

    /**
     * Test Start time
     */
    public static final String TEST_START_TIME =
            "test.start.time";

    /**
     * test completion time
     */
    public static final String TEST_COMPLETION_TIME =
            "test.completion.time";

    /**
     * test list not found
     */
    public static final String ARCHIVED_TEST_LIST_NOT_FOUND =
            "archived.test.list.not.found";

    /**
     * Test Param key
     */
    public static final String TEST_PARAM_KEY =
            "test.param.key";

    /**
     * Test Param value
     */
    public static final String TEST_PARAM_VALUE =
            "test.param.value";

    /**
     * Test key invalid
     */
    public static final String TEST_KEY_INVALID = "test.key.invalid";

    /**
     * No test list
     */
    public static final String NO_TEST_LIST = "no.test.list";

    /**
     * Invalid test params
     */
    public static final String INVALID_TEST_PARAM = "invalid.test.params";

    /**
     * Test Is running
     */
    public static final String TEST_IS_RUNNING = "test.is.running";

    /**
     * Test not running
     */
    public static final String TEST_NOT_RUNNING = "test.not.running";

    /**
     * Title SAP
     */
    public static final String TITLE_SAP = "title.sap";

    /**
     * Info SAP
     */
    public static final String INFO_SAP = "info.sap";

    /**
     * No SAP
     */
    public static final String NO_SAP = "no.sap";

    /**
     * An option is missing
     */
    public static final String CLI_OPTION_MISSING =
            "cli.option.missing";

    /**
     * Title for listscope with fabric list
     */
    public static final String CLI_LISTSCOPE_FABRIC_TITLE =
            "cli.listscope.fabric.title";

    /**
     * Title for listscope with zone list
     */
    public static final String CLI_LISTSCOPE_ZONE_TITLE =
            "cli.listscope.zone.title";

    /**
     * Fabric Guid
     */
    public static final String CLI_LISTSCOPE_FABRIC_FABRICGUID =
            "cli.listscope.fabric.fabricguid";

    /**
     * Fabric Name
     */
    public static final String CLI_LISTSCOPE_FABRIC_FABRICNAME =
            "cli.listscope.fabric.fabricname";

    /**
     * Zone Guid
     */
    public static final String CLI_LISTSCOPE_ZONE_ZONEGUID =
            "cli.listscope.zone.zoneguid";

    /**
     * Zone Name
     */
    public static final String CLI_LISTSCOPE_ZONE_ZONENAME =
            "cli.listscope.zone.zonename";

    /**
     * Belongs to fabric
     */
    public static final String CLI_LISTSCOPE_ZONE_FABRIC_BELONGTO =
            "cli.listscope.zone.fabric.belongto";

    /**
     * No fabrics found
     */
    public static final String CLI_LISTSCOPE_NO_FABRICS_FOUND =
            "cli.listscope.no.fabrics.found";

    /**
     * No running tests found
     */
    public static final String CLI_LISTJOBS_NO_RUNNING_TESTS_FOUND =
            "cli.listjobs.no.running.tests.found";

    /**
     * No running discovery jobs found
     */
    public static final String CLI_LISTJOBS_NO_DISCOVERY_JOBS_FOUND =
            "cli.listjobs.no.discovery.jobs.found";

    /**
     * Contained messages for listscopes handler
     */
    public static final String LISTSCOPES_MESSAGES =
        "listscopes.messages";

    /**
     * Printed before the zoneset name by the zoneset handlers; it is the prefix word, not the
     * zoneset name.
     */
    public static final String ZONE	= "zone";
    /**
     * Printed after the zoneset name once deleteZoneSet returns without an exception.
     */
    public static final String SUCCESS_DELETE = "success.delete";
}
