package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

/**
 *RM_ThresholdCondition expresses a relationship between
 *the measuredAttributeName and the predefined comparisonValue or
 *comparisonAttributeName (optionally using a comparisonMultiplier).
 *Operator relates the 2 expressions. ComparisonDataType indicates
 *the type from which the name is relevant. Note: This class should
 *not contain the filter object because of application code to
 *fill in a target value when using the template.
 */

public class RM_ThresholdCondition_BASE extends RM_ValueCondition
{

   // -------------------------------------------------------------------------
   // Initialization/Construction
   // -------------------------------------------------------------------------
   public RM_ThresholdCondition_BASE(Delphi delphi)
   {
      // Binds this bean to the StorEdge_RM_ThresholdCondition class, which RM_ThresholdCondition
      // also uses.
      this ("StorEdge_RM_ThresholdCondition", delphi);
   }

   public RM_ThresholdCondition_BASE()
   {
      this ("StorEdge_RM_ThresholdCondition", null);
   }

   protected RM_ThresholdCondition_BASE(String className, Delphi delphi)
   {
      super(className, delphi);
      // Adds no key names of its own; the key list comes from the superclass.
      keyNamesInitialized = true;
      m_BeanVersion = "0.49";
   }
   public String getESMClassName()
   {
   return (String)getProperty("ESMClassName");
   }

   /**
    * Set the ESMClassName property.
    * @param value the new property's value
   */
   public void setESMClassName(String value) throws DelphiException
   {
      setProperty("ESMClassName", value);
   }

   public String getESMObjectPath()
   {
   return (String)getProperty("ESMObjectPath");
   }

   /**
    * Set the ESMObjectPath property.
    * @param value the new property's value
   */
   public void setESMObjectPath(String value) throws DelphiException
   {
      setProperty("ESMObjectPath", value);
   }

   public java.util.Date getUpdateTime()
   {
   return (java.util.Date)getProperty("UpdateTime");
   }

   /**
    * Set the UpdateTime property.
    * @param value the new property's value
   */
   public void setUpdateTime(java.util.Date value) throws DelphiException
   {
      setProperty("UpdateTime", value);
   }

   public String getComparisonAttributeName()
   {
   return (String)getProperty("comparisonAttributeName");
   }

   /**
    * Set the comparisonAttributeName property.
    * @param value the new property's value
   */
   public void setComparisonAttributeName(String value) throws DelphiException
   {
      setProperty("comparisonAttributeName", value);
   }

   public Double getComparisonMultiplier()
   {
   return (Double)getProperty("comparisonMultiplier");
   }

   /**
    * Set the comparisonMultiplier property.
    * @param value the new property's value
   */
   public void setComparisonMultiplier(Double value) throws DelphiException
   {
      setProperty("comparisonMultiplier", value);
   }

   public Short getComparisonValueType()
   {
   return (Short)getProperty("comparisonValueType");
   }

   public String getComparisonValueTypeValue()
   {
      // comparisonValueType must be set first, because toString() is called on it.
      return (String)comparisonValueTypeMap.get(
         getComparisonValueType().toString());
   }

   /**
    * Set the comparisonValueType property.
    * @param value the new property's value
   */
   public void setComparisonValueType(Short value) throws DelphiException
   {
      // Null is stored as-is. Otherwise only 0 or 1 is accepted, and any other value throws before
      // storing.
      if ((value != null) && !comparisonValueTypeMap.containsKey(
         value.toString()))
         throw new InvalidValueException();
      setProperty("comparisonValueType", value);
   }

   /**
    * Keys are decimal strings, so a Short 0 is looked up as "0".
    */
   protected static java.util.HashMap comparisonValueTypeMap = new java.util.HashMap();

   /**
    * generateFilter compares against this constant; any other stored value takes the
    * attribute-name branch.
    */
   public static final short COMPARISONVALUETYPE_constant = 0;

   public static final short COMPARISONVALUETYPE_derived = 1;

public String getMeasuredAttributeName()
   {
   return (String)getProperty("measuredAttributeName");
   }

   /**
    * Set the measuredAttributeName property.
    * @param value the new property's value
   */
   public void setMeasuredAttributeName(String value) throws DelphiException
   {
      setProperty("measuredAttributeName", value);
   }

   /**
    * Fills the map when the class loads, so setComparisonValueType validation works before any
    * instance exists.
    */
   static
   {
      comparisonValueTypeMap.put(
         "0", "constant");
      comparisonValueTypeMap.put(
         "1", "derived");
   }
}
