/*
 * A PersistenceException subtype built only from a message, so any handler for
 * PersistenceException also catches it.
 */
package com.sun.netstorage.mgmt.common.datamodel;

public class UnknownSortFieldException extends PersistenceException
{
    /** @noinspection UnusedDeclaration*/
    static final String sccs_id = "@(#)UnknownSortFieldException.java 1.1   01/12/13 SMI";


    public UnknownSortFieldException(String message)
    {
        super(message);
    }
}
