package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a Byte value to
 * add functionality required by the database layer.
 *
 */
public final class CIMSint8 extends Number implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMSint8.java 1.8   02/03/04 SMI";

    private Byte value;

    /**
     * Creates a CIMSint8 from supplied <code>s</code>.
     * <code>s</code> must fall between -128 and 127.
     *
     * @param   s
     * @throws  NumberFormatException
     */
    public CIMSint8(short s) {
	// The range is checked explicitly so an out-of-range short fails instead of wrapping; for
	// example 200 throws rather than becoming -56.
	if ((s < -0x80) || (s > 0x7f)) {
	    throw new NumberFormatException();
	}
	value = new Byte(Short.toString(s));
    }

    public CIMSint8(byte b) {
	value = new Byte(b);
    }

    public CIMSint8(Byte b) {
	value = b;
    }

    public CIMSint8(String b) {
	// Throws NumberFormatException for text outside -128..127.
	value = new Byte(b);
    }

    public int intValue() {
	return value.intValue();
    }

    public long longValue() {
	return value.longValue();
    }

    public float floatValue() {
	return value.floatValue();
    }

    public double doubleValue() {
	return value.doubleValue();
    }

    public boolean equals(Object obj) {
	if (!(obj instanceof CIMSint8))
	return false;
	return ((CIMSint8) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same Byte instance, which is immutable.
     */
    public Object clone() {
	Object v = null;
	try {
	    v =  super.clone();
	} catch (CloneNotSupportedException e) {
	    throw new InternalError();
	}
	return v;
    }

    public String toString() {
	return value.toString();
    }

    /**
     * Returns a SQL string (MySQL <code>TinyInt</code>) representing
     * the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   s
     * @return  A SQL TinyInt string. "null" if s is null
     *
     */
    public static String toSQLString(CIMSint8 s) {
	if (s == null) {
	    return "null";
	}

	// The wrapped Byte can be null, so this second check is needed as well as the first.
	Byte c = (Byte) s.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped Byte)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMSint8}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Byte} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMSint8}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMSint8 getCIMSint8(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is a Byte.
	Byte base = (Byte) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMSint8(base.byteValue());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMSint8} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMSint8} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMSint8 CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	// The cast makes the CIMValue constructor receive a Byte.
	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       (Byte) CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMSint8} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMSint8} {@link Object}. <code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMSint8 getSQLValue(ResultSet rset, String colName) throws SQLException {
	// The column is read as a short, so a stored value outside -128..127 makes the constructor
	// below throw NumberFormatException.
	short s = rset.getShort(colName);
	if (rset.wasNull()) {
	    return null;
	}

	return new CIMSint8(s);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 1;
    }

}
