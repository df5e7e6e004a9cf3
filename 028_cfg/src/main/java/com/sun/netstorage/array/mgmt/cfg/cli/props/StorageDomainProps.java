/*
 * Holds a storage domain's name, description, byte-count strings and lists of pools, initiators
 * and volumes, and renders them for the CLI in toString(Locale). The brief form is just the title
 * text, two spaces and the domain name. The detailed form converts each capacity to gigabytes,
 * reformats it with a NumberFormat, and lists it through ListFormatter. It then drops the last
 * character and appends one line per pool, initiator and volume. Any exception is traced, and
 * whatever was already in the buffer is returned.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.LocaleAware;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StorageDomainProps extends BaseProps implements LocaleAware {

	private String domainName;
	private String description;
	private String capacity;
	private String allocated;
	private String unallocated;

	/**
	 * These lists stay null until their setters are called. The detailed view iterates all three,
	 * so a null list throws inside the try block and cuts the output short.
	 */
	private List pools = null;
	private List initiators = null;
	private List volumes = null;
	
	boolean showDetails = false;

	public void setDomainName(String newDomainName) {
		this.domainName = newDomainName;
	}
	
    public void setDescription(String newDescription) {
		description = newDescription;
	}

	public void setCapacity(String newCapacity) {
		this.capacity = newCapacity;
	}

	public void setAllocated(String newAllocated) {
		this.allocated = newAllocated;
	}

	public void setUnallocated(String newUnallocated) {
		this.unallocated = newUnallocated;
	}

	public void setPools(List newPools) {
		this.pools = newPools;
	}
	
	public void setInitiators(List newInitiators) {
		this.initiators = newInitiators;
	}

	public void setVolumes(List newVolumes) {
		this.volumes = newVolumes;
	}
	
	public boolean isShowDetails() {
		return showDetails;
	}
	
	public void setShowDetails(boolean bValue) {
		this.showDetails = bValue;
	}
	
	/**
	 * Each element must be a StoragePoolInterface. Every entry begins with "\n" so it starts on a
	 * new line after the preceding text, and an empty list adds nothing.
	 */
	private String poolListToString(List poolList)
	{
		StringBuffer sb = new StringBuffer();
		String[] arguments = new String[1];
		
		for (Iterator e = poolList.iterator(); e.hasNext();) {
			StoragePoolInterface spi = (StoragePoolInterface)e.next();
			arguments[0] = spi.getName();
			String result = getString("cli.sdomain.pools", arguments);
			sb.append("\n").append(result);
		}
		
		return sb.toString();
	}
	
	/**
	 * Same pattern as the pool list, with elements cast to InitiatorInterface and the
	 * cli.sdomain.initiators key.
	 */
	private String initiatorListToString(List initiatorList)
	{
		StringBuffer sb = new StringBuffer();
		String[] arguments = new String[1];

		for (Iterator e = initiatorList.iterator(); e.hasNext();) {
			InitiatorInterface ii = (InitiatorInterface)e.next();
			arguments[0] = ii.getName();
			String result = getString("cli.sdomain.initiators", arguments);
			sb.append("\n").append(result);
		}
		
		return sb.toString();

	}
	
	/**
	 * Same pattern again, for StorageVolumeInterface elements under the cli.sdomain.volumes key.
	 */
	private String volumeListToString(List volumeList)
	{
		StringBuffer sb = new StringBuffer();
		String[] arguments = new String[1];

		for (Iterator e = volumeList.iterator(); e.hasNext();) {
			StorageVolumeInterface svi = (StorageVolumeInterface)e.next();
			arguments[0] = svi.getName();
			String result = getString("cli.sdomain.volumes", arguments);
			sb.append("\n").append(result);
		}
		
		return sb.toString();
	}
	
	/* (non-Javadoc)
	 * @see BaseProps#toString(java.util.Locale)
	 */
	public String toString(Locale locale) {
		setLocale(locale);

		StringBuffer sb = new StringBuffer();
		
		if( !showDetails ) {
			// The brief form skips the capacities and sublists entirely.
			sb.append(getString("cli.sdomain.title")).append("  ").append(domainName);
			return sb.toString();
		}
		
		ListFormatter lf = new ListFormatter();

		try {
			// NumberFormat.getInstance() uses the JVM default locale for both parsing and
			// formatting, not the locale argument.
			NumberFormat nf = NumberFormat.getInstance();
			// All three values are parsed before anything is appended. A ParseException from any
			// of them therefore leaves sb empty, and an empty string is returned.
			Number nCap = nf.parse(Convert.bytesStringToGB(this.capacity));
			Number nAllocd = nf.parse(Convert.bytesStringToGB(this.allocated));
			Number nUnAllocd = nf.parse(Convert.bytesStringToGB(this.unallocated));

			lf.addLine(getString("cli.sdomain.title"), domainName);
			lf.addLine(getString("cli.sdomain.description"), description);
			lf.addLine(getString("cli.sdomain.capacity"), new String(nf.format(nCap) + "GB"));
			lf.addLine(getString("cli.sdomain.allocated"), new String(nf.format(nAllocd) + "GB"));
			lf.addLine(getString("cli.sdomain.unallocated"), new String(nf.format(nUnAllocd) + "GB"));

			sb.append (lf.getList());

            //chop the newline
			int iChop = sb.length();
			// Dropping exactly one character removes the list's final newline, so the sublist
			// lines, which each start with "\n", follow without a blank line.
			iChop--;
			sb.setLength(iChop);
 
			sb.append(poolListToString(pools));
			sb.append(initiatorListToString(initiators));
			sb.append(volumeListToString(volumes));
		} catch (Exception e) {
			// Failures are only traced, so callers receive the text built up to the failing step.
			Trace.verbose(this, "toString", e);
			
		}
		
		return sb.toString();
	}
}
