/*
 * Controls local tape backup and restore for one server through an N_stubs stub that init creates.
 * Most methods forward to the stub and return its integer code. Query methods instead return FAIL
 * for no reply or the reply's nonzero result, and copy its fields into the public fields only on
 * success. Several queries share those fields, so startOfJob, filesSR, bytesSR and others hold
 * whatever the last successful backup or restore query wrote. init also builds BkupJob and SchdJob
 * on the same stub. Case preference is kept in a server environment setting, reached through a
 * fresh NFAdmin instance.
 */
package com.sun.netstorage.nasmgmt.api;

public class NFLBkup {
	private N_stubs c_s;
	private String  SerName;
	
	public static final int SUCC=0;
	public static final int FAIL=(-1);
	public static final int E_LB_INVAL=(-22);
	public static final int E_LB_IO_ERROR=(-5);
	public static final int E_LB_NOENT=(-2);
	public static final int E_LB_BUSY=(-16);
	public static final int E_LB_NODATA=(-10);
	public static final int E_LB_NOMEM=(-12);
	public static final int E_LB_NODEV=(-19);
	public static final int E_LB_INPROGRESS=(-36);
	public static final int E_LB_SETCASE=(-40);
	public static final int E_LB_SAVECASE=(-41);
	public static final int E_LB_GETCASE=(-42);

	public int slotNo;
	public String logData;
	public String tapeLabel;
	public String archHeader;
	public String barcode;
	public boolean archDirPresent;
	public int elapsedTime;
	public int hour;
	/**
	 * getBackupTime writes the scheduled minute here, while the last-statistics queries write a
	 * job's minutes, so the meaning depends on which call succeeded last.
	 */
	public int min;
	public String timeStamp;
	public String[] jobNames;

	public BkupJob BJob;		/* backup jobs */
	public SchdJob SJob;		/* scheduled jobs */

	/**
	 * Set by getRunningBackupStatistics and getLastBackupStatistics. The restore queries leave it
	 * unchanged.
	 */
	public String runningJob;
	public String startOfJob;
	public String endOfJob;
	public int secondsRunning;
	public String filesToBackup;
	public String bytesToBackup;
	public String filesSR;
	public String bytesSR;
	public int currentTapNo;
	public String bytesRWOnTape;
	public String bytesInArch;      /* For restore */
	public String bytesRead;        /* For restore */
	public int tapesUsed;
	public int numberOfErrors;
	public int status;
	public int restoreStarted;
	public int errors;

	public NFLBkup(String SerName) {
		this.SerName = SerName;
	}
	
    /**
     * Returns FAIL if the stub cannot be set up, leaving BJob and SJob unset. Both job objects
     * share the stub created here.
     */
    public int init() {
        if(initialize(SerName)<0){
            return(FAIL); 
        }	
        
        BJob = new BkupJob(c_s);
    
        if(BJob==null){
            return(FAIL);
        }
        
        SJob = new SchdJob(c_s);
    	
    	if (SJob == null) {
    	    return(FAIL);
        }
        
        return(SUCC); 
    }
	
	public int isLocalBackupSupported() {
		return(c_s.isLocalBackupSupported());
	}

	public int setBackupMediaSerialNo(int inSlot) {
		return(c_s.LBSetSerialNum(inSlot));
	}
	
	public int getBackupMediaSerialNo() {
		return(c_s.LBGetSerialNum());
	}	
	
	public int setTapeProctection(int bit) {
		return(c_s.LBSetTapeProtection(bit));
	}
	
	public int getTapeProctection() {
		return(c_s.LBGetTapeProtection());
	}

	public String getBackupLogSize() {
		return(c_s.LBGetLogSize());
	}
	
	/**
	 * Returns null when the stub gives no reply or a nonzero result. On success it keeps the text
	 * in logData and also returns it.
	 */
	public String getBackupLogData(String ind, String rowNums) {
		gtBakLgD r;

		r = c_s.LBGetLogData(ind, rowNums);
		if (r == null)
			return(null);

		if (r.result != 0)
			return(null);

		logData = r.data;

		return(r.data);
	}

	public int getSlotNums() {
	    return(c_s.LBGetNumOfSlots());
    }

	/**
	 * A readiness result of 0 gives E_LB_NOENT without asking the stub for the slot status.
	 */
	public int getSlotStatus(int inSlot) {
	    /* robot/tape not ready */
	    if (isRobotapeReady() == 0) {
	    	return(E_LB_NOENT);
		}

		return(c_s.LBGetSlotStat(inSlot));
	}

	public int tapeDataInit(int inSlot) {
		return(c_s.tapeDataInit(inSlot));
	}

	public int getTapeData() {
		GetTpDat r;

		r = c_s.LBGetTapeData();
		if (r == null)
			return(FAIL);

		if (r.result != 0)
			return(r.result);

		tapeLabel = r.TapeLabel;
		archHeader = r.TapeHeader;
		barcode = r.Barcode;
		// Any nonzero ArcDirPres counts as present, so 2 gives true.
		archDirPresent = (r.ArcDirPres != 0) ? true : false;
		elapsedTime = r.elapsed;
		slotNo = r.SlotNumber;		

		return(SUCC);
	}

	public int setBackupTime(int inHour, int inMin) {
		return(c_s.LBSetBackupTime(inHour, inMin));
	}

	public int getBackupTime() {
		GetBkTm r;

		r = c_s.LBGetBackupTime();
		if (r == null)
			return(FAIL);

		if (r.result != 0)
			return(r.result);

		hour = r.Hour;
		min = r.Minute;
		return(SUCC);
	}

	public int getGeneralBackupStatus() {
		return(c_s.LBGetBackupStatus());
	}

	public int setTapeCleaningCounter(int val) {
		return(c_s.setTapeCleaningCounter(val));
	}

	/**
	 * Unlike the other queries, any non-negative result counts as success. timeStamp is then set
	 * and the reply's count is returned, so a count of 3 returns 3, while an error returns its
	 * negative code.
	 */
	public int getTapeCleaningCounterAndStatus() {
		gtTapClC r;

		r = c_s.getTapeCleaningCounter();
		if (r == null)
			return(FAIL);

		if (r.result < 0) /* if result is error */
			return(r.result);

		timeStamp = r.timeStamp;

		return(r.cnt);
	}

	public int getCleaningSlot() {
		return(c_s.getCleaningSlot());
	}

	public int defineCleaningSlot(int slot) {
		return(c_s.defineCleaningSlot(slot));
	}

	public int startTapeCleaning() {
		return(c_s.startTapeCleaning());
	}

	/**
	 * Returns -1 on no reply and the stub's code on a nonzero result. Otherwise it stores the
	 * names in jobNames and returns the reply's count.
	 */
	public int getBackupJobNames() {
		bakJbNam r;

		r = c_s.LBGetbackupJobNames();
		if (r == null)
			return(-1);

		if (r.result != 0)
			return(r.result);

		jobNames = r.names;

		return(r.count);
	}

	/**
	 * The stub takes the restart flag as an int: 1 for true, 0 for false.
	 */
	public int startBackup(String jobName, int type, String dir, boolean restart) {
		int forceRestart;

		if (restart == true) 
			forceRestart = 1;
		else
			forceRestart = 0;

		return(c_s.LBStartBackupJob(jobName, type, dir, forceRestart));
	}

	public int startRestore(String drive, int flgs, int slot, String[] tapeInfo,
			      boolean forceRestart, String xclude, int overwrite, 
			      int force, String testDir) {
		int forceFlall;

		if (forceRestart == true)
			forceFlall = 1;
		else
			forceFlall = 0;

		return(c_s.LBStartRestore(drive, flgs, slot, tapeInfo, forceFlall, 
				xclude, overwrite, force, testDir));
	}

	/**
	 * Same flag conversion as startRestore, but no slot number is passed to the stub.
	 */
	public int startRestore2(String drive, int flgs, String[] tapeInfo,
			      boolean forceRestart, String xclude, int overwrite, 
			      int force, String testDir) {
		int forceFlall;

		if (forceRestart == true)
			forceFlall = 1;
		else
			forceFlall = 0;
			
		return(c_s.LBStartRestore2(drive, flgs, tapeInfo, forceFlall, 
				xclude, overwrite, force, testDir));
	}

	public int getRunningBackupStatistics() {
		GtRBkSt r;

		r = c_s.LBGetRunningBackupStatus();
		if (r == null)
			return(FAIL);

		if (r.result != 0)
			return(r.result);

		bytesSR = r.BytesSaved;
		bytesToBackup = r.BytesToBackup;
		bytesRWOnTape = r.BytesWrittenCurTape;
		filesSR = r.FilesSaved;
		filesToBackup = r.FilesToBackup;
		runningJob = r.JobName;
		secondsRunning = r.Seconds;
		startOfJob = r.Start;
		currentTapNo = r.TapeNumber;
		errors = r.errors;

		return(SUCC);
	}

	/**
	 * Writes the same startOfJob, secondsRunning, filesSR, bytesSR, currentTapNo, bytesRWOnTape
	 * and errors fields as the backup query, so after success they describe the restore.
	 */
	public int getRunningRestoreStatistics() {
		GtRRstSt r;

		r = c_s.LBGetRunningRestoreStatus();
		if (r == null)
			return(FAIL);

		if (r.result != 0)
			return(r.result);

		startOfJob = r.Start;
		secondsRunning = r.Seconds;
		filesSR = r.FilesRestored;
		bytesSR = r.BytesRestored;
		currentTapNo = r.TapeNumber;
		bytesInArch = r.BytesInBackup;
		bytesRead = r.BytesRead;
		bytesRWOnTape = r.BytesReadCurTape;
		restoreStarted = r.restoreStarted;
		errors = r.errors;

		return(SUCC);
	}

	/**
	 * Stores Minutes in min, which overwrites any minute read by getBackupTime.
	 */
	public int getLastBackupStatistics() {
		LastBkSt r;

		r = c_s.LBLastBackupStatistic();
		if (r == null)
			return(FAIL);

		if (r.result != 0)
			return(r.result);

		runningJob = r.JobName;
		startOfJob = r.Start;
		endOfJob = r.End;
		min = r.Minutes;
		tapesUsed = r.TapesUsed;
		filesSR = r.FilesSaved;
		bytesSR = r.BytesSaved;
		bytesRWOnTape = r.BytesWrittenLastTape;
		numberOfErrors = r.NumErrors;
		status = r.status;

		return(SUCC);
	}

	public int getLastRestoreStatistics() {
		LstRstSt r;

		r = c_s.LBLastRestoreStatistic();
		if (r == null)
			return(FAIL);

		if (r.result != 0)
			return(r.result);

		startOfJob = r.Start;
		endOfJob = r.End;
		min = r.Minutes;
		tapesUsed = r.TapesUsed;
		filesSR = r.FilesRestored;
		bytesSR = r.BytesRestored;
		numberOfErrors = r.NumErrors;
		status = r.status;

		return(SUCC);
	}

	public int cancelBackup() {
		return(c_s.LBCancelBackup());
	}

	public int isRobotapeReady() {
		return(c_s.isRobotRdy());
	}

	public int backupJobExists(String jobName) {
		return(c_s.backupJobExists(jobName));
	}

	/**
	 * Opens its own NFAdmin connection on each call, and any value other than 1 is stored as "0".
	 * Setting and saving are separate steps with separate codes: a set failure returns
	 * E_LB_SETCASE before the save is tried, and a save failure returns E_LB_SAVECASE.
	 */
	public int setCaseSensitive(int value) {
		NFAdmin admin = new NFAdmin(SerName);
		if (admin.init() == FAIL)
		    return(FAIL);
		    
		String strVal;
		if (value == 1) {
		    strVal = "1";
		} else {
		    strVal = "0"; 
		}
		int retVal = admin.setEnv("backup.case.preference", strVal);
		if (retVal != 0)
			return(E_LB_SETCASE);
		
		retVal = admin.saveEnv();
		if (retVal != 0)
			return(E_LB_SAVECASE);

		return(SUCC);
	}

	/**
	 * Returns FAIL if the admin connection cannot start and E_LB_GETCASE if the setting cannot be
	 * read. Otherwise the result depends only on whether envValue equals "0".
	 */
	public int getCaseSensitive() {
		NFAdmin admin = new NFAdmin(SerName);
		if (admin.init() == FAIL)
		    return(FAIL);
	
		int retVal = admin.getEnv("backup.case.preference");
		if (retVal != 0)
			return(E_LB_GETCASE);
		
		retVal = 0; /* Initialize */
		if (admin.envValue.compareTo("0") == 0) {
		    retVal = 1;
		} 
		return(retVal);
	}

	/**
	 * Returns -1 for a null server name or a failed stub init. init must succeed before the
	 * forwarding methods run, since they call c_s directly.
	 */
	private int initialize(String SerName) {
		if(SerName ==null) {
			return(-1);
		}
		
		c_s=new N_stubs(SerName);
		
		if (c_s ==null) {
			return(-1);
		}
		
		if(!c_s.init()) {
			return(-1);
		}
		
		return(0);
    }
    
    /**
     * Both error accessors read the stub's last error, so c_s must already exist.
     */
    public String getRPCErrorString(){
        return(c_s.getRPCErrorString()); 
    }
    
    public int getRPCErrorID(){
        return(c_s.getRPCErrorVal()); 
    }	
}
