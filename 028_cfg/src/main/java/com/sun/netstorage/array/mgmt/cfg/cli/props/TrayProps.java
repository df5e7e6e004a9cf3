/*
 * Holds one tray's attributes as set by callers and renders them as localized text. toString
 * always starts with the tray ID. Only when showDetails is true does it add lines for type,
 * status, state, role, drive count and drive health, ending with a newline.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Vector;

public class TrayProps extends BaseProps {
    private String id;
    private String numberOfDrives;
    private String type;
    private String role;
    private String state;
    private String status;
    private String driveCapacity;
    private boolean areAllDrivesHealthy;
    private Vector poolNames = new Vector();
    private boolean showDetails; 

    public void setId(String newId) {
	id = newId;
    }
    public void setDriveCapacity(String newDriveCapacity) {
	driveCapacity = newDriveCapacity;
    }

    /**
     * Show detailed list of properties or simplified list of properties?
     *
     * @param listDetails  true if detailed list is to be shown, false otherwise
     *
     */
    public void setShowDetails(boolean listDetails) {
        showDetails = listDetails ;
    }

    public void setNumberOfDrives(String newNumberOfDrives) {
	numberOfDrives = newNumberOfDrives;
    }
    public void setAreAllDrivesHealthy(boolean isHealthy) {
	areAllDrivesHealthy = isHealthy;
    }
    public void setType(String newType) {
	type = newType;
    }
    public void setRole(String newRole) {
	role = newRole;
    }
    public void setState(String newState) {
	state = newState;
    }
    public void setStatus(String newStatus) {
	status = newStatus;
    }
    public void addPoolName(String newPoolName) {
	poolNames.add(newPoolName);
    }

    /** Creates a new instance of TrayProps */
    public TrayProps() {
    }
    public String toString(java.util.Locale locale) {	
        setLocale(locale);	
	StringBuffer result = new StringBuffer();

	// Without showDetails the output is just this ID line, with no trailing newline.
	result.append(getString("tray.id")).append(id);
	if (showDetails) {
	    result.append("\n").append(getString("tray.type"));
	    // Type, status, state and role are each passed to getString together with the label key,
	    // so the stored value is rendered through that message rather than printed directly.
	    result.append(getString("tray.type", type));
	    result.append("\n").append(getString("tray.status"));
	    result.append(getString("tray.status", status));
	    result.append("\n").append(getString("tray.state"));
	    result.append(getString("tray.state", state));
	    result.append("\n").append(getString("tray.role"));
	    result.append(getString("tray.role", role));

	    result.append("\n").append(getString("tray.numberOfDrives"));
	    // The drive count is stored as a string and appended as it is, unlike the fields above.
	    result.append(numberOfDrives);

	    result.append("\n").append(getString("tray.areAllDrivesHealthy"));
	    // The health flag becomes the localized yes or no answer; false, the default, prints no.
	    result.append(areAllDrivesHealthy? 
		getString("tray.yesAnswer") : 
		getString("tray.noAnswer"));
	    result.append("\n");
	}

	return result.toString();
    }
}
