package com.sun.netstorage.mgmt.agent.scanner.plugins.database.oraclescanner;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBBaseScanner;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBPlugIn;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBPrvdUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBReport;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResult;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResultWithArgs;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Oracle scanner for one database. init() must succeed before runScan(), since runScan uses and
 * always closes the connection that init opens. A scanner instance is therefore good for a single
 * scan.
 */
public class OracleScanner extends DBBaseScanner {

	// The scan service name
	public static final String SERVICE_NAME = "dbservicename";

	// The host Name
	public static final String HOST_NAME = "hostname";

	// The listener port number
	public static final String SERVER_LISTENER_PORT = "listenerport";

	// The DB user name
	public static final String USER_NAME = "username";

	// The password
	public static final String PASSWORD = "password";

	// The Target ESMID
	public static final String HOSTESMID = "hostesmid";

	public static final String UNKNOWN = "Unknown";

	/**
	 * Oracle error code raised when creating an object whose name is already in use. It is treated
	 * as "temp tables left over" rather than a failure.
	 */
	protected static final int ORACLE_OBJ_EXISTS_FAILURE = 955;

	/**
	 * Oracle error code for a missing table or view. Cleanup ignores it, so dropping tables that
	 * were never created is not an error.
	 */
	protected static final int ORACLE_TABLEORVIEW_NOTFOUND = 942;

	/**
	 * Oracle error code for an invalid procedure. runScan reports it as a missing procedure or a
	 * user without enough privileges.
	 */
	protected static final int ORACLE_INVALID_PROCEDURE = 6550;

	// ORA-01017: invalid username/password; logon denied
	protected static final int ORACLE_INVALID_UNAMEPWD = 1017;

	// ORA-17002: Io exception: Invalid connection (bad port number or host
	// name)
	protected static final int ORACLE_INVALID_HOSTNAME_SID = 17002;

	// The oracle driver to use to create the jdbc connection
	protected static String oraDriver;

	// The description for the first field in report for the database service
	// name.
	private static final String DBSERVICEDESC = "Database Service Name, aka sid";

	// Keeps track of which store procedure we are trying to execute.
	protected String failurePoint = "UNKNOWN";

	/**
	 * The constructor for the oracle scanner - Need to pass in the plugin and
	 * util objects.
	 * 
	 * @param pluginObj
	 *            The db base plugin implementation object that was created.
	 * @param utilObj
	 *            The util object to help send result objects back to the scanner
	 *            generic
	 * @throws ESMException
	 *             Thrown if no oracle driver is defined in the properties.
	 */
	public OracleScanner(DBPlugIn pluginObj, ESMOMUtility utilObj) throws ESMException {
		// Init all the ones we care about so far
		scanInfo.put(SERVICE_NAME, null);
		scanInfo.put(HOST_NAME, null);
		scanInfo.put(SERVER_LISTENER_PORT, null);
		scanInfo.put(USER_NAME, null);
		scanInfo.put(PASSWORD, null);

		this.pluginObj = pluginObj;
		this.utilObj = utilObj;
		// The driver is static, so every instance shares the value read last. It is read once per
		// construction, and a missing property makes construction fail.
		oraDriver = dbproperties.getProperty("ORA_DEFAULT_DRIVER");
		if (null == oraDriver) {
			throw new ESMException(new DBESMResult("F_NO_ORA_DRIVER"));
		}
		dbUtil.traceStatement("Oracle scanner created.", Level.FINEST);
	}

	/**
	 * Used for testing only, not to be used in deploy mode.
	 * 
	 * @throws ESMException
	 *             Thrown if no oracle driver is defined in the properties.
	 */
	protected OracleScanner() throws ESMException {
		// Init all the ones we care about so far
		scanInfo.put(SERVICE_NAME, null);
		scanInfo.put(HOST_NAME, null);
		scanInfo.put(SERVER_LISTENER_PORT, null);
		scanInfo.put(USER_NAME, null);
		scanInfo.put(PASSWORD, null);

		oraDriver = dbproperties.getProperty("ORA_DEFAULT_DRIVER");
		if (null == oraDriver) {
			throw new ESMException(new DBESMResult("F_NO_ORA_DRIVER"));
		}
		dbUtil.traceStatement("Oracle scanner created in test mode.", Level.FINEST);
	}

	/**
	 * The init method. This is so that the generic scanner can have a way of
	 * determining if a database scan will proceed -- based on valid connection
	 * parameters.
	 * 
	 * @return The result of the init.
	 * @throws ESMException
	 *             Thrown if the configuration, the connection or the version
	 *             check fails
	 */
	public ESMResult init() throws ESMException {
		// Do all our config/param error checking as a block.
		String missingParam = null;
		// Set before validation so that the missing-config error always has a database name to
		// report. It stays "Unknown" when the host or sid is missing.
		dbName = UNKNOWN;
		String connInfo = "";
		String hostName = null;
		String serviceID = null;
		String portNum = null;
		String uName = null;
		String pwd = null;
		try {
			hostName = (String) this.scanInfo.get(HOST_NAME);
			if (null == hostName) {
				missingParam = HOST_NAME;
				throw new InvalidValueException("null Target", this.scanInfo);
			}
			// Now sid
			serviceID = (String) this.scanInfo.get(SERVICE_NAME);
			if (null == serviceID) {
				missingParam = SERVICE_NAME;
				throw new InvalidValueException("null service ID", this.scanInfo);
			}
			// Built as "host:sid", for example "dbhost:orcl". Once the host and sid are known,
			// every later error and trace message identifies the database by this value.
			dbName = hostName + ":" + serviceID;
			dbUtil.setDBName(dbName);

			// get the port
			portNum = (String) this.scanInfo.get(SERVER_LISTENER_PORT);
			if (null == portNum) {
				missingParam = SERVER_LISTENER_PORT;
				throw new InvalidValueException("null listener port", this.scanInfo);
			}

			// get the login name
			uName = (String) this.scanInfo.get(USER_NAME);
			if (null == uName) {
				missingParam = USER_NAME;
				throw new InvalidValueException("null user name", this.scanInfo);
			}
			// get the login pwd
			pwd = (String) this.scanInfo.get(PASSWORD);
			if (null == pwd) {
				missingParam = PASSWORD;
				throw new InvalidValueException("null password", this.scanInfo);
			}
		} catch (ESMException e) {
			// Any missing parameter ends up here. missingParam names the first null one, because
			// the checks run host, sid, port, user, then password.
			DBESMResultWithArgs result = new DBESMResultWithArgs("F_MISSINGCONFIG");
			result.addArgument(dbName, DBSERVICEDESC);
			result.addArgument(missingParam, "Config Parameter");
			throw new ESMException(result);
		}

		Exception exceptionToThrow = null;
		try {

			// Set up the connection string here
			this.createConnString(hostName, serviceID, portNum);
			// Set up the connection info; the password is left out
			connInfo = connectionString + "," + uName;
			if (DBPrvdUtility.tracer.isLoggable(Level.CONFIG)) {
				dbUtil.traceStatement("The connection string to the oracle database is: " + connInfo, Level.CONFIG);
			}
			Class.forName(oraDriver);
			conn = DriverManager.getConnection(this.connectionString, uName, pwd);
			// Auto-commit is turned off, so any statements run by the scan are not committed
			// automatically on this connection.
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			int errCode = e.getErrorCode();
			DBESMResultWithArgs res = null;
			// List in order of most likely to occur to least.
			if (errCode == ORACLE_INVALID_UNAMEPWD) {
				res = new DBESMResultWithArgs("F_INVALID_USERNAME_PASSWORD");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(connInfo, "Connection string");
			} else if (errCode == ORACLE_INVALID_HOSTNAME_SID) {
				res = new DBESMResultWithArgs("F_INVALID_HOSTNAME_OR_SID");
				res.addArgument(hostName, "Host Name");
				res.addArgument((String) this.scanInfo.get(SERVICE_NAME), "SID");
			}

			// We tried to give very detailed errors. If it's not one of the
			// ones created, the error will not be changed.
			if (null != res) {
				exceptionToThrow = new ESMException(res, e);
			} else {
				exceptionToThrow = e;
			}
		} catch (ClassNotFoundException e) {
			exceptionToThrow = e;
		} finally {
			// The connection is closed before rethrowing, so init never leaves a connection open
			// after a connect failure. Every failure is wrapped again as F_FAILED_DB_CONNECTION.
			if (exceptionToThrow != null) {
				try {
					if (null != conn) {
						conn.close();
					}
				} catch (SQLException sqlee) {
				}

				DBESMResultWithArgs res = new DBESMResultWithArgs("F_FAILED_DB_CONNECTION");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(connInfo, "Connection string");
				throw new ESMException(res, exceptionToThrow);
			}
		}

		// validate that the DB version is supported.
		try {
			String get_version = this.getDBVersionSQL();
			if (null == get_version) {
				DBESMResultWithArgs res = new DBESMResultWithArgs("F_SQL_EXECUTION_FAILURE");
				res.addArgument("get_version is null", "SQL statement to retrive database version");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(this.getScanInfo(USER_NAME), "The dbscan user");
				throw new ESMException(res);
			} else if ("".equals(get_version)) {
				DBESMResultWithArgs res = new DBESMResultWithArgs("F_SQL_EXECUTION_FAILURE");
				res.addArgument("get_version is blank", "SQL statement to retrive database version");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(this.getScanInfo(USER_NAME), "The dbscan user");
				throw new ESMException(res);
			}
			Statement stmt = conn.createStatement();
			// Deferred constraints postpone constraint checks until commit for the rest of this
			// session.
			stmt.execute("ALTER SESSION SET CONSTRAINTS = DEFERRED");
			ResultSet rs = null;
			try {
				rs = stmt.executeQuery(get_version);
			} catch (SQLException sqlE) {
				DBESMResultWithArgs res = new DBESMResultWithArgs("F_SQL_EXECUTION_FAILURE");
				res.addArgument("get_version sql failed", "SQL statement to retrive database version");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(this.getScanInfo(USER_NAME), "The dbscan user");
				throw new ESMException(res, sqlE);
			}

			// Just take the first row -- only one expected.
			rs.next();
			databaseVersion = rs.getString(1);
			if (DBPrvdUtility.tracer.isLoggable(Level.FINE)) {
				dbUtil.traceStatement("The version of the database with sid: " + dbName + " is " + databaseVersion,
						Level.FINE);
			}
			// Check if the version returned is a supported version
			if (!this.checkDBVersion()) {
				// abort.
				conn.close();
				DBESMResultWithArgs builtResult = new DBESMResultWithArgs("F_UNSUPPORTED_DBVERSION");
				builtResult.addArgument(dbName, DBSERVICEDESC);
				builtResult.addArgument(databaseVersion, "Database version");
				throw new ESMException(builtResult);
			}

			// Install the stored procedures if any are missing
			if (this.validateAndCreateSP()) {
				if (DBPrvdUtility.tracer.isLoggable(Level.FINE)) {
					dbUtil.traceStatement("The stored procedures required to run the scan were installed on '" + dbName
							+ "' by the scanner. This was necessary as they were not "
							+ "previously there.", Level.FINE);
				}
			}

		} catch (SQLException sqle) {
			// Could be huge number of things, give up at this point for this
			try {
				conn.close();
			} catch (SQLException sqlee) {
			}
			DBESMResultWithArgs res = new DBESMResultWithArgs("F_SQL_EXECUTION_FAILURE");
			res.addArgument("get_version", "SQL statement to retrive database version");
			res.addArgument(dbName, DBSERVICEDESC);
			res.addArgument(this.getScanInfo(USER_NAME), "The dbscan user");
			throw new ESMException(res, sqle);
		} catch (ESMException esme) {
			try {
				conn.close();
			} catch (SQLException sqlee) {
			}
			throw esme;
		}
		return ESMResult.SUCCESS;
	}

	/**
	 * The method which will actually go and perform the database scan. All 3
	 * operations of create temp tables, collect data, retrieve data as performed
	 * by this method.
	 * 
	 * @return The result of the scan. Always success.
	 * @throws ESMException
	 *             Thrown if the scan fails partway through.
	 */
	public ESMResult runScan() throws ESMException {
		// runScan either returns SUCCESS or throws. This variable only carries the report result
		// into the exception.
		ESMResult retResult = ESMResult.SUCCESS;
		try {
			/**
			 * Create temp tables -- Theoretically, should not already be there. If
			 * they are, clean them up once and create them again. We'll leave a
			 * trace, though
			 */
			try {
				db_createtemptables();
			} catch (SQLException sqlev) {
				// Only "object already exists" is recovered, and only once: clean up, then create
				// again. A second failure propagates.
				if (sqlev.getErrorCode() != ORACLE_OBJ_EXISTS_FAILURE) {
					throw sqlev;
				}
				if (DBPrvdUtility.tracer.isLoggable(Level.WARNING)) {
					dbUtil
							.traceStatement(
									"Temporary ESM tables existed at the start of the scan. Probably means that "
											+ "something bad happened during the previous scan. Scan will "
											+ "still go on....doing cleanup on - " + dbName, Level.WARNING);
				}
				db_cleanuptables();
				db_createtemptables();
			}
			dbUtil.traceStatement(
					"FINISHED CREATING TEMPORARY TABLES FOR ORACLE SCANNING ON DATABASE - " + dbName, Level.INFO);

			// call collect data
			db_collectdata();
			dbUtil.traceStatement("FINISHED GATHERING DATA FOR ORACLE SCANS ON DATABASE - " + dbName, Level.INFO);

			// report class is got next.
			DBReport report = (new OraReportFactory()).createReportClass(this, utilObj);

			// retreive data
			db_retreivedata(report);
			dbUtil.traceStatement("FINISHED RETREIVING DATAFOR ORALCE SCANNING ON DATABASE - " + dbName, Level.INFO);

			// clean up the temp tables
			db_cleanuptables();
			dbUtil.traceStatement("FINISHED DELETING GLOBAL TEMP TABLES FOR ORACLE SCANNING ON DATABASE - " + dbName,
					Level.INFO);

			// Populate the report.
			retResult = report.createReport();
			if (retResult != ESMResult.SUCCESS) {
				throw new ESMException(retResult);
			}
			dbUtil.traceStatement("FINISHED SENDING ALL REPORT CIM INSTANCES FOR ORACLE SCANNING ON DATABASE - "
					+ dbName, Level.INFO);

		} catch (SQLException e) {
			// Wrap the database error with the failing procedure.
			DBESMResultWithArgs res = null;
			// failurePoint holds the last procedure started from the setup, collect or cleanup
			// lists. Retrieval does not update it.
			if (e.getErrorCode() == ORACLE_INVALID_PROCEDURE) {
				res = new DBESMResultWithArgs("F_INVALID_PROCEDURE_USER_INSUFFICIENT_PRIVS");
				res.addArgument(failurePoint, "Stored Procedure trying to execute");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(this.getScanInfo(USER_NAME), "The db user");
			} else {
				res = new DBESMResultWithArgs("F_SQL_EXECUTION_FAILURE");
				res.addArgument(failurePoint, "Stored Procedure trying to execute");
				res.addArgument(dbName, DBSERVICEDESC);
				res.addArgument(this.getScanInfo(USER_NAME), "The dbscan user");
			}
			throw new ESMException(res, e);
		} finally {
			// The connection is always closed, so another scan needs a fresh init().
			try {
				conn.close();
			} catch (SQLException e) {
				// ignore errors while closing
			}
		}
		return ESMResult.SUCCESS;
	}

	/**
	 * Method that creates the connection string required to connect to the
	 * database
	 * 
	 * @param host
	 *            The host name/ip address of the box that the database resides on
	 * @param sid
	 *            The oracle service id for the database we want to scan.
	 * @param port
	 *            The port number of the listener for the database we want to scan
	 */
	protected void createConnString(String host, String sid, String port) {
		// Thin-driver URL in host:port:sid form, for example "jdbc:oracle:thin:@dbhost:1521:orcl".
		connectionString = "jdbc:oracle:thin:@";
		connectionString += host;
		connectionString += ":";
		connectionString += port;
		connectionString += ":";
		connectionString += sid;
	}

	/**
	 * Method to get the oracle command required to get the version of the oracle
	 * database.
	 * 
	 * @return The sql statement to run to get version, or null if the property
	 *         is not set.
	 * @throws ESMException
	 *             Not thrown here.
	 */
	protected String getDBVersionSQL() throws ESMException {
		// Read from properties.
		String versionsql = dbproperties.getProperty("ORA_VERSIONSQL");
		if (null == versionsql) {
			dbUtil
					.traceStatement(
							"The properties file does not define the ORA_VERSIONSQL variable. This is "
									+ "used to get the version of the oracle database. It must have a valid "
									+ "sql statement for getting the version.", Level.SEVERE);
		}
		return versionsql;
	}

	/**
	 * Method to see if the version of the database is supported. Supported
	 * versions are defined in the properites file.
	 * 
	 * @return True is the version returned by the database is supported. False
	 *         otherwise
	 */
	protected boolean checkDBVersion() {
		// Can have many versions, so
		String supportedVersions = dbproperties.getProperty("SUPPORTED_ORA_VERSIONS");
		String[] versions = ESMProperties.tokenizeString(supportedVersions, ",");
		if (null == versions) {
			dbUtil
					.traceStatement(
							"The properties file does not define the SUPPORTED_ORA_VERSIONS variable or "
									+ "it is defined but blank. It must have a some supported versions",
							Level.SEVERE);
			return false;
		} else {
			for (int i = 0; i < versions.length; i++) {
				if (this.databaseVersion.startsWith(versions[i])) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Method to get required information from the CIM instance passed in: the
	 * hostname, sid, port number, uname and pwd to be able to scan the database.
	 */
	public void getDatabaseConfig(CIMInstance[] dbConf) throws ESMException {
		// With an empty array nothing is configured, and init() will later fail on the null host.
		if (0 == dbConf.length) {
			// nothing to configure
			return;
		}
		CIMInstance dbconfigDS = null;
		try {
			CIMValue cimvalue = null;
			String dbParamVal = null;
			dbconfigDS = dbConf[0];

			cimvalue = ESMOMUtility.getValueFromInstance(dbconfigDS, HOST_NAME, true, true);
			// Only the host name is checked for a null CIM value. For the other fields the value
			// is cast directly.
			if (cimvalue.isNullValue()) {
				dbParamVal = null;
			} else {
				dbParamVal = (String) cimvalue.getValue();
			}
			if (null == dbParamVal || dbParamVal.equals("")) {
				this.throwInvalidParamException(HOST_NAME, dbParamVal);
			}
			this.setConfig(HOST_NAME, dbParamVal);

			dbParamVal = (String) ESMOMUtility.getValueFromInstance(dbconfigDS, SERVICE_NAME, true, true).getValue();
			if (null == dbParamVal || dbParamVal.equals("")) {
				this.throwInvalidParamException(SERVICE_NAME, dbParamVal);
			}
			this.setConfig(SERVICE_NAME, dbParamVal);

			dbParamVal = (String) ESMOMUtility.getValueFromInstance(dbconfigDS, SERVER_LISTENER_PORT, true, true)
					.getValue();
			if (null == dbParamVal || dbParamVal.equals("")) {
				this.throwInvalidParamException(SERVER_LISTENER_PORT, dbParamVal);
			}
			this.setConfig(SERVER_LISTENER_PORT, dbParamVal);

			dbParamVal = (String) ESMOMUtility.getValueFromInstance(dbconfigDS, USER_NAME, true, true).getValue();
			if (null == dbParamVal || dbParamVal.equals("")) {
				this.throwInvalidParamException(USER_NAME, dbParamVal);
			}
			this.setConfig(USER_NAME, dbParamVal);

			dbParamVal = (String) ESMOMUtility.getValueFromInstance(dbconfigDS, PASSWORD, true, true).getValue();
			if (null == dbParamVal || dbParamVal.equals("")) {
				this.throwInvalidParamException(PASSWORD, dbParamVal);
			}
			this.setConfig(PASSWORD, dbParamVal);

			// set the db vendor property
			this.setConfig("dbvendor", "oracle");

		} catch (CIMValueMissingException cmvE) {
			throw new UnhandledException(cmvE);
		}
	}

	/**
	 * The method to create tempory tables to start off the scanning process.
	 * 
	 * @throws SQLException
	 *             Thrown if there is a database error that happens while executing
	 *             the commands
	 * @throws ESMException
	 *             Thrown if errors happen not related to the SQL processing.
	 */
	protected void db_createtemptables() throws SQLException, ESMException {
		// Procedures run in the order they are listed in the property. failurePoint is updated
		// before each call so an error can name the procedure.
		String spnames[] = this.retreiveSPName("ORASCAN_SETUP_STOREDPROC_LIST");
		for (int i = 0; i < spnames.length; i++) {
			failurePoint = spnames[i];
			String sql = "{CALL " + spnames[i];
			String pancho = sql + "}";
			CallableStatement cs = conn.prepareCall(pancho);
			cs.execute();
			cs.close();
		}

	}

	/**
	 * The method to call the stored procedures to populate the temp tables with
	 * required scan data,
	 * 
	 * @throws SQLException
	 *             Thrown if there is a database error that happens while executing
	 *             the commands
	 * @throws ESMException
	 *             Thrown if errors happen not related to the SQL processing.
	 */
	protected void db_collectdata() throws SQLException, ESMException {

		String spnames[] = this.retreiveSPName("ORASCAN_COLLECTDATA_STOREDPROC_LIST");
		for (int i = 0; i < spnames.length; i++) {
			failurePoint = spnames[i];
			String sql = "{CALL " + spnames[i];
			String pancho = sql + "}";
			CallableStatement cs = conn.prepareCall(pancho);
			cs.execute();
			cs.close();
		}
	}

	/**
	 * The method to call the stored procedures to get the data resulting out of
	 * the scanning process and create the report for each level.
	 * 
	 * @param report
	 *            The report to which the info is returned.
	 * @throws SQLException
	 *             Thrown if there is a database error that happens while executing
	 *             the commands
	 * @throws ESMException
	 *             Thrown if errors happen not related to the SQL processing.
	 */
	protected void db_retreivedata(DBReport report) throws ESMException, SQLException {
		String spnames[] = this.retreiveSPName("ORASCAN_GETDATA_STOREDPROC_LIST");
		for (int i = 0; i < spnames.length; i++) {
			// Retrieval entries are functions that return a cursor. They are called through an
			// anonymous PL/SQL block that binds the result to :1.
			String sql = "begin :1 := " + spnames[i];
			String pancho = sql + "; end;";
			CallableStatement cs = conn.prepareCall(pancho);
			// -10 is the Oracle cursor type
			cs.registerOutParameter(1, -10);
			cs.execute();
			ResultSet rs = (ResultSet) cs.getObject(1);

			// Should be at the beginning of the resultset here.
			report.inputReport(rs);
			// Closing the statement after inputReport means the report must consume rs inside
			// inputReport.
			cs.close();
		}
	}

	/**
	 * The method that can be used to delete all the temp tables in the database
	 * 
	 * @throws ESMException
	 *             For bad errors
	 */
	protected void db_cleanuptables() throws ESMException, SQLException {
		String spnames[] = this.retreiveSPName("ORASCAN_CLEANUP_STOREDPROC_LIST");
		for (int i = 0; i < spnames.length; i++) {
			failurePoint = spnames[i];
			String sql = "{CALL " + spnames[i];
			String pancho = sql + "}";
			// Each procedure is tried on its own, so a table that is already gone does not stop
			// later cleanup steps.
			try {
				CallableStatement cs = conn.prepareCall(pancho);
				cs.execute();
				cs.close();
			} catch (SQLException e) {
				if (e.getErrorCode() != ORACLE_TABLEORVIEW_NOTFOUND) {
					throw e;
				}
				// else ignore the exception
			}
		}
	}

	/**
	 * The method to retrieve the name of all the store procedures from the
	 * properties file.
	 * 
	 * @param proptosearch
	 *            The property to retreive the names from properties file.
	 * @return The String tokenized with ","
	 * @throws ESMException
	 *             If the properties is not in the properties file
	 */
	protected String[] retreiveSPName(String proptosearch) throws ESMException {
		String spnameString = this.dbproperties.getProperty(proptosearch);
		String spnames[] = ESMProperties.tokenizeString(spnameString, ",");
		// When the property is missing, throwMissingSP is called with failurePoint set to the
		// property name.
		if (null == spnames) {
			dbUtil.traceStatement("The properties file does not define the " + proptosearch + " variable.",
					Level.SEVERE);
			failurePoint = proptosearch;
			dbUtil.throwMissingSP(failurePoint, dbName);
		}
		return spnames;
	}

	/**
	 * method to be used before calling collect data method. This will ensure that
	 * the temp tables and collect stored procedures are in there. If not, its
	 * created.
	 * 
	 * @return True if the procedures were missing and had to be created, else
	 *         false.
	 * @throws ESMException
	 *             thrown for errors during SQL execution/
	 */
	boolean validateAndCreateSP() throws ESMException {
		String sql = "";
		try {
			// Oracle stores unquoted names in upper case, so both the owner and the procedure name
			// are upper-cased to match dba_objects.
			String username = this.getScanInfo(USER_NAME).toUpperCase();

			// First, ensure that the Initialize Procedures are there.
			String spnames[] = this.retreiveSPName("ORASCAN_SETUP_STOREDPROC_LIST");
			for (int i = 0; i < spnames.length; i++) {
				// Reading dba_objects needs the scan user to have access to that view. Otherwise
				// the SQLException below closes the connection.
				sql = "select count(*) from dba_objects where OBJECT_TYPE";
				sql += " = 'PROCEDURE' and OBJECT_NAME = ?";
				sql += " and OWNER = ?";
				PreparedStatement stmt = conn.prepareStatement(sql);
				stmt.setString(1, spnames[i].toUpperCase());
				stmt.setString(2, username);
				ResultSet rs = stmt.executeQuery();
				rs.next();
				boolean missing = rs.getInt(1) == 0;
				rs.close();
				stmt.close();
				// The first missing object triggers a full reinstall and stops the check. Later
				// lists are not examined.
				if (missing) {
					// something is missing. Should be safe to preaty much
					// create them all.
					createAllSPs();
					return true;
				}
			}

			// ensure that collect procs and temp tables are there
			spnames = this.retreiveSPName("ORASCAN_COLLECTDATA_STOREDPROC_LIST");
			for (int i = 0; i < spnames.length; i++) {
				sql = "select count(*) from dba_objects where OBJECT_TYPE";
				sql += " = 'PROCEDURE' and OBJECT_NAME = ?";
				sql += " and OWNER = ?";
				PreparedStatement stmt = conn.prepareStatement(sql);
				stmt.setString(1, spnames[i].toUpperCase());
				stmt.setString(2, username);
				ResultSet rs = stmt.executeQuery();
				rs.next();
				boolean missing = rs.getInt(1) == 0;
				rs.close();
				stmt.close();
				if (missing) {
					// something is missing. Should be safe to preaty much
					// create them all.
					createAllSPs();
					return true;
				}
			}

			// Ensure that the retreive procedures are there.
			spnames = this.retreiveSPName("ORASCAN_GETDATA_STOREDPROC_LIST");
			for (int i = 0; i < spnames.length; i++) {
				sql = "select count(*) from dba_objects where OBJECT_TYPE";
				// Retrieval entries are checked as FUNCTION objects, matching how db_retreivedata
				// calls them.
				sql += " = 'FUNCTION' and OBJECT_NAME = ?";
				sql += " and OWNER = ?";
				PreparedStatement stmt = conn.prepareStatement(sql);
				stmt.setString(1, spnames[i].toUpperCase());
				stmt.setString(2, username);
				ResultSet rs = stmt.executeQuery();
				rs.next();
				boolean missing = rs.getInt(1) == 0;
				rs.close();
				stmt.close();
				if (missing) {
					// something is missing. Should be safe to preaty much
					// create them all.
					createAllSPs();
					return true;
				}
			}
		} catch (SQLException sqle) {
			// close and give up
			try {
				conn.close();
			} catch (SQLException sqlee) {
			}
			DBESMResultWithArgs res = new DBESMResultWithArgs("F_SQL_EXECUTION_FAILURE");
			res.addArgument(sql, "SQL statement trying to execute");
			res.addArgument(dbName, DBSERVICEDESC);
			res.addArgument(this.getScanInfo(USER_NAME), "The dbscan user");
			throw new ESMException(res, sqle);
		}
		return false;
	}

	/**
	 * Used by validateAndCreateSP to create all the SPs. The SP sql text is read
	 * from the files listed in the properties file.
	 * 
	 * @throws ESMException
	 *             For any bad bad error.
	 */
	protected void createAllSPs() throws ESMException {
		String[] listofFiles = null;
		int i = 0;
		try {
			// read all listed sql files from config and create the sp
			listofFiles = retreiveSPName("ORASCAN_SQL_FILE_LIST");
			for (i = 0; i < listofFiles.length; i++) {
				// first find the file in the config directory
				File sqlFile = null;
				String fileName = this.pathToConfigDir + "/";
				fileName += this.getScanInfo("dbvendor") + "/";
				fileName += listofFiles[i];
				sqlFile = new File(fileName);
				if (sqlFile.exists()) {
					StringBuffer sql = new StringBuffer();
					BufferedReader reader = new BufferedReader(new FileReader(sqlFile));
					String line;
					try {
						while ((line = reader.readLine()) != null) {
							line = line.trim();
							// skip comments, terminators and exit lines
							if (line.startsWith("--") || line == "" || line.startsWith("/") || line.startsWith("exit")) {
								continue;
							}
							sql.append(line);
							sql.append(" ");
						}
					} finally {
						reader.close();
					}
					Statement stmt = conn.createStatement();
					stmt.execute(sql.toString());
					stmt.close();
					// create the temp tables once the work table file has run
					if (listofFiles[i].equalsIgnoreCase("sp_createWorkTables.sql")) {
						try {
							this.db_createtemptables();
						} catch (SQLException sqle) {
							if (sqle.getErrorCode() != ORACLE_OBJ_EXISTS_FAILURE) {
								throw sqle;
							}
							// else object already created, ignore
						}
					}
				} // else skip the file if it is not there.
			}

			// cleanup the tables
			this.db_cleanuptables();
		} catch (IOException ioe) {
			throw new UnhandledException(ioe);
		} catch (SQLException sqle) {
			DBESMResultWithArgs res = new DBESMResultWithArgs("F_ERROR_COMPILING_PROCEDURE");
			// i indexes the file that was being run, or is past the end when the final cleanup failed.
			res.addArgument(i < listofFiles.length ? listofFiles[i] : failurePoint, "File which has the sql statment to create procedures");
			res.addArgument(this.getScanInfo(USER_NAME), "The user name");
			throw new ESMException(res, sqle);
		}
	}
}
