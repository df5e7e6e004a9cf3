/*
 * Builds a name-to-section index for the current presentation page and writes that page's
 * navigation markup when the tag starts. On each start the parent container must be a
 * PageRendererViewBean. Its current page's tables, config sections, action sets and charts are
 * stored by name in the sections map, and PageRendererTag then renders the navigation into a
 * buffer that is written to the page. Nested tags in the body run after the map is filled, so they
 * can fetch their content through getContentAreaByName. The map is cleared first on every start,
 * so a reused tag instance never serves sections from an earlier page.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean;
import com.sun.web.ui.taglib.common.CCTagBase;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class TemplatePageRendererTag extends CCTagBase {

    /**
     * Keys are section names. The values are a mix of Table, ConfigSection, ActionSet and Chart
     * objects, so callers must cast what they get back.
     */
    private Hashtable sections = new Hashtable();

    public void otherDoStartTagOperations() throws JspException {

        this.sections.clear();
        ContainerView parent = getParentContainerView();
        // The Class object is looked up only on first use and then kept in the static field, so
        // later starts skip Class.forName.
        checkChildType(parent, pageRendererViewBeanClass == null ?
            (pageRendererViewBeanClass = classForName(
            "com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean"))
            : pageRendererViewBeanClass);

        Object page = null;
        // Only the IOException's message is passed on in the JspException that replaces it.
        try {
            page =
                ((PageRendererViewBean)parent).getCurrentPresentationPage();
        } catch (IOException ex) {
            throw new JspException(ex.getMessage());
        }

        if (null == page) {
            throw new JspException(
                "Expected non-null page reference");
        }

        // Store table sections
        Table[] tables = ((PresentationPage)page).getTable();
        // Sections are stored in a fixed order: tables, config sections, action sets, then charts.
        // A later section with the same name replaces an earlier one, so a chart named like a
        // table wins.
        for (int i = 0; i < tables.length; i++) {
            this.sections.put(tables[i].getName(), tables[i]);
        }

        // Store config sections
        ConfigSection[] cssArray = ((PresentationPage)page).getConfigSection();
        for (int i = 0; i < cssArray.length; i++) {
            this.sections.put(cssArray[i].getName(), cssArray[i]);
        }

        // Store action sets
        ActionSet[] actionSets = ((PresentationPage)page).getActionSet();
        ActionSet aSet = null;
        for (int i = 0; i < actionSets.length; i++) {
            aSet = actionSets[i];
            this.sections.put(aSet.getName(), aSet);
        }

        // Store chart sections
        Chart[] cArray = ((PresentationPage)page).getChart();
        for (int i = 0; i < cArray.length; i++) {
            this.sections.put(cArray[i].getName(), cArray[i]);
        }

        // A fresh PageRendererTag is used only as a renderer. Giving it this tag's bundle ID makes
        // the navigation text resolve from the same resource bundle.
        PageRendererTag prTag = new PageRendererTag();
        prTag.setBundleID(getBundleID());
        NonSyncStringBuffer sb = new NonSyncStringBuffer();
        prTag.renderNavigation(this, pageContext, ((PageRendererViewBean)parent),
            (PresentationPage)page, sb);
        try {
            // The navigation markup is written in one piece, ahead of any body content.
            pageContext.getOut().write(sb.toString());
        } catch (IOException ex) {
            throw new JspException(ex.getMessage());
        }
    }

    public boolean theBodyShouldBeEvaluated() {
        return true;
    }

    public void otherDoEndTagOperations() { }

    public boolean shouldEvaluateRestOfPageAfterEndTag() throws JspException {
        return true;
    }

    /**
     * The hook runs before the body is evaluated, so the sections map is ready for nested tags.
     * Because theBodyShouldBeEvaluated returns true, this always yields EVAL_BODY_INCLUDE.
     */
    public int doStartTag() throws JspException, JspException {
        otherDoStartTagOperations();
        if (theBodyShouldBeEvaluated())
                return EVAL_BODY_INCLUDE;
        else
                return SKIP_BODY;
    }

    public int doEndTag() throws JspException, JspException {
        otherDoEndTagOperations();
        if (shouldEvaluateRestOfPageAfterEndTag())
                return EVAL_PAGE;
        else
                return SKIP_PAGE;
    }

    /**
     * Returns null for a null name and for a name that no section on the current page has.
     */
    public Object getContentAreaByName(String name) {
        return (null != name) ? this.sections.get(name) : null;
    }

    public PageRendererViewBean getParentContainer()
        throws JspException {
        return (PageRendererViewBean)getParentContainerView();
    }

    public String getHTMLString(Tag parent, PageContext context, View child)
        throws JspException {
        return "";
    }

    static Class pageRendererViewBeanClass;

    /**
     * Used in place of the .class construct
     */
    static Class classForName(String aClassName) {
        // Turns the checked ClassNotFoundException into an unchecked Error, so callers need no
        // throws clause.
        try {
            return (Class.forName(aClassName));
        } catch (ClassNotFoundException c) {
            throw new NoClassDefFoundError(c.getMessage());
        }
    }
}
