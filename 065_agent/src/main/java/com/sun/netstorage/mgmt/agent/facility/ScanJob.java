/*
 * Runs a scan as an agent job. The job's launcher object path names a scanner instance under its
 * Scanner key. execute resolves that scanner path and invokes its scan method through the CIMOM
 * handle, passing the launcher path, the job ID and the parent job ID. The returned string becomes
 * the job's ESMResult. A CIM failure becomes a method-failure result, an ESM failure yields the
 * exception's own result, and a cancel request seen before the call ends the job as canceled
 * without invoking scan.
 */
package com.sun.netstorage.mgmt.agent.facility;

import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.service.jobmanager.AgentSimpleJob;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.ProviderCIMOMHandle;

public class ScanJob extends AgentSimpleJob {

    /**
     * Tracer
     */
    protected static ESMTracer tracer = 
        new ESMTracer("com.sun.netstorage.mgmt.agent.facility.ScanJob");


    public ScanJob(
        CIMObjectPath jlop,
	    ProviderCIMOMHandle ch, 
        String param, 
        int timeout,
        String jobID)
	    throws ESMException
    		{
            // The job owner is always recorded as the user status string; the other constructor
            // arguments pass through unchanged.
            super(jlop,
            ch,
            param,
            SharedResult.JOB_OWNER_USER.getStatusString(),
            timeout,
            jobID);
	    }

    /**
     * Invokes the scan method on the scanner and returns its result.
     */ 
    protected ESMResult execute() throws ESMException
        {
        ESMResult result = ESMResult.FAILED;

        // parameter for call to scan method
        Vector jobLauncherParams = new Vector(3);

        // parameter for displaying results of scan method
        Vector tempMethodOutput = new Vector(1);
        // eventArgs repeats the scan inputs as named arguments; it is never sent to the CIMOM and
        // only describes the call inside the CimMethodFailure result.
        CIMArgument[] eventArgs = new CIMArgument[3];
        CIMArgument[] outputArgs = new CIMArgument[1];
        // Starts as an empty path so that jobLauncherPath.toString() in the CIMException handler
        // never runs on null, even if the exception comes before the scanner path is assigned.
        CIMObjectPath jobLauncherPath = new CIMObjectPath();

        try
        {
                // assemble the input data
                jobLauncherPath = getScanner();
                // The positional order is launcher path, job ID, parent job ID, and the scan
                // method receives them in this order, so adding or reordering entries changes what
                // it sees.
                jobLauncherParams.add(new CIMValue(jobLauncherObjectPath));
                jobLauncherParams.add(new CIMValue(getJobID()));
                eventArgs[0] = new CIMArgument("Configuration",
                        new CIMValue(jobLauncherObjectPath));
                eventArgs[1] = new CIMArgument("JobID",
                        new CIMValue(getJobID()));

		String pjob = this.parentJobID;
		// A job with no parent sends an empty string instead, so the third argument always wraps a
		// String; for example, a null parentJobID is sent as "".
		if (pjob == null) pjob = "";
                eventArgs[2] = new CIMArgument("ParentJobID",
                        new CIMValue(pjob));

                String parentJobID = pjob;

                jobLauncherParams.add(new CIMValue(parentJobID));

				// XXX: log result information somewhere.
                result = null;
                String jobID = null;

                // Cancellation is checked only once, after the inputs are built and before the
                // remote call, so a cancel request that arrives after scan is invoked is not seen
                // here.
                if(isCancelRequested())
                    {
                    setStatus(SharedResult.JOB_CANCELING.getStatusString(), null, null);
                    return SharedResult.JOB_CANCELED;
                    }

                // call the scan method
                CIMValue rvs = cimomHandle.invokeMethod(jobLauncherPath,
                        "scan",
                        jobLauncherParams,
                        tempMethodOutput);

                // The scan method's return value is cast to String and used as the status string
                // of this job's result.
                String rvalue = (String)rvs.getValue();
                result = new ESMResult(rvalue);
        }
        catch (CIMException ex)
        {
            ESMOMUtility.traceCIMException(this,
                    tracer, ex, Level.SEVERE,
                    "Error in execute method for job id: " + getJobID());

            // The failure result carries the scanner path, the method name and the named inputs,
            // so the report shows which call failed and with what arguments.
            return new ATResultWithArgs.CimMethodFailure(jobLauncherPath.toString(),
                    "scan", eventArgs);
        }
        catch (ESMException ex)
        {
            ESMOMUtility.traceESMException(this,
                    tracer, ex, Level.SEVERE,
                    "Error in execute method for job id: " + getJobID());

            // On an ESM failure the job ends with the exception's own result rather than the
            // initial FAILED.
            result = ex.getResult();
        }
        return result;
    }

    /**
     * Extracts the name of the scanner from the JobLauncher object path.
     * @returns The full object path of the scanner instance.
     * @throws CIMValueMissingException if the 'Scanner' key is missing
     * from the JobLauncher's CIM object path.
     */
    private CIMObjectPath getScanner()
        throws CIMValueMissingException {
        // get the name of the scanner from the jobLauncherObjectPath
        Vector keyPairs = jobLauncherObjectPath.getKeys();
        CIMProperty Scanner = null;
        CIMObjectPath cop = null;
        Vector vMatchCriteria = null;
        Vector elements = null;

        // get the scanner property
        Scanner = ESMOMUtility.getPropertyFromVector("Scanner", keyPairs, true);
        try
        {
            // If the Scanner property or its value is missing, a NullPointerException is raised
            // here. That exception, and an IllegalArgumentException from this or the normalize
            // step, are both reported as CIMValueMissingException with INFO_NULL_VALUE, naming the
            // launcher path and the Scanner key.
            CIMObjectPath scannerPath = (CIMObjectPath) Scanner.getValue().getValue();
            scannerPath = ESMOMUtility.returnNormalizeNameSpace(scannerPath);
            return scannerPath;
        }
        catch (NullPointerException npe)
        {
            throw new CIMValueMissingException(jobLauncherObjectPath.toString(), "Scanner",
                    ATResult.INFO_NULL_VALUE);
        }
        catch (IllegalArgumentException iae)
        {
            throw new CIMValueMissingException(jobLauncherObjectPath.toString(), "Scanner",
                    ATResult.INFO_NULL_VALUE);
        }
        
    }
}
