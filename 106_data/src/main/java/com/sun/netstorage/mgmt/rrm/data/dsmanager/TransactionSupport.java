package com.sun.netstorage.mgmt.rrm.data.dsmanager;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import javax.jdo.PersistenceManager;
import javax.jdo.Transaction;

/**
 * Transaction Support interface.
 */

public interface TransactionSupport {
    /**
     * Method to start a Tx.
     *
     * @throws RRMDatastoreException Datastore Excception
     */
    public void startTransaction()
    throws RRMDatastoreException;

    /**
     * Method to end a Tx.
     *
     * @throws RRMDatastoreException Datastore Excception
     */
    public void endTransaction()
    throws RRMDatastoreException;

    /**
     * Method to rollback a Tx.
     *
     * @throws RRMDatastoreException Datastore Excception
     */
    public void rollbackTransaction()
    throws RRMDatastoreException;

    /**
     * Method to do santiy checking on a transaction.
     *
     * @throws RRMDatastoreException Datastore Excception
     */
    public void ensureTransaction()
    throws RRMDatastoreException;

    /**
     * Method to get the associated jdo <code>PersistenceManager</code>.
     *
     * @return jdo Persistence Manager obtained from the Factory.
     */
    public PersistenceManager getPersistenceManager();

    /**
     * Method to get the associated jdo <code>Transaction</code> instance.
     *
     * @return jdo Transaction instance.
     */
    public Transaction getTransaction();
}
