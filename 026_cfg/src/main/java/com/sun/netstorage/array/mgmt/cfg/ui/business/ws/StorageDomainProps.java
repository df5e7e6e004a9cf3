package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class represents storage domain properties & is
 * called by StorageDomainEWS class
 */

public class StorageDomainProps implements LocaleAware{

 
    ResourceBundle resource;

    /**
     * The bundle uses the default locale when the bean is built, so labels from resource do not
     * follow the locale passed to toString(Locale). Only ListFormatter uses that locale.
     */
    public StorageDomainProps() {

        resource =
            ResourceBundle.getBundle("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", Locale.getDefault());

    }

    String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String newDomainName) { 
        domainName = newDomainName; 
    }

    String description;

    public String getDescription() { 
        return description; 
    }

    public void setDescription(String newDescription) { 
        description = newDescription; 
    }

    String capacity;

    public String getCapacity() { 
        return capacity; 
    }

    public void setCapacity(String newCapacity) { 
        capacity = newCapacity; 
    }

    String allocated;

    public String getAllocated() { 
        return allocated; 
    }

    public void setAllocated(String newAllocated) { 
        allocated = newAllocated; 
    }

    String unallocated;

    public String getUnallocated() { 
        return unallocated; 
    }

    public void setUnallocated(String newUnallocated) { 
        unallocated = newUnallocated; 
    }

    /**Returns a list of pools StoragePoolInterface 
     **/
    List pools;

    public List getPools () {
        return pools; 
    }

    public void setPools (List newPools) { 
        pools = newPools; 
    }

    /**Returns a list of initiators InitiatorInterface 
     **/
    List initiators;

    public List getInitiators () { 
        return initiators; 
    }

    public void setInitiators (List newInitiators) { 
        initiators = newInitiators; 
    }

    /**Returns a list of volumes StorageVolumeInterface 
     **/
    List volumes;

    public List getVolumes() { 
        return volumes; 
    }

    public void setVolumes (List newVolumes) { 
        volumes = newVolumes; 
    }

    /**
     * Flag used to indicate if there was an error.  This error is 
     * provided to indicate that there was an exception of some sort
     * while trying to process the command.
     */
    boolean bError = false;
    public boolean getError() { return bError; }
    public void setError(boolean bValue) { bError = bValue; }

    /**
     * Error string associated with the error
     */
    String sError = null;
    public String getErrorString() { return sError; }
    public void setErrorString(String sString) { sError = sString; }

    /**
     * Whether the detailed view is shown
     */
    boolean showDetails = false;
    public boolean isShowDetails() { return showDetails; }
    public void setShowDetails(boolean bValue) { showDetails = bValue; }

    /**
     * This private method converts the passed in list of
     * StoragePoolInterface objects to a string.
     *
     * Returns the string result
     */
    private String poolListToString(List poolList){
        StringBuffer sb = new StringBuffer();
 	String[] arguments = new String[1];

	// Throws NullPointerException on a null list. toString catches it, so output after that point
	// is dropped.
	Iterator e = poolList.iterator();
	while(e.hasNext())
	    {
		StoragePoolInterface spi = (StoragePoolInterface)e.next();
 		arguments[0] = spi.getName();
 		String result =
 		    MessageFormat.format(resource.getString("cli.sdomain.pools"), arguments);
 		// Each entry begins with a newline, so the block attaches straight to text that has no
 		// trailing newline. Example: two pools give "\n<pool1>\n<pool2>".
 		sb.append("\n" + result);
 	    }

        return sb.toString();
    }

    /**
     * This private method converts the passed in list of
     * InitiatorInterface  objects to a string.
     *
     * Returns the string result
     */
    private String initiatorListToString(List initiatorList){
        StringBuffer sb = new StringBuffer();
 	String[] arguments = new String[1];

	Iterator e = initiatorList.iterator();
	while(e.hasNext())
	    {
		InitiatorInterface  ii = (InitiatorInterface)e.next();
 		arguments[0] = ii.getName();
 		String result =
 		    MessageFormat.format(resource.getString("cli.sdomain.initiators"), arguments);
 		sb.append("\n" + result);
        }

        return sb.toString();
    }

    /**
     * This private method converts the passed in list of
     * StorageVolumeInterface objects to a string.
     *
     * Returns the string result
     */
    private String volumeListToString(List volumeList){
        StringBuffer sb = new StringBuffer();
 	String[] arguments = new String[1];

	Iterator e = volumeList.iterator();
	while(e.hasNext())
	    {
		StorageVolumeInterface svi = (StorageVolumeInterface)e.next();
 		arguments[0] = svi.getName();
 		String result =
 		    MessageFormat.format(resource.getString("cli.sdomain.volumes"), arguments);
 		sb.append("\n" + result);
 	    }

        return sb.toString();
    }

    /**
     * Returns a string representation of this object
     *
     * Will use default locale.
     *
     * @return String
     */
    public String toString() {
        return toString(Locale.getDefault());
    }


    /**
     * Returns a string representation of this object
     *
     * @param locale the Locale to use
     * @return string the storage domain properties
     */
    public String toString(Locale locale) {

        // In the error state only the domain name and the message looked up by the sError key are
        // returned. sError must then be a valid bundle key, or getString throws.
        if(true == bError)
        {
            // an error occurred.  Return the message along
            // with the domain name that was attempted.
            return getDomainName() + resource.getString(sError);
        }

        StringBuffer sb = new StringBuffer();

        // Summary beans hold no capacities or lists, so this early return must come before any of
        // those fields are parsed.
        if(!isShowDetails())
        {
            // list all, just print out titles.
            sb.append(resource.getString("cli.sdomain.title") + "  "
                + this.domainName);
            return sb.toString();
        }

        // detail listing or listing for a single domain

        ListFormatter lf =
            new ListFormatter("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", locale, 2);

        try {

            NumberFormat nf = NumberFormat.getInstance();

            // Parsing with the same NumberFormat that formats below keeps the output in the locale
            // format that bytesStringToGB produced. A parse failure jumps to the catch block
            // before any line has been added.
            Number nCap     =  nf.parse(Convert.bytesStringToGB(capacity));
            Number nAllocd  =  nf.parse(Convert.bytesStringToGB(allocated));
            Number nUnAllocd =  nf.parse(Convert.bytesStringToGB(unallocated));

            // add the lines prop label and value
        
            lf.addLine(resource.getString("cli.sdomain.title"), this.domainName);
            lf.addLine(resource.getString("cli.sdomain.description"), this.description);
            lf.addLine(resource.getString("cli.sdomain.capacity"),
                new String( nf.format(nCap) + "GB"));
            lf.addLine(resource.getString("cli.sdomain.allocated"),
                new String (nf.format(nAllocd) + "GB"));
            lf.addLine(resource.getString("cli.sdomain.unallocated"),
                new String (nf.format(nUnAllocd) + "GB"));

            sb.append(lf.getList());
            // to remove the last newline char.
            int iChop = sb.length();
            iChop--;
            sb.setLength(iChop);

            // add pool props (pool lines) associated to domain
            sb.append(poolListToString(this.pools));

            // add init (initiator lines) associated to domain
            sb.append(initiatorListToString(this.initiators));

            // add vol (volume lines) associated to domain
            sb.append(volumeListToString(this.volumes));

        } catch (Exception e){
            Trace.verbose(this, "toString", e);
        }

            return sb.toString();
    }

}
