package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Abstract base for collections. It adds no fields, so every method passes straight to
 * CIM_ManagedElement. Overrides are kept so subclasses can chain to a CIM_Collection level.
 */
public abstract class CIM_Collection
    extends CIM_ManagedElement implements Cloneable
{
    public CIM_Collection()
    {
	className = "CIM_Collection";
    }

    public CIM_Collection(CIMInstance instance)
    {
        // className is not set on this path, unlike the no-arg constructor, so the superclass
        // constructor decides it.
        super(instance);
    }

    protected void create(ResultSet results)
        throws SQLException
    {
        super.create(results);
    }

    public String getInsertString()
    {
        StringBuffer insStr = new StringBuffer();
        insStr.append(super.getInsertString());
        return insStr.toString();
    }

    public String getInsertColumnNames()
    {
        StringBuffer colStr = new StringBuffer();
        colStr.append(super.getInsertColumnNames());
        return colStr.toString();
    }

    public String[] getReferenceColumnNames()
    {
        String superRefs[] = super.getReferenceColumnNames();
        Vector refs = new Vector(java.util.Arrays.asList(superRefs));
        return (String[]) (refs.toArray(new String[refs.size()]));
    }

    public HashMap getUpdateValues()
    {
        HashMap updValues = super.getUpdateValues();
        return updValues;
    }

    public String getBeanName()
    {
        return "CIM_Collection";
    }

    public String getFullyQualifiedBeanName()
    {
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_Collection";
    }

    public String getTableName()
    {
        return getBeanName();
    }

    protected Vector buildCIMInstance()
    {
        Vector cimProps = super.buildCIMInstance();

        return cimProps;
    }

    public boolean isCIMComplete()
    {
	return super.isCIMComplete();
    }

    public boolean isPersistenceComplete()
    {
	return super.isPersistenceComplete();
    }

    public boolean equals(Object other)
    {
	// Check for the obvious identity comparison.
	if (this == other)
	    return true;

	// The instanceof test fails if other is null, which is exactly
	// what we want.  We expect other to be an instance of this
	// object so test that too.
	if (!(other instanceof CIM_Collection))
	    return false;

	// We've established that other is both non-null and an
	// instance of this object.  Compare the fields.
	CIM_Collection that = (CIM_Collection)other;
	// With no fields of its own, equality is exactly the superclass rule. That keeps it consistent
	// with hashCode.
	return (super.equals(that));
    }

    public int hashCode()
    {
	// Start with a non-zero constant.
	int result = 17;

	// Include super class in hash code
	result = 37*result + super.hashCode();

	return result;
    }

    public Object clone()
    {
	CIM_Collection copy = (CIM_Collection)super.clone();

	return copy;
    }

    /**
     * This overloads rather than overrides the superclass method, because the parameter type is
     * narrower. The choice is made at compile time.
     */
    public int updateFields(CIM_Collection newBean)
    {
	int fieldsUpdated = super.updateFields(newBean);

	return fieldsUpdated;
    }

    public CIMValue getCIMProperty(String propertyName)
    throws IllegalArgumentException
    {
	return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, CIMValue propertyValue)
    throws IllegalArgumentException
    {
	// get the object
	Object o = propertyValue.getValue();

	{
	    super.setCIMProperty(propertyName, propertyValue);
	}
    }

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

}
