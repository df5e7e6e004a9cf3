/*
 * Performs file operations on a remote server through an N_clnt. Each public method builds one XDR
 * request object and passes it to the matching rpc_*_1 call. A nonzero return from that call
 * becomes an NFApiException carrying the code, except in getRmdirStatus, which returns the code
 * itself. The nested classes only hold decoded data: StatAttributes for statFile and
 * DirectoryEntry for listDirectory. Both constructors create and init the client before any method
 * can use it.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

import java.util.ArrayList;
import java.util.List;

public class FileSystem {

	public static class DirectoryEntry {
		public String name;
		public int type;
	}

	public static class Specdata {
		public long specdata1;
		public long specdata2;
	}

	public static class Timeval {
		public long seconds;
		public long useconds;
	}
	
	public static class StatAttributes {
		public long mode;
		public long nlink;
		public long uid;
		public long gid;
		public long size;
		public long blocksize;
		public Specdata rdev = new Specdata();
		public long blocks;
		public long used;
		public long fsid;
		public long fileid;
		public Timeval atime = new Timeval();
		public Timeval mtime = new Timeval();
		public Timeval ctime = new Timeval();
		public long versionx;
		public Timeval crtime = new Timeval();
	}
	
	
	public final static int LS_FSA_FIFO = 1;
	public final static int LS_FSA_CHR  = 2;
	public final static int LS_FSA_DIR  = 4;
	public final static int LS_FSA_BLK  = 6;
	public final static int LS_FSA_REG  = 8;
	public final static int LS_FSA_LNK  = 10;
	public final static int LS_FSA_SOCK = 12;	
	
	public final static int RM_ONLY_IF_EMPTY = 0;
	public final static int RM_ALL_SUBDIRS = 1;
	
	/**
	 * Each is a single bit, so they combine with |; for example M_ODR | M_OWR | M_OCD gives 448.
	 */
	public final static int M_ODR = 256;
	public final static int M_OWR = 128;
	public final static int M_OCD = 64;
	public final static int M_GRD = 32;
	public final static int M_GWR = 16;
	public final static int M_GCD = 8;
	public final static int M_TRD = 4;
	public final static int M_TWR = 2;
	public final static int M_TCD = 1;
	public final static int M_OSU = 2048;
	public final static int M_GSU = 1024;
	public final static int M_SBT = 512;
	
	public final static int MAX_DIR_NAME = 226;
	
	private N_clnt m_client;
	
	/**
	 * Reads the host name from StartupInit.sysInfo, which must already be populated when this
	 * runs.
	 */
	public FileSystem() {
		this(StartupInit.sysInfo.getSrvName());
	}

	public FileSystem(String host) {
		m_client = new N_clnt(host);
		m_client.init();
	}
	
	public StatAttributes statFile(String fileName)	throws NFApiException {
		XDRfileStat stat = new XDRfileStat(fileName);
		int retstat = 0;
		if ((retstat = m_client.rpc_stat_1(stat)) != 0) {
			throw new NFApiException(retstat);
		}		
		return stat.m_attr;				

	}
		
	/**
	 * Reuses one request object across calls, saving its m_entries batch after each call, until a
	 * reply leaves m_offset at zero; the batches are then merged into one array.
	 */
	public DirectoryEntry[] listDirectory(String dirName) throws NFApiException {
		XDR_listDirectory ls = new XDR_listDirectory(dirName);
		List tmpList = new ArrayList();
		int retstat = 0;
		do  {
			if ((retstat = m_client.rpc_ls_1(ls)) != 0) {
				throw new NFApiException(retstat);
			}		
			tmpList.add(ls.m_entries);	
		} while (ls.m_offset != 0);
		
		int count = 0;
		for (int index = 0; index < tmpList.size(); index++) {
			count += ((DirectoryEntry [])tmpList.get(index)).length; 
		}
		DirectoryEntry [] entries = new DirectoryEntry[count];
		for (int index = 0; index < tmpList.size(); index++) {
			DirectoryEntry [] entry = (DirectoryEntry [])tmpList.get(index);
			for (int inner = 0; inner < entry.length; inner++) {
				// Filling from the end reverses arrival order: with batches [a, b] and [c], count
				// starts at 3, so a goes to index 2, b to 1 and c to 0, giving [c, b, a].
				entries[--count] = entry[inner];
			}
		}
		return entries;
	}
	
	public void makeDirectory(String dirName, int mode) throws NFApiException {
	
		XDR_makeDirectory mkdir = new XDR_makeDirectory(dirName, mode);
		int retstat = 0;
	
		if ((retstat = m_client.rpc_mkdir_1(mkdir)) != 0) {
			throw new NFApiException(retstat);			
		}	
	}
	
	public void removeDirectory(String dirName, int clearDir ) throws NFApiException {
			
		XDR_removeDirectory rmdir = new XDR_removeDirectory(dirName, clearDir);
		int retstat = 0;
		
		if ((retstat = m_client.rpc_rmdir_1(rmdir)) != 0) {
			throw new NFApiException(retstat);
		}		
	}
	
	/**
	 * Does not throw; the raw return code of rpc_getrmdirstatus_1 is the result.
	 */
	public int getRmdirStatus() {
		XDR_getRmdirStatus status = new XDR_getRmdirStatus();
		return m_client.rpc_getrmdirstatus_1(status);		
	}	
	
	public void renameDirectory(String oldName, String newName) throws NFApiException {

		XDR_renameDirectory rname = new XDR_renameDirectory(oldName, newName);
		int retstat = 0;

		if ((retstat = m_client.rpc_rename_1(rname)) != 0) {
			throw new NFApiException(retstat);
		}		
	}	
}
