package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.management.services.logging.ConsoleLogService;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.datahelper.DhConstants;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * This class is the handler base.  It looks up localized strings from
 * the handler and framework resource bundles, formats report output and
 * writes log and trace messages.
 */
public class BaseHandler implements DhConstants {
    // Convenience defines for logging
    public static Level SEVERE = Level.SEVERE;
    public static Level WARNING = Level.WARNING;
    public static Level INFO = Level.INFO;
    public static Level CONFIG = Level.CONFIG;
    public static Level FINE = Level.FINE;
    public static Level FINER = Level.FINER;
    public static Level FINEST = Level.FINEST;
    public static Level ALL = Level.ALL;
    public static Level OFF = Level.OFF;

    private static final String FRAMEWORK_RESOURCE_BUNDLE =
            "com.sun.netstorage.mgmt.ui.resources.Resources";

    // CLI_unique constants
    private static final String HANDLER_RESOURCE_BUNDLE =
            "com.sun.netstorage.mgmt.ui.cli.handlers.resources.Resources";

    // String used for formatting printSummaryReport and printDetailReport
    private static final String TERMINATOR = "... ";

    /**
     * Handler resource bundle, loaded for the default locale by the
     * two-argument constructor.
     */
    public static ResourceBundle bundle = null;

    /**
     * Default constructor.
     */
    public BaseHandler() {
    }

    /**
     * Both arguments are ignored; the shared static bundle is reloaded for the JVM default locale
     * each time an instance is built this way.
     */
    public BaseHandler(String subcommand, Locale locale) {
        bundle = ResourceBundle.getBundle(HANDLER_RESOURCE_BUNDLE,
                Locale.getDefault());
    }

    /**
     * Get the handler specific resource bundle string
     *
     * @param key Resource Bundle key
     * @param locale Locale needed for lookup
     * @return Localized string based on key
     * this will return the key if no string could be found
     */
    public String getHandlerString(String key, Locale locale) {
        return getStringFromResourceBundle(HANDLER_RESOURCE_BUNDLE, key, locale);
    }

    /**
     * Get the Common Framework resource bundle string
     *
     * @param key Resource Bundle key
     * @param locale Locale needed for lookup
     * @return Localized string based on key
     */
    public String getFrameworkString(String key, Locale locale) {
        return getStringFromResourceBundle(FRAMEWORK_RESOURCE_BUNDLE, key,
                locale);
    }

    /**
     * Get a string from a resource bundle
     *
     * @param bundleName fully qualified path for the bundle
     * @param key Resource Bundle key
     * @param locale Locale needed for lookup
     * @return Localized string based on key
     * this will return the key if no string could be found
     */
    private String getStringFromResourceBundle(String bundleName, String key,
            Locale locale) {
        ResourceBundle handlerResourceBundle = null;
        // The key is the fallback, so a missing bundle or entry prints the raw key instead of
        // throwing.
        String finalString = key;

        try {
            handlerResourceBundle = ResourceBundle.getBundle(bundleName,
                    locale);
            String tmpString = handlerResourceBundle.getString(key);

            finalString = tmpString;
        } catch (MissingResourceException ex0) {
            // bad key request
        }

        return finalString;
    }

    /**
     * Process the Framework Message and set the appropriate return code
     *
     * @param msg Incoming FrameworkMessage
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     */
    public void processFrameworkMessage(PrintWriter stdout,
            FrameworkMessage msg, Locale locale)
            throws CLIExecutionException {
        // check the message objects message type
        switch (msg.getMessageType()) {
            // Type 0 is treated as an error and ends the command with exit code 1; types 1 and 2
            // print the summary; any other type prints nothing.
            case 0:
                throw new CLIExecutionException(
                        getFrameworkString(msg.getSummary(), locale),
                        1);

            case 2:

                // display out to indicate that it was successful
                stdout.println(getFrameworkString(msg.getSummary(), locale));

                break;

            case 1:

                stdout.println(getFrameworkString(msg.getSummary(), locale));

                break;

            default:

                // nothing is displayed for other message types
                break;
        }
    }

    /**
     * Process Summary results from a List by printing human readable row items.
     * Each field will have a name, display name and blurb indicating the type
     * of data it contains.  Refer to the
     * com.sun.netstorage.mgmt.ui.datahelper.FieldMapConstants javadocs
     * for details on configuration.
     *
     * @param stdout PrintWriter from CLI Framework
     * @param locale Locale of the current user
     * @param fields Field maps used for display
     * @param data List data to display
     * @param esmIdLabel Display name for the esm id Info field
     * @param printMessage Message to print if no list object is passed in
     */
    public void printSummaryReport(PrintWriter stdout, Locale locale,
            Map[] fields, List data, String esmIdLabel, String remarkLabel,
            String printMessage) {
        HashMap[] resultHM = null;

        if (null == data) {
            resultHM = null;
        } else {
            // go from list to hashmap
            resultHM = (HashMap[]) data.toArray(new HashMap[] {});
        }

        printSummaryReport(stdout, locale, fields, resultHM, esmIdLabel,
                remarkLabel, printMessage);
    }

    /**
     * Process Summary results from an array of HashMaps by printing human
     * readable row items.
     * Each field will have a name, display name and blurb indicating the type
     * of data it contains.  Refer to the
     * com.sun.netstorage.mgmt.ui.datahelper.FieldMapConstants javadocs
     * for details on configuration.
     *
     * @param stdout PrintWriter from CLI Framework
     * @param locale Locale of the current user
     * @param fields Field maps used for display
     * @param data List data to display
     * @param esmIdLabel Display name for the esm id Info field
     * @param printMessage Message to print if no list object is passed in
     */
    public void printSummaryReport(PrintWriter stdout, Locale locale,
            Map[] fields, HashMap[] data, String esmIdLabel, String remarkLabel,
            String printMessage) {
        // first build up the fields to display
        Vector dataField = new Vector();
        Vector displayString = new Vector();
        String displayStrings[];
        int fieldLen, maxlen;
        maxlen = 0;
        fieldLen = 0;

        // Return if there was an init error
        if (null == data || data.length == 0) {
            stdout.println(getHandlerString(printMessage, locale));

            return;
        }

        // do up the fields to pull here
        for (int i = 0; i < fields.length; i++) {
            // only handle the ones that should be displayed
            Boolean isVisible = (Boolean) fields[i].get("ISVISIBLE");

            // A field whose ISVISIBLE is missing or false is left out of the report entirely.
            if ((null != isVisible) && isVisible.booleanValue()) {
                // get the name first
                String fieldName = (String) fields[i].get("NAME");

                // A visible field with no NAME is skipped, so dataField and displayString
                // stay aligned when printing.
                if (null == fieldName) {
                    continue;
                }

                dataField.add(fieldName);

                // get the display name
                String fieldDisplayName = (String) fields[i].get("DISPLAYNAME");

                if (null != fieldDisplayName) {
                    // get it from the resource bundle
                    fieldDisplayName = getFrameworkString(fieldDisplayName,
                            locale);

                    // add to the vector
                    fieldLen = fieldDisplayName.length();

                    if (fieldLen > maxlen) {
                        maxlen = fieldLen;
                    }

                    displayString.add(fieldDisplayName);
                } else {
                    // no display name available
                    displayString.add("null");
                }
            }
        }

        // return if there are no fields to display
        if (dataField.isEmpty()) {
            stdout.println(getHandlerString(printMessage, locale));

            return;
        } else {
            // now build the formatting strings
            String displayFormat;
            String pad;
            int padLen;

            // now do the esm id if needed
            if (null != esmIdLabel) {
                // The id column is added after maxlen was computed, so its label is not included
                // in the width.
                dataField.add(esmIdLabel);
                displayString.add(getHandlerString(
                        "esm.cli.handler.common.esmid", locale));
            }

            //now vector should have the display language
            displayStrings = new String[displayString.size()];

            // now get padding strings
            int i = 0;

            // Only non-null labels advance i, so indices line up with dataField only when every
            // label is present.
            for (Iterator k = displayString.iterator();
                        k.hasNext();) {
                String displayChar = (String) k.next();

                if (null != displayChar) {
                    displayFormat = "";
                    fieldLen = displayChar.length();

                    if (fieldLen < maxlen) {
                        pad = "";
                        padLen = maxlen - fieldLen;

                        for (int j = 0; j < padLen; j++) {
                            pad = pad + ".";
                        }

                        displayFormat = pad;
                    }

                    displayStrings[i] = displayChar + displayFormat + TERMINATOR;
                    i++;
                }
            }
        }

        // display the results
        for (int i = 0; i < data.length; i++) {
            // Only rows tagged "Data" are printed; the row number printed is i+1 and still counts
            // skipped rows.
            Object rowReturnCode = data[i].get("_RowType");

            // handle if there is a successful getData call
            if ("Data".equals(rowReturnCode)) {
                // put out the label for the row
                stdout.println(getHandlerString(remarkLabel, locale) + " " +
                        (i + 1));

                int k = 0;

                // now run through the fields and put data out
                for (Iterator j = dataField.iterator(); j.hasNext();) {
                    String keyValue = (String) j.next();

                    // now get the value and write out
                    Object displayObject = data[i].get(keyValue);

                    // take care of a null value
                    if (null != displayObject) {
                        String value = displayObject.toString();

                        // get the value from the bundle since most are ENUMs
                        value = getFrameworkString(value, locale);

                        // now display it
                        stdout.println(displayStrings[k] + value);
                    } else {
                        // just put out the display name with no data
                        stdout.println(displayStrings[k] + "  ");
                    }

                    k++;
                }

                // put out a blank line at the end of the rows
                stdout.println(" ");
            }
        }
    }

    /**
     * Process Detail results from a List by printing human readable row items.
     * Each field will have a name, display name and blurb indicating the type
     * of data it contains.  Refer to the
     * com.sun.netstorage.mgmt.ui.datahelper.FieldMapConstants javadocs
     * for details on configuration.  Note that the for the Detail report
     * the labels are keyed by the field name.
     *
     * @param stdout PrintWriter from CLI Framework
     * @param locale Locale of the current user
     * @param fields Field map used for display
     * @param data List data to display
     * @param printMessage Message to print if no list object is passed in
     */
    public void printDetailReport(PrintWriter stdout, Locale locale,
            Map[] fields, List data, String printMessage) {
        HashMap[] resultHM = null;

        if (null == data) {
            resultHM = null;
        } else {
            // go from list to hashmap
            resultHM = (HashMap[]) data.toArray(new HashMap[] {});
        }

        printDetailReport(stdout, locale, fields, resultHM, printMessage);
    }

    /**
     * Process Detail results from a HashMap[] by printing human readable row
     * items.
     * Each field will have a name, display name and blurb indicating the type
     * of data it contains.  Refer to the
     * com.sun.netstorage.mgmt.ui.datahelper.FieldMapConstants javadocs
     * for details on configuration.  Note that the for the Detail report
     * the labels are keyed by the field name.
     *
     * @param stdout PrintWriter from CLI Framework
     * @param locale Locale of the current user
     * @param fields Field map used for display
     * @param data List data to display
     * @param printMessage Message to print if no list object is passed in
     */
    public void printDetailReport(PrintWriter stdout, Locale locale,
            Map[] fields, Map[] data, String printMessage) {
        int fieldLen, maxlen;
        maxlen = 0;
        fieldLen = 0;

        // Return if there was an init error
        if (null == data || data.length == 0) {
            stdout.println(getHandlerString(printMessage, locale));

            return;
        }

        // store up the fields
        Map dataField = new HashMap();

        Map displayString = new HashMap();

        // first build up the fields to display
        // do up the fields to pull here
        for (int i = 0; i < fields.length; i++) {
            // only handle the ones that should be displayed
            Boolean isVisible = (Boolean) fields[i].get("ISVISIBLE");

            if ((null != isVisible) && isVisible.booleanValue()) {
                // get the name first
                String fieldName = (String) fields[i].get("NAME");

                if (null != fieldName) {
                    // is the value of no use so store it in the key for lookup
                    dataField.put(fieldName, fields[i]);
                }

                // get the display name
                String fieldDisplayName = (String) fields[i].get("DISPLAYNAME");

                if (null != fieldDisplayName) {
                    // get it from the resource bundle
                    fieldDisplayName = getFrameworkString(fieldDisplayName,
                            locale);

                    // add to the vector
                    fieldLen = fieldDisplayName.length();

                    if (fieldLen > maxlen) {
                        maxlen = fieldLen;
                    }

                    // Put in the display string so its easy to look up
                    displayString.put(fieldName, fieldDisplayName);
                }
            }
        }

        // now build the formatting strings
        String displayFormat;
        String pad;
        int padLen;

        // now go through the items and print them out
        // display the results
        for (int i = 0; i < data.length; i++) {
            // try to pick out the property field, and then try to
            // use the value in a look up against the list
            String propertyField = (String) data[i].get("Property");

            // Rows whose Property is not a visible field are skipped without output.
            if (dataField.containsKey(propertyField)) {
                // ok we have a property that matched
                // get the value
                Object value = data[i].get("Value");
                String stringValue = null;

                if (null == value) {
                    // no value so print a space
                    stringValue = " ";
                } else {
                    // get the value and process
                    stringValue = value.toString();
                    stringValue = getFrameworkString(stringValue, locale);
                }

                // now get the display field and does up the formatting
                String displayField = (String) displayString.get(propertyField);

                if (null == displayField) {
                    // no display name available
                    displayField = "null";
                }

                displayFormat = "";
                // A matched field with no DISPLAYNAME is labelled "null".
                fieldLen = displayField.length();

                if (fieldLen < maxlen) {
                    pad = "";
                    padLen = maxlen - fieldLen;

                    for (int j = 0; j < padLen; j++) {
                        pad = pad + ".";
                    }

                    displayFormat = pad;
                }

                displayField = displayField + displayFormat + TERMINATOR;
                stdout.println(displayField + stringValue);
            }
        }
    }

    /**
     * logit: Support function to write logs to the log service. All logs are
     * written at Level.INFO.
     *
     * @param strMsg message to log
     */
    public void logit(String strMsg) {
        logit(Level.INFO, strMsg, "esm_user");
    }

    /**
     * logit: Support function to write logs to the log service.
     *
     * @param strMsg message to log
     */
    public void logit(Level level, String strMsg, String strUid) {
        // The user id is put into the message text instead of being stored as a record parameter.
        String strFullMsg = "User: " + strUid + "  :  " + strMsg;
        ConsoleLogService.getConsoleLogger().log(new LogRecord(level,
                strFullMsg));
    }

    /**
     * trace : Support function to write traces to the log service. All logs
     * are written at Level.INFO
     */
    public void trace(String strMsg) {
        // The user name is fixed to "esm_user", not the real caller.
        trace(Level.INFO, strMsg, "esm_user");
    }

    /**
     * Writes a trace message for the given user to the debug log.
     */
    public void trace(Level level, String strMsg, String strUid) {
        // Goes to the debug logger; logit uses the console logger.
        String strFullMsg = "ESM Trace==> User: " + strUid + "  :  " + strMsg;
        ConsoleLogService.getDebugLogger().log(new LogRecord(level,
                strFullMsg));
    }
}
