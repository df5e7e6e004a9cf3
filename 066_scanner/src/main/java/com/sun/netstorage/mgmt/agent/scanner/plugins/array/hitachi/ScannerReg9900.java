package com.sun.netstorage.mgmt.agent.scanner.plugins.array.hitachi;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Parameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_9900Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;

/*
 * ScannerReg9900 - class defines methods associated with the
 * regsitration of a new 9900Array Target.
 */
public class ScannerReg9900 {

    /**
     * Define the Scanner Name
     */
    public final static String SCANNER_NAME =
        ScannerReg9900.class.getPackage().getName();
            

    /**
     * Define the Scanner Version
     */
    public final static String SCANNER_VERSION = "1.0";

    private static final String PLUG_IN_IDENTIFIER =
        "com.sun.netstorage.mgmt.agent.scanner.plugins.array.hitachi.PlugIn9900";

    /**
     * Register the Scanner instance After populating the
     * values.
     *@param scanner The Scanner Instance
     *@param sr ScannerRegistrar Utility.
     *@param daemon Agent infrastructure for the Scanner
     *@param targets Optional Target Instances (may be null).
     *@throws ESMException an API failure.
     */
    public static String register(RM_9900Scanner scanner,
        ScannerRegistrar sr, RM_AgentInfrastructure daemon, Map targets)
        throws ESMException {

     Delphi delphi = scanner.getDelphi();

     // CreationClassName must be set before updateInstance below so the stored instance carries
     // it.
     scanner.setCreationClassName(scanner.getCIMClassName());

    /**
     * Define the Scanner Name
     */
    scanner.setName(SCANNER_NAME);
	
     /**
     * Define the Name
     */
     scanner.setElementName(SharedResult.JOB_SCAN_ARRAY.getStatusString());

    /**
     * Define the Scanner Version
     */
     scanner.setVersion(SCANNER_VERSION);  

    /**
     * Define the Scanner Plug In Identifier
     */
     scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);

     // The scanner is persisted before support is registered, so registerScannerSupport and
     // addScannerRequiredParam act on a stored instance.
     scanner.updateInstance();

     // Register the Support
     sr.registerScannerSupport(scanner,"StorEdge_RM_9900Array");

     // This bean is only used to record target support for the 9900 array class; its properties
     // are never set.
     RM_9900Array rm9900Array =
     (RM_9900Array) BaseDataBean.createDataBean(
        "StorEdge_RM_9900Array",
        delphi);

     sr.updateTargetSupport( rm9900Array );

     // Requires one StorEdge_RM_9900Parameter per scanner target.
     sr.addScannerRequiredParam(scanner,"StorEdge_RM_9900Parameter", 1);
     // Always returns null; callers get no status string.
     return null;
    }
    /**
     * Search for a suitable associated parameter
     *@param scanner associated scanner
     *@param target target of the pre-reg
     *@param cimParamClassName CIM Param Name Type
     *@param targets target options (may be null)
     *@throws an API exception
     */
    public static ManagedElement findSuitableParameter(
        RM_Scanner scanner,
        ManagedSystemElement target,
        String cimParamClassName,
        Map targets) throws ESMException {

		  // The cast throws ClassCastException if the scanner is not an RM_9900Scanner.
		  return findSuitableParameter((RM_9900Scanner)scanner,
		        target,cimParamClassName,targets);
 
   }

  /**
     * Search for a suitable associated parameter
     *@param scanner associated scanner
     *@param target target of the pre-reg
     *@param cimParamClassName CIM Param Name Type
     *@throws an API exception
     */
    public static ManagedElement findSuitableParameter(
        RM_9900Scanner scanner,
        ManagedSystemElement target,
        String cimParamClassName) throws ESMException {

		  // No target options are passed, so the manual registration check is skipped.
		  return findSuitableParameter(scanner,
		        target,cimParamClassName,null);

		  }

  /**
     * Search for a suitable associated parameter
     *@param scanner associated scanner
     *@param target target of the pre-reg
     *@param cimParamClassName CIM Param Name Type
     *@param targets target options (may be null)
     *@throws an API exception
     */
    public static ManagedElement findSuitableParameter(
        RM_9900Scanner scanner,
        ManagedSystemElement target,
        String cimParamClassName,
        Map targets) throws ESMException {

	Delphi delphi = scanner.getDelphi();

        // Only a 9900 array with a backing instance can have a parameter; anything else gets null.
        if ( target==null ||
			!(target instanceof RM_9900Array) ||
            (target.getInstance()==null) ) {
            return null;
        }

        // Just defensive
        if (!"StorEdge_RM_9900Parameter".equalsIgnoreCase(cimParamClassName)) {
            return null;
        }

    // Check to see if this has been flagged as a manual registration.
    Boolean manReg = null != targets ?
        (Boolean) targets.get("**ManageTarget**ManualRegisration**") : null;

    // A target flagged for manual registration gets no automatic parameter.
    if ( null!=manReg && true==manReg.booleanValue() ) {
        return null;
    }

	String serial = ((RM_9900Array)target).getSerialNumber();
	// The serial number is the lookup key, so without it no parameter can be found or made.
	if ( serial==null ) {
	   return null;
    }

	// Look for a parameter instance that has
	// this serial as its key; create one if none exists.
	RM_9900Parameter rmp = new RM_9900Parameter(delphi);

	rmp.setRaidArray9900SerialNo(serial);

	// Searches for existing parameters matching the serial number set above.
	DataBean parmDB[] = rmp.getMultipleInstances();
				   

	if (parmDB.length == 0) {
            // New name example: target "A1" with scanner "S" gives "A1_S"; the serial number stays
            // set from the search.
            rmp.setName(target.getName() + "_" + scanner.getName());        	
            rmp.updateInstance();
            return (ManagedElement)rmp;
	} else {
	    // When several match, only the first returned is used.
	    return (ManagedElement)parmDB[0];
	}

    }
}
