package com.sun.netstorage.mgmt.agent.scanner.plugins.database.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * This class extends <code>ESMResult</code> to provide for
 * a handful of specific results.
 */
public final class DBESMResult extends ESMResult
{

    //
    // Explanation strings in localized text.
    //

    /**
     * Blank or invalid configuration parameter.
     * Bundle entry: "F_BLANK_CONFIGPARAM"
     */
    public static final String F_BLANK_CONFIGPARAM = "F_BLANK_CONFIGPARAM";

    /**
     * Scanner did not generate a CIM report.
     * Bundle entry: "F_NO_CIMREPORT"
     */
    public static final String F_NO_CIMREPORT = "F_NO_CIMREPORT";

    /**
     * Failure due to missing database configuration file.
     * Bundle entry: "F_MISSINGCONFIG"
     */
    public static final String F_MISSINGCONFIG = "F_MISSINGCONFIG";

    /**
     * Failure to connect to database.
     * Bundle entry "F_FAILED_DB_CONNECTION"
     */
    public static final String F_FAILED_DB_CONNECTION =
            "F_FAILED_DB_CONNECTION";

    /**
     * Cannot execute sql query.
     * Bundle entry "F_SQL_EXECUTION_FAILURE"
     */
    public static final String
            F_SQL_EXECUTION_FAILURE = "F_SQL_EXECUTION_FAILURE";

    /**
     * DB version not supported by scanner
     * Bundle entry "F_UNSUPPORTED_DBVERSION"
     */
    public static final String
            F_UNSUPPORTED_DBVERSION = "F_UNSUPPORTED_DBVERSION";

    /**
     * Stored procedure name not found in the props file
     * Bundle entry "F_MISSING_SP_NAME"
     */
    public static final String F_MISSING_SP_NAME = "F_MISSING_SP_NAME";

    /**
     * Required Database property is missing from the props file
     * Entry "F_MISSING_DB_PROPERTY"
     */
    public static final String F_MISSING_DB_PROPERTY = "F_MISSING_DB_PROPERTY";

    /**
     * CIM instance creation failed
     * Entry "F_CIM_INSTANCE_CREATION_FAILED"
     */
    public static final String F_CIM_INSTANCE_CREATION_FAILED =
            "F_CIM_INSTANCE_CREATION_FAILED";

    /**
     * Not enough reports on the input stack to merge
     * Entry "F_INSUFFICIENT_INPUT_REPORTS"
     */
    public static final String F_INSUFFICIENT_INPUT_REPORTS =
            "F_INSUFFICIENT_INPUT_REPORTS";

    /**
     * ESMId passed to the scanner/parser cannot be null
     * Entry "F_NULL_ESM_ID"
     */
    public static final String F_NULL_ESM_ID = "F_NULL_ESM_ID";

    /**
     * ResultSet has no records
     * Entry "F_NO_RECORDS_IN_RESULTSET"
     */
    public static final String F_NO_RECORDS_IN_RESULTSET =
            "F_NO_RECORDS_IN_RESULTSET";

    /**
    * Unsupported database vendor
    * Entry "F_UNSUPPORTED_DATABASE_VENDOR"
    */
    public static final String F_UNSUPPORTED_DATABASE_VENDOR =
            "F_UNSUPPORTED_DATABASE_VENDOR";

    /**
    * Invalid config param value
    * Entry "F_INVALID_CONFIG_PARAM"
    */
    public static final String F_INVALID_CONFIG_PARAM =
            "F_INVALID_CONFIG_PARAM";

    /**
    * Properties file corrupt or invalid
    * Entry "F_INVALID_PROPERTIES_FILE"
    */
    public static final String F_INVALID_PROPERTIES_FILE =
            "F_INVALID_PROPERTIES_FILE";

    /**
    * Oracle JDBC driver not found or JCE classpath not set correctly -
    * VM return "No suitable driver" error
    * Entry "F_NO_ORA_DRIVER"
    */
    public static final String F_NO_ORA_DRIVER =
            "F_NO_ORA_DRIVER";

    /**
    * Object instance is null
    * Entry "F_NULL_OBJECT"
    */
    public static final String F_NULL_OBJECT =
            "F_NULL_OBJECT";

    /**
    * Scanner plugin not supported
    * Entry "F_UNSUPPORTED_SCANNER"
    */
    public static final String F_UNSUPPORTED_SCANNER =
            "F_UNSUPPORTED_SCANNER";

    /**
    * Failed the generate a CIMObjectPath for an instance
    * Entry "F_OBJECTPATH_GEN"
    */
    public static final String F_OBJECTPATH_GEN =
            "F_OBJECTPATH_GEN";

    /**
    * Invalid value set into a CIMInstance
    * Entry "F_INVALID_CIM_VALUE"
    */
    public static final String F_INVALID_CIM_VALUE =
            "F_INVALID_CIM_VALUE";

    /**
    * Environment variable used for providing DB Scanner config file.
    * not defined
    * Entry "F_ESM_ENVVAR_NOT_DEFINED"
    */
    public static final String F_ESM_ENVVAR_NOT_DEFINED =
            "F_ESM_ENVVAR_NOT_DEFINED";

        /**
    * Procedure cannot be compiled
    * Entry "F_ERROR_COMPILING_PROCEDURE"
    */
    public static final String F_ERROR_COMPILING_PROCEDURE =
            "F_ERROR_COMPILING_PROCEDURE";

    /**
    * DB user has insufficient privileges to execute the procedure
    * Entry "F_INVALID_PROCEDURE_USER_INSUFFICIENT_PRIVS"
    */
    public static final String F_INVALID_PROCEDURE_USER_INSUFFICIENT_PRIVS =
                              "F_INVALID_PROCEDURE_USER_INSUFFICIENT_PRIVS";

    /**
    * DB User, password or SID provided in the properties file is incorrect
    * or insufficient
    * Entry "F_INVALID_HOSTNAME_OR_SID"
    */
    public static final String F_INVALID_HOSTNAME_OR_SID =
                              "F_INVALID_HOSTNAME_OR_SID";

    /**
    * The user name or password passed to the DB could be incorrect
    * Entry "F_INVALID_USERNAME_PASSWORD"
    */
    public static final String F_INVALID_USERNAME_PASSWORD =
                              "F_INVALID_USERNAME_PASSWORD";

    /**
     * Constructor only called by <code>ESMResult</code> inherited factories.
     * @param message Explanation of why <code>this</code> was generated.
     * @param useTextFile whether we should use a text file pointed
     * to by an environment variable or to use a
     * property bundle to provide the text.
     */
    private DBESMResult(String message, boolean useTextFile)
    {
        // Passes the caller's flag through, so text may come either from the file named by the
        // environment variable or from the property bundle; the public constructor never takes the
        // file path.
        super(message, useTextFile);
    }

    /**
     * Constructor for creating a new ESMResult.
     * Takes a message key.
     *
     * @param message Explanation of why <code>this</code> was generated.
     */
    public DBESMResult(String message)
    {
        // Always asks for bundle lookup, so the message argument must be one of the key constants
        // above and not free text, or no localized entry will be found.
        super(message, true);
    }
}
