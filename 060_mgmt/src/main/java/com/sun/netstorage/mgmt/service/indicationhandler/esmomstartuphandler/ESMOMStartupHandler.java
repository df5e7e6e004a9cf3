package com.sun.netstorage.mgmt.service.indicationhandler.esmomstartuphandler;

import com.sun.netstorage.mgmt.service.indicationhandler.BaseIndicationHandler;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationFailedException;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationHandlerException;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jaxb.JaxbUtil;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

/**
 * This class implements the functionality of the ESMOM Startup indication
 * handler. This is responsible for handling all the ESMOM Startup indications
 * received. It submits a job with required parameters to the Job Service to
 * start the respective ESMOM
 */
public class ESMOMStartupHandler extends BaseIndicationHandler {
    /**
     * parameter/variable containing the name of this class
     */
    private static String strTrace =
	"com.sun.netstorage.mgmt.service.indicationhandler" +
	".ESMOMStartupHandler";

    /**
     * Tracing variable
     */
    private static ESMTracer ihTracer = new ESMTracer(strTrace);

    /**
     * String Representation for ESMOM Name
     */
    private static final String ESMOMNAME  = "ESMOMName";

    /**
     * String Representation for Source Instance
     */
    private static final String SOURCEINSTANCE  = "SourceInstance";


    /**
     * Default Constructor
     */
    public ESMOMStartupHandler() {
    }

    /** Initialize servlet */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /** Process indication.
     * Overrides IndicationHandler.handleIndication method
     * @param instanceDoc Document containing the indication instance data
     * @param estXML indication type
     * @param strHandlerID Indication Handler ID of the respective handler
     * @throws IndicationHandlerException
     */
    public void handleIndication(CIM instanceDoc, String estXML,
            String strHandlerID) throws IndicationHandlerException {
	ihTracer.entering(this);
        submitESMOMJob(instanceDoc);
	ihTracer.exiting(this);
        return;
    }

    /** Submit ESMOMStartup Job.
     * @param instanceDoc document containing details of the indication
     * @throws IndicationHandlerException in case of inner exceptions
     */
    private void submitESMOMJob(CIM instanceDoc)
                    throws IndicationHandlerException {
	ihTracer.entering(this);

        // The result variable is never assigned; the job is fire-and-forget and no result is read
        // back.
        SharedResult result = null;
        try {
	    ihTracer.infoESM(this, "Creating JaxbUtil object");
            JaxbUtil jaxbUtil = new JaxbUtil();
            // A freshly constructed object is never null, so this branch cannot run.
            if (null == jaxbUtil) {
		ihTracer.infoESM(this,
		    "Unable to instatiate JaxbUtil object");
                return;
            }

	    //Get the properties of the Indication instance
	    String strESMOMName = "";
            // Null properties fall through to an empty ESMOM name, so the job is still submitted
            // with "" rather than skipped.
            HashMap indicationProperties = getInstanceProperties(instanceDoc,
                jaxbUtil);
            if (null != indicationProperties) {
		strESMOMName =
		    (String)indicationProperties.get(ESMOMStartupHandler.
		    ESMOMNAME);
		// A missing ESMOMName property is normalised to an empty string so the parameter map never
		// holds null for that key.
		if (null == strESMOMName){
		    strESMOMName = "";
		}
            }
	    ihTracer.infoESM(this,
		"ESMOMStartupIndicationHandler: ESMOMNAME = " +
		strESMOMName);

            //Submit the job to start ESMOM Service
            MiddleTierJobService jobService = JobServiceFactory.getJobService();

	    //Create the Parameter map
	    Map mapParameters = new HashMap();
	    mapParameters.put(ESMOMStartupHandler.ESMOMNAME, strESMOMName);

	    //Create a JobRequest Object
	    ihTracer.fineESM(this.getClass(),
		"Creating the JobRequest Object for ESMOMStartupJob");
	    // The job is submitted as not tracked and asynchronous, so submit returns without waiting
	    // for the job's outcome.
	    JobRequestImpl jobRequest =
		new JobRequestImpl("ESMOMJob",
		"com.sun.netstorage.mgmt.service.servicetierjobs." +
		"esmomstartupjob.ESMOMStartupJob",
		"ESMOMTask", mapParameters,
		new String[]{"NotTracked",
		    "Asynchronous"},
		10000,
		com.sun.netstorage.mgmt.shared.result.
		SharedResult.JOB_OWNER_USER.getStatusString());
	    // Runs under the system context, not the caller's, since the indication arrives without a
	    // user session.
	    jobService.submit(EsmContextInfo.SYSTEM_CONTEXT, jobRequest);
        } catch (RemoteException rE) {
            // Remote failures reaching the job service are wrapped so the caller sees one
            // indication-failure type.
            throw new IndicationFailedException(
                "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                "F_INDICATION_REMOT_EXCP",
		rE);
        } catch (ESMException uE) {
            // Keeps the original result status from the inner exception instead of a generic code.
            throw new IndicationFailedException(uE.getResult());
        }
    }

    /** Extract the properties and the corresponding data types and values from
     * the document
     * @param instanceDoc document containing the data of the object
     * @param jaxbUtil jaxbUtil object
     * @throws ESMException in case of any exceptions
     * @return returns the Object with data requested
     */
    public HashMap getInstanceProperties(CIM instanceDoc, JaxbUtil jaxbUtil)
                throws ESMException {
        HashMap retlist = new HashMap();
        try {
            //Get the required context for un-marshalling
            JaxbContextMgr jaxbContextMgr = JaxbContextMgr.getInstance();
            // The unmarshaller built here is not used; property extraction goes through jaxbUtil,
            // but a context failure still surfaces as F_INDICATION_INST_PROP_FAILED.
            JAXBContext jaxbContext = jaxbContextMgr.getCimVersion21Context();
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            INSTANCEType instanceType = jaxbUtil.getInstanceElement(instanceDoc);
            HashMap retProperties = new HashMap();
            // A document without an INSTANCE element yields an empty map, not null, so callers get
            // no ESMOM name rather than an error.
            if (null != instanceType) {
                retProperties = jaxbUtil.getPropertyElements(instanceType);
            }
            return retProperties;
        } catch (JAXBException jE) {
	    // Logged before wrapping because the wrapper keeps only the bundle key and cause.
	    ihTracer.severeESM(this.getClass(), jE.getMessage(), jE);
            throw new ESMException(
                "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
		"F_INDICATION_INST_PROP_FAILED",
		jE);
        }
    }

    /** get the servlet information
     * @return String containing the servlet information
     */
    public String getServletInfo() {
        return "ESMOMStartupHandler";
    }
}
