package com.sun.netstorage.mgmt.component.model.domain;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 * This class has a 1-to-1 mapping with the CIM class
 * Sun_NWS_HBA_ActiveConnection.
 * <p>
 * The direct superclass of this CIM class is
 * com.sun.netstorage.mgmt.component.model.domain.CIM_ActiveConnection.
 * @see CIM_ActiveConnection
 */
public class Sun_NWS_HBA_ActiveConnection extends CIM_ActiveConnection implements Cloneable {

    static final String sccs_id = "@(#)MofToMBeanGenerator.java 1.15  02/01/14 SMI";

   /**
    * Constructs the Bean class.
    */
   public Sun_NWS_HBA_ActiveConnection() {
      super();
      // The class name is assigned after super() returns, so it replaces whatever the superclass
      // constructor stored. It must stay after the superclass call.
      super.className = "Sun_NWS_HBA_ActiveConnection";
   }

   /**
    * Constructs from a CIMInstance.
    * @param   cimOMInstance   CIMInstance
    */
   public Sun_NWS_HBA_ActiveConnection(CIMInstance cimOMInstance) {
      super(cimOMInstance);
   }


   /**
    * Populates this Bean from a given ResultSet.
    * @param   resultSet   A <code>java.sql.ResultSet</code>.
    * @throws  SQLException
    */
   protected void create(ResultSet resultSet) throws SQLException {
      super.create(resultSet);
   }

   /**
    * Returns a comma-separated, single-quoted representation of this
    * class's underlying values.
    * @return  insert string
    */
   public String getInsertString() {
      StringBuffer returnBuffer = new StringBuffer();
      // This class adds no columns of its own, so the insert string is exactly the superclass
      // string. Columns appended here must also be added to getInsertColumnNames, in matching
      // order.
      returnBuffer.append(super.getInsertString());
      return returnBuffer.toString();
   }

   /**
    * Returns a comma-separated list of column names.
    * @return  String of column names
    */
   public String getInsertColumnNames() {
      return super.getInsertColumnNames();
   }

   /**
    * Returns the names of the columns which are CIM Reference columns.
    * Because this class has no Reference fields, this method only
    * returns the superclasses' reference columns.
    * @return  String[]
    */
    public String[] getReferenceColumnNames() {
      // this particular class has no references so just collect
      // all from superclasses and return an array of the results...
      final Vector _refColNameVector =
         new Vector(Arrays.asList(super.getReferenceColumnNames()));

      // The result is a new array. An empty superclass list gives a zero-length array, not null.
      return (String[])_refColNameVector.toArray(
         new String[_refColNameVector.size()]);
   }

   /**
    * Collects all of the values for this class and returns them in a
    * HashMap, indexed by column name.
    * @return  HashMap of all values
    */
   public HashMap getUpdateValues() {
      return super.getUpdateValues();
   }

   /**
    * Returns the actual name of only the current class's bean.
    * @return  Base bean name
    */
   public String getBeanName() {
      // getTableName returns this value, so renaming the literal also renames the table this bean
      // maps to.
      return "Sun_NWS_HBA_ActiveConnection";
   }

   /**
    * Returns the bean name qualified with its package.
    * @return  Full bean name
    */
    public String getFullyQualifiedBeanName() {
      return "com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_ActiveConnection";
   }

   /**
    * Returns the underlying database table's name.
    * This is equivalent to <p><code>getBeanName()</code></p>
    * @return  Underlying table's name
    */
    public String getTableName() {
      return getBeanName();
   }

   /**
    * Constructs and returns a CIMInstance from the underlying beans.
    * @return  CIMInstance vector collected from all inheritors
    */
   protected Vector buildCIMInstance() {
      return super.buildCIMInstance();
   }

   /**
    * Returns whether or not the CIM instance value is valid.
    * @return  Validity of CIMInstance
    */
    public boolean isCIMComplete() {
      return super.isCIMComplete();
   }

   /**
    * Returns whether or not this Bean's values are sufficient for it to be
    * stored in RDBMS.
    * @return  isPersistenceComplete
    */
    public boolean isPersistenceComplete() {
      return super.isPersistenceComplete();
   }

   /**
    * Overridden equals method for determining if the given object has the
    * same values as this one.
    * @param   obj   A <code>java.lang.Object</code>.
    * @return  Whether or not the given object contains the same values
    */
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      // A null argument fails the instanceof test, so equals(null) returns false.
      if (!(obj instanceof Sun_NWS_HBA_ActiveConnection)) {
         return false;
      }

      Sun_NWS_HBA_ActiveConnection subclass = null;
      subclass = (Sun_NWS_HBA_ActiveConnection)obj;
      // This class has no fields of its own, so equality is decided entirely by the superclass
      // comparison.
      return super.equals(subclass);
   }

   /**
    * Returns a computed hashCode for this class.
    * @return  computed hashCode
    */
   public int hashCode() {
      int result = 17;
      // The hash depends only on the superclass hash, which keeps it consistent with equals. For
      // example, a superclass hash of 5 gives 17*37+5 = 634, and overflow wraps silently.
      result = 37*result + super.hashCode();
      return result;
   }

   /**
    * Returns a new object (clone) of this class.
    * @return  clone
    */
   public Object clone() {

      Sun_NWS_HBA_ActiveConnection cloneBean = null;
      // The cast requires the superclass clone to return an object of this runtime class.
      cloneBean = (Sun_NWS_HBA_ActiveConnection)super.clone();

      return cloneBean;
   }

   /**
    * The fields of the given bean are copied into the corresponding fields
    * of this bean.
    * @param   obj   The Sun_NWS_HBA_ActiveConnection whose values are to be copied to this object.
    * @return  value of updateFields
    */
   public int updateFields(Sun_NWS_HBA_ActiveConnection obj) {
      return super.updateFields(obj);
   }

   /**
    * Returns a CIMValue based upon the CIM property, by name, specified.
    * @param   cimFieldName   The CIM name of field (property).
    * @return  An appropriate CIMValue.
    * @throws  IllegalArgumentException
    */
   public CIMValue getCIMProperty(String cimFieldName)
      throws IllegalArgumentException {
      return super.getCIMProperty(cimFieldName);
   }

   /**
    * Sets a CIM field associated with this instance.
    * @param   cimPropertyName   The CIM name of the property.
    * @param   cimPropertyValue   The value to be set.
    * @throws  IllegalArgumentException
    */
   public void setCIMProperty(String cimPropertyName, CIMValue cimPropertyValue)
    throws IllegalArgumentException {

      // A null value throws NullPointerException here, before the superclass setter runs.
      cimPropertyValue.getValue();

      super.setCIMProperty(cimPropertyName, cimPropertyValue);
   }
}
