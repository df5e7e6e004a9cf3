package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.exception.ErrorStringBundle;

/**
 * Error strings for the extended RAID calls, keyed by error code.
 */
public class XRaidErrors extends ErrorStringBundle {

    /** Out of memory */
    public final static int RERR_NO_MEM = 1;

    /** Failed to get Ctlr Information. */
    public final static int RERR_DRV_INTF = 2;

    /** Generic code for undefined errors. */
    public final static int RERR_OP_FAILED = 3;

    /** Conf. in RAM not same as NVRAM. */
    public final static int RERR_INVALID_CONF = 4;

    /** Controller busy. */
    public final static int RERR_CTLR_BUSY = 5;

    /** Invalid Lun number. */
    public final static int RERR_INVAL_LUN = 6;

    /** Invalid Channel/Target number. */
    public final static int RERR_INVAL_DEV = 7;

    /**
     * RD Capacity pass-thru cmd failed.
     */
    public final static int RERR_RDCAP_PSTHRU = 8;

    /**
     * Test Unit RDY pass-thru cmd failed.
     */
    public final static int RERR_TSTUNIT_PSTHRU = 9;

    /**
     * Inquiry pass-thru cmd failed.
     */
    public final static int RERR_INQRY_PSTHRU = 10;

    /**
     * Too many LUNs.
     */
    public final static int RERR_TOOMANY_LUN = 11;

    /**
     * Invalid command argument.
     */
    public final static int RERR_INVAL_CMDARG = 12;

    /** Invalid controller number. */
    public final static int RERR_INVAL_CTLRNO = 13;

    /**
     * Controller does not support Raid MM.
     */
    public final static int RERR_CTLR_NORAIDMM = 14;

    /**
     * Extended SCSI queue full condition.
     */
    public final static int RERR_SCSI_QFULL = 15;

    /**
     * Extended SCSI command timed out condition.
     */
    public final static int RERR_CMD_TIMEDOUT = 16;

    /**
     * Diskdoer operation failed.
     */
    public final static int RERR_DISKOP_FAILED = 17;

    /**
     * Failed to delete the volume.
     */
    public final static int RERR_DELVOL_FAILED = 18;

    /**
     * Lun not empty.
     */
    public final static int RERR_LUN_NOT_EMPTY = 19;

    /**
     * Lun not owned by this head.
     */
    public final static int RERR_LUN_NOT_OWNED = 20;

    /**
     * Raid management in progress by partner.
     */
    public final static int RERR_RAIDMM_BUSY = 21;

    /**
     * Controller is offline.
     */
    public final static int RERR_CTLR_FAILED = 22;

    /**
     * Mixed drive types.
     */
    public final static int RERR_MIXED_DRTYPE = 23;

    /* @see com.sun.netstorage.nasmgmt.exception.ErrorStringBundle#getContents() */
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy.
        return contents;
    }

    // The strings keyed by the error id
    private static final Object[][] contents =
        {
            {
                new Integer(RERR_NO_MEM).toString(),
                "Out of memory"
            },
            {
                new Integer(RERR_DRV_INTF).toString(),
                "Failed to get Ctlr information."
            },
            {
                new Integer(RERR_OP_FAILED).toString(),
                "Generic code for undefined errors."
            },
            {
                new Integer(RERR_INVALID_CONF).toString(),
                "Conf. in RAM not same as NVRAM."
            },
            {
                new Integer(RERR_CTLR_BUSY).toString(),
                "Controller busy."
            },
            {
                new Integer(RERR_INVAL_LUN).toString(),
                "Invalid Lun number."
            },
            {
                new Integer(RERR_INVAL_DEV).toString(),
                "Invalid Channel/Target number."
            },
            {
                new Integer(RERR_RDCAP_PSTHRU).toString(),
                "RD Capacity pass-thru cmd failed."
            },
            {
                new Integer(RERR_TSTUNIT_PSTHRU).toString(),
                "Test Unit RDY pass-thru cmd failed."
            },
            {
                new Integer(RERR_INQRY_PSTHRU).toString(),
                "Inquiry pass-thru cmd failed."
            },
            {
                new Integer(RERR_TOOMANY_LUN).toString(),
                "Too many LUNs."
            },
            {
                new Integer(RERR_INVAL_CMDARG).toString(),
                "Invalid command argument."
            },
            {
                new Integer(RERR_INVAL_CTLRNO).toString(),
                "Invalid controller number."
            },
            {
                new Integer(RERR_CTLR_NORAIDMM).toString(),
                "Controller does not support Raid MM."
            },
            {
                new Integer(RERR_SCSI_QFULL).toString(),
                "Extended SCSI queue full condition."
            },
            {
                new Integer(RERR_CMD_TIMEDOUT).toString(),
                "Extended SCSI command timed out condition."
            },
            {
                new Integer(RERR_DISKOP_FAILED).toString(),
                "Diskdoer operation failed."
            },
            {
                new Integer(RERR_DELVOL_FAILED).toString(),
                "Failed to delete the volume."
            },
            {
                new Integer(RERR_LUN_NOT_EMPTY).toString(),
                "Lun still has volume on it."
            },
            {
                new Integer(RERR_LUN_NOT_OWNED).toString(),
                "Lun not owned by this head."
            },
            {
                new Integer(RERR_RAIDMM_BUSY).toString(),
                "Raid management in progress by partner."
            },
            {
                new Integer(RERR_CTLR_FAILED).toString(),
                "Controller dead/offline."
            },
            {
                new Integer(RERR_MIXED_DRTYPE).toString(),
                "Mixed drive types."
            }
        };

}
