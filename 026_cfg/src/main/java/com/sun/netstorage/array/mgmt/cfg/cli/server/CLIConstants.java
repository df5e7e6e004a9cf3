/*
 * Collects the string constants shared by the CLI server, grouped into nested interfaces: the
 * resource bundle name, numeric command return codes, interactive session keys, error message
 * keys, profile message keys and profile metric names, plus top-level version and default-name
 * values. Fields declared in an interface are implicitly public, static and final, so the ones
 * written without static are still compile-time constants. Every value is a String, including the
 * numeric return codes, so callers compare them with equals and not as numbers.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 * This class holds the CLI component wide constants.
 *
 */
public class CLIConstants {

    /**
     * This hold the constants to collect various configuration related
     * information.
     *
     */
    public interface Configuration {
        // get the resource bundle
        public final String RESOURCE_BUNDLE =
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";
    }
    /**
     * This holds the return codes of command processing.
     *
     */
    public interface ReturnCodes {
        /**
         * Success is the string "0", and each failure category has its own numeric string between
         * 15 and 100, so a result must be matched against these exact strings.
         */
        public static final String SUCCESS_CODE = "0";
        public static final String ERROR_CODE = "100";
        public static final String OBJECT_NOT_FOUND_ERROR = "15";
        public static final String PARSING_ERROR = "25";
        public static final String VALIDATION_ERROR = "30";
        public static final String APPLICATION_ERROR = "50";
        public static final String ARRAY_STATUS_NOT_OK_ERROR = "55";
        public static final String SYSTEM_ERROR = "75";

        /**
         * These codes are all larger than every failure code above, and some share a value:
         * LOGIN_NAME and PROMPT_OPEN are both "777", and LOGIN_CODE and PROMPT_HIDDEN are both
         * "888", so a check by value matches either name of the pair.
         */
        public static final String GET_URL_CONTENTS_CODE = "666";
        public static final String LOGIN_NAME = "777";
        public static final String LOGIN_CODE = "888";
        public static final String MODIFY_PASSWORD_CODE = "999";
        public static final String PROMPT_OPEN = "777";
        public static final String PROMPT_HIDDEN = "888";
        public static final String REQUEST_VERSION = "555";
        // Returned when a change of the network settings requires a new login.
        public static final String NETWORK_SETTINGS_CHANGED_RELOGIN_REQUIRED = "80";
    }

    /**
     * This holds constants that identify the SESSION_KEYS related to Interactive command
     */
    public interface Keys {
        /**
         * Framed by dashes and not dotted, so it differs from every other key in this interface.
         */
        public static final String INTERACTIVE_COMMAND_USER_INPUT = "----interactive-command-user-input----";
        /**
         * The first three session keys share the cli.interactive prefix;
         * SESSION_KEY_USER_INPUT_PHASE does not, so code that groups keys by that prefix would not
         * include it.
         */
        public static final String SESSION_KEY_COMMAND_SPEC = "cli.interactive.spec";
        public static final String SESSION_KEY_PCL = "cli.interactive.pcl";
        public static final String SESSION_KEY_CURRENT_OPTION_NAME = "cli.interactive.optionName";
        public static final String SESSION_KEY_USER_INPUT_PHASE = "user.input.phase";
        /**
         * Unlike the session keys above, this value has the dotted message-key form used in Errors
         * and Profiles.
         */
        public static final String PROMPT_ENTER_PASSWORD = "login.EnterPassword";
    }
    
    /**
     * This holds constants about errors
     */
    public interface Errors {

        /**
         * Keys here are grouped by their second segment (general, parsing or validation); the
         * firewall key is the only one under admin.
         */
        public static final String FIREWALL_SERVICE_READONLY =
            "admin.firewall.error.readonly";

        /**
         * ARRAY_STATUS_NOT_OK_ERROR and SYSTEM_ERROR also exist in ReturnCodes as numeric codes,
         * while here they are message keys, so qualify them with the interface name wherever both
         * are in scope.
         */
        public static final String ARRAY_STATUS_NOT_OK_ERROR =
            "error.general.arrayStatusNotOk";
            
        public static final String SYSTEM_ERROR =
            "error.general.systemError";
        public static final String INITIALIZATION_ERROR =
            "error.general.initializationError";
        public static final String COMMAND_SPEC_NOT_FOUND_ERROR =
            "error.general.commandSpecNotFound";
        public static final String VALIDATOR_NOT_FOUND_ERROR =
            "error.general.validatorNotFound";
        /**
         * Two parsing keys, malformed input and an illegal command name, sit apart from the
         * validation keys that follow.
         */
        public static final String MALFORMED_COMMAND_ERROR =
            "error.parsing.malformedCommand";
        public static final String ILLEGAL_COMMAND_NAME_ERROR =
            "error.parsing.illegalCommandName";
        public static final String INVALID_COMMAND_ERROR =
            "error.validation.invalidCommand";
        public static final String NULL_COMMAND_ERROR =
            "error.validation.nullCommand";
        public static final String REQUIRED_OPTION_MISSING_ERROR =
            "error.validation.requiredOptionMissing";
        public static final String UNKNOWN_OPTION_ERROR =
            "error.validation.unknownOption";
        public static final String CONFLICTING_OPTIONS_ERROR =
            "error.validation.conflictingOptions";
        public static final String OPTION_VALUE_NOT_ALLOWED_ERROR =
            "error.validation.optionValueNotAllowed";
        public static final String OPTION_LIST_VALUES_NOT_ALLOWED_ERROR =
            "error.validation.optionListValuesNotAllowed";
        public static final String MISSING_OPTION_VALUE_ERROR =
            "error.validation.missingOptionValue";
        public static final String ILLEGAL_OPTION_VALUE_ERROR =
            "error.validation.illegalOptionValue";
        public static final String MISSING_RESOURCE_VALUE_ERROR =
            "error.validation.missingResourceValue";
        public static final String ILLEGAL_RESOURCE_VALUE_ERROR =
            "error.validation.illegalResourceValue";
        public static final String RESOURCE_VALUE_NOT_ALLOWED_ERROR =
            "error.validation.resourceValueNotAllowed";
        public static final String RESOURCE_LIST_VALUES_NOT_ALLOWED_ERROR =
            "error.validation.resourceListValuesNotAllowed";
        /**
         * Date, IP, netmask and email address format checks each have their own key, so a failed
         * check can name which format was wrong.
         */
        public static final String INVALID_DATE_FORMAT_ERROR =
            "error.validation.invalidDateFormat";

        public static final String INVALID_IP_FORMAT_ERROR =
            "error.validation.invalidIpFormat";

        public static final String INVALID_NETMASK_FORMAT_ERROR =
            "error.validation.invalidNetmaskFormat";

        public static final String INVALID_EMAIL_ADDRESS_FORMAT_ERROR =
            "error.validation.invalidEmailAddressFormat";



    }

    /**
     * This holds the various keys used within CLI.
     *
     */
    public interface Profiles {
        /**
         * Keys up to the invalid URL one start with error.profile; the import result keys below
         * have no error prefix, even the failure ones.
         */
        public final String PROFILE_MODIFY_IN_USE =
            "error.profile.modify.profileInUse";
        public final String PROFILE_DELETE_IN_USE =
            "error.profile.delete.profileInUse";
        public final String PROFILE_MODIFY_FACTORY =
            "error.profile.modify.factory";
        public final String PROFILE_ASSOC_POOLS =
            "error.profile.modify.assocPools";
        public final String PROFILE_DELETE_FACTORY =
            "error.profile.delete.factory";
        public final String STRIPE_SIZE_REQUIRED =
            "error.profile.create.haveStripe";
        public final String NO_STRIPE_SIZE =
            "error.profile.create.noStripe";
        public final String PROFILE_ARRAY_HEALTH =
            "error.profile.notAllArraysHealthy";
        public final String PROFILE_IMPORT_INVALID_URL =
            "error.profile.invalidUrl";
        /**
         * Import outcomes follow the form profile.import.<case>.<success or failure>; conflict and
         * duplicate have both a success and a failure key, while exists, inuse and unknown have
         * only a failure key.
         */
        public final String PROFILE_IMPORT_PARSE_ERRORS =
            "profile.import.parseErrors";
        public final String PROFILE_IMPORT_NEW_SUCCESS =
            "profile.import.new.success";
        public final String PROFILE_IMPORT_CONFLICT_SUCCESS =
            "profile.import.conflict.success";
        public final String PROFILE_IMPORT_DUPLICATE_SUCCESS =
            "profile.import.duplicate.success";
        public final String PROFILE_IMPORT_CONFLICT_FAILURE =
            "profile.import.conflict.failure";
        public final String PROFILE_IMPORT_DUPLICATE_FAILURE =
            "profile.import.duplicate.failure";
        public final String PROFILE_IMPORT_EXISTS_FAILURE =
            "profile.import.exists.failure";
        public final String PROFILE_IMPORT_IN_USE_FAILURE =
            "profile.import.inuse.failure";
        public final String PROFILE_IMPORT_UNKNOWN_FAILURE =
            "profile.import.unknown.failure";
        /**
         * These are plain lowercase tokens, not dotted keys; iops, bandwidth and capacity each
         * also appear with a bm_ prefix.
         */
        public final String PROFILE_CLI_IOPS = "iops";
        public final String PROFILE_CLI_BANDWIDTH = "bandwidth";
        public final String PROFILE_CLI_CAPACITY = "capacity";
        public final String PROFILE_CLI_BM_IOPS = "bm_iops";
        public final String PROFILE_CLI_BM_BANDWIDTH = "bm_bandwidth";
        public final String PROFILE_CLI_BM_CAPACITY = "bm_capacity";
    }

    /**
     * indicates that the attribute/value pair is a "cat-"
     * label/value command attribute
     */
    public static final String CATEGORY_PREFIX = "cat-";

    /**
     * The key and default value of the CLI version.
     */
    public static final String SSCS_VERSION_KEY = "sscs.version";
    /**
     * Default for the value read under SSCS_VERSION_KEY, as the comment above pairs them; it is a
     * three-part dotted version string.
     */
    public static final String DEFAULT_SSCS_VERSION = "2.1.2";
    /**
     * A separate key from SSCS_VERSION_KEY, so the server version and the CLI version are looked
     * up under different names.
     */
    public static final String SERVER_VERSION_KEY = "version";
    /**
     * The two defaults differ in letter case, DEFAULT and Default, so a case-sensitive equals
     * against one never matches the other.
     */
    public static final String DEFAULT_STORAGE_DOMAIN_NAME = "DEFAULT";
    public static final String DEFAULT_STORAGE_POOL_NAME =
                               "Default";
}
