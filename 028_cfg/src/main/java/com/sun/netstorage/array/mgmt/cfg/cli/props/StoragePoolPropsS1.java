/*
 * Holds a storage pool's descriptive fields, BigInteger capacities, vdisk and volume lists, and
 * backing arrays, and renders them in toString(Locale). The brief form comes from poolBrief, using
 * the name and domain. The detailed form converts the three capacities to gigabyte strings, then
 * parses and reformats them with a NumberFormat. It adds labeled lines to a ListFormatter, with
 * each sublist passed as one multi-line value. storageArraysToString asks each array for its raw
 * capacities within storagePool, so setStoragePool must be called before a detailed rendering.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StoragePoolPropsS1 extends BaseProps {

	/**
	 * Used only as the argument to each array's getRaw*Capacity calls in storageArraysToString.
	 */
	private StoragePoolInterface storagePool;
		
	// Basic info
	private String poolName;
	private String description;
	private String domain;
	private String profile;

	/**
	 * The detailed view calls toString() on each of these three values. A null one throws before
	 * any line is added, so the returned list is empty.
	 */
	private BigInteger capacity;
	private BigInteger allocatedCapacity;
	private BigInteger unallocatedCapacity;

	private ArrayList vdisks;
	private ArrayList volumes;


	/**
	 * May be null; storageArraysToString treats null as an empty list.
	 */
	private List storageArrays;

	boolean showDetails = false;


	/**
	 * Add to the list level display.
	 */
	public void setName(String sPoolName) {
		poolName = sPoolName;
	}

	public void setDescription(String sDescription) {
		description = sDescription;
	}

	public void setDomain(String sDomain) {
		domain = sDomain;
	}

	public void setProfileName(String sProfileName) {
		profile = sProfileName;
	}

	public void setCapacity(BigInteger newCapacity) {
		capacity = newCapacity;
	}

	public void setAllocatedCapacity(BigInteger newAllocatedCapacity) {
		allocatedCapacity = newAllocatedCapacity;
	}

	public void setUnAllocatedCapacity(BigInteger newUnallocatedCapacity) {
		unallocatedCapacity = newUnallocatedCapacity;
	}

	/**
	 * Add to the detail level display.
	 */
	public void setVdisks(ArrayList newVdisks) {
		vdisks = newVdisks;
	}

	public void setVolumes(ArrayList newVolumes) {
		volumes = newVolumes;
	}
	
	public void setStorageArrays( List theArraysList ) {
		storageArrays = theArraysList;
	}

	public void setStoragePool( StoragePoolInterface theStoragePool ) {
		this.storagePool = theStoragePool;
	}

	public void setShowDetails(boolean bValue) {
		this.showDetails = bValue;
	}
	
	public boolean isShowDetails() {
		return this.showDetails;
	}

	/**
	 * The list level display.
	 */
	private String poolBrief() {
		String sOutput;

		String[] arguments = new String[2];
		arguments[0] = poolName;
		arguments[1] = domain;

		sOutput = getString("cli.6920.StoragePool.Summary", arguments);

		return sOutput;
	}


	/**
	 * Each element must be a StorageVolumeInterface, and each line starts with "\n" so the sublist
	 * begins below its title. Only the first argument slot is filled.
	 */
	private String volumeListToString(ArrayList volumeList)
	{
		StringBuffer sb = new StringBuffer();
		String[] arguments = new String[2];

		for (Iterator e = volumeList.iterator(); e.hasNext();) {
			StorageVolumeInterface svi = (StorageVolumeInterface)e.next();
			arguments[0] = svi.getName();
			sb.append("\n").append(getString("cli.6920.StoragePool.SubList.Volume", arguments));
		}

		return sb.toString();
	}
	
	private String vdiskListToString(ArrayList vdiskList)
	{
		StringBuffer sb = new StringBuffer();
		String[] arguments = new String[2];

		for (Iterator e = vdiskList.iterator(); e.hasNext();) {
			VDiskEnt1Interface vdi = (VDiskEnt1Interface)e.next();
			arguments[0] = vdi.getName();
			// The vdisk's numeric status is first turned into text through the Status key; that
			// text becomes the second argument of the VdiskStatus line.
			arguments[1] = getString("cli.6920.Vdisk.Value.Status", vdi.getStatus());
			sb.append("\n").append(getString("cli.6920.StoragePool.SubList.VdiskStatus", arguments));
		}

		return sb.toString();
	}
	
	private String storageArraysToString(List listOfArrays ) {
		StringBuffer sb = new StringBuffer();
		String[] arguments = new String[4];
		
		// The null check sits in the loop condition, so a null list simply yields "".
		for ( int i=0; listOfArrays != null && i < listOfArrays.size(); i++) {
			StorageArrayEnt1Interface array = (StorageArrayEnt1Interface)listOfArrays.get(i);
			arguments[0] = array.getName();
			// Total, configured and available raw capacity are each measured for this.storagePool,
			// passed as decimal byte strings to SizeConvert.bytesStringToDisplayValue, and then
			// turned back into text.
			arguments[1] = SizeConvert.bytesStringToDisplayValue( array.getRawTotalCapacity( this.storagePool ).toString() ).toString();
			arguments[2] = SizeConvert.bytesStringToDisplayValue( array.getRawConfiguredCapacity( this.storagePool ).toString() ).toString();
			arguments[3] = SizeConvert.bytesStringToDisplayValue( array.getRawAvailableCapacity( this.storagePool ).toString() ).toString();

			sb.append("\n").append( getString("cli.6920.StoragePool.SubList.Array", arguments));
		}

		return sb.toString();		
	}


	/**
	 * The detail level display.
	 */
	public String toString(Locale locale) {
		setLocale(locale);

		if( !this.showDetails ) {	// Is this the list level?
			return poolBrief();
		}

		ListFormatter lf = new ListFormatter();

		try {
			// The default-locale NumberFormat both parses the GB strings and formats the numbers,
			// so the locale argument does not affect this formatting.
			NumberFormat nf = NumberFormat.getInstance();
			Number nCap = nf.parse(Convert.bytesStringToGB(this.capacity.toString()));
			Number nAllocd = nf.parse(Convert.bytesStringToGB(this.allocatedCapacity.toString()));
			Number nUnAllocd = nf.parse(Convert.bytesStringToGB(this.unallocatedCapacity.toString()));

			lf.addLine(getString("cli.6920.StoragePool.Label.StoragePool"), poolName);
			lf.addLine(getString("cli.6920.StoragePool.Label.Description"), description);
			lf.addLine(getString("cli.6920.StoragePool.Label.Domain"), domain);
			lf.addLine(getString("cli.6920.StoragePool.Label.Profile"), profile);
			lf.addLine(getString("cli.6920.StoragePool.Label.TotalCapacity"), new String(nf.format(nCap) + "GB"));
			lf.addLine(getString("cli.6920.StoragePool.Label.Allocated"), new String(nf.format(nAllocd) + "GB"));
			lf.addLine(getString("cli.6920.StoragePool.Label.Unallocated"), new String(nf.format(nUnAllocd) + "GB"));
			// The lists are appended in order vdisks, volumes, arrays. A null vdisk or volume list
			// throws here, which drops that line and every line after it while keeping the earlier
			// ones.
			lf.addLine(getString("cli.6920.StoragePool.Title.Vdisks"), vdiskListToString(vdisks));
			lf.addLine(getString("cli.6920.StoragePool.Title.Volumes"), volumeListToString(volumes));
			lf.addLine(getString("cli.6920.StoragePool.Title.StorageArrays"), storageArraysToString(storageArrays));
		} catch (Exception e) {
			// Errors are logged rather than rethrown, so the caller gets whatever lines were added
			// before the failure.
			Trace.error(this, "toString", e);

		}

		return lf.getList();
	}
}
