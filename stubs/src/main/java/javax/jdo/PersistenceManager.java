/*
 * Replacement for the JDO 1.0 API interface javax.jdo.PersistenceManager: makes instances
 * persistent, finds, queries and deletes them in the object store of com.sun.forte4j.persistence.
 */
package javax.jdo;

import java.util.Collection;

/**
 * Declares fewer members than the JDO 1.0 PersistenceManager, which also has, for example, evict,
 * refresh, getObjectId and getPersistenceManagerFactory.
 */
public interface PersistenceManager {

    boolean isClosed();

    void close();

    Transaction currentTransaction();

    void makePersistent(Object pc);

    void makePersistentAll(Object[] pcs);

    void makePersistentAll(Collection pcs);

    void deletePersistent(Object pc);

    void deletePersistentAll(Object[] pcs);

    void deletePersistentAll(Collection pcs);

    void makeTransient(Object pc);

    void makeTransientAll(Collection pcs);

    void retrieve(Object pc);

    void retrieveAll(Collection pcs);

    Object getObjectById(Object oid, boolean validate);

    Object newObjectIdInstance(Class pcClass, String str);

    Extent getExtent(Class persistenceCapableClass, boolean subclasses);

    Query newQuery();

    Query newQuery(Class cls);

    Query newQuery(Extent cln);

    Query newQuery(Class cls, Collection cln);

    Query newQuery(Class cls, String filter);

    Query newQuery(Class cls, Collection cln, String filter);

    Query newQuery(Extent cln, String filter);
}
