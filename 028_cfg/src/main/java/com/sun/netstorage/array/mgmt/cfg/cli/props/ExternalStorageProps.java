/*
 * Holds the properties of one external storage disk, filled in through setters, and renders them
 * as CLI text in a chosen locale. toString(Locale) sets the locale on the base class first, so
 * every later getString lookup uses it. It then returns either a one-line summary of id, domain
 * and pool or, when showDetails is set, a labelled list built with ListFormatter. Total capacity
 * and the associated VLV name get explicit handling for unset values.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Locale;

public class ExternalStorageProps extends BaseProps {

    private String model;
    private String vendor;
    private String externalStorageId;
    private String storageDomain;
    private String pool;
    /**
     * Shown only in the detailed listing, where it is turned into "true" or "false" and passed to
     * an in-use value key.
     */
    private boolean state;
    /**
     * Numeric status code, turned into text through a Vdisk status key rather than an external
     * storage one.
     */
    private int status;
    private String wwn;
    private java.math.BigInteger totalCapacity;
    /**
     * When false, toString returns only the summary line, so the model, vendor, array, WWN, state,
     * status, capacity and VLV values are not shown.
     */
    private boolean showDetails;
    private String assocVLVName;
    private String arrayId;

    public void setModel(String newModel) {
        this.model = newModel;
    }

    public void setVendor(String newVendor) {
        this.vendor = newVendor;
    }

    public void setExternalStorageId(String newExternalStorageId) {
        this.externalStorageId = newExternalStorageId;
    }

    public void setStorageDomain(String newStorageDomain) {
        this.storageDomain = newStorageDomain;
    }

    public void setPool(String newPool) {
        this.pool = newPool;
    }

    public boolean    isState() {
        return state;
    }

    public void setState(boolean newState) {
        this.state = newState;
    }

    public void setStatus(int newStatus) {
        this.status = newStatus;
    }

    public void setWWN(String newWWN) {
        this.wwn = newWWN;
    }

    public void setTotalCapacity(java.math.BigInteger newTotalCapacity) {
        this.totalCapacity = newTotalCapacity;
    }

    public void setShowDetails(boolean bValue) {
        this.showDetails = bValue;
    }

    public void setAssocVLVName(String newAssocVLVName) {
        this.assocVLVName = newAssocVLVName;
    }

    public void setArrayId(String newArrayId) {
        this.arrayId = newArrayId;
    }

    /**
     * The arguments go to getString in the order id, domain, pool; the summary resource receives
     * them in that order.
     */
    private String listExternalStorageBrief() {
        // String values
        String[] arguments = {
                                externalStorageId,
                                storageDomain,
                                pool
                               };
        
        return getString("cli.6920.ExternalStorage.Summary", arguments);
    }    

    public String toString(Locale locale) 
    {
       // Must run before any getString call below, because every label and value is looked up for
       // this locale.
       setLocale(locale);

       StringBuffer sb = new StringBuffer();

       // without details only the one-line summary is shown
       if (!showDetails) {
           return listExternalStorageBrief();
       }

       ListFormatter lf = new ListFormatter();

       lf.addLine(getString("cli.6920.ExternalStorage.Label.Disk"), 
                            this.externalStorageId);
       lf.addLine(getString("cli.6920.ExternalStorage.Label.Domain"), 
                            this.storageDomain);
       lf.addLine(getString("cli.6920.ExternalStorage.Label.Pool"), 
                            this.pool);
       lf.addLine(getString("cli.6920.ExternalStorage.Label.Model"), 
                            this.model);
       lf.addLine(getString("cli.6920.ExternalStorage.Label.Vendor"), 
                            this.vendor);
       lf.addLine(getString("cli.6920.ExternalStorage.Label.Array"), 
                            this.arrayId);
       lf.addLine(getString("cli.6920.ExternalStorage.Label.WWN"), 
                            this.wwn);
       // The value text comes from a resource lookup with the boolean as its string argument, not
       // from the raw boolean.
       lf.addLine(getString("cli.6920.ExternalStorage.Label.State"), 
                            getString("cli.6920.ExternalStorage.Value.State.InUse", 
                                      Boolean.toString(state)));
       lf.addLine(getString("cli.6920.ExternalStorage.Label.Status"), 
                            getString("cli.6920.Vdisk.Value.Status", status));                           
       // An unset total capacity is shown as an empty value.
       lf.addLine(getString("cli.6920.ExternalStorage.Label.TotalCapacity"), 
                            this.totalCapacity == null ? "" : this.totalCapacity.toString());

        // Show the VLV associated with the VDisk
        if (null != this.assocVLVName && !"".equals(this.assocVLVName)) {
             // The VLV row is added only for a non-empty name, so both null and "" leave the row
             // out instead of printing a blank value.
             lf.addLine(getString("cli.6920.ExternalStorage.Label.VLV"), 
                                   this.assocVLVName);
        }    
        
        // The formatted list is the whole result; the buffer adds nothing before or after it.
        sb.append(lf.getList());
        return sb.toString();
    }
}
