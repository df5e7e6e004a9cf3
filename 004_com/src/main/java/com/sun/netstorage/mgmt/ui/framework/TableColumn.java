/*
 * Holds the settings of one table column as a plain bean: each field is set through its setter and
 * read through its getter, and no method checks or derives a value. The column is keyed by a
 * TableColumnID, may carry an Action with a LinkAttributeArray and a map of LinkCondition objects
 * for building links from its cells, and marks whether it takes part in the default or secondary
 * sort and at which order. Getters return the stored objects themselves, so a caller that changes
 * a returned map or array changes the column.
 */
package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A column of a table layout: its name (the key of its value in a row of a Page), the label
 * shown, how it is sorted, summed and formatted, whether it shows an alarm, and the link a
 * cell of it carries (an Action, the row attributes passed with it and, by attribute name, the
 * LinkCondition under which a row's cell is a link).
 */
public class TableColumn implements Serializable {
    private String columnName;
    private String displayName;
    private TableColumnID tableColumnID;
    private String formatterType;
    private String dataType;
    private String alignment;
    private String css;
    private String cssClassName;
    private String objectType;
    private String units;
    private boolean sortable;
    private boolean summable;
    private boolean trendable;
    private boolean graphable;
    /**
     * The only field with a non-default start: a new column is visible, while every other flag
     * starts false, each int 0 and each object null.
     */
    private boolean visible = true;
    private boolean isLinkable;
    private boolean alarm;
    private boolean mostSevereAlarm;
    private boolean multiValued;
    private String multiValuedColumnCountKey;
    private boolean rowheader;
    /**
     * Marks the column as a default sort key; defaultSortOrder holds an int for it, 0 until set,
     * and nothing here ties the two together or checks the value.
     */
    private boolean defaultSortColumn;
    private int defaultSortOrder;
    private boolean secondarySortColumn;
    private int secondarySortOrder;
    private int severity;
    private LinkAttributeArray linkAttributeArray;
    private Action action;
    /**
     * A raw HashMap; by the class comment its keys are attribute names and its values
     * LinkCondition objects, but the type allows any keys and values, so a reader must cast each
     * value.
     */
    private HashMap linkConditions;

    /**
     * Leaves every field at its start value; a column is built up by calling setters.
     */
    public TableColumn() {
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public TableColumnID getTableColumnID() {
        return tableColumnID;
    }

    public void setTableColumnID(TableColumnID tableColumnID) {
        this.tableColumnID = tableColumnID;
    }

    public String getFormatterType() {
        return formatterType;
    }

    public void setFormatterType(String formatterType) {
        this.formatterType = formatterType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public void setCSS(String css) {
        this.css = css;
    }

    public void setCSSClassName(String cssClassName) {
        this.cssClassName = cssClassName;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public boolean isSummable() {
        return summable;
    }

    public void setSummable(boolean summable) {
        this.summable = summable;
    }

    public void setTrendable(boolean trendable) {
        this.trendable = trendable;
    }

    public void setGraphable(boolean graphable) {
        this.graphable = graphable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The doubled prefix comes from the field name isLinkable; bean tools that go by accessor
     * names see a property called isLinkable.
     */
    public boolean isIsLinkable() {
        return isLinkable;
    }

    public void setIsLinkable(boolean isLinkable) {
        this.isLinkable = isLinkable;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isMostSevereAlarm() {
        return mostSevereAlarm;
    }

    public void setMostSevereAlarm(boolean mostSevereAlarm) {
        this.mostSevereAlarm = mostSevereAlarm;
    }

    public boolean isMultiValued() {
        return multiValued;
    }

    public void setMultiValued(boolean multiValued) {
        this.multiValued = multiValued;
    }

    public String getMultiValuedColumnCountKey() {
        return multiValuedColumnCountKey;
    }

    public void setMultiValuedColumnCountKey(String multiValuedColumnCountKey) {
        this.multiValuedColumnCountKey = multiValuedColumnCountKey;
    }

    public boolean isRowheader() {
        return rowheader;
    }

    public void setRowheader(boolean rowheader) {
        this.rowheader = rowheader;
    }

    public boolean isDefaultSortColumn() {
        return defaultSortColumn;
    }

    public void setDefaultSortColumn(boolean defaultSortColumn) {
        this.defaultSortColumn = defaultSortColumn;
    }

    public int getDefaultSortOrder() {
        return defaultSortOrder;
    }

    public void setDefaultSortOrder(int defaultSortOrder) {
        this.defaultSortOrder = defaultSortOrder;
    }

    public boolean isSecondarySortColumn() {
        return secondarySortColumn;
    }

    public void setSecondarySortColumn(boolean secondarySortColumn) {
        this.secondarySortColumn = secondarySortColumn;
    }

    public int getSecondarySortOrder() {
        return secondarySortOrder;
    }

    public void setSecondarySortOrder(int secondarySortOrder) {
        this.secondarySortOrder = secondarySortOrder;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public LinkAttributeArray getLinkAttributeArray() {
        return linkAttributeArray;
    }

    public void setLinkAttributeArray(LinkAttributeArray linkAttributeArray) {
        this.linkAttributeArray = linkAttributeArray;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Returns the map itself, not a copy, so changes made through it reach this column and any
     * other holder of the same map.
     */
    public HashMap getLinkConditions() {
        return linkConditions;
    }

    /**
     * Stores the given map itself; null is allowed, and getLinkConditions then returns null.
     */
    public void setLinkConditions(HashMap linkConditions) {
        this.linkConditions = linkConditions;
    }

    /**
     * When a row's cell is a link: type 0, when the row holds the attribute; type 1, when the
     * attribute equals the base line (a null base line: when the row does not hold it).
     */
    public static class LinkCondition implements Serializable {

        /**
         * Both fields are final, so a condition never changes after construction, though the base
         * line object itself is shared, not copied.
         */
        private final int conditionType;
        private final Object baseLine;

        /**
         * No check on conditionType: any int is stored, though the class comment gives meaning
         * only to 0 and 1.
         */
        public LinkCondition(int conditionType, Object baseLine) {
            this.conditionType = conditionType;
            this.baseLine = baseLine;
        }

        public int getConditionType() {
            return conditionType;
        }

        public Object getBaseLine() {
            return baseLine;
        }
    }
}
