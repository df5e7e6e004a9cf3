package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>AbstractViewInitListener</code> is an abstract parent object for
 * concrete view init listener classes.
 */
public abstract class AbstractViewInitListener {
    // accessible fields
    public static final String ALARMS = "alarms";
    public static final String FRU_ALARMS = "fruAlarms";
    public static final String LUNIT_ALARMS = "lunitAlarms";
    public static final String COUNT = "count";
    public static final String ALARMS_COUNT = ALARMS + "." + COUNT;
    public static final String FRU_ALARMS_COUNT = FRU_ALARMS + "." + COUNT;
    public static final String LUNIT_ALARMS_COUNT =
        LUNIT_ALARMS + "." + COUNT;
    public static final String MAX_SEVERITY = "maxseverity";
    public static final String ALARMS_MAX_SEVERITY =
        ALARMS + "." + MAX_SEVERITY;

    public static final long ALARMS_SEVERITY_DOWN = 0;
    public static final long ALARMS_SEVERITY_CRITICAL = 1;
    public static final long ALARMS_SEVERITY_MAJOR = 2;
    public static final long ALARMS_SEVERITY_MINOR = 3;
    public static final long ALARMS_SEVERITY_NONE = 4;

    public static final String IMAGE = "image";
    public static final String ALARMS_IMAGE = ALARMS + "." + IMAGE;
    public static final String FRU_ALARMS_IMAGE =
        FRU_ALARMS + "." + IMAGE;
    public static final String LUNIT_ALARMS_IMAGE =
        LUNIT_ALARMS + "." + IMAGE;
    public static final String ALARMS_IMAGE_DOWN =
        ALARMS_IMAGE + "." + "down";
    public static final String ALARMS_IMAGE_CRITICAL =
        ALARMS_IMAGE + "." + "critical";
    public static final String ALARMS_IMAGE_MAJOR =
        ALARMS_IMAGE + "." + "major";
    public static final String ALARMS_IMAGE_MINOR =
        ALARMS_IMAGE + "." + "minor";
    public static final String FRU_ALARMS_IMAGE_DOWN =
        FRU_ALARMS_IMAGE + "." + "down";
    public static final String FRU_ALARMS_IMAGE_CRITICAL =
        FRU_ALARMS_IMAGE + "." + "critical";
    public static final String FRU_ALARMS_IMAGE_MAJOR =
        FRU_ALARMS_IMAGE + "." + "major";
    public static final String FRU_ALARMS_IMAGE_MINOR =
        FRU_ALARMS_IMAGE + "." + "minor";
    public static final String LUNIT_ALARMS_IMAGE_DOWN =
        LUNIT_ALARMS_IMAGE + "." + "down";
    public static final String LUNIT_ALARMS_IMAGE_CRITICAL =
        LUNIT_ALARMS_IMAGE + "." + "critical";
    public static final String LUNIT_ALARMS_IMAGE_MAJOR =
        LUNIT_ALARMS_IMAGE + "." + "major";
    public static final String LUNIT_ALARMS_IMAGE_MINOR =
        LUNIT_ALARMS_IMAGE + "." + "minor";

    public static final String ALARMS_COUNT_DOWN =
        ALARMS_COUNT + "." + "down";
    public static final String ALARMS_COUNT_CRITICAL =
        ALARMS_COUNT + "." + "critical";
    public static final String ALARMS_COUNT_MAJOR =
        ALARMS_COUNT + "." + "major";
    public static final String ALARMS_COUNT_MINOR =
        ALARMS_COUNT + "." + "minor";
    public static final String FRU_ALARMS_COUNT_DOWN =
        FRU_ALARMS_COUNT + "." + "down";
    public static final String FRU_ALARMS_COUNT_CRITICAL =
        FRU_ALARMS_COUNT + "." + "critical";
    public static final String FRU_ALARMS_COUNT_MAJOR =
        FRU_ALARMS_COUNT + "." + "major";
    public static final String FRU_ALARMS_COUNT_MINOR =
        FRU_ALARMS_COUNT + "." + "minor";
    public static final String LUNIT_ALARMS_COUNT_DOWN =
        LUNIT_ALARMS_COUNT + "." + "down";
    public static final String LUNIT_ALARMS_COUNT_CRITICAL =
        LUNIT_ALARMS_COUNT + "." + "critical";
    public static final String LUNIT_ALARMS_COUNT_MAJOR =
        LUNIT_ALARMS_COUNT + "." + "major";
    public static final String LUNIT_ALARMS_COUNT_MINOR =
        LUNIT_ALARMS_COUNT + "." + "minor";

    public static Map alarmImages = new HashMap(17);

    /** Location of down severity image. */
    public static final String SEVERITY_DOWN_IMAGE_LOCN =
        "/esm/images/down_medium.gif";
    /** Location of critical severity image. */
    public static final String SEVERITY_CRITICAL_IMAGE_LOCN =
        "/esm/images/critical_medium.gif";
    /** Location of major severity image. */
    public static final String SEVERITY_MAJOR_IMAGE_LOCN =
        "/esm/images/major_medium.gif";
    /** Location of minor severity image. */
    public static final String SEVERITY_MINOR_IMAGE_LOCN =
        "/esm/images/minor_medium.gif";

    /** Logical name of this listener. */
    protected String name;

    static {
        alarmImages.put(ALARMS_IMAGE_DOWN, SEVERITY_DOWN_IMAGE_LOCN);
        alarmImages.put(ALARMS_IMAGE_CRITICAL, SEVERITY_CRITICAL_IMAGE_LOCN);
        alarmImages.put(ALARMS_IMAGE_MAJOR, SEVERITY_MAJOR_IMAGE_LOCN);
        alarmImages.put(ALARMS_IMAGE_MINOR, SEVERITY_MINOR_IMAGE_LOCN);
        alarmImages.put(LUNIT_ALARMS_IMAGE_DOWN, SEVERITY_DOWN_IMAGE_LOCN);
        alarmImages.put(LUNIT_ALARMS_IMAGE_CRITICAL,
            SEVERITY_CRITICAL_IMAGE_LOCN);
        alarmImages.put(LUNIT_ALARMS_IMAGE_MAJOR, SEVERITY_MAJOR_IMAGE_LOCN);
        alarmImages.put(LUNIT_ALARMS_IMAGE_MINOR, SEVERITY_MINOR_IMAGE_LOCN);
        alarmImages.put(FRU_ALARMS_IMAGE_DOWN, SEVERITY_DOWN_IMAGE_LOCN);
        alarmImages.put(FRU_ALARMS_IMAGE_CRITICAL,
            SEVERITY_CRITICAL_IMAGE_LOCN);
        alarmImages.put(FRU_ALARMS_IMAGE_MAJOR, SEVERITY_MAJOR_IMAGE_LOCN);
        alarmImages.put(FRU_ALARMS_IMAGE_MINOR, SEVERITY_MINOR_IMAGE_LOCN);
    }

    /**
     * Is the given tag name one of the family of alarms tags this class
     * deals with.
     */
    public static final boolean isAlarmsTag(String tagName) {
        return tagName.indexOf(ALARMS) != -1
            || tagName.indexOf(FRU_ALARMS) != -1
            || tagName.indexOf(LUNIT_ALARMS) != -1;
    }

    /**
     * Is the given tag name one of the family of alarm count tags this class
     * deals with.
     */
    public static final boolean isAlarmsCountTag(String tagName) {
        return tagName.indexOf(ALARMS_COUNT) != -1
            || tagName.indexOf(FRU_ALARMS_COUNT) != -1
            || tagName.indexOf(LUNIT_ALARMS_COUNT) != -1;
    }

    /**
     * <p> Gets the max severity by comparing against the slot list. If there
     * are no alarms at any of the slots, then return
     * <code>ALARMS_SEVERITY_NONE</code>. </p>
     */
    public static final long getMaxSeverity(long numMinorAlarms,
        long numMajorAlarms, long numCriticalAlarms, long numDownAlarms) {

        long maxSeverity = ALARMS_SEVERITY_NONE;

        // We evaluate each of the slots here to determine the appropriate
        // severity to get for the storage element.
        //
        if (numDownAlarms > 0) { // Down
            maxSeverity = ALARMS_SEVERITY_DOWN;

        } else if (numCriticalAlarms > 0) { // Critical
            maxSeverity = ALARMS_SEVERITY_CRITICAL;

        } else if (numMajorAlarms > 0) { // Major
            maxSeverity = ALARMS_SEVERITY_MAJOR;

        } else if (numMinorAlarms > 0) { // Minor
            maxSeverity = ALARMS_SEVERITY_MINOR;
        }

        return maxSeverity;
    }

    /**
     * Get the alarm count name from the severity.
     * @param severity - One of the ALARMS_SEVERITY_XXX's
     * @return the alarm count name from the severity passed in. Null if severity
     * is not recognized.
     */
    public static final String getAlarmCountNameFromSeverity(
        long severity) {
        switch ((int)severity) {
            case (int)ALARMS_SEVERITY_DOWN:
                // down
                return ALARMS_COUNT_DOWN;
            case (int)ALARMS_SEVERITY_CRITICAL:
                // critical
                return ALARMS_COUNT_CRITICAL;
            case (int)ALARMS_SEVERITY_MAJOR:
                // major
                return ALARMS_COUNT_MAJOR;
            case (int)ALARMS_SEVERITY_MINOR:
                // minor
                return ALARMS_COUNT_MINOR;
        }

        return null;
    }

    /**
     * Get the alarm image name from the severity.
     * @param severity - One of the ALARMS_SEVERITY_XXX's
     * @return the alarm image name from the severity passed in. Null if
     * severity is not recognized.
     */
    public static final String getAlarmImageNameFromSeverity(
        long severity) {
        switch ((int)severity) {
            case (int)ALARMS_SEVERITY_DOWN:
                // down
                return ALARMS_IMAGE_DOWN;
            case (int)ALARMS_SEVERITY_CRITICAL:
                // critical
                return ALARMS_IMAGE_CRITICAL;
            case (int)ALARMS_SEVERITY_MAJOR:
                // major
                return ALARMS_IMAGE_MAJOR;
            case (int)ALARMS_SEVERITY_MINOR:
                // minor
                return ALARMS_IMAGE_MINOR;
        }

        return null;
    }

    /**
     * Is the severity passed in valid?
     */
    public static final boolean isValidAlarmSeverity(long severity) {
        if (severity != ALARMS_SEVERITY_NONE) { // none is not valid
            if ((severity == ALARMS_SEVERITY_DOWN)
                || (severity == ALARMS_SEVERITY_CRITICAL)
                || (severity == ALARMS_SEVERITY_MAJOR)
                || (severity == ALARMS_SEVERITY_MINOR)
            ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets the image name for the <code>IMAGE </code> tag associated with the
     * <code>COUNT</code> tag. This method throws a
     * <code>ApplicationErrorException</code> if the input argument
     * <code>alarmCountName</code> is not one of the pre-defined alarm count
     * names.
     *
     * @param alarmCountName The alarm count tag name. Must be non-null
     * <code>String</code>.
     *
     * @return The image name for the <code>IMAGE </code> tag associated
     * with the <code>COUNT</code> tag.
     */
    protected String getAlarmImageName(String alarmCountName) {
        if (ALARMS_COUNT_DOWN.equals(alarmCountName)) {
            return ALARMS_IMAGE_DOWN;
        }
        if (ALARMS_COUNT_CRITICAL.equals(alarmCountName)) {
            return ALARMS_IMAGE_CRITICAL;
        }
        if (ALARMS_COUNT_MAJOR.equals(alarmCountName)) {
            return ALARMS_IMAGE_MAJOR;
        }
        if (ALARMS_COUNT_MINOR.equals(alarmCountName)) {
            return ALARMS_IMAGE_MINOR;
        }
        if (FRU_ALARMS_COUNT_DOWN.equals(alarmCountName)) {
            return FRU_ALARMS_IMAGE_DOWN;
        }
        if (FRU_ALARMS_COUNT_CRITICAL.equals(alarmCountName)) {
            return FRU_ALARMS_IMAGE_CRITICAL;
        }
        if (FRU_ALARMS_COUNT_MAJOR.equals(alarmCountName)) {
            return FRU_ALARMS_IMAGE_MAJOR;
        }
        if (FRU_ALARMS_COUNT_MINOR.equals(alarmCountName)) {
            return FRU_ALARMS_IMAGE_MINOR;
        }
        if (LUNIT_ALARMS_COUNT_DOWN.equals(alarmCountName)) {
            return LUNIT_ALARMS_IMAGE_DOWN;
        }
        if (LUNIT_ALARMS_COUNT_CRITICAL.equals(alarmCountName)) {
            return LUNIT_ALARMS_IMAGE_CRITICAL;
        }
        if (LUNIT_ALARMS_COUNT_MAJOR.equals(alarmCountName)) {
            return LUNIT_ALARMS_IMAGE_MAJOR;
        }
        if (LUNIT_ALARMS_COUNT_MINOR.equals(alarmCountName)) {
            return LUNIT_ALARMS_IMAGE_MINOR;
        }

        throw new ApplicationErrorException(
            "Failed to retrieve alarm image name",
            new IllegalArgumentException(
            "Input argument '" + alarmCountName
            + "' is not a valid alarm count name")
        );
    }

    /**
     * Return the view class to be instantiated and added for this child
     * view.<br><br>
     *
     * @return Class object for this view.
     */
    protected abstract Class getViewClass();

    /**
     * <p> This method gets an instance of the view object. Input argument
     * <code>viewBean</code> must be non-null. The concrete view class
     * instantiated by the implementors of this class may have a constructor
     * argument specifying an owner view bean object. </p>
     *
     * @param viewBean <code>ViewBean</code> The calling view bean. Must be
     * non-null.
     *
     * @return an instance of same class as returned from
     * <code>getViewClass()</code>.
     */
    protected abstract View getViewInstance(RequestHandlingViewBase viewBean);

    /**
     * Default implementation registers the view class returned from
     * <code>getViewClass()</code> method, under the <code>name</code> name.
     * Implementors are expected to invoke
     * <code>setName(java.lang.String)</code> during initialization.<br><br>
     *
     * @param viewBean The owner viewbean object.
     *
     * @return boolean Success or failure.
     */
    protected boolean registerViews(RequestHandlingViewBase viewBean) {
        assert viewBean != null
            : "Input args must be non-null: \n    viewBean='" + viewBean + "'";

        boolean done = false;

        try {
            // register this view, using the field name as key into the
            // owner view bean's child view collection
            viewBean.registerChild(name, getViewClass());

            done = true;

        } catch (Throwable e) {
            // registration failed; log the cause and report failure
            // through the result
            Logger.getLogger(AbstractViewInitListener.class.getName()).log(
                Level.WARNING, "Failed to register view '" + name + "'", e);
        }

        return done;
    }

    /**
     * Default implementation creates the view object through
     * <code>getViewInstance(ViewBean)</code> if the name passed in is the
     * name of this listener.
     *
     * @param viewBean
     *            ViewBean The owner view bean object.
     * @param name
     *            String The name of the view to create.
     *
     * @return View View object, or null if <code>name</code> is not the name
     *         of this listener.
     */
    protected View createView(RequestHandlingViewBase viewBean, String name) {
        // input args must be non-null
        assert viewBean != null && name != null
            : "Input args must be non-null: \n    viewBean='" + viewBean + "'"
            + "\n    name='" + name + "'";

        if (name.equals(this.name)) {
            return getViewInstance(viewBean);
        } else {
            return null;
        }
    }

    /**
     * Default impl.
     *
     * @return returns null.
     */
    protected DefaultModel initModel() {
        return null;
    }

    /**
     * Default impl.
     *
     * @return returns boolean false.
     */
    protected boolean populateModel() {
        return false;
    }

    /**
     * Sets the logical name of this listener.
     *
     * @param name
     *            String Logical name for this listener Must be non-null.
     */
    protected void setName(String name) {
        assert name != null
            : "Input args must be non-null: \n    name='" + name + "'";

        this.name = name;
    }

    /**
     * Returns <code>Class</code> object associated with the input argument
     * <code>className</code> or throws an exception
     * <code>NoClassDefFoundError</code> if the class doesn't exist.
     * @param className String class name for which a <code>Class</code> object
     * is returned
     * @return <code>Class</code> object specified by the input argument
     * <code>className</code>
     * @throws NoClassDefFoundError if class doesn't exist.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
