/*
 * Renders the array-configuration page by calling JSP tag handlers directly. A view-bean tag
 * encloses a post form, and the form holds an inline alert, a page title and a multiple-selection
 * action table. Each child goes through show, which gives it the shared page context, the form as
 * parent, a name and the appBundle bundle, then runs its start and end tags. Tags end in the
 * reverse order they started, so the form closes before the view bean.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.pagetitle.CCPageTitleTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.taglib.common.CCTagBase;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * The page /jsp/reports/SEConfigureArray.jsp in compiled form: the view bean
 * SEConfigureArrayViewBean, and in its form the alert, the page title and the arrays' table with
 * its configure and unconfigure buttons.
 */
public class SEConfigureArray extends HttpServlet {

    /**
     * A JspException from any tag is rethrown wrapped in a ServletException. The finally block
     * releases the page context whether rendering succeeds or fails.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        // The page context has a session, an 8192-byte auto-flushing buffer, and no error page
        // (the null argument).
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.SEConfigureArrayViewBean");
            // The view-bean tag starts first and ends last, so it encloses the form and every
            // child tag written inside it.
            view.doStartTag();
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("seConfigureArrayForm");
            form.setMethod("post");
            form.doStartTag();
            // The names passed to show are the child names the tags are given; show also sets
            // appBundle as the resource bundle for each one.
            show(new CCAlertInlineTag(), "Alert", form, pageContext);
            CCPageTitleTag title = new CCPageTitleTag();
            title.setPageTitleText("page.title.seConfigureArray");
            show(title, "PageTitle", form, pageContext);
            CCActionTableTag table = new CCActionTableTag();
            table.setTitle("table.title.seArray");
            table.setEmpty("table.empty.seArray");
            // Lets more than one row of the table be selected at once.
            table.setSelectionType("multiple");
            show(table, "ArrayTable", form, pageContext);
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Every child is prepared the same way: page context, parent, name and bundle are set before
     * doStartTag, and doEndTag follows at once, so the tag has no body. The return values of both
     * calls are ignored.
     */
    private static void show(CCTagBase tag, String name, Tag parent, PageContext pageContext) throws JspException {
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        tag.setName(name);
        tag.setBundleID("appBundle");
        tag.doStartTag();
        tag.doEndTag();
    }
}
