/*
 * Holds one tray's properties as strings and flags, set through plain setters, and renders them as
 * localized text for a chosen locale. toString(Locale) always prints the tray id, and adds the
 * remaining fields only when showDetails is true. Type, status, state and role are not printed as
 * they are but used as key suffixes into the CLI resource bundle, so each value needs a matching
 * bundle entry.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.LocalizationUtil;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class TrayProps implements LocaleAware {
    private String id;

    private String type;
    private String role;
    private String state;
    private String status;

    private String numberOfDrives;
    private String driveCapacity;
    /**
     * Read by areAllDrivesHealthy() and written by setAreAllDrivesHealthy(); toString prints it as
     * the bundle's yes or no answer, not as true or false.
     */
    private boolean areAllDrivesHealty;
    /**
     * Starts as an empty Vector so addPoolName works without a prior setPoolNames call;
     * getPoolNames hands out this same Vector, so a caller's changes to it show up here.
     */
    private Vector poolNames = new Vector();

    /**
     * Defaults to false, so toString prints only the id line until setShowDetails(true) is called.
     */
    private boolean showDetails;

    public String getId() {
        return id;
    }

    public String getDriveCapacity() {
        return driveCapacity;
    }

    public String getNumberOfDrives() {
        return numberOfDrives;
    }

    public boolean areAllDrivesHealthy() {
        return areAllDrivesHealty;
    }

    public String getType() {
        return type;
    }

    public String getRole() {
        return role;
    }

    public String getState(){
        return state;
    }



    public String getStatus(){
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDriveCapacity(String driveCapacity){
        this.driveCapacity = driveCapacity;
    }

    public void setShowDetails(boolean listDetails) {
        this.showDetails = listDetails;
    }

    public void setNumberOfDrives(String numberOfDrives){
        this.numberOfDrives = numberOfDrives;
    }

    public void setAreAllDrivesHealthy(boolean isHealthy){
        this.areAllDrivesHealty = isHealthy;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public Vector getPoolNames() {
        return poolNames;
    }

    public void setPoolNames(Vector poolNames) {
        this.poolNames = poolNames;
    }

    public void addPoolName(String name) {
        poolNames.add(name);
    }

    /**
     * Uses the JVM default locale, so the output language depends on where the code runs.
     */
    public String toString() {
        return toString(Locale.getDefault());
    }

    public String toString(Locale locale) {
        StringBuffer result = new StringBuffer();
        // ResourceBundle.getBundle throws MissingResourceException when no bundle is found; this
        // call sits outside the try, so that exception reaches the caller.
        ResourceBundle resource =
            ResourceBundle.getBundle(
                "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                locale);

        try {
            // A null id is appended as the text "null".
            result.append(resource.getString("tray.id")).append(getId());
            if (isShowDetails()) {
                result.append("\n")
                    .append(LocalizationUtil.localizeString(resource, "tray.type"));
                // The key is the prefix plus the raw field value, e.g. a type of "X" looks up
                // "tray.type.X"; a null type looks up "tray.type.null".
                result.append(
                    LocalizationUtil.localizeString(resource,
                        "tray.type." + getType()));
                result.append("\n")
                    .append(LocalizationUtil.localizeString(resource, "tray.status"));
                result.append(
                    LocalizationUtil.localizeString(resource,
                        "tray.status." + getStatus()));
                result.append("\n")
                    .append(LocalizationUtil.localizeString(resource, "tray.state"));
                result.append(
                    LocalizationUtil.localizeString(resource,
                        "tray.state." + getState()));
                result.append("\n")
                    .append(LocalizationUtil.localizeString(resource, "tray.role"));
                result.append(
                    LocalizationUtil.localizeString(resource,
                        "tray.role." + getRole()));
                result.append("\n")
                    .append(LocalizationUtil.localizeString(resource,
                    "tray.numberOfDrives")).append(getNumberOfDrives());
                result.append("\n")
                    .append(LocalizationUtil.localizeString(resource,
                    "tray.areAllDrivesHealthy"))
                    .append(areAllDrivesHealty ?
                        LocalizationUtil.localizeString(resource, "tray.yesAnswer") :
                        LocalizationUtil.localizeString(resource, "tray.noAnswer"));
                result.append("\n");
            }
        } catch (Exception e) {
            Trace.verbose(this, "toString", e);
        }

        return result.toString();
    }
}
