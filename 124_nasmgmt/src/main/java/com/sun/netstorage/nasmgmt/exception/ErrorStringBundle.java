package com.sun.netstorage.nasmgmt.exception;

import java.util.ListResourceBundle;

public abstract class ErrorStringBundle extends ListResourceBundle {

    /**
     * This method should always be used to obtain the default locale string
     * corresponding to an exception's error code
     */
    public String getString(int code) {
        // Negative codes are looked up under their absolute value, so -5 and 5 map to the key "5".
        return getString((new Integer(Math.abs(code))).toString());
    }
}
