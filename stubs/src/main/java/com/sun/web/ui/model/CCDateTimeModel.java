/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a date/time chooser: start and end, and named repeat intervals (an
 * amount, a calendar unit and a label).
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class CCDateTimeModel extends DefaultModel implements CCDateTimeModelInterface {

    private final Map intervals = new LinkedHashMap();
    private String[] shownIntervals;
    private int type;
    private Date startDateTime;
    private Date endTime;
    private String selectedRepeatIntervalName;
    private int repeatLimitPeriod;
    private int repeatLimitUnit;
    private boolean showRequiredMsg = true;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Date getStartDateTime() { return startDateTime; }
    public void setStartDateTime(Date date) { startDateTime = date; }
    public Date getEndTime() { return endTime; }
    public void setEndTime(Date date) { endTime = date; }
    public String getSelectedRepeatIntervalName() { return selectedRepeatIntervalName; }
    public void setSelectedRepeatIntervalName(String name) { selectedRepeatIntervalName = name; }
    public int getRepeatLimitPeriod() { return repeatLimitPeriod; }
    public void setRepeatLimitPeriod(int period) { repeatLimitPeriod = period; }
    public int getRepeatLimitUnit() { return repeatLimitUnit; }
    public void setRepeatLimitUnit(int unit) { repeatLimitUnit = unit; }
    public void setShowRequiredMsg(boolean show) { showRequiredMsg = show; }

    public void createRepeatInterval(String name, int period, int unit, String presentation) {
        intervals.put(name, new Object[] {new Integer(period), new Integer(unit), presentation});
    }

    public String[] getRepeatIntervals() {
        return shownIntervals != null ? shownIntervals
            : (String[]) intervals.keySet().toArray(new String[intervals.size()]);
    }

    public void setRepeatIntervals(String[] names) {
        shownIntervals = names;
    }

    private Object[] interval(String name) {
        Object[] interval = (Object[]) intervals.get(name);
        if (interval == null) {
            throw new IllegalArgumentException("No repeat interval " + name);
        }
        return interval;
    }

    /** The amount of units of a repeat interval. */
    public int getRepeatIntervalAccount(String name) {
        return ((Integer) interval(name)[0]).intValue();
    }

    public int getRepeatIntervalUnit(String name) {
        return ((Integer) interval(name)[1]).intValue();
    }

    public String getRepeatIntervalPresentation(String name) {
        return (String) interval(name)[2];
    }
}
