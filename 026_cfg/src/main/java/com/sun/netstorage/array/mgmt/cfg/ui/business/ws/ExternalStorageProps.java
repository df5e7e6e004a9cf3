/*
 * Holds the attributes of one external storage unit, set through setters, and renders them as
 * localized command-line text. toString(Locale) loads the CLIResource bundle for that locale, then
 * uses the showDetails flag to choose the output. When the flag is false it returns one brief line
 * filled by MessageFormat. When it is true it returns a detailed label/value list built with
 * ListFormatter. The error string and error flag are only stored and returned, and no formatting
 * path here sets them.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class ExternalStorageProps implements LocaleAware {
    String model;
    String vendor;
    String externalStorageId;
    String storageDomain;
    String pool;
    /**
     * In the detailed output, true is shown with the "stateInUse" label text and false with the
     * "stateNotInUse" text.
     */
    boolean state;
    /**
     * Numeric status code, turned into text by StoragePoolPropsS1.cvtVDiskStatusToString only in
     * the detailed output.
     */
    int status;
    String WWN;
    BigInteger totalCapacity;
    /**
     * Defaults to false, so toString gives the brief line until setShowDetails(true) is called.
     */
    boolean showDetails;

    // keep track of errors
    String sError;
    boolean bError;


    public ExternalStorageProps()
    {
    }

    public String getModel() {
        return model;
    }

    public void setModel( String newModel ) {
        model = newModel;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor( String newVendor ) {
        vendor = newVendor;
    }

    public String getExternalStorageId() {
        return externalStorageId;
    }

    public void setExternalStorageId( String newExternalStorageId ) {
        externalStorageId = newExternalStorageId;
    }

    public String getStorageDomain() {
        return storageDomain;
    }

    public void setStorageDomain( String newStorageDomain ) {
        storageDomain = newStorageDomain;
    }

    public String getPool() {
        return pool;
    }
    
    public void setPool( String newPool ) {
        pool = newPool;
    }

    public boolean isState() {
        return state;
    }

    public void setState( boolean newState ) {
        state = newState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus( int newStatus ) {
        status = newStatus;
    }

    public String getWWN() {
        return WWN;
    }

    public void setWWN( String newWWN ) {
        WWN = newWWN;
    }

    public BigInteger getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity( BigInteger newTotalCapacity ) {
        totalCapacity = newTotalCapacity;
    }

    public void setShowDetails( boolean bValue ) {
        showDetails = bValue;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    public void setErrorString( String sString ) {
        sError = sString;
    }

    public String getErrorString() {
        return sError;
    }

    public void setError( boolean bValue ) {
        bError = bValue;
    }

    public boolean getError() {
        return bError;
    }

    /**
     * Fills placeholders {0}, {1} and {2} of the brief pattern with the id, domain and pool, in
     * that order. This call runs outside any try block, so a missing key reaches the caller of
     * toString as a MissingResourceException.
     */
    private String listExternalStorageBrief( ResourceBundle resource )
    {

        return MessageFormat.format(resource.getString("cli.externalstorage.brief"), 
                new String [] {getExternalStorageId(), getStorageDomain(), getPool()});
    }

    /**
     * Returns the exernalstorage props formatted for the CLI
     *
     * @return properly formatted text for cli output
     */
    public String toString() {
        // Formats for the JVM's default locale.
        return toString(Locale.getDefault());
    }

    public String toString(Locale l) {
        ResourceBundle resource = ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", l);
        
        // The guard keeps the trace message from being built when tracing is off.
        if (Trace.isTraceEnabled(VdiskPropsS1.class)) {
            Trace.verbose(VdiskPropsS1.class, "toString", "-:-isShowDetails "+isShowDetails());
        }
        // Stays empty unless every line of the detailed list was added.
        StringBuffer sb = new StringBuffer();

        if( !isShowDetails() )
        {
            return listExternalStorageBrief(resource);
        }

         // Otherwise, show some more details
        ListFormatter lf =
            new ListFormatter(
                "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource",
                l, 2);



        // Any exception in the detailed list, such as a missing key, is
        // only traced, and the result is then empty because sb is appended to only on success.
        try {


            // Each label is looked up in the bundle before it is handed to ListFormatter. Field
            // values are passed exactly as stored, and only totalCapacity gets a null check below.
            lf.addLine(
                resource.getString("cli.externalstorage.title"),
                externalStorageId);

            lf.addLine(
                resource.getString("cli.externalstorage.domain"),
                storageDomain);

            lf.addLine(
                resource.getString("cli.externalstorage.pool"),
                pool);

            lf.addLine(
                resource.getString("cli.externalstorage.model"),
                model);

            lf.addLine(
                resource.getString("cli.externalstorage.vendor"),
                vendor);

            // The displayed state text comes from one of two bundle keys chosen by the boolean, so
            // both keys must exist in every locale's bundle.
            String stateString;
            if (state) {
                stateString =
                    resource.getString("cli.externalstorage.stateInUse");
            } else {
                stateString =
                    resource.getString("cli.externalstorage.stateNotInUse");
            }

            lf.addLine(
                resource.getString("cli.externalstorage.state"),
                stateString);

            // The status label is followed by the converted status text, so any code the converter
            // handles appears as readable text here.
            lf.addLine(
                resource.getString("cli.externalstorage.status"),
                StoragePoolPropsS1.cvtVDiskStatusToString(status));

            // A null totalCapacity is shown as an empty value so the rest of the detailed output
            // is kept.
            lf.addLine(
                resource.getString("cli.externalstorage.totalCapacity"),
                totalCapacity == null ? "" : totalCapacity.toString());


            sb.append(lf.getList());
	} catch (Exception ex) {
            Trace.verbose(this, "toString", ex);
        }

        return sb.toString();
    }

}
