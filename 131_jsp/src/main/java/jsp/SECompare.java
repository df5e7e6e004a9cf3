/*
 * Renders the compare page. A view bean tag opens, and a post form holds an inline alert, a page
 * title with its own title key, a content section with the comparison table, and a hidden field
 * named File. The section's start result decides whether the table is written, while the hidden
 * field is written either way. Shared tag setup goes through show, and the page context is always
 * released.
 */
package jsp;

import com.iplanet.jato.taglib.ContentTag;
import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.web.ui.taglib.alert.CCAlertInlineTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCHiddenTag;
import com.sun.web.ui.taglib.pagetitle.CCPageTitleTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;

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
 * The page /jsp/reports/SECompare.jsp in compiled form: the view bean SECompareViewBean, and in
 * its form the alert, the page title with its buttons, the compared inventory (a section shown
 * after a compare) and the file that keeps it.
 */
public class SECompare extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.SECompareViewBean");
            view.doStartTag();
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("seCompareForm");
            form.setMethod("post");
            form.doStartTag();
            show(new CCAlertInlineTag(), "Alert", form, pageContext);
            CCPageTitleTag title = new CCPageTitleTag();
            // The title key is set before show, so it is present when the tag starts; the alert
            // above gets no such setting.
            title.setPageTitleText("page.title.seCompare");
            show(title, "PageTitle", form, pageContext);
            ContentTag section = new ContentTag();
            section.setPageContext(pageContext);
            section.setParent(form);
            section.setName("UpdateSection");
            // With SKIP_BODY the table is left out. The section is still ended, and the hidden
            // field after it is still written.
            if (section.doStartTag() != Tag.SKIP_BODY) {
                CCActionTableTag table = new CCActionTableTag();
                table.setTitle("table.title.seCompare");
                table.setSummary("table.summary.seCompare");
                table.setEmpty("table.empty.seCompare");
                table.setSelectionType("none");
                show(table, "UpdateTable", section, pageContext);
            }
            section.doEndTag();
            // Lies outside the section, so the File field is in the form whether or not the table
            // shows.
            show(new CCHiddenTag(), "File", form, pageContext);
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            // Runs on every path, returning the context to the factory even after a tag failure.
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Sets context and parent first, as a tag needs before starting, then the name and the
     * appBundle ID. It runs start and end with the start result ignored, so no body is written.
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
