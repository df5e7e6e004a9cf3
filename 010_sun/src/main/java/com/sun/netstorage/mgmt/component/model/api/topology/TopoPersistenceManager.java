package com.sun.netstorage.mgmt.component.model.api.topology;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.engine.TransactionException;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Acts as a gateway to the model.  The client need only
 * invoke the methods of this class to compose the enterprise
 * object set, and the persistence methods are hidden.
 */
public class TopoPersistenceManager {

    /**
     * Singleton instance.
     */
    private static TopoPersistenceManager theInstance_;

    static final String sccs_id =
	"@(#)TopoPersistenceManager.java 1.20   03/01/29 SMI";

    ///////////////////////////////////////////////
    // Prevent instantiation except through
    // factory methods.
    ///////////////////////////////////////////////
    private TopoPersistenceManager() {
    }

    /////////////////////////////////////////////////
    // Factory methods
    /////////////////////////////////////////////////
    public static synchronized TopoPersistenceManager
	getInstance() {
	// The method is synchronized, so two first callers cannot create two instances.
	if (theInstance_ == null) {
	    theInstance_ = new TopoPersistenceManager();
	}
	return theInstance_;
    }

    /**
     * Ask the model if the topology has changed
     */
    public boolean isTopologyChanged()
	throws PersistenceException {
	
	PersistenceManager pm = null;
	Transaction transaction = null;
	Statement statement = null;
	
	try {
	    pm = PersistenceManager.getInstance();
	    transaction = pm.getTransaction();
	    statement = transaction.sendStatement(
		"select isTopologyChanged()");
	    // The commit comes before the result set is read; this relies on the statement's results
	    // staying readable after commit.
	    transaction.commit();
	    ResultSet resultSet =
		statement.getResultSet();
	    // The return value of next is ignored: the query always yields one row, and reading with
	    // no row would throw and surface as PersistenceException.
	    resultSet.next();
	    return resultSet.getBoolean("isTopologyChanged");
	    
	} catch(Exception e) {
	    throw new PersistenceException(e);
	} finally {
	    if (statement != null) {
		try {
		    statement.close();
		} catch(Exception ignore) {}
	    }
	    // Runs on success and failure, so the transaction is always handed back to the pool once
	    // obtained.
	    if (pm != null) {
		pm.releaseTransaction(transaction);
	    }
	}
    }

    /**
     * Gets the nodes to be rendered for the topology viewer.
     * Nodes are in the view and returned complete with their
     * lists of child nodes and attached nodes.
     */
    public HashMap getModelNodes()
	throws PersistenceException {

	HashMap nodes = new HashMap();
	PersistenceManager pm = null;
	Transaction transaction = null;
	Statement statement = null;
	PersistentObject [] modelnodes = null;
	
	try {
	    pm = PersistenceManager.getInstance();
	    transaction = pm.getTransaction();

	    // Refresh views so the next get will be current
	    statement = transaction.sendStatement(
                "select topologyRendered()");
	    statement.close();
	    // The first statement is closed before statement is reassigned; the refresh statement is
	    // closed in finally. The order matters: the view is refreshed before getAll reads it.
	    statement = transaction.sendStatement(
		    "select refresh_ModelNode()");

	    modelnodes = transaction.getAll(ModelNodeImpl.class);
	    transaction.commit();
	    // Nodes whose cast or key lookup fails are skipped rather than failing the whole load; a
	    // duplicate oid keeps the last node read.
	    for (int i = 0; i < modelnodes.length; i++) {
		try {
		    ModelNodeImpl modelnode =
			(ModelNodeImpl)(modelnodes[i]);
		    nodes.put(modelnode.getOid(), modelnode);
		} catch(Exception tolerable) {
		    // Skip nodes that cannot be added
		}
	    }
	    
	} catch(TransactionException e) {
	    throw new PersistenceException(e);
	} catch(Exception e) {
	    throw new PersistenceException(e);
	} finally {
	    if (statement != null) {
		try {
		    statement.close();
		} catch(Exception ignore) {}
	    }
	    if (pm != null) {
		pm.releaseTransaction(transaction);
	    }
	}
	// Keys are object ids and values are ModelNodeImpl instances; an empty view yields an empty
	// map, never null.
	return nodes;
    }

}
