package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIViewBeanBase;

import java.util.HashMap;
import java.util.Map;

/**
 * This viewbean will be called when an internal error occurs.
 *
 */
public final class InternalErrorViewBean extends UIViewBeanBase {
    public static final String PAGE_NAME = "InternalError";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/InternalError.jsp";
    public static final String CHILD_PAGE_TITLE = "PageTitle";

    /**
     * Constructor for InternalError View Bean.
     */
    public InternalErrorViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    /**
     * The exception argument is not used here; the page only shows whatever alert was saved before
     * navigating to it.
     */
    protected void performAction(final String exception) {

        // Display the error in an alert message block
        displayAlertInfo();
    }

    protected final Map getListeners() {
        final Map retval = new HashMap();

        // The title text is keyed by resource name, so renaming CHILD_PAGE_TITLE requires matching
        // the child name used by the JSP.
        retval.put(CHILD_PAGE_TITLE,
            new StaticTextInitListener("InternalError.title"));

        return retval;
    }
}
