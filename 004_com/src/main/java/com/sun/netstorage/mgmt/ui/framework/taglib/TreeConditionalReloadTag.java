/*
 * Writes the opening body tag of a tree page, with an onload action chosen from request
 * attributes, and writes the matching closing tag at the end. If esm.reload.main.page is true, the
 * opener window is reloaded. Otherwise, if esm.reload.redirect is true, the opener is sent to a
 * PageRenderer URL for esm.target.page. If neither is true, a plain body is opened.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TreeConditionalReloadTag
		extends BodyTagSupport
		implements FrameworkConstants {

    private static final String BODY_OPENER_RELOAD = "<body class='DefBdy' " +
        "onload='window.opener.location.reload(true);'>";
    private static final String BODY_OPENER_NORELOAD = "<body class='DefBdy'>";
    /**
     * The five x characters mark where doStartTag inserts the redirect URL. The regex x{5} matches
     * that run.
     */
    private static final String BODY_OPENER_RELOAD_REDIRECT
    = "<body class='DefBdy' " +
    		"onload=\"javascript:var url='xxxxx'; window.opener.location=url;\">";
    private static final String BODY_CLOSER = "</body>";
    /**
    * Closes the page body
    */
    public int doEndTag() throws JspException {

        JspWriter writer = pageContext.getOut();
        try {
            writer.println(BODY_CLOSER);
        } catch (IOException ex) {
             throw new JspException("Unexpected error writing to JSP stream: " +
                ex.getMessage());
        }
        return EVAL_PAGE;
    }

    /**
    * Opens the page body, optionally reloading or redirecting the opener window
    */

    public int doStartTag() throws JspException {

        JspWriter writer = pageContext.getOut();
        HttpServletRequest request
        = (HttpServletRequest) pageContext.getRequest();
        Boolean reloadMainPage
        = (Boolean) request.getAttribute("esm.reload.main.page");
        Boolean reloadRedirect
        = (Boolean) request.getAttribute("esm.reload.redirect");
        String targetPage = (String)request.getAttribute("esm.target.page");

        try {
            // A missing attribute counts as false. The reload check comes before the redirect
            // check, so reload wins when both are set.
            if ((reloadMainPage != null) && (reloadMainPage.booleanValue())) {
                writer.println(BODY_OPENER_RELOAD);
            } else if ((reloadRedirect != null) && (reloadRedirect.booleanValue())) {
                // For context "/esm", target "Hosts" and key "k1", the URL is
                // "/esm/renderer/PageRenderer?pageDescriptor=Hosts&esm.page.navigation.key=k1". A
                // null target or key is appended as the text "null".
                StringBuffer url = new StringBuffer();
                url.append(request.getContextPath());
                url.append("/renderer/PageRenderer?pageDescriptor=" +
                targetPage);
                url.append("&esm.page.navigation.key=");
                url.append((String) request.getAttribute
                ("esm.page.navigation.key"));
                writer.println(BODY_OPENER_RELOAD_REDIRECT.
                replaceFirst("x{5}", url.toString()));
            } else {
                writer.println(BODY_OPENER_NORELOAD);
            }
        } catch (IOException ex) {
            throw new JspException("Unexpected error writing to JSP stream: " +
                ex.getMessage());
        }
        // The tag body is included inside the opened body element.
        return EVAL_BODY_INCLUDE;
    }
}
