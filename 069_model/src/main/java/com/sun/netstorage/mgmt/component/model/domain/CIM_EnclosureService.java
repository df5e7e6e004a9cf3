package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Adds no properties of its own. Every persistence and CIM method defers to CIM_Service, and only
 * the class, bean and table names differ.
 */
public class CIM_EnclosureService extends CIM_Service implements Cloneable
{
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 ACME";

    /**
     * Default constructor.
     */
    public CIM_EnclosureService()
    {
        super();
        // Set after super() so this class name replaces whatever the parent constructor stored.
        className="CIM_EnclosureService";
    }
    /**
     * Construct from a CIMInstance
     * @param inst CIMInstance
     */
    public CIM_EnclosureService(CIMInstance inst)
    {
        // Unlike the default constructor, className is not set here; it keeps whatever the parent
        // constructor stores.
        super(inst);
    }

    /**
     * Creates the primitive datatypes for the CIM And java properties
     * @param rs ResultSet.
     * @throws SQLException
     */
    protected void create(ResultSet rs) throws SQLException
    {
        super.create(rs);
    }

    /*
     ****************************************************************************
     * Persistence Methods
     ****************************************************************************
     */

    /**
     * Creates a string of comma-separated values to use for an
     * SQL statement.
     * @return String
     */
    public String getInsertString()
    {
        StringBuffer sb = new StringBuffer();
        // Values come only from the parent, so their order matches getInsertColumnNames() by
        // construction.
        sb.append(super.getInsertString());
        return sb.toString();
    }

    /**
     * Returns the column names for an insert
     * @return String
     */
    public String getInsertColumnNames()
    {
        String str = super.getInsertColumnNames();
        return(str);
    }

    /**
     * The reference columns to be set.
     * @return String[]
     */
    public String[] getReferenceColumnNames()
    {
        Vector refs = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // Returns a fresh array copy of the parent's reference columns, so callers can modify it
        // without affecting the parent's list.
        return((String[])refs.toArray(new String[refs.size()]));
    }

    /**
     * Returns a HashMap of update values for an SQL statement.
     * @return HashMap.
     */
    public HashMap getUpdateValues()
    {
        HashMap values = super.getUpdateValues();
        return(values);
    }

    /**
     * Returns the Bean name (Class name)
     * @return String
     */
    public String getBeanName()
    {
        return("CIM_EnclosureService");
    }

    /**
     * Returns the Fully Qualified Bean name
     * @return String
     */
    public String getFullyQualifiedBeanName()
    {
        return("com.sun.netstorage.mgmt.component.model.domain.CIM_EnclosureService");
    }

    /**
     * Returns the Persisted table name
     * @return String
     */
   public String getTableName()
   {
       // The table is named after the bean, so renaming getBeanName() also renames the persisted
       // table.
       return (getBeanName());
   }

    /*
     ****************************************************************************
     * CIM Protocol Methods
     ****************************************************************************
     */

    /**
     * Builds the CIM properties from the Java properties
     * @return Vector
     */
    protected Vector buildCIMInstance()
    {
        return(super.buildCIMInstance());
    }

    /**
     * Returns true if this object reflects all of it's CIM properties; otherwise false.
     * @return boolean
     */
    public boolean isCIMComplete()
    {
        return(super.isCIMComplete());
    }

    /*
     ****************************************************************************
     * Miscellaneous Methods
     ****************************************************************************
     */

    /**
     * Returns true if this object reflects all of it's Persistence properties; otherwise false.
     * @return boolean
     */
    public boolean isPersistenceComplete()
    {
        return(super.isPersistenceComplete());
    }

    /**
     * Compares the current object with the passed in object for equality.
     * @param obj Object to compare against.
     * @return boolean
     */
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return(true);
        }
        if(!(obj instanceof CIM_EnclosureService))
        {
            return(false);
        }
        CIM_EnclosureService inst = (CIM_EnclosureService)obj;
        // Equality rests wholly on inherited fields. Any CIM_EnclosureService, including a
        // subclass instance, can match.
        boolean rc = (super.equals(inst));
        return(rc);
    }

    /**
     * Returns the hashCode for this object.
     * @return int
     */
    public int hashCode()
    {
        int result = 17;
        // With no own fields the hash is a fixed function of the parent's. For example, a parent
        // hash of 5 gives 37*17+5 = 634.
        result = 37 * result + super.hashCode();
        return(result);
    }

    /**
     * Returns a cloned object.
     * @return Object
     */
    public Object clone()
    {
        CIM_EnclosureService inst = null;
        // No fields of its own to copy, so the parent's clone is the whole result.
        inst = (CIM_EnclosureService)super.clone();
        return(inst);
    }

    /**
     * Updates this object with values from the passed in Object reference.
     * @param inst Object to update values from.
     * @return int Number of fields that were changed. A zero value indicates
     *         no fields were changed.
     */
    public int updateFields(CIM_EnclosureService inst)
    {
        // The count returned is exactly the parent's count, since nothing is added here.
        int rc = super.updateFields(inst);
        return(rc);
    }

    /**
     * Returns the requested property as a CIMValue.
     * @param name The name of the property.
     * @return CIMValue
     * @throws IllegalArgumentException
     */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException
    {
        return(super.getCIMProperty(name));
    }

    /**
     * Sets the given property to the passed in value.
     * @param pName The name of the property to be set.
     * @param pValue The value.
     * @throws IllegalArgumentException
     */
    public void setCIMProperty(String pName, CIMValue pValue)
                               throws IllegalArgumentException
    {
        pValue.getValue();
        super.setCIMProperty(pName, pValue);
    }
}
