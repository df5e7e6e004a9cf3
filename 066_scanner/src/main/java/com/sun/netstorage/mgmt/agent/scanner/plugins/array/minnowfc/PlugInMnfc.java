package com.sun.netstorage.mgmt.agent.scanner.plugins.array.minnowfc;

import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayPlugIn;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
This is the generic StorEdge Minnow scanner plug-in.
It implements the plugin API to give the scanner service direction on what
plugin specific activities need to be performed during the apis.
It is responsible for reporting the object instances that result from scanning the raw data.
**/
public class PlugInMnfc extends AIBasePlugInExt {
	
	/**
     * This is the tracer used
     */
    protected static ESMTracer mTracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.minnowfc");

	
	/**
    * Performs any discovery not involving the target (defaulted to get local raw data for now)
    * @return ESMResult status
    * @throws ESMException if there is a catastrphic error in gathering raw data
    */
    protected ESMResult gatherRawData() throws ESMException
    {
        ESMResult lReturn = ESMResult.SUCCESS;

        // The helper does the real gathering; this plug-in only supplies the OM utility and itself
        // so results are reported through this plug-in.
        CommonArrayPlugIn lCArrayPlugIn = new CommonArrayPlugIn(
                mESMOMUtil,
                this);

        // The array type name selects which raw data the common helper gathers, so it must stay in
        // step with the scanner registration for this package.
        lReturn = lCArrayPlugIn.gatherArrayRawData("Minnow");
        
        return lReturn;
    }

}
