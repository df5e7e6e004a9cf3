/*
 * Renders the upgrade revision analysis page. A view bean tag with the masthead under it comes
 * first, then a post form holds the report section, the clear button section and the no-report
 * section, in that order. The start result of each section alone decides whether its children are
 * written, and every section is ended either way. Tags go through show for shared setup, and the
 * page context is always released.
 */
package jsp;

import com.iplanet.jato.taglib.ContentTag;
import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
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
 * The page /jsp/revision/RAUpgrade.jsp in compiled form: the view bean RAUpgradeViewBean under the
 * masthead, and in its form the analysis made (its date and its table of devices with patches to
 * apply) with the button that clears it, or, with none made, the button that makes it.
 */
public class RAUpgrade extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.revision.RAUpgradeViewBean");
            view.doStartTag();
            // The masthead is a child of the view and is written ahead of the form.
            show(new PrimaryMastheadTag(), UIMastHeadViewBeanBase.CHILD_MASTHEAD, view, pageContext);
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("rAUpgradeForm");
            form.setMethod("post");
            form.doStartTag();
            ContentTag report = section("RevisionAnalysisReportSection", form, pageContext);
            // A start result of SKIP_BODY leaves out the report text and the upgrade table. Any
            // other result writes both, with the section as their parent.
            if (report.doStartTag() != Tag.SKIP_BODY) {
                show(new CCStaticTextFieldTag(), "ReportText", report, pageContext);
                CCActionTableTag table = new CCActionTableTag();
                table.setTitle("assets.revision.upgrade.title");
                table.setEmpty("assets.revision.table.empty");
                // Uses selection type multiple, unlike the none used by the other tables here.
                table.setSelectionType("multiple");
                show(table, "RevisionAnalysisUpgradeReportTable", report, pageContext);
            }
            report.doEndTag();
            ContentTag clear = section("ClearButtonSection", form, pageContext);
            // Checked independently of the report section above, so this button's presence depends
            // only on this section's start result.
            if (clear.doStartTag() != Tag.SKIP_BODY) {
                CCButtonTag button = new CCButtonTag();
                button.setDefaultValue("button.clearReport");
                show(button, "clearRevAnalysisUpgradeReportButton", clear, pageContext);
            }
            clear.doEndTag();
            ContentTag none = section("NoRevisionAnalysisReportSection", form, pageContext);
            // Writes the notice text and the generate button only when this section's start does
            // not return SKIP_BODY.
            if (none.doStartTag() != Tag.SKIP_BODY) {
                CCStaticTextFieldTag text = new CCStaticTextFieldTag();
                text.setDefaultValue("assets.revision.noReport");
                show(text, "NoReportText", none, pageContext);
                CCButtonTag button = new CCButtonTag();
                button.setDefaultValue("button.generateReport");
                show(button, "generateRevAnalysisUpgradeReportButton", none, pageContext);
            }
            // Called even when the body was skipped, so the section is always closed before the
            // form ends.
            none.doEndTag();
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Returns a content section that is set up but not started. Starting it, checking SKIP_BODY
     * and ending it are left to the caller, in that order.
     */
    private static ContentTag section(String name, Tag parent, PageContext pageContext) {
        ContentTag section = new ContentTag();
        section.setPageContext(pageContext);
        section.setParent(parent);
        section.setName(name);
        return section;
    }

    /**
     * Sets context and parent before the start call, as tag handlers require, then the name and
     * bundle ID. It runs start and end back to back and ignores the start result, so the tag never
     * gets a body.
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
