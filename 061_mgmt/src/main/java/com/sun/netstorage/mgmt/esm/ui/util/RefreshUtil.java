package com.sun.netstorage.mgmt.esm.ui.util;

import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * For the pop up windows that refresh the main window: the link of the page the main window
 * shows (the last one on the trail of the session's tab context), and a parameter added to it.
 */
public class RefreshUtil {
    public static final String sccs_id = "@(#)RefreshUtil.java";

    /** The start page (as StartupViewBean goes to it), while the main window has shown none. */
    static final String START_PAGE_URL = "../topology/Topology";

    public static String getMainWindowURL(HttpServletRequest request) {
        HttpSession session = request.getSession();
        TabContext tabContext = (TabContext)
            session.getAttribute(UIMastHeadViewBeanBase.TAB_CONTEXT_SESSION);
        if (tabContext != null) {
            LinkModel[] links = tabContext.getLinks(tabContext.getLastTabName());
            if (links != null && links.length > 0
                && links[links.length - 1].getLinkValue() != null) {
                return links[links.length - 1].getLinkValue();
            }
        }
        return START_PAGE_URL;
    }

    /** The URL with name=value added to its query string. */
    public static String appendParameterToURL(String url, String name, String value) {
        String separator = url.indexOf('?') < 0 ? "?"
            : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + separator + name + "=" + value;
    }
}
