package com.sun.netstorage.mgmt.esm.util.l10n;

import java.io.Serializable;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * Field formatting within text strings.
 *
 * <p>
 * The Formatter class will format fields within a string of
 * text given a set of Serializable objects as the arguments.
 * </p>
 *
 * <p>
 * To specify that arguments be retrieved from localized strings, specify a string
 * that represents a key to the resource bundle in the String arguments.
 * If the String is not localizable, it will be treated as a literal string
 * value and just substituted in the formatted text;
 * </p>
 *
 * <p>
 * Possible usage of this class is amongst Diagnosis classes that
 * need to format messages, and generation of alert messages
 * based on the state of the assets the alerts are referencing.
 * </p>
 *
 * <p>
 * Formatting is based on the java.text.MessageFormat class. The nominal byte types are also
 * supported and array element values printed as strings or bytes.
 * This is an immutable class, thread safe in all aspects.
 * </p>
 *
 */
public class Formatter
implements Formattable, Serializable {

    /**
     * SCCS info.
     *
     */
    private static final String SCCS_ID = "@(#)Formatter.java 1.4   03/08/15 SMI";

    /**
     * Serializable version.
     *
     */
    static final long serialVersionUID = 2208663780501649316L;

    /**
     * The resource information with formatting capability (not nullable).
     *
     */
    private final Resource myResource;

    /**
     * Constructor.
     *
     * @param   theResource The resource information (not nullable).
     */
    public Formatter(Resource theResource) {
        // A null resource is rejected here, so every later method may dereference myResource
        // without a check.
        Contract.requires(theResource != null, "theResource != null");
        myResource = theResource;
    }

    /**
     * The resource that this formatter is formatting text for.
     *
     * @return The resource information (not nullable).
     */
    public final Resource getResource() {
        return myResource;
    }

    /**
     * The name of the Resource Bundle used for formatting.
     *
     * @return The name of a Property Resource Bundle. (may be <code>null</code> value).
     */
    public final String getResourceBundleName() {
        return myResource.getResourceBundleName();
    }

    /**
     * The arguments to use for formatting localized text.
     *
     * <p>
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * <br>
     * If there are arguments that are not Localizable object classes, but may be localize-able,
     * if they are String objects, that is they are interpreted to be resource bundle keys.
     * </p>
     *
     * @param   theArgs The arguments to localize.
     * @param   theLocale The locale to use for formatting (may be <code>null</code>).
     * @return The array of strings that corresponds to the format arguments.
     */
    public final String[] getLocalizedArgs(Serializable[] theArgs, Locale theLocale) {
        // number of args is length of array if there is one.
        final int anArgCount = theArgs != null ? theArgs.length : 0;
        // create array to hold each of the arg strings
        String[] theArgStrings = new String[anArgCount];
        // One output slot per input, in the same order, so argument i still lines up with format
        // field {i}; a null or empty array gives an empty result, never null.
        for (int i = 0; i < anArgCount; i++) {
            // clear this slot.
            theArgStrings[i] = null;
            // get the instance object.
            Serializable anArg = theArgs[i];
            // Stays null for a null argument, and MessageFormat then shows the text "null" in that
            // field.
            String anArgString = null;
            // is this a localize-able object?
            if (anArg instanceof Localizable) {
                Localizable aLocalizableArg = (Localizable) anArg;
                // No default is passed, so a Localizable argument whose text is missing in every
                // locale yields null instead of its toString().
                anArgString = getLocalizedArg(aLocalizableArg, theLocale, null);
            }
            // is this a string object?
            else if (anArg instanceof String) {
                String aKey = (String) anArg;
                // the bundle name is this resource because it should reference the strings.
                String aResourceBundleName = getResourceBundleName();
                // The argument string is used both as the key and as the fallback text, so a
                // string that is not a key in this formatter's bundle comes back unchanged.
                Resource aResource = new Resource(aResourceBundleName, aKey, aKey);
                // attempt to get entity names as localized strings
                anArgString = getLocalizedArg(aResource, theLocale, aKey);
            }
            // got a non-null value to start with?
            else if (anArg != null) {
                // Any other argument, such as a number or a date, is rendered with toString()
                // before formatting, so MessageFormat never applies its own number or date
                // patterns to it.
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
            // The order matters: the requested locale comes first, then the default locale, and
            // only then the caller's default value.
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
     * The arguments to use for formatting text in the default locale.
     *
     * <p>
     * If there are too many arguments, they will be ignored in the formatting routines.
     * If there are not enough, an error value will be substituted in.
     * </p>
     *
     * @param   theArgs The arguments to use in the literal text.
     * @return The array of strings that corresponds to the format arguments.
     */
    public final String[] getLiteralArgs(Serializable[] theArgs) {
        // number of args is length of array if there is one.
        final int anArgCount = theArgs != null ? theArgs.length : 0;
        // create array to hold each of the arg strings
        String[] theArgStrings = new String[anArgCount];
        // Same one-to-one mapping as getLocalizedArgs, but without bundle lookups, so string
        // arguments are always taken as they are.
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
     * The text as formatted in a literal locale.
     *
     * <p>
     * The format arguments are not localized, but they may be extended at runtime with
     * format arguments supplied by a diagnosis or Message.
     * </p>
     *
     * <p>
     * The return value will be Formattable as a literal string with formatted arguments. 
     * The proper formatting is done.
     * The values for <code>null</code> indicators are usually returned in the text.
     * </p>
     *
     * @param   theArgs The format arguments, which may be <code>null</code> (excess args ignored).
     * @return The formatted text.
     * @throws FormatterException If the arguments could not be formatted to the format string.
     * @see    Message#toString(java.util.Locale)
     */
    public final String getLiteralFormattedText(Serializable[] theArgs)
    throws FormatterException {
        // The literal path always uses the resource's built-in text, even when a bundle is
        // present.
        final String theText = myResource.getLiteralText();
        final String[] theArgStrings = getLiteralArgs(theArgs);
        return getFormattedText(theText, theArgStrings);
    }

    /**
     * The strings as formatted with message format.
     *
     * <p>
     * The format arguments are not localized, but they may be extended at runtime with
     * format arguments supplied by a diagnosis or Message.
     * </p>
     *
     * <p>
     * The return value will be Formattable as a literal string with formatted arguments. 
     * The proper formatting is done.
     * The values for <code>null</code> indicators are usually returned in the text.
     * </p>
     *
     * @param   theText The text with message format embedded (may be a <code>null</code> value).
     * @param   theArgs The format arguments, which may be <code>null</code> (excess args ignored).
     * @return The String of the formatted text.
     * @throws FormatterException If the arguments could not be formatted to the format string.
     * @see          java.text.MessageFormat#format(String,Object[])
     */
    protected final String getFormattedText(String theText, String[] theArgs)
    throws FormatterException {
        // A null format text gives a null result instead of an exception.
        String theString = null;
        // got something to format?
        if (theText != null) {
            // insure not null.
            if (theArgs == null) {
                // MessageFormat is given an empty array, so a text with fields shows them
                // unfilled, for example "{0}".
                theArgs = new String[0];
            }
            try {
                theString = MessageFormat.format(theText, theArgs);
            } catch (IllegalArgumentException anIllegalFormat) {
                // Only IllegalArgumentException, for example from unbalanced braces, is turned
                // into a FormatterException; the format text and the arguments are kept in it for
                // reporting.
                throw new FormatterException.IllegalArguments(this, anIllegalFormat, theText, theArgs);
            }
        }
        return theString;
    }

    // -------- Formattable Interface --------

    /**
     * The text as formatted in the current, default, locale.
     *
     * <p>
     * The format arguments are localized if that is supported by the classes of thte arguments, but they may
     * also be extended at runtime with format arguments supplied by a diagnosis or Message.
     * </p>
     *
     * <p>
     * The return value will be Formattable as a string with formatted arguments. 
     * The proper formatting is done.
     * The values for <code>null</code> indicators are usually returned in the text.
     * </p>
     *
     * @param   theArgs The format arguments, which may be <code>null</code> (excess args ignored).
     * @return The formatted text.
     * @throws FormatterException If the arguments could not be formatted to the format string.
     */
    public final String getFormattedText(Serializable[] theArgs)
    throws FormatterException {
        // The default locale is read on every call, so a later change to it affects all later
        // formatting.
        return getFormattedText(theArgs, Locale.getDefault());
    }

    /**
     * The text as formatted in a specific locale.
     *
     * <p>
     * The format arguments are localized if that is supported by the classes of thte arguments, but they may
     * also be extended at runtime with format arguments supplied by a diagnosis or Message.
     * </p>
     *
     * <p>
     * The return value will be Formattable as a string with localized formatted arguments. 
     * The proper formatting is done.
     * The values for <code>null</code> indicators are usually returned in the text.
     * </p>
     *
     * @param   theArgs The format arguments, which may be <code>null</code> (excess args ignored).
     * @param   theLocale The desired locale for looking up text (may be <code>null</code>).
     * @return The String formatted text.
     * @throws FormatterException If the arguments could not be formatted to the format string.
     * @see    Message#getLocalizedText(java.util.Locale)
     */
    public final String getFormattedText(Serializable[] theArgs, Locale theLocale)
    throws FormatterException {
        // A missing key or bundle makes theText null, so the result is null here; nothing falls
        // back to the literal text on this path.
        final String theText = myResource.getLocalizedText(theLocale);
        final String[] theArgStrings = getLocalizedArgs(theArgs, theLocale);
        return getFormattedText(theText, theArgStrings);
    }

    /**
     * The count of format arguments in effect.
     *
     * <p>
     * This count will vary depending on the number of format arguments in the literal and localized
     * text. Localized text will usually have priority over literal text and will result in any
     * localized arguments.
     * </p>
     *
     * @return The count (<code>0</code> if none are applicable).
     */
    public int getFormatArgumentCount() {
        Locale aLocale = Locale.getDefault();
        return getFormatArgumentCount(aLocale);
    }


    /**
     * The count of format arguments in effect.
     *
     * <p>
     * This count will vary depending on the number of format arguments in the literal and localized
     * text. Localized text will usually have priority over literal text and will result in any
     * localized arguments.
     * </p>
     *
     * @param   theLocale the locale for localized text (may be <code>null</code>).
     * @return The count (<code>0</code> if none are applicable).
     */
    public int getFormatArgumentCount(Locale theLocale) {
        int theCount = 0;
        // The localized text takes priority; the literal text is counted only when no bundle entry
        // is found.
        String theFormat = myResource.getLocalizedText(theLocale);
        if (theFormat == null) {
            theFormat = myResource.getLiteralText();
        }
        if (theFormat != null) {
            MessageFormat aFormat = new MessageFormat(theFormat);
            // The count is the highest field index plus one, not the number of fields. For
            // example, "{0} and {0}" counts 1 and "{2}" counts 3.
            Format[] theFormats = aFormat.getFormatsByArgumentIndex();
            if (theFormats != null) {
                theCount = theFormats.length;
            }
        }
        return theCount;
    }
}
