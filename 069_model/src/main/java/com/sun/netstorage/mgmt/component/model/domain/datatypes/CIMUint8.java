package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt8;

/**
 * This class adds SQL and CIMProperty conversion to UnsignedInt8, and each instance is its own CIM
 * value.
 */
public final class CIMUint8 extends UnsignedInt8 implements CIMData, Cloneable {

/**
 * Provides a wrapper around the default
 * UnsignedInt8 class to allow us to
 * interact with non-CIM data.
 */
//~ Static fields/initializers

static final String sccs_id =
	    "@(#)CIMUint8.java 1.7   02/03/04 SMI";

//~ Constructors

/**
 * Instantiate an instance of this class using
 * the original CIM declaration.
 */
public CIMUint8 (short s)
{
	super (s);
}

/**
 * Instantiate an instance of this class using
 * the original CIM declaration.
 */
public CIMUint8 (String s)
{
	super (s);
}

//~ Methods

/**
 * Retrieve the original CIM value
 * represented by this item.
 *
 * @return  The original CIMValue represented
 *          by this object.
 */
public Object getCIMValue ()
{
	return (this);
}

/**
 * Format this object so that it can be inserted
 * into an SQL string.
 *
 * @param  shot  The CIMUint8 object to
 *                     format.
 *
 * @return  An SQL formatted string that represents
 *          the value of <code>shot</code>.
 */
public static String toSQLString (CIMUint8 shot)
{
    String result;

    if (shot == null)
    {
        result = "null";
    }
    else
    {
        // getCIMValue returns this, so the cast always succeeds and the null branch is never
        // taken.
        UnsignedInt8 ui8 = (UnsignedInt8 ) shot.getCIMValue ();

        if (ui8 == null)
        {
            result = "null";
        }
        else
        {
            // The number is written unquoted for direct use inside an SQL statement.
            result = ui8.toString ();
        }
    }

    return (result);
}

/**
 * This static method is used to retrieve
 * the value of a CIMProperty and return
 * it as a CIMUint8 value.
 *
 * @param  p  The CIMProperty that represents
 *            the CIMUint8 we are interested in.
 *
 * @return  The CIMProperty value as a CIMUint8
 */
public static CIMUint8 getCIMUint8 (CIMProperty p)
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
	// The cast throws ClassCastException if the property holds some other CIM type.
	UnsignedInt8 ui64 = (UnsignedInt8) v.getValue ();

	if (ui64 == null)
	{
		return (null);
	}
	// A short holds the whole unsigned 8-bit range, 0 to 255, without going negative.
	CIMUint8 result = new CIMUint8 (ui64.shortValue ());

	return (result);
}

/**
 * Create a CIMProperty using the value of
 * a CIMUint8.
 *
 * @param  propertyName  The name of the property to
 *                       associate this data with.
 * @param  i             The CIMUint8 representing
 *                       the value to store.
 *
 * @return  A CIMProperty representing the value
 *          passed in by the caller as a CIM data
 *          type.
 */
public static CIMProperty getCIMProperty (String propertyName, CIMUint8 i)
{
	if (i == null)
	{
		return (null);
	}

	// No data type is passed here; CIMValue works it out from the UnsignedInt8 instance.
	return (new CIMProperty (propertyName, new CIMValue (i.getCIMValue ())));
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
public static CIMUint8 getSQLValue (ResultSet rs, String columnName)
	throws SQLException
{
	CIMUint8	result = null;

	// getShort returns 0 for an SQL NULL, so wasNull must be checked straight after the read.
	short s = rs.getShort (columnName);

	if (rs.wasNull () == false)
	{
		result = new CIMUint8 (s);
	}

	return (result);
}

/**
 * Return the CIM Data type number for this
 * CIMUint8.
 *
 * @return  The CIM Data type number for this
 *          data.
 */
public int getCIMDataType ()
{
	// This is the type number this class reports through CIMData.
	return (0);
}

/**
 * Copy this object.
 *
 * @return  A copy of this object.
 */
public Object clone ()
{
	try
	{
		// The class implements Cloneable, so super.clone should not throw, and the catch reports
		// an internal error.
		return (super.clone ());
	}
	catch (CloneNotSupportedException cns)
	{
		throw (new InternalError ());
	}
}
}

 /* End of file */
