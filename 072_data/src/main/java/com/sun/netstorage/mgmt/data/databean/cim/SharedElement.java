/*
 * Models one CIM_SharedElement link, keyed by its SameElement and SystemElement references, with
 * accessors over inherited named properties. SameElement holds a Share, which is the role that
 * Share's association methods query, and SystemElement holds a LogicalElement.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class SharedElement extends LogicalIdentity {
	public SharedElement(Delphi delphi) { this("CIM_SharedElement", delphi); }
		public SharedElement() { this("CIM_SharedElement", null); }
	/**
	 * Both references are registered as key names before keyNamesInitialized is set.
	 */
	protected SharedElement(String className, Delphi delphi) {
		super(className, delphi);
		keyNames.add("SameElement");
		keyNames.add("SystemElement");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}
	public String getESMClassName() { return (String) getProperty("ESMClassName"); }
	public void setESMClassName(String value) throws DelphiException { setProperty("ESMClassName" ,value ); }
	public String getESMObjectPath() { return (String) getProperty("ESMObjectPath"); }
	public void setESMObjectPath(String value) throws DelphiException { setProperty("ESMObjectPath" ,value ); }
	public Date getUpdateTime() { return (Date) getProperty("UpdateTime"); }
	public void setUpdateTime(Date value) throws DelphiException { setProperty("UpdateTime" ,value ); }
	/**
	 * The stored value is cast to Share before being widened to Object, so a stored value of
	 * another type throws ClassCastException here.
	 */
	public Object getSameElement() { return (Share) getProperty("SameElement"); }
	public void setSameElement(Share value) { setProperty("SameElement" ,value ); }
	public Object getSystemElement() { return (LogicalElement) getProperty("SystemElement"); }
	public void setSystemElement(LogicalElement value) { setProperty("SystemElement" ,value ); }
}
