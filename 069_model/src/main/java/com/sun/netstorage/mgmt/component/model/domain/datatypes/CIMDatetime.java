package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Each instance is both a CIMDateTime for the CIM side and a CIMData for the SQL side, so
 * getCIMValue can hand back the object itself.
 */
public final class CIMDatetime extends CIMDateTime
	implements CIMData, Cloneable {

/**
 * Provides a wrapper around the default
 * CIMDateTime class to allow us to
 * interact with non-CIM data.
 */

//~ Static fields/initializers ------------------------------------------------

static final String sccs_id =
	    "@(#)CIMDatetime.java 1.9   02/04/08 SMI";

//~ Constructors --------------------------------------------------------------

/**
 * Instantiate this class 
 */
public CIMDatetime ()
{
	// noop
}

/**
 * Instantiate this class by
 * copying the value of a
 * CIMDateTime supplied by
 * the caller.
 *
 * @param  cDt  The CIMDateTime to copy.
 */
public CIMDatetime (CIMDateTime cDt)
{
	// Use the CIMDateTime's java Date object
	// to get an independent copy of the
	// object supplied by the caller.
	super (cDt.getCalendar ().getTime ());
}

/**
 * Instantiate this class using
 * the supplied Calendar.
 *
 * @param  c  The Calendar to use.
 */
public CIMDatetime (Calendar c)
{
	super (c);
}

/**
 * Instantiate this class using
 * the supplied Date.
 *
 * @param  d  The Date to use.
 */
public CIMDatetime (Date d)
{
	super (d);
}

/**
 * Instantiate this class using
 * the supplied string value.
 *
 * @param  s  The String to use.
 */
public CIMDatetime (String s)
{
	super (s);
}

//~ Methods -------------------------------------------------------------------

/**
 * Format the supplied CIMDatetime object so
 * that it can be inserted into an SQL string.
 *
 * @param  datetime  The CIMDatetime object to
 *                   format.
 *
 * @return  An SQL formatted string that represents
 *          the value of <code>datetime</code>.
 */
public static String toSQLString (CIMDatetime datetime)
{
    String result;

    if (datetime == null)
    {
        // The unquoted word null lets the caller splice this straight into an SQL statement as an
        // SQL NULL.
        result = "null";
    }
    else
    {
        // The value is written as a number: the
        // milliseconds since the epoch.

        Calendar cal = ((CIMDateTime ) datetime).getCalendar ();

        Date     d   = cal.getTime ();

        // The column stores the milliseconds since the epoch as a plain number, so the result
        // needs no quotes. For example, one second past the epoch is written as 1000.
        result = new Long (d.getTime ()).toString ();
    }

    return (result);
}

/**
 * Retrieve the original CIM value
 * represented by this item.
 *
 * @return  The original CIMValue represented
 *          by this object.
 */
public Object getCIMValue ()
{
	// The object itself is the CIM value, so callers share this instance rather than getting a
	// copy.
	return (this);
}

/**
 * This static method is used to retrieve
 * the value of a CIMProperty and return
 * it as a CIMDatetime value.
 *
 * @param  p  The CIMProperty that represents
 *            the CIMDatetime we are interested in.
 *
 * @return  The CIMProperty value as a CIMDatetime
 */
public static CIMDatetime getCIMDatetime (CIMProperty p)
{
	if (p == null)
	{
		return (null);
	}
	CIMValue v = p.getValue ();

	if (v == null)
	{
		return (null);
	}
	// The cast throws ClassCastException if the property holds a value that is not a datetime.
	CIMDateTime cDt = (CIMDateTime) v.getValue ();

    if (cDt == null)
    {
        return (null);
    }
	// A new instance is built from the Date so the result does not share state with the property's
	// value.
	return (new CIMDatetime (cDt.getCalendar ().getTime ()));
}

/**
 * Create a CIMProperty using the value of
 * a CIMDatetime.
 *
 * @param  propertyName  The name of the property to
 *                       associate this data with.
 * @param  d             The CIMDatetime representing
 *                       the value to store.
 *
 * @return  A CIMProperty representing the value
 *          passed in by the caller as a CIM data
 *          type.
 */
public static CIMProperty getCIMProperty (String propertyName, CIMDatetime d)
{
	if (d == null)
	{
		return (null);
	}
	// The datetime type is given explicitly here, whereas the unsigned integer classes leave it to
	// CIMValue to infer.
	CIMDataType cDt = new CIMDataType (CIMDataType.DATETIME);

	return (
				new CIMProperty (propertyName,
					new CIMValue (d.getCIMValue (), cDt)));
}

/**
  * This static method is used to retrieve
  * values from an SQL database.  This method
  * instantiates an instance of this object
  * using the data from <code>rs</code> that
  * is stored in the column specified by
  * <code>columnName</code>.
  *
  * @param  rs          The ResultSet to retrieve data
  *                     from.
  * @param  columnName  The column name to retrieve
  *                     data from.
  *
  * @return  An instance of this object that represents
  *          the data retrieved from the database. If
  *          the the data retrieved from the database
  *          is null, this routine will return null.
  * @throws  SQLException  If database access fails.
  *
  */
public static CIMDatetime getSQLValue (ResultSet rs, String columnName)
	throws SQLException
{
	CIMDatetime	result = null;

	if (rs == null)
	{
		return (result);
	}

	// getLong gives 0 for an SQL NULL, so a stored 0 and a NULL both come back as null here; the
	// epoch instant itself cannot round-trip.
	long l = rs.getLong (columnName);

	if (l == 0)
	{
		return (null);
	}

	java.sql.Timestamp ts = new java.sql.Timestamp (l);

    // getTime() already holds the milliseconds, so getNanos() is not added on top of it.
    java.util.Date d  =
         new java.util.Date (
             (long) (ts.getTime ()));

    result = new CIMDatetime (d);

	return (result);
}

/**
 * Return the CIM Data type number for this
 * CIMDatetime.
 *
 * @return  The CIM Data type number for this
 *          data.
 */
public int getCIMDataType ()
{
	// This is the number the CIMData interface reports for datetime values.
	return (12);
}

/**
 * Generate a reasonably unique hashcode for
 * this object.
 *
 * @return The hashcode for this object.
 */
public int hashCode ()
{
	// The hash comes from the string form, so equal strings give equal hashes.
	String s = toString ();

	return (s.hashCode ());
}

/**
 * Copy this object.
 *
 * @return  A copy of this object.
 */
public Object clone ()
{
	// The copy goes through the Date, like the copy constructor, so the clone is independent of
	// this instance's Calendar.
	return (new CIMDatetime (this.getCalendar ().getTime ()));
}
}

 /* End of file */
