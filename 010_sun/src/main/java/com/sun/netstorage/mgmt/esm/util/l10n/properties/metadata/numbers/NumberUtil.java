/*
 * Turns property text into boxed numbers of six primitive types, with one parseValue overload per
 * validator type. Each overload parses with the matching wrapper's parse method, lets an optional
 * validator check the primitive, and then boxes it. A NumberFormatException from parsing goes
 * through propogate, which rethrows it as NumberValueException.IllegalNumberFormat naming the
 * primitive type. A NumberValueException thrown by the validator leaves the method unchanged.
 * Overloads are chosen at compile time, so a caller that passes itself as, for example, a
 * ShortValidator gets the short path.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * NumberUtil.java
 */
public abstract class NumberUtil {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    String SCCS_ID = "@(#)NumberUtil.java 1.3   03/04/07 SMI";

    public static Number[] toArray(final Object[] theObjects,
                                  final Class theClass) {
        return null;
    }

    /**
     * Never returns normally: it always throws IllegalNumberFormat, carrying the rejected text and
     * the primitive type name.
     */
    private static void propogate(final NumberValidator theNumberValidator,
                                  final String theValue,
                                  final String theTypeName,
                                  final NumberFormatException e)
        throws NumberValueException {
        NumberValueConstraint aMetaData = null;

        // Metadata is available only when the validator is also a NumberValueConstraint; in every
        // other case, including a null validator, null is passed on.
        if (theNumberValidator instanceof NumberValueConstraint)
            aMetaData = (NumberValueConstraint) theNumberValidator;

        throw (new NumberValueException.IllegalNumberFormat(aMetaData,
                                                            theValue,
                                                            theTypeName,
                                                            e));
    }

    public static Object parseValue(final String theValue,
                                    final LongValidator theLongValidator)
        throws NumberValueException {
        Long aLong = null;

        try {
            final long aPrimitive = Long.parseLong(theValue);

            // A null validator means parse only, so any value within the type's range is accepted.
            if (theLongValidator != null)
                theLongValidator.validateValue(aPrimitive);

            aLong = new Long(aPrimitive);
        } catch (final NumberFormatException e) {
            // The type name passed here is the text of long.class, which is "long". Because
            // propogate always throws, a normal return from this method never yields null.
            propogate(theLongValidator, theValue,
                      long.class.toString(), e);
        }

        return aLong;
    }

    public static Object parseValue(final String theValue,
                                    final IntegerValidator theIntegerValidator)
        throws NumberValueException {
        Integer anInteger = null;

        try {
            final int aPrimitive = Integer.parseInt(theValue);

            if (theIntegerValidator != null)
                theIntegerValidator.validateValue(aPrimitive);

            anInteger = new Integer(aPrimitive);
        } catch (final NumberFormatException e) {
            propogate(theIntegerValidator, theValue,
                      int.class.toString(), e);
        }

        return anInteger;
    }

    public static Object parseValue(final String theValue,
                                    final ShortValidator theShortValidator)
        throws NumberValueException {
        Short aShort = null;

        try {
            // Out-of-range text also fails at this point. For example, "40000" is above
            // Short.MAX_VALUE (32767), so parseShort throws NumberFormatException and the caller
            // sees IllegalNumberFormat rather than a validator error.
            final short aPrimitive = Short.parseShort(theValue);

            if (theShortValidator != null)
                theShortValidator.validateValue(aPrimitive);

            aShort = new Short(aPrimitive);
        } catch (final NumberFormatException e) {
            propogate(theShortValidator, theValue,
                      short.class.toString(), e);
        }

        return aShort;
    }

    public static Object parseValue(final String theValue,
                                    final ByteValidator theByteValidator)
        throws NumberValueException {
        Byte aByte = null;

        try {
            final byte aPrimitive = Byte.parseByte(theValue);

            if (theByteValidator != null)
                theByteValidator.validateValue(aPrimitive);

            aByte = new Byte(aPrimitive);
        } catch (final NumberFormatException e) {
            propogate(theByteValidator, theValue,
                      byte.class.toString(), e);
        }

        return aByte;
    }

    public static Object parseValue(final String theValue,
                                    final FloatValidator theFloatValidator)
        throws NumberValueException {
        Float aFloat = null;

        try {
            final float aPrimitive = Float.parseFloat(theValue);

            if (theFloatValidator != null)
                theFloatValidator.validateValue(aPrimitive);

            aFloat = new Float(aPrimitive);
        } catch (final NumberFormatException e) {
            propogate(theFloatValidator, theValue,
                      float.class.toString(), e);
        }

        return aFloat;
    }

    public static Object parseValue(final String theValue,
                                    final DoubleValidator theDoubleValidator)
        throws NumberValueException {
        Double aDouble = null;

        try {
            final double aPrimitive = Double.parseDouble(theValue);

            if (theDoubleValidator != null)
                theDoubleValidator.validateValue(aPrimitive);

            aDouble = new Double(aPrimitive);
        } catch (final NumberFormatException e) {
            propogate(theDoubleValidator, theValue,
                      double.class.toString(), e);
        }

        return aDouble;
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private NumberUtil() {}
}
