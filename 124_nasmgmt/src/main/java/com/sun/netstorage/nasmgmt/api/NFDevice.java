/*
 * Represents one physical device, addressed by controller, channel and target, and fills its
 * public fields from the native stub layer. Each getter makes one stub call and follows one
 * pattern. A missing reply or data block gives FAIL, a negative result in the reply is passed back
 * unchanged, and otherwise fields are copied and SUCC is returned. NFCntrlr creates one per
 * occupied slot and reads state from get_device_info for its hot spare check.
 */
package com.sun.netstorage.nasmgmt.api;

/* This class provides the functions and constants which apply to a Raid
 * Device.
 */

public class NFDevice {
    /* XXX The path on which all the JNI routing functions are called is
     * passed back when an object of this class is instantiated
     */
    private N_stubs stubs;

    public static final int SUCC = 0;
    public static final int FAIL = -1;

    /* Device types */
    public static final int DEVICE_OTHERS = 0;
    public static final int DEVICE_DISK = 1;
    public static final int DEVICE_TAPE = 2;
    public static final int DEVICE_CDROM = 3;

    public static final int E_NOMEM = -3;
    public static final int E_DISK_INVALCTLRCF = -2029;
    public static final int E_DISK_OPFAILED = -2030;
    public static final int E_DISK_CTLRBUSY = -2032;
    public static final int E_DISK_RDCAP = -2033;
    public static final int E_DISK_TSTUNIT = -2034;
    public static final int E_DISK_INQRY = -2035;
    public static final int E_DISK_INVALCTLRNO = -2036;
    public static final int E_DISK_CMDNOTSUPP = -2038;

    public static final int E_DEV_NODEV = -9002;

    /**
     * get_drive_status returns one of these or SUCC (0); its negative results mean the SMART query
     * itself failed.
     */
    public static final int PREDICTIVE_FAILURE = 1;
    public static final int GENERAL_FAILURE = 2;


    public int controller;
    public int channel;
    public int target;
    public int size;
    public int state;
    public int type;
    public int lun;
    public String vendor_name;
    public int luns[];
    public int phys_disk_type;
    public String model;
    public String fwrev;
    public String serial;

    public int enclosure_no;
    public int enclosure_row;
    public int enclosure_col;
    public int soft_error_count;
    public int hard_error_count;
    public int parity_error_count;
    public int misc_error_count;

    public NFStats device_stats;
    public NFEvent smart_info;
   
    /**
     * Stores the address only; nothing is fetched until a getter runs.
     */
    public NFDevice(N_stubs stub, int controller_id, int channel_id, int target_id) {
        stubs = stub;
        controller = controller_id; 
        channel = channel_id; 
        target = target_id;
    }

    /**
     * Fields change only on success. A reply whose present flag is the zero character counts as
     * FAIL, so NFCntrlr nulls that slot.
     */
    public int get_device_info() {
        gtDevInf dev = null;

        dev = stubs.deviceInfo(controller, channel, target);

        if (null == dev)
            return (FAIL);
        else if (dev.result < 0)
            return (dev.result);

        if (dev.dev == null)
            return (FAIL);

        /* XXX. I am not entirely sure about the need to check
         * for the indicator below
         */

        if ('\0' == dev.dev.present)
            return (FAIL);

        // channel and controller are replaced by the reported values, while target keeps its
        // constructor value.
        channel = dev.dev.channel_no;

        controller = dev.dev.ctlr_no;

        lun = dev.dev.lun;

        model = new String(dev.dev.model);

        size = dev.dev.size;

        type = dev.dev.type;

        fwrev = new String(dev.dev.fwrev);

        serial = new String(dev.dev.serial);

        vendor_name = new String(dev.dev.vendor);

        state = dev.dev.state;

        // The reply's array is assigned, not copied, so it is shared with the reply.
        luns = dev.dev.luns;

        phys_disk_type = dev.dev.phys_disk_type;

	/* Following stuff for DDATA only */

	enclosure_no = dev.dev.enclosure_no;

	enclosure_row = dev.dev.enclosure_row;

	enclosure_col = dev.dev.enclosure_col;

	return (SUCC);
    }

    /**
     * Each success installs a new NFStats; on failure the previous object stays.
     */
    public int get_device_statistics() {
	gtDevSta stat_returned = null;

	stat_returned = stubs.deviceStats(controller, channel, target);

	if (null == stat_returned)
	    return (FAIL);
	else if (stat_returned.result < 0)
	    return (stat_returned.result);

	if (stat_returned.state == null) 
	    return (FAIL);

	device_stats = new NFStats();

        device_stats.number_rd_cmds = stat_returned.state.number_rd_cmds;
        device_stats.number_sectors_rd = stat_returned.state.number_sectors_rd;
        device_stats.number_sectors_wr = stat_returned.state.number_sectors_wr;
        device_stats.number_wr_cmds = stat_returned.state.number_wr_cmds;
        device_stats.dev_cache_read = stat_returned.state.dev_cache_read;
        device_stats.dev_cache_write = stat_returned.state.dev_cache_write;

	return (SUCC);
    }

    /**
     * A missing reply returns the literal -1, which equals FAIL.
     */
    public int get_error_counts() {
	gtDevErC errors = null;

	errors = stubs.deviceErrorCnt(controller, channel, target);

	if (null == errors)
	    return -1;
	else if (errors.result < 0)
	    return errors.result;

	if (errors.errors == null)
	    return (FAIL);

	hard_error_count = errors.errors.number_hard_errs;
	misc_error_count = errors.errors.number_misc_errs;
	parity_error_count = errors.errors.number_parity_errs;
	soft_error_count = errors.errors.number_soft_errs;

        return (SUCC);	
    }

    /**
     * Returns the stub's result unchanged, as disable_smart does.
     */
    public int enable_smart() {
	return (stubs.enable_smart(controller, channel, target));
    }

    /**
     * SMART data has no message header, logical unit or sequence number, so those event fields are
     * zeroed and the rest are copied from the sense data.
     */
    public int get_smart_info() {
	SMRTinfo sinfo = null;

	sinfo = stubs.get_smart_info(controller, channel, target);

	if (null == sinfo)
	    return (FAIL);
	else if (sinfo.result < 0)
	    return (sinfo.result);

	if (sinfo.info == null)
	    return (FAIL);

	smart_info = new NFEvent();

	smart_info.MessageType = '\0'; // Nothing else makes sense ..
	smart_info.MessageLength = '\0'; // variable ... again does not make sense
	smart_info.TargetID = sinfo.info.TargetID;
	smart_info.Channel = sinfo.info.Channel;
	smart_info.LogicalUnit = '\0'; // Does not make sense ... don't care
	smart_info.SequenceNumber = 0; // Does not make sense ... don't care
	smart_info.ErrorCode = sinfo.info.ErrorCode;
	smart_info.Valid = sinfo.info.Valid;
	smart_info.SegmentNumber = sinfo.info.SegmentNumber;
	smart_info.SenseKey = sinfo.info.SenseKey;
	smart_info.ILI = sinfo.info.ILI;
	smart_info.EOM = sinfo.info.EOM;
	smart_info.Filemark = sinfo.info.Filemark;
	smart_info.Information = sinfo.info.Information;
	smart_info.AdditionalSenseLength = sinfo.info.AdditionalSenseLength;
	smart_info.CommandSpecificInformation = sinfo.info.CommandSpecificInformation;
	smart_info.AdditionalSenseCode = sinfo.info.AdditionalSenseCode;
	smart_info.AdditionalSenseCodeQualifier = sinfo.info.AdditionalSenseCodeQualifier;

	return (SUCC);
    }

    /**
     * Makes its own SMART query and does not update smart_info. Key 1 with additional sense code
     * 0x5d gives PREDICTIVE_FAILURE. Keys 1 to 4, 9 or 0xe otherwise give GENERAL_FAILURE.
     * Anything else gives SUCC: key 1 with code 0x0c gives GENERAL_FAILURE, and key 6 gives SUCC.
     */
    public int get_drive_status () {
	SMRTinfo sinfo = null;

	sinfo = stubs.get_smart_info(controller, channel, target);

	if (null == sinfo)
	    return (FAIL);
	else if (sinfo.result < 0)
	    return (sinfo.result);

	if (sinfo.info == null)
	    return (FAIL);

	/* Classify the drive from the SMART sense key and additional sense code */

	char sense_key = sinfo.info.SenseKey;

	// This test must come first, because key 1 also falls in the general range below.
	if (sense_key == 0x1 && sinfo.info.AdditionalSenseCode == 0x5d) {
	    return (PREDICTIVE_FAILURE);
	} else if ((sense_key >= 1 && sense_key <= 4) || sense_key == 0x9 ||
			sense_key == 0xe)
	    return (GENERAL_FAILURE);
	else
	    return (SUCC);
    }

    public int disable_smart() {
	return (stubs.disable_smart(controller, channel, target));
    }

  
}
