/*
 * Holds the properties of one replication set, filled in through setters, and renders them as
 * localized CLI text in toString(Locale). When showDetails is false, listRepsetBrief builds a
 * one-line summary. Otherwise a ListFormatter collects label/value lines, and the progress line is
 * chosen from errorStatus, state and role. The group name appears only after setRepgroupName has
 * been called. The asynchronous queue section appears only after setRepQueueDisplayed(true).
 * toString reads the fields directly, so the setters must run before it.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.math.BigInteger;
import java.util.Locale;

public class RepsetProps extends BaseProps {
	
	private int state;
	private int resyncProgress;
	private String repsetName;
	private String constgroupName;
	/**
	 * Only setRepgroupName raises this flag and nothing lowers it, so once a group name is set it
	 * appears in both the summary and the detailed view.
	 */
	private boolean showRepGroup = false;
	private String localVolumeName;
	private String peerWWN;
	private String remoteVolumeWWN;
	private String queuePoolName;
	private String queueSize;
	private int queueFullAction;
	private int queueTimeCount;
	/**
	 * The detailed view calls toString() on this value whenever hasQueue is true, so it must be
	 * set in that case.
	 */
	private BigInteger queueBlockCount;
	private int mode;
	private int role;
	private int replicationPriority;
	private boolean autoSync;
	private String storageDomain;
	private boolean snapWithPrimary;
	private boolean snapBeforeSync;
	private String bitmapPoolName;
	private String bitmapPoolSize;
	/**
	 * Any value above zero overrides state and role in the progress line.
	 */
	private int errorStatus;
	
	private boolean showDetails;
	
	/**
	 * Set through setRepQueueDisplayed; it controls whether the asynchronous queue lines are
	 * added.
	 */
	private boolean hasQueue;
	private String wwn;

	public void setState(int newState) {
		this.state = newState;
	}
	
	public void setResyncProgress(int newProgress) {
		this.resyncProgress = newProgress;
	}
	
	public void setRepsetName(String newName) {
		this.repsetName = newName;
	}
	
	/**
	 * Passing null still raises showRepGroup, so a group line is printed with an empty value.
	 */
	public void setRepgroupName(String newName) {
		this.constgroupName = newName;
		this.showRepGroup = true;
	}

	public void setLocalVolumeName(String newLocalVolumeName) {
		this.localVolumeName = newLocalVolumeName;
	}

	public void setPeerWWN(String newPeerWWN) {
		this.peerWWN = newPeerWWN;
	}

	public void setRemoteVolumeWWN(String newRemoteVolumeWWN) {
		this.remoteVolumeWWN = newRemoteVolumeWWN;
	}

	public void setQueuePoolName(String newQueuePoolName) {
		this.queuePoolName = newQueuePoolName;
	}

	public void setQueueSize(String newQueueSize) {
		this.queueSize = newQueueSize;
	}

	public void setQueueFullAction(int newQueueFullAction) {
		this.queueFullAction = newQueueFullAction;
	}

	public void setQueueTimeCount(int newQueueTimeCount) {
		this.queueTimeCount = newQueueTimeCount;
	}

	public void setQueueBlockCount(BigInteger newQueueBlockCount) {
		this.queueBlockCount = newQueueBlockCount;
	}

	public void setMode(int newMode) {
		this.mode = newMode;
	}

	public void setRole(int newRole) {
		this.role = newRole;
	}

	public void setReplicationPriority(int newRepPriority) {
		this.replicationPriority = newRepPriority;
	}

	public void setStorageDomain(String newStorageDomain) {
		this.storageDomain = newStorageDomain;
	}

	public void setAutoSync(boolean bValue) {
		this.autoSync = bValue;
	}

	public void setSnapWithPrimary(boolean bValue) {
		this.snapWithPrimary = bValue;
	}

	public void setSnapBeforeSync(boolean bValue) {
		this.snapBeforeSync = bValue;
	}

	public void setBitmapPoolName(String newBitmapPoolName) {
		this.bitmapPoolName = newBitmapPoolName;
	}

	public void setBitmapPoolSize(String newBitmapPoolSize) {
		this.bitmapPoolSize = newBitmapPoolSize;
	}

	public void setErrorStatus(int newErrorStatus) {
		this.errorStatus = newErrorStatus;
	}
	
	public void setShowDetails(boolean bValue) {
		this.showDetails = bValue;
	}
	
	/**
	 * The WithGroup message key takes four arguments, with the group name last; the plain key
	 * takes only name, local volume and domain.
	 */
	private String listRepsetBrief() {
		String sOutput;
		
		if( showRepGroup ) {
			String[] arguments = new String[4];
			arguments[0] = this.repsetName;
			arguments[1] = this.localVolumeName;
			arguments[2] = this.storageDomain;
			arguments[3] = this.constgroupName;

			sOutput = getString("cli.6920.ReplicationSet.Summary.WithGroup", arguments);
		}
		else {
			String[] arguments = new String[3];
			arguments[0] = this.repsetName;
			arguments[1] = this.localVolumeName;
			arguments[2] = this.storageDomain;

			sOutput = getString("cli.6920.ReplicationSet.Summary", arguments);
		}
		
		return sOutput;
	}

	public void setRepQueueDisplayed(boolean val) {
		this.hasQueue = val;
	}
	
	public void setWWN(String newWWN) {
		this.wwn = newWWN;
		
	}

	/**
	 * @see com.sun.netstorage.array.mgmt.cfg.cli.props.BaseProps#toString(java.util.Locale)
	 */
	public String toString(Locale locale) {
		// The locale is set before the first getString lookup in this method.
		setLocale(locale);

		StringBuffer sb = new StringBuffer();
		
		if( !this.showDetails ) {
			return listRepsetBrief();
		}
		
		ListFormatter lf = new ListFormatter();

		lf.addLine(getString("cli.6920.ReplicationSet.Label.Name"), this.repsetName);
		lf.addLine(getString("cli.6920.ReplicationSet.Title.WWN"), this.wwn);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.LocalVolume"), this.localVolumeName);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.StorageDomain"), this.storageDomain);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.RemotePeer"), this.peerWWN);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.RemoteVolume"), this.remoteVolumeWWN);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.Mode"), getString("cli.6920.ReplicationSet.Value.Mode", this.mode));
		
		if( this.showRepGroup ) {
			lf.addLine(getString("cli.6920.ReplicationSet.Label.Constgroup"), this.constgroupName);
		}
		
		String replicationProgress;
		// An error takes priority over state. For example, errorStatus 5 yields the State text for
		// value 3, then ", ", then the error.cim text for 5, whatever state holds.
		if( this.errorStatus > 0 ) {
			replicationProgress = getString("cli.6920.ReplicationSet.Value.State", 3) + ", " + getString( "error.cim", this.errorStatus );
		}
		else if( 2 == this.state)	// synchronizing
		{
			// Only role 1 shows a percentage. With state 2 and resyncProgress 40, the key becomes
			// "cli.6920.ReplicationSet.Value.State.2" with argument "40". Any other role gets the
			// secondary text, which has no number.
			if( 1 == this.role )	// primary role shows the resync progress
			{
				String[] syncParam = new String[1];
				syncParam[0] = Integer.toString(this.resyncProgress);
						
				replicationProgress = getString("cli.6920.ReplicationSet.Value.State." + Integer.toString(this.state), syncParam);
			}
			else
			{
				replicationProgress = getString("cli.6920.ReplicationSet.Value.State.SynchronizingSecondary");				
			}
		}
		else
		{
			// With no error and any state other than 2, the numeric state is handed to the shared
			// State key.
			replicationProgress = getString("cli.6920.ReplicationSet.Value.State", this.state);
		}

		lf.addLine(getString("cli.6920.ReplicationSet.Label.ReplicationProgress"), replicationProgress);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.ReplicationPriority"), getString("cli.6920.ReplicationSet.Value.ReplicationPriority", this.replicationPriority));
		// Each boolean is turned into "true" or "false" and passed as the argument of the Enabled
		// key; the same pattern is used for the two snapshot flags below.
		lf.addLine(getString("cli.6920.ReplicationSet.Label.AutoSynchronize"), getString("cli.6920.ReplicationSet.Value.Enabled", Boolean.toString(this.autoSync)));
		lf.addLine(getString("cli.6920.ReplicationSet.Label.Role"), getString("cli.6920.ReplicationSet.Value.Role", this.role));

		// This heading line has an empty value; the snapshot and bitmap lines that follow are
		// grouped under it.
		lf.addLine(getString("cli.6920.ReplicationSet.Title.WhenSecondary"), "");
		lf.addLine(getString("cli.6920.ReplicationSet.Label.SnapBeforeSync"), getString("cli.6920.ReplicationSet.Value.Enabled", Boolean.toString(this.snapBeforeSync)));
		lf.addLine(getString("cli.6920.ReplicationSet.Label.SnapWithPrimary"), getString("cli.6920.ReplicationSet.Value.Enabled", Boolean.toString(this.snapWithPrimary)));
		lf.addLine(getString("cli.6920.ReplicationSet.Label.BitmapPool"), this.bitmapPoolName);
		lf.addLine(getString("cli.6920.ReplicationSet.Label.BitmapSize"), this.bitmapPoolSize);

		if( this.hasQueue ) {
			lf.addLine(getString("cli.6920.ReplicationSet.Title.AsyncQueue"), " ");
			lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueuePool"), this.queuePoolName);
			lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueueSize"), this.queueSize);
			lf.addLine(getString("cli.6920.ReplicationSet.Label.FullQueueAction"), getString("cli.6920.ReplicationSet.Value.FullQueue", this.queueFullAction));
			lf.addLine(getString("cli.6920.ReplicationSet.Title.FullWhen"), " ");
			// Throws if queueBlockCount was never set while the queue section is enabled.
			lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueueBlockCount"), this.queueBlockCount.toString());
			// The seconds unit text is appended directly after the number; this code adds no
			// space.
			lf.addLine(getString("cli.6920.ReplicationSet.Label.AsyncQueueTimeCount"), String.valueOf(this.queueTimeCount) + getString("cli.6920.ReplicationSet.Unit.Seconds"));
		}
		
		sb.append(lf.getList());
		return sb.toString();
	}
}
