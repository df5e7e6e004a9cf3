package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;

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
 * Persistent bean for an identity association between two elements. It overrides the two
 * references from CIM_LogicalIdentity so the local fields and the superclass copies stay together.
 */
public class CIM_DeviceIdentity extends CIM_LogicalIdentity implements Cloneable
{

    /**
     * Reference to the system element side of the identity association.
     */
    public CIMRef SystemElement;

    /**
     * Reference to the same element side of the identity association.
     */
    public CIMRef SameElement;

    /**
     * Constant version string kept with the class. Nothing in this class reads it.
     */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 ACME";

    // Override SystemElement getter and setter
    public CIMRef getSystemElement()
    {
        return this.SystemElement;
    }

    /**
     * Writes both the superclass copy and this field. The getter reads only this field, so both
     * must be set.
     */
    public void setSystemElement(CIMRef SystemElement)
    {
        super.setSystemElement(SystemElement);
        this.SystemElement = SystemElement;
    }
    // Override SameElement getter and setter
    public CIMRef getSameElement()
    {
        return this.SameElement;
    }

    /**
     * Same rule as setSystemElement: both copies must be written together.
     */
    public void setSameElement(CIMRef SameElement)
    {
        super.setSameElement(SameElement);
        this.SameElement = SameElement;
    }

    /**
     * Sets className as well. The CIMInstance constructor leaves it to the superclass.
     */
    public CIM_DeviceIdentity()
    {
        super();
        className = "CIM_DeviceIdentity";
        AssociationName = "CIM_DeviceIdentity";
    }

    /**
     * Inherited properties are loaded first. The reference fields are then assigned directly,
     * without the setters.
     */
    public CIM_DeviceIdentity(CIMInstance instance)
    {
        super(instance);
        AssociationName = "CIM_DeviceIdentity";
        SystemElement = this.CIMRefProperty(instance,"SystemElement");
        SameElement = this.CIMRefProperty(instance,"SameElement");
    }

    /**
     * The column names must match those used in getUpdateValues and getReferenceColumnNames.
     */
    protected void create(ResultSet set) throws SQLException
    {
        super.create(set);
        SystemElement = CIMRef.getSQLValue(set,"SystemElement");
        SameElement = CIMRef.getSQLValue(set,"SameElement");
    }

    /**
     * <pre>
     *
     * Returns a String representing an insert statement
     * for a SQL table. This string is a sequence of
     * values for each of the properties in this class
     * that are exposed through the CIM interface.
     * The return does not include the parenthesis
     * needed for a complete insert statement.
     *
     * For example, for an InetAddress:
     * "400, '192.168.5.93'"
     *
     * Properly handles embedded objects and Strings and
     * other CIM Structs, etc.
     *
     * @return String representation of an insert statement
     * for a SQL table.
     * </pre>
     *
     */
    public String getInsertString()
    {
        // Adds no columns of its own. The two reference columns are written only by whatever the
        // superclass emits.
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertString());
        return buffer.toString();
    }

    /**
     * <pre>
     *
     * Returns a single string containing the column names in a database table
     * associated with the properties of this class as well as any superclasses.
     * This string is in the same order as the property names in getInsertString.
     *
     * e.g., ", attack_id, snmp_trap_id"
     *
     * @return String containing the column names in a database table
     * associated with the properties (comma delimited) of this class.
     * </pre>
     *
     */
    public String getInsertColumnNames()
    {
        // Unchanged from the superclass, so it stays aligned with getInsertString above.
        return super.getInsertColumnNames();
    }

    /**
     * <pre>
     *
     * Returns a String array of the columns representing properties
     * that are References (i.e., represent either objectpaths or
     * Java base classes from which instances must be created).
     *
     * This method is used to provide EmbeddedObjectIdentifier references
     * for the SQL columns and CIM properties associated with those references.
     * A specialized set of logic in Persistence ensures that either an objectpath
     * reference (for CIM Objectpaths) or a SQL reference is assumed for every
     * given column name. Furthermore, the CIMProperty is also derived from
     * the EmbeddedObjectIdentifier using the CIMProperty(EmbeddedObjectIdentifier eoi)
     * method for CIMelement derived classes. In this manner, a coherent
     * set of references is completely resolved after persistence load. Full use
     * of Java reflection is thereby avoided.
     * </pre>
     *
     */
    public String[] getReferenceColumnNames()
    {
        // Duplicate-safe merge with the superclass reference columns, which may already name these
        // properties.
        Vector columns = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (! columns.contains("SystemElement"))
            columns.add("SystemElement");
        if (! columns.contains("SameElement"))
            columns.add("SameElement");
        // The typed array argument makes the String[] cast valid.
        return (String[]) columns.toArray(new String[columns.size()]);
    }

    /**
     * <pre>
     *
     * Returns a HashMap containing the all columns and their associated
     * values for this instance, properly handling base classes as well
     * as Strings and other CIM strut properties, etc.
     *
     * This method is used to implement SQL update.
     *
     * @return a HashMap containing the column names and their associated
     * values for this instance.
     * </pre>
     *
     */
    public HashMap getUpdateValues()
    {
        // Adds both references even when null, overwriting any superclass entries with the same
        // keys.
        HashMap hashMap = super.getUpdateValues();
        hashMap.put("SystemElement", CIMRef.toSQLString(SystemElement));
        hashMap.put("SameElement", CIMRef.toSQLString(SameElement));
        return hashMap;
    }

    /**
     * <pre>
     *
     * Returns the bean name for this class. By convention
     * the bean name is the same as the java class name and
     * is used to provide an identifying name for the class.
     *
     * Important: This method is used to provide a common
     * interface for the convenient retrieval of a Class's
     * bean name in other than static methods.
     *
     * @return bean name for this class.
     * </pre>
     *
     */
    public String getBeanName()
    {
        return "CIM_DeviceIdentity";
    }

    /**
     * <pre>
     *
     * Returns the fully qualified bean name for this class.
     * This name is used as the expected persistence loaded
     * mof source file for this bean.
     *
     * @return fully qualified bean name for this class.
     * </pre>
     *
     */
    public String getFullyQualifiedBeanName()
    {
        // Hard-coded package plus class name. It must be changed if the class moves.
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceIdentity";
    }

    /**
     * <pre>
     *
     * Returns the association name for this class.
     *
     * @return the association name for this class.
     * </pre>
     *
     */
    public String getAssociationName()
    {
        return AssociationName;
    }

    /**
     * <pre>
     *
     * Returns the table base name for this class. By convention
     * the table name is the same as the java class name for this class
     * since this class is derived from a CIM MBEAN.
     *
     * Important: This method is used to provide a common interface
     * for the retrieval of a base table name from which persistence
     * objects will create a representative database table.
     *
     * Additional features utilizing this method ensures the uniqueness
     * of database objects, tables, views and other similar structures.
     * Key and Index generation also utilize this method for handling
     * situations where CIM MBEAN elements appear in multiple inheritance
     * trees and would otherwise have multiple indentities in a single database.
     *
     * This abstraction facilitates sharing of tables for a given CIM element
     * in a derivation chain.
     *
     * e.g., Consider an CIM Element attribute widget of class SysInstance
     * derived from another class Widget. The persistence requirements with
     * regard to sharing tables will resolve to the table named "Widget".
     * Each derivation is essentially an extension of the base class "Widget".
     *
     *
     * @return bean name for this class.
     * </pre>
     *
     */
    public String getTableName()
    {
        // The table name follows getBeanName, so a subclass renaming the bean also renames the
        // table.
        return (getBeanName());
    }

    /**
     * <pre>
     * 
     * Returns a vector containing the CIMProperties associated
     * with this class's CIM_Properties. This information is
     * derived from the CIM MBEAN Properties. Some special case
     * processing may be required for Complex types such as
     * CIMString, etc.
     *     
     * @return Vector
     * </pre>
     * 
     */ 
    protected Vector buildCIMInstance()
    {
        // The superclass properties may already include both references. Those entries are
        // replaced below, not duplicated.
        Vector instancePropertyTable = super.buildCIMInstance();
        CIMProperty cimProperty = null;
        CIMProperty cimInstanceProperty = null;
        // The qualifier prepared here and cimInstanceProperty are never used.
        CIMQualifier cimQualifier = new CIMQualifier();
        cimQualifier.setName("key");      
    
                if((cimProperty = CIMRef.getCIMProperty("SystemElement",
                        this.SystemElement)) != null ) {
            // Find property.
            int index = instancePropertyTable.indexOf(cimProperty);

            // Did we find the respective property above?
            if (index != -1) {
                CIMProperty prop = (CIMProperty) instancePropertyTable.get(index);
                // Carry the existing 'key' qualifier over to the replacement property.
                CIMQualifier prop_cimQualifier = (CIMQualifier) prop.getQualifier("key");
                if (prop_cimQualifier != null)
                    {
                        // A failure is only printed, and the property is added without the key
                        // qualifier.
                        try {
                                // Add the qualifier to the new property.
                                cimProperty.addQualifier(prop_cimQualifier);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            // Removing before adding leaves one property per name, placed at the end of the
            // vector.
            instancePropertyTable.remove(prop);
        }
            instancePropertyTable.add(cimProperty);
        }
                // A null reference adds nothing and leaves any inherited entry untouched.
                if((cimProperty = CIMRef.getCIMProperty("SameElement",
                        this.SameElement)) != null ) {
            // Find property.
            int index = instancePropertyTable.indexOf(cimProperty);

            // Did we find the respective property above?
            if (index != -1) {
                CIMProperty prop = (CIMProperty) instancePropertyTable.get(index);
                // Carry the existing 'key' qualifier over to the replacement property.
                CIMQualifier prop_cimQualifier = (CIMQualifier) prop.getQualifier("key");
                if (prop_cimQualifier != null)
                    {
                        try {
                                // Add the qualifier to the new property.
                                cimProperty.addQualifier(prop_cimQualifier);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            instancePropertyTable.remove(prop);
        }
            instancePropertyTable.add(cimProperty);
        }
        
        return instancePropertyTable;
    }    
    
        /**
         * No checks of its own. The result comes wholly from the superclass.
         */
        public boolean isCIMComplete()
        {
                boolean complete = true;
                complete = complete && super.isCIMComplete();        
        return complete;
    }

        public boolean isPersistenceComplete()
        {
                boolean complete = true;
                complete = complete && super.isPersistenceComplete();
        return complete;
    }

    /**
     * Both references and the superclass state must match. Null matches only null.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (! (obj instanceof CIM_DeviceIdentity))
        {
            return false;
        }

        CIM_DeviceIdentity that = (CIM_DeviceIdentity) obj;

        return super.equals(that) &&
        ( this.SystemElement == null ? that.getSystemElement() == null:this.SystemElement.equals(that.getSystemElement()))
        && ( this.SameElement == null ? that.getSameElement() == null:this.SameElement.equals(that.getSameElement()));
    }

    /**
     * Follows the same field order as equals. Null fields leave the running result unchanged.
     */
    public int hashCode()
    {
        int result = 17;
        result = 37 * result + super.hashCode();

        if (this.SystemElement != null)
        {
            result = 37 * result + SystemElement.hashCode();
        }
        if (this.SameElement != null)
        {
            result = 37 * result + SameElement.hashCode();
        }
        return result;
    }

    public Object clone()
    {
        // Replaces the shallow-copied references with clones through the setters, so the
        // superclass copies are updated too.
        CIM_DeviceIdentity bean = (CIM_DeviceIdentity) super.clone();
        if (this.SystemElement != null)
            bean.setSystemElement((CIMRef) this.SystemElement.clone());
        if (this.SameElement != null)
            bean.setSameElement((CIMRef) this.SameElement.clone());
        return bean;
    }

    /**
     * <pre>
     *
     * Copies every field of the given bean that is non-null and
     * differs from this instance's value into this instance.
     *
     * @return the number of fields that were changed.
     * </pre>
     *
     */
    public int updateFields(CIM_DeviceIdentity bean)
    {
        // Only non-null, differing values are taken and counted. The given bean's objects are
        // shared, not cloned, and the superclass copies are left unchanged.
        int updateCount = super.updateFields(bean);
        if ((this.SystemElement == null && bean.getSystemElement() != null) ||
                (this.SystemElement != null && bean.getSystemElement() != null &&
                !this.SystemElement.equals(bean.getSystemElement())))
        {
            updateCount++;
            this.SystemElement = bean.getSystemElement();
        }
        if ((this.SameElement == null && bean.getSameElement() != null) ||
                (this.SameElement != null && bean.getSameElement() != null &&
                !this.SameElement.equals(bean.getSameElement())))
        {
            updateCount++;
            this.SameElement = bean.getSameElement();
        }
        return updateCount;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // FOR SEAMLESS CIM INTEGRITY                                                 //
    ////////////////////////////////////////////////////////////////////////////////

    public javax.wbem.cim.CIMValue getCIMProperty(String propertyName)
    throws IllegalArgumentException {

        // Matched without regard to case. A null field throws NullPointerException.
        if (propertyName.equalsIgnoreCase("SystemElement")) {
            return new CIMValue(this.getSystemElement().getCIMValue());
        }

        if (propertyName.equalsIgnoreCase("SameElement")) {
            return new CIMValue(this.getSameElement().getCIMValue());
        }
        return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, CIMValue value)
    throws IllegalArgumentException {

        // value must not be null. A null payload fails the CIMRef check and throws
        // IllegalArgumentException.
        Object temp = value.getValue();

        if (propertyName.equalsIgnoreCase("SystemElement")) {
            if (!(temp instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: SystemElement requires a CIMRef value.");
            }
            this.setSystemElement((CIMRef) temp);
        } else if (propertyName.equalsIgnoreCase("SameElement")) {
            if (!(temp instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: SameElement requires a CIMRef value.");
            }
            this.setSameElement((CIMRef) temp);
        } else {
            // Any other name is handed to the superclass.
            super.setCIMProperty(propertyName, value);
        }
    }

}
