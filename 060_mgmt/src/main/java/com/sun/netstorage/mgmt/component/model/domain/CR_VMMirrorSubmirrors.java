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
 * <p>A CR_VMMirrorSubmirrors represents an association CR_VMMirrorSubmirrors, which
 * is a CIM_RedundancyComponent. It has the following defined properties:
 * <ul>
 *     <li> GroupComponent
 *     <li> PartComponent
 * </ul>
 *
 *
 * @version     1.15 02/01/14
 * @see         CIM_RedundancyComponent
 *
 */

public class CR_VMMirrorSubmirrors extends CIM_RedundancyComponent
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
        // shadowing field stay in step; setting only this field would leave superclass logic
        // seeing the old value.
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
   * <p>No-Arg Constructor for CR_VMMirrorSubmirrors
   *
   */
    public CR_VMMirrorSubmirrors() {
        className = "CR_VMMirrorSubmirrors";
        AssociationName = "CR_VMMirrorSubmirrors";
    }

  /**
   * <p>Constructor for CR_VMMirrorSubmirrors, which initializes from a CIMInstance.
   *
   */
    public CR_VMMirrorSubmirrors(CIMInstance instance) {
        super(instance);
        AssociationName = "CR_VMMirrorSubmirrors";
        // Reads the reference from the instance into the shadowing field, since the superclass
        // constructor fills only its own copy.
        this.GroupComponent = super.CIMRefProperty(instance,"GroupComponent");
        this.PartComponent = super.CIMRefProperty(instance,"PartComponent");
    }

  /**
   * <p>Initializes this CR_VMMirrorSubmirrors from a ResultSet.
   *
   */
    protected void create(ResultSet rs) throws SQLException {
        super.create(rs);
        this.GroupComponent = CIMRef.getSQLValue(rs, "GroupComponent");
        this.PartComponent = CIMRef.getSQLValue(rs, "PartComponent");
    }

  /**
   * <p>Returns a valid insert SQL statement for CR_VMMirrorSubmirrors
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
   * <p>Returns the column names needed to insert a CR_VMMirrorSubmirrors into the DB.
   *
   *
   * @return    the column names needed to insert a CR_VMMirrorSubmirrors into the DB.
   */
    public String getInsertColumnNames() {
	    return super.getInsertColumnNames();
    }

  /**
   * <p>Returns the column names that reference other tables from CR_VMMirrorSubmirrors
   *
   *
   * @return    the column names that reference other tables
   */
    public String[] getReferenceColumnNames() {
	    Vector cols = new Vector(Arrays.asList(super.getReferenceColumnNames()));
        // The superclass may already list these columns; the check keeps each name once in the
        // returned array.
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
        // Overwrites any superclass entry for the same key, so the map holds the value of this
        // class's field.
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
        return "CR_VMMirrorSubmirrors";
    }

  /**
   * <p>Returns the fully qualified bean name of this class
   *
   *
   * @return    the fully qualified bean name of this class
   */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.CR_VMMirrorSubmirrors";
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

        // A property equal to one from the superclass replaces it, but first takes over its key
        // qualifier so the key marking is not lost.
        prop = CIMRef.getCIMProperty("GroupComponent",GroupComponent);
        if (prop != null) {
            int i = properties.indexOf(prop);
            if(i != -1){
                CIMProperty aProp = (CIMProperty)properties.get(i);
                CIMQualifier aQual = aProp.getQualifier("key");
                if(aQual != null){
                    try{
                        // A failure to copy the qualifier is printed and skipped; the property is
                        // still added without it.
                        prop.addQualifier(aQual);
                    }catch(Exception e){
                      e.printStackTrace();
                    }
                }
                properties.remove(aProp);
            }
            // Added even when no match was found, so the property ends up last in the vector
            // either way.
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
   * <p>Returns whether or not another CR_VMMirrorSubmirrors has all fields the same
   * as this CR_VMMirrorSubmirrors.
   *
   *
   * @param     other  the other object
   * @return    whether or not all fields are the same
   */
    public boolean equals(Object other) {
        if(this == other){
            return true;
        }
        if (!(other instanceof CR_VMMirrorSubmirrors)) {
	        return false;
        }
        CR_VMMirrorSubmirrors cr_vmmirrorsubmirrors = (CR_VMMirrorSubmirrors) other;
        // Null fields are equal only to null fields; a null here never throws.
        return super.equals(cr_vmmirrorsubmirrors)
            &&
            ((this.GroupComponent == null) ? cr_vmmirrorsubmirrors.getGroupComponent() == null : this.GroupComponent.equals(cr_vmmirrorsubmirrors.getGroupComponent()))
            &&
            ((this.PartComponent == null) ? cr_vmmirrorsubmirrors.getPartComponent() == null : this.PartComponent.equals(cr_vmmirrorsubmirrors.getPartComponent()))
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
        // A null field adds nothing, so a null field and an absent step give the same hash as far
        // as this class goes.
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
        CR_VMMirrorSubmirrors cr_vmmirrorsubmirrors = (CR_VMMirrorSubmirrors) super.clone();
        if (this.GroupComponent != null) {
            // The clone gets its own copy of each reference, set through the setter so the
            // superclass copy is replaced too.
            cr_vmmirrorsubmirrors.setGroupComponent((CIMRef)this.GroupComponent.clone());
        }
        if (this.PartComponent != null) {
            cr_vmmirrorsubmirrors.setPartComponent((CIMRef)this.PartComponent.clone());
        }
        return cr_vmmirrorsubmirrors;
    }

  /**
   * <p>Updates all fields in this object to match all fields of
   * this CR_VMMirrorSubmirrors. The other must be non-null and of the same type.
   * This method returns the number of fields that were updated.
   *
   *
   * @param     cr_vmmirrorsubmirrors  the other CR_VMMirrorSubmirrors
   * @return    number of fields that were updated
   */
    public int updateFields(CR_VMMirrorSubmirrors cr_vmmirrorsubmirrors ) {
        int fieldsChanged = super.updateFields(cr_vmmirrorsubmirrors );
        // A null in the other object never clears a set field here and is not counted; only a new
        // non-null value that differs counts as a change.
        if ((this.GroupComponent == null && cr_vmmirrorsubmirrors.getGroupComponent() != null)
            || (this.GroupComponent != null && cr_vmmirrorsubmirrors.getGroupComponent() != null && !this.GroupComponent.equals(cr_vmmirrorsubmirrors.getGroupComponent()))
        ) {
            // Assigns the field directly, so the superclass copy of the reference is not updated
            // by this step.
            this.GroupComponent = cr_vmmirrorsubmirrors.getGroupComponent();
            fieldsChanged++;
        }
        if ((this.PartComponent == null && cr_vmmirrorsubmirrors.getPartComponent() != null)
            || (this.PartComponent != null && cr_vmmirrorsubmirrors.getPartComponent() != null && !this.PartComponent.equals(cr_vmmirrorsubmirrors.getPartComponent()))
        ) {
            this.PartComponent = cr_vmmirrorsubmirrors.getPartComponent();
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
        // cv must be non-null; it is read before the name is checked.
        Object value = cv.getValue();

        if (name.equalsIgnoreCase("GroupComponent")) {
            // A wrong value type throws before any field changes, leaving the object as it was.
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
