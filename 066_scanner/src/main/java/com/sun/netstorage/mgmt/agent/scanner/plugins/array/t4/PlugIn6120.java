package com.sun.netstorage.mgmt.agent.scanner.plugins.array.t4;

import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayPlugIn;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Scanner plug-in that gathers the raw data of a 6120 array.
 */
public class PlugIn6120 extends AIBasePlugInExt {


    /**
     * Static tracer shared by every instance, named after this package.
     */
    protected static ESMTracer mTracer =
            new ESMTracer(PlugIn6120.class.getPackage().getName());

    // ////////////////////////////////////////////////////////////////////////
    // Implementations
    // -- abstract class methods
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Obtain the raw data from the entity pointed by this plug-in
     * @return a ESMResult that should contain mIDKeyResultHashtable
     * @throws ESMException if any error occurs
     */
    protected ESMResult gatherRawData() throws ESMException {
        // All gathering is delegated to the shared array plug-in. Only the array type string
        // differs.
        CommonArrayPlugIn commonArrayPlugIn = new CommonArrayPlugIn(mESMOMUtil, this);

        // The "T4_6120" type string selects how the shared array plug-in gathers 6120 raw data.
        return commonArrayPlugIn.gatherArrayRawData("T4_6120");

    } //end of gatherRawData

} //end of class
