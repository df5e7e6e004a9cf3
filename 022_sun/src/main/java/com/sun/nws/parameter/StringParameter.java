package com.sun.nws.parameter;

/**
 * A parameter whose value is a <code>String</code>, <code>null</code>
 * included.  Any value is valid; subclasses may narrow that.
 */
public class StringParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter, possibly <code>null</code>.
     */
    public StringParameter(String name,
                           String description,
                           String defaultValue)
    {
        super(name, description);
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
    }

    public boolean isValid()
    {
        return true;
    }

    public String getDefaultValue()
    {
        return mDefaultValue;
    }

    public String getCurrentValue()
    {
        return mCurrentValue;
    }

    /**
     * Sets the current value; {@link Parameter#NULL} stands for
     * <code>null</code>.
     */
    public void setCurrentValue(String newValue)
    {
        mCurrentValue = NULL.equals(newValue) ? null : newValue;
    }

    public String getTypeDescription()
    {
        return "string";
    }

    public Object clone()
    {
        StringParameter result =
            new StringParameter(mName, mDescription, mDefaultValue);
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
}
