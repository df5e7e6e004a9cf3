/*
 * Handles the view-selection jump link. ViewSelectionJmpHrefHelper reads the PageViewMenu field of
 * the requesting view bean, maps its value to either the graph or the table view bean, and
 * forwards the request there. Each target class is loaded by name on first use and cached in its
 * own static field.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;

import java.io.IOException;

import javax.servlet.ServletException;

public class TopologyUtil {
    public static final String CHILD_PAGE_VIEW_MENU = "PageViewMenu";
    
    static Class allGraphViewBeanClass;
    static Class allTableViewBeanClass;
    
    public static void ViewSelectionJmpHrefHelper(RequestInvocationEvent event,
        ViewBeanBase viewBean) throws ServletException, IOException
    {
        ViewBean targetView = null;

        // A null field value is replaced by "" so the comparisons below cannot throw; the field
        // value is cast to String without a check.
        String value = (viewBean.getDisplayFieldValue(CHILD_PAGE_VIEW_MENU)
            != null) ? (String) viewBean.getDisplayFieldValue(
            CHILD_PAGE_VIEW_MENU): "";
        
        // Only the keys ending in .1 and .2 are recognized: .2 leads to the table view, while .1
        // and any other value, the empty string included, lead to the graph view.
        if (value.equals("se6920ui.view.dropmenu.1")) {
            targetView = viewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );
        } else if (value.equals("se6920ui.view.dropmenu.2")) {
            targetView = viewBean.getViewBean(
                (allTableViewBeanClass == null) ? 
                (allTableViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllTableViewBean"))
                     : allTableViewBeanClass
            );
        } else    {
            targetView = viewBean.getViewBean(
                (allGraphViewBeanClass == null) ? 
                (allGraphViewBeanClass = 
                    classForName("com.sun.netstorage.array.mgmt.cfg.bui.topology.AllGraphViewBean"))
                     : allGraphViewBeanClass
            );         
        }
        targetView.forwardTo(viewBean.getRequestContext());
    }

		/**
		 * Rethrows a missing class as NoClassDefFoundError so that no checked exception escapes
		 * the lazy lookups.
		 */
		static Class classForName(String className) {
				try {
						return Class.forName(className);
				} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
				}
		}
}
