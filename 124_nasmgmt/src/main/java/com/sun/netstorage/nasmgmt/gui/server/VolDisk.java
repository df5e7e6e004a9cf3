/*
 * Keeps a cached, null-free copy of the disk list from VolStrg and answers GUI queries about disk
 * names, free partitions, partition details and DTQ settings. getInstance hands out one shared
 * instance and adds a reference through addRef; releaseInstance gives back the VolStrg reference
 * and clears the shared instance. refresh must succeed before the query methods return data,
 * because they check isInitialized and read m_DiskList. A successful refresh notifies observers.
 * When head filtering is on, getDiskNames lists only LUNs whose owner matches this head.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.api.NFFlvHdr;
import com.sun.netstorage.nasmgmt.api.NFProg;
import com.sun.netstorage.nasmgmt.api.ptblInfo;

public final class VolDisk extends ApiWrapper {

	public static final String SFS2_TYPE = "sfs2";
	public static final String SFS2EXT_TYPE = "sfs2ext";
	public static final String NBD_TYPE = "nbd";

	private static VolDisk m_instance ;
	private VolStrg m_VolStrg = null ;
	private NFDisk m_DiskList[];
	private NFProg m_NFProg = null ;
	/**
	 * True only when the system is multi-head and the FFX controller is supported; getDiskNames
	 * then filters names by head ownership.
	 */
	private boolean m_bFilterUnowned;
	/**
	 * Stays -1 unless filtering is on; it then holds 1 or 2 and is compared with the owner entries
	 * in the head config's raidBox.
	 */
	private int m_bHeadIdx;

	private VolDisk() {
		NFGModelType 	gModelType;

		m_VolStrg = VolStrg.getInstance();
		gModelType = NFGModelType.getInstance();
		boolean multiHead = gModelType.isMultiHeadSystem();
		boolean ffxSupported = gModelType.isFFXControllerSupported();
		m_bFilterUnowned = multiHead && ffxSupported;
		// Both flags are read before the model-type reference is released, so the constructor
		// keeps no hold on it.
		gModelType.release();
		Object          bStatus = null;

		m_bHeadIdx = -1;
		if (m_bFilterUnowned) {
			NFGAdminInfo   gAdminInfo = NFGAdminInfo.getInstance();
			String		s = gAdminInfo.getEnvVariable("failover.head.id");
			// Any value other than "1" (case-insensitive) selects head 2. For example, "2" or "0"
			// both give 2.
			if (s.equalsIgnoreCase("1"))
				m_bHeadIdx = 1;
			else
				m_bHeadIdx = 2;
			gAdminInfo.release();
		}

	}

	/* generate a static instance of this */
	public synchronized static VolDisk getInstance() {
		// Creation happens under the class lock, so concurrent callers share one instance. Every
		// call, including the first, adds a reference.
		if(null == m_instance){
			m_instance = new VolDisk();
		}
		m_instance.addRef();
		return m_instance;
	}

	protected void releaseInstance() {

		if(null != m_VolStrg){
			m_VolStrg.release();
			m_VolStrg = null;
		}
		// The next getInstance call builds a fresh instance, which reads the model type and head
		// id again.
		m_instance = null;
	}

	public boolean refresh() {
		NFDisk DiskList[] = null;

		// The list is cleared first, so a failed or empty fetch leaves no stale disks and refresh
		// returns false.
		m_DiskList	= null;
		
		if (null == m_VolStrg) {
			return false;
		}

		try 
		{
			DiskList = m_VolStrg.getDiskList();
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}

		if (null != DiskList) {
			int nlength, i, j;
			
			// The first pass counts the non-null entries and the second copies them in order. For
			// example, {a, null, b} gives nlength 2 and m_DiskList {a, b}.
			for (i = j = nlength = 0; i < DiskList.length; i++)
				if (null != DiskList[i]) nlength++;

			// A list that is empty or all null leaves m_DiskList null, so the instance reads as
			// uninitialized.
			if (0 < nlength) {
				m_DiskList	= new NFDisk[nlength];
				
				for (i = j = 0; j < DiskList.length; j++) {
					if (null != DiskList[j]) {
						m_DiskList[i] = DiskList[j];
						i++;
					}
				}
			}
		}

		m_bInitialized = (null != m_DiskList);
		
		// Observers are told only after a successful refresh, never after a failed one.
		if (true == m_bInitialized) {
			setChanged();
			notifyObservers(this);
		}
		
		return m_bInitialized;
	}

	public String[] getDiskNames() {
		String diskNames[] = null;


		try {
			if (isInitialized()) {
				int nlength;
				int raidBox[][][] = null;
				String lunNames[][] = null;

				if (m_bFilterUnowned) {

					NFFlvHdr	flvHdr = null;
					Object		o = null;
					FlovrInfo 	flovrInfo = FlovrInfo.getInstance();

					if (null == flovrInfo) {
						return null;
					}

					if (null == (flvHdr = flovrInfo.getHeadConfig())) {
						return null;
					}
					// Both arrays come from the head config and are indexed below by the position
					// of the disk in m_DiskList. They must therefore match the order of the
					// refreshed list.
					raidBox = flvHdr.raidBox;
					lunNames = flvHdr.lunName;
				}
				nlength = 0;
	
				diskNames = new String[m_DiskList.length];
				// Unmatched slots stay null. For example, with m_bHeadIdx 1 and raidBox[0][1] =
				// {1, 2, 1}, slots 0 and 2 get LUN names and nlength is 2. In filter mode the
				// names come from lunNames, not from NFDisk.name.
				for (int i = 0; i < m_DiskList.length; i++) {
				/* Use null to parse result and remove null later */
					if (m_bFilterUnowned) {
						if (m_bHeadIdx == raidBox[0][1][i]) {
							diskNames[i] = new String(lunNames[0][i]);
							nlength++;
						}
					} else {
						diskNames[i] = m_DiskList[i].name;
						nlength++;
					}
				}

				/* No trimming is required */
				if (m_DiskList.length == nlength)
					return diskNames;

				/* Trim by moving data */
				String validEntries[] = diskNames;

				// Keeps the non-null slots in their original order, without gaps.
				diskNames = new String[nlength];
				// k only advances on non-null entries, so it ends equal to nlength.
				int k = 0;
				for	(int i = 0; i < validEntries.length; i++)
					if (null != validEntries[i])
						diskNames[k++] = validEntries[i];
			}
		} catch (Exception e) {
			// Any exception, such as an array shorter than the disk list, returns whatever
			// diskNames held at that point.
			e.printStackTrace(System.err);
		}

		return diskNames;
	}

	private NFDisk getDisk(String diskName) {
		NFDisk targetDisk = null;

		try {
			if (isInitialized()) {
				boolean found = false; 
				// The first exact name match wins and later duplicates are ignored. The result is
				// null when nothing matches or refresh has not succeeded.
				for (int i = 0; false == found && i < m_DiskList.length; i++) {
					if (0 == m_DiskList[i].name.compareTo(diskName)) {
						found = true;
						targetDisk = m_DiskList[i];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return targetDisk;
	}

	public NFDisk[] getDisks() {
		// Returns the internal array itself, which is null until a refresh succeeds.
		return m_DiskList;
	}

	public boolean[] getAvailablePartitions(String diskName) {
		// Entries are indexed by PartitionNum, so the array has one slot for each number from 0 to
		// 31.
		boolean validPartitions[] = new boolean[32];
		/* Initialize to false */
		for (int i = 0; i < 32; i++) {
			validPartitions[i] = false;
		}

		try {
			if (isInitialized()) {
				NFDisk foundDisk = getDisk(diskName);
				if (null != foundDisk) {
					/* unused partitions of at least 8 MB are available */
					for (int i = 1; i <= 31; i++) {
						// Only slots 1 to 31 are scanned. A partition qualifies when its key
						// equals "" and it is at least 8 MB. The flag is set at the partition's
						// own PartitionNum, not at slot i.
						if (null != foundDisk.partitions && 
								null != foundDisk.partitions[i] &&
								0 == foundDisk.partitions[i].PartitionKey.compareTo("") &&
								8 <= foundDisk.partitions[i].parSizeMB) {
							validPartitions[foundDisk.partitions[i].PartitionNum] = true;
						}
					}
				} 
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}

		return validPartitions;
	}

	private ptblInfo getPartitionTableInfo(String diskName, int partitionNum) {
		ptblInfo partitionTableInfo = null;

		try {
			if (isInitialized()) {
				NFDisk foundDisk = getDisk(diskName);
				if (null != foundDisk) {
					boolean foundPartition = false;

					// The search matches on PartitionNum rather than slot index and stops at the
					// first hit. It returns null when the disk or partition is not found.
					for (int i = 1; false == foundPartition && i <= 31; i++) {
						if (null != foundDisk.partitions && 
								null != foundDisk.partitions[i] &&
								foundDisk.partitions[i].PartitionNum == partitionNum) {
							foundPartition = true;
							partitionTableInfo = foundDisk.partitions[i];
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}

		return partitionTableInfo;
	}

	public String getPartitionType(String diskName, int partitionNum) {
		// Returns "" when the disk or partition is missing; getPartitionName follows the same
		// rule.
		String partitionType = "";

		ptblInfo partitionTableInfo = 
			getPartitionTableInfo(diskName, partitionNum);
		if (null != partitionTableInfo) {
			partitionType = partitionTableInfo.PartitionKey;
		}

		return partitionType;
	}

	public String getPartitionName(String diskName, int partitionNum) {
		String partitionName = "";

		ptblInfo partitionTableInfo = 
			getPartitionTableInfo(diskName, partitionNum);
		if (null != partitionTableInfo) {
			partitionName = partitionTableInfo.Pname;
		}

		return partitionName;
	}

	public NFDisk.lDTQ_Info getDTQIndex(String nbdName, int lDTQDepth1, 
			int lDTQDepth2) {
		NFDisk.lDTQ_Info returnParameters = null;
		// The DTQ methods each find the disk by nbdName and pass the same name on to that disk's
		// own call.
		NFDisk targetDisk = getDisk(nbdName);

		if (null != targetDisk) {
			try {
				returnParameters =  targetDisk.getDTQIndex(
					nbdName, lDTQDepth1, lDTQDepth2);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}

		return returnParameters;		
	}
	
	public NFDisk.lDTQ_Info getDTQName(String nbdName, int lDTQDepth1, 
			String pListNameStdIn) {
		NFDisk.lDTQ_Info returnParameters = null;
		NFDisk targetDisk = getDisk(nbdName);
		
		if (null != targetDisk) {
			try {
				returnParameters =  targetDisk.getDTQName(
					nbdName, lDTQDepth1, pListNameStdIn);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		
		return returnParameters;
	}

	public int setDTQ(String nbdName, int maxDepth, 
			String policyFnName, long oldestAllowed, long sizeLimit, 
			String policyListName) {
		// Stays -1 when the disk is unknown or the call throws; addDTQ and removeDTQ use the same
		// convention.
		int returnValue = -1;
		NFDisk targetDisk = getDisk(nbdName);
		
		if (null != targetDisk) {
			try {
				returnValue = targetDisk.setDTQ(
					nbdName, maxDepth, policyFnName, oldestAllowed, sizeLimit,
					policyListName);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		
		return returnValue;
	}
	
	public int addDTQ(String nbdName, int maxDepth, 
			String policyFnName, long oldestAllowed, long sizeLimit, 
			String policyListName) {
		int returnValue = -1;
		NFDisk targetDisk = getDisk(nbdName);
		
		if (null != targetDisk) {
			try {
				returnValue = targetDisk.addDTQ(
					nbdName, maxDepth, policyFnName, oldestAllowed, sizeLimit,
					policyListName);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		
		return returnValue;
	}
	
	public int removeDTQ(String nbdName, int maxDepth, 
			String pListName) {
		int returnValue = -1;
		NFDisk targetDisk = getDisk(nbdName);
		
		if (null != targetDisk) {
			try {
				returnValue = targetDisk.removeDTQ(
					nbdName, maxDepth, pListName);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		
		return returnValue;
	}
	
	public NFDisk.DTQ_PPl getDTQPerPath(String nbdName, int maxDepth, 
			String policyListName) {
		NFDisk targetDisk = getDisk(nbdName);
		NFDisk.DTQ_PPl returnParameters = null;
		
		if (null != targetDisk) {
			try {
				returnParameters =  targetDisk.getDTQPerPath(
					nbdName, maxDepth, policyListName);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		
		return returnParameters;
	}
}
