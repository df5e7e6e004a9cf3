package com.sun.jade.event;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * This class represents specific data for LNSMEvents of the 'alert' type.  This
 * class contains methods to get and set the group alert fields.
 */
public class AlertData extends EventData {

	/* Attributes */
	private String[] correlatedEvents; //The correlatedEvents array.
	/**
	 * alertType and probableCause are kept as plain ints and are converted to CIM unsigned 16-bit
	 * values only when the getCIM methods are called.
	 */
	private int alertType; //alert type.
	private int probableCause; //probable cause of the alarm event.
	private String probableCauseDescription; //description of the probable cause.
	private String indicationIdentifier; //id for the alarm event.

	/**
	 * Constructor
	 * @param  source                  The source of the event.
	 * @param  subject                 The subject of the event.
	 * @param  className               The class name for the event data.
	 * @param  objectPath              The classes' CIM object path.
	 * @param  eventSeverity           The severity of the event.
	 * @param  eventID                 The identifier for the event.
	 * @param  eventCategory           The category of the event.
	 * @param  dataModelSpecificInfo   Any vendor specific information that
	 *                                 can be captured.
	 * @param  correlatedEvents        An array of correlated events.
	 * @param  alertType               The type of the alert.
	 * @param  alertName               The name of the alert.
	 * @param  probableCause           The probable cause of the alert.
	 * @param  probableCauseDesc       A description of the probable cause.
	 * @param  indicationID            The id of the esi indication.
	 * @throws IllegalArgumentException like if one of the params passed is null
	 */
	public AlertData(
			String source, String subject,
			String className, CIMObjectPath objectPath,
			int eventSeverity, String eventID, String eventCategory,
			ArrayList dataModelSpecificInfo, String[] correlatedEvents, int alertType,
			String alertName, int probableCause, String probableCauseDesc,
			String indicationID
			)
				throws IllegalArgumentException {

		// The superclass constructor runs first, so its own argument checks take place before the
		// null checks below.
		super(
				source, subject, className, objectPath,
				eventSeverity, eventID, eventCategory, dataModelSpecificInfo
				);

		// Only these four references are checked here; source, subject and the other superclass
		// arguments are left to EventData.
		if (
				(correlatedEvents == null)
				|| (alertName == null)
								|| (probableCauseDesc == null)
								|| (indicationID == null)
				)
			throw new IllegalArgumentException("All parameters must be non null");

		this.correlatedEvents = correlatedEvents;
		this.alertType = alertType;
		this.probableCause = probableCause;
		this.probableCauseDescription = probableCauseDesc;
		this.indicationIdentifier = indicationID;
	}

	/** Sets the correlated events array for this class.
	 * @param correlatedEvents the property
	 */
	public void setCorrelatedEvents(String[] correlatedEvents) {
		this.correlatedEvents = correlatedEvents;
	}

	/** Gets the correlated events array for this class.
	 * @return the property
	 */
	public String[] getCorrelatedEvents() {
		return this.correlatedEvents;
	}

	/** Sets the alert type for the event.
	 * @param alertType the property
	 */
	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	/** Gets the alert type for the event.
	 * @return the property
	 */
	public int getAlertType() {
		return this.alertType;
	}
	
    /**
     * Returns the alert type as a CIM unsigned 16-bit value. If the conversion throws
     * NumberFormatException, for example for a value outside the 16-bit range, the default of 1 is
     * returned instead of an error.
     */
    public UnsignedInt16 getCIMAlertType() {
		
    	UnsignedInt16 ui = new UnsignedInt16(1);
		
		try {
			ui = new UnsignedInt16(this.alertType);
		} catch (NumberFormatException nfe) {
		} catch (NullPointerException npe) { 
		}
		return ui;
	}
	
	/** Sets the probable cause for the event.
	 * @param probableCause the property
	 */
	public void setProbableCause(int probableCause) {
		this.probableCause = probableCause;
	}

	/** Gets the probable cause for the event.
	 * @return the property
	 */
	public int getProbableCause() {
		return this.probableCause;
	}
	
	/**
	 * Same conversion as getCIMAlertType, except that the fallback value is 0 instead of 1.
	 */
	public UnsignedInt16 getCIMProbableCause() {
		
    	UnsignedInt16 ui = new UnsignedInt16(0);
		
		try {
			ui = new UnsignedInt16(this.probableCause);
		} catch (NumberFormatException nfe) {
		} catch (NullPointerException npe) { 
		}
		return ui;
	}

	/** Sets the probable cause description for the event.
	 * @param probableCauseDescription the property
	 */
	public void setProbableCauseDescription(String probableCauseDescription) {
		this.probableCauseDescription = probableCauseDescription;
	}

	/** Gets the probable cause description for the event.
	 * @return the property
	 */
	public String getProbableCauseDescription() {
		return this.probableCauseDescription;
	}

	/** Sets the indication identifier for the event.
	 * @param indicationIdentifier the property
	 */
	public void setIndicationIdentifier(String indicationIdentifier) {
			this.indicationIdentifier = indicationIdentifier;
	}

	/** Gets the indication identifier for the event.
	 * @return the property
	 */
	public String getIndicationIdentifier() {
		return this.indicationIdentifier;
	}
}
