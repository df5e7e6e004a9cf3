/*
 * Loads the scan configuration for one array translation type, works out which HBA and array ports
 * lead to the array, queries the array agent once per port, and passes the collected CIM instances
 * to CommonArrayTranslation. The public entry gatherArrayRawData calls getConfiguration first,
 * which fills the protected fields and the Porsche subtype, and then either hands off to a 3900
 * scanner or calls scanArray. scanArray reads those fields and may rewrite the two port lists and
 * the stored array configuration row. That rewritten row is added to the report only when the port
 * lists had to be found through the HBAs during the same run.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array;

import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceCollectionFactory;
import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceHandler;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.porsche.ArrayPlugIn3900;
import com.sun.netstorage.mgmt.agent.scanner.plugins.hba.HBAClient;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CommonArrayPlugIn
{
    /**
     * Static, so every instance traces through the same tracer under the array plug-in package
     * name.
     */
    protected static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array"); 
    /**
     * First row of the agent connection configuration; FullURL, ConnectionProtocol, Username and
     * Password are read from it.
     */
    protected CIMInstance mARPconfig;
    /**
     * First row of the per-type array configuration, kept so scanArray can write discovered port
     * lists into it and add it to the report.
     */
    protected CIMInstance mArrayConfig;
    protected String mFullURL;
    protected String mProtocolID;
    protected String mUserName;
    protected String mPW;
    protected String mProxy;
    protected String mDevPath;
    protected String mWwn;
    /**
     * Parallel to mVArrayPortWwn: entry i here pairs with entry i there to build one query path,
     * except for the 6900 subtype, which uses only the array list.
     */
    protected Vector mVHBAPortWwn;
    protected Vector mVArrayPortWwn;    
    protected ESMOMUtility apESMOMUtil;
    protected AIBasePlugInExt apBasePlugin;
    // Porsche array subtype ("6900" or "3900"), empty for other arrays
    private String apArraySubType;
    /**
     * Created only when the type is Porsche, no 6900 row exists and a 3900 row does.
     */
    private ArrayPlugIn3900 apScanner3900 = null;

    /**
     * CTOR - Common arrayplug-in data structure with helper functions.
     * @param esmom ESMOMUtility
     * @param base base plug-in
     */
    public CommonArrayPlugIn(ESMOMUtility esmom, AIBasePlugInExt base)
    {
        apESMOMUtil = esmom;
        apBasePlugin = base;
        // Starts empty so non-Porsche types fail both subtype tests and take the plain scanArray
        // path.
        apArraySubType = "";
    }
    
    /**
     * Leaves every field at its Java default.
     */
    public CommonArrayPlugIn()
    {
    }
    
    /**
     * Client calls into here and spawns the gather of array data.
     * - Obtain the configuration information
     * - Scan the array
     * @param type translation type
     * @return result of the call
     * @throws ESMException
     */
    public ESMResult gatherArrayRawData(String type)
        throws ESMException
    {
        mTracer.entering(this);
        // Stays SUCCESS if the 3900 branch is taken but no 3900 scanner exists.
        ESMResult result = ESMResult.SUCCESS;
        
        // Must run before either scan, because it sets the subtype, the 3900 scanner and every
        // connection and port field.
        getConfiguration(type);
        // The subtype becomes "3900" only in the same step that creates and configures
        // apScanner3900, so this branch normally has a scanner.
        if (apArraySubType.equals("3900"))
        {
            if (null != apScanner3900)
            {
                // now scan the 3900 and get the results
                result = apScanner3900.scanSE3900();
            }
        }
        else
        {
            // All other types, including Porsche with subtype "6900", scan through the agent here.
            result = scanArray(type);
        }
        return result;
    } // gatherArrayRawData
    
    /**
     * Reads the array configuration and the agent connection configuration
     * for the given translation type.
     * @param type translation type
     * @throws ESMException
     */
    private void getConfiguration(String type)
        throws ESMException
    {
        mTracer.entering(this);

        // Each type chooses a configuration class plus the property names for its array WWN and
        // its port WWN list; for example T3 uses "T3WWN" and "T3PortWWN".
        String configurationName = "";
        String wwnName = "";
        String portWwn = "";
        
        // gets the relevant properties
        if (type.equals("T3"))
        {
            configurationName = "StorEdge_RM_T3Parameter";
            wwnName = "T3WWN";
            portWwn = "T3PortWWN";
        }
        else if (type.equals("Minnow"))
        {
            configurationName = "StorEdge_RM_MnfcParameter";
            wwnName = "ArrayWWN";
            portWwn = "ArrayPortWWN";
        }
        else if (type.equals("T4_6120"))
        {
            configurationName = "StorEdge_RM_6120Parameter";
            wwnName = "ArrayWWN";
            portWwn = "ArrayPortWWN";
        }
        else if (type.equals("Porsche"))
        {
            // Porsche has two subtypes: 6900 and 3900;
            // assume 6900 unless only the 3900 config exists
            configurationName = "StorEdge_RM_Prch6900Parameter";
            wwnName = "ArrayWWN";
            portWwn = "ArrayPortWWN";
            // Set before any row is looked up; if no 6900 row exists the else branch below may
            // change it to "3900", and if neither row exists it stays "6900".
            apArraySubType = "6900";
        }
        else
        {
            // An unknown type is traced as severe and rejected before any configuration is read.
            ATResultWithArgs.InvalidValue iv = new ATResultWithArgs.InvalidValue("Array translation type", type);
            apBasePlugin.extTraceStatement("Invalid or unsupported array translation type in "
                                           + "getConfiguration: " + type, Level.SEVERE);
            throw new ATException(iv);
        }
          
        // Only the first returned row is used; an empty array sends control to the 3900 fallback.
        CIMInstance[] allRows = apBasePlugin.extGetNamedScanConfiguration(configurationName, false);

        // only read the values if a configuration row exists
        if (0 != allRows.length)
        {
            CIMValue tothobbes;
            tothobbes = null;
            
            // get the remote agent information for some of the config options
            tothobbes = apESMOMUtil.getValueFromInstance(allRows[0], "ProxyHost", true, true);
            if (tothobbes == null || (tothobbes.getValue() == null) 
                || tothobbes.isNullValue() || tothobbes.isEmpty())
            {
                CIMValueMissingException cme = new CIMValueMissingException(
                        allRows[0].getName(), "ProxyHost", ATResult.INFO_NULL_VALUE);
                apBasePlugin.extTraceESMException(cme, Level.SEVERE, "Required ProxyHost property value is null");
                throw cme;
            }
            mProxy          = (String)tothobbes.getValue();
            
            // Optional values use the same four-way absence test but fall back to an empty string,
            // so scanArray can test length without a null check.
            tothobbes = apESMOMUtil.getValueFromInstance(allRows[0], "DevicePath", true, false);
            if (tothobbes == null || (tothobbes.getValue() == null) 
                || tothobbes.isNullValue() || tothobbes.isEmpty())
            {
                mDevPath = "";
            }
            else
            {
                mDevPath = (String)tothobbes.getValue();
            }

            tothobbes = apESMOMUtil.getValueFromInstance(allRows[0], wwnName, true, false);
            if (tothobbes == null || (tothobbes.getValue() == null) 
                || tothobbes.isNullValue() || tothobbes.isEmpty())
            {
                mWwn = "";
            }
            else
            {
                mWwn = (String)tothobbes.getValue();
            }
            
            // An absent HBA port list becomes an empty Vector, and an empty list makes scanArray
            // discover the ports again.
            tothobbes = apESMOMUtil.getValueFromInstance(allRows[0], "HBAPortWWN", true, false);
            if (tothobbes == null || (tothobbes.getValue() == null) 
                || tothobbes.isNullValue() || tothobbes.isEmpty())
            {
                mVHBAPortWwn = new Vector();
            }
            else
            {
                mVHBAPortWwn = (Vector)tothobbes.getValue();
            }
            
            tothobbes = apESMOMUtil.getValueFromInstance(allRows[0], portWwn, true, false);
            if (tothobbes == null || (tothobbes.getValue() == null) 
                || tothobbes.isNullValue() || tothobbes.isEmpty())
            {
                mVArrayPortWwn = new Vector();
            }
            else
            {
                mVArrayPortWwn = (Vector)tothobbes.getValue();
            }
            
            // save off for persistence later
            mArrayConfig = allRows[0]; 
            
            // If no connection row exists, the URL, protocol and credential fields keep whatever
            // values they already had.
            allRows = apBasePlugin.extGetNamedScanConfiguration("StorEdge_RM_AgentConnection", true);
            
            if (0 != allRows.length)
            {
                mARPconfig = allRows[0];
                
                // FullURL and ConnectionProtocol are read without the absence test used for the
                // optional properties.
                mFullURL = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "FullURL", true, true).getValue();
                mProtocolID = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "ConnectionProtocol", true, true).getValue();
                tothobbes = apESMOMUtil.getValueFromInstance(mARPconfig, "Username", true, false);
                if (tothobbes == null || (tothobbes.getValue() == null) 
                    || tothobbes.isNullValue() || tothobbes.isEmpty())
                {
                    mUserName = "";
                }
                else
                {
                    mUserName = (String)tothobbes.getValue();
                }
                
                tothobbes = apESMOMUtil.getValueFromInstance(mARPconfig, "Password", true, false);
                if (tothobbes == null || (tothobbes.getValue() == null) 
                    || tothobbes.isNullValue() || tothobbes.isEmpty())
                {
                    mPW = "";
                }
                else
                {
                    mPW = (String)tothobbes.getValue();
                }
            }
        }
        else // no 6900 config data, look for a 3900
        {
            // Only Porsche has a fallback. For other types with no row, a fresh object keeps null
            // WWN, device path and port lists, so scanArray ends with the "WWN or DevicePath
            // needed" exception.
            if (type.equals("Porsche"))
            {
                allRows = apBasePlugin.extGetNamedScanConfiguration("StorEdge_RM_Prch3900Parameter", false);
                if (0 != allRows.length)
                {
                    apArraySubType = "3900";
                    // 3900 gets created, but no scanning done, scan results are 
                    // retrieved in gatherArrayRawData()
                    apScanner3900 = new ArrayPlugIn3900();
                    // The 3900 scanner takes its settings from this row; its scan is run later in
                    // gatherArrayRawData.
                    apScanner3900.getSE3900Configuration(allRows[0]);
                }
            }
        }
        // Not reached when a required value is missing or the type is invalid, since those paths
        // throw.
        mTracer.exiting(this);
    }


    /**
     * Gathers the array data via the APRS agent and translates it into the report.
     * 
     * @param type translation type
     * @return result of the call
     * @throws ESMException
     */
    public ESMResult scanArray(String type)
        throws ESMException
    {
        mTracer.entering(this);

        // Always true here; passed unchanged to the HBA port lookup.
        final boolean grabAll;

        boolean singular;
        String classToQuery;
        String hbaPortWwn;
        String arrayPortWwn;
        
        String query = "";
        grabAll = true;
        String authPropName = null;
        // Stays false only for Minnow; T3, T4_6120 and Porsche set it to true before the HBA
        // lookup.
        singular = false;

     
        // Per type: the agent CIM class to query, the property names under which discovered ports
        // are written back into mArrayConfig, and the auth property name for the auto client.
        if (type.equals("T3"))
        {
            classToQuery =        "Sun_NWS_IBT3_Agent";
            hbaPortWwn   =        "HBAPortWWN";
            arrayPortWwn =        "T3PortWWN";
            authPropName =        "t3agent"; // authProperty
            singular     =        true;
        }
        else if (type.equals("Minnow"))
        {
            classToQuery =        "Sun_NWS_IBMinnow_Agent";
            hbaPortWwn   =        "HBAPortWWN";
            arrayPortWwn =        "ArrayPortWWN";
            authPropName =        "minnowagent";
        }
        else if (type.equals("T4_6120"))
        {
            classToQuery =        "Sun_NWS_IB6120_Agent";
            hbaPortWwn   =        "HBAPortWWN";
            arrayPortWwn =        "ArrayPortWWN";
            authPropName =        "t4agent";
            singular     =        true;
        }
        else if (type.equals("Porsche"))
        {
            classToQuery =    "Sun_NWS_IBPorsche_Agent";
            hbaPortWwn   =    "HBAPortWWN";
            arrayPortWwn =    "ArrayPortWWN";
            authPropName =    "porscheagent";
            singular     =    true;
        }
        else
        {
            ATResultWithArgs.InvalidValue iv = new ATResultWithArgs.InvalidValue(
                    "Array translation type", type);
            apBasePlugin.extTraceStatement("Invalid or unsupported array translation type in "
                                            + "gatherArrayRawData: " + type, Level.SEVERE);
            throw new ATException(iv);
        }

        // Marks that the port lists must be discovered through the HBAs; it also decides later
        // whether mArrayConfig is added to the report.
        boolean portHasChanged = false;
        // a 6900 only needs the array port wwns, not the hba ones
        if (apArraySubType.equals("6900"))
        {
            // Queries for the 6900 need only the array ports, so an empty HBA list does not
            // trigger discovery.
            if ((null == mVArrayPortWwn)|| (0 == mVArrayPortWwn.size()))
            {
                portHasChanged = true;
            }
        }
        else
        {
            // regular run of the mill arrays
	        if (
	                (null == mVHBAPortWwn)
	                ||(null == mVArrayPortWwn)
	                ||(0 == mVHBAPortWwn.size())
	                ||(0 == mVArrayPortWwn.size())
	            )
	        {
	            // port mapping missing, it has to be obtained via the HBAs
	            portHasChanged = true;
	        }
        }
        
        if (portHasChanged)
        {
            HashMap hbaPortData;
            // Discovery needs some way to find the array: a WWN or a device path. With both empty
            // the scan cannot go on.
            if (((null == mWwn) || (0 == mWwn.length()))&& ((null == mDevPath) || (0 == mDevPath.length())))
            {
                // this means theres an incomplete configuration at hand
                InvalidValueException irv = new InvalidValueException("WWN or DevicePath needed", mWwn);
                irv.addDebugMessage("MISSING DEVICE PATH CONFIGURATION DATA NEEDED TO SCAN ARRAY "
                                    + "WWN" + mWwn + " VIA " + mProxy);
                throw irv;
            }
            
            // Query the HBAs for the ports attached to this array.
            HBAClient apsHBA;
    
            // Connects to the same agent, with the same credentials, read from the connection
            // configuration.
            apsHBA  = new HBAClient(apBasePlugin.extGetJobID(), mFullURL, mProtocolID, mUserName, mPW, apESMOMUtil);
            
            hbaPortData = new HashMap();
            try
            {
               // The map's "HBASCSIControllerName" and "ArraySCSIControllerName" Vectors replace
               // both port lists.
               hbaPortData = apsHBA.getHBAAttachedPorts(mWwn, mDevPath, grabAll, singular);

               if (null != hbaPortData)
               {
                   // reset the array port mapping
                   mVHBAPortWwn = (Vector)hbaPortData.get("HBASCSIControllerName");
                 
                   mVArrayPortWwn = (Vector)hbaPortData.get("ArraySCSIControllerName");
                   
                   // Stored under the type-specific names, for example "HBAPortWWN" and
                   // "T3PortWWN" for T3, so a later run that reads this row back can skip
                   // discovery.
                   mArrayConfig.setProperty(hbaPortWwn, new CIMValue(mVHBAPortWwn));
                   mArrayConfig.setProperty(arrayPortWwn, new CIMValue(mVArrayPortWwn));
               }
               else
               {
                   InvalidValueException irv =
                       new InvalidValueException("no Attached Ports", mWwn);
                   irv.addDebugMessage("FAILED TO GET WWN DATA FROM HBAs ON " + mProxy);
                   throw irv;
               }
            }
            catch (ESMException esme)
            {
                // no HBA port info, the array cannot be scanned
                esme.addDebugMessage("EXCEPTION IN HBA SUBSCAN FOR ARRAY FC PORT WWN");
                // Rethrown with extra context; a missing port map cannot be worked around, so the
                // scan stops here.
                throw esme;
            }
        }

        // now scan the real array and get the results 
        ESMResult emx;
        int vIndex;
        int numVPorts;
        Enumeration enumresults;
        int rindex;
        ESMInstanceHandler results;
        results = null;
        // Get the correct object path and then convert the url and run the auto client.
        CIMObjectPath path = ESMOMUtility.generateObjectPath(classToQuery, null);
        // The auto client URL is the agent's FullURL with "/cgi-bin/" appended, so a FullURL of X
        // becomes X + "/cgi-bin/".
        String autoclienturl = mFullURL + "/cgi-bin/";
        
        apBasePlugin.extTraceStatement("Create the APTS Auto Client", Level.FINE);
        // A single client serves every port query below, and its report is read after each query.
        ARPSAutoClient apsAuto = new ARPSAutoClient(
                    apBasePlugin.extGetJobID(), 
                    autoclienturl,
                    "\\root\\esmv2", 
                    mProtocolID, mUserName, mPW, 
                    path, authPropName);
 
        // now lets step through our list of HBA zone mates!
        numVPorts = mVArrayPortWwn.size();
        
        // One query per array port. Outside the 6900 case the HBA list is indexed at the same
        // position, so it needs at least as many entries.
        for (vIndex = 0; vIndex < numVPorts; vIndex++ )
        {    
            if (apArraySubType.equals("6900"))
            {
                // For the 6900 the path is "c0::" plus the array port; for array port W the clause
                // reads WHERE path = 'c0::W'.
                query = "SELECT * FROM " 
                    + classToQuery + " WHERE path = 'c0::" 
                    + mVArrayPortWwn.get(vIndex) + "'";
            } 
            else
            {    
                // For other arrays the path joins HBA and array ports with a colon; for ports H
                // and A the clause reads WHERE path = 'H:A'.
                query = "SELECT * FROM "
                        +classToQuery
                        +" WHERE path = '"
                        +mVHBAPortWwn.get(vIndex)
                        + ":"
                        + mVArrayPortWwn.get(vIndex)
                        + "'";
            }  
  
            apBasePlugin.extTraceStatement("Run the APRS scan", Level.FINE);

            // A fatal severity ('F') aborts the whole scan, throwing away instances gathered from
            // earlier ports.
            emx =  apsAuto.quickScanResult(query);
            // abort on a failed scan
            if (emx.getSeverity() == 'F')
            {

                ESMException esme = new ESMException(emx);
                esme.addDebugMessage("FAILED TO GET DATA FROM ARRAY WWN" + mWwn + 
                            " VIA " + mProxy);
                throw esme;
            }
            // if the report is itself an ESMInstanceHandler and none is assigned yet, use it directly
            enumresults = apsAuto.getReport();
            // Counts the instances taken from this port's report; used only in the fine-level
            // trace.
            rindex = 0;
            // The first report that is itself an ESMInstanceHandler becomes the accumulator, and
            // its own count is taken as this port's total.
            if (null == results && (enumresults instanceof ESMInstanceHandler)) 
            {
                results = (ESMInstanceHandler)enumresults;
                rindex = results.getCount();
            }
            else
            {
                // If the first report is a plain enumeration, a default "ArrayReport" handler is
                // created once and then reused for every later port.
                if (null == results)
                {
                    // no handler yet, create a default one
                    results = ESMInstanceCollectionFactory.getDefaultInstanceHandler("ArrayReport");
                }
                // Later reports are copied into the shared handler one element at a time.
                while (enumresults.hasMoreElements())
                {
                    rindex++;
                    results.addInstance(enumresults.nextElement());
                }
            }
            if (mTracer.isFine())
            {
                apBasePlugin.extTraceStatement("Translate the returned " + rindex
                                                    + " reports", Level.FINE);
            }
        }
            
        // results is still null when the array port list is empty, because the loop never runs;
        // the error then reports the query as an empty string.
        if ((null==results) || (0 == results.getCount()))
        {
            if (mTracer.isSevere())
            {
                mTracer.severeESM(this, "No CIMInstance reports returned for scan " + query);
            }

            InvalidValueException irv = new InvalidValueException("ReportLength", results);
            irv.addDebugMessage("No CIMInstance reports returned for scan " + query);
            throw irv;
        }
        
        CommonArrayTranslation trans;
        try
        {
            // Reaching this point means the loop ran at least once, so the array port list has an
            // entry at index 0 for the translation.
            trans = new CommonArrayTranslation(
                    type, apArraySubType, apESMOMUtil, apBasePlugin, (String)mVArrayPortWwn.get(0));
            trans.DoTranslation(results);
            // persist the port mapping obtained from the HBA scan
            if (portHasChanged)
            {
                // Added only when ports were discovered in this run, so the stored row is updated
                // just when its port lists changed.
                apBasePlugin.extAddReportInstance(mArrayConfig);
            }
        }
        catch (ATException e)
        {
            // An ATException raised during translation is wrapped in UnhandledException;
            // ESMExceptions thrown before this block pass through unchanged.
            ESMException rde = new UnhandledException(e);
            rde.addDebugMessage("EXCEPTION in Array scan, gathering raw data (gatherArrayRawData)");
            mTracer.exiting(this);
            throw rde;
        }

        mTracer.exiting(this);

        // Success is only returned when every port query and the translation complete without
        // throwing.
        return ESMResult.SUCCESS;
    } // scanArray

}
