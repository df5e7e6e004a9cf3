package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  Exception Parsing
 */
public class SEExceptionHelper {
    // System Error StringResource
    public static final String SYS_ERROR = "se6x20ui.error.systemerror";
    /**
     * Shared by every thread; the helpers that read or set it are synchronized, so a call to
     * exceptionHelperEnglish never switches another thread's concurrent call to English strings.
     */
    private static boolean englishFlag = false;

    // Method to determine exception type and pass to appropriate
    // exception method
    public static String exceptionHelper(Exception ex) {

        String result = "";
        // BadParameterException is tested before ConfigMgmtException, so if it is a subtype it
        // still gets its own handler. Order matters here.
        if (ex instanceof BadParameterException) {
            result = exceptionHelper((BadParameterException) ex);
        } else if (ex instanceof ConfigMgmtException) {
            result = exceptionHelper((ConfigMgmtException) ex);
        } else if (ex instanceof ItemNotFoundException) {
            result = exceptionHelper((ItemNotFoundException) ex);
        } else {
            // Return a System Error
            result = UIUtil.getBUIString(SYS_ERROR);
        }
        return result;
    }

    // Method that provides a single result for any exception,
    // by ConfigMgmtException types
    public static synchronized String exceptionHelper(ConfigMgmtException cme) {
        String METHOD = "exceptionHelper(cme)";
        Trace.methodBegin(seExceptionHelperClass, METHOD);

        String result = null;
        List errors = parseConfigMgmtException(cme, englishFlag ? Locale.ENGLISH : UIUtil.getLocale());
        // Only the first parsed message is returned; for multi-operation errors the others are
        // dropped.
        if (errors.size() != 0) {
            result = (String) errors.get(0);
        } else {
            // Return a System Error
            if (englishFlag) {
                result = UIUtil.getEnglishBUIString(SYS_ERROR);
            } else {
                result = UIUtil.getBUIString(SYS_ERROR);
            }
        }

        return result;
    }

    // Method that provides multiple result for any exception,
    // by ConfigMgmtException type
    public static List multiExceptionHelper(ConfigMgmtException cme) {
        String METHOD = "multiExceptionHelper(cme)";
        Trace.methodBegin(seExceptionHelperClass, METHOD);

        List errors = parseConfigMgmtException(cme, UIUtil.getLocale());
        // parseConfigMgmtException never returns null, so this branch only swaps one empty list
        // for another.
        if (errors.size() == 0) {
            // Return a new empty list
            errors = new ArrayList();
        }
        return errors;
    }

    // Method that provides a single result for any exception,
    // by BadParameterException type
    public static synchronized String exceptionHelper(BadParameterException bpex) {
        String result = null;
        String tmpMessage = bpex.getMessage();
        // A lookup that returns the message text itself is taken to mean it is not a resource key,
        // so a system error is shown in its place.
        if (tmpMessage.equalsIgnoreCase(UIUtil.getBUIString(bpex.getMessage()))) {
            // System Error
            if (englishFlag) {
                result = UIUtil.getEnglishBUIString(SYS_ERROR);
            } else {
                result = UIUtil.getBUIString(SYS_ERROR);
            }
        } else {
           // A null or empty bad parameter falls back to the exception's own message parameters,
           // if any.
           if ((bpex.getBadParameter() == null) ||
                    ("".equalsIgnoreCase(bpex.getBadParameter()))) {
                if (bpex.getMsgParams() != null && bpex.getMsgParams().length != 0) {
                    if (englishFlag) {
                        result = UIUtil.getEnglishBUIString(
                            bpex.getMessage(),
                            bpex.getMsgParams());
                    } else {
                        result = UIUtil.getBUIString(
                            bpex.getMessage(),
                            bpex.getMsgParams());
                    }
                } else {
                    if (englishFlag) {
                        result = UIUtil.getEnglishBUIString(bpex.getMessage());
                    } else {
                        result = UIUtil.getBUIString(bpex.getMessage());
                    }
                }
            } else {
                if (englishFlag) {
                    // The bad parameter fills the single placeholder in the message.
                    result = UIUtil.getEnglishBUIString1Subst(
                        bpex.getMessage(), bpex.getBadParameter());
                } else {
                    result = UIUtil.getBUIString1Subst(
                        bpex.getMessage(), bpex.getBadParameter());
                }
            }
        }

        return result;
    }

    // Method that provides a single result for any exception,
    // by ItemNotFoundException type
    public static synchronized String exceptionHelper(ItemNotFoundException infx) {
        String result = null;
        // A null or empty message gets a system error instead of a resource lookup.
        if ( (infx.getMessage() != null) &&
                (!"".equalsIgnoreCase(infx.getMessage())) ) {
            if (englishFlag) {
                result = UIUtil.getEnglishBUIString(infx.getMessage());
            } else {
                result = UIUtil.getBUIString(infx.getMessage());
            }
        } else {
            // System Error
            if (englishFlag) {
                result = UIUtil.getEnglishBUIString(SYS_ERROR);
            } else {
                result = UIUtil.getBUIString(SYS_ERROR);
            }
        }
        return result;
    }

    public static synchronized String exceptionHelperEnglish(Exception ex){
        String returnMessage = "";
        // The flag is set only for the calls below and reset afterwards, even when one of them
        // throws.
        englishFlag = true;

        // The order here differs from exceptionHelper: ConfigMgmtException is checked first, so a
        // BadParameterException subtype would take the ConfigMgmtException path.
        try {
            if (ex instanceof ConfigMgmtException) {
                returnMessage = exceptionHelper((ConfigMgmtException)ex);
            } else if (ex instanceof BadParameterException) {
                returnMessage = exceptionHelper((BadParameterException)ex);
            } else if (ex instanceof ItemNotFoundException) {
                returnMessage = exceptionHelper((ItemNotFoundException)ex);
            }
        } finally {
            englishFlag = false;
        }
        // Fall back to a System Error when no message was found
        if ((returnMessage.equals(""))) {
            // Also covers exception types none of the branches above match, since returnMessage
            // stays empty for them.
            returnMessage = UIUtil.getEnglishBUIString(SYS_ERROR);
        }

        return returnMessage;
    }


    /**
     * Method to parse exceptions.
     *
     * @param cme
     *                The configuration management exception.
     * @param locale
     *                The current users locale.
     */
    public static List parseConfigMgmtException(ConfigMgmtException cme,
            Locale locale) {
        final String METHOD = "parseConfigMgmtException";
        Trace.methodBegin(seExceptionHelperClass, METHOD);

        // Some local constants.
        String SYSTEM_ERROR = "error.systemerror";
        ArrayList results = new ArrayList();

        String resource = null;

        // Get the resource bundle.
        if (locale == null) {
            Trace.verbose(seExceptionHelperClass, METHOD,
                "Setting locale to ENGLISH.");
            // A null locale falls back to English resources.
            locale = Locale.ENGLISH;
        }

        ResourceBundle res = ResourceBundle.getBundle(
                "com.sun.netstorage.array.mgmt.cfg.resources.Resources", locale);

        // ResourceBundle.getBundle throws instead of returning null, so this check never fires; a
        // null bundle would fail at the first getString below.
        if (res == null) {
            Trace.error(seExceptionHelperClass, METHOD,
                    "Could not find resource bundle.");
        }

        // Types 100 (internal) and 200 (connection) are handled the same way: the key is formatted
        // with its substitutions.
        if (cme.getType() == 100) {
            Trace.verbose(seExceptionHelperClass, METHOD,
                    "Parsing Internal Exception.");


            // Retrieve the string, if there is a string otherwise ignore and
            // give back system error
            if (cme.getExceptionKey() != null) {
                // Check for missing resource
                try {
                    resource = res.getString(cme.getExceptionKey());
                } catch (MissingResourceException mre) {
                    // A key missing from the bundle becomes the generic system error. That text is
                    // still run through MessageFormat, so any braces in it are treated as
                    // placeholders.
                    resource = res.getString(SYSTEM_ERROR);
                }
                MessageFormat msgFmt = new MessageFormat(resource);
                results.add(  msgFmt.format(cme.getSubstitutions()) );
            } else {
                resource = res.getString(SYSTEM_ERROR);
                results.add( resource );
            }
        } else if (cme.getType() == 200) {
            Trace.verbose(seExceptionHelperClass, METHOD,
                    "Parsing Connection Exception.");

            // Retrieve the string, if there is a string otherwise ignore and
            // give back system error
            if (cme.getExceptionKey() != null) {
                // Check for missing resource
                try {
                    resource = res.getString(cme.getExceptionKey());
                } catch (MissingResourceException mre) {
                    resource = res.getString(SYSTEM_ERROR);
                }
                MessageFormat msgFmt = new MessageFormat(resource);
                results.add(  msgFmt.format(cme.getSubstitutions()) );
            } else {
                resource = res.getString(SYSTEM_ERROR);
                results.add( resource );
            }

        } else if (cme.getType() == 300) {
            Trace.verbose(seExceptionHelperClass, METHOD,
                    "Parsing Operational Exception.");

            // Check for multiple results.
            if (cme.isMulti()) {
                Trace.verbose(seExceptionHelperClass, METHOD,
                        "Parsing multi-operation Exception.");
                // One formatted message per ErrorDescriptor, kept in the same order; an empty
                // multi-result list gives an empty result.
                ArrayList multi = cme.getMultiResults();
                ErrorDescriptor curr = null;
                // Compose the information.
                for(int j=0;j<multi.size();j++) {

                    curr = (ErrorDescriptor)multi.get(j);

                    // Check for missing resource
                    try {
                        resource = res.getString(curr.getI18nkey());
                    } catch (MissingResourceException mre) {
                        resource = res.getString(SYSTEM_ERROR);
                    }
                    MessageFormat msgFmt = new MessageFormat(resource);
                    results.add( msgFmt.format(curr.getI18nParams()) );
                }
            } else {
                Trace.verbose(seExceptionHelperClass, METHOD,
                        "Parsing single operation Exception.");

                // Check for missing resource
                try {
                    // A null key falls back to the system error, as for types 100 and 200.
                    resource = res.getString(cme.getExceptionKey() != null
                            ? cme.getExceptionKey() : SYSTEM_ERROR);
                } catch (MissingResourceException mre) {
                    resource = res.getString(SYSTEM_ERROR);
                }
                MessageFormat msgFmt = new MessageFormat(resource);
                results.add(  msgFmt.format(cme.getSubstitutions()) );
            }
        } else {
            Trace.verbose(seExceptionHelperClass, METHOD,
                    "Parsing Unknown Exception.");
            // Any other type code gives exactly one system error message.
            resource = res.getString(SYSTEM_ERROR);
            results.add(resource);
        }


        Trace.methodEnd(seExceptionHelperClass, METHOD);

        return results;
    }

    /**
     * Resolved by name when the class loads. A missing class surfaces as NoClassDefFoundError, the
     * Error that class literals throw in the same case.
     */
    private static Class seExceptionHelperClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper");

    private static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
