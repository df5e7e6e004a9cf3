package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * determines what gets called when an request is seen
 * for various operations against instances
 */
public class ModifySunStorEdge_DSPLoggingInfo extends ModifyModule {

    private static String CLASSNAME = ModifySunStorEdge_DSPLoggingInfo.class.getSimpleName();


    private static String LOGGINGINFO_CLASS = "SunStorEdge_DSPLoggingInfo";

    // property of SunStorEdge_DSPLoggingInfo that holds the log level
    private static String LOG_LEVEL = "LogLevel";

    /**
     * Constructor
     */
    public ModifySunStorEdge_DSPLoggingInfo(ArrayObject arrayObject) {
	super(arrayObject);
    }


    /**
     * shutdown modify module
     */
    public void shutdown() {
    }

    /**
     * handleRequest
     */
    public boolean handleRequest(ModifyRequest genRequest)
	throws CIMException, ArrayException, StorEdgeIOException {

	final String METHOD = "handleRequest";
	Trace.methodBegin(this,METHOD);

	DspResults results = null;

	String classname = genRequest.getCIMClassName();
	if (!classname.equals(LOGGINGINFO_CLASS))
	    return false;

	Vector tokens = new Vector();

	if (genRequest instanceof SetRequest) {


	} else if (genRequest instanceof CreateRequest) {
	 

	} else if (genRequest instanceof DeleteRequest) {

	} else if (genRequest instanceof InvokeRequest) {

	}

	// Matching requests also return false.
	return false;
    }


    // sets the trace log level from the LogLevel property of the new instance
    public static void doModify(CreateRequest crRequest)
        throws CIMException
    {
        CIMInstance instance = crRequest.getNewInstance();

        // LogLevel must be present and hold a string; otherwise this throws NullPointerException
        // or ClassCastException.
        String logLevel = (String) instance.getProperty(LOG_LEVEL).getValue().getValue();
        // A null result from setLogLevel is reported to the client as CIM_ERR_FAILED.
        if (Trace.setLogLevel(logLevel) == null) {
            throw new CIMException("CIM_ERR_FAILED");
        }
    }
}
