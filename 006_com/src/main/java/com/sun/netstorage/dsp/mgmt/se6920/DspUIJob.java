package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;

/**
  * A DspJob that creates SunStorEdge_DSPUIJob CIM job instances.
  */
public class DspUIJob extends DspJob
{   

//----------------------------------------------------------------------
// Class constants
//----------------------------------------------------------------------

    /**
	  * The name of this class, for debugging purposes
	  */
    private static String CLASSNAME = "DspUIJob";
	
	/**
	  * A sleep interval in ms.
	  */
	 private static final int SLEEP_INTERVAL = 60000;
	
	/**
	 * Unused in this class.
	 */
	private static final String ENCOUNTERED = "Encountered ";	
	
	/**
	  * CIM compliant job class we will use
	  */
	private static final String JOB_CLASS = "SunStorEdge_DSPUIJob";

//----------------------------------------------------------------------
// Instance fields
//----------------------------------------------------------------------

	/**
	  * Instance storage of nameSpace
	  */
	String nameSpace = null;

//----------------------------------------------------------------------
// SCCS id
//----------------------------------------------------------------------

    private static final String sccs_id =
        "@(#)DspUIJob.java    1.2    04/01/24     SMI";

//----------------------------------------------------------------------
// Utility methods
//----------------------------------------------------------------------

	/**
	  * Our mutator/accessor methods for nameSpace
	  */
	 private void setNameSpace(String name) { nameSpace = name;}
	 /**
	  * This keeps the namespace of the most recent createCimJob call.
	  */
	 private String getNameSpace() { return nameSpace;}

//----------------------------------------------------------------------
// Constructors
//----------------------------------------------------------------------

    // Constructor.  
    DspUIJob(ArrayObject dsp)
    {
    	// Call our parent's constructor
		super (dsp);
		
		final String METHOD = "Constructor";
		
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");	
				
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " End ");		    
    } // Constructor

//----------------------------------------------------------------------
// Public methods
//----------------------------------------------------------------------

	/**
	  * Actually creates the CIM job object instance in the data model.
	  */
	public synchronized CIMObjectPath createCimJob(String nameSpace,
	                                   CIMObjectPath configurationService,
	                                   CIMObjectPath storagePool)
	  throws CIMException
	{
		final String METHOD = "createCimJob";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
		
		// Save away our namespace 
		setNameSpace(nameSpace);
		
		// Let the base class create the job
		String description = new String();
		
		// The description is always empty, and every job is created with the type label "UI".
		CIMObjectPath newJobPath = super.createCimJob(nameSpace,
	                                   configurationService,
									   JOB_CLASS,
									   description,
									   "UI");
		
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " CIM job created ");
		
		// Set our namespace on the returned path
		newJobPath.setNameSpace(nameSpace);
		return newJobPath;
	} // createCimJob				

} // DspUIJob
