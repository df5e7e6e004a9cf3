/*
 * Renders the e-mail notification page by running its tags by hand. A view-bean tag is the parent
 * of two siblings: a masthead using the appBundle bundle and a post form named emailForm. The form
 * holds the EmailsTable action table with title, summary and empty texts, multiple selection and
 * lower actions turned on. Each tag gets its page context and parent before doStartTag and ends
 * after its children.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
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
 * The page /jsp/admin/EmailNotification.jsp in compiled form: the view bean
 * EmailNotificationViewBean under the masthead, and in its form the table of the agent's e-mail
 * notifications, each with its box to select it for the delete.
 */
public class EmailNotification extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        // No error page, a session, an 8192-byte buffer and automatic flushing.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin.EmailNotificationViewBean");
            view.doStartTag();
            // The masthead has no body, so its start and end run back to back before the form
            // opens, which places it above the form.
            PrimaryMastheadTag masthead = new PrimaryMastheadTag();
            masthead.setPageContext(pageContext);
            masthead.setParent(view);
            masthead.setName(UIMastHeadViewBeanBase.CHILD_MASTHEAD);
            masthead.setBundleID("appBundle");
            masthead.doStartTag();
            masthead.doEndTag();
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("emailForm");
            form.setMethod("post");
            form.doStartTag();
            CCActionTableTag table = new CCActionTableTag();
            table.setPageContext(pageContext);
            table.setParent(form);
            table.setName("EmailsTable");
            table.setBundleID("appBundle");
            table.setTitle("table.title.emails");
            table.setSummary("table.summary.emails");
            table.setEmpty("table.empty.emails");
            // Lower actions is passed as the string "true", not as a boolean.
            table.setSelectionType("multiple");
            table.setShowLowerActions("true");
            table.doStartTag();
            table.doEndTag();
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            // Releases the page context on every path, including after a JspException.
            factory.releasePageContext(pageContext);
        }
    }
}
