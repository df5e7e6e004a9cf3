package com.sun.nws.parameter;

/**
 * Instances of this class represent parameter values which are
 * intended to be either <code>true</code> or <code>false</code>.
 *
 */
public class BooleanParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter.
     */
    public BooleanParameter(String  name,
			    String  description,
			    boolean defaultValue)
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
        // Concatenating with an empty string gives the text "true" or "false".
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
     * <code>boolean</code> type.
     *
     * @param value to interpret and set internally.
     *
     * @throws IllegalArgumentException if <var>value</var> is not
     * interpretable as a <code>boolean</code> value.
     */
    public void setCurrentValue(String value)
    {
        // Only a case-insensitive "true" or "false" is accepted; any other text,
        // including null, is refused.
        if ("true".equalsIgnoreCase(value))
        {
            mCurrentValue = true;
        }
        else if ("false".equalsIgnoreCase(value))
        {
            mCurrentValue = false;
        }
        else
        {
            throw new IllegalArgumentException("New value `" + value +
                                               "' is not parsable as an " +
                                               "boolean.");
        }
    }
    
    /**
     * Gets the current value of this instance as a <code>boolean</code>.
     *
     * @return the current value of this instance as a <code>boolean</code>.
     */
    public boolean booleanValue()
    {
        return mCurrentValue;
    }

    /**
     * Sets the current value of this instance.
     *
     * @param newValue with which to set the value of this instance.
     */
    public void setCurrentValue(boolean newValue)
    {
        mCurrentValue = newValue;
    }
    
    public String getTypeDescription()
    {
        return "boolean";
    }
    
    /**
     * Creates a duplicate of this instance.
     *
     * @return a duplicate of this instance.
     */
    public Object clone()
    {
        // The copy is rebuilt through the constructor, then given the current value, so the
        // original default and current values both carry over.
        BooleanParameter result =
            new BooleanParameter(mName, mDescription, mDefaultValue);
        result.mCurrentValue = mCurrentValue;
        return result;
    }

    /**
     * Default value of this instance.
     */
    protected final boolean mDefaultValue;
    
    /**
     * Current value of this instance.
     */
    protected boolean mCurrentValue;
    
    /**
     * The serial version is fixed so that serialized instances stay compatible across changes to
     * this class.
     */
    static final long serialVersionUID = -5156812612773870483L;
}
