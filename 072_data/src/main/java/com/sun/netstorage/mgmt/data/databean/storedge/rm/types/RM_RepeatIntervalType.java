/*
 * Defines the fixed schedule repeat choices. Each pairs a dotted name and a string code with two
 * scheduling values: an interval in minutes and a seven-character day mask. Sub-daily choices
 * repeat every 15 to 360 minutes on all days. Day-based choices use a 1440-minute interval with a
 * mask that picks which days run, and MONTHLY leaves both values null. Callers read the parts
 * through the getters; there is no lookup from a code or name back to a constant.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

public class RM_RepeatIntervalType {

    private final String name;
    /**
     * String codes rise by ten in declaration order, from "10" for MINS_15 to "190" for MONTHLY.
     */
    private final String        value;
    /**
     * Minutes between runs within a day; for example, HOURS_2 holds 120, and the day-based entries
     * hold 1440, one full day.
     */
    private final Integer   dailyRepInt;
    /**
     * Holds one character per day, with position 0 being Sunday as the getter's comment states; a
     * "1" marks a day on which the schedule repeats.
     */
    private final String    daysOfWeekStr;

    // Minutes in a day
    private static final Integer REPEAT_EVERY_DAY = new Integer("1440");

    /**
     * Every sub-daily entry uses the mask "1111111", so it applies to all seven days of the week.
     */
    public static final RM_RepeatIntervalType MINS_15 =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.MINS_15",
                              "10", new Integer(15), "1111111");
    public static final RM_RepeatIntervalType MINS_30 =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.MINS_30",
                              "20", new Integer(30), "1111111");
    public static final RM_RepeatIntervalType HOURS_1 =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.HOURS_1",
                              "30", new Integer(60), "1111111");
    public static final RM_RepeatIntervalType HOURS_2 =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.HOURS_2",
                              "40", new Integer(120), "1111111");
    public static final RM_RepeatIntervalType HOURS_4 =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.HOURS_4",
                              "50", new Integer(240), "1111111");
    public static final RM_RepeatIntervalType HOURS_6 =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.HOURS_6",
                              "60", new Integer(360), "1111111");

    /**
     * REPEAT_EVERY_DAY is declared above this line because static fields initialize in textual
     * order, and an initializer cannot refer by simple name to a static field declared after it.
     */
    public static final RM_RepeatIntervalType DAILY =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.DAILY",
                              "70", REPEAT_EVERY_DAY, "1111111");

    /**
     * From here on, each entry keeps the 1440-minute interval and differs only in its mask; MON
     * sets position 1, the place after Sunday.
     */
    public static final RM_RepeatIntervalType MON =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.MON",
                              "80", REPEAT_EVERY_DAY, "0100000");
    public static final RM_RepeatIntervalType TUE =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.TUE",
                              "90", REPEAT_EVERY_DAY, "0010000");
    public static final RM_RepeatIntervalType WED =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.WED",
                              "100", REPEAT_EVERY_DAY, "0001000");
    public static final RM_RepeatIntervalType THR =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.THR",
                              "110", REPEAT_EVERY_DAY, "0000100");

    public static final RM_RepeatIntervalType FRI =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.FRI",
                              "120", REPEAT_EVERY_DAY, "0000010");

    public static final RM_RepeatIntervalType SAT =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.SAT",
                              "130", REPEAT_EVERY_DAY, "0000001");

    public static final RM_RepeatIntervalType SUN =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.SUN",
                              "140", REPEAT_EVERY_DAY, "1000000");
    /**
     * Positions 1 through 5 are set, Monday to Friday.
     */
    public static final RM_RepeatIntervalType WKDAYS =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.WKDAYS",
                              "150", REPEAT_EVERY_DAY, "0111110");

    public static final RM_RepeatIntervalType M_W_F =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.M_W_F",
                              "160", REPEAT_EVERY_DAY, "0101010");
    public static final RM_RepeatIntervalType TU_TH =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.TU_TH",
                              "170", REPEAT_EVERY_DAY, "0010100");

    /**
     * Positions 0 and 6 are set, Sunday and Saturday.
     */
    public static final RM_RepeatIntervalType WKENDS =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.WKENDS",
                              "180", REPEAT_EVERY_DAY, "1000001");

    /**
     * Both scheduling values are null, so code that reads them must handle null for this entry.
     */
    public static final RM_RepeatIntervalType MONTHLY =
    new RM_RepeatIntervalType("esm.common.schedule.RepeatIntervalType.MONTHLY",
                              "190", null, null);

    /**
     * Creates a new RM_RepeatIntervalType object.
     *
     * @param daysOfWeekStr
     *            days of the week and even Daily Type Interval or
     *            Monthly Type Interval
     */
    private RM_RepeatIntervalType(String repeatIntervalName, String repeatIntervalValue,
                                  Integer dailyRepInt, String daysOfWeekStr) {
        this.name  = repeatIntervalName;
        this.value = repeatIntervalValue;
        this.dailyRepInt = dailyRepInt;
        this.daysOfWeekStr = daysOfWeekStr;
    }

    public String getName()  {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the daily repeat interval or null if not a daily repeat interval
     * @return the daily repeat interval or null if not a daily repeat interval
     */
    public Integer getDailyRepInt() {
        // Among the declared constants, only MONTHLY returns null here.
        return dailyRepInt;
    }

    /**
     *   Returns the string that represents possible days of the week values
     *      For example, if the string is 1000000, the schedule
     *      will repeat on day 0 (Sunday), while 1111111 indicates
     *      repetition on all days
     * @return the string that represents possible days of the week values  See above for interpretation
     */
    public String getDaysOfWeekString() {
        // Returns null for MONTHLY, as getDailyRepInt does.
        return daysOfWeekStr;
    }

}
