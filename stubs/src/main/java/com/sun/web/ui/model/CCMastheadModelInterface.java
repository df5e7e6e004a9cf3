/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a masthead.
 */
package com.sun.web.ui.model;

public interface CCMastheadModelInterface {

    void addLink(String href, String label, String tooltip, String status);

    void setAlarmCountHREF(String href);

    void setCurrentAlarmsHREF(String href);

    void setCriticalAlarms(int count);

    void setMajorAlarms(int count);

    void setMinorAlarms(int count);

    void setDownAlarms(int count);

    void setShowCriticalAlarms(boolean show);

    void setShowMajorAlarms(boolean show);

    void setShowMinorAlarms(boolean show);

    void setShowDownAlarms(boolean show);

    void setNumTasks(int count);

    void setTaskStatusHREF(String href);

    void setHelpFileName(String name);

    void setHelpShowCloseButton(boolean show);

    void setHelpStatus(String status);

    void setHelpTooltip(String tooltip);

    void setHelpWindowTitle(String title);

    void setProductNameAttributes(String src, String alt, int width, int height, int border);

    void setShowDate(boolean show);
}
