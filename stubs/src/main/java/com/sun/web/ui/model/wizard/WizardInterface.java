/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A wizard: its pages and steps.
 */
package com.sun.web.ui.model.wizard;

public interface WizardInterface {
}
