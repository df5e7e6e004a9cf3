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
 * <p>A CR_VMRaid5Component represents an association CR_VMRaid5Component, which
 * is a CIM_ExtentRedundancyComponent. It has the following defined properties:
 * <ul>
 *     <li> GroupComponent
 *     <li> PartComponent
 * </ul>
 *
 *
 * @version     1.15 02/01/14
 * @see         CIM_ExtentRedundancyComponent
 *
 */

public class CR_VMRaid5Component extends CIM_ExtentRedundancyComponent
    implements Cloneable {

/**
 * SCCS version and date information
 */
static final String sccs_id="@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

    /** GroupComponent field */
    public CIMRef GroupComponent;
 /**
  * <p>Gets the GroupComponent property.
  *
  */
    public CIMRef getGroupComponent() {
            return GroupComponent;
    }
 /**
  * <p>Sets the GroupComponent property.
  *
  */
    public void setGroupComponent(CIMRef GroupComponent) {
        // The superclass keeps its own copy of the reference, so both the inherited and this
        // shadowing field stay in step.
        super.setGroupComponent(GroupComponent);
        this.GroupComponent = GroupComponent;
    }

    /** PartComponent field */
    public CIMRef PartComponent;
 /**
  * <p>Gets the PartComponent property.
  *
  */
    public CIMRef getPartComponent() {
            return PartComponent;
    }
 /**
  * <p>Sets the PartComponent property.
  *
  */
    public void setPartComponent(CIMRef PartComponent) {
        super.setPartComponent(PartComponent);
        this.PartComponent = PartComponent;
    }

  /**
   * <p>No-Arg Constructor for CR_VMRaid5Component
   *
   */
    public CR_VMRaid5Component() {
        className = "CR_VMRaid5Component";
        AssociationName = "CR_VMRaid5Component";
    }

  /**
   * <p>Constructor for CR_VMRaid5Component, which initializes from a CIMInstance.
   *
   */
    public CR_VMRaid5Component(CIMInstance instance) {
        super(instance);
        AssociationName = "CR_VMRaid5Component";
        // Copies the reference into the shadowing field, as the superclass constructor fills only
        // its own copy.
        this.GroupComponent = super.CIMRefProperty(instance,"GroupComponent");
        this.PartComponent = super.CIMRefProperty(instance,"PartComponent");
    }

  /**
   * <p>Initializes this CR_VMRaid5Component from a ResultSet.
   *
   */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        this.GroupComponent = CIMRef.getSQLValue(rs, "GroupComponent");
        this.PartComponent = CIMRef.getSQLValue(rs, "PartComponent");
    }

  /**
   * <p>Returns a valid insert SQL statement for CR_VMRaid5Component
   *
   *
   * @return    a valid insert SQL statement
   */
    public String getInsertString() {
        StringBuffer result = new StringBuffer();
        result.append(super.getInsertString());
        return result.toString();
    }

  /**
   * <p>Returns the column names needed to insert a CR_VMRaid5Component into the DB.
   *
   *
   * @return    the column names needed to insert a CR_VMRaid5Component into the DB.
   */
    public String getInsertColumnNames() {
	    return super.getInsertColumnNames();
    }

  /**
   * <p>Returns the column names that reference other tables from CR_VMRaid5Component
   *
   *
   * @return    the column names that reference other tables
   */
    public String[] getReferenceColumnNames() {
	    Vector cols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // The check keeps each name once when the superclass already lists it.
        if(!cols.contains("GroupComponent")){
          cols.add("GroupComponent");
        }
        if(!cols.contains("PartComponent")){
          cols.add("PartComponent");
        }
        return (String[]) cols.toArray(new String[cols.size()]);
    }

  /**
   * <p>Returns a HashMap that can be used to update the DB.
   *
   *
   * @return    an HashMap that can be used to update the DB.
   */
    public HashMap getUpdateValues() {
	    HashMap 		aMap;
        aMap = super.getUpdateValues();
        aMap.put("GroupComponent"       ,CIMRef.toSQLString(GroupComponent));
        aMap.put("PartComponent"       ,CIMRef.toSQLString(PartComponent));
        return aMap;
    }

  /**
   * <p>Returns the bean name of this class
   *
   *
   * @return    the bean name of this class
   */
    public String getBeanName() {
        return "CR_VMRaid5Component";
    }

  /**
   * <p>Returns the fully qualified bean name of this class
   *
   *
   * @return    the fully qualified bean name of this class
   */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMRaid5Component";
    }

  /**
   * <p>Return the name of the association in which this class participates
   *
   *
   * @return    the association name for this class (REQUIRED)
   */
    public String getAssociationName() {
        return AssociationName;
    }

  /**
   * <p>Returns the table name for this class
   *
   *
   * @return new table name for this class
   */
    public String getTableName() {
        return getBeanName();
    }

  /**
   * <p>Create the CIMInstance
   *
   *
   * @return    the CIMInstance
   */
    protected Vector buildCIMInstance(){
        Vector properties = super.buildCIMInstance();
        Vector q = null;
        CIMQualifier keyQual = new CIMQualifier();
        keyQual.setName("key");
        CIMProperty prop = null;

        // An equal property from the superclass is replaced, and its key qualifier moves onto the
        // new one first.
        prop = CIMRef.getCIMProperty("GroupComponent",GroupComponent);
        if (prop != null) {
            int i = properties.indexOf(prop);
            if(i != -1){
                CIMProperty aProp = (CIMProperty)properties.get(i);
                CIMQualifier aQual = aProp.getQualifier("key");
                if(aQual != null){
                    try{
                        // A failure to copy the qualifier is printed and skipped; the property is
                        // still added.
                        prop.addQualifier(aQual);
                    }catch(Exception e){
                      e.printStackTrace();
                    }
                }
                properties.remove(aProp);
            }
            // Added whether or not a match was found, so it always ends up last.
            properties.add(prop);
        }

        prop = CIMRef.getCIMProperty("PartComponent",PartComponent);
        if (prop != null) {
            int i = properties.indexOf(prop);
            if(i != -1){
                CIMProperty aProp = (CIMProperty)properties.get(i);
                CIMQualifier aQual = aProp.getQualifier("key");
                if(aQual != null){
                    try{
                        prop.addQualifier(aQual);
                    }catch(Exception e){
                      e.printStackTrace();
                    }
                }
                properties.remove(aProp);
            }
            properties.add(prop);
        }
        return properties;
    }

  /**
   * <p>Checks for CIMCompleteness for major fields
   *
   *
   * @return true/false
   */
    public boolean isCIMComplete() {
        return super.isCIMComplete();
    }

  /**
   * <p>Checks for persistence completeness
   *
   *
   * @return true/false
   */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

  /**
   * <p>Returns whether or not another CR_VMRaid5Component has all fields the same
   * as this CR_VMRaid5Component.
   *
   *
   * @param     other  the other object
   * @return    whether or not all fields are the same
   */
    public boolean equals(Object other) {
        if(this == other){
            return true;
        }
        if (!(other instanceof CR_VMRaid5Component)) {
	        return false;
        }
        CR_VMRaid5Component cr_vmraid5component = (CR_VMRaid5Component) other;
        // Null fields match only null fields and never throw.
        return super.equals(cr_vmraid5component)
            &&
            ((this.GroupComponent == null) ? cr_vmraid5component.getGroupComponent() == null : this.GroupComponent.equals(cr_vmraid5component.getGroupComponent()))
            &&
            ((this.PartComponent == null) ? cr_vmraid5component.getPartComponent() == null : this.PartComponent.equals(cr_vmraid5component.getPartComponent()))
        ;
    }

  /**
   * <p>Returns a hash code for this instance
   *
   *
   * @return    a hash code for this instance
   */
    public int hashCode() {
        int result = 17;
        result = 37*result + super.hashCode();
        if (this.GroupComponent != null) {
            result = 37*result +  this.GroupComponent.hashCode();
        }
        if (this.PartComponent != null) {
            result = 37*result +  this.PartComponent.hashCode();
        }
        return result;
    }

  /**
   * <p>Returns a clone of this instance
   *
   *
   * @return    a clone of this instance
   */
    public Object clone() {
        CR_VMRaid5Component cr_vmraid5component = (CR_VMRaid5Component) super.clone();
        if (this.GroupComponent != null) {
            // Each reference is cloned and set through the setter so the superclass copy is
            // replaced as well.
            cr_vmraid5component.setGroupComponent((CIMRef)this.GroupComponent.clone());
        }
        if (this.PartComponent != null) {
            cr_vmraid5component.setPartComponent((CIMRef)this.PartComponent.clone());
        }
        return cr_vmraid5component;
    }

  /**
   * <p>Updates all fields in this object to match all fields of
   * this CR_VMRaid5Component. The other must be non-null and of the same type.
   * This method returns the number of fields that were updated.
   *
   *
   * @param     cr_vmraid5component  the other CR_VMRaid5Component
   * @return    number of fields that were updated
   */
    public int updateFields(CR_VMRaid5Component cr_vmraid5component ) {
        int fieldsChanged = super.updateFields(cr_vmraid5component );
        // A null in the other object never clears a set field and is not counted as a change.
        if ((this.GroupComponent == null && cr_vmraid5component.getGroupComponent() != null)
            || (this.GroupComponent != null && cr_vmraid5component.getGroupComponent() != null && !this.GroupComponent.equals(cr_vmraid5component.getGroupComponent()))
        ) {
            // Direct assignment leaves the superclass copy of the reference unchanged.
            this.GroupComponent = cr_vmraid5component.getGroupComponent();
            fieldsChanged++;
        }
        if ((this.PartComponent == null && cr_vmraid5component.getPartComponent() != null)
            || (this.PartComponent != null && cr_vmraid5component.getPartComponent() != null && !this.PartComponent.equals(cr_vmraid5component.getPartComponent()))
        ) {
            this.PartComponent = cr_vmraid5component.getPartComponent();
            fieldsChanged++;
        }
        return fieldsChanged;
    }

 /**
  * <p>Returns the CIMValue for a property by the given name.
  *
  * @param name property name
  * @return     CIMValue for the property
  * @throws     IllegalArgumentException for an illegal property
  */
    public CIMValue getCIMProperty(String name) throws IllegalArgumentException {
        if (name.equalsIgnoreCase("GroupComponent")) {
            return new CIMValue(this.getGroupComponent() == null ? null : this.getGroupComponent().getCIMValue());
        }

        if (name.equalsIgnoreCase("PartComponent")) {
            return new CIMValue(this.getPartComponent() == null ? null : this.getPartComponent().getCIMValue());
        }

        return super.getCIMProperty(name);
    }

 /**
  * <p>Sets a property to the given CIMValue.
  *
  * @param name property name
  * @param cv   new value for the property
  * @throws     IllegalArgumentException for an illegal property
  */
    public void setCIMProperty(String name, CIMValue cv) throws IllegalArgumentException {
        Object value = cv.getValue();

        if (name.equalsIgnoreCase("GroupComponent")) {
            // A wrong value type throws before any field changes.
            if (!(value instanceof CIMRef))
                throw new IllegalArgumentException("setCIMProperty: GroupComponent requires a CIMRef value.");
            setGroupComponent((CIMRef)value);
        }
        else

        if (name.equalsIgnoreCase("PartComponent")) {
            if (!(value instanceof CIMRef))
                throw new IllegalArgumentException("setCIMProperty: PartComponent requires a CIMRef value.");
            setPartComponent((CIMRef)value);
        }
        else

        super.setCIMProperty(name, cv);
    }

}
