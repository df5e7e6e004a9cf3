package com.sun.netstorage.mgmt.agent.scanner.plugins.array.minnowfc;

import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_3500Array;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MnfcScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Map;
import java.util.Vector;

/**
Works with the scanner framework to register the scanner.
**/
public class ScannerRegMnfc implements UIActionConstants
{
    /**
    Constants used to identify the scanner.  This should match the package and jar name.
    */
    public static final String SCANNER_NAME = ScannerRegMnfc.class.getPackage().getName();
    /**
     * Must name this package's plug-in class exactly, since it is stored on the scanner bean and
     * used to locate the plug-in.
     */
    private static final String PLUG_IN_IDENTIFIER = "com.sun.netstorage.mgmt.agent.scanner.plugins.array.minnowfc.PlugInMnfc";
    public static final String SCANNER_VERSION = "1.0";

    /**
    * Identifies what target type(s) and client requirements that a scanner can support.
    * This method will be called during the scanner registration process to
    * indicate what target type(s) it can support.  This
    * also adds the required scanner parameters defining a set of CIM classes that
    * need to be populated.
    * @param scanner the scanner bean
    * @param registrar the registrar support API
    * @param agentData the agent data, not used
    * @param prebootInfo the preboot data, not used
    * @return always null
    * @throws ESMException if the scanner cannot be resigstered.
    */
    public static String register(RM_MnfcScanner scanner, ScannerRegistrar registrar,
            RM_AgentInfrastructure agentData, Map prebootInfo) throws ESMException
    {
    	Delphi lDelphi = scanner.getDelphi();

        // The creation class name is a key field, so it must be set before the instance is written
        // below.
        scanner.setCreationClassName(scanner.getCIMClassName()); //key field
        scanner.setName(SCANNER_NAME);
        scanner.setElementName(SharedResult.JOB_SCAN_ARRAY.getStatusString());
        scanner.setVersion(SCANNER_VERSION);

        scanner.setPlugInIdentifier(PLUG_IN_IDENTIFIER);

        // The scanner instance is written first so the support and parameter registrations that
        // follow refer to a stored scanner.
        scanner.updateInstance();

        //register your scanner for the appropriate target class
        registrar.registerScannerSupport(scanner, "StorEdge_RM_3500Array");

        //will update the instance from the Delphi
        registrar.updateTargetSupport((ManagedSystemElement) BaseDataBean.createDataBean(
                "StorEdge_RM_3500Array", lDelphi));

        //register required scanner parameters
        registrar.addScannerRequiredParam(scanner, "StorEdge_RM_MnfcParameter", 1);
        // Each required parameter class is registered with a count of one, so a scan needs one
        // parameter and one agent connection.
        registrar.addScannerRequiredParam(scanner, "StorEdge_RM_AgentConnection", 1);

        // Registration reports nothing back; failures surface only as an ESMException from the
        // registrar calls.
        return null;
    }

   /**
    * Provides the unique identifier of a particular target amongst the available
    * client(s) and the one(s) to include in registration to be used during scanning.
    * The most important part is to maintain a list of potential client(s) for
    * this scanner to possibly contact when this target needs to be scanned to
    * run this scanner script.  It does this by setting up the standard
    * parameters dynamically if there is potential client available.
    * @param scanner the scanner bean
    * @param target the particular target of the supported target class
    * @param className the name of the parameter class requested
    * @return the suitable client from the input, null if none found
    * @throws ESMException if the client check failed
    */
    public static ManagedElement findSuitableParameter(RM_MnfcScanner scanner, ManagedSystemElement target, String className) throws ESMException
    {
        // With a null input map, the Mnfc version has no access paths to match, so it yields no
        // parameter.
        return findSuitableParameter(scanner, target, className, null);
    }

   /**
    * Provides the unique identifier of a particular target amongst the available
    * client(s) and the one(s) to include in registration to be used during scanning.
    * The most important part is to maintain a list of potential client(s) for
    * this scanner to possibly contact when this target needs to be scanned to
    * run this scanner script.  It does this by setting up the standard
    * parameters dynamically if there is potential client available.
    * @param scanner the scanner bean
    * @param target the particular target of the supported target class
    * @param className the name of the parameter class requested
    * @param inputData a map of data that can be used during decision process
    * @return the suitable client from the input, null if none found
    * @throws ESMException if the client check failed
    */
    public static ManagedElement findSuitableParameter(RM_Scanner scanner, ManagedSystemElement target, String className, Map inputData) throws ESMException
    {
        // The cast throws ClassCastException if a different scanner type is passed; the overloaded
        // call resolves to the Mnfc version, not to itself.
        return findSuitableParameter((RM_MnfcScanner)scanner, target, className, inputData);
    }

   /**
    * Provides the unique identifier of a particular target amongst the available
    * client(s) and the one(s) to include in registration to be used during scanning.
    * The most important part is to maintain a list of potential client(s) for
    * this scanner to possibly contact when this target needs to be scanned to
    * run this scanner script.  It does this by setting up the standard
    * parameters dynamically if there is potential client available.
    * @param scanner the scanner bean
    * @param target the particular target of the supported target class
    * @param className the name of the parameter class requested
    * @param inputData a map of data that can be used during decision process
    * @return the suitable client from the input, null if none found
    * @throws ESMException if the client check failed
    */
    //SCANNER SPECIFIC CODE
    public static ManagedElement findSuitableParameter(RM_MnfcScanner scanner, ManagedSystemElement target, String className, Map inputData) throws ESMException
    {
        Delphi lDelphi = scanner.getDelphi();

        // Only stored storage-array targets can be matched; anything else yields no parameter
        // rather than an error.
        if (null == target || !(target instanceof RM_StorageArray) || null == target.getInstance())
        {
            return null;
        }
        else if (!"StorEdge_RM_MnfcParameter".equalsIgnoreCase(className)) //the only possible class
        {
            return null;
        }
        else //Verify for RM_MnfcParameter
        {
            // Manually registered targets get no parameter created here; a missing flag is treated
            // as automatic registration.
            if (null == inputData)
            {
                return null;
            }
            Boolean lManualReg = (Boolean) inputData.get("**ManageTarget**ManualRegisration**");
            if (null != lManualReg && true == lManualReg.booleanValue())
            {
                return null;
            }

            RM_MnfcParameter lParam;
            // Both vectors are assumed present and parallel: the access path at index i belongs to
            // the asset id at index i.
            Vector lESMIds = (Vector) inputData.get("assetIds");
            Vector lAccessPaths = (Vector) inputData.get("accessPath");
            boolean lUseForAll = "TRUE".equalsIgnoreCase( (String) inputData.get("useForAll"));

    	    String lProxy = null;

    		// With exactly one id and one path the lone path is used; otherwise the path is chosen
    		// by the useForAll flag or by the target's ESMID.
    		if (lESMIds.size() != 1 || lAccessPaths.size() != 1)
    		{
    			//checking if using all or there's one access path
    			if (lUseForAll) //get the one access path to use
    			{
    				// With useForAll set, the first access path is applied to every target
    				// regardless of the ids.
    				lProxy = (String) lAccessPaths.elementAt(0);
    			}
    			else
    			{
    	        	//we need to do an assetId check
    	    		String lESMID = target.getESMID();
    	    		int lIndex = lESMIds.indexOf(lESMID);
    	    		// A target whose ESMID is not among the listed asset ids is rejected with an
    	    		// exception rather than a null result.
    	    		if (lIndex < 0)
    	    		{
    	    			InvalidValueException lEx = new InvalidValueException("ESMID",lESMID);
    	    			throw lEx;
    	    		}
    	    		else
    	    		{
    	    			lProxy = (String) lAccessPaths.elementAt(lIndex);
    	    		}
    			}
    		}
    		else //one ESMID and one AccessPath
    		{
    			lProxy = (String) lAccessPaths.elementAt(0);
    		}

            // A null path entry means no proxy is known, so no parameter is produced.
            if (null == lProxy)
            {
                return null;
            }

    	    // The cast assumes every storage-array target reaching here is a 3500 array; another
    	    // subtype would throw ClassCastException.
    	    String lWWN = ((RM_3500Array) target).getUniqueIdentifier();
    	    if (null == lWWN)
    	    {
    	        return null;
    	    }

            lParam = new RM_MnfcParameter(lDelphi);
            lParam.setArrayWWN(lWWN);
            lParam.setProxyHost(lProxy);

            // Looks up existing parameters matching this WWN and proxy so a repeat call reuses one
            // instead of creating a duplicate.
            DataBean[] lParams = lParam.getMultipleInstances();
            if (0 != lParams.length)
            {
                // When several match, the first returned is used.
                return (ManagedElement) lParams[0]; //take the first one since finds
            }

            //setup data for new
            lParam.setName(new StringBuffer().append(target.getName()).append("_").append(scanner.getName()).toString());
            lParam.updateInstance();

            return lParam;
        }
    }
}
