package com.sun.netstorage.mgmt.rrm.shared.exception;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;

/**
 *  This class contains utility methods for retrieving localized messages and
 *  filling in context info from <code>RRMException</code>s.<BR>
 *  The constructor is protected so that it cannot be instantiated from outside
 *  this class or subclasses of this class.
 *
 *  <BR>
 */

public class ExceptionUtil {
    /**
     * Returned by parseConfigMgmtException in place of a message when the ConfigMgmtException has
     * neither a key nor a debug message.
     */
    private final static String NO_CONFIG_MGMT_KEY_OR_MSG =
        "ConfigMgmtException's key and debug message were blank";
    /**
     * Bundle used for ConfigMgmtException keys. Keys missing from this bundle are not logged as
     * errors in getMessageFromBundle, because searchFile may still find them by suffix.
     */
    private final static String CBEM_RESOURCE_BUNDLE =
        "com.sun.netstorage.mgmt.rrm.shared.resources.Resources6920";
    public final static String DEFAULT_RESOURCE_BUNDLE =
        "com.sun.netstorage.mgmt.rrm.shared.resources.Resources";
    /**
     * Class used as the trace category for every RRMTrace call in this class.
     */
    static Class exceptionUtilClass = ExceptionUtil.class;
    /**
     * Any String argument starting with this prefix is treated as a bundle key and localized
     * before it is substituted into the message.
     */
    public final static String RRM_KEY_PREFIX = "rrm.";

    protected ExceptionUtil() {
    }


    /**
     * Returns the <code>Locale</code> from the current request
     * using the <code>RequestManager</code>.<p>
     *
     * @return <code>Locale</code> from the selected language from
     * the BUI.
     *
     */

    public static java.util.Locale getBUILocale() {
        // Only works while a request is being handled, since it reads the locale of the current
        // request through RequestManager.
        return RequestManager.getRequestContext().getRequest().getLocale();
    }

    /**
     * Retrieves a localized message from the specified resource bundle with
     * the locale retrieved from the BUI using the <code>RequestManager</code>.<p>
     *
     * @param key message key
     * @return localized message
     */
    public static String getLocalizedMsgFromBUI(String key) {
        return getLocalizedMessage(key, getBUILocale(), null, null);
    }

    /**
     * Retrieves a localized message from the specified resource bundle with
     * the locale retrieved from the BUI using the <code>RequestManager</code>.<p>
     *
     * @param key      message key
     * @param arguments <code>List</code> of arguments
     * @return localized message
     */
    public static String getLocalizedMsgFromBUI(String key, List arguments) {
        return getLocalizedMessage(key, arguments, getBUILocale());
    }

    /**
     * Gets a localized message from the key and arguments specified by
     * this <code>RRMException</code> using the default locale for the resource bundle.
     * @param exception the <code>Exception</code> we want to localize
     * @return the localized message
     */
    public static String getLocalizedMessage(RRMException exception) {
        return getLocalizedMessage(exception, Locale.getDefault());
    }

    /**
     * Gets a localized message from the key and arguments specified by
     * this <code>RRMException</code> using the specified locale for the resource bundle.
     * @param exception the <code>Exception</code> we want to localize
     * @param l the <code>Locale</code> for the resource bundle
     * @return the localized message
     */
    public static String getLocalizedMessage(RRMException exception, Locale l) {
        // When substitution is turned off, the arguments and descriptions are dropped, and the raw
        // bundle text is returned without a MessageFormat pass.
        if (true == exception.isSubstituteArgsFlag()) {
            return getLocalizedMessage(exception.getKey(), l, exception.getDescriptions(),
                                       exception.getArgs());
        } else {
            return getLocalizedMessage(exception.getKey(), l);
        }
    }

    /**
     * Retrieves a localized message from the specified resource bundle with
     * the default locale for the bundle.
     * @param string the key to look up in the resource bundle
     * @return the localized message
     */
    public static String getLocalizedMessage(String string) {
        return getLocalizedMessage(string, Locale.getDefault(), null, null);
    }

    /**
     * Retrieves a localized message from the specified resource bundle with
     * the specified locale.
     * @param string the key to look up in the resource bundle
     * @param l the <code>Locale</code> for the resource bundle
     * @return the localized message
     */
    public static String getLocalizedMessage(String string, Locale l) {
        return getLocalizedMessage(string, l, null, null);
    }

    /**
     * Retrieves a localized message from the specified resource bundle with
     * the default locale for the bundle.
     * @param string the key to look up in the resource bundle
     * @param lstArgs <code>List</code> of arguments
     * @return the localized message
     */
    public static String getLocalizedMessage(String string, List lstArgs) {
        // A null list stays null, so no MessageFormat substitution takes place further down.
        Object arrayArgs[] = null;
        if (null != lstArgs)
            arrayArgs = lstArgs.toArray();
        return getLocalizedMessage(string, Locale.getDefault(), null, arrayArgs);
    }

    /**
     * Retrieves a localized message from the given resource bundle specified
     * with the specified locale
     * @param string the key to look up in the resource bundle
     * @param l locale
     * @param bundle
     * @return the localized message
     */

    public static String getLocalizedMessage(String string, Locale l, String bundle) {
        return getLocalizedMessage(string, l, null, null, bundle);
    }

    /**
     * Retrieves a localized message from the given resource bundle specified
     * with the default locale
     * @param string the key to look up in the resource bundle
     * @param lstArgs <code>List</code> of arguments
     * @param bundle
     * @return the localized message
     */

    public static String getLocalizedMessage(String string, List lstArgs, String bundle) {
        return getLocalizedMessage(string, lstArgs, bundle, Locale.getDefault());
    }

    /**
     * Retrieves a localized message from the given resource bundle specified
     * with the specified locale
     * @param string the key to look up in the resource bundle
     * @param lstArgs <code>List</code> of arguments
     * @param bundle
     * @param l locale
     * @return the localized message
     */

    public static String getLocalizedMessage(String string, List lstArgs, String bundle, Locale l) {
        Object arrayArgs[] = null;
        if (null != lstArgs)
            arrayArgs = lstArgs.toArray();
        return getLocalizedMessage(string, l, null, arrayArgs, bundle);
    }

    /**
     * Retrieves a localized message from the specified resource bundle with
     * the given locale.
     * <p>
     * NOTE: this method is intended to end developers as it loads the default
     * resource bundle specified by <code>DEFAULT_RESOURCE_BUNDLE</code>.
     * @param string the key to look up in the resource bundle
     * @param lstArgs <code>List</code> of arguments
     * @param l the <code>Locale</code> for the resource bundle
     * @return the localized message
     */
    public static String getLocalizedMessage(String string, List lstArgs, Locale l) {
        Object arrayArgs[] = null;
        if (null != lstArgs)
            arrayArgs = lstArgs.toArray();
        return getLocalizedMessage(string, l, null, arrayArgs);
    }


    /**
     * Retrieves a localized message from the default resource bundle
     * with the given locale and substitutes the arguments into it.
     * Arguments that are strings starting with <code>RRM_KEY_PREFIX</code>
     * are localized first. The descriptions are only used when the message
     * key can't be found, to dump the arguments.
     *
     * @param string the key to look up in the resource bundle
     * @param l locale
     * @param descriptions description of options
     * @param args options
     * @return the localized message
     */
    protected static String getLocalizedMessage(String string, Locale l, String[] descriptions,
                                                Object[] args) {
        return getLocalizedMessage(string, l, descriptions, args, DEFAULT_RESOURCE_BUNDLE);
    }

    /**
     * Same as above except you can specify an arbitrary resource bundle.<br>
     *
     * @param string      the key to look up in the resource bundle
     * @param bundle      resource bundle
     * @param args        options
     * @param l      locale
     * @param descriptions description of options
     * @return the localized message
     */
    protected static String getLocalizedMessage(String string, Locale l, String[] descriptions,
                                                Object[] args, String bundle) {
        // Central lookup used by every overload. A null key gives a fixed "rrm.key.isnull.e" text.
        // A missing key gives the key plus bundle plus arguments. Otherwise the bundle text is
        // returned, formatted only when args is non-null.
        String msg = null;
        Object substArgs[] = null;

        if (null != string) {
            msg = getMessageFromBundle(string, bundle, l);
            // getMessageFromBundle returns the key itself on any failure, so equality with the key
            // is how a missing entry is detected. An entry whose text equals its own key is also
            // treated as missing.
            if (true == string.equals(msg))
            {   // the message key wasn't found in the resource bundle, dump key name
                // & arguments.
                return getUnlocalizedMessage(string, bundle, descriptions, args);
            }
            else {
                if (null != args) {
                    // Copied into a new array so the caller's array is left unchanged when nested
                    // keys are localized.
                    substArgs = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        Object param = args[i];
                        if (param instanceof String) {
                            if (true == ((String)param).startsWith(RRM_KEY_PREFIX)) {
                                // A nested key is looked up in the same bundle and locale as the
                                // outer message. If it is missing, the key text itself is
                                // substituted.
                                param = getMessageFromBundle((String)param, bundle, l);
                            } // should now be localized
                        }
                        substArgs[i] = param;
                    } // for each array element
                    // Runs whenever args is non-null, even when it is empty. In that case quote
                    // and brace escaping in the bundle text is still applied.
                    msg = MessageFormat.format(msg, substArgs);
                } // if we have substituted arguments
                else {
                    // do nothing - msg is fine - we don't need to substitute
                    // we got the message as planned
                }
            } // else we found the message key
        }   // the string was passed in
        else { // the string passed in was null
            Object[] paramData = new Object[1];
            paramData[0] = bundle;
            // The pattern has no placeholder, so the bundle name is not included. The literal key
            // text is what is returned.
            msg = MessageFormat.format("rrm.key.isnull.e", paramData);
        }

        return msg;
    }

    /**
     * Retrieve a resource from a resource bundle. This method exists to ensure that
     * when we derefertence a key, we use the locale that was passed to this class rather
     * than rely on the framework to tie it to the proper locale
     */
    private static String getMessageFromBundle(String key, String resourceBundle, Locale locale) {
        // Starts as the key so that every failure path below returns the key. Callers rely on this
        // to detect missing entries.
        String message = key;

        // we first get the resource bundle
        boolean fFoundRB = false;
        ResourceBundle rb = null;
        try {
            // The explicit locale is passed so the lookup does not depend on the JVM default
            // locale.
            rb = ResourceBundle.getBundle(resourceBundle, locale);
            fFoundRB = true;
        } catch (MissingResourceException mre) {
            if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR))
            {
                String errMsg = "Could not find resource bundle for " + resourceBundle +
                                " and Locale " + locale.toString();
                RRMTrace.error(exceptionUtilClass, errMsg, mre);
            }
        } catch (Exception e) {
            if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR))
            {
                String errMsg = "Exception occurred while retrieving localized message for " +
                                resourceBundle + " and Locale " + locale.toString();
                RRMTrace.error(exceptionUtilClass, errMsg, e);
            }
        }


        // if we found the resource bundle for the locale, we retrieve the message from it
        if (true == fFoundRB) {
            try {
                message = rb.getString(key);
            } catch (MissingResourceException mre) {
                if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR)) {
                    // Missing keys in the ConfigMgmtException bundle are expected, because
                    // searchFile falls back to a suffix match. Only other bundles log them as
                    // errors.
                    if (0 != resourceBundle.compareTo(CBEM_RESOURCE_BUNDLE))
                    {
                        String errMsg = "Unable to find key \"" + key + "\" in bundle " +
                                resourceBundle + " Locale = " + locale;
                        RRMTrace.error(exceptionUtilClass, errMsg, mre);
                    }
                }
            } catch (Exception e) {
                if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR))
                {
                    String errMsg = "Exception occurred while retrieving localized message for:" +
                                    "\tkey = " + key + "; bundle = " + resourceBundle + "; Locale = " +
                                    locale.toString();
                    RRMTrace.error(exceptionUtilClass, errMsg, e);
                }
            }
        }

        return message;
    }

    /**
     * Creates a default message that will be used when we're not able
     * to create a localized message.
     * @param key message key
     * @param descriptions description of options
     * @param args options
     * @param bundle resource bundle
     * @return unlocalized message
     */
    protected static String getUnlocalizedMessage(String key, String bundle, String[] descriptions,
                                                  Object[] args) {
        // Fallback text, for example "foo.e - Bundle: X - Args: [ name = 5 ]". The arguments part
        // is added only when there is at least one argument.
        StringBuffer sbEmergencyMsg = new StringBuffer(key);

        sbEmergencyMsg.append(" - Bundle: " + bundle);

        if ((null != args) && (0 < args.length)) {
            sbEmergencyMsg.append(" - ");
            sbEmergencyMsg.append(dumpArguments(descriptions, args));
        }

        return sbEmergencyMsg.toString();
    }

    private static String dumpArguments(String[] descriptions, Object[] args) {
        StringBuffer arguments = new StringBuffer("Args: ");

        for (int i = 0; i < args.length; i++) {
            arguments.append("[ ");
            // Descriptions may be null or shorter than args. Positions without a description are
            // labelled "arg i".
            if ((null != descriptions) && (descriptions.length > i))
                arguments.append(descriptions[i]);
            else
                arguments.append("arg " + i);
            arguments.append(" = ");
            arguments.append(args[i]);
            arguments.append(" ]");
        }

        return arguments.toString();
    }


    /**
     * Wraps a ConfigMgmtException in an RRMException under the given key. The localized CME text
     * becomes the debug message, and the CME's own key is kept as the target key. A null
     * cfgException gives an empty message and a null target key.
     */
    public static RRMException handleCME(String exceptionKey, ConfigMgmtException cfgException) {
        String excpMsg = "";
        String targetExceptionKey = null;


        if (null != cfgException) {
            String traceMsg = "ConfigMgmtException thrown:  " + cfgException;
            if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR))

            {
                RRMTrace.error(exceptionUtilClass, traceMsg, cfgException);
            }

            excpMsg = parseConfigMgmtException(cfgException);
            targetExceptionKey = cfgException.getExceptionKey();
        }

        RRMException e = new RRMException(exceptionKey, excpMsg);

        // set the target exception key in the RRMException
        e.setTargetExceptionKey(targetExceptionKey);

        return e;
    }

    /**
     * Builds "localized text ~~ raw debug message". When the key is null, the debug message is
     * used as the lookup key. When both are null, a fixed text is returned.
     */
    private static String parseConfigMgmtException(ConfigMgmtException cfgException) {
        String key = null, exceptionMsg = null;

        exceptionMsg = cfgException.getExceptionMsg();
        key = cfgException.getExceptionKey();

        // take care of situation where at least one key field is not empty
        if ((null == key) && (null != exceptionMsg)) {
            key = exceptionMsg;
        } else if ((null == key) && (null == exceptionMsg)) {
            return (NO_CONFIG_MGMT_KEY_OR_MSG);
        }

        // Calling the getLocalizedMessage() method, that does the job behind scenes
        // but doesn't require inputing the Java Locale variable value since it will
        // take care of figuring it out for us.
        List msgSubstituteList = Arrays.asList(cfgException.getSubstitutions());
        // Copied into an ArrayList because the Arrays.asList view is fixed-size and backed by the
        // substitutions array.
        ArrayList msgSubstitutionList = new ArrayList(msgSubstituteList);

        String msg =
            ExceptionUtil.getLocalizedMessage(key, msgSubstitutionList, CBEM_RESOURCE_BUNDLE);

        // In case the key wasn't found in the resource bundle, we make a final check
        // for a bundle key ending with the given key. If exactly one is found we use its
        // message, otherwise we leave the message as it was retrieved.
        if (true == msg.startsWith(key)) {
            String foundMsg = searchFile(key);

            if (null != foundMsg) {
                msg = foundMsg;
                if (!msgSubstituteList.isEmpty()) {
                    // searchFile returns unformatted text, so substitution is applied here. With
                    // no substitutions, the text is used as-is.
                    msg = MessageFormat.format(msg, msgSubstitutionList.toArray());
                }
            }
        } else {
            // Do nothing, leave the message as it was retrieved in the first place.
        }

        if (null != exceptionMsg) {
            exceptionMsg = msg + " ~~ " + exceptionMsg;
        } else {
            exceptionMsg = msg;
        }

        return exceptionMsg;
    }

    /**
     * Searches the English resource bundle for a key that ends with the given key.
     * Since more than one bundle key may match, we need a 1 to 1 mapping for the match,
     * else we can't be sure we're getting the actual intended message back.
     * <BR>
     * The given key is matched as literal text that must appear at the end of the
     * bundle key. The search stops once a second match has been found.
     *
     * @param key   Name of the parameter to look for within the resource bundle
     *
     * @return String value retrieved for key, NULL if there is not exactly one match
     * or an error occurred.
     */
    private static String searchFile(String key) {
        String localizedMessage = null;
        String pattern =
            "(" + Pattern.quote(key) + ")(?=$)"; // matches the key at the end of a bundle key
        Locale locale = Locale.ENGLISH; // we're searching english ONLY!


        // we now get the ResourceBundle for the locale and look for the key
        ResourceBundle rb = null;
        try {
            rb = ResourceBundle.getBundle(CBEM_RESOURCE_BUNDLE, locale);

            Enumeration keyEnum = rb.getKeys();
            int matchCount = 0;
            String savedKeyMatch = null;

            // The loop stops after the second match, since two matches already rule out a unique
            // result.
            while ((true == keyEnum.hasMoreElements()) && (matchCount <= 1)) {
                boolean mFound = false;
                String nextElement = (String)keyEnum.nextElement();
                // The same pattern is recompiled for every bundle key.
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(nextElement);
                mFound = m.find();

                if (true == mFound) {
                    matchCount += 1;
                    savedKeyMatch = nextElement; // store the key in case we find only 1 match
                }
            }

            // The message is used only when exactly one bundle key matches. Zero or several
            // matches return null.
            if (1 == matchCount) { // we have an exact match!
                localizedMessage = rb.getString(savedKeyMatch);
            }
        } catch (MissingResourceException mre) {
            if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR)) {
                String errMsg = "Could not find resource bundle for " + CBEM_RESOURCE_BUNDLE +
                                " and Locale " + locale.toString();
                RRMTrace.error(exceptionUtilClass, errMsg, mre);
            }
        } catch (Exception e) {
            if (true == RRMTrace.isEnabled(exceptionUtilClass, Level.ERROR)) {
                String errMsg =
                    "Exception occured while retrieving localized message for " + CBEM_RESOURCE_BUNDLE +
                    " and Locale " + locale.toString();
                RRMTrace.error(exceptionUtilClass, errMsg, e);
            }
        }

        return localizedMessage;
    }

    /**
     * Returns the severity level of a given RRMException.
     *
     * @param key message key
     * @return severity level of a given RRMException
     */
    public static int getDRMExceptionSeverity(String key) {
        // A null key is logged and treated as severity 0, the same as an unknown suffix.
        if (null == key) {
            RRMTrace.error(exceptionUtilClass,
                           "getDRMExceptionSeverity():Null exception key passed in. *** BUG ***",
                           null);
            return (0);
        }
        // Severity comes only from the key suffix: ".e" gives 3, ".w" gives 2, ".i" gives 1, and
        // anything else gives 0.
        if (true == key.endsWith(".e"))
            return (3); // error
        else if (true == key.endsWith(".w"))
            return (2); // warning
        else if (true == key.endsWith(".i"))
            return (1); // informational
        else
            return (0);
    }


    /**
     * Loads a class by name, converting a ClassNotFoundException into NoClassDefFoundError.
     */
    static Class class$(String class_name) {
        try {
            return Class.forName(class_name);
        } catch (ClassNotFoundException cnf) {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }
}
