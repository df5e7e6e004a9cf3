package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;

/**
 * The base of the ESM wizards: the wizard session (WizardHelper keeps the wizard's values under
 * its id), the model its pages share, and the step the user took last (next, previous or finish),
 * which the pages read to decide whether to fill their models again. A wizard names its resource
 * bundle and the size of its window, which WizardHelper gives the wizard window.
 */
public abstract class AbstractWizardSkeleton implements WizardInterface {
    public static final String sccs_id = "@(#)AbstractWizardSkeleton.java";

    private static final int NEXT_STEP = 1;
    private static final int PREVIOUS_STEP = 2;
    private static final int FINISH_STEP = 3;

    private String sessionID;
    private final Model model = new DefaultModel();
    /** The first page is reached as by Next: its models are filled when it is shown. */
    private int lastStep = NEXT_STEP;

    public abstract String getResourceBundle();

    public abstract String getBundleId();

    public abstract int getWindowHeight();

    public abstract int getWindowWidth();

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Model getModel() {
        return model;
    }

    /** Fills the model of the page from the wizard's values; nothing by default. */
    public void populateModel(String pageId) {
    }

    public boolean nextStep(WizardEvent wizardEvent) {
        lastStep = NEXT_STEP;
        return true;
    }

    public boolean previousStep(WizardEvent wizardEvent) {
        lastStep = PREVIOUS_STEP;
        return true;
    }

    public boolean finishStep(WizardEvent wizardEvent) {
        lastStep = FINISH_STEP;
        return true;
    }

    public boolean isNextOperation() {
        return lastStep == NEXT_STEP;
    }

    public boolean isPreviousOperation() {
        return lastStep == PREVIOUS_STEP;
    }

    public boolean isFinishOperation() {
        return lastStep == FINISH_STEP;
    }
}
