/*
 * Mirrors a controller configuration block for one system drive as a flat run of fields: an int
 * drive number, 62 single bytes including four fixed-size byte arrays, and a trailing short
 * checksum. The constructor zeroes every scalar and allocates the arrays at the lengths the loops
 * expect. XDR_Args passes every value to the xdr_* helpers and XDR_Resp assigns their results,
 * both in declaration order. A field that is added, removed or moved must therefore change at the
 * same position in both methods, or every later field shifts.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Information from DAC960 including firmware control bits.
 */

class NFXcfg2t extends XDR {

	/**
	 * The only int field, and it leads the layout ahead of every byte value.
	 */
	public int	system_drive;
	public byte	cf2_HardwareControlBits;
	public	byte	cf2_VendorFlag;
	public	byte	cf2_OEMCode;
	public	byte	cf2_Reserved0;
	public	byte	cf2_PhysDevBlockSize;
	public	byte	cf2_SysDevBlockSize;
	public	byte	cf2_BlockFactor;
	public	byte	cf2_FirmwareControlBits;
	public	byte	cf2_DefRebuildRate;
	public	byte	cf2_CODControlBits;
	public	byte	cf2_BlocksPerCacheLine;
	public	byte	cf2_BlocksPerStripe;
	/**
	 * Six bytes passed one element at a time. The length set in the constructor must equal the
	 * loop bound of 6 in both methods.
	 */
	public	byte	cf2_SCSIControlBits[];
	public	byte	cf2_SCSITagLimit;
	public	byte	cf2_SCSIDeviceQueFlag;
	public	byte	cf2_StartMode;
	public	byte	cf2_NoDevs;
	public	byte	cf2_Delay1;
	public	byte	cf2_Delay2;
	/**
	 * Four reserved bytes carried as held in both directions. Dropping them would move every later
	 * field to a different position.
	 */
	public	byte	cf2_Reserved3[];
	public	byte	cf2_SCSITargetFlag0;
	public	byte	cf2_SCSITargetFlag1;
	public	byte	cf2_SCSITargetSCSIDCmdOpCode;
	public	byte	cf2_SCSITargetSCSICDBOpCode;
	/**
	 * Another four reserved bytes, sitting between the SCSI target bytes and the host config bytes
	 * and carried the same way.
	 */
	public	byte	cf2_Reserved4[];
	public	byte	cf2_HostConfigFlag0;
	public	byte	cf2_HostConfigCtrl1;
	public	byte	cf2_HostConfigMAXIOPs;
	public	byte	cf2_HostConfigCtrl2;
	/**
	 * Two groups of six bytes follow, suffix 0 and then suffix 1, with the same member order in
	 * each group.
	 */
	public	byte	cf2_SlipPMType0;
	public	byte	cf2_SlipPMSpeed0;
	public	byte	cf2_SlipPMControl0;
	public	byte	cf2_SlipPMProtocol0;
	public	byte	cf2_SlipPMFlag0;
	public	byte	cf2_SlipPMRsvd0;
	public	byte	cf2_SlipPMType1;
        public	byte	cf2_SlipPMSpeed1;
        public	byte	cf2_SlipPMControl1;
        public	byte	cf2_SlipPMProtocol1;
        public	byte	cf2_SlipPMFlag1;
        public	byte	cf2_SlipPMRsvd1;
 	public	byte	cf2_BIOSCfg;
        public	byte	cf2_MSConfigPingTime;
        public	byte	cf2_MSConfigProtocolControl;
        public	byte	cf2_MSConfigAAConfig;
        public	byte	cf2_MSConfigMiscFlags;
        public	byte	cf2_FibreConfigFibreControl;
	/**
	 * Four bytes, the last array before the checksum.
	 */
	public	byte	cf2_FibreConfigHardLoopId[];
	/**
	 * The only short field. It closes the layout and goes through xdr_short in both methods.
	 */
	public	short	cf2_CheckSum;

    public NFXcfg2t() {

	// Every scalar starts at 0, and Java zero-fills the new byte arrays too, so XDR_Args on a
	// fresh object passes all-zero values.
	system_drive = 0;
	cf2_HardwareControlBits = 0;
	cf2_VendorFlag = 0;
	cf2_OEMCode = 0;
	cf2_Reserved0 = 0;
	cf2_PhysDevBlockSize = 0;
	cf2_SysDevBlockSize = 0;
	cf2_BlockFactor = 0;
	cf2_FirmwareControlBits = 0;
	cf2_DefRebuildRate = 0;
	cf2_CODControlBits = 0;
	cf2_BlocksPerCacheLine = 0;
	cf2_BlocksPerStripe = 0;
	// Allocated here because XDR_Resp stores into existing elements and never creates arrays. An
	// array shorter than its loop bound would throw ArrayIndexOutOfBoundsException during encode
	// or decode.
	cf2_SCSIControlBits = new byte[6];
	cf2_SCSITagLimit = 0;
	cf2_SCSIDeviceQueFlag = 0;
	cf2_StartMode = 0;
	cf2_NoDevs = 0;
	cf2_Delay1 = 0;
	cf2_Delay2 = 0;
	cf2_Reserved3 = new byte[4];
	cf2_SCSITargetFlag0 = 0;
	cf2_SCSITargetFlag1 = 0;
	cf2_SCSITargetSCSIDCmdOpCode =0;
	cf2_SCSITargetSCSICDBOpCode = 0;
	cf2_Reserved4 = new byte[4];
	cf2_HostConfigFlag0 = 0;
	cf2_HostConfigCtrl1 = 0;
	cf2_HostConfigMAXIOPs = 0;
	cf2_HostConfigCtrl2 = 0;
	cf2_SlipPMType0 = 0;
	cf2_SlipPMSpeed0 = 0;
	cf2_SlipPMControl0 = 0;
	cf2_SlipPMProtocol0 = 0;
	cf2_SlipPMFlag0 = 0;
	cf2_SlipPMRsvd0 = 0;
	cf2_SlipPMType1 = 0;
        cf2_SlipPMSpeed1 = 0;
        cf2_SlipPMControl1 = 0;
        cf2_SlipPMProtocol1 = 0;
        cf2_SlipPMFlag1 = 0;
        cf2_SlipPMRsvd1 = 0;
	cf2_BIOSCfg = 0;
        cf2_MSConfigPingTime = 0;
        cf2_MSConfigProtocolControl = 0;
        cf2_MSConfigAAConfig = 0;
        cf2_MSConfigMiscFlags = 0;
        cf2_FibreConfigFibreControl = 0;
	cf2_FibreConfigHardLoopId = new byte[4];
	cf2_CheckSum = 0;
    }

    public int XDR_Args() {
	

	// A helper result below 0 ends the encode with -1 at that field, and no later value is passed.
	if (xdr_int(xf, system_drive) < 0) {
	    return -1;
	}

	if (xdr_byte(xf, cf2_HardwareControlBits) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_VendorFlag) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_OEMCode) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_Reserved0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_PhysDevBlockSize) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SysDevBlockSize) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_BlockFactor) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_FirmwareControlBits) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_DefRebuildRate) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_CODControlBits) < 0) {
            return -1;
	}
	
	if (xdr_byte(xf, cf2_BlocksPerCacheLine) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_BlocksPerStripe) < 0) {
            return -1;
	}

	// Array elements go out one xdr_byte call each, starting at index 0. The bound 6 is hard-coded
	// rather than taken from the array length.
	for (int i=0; i<6; i++) {
	    if (xdr_byte(xf, cf2_SCSIControlBits[i]) < 0) {
		return -1;
	    }
	}

	if (xdr_byte(xf, cf2_SCSITagLimit) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SCSIDeviceQueFlag) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_StartMode) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_NoDevs) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_Delay1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_Delay2) < 0) {
            return -1;
	}

	// Reserved bytes are passed as currently held, which is zero unless a decode or a caller
	// changed them.
	for (int i=0; i<4; i++){
	    if (xdr_byte(xf, cf2_Reserved3[i]) < 0) {
		return -1;
	    }
	}

	if (xdr_byte(xf, cf2_SCSITargetFlag0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SCSITargetFlag1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SCSITargetSCSIDCmdOpCode) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SCSITargetSCSICDBOpCode) < 0) {
            return -1;
	}

	for (int i=0; i<4; i++) {
	    if (xdr_byte(xf, cf2_Reserved4[i]) < 0){
		return -1;
	    }
	}

	if (xdr_byte(xf, cf2_HostConfigFlag0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_HostConfigCtrl1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_HostConfigMAXIOPs) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_HostConfigCtrl2) < 0) {
            return -1;
	}

	// Suffix-0 group of six bytes in the order type, speed, control, protocol, flag, reserved. The
	// suffix-1 group below repeats the same order.
	if (xdr_byte(xf, cf2_SlipPMType0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMSpeed0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMControl0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMProtocol0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMFlag0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMRsvd0) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMType1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMSpeed1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMControl1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMProtocol1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMFlag1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_SlipPMRsvd1) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_BIOSCfg) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_MSConfigPingTime) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_MSConfigProtocolControl) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_MSConfigAAConfig) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_MSConfigMiscFlags) < 0) {
            return -1;
	}

	if (xdr_byte(xf, cf2_FibreConfigFibreControl) < 0) {
            return -1;
	}

	for (int i=0; i<4; i++) {
	    if (xdr_byte(xf, cf2_FibreConfigHardLoopId[i]) < 0) {
		return -1;
	    }
	}

	// The checksum is passed as stored; nothing in this class computes it from the other fields or
	// checks it against them.
	if (xdr_short(xf, cf2_CheckSum) < 0) {
            return -1;
	}

	return 0;
    }

    public int XDR_Resp() {

	// Decoding mirrors XDR_Args field for field. After each xdr_* call the inherited m_error flag
	// is tested, and the first failure returns -1, leaving the fields before it replaced and the
	// rest unchanged.
	system_drive = xdr_int(xf, 0);		
        if (m_error) return -1;
        cf2_HardwareControlBits = xdr_byte(xf, (byte)0);    
        if (m_error) return -1;                             
        cf2_VendorFlag = xdr_byte(xf, (byte)0);             
        if (m_error) return -1;
        cf2_OEMCode = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_Reserved0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_PhysDevBlockSize =  xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_SysDevBlockSize = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_BlockFactor = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_FirmwareControlBits = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_DefRebuildRate = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_CODControlBits = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_BlocksPerCacheLine = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_BlocksPerStripe = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        // Decoded bytes land in the arrays allocated by the constructor, starting at element 0.
        for (int i=0; i<6; i++) {
            cf2_SCSIControlBits[i] = xdr_byte(xf, (byte)0);
            if (m_error) return -1;
        }
        cf2_SCSITagLimit = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_SCSIDeviceQueFlag = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_StartMode = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_NoDevs = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_Delay1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_Delay2 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        for (int i=0; i<4; i++) {
            cf2_Reserved3[i] = xdr_byte(xf, (byte)0);
            if (m_error) return -1;
        }
        cf2_SCSITargetFlag0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_SCSITargetFlag1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SCSITargetSCSIDCmdOpCode = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SCSITargetSCSICDBOpCode = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        for (int i=0; i<4; i++) {
            cf2_Reserved4[i] = xdr_byte(xf, (byte)0);
            if (m_error) return -1;
        }
        cf2_HostConfigFlag0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_HostConfigCtrl1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_HostConfigMAXIOPs = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
        cf2_HostConfigCtrl2 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMType0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMSpeed0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMControl0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMProtocol0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMFlag0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMRsvd0 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	// Second six-byte group, in the same member order as the first.
	cf2_SlipPMType1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMSpeed1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMControl1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMProtocol1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMFlag1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_SlipPMRsvd1 = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_BIOSCfg = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_MSConfigPingTime = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_MSConfigProtocolControl = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_MSConfigAAConfig = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_MSConfigMiscFlags = xdr_byte(xf, (byte)0);
        if (m_error) return -1;
	cf2_FibreConfigFibreControl = xdr_byte(xf, (byte)0);
	if (m_error) return -1;

        // The last array, whose four bytes are decoded just before the checksum.
        for (int i=0; i<4; i++) {
            cf2_FibreConfigHardLoopId[i] = xdr_byte(xf, (byte)0);
            if (m_error) return -1;
        }

        // The checksum is read with xdr_short, matching how it is encoded.
        cf2_CheckSum = xdr_short(xf, (short)0);
        if (m_error) return -1;

		// Returning 0 means all 64 values (one int, 62 bytes, one short) were read without m_error
		// being set.
		return 0;
    }

}
