package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a Long value to
 * add functionality required by the database layer.
 *
 */
public final class CIMSint64 extends Number
	implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMSint64.java 1.8   02/03/04 SMI";

    /**
     * May be null when built from a null Long; the numeric accessors, equals, hashCode and
     * toString then throw NullPointerException.
     */
    private Long value;

    public CIMSint64(Long l) {
	value = l;
    }

    /**
     * An int argument is widened without loss, e.g. -5 becomes -5L.
     */
    public CIMSint64(int l) {
	value = new Long(Integer.toString(l));
    }

    public CIMSint64(long l) {
	value = new Long(l);
    }

    public CIMSint64(String i) {
	// Throws NumberFormatException for text that is not a number or is outside the long range.
	value = new Long(i);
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
	if (!(obj instanceof CIMSint64))
	return false;
	return ((CIMSint64) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same Long instance, which is immutable.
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
     * Returns a SQL string (Long) representing
     * the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   l   A long
     * @return  A SQL Long string. "null" if l is null
     *
     */
    public static String toSQLString(CIMSint64 l) {
	if (l == null) {
	    return "null";
	}

	// The wrapped Long can be null, so this second check is needed as well as the first.
	Long c = (Long) l.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped Long)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMSint64}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Sint64} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMSint64}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMSint64 getCIMSint64(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is a Long.
	Long base = (Long) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMSint64(base.longValue());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMSint64} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMSint64} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMSint64 CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMSint64} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMSint64} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMSint64 getSQLValue(ResultSet rset, String colName) throws SQLException {
	// getLong returns 0 for SQL NULL, so wasNull is what separates NULL from a stored 0.
	long i = rset.getLong(colName);
	if (rset.wasNull()) {
	    return null;
	}

	return new CIMSint64(i);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 7;
    }

}
