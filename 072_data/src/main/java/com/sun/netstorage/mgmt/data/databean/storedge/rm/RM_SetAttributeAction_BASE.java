package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;
import java.util.Vector;

/**
 *
 * Describes an action to set the value of a single asset attribute.
 *
 * RM_SetAttributeAction is an object derived from RM_Action (the base class of a policy action).
 *
 **/

public class RM_SetAttributeAction_BASE extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Action {

  /**
   * Keys are the decimal text of the Short codes, for example "3" maps to "Date", so lookups must
   * use toString() of the code.
   */
  static protected HashMap AttributeDataTypeMap = new HashMap();
  final public static short ATTRIBUTEDATATYPE_Integer = 0;
  final public static short ATTRIBUTEDATATYPE_Float = 1;
  final public static short ATTRIBUTEDATATYPE_String = 2;
  final public static short ATTRIBUTEDATATYPE_Date = 3;
  final public static short ATTRIBUTEDATATYPE_Boolean = 4;

  // Initialize the map between the Short values and Strings
  static {

    AttributeDataTypeMap.put("0", "Integer");
    AttributeDataTypeMap.put("1", "Float");
    AttributeDataTypeMap.put("2", "String");
    AttributeDataTypeMap.put("3", "Date");
    AttributeDataTypeMap.put("4", "Boolean");
  }

  /**
   * Class Constructor, used by the query engine to get dataBeans filled with
   * data.
   *
   **/
  public RM_SetAttributeAction_BASE(Delphi delphi){
     this("StorEdge_RM_SetAttributeAction", delphi);
  }

  /**
   * Class Constructor, used by the framework.
   **/
  public RM_SetAttributeAction_BASE(){
     this("StorEdge_RM_SetAttributeAction", null);
  }

  /**
   * Class Constructor, used by the framework.
   *
   **/
  protected RM_SetAttributeAction_BASE(String CIMClassName, Delphi delphi){
     super(CIMClassName, delphi);

    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

  /**
  * Defines the name of the associated asset type for this policy.
   *
   **/
  public String getAssetType() {

    return (String)getProperty("AssetType");
  }
  /**
   * Set the value of property Defines the name of the associated asset type for this policy.
   */
  public void setAssetType(String newAssetType)
    throws DelphiException
  {
    setProperty("AssetType", newAssetType);
  }
  /**
  * Defines the property type of the attribute.
  *
 *  Property of type Short that can contain one of the following values:
 *
 *  0 -- Integer
 *  1 -- Float
 *  2 -- String
 *  3 -- Date
 *  4 -- Boolean
   *
   **/
  public Short getAttributeDataType() {

    return (Short)getProperty("AttributeDataType");
  }

  /**
   * Return the String value associated with the property AttributeDataType
   *
   * @return String value of property AttributeDataType, or null if it is not set
   */
  public String getAttributeDataTypeValue()
  {
    Short dataType = getAttributeDataType();
    if (dataType == null)
    {
       return null;
    }
    // Returns null for a stored code missing from the map, as well as for an unset property.
    return (String)AttributeDataTypeMap.get(dataType.toString());
  }

  /**
  * Defines the property type of the attribute.
  *
 *  Property of type Short that can contain one of the following values:
 *
 *  0 -- Integer
 *  1 -- Float
 *  2 -- String
 *  3 -- Date
 *  4 -- Boolean
   *
   **/
  public void setAttributeDataType(Short newAttributeDataType)
  throws DelphiException
  {
     // Null is allowed and clears the property; only non-null codes are checked.
     if (newAttributeDataType != null)
     {
        // Only 0 to 4 pass; for example a Short of 5 gives key "5", which is not in the map.
        if (!AttributeDataTypeMap.containsKey(newAttributeDataType.toString()))
        {
           throw new InvalidValueException();
        }
     }
     setProperty("AttributeDataType", newAttributeDataType);
  }

  /**
  * Defines the name of the attribute of the asset that should be set to the NewValue.
   *
   **/
  public String getAttributeName() {

    return (String)getProperty("AttributeName");
  }
  /**
   * Set the value of property Defines the name of the attribute of the asset that should be set to the NewValue.
   */
  public void setAttributeName(String newAttributeName)
    throws DelphiException
  {
    setProperty("AttributeName", newAttributeName);
  }
  /**
   * Not used
   *
   **/
  public String getESMClassName() {

    return (String)getProperty("ESMClassName");
  }
  /**
   * Set the value of property Not used
   */
  public void setESMClassName(String newESMClassName)
    throws DelphiException
  {
    setProperty("ESMClassName", newESMClassName);
  }
  /**
   * Not used
   *
   **/
  public String getESMObjectPath() {

    return (String)getProperty("ESMObjectPath");
  }
  /**
   * Set the value of property Not used
   */
  public void setESMObjectPath(String newESMObjectPath)
    throws DelphiException
  {
    setProperty("ESMObjectPath", newESMObjectPath);
  }
  /**
   * Property that specifies the new value of the attribute
   *
   **/
  public String getNewValue() {

    return (String)getProperty("NewValue");
  }
  /**
   * Set the value of property Property that specifies the new value of the attribute
   */
  public void setNewValue(String newNewValue)
    throws DelphiException
  {
    setProperty("NewValue", newNewValue);
  }
  /**
   * Time this instance was last updated.
   *
   **/
  public java.util.Date getUpdateTime() {

    return (java.util.Date)getProperty("UpdateTime");
  }
  /**
   * Set the value of property Time this instance was last updated.
   */
  public void setUpdateTime(java.util.Date newUpdateTime)
    throws DelphiException
  {
    setProperty("UpdateTime", newUpdateTime);
  }
  /**
  * Executes the set attribute action on an object through the extrinsic execute method.
  *
  * @return The value returned by the extrinsic method.
   * @param RMDataBeanMap Data bean the action is executed on.
 * @param CM Context map passed along with the call.
   **/
  public String execute(com.sun.netstorage.mgmt.data.databean.DataBean RMDataBeanMap, java.util.TreeMap CM)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException
  {
      String _methodName = "execute";
      Vector _params = new Vector();
      Vector _argTypes = new Vector();
      // Parameters and type names go in matching order: this action, the target bean, then the
      // context map.
      _params.add(this);
      _argTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetAttributeAction");
    _params.add(RMDataBeanMap);
      _argTypes.add("com.sun.netstorage.mgmt.data.databean.DataBean");
    _params.add(CM);
      _argTypes.add("java.util.TreeMap");
      return (String) callExtrinsicMethod("StorEdge_RM_SetAttributeAction", _methodName, _argTypes, _params);
  }
}
