/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMDataType: the CIM type of a value or property, by type code (the numbers callers use).
 */
package javax.wbem.cim;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;
import java.util.Vector;

/**
 * Represents a CIM type as an int code; each array code is its scalar code plus 14 (uint16 2
 * becomes uint16[] 16). A REFERENCE type can also carry the name of the class it refers to.
 * getDataType parses a type name: a "[]" suffix marks an array, the fourteen scalar names match
 * without regard to case, and "X ref" gives a reference to X, as does any other name that matches
 * nothing. findType takes an array's code from its first non-null element and gives STRING_ARRAY
 * when there is none. equals compares the code and the class name, ignoring case; hashCode uses
 * only the code.
 */
public class CIMDataType implements Serializable {

    public static final int UINT8 = 0;
    public static final int SINT8 = 1;
    public static final int UINT16 = 2;
    public static final int SINT16 = 3;
    public static final int UINT32 = 4;
    public static final int SINT32 = 5;
    public static final int UINT64 = 6;
    public static final int SINT64 = 7;
    public static final int STRING = 8;
    public static final int BOOLEAN = 9;
    public static final int REAL32 = 10;
    public static final int REAL64 = 11;
    public static final int DATETIME = 12;
    public static final int CHAR16 = 13;
    public static final int UINT8_ARRAY = 14;
    public static final int SINT8_ARRAY = 15;
    public static final int UINT16_ARRAY = 16;
    public static final int SINT16_ARRAY = 17;
    public static final int UINT32_ARRAY = 18;
    public static final int SINT32_ARRAY = 19;
    public static final int UINT64_ARRAY = 20;
    public static final int SINT64_ARRAY = 21;
    public static final int STRING_ARRAY = 22;
    public static final int BOOLEAN_ARRAY = 23;
    public static final int REAL32_ARRAY = 24;
    public static final int REAL64_ARRAY = 25;
    public static final int DATETIME_ARRAY = 26;
    public static final int CHAR16_ARRAY = 27;
    public static final int REFERENCE = 28;
    public static final int OBJECT = 29;
    public static final int NULL = 30;

    /** Offset from a scalar type code to its array type code. */
    private static final int ARRAY_OFFSET = UINT8_ARRAY - UINT8;

    private static final String[] NAMES = {
        "uint8", "sint8", "uint16", "sint16", "uint32", "sint32", "uint64", "sint64",
        "string", "boolean", "real32", "real64", "datetime", "char16"
    };

    private final int type;
    private final String refClassName;

    public CIMDataType(int type) {
        this.type = type;
        this.refClassName = null;
    }

    /** A reference to an instance of the named class. */
    public CIMDataType(String refClassName) {
        this.type = REFERENCE;
        this.refClassName = refClassName;
    }

    public int getType() {
        return type;
    }

    public String getRefClassName() {
        return refClassName;
    }

    public boolean isArrayType() {
        return type >= UINT8_ARRAY && type <= CHAR16_ARRAY;
    }

    public boolean isReferenceType() {
        return type == REFERENCE;
    }

    /** The array type code of a scalar type code (itself if it is an array type). */
    public static int findArrayType(int type) {
        if (type >= UINT8 && type <= CHAR16) {
            return type + ARRAY_OFFSET;
        }
        return type;
    }

    public static CIMDataType getDataType(String typeName) {
        return getDataType(typeName, false);
    }

    /** The type of a CIM type name ("uint16", "string", a class name for references...). */
    public static CIMDataType getDataType(String typeName, boolean isArray) {
        if (typeName == null) {
            return new CIMDataType(NULL);
        }
        String name = typeName.trim();
        if (name.endsWith("[]")) {
            name = name.substring(0, name.length() - 2);
            isArray = true;
        }
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equalsIgnoreCase(name)) {
                return new CIMDataType(isArray ? i + ARRAY_OFFSET : i);
            }
        }
        if (name.toLowerCase().endsWith(" ref")) {
            return new CIMDataType(name.substring(0, name.length() - 4).trim());
        }
        if ("reference".equalsIgnoreCase(name) || "ref".equalsIgnoreCase(name)) {
            return new CIMDataType(REFERENCE);
        }
        if ("object".equalsIgnoreCase(name)) {
            return new CIMDataType(OBJECT);
        }
        return new CIMDataType(name);
    }

    /** The type code of a Java value (arrays as Vector or Java arrays). */
    public static int findType(Object o) {
        if (o == null) {
            return NULL;
        }
        if (o instanceof Vector) {
            Vector v = (Vector) o;
            for (int i = 0; i < v.size(); i++) {
                if (v.elementAt(i) != null) {
                    return findArrayType(findType(v.elementAt(i)));
                }
            }
            return STRING_ARRAY;
        }
        if (o.getClass().isArray()) {
            Object[] a = (Object[]) o;
            for (int i = 0; i < a.length; i++) {
                if (a[i] != null) {
                    return findArrayType(findType(a[i]));
                }
            }
            return STRING_ARRAY;
        }
        if (o instanceof UnsignedInt8) return UINT8;
        if (o instanceof Byte) return SINT8;
        if (o instanceof UnsignedInt16) return UINT16;
        if (o instanceof Short) return SINT16;
        if (o instanceof UnsignedInt32) return UINT32;
        if (o instanceof Integer) return SINT32;
        if (o instanceof UnsignedInt64) return UINT64;
        if (o instanceof Long || o instanceof BigInteger) return SINT64;
        if (o instanceof String) return STRING;
        if (o instanceof Boolean) return BOOLEAN;
        if (o instanceof Float) return REAL32;
        if (o instanceof Double) return REAL64;
        if (o instanceof CIMDateTime || o instanceof Date) return DATETIME;
        if (o instanceof Character) return CHAR16;
        if (o instanceof CIMObjectPath) return REFERENCE;
        return OBJECT;
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMDataType)) {
            return false;
        }
        CIMDataType t = (CIMDataType) o;
        if (t.type != type) {
            return false;
        }
        return refClassName == null ? t.refClassName == null
            : refClassName.equalsIgnoreCase(t.refClassName);
    }

    public int hashCode() {
        return type;
    }

    /** The MOF type name: "uint16", "string[]", "CIM_System REF". */
    public String toString() {
        if (type == REFERENCE) {
            return (refClassName == null ? "" : refClassName + " ") + "REF";
        }
        if (type >= UINT8 && type <= CHAR16) {
            return NAMES[type];
        }
        if (isArrayType()) {
            return NAMES[type - ARRAY_OFFSET] + "[]";
        }
        return type == OBJECT ? "object" : "null";
    }
}
