/*
 * Replacement for com.sun.forte4j.persistence.Transaction: the javax.jdo transaction of the small
 * object store in this package.
 */
package com.sun.forte4j.persistence;

public interface Transaction extends javax.jdo.Transaction {
}
