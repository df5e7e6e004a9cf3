package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a Double value to
 * add functionality required by the database layer.
 *
 */
public final class CIMReal64 extends Number
	implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMReal64.java 1.8   02/03/04 SMI";

    /**
     * May be null when built from a null Double; the numeric accessors, equals, hashCode and
     * toString then throw NullPointerException.
     */
    private Double value;

    public CIMReal64(Double v) {
	value = v;
    }

    public CIMReal64(double v) {
	value = new Double(v);
    }

    public CIMReal64(String i) {
	// Throws NumberFormatException if the text is not a double.
	value = new Double(i);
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
     * Compares with Double.equals, so NaN equals NaN, while 0.0 and -0.0 are not equal.
     */
    public boolean equals(Object obj) {
	if (!(obj instanceof CIMReal64))
	return false;
	return ((CIMReal64) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same Double instance, which is immutable.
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
     * @return  A SQL Double string. "null" if r is null
     *
     */
    public static String toSQLString(CIMReal64 r) {
	if (r == null) {
	    return "null";
	}
	// The wrapped Double can be null, so this second check is needed as well as the first.
	Double c = (Double) r.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped Double)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMReal64}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Real64} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMReal64}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMReal64 getCIMReal64(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is a Double.
	Double base = (Double) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMReal64(base.doubleValue());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMReal64} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMReal64} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMReal64 CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMReal64} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMReal64} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMReal64 getSQLValue(ResultSet rset, String colName) throws SQLException {
	double dt = rset.getDouble(colName);
	// getDouble returns 0 for SQL NULL, so check wasNull
	if (rset.wasNull()) {
	    return null;
	}

	return new CIMReal64(dt);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 11;
    }

}
