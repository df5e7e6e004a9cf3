package com.sun.netstorage.mgmt.component.model.engine;

import java.util.Properties;

/**
 * Process-wide singleton that owns the one connection pool; the first getInstance call fixes the
 * database settings.
 */
public class PersistenceManager {
    private ConnectionPool pool_;
    private static Properties dbProperties_ = null;
    private static PersistenceManager theInstance_ = null;
    private static final int DEFAULT_INIT_CONNS = 2;
    private static final int DEFAULT_MAX_CONNS = 5;
    private static final long DEFAULT_TIMEOUT = 10000;
    private static final String DRIVER_KEY = "database.driver.class";
    private static final String URL_KEY = "database.url";
    private static final String NUM_CONNS_KEY = "initial.connections";
    private static final String MAX_CONNS_KEY = "max.connections";
    private static final String TIMEOUT_KEY = "timeout";
    private static final String CONFIG_PROPERTY = "nsm.configuration";
    private static final String HOST_KEY = "NSM_DATABASE_HOST";
    private static final String PORT_KEY = "NSM_POSTGRESQL_PORT";
    private static final String DB_NAME_KEY = "NSM_DATABASE_NAME";
    private static final String USER_KEY = "NSM_DATABASE_USER";
    private static final String PW_KEY = "NSM_DATABASE_PW";
    private static final String DEFAULT_CONFIG_FILE =
            "/opt/SUNWnsm/etc/sstr.properties";


    static final String sccs_id = "@(#)PersistenceManager.java 1.12   02/02/21 SMI";
    
    static Class persistenceManagerClass;

    /**
     * private constructor, reads the connection properties from the
     * configuration file and builds the database URL from them.
     */
    private PersistenceManager()
	throws java.sql.SQLException, ClassNotFoundException, PersistenceException {
	// The URL pattern from the resource bundle is filled with host, port and database name as
	// arguments {0}, {1} and {2}. Reading the config file here may throw a PersistenceException.
	this(Localize.getString((persistenceManagerClass == null) ?
				(persistenceManagerClass = PersistenceManager.classForName("com.sun.netstorage.mgmt.component.model.engine.PersistenceManager")) :
				persistenceManagerClass,
				URL_KEY,
				new Object[] {getProperty(HOST_KEY, "localhost"),
				 getProperty(PORT_KEY, "5437"),
				 getProperty(DB_NAME_KEY, "nsm1")}),
	     getProperty(USER_KEY, "nsm1"),
	     getProperty(PW_KEY, "nsm1"));
    }
    
    /**
     * private constructor, simply passes the database information on to
     * the connection pool. Pool settings come from the resource bundle,
     * falling back to the defaults when a value is not a number.
     */
    private PersistenceManager(String url, String user, String password)
	throws java.sql.SQLException, ClassNotFoundException {
	
	String driver = Localize.getString(getClass(), DRIVER_KEY);

	int initConns = DEFAULT_INIT_CONNS;
	// A missing key comes back as the key text itself, which fails to parse and so falls back to
	// the default.
	try {
	    initConns = Integer.parseInt(Localize.getString(getClass(), NUM_CONNS_KEY));
	} catch (NumberFormatException e) { /* swallow it */}

	int maxConns = DEFAULT_MAX_CONNS;
	try {
	    maxConns = Integer.parseInt(Localize.getString(getClass(), MAX_CONNS_KEY));
	} catch (NumberFormatException e) { /* swallow it */}

	long timeout = DEFAULT_TIMEOUT;
	try {
	    timeout = Long.parseLong(Localize.getString(getClass(), TIMEOUT_KEY));
	} catch (NumberFormatException e) { /* swallow it */}

	// These values are passed on without checks; a maxConns below initConns still creates
	// initConns connections.
	initializePool(driver, url, user, password, initConns, maxConns, timeout);	
    }


    /**
     * Initialize the embedded connection pool class.
     */
    private void initializePool(java.lang.String jdbcDriver,
				java.lang.String databaseURL,
				java.lang.String databaseUser,
				java.lang.String databasePassword,
				int initConns,
				int maxConns,
				long timeout) throws java.sql.SQLException,
	java.lang.ClassNotFoundException {
	pool_ = new ConnectionPool(jdbcDriver,
				   databaseURL,
				   databaseUser,
				   databasePassword,
				   initConns,
				   maxConns,
				   timeout
				   );

    }

    /**
     * Get an instance of the PersistenceManager. Pass the URL, user name and
     * and password to the underlying
     * connection pool.
     * @param url to be used by the pPersistenceManager
     * @param user name to be used by the PersistenceManager
     * @param password to be used by the PersistenceManager
     * @return an instance of the PersistenceManger.
     * @throws PersistenceException if the entity could not be created.
     */
    public synchronized static PersistenceManager getInstance(String url,
							      String user,
							      String password)
	throws PersistenceException {

	try {
	    // The arguments are used only on the first call; later calls return the existing instance
	    // and ignore them.
	    if (theInstance_ == null)
		theInstance_ = new PersistenceManager(url, user, password);
	    return theInstance_;
	} catch (Exception ex) {
	    throw new PersistenceException(ex);
	}
    }

    /**
     * Get an instance of the PersistenceManager using the properties
     * of the configuration file.
     * @return an instance of the PersistenceManger.
     * @throws PersistenceException if the entity could not be created.
     */
    public synchronized static PersistenceManager getInstance() throws PersistenceException {

	try {
	    if (theInstance_ == null)
		theInstance_ = new PersistenceManager();
	    return theInstance_;
	} catch (PersistenceException ex) {
	    throw ex;
	} catch (Exception ex) {
	    throw new PersistenceException(ex);
	}
    }

    /**
     * Get the transaction object for performing persistence operations
     * within the database.
     */
    public Transaction getTransaction() throws TransactionException {
	try {
	    return new TransactionImpl(pool_);
	} catch (ConnectionException ex) {
	    throw new TransactionException(ex);
	}
    }

    public void releaseTransaction(Transaction t) {
	// Only accepts Transactions made by getTransaction; any other implementation throws
	// ClassCastException.
	releaseTransaction((TransactionImpl)t);
    }

    private void releaseTransaction(TransactionImpl t) {
	if (t != null)
	    t.freeUp();
    }

    /**
     * Get the property value for the given key
     * @param property The property name to look up
     * @param defaultValue the default value to pass back
     * if the property value does not exist.
     * @return The value associated with the property name.
     * @exception PersistenceException if the properties cannot be read.
     */
    private synchronized static String getProperty(String property, String defaultValue)
	throws PersistenceException {
	// The file is read once and cached; if reading fails the cache stays null, so the next call
	// tries again.
	if (dbProperties_ == null) {
	    try {
		String confFile = System.getProperty(CONFIG_PROPERTY);
		if (confFile == null) confFile = DEFAULT_CONFIG_FILE;
		dbProperties_ = new Properties();
		// The input stream is closed once loading ends.
		java.io.FileInputStream in = new java.io.FileInputStream(confFile);
		try {
		    dbProperties_.load(in);
		} finally {
		    in.close();
		}
	    } catch (Exception ex) {
		dbProperties_ = null;
		throw new PersistenceException(ex);
	    }
	}
	return dbProperties_.getProperty(property, defaultValue);
    }
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // An unchecked error, because callers are in constructor argument expressions.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
