/*
 * Creates, lists, counts, deletes, disables, resets, renames and re-tunes snapshot volumes and
 * their repository volumes on storage arrays. Each operation reads the array's cached object
 * bundle, chosen by the scope set in init or by the keys passed in. Every snapshot command that
 * changes the array runs after the bundle's monitoring thread is stopped, and a forced reload in a
 * finally block follows it. Creation first settles the disks, drive type and RAID level from the
 * properties, a vdisk or the base volume. It then asks the array for volume candidates, picks one
 * with steadily looser matching, and polls the reloaded bundle until the new snapshot shows up.
 * Listing walks one bundle or all of them, filters snapshots by search field and scope reference,
 * and adds repository usage fetched once per owning controller.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageMappings;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePremiumFeaturesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePremiumFeaturesInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.CandidateSelectionType;
import zaltevo.versioned.symbol.CandidateSelectionTypeData;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveRefList;
import zaltevo.versioned.symbol.FreeExtent;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.RAIDLevel;
import zaltevo.versioned.symbol.RepositoryFullPolicy;
import zaltevo.versioned.symbol.RepositoryUtilization;
import zaltevo.versioned.symbol.RepositoryUtilizationList;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SnapshotCreationDescriptor;
import zaltevo.versioned.symbol.SnapshotParamsUpdateDescriptor;
import zaltevo.versioned.symbol.SnapshotRef;
import zaltevo.versioned.symbol.SnapshotRefList;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.UserAssignedLabel;
import zaltevo.versioned.symbol.VolumeCandidate;
import zaltevo.versioned.symbol.VolumeCandidateList;
import zaltevo.versioned.symbol.VolumeCandidateRequest;
import zaltevo.versioned.symbol.VolumeLabelUpdateDescriptor;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The context, scope and filter stored by init are the only per-instance state, and nearly every
 * method reads them, so init must run before anything else is called.
 */
public class ManageSnapShotServices
	implements ManageSnapShotServicesInterface, Constants.OZMethodCallStatusReturnCodes {

	/**
	 * Context passed on to the vdisk, mapping and premium-feature managers that this class creates
	 * while it works.
	 */
	private ConfigContext context;
	/**
	 * Search filter from init. Null means every snapshot passes. Otherwise its search field
	 * decides which of the checks in fillTheList apply, and the search string feeds
	 * getSnapshotWwnFromFilter and getSnapshotNameFromFilter.
	 */
	private SearchFilter filter;
	/**
	 * Scope from init. Its array key picks the array for create, delete, reset, snapshotNameUsed
	 * and the usage query, and its "reference" attribute narrows listing to snapshots of one
	 * parent or repository volume.
	 */
	private Scope scope;

	/**
	 * Creates a snapshot of the base volume named by the volumeKey property, together with its
	 * repository volume. All properties are parsed and checked first, which fixes a creation mode
	 * and the disk parameters, and then createSnap is called. An automatic attempt that finds no
	 * candidate is retried once in create mode. The method then waits for the snapshot to appear
	 * and, on arrays without partitions, removes the mapping the array adds by default.
	 */
	public void create(Properties props)
	throws ConfigMgmtException {
		String METHOD_NAME = "create";
		Trace.methodBegin(this, METHOD_NAME);
		// validate the props and the scope
		String arrayId = null;
		String volumeRef = null, volumeWwn = null;
		// The default is always overwritten below. When the snapLevel property is absent,
		// extractRepositoryPercentSizeFromProps supplies 20, not this 100.
		int snapPercent = 100;
		boolean failSnapshotOnFull = true;
		// This value stays when the notifThreshold property is missing or its number lies outside
		// 0 to 100.
		int notifThreshold = 50;
		String snapName = null, repName = null;
		String vdiskRef = null;
		String poolRef = null;
		DriveRefList driveRefList = null;
		// A value of -1 marks drive type and RAID level as not yet known. The automatic path tests
		// driveType against -1 so that it takes the type of the first drive it finds.
		int numDisks = 0, driveType = -1, creationMode = AUTOMATIC_MODE;
		int raidLevel = -1;

		// The scope is checked before the properties, so a missing scope is reported even when the
		// properties are also empty.
		if (scope != null) {
			arrayId = Convert.scopeToArrayKey(scope);
			Trace.verbose(this, METHOD_NAME, arrayId);
		} else {
			throw new ConfigMgmtException("error.scope.required",
				"Scope not set before invoking create method.");
		}

		if (props == null || props.isEmpty()) {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Properties passed empty.");
		}

		// The extra validation shared with ordinary volume creation runs before any snapshot
		// property is read.
		ManageVolumes.validateAdditionalCreationProps(props);
                String baseVolumeKey = props.getProperty(CreateSnapshotProps.VOLUME_KEY);
		if (baseVolumeKey != null) {
                        // The volume key yields two values. The raw volume ref is what createSnap
                        // matches against bundle volume refs, and the WWN is what the automatic
                        // path uses to find the base volume's vdisk.
                        volumeRef = Convert.extractRefFromProps(props, CreateSnapshotProps.VOLUME_KEY, "volumeRef");
                        volumeWwn = Convert.extractRefFromProps(props, CreateSnapshotProps.VOLUME_KEY, "volumeWwn");
		} else {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Base volume property not populated.");
		}

		// SNAP LEVEL
		snapPercent = extractRepositoryPercentSizeFromProps(props, CreateSnapshotProps.SNAP_LEVEL);

		// FAILURE HANDLING
		String string = props.getProperty(CreateSnapshotProps.FAILURE_HANDLING);
		// The policy changes only for "failbasewrite", in any letter case and with blanks trimmed.
		// Any other value, even a misspelt one, keeps the default of failing the snapshot when the
		// repository fills.
		if (string != null) {
			string = string.trim();
			if ("failbasewrite".equalsIgnoreCase(string)) {
				failSnapshotOnFull = false;
			}
		}
		// NOTIFICATIONS
		string = props.getProperty(CreateSnapshotProps.NOTIF_THRESHOLD);
		if (string != null) {
			string = string.trim();
			try {
				int newThreshold = Integer.parseInt(string);
				// A number outside 0 to 100, such as 150, is quietly ignored and 50 is kept.
				// Non-numeric text such as "abc" raises an error instead.
				if (newThreshold >= 0 && newThreshold <= 100) {
					notifThreshold = newThreshold;
				}
			} catch (NumberFormatException nfe) {
				throw new ConfigMgmtException("incorrect.method.parameter",
					"Illegal value " + string + " suppied for threshold");
			}
		}

		// SNAPSHOT NAME
                snapName = props.getProperty(CreateSnapshotProps.SNAPSHOT_NAME);
		if (snapName != null) {
			// The trimmed name becomes the snapshot label, is used later to find the new snapshot,
			// and serves as the base of a generated repository name.
			snapName = snapName.trim();
		} else {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Snapshot volume name property not populated.");
		}

		// REPOSITORY NAME
                repName = props.getProperty(CreateSnapshotProps.REPOSITORY_NAME);

		// We have all we need by default
		creationMode = AUTOMATIC_MODE;
		// This bundle supplies drives, volumes and feature limits for the checks below. The wait
		// loop after creation fetches a fresh bundle, because createSnap forces a reload.
		ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayId);
		// If the user wants to use a vdisk or a profile. check out the properties
		if (props.getProperty(CreateSnapshotProps.RAID_LEVEL) != null) {
			// Giving a RAID level selects create mode. The RAID level and the drive type are then
			// both required and validated. The disk count comes from numberOfDisks, or from the
			// list of disk keys if that is absent; numberOfDisks wins when both are present.
			creationMode = CREATE_MODE;
			Profile tmpProfile = new Profile();
			String RAID = props.getProperty(CreateSnapshotProps.RAID_LEVEL);
                        try {
                        	raidLevel = Integer.parseInt(RAID);
                        } catch (NumberFormatException nfe) {
                        	throw new ConfigMgmtException("INVALID_PROFILE_RAID_LEVEL",
                        		"Invalid raid level: " + RAID);
                        }
                        ProfileDataManager.validateRaidLevel(raidLevel);
			tmpProfile.setRaidLevel(raidLevel);
                        String diskType = props.getProperty(CreateSnapshotProps.DISK_TYPE);
			if(null == diskType) {
				throw new ConfigMgmtException("incorrect.method.parameter",
					"If raid level is supplied disk type must also be supplied");
			}
                        try {
                        	driveType = Integer.parseInt(diskType);
                        } catch (NumberFormatException nfe) {
                        	throw new ConfigMgmtException("INVALID_PROFILE_DRIVE_TYPE",
                        		"Invalid drive type parameter: " + diskType);
                        }
                        ProfileDataManager.validateDriveType(driveType);
                        if (props.getProperty(CreateSnapshotProps.NUMBER_OF_DISKS) != null) {
                        	String numberOfDisksString = props.getProperty(CreateSnapshotProps.NUMBER_OF_DISKS);
				try {
                                	numDisks = Integer.parseInt(props.getProperty(CreateSnapshotProps.NUMBER_OF_DISKS));
                                } catch (NumberFormatException nfe) {
                                	throw new ConfigMgmtException("INVALID_PROFILE_NUMBER_OF_DRIVES",
                                		"Invalid number of disks: " + numberOfDisksString);
                                }
                                tmpProfile.setNumberOfDisks(numDisks);
                                // Checks the RAID level against the disk count held in the
                                // temporary profile. The profile is built only for this check.
                                ProfileDataManager.validateConsistency(tmpProfile);
                        } else if (props.getProperty(CreateSnapshotProps.LIST_OF_DISK_KEYS) != null) {
                        	String listOfDiskKeys = props.getProperty(CreateSnapshotProps.LIST_OF_DISK_KEYS);
                        	String[] diskKeysAsStrings = Convert.commaStringToArray(listOfDiskKeys);
                        	// Drive keys are resolved against the bundle's drives, using the drive
                        	// type converted from profile numbering. numDisks is still 0 at this
                        	// point, so the profile's disk count is taken from the number of drive
                        	// refs returned.
                        	driveRefList = ManageVolumes.createDriveRefList(
                        		diskKeysAsStrings, numDisks,
                        		ProfileDataManager.convertProfileDriveTypeTo6130DriveType(driveType),
                        		bundle.getDrive());
                        	tmpProfile.setNumberOfDisks(driveRefList.getDriveRef().length);
                                ProfileDataManager.validateConsistency(tmpProfile);
                        } else {
                        	throw new ConfigMgmtException("incorrect.method.parameter",
					"If raid level is supplied then either number of disk or disk selection must be supplied");
			}
		} else if (props.getProperty(CreateSnapshotProps.VDISK_KEY) != null) {
			// We might need to verify vdisk type and match against parent. Not now.
			creationMode = MANUAL_MODE;
			// A vdisk key selects manual mode. Disks, drive type and RAID level are copied from
			// the vdisk, and the repository must later fit a free extent on that vdisk.
			String vdiskKeyAsString = props.getProperty(CreateSnapshotProps.VDISK_KEY);
			ManageVDisks vdiskManager = new ManageVDisks();
			SearchFilter vdiskKeyFilter = new SearchFilter("keyAsString", vdiskKeyAsString);
			vdiskManager.init(context, scope, vdiskKeyFilter);
			List vdisks = vdiskManager.getItemList();
			// No match and several matches are both reported as item not found, so the key has to
			// identify exactly one vdisk.
			if(vdisks.size() != 1) {
				Trace.verbose(this, METHOD_NAME, "Unable to find vdisk with key " + vdiskKeyAsString);
				throw new SEItemNotFoundException(vdiskKeyAsString);
			}
			VDisk vdisk = (VDisk)vdisks.get(0);

			numDisks = vdisk.getNumberOfDisks();
			driveType = vdisk.getTypeOfDisks();
			raidLevel = vdisk.getRaidLevel();

			// Creation is refused once the vdisk holds as many volumes as the array's per-group
			// maximum. For example, with a maximum of 256 and 256 volumes present, this throws.
			if(vdisk.getNumberOfVolumes() >= (bundle.getSa().getFeatureParameters()).getMaxVolumesPerGroup()) {
				throw new ConfigMgmtException("error.vdisk.exceeded.volume.max",
					"Maximum number of snapshots already created on vdisk " + vdisk.getName());
			}
			// Only disk status 1 lets creation go ahead; any other status value on the vdisk's
			// disks stops it.
			if(vdisk.getVDiskDiskStatus() != 1) {
				throw new ConfigMgmtException("error.vdisk.disk.status.not.optimal",
					new String[] {vdisk.getName()},
					"One or more disks on a vdisk " + vdisk.getName() +
					" do not have an optimal status.", null);
			}
                	// Set vdisk to use specific freextent
                	vdiskRef = Convert.extractRefFromProps(props, CreateSnapshotProps.VDISK_KEY, "vdiskRef");
                        // we need to enforce selection on vdisk
		} else { // automatic mode: derive disks, drive type and raid level from the base volume
			zaltevo.versioned.symbol.Volume ozVolume = null;
        		// This throws when no bundle volume carries the WWN taken from the volume key.
        		ozVolume = getVolumeByWwn(bundle.getVolume(), volumeWwn);

			Drive[] ozDrives = bundle.getDrive();
			Drive ozDrive = null;
			// Drives are counted by comparing each drive's current volume group ref with the base
			// volume's group ref, as raw strings. For a base volume on a group of 5 drives,
			// numDisks becomes 5 and driveType becomes the type of the first of those drives.
			String ozVdiskRef = Convert.bytesToStringRaw(ozVolume.getVolumeGroupRef().getRefToken());
			int drivesLength = ozDrives != null? ozDrives.length : 0;
			for(int i=0;i<drivesLength;i++) {
				ozDrive = ozDrives[i];
				if(ozVdiskRef.equals(Convert.bytesToStringRaw(
					ozDrive.getCurrentVolumeGroupRef().getRefToken()))) {
					numDisks++;
					if(driveType == -1) {
						driveType = ozDrive.getPhyDriveType().getValue();
					}
				}
			}
			if(numDisks == 0 || driveType == -1) {
				String message = "Can not create snapshot with no disks.";
				Trace.verbose(this, METHOD_NAME, message);
				throw new ConfigMgmtException("volume.create.error.no.disks", message);
			}

			// Taking the base volume's RAID level means candidates are first asked for at the same
			// level as the volume being snapshotted.
			raidLevel = ozVolume.getRaidLevel().getValue();
		}

		// A count of zero means the array has no partitions and maps new volumes by default.
		// createSnap asks for no mapping only when this count is above zero, and the end of this
		// method removes the default mapping in the zero case.
		int maxPartitionCount = (bundle.getSa().getFeatureParameters()).getMaxPartitionCount();
		// createSnap returns the repository label it used, returns null when no volume candidate
		// fits, and throws when the array rejects the command.
		String repositoryName = createSnap(arrayId,
						creationMode,
						driveRefList,
						numDisks,
						driveType,
						volumeRef,
						vdiskRef,
						snapName,
						raidLevel,
						snapPercent,
						notifThreshold,
						failSnapshotOnFull,
                                                repName,
						bundle, maxPartitionCount);
		if(null == repositoryName) {
			// An automatic attempt that failed is retried once in create mode with the same disk
			// parameters. Create mode adds matching passes that ignore RAID level and then drive
			// type.
			if(creationMode == AUTOMATIC_MODE) {
				// Let's let the user enforce us to build a profile ! :-)
				creationMode = CREATE_MODE;
				repositoryName = createSnap(arrayId,
							creationMode,
							driveRefList,
							numDisks,
							driveType,
							volumeRef,
							vdiskRef,
							snapName,
							raidLevel,
							snapPercent,
							notifThreshold,
							failSnapshotOnFull,
                                                        repName,
							bundle, maxPartitionCount);
			} else if(creationMode == MANUAL_MODE) { // exist from failed manual mode
				String message = "No free extent (or one with enough capacity)" +
					" exists on vdisk supplied";
				Trace.error(this, METHOD_NAME, message);
				throw new ConfigMgmtException("snapshot.manual.create.error", message);
			}
		}
		// This is reached in create mode, including the retry after automatic mode, when no
		// candidate fitted even with RAID level and drive type ignored.
		if(null == repositoryName) { // again, for build mode only
			String message = "No free extent - of same RAID level as volume - large enough to create snapshot on";
			Trace.error(this, METHOD_NAME, message);
			throw new ConfigMgmtException("snapshot.automatic.create.error", message);
		}

		SnapshotVolume snapshot = null;
		// If snapshot creation succeeded, verify we can get it now.
		// We can timeout the mapping creation if the firmware takes too long
		// to make snapshot available.
		int retryCounter = 20;
		// The new snapshot is looked up by name up to 20 times, with a 250 ms sleep after each
		// miss. That comes to about 5 seconds before giving up with a lookup error.
		while (retryCounter > 0) {
			// A fresh bundle is fetched on every pass, because the snapshot only appears once the
			// reload forced by createSnap has picked it up.
			bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayId);
			snapshot = getSnapshotByName(bundle.getHighLevelVolBundle().getSnapshotVol(), snapName);
			retryCounter --;
			if (snapshot != null) {
				break;
			} else {
				Trace.verbose(this, METHOD_NAME, "Snapshot is still not visible, wait a little and retry");
				try {
					Thread.sleep(250);
				} catch (InterruptedException e1) { //ignore
				}
				Trace.verbose(this, METHOD_NAME, "Retry count:" + retryCounter);
			}
		}
		if (snapshot == null) {
			Trace.error(this, METHOD_NAME, "Newly created snapshot cannot be retrieved....");
			throw new ConfigMgmtException("snapshot.lookup.error",
				"Unable to lookup snapshot with name = " + snapName);
		}

		// Without partitions the snapshot was mapped by default, remove that mapping.
		if (maxPartitionCount == 0) {
			// The mapping key carries the snapshot's raw ref, label and WWN. The parent,
			// repository and controller entries are left null.
			Map key = getVolumeKeyMap(arrayId,
					Convert.bytesToStringRaw(snapshot.getSnapshotRef().getRefToken()),
					snapshot.getLabel() != null && snapshot.getLabel().getValue() != null ?
						UnicodeTranslator.getString(snapshot.getLabel().getValue()) : "",
					Convert.bytesToString(snapshot.getWorldWideName()),
					null, null, null);

			List mappingsToDelete = new ArrayList();
			mappingsToDelete.add(key);

			Trace.verbose(this, METHOD_NAME, "Deleting the default mapping.");
			ManageMappings mappingManager = new ManageMappings();
			// The mapping manager gets the same context and scope and no filter, and it deletes
			// only the one default mapping key.
			mappingManager.init(context, scope, null);
			mappingManager.delete(mappingsToDelete);
		}
	}

	/**
	 * throw an exception if not found
	**/
	private zaltevo.versioned.symbol.Volume getVolumeByWwn(
		zaltevo.versioned.symbol.Volume[] volumes, String volumeWwnString)
		throws ConfigMgmtException {
		// Volumes are compared by formatted WWN and the first match wins. A null WWN, a null
		// volume array or no match all end in the volume lookup error, never in a null return.
		zaltevo.versioned.symbol.Volume volume = null;
		if (volumeWwnString != null) {
			int size = volumes == null? 0 : volumes.length;
			for(int i=0; i<size; i++) {
				if (volumeWwnString.equals(Convert.bytesToString(volumes[i].getWorldWideName()))) {
					volume = volumes[i];
					break;
				}
			}
		}

		if (volume == null) {
			String message = "Unable to lookup the volume with wwn = " +volumeWwnString;
			Trace.verbose(this, "getVolumeByWwn", message);
			throw new ConfigMgmtException("volume.lookup.error", message);
		}
		return volume;
	}

	/**
	 * Returns the first snapshot whose decoded label equals the name exactly, with letter case
	 * counting. Snapshots without a label are skipped, and a null name or a null array gives null.
	 */
	private SnapshotVolume getSnapshotByName(SnapshotVolume[] snapshots, String snapshotName) {
		SnapshotVolume snapshot = null;
		String currentSnapshotName = null;

		if (snapshotName != null) {
			int size = snapshots == null ? 0 : snapshots.length;
			for(int i=0; i<size; i++) {
				if (snapshots[i].getLabel() != null &&
				    snapshots[i].getLabel().getValue() != null) {
    					currentSnapshotName = UnicodeTranslator.getString(
    						snapshots[i].getLabel().getValue());
					if (snapshotName.equals(currentSnapshotName)) {
						snapshot = snapshots[i];
						return snapshot;
					}
				}
			}
		}
		return snapshot;
	}

	/* You may fail to create THIS repository, lets move on */
	private String createSnap(String arrayWwn, int creationMode, DriveRefList driveRefs,
		int numberDisks, int driveType, String volumeRef, String vdiskRef, String snapName,
		int volumeRaidLevel, int snapPercent, int notifThreshold, boolean failSnapshotOnFull,
                String repNameResult, ObjectBundle bundle, int maxPartitionCount)
		throws ConfigMgmtException {
		// Builds and sends the snapshot creation command and returns the repository label used. It
		// returns null when no volume candidate fits, so the caller can retry in another mode. The
		// bundle's monitoring thread is stopped for the whole attempt, and the bundle is reloaded
		// in finally, including on the null return and on errors.
		String METHOD_NAME = "createSnap";
		Trace.methodBegin(this, METHOD_NAME);

		SnapshotCreationDescriptor descriptor = null;
		ReturnCode ret;
		zaltevo.versioned.symbol.StorageArray sa = null;

		// The selection type comes from the mode, the drive list and the disk count. Only type 2,
		// selection by an explicit drive list, needs the drive refs attached.
		int selectionType = ManageVolumes.pickSelectionType(creationMode, driveRefs, numberDisks);
		CandidateSelectionTypeData selection = new CandidateSelectionTypeData();
		selection.setCandidateSelectionType(new CandidateSelectionType(selectionType));
		// selection by explicit drive list
		if (selectionType == 2) {
			selection.setDriveRefList(driveRefs);
		}

		sa = bundle.getSa();
		ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);

		try {
			CommandProcessor command = new CommandProcessor(arrayWwn);

			FreeExtent[] freeExtents = bundle.getFreeExtent();
			zaltevo.versioned.symbol.Volume[] ozVols = bundle.getVolume();
			if (ozVols == null || ozVols.length == 0) {
				throw new ConfigMgmtException("VOLUME_SNAPSHOT_ERROR",
					"There are no existing volumes.");
			}

			long volumeSize = -1;
			int length = ozVols.length;
			String volVolumeRef = null;
			zaltevo.versioned.symbol.Volume ozVol = null;
			// Finds the base volume by raw ref, and the loop leaves ozVol on that match to become
			// the descriptor's base volume. The repository size is capacity times percent divided
			// by 100. For example, 10,737,418,240 bytes at 20 percent gives 2,147,483,648 bytes.
			for(int i=0; i<length; i++) {
				ozVol = ozVols[i];
				volVolumeRef = Convert.bytesToStringRaw(ozVol.getVolumeRef().getRefToken());
				if (volVolumeRef != null &&
				    volVolumeRef.equals(volumeRef)) {
					volumeSize = ozVol.getCapacity();
					volumeSize = ((volumeSize * snapPercent) / 100);
					Trace.verbose(this, METHOD_NAME, "Snapshot size in bytes: " + volumeSize);
					break;
				}
			}
			// The size is still -1 only when no volume ref matched, because the loop assigns it
			// only on a match.
			if (volumeSize < 0) {
				throw new ConfigMgmtException("VOLUME_SNAPSHOT_ERROR",
					"Base volume ref property is invalid.");
			}

			// Candidates are requested for the volume's RAID level. pickVolumeCandidate then
			// filters them locally by size, drive type, RAID level, disk count or free extent.
			VolumeCandidate[] candidates = getVolumeCandidates(selection,
									volumeRaidLevel,
									command);

			VolumeCandidate candidate = pickVolumeCandidate(creationMode,
								candidates,
								volumeSize,
								volumeRaidLevel,
								vdiskRef,
								numberDisks,
								driveType,
								freeExtents);

			// A null candidate is not an error here. It tells create to retry in create mode, or
			// to report that the vdisk has no room in manual mode.
			if(null == candidate) {
				Trace.verbose(this, METHOD_NAME, "No Volume candiates for creationMode " + creationMode);
				// we might have failed above, let's try the safe mode
				return null;
			}

			descriptor = new SnapshotCreationDescriptor();
			descriptor.setBaseVolume(ozVol.getVolumeRef());
                        Trace.verbose(this, METHOD_NAME, "Base volume:"+
                          (ozVol.getLabel().getValue() != null ?
                            UnicodeTranslator.getString(ozVol.getLabel().getValue()) : ""));
			descriptor.setCandidate(candidate);
			Trace.verbose(this, METHOD_NAME, "Candidate volume usable size:" +
				candidate.getUsableSize());

			// 2 = fail snapshot, 1 = fail base write
			if (failSnapshotOnFull) {
				// Policy 2 makes the snapshot fail when the repository fills, and policy 1 makes
				// base-volume writes fail instead.
				descriptor.setRepFullPolicy(new RepositoryFullPolicy(2));
			} else {
				descriptor.setRepFullPolicy(new RepositoryFullPolicy(1));
			}
			Trace.verbose(this, METHOD_NAME, "Full policy:" +
				descriptor.getRepFullPolicy().getValue());

			// The repository is sized to exactly the computed percentage of the base volume's
			// capacity.
			descriptor.setRepositoryCapacity(volumeSize);
			Trace.verbose(this, METHOD_NAME, "Capacity:" + volumeSize);
			descriptor.setWarnThreshold(notifThreshold);
			Trace.verbose(this, METHOD_NAME, "Warning Trashold:" + notifThreshold);

			UserAssignedLabel label = new UserAssignedLabel();
			label.setValue(UnicodeTranslator.getBytes(snapName));
			descriptor.setSnapshotLabel(label);
			label = new UserAssignedLabel();
			// compute reserve name if null
			if (null == repNameResult && snapName.indexOf("-") != -1) {
				String snum = snapName.substring(snapName.lastIndexOf("-")+1);
				snum = snum.trim();
				try {
					int num = Integer.parseInt(snum);
					repNameResult = snapName.substring(0, (snapName.lastIndexOf("-")+1)) + "R" + num;
				} catch (NumberFormatException nfe) {
					Trace.warn(this, "Error generating reserve name, will use default", nfe);
				}
			}
			if (null == repNameResult) {
				// This default appends "-R" to the whole name, so "snap" gives "snap-R" and
				// "Vol1-SS-x" gives "Vol1-SS-x-R".
				repNameResult = snapName + "-R";
			}
			label.setValue(UnicodeTranslator.getBytes(new String(repNameResult)));
			descriptor.setRepositoryLabel(label);
			Trace.verbose(this, METHOD_NAME, "Label:" +
				UnicodeTranslator.getString(descriptor.getRepositoryLabel().getValue()));
			// When partitions exist, the snapshot is created unmapped. Without them, the array's
			// default mapping is created here and create removes it later.
			if (maxPartitionCount > 0) {
				descriptor.setNoMapping(true);
			} else {
				descriptor.setNoMapping(false);
			}

			ret = new ReturnCode();
			// create snapshot
			command.execute(96, descriptor, ret, true);
			// Return code 1 is success. Any other code is added to OZErrorCode.ERROR_CODE_MIN to
			// form the error key's number, after a failure event is logged.
			if(ret.getValue() != 1) {
				String message = "Snapshot creation failed with the error code: " + ret.getValue();
				Trace.verbose(this, METHOD_NAME, message);
				LogAPI.staticLog("SNAPSHOT_CREATE_ERROR",
					new String[] {snapName, ManageArrays.getArrayName(sa)}, new String[] {});
				throw new ConfigMgmtException(
					ErrorDescriptor.ERROR_REASON_PREFIX + (OZErrorCode.ERROR_CODE_MIN + ret.getValue()),
					message);
			} else {
				Trace.verbose(this, METHOD_NAME, "Snapshot successfully created.");
				// A logging failure after a successful create is swallowed, so a snapshot that was
				// really created is never reported as failed.
				try {
					LogAPI.staticLog("SNAPSHOT_CREATE",
						new String[]{snapName, ManageArrays.getArrayName(sa)}, new String[] {});
				} catch (RuntimeException e) {
					// announced but doesn't matter - don't report to user
				}
			}
			return repNameResult;
		} catch (IOException ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
			throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
				ioe.getMessage());
		} catch (RPCError ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
			throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
				ioe.getMessage());
		} finally {
			ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);
		}
	}

	/**
	 * Maps the snapLevel keywords to percentages, in any letter case: low 10, verylittle 25,
	 * little 40, average 50, high 75, full 100. Any other value is parsed as a number and returned
	 * without a range check, so "35" gives 35. Absent or unparseable text gives 20.
	 */
	private int extractRepositoryPercentSizeFromProps(Properties props, String propertyName) throws ConfigMgmtException {
		String propertyValue = props.getProperty(propertyName);
		if (propertyValue == null) {
			return 20;
		}
		propertyValue = propertyValue.trim();
	        if ("low".equalsIgnoreCase(propertyValue)) {
	            return 10;
	        } else if ("verylittle".equalsIgnoreCase(propertyValue)) {
	            return 25;
	        } else if ("little".equalsIgnoreCase(propertyValue)) {
	            return 40;
		} else if ("average".equalsIgnoreCase(propertyValue)) {
	            return 50;
	        } else if ("high".equalsIgnoreCase(propertyValue)) {
	            return 75;
	        } else if ("full".equalsIgnoreCase(propertyValue)) {
	            return 100;
		} else {
			try {
				return Integer.parseInt(propertyValue);
			} catch (NumberFormatException nfe) {};
		}
		return 20;
	}

	/**
	 * Sends command 6 with the selection, the RAID level and drive type 0. It returns the
	 * candidates, or an empty array when none came back, so callers can loop without a null check.
	 */
	private VolumeCandidate[] getVolumeCandidates(CandidateSelectionTypeData selection,
							int volumeRaidLevel, CommandProcessor command)
		throws ConfigMgmtException {
		VolumeCandidateList candidateList = new VolumeCandidateList();
		VolumeCandidate[] candidates = null;
		VolumeCandidateRequest request = new VolumeCandidateRequest();

		request.setCandidateSelectionType(selection);
		request.setRaidLevel(new RAIDLevel(volumeRaidLevel));
		request.setPhyDriveType(new PhysicalDriveType(0));
		// get volume candidates
		command.execute(6, request, candidateList, false);

		candidates = candidateList.getVolumeCandidate();
		if(null == candidates) {
			candidates = new VolumeCandidate[0];
		}
		return candidates;
	}

	/**
	 * Returns the first candidate that passes the checks for the mode, or null. Automatic and
	 * create modes try stricter matches before looser ones. Manual mode accepts only candidates on
	 * a free extent of the chosen vdisk that is big enough.
	 */
	private VolumeCandidate pickVolumeCandidate(int creationMode, VolumeCandidate[] candidates,
		long volumeSize, int raidLevel, String vdiskRef, int numberOfDrives, int driveType,
		FreeExtent[] freeExtents) throws ConfigMgmtException {

		switch(creationMode) {
			case AUTOMATIC_MODE:
			case CREATE_MODE:
				// First pass: size, drive type, RAID level and disk count must all match.
				for(int i=0; i<candidates.length;i++) {
					if(candidateMatch(candidates[i], volumeSize, driveType, raidLevel, numberOfDrives)) {
						return candidates[i];
					}
				}

				// strict match failed, let's try covenient again
				for(int i=0; i<candidates.length;i++) {
					// Second pass: a disk count of 0 means any count, so a candidate spanning a
					// different number of drives can still be used.
					if(candidateMatch(candidates[i], volumeSize, driveType, raidLevel, 0)) {
						return candidates[i];
					}
				}

				// we failed, in create mode let's ignore the RAID level
				if(CREATE_MODE == creationMode) {
					// Only create mode goes on, first with the RAID level ignored (-1) and then
					// with the drive type ignored as well (0). Size still has to fit.
					for(int i=0; i<candidates.length;i++) {
						if(candidateMatch(candidates[i], volumeSize, driveType, -1, 0)) {
							return candidates[i];
						}
					}
					// we failed, let's ignore the drive type too
					for(int i=0; i<candidates.length;i++) {
						if(candidateMatch(candidates[i], volumeSize, 0, -1, 0)) {
							return candidates[i];
						}
					}
				}
			// Automatic mode stops after two passes. The null returned at the end is what triggers
			// the create-mode retry in create.
			break;
			case MANUAL_MODE:
				// This throws when the bundle has no free extents or no vdisk ref was given. A
				// vdisk with no free extents gives an empty list, so nothing matches and null is
				// returned.
				List possibleExtents = filterFreeExtentsByVDisk(freeExtents, vdiskRef);
				String freeExtentRef = null;
				for(int i=0;i<candidates.length;i++) {
					freeExtentRef = Convert.bytesToStringRaw(
						candidates[i].getFreeExtentRef().getRefToken());
					// Candidates are taken in array order, and the first whose free extent lies on
					// the vdisk and whose usable size is at least the wanted size wins.
					if(possibleExtents.contains(freeExtentRef) &&
					   (volumeSize <= candidates[i].getUsableSize())) {
						return candidates[i];
					}
				}
			break;
			default:
			break;
		}
		return null;
	}

	/**
	 * Checks one candidate against the wanted values. Usable size must be at least volumeSize. A
	 * drive type of 0, a RAID level of -1 or a disk count of 0 each match anything. For example, a
	 * want of 2 GB, type 2, RAID 5 and 0 disks accepts a 3 GB type-2 RAID-5 candidate of any drive
	 * count.
	 */
	private boolean candidateMatch(VolumeCandidate candidate, long volumeSize,
		int driveType, int raidLevel, int numberDisks) {
		int selectionDriveCount = candidate.getDriveCount();
		long selectionVolumeSize = candidate.getUsableSize();
		int selectionRaidLevel = candidate.getRaidLevel().getValue();
		int selectionDriveType = candidate.getPhyDriveType().getValue();

                // Drive type 1 is matched as candidate drive type 3.
                if (driveType == 1) {
                        // After this mapping, a request for type 1 is accepted only by candidates
                        // that report type 3.
                        driveType = 3;
                }

		// now check each candidate
		if(volumeSize > selectionVolumeSize) {
			return false;
		}
		if(0 != driveType && driveType != selectionDriveType) {
			return false;
		}
		if(-1 != raidLevel && raidLevel != selectionRaidLevel) {
			return false;
		}
		if(0 != numberDisks && numberDisks != selectionDriveCount) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the raw free-extent refs whose volume group ref equals the vdisk ref, in bundle
	 * order. The refs are in the same string form pickVolumeCandidate builds from each candidate.
	 */
	private List filterFreeExtentsByVDisk(FreeExtent[] freeExtents, String vdiskRef)
		throws ConfigMgmtException {
		if(freeExtents == null || freeExtents.length == 0 || vdiskRef == null) {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"No free extents available.");
		}

		String freeExtentRef = null, volumeGroupRef = null;
		List list = new ArrayList();
		for (int i=0;i<freeExtents.length;i++) {
			volumeGroupRef = Convert.bytesToStringRaw(freeExtents[i].getVolumeGroupRef().getRefToken());
			if (vdiskRef.equals(volumeGroupRef)) {
				freeExtentRef = Convert.bytesToStringRaw(
					freeExtents[i].getFreeExtentRef().getRefToken());
				list.add(freeExtentRef);
			}
		}
		return list;
	}

	/**
	 * Deletes each snapshot named in the list of string keys. Any mappings are removed first, and
	 * a snapshot whose mapping removal reports an error is left in place. A status entry is
	 * recorded for each outcome, and the return code is 0 only when every snapshot was deleted, 2
	 * otherwise.
	 */
	public MethodCallStatus delete(List list)
	throws ConfigMgmtException {
		String METHOD_NAME = "delete";
		Trace.methodBegin(this, METHOD_NAME);

		// validate list and the scope
		MethodCallStatus mcs = new MethodCallStatus();
		String arrayWwn = null;
		ErrorDescriptor errorDesc = null;
		Map key = null;
		String snapName = null;
		SnapshotRef snapRef = null;
		ReturnCode ret;
		zaltevo.versioned.symbol.StorageArray sa = null;
		boolean allSnapshotsDeleted = true;
		int listSize = list == null ? 0 : list.size();

		// The array key is read from the scope before the list is checked, so the scope must be
		// set even when the list is empty.
		arrayWwn = Convert.scopeToArrayKey(scope);
                if (list == null || list.size() == 0) {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Null or empty list passed to SnapShot.delete() method.");
		}

		// Each string key becomes a map, and the list size is recomputed from the converted list.
		list = Convert.listOfStringKeysToMap(list);
		listSize = null == list ? 0 : list.size();

		ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);
		sa = bundle.getSa();
		ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);

		try {
			// delete actual snapshot
			CommandProcessor command = new CommandProcessor(arrayWwn);

			for (int i=0; i<listSize; i++) {
				key = (Map) list.get(i);
				// Snapshots are found by name in the bundle, not by the ref inside the key. A name
				// with no match is reported as item not found.
				snapName = (String) key.get(KeyMap.VOLUME_NAME);

				// delete existing snapshot volume
				// fetch the ref for snapVolume & issue the delete
				// call
				SnapshotVolume snapVol = getSnapVolumeFromBundle(snapName, bundle);
				if (snapVol != null) {
					// The key takes the form "volumeWwn==<formatted WWN>", which deleteAnyMappings
					// places on the scope's volume attribute and passes as the mapping key to
					// delete.
					String snapshotScopeKey = KeyMap.VOLUME_WWN + "==" +
						Convert.bytesToString(snapVol.getWorldWideName());

					MethodCallStatus mapDeleteResult = deleteAnyMappings(snapshotScopeKey);
					// A null result means the snapshot had no mappings, and the snapshot is
					// deleted in that case as well.
					if (mapDeleteResult != null &&
					    mapDeleteResult.getReturnCode() != 0) {
						mcs.addErrorDescriptorList(mapDeleteResult.getErrorDescList());
						allSnapshotsDeleted = false;
					} else {
						snapRef = snapVol.getSnapshotRef();
						ret = new ReturnCode();
						// delete snapshot volume
						command.execute(9, snapRef, ret, true);
						if (ret.getValue() != 1) {
							Trace.verbose(this, METHOD_NAME,
								"Delete failed with error:" +  ret.getValue() +
								" for volume :" + snapName);
							LogAPI.staticLog("SNAPSHOT_DELETE_ERROR",
								new String[]{snapName, ManageArrays.getArrayName(sa)}, new String[] {});
							setErrorDescriptor(mcs,
								snapName,
								"delete",
								OZErrorCode.ERROR_CODE_MIN + ret.getValue(),
								"error.snapshot.delete");
							allSnapshotsDeleted = false;
						} else {
							Trace.verbose(this, METHOD_NAME, "delete successfull for snapshot:"
								+ key.get("volumeName"));
							LogAPI.staticLog("SNAPSHOT_DELETE",
								new String[]{snapName, ManageArrays.getArrayName(sa)}, new String[] {});
							setErrorDescriptor(mcs,
								(String)key.get("volumeName"),
								"delete",
								ErrorDescriptor.ERROR_SUCCESS,
								"success");
						}
					}
				} else {
					Trace.verbose(this, METHOD_NAME, "Snapshot volume not found : " +
							key.get("volumeName"));
					setErrorDescriptor(mcs,
						snapName,
						"delete",
						ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
						"error.snapshot.delete");
					allSnapshotsDeleted = false;
				}
			}
            	} catch (IOException ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
                	throw new ConfigMgmtException(
                	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                	    ioe.getMessage());
        	} catch (RPCError ioe) {
	  	        Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
                	throw new ConfigMgmtException(
                	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                	    ioe.getMessage());
        	} finally {
			ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);
        	}
        	// Return code 0 means every entry succeeded; 2 marks a partial failure whose details
        	// are in the status entries.
        	if (allSnapshotsDeleted) {
        		mcs.setReturnCode(0);
        	} else {
        		mcs.setReturnCode(2);
        	}

		return mcs;
	}

	private MethodCallStatus deleteAnyMappings(String currentSnapshotKey)
		throws ConfigMgmtException {
		// Looks up the mappings of one snapshot, by its volume key alone with the host and
		// host-group attributes removed, and deletes them if there are any. It returns null when
		// nothing was mapped, or else the mapping manager's status.
		String methodName = "deleteAnyMappings";

        	Scope mapScope = new Scope(scope);
		mapScope.setAttribute("volume", currentSnapshotKey);
		// look up the mappings by volume only
		mapScope.removeAttribute("host");
		mapScope.removeAttribute("hostGroup");

        	ManageMappingsInterface mngMappings = ManageMappingsFactory.getManager(context, mapScope, null);
        	MethodCallStatus result = null;
        	List list = new ArrayList();
        	list = mngMappings.getItemList();
		// only if we do have mappings do we need to delete them
		if (list.size() > 0) {
			List keys = new ArrayList();
			keys.add(currentSnapshotKey);
			result = mngMappings.delete(keys);
		}
            	mapScope.removeAttribute("volume");

            	return result;
        }

    	/**
     	* Disables the snapshots named in the list.
    	*/
	public MethodCallStatus disableSnapShot(List list)
	throws ConfigMgmtException {
		// Disables each named snapshot with command 97 and records a status entry for each
		// outcome. The whole list is handled against the array named by the first key.
		String METHOD_NAME = "disableSnapShot";
		Trace.methodBegin(this, METHOD_NAME);
		if (list == null || list.size() == 0) {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Null or empty list passed to disableSnapShot() method.");
		}

		MethodCallStatus mcs = new MethodCallStatus();
		// The code starts at 0 and is set to 2 at the first problem: an already-disabled snapshot,
		// a rejected command or a missing name.
		mcs.setReturnCode(0);

		ReturnCode ret;
		String volumeName = null;
		Map key = null;
		String arrayRef = null;
		zaltevo.versioned.symbol.StorageArray sa = null;
		int listSize = list.size();

		// fetch the array, volume information out for all the
		//  fields in the list
		List convertedList = Convert.listOfStringKeysToMap(list);
		// just get the one array
		arrayRef = (String)((Map)convertedList.get(0)).get(KeyMap.ARRAY);
		ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayRef);
		sa = bundle.getSa();
		ObjectBundleManager.getInstance().stopMonitoringThread(arrayRef);

		try {
			CommandProcessor command = new CommandProcessor(arrayRef);

			for (int i=0; i<listSize; i++) {
				key = (Map) convertedList.get(i);
				volumeName = (String) key.get(KeyMap.VOLUME_NAME);

				// fetch the ref for snapVolume & issue the disable
				// call
				SnapshotVolume snapVolume = getSnapVolumeFromBundle(volumeName, bundle);
				if (null != snapVolume) {
					// already disabled
					if(snapVolume.getStatus().getValue() + 100 == 103) {
						setErrorDescriptor(mcs, volumeName, "disableSnapShot",
							OZErrorCode.ERROR_CODE_MIN + ErrorCode.ERROR_SNAPSHOT_ALREADY_DISABLED.getErrorCode(),
							ErrorCode.ERROR_SNAPSHOT_ALREADY_DISABLED.getKey());
						if(mcs.getReturnCode() == 0) {
							mcs.setReturnCode(2);
						}
					} else {
						ret = new ReturnCode();
						// disable snapshot volume
						command.execute(97,
							snapVolume.getSnapshotRef(), ret, true);
						if (ret.getValue() != 1) {
							Trace.verbose(this, METHOD_NAME, "disable snap failed with error:" +
								ret.getValue() + " for volume :" + volumeName);
							LogAPI.staticLog("SNAPSHOT_DISABLE_ERROR",
								new String[]{volumeName, ManageArrays.getArrayName(sa)}, new String[] {});
							setErrorDescriptor(mcs,
								volumeName,
								"disableSnapShot",
								OZErrorCode.ERROR_CODE_MIN + ret.getValue(),
								"error.snapshot.disable");
							if(mcs.getReturnCode() == 0) {
								mcs.setReturnCode(2);
							}
						} else {
							Trace.verbose(this, METHOD_NAME,
								"disable snap successfull for snapshot:" + volumeName);
							LogAPI.staticLog("SNAPSHOT_DISABLE",
								new String[]{volumeName, ManageArrays.getArrayName(sa)}, new String[] {});
							setErrorDescriptor(mcs,
								volumeName,
								"disableSnapShot",
								ErrorDescriptor.ERROR_SUCCESS,
								"success");
						}
					}
				} else {
					Trace.verbose(this, METHOD_NAME, "Snapshot volume not found : " + volumeName);
					setErrorDescriptor(mcs,
						volumeName,
						"disableSnapShot",
						ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
						"error.snapshot.disable");
					if(mcs.getReturnCode() == 0) {
						mcs.setReturnCode(2);
					}
				}
			}
            	} catch (IOException ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
                	throw new ConfigMgmtException(
                	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                	    ioe.getMessage());
        	} catch (RPCError ioe) {
	  	        Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
                	throw new ConfigMgmtException(
                	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                	    ioe.getMessage());
        	} finally {
			ObjectBundleManager.getInstance().forceBundleReload(arrayRef);
		}
		return mcs;
	}

    	/**
     	* Disables and then recreates the snapshots named in the list.
    	*/
	public MethodCallStatus resetSnapShot(List list)
	throws ConfigMgmtException {
		// Disables each named snapshot with command 97 and then restarts it with command 98. The
		// restart passes the snapshot's current warning threshold and repository full policy, so
		// those settings carry over. A snapshot whose disable fails is not restarted, and any
		// failure or missing name sets return code 2.
		String METHOD_NAME = "resetSnapShot";
		Trace.methodBegin(this, METHOD_NAME);
		if (list == null || list.size() == 0) {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Null or empty list passed to resetSnapShot() method.");
		}

		MethodCallStatus mcs = new MethodCallStatus();
		String volumeName = null;
		Map key = null;
		String arrayWwn = null;
		int listSize = list.size();
		ReturnCode ret;
		zaltevo.versioned.symbol.StorageArray sa = null;
		SnapshotParamsUpdateDescriptor descriptor = null;

		arrayWwn = Convert.scopeToArrayKey(scope);
		// Reset is refused with code 300 unless the snapshot premium feature is enabled for the
		// scope.
		if(!snapshotLicenseValid(arrayWwn)) {
			throw new ConfigMgmtException(new ErrorDescriptor(ErrorCode.ERROR_LICENSE_DISABLED), 300);
		}

		// fetch the array, volume information out for all the
		//  fields in the list
		List convertedList = Convert.listOfStringKeysToMap(list);
		// just get the one array
		ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);
		sa = bundle.getSa();
		ObjectBundleManager.getInstance().stopMonitoringThread(arrayWwn);

		try {
			CommandProcessor command = new CommandProcessor(arrayWwn);

			for (int i=0; i<listSize; i++) {
				key = (Map) convertedList.get(i);
				volumeName = (String)key.get(KeyMap.VOLUME_NAME);

				// fetch the ref for snapVolume & issue the disable
				// and recreate call
				SnapshotVolume snapVolume = getSnapVolumeFromBundle(volumeName, bundle);

				if (null != snapVolume) {
					// The update descriptor is filled from the bundle's cached values before the
					// disable runs, so it reflects the settings from before the reset.
					descriptor = new SnapshotParamsUpdateDescriptor();
					descriptor.setSnapRef(snapVolume.getSnapshotRef());
					descriptor.setWarnThreshold(snapVolume.getFullWarnThreshold());
					descriptor.setRepFullPolicy(snapVolume.getRepFullPolicy());

					ret = new ReturnCode();
					// disable snapshot volume
					command.execute(97,
						snapVolume.getSnapshotRef(), ret, true);
					if (ret.getValue() != 1) {
						Trace.verbose(this, METHOD_NAME, "recreate snap (disable portion) failed with error:" +
							ret.getValue() + " for volume :" + volumeName);
						LogAPI.staticLog("SNAPSHOT_RESET_ERROR",
							new String[]{volumeName, ManageArrays.getArrayName(sa)}, new String[] {});
						setErrorDescriptor(mcs,
							volumeName,
							"resetSnapShot",
							OZErrorCode.ERROR_CODE_MIN + ret.getValue(),
							"error.snapshot.recreate");
						mcs.setReturnCode(2);
					} else {
						// issue recreate call
						ret = new ReturnCode();
						command.execute(98,
							descriptor, ret, true);
						if (ret.getValue() != 1) {
							Trace.verbose(this, METHOD_NAME, "recreate snap failed with error:" +
								ret.getValue() + " for volume :" + volumeName);
							LogAPI.staticLog("SNAPSHOT_RESET_ERROR",
								new String[]{volumeName, ManageArrays.getArrayName(sa)}, new String[] {});
							setErrorDescriptor(mcs,
								volumeName,
								"resetSnapShot",
								OZErrorCode.ERROR_CODE_MIN + ret.getValue(),
								"error.snapshot.recreate");
							mcs.setReturnCode(2);
						} else {
							Trace.verbose(this, METHOD_NAME,
								"recreate snap successful for snapshot:" + volumeName);
							LogAPI.staticLog("SNAPSHOT_RESET",
								new String[]{volumeName, ManageArrays.getArrayName(sa)}, new String[] {});
							setErrorDescriptor(mcs,
								volumeName,
								"resetSnapShot",
								ErrorDescriptor.ERROR_SUCCESS,
								"success");
						}
					}
				} else {
					Trace.verbose(this, METHOD_NAME, "Snapshot volume not found : " + volumeName);
					setErrorDescriptor(mcs,
						volumeName,
						"resetSnapShot",
						ErrorDescriptor.ERROR_ITEM_NOT_FOUND,
						"error.snapshot.delete");
					mcs.setReturnCode(2);
				}
			}
            	} catch (IOException ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
                	throw new ConfigMgmtException(
                	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                	    ioe.getMessage());
        	} catch (RPCError ioe) {
	  	        Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
                	throw new ConfigMgmtException(
                	    ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
                	    ioe.getMessage());
        	} finally {
			ObjectBundleManager.getInstance().forceBundleReload(arrayWwn);
		}
		return mcs;
	}

    	/**
     	* Return whether license is valid or not.
    	*/
	private boolean snapshotLicenseValid(String arrayWWN) throws ConfigMgmtException {
		// Scans the premium features for capability 12, the snapshot capability, and returns the
		// enabled flag of the first match. An empty list or no match gives false.
		ManagePremiumFeaturesInterface manager = ManagePremiumFeaturesFactory.getManager(context, scope, null);
		List pfList = manager.getItemList();
		boolean isEnabled = false;
		int sz = pfList == null ? 0 : pfList.size();

		for (int i = 0; i < sz; i++) {
			PremiumFeatures pf = (PremiumFeatures)pfList.get(i);
			// snapshot capability
			if (pf.getCapability() == 12) {
				isEnabled = pf.isEnabled();
				break;
			}
		}
		return isEnabled;
	}

	public List getItemList()
		throws ConfigMgmtException {
		// Returns every snapshot that passes the filter and scope reference, with repository usage
		// filled in.
		String METHOD_NAME = "getItemList";
		Trace.methodBegin(this, METHOD_NAME);

		ArrayList snapshotList = new ArrayList();
		createItemList(snapshotList, true);
        	Trace.verbose(this, METHOD_NAME, "List generated");
		return snapshotList;
	}

	/**
	 * Gathers snapshots from one bundle or all of them into the given list. Bundles with no
	 * volumes or no snapshots are skipped. When populateUsage is set, usage is fetched through
	 * getBytesUsedForSnapshot, which throws without a scope; an unscoped listing with usage
	 * therefore fails at the first bundle that has snapshots.
	 */
	private void createItemList(ArrayList snapshotList, boolean populateUsage)
	throws ConfigMgmtException{
		//get all bundles
		Collection bundles = getBundles();

		String referenceWWN = getReferenceWwnFromScope();
		String snapshotWWN = getSnapshotWwnFromFilter();
		String snapshotName = getSnapshotNameFromFilter(); // scoped search
		boolean foundRef = false;

		// iterate over bundle to get volumes
		Iterator iter = bundles.iterator();
		while (iter.hasNext()) {

			ObjectBundle bundle = (ObjectBundle)iter.next();
			zaltevo.versioned.symbol.Volume[] ozVols = bundle.getVolume();
			if (ozVols == null || ozVols.length == 0) {
				continue;
			}

			String arrayName = getArrayNameFromBundle(bundle);
			String arrayWwn = Convert.bytesToString(
				bundle.getSa().getSaData().getSaId().getWorldWideName());
			HLVolumeBundle volumeBundle = bundle.getHighLevelVolBundle();

			SnapshotVolume[] snapshotVolumes = volumeBundle.getSnapshotVol();
			if (snapshotVolumes == null || snapshotVolumes.length == 0) {
				continue;
			}

			// Get the volumes with mappings and check if these are in snapshots.
			Set volumesWithMappingsRefs = populateVolumesWithMappingsRef(bundle);

			// Calculate the volume usage if needed.
			Map usageMap = null;
			if (populateUsage) {
				usageMap = getBytesUsedForSnapshot(snapshotVolumes);
			}

			// fill map to optimize retrieval
			HashMap volMap = fillVolMap(ozVols);

			// loop over snapshot
			fillTheList(snapshotList, referenceWWN,
				    snapshotWWN, snapshotName,
				    arrayName, arrayWwn, snapshotVolumes,
				    volumesWithMappingsRefs, usageMap,
				    volMap, bundle);
		}
	}

	private Set populateVolumesWithMappingsRef(ObjectBundle bundle) {
		Set volumesWithMappingsRefs = new HashSet();
		volumesWithMappingsRefs = ManageVolumes.getVolumesWithMappingsRefs(
			bundle.getStoragePoolBundle().getLunMapping());
		return volumesWithMappingsRefs;
	}

	/**
	 * Decodes the array label, or returns an empty string when the label has no bytes.
	 */
	private String getArrayNameFromBundle(ObjectBundle bundle) {
		String arrayName = "";
		byte[] arrayLabelBytes = bundle.getSa().getSaData().getStorageArrayLabel().getValue();
		if (arrayLabelBytes != null) {
			arrayName = UnicodeTranslator.getString(arrayLabelBytes);
    		}
		return arrayName;
	}

	/**
	 * Builds a map from the raw volume ref string to the volume, for every volume in the array.
	 */
	private HashMap fillVolMap(zaltevo.versioned.symbol.Volume[] ozVols) {
		HashMap volMap = new HashMap();
		zaltevo.versioned.symbol.Volume[] volArray = ozVols;
		// optimize volume fetch: We do not want to poll all volume each time
		for(int j=0; j<volArray.length; j++) {
			volMap.put(Convert.bytesToStringRaw(volArray[j].getVolumeRef().getRefToken()), volArray[j]);
		}
		return volMap;
	}

	// just fill the list for the bundle
	private void fillTheList(ArrayList snapshotList, String referenceWWN,
				 String snapshotWWN, String snapshotName,
                                 String arrayName, String arrayWwn,
                                 SnapshotVolume[] snapshotVolumes,
				 Set volumesWithMappingsRefs,
				 Map usageMap, HashMap volMap,
				 ObjectBundle bundle) {

		// Turns each bundle snapshot into a SnapShotVolume and adds it to the list. It runs a
		// filter gate first and then the scope-reference and filter checks. A snapshot is added
		// only when both its base volume and its repository volume are found in volMap.
		String METHOD_NAME = "fillTheList";
		for (int i=0; i<snapshotVolumes.length; i++) {
			boolean foundRef = false;
			Trace.verbose(this, METHOD_NAME, "Start loop pass");
			SnapshotVolume snapVol = snapshotVolumes[i];
			String snapRef = Convert.bytesToStringRaw(snapVol.getSnapshotRef().getRefToken());
			String snapWwn = Convert.bytesToString(snapVol.getWorldWideName());

			Trace.verbose(this, METHOD_NAME, "Do the filter");

			// With a name or keyAsString search every snapshot passes this gate and is narrowed
			// later. A wwn search keeps snapshots whose WWN passes the filter. The
			// snapshotsWithoutMappings search keeps only unmapped snapshots. Any other search
			// field keeps none.
			if (filter == null || // no filter, return all the volumes
                     	    "name".equals(filter.getSearchField()) || // name search field
                     	    "keyAsString".equals(filter.getSearchField()) || // unique vol ref fields
                     	    // refine more
                     	    (SearchType.WWN.equals(filter.getSearchField()) && filter.passesFilter(snapWwn)) ||
                     	    (SearchType.SNAPSHOTS_WITHOUT_MAPPINGS.equals(filter.getSearchField()) &&
			     filter.passesFilter(SearchType.SNAPSHOTS_WITHOUT_MAPPINGS) &&
			     !volumesWithMappingsRefs.contains(snapRef))) {

				SnapShotVolume newVol = new SnapShotVolume();

				newVol.setName(
					(snapVol.getLabel() != null && snapVol.getLabel().getValue() != null) ?
					UnicodeTranslator.getString(snapVol.getLabel().getValue()) : "");
				newVol.setWwn(snapWwn);

				newVol.setArrayName(arrayName);
				// The array's status value is stored plus 100, so raw status 3 is listed as 103.
				newVol.setStatus(100+snapVol.getStatus().getValue());
        			newVol.setVdiskName(null);
				newVol.setObjectItemType("snapshot");

				// 1 = with mappings, 0 = without mappings
				if (volumesWithMappingsRefs.contains(snapRef)) {
					newVol.setState(1);
				} else {
					newVol.setState(0);
				}

				// set parent
				String baseRef = Convert.bytesToStringRaw(
					snapVol.getBaseVolume().getRefToken());
				// A missing base volume skips the snapshot entirely, because everything that
				// follows, including the add, sits in the else branch.
				zaltevo.versioned.symbol.Volume ozVol = (zaltevo.versioned.symbol.Volume)volMap.get(baseRef);

				String sName = "";
				String parentWwn = "";
				if (ozVol == null) {
					Trace.verbose(this, METHOD_NAME, "Missing base volume.");
					// Do nothing
				} else {
					sName = ((ozVol.getLabel() != null && ozVol.getLabel().getValue() != null) ?
   					         UnicodeTranslator.getString(ozVol.getLabel().getValue()) : "");
					parentWwn = Convert.bytesToString(ozVol.getWorldWideName());
					newVol.setParentName(sName);
					Trace.verbose(this, METHOD_NAME,
						"parent: " + sName + ":" + parentWwn);
					Trace.verbose(this, METHOD_NAME, "Get volume key map");

					// The parent key string is built from a volume key map holding the array WWN,
					// the raw base ref, the base label and the base WWN.
					Map key = ManageVolumes.getVolumeKeyMap(
						arrayWwn,
						baseRef,
						sName,
						parentWwn);
					Volume volume = new Volume();
					volume.setKey(key);
					newVol.setParentKey(volume.getKeyAsString());

					Trace.verbose(this, METHOD_NAME, "Get repository");

					String repRef = Convert.bytesToStringRaw(
						snapVol.getRepositoryVolume().getRefToken());
					// A missing repository volume also skips the snapshot, since the add is nested
					// under this lookup.
					ozVol = (zaltevo.versioned.symbol.Volume)volMap.get( repRef);
					String repositoryWwn = "";
					if (ozVol == null) {
						Trace.verbose(this, METHOD_NAME, "Missing repository volume.");
						// Do nothing
					} else {
						sName = ozVol.getLabel().getValue() != null ?
							UnicodeTranslator.getString(ozVol.getLabel().getValue()) : "";
						repositoryWwn = Convert.bytesToString(ozVol.getWorldWideName());
						newVol.setRepositoryName(sName);
						Trace.verbose(this, METHOD_NAME,
							"repository: " + sName + ":" + repositoryWwn);
						key = ManageVolumes.getVolumeKeyMap(
							arrayWwn,
							repRef,
							sName,
							repositoryWwn);
						volume = new Volume();
						volume.setKey(key);
						newVol.setRepositoryKey(volume.getKeyAsString());

						Trace.verbose(this, METHOD_NAME, "Check scope");
						// One match is enough to keep the snapshot under every restriction below.
						// The scope reference can match either the parent or the repository WWN.
						// The keyAsString search compares the snapshot WWN, and the name search
						// applies the filter to the label.
						if ((null != referenceWWN) && (referenceWWN.equals(parentWwn))) {
							foundRef = true;
						} else if ((null != referenceWWN) && (referenceWWN.equals(repositoryWwn))) {
							foundRef = true;
						} else if ((null != snapshotWWN) && (snapshotWWN.equals(newVol.getWwn()))) {
							foundRef = true;
						} else if ((filter != null && "name".equals(filter.getSearchField())) &&
								(filter.passesFilter(newVol.getName()))) {
							// filter here a name search
							foundRef = true;
						} // other empty filter are not applied

						if ((null != referenceWWN) && (false == foundRef)) {
							continue;
						}
						if ((null != snapshotWWN) && (false == foundRef)) {
							continue;
						}
						if ((filter != null && "name".equals(filter.getSearchField())) &&
								(false == foundRef)) {
							continue;
						}

						Trace.verbose(this, METHOD_NAME, "Set treshold");

						newVol.setWarningThreshold(
							snapVol.getFullWarnThreshold());

						// Policy 1 lists as "failbasewrite" and policy 2 as "failsnapshot". Any
						// other value leaves the failure policy unset.
						int policy = snapVol.getRepFullPolicy().getValue();
						if (policy == 1) {
							newVol.setFailurePolicy("failbasewrite");
						} else if (policy == 2) {
							newVol.setFailurePolicy("failsnapshot");
						}
						// The snapshot time is multiplied by 1000, so the value is handled as
						// seconds and converted to the milliseconds Date expects.
						newVol.setCreationDate(new Date(1000 * snapVol.getSnapshotTime()));
						Trace.verbose(this, METHOD_NAME, "Set usage");

						long repCapacity = -1;
						if(ozVol != null) {
							repCapacity = ozVol.getCapacity();
						}
						newVol.setSize(BigInteger.valueOf(repCapacity));

						// Percent full is usage times 100 divided by repository capacity, capped
						// at 100. For example, 600 bytes used of 2000 gives 30. A capacity of 0
						// counts as full, and with no usage map, as in getItemCount, the
						// percentage is not set.
						if(repCapacity == 0) {
							newVol.setPercentFull(100);
						} else if(usageMap != null) {
							Long usage = (Long) usageMap.get(snapRef);
							newVol.setPercentFull((int)((100 * usage.longValue()) / repCapacity));
							// At times, it is possible that the volume usage calculation might result
							// in a percent full which is greater than 100%. As such, for display purposes,
							// we shall chose to display the percentage full as 100%.
							if (newVol.getPercentFull() > 100) {
								newVol.setPercentFull(100);
							}
						}
						// The snapshot's own key also records parent and repository WWNs and the
						// owning controller, so it carries more than the plain volume keys above.
						key = getVolumeKeyMap(
	    						arrayWwn,
	    						snapRef,
	    						newVol.getName(),
	    						newVol.getWwn(),
	    						parentWwn,
	    						repositoryWwn,
	    						Convert.bytesToString(snapVol.getCurrentManager().getRefToken()));
	    					newVol.setKey(key);
						//Attach snapshot object to the list
						snapshotList.add(newVol);
						Trace.verbose(this, METHOD_NAME, "snaphot added");
						// if searching for key we can return now
						if (filter != null && "keyAsString".equals(filter.getSearchField()) ) {
							return;
						}
					}
				}
			}
		} // end of loop to create snapshot
		return;
	}

	/**
	 * With a scope, returns a one-element collection holding that array's bundle. Without one,
	 * returns every bundle the manager holds.
	 */
	private Collection getBundles() throws ConfigMgmtException {
        	Trace.methodBegin(this,"getBundles");
        	Collection bundles = null;

        	if(scope != null) {
            		String arrayWwn = Convert.scopeToArrayKey(scope);
			bundles = new java.util.ArrayList(1);
            		ObjectBundle ob = ObjectBundleManager.getInstance()
                				.getObjectBundle(arrayWwn);
            		bundles.add(ob);
        	} else {
            		bundles = ObjectBundleManager.getInstance().getObjectBundles();
        	}

        	return bundles;
    	}

	/**
	 * Groups the snapshots by owning controller and fetches repository usage once per group. The
	 * result maps each raw snapshot ref to the bytes used. Requires a scope, since the array key
	 * comes from it.
	 */
	private Map getBytesUsedForSnapshot(SnapshotVolume[] snapVols)
		throws ConfigMgmtException {
		String METHOD_NAME = "getBytesUsedForSnapshot";
		Trace.methodBegin(this, METHOD_NAME);

		String arrayId = null;
		if (scope != null) {
			arrayId = Convert.scopeToArrayKey(scope);
			Trace.verbose(this, METHOD_NAME, arrayId);
		} else {
			throw new ConfigMgmtException("error.scope.required",
				"Scope not set before getting snapshot volumes.");
		}

		ControllerRef cr1 = null;
		ControllerRef cr2 = null;
		String cr1s = null;
		String cr2s = null;
		List snaps1 = new ArrayList();
		List snaps2 = new ArrayList();

		// The first snapshot's controller defines group one. Every snapshot owned elsewhere goes
		// into group two, whose query prefers the first other controller seen.
		for (int i = 0; i<snapVols.length; i++) {
			if (i == 0) {
				cr1 = snapVols[i].getCurrentManager();
				cr1s = Convert.bytesToString(cr1.getRefToken());
				snaps1.add(snapVols[i].getSnapshotRef());
			} else {
				if (cr1s.equals(Convert.bytesToString(
					snapVols[i].getCurrentManager().getRefToken()))) {
					snaps1.add(snapVols[i].getSnapshotRef());
				} else {
					if (cr2 == null) {
						cr2 = snapVols[i].getCurrentManager();
						cr2s = Convert.bytesToString(cr2.getRefToken());
					}
					snaps2.add(snapVols[i].getSnapshotRef());
				}
			}
		}

		SnapshotRef[] snapRefs = null;
		// To get repository usage from each controller
		Map usageMap = new HashMap();
		if (snaps1.size() > 0) {
			// get snapRefs only for a given manager
			snapRefs = new SnapshotRef[snaps1.size()];
			for (int i = 0; i<snaps1.size(); i++) {
				snapRefs[i] = (SnapshotRef) snaps1.get(i);
			}
			getRepositoryUsage(arrayId, usageMap, cr1s, snapRefs);
		}
		if (snaps2.size() > 0) {
			// get snapRefs only for a given manager
			snapRefs = new SnapshotRef[snaps2.size()];
			for (int i = 0; i<snaps2.size(); i++) {
				snapRefs[i] = (SnapshotRef) snaps2.get(i);
			}
			getRepositoryUsage(arrayId, usageMap, cr2s, snapRefs);
		}
		return usageMap;
	}

	/**
	 * Sends command 100 for the given snapshot refs to the preferred controller, with failover
	 * allowed. Each usage is then stored in resultMap under the raw form of its snapshot ref.
	 */
	private void getRepositoryUsage(String arrayId, Map resultMap, String controller, SnapshotRef[] snapRefs)
		throws ConfigMgmtException {
		String METHOD_NAME = "getRepositoryUsage";
		Trace.methodBegin(this, METHOD_NAME);

		SnapshotRefList snapList = new SnapshotRefList();
		snapList.setSnapshotRef(snapRefs);
		RepositoryUtilizationList lists = new RepositoryUtilizationList();
		RepositoryUtilization[] utilizations = null;
		try {
			CommandProcessor command = new CommandProcessor(arrayId);
			command.setPreferredController(controller);
			command.setAllowFailover(true);
			ReturnCode ret = new ReturnCode();
			// get repository utilization
			command.execute(100,
			    snapList, lists, false);
			utilizations = lists.getUtilization();
		} catch (IOException ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			throw new ConfigMgmtException(
				ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
				ioe.getMessage());
		} catch (RPCError ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			throw new ConfigMgmtException(
				ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
				ioe.getMessage());
		}

		// Usage values are matched to refs by position, so a count mismatch is treated as an error
		// rather than risking wrong pairings.
		if (snapRefs.length != utilizations.length) {
			throw new ConfigMgmtException("VOLUME_SNAPSHOT_ERROR",
				"Incorrect utilizations were returned for repository volumes.");
		}

		for (int i=0; i < utilizations.length; i++) {
			Trace.verbose(this, METHOD_NAME,
				"i: " + utilizations[i].getRepositoryUsage());
			// The key uses the raw ref form, the same form fillTheList uses when it looks up usage
			// by snapshot ref.
			resultMap.put(Convert.bytesToStringRaw(snapRefs[i].getRefToken()),
				new Long(utilizations[i].getRepositoryUsage()));
		}
	}

	/**
	* Counts the snapshots by building the list without usage data.
	*/
	public int getItemCount()
	throws ConfigMgmtException {
		// Skipping usage means no utilization command is sent, so counting also works without a
		// scope across all bundles.
		String METHOD_NAME = "getItemCount";
		Trace.methodBegin(this, METHOD_NAME);
		ArrayList list = new ArrayList();
		createItemList(list, false);
		return list.size();
	}

	/**
	 * Stores the state every other method reads. It must be called before any other method, and a
	 * later call replaces all three values.
	 */
	public void init(ConfigContext context, Scope scope, SearchFilter filter) {
		this.context = context;
		this.scope = scope;
		this.filter = filter;
	}

	public void modify(Object key, Properties props)
	throws ConfigMgmtException {
		// Updates the failure policy and warning threshold first, then renames. The snapshot is
		// found by the name in its string key, and the array comes from the key's "array" entry,
		// not from the scope.
		String METHOD_NAME = "modify";
		Trace.methodBegin(this, METHOD_NAME);
		if (key == null || props == null || props.isEmpty() || !(key instanceof String)) {
			throw new ConfigMgmtException("incorrect.method.parameter",
				"Null, empty or incorrect parameters passed to modify() method.");
		}

		String volumeWwn = null, newVolumeName = null, snapVolName = null;
		Map keyAsMap = null;
		String arrayRef = null;
		zaltevo.versioned.symbol.StorageArray sa = null;

		keyAsMap = Convert.keyAsStringToMap((String)key);
		arrayRef = (String)keyAsMap.get(KeyMap.ARRAY);

		volumeWwn = (String)keyAsMap.get(KeyMap.VOLUME_WWN);
		snapVolName = (String)keyAsMap.get(KeyMap.VOLUME_NAME);

		String sFail = props.getProperty(ModifySnapshotProps.FAILURE_HANDLING);
		String sThresh = props.getProperty(ModifySnapshotProps.NOTIF_THRESHOLD);

		ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayRef);
		sa = bundle.getSa();
		ObjectBundleManager.getInstance().stopMonitoringThread(arrayRef);

		try {
			CommandProcessor command = new CommandProcessor(arrayRef);
			// Parameters are updated only when at least one of the two properties is present. A
			// name-only change goes straight to the rename.
			if(null != sFail || null != sThresh) {
				updateSnapshotParameters(sFail, sThresh, snapVolName, bundle, command);
			}
			newVolumeName = props.getProperty(ModifySnapshotProps.NAME);
			if (newVolumeName != null) {
				// The lookup uses the old name from the key; a name that is not found throws item
				// not found before any rename is sent.
				SnapshotVolume snap = getSnapVolumeFromBundle(snapVolName, bundle);
				if (null == snap) {
					Trace.verbose(this, METHOD_NAME,
						"Failed to find snapshot volume for name " + snapVolName);
					throw new SEItemNotFoundException(snapVolName);
				}
				renameSnapshot(newVolumeName, snap, command, sa);
			}
		} catch (IOException ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
			throw new ConfigMgmtException(
				ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
				ioe.getMessage());
		} catch(RPCError ioe) {
			Trace.error(this, METHOD_NAME, ioe);
			LogAPI.staticLog("SNAPSHOT_COMM_ERROR",
				new String[]{ManageArrays.getArrayName(sa)}, new String[] {});
			throw new ConfigMgmtException(
				ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(),
				ioe.getMessage());
		} finally {
			ObjectBundleManager.getInstance().forceBundleReload(arrayRef);
		}
	}

	/**
	 * Reports 1024 snapshots per bundle in reach, one bundle when scoped and all otherwise. Any
	 * exception while collecting bundles gives 0.
	 */
	public int getMaxObjects() {
		String METHOD_NAME = "getMaxObjects";
		Trace.methodBegin(this, METHOD_NAME);
		int maxCount = 0;
		try {
			Collection bundles = getBundles();
			Iterator iter = bundles.iterator();

			while (iter.hasNext()) {
				iter.next();
				maxCount += 1024;
			}
		} catch (Exception e) {
			maxCount = 0;
		}
		return maxCount;
	}

	/**
	 * Builds the key map that listing, create and reset keys are based on. Null values are stored
	 * as given, as create does for the parent, repository and controller entries.
	 */
	static Map getVolumeKeyMap(
		String arrayWwn,
		String volumeRef,
		String volumeName,
		String volumeWwn,
		String parentWwn,
		String repositoryWwn,
		String controllerRef) {
			Map key = new HashMap(6);

			key.put(KeyMap.ARRAY, arrayWwn);
			key.put(KeyMap.VOLUME_REF, volumeRef);
			key.put(KeyMap.VOLUME_NAME, volumeName);
			key.put(KeyMap.VOLUME_WWN, volumeWwn);
			key.put(KeyMap.PARENT_WWN, parentWwn);
			key.put(KeyMap.REPOSITORY_WWN, repositoryWwn);
			key.put(KeyMap.OWNING_CONTROLLER, controllerRef);
			return key;
	}

	/**
	 * Returns the volumeWwn entry of the scope's "reference" attribute, which may be a key string
	 * or a map. It returns null when there is no scope or no reference.
	 */
	private String getReferenceWwnFromScope() {
		String methodName = "getReferenceWwnFromScope";
		String hgRef = null;
		Object key = scope != null ? scope.getAttribute("reference") : null;

		if (key != null) {
			Map map = null;
			if (!(key instanceof Map)) {
				// key given as a string
				map = Convert.keyAsStringToMap((String)key);
			} else {
				// key already given as a map
				map = (Map) key;
			}
			hgRef = (String) map.get(ManageSnapShotServices.KeyMap.VOLUME_WWN);
			Trace.verbose(this, methodName,
				"Got reference volume (repository/or parent)"+ hgRef);
		}
		return hgRef;
	}

	/**
	 * For a keyAsString search, parses the search string as a key and returns its volumeWwn entry.
	 * It returns null for any other search.
	 */
	private String getSnapshotWwnFromFilter() {
		String methodName = "getSnapshotWwnFromFilter";
		String wwn = null;
		if (filter != null && "keyAsString".equals(filter.getSearchField())) {
			Trace.verbose(this, methodName, "SEARCH FILTER FOR SNAP:" +
				filter.getSearchString());
			wwn = filter.getSearchString();
			if (wwn != null) {
				Map map = null;
				// full scope search
				map = Convert.keyAsStringToMap(wwn);
				wwn = (String) map.get(ManageSnapShotServices.KeyMap.VOLUME_WWN);
				Trace.verbose(this, methodName,
					"Got reference volume (repository/or parent)"+ wwn);
			}
		}
		return wwn;
	}

	/**
	 * Returns the search string only for a name search, and null otherwise.
	 */
	private String getSnapshotNameFromFilter() {
		String methodName = "getSnapshotNameFromFilter";
		String name = null;
		if (filter != null && "name".equals(filter.getSearchField())) {
			Trace.verbose(this, methodName, "SEARCH FILTER FOR NAME:" +
				filter.getSearchString());
			name = filter.getSearchString();
		}
		return name;
	}

	/**
	 * These are search field values that fillTheList checks, in addition to the "name" and
	 * "keyAsString" fields it also handles.
	 */
	public interface SearchType extends ManagerInterface.CommonSearchTypes {
		// the unique & globally wize identifier snapVolume
		public static final String WWN = "wwn";
		public static final String SNAPSHOTS_WITHOUT_MAPPINGS = "snapshotsWithoutMappings";
	}

	/**
	 * Returns the first bundle snapshot whose decoded label equals the name exactly, or null.
	 * Snapshots whose label has no bytes are skipped.
	 */
	private SnapshotVolume getSnapVolumeFromBundle(String snapeName, ObjectBundle bundle) {
		String methodName = "getSnapVolumeFromBundle";
		Trace.verbose(this, methodName,
			"Get reference for snapVolume:" + snapeName);

		SnapshotVolume[] snaps =
			bundle.getHighLevelVolBundle().getSnapshotVol();
		SnapshotVolume snap = null;
		for (int i = 0; snaps != null && i < snaps.length; i++) {
			byte[] nameBytes = snaps[i].getLabel().getValue();
			if (nameBytes != null) {
    				String sName = UnicodeTranslator.getString(nameBytes);
				if (sName.equals(snapeName)) {
					snap = snaps[i];
					Trace.verbose(this, "getRef", "Found snapshot volume");
					return snap;
				}
			}
		}
		return snap;
	}

	/**
	 * These are the map keys used to build snapshot keys and to read them back in delete, disable,
	 * modify and the filter helpers.
	 */
	public interface KeyMap {
		public static final String ARRAY = "array";
		public static final String VOLUME_REF = "volumeRef";
		public static final String VOLUME_NAME = "volumeName";
		public static final String VOLUME_WWN = "volumeWwn";
		public static final String PARENT_WWN = "parentWwn";
		public static final String REPOSITORY_WWN = "repositoryWwn";
		public static final String OWNING_CONTROLLER = "controllerRef";
	}

	/**
	 * Automatic mode takes disks, drive type and RAID level from the base volume. Manual mode
	 * takes them from a given vdisk and uses its free extents. Create mode takes them from the
	 * properties and allows the loosest candidate matching.
	 */
	private static final int AUTOMATIC_MODE = 0;
	private static final int MANUAL_MODE = 1;
	private static final int CREATE_MODE = 2;

	/**
	 * Adds one status entry carrying the code, the i18n key and the name as its only parameter.
	 * The message reads as a success only for code 1; every other code gives "Failed".
	 */
	private void setErrorDescriptor(MethodCallStatus mcs, String name, String operation, int ret, String ikey) {
		ErrorDescriptor ed = new ErrorDescriptor();
		ed.setErrorCode(ret);
		ed.setI18nkey(ikey);
		String[] params = new String[1];
		params[0] = name;
		ed.setI18nParams(params);
		if (ret != 1) {
			ed.setMsg("Failed " + operation + " for " + params[0]);
		} else {
			ed.setMsg("Success  " + operation + " for " + params[0]);
		}
		mcs.addErrorDescriptor(ed);
	}

	private void updateSnapshotParameters(String sFail, String sThresh,
		String volumeName, ObjectBundle bundle, CommandProcessor command)
		throws ConfigMgmtException {
		// Sends command 99 with a warning threshold and a repository full policy built from the
		// two properties. A property that is absent keeps the snapshot's current value, and a
		// rejected command throws an error keyed by the offset code.
		String METHOD_NAME = "updateSnapshotParameters";

		boolean failSnapshotOnFull = true;
		int notifThreshold = 50;
		RepositoryFullPolicy fail_handling = null;
		SnapshotParamsUpdateDescriptor descriptor = null;
		SnapshotVolume snapVol = getSnapVolumeFromBundle(volumeName, bundle);
		if (snapVol == null) {
			Trace.verbose(this, METHOD_NAME, "Failed to find snapshot volume for name " + volumeName);
			throw new SEItemNotFoundException(volumeName);
		}
		notifThreshold = snapVol.getFullWarnThreshold();
		// A property that is absent keeps the snapshot's current value; when both properties are
		// given, valid values replace the current values.
		if(sFail == null || sThresh == null) {
			// If either of the properties is null, then start from the
			// snapshot's current values.
 			notifThreshold = snapVol.getFullWarnThreshold();
 			fail_handling = snapVol.getRepFullPolicy();
		}

		// "failbasewrite" in any letter case gives policy 1. Any other text, such as
		// "failsnapshot" or a misspelling, gives policy 2.
		if(sFail != null) {
			if ("failbasewrite".equalsIgnoreCase(sFail)) {
				failSnapshotOnFull = false;
			}
			// 2 = fail snapshot, 1 = fail base write
			if (failSnapshotOnFull) {
				fail_handling = new RepositoryFullPolicy(2);
			} else {
				fail_handling = new RepositoryFullPolicy(1);
			}
		}

		// Unlike create, a non-numeric threshold only logs a warning here. Both non-numeric text
		// and numbers outside 0 to 100 keep the current threshold.
		if(sThresh != null) {
			try {
				int newThreshold = Integer.parseInt(sThresh);
				if (newThreshold >= 0 && newThreshold <= 100) {
					notifThreshold = newThreshold;
				}
			} catch(NumberFormatException nfe) {
				Trace.warn(this, "Error getting new threshold, old value will be used", nfe);
			}
		}

		descriptor = new SnapshotParamsUpdateDescriptor();
		descriptor.setSnapRef(snapVol.getSnapshotRef());
		descriptor.setWarnThreshold(notifThreshold);
		descriptor.setRepFullPolicy(fail_handling);

		ReturnCode ret = new ReturnCode();
		// update snapshot properties
		command.execute(99,
				      descriptor, ret, true);
		if(ret.getValue() != 1) {
			String message = "Snapshot modify parameters failed with the error code: " + ret.getValue();
			Trace.verbose(this, METHOD_NAME, message);

			throw new ConfigMgmtException(ErrorDescriptor.ERROR_REASON_PREFIX +
						      (OZErrorCode.ERROR_CODE_MIN + ret.getValue()),
						       message);
		} else {
			Trace.verbose(this, METHOD_NAME, "Snapshot successfully modified.");
		}
	}

	private void renameSnapshot(String snapVolName, SnapshotVolume vol,
	    CommandProcessor command, zaltevo.versioned.symbol.StorageArray sa) throws ConfigMgmtException {
		// Sends command 31 to relabel the snapshot, passing the snapshot ref as the volume ref. A
		// return code other than 1 is logged as a modify failure and thrown as an error keyed by
		// the offset code.
		String METHOD_NAME = "updateSnapshotName";
		VolumeLabelUpdateDescriptor vlud = new VolumeLabelUpdateDescriptor();
		UserAssignedLabel ual = new UserAssignedLabel();

	        ual.setValue(UnicodeTranslator.getBytes(snapVolName));
		vlud.setVolumeRef(vol.getSnapshotRef());
		vlud.setLabel(ual);

		ReturnCode ret = new ReturnCode();
		// update volume label
		command.execute(31,
					   vlud, ret, true);
		if (ret.getValue() != 1)  {

			String message = "Snapshot modify name failed with the error code: " + ret.getValue();
			Trace.verbose(this, METHOD_NAME, message);
			LogAPI.staticLog("SNAPSHOT_MODIFY_ERROR",
				new String[] {snapVolName, ManageArrays.getArrayName(sa)}, new String[] {});
			throw new ConfigMgmtException(ErrorDescriptor.ERROR_REASON_PREFIX +
						      (OZErrorCode.ERROR_CODE_MIN + ret.getValue()),
						      message);
		} else {
			Trace.verbose(this, METHOD_NAME, "Snapshot successfully modified name.");
			LogAPI.staticLog("SNAPSHOT_MODIFY",
				new String[] {snapVolName, ManageArrays.getArrayName(sa)}, new String[] {});
		}
	}

    	/**
     	* Check if snapshot name is already used by a pre-existing snapshot
    	*/
        public boolean snapshotNameUsed(String snapshotName) throws ConfigMgmtException {

            // Refreshes the scoped array's bundle with command 40, then reports whether any
            // snapshot label equals the name exactly. Requires a scope.
            String snapName = null;
            String arrayId = null;
	    SnapshotVolume snapshot = null;

	    if (scope != null) {
                arrayId = Convert.scopeToArrayKey(scope);
                Trace.verbose(this, "snapshotNameUsed", arrayId);
            } else {
                throw new ConfigMgmtException("error.scope.required",
                    "Scope not set before invoking create method.");
            }

            ObjectBundle bundle = ObjectBundleManager.getInstance().getObjectBundle(arrayId);
	    CommandProcessor cmd = null;

	    // Any failure while creating the command processor is reported as a generic communication
	    // error.
	    try {
	    	cmd = new CommandProcessor(arrayId);
	    } catch (Exception e) {
	    	throw new ConfigMgmtException(
		    "error.communicating",
	    	    "Error communicating with array");
    	    }

            // refresh the snapshot volumes into the bundle
            cmd.execute(40, null, bundle, false);

            // A bundle without snapshots, or with no snapshot of that name, means the name is
            // free.
            if (bundle != null && bundle.getHighLevelVolBundle().getSnapshotVol() != null) {
            	// Attempt to attach to existing snapshot to determine if snapName is used
            	snapshot = getSnapshotByName(bundle.getHighLevelVolBundle().getSnapshotVol(), snapshotName);

		if (snapshot != null) {
			// An existing snapshot was returned, snapshot name is used
			return true;
		}
            }

            return false;
        }

	/**
	 * Property names read by modify: a new label, a failure policy and a warning threshold.
	 */
	public interface ModifySnapshotProps {
		public static final String NAME = "name";
		public static final String FAILURE_HANDLING = "failureHandling";
		public static final String NOTIF_THRESHOLD = "notifThreshold";
	}

	/**
	 * Property names read by create. volumeKey and snapshotName are required. raidLevel selects
	 * create mode and then needs driveType plus numberOfDisks or listOfDiskKeys. vdiskKey selects
	 * manual mode.
	 */
	public interface CreateSnapshotProps {
		public static final String VOLUME_KEY = "volumeKey";
		public static final String SNAPSHOT_NAME = "snapshotName";
		public static final String REPOSITORY_NAME = "repositoryName";
		public static final String RAID_LEVEL = "raidLevel";
		public static final String DISK_TYPE = "driveType";
		public static final String VDISK_KEY = "vdiskKey";
		public static final String SNAP_LEVEL = "snapLevel";
		public static final String FAILURE_HANDLING = "failureHandling";
		public static final String NOTIF_THRESHOLD = "notifThreshold";
		public static final String NUMBER_OF_DISKS = "numberOfDisks";
		public static final String LIST_OF_DISK_KEYS = "listOfDiskKeys";
	}
}
