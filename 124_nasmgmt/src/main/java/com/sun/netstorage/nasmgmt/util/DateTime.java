package com.sun.netstorage.nasmgmt.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * This class deals with date and time related constants and methods.
 */
public class DateTime {
    /** The number of days in a week */
    public static final int DAYS_IN_WEEK = 7;

    /** The number of hours in a 12 hour clock */
    public static final int AM_HOURS = 12;

    /** The number of hours in a 12 hour clock */
    public static final int PM_HOURS = 12;

    /** aDaysInitial[Calendar.SUNDAY - 1] == "S " */
    public static final String [] aDaysInitial =
	{"S ", "M ", "T ", "W ", "T ", "F ", "S "};

    /** aDaysAbbr[Calendar.JANUARY] == "Jan" */
    public static final String []  aDaysAbbr  =
	{"Jan", "Feb", "Mar", "Apr", "May", "Jun",
	 "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


    /**
     * Adds the number of days and hours to the start date and returns the
     * new date thus calculated.
     *
     * @param startYear The year at the start of the calculation (e.g. 1921)
     * @param startMonth The month at the start of the calc. (e.g. 01 for Jan.)
     * @param startDay The day at the start of the calculation (e.g. 31)
     * @param startHour The hour at the start of the calculation (e.g. 13)
     * @param daysInFuture The number of days in the future to be added
     * @param hoursInFuture The number of hours in the future that are to be
     * added
     *
     * @return The calculated date in mm/dd/yy format.
     */
    public static String calcDate(int startYear,
	    int startMonth,
	    int startDay,
	    int startHour,
	    int daysInFuture,
	    int hoursInFuture) {
	// Starts from the current time; set below overwrites the fields up to minute but not seconds
	// or milliseconds, which do not affect the output.
	Calendar calInFuture = new GregorianCalendar();

	// The input is 1-based and Calendar months are 0-based; 0 is passed through as January.
	if (startMonth > 0) {
		startMonth--;
	}

	// The calendar is lenient, so out-of-range fields roll over, e.g. day 32 of January becomes
	// February 1.
	calInFuture.set(startYear, startMonth, startDay, startHour, 0);
	// Calendar.HOUR and HOUR_OF_DAY both add whole hours, so the result moves forward by
	// hoursInFuture hours.
	calInFuture.add(Calendar.HOUR, hoursInFuture);
	calInFuture.add(Calendar.DAY_OF_MONTH, daysInFuture);

	StringBuffer date = new StringBuffer();

        /*
	 * Month is 0 based so the addition of 1 lines the
	 * value up.
	 */
	int month = calInFuture.get(Calendar.MONTH) + 1;
	int day = calInFuture.get(Calendar.DAY_OF_MONTH);
	int year = calInFuture.get(Calendar.YEAR);

	if (month < 10) {
	    date.append("0");
	}

	date.append(month).append("/");

	if (day < 10) {
	    date.append("0");
	}

	date.append(day).append("/");
	// Keeps the last two digits of a four-digit year, e.g. 2003 gives "03". A year with fewer than
	// four digits throws StringIndexOutOfBoundsException.
	date.append(Integer.toString(year).substring(2, 4));
	return date.toString();
    }

    /**
     * Converts date in format similar to:
     *    Fri Apr 25 08:18:29 2003
     * into date like:
     *    04/25/03
     *
     * @param date The date that needs to be converted
     *
     * @return the converted date string
     */
    public static String longDateToMMDDYY(String date) {
        StringBuffer convertedDate = new StringBuffer();
        // Fixed column layout: "Fri Apr 25 08:18:29 2003" has the month at 4-6, the day at 8-9 and
        // the year's last two digits at 22-23.
        String monthString = date.substring(4, 7);

        // A month name that matches nothing leaves the month part empty, giving a result such as
        // "/25/03".
        for (int x = 0; x < aDaysAbbr.length; x++) {
            if (monthString.equalsIgnoreCase(aDaysAbbr[x])) {
                if (x + 1 < 10) {
                    convertedDate.append("0");
                }
                convertedDate.append(x + 1);
                break;
            }
        }

        convertedDate.append("/");
        String dayString = date.substring(8, 10);
        // A single-digit day may be space-padded, e.g. " 5" becomes "05".
        if (dayString.charAt(0) == ' ') {
            convertedDate.append('0').append(dayString.substring(1));

        } else {
            convertedDate.append(dayString);
        }
        convertedDate.append("/");
        // Shorter input throws StringIndexOutOfBoundsException.
        convertedDate.append(date.substring(22, 24));

        return convertedDate.toString();
    }

}
