package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.exception.ErrorStringBundle;
import com.sun.netstorage.nasmgmt.exception.PException;

/**
 * Error of an API call to the server: the code is the status the server (or the
 * client layer) returned, the message its text in NFApiErrors.
 */
public class NFApiException extends PException {

    private static ErrorStringBundle m_msgBundle = new NFApiErrors();

    public NFApiException(int code) {
        super(m_msgBundle, code, null);
    }
}
