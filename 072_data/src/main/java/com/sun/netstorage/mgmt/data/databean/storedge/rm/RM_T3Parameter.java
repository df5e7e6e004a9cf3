package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for StorEdge_RM_T3Parameter. Its keys come from RM_Parameter.
 */
public class RM_T3Parameter extends RM_Parameter
{

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_T3Parameter(Delphi delphi)
  {
    this("StorEdge_RM_T3Parameter", delphi);
  }

    /**
     * Constructor.
     */
  public RM_T3Parameter()
  {
    this("StorEdge_RM_T3Parameter", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_T3Parameter(String className, Delphi delphi)
  {
    super(className, delphi);

    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

    /**
     * Get property DevicePath.
     * The property is: Last place in the file system where we found this
     * device (String).
     * @return (String) the property.
     */
  public String getDevicePath()
  {
    return (String) getProperty("DevicePath");
  }

    /**
     * Set property DevicePath.
     * The property is: Last place in the file system where we found this
     * device (String).
     * @param parm1 The property to set.
     */
  public void setDevicePath(String parm1)
    throws DelphiException
  {
    setProperty("DevicePath", parm1);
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
     * Get property HBAPortWWN.
     * The property is: The WWNs of the host bus adapters attached to this
     * device (String).
     * @return (String) the property.
     */
  public String[] getHBAPortWWN()
  {
    // Unlike the other getters, this one returns an array of WWN strings, and it is null when the
    // property is unset.
    return (String[]) getProperty("HBAPortWWN");
  }

    /**
     * Set property HBAPortWWN.
     * The property is: The WWNs of the host bus adapters attached to this
     * device (String).
     * @param parm1 The property to set.
     */
  public void setHBAPortWWN(String[] parm1)
    throws DelphiException
  {
    // The array reference is passed straight to setProperty.
    setProperty("HBAPortWWN", parm1);
  }

    /**
     * Get property ProxyHost.
     * The property is: The proxy host that can see the T3 (String).
     * @return (String) the property.
     */
  public String getProxyHost()
  {
    return (String) getProperty("ProxyHost");
  }

    /**
     * Set property ProxyHost.
     * The property is: The proxy host that can see the T3 (String).
     * @param parm1 The property to set.
     */
  public void setProxyHost(String parm1)
    throws DelphiException
  {
    setProperty("ProxyHost", parm1);
  }

    /**
     * Get property T3PortWWN.
     * The property is:   The WWNs from this device's ports (String).
     * @return (String) the property.
     */
  public String[] getT3PortWWN()
  {
    // Holds one WWN per port as a String array, while T3WWN below holds a single string.
    return (String[]) getProperty("T3PortWWN");
  }

    /**
     * Set property T3PortWWN.
     * The property is:   The WWNs from this device's ports (String).
     * @param parm1 The property to set.
     */
  public void setT3PortWWN(String[] parm1)
    throws DelphiException
  {
    setProperty("T3PortWWN", parm1);
  }

    /**
     * Get property T3WWN.
     * The property is: This device's WWN (String).
     * @return (String) the property.
     */
  public String getT3WWN()
  {
    return (String) getProperty("T3WWN");
  }

    /**
     * Set property T3WWN.
     * The property is: This device's WWN (String).
     * @param parm1 The property to set.
     */
  public void setT3WWN(String parm1)
    throws DelphiException
  {
    setProperty("T3WWN", parm1);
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
