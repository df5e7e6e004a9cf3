package com.sun.netstorage.mgmt.fm.storade.ui.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Packs several values into one string (a table row's key, a link's value) and back. The values
 * are joined with "|"; the action tables join their keys with "^", so the two never mix.
 */
public class DelimUtil {

    public static final String DELIM = "|";

    public static String aggregate(String[] values) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(DELIM);
            }
            sb.append(values[i] == null ? "" : values[i]);
        }
        return sb.toString();
    }

    /** The values that aggregate packed, in their order. */
    public static String[] desaggregate(String value) {
        ArrayList values = new ArrayList();
        int start = 0;
        for (int end; (end = value.indexOf(DELIM, start)) >= 0; start = end + DELIM.length()) {
            values.add(value.substring(start, end));
        }
        values.add(value.substring(start));
        return (String[]) values.toArray(new String[values.size()]);
    }

    /** A link's value: the kind of the link, then its values (a device's key and name). */
    public static String compose(String link, String[] values) {
        return link + DELIM + aggregate(values);
    }

    /** The query of a composed link's page: ?deviceID=KEY&deviceName=NAME. */
    public static String decompose(String value) {
        String[] parts = desaggregate(value == null ? "" : value);
        try {
            return "?deviceID=" + URLEncoder.encode(parts.length > 1 ? parts[1] : "", "UTF-8")
                + "&deviceName=" + URLEncoder.encode(parts.length > 2 ? parts[2] : "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
