/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A wizard: its pages and steps.
 */
package com.sun.web.ui.model.wizard;

public interface WizardInterface {

    /** The id of the wizard's first page. */
    String getFirstPageId();

    /** The id of the page after the one given, null after the last. */
    String getNextPageId(String pageId);
}
