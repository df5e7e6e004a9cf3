/*
 * Routes page view menu selections on alarm pages. It reads the PageViewMenu display field of the
 * calling view bean and maps its key to a target view bean class. It then forwards the current
 * request there. The volumes key leads to the historical summary, while the five other listed keys
 * and any unmatched value lead to the current summary. Class objects for both targets are loaded
 * on first use and cached in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.alarms;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;

import java.io.IOException;

import javax.servlet.ServletException;

public class AlarmsPageTitleUtil extends PageTitleUtil {

    /**
     * facility for handling Page View Menu setting/reset and navigation
     * @param pageViewBean ViewBeanBase
     * @param event the event causing this request
     */
    public static void handlePageViewMenuRequest(ViewBeanBase pageViewBean,
                                RequestInvocationEvent event)
    throws ServletException, IOException {
        ViewBean targetView = null;

	// A null field becomes "", which matches no key and so reaches the final else branch. The
	// field is read twice, and its non-null value is cast to String.
	String value = (pageViewBean.getDisplayFieldValue("PageViewMenu") != null ?
	    (String) pageViewBean.getDisplayFieldValue("PageViewMenu") : "");

	// This is the only key that reaches the historical summary; for example, the volumeGroups key
	// below goes to the current summary.
	if (value.equals("se6920ui.pageTitle.viewSelection.volumes")) {
	    // view by volumes
    	    targetView = pageViewBean.getViewBean(alarmsHistoricalSummaryViewBeanClass == null ?
    	       alarmsHistoricalSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsHistoricalSummaryViewBean")
    	          : alarmsHistoricalSummaryViewBeanClass);
    	    System.out.println("View selection: Volumes");
	} else if (value.equals("se6920ui.pageTitle.viewSelection.volumeGroups")) {
	    // view by volume groups
	    targetView = pageViewBean.getViewBean(alarmsCurrentSummaryViewBeanClass == null ?
		alarmsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean")
		      : alarmsCurrentSummaryViewBeanClass);
            System.out.println("View selection: Volume groups");
	} else if (value.equals("se6920ui.pageTitle.viewSelection.initiators")) {
        // view by initiators
        targetView = pageViewBean.getViewBean(alarmsCurrentSummaryViewBeanClass == null ?
        alarmsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean")
              : alarmsCurrentSummaryViewBeanClass);
        System.out.println("View selection: Initiators");
	} else if (value.equals("se6920ui.pageTitle.viewSelection.initiatorGroups")) {
        // view by initiator groups
        targetView = pageViewBean.getViewBean(alarmsCurrentSummaryViewBeanClass == null ?
        alarmsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean")
              : alarmsCurrentSummaryViewBeanClass);
        System.out.println("View selection: Iniator groups");
	} else if (value.equals("se6920ui.pageTitle.viewSelection.srcPorts")) {
        // view by srcports
        targetView = pageViewBean.getViewBean(alarmsCurrentSummaryViewBeanClass == null ?
        alarmsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean")
              : alarmsCurrentSummaryViewBeanClass);
        System.out.println("View selection: SRC ports");
	} else if (value.equals("se6920ui.pageTitle.viewSelection.storagePools")) {
        // view by storage pools
        targetView = pageViewBean.getViewBean(alarmsCurrentSummaryViewBeanClass == null ?
        alarmsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean")
              : alarmsCurrentSummaryViewBeanClass);
        System.out.println("View selection: Storage pools");
	} else {
        // Problem, got a match error. Set to current summary view.
        targetView = pageViewBean.getViewBean(alarmsCurrentSummaryViewBeanClass == null ?
        alarmsCurrentSummaryViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.alarms.AlarmsCurrentSummaryViewBean")
              : alarmsCurrentSummaryViewBeanClass);
        System.out.println("*ERROR*: AlarmsPageTitleUtil(handlePageViewMenuRequest) got a bad value." );
	}

    // Every branch assigns targetView, so the call here always has a view. Forwarding with the
    // caller's request context lets the target render the response to this same request.
    targetView.forwardTo(pageViewBean.getRequestContext());
    }

    /**
     * Lazy caches: the assignment inside each conditional expression stores the loaded class on
     * first use.
     */
    static Class alarmsHistoricalSummaryViewBeanClass;
    static Class alarmsCurrentSummaryViewBeanClass;


    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so the lookups above need no try
     * block.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
