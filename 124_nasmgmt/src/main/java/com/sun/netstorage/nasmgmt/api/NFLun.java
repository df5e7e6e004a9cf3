package com.sun.netstorage.nasmgmt.api;

import java.util.ArrayList;

/**
 * Wraps one LUN on a controller; the (String) constructor needs init() before any call that uses
 * c_s, while the (N_stubs) constructor is ready at once.
 */
public class NFLun {
	private N_stubs c_s;
	private String serName;

	// return status

	public static final int SUCC                    = 0;
	public static final int FAIL                    = -1;
	
	// instance variables

	public int controller;
	public int lun;
	public int raid_level;
	public boolean write_through_policy;
	public int lun_state;
	public int size;
	public int stripe_size;
	public int device_count;
	public int[][] device_index;
	public String lun_name;
	public String lun_id;
	public NFStats lun_stats;
	public boolean m_error;
	public int errorCode;
	public ArrayList m_disks;

	// LUN status

	public static final int LOGICALDRIVE_ONLINE       =    0;
	public static final int LOGICALDRIVE_CRITICAL     =    1;
	public static final int LOGICALDRIVE_OFFLINE      =    2;
	public static final int LOGICALDRIVE_UNKNOWN      =    3;
	public static final int LOGICALDRIVE_REBUILD      =    4;
	public static final int LOGICALDRIVE_MISSING      =    5;
	public static final int LOGICALDRIVE_INITIALIZING =    6;
	public static final int LOGICALDRIVE_COPYBACK     =    7;
	public static final int LOGICALDRIVE_FAILED	      =	   8;
	
	// device error code

	public static final int E_NOMEM						= -3; 
	public static final int E_DISK_TOOMANYLUNS      	= -2021;
	public static final int E_DISK_INVALCTLRCF      	= -2029;
	public static final int E_DISK_OPFAILED         	= -2030;
	public static final int E_DISK_INVALIDLUN       	= -2031;
	public static final int E_DISK_CTLRBUSY         	= -2032;
	public static final int E_DISK_RDCAP            	= -2033;
	public static final int E_DISK_INVALCTLRNO      	= -2036;
	public static final int E_DISK_INVALCMDARG      	= -2037;
	public static final int E_DISK_CMDNOTSUPP       	= -2038;
	public static final int E_DEV_NODEV					= -9002;
	

	public NFLun(N_stubs cs, int cntr, int l) {
		c_s = cs;
		controller = cntr;
		lun = l;
	}

	public NFLun(String ser, int cntr, int l) {
		controller = cntr;
		lun = l;
		serName = ser;
	}

	public int init() {
		return initialize(serName);
	}

	private int initialize(String ser) {
		boolean retValue;
		if(ser != null)
			c_s = new N_stubs(ser);
		else
			return FAIL;
		if(c_s == null)
			return FAIL;
		retValue = c_s.init();
		if(retValue != true)
			return FAIL;
		return SUCC;
	}
	/**
	 * add_lun - add a LUN built from the devices whose index entry is 0
	 *
	 * @param	lunName- optional LUN name
	 * @param	buildSet- passed through to the add request
	 * @param	disksList- member details passed through to the add request
	 * @return	result of the add request, -1 on failure
	 */
	 
	public int add_lun(String lunName, int buildSet, NFRaid2.MemberDetails disksList) {
		if (lunName == null) lunName = new String("");

		// Inverse mapping: write-through sends 0 to the add request, write-back sends 1.
		int iValue = 0;
		if (write_through_policy) {
			iValue = 0;
		} else {
			iValue = 1;
		}

		int cnt = 0;
		// device_index must be a full 16 by 128 grid, as get_lun_info() builds it; a null or
		// smaller array throws here.
		for(int i=0;i<16;i++) {
			for(int j=0;j<128;j++) {
				// An entry of 0 marks a device to include in the new LUN, so the count is taken
				// before the list is sized.
				if(device_index[i][j] == 0)
					cnt++;
			}
		}
		// one extra slot for the null terminator
		raidDevL[] dList = new raidDevL[cnt+1];
		// Second pass must use the same test as the count pass, or k overruns dList.
		int k = 0;
		for(int i=0;i<16;i++) {
			for(int j=0;j<128;j++) {
				if(device_index[i][j] == 0) {
					dList[k] = new raidDevL(i,j);
					if(dList[k] == null)
						return FAIL;
					k++;
				}
			}
		}
		// The last slot stays null as the terminator; with no selected devices dList holds only it
		// and k is 0.
		dList[k] = null;
		
		return c_s.addLun(controller, raid_level, iValue, k, dList, lunName, buildSet, disksList);
	}

	/**
	 * get_lun_info - get the LUN information
	 * @return -1 , if the operation fails.
	 *			= 0, otherwise
	 */

	public int get_lun_info() {
		// Reset before the query, so a failed call leaves an empty list rather than an earlier
		// one.
		m_disks = new ArrayList();
		gtLunInf chk = c_s.lunInfo(controller, lun);
		if (chk == null) return FAIL;
		// A non-zero result from the stub is returned as is, distinct from FAIL.
		if (chk.result != SUCC) return chk.result;
		if (chk.info == null) return FAIL;
		if (chk.info.devIndex == null) return FAIL;
		// Every row is checked before any field is copied, so a failure leaves the old values
		// intact.
		for (int i = 0; i < 16; i++) {
			if (chk.info.devIndex[i] == null) return FAIL;
		}
		// The controller number is overwritten with the one reported for the LUN.
		controller = chk.info.cltr_no;
		device_count = chk.info.dev_cnt;
		device_index = new int[16][128];
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 128; j++) {
				device_index[i][j] = chk.info.devIndex[i].targetno[j];
			}
		}
		size = chk.info.size;
		stripe_size = chk.info.stripe_size;
		lun_state = chk.info.lun_state;
		raid_level = chk.info.raid_level;
		write_through_policy = true;
		// Any non-zero policy byte means write-back; only '\0' keeps write-through.
		if (chk.info.wrthru_policy != '\0') write_through_policy = false;
		lun_name = chk.info.lun_name;
		lun_id = chk.info.lun_id;
		return SUCC;
	}

	/**
	 * get_lun_statistics - get the LUN statistics
	 * @return -1 , if the operation fails.
	 *			= 0, otherwise
	 */

	public int get_lun_statistics() {
		gtLunSta chk = c_s.lunStats(controller, lun);
		if (chk == null) return FAIL;
		// Only negative results count as failure here, unlike get_lun_info() which rejects any
		// non-zero result.
		if (chk.result < 0) return chk.result;
		if (chk.dev == null) return FAIL;
		lun_stats = new NFStats();
		if (lun_stats == null) return FAIL;
		lun_stats.number_rd_cmds = chk.dev.number_rd_cmds;
		lun_stats.number_sectors_rd = chk.dev.number_sectors_rd;
		lun_stats.number_sectors_wr = chk.dev.number_sectors_wr;
		lun_stats.number_wr_cmds = chk.dev.number_wr_cmds;
		// Cache counters are not reported by the LUN query, so they are always zero.
		lun_stats.dev_cache_read = 0;
		lun_stats.dev_cache_write = 0;
		return SUCC;
	}

	/**
	 * delete - delete the LUN
	 * @return -1 , if the operation fails.
	 *			= 0, otherwise
	 */

	public int delete() {
		return c_s.deleteLun(controller, lun);
	}

    /**
	 * check_progress -  check progress of initialization and rebuild
	 * @return the progress, or null if the operation fails
	 *			(m_error and errorCode are set then)
	 */

	public NFProg check_progress(int ctrl, int device) {
		// Cleared on every call so a stale error from an earlier call is not reported.
		m_error = false;
		NFProg prog = new NFProg();
		// ctrl and device name the target separately from this LUN's own controller.
		chkRebPr chk = c_s.chkRebltProg(controller, ctrl, device);
		if (prog == null || chk == null || chk.result != 0) {
			m_error = true;
			if (prog == null || chk == null)
				errorCode = FAIL;
			else errorCode = chk.result;
			return null;
		}
		prog.percent_complete = chk.percentComplete;
		prog.state = chk.status;
		return prog;
	}


    /**
	 * check_addprogress -  check progress of expansion operation
	 * @return the progress, or null if the operation fails
	 *			(m_error and errorCode are set then)
	 */

	public NFProg check_addprogress() {
        // Same error contract as check_progress(): null return with m_error and errorCode set.
        m_error = false;
		NFProg prog = new NFProg();
		addLunPr chk = c_s.chkAddProg(controller, lun);
		if (prog == null || chk == null || chk.result != 0) {
			m_error = true;
			if (prog == null || chk == null)
				errorCode = FAIL;
			else errorCode = chk.result;
			return null;
		}
		prog.percent_complete = chk.percentComplete;
		prog.state = chk.status;
		return prog;
	}

    /**
	 * rebuild - rebuilds logical drive
	 * @return result of the rebuild request
	 */

	public int rebuild(int ctrl, int device) {
		return c_s.startRebuilt(controller, ctrl, device);
	}
}
