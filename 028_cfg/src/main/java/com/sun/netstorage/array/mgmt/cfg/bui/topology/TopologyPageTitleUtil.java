/*
 * Routes a submission of the page-view menu to the next page. handlePageViewMenuRequest reads the
 * menu's current value from the page that received the request, picks a target view bean by
 * comparing that value with a fixed set of resource keys, and logs the choice to standard output.
 * It then forwards the request context to that target. The target class is loaded by name through
 * classForName only once, kept in the static allGraphViewBeanClass field, and reused by every
 * later call.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;

import java.io.IOException;

import javax.servlet.ServletException;

public class TopologyPageTitleUtil extends PageTitleUtil {
    /**
     * Expects pageViewBean to own a display field named PageViewMenu whose value is a String,
     * since the value is cast without a check.
     */
    public static void handlePageViewMenuRequest(ViewBeanBase pageViewBean,
        RequestInvocationEvent event) throws ServletException, IOException
    {
        ViewBean targetView = null;

        // A missing menu value becomes the empty string so the equals calls below cannot throw;
        // for example, an unset menu yields "" and ends in the final else branch.
        String value = (pageViewBean.getDisplayFieldValue("PageViewMenu")
            != null) ? (String) pageViewBean.getDisplayFieldValue(
            "PageViewMenu"): "";
        
        // Each branch resolves its class through the same lazy pattern: on the first call the
        // field is null, so classForName loads the class and the assignment stores it; after that
        // the cached Class goes straight to getViewBean.
        if (value.equals("se6920ui.pageTitle.viewSelection.volumes")) {
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );         
            System.out.println("View selection: Volumes");
        } else if (value.equals("se6920ui.pageTitle.viewSelection.volumeGroups")) {
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );
            System.out.println("View selection: Volume groups");
        } else if (value.equals("se6920ui.pageTitle.viewSelection.initiators")) {     
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );
            System.out.println("View selection: Initiators");
        } else if (value.equals("se6920ui.pageTitle.viewSelection.initiatorGroups")) {      
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );
            System.out.println("View selection: Iniator groups");
        } else if (value.equals("se6920ui.pageTitle.viewSelection.srcPorts")) {        
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );
            System.out.println("View selection: SRC ports");
        } else if (value.equals("se6920ui.pageTitle.viewSelection.storagePools")) {       
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );
            System.out.println("View selection: Storage pools");
        } else    {
            // Any value not matched above, the empty string included, still forwards to the graph
            // view but logs an error line first.
            targetView = pageViewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );         
            System.out.println("TopologyPageTitleUtil(handlePageViewMenuRequest)"
                + " *ERROR*");
        }
        // targetView is non-null here because every branch, the else included, assigns it.
        targetView.forwardTo(pageViewBean.getRequestContext());

    }
    /**
     * Shared cache for the loaded view bean class; null until the first menu request.
     */
    static Class allGraphViewBeanClass;

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the lazy lookups can sit inside expressions without try blocks.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
