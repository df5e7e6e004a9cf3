/*
 * Looks up strings in resource bundles and, when arguments are given, fills them in with
 * MessageFormat. Every public overload ends in the Object[] variant. On any failure except
 * ThreadDeath, that variant logs to an error tracer, if one is available and on, and returns the
 * key itself. The tracer is fetched lazily and cached in a static field.
 */
package com.sun.netstorage.mgmt.service.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.mellenor.project.component.TraceFacility;

public final class Localization {


    /**
     * trace stream for error msgs
     *
     */
    private static TraceFacility.TraceOut errTrace = null;

    /**
     * Method to lazy create err Tracer (trace out)
     *
     * @return trace out
     */
    private static TraceFacility.TraceOut getErrTrace() {

        // A failed lookup leaves the field null, so each later call tries again until the tracer
        // exists.
        if (errTrace == null) {
            try {
                // get our trace out stream
                errTrace = TraceFacility.Singleton.get().
                    getErrTracer(Package.getPackage(
                                "com.sun.netstorage.mgmt.service.nsm.util"));
            } catch (NullPointerException e) {
                /* squelch if null -
                 * error tracer not installed / singleton not instantiated
                 * */
            }
        }

        return errTrace;
    }

    private Localization() {
    }

    public static String getString(String bundle, String key) {
        return getString(bundle, key, (Object[]) null);
    }

    public static String[] getStrings(String bundle, String[] keys) {
        // A null keys array throws NullPointerException here, because this is outside the try in
        // the Object[] variant.
        String[] strings = new String[keys.length];

        for (int i = 0; i < keys.length; i++) {
            strings[i] = getString(bundle, keys[i], (Object[])null);
        }

        return strings;
    }

    public static String getString(String bundle, String key, Object obj) {
        // A null argument becomes a null array, so the pattern is returned unformatted rather than
        // with "null" substituted.
        return getString(bundle, key, obj != null ? new Object [] {obj} : null);
    }

    public static String getString(String bundle, String key, Object [] obj) {

        String retString = null;
        try {
            retString = ResourceBundle.getBundle(bundle).getString(key);
            // With no arguments the pattern is returned verbatim, so any braces or quotes in it
            // stay as written.
            if (obj != null && obj.length != 0) {
                retString = MessageFormat.format(retString, obj);
            }
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable throwable) {
            // getErrTrace() sets errTrace first, which makes the direct field read in
            // errTrace.on() valid.
            if ((getErrTrace() != null) && errTrace.on()) {
                errTrace.trace(
                               new StringBuffer()
                               .append("Failure in Localization.getString( \"").append(bundle)
                                   .append("\", \"").append(key)
                                   .append("\", Object[")
                                   .append(obj == null ? "null" : obj.length + "")
                                   .append("] ) - ")
                                   .append(throwable.getClass().getName())
                                   .append(" - ")
                                   .append(throwable.getMessage())
                               .toString());
            }
            // A missing bundle or key gives back the key text itself.
            retString = key;
        }

        return retString;
    }
}
