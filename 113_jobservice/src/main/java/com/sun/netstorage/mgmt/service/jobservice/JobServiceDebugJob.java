/*
 * A debug job that, when executed, calls dumpState(0) on its job manager by reflection and writes
 * the returned state to the ServiceJob tracer. A missing manager yields FAILED, and any reflection
 * failure is rethrown as an ESMException carrying FAILED.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class JobServiceDebugJob extends Esm20ServiceJob {

    public JobServiceDebugJob(String name, String description, int priority,
			      MiddleTierJobService jobService,
			      String[] characteristics, String jobID,
			      String parentJobID, Map jobInfo)
	throws ESMException {

	super(name, description, priority, jobService, characteristics, 
	      jobID, parentJobID, jobInfo);
    }

    protected ESMResult execute() throws ESMException {
	if (jobManager == null) {
	    trace("no job manager");
	    return ESMResult.FAILED;
	}

	// The method is found at run time, so any manager class with a public dumpState(int) works.
	Class c = ((Object) jobManager).getClass();
	trace("job manager " + c.getName());
	try {
	    Method m = c.getMethod("dumpState", new Class[] { int.class });
	    Object state = m.invoke(jobManager, new Object[] { 
		new Integer(0) 
	    });
	    trace(state.toString());
        } catch (InvocationTargetException e) {
	    // The exception is unwrapped so that the error thrown by dumpState itself is the one
	    // attached.
	    throw new ESMException(ESMResult.FAILED, e.getCause());
	} catch (NoSuchMethodException e) {
	    throw new ESMException(ESMResult.FAILED, e);
	} catch (IllegalAccessException e) {
	    throw new ESMException(ESMResult.FAILED, e);
	}

	return ESMResult.SUCCESS;
    }

    void trace(String msg) {
	ServiceJob.tracer.infoESM(this, msg);
    }
    
}
