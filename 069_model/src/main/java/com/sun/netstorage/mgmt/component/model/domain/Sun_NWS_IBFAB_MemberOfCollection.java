package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/** This is the data object for the table Sun_NWS_IBFAB_MemberOfCollection.
 *
 */
public class Sun_NWS_IBFAB_MemberOfCollection extends CIM_MemberOfCollection implements Cloneable {


    static final String sccs_id =
            "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";
    /**
     * Basic override of the base class constructor.
     */
    public Sun_NWS_IBFAB_MemberOfCollection () {
        super();
        // className is assigned after super() so this name replaces any value the base constructor
        // sets; only the no-argument path assigns it here.
        className =
                "Sun_NWS_IBFAB_MemberOfCollection";//NOI18N
    }

  /**
   *  Basic override of the base class constructor.
   *  @param p_inst CIMInstance that could be used to construct
   */

    public Sun_NWS_IBFAB_MemberOfCollection (CIMInstance p_inst) {
        // Unlike the no-argument constructor, this one leaves className as the base class sets it.
        super(p_inst);
    }

    /**
     * Basic override of the base method.
     * @param p_resultSet ResultSet from a SQL query
     * @throws SQLException SQL issue
     */
    protected void create (ResultSet p_resultSet) throws SQLException {
        super.create (p_resultSet);
    }

    /** Builds the SQL for inserting this data object
     * @return sql string to insert into database
     */
    public String getInsertString () {
        // The buffer holds only the base class text, so the result equals super.getInsertString();
        // this class adds no columns of its own.
        StringBuffer tmpStmt = new StringBuffer ();
        tmpStmt.append(super.getInsertString());
        return tmpStmt.toString();

    }

    /** This returns a String of all column names to populate, comma separated
     *
     * @return the column names to use as part of a database insert
     */
    public String getInsertColumnNames() {
        return super.getInsertColumnNames();
    }

    /** This returns a String array of all the column names of referencing attributes
     *
     * @return an array of sql column names for references
     */
    public String[] getReferenceColumnNames(){
       // Copying into a Vector and back always hands out a new array, so callers can change it
       // without touching the base class array. A null from the base class makes Arrays.asList
       // throw NullPointerException.
       Vector v = new Vector(Arrays.asList(super.getReferenceColumnNames()));

       return (String [])v.toArray(new String[v.size()]);

    }

    public HashMap getUpdateValues() {
        return super.getUpdateValues();

    }

    /** String used to identify this objects primary sql table
     *
     * @return sql table name
     */
    public String getBeanName() {
        // The table name matches the simple class name; getTableName returns this same value.
        return "Sun_NWS_IBFAB_MemberOfCollection";//NOI18N
    }

    /**
     * fully qualified bean class name for introspection
     *
     * @return fully qualified name of the bean class
     */
    public String getFullyQualifiedBeanName() {
        return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_MemberOfCollection";//NOI18N
    }

     /** This returns the name of the primary sql table
     *
     * @return sql table name (same as above)
     */
    public String getTableName() {
        // Overriding getBeanName in a subclass also changes the table name.
        return getBeanName();
    }

    protected Vector buildCIMInstance() {
        return super.buildCIMInstance();
    }

    /**
     * Basic override of the base class method.
     * @return boolean
     */
    public boolean isCIMComplete()  {
        return super.isCIMComplete();
    }

    /**
     * Basic override of the base class method.
     * @return boolean
     */
    public boolean isPersistenceComplete() {
        return super.isPersistenceComplete();
    }

    /**
     * Basic override of the base class method.
     * @param p_fromSql Object
     * @return boolean
     */
    public boolean equals(Object  p_fromSql) {
        if (p_fromSql == this) return true;
        // instanceof is false for null and for base class instances, so these return false without
        // reaching the base comparison.
        if (!(p_fromSql instanceof  Sun_NWS_IBFAB_MemberOfCollection))
            return false;

        Sun_NWS_IBFAB_MemberOfCollection tmpObj =
                (Sun_NWS_IBFAB_MemberOfCollection) p_fromSql;
        // Only base class state is compared, because this class declares no fields of its own.
        return  super.equals(tmpObj);
    }

    public int hashCode() {
        // With 17 as the seed the result is 629 + super.hashCode(), for example 629 + 1 = 630. Int
        // overflow wraps silently. Objects equal under the base comparison get equal hashes.
        int result = 17;
        result = 37*result + super.hashCode();
        return result;
    }

    public Object clone () {
        // The cast throws ClassCastException if the base clone returns an object of another type.
        return (Sun_NWS_IBFAB_MemberOfCollection) super.clone();
    }

    public int updateFields (
            Sun_NWS_IBFAB_MemberOfCollection p_md) {
        // The parameter type limits updates to objects of this same class.
        return super.updateFields (p_md);

    }


    public CIMValue getCIMProperty (String p_name) throws IllegalArgumentException {
        return super.getCIMProperty(p_name);
    }

    public void setCIMProperty (String p_key, CIMValue p_value) throws IllegalArgumentException {
         // The returned value is discarded. A null p_value throws NullPointerException here,
         // before the base class sees the key.
         p_value.getValue();
         super.setCIMProperty(p_key, p_value);
    }



}
