package com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Enumeration;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * IReportPreProcessor - Defines domain specific behaviour for Report
 *		Pre Processing and coalescing as required by the implementing
 * 		defining ESMOM instance.
 *		<p>
 * 		Note - As a note to implementors, if the preprocessor is called with mIsAlertMode == true
 *		with one or more errors present, it is required that provisions be made to clear the errors.
 *		This must assume no errors will be sent in subsequent calls.  Therefore it is vital thats all
 *		memory is available (e.g. instances) to be flagged for removal as the corresponding instance will
 *		otherwise persist in memory in the respective instance collection (e.g. unfininished report list).
 *		<p>
 * 		You can use this interface as a 2 component system.  Initialization of the object
 * 		constitutes assignmment of properties on the object. Any properties needed
 * 		for report processing should be set via instance methods on the object as long
 *		as it is not object space dependant.  This will allow static settings to be loaded
 *		before the object is loaded space space (having the overhead of a factory method call)
 *		will occur. For large snapshot operations, it is inpactful to have the object to
 *		configured once ina a report preprocess cycle and supply a simplified means
 *		of processing multiple reports over the course of an EMOM's lifetime.
 */
public interface IReportPreProcessor {

	/**
	 * Initializes the object with no object space. Supplies access to the ESMOM core
	 * and self object path for use in any internal instrumentation and /or job creation
	 * needed be the preprocessor during report processing.
	 * @param theCimom ProviderCimomHandle - handle to the CIMOMobject space
	 * @param theSelfPath ObjectPath - Object path of the respective ESMOM instance
	 * @exception ESMException - An exception occurred initializing the preprocessor.
	 */
	public void initialize(
		ProviderCIMOMHandle theCimom,
		CIMObjectPath theSelfPath
		) throws ESMException;

	/**
	 * Returns the status of the object to determine if initialize
	 * has been called
	 */
	public boolean isInitialized();
	
	/**
	 * Processes the supplied and native report, applying any modifications
	 * to data as needed on (primarily coalescing).
	 * @param theReportData Enumeration - Native report data from the EMOM
	 * @param theMode int - ESMOperationMode (usually IMMEDIATE)
	 * @param theCorrID String - Job Correlator ID for this report.
	 * @param theParentCorrID String - Parent Job Correlator id for this report.
	 * @param theStartTime CIMDateTime - start time of this report
	 * @param theEndTime CIMDateTime - end time of this report
	 * @return ESMResult - status of this report
	 * @exception ESMException - If a ESMExcpetion or subclass occures. Note that
	 * 		RT_NA errors are allowed when mIsAlertMode == true because 
	 *		errors are allowed (and likely) to occur in immediate mode.
	 *		Otherwise usually remerbed and show up as part of the return
	 *		result.
	 */
	public ESMResult processReport(
		Enumeration theReportData,
		int theMode,
		String theCorrID,
		String theParentCorrID,
		CIMDateTime theStartTime,
		CIMDateTime theEndTime

		) throws ESMException;

	/**
	 * Used for post reporting housekeeping of back to back report updates
	 * as required to fullfill the implementor's needs. If not needing of
	 * feature, implementation impl should return null when called.
	 * @return An ESMResult containing instances added, modified and removed for each 
	 *	call to postProcessUpdates.  This method is called after immediate mode requests
	 *	once state is shown to SUCCCESS so that any post bundle cycle synchronization with this
	 *	reportPreProcessor and EMOMs is allowed to occur.	
	 */		
	public ESMResult postProcessUpdates() throws ESMException;

	/**
	 * 	Removes presistence for ESMOMs whose interfaces support a forced remove.
	 *		To the implemetor then, the order in which this is 
	 * 		called may well be cricitcal depending on the existence of other entities under the scaner.  
	 * 		If your scanner supports forced removal and creates persistred data objects, you will probably 
	 * 		want to this method inline with other clean up methods such as deinitialize
	 */
	public void removeEntireSnapShot() throws ESMException;
}
