package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.esm.ui.util.RefreshUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Startup page that redirects the browser to the proper main page.
 */
public class StartupViewBean
    extends ViewBeanBase
{
    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    /** Page name for the current view bean. */
    public static final String PAGE_NAME = "Startup";

    /** URL for the JSP associated with the current view bean. */
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Startup.jsp";

    public static final String sccs_id =
        "@(#)StartupViewBean.java\t1.3 08/26/03 SMI";

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    /**
     * Constructor.
     */
    public StartupViewBean() {
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
    }

    //--------------------------------------------------------------------------
    // Operations
    //--------------------------------------------------------------------------

    /**
     * @see com.iplanet.jato.view.ViewBeanBase#setRequestContext(RequestContext)
     */
    public void setRequestContext(RequestContext ctx) {
        // The redirect is sent as soon as the context is set, before this page's JSP would be
        // rendered.
        super.setRequestContext(ctx);
        HttpServletRequest request = ctx.getRequest();
        HttpSession session = request.getSession();
        // Used on a refresh or when no mode is given; any other mode sends the browser to the main
        // window URL instead.
        String url = "../topology/Topology"; // Default target

        String mode = request.getParameter ("mode");
        // A null mode is checked first, so equals is never called on null.
        if ((mode == null) || mode.equals("refresh")) {

            // On a refresh (or when no mode is given) drop the stored
            // tab context from the session.

            session.removeAttribute (
                "esm.roadking.tabcontext.session");

        } else {
            url = RefreshUtil.getMainWindowURL (ctx.getRequest());
        }

        try {
            // If the redirect fails, the error is only printed, and the page then continues with
            // no redirect.
            ctx.getResponse().sendRedirect (url);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
