package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import java.util.HashMap;
import java.util.Map;

/**
 * View bean for the greetings template page.
 *
 */

public final class TemplateGreetingsViewBean extends UIMastHeadViewBeanBase
{

    // constants -----------------------------------------------------

    /**
     * Page name
     */
    public static final String PAGE_NAME = "TemplateGreetings";

    /**
     * The default display URL
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/TemplateGreetings.jsp";

    /**
     * Child "message" name
     */
    public static final String CHILD_MESSAGE = "message";

    static final String sccs_id = "@(#)TemplateGreetingsViewBean.java 1.3" +
                                   "     03/11/10 SMI";

    // Constructors --------------------------------------------------

    /**
     * Constructor declaration
     *
     */
    public TemplateGreetingsViewBean()
    {
        super(PAGE_NAME,
              DEFAULT_DISPLAY_URL);
    }

    /**
     * get the listeners specific to this viewbean.
     *
     * @return Map
     */
    protected final Map getListeners()
    {
        // A new map is built here instead of extending super.getListeners(), so the page has only
        // the message listener.
        Map listeners = new HashMap();

        listeners.put(
            CHILD_MESSAGE,
            new StaticTextInitListener("TemplateGreetings.message"));
        // using the resource file for the value and title.

        return listeners;
    }

} // end of class
