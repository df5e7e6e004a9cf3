/*
 * Replacement for com.sun.forte4j.persistence.PersistenceManager, the transparent persistence
 * manager that part 072 uses: the javax.jdo persistence manager of the small object store in this
 * package, with its own transaction type.
 */
package com.sun.forte4j.persistence;

public interface PersistenceManager extends javax.jdo.PersistenceManager {

    Transaction currentTransaction();
}
