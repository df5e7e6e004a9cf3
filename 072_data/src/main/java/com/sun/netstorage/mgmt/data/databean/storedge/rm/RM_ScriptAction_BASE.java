package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Vector;

/**
 *
 * Specifies the script that should be executed when this action is performed.
 *
 * RM_ScriptAction is an object derived from RM_Action (the base class of a policy action).
 *
 **/

public class RM_ScriptAction_BASE extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Action {

  /**
   * Class Constructor, used by the query engine to get dataBeans filled with
   * data.
   *
   **/
  public RM_ScriptAction_BASE(Delphi delphi){
     // Sets only keyNamesInitialized and no key names of its own, so the keys come from RM_Action.
     this("StorEdge_RM_ScriptAction", delphi);
  }

  /**
   * Class Constructor, used by the framework.
   **/
  public RM_ScriptAction_BASE(){
     this("StorEdge_RM_ScriptAction", null);
  }

  /**
   * Class Constructor, used by the framework.
   *
   **/
  protected RM_ScriptAction_BASE(String CIMClassName, Delphi delphi){
     super(CIMClassName, delphi);

    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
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
  * Name of script file that should be executed when this object is specified as an action.
   *
   **/
  public String getFileName() {

    return (String)getProperty("FileName");
  }
  /**
   * Set the value of property Name of script file that should be executed when this object is specified as an action.
   */
  public void setFileName(String newFileName)
    throws DelphiException
  {
    setProperty("FileName", newFileName);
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
  * Executes the script action on an object through the extrinsic execute method.
  *
  * @return The value returned by the extrinsic method.
   * @param RMDataBeanMap Data bean the action is executed on.
 * @param CM Context map passed along with the call.
   **/
  public String execute(com.sun.netstorage.mgmt.data.databean.DataBean RMDataBeanMap, java.util.TreeMap CM)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException
  {
      // Parameters and type names go in matching order: this action, the target bean, then the
      // context map.
      String _methodName = "execute";
      Vector _params = new Vector();
      Vector _argTypes = new Vector();
      _params.add(this);
      _argTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScriptAction");
    _params.add(RMDataBeanMap);
      _argTypes.add("com.sun.netstorage.mgmt.data.databean.DataBean");
    _params.add(CM);
      _argTypes.add("java.util.TreeMap");
      // The result is cast to String, so a non-String return from the call throws
      // ClassCastException.
      return (String) callExtrinsicMethod("StorEdge_RM_ScriptAction", _methodName, _argTypes, _params);
  }
}
