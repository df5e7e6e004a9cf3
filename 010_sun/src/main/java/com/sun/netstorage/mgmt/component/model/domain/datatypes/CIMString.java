package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Properties;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps a String value to
 * add functionality required by the database layer.
 *
 */
public final class CIMString implements CIMData, Cloneable {

    static final String sccs_id = "@(#)CIMString.java 1.10   02/05/10 SMI";

    private String value;
    /**
     * Maps a single character, as a one-character key, to its escaped form; sqlIfy looks up every
     * character here.
     */
    private static Properties specialChars_ = new Properties();

    static {
	// ONLY put special characters with replacement strings into the
	// list below.
	specialChars_.setProperty("\'", "\\\'");
	// A backslash is doubled so that escapes already in the input cannot combine with the quote
	// escaping.
	specialChars_.setProperty("\\", "\\\\");
    }

    public CIMString(String s) {
	value = s;
    }

    public CIMString(byte[] s) {
	// Decodes the bytes with the platform default charset.
	value = new String(s);
    }

    public CIMString(char[] s) {
	value = new String(s);
    }

    /**
     * Two instances that both wrap null are equal, matching hashCode, which returns 0 for null.
     */
    public boolean equals(Object obj) {
	if (!(obj instanceof CIMString))
	return false;
	if (((CIMString) obj).value == null) {
	    return (value == null);
	}
	return ((CIMString) obj).value.equals(value);
    }

    public int hashCode() {
	if (value == null) {
	    return 0;
	} else {
	    return value.hashCode();
	}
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

    /**
     * Returns null rather than "null" when nothing is wrapped.
     */
    public String toString() {
	if (value == null) {
	    return null;
	}
	return value.toString();
    }

    /**
     * Returns a SQL string (MySQL <code>VarChar</code>) representing
     * the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     * <p>
     * This method escapes special characters and quotes the result.
     *
     * @param   s   A String
     * @return  A SQL Varchar string. "null" if s is null
     */
    public static String toSQLString(CIMString s) {
	if (s == null) {
	    return "null";
	}

	String c = (String) s.getCIMValue();
	if (c == null) {
	    return "null";
	}

	// Escaping happens before quoting, so an inner quote cannot close the literal; for example
	// O'Brien becomes 'O\'Brien'.
	return "'" + sqlIfy(c.toString()) + "'";
    }

    /**
     * Returns the raw, unquoted and unescaped string value.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   s                   A String
     * @param   serviceCharacters   not used
     * @return  The raw string. "null" if s is null
     */
    public static String toSQLString(CIMString s, boolean serviceCharacters) {
	// Returns the text with no quoting or escaping; the boolean is ignored.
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
     * Escapes the supplied {@link String} using the <code>specialChars_</code>
     * {@link Properties} object and returns the result.
     *
     * @param       str     the String to SQLify
     * @return      the SQLified String
     * @throws      NullPointerException    if <code>str</code> is <code>null</code>
     */
    public static String sqlIfy(String str) {

	// The buffer is sized to the input length because escaping only ever makes the result longer.
	StringBuffer sbStr = new StringBuffer(str.length());
	// Scan the string once, so replacement text is never rescanned
	for (int idx = 0; idx < str.length(); idx++) {
	    char ch = str.charAt(idx);
	    // Each character is looked up exactly once, e.g. \' becomes \\\' with no double-escaping.
	    String replace = specialChars_.getProperty(String.valueOf(ch));
	    if (replace != null) {
		sbStr.append(replace);
	    } else {
		sbStr.append(ch);
	    }
	}
	return sbStr.toString();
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
     * Creates a {@link CIMString}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link String} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMString}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMString getCIMString(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException unless the property value is a String.
	String base = (String) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMString(base.toString());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMString} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMString} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMString CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	return new CIMProperty(
		   CIMName,
		   new CIMValue(
		       CIMValue.getCIMValue()));
    }

    /**
     * Returns a new {@link CIMString} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMString} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMString getSQLValue(ResultSet rset, String columnName) throws SQLException {
	if (rset == null) {
	    return null;
	}
	// getString already returns null for SQL NULL, so no wasNull call is needed; an empty string
	// is kept.
	String value = rset.getString(columnName);
	if (value == null) {
	    return null;
	}

	return new CIMString(value);
    }

    public int getCIMDataType() {
	// Must stay consistent with the type codes returned by the other CIMData wrappers.
	return 8;
    }

}
