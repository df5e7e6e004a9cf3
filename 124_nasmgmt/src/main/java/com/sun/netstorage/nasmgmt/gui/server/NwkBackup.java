/*
 * Wraps one shared NFLBkup session to a host so the GUI can read and change local backup, restore,
 * schedule, cleaning and tape settings. getInstance builds the single instance, retrying
 * initialization, and each later caller reuses it and adds a reference. Most getters first call an
 * NFLBkup load method and then read the public fields that call filled, such as hour, min,
 * jobNames or the BJob and SJob records. Each read must therefore follow its own load, and a later
 * load replaces what an earlier one left. Day numbers run 1 to 7 with 1 as Sunday, matching
 * Calendar.DAY_OF_WEEK, and arrays indexed by day use 0 for Sunday.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFLBkup;
import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.text.DateFormat;
import java.util.Calendar;

public class NwkBackup extends ApiWrapper {
    //======================================================================================
    // Public Static Constants
    //======================================================================================
    public static final int NOT_BUSY                =  0;      // API not in use
    public static final int BUSY_BACKUP             =  1;      // API backing up data
    public static final int BUSY_RESTORE            =  2;      // API restoring data
    public static final int BUSY_GETTING_SLOT_STATUS = 3;      // API getting slot status
    public static final int BUSY_GETTING_TAPE_DATA  =  4;      // API getting tape data
    public static final int BUSY_CLEANING           =  5;

    // Error return codes
    public static final int CANCEL_ERROR            = -1;
    /**
     * NOTHING_TO_CANCEL, JOB_DOESNT_EXIST and E_BJ_SCHEDULED share the value -2, so a returned -2
     * cannot tell them apart.
     */
    public static final int NOTHING_TO_CANCEL        = -2;
    public static final int JOB_NOT_STOPPED         = -36;
    public static final int DEVICE_BUSY             = -16;
    public static final int IO_ERROR                = -5;
    public static final int JOB_DOESNT_EXIST        = -2;
    public static final int E_BJ_SCHEDULED          = -2;
    public static final int E_BJ_INVAL              = -22;

    public static final int OW_FILES                = 0;
    public static final int NO_OW                   = 1;
    public static final int OW_BOTH                 = 2;

    public static final int NOCLEAN                 = 0;
    public static final int CLEAN                   = 1;

    public static final int TAPE_IN_SLOT            = 0;
    public static final int TAPE_SLOT_EMPTY         = -1;
    public static final int CLEAN_TAPE_IN_SLOT      = -2;
    
    /**
     * Serves as the modulus that wraps day 7 back to day 1 and as the length of the per-day
     * arrays.
     */
    public static final int DAYS_IN_WEEK            = 7;
    /**
     * The pause between polls in the tape data loop of getTapeData, which is 10 seconds per pass.
     */
    public static final int TAPE_RETRY_DELAY        = 10000; // milliseconds

    public static final String NDMP_NIC = "ndmp.mover.nic";
    public static final String NDMP_IPADDR = "ndmp.mover.ipaddr";

    /**
     * Retry limit shared by getBackupJobNames and getTapeData; because the counters are
     * pre-incremented before the test, it allows up to 11 calls.
     */
    public static final int MAX_TRYS = 10;
    public static final long DELAY_SMALL = 100L;

    static final String START_SELECTIONS = "Backup Selections:";
    static final String END_SELECTIONS = "End of selections";
    
    /**
     * Number of construction attempts getInstance makes before it gives up.
     */
    static final int MAX_TRY = 3;
    
    /**
     * Inner class to contain scheduled backup job configuration data: the backup time
     * (hour and minute), per day of week settings, tape protection and media serial number.
     */
    public static class SchedInfo {
        /**
         * When no backup time could be read, hour, minute, tape protection and serial number are
         * -1 and the three arrays are null; index 0 of each array is Sunday.
         */
        public final int m_hour, m_minute;
        // array of size 7, one createArchDir flag for each day of week
        public final boolean[] m_archBits;

        // array of size 7 (for 7 days of the week), one job name per scheduled day,
        // null if no job is scheduled on that day
        public final String[] m_jobnames;

        // array of size 7 (for 7 days of the week), one comment per scheduled day.
        public final String[] m_comments;

        public final int m_tapeProt, m_mediaSN;
        
        /**
         * Keeps the caller's arrays by reference, so later changes to them show through this
         * object.
         */
        public SchedInfo(int hour, int min, boolean[] ab, String[] jn, String[] comment, int tp, int sn) {
            m_hour = hour;
            m_minute = min;
            m_archBits = ab;
            m_jobnames = jn;
            m_comments = comment;
            m_tapeProt = tp;
            m_mediaSN = sn;
        }
    }

    /**
     * Result of getTapeData: m_result is 0 with the tape fields filled on success, or an error
     * code with placeholder fields.
     */
    public static class TapeInf {
        public final int m_result;
        public final int m_slot;
        public final String m_label, m_archHeader;
        public final int m_elapsedTime;
        public final boolean m_isArchDirPresent;
        /**
         * Set only after construction and only on the success path of getTapeData; otherwise it
         * stays "".
         */
        public String m_barcode = "";

        /**
         * Error form with slot -1, empty label and header, elapsed time -1 and no archive
         * directory.
         */
        public TapeInf(int result) {
            this(result, -1, "", "", -1, false);
        }

        public TapeInf(int result, int slot, String label, String arch, int elapsedTime, boolean archDirPresent) {
            m_result = result;
            m_slot = slot;
            m_label = label;
            m_archHeader = arch;
            m_elapsedTime = elapsedTime;
            m_isArchDirPresent = archDirPresent;
        }
    }

    //======================================================================================
    // Private Member variables
    //======================================================================================
    NFLBkup m_NFLBkup;    // handle of com.sun.netstorage.nasmgmt.api.NFLBkup class
    Log msg;              // message pop up/log/print handler

    //======================================================================================
    // Private Constructor
    //======================================================================================
    private NwkBackup(String host) {
        // init returning 0 marks the session initialized; an exception is only logged and
        // m_bInitialized is not set here.
        m_NFLBkup = new NFLBkup(host);
        try {
            m_bInitialized = (0 == m_NFLBkup.init());
        }
        catch (Exception exc) {
            PLog.getLog().write ("Caught Exception: " + exc.getMessage (),
                                 1, "NwkBackup", "NwkBackup");
        }
    }

    //======================================================================================
    // Factory Method to return instance for class.
    //======================================================================================
    private static NwkBackup m_instance = null;
    /**
     * The loop runs only while no instance exists: each attempt builds a new session and drops it
     * if init did not succeed, stopping after MAX_TRY (3) attempts. When an instance already
     * exists, host is ignored and the existing session is returned. Every successful return adds a
     * reference.
     */
    public static synchronized NwkBackup getInstance(String host) throws InitializeClassException {
        for (int i = 0; null == m_instance ; i++) {
            m_instance = new NwkBackup(host);
            if (!m_instance.m_bInitialized) {
                m_instance = null;
            }
            if (i >= MAX_TRY-1)
                break;
        }
        // After three failed attempts the caller gets InitializeClassException rather than null.
        if (null == m_instance) {
            throw new InitializeClassException("NFLBkup", "Initialization failed");
        }

        m_instance.addRef();
        return m_instance;
    }

    protected void releaseInstance() {
        // Clearing the static lets the next getInstance call build a fresh session.
        m_instance = null;
    }

    //======================================================================================
    // Public method to refresh data cache
    //======================================================================================
    public boolean refresh() {
        return true;
    }

    //======================================================================================
    // Public methods to get information
    //======================================================================================


    public boolean isLBSupported() {
        return m_NFLBkup.isLocalBackupSupported() != 0;
    }

    // get backup job names
    public String[] getBackupJobNames() {
        String[] names = null;
        int tries = 0;
        try {
            // Only a -1 result is retried; any other result counts as done, and the names then
            // come from jobNames. Trace: if 11 calls all return -1, tries reaches 11 > MAX_TRYS
            // and the method returns an empty array after ten 100 ms sleeps.
            while(-1 == m_NFLBkup.getBackupJobNames()) {
                if (++tries > MAX_TRYS) {
                    PLog.getLog().write ("Could not get backup job names.",
                                          1, "NwkBackup", "getBackupJobNames");
                    names = new String[0];
                    break;
                }
                // otherwise try again to get the backup job names
                Thread.sleep(DELAY_SMALL);
            }
        } catch(InterruptedException e) {
            // An interrupt also yields an empty array.
            names = new String[0];
        }

        if (null == names) {
            // The method never returns null, because a null jobNames becomes an empty array.
            if (null == m_NFLBkup.jobNames) {
                names = new String[0];
            }
            else
                names = m_NFLBkup.jobNames;
        }
        return names;
    }

    public int getRunningProcess() {
        return m_NFLBkup.getGeneralBackupStatus();
    }

    public JobStat getLastBackupStatistics() {
        int rc = m_NFLBkup.getLastBackupStatistics();
        // A nonzero code is logged and null is returned, so callers must check for null.
        if (0 != rc) {
            PLog.getLog().write ("NFLBkup.getLastBackupStatistics() failed, rc = " + rc,
                                  1, "NwkBackup", "getLastBackupStatistics");
            return null;
        }
        else
            return new JobStat(m_NFLBkup.endOfJob, m_NFLBkup.numberOfErrors);
    }

    public static class JobStat {
        public final String m_endOfJob;
        public final int m_errors;
        public JobStat(String endOfJob, int errors) {
            m_endOfJob = endOfJob;
            m_errors = errors;
        }
    }

    public JobStat getLastRestoreStatistics() {
        int rc = m_NFLBkup.getLastRestoreStatistics();
        switch(rc) {
        // JOB_DOESNT_EXIST (-2) is accepted like success and returns whatever endOfJob and
        // numberOfErrors hold.
        case  JOB_DOESNT_EXIST:
        case 0:
            return new JobStat(m_NFLBkup.endOfJob, m_NFLBkup.numberOfErrors);

        default:
            PLog.getLog().write ("getLastRestoreStatistics failed, rc = " + rc,
                                 1, "NwkBackup", "getLastRestoreStatistics");
            return null;
        }
    }

    /**
     * Finds the first day, starting today, that has a scheduled job and formats that date with the
     * stored backup hour and minute. It returns "None" if no day of the week has a job. The
     * caller's Calendar is moved forward and then back by the same number of days, so it ends
     * where it started.
     */
    public String getNextBackupScheduledStr(Calendar c) {
        DateFormat df = DateFormat.getDateInstance ();
        int today_day      = c.get(Calendar.DAY_OF_WEEK);
        int nextBackupDay  = today_day;
        int daysAfter = 0; 
        m_NFLBkup.getBackupTime();
        int schTime = m_NFLBkup.min + (60 * m_NFLBkup.hour);
        // The +1 makes the current minute count as already past. With a 02:30 schedule (150), at
        // 02:30 now is 151 > 150, so the search starts tomorrow; at 02:29 now is 150, so today
        // still qualifies.
        int now     = c.get(Calendar.MINUTE) + (60 * c.get(Calendar.HOUR_OF_DAY)) + 1;

        // if backup time is coming later today, and scheduled for today, use today. Otherwise go on to next day.
        if ((now > schTime)) {
            daysAfter = 1;
            // Wraps Saturday (7) to Sunday (1), since (7 % 7) + 1 = 1.
            nextBackupDay = (nextBackupDay % DAYS_IN_WEEK) + 1;
        }

        String scheduledStr = "None";
        boolean found = false;
        int i = nextBackupDay;
        while (!found) {
            // A nonzero getData result means the day has no usable job, so the search moves on one
            // day. Example: on Friday at 10:00 with a 02:00 schedule, the search starts at
            // Saturday with daysAfter 1; if only Sunday has a job, i becomes 1 with daysAfter 2
            // and the result is Sunday 02:00.
            if(m_NFLBkup.SJob.getData(i) != 0) {
                i = (i % DAYS_IN_WEEK) + 1;
                daysAfter++;
            }
            else {
                found = true;
            }
            // a full week has been checked
            if (i == nextBackupDay)
                break;
        }

        if (found) {
            c.add(Calendar.DATE, daysAfter);
            df.setCalendar (c);
            DateFormat dtf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
            Calendar sc = (Calendar) c.clone();
            sc.set(Calendar.HOUR_OF_DAY, m_NFLBkup.hour);
            sc.set(Calendar.MINUTE, m_NFLBkup.min);
            sc.set(Calendar.SECOND, 0);
            scheduledStr = dtf.format (sc.getTime ());
            // Undoes the earlier add so the caller's Calendar is unchanged.
            c.add(Calendar.DATE, -daysAfter);
        }

        return scheduledStr;
    }

    public String getCleaningTimeStamp() {
        // The call's return code is ignored, and a null or empty timeStamp after it is reported as
        // "Data unavailable".
        m_NFLBkup.getTapeCleaningCounterAndStatus();
        String tStamp = m_NFLBkup.timeStamp;
        if (null == tStamp || 0 == tStamp.length())
            tStamp = "Data unavailable";
        return tStamp;
    }

    public int setCleaningSlot(int slot) {
        return m_NFLBkup.defineCleaningSlot(slot);
    }

    public int setCleanerCounter(int count) {
        return m_NFLBkup.setTapeCleaningCounter(count);
    }

    public int getSlotsNum() {
        return m_NFLBkup.getSlotNums();
    }

    public int getCleaningSlot() {
        return m_NFLBkup.getCleaningSlot();
    }

    public int getCleaningCounter() {
        // Only a -1 result is retried, with a log entry and a 50 ms pause each time. tries counts
        // 3, 2, 1, 0, -1, so at most four calls are made before -1 comes back. An interrupt stops
        // the retries and also returns -1. The value returned is the API call's own result.
        int rc = -1;
        int tries = 3;
        while (-1 == rc) {
            rc = m_NFLBkup.getTapeCleaningCounterAndStatus();

            if (-1 == rc) {
                PLog.getLog().write ("getTapeCleaningCounterAndStatus failed... ",
                                     5, "NwkBackup", "getCleaningCounter");
                try {
                    Thread.sleep(50);
                } catch(InterruptedException e) { break; }
            }
            if (--tries < 0)
                break;
        }
        return rc;
    }

    public int getSlotStatus(int slotNo) {
        int rc = -1;
        // The slot status is read only when the robot reports ready; otherwise the method returns
        // -1.
        if (0 != m_NFLBkup.isRobotapeReady()) {
            rc = m_NFLBkup.getSlotStatus(slotNo);
        }
        return rc;
    }

    public int startTapeCleaning() {
        return m_NFLBkup.startTapeCleaning();
    }

    public String getRPCErrorString() {
        String errStr = m_NFLBkup.getRPCErrorString();
        return (null == errStr) ? "Unknown RPC Error" : errStr;
    }

    public String getBackupTime() {
        // The load call's result is ignored. Both parts are zero-padded to two digits, so hour 7
        // and minute 5 give "07:05".
        m_NFLBkup.getBackupTime();
        String hour = new Integer (m_NFLBkup.hour).toString();
        if (hour.length() < 2)
            hour = "0" + hour;
        String min = new Integer (m_NFLBkup.min).toString();
        if (min.length() < 2)
            min = "0" + min;

        return hour + ":" + min;
    }

    public String getBackupJobSchedule(String jobName) {
        String daysOfWeek = "SMTWTFS";
        String result = new String("");
        // Builds a seven-position mask from Sunday to Saturday, showing the day letter where this
        // job is scheduled and "-" elsewhere, separated by single spaces. Sunday and Wednesday
        // give "S - - W - - -". Each day costs one SJob.getData call.
        for (int day = 0; day  < daysOfWeek.length(); day++) {
            if (isJobScheduled(day + 1, jobName))
                result += daysOfWeek.substring(day, day + 1);
            else
                result += "-";
            if (day < 6)
                result += " ";
        }
        return result;
    }
    public String getDefaultBackupSchedule() {
        // Uses the same format as getBackupJobSchedule, with no day scheduled.
        return "- - - - - - -";
    }

    public int getBackupJobCount() {
        // Returns the raw code of getBackupJobNames, logged when nonzero, and leaves the names in
        // jobNames for getBackupJobName.
        int rc = m_NFLBkup.getBackupJobNames();
        if (0 != rc) {
            PLog.getLog().write ("NFLBkup.getBackupJobNames() failed... " + "rc = " + rc,
                          1, "NwkBackup", "getBackupJobCount");
        }
        return rc;
    }

    public String getBackupJobName(int index) {
        String jobName = "";
        // Reads jobNames as filled by the last getBackupJobNames call; an index at or past its
        // length gives "".
        if (index < m_NFLBkup.jobNames.length)
            jobName = m_NFLBkup.jobNames[index];
        return jobName;
    }

    public String getBackupJobComment(String jobName) {
        int rc;
        String comment = "";

        // get backup job info
        if(0 != (rc = m_NFLBkup.BJob.getData(jobName))) {
            PLog.getLog().write ("NFLBkup.BJob.getData(" + jobName + ") failed... " + "rc = " + rc,
                          1, "NwkBackup", "getBackupJobComment");
        }
        else {
            comment = m_NFLBkup.BJob.comment;
        }
        return comment;
    }

    public int setBackupJob(String name, int target, String[] selections,
                            char backupAll, boolean createArchDir,
                            String comment, String startDir, boolean post) {
        return m_NFLBkup.BJob.setData(name, target, selections,
                                      backupAll, createArchDir,
                                      comment, startDir, post ? 1:0);
    }

    /**
     * Returns the loaded job's backupAll flag, or ' ' when loading fails.
     */
    public char getBackupJobType(String jobName) {
        char jobType = ' ';
        int rc;

        // get backup job type
        if(0 != (rc = m_NFLBkup.BJob.getData(jobName))) {
            PLog.getLog().write ("NFLBkup.BJob.getData(" + jobName + ") failed... " + "rc = " + rc,
                          1, "NwkBackup", "getBackupJobType");
        }
        else {
            jobType = m_NFLBkup.BJob.backupAll;
        }

        return jobType;
    }

    public int getDirFileCount(String jobName) {
        int dirFileCount = 0;
        // getBackupJobType also loads BJob, so the nSelection read here belongs to jobName.
        // Selections are counted only for type '0'; every other type gives 0.
        if (getBackupJobType(jobName) == '0')
            dirFileCount = m_NFLBkup.BJob.nSelection;
        return dirFileCount;
    }

    public String getBackupJobDirFile(int jobIndex) {
        // Indexes the selections of whichever job BJob loaded last, so call getDirFileCount for
        // that job first and keep the index below the count it returned.
        return m_NFLBkup.BJob.selections[jobIndex];
    }

    public int removeBackupJob(String jobName) {
        return m_NFLBkup.BJob.delJob(jobName);
    }

    /**
     * Loads the day's schedule and compares its job name while ignoring case. Only a -1 code is
     * logged; any other nonzero code quietly means not scheduled.
     */
    private boolean isJobScheduled(int day, String jobName) {
        boolean result = false;
        int rc = m_NFLBkup.SJob.getData(day);

        if(rc == 0) {
            if(m_NFLBkup.SJob.name != null &&
               m_NFLBkup.SJob.name.equalsIgnoreCase(jobName))
                result = true;
        }
        else if(rc == -1) {
            PLog.getLog().write("NFLBkup.SJob.getData() failed... " +
                                "rc = " + rc,
                                1, "NwkBackup", "isJobScheduled");
        }
        return result;
    }

    /**
     * True when any job occupies the day; setJobSchedule uses this to choose the flag it passes to
     * SJob.setData.
     */
    private boolean isJobScheduled(int day) {
        boolean result = false;
        int rc = m_NFLBkup.SJob.getData(day);

        if(rc == 0) {
            result = true;
        }
        else if(rc == -1) {
            PLog.getLog().write("NFLBkup.SJob.getData() failed... " +
                                "rc = " + rc,
                                1, "NwkBackup", "isJobScheduled");
        }
        return result;
    }

    public long getBackupLogSize() {
        // The size arrives as a string; null or non-numeric text is logged and reported as 0.
        String sLogSize = m_NFLBkup.getBackupLogSize();
        long logSize = 0;
        if(null != sLogSize) {
            try {
                logSize = Long.parseLong(sLogSize);
            } catch(NumberFormatException e) {
                PLog.getLog().write ("Caught Exception: " + e.getMessage(),
                                 1, "NwkBackup", "getBackupLogSize");
            }
        }
        else {
            PLog.getLog().write ("Get backup log size failed",
                        1, "NwkBackup", "getBackupLogSize");
        }
        return logSize;
    }

    public SchedInfo getBackupSchedule() {
        int hour = -1, minute = -1;
        int mediaSN = -1;
        int tapeProtection = -1;
        boolean[] ab = null;
        String[] jn = null;
        String[] comment = null;

        // get previously set backup time, if any present
        int rc = m_NFLBkup.getBackupTime();
        // If getBackupTime returns -1, the result carries -1 values and null arrays. Otherwise
        // each weekday d+1 is loaded in turn and copied into index d, and a day whose load fails
        // gets false, a null job name and an empty comment.
        if (-1 != rc) {
            ab = new boolean[DAYS_IN_WEEK];
            jn = new String[DAYS_IN_WEEK];
            comment = new String[DAYS_IN_WEEK];

            hour = m_NFLBkup.hour;
            minute = m_NFLBkup.min;

            tapeProtection = m_NFLBkup.getTapeProctection();

            mediaSN = m_NFLBkup.getBackupMediaSerialNo();
            // get info on jobs that are scheduled on each day of the week
            for(int d = 0; d < DAYS_IN_WEEK; d++) {
                rc = m_NFLBkup.SJob.getData(d+1);
                if(rc == 0) {
                    ab[d]       = m_NFLBkup.SJob.createArchDir;
                    jn[d]       = m_NFLBkup.SJob.name;
                    comment[d] = m_NFLBkup.SJob.comment;
                }
                else {
                    ab[d] = false;
                    jn[d] = null;
                    comment[d] = "";
                }
            }
        }
        return new SchedInfo(hour, minute, ab, jn, comment, tapeProtection, mediaSN);
    }

    public String getBackupLogData(String timeStamp, String logType) {
        return m_NFLBkup.getBackupLogData(timeStamp, logType);
    }

    //======================================================================================
    // Public method to execute commands
    //======================================================================================

    public int startBackup(String jobName, int sunApi_cbOwMode,
                           final String dstFSNareFS, boolean cleanNdmp_ndmpRecursive) {
        return m_NFLBkup.startBackup(jobName, sunApi_cbOwMode, dstFSNareFS, cleanNdmp_ndmpRecursive);
    }

    public int startRestore(String jobName, int restoreTarget,
                            String fileSetName, String[] slsnl,
                            boolean restorefs, int sunApi_nfOwMode,
                            boolean cleanNdmp_recursive, String dstFSNareFS) {
        // slsnl must not be null, since its length is passed as the selection count. The arguments
        // are reordered for the API, and cleanNdmp_recursive becomes 1 or 0.
        return m_NFLBkup.startRestore(jobName, restoreTarget, slsnl.length,
                                      slsnl, restorefs, fileSetName,
                                      sunApi_nfOwMode, cleanNdmp_recursive ? 1:0, dstFSNareFS);
    }

    public  int cancelLBOperation() {
        return m_NFLBkup.cancelBackup();
    }

    // Note: there is no guarantee that the API is free at the time of calling this method. An attempt is made
    //       to execute the APIs at the best time feasible. Hence, it is the responsibility of the client to
    //       obtain the current status of the NFLBkup APIs prior to calling it.
    public TapeInf getTapeData(int slotNo) {
        // Runs three polling phases: wait for the robot, read the slot status, then open a tape
        // data session for the slot and poll it. The method returns null when the slot status
        // never comes back 0.
        int ready = 0;
        int tries = 0;
        int rc;

        // Check'n wait to make sure RoboTape is ready
        while (0 == ready && 0 == (ready = m_NFLBkup.isRobotapeReady())) {
            if (++tries > MAX_TRYS) {
                PLog.getLog().write ("RoboTape not ready!", 3, "NwkBackup", "getTapeData");
                return new TapeInf(DEVICE_BUSY);
            }
            try {
                Thread.sleep(300);
            } catch(InterruptedException e) {
                PLog.getLog().write (e.getMessage(), 5, "NwkBackup", "getTapeData");
                return new TapeInf(DEVICE_BUSY);
            }
        }

        // Now, get slot status. We might be in luck...
        do {
            // tries is not reset here, so waiting for the robot uses up part of the budget. If the
            // robot is ready at once, 11 slot status calls are allowed; if it is ready after three
            // waits, 8 are allowed. These calls have no pause between them.
            rc = m_NFLBkup.getSlotStatus(slotNo);
        } while (++tries <= MAX_TRYS && 0 != rc);

        // another check after several tries
        TapeInf tf = null;
        if (0 == rc) {
            tries = 0; // reset tries
            // initialize tape data retrieval API session with the given slot
            rc = m_NFLBkup.tapeDataInit (slotNo);
            if (0 == rc) {
                do {
                    rc = m_NFLBkup.getTapeData();
                    // JOB_NOT_STOPPED (-36) answers do not count toward the limit, so the loop
                    // keeps polling for as long as the API returns -36. Every pass, including the
                    // one that gets 0, sleeps TAPE_RETRY_DELAY before the loop test.
                    if (JOB_NOT_STOPPED != rc)
                        tries++;
                    if(tries > MAX_TRYS) {
                        break;
                    }
                    // give the APIs some time
                    try {
                        Thread.sleep(TAPE_RETRY_DELAY);
                    } catch (InterruptedException e) {
                        PLog.getLog().write (e.getMessage(), 5, "NwkBackup", "getTapeData");
                        // On an interrupt, the result code is ready, which holds the value
                        // isRobotapeReady returned.
                        return new TapeInf(ready);
                    }
                } while (0 != rc);
            } else
                PLog.getLog().write ("NFLBkup.tapeDataInit() failed, rc = " + rc,
                                      3, "NwkBackup", "getTapeData");

            // if all went fine, return the tape data...
            if (0 == rc)
                tf = new TapeInf (rc, m_NFLBkup.slotNo, m_NFLBkup.tapeLabel, m_NFLBkup.archHeader,
                                  m_NFLBkup.elapsedTime, m_NFLBkup.archDirPresent);
            // The barcode is copied only on success. The else below pairs with this if, so any
            // failure from tapeDataInit or from polling becomes a TapeInf carrying that code.
            if (0 == rc)
                tf.m_barcode = m_NFLBkup.barcode;

            else
                tf = new TapeInf (rc); // if failed, let the tape data for the error returned
        }
        return tf;
    }

    /**
     * Walks days with index 0 as Sunday. A true entry schedules the job on that day, passing flag
     * 0 when the day already holds a job and 1 when it is empty. A false entry deletes the day's
     * job only if it is this job. Scheduling failures are reported through msg with the job name
     * and code. The return is the code of the last set or delete made, so 0 can come back after an
     * earlier failure.
     */
    public int setJobSchedule(String backupJobName, String comment, boolean[] days, boolean backup) {
        int apiRC = 0; // success
        for(int d = 0; d < days.length; d++) {
            if(days[d]) {
                int flag;
                if(isJobScheduled(d+1)) {
                    flag = 0;
                }
                else {
                    flag = 1;
                }
                apiRC = m_NFLBkup.SJob.setData(d+1, backupJobName, backup, comment, "", flag);
                if (0 != apiRC) {
                    Object[] msgParam = {backupJobName, new Integer(apiRC)};
                    msg.invokeFormattedMessage("BACKSCHED_SCHED_ERR_FMT", msgParam);
                }
            }
            else {
                // the job does not get scheduled for a specific day. If the job existed,
                // it is removed
                if(isJobScheduled(d + 1, backupJobName)) {
                    apiRC  = m_NFLBkup.SJob.delJob(d + 1);
                }
            }
        }
        return apiRC;
    }

    public int setBackupMediaSerialNo(int nMediaSerialNo) {
        return m_NFLBkup.setBackupMediaSerialNo(nMediaSerialNo);
    }

    public int setBackupTime(int hour, int minute) {
        return m_NFLBkup.setBackupTime(hour, minute);
    }

    public int setTapeProtection(int tapeProt) {
         return m_NFLBkup.setTapeProctection(tapeProt);
    }

}
