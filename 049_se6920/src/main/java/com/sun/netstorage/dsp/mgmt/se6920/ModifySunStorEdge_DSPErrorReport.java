/*
 * Handles the SunStorEdge_DSPErrorReport class for the modify layer. handleRequest declines every
 * request, because each request-type branch is empty. The static deleteErrorReport removes a
 * report from the synthetic cache from the bottom up. For each sub report it deletes the member
 * associations first, then the sub report, and the report itself goes last.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class ModifySunStorEdge_DSPErrorReport extends ModifyModule {

    private static String CLASSNAME = ModifySunStorEdge_DSPErrorReport.class.getSimpleName();


    private static String ERROR_REPORT_CLASS = "SunStorEdge_DSPErrorReport";

    /**
     * Class object used only as the Trace source inside the static method. It is loaded through
     * loadClass on first use and reused after that.
     */
    static private Class errorReportClass = null;
    
    /**
     * Constructor
     */
    public ModifySunStorEdge_DSPErrorReport(ArrayObject arrayObject) {
	super(arrayObject);
    }

    /**
     * shutdown modify module
     */
    public void shutdown() {
    }


    /*-- HANDLE MODIFY REQUEST --*/
    public boolean handleRequest(ModifyRequest request)
	throws CIMException {

	final String METHOD = "handleRequest";
	Trace.info(this,METHOD," entered");

	String classname = request.getCIMClassName();
	// Requests for any other CIM class are declined here, leaving them to other modules.
	if (!classname.equals(ERROR_REPORT_CLASS))
	    return false;

	    if (request instanceof SetRequest) {


            } else if (request instanceof CreateRequest) {
          
            } else if (request instanceof DeleteRequest) {

            } else if (request instanceof InvokeRequest) {

            }
	    // Even a request for this class ends here, so it is never reported as handled.
	    return false;
    }

    // deletes the error report together with its sub reports and their member associations
    public static void deleteErrorReport(DeleteRequest request)
        throws CIMException
    {
        final String METHOD = "deleteErrorReport";
        Trace.info(errorReportClass == null ? (errorReportClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPErrorReport")) : errorReportClass, METHOD, " Begin");

    
        CIMObjectPath errReportPath = request.getObjectPath();
        // Association class used to find the sub reports. Both paths are given the same namespace
        // so the lookup stays within it.
        CIMObjectPath reportStaticAssoc = new CIMObjectPath("SunStorEdge_DSPMemberOfReport");
        reportStaticAssoc.setNameSpace("\\root\\se6x20\\");
        errReportPath.setNameSpace("\\root\\se6x20\\");
        // The roles Report and SubReport select the sub reports reached from this report. A null
        // result means there are none, and only the report itself is deleted.
        CIMInstance[] subReports =  RequestBroker.getInstance()
            .associators(reportStaticAssoc,errReportPath,"SunStorEdge_DSPErrorSubReport","Report","SubReport",false,true,null);
        if (subReports!=null) {
            for(int j=0;j<subReports.length;j++) {
                Trace.info(errorReportClass == null ? (errorReportClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPErrorReport")) : errorReportClass, METHOD, " Deleting SubReport");
                CIMObjectPath subReport = subReports[j].getObjectPath();
                CIMObjectPath reportMemberAssoc = new CIMObjectPath("SunStorEdge_DSPMemberOfReport");
                reportMemberAssoc.setNameSpace("\\root\\se6x20\\");
                subReport.setNameSpace("\\root\\se6x20\\");
                // References whose SubReport role points at this sub report are its member links.
                // They are deleted before the sub report they refer to.
                CIMObjectPath[] errorMembers =  RequestBroker.getInstance()
                    .referenceNames(reportMemberAssoc,subReport,"SubReport");
                if (errorMembers!=null) {
                    for(int i=0;i<errorMembers.length;i++) {
                        RequestBroker.getInstance().deleteSyntheticCacheInstance(errorMembers[i]);
                    }
                }
                RequestBroker.getInstance().deleteSyntheticCacheInstance(subReport);
            }
        }
        // The report is deleted only after all of its sub reports and their links.
        RequestBroker.getInstance().deleteSyntheticCacheInstance(errReportPath);
    }



    static Class loadClass(String className)
    {
	try{
	    return Class.forName(className);
	}catch(ClassNotFoundException e){
            // A missing class is rethrown as an Error, so callers need not declare a checked
            // exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
