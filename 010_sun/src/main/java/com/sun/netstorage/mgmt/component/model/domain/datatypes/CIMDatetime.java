package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class wraps the CIMDateTime class to
 * add functionality required by the database layer.
 *
 */
public final class CIMDatetime extends CIMDateTime
	implements CIMData, Cloneable {

    /**
     * Version tag kept in the class file; nothing in this class reads it.
     */
    static final String sccs_id = "@(#)CIMDatetime.java 1.9   02/04/08 SMI";

    /** Empty constructor */
    public CIMDatetime() {
    }

    /**
     * Copies only the instant, so later changes to the source's Calendar do not reach this object.
     */
    public CIMDatetime(CIMDateTime time) {
	// Copies the instant through a Date rather than sharing the Calendar.
	super(time.getCalendar().getTime());
    }

    public CIMDatetime(Calendar calendar) {
	super(calendar);
    }

	public CIMDatetime(Date date) {
		super(date);
	}

    public CIMDatetime(String intervalFormat) {
	super(intervalFormat);
    }

    /**
     * Returns a SQL string representing the passed argument.
     * <p>
     * <code>null</code> is represented by SQL language with the keyword
     * <code>null</code>.
     *
     * @param   datetime
     * @return  The time in milliseconds as a string. "null" if input is null.
     *
     */
    public static String toSQLString(CIMDatetime datetime) {
	// Callers splice the result into SQL text, so absence becomes the bare keyword rather than a
	// quoted string.
	if (datetime == null) {
	    return "null";
	}

	// Stored as epoch milliseconds, e.g. one second after 1970-01-01T00:00:00Z gives "1000".
	Date date = datetime.getCalendar().getTime();
	return new Long(date.getTime()).toString();
    }

    /**
     * Return the CIM value.
     *
     * @return  CIM value for this object (itself)
     */
    public Object getCIMValue() {
	return this;
    }

    /**
     * Creates a {@link CIMDatetime}-type {@link Object}
     * using <code>prop</code>.
     * <p>
     * Use this method to create a {@link Datetime} SQL value
     * using a CIMProperty.
     * <p>
     * Returns <code>null</code> if <code>prop</code> is
     * <code>null</code>.
     *
     * @param   prop    The {@link CIMProperty} being translated.
     * @return  A {@link CIMDatetime}-type {@link Object}. <code>null</code>
     *			if supplied {@link CIMProperty} is <code>null</code>.
     */
    public static CIMDatetime getCIMDatetime(CIMProperty prop) {
	if (prop == null) {
	    return null;
	}

	CIMValue cv = prop.getValue();
	if (cv == null) {
	    return null;
	}

	// Throws ClassCastException if the property holds anything other than a CIMDateTime.
	CIMDateTime base = (CIMDateTime) cv.getValue();
	if (base == null) {
	    return null;
	}

	return new CIMDatetime(base.getCalendar().getTime());
    }

    /**
     * Returns a new <code>CIMProperty</code> object
     * using the supplied {@link CIMDatetime} name-value pair.
     *
     * @param   CIMName
     * @param   CIMValue
     * @return  A <code>CIMProperty</code> object. <code>null</code>
     *		if the supplied {@link CIMDatetime} is <code>null</code>.
     */
    public static CIMProperty getCIMProperty(String CIMName, CIMDatetime CIMValue) {
	if (CIMValue == null) {
	    return null;
	}

	// Uses the same type code that getCIMDataType returns, so the property and this class agree.
	CIMDataType dataType = new CIMDataType(12);

	return new CIMProperty(CIMName,
			       new CIMValue(CIMValue.getCIMValue(), dataType));
    }

    /**
     * Returns a new {@link CIMDatetime} populated from
     * the provided {@link ResultSet} column.
     *
     * @param   rset
     * @return  A {@link CIMDatetime} {@link Object}.
     *		<code>null</code> if there is no value.
     * @throws  SQLException
     */
    public static CIMDatetime getSQLValue(ResultSet rset, String colName) throws SQLException {
	if (rset == null) {
	    return null;
	}

	long dt = rset.getLong(colName);
	// getLong returns 0 for SQL NULL, and a stored value of exactly 0 (the epoch itself) is also
	// read back as null.
	if (dt == 0L) {
	    return null;
	}

	// Timestamp extends Date & adds nanosecond support
	Timestamp t = new Timestamp(dt);
	Date d = new Date(t.getTime());

	return new CIMDatetime(d);
    }

    public int getCIMDataType() {
	return 12;
    }

    /**
     * Equal date strings give equal hashes; there is no matching equals override in this class.
     */
    public int hashCode() {
	return toString().hashCode();
    }

    /**
     * Clones the Calendar so the copy and the original can change independently.
     */
    public Object clone() {
	return new CIMDatetime(
		(Calendar) this.getCalendar().clone());
    }
}
