package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * These are the properties of a virtual disk.
 * This class is used to place in a list
 * to support "list vdisks".
 * It implements the toString (Locale) interface.
 */


public class VdiskPropsS1 implements com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LocaleAware {

    /**
     * Plain property holder for one virtual disk, filled in through the setters and rendered by
     * toString(Locale). No field is checked for null or range.
     */
    String vdiskId;
    String storageDomain;
    String pool;
    String profile;
    boolean state;
    int status;
    String WWN;


    BigInteger totalCapacity;
    BigInteger configuredCapacity;
    BigInteger availableCapacity;


    /**
     * Elements of volumes are cast to StorageVolumeInterface when printed; vdisks is stored but
     * never read here.
     */
    ArrayList vdisks;
    ArrayList volumes;

    int nDisks;
    int nUsedPartitions;
    int nFreePartitions;
    int nPartitions;

    String trayId;

    boolean showDetails;
    String sError;
    boolean bError;


    public VdiskPropsS1() {};

    /**
     * get the id of the vdisk.
     * @return String vdisk id
     */
    public String getVdiskId() {
        return this.vdiskId;
    }

     /**
     * sets the vdisk id.
     * @param String
     * @return void
     */
    public void setVdiskId(String newVdiskId) {
        this.vdiskId = newVdiskId;
    }

    /**
     * get storage domain
     * @return String
     */
    public String getStorageDomain() {
        return this.storageDomain;
    }

     /**
     * sets the storageDomain name.
     * @param String
     * @return void
     */
    public void setStorageDomain(String newStorageDomain) {
        this.storageDomain = newStorageDomain;
    }


    /**
     * get storagePool name
     * @return String
     */
    public String getPool() {
        return this.pool;
    }

     /**
     * sets the storagePool name.
     * @param String
     * @return void
     */
    public void setPool(String newPool) {
        this.pool = newPool;
    }


     /**
     * get vdisk raidProfile
     * @return String
     */
    public String getProfile() {
        return this.profile;
    }

     /**
     * sets the raidProfile
     * @param String
     * @return void
     */
    public void setProfile(String newProfile) {
        this.profile = newProfile;
    }

    /**
     * get the declared state of vdisk
     * @return boolean
     */
    public boolean isState() {
        return this.state;
    }

     /**
     * sets the state of vdisk
     * @param boolean
     * @return void
     */
    public void setState(boolean newState) {
        this.state = newState;
    }

    /**
     * get the declared status of vdisk
     * @return int
     */
    public int getStatus() {
        return this.status;
    }

     /**
     * sets the status of vdisk
     * @param int
     * @return void
     */
    public void setStatus(int newStatus) {
        this.status = newStatus;
    }

    /**
     * get the vdisk WWN
     * @return String
     */
    public String getWWN() {
        return this.WWN;
    }

     /**
     * sets the vdisk WWN
     * @param String
     * @return void
     */
    public void setWWN(String newWWN) {
        this.WWN = newWWN;
    }

    /**
     * gets the totalCapacity of vdisk.
     * @return BigInteger totalCapacity
     */
    public BigInteger getTotalCapacity() {
        return this.totalCapacity;
    }

    /**
     * sets the totalCapacity of vdisk.
     * @param BigInteger newTotalCapacity
     */
    public void setTotalCapacity(BigInteger newTotalCapacity) {
        this.totalCapacity = newTotalCapacity;
    }

    /**
     * gets the configured Capacity of vdisk.
     * @return BigInteger configuredCapacity
     */
    public BigInteger getConfiguredCapacity() {
        return this.configuredCapacity;
    }

    /**
     * sets the configured Capacity of vdisk.
     * @param BigInteger newConfiguredCapacity
     */
    public void setConfiguredCapacity(BigInteger newConfiguredCapacity) {
        this.configuredCapacity = newConfiguredCapacity;
    }

    /**
     * gets the available Capacity of vdisk.
     * @return BigInteger availableCapacity
     */
    public BigInteger getAvailableCapacity() {
        return this.availableCapacity;
    }

    /**
     * sets the available Capacity of vdisk.
     * @param BigInteger newAvaliableCapacity
     */
    public void setAvailableCapacity(BigInteger newAvaliableCapacity) {
        this.availableCapacity = newAvaliableCapacity;
    }

     /**
     * list of vdisks.
     * @return vdisks
     */
    public ArrayList getVdisks() {
        return this.vdisks;
    }

    /**
     * sets the vdisks.
     * @param ArrayList newVdisks
     */
    public void setVdisks(ArrayList newVdisks) {
        this.vdisks = newVdisks;
    }

    /**
     * list of volumes.
     * @return volumes
     */
    public ArrayList getVolumes() {
        return this.volumes;
    }

    /**
     * sets the volumes.
     * @param ArrayList newVolumes
     */
    public void setVolumes(ArrayList newVolumes) {
        // Only this setter traces, and the trace string-concatenates the whole list, so every
        // element's toString runs on each call.
        String METHOD_NAME = "setVolumes";
        Trace.methodBegin(this, METHOD_NAME);
        Trace.verbose(this, METHOD_NAME, "setVolumes " + newVolumes);

        this.volumes = newVolumes;
    }

    /**
     * gets the total number of disks in the virtual disk.
     * @return
     */
    public int getNDisks() {
        return this.nDisks;
    }

    /**
     * set the total number of disks in this virtual disk.
     * @param int
     */
    public void setNDisks(int newNDisks) {
        this.nDisks = newNDisks;
    }

    /**
     * gets the number of used partitions in the virtual disk.
     * @return
     */
    public int getNUsedPartitions() {
        return this.nUsedPartitions;
    }

    /**
     * set the total number of used partitions in this virtual disk.
     * @param int
     */
    public void setNUsedPartitions(int newNUsedPartitions) {
        this.nUsedPartitions = newNUsedPartitions;
    }

    /**
     * gets the total number of free partitions in the virtual disk.
     * @return
     */
    public int getNFreePartitions() {
        return this.nFreePartitions;
    }

    /**
     * set the total number of free partitions in this virtual disk.
     * @param int
     */
    public void setNFreePartitions(int newNFreePartitions) {
        this.nFreePartitions = newNFreePartitions;
    }

    /**
     * gets the total number of partitions in the virtual disk.
     * @return
     */
    public int getNPartitions() {
        return this.nPartitions;
    }

    /**
     * set the total number of partitions in this virtual disk.
     * @param int
     */
    public void setNPartitions(int newNPartitions) {
        this.nPartitions = newNPartitions;
    }

    /**
     * gets the trayId virtual disk is attached to.
     * @return
     */
    public String getTrayId() {
        return this.trayId;
    }

    /**
     * set the trayId virtual disk is attached to.
     * @param String
     */
    public void setTrayId(String newTrayId) {
        this.trayId = newTrayId;
    }


    /**
     * set if details list is desired.
     * @param boolean value
     * @return void
     */
    public void setShowDetails(boolean bValue) {
        this.showDetails = bValue;
    }

    /**
     * see if details list is desired.
     * @return boolean
     */
    public boolean isShowDetails() {
        return this.showDetails;
    }

    /**
     * set the error message property key.
     * @param String
     */
    public void setErrorString(String sString) {
        this.sError = sString;
    }


    /**
     * resource specific error message- the property key.
     * @return String error
     */
    public String getErrorString() {
        return this.sError;
    }


    /**
     * set if an error occured.
     * @param boolean value
     * @return void
     */
    public void setError(boolean bValue) {
        this.bError = bValue;
    }

    /**
     * see if an error occured.
     * @return boolean
     */
    public boolean getError() {
        return this.bError;
    }

    /**********************************************************************************************/
    /**
     * Utility to provide a properly formatted list of volumes that are part of this vdisk.
     *
     * @param ResourceBundle  resource - the resource bundle
     * @param ArrayList  associatedVolumes - the list of volumes part pf the virtual disk
     * @return String the formmatted list of volumes
     */
    private String vdiskVolumeListToString(ResourceBundle resource, ArrayList associatedVolumes) {

        StorageVolumeInterface svi = null;
        // The single argument array is reused on each pass; slot 0 is overwritten with the current
        // volume name before formatting.
        String[] arguments = new String[1];
        StringBuffer sb = new StringBuffer();
        String result = null;


        // Every element must be a StorageVolumeInterface, or the cast throws ClassCastException.
        // Each volume goes on its own line with a leading newline, so an empty list yields an
        // empty string.
        for (int i = 0; i < associatedVolumes.size(); i++) {
            svi = (StorageVolumeInterface)associatedVolumes.get(i);
            arguments[0] = svi.getName();
            try {
                // fill in the volume message bundle template
                result = MessageFormat.format(resource.getString("cli.vdisk.volume"), arguments);
            } catch (Exception ex) {
                Trace.verbose(this, "toString", ex);

                // The fallback template receives the volume name with a marker suffix, so the
                // output still shows which volume could not be formatted.
                arguments[0] = arguments[0] + " bad message format";

                // fill in the volume badFmt message bundle template
                result = MessageFormat.format(resource.getString("cli.vdisk.volume.badFmt"), arguments);
            }
            sb.append("\n" + result);
        }

        return sb.toString();
    }

    /**
     * A brief no frills line for this vdisk: id, storage domain and pool.
     *
     * @param ResourceBundle  resource - the resource bundle
     * @return String the formatted brief line
     */
    private String listVdiskBrief(ResourceBundle resource) {
        // The template receives, in order, {0} vdisk id, {1} storage domain, {2} pool. Null values
        // are rendered by MessageFormat as the text "null".
        String[] arguments = new String[3];
        arguments[0] = getVdiskId();
        arguments[1] = getStorageDomain();
        arguments[2] = getPool();

        String sResult = MessageFormat.format(resource.getString("cli.vdisk.brief"), arguments);

        return sResult;
    }




    /**
     * format the values as a string.
     *
     * This is only good when there are no plurals or conditions in the
     * strings in the message ini files.
     * If this is a problem, the strings can always be handled in the calling
     * client.
     * @return String formated set of value in the default locale.
     */
    public String toString() {
        // Formatting uses the JVM default locale. Callers that need a particular language should
        // call toString(Locale).
        return this.toString(Locale.getDefault());
    }

    /**
     * format the values as a string.
     * This is only good when there are no plurals or conditions in the
     * strings in the message ini files.
     * If this is a problem, the strings can always be handled in the calling
     * client.
     * @param Locale the prefferred locale.
     * @return String formated set of value for the default or given  locale
     */
    public String toString(Locale locale) {

        // The bundle is looked up on every call. A missing bundle throws MissingResourceException
        // before any fields are read.
        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);
        if (Trace.isTraceEnabled(VdiskPropsS1.class)) {
            Trace.verbose(VdiskPropsS1.class, "toString", "-:-isShowDetails " + this.isShowDetails());
        }

        // When bError is set, only the id followed by the localized text for the key in sError is
        // returned; the brief and detailed layouts are skipped. sError must then hold a key
        // present in the bundle, or getString throws MissingResourceException out of this method.
        if (true == this.bError) {

            String tmp = this.getVdiskId() +
                            resource.getString(this.sError);
            return tmp;
        }

        StringBuffer sb = new StringBuffer();


        // The brief form ignores capacities, counts and volumes, so those fields may stay null
        // here without harm.
        if (!this.isShowDetails()) {  // give out brief list
            // Vdisk id		MyS_domain          MyS_Pool
            return this.listVdiskBrief(resource);
        }


        // The detail lines below dereference totalCapacity, availableCapacity, configuredCapacity
        // and volumes. If any is null, or a bundle key is missing, the catch swallows the
        // exception and the caller receives only what sb held before the failure, which may be an
        // empty string.
        ListFormatter lf = new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);

        try {

            lf.addLine (resource.getString("cli.vdisk.title"), this.vdiskId);
            lf.addLine (resource.getString("cli.vdisk.domain"), this.storageDomain);
            lf.addLine (resource.getString("cli.vdisk.pool"), this.pool);
            lf.addLine (resource.getString("cli.vdisk.profile"), this.profile);
            lf.addLine (resource.getString("cli.vdisk.trayId"), this.trayId);
            lf.addLine (resource.getString("cli.vdisk.nDisks"), Integer.toString(nDisks));
            lf.addLine (resource.getString("cli.vdisk.nPartitions"), Integer.toString(nPartitions));
            lf.addLine (resource.getString("cli.vdisk.nUsedPartitions"), Integer.toString(nUsedPartitions));
            lf.addLine (resource.getString("cli.vdisk.nFreePartitions"), Integer.toString(nFreePartitions));
            lf.addLine (resource.getString("cli.vdisk.state"), this.state?resource.getString("cli.vdisk.stateInUse"):
                                                            resource.getString("cli.vdisk.stateNotInUse"));
            lf.addLine (resource.getString("cli.vdisk.status"), StoragePoolPropsS1.cvtVDiskStatusToString(this.status));
            lf.addLine (resource.getString("cli.vdisk.totalCapacity"),  this.totalCapacity.toString());
            lf.addLine (resource.getString("cli.vdisk.availableCapacity"), this.availableCapacity.toString());
            lf.addLine (resource.getString("cli.vdisk.configuredCapacity"), this.configuredCapacity.toString());

            // Nothing is appended to sb until every addLine has succeeded, so a failure in the
            // block above yields no partial table.
            sb.append (lf.getList());
            sb.append (resource.getString("cli.vdisk.volumes"));
            // volumes are formatted with MessageFormat rather than the ListFormatter
            sb.append (this.vdiskVolumeListToString(resource,this.volumes));


        } catch (Exception e) {
            Trace.verbose(this, "toString", e);
        }

        return sb.toString();

    }



}
