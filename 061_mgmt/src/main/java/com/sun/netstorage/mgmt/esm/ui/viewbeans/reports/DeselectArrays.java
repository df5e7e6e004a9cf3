package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;

/**
 * The new-volume wizard's page of the candidate arrays in zone and fabric scope: the arrays that
 * can hold the volume, each to be left out or kept.
 */
public final class DeselectArrays extends AbstractArraySelector {

    public static final String PAGE_NAME = "DeselectArrays";
    public static final String PAGELET_URL = "/jsp/reports/DeselectArrays.jsp";

    public DeselectArrays(View parent, Model model) {
        super(parent, model);
    }

    protected String getPageID() {
        return PAGE_NAME;
    }

    public String getDefaultPageletUrl() {
        return PAGELET_URL;
    }
}
