/*
 * Converts a text entry into a value of the same Java or CIM type as a diagnostic test parameter's
 * default value, and checks it against the parameter's valid values. getValue picks the parse by
 * the default value's type, and for the four unsigned CIM types hands the parsed value to compare.
 * compare matches integer widths when the range bounds have the value's own type and otherwise
 * falls back to compare64, which compares every pair as UnsignedInt64 built from decimal strings.
 * Failures surface as NotInRangeException or as the parse exceptions of the type constructors.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.diagnostics;

import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.util.ParameterType;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 *  Converter
 *
 *  Provide some functionalies to process the diagnostic test parameter
 *  as well as to convert the type of the value.
 */
public class Converter {
    /**
      *   Compare the value and the range
      *   If the both values not in the range
      *   throw NotInRangeException
      * - Array values with length 2
      *   [min, max]
      * - Else
      *   valid values
      *
      * @param value the data value
      * @param range the range for checking
      *
      * @throws NotInRangeException
     */
    private static void compare(Object value, Object [] range) throws NotInRangeException {
        // A range with fewer than two entries is not treated as bounds, so no check is made and
        // any parsed value is accepted.
        if (range == null || range.length < 2) {
             return;
        }

        if (value instanceof UnsignedInt8) {
            if (range[0] instanceof UnsignedInt8) {
                short i = ((UnsignedInt8)value).shortValue();
                short low = ((UnsignedInt8)range[0]).shortValue();
                short high = ((UnsignedInt8)range[1]).shortValue();
                if (i < low || i > high) throw new NotInRangeException(value, range[0], range[1]);
            } else {
                // The bounds have another unsigned width, so both sides are widened through their
                // string form; for example value 5 as UnsignedInt8 against UnsignedInt16 bounds
                // [1, 10] passes.
                compare64(value, range);
            }
        } else if (value instanceof UnsignedInt16) {
            if (range[0] instanceof UnsignedInt16) {
                int i = ((UnsignedInt16)value).intValue();
                int low = ((UnsignedInt16)range[0]).intValue();
                int high = ((UnsignedInt16)range[1]).intValue();
                if (i < low || i > high) throw new NotInRangeException(value, range[0], range[1]);
            } else {
                compare64(value, range);
            }
        } else if (value instanceof UnsignedInt32) {
            if (range[0] instanceof UnsignedInt32) {
                long i = ((UnsignedInt32)value).longValue();
                long low = ((UnsignedInt32)range[0]).longValue();
                long high = ((UnsignedInt32)range[1]).longValue();
                if (i < low || i > high) throw new NotInRangeException(value, range[0], range[1]);
            } else {
                compare64(value, range);
            }
        } else if (value instanceof UnsignedInt64) {
            compare64(value, range);
        }
    }

    /**
     * Both bounds are inclusive, and it is assumed that toString of each operand yields a decimal
     * string that UnsignedInt64 can parse.
     */
    private static void compare64(Object value, Object [] range) throws NotInRangeException{
        UnsignedInt64 v = new UnsignedInt64(value.toString());
        UnsignedInt64 low = new UnsignedInt64(range[0].toString());
        UnsignedInt64 high = new UnsignedInt64(range[1].toString());
        // A compareTo result other than -1 means v is at least low, and a result other than 1
        // means v is at most high.
        if (v.compareTo(low) != -1 && v.compareTo(high) != 1) return;
        throw new NotInRangeException(value, range[0], range[1]);
    }

    /**
      *   Change the String to the Object with specified type
      *   specified by parameter
      */
    public static Object getValue(TestParameter parameter, String stringValue) throws NotInRangeException {
        Object value = parameter.getDefaultValue();
        Object newValue = null;

        if (value instanceof String) {
            // String
            newValue = stringValue;
        } else if (value instanceof Integer) {
            int radix = 10;
            // The parameter type chooses the base, so "ff" parses to 255 for a hex number and "17"
            // to 15 for an octal number.
            if (parameter.getParameterType().equals(ParameterType.HEX_NUMBER)) {
                radix = 16;
            } else if (parameter.getParameterType().equals(ParameterType.OCTAL_NUMBER)) {
                radix = 8;
            }
            int i = Integer.parseInt(stringValue, radix);
            newValue = new Integer(i);
            Object [] range = parameter.getValidValues();
            // Valid values are read as [min, max] Integer bounds, so at least two Integer entries
            // are expected here.
            if (range != null) {
                int [] intRange = new int[2];
                intRange[0] = ((Integer)range[0]).intValue();
                intRange[1] = ((Integer)range[1]).intValue();
                if (i < intRange[0] || i > intRange[1]) throw new NotInRangeException(newValue, range[0], range[1]);
            }
        } else if (value instanceof Float) {
            float i = Float.parseFloat(stringValue);
            newValue = new Float(i);
            Object [] range = parameter.getValidValues();
            if (range != null) {
                float [] floatRange = new float[2];
                floatRange[0] = ((Float)range[0]).floatValue();
                floatRange[1] = ((Float)range[1]).floatValue();
                if (i < floatRange[0] || i > floatRange[1]) throw new NotInRangeException(newValue, range[0], range[1]);
            }
        } else if (value instanceof UnsignedInt8) {
            UnsignedInt8 v = new UnsignedInt8(stringValue);
            Object [] range = parameter.getValidValues();
            compare(v, range);
            // A fresh object is built from the parsed value so the returned value does not share
            // the object that was range-checked.
            newValue = new UnsignedInt8(v.shortValue());
        } else if (value instanceof UnsignedInt16) {
            UnsignedInt16 v = new UnsignedInt16(stringValue);
            Object [] range = parameter.getValidValues();
            compare(v, range);
            newValue = new UnsignedInt16(v.intValue());
        } else if (value instanceof UnsignedInt32) {
            UnsignedInt32 v = new UnsignedInt32(stringValue);
            Object [] range = parameter.getValidValues();
            compare(v, range);
            newValue = new UnsignedInt32(v.longValue());
        } else if (value instanceof UnsignedInt64) {
            UnsignedInt64 v = new UnsignedInt64(stringValue);
            Object [] range = parameter.getValidValues();
            compare(v, range);
            newValue = new UnsignedInt64(v.toString());
        } else if (value instanceof Boolean) {
           // Only "true" in any letter case gives TRUE; every other string, including an empty
           // one, gives FALSE.
           if (stringValue.equalsIgnoreCase("true")) {
               newValue = Boolean.TRUE;
           } else {
               newValue = Boolean.FALSE;
           }
        }
        // Null is returned when the default value has none of the handled types.
        return newValue;
    }
}
