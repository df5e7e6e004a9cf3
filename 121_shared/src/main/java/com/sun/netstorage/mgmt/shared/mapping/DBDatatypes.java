/*
 * Translates CIM datatype names such as "uint32" into two sets of target type names, and converts
 * a string value of a given CIM type into a Java object. Two private static maps use the same
 * fifteen CIM type strings as keys. Static initializers fill them when the class loads, and the
 * lookups only read them. getESMOracleDatatypeObject picks a constructor from the ESM type name
 * and returns null when the value cannot be parsed.
 */
package com.sun.netstorage.mgmt.shared.mapping;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.util.HashMap;

import javax.wbem.cim.CIMDateTime;

public class DBDatatypes {

    public static ESMTracer objESMTracer = new ESMTracer("com.sun.netstorage.mgmt.shared.mapping");

    /**
     * Maps each CIM type name to its CIM wrapper name; getCIMDatatypeObject reads it.
     */
    private static HashMap hmDataTypes = new HashMap();
    /**
     * Maps each CIM type name to the simple name of a Java wrapper class, which
     * getESMOracleDatatypeObject then dispatches on. Several keys share a value, for example sint8
     * and uint8 both give "Short".
     */
    private static HashMap hmESMDataTypes = new HashMap();

    public static String CIM_TYPE_BOOLEAN = "boolean";
    public static String CIM_TYPE_CHAR16 = "char16";
    public static String CIM_TYPE_DATETIME = "datetime";
    public static String CIM_TYPE_REAL32 = "real32";
    public static String CIM_TYPE_REAL64 = "real64";
    public static String CIM_TYPE_SINT8 = "sint8";
    public static String CIM_TYPE_SINT16 = "sint16";
    public static String CIM_TYPE_SINT32 = "sint32";
    public static String CIM_TYPE_SINT64 = "sint64";
    public static String CIM_TYPE_STRING = "string";
    public static String CIM_TYPE_UINT8 = "uint8";
    public static String CIM_TYPE_UINT16 = "uint16";
    public static String CIM_TYPE_UINT32 = "uint32";
    public static String CIM_TYPE_UINT64 = "uint64";
    public static String CIM_TYPE_NUMERIC = "numeric";

    public static String CIM_BOOLEAN = "CIMBoolean";
    public static String CIM_CHAR16 = "CIMChar16";    
    public static String CIM_DATETIME = "CIMDatetime";
    public static String CIM_REAL32 = "CIMReal32";
    public static String CIM_REAL64 = "CIMReal64";
    public static String CIM_SINT8 = "CIMSint8";
    public static String CIM_SINT16 = "CIMSint16";
    public static String CIM_SINT32 = "CIMSint32";
    public static String CIM_SINT64 = "CIMSint64";
    public static String CIM_STRING = "CIMString";
    public static String CIM_UINT8 = "CIMUint8";
    public static String CIM_UINT16 = "CIMUint16";
    public static String CIM_UINT32 = "CIMUint32";
    public static String CIM_UINT64 = "CIMUint64";

    /**
     * "numeric" has no wrapper name of its own and reuses the uint32 one.
     */
    public static String CIM_NUMERIC = "CIMUint32";

    public static String ESM_BOOLEAN = "Boolean";
    public static String ESM_CHAR16 = "Character";
    public static String ESM_DATETIME = "Date";
    public static String ESM_REAL32 = "Float";
    public static String ESM_REAL64 = "Double";
    public static String ESM_SINT8 = "Short";
    public static String ESM_SINT16 = "Integer";
    public static String ESM_SINT32 = "Long";
    public static String ESM_SINT64 = "BigInteger";
    public static String ESM_STRING = "String";
    /**
     * Unsigned types map to a wider Java type so their full range fits: uint8 up to 255 fits
     * Short, uint16 up to 65535 fits Integer, uint32 up to 4294967295 fits Long, and uint64 needs
     * BigInteger.
     */
    public static String ESM_UINT8 = "Short";
    public static String ESM_UINT16 = "Integer";
    public static String ESM_UINT32 = "Long";
    public static String ESM_UINT64 = "BigInteger";

    public static String ESM_NUMERIC = "Long";

    static {
        // Static blocks run after the field initializers above them in textual order, so every key
        // and value is already set when these puts run.
        hmDataTypes.put(CIM_TYPE_BOOLEAN, CIM_BOOLEAN);
        hmDataTypes.put(CIM_TYPE_CHAR16, CIM_CHAR16);
        hmDataTypes.put(CIM_TYPE_DATETIME, CIM_DATETIME);
        hmDataTypes.put(CIM_TYPE_REAL32, CIM_REAL32);
        hmDataTypes.put(CIM_TYPE_REAL64, CIM_REAL64);
        hmDataTypes.put(CIM_TYPE_SINT8, CIM_SINT8);
        hmDataTypes.put(CIM_TYPE_SINT16, CIM_SINT16);
        hmDataTypes.put(CIM_TYPE_SINT32, CIM_SINT32);
        hmDataTypes.put(CIM_TYPE_SINT64, CIM_SINT64);
        hmDataTypes.put(CIM_TYPE_STRING, CIM_STRING);
        hmDataTypes.put(CIM_TYPE_UINT8, CIM_UINT8);
        hmDataTypes.put(CIM_TYPE_UINT16, CIM_UINT16);
        hmDataTypes.put(CIM_TYPE_UINT32, CIM_UINT32);
        hmDataTypes.put(CIM_TYPE_UINT64, CIM_UINT64);
        hmDataTypes.put(CIM_TYPE_NUMERIC, CIM_NUMERIC);
    }

    static {
        hmESMDataTypes.put(CIM_TYPE_BOOLEAN, ESM_BOOLEAN);
        hmESMDataTypes.put(CIM_TYPE_CHAR16, ESM_CHAR16);
        hmESMDataTypes.put(CIM_TYPE_DATETIME, ESM_DATETIME);
        hmESMDataTypes.put(CIM_TYPE_REAL32, ESM_REAL32);
        hmESMDataTypes.put(CIM_TYPE_REAL64, ESM_REAL64);
        hmESMDataTypes.put(CIM_TYPE_SINT8, ESM_SINT8);
        hmESMDataTypes.put(CIM_TYPE_SINT16, ESM_SINT16);
        hmESMDataTypes.put(CIM_TYPE_SINT32, ESM_SINT32);
        hmESMDataTypes.put(CIM_TYPE_SINT64, ESM_SINT64);
        hmESMDataTypes.put(CIM_TYPE_STRING, ESM_STRING);
        hmESMDataTypes.put(CIM_TYPE_UINT8, ESM_UINT8);
        hmESMDataTypes.put(CIM_TYPE_UINT16, ESM_UINT16);
        hmESMDataTypes.put(CIM_TYPE_UINT32, ESM_UINT32);
        hmESMDataTypes.put(CIM_TYPE_UINT64, ESM_UINT64);
        hmESMDataTypes.put(CIM_TYPE_NUMERIC, ESM_NUMERIC);
    }

    public static String getCIMDatatypeObject(String cimDatatype) {
        // The lookup is case sensitive, and a name that is not a key, such as "UINT32", makes get
        // return null, so toString throws NullPointerException. Callers must pass one of the
        // fifteen lowercase keys.
        return hmDataTypes.get(cimDatatype).toString();
    }

    public static String getESMDatatype(String cimDatatype) {
        return hmESMDataTypes.get(cimDatatype).toString();
    }

    /**
     * Example: ("uint32", "42") looks up "Long" and returns Long 42, while ("boolean", "yes")
     * returns null because only "true" or "false" are accepted.
     */
    public static Object getESMOracleDatatypeObject(String cimDatatype, String value) {
        Object objToReturn = null;
        // This lookup sits outside the try, so an unknown type name throws instead of returning
        // null.
        String esmType = hmESMDataTypes.get(cimDatatype).toString();

        try {
            if (esmType.equalsIgnoreCase("BigInteger")) {
                objToReturn = new BigInteger(value);
            } else if (esmType.equalsIgnoreCase("Boolean")) {
                // new Boolean gives false for any string that is not "true", so this check keeps
                // input such as "yes" from becoming false; the result stays null instead.
                if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
                    objToReturn = new Boolean(value);
                }
            } else if (esmType.equalsIgnoreCase("Character")) {
                // Only the first character is kept. An empty value throws
                // StringIndexOutOfBoundsException, which the catch turns into null.
                objToReturn = new Character(value.charAt(0));
            } else if (esmType.equalsIgnoreCase("Date")) {
                // Parses the CIM datetime string and returns it as a java.util.Date through the
                // Calendar that CIMDateTime produces.
                objToReturn = new CIMDateTime(value).getCalendar().getTime();
            } else if (esmType.equalsIgnoreCase("Double")) {
                objToReturn = new Double(value);
            } else if (esmType.equalsIgnoreCase("Float")) {
                objToReturn = new Float(value);
            } else if (esmType.equalsIgnoreCase("Integer")) {
                objToReturn = new Integer(value);
            } else if (esmType.equalsIgnoreCase("Long")) {
                objToReturn = new Long(value);
            } else if (esmType.equalsIgnoreCase("Short")) {
                objToReturn = new Short(value);
            } else if (esmType.equalsIgnoreCase("String")) {
                objToReturn = new String(value);
            }
        } catch (Exception e) {
            if (objESMTracer.isFine()) {}
            // Any conversion failure, such as "abc" for a Long or a null value, ends as null, the
            // same result as an unmatched type.
            objToReturn = null;
        }

        return objToReturn;
    }
}
