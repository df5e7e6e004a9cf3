/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The page banner.
 */
package com.sun.web.ui.view.masthead;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCMastheadModelInterface;

public class CCPrimaryMasthead extends RequestHandlingViewBase {

    private CCMastheadModelInterface model;

    public CCPrimaryMasthead(View parent, CCMastheadModelInterface model, String name) {
        super(parent, name);
        this.model = model;
    }

    public CCMastheadModelInterface getModel() {
        return model;
    }

    public void setModel(CCMastheadModelInterface model) {
        this.model = model;
    }

    private String tasksRunningLabel;

    public CCPrimaryMasthead(View parent, CCMastheadModelInterface model, String name,
        String hiddenName, String pageName) {
        this(parent, model, name);
    }

    public CCMastheadModelInterface getCCMastheadModel() {
        return model;
    }

    public void setCCMastheadModel(CCMastheadModel model) {
        this.model = model;
    }

    public void setTasksRunningLabel(String label) {
        tasksRunningLabel = label;
    }

    /** Registers the banner's own children: none in this stand-in (it shows its model's values). */
    protected void registerChildren() {
    }
}
