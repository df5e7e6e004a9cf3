/*
 * Renders the page by running its JSP tags by hand: a view-bean tag wraps a post form named
 * affectedVolumesForm, which holds one action table named SummaryTable with selection type none.
 * Each tag gets the page context and its parent before doStartTag, and its doEndTag runs after its
 * children, so the nesting matches the page's markup.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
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
 * The page /jsp/revision/AffectedVolumes.jsp in compiled form: the view bean
 * AffectedVolumesViewBean, and in its form the table of a patch's array, disks and volumes.
 */
public class AffectedVolumes extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        // No error page, a session, an 8192-byte buffer and automatic flushing.
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision.AffectedVolumesViewBean");
            view.doStartTag();
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("affectedVolumesForm");
            form.setMethod("post");
            form.doStartTag();
            CCActionTableTag table = new CCActionTableTag();
            table.setTitle("assets.revision.affectedVolumes.title");
            table.setSelectionType("none");
            // The title and selection type are set first; show then fills in the rest and runs the
            // tag.
            show(table, "SummaryTable", form, pageContext);
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            // Returns the page context to the factory whether or not a tag failed.
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Gives a bodiless tag its context, parent, name and the appBundle bundle, then runs its start
     * and end back to back.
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
