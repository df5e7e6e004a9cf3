/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of a date/time chooser.
 */
package com.sun.web.ui.model;

import java.util.Date;

public interface CCDateTimeModelInterface {

    int getType();

    void setType(int type);

    Date getStartDateTime();

    void setStartDateTime(Date date);

    Date getEndTime();

    void setEndTime(Date date);

    void createRepeatInterval(String name, int period, int unit, String presentation);

    String[] getRepeatIntervals();

    void setRepeatIntervals(String[] names);

    String getRepeatIntervalPresentation(String name);

    String getSelectedRepeatIntervalName();

    void setSelectedRepeatIntervalName(String name);

    void setRepeatLimitPeriod(int period);

    void setRepeatLimitUnit(int unit);

    void setShowRequiredMsg(boolean show);
}
