/*
 * Renders the service tree page by calling JSP tag handlers directly. A view-bean tag encloses a
 * post form, and the form holds a dynamic tree followed by a static text field whose value is
 * printed unescaped. Both children pass through show, which gives them the shared page context,
 * the form as parent, a name and the appBundle bundle before running their start and end tags.
 * Tags end in the reverse order they started.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.tree.CCDynamicTreeTag;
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
 * The page /jsp/reports/ServiceTree.jsp in compiled form: the view bean ServiceTreeViewBean, and
 * in its form the service advisor's tree and the script that opens the node asked for.
 */
public class ServiceTree extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        // The page context has a session, an 8192-byte auto-flushing buffer, and no error page.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.ServiceTreeViewBean");
            view.doStartTag();
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("serviceTreeForm");
            form.setMethod("post");
            form.doStartTag();
            // The tree is written before the text field, so whatever the field emits follows the
            // tree in the page.
            show(new CCDynamicTreeTag(), "Tree", form, pageContext);
            CCStaticTextFieldTag script = new CCStaticTextFieldTag();
            // With escaping off, the field's value goes out as raw markup, so it can carry a
            // script. With escaping on, it would show up as visible text instead.
            script.setEscape("false");
            show(script, "ScriptText", form, pageContext);
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            // Tag failures surface as a ServletException, and the finally block still releases the
            // page context.
            throw new ServletException(e);
        } finally {
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Sets the page context, parent, name and bundle, then runs doStartTag and doEndTag back to
     * back, so the tag has no body.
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
