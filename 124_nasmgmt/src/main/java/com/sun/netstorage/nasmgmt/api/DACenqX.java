/*
 * Mirrors a disk array controller's enquiry record as a flat sequence of XDR items: a logical
 * drive count, 32 drive sizes, a flash age, a run of status bytes and counters, then 21 dead-drive
 * slots. XDR_Args writes the items and XDR_Resp reads them in exactly the same order, with the
 * reserved positions kept in both, so the two methods must be changed together. Both stop at the
 * first failure and return -1. On a read failure, the fields read so far keep their new values.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class DACenqX extends XDR
{
    public static final byte DAC960_NoStandbyRebuildOrCheckInProgress				= 0x00;
    public static final byte DAC960_StandbyRebuildInProgress					 	= 0x01;
    public static final byte DAC960_BackgroundRebuildInProgress					= 0x02;
    public static final byte DAC960_BackgroundCheckInProgress					 	= 0x03;
    /**
     * Values above 0x7F become negative when cast to byte, e.g. (byte) 0xFF is -1, so compare them
     * with the byte fields, not with an int such as 0xFF.
     */
    public static final byte DAC960_StandbyRebuildCompletedWithError				= (byte) 0xFF;
    public static final byte DAC960_BackgroundRebuildOrCheckFailed_DriveFailed			 	= (byte) 0xF0;
    public static final byte DAC960_BackgroundRebuildOrCheckFailed_LogicalDriveFailed	 	= (byte) 0xF1;
    public static final byte DAC960_BackgroundRebuildOrCheckFailed_OtherCauses		 	= (byte) 0xF2;
    public static final byte DAC960_BackgroundRebuildOrCheckSuccessfullyTerminated 		= (byte) 0xF3;
    /**
     * These three are single-bit values, so each can be tested on its own with a bitwise AND.
     */
    public static final byte DeferredWriteError	 = 0x01;
    public static final byte BatteryLow		 = 0x02;
    public static final byte BatteryBackupUnitPresent = 0x04;

    public byte					NumberOfLogicalDrives;
    /**
     * Always 32 entries; the encode and decode loops cover all of them whatever
     * NumberOfLogicalDrives says.
     */
    public int[]					LogicalDriveSizes = new int[DACconst.MAX_SYS_DRIVES];
    public short					FlashAge;
    public byte					StatusFlags;
    public byte					MinorFirmwareVersion;
    public byte					MajorFirmwareVersion;
    public byte					RebuildFlag;
    public byte					MaxCommands;
    public byte					OfflineLogicalDriveCount;
    public byte					EventLogSequenceNumber;
    public byte					CriticalLogicalDriveCount;
    public byte					DeadDriveCount;
    public byte					RebuildCount;
    public byte					MiscFlags;
    /**
     * Always 21 slots, walked in full by both methods regardless of DeadDriveCount.
     */
    public DACspotX[]				DeadDrives = new DACspotX[DACconst.MAX_DEAD_DRIVES];

    public DACenqX()
    {
    }

    /* The bZERO entries fill the reserved bytes of the enquiry layout. */
    public int XDR_Args()
    {
	int Index;

        if( xdr_byte( xf, this.NumberOfLogicalDrives ) < 0 )
            return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
            return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
            return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
            return -1;

        // A failure part-way through stops the loop, so no later item is written.
        for ( Index = 0; Index < DACconst.MAX_SYS_DRIVES; Index++ ) {
            if( xdr_int( xf, LogicalDriveSizes[Index] ) < 0 )
                return -1;
        }

        // FlashAge is the only short in the record.
        if( xdr_short( xf, this.FlashAge ) < 0 )
            return -1;

        // From here 18 byte items follow, 7 of them reserved, before the dead-drive slots.
        if( xdr_byte( xf, this.StatusFlags ) < 0 )
            return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, this.MinorFirmwareVersion ) < 0 )
           return -1;
        if( xdr_byte( xf, this.MajorFirmwareVersion ) < 0 )
           return -1;
        if( xdr_byte( xf, this.RebuildFlag ) < 0 )
           return -1;
        if( xdr_byte( xf, this.MaxCommands ) < 0 )
           return -1;
        if( xdr_byte( xf, this.OfflineLogicalDriveCount ) < 0 )
           return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, this.EventLogSequenceNumber ) < 0 )
           return -1;
        if( xdr_byte( xf, this.CriticalLogicalDriveCount ) < 0 )
           return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, this.DeadDriveCount ) < 0 )
           return -1;
        if( xdr_byte( xf, this.RebuildCount ) < 0 )
           return -1;
        if( xdr_byte( xf, DACconst.bZERO ) < 0 )
           return -1;
        if( xdr_byte( xf, this.MiscFlags ) < 0 )
           return -1;
        // Each DACspotX encodes its own Channel and TargetID pair, and a nonzero return from any
        // slot aborts the request.
        for ( int i = 0; i < DACconst.MAX_DEAD_DRIVES; i++ ) {
	    if( DeadDrives[i].XDR_Args() != 0 )
		return -1;
        }

	return 0;
    }

    public int XDR_Resp()
    {
	int Index;
        // Reserved items below are still read and discarded, so the position in the stream stays
        // in step with the layout.
        this.NumberOfLogicalDrives = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
            return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
            return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
            return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
            return -1;
        // Reads all 32 sizes into LogicalDriveSizes in order; a read error leaves the rest of the
        // array as it was.
        for ( Index = 0; Index < DACconst.MAX_SYS_DRIVES; Index++ ) {
            this.LogicalDriveSizes[Index] = xdr_int( xf, 0 );
            if( m_error )
                return -1;
        }
        this.FlashAge = xdr_short( xf, DACconst.sZERO );
        if( m_error )
            return -1;

        this.StatusFlags = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.MinorFirmwareVersion = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.MajorFirmwareVersion = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.RebuildFlag = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.MaxCommands = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.OfflineLogicalDriveCount = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.EventLogSequenceNumber = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.CriticalLogicalDriveCount = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        // DeadDriveCount is only stored; it does not limit how many dead-drive slots are read
        // below.
        this.DeadDriveCount = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.RebuildCount = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        this.MiscFlags = xdr_byte( xf, DACconst.bZERO );
        if( m_error )
           return -1;
        // Each slot decodes its Channel and TargetID; after each one, this object's m_error
        // decides whether to stop.
        for ( int i = 0; i < DACconst.MAX_DEAD_DRIVES; i++ ) {
	    this.DeadDrives[i].XDR_Resp();
            if( m_error )
                return -1;
        }
        return 0;
    }
}
