package com.sun.netstorage.mgmt.ui.framework.common;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.sun.netstorage.mgmt.ui.framework.renderer.FrameworkPageErrorViewBean;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * The page /jsp/FrameworkPageError.jsp of FrameworkPageErrorViewBean in its compiled form: the
 * view bean tag around the alert tag.
 */
public class FrameworkPageErrorPage extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=UTF-8");
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setParent(null);
            view.setClassName(FrameworkPageErrorViewBean.class.getName());
            view.doStartTag();
            CCAlertInlineTag alert = new CCAlertInlineTag();
            alert.setPageContext(pageContext);
            alert.setParent(view);
            alert.setName(FrameworkPageErrorViewBean.CHILD_ALERT);
            alert.doStartTag();
            alert.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            factory.releasePageContext(pageContext);
        }
    }
}
