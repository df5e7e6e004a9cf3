/*
 * Groups the CLI server's fixed strings into nested interfaces by use: session attribute keys,
 * resource bundle names, numeric return codes carried as strings, and message keys for profiles
 * and errors. Error keys are looked up in the bundle named by Configuration.RESOURCE_BUNDLE, which
 * CLIException.localize loads, and CommandSpecRepository throws with
 * Errors.COMMAND_SPEC_NOT_FOUND_ERROR when no spec matches a command. Every value is a
 * compile-time constant, so Java copies it into each class that uses it. A changed value takes
 * effect in those classes only after they are recompiled too.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 * Holds constants related to the CLI.  Keeping these separated
 * out helps to provide for easier internationalization.
 *
 */
public class CLIConstants
{

    ////////////////////////////////////////////////////////////////////////
    //                              INTERFACES                            //
    ////////////////////////////////////////////////////////////////////////

    /**
     * Interface for holding keys used in the HttpSession in the
     * CLI's UI.
     */
    public interface Keys
    {
        // Keys used in the Session object between calls from the UI.
        public static final String INTERACTIVE_COMMAND_USER_INPUT =
                "----interactive-command-user-input----";

        /**
         * These session attribute names are shared between the code that stores interactive state
         * and the code that reads it back. A value stored under one string is not found under
         * another, so both sides must use the same constant.
         */
        public static final String SESSION_KEY_COMMAND_SPEC =
                "cli.interactive.spec";

        public static final String SESSION_KEY_PCL =
                "cli.interactive.pcl";

        public static final String SESSION_KEY_CURRENT_OPTION_NAME =
                "cli.interactive.optionName";

        public static final String SESSION_KEY_USER_INPUT_PHASE =
                "user.input.phase";


        // Used to prompt the user for a password.
        public static final String PROMPT_ENTER_PASSWORD =
                "login.EnterPassword";
    }

    /**
     * Interface for holding configuration constants related to the CLI.
     */
    public interface Configuration
    {
        public static final String RESOURCE_BUNDLE_PROP = "CLI-Resource-Bundle";

        /**
         * CLIException.localize passes this base name to ResourceBundle.getBundle. The locale
         * picks a matching variant, such as a _fr bundle, and falls back to the base bundle when
         * none exists.
         */
        public static final String RESOURCE_BUNDLE =
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";

        public static final String MAN_PAGE_RESOURCE_BUNDLE_PROP =
            "CLI-Man-Page";

        /**
         * The man page bundle is loaded separately under its own base name. ResourceBundle only
         * falls back along one base name's locale chain, so a key missing here is never looked up
         * in the main CLI bundle.
         */
        public static final String MAN_PAGE_RESOURCE_BUNDLE =
            "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIManPage";
    }

    /**
     * Interface for holding Return codes for the CLI.
     */
    public interface ReturnCodes
    {
        /**
         * Codes are strings, not ints, so callers must compare them with equals. For example, "0"
         * and "00" are different codes.
         */
        public static final String SUCCESS_CODE = "0";

        // General errors
        public static final String ERROR_CODE = "100";
        public static final String UNAUTHORIZED = "101";

        /**
         * Checked across this interface, the only repeated values are the two login and prompt
         * pairs below. Every other code is distinct, for example "80" for a relogin after network
         * settings change.
         */
        public static final String OBJECT_NOT_FOUND_ERROR = "15";
        public static final String PARSING_ERROR = "25";
        public static final String VALIDATION_ERROR = "30";
        public static final String APPLICATION_ERROR = "50";
        public static final String ARRAY_STATUS_NOT_OK_ERROR = "55";
        public static final String SYSTEM_ERROR = "75";

        // Special error codes - only used in the interactive mode
        // of the Ui.
        public static final String GET_URL_CONTENTS_CODE = "666";
        /**
         * LOGIN_NAME has the same value as PROMPT_OPEN ("777"), and LOGIN_CODE has the same value
         * as PROMPT_HIDDEN ("888"). An equals test against one name therefore also matches the
         * other.
         */
        public static final String LOGIN_NAME = "777";
        public static final String LOGIN_CODE = "888";
        public static final String MODIFY_PASSWORD_CODE = "999";

        /**
         * As described in CommandPreprocessor, a preprocessor puts its prompt text in the
         * SOAPContext under one of these two keys. The key it chooses selects how the prompt is
         * shown.
         */
        public static final String PROMPT_OPEN = "777";
        public static final String PROMPT_HIDDEN = "888";

        public static final String REQUEST_VERSION = "555";

        // set command failures that necessitate a relogin
        public static final String NETWORK_SETTINGS_CHANGED_RELOGIN_REQUIRED="80";
    }

    /**
     * Keys and values related to profiles.
     */
    public interface Profiles
    {
        public static final String PROFILE_MODIFY_IN_USE =
            "error.profile.modify.profileInUse";
        public static final String PROFILE_DELETE_IN_USE =
            "error.profile.delete.profileInUse";
        public static final String PROFILE_MODIFY_FACTORY =
            "error.profile.modify.factory";
        public static final String PROFILE_ASSOC_POOLS =
            "error.profile.modify.assocPools";
        public static final String PROFILE_DELETE_FACTORY =
            "error.profile.delete.factory";
        public static final String STRIPE_SIZE_REQUIRED =
            "error.profile.create.haveStripe";
        public static final String NO_STRIPE_SIZE =
            "error.profile.create.noStripe";
        public static final String PROFILE_ARRAY_HEALTH =
            "error.profile.notAllArraysHealthy";
        public static final String PROFILE_IMPORT_INVALID_URL =
            "error.profile.invalidUrl";
        /**
         * Unlike the modify and delete keys above, the import keys have no error. prefix, even for
         * failure outcomes. A search for profile errors by that prefix misses them.
         */
        public static final String PROFILE_IMPORT_PARSE_ERRORS =
            "profile.import.parseErrors";
        public static final String PROFILE_IMPORT_NEW_SUCCESS =
            "profile.import.new.success";
        public static final String PROFILE_IMPORT_CONFLICT_SUCCESS =
            "profile.import.conflict.success";
        public static final String PROFILE_IMPORT_DUPLICATE_SUCCESS =
            "profile.import.duplicate.success";
        public static final String PROFILE_IMPORT_CONFLICT_FAILURE =
            "profile.import.conflict.failure";
        public static final String PROFILE_IMPORT_DUPLICATE_FAILURE =
            "profile.import.duplicate.failure";
        public static final String PROFILE_IMPORT_EXISTS_FAILURE =
            "profile.import.exists.failure";
        public static final String PROFILE_IMPORT_IN_USE_FAILURE =
            "profile.import.inuse.failure";
        public static final String PROFILE_IMPORT_UNKNOWN_FAILURE =
            "profile.import.unknown.failure";
        
        // Profile Performance Related Strings
        public static final String PROFILE_CLI_IOPS = "iops";
        public static final String PROFILE_CLI_BANDWIDTH = "bandwidth";
        public static final String PROFILE_CLI_CAPACITY = "capacity";
        public static final String PROFILE_CLI_BM_IOPS = "bm_iops";
        public static final String PROFILE_CLI_BM_BANDWIDTH = "bm_bandwidth";
        public static final String PROFILE_CLI_BM_CAPACITY = "bm_capacity";
    }


    /**
     * Interface holding resource keys to error messages.  Note that
     * these keys will translate to property keys in a resource bundle.
     */
    public interface Errors
    {
        /**
         * This SYSTEM_ERROR is a bundle key and has nothing to do with ReturnCodes.SYSTEM_ERROR
         * ("75"). A class that refers to both must qualify the name with its interface.
         */
        public static final String SYSTEM_ERROR = "error.general.systemError";
        public static final String INITIALIZATION_ERROR =
                "error.general.initializationError";
        public static final String COMMAND_SPEC_NOT_FOUND_ERROR =
                "error.general.commandSpecNotFound";
        public static final String VALIDATOR_NOT_FOUND_ERROR =
                "error.general.validatorNotFound";
        public static final String ARRAY_STATUS_NOT_OK_ERROR =
            "error.general.arrayStatusNotOk";

        // Parsing error codes
        public static final String MALFORMED_COMMAND_ERROR =
                "error.parsing.malformedCommand";
        public static final String UNRECOGNIZED_COMM_LINE_ELEMENTS =
                "error.parsing.extraElements";
        public static final String ILLEGAL_COMMAND_NAME_ERROR =
                "error.parsing.illegalCommandName";

        // Validation/Checking error codes
        public static final String INVALID_COMMAND_ERROR =
                "error.validation.invalidCommand";
        public static final String NULL_COMMAND_ERROR =
                "error.validation.nullCommand";
        public static final String REQUIRED_OPTION_MISSING_ERROR =
                "error.validation.requiredOptionMissing";
        public static final String INVALID_OPTIONS_ERROR =
                "error.validation.invalidOptions";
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
        public static final String INVALID_DATE_FORMAT_ERROR =
                "error.validation.invalidDateFormat";
        public static final String INVALID_IP_FORMAT_ERROR =
                "error.validation.invalidIpFormat";
        public static final String INVALID_NETMASK_FORMAT_ERROR =
                "error.validation.invalidNetmaskFormat";
        public static final String INVALID_EMAIL_ADDRESS_FORMAT_ERROR =
                "error.validation.invalidEmailAddressFormat";
        public static final String FIREWALL_SERVICE_READONLY =
            "admin.firewall.error.readonly";

        // Bundle Item not found
        public static final String ITEM_NOT_FOUND =
                "error.objectNotFound";

        // error codes used by the ArraySession impl and (possibly)
        // others.
        public static final String VOLUME_NOT_FOUND =
            "error.objectNotFound";
        /**
         * Each not-found key from ITEM_NOT_FOUND down has the same value, "error.objectNotFound",
         * so all of them localize to one message. The specific object shows only through the
         * resource string a CLIException can carry in front of that message.
         */
        public static final String LOCAL_MIRROR_NOT_FOUND =
            "error.objectNotFound";
        public static final String LOCAL_MIRROR_COMPONENT_NOT_FOUND =
            "error.objectNotFound";
        public static final String SNAPSHOT_VOLUME_NOT_FOUND =
            "error.objectNotFound";
        // storage basics related error message keys
        public static final String STORAGE_DOMAIN_NOT_FOUND =
            "error.objectNotFound";
        public static final String STORAGE_POOL_NOT_FOUND =
            "error.objectNotFound";
        public static final String STORAGE_POOL_OR_STORAGE_DOMAIN_NOT_FOUND =
            "error.objectNotFound";
        public static final String EXTERNAL_STORAGE_NOT_FOUND =
            "error.objectNotFound";
        // volume type related error message keys
        public static final String VDISK_NOT_FOUND =
            "error.objectNotFound";
        public static final String REPSET_NOT_FOUND =
            "error.objectNotFound";
        public static final String CONSTGROUP_NOT_FOUND =
            "error.objectNotFound";

        // access control basics related error message keys
        public static final String INITIATOR_NOT_FOUND =
            "error.objectNotFound";
    }

    ////////////////////////////////////////////////////////////////////////
    //                             CONSTANTS                              //
    ////////////////////////////////////////////////////////////////////////
    
    public static final String CATEGORY_PREFIX = "cat-";
    
    /**
     * CLI property key for sscs's version
     */
    public static final String SSCS_VERSION_KEY = "sscs.version";
    /**
     * Default sscs version
     */
    public static final String DEFAULT_SSCS_VERSION = "2.1.4";    
    
    /**
     * CLI property key for CLI server's version
     */
    public static final String SERVER_VERSION_KEY = "version";
    public static final String OZ_ARRAY = "OZ";
    public static final String TF_ID = "TF";
    public static final String MR2_ID = "MR2";
    /**
     * The domain default is upper case and the pool default is mixed case. String.equals is case
     * sensitive, so "Default" does not match the domain name.
     */
    public static final String DEFAULT_STORAGE_DOMAIN_NAME = "DEFAULT";
    public static final String DEFAULT_STORAGE_POOL_NAME = "Default";
}
