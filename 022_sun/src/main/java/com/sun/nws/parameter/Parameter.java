package com.sun.nws.parameter;

import java.io.Serializable;

/**
 * Abstract base class for all parameter types which is therefore a
 * possible component of a test, handling input, and so forth.
 *
 */
public abstract class Parameter
    implements Serializable,
               Cloneable 
{
    /**
     * Default <code>String</code> representation of
     * <code>null</code> instances of this class.
     * <code>String</code> parameters that can have <code>null</code>
     * underlying representations are assumed to use this as the
     * <i>de facto</i> label.  Currently <code>EnumParameter</code>
     * and <code>CSVParameter</code> instances use this as the
     * <code>null</code> identifier.
     */
    public static final String NULL = "@NULL@";
    
    /**
     * Creates a <code>Parameter</code> with the given field
     * information.
     *
     * @param name of this parameter.
     * @param description of this parameter and its purpose.
     *
     * @throws IllegalArgumentException if <var>name</var> or
     * <var>description</var> are <code>null</code>.
     */
    public Parameter(String name, String description)
    {
        // Both name and description are required, so subclasses can rely on them being non-null.
        if (name == null)
            throw new IllegalArgumentException("name == null");
        if (description == null)
            throw new IllegalArgumentException("description == null");
        // The name and description are final and cannot change after construction.
        mName        = name;
        mDescription = description;
    }
    
    /**
     * Gets the description given to this instance during construction.
     *
     * @return the description given to this instance during
     * construction.
     */
    public String getDescription()
    {
        return mDescription;
    }
    
    /**
     * Gets the name given to this instance during construction.
     *
     * @return the name given to this instance during construction.
     */
    public String getName()
    {
        return mName;
    }
    
    /**
     * Returns <code>true</code> when the current value of the subclass
     * implementation is valid within <em>sub-class defined</em>
     * constraints.  Parameter sub-classes are free to define
     * constraints such as numeric bounds to which the current value
     * must comply.  Note that certain subclasses may be unconstrained
     * by definition, and the method body in that case might simply
     * return <code>true</code>.
     *
     * @return <code>true</code> when the current value of the subclass
     * implementation is valid within <em>sub-class defined</em>
     * constraints; <code>false</code> otherwise.
     */
    public abstract boolean isValid();
    
    /**
     * Gets a <code>String</code> representation of the default value
     * of this parameter.  Note that subclasses handle the conversion
     * of all supported types to their <code>String</code> equivalent.
     *
     * @return a <code>String</code>
     * representation of the default value of this parameter.
     */
    public abstract String getDefaultValue();
    
    /**
     * Gets a <code>String</code> representation of the current value
     * of this parameter.  Note that subclasses handle the conversion
     * of all supported types to their <code>String</code> equivalent.
     *
     * @return the value of this instance as a <code>String</code>.
     */
    public abstract String getCurrentValue();
    
    /**
     * <p>Accepts a <code>String</code> which
     * will be converted to the underlying type of the subclass in a
     * type-specific manner by the subclass implementation.  Note that
     * different subclasses may choose to treat <code>String</code>
     * values corresponding to <code>null</code> (such as the {@link
     * Parameter#NULL} value) differently depending on their
     * underlying type.</p>
     *
     * @param newValue with which to set the value of this instance.
     *
     * @throws IllegalArgumentException if <var>newValue</var> cannot
     * be converted.
     */
    public abstract void setCurrentValue(String newValue);

    /**
     * Gets a <code>String</code> containing a brief description of
     * the type of the current value of this instance.
     * Examples might be <code>&quot;32-bit integer&quot;</code>,
     * <code>&quot;boolean&quot;</code>, or
     * <code>&quot;enumeration&quot;</code> etc.
     *
     * @return A brief description of the underlying type.
     */
    public abstract String getTypeDescription();

    /**
     * Creates a duplicate of this instance.
     *
     * @return a duplicate of this instance.
     */
    public abstract Object clone();
    
    /**
     * This instance's name.
     */
    protected final String mName;
    
    /**
     * This instance's description.
     */
    protected final String mDescription;
    
    /**
     * The serial version is fixed so that serialized subclasses stay readable after changes to
     * this base class.
     */
    static final long serialVersionUID = -8866532624005608554L;
}
