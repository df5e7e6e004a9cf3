package com.sun.jade.cim.util;

import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 * This class is a utility class used during get/set of CIM properties.
 */
public final class CIMBeanUtil {

    /**
     * This is the constant used for package location.
     */
    public static final String CIM_BEAN_PKG = "com.sun.jade.cim.bean.";

    /**
     * All classes are <code>null</code>; they get populated as needed.
     */
    static Class booleanClass = null,
                 booleanArrayClass = null,
                 characterClass = null,
                 characterArrayClass = null,
                 cimDateTimeClass = null,
                 cimDateTimeArrayClass = null,
                 floatClass = null,
                 floatArrayClass = null,
                 doubleClass = null,
                 doubleArrayClass = null,
                 cimObjectPathClass = null,
                 shortClass = null,
                 shortArrayClass = null,
                 integerClass = null,
                 integerArrayClass = null,
                 longClass = null,
                 longArrayClass = null,
                 byteClass = null,
                 byteArrayClass = null,
                 stringClass = null,
                 stringArrayClass = null,
                 unsignedInt16Class = null,
                 unsignedInt16ArrayClass = null,
                 unsignedInt32Class = null,
                 unsignedInt32ArrayClass = null,
                 unsignedInt64Class = null,
                 unsignedInt64ArrayClass = null,
                 unsignedInt8Class = null,
                 unsignedInt8ArrayClass = null,
                 objectClass = null;

    /**
     * Private constructor.
     */
    private CIMBeanUtil() {
    }

    /**
     * Parse a comman separated list of strings into a String or String[].
     * This method supports Strings with embedded escape backslash 
     * (ie. comma delimited "this string has \"embededded strings."
     *
     * @param strings <code>String</code> with CIM String[] property
     * @return <code>String[]</code>
     */
    public static String[] parseToStringArray(String strings) {
        if (strings == null) {
            return new String[0];
        }
        // A value that does not start with a quote is taken as one plain string, so "a,b" returns
        // a single element, "a,b".
        if ((strings.equals("")) || (strings.charAt(0) != '"'))
            return new String[] {strings};

        ArrayList   retList = new ArrayList();
        StringBuffer tmpBuf = new StringBuffer();

        boolean in = false;
        boolean lastEntry = false;
        for (int i=0;i<strings.length();i++) {
            char curr = strings.charAt(i);
            // Inside quotes, commas are part of the value. The quote characters themselves are
            // also appended and get stripped when the entry closes.
            if (in) {
                // we're in a double quote. overlook comma is this case
                if (curr == '"') {
                    in = false;
                    // Any closing quote means there is an entry waiting to be flushed, even if no
                    // comma comes after it.
                    lastEntry = true;
                }
                // look for escape
                if (curr == '\\') { 
                    // The character after a backslash is taken as it is. A trailing lone backslash
                    // throws StringIndexOutOfBoundsException, and callers that expect
                    // IllegalArgumentException will not catch it.
                    curr = strings.charAt(++i);
                }
                tmpBuf.append(curr);
            } else {
                // Outside quotes, only '"' and ',' matter. Spaces and other characters between
                // entries are dropped, so "\"a\", \"b\" " gives {"a","b"}.
                if (curr == '"') 
                    in = true;
                if (curr == ',') {
                    // strip last quote
                    tmpBuf.delete(tmpBuf.length()-1, tmpBuf.length());
                    retList.add(tmpBuf.toString());
                    tmpBuf.delete(0,tmpBuf.length());
                    lastEntry = false;
                }
            }
        }
        // A final entry that is not followed by a comma is flushed only if its quote was closed.
        // Text after an unclosed quote is thrown away.
        if (lastEntry) {
            // strip last quote
            tmpBuf.delete(tmpBuf.length()-1, tmpBuf.length());
            retList.add(tmpBuf.toString());
            tmpBuf.delete(0,tmpBuf.length());
        }
        String[] s = new String[retList.size()];
        retList.toArray(s);
        return s;
    }

    /**
     * Parse a comman separated list of unit16 into a UnsignedInt16[].
     *
     * @param unsignedInt16s <code>String</code> with CIM UnsignedInt16[] property
     * @return <code>UnsignedInt16[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static UnsignedInt16[] parseToUnsignedInt16Array(String unsignedInt16s) throws IllegalArgumentException {
        if (unsignedInt16s == null) {
	    return new UnsignedInt16[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            // The tokenizer skips empty fields and does not trim them, so "1,,2" gives two values
            // and " 1" fails to parse.
            StringTokenizer st = new StringTokenizer(unsignedInt16s, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(new UnsignedInt16(s));
            }
            UnsignedInt16[] temp = new UnsignedInt16[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * Parse a comman separated list of unit8 into a UnsignedInt8[].
     *
     * @param unsignedInt8s <code>String</code> with CIM UnsignedInt8[] property
     * @return <code>UnsignedInt8[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static UnsignedInt8[] parseToUnsignedInt8Array(String unsignedInt8s) throws IllegalArgumentException {
        if (unsignedInt8s == null) {
	    return new UnsignedInt8[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(unsignedInt8s, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(new UnsignedInt8(s));
            }
            UnsignedInt8[] temp = new UnsignedInt8[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of unit32 into a UnsignedInt32[].
     *
     * @param unsignedInt32s <code>String</code> with CIM UnsignedInt32[] property
     * @return <code>UnsignedInt32[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static UnsignedInt32[] parseToUnsignedInt32Array(String unsignedInt32s) throws IllegalArgumentException {
        if (unsignedInt32s == null) {
	    return new UnsignedInt32[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(unsignedInt32s, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(new UnsignedInt32(s));
            }
            UnsignedInt32[] temp = new UnsignedInt32[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of unit64 into a UnsignedInt64[].
     *
     * @param unsignedInt64s <code>String</code> with CIM UnsignedInt64[] property
     * @return <code>UnsignedInt64[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static UnsignedInt64[] parseToUnsignedInt64Array(String unsignedInt64s) throws IllegalArgumentException {
        if (unsignedInt64s == null) {
	    return new UnsignedInt64[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(unsignedInt64s, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(new UnsignedInt64(s));
            }
            UnsignedInt64[] temp = new UnsignedInt64[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Byte into a Byte[].
     *
     * @param byteList <code>String</code> with CIM Byte[] property
     * @return <code>Byte[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Byte[] parseToByteArray(String byteList) 
      throws IllegalArgumentException {
        if (byteList == null) {
            return new Byte[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(byteList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(Byte.valueOf(s));
            }
            Byte[] temp = new Byte[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Short into a Short[].
     *
     * @param shortList <code>String</code> with CIM Short[] property
     * @return <code>Short[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Short[] parseToShortArray(String shortList) 
      throws IllegalArgumentException {
        if (shortList == null) {
            return new Short[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(shortList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(Short.valueOf(s));
            }
            Short[] temp = new Short[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Integer into a Integer[].
     *
     * @param integerList <code>String</code> with CIM Integer[] property
     * @return <code>Integer[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Integer[] parseToIntegerArray(String integerList) 
      throws IllegalArgumentException {
        if (integerList == null) {
            return new Integer[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(integerList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(Integer.valueOf(s));
            }
            Integer[] temp = new Integer[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Long into a Long[].
     *
     * @param longList <code>String</code> with CIM Long[] property
     * @return <code>Long[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Long[] parseToLongArray(String longList)
      throws IllegalArgumentException {
        if (longList == null) {
	    return new Long[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(longList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(Long.valueOf(s));
            }
            Long[] temp = new Long[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Float into a Float[].
     *
     * @param floatList <code>String</code> with CIM Float[] property
     * @return <code>Float[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Float[] parseToFloatArray(String floatList) 
      throws IllegalArgumentException {
        if (floatList == null) {
	    return new Float[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(floatList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(Float.valueOf(s));
            }
            Float[] temp = new Float[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Double into a Double[].
     *
     * @param doubleList <code>String</code> with CIM Double[] property
     * @return <code>Double[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Double[] parseToDoubleArray(String doubleList) 
      throws IllegalArgumentException {
        if (doubleList == null) {
	    return new Double[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(doubleList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                stringList.add(Double.valueOf(s));
            }
            Double[] temp = new Double[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Boolean into a Boolean[].
     *
     * @param booleanList <code>String</code> with CIM Boolean[] property
     * @return <code>Boolean[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Boolean[] parseToBooleanArray(String booleanList) 
      throws IllegalArgumentException {
        if (booleanList == null) {
	    return new Boolean[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(booleanList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                // Boolean.valueOf never throws: any text other than "true" in any case, such as "
                // true" or "yes", becomes false.
                stringList.add(Boolean.valueOf(s));
            }
            Boolean[] temp = new Boolean[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of Character into a Character[].
     *
     * @param charList <code>String</code> with CIM Character[] property
     * @return <code>Character[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static Character[] parseToCharacterArray(String charList) 
      throws IllegalArgumentException {
        if ((charList == null) || (charList.equals(""))) {
            return new Character[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(charList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                // Only the first character of each field is kept, so "ab,c" gives 'a','c'.
                stringList.add(new Character(s.charAt(0)));
            }
            Character[] temp = new Character[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Parse a comman separated list of CIMDateTime into a CIMDateTime[].
     *
     * @param dateTimeList <code>String</code> with CIM CIMDateTime[] property
     * @return <code>CIMDateTime[]</code>
     * @exception IllegalArgumentException if input could not be parsed
     */
    public static CIMDateTime[] parseToCIMDateTimeArray(String dateTimeList) 
	throws IllegalArgumentException {
        if (dateTimeList == null) {
	    return new CIMDateTime[0];
        }
        try {
            ArrayList   stringList = new ArrayList();
            StringTokenizer st = new StringTokenizer(dateTimeList, ",");
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                // Each field must be epoch milliseconds, the same form the toStringValue methods
                // write.
                stringList.add(new CIMDateTime(new Date(Long.parseLong(s))));
            }
            CIMDateTime[] temp = new CIMDateTime[stringList.size()];
            stringList.toArray(temp);
            return temp;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Transform a String[] in to a String value ready
     * to be inserted into the mof value field.  embedded
     * backslashes will be escaped.
     *
     * @param strings array of Strings
     */
    public static String toStringValue(String[] strings) {
        StringBuffer strBuf = new StringBuffer();
	
        if (strings == null) {
            return null;
        }

        for (int i=0; i<strings.length;i++) {
            String tmp = strings[i];
            // A null element throws NullPointerException.
            int length = tmp.length();
            strBuf.append('"');
            for (int j=0;j<length;j++) {
                char z = tmp.charAt(j);
                // Backslash and quote are escaped so parseToStringArray gets the same text back.
                // For example, {"a\"b","c"} becomes "a\"b","c" with each element in quotes.
                if (z == '\\') {
                    strBuf.append("\\\\");
                } else if (z == '"') {
                    strBuf.append("\\\"");
                } else
                    strBuf.append(z);
            }
            strBuf.append('"');
            if (i != (strings.length - 1))
                strBuf.append(",");
        }
        return strBuf.toString();
    }

    /**
     * Transform a UnsignedInt8[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param unsignedInt8s array of UnsignedInt8
     */
    public static String toStringValue(UnsignedInt8[] unsignedInt8s) {
	return toStringValueGeneric((Number[])unsignedInt8s);
    }

    /**
     * Transform a UnsignedInt16[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param unsignedInt16s array of UnsignedInt16
     */
    public static String toStringValue(UnsignedInt16[] unsignedInt16s) {
	return toStringValueGeneric((Number[])unsignedInt16s);
    }

    /**
     * Transform a UnsignedInt32[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param unsignedInt32s array of UnsignedInt32
     */
    public static String toStringValue(UnsignedInt32[] unsignedInt32s) {
	return toStringValueGeneric((Number[])unsignedInt32s);
    }

    /**
     * Transform a UnsignedInt64[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param unsignedInt64s array of UnsignedInt64
     */
    public static String toStringValue(UnsignedInt64[] unsignedInt64s) {
	return toStringValueGeneric((Number[])unsignedInt64s);
    }

    /**
     * Transform a Short[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param shortList array of Shorts
     */
    public static String toStringValue(Short[] shortList) {
	return toStringValueGeneric((Number[])shortList);
    }

    /**
     * Transform a Long[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param longList array of Longs
     */
    public static String toStringValue(Long[] longList) {
	return toStringValueGeneric((Number[])longList);
    }

    /**
     * Transform a Double[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param doubleList array of Doubles
     */
    public static String toStringValue(Double[] doubleList) {
	return toStringValueGeneric((Number[])doubleList);
    }

    /**
     * Transform a Integer[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param integerList array of Ints
     */
    public static String toStringValue(Integer[] integerList) {
	return toStringValueGeneric((Number[])integerList);
    }

    /**
     * Transform a Float[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param floatList array of Floats
     */
    public static String toStringValue(Float[] floatList) {
	return toStringValueGeneric((Number[])floatList);
    }

    /**
     * Transform a Boolean[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param booleanList array of Booleans
     */
    public static String toStringValue(Boolean[] booleanList) {
	// A null array gives the text "null". The numeric overloads return null for null.
	if (booleanList == null) 
            return "null";

        StringBuffer strBuf = new StringBuffer();
        for (int i=0; i<booleanList.length;i++) {
            // A null element throws NullPointerException. Each value is written as true or false,
            // and parseToBooleanArray reads that back.
            strBuf.append((booleanList[i].booleanValue() ? "true" : "false"));
            if ((i+1) < booleanList.length)
                strBuf.append(",");
        }
        return strBuf.toString();
    }

    /**
     * Transform a Object[] in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param list array of Objects
     */
    public static String toStringValueFromObject(Object list) {
	String retVal = null;
	if (list == null) 
            return retVal;

        if (list instanceof String[]) {
            retVal = toStringValue((String[])list);
        } else if (list instanceof Object[]) {
            Object[] objects = (Object[])list;

            StringBuffer strBuf = new StringBuffer();
            for (int i=0; i<objects.length;i++) {
                // Date-times are written as epoch milliseconds, which parseToCIMDateTimeArray
                // reads back. A null element throws NullPointerException.
                if (objects[i] instanceof CIMDateTime) {
                    Date d = ((CIMDateTime)objects[i]).getCalendar().getTime();
                    strBuf.append(new Long(d.getTime()).toString());
                } else {
                    // Non-string elements are joined without quotes or escaping, so a comma inside
                    // an element cannot be told apart from a separator.
                    strBuf.append(objects[i].toString());
                }
                if (i != (objects.length - 1))
                    strBuf.append(",");
            }
            retVal = strBuf.toString();
        } else if (list instanceof CIMDateTime) {
            retVal = toStringValue((CIMDateTime)list);
        } else {
            retVal = list.toString();
        }
        return retVal;
    }

    /**
     * This code does all of the work for the multiple
     * numeric toStringValue implementations.  The values are
     * joined with commas.
     *
     * @param numbers the values being translated
     * @return <code>String</code> value
     */
    private static String toStringValueGeneric(Number[] numbers) {
	String retVal = null;
	if (numbers == null) 
            return retVal;

        new StringBuffer("");

        StringBuffer strBuf = new StringBuffer();
        for (int i=0; i<numbers.length;i++) {
            // A null element shows up as "null", which the numeric parsers then reject.
            strBuf.append(String.valueOf(numbers[i]));
            if (i != (numbers.length - 1))
                strBuf.append(",");
        }
        retVal = strBuf.toString();
        return retVal;
    }

    /**
     * Transform a CIMDateTime in to a String value ready
     * to be inserted into the mof value field.
     *
     * @param date a CIMDateTime
     */
    public static String toStringValue(CIMDateTime date) {
        // The value is written as epoch milliseconds, dropping any time-zone detail the
        // CIMDateTime holds. A null argument throws.
        Date d = date.getCalendar().getTime();
        return new Long(d.getTime()).toString();
    }

    /**
     * Convert the index value into the appropreate element from 
     * the localizedStrings field in CIM Qualifiers.
     *
     * @param value String to be converted
     * @param localizedStrings String vector depicting possible strings that can be 
     *        used in place of the <var>value</var> attribute. The localized string
     *        must start at 0.
     */
    public static String toStringValue(Object value, String[] localizedStrings) {
        // The value is read as a position in the array. Anything that is not numeric throws
        // NumberFormatException.
        int i = Integer.parseInt(value.toString());
        if (i < 0 || i >= localizedStrings.length)
            throw new IllegalArgumentException();

        // The bounds check accepts 0 through length-1, and the read uses i directly. So value 0
        // gives element 0.
        return localizedStrings[i];
    }

    /**
     * Convert the value into the appropreate element from 
     * the localizedStrings field in CIM Qualifiers.
     *
     * @param value String to be converted
     * @param valueMap String vector depicting possible strings which matches
     *        the localizedStrings that can be used in place of the <var>value</var>
     *        attribute. 
     * @param localizedStrings String vector depicting possible strings that can be 
     *        used in place of the <var>value</var> attribute. The localized string
     *        must start at 0.
     */
    public static String toStringValue(Object value, String[] localizedStrings, String[] valueMap) {
        String realValue = value.toString();
        for (int i=0; i<valueMap.length;i++) {
            if (realValue.equals(valueMap[i])) {
                // The position where the value matched in valueMap indexes the parallel
                // localizedStrings array, so valueMap entries may have gaps or ranges.
                return localizedStrings[i];
            }
        }
        // A value that is not found in valueMap is an error, not a fallback.
        throw new IllegalArgumentException();
    }

    /**
     * Returns the attribute value. Null if the attribute does not exist.
     *
     * @param bean        CIM bean.
     * @param attributeName Name (method name without set/get) for the 
     *        attribute.
     * @return value for the attribute.
     */
    public static Object getAttributeValue(CIMBean bean, String attributeName) {
        // A missing getter, a non-public getter, or a getter that throws all give null, the same
        // as a getter that returns null.
        if (bean == null) {
            return null;
        }

        Object value = null;
        Class bcClass = bean.getClass();

        try {
            value = bcClass
                      .getMethod("get" + attributeName, null)
                      .invoke(bean, null);
        } catch (NoSuchMethodException nsme) {
        } catch (IllegalAccessException iae) {
        } catch (InvocationTargetException ite) {
        }

        return value;
    }

    /**
     * Test the equality of two attributes from two CIMBeans.  This method
     * tests for three types of attributes; standard <code>Object</code>,
     * <code>Object[]</code> and <code>CIMObjectPath</code>(s).
     *
     * @param o1Value Object attribute value.
     * @param o2Value Object attribute value.
     *
     * @return true if the attribute values are "equal", otherwise
     *         return false.
     */
    public static boolean attributeEquals(Object o1Value, Object o2Value) {
        // Two nulls are equal, and null never equals a non-null value.
        if (o1Value == null && o2Value == null) {
            return true;
        }

        if ((o1Value == null) || (o2Value == null)) {
            return false;
        }

        // Arrays are compared element by element, recursively, so nested arrays and object paths
        // inside arrays get the same treatment.
        if ((o1Value instanceof Object[]) && (o2Value instanceof Object[]))  {
            Object[] o1List = (Object[]) o1Value;
            Object[] o2List = (Object[]) o2Value;

            if (o1List.length != o2List.length) {
                return false;
            }

            for (int i=0; i<o1List.length; i++) {
                if (!attributeEquals(o1List[i], o2List[i])) {
                    return false;
                }
            }
            return true;
        }

        // Object paths are compared by name and key values, not by the library's equals.
        if ((o1Value instanceof CIMObjectPath) 
                && (o2Value instanceof CIMObjectPath)) {
            return copEquals((CIMObjectPath) o1Value, (CIMObjectPath) o2Value);
        }

        return o1Value.equals(o2Value);
    }

    /**
     * Tests the equality of two <code>CIMObjectPath</code>(s).  This method
     * tests the "full" equality of the object; the name of the object and all
     * the attribute values of the associated keys are compared.
     *
     * @param op1 CIMObjectPath attribute value.
     * @param op2 CIMObjectPath attribute value.
     *
     * @return true if the object reference are "equal", otherwise
     *         return false.
     */
    private static boolean copEquals(CIMObjectPath op1, CIMObjectPath op2) {
        // Test Object Names
        if (!attributeEquals(op1.getObjectName(), op2.getObjectName())) {
            return false;
        }

        // Test attribute values for associated keys.
        Vector op1Keys = op1.getKeys();
        Vector op2Keys = op2.getKeys();
        if ((op1Keys == null) && (op2Keys == null)) {
            return true;
        }
        if ((op1Keys == null) || (op2Keys == null)) {
            return false;
        }
        // A key in op1 that has no key of the same name in op2 is not seen as a difference. Only
        // the count and the matching names are checked.
        if (op1Keys.size() != op2Keys.size()) {
            return false;
        }

        for (int i=0; i<op1Keys.size(); i++) {
            CIMProperty op1Property = (CIMProperty)op1Keys.get(i);
            CIMValue op1Value = op1Property.getValue();
            String op1Name = op1Property.getName();
            for (int j=0; j<op2Keys.size(); j++) {
                CIMProperty op2Property = (CIMProperty)op2Keys.get(j);

                // Compare properties only if they have the same name.
                if (op2Property.getName().equalsIgnoreCase(op1Name)) {
                    CIMValue op2Value = op2Property.getValue();
		    // Both values null counts as a match; exactly one null does not.
		    if (op1Value != null || op2Value != null) {
			if (op1Value == null || op2Value == null) {
			    return false;
			}

			if (!attributeEquals(op1Value.getValue(), 
					     op2Value.getValue())) {
			    return false;
			}
		    }
                }
            }
        }
        return true;
    }

    /**
     * Get a valid subject for a <code>CIMObjectPath</code>.  Traverse the String
     * and strip off any extra "'s and/or \'s.
     *
     * @param cop the <code>CIMObjectPath</code> to get the subject for.
     *
     * @return subject in proper String format
     * @exception IllegalArgumentException whenever <var>cop</var> is null.
     */
    public static String getCOPSubject(CIMObjectPath cop) {
        String subject = null;

        // A null path is both logged and rejected, unlike the String overload, which returns null.
        if (cop == null) {
	    String errMsg = "Unable to get subject null CIMObjectPath.";
	    Report.error.log(errMsg);
            throw new IllegalArgumentException(errMsg);
	}

        // Don't realy care if it is a COP or String we have
        // we're just going to traverse the string rep of this
        // value and strip off the appropreate characters.
        subject = stripEscapeCodes(cop.toString());
        return subject;
    }

    /**
     * Get a valid subject for a <code>CIMObjectPath</code>.  Traverse the String
     * and strip off any extra "'s and/or \'s.
     *
     * @param s String representation of a <code>CIMObjectPath</code>.
     *
     * @return subject in proper String format, or null if <var>s</var> is null
     */
    public static String getCOPSubject(String s) {
	String subject = s;

	if (subject == null) 
            return null;

        if (subject.equals(""))
            return subject;

	// Nested quoting is removed one layer per pass. For example, "\"\\\"x\\\"\"" becomes "\"x\""
	// and then x.
	while ((subject.charAt(0) == '"') && 
	       (subject.charAt(subject.length() - 1) == '"')) {
	       subject = stripEscapeCodes(subject);
	}

	return subject;
    }

    /**
     * Traverse the targetStr and remove all top layer escape codes.
     *
     * @param targetStr string we are traverse to remove escape codes
     * @return targetStr with stripped excape codes
     */
    public static String stripEscapeCodes(String targetStr) {
        // A string that is not wrapped in quotes at both ends comes back unchanged. A null
        // argument throws NullPointerException.
        if ((targetStr.equals("")) || (targetStr.charAt(0) != '"'))
                return targetStr;

            if (targetStr.charAt(targetStr.length() - 1) != '"')
                return targetStr;

            StringBuffer sb = new StringBuffer();
            int last_index = targetStr.length() - 1;
            // Only the outer quotes are skipped. A backslash copies the next character literally,
            // so \" becomes " and \\ becomes \.
            for (int i = 1; i < last_index; i++) {
                if (targetStr.charAt(i) == '\\')  {
                    i++;
                }
                sb.append(targetStr.charAt(i));
            }
        return sb.toString();
    }

    /**
     * This method takes a COP output as a <code>String</code> and tries 
     * to create a <code>CIMObjectPath</code>.
     * 
     * @param s <code>String</code> representation of a <code>CIMObjectPath</code>.
     *
     * @return <code>CIMObjectPath</code> that was created.
     * @exception IllegalArgumentException whenever a <code>CIMObjectPath</code>
     *               can't be created.
     */
    public static CIMObjectPath parseToCIMObjectPath(String s) {
        if (s == null) {
	    String errMsg = "ERROR: Unable to get CimObjectPath from null String param.";
	    Report.error.log(errMsg);
            throw new IllegalArgumentException(errMsg);
        }

        if (s.equals("")) {
	    String errMsg = "ERROR: Unable to get CIMObjectPath from empty (\"\") String param.";
	    Report.error.log(errMsg);
            throw new IllegalArgumentException(errMsg);
        }
        // Peel one layer of surrounding quotes at a time until the string no longer both starts
        // and ends with '"'. An input that is just one '"' starts and ends with it, so charAt(0)
        // on the emptied result throws StringIndexOutOfBoundsException rather than the
        // IllegalArgumentException documented.
        while ((s.charAt(0) == '"') && (s.charAt(s.length() - 1) == '"')) {
            s = stripEscapeCodes(s);
        }

        int firstDot = s.indexOf('.');
        int firstColon = s.indexOf(':');
        int copNameIndex = firstDot + 1;

        // A colon only marks a namespace prefix when it comes before the first dot; a colon inside
        // a key value must not be taken as the prefix end. With "root:CIM_X.Name=1", name is
        // "CIM_X"; with "CIM_X.Url=\"a:b\"" the colon is ignored and name is still "CIM_X".
        if (firstColon > firstDot)
             firstColon = -1;

        if (firstDot < 0) {
            Report.error.log("Invalid object path string");
            throw new IllegalArgumentException(s);
        }

        // With no prefix firstColon is -1, so the class name starts at index 0.
        String name = s.substring(firstColon + 1, firstDot);
        ArrayList properties = new ArrayList();
        // copNameIndex starts just after the first dot and always moves past the previous
        // separator; it stays above zero because next is never below -1.
        while ((copNameIndex > 0) 
            && (copNameIndex < s.length())) {
            int next = 0;
            int startPos = copNameIndex;
            next = s.indexOf(",", copNameIndex);
            // Until the value is checked, the first comma found may sit inside a quoted value, so
            // it is only a candidate end.
            if (next != -1) {
                // Hold off the current position, there might be an embeded ',' in string
                int tmpEnd = s.indexOf("=", copNameIndex);
                // Only a value that opens with '"' is scanned for its closing quote. An unquoted
                // value ends at the first comma. If this key has no '=', tmpEnd is -1 and the
                // character at index 0 is tested instead.
                if (s.charAt(tmpEnd + 1) == '"') {
                    next = tmpEnd + 2;
                    int sLength = s.length();
                    while (next < sLength) {
                        // A backslash skips the next character, so an escaped quote inside the
                        // value does not end it.
                        if (s.charAt(next) == '\\') {
                            next++;
                        } else if (s.charAt(next) == '"') {
                            // After the closing quote, the entry runs to the next comma. For
                            // Version="blah,blah" the comma inside the quotes is kept in the
                            // value.
                            next = s.indexOf(",",next);
                            if (next < 0) 
                                next = sLength;
                            break;
                        }
                        next++;
                    }
                } 
                properties.add(s.substring(startPos,next));
            } else {
                properties.add(s.substring(copNameIndex,s.length()));
            }
            // When the last entry used the whole rest of the string, next is -1 or the string
            // length. Either way copNameIndex ends up at 0 or past the end, which stops the loop.
            copNameIndex = next + 1;
        }
        CIMObjectPath cop = new CIMObjectPath(name);
        Class cls = null;
        // The bean class supplies the key types. If it cannot be loaded, every key value becomes a
        // CIM string.
        try {
            cls = (Class) Class.forName(CIM_BEAN_PKG + name);
        } catch (Exception ignored) {
            Report.debug.log(
              "Unable to load CIM bean class (" + name +
                "). Assuming all keys are strings.");
        }

        for (int z=0; z<properties.size(); z++) {
            String property = (String)properties.get(z);

            int idx = property.indexOf('=');
            // An entry with no '=', or with '=' in the first position, is dropped without an
            // error.
            if (idx > 0) {
                String key = property.substring(0, idx);
                String value = property.substring(idx + 1, property.length());
                CIMValue cv = null;
                // Only the first and last characters are cut off; backslash escapes inside a
                // quoted value stay as they are. An empty value after '=' makes charAt(0) throw.
                if (value.charAt(0) == '"') {
                    value = value.substring(1, value.length() - 1);
                }
                if (cls != null) {
                    try {
                        Method m = cls.getMethod("get" + key, null);
                        // The getter's return type picks the CIMValue type. For example, an
                        // UnsignedInt16 getter turns "29" into UnsignedInt16(29). A number that
                        // cannot be parsed throws out of this method.
                        if ("java.lang.String".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(value);
                        } else if ("javax.wbem.cim.UnsignedInt8".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(new UnsignedInt8(value));
                        } else if ("javax.wbem.cim.UnsignedInt16".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(new UnsignedInt16(value));
                        } else if ("javax.wbem.cim.UnsignedInt32".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(new UnsignedInt32(value));
                        } else if ("javax.wbem.cim.UnsignedInt64".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(new UnsignedInt64(value));
                        } else if ("java.lang.Byte".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(Byte.valueOf(value));
                        } else if ("java.lang.Short".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(Short.valueOf(value));
                        } else if ("java.lang.Integer".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(Integer.valueOf(value));
                        } else if ("java.lang.Long".equals(m.getReturnType().getName())) {
                            cv = new CIMValue(Long.valueOf(value));
                        }
                    } catch (NoSuchMethodException e) {
                    }
                } else {
                    cv = new CIMValue(value);
                }
                // A key whose getter is missing, or whose type is not listed above, still gets
                // added, with an empty string value.
                if ((cv == null) || (cv.getValue() == null)) {
                    cv = new CIMValue("");
                }
                cop.addKey(key, cv);
            }
        }
        return cop;
    }

    /**
     * Build a <code>CIMObjectPath</code> with only the name and 
     * keys specified.
     *
     * @param cop
     * @return relative object path in COP format
     */
    public static CIMObjectPath getRelativeObjectPath(CIMObjectPath cop) {
	CIMObjectPath newCOP = null;
	if (cop == null) 
            return newCOP;

	// Only the object name and keys are copied. The key Vector is passed as it is given by
	// getKeys.
	newCOP = new CIMObjectPath();
	newCOP.setObjectName(cop.getObjectName());
	newCOP.setKeys(cop.getKeys());
	return newCOP;
    }

    /**
     * Try to load a <code>CIMBean</code> that matches 
     * <var>objPath</var>.
     *
     * @param  instance Builder that is used in the creation of the bean.
     * @return CIM bean that corresponds to instance.
     * @exception CIMException Generic CIM exception.
     */
    public static CIMBean createBean(CIMInstance instance)
        throws CIMException {
        CIMBeanBase bcBean = null;

        String className = instance.getClassName();
        try {
            // A bean class that exists but is not a CIMBeanBase throws ClassCastException out of
            // this method. Only the three caught failures fall back to the generic bean below.
            bcBean = (CIMBeanBase)Class.forName(
                CIM_BEAN_PKG + className).newInstance();

            // Fill the new bean from the instance.
            bcBean.readCIMInstance(instance);
        } catch (IllegalAccessException iae) {
        } catch (InstantiationException iae) {
        } catch (ClassNotFoundException cnfe) {
        }

        // No matching bean class, or one that could not be instantiated, gives a CIMBeanImpl
        // wrapping the instance.
        if (bcBean == null) {
            bcBean = new CIMBeanImpl(instance);
        }

        return (CIMBean)bcBean;
    }

    /**
     * Try to load a <code>CIMBean</code> that matches
     * <var>objPath</var>.
     *
     * @param  name The name of the CIMBean you want to create.
     * @param  initValues Values that are used in the creation of the bean.
     * @return CIM bean that corresponds to instance name, or null if no
     *         bean class could be found.
     */
    public static CIMBean createBean(String name, Properties initValues) {
        CIMBeanBase bcBean = null;

        Class cls = null;
        // A missing initValues throws NullPointerException here. CreationClassName is tried before
        // name.
        String className = initValues.getProperty("CreationClassName");
        if (className != null) {
            try {
                cls = (Class)Class.forName(CIM_BEAN_PKG + className);
            } catch (java.lang.ClassNotFoundException cnfe) {
                Report.debug.log("Couldn't find class=" + CIM_BEAN_PKG + className);
                cls = null;
            }
        }
        if (cls == null) {
            try {
                className = name;
                cls = (Class)Class.forName(CIM_BEAN_PKG + name);
            } catch (java.lang.ClassNotFoundException cnfe) {
                Report.error.log(cnfe,"Couldn't find class=" + 
                    CIM_BEAN_PKG + name);
                cls = null;
            }
            
        }
        if (cls == null) {
            return null;
        }

        try {
            // Record the class the bean was created as before
            // filling it from the properties.

            bcBean = (CIMBeanBase) cls.newInstance();
            // The class actually used is written back into initValues, which changes the caller's
            // Properties object.
            initValues.setProperty("CreationClassName", className);
            bcBean.fromProperties(initValues);
        } catch (java.lang.InstantiationException ie) {
            Report.error.log(ie,"Couldn't load" + className);
        } catch (java.lang.IllegalAccessException iae) {
            Report.error.log(iae,"Couldn't load" + className);
        }

        // If instantiation failed this is null, and the error has already been logged.
        return (CIMBean)bcBean;
    }

    /**
     * Create a CIM Bean from a CIMObjectPath.  
     * Iterate through the keys and names and properties and find the CIM Bean
     * based on the CreationClassName.
     *
     * @param cop Created the bean from this COP.
     * @return CIMBean
     * @exception IllegalArgumentException Unable to get CIM Bean from CIMObjectPath.
     */
    public static CIMBean createBean(CIMObjectPath cop) {
        CIMBean bean = null;
        Class cls = null;
        HashMap methodsMap = new HashMap();

	if (cop == null) {
	    throw new IllegalArgumentException("CIMBean.createBean " + 
		"unable to createCIMBean from CIMObjectPath.  It is null.");
        }
        String objName = cop.getObjectName();
        String classMethod = objName;
	if (objName == null) {
	    throw new IllegalArgumentException("CIMBean.createBean " +
		"unable to createCIMBean from CIMObjectPath.  The object " + 
		"name is null");
        }

        Vector keys = cop.getKeys();
	// At least one key is required, because the bean's properties are filled only from keys.
	if ((keys == null) || (keys.isEmpty())) {
	    String tmpStr = "Unable to create bean from " + cop;
	    throw new IllegalArgumentException(tmpStr == null ? "null cop" :
        	cop.toString());
	} else {
            for (int i=0; i<keys.size();i++) {
                CIMProperty cp = (CIMProperty)keys.elementAt(i);
                String name = cp.getName();
                Object value = cp.getValue().getValue();
                // A non-empty CreationClassName key overrides the object name when choosing the
                // bean class.
                if ((value != null) && (!"".equals(value))) {
                    if ("CreationClassName".equals(name)) {
                        classMethod = value.toString();
                        break;
                    }
                }
            }
            try {
                cls = (Class)Class.forName(CIM_BEAN_PKG + classMethod);
            } catch (ClassNotFoundException cnfe) {
                // Ignore, we'll try again below
            }
            // If we didn't get the a class for the class name, then just try the cop name
            if (cls == null) {
                try {
                    cls = (Class)Class.forName(CIM_BEAN_PKG + objName);
                } catch (ClassNotFoundException cnfe) {
		    String tmpStr = "Unable to create bean from " + cop;
		    throw new IllegalArgumentException(tmpStr == null ?
				"null cop" : cop.toString());
                }
            }
        } 

        // If we got here then we have a valid class (CreationClassName
        // or ObjectName in cop.

        try {
            bean = (CIMBean) cls.newInstance();
            Method[] methods = cls.getMethods();
            for (int i=0;i<methods.length; i++) {
                Method m = methods[i];
                // Methods are kept by name only. For overloaded setters the last one returned by
                // getMethods wins, and reflection does not define that order.
                methodsMap.put(m.getName(),m);
            }
        } catch (java.lang.InstantiationException ie) {
            Report.error.log(ie,cop.toString());
	    String tmpStr = "Unable to create bean from " + cop;
	    throw new IllegalArgumentException(tmpStr == null ?
			"null cop" : cop.toString());
        } catch (java.lang.IllegalAccessException iae) {
	    String tmpStr = "Unable to create bean from " + cop;
	    throw new IllegalArgumentException(tmpStr == null ?
			"null cop" : cop.toString());
        }

        for (int i=0; i<keys.size();i++) {
            CIMProperty cp = (CIMProperty)keys.elementAt(i);
            String name = cp.getName();
            // A key whose CIMValue is null throws NullPointerException here, before the null check
            // below.
            Object value = cp.getValue().getValue();
            if ((name == null) || (value == null))
                continue;

            String upperEd = "";
            // The key name has its first letter upper-cased to build the setter name: "name"
            // becomes "setName".
            if (name.length() > 1) {
                upperEd = name.substring(0,1).toUpperCase() +
                          name.substring(1);
            } else {
                upperEd = name.toUpperCase();
            }
            Method set = (Method)methodsMap.get("set" + 
                upperEd);
            try {
                // A missing setter leaves set null. The resulting NullPointerException is caught
                // below and reported like any failed invocation.
                set.invoke(bean, value);
            } catch (Exception e) {
                // A CreationClassName that cannot be set is not an error.
                if (!"CreationClassName".equals(upperEd)) {
                    String tmpStr = "Unable to create bean from " + cop;
                    if (tmpStr == null) 
                        tmpStr = "null cop";
                    else 
                        tmpStr = cop.toString() + " " + e.toString();
                    throw new IllegalArgumentException(tmpStr);
                }
            }            
        }
        return bean;
    }

    /**
     * If the COP doen't contain the key specified in the parameter
     * then we should add it.
     *
     * @param cop Added the key to this COPs key Vector.
     * @param name Name of the key we're validating.
     * @param cv Value for the CIM property.
     */
    public static void addKey (CIMObjectPath cop, String name, CIMValue cv) {
        // Matching is by name, ignoring case. An existing key is left as it is even if cv differs.
        Vector keys = cop.getKeys();
        for (int i=0;i<keys.size();i++) {
            CIMProperty cp = (CIMProperty)keys.get(i);
            if (cp != null) {
                if (name.equalsIgnoreCase(cp.getName())) {
                    return;
                }
            }
        }
        // A missing value is stored as an empty string so the key is still present.
        if ((cv == null) || (cv.getValue() == null)) {
            cv = new CIMValue("");
        }
        cop.addKey(name,cv);
    }
    
    /**
     * Compare two CIMBeans of the same class by the values of all
     * of their properties.  Array values are compared element by element.
     *
     * @param b1 first bean to compare
     * @param b2 second bean to compare
     * @return true if the two beans are the same
     */
    public static boolean deepEquals(CIMBean b1, CIMBean b2) {
        boolean retValue = false;
        if ((b1 == null) && (b2 == null)) {
            return true;
        } else 
        if ((b1 == null) || (b2 == null))
            return false;

        // Beans compare equal only if they are of exactly the same runtime class.
        if (!b1.getClass().getName().equals(b2.getClass().getName()))
            return retValue;

        Map initValues1 = new HashMap();
        Map initValues2 = new HashMap();
        
        b1.readPropertyValues((HashMap)initValues1);
        b2.readPropertyValues((HashMap)initValues2);

 
        // The keys are walked in sorted order, so the first difference found is deterministic.
        // Keys present only in b2 are never looked at.
        Map treeMap = new TreeMap(initValues1);

        Set entrySet = treeMap.entrySet();
        for (Iterator i=entrySet.iterator();i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            String keyNameStr = (String)entry.getKey();
            Object value = entry.getValue();
            Object value2 = initValues2.get(keyNameStr);
            if ((value == null) && (value2 == null)) 
                continue;

            if ((value == null) || (value2 == null)) {
                return retValue;
            }
            if (value instanceof Object[])  {
                Object[] os = (Object[])value;
                // If b2 holds a non-array where b1 holds an array, this cast throws
                // ClassCastException.
                Object[] os2 = (Object[])value2;
                if (os.length != os2.length) 
                    return false;
                
                for (int j=0; j<os.length;j++){
                    Object o = os[j];
                    Object o2 = os2[j];
                    if ((o == null) && (o2 == null))
                        continue;

                    if ((o == null) || (o2 == null))
                        return false;
                    // Array elements use equals, so nested arrays compare by identity, unlike
                    // attributeEquals.
                    if (!o.equals(o2))
                        return false;
                }
            } else {
                if(!value.equals(value2)) 
                    return false;
            }
        }
        return true;
    }

    /**
     * Create a properties object based on the resource bundle that
     * exists for the class with the name specified in beanName.
     *
     * @param beanName name of the bean class w/o full path
     * @param l locale of the resource bundles
     * @return properties representation of the resource bundle
     */
    public static Properties getClassResourceBundle(String beanName, Locale l) {
        Properties retVal = new Properties();
        try {
            Class cls = Class.forName(CIM_BEAN_PKG + beanName);
            LinkedList list = new LinkedList();
            // Build a list of resource bundle objects
            // w/ the top level resource bundle 
            while (!CIMBeanBase.class.getName().equals(cls.getName())) {
                ResourceBundle rb = null;
                try {
                    rb = ResourceBundle.getBundle(cls.getName(),l);
                } catch (MissingResourceException ignore) {

                }
                // Each bundle goes at the front of the list, so the most basic class comes first.
                // Subclass bundles are then applied last and override keys their ancestors also
                // define.
                list.addFirst(rb);
                cls = cls.getSuperclass();
            }

            for (Iterator i=list.iterator();i.hasNext();) {
                ResourceBundle rb = (ResourceBundle)i.next();
                if (rb == null) 
                    continue;

                for (Enumeration e=rb.getKeys();e.hasMoreElements();) {
                    String key = (String)e.nextElement();
                    retVal.setProperty(key,rb.getString(key));
                }
            }
        } catch (Exception e) {
            Report.warning.log("Unable to load resource bundle for " +
                 beanName);
        }
        return retVal;            
    }

    /**
     * Load the correct resource bundle and traverse it looking for
     * the value that matches <var>value</var>.  The key value put together
     * as follows <var>attributeName</var>.<var>value</var>.
     *
     * @param beanName Name that was used to load the bean.
     * @param attributeName Name of the property that is associated with <var>value</var>
     * @param value Object that is used to find the appropreate key in the resource bundle.
     */
    public static LocalizedString getLocalizedString(String beanName, 
	String attributeName, Object value) {
        String key = attributeName +  "." + value.toString();
        String retString = null;
        try {
            Class cls = Class.forName(CIM_BEAN_PKG + beanName);
            // The search starts at the most derived class, so a subclass entry wins. The default
            // locale is used here.
            while (!CIMBeanBase.class.getName().equals(cls.getName())) {
                ResourceBundle rb = null;
                try {
                    rb = ResourceBundle.getBundle(cls.getName());
                    retString = rb.getString(key);
                    if (retString != null) {
			return new LocalizedString(cls.getName(),key,
			    retString);
                    }
                } catch (MissingResourceException mre) {
                    
                }
                cls = cls.getSuperclass();
            }
        } catch (Exception e) {
            Report.warning.log("Unable to load resource bundle for " +
                 beanName + '.' + attributeName + '=' + value.toString());
        }
        return new LocalizedString(value.toString());
    }

    /**
     * Get the localized text for the value of an attribute of a bean.
     * Array values are localized element by element and joined with ", ".
     *
     * @param bean bean to read the attribute from
     * @param attributeName name of the attribute
     * @param locale the target locale
     * @return the localized value, or null if bean or attributeName is null
     */
    public static String getLocalizedStringValue(CIMBean bean, String attributeName,
        Locale locale) {

	if (bean == null) {
	    return null;
	}

	if (attributeName == null) {
	    return null;
	}

        Object value = getAttributeValue(bean, attributeName);
        // If the value is "double dimensional" then we must iterate through and
        // loopup all the elements.
        if (value instanceof Object[]) {
            Object[] list = (Object[])value;
            StringBuffer returnVal = new StringBuffer();
            for (int i=0; i <list.length; i++) {
                // Each element is localized on its own. A null element throws inside the helper,
                // which makes its MessageFormat fallback print "null".
                returnVal.append(getLocalizedStringValue(bean, list[i], attributeName,
                        locale));
                if (i != (list.length - 1))
                    returnVal.append(", ");
            }
            return returnVal.toString();
        } else {
            return getLocalizedStringValue(bean, value, attributeName, locale);
        }
    }

    /**
     * Attempt to find the attributeName associated with <var>locale</var>.
     * If no resource bundle with key=<var>attributeName</var>.<var>value.toString()</var>
     * exists then we default to the <code>MessageFormat</code>.
     *
     * @param bean Instance of the bean that we're trying to get the value from.
     * @param value Object to be converted.
     * @param attributeName Name of the property being converted.
     * @param locale The target locale.
     * @return The local value of <var>value</var>.
     */
    public static String getLocalizedStringValue(CIMBean bean, Object value,
        String attributeName, Locale locale) {
        Class cls = bean.getClass();
        Class[] paramList = new Class[0];
        Object[] objList = new Object[0];
        Method valueMethod = null;
        Method valueMapMethod = null;

        String valuesForMethodName = "valuesOf" + attributeName;
        try {
            // Without a valuesOf<attribute> method, the catch below skips the bundle lookup too
            // and formats the raw value.
            valueMethod = cls.getMethod(valuesForMethodName, null);
            Class inClass = cls;
            while (!CIMBeanBase.class.getName().equals(inClass.getName())) {
                ResourceBundle rb = null;
                try {
                    // A bundle entry of the form attribute.value takes priority over the value
                    // table that comes from the bean's methods.
                    rb = ResourceBundle.getBundle(inClass.getName(),locale);
                    String key = attributeName + "." + value.toString();
                    String retString = rb.getString(key);
                    if (retString != null) {
                        return retString;
                    }
                } catch (MissingResourceException mre) {

                }
                inClass = inClass.getSuperclass();
            }
            try {
                valueMapMethod = cls.getMethod("valueMapFor" +
                   attributeName, paramList);
            } catch (NoSuchMethodException nsme) {
            }
            String[] localizedStrings = (String[])valueMethod.invoke(bean,objList);
            if (valueMapMethod != null) {
                String[] valueMap = (String[])valueMapMethod.invoke(bean,objList);
                return CIMBeanUtil.toStringValue(value, localizedStrings, valueMap);
            } else {
                return CIMBeanUtil.toStringValue(value, localizedStrings);
            }
        } catch (Exception ignore) {

        }

        // We were unable to read the property textBundle properties
        // we'll just put the value in a MessageFormat and return that
        StringBuffer sb = new StringBuffer();
        // This is the last resort. MessageFormat formats numbers and dates for the given locale,
        // for example 1000 as "1,000" in an English locale.
        new MessageFormat("{0}", locale).format(new Object[] {value}, sb, null);
        return sb.toString();
    }

    /**
     * Build a Class object for the CIMType passed in.
     *
     * @param type Generate a Class from this type.
     */
    public static Class getClassFromType(CIMDataType type) {
        // Each Class is looked up once and cached in a static field. Concurrent first calls may
        // look it up twice, but they store the same Class, so the result is the same.
        switch (type.getType()) {
            case CIMDataType.BOOLEAN:
                return (booleanClass == null)
                    ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass;

            case CIMDataType.BOOLEAN_ARRAY:
                return (booleanArrayClass == null)
                    ? (booleanArrayClass = classForName("[Ljava.lang.Boolean;"))
                    : booleanArrayClass;

            case CIMDataType.CHAR16:
                return (characterClass == null)
                    ? (characterClass = classForName("java.lang.Character"))
                    : characterClass;

            case CIMDataType.CHAR16_ARRAY:
                return (characterArrayClass == null)
                    ? (characterArrayClass = classForName("[Ljava.lang.Character;"))
                    : characterArrayClass;

            case CIMDataType.DATETIME:
                return (cimDateTimeClass == null)
                    ? (cimDateTimeClass = classForName("javax.wbem.cim.CIMDateTime"))
                    : cimDateTimeClass;

            case CIMDataType.DATETIME_ARRAY:
                return (cimDateTimeArrayClass == null)
                    ? (cimDateTimeArrayClass = classForName("[Ljavax.wbem.cim.CIMDateTime;"))
                    : cimDateTimeArrayClass;

            case CIMDataType.REAL32:
                return (floatClass == null)
                    ? (floatClass = classForName("java.lang.Float"))
                    : floatClass;

            case CIMDataType.REAL32_ARRAY:
                return (floatArrayClass == null)
                    ? (floatArrayClass = classForName("[Ljava.lang.Float;"))
                    : floatArrayClass;

            case CIMDataType.REAL64:
                return (doubleClass == null)
                    ? (doubleClass = classForName("java.lang.Double"))
                    : doubleClass;

            case CIMDataType.REAL64_ARRAY:
                return (doubleArrayClass == null)
                    ? (doubleArrayClass = classForName("[Ljava.lang.Double;"))
                    : doubleArrayClass;

            case CIMDataType.REFERENCE:
                return (cimObjectPathClass == null)
                    ? (cimObjectPathClass = classForName("javax.wbem.cim.CIMObjectPath"))
                    : cimObjectPathClass;

            case CIMDataType.SINT16:
                return (shortClass == null)
                    ? (shortClass = classForName("java.lang.Short"))
                    : shortClass;

            case CIMDataType.SINT16_ARRAY:
                return (shortArrayClass == null)
                    ? (shortArrayClass = classForName("[Ljava.lang.Short;"))
                    : shortArrayClass;

            case CIMDataType.SINT32:
                return (integerClass == null)
                    ? (integerClass = classForName("java.lang.Integer"))
                    : integerClass;

            case CIMDataType.SINT32_ARRAY:
                return (integerArrayClass == null)
                    ? (integerArrayClass = classForName("[Ljava.lang.Integer;"))
                    : integerArrayClass;

            case CIMDataType.SINT64:
                return (longClass == null)
                    ? (longClass = classForName("java.lang.Long"))
                    : longClass;

            case CIMDataType.SINT64_ARRAY:
                return (longArrayClass == null)
                    ? (longArrayClass = classForName("[Ljava.lang.Long;"))
                    : longArrayClass;

            case CIMDataType.SINT8:
                return (byteClass == null)
                    ? (byteClass = classForName("java.lang.Byte"))
                    : byteClass;

            case CIMDataType.SINT8_ARRAY:
                return (byteArrayClass == null)
                    ? (byteArrayClass = classForName("[Ljava.lang.Byte;"))
                    : byteArrayClass;

            case CIMDataType.STRING:
                return (stringClass == null)
                    ? (stringClass = classForName("java.lang.String"))
                    : stringClass;

            case CIMDataType.STRING_ARRAY:
                return (stringArrayClass == null)
                    ? (stringArrayClass = classForName("[Ljava.lang.String;"))
                    : stringArrayClass;

            case CIMDataType.UINT16:
                return (unsignedInt16Class == null)
                    ? (unsignedInt16Class = classForName("javax.wbem.cim.UnsignedInt16"))
                    : unsignedInt16Class;

            case CIMDataType.UINT16_ARRAY:
                return (unsignedInt16ArrayClass == null)
                    ? (unsignedInt16ArrayClass = classForName("[Ljavax.wbem.cim.UnsignedInt16;"))
                    : unsignedInt16ArrayClass;

            case CIMDataType.UINT32:
                return (unsignedInt32Class == null)
                    ? (unsignedInt32Class = classForName("javax.wbem.cim.UnsignedInt32"))
                    : unsignedInt32Class;

            case CIMDataType.UINT32_ARRAY:
                return (unsignedInt32ArrayClass == null)
                    ? (unsignedInt32ArrayClass = classForName("[Ljavax.wbem.cim.UnsignedInt32;"))
                    : unsignedInt32ArrayClass;

            case CIMDataType.UINT64:
                return (unsignedInt64Class == null)
                    ? (unsignedInt64Class = classForName("javax.wbem.cim.UnsignedInt64"))
                    : unsignedInt64Class;

            case CIMDataType.UINT64_ARRAY:
                return (unsignedInt64ArrayClass == null)
                    ? (unsignedInt64ArrayClass = classForName("[Ljavax.wbem.cim.UnsignedInt64;"))
                    : unsignedInt64ArrayClass;

            case CIMDataType.UINT8:
                return (unsignedInt8Class == null)
                    ? (unsignedInt8Class = classForName("javax.wbem.cim.UnsignedInt8"))
                    : unsignedInt8Class;

            case CIMDataType.UINT8_ARRAY:
                return (unsignedInt8ArrayClass == null)
                    ? (unsignedInt8ArrayClass = classForName("[Ljavax.wbem.cim.UnsignedInt8;"))
                    : unsignedInt8ArrayClass;

            // Any type not listed maps to Object.
            default:
                return (objectClass == null)
                    ? (objectClass = classForName("java.lang.Object"))
                    : objectClass;
        }
    }

    /**
     * Build a Mof representation of the property and value taking plurality into consideration.
     *
     * @param name Name of the MOF property
     * @param value Set the value fo the MOF property to this
     * @return String represenation of the property taking into account length.
     */
    public static String toMofProperty(String name, Object value) {
        StringBuffer sb = new StringBuffer();
        sb.append(name);
        if (value == null) {
            sb.append(" = null;");
        } else if (value instanceof Object[]) {
            Object[] values = (Object[])value;
            sb.append(" = ");
            for (int z=0; z< values.length; z++) {
                sb.append("\"");
                // A null array element throws NullPointerException. Array values are quoted one by
                // one but not escaped.
                sb.append(values[z].toString());
                sb.append("\"");
                if  (values.length == (z+1))
                    sb.append(";");
                else
                    sb.append(", ");
            }
        } else {
            sb.append(" = \"");
            sb.append(value.toString());
            sb.append("\";");
        }
        return sb.toString();
    }

    /**
     * Load a class by name, turning a missing class into a
     * <code>NoClassDefFoundError</code>.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Every name asked for here is a platform or CIM library class, so a missing one means
            // a broken classpath, reported as an Error.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


    /**
     * Inner class that implements tests for CIMBeans Util methods.
     */

    public static class Test extends UnitTest {
        /**
         * Test method to validate the parse and toString methods.
         */
        public void testParsers() {

            assertEquals(CIMBeanUtil.parseToStringArray("hello")[0], "hello");

            // Spaces around quoted entries are ignored, and the trailing space leaves no extra
            // entry.
            String[] strings = CIMBeanUtil.parseToStringArray("\"a\", \"hello\" ");


            assertEquals(strings[0], "a");
            assertEquals(strings[1], "hello");

            Boolean[] i = new Boolean[] {Boolean.TRUE, Boolean.FALSE};

            Boolean[] test = CIMBeanUtil.parseToBooleanArray(CIMBeanUtil.toStringValue(i));

            assertEquals(i[0], test[0]);
            assertEquals(i[1], test[1]);

        }

        /**
         * Test key edge values for unsigned int16
         */
         public void testUnsignedInt16() {

            UnsignedInt16[] start = new UnsignedInt16[] {
                new UnsignedInt16(0), new UnsignedInt16(1000)
            };
            UnsignedInt16[] end = CIMBeanUtil.parseToUnsignedInt16Array("0,1000");

            assertEquals(start[0], end[0]);
            assertEquals(start[1], end[1]);
         }

        /**
         * Test key edge values for unsigned int8
         */
         public void testUnsignedInt8() {
            UnsignedInt8[] start = new UnsignedInt8[] {
                new UnsignedInt8((short)0), new UnsignedInt8((short)255)
            }; 
            UnsignedInt8[] end = CIMBeanUtil.parseToUnsignedInt8Array("0,255");

            assertEquals(start[0], end[0]);
            assertEquals(start[1], end[1]);
         }

        /**
         * Test key edge values for unsigned int32
         */
         public void testUnsignedInt32() {
            UnsignedInt32[] start = new UnsignedInt32[] {
                new UnsignedInt32(0L), new UnsignedInt32(1000L)
            };
            UnsignedInt32[] end = CIMBeanUtil.parseToUnsignedInt32Array("0,1000");

            assertEquals(start[0], end[0]);
            assertEquals(start[1], end[1]);
         }

        /**
         * Test key edge values for unsigned int64
         */
         public void testUnsignedInt64() {
            UnsignedInt64[] start = new UnsignedInt64[] {
                new UnsignedInt64("0"), new UnsignedInt64("1000")
            }; 
            UnsignedInt64[] end = CIMBeanUtil.parseToUnsignedInt64Array("0,1000");
            assertEquals(start[0], end[0]);
            assertEquals(start[1], end[1]);
         }

        /**
         * Test parsing of object path strings.
         */
          public void test_parseToCIMObjectPath() {
              // A quoted value with an embedded comma has to stay one key.
              CIMBeanUtil.parseToCIMObjectPath("NWS_Agent.Name=\"StorADE 3.0\",SoftwareElementState=3,SoftwareElementID=\"StorADE 3.0.a2 Build 1 80c65f4f\",TargetOperatingSystem=29,Version=\"blah,blah\"");
              String s = "CIM_SoftwareElement.Name=\"me\",SoftwareElementState=\"3\",TargetOperatingSystem=\"29\",Version=\"beta1\"";
              // The parsed path must print back as the same text once one layer of quotes is
              // removed.
              assertEquals(s, 
                  stripEscapeCodes(CIMBeanUtil.parseToCIMObjectPath(s).toString()));
	  }
    }
}
