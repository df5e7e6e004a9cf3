package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageTrayInterface;

/**
 *  This class encapsulates a Storage tray. It extends the basic implementation
 *
 */
public class Tray extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Tray
implements StorageTrayInterface, Constants.SupportedFeature {
    // --- Instance Attributes ------------
    private int orientation;
    private int numControllerSlots;
    private int numDriveSlots;
    private int driveType;
    private boolean nonRedundantAccess;
    private String partNumber;
    private String serialNumber;
    private String vendorName;
    private String manufactureDate;
    private String fruType;
    private boolean trayIdMismatch;
    private boolean trayIdConflict;
    private boolean esmVersionMismatch;
    private boolean esmMiswire;
    private boolean mhsSpeedMismatch;
    private boolean unsupportedTray;
    private int workingChannel;
    private int maxSpeed;
    private int maxSpindleSpeed;
    
    
    /**
     * @return the maxSpindleSpeed
     */
    public int getMaxSpindleSpeed() {
        return maxSpindleSpeed;
    }

    /**
     * @param maxSpindleSpeed the maxSpindleSpeed to set
     */
    public void setMaxSpindleSpeed(int maxSpindleSpeed) {
        this.maxSpindleSpeed = maxSpindleSpeed;
    }

    // --- Constructors and Finalizer ------
    /**
     * Default Constructor
     */
    public Tray() {
        return;
    }

    /**
     * Constructor
     *
     * @param name Name of the Storage tray
     * @param status Status of the Storage tray
     * @param role role of the tray
     * @param state State of the tray
     * @param arrayName array that the tray is from
     * @param trayType Type of the Tray
     * @param numDrives number of drives
     */
    public Tray(String name, String status, String role, int state,
            String arrayName, int trayType, int numDrives) {
        super(name, status, role, state, arrayName, trayType, numDrives);
        return;
    }

    // --- Get Methods -----------------------------
    /**
    * To retrieve the orientation
    */
    public int getOrientation() {
    	return orientation;
    }
    
    /**
    *  To retrieve the number of controller slots on the tray
    */
    public int getNumControllerSlots() {
    	return numControllerSlots;
    }
    
    /**
    * To retrieve the number of drive slots on the tray
    */
    public int getNumDriveSlots() {
    	return numDriveSlots;
    }
    
    /**
    * To retrieve the drive type
    */
    public int getDriveType() {
    	return driveType;
    }
    
    /**
    * To retrieve if the non-redundant access is enabled
    */
    public boolean getNonRedundantAccess() {
    	return nonRedundantAccess;
    }
    
    /**
    * To retrieve the part number
    */
    public String getPartNumber() {
    	return partNumber;
    }
    
    /**
    * To retrieve the serial number
    */
    public String getSerialNumber() {
    	return serialNumber;
    }
    
    /**
    * To retrieve the vendor name
    */
    public String getVendorName() {
    	return vendorName;
    }
    
    /**
    * To retrieve the manufacture date
    */
    public String getManufactureDate() {
    	return manufactureDate;
    }
    
    /**
    * To retrieve the FRU type
    */
    public String getFruType() {
    	return fruType;
    }
    
    /**
    * To retrieve if the tray has tray id mismatch
    */
    public boolean getTrayIdMismatch() {
    	return trayIdMismatch;
    }
    
    /**
    * To retrieve if the tray has tray id conflict
    */
    public boolean getTrayIdConflict() {
    	return trayIdConflict;
    }
    
    /**
    * To retrieve if the tray has ESM card version mismatch
    */
    public boolean getEsmVesionMismatch() {
    	return esmVersionMismatch;
    }
    
    /**
    * To retrieve if the tray has ESM miswire
    */
    public boolean getEsmMiswire() {
    	return esmMiswire;
    }
    
    /**
    * To retrieve if the tray has MHS speed mismatch
    */
    public boolean getMhsSpeedMismatch() {
    	return mhsSpeedMismatch;
    }
    
    /**
    * To retrieve if this tray is unsupported
    */
    public boolean getUnsupportedTray() {
    	return unsupportedTray;
    }
    
    /**
    * To retrieve what channel the tray worked on
    */
    public int getWorkingChannel() {
    	return workingChannel;
    }
    
    /**
    * To retrieve the max speed this tray can support
    */
    public int getMaxSpeed() {
    	return maxSpeed;
    }
    
    /**
    * To set the orientation
    */
    public void setOrientation(int ori) {
    	this.orientation = ori;
    }
    
    /**
    *  To set the number of controller slots on the tray
    */
    public void setNumControllerSlots(int con) {
    	this.numControllerSlots = con;
    }
    
    /**
    * To set the number of drive slots on the tray
    */
    public void setNumDriveSlots(int drive) {
    	this.numDriveSlots = drive;
    }
    
    /**
    * To set the drive type
    */
    public void setDriveType(int type) {
    	this.driveType = type;
    }
    
    /**
    * To set if the non-redundant access is enabled
    */
    public void setNonRedundantAccess(boolean access) {
    	this.nonRedundantAccess = access;
    }
    
    /**
    * To set the part number
    */
    public void setPartNumber(String part) {
    	this.partNumber = part;
    }
    
    /**
    * To set the serial number
    */
    public void setSerialNumber(String serial) {
    	this.serialNumber = serial;
    }
    
    /**
    * To set the vendor name
    */
    public void setVendorName(String vendor) {
    	this.vendorName = vendor;
    }
    
    /**
    * To set the manufacture date
    */
    public void setManufactureDate(String mate) {
    	this.manufactureDate = mate;
    }
    
    /**
    * To set the FRU type
    */
    public void setFruType(String fruType) {
    	this.fruType = fruType;
    }
    
    /**
    * To set if the tray has tray id mismatch
    */
    public void setTrayIdMismatch(boolean mismatch) {
    	this.trayIdMismatch = mismatch;
    }
    
    /**
    * To set if the tray has tray id conflict
    */
    public void setTrayIdConflict(boolean conflict) {
    	this.trayIdConflict = conflict;
    }
    
    /**
    * To set if the tray has ESM card version mismatch
    */
    public void setEsmVesionMismatch(boolean mismatch) {
    	this.esmVersionMismatch = mismatch;
    }
    
    /**
    * To set if the tray has ESM miswire
    */
    public void setEsmMiswire(boolean miswire) {
    	this.esmMiswire = miswire;
    }
    
    /**
    * To set if the tray has MHS speed mismatch
    */
    public void setMhsSpeedMismatch(boolean mismatch) {
    	this.mhsSpeedMismatch = mismatch;
    }
    
    /**
    * To set if this tray is unsupported
    */
    public void setUnsupportedTray(boolean unsupported) {
    	this.unsupportedTray = unsupported;
    }
    
    /**
    * To set what channel the tray worked on
    */
    public void setWorkingChannel(int workingChannel) {
    	this.workingChannel = workingChannel;
    }
    
    /**
    * To set the max speed this tray can support
    */
    public void setMaxSpeed(int speed) {
    	this.maxSpeed = speed;
    }
}
