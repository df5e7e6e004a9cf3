/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A wizard: its pages, its model and its steps.
 */
package com.sun.web.ui.model.wizard;

import com.iplanet.jato.model.Model;

public interface WizardInterface {

    /** The model the wizard's pages share. */
    Model getModel();

    /** Leaves the event's page for the next one: false to stay (the event's error says why). */
    boolean nextStep(WizardEvent event);

    /** Leaves the event's page for the one before it. */
    boolean previousStep(WizardEvent event);

    /** Ends the wizard on the event's page. */
    boolean finishStep(WizardEvent event);

    /** The id of the wizard's first page. */
    String getFirstPageId();

    /** The id of the page after the one given, null after the last. */
    String getNextPageId(String pageId);
}
