package com.sun.netstorage.mgmt.esm.util.l10n;

import java.io.Serializable;
import java.util.Locale;

/**
 * A default interface mixin for formatting text.
 *
 * <p>
 * Formattable is formatted text with parameters for substitution
 * and localized text.
 * </p>
 *
 */
public interface Formattable {

    /**
     * SCCS info.
     *
     */
    static final String SCCS_ID = "@(#)Formattable.java 1.2   03/08/15 SMI";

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
    public int getFormatArgumentCount();

    /**
     * The count of format arguments in effect.
     *
     * <p>
     * This count will vary depending on the number of format arguments in the literal and localized
     * text. Localized text will usually have priority over literal text and will result in any
     * localized arguments.
     * </p>
     *
     * @param   theLocale The locale of the text to use (may be <code>null</code>).
     * @return The count (<code>0</code> if none are applicable).
     */
    public int getFormatArgumentCount(Locale theLocale);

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
     * @return The formatted text (may be <code>null</code> value).
     * @throws FormatterException If the arguments could not be formatted to the format string.
     */
    public String getFormattedText(Serializable[] theArgs)
    throws FormatterException;

    /**
     * The text as formatted in a specific locale.
     *
     * <p>
     * The format arguments are localized if that is supported by the classes of thte arguments, but they may
     * also be extended at runtime with format arguments supplied by a diagnosis or Message.
     * </p>
     *
     * <p>
     * The return value will be a properly formatted message string with localized arguments. 
     * The proper formatting is done.
     * The values for <code>null</code> indicators are usually returned in the text.
     * </p>
     *
     * @param   theArgs The format arguments, which may be <code>null</code> (excess args ignored).
     * @param   theLocale The locale of the text to use (may be <code>null</code>).
     * @return The String of the formatted text (may be <code>null</code> value).
     * @throws FormatterException If the arguments could not be formatted to the format string.
     */
    public String getFormattedText(Serializable[] theArgs, Locale theLocale)
    throws FormatterException;
}
