package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * Data bean for StorEdge_RM_Scanner, with property accessors, association helpers and extrinsic
 * method wrappers.
 */
public class RM_Scanner extends LogicalElement
{
	public RM_Scanner (Delphi delphi)
	{
		this ("StorEdge_RM_Scanner",delphi);
	}

	public RM_Scanner ()
	{
		this ("StorEdge_RM_Scanner",null);
	}

	/**
	 * Subclasses pass their own class name so that one constructor chain serves every derived
	 * bean.
	 */
	protected RM_Scanner (String ClassName,Delphi delphi)
	{
		super(ClassName,delphi);

		// Setup all the keys
		keyNames.add ("CreationClassName"); 
		// A scanner is identified by CreationClassName, Name and Version together, so two scanners
		// may share a name if their versions differ.
		keyNames.add ("Name"); 
		keyNames.add ("Version"); 
		// Set only after all key names are added, so the key list is complete once the flag is
		// true.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49"; 
	}

	/**
	* 	Get the value of property - CreationClassName
	*/
	public String getCreationClassName ()
	{
		return (String)getProperty("CreationClassName");
	}

	/**
	* Sets the value of the property - CreationClassName
	*/
	public void setCreationClassName (String newCreationClassName) throws DelphiException
	{
		setProperty("CreationClassName",newCreationClassName);
	}
	
	/**
	* 	Get the value of property - DefaultPostProcessorMode
	*/
	public Long getDefaultPostProcessorMode ()
	{
		// Stored as a Long; a null return means the property is unset.
		return (Long)getProperty("DefaultPostProcessorMode");
	}

	/**
	* Sets the value of the property - DefaultPostProcessorMode
	*/
	public void setDefaultPostProcessorMode (Long newDefaultPostProcessorMode) throws DelphiException
	{
		setProperty("DefaultPostProcessorMode",newDefaultPostProcessorMode);
	}
	
	/**
	* 	Get the value of property - ESMClassName
	*/
	public String getESMClassName ()
	{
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
	* 	Get the value of property - Name
	*/
	public String getName ()
	{
		return (String)getProperty("Name");
	}

	/**
	* Sets the value of the property - Name
	*/
	public void setName (String newName) throws DelphiException
	{
		setProperty("Name",newName);
	}
	
	/**
	* 	Get the value of property - PlugInIdentifier
	*/
	public String getPlugInIdentifier ()
	{
		return (String)getProperty("PlugInIdentifier");
	}

	/**
	* Sets the value of the property - PlugInIdentifier
	*/
	public void setPlugInIdentifier (String newPlugInIdentifier) throws DelphiException
	{
		setProperty("PlugInIdentifier",newPlugInIdentifier);
	}
	
	/**
	* 	Get the value of property - ReportPreProcessorIdentifier
	*/
	public String getReportPreProcessorIdentifier ()
	{
		return (String)getProperty("ReportPreProcessorIdentifier");
	}

	/**
	* Sets the value of the property - ReportPreProcessorIdentifier
	*/
	public void setReportPreProcessorIdentifier (String newReportPreProcessorIdentifier) throws DelphiException
	{
		setProperty("ReportPreProcessorIdentifier",newReportPreProcessorIdentifier);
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
	
	/**
	* 	Get the value of property - Version
	*/
	public String getVersion ()
	{
		// Version is a key property, so changing it makes the bean refer to a different stored
		// instance.
		return (String)getProperty("Version");
	}

	/**
	* Sets the value of the property - Version
	*/
	public void setVersion (String newVersion) throws DelphiException
	{
		setProperty("Version",newVersion);
	}
	


	/**
	* Gets <code>RM_ScannerInstalledOn</code> associations via 
	* <code>RM_ScannerInstalledOn.Dependent</code> property
	* @return Array of type <code>RM_ScannerInstalledOn</code>
	*/
    public RM_ScannerInstalledOn[] getRM_ScannerInstalledOn (
		SortProperty [] sortBy) throws DelphiException  
	{
		// Returns the association objects themselves, with this scanner in the Dependent role,
		// rather than the objects at the other end.
		DataBean[] rv = super.getAssociations(
										"StorEdge_RM_ScannerInstalledOn"
										,"Dependent"
										,sortBy
										,true
										,false
										);
		// The elements are copied into a typed array; each must be an RM_ScannerInstalledOn or the
		// cast fails. An empty result gives an empty array.
		RM_ScannerInstalledOn [] rv2 = new RM_ScannerInstalledOn [rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ScannerInstalledOn)rv[i];
		}
		return rv2;
	}
	
	/**
	* This retrieves all the instances associated with this data bean through
	* <code>RM_ScannerInstalledOn</code>. The property of RM_ScannerInstalledOn holding ME is <code>Dependent</code>
	* @return Array of type <code>RM_AgentInfrastructure</code>
	*/
    public RM_AgentInfrastructure[]    
					getInstancesByRM_ScannerInstalledOn (SortProperty [] sortBy) throws DelphiException
	{
		// Follows the association to the other end, the agent infrastructure this scanner is
		// installed on.
		DataBean[] rv = super.getInstancesBy(
											"StorEdge_RM_ScannerInstalledOn"
											,"Dependent"
											,sortBy
											,true
											,null
											);

		// Each element must be an RM_AgentInfrastructure or the cast throws a ClassCastException.
		RM_AgentInfrastructure [] rv2 = new RM_AgentInfrastructure[rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_AgentInfrastructure)rv[i];
		}
		return rv2;
	}

	/**
	* Creates <code>RM_ScannerInstalledOn</code> association to the passed in 
	* <code>RM_AgentInfrastructure</code> via the link in
	* <code>RM_ScannerInstalledOn.Dependent</code> property.
	* @return An instance of <code>RM_ScannerInstalledOn</code>
	*/
    public RM_ScannerInstalledOn   addInstanceByRM_ScannerInstalledOn (
		RM_AgentInfrastructure  aRM_AgentInfrastructureToAdd) throws DelphiException
	{
		// Creates the association with this scanner in the Dependent role and the given
		// infrastructure at the other end.
		return (RM_ScannerInstalledOn)super.addInstanceBy(
												"StorEdge_RM_ScannerInstalledOn",
												"Dependent",
												aRM_AgentInfrastructureToAdd);
	}


	
	/**
	* Gets <code>RM_ConfiguredScan</code> associations via 
	* <code>RM_ConfiguredScan.Scanner</code> property
	* @return Array of type <code>RM_ConfiguredScan</code>
	*/
    public RM_ConfiguredScan[] getRM_ConfiguredScanScanner (SortProperty [] sortBy)
         throws DelphiException  
	{
		// Association objects in which this scanner fills the Scanner role.
		DataBean[] rv = super.getAssociations(
										"StorEdge_RM_ConfiguredScan"
										,"Scanner"
										,sortBy
										,true
										,false
										);
		RM_ConfiguredScan [] rv2 = new RM_ConfiguredScan [rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ConfiguredScan)rv[i];
		}
		return rv2;
	}
	
	/**
	* This retrieves all the instances associated with this data bean through
	* <code>RM_ConfiguredScan</code>. The property of RM_ConfiguredScan holding ME is <code>Scanner</code>
	* @return Array of type <code>ManagedSystemElement</code>
	*/
    public ManagedSystemElement[]    
				   getInstancesByRM_ConfiguredScanScanner (SortProperty [] sortBy)
				   throws DelphiException
	{
		// Ends are typed only as ManagedSystemElement, so callers must cast further for a specific
		// kind.
		DataBean[] rv = super.getInstancesBy(
											"StorEdge_RM_ConfiguredScan"
											,"Scanner"
											,sortBy
											,true
											,null
											);

		ManagedSystemElement [] rv2 = new ManagedSystemElement[rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (ManagedSystemElement)rv[i];
		}
		return rv2;
	}

	/**
	* Creates <code>RM_ConfiguredScan</code> association to the passed in 
	* <code>ManagedSystemElement</code> via the link in
	* <code>RM_ConfiguredScan.Scanner</code> property.
	* @return An instance of <code>RM_ConfiguredScan</code>
	*/
    public RM_ConfiguredScan   addInstanceByRM_ConfiguredScanScanner (
		ManagedSystemElement  aManagedSystemElementToAdd)
		   throws DelphiException
	{
		// Links this scanner, as Scanner, to the given element through a new RM_ConfiguredScan.
		return (RM_ConfiguredScan)super.addInstanceBy(
												"StorEdge_RM_ConfiguredScan",
												"Scanner",
												aManagedSystemElementToAdd);
	}


	
	/**
	* Gets <code>RM_ScannerSupportsTarget</code> associations via 
	* <code>RM_ScannerSupportsTarget.Dependent</code> property
	* @return Array of type <code>RM_ScannerSupportsTarget</code>
	*/
    public RM_ScannerSupportsTarget[] getRM_ScannerSupportsTarget (
		SortProperty [] sortBy) throws DelphiException  
	{
		// Association objects in which this scanner is the Dependent end of
		// RM_ScannerSupportsTarget.
		DataBean[] rv = super.getAssociations(
										"StorEdge_RM_ScannerSupportsTarget"
										,"Dependent"
										,sortBy
										,true
										,false
										);
		RM_ScannerSupportsTarget [] rv2 = new RM_ScannerSupportsTarget [rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ScannerSupportsTarget)rv[i];
		}
		return rv2;
	}
	
	/**
	* This retrieves all the instances associated with this data bean through
	* <code>RM_ScannerSupportsTarget</code>. The property of RM_ScannerSupportsTarget holding ME is <code>Dependent</code>
	* @return Array of type <code>RM_TargetType</code>
	*/
    public RM_TargetType[]    
					getInstancesByRM_ScannerSupportsTarget (SortProperty [] sortBy) throws DelphiException
	{
		// The other ends are target types this scanner is linked to.
		DataBean[] rv = super.getInstancesBy(
											"StorEdge_RM_ScannerSupportsTarget"
											,"Dependent"
											,sortBy
											,true
											,null
											);

		RM_TargetType [] rv2 = new RM_TargetType[rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_TargetType)rv[i];
		}
		return rv2;
	}

	/**
	* Creates <code>RM_ScannerSupportsTarget</code> association to the passed in 
	* <code>RM_TargetType</code> via the link in
	* <code>RM_ScannerSupportsTarget.Dependent</code> property.
	* @return An instance of <code>RM_ScannerSupportsTarget</code>
	*/
    public RM_ScannerSupportsTarget   addInstanceByRM_ScannerSupportsTarget (
		RM_TargetType  aRM_TargetTypeToAdd) throws DelphiException
	{
		// Links this scanner, as Dependent, to the given target type.
		return (RM_ScannerSupportsTarget)super.addInstanceBy(
												"StorEdge_RM_ScannerSupportsTarget",
												"Dependent",
												aRM_TargetTypeToAdd);
	}


	
	/**
	* Gets <code>RM_ScannerDependsOn</code> associations via 
	* <code>RM_ScannerDependsOn.Dependent</code> property
	* @return Array of type <code>RM_ScannerDependsOn</code>
	*/
    public RM_ScannerDependsOn[] getRM_ScannerDependsOnDependent (SortProperty [] sortBy)
         throws DelphiException  
	{
		// Scanner-to-scanner dependency seen from the Dependent side; the Antecedent methods
		// further down give the opposite direction.
		DataBean[] rv = super.getAssociations(
										"StorEdge_RM_ScannerDependsOn"
										,"Dependent"
										,sortBy
										,true
										,false
										);
		RM_ScannerDependsOn [] rv2 = new RM_ScannerDependsOn [rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ScannerDependsOn)rv[i];
		}
		return rv2;
	}
	
	/**
	* This retrieves all the instances associated with this data bean through
	* <code>RM_ScannerDependsOn</code>. The property of RM_ScannerDependsOn holding ME is <code>Dependent</code>
	* @return Array of type <code>RM_Scanner</code>
	*/
    public RM_Scanner[]    
				   getInstancesByRM_ScannerDependsOnDependent (SortProperty [] sortBy)
				   throws DelphiException
	{
		// Both ends are scanners, so the role name alone decides the direction of the dependency.
		DataBean[] rv = super.getInstancesBy(
											"StorEdge_RM_ScannerDependsOn"
											,"Dependent"
											,sortBy
											,true
											,null
											);

		RM_Scanner [] rv2 = new RM_Scanner[rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_Scanner)rv[i];
		}
		return rv2;
	}

	/**
	* Creates <code>RM_ScannerDependsOn</code> association to the passed in 
	* <code>RM_Scanner</code> via the link in
	* <code>RM_ScannerDependsOn.Dependent</code> property.
	* @return An instance of <code>RM_ScannerDependsOn</code>
	*/
    public RM_ScannerDependsOn   addInstanceByRM_ScannerDependsOnDependent (
		RM_Scanner  aRM_ScannerToAdd)
		   throws DelphiException
	{
		// This scanner becomes the Dependent and the argument the other end; swapping to the
		// Antecedent method reverses the dependency.
		return (RM_ScannerDependsOn)super.addInstanceBy(
												"StorEdge_RM_ScannerDependsOn",
												"Dependent",
												aRM_ScannerToAdd);
	}


	
	/**
	* Gets <code>RM_ScannerDependsOn</code> associations via 
	* <code>RM_ScannerDependsOn.Antecedent</code> property
	* @return Array of type <code>RM_ScannerDependsOn</code>
	*/
    public RM_ScannerDependsOn[] getRM_ScannerDependsOnAntecedent (SortProperty [] sortBy)
         throws DelphiException  
	{
		// The same association class seen from the Antecedent side.
		DataBean[] rv = super.getAssociations(
										"StorEdge_RM_ScannerDependsOn"
										,"Antecedent"
										,sortBy
										,true
										,false
										);
		RM_ScannerDependsOn [] rv2 = new RM_ScannerDependsOn [rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ScannerDependsOn)rv[i];
		}
		return rv2;
	}
	
	/**
	* This retrieves all the instances associated with this data bean through
	* <code>RM_ScannerDependsOn</code>. The property of RM_ScannerDependsOn holding ME is <code>Antecedent</code>
	* @return Array of type <code>RM_Scanner</code>
	*/
    public RM_Scanner[]    
				   getInstancesByRM_ScannerDependsOnAntecedent (SortProperty [] sortBy)
				   throws DelphiException
	{
		// Returns scanners that stand on the other side of the Antecedent role from this one.
		DataBean[] rv = super.getInstancesBy(
											"StorEdge_RM_ScannerDependsOn"
											,"Antecedent"
											,sortBy
											,true
											,null
											);

		RM_Scanner [] rv2 = new RM_Scanner[rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_Scanner)rv[i];
		}
		return rv2;
	}

	/**
	* Creates <code>RM_ScannerDependsOn</code> association to the passed in 
	* <code>RM_Scanner</code> via the link in
	* <code>RM_ScannerDependsOn.Antecedent</code> property.
	* @return An instance of <code>RM_ScannerDependsOn</code>
	*/
    public RM_ScannerDependsOn   addInstanceByRM_ScannerDependsOnAntecedent (
		RM_Scanner  aRM_ScannerToAdd)
		   throws DelphiException
	{
		// This scanner becomes the Antecedent of the new dependency.
		return (RM_ScannerDependsOn)super.addInstanceBy(
												"StorEdge_RM_ScannerDependsOn",
												"Antecedent",
												aRM_ScannerToAdd);
	}


	
	/**
	* Gets <code>RM_ScannerRequiresParameterType</code> associations via 
	* <code>RM_ScannerRequiresParameterType.Antecedent</code> property
	* @return Array of type <code>RM_ScannerRequiresParameterType</code>
	*/
    public RM_ScannerRequiresParameterType[] getRM_ScannerRequiresParameterType (
		SortProperty [] sortBy) throws DelphiException  
	{
		// Parameter types are linked with this scanner in the Antecedent role, unlike the other
		// associations, which use Dependent.
		DataBean[] rv = super.getAssociations(
										"StorEdge_RM_ScannerRequiresParameterType"
										,"Antecedent"
										,sortBy
										,true
										,false
										);
		RM_ScannerRequiresParameterType [] rv2 = new RM_ScannerRequiresParameterType [rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ScannerRequiresParameterType)rv[i];
		}
		return rv2;
	}
	
	/**
	* This retrieves all the instances associated with this data bean through
	* <code>RM_ScannerRequiresParameterType</code>. The property of RM_ScannerRequiresParameterType holding ME is <code>Antecedent</code>
	* @return Array of type <code>RM_ParameterType</code>
	*/
    public RM_ParameterType[]    
					getInstancesByRM_ScannerRequiresParameterType (SortProperty [] sortBy) throws DelphiException
	{
		// Returns the parameter types linked to this scanner.
		DataBean[] rv = super.getInstancesBy(
											"StorEdge_RM_ScannerRequiresParameterType"
											,"Antecedent"
											,sortBy
											,true
											,null
											);

		RM_ParameterType [] rv2 = new RM_ParameterType[rv.length];
		for (int i = 0; i < rv.length; i++)
		{
			rv2[i] = (RM_ParameterType)rv[i];
		}
		return rv2;
	}

	/**
	* Creates <code>RM_ScannerRequiresParameterType</code> association to the passed in 
	* <code>RM_ParameterType</code> via the link in
	* <code>RM_ScannerRequiresParameterType.Antecedent</code> property.
	* @return An instance of <code>RM_ScannerRequiresParameterType</code>
	*/
    public RM_ScannerRequiresParameterType   addInstanceByRM_ScannerRequiresParameterType (
		RM_ParameterType  aRM_ParameterTypeToAdd) throws DelphiException
	{
		// Links this scanner, as Antecedent, to the given parameter type.
		return (RM_ScannerRequiresParameterType)super.addInstanceBy(
												"StorEdge_RM_ScannerRequiresParameterType",
												"Antecedent",
												aRM_ParameterTypeToAdd);
	}


	
	
	/*
	 * This section implements the Extrinsic methods of 
	 * this class.
	 */

	/**
	* Calls the extrinsic method register of StorEdge_RM_Scanner.
	* @param theRegistrar The registrar to associate the scanner with.
	* @param theInfrastructure The infrastructure to install the scanner on.
	* @param additionalParms additional parameters
	* @exception DelphiException wraps a more specific exception
	*/
	public String register(
		ScannerRegistrar theRegistrar,
		RM_AgentInfrastructure theInfrastructure,
		Map additionalParms)
		throws DelphiException
	
	{	
		// Entry i of theArgTypes names the type of entry i of theArguments; the bean goes first,
		// then the parameters in signature order.
		Vector theArguments = new Vector();
		Vector theArgTypes = new Vector();
		theArguments.add (this);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner");


		theArguments.add (theRegistrar);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");
		theArguments.add (theInfrastructure);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
		// The map is passed through as one argument, and null is added like any other value.
		theArguments.add (additionalParms);
		theArgTypes.add ("java.util.Map");
		
		String mofClass = "StorEdge_RM_Scanner";
		String mofMethod= "register";

		// The result must be a String or null, or the cast fails.
		String rv =  (String)callExtrinsicMethod(mofClass,mofMethod,theArgTypes,theArguments);
		
		return rv;

	}

	/**
	* Calls the extrinsic method unregister of StorEdge_RM_Scanner.
	* @exception DelphiException wraps a more specific exception
	*/
	public String unregister()
		
		throws DelphiException
	
	{	
		// With no parameters, the bean itself is the only argument.
		Vector theArguments = new Vector();
		Vector theArgTypes = new Vector();
		theArguments.add (this);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner");


		
		String mofClass = "StorEdge_RM_Scanner";
		String mofMethod= "unregister";

		String rv =  (String)callExtrinsicMethod(mofClass,mofMethod,theArgTypes,theArguments);
		
		return rv;

	}
	


	/**
	* Calls the extrinsic method findSuitableParameter of StorEdge_RM_Scanner.
	* @param scanSystem The system for which the parameter is needed.
	* @param parameterTypeID The parameter type ID
	* @param parameters A Map of parameter names to values
	* @return the parameter returned by the extrinsic method
	*/
	public ManagedElement findSuitableParameter(ManagedSystemElement scanSystem,
	String parameterTypeID,
		Map parameters)
		
		throws DelphiException
	
	{	
		Vector theArguments = new Vector();
		Vector theArgTypes = new Vector();
		theArguments.add (this);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner");


		theArguments.add (scanSystem);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
		theArguments.add (parameterTypeID);
		theArgTypes.add ("java.lang.String");
		theArguments.add (parameters);
		theArgTypes.add ("java.util.Map");
		
		String mofClass = "StorEdge_RM_Scanner";
		String mofMethod= "findSuitableParameter";

		// The result must be a ManagedElement or null, or the cast fails.
		ManagedElement rv =  (ManagedElement)callExtrinsicMethod(mofClass,mofMethod,theArgTypes,theArguments);
		
		return rv;

	}

	/**
	* Calls the extrinsic method isScannable of StorEdge_RM_Scanner.
	* @param persistedTarget The target machine to be scanned
	* @return the result of the extrinsic method
	*/
	public Boolean isScannable(com.sun.netstorage.mgmt.data.databean.cim.System persistedTarget)
		
		throws DelphiException
	
	{	
		Vector theArguments = new Vector();
		Vector theArgTypes = new Vector();
		theArguments.add (this);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner");


		// The type is the fully qualified cim.System, used in full because the bare name clashes
		// with java.lang.System.
		theArguments.add (persistedTarget);
		theArgTypes.add ("com.sun.netstorage.mgmt.data.databean.cim.System");
		
		String mofClass = "StorEdge_RM_Scanner";
		String mofMethod= "isScannable";

		// The result is a Boolean object, so it may be null, and unboxing it without a check can
		// throw.
		Boolean rv =  (Boolean)callExtrinsicMethod(mofClass,mofMethod,theArgTypes,theArguments);
		
		return rv;

	}

}
