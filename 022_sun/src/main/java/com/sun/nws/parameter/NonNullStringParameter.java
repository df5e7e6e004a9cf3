/*
 * Narrows StringParameter so that a value counts as valid only when the current string is not
 * null, and clones to the same subclass.
 */
package com.sun.nws.parameter;

/**
 * A string parameter which is only valid when its current value is
 * not <code>null</code>.
 */
public class NonNullStringParameter
    extends StringParameter
{
    public NonNullStringParameter(String name,
				  String description,
				  String defaultValue)
    {
        super(name, description, defaultValue);
    }

    public boolean isValid()
    {
        return mCurrentValue != null;
    }
    
    public String getTypeDescription()
    {
        return "non-null string";
    }
    
    public Object clone()
    {
        NonNullStringParameter result =
            new NonNullStringParameter(mName, mDescription, mDefaultValue);
        // The copy starts from the default, so the current value is carried over explicitly.
        result.mCurrentValue = mCurrentValue;
        return result;
    }
    
    static final long serialVersionUID = -2143912673730126202L;
}
