package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.struts.action.ActionForm;

/**
 * The expansion tray wizard's form (AddExpansionWizard, ArrayUnconfigurationThread): the jobs that
 * still run, the trays and the controller to move, whether the controller's steps are skipped and
 * the pools are put online again, and the status of each step of the unconfiguration.
 */
public class AdminExpansionForm extends ActionForm {

    private List activeJobs;
    private List trays;
    private TrayInterface controllerToMove;
    private boolean shouldSkipSteps;
    private boolean shouldOnline;
    private boolean hasErrors;
    private String errorMessageKey;

    public List getActiveJobs() {
        return activeJobs;
    }

    public void setActiveJobs(List activeJobs) {
        this.activeJobs = activeJobs;
    }

    public List getTrays() {
        return trays;
    }

    public void setTrays(List trays) {
        this.trays = trays;
    }

    public TrayInterface getControllerToMove() {
        return controllerToMove;
    }

    public void setControllerToMove(TrayInterface controllerToMove) {
        this.controllerToMove = controllerToMove;
    }

    public boolean getShouldSkipSteps() {
        return shouldSkipSteps;
    }

    public void setShouldSkipSteps(boolean shouldSkipSteps) {
        this.shouldSkipSteps = shouldSkipSteps;
    }

    public boolean getShouldOnline() {
        return shouldOnline;
    }

    public void setShouldOnline(boolean shouldOnline) {
        this.shouldOnline = shouldOnline;
    }

    public boolean getHasErrors() {
        return hasErrors;
    }

    public void setHasErrors(boolean hasErrors) {
        this.hasErrors = hasErrors;
    }

    public String getErrorMessageKey() {
        return errorMessageKey;
    }

    public void setErrorMessageKey(String errorMessageKey) {
        this.errorMessageKey = errorMessageKey;
    }

    /** Clears what the form holds, for the next use of its page. */
    public void doReset() {
        activeJobs = null;
        trays = null;
        controllerToMove = null;
        shouldSkipSteps = false;
        shouldOnline = false;
        hasErrors = false;
        errorMessageKey = null;
        stepStatus.clear();
        stepStatusIcon.clear();
    }

    /** The icons of a step's status on the progress page. */
    public static final String COMPLETE_ICON_PATH = "/images/step_complete.gif";
    public static final String RUNNING_ICON_PATH = "/images/step_running.gif";
    public static final String ERROR_ICON_PATH = "/images/step_error.gif";

    /** The steps of ArrayUnconfigurationThread, in its order: removing an expansion tray... */
    private static final String[] REMOVE_STEPS = {"expansion.unconfigure.step.offlinePools",
        "expansion.unconfigure.step.disableController", "expansion.unconfigure.step.unconfigureController",
        "expansion.unconfigure.step.resetLabels", "expansion.unconfigure.step.shutdown"};

    /** ...and adding one (no labels are reset). */
    private static final String[] ADD_STEPS = {"expansion.unconfigure.step.offlinePools",
        "expansion.unconfigure.step.disableController", "expansion.unconfigure.step.unconfigureController",
        "expansion.unconfigure.step.shutdown"};

    /** The status message key and icon of each step, by the step's number as text. */
    private Map stepStatus = new HashMap();
    private Map stepStatusIcon = new HashMap();

    /** The message keys of the steps run; the controller's two steps drop out when they are skipped. */
    public String[] getRemoveStepMessageKeys() {
        return steps(REMOVE_STEPS);
    }

    public String[] getAddStepMessageKeys() {
        return steps(ADD_STEPS);
    }

    private String[] steps(String[] all) {
        if (!shouldSkipSteps) {
            return all;
        }
        String[] run = new String[all.length - 2];
        run[0] = all[0];
        System.arraycopy(all, 3, run, 1, all.length - 3);
        return run;
    }

    public String getStepStatus(String step) {
        return (String) stepStatus.get(step);
    }

    public void setStepStatus(int step, String statusKey) {
        stepStatus.put(String.valueOf(step), statusKey);
    }

    public String getStepStatusIcon(String step) {
        return (String) stepStatusIcon.get(step);
    }

    public void setStepStatusIcon(int step, String iconPath) {
        stepStatusIcon.put(String.valueOf(step), iconPath);
    }
}
