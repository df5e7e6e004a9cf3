package com.sun.jade.services.notification;

import fr.dyade.jdring.AlarmEntry;
import fr.dyade.jdring.AlarmListener;
import fr.dyade.jdring.AlarmManager;
import fr.dyade.jdring.PastDateException;

public class Scheduler {

	public static final String COMP_NAME = "Scheduler";
	/**
	 * One alarm manager is shared by every schedule in the process; tickets cancel against this
	 * same instance.
	 */
	private static AlarmManager mgr = new AlarmManager();

	/**
	 * use this method to schedule a repeating task every specified number of minutes
	 */
	public static Ticket scheduleTask(int minutes, Runnable r) {
		return scheduleTask(minutes, true, r);
	}
	
	/**
	 * use this method to schedule a task a specified number of minutes from "now".
	 * @param minutes
	 * @param repeat: whether or not to repeat the task
	 * @param r
	 */
	public static Ticket scheduleTask(int minutes, boolean repeat, Runnable r) {
		try {
			// The alarm is set the given number of minutes from now; when repeat is true it fires
			// again every that many minutes until the ticket is cancelled.
			AlarmEntry a = mgr.addAlarm(minutes, repeat, new TaskRunner(r));
			Ticket ticket = new Ticket(a);
			return ticket;
		} catch (PastDateException e) {
			// this should never happen:
			LogServiceAdapter.log("error", COMP_NAME, "Was unable to schedule NetConnect because of incorrect date.", e);
			// Callers get null when the alarm cannot be added, so a returned ticket must be
			// null-checked before cancel().
			return null;
		}
	}
	
	/**
	 * use this method to repeat a task at a certain time of day.
	 * @param hour: hour of day, 0-23
	 * @param minute: minute of hour, 0-59
	 * @param r: task to run
	 */
	public static Ticket scheduleTask(int hour, int minute, Runnable r) {
		try {
			// The four -1 values leave the other calendar fields unspecified, so the alarm recurs
			// daily at hour:minute.
			AlarmEntry a = mgr.addAlarm(minute, hour, -1, -1, -1, -1, new TaskRunner(r));
			Ticket ticket = new Ticket(a);
			return ticket;
		} catch (PastDateException e) {
			// this should never happen:
			LogServiceAdapter.log("error", COMP_NAME, "Was unable to schedule NetConnect because of incorrect date.", e);
			return null;
		}
	}
	
	/**
	 * Use this class to get schedule entries;
	 * simply cancel() this entry when you are
	 * done with it.
	 */
	static public class Ticket {
		private AlarmEntry alarmEntry;
		public Ticket(AlarmEntry entry) {
			alarmEntry = entry;
		}
		
		public void cancel() {
			mgr.removeAlarm(alarmEntry);
		}
	}

	/**
	 * AlarmListener that runs the specified Runnable
	 */
	private static class TaskRunner implements AlarmListener {
		private Runnable task;

		public TaskRunner(Runnable r) {
			task = r;
		}

		/**
		 * Each firing runs the task on a fresh thread, so a slow task cannot hold up other alarms,
		 * and two runs of one task may overlap.
		 */
		public void handleAlarm(AlarmEntry entry) {
			LogServiceAdapter.log("trace", COMP_NAME, "handleAlarm()");
			(new Thread(task)).start();
		}
	}
}
