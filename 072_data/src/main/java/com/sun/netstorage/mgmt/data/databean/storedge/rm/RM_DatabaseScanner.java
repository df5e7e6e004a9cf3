/*
 * Represents the StorEdge_RM_DatabaseScanner class as an RM_Scanner data bean with typed property
 * accessors and two extrinsic operations. register and findSuitableParameter do no work locally.
 * Each packs this bean and its arguments into two parallel vectors, one of values and one of fully
 * qualified class names. It then hands them to callExtrinsicMethod under the class name and casts
 * the returned object to the declared result type.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Map;
import java.util.Vector;

public class RM_DatabaseScanner extends RM_Scanner {
	public RM_DatabaseScanner(Delphi delphi) {
		this("StorEdge_RM_DatabaseScanner", delphi);
	}

	public RM_DatabaseScanner() {
		this("StorEdge_RM_DatabaseScanner", null);
	}

	protected RM_DatabaseScanner(String className, Delphi delphi) {
		super(className, delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String value) throws DelphiException {
		setProperty("ESMClassName", value);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String value) throws DelphiException {
		setProperty("ESMObjectPath", value);
	}

	public String getPlugInIdentifier() {
		return (String) getProperty("PlugInIdentifier");
	}

	public void setPlugInIdentifier(String value) throws DelphiException {
		setProperty("PlugInIdentifier", value);
	}

	public java.util.Date getUpdateTime() {
		return (java.util.Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(java.util.Date value) throws DelphiException {
		setProperty("UpdateTime", value);
	}

	/**
	 * Invokes the extrinsic "register" method of StorEdge_RM_DatabaseScanner.
	 */
	public String register(ScannerRegistrar registrar, RM_AgentInfrastructure infrastructure, Map properties) throws DelphiException {
		// Index i of param_values pairs with index i of param_classes, so values and class names
		// must be added in matching order.
		Vector param_values = new Vector();
		Vector param_classes = new Vector();

		// The bean itself goes first, ahead of the caller's arguments; a null argument is still
		// added as an element, so positions never shift.
		param_values.add(this);
		param_classes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseScanner");
		param_values.add(registrar);
		param_classes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");
		param_values.add(infrastructure);
		param_classes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
		param_values.add(properties);
		param_classes.add("java.util.Map");

		// The cast throws ClassCastException if the invoked method returns something other than a
		// String.
		return (String) callExtrinsicMethod("StorEdge_RM_DatabaseScanner", "register", param_classes, param_values);
	}

	/**
	 * Invokes the extrinsic "findSuitableParameter" method of StorEdge_RM_DatabaseScanner.
	 */
	public ManagedElement findSuitableParameter(ManagedSystemElement parentElement, String matchName, Map matchValues) throws DelphiException {
		Vector param_values = new Vector();
		Vector param_classes = new Vector();

		param_values.add(this);
		param_classes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseScanner");
		param_values.add(parentElement);
		param_classes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		param_values.add(matchName);
		param_classes.add("java.lang.String");
		param_values.add(matchValues);
		param_classes.add("java.util.Map");

		// Same packing as register; the result is cast to ManagedElement, so a null return passes
		// through as null.
		return (ManagedElement) callExtrinsicMethod("StorEdge_RM_DatabaseScanner", "findSuitableParameter", param_classes, param_values);
	}

}
