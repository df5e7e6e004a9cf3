/*
 * Holds the attributes of one vdisk and renders them as localized text in one of two shapes,
 * chosen by showDetails. The brief shape is a single message filled from the ID, storage domain,
 * pool and a management label. The detailed shape lays out label and value pairs through a
 * ListFormatter and ends with a volume section that lists each associated volume by name. Callers
 * set the fields through the setters before calling toString; the detailed shape also needs the
 * three capacities and the volume list to be set.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * @class Vdisk properties display class
 */
public class VdiskPropsS1 extends BaseProps {
    private String vdiskId;
    private String storageDomain;
    private String pool;
    private String profile;
    private boolean state;
    private int status;
    private String WWN;
    private BigInteger totalCapacity;
    private BigInteger configuredCapacity;
    private BigInteger availableCapacity;
    
    private ArrayList vdisks;
    private ArrayList volumes;
    private int nDisks;
    private int nUsedPartitions;
    private int nFreePartitions;
    private int nPartitions;
    private String trayId;
    /**
     * management is an int code, rendered through the cli.vdisk.management.label message in both
     * shapes.
     */
    private int management;    
    boolean showDetails;

    /** Creates a new instance of VdiskPropsS1 */
    public VdiskPropsS1() {
    }
    
    public void setVdiskId(String newVdiskId) {
	vdiskId = newVdiskId;
    }
    public void setStorageDomain(String newStorageDomain) {
	storageDomain = newStorageDomain;
    }
    public void setPool(String newPool) {
	pool = newPool;
    }
    public void setProfile(String newProfile) {
	profile = newProfile;
    }
    public void setState(boolean newState) {
	state = newState;
    }
    public void setStatus(int newStatus) {
	status = newStatus;
    }
    public void setWWN(String newWWN) {
	WWN = newWWN;
    }
    public void setTotalCapacity(BigInteger newTotalCapacity) {
	totalCapacity = newTotalCapacity;
    }
    public void setConfiguredCapacity(BigInteger newConfiguredCapacity) {
	configuredCapacity = newConfiguredCapacity;
    }
    public void setAvailableCapacity(BigInteger newAvaliableCapacity) {
	availableCapacity = newAvaliableCapacity;
    }
    public void setVdisks(ArrayList newVdisks) {
	vdisks = newVdisks;
    }
    
    public void setVolumes(ArrayList newVolumes) {
	final String METHOD_NAME = "setVolumes";
	Trace.methodBegin(this, METHOD_NAME);
	Trace.verbose(this, METHOD_NAME, "setVolumes " + newVolumes);
	
	volumes = newVolumes;
    }
    public void setNDisks(int newNDisks) {
	nDisks = newNDisks;
    }
    public void setNUsedPartitions(int newNUsedPartitions) {
	nUsedPartitions = newNUsedPartitions;
    }
    public void setNFreePartitions(int newNFreePartitions) {
	nFreePartitions = newNFreePartitions;
    }
    public void setNPartitions(int newNPartitions) {
	nPartitions = newNPartitions;
    }
    public void setTrayId(String newTrayId) {
	trayId = newTrayId;
    }
    public void setManagement(int newManagement) {
	management = newManagement;
    }
    public void setShowDetails(boolean listDetails) {
        showDetails = listDetails ;
    }

    /**
     * Returns one line per volume, each preceded by a newline, so an empty list yields an empty
     * string. Every element must be a StorageVolumeInterface, and the one-element argument array
     * is refilled with each name.
     */
    private String vdiskVolumeListToString(ArrayList associatedVolumes) {
	StorageVolumeInterface svi = null;
	String[] arguments = new String[1];
	StringBuffer sb = new StringBuffer();
	String result = null;
	for (int i = 0; i < associatedVolumes.size(); i++) {
	    svi = ((StorageVolumeInterface)associatedVolumes.get(i));
	    arguments[0] = svi.getName();
	    result = getString("cli.vdisk.volume", arguments);
	    sb.append("\n" + result);
	}
	return sb.toString();
    }

    private String listVdiskBrief()
    {
	String[] arguments = new String[4];
	arguments[0] = vdiskId;
	arguments[1] = storageDomain;
	arguments[2] = pool;
	// The four arguments fill the cli.vdisk.brief message in order: ID, domain, pool, then the
	// management label.
	arguments[3] =  getString("cli.vdisk.management.label", management);
	return getString("cli.vdisk.brief", arguments);
    }

    public String toString(java.util.Locale locale) {	
        setLocale(locale);	
        	
	StringBuffer sb = new StringBuffer();
	
	// With showDetails false the method returns here, so nothing below, including the capacity and
	// volume fields, is read.
	if (!showDetails) return listVdiskBrief();
	
        // Every detail line goes through the formatter, so labels and values are laid out
        // together; the counts are ints turned into decimal text.
        ListFormatter lf = new ListFormatter();
	lf.addLine(getString("cli.vdisk.title"), vdiskId);
	lf.addLine(getString("cli.vdisk.domain"), storageDomain);
	lf.addLine(getString("cli.vdisk.pool"), pool);
	lf.addLine(getString("cli.vdisk.management"), getString("cli.vdisk.management.label", management));
	lf.addLine(getString("cli.vdisk.profile"), profile);
	lf.addLine(getString("cli.vdisk.trayId"), trayId);
	
	lf.addLine(getString("cli.vdisk.nDisks"), Integer.toString(nDisks));
	lf.addLine(getString("cli.vdisk.nPartitions"), Integer.toString(nPartitions));
	lf.addLine(getString("cli.vdisk.nUsedPartitions"), Integer.toString(nUsedPartitions));
	lf.addLine(getString("cli.vdisk.nFreePartitions"), Integer.toString(nFreePartitions));
	
	lf.addLine(getString("cli.vdisk.state"), 
	    (state ? getString("cli.vdisk.stateInUse") : getString("cli.vdisk.stateNotInUse")));
	
	lf.addLine(getString("cli.vdisk.status"), getString("cli.6920.Vdisk.Value.Status", status));
	
	// The capacities are BigIntegers printed as plain decimal numbers. Each must be set before a
	// detailed call, because toString is called on it.
	lf.addLine(getString("cli.vdisk.totalCapacity"), totalCapacity.toString());
	lf.addLine(getString("cli.vdisk.availableCapacity"), availableCapacity.toString());
	lf.addLine(getString("cli.vdisk.configuredCapacity"), configuredCapacity.toString());
	
	sb.append(lf.getList());

        // The volume heading comes after the formatted list, and each volume name follows on its
        // own line.
        sb.append(getString("cli.vdisk.volumes"));
        sb.append(vdiskVolumeListToString(volumes)); 
	return sb.toString();
    }

}
