package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Design by Contract Class.
 * This class is intended to provide a utility for DBC of the Java Language.
 * It should be inherited to it's peer class, and used within the code.
 * Design by Contract assertions are thrown as runtime exceptions.
 */
public abstract class Contract extends DesignByContract {}
