/*
 * Routes a reports page's view-menu selection to the matching summary page. The static handler
 * reads the PageViewMenu display field from the current page and compares it with a fixed set of
 * resource-key strings. It resolves the matching view bean class through a lazily filled static
 * Class field, then forwards the request to that view bean using the current page's request
 * context. Any unmatched or absent selection falls back to the volumes summary page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Adds reports-specific menu routing to PageTitleUtil; every member declared here is static.
 */
public class ReportsPageTitleUtil extends PageTitleUtil {

    /**
     * The event argument is never read; only the page's PageViewMenu value and its request context
     * decide where the request goes.
     */
    public static void handlePageViewMenuRequest(ViewBeanBase pageViewBean,
	RequestInvocationEvent event) throws ServletException, IOException {

	ViewBean targetView= null;
	// A null field value becomes the empty string so the equals checks below cannot throw; an
	// empty value matches no key and takes the default branch.
	String pageViewMenuValue = (String)pageViewBean.getDisplayFieldValue("PageViewMenu") != null ? (String)pageViewBean.getDisplayFieldValue("PageViewMenu") : "";

	if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewVolumesSummary")) {
	    // Each branch follows the same pattern: if the cached Class field is still null, the class
	    // is looked up by name and stored, so later requests reuse it. getViewBean then supplies
	    // the view bean for that class.
	    targetView = pageViewBean.getViewBean(volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewVolumeGroupsSummary")) {
	    targetView = pageViewBean.getViewBean(volumeGroupsSummaryViewBeanClass == null ? (volumeGroupsSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeGroupsSummaryViewBean")) : volumeGroupsSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewInitiatorsSummary")) {
	    targetView = pageViewBean.getViewBean(initiatorsSummaryViewBeanClass == null ? (initiatorsSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryViewBean")) : initiatorsSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewInitiatorGroupsSummary")) {
	    targetView = pageViewBean.getViewBean(initiatorGroupsSummaryViewBeanClass == null ? (initiatorGroupsSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorGroupsSummaryViewBean")) : initiatorGroupsSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewSRCPortsSummary")) {
	    targetView = pageViewBean.getViewBean(srcPortsSummaryViewBeanClass == null ? (srcPortsSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SRCPortsSummaryViewBean")) : srcPortsSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewProfilesSummary")) {
	    targetView = pageViewBean.getViewBean(profilesSummaryViewBeanClass == null ? (profilesSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ProfilesSummaryViewBean")) : profilesSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewStoragePoolsSummary")) {
	    targetView = pageViewBean.getViewBean(storagePoolsSummaryViewBeanClass == null ? (storagePoolsSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryViewBean")) : storagePoolsSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewSVSDsSummary")) {
	    targetView = pageViewBean.getViewBean(svsdSummaryViewBeanClass == null ? (svsdSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryViewBean")) : svsdSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewArraysSummary")) {
	    targetView = pageViewBean.getViewBean(arraysSummaryViewBeanClass == null ? (arraysSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArraysSummaryViewBean")) : arraysSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewTraysSummary")) {
	    targetView = pageViewBean.getViewBean(traysSummaryViewBeanClass == null ? (traysSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.TraysSummaryViewBean")) : traysSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewDisksSummary")) {
	    targetView = pageViewBean.getViewBean(disksSummaryViewBeanClass == null ? (disksSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.DisksSummaryViewBean")) : disksSummaryViewBeanClass);
	} else if (pageViewMenuValue.equals("se6920ui.reports.pageTitle.pageViewVDisksSummary")) {
	    targetView = pageViewBean.getViewBean(vDisksSummaryViewBeanClass == null ? (vDisksSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryViewBean")) : vDisksSummaryViewBeanClass);
	} else { // default value
	    targetView = pageViewBean.getViewBean(volumesSummaryViewBeanClass == null ? (volumesSummaryViewBeanClass = lookupClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumesSummaryViewBean")) : volumesSummaryViewBeanClass);
	}

	// Every branch assigns targetView, so it is set by this point. The forward uses the
	// originating page's request context so the target handles the same request.
	targetView.forwardTo(pageViewBean.getRequestContext());
    }

    /**
     * Resolved view bean classes, one per menu option. Each starts null and is set the first time
     * the handler selects that option.
     */
    static Class volumesSummaryViewBeanClass;
    static Class volumeGroupsSummaryViewBeanClass;
    static Class initiatorsSummaryViewBeanClass;
    static Class initiatorGroupsSummaryViewBeanClass;
    static Class srcPortsSummaryViewBeanClass;
    static Class profilesSummaryViewBeanClass;
    static Class storagePoolsSummaryViewBeanClass;
    static Class svsdSummaryViewBeanClass;
    static Class arraysSummaryViewBeanClass;
    static Class traysSummaryViewBeanClass;
    static Class disksSummaryViewBeanClass;
    static Class vDisksSummaryViewBeanClass;

    /**
     * Loads a class by fully qualified name through Class.forName. A missing class is rethrown as
     * the unchecked NoClassDefFoundError carrying the original message, so callers need not
     * declare ClassNotFoundException.
     */
    static Class lookupClass(String fqcn) {
	try {
	return Class.forName(fqcn);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
