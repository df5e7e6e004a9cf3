package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for StorEdge_RM_SystemSchema. Instances are identified only by the schemaVersion
 * string.
 */
public class RM_SystemSchema extends BaseDataBean
{

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_SystemSchema(Delphi delphi)
  {
    this("StorEdge_RM_SystemSchema", delphi);
  }

    /**
     * Constructor.
     */
  public RM_SystemSchema()
  {
    this("StorEdge_RM_SystemSchema", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_SystemSchema(String className, Delphi delphi)
  {
    super(className, delphi);

    // The key name starts with a lower-case letter, unlike the other property names. Lookups must
    // use this exact spelling.
    keyNames.add("schemaVersion");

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

    /**
     * Get key schemaVersion.
     * @return (String) the key.
     */
  public String getSchemaVersion()
  {
    return (String) getProperty("schemaVersion");
  }

    /**
     * Set key schemaVersion.
     * @param parm1 The key to set.
     */
  public void setSchemaVersion(String parm1)
    throws DelphiException
  {
    // Changing schemaVersion changes the key, and so changes which instance the bean identifies.
    setProperty("schemaVersion", parm1);
  }


}
