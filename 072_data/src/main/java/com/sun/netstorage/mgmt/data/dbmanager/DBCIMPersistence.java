package com.sun.netstorage.mgmt.data.dbmanager;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMPersistenceManager;
import com.sun.netstorage.mgmt.component.model.api.cim.Context;

/**
 * This class manages the Persistence of the CIM Data Objects.
 */
public class DBCIMPersistence {

    /**
     * Keeps track of the CIM Persistence Manager.
     */
    private CIMPersistenceManager cimPersMgr;

    /**
     * The Transaction Context in use.
     */
    private Context context;

    /**
     * Class Constructor. Sets up global variables.
     */
    public DBCIMPersistence() {
	// The init steps run in order: manager, then context, then transaction; only the transaction
	// step can throw, and its failure is logged, not rethrown, so construction always completes.
	log("DBCIMPersistence Constructor Called");
	
	// Set up Persistence Manager.
	initDBCIMPersistenceManager();
	
	// Create Context.
	initDBCIMPersistenceContext();
	
	// Initialize the Transaction Context.
	try {
	    // An exception here leaves the object built but possibly without a usable transaction
	    // context.
	    initDBCIMPersistenceTransaction();
	} catch (Exception e) {
	 	// Swallowing the exception means callers learn of the failure only through this log line.
	 	log("Unable to create Transaction Context!");   
	}
    }
    
    /**
     * Initializes the DB CIM Persistence Manager.
     */
    private void initDBCIMPersistenceManager() {
	//TODO: Persistence Manager Initialization Code here.	
    }

    /**
     * Initializes the DB CIM Persistence Context.
     */
    private void initDBCIMPersistenceContext() {
	//TODO: Persistence Manager Initialization Code here.	
    }

    
    /**
     * Initializes the DB CIM Persistence Transaction.
     */
    private void initDBCIMPersistenceTransaction() throws Exception {
	//TODO: Persistence Manager Initialization Code here.	
    }

    /**
     * Tells the Persistence Manager it is Time to Start a Persistence Transaction.
     */
    public void beginPersistenceTransaction() throws Exception {
	log("DBCIMPersistence Beginning Transaction...");
	//TODO: Persistence Manager Begin Transaction.	
    }
    
    /**
     * Persists the Data to the database.
     */
    public void persistData(CIMModelBean modelBean) throws Exception {
	log("DBCIMPersistence Persisting Data...");
	//TODO: Persistence Manager Persist New Data.	
    }
    
    /**
     * Gets all of the associated CIMModelBeans.
     * @param inType The type of model bean classes to get. (i.e. XHostModel.class)
     * @return The retrieved CIMModelBeans; currently always null.
     */    
    public CIMModelBean[] getData(Class inType) throws Exception {
	log("DBCIMPersistence Getting Data...");
	//TODO: Persistence Manager Get Transaction Data.	
	CIMModelBean[] results = null;
	
	// Callers must handle a null result rather than an empty array.
	return results;	
    }

    /**
     * Tells the Persistence Manager it is Time to End a Persistence Transaction.
     */
    public void endPersistenceTransaction() throws Exception {
	// The transaction is released only when cimPersMgr and context have been set; otherwise
	// there is nothing to release.
	log("DBCIMPersistence Ending Transaction...");
	//TODO: Persistence Manager End Transaction.	
	if (cimPersMgr != null && context != null) {
	    cimPersMgr.releaseTransaction(context.getTransaction());
	}
    }
    
    /**
     * Logs the message to the log file for debugging.
     */
    private void log(String inMsg) {
	System.out.println("DBCIMPersistence Log:"+inMsg);
    }
}
