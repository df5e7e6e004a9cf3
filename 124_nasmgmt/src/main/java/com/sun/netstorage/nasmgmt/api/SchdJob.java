/*
 * Wraps the scheduled-job calls of an N_stubs client, one day at a time. getData copies a job's
 * fields into the public fields and returns SUCC, returns FAIL when the stub gave no reply, or
 * returns the nonzero result code. The set, delete, skip and undo-skip methods pass straight
 * through and return the stub's code.
 */
package com.sun.netstorage.nasmgmt.api;

public class SchdJob {
    public static final int SUCC = 0;
    public static final int FAIL = -1;
    public static final int E_SJ_NOENT = -2;
    public static final int E_SJ_EXIST = -17;
    public static final int E_SJ_INVAL = -22;

    private N_stubs c_s;

    public int DOW;
    public boolean createArchDir;
    public String name;
    public String comment;
    public String timeStamp;
    public int setToSkip;

    public SchdJob(N_stubs clnt) {
	c_s = clnt;
    }

    public int getData(int day) {
	GetSchBk jobs = c_s.LBScheduleBackupJob(day);

	if (jobs == null)
	    return FAIL;
	if (jobs.result != 0) {
	    return jobs.result;
	}
	DOW = day;
	// Any nonzero value counts as true; setData sends true as 1.
	createArchDir = (jobs.CreateArcDir != 0)? true : false;
	name = jobs.JobName;
	comment = jobs.Comment;
	timeStamp = jobs.TimeStamp;
	setToSkip = jobs.setToSkip;
	return SUCC;
    }

    public int setData(int dow, String name,
		       boolean createArc, String comment,
		       String timeStamp, int setToSkip) {

	int ca = createArc? 1 : 0;
	return c_s.LBSetScheuleBackupJob(dow, name, ca, comment, timeStamp, setToSkip);
    }

    public int delJob(int day) {
	return c_s.LBDeleteScheuleBackupJob(day);
    }

    public int skipJob(int day) {
	return c_s.LBSkipBackupJob(day);
    }

    public int undoSkipJob(int day) {
	return c_s.LBUndoSkipBackup(day);
    }
}
