package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a Float value to
 * add functionality required by the database layer.
 *
 */
public final class CIMReal32 extends Number
	implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMReal32.java 1.8   02/03/04 SMI";

    /**
     * May be null when built from a null Float; the numeric accessors, equals, hashCode and
     * toString then throw NullPointerException.
     */
    private Float value;

    public CIMReal32(Float v) {
	value = v;
    }

    public CIMReal32(float v) {
	value = new Float(v);
    }

    public CIMReal32(String i) {
	// Throws NumberFormatException if the text is not a float.
	value = new Float(i);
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

    /**
     * Compares with Float.equals, so NaN equals NaN, while 0.0f and -0.0f are not equal.
     */
    public boolean equals(Object obj) {
	if (!(obj instanceof CIMReal32))
	return false;
	return ((CIMReal32) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same Float instance, which is immutable.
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
     * Returns a SQL string representing the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   r
     * @return  A SQL Float (Real) string. "null" if r is null
     *
     */
    public static String toSQLString(CIMReal32 r) {
	if (r == null) {
	    return "null";
	}
	// The wrapped Float can be null, so this second check is needed as well as the first.
	Float c = (Float) r.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped Float)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMReal32}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Real32} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMReal32}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMReal32 getCIMReal32(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is a Float.
	Float base = (Float) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMReal32(base.floatValue());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMReal32} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMReal32} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMReal32 CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMReal32} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMReal32} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMReal32 getSQLValue(ResultSet rset, String colName) throws SQLException {
	float dt = rset.getFloat(colName);
	// getFloat returns 0 for SQL NULL, so check wasNull
	if (rset.wasNull()) {
	    return null;
	}

	return new CIMReal32(dt);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 10;
    }

}
