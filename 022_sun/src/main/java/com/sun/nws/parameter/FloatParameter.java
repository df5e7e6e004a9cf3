package com.sun.nws.parameter;

/**
 * Instances of this class represent parameter values which are
 * 32-bit <code>float</code>s.
 *
 */
public class FloatParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter.
     */
    public FloatParameter(String name,
			  String description,
			  float defaultValue)
    {
        super(name, description);
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
    }
    
    /**
     * <p>Returns <code>true</code> when the underlying
     * <code>float</code> is not <em>NaN</em>.</p>
     *
     * @inheritDoc
     */
    public boolean isValid()
    {
        // As with doubles, infinities pass and only NaN fails.
        return !Float.isNaN(mCurrentValue);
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
     * <code>float</code> type.
     *
     * @param value to interpret and set internally.
     *
     * @throws IllegalArgumentException if <var>value</var> is not
     * interpretable as a <code>float</code> value.
     */
    public void setCurrentValue(String value)
    {
        try
        {
            // Values outside the float range parse to infinity rather than failing.
            mCurrentValue = Float.valueOf(value).floatValue();
        }
        catch (Exception e)
        {
            // A null argument reaches this branch too, since Float.valueOf throws on null.
            throw new IllegalArgumentException("New value `" + value +
                                               "' is not parsable as an " +
                                               "float.");
        }
    }

    /**
     * Returns the value of this numeric parameter as a
     * <code>float</code>.
     *
     * @return the value of this numeric parameter as a
     * <code>float</code>.
     */
    public float floatValue()
    {
        return mCurrentValue;
    }
    
    /**
     * Sets the current value of this instance.
     *
     * @param newValue with which to set the value of this instance.
     */
    public void setCurrentValue(float newValue)
    {
        mCurrentValue = newValue;
    }

    public String getTypeDescription()
    {
        return "32-bit floating point";
    }
    
    public Object clone()
    {
        FloatParameter result =
            new FloatParameter(mName, mDescription, mDefaultValue);
        result.mCurrentValue = mCurrentValue;
        return result;
    }
    
    /**
     * Default value of this instance.
     */
    protected final float mDefaultValue;
    
    /**
     * Current value of this instance.
     */
    protected float mCurrentValue;
    
    static final long serialVersionUID = 4557650643880532038L;
}
