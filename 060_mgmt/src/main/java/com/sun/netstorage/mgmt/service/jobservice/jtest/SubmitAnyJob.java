/*
 * A command-line driver built on a JUnit TestCase that submits an arbitrary job class to the
 * middle-tier job service. main copies the arguments into the instance with setArgs and calls
 * runTest. runTest parses flags and key=value pairs, converting each value through the recursive
 * processArgValue, picks the characteristic pair, builds a JobRequestImpl under the task name
 * "AnyTask", submits it, and ends the process with an exit status. Apart from the usage path,
 * every path through runTest ends in System.exit.
 */
package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.JobCompleted;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * This is a test driver for the job service.
 * Parms are:
 * classname, parmName=parmValue, parmName=parmValue, -s
 * -v causes output to occur to stderr
 * parmValue is a string, except:
 * Integer, #I<nnn>
 * String, #S<aaa>, in case the string starts with [, {, or #
 * class and package names - cannot start with [, {, or #, so we're safe
 * HashMap, {a=b,c=d,e=f}
 * Array, [element1][element2][...]
 * Vector, #V[element1][element2][...]
 * Dates, ##NOW## or formatted like #D<formated date>
 * String as JobID, #S<string>
 * -s will make the job run synchronously, untracked (if possible)
 * -u will make the job run NOT synchronously, but still untracked
 * -w jobID can be added to set dependency on different run
 *     exits with 2 if a remote or other internal error occurs,
 *     0 for good completion, 1 otherwise.
 */

public class SubmitAnyJob extends TestCase {
    /**
     * Used as the TestCase name by the no-argument constructor and by main.
     */
    public static String CLASS_NAME = "com.sun.netstorage.mgmt.service.jobservice.jtest.SubmitAnyJob";
    /**
     * processArgValue matches the same literal text to produce the current Date.
     */
    public static final String NOW = "##NOW##";

    /**
     * Set only by setArgs; runTest reads it. If setArgs was never called, the length check throws,
     * and the generic catch exits with status 2.
     */
    String[] m_args;

    public SubmitAnyJob() {
        super(CLASS_NAME);
    }

    public SubmitAnyJob(String name) {
        super(name);
    }

    public void setArgs(String args[]) {
        // Cloning keeps later changes to the caller's array from affecting the parsed arguments.
        m_args = args.clone();
    }

    public void runTest() {
        MiddleTierJobService service = null;

        boolean verbose = false;

        try {
            // With no arguments, the usage text is printed and runTest returns without contacting
            // the service or exiting the process.
            if (m_args.length < 1) {
                System.err.println("Usage: SubmitAnyJob class-name [-s] [-v] " +
                        "[-u] [-w JOBID] key1=val1 key2=val2");
                System.err.println("-s makes the job synchronous, untracked");
                System.err.println("-u makes the job not-synchronous, " +
                        "untracked, this will override -s");
                System.err.println("values are strings, except:");
                System.err.println("HashMap, {a=b,c=d,e=f}");
                System.err.println("Array, [element1][element2][...]");
                System.err.println("Vector, #V[element1][element2][...]");
                System.err.println("Integer, #I<nnn>");
                System.err.println("String, #S<aaa>, in case the string " +
                        "starts with [, {, or #");
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                        DateFormat.SHORT);
                System.err.println("Dates, ##NOW## or formatted like #D" +
                        df.format(new Date()));

                return;
            }
            service = JobServiceFactory.getJobService();
            if (service == null) {
                System.err.println("Lookup of service name failed");
                System.exit(2);
            }

            String jobName = m_args[0];

            Map jobParms = new HashMap();
            JobRequestImpl jobRequest = null;

            boolean syncJob = false;
            boolean untrackedJob = false;
            // The loop starts at index 1 because index 0 is the job class name. Each argument is
            // tested against every flag and then, flags included, for an '='. With -w, i advances
            // so the following argument becomes the dependency value, and that same argument is
            // then also tested for '='. For example, "-w #S42" stores "42" under the Dependency
            // key and nothing else.
            for (int i = 1; i < m_args.length; i++) {
                if ("-v".equals(m_args[i])) {
                    verbose = true;
                }
                if ("-s".equals(m_args[i])) {
                    syncJob = true;
                }
                if ("-u".equals(m_args[i])) {
                    untrackedJob = true;
                }
                if ("-w".equals(m_args[i])) {
                    i++;
                    Object v = processArgValue(m_args[i]);
                    jobParms.put("com.sun.netstorage.mgmt.service.jobservice.Dependency", v);
                }

                String pStr = m_args[i];
                String pName = null;
                Object pValue = null;
                // The split is at the first '=', so the value may itself contain '='. For example,
                // "a=b=c" gives the name "a" and the value "b=c". Arguments without '=' that are
                // not flags are ignored.
                int index = pStr.indexOf("=");
                if (index >= 0) {
                    pName = pStr.substring(0, index);
                    pStr = pStr.substring(index + 1);
                    pValue = processArgValue(pStr);
                    jobParms.put(pName, pValue);
                    if (verbose) System.err.println("Arg is " + pName + "=" + pValue);
                }
            }

            // Asynchronous/Tracked is the default. -s replaces it, and -u is checked afterward, so
            // -u wins when both are given.
            String[] characteristics =
            {"Asynchronous", "Tracked"};
            if (syncJob) {
                characteristics = new String[2];
                characteristics[0] = "Synchronous";
                characteristics[1] = "NotTracked";
            }

            if (untrackedJob) {
                characteristics = new String[2];
                characteristics[0] = "Asynchronous";
                characteristics[1] = "NotTracked";
            }
            // For "x.y.Foo", lastIndexOf returns 3, so ix is 4 and shortName is "Foo". With no
            // dot, -1 + 1 gives 0 and the whole name is kept.
            int ix = jobName.lastIndexOf('.') + 1;
            String shortName = jobName.substring(ix);
            String taskName = "AnyTask";

            jobRequest = new JobRequestImpl(
                    shortName, // job name
                    jobName, // job class name
                    taskName, // job task name
                    jobParms, // parms
                    characteristics,
                    10000,
                    SharedResult.JOB_OWNER_USER.getStatusString());

            ESMResult r = service.submit(
                    new EsmContextInfo("SubmitAny User"),
                    jobRequest);
            String jobID = null;

            // The exit code is 0 for JobSubmitSuccess and 0 for JobCompleted only when -s was
            // given. Every other result leaves it at 1. The job ID or message is printed only with
            // -v.
            int rc = 1;
            if (r instanceof JobSubmitSuccess) {
                JobSubmitSuccess sSuccess = (JobSubmitSuccess) r;
                jobID = sSuccess.getJobID();
                rc = 0;
            } else if (r instanceof JobCompleted) {
                JobCompleted comp = (JobCompleted) r;
                jobID = comp.getLocalizedMessage();
                if (syncJob) rc = 0;
            } else {
                jobID = r.toString();
            }

            if (verbose) System.out.println(jobID);
            System.exit(rc);
        } catch (RemoteException e) {
            if (verbose) {
                System.err.println("Caught remote exception in client:");
                System.err.println("Exception: " + e);
                e.printStackTrace();
            }
            System.exit(2);
        } catch (Exception e) {
            if (verbose) {
                System.err.println("Caught generic exception in client: ");
                System.err.println("Exception: " + e);
                e.printStackTrace();
            }
            System.exit(2);
        }

    }

    /**
     * Null or empty input is returned unchanged; otherwise the trimmed text is the result unless
     * one of the forms below converts it. Brackets and braces are tested before the '#' prefixes,
     * so "[#I5]" yields an array holding Integer 5.
     */
    public Object processArgValue(String in) {
        Object rc = in;

        if (in == null || in.length() == 0) return in;
        String pStr = in.trim();
        rc = pStr;

        // For "[a][b]": the first ']' is at 2, so "a" is parsed; the next '[' is at 3, so pStr
        // becomes "[b]" and "b" is parsed. No '[' follows, so the loop stops with the Object array
        // {a, b}. Each element is parsed recursively.
        if (pStr.charAt(0) == '[' &&
                pStr.charAt(pStr.length() - 1) == ']') {
            Vector v = new Vector();
            int index = -1;
            for (; ; ) {
                index = pStr.indexOf(']');
                v.add(processArgValue(pStr.substring(1, index)));
                index = pStr.indexOf('[', index);
                if (index < 0) break;
                pStr = pStr.substring(index);
            }
            rc = v.toArray();
        } else
        if (pStr.charAt(0) == '{' &&
                pStr.charAt(pStr.length() - 1) == '}') {
            // For "{a=1,b=2}": the first ',' is at 4, so the element is "a=1" and pStr becomes
            // ",b=2}". No further ',' is found, so the index becomes the last position and the
            // element is "b=2". Keys are trimmed, values are parsed recursively, and each element
            // needs an '='.
            HashMap map = new HashMap();
            int index = 0;
            for (; ; ) {
                index = pStr.indexOf(',', 1);
                int index2 = index;
                if (index < 0) {
                    index = pStr.length() - 1;
                }
                String element = pStr.substring(1, index);
                int index1 = element.indexOf('=');
                map.put(element.substring(0, index1).trim(),
                        processArgValue(element.substring(index1 + 1)));
                if (index2 < 0) break;
                pStr = pStr.substring(index2);
            }
            rc = map;
        } else
        if (pStr.startsWith("#S")) {
            // The text after "#S" is returned without further parsing, so "#S[x]" stays the string
            // "[x]".
            rc = pStr.substring(2);
        } else
        if (pStr.startsWith("#V")) {
            Vector v = new Vector();
            // "#V[a][b]" copies the array elements into a Vector of two items; a non-array such as
            // "#Vx" becomes a one-item Vector.
            Object o2 = processArgValue(pStr.substring(2));
            if (o2 instanceof Object[]) {
                Object[] oa = (Object[]) o2;
                for (int i = 0; i < oa.length; i++) {
                    v.add(oa[i]);
                }
            } else {
                v.add(o2);
            }
            rc = v;
        } else
        if ("##NOW##".equals(pStr)) {
            rc = new Date();
        } else
        if (pStr.startsWith("#I")) {
            try {
                // A non-numeric body leaves rc as the trimmed text, so "#Iabc" is returned as the
                // string "#Iabc".
                rc = new Integer(pStr.substring(2));
            } catch (NumberFormatException e2) {
            }
        } else
        if (pStr.startsWith("#D")) {
            try {
                // The date must match the default locale's SHORT date-time pattern, the same one
                // printed in the usage text. Because parsing is non-lenient, a failed parse leaves
                // the string unchanged.
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                        DateFormat.SHORT);
                df.setLenient(false);
                rc = df.parse(pStr.substring(2));
            } catch (ParseException e2) {
            }
        }
        return rc;
    }

    /**
     * Arguments must be set before runTest, which reads m_args immediately.
     */
    public static void main(String args[]) {
        SubmitAnyJob program = new SubmitAnyJob(CLASS_NAME);
        program.setArgs(args);
        program.runTest();
    }
}
