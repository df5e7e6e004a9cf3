package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * UI query bean for StorEdge_RM_TableQuery. Its keys come from RM_UIQuery.
 */
public class RM_TableQuery extends RM_UIQuery
{

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_TableQuery(Delphi delphi)
  {
    this("StorEdge_RM_TableQuery", delphi);
  }

    /**
     * Constructor.
     */
  public RM_TableQuery()
  {
    this("StorEdge_RM_TableQuery", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_TableQuery(String className, Delphi delphi)
  {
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
     * Get property Pivot.
     * @return (Boolean) the property.
     */
  public Boolean getPivot()
  {
    // Pivot is a Boolean object and is null when unset, so unboxing it directly throws
    // NullPointerException.
    return (Boolean) getProperty("Pivot");
  }

    /**
     * Set property Pivot.
     * @param parm1 The property to set.
     */
  public void setPivot(Boolean parm1)
    throws DelphiException
  {
    setProperty("Pivot", parm1);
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
