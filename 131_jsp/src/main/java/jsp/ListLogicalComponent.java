/*
 * Renders the logical component list page. A view bean tag opens, a post form starts inside it,
 * and one action table without row selection is written in the form. End calls run innermost
 * first, and the page context is released on every path.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;

/**
 * The page /jsp/reports/ListLogicalComponent.jsp in compiled form: the view bean ListLogicalComponentViewBean, in its form
 * the table of the device's logical components (pools and volumes).
 */
public class ListLogicalComponent extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        // Context from the default factory, with no error page, a session, an 8192-byte buffer and
        // automatic flushing.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.ListLogicalComponentViewBean");
            view.doStartTag();
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("listLogicalComponentForm");
            form.setMethod("post");
            form.doStartTag();
            CCActionTableTag table = new CCActionTableTag();
            table.setPageContext(pageContext);
            // The parent must be set before doStartTag, as the tag handler contract requires; it
            // links the table to its enclosing form.
            table.setParent(form);
            table.setName("Table");
            table.setBundleID("appBundle");
            table.setTitle("asset.logical.table.title");
            table.setEmpty("asset.logical.table.empty");
            table.setSelectionType("none");
            table.doStartTag();
            table.doEndTag();
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            // Sits in finally, so a tag exception still returns the context to the factory before
            // ServletException propagates.
            factory.releasePageContext(pageContext);
        }
    }
}
