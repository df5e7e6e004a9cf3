package com.sun.netstorage.mgmt.esm.logic.array.spi;

import com.sun.netstorage.mgmt.esm.common.component.ComponentTracer;
import com.sun.netstorage.mgmt.esm.common.component.ComponentTracerDelegate;
import com.sun.netstorage.mgmt.esm.logic.array.api.ArrayException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.jobservice.spi.ElementJob;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.InvalidOperationException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * <p>This is the implementation of the job for array configuration.
 * The config operation is encapsulated into ArrayConfigOp instance.
 * When ArrayConfigOp succeeds , so does the job.</p>
 * 
 */
public class ArrayConfigJob extends ElementJob {


    /**
     * Persistent implementation class for array configuration Jobs.
     */
    public static final String JOB_CLASS =
        "com.sun.netstorage.mgmt.esm.logic.array.spi.ArrayConfigJob";


    /**
    * Persistent name for array configuration Jobs.
     */
    public static final String JOB_NAME = "ArrayConfigurationJob";


    /**
     * INF job name for the task.
     */
    public static final String TASK_NAME = "esm.ssm.ArrayConfigTask";

    /**
     * Approximate duration of the job.
     */
    public static final int JOB_DURATION = 1000 * 10;


    /**
    * Persistent Job characteristics.
    */
    public static final String[] JOB_CHARACTERISTICS =
       {"Synchronous",  // Synchronous job
        "Tracked",      // result tracking enabled
        "NoAudit"       // Not Audited
        };


    /**
     * Arguments key under which the ArrayConfigOp to run must be passed; it is also the result
     * argument name for the finished op.
     */
    public static final String ARRAY_CONFIG_OP = "arrayConfigOp";

    public static final String JOB_EXCEPTION = "jobException";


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
     * The tracer and DEBUG are derived from this; it holds the per-job COMPONENT_CONFIG when the
     * options give one, else the system properties.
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
     * Built once in the constructor from config; not in the copies the job service hands out.
     */
    private final transient ComponentTracer tracer;

    /**
     * This attribute holds SCCS revision information for the file.
     */
    private static final String SCCS_ID = "@(#)ArrayConfigJob.java 1.12   04/04/01 SMI";


    /**
     * Constructor used to create jobs for Array Config Job.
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
     */
    public ArrayConfigJob(String name,
                          String ownertype,
                          int parentJobID,
                          MiddleTierJobService jobMgr,
                          String []characteristics,
                          String owner,
                          String taskName,
                          Map jobOptions)
    throws ESMException {

        super(name, ownertype, parentJobID, jobMgr,
                characteristics, owner, taskName, jobOptions);

        // configure the tracer
        config =  System.getProperties();
        // Without the option the job traces by system properties; a non-Properties value under
        // COMPONENT_CONFIG fails the cast.
        if (jobOptions != null
                && jobOptions.containsKey(COMPONENT_CONFIG)) {
            config = (Properties) jobOptions.get(COMPONENT_CONFIG);
        }

        // Must follow the config choice so the tracer uses the per-job settings.
        tracer = new ComponentTracerDelegate(getClass(), config);

        //debug stuff
        DEBUG = "true".equals(config.getProperty(PROP_DEBUG))
                    || "true".equals(config.getProperty(PROP_UNIT_TEST_DEBUG));

    }

    /**
     * Executes the job and delegates it to execute the ArrayConfigOp instance.
     *
     * @return ESMResult ESMResultWithArgs
     * @exception ESMException when job fails to run.
     */
    protected ESMResult execute()
    throws ESMException {
        ComponentTracer tracer = (this.tracer != null)
                ? this.tracer : new ComponentTracerDelegate(getClass(), config);
        // traceEntry returns the method label used by the later trace calls in this method.
        String method = tracer.traceEntry("execute");
        ESMResult result = null;
        String jobDesc = null;
        // The argument dump is built on every run whatever the trace level.
        tracer.traceFiner(method, printJob());

        /*
         * Job cancel is not checked by this job.
         */

        try {
            Map arguments = getArguments();
            // A missing ARRAY_CONFIG_OP gives null and an NPE on the next line; it is caught by
            // the generic handler and rethrown as UnhandledException.
            ArrayConfigOp arrayConfigOp = (ArrayConfigOp)arguments.get(
                ARRAY_CONFIG_OP);
            // arrayId is not used after this line, but the call still fails fast on a null op.
            Identity arrayId = arrayConfigOp.getArrayId();

            jobDesc = arrayConfigOp.getArrayConfigDescription();
            // Progress 10 and the start time are stored before the operation runs, so a long
            // operation shows as started.
            setDescription(jobDesc + " is being prepared.");
            setPercentComplete(10);
            setStartTime(new Date());
            updateJob();

            // Runs synchronously on the job thread; any exception skips all the success
            // bookkeeping below.
            arrayConfigOp.doArrayConfigOperation();
            result =
                new ESMResultWithArgs (SharedResult.JOB_SUCCESS.getStatusString());
            ((ESMResultWithArgs)result).addArgument(arrayConfigOp, ARRAY_CONFIG_OP);

            // Subclasses may append extra text here; the base implementation gives "", so the
            // description ends with "succeeded.".
            String infoAdd = arrayConfigOp.getArrayConfigResult();
            //job done
            final int JOB_COMPLETE = 100;
            setPercentComplete(JOB_COMPLETE);
            setEndTime(new Date());
            setDescription(jobDesc + " succeeded." + infoAdd);
            setJobResult(result);
            updateJob();

            // The debug flag is read from this job's own config.
            if ("true".equals(config.getProperty(PROP_DEBUG))
                    || "true".equals(config.getProperty(PROP_UNIT_TEST_DEBUG))) {
                String [] descs = ((ESMResultWithArgs)result).getDescriptions();
                Object [] objs = ((ESMResultWithArgs)result).getArgs();
                System.out.println("desc "+descs.length+", obj = "+objs.length);
                // Indexes objs with the descs index, so it assumes the two arrays are the same
                // length.
                for (int i = 0; i < descs.length; i++) {
                    System.out.println("desc = "+descs[i]);;
                    System.out.println("obj = "+objs[i]);
                }
            }
            return result;
        } catch (ArrayException ae) {
            tracer.traceThrow(method, ae);

            result = new ESMResultWithArgs (
                   SharedResult.FAILED.getBundleName(),
                   SharedResult.FAILED.getKey());
            // jobDesc may still be null if the failure came before the description was set, giving
            // "null failed: ...".
            setDescription(jobDesc + " failed: " + ae.getMessage());
            setJobResult(result);
            updateJob();
            // ArrayException failures become InvalidOperationException; every other exception
            // becomes UnhandledException below.
            throw new InvalidOperationException("Operation failed at ArrayConfigOp", ae);
        } catch (Exception e) {

            tracer.traceThrow(method, e);

            result = new ESMResultWithArgs (
                   SharedResult.FAILED.getBundleName(),
                   SharedResult.FAILED.getKey());

            // This also catches RuntimeExceptions such as a ClassCastException from a wrong
            // argument type.
            setDescription(jobDesc + " failed: " + e.getMessage());
            setJobResult(result);
            updateJob();

            throw new UnhandledException(e);
        }
    }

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
        Iterator it = arguments.keySet().iterator();
        String key;
        Object val;
        while (it.hasNext()) {
            key = (String)it.next();
            val = arguments.get(key);
            strBuf.append ("\tkey = ").append (key).append (", value = ").append (val).append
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
