package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidClassNameException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParameterType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerRequiresParameterType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScannerSupportsTarget;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TargetType;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Each public lookup opens its own Delphi connection and closes it in finally. The DataBean
 * overloads reuse the bean's own Delphi and leave it open.
 */
public class ACIConfigurable {
	/**
	* Method to get the Scanners available for the 
	* specific target class.
	*
	* @param   targetClass	The class of Target to be configured.
	* @return  String[] 	Array of the object paths of the Scanners.
	* @see	   #getTargetScannerClasses(String)
	*/
	public String[] getTargetScannerClassesOP(String targetClass) 
		throws ESMException {
		DataBean[] scanners = null;
		String[] scannerPathNames = null;

		try {
			// Scanners are fetched over a separate connection, already closed when this returns;
			// only their object paths are read here.
			scanners = getTargetScannerClasses(targetClass);
			scannerPathNames = new String[scanners.length];
			
			for (int i=0; i < scanners.length; i++)
				scannerPathNames[i] = ((RM_Scanner)scanners[i]).
					getESMObjectPath();
		} catch (DelphiException delphiE) {
			// The message is added to the exception, which is then rethrown unchanged so the
			// caller still sees the DelphiException.
			delphiE.addDebugMessage("ACIConfigurable.getTargetScannerClasses" +
						"(...) - Unable to get Scanner Classes for " + 
						"Target Class: " + targetClass);
			throw delphiE;		
		}	
		return scannerPathNames;	
	}

	/**
	* Method to get the Scanners available for the 
	* specific target class. 
	*
	* @param   targetClass  The class of Target to be configured.
	* @return  DataBean[]	Array of databeans available with the Scanner
	* 			Classes
	* @see	   #getTargetScannerClassesOP(String)
	*/
	public DataBean[] getTargetScannerClasses(String targetClass) 
		throws ESMException 
	{
		DataBean[]	scanners	= null;
		Delphi		delphi = new Delphi();
		RM_TargetType	targetType = null;
		
		try {
			delphi.connectToDatabase();

			targetType = new RM_TargetType(delphi);
			targetType.setTargetType(targetClass);
			// Loads the target type row so the association query below can use it as the
			// antecedent.
			targetType.getInstance();
			
			RM_ScannerSupportsTarget	ssT = 
				new RM_ScannerSupportsTarget(delphi);
			ssT.setAntecedent(targetType);
			
			DataBean[] ssTArray = ssT.getMultipleInstances();
			// Sized from the association rows, giving one scanner per RM_ScannerSupportsTarget
			// instance. No rows gives an empty array, not null.
			scanners = new RM_Scanner[ssTArray.length];
			
			for (int i=0; i < ssTArray.length; i++)
				scanners[i] = (RM_Scanner)
					((RM_ScannerSupportsTarget)ssTArray[i]).getDependent();
		}
		catch (DelphiException delphiE) {
			delphiE.addDebugMessage("ACIConfigurable.getTargetScannerClasses" +
						"(...) - Unable to get Scanner Classes for " + 
						"Target Class: " + targetClass);
			throw delphiE;
		}	
		finally {
			// Runs after the return value is built and on every exception path, so the connection
			// is never left open.
			delphi.disconnectFromDatabase();
		}
		
		return scanners;
	}

	/**
	* Method to get the names of the Targets available for the 
	* specific Scanner class.
	*
	* @param   scannerId  	The id of the Scanner to be utilized.
	* @return  String[] 	Array of the supported target types.
	* @see	   #getScannerTargetClasses(String)
	*/
	public String[] getScannerTargetClassesOP(String scannerId) 
		throws ESMException {
		DataBean[] targetTypes = null;
		String[] targetTypeStrings = null;

		try {
			targetTypes = getScannerTargetClasses(scannerId);
			// Order and length match the DataBean array from getScannerTargetClasses.
			targetTypeStrings = new String[targetTypes.length];
			
			for (int i=0; i < targetTypes.length; i++)
				targetTypeStrings[i] = 
					((RM_TargetType)targetTypes[i]).getTargetType();
		} 
		catch (DelphiException delphiE) {
			delphiE.addDebugMessage(
				"getScannerTargetClasses(...) - " + 
				"Unable to get Targets applicable to Scanner: " + scannerId);
			throw delphiE;		
		}	
		return targetTypeStrings;	
	}

	/**
	* Method to get the RM_TargetType instances
	* available for the specific Scanner class.
	*
	* @param	scannerId  	The id of the Scanner class.
	* @return 	DataBean[]	Array of databean targets associated with
	*				the specific scanner
	* @see	   #getScannerTargetClassesOP(String)
	*/
	public DataBean[]  getScannerTargetClasses(String scannerId) 
	throws ESMException {
		Delphi		delphi = new Delphi();
		
		try {
			delphi.connectToDatabase();
			
			// The scanner must be resolved on this same connection, since the association query
			// below runs through it.
			RM_Scanner scanner = ACIUtil.getScannerFromId(scannerId, delphi);
		
			return (DataBean[])scanner.getInstancesByRM_ScannerSupportsTarget(
															null);
		}
		catch (DelphiException delphiE) {
			delphiE.addDebugMessage(
				"ACIConfigurable.getScannerTargetClasses(...) - " + 
				"Unable to get Targets applicable to Scanner: " + scannerId);
			throw delphiE;		
		}
		finally {
			delphi.disconnectFromDatabase();
		}	
	}

	/**
	* Method to get the Parameter types which must be configured 
	* for the specified Scanner class.
	*
	* @param	scannerId  	The id of the Scanner class.
	* @return  	String[] 	Array of the required parameter types.
	* @see	   	#getScannerRequiredParameters(DataBean)
	*/
	public String[] getScannerRequiredParameters(String scannerId) 
		throws ESMException
	{
		Delphi		delphi = new Delphi();
		
		try {
			delphi.connectToDatabase();
			
			// The scanner bean carries this connection, and the DataBean overload reuses it
			// through getDelphi(), so the call must finish before finally disconnects.
			return getScannerRequiredParameters(ACIUtil.getScannerFromId(
				scannerId, delphi));
		}
		catch (DelphiException delphiE) {
			delphiE.addDebugMessage(
				"ACIConfigurable.getScannerTargetClasses(String) - " + 
				"Unable to get Targets applicable to Scanner: " + scannerId);
			throw delphiE;		
		}
		finally {
			delphi.disconnectFromDatabase();
		}	
	}

	/**
	* Method to get the Parameter types which must be configured 
	* for the specified Scanner class.
	*
	* @param	scannerId  	The scanner object
	* @return  	String[] 	Array of the required parameter types.
	* @see	   	#getScannerRequiredParameters(String)
	*/
	public String[] getScannerRequiredParameters(DataBean scannerId)
		throws ESMException 
	{
		// A null target means no context filtering: every required parameter type is returned.
		return getScannerRequiredParameters(scannerId, null);
	}
	
	
	

	/**
	* Method to get the Parameter types which must be configured 
	* for the specified Scanner class, including those of the scanners
	* it depends on.
	* Specify optional filtering Target to suppot context sensitive
	* parameter requirements.
	*
	* @param	scannerId  	The scanner object
	* @param	targetId	Optional target for context sensitive filtering
	* @return  	String[] 	Array of the required parameter types.
	* @see	   	#getScannerRequiredParameters(DataBean)
	*/
	public String[] getScannerRequiredParameters(
		DataBean scannerId, DataBean targetId)
		throws ESMException {
		// No connection is opened here. The caller's connection, taken from the bean, must already
		// be open.
		Delphi			delphi = scannerId.getDelphi();
		String			scannerName = "";
		RM_Scanner		scanner = null;
		RM_ScannerRequiresParameterType	requiresType = null;
		String[]		parmTypeStrings = null;
		String			targetFilter = null;
		ArrayList		parmTypeStringsList = new ArrayList();
		DataBean[]		multipleInstances = null;
		
		try {
			scanner = ((RM_Scanner)scannerId);
			requiresType = new RM_ScannerRequiresParameterType(delphi);
			requiresType.setAntecedent(scanner);
			
			multipleInstances =  requiresType.getMultipleInstances();
			
			// If target specified for filtering
			if (targetId != null) {
				// Only the CIM class name of the target is compared with each requirement's target
				// filter.
				targetFilter = targetId.getCIMClassName();
			}
			
			for (int i=0; i < multipleInstances.length; i++) {
				RM_ScannerRequiresParameterType sprt = 
					(RM_ScannerRequiresParameterType)multipleInstances[i];
				// Context sensitive filtering, if both targetFitler and
				// sprt filter, require match
				if ((targetFilter == null) ||	
					(sprt.getTargetFilter() == null) ||
					targetFilter.equals(sprt.getTargetFilter())) {
					RM_ParameterType rpt = 
					(RM_ParameterType)sprt.getDependent();
					parmTypeStringsList.add(rpt.getParameterType());
				}
			}
			
			// Now loop through our dependencies and get their parameters
			RM_Scanner scanners[] = scanner.getInstancesByRM_ScannerDependsOnDependent(null);
			for (int j = 0; j < scanners.length; j++) {
				// The recursion passes no target, so dependency parameters are never filtered. A
				// scanner shared by two dependencies adds its types twice, since the list keeps
				// duplicates.
				String requiredParams[] = getScannerRequiredParameters(scanners[j]);
				for (int k = 0; k < requiredParams.length; k++) {
					parmTypeStringsList.add(requiredParams[k]);
				}
			}
			parmTypeStrings = 
				new String[parmTypeStringsList.size()];
			
			parmTypeStringsList.toArray(parmTypeStrings);

			return parmTypeStrings;
		}
		catch (ESMException esmE) {
			esmE.addDebugMessage("ACIConfigurable.getScannerRequired" + 
				"Parameters(DataBean) - Unable to get Required Parameters " +
				"for Scanner: " + scannerId);
			throw esmE;		
		}
	}
    
    /**
     * Determine if action can be done with selected targets and parameter
     * @param targets Array of asset ids
     * @param parameterId The ESMOP of the RM_Parameter to work with
     * @param results Array of ESMResults generated by action
     */
    public boolean canItBeDone(String[] targets, String parameterId,
    							ESMResult[] results) {

		return false; // TODO: Target based filtering
    }

    /**
     * Determine if the configuration can be inferred for the selected
     * targets and parameter
     * @param targets Array of asset ids
     * @param parameterId The ESMOP of the RM_Parameter to work with
     * @param results Array of ESMResults generated by action
     */
    public boolean canInferConfiguration(String[] targets, String parameterId,
    							ESMResult[] results) {

		return false; // TODO: Target based filtering
    }

    /**
     * Set the default parameter information
     * @param paramId The id of the parameter
     * @param parameterType	The string value of the type.
     * @param parameterValue The string value of the value.  
     * @see	   #setTargetParameter(String, String)
     */
    public void setDefaultParameter(String paramId, String parameterType, 
	    								String parameterValue) {
		// TODO: Debug messages

		return;
    }

    /**
     * Associate parameter to target
     * @param targetToAdd The id of target to associate
     * @param parameterId The ESMOP of the RM_Parameter to set
     * @see	  #setDefaultParameter(String, String, String)
     */
    public void setTargetParameter(String targetToAdd, String parameterId)
											 throws ESMException {
	
		// Wraps the single id so the array overload does all the work in one transaction.
		String[]	targetsToAdd = { targetToAdd };

		try {
			setTargetParameter(targetsToAdd, parameterId);
		} catch (ESMException exc) {
			exc.addDebugMessage("setDefaultTargetParameter(...) - " +
			"Unable to set association between Target Class: " + targetToAdd +
			" and Parameter for Parameter: " + parameterId);

			throw exc;	       	
		}
		return;    
    }

    /**
     * Associate parameter to multiple targets
     * @param targetsToAdd Array of ids of targets to associate
     * @param parameterId The ESMOP of the RM_Parameter to set
     * @see	  #setDefaultParameter(String, String, String)
     */
    public void setTargetParameter(String[] targetsToAdd, String parameterId)
											 throws ESMException {
	
		Delphi	delphi = new Delphi();

		try {
			// Every association below shares one transaction, committed once after the loop.
			delphi.connectToDatabase();

			// Get the target and parameter
			RM_Parameter parameter = (RM_Parameter) 
				ACIUtil.getParamFromId (parameterId, delphi);
			for(int i = 0; i < targetsToAdd.length; i++) {
				ManagedSystemElement targetClass =
								ACIUtil.getTargetFromId (
									targetsToAdd[i], delphi);

				// Set association table
				RM_TargetParameter tpAssociation = 
					new RM_TargetParameter(delphi);
				tpAssociation.setAntecedent(targetClass);
				tpAssociation.setDependent(parameter);
				// One RM_TargetParameter row is written for each target, all pointing to the same
				// parameter.
				tpAssociation.updateInstance();
			}
			// Commit only after every target is linked. A failure on any target rolls back all
			// rows written so far.
			delphi.commitTransaction();		
		}
		catch (DelphiException delphiE) {
			try {
				// A failed rollback is ignored so the original DelphiException is the one
				// rethrown.
				delphi.rollbackTransaction();
			}
			catch (Exception ex) {
			}
			delphiE.addDebugMessage("ACIConfigurable.setTargetParameter(...) "+
				"- Unable to set association between Target Classes and" + 
				" Parameter for Parameter: " + parameterId);
			throw delphiE;		
		} finally {
			delphi.disconnectFromDatabase();
		}
		return;    				
    }

	/**
	 * Validate the configuration of each of the given targets.
	 * @param targetsToValidate The targets to validate
	 * @param results The results from the validations
	 * @return boolean Set to true if all succeed, false otherwise
	 */

	public boolean validateConfiguration(
			String [] targetsToValidate,
			ESMResult [] results)
	    throws ESMException {

	    ESMResult			result = ESMResult.FAILED;
	    boolean			everythingWorked = true;
	    ArrayList			results_ = new ArrayList();

	    try {
		// Process each target
		for (int i = 0; i < targetsToValidate.length; i++) {
				// Validate target
		    result = ESMResult.SUCCESS;
		    // Each element of results_ is an array of results for one target, and its first entry
		    // decides success.
		    ESMResult[] trapResults = validateConfiguration(targetsToValidate[i]);
		    results_.add(trapResults);
		    if (trapResults == null || result != trapResults[0]) {
		    		everythingWorked = false;
		    }
		}

		// Convert list to array
		results = (ESMResult [])results_.toArray(
			new ESMResult[results_.size()]);

		return everythingWorked;
	    }
	    catch (DelphiException delphiE) {
		delphiE.addDebugMessage("ACIConfigurable.validateConfiguration(...)"+
									" - Unable to validate Configuration for" +
									" ID: " + 
									targetsToValidate);
		throw delphiE;		
	    }
	}

 	/**
	 * Validate the configuration of a single target.
	 * Validation is not implemented, so no results are returned.
	 *
	 * @param targetToValidate The target to validate
	 * @return ESMResult[] Always null
	 */

    public ESMResult [] validateConfiguration(String targetToValidate)
					 throws ESMException {

		new Delphi();
		ArrayList	results = new ArrayList();

		return null;
	}

	/**
	* Method will return the scanners associated with the target class
	* and the classes derived from it, without duplicate scanner classes.
	* 
	* @param	targetClass	The name of the Target Class from which
	*				to find subtype Scanners.
	* @throws 	ESMException
	* @return  	Scanners		The listing of Scanners to use.
	*/
	public RM_Scanner[] getTargetSubtypeSupport(String targetClass)
		throws ESMException 
	{
		Delphi		delphi = new Delphi();
		DataBean		dataBean = null;
		
		try {
			delphi.connectToDatabase();

			// The class name must name a known DataBean class, or createDataBean fails before the
			// type check.
			dataBean = BaseDataBean.createDataBean(targetClass, delphi);

			// Reject anything that is not a derivative of a
			// ManagedSystemElement
			if (!(dataBean instanceof ManagedSystemElement)) {
				// InvalidClassNameException is caught below as a DelphiException and rewrapped
				// into a plain ESMException.
				throw new InvalidClassNameException (
				targetClass + " is not a subclass of CIM_ManagedSystemElement");
			}

			// The bean carries this connection, so the overload must finish before finally
			// disconnects.
			return getTargetSubtypeSupport((ManagedSystemElement) dataBean);
			
		}
		catch (DelphiException delphiE) {
			throw new ESMException (
			"ACIConfigurable.getTargetSubtypeSupport(String) - " + 
			"Unable to get Scanners associated with the Target Type: " + 
			targetClass + "\n\t" + delphiE.getMessage()); 
		}
		finally {
			delphi.disconnectFromDatabase();
		}	
	}

	/**
	* Method will return the scanners associated with the target class
	* and the classes derived from it, without duplicate scanner classes.
	* 
	* @param	targetClass	The DataBean of the Target Class from which
	*				to find subtype Scanners.
	* @throws 	ESMException
	* @return  	Scanners		The listing of Scanners to use.
	*/
	public RM_Scanner[] getTargetSubtypeSupport(
		ManagedSystemElement targetClass)
		throws ESMException 
	{
		String			derivedClassNames = "";
		String 			delimiter = ",";
		String 			delimit = "'";
		String 			zeroLengthStr = "";
		Delphi			delphi = null;
		RM_TargetType	rmTargetType = null;
		List 			classes = new ArrayList();
		// Membership is decided by CIM class name in the loop below, not by the set's own
		// equality, so two beans for the same scanner class are stored only once.
		Set 			concatScanners = Collections.synchronizedSet(new HashSet());
		int 			expectedCount = 0;
		
		try {
			// Get the derived class names.
			delphi = targetClass.getDelphi();

			// The result is one delimited string of quoted class names, for example "'A','B'",
			// which is split and unquoted below.
			derivedClassNames = 
				(new SqlUtilities(delphi.getConnection())).
				getDerivedClassNames(
				targetClass.getCIMClassName());
			
			// Now convet back to DataBeans
			
			StringTokenizer stringTokenizer = new StringTokenizer(
				derivedClassNames, delimiter);
			while (stringTokenizer.hasMoreTokens()) {
				// Each token has its single quotes removed and is trimmed, so " 'A'" becomes "A"
				// before the bean is created.
				classes.add(
					BaseDataBean.createDataBean(((stringTokenizer.nextToken().
					replaceAll(delimit, zeroLengthStr)).trim()),
					delphi));
			}
		
			// The store fails with ArrayStoreException if any derived class is not a
			// ManagedSystemElement.
			ManagedSystemElement[] derivedClasses = 
				(ManagedSystemElement[]) classes.toArray(
				new ManagedSystemElement[0]);
			
			RM_ScannerSupportsTarget ssTarget = 
				new RM_ScannerSupportsTarget (delphi);
			// One RM_TargetType bean is reused as the key for each derived class in turn.
			RM_TargetType tmpTarget = new RM_TargetType(delphi);
			
			// Now get the scanners for all of them
			for (int j = 0; j < derivedClasses.length; j++) {
				tmpTarget.setTargetType(
					derivedClasses[j].getCIMClassName());
				// Derived classes with no RM_TargetType row have no scanners and are skipped.
				if (tmpTarget.getInstance() != null) {
					
					// Get the supporting Scanners from tmpTarget defined.				
					RM_Scanner[] scanners =
						tmpTarget.getInstancesByRM_ScannerSupportsTarget(
						null);
				
					for (int i=0; i < scanners.length; i++) {
						// If we have any duplicates, ignore them.
						// Add to concatenated answer table
						if (0 != concatScanners.size()) {
							// A linear scan by class name: scanner A found through two subclasses
							// is added only for the first one.
							boolean addIt = true;
						
							Iterator setIterator = concatScanners.iterator();
							while (setIterator.hasNext()) {
								RM_Scanner scan = 
									(RM_Scanner) setIterator.next();
								if ((scanners[i].getCIMClassName()).
									equals(scan.getCIMClassName())) {
									addIt = false;
								}
							}
								
							if (addIt) {
								concatScanners.add(scanners[i]);
							}
						}
						else {
							concatScanners.add(scanners[i]);
						}
					}
				}
			}
		
			// Order follows the hash set, not the order in which the classes were found.
			RM_Scanner[] returnScanners = new RM_Scanner[concatScanners.size()];
			concatScanners.toArray(returnScanners);
	
			return returnScanners;			
		}
		catch (ESMException esmE) {
			// Wraps the failure with the asset class, copying only the message of the original
			// exception.
			throw new ESMException (
			"ACIConfigurable.getTargetSubtypeSupport - " + 
			"Unable to get scanners associated with the asset: " + 
			targetClass.getCIMClassName() + "\n\t" + 
			esmE.getMessage());
		}
	}
    
}
