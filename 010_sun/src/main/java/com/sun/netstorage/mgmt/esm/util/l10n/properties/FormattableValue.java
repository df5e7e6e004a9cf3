/*
 * Wraps a Calendar, Date or Number as a property value and renders it as text for a given locale.
 * The public constructors pair each value type with a formatter of the matching family, and the
 * private constructor stores both. getLocalizedValue picks one of three private formatting
 * overloads by the value's runtime type. Each overload uses the stored formatter, or a default for
 * the requested locale when none was given.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 *
 * Class FormattableValue represents a localized property value.
 *
 * </p>
 *
 * @version  1.2
 *
 */

public final class FormattableValue extends BasicValue {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)FormattableValue.java 1.2   03/04/07 SMI";

    /**
     * May be null, in which case a new locale-specific default formatter is built on every call.
     */
    private final Format myFormatter;

    /**
     * Private, so a value can only be paired with a formatter of the matching family through the
     * typed constructors below.
     */
    private FormattableValue(Object     theCanonicalValue,
                               Format   theFormatter) {
        super(theCanonicalValue);

        myFormatter = theFormatter;
    }

    public FormattableValue(Calendar    theCanonicalValue,
                              DateFormat theFormatter) {
        this((Object)theCanonicalValue, (Format)theFormatter);
    }

    public FormattableValue(Date        theCanonicalValue,
                              DateFormat theFormatter) {
        this((Object)theCanonicalValue, (Format)theFormatter);
    }

    public FormattableValue(Number         theCanonicalValue,
                              NumberFormat theFormatter) {
        this((Object)theCanonicalValue, (Format)theFormatter);
    }

    /**
     * A Calendar is formatted through its Date, so it uses the formatter's own time zone rather
     * than the Calendar's.
     */
    private String getFormattedValue(Locale   theLocale,
                                     Calendar theCalendar) {
        return getFormattedValue(theLocale,
                                 ((theCalendar != null)
                                    ? theCalendar.getTime() : null));
    }

    private String getFormattedValue(Locale theLocale,
                                     Date   theDate) {
        // With a stored formatter, theLocale is ignored; without one, the date and the time both
        // use FULL style for theLocale.
        Format formatter =
            ((myFormatter != null)
                ? myFormatter
                : DateFormat.getDateTimeInstance(
                    DateFormat.FULL, DateFormat.FULL, theLocale));

        return formatter.format(theDate);
    }

    private String getFormattedValue(Locale theLocale,
                                     Number theNumber) {
        Format formatter =
            ((myFormatter != null)
                ? myFormatter
                : NumberFormat.getInstance(theLocale));

        return formatter.format(theNumber);
    }

    /**
     * A null canonical value falls through every branch and yields null, without falling back to
     * getStringValue.
     */
    public String getLocalizedValue(Locale theLocale) {
        String value = null;
        Object object = getCanonicalValue();

        if (object instanceof Calendar) {
            value = getFormattedValue(theLocale, (Calendar)(object));
        } else if (object instanceof Date) {
            value = getFormattedValue(theLocale, (Date)(object));
        } else if (object instanceof Number) {
            value = getFormattedValue(theLocale, (Number)(object));
        }

        return value;
    }
}
