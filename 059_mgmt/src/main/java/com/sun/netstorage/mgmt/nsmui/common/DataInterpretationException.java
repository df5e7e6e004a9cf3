/*
 * Wraps a cause as a data interpretation failure; the one-argument constructor takes its message
 * from the localization bundle key dataInterpretationException.
 */
package com.sun.netstorage.mgmt.nsmui.common;

import com.sun.netstorage.mgmt.service.util.Localization;

public class DataInterpretationException extends NSMUIException
{
    public DataInterpretationException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DataInterpretationException(Throwable cause)
    {
        super(Localization.getString("com.sun.netstorage.mgmt.nsmui.common.Localization", "dataInterpretationException"), cause);
    }
}
