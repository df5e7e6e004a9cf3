package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a CIM reference (object path string) to
 * add functionality required by the database layer.
 *
 */
public final class CIMRef implements Cloneable {

    static final String sccs_id = "@(#)CIMRef.java 1.9   02/03/04 SMI";

    private String value;

    public CIMRef(String v) {
	value = v;
    }

    /**
     * Returns a quoted SQL string representing
     * the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   s
     * @return  A SQL String (Ref) string. "null" if s is null
     *
     */
    public static String toSQLString(CIMRef s) {
	if (s == null) {
	    return "null";
	}

	String c = (String) s.getCIMValue();
	if (c == null) {
	    return "null";
	}

	// Escapes quotes and backslashes before quoting, e.g. a path containing a'b becomes 'a\'b'.
	return "'" + CIMString.sqlIfy(c.toString()) + "'";
    }

    /**
     * Returns the raw, unquoted reference string.
     *
     * @param   s
     * @param   serviceConversion   not used
     * @return  The reference string. "null" if s is null
     */
    public static String toSQLString(CIMRef s, boolean serviceConversion) {
	// Unlike the one-argument form, this returns the text without quoting or escaping; the boolean
	// is ignored.
	if (s == null) {
	    return "null";
	}

	String c = (String) s.getCIMValue();
	if (c == null) {
	    return "null";
	}

	return c.toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (the wrapped String)
     */
    public Object getCIMValue() {
	return value;
    }

    /**
     * Creates a {@link CIMRef}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Ref} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMRef}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMRef getCIMRef(CIMProperty prop) {

	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// The value is expected to be either a String or a CIMObjectPath; any other type fails the
	// cast below.
	Object base = cv.getValue();
	if (base == null) {
	    return null;
	}

	if (base instanceof java.lang.String) {
	    return new CIMRef((String) base);
	}

	// Object paths are stored in normalized string form so that the same path always yields the
	// same text.
	return new CIMRef(NetworkObjectPath.normalizedObjectPath((CIMObjectPath) base));
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMRef} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMRef} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMRef CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMRef} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMRef} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMRef getSQLValue(ResultSet rset, String colName) throws SQLException {
	// wasNull is checked after the read, so an empty string is kept and only SQL NULL becomes
	// null.
	String v = rset.getString(colName);

	if (rset.wasNull()) {
	    return null;
	}

	return new CIMRef(v);
    }

    public boolean equals(Object obj) {
	if (!(obj instanceof CIMRef))
	return false;
	return ((CIMRef) obj).value.equals(value);
    }

    public int hashCode() {
	return value.hashCode();
    }

    /**
     * The clone shares the same String instance, which is immutable.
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

}
