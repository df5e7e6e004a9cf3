package com.sun.jade.event;

/** This class represents an Alarm event.  It wraps an NSMEvent, and adds
* Alarm specific methods.
*/
public class Alarm {
	@SuppressWarnings("unused")
	final public static String sccs_id = "@(#)Alarm.java\t1.6 09/10/02 SMI";

	/**
	 * Set once by the constructor and never null afterwards; every accessor and addCorrelatedEvent
	 * rely on that.
	 */
	private NSMEvent event = null; //wrapped NSMEvent
	private long ackTime = 0; //time, Alarm was acknowledged
	private String ackBy = ""; //name of user who acknowledged the Alarm
	private boolean isAcked = false; //whether or not the Alarm has been acked.
	private String note = ""; //Message attached to Alarm.
	private boolean isCleared = false; //whether or not the Alarm has been cleared
	private long clearTime = 0; //time, Alarm was cleared

	/**
	 * Constructor
	 * @param  event NSMEvent to be wrapped by this class
	 */
	public Alarm(NSMEvent event) {
		// A null event is rejected here so that later calls such as addCorrelatedEvent never have
		// to check for it.
		if (event == null)
			throw new IllegalArgumentException(
					"Alarm constructor error: The NSMEvent parameter cannot be null."
					);
		this.event = event;
	}

	/** Get reference to NSMEvent wrapped by this class.
	 *  @return The NSMEvent.
	 */
	public NSMEvent getEvent() {
		return this.event;
	}

	/** Gets the time the Alarm was acknowledged.
	 *  If the Alarm is not acked, the value will be 0.
	 *  @return The time the Alarm was acked.
	 */
	public long getAckTime() {
		return this.ackTime;
	}

	/** Set the time the Alarm was acknowledged.
	 *  @param  ackTime  The time the Alarm was acked.
	 */
	public void setAckTime(long ackTime) {
		this.ackTime = ackTime;
	}

	/** Get the name of the user who acknowledged the Alarm.
	 *  @return  The name of the user who acknowledged the Alarm.  If the Alarm
	 *           has not been acked, the value will be an empty string ("").
	 */
	public String getAckBy() {
		return this.ackBy;
	}

	/** Set the name of the user who acknowledged the Alarm.
	 *  @param  ackBy  The name of the user who acknowledged the Alarm.
	 */
	public void setAckBy(String ackBy) {
		this.ackBy = ackBy;
	}

	/** Whether or not the Alarm has been acknowledged.  If the Alarm has 
	 *  not been acked, the value will be false.
	 *  @return  Whether or not the Alarm has been acked.
	 */
	public boolean getIsAcked() {
		return this.isAcked;
	}

	/** Set the value for the isAcked variable.
	 *  @param  isAcked Whether or not the Alarm has been acked.
	 */
	public void setIsAcked(boolean isAcked) {
		this.isAcked = isAcked;
	}

	/** Get the note attached to the Alarm.  If there
	 *  is no Note associated with the Alarm, the value will be an empty string
	 *  ("").  
	 *  @return  The note attached to the Alarm event.
	 */
	public String getNote() {
		return this.note;
	}

	/** Set the note attached to the Alarm event.
	 *  @param  note  The Note attached to the Alarm event.
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/** Set whether or not the Alarm has been cleared.
	 *  @param  isCleared  Whether or not the Alarm has been cleared.
	 */
	public void setIsCleared(boolean isCleared) {
		this.isCleared = isCleared;
	}

	/** Get whether or not the Alarm has been cleared.
	 *  @return Whether or not the Alarm has been cleared.
	 */
	public boolean getIsCleared() {
		return this.isCleared;
	}

	/** Set the time, the Alarm was cleared.  If the alarm has not been cleared,
	 *  then the value will be 0.
	 *  @param  clearTime  The time, the Alarm was cleared.
	 */
	public void setClearTime(long clearTime) {
		this.clearTime = clearTime;
	}

	/** Get the time, the Alarm was cleared.  If the alarm has not been cleared,
	 *  then the value will be 0.
	 *  @return The time, the Alarm was cleared.
	 */
	public long getClearTime() {
		return this.clearTime;
	}

	/**
	 * Appends one id to the wrapped event's correlated events by building a new array one slot
	 * longer and storing it back on the event. Duplicates are not detected, so adding the same id
	 * twice leaves it listed twice.
	 */
	public void addCorrelatedEvent(String correlatedEventId) {
		String[] ceArray = event.getCorrelatedEvents();
		// If it's already an array, just bump by one.
		int l = 0;
		// A null array from the event is treated as empty, so the first id produces a one-element
		// array.
		if (ceArray != null)
			l = ceArray.length;

		// Example: with three ids already present, l is 3, the new array has four slots and the
		// new id lands at index 3.
		String[] nceArray = new String[l + 1];

		for (int i = 0; i < l; i++) {
			nceArray[i] = ceArray[i];
		}
		nceArray[l] = correlatedEventId;
		// The new array must be stored back on the event, because the old array keeps its length
		// and the added id would otherwise be lost.
		event.setCorrelatedEvents(nceArray);
	}

}
