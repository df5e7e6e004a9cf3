package com.sun.jade.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class ValueMap 
{

    // the object can be constructed with an int
    // variable.

    public ValueMap(int val) throws IllegalArgumentException 
    {
        setValue(val);
    }

    

    // the object can be constructed with a String

    public ValueMap(String val) throws IllegalArgumentException 
    {
        setValue(val);
    }

    

    // getters and setters


    public int getValue() 
    {

        return value;
    }

    public String getMappedValue() 
    {

        return getMappedValueOf(value);
    }


	// Look up the value in a resource bundle
    public String getLocalizedValue(Locale locale) 
    {
        String key = getMappedValue();
        try 
        {
            // The bundle base name is the concrete subclass name, so each subclass needs its own
            // bundle; a missing bundle or key falls back to the raw mapped string.
            ResourceBundle rb = ResourceBundle.getBundle(this.getClass().getName(), locale);
            String result = rb.getString(key);
            return result == null?key:result;
        } 
        catch (MissingResourceException e) 
        {
            return key;
        }

    }

    public void setValue(int val) throws IllegalArgumentException 
    {

        // With a map, only the listed codes are legal, even if a code lies inside the values
        // range.
        int[] _map = getMap();

        if (_map != null) 
        {
            // With a map, the value must be one of the map entries.
            for (int i = 0; i < _map.length; i++) 
			{
                if (val == _map[i]) 
				{
                    value = val;
                    return;
                }
            }

            throw new IllegalArgumentException();
        }

        String tmpValues[] = getValues();
        // without a values array any value is accepted
        if (tmpValues != null)
        {
            // Without a map, the value must be a valid index into the values array: 0 up to length
            // minus one.
            if (val < 0)
                throw new IllegalArgumentException();

            if (val >= tmpValues.length)
                throw new IllegalArgumentException();
        }

        value = val;

    }

	// Sets the value from its mapped string
    public void setValue(String val) throws IllegalArgumentException 
    {
        // getValueOf throws on a null or unknown string, so the checks below only repeat what it
        // already enforces, and value is assigned before them.
        value = getValueOf(val);

        if (val == null)
            throw new IllegalArgumentException();

        String tmpValues[] = getValues();

        // Matching is exact and case-sensitive; the first match wins if values holds duplicates.
        for (int i = 0; i < tmpValues.length; i++) 
        {
            if (val.equals(tmpValues[i])) 
            {
                int[] _map = getMap();

                if (_map == null)
                    value = i;
                else
                    value = _map[i];

                return;
            }
        }

        // At this point, something is bogus, so throw exception
        throw new IllegalArgumentException();
    }

    /**
     * With a map, index is a stored code from the map, and the values entry at that code's
     * position is returned.
     */
    public String getMappedValueOf(int index) throws IllegalArgumentException 
    {

         int[] _map = getMap();
        String tmpValues[] = getValues();

        if (_map == null) 
        {
            return tmpValues[index];
        } 
        else 
        {
            for (int i = 0; i < _map.length; i++) 
            {
                if (_map[i] == index)
                    return tmpValues[i];
            }

            throw new IllegalArgumentException();
        }
    }

    public int getValueOf(String mappedValue) throws IllegalArgumentException 
    {
        if (mappedValue == null)
            throw new IllegalArgumentException();

        String tmpValues[] = getValues();

        for (int i = 0; i < tmpValues.length; i++) 
        {
            if (mappedValue.equals(tmpValues[i])) 
            {
                int[] _map = getMap();

                if (_map == null)
                    return i;
                else
                    return _map[i];
            }
        }

        // At this point, something is bogus, so throw exception
        throw new IllegalArgumentException();
    }

    /**
     * Subclasses return the display strings; when getMap is overridden it must be the same length,
     * map[i] being the code for values[i].
     */
    protected abstract String[] getValues();

    protected int[] getMap() {

        return null;

    }

    

    // instance variables

    private int value;

    // Test for equality

    public boolean equals(Object obj) 
    {

        // Any two ValueMap instances with equal values are equal, even across different
        // subclasses.
        if (!(obj instanceof ValueMap))
            return false;

        ValueMap other = (ValueMap) obj;

        return (this.value == other.value);
    }

    public int hashCode() 
    {

        return value;
    }

    

    // For all versionable objects...

    public static final String sccs_id = "@(#)ValueMap.java\t1.7 03/07/03 SMI";

}
