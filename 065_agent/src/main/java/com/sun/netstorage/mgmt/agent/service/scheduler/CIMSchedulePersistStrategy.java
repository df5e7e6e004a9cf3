package com.sun.netstorage.mgmt.agent.service.scheduler;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.shared.scheduler.Schedule;
import com.sun.netstorage.mgmt.shared.scheduler.ScheduleDateFormat;
import com.sun.netstorage.mgmt.shared.scheduler.SchedulePersistStrategy;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.CIMAssociatorProvider;

/**
 * This strategy impl will persist the schedule definition state to the CIM
 * Object.  In this case the StorEdge_RM_Schedule CIM Object is
 * used.  Knowledge of the Java-CIM Object conversions are found here.
 * This strategy also encapsulates knowledge of the relationship
 * StorEdge_RM_ScheduledActivity which will tie a schedule to a CIM
 * object which represents a schedulable activity.
 * When executed (run), a schedule fires off the "execute"
 * method on the schedulable activity.
 *
 * @see SchedulePersistStrategy for more info on the core scheduler and
 * persistence strategy classes.
 */
public class CIMSchedulePersistStrategy
	implements SchedulePersistStrategy {

	/**************** Local Data Members ******************************/

	// Constant for the Schedule Class Name
	private static final String SCHEDULE_CLASS = "StorEdge_RM_Schedule";

	// Hashtable holding the Object Paths of the
	// schedules found during readActive().
	// This will be used during execution, to
	// schedule the ScheduledActivities in the right
	// namespace.
	private Hashtable schedOPs = null;

	/**
	 * ESMOMUtility interface
	 */
	protected ESMOMUtility esmomUtils = null;

	/**
	 *  The ProviderCIMOMHandle we'll use.
	 */
	protected ProviderCIMOMHandle ch = null;

	/**
	 * Tracer object
	 */
	private ESMTracer tracer = null;

	/**
	 * Schedule date format
	 */
	private ScheduleDateFormat sf = new ScheduleDateFormat();

	/**
	 * Sleep mode (default)
	 */
	private boolean sleepMode = true;

	/**
	 * Holds the last evaluation date
	 */
	private Calendar prevEvalDateTime = null;

	/**
	 * Size of the Sleep Interval
	 */
	private long sleepInterval = 0;

	/**
	 * Constants for converting CIM Dates
	 */
	private static final int DATE_PART = 0;
	private static final int TIME_PART = 1;
	private static final int DATETIME_PART = 2;

	// SimpleDateFormat for converting CIM Datetimes
	// Format is yyyyMMddHHmm
	private SimpleDateFormat mofDateTimeFormatter = new SimpleDateFormat(
		"yyyyMMddHHmm");

	// Format is yyyyMMdd
	private SimpleDateFormat mofDateFormatter = new SimpleDateFormat(
		"yyyyMMdd");

	// Format is HHmm
	private SimpleDateFormat mofTimeFormatter = new SimpleDateFormat(
		"HHmm");

	/**
	 * Constructor, stores provider cimom handle
	 */
	public CIMSchedulePersistStrategy(ESMOMUtility e,
		ProviderCIMOMHandle pc, ESMTracer t) {

		esmomUtils = e;
		ch = pc;
		tracer = t;
	}

	/**
	 * Reads current schedules from the persist store.
	 * @return The list of schedules.
	 */
	public ArrayList readActive() {
		ArrayList scheds = new ArrayList();

		// Walk all the StorEdge_RM_Schedule instances,
		// and create schedules representing them.
		// This ensures a clean slate wrt to persisted activities
		schedOPs = new Hashtable();
		CIMObjectPath opToEnum = null;
		Enumeration csps = null;

		String[] propList = null;

		// Get the op for the class
		opToEnum = ESMOMUtility.generateObjectPath(SCHEDULE_CLASS, null);
		try {
			// If enumeration fails, csps stays null; the loop below is skipped and an empty list
			// is returned instead of an exception.
			csps = ch.enumerateInstances(opToEnum, true, false, true, false, propList);
		} catch (CIMException ce) {

			StringBuffer buf = new StringBuffer();
			buf.append("CIMException caught while attempting to enumerate ");
			buf.append(SCHEDULE_CLASS + " instances during ReadActive().");
			esmomUtils.traceCIMException(this, tracer,
				ce, Level.SEVERE,
				buf.toString());
		}

		// Walk all entries in the enumeration.
		// These will be segregated into collection of
		// Enabled SCHEDULE CIMInstance entries.
		CIMInstance cl = null;

		while (csps != null && csps.hasMoreElements()) {
			cl = (CIMInstance)csps.nextElement();
			try {
				CIMValue cv = esmomUtils.getValueFromInstance(cl, "Name", true, true);
				tracer.infoESM(this, "Found CIM Schedule Instance: "
					+ cv + "\n");

				// A null result means the schedule is disabled; such schedules get no entry in
				// schedOPs, so save and execute find no object path for them.
				Schedule s = convertScheduleCIMInstanceToJavaObj(cl);

				if (s == null) {
					// Schedule was disabled
					tracer.infoESM(this, cv + " - Not Enabled " + "\n");
				} else {
					scheds.add(s);
					// Add the Object Path to the local
					// hashtable
					CIMObjectPath cop = cl.getObjectPath();
					// Must set the namespace here, or
					// we'll get the agent's namespace
					cop.setNameSpace(esmomUtils.getNameSpace());
					// to logical namespace
					schedOPs.put(s.getName(), cop);
				}
			} catch (ESMException e) {

				StringBuffer buf = new StringBuffer();
				buf.append("Exception caught while attempting to readActive() ");
				buf.append("schedules.");
				esmomUtils.traceESMException(this, tracer, e, Level.SEVERE,
					buf.toString());
			}

		}

		if (tracer.isFine()) {
			// Loop thru and log the entries
			for (int i = 0; i < scheds.size(); i++) {
				Schedule s = (Schedule)scheds.get(i);
				tracer.fineESM(this, s + "\n");
			}
		}

		return scheds;
	}

	/**
	 * Saves a schedule to persist store.  The next and last run
	 * date-times of the schedule are written to each enabled
	 * ScheduledActivity instance associated with the schedule.
	 * @param s Schedule to save
	 */
	public void save(Schedule s) {
		CIMObjectPath objPath = null;
		CIMArgument[] parms = null;
		CIMInstance schedActivity = null;
		CIMValue saveCV = null;
		CIMValue lastRunSaveCV = null;
		CIMValue cv = null;

		int ntries = 0;

		// A null next or last run time is simply not written, which leaves the stored property
		// unchanged.
		if (s.getNextRunDateTime() != null) {
			saveCV = new CIMValue(new CIMDateTime(s.getNextRunDateTime()));
		}

		if (s.getLastRunDateTime() != null) {
			lastRunSaveCV = new CIMValue(new CIMDateTime(s.getLastRunDateTime()));
		}

		// Now using Schedule->SchedulableActivity relationship figure out
		// possible SchedulableActivity objects.
		ArrayList schedActivities = getEnabledScheduledActivity(s);

		// Should always have one !!
		if ((schedActivities != null) && (schedActivities.size() > 0)) {
			// -----------------------------------
			// Iterate thru each entry in the List
			// -----------------------------------
			for (int i = 0; i < schedActivities.size(); i++) {

				// Each activity is handled in its own try block, so a failure on one does not stop
				// the rest from being updated.
				try {
					// Reference as CIMInstance
					schedActivity = (CIMInstance)schedActivities.get(i);

					// ----------------------------------------------------
					// Now save the run date-times to the ScheduledActivity.
					// -----------------------------------------------------
					objPath = schedActivity.getObjectPath();
					objPath.setNameSpace(esmomUtils.getNameSpace());
					cv = esmomUtils.getValueFromInstance(schedActivity, "Name", true, true);

					tracer.fineESM(this,
						"\n     Saving to associated ScheduledActivity instance: "
						+ cv);

					if (saveCV != null) {
						esmomUtils.setCheckedValue(objPath, "NextRunDateTime", saveCV);
					}

					if (lastRunSaveCV != null) {
						esmomUtils.setCheckedValue(objPath, "LastRunDateTime", lastRunSaveCV);
					}
				} catch (ESMException e) {

					StringBuffer buf = new StringBuffer();
					buf.append("Exception caught while attempting to save LastRun ");
					buf.append("and/or NextRun datetime fields in instance:" +
						schedActivity.getName());
					buf.append(" Associated with Schedule: " +
						s.getName());

					esmomUtils.traceESMException(this, tracer, e, Level.SEVERE,
						buf.toString());
				}
			}
		} else {

			String errMsg = "No Enabled ScheduledActivity " +
				"associated with Schedule " + s.getName() +
				", Cannot save date-time status values.";

			tracer.warningESM(this, errMsg);
		}
	}

	/**
	 * Executes the action associated with the schedule.
	 * This action is abstracted to "execution of the
	 * SchedulableActivity object associated with this
	 * schedule".  StorEdge_RM_ScheduledActivity is employed to
	 * connect the time schedule to the action object via the
	 * Schedulable property, whose "execute" method is called.
	 * @param s Schedule to execute
	 */
	public void execute(Schedule s) {
		CIMInstance schedActivity = null;
		CIMObjectPath cop = null;
		CIMObjectPath objPath = null;
		String className = null;
		// These one-element arrays are reused across activities; each pass overwrites both entries
		// before the call.
		CIMArgument[] parms = new CIMArgument[1];
		CIMArgument[] rc = new CIMArgument[1];

		int ntries = 0;

		// Now using Schedule->SchedulableActivity relationship figure out
		// possible SchedulableActivity objects.
		ArrayList schedActivities = getEnabledScheduledActivity(s);

		// Should always have one !!
		if ((schedActivities != null) && (schedActivities.size() > 0)) {
			for (int i = 0; i < schedActivities.size(); i++) {
				schedActivity = (CIMInstance)schedActivities.get(i);

				try {
					// Get it's name
					CIMValue cv = esmomUtils.getValueFromInstance(schedActivity, "Name", true, true);

					tracer.fineESM(this,
						"\n     Executing associated ScheduledActivity instance: "
						+ cv);

					// ----------------------------------------------------
					// Now access the Schedulable Object and execute it.
					// -----------------------------------------------------
					cv = esmomUtils.getValueFromInstance(schedActivity, "Schedulable", true, true);
					// A null Schedulable reference skips that activity without any log entry.
					objPath = (CIMObjectPath)cv.getValue();

					if (objPath != null) {
						// Must set the namespace here, or
						// we'll get the agent's namespace
						// to logical namespace
						objPath.setNameSpace(esmomUtils.getNameSpace());
						// Create the parms (and out) to hold parentID
						parms[0] = new CIMArgument("parentID",
							new CIMValue(""));
						rc[0] = new CIMArgument("activityID",
							new CIMValue(""));
						// Now call the method
						esmomUtils.callInternalCIMMethod(objPath, "execute", parms, rc);
					}
				} catch (ESMException e) {

					StringBuffer buf = new StringBuffer();
					buf.append("Exception caught while attempting to execute() ");
					buf.append("Scheduled Activity: " +
						(objPath != null ? objPath.getObjectName() : null));
					buf.append(" Associated with Schedule: " +
						s.getName());

					esmomUtils.traceESMException(this, tracer, e, Level.SEVERE,
						buf.toString());
				}

			}
		} else {

			String errMsg = "No Enabled ScheduledActivity " +
				"associated with Schedule " + s.getName() +
				", No SchedulableActivity to Execute().";

			tracer.warningESM(this, errMsg);
		}
	}

	/**
	 * This method is a helper to determine which ScheduledActivity CIM
	 * instances have an enabled CIM Boolean that is TRUE (on the
	 * Enabled property).   The scheduler will not execute and save the
	 * lastRun values to these disabled scheduledActivity instances.
	 * @param sched The Schedule object being run.
	 * @return ArrayList containing the ScheduledActivity instances.
	 */
	private ArrayList getEnabledScheduledActivity(Schedule sched) {

		Enumeration resultArray = null;
		ArrayList resultList = null;

		// The schedule CIMPath to use
		CIMObjectPath cop = null;
		CIMInstance cl = null;
		CIMValue enabled = null;
		Boolean isEnabled = new Boolean(true);
		int i = 0;
		String assocName = "";

		// This depends on readActive having run first: before it, schedOPs is null and this line
		// throws.
		cop = (CIMObjectPath)schedOPs.get(sched.getName());

		if (cop != null) {
			// ---------------------------------------------
			// Get the associations (ScheduledActivities only)
			// ---------------------------------------------
			CIMObjectPath assoc = null;
			try {
				CIMAssociatorProvider ap = ch.getInternalCIMAssociatorProvider();
				CIMInstance[] o = ap.references(ESMOMUtility.generateObjectPath
					("StorEdge_RM_ScheduledActivity", null),
					cop, null, true, true, null);
				// The array is copied into a new ArrayList so that disabled entries can be removed
				// from it; the list Arrays.asList returns cannot be resized.
				resultList = new ArrayList(Arrays.asList(o));
			} catch (CIMException ce) {

				StringBuffer buf = new StringBuffer();
				buf.append("CIMException caught while attempting to lookup ");
				buf.append("Scheduled Activity associated with Schedule "
					+ sched.getName());
				esmomUtils.traceCIMException(this, tracer, ce, Level.SEVERE,
					buf.toString());

				// Return null
				return resultList;
			}

			// Now verify the 'enabled' value of each instance
			while (i < resultList.size()) {
				cl = (CIMInstance)resultList.get(i);
				// Now enumerate the properties in the instance
				// checking for the ones needed.
				try {
					// Check if the Enabled setting is true.
					//  Remove if not
					enabled = esmomUtils.getValueFromInstance(cl, "Enabled", true, true);
					// A null Enabled value counts as enabled.
					isEnabled = Boolean.TRUE;
					if (enabled.getValue() != null) {
						// To Right Type
						isEnabled = (Boolean)enabled.getValue();
					}
					if (!isEnabled.booleanValue()) {
						// The index is not advanced after a removal, because the next element
						// shifts into slot i.
						resultList.remove(i);
						// Leave I where it is,
						// other entry will move in here.
					} else {
						i++;
					}
				} catch (ESMException e) {
					StringBuffer buf = new StringBuffer();
					buf.append("Exception caught while attempting to verify ");
					buf.append("'Enabled' status for ScheduledActivity associated ");
					buf.append("with Schedule: " + sched.getName());
					esmomUtils.traceESMException(this, tracer, e,
						Level.SEVERE, buf.toString());
					// Just continue here
					i++;
				}
			}
		} else {
			String errStr = "Null Object Path for schedule " +
				sched.getName();
			tracer.severeESM(this, errStr);
		}

		return resultList;
	}

	/**
	 * This routine will convert(demarshall) the CIMInstance object into a
	 * Schedule java object.
	 * Careful needed where there is a java object type that differs from the
	 * cim object type.
	 * The CIM Dates (represented as MOF strings) are converted to Java
	 * Calendar objects.
	 * @param instance the CIM instance representing the schedule.
	 * @return the Schedule, or null if the schedule is disabled or could
	 * not be converted.
	 */
	private Schedule convertScheduleCIMInstanceToJavaObj(
		CIMInstance instance) {

		Schedule schedule = null;
		Enumeration enumProperties = null;
		Vector daysOfMonthMask = null;
		Vector daysOfWeekMask = null;
		Calendar cal = Calendar.getInstance();

		boolean isEnabled = true;

		try {
			CIMValue cv = esmomUtils.getValueFromInstance(instance, "Enabled",
				false, false);
			// A missing or null Enabled property counts as enabled.
			if ((cv != null) && (cv.getValue() != null)) {
				isEnabled = ((Boolean)cv.getValue()).booleanValue();
			}
			// Disabled schedules return null, and readActive reads that as not enabled.
			if (isEnabled) {
				schedule = new Schedule();
				cv = esmomUtils.getValueFromInstance(instance, "Name", true, true);
				schedule.setName(cv.toString());

				// Access the start date time
				cv = esmomUtils.getValueFromInstance(instance, "StartDateTime", false, false);

				if ((cv != null) && (!cv.isNullValue())) {
					// Java Date from CIM Date
					schedule.setStartDate((Calendar)convertCIMDateToJavaDate(cv, DATE_PART).clone());
					schedule.setStartTime((Calendar)convertCIMDateToJavaDate(cv, TIME_PART).clone());
				}

				// Access the stop time
				cv = esmomUtils.getValueFromInstance(instance, "StopTime", false, false);
				if ((cv != null) && (!cv.isNullValue())) {
					// Java Date from CIM Date
					schedule.setStopTime((Calendar)convertCIMDateToJavaDate(cv, TIME_PART).clone());
				}

				// Access the Interval
				cv = esmomUtils.getValueFromInstance(instance,
					"DailyRepeatIntervalInMins", false, false);

				if ((cv != null) && (!cv.isNullValue())) {
					// The interval is stored as an unsigned 16-bit value, so it can range from 0
					// to 65535 minutes.
					schedule.setDailyRepeatIntervalInMins(((UnsignedInt16)(cv.getValue())).intValue());
				}

				// Set the Masks
				// DaysOfWeekMask
				cv = esmomUtils.getValueFromInstance(instance, "DaysOfWeekMask", false, false);
				if ((cv != null) && (!cv.isNullValue())) {
					daysOfWeekMask = (Vector)cv.getValue();
					schedule.setDaysOfWeekMask(
						new ArrayList(daysOfWeekMask));
				}

				// DaysOfMonthMask
				cv = esmomUtils.getValueFromInstance(instance, "DaysOfMonthMask", false, false);
				if ((cv != null) && (!cv.isNullValue())) {
					daysOfMonthMask = (Vector)cv.getValue();
					schedule.setDaysOfMonthMask(
						new ArrayList(daysOfMonthMask));
				}
			}
		} catch (ESMException e) {
			// Log and return what was converted so far
			StringBuffer buf = new StringBuffer();
			buf.append("Exception caught while attempting to convert CIM ");
			buf.append("Schedule Instance to Schedule Java Object");
			esmomUtils.traceESMException(this, tracer, e, Level.SEVERE,
				buf.toString());
		}

		return schedule;
	}

	/**
	 * This method will convert the CIM datetimes to java.util.Calendar
	 * objects.
	 * @param cvCimDateTimeOrDelta The datetime or delta to convert
	 * @param part An int specifying what to convert and return date or time
	 * @return Returns the java.util.Calendar as either date or time
	 */
	private Calendar convertCIMDateToJavaDate(CIMValue cvCimDateTimeOrDelta,
		int part) {

		Calendar calendar = Calendar.getInstance();

		Long msec = null;
		// The MOF text is taken to start with yyyyMMddHHmm; for example, "20240131 0930..." gives
		// the date 20240131 and the time 0930.
		String stringDate = cvCimDateTimeOrDelta.toMOF();

		// The calendar is cleared so that fields the format leaves unset start from the epoch and
		// not from the current time.
		calendar.clear();

		try {
			if (part == DATETIME_PART) {
				calendar.setTime(mofDateTimeFormatter.parse(stringDate));
			} else if (part == DATE_PART) {
				// Just grab the ymd
				stringDate = stringDate.substring(0, 8);
				calendar.setTime(mofDateFormatter.parse(stringDate));
			} else if (part == TIME_PART) {
				// Just grab the hhmm
				stringDate = stringDate.substring(8, 12);
				calendar.setTime(mofTimeFormatter.parse(stringDate));
			}
		} catch (ParseException pe) {
			// A parse failure is only logged; the cleared calendar, set to the epoch, is returned
			// as though it were a valid date.
			ESMException ee = new ESMException(ESMResult.FAILED, pe);
			StringBuffer buf = new StringBuffer();
			buf.append("ParseException caught while attempting to convert ");
			buf.append("CIM datetime (" + stringDate + ") ");
			buf.append("to Java.Calendar.");
			esmomUtils.traceESMException(this, tracer, ee, Level.SEVERE,
				buf.toString());
		}
		return calendar;
	}

}
