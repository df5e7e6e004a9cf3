package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A bean that carries vdisk data to the GUI or CLI; toString renders it for the given locale from
 * CLIResource.
 */
public class VdiskProps implements com.sun.netstorage.array.mgmt.cfg.ui.business.ws.LocaleAware {

    String  vdiskId;
    String  storageDomain;
    String  pool;
    String  profile;
    ArrayList vdisks;
    ArrayList volumes;
    String  trayId;
    boolean showDetails;
    String  sError;
    boolean bError;

    public String getVdiskId() {
        return vdiskId;
    }

    public void setVdiskId(String newVdiskId) {
        vdiskId = newVdiskId;
    }

    public String getStorageDomain() {
        return storageDomain;
    }

    public void setStorageDomain(String newStorageDomain) {
        storageDomain = newStorageDomain;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String newPool) {
        pool = newPool;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String newProfile){
        profile = newProfile;
    }

    public ArrayList getVdisks() {
        return vdisks;
    }

    public void setVdisks(ArrayList newVdisks) {
        vdisks = newVdisks;
    }

    public ArrayList getVolumes() {
        return volumes;
    }

    /**
     * This setter differs from the others in that it traces the incoming volume list.
     */
    public void setVolumes(ArrayList newVolumes) {
        final String METHOD_NAME = "setVolumes";
        Trace.methodBegin (this, METHOD_NAME);
        Trace.verbose (this, METHOD_NAME, "setVolumes " + newVolumes);
        volumes = newVolumes;
    }

    public String getTrayId() {
        return trayId;
    }

    public void setTrayId(String newTrayId) {
        trayId = newTrayId;
    }

    public void setShowDetails(boolean bValue)  {
        showDetails = bValue;
    }
    public boolean isShowDetails() {
        return showDetails;
    }

    /**
     * Send an errorString back to the requester.
     * @param sString the message key.
     */
    public void setErrorString(String sString) {
        sError = sString;
    }

    /**
     * Get the errorString back to the requester.
     * @return String value, the message key.
     */
    public String getErrorString() {
        return sError;
    }
    /**
     * Set the error flag. See getError().
     * @param bValue true, for an error, false, if not.
     */
    public void setError(boolean bValue)  {
        bError = bValue;
    }
    /**
     * Does this object contain an error. Describes the information returned
     * to the requester of this object. If error is true, then error string 
     * must be set with an appropriate key value. This is translated to a 
     * proper message.
     * @return boolean value, true, for an error, false, if its not error.
     */
    public boolean getError() {
        return bError;
    }
    
    // Private utility to render a list of vdisk members.
    private String vdiskVolumeListToString(ResourceBundle resource, ArrayList volumes) {
        int i;
        StorageVolumeInterface svi = null;
        String[] arguments = new String[1];
        StringBuffer sb = new StringBuffer();
        String result = null;
        
        // Each element must be a StorageVolumeInterface, or the cast fails. The text is built from
        // one newline-prefixed line per volume, and an empty list gives an empty string.
        for (i=0; i < volumes.size(); i++) {
            svi = (StorageVolumeInterface)volumes.get(i);
            arguments[0] = svi.getName();
            // When the normal format fails, the fallback format is used with the volume name
            // tagged; that fallback can still throw.
            try {
                result = MessageFormat.format(resource.getString("cli.vdisk.volume"), arguments);
            }
            catch (Exception ex) {
                Trace.verbose (this, "toString", ex);
                arguments[0] = arguments[0] + " bad message format";
                result = MessageFormat.format(resource.getString("cli.vdisk.volume.badFmt"), arguments);
            }
            sb.append("\n").append(result);
        }
        return sb.toString();
    }

    // Private utility for the brief one-line form.
    private String listVdiskBrief(ResourceBundle resource) {
        String[] arguments = new String[3];
        arguments[0] = getVdiskId();
        arguments[1] = getStorageDomain();          
        arguments[2] = getPool();

        return MessageFormat.format(resource.getString("cli.vdisk.brief"), arguments);
    }

    public String toString() {
        return this.toString(Locale.getDefault());
    }

    /**
     * The bundle is loaded on every call, so the same bean can be rendered in different locales.
     */
    public String toString(final Locale locale) {
        // defer the getting of the resource bundle until now.
        ResourceBundle resource = ResourceBundle.getBundle
            ("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale);

        // output the message
        if (true == bError) {
            // In the error case, the id is followed directly by the message that sError names,
            // with no separator; sError has to be a key in CLIResource.
            return this.getVdiskId() + resource.getString(this.sError);
        }
    
        StringBuffer sb = new StringBuffer();
        // The brief form shows only the id, domain and pool, on one line.
        if (!this.isShowDetails()) {
            return listVdiskBrief(resource);
        }

        // use the list formatter to make this work better.
        ListFormatter lf = new ListFormatter
            ("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);
            
        // A missing resource key or a null volumes list is traced and swallowed, and whatever was
        // built up to that point is returned, possibly an empty string.
        try {
            lf.addLine(resource.getString("cli.vdisk.title"),   vdiskId);
            lf.addLine(resource.getString("cli.vdisk.domain"),  storageDomain);
            lf.addLine(resource.getString("cli.vdisk.pool"),    pool);
            lf.addLine(resource.getString("cli.vdisk.profile"), profile);
            lf.addLine(resource.getString("cli.vdisk.trayId"),  trayId);
            sb.append(lf.getList());

            // additional vdisk members
            sb.append(resource.getString("cli.vdisk.volumes"));
            sb.append(vdiskVolumeListToString(resource, this.volumes));
        }
        catch(Exception e) {
            Trace.verbose (this, "toString", e);
        }
        return sb.toString();
    }
}
