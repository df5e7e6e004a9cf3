/*
 * Forwards a request from the jobs page view menu to the page bean that matches the selected menu
 * value. The value is read from the calling page's PageViewMenu field, with null treated as an
 * empty string. The volumes value leads to JobsHistoricalSummaryViewBean. Five other listed values
 * and any unmatched value lead to JobsCurrentSummaryViewBean, and the unmatched case is also
 * logged as an error. Target Class objects are looked up once and cached in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;

import java.io.IOException;

import javax.servlet.ServletException;

public class JobsPageTitleUtil extends PageTitleUtil {

    /**
     * Handle requests for page view menu when using this page title
     */
    public static void handlePageViewMenuRequest(ViewBeanBase pageViewBean,
                                                 RequestInvocationEvent event)
        throws ServletException, IOException {

        // Set by whichever branch matches below, and then used for the forward.
        ViewBean targetView = null;

        // read the selected view menu value
        String value = "";
         // A null field value leaves value empty, which matches no branch and so takes the default
         // branch.
         if (pageViewBean.getDisplayFieldValue("PageViewMenu") != null)
         {
            value = (String)pageViewBean.
            getDisplayFieldValue("PageViewMenu");
         }



        // Only this menu value leads to the historical summary page; its Class is cached on first
        // use.
        if (value.equals
        ("se6920ui.pageTitle.viewSelection.volumes")) {

                targetView = pageViewBean.
                getViewBean(jobsHistoricalSummaryViewBeanClass == null ?
                    (jobsHistoricalSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsHistoricalSummaryViewBean")) :
                      jobsHistoricalSummaryViewBeanClass);
                // Selection messages go to standard output rather than to the Trace logger used
                // elsewhere.
                System.out.println("View selection: Volumes");
        } else if (value.equals
        ("se6920ui.pageTitle.viewSelection.volumeGroups")) {
            // This branch and the next four all resolve to the current summary page bean through
            // the same cached Class.
            targetView = pageViewBean.getViewBean(jobsCurrentSummaryViewBeanClass == null ?
                                                    (jobsCurrentSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) :
                                                      jobsCurrentSummaryViewBeanClass);
            System.out.println("View selection: Volume groups");
        } else if (value.equals
        ("se6920ui.pageTitle.viewSelection.initiators")) {
             targetView = pageViewBean.getViewBean(jobsCurrentSummaryViewBeanClass == null ?
                                                    (jobsCurrentSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) :
                                                      jobsCurrentSummaryViewBeanClass);
            System.out.println("View selection: Initiators");
        } else if (value.equals
        ("se6920ui.pageTitle.viewSelection.initiatorGroups")) {
             targetView = pageViewBean.getViewBean(jobsCurrentSummaryViewBeanClass == null ?
                                                    (jobsCurrentSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) :
                                                      jobsCurrentSummaryViewBeanClass);
            System.out.println("View selection: Iniator groups");
        } else if (value.equals
        ("se6920ui.pageTitle.viewSelection.srcPorts")) {
             targetView = pageViewBean.getViewBean(jobsCurrentSummaryViewBeanClass == null ?
                                                    (jobsCurrentSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) :
                                                      jobsCurrentSummaryViewBeanClass);
            System.out.println("View selection: SRC ports");
        } else if (value.equals
        ("se6920ui.pageTitle.viewSelection.storagePools")) {
             targetView = pageViewBean.getViewBean(jobsCurrentSummaryViewBeanClass == null ?
                                                    (jobsCurrentSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) :
                                                      jobsCurrentSummaryViewBeanClass);
            System.out.println("View selection: Storage pools");
        } else {
             // display default view
             targetView = pageViewBean.getViewBean(jobsCurrentSummaryViewBeanClass == null ?
                                                    (jobsCurrentSummaryViewBeanClass = classForName("com.sun.netstorage.array.mgmt.cfg.bui.jobs.JobsCurrentSummaryViewBean")) :
                                                      jobsCurrentSummaryViewBeanClass);
            // An unmatched value still forwards to the current summary page, so a bad value never
            // leaves the request without a response page.
            System.out.println("*ERROR*: JobsPageTitleUtil(handlePageViewMenuRequest) got a bad value.");
        }
        // Each branch assigns targetView before this forward, which hands the current request
        // context to the chosen page bean.
        targetView.forwardTo(pageViewBean.getRequestContext());

    }

    /**
     * Shared lookup helper; a missing class surfaces as NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Class caches filled on first use and shared across calls and threads without
     * synchronization.
     */
    static Class jobsHistoricalSummaryViewBeanClass;
    static Class jobsCurrentSummaryViewBeanClass;

}
