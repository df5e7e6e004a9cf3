package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResult;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResultWithArgs;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Properties;

import javax.wbem.cim.CIMInstance;

/**
 * <p>Base class for database scanner implementations.</p>
 *
 * <p>
 * A vendor specific scanner derives from DBBaseScanner and implements
 * the configuration, initialization and scan steps.
 */
public abstract class DBBaseScanner {

    /**
     * Message argument description attached to the database name when a failure is reported, not a
     * property name.
     */
    public static final String ARG_DB_NAME =
            "The name of the database service";
    /**
     * Key name for the vendor setting; not read anywhere in this class.
     */
    public static final String DBVENDOR = "dbvendor";

    /**
     * The database version.
     */
    protected String databaseVersion;

   /**
    * The connection string used to reach the database.
    */
    protected String connectionString;

   /**
    * The connection to the database. Through this connection,
    * further scanning can be done.
    */
    protected Connection conn;

    /**
     * Reports reach the agent through this plug-in; DBReport.updateInstance dereferences it, so it
     * must be set before any report runs.
     */
    public DBPlugIn pluginObj;

    // Utility object for esmom and scanner related method.
    protected ESMOMUtility utilObj;

    /**
    * Handle to properties file for all DBScanner properties.
    */
    protected Properties dbproperties;

    /**
     * The configuration parameters set through setConfig().
     */
    protected HashMap scanInfo;

   /**
    * The name of the database the scanner operates on.
    */
    public String dbName = null;

    /**
     * Property that sets the path to the dbplugin property file.
     */
    protected String pathToConfigDir;

    /**
     * Shared by all scanners, so its database name set through setDBName is shared too.
     */
    protected static DBPrvdUtility dbUtil = new DBPrvdUtility();

    /**
     * Creates the base database scanner.
     *
     * @throws ESMException if esm.base is not defined or the properties
     * file cannot be loaded
     */
    public DBBaseScanner() throws ESMException {
        // Created before the property checks so that subclasses always find an empty map, never
        // null.
        scanInfo = new HashMap();

        // Resolve the config directory from the esm.base system property.
        String str = "esm.base";
        // The config directory is "<esm.base>/sscr/etc", e.g. "/opt/esm" gives
        // "/opt/esm/sscr/etc".
        String esmBase = System.getProperty(str);
        // Without esm.base no path can be built, so construction fails rather than leaving a
        // half-built scanner.
        if (null == esmBase) {
            DBESMResultWithArgs e =
                    new DBESMResultWithArgs("F_ESM_ENVVAR_NOT_DEFINED");
            e.addArgument(str,
                    "Environment variable");
            throw new ESMException(e);
        }
        pathToConfigDir = new StringBuffer()
                                .append(esmBase)
                                .append("/")
                                .append(DBCIMDefines.DB_PROPFILE_REL_PATH)
                                .toString();

        // load the DB properties from the located file
        dbproperties =
                ESMProperties.
                loadPropertiesFileFromAbsolutePath(
                        new StringBuffer()
                                .append(pathToConfigDir)
                                .append("/")
                                .append(
                                        DBCIMDefines.DB_PROPFILE_NAME)
                                .toString());

        // A missing or unreadable properties file comes back as null here and aborts construction.
        if (null == dbproperties) {
            throw new ESMException(
                    new DBESMResult("F_INVALID_PROPERTIES_FILE"));
        }
    }





    /**
     * @return ESMResult
     */
    public ESMResult cleanup() {
        // Default has nothing to release; subclasses that open the connection should override.
        return ESMResult.SUCCESS;
    }


    /**
     * Set config parameter.
     *
     * @param paramName String
     * @param paramValue String
     * @return ESMResult
     */
    public ESMResult setConfig(String paramName, String paramValue) {
        // A null name throws NullPointerException here; an empty one is refused, but a blank of
        // spaces is accepted.
        if (paramName.length() == 0) {
            return new DBESMResult("F_BLANK_CONFIGPARAM");
        }
        // A repeated name replaces the earlier value; a null value is stored as is.
        scanInfo.put(paramName, paramValue);

        return ESMResult.SUCCESS;
    }


    /**
     * Get config parameter.
     *
     * @param paramName String
     * @return the parameter value, or null
     */
    public String getScanInfo(String paramName) {
        // A null name returns null directly instead of going to the map lookup.
        if (null == paramName) {
            return null;
        }
        // Returns null both for an unknown name and for a name stored with a null value.
        return (String) scanInfo.get(paramName);
    }


    /**
     * Reads the database configuration from the scan configuration instances.
     *
     * @param configInstances
     */
    public abstract void getDatabaseConfig(CIMInstance[] configInstances)
            throws ESMException;


    /**
     * Called by subclasses to prepare their stored procedures; throws if any cannot be created.
     */
    protected abstract void createAllSPs() throws ESMException;


    /**
     * Always throws; the name and value become message arguments.
     */
    protected void throwInvalidParamException(String paramName,
            String paramValue)
            throws ESMException {

        DBESMResultWithArgs e =
                new DBESMResultWithArgs("F_INVALID_CONFIG_PARAM");
        e.addArgument(paramName,
                "Name of the config parameter");
        e.addArgument(paramValue,
                "Value of the config parameter");
        throw new ESMException(e);
    }


    /**
     * Called after getDatabaseConfig and before runScan by DBPlugIn.
     */
    public abstract ESMResult init() throws ESMException;


    /**
     * Called once per scan after init; cleanup follows whether or not this returns normally.
     */
    public abstract ESMResult runScan() throws ESMException;
}
