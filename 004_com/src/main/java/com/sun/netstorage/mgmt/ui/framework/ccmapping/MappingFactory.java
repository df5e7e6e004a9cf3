package com.sun.netstorage.mgmt.ui.framework.ccmapping;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.TableLink;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.model.ActionTableModel;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Maps the framework's table descriptions onto the console's action table: writes the table XML
 * of a TableLayout (a column per shown TableColumn, its cell "tableKey.ID", where the table key
 * is the table name without dots; a link around the cell of a link column; one column of an
 * alarm per severity when the layout collapses its alarms; a button per button action of the
 * table's action set, or the one its bean gives, and a menu of its other actions, whose
 * choice the page's DefaultHref takes) and remembers, by table name and cell name, the links it
 * wrote, which the table model reads back when it fills the rows.
 */
public class MappingFactory {

    private static final String STATIC_TEXT = "com.sun.web.ui.taglib.html.CCStaticTextFieldTag";
    private static final String HREF = "com.sun.web.ui.taglib.html.CCHrefTag";
    private static final String HIDDEN = "com.sun.web.ui.taglib.html.CCHiddenTag";
    private static final String BUTTON = "com.sun.web.ui.taglib.html.CCButtonTag";
    private static final String MENU = "com.sun.web.ui.taglib.html.CCDropDownMenuTag";
    private static final String ALARM = "com.sun.web.ui.taglib.alarm.CCAlarmTag";

    /** Alarm severities shown in a collapsed alarm column: critical, major, minor. */
    private static final int[] SUPPORTED_ALARM_SEVERITIES = {2, 3, 4};

    private static final MappingFactory INSTANCE = new MappingFactory();

    /** "table|cell" -> LinkedColumnInfo of each link cell written. */
    private final Map linkColumns = Collections.synchronizedMap(new HashMap());

    /** "table|column name" -> LinkAttributeArray of each link column written. */
    private final Map linkAttributes = Collections.synchronizedMap(new HashMap());

    /** The button actions of the table whose XML this thread wrote last, by button name. */
    private final ThreadLocal buttonActionMap = new ThreadLocal();

    private MappingFactory() {
    }

    public static MappingFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the action table XML of a table for its layout.
     *
     * @param page the page of the table
     * @param table the table's description
     * @param layout the columns to show
     * @param linkActions receives the actions of the table's buttons, "TableActionButton1" first
     * @param request the request being served
     * @return the table XML
     */
    public String createActionTableLayoutXML(PresentationPage page, Table table, TableLayout layout,
            ArrayList linkActions, HttpServletRequest request) {
        String tableName = table.getName();
        String tableKey = tableKey(tableName);
        StringBuffer xml = new StringBuffer(ActionTableModel.DOC_TYPE).append("<table>");

        HashMap buttons = new HashMap();
        ActionSet actionSet = table.getActionSet();
        if (request != null && request.getAttribute(tableName + ".actionSet") != null) {
            actionSet = (ActionSet) request.getAttribute(tableName + ".actionSet");
        }
        Action[] actions = actionSet == null ? new Action[0] : actionSet.getAction();
        StringBuffer actionXML = new StringBuffer();
        StringBuffer menu = new StringBuffer();
        for (int i = 0; i < actions.length; i++) {
            Action action = actions[i];
            if (ActionComponentType.BUTTON.equals(action.getComponentType())) {
                linkActions.add(action);
                String name = "TableActionButton" + linkActions.size();
                buttons.put(name, action);
                // its click names the button in the page's hidden field, which the renderer reads
                cc(actionXML, name, BUTTON).append("><attribute name=\"onClick\" value=\"").append(Page.escape(
                    "javascript:document.PageRenderer.elements['PageRenderer.TableActionButtonHidden'].value='"
                    + tableName + "." + name + "'")).append("\"/></cc>");
            } else {
                // a menu item: its choice is "table.target", which the page's DefaultHref reads
                menu.append("<option label=\"").append(Page.escape(action.getName())).append("\" value=\"")
                    .append(Page.escape(tableName + "." + action.getTarget().getContent().trim())).append("\"/>");
            }
        }
        if (menu.length() > 0) {
            cc(actionXML, "Menu", MENU).append("><option label=\"esm.select.action\" value=\"\"/>")
                .append(menu).append("</cc>");
            cc(actionXML, "DefaultHref", BUTTON).append(" defaultValue=\"Go\"/>");
        }
        buttonActionMap.set(buttons);
        if (actionXML.length() > 0) {
            xml.append("<actions>").append(actionXML).append("</actions>");
        }

        ArrayList columns = new ArrayList();
        boolean collapsed = layout.getLayoutHasAlarms() && layout.getCollapseAlarms();
        int alarmRun = 0;
        for (Iterator it = layout.getColumnOrder().iterator(); it.hasNext();) {
            TableColumnID id = (TableColumnID) it.next();
            TableColumn column = layout.getTableColumnByID(id);
            if (column == null) {
                continue;
            }
            String cell = tableKey + "." + id.getID();
            registerLink(table, tableKey, id, cell, column);
            if (column.isVisible() && !(collapsed && column.isAlarm())) {
                columns.add(columnXML(tableName, tableKey, id, column, cell, alarmRun));
            }
            if (column.isAlarm()) {
                alarmRun++;
            }
        }
        if (collapsed) {
            String name = layout.getAlarmColumnName() != null ? layout.getAlarmColumnName()
                : getDefaultCollapsedAlarmColumnName();
            StringBuffer column = new StringBuffer("<column name=\"").append(Page.escape(name)).append("\">");
            for (int i = 0; i < SUPPORTED_ALARM_SEVERITIES.length; i++) {
                int severity = SUPPORTED_ALARM_SEVERITIES[i];
                cc(column, getAlarmNameForCollapsedAlarmColumn(tableKey, severity), ALARM).append("/>");
                cc(column, getHrefNameForCollapsedAlarmColumn(tableKey, severity), HREF).append(">");
                cc(column, getTextNameForCollapsedAlarmColumn(tableKey, severity), STATIC_TEXT)
                    .append("/></cc>");
            }
            columns.add(Math.max(0, Math.min(layout.getCollapsedAlarmColumnIndex(), columns.size())),
                column.append("</column>").toString());
        }
        for (int i = 0; i < columns.size(); i++) {
            xml.append(columns.get(i));
        }
        return xml.append("</table>").toString();
    }

    /**
     * A column: its cell (in a link if it has one), an alarm (numbered by the alarm columns before
     * it, as the table model fills them), a "see more" button.
     */
    private String columnXML(String tableName, String tableKey, TableColumnID id, TableColumn column,
            String cell, int alarmRun) {
        StringBuffer xml = new StringBuffer("<column name=\"").append(Page.escape(column.getColumnName()))
            .append('"');
        if (column.isSortable()) {
            xml.append(" sortname=\"").append(Page.escape(tableName + "." + id.getID())).append('"');
        }
        if (column.getAlignment() != null) {
            xml.append(" align=\"").append(Page.escape(column.getAlignment())).append('"');
        }
        if (column.isRowheader()) {
            xml.append(" rowheader=\"true\"");
        }
        xml.append('>');
        if (column.isAlarm()) {
            cc(xml, tableKey + "Alarm" + alarmRun, ALARM).append("/>");
        }
        String href = getColumnBoundName(tableName, cell);
        if (href != null && !column.isMultiValued()) {
            cc(xml, href, HREF).append('>');
            cc(xml, cell, STATIC_TEXT).append("/></cc>");
            cc(xml, href + "Hidden", STATIC_TEXT).append("/>");
        } else {
            cc(xml, cell, STATIC_TEXT).append("/>");
        }
        if (column.isMultiValued()) {
            cc(xml, "SeeMoreButton", BUTTON).append("/>");
        }
        return xml.append("</column>").toString();
    }

    /**
     * Remembers the link of a column: the table's TableLink for the column name, else the
     * column's own action when the column is linkable.
     */
    private void registerLink(Table table, String tableKey, TableColumnID id, String cell,
            TableColumn column) {
        String tableName = table.getName();
        String key = tableName + "|" + cell;
        linkColumns.remove(key);
        linkAttributes.remove(tableName + "|" + column.getColumnName());
        TableLink link = null;
        TableLink[] links = table.getTableLink();
        for (int i = 0; links != null && i < links.length; i++) {
            if (column.getColumnName() != null
                && column.getColumnName().equals(links[i].getLinkColumnName())) {
                link = links[i];
            }
        }
        if (link == null && !column.isIsLinkable()) {
            return;
        }
        String bound = tableKey + "TableHref" + id.getID();
        LinkedColumnInfo info = link != null
            ? new LinkedColumnInfo(bound, link.getAction(), link.getUseNavigationMappings())
            : new LinkedColumnInfo(bound, column.getAction(), false);
        linkColumns.put(key, info);
        LinkAttributeArray attributes = link != null ? link.getLinkAttributeArray()
            : column.getLinkAttributeArray();
        if (attributes != null) {
            linkAttributes.put(tableName + "|" + column.getColumnName(), attributes);
        }
    }

    /** The button actions of the table written last by this thread, by button name. */
    public HashMap getButtonActionMap() {
        HashMap map = (HashMap) buttonActionMap.get();
        return map == null ? new HashMap() : map;
    }

    public boolean isLinkColumn(String tableName, String cell) {
        return linkColumns.containsKey(tableName + "|" + cell);
    }

    /** The name of the link around a cell, or null if the cell is no link. */
    public String getColumnBoundName(String tableName, String cell) {
        LinkedColumnInfo info = getLinkColumnInfo(tableName, cell);
        return info == null ? null : info.boundName;
    }

    /** Whether the link of a cell goes through the navigation mappings (its URL holds the value). */
    public boolean isNavigationMappingColumn(String tableName, String cell) {
        LinkedColumnInfo info = getLinkColumnInfo(tableName, cell);
        return info != null && info.navigationMapping;
    }

    public LinkedColumnInfo getLinkColumnInfo(String tableName, String cell) {
        return (LinkedColumnInfo) linkColumns.get(tableName + "|" + cell);
    }

    /** The row attributes passed with a link of a column, by the column's name. */
    public LinkAttributeArray getColumnLinkAttributeArray(String tableName, String columnName) {
        return (LinkAttributeArray) linkAttributes.get(tableName + "|" + columnName);
    }

    /** A table of one row that shows an error message in place of a table. */
    public static CCActionTableModel createErrorTableModel(String tableName, String message) {
        StringBuffer xml = new StringBuffer("<table><column name=\"Error\">");
        cc(xml, "ErrorText", STATIC_TEXT).append("/></column></table>");
        CCActionTableModel model = new CCActionTableModel(xml.toString());
        model.setTitle(tableName);
        model.setActionValue("Error", "Error");
        model.appendRow();
        model.setValue("ErrorText", message);
        return model;
    }

    /**
     * The XML of a properties table: "Property" shows a property's label (Text2, its key in
     * Text0), "Property Value" its value (Text1).
     */
    public static String createPropertiesTableLayoutXML() {
        StringBuffer xml = new StringBuffer("<table><column name=\"Property\">");
        cc(xml, "Text0", HIDDEN).append("/>");
        cc(xml, "Text2", STATIC_TEXT).append("/></column><column name=\"Property Value\">");
        cc(xml, "Text1", STATIC_TEXT).append("/></column></table>");
        return xml.toString();
    }

    public static int[] getSupportedAlarmSeverities() {
        return SUPPORTED_ALARM_SEVERITIES.clone();
    }

    public static String getDefaultCollapsedAlarmColumnName() {
        return "Alarms";
    }

    public static String getAlarmNameForCollapsedAlarmColumn(String tableKey, int severity) {
        return tableKey + "CollapsedAlarm" + severity;
    }

    public static String getHrefNameForCollapsedAlarmColumn(String tableKey, int severity) {
        return tableKey + "CollapsedAlarmTableHref" + severity;
    }

    public static String getTextNameForCollapsedAlarmColumn(String tableKey, int severity) {
        return tableKey + "CollapsedAlarmText" + severity;
    }

    /** The table name without its dots, the prefix of the table's cell names. */
    private static String tableKey(String tableName) {
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < tableName.length(); i++) {
            if (tableName.charAt(i) != '.') {
                key.append(tableName.charAt(i));
            }
        }
        return key.toString();
    }

    private static StringBuffer cc(StringBuffer xml, String name, String tagClass) {
        return xml.append("<cc name=\"").append(Page.escape(name)).append("\" tagclass=\"").append(tagClass)
            .append('"');
    }

    /** The link of a cell: the name of the link around it and the action it runs. */
    public static class LinkedColumnInfo {

        private final String boundName;
        private final Action action;
        private final boolean navigationMapping;

        LinkedColumnInfo(String boundName, Action action, boolean navigationMapping) {
            this.boundName = boundName;
            this.action = action;
            this.navigationMapping = navigationMapping;
        }

        public Action getAction() {
            return action;
        }
    }
}
