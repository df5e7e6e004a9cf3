package com.sun.netstorage.mgmt.esm.ui.common;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements a context to hold arbitrary,
 * user defined name/value pairs.
 * For now, it is a thin veneer around a java.util.HashMap.
 */
public final class UIContext implements Serializable, Constants {

    /**
     * SCCS information.
     */
    static final String sccs_id = "@(#)UIContext.java 1.18     03/09/22 SMI";

    /**
     * Create a new UIContext (HashMap) with a default capacity.
     */
    public UIContext() {
        // Builds the map and loads the multi-valued key list; every other method assumes both are
        // non-null.
        init();
    }

    /**
     * Two UIContexts are deemed equal if their internal maps are equal.
     *
     * @param obj to test for equality
     * @return true if equal, false if not.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UIContext)) {
            return false;
        }

        UIContext uic = (UIContext)obj;
        // The null check on contextMap is defensive, since the constructor always builds a map.
        return (contextMap == null) ?
                (uic.contextMap == null) :
                contextMap.equals(uic.contextMap);
    }

    /**
     * Return the hashcode for the UIContext, based on hashcode of internal map.
     *
     * @return hashcode
     */
    public final synchronized int hashCode() {
        // Synchronized here but not in equals, so equality and hash may read the map at different
        // moments under concurrent writes.
        return contextMap.hashCode();
    }

    /**
     * Get an unmodifiable view of the internal map of this UIContext.
     *
     * @return an unmodifiable view of the internal map this UIContext uses to store its data
     */
    public final synchronized Map getImmutableMap() {
        return Collections.unmodifiableMap(contextMap);
    }



    /**
     * Add two UIContexts into a new one.
     *
     * @param uic1          one of the UIContexts to be merged
     * @param uic2          the other UIContext to be merged
     * @param immutable     whether or not the resulting context is made unmodifiable
     * @return a new UIContext with a copy of all values from uic1 and uic2
     */
    protected static final UIContext add(UIContext uic1, UIContext uic2, boolean immutable) {
        UIContext uic = new UIContext();

        try {
            // Locks the new context's map, not the sources, so uic1 and uic2 can change while they
            // are copied.
            synchronized (uic.contextMap) {
                // On a duplicate key the value from uic2 wins, because it is copied second.
                uic.contextMap.putAll(uic1.contextMap);
                uic.contextMap.putAll(uic2.contextMap);
                if (immutable) {
                    // Replaces the map with a read-only view, so later setValue or setValues calls
                    // on the result throw UnsupportedOperationException.
                    uic.contextMap = uic.getImmutableMap();
                }
            }

        } catch (NullPointerException npe) {
            // A NullPointerException is turned into an argument error only when an input context
            // is null; any other cause is rethrown unchanged.
            if (uic1 == null || uic2 == null) {
                throw new ApplicationErrorException(
                        new IllegalArgumentException(
                            "Context(s) supplied to add must not be null: \n" +
                            "    uic1='" + uic1 + "'" + "\n" +
                            "    uic2='" + uic2 + "'"
                        )
                    );
            } else {
                throw npe;
            }
        }

        return uic;
    }

    /**
     * Set values in the UIContext from the given HttpServletRequest.
     * Only name/value pairs with the given prefix will be used, others ignored.
     * If a prefix is provided, then any registered multi-valued keys
     * must match up with those automatically prefixed, e.g. "esm." + "selectedRows",
     *
     * @param req    the HttpServletRequest
     * @param prefix the URL prefix to use as string
     */
    public final void set(HttpServletRequest req, String prefix) {
        boolean foundKeyword = false;
        Map nvps = null;
        try {
            // A null request fails here and is reported as an argument error; a null prefix
            // instead fails later in startsWith.
            nvps = req.getParameterMap();
        } catch (NullPointerException npe) {
            throw new ApplicationErrorException(
                    new IllegalArgumentException(
                           "HTTP Request supplied to set is null"
                    )
                );
        }
        Set names = nvps.keySet();
        Iterator i = names.iterator();
        while (i.hasNext()) {

            // See if we're specifically looking for a prefix
            String name = (String)i.next();
            // Parameters without the prefix are skipped. With an empty prefix every parameter
            // matches.
            if (name.startsWith(prefix)) {
                foundKeyword = true;
                Object value = nvps.get(name);

                // Crunch the values we're given from the
                // Http request and populate the context
                if (value.getClass().isArray()) {

                    assert (
                        value instanceof String[]
                    ) : "Should have been String[]";

                    // Key implies multi-valued context item
                    if (arrayContextKeys.contains(name)) {

                        // This only contains 1 element and it is a
                        // csv list of the real values
                        if (((String[])value).length == 1) {
                            // A single submitted value is treated as a comma-separated list, e.g.
                            // "a,b,c" becomes three entries.
                            value = StringUtil.toArray(
                                    ((String[])value)[0]
                                );
                            setValues(
                                name,
                                (String[])value
                            );
                        } else {
                            setValues(
                                name,
                                (String[])value
                            );
                        }

                    // Not known to be multi-valued, then don't use arrays
                    } else {
                         // Only the first value is kept for a key not registered as multi-valued;
                         // further values are dropped.
                         value = ((String[])value)[0];
                         // An empty value is ignored by setValue, so an earlier entry for the same
                         // name stays.
                         setValue(
                            name,
                            (String)value
                         );
                    }

                } else {

                    // Shouldn't be anything but a String
                    assert (
                        value instanceof String
                    ) : "Should have been String";

                    // Key implies multi-valued context item
                    if (arrayContextKeys.contains(name)) {
                        value = StringUtil.toArray(
                                (String)value
                            );
                        setValues(
                            name,
                            (String[])value
                        );

                    // Not known to be multi-valued, then don't use arrays
                    } else {
                        setValue(
                            name,
                            (String)value
                        );
                    }
                }
            }
        }
    }

    /**
     *  Initialize contextMap and arrayContextkeys variables as required
     */
    private void init() {
        // Each instance copies the shared key array into its own read-only list, so the list
        // cannot be changed through this object.
        contextMap = new HashMap(17);
        arrayContextKeys = Collections.unmodifiableList(
            Arrays.asList(
                    UIContextConstants.arrayContextKeys
                )
            );
    }

    /**
     * Return a String representation of the contents of
     * the UIContext.  This is the same as toString(), with the exception
     * that different delimiters are allowed to embed URL/HTTP-specific
     * separators in the output.
     *
     * @param delimiter     a String delimiter to embed between key/value pairs.
     * @param encode        a boolean flag whether to URL-encode the keys and values
     * @return a String representation of the contents of the UIContext.
     */
    private synchronized String getStringRepresentation(String delimiter, boolean encode) {
        assert (
            delimiter != null
        ) : "Given delimiter is null";

        StringBuffer sb   = new StringBuffer(128);
        String       d = "";
        Map          snapshot;
        synchronized (contextMap) {
            snapshot = new HashMap(contextMap);
        }
        Iterator i    = snapshot.keySet().iterator();
        while (i.hasNext()) {
            String key = (String) i.next();
            Object value = snapshot.get(key);
            // Arrays are assumed to be String[]; setValues is the only way arrays get into the
            // map.
            if (value.getClass().isArray()) {
                String[] valueList = ((String[]) value).clone();

                // Do the individual URL encoding of keys/values
                if (encode) {
                    // Uses the platform default charset encoder, not the UTF-8 one used by
                    // esmEncode.
                    key = URLEncoder.encode(key);
                    for (int j = 0; j < valueList.length; j++) {
                         // Encodes a copy of the stored array, so the context keeps its
                         // original values.
                         valueList[j] = URLEncoder.encode(valueList[j]);
                    }
                }

                // An array value is written as one CSV field, e.g. key=a,b.
                String csv = StringUtil.toCsv(valueList);
                sb.append(d + key +
                          "=" +
                          csv);

            } else {

                // Do the individual URL encoding of keys/values
                if (encode) {
                    key   = URLEncoder.encode(key);
                    value = URLEncoder.encode(value + "");
                }
                sb.append(d + key + "=" + value);
            }
            // No delimiter comes before the first pair; each later pair gets one in front.
            d = delimiter;
        }

        return sb.toString();
    }

    /**
     * Specialized (wrapper) function for encoding using
     * the ESM convention (UTF-8 URL encoding).
     *
     * @param value a java.lang.String object
     * @return a java.lang.String object
     */
    public static final String esmEncode(String value) {
        return esmEncode(value, false);
    }

    /**
     * Specialized (wrapper) function for encoding using
     * the ESM convention (UTF-8 URL encoding).
     * Optionally, "." is replaced with "DOT" in the encoded result.
     *
     * @param value a java.lang.String object
     * @param protectDelimiters a java.lang.boolean object
     * @return a java.lang.String object
     */
    public static final String esmEncode(String value, boolean protectDelimiters) {
        // Null and empty strings come back unchanged rather than encoded.
        if ((value == null) || (value.length() == 0)) {
            return value;
        }

        try {
            String encodedValue = URLEncoder.encode(
                    value,
                    "UTF-8"
                );

            // Replace "." with "DOT" so the delimiter is protected
            if (protectDelimiters) {
                // Done after encoding, because URLEncoder leaves "." as is. "a.b" becomes "aDOTb".
                encodedValue = StringUtil.replaceAllStrings(
                        encodedValue, ".", "DOT"
                    );
            }

            return encodedValue;
        } catch (UnsupportedEncodingException uee) {
            // On failure the raw value is returned unencoded after a warning.
            System.err.println("WARNING: could not encode '" + value +
                "' into UTF-8" );
        }

        return value;
    }

    /**
     * Specialized (wrapper) function for encoding using
     * the ESM convention (UTF-8 URL encoding).
     *
     * @param values an array of java.lang.String objects
     * @return an array of java.lang.String objects
     */
    public static final String[] esmEncode(String[] values) {
        if ((values == null) || (values.length == 0)) {
            return values;
        }

        String[] encodedValues = new String[values.length];
        for (int i=0 ; i<values.length; i++) {
            encodedValues[i] = esmEncode(values[i]);
        }

        return encodedValues;
    }

    /**
     * Specialized decode (wrapper) function for decoding our encoded values.
     *
     * @param value a java.lang.String object
     * @return a java.lang.String object
     */
    public static final String esmDecode(String value) {
        if ((value == null) || (value.length() == 0)) {
            return value;
        }

        try {
            // Decode repeatedly until the value no longer changes
            String mainValue  = "";
            String decodedValue = value;
            // Decodes until the value stops changing, so values encoded more than once are fully
            // undone; e.g. "%2541" becomes "%41" and then "A".
            while (!mainValue.equals(decodedValue)) {
                mainValue      = decodedValue;
                decodedValue = URLDecoder.decode(
                        mainValue,
                        "UTF-8"
                    );
            }

            // Every "DOT" is turned into ".", including text that really contained "DOT" before
            // encoding.
            decodedValue = StringUtil.replaceAllStrings(
                    decodedValue, "DOT", "."
                );

            return decodedValue;
        } catch (UnsupportedEncodingException uee) {
            System.err.println("WARNING: could not encode '" + value +
                "' into UTF-8" );
        }

        return value;
    }

    /**
     * Specialized decode (wrapper) function for decoding our encoded values.
     *
     * @param values an array of java.lang.String objects
     * @return an array of java.lang.String objects
     */
    public static final String[] esmDecode(String[] values) {
        if ((values == null) || (values.length == 0)) {
            return values;
        }

        String[] decodedValues = new String[values.length];
        for (int i=0 ; i < values.length; i++) {
            decodedValues[i] = esmDecode(values[i]);
        }

        return decodedValues;
    }

    /**
     * Return a String representation of the contents of
     * the UIContext in a way that is appropriate for an HttpRequest
     * Query String.  This is the same as toString(), with the exception
     * that "&" is used as the delimiter, as is typical in HTTP
     * URLs.
     *
     * @return a String representation of the contents of the UIContext.
     */
    public final String getHttpQueryString() {
        return getStringRepresentation("&", true);
    }

    /** The query string, its keys and values URL-encoded or not. */
    public final String getHttpQueryString(boolean encode) {
        return getStringRepresentation("&", encode);
    }

    /**
     * Return a String representation of the contents of
     * the UIContext.
     *
     * @return a String representation of the contents of the UIContext.
     */
    public final String toString() {
        return getStringRepresentation(",", false);
    }

    /** The name/value pairs with the given delimiter between them. */
    public final String toString(String delimiter) {
        return getStringRepresentation(delimiter, false);
    }

    /** Takes the value(s) of the name out of the context. */
    public final void remove(String name) {
        synchronized (contextMap) {
            contextMap.remove(name);
        }
    }

    /**
     * Put a name/value pair in the context.
     *
     * @param name  java.lang.String the name of the value to put
     * @param value java.lang.String the value to put
     */
    public final void setValue(String name, String value) {
        // Null or empty values are never stored, so an existing entry for the name is kept and not
        // cleared.
        if ((value == null) || (value.length() == 0)) {
            return;
        }

        synchronized (contextMap) {
            contextMap.put(name, value);
        }
    }

    /**
     * Put a name,values[] combination in the context.
     *
     * @param name  java.lang.String the name of the value to put
     * @param values java.lang.String[] the values to put
     */
    public final void setValues(String name, String[] values) {
        // A null or empty array is ignored in the same way.
        if ((values == null) || (values.length == 0)) {
            return;
        }

        synchronized (contextMap) {
            contextMap.put(name, values);
        }
    }


    /**
     * A convenience method that empties all values
     * from the internal HashMap.
     */
    protected final void clear() {
        // Not synchronized on the map, unlike the setters.
        contextMap.clear();
    }

    /**
     * Get a value from the context. Assumes that value has been encoded.
     *
     * @param name java.lang.String 'key' of the name/value pair to get
     * @return the value for the associated name
     */
    public final String getValue(String name) {
        return getValue(name, true);
    }

    /**
     * Get a value from the context.
     *
     * @param name java.lang.String 'key' of the name/value pair to get
     * @param decode return decoded result.
     * @return the value for the associated name
     */
    public final String getValue(String name, boolean decode) {
        Object value = null;

        synchronized (contextMap) {
            value = contextMap.get(name);
        }

        if (value == null) {
            // A missing key gives "" instead of null.
            return "";
        }

        if (value.getClass().isArray()) {
            // An array is returned in List.toString form, e.g. "[a, b]", before any decoding.
            String ret = (Arrays.asList(
                (String[])value)).toString();
            return decode ? esmDecode(ret) : ret;
        } else {
            String ret = (String)value;
            return decode ? esmDecode(ret) : ret;
        }
    }

    /**
     * Get a value from the context. Assumes that value has been encoded.
     *
     * @param name java.lang.String 'key' of the name/value pair to get
     * @return the value for the associated name
     */
    public final String[] getValues(String name) {
        return getValues(name, true);
    }

    /**
     * Get a value from the context.
     *
     * @param name      java.lang.String 'key' of the name/value pair to get
     * @param decode    whether or not to return decoded result
     * @return the values for the associated name
     */
    public final String[] getValues(String name, boolean decode) {
        Object values = null;

        synchronized (contextMap) {
            values = contextMap.get(name);
        }

        if (values == null) {
            // A missing key gives the shared empty array, not null.
            return NULL_STRING_ARRAY;
        }

        if (values.getClass().isArray()) {
            String[] ret = (String[])values;
            // Without decoding, the stored array itself is returned, so changes by the caller
            // reach the context.
            return decode ? esmDecode(ret) : ret;
        } else {
            String[] ret = { getValue(name, decode) };
            // The value from getValue is already decoded, so it is decoded a second time; repeated
            // decoding is stable except for the DOT step.
            return decode ? esmDecode(ret) : ret;
        }
    }

    /**
     * Get all keys for this context.
     *
     * @return an array of keys
     */
    public final String [] getKeys() {
        synchronized (contextMap) {
            // The shared empty array only sets the element type; toArray allocates a new array
            // whenever there are keys.
            return (String [])(contextMap.keySet()).toArray(NULL_STRING_ARRAY);
        }
    }

    /**
     * Holds the name-value pairs that are the internal
     * context map.
     */
    private Map contextMap;

    /**
     * List of the "arrays".
     */
    private List arrayContextKeys;

}
