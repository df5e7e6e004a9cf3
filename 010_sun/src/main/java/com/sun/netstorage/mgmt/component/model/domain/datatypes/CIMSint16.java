package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a Short value to
 * add functionality required by the database layer.
 *
 */
public final class CIMSint16 extends Number
	implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMSint16.java 1.8   02/03/04 SMI";

    /**
     * May be null when built from a null Short; the numeric accessors, equals, hashCode and
     * toString then throw NullPointerException.
     */
    private Short value;

    public CIMSint16(Short s) {
	value = s;
    }

    public CIMSint16(short s) {
	value = new Short(s);
    }

    public CIMSint16(String i) {
	// Throws NumberFormatException for text outside -32768..32767 or text that is not a number.
	value = new Short(i);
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
	if (!(obj instanceof CIMSint16))
	return false;
	return ((CIMSint16) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same Short instance, which is immutable.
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
     * Returns a SQL string (Short) representing
     * the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   v
     * @return  A SQL Short (MySQL: SmallInt) string. "null" if v is null
     *
     */
    public static String toSQLString(CIMSint16 v) {
	if (v == null) {
	    return "null";
	}

	// The wrapped Short can be null, so this second check is needed as well as the first.
	Short c = (Short) v.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped Short)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMSint16}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Sint16} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMSint16}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMSint16 getCIMSint16(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is a Short, even if it holds another
	// integer type.
	Short base = (Short) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMSint16(base.shortValue());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMSint16} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMSint16} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMSint16 CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMSint16} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMSint16} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMSint16 getSQLValue(ResultSet rset, String colName) throws SQLException {
	// getShort returns 0 for SQL NULL, so wasNull is what separates NULL from a stored 0.
	short v = rset.getShort(colName);

	if (rset.wasNull()) {
	    return null;
	}

	return new CIMSint16(v);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 3;
    }

}
