package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 *
 * Sensitive argument in a job.
 *
 **/

public class RM_SensitiveJobArgument extends com.sun.netstorage.mgmt.data.databean.BaseDataBean {

  /**
   * Class Constructor, used by the query engine to get dataBeans filled with
   * data.
   *
   **/
  public RM_SensitiveJobArgument(Delphi delphi){
     // The constructor chain matches the other beans, with this class's CIM class name.
     this("StorEdge_RM_SensitiveJobArgument", delphi);
  }

  /**
   * Class Constructor, used by the framework.
   **/
  public RM_SensitiveJobArgument(){
     this("StorEdge_RM_SensitiveJobArgument", null);
  }

  /**
   * Class Constructor, used by the framework.
   *
   **/
  protected RM_SensitiveJobArgument(String CIMClassName, Delphi delphi){
     super(CIMClassName, delphi);

    // ArgumentName is the only key, so two arguments with the same name address the same instance.
    keyNames.add("ArgumentName");
    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

  /**
  * Stores the name of the sensitive argument in the job.
  *
 *  This property is the key of the bean.
   *
   **/
  public String getArgumentName() {

    return (String)getProperty("ArgumentName");
  }
  /**
   * Set the value of property Stores the name of the sensitive argument in the job.
   */
  public void setArgumentName(String newArgumentName)
    throws DelphiException
  {
    setProperty("ArgumentName", newArgumentName);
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
}
