package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.web.ui.model.CCDateTimeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

/**
 * This class represents a serializable container of persistence data for the
 * <code>CCDateTimeModel</code>.
 */
class ModelPersistence implements Serializable {

    private transient CCDateTimeModel model = null;

    // repeat interval names
    private static final String REPEAT_INTERVAL_ACCOUNT = "repeatIntervalAccount";
    private static final String REPEAT_INTERVAL_NAME = "repeatIntervalName";
    private static final String REPEAT_INTERVAL_UNIT = "repeatIntervalUnit";
    private static final String REPEAT_INTERVAL_PRESENTATION = "repeatIntervalPresentation";

    private ArrayList intervalList = new ArrayList();

    // These are all copies of properties from the DateTimeModel.
    private Date endTime;
    private String[] repeatIntervals;
    private int repeatLimitPeriod;
    private int repeatLimitUnit;
    private String selectedRepeatIntervalName;
    private Date startDateTime;
    private int type;

    /**
     * Construct an empty ModelPersistence object.
     */
    public ModelPersistence() {
        super();
    }

    /**
     * Construct a ModelPersistence object which stores all the data required
     * for serialization.
     *
     * @param modelToPersist
     *      The <code>CCDateTimeModel</code> whose state is captured
     */
    public ModelPersistence(CCDateTimeModel modelToPersist) {
        super();

        // Capture standard (or possible standard) properties
        endTime = modelToPersist.getEndTime();
        repeatIntervals = modelToPersist.getRepeatIntervals();
        repeatLimitPeriod = modelToPersist.getRepeatLimitPeriod();
        repeatLimitUnit = modelToPersist.getRepeatLimitUnit();
        selectedRepeatIntervalName = modelToPersist.getSelectedRepeatIntervalName();
        startDateTime = modelToPersist.getStartDateTime();
        type = modelToPersist.getType();

        // Get all repeat interval names
        String[] repeatNames = modelToPersist.getRepeatIntervals();
        for (int n=0; n<repeatNames.length; n++) {

            // ignore the predefined repeat interval names
            if (!ignoreIntervals.containsKey(repeatNames[n])) {


                System.out.println("Interval "+n+": "+repeatNames[n]);

                // Collect the properties associated with the repeat interval
                Hashtable intervalProps = new Hashtable();
                intervalList.add(intervalProps);
                intervalProps.put(REPEAT_INTERVAL_ACCOUNT,
                    new Integer(modelToPersist.getRepeatIntervalAccount(repeatNames[n])));
                intervalProps.put(REPEAT_INTERVAL_NAME, repeatNames[n]);
                intervalProps.put(REPEAT_INTERVAL_UNIT,
                    new Integer(modelToPersist.getRepeatIntervalUnit(repeatNames[n])));
                intervalProps.put(REPEAT_INTERVAL_PRESENTATION,
                    modelToPersist.getRepeatIntervalPresentation(repeatNames[n]));
            }

        }
    }

    /**
     * Returns a <code>CCDateTimeModel</code> object loaded with the stored
     * model properties.  The model is created on the first call and reused
     * afterwards.
     *
     * @return
     *      A prepopulated <code>CCDateTimeModel</code>.
     */
    public CCDateTimeModel getDateTimeModel() {
        if (model == null) {
            model = new CCDateTimeModel();
        }

        // Create any stored repeat intervals
        for (int n=0; n<intervalList.size(); n++) {
            Hashtable interval = (Hashtable) intervalList.get(n);
            String name = (String) interval.get(REPEAT_INTERVAL_NAME);
            int unit = ((Integer)interval.get(REPEAT_INTERVAL_UNIT)).intValue();
            int account = ((Integer)interval.get(REPEAT_INTERVAL_ACCOUNT)).intValue();
            String presentation = (String)interval.get(REPEAT_INTERVAL_PRESENTATION);

            model.createRepeatInterval(name, unit, account, presentation);
        }

        // Assign standard (or possible standard) properties
        model.setEndTime(endTime);
        model.setRepeatIntervals(repeatIntervals);
        model.setRepeatLimitPeriod(repeatLimitPeriod);
        model.setRepeatLimitUnit(repeatLimitUnit);
        model.setSelectedRepeatIntervalName(selectedRepeatIntervalName);
        model.setStartDateTime(startDateTime);
        model.setType(type);

        return model;
    }

    ///// Static Data Structures

    private static final Hashtable ignoreIntervals = new Hashtable();
    static {
        ignoreIntervals.put("daily", new Object());
        ignoreIntervals.put("hourly", new Object());
        ignoreIntervals.put("monthly", new Object());
        ignoreIntervals.put("mtwtf", new Object());
        ignoreIntervals.put("mwf", new Object());
        ignoreIntervals.put("onetime", new Object());
        ignoreIntervals.put("ss", new Object());
        ignoreIntervals.put("tt", new Object());
        ignoreIntervals.put("weekly", new Object());
    }
}
