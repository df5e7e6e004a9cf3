/*
 * Carries one controller's status record as ints plus two strings: identity, channel and drive
 * limits, cache and bus details, drive counts, I/O statistics and status words. The constructor
 * fixes ControllerNumber. XDR_Args writes the fields to the inherited xf stream, and XDR_Resp
 * reads them back in declaration order, overwriting every field. Both methods return 0 on success
 * and -1 at the first failure, and neither resumes after it, so a caller must treat the object as
 * partly filled after -1.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class NFXcntlr extends XDR {

    /**
     * Set by the constructor and sent in the request; XDR_Resp overwrites it with the value from
     * the reply.
     */
    public int ControllerNumber;
    public int OperationalState;
    /**
     * Stays null until XDR_Resp fills it from the reply, since the constructor sets only
     * ControllerNumber.
     */
    public String FirmwareRevision;
    public int ConfiguredChannels;
    public int ActualChannels;
    public int MaxLogicalDrives;
    public int MaxTargetsPerChannel;
    public int MaxTaggedRequests;
    public int MaxDataXferSize;
    public int MaxConcurrentCommands;
    public int RebuildRate;
    public int LogicalSectorSize;
    public int PhysicalSectorSize;
    public int CacheLineSize;
    public int CacheSize;
    public int CacheMemoryType;
    public int EpRomSize;
    public int StripeSize;
    public int BusType;
    public int ControllerClass;
    public int ControllerModel;
    public int SystemBusNumber;
    public int SlotNumber;
    public int InterruptVectorNumber;
    public int InterruptMode;
    public int NumberOfPhysDrives;
    public int NumberOfPhysDrivesOffline;
    public int NumberOfLogDrives;
    public int NumberOfLogDrivesCritical;
    public int NumberOfLogDrivesOffline;
    public int FaultMgtType;
    /**
     * The second string in the record, placed between FaultMgtType and the logical-drive
     * statistics in both directions.
     */
    public String ArrayInformation;
    /**
     * The counters from here to AmountOfDataWrittenToPhysDrives are plain 32-bit ints, so none can
     * hold a value above 2147483647. On the wire the logical-drive counters come first, then the
     * physical-drive ones.
     */
    public int LogDrvReadRequestCount;
    public int AmountOfDataReadFromLogDrives;
    public int LogDrvWriteRequestCount;
    public int AmountOfDataWrittenToLogDrives;
    public int LogDrvCacheHitRate;
    public int PhysDrvReadRequestCount;
    public int AmountOfDataReadFromPhysDrives;
    public int PhysDrvWriteRequestCount;
    public int AmountOfDataWrittenToPhysDrives;
    /**
     * StwkOk, StwkPresent and HwStatus close the record in both directions.
     */
    public int StwkOk;
    public int StwkPresent;
    public int HwStatus;


    /**
     * Creates the structure for the given controller number.
     */
    public NFXcntlr( int controller_number ) {
        super();

        // Every other int starts at 0 and both strings at null until a reply is decoded.
        ControllerNumber = controller_number;
    }


    /**
     * Each int step fails when xdr_int returns a negative value and each string step when
     * xdr_string returns null. The first failure returns -1 without writing the remaining fields.
     */
    public int XDR_Args() {

        if (xdr_int             ( xf, ControllerNumber ) < 0) return -1;
        if (xdr_int             ( xf, ControllerNumber ) < 0) return -1;
        if (xdr_int             ( xf, OperationalState ) < 0) return -1;
        // A string step fails on a null result rather than a negative one, so this check differs
        // from the int lines around it.
        if (xdr_string          ( xf, FirmwareRevision ) == null) return -1;
        if (xdr_int             ( xf, ConfiguredChannels ) < 0) return -1;
        if (xdr_int             ( xf, ActualChannels ) < 0) return -1;
        if (xdr_int             ( xf, MaxLogicalDrives ) < 0) return -1;
        if (xdr_int             ( xf, MaxTargetsPerChannel ) < 0) return -1;
        if (xdr_int             ( xf, MaxTaggedRequests ) < 0) return -1;
        if (xdr_int             ( xf, MaxDataXferSize ) < 0) return -1;
        if (xdr_int             ( xf, MaxConcurrentCommands ) < 0) return -1;
        if (xdr_int             ( xf, RebuildRate ) < 0) return -1;
        if (xdr_int             ( xf, LogicalSectorSize ) < 0) return -1;
        if (xdr_int             ( xf, PhysicalSectorSize ) < 0) return -1;
        if (xdr_int             ( xf, CacheLineSize ) < 0) return -1;
        if (xdr_int             ( xf, CacheSize ) < 0) return -1;
        if (xdr_int             ( xf, CacheMemoryType ) < 0) return -1;
        if (xdr_int             ( xf, EpRomSize ) < 0) return -1;
        if (xdr_int             ( xf, StripeSize ) < 0) return -1;
        if (xdr_int             ( xf, BusType ) < 0) return -1;
        if (xdr_int             ( xf, ControllerClass ) < 0) return -1;
        if (xdr_int             ( xf, ControllerModel ) < 0) return -1;
        if (xdr_int             ( xf, SystemBusNumber ) < 0) return -1;
        if (xdr_int             ( xf, SlotNumber ) < 0) return -1;
        if (xdr_int             ( xf, InterruptVectorNumber ) < 0) return -1;
        if (xdr_int             ( xf, InterruptMode ) < 0) return -1;
        if (xdr_int             ( xf, NumberOfPhysDrives ) < 0) return -1;
        if (xdr_int             ( xf, NumberOfPhysDrivesOffline ) < 0) return -1;
        if (xdr_int             ( xf, NumberOfLogDrives ) < 0) return -1;
        if (xdr_int             ( xf, NumberOfLogDrivesCritical ) < 0) return -1;
        if (xdr_int             ( xf, NumberOfLogDrivesOffline ) < 0) return -1;
        if (xdr_int             ( xf, FaultMgtType ) < 0) return -1;
        if (xdr_string          ( xf, ArrayInformation ) == null) return -1;
        if (xdr_int             ( xf, LogDrvReadRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataReadFromLogDrives ) < 0) return -1;
        if (xdr_int             ( xf, LogDrvWriteRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataWrittenToLogDrives ) < 0) return -1;
        if (xdr_int             ( xf, LogDrvCacheHitRate ) < 0) return -1;
        if (xdr_int             ( xf, PhysDrvReadRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataReadFromPhysDrives ) < 0) return -1;
        if (xdr_int             ( xf, PhysDrvWriteRequestCount ) < 0) return -1;
        if (xdr_int             ( xf, AmountOfDataWrittenToPhysDrives ) < 0) return -1;
        if (xdr_int             ( xf, StwkOk ) < 0) return -1;
        if (xdr_int             ( xf, StwkPresent ) < 0) return -1;
        if (xdr_int             ( xf, HwStatus ) < 0) return -1;

        // Reached only after every write returned without failure, so 0 means the whole record
        // went out.
        return 0;
    }


    /**
     * Checks the inherited m_error flag after each read instead of the returned value, because
     * xdr_int and xdr_string return the decoded data here. Example: if the read of CacheSize sets
     * m_error, ControllerNumber through CacheLineSize hold new values, CacheSize holds whatever
     * xdr_int returned, and later fields keep their old contents.
     */
    public int XDR_Resp() {

        ControllerNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        OperationalState = xdr_int ( xf, 0 );
        if (m_error) return -1;
        FirmwareRevision = xdr_string ( xf, null );
        if (m_error) return -1;
        ConfiguredChannels = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ActualChannels = xdr_int ( xf, 0 );
        if (m_error) return -1;
        MaxLogicalDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        MaxTargetsPerChannel = xdr_int ( xf, 0 );
        if (m_error) return -1;
        MaxTaggedRequests = xdr_int ( xf, 0 );
        if (m_error) return -1;
        MaxDataXferSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        MaxConcurrentCommands = xdr_int ( xf, 0 );
        if (m_error) return -1;
        RebuildRate = xdr_int ( xf, 0 );
        if (m_error) return -1;
        LogicalSectorSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        PhysicalSectorSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        CacheLineSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        CacheSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        CacheMemoryType = xdr_int ( xf, 0 );
        if (m_error) return -1;
        EpRomSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        StripeSize = xdr_int ( xf, 0 );
        if (m_error) return -1;
        BusType = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ControllerClass = xdr_int ( xf, 0 );
        if (m_error) return -1;
        ControllerModel = xdr_int ( xf, 0 );
        if (m_error) return -1;
        SystemBusNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        SlotNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        InterruptVectorNumber = xdr_int ( xf, 0 );
        if (m_error) return -1;
        InterruptMode = xdr_int ( xf, 0 );
        if (m_error) return -1;
        NumberOfPhysDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        NumberOfPhysDrivesOffline = xdr_int ( xf, 0 );
        if (m_error) return -1;
        NumberOfLogDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        NumberOfLogDrivesCritical = xdr_int ( xf, 0 );
        if (m_error) return -1;
        NumberOfLogDrivesOffline = xdr_int ( xf, 0 );
        if (m_error) return -1;
        FaultMgtType = xdr_int ( xf, 0 );
        if (m_error) return -1;
        // ArrayInformation comes between FaultMgtType and the logical-drive counters, so
        // reordering these lines would shift every later field.
        ArrayInformation = xdr_string ( xf, null );
        if (m_error) return -1;
        LogDrvReadRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataReadFromLogDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        LogDrvWriteRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataWrittenToLogDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        LogDrvCacheHitRate = xdr_int ( xf, 0 );
        if (m_error) return -1;
        PhysDrvReadRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataReadFromPhysDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        PhysDrvWriteRequestCount = xdr_int ( xf, 0 );
        if (m_error) return -1;
        AmountOfDataWrittenToPhysDrives = xdr_int ( xf, 0 );
        if (m_error) return -1;
        StwkOk = xdr_int ( xf, 0 );
        if (m_error) return -1;
        StwkPresent = xdr_int ( xf, 0 );
        if (m_error) return -1;
        HwStatus = xdr_int ( xf, 0 );
        if (m_error) return -1;

        // Reached only when m_error was clear after every read.
        return 0;
    }


}
