package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.ArrayList;
import java.util.List;

/**
 * What the table and property sheet XML files (read by TableXmlParser and PropSheetXmlParser)
 * say: the root object holds the columns and the components in the order of the file; each
 * element below it is a TableXmlObject too, with the attributes of its element (name, tagclass,
 * linkChild: the child whose value a link stands for). A component goes to the buttons, links,
 * alarm images or text fields by the tag class that shows it.
 */
public class TableXmlObject {
    public static final String sccs_id = "@(#)TableXmlObject.java";

    private String name;
    private String tagclass;
    private String linkChild;

    private final List columns = new ArrayList();
    private final List buttons = new ArrayList();
    private final List hrefs = new ArrayList();
    private final List alarms = new ArrayList();
    private final List textFields = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagclass() {
        return tagclass;
    }

    public void setTagclass(String tagclass) {
        this.tagclass = tagclass;
    }

    public String getLinkChild() {
        return linkChild;
    }

    public void setLinkChild(String linkChild) {
        this.linkChild = linkChild;
    }

    public void addColumn(TableXmlObject column) {
        columns.add(column);
    }

    /** Files a component under the kind its tag class shows. */
    public void addCC(TableXmlObject cc) {
        String tag = cc.getTagclass() == null ? "" : cc.getTagclass();
        if (tag.endsWith("ButtonTag")) {
            buttons.add(cc);
        } else if (tag.endsWith("HrefTag")) {
            hrefs.add(cc);
        } else if (tag.endsWith("AlarmTag") || tag.endsWith("ImageFieldTag")) {
            alarms.add(cc);
        } else {
            textFields.add(cc);
        }
    }

    public List getColumnsList() {
        return columns;
    }

    public List getButtonsList() {
        return buttons;
    }

    public List getHrefsList() {
        return hrefs;
    }

    public List getAlarmsList() {
        return alarms;
    }

    public List getTextFieldsList() {
        return textFields;
    }
}
