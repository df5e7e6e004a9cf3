/*
 * Receives CIM indications in a servlet-hosted handler, prints the MESSAGE ID when the CIM object
 * has one, and then submits a test job through the middle-tier job service. handleIndication calls
 * submit whether or not a message was found. submit looks up the service through
 * JobServiceFactory, asks it for a job ID, builds a parameter map and submits a JobRequestImpl
 * that names TestJob. Any exception in submit is printed and not rethrown, so submission failures
 * never reach the indication caller.
 */
package com.sun.netstorage.mgmt.service.indicationhandler.testhandler;

import com.sun.netstorage.mgmt.service.indicationhandler.BaseIndicationHandler;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationHandlerException;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * Sample event handler
 */
public class SampleHandler extends BaseIndicationHandler {

    /** Message Id */
    private String msgId = "";

    /** ESMTracer */
    private static ESMTracer ihTracer  = new ESMTracer("com.sun.netstorage.mgmt.service.testhandler");

    /**
     * Post constructor initialization
     *
     * @param   config   servlet config
     *
     * @exception   ServletException
     */
    public void init(ServletConfig config) throws ServletException {
        // Lets the base indication handler finish its servlet initialisation before this handler
        // reports that it has started.
        super.init(config);

        System.out.println("Starting SampleHandler..");
    }

/**
 * Mandatory method for all indication handlers
 *
 * @param cim CIM object
 * @param source indication source
 * @param sourceId id of the indication source
 * @throws IndicationHandlerException for any completion errors
 */
    public void handleIndication(CIM cim, String source, String sourceId)
        throws IndicationHandlerException {

        // The isInfo check skips building the trace call when info-level tracing is off.
        if (ihTracer.isInfo()) {
            ihTracer.infoESM(this.getClass(),
                " - Entering handleIndication()");
        }

        System.out.println("Finding Message");
        // get the message variable
        MESSAGEType messageType = cim.getMESSAGE();
        // obtain the message Id
        if (null != messageType) {
            System.out.println("Finding ID");

            // The ID is only printed here; nothing else in this method uses it.
            String id = messageType.getID();
            System.out.println("Found ID:" + id);
        }

       // Finally, submit job
        submit();
    }


    /**
     * Runs in the calling thread and swallows every exception after printing it, so callers cannot
     * tell whether the job was submitted.
     */
    public void submit()
    {
        MiddleTierJobService jobService;
        String jobId;
        Object result = null;

        try {
            // getJobService wraps any lookup failure in an ESMException, which is handled by the
            // generic catch below rather than the RemoteException one.
            jobService =
                JobServiceFactory.getJobService();
            System.out.println("Lookup of service name succeeded");

            // The job ID returned here is printed but not passed to the submit call below.
            jobId = jobService.createJobID("test");
            System.out.println("got job id: " + jobId);

            Map parameters;
            parameters = new HashMap();
            // TestJob's constructor reads testarg1, testarg2 and so on in order and stops at the
            // first missing key, so these two keys give it a two-item list.
            parameters.put("testarg1", "whatever");
            parameters.put("testarg2", "don't care");
            
            // Bogus arg to make sure it isn't set
            parameters.put("bogus", "shouldn't be used");

            // The first argument is null, and the options array asks for an asynchronous, tracked
            // job whose owner is the user.
            jobService.submit(null, new JobRequestImpl("TestJob",
                "com.sun.netstorage.mgmt.service.jobservice.jobs.TestJob",
                "TestTask", parameters,
                new String[] { "Asynchronous",
                "Tracked" },
                10000, SharedResult.JOB_OWNER_USER.getStatusString()));

        } catch (RemoteException e) {
            // Only remote-call failures reach this branch; failures from the lookup or the request
            // go to the generic branch.
            System.out.println("Caught remote exception in client:");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Caught generic exception in client: ");
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Gets servlet information
     *
     * @return  servlet information
     */
    public String getServletInfo() {
        return "Sample Handler";
    }
}
