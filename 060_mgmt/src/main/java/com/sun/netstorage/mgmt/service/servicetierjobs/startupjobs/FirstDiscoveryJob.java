/*
 * Reads an SNMP discovery setting from the RM_Configuration table and turns it into one map per
 * address range. It submits those maps to an ACI discovery config job and then submits a
 * DiscoverNow job. All of this happens in init(), which FirstMTJob calls right after creating the
 * job; execute() does nothing. The DiscoverNow submission sits in a finally block, so it is
 * attempted on every exit from the main try, including early returns and logged failures. When the
 * config job is accepted, its job ID becomes the DiscoverNow dependency.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.startupjobs;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.InitableServiceInterface;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Description: <p> This job reads the initial SNMP discovery configuration,
 * triggers the ACI discovery config job and requests the discover now job by
 * submitting to JobManager.
 */
public class FirstDiscoveryJob extends Esm20ServiceJob implements
        InitableServiceInterface, UIActionConstants {

    /**
     * Name of the local ESM OM.
     */
    private String            m_ESMomName = null;

    private static String     strTracer   =
            "com.sun.netstorage.mgmt.service.servicetierjobs.startupjobs.FirstDiscoveryJob";

    /**
     * Static, so one tracer is shared by every instance of this job.
     */
    private static ESMTracer  tracer      = new ESMTracer(strTracer);

    /**
     * constructor
     *
     * @param name ESMJob name
     * @param job job name
     * @param priority job
     * priority.
     * @param jobSvc job service
     * @param statNames status names
     * @param jobid The job ID.
     * @param userInfo The user info.
     * @param inputs the job inputs
     * @throws ESMException ESMException
      */
    public FirstDiscoveryJob (String                          name,
                              String                          job,
                              int                             priority,
                              MiddleTierJobService            jobSvc,
                              String []                           statNames,
                              String jobid,
                              String userInfo,
                              Map inputs)
        throws ESMException {
        super(name, job, priority, jobSvc, statNames, jobid, userInfo, inputs);
    }

    /**
     *  Execute the job. Nothing is done here; the work happens in init().
     *
     * @return ESMResult
     */
    protected ESMResult execute() {

        // Returns SUCCESS unconditionally, whether or not init() managed to read the configuration
        // or submit any jobs.
        return ESMResult.SUCCESS;
    }

    /**
     * Read the SNMP discovery configuration from the RM_Configuration table,
     * submit the ACI discovery config job and then the DiscoverNow job.
     */
    public void init () {

        // Get Access to Delphi
        Delphi delphi  = null;
        // Holds the stored value array; only its first element is parsed.
        String[] strArr = null;
        // job id of the config job the DiscoverNow job depends on
        String discoverDependJobID = null;

        // Any return inside this try still runs the finally block below, so DiscoverNow is
        // submitted even when no configuration exists.
        try {
            // get a delphi instance
            delphi = new Delphi();

            RM_Configuration rc = new RM_Configuration(delphi);
            String configKey = "esm.init.discovery.snmp";
            String snmpConfig = null;

            rc.setKey(configKey);
            // If no row exists for the key, snmpConfig stays null and the check below returns. The
            // finally block then submits DiscoverNow with no dependency.
            if (null != rc.getInstance()) {
                strArr = rc.getValue();
                if (strArr == null) {
                    return;
                }
                snmpConfig = strArr[0];
            }

            if (snmpConfig == null) {
                return;
            }
            // Entries are separated by semicolons, e.g. "a;b;c" gives three entries.
            StringTokenizer st = new StringTokenizer(snmpConfig, ";");
            if (st == null) {
                return ;
            }
            // The array is sized from countTokens() before iterating, so the loop below fills it
            // exactly.
            String [] tempConfigs = new String[st.countTokens()];
            int j = 0;

            while (st.hasMoreElements()) {
                tempConfigs[j++] = st.nextToken();
            }

            String oneConfig = null;
            // Sized to the raw entry count, but j only advances for accepted entries. With three
            // entries where the second is malformed, obj becomes [map1, map3, null].
            Object[] obj = new Object[tempConfigs.length];
            j = 0;
            for (int i = 0; i < tempConfigs.length; i++) {
                oneConfig = tempConfigs[i];
                if (tracer.isInfo()) {
                    tracer.infoESM(this.getClass(),
                                "Discovery Config found with details = "
                                + oneConfig);
                }
                // Empty and one-character entries are skipped, which also keeps the quote check
                // below from reading a string too short to hold two quotes.
                if ((oneConfig == null) || (oneConfig.length() <= 1)) {
                    continue;
                }

                // Strips one pair of surrounding double quotes, e.g. "\"a,b,c,d\"" becomes
                // "a,b,c,d".
                if ((oneConfig.charAt(0) == '\"')
                        && (oneConfig.charAt(oneConfig.length() - 1) == '\"')) {
                    oneConfig = oneConfig.substring(1, oneConfig.length() - 1);
                }

                // entry format: startIP,endIP,port,community
                st = new StringTokenizer(oneConfig, ",");
                // StringTokenizer drops empty fields, so "a,,c,d" yields three tokens and the
                // entry is skipped rather than producing a blank field.
                if (st.countTokens() != 4) {
                    continue;
                }

                String startIP = st.nextToken();
                String endIP = st.nextToken();
                String port = st.nextToken();
                String commStr = st.nextToken();
                if ((startIP == null)
                        || (endIP == null)
                        || (port == null)
                        || (commStr == null)) {
                    continue;
                }

                startIP = startIP.trim();
                endIP = endIP.trim();
                port = port.trim();
                commStr = commStr.trim();

                HashMap tempMap = new HashMap();

                tempMap.put("snmpCommunityName", commStr);
                tempMap.put("snmpStartIP", startIP);
                tempMap.put("snmpEndIP", endIP);
                Integer dummyPort = null;
                try {
                    // A non-numeric port discards the whole entry, e.g. "161" becomes 161 but
                    // "abc" is skipped. The three values already put into tempMap are dropped
                    // along with it.
                    dummyPort = new Integer(port);
                } catch (NumberFormatException nfe) {
                    continue;
                }

                tempMap.put("snmpPort", dummyPort);
                // Only fully valid entries reach obj, packed from index 0 upward.
                obj[j++] = tempMap;
            }

           Map args = new HashMap();

           String jobName = "com.sun.netstorage.mgmt.service.servicetierjobs."
                                            + "uiaction.ACIDiscoveryConfigJob";
           // The whole array is passed, including any trailing null slots left by skipped entries.
           args.put("snmpDiscoveryConfig", obj);

           JobRequestImpl jobRequest =
                       new JobRequestImpl("FirstDiscovery",
                                       jobName,	"FirstDiscovery",
                                       args, new
                                       String[]{"NotTracked",
                                        "Asynchronous"},
                                       10000,
                                       SharedResult.JOB_OWNER_USER
                                                       .getStatusString());
           ESMResult configJobresult  = jobManager
            .submit(EsmContextInfo.SYSTEM_CONTEXT, jobRequest);
           // Only a JobSubmitSuccess yields a job ID. Any other result leaves discoverDependJobID
           // null and leaves the stored setting untouched.
           if (configJobresult instanceof JobSubmitSuccess) {
               discoverDependJobID = ((JobSubmitSuccess) configJobresult)
                                                     .getJobID();

               // The stored value is cleared and written back only after the config job has been
               // accepted, so a failed submission keeps the setting.
               rc.setValue(null);
               rc.updateInstance();
           }

        } catch (DelphiException e) {
            // Each catch logs and returns; the finally block still submits DiscoverNow, without a
            // dependency because no job ID was obtained.
            tracer.severeESM(this.getClass(), e.getMessage(), e);
            return;
        } catch (ESMException e) {
            tracer.severeESM(this.getClass(), e.getMessage(), e);
            return;
        } catch (RemoteException e) {
            tracer.severeESM(this.getClass(), e.getMessage(), e);
            return;
        } finally { // submit the DiscoverNowJob
            // Exceptions thrown here are caught and logged below, so init() never propagates them
            // to its caller.
            try {
                Map inParams = new HashMap();

                // The dependency is added only when the config job was accepted; otherwise
                // DiscoverNow is submitted with an empty parameter map.
                if (discoverDependJobID != null) {

                    inParams.put("com.sun.netstorage.mgmt.service.jobservice"
                            + ".Dependency", discoverDependJobID);
                    if (tracer.isInfo()) {
                        tracer.infoESM(this, "Depend job id for "
                                            + "DiscoverNow job is "
                                            + discoverDependJobID);
                    }
                }
                JobRequestImpl jobRequest =
                       new JobRequestImpl(
                               SharedResult.DISCOVER_NOW_JOB_NAME
                                    .getStatusString(),
                           "com.sun.netstorage.mgmt.service.servicetierjobs"
                                + ".uiaction.DiscoverNowJob",
                           "StartupDiscoverNowJob",
                           inParams,
                           new String[]{
                                   "Asynchronous",
                                   "NotTracked"},
                                   10000,
                           SharedResult.JOB_OWNER_USER.getStatusString());
                try {
                    jobManager.submit(EsmContextInfo.SYSTEM_CONTEXT,
                                jobRequest);
                } finally {
                    // delphi is null here when the Delphi constructor itself threw, so there is no
                    // connection to close.
                    if (null != delphi) {
                        // Runs even if submitting DiscoverNow throws.
                        delphi.disconnectFromDatabase();
                    }
                }

                // This line is reached only when submit() returned without throwing, so the
                // message is logged just for a completed submission.
                if (tracer.isInfo()) {
                    tracer.infoESM(this, "DiscoverNow job is submited "
                                    + "to JobManager");
                }

        } catch (DelphiException e) {
            // The DelphiException comes from disconnectFromDatabase(); like the other two catches,
            // it only logs, with the RemoteException logged through toString() and without its
            // stack trace.
            tracer.severeESM(this.getClass(), e.getMessage(), e);
        } catch (ESMException e) {
            tracer.severeESM(this.getClass(), e.getMessage());
        } catch (RemoteException e) {
            tracer.severeESM(this.getClass(), e.toString());
        }

        } // finally
    } // method init()
}
