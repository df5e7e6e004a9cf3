/*
 * Data bean for the StorEdge_RM_ScanBehaviorConfig class. The public constructors pass that class
 * name up to RM_BehaviorConfig. The typed accessors read and write named entries through the
 * inherited getProperty/setProperty store. The two extrinsic wrappers pack this bean and their
 * parameters into parallel value and type-name vectors, hand them to callExtrinsicMethod, and cast
 * the result to String.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;

import java.util.Date;
import java.util.Vector;

public class RM_ScanBehaviorConfig_BASE extends RM_BehaviorConfig
{
	public RM_ScanBehaviorConfig_BASE (Delphi delphi)
	{
		// Delegates to the protected constructor, so a subclass can supply its own class name
		// while this class defaults to StorEdge_RM_ScanBehaviorConfig.
		this ("StorEdge_RM_ScanBehaviorConfig",delphi);
	}

	public RM_ScanBehaviorConfig_BASE ()
	{
		// Passes a null Delphi handle through the same path as the one-argument form.
		this ("StorEdge_RM_ScanBehaviorConfig",null);
	}

	protected RM_ScanBehaviorConfig_BASE (String ClassName,Delphi delphi)
	{
		super(ClassName,delphi);

		// This constructor adds no key names of its own before marking the key list initialized,
		// unlike RM_Scanner, which adds three.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49"; 
	}

	/**
	* 	Get the value of property - ESMClassName
	*/
	public String getESMClassName ()
	{
		// A value of another type stored under this name would raise ClassCastException here.
		return (String)getProperty("ESMClassName");
	}

	/**
	* Sets the value of the property - ESMClassName
	*/
	public void setESMClassName (String newEsmClassName) throws DelphiException
	{
		setProperty("ESMClassName",newEsmClassName);
	}
	
	/**
	* 	Get the value of property - ESMObjectPath
	*/
	public String getESMObjectPath ()
	{
		return (String)getProperty("ESMObjectPath");
	}

	/**
	* Sets the value of the property - ESMObjectPath
	*/
	public void setESMObjectPath (String newEsmObjectPath) throws DelphiException
	{
		setProperty("ESMObjectPath",newEsmObjectPath);
	}
	
	/**
	* 	Get the value of property - UpdateTime
	*/
	public Date getUpdateTime ()
	{
		return (Date)getProperty("UpdateTime");
	}

	/**
	* Sets the value of the property - UpdateTime
	*/
	public void setUpdateTime (Date newUpdateTime) throws DelphiException
	{
		setProperty("UpdateTime",newUpdateTime);
	}
	

	
	
	/*
	 * This section implements the Extrinsic methods of 
	 * this class.
	 */

	/**
	* Calls the extrinsic method createScanConfig of StorEdge_RM_ScanBehaviorConfig.
	* @exception DelphiException wraps a more specific exception
	*/
	public String createScanConfig(String name, String description, RM_AssetType type,
									RM_ConfigType scanConfig )
									throws DelphiException
	{	
		// theArguments and theArgTypes are parallel: index i holds a value in one and its fully
		// qualified type name in the other. Each add must therefore be paired and kept in
		// parameter order. Element 0 is this bean, so this call sends five entries.
		Vector theArguments = new Vector();
		Vector theArgTypes = new Vector();
		theArguments.add (this);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig");


		theArguments.add (name);
		theArgTypes.add ("java.lang.String");
		theArguments.add (description);
		theArgTypes.add ("java.lang.String");
		theArguments.add (type);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType");
		theArguments.add (scanConfig);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType");
		
		String mofClass = "StorEdge_RM_ScanBehaviorConfig";
		String mofMethod= "createScanConfig";

		// Whatever callExtrinsicMethod returns is cast to String; any other return type throws
		// ClassCastException.
		String rv =  (String)callExtrinsicMethod(mofClass,mofMethod,theArgTypes,theArguments);
		
		return rv;

	}

    /**
     * Calls the extrinsic method updateScanConfig of StorEdge_RM_ScanBehaviorConfig.
     * 
     * @exception DelphiException thrown by persistence layer
     */
	public String updateScanConfig( 
									String _identifier,
									String _title,
									String _assetProperties,
									RM_Schedule _scanScheduler,
									RM_MissingResourceAggSetRule _aggSetRule,
									RM_ScanRule _scanRule,
									Boolean _enabled
									) 
									throws DelphiException
  {
    // Uses the same parallel-vector layout as createScanConfig, with eight entries: this bean,
    // three Strings, the schedule, the aggregation rule, the scan rule and the Boolean flag.
    Vector theArguments = new Vector();
    Vector theArgTypes = new Vector();
    theArguments.add (this);
    theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig");

    theArguments.add (_identifier);
    theArgTypes.add ("java.lang.String");
    theArguments.add (_title);
    theArgTypes.add ("java.lang.String");
	theArguments.add(_assetProperties);
	theArgTypes.add("java.lang.String");
    theArguments.add (_scanScheduler);
    theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule");
    theArguments.add (_aggSetRule);
    theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAggSetRule");
    theArguments.add (_scanRule);
    theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanRule");
    theArguments.add (_enabled);
    theArgTypes.add ("java.lang.Boolean");

    String mofClass = "StorEdge_RM_ScanBehaviorConfig";
    String mofMethod = "updateScanConfig";

    // Null arguments are added as they are, so the two vectors keep their index pairing even when
    // a parameter is null.
    return (String) callExtrinsicMethod (mofClass, mofMethod, theArgTypes,
                                   theArguments);
  }
}
