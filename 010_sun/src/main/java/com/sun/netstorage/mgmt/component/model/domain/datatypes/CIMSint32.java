package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps an Integer value to
 * add functionality required by the database layer.
 *
 */
public final class CIMSint32 extends Number
	implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMSint32.java 1.8   02/03/04 SMI";

    /**
     * May be null when built from a null Integer; the numeric accessors, equals, hashCode and
     * toString then throw NullPointerException.
     */
    private Integer value;

    public CIMSint32(Integer i) {
	value = i;
    }

    public CIMSint32(int i) {
	// Parsing the decimal text back always gives the same value as i.
	value = new Integer(Integer.toString(i));
    }

    public CIMSint32(String i) {
	// Throws NumberFormatException for text that is not a number or is outside the int range.
	value = new Integer(i);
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
	if (!(obj instanceof CIMSint32))
	return false;
	return ((CIMSint32) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same Integer instance, which is immutable.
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
     * Returns a SQL string (Integer) representing
     * the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   i
     * @return  A SQL Integer string. "null" if i is null
     *
     */
    public static String toSQLString(CIMSint32 i) {
	if (i == null) {
	    return "null";
	}

	// The wrapped Integer can be null, so this second check is needed as well as the first.
	Integer c = (Integer) i.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped Integer)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMSint32}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Sint32} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMSint32}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMSint32 getCIMSint32(CIMProperty prop) {

	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is an Integer.
	Integer base = (Integer) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMSint32(base.intValue());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMSint32} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMSint32} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMSint32 CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMSint32} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMSint32} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMSint32 getSQLValue(ResultSet rset, String colName) throws SQLException {
	// getInt returns 0 for SQL NULL, so wasNull is what separates NULL from a stored 0.
	int i = rset.getInt(colName);

	if (rset.wasNull()) {
	    return null;
	}

	return new CIMSint32(i);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 5;
    }

}
