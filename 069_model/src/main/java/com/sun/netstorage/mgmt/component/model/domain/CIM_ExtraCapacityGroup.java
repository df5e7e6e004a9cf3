package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMBoolean;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;

/**
 * Adds MinNumberNeeded and LoadBalancedGroup to CIM_RedundancyGroup. Each persistence and CIM
 * method handles these two, always in this order, after the parent's share.
 */
public class CIM_ExtraCapacityGroup extends CIM_RedundancyGroup implements Cloneable
{
    public CIMUint32 getMinNumberNeeded() {return(MinNumberNeeded);}
    public void setMinNumberNeeded(CIMUint32 MinNumberNeeded) {this.MinNumberNeeded=MinNumberNeeded;}

    public CIMBoolean getLoadBalancedGroup() {return(LoadBalancedGroup);}
    public void setLoadBalancedGroup(CIMBoolean LoadBalancedGroup) {this.LoadBalancedGroup=LoadBalancedGroup;}

    public CIMUint32 MinNumberNeeded;
    public CIMBoolean LoadBalancedGroup;
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 ACME";
    /**
     * Default constructor.
     */
    public CIM_ExtraCapacityGroup()
    {
        super();
        className="CIM_ExtraCapacityGroup";
    }
    /**
     * Construct from a CIMInstance
     * @param inst CIMInstance
     */
    public CIM_ExtraCapacityGroup(CIMInstance inst)
    {
        super(inst);
       // Read after super(inst) so the parent's properties are filled in first.
       this.MinNumberNeeded=CIMUint32Property(inst, "MinNumberNeeded");
       this.LoadBalancedGroup=CIMBooleanProperty(inst, "LoadBalancedGroup");
    }

    /**
     * Creates the primitive datatypes for the CIM And java properties
     * @param rs ResultSet.
     * @throws SQLException
     */
    protected void create(ResultSet rs) throws SQLException
    {
        super.create(rs);
        // Columns are read by name, so their position in the row does not matter here.
        this.MinNumberNeeded = CIMUint32.getSQLValue(rs, "MinNumberNeeded");
        this.LoadBalancedGroup = CIMBoolean.getSQLValue(rs, "LoadBalancedGroup");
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
        sb.append(super.getInsertString());
        // Each value gets a leading comma because the parent's string comes first. The order must
        // match getInsertColumnNames() exactly, or values land in the wrong columns.
        sb.append("," + CIMUint32.toSQLString( MinNumberNeeded));
        sb.append("," + CIMBoolean.toSQLString( LoadBalancedGroup));

        return sb.toString();
    }

    /**
     * Returns the column names for an insert
     * @return String
     */
    public String getInsertColumnNames()
    {
        // The order is MinNumberNeeded then LoadBalancedGroup, the same order used by
        // getInsertString().
        String str = super.getInsertColumnNames() +
                ", MinNumberNeeded" +
                ", LoadBalancedGroup" ;

        return(str);
    }

    /**
     * The reference columns to be set.
     * @return String[]
     */
    public String[] getReferenceColumnNames()
    {
        Vector refs = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        return((String[])refs.toArray(new String[refs.size()]));
    }

    /**
     * Returns a HashMap of update values for an SQL statement.
     * @return HashMap.
     */
    public HashMap getUpdateValues()
    {
        HashMap values = super.getUpdateValues();
        // Keys are column names and are added to the parent's map, so a name clash would overwrite
        // the parent's entry.
        values.put("MinNumberNeeded", CIMUint32.toSQLString( MinNumberNeeded));
        values.put("LoadBalancedGroup", CIMBoolean.toSQLString( LoadBalancedGroup));

        return(values);
    }

    /**
     * Returns the Bean name (Class name)
     * @return String
     */
    public String getBeanName()
    {
        return("CIM_ExtraCapacityGroup");
    }

    /**
     * Returns the Fully Qualified Bean name
     * @return String
     */
    public String getFullyQualifiedBeanName()
    {
        return("com.sun.netstorage.mgmt.component.model.domain.CIM_ExtraCapacityGroup");
    }

    /**
     * Returns the Persisted table name
     * @return String
     */
   public String getTableName()
   {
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
        CIMProperty prop;
        Vector vec = super.buildCIMInstance();
        CIMQualifier qual = null;
        qual = new CIMQualifier();
        qual.setName("key");

        // A property is added only when the converter returns one, so the vector may hold fewer
        // than two new entries.
        prop = CIMUint32.getCIMProperty("MinNumberNeeded", MinNumberNeeded);
        if(prop != null)
        {
            vec.add(prop);
        }
        prop = CIMBoolean.getCIMProperty("LoadBalancedGroup", LoadBalancedGroup);
        if(prop != null)
        {
            vec.add(prop);
        }

        return(vec);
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
        if(!(obj instanceof CIM_ExtraCapacityGroup))
        {
            return(false);
        }
        CIM_ExtraCapacityGroup inst = (CIM_ExtraCapacityGroup)obj;
        boolean rc = (super.equals(inst));

       // Two null fields count as equal. Otherwise the field's own equals decides, and a mismatch
       // on either field makes the result false.
       rc = rc && ((MinNumberNeeded == null) ? (inst.getMinNumberNeeded() == null) : (MinNumberNeeded.equals(inst.getMinNumberNeeded())));
       rc = rc && ((LoadBalancedGroup == null) ? (inst.getLoadBalancedGroup() == null) : (LoadBalancedGroup.equals(inst.getLoadBalancedGroup())));

        return(rc);
    }

    /**
     * Returns the hashCode for this object.
     * @return int
     */
    public int hashCode()
    {
        int result = 17;
        result = 37 * result + super.hashCode();
        // Null fields are skipped rather than hashed as 0, so the hash matches equals, which
        // treats two nulls as equal.
        if(MinNumberNeeded != null)
        {
            result = 37 * result + MinNumberNeeded.hashCode();
        }
        if(LoadBalancedGroup != null)
        {
            result = 37 * result + LoadBalancedGroup.hashCode();
        }
        return(result);
    }

    /**
     * Returns a cloned object.
     * @return Object
     */
    public Object clone()
    {
        CIM_ExtraCapacityGroup inst = null;
        inst = (CIM_ExtraCapacityGroup)super.clone();

       // Fields are cloned individually so the copy does not share these value objects with the
       // original.
       if (MinNumberNeeded != null)
            inst.setMinNumberNeeded((CIMUint32)MinNumberNeeded.clone());
       if (LoadBalancedGroup != null)
            inst.setLoadBalancedGroup((CIMBoolean)LoadBalancedGroup.clone());

        return(inst);
    }

    /**
     * Updates this object with values from the passed in Object reference.
     * @param inst Object to update values from.
     * @return int Number of fields that were changed. A zero value indicates
     *         no fields were changed.
     */
    public int updateFields(CIM_ExtraCapacityGroup inst)
    {
        int rc = super.updateFields(inst);

        // A field changes only when the source value is non-null and differs. A null in inst never
        // clears a value here, and each change adds one to the count.
        if((MinNumberNeeded == null && inst.getMinNumberNeeded() != null) ||
           (MinNumberNeeded != null && inst.getMinNumberNeeded() != null &&
           !MinNumberNeeded.equals(inst.getMinNumberNeeded())))
        {
            MinNumberNeeded = inst.getMinNumberNeeded();
            ++rc;
        }
        if((LoadBalancedGroup == null && inst.getLoadBalancedGroup() != null) ||
           (LoadBalancedGroup != null && inst.getLoadBalancedGroup() != null &&
           !LoadBalancedGroup.equals(inst.getLoadBalancedGroup())))
        {
            LoadBalancedGroup = inst.getLoadBalancedGroup();
            ++rc;
        }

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
        // Name matching ignores case. If the field is null, getMinNumberNeeded().getCIMValue()
        // throws NullPointerException.
        if (name.equalsIgnoreCase("MinNumberNeeded"))
            return new CIMValue(getMinNumberNeeded().getCIMValue());
        if (name.equalsIgnoreCase("LoadBalancedGroup"))
            return new CIMValue(getLoadBalancedGroup().getCIMValue());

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
        // Reached for every name, so a null pValue fails here before any dispatch.
        Object o = pValue.getValue();

       if (pName.equalsIgnoreCase("MinNumberNeeded"))
        {
            // The wrapped value must already be a CIMUint32; any other type is rejected rather
            // than converted.
            if (o instanceof CIMUint32)
            {
                setMinNumberNeeded((CIMUint32)o);
            }
            else
            {
    throw new IllegalArgumentException("setCIMProperty: " +
                    "MinNumberNeeded requires a CIMUint32 value.");
           }
        }
       else
       if (pName.equalsIgnoreCase("LoadBalancedGroup"))
        {
            // The wrapped value must already be a CIMBoolean; any other type is rejected rather
            // than converted.
            if (o instanceof CIMBoolean)
            {
                setLoadBalancedGroup((CIMBoolean)o);
            }
            else
            {
    throw new IllegalArgumentException("setCIMProperty: " +
                    "LoadBalancedGroup requires a CIMBoolean value.");
           }
        }
        else
            super.setCIMProperty(pName, pValue);
    }
}
