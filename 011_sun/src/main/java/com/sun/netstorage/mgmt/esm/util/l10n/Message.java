package com.sun.netstorage.mgmt.esm.util.l10n;

import java.io.Serializable;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * The message of some I18N resource and arguments.
 *
 * <p>
 * The Message class will contain an object that implements the Localizable interface
 * along with any arguments that can be used to format the text with message format.
 * </p>
 *
 * <p>
 * The format arguments are also used to allow for creating constants of a Resource that
 * can then have arguments specified in another layer. For instance, this is useful for creating
 * DomainError classes with particular error conditions by reflection.
 * </p>
 *
 * <p>
 * Formatting is based on the java.text.MessageFormat class. The nominal byte types are also supported
 * and array element values printed as strings or bytes. Array types are also supported. This is an immutable
 * class, thread safe in all aspects.
 * </p> 
 *
 * @see Resource
 * @see MessageFormat
 *
 */
public final class Message
implements Localizable, Serializable {

    /**
     * SCCS info.
     *
     */
    private static final String SCCS_ID = "@(#)Message.java 1.3   03/08/29 SMI";

    /**
     * Object that creates the message (not nullable).
     *
     */
    private final Resource myResource;

    /**
     * Optional format arguments, may be <code>null</code> value.
     *
     */
    private final Serializable[] myArgs;
    
    /**
     * Constructor.
     *
     * <p>
     * The arguments may be left <code>null</code>, in which case the text
     * is formatted without arguments. That behavior makes this class
     * much easier to use in most cases.
     * </p>
     *
     * @param theResource The resource that can create this message (not nullable).
     * @param theArgs The format arguments, which may be <code>null</code> (explicitly).
     */
    public Message(Resource theResource, Serializable[] theArgs) {
        // The argument array is kept by reference, so a caller who changes it later also changes
        // this message's output.
        super();
        Contract.requires(theResource != null, "theResource != null");
        myResource = theResource;
        myArgs = theArgs;
    }

    /**
     * Constructor.
     *
     * <p>
     * The message is created without format arguments.
     * </p>
     *
     * @param theResource The resource that can create this message (not nullable).
     */
    public Message(Resource theResource) {
        this(theResource, null);
    }

    /**
     * The resource that can create this message (not nullable).
     *
     * @return The resource information.
     */
    public final Resource getResource() {
        return myResource;
    }

    /**
     * The unformatted resource text for this message.
     *
     * @param   theLocale The locale to use for formatting (may be <code>null</code>).
     * @return The string for formatting arguments (may be <code>null</code> value).
     */
    private String getResourceText(Locale theLocale) {
        String theText = null;
        // A null locale skips the bundle lookup entirely and goes straight to the literal text.
        if (theLocale != null) {
            theText = myResource.getLocalizedText(theLocale);
        }
        if (theText == null) {
            theText = myResource.getLiteralText();
        }
        return theText;
    }

    /**
     * The count of format arguments in the resource text.
     *
     * <p>
     * This count will vary depending on the number of format arguments in the localized
     * resource text, if localized text is requested.
     * </p>
     *
     * @param   theLocale The locale of the text to use (may be <code>null</code>).
     * @return The count (<code>0</code> if none are applicable).
     */
    private int countResourceArgs(Locale theLocale) {
        int theCount = 0;
        String theText = getResourceText(theLocale);
        if (theText != null) {
            // An unbalanced brace in the text makes this constructor throw
            // IllegalArgumentException; the text then counts as having no arguments.
            try {
                MessageFormat aFormat = new MessageFormat(theText);
                // The length is the highest referenced index plus one. For example, "{1} {0}" gives 2.
                Format[] theFormats = aFormat.getFormatsByArgumentIndex();
                if (theFormats != null) {
                    theCount = theFormats.length;
                }
            } catch (IllegalArgumentException anIllegalText) {
                theCount = 0;
            }
        }
        return theCount;
    }

    /**
     * Return arguments to the caller, may be null.
     *
     * @return The arguments used in formatting the string. (may be <code>null</code> value).
     */
    public final Serializable[] getArgs() {
        return myArgs;
    }

    /**
     * The arguments to use in the text.
     *
     * <p>
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * </p>
     *
     * @return The array of strings that corresponds to the format arguments.
     */
    public final String[] getLiteralArgs() {
        return getLiteralArgs(myArgs);
    }

    /**
     * The arguments to use in the text.
     *
     * <p>
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * </p>
     *
     * @param   theArgs The arguments to use in the literal text.
     * @return The array of strings that corresponds to the format arguments.
     */
    private String[] getLiteralArgs(Serializable[] theArgs) {
        // number of args is length of array if there is one.
        final int anArgCount = theArgs != null ? theArgs.length : 0;
        // create array to hold each of the arg strings
        String[] theArgStrings = new String[anArgCount];
        // This mirrors Formatter.getLiteralArgs: strings are passed as they are, other objects
        // through toString(), and nulls stay null.
        for (int i = 0; i < anArgCount; i++) {
            // get the instance object.
            Serializable anArg = theArgs[i];
            String anArgString = null;

            // is this a string object?
            if (anArg instanceof String) {
                anArgString = (String) anArg;
            }
            // got a non-null value to start with?
            else if (anArg != null) {
                anArgString = anArg.toString();
            }
            theArgStrings[i] = anArgString;
        }
        return theArgStrings;
    }

    /**
     * Arguments in their current localized form, if they have a resource key value.
     *
     * <p>
     * The arguments to use in the text.
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * <br>
     * This does not do the resource bundle access. This formats the current values.
     * If any String value is found, that is Localizable, it will be looked up in the
     * default locale resource bundle. If it is not localized, it is assumed to be
     * a literal value.
     * </p>
     *
     * @return The array of strings that corresponds to the format arguments.
     */
    public final String[] getLocalizedArgs() {
        Locale theLocale = Locale.getDefault();
        return getLocalizedArgs(theLocale);
    }

    /**
     * Arguments in their current localized form, if they have a resource key value.
     *
     * <p>
     * The arguments to use when formatting the text.
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * <br>
     * This does not do the resource bundle access. This formats the current values.
     * If any String value is found, that is Localizable, it will be looked up in the
     * default locale resource bundle. If it is not localized, it is assumed to be
     * a literal value.
     * </p>
     *
     * @param   theLocale The locale to use during formatting (may be <code>null</code>).
     * @return The array of strings that corresponds to the format arguments.
     */
    public final String[] getLocalizedArgs(Locale theLocale) {
        return getLocalizedArgs(myArgs, theLocale);
    }

    /**
     * The arguments to use for formatting localized text.
     *
     * <p>
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * <br>
     * If there are arguments that are not Localizable object classes, but may be localize-able,
     * or if they are String objects, that is they are interpreted to be resource bundle keys.
     * </p>
     *
     * @param   theArgs The arguments to localize.
     * @param   theLocale The locale to use for formatting (may be <code>null</code>).
     * @return The array of strings that corresponds to the format arguments.
     */
    private String[] getLocalizedArgs(Serializable[] theArgs, Locale theLocale) {
        // number of args is length of array if there is one.
        final int anArgCount = theArgs != null ? theArgs.length : 0;
        // create array to hold each of the arg strings
        String[] theArgStrings = new String[anArgCount];
        for (int i = 0; i < anArgCount; i++) {
            // get the instance object.
            Serializable anArg = theArgs[i];
            String anArgString = null;
            // is this a localize-able object?
            if (anArg instanceof Localizable) {
                Localizable aLocalizableArg = (Localizable) anArg;
                // A nested Message or Resource is formatted in the same locale; a null result
                // stays null and is shown as "null".
                anArgString = getLocalizedArg(aLocalizableArg, theLocale, null);
            }
            // is this a string object?
            else if (anArg instanceof String) {
                String aKey = (String) anArg;
                // the bundle name is this resource because it should reference the strings.
                String aResourceBundleName = myResource.getResourceBundleName();
                // Plain string arguments are looked up as keys in this message's own bundle and
                // fall back to the string itself.
                Resource aResource = new Resource(aResourceBundleName, aKey, aKey);
                // attempt to get entity names as localized strings
                anArgString = getLocalizedArg(aResource, theLocale, aKey);
            }
            // got a non-null value to start with?
            else if (anArg != null) {
                anArgString = anArg.toString();
            }
            theArgStrings[i] = anArgString;
        }
        Contract.ensures(theArgStrings != null, "result != null");
        return theArgStrings;
    }

    /**
     * The argument to use for formatting localized text.
     *
     * @param   theArg The argument with the value to display to the user (may be <code>null</code>).
     * @param   theLocale The desired locale for looking up text (may be <code>null</code>).
     * @param   theDefaultArg The default string for formatting the argument (may be <code>null</code>).
     * @return The localized string or a default value.
     */
    private String getLocalizedArg(Localizable theArg, Locale theLocale, String theDefaultArg) {
        String theText = null;
        // is this a non-null object?
        if (theArg != null) {
            // first lookup by given locale.
            theText = theArg.getLocalizedText(theLocale);
            if (theText == null) {
                theText = theArg.getLocalizedText();
            }
            if (theText == null) {
                theText = theDefaultArg;
            }
        }
        return theText;
    }

    /**
     * Make arguments fit resource format value.
     *
     * <p>
     * Adjust arguments to fit count of resource format arguments.
     * </p>
     *
     * @param   theLocale The Locale to use (may be <code>null</code>).
     * @return The arguments adjusted to match the format values specified in the resource.
     */
    private Serializable[] adjustArgs(Locale theLocale) {
        // get the number of expected arguments
        final int anArgCount = countResourceArgs(theLocale);
        // The new array length is the resource's field count, not myArgs.length, so extra
        // arguments are dropped and missing ones are padded.
        Serializable[] theArgs = new Serializable[anArgCount];
        // copy the values over.
        for (int i = 0; i < anArgCount; i++) {
            if (myArgs == null || i >= myArgs.length) {
                // Missing positions get the literal string "null", so a short argument list still
                // fills every field. For example, two fields with one argument give [arg0,
                // "null"].
                theArgs[i] = "null";
            } else {
                theArgs[i] = myArgs[i];
            }
        }
        return theArgs;
    }

    /**
     * Attach arguments to the current message.
     *
     * <p>
     * After having a resource, arguments corresponding to that resource can be attached.
     * The Message object will point to the same resource, but will have the new arguments.
     * Beware of adding new arguments because there will be errors in formatting if the intended
     * format string does not match the position of the arguments given.
     * </p>
     *
     * @param   theArgs The desired format arguments for the resource.
     * @return The new Message (never <code>null</code> value).
     */
    public final Message toMessage(Serializable[] theArgs) {
        // Only the resource is shared; the original message keeps its own arguments.
        return new Message(myResource, theArgs);
    }

    /**
     * Localized text given a locale for looking up the resource bundle.
     *
     * <p>
     * The value returned may be a format string or literal value if the it has been localized.
     * </p>
     *
     * @param   theLocale The Locale to use (may be <code>null</code>).
     * @return The string describing a usage error for this Message object
     * (never <code>null</code> value).
     */
    public String toString(Locale theLocale) {
        // Falls back to the literal-path formatting, which in turn falls back to the raw literal
        // text; Resource requires that text to be non-null, so this never returns null.
        String theString = getLocalizedText(theLocale);
        if (theString == null) {
            theString = getLiteralText();
        }
        Contract.ensures(theString != null, "String != null");
        return theString;
    }

    /**
     * This is the centralized format text method that uses the Message Format class.
     *
     * <p>
     * This method will be private to this class and used by all implementations
     * of this class.
     * It tries to format the given arguments to the format obtained by the mode.
     * If it throws an IllegalArgumentException, then it attempts to format the
     * text the same way again but with new arguments adjusted to the format.
     * If this also throws an exception, the unformatted resource text is returned.
     * </p>
     *
     * @param   theLocale The locale of the text to use (may be <code>null</code>).
     * @return The formatted text (may be <code>null</code> value).
     * @see java.text.MessageFormat#format(String,Object[])
     */
    private String format(Locale theLocale) {
        String theString = null;
        String theFormat = null;
        String[] theLocalizedArgs = null;
        // get the text and arguments
        if (theLocale != null) {
            // A non-null locale uses only the bundle text, and a missing key gives null;
            // toString(Locale) is what recovers from that through getLiteralText().
            theFormat = myResource.getLocalizedText(theLocale);
            theLocalizedArgs = getLocalizedArgs(myArgs, theLocale);
        } else {
            theFormat = myResource.getLiteralText();
            theLocalizedArgs = getLiteralArgs(myArgs);
        }
        // got something to format?
        if (theFormat != null) {
            // default for arguments.
            if (theLocalizedArgs == null) {
                theLocalizedArgs = new String[0];
            }
            // try the original.
            try {
                // This is the first attempt, with the arguments exactly as supplied.
                theString = MessageFormat.format(theFormat, theLocalizedArgs);
            } catch (IllegalArgumentException anIllegalArg) {
                // there is an expected error condition
                // where the case when the count of format arguments
                // does not match the argument size.
                // this is a mistake in the Message constructor
                // because the text is not actually thrown until
                // at runtime when the formatting occurs.

                // get a reference to the reconstructed arguments.
                Serializable[] theReducedArgs = adjustArgs(theLocale);
                // this is the fallback case:
                // try formatting again with the correct number of curly arguments.
                // if that fails, there is a bug in the resource text contents.
                String[] theReducedLocalizedArgs = null;
                // The retry must use the same locale mode as the first attempt, so the arguments
                // are resolved the same way.
                if (theLocale != null) {
                    theReducedLocalizedArgs = getLocalizedArgs(theReducedArgs, theLocale);
                } else {
                    theReducedLocalizedArgs = getLiteralArgs(theReducedArgs);
                }
                try {
                    theString = MessageFormat.format(theFormat, theReducedLocalizedArgs);
                } catch (IllegalArgumentException anIllegalBug) {
                    // this is a bug in the resource text
                    // the wrong locale might have been selected
                    // the format values might be wrong
                    // there is a bug in this Message constructor
                    // there is a bug in the client's use
                    // the client is getting the arguments wrong
                    // the client is not getting the arguments in the right order
                    // can't go further, return the unformatted text.
                    theString = getResourceText(theLocale);
                }
            }
        }
        return theString;
    }

    // -------- Localizable Interface --------

    /**
     * Literal text.
     *
     * <p>
     * The text may contain Java MessageFormat format fields.
     * A Localizable object class may do localization and may find localized strings corresponding
     * to the format arguments. This occurs at runtime.
     * If there is bound text, the method returns the bound text.
     * Otherwise, it returns the generated text of the resource identified by the namespace
     * and resource prefix.
     * </p>
     *
     * @return The literal text or <code>null</code> if not available.
     * @see java.text.MessageFormat
     */
    public final String getLiteralText() {
        // A null locale forces the literal text and literal arguments; no bundle is consulted.
        String theText = format(null);
        return theText;
    }

    /**
     * Localized text.
     *
     * <p>
     * The text may contain Java MessageFormat format fields.
     * A Localizable object class may do localization and may find localized strings corresponding
     * to the format arguments. This requires a java.util.Locale.
     * If there is bound text, the method returns the bound text.
     * Otherwise, it returns the generated text of the resource identified by the namespace
     * and resource prefix in the given locale.
     * </p>
     *
     * @return The localized text or <code>null</code> if not available.
     * @see java.text.MessageFormat
     */
    public final String getLocalizedText() {
        Locale theLocale = Locale.getDefault();
        return getLocalizedText(theLocale);
    }

    /**
     * Localized text.
     *
     * <p>
     * The text may contain Java MessageFormat format fields.
     * A Localizable object class may do localization and may find localized strings corresponding
     * to the format arguments. This requires a java.util.Locale.
     * If there is bound text, the method returns the bound text.
     * Otherwise, it returns the generated text of the resource identified by the namespace
     * and resource prefix in the given locale.
     * </p>
     *
     * @param   theLocale The locale of the text to use.
     * @return The localized text or <code>null</code> if not available.
     * @see java.text.MessageFormat
     */
    public final String getLocalizedText(Locale theLocale) {
        String theText = format(theLocale);
        return theText;
    }

    // -------- Object Interface --------

    /**
     * The text of the message, in the default locale.
     *
     * <p>
     * Values of <code>null</code> indicators are usually returned in the text.
     * </p>
     *
     * @return The message text in the default locale (never <code>null</code> value).
     */
    public final String toString() {
        Locale theLocale = Locale.getDefault();
        return toString(theLocale);
    }

}
