package com.sun.netstorage.mgmt.data.dbmanager;

import com.sun.forte4j.persistence.PersistenceManager;
import com.sun.forte4j.persistence.PersistenceManagerFactory;
import com.sun.forte4j.persistence.PersistenceManagerFactoryImpl;
import com.sun.forte4j.persistence.Transaction;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.util.Collection;

/**
 * This class manages the Persistence of all Categories of Objects.
 */
public class DBPersistence {

    /**
     * Keeps track of the Transparent Persistence Manager Factory.
     */
    private PersistenceManagerFactory objPerManFac;    

    /**
     * Keeps track of the Transparent Persistence Manager.
     */
    private PersistenceManager objPerMan;    

    /**
     * The Transaction Context in use.
     */
    private Transaction objTxn;
    
    /**
     * The Hostname of the database server.
     */
    private String dbHostname;

    /**
     * The Name of the database we are going to connect to.
     */
    private String dbName;

    /**
     * The Login user Id to get connection to the database for.
     */
    private String dbUser;

    /**
     * The Login Password to get connection to the database for.
     */
    private String dbPassword;

    /**
     * The JDBC Database Driver Class Name String for forname.
     */
    private String dbDriverForName;

    /**
     * The JDBC Database Driver Connection URL.
     */
    private String dbConnectionURL;
    
    /**
     * Class Constructor. Sets up global variables.
     */
    public DBPersistence() {
	// The constructor sets up the whole persistence manager, so building this object reads the
	// properties and connects to the data store.
	log("DBPersistence Constructor Called");

        // Initialize Database Information.
        this.dbHostname = "";
        this.dbName = "";
        this.dbUser = "";
        this.dbPassword = "";
        this.dbDriverForName = "";
        this.dbConnectionURL = "";

	// Set up Persistence Manager.
	initTransparentPersistence();
    }    
    
    /**
     * Iniatialize Transparent Persistence.
     */
    private void initTransparentPersistence() {
	
	// Initialize Database Connection Information.
	initDatabaseConnectionInfo();
	
	// Initialize the DBPersistence Manager.
	initDBPersistenceManager();
    }
    
    /**
     * Gets the information to connect to the database.
     */
    private void initDatabaseConnectionInfo() {
        ESMProperties objESMProperties;
        objESMProperties = new ESMProperties();


        // These are the generic DB_ keys, shared with DBPostgreSQLSession, not the ORACLE_DB_
        // keys.
        dbDriverForName = ESMProperties.returnPropertyValue("DB_JDBC_DRIVER_CLASS_FORNAME");
        dbConnectionURL = ESMProperties.returnPropertyValue("DB_JDBC_DRIVER_CONNECTION_URL");
        dbHostname = ESMProperties.returnPropertyValue("DB_SERVER");
        dbName = ESMProperties.returnPropertyValue("DB_NAME");
        dbUser = ESMProperties.returnPropertyValue("DB_LOGIN_ID");
        dbPassword = ESMProperties.returnPropertyValue("DB_PASSWORD");


        // Display to the console what we got back from the propery file.
        log("\nDatabase Driver Forname\t" + dbDriverForName +
                                 "\nDatabase Connection URL\t" + dbConnectionURL +
                                 "\nDatabase Hostname\t" + dbHostname +
                                 "\nDatabase Name\t" + dbName +
                                 "\nDatabase Login ID\t" + dbUser);
    }    
    
    
    /**
     * Initializes the DB Persistence Manager.
     */
    private void initDBPersistenceManager() {
	
	// Instantiate a new Transparent Persistence Manager Factory object 
	// that will produce Persistence Manager objects.
        objPerManFac = new PersistenceManagerFactoryImpl();
        // Set the connection information.
        objPerManFac.setConnectionUserName(dbUser);
        objPerManFac.setConnectionPassword(dbPassword);
        objPerManFac.setConnectionDriverName(dbDriverForName);
        // The URL has the form prefix + host + "/database=" + name; the prefix must end where the
        // host begins.
        objPerManFac.setConnectionURL(dbConnectionURL+dbHostname+"/database="+dbName);
        // Pessimistic transactions are used: optimistic mode is switched off before the manager is
        // created.
        objPerManFac.setOptimistic(false);

        // Get a Persistence Manager object that is connected to the data store.
        objPerMan = objPerManFac.getPersistenceManager();

        // Begin using the transactional components for Transparent Persistence.
        objTxn = objPerMan.currentTransaction();
	
    }

    /**
     * Returns the Persistence Manager.
     * @return PersistenceManager The Persistence Manager. 
     */
    public PersistenceManager getPersistenceManager() {
        // Returns the Persistence Manager.
            return objPerMan;
    }
    
    /**
     * Persists the Data to the database.
     */
    public void persistData (Object objData) {
	
	// makePersistent only marks the object; it reaches the database when the current transaction
	// commits.
	objPerMan.makePersistent(objData);
	
	log("Data Persisted Successfully.");
    }
    
    /**
     * Persists the Object Array Data to the database.
     */
    public void persistData (Object[] objData) {

	objPerMan.makePersistent(objData);	    
	
	log("Array Data Persisted Successfully");
    }
    
    /**
     * Persists the Object Collections Data to the database.
     */
    public void persistData (Collection objData) {

	objPerMan.makePersistent(objData);	    
	
	log("Collection Data Persisted Successfully");
    }
    
    /**
     * Deletes the Persisted Object from the database.
     */
    public void deletePersistData (Object objData) {
	
	// The delete likewise takes effect only when the transaction commits.
	objPerMan.deletePersistent(objData);
	
	log("Deleted Persisted Data Successfully");
    }
    
    /**
     * Deletes the Persistence Object Array from the database.
     */
    public void deletePersistData (Object[] objData) {

	objPerMan.deletePersistent(objData);	    
	
	log("Deleted Persisted Data Array Successfully");
    }
    
    /**
     * Deletes the Persistence Object Collections from the database.
     */
    public void deletePersistData (Collection objData) {

	objPerMan.deletePersistent(objData);	    
	
	log("Deleted Persisted Data Collection Successfully");
    }

    /**
     * Checks to see if the primary key object exist in the database.
     * @return boolean Currently always True.
     */
    public boolean recordExists(Object keyobj) {
        // Callers cannot rely on this to check for duplicates, since it answers true for any key.
        boolean recordExists = true; //TODO: Implement Record exist check.
        
        return recordExists;
    }
    
    /**
     * Tells the Persistence Manager it is Time to Start a Persistence Transaction.
     */
    public void beginPersistenceTransaction() {
	
	// Begin is skipped while a transaction is already active, so nested calls share one
	// transaction instead of failing.
	if (!objTxn.isActive()) {
	    log("Transaction Started Successfully...");
	    objTxn.begin();
	}
	
    }
    
    /**
     * Tells the Persistence Manager it is Good Time to Commit the Transaction.
     */
    public void commitPersistenceTransaction() {

	// Commit and rollback do nothing when no transaction is active, so calling them twice is
	// harmless.
	if (objTxn.isActive()) {
	    objTxn.commit();
	    log("Transaction Commited Successfully...");
	}
	
    }
    
    /**
     * Tells the Persistence Manager it is Bad Time to Roolback the Transaction.
     */
    public void roolbackPersistenceTransaction() {

	// Rollback discards every change made since the matching begin.
	if (objTxn.isActive()) {
	    objTxn.rollback();
	    log("Transaction Roolbacked Successfully...");
	}
    }
    
    /**
     * Logs the message to the log file for debugging.
     */
    private void log(String inMsg) {
	System.out.println("Persistence Log:"+inMsg);
    }
}
