/*
 * Fans job submission and cancellation out to every middle-tier job service whose RMI name a
 * subclass supplies through getJobManagerUrls. Each operation looks up each name with
 * Naming.lookup, calls the remote service, and collects one ESMResult per name in list order. A
 * failed lookup or call is logged and recorded as JOB_SUBMISSION_FAILED, and the loop moves on.
 * The map-based submit asks the subclass's JobFactory for a JobRequest and hands it to the
 * request-based submit.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public abstract class JobMux {

    protected static ESMTracer tracer = new ESMTracer(
	"com.sun.netstorage.mgmt.service.jobservice.JobMux");

    public JobMux()
	throws ESMException {
        super();
    }

    /**
     * Accepts only ServiceJob instances marked distributable, and throws before any lookup
     * otherwise. Result i belongs to URL i: with three URLs and the second one unbound, the result
     * is [r0, JOB_SUBMISSION_FAILED, r2]. An empty URL list gives an empty array.
     */
    public ESMResult[] submit(ContextInfo ctx, Submittable job)
	throws ESMException {

	if (!(job instanceof ServiceJob)) {
	    throw new ESMException(SharedResult.NOT_A_SERVICE_JOB);
	}

	if (!((ServiceJob)job).isDistributable()) {
	    throw new ESMException(SharedResult.JOB_NOT_DISTRIBUTABLE);
	}

	List o = new ArrayList();

	List urls = getJobManagerUrls();
	for (int i = 0; i < urls.size(); i++) {
	    MiddleTierJobService service;
	    try {
		service =
		    (MiddleTierJobService) Naming.lookup((String)urls.get(i));
		// The same job object is sent to every service.
		o.add(service.submit(ctx, job));
	    } catch (NotBoundException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (MalformedURLException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (RemoteException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (ESMException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    }
	}

	return (ESMResult[])o.toArray(new ESMResult[0]);
    }

    public ESMResult[] submit (ContextInfo ctx, String requestType, Map jobInfo)
	throws ESMException {
	
	// A new factory is requested on each call.
	JobFactory factory = createJobFactory();
	return submit(ctx, factory.createJobRequest(requestType, jobInfo));
    }

    public ESMResult[] submit(ContextInfo ctx, JobRequest request)
	throws ESMException {

	// The characteristic is added before any job is created from the request.
	request.addCharacteristic("Distributable");

	List o = new ArrayList();

	List urls = getJobManagerUrls();
	Submittable job = null;
	for (int i = 0; i < urls.size(); i++) {
	    MiddleTierJobService service;
	    try {
		service =
		    (MiddleTierJobService) Naming.lookup((String)urls.get(i));
		// The job is built once, against the first service that is found, and then reused for all
		// later services. If creation throws, job stays null and the next URL tries again.
		if (job == null) {
		    job = request.createJob(service, null);
		}
		o.add(service.submit(ctx, job));
	    } catch (NotBoundException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (MalformedURLException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (RemoteException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (ClassNotFoundException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (NoSuchMethodException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (InstantiationException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (IllegalAccessException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (InvocationTargetException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (ESMException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    }
	}

	return (ESMResult[])o.toArray(new ESMResult[0]);
    }

    /**
     * Sends the cancel to every listed service. Failures are recorded with the same
     * JOB_SUBMISSION_FAILED code that submit uses.
     */
    public ESMResult[] cancelJob(ContextInfo ctx, String jobId, boolean cascade)
	throws ESMException {

	List o = new ArrayList();

	List urls = getJobManagerUrls();
	for (int i = 0; i < urls.size(); i++) {
	    MiddleTierJobService service;
	    try {
		service =
		    (MiddleTierJobService) Naming.lookup((String)urls.get(i));
		o.add(service.cancelJob(ctx, jobId, cascade));
	    } catch (NotBoundException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (MalformedURLException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (RemoteException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    } catch (ESMException e) {
		tracer.exceptionESM(this, Level.SEVERE, 
				    SharedResult.JOB_SUBMISSION_FAILED.
				    getStatusString(), e);
		o.add(SharedResult.JOB_SUBMISSION_FAILED);
	    }
	}

	return (ESMResult[])o.toArray(new ESMResult[0]);
    }

    /**
     * Each element is cast to String and passed to Naming.lookup, so the list must hold RMI names
     * in order.
     */
    public abstract List getJobManagerUrls() throws ESMException;

    protected abstract JobFactory createJobFactory();
}
