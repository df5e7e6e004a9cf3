package com.sun.netstorage.mgmt.esm.util.l10n;

import java.io.Serializable;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * Standard (generic) formatter implementation (a built-in localized fallback).
 *
 *
 */
public class Formatter
        implements Formattable, Serializable {
    /**
     * Unique constant for accessing SCCS info in the class file.
     */
    @SuppressWarnings(value = "UNUSED_PRIVATE_FIELD")
    private static final String SCCS_ID =
            "@(#)Formatter.java 1.3   03/05/01 SMI"; //NOI18N

    static final long serialVersionUID = 2208663780501649316L;

    /*
              _______________________ Static Interface ______________________
     */

    /**
     * Converts an array of objects into an array of strings.
     *
     * @param theObjectArguments The objects to convert (<code>null</code>
     *                           yields an empty array).
     *
     * @return The corresponding strings array.  If an object is <code>null</code>,
     * the corresponding string is <code>null</code> too.
     */
    public static final String[] toStrings(Object[] theObjectArguments) {
        // A null array is treated as empty, so the result is never null; each element maps one to
        // one by index.
        final int arity = theObjectArguments != null
                ? theObjectArguments.length
                : 0;
        final String[] stringArguments = new String[arity];
        for (int i = 0; i < arity; i++) {
            Object arg = theObjectArguments[i];
            // A String element is reused as is and any other non-null element goes through
            // toString(). A null element stays null, so callers must still allow null entries.
            final String stringRepresentation =
                    arg instanceof String
                            ? (String) arg                                 // Reuses existing String.
                            : arg != null ? arg.toString() : null;         // Creates new String otherwise.
            stringArguments[i] = stringRepresentation;
        }
        return stringArguments;
    }

    /**
     * Member Data.
     */
    private final Resource myResource;

    /**
     * Construction.
     *
     * @param theResource The basic (physical attribute) information for the
     *                    logical attribute formatter.
     *
     * \[pre theResource != null\]
     * \[post getResource() == theResource\]
     * \[post getResourceBundleName() == theResource.getResourceBundleName()\]
     * \[post getLocalizedArgs({}) == {}\]
     */
    public Formatter(Resource theResource) {
        super();

        // The contract check runs before the field is set, so a null resource fails here and not
        // later in getResourceBundleName() or getLocalizedText().
        Contract.requires(theResource != null,
                "theResource != null"); //NOI18N
        myResource = theResource;
    }

    /*
                          ______________________________________________________________
                          _________________ FORMATTABLE INTERFACE ______________________
     */

    /*
                             ___________ Informational Interface _____________
     */

    /**
     * Gets the resource that describes this formatter's physical attribute
     * information.
     *
     * @return The resource connected to the most specific (message-specific)
     *         resource bundle that was specified.
     */
    public final Resource getResource() {
        return myResource;
    }

    /**
     * Gets the name of the resource bundle that is nearest to the one
     * that most likely contains this formatter's message format,
     * using current (default) locale.
     *
     * @return The resource bundle name (never <code>null</code>).
     *
     * \[post \result == getResource().getResourceBundleName()\]
     */
    public final String getResourceBundleName() {
        return myResource.getResourceBundleName();
    }

    /*
                             _______________ "Trinket" Interface ____________
     */

    /**
     * Gets the localized equivalent set of this formatter's arguments.
     * Those that are undefined (<b>"trinket"</b> constants), are replaced by
     * their actual literal text using the given locale, if defined.
     *
     * @param theStringArguments The array of arguments associated with this
     *                           formatter's operation (<code>null</code>
     *                           yields an empty array).
     * @param theLocale          The locale to use when getting the
     *                           "trinket's" real value.
     *
     * @return An array of all localized, literal arguments, where unspecified
     * (<b>"trinket"</b> constants) are replaced by their actual literal text.
     * Note that this array will be the same size as given but elements
     * will not be the same reference if overwritten.  Therefore, the
     * caller should not assume a tight coupling between both.
     */
    public final String[] getLocalizedArgs(String[] theStringArguments,
                                           Locale theLocale) {
        // Only the array length is normalised. A null element becomes the key of a new Resource,
        // where it fails that constructor's non-null key precondition.
        final int arity = theStringArguments != null
                ? theStringArguments.length
                : 0;
        final String[] result = new String[arity];
        for (int i = 0; i < arity; i++) {
            final String trinket = theStringArguments[i];
            // Each argument is used as both the message key and the literal text. An argument that
            // is not a key in this formatter's bundle comes back unchanged.
            final Resource trinketResource =
                    new Resource(getResourceBundleName(), trinket, trinket);
            // getLocalizedText() returns null when neither the requested locale's bundle nor the
            // English fallback has the key. Line 253 then keeps the raw argument.
            String trinketValue = trinketResource.getLocalizedText(theLocale);
            if (trinketValue == null) trinketValue = trinket;
            result[i] = trinketValue;
        }

        // This check always holds because result is allocated above. It documents the non-null
        // return, even for a null input array.
        Contract.ensures(result != null,
                "String[] != null");
        return result;
    }

    /**
     * Gets this object's formatted message using the given arguments
     * and this object's literal text as the message format.
     *
     * @param theStringArguments All arguments to be used to format this
     *                           object's message. The size and order of this
     *                           array will determine the local specific
     *                           message parameters that the underlying
     *                           message formatter(s) will use to create
     *                           this object's formatted message.
     *                           (<code>null</code> indicates that the array
     *                           contents are non-parameterized).
     *
     * @return The formatted message, constructed using this object's literal
     * text (never <code>null</code>).
     *
     * @exception FormatterException Raised when this formatter's format
     *                               arguments don't match the underlying
     *                               message format used to render its message.
     */
    public final String getLiteralFormattedText(String[] theStringArguments)
            throws FormatterException {
        // The literal text passed to the constructor is never null, so this path always yields a
        // formatted string, unlike the localized path.
        final String pattern = myResource.getLiteralText();
        return getFormattedText(pattern, theStringArguments);
    }

    /**
     * Helper function for properly formating a message,
     * revealing a FormatterException if necessary.
     *
     * @param theFormatPattern   The pattern for formatting the message.
     * @param theStringArguments The localized format arguments to be used
     *                           to format this object's message (<code>null</code>
     *                           indicates that this message has no arguments).
     *
     * @return The formatted message, or <code>null</code> if the pattern is <code>null</code>.
     *
     * @throws FormatterException See this method's description.
     */
    protected final String getFormattedText(String theFormatPattern,
                                            String[] theStringArguments)
            throws FormatterException {
        String result = null;
        // A null pattern gives a null result instead of an exception. Callers of the localized
        // path must handle null when no bundle entry exists.
        if (theFormatPattern != null) {
            // MessageFormat.format is given an empty array rather than null, so a pattern with
            // placeholders leaves them unreplaced, e.g. "{0}" stays "{0}".
            if (theStringArguments == null) {
                theStringArguments = new String[0];
            }
            try {
                result = MessageFormat.format(theFormatPattern, theStringArguments);
            }
            catch (IllegalArgumentException e) {
                throw new FormatterException.IllegalArguments(this, e, theFormatPattern, theStringArguments);
            }
        }

        return result;
    }


    /**
     * Gets this object's formatted message using the given arguments
     * and default <code>Locale</code>. If a message format cannot be found
     * for the default locale, the general English message format is used.
     *
     * @param theStringArguments All arguments to be used to format this
     *                           object's message. The size and order of this
     *                           array will determine the local specific
     *                           message parameters that the underlying
     *                           message formatter(s) will use to create
     *                           this object's formatted message.
     *                           (<code>null</code> indicates that the
     *                           array contents are non-parameterized).
     *
     * @return The formatted message, or <code>null</code> if no localized
     *         message format was found.
     *
     * @exception FormatterException Raised when this formatter's format
     *                               arguments don't match the underlying
     *                               message format used to render its message.
     *
     * @see #getFormattedText(String[], Locale)
     */
    public final String getFormattedText(String[] theStringArguments)
            throws FormatterException {
        return getFormattedText(theStringArguments, Locale.getDefault());
    }


    /**
     * Gets this object's formatted message using the given arguments
     * and given <code>Locale</code> (if any). If a message format cannot be
     * found for the given locale, the general English message format is used.
     *
     * @param theStringArguments All arguments to be used to format this
     *                           object's message. The size and order of this
     *                           array will determine the local specific
     *                           message parameters that the underlying
     *                           message formatter(s) will use to create
     *                           this object's formatted message.
     *                           (<code>null</code> indicates that the
     *                           array contents are non-parameterized).
     * @param theLocale          The locale to use when formatting this object's
     *                           message (<code>null</code> indicates to use
     *                           the default locale).
     *
     * @return The formatted message, or <code>null</code> if no localized
     *         message format was found.
     *
     * @exception FormatterException Raised when this formatter's format
     *                               arguments don't match the underlying
     *                               message format used to render its message.
     *
     * @see #getFormattedText(String[])
     */
    public final String getFormattedText(String[] theStringArguments,
                                         Locale theLocale)
            throws FormatterException {
        // This uses only the localized pattern and does not fall back to the literal text. A
        // missing key returns null, not the literal message.
        final String formatPattern = myResource.getLocalizedText(theLocale);
        // Arguments are localized with the same locale as the pattern, so argument trinkets and
        // the message come from matching bundles.
        final String[] localizedStringArguments =
                getLocalizedArgs(theStringArguments, theLocale);
        return getFormattedText(formatPattern, localizedStringArguments);
    }

    /**
     * Gets the expected, total format argument count for the default locale
     * (also known as the arity of this object's formatter).
     *
     * \[post result == getFormatArgumentCount(Locale.getDefault())\]
     *
     * @return \(n \gte 0\).
     *
     * @see #getFormatArgumentCount(Locale)
     */
    public int getFormatArgumentCount() {
        return getFormatArgumentCount(Locale.getDefault());
    }

    /**
     * Gets the expected, total format argument count for the given
     * locale (also known as the arity of this object's formatter).
     * Falls back on the literal text if no localized pattern is found.
     *
     * @param theLocale The locale to use for getting this object's arity (<code>null</code> is allowed).
     *
     * @return \(n \gte 0\).
     *
     * \[post result \gte 0\]
     *
     * @see #getFormatArgumentCount()
     */
    public int getFormatArgumentCount(Locale theLocale) {
        // n stays 0 when no pattern is found at all, which keeps the result non-negative.
        int n = 0;
        final String localizedPattern =
                myResource.getLocalizedText(theLocale);
        // Unlike getFormattedText, this falls back to the literal text. The reported arity can
        // therefore describe a pattern that getFormattedText would not use.
        final String pattern = localizedPattern != null
                ? localizedPattern
                : myResource.getLiteralText();
        if (pattern != null) {
            // A malformed pattern makes the MessageFormat constructor throw
            // IllegalArgumentException. That escapes here unchecked and is not wrapped in
            // FormatterException.
            final MessageFormat messageFormatter = new MessageFormat(pattern);
            // The array length is the highest argument index plus one, e.g. "{0} and {2}" gives 3
            // even though {1} is never used.
            final Format[] argFormats = messageFormatter.getFormatsByArgumentIndex();
            n = argFormats != null ? argFormats.length : 0;
        }

        return n;
    }
}
