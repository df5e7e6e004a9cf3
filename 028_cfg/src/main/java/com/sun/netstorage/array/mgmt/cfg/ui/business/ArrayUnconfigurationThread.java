/*
 * Takes an array offline in ordered steps before an expansion tray is added or removed, writing
 * each step's running, complete or error status and icon into the shared form so a polling page
 * can show progress. run drives performArrayUnconfiguration, which offlines pools, then disables
 * and unconfigures the controller tray unless the form asks to skip those steps, resets labels
 * when removing, and finally shuts the array down. A failing step marks itself as error, records a
 * message key and rethrows, so no later step runs and run copies that key into the form. The
 * controller tray is looked up once and cached for the later steps.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.actions.WizardContent;
import com.sun.netstorage.array.mgmt.cfg.ui.forms.AdminExpansionForm;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Thread that takes an array offline step by step before an expansion tray
 * is added or removed, reporting each step's status on the form.
 */
public class ArrayUnconfigurationThread extends java.lang.Thread {

    /**
     * Index of the step now running; it is also the index into the form's step status arrays, so
     * it is renumbered when steps are skipped.
     */
    private int currentStep;
    HttpServletReqWrapper req;
    /**
     * Volatile so that a request thread polling isThreadDone sees the value written by this worker
     * thread.
     */
    private volatile boolean threadDone;
    /**
     * Message key set by the failing step's catch block just before it rethrows; run hands it to
     * the form, and it stays null if the failure happens before step 0.
     */
    private String currentErrorMessage;
    private TrayInterface controllerTray;
    // failure of the last controller tray lookup, or null when it succeeded
    private Exception trayLookupError;
    private WizardContent wc;
    private AdminExpansionForm form;
    private boolean isAddExpansion;
	// when set, the disable and unconfigure controller steps are skipped
	private boolean shouldSkip;

    /**
     * Construct a thread object.
     *
     * @param wc The WizardContent construct.
     * @param form STRUTS formbean holding the step status.
     * @param argReq HttpServletRequest req
     * @param isAdd true if an expansion tray is added, false if one is removed
     */
    public ArrayUnconfigurationThread(WizardContent wc, ActionForm form, HttpServletRequest argReq, boolean isAdd) {
        this.wc = wc;
        this.form = (AdminExpansionForm) form;
        // The request is kept in a wrapper, which this thread then passes to every WizardContent
        // lookup.
        this.req = new HttpServletReqWrapper(argReq);
        this.isAddExpansion = isAdd;
    }

    public int getCurrentStep() {
        return currentStep;
    }
    
    /**
     * Completion is read from the form rather than from threadDone, so it is true only when the
     * final step's status text contains "complete", not when the thread ended on an error.
     */
    public boolean isLastStepDone() {
        final String methodName = "isLastStepDone";
        Trace.methodBegin(this, methodName);

        // The last index comes from the length of the step key list for the current mode, e.g.
        // five removal keys give step "4"; status keys are looked up by this index as a string.
        String lastStep = "" + (form.getRemoveStepMessageKeys().length - 1);
        if (isAddExpansion) {
            lastStep = "" + (form.getAddStepMessageKeys().length - 1);
        }

        Trace.verbose(this, methodName, "Last step = " + lastStep);
        final String status = form.getStepStatus(lastStep);
        if (status.indexOf("complete") != -1) {
            Trace.verbose(this, methodName, "Last step is DONE!");
            return true;
        }
        
        Trace.verbose(this, methodName, "Last step is not done yet");
        return false;
    }

    /**
     * Run method
     */
    public void run() {
        // Any Throwable ends the sequence here; the finally block marks the thread done in every
        // case, so a poller always stops waiting even after a failure.
        try {
            setThreadStart();
            performArrayUnconfiguration();
        } catch (Throwable t) {
            Trace.verbose(this, "run", t);
            // The error flag and message key are set before threadDone, so a poller that sees the
            // thread done also finds the error.
            form.setHasErrors(true);
            form.setErrorMessageKey(currentErrorMessage);
        } finally {
            Trace.verbose(this, "run", "Thread is DONE");
            setThreadDone();
        }
    }

    // Indicate that work is started
    protected void setThreadStart() {
        threadDone=false;
    }

    // Indicate that work is completed
    protected void setThreadDone() {
        threadDone=true;
    }

    public boolean isThreadDone() {
        return threadDone;
    }

    private void performArrayUnconfiguration()
        throws Exception {
        final String methodName = "performArrayUnconfiguration";
        Trace.methodBegin(this, methodName);

		// The skip flag is read once, before any step runs, so changing the form later does not
		// alter this run.
		shouldSkip = form.getShouldSkipSteps();
		// Looking the tray up here caches it for the disable and unconfigure steps; a failed
		// lookup is stored rather than thrown, so step 0 still starts.
		form.setControllerToMove(getTrayController());

        // ------------------------------------------------
        // Step 0: Offline pools
        // ------------------------------------------------
        try {
            currentStep = 0;
            updateStepToRunningStatus(currentStep);

            offlinePools();

            Trace.verbose(this, methodName, "Offline pools a success; set step "
                + currentStep + " status to complete");
            updateStepToCompletedStatus(currentStep);
        } catch (Exception ex) {
            Trace.verbose(this, methodName, "Exception trying to offline pools");
            updateStepToErrorStatus(currentStep);
            currentErrorMessage = "expansion.error.offlinepools";
            // Rethrowing stops the sequence so no later step runs, and lets run record the error.
            throw ex;
        }

		if (!shouldSkip) {
			// ------------------------------------------------
			// Step 1: Disable controller
			// ------------------------------------------------
			try {
				currentStep = 1;
				updateStepToRunningStatus(currentStep);

				disableController();

				Trace.verbose(this, methodName, "Disabling of controller a success; set step "
					+ currentStep + " status to complete");
				updateStepToCompletedStatus(currentStep);
			} catch (Exception ex) {
				Trace.verbose(this, methodName, "Exception trying to disable controller");

				// disableController signals another disabled controller with this exact message
				// text, which selects a more specific message key.
				if ("CAN_NOT_DISABLE_CONTROLLER".equals(ex.getMessage())) {
					currentErrorMessage = "expansion.error.disablecontroller.othernotenabled";
				} else {
					currentErrorMessage = "expansion.error.disablecontroller";
				}
				updateStepToErrorStatus(currentStep);
				throw ex;
			}

			// ------------------------------------------------
			// Step 2: Unconfigure controller
			// ------------------------------------------------
			try {
				currentStep = 2;
				updateStepToRunningStatus(currentStep);

				unconfigureController();

				Trace.verbose(this, methodName, "Unconfiguration of controller a success; set step "
					+ currentStep + " status to complete");
				updateStepToCompletedStatus(currentStep);
			} catch (Exception ex) {
				Trace.verbose(this, methodName, "Exception trying to unconfigure controller");
				updateStepToErrorStatus(currentStep);
				currentErrorMessage = "expansion.error.unconfigurecontroller";
				throw ex;
			}
		}

        // when removing an expansion tray, reset the labels before shutting down.
        if (!isAddExpansion) {
            Trace.verbose(this, methodName, "We are removing an expansion tray, reset labels");
            // ------------------------------------------------
            // Step 3: Reset labels
            // ------------------------------------------------
            try {
                currentStep = 3;

				// With the two controller steps skipped, the later steps move down by two so the
				// indices stay contiguous: removing gives pools 0, labels 1, shutdown 2.
				if (shouldSkip) {
					currentStep = currentStep - 2;
				}

                updateStepToRunningStatus(currentStep);

                // The array is fetched again from the wizard for this request; if none is current,
                // the reset is skipped and the step is still marked complete.
                T4Interface array = wc.getCurrentT4(req);
                if (array != null) {
                    Trace.verbose(this, methodName, "Trying to reset labels = " + array.getName());
                    // reset the labels first.
                    array.resetLabels(true);
                }

                Trace.verbose(this, methodName, "Reset of labels a success; set step 3 status to complete");
                updateStepToCompletedStatus(currentStep);
            } catch (Exception ex) {
                Trace.verbose(this, methodName, "Exception trying to reset labels");
                updateStepToErrorStatus(currentStep);
                currentErrorMessage = "remove.expansion.error.resetlabels";
                throw ex;
            }
        }

        // ------------------------------------------------
        // Step 4: Shutdown Array
        // ------------------------------------------------
        try {
            // Shutdown is the fourth step when adding and the fifth when removing, because label
            // reset only happens on removal; with skipping, adding gives 3 - 2 = 1 and removing
            // gives 4 - 2 = 2.
            if (isAddExpansion) {
                currentStep = 3;
            } else {
                currentStep = 4;
            }

			if (shouldSkip) {
				currentStep = currentStep - 2;
			}

            updateStepToRunningStatus(currentStep);

            // As with label reset, a missing current array leaves shutdown undone yet the step is
            // reported complete.
            T4Interface array = wc.getCurrentT4(req);
            if (array != null) {
                Trace.verbose(this, methodName, "Trying to shutdown array = " + array.getName());
                array.shutdown();
            }

            Trace.verbose(this, methodName, "Shutdown of array a success; set step 3 status to complete");
            updateStepToCompletedStatus(currentStep);
        } catch (Exception ex) {
            Trace.verbose(this, methodName, "Exception trying to shutdown array");
            updateStepToErrorStatus(currentStep);
            currentErrorMessage = "expansion.error.shutdownarray";
            throw ex;
        }
    }

    private void offlinePools()
        throws Exception {
        final String methodName = "offlinePools";

        Trace.methodBegin(this, methodName);

        // The pools business object is obtained by its class name through the wizard content for
        // this request.
        StoragePools poolsBusObj = (StoragePools) wc.getUIBusinessObj(req,
            "com.sun.netstorage.array.mgmt.cfg.ui.business.StoragePools");
        List poolsOnArray = poolsBusObj.getPoolsInT4(wc.getConfigContext(req),
                wc.getCurrentT4(req));

        // A null pool list means nothing is taken offline, and the step still succeeds.
        if (poolsOnArray != null) {
            poolsBusObj.changeStatusToOfflineForGroup(poolsOnArray);
        }
    }

    private void disableController()
        throws Exception {
        final String methodName = "disableController";

        Trace.methodBegin(this, methodName);

        // The cached tray is fetched again, which retries the lookup if it failed earlier; only a
        // null result paired with a stored lookup error fails the step, and a plain null result
        // lets it succeed without doing anything.
        final TrayInterface trayToMove = getTrayController();
        if (trayToMove == null && trayLookupError != null) {
            throw trayLookupError;
        }

        if (trayToMove != null) {
            Trays traysBusObj = (Trays) wc.getUIBusinessObj(req,
                "com.sun.netstorage.array.mgmt.cfg.ui.business.Trays");

            // Get all controllers
            List allControllers = traysBusObj.getAllControllers(wc.getCurrentT4(req));

            Iterator traysIterator = allControllers.iterator();
            // Every controller of the array other than the one to move is checked; any of them
            // already disabled aborts the step before the tray to move is touched.
            while (traysIterator.hasNext()) {
                TrayInterface t = (TrayInterface) traysIterator.next();
                // state 3 means disabled
                if ((trayToMove.getId() != t.getId()) && (t.getState() == 3)) {
                    Trace.verbose(this, methodName, "Other tray is disabled, cannot disable controller tray to move");

                    // Indicate disable cannot be done; message key.
                    throw new Exception("CAN_NOT_DISABLE_CONTROLLER");
                }
            }

            Trace.verbose(this, methodName, "Controller tray to disable current state = " + trayToMove.getState());
            // state 2 means enabled
            if (trayToMove.getState() == 2) {
                Trace.verbose(this, methodName, "controller tray is enabled, try to disable...");
                trayToMove.enable(false);
            }
        }
    }

    private void unconfigureController()
        throws Exception {
        final String methodName = "unconfigureController";

        Trace.methodBegin(this, methodName);

        // Each call to getTrayController retries the lookup while no tray is cached, so the error
        // checked here is the one from the latest attempt.
        if (getTrayController() == null && trayLookupError != null) {
            throw trayLookupError;
        }
        // A tray whose status is already "offline" is left as is; any other status, including
        // null, leads to unconfigure.
        if (getTrayController() != null && !"offline".equals(getTrayController().getStatus())) {
            Trace.verbose(this, methodName, "controller tray is not offline, try to unconfigure...");
            getTrayController().unconfigure();
        }
    }

    private void updateStepToCompletedStatus(int stepNumber) {
        updateStepStatus(stepNumber, "expansion.unconfigure.status.complete", AdminExpansionForm.COMPLETE_ICON_PATH);
    }

    private void updateStepToRunningStatus(int stepNumber) {
        updateStepStatus(stepNumber, "expansion.unconfigure.status.running", AdminExpansionForm.RUNNING_ICON_PATH);
    }

    private void updateStepToErrorStatus(int stepNumber) {
        updateStepStatus(stepNumber, "expansion.unconfigure.status.error", AdminExpansionForm.ERROR_ICON_PATH);
    }

    /**
     * Status text key and icon path are written to the same step index, so both must be updated
     * together for the page to stay consistent.
     */
    private void updateStepStatus(int stepNumber, String stepStatusKey, String stepStatusIconPath) {
        final String methodName = "updateStepStatus";

        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName, "Updating step (" + stepNumber
            + ") to status message key (" + stepStatusKey
            + ") to status icon path (" + stepStatusIconPath + ")");
        form.setStepStatus(stepNumber, stepStatusKey);
        form.setStepStatusIcon(stepNumber, stepStatusIconPath);
    }

    /**
     * Looks the tray up lazily and caches it; a failed lookup is traced, kept in trayLookupError and returns null, and
     * the next call tries again because the field stays null.
     */
    private TrayInterface getTrayController() {
        // Only a null cache triggers a lookup, so once a tray is found every later call returns
        // that same object.
        if (controllerTray == null) {
            try {
                Trays traysBusObj = (Trays) wc.getUIBusinessObj(req,
                    "com.sun.netstorage.array.mgmt.cfg.ui.business.Trays");
                controllerTray = traysBusObj.getControllerToMove(wc.getConfigContext(req), wc.getCurrentT4(req));
                // Clearing the error after a successful retry stops the disable and unconfigure
                // steps from throwing an older failure.
                trayLookupError = null;
            } catch (Exception e) {
                Trace.verbose(this, "getTrayController", "Exception trying to get tray controller");
                trayLookupError = e;
            }
        }

        return controllerTray;
    }
}
