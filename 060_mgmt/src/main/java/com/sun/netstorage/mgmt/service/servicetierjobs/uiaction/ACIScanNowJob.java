/*
 * Submits a scan-now job for each target asset the UI selected and folds the results for every
 * target into one ESMResult. The constructor stores either a vector of asset ids or a single id
 * from the argument map. execute walks that list, and for each id launchScanJob resolves the
 * asset, picks its configured scan, finds the hosting agents, marks the asset as scan-in-progress
 * and submits a ScanNowRequest job. launchScanJob also writes the targetName field so that execute
 * can name failed assets in the combined message.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIResult;
import com.sun.netstorage.mgmt.component.aci.ACIResultWithArgs;
import com.sun.netstorage.mgmt.component.aci.ScanNowRequest;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MalformedESMOPException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class ACIScanNowJob extends Esm20ServiceJob implements UIActionConstants {
    /**
     * Id of the current target; execute overwrites it with each list entry before calling
     * launchScanJob, which reads the field back when parsing.
     */
    protected String targetID = null;
    /**
     * Element name of the current target, set by launchScanJob once the asset resolves; it stays
     * null when resolution fails before that point.
     */
    protected String targetName = null;
    /**
     * When false, a target that has no matching scan configuration is not counted as a failure by
     * execute.
     */
    protected boolean scanTypeDefault = true;

    private static final String SUBMIT_EXCEPT = "Exception encountered when " +
        "attempting to submit ESMOM scan now porition of request.";

    /**
     * Public aliases of ACIResult codes; of these, only NO_SUCH_CONFIG is compared against in this
     * class.
     */
    public static final ESMResult NO_SUCH_TARGET =
        ACIResult.INVALID_TARGET_SPEC;

    public static final ESMResult NO_SUCH_CONFIG =
        ACIResult.NO_SUCH_CONFIGURATION;

    public static final ESMResult NEED_MORE_ARGS =
        ACIResult.AMBIGUOUS_CONFIG_SPEC;

    /**
     * Asset ids to scan; when the argument map carries "assetIds", that list takes precedence over
     * the single "esmNavAssetId".
     */
    protected Vector targetIDs = null;
    /**
     *
     * @param jobIDREf String
     * @param jobTypeKey String
     * @param jobPriority int
     * @param serv MiddleTierJobService
     * @param extraArgs String[]
     * @param ticket String
     * @throws ESMException
     */
    public ACIScanNowJob(String jobIDREf, String jobTypeKey, int jobPriority,
                         MiddleTierJobService serv, String[] extraArgs,
                         String ticket, String jobDescription,
                         Map<String,Object> args) throws ESMException
    {
        super(jobIDREf, jobTypeKey, jobPriority, serv, extraArgs, ticket,
              jobDescription, args);
        // A null argument map leaves both targetIDs and targetID null, which execute turns into an
        // empty list.
        if (null != args) {
            targetIDs = (Vector)
                args.get("assetIds");
            if (null == targetIDs) {
                targetID = (String)
                    args.get("esmNavAssetId");
            }
        }
    }

    /**
     *
     * @return ESMResult
     * @throws ESMException
     */
    public ESMResult execute() throws ESMException {
        // rc starts at SUCCESS; while its severity is still 'S', each submit result replaces it,
        // except results equal to NO_SUCH_CONFIG.
        ESMResult rc = ESMResult.SUCCESS;
        ESMResult sj = null;
        ESMResult topFail = null;

        // problems collects the names of failed targets; delim is a single space for the first
        // name and becomes ", " once the first failure is recorded, so failures on a and b give "
        // a, b".
        StringBuffer problems = new StringBuffer();
        String delim = " ";
        boolean success = false;

        // Turns the single-id form into a one-element list; with no id at all the list is empty
        // and the loop is skipped.
        if (null == targetIDs) {
            targetIDs = new Vector();
            if (targetID != null) targetIDs.add(targetID);
        }

        for (int idx = 0; idx < targetIDs.size(); idx++) {
            targetID = (String) targetIDs.elementAt(idx);
            targetName = null; // don't presume from last iteration

            sj = launchScanJob(targetID); // a submit/enqueue operation result

            // Severity 'F' means this target was not enqueued.
            if (sj.getSeverity() == 'F') {
                // The empty branch silently skips a missing configuration when scanTypeDefault is
                // false; otherwise the failure is logged, its name is appended, and it may be kept
                // as topFail.
                if (!scanTypeDefault && sj.equals(NO_SUCH_CONFIG));
                else {
                    if (targetName != null) {
                        problems.append(delim);
                        problems.append(targetName);
                    }
                    ServiceLogUtil.lognTrace(Level.SEVERE,
                        sj, tracer, this.getClass().getName(),
                        "execute", null);
                    // Only the first failure is kept as topFail.
                    if (topFail == null) {
                        topFail = sj;
                        delim = ", ";
                    }
                }
            } else {
                success = true; // found one for which scan-now is enqueued
            }
            // Once rc holds a result whose severity is not 'S', it no longer changes, so rc ends
            // as the first such result that is not NO_SUCH_CONFIG, or else the last success.
            if (rc.getSeverity() == 'S') {
                if (!sj.equals(NO_SUCH_CONFIG)) {
                    rc =  sj; // top
                }
            }
        }

        // no successes mean that nothing was enqueued
        // -- top/first failure should be the message
        if (!success) {
            // If rc is still 'S' here, every result equalled NO_SUCH_CONFIG or there were none;
            // the first recorded failure is then reported, or NO_TARGET_SPEC when nothing was
            // recorded, for example with an empty target list.
            if (rc.getSeverity() == 'S') {
                if (topFail != null) {
                    rc = topFail;
                } else { /* shouldn't happen */
                    rc = ACIResult.NO_TARGET_SPEC;
                }
            }
        } else {
            // This is partial success: rc becomes a summary that lists the failed names gathered
            // in problems, for example " a, b", and is logged as a warning.
            if (topFail != null) {
                rc = new ACIResultWithArgs.ScanSubmissionProblems(problems.toString());
                ServiceLogUtil.lognTrace(Level.WARNING,
                    rc, tracer, this.getClass().getName(),
                    "execute", null);
            }
        }
        return(rc);
    }

    /**
     * launch the scan job for a selected target
     * @param targetID The ESMOP of the target.
     * @return the result of submitting the job for this target,
     * there could be job manager related failures
     * @throws ESMException
     */
    private ESMResult launchScanJob(String targetID)
        throws ESMException
    {
        // Each target gets its own database connection; the finally block closes it on every
        // return and every exception path.
        Delphi delphi = new Delphi();
        DataBean target = null;
        ESMResult rc;

        try {
            delphi.connectToDatabase();

            // Parses the targetID field, which execute set to the same value as the parameter; a
            // malformed id is swallowed and ends as NoSuchTarget without an id.
            if (targetID != null)
                try { target = BaseDataBean.parseESMOP(this.targetID, delphi); }
                catch (MalformedESMOPException ex) {}

            if (target == null) return(new ACIResultWithArgs.NoSuchTarget());

            // Only a managed system element with a stored instance can be scanned.
            if (!(target instanceof ManagedSystemElement))
                return(new ACIResultWithArgs.NoSuchTarget(targetID));

            if (target.getInstance() == null)
                return(new ACIResultWithArgs.NoSuchTarget(targetID));

            ManagedSystemElement mse = (ManagedSystemElement) target;

            // Hands the name to execute for its problem list.
            targetName = mse.getElementName();

            RM_ConfiguredScan rmcsProto = new RM_ConfiguredScan(delphi);

            rmcsProto.setTarget((ManagedSystemElement) target);

            // Finds every configured scan whose target is this asset; the count decides the path
            // below.
            DataBean[] dba = rmcsProto.getMultipleInstances();
            RM_ConfiguredScan rmcsInst = null;

            // Zero configurations give NoSuchConfiguration, and one is used directly; with
            // several, the "scanType" argument must name a scanner, for example "s2" picks the
            // configuration whose scanner is named s2.
            switch (dba.length) {
                case 0:
                    if (target.getInstance() == null)
                        return(new ACIResultWithArgs.NoSuchTarget(targetID));
                    else
                        return(new ACIResultWithArgs.NoSuchConfiguration(targetName));
                case 1:
                    rmcsInst = (RM_ConfiguredScan) dba[0];
                    break;
                default:
                    // A missing or empty scanner name cannot choose among several configurations,
                    // so AmbiguousConfiguration is returned.
                    String scannerName = (String) arguments.get("scanType");
                    if (scannerName == null) // arg needed!
                        return(new ACIResultWithArgs.AmbiguousConfiguration(targetName));
                    if (scannerName.length() == 0) // arg needed!
                        return(new ACIResultWithArgs.AmbiguousConfiguration(targetName));

                    for (int idx = 0; idx < dba.length; idx++) {
                        RM_ConfiguredScan cs = (RM_ConfiguredScan) dba[idx];
                        RM_Scanner s = (RM_Scanner) cs.getScanner();
                        if (scannerName.equals(s.getName())) {
                            rmcsInst = cs;
                            break;
                        }
                    }
                    // No configuration's scanner matched the requested name.
                    if (rmcsInst == null) // we couldn't find one
                        return(new ACIResultWithArgs.NoSuchConfiguration(targetName));

            }

            // dig out the agents and augment the parameter blob
            RM_AgentInfrastructure[] rmesmoms =
                rmcsInst.getInstancesByRM_HostedByAgent(null);

            // Unlike the checks above, which return a result, a configuration with no hosting
            // agents throws an exception.
            if (rmesmoms.length == 0) {
                throw new ACIMissingObjectException("there is no ESMOM " +
                    "for the configuration " + rmcsInst);
            }

            // update in-progress flag
            mse.setProperty("ScanNowInProgress", Boolean.TRUE);
            // The in-progress flag is written before submission, so it stays set even if the
            // submit below fails.
            mse.updateInstance();

            // Disconnects before the request is built and submitted; the finally block disconnects
            // again.
            delphi.disconnectFromDatabase();
            ScanNowRequest r; // not a job yet
            HashMap<String,Object> p = new HashMap<String,Object>();
            p.put("CONFIG_SCAN_TARGET", rmcsInst);
            p.put("ESMOM_TARGETS", rmesmoms);
            p.put("ASSET_NAME", targetName);
            r = new ScanNowRequest(taskName, p);

            // make the job and submit it
            Submittable s = r.createJob(jobManager, getID());
            rc = jobManager.submit(EsmContextInfo.SYSTEM_CONTEXT, s);
            return(rc);

        } catch (ClassNotFoundException ex) {
            // Reflection and remote failures are wrapped in UnhandledException and propagate out
            // of execute, which ends the loop over the remaining targets.
            throw new UnhandledException(ex);
        } catch (RemoteException ex) {
            throw new UnhandledException(ex);
        } catch (NoSuchMethodException ex) {
            throw new UnhandledException(ex);
        } catch (InstantiationException ex) {
            throw new UnhandledException(ex);
        } catch (IllegalAccessException ex) {
            throw new UnhandledException(ex);
        } catch (InvocationTargetException ex) {
            throw new UnhandledException(ex);
        } finally {
            // A failed disconnect is only logged, so it cannot replace the return value or the
            // exception already in flight.
            try {delphi.disconnectFromDatabase();
            } catch (DelphiException ex){
                tracer.severeESM(this, "disconnecting", ex);
            }
        }
    }
}
