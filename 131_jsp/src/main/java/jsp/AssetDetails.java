/*
 * Renders the asset details page: a view-bean tag around a masthead, followed by a bulleted list
 * written straight to the page output. The list has one link for each row of
 * AssetDetailsViewBean.PAGES. The row's first column gives the label key, localized to the
 * request's locale, and the view bean gives the link target for that index.
 */
package jsp;

import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.util.HtmlUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.taglib.PrimaryMastheadTag;
import com.sun.netstorage.mgmt.fm.storade.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports.AssetDetailsViewBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The page /jsp/reports/AssetDetails.jsp in compiled form: the view bean AssetDetailsViewBean under
 * the masthead with its title (the device's name and type), then a link to each of the device's
 * pages.
 */
public class AssetDetails extends HttpServlet {

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        JspFactory factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html;charset=ISO-8859-1");
        PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        try {
            UseViewBeanTag view = new UseViewBeanTag();
            view.setPageContext(pageContext);
            view.setClassName(AssetDetailsViewBean.class.getName());
            view.doStartTag();
            PrimaryMastheadTag masthead = new PrimaryMastheadTag();
            masthead.setPageContext(pageContext);
            masthead.setParent(view);
            masthead.setName(UIMastHeadViewBeanBase.CHILD_MASTHEAD);
            masthead.setShowDefaultPageTitle("simple");
            masthead.doStartTag();
            masthead.doEndTag();
            // Read after the view tag has started and the masthead is done, so the list falls
            // between the masthead and the view tag's end.
            AssetDetailsViewBean bean = (AssetDetailsViewBean) view.getViewBean();
            JspWriter out = pageContext.getOut();
            out.write("<ul>");
            for (int i = 0; i < AssetDetailsViewBean.PAGES.length; i++) {
                // URL and label are both HTML-escaped, so a character such as & or a quote in
                // either cannot break the anchor markup; with three PAGES rows the list gets three
                // items.
                out.write("<li><a href=\"" + HtmlUtil.escape(bean.getPageURL(i)) + "\">"
                    + HtmlUtil.escape(LocalizeUtil.getLocalizedString(AssetDetailsViewBean.PAGES[i][0],
                        request.getLocale())) + "</a></li>");
            }
            out.write("</ul>");
            view.doEndTag();
        } catch (JspException e) {
            throw new ServletException(e);
        } finally {
            // Releases the page context even when a tag throws.
            factory.releasePageContext(pageContext);
        }
    }
}
