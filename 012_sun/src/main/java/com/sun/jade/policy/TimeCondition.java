package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * The absolute or relative time period to be evaluated.
 * <p>
 * 
 */
public class TimeCondition extends Condition {

    private String name = null;

    private Date[] timePeriod = null; // specific time Period-

    private int monthOfYearMask[];

    private int dayOfMonthMask[];

    private int dayOfWeekMask[];

    private long timeOfDayMask[];

    private String localOrUTCTime = null;

    /**
     * Property name for saving TimeOfDay.
     */
    public static final String TIME_OF_DAY_MASK = ".TimeOfDayMask";

    /**
     * Property name for saving localOrUTCTime.
     */
    public static final String LOCAL_OR_UTC_TIME = ".LocalOrUTCTime";

    /**
     * A list of Property names.
     */
    private static final String propertyNames[] = { TIME_OF_DAY_MASK, LOCAL_OR_UTC_TIME };

    private Map propertyValues;

    /**
     * Returns an array of Strings with Property names for saving persistently.
     */
    public static String[] getPropertyNames() {
        return propertyNames;
    }

    /**
     * the constructor.
     * 
     * @param String
     *            the condition name
     */
    public TimeCondition(String condName) {
        super(condName);
    }

    /**
     * evaluate using the Context.
     * 
     * @param Collection :
     *            a collection of MSEs
     * @param Context :
     *            a Context
     * @return boolean true if this condition holds.
     */
    public boolean evaluate(Collection currentMSEs, Context context) throws IllegalAccessException {

        return doevaluate(context);
    }

    /**
     * Evaluate this Condition against the current time; the event itself is not inspected.
     * 
     * @param NSMEvent the supplied NSMEvent
     * @return boolean true if this condition holds.
     */
    public boolean evaluate(NSMEvent parsedEvent, Context context) throws IllegalAccessException {
        return doevaluate(context);
    }

    /**
     * evaluate using the Context.
     * 
     * @param Context :
     *            a Context
     * @return boolean true if this condition holds.
     */
    private boolean doevaluate(Context context) throws IllegalAccessException {

        Date currentTime = null;
        boolean result = false;
        Calendar calendar;
        // Fails with NullPointerException when fromProperties has not set localOrUTCTime.
        if ((this.localOrUTCTime.equalsIgnoreCase("UTC"))) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-0:00"));
        } else {
            calendar = Calendar.getInstance(TimeZone.getDefault());
        }

        // Evaluating the TimePeriod w.r.t the current time
        if (timePeriod != null) {
            // Sorting lets the first and last dates act as the earliest and latest bounds,
            // whatever order they were given in.
            Arrays.sort(timePeriod);
            currentTime = calendar.getTime();

            // If no End TimePeriod is mentioned the condition is evaluated against startTimePeriod
            if (timePeriod.length <= 1)
                return true;
            else {
                if ((currentTime.before(timePeriod[0])) || (currentTime.after(timePeriod[timePeriod.length - 1])))
                    return false;
                else if ((timePeriod.length == 1) && (currentTime.before(timePeriod[0])))
                    return false;
            }
        }

        // The mask holds absolute epoch millis, so the smallest and largest values bound a window.
        // A single value, the one fromProperties restores, is a start with no end.
        if (timeOfDayMask != null) {
            currentTime = calendar.getTime();
            long currentTimelong = currentTime.getTime();
            Arrays.sort(timeOfDayMask);
            if (!(currentTimelong < timeOfDayMask[0] || (timeOfDayMask.length > 1 && currentTimelong > timeOfDayMask[timeOfDayMask.length - 1])))
                result = true;
        }

        // 1(sunday) - 7(saturday)
        int currentdayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeekMask != null) {
            boolean temp = false;
            Arrays.sort(dayOfWeekMask);
            for (int i = 0; i < dayOfWeekMask.length; i++) {
                if (currentdayOfWeek == dayOfWeekMask[i])
                    temp = true;
            }
            // Ends in AND'ing and result is set
            result = result && temp;
            
        }

        int currentdayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        if (dayOfMonthMask != null) {
            boolean temp = false;
            Arrays.sort(dayOfMonthMask);
            for (int i = 0; i < dayOfMonthMask.length; i++) {
                if (currentdayOfMonth == dayOfMonthMask[i])
                    temp = true;
            }
            // Ends in AND'ing and result is set
            result = result && temp;
            
        }

        int currentmonthOfYear = calendar.get(Calendar.MONTH);
        if (monthOfYearMask != null) {
            boolean temp = false;
            Arrays.sort(monthOfYearMask);
            for (int i = 0; i < monthOfYearMask.length; i++) {
                // Calendar.MONTH is 0-based, and the mask is compared against the month plus 9, so
                // January (0) matches a stored 9.
                if (currentmonthOfYear + 9 == monthOfYearMask[i])
                    temp = true;
            }
            // Ends in AND'ing and result is set
            result = result && temp;

        }
        return result;

    }

    /**
     * Store this policy persistently.
     * 
     * @return a Properties object that represents the property names and values. Care should be
     *         taken not to destroy this Object.
     * @throws PropertiesPersistenceException
     */
    public Properties toProperties() throws PropertiesPersistenceException {
        Properties props = super.toProperties();

        writeProperties(props, propertyNames, propertyValues);

        return props;
    }

    /**
     * Initialize this policy from persistent storage.
     * 
     * @param Properties
     *            a Properties object that represents the property names and values. Care should be
     *            taken not to destroy this Object.
     * @throws PropertiesPersistenceException
     */
    public void fromProperties(Properties props) throws PropertiesPersistenceException {
        // Values are kept so toProperties can write back exactly what was read.
        propertyValues = readProperties(props, propertyNames);

        String name = getConditionName();
        
        String stringValue = null;
        stringValue = (String) propertyValues.get(TIME_OF_DAY_MASK);
        // Only a single time-of-day value is restored, and it must parse as a long or
        // NumberFormatException is thrown.
        this.timeOfDayMask = stringValue == null ? null : new long[] { Long.parseLong(stringValue) };


        
        this.localOrUTCTime = (String)propertyValues.get(LOCAL_OR_UTC_TIME);
        // Both values are required. Period, day and month masks are never loaded here, so they
        // stay null after this call.
        if (this.timeOfDayMask == null || this.localOrUTCTime == null) {
            throw new PropertiesPersistenceException(name + " Time Condition "
                    + " is missing either TimeOfDayMask or LocalOrUTC Property");
        }
    }

    /**
     * Test driver.
     * 
     * @param args :
     *            command line args
     */
    public static void main(String[] argv) {

        // Builds sample values but never creates or evaluates a condition.
        try {
            Calendar oCal = Calendar.getInstance();

            Date[] currentTime;

            currentTime = new Date[1];
            currentTime[0] = oCal.getTime();
            int[] currentMonth = new int[1];
            currentMonth[0] = oCal.get(Calendar.HOUR_OF_DAY);

            int[] currentDay = new int[1];
            currentDay[0] = 21;

            int currentDayofMonth[] = new int[2];
            currentDayofMonth[0] = oCal.get(Calendar.DAY_OF_YEAR);
            currentDayofMonth[1] = oCal.get(Calendar.DAY_OF_WEEK);

            long currentTimeOfDay[] = new long[2];
            currentTimeOfDay[0] = System.currentTimeMillis();
            currentTimeOfDay[1] = System.currentTimeMillis() + 500000;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
