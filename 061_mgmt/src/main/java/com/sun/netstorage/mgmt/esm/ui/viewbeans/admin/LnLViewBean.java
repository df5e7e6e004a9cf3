package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.esm.ui.common.PageTitleInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <strong>LnLViewBean</strong> is the Link and Launch
 * set up page.
 */

public final class LnLViewBean extends UIMastHeadViewBeanBase implements AdminConstants {

	/** Page name constant. */
	public static final String PAGE_NAME = "LnL";

	/** JSP filename constant. */
	public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/LnL.jsp";

	/** Child ViewBean name constants */
        public static final String CHILD_PAGE_TITLE = "LnL";
        public static final String CHILD_LNL_INFO = "LnLInfo";

	/** Page title properties */
	static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";

	/** Property value to be used. */
	static final String LNL_INFO = "admin.lnl.info";

	static final String sccs_id = "@(#)LnLViewBean.java 1.7\t 03/09/24 SMI";

	/**
	 * Constructor.
	 */
	public LnLViewBean() {
		// Invoke super
		super(PAGE_NAME, DEFAULT_DISPLAY_URL);
	}

    /**
     * Get the map of child names to their init listeners.
     *
     * @return the corresponding listener map.
     */
    protected final Map getListeners() {
	// A LinkedHashMap keeps listeners in insertion order, so the page title is initialised before
	// the info text.
	Map listeners = new LinkedHashMap();

	// The page title model is rebuilt on every call.
	CCPageTitleModel model = new CCPageTitleModel(RequestManager.getRequestContext().getServletContext(),
		PAGE_TITLE_SPEC);

	listeners.put(CHILD_PAGE_TITLE, new PageTitleInitListener(model));
	listeners.put(CHILD_LNL_INFO, new StaticTextInitListener(LNL_INFO));

	// Return the listeners
	return listeners;

    } // getListeners()

/**
     * Overriding <code>ViewBeanBase</code>'s
     * beginDisplay() method to set an in-line
     * info alert for the user.
     *
     * @param event Display event passed in.
     */
    public final void beginDisplay(DisplayEvent event) {
	super.beginDisplay(event);

        // The info alert is set after the superclass display so it is shown on every rendering of
        // this page.
        setInlineAlert("info", "Not Yet Completed", null,
                "Function of Link and Launch Set up page will be implemented in Iteration Point #3.", null);
    } // beginDisplay()



    /**
     * @param action Action user selected at the main page
     * @throws AssertionError if action is null
     */
    protected final void beginUIDisplay(String action) {

        // The assertion only fires when assertions are enabled; otherwise a null action is printed
        // as "null".
        assert (action != null) : "Action supplied to beginUIDisplay is null";
        System.out.println("The action " + action + " performed.");

    } // beginUIDisplay
}
