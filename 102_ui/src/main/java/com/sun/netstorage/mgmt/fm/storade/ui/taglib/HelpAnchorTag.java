/*
 * JSP tag that works out the help link for the page being shown and stores it in page scope as
 * helpLink. On each end tag it loads the page definitions once into a static map, takes the page
 * name of the last link of the last tab from the session's tab context, falling back to the
 * default page, looks up that page's help path and prefixes it with the directory part of the
 * request URI. A page missing from the map, a null help path or a parse failure each ends in
 * IllegalStateException.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.taglib;

import com.sun.netstorage.mgmt.fm.storade.ui.util.Debug;
import com.sun.netstorage.mgmt.esm.ui.util.LinkModel;
import com.sun.netstorage.mgmt.esm.ui.util.Page;
import com.sun.netstorage.mgmt.esm.ui.util.PagesParser;
import com.sun.netstorage.mgmt.fm.storade.ui.util.SystemUtil;
import com.sun.netstorage.mgmt.esm.ui.util.TabContext;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Identify the help file link for current page.
 * User can get current page help link by the following way:
 * <code>
 *   <taglib-uri>/util</taglib-uri>
 *   <jsp:useBean id="helpLink" class="java.lang.String" scope="page" />
 *   <util:helpAnchor />
 * </code>
 */
public class HelpAnchorTag extends TagSupport {

    /**
     * Page name to Page, shared by all instances; it stays null until initPages parses the file
     * successfully.
     */
    private static HashMap pagesMap = null;
    public static final String DEFAULT_PAGENAME = "Topology";
    public static final String HELPANCHOR_FILENAME = "helpAnchor.jsp";

     public int doEndTag() throws JspException {

        initPages();
        HttpSession session = pageContext.getSession();

        TabContext tabContext =
                (TabContext) session.getAttribute("esm.roadking.tabcontext.session");
        // Used when the session has no tab context or the last tab has no links.
        String pageName = DEFAULT_PAGENAME;
        if (tabContext != null) {
            String lastTab = tabContext.getLastTabName();
            LinkModel[] models = tabContext.getLinks(lastTab);
            // Example: links A, B, C on the last tab make C the current page name.
            if (models != null && models.length > 0) {
                // Use last page name as current page
                pageName = models[models.length - 1].getPageName();
            }
        }

        String helpLink = getPage(pageName).help;
        if (helpLink == null) {
            throw new IllegalStateException("Problem occurs when get help path for page " + pageName);
        }
        // Make it consistent with helpAnchor.jsp
        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
        String uri = req.getRequestURI();
        // Removes this tag's own file name from the URI; helpAnchor.jsp is 14 characters, so
        // /app/helpAnchor.jsp becomes /app/ and a help path x.html gives /app/x.html. The URI must
        // end with that file name.
        helpLink = uri.substring(0, uri.length() - HELPANCHOR_FILENAME.length())+helpLink;
        pageContext.setAttribute("helpLink", helpLink, PageContext.PAGE_SCOPE);
        Debug.println("get helplink " + helpLink);
        return EVAL_PAGE;
    }

    /**
     * Initialize the pages tree model from system configurations.
     */
    private void initPages() {

        if (pagesMap == null) {
            String fullPath = SystemUtil.getPageFileName();
            // getRealPath can return null, in which case the configured name is parsed as given.
            String value = pageContext.getServletContext().
                    getRealPath(SystemUtil.getPageFileName());
            if (value != null) {
                fullPath = value;
            }

            try {
                PagesParser pp = new PagesParser();
                pagesMap = pp.parse(fullPath);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new IllegalStateException ("Problem occurs when reading pages.xml file at " + fullPath + "/n");
            }
        }

    }

    private Page getPage(String name) {
        // The name must match a map key exactly.
        Page p = (Page) pagesMap.get(name);
        if (p == null) {
            throw new IllegalStateException("Make sure page '" + name + "' is configured in pages.xml file");
        }
        return p;
    }

    public static final String sccs_id = "@(#)HelpAnchorTag.java 1.2     03/08/28 SMI";

}
