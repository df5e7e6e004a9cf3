package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Job service stub: reports success for every request and keeps no jobs.
 */
public class RegTargetJobManager implements MiddleTierJobService {

    protected static ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.service.jobservice.RegTargetJobManager");
    protected Map jobDestinationKeys = null;
    /**
     * Neither jobSequenceNumber nor jobDestinationKeys is read by any method here.
     */
    long jobSequenceNumber = 1;
    protected ESMResult retval = null;

    /**
     * The argument is ignored and the same constant ID is returned every time, so IDs from this
     * class never tell jobs apart.
     */
    public String createJobID(String goo) {
        return "This string doesn't matter";
    }

    /**
     *
     * @param info
     * @param jobName
     * @param initParams
     * @return ESM result, use ESMResult.getResultCode to check for success (if applicable)
     * @throws java.rmi.RemoteException
     */
    public ESMResult submit(ContextInfo info, String jobName, Map initParams)
        throws java.rmi.RemoteException, ESMException {
        // The local copy of retval is never used; the result is always ESMResult.SUCCESS whatever
        // the input, including null arguments.
        ESMResult retval = this.retval;
        return ESMResult.SUCCESS;
    }

    /**
     *
     * @param info
     * @param jobRequest
     * @return ESM result, use ESMResult.getResultCode to check for success (if applicable)
     * @throws java.rmi.RemoteException
     */
    public ESMResult submit(ContextInfo info, JobRequest jobRequest) throws java.rmi.RemoteException, ESMException {
        // Always SUCCESS; the JobRequest is neither stored nor run.
        ESMResult retval = this.retval;
        return ESMResult.SUCCESS;
    }

    /**
     * submit
     * <p>
     *
     * @param   info <code>ContextInfo</code> Context Info from middle tier service request.
     *
     * @param   job <code>Submittable</code> - the job
     *
     * @return ESM result, use ESMResult.getResultCode to check for success (if applicable)
     * @throws java.rmi.RemoteException
     */
    public ESMResult submit(ContextInfo info, Submittable job)
        throws java.rmi.RemoteException, ESMException {
        // Always SUCCESS; the job is neither stored nor run, so getJob and getJobs never return
        // it.
        ESMResult retval = this.retval;
        return ESMResult.SUCCESS;
    }

    /**
     * Ignores the listener.<p>
     *
     * @param listener <code>JobEventListener</code> listener implements JobEventListener<p>
     * @param jobID <code>JobEvent</code> either null or a JobEvent containing only jobID<p>
     *
     * @throws RemoteException <code>RemoteException</code> Thrown when there is
     *  an RMI communication or serialization problem.
     * @throws ESMException <code>ESMException</code> Thrown when there is an ESM-specific problem.
     *
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener
     * @see com.sun.netstorage.mgmt.shared.jobmanager.JobEvent
     */
    public void addJobEventListener(JobEventListener listener, JobEvent jobID)
        throws java.rmi.RemoteException, ESMException {
    }

    /**
     * Ignores the listener.<p>
     *
     * @param listener <code>JobEventListener</code> listener implements JobEventListener<p>
     * @param job <code>JobEvent</code> either null or a JobEvent containing only jobID<p>
     * @throws RemoteException <code>RemoteException</code>
     * Thrown when there is an RMI communication or serialization problem.
     */
    public void removeJobEventListener(JobEventListener listener,
        JobEvent job)
        throws java.rmi.RemoteException, ESMException {
    }

    /**
     * Ignores the listener.<p>
     *
     * @param listener <code>JobEventListener</code> listener implements JobEventListener<p>
     * @throws RemoteException <code>RemoteException</code> Thrown when there is an RMI communication
     *  or serialization problem.
     */
    public void removeJobEventListener(JobEventListener listener)
        throws java.rmi.RemoteException, ESMException {
    }

    /**
     * event.<p>
     * Ignores the <code>JobEvent</code>.
     *
     * @param event <code>JobEvent</code> - a subclass of JobEvent
     * @throws RemoteException <code>RemoteException</code> Thrown when there is an RMI communication or
     *  serialization problem.
     * @return ESMResult, use getResultCode
     */
    public ESMResult event(JobEvent event)
        throws java.rmi.RemoteException, ESMException {
        // Always SUCCESS; the event is dropped.
        ESMResult retval = this.retval;
        return ESMResult.SUCCESS;
    }

    /**
     * getJobs.<p>
     * <p>
     * @throws RemoteException <code>RemoteException</code> Thrown when there is an RMI communication
     * or serialization problem.
     * @return an empty Collection
     */
    public Collection getJobs()
        throws java.rmi.RemoteException, ESMException {
        // A new empty list on each call, so callers may change it without affecting later calls.
        return new ArrayList();
    }

    /**
     * getJobs for those active within the jobmanager.<br>
     * <p>
     * @throws RemoteException <code>RemoteException</code> Thrown when there is an RMI
     *  communication or serialization problem.
     * @return an empty Collection
     */
    public Collection getActiveJobs()
        throws java.rmi.RemoteException, ESMException {
        // Empty because submit keeps no jobs.
        return new ArrayList();
    }

    /**
     * getJob.<p>
     * Always returns null, because this stub keeps no jobs.
     * @see com.sun.netstorage.mgmt.shared.jobmanager.Submittable
     *
     * <p>
     *
     * @param   jobID <code>String</code> - a job ID.
     *
     * @throws RemoteException <code>RemoteException</code> Thrown when there is an RMI communication
     *  or serialization problem.
     * @throws ESMException <code>ESMException</code> Thrown when there is a System problem.
     */
    public Submittable getJob(String jobID)
        throws java.rmi.RemoteException, ESMException {
        // No job is ever stored, so there is none to return for any ID.
        return null;
    }

    /**
     * cancelJob.<p>
     *
     * @param   info <code>ContextInfo</code> Context Info from middle tier service request.
     * @param   jobID <code>String</code> - a job ID.
     * @param   neverStarted <code>boolean</code> - if true, the job will be cancelled if it has
     *  not started. If false, it will change the state, maybe, to interrupted
     *
     * @throws RemoteException <code>RemoteException</code>
     * Thrown when there is an RMI communication or serialization problem.
     * @return <code>ESMResult</code> Returns a JobManager specific status
     */
    public ESMResult cancelJob(ContextInfo info, String jobID, boolean neverStarted)
        throws java.rmi.RemoteException, ESMException {
        // Reports SUCCESS for any ID, including ones that were never submitted.
        ESMResult retval = this.retval;
        return ESMResult.SUCCESS;
    }

    /**
     * A new empty map on each call; the jobDestinationKeys field is not used.
     */
    public Map getJobDestinationKeys()
        throws java.rmi.RemoteException, ESMException {
        return new HashMap();
    }
}
