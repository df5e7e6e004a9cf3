/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Writes a view as a plain HTML element with the value its model holds: text,
 * an input, a button, a link, a list, a table of a model's rows, a box for an alert, an opened
 * wizard window.
 */
package com.sun.web.ui.taglib.common;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.HtmlUtil;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.HtmlDisplayFieldBase;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.ListBox;
import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.RadioButtonGroup;
import com.iplanet.jato.view.html.SelectableGroup;
import com.iplanet.jato.view.html.SelectableGroupImpl;
import com.iplanet.jato.view.html.TextField;
import com.sun.web.ui.common.CCPagelet;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCBreadCrumbsModel;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.model.CCModelBase;
import com.sun.web.ui.model.CCMastheadModelInterface;
import com.sun.web.ui.model.CCNavNodeInterface;
import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.model.CCTabsModelInterface;
import com.sun.web.ui.model.CCTopologyGroupNode;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTreeModelInterface;
import com.sun.web.ui.taglib.html.CCButtonTag;
import com.sun.web.ui.taglib.html.CCDropDownMenuTag;
import com.sun.web.ui.taglib.html.CCPasswordTag;
import com.sun.web.ui.taglib.html.CCStaticTextFieldTag;
import com.sun.web.ui.taglib.html.CCTextFieldTag;
import com.sun.web.ui.taglib.pagetitle.CCPageTitleTag;
import com.sun.web.ui.taglib.table.CCActionTableTag;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.breadcrumb.CCBreadCrumbs;
import com.sun.web.ui.view.html.CCOptionGroup;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.tabs.CCTabs;
import com.sun.web.ui.view.topology.CCTopology;
import com.sun.web.ui.view.tree.CCDynamicTree;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

public final class CCHtml {

    private CCHtml() {
    }

    public static String escape(Object value) {
        return value == null ? "" : HtmlUtil.escape(value.toString());
    }

    private static String attributes(View view, CCTagBase tag) {
        StringBuffer out = new StringBuffer();
        out.append(" name=\"").append(escape(view.getQualifiedName())).append('"');
        String extra = view instanceof HtmlDisplayFieldBase ? ((HtmlDisplayFieldBase) view).getExtraHtml() : null;
        if (extra == null && tag != null) {
            extra = tag.getExtraHtml();
        }
        if (extra != null) {
            out.append(' ').append(extra);
        }
        // disabled by its view, or by its tag (a wizard's Previous on the first step)
        if (view instanceof HtmlDisplayFieldBase && ((HtmlDisplayFieldBase) view).isDisabled()
            || tag instanceof CCButtonTag && "true".equalsIgnoreCase(((CCButtonTag) tag).getDisabled())) {
            out.append(" disabled=\"disabled\"");
        }
        // a button's click script (a config section's button names itself in the form's hidden field)
        if (tag instanceof CCButtonTag && ((CCButtonTag) tag).getOnClick() != null) {
            out.append(" onclick=\"").append(escape(((CCButtonTag) tag).getOnClick())).append('"');
        }
        // a menu's click script (a custom view's type menu submits the type change)
        if (tag instanceof CCDropDownMenuTag && ((CCDropDownMenuTag) tag).getOnClick() != null) {
            out.append(" onclick=\"").append(escape(((CCDropDownMenuTag) tag).getOnClick())).append('"');
        }
        // a text field's read-only state and click script (a filter's value field clicks its button)
        if (tag instanceof CCTextFieldTag) {
            CCTextFieldTag field = (CCTextFieldTag) tag;
            if ("true".equalsIgnoreCase(field.getReadOnly())) {
                out.append(" readonly=\"readonly\"");
            }
            if (field.getOnClick() != null) {
                out.append(" onclick=\"").append(escape(field.getOnClick())).append('"');
            }
        }
        return out.toString();
    }

    private static String value(DisplayField field, CCTagBase tag) {
        Object value = field.getValue();
        if (value == null && tag != null) {
            value = tag.getDefaultValue();
        }
        return value == null ? "" : value.toString();
    }

    /** A field's value, as a message key of the tag's bundle where the tag names one. */
    private static String text(DisplayField field, CCTagBase tag) {
        String value = value(field, tag);
        return tag == null || tag.getBundleID() == null ? value : message(value, null, tag);
    }

    /** The URL that raises a link's command: <module>/<page>?<field>=<value>&jato.pageSession=<key> */
    public static String commandURL(View view, String value) {
        ViewBean viewBean = null;
        for (View v = view; v != null; v = v.getParent()) {
            if (v instanceof ViewBean) {
                viewBean = (ViewBean) v;
            }
        }
        RequestContext context = RequestManager.getRequestContext();
        Object module = context == null ? null
            : context.getRequest().getAttribute(ApplicationServletBase.MODULE_URL_ATTRIBUTE);
        StringBuffer url = new StringBuffer();
        url.append(module == null ? "" : module.toString()).append('/')
            .append(viewBean == null ? "" : viewBean.getName())
            .append('?').append(encode(view.getQualifiedName())).append('=').append(encode(value));
        if (viewBean instanceof ViewBeanBase) {
            String key = ((ViewBeanBase) viewBean).getPageSessionAttributeString();
            if (key != null) {
                url.append('&').append(ViewBeanBase.PAGE_SESSION_ATTRIBUTE_NVP_NAME).append('=').append(key);
            }
        }
        return url.toString();
    }

    /**
     * A link to its command's URL around the given HTML, with its extra HTML (the view's, else its
     * tag's); inside a form a click posts that form there (the form's script, FormTag).
     */
    public static String link(View view, CCTagBase tag, String inner) {
        String extra = ((HtmlDisplayFieldBase) view).getExtraHtml();
        if (extra == null && tag != null) {
            extra = tag.getExtraHtml();
        }
        return "<a href=\"" + escape(commandURL(view, value((DisplayField) view, tag))) + '"'
            + (extra == null ? "" : " " + extra.trim()) + '>' + inner + "</a>";
    }

    /** A space and the link of the page's child of that name around the HTML, or nothing where it has none. */
    private static String childLink(ContainerView page, String name, String inner) {
        return name == null || page.getChildType(name) == null ? "" : " " + link(page.getChild(name), null, inner);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** A message key's text in the tag's bundle, with its arguments. */
    private static String message(String key, Object[] args, CCTagBase tag) {
        if (key == null) {
            return "";
        }
        return tag == null ? key : tag.getI18N().getMessage(key, args);
    }

    /** The options of a menu, a group's under its label. */
    private static void options(StringBuffer out, OptionList options, SelectableGroupImpl group, CCTagBase tag) {
        for (int i = 0; options != null && i < options.size(); i++) {
            Option option = options.get(i);
            if (option instanceof CCOptionGroup) {
                out.append("<optgroup label=\"").append(escape(message(option.getLabel(), null, tag))).append("\">");
                options(out, ((CCOptionGroup) option).getOptions(), group, tag);
                out.append("</optgroup>");
                continue;
            }
            out.append("<option value=\"").append(escape(option.getValue())).append('"')
                .append(group.isSelected(option.getValue()) ? " selected=\"selected\"" : "")
                .append('>').append(escape(message(option.getLabel(), null, tag))).append("</option>");
        }
    }

    public static String render(View view, CCTagBase tag) {
        StringBuffer out = new StringBuffer();
        if (view instanceof CCWizardWindow && ((CCWizardWindow) view).isOpen()) {
            String window = ((CCWizardWindow) view).window(tag);
            if (window != null) {
                return window;
            }
        }
        if (view instanceof HREF) {
            return link(view, tag, escape(value((DisplayField) view, tag)));
        }
        if (view instanceof BasicCommandField) {
            // a command that a script fires by its name (a wizard's reload child), no button
            return "";
        }
        if (view instanceof CommandField) {
            // a button of no value shows its display label (a wizard window's button)
            String label = text((DisplayField) view, tag);
            if (label.length() == 0 && view instanceof HtmlDisplayFieldBase) {
                label = message(((HtmlDisplayFieldBase) view).getDisplayLabel(), null, tag);
            }
            return out.append("<input type=\"submit\"").append(attributes(view, tag))
                .append(" value=\"").append(escape(label)).append("\" />").toString();
        }
        if (view instanceof CheckBox) {
            CheckBox box = (CheckBox) view;
            return out.append("<input type=\"checkbox\"").append(attributes(view, tag))
                .append(" value=\"").append(escape(box.getCheckedValue())).append('"')
                .append(box.isChecked() ? " checked=\"checked\"" : "").append(" />").toString();
        }
        if (view instanceof SelectableGroup) {
            SelectableGroupImpl group = (SelectableGroupImpl) view;
            OptionList options = group.getOptions();
            if (view instanceof RadioButtonGroup) {
                for (int i = 0; options != null && i < options.size(); i++) {
                    Option option = options.get(i);
                    if (tag != null && tag.getElementId() != null && !tag.getElementId().equals(option.getValue())) {
                        continue;
                    }
                    out.append("<label><input type=\"radio\"").append(attributes(view, tag))
                        .append(" value=\"").append(escape(option.getValue())).append('"')
                        .append(group.isSelected(option.getValue()) ? " checked=\"checked\"" : "")
                        .append(" />").append(escape(message(option.getLabel(), null, tag))).append("</label>");
                }
                return out.toString();
            }
            out.append("<select").append(attributes(view, tag))
                .append(view instanceof ListBox ? " multiple=\"multiple\"" : "").append('>');
            if (group.getLabelForNoneSelected() != null) {
                out.append("<option value=\"\">").append(escape(message(group.getLabelForNoneSelected(), null, tag))).append("</option>");
            }
            options(out, options, group, tag);
            return out.append("</select>").toString();
        }
        if (view instanceof HiddenField) {
            return out.append("<input type=\"hidden\"").append(attributes(view, tag))
                .append(" value=\"").append(escape(value((DisplayField) view, tag))).append("\" />").toString();
        }
        if (view instanceof TextField) {
            // a password field: a view of that type, or one that a password tag draws
            String type = view.getClass().getName().endsWith("Password") || tag instanceof CCPasswordTag ? "password" : "text";
            if (view.getClass().getName().endsWith("TextArea")) {
                return out.append("<textarea").append(attributes(view, tag)).append('>')
                    .append(escape(value((DisplayField) view, tag))).append("</textarea>").toString();
            }
            return out.append("<input type=\"").append(type).append('"').append(attributes(view, tag))
                .append(" value=\"").append(escape(value((DisplayField) view, tag))).append("\" />").toString();
        }
        if (view instanceof com.sun.web.ui.view.alarm.CCAlarm) {
            // an alarm's icon: a mark of its severity (1 down, 2 critical, 3 major, 4 minor, 5 OK), named by its title
            Object alarm = ((DisplayField) view).getValue();
            int severity = alarm instanceof com.sun.web.ui.view.alarm.CCAlarmObject
                ? ((com.sun.web.ui.view.alarm.CCAlarmObject) alarm).getSeverity() : 0;
            String[] names = {"Down", "Critical", "Major", "Minor", "OK"};
            return severity < 1 || severity > 5 ? "" : "<span id=\"" + escape(view.getQualifiedName()) + "\" class=\"alarm"
                + severity + "\" title=\"" + names[severity - 1] + "\">" + (severity == 5 ? "&#10004;" : severity < 3 ? "&#10006;" : "&#9650;") + "</span> ";
        }
        if (view instanceof ImageField) {
            return out.append("<img src=\"").append(escape(value((DisplayField) view, tag)))
                .append("\" alt=\"\" />").toString();
        }
        if (view instanceof CCAlertInline) {
            CCAlertInline alert = (CCAlertInline) view;
            if (alert.getValue() == null && alert.getSummary() == null) {
                return "";
            }
            out.append("<div class=\"alert-").append(escape(value(alert, tag))).append("\">")
                .append("<b>").append(escape(message(alert.getSummary(), alert.getSummaryArgs(), tag))).append("</b>");
            if (alert.getDetail() != null) {
                out.append(" <span>").append(escape(message(alert.getDetail(), alert.getDetailArgs(), tag))).append("</span>");
            }
            return out.append("</div>").toString();
        }
        if (view instanceof DisplayField) {
            // a text that its field or tag (escape="false") does not escape is HTML
            String text = view instanceof CCStaticTextField && (!((CCStaticTextField) view).isEscape()
                || tag instanceof CCStaticTextFieldTag && "false".equals(((CCStaticTextFieldTag) tag).getEscape()))
                ? text((DisplayField) view, tag) : escape(text((DisplayField) view, tag));
            String kind = view.getClass().getName();
            if (kind.endsWith("CCLabel")) {
                return "<label>" + text + "</label>";
            }
            return "<span id=\"" + escape(view.getQualifiedName()) + "\">" + text + "</span>";
        }
        if (view instanceof ContainerView) {
            return renderContainer((ContainerView) view, tag);
        }
        return "";
    }

    /** A child of a container as HTML; a link closes around its value. */
    private static String renderChild(ContainerView container, String name, CCTagBase tag) {
        View child = container.getChild(name);
        CCTagBase texts = null;
        if (tag != null && tag.getBundleID() != null && (child instanceof DisplayField || child instanceof CCActionTable)
            && !(child instanceof CCWizardWindow)) {
            // a field's (a table's) texts from the bundle of the tag that draws its container
            final CCTagBase drawing = tag;
            texts = new CCTagBase() {
                public com.sun.web.ui.common.CCI18N getI18N() {
                    return drawing.getI18N();
                }
            };
            texts.setBundleID(tag.getBundleID());
        }
        // a wizard window draws its page with the drawing tag (the page's pagelet included)
        return render(child, child instanceof CCWizardWindow ? tag : texts);
    }

    /**
     * A child of a table's or page title's actions; a menu whose element names its command child
     * (attribute commandChild) is the menu of the view around, which fills it, and a choice in it,
     * or its Go, raises that view's command.
     */
    private static String renderAction(ContainerView container, CCModelBase xml, String name, CCTagBase tag) {
        String command = xml == null ? null : xml.getAttribute(name, "commandChild");
        View around = container.getParent();
        if (command == null || !(around instanceof com.iplanet.jato.view.ContainerViewBase)
            || !((com.iplanet.jato.view.ContainerViewBase) around).childExists(name)) {
            return renderChild(container, name, tag);
        }
        return commandMenu(renderChild((ContainerView) around, name, tag), (ContainerView) around, command, null);
    }

    /**
     * A menu's HTML whose change (after the given script) and Go raise the container's command child;
     * the Go runs the menu's change, so with nothing chosen it does nothing.
     */
    public static String commandMenu(String html, ContainerView container, String command, String onChange) {
        if (!html.startsWith("<select")) {
            return html;
        }
        String name = container.getQualifiedName() + "." + command;
        String script = (onChange != null ? onChange + ";" : "") + new CCTagBase().getActionURLJavascript(container, command);
        return "<select onchange=\"" + escape(script) + "\"" + html.substring("<select".length())
            + "<input type=\"submit\" name=\"" + escape(name) + "\" value=\"Go\" onclick=\"var s=this.previousSibling;"
            + "if(s.value)s.dispatchEvent(new Event('change'));return false\" />";
    }

    /**
     * An action table: its actions, a header of the columns' labels (the action value of a
     * column's name), then one row per row of its model; a link shows the children it holds.
     */
    static String renderTable(CCActionTable table, CCTagBase tag) {
        StringBuffer out = new StringBuffer();
        CCActionTableModelInterface model = table.getModel();
        CCModelBase xml = model instanceof CCModelBase ? (CCModelBase) model : null;
        out.append("<table id=\"").append(escape(table.getQualifiedName())).append("\">");
        String[] children = table.getChildNames();
        try {
            table.resetTileIndex();
        } catch (ModelControlException e) {
            throw new IllegalStateException(e.getMessage());
        }
        java.util.Map columns = new java.util.LinkedHashMap();
        StringBuffer actions = new StringBuffer();
        for (int i = 0; i < children.length; i++) {
            if (xml != null && !xml.isColumnChild(children[i])) {
                if (xml.isChildSupported(children[i])) {
                    View action = table.getChild(children[i]);
                    String label = model.getActionValue(children[i]);
                    if (action instanceof CommandField && ((DisplayField) action).getValue() == null && label != null) {
                        // a button of the table shows the label its model gives it
                        actions.append("<input type=\"submit\"").append(attributes(action, null))
                            .append(" value=\"").append(escape(message(label, null, tag))).append("\" />");
                    } else {
                        String drawn = renderAction(table, xml, children[i], tag);
                        // the button after the table's menu (its Go) posts only a choice in it
                        if (drawn.startsWith("<input type=\"submit\"") && actions.toString().endsWith("</select>")) {
                            drawn = "<input onclick=\"return this.previousSibling.value!=''\"" + drawn.substring("<input".length());
                        }
                        actions.append(drawn);
                    }
                }
            } else if (xml == null || xml.getEnclosingChild(children[i]) == null) {
                String column = xml == null ? children[i] : xml.getColumnName(children[i]);
                if (!columns.containsKey(column)) {
                    columns.put(column, new java.util.ArrayList());
                }
                ((java.util.List) columns.get(column)).add(children[i]);
            }
        }
        // what the table's tag gives: its title, the selection column (a box per row for
        // "multiple", a radio button for "single") with its script, the text of an empty table
        CCActionTableTag tableTag = tag instanceof CCActionTableTag ? (CCActionTableTag) tag : null;
        String title = model instanceof CCActionTableModel ? ((CCActionTableModel) model).getTitle() : null;
        if (title == null && tableTag != null) {
            title = tableTag.getTitle();
        }
        if (title != null) {
            out.append("<caption>").append(escape(message(title, null, tag))).append("</caption>");
        }
        // (a table drawn in a property sheet, with no tag of its own, has its model's selection)
        String selection = tableTag != null ? tableTag.getSelectionType()
            : model instanceof CCActionTableModel ? ((CCActionTableModel) model).getSelectionType() : null;
        boolean multiple = "multiple".equals(selection);
        boolean single = "single".equals(selection);
        int width = columns.size() + (multiple || single ? 1 : 0);
        if (actions.length() > 0) {
            out.append("<tr><td colspan=\"").append(Math.max(1, width)).append("\">")
                .append(actions).append("</td></tr>");
        }
        out.append("<tr>");
        if (multiple || single) {
            out.append("<th></th>");
        }
        for (java.util.Iterator it = columns.keySet().iterator(); it.hasNext();) {
            String label = model == null ? null : model.getActionValue((String) it.next());
            out.append("<th>").append(escape(label == null ? "" : message(label, null, tag))).append("</th>");
        }
        out.append("</tr>");
        if (model != null) {
            try {
                for (int row = 0; row < model.getSize(); row++) {
                    model.setLocation(row);
                    out.append("<tr>");
                    if (multiple || single) {
                        // the callers write their selection script for the attribute (quotes as &#34;)
                        String script = tableTag == null ? null : tableTag.getSelectionJavascript();
                        boolean selected = model instanceof CCActionTableModel && ((CCActionTableModel) model).isRowSelected(row);
                        out.append("<td><input type=\"").append(multiple ? "checkbox" : "radio").append("\" name=\"")
                            .append(escape(table.getQualifiedName())).append(multiple ? ".SelectionCheckbox" + row : ".SelectionRadiobutton")
                            .append("\" value=\"").append(multiple ? "true" : String.valueOf(row)).append('"')
                            .append(selected ? " checked=\"checked\"" : "")
                            .append(script == null ? "" : " onclick=\"" + script + "\"").append(" /></td>");
                    }
                    for (java.util.Iterator it = columns.values().iterator(); it.hasNext();) {
                        out.append("<td>");
                        for (java.util.Iterator cell = ((java.util.List) it.next()).iterator(); cell.hasNext();) {
                            out.append(renderCell(table, xml, (String) cell.next(), children, tag));
                        }
                        out.append("</td>");
                    }
                    out.append("</tr>");
                }
                model.beforeFirst();
                // the links to the pages of data that holds more rows than a page (the model holds
                // the rows of its page): each page's number, the shown one without a link
                int rows = model instanceof CCActionTableModel ? Math.max(((CCActionTableModel) model).getNumRows(),
                    ((CCActionTableModel) model).getAvailableRows()) : 0;
                int max = model.getMaxRows();
                if (max > 0 && rows > max && rows > model.getSize()) {
                    out.append("<tr><td colspan=\"").append(Math.max(1, width)).append("\">");
                    DisplayField href = (DisplayField) table.getChild(CCActionTable.CHILD_PAGINATION_HREF);
                    for (int page = 1; page <= (rows + max - 1) / max; page++) {
                        href.setValue(String.valueOf(page));
                        out.append(page == model.getPage() ? "<b>" + page + "</b> " : link(href, null, String.valueOf(page)) + " ");
                    }
                    out.append("</td></tr>");
                }
                if (model.getSize() == 0 && tableTag != null && tableTag.getEmpty() != null) {
                    out.append("<tr><td colspan=\"").append(Math.max(1, width)).append("\">")
                        .append(escape(message(tableTag.getEmpty(), null, tag))).append("</td></tr>");
                }
            } catch (ModelControlException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        // the table's display ends (a table keeps what its next request reads, e.g. whether it is paged)
        table.endDisplay(new com.iplanet.jato.view.event.DisplayEvent(table));
        return out.append("</table>").toString();
    }

    /**
     * A child of a table's cell, as the document's tag shows it (where the table's tiled view shows
     * it); a link holds the children inside it (none if it has no value).
     */
    private static String renderCell(CCActionTable table, CCModelBase xml, String name, String[] children, CCTagBase tag) {
        try {
            // the table's tiled view shows the row's cell, or not (its display of the child begins)
            if (table.getTiledView() != null && !table.getTiledView().beginChildDisplay(
                    new com.iplanet.jato.view.event.ChildDisplayEvent(table.getTiledView(), name))) {
                return "";
            }
        } catch (ModelControlException e) {
            throw new IllegalStateException(e.getMessage());
        }
        StringBuffer inner = new StringBuffer();
        for (int i = 0; xml != null && i < children.length; i++) {
            if (name.equals(xml.getEnclosingChild(children[i]))) {
                inner.append(renderCell(table, xml, children[i], children, tag));
            }
        }
        View child = table.getChild(name);
        if (xml != null && child instanceof HREF
            && String.valueOf(xml.getTagClass(name)).endsWith(".CCStaticTextFieldTag")) {
            // a link field that the document shows as text
            return "<span>" + escape(value((DisplayField) child, null)) + "</span>";
        }
        if (!(child instanceof HREF) || inner.length() == 0) {
            return renderChild(table, name, tag);
        }
        return ((DisplayField) child).getValue() == null ? inner.toString() : link(child, null, inner.toString());
    }

    /** A container: its children, in a component's plain HTML element. */
    public static String renderContainer(ContainerView container, CCTagBase tag) {
        if (container instanceof CCPagelet && tag != null) {
            // the children that reading the post made (a filter's menus) are made again when drawn,
            // after the display's begin fills their choices; their values stay in the pagelet's model
            if (container instanceof com.iplanet.jato.view.ContainerViewBase) {
                ((com.iplanet.jato.view.ContainerViewBase) container).resetChildren();
            }
            try {
                // the pagelet's display begins (it fills its models; one that fails, e.g. missing
                // the values of a window of its own, is drawn as it is), then its page draws it
                container.beginDisplay(new com.iplanet.jato.view.event.DisplayEvent(container));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                return tag.includePagelet(container, ((CCPagelet) container).getPageletUrl());
            } catch (JspException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        if (container instanceof CCActionTable) {
            return renderTable((CCActionTable) container, tag);
        }
        if (container instanceof CCPageTitle) {
            CCPageTitleModelInterface model = ((CCPageTitle) container).getModel();
            StringBuffer out = new StringBuffer("<div id=\"" + escape(container.getQualifiedName()) + "\"><h1>");
            String title = model == null ? null : model.getPageTitleText();
            if (title == null && tag instanceof CCPageTitleTag) {
                title = ((CCPageTitleTag) tag).getPageTitleText();
            }
            out.append(escape(message(title, null, tag))).append("</h1>");
            String[] children = container.getChildNames();
            for (int i = 0; i < children.length; i++) {
                View child = container.getChild(children[i]);
                // a button's label is a message of the page title's bundle
                out.append(child instanceof CommandField ? render(child, tag)
                    : renderAction(container, model instanceof CCModelBase ? (CCModelBase) model : null, children[i], tag));
            }
            return out.append("</div>").toString();
        }
        if (container instanceof CCPropertySheet) {
            CCPropertySheetModel model = ((CCPropertySheet) container).getModel();
            StringBuffer out = new StringBuffer("<table id=\"" + escape(container.getQualifiedName()) + "\">");
            String[] children = container.getChildNames();
            Object row = null;
            for (int i = 0; i < children.length; i++) {
                if (container.getChild(children[i]) instanceof HiddenField) {
                    // a hidden field of the sheet is no property: it is posted, not shown
                    out.append(renderChild(container, children[i], tag));
                    row = null;
                } else if ((model == null || model.isVisible(children[i])) && (model == null || model.getEnclosingChild(children[i]) == null)) {
                    // a child inside a link (a property's link around its text) is drawn in the link
                    String label = model == null ? null : model.getPropertyLabel(children[i]);
                    StringBuffer inner = new StringBuffer();
                    for (int k = 0; model != null && k < children.length; k++) {
                        if (children[i].equals(model.getEnclosingChild(children[k]))) {
                            inner.append(renderChild(container, children[k], tag));
                        }
                    }
                    View child = container.getChild(children[i]);
                    String field = child instanceof HREF && inner.length() > 0 ? link(child, null, inner.toString())
                        : renderChild(container, children[i], tag);
                    if (row != null && row == model.getPropertyElement(children[i])) {
                        // another field of the property (a size's unit, a button beside another): in its row
                        out.setLength(out.length() - "</td></tr>".length());
                        out.append(' ').append(field).append("</td></tr>");
                    } else {
                        out.append("<tr><th>").append(escape(label == null ? children[i] : message(label, null, tag))).append("</th><td>")
                            .append(field).append("</td></tr>");
                    }
                    row = model == null ? null : model.getPropertyElement(children[i]);
                }
            }
            return out.append("</table>").toString();
        }
        if (container instanceof CCBreadCrumbs) {
            // each crumb a link of the page's command child that the row names, with the row's value, then the current page
            CCBreadCrumbsModel model = ((CCBreadCrumbs) container).getModel();
            StringBuffer out = new StringBuffer("<div id=\"" + escape(container.getQualifiedName()) + "\">");
            for (int i = 0; model != null && i < model.getNumRows(); i++) {
                model.setRowIndex(i);
                View href = ((ContainerView) container.getParent()).getChild((String) model.getValue("commandField"));
                out.append("<a href=\"").append(escape(commandURL(href, (String) model.getValue("value")))).append("\">")
                    .append(escape(message((String) model.getValue("label"), null, tag))).append("</a> &gt; ");
            }
            return out.append(escape(model == null ? "" : message(model.getCurrentPageLabel(), null, tag))).append("</div>").toString();
        }
        if (container instanceof CCTabs) {
            // a row of tabs, then the row of the chosen tab's children, and so on down to the chosen one
            CCTabsModelInterface model = ((CCTabs) container).getModel();
            List path = new java.util.ArrayList();
            for (CCNavNodeInterface node = model == null ? null : model.getSelectedNode(); node != null; node = node.getParent()) {
                path.add(new Integer(node.getId()));
            }
            StringBuffer out = new StringBuffer("<div id=\"" + escape(container.getQualifiedName()) + "\">");
            for (List row = model == null ? null : model.getNodes(); row != null && !row.isEmpty();) {
                List next = null;
                out.append("<ul>");
                for (int i = 0; i < row.size(); i++) {
                    CCNavNodeInterface node = (CCNavNodeInterface) row.get(i);
                    boolean selected = path.contains(new Integer(node.getId()));
                    next = selected ? node.getChildren() : next;
                    out.append(selected ? "<li class=\"selected\">" : "<li>")
                        .append("<a href=\"").append(escape(commandURL(container.getChild("TabHref"), String.valueOf(node.getId()))))
                        .append("\">").append(escape(message(node.getLabel(), null, tag))).append("</a></li>");
                }
                out.append("</ul>");
                row = next;
            }
            return out.append("</div>").toString();
        }
        if (container instanceof CCAddRemove) {
            return renderAddRemove((CCAddRemove) container, tag);
        }
        if (container instanceof CCDynamicTree) {
            CCTreeModelInterface model = ((CCDynamicTree) container).getModel();
            return "<div id=\"" + escape(container.getQualifiedName()) + "\">"
                + renderNodes(model == null ? null : model.getNodes(), tag) + "</div>";
        }
        if (container instanceof CCTopology) {
            return renderTopology((CCTopology) container);
        }
        if (container instanceof CCPrimaryMasthead) {
            CCMastheadModelInterface model = ((CCPrimaryMasthead) container).getCCMastheadModel();
            StringBuffer out = new StringBuffer("<div class=\"masthead\">");
            if (model instanceof CCMastheadModel && ((CCMastheadModel) model).getSrc() != null) {
                // the image (its file beside the page) and its text (a key of the page's bundle)
                out.append("<img src=\"").append(escape(((CCMastheadModel) model).getSrc())).append("\" alt=\"")
                    .append(escape(message(((CCMastheadModel) model).getAlt(), null, tag))).append("\" />");
            }
            // its status area (MstStatDiv, where a page adds status links): the running jobs' count and
            // the alarms' counts, each the link of the page's child that the model names
            ContainerView page = (ContainerView) container.getParent();
            out.append("<div class=\"MstStatDiv\">");
            if (model instanceof CCMastheadModel) {
                CCMastheadModel m = (CCMastheadModel) model;
                // the counts that the model shows
                String counts = (m.isShowCriticalAlarms() ? ", critical " + m.getCriticalAlarms() : "")
                    + (m.isShowMajorAlarms() ? ", major " + m.getMajorAlarms() : "")
                    + (m.isShowMinorAlarms() ? ", minor " + m.getMinorAlarms() : "")
                    + (m.isShowDownAlarms() ? ", down " + m.getDownAlarms() : "");
                out.append(childLink(page, m.getTaskStatusHREF(), "Jobs: " + m.getNumTasks()))
                    .append(childLink(page, m.getCurrentAlarmsHREF(), m.getCurrentAlarmsLabel() == null
                        ? "Current alarms" : escape(message(m.getCurrentAlarmsLabel(), null, tag))))
                    .append(counts.length() == 0 ? "" : childLink(page, m.getAlarmCountHREF(), counts.substring(2)));
            }
            out.append("</div>");
            // its links: the page's links that the model names, with their labels
            for (int i = 0; model instanceof CCMastheadModel && i < ((CCMastheadModel) model).getLinks().size(); i++) {
                String[] link = (String[]) ((CCMastheadModel) model).getLinks().get(i);
                out.append(' ').append(link(page.getChild(link[0]), null,
                    escape(message(link[1], null, tag))));
            }
            // its Log Out, where the web application names its log-off page
            RequestContext context = RequestManager.getRequestContext();
            if (context != null && context.getServletContext().getInitParameter(CCPrimaryMasthead.LOGOUT_PAGE) != null) {
                out.append(' ').append(link(container.getChild(CCPrimaryMasthead.LOGOUT), null, "Log Out"));
            }
            return out.append("</div>").toString();
        }
        return renderChildren(container, tag);
    }

    /**
     * An add/remove chooser: the available and the selected list, with buttons that move the chosen
     * options from one to the other, and up or down in the selected list (unless its model shows no
     * such buttons); the form posts the selected list whole, in its order (an empty value first, so
     * an emptied list posts too).
     */
    private static String renderAddRemove(CCAddRemove view, CCTagBase tag) {
        CCAddRemoveModelInterface model = view.getModel();
        OptionList[] lists = {model.getAvailableOptionList(view), model.getSelectedOptionList(view)};
        StringBuffer out = new StringBuffer("<div id=\"").append(escape(view.getQualifiedName())).append("\"><table><tr>");
        boolean upDown = !(model instanceof CCAddRemoveModel) || !"false".equals(((CCAddRemoveModel) model).getShowMoveUpDownButtons());
        String[] buttons = upDown ? new String[] {"Add", "Remove", "Move Up", "Move Down"} : new String[] {"Add", "Remove"};
        for (int i = 0; i < lists.length; i++) {
            out.append("<td>").append(i == 0 ? "Available" : "Selected").append("<br /><select multiple=\"multiple\" size=\"8\"");
            if (i == 1) {
                out.append(" name=\"").append(escape(view.getQualifiedName() + "." + CCAddRemove.LIST)).append('"');
            }
            out.append('>');
            for (int j = 0; j < lists[i].size(); j++) {
                out.append("<option value=\"").append(escape(lists[i].get(j).getValue())).append("\">")
                    .append(escape(message(lists[i].get(j).getLabel(), null, tag))).append("</option>");
            }
            out.append("</select></td>");
            for (int j = 0; i == 0 && j < buttons.length; j++) {
                out.append(j == 0 ? "<td>" : "<br />").append("<input type=\"button\" value=\"").append(buttons[j])
                    .append("\" onclick=\"ccAddRemove(this,").append(j).append(")\" />").append(j == buttons.length - 1 ? "</td>" : "");
            }
        }
        return out.append("</tr></table><script type=\"text/javascript\">function ccAddRemove(b,n){"
            + "var s=b.closest('table').getElementsByTagName('select'),l=s[1],o=l.options,i;"
            + "if(n<2){var f=s[n],t=s[1-n];for(i=0;i<f.options.length;)if(f.options[i].selected)t.appendChild(f.options[i]);else i++;}"
            + "else if(n==2){for(i=1;i<o.length;i++)if(o[i].selected&&!o[i-1].selected)l.insertBefore(o[i],o[i-1]);}"
            + "else for(i=o.length-2;i>=0;i--)if(o[i].selected&&!o[i+1].selected)l.insertBefore(o[i+1],o[i]);}"
            + "(function(l){l.form.addEventListener('formdata',function(e){e.formData.delete(l.name);e.formData.append(l.name,'');"
            + "for(var i=0;i<l.options.length;i++)e.formData.append(l.name,l.options[i].value);});})"
            + "(document.currentScript.parentNode.getElementsByTagName('select')[1])</script></div>").toString();
    }

    /**
     * A topology's model: each tier's nodes, a list a tier, then its links, one a line, each between
     * the nodes drawn (a node inside a closed group drawn as that group), each pair once.
     */
    private static String renderTopology(CCTopology view) {
        CCTopologyModelInterface model = view.getTopologyModel();
        StringBuffer out = new StringBuffer("<div id=\"").append(escape(view.getQualifiedName())).append("\">");
        Map shown = new HashMap();
        for (int t = 0; model != null && t < model.getTierCount(); t++) {
            out.append(renderTier(view, model.getTierNodes(t), null, shown));
        }
        CCTopologyModelInterface.Edge[] edges = model == null ? new CCTopologyModelInterface.Edge[0] : model.getEdges();
        out.append("<ul class=\"links\">");
        int links = out.length();
        for (int i = 0; i < edges.length; i++) {
            CCTopologyModelInterface.Node from = (CCTopologyModelInterface.Node) shown.get(edges[i].getSource());
            CCTopologyModelInterface.Node to = (CCTopologyModelInterface.Node) shown.get(edges[i].getDestination());
            String line = from == null || to == null || from == to ? null : "<li>" + escape(from.getLabel())
                + (edges[i].isBidirectional() ? " &lt;-&gt; " : edges[i].isDirected() ? " -&gt; " : " - ")
                + escape(to.getLabel()) + "</li>";
            if (line != null && out.indexOf(line, links) < 0) {
                out.append(line);
            }
        }
        return out.append("</ul></div>").toString();
    }

    /**
     * Nodes as a list, each by its name; a group node with its open or close link (the view's
     * request "cctrno:ID" or "cctrnc:ID") and, while open, its nodes. Each node is kept in shown
     * with the node it is drawn as (the closed group around it); those of a closed group are not drawn.
     */
    private static String renderTier(CCTopology view, CCTopologyModelInterface.Node[] nodes,
        CCTopologyModelInterface.Node closed, Map shown) {
        StringBuffer out = new StringBuffer("<ul>");
        for (int i = 0; i < nodes.length; i++) {
            CCTopologyModelInterface.Node node = nodes[i];
            shown.put(node, closed == null ? node : closed);
            boolean group = node instanceof CCTopologyModelInterface.GroupNode;
            boolean open = node instanceof CCTopologyGroupNode && ((CCTopologyGroupNode) node).isExpanded();
            String inner = group ? renderTier(view, ((CCTopologyModelInterface.GroupNode) node).getNodes(),
                closed != null ? closed : open ? null : node, shown) : "";
            if (closed == null) {
                out.append("<li>").append(escape(node.getLabel()));
                if (group) {
                    out.append(" <a href=\"").append(escape(commandURL(view.getChild(view.getName()),
                        (open ? "cctrnc:" : "cctrno:") + node.getId()))).append("\">").append(open ? "Close" : "Open")
                        .append("</a>").append(open ? inner : "");
                }
                out.append("</li>");
            }
        }
        return out.append("</ul>").toString();
    }

    /** The nodes of a tree as nested lists: each node's label, a link where it has one. */
    private static String renderNodes(List nodes, CCTagBase tag) {
        if (nodes == null || nodes.isEmpty()) {
            return "";
        }
        StringBuffer out = new StringBuffer("<ul>");
        for (int i = 0; i < nodes.size(); i++) {
            CCNavNodeInterface node = (CCNavNodeInterface) nodes.get(i);
            String label = escape(message(node.getLabel(), null, tag));
            out.append("<li>").append(node.getOnClick() == null ? label
                : "<a href=\"#\" onclick=\"" + escape(node.getOnClick()) + "\">" + label + "</a>")
                .append(renderNodes(node.getChildren(), tag)).append("</li>");
        }
        return out.append("</ul>").toString();
    }

    private static String renderChildren(ContainerView container, CCTagBase tag) {
        StringBuffer out = new StringBuffer();
        String[] children = container.getChildNames();
        out.append("<div id=\"").append(escape(container.getQualifiedName())).append("\">");
        for (int i = 0; i < children.length; i++) {
            out.append(renderChild(container, children[i], tag));
        }
        return out.append("</div>").toString();
    }
}
