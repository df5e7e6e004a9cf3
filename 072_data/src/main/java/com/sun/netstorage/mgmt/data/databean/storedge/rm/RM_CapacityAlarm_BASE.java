/*
 * Data bean for the StorEdge_RM_CapacityAlarm CIM class, extending RM_Alarm with typed accessors
 * over the inherited name-keyed property store. AlarmValue and ThresholdValue are held as
 * BigInteger, alongside string keys naming those values and a pre-alarm property, plus ESM class
 * name, object path and update time. Both public constructors delegate to the protected one, the
 * no-argument form with a null Delphi.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

import java.math.BigInteger;
import java.util.Date;

public class RM_CapacityAlarm_BASE extends RM_Alarm{

	public RM_CapacityAlarm_BASE(Delphi theDelphi) {
		this("StorEdge_RM_CapacityAlarm", theDelphi);
	}

	public RM_CapacityAlarm_BASE() {
		this("StorEdge_RM_CapacityAlarm", null);
	}

	/**
	 * Takes the CIM class name so a subclass such as RM_CapacityAlarm can reuse it; no key names
	 * are added, only the initialized flag and bean version 0.49 are set.
	 */
	protected RM_CapacityAlarm_BASE(String className, Delphi theDelphi) {
		super(className, theDelphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	/**
	 * The getter casts the stored value to BigInteger, so the property must hold one;
	 * RM_CapacityAlarm fills it from a long through BigInteger.valueOf.
	 */
	public BigInteger getAlarmValue() {
		return (BigInteger) getProperty("AlarmValue");
	}

	public void setAlarmValue(BigInteger newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("AlarmValue", newValue);
	}

	public String getAlarmValuePropNameKey() {
		return (String) getProperty("AlarmValuePropNameKey");
	}

	public void setAlarmValuePropNameKey(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("AlarmValuePropNameKey", newValue);
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMClassName", newValue);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMObjectPath", newValue);
	}

	public String getPreAlarmPropNameKey() {
		return (String) getProperty("PreAlarmPropNameKey");
	}

	public void setPreAlarmPropNameKey(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("PreAlarmPropNameKey", newValue);
	}

	public BigInteger getThresholdValue() {
		return (BigInteger) getProperty("ThresholdValue");
	}

	public void setThresholdValue(BigInteger newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ThresholdValue", newValue);
	}

	public String getThresholdValuePropNameKey() {
		return (String) getProperty("ThresholdValuePropNameKey");
	}

	public void setThresholdValuePropNameKey(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ThresholdValuePropNameKey", newValue);
	}

	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(Date newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("UpdateTime", newValue);
	}

}
