/*
 * Replacement for the JDO 1.0 API interface javax.jdo.Transaction: the one transaction of a
 * persistence manager of the object store in com.sun.forte4j.persistence.
 */
package javax.jdo;

public interface Transaction {

    void begin();

    void commit();

    void rollback();

    boolean isActive();

    PersistenceManager getPersistenceManager();
}
