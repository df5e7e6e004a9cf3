/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A date and time chooser: its fields (start date, start time, end time, repeat
 * interval, drawn by CCDateTimeTag) are its children, which a posted form fills; getModel and
 * validateDataInput read what was posted back into the model, and keep the text of a date or time
 * that could not be read, which the tag draws in place of the model's value.
 */
package com.sun.web.ui.view.datetime;

import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.TextField;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CCDateTime extends RequestHandlingViewBase {

    public static final String START_DATE = "StartDate";
    public static final String START_TIME = "StartTime";
    public static final String END_TIME = "EndTime";
    public static final String REPEAT_INTERVAL = "RepeatInterval";
    /** The forms of the date and the times in the fields. */
    public static final String DATE_FORMAT = "MM/dd/yyyy";
    public static final String TIME_FORMAT = "HH:mm";

    private CCDateTimeModelInterface model;
    /** Whether a posted date or time could not be read. */
    private boolean unreadable;
    /** The posted text of each field whose date or time could not be read, by the field's name. */
    private final Map typed = new HashMap();

    public CCDateTime(View parent, CCDateTimeModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        String[] fields = {START_DATE, START_TIME, END_TIME, REPEAT_INTERVAL};
        for (int i = 0; i < fields.length; i++) {
            registerChild(fields[i], TextField.class);
        }
    }

    protected View createChild(String name) {
        if (getChildType(name) == null) {
            return super.createChild(name);
        }
        return new TextField(this, name, null);
    }

    /** The model, with the values that the request posted for its fields. */
    public CCDateTimeModelInterface getModel() {
        readPosted();
        return model;
    }

    public void setModel(CCDateTimeModelInterface model) {
        this.model = model;
    }

    /**
     * Forgets what the component kept from the last request; the text of a date or time that this
     * request posted and that could not be read stays, so that its refusal shows it.
     */
    public void resetStateData() {
        resetChildren();
        unreadable = false;
    }

    /** Whether the posted date and times could be read (their order is the caller's to check). */
    public boolean validateDataInput() {
        readPosted();
        return model != null && !unreadable;
    }

    /** The text posted for a field (START_DATE, START_TIME, END_TIME) that could not be read, or null. */
    public String getTypedText(String field) {
        return (String) typed.get(field);
    }

    /** A field's posted value, or null where the request posted none. */
    private String posted(String field) {
        Object value = ((DisplayField) getChild(field)).getValue();
        return value == null ? null : value.toString().trim();
    }

    /**
     * Puts the posted fields into the model: the start from its date and time (no date: no
     * start), the end time on the start's day (empty: no end), the chosen interval.
     */
    private void readPosted() {
        String date = posted(START_DATE);
        if (model == null || date == null) {
            return;
        }
        unreadable = false;
        typed.clear();
        String time = posted(START_TIME);
        if (date.length() == 0) {
            model.setStartDateTime(null);
        } else {
            Date start = parse(date + " " + (time == null || time.length() == 0 ? "00:00" : time));
            if (start != null) {
                model.setStartDateTime(start);
            } else {
                typed.put(START_DATE, date);
                typed.put(START_TIME, time);
            }
        }
        String end = posted(END_TIME);
        if (end != null && end.length() == 0) {
            model.setEndTime(null);
        } else if (end != null) {
            Date day = model.getStartDateTime() != null ? model.getStartDateTime() : new Date();
            Date endTime = parse(new SimpleDateFormat(DATE_FORMAT).format(day) + " " + end);
            if (endTime != null) {
                model.setEndTime(endTime);
            } else {
                typed.put(END_TIME, end);
            }
        }
        String interval = posted(REPEAT_INTERVAL);
        if (interval != null && interval.length() > 0) {
            model.setSelectedRepeatIntervalName(interval);
        }
    }

    private Date parse(String text) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT + " " + TIME_FORMAT);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (date == null || position.getIndex() < text.length()) {
            unreadable = true;
            return null;
        }
        return date;
    }
}
