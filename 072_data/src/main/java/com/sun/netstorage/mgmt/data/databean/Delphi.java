package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PropertyQualifiers;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.JobCompleted;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.util.dpf.ConfigGenerator;
import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.jdbc.pool.OracleConnectionPoolDataSource;

/**
 * The database Abstraction and Interface Layer.
 */
public class Delphi {

    /**
     * The connection to the database
     */
    private Connection m_jdbc_connection = null;
    /**
     * Flag indicating that object was called with read only option
     */
    private boolean m_bReadOnly = false;

    private static boolean readOnlyStatic = false;
    /**
     * Flag indicating that transaction is active
     */
    private boolean m_bInTransaction = false;
    /**
     * Helper object
     */
    private SqlUtilities m_SqlUtilities = null;
    /**
     * Variable that will hold the schema version for this instance of Delphi
     */
    private String m_SchemaVersion = "";
    /**
     * Variable that will hold the JAAS subject for this instance of Delphi
     *
     */
    private javax.security.auth.Subject subject = null;

    /**
     * Static instance of the OracleConnectionPoolDataSource
     */
    private static OracleConnectionPoolDataSource oracleConnectionPool = null;

    /**
     * Static instance of OracleConnectionCacheImpl
     */
    private static OracleConnectionCacheImpl oracleConnectionCache = null;

    /**
     * Static boolean that can be set to turn on and off encryption for testing
     */
    static boolean disableEncryption = false;
    /**
     * Map of parameters to be used for the JDBC connection.
     */
    private Map connectionParameters = null;

    /**
     * flag to indicate that some config properties are missing.
     */
    private boolean missingConfigProperties = false;

    /**
     * Used to help identify a unique connection
     */
    static long uniqueThing = System.currentTimeMillis();

    /**
     * The thread that made the original connection.
     */
    private Thread startingThread = null;


     // Tracing
    static ESMTracer m_tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.databean");

    static ESMTracer connection_tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.databean.delphi.connection");
    static ESMTracer delphiTracer = new ESMTracer(
        "com.sun.netstorage.mgmt.data.databean.delphi");


    private static int instanceCounter = 0;

    private int thisInstanceCounter;

    private int connectionCounter = 0;

    /**
     * Returned by updateInstance() when an existing row was updated.
     */
    public static final int UPDATE = 1;

    /**
     * Returned by updateInstance() when a new row was inserted.
     */
    public static final int INSERT = 2;


    /**
     * Constant string literal used to check that an encrypted value has the
     * same value as the original string, this is used to determine if the
     * password used to encrypt strings has been changed.
     */
    public static final String SANITY_CHECK = "Sanity Check";


    /**
     * Set when the encryption password does not match the data in the
     * database.  This check is only done once.
     */
    private static boolean m_bEncryptionPasswordChanged = false;

    /**
     * indicates whether delphi has been initialized.
     */
    private static boolean m_bInitialized = false;

    /**
     * Indicates whether the schema version has been checked.
     */
    static boolean bCheckedSchemaVersion = false;

    /**
     * Indicates whether thread safety is required by the system.  This
     * is a flag that can be set during development.  It makes sure that two
     * threads do not ever get access to the same instance of Delphi.
     * It is read from the ENFORCE_DELPHI_THREAD_SAFETY property.
     */
    private static boolean enforceThreadSafety = false;


    /**
     * Indicates that this instance is allowed to be used across multiple threads.
     * @see enforceThreadSafety
     */
    private boolean instanceIsThreadSafe = false;

   /**
     * SQL used to insert a row into the ESM_ALIAS table.
     */
    private static final String m_strInsertAliasPreparedStatement =
        "INSERT INTO ESM_ALIAS (ESM_CLASS_NAME, CLASS_NAME, "
        + "ALIAS_ESM_OBJECT_PATH, ORIGINAL_ESM_OBJECT_PATH, "
        + "MIXED_CASE_ALIAS) VALUES ('StorEdge_RM_AliasEntry', ?, ?, ?,?)";

    /**
     * PreparedStatement used to insert into the ESM_ALIAS table.
     */
    private PreparedStatement m_insertAliasPreparedStatement = null;

    /**
     * SQL used to delete row(s) from the ESM_ALIAS table.
     */
    private static final String m_strDeleteAliasPreparedStatement =
        "DELETE FROM ESM_ALIAS WHERE ORIGINAL_ESM_OBJECT_PATH = ?";
    /**
     * PreparedStatement used to delete from the ESM_ALIAS table.
     */
    private PreparedStatement m_deleteAliasPreparedStatement = null;

    /**
     * Lock used to serialize calls to the hooker upper stored procedures.
     */
    private static Object synchHookerUpper = new Object();

    /**
     * Lock used to serialize calls to the fabric and zone group stored
     * procedure.
     */
    private static Object synchHookUpFabricsAndZones = new Object();


    /**
     * Runs once per JVM. The flag is set before any work is done, so if a step below fails, the
     * whole initialization is not retried. Every later instance, whatever its encrypt argument,
     * sees the static encryption state left by the first call.
     */
    private static void initalizeDelphi(Delphi dpDelphi, boolean bUseDTDPF) {
       if (m_bInitialized) return;
       m_bInitialized = true;


       String strNoEncrpytionProp;
       // bUseDTDPF is the constructor's encrypt argument. When it is false, encryption is turned
       // off for the whole JVM, not just for this instance, because disableEncryption is static.
       if (bUseDTDPF) {
	   strNoEncrpytionProp = ESMProperties.returnPropertyValue("DEBUG_NO_ENCRYPTION");
	   /* This isn't normally specified in esm.properties */
	   if (strNoEncrpytionProp != null) {
	       // Only the exact upper-case value TRUE turns encryption off. Any other value, or an
	       // absent property, leaves it on.
	       if (strNoEncrpytionProp.equals("TRUE")) {
		   disableEncryption = true;
	       }
	   }

	   String threadSafeProp = ESMProperties.returnPropertyValue("ENFORCE_DELPHI_THREAD_SAFETY");
	   // Same rule as above: only the exact string TRUE turns on the per-thread ownership check
	   // done in connectToDatabase.
	   if ("TRUE".equals(threadSafeProp)) {
	       enforceThreadSafety = true;
	   }
       }
       else {
	   disableEncryption = true;
       }

       if (!disableEncryption) {
	   try {

	       // check if a new config is waiting
	       ConfigGenerator confGen = new ConfigGenerator("dpfDT");

	       // A pending new configuration means the stored data is still encrypted with the old
	       // password. The flag set here makes every normal connectToDatabase call throw
	       // EncryptionPasswordChangedException until reEncryptAll has run.
	       if (DTDPF.usingEnvironmentVariables() == false &&
		   confGen.isNewConfigSet()) {
		    // defer the re-encryption
		    m_bEncryptionPasswordChanged = true;
		    if(m_tracer.isWarning()) {
			m_tracer.warningESM(Delphi.class,
			    "Encryption password has been changed but the "
			    + "database has not been updated to match.");
		    }
	       } else {
	            DTDPF ddtdpf = DTDPF.getInstance();

	            // do a sanity check on the password they gave us
		    Statement stmt = null;
		    ResultSet rs = null;
		    try {
		            // this is sent with no caching
			    // because the config could have changed
			    // since this class was initialized
			    dpDelphi.connectToDatabase(true);
			    Connection conn = dpDelphi.getConnection();
			    stmt = conn.createStatement();
			    rs = stmt.executeQuery(
			       "SELECT sanity_check from dd_system");
			    // If dd_system has no row, nothing is verified here and only the round trip
			    // further down can catch a bad password.
			    if (rs.next()) {
				//sanity check could be null if first time through
				if (rs.getString(1) != null) {
					// this will throw exceptions
					// if the password is bad
					String strSanityCheck =
					        ddtdpf.decryptString(rs.getString(1));
				    // The stored value must decrypt to SANITY_CHECK under the current password. A
				    // mismatch means the data was written with some other password, so connections
				    // are refused from now on.
				    if (!strSanityCheck.equals(Delphi.SANITY_CHECK)) {
					m_bEncryptionPasswordChanged = true;
					if (m_tracer.isWarning()) {
						m_tracer.warningESM(Delphi.class,
							"The encryption password in the configuration "
							+ "file was not used to encrypt the data "
							+ "in this database.");
					}
				    }

				} else {
					// going to have to initialize the database
			                if (!updateSanityCheckValue(ddtdpf, conn)) {
					        // When exactly one dd_system row is not updated, the partial work is
					        // rolled back before the exception is raised. Rolling back also
					        // disconnects this instance.
					        dpDelphi.rollbackTransaction();
						throw new EncryptionPasswordChangedException(
							"Could not update sanity check value.");
					}
					// commitTransaction also disconnects, so the connection goes back to the cache
					// before the finally block runs.
					dpDelphi.commitTransaction();
				}
			    }
			    stmt.close();
			    rs.close();
		    }
		    catch(SQLException sql) {
			    if (m_tracer.isWarning()) {
				    m_tracer.warningESM(Delphi.class,
					    "Caught SQLException: " + sql);
			    }
		    }
		    catch(DelphiException dd) {
			    if (m_tracer.isWarning()) {
				    m_tracer.warningESM(Delphi.class,
					    "Caught DelphiException: " + dd);
			    }
		    }
		    finally {
			    // just return the db stuff to 'ground' state
			    try {
				    stmt.close();
				    rs.close();
				    // Disconnecting returns the pooled connection. Without it, the instance used
				    // for initialization would keep a cache slot held open.
				    dpDelphi.disconnectFromDatabase();
			    } catch(Exception f) {}
		    }
		    // Round trip a string through the encryption so that a bad
		    // password in the configuration is reported now.
		    ddtdpf.decryptString(ddtdpf.encryptString("initalize"));
	        }
	   }
	   catch(DPFException e) {
		// A DPFException from the password handling is treated like a changed password. Later
		// ordinary connections are therefore refused.
		m_bEncryptionPasswordChanged = true;
		if (m_tracer.isWarning()) {
		    m_tracer.warningESM(Delphi.class,
			"Caught DPFException: " + e);
		}
	   }
       }
    }

    /**
     * Writes SANITY_CHECK, encrypted with the given DTDPF, into dd_system. It returns true only
     * when exactly one row changed; zero rows or several rows give false. It does not commit: the
     * caller's transaction decides whether the value sticks.
     */
    private static boolean updateSanityCheckValue(DTDPF ddtdpf, Connection conn)
      throws DelphiException {
           Statement stmt = null;
	   try {
		stmt = conn.createStatement();
		// no transaction here, the caller commits or rolls back
		int result = stmt.executeUpdate("UPDATE dd_system set sanity_check" +
					     " = '" +
				SqlUtilities.escapeSql(ddtdpf.encryptString(Delphi.SANITY_CHECK))
				+ "'");

		// dd_system is expected to hold a single row. An empty table gives 0 here and the caller
		// treats it as a failure.
		if (1 != result) {
			return false;
		}
		else {
			return true;
		}
	    }
	    catch(DPFException e) {
		throw new DelphiException(e);
	    }
	    catch(SQLException sql) {
		throw new DelphiException(sql);
	    }
	    finally {
	       try {
		   // stmt stays null if createStatement failed. The empty catch absorbs the resulting
		   // exception, so only the original error propagates.
		   stmt.close();
	       }
	       catch (Exception f) {}
	    }
    }


    /**
     * Sets whether or not Delphi will be read only. This setting is used
     * only for Delphi instances created without explicitly specifying this
     * value.
     * @param readOnly boolean value.
     */

    public static void setReadOnly(boolean readOnly) {
	// Only the constructors that take no readOnly argument read this value. It applies to
	// instances created after the call, not to existing ones.
	readOnlyStatic = readOnly;
    }

    /**
     * Allows programmatic over-ride of the encryption being used in delphi.
     * This method should only be used for testing.
     * @param disableEncryption boolean 	whether or not to disable
     * 						encryption
     */
    public static void setDisableEncryption( boolean disableEncryption ) {

	 // Affects encryptAll and decryptAll on every instance at once, because the field is static.
	 Delphi.disableEncryption = disableEncryption;
    }

    /**
     * Reencrypt data housed in Delphi with a new encryption password.
     * @return boolean true if successful
     * @exception DelphiException if unsuccessful.
     */
    public static boolean reEncryptAll()
	throws DelphiException {

	    try {
		    ConfigGenerator confGen = new ConfigGenerator(
			"dpfDT");

		    // defensive check.
		    if (!confGen.isNewConfigSet()) {
			    // Without a pending new configuration there is no old/new password pair to convert
			    // between, so the call is refused instead of doing a no-op pass.
			    throw new EncryptionPasswordChangedException(
			    "Password has not been changed.  Nothing to do.");
		    }

		    Delphi dd = new Delphi();
		    // no caching since we have changed the config
		    dd.connectToDatabase(true);
		    Connection conn = null;
		    ResultSet rs = null;
		    Statement stmtTemp = null;
		    ResultSet rsTemp = null;
		    Statement stmt = null;
		    ResultSet rs1 = null;
		    Statement stmt1 = null;
		    Statement stmt2 = null;
		    try {
			    // ddOld decrypts with the password currently stored in use, and ddNew encrypts
			    // with the pending one. Each value is decrypted with the first and encrypted with
			    // the second.
			    DTDPF ddOld = DTDPF.getInstanceForReEncryption("NOCACHE");
			    DTDPF ddNew = DTDPF.getInstanceForReEncryption("ISNEW");
			    conn = dd.getConnection();
			    stmtTemp = conn.createStatement();
			    rsTemp = stmtTemp.executeQuery(
			       "SELECT sanity_check from dd_system");
			    if (rsTemp.next()) {
					// this will throw exceptions
					// if the password is bad
					String strSanityCheck =
					ddOld.decryptString(rsTemp.getString(1));
				    // Stops before touching any data if the old password does not match.
				    // Otherwise, values would be decrypted into garbage and re-encrypted
				    // permanently.
				    if (!strSanityCheck.equals(Delphi.SANITY_CHECK)) {
					throw new EncryptionPasswordChangedException(
						"The old password in the configuration "
						+ "file was not used to encrypt the data "
						+ "in this database.");
				    }
				// store the sanity check value under the new password
				if (!Delphi.updateSanityCheckValue(ddNew, conn)) {
				       throw new EncryptionPasswordChangedException(
					    "Could not update the sanity check value");
				}
			    }
			    stmtTemp.close();
			    rsTemp.close();

			    //find all tables in Delphi that have encrypted properties
			    String sql = "SELECT DISTINCT ddc.table_name, ddcp.column_name, ddc.class_name "
				+ "FROM dd_class_properties ddcp, dd_classes ddc "
				+ "WHERE ddcp.is_encrypted = 'T' "
				+ "AND ddc.class_name = ddcp.class_name";

			    stmt = conn.createStatement();
			    rs = stmt.executeQuery(sql);

			    //loop through each table and get the columns and key of each row.
			    //For each column in the row update it with the re-encrypted value.
			    String table_name;
			    String column_name;
			    String class_name;
			    String column_data;
			    String key_data;
			    while (rs.next()) {
				table_name = rs.getString(1);
				column_name = rs.getString(2);
				class_name = rs.getString(3);

				//get table rows
				sql = "SELECT " + column_name +  ", esm_object_path "
				    +"FROM " + table_name
				    + " WHERE esm_class_name = '" + class_name
				    + "' AND " + column_name  + " IS NOT NULL";
				stmt1 = conn.createStatement();
				rs1 = stmt1.executeQuery(sql);
				while (rs1.next()) {
				    if (!(rs1.getString(1) == null)) {
					column_data = rs1.getString(1);
					// Re-encrypt column_data.
					column_data = ddNew.encryptString(ddOld.decryptString(column_data));
					key_data = rs1.getString(2);
					// Update encrypted data in database table
					stmt2 = conn.createStatement();
					// Each row is addressed by its esm_object_path. Both the new ciphertext and
					// the key go through escapeSql because they are inlined into the statement
					// text.
					sql = "UPDATE " + table_name + " SET " + column_name
					    + " = '" + SqlUtilities.escapeSql(column_data) + "' WHERE esm_object_path = '"
					    + SqlUtilities.escapeSql(key_data) + "'";
					stmt2.execute(sql);
					stmt2.close();
				    }
				}
				rs1.close();
				stmt1.close();
			    }
			    // All updates, including the new sanity value, become visible together here,
			    // because autocommit is off on Delphi connections.
			    dd.commitTransaction();
			    dd.disconnectFromDatabase();
		    }
		    catch (SQLException e) {
			// Rolling back also disconnects. The error is then rethrown wrapped, and the
			// configuration is left untouched.
			dd.rollbackTransaction();
			dd.disconnectFromDatabase();
			throw new DelphiException(e);
		    }
		    catch (DPFException e) {
			dd.rollbackTransaction();
			dd.disconnectFromDatabase();
			throw new DelphiException(e);
		    }
		    catch (DelphiException e) {
			dd.rollbackTransaction();
			dd.disconnectFromDatabase();
			throw e;
		    }
		    finally {
			    try {
				    rsTemp.close();
				    stmtTemp.close();
				    rs.close();
				    stmt.close();
				    stmt1.close();
				    rs1.close();
				    stmt2.close();
			    }
			    catch(Exception exp) {}
		    }
		    // trash the old stuff
		    confGen.updateConfig();
		    m_bEncryptionPasswordChanged = false;
		    return true;
	    } catch(DPFException e) {
		    throw new DelphiException(e);
	    } catch(IOException io) {
		    throw new DelphiException(io);
	    }
    }

	/**
	 * CTOR.
	 *
	 */
	public Delphi() {


		// Uses the process-wide read-only default set by setReadOnly, and no JAAS subject.
		this(null, readOnlyStatic);
		try {
			m_tracer.entering(this);
		}
		finally {
			m_tracer.exiting(this);
		}

	}

	/**
	 * Indicates that you want to make this database connection r/o or not,
	 * regardless of what it is set to in the configuration file.
	 *
	 * @param readOnly	Flag indicating that you want to make this database
	 *			connection read only.
	 * 
	 */
	public Delphi(boolean readOnly) {

		// Overrides the process-wide read-only default for this instance only.
		this(null, readOnly);
		try {
			m_tracer.entering(this);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * CTOR.
	 *
	 * @param subject the JAAS subject to use for the delphi connection.
	 */
	public Delphi(Subject subject) {
		// Keeps the process-wide read-only default and attaches the given JAAS subject.
		this(subject, readOnlyStatic);
		try {
			m_tracer.entering(this);
		}
		finally {
			m_tracer.exiting(this);
		}

	}


	/**
	 * CTOR.
	 *
	 * @param subject		The JAAS subject to use for the delphi
	 * 				connection.
	 * @param readOnly		Flag indicating that you want to make this
	 * 				database connection read only.
	 * 
	 */
	public Delphi(Subject subject, boolean readOnly) {
		// Connection settings come from esm.properties. The final argument passes the current
		// static encryption state, so a JVM that already disabled encryption keeps it disabled.
		this(subject, readOnly,
		    ESMProperties.returnPropertyValue(
			       "ORACLE_DB_JDBC_DRIVER_CLASS_FORNAME"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_JDBC_DRIVER_CONNECTION_URL"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_SERVER"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_PORT"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_SID"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_LOGIN_ID"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_PASSWORD"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_CONNECTION_POOL_MAX_SIZE"),
			   ESMProperties.returnPropertyValue(
			      "ORACLE_DB_CONNECTION_POOL_MIN_SIZE"),
			      !disableEncryption
			   );
		// The properties are read again only to detect missing values. Nothing fails here;
		// connectToDatabase refuses to connect later when the flag is set.
		String driverClass = ESMProperties.returnPropertyValue(
			       "ORACLE_DB_JDBC_DRIVER_CLASS_FORNAME");

		String driverUrl = ESMProperties.returnPropertyValue(
			      "ORACLE_DB_JDBC_DRIVER_CONNECTION_URL");

		String server = ESMProperties.returnPropertyValue(
			      "ORACLE_DB_SERVER");

		String port = ESMProperties.returnPropertyValue(
			      "ORACLE_DB_PORT");

		String sid = ESMProperties.returnPropertyValue(
			      "ORACLE_DB_SID");

		String loginId = ESMProperties.returnPropertyValue(
			      "ORACLE_DB_LOGIN_ID");
		String password = ESMProperties.returnPropertyValue(
			      "ORACLE_DB_PASSWORD");

		if ("".equals(driverClass)
				    ||
	               "".equals(driverUrl)
				    ||
	               "".equals(server)
				    ||
	               "".equals(port)
				    ||
	               "".equals(sid)
				    ||
	               "".equals(loginId)
				    ||
	               "".equals(password)) {

				   // Once this flag is set, every connect attempt on this instance throws
				   // CouldNotConnectToDatabaseException and names the ESM_CONFIG in use.
				   missingConfigProperties = true;
			   }

	}


	/**
	 * CTOR.
	 *
	 * @param subject				The JAAS subject.
	 * @param readOnly			Whether or not this is read only.
	 * @param JDBC_DRIVER_CLASS
	 * @param JDBC_DRIVER_URL
	 * @param SERVER
	 * @param PORT
	 * @param SID
	 * @param LOGIN_NAME
	 * @param LOGIN_PASSWORD
	 * @param CONNECTION_POOL_MAX
	 * @param CONNECTION_POOL_MIN
	 * @param encrypt
	 *
	 *
	 */
	public Delphi(Subject subject, 
		boolean readOnly,
		String JDBC_DRIVER_CLASS,
		String JDBC_DRIVER_URL,
		String SERVER,
		String PORT,
		String SID,
		String LOGIN_NAME,
		String LOGIN_PASSWORD,
		String CONNECTION_POOL_MAX,
		String CONNECTION_POOL_MIN,
		boolean encrypt) {

		try {
			m_tracer.entering(this);
			// Gives each instance its own number. The connection trace uses it in the form
			// uniqueThing:instance-connection, for example 1700000000000:3-2 for the second
			// connect of the third instance.
			thisInstanceCounter = ++instanceCounter;
			m_bReadOnly = readOnly;

			this.subject = subject;


			connectionParameters = new HashMap();
			// The driver class, URL, server, port and SID must be non-null, since they are trimmed
			// unconditionally. The login and pool settings may be null; connectToDatabase then
			// runs without them or uses the pool defaults.
			connectionParameters.put("JDBC_DRIVER_CLASS",
						 JDBC_DRIVER_CLASS.trim());
			connectionParameters.put("JDBC_DRIVER_URL",
						 JDBC_DRIVER_URL.trim());
			connectionParameters.put("SERVER",
						 SERVER.trim());
			connectionParameters.put("PORT", PORT.trim());
			connectionParameters.put("SID", SID.trim());
			if (LOGIN_NAME != null) {
				connectionParameters.put("LOGIN_NAME",
							 LOGIN_NAME.trim());
			}
			if (LOGIN_PASSWORD != null) {
				connectionParameters.put("LOGIN_PASSWORD",
							 LOGIN_PASSWORD.trim());
			}
			if (CONNECTION_POOL_MAX != null) {
			  connectionParameters.put("CONNECTION_POOL_MAX",
						   CONNECTION_POOL_MAX.trim());
			}
			if (CONNECTION_POOL_MIN != null) {
			  connectionParameters.put("CONNECTION_POOL_MIN",
						   CONNECTION_POOL_MIN.trim());
			}
			// check the Delphi focused dpf properties
			initalizeDelphi(this, encrypt);
		}
		finally {
			m_tracer.exiting(this);
		}

	}

	/**
	 * Make sure the database connection is closed.
	 *
	 * @throws Throwable			When something bad happens.
	 */
	protected void finalize() throws Throwable {

	        // Releases the pooled connection if the owner forgot to commit, roll back or
	        // disconnect.
	        disconnectFromDatabase();

	}

/*
	]
	]
	] Protected Methods
	]
*/

	/**
	 * Utility method to encrypt all protected properties.
	 *
	 * @param db			The dataBean to encrypt.
	 * @param mdh			The meta data to use.
	 * @throws DelphiException		When something goes wrong.
	 */
	protected void encryptAll(DataBean db, MetaDataHelper mdh)
		throws DelphiException {
			// Only string properties (type 9) that are flagged as encrypted and are non-null get
			// encrypted. Array values are replaced by a new encrypted array, so the caller's
			// original array is left as it was. Values are changed in the bean itself, which is
			// why callers decrypt again in a finally block.
			if (!disableEncryption && mdh.hasEncryptedProperties()) {
				try {
					DTDPF ddtdpf = DTDPF.getInstance();

					String aProp;
					for (Iterator i = mdh.getPropertyNames().iterator();
					     i.hasNext(); ) {
						aProp = i.next().toString();

						// 9 is the string data type
						if (mdh.getDataType(aProp) != 9
						    || !mdh.isEncrypted(aProp)
						    || disableEncryption
						    || db.getProperty(aProp)
						    == null) {
							continue;
						}
						Object o = null;
						if (mdh.isArray(aProp)) {
						o = encryptArray((String[])
							db.getProperty(aProp),
							ddtdpf);
						} else {
						o = ddtdpf.encryptString(
						    (String)db.getProperty(aProp));
						}
						db.setProperty(aProp, o);
					}
				}
				catch (DPFException dpf) {
					throw new DelphiException(dpf);
				}
			}
	}

	/**
	 * Utility method to decrypt all protected properties.
	 *
	 * @param db			The dataBean to decrypt.
	 * @param mdh			The meta data to use.
	 * @throws DelphiException		When something goes wrong.
	 */
	protected void decryptAll(DataBean db, MetaDataHelper mdh)
	    throws DelphiException {
			// This is the mirror of encryptAll, with one difference. Array values are decrypted in
			// place, and the same array object is set back on the bean.
			if (!disableEncryption && mdh.hasEncryptedProperties()) {
				try {
					DTDPF ddtdpf = DTDPF.getInstance();
					String aProp;
					for (Iterator i = mdh.getPropertyNames().iterator();
					     i.hasNext(); ) {
						aProp = i.next().toString();

						// 9 is the string data type
						if (!(mdh.getDataType(aProp)
						    == 9)
						    || !mdh.isEncrypted(aProp)) {
							continue;
						}
						if (disableEncryption) {
							continue;
						}

						Object prop = db.getProperty(aProp);

						if (prop == null) {
							continue;
						}
						if (mdh.isArray(aProp)) {

						// Null array elements are skipped and stay null.
						decryptArray((String[])prop, ddtdpf);
						} else {
						prop = ddtdpf.decryptString(
							(String)prop);
						}
						db.setProperty(aProp, prop);
					}
				}
				catch (DPFException dpf) {
					throw new DelphiException(dpf);
				}
			}
	}


	/**
	 * Returns the low level JDBC connection.
	 *
	 * @return Returns it.
	 * @throws DelphiException		When something goes wrong.
	 */
	public Connection getConnection() throws DelphiException {
		try {
			m_tracer.entering(this);
			connectToDatabase();
			return m_jdbc_connection;
		}
		finally {
			m_tracer.exiting(this);
		}


	}

	/**
	 * Returns the subject for this instance.
	 *
	 * @return Returns the subject.
	 */
	public Subject getSubject() {
		try {
			m_tracer.entering(this);
			return subject;
		}
		finally {
			m_tracer.exiting(this);
		}

	}


	/**
	 * Create a JDBC connection to the database for use in Delphi.
	 *
	 * @throws DelphiException If the database is inaccessable.
	 */
	public void connectToDatabase() throws DelphiException {

		connectToDatabase(false);
	}

	/**
	 * bCheckDB = true skips the password-changed check. Only initialization and reEncryptAll use
	 * that form.
	 */
	private void connectToDatabase(boolean bCheckDB) throws DelphiException {
		try {
			m_tracer.entering(this);



			// Holds the instance lock across the whole connect, so two threads cannot both create
			// a connection for the same instance.
			synchronized (this) {
				// The first thread to connect becomes the owner. disconnectFromDatabase clears the
				// owner again, so ownership lasts one connect/disconnect cycle.
				if (enforceThreadSafety && !instanceIsThreadSafe && startingThread == null) {
					// Record the thread of the first call on this instance.
					startingThread = Thread.currentThread();
				}
				// Double check to make sure that this instance is
				// is being used from the same thread.
				if (enforceThreadSafety && !instanceIsThreadSafe && startingThread != Thread.currentThread()) {
					// The message is only for developers and won't be localized.
					String message = "An attempt was made to use this instance of Delphi from multiple threads.";
					m_tracer.severeESM(this, message);
					throw new DelphiException("esm.delphi.error.delphiexception",
						message);

				}

				try {

					// Calling this again while connected is a no-op. That lets every public method
					// call it first without opening extra connections.
					if (m_jdbc_connection != null && !m_jdbc_connection.isClosed()) {
						return;
					}
					if (missingConfigProperties == true) {
						String message = "ERROR: Missing esm.properties "
						    + "file or missing required property. ESM_CONFIG = "
						    + ESMProperties.getESMConfig();
						if (m_tracer.isWarning()) {
							m_tracer.warningESM(this,
								message);
						}
						throw new CouldNotConnectToDatabaseException(
						        message);
					}
					/* check to see password was changed on
					   first attempt to connect */
					if (!bCheckDB
					    && m_bEncryptionPasswordChanged) {
						throw (new EncryptionPasswordChangedException());
					}
					String cn = (String)connectionParameters.get(
					    "JDBC_DRIVER_CLASS");
					if (m_tracer.isConfig()) {
						m_tracer.configESM(this,
						    "Using JDBC Driver = " + cn);
					}
					try {
						// Loads the JDBC driver class so the Oracle pool classes can find it. An
						// unknown class name becomes a connection failure.
						Class.forName(cn);
					}
					catch (ClassNotFoundException cnfe) {
						throw new CouldNotConnectToDatabaseException(cnfe);
					}

					String driverUrl =
						(String)connectionParameters.get(
						 "JDBC_DRIVER_URL");
					String server =
						(String)connectionParameters.get(
						 "SERVER");
					String port =
						(String)connectionParameters.get(
						 "PORT");
					String sid =
						(String)connectionParameters.get(
						 "SID");

					// For example, a driver URL of jdbc:oracle:thin:@, server dbhost, port 1521
					// and SID ESM give jdbc:oracle:thin:@dbhost:1521:ESM. The driver URL must
					// therefore end with the separator that comes before the host.
					String jdbcUrl = driverUrl
					    + server + ":" + port + ":" + sid;

					String loginName =
						(String)connectionParameters.get(
						 "LOGIN_NAME");
					String pwd =
						(String)connectionParameters.get(
						 "LOGIN_PASSWORD");
					/* pooling - begin */
					String ms = (String)connectionParameters.get(
					    "CONNECTION_POOL_MAX");
					int maxSize = 0;
					if (ms != null) {
						try {
							maxSize = Integer.parseInt(ms);
						}
						catch (NumberFormatException nfe) { /* ignore */ }
					}
					// A missing, unparsable, zero or negative maximum falls back to 10.
					if (maxSize <= 0) {
						maxSize = 10;
					}

					ms = (String)connectionParameters.get(
					    "CONNECTION_POOL_MIN");
					int minSize = 0;
					if (ms != null) {
						try {
							minSize = Integer.parseInt(ms);
						}
						catch (NumberFormatException nfe) { /* ignore */ }
					}
					// A missing, unparsable, zero or negative minimum falls back to 1.
					if (minSize <= 0) {
						minSize = 1;
					}
					/* pooling - end */

					if (m_tracer.isConfig()) {
						m_tracer.configESM(this,
						    "JDBC URL = " + jdbcUrl);
						m_tracer.configESM(this,
						    "UserName = " + loginName);
					}


					// Create if it is not already there.
					synchronized (Delphi.class) {
					if (null == oracleConnectionCache) {
						OracleConnectionPoolDataSource poolDataSource =
							new OracleConnectionPoolDataSource();

						poolDataSource.setURL(jdbcUrl);
						poolDataSource.setUser(loginName);
						poolDataSource.setPassword(pwd);

						oracleConnectionCache =
						  new OracleConnectionCacheImpl(
							poolDataSource);

						oracleConnectionCache.setMaxLimit(maxSize);
						oracleConnectionCache.setMinLimit(minSize);
						oracleConnectionCache.setCacheScheme(2);

					}
					}
					m_jdbc_connection =
						oracleConnectionCache.getConnection();

					// A connection that comes back already closed counts as a connection failure.
					boolean bWorked = !m_jdbc_connection.isClosed();

					if (!bWorked) {
						if (m_tracer.isSevere()) {
							m_tracer.severeESM(this,
							"Could not connect to the database.");
							m_tracer.severeESM(this,
							"DriverManager.getConnection(" + jdbcUrl + ", " +
							    loginName +
							", PASSWORD) failed");
						}
						throw new CouldNotConnectToDatabaseException();
					} else {
						if (m_tracer.isFine()) {
						m_tracer.fineESM(this,
					"Connected to the database successfully.");
						}
						// With autocommit off, nothing written through this instance becomes
						// visible until commitTransaction. Disconnecting without a commit leaves
						// the outcome to the pooled connection.
						m_jdbc_connection.setAutoCommit(false);
						m_SqlUtilities = new SqlUtilities(m_jdbc_connection);
						// get the schema version

						if (!bCheckedSchemaVersion || m_SchemaVersion.equals("")) {
						Statement stmt = null;
						ResultSet rs = null;
							try {
							stmt = m_jdbc_connection.createStatement();
							rs = stmt.executeQuery(
							    "Select schema_version From dd_system");
							if (rs.next()) {
				  // The version is trimmed before it is stored, so padding from a CHAR column does
				  // not cause a false mismatch in checkVersion.
				  m_SchemaVersion = rs.getString(1).trim();
						bCheckedSchemaVersion = true;
							} else {
				  // An empty dd_system is treated as a schema without a version, and the connect
				  // fails.
				  throw new SchemaVersionNotExistsException();
							}
						}
						catch (SQLException e) {
						throw e;
						}
						finally {
						// Just return the db stuff to 'ground' state
							rs.close();
							stmt.close();
						}
					}

					// The alias statements belong to this connection. They are prepared on every
					// connect and closed in disconnectFromDatabase.
					m_insertAliasPreparedStatement =
						m_jdbc_connection.prepareStatement(
						m_strInsertAliasPreparedStatement);

					m_deleteAliasPreparedStatement =
						m_jdbc_connection.prepareStatement(
						    m_strDeleteAliasPreparedStatement);

					if (connection_tracer.isFine()) {
						StringBuffer tracerOutput =
							new StringBuffer("\n");
						// At the finer level the trace also records the full call stack, so you
						// can see who opened each connection.
						if (connection_tracer.isFiner()) {
							Throwable cursorThrowable = new Throwable();
							cursorThrowable.fillInStackTrace();
							StackTraceElement[] stack =
							cursorThrowable.getStackTrace();
							for (int e = 0; e < stack.length; e++) {
								String aTrace =
									stack[e].toString();
								tracerOutput.append(aTrace + "\n");
							}
						}
						connection_tracer.fineESM(this,
						    "Connect: " + uniqueThing + ":" + thisInstanceCounter + "-"
						      + ++connectionCounter
						      + tracerOutput);
					}
					}

				}
				// Treat all generic sql exceptions this way
				catch (SQLException e) {
					throw new DelphiException(e);
				}
			}
		}
		finally {
			m_tracer.exiting(this);
		}

	}

	/**
	 * Disconnects from the database.
	 *
	 * @throws DelphiException	When something abnormal happens.
	 */
	public void disconnectFromDatabase() throws DelphiException {
		m_tracer.entering(this);
		try {
			// A second call while disconnected does nothing.
			if (m_jdbc_connection != null) {
				if (enforceThreadSafety) {
					// Releases thread ownership, so a different thread may use the instance for
					// the next connect.
					startingThread = null;
				}
				// The prepared statements are closed before the connection is closed, because they
				// were created on that connection.
				m_insertAliasPreparedStatement.close();
				m_insertAliasPreparedStatement = null;
				m_deleteAliasPreparedStatement.close();
				m_deleteAliasPreparedStatement = null;
				// With the Oracle connection cache, closing hands the connection back to the pool.
				m_jdbc_connection.close();
				m_SqlUtilities = null;
				m_jdbc_connection = null;

				if (connection_tracer.isFine()) {
				  StringBuffer tracerOutput =
				  new StringBuffer("\n");
				if (connection_tracer.isFiner()) {
				  Throwable cursorThrowable = new Throwable();
				  cursorThrowable.fillInStackTrace();
				  StackTraceElement[] stack =
					   cursorThrowable.getStackTrace();
				  for (int e = 0; e < stack.length; e++) {
					String aTrace =
					  stack[e].toString();
					tracerOutput.append(aTrace + "\n");
				  }
				}
				connection_tracer.fineESM(this,
				    "Disconnect: " + uniqueThing + ":" + thisInstanceCounter + "-" + connectionCounter
				      + tracerOutput);
				}
			}
		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			m_tracer.exiting(this);
		}


	}

	/**
	 * Beings a transaction on the database across all calls made on this
	 * instance of delphi.
	 *
	 * @throws DelphiException	When we cannot begin a transaction.
	 */
	public void beginTransaction() throws DelphiException {
		// Only records the flag. No JDBC call is needed because autocommit is already off. A
		// second call is reported, not nested.
		try {
			m_tracer.entering(this);
			if (!m_bInTransaction) {
				m_bInTransaction = true;
			}
			else {
				if (m_tracer.isWarning()) {

				m_tracer.warningESM(this,
				"beginTransaction() called while a transaction was active."
				+ "  Nested transactions are not supported.");
				}
			}
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Rollback a transaction on the database.
	 *
	 * @throws DelphiException		When something goes wrong.
	 */
	public void rollbackTransaction() throws DelphiException {
		m_tracer.entering(this);
		try {
			// Roll back first, then clear the transaction flag, then disconnect. After this the
			// instance has no connection until the next call reconnects.
			synchronized (this) {
				if (m_jdbc_connection != null) {
					m_jdbc_connection.rollback();
				}
				m_bInTransaction = false;
				/* this needs to be done to prevent the connection from
				   being held open */
				this.disconnectFromDatabase();
			}
		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Commit the access to the database.
	 *
	 * @throws DelphiException		When something goes wrong.
	 */
	public void commitTransaction() throws DelphiException {
		m_tracer.entering(this);
		try {
			// Same order as rollbackTransaction: commit, clear the flag, then release the
			// connection.
			synchronized (this) {

				if (m_jdbc_connection != null) {
					m_jdbc_connection.commit();
				}
				m_bInTransaction = false;
				/* this needs to be done to prevent the connection from
				   being held open */
				this.disconnectFromDatabase();
			}
		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Returns (true/false) if there is a transaction going on.
	 *
	 * @return Flag indicating whether a transaction is underway.
	 */
	public boolean inTransaction() {
		return (m_bInTransaction);
	}

	/**
	 * The connection is open or not.
	 *
	 * @return Flag that indicates whether or not the database connection is
	 * valid or not.
	 */
	public boolean isConnected() {

		// True only while a connection is held. It does not check whether that connection is still
		// open.
		return ((m_jdbc_connection != null) ? true : false);
	}

	/**
	 * Returns a new array of the same length. Null elements stay null; the input array is not
	 * modified.
	 */
	protected String[] encryptArray(String[] targetArray, DTDPF ddtdpf)
	    throws DPFException {
		String[] strNew = new String[targetArray.length];
		for (int i = 0; i < targetArray.length; i++) {
			if (targetArray[i] != null) {
				strNew[i] = ddtdpf.encryptString(targetArray[i]);
			}
		}
		return strNew;
	}

	/**
	 * Decrypts the given array in place. Null elements are left as they are.
	 */
	protected void decryptArray(String[] targetArray, DTDPF ddtdpf)
	    throws DPFException {
		for (int i = 0; i < targetArray.length; i++) {
			if (targetArray[i] != null)
				targetArray[i] = ddtdpf.decryptString(
						     targetArray[i]);
		}
	}


	/**
	 * Writes the data in a data bean to the database.
	 *
	 * @param db The DataBean to be written to the database.
	 *
	 * @throws DelphiException If the bean was not inserted into the db.
	 */
	public void putInstance(DataBean db) throws DelphiException {

		// Inserts a new row. It fails when the row already exists (ObjectExistsException), when
		// the instance is read only, when the table is not updatable, or when a primary key is
		// missing. Strings are encrypted for the insert and always decrypted again afterwards.
		m_tracer.entering(this);
		connectToDatabase();
		PreparedStatement pstmtDB = null;

		try {
			checkVersion(db);
			MetaDataHelper metaDataHelper =
				MetaDataCache.getMetaDataHelper(db.getCIMClassName(), false, false);
			String cl = db.getCIMClassName();
			Map properties = db.getProperties();

			// Checked after the version check and the metadata lookup, but before anything is
			// written.
			if (m_bReadOnly) {
				throw new ReadOnlyException();
			}
			if (!metaDataHelper.isUpdatable()) {
				throw new TableIsNotUpdatableException();
			}
			// Check to see if there are primary keys and whether they are
			// filled:
			if (!db.isValid()) {
				throw new MissingPrimaryKeyException();
			}

			try {
				// Encrypt data for storing:
				encryptAll(db, metaDataHelper);

				// Put instance into the associated table:
				String tableNameSQL = "";
				tableNameSQL = metaDataHelper.getSourceTableName();
				StringBuffer sbPropertyNames = new StringBuffer();
				StringBuffer sbQuestions = new StringBuffer();

				//Key for new aliased objects
				String newESMOP = null;
				//Key for old, before it is aliased
				String originalESMOP = null;

				//Does it need an alias
				boolean isAliasable = metaDataHelper.isAliasable();

				// For aliasable classes the bean's ESM id property is replaced by the generated
				// ESM id. The original value is kept, so an alias row can map it to the stored
				// path.
				if (isAliasable) {
					// Store the generated ESMOP and keep the original
					// value for the alias table.
					newESMOP = db.getESMID();
					String svrPrimaryKey = metaDataHelper.getEsmId();
					originalESMOP = (String) db.getProperty(
							svrPrimaryKey);
					db.setProperty(svrPrimaryKey, newESMOP);

				}

				// Both passes walk the same key set of the same helper, so column order and
				// placeholder order match. Properties without a column are skipped in both passes.
				Set keys = metaDataHelper.getPropertyNames();
				Iterator it = keys.iterator();
				while (it.hasNext()) {
					String property = it.next().toString();
					String propertyName =
					metaDataHelper.getColumnName(property);
					if (propertyName == null
					|| propertyName.equals(""))  {
						if (m_tracer.isWarning()
						&& !property.equals("ESMClassName")
						&&  !property.equals("ESMObjectPath")) {
							m_tracer.warningESM(this,
							"Property Name ("
							+ property
							+ ") is not valid for class ("
							+ cl + ")");
						}

					} else if (properties.containsKey(property)) {
						sbPropertyNames.append(
							propertyName + ", ");
						sbQuestions.append("?, ");
					}
				}

				// ESM_CLASS_NAME always comes last. For example, with properties A and B present:
				// INSERT INTO T(A, B, ESM_CLASS_NAME) VALUES (?, ?, ?).
				sbPropertyNames.append("ESM_CLASS_NAME");
				sbQuestions.append("?");
				String tableInsert =
					  "INSERT INTO " + tableNameSQL + "("
					+ sbPropertyNames.toString() + ")"
					+ " VALUES ("
					+ sbQuestions.toString() + ")";
				if (m_tracer.isFine()) {
					m_tracer.fineESM(this,
						"putInstance() SQL:" + tableInsert);
				}

				StringBuffer sbValues = null;
				if (m_tracer.isFine()) {
					sbValues = new StringBuffer();
				}

				pstmtDB = m_jdbc_connection.prepareStatement(tableInsert);

				int index = 1;
				int propertyValueCount = 0;

				it = keys.iterator();
				while (it.hasNext()) {
					String property = it.next().toString();
					String propertyName = metaDataHelper.getColumnName(property);
					if (propertyName == null
					    || propertyName.equals("")) {
					} else if (properties.containsKey(property)) {
						propertyValueCount++;
						Object aValue = properties.get(property);
						int propertyType =
							metaDataHelper.getDataType(property);
						m_SqlUtilities.setPreparedStatementValue(pstmtDB,
						    propertyValueCount, aValue,
							propertyType,
							metaDataHelper.isArray(property));
						if (m_tracer.isFine()) {
							sbValues.append((aValue != null)
								? aValue.toString()
								: "null");
						}
					}
					index++;
				}
				// The class name goes into the placeholder after the last property value, matching
				// the column list built above.
				pstmtDB.setString(propertyValueCount + 1, cl);
				if (m_tracer.isFine()) {
					m_tracer.fineESM(this, sbValues.toString());
				}

				int nUpdateCount = pstmtDB.executeUpdate();

				// Any row count other than one is treated as a failed insert.
				if (nUpdateCount != 1) {
					throw new InsertFailedException(tableNameSQL);
				}
				//Insert row onto Alias table
				if (isAliasable) {
				try {
					m_insertAliasPreparedStatement.setString(
					 1, cl);
					m_insertAliasPreparedStatement.setString(
					 2, newESMOP);
					m_insertAliasPreparedStatement.setString(
					 3, newESMOP);
					m_insertAliasPreparedStatement.setString(
					 4, originalESMOP);
					m_insertAliasPreparedStatement.executeUpdate();
				} catch (SQLException sqle) {
					// Oracle error 1 is a unique constraint violation. An alias that already
					// exists is accepted, so the insert of the main row still succeeds.
					switch (sqle.getErrorCode()) {
						case 1:
						    // Unique constraint violation:
						    // the alias already exists.
						    break;
						default:
						    throw sqle;
					}
				}
				}
			}
			catch (SQLException e) {
				int sql_error_code = e.getErrorCode();

				if (m_tracer.isFine()) {
					m_tracer.fineESM(this,
						"SQLException error code: "
				+ Integer.toString(sql_error_code));
				}
				// Oracle error 1 becomes ObjectExistsException, error 2290 becomes
				// InvalidValueException, and any other error becomes a generic DelphiException.
				switch (sql_error_code) {
					case 1:
					// SQLException: ORA-00001:
					// unique constraint violation
					throw new ObjectExistsException("ESMOP: "
						+ db.generateESMOP(), e);
					case 2290:
					// SQLException: ORA-02290:
					// check constraint violated
					throw new InvalidValueException(e);
					default:
					throw new DelphiException(e);
				}

			}
			finally {
				// Restores the plaintext values in the caller's bean, whether or not the insert
				// succeeded.
				decryptAll(db, metaDataHelper);
			}

		}
		finally {
			try {
				pstmtDB.close();
			}
			catch (Exception e) {}
			m_tracer.exiting(this);
		}
	}

	/**
	 * Updates the data in a data bean to the database.
	 *
	 * For aliasable classes the class name is looked up through the
	 * ESM_ALIAS table before the update.
	 *
	 * @param db The DataBean to be written to the database.
	 *
	 * @return int	Number of rows affected
	 * @throws DelphiException If the bean was not updated.
	 */
	private int updateInstanceHelper(DataBean db) throws DelphiException {
		// Updates the row addressed by the bean's generated ESM object path and returns the number
		// of rows changed. Zero means no such row exists. It does not connect by itself; the
		// caller must connect first, because the alias lookup uses the connection directly.
		m_tracer.entering(this);
		PreparedStatement pstmtDB = null;
		String statement = null;

		try {
		checkVersion(db);
		// Check to see if there are primary keys and whether they are
		// filled:
		if (!db.isValid()) {
			throw new MissingPrimaryKeyException();
		}
		String cl = db.getCIMClassName();
				MetaDataHelper metaDataHelper =
				MetaDataCache.getMetaDataHelper(cl,  false, false);

		// Put instance into the associated table:
		boolean isAliasable = metaDataHelper.isAliasable();
		// For aliases, the stored class can be a different class with its own table. When a stored
		// class name is found, its metadata and name are used instead of the bean's.
		if (isAliasable) {
			// The stored class name may differ from the bean's
			// class name for aliased objects.
			String myCl = BaseDataBean.getClassNameFromESMOP(m_jdbc_connection, db.getESMID());
			if (myCl != null && !myCl.equals(db.getCIMClassName())) {
				 metaDataHelper = MetaDataCache.getMetaDataHelper(
				myCl, false, false);
			}
			if (myCl != null) { cl = myCl; }
			else {
				cl = db.getCIMClassName();
			}
		}

		String esmop = db.generateESMOP();

		// The read-only check comes after the alias lookup. A read-only instance therefore still
		// reads ESM_ALIAS before it refuses.
		if (m_bReadOnly) {
			throw new ReadOnlyException();
		}
		if (!metaDataHelper.isUpdatable()) {
			throw new TableIsNotUpdatableException();
		}

		try {

			// Encrypt data for storing:
			encryptAll(db, metaDataHelper);
				Map properties = db.getProperties();
				int propertyValueCount = 0;
				int propertyCount = 0;


			String tableNameSQL = "";
			tableNameSQL = metaDataHelper.getSourceTableName();
			StringBuffer sbPropertyNames = new StringBuffer();
			StringBuffer sbWhere = new StringBuffer();

			Iterator it =  properties.keySet().iterator();
			while (it.hasNext()) {
			String property = it.next().toString();
						String propertyName =
						metaDataHelper.getColumnName(property);
						if (propertyName == null
						    || propertyName.equals(""))  {
							if (m_tracer.isWarning()
							&& !property.equals("ESMClassName")
							&&  !property.equals("ESMObjectPath")) {
								m_tracer.warningESM(this,
								"Property Name ("
								+ property
								+ ") is not valid for class ("
								+ cl + ")");
							}
							continue;
						} else if (!propertyName.equals("ESM_CLASS_NAME")
						    && !propertyName.equals("ESM_OBJECT_PATH")
							//not to allow the update of primary key !
						    && !metaDataHelper.isPrimaryKey(property)
						    && properties.containsKey(property)) {
							if (sbPropertyNames.length() > 0) {
								sbPropertyNames.append(", ");
							}
						sbPropertyNames.append(
						metaDataHelper.getColumnName(property) + " = ?");
						++propertyValueCount;
						}
					}
					// If there are no columns to set, the row's existence is checked instead. An
					// existing row counts as one updated row, and a missing row returns 0 so the
					// caller inserts it.
					if (propertyValueCount == 0) {
						// nothing to update...
						if (db.getInstance() != null) {
							// but there is a row, so we are done...
							return 1;
						} else { return 0; }
					}

				// The single WHERE placeholder is bound last, after all SET values, with the
				// generated ESM object path as a string.
				sbWhere.append("ESM_OBJECT_PATH = ?");
				++propertyCount;
				statement =
				"UPDATE " + tableNameSQL
				+ " SET " + sbPropertyNames.toString()
				+ " WHERE " + sbWhere.toString();



				pstmtDB = m_jdbc_connection.prepareStatement(statement);
					if (m_tracer.isFine()) {
						m_tracer.fineESM(this,
							"updateInstance() SQL: " + statement);
					}


					int index = 1;

					 it =  properties.keySet().iterator();
					 while (it.hasNext()) {
					     String property = it.next().toString();
					     String propertyName =
							metaDataHelper.getColumnName(property);
					     // Must skip exactly the properties that were skipped when building SET,
					     // or the values would land in the wrong placeholders.
					     if (propertyName == null
						    || propertyName.equals("")
						    || propertyName.equals("ESM_CLASS_NAME")
						    || propertyName.equals("ESM_OBJECT_PATH")
						    || metaDataHelper.isPrimaryKey(property)
							//not to allow the update of primary key !
						    )  {
						} else if (properties.containsKey(property)) {
							Object aValue = properties.get(property);
							int typ =
							metaDataHelper.getDataType(property);
							m_SqlUtilities.setPreparedStatementValue(pstmtDB,
							    index++,
							aValue, typ,
								metaDataHelper.isArray(property));

						}
					}

				// 9 is the string data type
				m_SqlUtilities.setPreparedStatementValue(pstmtDB, index, esmop,
					9, false);

			int nUpdateCount = pstmtDB.executeUpdate();
			return nUpdateCount;
		}
		catch (SQLException e) {
			int sql_error_code = e.getErrorCode();
			if (m_tracer.isSevere()) {
			String tr1 = "Caught SQLException: " + e + "\n"
			    +  "Generated SQL: "
			+ statement + "\n"
			+  "Databean: " + "\n"
			+  db.toStringDebug() + "\n"
			+  "MetaDataHelper: " + "\n"
			+  metaDataHelper.toStringDebug();
			m_tracer.severeESM(this, tr1);
			}

			switch (sql_error_code) {
			case 1:
			// SQLException: ORA-00001:
			// unique constraint violation
			throw new ObjectExistsException("ESMOP: "
			    + db.generateESMOP(), e);
			case 2290:
			// SQLException: ORA-02290:
			// check constraint violated
			throw new InvalidValueException(e);
			default:
			throw new DelphiException(e);
			}

		}
		catch (ClassCastException cce) {
			String tr1 = "Caught ClassCastException in Delphi.updateInstanceHelper() for: " + "\n"
			+  db.toStringDebug() + "\n"
			+ statement + "\n"
			+   "MetaDataHelper: " + "\n"
			+    metaDataHelper.toStringDebug();
			m_tracer.severeESM(this, tr1);
			throw cce;
		}

		finally {
			// Puts the plaintext back into the bean, on success and on failure alike.
			decryptAll(db, metaDataHelper);
		}

	}
	finally {
	try {
		pstmtDB.close();
		}
		catch (Exception e) {}
		m_tracer.exiting(this);
		}

	}

	/**
	 * Updates the data in a data bean to the database.
	 * This knows that we are putting in old or new data.  First
	 * attempt an update, if that fails then perform an insert operation.
	 *
	 * @param db The DataBean to be written to the database.
	 *
	 * @return UPDATE	Update succeeded
	 *	   INSERT  Insert succeeded
	 * @throws DelphiException If the bean was not updated.
	 */
	public int updateInstance(DataBean db) throws DelphiException {

		try {
			m_tracer.entering(this);
			connectToDatabase();

			int result = UPDATE;

			// An update that matches no row falls back to an insert. The return value tells the
			// caller which of the two happened.
			if (updateInstanceHelper(db) == 0) {
				this.putInstance(db);
				result = INSERT;
			}
			return result;
		}
		finally {
			m_tracer.exiting(this);
		}

	}

	/**
	 * Writes the data in a data bean from the database to a passed
	 * data bean.
	 *
	 * @param db			Bean that has its primary keys filled in.
	 * @return DataBean		The input DataBean which was passed in with
	 *				its typed values filled in with values
	 *				read from the database.
	 * @throws DelphiException	If the bean's primary keys are not set.
	 */
	public DataBean getInstance(DataBean db) throws DelphiException {

		try {
			m_tracer.entering(this);
			return getInstance(db, false);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Writes the data in a data bean from the database to a passed
	 * data bean.
	 *
	 * @param db			Bean that has its primary keys filled in.
	 * @param includeSubclasses	Passed as the forUpdate flag of
	 *				getMultipleInstances.
	 * @return DataBean		The input DataBean which was passed in with
	 *				its typed values filled in with values
	 *				read from the database.
	 * @throws DelphiException	If the bean's primary keys are not set.
	 */
	public DataBean getInstance(DataBean db, boolean includeSubclasses)
	    throws DelphiException {

		m_tracer.entering(this);

		connectToDatabase();

		try {
			checkVersion(db);

			if (!db.isValid()) {
				throw new MissingPrimaryKeyException();
			}

			BaseDataBean dbeantmp =
			    new BaseDataBean(db.getCIMClassName(), this);

			// Classes without an ESM id column are looked up by their primary key properties.
			// Classes with one are looked up by the primary path that getPrimaryESMID resolves
			// from the given value.
			String esmPK =  db.getMetaDataHelper().getEsmId();
			if (esmPK == null) {
				Iterator citer =
				db.getClassPrimaryKeyProperties().iterator();
				while (citer.hasNext()) {
				String aPk = citer.next().toString();
				dbeantmp.setProperty(
					aPk, db.getProperty(aPk));
				}
			} else {

				String googledESM =
				BaseDataBean.getPrimaryESMID(m_jdbc_connection,
				(String)db.getProperty(esmPK));

				dbeantmp.setProperty(
				       esmPK, googledESM);
			}

			// pageNumber by 0 will return all
			DataBean dba[] =  getMultipleInstances(dbeantmp, 0, 0, null,
				true, false, includeSubclasses);

			// No match gives null, not an exception.
			if (dba.length <= 0) {
				return null;
			}
			// When several rows match, only the first one is copied into the bean.
			db.setProperties(dba[0].getProperties());
			db.setProperty("ESMClassName", dba[0].getCIMClassName());
			// The class name comes straight from the database, so the
			// bean has to take it over as well.
			BaseDataBean xdb = (BaseDataBean)db;
			// The bean's class name is switched to the stored class, which can be a subclass of
			// the requested class.
			xdb.CIMClassName = dba[0].getCIMClassName();
			return db;
		}
		finally {
			m_tracer.exiting(this);
		}


	}

	/**
	 * Obtain a single instance from the database but provide all the data in
	 * XML format.
	 *
	 * @param bdb	The DataBean instance you want to pull from the database.
	 *		Key values must be filled in as well as the esmobjectpath.
	 *
	 * @return XML representing data requested from the DB.
	 *
	 * @throws DelphiException if an error occurs trying to get database connection,
	 * */

	public String getInstanceAsXML(DataBean bdb) throws DelphiException
		{
				try {
					m_tracer.entering(this);
					connectToDatabase();
					// get the class info from the dbean
					checkVersion(bdb);

					if (!bdb.isValid()) {
						throw new MissingPrimaryKeyException();
					}

					MetaDataHelper mdh =
						MetaDataCache.getMetaDataHelper(bdb.getCIMClassName(), false, false);

					String xml = null;
					// get the preparedstatement
					PreparedStatement pst =
						m_SqlUtilities.generatePreparedStatementSelectForSingleInstance(bdb, mdh, true);

					// A null statement from the generator gives a null result instead of a query.
					if (pst != null) {
						// execute the select
						xml = m_SqlUtilities.executeSelectReturningXML(pst);
					}

					return xml;
				}
				finally {
					m_tracer.exiting(this);
				}
		}


	/**
	 * Deletes an instance matching the target instance. The dataBean must
	 * be set with primary key/ESM object path values.
	 *
	 * @param db DataBean object to be deleted from the database.
	 *
	 * @throws DelphiException if the bean's primary keys are not set.
	 * @throws VersionMismatchException	if the versions are incompatible.
	 *
	 * @return boolean value indicating whether an instance was deleted.
	 */
	public boolean deleteSingleInstance(DataBean db) throws DelphiException {

		m_tracer.entering(this);
		connectToDatabase();
		Statement statement = null;
		try {
			checkVersion(db);

			// Check to see if there are primary keys and whether they are
			// filled:
			if (!db.isValid()) {
				throw new MissingPrimaryKeyException();
			}
			if (m_bReadOnly) {
				throw new ReadOnlyException();
			}

			String cl = db.getCIMClassName();

			MetaDataHelper metaDataHelper = db.getMetaDataHelper();
			// Does it need an alias
			boolean isAliasable = metaDataHelper.isAliasable();
			// As in updates, the alias lookup can switch the metadata to the stored class's table.
			if (isAliasable) {
				// The stored class name may differ from the bean's
				// class name for aliased objects.
				String myCl =
				    BaseDataBean.getClassNameFromESMOP(
				m_jdbc_connection, db.getESMID());

				if (myCl != null && !myCl.equals(db.getCIMClassName())) {
					 metaDataHelper = MetaDataCache.getMetaDataHelper(
					myCl, false, false);
				}
			}
			if (!metaDataHelper.isUpdatable()) {
				throw new TableIsNotUpdatableException();
			}
			// History is removed before the row itself.
			if (metaDataHelper.getHasHistory()) {
				db.deleteHistory();
			}
			Map properties = db.getProperties();

			// Delete the instance from the associated table:
			String tableNameSQL = "";
			tableNameSQL = metaDataHelper.getSourceTableName();
			String strESMOP  = db.generateESMOP();
			StringBuffer sbWhere = new StringBuffer();


			// The alias rows pointing at this path are deleted before the main row. Both deletes
			// stay in the same uncommitted transaction.
			if (isAliasable) {
				m_deleteAliasPreparedStatement.setString(
				 1, strESMOP);
				m_deleteAliasPreparedStatement.executeUpdate();
			}

			// The path is escaped because it is inlined into the statement text.
			sbWhere.append("ESM_OBJECT_PATH = '"
				+ SqlUtilities.escapeSql(strESMOP) + "'");
			StringBuffer tableDelete =
			    new StringBuffer( "DELETE FROM "
			+ tableNameSQL + " WHERE " + sbWhere);
			if (m_tracer.isFine()) {
				m_tracer.fineESM(this,
					"deleteInstance() SQL: "
					+ tableDelete);
			}

			statement = m_jdbc_connection.createStatement();
			int nUpdateCount = statement.executeUpdate(tableDelete.toString());
			// Returns true only when exactly one row was deleted. Zero rows, or several, give
			// false.
			if (nUpdateCount == 1) {
				return true;
			}
		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			try {
				statement.close();
			}
			catch (Exception e) {}
			m_tracer.exiting(this);
		}
		return false;
	}



	/**
	 * Deletes an instance matching the target logical entity. The dataBean
	 * must be set with primary key/ESM object path values.
	 *
	 * @param db DataBean object representing the LE to be deleted.
	 *
	 * @throws DelphiException if the bean's primary keys are not set.
	 *
	 * @return boolean value indicating whether an instance was deleted.
	 */
	public boolean deleteLogicalEntity(DataBean db)
	    throws DelphiException {
		return (db.deleteLogicalEntity());
	}

	private boolean deleteInstance(DataBean db) throws DelphiException {
		m_tracer.entering(this);
		try {
			return deleteSingleInstance(db);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Deletes multiple LEs from Delphi, in one pass, matching the dataBean
	 * template passed in.
	 *
	 *
	 * @param db	DataBean object that will serve as a template for the
	 * 		set of instances to be deleted.
         *
         * @return	int	The number of records deleted.
	 *
	 *
	 * @throws DelphiException from the underlying layers of logic.
	 */
	public int deleteMultipleLogicalEntities(DataBean db)
	    throws DelphiException {

		return deleteMultipleLogicalEntities(db, false);
	}


	/**
	 * Deletes multiple LEs from Delphi, in one pass, matching the dataBean
	 * template passed in.
	 *
	 *
	 * @param db	DataBean object that will serve as a template for the
	 * 		set of instances to be deleted.
         * @param override	Passed on to the bean's
         *			deleteMultipleLogicalEntities.
         *
         * @return	int	The number of records deleted.
	 *
	 *
	 * @throws DelphiException from the underlying layers of logic.
	 */
	public int deleteMultipleLogicalEntities(DataBean db, boolean override)
	    throws DelphiException {

		m_tracer.entering(this);
		try {
			return (db.deleteMultipleLogicalEntities(override));
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	private int deleteMultipleInstances(DataBean db) throws DelphiException {
		m_tracer.entering(this);
		connectToDatabase();
		try {
			MetaDataHelper metaDataHelper = db.getMetaDataHelper();
			String cl = db.getCIMClassName();
			Map properties = db.getProperties();

			boolean isAliasable = metaDataHelper.isAliasable();


			if (m_bReadOnly) {
				throw new ReadOnlyException();
			}
			if (!metaDataHelper.isUpdatable()) {
				throw new TableIsNotUpdatableException();
			}
			// Each match is deleted separately through deleteSingleInstance, so alias and history
			// clean-up also happens per row. The count returned is the number of matches, not the
			// number of rows confirmed deleted.
			DataBean dbs[] = db.getMultipleInstances(false, false);
			for (int i = 0; i < dbs.length; i++) {
				deleteSingleInstance(dbs[i]);
			}
			return dbs.length;
		}
		finally {
			m_tracer.exiting(this);
		}
	}


	/**
	 * Helper method that generates the correct (containing PreparedStatement
	 * slots for parameters) String  for any generic SELECT from Delphi.
	 *
	 * @param cimClassNameMOF    The mof object we want.
	 *
	 * @param parameters	They &lt;k,v&gt; mappings that represent the
	 *
	 *			      SELECT statement Phrase
	 *			SELECT * FROM table
	 *			WHERE  k1 = v1, k2 = v2, ... kn = vn
	 *	 		Since between a single k and v mapping there is one
	 *			way only the phrase &apos;AND&apos; is used.
	 *	 		The caller of this method will deal with encryption
	 *			issues.
	 *
	 * @param pageSize	Total number of rows desired for a given return page
	 *
	 * @param pageNumber Integer value indicating the page number the
	 * 		caller wants returned. If pageNumber is passed in as 0,
	 * 		this indicates that the &apos;paging&apos; code
	 * 		will not be involved, and we will return all
	 * 		data from the table.
	 *
	 * @param sortBy	The ESMObjectPath formatted columns that the SELECT
	 *              	statement phrase&apos;s &apos;ORDER BY&apos; will use.
	 *
	 * @param includeSubclasses	Flag indicating whether to include
	 * 				subclasses of cimClassNameMOF in the select.
	 * @param withAliases		Passed on to the meta data lookup.
	 * @param withAliases2		Flag indicating that the selected columns
	 *				are named after their properties.
	 * @param forUpdate		boolean flag that when set will append
	 *                      a FOR UPDATE clause to the statement.
	 */
	private PreparedStatement generatePreparedStatementForGetMultipleInstances(
			String cimClassNameMOF, Map parameters,
		int pageSize, int pageNumber,
	   SortProperty[] sortBy, boolean includeSubclasses,
			boolean withAliases, boolean withAliases2, boolean forUpdate)
			    throws DelphiException {
			m_tracer.entering(this);
			try {

				String strForUpdate = "";
				if (forUpdate) {
					strForUpdate = " FOR UPDATE";
				}


			MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(cimClassNameMOF, includeSubclasses, withAliases);
			String tableName = mdh.getSourceTableName();

			PreparedStatement returnThis = null;

			StringBuffer paramsList = new StringBuffer();
			StringBuffer valuesList = new StringBuffer();
			Set aSet = mdh.getColumnNames();


			Iterator it = aSet.iterator();
			while (it.hasNext()) {

				String propertyNameKey = it.next().toString();

				// Without paging a simpler sql is enough,
				// but we always need to get the esm class name
				if (pageNumber != 0) {
					paramsList.append(propertyNameKey + ",");
				}
				// In this mode columns are renamed to their quoted property names, and date-time
				// columns (type 13) are turned into text with TO_CHAR.
				if (withAliases2) {

					String propertyNAme = mdh.getPropertyName(propertyNameKey);

					switch (mdh.getDataType(propertyNAme)) {

						// 13 is the CIM date time data type
						case 13:
							valuesList.append("TO_CHAR("+propertyNameKey + ") AS \"" +
							    propertyNAme + "\",");

							break;
						default:
							valuesList.append(propertyNameKey + " AS \"" +
							    propertyNAme + "\",");
					}

				} else {
					valuesList.append(propertyNameKey+",");
				}

			}
			// ESM_Class_Name is always selected last, because beans are created from it.
			valuesList.append("ESM_Class_Name AS \"ESM_Class_Name\"");

			String orderBy =
			m_SqlUtilities.generateOrderByClause(sortBy, mdh);
			StringBuffer sbParams = new StringBuffer();

			// Check if paramters include any arrays and throw exception
			// if any are found.  If not, then generate the WHERE clause.
			if (parameters != null) {
			Set colSet = parameters.keySet();
			it = colSet.iterator();
			while (it.hasNext()) {
				String aProp = it.next().toString();
				if (mdh.isArray(aProp)) {
					throw (new SelectingArrayException());
				}
				String propertyName = mdh.getColumnName(aProp);

				if (propertyName == null || propertyName.equals(""))  {
					if (m_tracer.isWarning()) {
						m_tracer.warningESM(this, "Property Name (" + aProp
							+ ") is not valid for class (" + cimClassNameMOF + ")");
					}
				}


				Object o = parameters.get(aProp);
				// A null or empty-string value becomes "is null" with no placeholder. The binding
				// loop below skips the same values, so the placeholder numbers stay aligned.
				if (o != null && !"".equals(o)) {
					sbParams.append(propertyName + "=? AND ");
				} else {
					sbParams.append(propertyName + " is null AND ");
				}
			}
			}

			// The subclass list is inlined into the text. Only the exact-class form takes the
			// class name as a bind value.
			if (includeSubclasses) {
				sbParams.append("ESM_Class_Name IN (" +
				mdh.getSubclassList(getConnection()) + ")");
			} else {
				sbParams.append("ESM_Class_Name = ?");
			}

			Integer position = null;

			int endRow = 0;
			int startRow = 0;

			// get the start and end row number
			startRow =
			    (pageSize * pageNumber) - pageSize;
			endRow = (pageSize * pageNumber);


			String query;

			if (pageNumber == 0) {
				// this request says return all data.
				query =
				    "SELECT "+ valuesList.toString() + " FROM " + tableName
					    + " WHERE " +
				    sbParams.toString() + " " +
				    orderBy + strForUpdate;
			} else {
			// paging
			query =
			"SELECT " + valuesList.toString()
			+ " FROM " + "(SELECT ROWNUM AS rn, "
			+ paramsList.toString()
			+ " ESM_Class_Name" + " FROM "
			+ "( SELECT * FROM " + tableName + " "
			+ " WHERE " + sbParams.toString()
			+ " " + orderBy + strForUpdate + ")"
			+ " WHERE ROWNUM <= ?) WHERE rn > ?";
			}
			if (m_tracer.isFine()) {

			m_tracer.fineESM(this,
					"SQL: " +query);
			}
			returnThis =  m_jdbc_connection.prepareStatement(query);

			// number of placeholders bound for the parameters
			int x = 0;

			if (parameters != null) {
			int size = parameters.keySet().size();
			Iterator it1 = parameters.keySet().iterator();
			for (int i = 1; i <= size; i++) {
				String propertyNameKey = (String)it1.next();
				Object value = parameters.get(propertyNameKey);
				if (value != null && !"".equals(value)) {
				x++;
				m_SqlUtilities.setPreparedStatementValue(returnThis,
					x,
					value,  mdh.getDataType(propertyNameKey),
				 false);
				}
			}
			}

			if (!includeSubclasses) {
				x++;
				returnThis.setString(x, cimClassNameMOF);
			}

			// The two paging values come after all other bind values. endRow fills ROWNUM <= ? and
			// startRow fills rn > ?.
			if (pageNumber != 0) {
			// 4 is the 32 bit integer data type
			position = new Integer(endRow);
			m_SqlUtilities.setPreparedStatementValue(returnThis, x + 1,
						position,
						4, false);
			position = new Integer(startRow);
			m_SqlUtilities.setPreparedStatementValue(returnThis, x + 2,
						position,
						4, false);
			}
			return returnThis;

				}
				catch (SQLException sqle) {
					throw new DelphiException(sqle);
				}
				finally {
					m_tracer.exiting(this);
				}
			}

			/**
			 * Returns the XML form of what we are doing in
			 * getMultipleInstances()
			 *
			 * @param cimClassNameMOF    The particular mof object we want.
			 * @param parameters	     They &lt;k,v&gt; mappings that
			 * 			     represent the SELECT statement
			 * 			     phrase
			 * 			SELECT * FROM table
			 * 			WHERE  k1 = v1, k2 = v2,...  kn = vn
			 *
			 *	 Since between a single k and v mapping is one
			 *	 only the phrase &apos;AND&apos; is used.
			 *	 The caller of this method will deal with encryption
			 *	 issues.
			 * @param pageSize		Total rows desired for a given return page
			 * @param pageNumber Integer value indicating the page number the
			 * 		caller wants returned. If pageNumber is passed in as 0,
			 * 		this indicates that the &apos;paging&apos; code
			 * 		will not be involved, and we will return all
			 * 		data from the table.
			 * @param sortBy                The ESMObjectPath formatted columns that
			 *              	SELECT statement phrases &apos;ORDER BY&apos; will use.
			 *
			 * @param includeSubclasses	Flag indicating whether to include
			 * 				subclasses of cimClassNameMOF in the select.
			 *
			 * @param withAliases	Flag indicating whether to include
			 * 			aliased ESM Objects behind the scenes.
			 *
			 * @return String	representing the content of what is getting returned.
			 */
			public String getMultipleInstancesAsXML(String cimClassNameMOF,
					Map parameters,
				int pageSize, int pageNumber, SortProperty[] sortBy,
				boolean includeSubclasses, boolean withAliases)
			throws DelphiException {

			try {
				// connect to the database
			connectToDatabase();

			// The final true asks for columns named after their properties in the XML, and the
			// false means no FOR UPDATE is added.
			PreparedStatement pstmtDB = generatePreparedStatementForGetMultipleInstances(
				    cimClassNameMOF, parameters,
					pageSize, pageNumber, sortBy, includeSubclasses,
					withAliases, true, false);


			// execute the select
			return m_SqlUtilities.executeSelectReturningXML(pstmtDB);

			}
			finally  {
				m_tracer.exiting(this);
			}


			}

			/**
	 * Generates the statement that counts the matching rows.
	 *
	 * @param cimClassNameMOF    The MOF that we want tor retrieve.
	 *
	 * @param parameters	They &lt;k,v&gt; mappings that represent the
	 *
	 *			      SELECT statement Phrase
	 *			SELECT * FROM table
	 *			WHERE  k1 = v1, k2 = v2, ... kn = vn
	 *				Since between a single k and v mapping is one way
	 *				only the phrase &apos;AND&apos; is used.
	 *
	 * The caller of this method will deal with encryption
	 * issues.
	 *
	 * @param includeSubclasses	Flag indicating whether to include
	 * 				subclasses of cimClassNameMOF in the select.
	 *
	 * @return    PreparedStatement selecting the row count.
	 */
			private PreparedStatement generatePreparedStatementForGetMultipleInstancesCount(
				String cimClassNameMOF, Map parameters,
				boolean includeSubclasses)
			    throws DelphiException {
			m_tracer.entering(this);

			try {
			  MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(cimClassNameMOF, includeSubclasses, false);

			  PreparedStatement returnThis = null;
			  String tableName = mdh.getSourceTableName();

			  StringBuffer sbParams = new StringBuffer();
			  Set paramSetToSearchWith = null;

			  // Check if parameters include any arrays and throw exception
			  // if any are found.  If not, then generate the WHERE clause.
			  String columnName = null;
			  if (parameters != null) {

			      paramSetToSearchWith = parameters.keySet();
			      Iterator keys = paramSetToSearchWith.iterator();
			      String aProp;
			      while (keys.hasNext()) {
				     aProp =  keys.next().toString(); // ESM ObjectPath.
				     if (mdh.isArray(aProp)) {
					   throw (new SelectingArrayException());
				     } else {
					   columnName = mdh.getColumnName(aProp);

					   // Unlike the main select, every parameter becomes "=?". Null or empty
					   // values are bound as they are, not turned into "is null".
					   sbParams.append(columnName + "=? AND ");
				     }
			      }
			  }

			  if (includeSubclasses) {
			     sbParams.append("ESM_Class_Name IN (" +
				mdh.getSubclassList(getConnection()) + ")");
			  } else {
			     sbParams.append("ESM_Class_Name IN (?)");
			  }

			  Integer position = null;

			  String query;
			  // Make the count for this table
			  query =
				    "SELECT COUNT(*) AS \"Count\" FROM " + tableName
				    + " WHERE " +
				    sbParams.toString();
			  returnThis =  m_jdbc_connection.prepareStatement(query);

			  int x = 0;
			  if (parameters != null) {
			     // x counts the bound parameters, so the class name goes into the placeholder
			     // right after them.
			     x = paramSetToSearchWith.size();
			     Iterator it1 = paramSetToSearchWith.iterator();
			     for (int i = 1; i <= x; i++) {
				String propertyNameKey = (String)it1.next();
				Object value = parameters.get(propertyNameKey);
				m_SqlUtilities.setPreparedStatementValue(returnThis,
					i,
					value,  mdh.getDataType(propertyNameKey),
				 false);
			      }
			  }
			  if (!includeSubclasses) {
			     returnThis.setString(x + 1, cimClassNameMOF);
			  }
			     if (m_tracer.isFine()) {
				     m_tracer.fineESM(this,
					"SQL: " +query);
			      }
			  return returnThis;
			}
			catch (SQLException sqle) {
				throw new DelphiException(sqle);
			}
			finally {
				m_tracer.exiting(this);
			}
			}


	public RowCount getMultipleInstancesCount(String cimClassNameMOF,
				Map parameters,
		int pageSize, int pageNumber, boolean includeSubclasses)
	    throws DelphiException {
		PreparedStatement pstmtDB = null;
		ResultSet rs = null;

		try {
			m_tracer.entering(this);
			connectToDatabase();

			pstmtDB = generatePreparedStatementForGetMultipleInstancesCount(
				cimClassNameMOF, parameters, includeSubclasses);

			// call the select to figure out how many total rows there are
			rs = pstmtDB.executeQuery();

			RowCount returnThis = new RowCount();
			while (rs.next()) {
				returnThis.TotalRows = rs.getInt(1);
			}
			// For example, page size 10, page 3 and 25 rows in total give firstItem 20 and
			// lastItem 30. That is more than 25, so RowsOnPage is 25 - 20 = 5. TotalPages is 3,
			// counting the partial last page. A page size or page number of 0 leaves only the
			// total filled in.
			if (pageSize != 0 && pageNumber != 0) {
				int firstItem = pageSize * (pageNumber - 1);
				int lastItem = firstItem + pageSize;
				if (lastItem <= returnThis.TotalRows) {
					returnThis.RowsOnPage = pageSize;
				} else if (firstItem < returnThis.TotalRows) {
					// actual number left on this page less than pageSize
					returnThis.RowsOnPage = returnThis.TotalRows -
							firstItem;
				} else {
					// no rows on this page
					returnThis.RowsOnPage = 0;
				}
				returnThis.TotalPages =
					(returnThis.TotalRows + pageSize - 1) / pageSize;
			}
			return returnThis;

		}
		catch (SQLException sqle) {
			throw new DelphiException(sqle);
		}
		finally {
			// just return the db stuff to 'ground' state
			try {
				pstmtDB.close();
				rs.close();
			}
			catch (Exception e) { }
			m_tracer.exiting(this);
		}
	}


	/**
	 * Helper method that generates the correct (containing PreparedStatement
	 * slots for parameters) String  for a particular SUM of PropertyNames
	 * desired.
	 *
	 * @param cimClassNameMOF    The mof object we want.
	 *
	 * @param parameters	They &lt;k,v&gt; mappings that represent the
	 *
	 *				SELECT statement Phrase
	 *				SELECT * FROM table
	 *				WHERE  k1 = v1, k2 = v2, ... kn = vn
	 *	 		Since between a single k and v mapping there is one
	 *			way only the phrase &apos;AND&apos; is used.
	 *	 		The caller of this method will deal with encryption
	 *			issues.
	 *
	 * @param propertyNames	The particular properties we want to SUM.
	 *
	 * @param includeSubclasses	Flag indicating whether to include
	 * 				subclasses of cimClassNameMOF in the select.
	 *
	 * @param withAliases 	Flag indicating we wish to consider
	 *				already aliased objects while generating the
	 *				query.
	 *
	 */
	private PreparedStatement generatePreparedStatementForGetMultipleInstancesSum(
			String cimClassNameMOF, Map parameters,
		String[] propertyNames, boolean includeSubclasses,
		boolean withAliases)
	    throws DelphiException {
		m_tracer.entering(this);
		try {


			MetaDataHelper mdh = MetaDataCache.getMetaDataHelper(cimClassNameMOF, includeSubclasses, withAliases);

			String tableName = mdh.getSourceTableName();
			StringBuffer sbParams = new StringBuffer();

			// Unlike the select and count generators, parameters must not be null here.
			Set paramSetToSearchWith = parameters.keySet();

			// generate the WHERE clause:
			for (Iterator i = paramSetToSearchWith.iterator(); i.hasNext(); ) {
				String aProp = i.next().toString();
				if (mdh.isArray(aProp)) {
					throw (new SelectingArrayException());
				} else {
					String propertyName =
					mdh.getColumnName(aProp);
					sbParams.append(propertyName + "=? AND ");
				}
			}

			if (includeSubclasses) {
				sbParams.append("ESM_Class_Name IN (" +
				mdh.getSubclassList(getConnection()) + ")");
			} else {
				sbParams.append("ESM_Class_Name IN (?)");
			}

			StringBuffer sum_columns = new StringBuffer();
			StringBuffer query = new StringBuffer();

			int total_columns = propertyNames.length;
			for (int i = 0; i < total_columns; i++) {
				// Each sum is aliased to its property name in quotes, so the caller can read the
				// column back by that name.
				sum_columns.append("SUM(" +
				mdh.getColumnName(propertyNames[i])
				+ ") AS "
				+ "\"" + propertyNames[i] + "\"");
				if (i != (total_columns - 1)) {
					sum_columns.append(", ");
				}
			}
			query.append("SELECT " + sum_columns.toString()
			+ " FROM "
			+ tableName
			+ " WHERE "
			+ sbParams.toString());
			PreparedStatement returnThis =
			    m_jdbc_connection.prepareStatement(query.toString());

			int x = paramSetToSearchWith.size();

			// Set the question marks
			Iterator it = paramSetToSearchWith.iterator();
			for (int i = 1; i <= x; i++) {
				String propertyNameKey =
				(String)it.next();
				Object value = parameters.get(propertyNameKey);
				m_SqlUtilities.setPreparedStatementValue(returnThis, i, value,
					mdh.getDataType(propertyNameKey), false);
			}
			if (!includeSubclasses) {
				returnThis.setString(x + 1, cimClassNameMOF);
			}

			if (m_tracer.isFine()) {
			m_tracer.fineESM(this,
					"SQL: "
			+ query.toString());

			}

			return returnThis;
		}
		catch (SQLException sqle) {
			throw new DelphiException(sqle);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Returns the SUM of the given properties from the database.
	 *
	 * @param cimClassNameMOF    The particular mof object we want.
	 *
	 * @param parameters	They &lt;k,v&gt; mappings that represent the
	 *
	 *			      SELECT statement Phrase
	 *			SELECT * FROM table
	 *			WHERE  k1 = v1, k2 = v2, ... kn = vn
	 *				Since between a single k and v mapping is one way
	 *				only the phrase &apos;AND&apos; is used.
	 *
	 * The caller of this method will deal with encryption
	 * issues.
	 *
	 * @param propertyNames	The particular properties we want to SUM.
	 *
	 * @param includeSubclasses	Flag indicating whether to include
	 * 				subclasses of cimClassNameMOF in the select.
	 *
	 * @return    String[] holding the sum of each property, in the order
	 * 			of propertyNames.
	 */
	public String[] getMultipleInstancesSum(String cimClassNameMOF,
				Map parameters,
		String[] propertyNames, boolean includeSubclasses)
	    throws DelphiException {
		PreparedStatement pstmtDB = null;
		ResultSet rs = null;
		try {
			m_tracer.entering(this);

			connectToDatabase();

			pstmtDB =
			generatePreparedStatementForGetMultipleInstancesSum(
				cimClassNameMOF, parameters, propertyNames,
				    includeSubclasses, false);

			// call the select to compute the sums
			rs = pstmtDB.executeQuery();

			// Only the first row is read. With no row, every element stays null.
			String[] returnThis = new String[propertyNames.length];
			while (rs.next()) {
				for (int i = 0; i < propertyNames.length; i++) {
					returnThis[i] =
					rs.getString(propertyNames[i]);
				}
				return returnThis;
			}

			return returnThis;
		}
		catch (SQLException sqle) {
			throw new DelphiException(sqle);
		}
		finally {
			try {
				pstmtDB.close();
				rs.close();
			}
			catch (Exception e) { }
			m_tracer.exiting(this);
		}
	}

	/**
	 * Writes the data in a data bean from the database to a passed
	 * data bean. This method allows for the selecting of all (pageNumber == 0)
	 * or a portion of the instances as well as sorting and paging.
	 *
	 * @param db			Bean that has its primary keys filled in.
	 * @param pageSize		Total number of rows desired for a given return page
	 * @param pageNumber Integer value indicating the page number the
	 * 		caller wants returned. If pageNumber is passed in as 0,
	 * 		this indicates that the &apos;paging&apos; code
	 * 		will not be involved, and we will return all
	 * 		data from the table.
	 * @param sortBy		     The ESMObjectPath formatted columns that
	 *                   			SELECT statement phrases &apos;ORDER BY&apos; will use.
	 *
	 * @param includeSubclasses	Flag indicating whether to include
	 * 				subclasses of cimClassNameMOF in the select.
	 * @param withAliases 	Flag indicating we wish to consider
	 *				already aliased objects while generating the
	 *				query.
	 * @param forUpdate             Appends FOR UPDATE to the select.
	 *
	 * @return DataBean[]
	 */
	protected DataBean[] getMultipleInstances(DataBean db, int pageSize,
			    int pageNumber,
				SortProperty[] sortBy,
			 boolean includeSubclasses, boolean withAliases,
			 boolean forUpdate)
	    throws DelphiException {

		PreparedStatement pstmtDB = null;
		ResultSet rs = null;

		try {
			m_tracer.entering(this);
			connectToDatabase();

			pstmtDB =
			generatePreparedStatementForGetMultipleInstances(
				db.getCIMClassName(), db.getProperties(),
						    pageSize, pageNumber,
			    sortBy, includeSubclasses, withAliases, false, forUpdate);

			rs = pstmtDB.executeQuery();
			List l = BaseDataBean.createDataBeansFromResultSet(rs, this);
			rs.close();
			pstmtDB.close();
			return (( DataBean[])l.toArray(new DataBean[0]));


		}
		catch (SQLException sqle) {
			throw new DelphiException(sqle);
		}
		finally {
			// just return the db stuff to 'ground' state
			try {
				pstmtDB.close();
				rs.close();
			}
			catch (Exception e) { }
			m_tracer.exiting(this);
		}
	}

	/**
	 * Returns all of the class names and their parent class names
	 * for our well known classes in Delphi.
	 *
	 * @return String XML Document containing the parentage.
	 *
	 * @throws DelphiException	When something goes wrong.
	 */
	public String getWellKnownClassesAsXML() throws DelphiException {
		try {
			m_tracer.entering(this);
			connectToDatabase();

			String query =
			    "SELECT Class_Name AS \"Class_Name\", "
			    + "Parent_Class_Name AS \"Parent_Class_Name\" "
			    + "FROM dd_Classes";
			PreparedStatement ps =
			  m_jdbc_connection.prepareStatement(query);

			if (m_tracer.isFine()) {
				m_tracer.fineESM(this,
					"SQL: " +query);
			}
			return m_SqlUtilities.executeSelectReturningXML(ps);

		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			m_tracer.exiting(this);
		}

	}

	/**
	 * Returns all the properties and their data types and length
	 * for a particular class in Delphi.
	 *
	 * @param className	The well-known class name we want from Delphi.
	 *
	 * @return String XML Document containing data.
	 *
	 * @throws DelphiException	When something goes wrong.
	 */
	public String getClassPropertiesAsXML(String className)
	    throws DelphiException {
		try {
			m_tracer.entering(this);
			connectToDatabase();
			PreparedStatement ps = null;

			String query =
			    "SELECT Class_Name AS \"Class_Name\", "
			    + "Parent_Class_Name AS \"Parent_Class_Name\" "
			    + "FROM dd_Classes "
			    + "WHERE "
			    + "Class_Name = ?";

			ps =  m_jdbc_connection.prepareStatement(query);
			// set the correct values
			ps.setString(1, className);
			if (m_tracer.isFine()) {
				m_tracer.fineESM(this,
					"getClassPropertiesAsXML() "
					+ "SQL: " +query);
			}
			// select and get the xml
			String strSelectResult =
			    m_SqlUtilities.executeSelectReturningXML(ps);

			query =   "SELECT Property_Name AS \"Property_Name\", "
			    + "mof_data_type AS \"Data_Type\", "
			    + "Data_Length AS \"Data_Length\" "
			    + "FROM dd_class_properties "
			    + "WHERE "
			    + "Class_Name = ?";

			ps =  m_jdbc_connection.prepareStatement(query);
			ps.setString(1, className);

			if (m_tracer.isFine()) {
				m_tracer.fineESM(this,
					"SQL: " +query);
			}
			if (strSelectResult != null) {
				strSelectResult += m_SqlUtilities.
				executeSelectReturningXML(ps);
			}
			return strSelectResult;

		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			m_tracer.exiting(this);
		}
	}

	/**
	 * Checks the version of the DataBean against the schema version read
	 * from dd_system.schema_version.
	 *
	 * A blank version on either side is treated as matching.
	 *
	 * @param db	 The DataBean whose version is to be checked.
	 *
	 * @throws DelphiException		When something goes wrong.
	 */
	public void checkVersion(DataBean db) throws DelphiException {
		try {
			m_tracer.entering(this);
			String dbVer = db.getBeanVersion();
			// Versions that differ are accepted when either side is blank. A null bean version is
			// not accepted; it raises an exception on the equals call.
			if (! (dbVer.equals(m_SchemaVersion)) &&
			!dbVer.equals("") && !m_SchemaVersion.equals("")) {
				throw new VersionMismatchException();
			}

		}
		finally {
			m_tracer.exiting(this);
		}

	}


	/**
	 * Consolidates server history and performance data in Delphi.
	 * Calls the stored procedure History_Maintenance.Consolidation_Main.
	 *
	 *
	 * @param strOffset	offset from GMT in milliseconds; if null, the
	 * offset of the local time zone is used
	 *
	 * @return ESMResult	ESM result that is returned by the class method.
	 *
	 * @exception DelphiException Thrown by checks the delphi system.
	 */
	public ESMResult consolidateHistory(String strOffset)
	    throws DelphiException {

		ESMResult theResult =
			new ESMResult("F_FAILED", true);

		try {
			m_tracer.entering(this);

			StringBuffer strBuff = new StringBuffer();
			CallableStatement cs;

			connectToDatabase();

			// A null offset means the local zone offset plus the current daylight-saving offset,
			// in milliseconds.
			if (null == strOffset) {
				// Need to get offset relative to GMT.
				Calendar currentTime = Calendar.getInstance();
				int nOffset = currentTime.get(Calendar.ZONE_OFFSET) +
					      currentTime.get(Calendar.DST_OFFSET);
				strOffset = (new Integer(nOffset)).toString();
			}

			// The number coming in is milliseconds, the procedure
			// takes hours
			Long myLong = new Long(strOffset);
			// Converts milliseconds to whole hours by integer division. For example, -18000000
			// becomes -5, and 19800000 (5.5 hours) becomes 5.
			myLong = (myLong / 60 / 60 / 1000 );

			cs = null;
			strBuff.append("{call ");
			strBuff.append("History_Maintenance.Consolidation_Main(?)}");

			cs = m_jdbc_connection.prepareCall(strBuff.toString());
			try {
				cs.setLong(1, myLong.longValue());

				cs.execute();
			}
			finally {
				cs.close();
			}
			theResult = new ESMResult("S_SUCCESS"
				, true);
		}
		catch (SQLException sqle) {
			// SQL failures come back as a result carrying the error text instead of an exception.
			// Other failures still throw.
			return new ESMResult(sqle.toString(),
				true);
		}
		finally {
			m_tracer.exiting(this);
		}
		return theResult;
	}


	/**
	 * Removes history data that is no longer needed.  Calls the stored
	 * procedure History_Maintenance.Cruft_Removal_Main.
	 *
	 *
	 * @param strOffset	offset from GMT in milliseconds; if null, the
	 * offset of the local time zone is used
	 *
	 * @return ESMResult	ESM result that is returned by the class method.
	 *
	 * @exception DelphiException Thrown by checks the delphi system.
	 */
	public ESMResult removeHistoryCruft(String strOffset)
	    throws DelphiException {

		ESMResult theResult =
			new ESMResult("F_FAILED", true);

		try {
			m_tracer.entering(this);

			StringBuffer strBuff = new StringBuffer();
			CallableStatement cs;

			connectToDatabase();

			if (null == strOffset) {
				// Need to get offset relative to GMT.
				Calendar currentTime = Calendar.getInstance();
				// Same offset rule as consolidateHistory: zone offset plus daylight-saving offset,
				// in milliseconds.
				int nOffset = currentTime.get(Calendar.ZONE_OFFSET) +
					      currentTime.get(Calendar.DST_OFFSET);
				strOffset = (new Integer(nOffset)).toString();
			}

			// The number coming in is milliseconds, the procedure
			// takes hours
			Long myLong = new Long(strOffset);
			// Same conversion: milliseconds to whole hours, with the fraction dropped.
			myLong = (myLong / 60 / 60 / 1000 );

			cs = null;
			strBuff.append("{call ");
			strBuff.append("History_Maintenance.Cruft_Removal_Main(?)}");

			cs = m_jdbc_connection.prepareCall(strBuff.toString());
			cs.setLong(1, myLong.longValue());

			cs.execute();
			cs.close();
			theResult = new ESMResult("S_SUCCESS"
				, true);
		}
		catch (SQLException sqle) {
			return new ESMResult(sqle.toString(),
				true);
		}
		finally {
			m_tracer.exiting(this);
		}
		return theResult;
	}



	/**
	 * Submits the job that unmanages the given targets.
	 *
	 *
	 * @param assetId a vector containing the path's of the objects to unmanage.
	 *
	 * @exception DelphiException Thrown when the job cannot be submitted.
	 */
	protected void callUnmanageTargetJob(Vector assetId) throws
		DelphiException {


		//
		// Constants Related to MergeTask jobs
		//
		final String mergeJobEntry = "esm.cr.UnmanageTargetTask";
		final String jobServiceNotFound = "esm.error.JobserviceNotFound";
		MiddleTierJobService ms = null;

		try {
			ms = JobServiceFactory.getJobService();
		}catch (Exception e) {
			m_tracer.severeESM(this, jobServiceNotFound);
			throw new DelphiException(e);
		}

		if (ms == null) {
			m_tracer.severeESM(this, jobServiceNotFound);
			throw new DelphiException(jobServiceNotFound);
		}
		Object returnVal = null;
		ESMResult result = null;
		try {
			Map paramData = new HashMap();
			paramData.put("assetIds", assetId);


			// Submitted under the system context, not this instance's subject.
			result = ms.submit(EsmContextInfo.SYSTEM_CONTEXT, mergeJobEntry,
					   paramData);

			// In the event the job is run ASYNCHRONOUSLY
			if (result instanceof JobSubmitSuccess) {
				returnVal = ((JobSubmitSuccess)result).getJobID();
				if (m_tracer.isFine()) {
					m_tracer.fineESM(this, "Submitted unmanageTargetJob " +
							 " async job id: " + returnVal);
				}
			} else if (result instanceof JobCompleted) {

			// In the event the job is run SYNCHRONOUSLY
				returnVal = ((JobCompleted)result).getLocalizedMessage();
				if (m_tracer.isFine())
				m_tracer.fineESM(this, "UnmanageTargetJob "+
						 " (Sync) completed: " + returnVal);
				} else {
					m_tracer.severeESM(this,
					"Error submitting UnmanageTargetJob: "
					+ result.getLocalizedMessage());
					throw new DelphiException(result);
				}

		} catch (RemoteException r) {
			throw new DelphiException(r);
		} catch (ESMException e) {
			throw new DelphiException(e);

		}

		return;
	}


	/**
	 * This method is used in those cases where we wish to merge more
	 * than one target in delphi into a single target.
	 *
	 *
	 * @param sources The list of targets that will be re-aimed at target.
	 * @param target All transactions against those in source are going to
	 * be reassigned against the target
	 *
	 * @exception DelphiException Thrown by merge
	 */
	public void mergeIdentities(String[] sources, String target)
		    throws DelphiException {

		// Paths are compared and stored in upper case. A source equal to the target, ignoring
		// case, is skipped.
		String ptarget = target.toUpperCase();


		//
		// This vector will hold the path names of the guys we are about to merge
		// so that we unmanage them.
		//
		Vector aliasSet = new Vector();

		Set paths = new HashSet();
		// This helper shares this instance's connection. Nothing here commits, so all merge
		// changes wait for the caller's commit or rollback.
		SqlUtilities mySql = new SqlUtilities(getConnection());

		//
		// Merge the unwanted guys into the one we want to keep.
		//
		for (int i = 0; i < sources.length; i++) {

			// Is the canditate is the same as the target?
			if (sources[i].toUpperCase().equals(ptarget)) {
				continue;
			}

			//
			// Re-aim every alias that points to sources[i]
			// at the target.
			//
			final StringBuffer buff = new StringBuffer(
				"UPDATE ESM_ALIAS " +
				"SET ORIGINAL_ESM_OBJECT_PATH = '" +
			SqlUtilities.escapeSql(ptarget) + "' " +
				"WHERE " +
				"ORIGINAL_ESM_OBJECT_PATH = '"  +
				SqlUtilities.escapeSql(sources[i].toUpperCase()) +
				"'");


			Statement stmt = null;

			try {
				stmt = getConnection().createStatement();
				// Use non mixed case sources[i] in the where clause
				// on the assumption that our esm ops are NOT mixed case.
				int x = stmt.executeUpdate(buff.toString());
			} catch (SQLException sqle) {
				throw new DelphiException(sqle);
			} finally {
				try {
				stmt.close();
				} catch (Exception e) {}
			}

			//
			// Add an alias "<source>~MERGE" for the merged source; these
			// paths are handed to the unmanage job below.
			//
			String malias = sources[i].toUpperCase() + "~" + "MERGE";
			String aClass =
				BaseDataBean.getClassNameFromESMOP(
				getConnection(), ptarget
				);

			try {
				mySql.insertIntoESM_ALIAS(aClass,
				sources[i].toUpperCase(),
			    malias, malias);

			} catch (SQLException sqle) {
				throw new DelphiException(sqle);
			}
			aliasSet.addElement(malias);

		}

		//
		// Submit the job that unmanages the merged targets.
		//
		callUnmanageTargetJob(aliasSet);

		return;
	}


	/**
	 * Counts the number of open cursors.
	 * @return int number of open cursors.
	 * @exception DelphiException exception occurred.
	 */
	public int countOpenCursors()
	throws DelphiException {
		// Without a connection no query is run, and 0 is returned.
		if (m_jdbc_connection == null) {
				  // There is nothing we could do.
			return 0;
		}
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = m_jdbc_connection.createStatement();
			String us =
			    ESMProperties.returnPropertyValue(
			"ORACLE_DB_LOGIN_ID");

			// Counts cursors for the configured login user, upper-cased to match the stored user
			// name.
			rs =
				stmt.executeQuery("select count(*) from v$open_cursor where user_name = '" + us.toUpperCase() + "'");
			while (rs.next()) {
				return rs.getInt(1);
			}
		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			// just return the db stuff to 'ground' state
			try {
				stmt.close();
				rs.close();
			}
			catch (Exception f) {
				// nothing we can do at this point
			}

		}

	  return 0;

	}

		/**
	 * calls a provider using reflection.
	 *
	 * @param className The class whose provider qualifier is looked up.
	 * @param propertyName The property whose provider qualifier is looked
	 * up; also the default method name.
	 * @param parameters an array of string objects corresponding to
	 * the class names of the parameters.
	 * @param values the argument values.
	 * @return the return object of the called method.
	 * @throws DelphiException    Will occur if the class or method
	 * cannot be found or invoked.
	 */
	public Object callExtrinsicMethod(
		String className,
		String propertyName,
		Vector parameters,
		Vector values)
		throws
		DelphiException {

		try {
			RM_PropertyQualifiers pq =
				new RM_PropertyQualifiers(this);
			pq.setClassName(className);
			pq.setPropertyName(propertyName);
			pq.setQualifierName("StorEdge_RM_Provider");
			if (null == pq.getInstance()) {
				throw new NoProviderException("no provider registered");
			}
			// The qualifier value is "class" or "class:method"
			String fullName = pq.getQualifierValue();
			String methodName = propertyName;
			int i =  fullName.indexOf(':');
			if (i > 0) {
				methodName = fullName.substring(i + 1);
				fullName = fullName.substring(0, i);
			}
			// Parameter types are given as class names, in the same order as the values.
			Class[] mparams = new Class[parameters.size()];
			for (i = 0; i < mparams.length; i++) {
				mparams[i] =
					Class.forName(
						(String)
						parameters.elementAt(i));
			}

			// Invoked with a null target, so the provider method must be static.
			return  Class.forName(fullName).
				getMethod(methodName, mparams).
				invoke(null, values.toArray());
		} catch (ClassNotFoundException e) {
			throw new ExtrinsicMethodException(e);
		} catch (NoSuchMethodException e) {
			throw new ExtrinsicMethodException(e);
		} catch (IllegalAccessException e) {
			throw new ExtrinsicMethodException(e);
		} catch (InvocationTargetException e) {
			// The provider's own exception is wrapped, not the reflection wrapper.
			throw new ExtrinsicMethodException(
				e.getCause());
		}
	}
	/**
	 * Runs the Hooker_Upper_Maintenance managed state stored procedures.
	 *
	 * @exception DelphiException Thrown by checks the delphi system.
	 */
	public void hookerUpper() throws DelphiException {

		m_tracer.entering(this);


		delphiTracer.fineESM(this, "About to enter hooker upper synchronized block.");
		// The lock is static, so calls from all instances run one at a time. The connection must
		// already be open, because m_jdbc_connection is used directly.
		synchronized (synchHookerUpper) {
			delphiTracer.fineESM(this, "Inside hooker upper synchronized block.");
			try {

				StringBuffer myFragment = new StringBuffer();
				StringBuffer myFragment2 = new StringBuffer();
				CallableStatement cs = null;

				// Do #1 first

				myFragment.append("{call ");
				myFragment.append("Hooker_Upper_Maintenance.ManagedState0to1}");

				cs = m_jdbc_connection.prepareCall(myFragment.toString());

				cs.execute();
				cs.close();

				// Do #2 now

				myFragment2.append("{call ");
				myFragment2.append("Hooker_Upper_Maintenance.ManagedState1to2}");
				cs = null;
				cs = m_jdbc_connection.prepareCall(myFragment2.toString());

				cs.execute();

				cs.close();
				cs = null;
			}
			catch(SQLException sqle)  {
				throw new DelphiException(sqle);
			}
			finally {
				m_tracer.exiting(this);
				delphiTracer.fineESM(this, "About to exit hooker upper synchronized block.");
			}
		}
	}



	/**
	 * This method will create the delphi fabric and zone gourps
	 * from cr data.
	 *
	 * @exception DelphiException Thrown by checks the delphi system.
	 */
	public void hookUpFabricAndZoneGroups() throws DelphiException {

		m_tracer.entering(this);


		delphiTracer.fineESM(this, "About to enter hook up fabric and zone synchronized block.");
		// Static lock: only one fabric and zone group rebuild runs at a time across all instances.
		// As with hookerUpper, the instance must already be connected.
		synchronized (synchHookUpFabricsAndZones) {
			delphiTracer.fineESM(this, "Inside hook up fabric and zone synchronized block.");
			try {

				StringBuffer myFragment = new StringBuffer();
				StringBuffer myFragment2 = new StringBuffer();
				CallableStatement cs = null;

				myFragment.append("{call ");
				myFragment.append("Hooker_Upper_Maintenance.ReCreateFabricAndZoneGroups}");

				cs = m_jdbc_connection.prepareCall(myFragment.toString());

				cs.execute();

				cs.close();
				cs = null;
			}
			catch(SQLException sqle)  {
				throw new DelphiException(sqle);
			}
			finally {
				m_tracer.exiting(this);
				delphiTracer.fineESM(this, "About to exit hook up fabric and zone synchronized block.");
			}
		}
	}



	/**
	 *
	 * Sets the flag indicating that this instance of Delphi is assumed to
	 * be used across multiple threads.
	 * By default the instance is presumed to be used only in a single thread.
	 * When thread safety is enforced, an exception will be thrown for all
	 * other threads except the one it is originally used in.
	 *
	 * @param isThreadSafe A boolean indication whether the instance being
	 * constructed is assumed to
	 * be used by multiple threads in an orderly way.
	 */
	public void setInstanceIsThreadSafe(boolean isThreadSafe) {
		// An instance marked this way is exempt from the single-thread ownership check done in
		// connectToDatabase.
		this.instanceIsThreadSafe = isThreadSafe;
	}
}
