package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.constants.ApplicationConstants;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This is a common utility which converts a size in bytes to a given unit
 * and vice versa. It also provides the converted value back as a formatted
 * String for display in the client. This class facilitates entering and
 * displaying of values formatted for the locale.
 */
public class CapacityUnits {
    Log log = Log.getLog(CapacityUnits.class);
    protected String unitType;
    protected String unitKey;
    protected BigDecimal shelf;
    protected int precision;

    /**
     * Bytes uses precision 0 so byte counts show no fraction; all other units use the default of
     * three fraction digits.
     */
    protected static CapacityUnits[] UNIT_INFO =
    {
        new CapacityUnits(ApplicationConstants.ONE_TB,
            "rrm.common.size.tb", "TB"),
        new CapacityUnits(ApplicationConstants.ONE_GB,
            "rrm.common.size.gb", "GB"),
        new CapacityUnits(ApplicationConstants.ONE_MB,
            "rrm.common.size.mb", "MB"),
        new CapacityUnits(ApplicationConstants.ONE_KB,
            "rrm.common.size.kb", "KB"),
        new CapacityUnits(ApplicationConstants.ONE_BLOCK,
            "rrm.common.size.block", "BLK"),
        new CapacityUnits(new BigDecimal(1),
            "rrm.common.size.bytes", "Bytes", 0),
    };

    /**
     * Constructor for capacity units
     *
     * @param shelf BigDecimal float representing the value of the units
     * @param unitKey Resource key representing the units as a string
     * @param unitType String representation for the client communications
     */
    public CapacityUnits(BigDecimal shelf, String unitKey, String unitType) {
        this(shelf, unitKey, unitType, 3);
    }

    /**
     * Constructor for capacity units
     *
     * @param shelf BigDecimal float representing the value of the units
     * @param unitKey Resource key representing the units as a string
     * @param unitType String representation for the client communications
     * @param precision int The number of fraction digits. Must be >= 0
     */
    public CapacityUnits(BigDecimal shelf, String unitKey, String unitType,
        int precision) {
        this.shelf = shelf;
        this.unitKey = unitKey;
        this.unitType = unitType;
        this.precision = precision;

        // The fields are assigned before this check, but a negative precision still aborts
        // construction with the exception.
        if (precision < 0) {
            throw new IllegalArgumentException("Precision " +
                precision + " must be greater than" +
                " or equal to zero.");
        }
    }

    /**
     * Checks whether the given size reaches this unit.
     *
     * @param sizeInBytes BigDecimal The size to be compared
     *
     * @return boolean denoting whether this unit's
     * size is less than or equal to the given value
     */
    public boolean greaterThan(BigDecimal sizeInBytes) {
        if (log.isDebugEnabled()) {
            log.debug("shelf=" + shelf +
            " sizeInBytes=" + sizeInBytes +
            " greaterThan=" + (shelf.compareTo(sizeInBytes) < 0));
        }

        // True when the shelf is at or below the size, so an exact multiple such as one whole unit
        // selects that unit; the debug line above logs the strict comparison instead.
        return (shelf.compareTo(sizeInBytes) <= 0);
    }

    /**
     * Returns the given size in this unit, formatted for the given
     * locale.
     *
     * @param sizeInBytes BigDecimal The size in bytes
     * @param locale Locale The locale
     *
     * @return String
     *
     */
    public String convertToString(BigDecimal sizeInBytes, Locale locale) {
        // The quotient keeps the scale of sizeInBytes, so the result here has three fraction
        // digits rounded half up; the formatter then pads or rounds again to this unit's
        // precision.
        BigDecimal sizeInUnits = sizeInBytes.divide(shelf,
                BigDecimal.ROUND_HALF_UP);

        if (log.isDebugEnabled()) {
            log.debug("shelf=" + shelf +
            " sizeInBytes=" + sizeInBytes +
            " sizeInUnits=" + sizeInUnits);
        }

        NumberFormat formatter = NumberFormat.getInstance(locale);
        formatter.setMaximumFractionDigits(precision);
        formatter.setMinimumFractionDigits(precision);

        String convertdStr = formatter.format(sizeInUnits);

        return convertdStr;
    }

    /**
     * Returns the size in bytes for a localized size given in this unit.
     *
     * @param localizedSize String The localized size
     * @param locale Locale The locale
     *
     * @return BigInteger
     * @exception RRMException if there is an error converting
     */
    public BigInteger convertFromString(String localizedSize, Locale locale)
    throws RRMException {
        double doubleValue = 0;
        BigDecimal userVal = null;

        NumberFormat formatter = NumberFormat.getInstance(locale);

        // NumberFormat.parse stops at the first character it cannot read, so trailing text after a
        // valid number is ignored rather than rejected.
        try {
            // The parsed number goes through a double, so large or many-digit inputs can lose
            // precision before multiplying by the shelf.
            doubleValue = formatter.parse(localizedSize.trim()).doubleValue();
            userVal = new BigDecimal(doubleValue);
        } catch (ParseException pe) {
            RRMException e =
                new RRMException("rrm.invalid.capacity.value.e", pe);
            e.addArg("rrm.size", localizedSize);
            e.logNTrace(CapacityUnits.class);
            throw e;
        }

        // toBigInteger drops any fraction of a byte toward zero, e.g. 1.5 in a unit of 1 gives 1.
        return shelf.multiply(userVal).toBigInteger();
    }

    /**
     * Gets a handle to the units' String format as per the given locale.
     *
     * @param locale Locale The locale
     *
     * @return String the formatted units
     */
    public String getUnits(Locale locale) {
        // Throws MissingResourceException if the bundle or unitKey is absent for the locale.
        return ResourceBundle.getBundle(
            "com.sun.netstorage.mgmt.rrm.shared.resources.Resources",
            locale).getString(unitKey);
    }

    /**
     * Gets whether the representation for this 'type' corresponds to
     * its string form internally.
     *
     * @param aUnitType String
     *
     * @return boolean
     */
    public boolean matches(String aUnitType) {
        // Case-sensitive exact match against the client type string, such as "GB"; unitType must
        // not be null here.
        return unitType.equals(aUnitType);
    }

    /**
     * Returns the unit type identifier.
     *
     * @return String
     */
    public String getUnitType() {
        return unitType;
    }

    /**
     * Finds the best suited units for the given size, in the given
     * locale and returns the size in those units.
     *
     * @param sizeInBytes BigInteger
     * @param locale Locale
     *
     * @return String[] the formatted size and the localized units
     * @exception RRMException if an error occurs
     */
    public static String[] convert(BigInteger sizeInBytes, Locale locale)
    throws RRMException {
        Validate.parameter(sizeInBytes, "sizeInBytes", CapacityUnits.class);
        Validate.parameter(locale, "locale", CapacityUnits.class);

        String[] result = {"", ""};

        // Scale 3 is set before dividing because divide(shelf, ROUND_HALF_UP) keeps the dividend's
        // scale; without it an integer size would round to whole units, e.g. 1536 bytes would give
        // 2 KB instead of 1.5.
        BigDecimal decimal =
            new BigDecimal(sizeInBytes).setScale(3, BigDecimal.ROUND_DOWN);

        // Relies on UNIT_INFO running from largest to smallest shelf; the first unit whose shelf
        // is at or below the size wins, so reordering the table changes which unit is chosen.
        for (int i = 0; i < UNIT_INFO.length; i++) {
            if (UNIT_INFO[i].greaterThan(decimal)) {
                result[0] = UNIT_INFO[i].convertToString(decimal, locale);
                result[1] = UNIT_INFO[i].getUnits(locale);
                break;
            }
        }

        // Sizes below every shelf, including zero and negative sizes, match no unit and return two
        // empty strings.
        return result;
    }

    /**
     * Finds and returns size in bytes for the localized size
     *
     * @param localizedSize String
     * @param unitType String  The client-submitted size type
     * @param locale Locale
     *
     * @return BigInteger
     * @exception RRMException if unable to convert
     */
    public static BigInteger convert(String localizedSize,
        String unitType,
        Locale locale) throws RRMException {
        Validate.parameter(localizedSize, "localized size",
            CapacityUnits.class);
        Validate.parameter(unitType, "unit type", CapacityUnits.class);
        Validate.parameter(locale, "locale", CapacityUnits.class);

        BigInteger result = null;
        boolean found = false;

        for (int i = 0; i < UNIT_INFO.length; i++) {
            // The first matching entry wins, so unit type strings in UNIT_INFO must be distinct.
            if (UNIT_INFO[i].matches(unitType)) {
                result = UNIT_INFO[i].convertFromString(localizedSize, locale);
                found = true;

                break;
            }
        }

        // An unknown unit type is logged and reported with both the type and the submitted value
        // as arguments.
        if (!found) {
            RRMException e =
                new RRMException("rrm.invalid.capacity.unit.type.e",
                    "Unit type of " + unitType + " for value " +
                        localizedSize + " is invalid.");
            e.addArg("rrm.parameter", unitType);
            e.addArg("rrm.size", localizedSize);
            e.logNTrace(CapacityUnits.class);
            throw e;
        }

        return result;
    }
}
