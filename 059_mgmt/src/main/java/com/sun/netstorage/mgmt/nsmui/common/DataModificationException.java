/*
 * Wraps a cause as a data modification failure; the one-argument constructor takes its message
 * from the localization bundle key dataModificationException.
 */
package com.sun.netstorage.mgmt.nsmui.common;

import com.sun.netstorage.mgmt.service.util.Localization;

public class DataModificationException extends NSMUIException
{
    public DataModificationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataModificationException(Throwable cause)
    {
        super(Localization.getString("com.sun.netstorage.mgmt.nsmui.common.Localization", "dataModificationException"), cause);
    }
}
