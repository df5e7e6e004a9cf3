package com.sun.netstorage.mgmt.esm.util.l10n;

import java.util.Locale;

/**
 * Interface for a string-based format with localized fallback.
 *
 *
 * @see Formatter
 */
public interface Formattable {
    /**
     * Unique constant for accessing SCCS info in the class file.
     */
    public static final String SCCS_ID =
        "@(#)Formattable.java 1.1   03/04/16 SMI"; //NOI18N

    /**
     * Gets this object's formatted message using the given arguments
     * and default <code>Locale</code>. If a message format cannot be found
     * for the default locale, a universally accessible (physical attribute) or
     * general English attribute (logical attribute) is used, falling back
     * on the literal text attribute.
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
     * @return The formatted message (never <code>null</code>).
     *
     * @exception FormatterException Raised when this formatter's format
     *                               arguments don't match the underlying
     *                               message format used to render its message.
     *
     * @see #getFormattedText(String[], Locale)
     */
    public String getFormattedText(String[] theStringArguments)
        throws FormatterException;

    /**
     * Gets this object's formatted message using the given arguments
     * and given <code>Locale</code> (if any). If a message format cannot be
     * found for the given locale, a universally accessible (physical attribute)
     * or general English attribute (logical attribute) is used, falling back
     * on the literal text attribute.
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
     * @return The formatted message (never <code>null</code>).
     *
     * @exception FormatterException Raised when this formatter's format
     *                               arguments don't match the underlying
     *                               message format used to render its message.
     *
     * @see #getFormattedText(String[])
     */
    public String getFormattedText(String[] theStringArguments,
                                   Locale theLocale)
        throws FormatterException;

    /**
     * Gets the expected, total format argument count for the default locale
     * (also known as the arity of this object's formatter).
     *
     * @return \(n \gte 0\).
     *
     * @see #getFormatArgumentCount(Locale)
     */
    public int getFormatArgumentCount();

    /**
     * Gets the expected, total format argument count for the given
     * locale (also known as the arity of this object's formatter).
     *
     * @param theLocale The locale to use for getting this object's arity.
     *
     * @return \(n \gte 0\).
     *
     * @see #getFormatArgumentCount()
     */
    public int getFormatArgumentCount(Locale theLocale);
}
