/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a masthead: product image, links, alarm counts and help settings.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;

import java.util.ArrayList;
import java.util.List;

public class CCMastheadModel extends DefaultModel implements CCMastheadModelInterface {

    private final List links = new ArrayList();
    private String src;
    private String alt;
    private String width;
    private String height;
    private String alarmCountHREF;
    private String currentAlarmsHREF;
    private String currentAlarmsLabel;
    private int criticalAlarms;
    private int majorAlarms;
    private int minorAlarms;
    private int downAlarms;
    private boolean showCriticalAlarms = true;
    private boolean showMajorAlarms = true;
    private boolean showMinorAlarms = true;
    private boolean showDownAlarms = true;
    private int numTasks;
    private String taskStatusHREF;
    private String helpFileName;
    private String helpPathPrefix;
    private boolean helpShowCloseButton;
    private String helpStatus;
    private String helpTooltip;
    private String helpWindowTitle;
    private boolean showDate;
    private boolean showServer;
    private boolean showUserRole;

    public void addLink(String href, String label, String tooltip, String status) {
        links.add(new String[] {href, label, tooltip, status});
    }

    public List getLinks() {
        return links;
    }

    public String getSrc() { return src; }
    public void setSrc(String src) { this.src = src; }
    public String getAlt() { return alt; }
    public void setAlt(String alt) { this.alt = alt; }
    public void setWidth(String width) { this.width = width; }
    public void setHeight(String height) { this.height = height; }
    public void setAlarmCountHREF(String href) { alarmCountHREF = href; }
    public void setCurrentAlarmsHREF(String href) { currentAlarmsHREF = href; }
    public void setCurrentAlarmsLabel(String label) { currentAlarmsLabel = label; }
    public int getCriticalAlarms() { return criticalAlarms; }
    public void setCriticalAlarms(int count) { criticalAlarms = count; }
    public int getMajorAlarms() { return majorAlarms; }
    public void setMajorAlarms(int count) { majorAlarms = count; }
    public int getMinorAlarms() { return minorAlarms; }
    public void setMinorAlarms(int count) { minorAlarms = count; }
    public int getDownAlarms() { return downAlarms; }
    public void setDownAlarms(int count) { downAlarms = count; }
    public void setShowCriticalAlarms(boolean show) { showCriticalAlarms = show; }
    public void setShowMajorAlarms(boolean show) { showMajorAlarms = show; }
    public void setShowMinorAlarms(boolean show) { showMinorAlarms = show; }
    public void setShowDownAlarms(boolean show) { showDownAlarms = show; }
    public boolean isShowCriticalAlarms() { return showCriticalAlarms; }
    public boolean isShowMajorAlarms() { return showMajorAlarms; }
    public boolean isShowMinorAlarms() { return showMinorAlarms; }
    public boolean isShowDownAlarms() { return showDownAlarms; }
    public int getNumTasks() { return numTasks; }
    public void setNumTasks(int count) { numTasks = count; }
    public String getTaskStatusHREF() { return taskStatusHREF; }
    public String getCurrentAlarmsHREF() { return currentAlarmsHREF; }
    public String getAlarmCountHREF() { return alarmCountHREF; }
    public String getCurrentAlarmsLabel() { return currentAlarmsLabel; }
    public void setTaskStatusHREF(String href) { taskStatusHREF = href; }
    public void setHelpFileName(String name) { helpFileName = name; }
    public void setHelpPathPrefix(String prefix) { helpPathPrefix = prefix; }
    public void setHelpShowCloseButton(boolean show) { helpShowCloseButton = show; }
    public void setHelpStatus(String status) { helpStatus = status; }
    public void setHelpTooltip(String tooltip) { helpTooltip = tooltip; }
    public void setHelpWindowTitle(String title) { helpWindowTitle = title; }
    public void setShowDate(boolean show) { showDate = show; }
    public void setShowServer(boolean show) { showServer = show; }
    public void setShowUserRole(boolean show) { showUserRole = show; }

    public void setProductNameAttributes(String src, String alt, int width, int height, int border) {
        this.src = src;
        this.alt = alt;
        this.width = Integer.toString(width);
        this.height = Integer.toString(height);
    }
}
