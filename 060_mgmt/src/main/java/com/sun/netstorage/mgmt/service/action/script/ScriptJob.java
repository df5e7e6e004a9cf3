package com.sun.netstorage.mgmt.service.action.script;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.JobCompletionEvent;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * This class will be used to implement the logic for
 * job that can be used to execute user specified scripts.
 * It limits the number of concurrently running scripts and saves the
 * output and error streams of the script to files.
*/

public class ScriptJob extends Esm20ServiceJob {

    /**
     * The output file extension name used for the file.
     */
    private final static String OUTEXTENTION = ".out";

    // The error file extension name used for the file.
    private final static String ERREXTENTION = ".err";

//  The trace string.......
    private static String strTrace = ScriptJob.class.getName();

//  The trace object used for logging
    private static ESMTracer tracer = new ESMTracer(strTrace);

    //  Variables to keep track of the job count
    private static int curActive   = 0;
    /**
     * These counters are shared by every ScriptJob in the JVM and are only changed inside canRun
     * and finish.
     */
    private static int curWaiting  = 0;
    /**
     * The last job built sets this, so the newest configuration value applies to every waiting
     * job.
     */
    private static int maxConcurrency = 0;
    private static int maxRunMins = 0;
    private static int maxOutputSize = 0;
    /**
     * This is per job; it marks that this job has already been counted in curWaiting, so it is not
     * counted twice.
     */
    boolean isWaiting = false;

//  Number of millis to wait between each check while checking if script done
    private final static long SLEEP_DURATION = 5000L;

    /**
     * The script path that has to be executed.
     */
    private String m_ScriptPath;

    /**
     * The directory the script output is saved to.
     */
    private String m_OutputPath;

    /**
     * The name of the script being executed.
     */
    private String m_ScriptName;

    /**
     * The context information for this particular script.
     */
    private String[] m_ContextInfo;

    /**
     * The static member/method protected by a lock variable.
     */
    public synchronized static int getCurActive() {
        return curActive;
    }
    public synchronized static void setCurActive(int curActive) {
        ScriptJob.curActive = curActive;
    }

    public synchronized static int getCurWaiting() {
        return curWaiting;
    }
    public synchronized static void setCurWaiting(int curWaiting) {
        ScriptJob.curWaiting = curWaiting;
    }

    public synchronized static int getMaxConcurrency() {
        return maxConcurrency;
    }
    public synchronized static void setMaxConcurrency(int maxConc) {
        maxConcurrency = maxConc;
    }
    public static int getMaxRunMins() {
        return maxRunMins;
    }

    public static void setMaxRunMins(int maxRun) {
        maxRunMins = maxRun;
    }

    public static int getMaxOutputSize() {
        return maxOutputSize;
    }
    public static void setMaxOutputSize(int maxOutput) {
        maxOutputSize = maxOutput;
    }


    /**
     * This is the constructor which passes all these values to the super-class
     * and reads the script settings from the context map.
     *
     */
    public ScriptJob(String jobName, String implClassName,
        int defSchedNum, MiddleTierJobService jobManager,
        String[] jobOptionsList, String taskName,
        String taskContext, Map contextObj) throws ESMException {

        // Calling the super classes appropriate methods.
        super(SharedResult.SCRIPT_JOB_NAME.getStatusString(), implClassName,
            defSchedNum, jobManager, jobOptionsList, taskName,taskContext,
            contextObj);

        // The keys and types must match what ExecuteScript puts in the request arguments; a
        // missing Integer throws NullPointerException here.
        m_ScriptName = (String) contextObj.get("ScriptName");

        // The scriptpath is got form the context object.
        m_ScriptPath = (String)contextObj.get("ScriptPath");
        m_OutputPath = (String)contextObj.get("OutputPath");
        m_ContextInfo = (String [])contextObj.get("ContextInfo");

        // This sets the maximum number of minutes a running script
        // can run before being killed.
        this.setMaxRunMins(((Integer)contextObj.get("MaxRunningScript"))
            .intValue());
        this.setMaxOutputSize(((Integer)contextObj.get("MaxOutputSize"))
            .intValue());
        this.setMaxConcurrency(((Integer)contextObj.get("MaxConcurrency"))
            .intValue());
    }

    //  Override of canRun from base class - determine if it is possible for
    //  job to run now; register as job listener if not
    public boolean canRun() throws ESMException {
        //  See if the base class won't let us start up - if it doesn't mind,
        //  check to see if we have started too many jobs already
        if (super.canRun()) {
            // The static counters are shared by every script job, so they are changed under the
            // class's lock; the job manager is called after it is released, as the manager calls
            // finish and canRun while it holds its own event lock.
            synchronized (ScriptJob.class) {
                tracer.fineESM(this, "script job #" +
                    getID().substring(43) + " canRun: active value is " +
                    curActive + ": isWaiting is " + isWaiting +
                    ": number waiting is " + curWaiting);
                //  If necessary, register this job as a waiting job
                if (curActive >= maxConcurrency ||
                    (!isWaiting && curWaiting != 0)) {
                    //  Okay, we're not running - make sure we're registered
                    //  as a waiting job and, below, as a listener for a job
                    //  completion, then return false
                    if (!isWaiting) {
                        // A job is counted as waiting only once, however often it is asked canRun.
                        isWaiting = true;
                        curWaiting++;
                    }
                } else {
                    //  We can run - add count to number running now; also,
                    //  if we were waiting, remove this count
                    curActive++;
                    if (isWaiting) {
                        // Leaving the waiting count here keeps curWaiting equal to the number of
                        // jobs that have isWaiting set.
                        isWaiting = false;
                        curWaiting--;
                    }
                    // Reached only after curActive was raised, so finish must run to lower it again.
                    return true;
                }
            }
            //  Create a job completion event with null logicalAsset
            //  because we don't much care which job it is that is
            //  completing, just that one is
            JobCompletionEvent doneEvent =
                new JobCompletionEvent(this.getClass(),
                    null,null,null);

            // Tell the jobManager to notice job completion events
            try {
                // The listener is added on every refused attempt, not only the first.
                jobManager.addJobEventListener(this, doneEvent);
            } catch (RemoteException remEx) {
                throw new ESMException("RMI exception calling job " +
                    "manager", remEx);
            }
            //  We were waiting, and still are, so don't decrement
            //  curWaiting
            return false;
        } else {
            //  The base class won't let this job start yet
            return false;
        }
    }

    //  If the job is ending, update the count of running or waiting jobs
    public void finish() throws ESMException {
        synchronized (ScriptJob.class) {
            //  If we were waiting, forget it, otherwise reduce count of
            //  running jobs
            if (!isWaiting)
            {
                // A job that never waited is taken to have been counted in curActive by canRun.
                curActive--;
                tracer.fineESM(this, "Script job " + getID().substring(43) +
                    " finished, job count = " + curActive);
            } else {
                isWaiting = false;
                curWaiting--;
            }
        }
        // The counters are updated before the base class finishes the job.
        super.finish();
    }

    //  We got an event, so we must be waiting for a job to release something - 
    //  so, what we do here is user super's eventOccurred, then resubmit 
    //  ourselves to the JobService
    public void eventOccurred(JobEvent jobEvent) throws ESMException {
        try {
            // After any completion event the job submits itself again, so canRun is tried once
            // more; a failure is only logged, and the job then stays waiting.
            super.eventOccurred(jobEvent);

//	      Okay - now, restart at same place
            jobManager.submit(EsmContextInfo.RESUBMISSION_CONTEXT, this);
        } catch (Exception ex) {
//	       We log the exception and continue
            tracer.severeESM(this.getClass(), ex.getMessage());
        }
        return;
    }

    /**
    * Runs the script with the context information as its arguments, waits
    * for it to complete or be terminated and saves its output to files.
    */
    protected ESMResult execute() throws ESMException {
        tracer.entering(this);

        // Get the runtime object on which the execution will take place
        Runtime commonRuntime = Runtime.getRuntime();


        // The first element is the script path; the context values follow as separate arguments,
        // so no shell splits or expands them.
        String[] command = new String[m_ContextInfo.length + 1];
        command[0] = m_ScriptPath + System.getProperty("file.separator","/")
             + m_ScriptName;
        System.arraycopy(m_ContextInfo, 0, command, 1, m_ContextInfo.length);


        tracer.fineESM(this, "Calling Runtime.exec() method");

        // The process Object that will be obtained on calling exec
        Process proxyProcess = null;
        InputStream errStream = null;
        InputStream inStream = null;

        // Start the script process.
        try {
            proxyProcess = commonRuntime.exec(command);
        } catch (IOException iOExecption) {
            throw new ServiceException.ScriptJobExecFailed(
                m_ScriptName, iOExecption);
        }

        // The process starts off and the input and errorstreams are obtained
        // here.
        errStream = proxyProcess.getErrorStream();
        inStream = proxyProcess.getInputStream();

        // The time after which the script is terminated.
        GregorianCalendar maxDuration = new GregorianCalendar();
        // The deadline is fixed when the process starts, e.g. a start at 10:00 with 30 minutes
        // gives 10:30.
        maxDuration.add(Calendar.MINUTE, getMaxRunMins());
        boolean jobDone = false;
 		GregorianCalendar currTime;
 		ESMResult rtnResult = null;
        String perfStrResId;

//  While the job isn't done...
        while (!jobDone) {
//  Sleep a bit, then check whether the process has completed

            try {
                // Completion is checked only every 5 seconds, so a job takes at least 5 seconds
                // and may run up to about 5 seconds past its deadline.
                Thread.sleep(SLEEP_DURATION);
            } catch (InterruptedException intEx) {
            }

            try {

//  Okay - see if we have finished - we don't care about the result,
//  just if we have completed (an exception says we haven't completed)
                int result = proxyProcess.exitValue();
                tracer.infoESM(this, "Process for script \""  + m_ScriptName
                    + "\" completed with exit value:  " + result);
                jobDone = true;
            } catch (IllegalThreadStateException intEx) {
//  Not finished, so check to see if user has requested a termination OR 
//  the maximum time of this run has been met or exceeded

            currTime = new GregorianCalendar();
            // A cancel is seen here only while the process is running, and the killed job's output
            // is not saved.
            if (isCancelRequested() || currTime.after(maxDuration)) {
//	Job not completed, so the process is killed
                proxyProcess.destroy();
                if (isCancelRequested()) {
                    tracer.infoESM(this, "Process for script \""  + m_ScriptName
                        + "\" has been terminated per user request.");
                    perfStrResId = "F_JOB_THREAD_USR_TERM";
                } else {
                    tracer.infoESM(this, "Process for script \""  + m_ScriptName
                        + "\" has been terminated because it is running " +
                        "longer than the maximum allowed duration of " +
                        getMaxRunMins()
                        + " minutes.");
                    perfStrResId = "F_JOB_THREAD_MAXRUN_TERM";
                }
                rtnResult = new ESMResult(perfStrResId, true);

//	Break out of the main execute() job
                return rtnResult;
            }

            } // catch
        } // End of while loop...

        // The output file name prefix is created here ....
        String scriptJobOutputFilePrefix =
            CreateScriptOutputName(formatDateTime(System.currentTimeMillis()));

        // Saving the streams to file
        String filename = "";
        try {
            // The streams are read only after the process exits; available() counts only bytes
            // already buffered, and a script whose output fills the pipe can block until the
            // deadline kills it.
            if (errStream.available() > 0) {
                tracer.fineESM(this, "Saving errStream");
                // Set before the save, so an IOException reports the file being written.
                filename = scriptJobOutputFilePrefix + ERREXTENTION ;
                SaveToFile(errStream, scriptJobOutputFilePrefix,
                        ERREXTENTION);
            }

            if (inStream.available() > 0) {
                tracer.fineESM(this, "Saving InputStream");
                filename = scriptJobOutputFilePrefix + OUTEXTENTION ;
                SaveToFile(inStream,
                        scriptJobOutputFilePrefix, OUTEXTENTION);
            }

        } catch (IOException ioExec) {
            throw new ServiceException.ScriptJobFileSaveFailed
                (filename, ioExec);
        }

        // All goes fine, so success ESMResult is returned.
        return ESMResult.SUCCESS;

    }  // end of execute call.

    // This method is used to format the date time object into a format that
    // would be suitable for a file name....
    private synchronized String formatDateTime(long timeToFormat) {

        // To ensure that there are no duplicates in the system now we have a
        // 1msec sleep...
        try {
        // The timestamp was taken before this sleep, so the sleep does not change it; also, the
        // lock is per job, which gives no uniqueness across jobs.
        Thread.sleep(1);
        } catch(InterruptedException e) {

         }
        Calendar gcal = Calendar.getInstance();
        gcal.setTimeInMillis(timeToFormat);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.S");
        return sdf.format(gcal.getTime());
    }


    // This is the method used to save the streams
    // to the file that was generated from the above method.
    private void SaveToFile(InputStream streamToSave, String saveToFile,
        String stremIdentifier) throws IOException {

        tracer.entering(this);

        int type = 0;
        int byteCount = 0;

        // The file name is the timestamped prefix plus the stream extension.
        String fileName = saveToFile + stremIdentifier;
        tracer.infoESM(this, fileName);
        File pFileBean = new File(fileName);

        // FileWriter writes characters in the platform encoding, so each byte read is written as
        // one character, and bytes above 127 may change. An existing file is overwritten.
        FileWriter localFileWriterObj = new FileWriter(pFileBean);

        // Standard code to store the file in respective location..
        // look and check for maximum size of the output file.
        int maxCount = getMaxOutputSize() * 1024;

        // The pre-increment stops the loop after exactly maxCount bytes; e.g. a 10 KB limit keeps
        // 10240 bytes, and the rest of the stream is left unread.
        while ((-1 != (type = streamToSave.read())) &&
                (++byteCount <= maxCount)) {
            localFileWriterObj.write(type);
        }

        // Closing of the filewriter to signify that the output has been
        // saved to the file...
        localFileWriterObj.close();

        tracer.exiting(this);
    }

    // This will create the file name for which the output of the scripts
    // will be stored.
    private String CreateScriptOutputName(String timestamp) {

        tracer.entering(this);

        // The script name may hold subdirectories, which must exist under the output path or the
        // file cannot be created.
        return m_OutputPath
            + System.getProperty("file.separator", "/")
            + m_ScriptName
            + "_"
            + timestamp;
    } // end of CreateScriptOutputName


}
