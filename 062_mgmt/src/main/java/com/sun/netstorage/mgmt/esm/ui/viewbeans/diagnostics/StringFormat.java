package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Forms of strings for the test pages' HTML.
 */
public final class StringFormat {

    private StringFormat() {
    }

    /** The string in URL encoded (UTF-8) form, e.g. as the name of a form field. */
    public static String toURLString(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
