package com.sun.netstorage.nasmgmt.api;

/**
 * The File System Object.
 *
 */
public class NFFsys implements Cloneable {

	/// Solaris: filesystem is not exported.
	public static final int FSOLF_NOEXPORT         =  0x00000001;

	///Solaris: filesystem is exported read-only.
	public static final int FSOLF_READONLY         =  0x00000002;

	///Solaris: filesystem is locked for internal changes (rm|resize).
	public static final int FSOLF_LOCKED           =  0x00000004;

	///Solaris: MON: support is disabled for the filesystem.
	public static final int FSOLF_NOMON            =  0x00000008;

	///Solaris: filesystem is not listed in RPC mount daemon mount list.
	public static final int FSOLF_NOSHOWMNT        =  0x00000010;

	///fs: filename case case insensitive
	public static final int FSOLF_CASE_INSENSITIVE =  0x00000020;

	///fs: ACLs are supported
	public static final int FSOLF_SUPPORTS_ACLS    =  0x00000040;

	///fs: utf8 file names only
	public static final int FSOLF_UTF8_NAME        =  0x00000080;

	///veritas: filesystem is being mirrored (no mnt, str, rm, resize, snap)
	public static final int FSOLF_MIRRORING        =  0x00000100;

	///veritas: set by rm indicating mirror_reconnect occurred (snap)
	public static final int FSOLF_SYNCNOW          =  0x00000200;

	///Solaris: some underlying devices are gone (uninteresting)
	public static final int FSOLF_NODRIVE          =  0x00000400;

	///fs: filesystem is be(ing) taken offline
	public static final int FSOLF_OFFLINE          =  0x00000800;

	///fs: filesystem supports Alternate Data Streams (ADS)
	public static final int FSOLF_STREAMS          =  0x00001000;

	///fs: opportunistic locks disabled
	public static final int FSOLF_DISABLE_OPLOCKS  =  0x00002000;

	///fs: fs is in "pending removal" state.. waiting for file handle release
	public static final int FSOLF_RM_PENDING       =  0x00004000;

	///dirnode: metadata caching enabled
	public static final int FSOLF_MDCACHE          =  0x00008000;

	///fs: filesystem is in the middle of mount
	public static final int FSOLF_MNT_IN_PROGRESS  =  0x00010000;

	///fs: disable access time update
	public static final int FSOLF_NO_ATIME         =  0x00020000;

	///scan: error on corrupt (remove on !PBSAVE)
	public static final int FSOLF_ERROR 		    =  0x00040000;

	///mirror system space
	public static final int FSOLF_SYSTEM 		    =  0x00080000;

	///compliant fs
	public static final int FSOLF_COMPLIANT 		=  0x00100000;

	/**
	 * Reserved security style.
	 */
	public static final int FSOLF_SEC_RSRV         =  0x10000000;

	/// Mixed Security Style file system.
	public static final int FSOLF_SEC_MIXED        =  0x20000000;   

	/// NT Security Style file system.
	public static final int FSOLF_SEC_NT           =  0x40000000;   

	/// UNIX Security Style file system.
	public static final int FSOLF_SEC_UNIX         =  0x80000000;  

	/// Mask of the security style bits.
	public static final int FSOLF_SEC_MASK         =  0xF0000000;

	/// The max number of filesystems supported.
	public static final int MAX_FILESYSTEMS = 64;
	public String name;
	public String typeName;
	public int usage;
	public boolean quotaState;
	public int generalAccess;   // should probably be enumerated
	public String origin;
	public int freeMB;
	public int capacityMB;
	public int xacTotal;
	public int xacCount;
	public int flags;


	/**
	 * Returns 0 instead of a negative or meaningless figure when either size is negative or free
	 * space is larger than capacity; for example, capacity 100 with free 30 gives 70.
	 */
	public int getVolumeUsedMB() {
		int ret = 0;
		if (( capacityMB >= 0 ) && ( freeMB >= 0 ) && ( capacityMB >=  freeMB)) {
			ret  =  capacityMB - freeMB;
		}
		return  ret;
	}



	/**
	 * Shallow copy; every field is a primitive or an immutable String.
	 */
	public Object clone() {
		try {
			return  super.clone();
		}
		catch (CloneNotSupportedException e) {
		}
		return null;
	}
}
