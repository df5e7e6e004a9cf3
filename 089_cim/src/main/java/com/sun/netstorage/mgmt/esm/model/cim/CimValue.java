package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.model.cim.constants.ConstantResources;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.BasicValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableName;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.LocalizableValue;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Value;

import java.math.BigInteger;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 * CimValue wraps a <code>CIMValue</code>, optionally coupled with the
 * argument or property it belongs to, and converts it to and from Java types.
 */
public final class CimValue {
	/**
	 * SCCS information
	 */
	private static final String SCCS_ID =
		"@(#)CimValue.java 1.7  03/09/30 SMI";

	/**
	 * Initializes the <code>CimValue</code> with the CIMValue type.  The value
	 * of the <i>theValue</i> parameter will be copied to this instance.
	 *
	 * @param theValue The value set into this <code>CimValue</code>.
	 */
	public CimValue
		(
		CIMValue theValue
		)
		{
		myDelegate = theValue;
		}

	/**
	 * Initializes the <code>CimValue</code> with the CIMValue type.  The value
	 * of the <i>theArgument</i> parameter will be copied to this instance, as
	 * well as set to the argument itself.  After the constructor, changing the
	 * value in anyway will force it into the argument referenced as well.
	 *
	 * @param theArgument The value set into this <code>CimValue</code>.
	 */
	CimValue
		(
		CIMArgument theArgument
		)
		{
		// The argument's current value is wrapped by reference, not copied; after construction
		// only setDelegate pushes changes back to the argument.
		this(theArgument.getValue());
		myAssociatedArgument = theArgument;
		}

	/**
	 * Initializes the <code>CimValue</code> with the CIMValue type.  The value
	 * of the <i>theProperty</i> parameter will be copied to this instance, as
	 * well as set to the property itself.  After the constructor, changing the
	 * value in anyway will force it into the property referenced as well.
	 *
	 * @param theProperty The value set into this <code>CimValue</code>.
	 */
	CimValue
		(
		CIMProperty theProperty
		)
		{
		this(theProperty.getValue());
		myAssociatedProperty = theProperty;
		}

	/**
	 * The wrapped data.
	 */
	private CIMValue myDelegate = null;

	/**
	 * Indicates the CIMValue that this value is based upon.  When changed, the
	 * wrapped value is also changed.
	 *
	 * @return The wrapped CIMValue.
	 */
	public final CIMValue getDelegate
		(
		)
		{
		return (myDelegate);
		}

	/**
	 * Indicates the CIMValue that this value is based upon.  When changed, the
	 * wrapped value is also changed, including the object if applicable.
	 *
	 * @param theDelegate The new wrapped CIMValue.
	 */
	protected final void setDelegate
		(
		CIMValue theDelegate
		)
		{
		myDelegate = theDelegate;
		// Only one association is written back: when both an argument and a property are set, the
		// argument takes precedence, though the constructors only ever set one.
		if (hasAssociatedArgument())
			{
			getAssociatedArgument().setValue(myDelegate);
			}
		else if (hasAssociatedProperty())
			{
			getAssociatedProperty().setValue(myDelegate);
			}
		}

	/**
	 * The argument, if used, that the value will be coupled with
	 */
	private CIMArgument myAssociatedArgument = null;

	/**
	 * Indicates if this value has an argument association.
	 *
	 * @return <code>true</code> if this value has an associated argument,
	 * otherwise <code>false</code>.
	 */
	boolean hasAssociatedArgument
		(
		)
		{
		return (myAssociatedArgument != null);
		}

	/**
	 * Indicates the argument in association to this value.  When this value
	 * changes, the associated argument will change as well.
	 *
	 * @return The associated argument.
	 */
	CIMArgument getAssociatedArgument
		(
		)
		{
		return (myAssociatedArgument);
		}

	/**
	 * The property, if used, that the value will be coupled with
	 */
	private CIMProperty myAssociatedProperty = null;

	/**
	 * Indicates if this value has a property association.
	 *
	 * @return <code>true</code> if this value has an associated property,
	 * otherwise <code>false</code>.
	 */
	boolean hasAssociatedProperty
		(
		)
		{
		return (myAssociatedProperty != null);
		}

	/**
	 * Indicates the property in association to this value.  When this value
	 * changes, the associated property will change as well.
	 *
	 * @return The associated property.
	 */
	CIMProperty getAssociatedProperty
		(
		)
		{
		return (myAssociatedProperty);
		}

	/**
	 * Indicates the data as an object.
	 *
	 * @return the data.  The type is deterimed by querying the
	 * <code>CIMDataType</code> of the <code>CIMValue</code> wrapped by this
	 * instances' getDelegate().getType(); method.  If the data is an array, a
	 * <code>Vector</code> will be returned.
	 */
	public Object getObjectValue
		(
		)
		{
		Object result = null;

		if (myDelegate != null)
			{
			result = myDelegate.getValue();
			}

		return (result);
		}

	/**
	 * Indicates the object value in vector form.
	 * @return The value indicated in vector form.
	 */
	public Vector getVectorValue
		(
		)
		{
		Vector result = null;
		Object value = getObjectValue();

		// Array data arrives as a Vector and is returned as is, not copied, so changes to it reach
		// the wrapped CIMValue directly.
		if (value instanceof Vector)
			{
			result = (Vector)value;
			}
		else
			{
			// A scalar becomes a one-element Vector and null becomes an empty one, so callers
			// never get null from this method.
			result = new Vector();

			if (value != null)
				{
				result.add(value);
				}
			}

		return (result);
		}

	/**
	 * Indicates the value as a CIMObjectPath instead of a generic Object.  If
	 * the CIMValue wrapped by this instance is not of the CIMObjectPath type,
	 * null is returned.
	 *
	 * @return The CIMValue in CIMObjectPath type.
	 * @postcondition result != null ? true : true
	 */
	public CIMObjectPath getObjectPathValue
		(
		)
		{
		CIMObjectPath result = null;
		Object value = getObjectValue();

		if (value instanceof CIMObjectPath)
			{
			result = (CIMObjectPath)value;
			}

		return (result);
		}

	/**
	 * Indicates the data as a string.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * string.  If the wrapped data is not a String instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null ? true : true
	 * @postcondition theDefault != null ? result != null : true
	 *
	 * @return The CIMValue in String type.  Used for both scalars and arrays.
	 */
	public String getStringValue
		(
		String theDefault
		)
		{
		String result = theDefault;
		Object value = getObjectValue();

		if (value instanceof String)
			{
			result = (String)value;
			}

		return (result);
		}

	/**
	 * Indicates the data as a string.
	 *
	 * @return The CIMValue in String type.  Used for both scalars and arrays.
	 */
	public String getStringValue
		(
		)
		{
		return (getStringValue(null));
		}

	/**
	 * Indicates the data as an array of strings.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of string values.
	 */
	public String[] getStringValues
		(
		)
		{
		Vector values = getVectorValue();
		// toArray fills the presized array; every element has to be a String or toArray throws
		// ArrayStoreException.
		String[] result = new String[(values != null ? values.size() : 0)];

		if (values != null)
			{
			result = (String[])values.toArray(result);
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a generic <code>Number</code> type.
	 *
	 * @param theDefault The number to return if the internal representation is
	 * not a type of <code>Number</code>.  If null, then <code>null</code> will
	 * be returned.
	 * @precondition theDefault != null ? true : true
	 * @postcondition theDefault != null ? result != null : true
	 *
	 * @return The number value.
	 */
	public Number getNumberValue
		(
		Number theDefault
		)
		{
		Number result = theDefault;
		Object value = getObjectValue();

		if (value instanceof Number)
			{
			result = (Number)value;
			}
		else if (value instanceof String)
			{
			String s = (String)value;

			try
				{
				// Only decimal integers that fit in an int are parsed; "42" gives 42, while "4.2"
				// or a value above Integer.MAX_VALUE keeps the default.
				result = new Integer(s);
				}
			catch (NumberFormatException n)
				{
				// Ignore errors.
				}
			}

		return (result);
		}

	/**
	 * Indicates the data as a generic <code>Number</code> type.
	 *
	 * @return The number value.
	 */
	public Number getNumberValue
		(
		)
		{
		return (getNumberValue(null));
		}

	/**
	 * Indicates the data as an array of generic <code>Number</code> types.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of number values.
	 */
	public Number[] getNumberValues
		(
		)
		{
		Vector values = getVectorValue();
		Number[] result = new Number[(values != null ? values.size() : 0)];

		if (values != null)
			{
			result = (Number[])values.toArray(result);
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Converts a <code>Number</code> instance, or the result of a call to
	 * <code>Number.toString()</code>.
	 *
	 * @param theNumber The number to convert to a BigInteger.  If null, then
	 * zero is returned.
	 *
	 * @return The big integer value.
	 * @postcondition result != null ? true : true
	 */
	private BigInteger toBigInteger
		(
		Number theNumber
		)
		{
		return (toBigInteger(theNumber, BigInteger.ZERO));
		}

	/**
	 * Converts a <code>Number</code> instance, or the result of a call to
	 * <code>Number.toString()</code>.
	 *
	 * @param theNumber The number to convert to a BigInteger.  If null, then
	 * <i>theDefault</i> is returned.
	 * @param theDefault The value to return if <i>theNumber</i> is null.
	 *
	 * @return The big integer value.
	 * @postcondition result != null ? true : true
	 */
	private BigInteger toBigInteger
		(
		Number theNumber,
		BigInteger theDefault
		)
		{
		BigInteger result = null;

		if (theNumber instanceof BigInteger)
			{
			result = (BigInteger)theNumber;
			}
		else if (theNumber instanceof UnsignedInt64)
			{
			// UnsignedInt64 is checked before the generic toString path so its full unsigned range
			// carries over to BigInteger unchanged.
			result = ((UnsignedInt64)theNumber).bigIntValue();
			}
		else if (theNumber != null)
			{
			// Other Number types go through their decimal text; a Float or Double such as 1.5
			// prints as "1.5", which BigInteger rejects with NumberFormatException.
			result = new BigInteger(theNumber.toString());
			}
		else
			{
			result = theDefault;
			}

		return (result);
		}

	/**
	 * Indicates the data as a <code>BigInteger</code> type.
	 *
	 * @param theDefault The value to return if this <code>CimValue</code> is
	 * not a numeric type.
	 * @precondition theDefault != null ? true : true
	 * @postcondition theDefault != null ? result != null : true
	 *
	 * @return The big integer value, if any was defined in this
	 * <code>CimValue</code> instance or <i>theDefault</i>.
	 */
	public BigInteger getBigIntegerValue
		(
		BigInteger theDefault
		)
		{
		// The default is used twice: getNumberValue returns it for non-numeric data, and
		// toBigInteger returns it again when that result is null.
		return
			(
			toBigInteger
				(
				getNumberValue(theDefault),
				theDefault
				)
			);
		}

	/**
	 * Indicates the data as a <code>BigInteger</code> type.
	 *
	 * @return The big integer value, if any was defined in this
	 * <code>CimValue</code> instance or <code>null</code>.
	 */
	public BigInteger getBigIntegerValue
		(
		)
		{
		return (getBigIntegerValue(null));
		}

	/**
	 * Indicates the data as a <code>BigInteger</code> type.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of big integer value, if any was defined in this
	 * <code>CimValue</code> instance or an empty array.
	 */
	public BigInteger[] getBigIntegerValues
		(
		)
		{
		Number[] values = getNumberValues();
		BigInteger[] result = new BigInteger[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = toBigInteger(values[i]);
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a byte.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * byte.  If the wrapped data is not a byte instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null
	 *
	 * @return The CIMValue in byte type.
	 */
	byte byteValue
		(
		Byte theDefault
		)
		{
		Contract.requires
			(
			theDefault != null,
			"theDefault != null"
			);

		return (getNumberValue(theDefault).byteValue());
		}

	/**
	 * Indicates the data as a byte.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * byte.  If the wrapped data is not a byte instance, this default value
	 * will be used to return the value representation of this instance.
	 *
	 * @return The CIMValue in byte type.
	 */
	public byte byteValue
		(
		byte theDefault
		)
		{
		return (byteValue(new Byte(theDefault)));
		}

	/**
	 * Indicates the data as a byte.
	 *
	 * @return The CIMValue in byte type.
	 */
	public byte byteValue
		(
		)
		{
		// With no default, non-numeric data reads as the type's minimum value, so a genuine
		// minimum cannot be told apart from missing data.
		return (byteValue(Byte.MIN_VALUE));
		}

	/**
	 * Indicates the data as an array of bytes.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of byte values.
	 */
	public byte[] byteValues
		(
		)
		{
		Number[] values = getNumberValues();
		byte[] result = new byte[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = values[i].byteValue();
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a short.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * short.  If the wrapped data is not a short instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null
	 *
	 * @return The CIMValue in short type.
	 */
	short shortValue
		(
		Short theDefault
		)
		{
		Contract.requires
			(
			theDefault != null,
			"theDefault != null"
			);

		return (getNumberValue(theDefault).shortValue());
		}

	/**
	 * Indicates the data as a short.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * short.  If the wrapped data is not a short instance, this default value
	 * will be used to return the value representation of this instance.
	 *
	 * @return The CIMValue in short type.
	 */
	public short shortValue
		(
		short theDefault
		)
		{
		return (shortValue(new Short(theDefault)));
		}

	/**
	 * Indicates the data as a short.
	 *
	 * @return The CIMValue in short type.
	 */
	public short shortValue
		(
		)
		{
		return (shortValue(Short.MIN_VALUE));
		}

	/**
	 * Indicates the data as an array of shorts.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of short values.
	 */
	public short[] shortValues
		(
		)
		{
		Number[] values = getNumberValues();
		short[] result = new short[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = values[i].shortValue();
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a int.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * int.  If the wrapped data is not a int instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null
	 *
	 * @return The CIMValue in int type.
	 */
	int intValue
		(
		Integer theDefault
		)
		{
		Contract.requires
			(
			theDefault != null,
			"theDefault != null"
			);

		return (getNumberValue(theDefault).intValue());
		}

	/**
	 * Indicates the data as a int.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * int.  If the wrapped data is not a int instance, this default value
	 * will be used to return the value representation of this instance.
	 *
	 * @return The CIMValue in int type.
	 */
	public int intValue
		(
		int theDefault
		)
		{
		return (intValue(new Integer(theDefault)));
		}

	/**
	 * Indicates the data as a int.
	 *
	 * @return The CIMValue in int type.
	 */
	public int intValue
		(
		)
		{
		return (intValue(Integer.MIN_VALUE));
		}

	/**
	 * Indicates the data as an array of ints.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of int values.
	 */
	public int[] intValues
		(
		)
		{
		Number[] values = getNumberValues();
		int[] result = new int[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = values[i].intValue();
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a long.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * long.  If the wrapped data is not a long instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null
	 *
	 * @return The CIMValue in long type.
	 */
	long longValue
		(
		Long theDefault
		)
		{
		Contract.requires
			(
			theDefault != null,
			"theDefault != null"
			);

		return (getNumberValue(theDefault).longValue());
		}

	/**
	 * Indicates the data as a long.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * long.  If the wrapped data is not a long instance, this default value
	 * will be used to return the value representation of this instance.
	 *
	 * @return The CIMValue in long type.
	 */
	public long longValue
		(
		long theDefault
		)
		{
		return (longValue(new Long(theDefault)));
		}

	/**
	 * Indicates the data as a long.
	 *
	 * @return The CIMValue in long type.
	 */
	public long longValue
		(
		)
		{
		return (longValue(Long.MIN_VALUE));
		}

	/**
	 * Indicates the data as an array of longs.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of long values.
	 */
	public long[] longValues
		(
		)
		{
		Number[] values = getNumberValues();
		long[] result = new long[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = values[i].longValue();
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a float.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * float.  If the wrapped data is not a float instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null
	 *
	 * @return The CIMValue in float type.
	 */
	float floatValue
		(
		Float theDefault
		)
		{
		Contract.requires
			(
			theDefault != null,
			"theDefault != null"
			);

		return (getNumberValue(theDefault).floatValue());
		}

	/**
	 * Indicates the data as a float.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * float.  If the wrapped data is not a float instance, this default value
	 * will be used to return the value representation of this instance.
	 *
	 * @return The CIMValue in float type.
	 */
	public float floatValue
		(
		float theDefault
		)
		{
		return (floatValue(new Float(theDefault)));
		}

	/**
	 * Indicates the data as a float.
	 *
	 * @return The CIMValue in float type.
	 */
	public float floatValue
		(
		)
		{
		// Float.MIN_VALUE is the smallest positive float, not the most negative, so the fallback
		// here is a tiny positive number.
		return (floatValue(Float.MIN_VALUE));
		}

	/**
	 * Indicates the data as an array of floats.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of float values.
	 */
	public float[] floatValues
		(
		)
		{
		Number[] values = getNumberValues();
		float[] result = new float[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = values[i].floatValue();
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a double.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * double.  If the wrapped data is not a double instance, this default value
	 * will be used to return the value representation of this instance.
	 * @precondition theDefault != null
	 *
	 * @return The CIMValue in double type.
	 */
	double doubleValue
		(
		Double theDefault
		)
		{
		Contract.requires
			(
			theDefault != null,
			"theDefault != null"
			);

		return (getNumberValue(theDefault).doubleValue());
		}

	/**
	 * Indicates the data as a double.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * double.  If the wrapped data is not a double instance, this default value
	 * will be used to return the value representation of this instance.
	 *
	 * @return The CIMValue in double type.
	 */
	public double doubleValue
		(
		double theDefault
		)
		{
		return (doubleValue(new Double(theDefault)));
		}

	/**
	 * Indicates the data as a double.
	 *
	 * @return The CIMValue in double type.
	 */
	public double doubleValue
		(
		)
		{
		// Double.MIN_VALUE is likewise the smallest positive double, so missing data reads as a
		// value just above zero.
		return (doubleValue(Double.MIN_VALUE));
		}

	/**
	 * Indicates the data as an array of doubles.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of double values.
	 */
	public double[] doubleValues
		(
		)
		{
		Number[] values = getNumberValues();
		double[] result = new double[values.length];

		for (int i = 0; i < values.length; i++)
			{
			result[i] = values[i].doubleValue();
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the data as a boolean.
	 *
	 * @param theDefault The value to return if this CIMValue does not wrap a
	 * boolean.  If the wrapped data is not a boolean instance, this default
	 * value will be used to return the true or false instance of this instance.
	 *
	 * @return The CIMValue in boolean type.
	 */
	public boolean booleanValue
		(
		boolean theDefault
		)
		{
		Boolean result = theDefault ? Boolean.TRUE : Boolean.FALSE;

		Object value = getObjectValue();

		if (value instanceof Boolean)
			{
			result = (Boolean)value;
			}

		return (result);
		}

	/**
	 * Indicates the data as a boolean.
	 *
	 * @return The CIMValue in boolean type.
	 */
	public boolean booleanValue
		(
		)
		{
		return (booleanValue(false));
		}

	/**
	 * Indicates the data as an array of booleans.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of boolean values.
	 */
	public boolean[] booleanValues
		(
		)
		{
		Vector values = getVectorValue();
		boolean[] result = new boolean[values != null ? values.size() : 0];

		if (values != null)
			{
			for (int i = 0; i < result.length; i++)
				{
				// Every element has to be a Boolean; any other element type throws
				// ClassCastException.
				result[i] = ((Boolean)values.get(i)).booleanValue();
				}
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);
		Contract.ensures
			(
			result.length >= 0,
			"result.length >= 0"
			);

		return (result);
		}

	/**
	 * Indicates the value of the CIMValue.
	 *
	 * @param theValue The value to set this <code>CimValue</code> instance to.
	 */
	public void setValue
		(
		Object theValue
		)
		{
		setDelegate(new CIMValue(theValue));
		}

	/**
	 * Indicates the value of the CIMValue as an array of values.
	 *
	 * @param theValue The value to set this <code>CimValue</code> instance to.
	 */
	public void setValue
		(
		Object[] theValue
		)
		{
		Vector value = new Vector();

		if (theValue != null)
			{
			for (int i = 0; i < theValue.length; i++)
				{
				value.add(theValue[i]);
				}
			}

		setValue(value);
		}

	/**
	 * Indicates the CimObject as an object path value.  The
	 * object path of the given CimObject is resolved and set as the value of
	 * this <code>CimValue</code> instance.
	 *
	 * @param theValue The value to set this <code>CimValue</code> instance to.
	 */
	public void setValue
		(
		CimObject theValue
		)
		{
		// The object path is stored as a CIMObjectPath, while the array overload below stores
		// strings by default.
		setValue(theValue.getObjectPath());
		}

	/**
	 * Indicates the CimObject instances as an array of object paths.  The
	 * object paths of the given CimObject array is resolved and set as the
	 * value of this <code>CimValue</code> instance.
	 *
	 * @param theValues The values to set this <code>CimValue</code> instance
	 * to.
	 */
	public void setValue
		(
		CimObject[] theValues
		)
		{
		setValue(theValues, true);
		}

	/**
	 * Indicates the CimObject instances as an array of object paths.  The
	 * object paths of the given CimObject array is resolved and set as the
	 * value of this <code>CimValue</code> instance.
	 *
	 * @param theValues The value to set this <code>CimValue</code> instance to.
	 * This argument can be null.  If it is, then a 0 length array is set in
	 * this <code>CimValue</code>.
	 * @param isString The flag indicating if the object path should be represented
	 * as a string or a <i>CIMObjectPath</i>;  Use true indicates that the string
	 * form should be used.
	 */
	public void setValue
		(
		CimObject[] theValues,
		boolean isString
		)
		{
		Vector value = new Vector();

		if (theValues != null)
			{
			for (int i = 0; i < theValues.length; i++)
				{
				if (isString)
					{
					// Passing true stores each path in its string form; null entries in the array
					// throw NullPointerException.
					value.add(theValues[i].getObjectPath().toString());
					}
				else
					{
					value.add(theValues[i].getObjectPath());
					}
				}
			}

		setValue(value);
		}

	/**
	 * Indicates the value of the CIMValue as a boolean.
	 *
	 * @param theValue The boolean value to set in this <code>CimValue</code>
	 * instance.
	 */
	public void setValue
		(
		boolean theValue
		)
		{
		setValue(new Boolean(theValue));
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumber The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 *
	 * @pre theNumber != null
	 * @pre theNumberType != null
	 *
	 * @postcondition result != null
	 *
	 * @return The number value in the specified type.
	 */
	private Number toNumber
		(
		Number theNumber,
		NumberType theNumberType
		)
		{
		Contract.requires
			(
			theNumber != null,
			"theNumber != null"
			);
		Contract.requires
			(
			theNumberType != null,
			"theNumberType != null"
			);

		Object result = null;

		boolean isSigned = theNumberType.isSigned();
		// A bit count outside 8, 16, 32 and 64 leaves result null and fails the ensures check
		// below; the private constructor limits NumberType to its defined constants.
		switch (theNumberType.getBits())
			{
			case (NumberType._8 ) :
				{
				// Each unsigned type is built from the next wider signed value so the whole
				// unsigned range fits; a byte of -1 read as UINT8 goes in as the short -1, and the
				// range check is left to UnsignedInt8.
				result = (isSigned ? (Object)(new Byte(theNumber.byteValue()))
					: (Object)(new UnsignedInt8(theNumber.shortValue())));
				break;
				}
			case (NumberType._16) :
				{
				result = (isSigned ? (Object)(new Short(theNumber.shortValue()))
					: (Object)(new UnsignedInt16(theNumber.intValue())));
				break;
				}
			case (NumberType._32) :
				{
				result = (isSigned ? (Object)(new Integer(theNumber.intValue()))
					: (Object)(new UnsignedInt32(theNumber.longValue())));
				break;
				}
			case (NumberType._64) :
				{
				// UINT64 is built from decimal text, since no Java primitive holds values above
				// Long.MAX_VALUE.
				result = (isSigned ? (Object)(new Long(theNumber.longValue()))
					: (Object)(new UnsignedInt64(theNumber.toString())));
				break;
				}
			default :
				{
				break;
				}
			}

		Contract.ensures
			(
			result != null,
			"result != null"
			);

		return ((Number)result);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT8 NumberType.SINT8} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		byte theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT8);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValue The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		byte theNumberValue,
		NumberType theNumberType
		)
		{
		setValue(toNumber(new Byte(theNumberValue), theNumberType));
		}

	/**
	 * Indicates a generic <code>Byte</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT8 NumberType.SINT8} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		byte[] theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT8);
		}

	/**
	 * Indicates a generic <code>Byte</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValues The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		byte[] theNumberValues,
		NumberType theNumberType
		)
		{
		int length = (theNumberValues != null ? theNumberValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			// Each element is converted on its own, so a 3-element array becomes a 3-element
			// Vector of the same typed Number.
			value.add(toNumber(new Byte(theNumberValues[i]), theNumberType));
			}

		setValue(value);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT16 NumberType.SINT16} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		short theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT16);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValue The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		short theNumberValue,
		NumberType theNumberType
		)
		{
		setValue(toNumber(new Short(theNumberValue), theNumberType));
		}

	/**
	 * Indicates a generic <code>Short</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT16 NumberType.SINT16} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		short[] theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT16);
		}

	/**
	 * Indicates a generic <code>Short</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValues The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		short[] theNumberValues,
		NumberType theNumberType
		)
		{
		int length = (theNumberValues != null ? theNumberValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add(toNumber(new Short(theNumberValues[i]), theNumberType));
			}

		setValue(value);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT32 NumberType.SINT32} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		int theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT32);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValue The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		int theNumberValue,
		NumberType theNumberType
		)
		{
		setValue(toNumber(new Integer(theNumberValue), theNumberType));
		}

	/**
	 * Indicates a generic <code>Integer</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT32 NumberType.SINT32} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		int[] theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT32);
		}

	/**
	 * Indicates a generic <code>Integer</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValues The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		int[] theNumberValues,
		NumberType theNumberType
		)
		{
		int length = (theNumberValues != null ? theNumberValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add(toNumber(new Integer(theNumberValues[i]), theNumberType));
			}

		setValue(value);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT64 NumberType.SINT64} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		long theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT64);
		}

	/**
	 * Indicates a generic <code>Number</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValue The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		long theNumberValue,
		NumberType theNumberType
		)
		{
		setValue(toNumber(new Long(theNumberValue), theNumberType));
		}

	/**
	 * Indicates a generic <code>Long</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#SINT64 NumberType.SINT64} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		long[] theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.SINT64);
		}

	/**
	 * Indicates a generic <code>Long</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValues The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		long[] theNumberValues,
		NumberType theNumberType
		)
		{
		int length = (theNumberValues != null ? theNumberValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add(toNumber(new Long(theNumberValues[i]), theNumberType));
			}

		setValue(value);
		}

	/**
	 * Indicates a generic big integer value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#UINT64 NumberType.UINT64} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		BigInteger theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.UINT64);
		}

	/**
	 * Indicates a generic big integer value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValue The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		BigInteger theNumberValue,
		NumberType theNumberType
		)
		{
		setValue(toNumber(theNumberValue, theNumberType));
		}

	/**
	 * Indicates a generic <code>BigInteger</code> value in a typed <i>Number</i>
	 * instance.  This method uses the
	 * {@link NumberType#UINT64 NumberType.UINT64} type by default.
	 *
	 * @param theNumberValue The number value to change to another type.
	 */
	public void setValue
		(
		BigInteger[] theNumberValue
		)
		{
		setValue(theNumberValue, NumberType.UINT64);
		}

	/**
	 * Indicates a generic <code>BigInteger</code> value in a typed <i>Number</i>
	 * instance.
	 *
	 * @param theNumberValues The number values to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		BigInteger[] theNumberValues,
		NumberType theNumberType
		)
		{
		int length = (theNumberValues != null ? theNumberValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add
				(
				toNumber
					(
					(theNumberValues[i] != null ?
						theNumberValues[i] : BigInteger.ZERO),
					theNumberType
					)
				);
			}

		setValue(value);
		}

	/**
	 * Indicates a generic <code>BigInteger</code> value given as a string
	 * in a typed <i>Number</i> instance.
	 *
	 * @param theNumberValue The number value to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		String theNumberValue,
		NumberType theNumberType
		)
		{
		setValue
			(
			toNumber
				(
				(theNumberValue != null ?
					new BigInteger(theNumberValue) : BigInteger.ZERO),
				theNumberType
				)
			);
		}

	/**
	 * Indicates a generic <code>String</code> value in a typed
	 * <i>BigInteger</i> instance.
	 *
	 * @param theNumberValues The number values to change to another type.
	 * @param theNumberType The information regarding the number type to
	 * indicate the value of.  THis information may be used to indicate the
	 * signed vs. unsigned property of numeric values.
	 */
	public void setValue
		(
		String[] theNumberValues,
		NumberType theNumberType
		)
		{
		int length = (theNumberValues != null ? theNumberValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add
				(
				toNumber
					(
					(theNumberValues[i] != null ?
						new BigInteger(theNumberValues[i]) : BigInteger.ZERO),
						theNumberType
					)
				);
			}

		setValue(value);
		}

	/**
	 * Indicates a float value as a <code>Float</code> instance.
	 *
	 * @param theNumberValue The number value to set.
	 */
	public void setValue
		(
		float theNumberValue
		)
		{
		setValue(new Float(theNumberValue));
		}

	/**
	 * Indicates float values as an array of <i>Float</i> instances.
	 *
	 * @param theValues The number values to set.
	 */
	public void setValue
		(
		float[] theValues
		)
		{
		int length = (theValues != null ? theValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add(new Float(theValues[i]));
			}

		setValue(value);
		}

	/**
	 * Indicates a double value as a <code>Double</code> instance.
	 *
	 * @param theNumberValue The number value to set.
	 */
	public void setValue
		(
		double theNumberValue
		)
		{
		setValue(new Double(theNumberValue));
		}

	/**
	 * Indicates double values as an array of <i>Double</i> instances.
	 *
	 * @param theValues The number values to set.
	 */
	public void setValue
		(
		double[] theValues
		)
		{
		int length = (theValues != null ? theValues.length : 0);
		Vector value = new Vector(length);

		for (int i = 0; i < length; i++)
			{
			value.add(new Double(theValues[i]));
			}

		setValue(value);
		}

	/**
	 * Returns the wrapped value as a <code>Property</code> which contains all
	 * the relevent information about the value.
	 *
	 * @return The <code>Property</code> representation of this instance.  If
	 * this value is not represented by a <code>CIMProperty</code>, then null
	 * will be returned.
	 */
	public Property toProperty
		(
		)
		{
		Property result = null;

		if (hasAssociatedProperty())
			{
			//
			// Determine the name:
			//
			Resource res = ConstantResources
				.getResource(getAssociatedProperty().getName());
			LocalizableName name = new LocalizableName(res.getMessageKey(), res.getResourceBundleName());

			//
			// Determine the value:
			//
			Value value = null;
			// Any string value is looked up as a constant resource; only non-string data is
			// wrapped as a plain BasicValue.
			String anticipatedValue = getStringValue();

			if (anticipatedValue != null)
				{
				//
				// Assume that this is some kind of constant:
				//
				res =
					ConstantResources.getResource(anticipatedValue);
				value = new LocalizableValue(res);
				}
			else
				{
				//
				// Not a constant, or unknown.
				//
				value = new BasicValue(getObjectValue());
				}

			//
			// Instantiate the property, given the name and value:
			//
			result = new Property(name, value);
			}

		return (result);
		}

	/**
	 * Indicates the wrapped data as a string representation.
	 *
	 * @return The data in string form.
	 */
	public String toString
		(
		)
		{
		// The empty-string prefix makes null data print as "null" instead of throwing.
		return ("" + getObjectValue());
		}

	/**
	 * Indicates values regarding the types of numbers stored as <i>Number</i>
	 * subclasses.
	 */
	public static class NumberType {
		/**
		 * The number of bits for an 8 bit number.
		 */
		public static final int _8 = 8;

		/**
		 * The number of bits for a 16 bit number.
		 */
		public static final int _16 = 16;

		/**
		 * The number of bits for a 32 bit number.
		 */
		public static final int _32 = 32;

		/**
		 * The number of bits for a 64 bit number.
		 */
		public static final int _64 = 64;

		//
		// signed value definitions
		//

		/**
		 * A signed 8 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType SINT8 = new NumberType(_8, true);

		/**
		 * A signed 16 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType SINT16 = new NumberType(_16, true);

		/**
		 * A signed 32 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType SINT32 = new NumberType(_32, true);

		/**
		 * A signed 64 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType SINT64 = new NumberType(_64, true);

		//
		// unsigned value definitions
		//

		/**
		 * An unsigned 8 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType UINT8 = new NumberType(_8, false);

		/**
		 * An unsigned 16 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType UINT16 = new NumberType(_16, false);

		/**
		 * An unsigned 32 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType UINT32 = new NumberType(_32, false);

		/**
		 * An unsigned 64 bit number, in <i>NumberType</i> form.
		 */
		public static final NumberType UINT64 = new NumberType(_64, false);

		/**
		 * The number of bits using the type.
		 */
		private final int myBits;

		/**
		 * <code>true</code> if the value is signed.
		 */
		private final boolean mySigned;

		/**
		 * Indicates the number of bits and signed-ness of the given type.
		 *
		 * @param theBits the number of bits to define
		 * @param isSigned <code>true</code> if this number is signed,
		 * <code>false</code> if it is defined as an unsigned number.
		 */
		private NumberType
			(
			int theBits,
			boolean isSigned
			)
			{
			myBits = theBits;
			mySigned = isSigned;
			}

		/**
		 * Indicates the number of bits that this number type represents.
		 *
		 * @return the number of bits
		 */
		public final int getBits
			(
			)
			{
			return (myBits);
			}

		/**
		 * Indicates if the number is signed or not.
		 *
		 * @return <code>true</code> if this number type is signed,
		 * <code>false</code> if it is unsigned.
		 */
		public final boolean isSigned
			(
			)
			{
			return (mySigned);
			}
		}
	}
