/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The page's first tag: finds the view bean that forwarded to the page (or makes it),
 * and fires its begin display event before the page's fields are written, and its end display
 * event after.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.JspDisplayEvent;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class UseViewBeanTag extends TagSupport {

    /** The request attribute under which the page's view bean is found by the tags. */
    public static final String VIEW_BEAN_ATTRIBUTE = "com.iplanet.jato.viewBean";

    private String className;
    private ViewBean viewBean;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ViewBean getViewBean() {
        return viewBean;
    }

    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Object found = request.getAttribute(className);
        try {
            if (found instanceof ViewBean) {
                viewBean = (ViewBean) found;
            } else {
                RequestContext context = RequestManager.getRequestContext();
                Class type = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
                viewBean = context != null && context.getViewBeanManager() != null
                    ? context.getViewBeanManager().getViewBean(type) : (ViewBean) type.newInstance();
            }
            pageContext.setAttribute(VIEW_BEAN_ATTRIBUTE, viewBean, PageContext.REQUEST_SCOPE);
            viewBean.beginDisplay(new JspDisplayEvent(this, pageContext));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        } catch (Exception e) {
            throw new JspException("Cannot use view bean " + className + ": " + e, e);
        }
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        viewBean.endDisplay(new JspDisplayEvent(this, pageContext));
        return EVAL_PAGE;
    }
}
