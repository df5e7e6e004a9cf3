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
 * View bean for Link and Launch
 */
public final class LnLViewBean
				extends UIMastHeadViewBeanBase
				implements AdminConstants {

   public static final String PAGE_NAME = "LnL"; // Name of page
    public static final String DEFAULT_DISPLAY_URL =
    	"/jsp/admin/LnL.jsp";

    // Child property names
    public static final String CHILD_PAGE_TITLE = "LnL";
    public static final String CHILD_LNL_INFO = "LnLInfo";

    /**
     * Shared static field; getListeners builds its own model per call and does not assign
     * this field.
     */
    static CCPageTitleModel pageTitleModel  = null;
    static String PAGE_TITLE_SPEC = "/jsp/admin/BasePageTitle.xml";
    static final String LNL_INFO = "admin.lnl.info";
    static final String sccs_id =
        "@(#)LnLViewBean.java 1.6\t 03/05/13 SMI";


    /**
     * Constructor
     */
    public LnLViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }


    /**
     * Return a map of listeners for this view bean's children.
     *
     * Keys are the names of views we want listeners for.
     *
     * @return a map of listeners for this view bean's children
     */

    protected final Map getListeners() {

    	// A LinkedHashMap keeps insertion order, so listeners are returned with the page title
    	// first and then the info text.
    	Map listeners = new LinkedHashMap();

        // Page Title
        CCPageTitleModel pageTitleModel =
        new CCPageTitleModel(RequestManager
            .getRequestContext()
            .getServletContext(), PAGE_TITLE_SPEC);

        listeners.put(CHILD_PAGE_TITLE,
            new PageTitleInitListener(pageTitleModel));

        // The static text listener receives the key "admin.lnl.info" rather than literal text.
        listeners.put(CHILD_LNL_INFO,
            new StaticTextInitListener(LNL_INFO));

    	return listeners;
    }


     /**
    * Begins display of the page and shows an informational inline alert
    * that the page is not yet completed.
    * @param event the display event object
    */
    public final void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
        // This informational alert is shown on every display of the page, after the base class has
        // begun display.
        setInlineAlert( "info",
                                          "Not Yet Completed",
                                           null,
                                          "Function of Link and Launch Set up page will be implemented in Iteration Point #3.",
                                          null);
        }

    /**
    * performs an action for this view bean.
    * @param action action command string
    */
    protected final void performAction(String action) {
        // The null check runs only when assertions are enabled; otherwise a null action is printed
        // as "null".
        assert (action != null) : "Action supplied to performAction is null";
        System.out.println("The action " + action + " performed.");
     }

        }
