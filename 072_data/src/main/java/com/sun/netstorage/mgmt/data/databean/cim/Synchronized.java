/*
 * Bean for the CIM_Synchronized association, keyed by two LogicalElement references, SyncedElement
 * and SystemElement, with scalar properties for sync state and timestamps. Every accessor reads or
 * writes a named slot through BaseDataBean's getProperty and setProperty. The string literal is
 * the only link between an accessor and its stored value, so a getter and setter pair must use the
 * same literal.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class Synchronized extends BaseDataBean {
  public Synchronized(Delphi delphi) { this("CIM_Synchronized", delphi); }
  public Synchronized(   ) { this("CIM_Synchronized", null); }

  /**
   * Both public constructors funnel here, and the no-argument one passes a null Delphi. Subclasses
   * can pass their own CIM class name and still get the key list below.
   */
  protected Synchronized(String classname, Delphi delphi) {
    super(classname, delphi);

    // These two references form the instance key, and keyNamesInitialized is set only after both
    // have been added.
    keyNames.add("SyncedElement");
    keyNames.add("SystemElement");
    keyNamesInitialized = true;

    m_BeanVersion = "0.49";
  }

  // Properties
  public String getESMClassName() {
    return (String)getProperty("ESMClassName");
  }

  public void setESMClassName(String value)
     throws DelphiException {
    setProperty("ESMClassName", value);
  }

  public String getESMObjectPath() {
    return (String)getProperty("ESMObjectPath");
  }

  public void setESMObjectPath(String value)
     throws DelphiException {
    setProperty("ESMObjectPath", value);
  }

  public Boolean getSyncMaintained() {
    return (Boolean)getProperty("SyncMaintained");
  }

  public void setSyncMaintained(Boolean value)
     throws DelphiException {
    setProperty("SyncMaintained", value);
  }

  public Date getUpdateTime() {
    return (Date)getProperty("UpdateTime");
  }

  public void setUpdateTime(Date value)
     throws DelphiException {
    setProperty("UpdateTime", value);
  }

  public Date getWhenSynced() {
    return (Date)getProperty("WhenSynced");
  }

  public void setWhenSynced(Date value)
     throws DelphiException {
    setProperty("WhenSynced", value);
  }


  // References
  public Object getSyncedElement() {
    // The method is declared to return Object, but the cast still runs. A stored value that is not
    // a LogicalElement throws ClassCastException here rather than at the caller.
    return (LogicalElement)getProperty("SyncedElement");
  }

  public void setSyncedElement(LogicalElement value) {
    setProperty("SyncedElement", value);
  }

  public Object getSystemElement() {
    return (LogicalElement)getProperty("SystemElement");
  }

  public void setSystemElement(LogicalElement value) {
    setProperty("SystemElement", value);
  }
}
