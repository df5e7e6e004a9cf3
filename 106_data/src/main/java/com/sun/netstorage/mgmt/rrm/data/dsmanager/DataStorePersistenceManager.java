package com.sun.netstorage.mgmt.rrm.data.dsmanager;

import com.sun.netstorage.mgmt.rrm.shared.EnvHome;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.jdo.JDODataStoreException;
import javax.jdo.JDOException;
import javax.jdo.JDOHelper;
import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.PersistenceManagerFactory;
import javax.jdo.Query;
import javax.jdo.Transaction;

import org.apache.log4j.Level;

/**
 * Wrapper class around a PersistenceManager
 */
public abstract class DataStorePersistenceManager implements TransactionSupport {
    /**
     * Properties File
     */
    private static final String JDO_PROPERTIES_FILE = "rrmjdo.properties";
    /**
     * The Persistence Manager factory
     */
    protected static PersistenceManagerFactory pmFactory;
    /**
     * Persistence Manager Instance
     */
    protected javax.jdo.PersistenceManager pManager;
    /**
     * Transaction Instance
     */
    protected javax.jdo.Transaction txAction;
    /**
     * to find if the persistence manager was createdby us, so that we can
     * close it eventually
     */
    protected boolean ownsPM = true;
    /**
     * Flag to control initialization of jdo library. This must be initialized
     * first. The value must never be set to true accept in the namedstatic
     * block below.
     */
    private static boolean isInitialized = false;

    /**
     * Constructor for the Persistence manager
     *
     * @throws RRMDatastoreException when unable to initialize class
     */
    public DataStorePersistenceManager()
        throws RRMDatastoreException {
        try {
            // In a constructor pManager is always null at this point, so this branch always runs
            // and takes a new manager from the shared factory.
            if ((null == pManager) || (pManager.isClosed())) {
                pManager = pmFactory.getPersistenceManager();
                txAction = pManager.currentTransaction();
            }
        } catch (JDOException e) {
            // if pManager is not null, close it
            if (null != pManager) {
                // Close only what was obtained here; on failure the instance is never returned, so
                // nothing else could close it.
                pManager.close();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.persistencemanager.create.failed.e", e);
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * A constructor that takes an existing Persistence Manager
     *
     * @param pManager the persistence manager
     * @throws RRMDatastoreException when unable to initialize class
     */
    public DataStorePersistenceManager(javax.jdo.PersistenceManager pManager)
        throws RRMDatastoreException {
        try {
            if (null == pManager) {
                RRMDatastoreException ex
                    = new RRMDatastoreException(
                        "rrm.datastore.persistencemanager.create.failed.e");
                ex.logNTrace(DataStorePersistenceManager.class);
                throw ex;
            }

            // The field is still null here, so the passed manager is always adopted. ownsPM
            // becomes false so that finalize leaves the caller's manager open.
            if ((null == this.pManager) || (this.pManager.isClosed())) {
                this.pManager = pManager;
                txAction = pManager.currentTransaction();
                ownsPM = false;
            }
        } catch (JDOException e) {
            // if pManager is not null, close it
            if (null != this.pManager) {
                this.pManager.close();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.persistencemanager.create.failed.e", e);
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * A constructor that takes an existing Persistence Manager
     *
     * @param persistenceManager the existing persistence manager
     * @throws RRMDatastoreException when unable to initialize class
     */
    public DataStorePersistenceManager(DataStorePersistenceManager
            persistenceManager)
        throws RRMDatastoreException {
        if (persistenceManager != null) {
            // The source must already have an active transaction; otherwise this throws and the
            // new wrapper is never built. Both wrappers then share one manager and one
            // transaction.
            persistenceManager.ensureTransaction(); // assure presence of 
                //valid Tx
            pManager = persistenceManager.pManager;
            txAction = persistenceManager.txAction;
            // Sharing means whichever wrapper commits or rolls back ends the transaction for both.
            ownsPM = false;
        } else {
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.persistencemanager.create.failed.e");
            ex.logNTrace(this.getClass());
            throw ex;
        }
    }

    /* The static initializer.
     *
     */
    static {
        try {
            if (!isInitialized) {
                String rrmHome    = EnvHome.getRRMHome();
                StringBuffer propertiesFilePath    = new StringBuffer();
                propertiesFilePath.append(rrmHome);
                propertiesFilePath.append(File.separator);
                propertiesFilePath.append("etc");
                propertiesFilePath.append(File.separator);
                propertiesFilePath.append(JDO_PROPERTIES_FILE);
                // The path is RRM home, then "etc", then the properties file name, joined with the
                // platform separator. If the file is absent, the open throws and the factory stays
                // unset.
                java.io.InputStream is
                    = new FileInputStream(
                        propertiesFilePath.toString());
                Properties props = new Properties();

                try {
                    props.load(is);
                } finally {
                    is.close();
                }
                // Overrides go in after the file is loaded, so a key returned by
                // getPropertyOverrides replaces the same key read from the file.
                props.putAll(getPropertyOverrides());
                pmFactory
                    = JDOHelper.getPersistenceManagerFactory(props);
                isInitialized = true;

                if (RRMTrace.isEnabled(DataStorePersistenceManager.class,
                        Level.INFO)) {
                    RRMTrace.info(
                        DataStorePersistenceManager.class,
                        propertiesFilePath.toString());
                }
            } // End of check on jdo library initialization flag.
        } catch (Exception se) {
            RRMLog.doLog(
                DataStorePersistenceManager.class,
                "rrm.datastore.persistencemanagerfactory.create"
                + ".failed.e", null);
        }
    }

    /**
     * Returns additional JDO properties that override the ones read from
     * the properties file
     *
     * @return Map
     */
    protected static Map getPropertyOverrides() {
        //return a new Map
        Map retMap = new HashMap();

        return retMap;
    }

    /**
     * Get the Persistence Manager
     *
     * @return the Persistence Manager instance
     */
    public PersistenceManager getPersistenceManager() {
        return pManager;
    }

    /**
     * Get the Transaction handler
     *
     * @return the transaction instance
     */
    public Transaction getTransaction() {
        return txAction;
    }

    /**
     * Persist an object
     *
     * @param object the object to be persisted
     * @throws RRMDatastoreException when operation fails
     */
    public void createInstance(Object object) throws RRMDatastoreException {
        //make persistent the passed in object
        try {
            // Every data operation requires a transaction begun beforehand by startTransaction;
            // none of them starts one.
            ensureTransaction(); // assure presence of valid Tx
            pManager.makePersistent(object); //persist the object permanently
        } catch (JDOException je) {
            // Any JDO failure rolls back the whole active transaction, discarding earlier work
            // done in it, not only this call. The caller then receives RRMDatastoreException, not
            // the JDO exception.
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.create.failed.e", je);
            StringBuffer argBuffer = new StringBuffer();
            // A null object would throw NullPointerException here and hide the original failure.
            argBuffer.append(object.getClass().getName());
            argBuffer.append(":\t");
            argBuffer.append(object.toString());
            argBuffer.append("\n");
            ex.addArg(argBuffer.toString());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Persist a group of objects
     *
     * @param collection collection of objects that needs to be persisted
     * @throws RRMDatastoreException when operation fails
     */
    public void createInstances(Collection collection)
        throws RRMDatastoreException {
        //make persistent the passed in object
        try {
            ensureTransaction(); // assure presence of valid Tx
            pManager.makePersistentAll(collection);
                //persist the objects permanently in the collection
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.create.failed.e", je);
            StringBuffer argBuffer = new StringBuffer();
            // Every element goes into the message, one "class:\ttoString" line each, so a large
            // batch gives a long argument. A null element would throw NullPointerException here.
            Iterator iterator = collection.iterator();

            while (iterator.hasNext()) {
                Object object = iterator.next();
                argBuffer.append(object.getClass().getName());
                argBuffer.append(":\t");
                argBuffer.append(object.toString());
                argBuffer.append("\n");
            }
            ex.addArg(argBuffer.toString());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Persist an array of objects
     *
     * @param object object array to be persisted
     * @throws RRMDatastoreException when operation fails
     */
    public void createInstances(Object[] object)
        throws RRMDatastoreException {
        //make persistent the passed in object
        try {
            ensureTransaction(); // assure presence of valid Tx
            pManager.makePersistentAll(object);
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.create.failed.e", je);
            StringBuffer argBuffer = new StringBuffer();

            // Same per-element message as the collection form; a null array or element throws
            // NullPointerException while the error is being built.
            for (int ii = 0; ii < object.length; ii++) {
                Object o = object[ii];
                argBuffer.append(o.getClass().getName());
                argBuffer.append(":\t");
                argBuffer.append(o.toString());
                argBuffer.append("\n");
            }
            ex.addArg(argBuffer.toString());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Delete an object
     *
     * @param object object to be deleted
     * @throws RRMDatastoreException when operation fails
     */
    public void deleteInstance(Object object)
        throws RRMDatastoreException {
        //Delete the passed in object instance
        try {
            ensureTransaction(); // assure presence of valid Tx
            pManager.deletePersistent(object);
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.delete.failed.e", je);
            StringBuffer argBuffer = new StringBuffer();
            argBuffer.append(object.getClass().getName());
            argBuffer.append(":\t");
            argBuffer.append(object.toString());
            argBuffer.append("\n");
            ex.addArg(argBuffer.toString());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * delete a group of objects
     *
     * @param object objects to be deleted
     * @throws RRMDatastoreException when operation fails
     */
    public void deleteInstances(Object[] object)
        throws RRMDatastoreException {
        //Delete the passed in objects
        try {
            ensureTransaction(); // assure presence of valid Tx
            pManager.deletePersistentAll(object);
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.delete.failed.e", je);
            StringBuffer argBuffer = new StringBuffer();

            for (int ii = 0; ii < object.length; ii++) {
                Object o = object[ii];
                argBuffer.append(o.getClass().getName());
                argBuffer.append(":\t");
                argBuffer.append(o.toString());
                argBuffer.append("\n");
            }
            ex.addArg(argBuffer.toString());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Delete all objects in a collection
     *
     * @param collection objects to be deleted
     * @throws RRMDatastoreException when operation fails
     */
    public void deleteInstances(Collection collection)
        throws RRMDatastoreException {
        //Delete the passed in objects
        try {
            ensureTransaction(); // assure presence of valid Tx
            pManager.deletePersistentAll(collection);
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.delete.failed.e", je);
            StringBuffer argBuffer = new StringBuffer();
            Iterator iterator = collection.iterator();

            while (iterator.hasNext()) {
                Object object = iterator.next();
                argBuffer.append(object.getClass().getName());
                argBuffer.append(":\t");
                argBuffer.append(object.toString());
                argBuffer.append("\n");
            }
            ex.addArg(argBuffer.toString());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Retrieve instance(s) of the specified JDO based on the passed filter(s)
     *
     * @param type class type of the JDO to be retrieved
     * @param filters filter string
     * @throws RRMDatastoreException when operation fails
     * @return the collection of JDOs
     */
    public Collection retrieveInstances(Class type, String filters)
        throws RRMDatastoreException {
        Collection retCollection = new ArrayList(0);

        try {
            ensureTransaction(); // assure presence of valid Tx
            Query query = pManager.newQuery(type, filters);
            try {
                Collection collection = (Collection) query.execute();

                // Results are copied into a new list so the caller keeps them after closeAll releases
                // the query results. An empty result gives a new empty list, never null.
                if (!collection.isEmpty()) {
                    retCollection = new ArrayList(collection);
                }

                return retCollection;
            } finally {
                // Runs in finally, so the query is closed whether execute succeeds or throws.
                query.closeAll();
            }
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.retrievewithfilter.failed.e", je);
            // The filter is added before the type name; the message key's argument order depends
            // on this.
            ex.addArg(filters);
            ex.addArg(type.getName());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Retrieve a collection of JDO.
     *
     * @param type class type of the JDO to be retrieved
     * @throws RRMDatastoreException when operation fails
     * @return ArrayList collection of JDOs
     */
    public Collection retrieveInstances(Class type)
        throws RRMDatastoreException {
        Collection retCollection = new ArrayList(0);

        try {
            ensureTransaction(); // assure that the transaction is active
            Query query = pManager.newQuery(type);
            Collection collection = (Collection) query.execute();

            if (!collection.isEmpty()) {
                retCollection = new ArrayList(collection);
            }

            query.closeAll();

            return retCollection;
        } catch (JDOException je) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.instance.retrieve.failed.e", je);
            ex.addArg(type.getName());
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /*
     * Method to do sanity checking on transaction
     * So this doesnt really do what it says it does it only make sure
     * that the underlying was started. This seems to make more 
     * semantic sense. Though the method should be called
     * checkTransactionStated or something.
     */
    /**
     * Checks if the transaction has been started
     *
     * @throws RRMDatastoreException when operation fails
     */
    public void ensureTransaction()
        throws RRMDatastoreException {
        // Only checks that a transaction is active. It does not begin one, and throws if none is
        // active.
        if (false == pManager.currentTransaction().isActive()) {
            RRMDatastoreException ex
                = new RRMDatastoreException(
                    "rrm.datastore.transaction.notpresent.e");
            ex.logNTrace(DataStorePersistenceManager.class);
            throw ex;
        }
    }

    /**
     * Starts a transaction
     *
     * @throws RRMDatastoreException when operation fails
     */
    public void startTransaction()
        throws RRMDatastoreException {
        // If no persistence manager exists, creare a persistence manager.
        if ((null == pManager) || (pManager.isClosed())) {
            // Reopens the manager if it is missing or closed, so a wrapper can be reused after its
            // manager was closed.
            pManager = pmFactory.getPersistenceManager();
            txAction = pManager.currentTransaction();
        }

        if (RRMTrace.isEnabled(DataStorePersistenceManager.class,
                Level.DEBUG)) {
            RRMTrace.info(this.getClass(), "BeginTxAction: isActive="
                + txAction.isActive() + " PM="
                + txAction.getPersistenceManager());
        }
        // JDO transactions do not nest. Calling this while the transaction is active fails inside
        // begin, and that exception is not wrapped.
        txAction.begin();
    }

    /**
     * End the transaction
     *
     * @throws RRMDatastoreException when operation fails
     */
    public void endTransaction()
        throws RRMDatastoreException {
        try {
            // With no usable manager there is nothing to commit, so this returns quietly instead
            // of throwing.
            if (null == pManager || pManager.isClosed()) {
                return;
            }

            boolean isTransactionActive
                = pManager.currentTransaction().isActive();

            if (isTransactionActive) {
                if (RRMTrace.isEnabled(this.getClass(), Level.DEBUG)) {
                    RRMTrace.info(this.getClass(), "EndTxAction: isActive="
                        + txAction.isActive() + " PM="
                        + txAction.getPersistenceManager());
                }
                // Commits through txAction, which in every constructor and in startTransaction is
                // taken from pManager's current transaction, so it is the transaction checked just
                // above.
                txAction.commit();
            } else
                return;

        } catch (JDODataStoreException dse) {
            RRMDatastoreException rrme
                = new RRMDatastoreException(
                    "rrm.datastore.commit.error.e", dse);
            rrme.logNTrace(this.getClass());
            throw rrme;
        } catch (JDOUserException jde) {
            RRMDatastoreException rrme
                = new RRMDatastoreException(
                    "rrm.datastore.commit.error.e", jde);
            rrme.logNTrace(this.getClass());
            throw rrme;
        }
    }

    /**
     * Roll back the transaction
     *
     * @throws RRMDatastoreException when operation fails
     */
    public void rollbackTransaction()
        throws RRMDatastoreException {
        if (null == pManager || pManager.isClosed()) {
            return;
        }

        // An inactive transaction is skipped, so calling this more than once, or after a commit,
        // does nothing.
        if (pManager.currentTransaction().isActive()) {
            if (RRMTrace.isEnabled(DataStorePersistenceManager.class,
                    Level.DEBUG)) {
                RRMTrace.info(this.getClass(),
                    "Rolling back TxAction: isActive="
                    + txAction.isActive() + " PM="
                    + txAction.getPersistenceManager());
            }
            txAction.rollback();
        }
    }

    /**
     * Closes the persistence manager if it was created here and no
     * transaction is active on it.
     *
     */
    protected void finalize() throws Throwable {
        try {
            // Only managers this wrapper obtained itself are closed. Adopted or shared managers
            // belong to their creator.
            if ((null != pManager) && (ownsPM)) {
                if (RRMTrace.isEnabled(DataStorePersistenceManager.class,
                        Level.DEBUG)) {
                    RRMTrace.info(this.getClass(), "Closing PM=" + pManager);
                }
                // A manager with an active transaction is left open rather than closed. Since
                // finalize never commits or rolls back, that open work is neither committed nor
                // rolled back here.
                if (!pManager.isClosed()
                    && !pManager.currentTransaction().isActive()) {
                    pManager.close();
                }
            }
        } finally {
            // Runs in finally so superclass cleanup happens even if the close or trace calls
            // throw.
            super.finalize();
        }
    }
}
