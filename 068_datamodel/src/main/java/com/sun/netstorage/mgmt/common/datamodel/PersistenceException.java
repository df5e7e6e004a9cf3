/*
 * Failure type thrown by the asset, annotation and user storage methods, built either from a text
 * message or by wrapping an underlying Throwable.
 */
package com.sun.netstorage.mgmt.common.datamodel;

public class PersistenceException extends com.sun.netstorage.mgmt.java.lang.Exception
{

    /** @noinspection UnusedDeclaration*/
    static final String sccs_id = "@(#)PersistenceException.java 1.4   01/12/17 SMI";

    public PersistenceException(Throwable x)
    {
        super(x);
    }

    public PersistenceException(String message)
    {
        super(message);
    }
}
