package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * This class adds SQL and CIMProperty conversion to UnsignedInt64, and each instance is its own
 * CIM value.
 */
public final class CIMUint64
	extends UnsignedInt64
	implements CIMData, Cloneable {

/**
 * Provides a wrapper around the default
 * UnsignedInt64 class to allow us to
 * interact with non-CIM data.
 */
//~ Static fields/initializers

static final String sccs_id =
	    "@(#)CIMUint64.java 1.8   02/03/15 SMI";

//~ Constructors

/**
 * Instantiate an instance of this object
 * using the original CIM declaration.
 *
 * @param  s  A string containing the numeric
 *            value of this object.
 */
public CIMUint64 (String s)
{
	super (s);
}

/**
 * Instantiate an instance of this object
 * using the original CIM declaration.
 *
 * @param  b  A byte array containing the numeric
 *            value of this object.
 */
public CIMUint64 (byte [] b)
{
	super (b);
}

/**
 * Instantiate an instance of this object
 * using the original CIM declaration.
 *
 * @param  b  A BigInteger containing the numeric
 *            value of this object.
 */
public CIMUint64 (BigInteger b)
{
	super (b);
}

/**
 * Instantiate an instance of this object
 * using the original CIM declaration.
 *
 * @param  i  An int containing the numeric
 *            value of this object.
 */
public CIMUint64 (int i)
{
	// The int passes through its decimal string because the base class is built from a String
	// here.
	super (Integer.toString (i));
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
 * @param  shot  The CIMUint64 object to
 *                     format.
 *
 * @return  An SQL formatted string that represents
 *          the value of <code>shot</code>.
 */
public static String toSQLString (CIMUint64 shot)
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
        UnsignedInt64 ui64 = (UnsignedInt64 ) shot.getCIMValue ();

        if (ui64 == null)
        {
            result = "null";
        }
        else
        {
            // Unlike the smaller widths, this value is quoted, so the database column holds the
            // number as text. The text form can hold values above the signed 64-bit maximum.
            result = "'" + ui64.toString () + "'";
        }
    }

    return (result);
}

/**
 * This static method is used to retrieve
 * the value of a CIMProperty and return
 * it as a CIMUint64 value.
 *
 * @param  p  The CIMProperty that represents
 *            the CIMUint64 we are interested in.
 *
 * @return  The CIMProperty value as a CIMUint64
 */
public static CIMUint64 getCIMUint64 (CIMProperty p)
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
	UnsignedInt64 ui64 = (UnsignedInt64) v.getValue ();

	if (ui64 == null)
	{
		return (null);
	}
	// The value is copied through a BigInteger so that all 64 unsigned bits are kept.
	CIMUint64 result = new CIMUint64 (ui64.bigIntValue ());

	return (result);
}

/**
 * Create a CIMProperty using the value of
 * a CIMUint64.
 *
 * @param  propertyName  The name of the property to
 *                       associate this data with.
 * @param  i             The CIMUint64 representing
 *                       the value to store.
 *
 * @return  A CIMProperty representing the value
 *          passed in by the caller as a CIM data
 *          type.
 */
public static CIMProperty getCIMProperty (String propertyName, CIMUint64 i)
{
	if (i == null)
	{
		return (null);
	}

	// No data type is passed here; CIMValue works it out from the UnsignedInt64 instance.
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
public static CIMUint64 getSQLValue (ResultSet rs, String columnName)
	throws SQLException
{
	CIMUint64	result = null;
    String      s;

    // The value is read as a string to match the quoted text form written by toSQLString. A null
    // string means SQL NULL.
    s = rs.getString (columnName);

    if (s != null)
    {
	    // A value that is not a decimal number makes the BigInteger constructor throw
	    // NumberFormatException, which is not an SQLException.
	    BigInteger bi = new BigInteger (s);
        // A constructor never returns null, so this check always passes.
        if (bi != null)
        {
	        result = new CIMUint64 (bi);
        }
    }

	return (result);
}

/**
 * Return the CIM Data type number for this
 * CIMUint64.
 *
 * @return  The CIM Data type number for this
 *          data.
 */
public int getCIMDataType ()
{
	// This is the type number this class reports through CIMData.
	return (6);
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
