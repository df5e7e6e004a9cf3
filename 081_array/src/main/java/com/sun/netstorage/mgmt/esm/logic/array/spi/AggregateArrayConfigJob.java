package com.sun.netstorage.mgmt.esm.logic.array.spi;

import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracerDelegate;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.jobservice.spi.AggregateElementJob;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.service.jobservice.JobExecContext;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.InvalidArgumentException;
import com.sun.netstorage.mgmt.util.result.InvalidOperationException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <p>This is the Aggregate Job for array configuration.  This
 * job receives a Map as the arguments and submits the
 * element jobs for the target arrays until the executor
 * is complete.</p>
 * 
 */
public class AggregateArrayConfigJob extends AggregateElementJob {


    /**
     * Persistent implementation class for aggregate array configuration Jobs.
     */
    public static final String JOB_CLASS =
        "com.sun.netstorage.mgmt.esm.logic.array.spi.AggregateArrayConfigJob";


    /**
    * Persistent name for aggregate array configuration Jobs.
     */
    public static final String JOB_NAME = "AggregateArrayConfigurationJob";


    /**
     * INF job name for the task.
     */
    public static final String TASK_NAME = "esm.ssm.AggregateArrayConfigTask";

    /**
     * Approximate duration of the job.
     */
    public static final int JOB_DURATION = 1000 * 10;


    /**
    * Persistent Job characteristics.
    */
    public static final String[] JOB_CHARACTERISTICS =
       {"Asynchronous",  // Asynchronous job
        "Tracked",       // result tracking enabled
        "NoAudit"        // Not Audited
        };

    /**
     * ID used to locate the job identifier.
     */
    public static final String JOB_ID =
        "Job Identifier";

    /**
     * Static name used to name the contents of arguments passed to job.
     */
    public static final String COMPONENT_CONFIG =
                "COMPONENT_CONFIG";

    /**
     * A boolean variable for the debug. It's initialized from the system
     * configuration.
     */
    private static boolean DEBUG = false;


    /**
     * Holds the job options' COMPONENT_CONFIG entry when one is given, else the JVM system
     * properties; both the tracer and DEBUG are built from it.
     */
    private Properties config;

    /**
     * Name of property which on the value of the variable DEBUG
     * (see above) depends.
     */
    private static final String PROP_DEBUG = "debug";

    /**
     * Name of the property which is true when running with unit tests
     */
    private static final String PROP_UNIT_TEST_DEBUG = "unit.test.debug";

    /**
     * Created once in the constructor from config, so tracing settings are fixed for the life of
     * the job.
     */
    private final ComponentTracer tracer;

    /**
     * Not read by any method in this class; execute() works from getArguments() instead.
     */
    Map args = new LinkedHashMap();

    /**
     * This attribute holds SCCS revision information for the file.
     */
    private static final String SCCS_ID = "@(#)AggregateArrayConfigJob.java 1.7   04/03/08 SMI";


    /**
     * Constructor used to create jobs for the Agg Array Config Job.
     *
     * @param name           name of the job
     * @param ownertype      job owner type
     * @param parentJobID    id of parent job
     * @param jobMgr         middle tier job service associated with jobs
     * @param characteristics characteristics that describe this job
     * @param owner          owner of the job
     * @param taskName       name of inf task used to create job
     * @param jobOptions     Options for jobs; may hold the component
     *                       configuration under COMPONENT_CONFIG
     * @throws ESMException when job can't be initialized.
     * @throws InvalidArgumentException when one or more arguments are bad
     */
    public AggregateArrayConfigJob(String name,
                          String ownertype,
                          int parentJobID,
                          MiddleTierJobService jobMgr,
                          String []characteristics,
                          String owner,
                          String taskName,
                          Map jobOptions)
    throws ESMException, InvalidArgumentException {

        super(name, ownertype, parentJobID, jobMgr,
                characteristics, owner, taskName, jobOptions);

        // configure the tracer
        config = System.getProperties();
        // A missing map or missing key leaves config as the system properties; a present key whose
        // value is not a Properties fails the cast and stops construction with a
        // ClassCastException.
        if (jobOptions != null
                && jobOptions.containsKey(COMPONENT_CONFIG)) {
            config = (Properties) jobOptions.get(COMPONENT_CONFIG);
        }
        // Must come after config is chosen so the tracer picks up the per-job configuration rather
        // than the system defaults.
        tracer = new ComponentTracerDelegate(getClass(), config);

        //debug stuff
        DEBUG = "true".equals(config.getProperty(PROP_DEBUG))
                    || "true".equals(config.getProperty(PROP_UNIT_TEST_DEBUG));

    }

    /**
     * Executes the aggregate array configuration job.
     *
     * @return ESMResultWithArgs ESMResultWithArgs class
     * @exception ESMException when job fails to run.
     */
    protected ESMResult execute()
    throws ESMException {
        //for the tracing
        String method = "execute";
        tracer.traceEntry(method);
        
        // printJob() builds the full argument dump before the call, so that cost is paid on every
        // run whatever the trace level.
        tracer.traceFiner(method, printJob());
        
		//for creating a new Identity for placing the Job ID
		Identity obj = new Identity (getJobID());
		
		//result returned by the job
		ESMResult result = null;
		
        //for building the job description before job is done.
        Map arguments = getArguments();
        // Expects an Identity[] under "Target"; a value of another type throws ClassCastException
        // here, outside the try block, so the job record is not updated with a failure.
        Identity [] targets = (Identity [])arguments.get("Target");
        String jobDesc = null;
        // The description is built once and reused as the prefix for every status message. Two
        // targets give "Create volumes on the arrays (a1, a2)"; no targets give "Create volumes on
        // the arrays ()".
        StringBuffer strBuf = new StringBuffer("Create volumes on the arrays (");        
        String prefix = "";
        int i;
        for (i = 0;
            targets != null && i < targets.length;
            i++) {
    			// The separator is empty for the first entry and ", " after it, so no separator
    			// comes before the first name.
    			strBuf.append(prefix).append(getDisplayName(targets[i]));
                prefix = ", ";
        }
        strBuf.append(")");
        jobDesc = strBuf.toString();
                    
   		//---------------
	    //Job Canceled
	    //---------------        
        if (isCancelRequested()) {
            // Cancel is checked only once, before any element job is submitted; a cancel requested
            // later is not acted on by this method.
            tracer.traceFiner(method, "Job cancel is requested.");

   			//return the jobID in the canceled result
			result = new ESMResultWithArgs (
                   SharedResult.JOB_CANCELED.getBundleName(),
                   SharedResult.JOB_CANCELED.getKey());

			//put the unique job ID for future reference.
		    ((ESMResultWithArgs)result).addArgument (obj, JOB_ID);
			
            //set job result
            setJobResult(result);

            // The canceled result and description are saved with updateJob() so the stored job
            // shows the outcome before control goes back.
            setDescription(jobDesc +" has been canceled by request.");
            updateJob();

            return result;
        }


	    //------------
	    //Job Failed
	    //------------
		if (resolveComplete().equals(SharedResult.JOB_FAILED.getStatusString())) {

            // resolveComplete() is compared to the JOB_FAILED status string; equals() is called on
            // its return value, so a null return would throw here, outside the try.
            tracer.traceFiner(method, "Job failed.");
			result = new ESMResultWithArgs (
                   SharedResult.JOB_FAILED.getBundleName(),
                   SharedResult.JOB_FAILED.getKey());
		    //for unique job ID
		    ((ESMResultWithArgs)result).addArgument (obj, JOB_ID);
		    
            setJobResult(result);

            // As in the cancel path, no element jobs are submitted once the aggregate already
            // resolves as failed.
            setDescription(jobDesc + " failed.");
            updateJob();

    		return result;
		}		
			
        //for the job progress tracking.
        final int JOB_COMPLETE = 100;
        // Becomes true once any submitted batch reports failure and never goes back to false, so a
        // single failed batch makes the whole aggregate fail.
        boolean async = false;
        JobExecContext context = new JobExecContext();
        JobExecContext jobStatus = null;
        try {

	        //-----------------
	        //Job in progress
	        //-----------------

            //job timing
            Calendar perfMon = Calendar.getInstance();
            setStartTime(perfMon.getTime());

            setPercentComplete(0);
            // Writes the 0% progress and start time before the first submission so observers see
            // the job as started.
            updateJob();

            // Loops until the executor reports completion; each pass submits the next batch and
            // stores progress. The loop has no timeout or cancel check of its own.
            while (!executor.isComplete()) {
                jobStatus = submitNextJobs(arguments);
                // Keeps async as it is on success and sets it to true on failure, so the flag
                // holds the OR of all batch failures.
                async = jobStatus.isSuccessful()? async: true;
                updateProgress();
                setDescription(jobDesc + " is being processed.");
                updateJob();
            }

            // Always true after the loop; the code after the try block runs only if this check is
            // false.
            if (executor.isComplete()) {
                tracer.traceFiner(method, "executor complete");

                //final evaluation of job.
                executor.evaluateJobs(finishableJobs);

                //remove the jobs from waiting queue
                jobLock.lock();
                // finishableJobs is moved into completedJobs under jobLock so another thread
                // holding the lock never sees a job in both maps or in neither.
                completedJobs.putAll(finishableJobs);
                finishableJobs.clear();
                // This unlock is not in a finally block; if putAll or clear throws, the lock stays
                // held.
                jobLock.unlock();

		        // Progress is set to 100 in both the success and failure cases, because the
		        // executor has finished either way.
		        setPercentComplete(JOB_COMPLETE);
                perfMon = Calendar.getInstance();
                setEndTime(perfMon.getTime());
                
                //return the jobID in the completed result                
		        if (async) {
	    			// A failed batch is reported as JOB_FAILED with a normal return, not an
	    			// exception; only unexpected exceptions reach the catch block.
	    			result = new ESMResultWithArgs (
	                   SharedResult.JOB_FAILED.getBundleName(),
	                   SharedResult.JOB_FAILED.getKey());
	                ((ESMResultWithArgs)result).addArgument (obj, JOB_ID);
	                setJobResult(result);
    	        } else {
	    			result = new ESMResultWithArgs (
	                   SharedResult.JOB_SUCCESS.getBundleName(),
	                   SharedResult.JOB_SUCCESS.getKey());
					((ESMResultWithArgs)result).addArgument (obj, JOB_ID);

	                setJobResult(result);
                }


		        // The failure description is stored separately from the result choice above; both
		        // branches end with updateJob() before returning.
		        if (async) {
	                setDescription(jobDesc + " failed.");
	                updateJob();
                    return result;
                }

                setDescription(jobDesc + " succeeded.");
                updateJob();

                return result;
            }
        } catch (Exception e) {
            // Any exception, including runtime ones from the loop, is traced, stored as a FAILED
            // result with its message, and then thrown again wrapped in InvalidOperationException.
            tracer.traceThrow(method, e);
            
            result = new ESMResultWithArgs (
                   SharedResult.FAILED.getBundleName(),
                   SharedResult.FAILED.getKey());

            setDescription(jobDesc + " failed: " +e.getMessage());
            setJobResult(result);
            updateJob();

            // The FAILED result stored here carries no job ID argument, unlike the other outcomes.
            throw new InvalidOperationException("Aggregate Array Configuration Job failed", e);
        }

		// Reached only if the executor is not complete after the loop; it is treated as a failure.
		result = new ESMResultWithArgs (
               SharedResult.JOB_FAILED.getBundleName(),
               SharedResult.JOB_FAILED.getKey());
		((ESMResultWithArgs)result).addArgument (obj, JOB_ID);
		
        setJobResult(result);
        setDescription(jobDesc + " failed.");
        updateJob();
		return result;
    }
    
    /**
     * Returns the raw identity value whenever the resolver cannot be located, throws, or has no
     * display name, so a description can always be built. A null id throws before the try block.
     */
    private String getDisplayName (Identity id) {
        String name = id.getValue();
        try {
            IdentityResolver resolver =
                    (IdentityResolver)ServiceLocator.getService (IdentityResolver.class);
            Identity displayId = resolver.getAlternateIdentifier (id, IdentityType.DISPLAY_NAME);
            if (displayId != null) {
                name = displayId.getValue();
            }
        } catch (Exception e) {}
        return name;
    }


    /**
     * debug by printing out the job content
     */
    String printJob () {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append ("\n====================================================\n");
        strBuf.append ("jobName: ").append (getJobName()).append ("\n");
        strBuf.append ("jobOwnerType: ").append (getJobOwnerType()).append ("\n");
        strBuf.append ("parentJobID: ").append (getParentJobID()).append ("\n");
        strBuf.append ("ID: ").append (getID()).append ("\n");
        strBuf.append ("jobID: ").append (getJobID()).append ("\n");
        strBuf.append ("taskName: ").append (getTaskName()).append ("\n");
        strBuf.append ("arguments: ").append ("\n");

        Map arguments = getArguments();
        // Keys are cast to String; a non-String key in the arguments map would throw
        // ClassCastException here.
        Iterator it = arguments.keySet().iterator();
        String key;
        Object val;
        while (it.hasNext()) {
            key = (String)it.next();
            val = arguments.get(key);
            strBuf.append ("    key = ").append (key).append (", value = ").append (val).append
                ("\n");
        }
        strBuf.append ("====================================================\n");

        return strBuf.toString();
    }
    
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
