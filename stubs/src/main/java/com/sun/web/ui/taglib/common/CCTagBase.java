/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The base of the console's JSP tags: a tag names a child of the container view
 * around it, fires that container's begin/end child display events, and writes the child as a
 * plain HTML element with the value its model holds.
 */
package com.sun.web.ui.taglib.common;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.taglib.UseViewBeanTag;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.sun.web.ui.common.CCClientSniffer;
import com.sun.web.ui.common.CCI18N;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class CCTagBase extends BodyTagSupport {

    private String name;
    private String bundleID;
    private String elementId;
    private String defaultValue;
    private String extraHtml;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The id of the tag's bundle; a tag that names none has the one that its web application
     * gives its tags (context parameter bundleID), if it gives one.
     */
    public String getBundleID() {
        if (bundleID == null && pageContext != null) {
            return pageContext.getServletContext().getInitParameter("bundleID");
        }
        return bundleID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    /** The value of the one option of a radio button group that the tag draws (all where none is given). */
    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        defaultValue = value;
    }

    public String getExtraHtml() {
        return extraHtml;
    }

    public void setExtraHtml(String extraHtml) {
        this.extraHtml = extraHtml;
    }

    /** Clears the state a pooled tag keeps from its last use. */
    public void reset() {
    }

    public RequestContext getRequestContext() {
        return RequestManager.getRequestContext();
    }

    /** The container view that holds this tag's child: the view of the nearest tag around it. */
    public ContainerView getParentContainerView() throws JspException {
        for (Tag tag = getParent(); tag != null; tag = tag.getParent()) {
            if (tag instanceof UseViewBeanTag) {
                return ((UseViewBeanTag) tag).getViewBean();
            }
            if (tag instanceof CCTagBase && ((CCTagBase) tag).getContainerView() != null) {
                return ((CCTagBase) tag).getContainerView();
            }
        }
        Object viewBean = pageContext == null ? null
            : pageContext.getAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE, PageContext.REQUEST_SCOPE);
        if (viewBean instanceof ContainerView) {
            return (ContainerView) viewBean;
        }
        throw new JspException("Tag " + name + " is not inside a view bean");
    }

    /** The container view that tags inside this one name their children in (none by default). */
    public ContainerView getContainerView() {
        return null;
    }

    /** The child view this tag shows. */
    public View getView() throws JspException {
        return getParentContainerView().getChild(name);
    }

    protected void checkChildType(View view, Class type) throws JspException {
        if (view == null || !type.isInstance(view)) {
            throw new JspException("Child " + name + " of type "
                + (view == null ? "null" : view.getClass().getName()) + " is not a " + type.getName());
        }
    }

    public boolean fireBeginDisplayEvent() throws JspException {
        try {
            return getParentContainerView().beginChildDisplay(
                new ChildDisplayEvent(this, pageContext, name));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        }
    }

    public String fireEndDisplayEvent(String content) throws JspException {
        try {
            return getParentContainerView().endChildDisplay(
                new ChildContentDisplayEvent(this, pageContext, name, content));
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage());
        }
    }

    public void writeOutput(String text) throws JspException {
        if (text == null) {
            return;
        }
        try {
            pageContext.getOut().write(text);
        } catch (IOException e) {
            throw new JspException(e.getMessage());
        }
    }

    /** The HTML of the child this tag shows. */
    public String getHTMLString(Tag parent, PageContext pageContext, View view) throws JspException {
        if (this.pageContext == null) {
            setPageContext(pageContext);
        }
        if (getParent() == null) {
            setParent(parent);
        }
        return CCHtml.render(view != null ? view : getView(), this);
    }

    public int doStartTag() throws JspException {
        return EVAL_BODY_BUFFERED;
    }

    public int doEndTag() throws JspException {
        if (fireBeginDisplayEvent()) {
            String html = getHTMLString(getParent(), pageContext, getView());
            if (bodyContent != null) {
                html = html + bodyContent.getString();
            }
            writeOutput(fireEndDisplayEvent(html));
        }
        return EVAL_PAGE;
    }

    /**
     * A pagelet as the page at its URL draws it, included in this tag's page: the tags there name
     * their children in the pagelet.
     */
    public String includePagelet(ContainerView pagelet, String url) throws JspException {
        StringWriter html = new StringWriter();
        final PrintWriter writer = new PrintWriter(html);
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = new HttpServletResponseWrapper(
            (HttpServletResponse) pageContext.getResponse()) {
            public PrintWriter getWriter() {
                return writer;
            }
        };
        Object page = request.getAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE);
        request.setAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE, pagelet);
        try {
            request.getRequestDispatcher(url).include(request, response);
        } catch (Exception e) {
            throw new JspException(e.toString(), e);
        } finally {
            request.setAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE, page);
        }
        writer.flush();
        return html.toString();
    }

    /** The messages of the tag's bundle. */
    public CCI18N getI18N() {
        return new CCI18N(pageContext, CCI18N.getBaseName(pageContext, getBundleID()));
    }

    private CCClientSniffer sniffer() {
        return new CCClientSniffer(pageContext == null ? null : (HttpServletRequest) pageContext.getRequest());
    }

    public boolean isIe5up() {
        return sniffer().isIe5up();
    }

    public boolean isNav4() {
        return sniffer().isNav4();
    }

    public boolean isWin() {
        return sniffer().isWin();
    }

    /**
     * JavaScript that submits the page's form as the named command child of a container; the
     * form then drops the command's field again (a page that the browser's Back shows).
     */
    public String getActionURLJavascript(ContainerView container, String commandChild) {
        if (container == null || commandChild == null) {
            return null;
        }
        String name = container.getQualifiedName() + "." + commandChild;
        return "var f=this.form;var i=document.createElement('input');i.type='hidden';i.name='"
            + name.replace("'", "\\'") + "';i.value='1';f.appendChild(i);f.submit();f.removeChild(i)";
    }

    /** A message of the tag's bundle. */
    protected String getMessage(String key) {
        return getI18N().getMessage(key);
    }

    protected String getMessage(String key, Object[] args) {
        return getI18N().getMessage(key, args);
    }
}
