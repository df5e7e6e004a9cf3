package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint32;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint64;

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
 * Persistent bean for a CIM association between two devices. It adds the two endpoint references
 * plus the negotiated speed and data width to what CIM_Dependency already holds, and keeps them in
 * step across CIM instances, SQL rows, clones and equality checks.
 */
public class CIM_DeviceConnection extends CIM_Dependency implements Cloneable
{

    /**
     * This may be either a Port, to reflect a connection, or a more
     * elemental object, such as a PortImplementation, to document an
     * internal connection.
     */
    public CIMRef Antecedent;

    /**
     * This may be either a Port, to reflect a connection, or a more
     * elemental object, such as a PortImplementation, to document an
     * internal connection.
     */
    public CIMRef Dependent;

    public CIMUint64 NegotiatedSpeed;

    public CIMUint32 NegotiatedDataWidth;

    /**
     * Constant version string kept with the class. Nothing in this class reads it.
     */
    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 ACME";

    // Override Antecedent getter and setter
    public CIMRef getAntecedent()
    {
        return this.Antecedent;
    }

    /**
     * The reference is stored both in the superclass and in this field. The getter reads only this
     * field, so a caller that sets only the superclass copy would leave the two out of step.
     */
    public void setAntecedent(CIMRef Antecedent)
    {
        super.setAntecedent(Antecedent);
        this.Antecedent = Antecedent;
    }
    // Override Dependent getter and setter
    public CIMRef getDependent()
    {
        return this.Dependent;
    }

    /**
     * Same rule as setAntecedent: the superclass copy and the local field must both be written so
     * that either view returns the same reference.
     */
    public void setDependent(CIMRef Dependent)
    {
        super.setDependent(Dependent);
        this.Dependent = Dependent;
    }

    public CIMUint64 getNegotiatedSpeed()
    {
        return this.NegotiatedSpeed;
    }

    public void setNegotiatedSpeed(CIMUint64 NegotiatedSpeed)
    {
        this.NegotiatedSpeed = NegotiatedSpeed;
    }

    public CIMUint32 getNegotiatedDataWidth()
    {
        return this.NegotiatedDataWidth;
    }

    public void setNegotiatedDataWidth(CIMUint32 NegotiatedDataWidth)
    {
        this.NegotiatedDataWidth = NegotiatedDataWidth;
    }

    /**
     * Sets className as well as AssociationName. The CIMInstance constructor sets only
     * AssociationName and leaves className to the superclass.
     */
    public CIM_DeviceConnection()
    {
        super();
        className = "CIM_DeviceConnection";
        AssociationName = "CIM_DeviceConnection";
    }

    /**
     * Each property is read by name from the instance. Missing properties come back as whatever
     * the CIMRefProperty, CIMUint64Property or CIMUint32Property helpers return for absence.
     */
    public CIM_DeviceConnection(CIMInstance instance)
    {
        // Inherited properties are filled first, so the fields assigned below take precedence over
        // anything the superclass set for the same names.
        super(instance);
        AssociationName = "CIM_DeviceConnection";
        // These assignments write the fields directly and bypass setAntecedent and setDependent,
        // so the superclass copies are updated only by super(instance).
        Antecedent = this.CIMRefProperty(instance,"Antecedent");
        Dependent = this.CIMRefProperty(instance,"Dependent");
        NegotiatedSpeed = this.CIMUint64Property(instance,"NegotiatedSpeed");
        NegotiatedDataWidth = this.CIMUint32Property(instance,"NegotiatedDataWidth");
    }

    /**
     * Loads a row in the same column names used by getInsertColumnNames and getUpdateValues.
     * Renaming a column means changing all three methods.
     */
    protected void create(ResultSet set) throws SQLException
    {
        super.create(set);
        // The references are read from their columns here, although getInsertString does not
        // append them. A fresh insert therefore relies on the superclass to write those columns.
        Antecedent = CIMRef.getSQLValue(set,"Antecedent");
        Dependent = CIMRef.getSQLValue(set,"Dependent");
        NegotiatedSpeed = CIMUint64.getSQLValue(set,"NegotiatedSpeed");
        NegotiatedDataWidth = CIMUint32.getSQLValue(set,"NegotiatedDataWidth");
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
        // Values must stay in exactly the order of getInsertColumnNames. Each addition is prefixed
        // with a comma because the superclass string ends without one.
        StringBuffer buffer = new StringBuffer();
        buffer.append(super.getInsertString());
        // NegotiatedSpeed comes before NegotiatedDataWidth to match the column list. Swapping
        // either line would store each value in the other's column.
        buffer.append("," + CIMUint64.toSQLString(this.NegotiatedSpeed));
        buffer.append("," + CIMUint32.toSQLString(this.NegotiatedDataWidth));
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
        // Appends only the two numeric columns. The Antecedent and Dependent columns are left to
        // the superclass list, matching getInsertString.
        return super.getInsertColumnNames() + ", NegotiatedSpeed" + ", NegotiatedDataWidth";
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
        // Copies the superclass list into a growable Vector. The contains checks stop duplicate
        // names when the superclass already declares these references.
        Vector columns = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        if (! columns.contains("Antecedent"))
            columns.add("Antecedent");
        if (! columns.contains("Dependent"))
            columns.add("Dependent");
        // Passing a sized String array makes toArray return String[] rather than Object[], so the
        // cast cannot fail.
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
        // Adds to the superclass map. Any matching keys the superclass put in are overwritten with
        // this instance's values.
        HashMap hashMap = super.getUpdateValues();
        // All four fields are put here even when null, so an update sends every column regardless
        // of which fields changed.
        hashMap.put("Antecedent", CIMRef.toSQLString(Antecedent));
        hashMap.put("Dependent", CIMRef.toSQLString(Dependent));
        hashMap.put("NegotiatedSpeed", CIMUint64.toSQLString(NegotiatedSpeed));
        hashMap.put("NegotiatedDataWidth", CIMUint32.toSQLString(NegotiatedDataWidth));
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
        return "CIM_DeviceConnection";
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
        // Must stay equal to the package plus class name. It is hard-coded, so moving the class
        // needs this string changed too.
        return "com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceConnection";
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
        // Returns the field set by the constructors, not a constant, so a subclass constructor may
        // replace it.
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
        // The table name follows getBeanName. A subclass overriding getBeanName changes the table
        // as well unless it also overrides this.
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
        // Starts from the superclass properties. These may already include Antecedent and
        // Dependent, inherited from CIM_Dependency.
        Vector instancePropertyTable = super.buildCIMInstance();
        CIMProperty cimProperty = null;
        CIMProperty cimInstanceProperty = null;
        // This qualifier and cimInstanceProperty are prepared but never used below.
        CIMQualifier cimQualifier = new CIMQualifier();
        cimQualifier.setName("key");      
    
                // A null result means the reference is left out of the instance, and any inherited
                // entry of the same name stays as it is.
                if((cimProperty = CIMRef.getCIMProperty("Antecedent",
                        this.Antecedent)) != null ) {
            // Find property.
            int index = instancePropertyTable.indexOf(cimProperty);

            // Did we find the respective property above?
            if (index != -1) {
                CIMProperty prop = (CIMProperty) instancePropertyTable.get(index);
                // Carry the existing 'key' qualifier over to the replacement property.
                CIMQualifier prop_cimQualifier = (CIMQualifier) prop.getQualifier("key");
                if (prop_cimQualifier != null)
                    {
                        // A failure to add the qualifier is only printed. The property is still
                        // added, without the key qualifier.
                        try {
                                // Add the qualifier to the new property.
                                cimProperty.addQualifier(prop_cimQualifier);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            // Removes the old entry before adding the new one, so the vector ends up holding a
            // single property with this name.
            instancePropertyTable.remove(prop);
        }
            // Appended at the end, so a replaced reference moves to the end of the vector rather
            // than keeping its position.
            instancePropertyTable.add(cimProperty);
        }
                if((cimProperty = CIMRef.getCIMProperty("Dependent",
                        this.Dependent)) != null ) {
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
                // The numeric properties are added with no removal step. If the superclass already
                // listed them, the vector would hold both.
                if((cimProperty = CIMUint64.getCIMProperty("NegotiatedSpeed",
                        this.NegotiatedSpeed)) != null ) {
            instancePropertyTable.add(cimProperty);
        }
                if((cimProperty = CIMUint32.getCIMProperty("NegotiatedDataWidth",
                        this.NegotiatedDataWidth)) != null ) {
            instancePropertyTable.add(cimProperty);
        }
        
        return instancePropertyTable;
    }    
    
        /**
         * Adds no checks of its own. Completeness depends only on the superclass.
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
     * Equal only when the superclass state and all four fields match. A null field matches only
     * null.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (! (obj instanceof CIM_DeviceConnection))
        {
            return false;
        }

        CIM_DeviceConnection that = (CIM_DeviceConnection) obj;

        // The other object's values are read through its getters, so a subclass overriding a
        // getter takes part in the comparison.
        return super.equals(that) &&
        ( this.Antecedent == null ? that.getAntecedent() == null:this.Antecedent.equals(that.getAntecedent()))
        && ( this.Dependent == null ? that.getDependent() == null:this.Dependent.equals(that.getDependent()))
        && ( this.NegotiatedSpeed == null ? that.getNegotiatedSpeed() == null:this.NegotiatedSpeed.equals(that.getNegotiatedSpeed()))
        && ( this.NegotiatedDataWidth == null ? that.getNegotiatedDataWidth() == null:this.NegotiatedDataWidth.equals(that.getNegotiatedDataWidth()));
    }

    /**
     * Combines fields with the 17/37 scheme in the same order as equals. Null fields are skipped,
     * so a null and an absent field hash alike, which stays consistent with equals.
     */
    public int hashCode()
    {
        int result = 17;
        result = 37 * result + super.hashCode();

        if (this.Antecedent != null)
        {
            result = 37 * result + Antecedent.hashCode();
        }
        if (this.Dependent != null)
        {
            result = 37 * result + Dependent.hashCode();
        }
        if (this.NegotiatedSpeed != null)
        {
            result = 37 * result + NegotiatedSpeed.hashCode();
        }
        if (this.NegotiatedDataWidth != null)
        {
            result = 37 * result + NegotiatedDataWidth.hashCode();
        }
        return result;
    }

    public Object clone()
    {
        // super.clone copies references shallowly. Each non-null field is then replaced by its own
        // clone through the setter, so the superclass copies of the references are replaced as
        // well.
        CIM_DeviceConnection bean = (CIM_DeviceConnection) super.clone();
        if (this.Antecedent != null)
            bean.setAntecedent((CIMRef) this.Antecedent.clone());
        if (this.Dependent != null)
            bean.setDependent((CIMRef) this.Dependent.clone());
        if (this.NegotiatedSpeed != null)
            bean.setNegotiatedSpeed((CIMUint64) this.NegotiatedSpeed.clone());
        if (this.NegotiatedDataWidth != null)
            bean.setNegotiatedDataWidth((CIMUint32) this.NegotiatedDataWidth.clone());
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
    public int updateFields(CIM_DeviceConnection bean)
    {
        // Null values in the given bean never clear a field. Only non-null values that differ are
        // copied and counted.
        int updateCount = super.updateFields(bean);
        if ((this.Antecedent == null && bean.getAntecedent() != null) ||
                (this.Antecedent != null && bean.getAntecedent() != null &&
                !this.Antecedent.equals(bean.getAntecedent())))
        {
            updateCount++;
            // Assigns the field directly without calling setAntecedent, so the superclass copy is
            // not changed here. It also shares the given bean's object rather than copying it.
            this.Antecedent = bean.getAntecedent();
        }
        if ((this.Dependent == null && bean.getDependent() != null) ||
                (this.Dependent != null && bean.getDependent() != null &&
                !this.Dependent.equals(bean.getDependent())))
        {
            updateCount++;
            this.Dependent = bean.getDependent();
        }
        if ((this.NegotiatedSpeed == null && bean.getNegotiatedSpeed() != null) ||
                (this.NegotiatedSpeed != null && bean.getNegotiatedSpeed() != null &&
                !this.NegotiatedSpeed.equals(bean.getNegotiatedSpeed())))
        {
            updateCount++;
            this.NegotiatedSpeed = bean.getNegotiatedSpeed();
        }
        if ((this.NegotiatedDataWidth == null && bean.getNegotiatedDataWidth() != null) ||
                (this.NegotiatedDataWidth != null && bean.getNegotiatedDataWidth() != null &&
                !this.NegotiatedDataWidth.equals(bean.getNegotiatedDataWidth())))
        {
            updateCount++;
            this.NegotiatedDataWidth = bean.getNegotiatedDataWidth();
        }
        return updateCount;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // FOR SEAMLESS CIM INTEGRITY                                                 //
    ////////////////////////////////////////////////////////////////////////////////

    public javax.wbem.cim.CIMValue getCIMProperty(String propertyName)
    throws IllegalArgumentException {

        // Names are matched without regard to case. A field that is null here throws
        // NullPointerException rather than IllegalArgumentException.
        if (propertyName.equalsIgnoreCase("Antecedent")) {
            return new CIMValue(this.getAntecedent().getCIMValue());
        }

        if (propertyName.equalsIgnoreCase("Dependent")) {
            return new CIMValue(this.getDependent().getCIMValue());
        }

        if (propertyName.equalsIgnoreCase("NegotiatedSpeed")) {
            return new CIMValue(this.getNegotiatedSpeed().getCIMValue());
        }

        if (propertyName.equalsIgnoreCase("NegotiatedDataWidth")) {
            return new CIMValue(this.getNegotiatedDataWidth().getCIMValue());
        }
        // Names not handled here fall through to the superclass, which decides what to do with
        // unknown names.
        return super.getCIMProperty(propertyName);
    }

    public void setCIMProperty(String propertyName, CIMValue value)
    throws IllegalArgumentException {

        // value must not be null. The type checks below reject a null payload because instanceof
        // is false for null.
        Object temp = value.getValue();

        if (propertyName.equalsIgnoreCase("Antecedent")) {
            if (!(temp instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Antecedent requires a CIMRef value.");
            }
            // Goes through the setter so the superclass copy is kept in step.
            this.setAntecedent((CIMRef) temp);
        } else if (propertyName.equalsIgnoreCase("Dependent")) {
            if (!(temp instanceof CIMRef)) {
                throw new IllegalArgumentException("setCIMProperty: Dependent requires a CIMRef value.");
            }
            this.setDependent((CIMRef) temp);
        } else if (propertyName.equalsIgnoreCase("NegotiatedSpeed")) {
            if (!(temp instanceof CIMUint64)) {
                throw new IllegalArgumentException("setCIMProperty: NegotiatedSpeed requires a CIMUint64 value.");
            }
            this.setNegotiatedSpeed((CIMUint64) temp);
        } else if (propertyName.equalsIgnoreCase("NegotiatedDataWidth")) {
            if (!(temp instanceof CIMUint32)) {
                throw new IllegalArgumentException("setCIMProperty: NegotiatedDataWidth requires a CIMUint32 value.");
            }
            this.setNegotiatedDataWidth((CIMUint32) temp);
        } else {
            super.setCIMProperty(propertyName, value);
        }
    }

}
