/*
 * Holds the String keys that CLI handlers pass to Localize.getString, together with this class and
 * a locale, to obtain localized text, as DeleteZoneSetHandler does for its messages. The class has
 * no methods of its own and extends ApplicationResources. Each value is the exact key that is
 * looked up, and the field name plays no part in the lookup. Because every field is a static final
 * String initialised with a literal, it is a compile-time constant that is copied into the classes
 * that use it. Changing a value therefore takes effect there only once those classes are rebuilt.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.ui.ApplicationResources;

/**
 * Class to contain esmcli messages.  Class has no functionality.
 */
public class HandlerMessages extends ApplicationResources {
    // CLI integration

    //
    // String resource keys.
    //

    /**
     * cli.enabled.status.
     */
    public static final String CLI_ENABLED_STATUS = "cli.enabled.status";

    /**
     * cli.disabled.status.
     */
    public static final String CLI_DISABLED_STATUS = "cli.disabled.status";

    /**
     * cli.invalid.id.
     */
    public static final String CLI_INVALID_ID = "cli.invalid.id";

    /**
     * cli.invalid.arg.
     */
    public static final String CLI_INVALID_ARG = "cli.invalid.arg";

    /**
     * cli.invalid.type.
     */
    public static final String CLI_INVALID_TYPE = "cli.invalid.type";

    /**
     * cli.invalid.option
     */
    public static final String CLI_INVALID_OPTION = "cli.invalid.option";


    /**
     * cli.command.syntax.error
     */
    public static final String CLI_COMMAND_SYNTAX_ERRRO = "cli.command.syntax.error";

    /**
     * cli.command.asset.type.error
     */
    public static final String CLI_COMMAND_ASSET_TYPE_ERROR = "cli.command.asset.type.error";

    /**
     * cli.head.alarm.minor
     */
    public static final String CLI_HEAD_ALARM_MINOR = "cli.head.alarm.minor";

    /**
     * cli.head.alarm.major
     */
    public static final String CLI_HEAD_ALARM_MAJOR = "cli.head.alarm.major";

    /**
     * cli.head.alarm.down
     */
    public static final String CLI_HEAD_ALARM_DOWN = "cli.head.alarm.down";

    /**
     * cli.head.alarm.critical
     */
    public static final String CLI_HEAD_ALARM_CRITICAL = "cli.head.alarm.critical";

    /**
     * cli.head.asset.id
     */
    public static final String CLI_HEAD_ASSET_ID = "cli.head.asset.id";

    /**
     * cli.head.component
     */
    public static final String CLI_HEAD_COMPONENT = "cli.head.component";

    /**
     * cli.head.name
     */
    public static final String CLI_HEAD_NAME = "cli.head.name";

    /**
     * cli.head.sub.id
     */
    public static final String CLI_HEAD_SUB_ID = "cli.head.sub.id";

    /**
     * cli.head.type
     */
    public static final String CLI_HEAD_TYPE = "cli.head.type";

    /**
     * cli.no.alarm.found
     */
    public static final String CLI_NO_ALARM_FOUND = "cli.no.alarm.found";

    /**
     * cli.no.alarm.retrieved
     */
    public static final String CLI_NO_ALARM_RETRIVED = "cli.no.alarm.retrieved";

    /**
     * cli.no.alarm.service.found
     */
    public static final String CLI_NO_ALARN_SERVICE_FOUND = "cli.no.alarm.service.found";

    /**
     * The field name and its key differ: the key looked up is "cli.no.array.service.found", so a
     * search by field name will not find the key text.
     */
    public static final String CLI_ARRAY_SERVICE = "cli.no.array.service.found";

    /**
     * cli.no.asset.found
     */
    public static final String CLI_NO_ASSET_FOUND = "cli.no.asset.found";

    /**
     * cli.no.asset.details.found
     */
    public static final String CLI_NO_ASSET_DETAILS_FOUND = "cli.no.asset.details.found";

    /**
     * cli.no.asset.service.found
     */
    public static final String CLI_NO_ASSET_SERVICE_FOUND = "cli.no.asset.service.found";

    /**
     * cli.no.device.found
     */
    public static final String CLI_NO_DEVICE_FOUND = "cli.no.device.found";

    /**
     * cli.no.discovery.service
     */
    public static final String CLI_NO_DISCOVERY_FOUND = "cli.no.discovery.service";

    /**
     * cli.no.event.found
     */
    public static final String CLI_NO_EVENT_FOUND = "cli.no.event.found";

    /**
     * cli.no.event.retrieved
     */
    public static final String CLI_NO_EVENT_RETRIVED = "cli.no.event.retrieved";

    /**
     * cli.no.health.found
     */
    public static final String CLI_NO_HEALTH_FOUND = "cli.no.health.found";

    /**
     * cli.no.job.service.found
     */
    public static final String CLI_NO_JOB_SERVICE = "cli.no.job.service.found";

    /**
     * Like every other constant here, this key must exist in the resource bundle exactly as
     * written or the lookup fails.
     */
    public static final String CLI_NO_PHYSICAL_REPORT = "cli.no.physical.report";

    /**
     * Values in this class are all distinct, so each constant resolves to its own bundle entry. A
     * new key should not reuse any value already listed.
     */
    public static final String CLI_NO_PORT_REPORT = "cli.no.port.report";

    /**
     * The physical, port and logical report keys are three separate entries, so each one needs its
     * own translation.
     */
    public static final String CLI_NO_LOGICAL_REPORT = "cli.no.logical.report";

    /**
     * The key ends in "service", not "service.found" like the nearby service keys, so the bundle
     * entry must use this shorter form.
     */
    public static final String CLI_NO_REVISION_SERVICE = "cli.no.revision.service";

    /**
     * cli.no.subcomponent.list
     */
    public static final String CLI_NO_SUB_LIST = "cli.no.subcomponent.list";

    /**
     * cli.no.subcomponent.details
     */
    public static final String CLI_NO_SUB_DETAILS = "cli.no.subcomponent.details";

    /**
     * cli.no.subcomponent.details.found
     */
    public static final String CLI_NO_SUB_DETAILS_FOUND = "cli.no.subcomponent.details.found";

    /**
     * cli.no.test.found
     */
    public static final String CLI_NO_TEST_FOUND = "cli.no.test.found";

    /**
     * cli.no.test.result.found
     */
    public static final String CLI_NO_TEST_RESULT_FOUND = "cli.no.test.result.found";

    /**
     * cli.no.vol.found
     */
    public static final String CLI_NO_VOL_FOUND = "cli.no.vol.found";

    /**
     * cli.error.no.alarm.id
     */
    public static final String CLI_ERROR_NO_ALARM_ID = "cli.error.no.alarm.id";

    /**
     * cli.error.no.event.id
     */
    public static final String CLI_ERROR_NO_EVENT_ID = "cli.error.no.event.id";

    /**
     * cli.error.unknown.device
     */
    public static final String CLI_ERROR_UNKNOWN_DEVICE = "cli.error.unknown.device";

    /**
     * cli.error.device.not.found
     */
    public static final String CLI_ERROR_DEVICE_NOT_FOUND = "cli.error.device.not.found";

    /**
     * cli.no.zoning.service
     */
    public static final String CLI_NO_ZONING_SERVICE = "cli.no.zoning.service";


    /**
     * cli.title.alarm
     */
    public static final String CLI_TITLE_ALARM = "cli.title.alarm";

    /**
     * cli.title.alarm.details
     */
    public static final String CLI_TITLE_ALARM_DETAILS = "cli.title.alarm.details";

    /**
     * cli.title.alarm.page
     */
    public static final String CLI_TITLE_ALARM_PAGE = "cli.title.alarm.page";

    /**
     * cli.title.alarm.summary
     */
    public static final String CLI_TITLE_ALARM_SUMMARY = "cli.title.alarm.summary";

    /**
     * cli.alarm.id
     */
    public static final String CLI_TITLE_ALARM_ID = "cli.alarm.id";

    /**
     * cli.title.array.summary
     */
    public static final String CLI_TITLE_ARRAY_SUMMARY = "cli.title.array.summary";

    /**
     * cli.title.asset.details
     */
    public static final String CLI_TITLE_ASSET_DETAILS = "cli.title.asset.details";

    /**
     * cli.title.asset.summary
     */
    public static final String CLI_TITLE_ASSET_SUMMARY = "cli.title.asset.summary";

    /**
     * cli.title.contact
     */
    public static final String CLI_TITLE_CONTACT = "cli.title.contact";

    /**
     * cli.title.co.event
     */
    public static final String CLI_TITLT_CO_EVENT = "cli.title.co.event";

    /**
     * cli.title.count
     */
    public static final String CLI_TITLE_COUNT = "cli.title.count";

    /**
     * cli.title.element.summary
     */
    public static final String CLI_TITLE_ELEMENT_SUMMARY = "cli.title.element.summary";

    /**
     * cli.title.event.details
     */
    public static final String CLI_TITLE_EVENT_DETAILS = "cli.title.event.details";

    /**
     * cli.title.event.id
     */
    public static final String CLI_TITLE_EVENT_ID = "cli.title.event.id";

    /**
     * cli.title.event.summary
     */
    public static final String CLI_TITLE_EVENT_SUMMARY = "cli.title.event.summary";

    /**
     * cli.title.health.info
     */
    public static final String CLI_TITLE_HEALTH_INFO = "cli.title.health.info";

    /**
     * cli.title.health.monitor
     */
    public static final String CLI_TITLE_HEALTH_MONITOR = "cli.title.health.monitor";

    /**
     * cli.title.hba.summary
     */
    public static final String CLI_TITLE_HBA_SUMMARY = "cli.title.hba.summary";

    /**
     * cli.title.hba.wwn
     */
    public static final String CLI_TITLE_HBA_WWN = "cli.title.hba.wwn";

    /**
     * cli.title.hostname
     */
    public static final String CLI_TITLE_HOSTNAME = "cli.title.hostname";

    /**
     * cli.title.host.summary
     */
    public static final String CLI_TITLE_HOST_SUMMARY = "cli.title.host.summary";

    /**
     * cli.title.id
     */
    public static final String CLI_TITLE_ID = "cli.title.id";

    /**
     * cli.title.ip
     */
    public static final String CLI_TITLE_IP = "cli.title.ip";

    /**
     * cli.title.job.details
     */
    public static final String CLI_TITLE_JOB_DETAILS = "cli.title.job.details";

    /**
     * cli.title.job.summary
     */
    public static final String CLI_TITLE_JOB_SUMMARY = "cli.title.job.summary";

    /**
     * cli.title.location
     */
    public static final String CLI_TITLE_LOCATION = "cli.title.location";

    /**
     * cli.title.logical.report
     */
    public static final String CLI_TITLE_LOGICAL_REPORT = "cli.title.logical.report";

    /**
     * cli.title.model
     */
    public static final String CLI_TITLE_MODEL = "cli.title.model";

    /**
     * cli.title.name
     */
    public static final String CLI_TITLE_NAME = "cli.title.name";

    /**
     * cli.title.physical.report
     */
    public static final String CLI_TITLE_PHYSICAL_REPORT = "cli.title.physical.report";

    /**
     * cli.title.port.details
     */
    public static final String CLI_TITLE_PORT_DETAILS = "cli.title.port.details";
        
    /**
     * cli.title.port.summary
     */
    public static final String CLI_TITLE_PORT_SUMMARY = "cli.title.port.summary";

    /**
     * cli.title.property
     */
    public static final String CLI_TITLE_PROPERTY = "cli.title.property";

    /**
     * cli.title.rev.details
     */
    public static final String CLI_TITLE_REV_DETAILS = "cli.title.rev.details";

    /**
     * cli.title.rev.element.summary
     */
    public static final String CLI_TITLE_REV_ELEMENT_SUMMARY = "cli.title.rev.element.summary";

    /**
     * cli.title.rev.upgrade.summary
     */
    public static final String CLI_TITLE_REV_UPGRADE_SUMMARY = "cli.title.rev.upgrade.summary";

    /**
     * cli.title.sap
     */
    public static final String CLI_TITLE_SAP = "cli.title.sap";

    /**
     * cli.title.state
     */
    public static final String CLI_TITLE_STATE = "cli.title.state";

    /**
     * cli.title.status
     */
    public static final String CLI_TITLE_STATUS = "cli.title.status";

    /**
     * cli.title.sub.logical
     */
    public static final String CLI_TITLE_SUB_LOGICAL = "cli.title.sub.logical";

    /**
     * The key ends in "report", unlike the sub.logical and sub.physical title keys on either side
     * of it. Callers get whatever text the bundle stores under "cli.title.sub.report".
     */
    public static final String CLI_TITLE_SUB_REPORT = "cli.title.sub.report";

    /**
     * cli.title.sub.physical
     */
    public static final String CLI_TITLE_SUB_PHYSICAL = "cli.title.sub.physical";

    /**
     * cli.title.switch.summary
     */
    public static final String CLI_TITLE_SWITCH_SUMMARY = "cli.title.switch.summary";

    /**
     * cli.title.test.list.summary
     */
    public static final String CLI_TITLE_TEST_LIST_SUMMARY = "cli.title.test.list.summary";

    /**
     * cli.title.time
     */
    public static final String CLI_TITLE_TIME = "cli.title.time";

    /**
     * cli.title.topic
     */
    public static final String CLI_TITLE_TOPIC = "cli.title.topic";

    /**
     * cli.title.type
     */
    public static final String CLI_TITLE_TYPE = "cli.title.type";

    /**
     * cli.title.value
     */
    public static final String CLI_TITLE_VALUE = "cli.title.value";

    /**
     * cli.title.vendor
     */
    public static final String CLI_TITLE_VENDOR = "cli.title.vendor";

    /**
     * cli.title.volume.id
     */
    public static final String CLI_TITLE_VOLUME_ID = "cli.title.volume.id";

    /**
     * topology.table.sanConnectivity
     */
    public static final String CLI_TITLE_SAN_CONNECTIVITY = "topology.table.sanConnectivity";

    /**
     * topology.table.sanTopology
     */
    public static final String CLI_TITLE_SAN_TOPOLOGY = "topology.table.sanTopology";

    /**
     * cli.title.vol.report
     */
    public static final String CLI_TITLE_VOL_REPORT = "cli.title.vol.report";

    /**
     * cli.title.zone.id
     */
    public static final String CLI_TITLE_ZONE_ID = "cli.title.zone.id";

    /**
     * cli.title.zoneset.details
     */
    public static final String CLI_TITLE_ZONESET_DETAILS = "cli.title.zoneset.details";

    /**
     * cli.title.zone.details
     */
    public static final String CLI_TITLE_ZONE_DETAILS = "cli.title.zone.details";

    /**
     * cli.title.zoneset.id
     */
    public static final String CLI_TITLE_ZONESET_ID = "cli.title.zoneset.id";

    /**
     * cli.title.zone.summary
     */
    public static final String CLI_TITLE_ZONE_SUMMARY = "cli.title.zone.summary";

    /**
     * cli.title.zoneset.summary
     */
    public static final String CLI_TITLE_ZONESET_SUMMARY = "cli.title.zoneset.summary";

    /**
     * cli.description
     */
    public static final String CLI_DESCRIPTION = "cli.description";

    /**
     * cli.start.time
     */
    public static final String CLI_START_TIME = "cli.start.time";

    /**
     * cli.end.time
     */
    public static final String CLI_END_TIME = "cli.end.time";

    /**
     * cli.completion
     */
    public static final String CLI_COMPLETION = "cli.completion";

    /**
     * cli.job.id
     */
    public static final String CLI_JOB_ID = "cli.job.id";

    /**
     * cli.complete.status
     */
    public static final String CLI_COPMLETE_STATUS = "cli.complete.status";

    /**
     * cli.job.status
     */
    public static final String CLI_JOB_STATUS = "cli.job.status";

    /**
     * This key uses the "cli.sub." prefix, which is separate from the "cli.no.subcomponent." keys
     * listed earlier.
     */
    public static final String CLI_SUB_DETAILS = "cli.sub.details";

    /**
     * This key is distinct from CLI_SUB_DETAILS and from "cli.no.health.found", so each of the
     * three needs its own bundle entry.
     */
    public static final String CLI_SUB_HEALTH = "cli.sub.health";

    /**
     * The lookup key is "cli.sap.falvor" exactly as written here, and the bundle entry must carry
     * that same text. It is not derived from the field name.
     */
    public static final String CLI_SAP_FLAVOR = "cli.sap.falvor";

    /**
     * Model, vendor, tooltip and url each use their own "cli.sap." key and resolve independently.
     */
    public static final String CLI_SAP_MODEL = "cli.sap.model";

    /**
     * "cli.sap.vendor" is separate from "cli.title.vendor", so the two can hold different text.
     */
    public static final String CLI_SAP_VENDOR = "cli.sap.vendor";

    /**
     * Like the other sap keys here, this one has no javadoc, and its value is the only guide to
     * the bundle entry.
     */
    public static final String CLI_SAP_TOOLTIP = "cli.sap.tooltip";

    /**
     * This is the last of the undocumented "cli.sap." keys. The null-error and success keys for
     * sap commands come further down.
     */
    public static final String CLI_SAP_URL = "cli.sap.url";

    /**
     * cli.email.remove.failed
     */
    public static final String CLI_EMAIL_REMOVE_FAILED = "cli.email.remove.failed";

	/**
	 * cli.email.remove.succeeded
	 */
	public static final String CLI_EMAIL_REMOVE_SUCCEEDED = "cli.email.remove.succeeded";

	/**
	 * cli.invalid.topic
	 */
	public static final String CLI_INVALID_TOPIC = "cli.invalid.topic";

	/**
	 * cli.notification.contractid
	 */
	public static final String CLI_NOTIFICATION_CONTRACTID = "cli.notification.contractid";

	/**
	 * cli.email.recipient.null.error
	 */
	public static final String CLI_EMAIL_RECIPIENT_NULL_ERROR = "cli.email.recipient.null.error";

	/**
	 * cli.email.id.null.error
	 */
	public static final String CLI_EMAIL_ID_NULL_ERROR = "cli.email.id.null.error";

	/**
	 * cli.email.address.null.error
	 */
	public static final String CLI_EMAIL_ADDRESS_NULL_ERROR = "cli.email.address.null.error";

	/**
	 * cli.no.email.subscriptions.found
	 */
	public static final String CLI_NO_EMAIL_SUBSCRIPTIONS_FOUND = "cli.no.email.subscriptions.found";

	/**
	 * cli.snmp.host.null.error
	 */
	public static final String CLI_SNMP_HOST_NULL_ERROR = "cli.snmp.host.null.error";

	/**
	 * cli.snmp.recipient.null.error
	 */
	public static final String CLI_SNMP_RECIPIENT_NULL_ERROR = "cli.snmp.recipient.null.error";

	/**
	 * cli.snmp.port.null.error
	 */
	public static final String CLI_SNMP_PORT_NULL_ERROR = "cli.snmp.port.null.error";

	/**
	 * cli.snmp.id.null.error
	 */
	public static final String CLI_SNMP_ID_NULL_ERROR = "cli.snmp.id.null.error";

	/**
	 * cli.snmp.remove.failed
	 */
	public static final String CLI_SNMP_REMOVE_FAILED = "cli.snmp.remove.failed";

	/**
	 * cli.snmp.remove.succeeded
	 */
	public static final String CLI_SNMP_REMOVE_SUCCEEDED = "cli.snmp.remove.succeeded";

	/**
	 * cli.no.snmp.subscriptions.found
	 */
	public static final String CLI_NO_SNMP_SUBSCRIPTIONS_FOUND = "cli.no.snmp.subscriptions.found";

    /**
    * cli.error.not.on.or.off
    */
    public static final String CLI_ERROR_NOT_ON_OR_OFF = "cli.error.not.on.or.off";

    /**
    * cli.error.not.v2.or.v3
    */
    public static final String CLI_ERROR_NOT_V2_OR_V3 = "cli.error.not.v2.or.v3";

    /**
     * cli.error.invalid.size.for.netconnect
     */
    public static final String CLI_ERROR_INVALID_SIZE_FOR_NETCONNECT = "cli.error.invalid.size.for.netconnect";

	/**
	 * test.id
	 */
	public static final String TEST_ID = "test.id";

	/**
	 * password
	 */
	public static final String TEST_PASSWORD = "password";

	/**
	 * test.required.value
	 */
	public static final String TEST_REQUIRED_VALUE = "test.required.value";

	/**
	 * test.required.values
	 */
	public static final String TEST_REQUIRED_VALUES = "test.required.values";

    /**
     * cli.monitor.on
     */
    public static final String CLI_MONITOR_ON = "cli.monitor.on";

    /**
     * cli.monitor.off
     */
    public static final String CLI_MONITOR_OFF = "cli.monitor.off";

    /**
     * cli.monitor.value.invalid
     */
    public static final String CLI_MONITOR_VALUE_INVALID = "cli.monitor.value.invalid";

    /**
     * The keys from here to SEVERITY have no "cli." prefix but are looked up in the same place as
     * the prefixed ones, so they share one key space with them.
     */
    public static final String CAPACITY = "capacity";

    /**
     * "device" is a bare single-word key. It is distinct from "device.path" below and from the
     * "cli.error.*device*" keys.
     */
    public static final String DEVICE = "device";

    /**
     * The key contains a dot, like most keys here: "email.format".
     */
    public static final String EMAIL_FORMAT = "email.format";

    /**
     * This key is separate from "device", so the two resolve to different entries.
     */
    public static final String DEVICE_PATH = "device.path";

    /**
     * This is a bare single-word key, like "capacity" and "device".
     */
    public static final String SEVERITY = "severity";

    /**
     * cli.login.failed
     */
    public static final String CLI_LOGIN_FAILED = "cli.login.failed";

    /**
     * cli.auth.failed
     */
    public static final String CLI_AUTH_FAILED = "cli.auth.failed";

    /**
     * cli.auth.not.found
     */
    public static final String CLI_AUTH_NOT_FOUND = "cli.auth.not.found";

    /**
     * The three discovery keys share the "discovery." prefix and have no "cli." prefix.
     */
    public static final String DISCOVERY_IN_PROGRESS = "discovery.in.progress";

    /**
     * This key is distinct from "cli.error.device.not.found", so discovery and the other handlers
     * can show different text.
     */
    public static final String DISCOVERY_DEVICE_NOT_FOUND = "discovery.device.not.found";

    /**
     * This is a separate entry from the two discovery keys above it.
     */
    public static final String DISCOVERY_DEVICE_INVALID_RANGE = "discovery.device.invalid.range";

    /**
     * Filter and sort keys come in pairs: one entry for an incorrect key and one for an incorrect
     * value.
     */
    public static final String FILTER_KEY_INCORRECT = "filter.key.incorrect";

    public static final String FILTER_VALUE_INCORRECT = "filter.value.incorrect";

    /**
     * The sort pair mirrors the filter pair above with a "sort." prefix, giving four entries in
     * all.
     */
    public static final String SORT_KEY_INCORRECT = "sort.key.incorrect";

    public static final String SORT_VALUE_INCORRECT = "sort.value.incorrect";

    /**
     * "element", "element.name" and "element.type" are three separate entries. They are not built
     * from one another.
     */
    public static final String ELEMENT = "element";

    public static final String ELEMENT_NAME = "element.name";

    public static final String ELEMENT_TYPE = "element.type";

    /**
     * The bare key "parent.name" is unrelated to the "cli.title.name" and "cli.head.name" keys.
     */
    public static final String PARENT_NAME = "parent.name";

    /**
     * The key is "short.des", the same abbreviation as the field name.
     */
    public static final String SHORT_DES = "short.des";

    /**
     * This is a bare single-word key, like "timestamp" below.
     */
    public static final String COMMENTS = "comments";

    /**
     * This key is distinct from "cli.title.time", "cli.start.time" and "test.start.time".
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * "upgrade.id" is a different key from "cli.upgrade.id", which CLI_UPGRADE_ID holds, so each
     * needs its own bundle entry.
     */
    public static final String UPGRADE_ID = "upgrade.id";

    /********************** SAP related */

    /**
     * cli.sap.app.null.error
     */
    public static final String CLI_SAP_APP_NULL_ERROR = "cli.sap.app.null.error";

    /**
     * cli.sap.location.null.error
     */
    public static final String CLI_SAP_LOCATION_NULL_ERROR = "cli.sap.location.null.error";

    /**
     * cli.sap.type.null.error
     */
    public static final String CLI_SAP_TYPE_NULL_ERROR = "cli.sap.type.null.error";

    /**
     * cli.sap.type.arg.error
     */
    public static final String CLI_SAP_TYPE_ARG_ERROR = "cli.sap.type.arg.error";

    /**
     * cli.sap.remove.success
     */
    public static final String CLI_SAP_REMOVE_SUCCESS = "cli.sap.remove.success";

    /**
     * cli.sap.illegal.arg
     */
    public static final String CLI_SAP_ILLEGAL_ARG = "cli.sap.illegal.arg";

    /**
     * cli.sap.add.success
     */
    public static final String CLI_SAP_ADD_SUCCESS = "cli.sap.add.success";

    /**
     * cli.sap.map.success
     */
    public static final String CLI_SAP_MAP_SUCCESS = "cli.sap.map.success";

    /**
     * cli.sap.map.no.device.error
     */
    public static final String CLI_SAP_MAP_NO_DEVICE_ERROR = "cli.sap.map.no.device.error";

    /**
     * cli.no.saps.found
     */
    public static final String CLI_NO_SAPS_FOUND = "cli.no.saps.found";

    /**
     * cli.sap.null
     */
    public static final String CLI_SAP_NULL = "cli.sap.null";

    /**
     * The three viewpath keys share the "cli.viewpath." prefix.
     */
    public static final String CLI_VIEWPATH_UNKNOWN_HOST = "cli.viewpath.unknown.host";

    /**
     * This key is distinct from "cli.error.unknown.device" and from "discovery.device.not.found".
     */
    public static final String CLI_VIEWPATH_UNKNOWN_DEVICE = "cli.viewpath.unknown.device";

    /**
     * The key spells out "host.or.storage" in full, as the field name does.
     */
    public static final String CLI_VIEWPATH_INVALID_HOST_OR_STORAGE = "cli.viewpath.invalid.host.or.storage";

    /*********************** ALARM commands */

    public static final String ALARM_ID_NOT_INT = "alarm.id.not.int";

    /**
     * Unlike CLI_NO_ALARM_FOUND's "cli.no.alarm.found", the alarm command keys carry no "cli."
     * prefix.
     */
    public static final String ALARM_NOT_FOUND = "alarm.not.found";

    /**
     * The removed, acked and unable-to variants are four separate entries, so success and failure
     * text are looked up independently.
     */
    public static final String ALARM_REMOVED = "alarm.removed";

    public static final String ALARM_ACKED = "alarm.acked";

    public static final String ALARM_UNABLE_ACKED = "alarm.unable.acked";

    public static final String ALARM_UNABLE_REMOVED = "alarm.unable.removed";

    /**
     * The field abbreviates "NUM", but the key spells out "invalid.page.number".
     */
    public static final String INVALID_PAGE_NUM = "invalid.page.number";

    /**
     * In the same way, the field says ROW_NUM while the key is "invalid.row.number".
     */
    public static final  String INVALID_ROW_NUM = "invalid.row.number";

    /****************** EVENT HISTORY command */
    public static final String EVENT_NOT_FOUND = "event.not.found";

    /******************** TEST commands */
    public static final String ARCHIVED_TEST_TITLE = "archived.test.title";

    /**
     * The "test." keys from here on are separate from the earlier TEST_ID, TEST_PASSWORD and
     * TEST_REQUIRED_* keys.
     */
    public static final String TEST_NAME = "test.name";

    /**
     * "test.key" and "test.key.invalid" are distinct keys, so one can change without the other.
     */
    public static final String TEST_KEY = "test.key";

    /**
     * The user, start time and completion time each have their own "test." key.
     */
    public static final String TEST_USER = "test.user";

    public static final String TEST_START_TIME = "test.start.time";

    public static final String TEST_COMPLETION_TIME = "test.completion.time";

    /**
     * This key is distinct from "no.test.list" and "cli.no.test.found".
     */
    public static final String ARCHIVED_TEST_LIST_NOT_FOUND = "archived.test.list.not.found";

    /**
     * Parameter key and parameter value are a pair of separate entries.
     */
    public static final String TEST_PARAM_KEY = "test.param.key";

    public static final String TEST_PARAM_VALUE = "test.param.value";

    /**
     * This key shares only its "test.key" prefix with TEST_KEY.
     */
    public static final String TEST_KEY_INVALID = "test.key.invalid";

    /**
     * This is a bare key with a "no." prefix and no "cli." prefix.
     */
    public static final String NO_TEST_LIST = "no.test.list";

    /**
     * The key is plural, "invalid.test.params", while the field name is singular.
     */
    public static final String INVALID_TEST_PARAM = "invalid.test.params";

    /**
     * Running and not-running are two separate entries, so each state has its own text.
     */
    public static final String TEST_IS_RUNNING = "test.is.running";

    public static final String TEST_NOT_RUNNING = "test.not.running";

    /*********************** SAP commands */

    public static final String TITLE_SAP = "title.sap";

    /**
     * "info.sap" and "title.sap" have no "cli." prefix and are separate from "cli.title.sap", so
     * the same word can show different text depending on which constant a handler uses.
     */
    public static final String INFO_SAP = "info.sap";

    /**
     * This key is distinct from "cli.no.saps.found" and "cli.sap.null".
     */
    public static final String NO_SAP = "no.sap";


    /******************** LISTSCOPES commands */
    public static final String CLI_OPTION_MISSING = "cli.option.missing";
    /**
     * The listscope keys all start with "cli.listscope.". The fabric, zone and no-fabrics keys are
     * separate entries.
     */
    public static final String CLI_LISTSCOPE_FABRIC_TITLE = "cli.listscope.fabric.title";
    public static final String CLI_LISTSCOPE_ZONE_TITLE = "cli.listscope.zone.title";
    /**
     * The name and guid keys for fabrics and zones come in matching pairs, four entries in all.
     */
    public static final String CLI_LISTSCOPE_FABRIC_FABRICNAME = "cli.listscope.fabric.fabricname";
    public static final String CLI_LISTSCOPE_FABRIC_FABRICGUID = "cli.listscope.fabric.fabricguid";
    public static final String CLI_LISTSCOPE_ZONE_ZONENAME = "cli.listscope.zone.zonename";
    public static final String CLI_LISTSCOPE_ZONE_ZONEGUID = "cli.listscope.zone.zoneguid";
    /**
     * This key is used for zones, although its text mentions a fabric.
     */
    public static final String CLI_LISTSCOPE_ZONE_FABRIC_BELONGTO = "cli.listscope.zone.fabric.belongto";
    /**
     * This is separate from FABRIC_NOT_FOUND's "fabric.not.found", so each key can carry its own
     * text.
     */
    public static final String CLI_LISTSCOPE_NO_FABRICS_FOUND = "cli.listscope.no.fabrics.found";

    /******************** LISTJOBS commands */
    public static final String CLI_LISTJOBS_NO_RUNNING_TESTS_FOUND = "cli.listjobs.no.running.tests.found";
    /**
     * This key is distinct from CLI_LISTJOBS_NO_RUNNING_TESTS_FOUND just above and resolves on its
     * own.
     */
    public static final String CLI_LISTJOBS_NO_DISCOVERY_JOBS_FOUND = "cli.listjobs.no.discovery.jobs.found";
    
    /**
     * "listscopes.messages" has no "cli." prefix, unlike the other listscope keys.
     */
    public static final String LISTSCOPES_MESSAGES = "listscopes.messages";

    /**
     * The installed and target version keys are separate entries under "cli.".
     */
    public static final String CLI_INSTALLED_VERSION = "cli.installed.version";

    public static final String CLI_TARGET_VERSION = "cli.target.version";

    /**
     * "cli.upgrade.id" is distinct from UPGRADE_ID's "upgrade.id".
     */
    public static final String CLI_UPGRADE_ID = "cli.upgrade.id";
    
    /**
     * DeleteZoneSetHandler prints this key's text first in its delete confirmation, before the
     * zone set name.
     */
    public static final String ZONE	= "zone";
    /**
     * DeleteZoneSetHandler reads its "zoneset" option with a string literal, not with this
     * constant, so the option name and this message key are independent.
     */
    public static final String ZONESET =  "zoneset";
    public static final String SUCCESS_CREATE = "success.create";
    /**
     * DeleteZoneSetHandler prints this key's text after the zone set name, followed by a newline.
     */
    public static final String SUCCESS_DELETE = "success.delete";
    /**
     * This key has no "cli." prefix and is distinct from "cli.listscope.no.fabrics.found".
     */
    public static final String FABRIC_NOT_FOUND = "fabric.not.found";
    /**
     * This key is distinct from "cli.title.port.summary", so the two can carry different text.
     */
    public static final String PORT_SUMMARY = "port.summary";

    /**
     * netconnect size in KB
     */
    public static final String NC_SIZE_KB = "netconnect.size.kb";
    /**
     * netconnect transport method
     */
    public static final String NC_TRANSPORT_METHOD = "netconnect.transport.method";

}
