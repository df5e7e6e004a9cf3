package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * Represents the Sun_NWS_HBA_RedundancyComponent entity in persistence relation.
 * This is simply a wrapper around the {@link javax.wbem.cim.CIMInstance} class
 * used by the CIM Object Manager. It provides support for interpreting this
 * data in a relational database.
 * 
 *  NOTE: This instance is auto-generated from MOF definitions,
 *        and should not be edited by hand.
 */
public class Sun_NWS_HBA_RedundancyComponent extends CIM_RedundancyComponent implements Cloneable {

/**
 * Version marker string kept as a static field; nothing in this class reads it.
 */
static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 ACME";

    /**
     * Zero-arg constructor.
     */
    @SuppressWarnings("unchecked")
    public Sun_NWS_HBA_RedundancyComponent() {

        // set the className field
        className = "Sun_NWS_HBA_RedundancyComponent";

    }

    /**
     * Constructs an instance of this bean from a CIMInstance.
     *
     * @param instance The CIMInstance  represented by this bean.
     */
    public Sun_NWS_HBA_RedundancyComponent(CIMInstance instance) {

        // All state comes from the superclass; this class declares no properties of its own, so
        // every method below delegates to it.
        super(instance);

    }

    /**
     * Creates the object instance including all base class data from the
     * provided result set. This method should only be used by JDBC classes and
     * those extending this class.
     *
     * @param set of data on which to base this object.
     * @throws SQLException on data interpretation errors.
     */
    protected void create(ResultSet set)
    throws SQLException {

        // With no local columns, reading the row is left entirely to the superclass; a new local
        // property would read its column after this call.
        super.create(set);

    }

    /**
     * Gets the SQL string to insert this object into the database. This method
     * simply inserts all data for local properties into a base level insertion
     * query supplied by the base class.
     *
     * @return A valid SQL insert query.
     */
    public String getInsertString() {

        // The buffer holds only the base query, so any local value would be appended after it and
        // base columns stay first.
        StringBuffer buffer = new StringBuffer();

        // insert the base class first
        buffer.append(super.getInsertString());

        return buffer.toString();

    }

    /**
     * Returns a String containing the columns to be populated for this
     * class. Multiple nested classes contribute to the total set of
     * columns. This information is used to assure columns are correctly portrayed
     * in JDBC interfaces.  Individual columns should be separated by commas ',' for
     * correct interpretation.
     *
     * @return A string list of columns populated for this object.
     */
    public String getInsertColumnNames() {
        // This list must stay in step with getInsertString, since both come unchanged from the
        // superclass.
        return (super.getInsertColumnNames());
    }

    /**
     * Returns a String array of required columns to be populated for this
     * class.
     * 
     * @return A string array of required columns populated for this object.
     */
    public String[] getReferenceColumnNames() {
        // The Vector gives room to add this class's required columns; with none added, the result
        // has the same names in the same order as the superclass array, and an empty array stays
        // empty.
        Vector<String> v = new Vector(java.util.Arrays.asList(
                super.getReferenceColumnNames()));
            
        // The array is sized to the vector so toArray fills it directly instead of allocating
        // another.
        return (String[])v.toArray(new String[v.size()]);
    }

    /**
     * This method will create a hashmap using field names as keys and value
     * objects (the values) as the values. This is not a <code>deep copy</code>,
     * however. If/When this object is used later, it could lead to unexpected
     * changes in values.  This is not typically a problem, but could become an
     * issue if/when concurrent access is implemented.
     *
     * @return a mapping of fields to values.
     */
    @SuppressWarnings("unchecked")
    public HashMap getUpdateValues() {
        // This is the superclass map itself, not a copy, so changes to its entries show through to
        // the caller.
        HashMap map = super.getUpdateValues();
        
        return (map);
    }

    /**
     * Retrieves the name of this bean as known in the
     * persistence layer.
     *
     * @return String The (persistence layer) name of this bean
     */
    public String getBeanName() {

        // Must match the class name set in the zero-arg constructor, and getTableName returns it
        // too.
        return "Sun_NWS_HBA_RedundancyComponent";

    }

    /**
     * Retrieves the fully-qualified bean name as known in the
     * persistence layer.
     *
     * @return String The (persistence layer) fully qualified name of this bean
     */
    public String getFullyQualifiedBeanName() {

        // The two literals join at compile time into the package and class name; both must change
        // if the class is moved or renamed.
        return "com.sun.netstorage.mgmt.component.model.domain." + 
            "Sun_NWS_HBA_RedundancyComponent";

    }

    /**
     * Retrieves the table name of this bean as known in the
     * persistence layer.
     *
     * @return String The (persistence layer) table name of this bean
     */
    public String getTableName() {

        // The table name is the bean name, so renaming the bean also renames the table.
        return getBeanName();

    }

    /**
     * Generates the CIMInstance corresponding to this Sun_NWS_HBA_RedundancyComponent
     * and any of it's super classes (for use when the info is coming from
     * local Persistence... i.e. when there is no WBEM)
     *
     * @return A {@link Vector} representing the CIM
     *         equivalent of this bean
     */
    protected Vector buildCIMInstance()  {

        // With no local properties, the superclass Vector already holds the whole instance.
        return (super.buildCIMInstance());

    }

    /**
     * Indicates whether or not required 'valid' data is populated in this
     * object. The intent of this method is to determine whether or not the
     * object is appropriate to serve as a repsresentation of a CIME_Object.  
     *
     * @return <code> true </code> if this component has all
     *         required properties for valid persistence, <code> false </code>
     *         otherwise.
     */
    public boolean isCIMComplete() {
        
        boolean validData;

        // No extra required properties are declared here, so CIM completeness is the superclass
        // result unchanged.
        validData = super.isCIMComplete();
                
        return validData;

    }

    /**
     * Validates model information for local persistence requirements.
     *
     * @return <code> true </code> if this component has all
     *         required properties for valid persistence, <code> false </code>
     *         otherwise.
     * @see #isCIMComplete
     */
    public boolean isPersistenceComplete() {

        boolean validData;

        // Likewise, persistence completeness adds no checks beyond the superclass.
        validData = super.isPersistenceComplete();
        
        return validData;

    }

    /**
     * Indicates whether some other object is "equal to"
     * this one.  If all properties are equal in both objects then
     * <code>true</code> is returned.  Otherwise <code>false</code>
     * is returned.
     *
     * @param   obj   the object to compare to.
     * @return  <code>true</code> if this object is the same as the
     *          obj argument; <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {
        // An identity match returns early and skips the property comparison.
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check;
        // objects of other classes never match.
        if (!(obj instanceof Sun_NWS_HBA_RedundancyComponent)) return false;
        // Equality rests only on superclass properties, since none are declared here.
        return super.equals((Sun_NWS_HBA_RedundancyComponent) obj);
    }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hashtables such as those provided by
     * <code>java.util.Hashtable</code>.
     *
     * @return  a hash code value for this object.
     */
    public int hashCode() {
        // A seed of 17 and a multiplier of 37 combine the hash; for example, a superclass hash of
        // 5 gives 37*17+5 = 634. Equal objects get equal hashes because super.hashCode() is the
        // only input, and int overflow simply wraps.
        int result = 17;

        result = 37 * result + super.hashCode();
        return(result);
    }

    /**
     * Makes a copy of this object.
     *
     * @return  a clone of this instance.
     */
    public Object clone() {
        // The cast succeeds only if the superclass clone returns this runtime class; otherwise it
        // throws ClassCastException.
        return (Sun_NWS_HBA_RedundancyComponent) super.clone();
    }

    /**
     * Update persistence properties using another Sun_NWS_HBA_RedundancyComponent as
     * a provider for these values.
     *
     * @param newValues the instance providing the new values
     * @return num_fields the count reported by the superclass update.
     */
    public int updateFields(Sun_NWS_HBA_RedundancyComponent newValues)  {

        // The count comes wholly from the superclass, because this class has no fields of its own
        // to copy.
        int num_fields = super.updateFields(newValues);

        return (num_fields);

    }

    /**
     * A generic method to retrieve any given property with the associated
     * (Java) wrapper embedded.  This class is attempting to bridge the gap
     * between the "blackbox" intent of our beans and the need to interpret
     * persistence related attributes such as type.
     *
     * @param property The property from which the value is to be extracted.
     * @return The property with the wrapper class attached.
     * @exception IllegalArgumentException Thrown when getting a property not
     *      that is not currently managed by this bean.
     */
    public CIMValue getCIMProperty(String property)
        throws IllegalArgumentException {
        // Names the superclass does not manage raise IllegalArgumentException from there.
        return (super.getCIMProperty(property));
    }

    /**
     * Sets the value for this property. This should only be called
     * when building an instance with abstract type knowledge.
     *
     * @param property The property in which to set the value.
     * @param value The new value for this property, this <I>must</I> be an
     *      instance of the Wrapper type for this argument
     * @exception IllegalArgumentException Thrown when setting property not
     *      currently managed by this class or with invalid value.
     */
    public void setCIMProperty(String property, CIMValue value)
        throws IllegalArgumentException {

        // dereference the value before passing upline
        value.getValue();

        // let the superclass store the value
        super.setCIMProperty(property, value);
    }

}
