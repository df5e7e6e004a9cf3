/*
 * Checked exception that carries only a message, which it passes to Exception's constructor.
 */
package com.sun.netstorage.mgmt.esm.model.cim.net;

public class CimomLocatorException
    extends Exception {
    private static final String SCCS_ID =
    "@(#)CimomLocatorException.java 1.1   03/11/15 SMI";
     public
     CimomLocatorException(String theS) {super(theS);}
}
