package com.sun.netstorage.mgmt.esm.ui.taglib;

import com.sun.netstorage.mgmt.esm.ui.util.LinkModel;
import com.sun.netstorage.mgmt.esm.ui.util.Page;
import com.sun.netstorage.mgmt.esm.ui.util.PagesParser;
import com.sun.netstorage.mgmt.esm.ui.util.TabContext;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag is used for creating help URL.
 * It takes the last visited page of the last tab from the session's tab
 * context, gets the help path associated with that page, and combines it
 * with the current path to form the help URL.
 */
public class RKHelpAnchorTag extends TagSupport {

    /**
     * The parsed pages map is shared by every instance and loaded once, on the first doEndTag.
     */
    private static HashMap pagesMap = null;

    public static final String DEFAULT_PAGENAME = "Topology";

    public static final String HELPANCHOR_FILENAME = "helpAnchor.jsp";

    public static final String sccs_id =
        "@(#)RKHelpAnchorTag.java 1.2     03/08/28 SMI" ;

    /**
     * Constructor
     */
    public RKHelpAnchorTag() {
    }

    public int doEndTag() throws JspException {
        // The pages map must be loaded before getPage is used.
        initPages();

        HttpSession session = pageContext.getSession();

        TabContext tabContext = (TabContext)session.getAttribute(
            "esm.roadking.tabcontext.session");

        // default page when no page visited
        String pagename = DEFAULT_PAGENAME;

        if (tabContext != null) {
            LinkModel[] linkmodels = tabContext.getLinks(
                    tabContext.getLastTabName());

            // The last link of the last tab is taken as the last visited page; with no tab context
            // or no links the default page is used.
            if (linkmodels != null && linkmodels.length > 0) {
                // the last visited page
                pagename = linkmodels[linkmodels.length - 1].getPageName();
            }
        }

        // A page missing from the map throws IllegalStateException from getPage.
        String helpLink = getPage(pagename).help;

        if (helpLink == null) {
            throw new IllegalStateException(
                "Problem occurs when get help path for page " + pagename);
        }

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // The request URI must end in helpAnchor.jsp, since exactly that many characters are cut
        // off; for example "/app/helpAnchor.jsp" leaves "/app/".
        String uri = request.getRequestURI();
        // remove helpAnchor.jsp
        helpLink = uri.substring(0, uri.length()-HELPANCHOR_FILENAME.length()) + helpLink;

        // The result is set in page scope for the JSP to read as helpLink.
        pageContext.setAttribute("helpLink", helpLink, PageContext.PAGE_SCOPE);
        System.out.println("get helplink " + helpLink);
        return EVAL_PAGE;
    }

    /**
     * Intialize all pages informations
     */
    private void initPages() {
        // Two requests at once can both find the map null and both parse the file.
        if (pagesMap == null) {
            String fullPath = "/WEB-INF/pages2.xml";
            String value = pageContext.getServletContext().getRealPath(fullPath);

            // getRealPath gives null when the context path cannot be mapped to a file, so the
            // context relative path is kept.
            if (value != null) {
                fullPath = value;
            }

            try {
                PagesParser pp = new PagesParser();
                pagesMap = pp.parse(fullPath);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any parse failure becomes an IllegalStateException and leaves the map null, so
                // the next request tries again.
                throw new IllegalStateException(
                    "Problem occurs when reading pages.xml file at " + fullPath
                    + "/n");
            }
        }
    }

    /**
     * Get the Page object for the given page name
     */
    private Page getPage(String pagename) {
        Page page = (Page)pagesMap.get(pagename);

        if (page == null) {
            throw new IllegalStateException(
                "Make sure page '" + pagename
                + "' is configured in pages.xml file");
        }

        return page;
    }
}

// end of class
