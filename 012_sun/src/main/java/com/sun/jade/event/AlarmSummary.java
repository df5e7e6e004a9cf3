package com.sun.jade.event;

/** This class summarizes the numbers of alarms of a particular severity 
*/
public 
class AlarmSummary {

	/* Fields */

	// The severity of the alarm
	public int severity = 0;
	// The quantity of the alarm
	public int quantity = 0;

	/* Methods */

	/**
	 * Get the severity of the alarm.
	 * @return The severity.
	 */
	public int getSeverity() {
		// Both fields are public as well, so callers may bypass these accessors; nothing here
		// checks that severity or quantity fall within a range.
		return severity;
	}

	/** Set the severity of the alarm.
	 * @param  severity  The severity of the alarm.
	 */
	public void setSeverity(int severity) {
		this.severity = severity;
	}

	/**
	 * Get the quantity of alarm with the above severity
	 * @return  The quantity of the alarm
	 */
	public int getQuantity() {
		return quantity;
	}

	/** Set the quantity of the alarm.
	 *  @param  quantity  The quantity of the alarm
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
