package com.sun.netstorage.mgmt.ui.exception;

/**
 * Declared by the table data helper for a table name it does not know.
 */
public class NoSuchTableException extends Exception {
}
