/*
 * Base for the UI data exceptions; each constructor passes its message, and the cause if given, to
 * the superclass.
 */
package com.sun.netstorage.mgmt.nsmui.common;

public class NSMUIException extends com.sun.netstorage.mgmt.java.lang.Exception
{
    public NSMUIException(String message)
    {
        super(message);
    }

    public NSMUIException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
