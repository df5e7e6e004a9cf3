package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.admin.business.ArrayRegistration;
import com.sun.netstorage.array.mgmt.cfg.admin.business.UserInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PremiumFeaturesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;

/**
 * Comparator implementations to compare persisted objects with identifying
 * fields.
 *
 */
public class Comparators  {

	/**
	 * Job Comparator
	 */
	public static final NameBasedComparator JOB_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * @param name ID of the job to compare
			 * @param candidate Candidate to check whether it is the job sought.
			 * @return true if the candidate is the specified job.
			 */
			public boolean isEqual(Object name, Object candidate) {
				JobInterface job = (JobInterface) candidate;
				if (name != null && name.equals(job.getId())) {
					return true;
				}
				return false;
			}
		};


	/**
	 * Initiator Group Comparator
	 */
	public static final NameBasedComparator INIT_GROUP_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * @param name Name of initiator group to compare by
			 * @param candidate Initiator group to check if it is the group
			 * sought
			 * @return true if the candidate is the specific initiator group
			 */
			public boolean isEqual(Object name, Object candidate) {
				InitiatorGroupInterface group =
					(InitiatorGroupInterface) candidate;
				if (name != null && name.equals(group.getName())) {
					return true;
				}
				return false;
			}
		};


	/**
	 * Volume Group Comparator
	 */
	public static final NameBasedComparator VOLUME_GROUP_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * @param name Name of Volume group to compare by
			 * @param candidate Volume group to check if it is the group
			 * sought
			 * @return true if the candidate is the specific volume group
			 */
			public boolean isEqual(Object name, Object candidate) {
				VolumeGroupInterface group = (VolumeGroupInterface) candidate;
				if (name != null && name.equals(group.getName())) {
					return true;
				}
				return false;
			}
		};


	/**
	 * Volume Comparator
	 */
	public static final NameBasedComparator VOLUME_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * @param name Name of volume to compare by
			 * @param candidate Volume to check if it is the volume
			 * sought
			 * @return true if the candidate is the specific volume
			 */
			public boolean isEqual(Object name, Object candidate) {
				StorageVolumeInterface volume = (StorageVolumeInterface)
					candidate;
				if (name != null && name.equals(volume.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Domain Comparator
	 */
	public static final NameBasedComparator DOMAIN_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified domain
			 * @param name Name of the domain to compare by
			 * @param candidate well, candidate
			 * @return true if candidate is indeed the named domain
			 */
			public boolean isEqual(Object name, Object candidate) {
				StorageDomainInterface domain = (StorageDomainInterface)
					candidate;
				if (name != null && name.equals(domain.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Tray Comparator
	 */
	public static final NameBasedComparator TRAY_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Check if the candidate is indeed the specified tray
			 * @param name Name of the tray
			 * @param candidate Tray in question
			 * @return true if the candidate is the specific tray
			 */
			public boolean isEqual(Object name, Object candidate) {
				TrayInterface tray = (TrayInterface)
					candidate;
				if (name != null && name.equals(tray.getId())) {
					return true;
				}
				return false;
			}
		};



	/**
	 * Initiator Comparator
	 */
	public static final NameBasedComparator INITIATOR_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified initiator
			 * @param name Name of the initiator to compare by
			 * @param candidate well, candidate - have fun
			 * @return true if candidate is indeed the named initiator
			 */
			public boolean isEqual(Object name, Object candidate) {
				InitiatorInterface initiator = (InitiatorInterface)
					candidate;
				String nameStr = (String) name;
				if ((name != null) && nameStr.equalsIgnoreCase(
							initiator.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * User Comparator
	 */
	public static final NameBasedComparator USER_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified user
			 * @param name Name of the user to compare by
			 * @param candidate well, candidate - have fun
			 * @return true if candidate is indeed the named user
			 */
			public boolean isEqual(Object name, Object candidate) {
				UserInterface user = (UserInterface)
					candidate;
				String nameStr = (String) name;
				if ((name != null) && nameStr.equalsIgnoreCase(
							user.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Core Managed Object Comparator
	 */
	public static final NameBasedComparator CORE_MANAGED_OBJECT_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * core managed object
			 * @param name Name of the core managed object to compare by
			 * @param candidate The core managed object to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				CoreManagedObjectInterface obj = (CoreManagedObjectInterface)
					candidate;
				if (name != null && name.equals(obj.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Array Comparator
	 */
	public static final NameBasedComparator ARRAY_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * Array
			 * @param name Name of the aray to compare by
			 * @param candidate The array to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				T4Interface array = (T4Interface) candidate;
				if (name != null && name.equals(array.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Storage1 Pool Comparator
	 */
	public static final NameBasedComparator S1_POOL_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * pool
			 * @param name Name of the pool to compare by
			 * @param candidate The pool to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				StoragePoolInterface pool = (StoragePoolInterface) candidate;
				if (name != null && name.equals(pool.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * VDisk Comparator
	 */
	public static final NameBasedComparator VDISK_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * VDisk
			 * @param name Name of the VDisk to compare by
			 * @param candidate The VDisk to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				VDiskInterface vdisk = (VDiskInterface) candidate;
				if (name != null && name.equals(vdisk.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * Pool Comparator
	 */
	public static final NameBasedComparator POOL_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * Pool
			 * @param name Name of the pool to compare by
			 * @param candidate The Pool to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				RaidGroupInterface pool = (RaidGroupInterface) candidate;
				if (name != null && name.equals(pool.getName())) {
					return true;
				}
				return false;
			}
		};

	/**
	 * ArrayRegistration Comparator
	 */
	public static final NameBasedComparator ARRAY_REGISTRATION_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * ArrayRegistration
			 * @param name ip address or host name of an array to compare by
			 * @param candidate The ArrayRegistration to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				ArrayRegistration arrayRegistration =
					(ArrayRegistration) candidate;
				if (name != null && (name.equals(
					arrayRegistration.getIPAddress())
						|| name.equals(arrayRegistration.getHostname()))) {
					return true;
				}
				return false;
			}
		};


	/**
	 * License Name Comparator
	 */
	public static final NameBasedComparator LICENSE_NAME_COMPARATOR =
		new NameBasedComparator() {
			/**
			 * Identify whether the given candidate is the specified
			 * LicenseName
			 * @param name capability name of the license to compare by
			 * @param candidate The LicenseName object to compare
			 * @return true iff the given candidate was the one of interest
			 */
			public boolean isEqual(Object name, Object candidate) {
				PremiumFeaturesInterface premiumFeature =
					(PremiumFeaturesInterface) candidate;
				if (name != null && name.equals(
					premiumFeature.getCapabilityName())) {
					return true;
				}
				return false;
			}
		};





}
