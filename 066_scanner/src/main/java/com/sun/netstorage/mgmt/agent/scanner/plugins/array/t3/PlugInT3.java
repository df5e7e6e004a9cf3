package com.sun.netstorage.mgmt.agent.scanner.plugins.array.t3;

import com.sun.netstorage.mgmt.agent.scanner.AIBasePlugInExt;
import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayPlugIn;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Scanner plug-in that gathers the raw data of a T3 array.
 */
public class PlugInT3 extends AIBasePlugInExt {


    /**
     * Static tracer shared by every instance of this plug-in. The category it traces under is the
     * literal string given here.
     */
    protected static ESMTracer mTracer =
            new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.t3");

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
        // passed on differs between array plug-ins.
        CommonArrayPlugIn commonArrayPlugIn =
            new CommonArrayPlugIn(mESMOMUtil, this);

        // The "T3" type string selects how the shared array plug-in gathers the raw data.
        return commonArrayPlugIn.gatherArrayRawData("T3");
    } //end of gatherRawData

} //end of class
