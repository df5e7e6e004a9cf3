/*
 * Converts CIM array values between three forms: CIM properties whose value is a Vector, Java
 * arrays of this package's per-type CIMData wrappers, and SQL text or JDBC Array columns.
 * getCIMArray and getCIMProperty move between properties and wrapper arrays. toSQLString turns a
 * wrapper array into a quoted brace literal for queries, and getSQLValue reads a JDBC array column
 * back into wrappers. Each method picks a branch from a CIM data type (array types for properties,
 * atomic types for wrappers and columns) and throws IllegalArgumentException for any type without
 * a branch. Null and empty input mostly come back as null or the text "null", so an empty array
 * does not survive a round trip.
 */
package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 * A utility class for marshalling CIM array property
 * values to/from CIMDataArray objects. <br>
 *
 * Note: this class does not check if the data types of the arrays
 * it works on are correct, as it assumes that the Java Object
 * array corresponding to them is composed by the right elements
 * (called CIMData), which are correct. <br>
 *
 * Note: currently, empty arrays will be viewed as null. Further
 * switching back and forth from an empty array to a null respresentation
 * will not preserve the information.
 *
 */
public final class CIMArray {

    /**
     * SCCS information.
     */
    static final String sccs_id = "@(#)CIMArray.java 1.9   02/05/10 SMI";

    /**
     * Convert an array CIMProperty into an array of CIM data wrappers
     * respresenting the inner CIM values. <br>
     *
     * Note: Empty arrays are considered to be null.
     *
     * @param p CIMProperty holding an array.
     *
     * @return Object correspoding to the CIM data wrappers for
     * the array data.
     */
    public static Object [] getCIMArray(CIMProperty p) {

        // A missing property, a property without a value and a value whose Vector is null all give
        // null, so callers see one null result for every absent case.
        if (p == null) {
            return null;
        }

        CIMValue val = p.getValue();

        if (val == null) {
            return null;
        }

        // The value of an array property is read as a Vector holding one boxed element per entry,
        // such as Boolean or UnsignedInt16.
        Vector arr = (Vector) val.getValue();

        if (arr == null) {
            return null;
        }

        // the case of an empty array is always null
        if (arr.size() == 0) {
            // An empty Vector is reported as null rather than as a zero-length array;
            // getCIMProperty also returns null for empty input, so emptiness is not kept.
            return null;
        }

        // check if it's null or not
        boolean allNulls = true;

        // Scans every element; the flag turns false at the first non-null one, but the loop still
        // runs to the end.
        for (int t = 0; t < arr.size(); t++) {
            if (arr.get(t) != null) {
                allNulls = false;
            }
        }

        // A Vector holding only nulls, such as [null, null], is treated like an absent array. Once
        // any element is non-null, the null elements still reach the wrapper constructors below.
        if (allNulls) {
            return null;
        }

        // findType on a Vector yields the array data type
        int type = CIMDataType.findType(arr);

        // Each branch below allocates a wrapper array of the Vector's size, wraps element t into
        // slot t and returns at once. The branches test array types such as BOOLEAN_ARRAY, not
        // atomic ones.
        Object [] cimArray = null;

        if (type == CIMDataType.BOOLEAN_ARRAY) {
            cimArray = new CIMBoolean[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMBoolean(
                    (Boolean) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.CHAR16_ARRAY) {
            cimArray = new CIMChar16[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMChar16(
                    (Character) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.DATETIME_ARRAY) {
            cimArray = new CIMDatetime[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMDatetime(
                    (CIMDateTime) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.REAL32_ARRAY) {
            cimArray = new CIMReal32[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMReal32(
                    (Float) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.REAL64_ARRAY) {
            cimArray = new CIMReal64[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMReal64(
                    (Double) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.SINT16_ARRAY) {
            cimArray = new CIMSint16[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMSint16(
                    (Short) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.SINT32_ARRAY) {
            cimArray = new CIMSint32[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMSint32(
                    (Integer) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.SINT64_ARRAY) {
            cimArray = new CIMSint64[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMSint64(
                    (Long) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.SINT8_ARRAY) {
            cimArray = new CIMSint8[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMSint8(
                    (Byte) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.STRING_ARRAY) {
            cimArray = new CIMString[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMString(
                    (String) arr.get(t));
            }
            return cimArray;
        } else if (type == CIMDataType.UINT16_ARRAY) {
            cimArray = new CIMUint16[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                // Unsigned values are unwrapped into the next wider Java type before wrapping
                // (16-bit to int, 32-bit to long, 64-bit to BigInteger, 8-bit to short), so the
                // full unsigned range fits.
                cimArray[t] = new CIMUint16(
                    ((UnsignedInt16) arr.get(t)).intValue());
            }
            return cimArray;
        } else if (type == CIMDataType.UINT32_ARRAY) {
            cimArray = new CIMUint32[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMUint32(
                    ((UnsignedInt32) arr.get(t)).longValue());
            }
            return cimArray;
        } else if (type == CIMDataType.UINT64_ARRAY) {
            cimArray = new CIMUint64[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMUint64(
                    ((UnsignedInt64) arr.get(t)).bigIntValue());
            }
            return cimArray;
        } else if (type == CIMDataType.UINT8_ARRAY) {
            cimArray = new CIMUint8[arr.size()];
            for (int t = 0; t < cimArray.length; t++) {
                cimArray[t] = new CIMUint8(
                    ((UnsignedInt8) arr.get(t)).shortValue());
            }
            return cimArray;
        } else {
            // Any array type without a branch here, such as a reference array, is rejected with an
            // IllegalArgumentException that carries no message.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Converts an array of CIM objects into a string that can be used
     * in SQL queries as part of an array assignment operator. <br>
     *
     * Null input will result in the "null" string being returned,
     * However, a JDBC "null" is expected if no string should be used.
     *
     * @param arr a CIM array.
     *
     * @return String text representation of the array.
     */
    public static String toSQLString(Object [] arr) {

        // Null and zero-length input both yield the text "null", which becomes a bare SQL null
        // when placed in a query.
        if ((arr == null) || (arr.length == 0)) {
            return "null";
        }

        // The element type is taken from the first element only, and every element is then cast to
        // that wrapper class, so all elements must share the first element's class.
        int type = CIMDataType.findType(
            ((CIMData) arr[0]).getCIMValue());
        StringBuffer b = new StringBuffer();

        // The literal is built as a single-quoted brace list: for two CIMBoolean values true and
        // false the result is '{true,false}'.
        b.append("'{");

        if (type == CIMDataType.BOOLEAN) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMBoolean.toSQLString((CIMBoolean) arr[t]));
                // A comma follows every element except the last one.
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.CHAR16) {
            for (int t = 0; t < arr.length; t++) {
                // Character and string elements are rendered with omitQuotes true and then wrapped
                // in double quotes, so the chars a and b give '{"a","b"}'.
                b.append("\"" +
                        CIMChar16.toSQLString((CIMChar16) arr[t], true) +
                        "\"");
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.DATETIME) {
            for (int t = 0; t < arr.length; t++) {
                b.append("\"" +
                        CIMDatetime.toSQLString((CIMDatetime) arr[t]) +
                        "\"");
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.REAL32) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMReal32.toSQLString((CIMReal32) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.REAL64) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMReal64.toSQLString((CIMReal64) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.SINT16) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMSint16.toSQLString((CIMSint16) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.SINT32) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMSint32.toSQLString((CIMSint32) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.SINT64) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMSint64.toSQLString((CIMSint64) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.SINT8) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMSint8.toSQLString((CIMSint8) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.STRING) {
            for (int t = 0; t < arr.length; t++) {
                b.append("\"" +
                        CIMString.toSQLString((CIMString) arr[t], true) +
                        "\"");
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.UINT16) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMUint16.toSQLString((CIMUint16) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.UINT32) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMUint32.toSQLString((CIMUint32) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.UINT64) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMUint64.toSQLString((CIMUint64) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else if (type == CIMDataType.UINT8) {
            for (int t = 0; t < arr.length; t++) {
                b.append(CIMUint8.toSQLString((CIMUint8) arr[t]));
                if (t < (arr.length - 1)) {
                    b.append(",");
                }
            }
        } else {
            // Same rejection for any atomic type without a branch; the buffer built so far is
            // discarded.
            throw new IllegalArgumentException();
        }

        b.append("}'");

        return b.toString();
    }

    /**
     * Convert a CIM data wrapper array into a CIM property wrapping
     * a CIM array of values. <br>
     *
     * Null or empty input returns null.
     *
     * @param name String name of the CIMProperty.
     * @param arr  CIM object array to be marshalled into a CIM property.
     *
     * @return CIMProperty property holding the array of CIM values.
     */
    public static CIMProperty  getCIMProperty(String name, Object[] arr) {

        // Null or empty input gives null, not a property holding an empty array.
        if ((arr == null) || (arr.length == 0)) {
            return null;
        }

        // The atomic type of the first element's value is mapped to the matching array type, which
        // becomes the declared type of the new CIMValue.
        int type = CIMDataType.findType(
            ((CIMData) arr[0]).getCIMValue());
        type = CIMDataType.findArrayType(type);
        CIMDataType dataType = new CIMDataType(type);

        Vector v = new Vector();
        // The raw values, not the wrappers, are copied into the Vector in order, giving the shape
        // that getCIMArray reads back.
        for (int t = 0; t < arr.length; t++) {
            v.add(((CIMData) arr[t]).getCIMValue());
        }

        CIMValue val = new CIMValue(v, dataType);

        CIMProperty prop = new CIMProperty(name, val);

        return prop;
    }

    /**
     * Retrieves the CIM array from a database descriptor set. <br>
     *
     * A null is returned upon a JDBC null array.
     *
     * @param set ResultSet value retrieved from the database.
     * @param colName String name of the column in the database.
     * @param dataType int atomic CIM data type of the array.
     *
     * @exception SQLException If a database exception occured.
     *
     * @return Object array corresponding to object representation of
     * the array.
     */
    public static Object [] getSQLValue(ResultSet set, String colName,
            int dataType) throws SQLException {
        // Per JDBC, getArray returns null when the column is SQL NULL, and that null is passed on.
        // An empty database array instead gives a zero-length wrapper array.
        Array a = set.getArray(colName);

        if (a == null) {
            return null;
        }

        // Unlike getCIMArray, the branches here test the atomic type the caller passes. Each
        // branch casts the driver's Java array to a fixed primitive or String array type, so a
        // driver that returns another array type makes the cast fail.
        Vector data = new Vector();

        if (dataType == CIMDataType.BOOLEAN) {
            boolean [] arr = (boolean[])
                (a.getArray());
            boolean b = false;
            for (int t = 0; t < arr.length; t++) {
                b = arr[t];
                data.add(new CIMBoolean(b));
            }
            // The Vector is only a staging list; toArray with a typed seed array returns a
            // CIMBoolean[], so the cast holds.
            return (CIMBoolean []) data.toArray(new CIMBoolean[0]);
        } else if (dataType == CIMDataType.CHAR16) {
            String [] arr = (String [])
                (a.getArray());
            char c = 0;
            for (int t = 0; t < arr.length; t++) {
                String str = (String) arr[t];
                // The index of a string within itself is 0, so only the first character of each
                // element is kept and any further characters are ignored.
                int index = str.indexOf(str);
                c = str.charAt(index);
                data.add(new CIMChar16(c));
            }
            return (CIMChar16 []) data.toArray(new CIMChar16[0]);
        } else if (dataType == CIMDataType.DATETIME) {
            long [] arr = (long [])
                (a.getArray());
            long l = 0;
            for (int t = 0; t < arr.length; t++) {
                // Each element is taken as milliseconds since the epoch and turned into a Date by
                // way of a Timestamp.
                l = (long) arr[t];
                Timestamp ts = new Timestamp(l);
                // getTime() already holds the milliseconds, so getNanos() is not added on top of it.
                Date d = new Date(ts.getTime());
                data.add(new CIMDatetime(d));
            }
            return (CIMDatetime []) data.toArray(new CIMDatetime[0]);
        } else if (dataType == CIMDataType.REAL32) {
            float [] arr = (float [])
                (a.getArray());
            float f = 0;
            for (int t = 0; t < arr.length; t++) {
                f = arr[t];
                data.add(new CIMReal32(f));
            }
            return (CIMReal32 []) data.toArray(new CIMReal32[0]);
        } else if (dataType == CIMDataType.REAL64) {
            double [] arr = (double [])
                (a.getArray());
            double d = 0;
            for (int t = 0; t < arr.length; t++) {
                d = arr[t];
                data.add(new CIMReal64(d));
            }
            return (CIMReal64 []) data.toArray(new CIMReal64[0]);
        } else if (dataType == CIMDataType.SINT16) {
            // Signed 16-bit values come back as ints and are narrowed to short, so a value outside
            // the short range wraps: 70000 becomes 4464.
            int [] arr = (int [])
                (a.getArray());
            short s = 0;
            for (int t = 0; t < arr.length; t++) {
                s = (short) arr[t];
                data.add(new CIMSint16(s));
            }
            return (CIMSint16 []) data.toArray(new CIMSint16[0]);
        } else if (dataType == CIMDataType.SINT32) {
            int [] arr = (int [])
                (a.getArray());
            int i = 0;
            for (int t = 0; t < arr.length; t++) {
                i = (int) arr[t];
                data.add(new CIMSint32(i));
            }
            return (CIMSint32 []) data.toArray(new CIMSint32[0]);
        } else if (dataType == CIMDataType.SINT64) {
            long [] arr = (long [])
                (a.getArray());
            long l = 0;
            for (int t = 0; t < arr.length; t++) {
                l = (long) arr[t];
                data.add(new CIMSint64(l));
            }
            return (CIMSint64 []) data.toArray(new CIMSint64[0]);
        } else if (dataType == CIMDataType.SINT8) {
            // Signed 8-bit values are read as ints and narrowed to short before wrapping, the same
            // as unsigned 8-bit values below.
            int [] arr = (int [])
                (a.getArray());
            short s = 0;
            for (int t = 0; t < arr.length; t++) {
                s = (short) arr[t];
                data.add(new CIMSint8(s));
            }
            return (CIMSint8 []) data.toArray(new CIMSint8[0]);
        } else if (dataType == CIMDataType.STRING) {
            String [] arr = (String [])
                (a.getArray());
            String str = null;
            for (int t = 0; t < arr.length; t++) {
                str = (String) arr[t];
                data.add(new CIMString(str));
            }
            return (CIMString []) data.toArray(new CIMString[0]);
        } else if (dataType == CIMDataType.UINT16) {
            // Unsigned 16-bit values stay as int, since an int holds their whole range; unsigned
            // 32-bit values likewise use long.
            int [] arr = (int [])
                (a.getArray());
            int i = 0;
            for (int t = 0; t < arr.length; t++) {
                i = (int) arr[t];
                data.add(new CIMUint16(i));
            }
            return (CIMUint16 []) data.toArray(new CIMUint16[0]);
        } else if (dataType == CIMDataType.UINT32) {
            long [] arr = (long [])
                (a.getArray());
            long l = 0;
            for (int t = 0; t < arr.length; t++) {
                l = (long) arr[t];
                data.add(new CIMUint32(l));
            }
            return (CIMUint32 []) data.toArray(new CIMUint32[0]);
        } else if (dataType == CIMDataType.UINT64) {
            // Unsigned 64-bit values are read as strings and handed to the CIMUint64 string
            // constructor, which avoids the limits of long.
            String [] arr = (String [])
                (a.getArray());
            String str = null;
            for (int t = 0; t < arr.length; t++) {
                str = (String) arr[t];
                data.add(new CIMUint64(str));
            }
            return (CIMUint64 []) data.toArray(new CIMUint64[0]);
        } else if (dataType == CIMDataType.UINT8) {
            int [] arr = (int [])
                (a.getArray());
            short s = 0;
            for (int t = 0; t < arr.length; t++) {
                s = (short) arr[t];
                data.add(new CIMUint8(s));
            }
            return (CIMUint8 []) data.toArray(new CIMUint8[0]);
        } else {
            // Any other atomic type raises IllegalArgumentException, after the array has already
            // been fetched from the row.
            throw new IllegalArgumentException();
        }
    }

}
