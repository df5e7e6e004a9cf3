package com.sun.netstorage.mgmt.shared.scheduler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A schedule: start date and time, optional daily stop time, a repeat interval in minutes, and
 * either a days-of-week or a days-of-month mask. validateSchedule() must run before any run-time
 * calculation, because it picks which mask validRunDay() consults.
 */
public class Schedule {

    private String name = null;
    private Calendar startDateTime = null;
    private Calendar startDate = null;
    private Calendar startTime = null;
    private Calendar stopTime = null;
    private int dailyRepeatIntervalInMins = -1;
    private ArrayList daysOfWeekMask = null;
    private ArrayList daysOfMonthMask = null;

    private CoreScheduler parentScheduler = null;
    private Calendar nextRunDateTime = null;
    private Calendar nextRunDate = null;
    private Calendar nextRunTime = null;

    private Calendar lastRunDateTime = null;
    private ArrayList predictedNextRuns = null;
    private ArrayList predictedLastRuns = null;
    private Calendar evaluationDateTime = null;
    private Calendar evaluationDate = null;
    private Calendar evaluationTime = null;
    private boolean testMode = false;

    private boolean modified = false;
    private boolean validSchedule = true;
    private String invalidScheduleMsg = null;
    private int validMask = -1;
    private static final int WEEK_MASK = 0;
    private static final int MONTH_MASK = 1;
    private Calendar tmpCal = null;
    private ScheduleDateFormat sf = null;

    public Schedule() {
	sf = new ScheduleDateFormat();
	tmpCal = Calendar.getInstance();
	tmpCal.clear();
    }


    public boolean evaluateForExecution() {
	testModeMsg(" Schedule:EvalForEx(): SchedID "+this.getName()+
	      ", NR = "+sf.datetime2str(nextRunDateTime)+
	      ", EV = "+sf.datetime2str(evaluationDateTime));

	// now, see if it's time to run this schedule
	if (nextRunDateTime.before(evaluationDateTime) ||
			
		nextRunDateTime.equals(evaluationDateTime)) {
		
		testModeMsg("   NR <= EV, Chk EV between " 
		    + "Start("+sf.time2str(startTime)+") & "
		    + "Stop("+sf.time2str(stopTime)+")");
        
	    // Only the time of day is compared here, because evaluationTime and startTime both come
	    // from a cleared calendar holding just hour and minute. With stopTime null the window is
	    // open to the end of the day.
	    if ((evaluationTime.after(startTime)||
		evaluationTime.equals(startTime)) &&
		(stopTime == null || 
		 evaluationTime.before(stopTime) || 
		 evaluationTime.equals(stopTime))) {	
		testModeMsg("   return True");
			return true;
	    } else if (evaluationTime.after(stopTime)) {
		testModeMsg("   EV > Stop, incr. NR, return False");
		incrementNextRunDateTime();
	    }
	} else {
	   testModeMsg("   NR > EV, return False");
	}
			
	return false;
    }


    public void calculateNextRunDateTime() {

	testModeMsg(" Schedule:calcNR(): SchedID "+this.getName()+
	      ", NR = "+sf.datetime2str(nextRunDateTime)+
	      ", EV = "+sf.datetime2str(evaluationDateTime));

	/* if the start date is after the evaluation date, then the
	 * next run date and time should just be the start date and 
	 * time.  Otherwise, the evaluation date and time should 
	 * be used (or set the time to the initial evaluation date 
	 * and time).
	 *
	 */
	testModeMsg("   if Start("+sf.datetime2str(startDateTime)+
		") >= EV");
	// Equality counts as "not yet passed", so a schedule whose start equals the evaluation instant
	// runs at its start rather than being pushed forward.
	if (startDateTime.after(evaluationDateTime) || 
		startDateTime.equals(evaluationDateTime)) {

	    setNextRunDateTime(startDateTime);

	    testModeMsg("   set NR("+sf.datetime2str(nextRunDateTime)+
		")=Start");

	} else {
	    // set this to the evaluation date at the start time
	    setNextRunDateTime(evaluationDate, startTime);

	    testModeMsg("   else set NR("+
		sf.datetime2str(nextRunDateTime)+
		") = EV + startTime");
	}

        /* now that we've got a date and time, we need to determine
         * if this is also a valid day (daysOfWeek or daysOfMonth)
	 * The summary of this logic is:  Having the daysOfWeek or
	 * daysOfMonth valid will decide if a day should be run upon 
	 * or not. The "rolling" of the month over or back should 
	 * be whatever happens naturally by the date-time objects.
	 */

	testModeMsg("   while(!validRunDay() || NR < EV)"+
		" addRepInt()");
	// The loop relies on the repeat interval being positive and at least one mask day being true;
	// otherwise it never ends. validateSchedule() rejects both cases.
	while (!validRunDay(nextRunDateTime) ||
		nextRunDateTime.before(evaluationDateTime)) {
	    addRepeatIntervalToNextRunDateTime();
	}
    }


    public void incrementNextRunDateTime() {

	testModeMsg(" Schedule:incrNR(): SchedID "+this.getName()+
	      ", NR = "+sf.datetime2str(nextRunDateTime)+
	      ", EV = "+sf.datetime2str(evaluationDateTime));

	/* keep advancing the next run date until it's
	 * past the current date/time
	 */

	testModeMsg("   while(NR <= EV), addRepInt()");
	// The equality case also advances, so after a run at time T the next run is strictly later
	// than T.
	while (nextRunDateTime.before(evaluationDateTime) ||
		nextRunDateTime.equals(evaluationDateTime)) {
	    addRepeatIntervalToNextRunDateTime();
	}
    }


    /**
     * This method is called by the calculateNextRunDateTime() and
     * incrementNextRunDateTime() methods to actually do the work
     * of adding the repeat interval to the date/time stamp.
     */
    private void addRepeatIntervalToNextRunDateTime() {

	Calendar tmpDate = (Calendar)nextRunDateTime.clone();

	testModeMsg(" Schedule:addRepInt(): SchedID "+this.getName()+
	      ", NR = "+sf.datetime2str(nextRunDateTime)+
	      ", EV = "+sf.datetime2str(evaluationDateTime));

	// now set the new next run date/time using the repeat interval
	if (dailyRepeatIntervalInMins > 0) {

	    // For example, NR 10:00 with a 90 minute interval becomes 11:30. Calendar.add carries into
	    // the next day when midnight is crossed, and the date check below catches that case.
	    tmpDate.add(Calendar.MINUTE, dailyRepeatIntervalInMins);
	    setNextRunDateTime(tmpDate);

	    testModeMsg("   Added RepInt("+
		dailyRepeatIntervalInMins+") to NR("+
		sf.datetime2str(nextRunDateTime)+")");
	} 	

	// if the run time calculated is past the stop time,
	// or is past the current evaluation date then we need
	// to set the run date and time to be the start 
	// time on the day after the evaluation date (or after
	// the start date, if that is later).
	testModeMsg("   if NRT("+sf.time2str(nextRunTime)+")"+
	    " > Stop("+sf.time2str(stopTime)+") || NRD("+
	    sf.date2str(nextRunDate)+") > EVD("+
	    sf.date2str(evaluationDate)+")");
	// nextRunDate later than evaluationDate means the add crossed midnight. In that case, or once
	// past stopTime, the run restarts at startTime on the day after the evaluation date, or after
	// the start date when that is later.
	if ((stopTime != null && nextRunTime.after(stopTime)) || 
		nextRunDate.after(evaluationDate)) {

	    tmpDate = startDateTime.after(evaluationDate) ?
		copyDate(startDateTime) : (Calendar)evaluationDate.clone();
	    tmpDate.add(Calendar.DATE, 1);
	    setNextRunDateTime(tmpDate, startTime);

	    testModeMsg("     NRT was > Stop || NRD > EVD, set "+
		"NR("+sf.datetime2str(nextRunDateTime)+
		") to startTime of next day");
	}

	// now, make sure the new next run date is valid, else increment 
	// dates until it is
	while (!validRunDay(nextRunDateTime)) {

	    testModeMsg("     NR("+
		sf.date2str(nextRunDateTime)+
		") wasn't a valid run day, adding a day...");

	    // This mutates nextRunDate in place, which is harmless because setNextRunDateTime replaces
	    // it with a fresh copy straight away.
	    nextRunDate.add(Calendar.DATE, 1);
	    setNextRunDateTime(nextRunDate, startTime);
	}

	testModeMsg("   Final NR("+
	    sf.datetime2str(nextRunDateTime)+")");

    }


    /**
     * Checks to see if the date passed in falls on a valid day as
     * setup through the daysOfWeekMask or daysOfMonthMask.
     *
     *@param tmpDate the Calendar object with the date to evaluate.
     *@return true if the date passed in is valid, false if not
     */
    private boolean validRunDay(Calendar tmpDate) {

	int day = -1;
	int dayOfMonth = -1;
	int firstEOMDayInMask = -1;
	int lastDayOfThisMonth = -1;
	int startDayOfMonth = -1;
	int endDayOfMonth = -1;
	int daysRollOver = 0;

	 testModeMsg(" Schedule:validRunDay(): tmpDate("+
	    sf.datetime2str(tmpDate)+")");

	// validate based on days of week
	if (validMask == WEEK_MASK) {
	    
	    // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so mask index 0 means Sunday.
	    day = tmpDate.get(Calendar.DAY_OF_WEEK);
	    boolean b = getDaysOfWeekMaskValue(day-1);
	    testModeMsg("   return dowMask("+(day-1)+")("+b+")");
	    return b;
	    
	} else { 
	    //validate based on days of month
	    dayOfMonth = tmpDate.get(Calendar.DAY_OF_MONTH);

	    // End-of-month rule. If the mask names a day that this month lacks (for example the 31st
	    // in a 30-day month, or the 30th in February), the month's last day runs instead. The
	    // search starts at getLeastMaximum (28 for Gregorian), so only days 28 to 31 are
	    // considered.
	    lastDayOfThisMonth = tmpDate.getActualMaximum(Calendar.DAY_OF_MONTH);

	    // find the first day in the daysOfMonthMask that is on or
	    // after the last day of the shortest month
	    startDayOfMonth = tmpDate.getLeastMaximum(Calendar.DAY_OF_MONTH);
	    endDayOfMonth = tmpDate.getMaximum(Calendar.DAY_OF_MONTH);
	    for (int outerDay = startDayOfMonth; outerDay <= endDayOfMonth; outerDay++) {
		if (getDaysOfMonthMaskValue(outerDay-1)) {
		    firstEOMDayInMask = outerDay;
		    break;
		}
	    }
	
	    // if this month is shorter than that day in the mask and
	    // the day to evaluate is the last day of this month, then
	    // run on the last day of the month instead

	    testModeMsg("   E.O.M Test: if(lastDayOfMon("+lastDayOfThisMonth+
		") < eomDayInMask("+firstEOMDayInMask+") && "+
		" evalDay("+dayOfMonth+") == lastDayOfMon");

	    // firstEOMDayInMask stays -1 when no day from 28 to 31 is set, which disables the
	    // substitution.
	    if (firstEOMDayInMask != -1 && 
			lastDayOfThisMonth < firstEOMDayInMask && 
			dayOfMonth == lastDayOfThisMonth) {
	    
		testModeMsg("   E.O.M Test true, return true");
		return true;
	    }
	    boolean b = getDaysOfMonthMaskValue(dayOfMonth-1);
	    testModeMsg("   E.O.M Test false, return domMask("+(dayOfMonth-1)+")("+b+")");
	    return b;
	}
    }


    public void validateSchedule() {
	if (name == null) {
	    setInvalidSchedule("schedule name not set");
	} else if (startDate == null) {
	    setInvalidSchedule("startDate not set");
	} else if (startTime == null) {
	    setInvalidSchedule("startTime not set");
	} else if (stopTime != null && stopTime.before(startTime)) {
	    setInvalidSchedule("stopTime before startTime, must be after startTime");
	} else if (dailyRepeatIntervalInMins <= 0) {
	    setInvalidSchedule("dailyRepeatIntervalInMins not set");
	} else if (!isValidateDaysOfWeekMask() &&  
		!isValidateDaysOfMonthMask()) {
	    setInvalidSchedule("no valid daysOfWeekMask or daysOfMonthMask");
	} else {
	    // The week mask wins when both masks have a true entry.
	    if (isValidateDaysOfWeekMask()) {
		validMask = WEEK_MASK;
	    } else {
		validMask = MONTH_MASK;
	    }
	} 
    }


    private boolean isValidateDaysOfWeekMask() {
	if (daysOfWeekMask == null || daysOfWeekMask.size() == 0) {
	    return false;
	}
	// A mask with no true entry would make every day invalid, so it counts as unset.
	if (daysOfWeekMask.indexOf(new Boolean(true)) == -1) {
	    return false;
	}
	return true;
    }


    private boolean isValidateDaysOfMonthMask() {

	if (daysOfMonthMask == null || daysOfMonthMask.size() == 0) {
	    return false;
	}
	if (daysOfMonthMask.indexOf(new Boolean(true)) == -1) {
	    return false;
	}
	return true;
    }


    /**
     * A convenience method to set the fields for 
     * evaluation of the schedule based on the 
     * calendar object passed in.
     */
    public void setEvaluationDateTimeFields(Calendar date) {
	setEvaluationDateTime(date);
	setEvaluationDate(date);
	setEvaluationTime(date);
    }

    private void setEvaluationDateTime(Calendar date) {
	if (evaluationDateTime == null) {
	    evaluationDateTime = Calendar.getInstance();
	}
	// The getInstance() above is overwritten at once. The field always ends up as a clone of the
	// argument.
	evaluationDateTime = copyDateTime(date);
    }


    private void setEvaluationDate(Calendar date) {
	if (evaluationDate == null) {
	    evaluationDate = Calendar.getInstance();
	}
	evaluationDate = copyDate(date);
    }


    private void setEvaluationTime(Calendar date) {
	if (evaluationTime == null) {
	    evaluationTime = Calendar.getInstance();
	}
	evaluationTime = copyTime(date);
    }


    public void setNextRunDateTime(Calendar date) {
	if (nextRunDateTime == null) {
	    nextRunDateTime = Calendar.getInstance();
	}
	nextRunDateTime = copyDateTime(date);
	setNextRunDateTimeFields();
    }


    private void setNextRunDateTime(Calendar date, Calendar time) {
	if (nextRunDateTime == null) {
	    nextRunDateTime = Calendar.getInstance();
	}
	// copyDateTime(date, time) keeps only year, month, day, hour and minute. Seconds and
	// milliseconds stay cleared, so equality tests against other minute-precision values still
	// hold.
	nextRunDateTime = copyDateTime(date, time);
	setNextRunDateTimeFields();
    }


    private void setNextRunDateTimeFields() {
	if (nextRunDate == null) {
	    nextRunDate = Calendar.getInstance();
	}
	if (nextRunTime == null) {
	    nextRunTime = Calendar.getInstance();
	}
	nextRunDate = copyDate(nextRunDateTime);
	nextRunTime = copyTime(nextRunDateTime);
	setModified(true);
    }


    public Calendar getNextRunDateTime() {
	return nextRunDateTime;
    }


    public void setLastRunDateTime(Calendar date) {
	lastRunDateTime = copyDateTime(date);
	// Seconds and milliseconds are dropped so the stored value has minute precision, like the
	// other stored times.
	lastRunDateTime.set(Calendar.SECOND, 0);
	lastRunDateTime.set(Calendar.MILLISECOND, 0);
	setModified(true);
    }


    public Calendar getLastRunDateTime() {
	return lastRunDateTime;
    }


    /**
     * The argument is stored by reference, not copied. Only its date fields are folded into
     * startDateTime, which keeps any time already set there.
     */
    public void setStartDate(Calendar date) {
	startDate = date;
	setStartDateTime(startDate.get(Calendar.YEAR), 
	    startDate.get(Calendar.MONTH), 
	    startDate.get(Calendar.DAY_OF_MONTH));
    }


    public Calendar getStartDate() {
	return startDate;
    }


    public void setStartTime(Calendar time) {
	startTime = time;
	setStartDateTime(startTime.get(Calendar.HOUR_OF_DAY), 
	        startTime.get(Calendar.MINUTE));
    }


    public Calendar getStartTime() {
	return startTime;
    }


    private void setStartDateTime(int year, int month, int dayOfMonth) {
	if (startDateTime == null) {
	    startDateTime = Calendar.getInstance();
	    startDateTime.clear();
	}
	startDateTime.set(year, month, dayOfMonth);
    }


    private void setStartDateTime(int hour, int minute) {
	if (startDateTime == null) {
	    startDateTime = Calendar.getInstance();
	    startDateTime.clear();
	}
	startDateTime.set(Calendar.HOUR_OF_DAY, hour);
	startDateTime.set(Calendar.MINUTE, minute);
    }


    private Calendar getStartDateTime() {
	return startDateTime;
    }


    public void setStopTime(Calendar time) {
	stopTime = time;
    }


    public Calendar getStopTime() {
	return stopTime;
    }


    public void setName(String name) {
	this.name = name;
    }


    public String getName() {
	return name;
    }


    public void setDailyRepeatIntervalInMins(int mins) {
	dailyRepeatIntervalInMins = mins;
    }


    public int getDailyRepeatIntervalInMins() {
	return dailyRepeatIntervalInMins;
    }


    public void setDaysOfWeekMask(ArrayList mask) {
	int maxIndex = -1;
	if (daysOfWeekMask == null) {
	    daysOfWeekMask = new ArrayList();
	}
	maxIndex = tmpCal.getMaximum(Calendar.DAY_OF_WEEK);
	// A list whose size differs from 7 is ignored without any signal, leaving the previous mask in
	// place.
	if (mask.size() == maxIndex) {
	    daysOfWeekMask = mask;
	}
    }


    public void setDaysOfWeekMask(String mask) {
	int maxIndex = -1;
	if (daysOfWeekMask == null) {
	    daysOfWeekMask = new ArrayList();
	}
	maxIndex = tmpCal.getMaximum(Calendar.DAY_OF_WEEK);
	// The string must hold at least 7 characters, '1' for run and anything else for skip, starting
	// with Sunday. Each call replaces the previous mask.
	daysOfWeekMask = new ArrayList();
	for (int i = 0; i < maxIndex; i++) {
	    if (mask.charAt(i) == '1') {
		daysOfWeekMask.add(new Boolean(true));
	    } else {
		daysOfWeekMask.add(new Boolean(false));
	    }
	}
    }


    public boolean getDaysOfWeekMaskValue(int index) {
	Boolean b = null;
	if (daysOfWeekMask != null) {
	    b = (Boolean)daysOfWeekMask.get(index);
	    return b.booleanValue();
	}
	return true;
    }


    public ArrayList getDaysOfWeekMask() {
	return daysOfWeekMask;
    }


    public String getDaysOfWeekMaskString() {
	String dowStr = "";
	Boolean b = null;
	int maxIndex = -1;
	maxIndex = tmpCal.getMaximum(Calendar.DAY_OF_WEEK);
	if (daysOfWeekMask != null) {
	    for (int i = 0; i < maxIndex; i++) {
		b = (Boolean)daysOfWeekMask.get(i);
		if (b.booleanValue() == true) {
		    dowStr += "1";
		} else {
		    dowStr += "0";
		}
	    }
	}
	return dowStr;
    }


    public void setDaysOfMonthMask(ArrayList mask) {
	int maxDayOfMonth = -1;

	if (daysOfMonthMask == null) {
	    daysOfMonthMask = new ArrayList();
	}
	maxDayOfMonth = tmpCal.getMaximum(Calendar.DAY_OF_MONTH);
	// The list must have exactly getMaximum(DAY_OF_MONTH) entries, 31 for Gregorian. Index 0
	// stands for the 1st.
	if (mask.size() == maxDayOfMonth) {
	    daysOfMonthMask = mask;
	}
    }


    /**
     * The string is a single day number such as "15", not a bit string, so only one day of the
     * month can be chosen this way.
     */
    public void setDaysOfMonthMask(String mask) {
	int maxDayOfMonth = -1;
	int day = -1;

	if (daysOfMonthMask == null) {
	    daysOfMonthMask = new ArrayList();
	}

	maxDayOfMonth = tmpCal.getMaximum(Calendar.DAY_OF_MONTH);

	// first, zero out the arraylist
	daysOfMonthMask = new ArrayList();
	for (int i = 0; i < maxDayOfMonth; i++) {
	    daysOfMonthMask.add(new Boolean(false));
	}

	// now, set the individual index if it should be
	// run on the day of the month or not
	try {
	    day = Integer.parseInt(mask);
	    // A day outside 1 to 31 throws here and is only printed, leaving an all-false mask that
	    // validateSchedule() later rejects.
	    daysOfMonthMask.set(day-1, new Boolean(true));
	} catch (Exception e) {
	    System.out.println("Error converting D.O.M to integer:"+e);
	}
    }


    public boolean getDaysOfMonthMaskValue(int index) {
	Boolean b = null;
	if (daysOfMonthMask != null) {
	    b = (Boolean)daysOfMonthMask.get(index);
	    return b.booleanValue();
	}
	// With no mask at all, every index counts as a run day.
	return true;
    }


    public String getDaysOfMonthMaskString() {
	String s = "";
	int domInt = -1;
	if (daysOfMonthMask != null) {
	    // Only the first set day is reported, matching the one-day form that
	    // setDaysOfMonthMask(String) accepts.
	    domInt = daysOfMonthMask.indexOf(new Boolean(true));
	    if (domInt != -1) {
		domInt = domInt + 1;
		s = String.valueOf(domInt);
	    }
	}
	return s;

    }


    public ArrayList getDaysOfMonthMask() {
	return daysOfMonthMask;
    }


    public void setParentScheduler(CoreScheduler sched) {
	parentScheduler = sched;
    }


    public CoreScheduler getParentScheduler() {
	return parentScheduler;
    }


    public void setPredictedNextRun(Calendar dateTime) {
	if (predictedNextRuns == null) {
	    predictedNextRuns = new ArrayList();
	}
	predictedNextRuns.add(dateTime);
    }


    public Calendar getPredictedNextRun(int nextRunNumber) {
	Calendar c = null;
	if (predictedNextRuns != null && predictedNextRuns.size() > 0) {
	    // Indexing past the list size throws. null comes back only when the list is absent or
	    // empty.
	    c = (Calendar)predictedNextRuns.get(nextRunNumber);
	}
	return c;
    }


    public void setPredictedLastRun(Calendar dateTime) {
	if (predictedLastRuns == null) {
	    predictedLastRuns = new ArrayList();
	}
	predictedLastRuns.add(dateTime);
    }


    public Calendar getPredictedLastRun(int lastRunNumber) {
	Calendar c = null;
	if (predictedLastRuns != null && predictedLastRuns.size() > 0) {
	    c = (Calendar)predictedLastRuns.get(lastRunNumber);
	}
	return c;
    }


    /**
     * Sets whether this schedule is in debug mode.  If it
     * is in debug mode, and attached to a parent scheduler
     * (this is a requirement), then it passes its messages
     * to the parent scheduler.
     */
    public void setTestMode(boolean b) {
	testMode = b;
    }


    private void testModeMsg(String msg) {
	if (testMode && parentScheduler != null) {
	    parentScheduler.testModeMsg(msg);
	}
    }


    public void setModified(boolean b) {
	modified = b;
    }


    public boolean isModified() {
	return modified;
    }


    private void setInvalidSchedule(String msg) {
	validSchedule = false;
	invalidScheduleMsg = msg;
    }


    public boolean isValidSchedule() {
	return validSchedule;
    }


    public String getInvalidScheduleMsg() {
	return invalidScheduleMsg;
    }


    private Calendar copyDateTime(Calendar date) {
	return (Calendar)date.clone();
    }


    private Calendar copyDateTime(Calendar date, Calendar time) {
	// tmpCal is shared by all copy helpers and cleared each time, so the returned value must be a
	// clone. Null input gives a fully cleared calendar.
	tmpCal.clear();
	if (date != null && time != null) {
	    tmpCal.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 
            date.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), 
            time.get(Calendar.MINUTE));
	}
	return (Calendar)tmpCal.clone();
    }


    private Calendar copyDate(Calendar date) {
	tmpCal.clear();
	if (date != null) {
	    tmpCal.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 
            date.get(Calendar.DAY_OF_MONTH));
	} 
	return (Calendar)tmpCal.clone();
    }


    private Calendar copyTime(Calendar time) {
	tmpCal.clear();
	if (time != null) {
	    // Fields not set here stay at the Calendar epoch defaults, so time-only values compare by
	    // hour and minute alone.
	    tmpCal.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
	    tmpCal.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
	}
	return (Calendar)tmpCal.clone();
    }


    public String toString() {
	String scheduleDetails = "";
	scheduleDetails += "\nName = "+this.getName()+"\n";
	scheduleDetails += "StartDateTime = "+sf.datetime2str(this.getStartDateTime())+"\n";
	scheduleDetails += "StartDate = "+sf.datetime2str(this.getStartDate())+"\n";
	scheduleDetails += "StartTime = "+sf.datetime2str(this.getStartTime())+"\n";
	scheduleDetails +="StopTime = "+sf.datetime2str(this.getStopTime())+"\n";
	scheduleDetails += "Repeat Int. = "+this.getDailyRepeatIntervalInMins()+"\n";
	scheduleDetails += "DaysOfWeek = "+this.getDaysOfWeekMaskString()+"\n";
	scheduleDetails += "DaysOfMonth = "+this.getDaysOfMonthMaskString()+"\n";
	return scheduleDetails;
    }
}
