/*
 * Client-side view of one backup job, built on an N_stubs instance. getData fetches a job by name
 * through LBGetbackupJob and copies its parts into the public fields. setData and delJob forward
 * straight to LBSetbackupJob and LBDeleteBackupJob and return their codes unchanged. The public
 * fields change only on a successful getData, so after a failed call they still hold the previous
 * job.
 */
package com.sun.netstorage.nasmgmt.api;

public class BkupJob
{
    private N_stubs c_s;
    
    public int nSelection;
    public String[] selections;
    public char backupAll;
    public boolean backupSysData;
    public String name;
    public String comment;
    public String timeStamp;
    
    public static final int SUCC = 0;
    public static final int FAIL = -1;
    public static final int E_BJ_NOENT  = -2; /* Name of backup job unknown */
    public static final int E_BJ_EXIST  = -17; /* Name of backup job not unique */
    public static final int E_BJ_SCHEDULED  = -2; /* backup job already scheduled */
    public static final int E_BJ_NOMEM  = -12; /* out of memory in nasagent domain */
    public static final int E_BJ_INVAL  = -22; /* invalid setting */
    
    public static final int  BACKUP_BUSY_BACKUP 		=	1;
    public static final int  BACKUP_BUSY_RESTORE 		=	2;
    public static final int  BACKUP_BUSY_GET_SLOT_STATUS 	=	3;
    public static final int  BACKUP_BUSY_GET_TAPE_DATA 	=	4;
    public static final int  BACKUP_BUSY_CLEANING 		=	5;
    
    public BkupJob( N_stubs in_c_s )
    {
        c_s          = in_c_s;
    } /* constructor */
    
    public int getData( String name )
    {
        gtBakJb rval = c_s.LBGetbackupJob( name );
        if( rval == null )
            return -1;
        
        // A nonzero result is returned as is and leaves every field untouched; a null reply
        // becomes -1.
        if( rval.result != 0 )
            return rval.result;
        
        backupAll = rval.backupAll;
        this.name = rval.name;
        selections = rval.names;
        nSelection = rval.nSelections;
        // Any nonzero sysData counts as true, e.g. 2 gives backupSysData == true.
        backupSysData = ( rval.sysData != 0 );
        timeStamp  = rval.timeStamp;
        comment    = rval.comment;
        
        return 0;
    } /* getData */
    
    public int setData( String name, int nSelection, String[] selections,
	char backupAll, boolean bSysData, String descr, String timeStamp, int flags )
    {
        // The stub takes an int flag, so true becomes 1 and false becomes 0.
        int sys_data = bSysData ? 1 : 0;
        return c_s.LBSetbackupJob( name, nSelection, selections, backupAll,
        sys_data, descr, timeStamp, flags );
    }
    
    public int delJob( String name )
    {
        return c_s.LBDeleteBackupJob( name );
    }
}   // class BkupJob
