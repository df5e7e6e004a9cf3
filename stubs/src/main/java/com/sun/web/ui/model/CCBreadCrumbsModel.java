/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a bread-crumb trail: one row a link, and the label of the current
 * page.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;

public class CCBreadCrumbsModel extends DefaultModel {

    private String currentPageLabel;

    public CCBreadCrumbsModel() {
    }

    public CCBreadCrumbsModel(String currentPageLabel) {
        this.currentPageLabel = currentPageLabel;
    }

    public String getCurrentPageLabel() {
        return currentPageLabel;
    }

    public void setCurrentPageLabel(String label) {
        currentPageLabel = label;
    }
}
