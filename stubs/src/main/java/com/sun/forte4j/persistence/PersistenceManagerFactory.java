/*
 * Replacement for com.sun.forte4j.persistence.PersistenceManagerFactory: the javax.jdo factory of
 * the small object store in this package, with the connection settings that part 072 sets.
 */
package com.sun.forte4j.persistence;

public interface PersistenceManagerFactory extends javax.jdo.PersistenceManagerFactory {

    PersistenceManager getPersistenceManager();

    void setConnectionUserName(String userName);

    void setConnectionPassword(String password);

    void setConnectionDriverName(String driverName);

    void setOptimistic(boolean optimistic);
}
