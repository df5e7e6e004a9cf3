/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The page's form: it posts to the module servlet's URL of the page and carries the
 * page session key in a hidden field; a link inside it posts it to the link's URL. A tag without a buffered body: its fields are written
 * between its start and its end.
 */
package com.iplanet.jato.taglib.html;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.taglib.common.CCHtml;
import com.sun.web.ui.taglib.common.CCTagBase;

import javax.servlet.jsp.JspException;

public class FormTag extends CCTagBase {

    private String method = "post";
    private String defaultCommandChild;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /** Writes the form's start; the page's body (its fields) follows, and doEndTag closes it. */
    public int doStartTag() throws JspException {
        ContainerView view = getParentContainerView();
        Object module = pageContext.getRequest().getAttribute(ApplicationServletBase.MODULE_URL_ATTRIBUTE);
        writeOutput("<form name=\"" + CCHtml.escape(getName()) + "\" method=\"" + CCHtml.escape(method)
            + "\" action=\"" + CCHtml.escape((module == null ? "" : module) + "/" + view.getName()) + "\">");
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        ContainerView view = getParentContainerView();
        StringBuffer out = new StringBuffer();
        if (view instanceof ViewBeanBase) {
            String key = ((ViewBeanBase) view).getPageSessionAttributeString();
            if (key != null) {
                out.append("<input type=\"hidden\" name=\"").append(ViewBeanBase.PAGE_SESSION_ATTRIBUTE_NVP_NAME)
                    .append("\" value=\"").append(key).append("\" />");
            }
        }
        // a click on a link of the page inside the form (one that no script of its own handles)
        // posts the form to the link's URL: the handlers read the page's fields (a row's hidden ones);
        // the form then has its own action and method again (a page that the browser's Back shows)
        writeOutput(out.append("</form><script type=\"text/javascript\">(function(f){f.addEventListener('click',"
            + "function(e){var a=e.target.closest('a');if(!a||e.defaultPrevented||a.target||!/^\\//.test(a.getAttribute('href')||''))return;"
            + "e.preventDefault();var m=f.getAttribute('method'),u=f.getAttribute('action');f.setAttribute('method','post');f.setAttribute('action',a.href);"
            + "HTMLFormElement.prototype.submit.call(f);f.setAttribute('method',m);f.setAttribute('action',u);});"
            + "})(document.currentScript.previousElementSibling)</script>").toString());
        return EVAL_PAGE;
    }
}
