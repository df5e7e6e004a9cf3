package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * This class adds SQL and CIMProperty conversion to UnsignedInt32, and each instance is its own
 * CIM value.
 */
public final class CIMUint32 extends UnsignedInt32 implements CIMData, Cloneable {

/**
 * Provides a wrapper around the default
 * UnsignedInt32 class to allow us to
 * interact with non-CIM data.
 */

//~ Static fields/initializers

static final String sccs_id =
	    "@(#)CIMUint32.java 1.7   02/03/04 SMI";

//~ Constructors

/**
 * Instantiate an instance of this class.
 * using the original CIM declaration.
 */
public CIMUint32 (long l)
{
	super (l);
}

/**
 * Instantiate an instance of this class.
 * using the original CIM declaration.
 */
public CIMUint32 (int i)
{
	super (i);
}

/**
 * Instantiate an instance of this class.
 * using the original CIM declaration.
 */
public CIMUint32 (String s)
{
	super (s);
}

//~ Methods ----------------------------------------------------------------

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
 * @param  shot  The CIMUint32 object to
 *                     format.
 *
 * @return  An SQL formatted string that represents
 *          the value of <code>shot</code>.
 */
public static String toSQLString (CIMUint32 shot)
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
        UnsignedInt32 ui32 = (UnsignedInt32 ) shot.getCIMValue ();

        if (ui32 == null)
        {
            result = "null";
        }
        else
        {
            // The number is written unquoted for direct use inside an SQL statement.
            result = ui32.toString ();
        }
    }

    return (result);
}

/**
 * This static method is used to retrieve
 * the value of a CIMProperty and return
 * it as a CIMUint32 value.
 *
 * @param  p  The CIMProperty that represents
 *            the CIMUint32 we are interested in.
 *
 * @return  The CIMProperty value as a CIMUint32
 */
public static CIMUint32 getCIMUint32 (CIMProperty p)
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
	UnsignedInt32 ui32 = (UnsignedInt32) v.getValue ();

	if (ui32 == null)
	{
		return (null);
	}
	// A long is used so the full unsigned 32-bit range, up to 4294967295, passes through without
	// going negative.
	CIMUint32 result = new CIMUint32 (ui32.longValue ());

	return (result);
}

/**
 * Create a CIMProperty using the value of
 * a CIMUint32.
 *
 * @param  propertyName  The name of the property to
 *                       associate this data with.
 * @param  i             The CIMUint32 representing
 *                       the value to store.
 *
 * @return  A CIMProperty representing the value
 *          passed in by the caller as a CIM data
 *          type.
 */
public static CIMProperty getCIMProperty (String propertyName, CIMUint32 i)
{
	if (i == null)
	{
		return (null);
	}

	// No data type is passed here; CIMValue works it out from the UnsignedInt32 instance.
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
public static CIMUint32 getSQLValue (ResultSet rs, String columnName) throws SQLException
{
	CIMUint32	result = null;

	// The value is read as a long because unsigned 32-bit values above 2147483647 do not fit in an
	// int. getLong gives 0 for NULL, so wasNull decides the result.
	long l = rs.getLong (columnName);

	if (rs.wasNull () == false)
	{
		result = new CIMUint32 (l);
	}

	return (result);
}

/**
 * Return the CIM Data type number for this
 * CIMUint32.
 *
 * @return  The CIM Data type number for this
 *          data.
 */
public int getCIMDataType ()
{
	// This is the type number this class reports through CIMData.
	return (4);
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
