package com.sun.nws.parameter;

/**
 * Instances of this class represent parameter values which are
 * 64-bit <code>double</code>s.
 *
 */
public class DoubleParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter.
     */
    public DoubleParameter(String name,
			   String description,
			   double defaultValue)
    {
        super(name, description);
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
    }

    /**
     * <p>Verifies that the underlying <code>double</code> is not
     * <em>NaN</em>.</p>
     *
     * @inheritDoc
     */
    public synchronized boolean isValid()
    {
        // Infinities count as valid; only NaN is rejected.
        return !Double.isNaN(mCurrentValue);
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
    public synchronized String getCurrentValue()
    {
        return "" + mCurrentValue;
    }
    
    /**
     * Sets the current value of this instance by parsing
     * <var>value</var> and setting the underlying
     * <code>double</code> type.
     *
     * @param value to interpret and set internally.
     *
     * @throws IllegalArgumentException if <var>value</var> is not
     * interpretable as a <code>double</code> value.
     */
    public synchronized void setCurrentValue(String value)
    {
        try
        {
            // Double.valueOf accepts text such as "NaN" and "Infinity", so a successful parse can
            // still leave isValid() false.
            mCurrentValue = Double.valueOf(value).doubleValue();
        }
        catch (Exception e)
        {
            // A null value makes Double.valueOf throw NullPointerException, which is also reported
            // as IllegalArgumentException here.
            throw new IllegalArgumentException("New value `" + value +
                                               "' is not parsable as an " +
                                               "double.");
        }
    }

    /**
     * Returns the value of this numeric parameter as a
     * <code>double</code>.
     *
     * @return the value of this numeric parameter as a
     * <code>double</code>.
     */
    public synchronized double doubleValue()
    {
        return mCurrentValue;
    }
    
    /**
     * Sets the current value of this instance.
     *
     * @param newValue with which to set the value of this instance.
     */
    public synchronized void setCurrentValue(double newValue)
    {
        mCurrentValue = newValue;
    }

    public String getTypeDescription()
    {
        return "double";
    }

    /**
     * The clone is built while holding this instance's lock, so it sees a consistent current
     * value.
     */
    public synchronized Object clone()
    {
        DoubleParameter result =
            new DoubleParameter(mName, mDescription, mDefaultValue);
        result.mCurrentValue = mCurrentValue;
        return result;
    }
    
    /**
     * Default value of this instance.
     */
    protected final double mDefaultValue;
    
    /**
     * Current value of this instance.
     */
    protected double mCurrentValue;
    
    static final long serialVersionUID = 2131343805116235087L;
}
