package com.sun.netstorage.mgmt.ui.cli.handlers;

/**
 * This interface defines constants relevant to the CLI server handlers.
 */
public interface Constants extends com.sun.netstorage.mgmt.ui.cli.Constants {

    /**
     * Constant for Array
     */
    String ARRAY = "Array";

    /**
     * Constant for HBA
     */
    String HBA = "HBA";

    /**
     * Constant for Host
     */
    String HOST = "Host";

    /**
     * Constant for Storage
     */
    String STORAGE = "Storage";

    /**
     * Constant for Switch
     */
    String SWITCH = "Switch";

    /**
     * Constant for Alarms
     */
    String TITLE_ALARMS = "Alarms";

    /**
     * Constant for Identity
     */
    String TITLE_ID = "Identity";

    /**
     * Constant for Name
     */
    String TITLE_NAME = "Name";

    /**
     * Constant for Type
     */
    String TITLE_TYPE = "Type";

    /**
     * Constant for IP Address
     */
    String TITLE_IP = "IP Address";

    /**
     * Constant for Vendor
     */
    String TITLE_VENDOR = "Vendor";

    /**
     * Constant for Model
     */
    String TITLE_MODEL = "Model";

    /**
     * Constant for Device ID
     */
    String TITLE_DEVICE = "Device ID";

    /**
     * Constant for Status
     */
    String TITLE_STATUS = "Status";

    /**
     * Constant for \t
     */
    String TITLE_TAB = "\t";

    /**
     * Constant for ID
     */
    String ID = "id";

    /**
     * Constant for toid
     */
    String TO_ID = "toid";

    /**
     * Constant for ip
     */
    String IP = "ip";

    /**
     * Constant for name
     */
    String NAME = "name";

    /**
     * Constant for SAN
     */
    String SAN = "SAN";

    /**
     * Constant for scope
     */
    String SCOPE = "scope";

    /**
     * Constant for type
     */
    String TYPE = "type";

    /**
     * Constant for WWN
     */
    String WWN = "wwn";

    /**
     * Constant for ack CLI option
     */
    String CLI_ACK = "ack";
    /**
     * Constant for activate CLI option
     */
    String CLI_ACTIVATE = "activate";

    /**
     * Constant for add CLI option
     */
    String CLI_ADD = "add";

    /**
     * Constant for address CLI option
     */
    String CLI_ADDRESS = "address";

    /**
     * Constant for alarm-id CLI option
     */
    String CLI_ALARM_ID = "alarm-id";

    /**
     * Constant for application CLI option
     */
    String CLI_APPLICATION = "application";

    /**
     * Constant for apps CLI option
     */
    String CLI_APPS = "apps";

    /**
     * Constant for asset-id CLI option
     */
    String CLI_ASSET_ID = "asset-id";

    /**
     * Constant for cancel CLI option
     */
    String CLI_CANCEL = "cancel";

    /**
     * Constant for city CLI option
     */
    String CLI_CITY = "city";

    /**
     * Constant for company CLI option
     */
    String CLI_COMPANY = "company";

    /**
     * Constant for contact CLI option
     */
    String CLI_CONTACT = "contact";

    /**
     * Constant for contact-name CLI option
     */
    String CLI_CONTACT_NAME = "contact-name";

    /**
     * Constant for country CLI option
     */
    String CLI_COUNTRY = "country";

    /**
     * Constant for comp CLI option
     */
    String CLI_COMP = "comp";

    /**
     * Constant for deactivate CLI option
     */
    String CLI_DEACTIVATE = "deactivate";

    /**
     * Constant for delete CLI option
     */
    String CLI_DELETE = "delete";

    /**
     * Constant for details CLI option
     */
    String CLI_DETAILS = "details";

    /**
     * Constant for device CLI option
     */
    String CLI_DEVICE = "device";

    /**
     * Constant for disableoob CLI option
     */
    String CLI_DISABLEOOB = "disableoob";

    /**
     * Constant for element CLI option
     */
    String CLI_ELEMENT = "element";

    /**
     * Constant for email CLI option
     */
    String CLI_EMAIL = "email";

    /**
     * Constant for email-server CLI option
     */
    String CLI_EMAIL_SERVER = "email-server";

    /**
     * Constant for email-format CLI option
     */
    String CLI_EMAIL_FORMAT = "email-format";

    /**
     * Constant for enableoob CLI option
     */
    String CLI_ENABLEOOB = "enableoob";

    /**
     * Constant for event-id CLI option
     */
    String CLI_EVENT_ID = "event-id";

    /**
     * Constant for fabric CLI option
     */
    String CLI_FABRIC = "fabric";

    /**
     * Constant for filter CLI option
     */
    String CLI_FILTER = "filter";

    /**
     * Constant for host CLI option
     */
    String CLI_HOST = "host";

    /**
     * Constant for ip CLI option
     */
    String CLI_IP = "ip";

    /**
     * Constant for id CLI option
     */
    String CLI_ID = "id";

    /**
     * Constant for job-id CLI option
     */
    String CLI_JOB_ID = "job-id";

    /**
     * Constant for level CLI option
     */
    String CLI_LEVEL = "level";

    /**
     * Constant for list CLI option
     */
    String CLI_LIST = "list";

    /**
     * Constant for location CLI option
     */
    String CLI_LOCATION = "location";

    /**
     * Constant for map CLI option
     */
    String CLI_MAP  = "map";

    /**
     * Constant for monitor CLI option
     */
    String CLI_MONITOR = "monitor";

    /**
     * Constant for name CLI option
     */
    String CLI_NAME = "name";

    /**
     * Constant for netconnect CLI option
     */
    String CLI_NETCONNECT = "netconnect";

     /**
     * Constant for netconnect-dir CLI option
     */
    String CLI_NETCONNECT_DIR = "netconnect-dir";

    /**
     * Constant for netconnect-size CLI option
     */
    String CLI_NETCONNECT_SIZE = "netconnect-size";

    /**
     * Constant for netconnect-ver CLI option
     */
    String CLI_NETCONNECT_VER = "netconnect-ver";

    /**
     * Constant for noheading CLI option
     */
    String CLI_NOHEADING = "noheading";

    /**
     * Constant for off CLI option
     */
    String CLI_OFF = "off";

    /**
     * Constant for on CLI option
     */
    String CLI_ON = "on";

    /**
     * Constant for params CLI option
     */
    String CLI_PARAMS = "params";

    /**
     * Constant for page CLI option
     */
    String CLI_PAGE = "page";

    /**
     * Constant for pager CLI option
     */
    String CLI_PAGER = "pager";

    /**
     * Constant for phone CLI option
     */
    String CLI_PHONE = "phone";

    /**
     * Constant for port CLI option
     */
    String CLI_PORT = "port";

    /**
     * Constant for quota CLI option
     */
    String CLI_QUOTA = "quota";

    /**
     * Constant for recipient CLI option
     */
    String CLI_RECIPIENT = "recipient";

    /**
     * Constant for remove CLI option
     */
    String CLI_REMOVE = "remove";

    /**
     * Constant for result CLI option
     */
    String CLI_RESULT = "result";

    /**
     * Constant for row CLI option
     */
    String CLI_ROW = "row";

    /**
     * Constant for scope CLI option
     */
    String CLI_SCOPE = "scope";

    /**
     * Constant for setting CLI option
     */
    String CLI_SETTING = "setting";

    /**
     * Constant for site-name CLI option
     */
    String CLI_SITE_NAME = "site-name";

    /**
     * Constant for size CLI option
     */
    String CLI_SIZE = "size";

    /**
     * Constant for sort CLI option
     */
    String CLI_SORT = "sort";

    /**
     * Constant for state CLI option
     */
    String CLI_STATE = "state";

    /**
     * Constant for sunmc CLI option
     */
    String CLI_SUNMC = "sunmc";

    /**
     * Constant for subcomponent-id CLI option
     */
    String CLI_SUB_COMPONENT_ID = "subcomponent-id";

    /**
     * Constant for sunmc-heartbeat CLI option
     */
    String CLI_SUNMC_HEARTBEAT = "sunmc-heartbeat";

    /**
     * Constant for sunmc-port CLI option
     */
    String CLI_SUNMC_PORT = "sunmc-port";

    /**
     * Constant for sunmc-resource CLI option
     */
    String CLI_SUNMC_RESOURCE = "sunmc-resource";

    /**
     * Constant for sunmc-retryinterval
     */
    String CLI_SUNMC_RETRYINTERVAL = "sunmc-retryinterval";

    /**
     * Constant for sunmc-server CLI option
     */
    String CLI_SUNMC_SERVER = "sunmc-server";

    /**
     * Constant for support-number CLI option
     */
    String CLI_SUPPORT_NUMBER = "support-number";

    /**
     * Constant for snmp CLI option
     */
    String CLI_SNMP = "snmp";

    /**
     * Constant for time CLI option
     */
    String CLI_TIME = "time";

    /**
     * Constant for test-id CLI option
     */
    String CLI_TEST_ID = "test-id";

    /**
     * Constant for text CLI option
     */
    String CLI_TEXT = "text";

    /**
     * Constant for toid CLI option
     */
    String CLI_TOID = "toid";

    /**
     * Constant for toip CLI option
     */
    String CLI_TOIP = "toip";

    /**
     * Constant for toname CLI option
     */
    String CLI_TONAME = "toname";

    /**
     * Constant for topics CLI option
     */
    String CLI_TOPICS = "topics";

    /**
     * Constant for tooltip CLI option
     */
    String CLI_TOOLTIP = "tooltip";

    /**
     * Constant for towwn CLI option
     */
    String CLI_TOWWN = "towwn";

    /**
     * Constant for type CLI option
     */
    String CLI_TYPE = "type";

    /**
     * Constant for upgrade CLI option
     */
    String CLI_UPGRADE = "upgrade";

    /**
     * Constant for url CLI option
     */
    String CLI_URL = "url";

    /**
     * Constant for verbose CLI option
     */
    String CLI_VERBOSE = "verbose";

    /**
     * Constant for volume CLI option
     */
    String CLI_VOLUME = "volume";

    /**
     * Constant for wwn CLI option
     */
    String CLI_WWN = "wwn";

    /**
     * Constant for xml CLI option
     */
    String CLI_XML = "xml";

    /**
     * Constant for zip CLI option
     */
    String CLI_ZIP = "zip";

    /**
     * Constant for zone CLI option
     */
    String CLI_ZONE = "zone";

    /**
     * Constant for zoneset CLI option
     */
    String CLI_ZONESET = "zoneset";

    /**
     * Constant for StorEdgeT3_StorageVolume field
     */
    String StorEdgeT3_StorageVolume = "StorEdgeT3_StorageVolume";

}
