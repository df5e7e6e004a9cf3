/*
 * Renders the rack page. A view bean tag with the masthead under it comes first. A post form then
 * holds an actions menu, the main rack table, up to three expansion-rack tables, a note text area
 * and save and reset buttons. Each expansion table sits in its own content section, whose start
 * result decides whether the table is written. The table helper builds no-selection tables, and
 * show sets the shared fields and runs each tag with no body.
 */
package jsp;

import com.iplanet.jato.taglib.ContentTag;
import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.taglib.html.FormTag;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
import com.sun.web.ui.taglib.common.CCTagBase;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCTextAreaTag;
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
 * The page /jsp/reports/Rack.jsp in compiled form: the view bean RackViewBean under the
 * masthead, and in its form the actions menu, the rack's table, the table of each expansion rack
 * (a section each, shown when the system has that rack), and the system's note with its save and
 * reset buttons.
 */
public class Rack extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName("com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.RackViewBean");
            view.doStartTag();
            show(new PrimaryMastheadTag(), UIMastHeadViewBeanBase.CHILD_MASTHEAD, view, pageContext);
            FormTag form = new FormTag();
            form.setPageContext(pageContext);
            form.setParent(view);
            form.setName("rackForm");
            form.setMethod("post");
            form.doStartTag();
            CCDropDownMenuTag menu = new CCDropDownMenuTag();
            // The menu's command child is named PageMenuHref. It is set before show, so it is in
            // place when the menu starts.
            menu.setCommandChild("PageMenuHref");
            show(menu, "PageMenu", form, pageContext);
            // The main rack uses the unsuffixed table name and the rack0 title key.
            table("RackTable", "rack.section.title.rack0", form, pageContext);
            // Three passes build the names from i. For example, with i = 2 the section is
            // ExpansionRack2, the table is RackTable_2 and the title key is
            // rack.section.title.rack2. Each pass creates a fresh ContentTag.
            for (int i = 1; i <= 3; i++) {
                ContentTag section = new ContentTag();
                section.setPageContext(pageContext);
                section.setParent(form);
                section.setName("ExpansionRack" + i);
                if (section.doStartTag() != Tag.SKIP_BODY) {
                    table("RackTable_" + i, "rack.section.title.rack" + i, section, pageContext);
                }
                // Ended whether or not the body ran, so each section is closed before the next one
                // starts.
                section.doEndTag();
            }
            // The note and both buttons come after all the sections and sit outside any of them.
            show(new CCTextAreaTag(), "Note", form, pageContext);
            CCButtonTag save = new CCButtonTag();
            save.setDefaultValue("button.save");
            show(save, "SaveButton", form, pageContext);
            CCButtonTag reset = new CCButtonTag();
            reset.setDefaultValue("button.reset");
            show(reset, "ResetButton", form, pageContext);
            form.doEndTag();
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            factory.releasePageContext(pageContext);
        }
    }

    /**
     * Builds an action table with the given title key and no row selection, then passes the name
     * and parent on to show. A JspException ends the page.
     */
    private static void table(String name, String title, Tag parent, PageContext pageContext) throws JspException {
        CCActionTableTag table = new CCActionTableTag();
        table.setTitle(title);
        table.setSelectionType("none");
        show(table, name, parent, pageContext);
    }

    /**
     * Sets context and parent before starting, as required, then the name and the shared bundle
     * ID. It runs start and end with no body in between.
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
