package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;

/**
 * Wizard pagelet for selecting an array.
 */
public final class SelectArray extends AbstractArraySelector
{
    /**
     * Returned as the page ID by getPageID.
     */
    public static final String PAGE_NAME = "SelectArray";
    /**
     * The JSP returned as the default pagelet URL.
     */
    public static final String PAGELET_URL = "/jsp/reports/SelectArray.jsp";

    // SCCS id used to track this file.
    static final String sccs_id = "@(#)SelectArray.java 1.4     04/04/26 SMI";

    /**
     *
     * @param parent - parent view.
     * @param model - model (name of model).
     */
    public SelectArray(View parent, Model model)
    {
        // All state and behavior beyond the page ID and URL comes from AbstractArraySelector.
        super(parent, model);
    } // SelectArray


    /**
     * getPageID.
     *
     * @return Name of the page ID.
     */
    protected String getPageID()
    {
        return PAGE_NAME;
    } // getPageID


    /**
     * getDefaultPageletUrl.
     *
     * @return Name of Pagelet URL.
     */
    public String getDefaultPageletUrl()
    {
        return PAGELET_URL;
    } // getDefaultPageletUrl

} // SelectArray
