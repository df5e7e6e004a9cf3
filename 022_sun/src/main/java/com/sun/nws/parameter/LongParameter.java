/*
 * Holds a 64-bit long parameter with a fixed default and a changeable current value, both reported
 * as decimal strings. The current value is set either directly or by parsing text with
 * Long.parseLong. The synchronized accessors share the instance lock, so reads, writes and clone
 * see a consistent value.
 */
package com.sun.nws.parameter;

/**
 * Instances of this class represent parameter values which are
 * 64-bit <code>long</code>s.
 */
public class LongParameter
    extends Parameter
{
    public LongParameter(String name, String description, long defaultValue)
    {
        super(name, description);
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
    }

    public boolean isValid()
    {
        // Every long is accepted, so validity never fails.
        return true;
    }
    
    public String getDefaultValue()
    {
        return "" + mDefaultValue;
    }
 
    public synchronized String getCurrentValue()
    {
        return "" + mCurrentValue;
    }

    public synchronized void setCurrentValue(String value)
    {
        try
        {
            // Any parse failure, such as null, empty text or 9223372036854775808 (one past the
            // long range), is rethrown as IllegalArgumentException and leaves the current value
            // unchanged.
            mCurrentValue = Long.parseLong(value);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("New value `" + value +
                                               "' is not parsable as a " +
                                               "long.");
        }
    }

    public synchronized long longValue()
    {
        return mCurrentValue;
    }

    public synchronized void setCurrentValue(long newValue)
    {
        mCurrentValue = newValue;
    }

    public String getTypeDescription()
    {
        return "64-bit integer";
    }
    
    public synchronized Object clone()
    {
        LongParameter result =
            new LongParameter(mName, mDescription, mDefaultValue);
        result.mCurrentValue = mCurrentValue;
        return result;
    }

    /**
     * <p>Default value of this instance.</p>
     */
    protected final long mDefaultValue;
    
    /**
     * <p>Current value of this instance.</p>
     */
    protected long mCurrentValue;
    
    static final long serialVersionUID = 5345180787165169321L;
}
