/*
 * Holds the display properties of one storage pool, as strings and lists, and turns them into CLI
 * text using the CLIResource bundle loaded at construction. toString picks one of three forms: an
 * error line when the error flag is set, a brief name-and-domain line when details are off, or a
 * labeled list built by ListFormatter with capacities in GB and the vdisk and volume lists. The
 * detailed form reads all three capacity strings and both lists, so they need to be set before
 * toString is called in that mode.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class StoragePoolPropsS1 implements LocaleAware{

    ResourceBundle resource;

    String poolName;
    String description;
    String domain;
    String profile;
    String capacity;
    String allocatedCapacity;
    String unallocatedCapacity;

    ArrayList vdisks;
    ArrayList volumes;

    /**
     * The bundle always uses the default locale, so messages come from it even when
     * toString(Locale) is passed another locale, which only reaches ListFormatter.
     */
    StoragePoolPropsS1()
    {
        resource = ResourceBundle.getBundle(CLI_RES_BUNDLE, Locale.getDefault());
    }

    public String getName() {
        return poolName;
    }
    public void setName(String sPoolName) {
        this.poolName = sPoolName;
    }


    public String getDescription() {
        return description;
    }
    public void setDescription(String sDescription) {
        this.description = sDescription;
    }


    public String getDomain() {
        return domain;
    }
    public void setDomain(String sDomain) {
        this.domain = sDomain;
    }


    public String getProfileName(String sProfileName) {
        return profile;
    }
    public void setProfileName(String sProfileName) {
        this.profile = sProfileName;
    }


    public String getCapacity() {
        return capacity;
    }
    public void setCapacity(String sCapacity) {
        this.capacity = sCapacity;
    }


    public String getAllocatedCapacity() {
        return allocatedCapacity;
    }
    public void setAllocatedCapacity(String sAllocatedCapacity) {
        this.allocatedCapacity = sAllocatedCapacity;
    }


    public String getUnallocatedCapacity() {
        return unallocatedCapacity;
    }
    public void setUnAllocatedCapacity(String sUnallocatedCapacity) {
        this.unallocatedCapacity = sUnallocatedCapacity;
    }


    public ArrayList getVdisks() {
        return vdisks;
    }
    public void setVdisks(ArrayList newVdisks) {
        this.vdisks = newVdisks;
    }


    public ArrayList getVolumes() {
        return volumes;
    }
    public void setVolumes(ArrayList newVolumes) {
        this.volumes = newVolumes;
    }



    // for viewing by 1 or collection
    boolean showDetails = false;
    public void setShowDetails(boolean bValue) {
        showDetails = bValue;
    }

    public boolean isShowDetails() {
        return showDetails;
    }

    // for errors if viewing by a collection
    String sError = null;
    public void setErrorString (String sString) {
        sError = sString;
    }
    public String getErrorString () {
        return sError;
    }

    boolean bError = false;
    public void setError(boolean bValue) {
        this.bError = bValue;
    }
    public boolean getError(){
        return bError;
    }



    /*
    **  toString utilities
    */

    private final static String CLI_RES_BUNDLE =
        "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";


    /**
     * Fills {0} with the pool name and {1} with the domain in the cli.pools.brief pattern.
     */
    private String poolBrief()
    {
        String [] arguments = new String[2];
        arguments[0] = getName();
        arguments[1] = getDomain();
        return MessageFormat.format(resource.getString("cli.pools.brief"), arguments);
    }

    /**
     * Writes each volume on its own line, preceded by a newline, filling only {0} with the volume
     * name. A null list makes iterator() throw NullPointerException.
     */
    private String volumeListToString(ArrayList volumeList) {
        StringBuffer sb = new StringBuffer();
        String [] arguments = new String[2];

        Iterator e = volumeList.iterator();
        while (e.hasNext()) {
            StorageVolumeInterface svi = (StorageVolumeInterface)e.next();
            arguments[0] = svi.getName();
            sb.append("\n")
                .append(MessageFormat.format(resource.getString("cli.pools.volume"),arguments));
        }
        return sb.toString();
    }

    /**
     * Writes each vdisk on its own line with its name in {0} and its status text in {1}.
     */
    private String vdiskListToString(ArrayList vdiskList) {
        StringBuffer sb = new StringBuffer();
        String [] arguments = new String[2];

        Iterator e = vdiskList.iterator();
        while (e.hasNext()) {
            VDiskInterface vdi = (VDiskInterface)e.next();
            arguments[0] = vdi.getName();
            arguments[1] = cvtVDiskStatusToString(vdi.getStatus());
            sb.append("\n")
                .append(MessageFormat.format(resource.getString("cli.pools.vdiskStatus"), arguments));
        }
        return sb.toString();
    }

    /**
     * Keys are decimal strings of status codes 0 to 3; cvtVDiskStatusToString returns null for any
     * other code, e.g. 2 gives "OK" and 7 gives null.
     */
    private final static Map STATUS_MAP = new HashMap();

    static {
        STATUS_MAP.put(Integer.toString(0), "Unknown");
        STATUS_MAP.put(Integer.toString(1), "Other");
        STATUS_MAP.put(Integer.toString(2), "OK");
        STATUS_MAP.put(Integer.toString(3), "Degraded");
    }

    public static String cvtVDiskStatusToString(int inCondition) {
        return (String)STATUS_MAP.get(Integer.toString(inCondition));
    }


    public String toString(){
        return toString(Locale.getDefault());
    }


    /**
     * The error form comes first and wins over showDetails. In the detailed form, each capacity
     * string is converted to a GB string, parsed and reformatted, and given a "GB" suffix. Any
     * exception is traced and whatever lines were added so far are returned; because all three
     * capacity parses run before the first addLine, a bad capacity string gives a list with no
     * lines.
     */
    public String toString(Locale locale) {

        if (true == bError) {
            return new StringBuffer().append(getName())
                .append(resource.getString(sError)).toString();
        } else {

            if (!isShowDetails()) {

                return poolBrief();

            } else {
                ListFormatter lf =
                    new ListFormatter(CLI_RES_BUNDLE, locale, 2);

                try
                {
                    // getInstance uses the default locale, not the locale argument, both for
                    // parsing the converted GB strings and for formatting them again.
                    NumberFormat nf = NumberFormat.getInstance();

                    Number nCap = nf.parse(Convert.bytesStringToGB(capacity));
                    Number nAllocd = nf.parse(Convert.bytesStringToGB(allocatedCapacity));
                    Number nUnAllocd = nf.parse(Convert.bytesStringToGB(unallocatedCapacity));

                    lf.addLine(resource.getString("cli.pools.title"), poolName);
                    lf.addLine(resource.getString("cli.pools.description"), description);
                    lf.addLine(resource.getString("cli.pools.domain"), domain);
                    lf.addLine(resource.getString("cli.pools.profile"), profile);
                    lf.addLine(resource.getString("cli.pools.capacity"), new StringBuffer().append(nf.format(nCap)).append("GB").toString());
                    lf.addLine(resource.getString("cli.pools.allocated"), new StringBuffer().append(nf.format(nAllocd)).append("GB").toString());
                    lf.addLine(resource.getString("cli.pools.unallocated"), new StringBuffer().append(nf.format(nUnAllocd)).append("GB").toString());
                    lf.addLine(resource.getString("cli.pools.vdisks"), vdiskListToString(vdisks));
                    lf.addLine(resource.getString("cli.pools.volumes"), volumeListToString(volumes));
                }

                catch (Exception e)
                {
                    Trace.verbose(this, "toString", e);
                }

                return lf.getList();

            }
        }
    }
}
