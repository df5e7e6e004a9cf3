/*
 * Keeps one configuration record in a wrapped NFXcfg2t and offers get_/put_ pairs that read or
 * overwrite its fields one at a time, along with byte constants for picking apart the flag bytes
 * those fields hold. The scalar accessors pass values straight through with no checks and never
 * touch erc. The two array-backed fields, SCSI control bits and fibre hard loop IDs, take an index
 * that is range-checked first. A bad index returns 0 or false and stores ENFParameterOutOfRange in
 * erc, which the caller reads afterwards through getErrorCode.
 */
package com.sun.netstorage.nasmgmt.api;

/**
 *
 * Wraps NFXcfg2t to expose only
 * minimum interface
 */
class NFMcfg2t {

    /**
     * The record every accessor reads and writes, created once with the wrapper. It is never
     * replaced, so a value written through a put_ method is what the matching get_ method returns
     * later.
     */
    private NFXcfg2t xdr_config2 = new NFXcfg2t();
    /**
     * Result code of the most recent indexed accessor that set it: 0 or an NFMerrs value. Only the
     * four indexed methods assign it; scalar accessors leave it unchanged.
     */
    private int erc = 0;

    /**
     * Values of 0x80 and above need the (byte) cast because they fall outside Java's signed byte
     * range, so these constants are negative. A test such as (b & DACF2_NORESCANONRESET) != 0
     * still works, since both operands are sign-extended the same way. Flags that belong to one
     * byte are combined with |.
     */
    public static final byte DACF2_NORESCANONRESET = (byte)0x80;
    public static final byte DACF2_MS_MDLY = (byte)0x40;
    public static final byte DACF2_MASTERSLAVENABLE = (byte)0x20;
    public static final byte DACF2_WRITECACHENABLE = (byte)0x10;
    public static final byte DACF2_ACTIVENEGENABLE = (byte)0x02;
    public static final byte DACF2_BATBACKUP_ENABLE = (byte)0x01;

    /**
     * Same bit, 0x80, as DACF2_NORESCANONRESET above. The constants are grouped by the byte they
     * decode, so a bit's meaning depends on which field it is tested in, not on its value.
     */
    public static final byte DACF2_REMOVEMEDIA = (byte)0x80;

    public static final byte DACF2_STORAGE_FMT   = (byte)0x01 ;
    public static final byte DACF2_AEMI_FMT      = (byte)0x20 ;
    public static final byte DACF2_DDFC          = (byte)0x04;

//Config Flags Byte 0 meanings
    public static final byte DACF2_RAID5LEFTSYMETRIC = (byte)0x80 ;     //RAID5 algoritm
    public static final byte DACF2_REASSIGN1BLK      = (byte)0x10 ;
    public static final byte DACF2_BILODLY                = (byte)0x02;
    public static final byte DACF2_READAHEADENABLE        = (byte)0x01 ;

    public static final byte DACF2_ENABLE_SUPER_MSREADAHEAD = (byte)0x04;
                                            //enable super ms read ahead
    public static final byte DACF2_ENABLE_SUPER_READAHEAD = (byte)0x08;
                                            //enable super read ahead
    public static final byte DACF2_ENABLE_TRUEVER_DATA = (byte)0x20;
    public static final byte DACF2_ENABLE_WRITE_THRUVER = (byte)0x40;

    /**
     * Shares 0x80 with DACF2_RAID5LEFTSYMETRIC, so a raw value alone cannot say which of the two
     * is meant.
     */
    public static final byte DACF2_TAG = (byte)0x80; // ehanced tag queueing

   // Config Flags Byte 1 meanings

    public static final byte DACF2_F20_DISABLE =  (byte)0x08; // disable fast 20
    /**
     * 0x08 is used by several names here: F20_DISABLE, S2S_SPEED_20MHZ, SPEED_40MHZ and
     * SPEED_20MHZ_S2S. The mask applied to the byte decides which reading holds.
     */
    public static final byte DACF2_S2S_SPEED_20MHZ = (byte)0x08;
    public static final byte DACF2_FORCE_8BIT = (byte)0x04;  // force 8 bit narrow
    /**
     * Old speed field in bits 0-1, holding codes 0 to 3 (ASYNC, 8MHZ, 5MHZ, 10MHZ/20MHZ).
     */
    public static final byte DACF2_SPEED_MASK  = (byte)0x03;

/**
 * Newer speed field that adds bit 3 to the old mask. For example, 0x0a & 0x0b = 0x0a gives
 * SPEED_160MHZ. The same byte under the old mask, 0x0a & 0x03 = 0x02, reads as SPEED_5MHZ, so mask
 * and code set must be used as a pair.
 */
public static final byte DACF2_SPEED_MASKNEW = (byte)0x0b;

    public static final byte DACF2_SPEED_160MHZ = (byte)0x0a;
    public static final byte DACF2_SPEED_80MHZ = (byte)0x09;

    public static final byte DACF2_SPEED_40MHZ = (byte)0x08;
    /**
     * Bit 4 lies inside DACF2_SPEED_MASK_S2S (0x1b) but outside SPEED_MASKNEW (0x0b). For example,
     * 0x10 & 0x1b = 0x10 gives 40MHZ_S2S, while 0x10 & 0x0b = 0 would read as ASYNC.
     */
    public static final byte DACF2_SPEED_40MHZ_S2S = (byte)0x10;

    public static final byte DACF2_SPEED_20MHZ_S2S = (byte)0x08;
    /**
     * SPEED_20MHZ and SPEED_10MHZ are both 0x03, so one extracted value matches both names.
     */
    public static final byte DACF2_SPEED_20MHZ = (byte)0x03;

    public static final byte DACF2_SPEED_10MHZ = (byte)0x03;
    /**
     * Equal to SPEED_MASKNEW itself, so this code is present only when all three masked bits are
     * set: (b & 0x0b) == 0x0b.
     */
    public static final byte DACF2_SPEED_10MHZNEW = (byte)0x0b;
    public static final byte DACF2_SPEED_5MHZ = (byte)0x02;
    public static final byte DACF2_SPEED_8MHZ = (byte)0x01;
    /**
     * Zero, so it can only be detected by comparing the masked field with ==, never by a & test.
     */
    public static final byte DACF2_SPEED_ASYNC = (byte)0x00;

           // Config Flags Byte 1 meanings

    public static final byte DACF2_SPEED_MASK_S2S  = (byte)0x1b;

    public static final byte DACF2_SCHN_COMB_ENABLE = (byte)0x01;
                /* Enable secondary channel in combined mode */
    public static final byte DACF2_SCHN_ELO_ENABLE = (byte)0x02;
                /* Enable secondary channel in even-LUNs only mode */
    public static final byte DACF2_DISABLE_WIDE_OPER=      (byte)0x08 ;
    /**
     * Same bit, 0x08, as DACF2_DISABLE_WIDE_OPER on the line above.
     */
    public static final byte DACF2_VENDOR_UNIQUE_TUR      =(byte)0x08 ;
    public static final byte DACF2_DISABLE_CCFOR_INVALID_LUN    =  (byte)0x10 ;
    public static final byte DACF2_NO_PAUSE_SOME_COMMANDS       =  (byte)0x20 ;
    public static final byte DACF2_DISABLE_QFULL_GIVE_BUSY       = (byte)0x40 ;



    //Firmware Control Byte 3 definitions
    public static final byte DACF2_LUNALTMAP = (byte)0x01;                /* LUN alt map to support chan config */
    public static final byte DACF2_FAILOVER_NODE_NAME = (byte)0x04;                                        /* Fail over based on nodename rather than ctlr */


    /**
     * Topology field in bits 4-6. The FTOPO values below are plain numbers 0 to 3, not bit flags.
     * A test like (v & DACF2_FTOPO_MULTIPORT) != 0 would also match MULTI_TID, because 3 = 1 | 2.
     */
    public static final byte DACF2_FIBRE_TOPOLOGY_MASK = (byte)0x70;
    public static final byte DACF2_FTOPO_INACTIVE_PORT = 0;
    public static final byte DACF2_FTOPO_MULTIPORT = 1;
    public static final byte DACF2_FTOPO_CLUSTERING = 2;
    public static final byte DACF2_FTOPO_MULTI_TID = 3;

    // slave number definitions
    public static final byte DACF2_SLDEBUG = 1;
    /**
     * Slave numbers are enumerated like the FTOPO codes: SLSLIP (3) carries the bits of both DEBUG
     * and MASTER, so compare with ==.
     */
    public static final byte DACF2_SLMASTER = 2;
    public static final byte DACF2_SLSLIP = 3;

    // extra config flags
    public static final byte DACF2_DISABLE_UPS =  ((byte)0x80);
    public static final byte DACF2_PROPAGATE_RESET =    ((byte)0x02) ;
    public static final byte DACF2_NONSTD_MP_RESET =    ((byte)0x04) ;

    public static final byte DACF2_BIOS_DISABLED = 0x01;
    public static final byte DACF2_CDROMBOOT_ENABLED = 0x02;  /* raid bios can boot off cd, overrides bios_disabled flag */

    /**
     * Decoded with DACF2_BIOS_MASK. For example, 0x21 & 0x60 = 0x20 gives BIOS_8GB, with
     * BIOS_DISABLED (0x01) also set in the same byte. 0x01 & 0x60 = 0 gives BIOS_2GB. Masked
     * results 0x40 and 0x60 match none of these constants.
     */
    public static final byte DACF2_BIOS_2GB = 0x00; /* Pretend that maximum capacity is 2 Gbytes */
    public static final byte DACF2_BIOS_8GB = 0x20; /*  Pretend that maximum capacity is 8 Gbytes */
    public static final byte DACF2_BIOS_MASK = ((byte)0x60);

    /**
     * MS_AUTORESTORE and MS_AA_FSIM are both 0x01 and belong to different MSConfig bytes,
     * following the same reuse of bit positions as above.
     */
    public static final byte DACF2_MS_AUTORESTORE = 0x01;
    public static final byte DACF2_MS_AA_FSIM = 0x01;  /* fabric simulate (upgrade) */
    public static final byte DACF2_MS_AA_CCACH = 0x02;   /* generate CC for orphaned cache */
    public static final byte DACF2_MS_AA_FAULT_SIGNALS = 0x04;   /* mark all failing paths for dac */
    public static final byte DACF2_MS_AA_C4_FAULTS = 0x08;

    /**
     * Latency codes 0 to 2 are stored shifted left by DACF2_PCI_LATENCY_SHIFT (4) into bits 4-5.
     * For example, LONG becomes 2 << 4 = 0x20, and a byte 0x25 decodes as (0x25 & 0x30) >> 4 = 2,
     * which is LONG.
     */
    public static final byte DACF2_PCI_LATENCY_MASK = 0x30;
    public static final byte DACF2_PCI_LATENCY_SHORT = 0x00;
    public static final byte DACF2_PCI_LATENCY_MED = 0x01;
    public static final byte DACF2_PCI_LATENCY_LONG = 0x02;
    /**
     * The default is an alias, so it changes along with PCI_LATENCY_SHORT.
     */
    public static final byte DACF2_PCI_LATENCY_DEFAULT = DACF2_PCI_LATENCY_SHORT;
    public static final byte DACF2_PCI_LATENCY_SHIFT = 0x04;

    /**
     * Frame codes use bits 2-3. For example, MED is stored as 2 << 2 = 0x08, and (0x08 & 0x0c) >>
     * 2 = 2 decodes back to MED.
     */
    public static final byte DACF2_FRAME_CTL_SHIFT = 0x02;
    public static final byte DACF2_FRAME_CTL_MASK = 0x0c;
    public static final byte DACF2_FRAME_CTL_LONG = 0x00;
    public static final byte DACF2_FRAME_CTL_MED = 0x02;
    public static final byte DACF2_FRAME_CTL_SMALL = 0x01;
    /**
     * SMALL (1) lands in the byte as 1 << 2 = 0x04.
     */
    public static final byte DACF2_FRAME_CTL_DEFAULT = DACF2_FRAME_CTL_SMALL;

    /**
     * This field sits in bits 0-1 and has no shift, so (b & 0x03) compares directly with XFR_DATA
     * (1) or COALESCE (0).
     */
    public static final byte DACF2_HOST_ALG_MASK = 0x03;
    public static final byte DACF2_HOST_ALG_XFR_DATA = 0x01;
    public static final byte DACF2_HOST_ALG_COALESCE = 0x00;
    public static final byte DACF2_HOST_ALG_DEFAULT = DACF2_HOST_ALG_XFR_DATA;


    /*********************************************************************/
    /****** Definitions for Host IO per Fibre Port *******/

    /*--------------------------------------------------------------*/
    /* Loop ID */
    /*--------------------------------------------------------------*/
    public static final byte DACF2_LOOP_ID_VALID                = (byte)0x80; /* bit 7   */
    /**
     * For example, a loop ID byte 0x85 has the VALID bit set, and 0x85 & 0x7F gives ID 5. A byte
     * below 0x80, such as 0x05, carries the same ID with the valid bit clear.
     */
    public static final byte DACF2_LOOP_ID_MASK                 = (byte)0x7F; /* bit 0-6 */

    /**
     * Meaningful only right after an indexed accessor. A scalar get_ or put_ leaves whatever that
     * earlier call stored.
     */
    public int getErrorCode() {
        return erc;
    }
    //accessors and mutators
    public int get_system_drive () {
    	return xdr_config2.system_drive;
    }
    /**
     * Like every scalar put_ method below, this writes the value into the record as is, with no
     * range or flag checking and no change to erc.
     */
    public void put_system_drive(int system_drive) {
    	xdr_config2.system_drive = system_drive;
    }

    public byte get_cf2_HardwareControlBits () {
    	return xdr_config2.cf2_HardwareControlBits;
    }
    public void put_cf2_HardwareControlBits(byte cf2_HardwareControlBits) {
    	xdr_config2.cf2_HardwareControlBits = cf2_HardwareControlBits;
    }

    public byte get_cf2_VendorFlag () {
    	return xdr_config2.cf2_VendorFlag;
    }
    public void put_cf2_VendorFlag(byte cf2_VendorFlag) {
    	xdr_config2.cf2_VendorFlag = cf2_VendorFlag;
    }

    public byte get_cf2_OEMCode () {
    	return xdr_config2.cf2_OEMCode;
    }
    public void put_cf2_OEMCode(byte cf2_OEMCode) {
    	xdr_config2.cf2_OEMCode = cf2_OEMCode;
    }

    public byte get_cf2_Reserved0 () {
    	return xdr_config2.cf2_Reserved0;
    }
    public void put_cf2_Reserved0(byte cf2_Reserved0) {
    	xdr_config2.cf2_Reserved0 = cf2_Reserved0;
    }

    public byte get_cf2_PhysDevBlockSize () {
    	return xdr_config2.cf2_PhysDevBlockSize;
    }
    public void put_cf2_PhysDevBlockSize(byte cf2_PhysDevBlockSize) {
    	xdr_config2.cf2_PhysDevBlockSize = cf2_PhysDevBlockSize;
    }

    public byte get_cf2_SysDevBlockSize () {
    	return xdr_config2.cf2_SysDevBlockSize;
    }
    public void put_cf2_SysDevBlockSize(byte cf2_SysDevBlockSize) {
    	xdr_config2.cf2_SysDevBlockSize = cf2_SysDevBlockSize;
    }

    public byte get_cf2_BlockFactor () {
    	return xdr_config2.cf2_BlockFactor;
    }
    public void put_cf2_BlockFactor(byte cf2_BlockFactor) {
    	xdr_config2.cf2_BlockFactor = cf2_BlockFactor;
    }

    public byte get_cf2_FirmwareControlBits () {
    	return xdr_config2.cf2_FirmwareControlBits;
    }
    public void put_cf2_FirmwareControlBits(byte cf2_FirmwareControlBits) {
    	xdr_config2.cf2_FirmwareControlBits = cf2_FirmwareControlBits;
    }

    public byte get_cf2_DefRebuildRate () {
    	return xdr_config2.cf2_DefRebuildRate;
    }
    public void put_cf2_DefRebuildRate(byte cf2_DefRebuildRate) {
    	xdr_config2.cf2_DefRebuildRate = cf2_DefRebuildRate;
    }

    public byte get_cf2_CODControlBits () {
    	return xdr_config2.cf2_CODControlBits;
    }
    public void put_cf2_CODControlBits(byte cf2_CODControlBits) {
    	xdr_config2.cf2_CODControlBits = cf2_CODControlBits;
    }

    public byte get_cf2_BlocksPerCacheLine () {
    	return xdr_config2.cf2_BlocksPerCacheLine;
    }
    public void put_cf2_BlocksPerCacheLine(byte cf2_BlocksPerCacheLine) {
    	xdr_config2.cf2_BlocksPerCacheLine = cf2_BlocksPerCacheLine;
    }

    public byte get_cf2_BlocksPerStripe () {
    	return xdr_config2.cf2_BlocksPerStripe;
    }
    public void put_cf2_BlocksPerStripe(byte cf2_BlocksPerStripe) {
    	xdr_config2.cf2_BlocksPerStripe = cf2_BlocksPerStripe;
    }

    /**
     * Valid indexes are 0 to 5. Any other index, negative ones included, returns 0 and sets erc to
     * ENFParameterOutOfRange. Because 0 is also a legal stored value, the caller must check
     * getErrorCode to tell the two apart.
     */
    public byte get_cf2_SCSIControlBits (int i) {
        byte result = 0;
        if (i < 0 || i >= 6) {
            erc = NFMerrs.ENFParameterOutOfRange;
        } else {
        	// Clearing erc on success lets getErrorCode report 0 after a good read, even if an
        	// earlier call failed.
        	erc = 0;;
        	result = xdr_config2.cf2_SCSIControlBits[i];
        }
    	return result;
    }
    /**
     * Same 0-5 range as the getter. The boolean return is the success signal: on success erc is
     * not written, so it may still hold an earlier failure code.
     */
    public boolean put_cf2_SCSIControlBits (int i, byte x) {
    	boolean result = false;
        if (i < 0 || i >= 6) {
           	erc = NFMerrs.ENFParameterOutOfRange;
        } else {
        	xdr_config2.cf2_SCSIControlBits[i] = x;
           	result = true;
        }
    	return result;
    }

    public byte get_cf2_SCSITagLimit () {
    	return xdr_config2.cf2_SCSITagLimit;
    }
    public void put_cf2_SCSITagLimit(byte cf2_SCSITagLimit) {
    	xdr_config2.cf2_SCSITagLimit = cf2_SCSITagLimit;
    }

    public byte get_cf2_SCSIDeviceQueFlag () {
    	return xdr_config2.cf2_SCSIDeviceQueFlag;
    }
    public void put_cf2_SCSIDeviceQueFlag(byte cf2_SCSIDeviceQueFlag) {
    	xdr_config2.cf2_SCSIDeviceQueFlag = cf2_SCSIDeviceQueFlag;
    }

    public byte get_cf2_StartMode () {
    	return xdr_config2.cf2_StartMode;
    }
    public void put_cf2_StartMode(byte cf2_StartMode) {
    	xdr_config2.cf2_StartMode = cf2_StartMode;
    }

    public byte get_cf2_NoDevs () {
    	return xdr_config2.cf2_NoDevs;
    }
    public void put_cf2_NoDevs(byte cf2_NoDevs) {
    	xdr_config2.cf2_NoDevs = cf2_NoDevs;
    }

    public byte get_cf2_Delay1 () {
    	return xdr_config2.cf2_Delay1;
    }
    public void put_cf2_Delay1(byte cf2_Delay1) {
    	xdr_config2.cf2_Delay1 = cf2_Delay1;
    }

    public byte get_cf2_Delay2 () {
    	return xdr_config2.cf2_Delay2;
    }
    public void put_cf2_Delay2(byte cf2_Delay2) {
    	xdr_config2.cf2_Delay2 = cf2_Delay2;
    }

    public byte get_cf2_SCSITargetFlag0 () {
    	return xdr_config2.cf2_SCSITargetFlag0;
    }
    public void put_cf2_SCSITargetFlag0(byte cf2_SCSITargetFlag0) {
    	xdr_config2.cf2_SCSITargetFlag0 = cf2_SCSITargetFlag0;
    }

    public byte get_cf2_SCSITargetFlag1 () {
    	return xdr_config2.cf2_SCSITargetFlag1;
    }
    public void put_cf2_SCSITargetFlag1(byte cf2_SCSITargetFlag1) {
    	xdr_config2.cf2_SCSITargetFlag1 = cf2_SCSITargetFlag1;
    }

    public byte get_cf2_SCSITargetSCSIDCmdOpCode () {
    	return xdr_config2.cf2_SCSITargetSCSIDCmdOpCode;
    }
    public void put_cf2_SCSITargetSCSIDCmdOpCode(byte cf2_SCSITargetSCSIDCmdOpCode) {
    	xdr_config2.cf2_SCSITargetSCSIDCmdOpCode = cf2_SCSITargetSCSIDCmdOpCode;
    }

    public byte get_cf2_SCSITargetSCSICDBOpCode () {
    	return xdr_config2.cf2_SCSITargetSCSICDBOpCode;
    }
    public void put_cf2_SCSITargetSCSICDBOpCode(byte cf2_SCSITargetSCSICDBOpCode) {
    	xdr_config2.cf2_SCSITargetSCSICDBOpCode = cf2_SCSITargetSCSICDBOpCode;
    }

    public byte get_cf2_HostConfigFlag0 () {
    	return xdr_config2.cf2_HostConfigFlag0;
    }
    public void put_cf2_HostConfigFlag0(byte cf2_HostConfigFlag0) {
    	xdr_config2.cf2_HostConfigFlag0 = cf2_HostConfigFlag0;
    }

    public byte get_cf2_HostConfigCtrl1 () {
    	return xdr_config2.cf2_HostConfigCtrl1;
    }
    public void put_cf2_HostConfigCtrl1(byte cf2_HostConfigCtrl1) {
    	xdr_config2.cf2_HostConfigCtrl1 = cf2_HostConfigCtrl1;
    }

    public byte get_cf2_HostConfigMAXIOPs () {
    	return xdr_config2.cf2_HostConfigMAXIOPs;
    }
    public void put_cf2_HostConfigMAXIOPs(byte cf2_HostConfigMAXIOPs) {
    	xdr_config2.cf2_HostConfigMAXIOPs = cf2_HostConfigMAXIOPs;
    }

    public byte get_cf2_HostConfigCtrl2 () {
    	return xdr_config2.cf2_HostConfigCtrl2;
    }
    public void put_cf2_HostConfigCtrl2(byte cf2_HostConfigCtrl2) {
    	xdr_config2.cf2_HostConfigCtrl2 = cf2_HostConfigCtrl2;
    }

    public byte get_cf2_SlipPMType0 () {
    	return xdr_config2.cf2_SlipPMType0;
    }
    public void put_cf2_SlipPMType0(byte cf2_SlipPMType0) {
    	xdr_config2.cf2_SlipPMType0 = cf2_SlipPMType0;
    }

    public byte get_cf2_SlipPMSpeed0 () {
    	return xdr_config2.cf2_SlipPMSpeed0;
    }
    public void put_cf2_SlipPMSpeed0(byte cf2_SlipPMSpeed0) {
    	xdr_config2.cf2_SlipPMSpeed0 = cf2_SlipPMSpeed0;
    }

    public byte get_cf2_SlipPMControl0 () {
    	return xdr_config2.cf2_SlipPMControl0;
    }
    public void put_cf2_SlipPMControl0(byte cf2_SlipPMControl0) {
    	xdr_config2.cf2_SlipPMControl0 = cf2_SlipPMControl0;
    }

    public byte get_cf2_SlipPMProtocol0 () {
    	return xdr_config2.cf2_SlipPMProtocol0;
    }
    public void put_cf2_SlipPMProtocol0(byte cf2_SlipPMProtocol0) {
    	xdr_config2.cf2_SlipPMProtocol0 = cf2_SlipPMProtocol0;
    }

    public byte get_cf2_SlipPMFlag0 () {
    	return xdr_config2.cf2_SlipPMFlag0;
    }
    public void put_cf2_SlipPMFlag0(byte cf2_SlipPMFlag0) {
    	xdr_config2.cf2_SlipPMFlag0 = cf2_SlipPMFlag0;
    }

    public byte get_cf2_SlipPMRsvd0 () {
    	return xdr_config2.cf2_SlipPMRsvd0;
    }
    public void put_cf2_SlipPMRsvd0(byte cf2_SlipPMRsvd0) {
    	xdr_config2.cf2_SlipPMRsvd0 = cf2_SlipPMRsvd0;
    }

    public byte get_cf2_SlipPMType1 () {
    	return xdr_config2.cf2_SlipPMType1;
    }
    public void put_cf2_SlipPMType1(byte cf2_SlipPMType1) {
    	xdr_config2.cf2_SlipPMType1 = cf2_SlipPMType1;
    }

    public byte get_cf2_SlipPMSpeed1 () {
    	return xdr_config2.cf2_SlipPMSpeed1;
    }
    public void put_cf2_SlipPMSpeed1(byte cf2_SlipPMSpeed1) {
    	xdr_config2.cf2_SlipPMSpeed1 = cf2_SlipPMSpeed1;
    }

    public byte get_cf2_SlipPMControl1 () {
    	return xdr_config2.cf2_SlipPMControl1;
    }
    public void put_cf2_SlipPMControl1(byte cf2_SlipPMControl1) {
    	xdr_config2.cf2_SlipPMControl1 = cf2_SlipPMControl1;
    }

    public byte get_cf2_SlipPMProtocol1 () {
    	return xdr_config2.cf2_SlipPMProtocol1;
    }
    public void put_cf2_SlipPMProtocol1(byte cf2_SlipPMProtocol1) {
    	xdr_config2.cf2_SlipPMProtocol1 = cf2_SlipPMProtocol1;
    }

    public byte get_cf2_SlipPMFlag1 () {
    	return xdr_config2.cf2_SlipPMFlag1;
    }
    public void put_cf2_SlipPMFlag1(byte cf2_SlipPMFlag1) {
    	xdr_config2.cf2_SlipPMFlag1 = cf2_SlipPMFlag1;
    }

    public byte get_cf2_SlipPMRsvd1 () {
    	return xdr_config2.cf2_SlipPMRsvd1;
    }
    public void put_cf2_SlipPMRsvd1(byte cf2_SlipPMRsvd1) {
    	xdr_config2.cf2_SlipPMRsvd1 = cf2_SlipPMRsvd1;
    }

    public byte get_cf2_BIOSCfg () {
    	return xdr_config2.cf2_BIOSCfg;
    }
    public void put_cf2_BIOSCfg(byte cf2_BIOSCfg) {
    	xdr_config2.cf2_BIOSCfg = cf2_BIOSCfg;
    }

    public byte get_cf2_MSConfigPingTime () {
    	return xdr_config2.cf2_MSConfigPingTime;
    }
    public void put_cf2_MSConfigPingTime(byte cf2_MSConfigPingTime) {
    	xdr_config2.cf2_MSConfigPingTime = cf2_MSConfigPingTime;
    }

    public byte get_cf2_MSConfigProtocolControl () {
    	return xdr_config2.cf2_MSConfigProtocolControl;
    }
    public void put_cf2_MSConfigProtocolControl(byte cf2_MSConfigProtocolControl) {
    	xdr_config2.cf2_MSConfigProtocolControl = cf2_MSConfigProtocolControl;
    }

    public byte get_cf2_MSConfigAAConfig () {
    	return xdr_config2.cf2_MSConfigAAConfig;
    }
    public void put_cf2_MSConfigAAConfig(byte cf2_MSConfigAAConfig) {
    	xdr_config2.cf2_MSConfigAAConfig = cf2_MSConfigAAConfig;
    }

    public byte get_cf2_MSConfigMiscFlags () {
    	return xdr_config2.cf2_MSConfigMiscFlags;
    }
    public void put_cf2_MSConfigMiscFlags(byte cf2_MSConfigMiscFlags) {
    	xdr_config2.cf2_MSConfigMiscFlags = cf2_MSConfigMiscFlags;
    }

    public byte get_cf2_FibreConfigFibreControl () {
    	return xdr_config2.cf2_FibreConfigFibreControl;
    }
    public void put_cf2_FibreConfigFibreControl(byte cf2_FibreConfigFibreControl) {
    	xdr_config2.cf2_FibreConfigFibreControl = cf2_FibreConfigFibreControl;
    }

    /**
     * Valid indexes are 0 to 3. On a bad index it returns 0 and sets ENFParameterOutOfRange, as
     * get_cf2_SCSIControlBits does.
     */
    public byte get_cf2_FibreConfigHardLoopId (int i) {
        byte result = 0;
        if (i < 0 || i >= 4) {
            erc = NFMerrs.ENFParameterOutOfRange;
        } else {
        	erc = 0;;
        	result = xdr_config2.cf2_FibreConfigHardLoopId[i];
        }
    	return result;
    }
    /**
     * Returns false and sets erc for an index outside 0-3. On success it returns true without
     * writing erc.
     */
    public boolean put_cf2_FibreConfigHardLoopId (int i, byte x) {
    	boolean result = false;
        if (i < 0 || i >= 4) {
           	erc = NFMerrs.ENFParameterOutOfRange;
        } else {
        	xdr_config2.cf2_FibreConfigHardLoopId[i] = x;
           	result = true;
        }
    	return result;
    }

    /**
     * Stored as a short and passed through unchanged. Nothing in this class computes it, so
     * changing other fields here does not alter it.
     */
    public short get_cf2_CheckSum () {
    	return xdr_config2.cf2_CheckSum;
    }
    public void put_cf2_CheckSum(short cf2_CheckSum) {
    	xdr_config2.cf2_CheckSum = cf2_CheckSum;
    }

}
