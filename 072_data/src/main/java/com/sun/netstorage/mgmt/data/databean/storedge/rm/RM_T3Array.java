package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for StorEdge_RM_T3Array. Its key names come from RM_StorageArray.
 */
public class RM_T3Array extends RM_StorageArray
{

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_T3Array(Delphi delphi)
  {
    this("StorEdge_RM_T3Array", delphi);
  }

    /**
     * Constructor.
     */
  public RM_T3Array()
  {
    this("StorEdge_RM_T3Array", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_T3Array(String className, Delphi delphi)
  {
    // No key is added here, so identity is the same as for the parent array class.
    super(className, delphi);

    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

    /**
     * Get property ESMClassName.
     * The property is: The class file name of the ESM (String).
     * @return (String) the property.
     */
  public String getESMClassName()
  {
    return (String) getProperty("ESMClassName");
  }

    /**
     * Set property ESMClassName.
     * The property is: The class file name of the ESM (String).
     * @param parm1 The property to set.
     */
  public void setESMClassName(String parm1)
    throws DelphiException
  {
    setProperty("ESMClassName", parm1);
  }

    /**
     * Get property ESMObjectPath.
     * The property is: The path to find the data on the ESM (String).
     * @return (String) the property.
     */
  public String getESMObjectPath()
  {
    return (String) getProperty("ESMObjectPath");
  }

    /**
     * Set property ESMObjectPath.
     * The property is: The path to find the data on the ESM (String).
     * @param parm1 The property to set.
     */
  public void setESMObjectPath(String parm1)
    throws DelphiException
  {
    setProperty("ESMObjectPath", parm1);
  }

    /**
     * Get property UpdateTime.
     * The property is: When was the last scan\discovery (Date).
     * @return (Date) the property.
     */
  public Date getUpdateTime()
  {
    return (Date) getProperty("UpdateTime");
  }

    /**
     * Set property UpdateTime.
     * The property is: When was the last scan\discovery (Date).
     * @param parm1 The property to set.
     */
  public void setUpdateTime(Date parm1)
    throws DelphiException
  {
    setProperty("UpdateTime", parm1);
  }


}
