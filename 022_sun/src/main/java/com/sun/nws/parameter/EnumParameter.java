package com.sun.nws.parameter;

/**
 * This class represents a parameter value restricted to values which
 * fall within an enumeration of <code>String</code>s.
 *
 */
public class EnumParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter.
     * @param enumValues to which this instance is restricted.
     *
     * @throws IllegalArgumentException If <var>name</var> or
     * <var>description</var> are <code>null</code> of if
     * <var>enumValues</var> is <code>null</code>, of size zero, or
     * contains one or more <code>null</code> elements.
     */
    public EnumParameter(String name,
			 String description,
			 String defaultValue,
			 String[] enumValues)
    {
        super(name, description);

        // <p>Check enumValues length.</p>
        if (enumValues == null)
            throw new IllegalArgumentException("enumValues == null");
        // At least one legal value is required, so the set of allowed values is never empty.
        if (enumValues.length < 1)
            throw new IllegalArgumentException("enumValues.length < 1");

        // <p>Check enumValues interior for null entries.</p>
        for (int i=0; i<enumValues.length; i++)
            if (enumValues[i] == null)
                throw new IllegalArgumentException("enumValues contains a " +
                                                   "null element.");
        
        // <p>Setup the member variables.</p>
        mDefaultValue = defaultValue;
        // The default value is not checked against enumValues, so a new instance can start out
        // invalid.
        mCurrentValue = defaultValue;
        // The caller's array is kept without copying, so changes made through that array change
        // the allowed values.
        mEnumValues   = enumValues;
    }
    
    /**
     * Returns <code>true</code> when
     * <code>1) (this.getCurrentValue() != null)</code> AND
     * <code>2) (for some i = 0, ..., mEnumValue.length;
     * this.getCurrentVaue().equals(mEnumValue[i]) == true</code>.
     *
     * @inheritDoc
     */
    public synchronized boolean isValid()
    {
        // A null current value matches nothing here, because equals(null) on a non-null element
        // returns false.
        for (int i=0; i<mEnumValues.length; i++)
	    if (mEnumValues[i].equals(mCurrentValue))
		return true;

	return false;
    }

    /**
     * Gets a <code>String</code> representation of the default value
     * of this parameter.
     *
     * @return a <code>String</code> representation of the default value
     * of this parameter.
     */
    public String getDefaultValue()
    {
        return mDefaultValue;
    }
    
    /**
     * Gets a <code>String</code> representation of the current value
     * of this parameter.
     *
     * @return a <code>String</code> representation of the current value
     * of this parameter.
     */
    public String getCurrentValue()
    {
        return mCurrentValue;
    }
    
    /**
     * Sets the <code>String</code> which is the underlying
     * representation; the {@link Parameter#NULL} label sets it to
     * <code>null</code>.  Legitimacy is checked by
     * {@link #isValid()}.
     *
     * @param newValue with which to set the value of this instance.
     */
    public void setCurrentValue(String newValue)
    {
        // The NULL label maps to null, and a null value then fails isValid().
        if (NULL.equals(newValue))
            mCurrentValue = null;
        else
            mCurrentValue = newValue;
    }

    /**
     * Returns a copy of the <code>String</code> array carrying all the
     * legal enumerated values of this instance.
     *
     * @return the <code>String</code> array carrying all the
     * legal enumerated values of this instance.
     */
    public String[] getEnumValues()
    {
        String[] result = new String[mEnumValues.length];
        // Callers get a copy, so changing the returned array does not change the allowed values.
        System.arraycopy(mEnumValues, 0, result, 0, mEnumValues.length);
        return result;
    }

    public String getTypeDescription()
    {
        return "enumeration";
    }

    public Object clone()
    {
        EnumParameter result =
            new EnumParameter(mName,
                              mDescription,
                              mDefaultValue,
                              getEnumValues());
        result.mCurrentValue = mCurrentValue;
        return result;
    }
    
    /**
     * Default value of this instance.
     */
    protected final String mDefaultValue;
    
    /**
     * Current value of this instance.
     */
    protected String mCurrentValue;

    /**
     * Legal enumerated values of this instance.
     */
    protected final String[] mEnumValues;

    static final long serialVersionUID = 2687112773647679484L;
}
