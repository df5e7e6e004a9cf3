/*
 * Wraps a cause as a data retrieval failure; the one-argument constructor takes its message from
 * the localization bundle key dataRetrievalException.
 */
package com.sun.netstorage.mgmt.nsmui.common;

import com.sun.netstorage.mgmt.service.util.Localization;

public class DataRetrievalException extends NSMUIException
{
    public DataRetrievalException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataRetrievalException(Throwable cause)
    {
        super(Localization.getString("com.sun.netstorage.mgmt.nsmui.common.Localization", "dataRetrievalException"), cause);
    }
}
