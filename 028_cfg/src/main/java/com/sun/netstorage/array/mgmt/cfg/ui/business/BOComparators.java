/*
 * Shared, stateless NameBasedComparator instances that each decide whether a lookup key matches
 * one business object. Each isEqual casts the candidate to one business interface, pulls a single
 * key from it (name, id, WWN, or IP address and host name) and compares it with the given key. A
 * null key never matches; a candidate of another type makes the cast throw ClassCastException. The
 * initiator, WWN and user comparators also cast the key to String and ignore case, while the rest
 * rely on the key's own equals.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.NameBasedComparator;

/**
  * Some convenient comparators for lots of Business Objects.
  */
public class BOComparators {

	// comparator for comparing ids and jobs
	public static final NameBasedComparator JOB_COMPARATOR =
		new NameBasedComparator() {
			// The key is compared with the job's id, not a name, and the key's equals decides the
			// match, so it must be of the same type as the id.
			public boolean isEqual(Object name, Object candidate) {
				JobInterface job = (JobInterface)candidate;
				if ((name != null) && name.equals(job.getId()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing names and initiator groups
	public static final NameBasedComparator INIT_GROUP_COMPARATOR =
		new NameBasedComparator() {
			// Case matters here: "Group1" does not match a group named "group1".
			public boolean isEqual(Object name, Object candidate) {
				InitiatorGroupInterface group = (InitiatorGroupInterface)candidate;
				if ((name != null) && name.equals(group.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing names and volume groups
	public static final NameBasedComparator VOLUME_GROUP_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				VolumeGroupInterface group = (VolumeGroupInterface)candidate;
				if ((name != null) && name.equals(group.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing names and volumes
	public static final NameBasedComparator VOLUME_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				StorageVolumeInterface volume = (StorageVolumeInterface)candidate;
				if ((name != null) && name.equals(volume.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing names and storage profiles
	public static final NameBasedComparator PROFILE_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				StorageProfileInterface profile = (StorageProfileInterface)candidate;
				if ((name != null) && name.equals(profile.getName()) ) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Matches the key against the storage domain's name with the key's equals, so a null key is
	 * always false.
	 */
	public static final NameBasedComparator DOMAIN_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				StorageDomainInterface domain = (StorageDomainInterface)candidate;
				if ((name != null) && name.equals(domain.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing ids and trays
	public static final NameBasedComparator TRAY_COMPARATOR =
		new NameBasedComparator() {
			// The key is compared with the tray's id through the key's equals, so a key of a
			// different type from the id never matches.
			public boolean isEqual(Object name, Object candidate) {
				TrayInterface tray = (TrayInterface)candidate;
				if ((name != null) && name.equals(tray.getId()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing names and initiators, ignoring case
	public static final NameBasedComparator INITIATOR_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				InitiatorInterface initiator = (InitiatorInterface)candidate;
				// The key is cast before the null check; a null key passes the cast and then fails
				// the check, but a key that is not a String throws ClassCastException.
				String nameStr = (String)name;
				// Ignoring case, a key "abc" matches an initiator named "ABC"; a null initiator
				// name gives false, since equalsIgnoreCase treats null as no match.
				if ((name != null) && nameStr.equalsIgnoreCase(initiator.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// comparator for comparing WWNs and initiators, ignoring case
	public static final NameBasedComparator INITIATOR_COMPARATOR_WWN =
		new NameBasedComparator() {
			// Compares with the initiator's WWN instead of its name, so the same initiator can be
			// found by either comparator.
			public boolean isEqual(Object name, Object candidate) {
				InitiatorInterface initiator = (InitiatorInterface)candidate;
				String nameStr = (String)name;
				if ((name != null) && nameStr.equalsIgnoreCase(initiator.getWWN())) {
					return true;
				}
				return false;
			}
		};

	// comparator to compare names and user
	public static final NameBasedComparator USER_COMPARATOR =
		new NameBasedComparator() {
			// User names also match ignoring case, and a key that is not a String throws
			// ClassCastException.
			public boolean isEqual(Object name, Object candidate) {
				UserInterface user = (UserInterface)candidate;
				String nameStr = (String)name;
				if ((name != null) && nameStr.equalsIgnoreCase(user.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// array comparator.
	public static final NameBasedComparator ARRAY_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				T4Interface array = (T4Interface)candidate;
				if ((name != null) && name.equals(array.getName()) ) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Candidates must be StoragePoolInterface objects, unlike POOL_COMPARATOR below, which takes
	 * RaidGroupInterface objects.
	 */
	public static final NameBasedComparator S1_POOL_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				StoragePoolInterface pool = (StoragePoolInterface)candidate;
				if ((name != null) && name.equals(pool.getName()) ) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Matches by exact, case-sensitive name against a VDiskInterface candidate.
	 */
	public static final NameBasedComparator VDISK_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				VDiskInterface vdisk = (VDiskInterface)candidate;
				if ((name != null) && name.equals(vdisk.getName()) ) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Despite the pool naming, the candidate is cast to RaidGroupInterface and matched on its
	 * name.
	 */
	public static final NameBasedComparator POOL_COMPARATOR =
		new NameBasedComparator() {
			public boolean isEqual(Object name, Object candidate) {
				RaidGroupInterface pool = (RaidGroupInterface)candidate;
				if ((name != null) && name.equals(pool.getName()) ) {
					return true;
				}
				return false;
			}
		};

	// matches a registration by IP address or host name
	public static final NameBasedComparator ARRAY_REGISTRATION_COMPARATOR =
		new NameBasedComparator() {
			// One key can match either field: "host1" matches a registration whose host name is
			// "host1" whatever its IP address.
			public boolean isEqual(Object name, Object candidate) {
				ArrayRegistration arrayRegistration = (ArrayRegistration)candidate;

				// The IP address is tested first; the host name is only compared when the IP
				// address differs.
				if ((name != null) && (name.equals(arrayRegistration.getIPAddress())  ||
					name.equals(arrayRegistration.getHostname()))) {
					return true;
				}
				return false;
			}
		};

}
