/*
 * Renders one named content area of a page inside a TemplatePageRendererTag. On start tag it looks
 * up the enclosing template tag, asks it for the area object named by sectionName, and takes the
 * template's container view bean as the renderer. It then hands off by the object's type to a
 * table, config section, action set or chart renderer, each writing its HTML straight to the page.
 * An object of any other type produces no output. A missing ancestor, section or container raises
 * JspException, and the tag always includes its body and lets the rest of the page run.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.ComboBox;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.renderer.PageRendererViewBean;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.view.ConfigSectionView;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Custom tag for rendering the content area specified by the name parameter.
 * The name corresponds to the name attribute specified in the
 * .xml file.
 */
public class RenderSectionTag extends TagSupport
    implements FrameworkConstants {
    // Header style
    private static final String HEADER_STYLE = "LblLev1Txt";

    //
    // Child declarations
    //
    private PageRendererViewBean renderer = null;

    /**
     * Set by the sectionName tag attribute; it is the key passed to the template tag's
     * getContentAreaByName.
     */
    private String sectionName;

    /**
     * Looked up again on every doStartTag; it is null when the tag is not nested in a
     * TemplatePageRendererTag.
     */
    private TemplatePageRendererTag templatePageRendererTag_parent = null;

    /**
     * Passed on to the nested tags built by the render methods.
     */
    private String bundleID;

    /**
     * Depends on doStartTag having set the ancestor field first. It checks the ancestor, section
     * and container in that order, and each failure stops rendering with a JspException.
     */
    public void otherDoStartTagOperations() throws JspException {
        JspWriter out = pageContext.getOut();


        // check that the parent is our template
        if (templatePageRendererTag_parent == null) {
            throw new JspException("RenderSection should"
                + " be nested inside a TemplatePageRender tag");
        }

        Object childObj = templatePageRendererTag_parent.
            getContentAreaByName(sectionName);

        if (childObj == null) {
            throw new JspException("RenderSection: could not find section with"
                + " name: " + sectionName);
        }

        // The container view bean supplies every child view the render methods look up by name.
        renderer =
            templatePageRendererTag_parent.getParentContainer();
        if (renderer == null) {
            throw new JspException("RenderSection: unexpected null reference"
                + " for the container view "
                + "Make sure you specify appropriate containment using"
                + " <jato:useViewBean>");
        }

        try {
            //
            // Pick up which is the right tag type and delegate
            //
            // Handle based on various types
            if (childObj instanceof Table) {
                // It is a table
                Table curTable = (Table) childObj;
                renderTable(curTable, out);
            }
            else if (childObj instanceof ConfigSection) {
                ConfigSection curConfigSection =
                    (ConfigSection) childObj;
                renderConfigSection(curConfigSection, out);
            }
            else if (childObj instanceof ActionSet) {
                ActionSet curActionSet =
                    ( (ActionSet) childObj);
                renderActionSet(curActionSet, out);
            }
            else if (childObj instanceof Chart) {
                Chart curChart =
                    ( (Chart) childObj);
                renderChart(curChart, out);
            }

        }
        catch (IOException e) {
            // Write failures from the render methods reach the page as a JspException carrying
            // only the original message.
            throw new JspException(e.getMessage());
        }

    }

    public boolean theBodyShouldBeEvaluated() {
        return true;
    }

    public void otherDoEndTagOperations() {

    }

    public boolean shouldEvaluateRestOfPageAfterEndTag() {
        return true;
    }

    public int doStartTag() throws JspException {
        // The ancestor is looked up on every start tag, so a tag reused by the container
        // picks up its current parent.
        templatePageRendererTag_parent = null;
        if (templatePageRendererTag_parent == null) {
        templatePageRendererTag_parent = (TemplatePageRendererTag)
            TagSupport.findAncestorWithClass(this, templatePageRendererTagClass == null ? templatePageRendererTagClass = loadClass("com.sun.netstorage.mgmt.ui.framework.taglib.TemplatePageRendererTag") : templatePageRendererTagClass);
        }
        otherDoStartTagOperations();
        if (theBodyShouldBeEvaluated()) {
            return EVAL_BODY_INCLUDE;
        }
        else {
            return SKIP_BODY;
        }
    }

    public int doEndTag() throws JspException {
        otherDoEndTagOperations();
        if (shouldEvaluateRestOfPageAfterEndTag()) {
            return EVAL_PAGE;
        }
        else {
            return SKIP_PAGE;
        }
    }


    /**
     * Hands the chart to a new PageRendererTag set up with this tag's bundle ID, page context and
     * parent, then wraps the result in a div.
     */
    public void renderChart(Chart curChart, JspWriter out)
        throws JspException, IOException {

        NonSyncStringBuffer buf = new NonSyncStringBuffer();

        PageRendererTag prt = new PageRendererTag();
        prt.setBundleID(getBundleID());
        prt.setPageContext(pageContext);
        prt.setParent(getParent());
        buf.append("<div>");
        prt.renderChart(curChart, renderer.getCurrentPresentationPage(), buf,
            renderer);
        buf.append("</div>");
        out.println(buf.toString());
    }

    /**
     * The action table child has the same name as the Table descriptor. Unlike the other render
     * methods, it passes the template tag rather than getParent() as the parent tag.
     */
    public void renderTable(Table curTable, JspWriter out)
        throws JspException, IOException {


        //
        // Render the action table
        //
        NonSyncStringBuffer buf = new NonSyncStringBuffer();
        String tableName = curTable.getName();

        CCActionTableTag actionTableTag = new CCActionTableTag();
        actionTableTag.setBundleID(getBundleID());

        System.out.println("PageRendererTag:getting table " + tableName);
        CCActionTable child =
            (CCActionTable) renderer.getChild(tableName);

        buf.append(
            actionTableTag.getHTMLString(templatePageRendererTag_parent,
            pageContext, child));
        out.println(buf.toString());
    }

    /**
     * Writes the section title as a level-one header, then the ConfigSectionView child whose name
     * matches the section.
     */
    public void renderConfigSection(ConfigSection curConfigSection,
    JspWriter out)

        throws JspException, IOException {
        //Send the Text string to out
        NonSyncStringBuffer buf = new NonSyncStringBuffer();

        PageRendererViewBean bean = renderer;

        // The child is fetched before its value is set. setDisplayFieldValue on the next line sets
        // the value on this same GenericText child, so the header rendered below shows the title.
        View child = renderer.getChild("GenericText");
        String labelString = curConfigSection.getTitle();

        renderer.setDisplayFieldValue("GenericText",
        curConfigSection.getTitle());


        CCStaticTextFieldTag textTag = new CCStaticTextFieldTag();
        textTag.setBundleID(getBundleID());

        buf.append("<div class=\'" + HEADER_STYLE + "\'>");
        buf.append(textTag.
            getHTMLString(getParent(), pageContext,
            child));
        buf.append("</div>");
        buf.append("<br />");

        ConfigSectionView configSectionView =
            (ConfigSectionView)
            renderer.getChild(curConfigSection.getName());

        ConfigSectionTag configSectionTag = new ConfigSectionTag();

        buf.append(configSectionTag.
            getHTMLString(getParent(),
            pageContext, ( (View)
            (configSectionView))));

        out.println(buf.toString());
    }

    /**
     * Writes page action buttons as td cells, followed by the PageActionCombo drop-down menu when
     * that combo has options.
     */
    public void renderActionSet(ActionSet curActionSet, JspWriter out)
        throws JspException, IOException {

        NonSyncStringBuffer buf = new NonSyncStringBuffer();

        // get the alternate version of the action set from the request.
        PresentationPage curPage =
            renderer.getCurrentPresentationPage();

        // The request attribute key joins page name and action set name with a dot, so page
        // "Hosts" and set "Actions" read "Hosts.Actions".
        String keyName = curPage.getPageName() + "." + curActionSet.getName();

        ActionSet altActionSet = null;
        altActionSet =
            (ActionSet)
            pageContext.getRequest().getAttribute(keyName);

        int actionSetCount = 0;
        if (altActionSet != null) {
            actionSetCount = altActionSet.getActionCount();
        }
        // display actions in one column.

        // get page action menu
        PageRendererViewBean bean = renderer;
        bean = renderer;

        ComboBox child =
            (ComboBox)renderer.getChild("PageActionCombo");

        // The option count is read once, before the buttons are rendered, and decides later
        // whether the menu is written.
        int num = child.getNumOptions();

        // The request's alternate set comes first, so its buttons appear before the configured
        // ones. A null alternate set is skipped.
        ActionSet actionSetArray[] = {altActionSet, curActionSet};

        for (int i = 0; i < actionSetArray.length; i++) {

            if (actionSetArray[i] != null) {
                // Render the list of actions in one column
                for (int j = 0;
                    j < actionSetArray[i].getActionCount(); j++) {

                    Action curAction = actionSetArray[i].
                        getAction(j);
                    // only button actions are rendered here
                    ActionComponentType type =
                        curAction.getComponentType();

                    if (type != null) {
                        // Only BUTTON actions are rendered; actions of other types, or with no
                        // type, are left out here.
                        if (type.equals(ActionComponentType.BUTTON)) {

                            renderPageActionButton(buf, curAction,
                                renderer);
                        }
                    }
                }
            }
        }
        if (num > 0) {

            // render menu (if there is at least one option)

            CCDropDownMenuTag menu = new CCDropDownMenuTag();

            PageRendererViewBean childbean = renderer;
            childbean = renderer;

            // The menu's command child is PageActionHref, and choosing an entry submits the form.
            menu.setCommandChild("PageActionHref");
            menu.setOnClick("javascript:this.form.submit()");

            buf.append("\n<td>");
            buf.append(menu.
                getHTMLString(getParent(),
                pageContext, child));
            buf.append("</td>");
        }

        out.println(buf.toString());

    }

    /**
     * The single PageActionButton child is reused for every action, with its value set to the
     * action name just before it is rendered.
     */
    private void renderPageActionButton(NonSyncStringBuffer buf,
        Action curAction, PageRendererViewBean renderer) throws JspException,
        IOException {

        CCButtonTag btnTag = new CCButtonTag();
        CCButton child = (CCButton) renderer.
            getChild("PageActionButton");

        child.setValue(curAction.getName());
        buf.append("\n<td>");
        buf.append(btnTag.getHTMLString(getParent(), pageContext, child));
        buf.append("</td>");
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String v) {
        this.sectionName = v;
    }

    public String getBundleID() {
        return this.bundleID;
    }

    public void setBundleID(String v) {
        this.bundleID = v;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so the lookup in doStartTag can call
     * it inline.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


    /**
     * Cached on first use by doStartTag.
     */
    static Class templatePageRendererTagClass;

}
