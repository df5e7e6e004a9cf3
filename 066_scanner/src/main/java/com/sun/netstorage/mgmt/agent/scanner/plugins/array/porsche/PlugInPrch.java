package com.sun.netstorage.mgmt.agent.scanner.plugins.array.porsche;

import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayPlugIn;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

public class PlugInPrch extends AIBasePlugInExt
{
    /**
    * This is the tracer used
    */
    protected static ESMTracer mTracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.porsche");
        
    /**
    * Performs any discovery not involving the target (defaulted to get local raw data for now)
    * @return ESMResult status
    * @throws ESMException if there is a catastrphic error in gathering raw data
    */
    protected ESMResult gatherRawData() throws ESMException
    { 
        ESMResult lReturn = ESMResult.SUCCESS;
        
        // Delegates gathering to the common array helper, passing this plug-in so results are
        // reported through it.
        CommonArrayPlugIn lCArrayPlugIn = new CommonArrayPlugIn(
                mESMOMUtil,
                this
                );
        
        // The type name passed selects the Porsche raw data in the common helper.
        lReturn = lCArrayPlugIn.gatherArrayRawData("Porsche");
        
        return lReturn;
    }
}
