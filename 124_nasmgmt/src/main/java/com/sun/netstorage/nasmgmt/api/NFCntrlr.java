/*
 * Represents one RAID controller, named by the number given at construction, and caches what the
 * native stub layer reports about it. get_controller_config must run first. It sets the channel,
 * target, LUN, event and enclosure limits and the per-slot device_state table, which the populate
 * methods use to size their arrays or to skip slots. get_all_info runs config, LUN, device and
 * enclosure loading in that order and stops at the first failing step. Every int result is SUCC or
 * a negative code, either a constant defined here or a stub result passed up unchanged.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.util.PLog;

/* This class provides the functions and constants that apply to a RAID
 * Controller
 */

public class NFCntrlr {

    /* XXX The path on which all the JNI routing functions are called is
     * passed back when an object of this class is instantiated
     */
    private N_stubs stubs;

    /**
     * Callers test for SUCC; failures are negative, either FAIL, one of the E_ codes below, or a
     * negative result field copied straight from a stub reply.
     */
    public static final int SUCC = 0;
    public static final int FAIL = -1;

    /* Raid Levels */
    public static final int RAID_Level_UNK = -1;
    public static final int RAID_Level_0 = 0;
    public static final int RAID_Level_1 = 1;
    public static final int RAID_Level_2 = 2;
    public static final int RAID_Level_3 = 3;
    public static final int RAID_Level_4 = 4;
    public static final int RAID_Level_5 = 5;
    public static final int RAID_Level_01 = 6;
    public static final int RAID_Level_JBOD = 7;
    public static final int RAID_Level_10 = 10;
    public static final int RAID_Level_50 = 50;

    /* Mylex Raid Levels */
    public static final int RAID_MM_RAID_0 = 0x0001;
    /**
     * With the entry above, these are distinct single bits from 0x0001 to 0x0200, so several can
     * be OR-ed into one int, unlike the plain RAID_Level_ numbers.
     */
    public static final int RAID_MM_RAID_1 = 0x0002;
    public static final int RAID_MM_RAID_2 = 0x0004;
    public static final int RAID_MM_RAID_3 = 0x0008;
    public static final int RAID_MM_RAID_4 = 0x0010;
    public static final int RAID_MM_RAID_5 = 0x0020;
    public static final int RAID_MM_RAID_01 = 0x0040;
    public static final int RAID_MM_RAID_JBOD = 0x0080;
    public static final int RAID_MM_RAID_10 = 0x0100;
    public static final int RAID_MM_RAID_50 = 0x0200;

    /* Constants used to report the states of the device members of a logical drive */
    public static final int RAID_DEVICE_NOTEXIST = 0;
    /**
     * With RAID_DEVICE_NOTEXIST above, these are compared against device_state and NFDevice.state:
     * slots holding NOTEXIST (0) are skipped by the populate methods, and delHotSpare acts only on
     * STANDBY.
     */
    public static final int RAID_DEVICE_UNCONFIGURED = 1;
    public static final int RAID_DEVICE_REBUILD = 2;
    public static final int RAID_DEVICE_ONLINE = 3;
    public static final int RAID_DEVICE_STANDBY = 4;
    public static final int RAID_DEVICE_UNKNOWN = 5; /* For DDATA only */
    public static final int RAID_DEVICE_OFFLINE = 6; /* Not the same as RAID_DEVICE_Missing DDATA*/
    public static final int RAID_DEVICE_FAILED = 7; /* DDATA */
    public static final int RAID_DEVICE_CRITICAL = 8; /* DDATA */

    /* Constants used as controller bus_width */
    public static final int NARROW_8BIT = 0;
    public static final int WIDE_16BIT = 1;
    public static final int WIDE_32BIT = 2;

    /* Constants used as controller bus_speed */
    public static final int BUS_FAST = 0;
    public static final int BUS_ULTRA = 1;
    public static final int BUS_ULTRA2 = 2;

    public static final int SECTOR_SIZE = 512;
    public static final int E_NOMEM = -3;
    public static final int E_INTERNAL = -5;
    public static final int E_DISK_TOOMANYLUNS = -2021;
    public static final int E_DISK_INVALCTLRCF = -2029;
    public static final int E_DISK_OPFAILED = -2030;
    public static final int E_DISK_INVALIDLUN = -2031;
    public static final int E_DISK_CTLRBUSY = -2032;
    public static final int E_DISK_RDCAP = -2033;
    public static final int E_DISK_TSTUNIT = -2034;
    public static final int E_DISK_INQRY = -2035;
    public static final int E_DISK_INVALCTLRNO = -2036;
    public static final int E_DISK_INVALCMDARG = -2037;
    public static final int E_DISK_CMDNOTSUPP = -2038;

    public static final int E_DEV_NODEV = -9002;

    public static final int MIN_DRIVES_PER_LUN_RAID_0 = 2;
    public static final int MIN_DRIVES_PER_LUN_RAID_1 = 2;
    public static final int MIN_DRIVES_PER_LUN_RAID_2 = 2;
    public static final int MIN_DRIVES_PER_LUN_RAID_3 = 3;
    public static final int MIN_DRIVES_PER_LUN_RAID_4 = 3;
    public static final int MIN_DRIVES_PER_LUN_RAID_5 = 3;
    public static final int MIN_DRIVES_PER_LUN_RAID_01 = 4;
    public static final int MIN_DRIVES_PER_LUN_RAID_JBOD = 2;
    public static final int MIN_DRIVES_PER_LUN_RAID_10 = 4;
    public static final int MIN_DRIVES_PER_LUN_RAID_50 = 3;

    /**
     * Used only as thresholds for a log message in get_controller_config; arrays are sized from
     * the reported values even when those are larger.
     */
    public static final int MAX_CHANNELS = 2;
    public static final int MAX_TARGETSPERCHANNEL = 128;

    /**
     * The fields below come from one controllerInfo reply; a failed get_controller_config returns
     * before any assignment, so they keep their earlier values.
     */
    public int controller;
    public int max_channels;
    public int max_targets_per_channel;
    public int max_luns;
    public int max_events;
    public int luns_in_use;
    public String vendor;
    public String firmware;
    public String model_name;

    public int bus_width;
    public int bus_speed;
    public int stripe_size;
    public int bus_type; /* Mylex capable */
    public int bus_interface_speed; /* Mylex capable */
    public int bbu_present; /* Mylex capable */
    public int critical_luns; /* Mylex capable */
    public int offline_luns; /* Mylex capable */
    public int no_pchannels; /* Mylex capable */
    public int no_enclosures; /* Mylex capable */
    public int partner_status; /* Mylex capable */
    public int exact_partner_status; /* Mylex capable */
    public int partner_ctlrno; /* Partner Controller if present */
    public int memory_size; /* DDATA capable */
    public int mem_type; /* DDATA capable */
    public int mem_err_correction; /* DDATA capable */
    public int mem_mode; /* DDATA capable */
    public int memory_speed; /* DDATA capable */
    public int cache_size; /* DDATA capable */
    public int clock_speed; /* DDATA capable */
    public int hardware_speed; /* DDATA capable */
    /**
     * Indexed [channel][target] like device_state; a slot stays null when empty or when its
     * get_device_info failed.
     */
    public NFDevice device[][];
    public NFEvent event[];
    /**
     * Indexed by LUN number; a slot is null when loading that LUN failed.
     */
    public NFLun lun[];
    public NFEnclsr[] enclosure;
    /**
     * Device state codes copied from the controller, indexed [channel][target].
     */
    public int[][] device_state;


    public int max_drives_per_lun;
    public int raid_levels; /* Mylex Capable */

    /**
     * Stores the stub layer and controller number only; no stub call is made, so all data fields
     * stay at defaults until get_controller_config runs.
     */
    public NFCntrlr(N_stubs stub, int controller_id) {
        stubs = stub;
        controller = controller_id;

    }

    /**
     * Returns FAIL when the reply or its info block is missing, and the reply's own result when
     * that is negative.
     */
    public int get_controller_config() {

        gtCtlrIn ctrl = null;
        int i, j;

        ctrl = stubs.controllerInfo(controller);

        if (null == ctrl) {
            return (FAIL);
        } else if (ctrl.result < 0) {
            return (ctrl.result);
        }

        if (ctrl.info == null)
            return (FAIL);

        // Exceeding a class maximum only writes a level-5 log line; the reported value is still
        // used.
        max_channels = ctrl.info.maxchannels;
        /* For debugging only */
        if (MAX_CHANNELS < max_channels)
            PLog.getLog().write("MAX_CHANNELS < max_channels", 5, getClass().toString(),
                "get_controller_config");
        max_targets_per_channel = ctrl.info.maxtargets;
        if (MAX_TARGETSPERCHANNEL < max_targets_per_channel)
            PLog.getLog().write("MAX_TARGETSPERCHANNEL < max_targets_per_channel", 5, getClass().toString(),
                "get_controller_config");
        bus_speed = ctrl.info.bus_speed;
        bus_width = ctrl.info.bus_width;
        luns_in_use = ctrl.info.configured_luns;

        // Rebuilt on every call, and it sets the bounds the device loops use; dev_state must
        // supply max_channels rows of max_targets_per_channel entries.
        device_state = new int[max_channels][max_targets_per_channel];

        for (i = 0; i < max_channels; i++)
            for (j = 0; j < max_targets_per_channel; j++)
                device_state[i][j] = ctrl.info.dev_state[i].targetno[j];

        firmware = new String(ctrl.info.fwver);

        max_events = ctrl.info.maxevents;
	max_luns = ctrl.info.maxluns;

        model_name = new String(ctrl.info.model);

        stripe_size = ctrl.info.stripe_size;
        vendor = new String(ctrl.info.vendor);
        bus_type = ctrl.info.bus_type;
        bus_interface_speed = ctrl.info.bus_interface_speed;
        bbu_present = ctrl.info.bbu_present;
        critical_luns = ctrl.info.critical_luns;
        offline_luns = ctrl.info.offline_luns;
        no_pchannels = ctrl.info.no_pchannels;
        no_enclosures = ctrl.info.no_enclosures;
        partner_status = ctrl.info.partner_status;
        exact_partner_status = ctrl.info.exact_partner_status;
        partner_ctlrno = ctrl.info.partner_ctlrno;
        memory_size = ctrl.info.memory_size;
        mem_type = ctrl.info.mem_type;
        mem_err_correction = ctrl.info.mem_err_correction;;
        mem_mode = ctrl.info.mem_mode;
        memory_speed = ctrl.info.memory_speed;
        cache_size = ctrl.info.cache_size;
        clock_speed = ctrl.info.clock_speed;
        hardware_speed = ctrl.info.hardware_speed;
        max_drives_per_lun = ctrl.info.maxdrivesperlun;
        raid_levels = ctrl.info.raid_levels;

        return (SUCC);

    }

    /**
     * Nulling lun and device makes the populate methods allocate arrays sized from the fresh
     * config rather than reuse old ones. Events are not loaded here.
     */
    public int get_all_info() {
        int n;

        lun = null;
        device = null;

	// Must come first: the later steps size arrays from max_luns, max_channels,
	// max_targets_per_channel and no_enclosures, and filter on device_state.
	n = get_controller_config();
	if (n != SUCC)
	    return (n);

        n = populate_all_luns();
        if (n != SUCC)
	    return (n);

        n = populate_all_devices();
        if (n != SUCC)
	    return (n);

        if ((n = populate_all_enclosures()) != SUCC)
            return (n);

        return (SUCC);
    }

    /**
     * An existing device array and its NFDevice objects are reused and refreshed in place. A
     * device whose get_device_info fails becomes null and the loop goes on, so this returns SUCC
     * even if every device failed.
     */
    public int populate_all_devices() {
        int i, j, n;

        if (null == device)
            device = new NFDevice[max_channels][max_targets_per_channel];

        if (null == device)
            return (E_NOMEM);

        for (i = 0; i < max_channels; i++)
            for (j = 0; j < max_targets_per_channel; j++) {
                if (i < max_channels && j < max_targets_per_channel)
                    if ((device_state[i][j]) == RAID_DEVICE_NOTEXIST)
                        continue;
                if (null == device[i][j])
                    device[i][j] = new NFDevice(stubs, controller, i, j);

                if (null == device[i][j])
                    return (E_NOMEM);
   
                // A negative result also discards any object kept from an earlier call.
                if ((n = device[i][j].get_device_info()) < 0)
                    device[i][j] = null;
                   }

        return (SUCC);
    }

    /**
     * Same traversal as populate_all_devices, but the first negative get_device_statistics result
     * is returned at once. Later devices stay unread, and the failing object keeps its slot.
     */
    public int populate_all_device_statistics() {
        int i, j, n;

        if (null == device)
            device = new NFDevice[max_channels][max_targets_per_channel];

        if (null == device)
            return (E_NOMEM);

        for (i = 0; i < max_channels; i++)
            for (j = 0; j < max_targets_per_channel; j++) {
                if (i < max_channels && j < max_targets_per_channel)
                    if ((device_state[i][j]) == RAID_DEVICE_NOTEXIST)
                        continue;
                if (null == device[i][j])
                    device[i][j] = new NFDevice(stubs, controller, i, j);

                if (null == device[i][j])
                    return (E_NOMEM);

                if ((n = device[i][j].get_device_statistics()) < 0)
                    return (n);
            }

        return (SUCC);
    }

    /**
     * Creates or refreshes an NFLun for each index up to lun.length - 1; a failed get_lun_info
     * nulls that slot and the method still returns SUCC.
     */
    public int populate_all_luns() {
        int i;

        if (null == lun) 
            lun = new NFLun[max_luns];

        if (null == lun)
            return (E_NOMEM);

        for (i = 0; i < lun.length; i++) {
            if (null == lun[i])
                lun[i] = new NFLun(stubs, controller, i);

            if (null == lun[i])
                return (E_NOMEM);
            if (lun[i].get_lun_info() < 0)
                lun[i] = null;
        }

        return (SUCC);
    }

    /**
     * Unlike populate_all_device_statistics, a failed LUN is set to null rather than ending the
     * loop.
     */
    public int populate_all_lun_statistics() {
        int i;

        if (null == lun) 
            lun = new NFLun[max_luns];

        if (null == lun)
            return (E_NOMEM);

        for (i = 0; i < max_luns; i++) {
            if (null == lun[i]) 
                lun[i] = new NFLun(stubs, controller, i);

            if (null == lun[i])
               return (E_NOMEM);
            if (lun[i].get_lun_statistics() < 0)
                lun[i] = null;
        }

        return (SUCC);
    }

    /**
     * max_events comes from get_controller_config, so that must run first. A missing reply or
     * event table gives E_NOMEM, and a negative stub result is returned as is. max_events above
     * gtCtlrEv.MAX_EVENT_ENTRIES gives -1 before any allocation.
     */
    public int populate_all_events() {
        gtCtlrEv n;

        n = stubs.ctlrEvts(controller);

        if (null == n)
            return (E_NOMEM);

        if (n.result < 0) {
            return (n.result);
        }

        if (n.ctlrEvents == null)
            return (E_NOMEM);

        if (max_events > gtCtlrEv.MAX_EVENT_ENTRIES)
            return (-1);

        // One extra slot holds a trailing null: with max_events 3 the array has length 4, entries
        // 0 to 2 are filled and event[3] is null.
        event = new NFEvent[max_events + 1];

        int j = 0;
        for (j = 0; j < max_events; j++)
            event[j] = new NFEvent();

        for (j = 0; j < max_events; j++) {
            event[j].AdditionalSenseCode = n.ctlrEvents[j].AdditionalSenseCode;
            event[j].AdditionalSenseCodeQualifier = n.ctlrEvents[j].AdditionalSenseCodeQualifier;
            event[j].AdditionalSenseLength = n.ctlrEvents[j].AdditionalSenseLength;
            event[j].Channel = n.ctlrEvents[j].Channel;
            event[j].CommandSpecificInformation = n.ctlrEvents[j].CommandSpecificInformation;
            event[j].EOM = n.ctlrEvents[j].EOM;
            event[j].ErrorCode = n.ctlrEvents[j].ErrorCode;
            event[j].Filemark = n.ctlrEvents[j].Filemark;
            event[j].ILI = n.ctlrEvents[j].ILI;
            event[j].Information = n.ctlrEvents[j].Information;
            event[j].LogicalUnit = n.ctlrEvents[j].LogicalUnit;
            event[j].MessageLength = n.ctlrEvents[j].MessageLength;
            event[j].MessageType = n.ctlrEvents[j].MessageType;
            event[j].SegmentNumber = n.ctlrEvents[j].SegmentNumber;
            event[j].SenseKey = n.ctlrEvents[j].SenseKey;
            event[j].SequenceNumber = n.ctlrEvents[j].SequenceNumber;
            event[j].TargetID = n.ctlrEvents[j].TargetID;
            event[j].Valid = n.ctlrEvents[j].Valid;
        }
        // The copy loop leaves j equal to max_events, so this is the trailing slot.
        event[j] = null;

        return (SUCC);

    }

    /**
     * Goes straight to the stub with no range or state check.
     */
    public int addHotSpare(int channel, int device) {
        return stubs.addStandby(controller, channel, device);
    }

    /**
     * Returns E_DEV_NODEV unless the slot is in range, the device array is loaded and that
     * device's last known state is STANDBY. That state comes from the most recent
     * populate_all_devices. The parameter named device shadows the field, hence this.device.
     */
    public int delHotSpare(int channel, int device) {

        if (channel < 0 || channel >= max_channels || device < 0 || device >= max_targets_per_channel)
            return (E_DEV_NODEV);

        if (null == this.device || null == this.device[channel][device])
            return (E_DEV_NODEV);

        if (this.device[channel][device].state != RAID_DEVICE_STANDBY)
            return (E_DEV_NODEV);

        return stubs.delStandby(controller, channel, device);
    }
    
    /**
     * Enclosures are all created on channel 0 and numbered 0 to no_enclosures - 1; a failed
     * getEnclosureInfo nulls that slot, and SUCC is returned regardless.
     */
    public int populate_all_enclosures() {
	int n, m;

	if (no_enclosures <= 0) {
	    enclosure = null;
	    return (SUCC);
	}

	// One past the count for a trailing null: 2 enclosures give length 3.
	enclosure = new NFEnclsr[no_enclosures + 1];

	for (n = 0; n < no_enclosures; n++)
            enclosure[n] = new NFEnclsr(stubs, controller, 0, n);

	for (n = 0; n < no_enclosures; n++)
	    if (enclosure[n].getEnclosureInfo(controller, 0, n) < 0)
	    	enclosure[n] = null;
        // The loop leaves n equal to no_enclosures, so this writes the trailing null.
        enclosure[n] = null;

	return (SUCC);
    }

}
