package com.sun.nws.parameter;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents a parameter value which is a
 * comma-separated-value.  Note that the current
 * implementation will choke if the value of one of the
 * elements carries a comma (,) character.
 *
 */
public class CSVParameter
    extends Parameter
{
    /**
     * Creates a new instance of this class.
     *
     * @param name of the parameter.
     * @param description of the parameter.
     * @param defaultValue of the parameter.
     */
    public CSVParameter(String name, String description, String defaultValue)
    {
        super(name, description);
        mDefaultValue = defaultValue;
        mCurrentValue = defaultValue;
    }
    
    /**
     * Returns <code>true</code> when the current value is not
     * <code>null</code>.
     *
     * @inheritDoc
     */
    public boolean isValid()
    {
        // An empty string is still valid; only null is rejected.
        return mCurrentValue != null;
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
     * representation of this instance.
     *
     * @param newValue with which to set the value of this instance.
     */
    public void setCurrentValue(String newValue)
    {
        mCurrentValue = newValue;
    }
    
    /**
     * Returns all of the current values in this instance split into a
     * <code>String</code> array in which the nth element carries nth
     * element of the list.  Elements equal to the {@link
     * Parameter#NULL} label become <code>null</code>; zero length
     * values are skipped (ie. &quot;,value1,,@NULL@&quot; becomes
     * {&quot;value1&quot;, <code>null</code>}).
     *
     * @return the values in this instanced comma-separated value.
     */
    public synchronized String[] getCurrentValues()
    {
        String[] result;
        
        if (mCurrentValue == null)
            result = new String[0];
        else
        {
            // StringTokenizer merges adjacent commas and skips leading ones, which is why empty
            // elements vanish; ",a,,@NULL@" gives {"a", null}.
            StringTokenizer tokens  = new StringTokenizer(mCurrentValue, ",");
            Vector          tempvec = new Vector();
            while (tokens.hasMoreTokens())
            {
                String nextValue = tokens.nextToken();
                // Only an element exactly equal to the NULL label becomes null; surrounding spaces
                // are kept.
                if (NULL.equals(nextValue))
                    nextValue = null;
                tempvec.addElement(nextValue);
            }
            result = new String[tempvec.size()];
            tempvec.copyInto(result);
        }

        return result;
    }
    
    /**
     * Sets the current value of this parameter to be represented by
     * <var>enumValues</var> which will then be separated by commas.
     *
     * @param enumValues which will be set as the current value of
     * this parameter.
     *
     * @throws IllegalArgumentException if <var>enumValues</var> is
     * <code>null</code>
     */
    public void setCurrentValue(String[] enumValues)
    {
        // <p>Verify parameters.</p>
        if (enumValues == null)
            throw new IllegalArgumentException("values == null");

        // <p>Assemble the argument as a String with each element to
        // the csv separated by commas.</p>
        StringBuffer buffer = new StringBuffer();
        for (int i=0; i<enumValues.length; i++)
        {
            // A null element is written as the NULL label, so getCurrentValues() turns it back
            // into null.
            if (enumValues[i] == null)
                buffer.append(NULL);
            else
                buffer.append(enumValues[i]);
            // No comma is added after the last element, and an empty array produces an empty
            // string.
            if (i < (enumValues.length - 1)) buffer.append(",");
        }
        // Empty-string elements written here are lost on the way back, because the tokenizer drops
        // empty fields.
        mCurrentValue = buffer.toString();
    }
    
    public String getTypeDescription()
    {
        return "comma-separated values";
    }
    
    public Object clone()
    {
        CSVParameter result =
            new CSVParameter(mName, mDescription, mDefaultValue);
        // Strings are immutable, so sharing the current value reference between copies is
        // harmless.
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

    static final long serialVersionUID = 5160804188918653907L;
}
