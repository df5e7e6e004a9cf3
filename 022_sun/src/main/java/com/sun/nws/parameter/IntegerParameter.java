package com.sun.nws.parameter;

/**
 * Instances of this class represent parameter values which are
 * 32-bit <code>int</code>s.
 *
 */
public class IntegerParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter.
     */
    public IntegerParameter(String name, String description, int defaultValue)
    {
        super(name, description);
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
    }
    
    /**
     * This method will always return <code>true</code> since the
     * underlying type is of finite size.
     *
     * @inheritDoc
     */
    public boolean isValid()
    {
        // Every int is accepted; out-of-range text is rejected earlier, when setCurrentValue
        // parses it.
        return true;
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
        return "" + mDefaultValue;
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
        return "" + mCurrentValue;
    }

    /**
     * Sets the current value of this instance by parsing
     * <var>value</var> and setting the underlying
     * <code>int</code> type.
     *
     * @param value to interpret and set internally.
     *
     * @throws IllegalArgumentException if <var>value</var> is not
     * interpretable as a <code>int</code> value.
     */
    public void setCurrentValue(String value)
    {
        try
        {
            // Integer.parseInt rejects overflow, decimals and null with an exception, and all of
            // these become IllegalArgumentException.
            mCurrentValue = Integer.parseInt(value);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("New value `" + value +
                                               "' is not parsable as an " +
                                               "integer.");
        }
    }

    /**
     * Returns the value of this numeric parameter as a
     * <code>int</code>.
     *
     * @return the value of this numeric parameter as a
     * <code>int</code>.
     */
    public int intValue()
    {
        return mCurrentValue;
    }
    
    /**
     * Sets the current value of this instance.
     *
     * @param newValue with which to set the value of this instance.
     */
    public void setCurrentValue(int newValue)
    {
        mCurrentValue = newValue;
    }
    
    public String getTypeDescription()
    {
        return "32-bit integer";
    }
    
    public Object clone()
    {
        IntegerParameter result =
            new IntegerParameter(mName, mDescription, mDefaultValue);
        // The current value is copied after construction, because the constructor resets it to the
        // default.
        result.mCurrentValue = mCurrentValue;
        return result;
    }

    /**
     * Default value of this instance.
     */
    protected final int mDefaultValue;
    
    /**
     * Current value of this instance.
     */
    protected int mCurrentValue;

    static final long serialVersionUID = -7764838927930892965L;
}
