package com.sun.nws.parameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * An ordered set of {@link Parameter}s, looked up by name, whose values
 * are loaded from <code>Properties</code> under the parameters' names.
 */
public class Parameters
{
    /**
     * Creates an empty set.
     */
    public Parameters()
    {
    }

    /**
     * Creates a set holding <var>parameters</var>.  Each one is cloned,
     * so loading values never changes the caller's (often shared)
     * instances.
     */
    public Parameters(Parameter[] parameters)
    {
        for (int i = 0; i < parameters.length; i++)
            addParameter((Parameter) parameters[i].clone());
    }

    /**
     * Adds <var>parameter</var>, replacing one of the same name.
     */
    public void addParameter(Parameter parameter)
    {
        Parameter old = getParameter(parameter.getName());
        if (old != null)
            mParameters.set(mParameters.indexOf(old), parameter);
        else
            mParameters.add(parameter);
    }

    /**
     * Gets the parameter named <var>name</var>, or <code>null</code>.
     */
    public Parameter getParameter(String name)
    {
        for (Iterator i = mParameters.iterator(); i.hasNext();) {
            Parameter p = (Parameter) i.next();
            if (p.getName().equals(name))
                return p;
        }
        return null;
    }

    /**
     * Iterates over the parameters in the order they were added.
     */
    public Iterator getParameters()
    {
        return mParameters.iterator();
    }

    /**
     * Sets each parameter that <var>properties</var> names to the value
     * given there; the others keep their values.
     *
     * @throws IllegalArgumentException if a value cannot be converted.
     */
    public void load(Properties properties)
    {
        for (Iterator i = mParameters.iterator(); i.hasNext();) {
            Parameter p = (Parameter) i.next();
            String value = properties.getProperty(p.getName());
            if (value != null)
                p.setCurrentValue(value);
        }
    }

    /**
     * Gets the parameters whose current values are not valid.
     */
    public Parameter[] getInvalidParameters()
    {
        List invalid = new ArrayList();
        for (Iterator i = mParameters.iterator(); i.hasNext();) {
            Parameter p = (Parameter) i.next();
            if (!p.isValid())
                invalid.add(p);
        }
        return (Parameter[]) invalid.toArray(new Parameter[invalid.size()]);
    }

    /**
     * Gets the current value of the parameter named <var>name</var>.
     *
     * @throws IllegalArgumentException if there is no such parameter.
     */
    public String getStringValue(String name)
    {
        Parameter p = getParameter(name);
        if (p == null)
            throw new IllegalArgumentException("No parameter " + name);
        return p.getCurrentValue();
    }

    /**
     * Gets the current value of the parameter named <var>name</var> as a
     * <code>boolean</code>.
     *
     * @throws IllegalArgumentException if there is no such parameter.
     */
    public boolean getBooleanValue(String name)
    {
        return Boolean.valueOf(getStringValue(name)).booleanValue();
    }

    private final List mParameters = new ArrayList();
}
