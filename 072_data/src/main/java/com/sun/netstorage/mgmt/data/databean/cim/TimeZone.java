package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * <p>Information about an area on Earth that observes a uniform time for legal, commercial and social purposes.</p>
 */
public class TimeZone extends Setting {
    /**
     * Maps the string form of a day-of-week code to its label; the setter uses it to validate and
     * the Value getter uses it to translate.
     */
    protected static HashMap DaylightDayOfWeekMap = new HashMap();
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Sunday = -1;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Monday = -2;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Tuesday = -3;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Wednesday = -4;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Thursday = -5;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Friday = -6;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short DAYLIGHTDAYOFWEEK__Saturday = -7;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_ExactDayOfMonth = 0;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Sunday = 1;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Monday = 2;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Tuesday = 3;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Wednesday = 4;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Thursday = 5;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Friday = 6;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short DAYLIGHTDAYOFWEEK_Saturday = 7;
    protected static HashMap DaylightMonthMap = new HashMap();
    /**
     *  January
     */
	public static final short DAYLIGHTMONTH_January = 0;
    /**
     *  February
     */
	public static final short DAYLIGHTMONTH_February = 1;
    /**
     *  November
     */
	public static final short DAYLIGHTMONTH_November = 10;
    /**
     *  December
     */
	public static final short DAYLIGHTMONTH_December = 11;
    /**
     *  March
     */
	public static final short DAYLIGHTMONTH_March = 2;
    /**
     *  April
     */
	public static final short DAYLIGHTMONTH_April = 3;
    /**
     *  May
     */
	public static final short DAYLIGHTMONTH_May = 4;
    /**
     *  June
     */
	public static final short DAYLIGHTMONTH_June = 5;
    /**
     *  July
     */
	public static final short DAYLIGHTMONTH_July = 6;
    /**
     *  August
     */
	public static final short DAYLIGHTMONTH_August = 7;
    /**
     *  September
     */
	public static final short DAYLIGHTMONTH_September = 8;
    /**
     *  October
     */
	public static final short DAYLIGHTMONTH_October = 9;
    protected static HashMap StandardDayOfWeekMap = new HashMap();
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Sunday = -1;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Monday = -2;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Tuesday = -3;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Wednesday = -4;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Thursday = -5;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Friday = -6;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
    public static final short STANDARDDAYOFWEEK__Saturday = -7;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_ExactDayOfMonth = 0;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Sunday = 1;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Monday = 2;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Tuesday = 3;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Wednesday = 4;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Thursday = 5;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Friday = 6;
    /**
     * <p>ExactDayOfWeek should not be used when a TimeZone instance is being used to describe an Interval and TimeZoneStartDate is being set.</p>
     */
	public static final short STANDARDDAYOFWEEK_Saturday = 7;
    protected static HashMap StandardMonthMap = new HashMap();
    /**
     *  January
     */
	public static final short STANDARDMONTH_January = 0;
    /**
     *  February
     */
	public static final short STANDARDMONTH_February = 1;
    /**
     *  November
     */
	public static final short STANDARDMONTH_November = 10;
    /**
     *  December
     */
	public static final short STANDARDMONTH_December = 11;
    /**
     *  March
     */
	public static final short STANDARDMONTH_March = 2;
    /**
     *  April
     */
	public static final short STANDARDMONTH_April = 3;
    /**
     *  May
     */
	public static final short STANDARDMONTH_May = 4;
    /**
     *  June
     */
	public static final short STANDARDMONTH_June = 5;
    /**
     *  July
     */
	public static final short STANDARDMONTH_July = 6;
    /**
     *  August
     */
	public static final short STANDARDMONTH_August = 7;
    /**
     *  September
     */
	public static final short STANDARDMONTH_September = 8;
    /**
     *  October
     */
	public static final short STANDARDMONTH_October = 9;    // map initializer
    static {
        // Keys are the Short values turned into strings, so lookups must use toString() of the
        // code, such as "-1" for -1.
        DaylightDayOfWeekMap.put("-1", "-Sunday");
        DaylightDayOfWeekMap.put("-2", "-Monday");
        DaylightDayOfWeekMap.put("-3", "-Tuesday");
        DaylightDayOfWeekMap.put("-4", "-Wednesday");
        DaylightDayOfWeekMap.put("-5", "-Thursday");
        DaylightDayOfWeekMap.put("-6", "-Friday");
        DaylightDayOfWeekMap.put("-7", "-Saturday");
        // 0 stands for ExactDayOfMonth; this makes 0 a valid code in the setter.
        DaylightDayOfWeekMap.put("0", "ExactDayOfMonth");
        DaylightDayOfWeekMap.put("1", "Sunday");
        DaylightDayOfWeekMap.put("2", "Monday");
        DaylightDayOfWeekMap.put("3", "Tuesday");
        DaylightDayOfWeekMap.put("4", "Wednesday");
        DaylightDayOfWeekMap.put("5", "Thursday");
        DaylightDayOfWeekMap.put("6", "Friday");
        DaylightDayOfWeekMap.put("7", "Saturday");
        // Months are zero based, so 0 is January and 11 is December.
        DaylightMonthMap.put("0", "January");
        DaylightMonthMap.put("1", "February");
        // The order in which entries are inserted does not matter to a HashMap; only the key
        // strings count.
        DaylightMonthMap.put("10", "November");
        DaylightMonthMap.put("11", "December");
        DaylightMonthMap.put("2", "March");
        DaylightMonthMap.put("3", "April");
        DaylightMonthMap.put("4", "May");
        DaylightMonthMap.put("5", "June");
        DaylightMonthMap.put("6", "July");
        DaylightMonthMap.put("7", "August");
        DaylightMonthMap.put("8", "September");
        DaylightMonthMap.put("9", "October");
        // The Standard maps repeat the Daylight maps entry for entry, so a change to one set must
        // be made in the other too.
        StandardDayOfWeekMap.put("-1", "-Sunday");
        StandardDayOfWeekMap.put("-2", "-Monday");
        StandardDayOfWeekMap.put("-3", "-Tuesday");
        StandardDayOfWeekMap.put("-4", "-Wednesday");
        StandardDayOfWeekMap.put("-5", "-Thursday");
        StandardDayOfWeekMap.put("-6", "-Friday");
        StandardDayOfWeekMap.put("-7", "-Saturday");
        StandardDayOfWeekMap.put("0", "ExactDayOfMonth");
        StandardDayOfWeekMap.put("1", "Sunday");
        StandardDayOfWeekMap.put("2", "Monday");
        StandardDayOfWeekMap.put("3", "Tuesday");
        StandardDayOfWeekMap.put("4", "Wednesday");
        StandardDayOfWeekMap.put("5", "Thursday");
        StandardDayOfWeekMap.put("6", "Friday");
        StandardDayOfWeekMap.put("7", "Saturday");
        StandardMonthMap.put("0", "January");
        StandardMonthMap.put("1", "February");
        StandardMonthMap.put("10", "November");
        StandardMonthMap.put("11", "December");
        StandardMonthMap.put("2", "March");
        StandardMonthMap.put("3", "April");
        StandardMonthMap.put("4", "May");
        StandardMonthMap.put("5", "June");
        StandardMonthMap.put("6", "July");
        StandardMonthMap.put("7", "August");
        StandardMonthMap.put("8", "September");
        StandardMonthMap.put("9", "October");
    } // done with initializer

    /**
     * Constructor for creating an instance of this bean from Delphi
     *
     * @param   pDelphi The Delphi to be used
     */
    public TimeZone(final Delphi pDelphi) {
        this("CIM_TimeZone", pDelphi);
    }

    /**
     * Constructor for creating an instance
     * Does not associate with Delphi on construction
     */
    public TimeZone() {
        this("CIM_TimeZone", null);
    }

    /**
     * Constructor for creating an instance with Delphi
     * Should never be directly called. For inheritance only
     *
     * @param   pClassName  The name that identifies the datatype of this bean
     *
     * @param   pDelphi The Delphi to be used
     */
    protected TimeZone(final String pClassName, final Delphi pDelphi) {
        super(pClassName, pDelphi);

        // TimeZoneID and TimeZoneStartDate together form the key, so two instances with the same
        // ID but different start dates are distinct.
        keyNames.add("TimeZoneID");
        keyNames.add("TimeZoneStartDate");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * <p>This is the name that should be used to identify instances of this class for UIs.  </p>
     *
     * @return  String
     */
    public String getDaylightCaption() {
        return (String) getProperty("DaylightCaption");
    }

    /**
     * Sets the daylightCaption property
     *
     * @param   pDaylightCaption The new DaylightCaption for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightCaption(final String pDaylightCaption) throws DelphiException {
        setProperty("DaylightCaption", pDaylightCaption);
    }

    /**
     * <p>The day of the month that Daylight Savings Time ends. This value should be null if DaylightDayOfWeek is NOT null.  This property is only relevant if the TimeZone instance is being used to specify the end of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Short
     */
    public Short getDaylightDay() {
        return (Short) getProperty("DaylightDay");
    }

    /**
     * Sets the daylightDay property
     *
     * @param   pDaylightDay The new DaylightDay for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightDay(final Short pDaylightDay) throws DelphiException {
        setProperty("DaylightDay", pDaylightDay);
    }

    /**
     * <p>If positive, then the Interval is expressed by listing the day of the week that the Interval ends. A negative value represents the week of the Month that the Interval ends. 0 is unknown.   This property is only relevant if the TimeZone instance is being used to specify the end of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Short
     */
    public Short getDaylightDayOfWeek() {
        return (Short) getProperty("DaylightDayOfWeek");
    }

    /**
     * converts int values for DaylightDayOfWeek  to matching strings
     *
     * @return The matching DaylightDayOfWeek value.
     */
	public String getDaylightDayOfWeekValue() {
        // Throws NullPointerException when DaylightDayOfWeek is unset, since toString() is called
        // on the null result.
        return (String) DaylightDayOfWeekMap.get(getDaylightDayOfWeek().toString());
	}

    /**
     * Sets the daylightDayOfWeek property
     *
     * @param   pDaylightDayOfWeek The new DaylightDayOfWeek for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightDayOfWeek(final Short pDaylightDayOfWeek) throws DelphiException {
        if (pDaylightDayOfWeek != null) {
            // Only codes -7 to 7 pass; for example 8 or -8 is not a key and is rejected.
            if (!DaylightDayOfWeekMap.containsKey(pDaylightDayOfWeek.toString())) {
                // Rejects the value before setProperty, so an invalid code is never stored.
                throw new InvalidValueException();
            }
        }
        // Null skips the check above and is stored as is, which clears the property.
        setProperty("DaylightDayOfWeek", pDaylightDayOfWeek);
    }

    /**
     * <p>A enumerated integer specifying the month of Daylight Savings Time.  This property is only relevant if the TimeZone instance is being used to specify the end of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Short
     */
    public Short getDaylightMonth() {
        return (Short) getProperty("DaylightMonth");
    }

    /**
     * converts int values for DaylightMonth  to matching strings
     *
     * @return The matching DaylightMonth value.
     */
	public String getDaylightMonthValue() {
        // Throws NullPointerException when DaylightMonth is unset; codes 0 to 11 return a month
        // name.
        return (String) DaylightMonthMap.get(getDaylightMonth().toString());
	}

    /**
     * Sets the daylightMonth property
     *
     * @param   pDaylightMonth The new DaylightMonth for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightMonth(final Short pDaylightMonth) throws DelphiException {
        if (pDaylightMonth != null) {
            // 12 is not a key, so a one-based month number for December is rejected.
            if (!DaylightMonthMap.containsKey(pDaylightMonth.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("DaylightMonth", pDaylightMonth);
    }

    /**
     * <p>This is the name associated with the time zone when it is engaged in observing Daylight Savings Time (DST). For example, \'Mountain Daylight Time\' would be the DaylightName for the \'Mountain Standard Time\' time zone.  This property is only relevant if the TimeZone instance is being used to specify the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  String
     */
    public String getDaylightName() {
        return (String) getProperty("DaylightName");
    }

    /**
     * Sets the daylightName property
     *
     * @param   pDaylightName The new DaylightName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightName(final String pDaylightName) throws DelphiException {
        setProperty("DaylightName", pDaylightName);
    }

    /**
     * <p>The signed integer value, expressed in minutes, that represents the number of minutes to be subtracted from the base UTC time to indicate Daylight Savings Time. For example, if DaylightOffset=-60, this means that the result of base UTC minus 60 minutes indicates the current time in a time zone \'in\' Daylight Savings Time. In this case, if a base UTC time is subtracted by the full StandardOffset value and instead by the full DaylightOffset value, the latter would give the local time. The significance of this complication is that the DaylightOffset does not include the StandardOffset. A DaylightOffset of zero is interpreted to mean that this particular time zone does NOT support/observe Daylight Savings Time. Note that the DaylightOffset does not include the StandardOffset.  This property is only relevant if the TimeZone instance is being used to specify the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Long
     */
    public Long getDaylightOffset() {
        return (Long) getProperty("DaylightOffset");
    }

    /**
     * Sets the daylightOffset property
     *
     * @param   pDaylightOffset The new DaylightOffset for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightOffset(final Long pDaylightOffset) throws DelphiException {
        setProperty("DaylightOffset", pDaylightOffset);
    }

    /**
     * <p>The time and date when the Daylight Savings Time period starts. Either the month, day, hour, etc. of this timestamp may be set, or all of the fields may be populated with an interval value. If an interval value is specified, then the year component must be set to zeros. This property is used in conjunction with DaylightStopInterval. Together, these properties define the complete document which populates DaylightCaption, DaylightName and DaylightOffset. This property is only relevant if the TimeZone instance is being used to specify the start of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Date
     */
    public Date getDaylightStartInterval() {
        return (Date) getProperty("DaylightStartInterval");
    }

    /**
     * Sets the daylightStartInterval property
     *
     * @param   pDaylightStartInterval The new DaylightStartInterval for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setDaylightStartInterval(final Date pDaylightStartInterval) throws DelphiException {
        setProperty("DaylightStartInterval", pDaylightStartInterval);
    }

    /**
     * Retrieves the esmClassName property
     *
     * @return  String
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the esmClassName property
     *
     * @param   pESMClassName The new ESMClassName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMClassName(final String pESMClassName) throws DelphiException {
        setProperty("ESMClassName", pESMClassName);
    }

    /**
     * Retrieves the esmObjectPath property
     *
     * @return  String
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the esmObjectPath property
     *
     * @param   pESMObjectPath The new ESMObjectPath for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMObjectPath(final String pESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", pESMObjectPath);
    }

    /**
     * <p>This is the name that should be used to identify instances of this class for UIs.  </p>
     *
     * @return  String
     */
    public String getStandardCaption() {
        return (String) getProperty("StandardCaption");
    }

    /**
     * Sets the standardCaption property
     *
     * @param   pStandardCaption The new StandardCaption for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardCaption(final String pStandardCaption) throws DelphiException {
        setProperty("StandardCaption", pStandardCaption);
    }

    /**
     * <p>The day of the month that Standard Time begins. This value should be null if StandardDayOfWeek is NOT null.  This property is only relevant if the TimeZone instance is being used to specify the end of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Short
     */
    public Short getStandardDay() {
        return (Short) getProperty("StandardDay");
    }

    /**
     * Sets the standardDay property
     *
     * @param   pStandardDay The new StandardDay for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardDay(final Short pStandardDay) throws DelphiException {
        setProperty("StandardDay", pStandardDay);
    }

    /**
     * <p>If positive, then the Interval is expressed by listing the day of the week that the Interval ends. A negative value represents the week of the Month that the Interval ends. 0 is unknown.   This property is only relevant if the TimeZone instance is being used to specify the end of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Short
     */
    public Short getStandardDayOfWeek() {
        return (Short) getProperty("StandardDayOfWeek");
    }

    /**
     * converts int values for StandardDayOfWeek  to matching strings
     *
     * @return The matching StandardDayOfWeek value.
     */
	public String getStandardDayOfWeekValue() {
        // Same behavior as the Daylight version: a null StandardDayOfWeek throws
        // NullPointerException.
        return (String) StandardDayOfWeekMap.get(getStandardDayOfWeek().toString());
	}

    /**
     * Sets the standardDayOfWeek property
     *
     * @param   pStandardDayOfWeek The new StandardDayOfWeek for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardDayOfWeek(final Short pStandardDayOfWeek) throws DelphiException {
        if (pStandardDayOfWeek != null) {
            // Accepts exactly the codes -7 to 7, as for DaylightDayOfWeek.
            if (!StandardDayOfWeekMap.containsKey(pStandardDayOfWeek.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("StandardDayOfWeek", pStandardDayOfWeek);
    }

    /**
     * <p>A enumerated integer specifying the month of Standard Time.  This property is only relevant if the TimeZone instance is being used to specify the end of the period of Day Light Savings Time for a particular country or region</p>
     *
     * @return  Short
     */
    public Short getStandardMonth() {
        return (Short) getProperty("StandardMonth");
    }

    /**
     * converts int values for StandardMonth  to matching strings
     *
     * @return The matching StandardMonth value.
     */
	public String getStandardMonthValue() {
        // A null StandardMonth throws NullPointerException here.
        return (String) StandardMonthMap.get(getStandardMonth().toString());
	}

    /**
     * Sets the standardMonth property
     *
     * @param   pStandardMonth The new StandardMonth for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardMonth(final Short pStandardMonth) throws DelphiException {
        if (pStandardMonth != null) {
            // Only the zero-based codes 0 to 11 are accepted.
            if (!StandardMonthMap.containsKey(pStandardMonth.toString())) {
                throw new InvalidValueException();
            }
        }
        // Null is stored without validation.
        setProperty("StandardMonth", pStandardMonth);
    }

    /**
     * <p>This is the name associated with the time zone when it is not engaged in observing Daylight Savings Time (DST). For example, \'Mountain Standard Time\' would be the StandardName for the \'Mountain Daylight Time\' time zone.  This property is only relevant if the TimeZone instance is being used to specify the period of Standard Time for a particular country or region</p>
     *
     * @return  String
     */
    public String getStandardName() {
        return (String) getProperty("StandardName");
    }

    /**
     * Sets the standardName property
     *
     * @param   pStandardName The new StandardName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardName(final String pStandardName) throws DelphiException {
        setProperty("StandardName", pStandardName);
    }

    /**
     * <p>The signed integer value, expressed in minutes, that represents the number of minutes to be subtracted from the UTC time to indicate Standard Time. For example, if StandardOffset=-420, this means that the result of base local minus 420 minutes indicates the UTC time or base local minus (420/60=7) hours indicates the UTC time. Intuitively, this would be the standard for the Pacific time zone.  A StandardOffset of zero indicates that the time zone matches UTC.  This property is only relevant if the TimeZone instance is being used to specify the period of Standard Time for a particular country or region</p>
     *
     * @return  Long
     */
    public Long getStandardOffset() {
        return (Long) getProperty("StandardOffset");
    }

    /**
     * Sets the standardOffset property
     *
     * @param   pStandardOffset The new StandardOffset for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardOffset(final Long pStandardOffset) throws DelphiException {
        setProperty("StandardOffset", pStandardOffset);
    }

    /**
     * <p>The time and date when the Standard  period begins. Either the month, day, hour, etc. of this timestamp may be set, or all of the fields may be populated with an interval value. If an interval value is specified, then the year component must be set to zeros. This property is used in conjunction with StandardStopInterval. Together, these properties define the complete document which populates StandardCaption, StandardName and StandardOffset. This property is only relevant if the TimeZone instance is being used to specify the start of the period of Standard Time for a particular country or region</p>
     *
     * @return  Date
     */
    public Date getStandardStartInterval() {
        return (Date) getProperty("StandardStartInterval");
    }

    /**
     * Sets the standardStartInterval property
     *
     * @param   pStandardStartInterval The new StandardStartInterval for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setStandardStartInterval(final Date pStandardStartInterval) throws DelphiException {
        setProperty("StandardStartInterval", pStandardStartInterval);
    }

    /**
     * <p>The string representing a time zone (time zone) as defined by IANA (see http://www.iana.org/assignments/time-zones)  or the vendor\'s DMTF-provided time zone information. </p>
     *
     * @return  String
     */
    public String getTimeZoneID() {
        return (String) getProperty("TimeZoneID");
    }

    /**
     * Sets the timeZoneID property
     *
     * @param   pTimeZoneID The new TimeZoneID for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setTimeZoneID(final String pTimeZoneID) throws DelphiException {
        setProperty("TimeZoneID", pTimeZoneID);
    }

    /**
     *<p>The date that this time zone became effective. This is specified as an absolute date (since this information is often provided as a regional effective date). Only the year, month and day portions of this timestamp shall be valid (all other fields must be zero), and these values used iff \'1988\'-01-01 &lt;= TimeZoneStartDate &lt;= \'9999\'-12-31. This property is part of the object\'s key.</p>
     *
     * @return  Date
     */
    public Date getTimeZoneStartDate() {
        return (Date) getProperty("TimeZoneStartDate");
    }

    /**
     * Sets the timeZoneStartDate property
     *
     * @param   pTimeZoneStartDate The new TimeZoneStartDate for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setTimeZoneStartDate(final Date pTimeZoneStartDate) throws DelphiException {
        // Part of the key together with TimeZoneID.
        setProperty("TimeZoneStartDate", pTimeZoneStartDate);
    }

    /**
     * Retrieves the updateTime property
     *
     * @return  Date
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the updateTime property
     *
     * @param   pUpdateTime The new UpdateTime for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setUpdateTime(final Date pUpdateTime) throws DelphiException {
        setProperty("UpdateTime", pUpdateTime);
    }
}
