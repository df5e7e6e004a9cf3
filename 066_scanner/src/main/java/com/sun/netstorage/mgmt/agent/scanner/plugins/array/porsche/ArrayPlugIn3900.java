package com.sun.netstorage.mgmt.agent.scanner.plugins.array.porsche;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.agent.scanner.ARPC.ARPSAutoClient;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayPlugIn;
import com.sun.netstorage.mgmt.agent.scanner.plugins.hba.HBAClient;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Scans an SE3900 and its T3 arrays through the agent cgi.
 */
public class ArrayPlugIn3900 extends CommonArrayPlugIn
{
    /**
     * This instance keeps the original 3900 config, if defined.
     */
    private CIMInstance mPrch3900Config = null;

    /**
     * This instance keeps the original T3 configs, if defined.
     */
    private Vector t3config;
    private CIMInstance mT3Config;

    /**
     * This instance keeps ARPS configs, if defined.
     */
    private Hashtable arpsConfig;

    private String mT3PortWwn;
    private String mVengPortWwn;
    private Integer mCount;

    /**
     * Loads the SE3900's own settings and the connection data; must run before scanSE3900 because
     * the T3 list and ARPS map are filled here.
     */
    public void getSE3900Configuration(CIMInstance prchConfig) throws ESMException
    {
        try
        {
        	mProxy = (String)apESMOMUtil.getValueFromInstance(prchConfig, "ProxyHost", true, true).getValue();

            CIMValue vDevPath = apESMOMUtil.getValueFromInstance(prchConfig, "DevicePath", true, false);
            if(null != vDevPath)
            {
                this.mDevPath = vDevPath.isNullValue() ? null : (String)vDevPath.getValue();
            }

            // Any missing required value jumps to the catch, leaving later fields such as the port
            // WWNs and the stored config unset.
            mWwn = (String)apESMOMUtil.getValueFromInstance(prchConfig, "", true, false).getValue();

            //additional port WWN properties of the Porsche config
            mCount = (Integer)apESMOMUtil.getValueFromInstance(prchConfig, "T3Cnt", true, false).getValue();
            CIMValue vPrim = apESMOMUtil.getValueFromInstance(prchConfig, "HBAPortWWN", true, false);
            if(null != vPrim)
            {
            	String sWWN = vPrim.isNullValue() ? null : (String)vPrim.getValue();
            	mVHBAPortWwn.add(sWWN);
            }

            vPrim = apESMOMUtil.getValueFromInstance(prchConfig, "ArrayPortWWN", true, false);
            if(null != vPrim)
            {
                this.mT3PortWwn = vPrim.isNullValue() ? null : (String)vPrim.getValue();
            }

            this.mPrch3900Config = prchConfig;
        }
        catch(CIMValueMissingException ve)
        {
            apBasePlugin.extTraceESMException(ve, Level.WARNING, "Exception caught during SE3900 configuraiton will result in all defaults being used!");

            mDevPath = "";
            mWwn = "";
        }

        //now get the T3s to do
        javax.wbem.cim.CIMInstance [] lT3Params =
            apBasePlugin.extGetNamedScanConfiguration("StorEdge_RM_T3Parameter", false);
        // The T3 list stays null when no T3 parameters exist; scanSE3900 checks for that.
        if( 0 != lT3Params.length)
        {
            t3config = new Vector(lT3Params.length);
            for(int i=0; i<lT3Params.length;i++)
            {
            	t3config.add(lT3Params[i]);
            }
        }

        //Also gather the agent connections for accessing the arps cgi
        lT3Params = apBasePlugin.extGetNamedScanConfiguration ( "StorEdge_RM_AgentConnection", true //multiple
                );
        if (0 != lT3Params.length)
        {
        	arpsConfig = new Hashtable(lT3Params.length);
            for (int i=0; i < lT3Params.length; i++)
            {
            	String sURL =
                    (String)apESMOMUtil.getValueFromInstance(lT3Params[i], "FullURL", true, true).getValue();
            	// Keeps the text between the last "/" and the last ":", so
            	// the key must match the proxy host names used below.
            	sURL = sURL.substring(sURL.lastIndexOf("/") + 1, sURL.lastIndexOf(":")); //isolate the proxy
                arpsConfig.put(sURL, lT3Params[i]);
            }
        }

        // The connection map is null when no agent connections were returned, so no connection
        // is selected then.
        mARPconfig = null == arpsConfig ? null : (CIMInstance)arpsConfig.get(mProxy);
        if(null != mARPconfig)
        {			
        	mFullURL = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "FullURL", true, true).getValue();
            mProtocolID = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "ConnectionProtocol", true, true).getValue();
            mUserName = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "Username", true, true).getValue();
            mPW = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "Password", true, true).getValue();
        }
    }

    /**
     * Overwrites the shared proxy, path, WWN and connection fields with the chosen T3's values, so
     * each T3 scan uses its own settings.
     */
    private void getT3Configuration(int t3index) throws ESMException
    {
    	mTracer.entering(this);
        CIMInstance t3;
        t3 = (CIMInstance)t3config.elementAt(t3index);
        mVHBAPortWwn.clear();
        mT3PortWwn = null;

        try
        {
            mProxy = (String)apESMOMUtil.getValueFromInstance(t3, "ProxyHost", true, true).getValue();

            CIMValue vDevPath = apESMOMUtil.getValueFromInstance(t3, "DevicePath", true, false);
            if(null != vDevPath)
            {
                this.mDevPath = vDevPath.isNullValue() ? null : (String)vDevPath.getValue();
            }

            mWwn = (String)apESMOMUtil.getValueFromInstance(t3, "ArrayWWN", true, false).getValue();

            CIMValue vPrim = apESMOMUtil.getValueFromInstance(t3, "HBAPortWWN", true, false);
            if(null != vPrim)
            {
            	String sWWN = vPrim.isNullValue() ? null : (String)vPrim.getValue();
            	// HBA port WWNs are cleared for each T3; the scans only ever read element 0.
            	mVHBAPortWwn.add(sWWN);
            }

            vPrim = apESMOMUtil.getValueFromInstance(t3, "T3PortWWN", true, false);
            if(null != vPrim)
            {
                this.mT3PortWwn = vPrim.isNullValue() ? null : (String)vPrim.getValue();
            }
            
            this.mT3Config = t3;
        }
        catch(CIMValueMissingException ve)
        {
            apBasePlugin.extTraceESMException(ve, Level.WARNING, "Exception caught during SE3900 configuraiton will result in all defaults being used!");

            mDevPath = "";
            mWwn = "";
        }

        mARPconfig = null == this.arpsConfig ? null : (CIMInstance)this.arpsConfig.get(mProxy);

        if(null != mARPconfig)
        {         	
        	mFullURL = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "FullURL", true, true).getValue();
            mProtocolID = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "ConnectionProtocol", true, true).getValue();
            mUserName = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "Username", true, true).getValue();
            mPW = (String)apESMOMUtil.getValueFromInstance(mARPconfig, "Password", true, true).getValue();
        }
    }

    public ESMResult scanSE3900() throws ESMException
    {
    	mTracer.entering(this);
        ESMResult lReturn = ESMResult.SUCCESS;

        try
        {
        	//iterate through 3900 and all T3s
        	lReturn = scanT3(true);		//first scan the 3900
            for (int i=0; null != t3config && i< t3config.size(); i++)
            {
            	getT3Configuration(i);
                lReturn = scanT3(false);	// then scan t3s[i]
            }
        }
        catch(ESMException ee)
        {
            ee.addDebugMessage("EXCEPTION IN SE3900 T3 sub-scan");
            throw ee;
        }
        return lReturn;
    }

    /**
     * Resolves the HBA and array port WWNs if needed, runs the ARPS query for that pair and
     * reports the instances found.
     */
    private ESMResult scanT3(boolean primary) throws ESMException
    {
        ESMResult lReturn = ESMResult.SUCCESS;

        CIMObjectPath lAgentPath =
        ESMOMUtility.generateObjectPath("Sun_NWS_IBT3_Agent", null);

        boolean bPorscheUp=false;

       mTracer.entering(this);

       //Check the HBA port WWN and the T3 port WWN before bothering to do anything.
       //If both are known, no lookup is needed.
       if ( null != mVHBAPortWwn &&
             !mVHBAPortWwn.isEmpty() &&
             null != mVHBAPortWwn.get(0) &&
             null != mT3PortWwn  &&
             0 != ((String) mVHBAPortWwn.get(0)).length() &&
             0 != mT3PortWwn.length()
             ) //do nothing, don't check mDevPath
            ;
          else if ( (null == mWwn || 0 == mWwn.length()) //missing wwn and no devpath
                    && (null == mDevPath || 0 == mDevPath.length())
                   )
          {
              ESMException laEx =
                new InvalidValueException("WWN or DevicePath needed", mWwn);

             laEx.addDebugMessage(
                new StringBuffer(
                       "MISSING DEVICE PATH CONFIGURTION DATA NEEDED TO SCAN T3 WWN").append(
                        mWwn).append(" VIA ").append(mProxy).toString());
               throw laEx;
           }
           else //need to get the info from the HostApp
           {
            //we can use the old HBA PlugIn
            //see if they respond
              HBAClient laHBAClient =
                 new HBAClient(apBasePlugin.extGetJobID(), mFullURL,
                               mProtocolID, mUserName,
                               mPW, this.apESMOMUtil);

                HashMap lHBAsProp;
                try
                {
                    lHBAsProp =
                        new HashMap();

                    // Both checks are requested from the HBA client; a null map means no attached
                    // ports were found.
                    lHBAsProp = laHBAClient.getHBAAttachedPorts(
                         mWwn,
                         mDevPath, true, true //tell the client that both check are needed
                         );

                    //now check the results
                    if ( null == lHBAsProp )
                    {
                        ESMException laEx =
                            new InvalidValueException("No Attached Ports", mWwn);
                        laEx.addDebugMessage(
                            new StringBuffer(
                            "FAILED TO GET WWN DATA FROM HBAs ON ").append(
                                mProxy).toString());
                            throw laEx;
                    }
                    else //found good attached ports, just use them, don't care who is primary/secondary
                    {
                        mVHBAPortWwn.clear();
                        mVHBAPortWwn.add(lHBAsProp.get("HBASCSIControllerName").toString());
                        mT3PortWwn = lHBAsProp.get("ArraySCSIControllerName").toString();
                        // The found WWNs are written back into whichever config is being scanned
                        // so they can be reported with it at the end.
                        if(primary)
                        {
                            mPrch3900Config.setProperty("HBAPortWWN", new CIMValue(mVHBAPortWwn.get(0)));
                            mPrch3900Config.setProperty("ArrayPortWWN", new CIMValue(mT3PortWwn));
                        }
                        else
                        {
                        	mT3Config.setProperty("HBAPortWWN", new CIMValue(mVHBAPortWwn.get(0)));
                            // T3 configs store the array port under "T3PortWWN", while the SE3900
                            // config uses "ArrayPortWWN".
                            mT3Config.setProperty("T3PortWWN", new CIMValue(mT3PortWwn));
                        }
                        bPorscheUp = true;
                    }
                }
                catch (ESMException laEx)
                {
                    laEx.addDebugMessage(
                        "EXCEPTION IN HBA SUBSCAN FOR ARRAY FC PORT WWN");
                    throw laEx;
                }
            }

        //form the APRS browser url
        String sURL =
            new StringBuffer().append(this.mFullURL).append("/cgi-bin/").toString();
        String sTo = "t3agent";

        apBasePlugin.extTraceStatement("Create the APTS Auto Client", Level.FINE );
        ARPSAutoClient laARPSAutoClient = new ARPSAutoClient(
                apBasePlugin.extGetJobID(),
                sURL, //base URL of the agent cgi
                "\\root\\esmv2", //The namespace required?
                this.mProtocolID, //your portal server protocol
                mUserName, //your portal server username
                mPW, //your portal server password
                lAgentPath, //path to the Sun_NWS_IBT3_Agent MO
                sTo
                );

        // The agent is selected by a path of the form hbaPortWWN:arrayPortWWN.
        String hInfo = new StringBuffer().append(
           "SELECT * FROM Sun_NWS_IBT3_Agent WHERE path = '").append(
             mVHBAPortWwn.get(0)).append(":").append(mT3PortWwn).append("'").toString();

        apBasePlugin.extTraceStatement("Run the APRS scan", Level.FINE);
        ESMResult lScanResult = laARPSAutoClient.quickScanResult( hInfo );
        // Only a fatal severity stops the scan; lesser severities still read and report the
        // returned instances.
        if ( lScanResult.getSeverity() == 'F')
        {
            ESMException laEx = new ESMException(lScanResult);
            laEx.addDebugMessage(
                new StringBuffer("FAILED TO GET DATA FROM T3 WWN").append(mWwn).append(
                    " VIA ").append(mProxy).toString());
            throw laEx;
        }
        else
        {

            Enumeration lEnum = laARPSAutoClient.getReport();
            while (lEnum.hasMoreElements())
            {
                CIMInstance lInst = (CIMInstance)lEnum.nextElement();
                apBasePlugin.extAddReportInstance(lInst);
            }
        }

        //report the configuration updated with the port WWNs
        if(bPorscheUp)
        {
        	if(primary)
        	{
        		apBasePlugin.extAddReportInstance(this.mPrch3900Config);
        	}
        	else
        	{
        		apBasePlugin.extAddReportInstance(this.mT3Config);
        	}
        }
        return lReturn;
    }
}
