/*
 * Gives typed access to StorEdge_RM_CreateAlarmAction instances as an RM_Action bean. It fixes the
 * CIM class name and exposes alarm and ESM properties through the inherited getProperty and
 * setProperty. It forwards execute to the extrinsic method of that name, passing this action, the
 * target bean and a TreeMap of execution data.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;
import java.util.TreeMap;
import java.util.Vector;

public class RM_CreateAlarmAction_BASE extends RM_Action {
	public
	RM_CreateAlarmAction_BASE(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
	{
		this("StorEdge_RM_CreateAlarmAction", delphi);
	}

	public
	RM_CreateAlarmAction_BASE()
	{
		this("StorEdge_RM_CreateAlarmAction", null);
	}

	protected
	RM_CreateAlarmAction_BASE(String classname, com.sun.netstorage.mgmt.data.databean.Delphi delphi)
	{
		super(classname, delphi);
		// Adds no key names of its own, yet still marks the key list as initialized, so the key
		// list is whatever it held after the superclass constructor.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}


	public String
	getAlarmCreationClassName()
	{
		return((String)getProperty("AlarmCreationClassName"));
	}

	public void
	setAlarmCreationClassName(String alarmcreationclassname)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("AlarmCreationClassName", alarmcreationclassname);
	}




	/**
	 * Severity is held as a boxed Short; the getter's cast fails with ClassCastException if any
	 * other numeric type was stored.
	 */
	public Short
	getAlarmSeverity()
	{
		return((Short)getProperty("AlarmSeverity"));
	}

	public void
	setAlarmSeverity(Short alarmseverity)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("AlarmSeverity", alarmseverity);
	}




	public String
	getAlarmType()
	{
		return((String)getProperty("AlarmType"));
	}

	public void
	setAlarmType(String alarmtype)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("AlarmType", alarmtype);
	}




	public String
	getESMClassName()
	{
		return((String)getProperty("ESMClassName"));
	}

	public void
	setESMClassName(String esmclassname)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ESMClassName", esmclassname);
	}




	public String
	getESMObjectPath()
	{
		return((String)getProperty("ESMObjectPath"));
	}

	public void
	setESMObjectPath(String esmobjectpath)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ESMObjectPath", esmobjectpath);
	}




	public Date
	getUpdateTime()
	{
		return((Date)getProperty("UpdateTime"));
	}

	public void
	setUpdateTime(Date updatetime)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("UpdateTime", updatetime);
	}






	/**
	 * Packs this action, the target bean and the execution data in that order, typed as
	 * RM_CreateAlarmAction, DataBean and java.util.TreeMap. The result of the extrinsic call is
	 * returned cast to String.
	 */
	public String
	execute(com.sun.netstorage.mgmt.data.databean.DataBean dataBean, TreeMap executionData)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		String classname = "StorEdge_RM_CreateAlarmAction";
		String methodname = "execute";
		Vector args = new Vector();
		Vector argtypes = new Vector();
		args.add(this);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CreateAlarmAction");
		args.add(dataBean);
		argtypes.add("com.sun.netstorage.mgmt.data.databean.DataBean");
		args.add(executionData);
		argtypes.add("java.util.TreeMap");
		return ((String) callExtrinsicMethod(classname,methodname, argtypes, args));
	}



}
