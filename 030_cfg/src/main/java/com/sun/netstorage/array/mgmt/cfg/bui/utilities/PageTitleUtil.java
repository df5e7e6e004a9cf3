/*
 * Helpers a JATO view bean calls to host a page title. createModel loads a CCPageTitleModel from
 * an XML file. registerChildren tells the bean about the PageTitle and PageViewMenuHref children
 * plus the model's own, and it comes before createChild, which builds each child by name.
 * isChildSupported answers the name check for the same set of children. Buttons the model creates
 * are disabled on views that UIUtil does not report as read-write.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

public class PageTitleUtil {

    public static final String CHILD_PAGE_TITLE = "PageTitle";
    public static final String CHILD_PAGEVIEW_MENU = "PageViewMenu";
    public static final String CHILD_PAGEVIEW_MENUHREF = "PageViewMenuHref";
    public static final String SESSION_MENU_FLAG = "PageMenu";

    public static CCPageTitleModel createModel (String xmlFile){
        // Uses the servlet context of the current request, so this must be called while a JATO
        // request is being handled.
        CCPageTitleModel pageTitleModel  = new CCPageTitleModel (RequestManager.getRequestContext().getServletContext(), xmlFile);
        return pageTitleModel;
    }

    /**
     * The two fixed names are accepted even with a null model; any other name needs a non-null
     * model that supports it.
     */
    public static boolean isChildSupported(CCPageTitleModel model, String name){
        if (name.equals(CHILD_PAGE_TITLE) || name.equals(CHILD_PAGEVIEW_MENUHREF))
            return true;
        else {
            if (model != null && model.isChildSupported(name))
                return true;
            else
                return false;
        }
    }

    /**
     * Unlike isChildSupported, this method needs a non-null model.
     */
    public static void registerChildren(ViewBeanBase viewBean, CCPageTitleModel model){
        viewBean.registerChild(CHILD_PAGE_TITLE, pageTitleClass == null ? (pageTitleClass = loadClass("com.sun.web.ui.view.pagetitle.CCPageTitle")) : pageTitleClass);
        viewBean.registerChild(CHILD_PAGEVIEW_MENUHREF, hrefClass == null ? (hrefClass = loadClass("com.sun.web.ui.view.html.CCHref")) : hrefClass);
        model.registerChildren(viewBean);
    }

    public static View createChild(ContainerView view, CCPageTitleModel model, String name){
        if (name.equals(CHILD_PAGE_TITLE)) {
            CCPageTitle child = new CCPageTitle(view, model, name);
            return child;
        } else if (name.equals(CHILD_PAGEVIEW_MENUHREF)){
            // The href is created with a null initial value.
            CCHref child = new CCHref (view, name, null);
            return child;
        } else if (model.isChildSupported(name)) {
            View child = model.createChild(view, name);
            // Only CCButton children are disabled here; any other control from the model stays
            // enabled whatever the access.
            if  (child instanceof CCButton && !UIUtil.isReadWrite(view.getClass())) {
                CCButton button = (CCButton) child;
                button.setDisabled(true);
            }
            return child;
        }
        // Reached for names that are neither fixed nor supported by the model, so callers should
        // check isChildSupported first.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Class objects passed to registerChild, each loaded by name on first use.
     */
    static Class pageTitleClass;
    static Class hrefClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
