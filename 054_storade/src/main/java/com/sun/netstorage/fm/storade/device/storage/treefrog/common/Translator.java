/*
 * Turns the numeric codes reported for storage controllers, trays, drives, volumes, mirrors,
 * snapshots, SFPs, diagnostics and command results into display strings. Each method is a
 * stateless static switch: it starts from a fallback label and replaces it only when the code
 * matches a case, so an unmatched code never throws and simply yields the fallback. Several
 * overloads take a typed wrapper, read its getValue() and hand the int to the matching int
 * overload, so both entry points give the same text. The only shared state is the pair of constant
 * slot letters used by the two slot-name methods, and no call order is required.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.symbol.BatteryStatus;
import zaltevo.versioned.symbol.BatteryType;
import zaltevo.versioned.symbol.CacheFlushModifier;
import zaltevo.versioned.symbol.Capability;
import zaltevo.versioned.symbol.DriveChannelState;
import zaltevo.versioned.symbol.DriveType;
import zaltevo.versioned.symbol.EventCategory;
import zaltevo.versioned.symbol.EventPriority;
import zaltevo.versioned.symbol.IOInterfaceType;
import zaltevo.versioned.symbol.InterfaceSpeed;
import zaltevo.versioned.symbol.LinkStatus;
import zaltevo.versioned.symbol.MirrorProxyRole;
import zaltevo.versioned.symbol.MirrorProxyStatus;
import zaltevo.versioned.symbol.MirrorProxyWriteMode;
import zaltevo.versioned.symbol.MirrorSyncPriority;
import zaltevo.versioned.symbol.NVSRAMRegionId;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.RAIDLevel;
import zaltevo.versioned.symbol.RemoteVolumeState;
import zaltevo.versioned.symbol.RepositoryFullPolicy;
import zaltevo.versioned.symbol.ReservationTypeID;
import zaltevo.versioned.symbol.ReservedPortID;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.RuntimeDiagTestID;
import zaltevo.versioned.symbol.RuntimeDiagTestLevel;
import zaltevo.versioned.symbol.RuntimeDiagTestStatus;
import zaltevo.versioned.symbol.SFP_CONNECT_TYPE;
import zaltevo.versioned.symbol.SFP_IDENT_TYPE;
import zaltevo.versioned.symbol.SFP_LINKL_TYPE;
import zaltevo.versioned.symbol.SFP_SPEED;
import zaltevo.versioned.symbol.SFP_TRANSMISSION_MEDIA;
import zaltevo.versioned.symbol.SFP_TRANSMITTER_TYPE;
import zaltevo.versioned.symbol.SnapshotAction;
import zaltevo.versioned.symbol.SnapshotStatus;
import zaltevo.versioned.symbol.SocLoopState;
import zaltevo.versioned.symbol.SocPortMode;
import zaltevo.versioned.symbol.SocPortState;
import zaltevo.versioned.symbol.UsmRecordType;
import zaltevo.versioned.symbol.VolumeAction;
import zaltevo.versioned.symbol.VolumeCopyStatus;

/**
 * This class provides methods for converting various integer-type codes into
 * strings for display in the UI.
 */
public class Translator
{
    
    /** Name of slot A */
    public static final String SLOT_1_NAME = "A";

    /** Name of slot B */
    public static final String SLOT_2_NAME = "B";
    
    /** Map a slot to a String */
    public static String getSlotName( int sl )
    {
	// The result starts as the decimal text of the argument and is replaced only for 1 or 2. So 1
	// gives "A", 2 gives "B", and any other value comes back as its own digits, for example 3
	// gives "3" and -1 gives "-1", never a fallback word.
	String tmp;
	int slot = sl;
	// String concatenation with an int yields its decimal form, which becomes the answer for every
	// slot number other than 1 and 2.
	tmp = ""+sl;
	if (slot == 1) tmp = SLOT_1_NAME;
	else if (slot == 2) tmp = SLOT_2_NAME;
	return(tmp);
    }

    /**
     * Map a slot to a String, but take into account the mapping is
     * inverted. (i.e. 1 == B and 2 == A)
     */
    public static String getInvertedSlotName( int sl )
    {
	// This is the mirror image of getSlotName: 2 gives SLOT_1_NAME ("A") and 1 gives SLOT_2_NAME
	// ("B"). Other values, such as 0, still come back as their digits ("0"), so only the two known
	// slots are swapped.
	String tmp;
	int slot = sl;
	tmp = ""+sl;
	if (slot == 2) tmp = SLOT_1_NAME;
	else if (slot == 1) tmp = SLOT_2_NAME;
	return(tmp);
    }
    
    /** The cause for a change in drive status */
    public static String translateDriveStatusCause( int cause )
    {
	// Code 6 is mapped explicitly to the same text as this fallback. Code 6 and unknown codes such
	// as 0 or 7 therefore produce identical output, and a caller cannot tell them apart from the
	// string alone.
	String ret = "Unknown";
	// The recognised causes are 1 through 6 and the numbering is one-based, so 0 is not "None" but
	// falls through to "Unknown".
	switch( cause )
	{
	case 1:
	    ret = "None";
	    break;
	case 2:
	    ret = "User Operation";
	    break;
	case 3:
	    ret = "Write Operation";
	    break;
	case 4:
	    ret = "Uncertified";
	    break;
	case 5:
	    ret = "Speed Mismatch";
	    break;
	case 6:
	    ret = "Unknown";
	    break;
	}
	return ret;
    }
    
    /**
     * Convert a drive channel status int to a String.
     */
    public static String translateDriveChannelState( DriveChannelState status )
    {
	// Unlike the one-based codes elsewhere in this class, channel states start at 0 ("Optimal"),
	// and only 0, 1 and 2 are recognised. A null argument makes the getValue() call throw
	// NullPointerException before any mapping happens.
	String ret = "Unknown";
	switch( status.getValue() )
	{
	case 0:
	    ret = "Optimal";
	    break;
	case 1:
	    ret = "Degraded";
	    break;
	case 2:
	    ret = "Hardware Failed";
	    break;
	}
	return ret;
    }
    
    /**
     * Convert a int tray Type code to a String.
     */
    public static String translateTrayType( int type )
    {
	// Tray type codes 1 to 8 each map to a model label. Code 0, negative codes and anything from 9
	// up return "Unknown". Add a case here to show a new tray type by name.
	String ret = "Unknown";
	switch( type )
	{
	case 1:
	    ret = "SYM1000";
	    break;
	case 2:
	    ret = "SYM2000";
	    break;
	case 3:
	    ret = "SYM2772";
	    break;
	case 4:
	    ret = "PCIRAID";
	    break;
	case 5:
	    ret = "GENERIC";
	    break;
	case 6:
	    ret = "SYM2200";
	    break;
	case 7:
	    ret = "SYM1200";
	    break;
	case 8:
	    ret = "SYM2882";
	    break;
	}
	return ret;
    }

    /**
     * Translate a RAID level into a String.
     * The RaidLevel object stores an int. Just pass
     * the result of the RaidLevel.getValue() method to the int
     * version of translateRaidLevel.
     */
    public static String translateRaidLevel( RAIDLevel level ) {
	// Delegating keeps the typed and int paths identical, so a RAID label needs to change only in
	// the int overload.
	return(translateRaidLevel(level.getValue()));
    }
    
    /**
     * Convert a int RAID level to a String.
     */
    public static String translateRaidLevel( int level )
    {
	// Only levels 0, 1, 3, 5 and -1 have cases. Any other value, for example 2, 4 or 6, returns
	// "Unknown" rather than a constructed "RAID n" string.
	String ret = "Unknown";
	switch( level )
	{
	case 0:
	    ret = "RAID 0";
	    break;
	case 1:
	    ret = "RAID 1";
	    break;
	case 3:
	    ret = "RAID 3";
	    break;
	case 5:
	    ret = "RAID 5";
	    break;
	// The parentheses only group the negative literal. -1 is a legal int case label here and maps
	// to its own label, distinct from the numbered levels.
	case (-1):
	    ret = "Raid All";
	    break;
	}
	return ret;
    }

    /** Map an Orientation integer to a String */
    public static String translateOrientation( int value ) {
	// The two recognised labels are lowercase, unlike most labels in this class. A caller that
	// compares strings must expect "horizontal" or "vertical", while an unmatched code still gives
	// capitalised "Unknown".
	String ret = "Unknown";
	switch( value ) {
	case 1:
	    ret = "horizontal";
	    break;
	case 2:
	    ret = "vertical";
	    break;
	}
	return(ret);
    }
    
    /**
     * Translate remote volume state.
     */
    public static String translateRemoteVolState( RemoteVolumeState accessState )
    {
	// States run 0 to 5, with 0 as the healthy case. Case 5 is the last label, so leaving the
	// switch after it has the same effect as a break. If a case is added after it, case 5 needs a
	// break first, or code 5 would fall through and take the new label.
	String state = "Unknown";
	switch( accessState.getValue() )
	{
	case 0:
	    state = "Optimal";
	    break;
	case 1:
	    state = "Cannot access LUN on remote array";
	    break;
	case 2:
	    state = "Cannot access remote array";
	    break;
	case 3:
	    state = "Cannot connect to fabric";
	    break;
	case 4:
	    state = "Initializing";
	    break;
	case 5:
	    state = "WWN change failed";
	}
	return( state );
    }

    /**
     * Map a MirrorProxyStatus to a String
     */
    public static String translateMirrorProxyStatus( MirrorProxyStatus val ) {
	// Codes 0 to 6 are recognised. Code 6 combines two states in one label, and codes 7 and above
	// return "Unknown".
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "Sychronized";
	    break;
	case 1:
	    rval = "Unsychronized";
	    break;
	case 2:
	    rval = "Sychronizing";
	    break;
	case 3:
	    rval = "Not Ready";
	    break;
	case 4:
	    rval = "Suspended";
	    break;
	case 5:
	    rval = "Failed";
	    break;
	case 6:
	    rval = "Failed/Suspended";
	    break;
	}
	return(rval);
    }

    /**
     * Maps a mirror role code to its label: 0 gives "Primary" and 1 gives "Secondary". Code 2
     * returns the word "Invalid", which differs from the "Unknown" fallback returned for 3 and
     * above or for negative codes, so the two cases stay distinguishable in the UI.
     */
    public static String translateMirrorProxyRole( MirrorProxyRole role ) {
	String rval = "Unknown";
	switch( role.getValue() ) {
	case 0:
	    rval = "Primary";
	    break;
	case 1:
	    rval = "Secondary";
	    break;
	case 2:
	    rval = "Invalid";
	    break;
	}
	return(rval);
    }

    /**
     * Maps a mirror synchronisation priority to its digit. Only 0 to 4 have cases, so the method
     * bounds its output: 3 gives "3", but 5 or -1 give "Unknown" rather than their digits, unlike
     * a plain Integer.toString conversion.
     */
    public static String translateMirrorSyncPriority( MirrorSyncPriority val ) {
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "0";
	    break;
	case 1:
	    rval = "1";
	    break;
	case 2:
	    rval = "2";
	    break;
	case 3:
	    rval = "3";
	    break;
	case 4:
	    rval = "4";
	    break;
	}
	return(rval);
    }

    /**
     * Maps a mirror write mode code to text. The three modes are codes 0, 1 and 2, and any other
     * code returns "Unknown".
     */
    public static String translateLocalWriteMode( MirrorProxyWriteMode val ) {
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "Synchronous";
	    break;
	case 1:
	    rval = "Asynchronous";
	    break;
	case 2:
	    rval = "Consistent Asychronous";
	    break;
	}
	return(rval);
    }

    /** Map a Snapshot's Health status to a String */
    public static String translateSnapshotStatus( SnapshotStatus ss ) {
	// Snapshot health codes are one-based, 1 to 4. A 0 from an uninitialised wrapper therefore
	// shows as "Unknown" rather than as any health state.
	String rval = "Unknown";
	switch( ss.getValue() ) {
	case 1:
	    rval = "Active";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Disabled";
	    break;
	case 4:
	    rval = "Offline";
	    break;
	}
	return(rval);
    }

    /** Map a Snapshot's Active Action status to a String */
    public static String translateSnapshotAction( SnapshotAction sa ) {
	// Only 1 ("None") and 2 ("Rollback") are recognised, so every other action code is reported as
	// "Unknown".
	String rval = "Unknown";
	switch( sa.getValue() ) {
	case 1:
	    rval = "None";
	    break;
	case 2:
	    rval = "Rollback";
	    break;
	}
	return(rval);
    }

    /** Map a repository full policy to a String */
    public static String translateRepositoryFullPolicy( RepositoryFullPolicy full ) {
	// The two policies are codes 1 and 2. A zero or out-of-range code returns "Unknown", so the UI
	// never shows an invented policy.
	String rval = "Unknown";
	switch( full.getValue() ) {
	case 1:
	    rval = "Fail Writes";
	    break;
	case 2:
	    rval = "Fail Snap";
	    break;
	}
	return(rval);
    }

    /**
     * Translate a speed to a String.
     * The InterfaceSpeed object  stores the value as an int. Just pass
     * the result of the InterfaceSpeed.getValue() method to the int
     * version of translateSpeed.
     */
    public static String translateSpeed( InterfaceSpeed speed ) {
	// Delegation means both InterfaceSpeed and raw int callers share one table of speed labels.
	return(translateSpeed(speed.getValue()));
    }

    /** Map speed int to a String */
    public static String translateSpeed( int speed ) {
	// Speed codes start at 2, so 0 and 1 return "Unknown". The codes are not in rate order: 5 is
	// "10 Gb/s" but 6 and 7 are the slower "1.5 Gb/s" and "3 Gb/s", so sorting by code does not
	// sort by speed.
	String ret = "Unknown";
	switch(speed) {
	case 2:
	    ret = "1 Gb/s";
	    break;
	case 3:
	    ret = "2 Gb/s";
	    break;
	case 4:
	    ret = "4 Gb/s";
	    break;
	case 5:
	    ret = "10 Gb/s";
	    break;
	case 6:
	    ret = "1.5 Gb/s";
	    break;
	case 7:
	    ret = "3 Gb/s";
	    break;
	}
	return(ret);
    }
    
    /** Map an esm status int to a String */
    public static String translateESMStatus( int intstatus ) {
	// The hex literals 0x00000001 to 0x00000003 are the ints 1 to 3. This method therefore returns
	// exactly what translateStatus returns for every input.
	String rval = "Unknown";
	switch( intstatus ) {
	case 0x00000001:
	    rval = "Optimal";
	    break;
	case 0x00000002:
	    rval = "Failed";
	    break;
	case 0x00000003:
	    rval = "Removed";
	    break;
	}
	return(rval);
    }

    /** Map a status int to a String */
    public static String translateStatus( int intstatus ) {
	// This is the common three-state table (1 Optimal, 2 Failed, 3 Removed). The fan, SFP and ESM
	// translators repeat it, and the power supply and controller translators extend it, so keep
	// them in step when a shared label changes.
	String rval = "Unknown";
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Removed";
	    break;
	}
	return(rval);
    }

    /** Map a FanStatus int to a String */
    public static String translateFanStatus( int intstatus ) {
	// Codes 0, negative values and 4 or more all fall back to "Unknown".
	String rval = "Unknown";
	// Here 1 = Optimal and 2 = Failed, the same order as translateStatus.
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Removed";
	    break;
	}
	return(rval);
    }

    /**
     * Maps an SFP status int with the same three codes and labels as translateStatus. Any other
     * value, including 0, returns "Unknown".
     */
    public static String translateSfpStatus( int intstatus ) {
	String rval = "Unknown";
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Removed";
	    break;
	}
	return(rval);
    }

    /** Map a Battery Status to a String */
    public static String translateBatteryStatus( BatteryStatus status ) {
	// The code is read from the wrapper once into a local and then switched on. Codes run 1 to 7.
	String rval = "Unknown";
	int intstatus = status.getValue();
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Charging";
	    break;
	case 3:
	    rval = "Near Expiration";
	    break;
	case 4:
	    rval = "Failed";
	    break;
	case 5:
	    rval = "Removed";
	    break;
	// Code 6 is mapped explicitly to the fallback text, so it displays the same as any
	// unrecognised code.
	case 6:
	    rval = "Unknown";
	    break;
	// Code 7 marks a battery absent from the configuration. Its label stays separate from 5
	// ("Removed"), so the two cases do not merge in the UI.
	case 7:
	    rval = "Not in Config";
	    break;
	}
	return(rval);
    }

    /** Map a Battery Type to a String */
    public static String translateBatteryType( BatteryType type ) {
	// Only two battery locations are known: 1 for the controller tray and 2 for the controller
	// itself. Other codes give "Unknown".
	String rval = "Unknown";
	switch( type.getValue() ) {
	case 1:
	    rval = "Controller Tray";
	    break;
	case 2:
	    rval = "Controller";
	    break;
	}
	return(rval);
    }

    /** Map a Power Supply status int to a String */
    public static String translatePowerSupplyStatus( int intstatus ) {
	// There is no case 4, so a power supply code of 4 returns "Unknown". Code 5 reports a supply
	// with no input, which is separate from "Failed".
	String rval = "Unknown";
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Removed";
	    break;
	case 5:
	    rval = "No Input";
	    break;
	}
	return(rval);
    }

    /** Map a controller status int to a string */
   public static String translateControllerStatus( int intstatus ) {
	// This extends the common 1 to 3 status table with 4 and 5. Codes 6 and above return
	// "Unknown".
	String rval = "Unknown";
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Removed";
	    break;
	case 4:
	    rval = "RPA Parity Error";
	    break;
	case 5:
	    rval = "Service";
	    break;
	}
	return(rval);
    }

    /** Map a drive status int to a string */
   public static String translateDriveStatus( int intstatus ) {
	// Drive status numbering differs from the common status table: 3 here is "Replaced", and
	// "Removed" is code 6. Code written for translateStatus cannot be reused for drive codes
	// without remapping.
	String rval = "Unknown";
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Failed";
	    break;
	case 3:
	    rval = "Replaced";
	    break;
	case 4:
	    rval = "Bypassed";
	    break;
	case 5:
	    rval = "Unresponsive";
	    break;
	case 6:
	    rval = "Removed";
	    break;
	}
	return(rval);
    }

    /** Map a Drive Type to a String */
    public static String translateDriveType( DriveType type ) {
	// Code 3 is mapped explicitly to "Unknown", the same as the fallback. Only 1 and 2 yield a
	// real interface name.
	String rval = "Unknown";
	switch( type.getValue() ) {
	case 0x00000001:
	    rval = "SCSI";
	    break;
	case 0x00000002:
	    rval = "Fibre";
	    break;
	case 0x00000003:
	    rval = "Unknown";
	    break;
	}
	return(rval);
    }

    /** Map a PhysicalDriveType to a String */
    public static String translatePhysicalDriveType( PhysicalDriveType pdt ) {
	// Physical drive types are zero-based, and 0 means "All" rather than an unset value. A caller
	// filtering by type should treat 0 as matching every type.
	String rval = "Unknown";
	switch( pdt.getValue() ) {
	case 0:
	    rval = "All";
	    break;
	case 1:
	    rval = "SCSI";
	    break;
	case 2:
	    rval = "Fibre Channel";
	    break;
	case 3:
	    rval = "SATA";
	    break;
	case 4:
	    rval = "PATA";
	    break;
	}
	return(rval);
    }

    /** Map a Temperature Status to a String */
    public static String translateTempStatus( int temp ) {
	// Temperature codes run 1 to 5. Code 5 is mapped explicitly to the fallback text, so only 1 to
	// 4 give a distinct label.
	String rval = "Unknown";
	switch( temp ) {
	case 0x00000001:
	    rval = "Optimal";
	    break;
	case 0x00000002:
	    rval = "OverTemp";
	    break;
	case 0x00000003:
	    rval = "OverMaxTemp";
	    break;
	case 0x00000004:
	    rval = "Removed";
	    break;
	case 0x00000005:
	    rval = "Unknown";
	    break;
	}
	return(rval);
    }

    /** Map a Link status to a String */
    public static String translateLinkStatus( LinkStatus val ) {
	// Delegation keeps the LinkStatus and int paths on one table of link labels.
	return(translateLinkStatus( val.getValue() ));
    }

    /** Map an integer link status to a String */
    public static String translateLinkStatus( int status ) {
	// Link states are 1 Up, 2 Down and 3 Failed. A 0 and any other code return "Unknown".
	String rval = "Unknown";
	switch(status) {
	case 1:
	    rval = "Up";
	    break;
	case 2:
	    rval = "Down";
	    break;
	case 3:
	    rval = "Failed";
	    break;
	}
	return(rval);
    }

    /** Map a Speed Contol status to a String */
    public static String translateSpeedControl( int control ) {
	// Code 1 is mapped explicitly to "Unknown", so codes 0, 1 and any unmatched value all read the
	// same. Only codes 2 to 4 yield a distinct label.
	String rval ="Unknown";
	switch(control) {
	case 0x00000001:
	    rval = "Unknown";
	    break;
	case 0x00000002:
	    rval = "Fixed";
	    break;
	case 0x00000003:
	    rval = "Switched";
	    break;
	case 0x00000004:
	    rval = "Auto";
	    break;
	}
	return(rval);
    }

    /** Map a Topology type to a String */
    public static String translateTopologyType( int toptype ) {
	// Topology labels are short abbreviations for codes 1 to 4. Any other code returns "Unknown".
	String rval ="Unknown";
	switch(toptype) {
	case 0x00000001:
	    rval = "PTP";
	    break;
	case 0x00000002:
	    rval = "Fabric";
	    break;
	case 0x00000003:
	    rval = "Arb Loop";
	    break;
	case 0x00000004:
	    rval = "FAB Loop";
	    break;
	}
	return(rval);
    }

    /** Map an RLS device type int to a String */
    public static String translateRLSDeviceType( int devtype ) {
	// Three device kinds are recognised, with codes 1 to 3. Codes 0 and 4 and above give
	// "Unknown".
	String rval ="Unknown";
	switch(devtype) {
	case 0x00000001:
	    rval = "Controller";
	    break;
	case 0x00000002:
	    rval = "Drive";
	    break;
	case 0x00000003:
	    rval = "ESM";
	    break;
	}
	return(rval);
    }

    /** Map a volume status int to a string */
    public static String translateVolumeStatus( int intstatus ) {
	// Volume status codes are 1 to 4. "Impaired" (4) is kept separate from "Degraded" (2) and
	// "Failed" (3).
	String rval = "Unknown";
	switch( intstatus ) {
	case 1:
	    rval = "Optimal";
	    break;
	case 2:
	    rval = "Degraded";
	    break;
	case 3:
	    rval = "Failed";
	    break;
	case 4:
	    rval = "Impaired";
	    break;
	}
	return(rval);
    }

    /** Map a VolumeAction to a String */
    public static String translateVolumeAction( VolumeAction action ) {
	// Delegating means a VolumeAction wrapper and a raw int share one table.
	return(translateVolumeAction( action.getValue() ));
    }

    /** Map a volume action int to a String */
    public static String translateVolumeAction( int action ) {
	// Actions 1 to 9 are written in decimal and 10 to 14 in hex. For example, 0x0000000D is 13 and
	// gives "Formatting", and 0x0000000E is 14 and gives "Synchronizing". Code 15 or higher
	// returns "Unknown".
	String rval = "Unknown";
	switch( action ) {
	case 1:
	    rval = "None";
	    break;
	case 2:
	    rval = "Copyback";
	    break;
	case 3:
	    rval = "Initializing";
	    break;
	case 4:
	    rval = "Reconstructing";
	    break;
	case 5:
	    rval = "Remapping DCE";
	    break;
	case 6:
	    rval = "Remapping DRM";
	    break;
	case 7:
	    rval = "Remapping DCEDRM";
	    break;
	case 8:
	    rval = "Remapping DSEG";
	    break;
	case 9:
	    rval = "Remapping DVE";
	    break;
	case 0x0000000A:
	    rval = "Remapping DCEDVE";
	    break;
	case 0x0000000B:
	    rval = "Remapping Internal";
	    break;
	case 0x0000000C:
	    rval = "Remapping Defrag";
	    break;
	case 0x0000000D:
	    rval = "Formatting";
	    break;
	case 0x0000000E:
	    rval = "Synchronizing";
	    break;
	}
	return(rval);
    }

    /** Map a volume copy status to a String */
    public static String translateVolumeCopyStatus( VolumeCopyStatus status ) {
	// Copy states run 1 to 5. A 0 from an unset wrapper shows as "Unknown".
	String rval = "Unknown";
	switch( status.getValue() ) {
	case 1:
	    rval = "In Progress";
	    break;
	case 2:
	    rval = "Complete";
	    break;
	case 3:
	    rval = "Halted";
	    break;
	case 4:
	    rval = "Failed";
	    break;
	case 5:
	    rval = "Pending";
	    break;
	}
	return(rval);
    }

    /** Map a cache flush modifier to a string */
    public static String translateCacheFlushModifier( CacheFlushModifier mod ) {
	// Each code is an index, not the value it displays: code 4 gives "1", code 10 gives "60", and
	// code 14 gives "3600". The ends of the range are words: 0 is "Immediate" and 15 is
	// "Infinite". The labels carry no unit, so any unit text must be added by the caller.
	String rval = "Unknown";
	switch( mod.getValue() ) {
	case 0:
	    rval = "Immediate";
	    break;
	case 1:
	    rval = ".25";
	    break;
	case 2:
	    rval = ".5";
	    break;
	case 3:
	    rval = ".75";
	    break;
	case 4:
	    rval = "1";
	    break;
	case 5:
	    rval = "1.5";
	    break;
	case 6:
	    rval = "2";
	    break;
	case 7:
	    rval = "5";
	    break;
	case 8:
	    rval = "10";
	    break;
	case 9:
	    rval = "20";
	    break;
	case 10:
	    rval = "60";
	    break;
	case 11:
	    rval = "120";
	    break;
	case 12:
	    rval = "300";
	    break;
	case 13:
	    rval = "1200";
	    break;
	case 14:
	    rval = "3600";
	    break;
	case 15:
	    rval = "Infinite";
	    break;
	}
	return(rval);
    }

    /** Map an SFP Ident type to a String */
    public static String translateSfpIdentType( SFP_IDENT_TYPE val ) {
	// Three identifier forms are recognised, codes 1 to 3. Codes 0 and 4 and above give "Unknown".
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 1:
	    rval = "GBIC";
	    break;
	case 2:
	    rval = "Soldered";
	    break;
	case 3:
	    rval = "SFP";
	    break;
	}
	return(rval);
    }

    /** Map an SFP Connect Type to a String */
    public static String translateSfpConnectType( SFP_CONNECT_TYPE val ) {
	// Connector codes run 0 to 13. Code 0 is explicitly "Unknown", and codes from 14 up fall back
	// to the same text.
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "Unknown";
	    break;
	case 1:
	    rval = "SC";
	    break;
	case 2:
	    rval = "FC Style 1 Copper Connector";
	    break;
	case 3:
	    rval = "FC Style 2 Copper Connector";
	    break;
	case 4:
	    rval = "BNC or TNC";
	    break;
	case 5:
	    rval = "Fibre Channel Coaxial Headers";
	    break;
	case 6:
	    rval = "Fibre Jack";
	    break;
	case 7:
	    rval = "LC";
	    break;
	case 8:
	    rval = "MT-RJ";
	    break;
	case 9:
	    rval = "MU";
	    break;
	case 10:
	    rval = "SG";
	    break;
	case 11:
	    rval = "Optical Pigtail";
	    break;
	case 12:
	    rval = "HSSDC II";
	    break;
	case 13:
	    rval = "Copper Pigtail";
	    break;
	}
	return(rval);
    }

    /** Map Esm IF Type to String */
    public static String translateEsmIFType( IOInterfaceType type ) {
	// Only 1 and 2 are recognised. Other interface codes, including 0, return "Unknown".
	String rval = "Unknown";
	switch( type.getValue() ) {
	case 1:
	    rval = "SCSI";
	    break;
	case 2:
	    rval = "Fibre Channel";
	    break;
	}
	return( rval );
    }

    /** Map SFP Link Type to String */
    public static String translateSfpLinkType( SFP_LINKL_TYPE val ) {
	// The fallback here is lowercase "unknown", so an unmatched link length shows differently from
	// the capitalised fallback of most other methods.
	String rval = "unknown";
	switch( val.getValue() ) {
	case 1:
	    rval = "Very long";
	    break;
	case 2:
	    rval = "Short";
	    break;
	case 3:
	    rval = "Intermediate";
	    break;
	case 4:
	    rval = "Long";
	    break;
	}
	return( rval );
    }

    /** Map SFP speed to String */
    public static String translateSfpSpeed( SFP_SPEED val ) {
	// The speed value is a bit set, not an enumeration, and only the low three bits are read. A
	// value of 0 short-circuits to "Unknown".
	String rval = "Unknown";
	int value = val.getValue();
	if( value == 0 ) 
	    rval = "Unknown";
	else {
	    // The builder collects one label per set bit, in ascending order. For example, value 5
	    // (0x1 | 0x4) becomes "1 Gb/sec, 4 Gb/sec", and value 7 lists all three speeds.
	    StringBuffer buf = new StringBuffer();
	    if( ( value&0x1 ) > 0 )
		buf.append( "1 Gb/sec" );

	    // The separator goes in only when earlier text exists, so a value of 2 gives "2 Gb/sec"
	    // with no leading comma.
	    if( ( value&0x2 ) > 0 ) {
		if( buf.length() > 0 )
		    buf.append( ", " );
		buf.append( "2 Gb/sec" );
	    }

	    // Bits above 0x4 are never tested, so value 9 (0x8 | 0x1) reports only "1 Gb/sec". A
	    // negative value such as -1 has all three low bits set and lists every speed.
	    if( ( value&0x4 ) > 0 ) {
		if( buf.length() > 0 )
		    buf.append( ", " );
		buf.append( "4 Gb/sec" );
	    }
	    // This covers a non-zero value that has none of the three known bits, for example 8. It
	    // returns the same "Unknown" as the value 0.
	    if( buf.length() == 0 )
		buf.append( "Unknown" );
	    rval = buf.toString();
	}
	return( rval );
    }

    /** Map SFP transmission media to String */
    public static String translateSfpXmitMedia( SFP_TRANSMISSION_MEDIA val ) {
	// Each recognised code is a single bit, but the switch matches whole values, so a combination
	// such as 0x0030 matches no case. That combination returns lowercase "unknown", while an exact
	// 0 returns capitalised "Unknown".
	String rval = "unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "Unknown";
	    break;
	case 0x0001:
	    rval = "Twin Axial Pair";
	    break;
	case 0x0002:
	    rval = "Shielded Twisted Pair";
	    break;
	case 0x0004:
	    rval = "Miniature Coax";
	    break;
	case 0x0008:
	    rval = "Video Coax";
	    break;
	case 0x0010:
	    rval = "Multi Mode M6 (62.5m)";
	    break;
	case 0x0020:
	    rval = "Multi Mode M5 (50m)";
	    break;
	case 0x0040:
	    rval = "Single Mode";
	    break;
	}
	return( rval );
    }

    /** Map an SFP transmitter type to a String */
    public static String translateSfpXmitType( SFP_TRANSMITTER_TYPE val ) {
	// Codes 1 and 6 map to the same label, so the displayed string cannot separate them. Codes 0
	// and 7 and above both show "Unknown".
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "Unknown";
	    break;
	case 0x0001:
	    rval = "Long Wave Laser";
	    break;
	case 0x0002:
	    rval = "Electrical Inter-Enclosure";
	    break;
	case 0x0003:
	    rval = "Electrical Intra-Enclosure";
	    break;
	case 0x0004:
	    rval = "Short Wave Laser without OFC";
	    break;
	case 0x0005:
	    rval = "Short Wave Laser with OFC";
	    break;
	case 0x0006:
	    rval = "Long Wave Laser";
	    break;
	}
	return( rval );
    }

    /** Map test status int to a String */
    public static String translateTestStatus( RuntimeDiagTestStatus val ) {
	// The literal 0xffffffff is the int -1, so a status of -1 reads "None". Only 0 means "Pass"
	// and 1 means "Fail".
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0xffffffff:
	    rval = "None";
	    break;
	case 0x0000:
	    rval = "Pass";
	    break;
	case 0x0001:
	    rval = "Fail";
	    break;
	}
	return( rval );
    }

    /** Map test Id int to String */
    public static String translateTestID( RuntimeDiagTestID val ) {
	// Code 0 selects every test ("All"), and 1 to 3 name the individual tests. Other IDs return
	// "Unknown".
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0x0000:
	    rval = "All";
	    break;
	case 0x0001:
	    rval = "Read";
	    break;
	case 0x0002:
	    rval = "Loopback";
	    break;
	case 0x0003:
	    rval = "Write";
	    break;
	}
	return( rval );
    }

    /** Map an RuntimeDiagTestLevel to a String */
    public static String translateTestLevel( RuntimeDiagTestLevel val ) {
	// Only two levels exist, 0 and 1. Any other level code returns "Unknown".
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0x0000:
	    rval = "Internal";
	    break;
	case 0x0001:
	    rval = "External";
	    break;
	}
	return( rval );
    }

    /** Map a NVSRAMRegionId to a String */
    public static String translateRegionID( NVSRAMRegionId val ) {
	// 0xffffffff is the int -1 and names all regions. The other codes are spread across 0xe8 to
	// 0xf2 with gaps: 0xeb and 0xef have no case and return "Unknown". The labels are
	// constant-style names, not display phrases.
	String rval = "Unknown";
	switch( val.getValue() ) {
	case 0xffffffff:
	    rval = "REGION_ALL_REGIONS";
	    break;
	case 0x000000e8:
	    rval = "REGION_SUBSYSTEM_ID";
	    break;
	case 0x000000e9:
	    rval = "REGION_SUBSYSTEM_FAULT_DATA";
	    break;
	case 0x000000ea:
	    rval = "REGION_DRIVE_FAULT_DATA";
	    break;
	case 0x000000ec:
	    rval = "REGION_HOST_MANAGED_DATA";
	    break;
	case 0x000000ed:
	    rval = "REGION_HOST_INTERFACE_DATA";
	    break;
	case 0x000000ee:
	    rval = "REGION_USER_CONFIG_DATA";
	    break;
	case 0x000000f0:
	    rval = "REGION_BOOTP_DATA";
	    break;
	case 0x000000f1:
	    rval = "REGION_EXT_USER_CONFIG_DATA";
	    break;
	case 0x000000f2:
	    rval = "REGION_HOST_TYPE_DEPENDENT_DATA";
	    break;
	}
	return( rval );
    }

    /** Map USM record type to a String */
    public static String translateUsmRecordType( UsmRecordType val ) {
	// Three record types are recognised, codes 1 to 3, each returned as a constant-style name.
	// Other codes give lowercase "unknown".
	String rval = "unknown";
	switch( val.getValue() ) {
	case 0x00000001:
	    rval = "USM_RECORD_TYPE_PHYSICAL";
	    break;
	case 0x00000002:
	    rval = "USM_RECORD_TYPE_LOGICAL";
	    break;
	case 0x00000003:
	    rval = "USM_RECORD_TYPE_INJECTED";
	    break;
	}
	return( rval );
    }

    /** Map an EventCategory to a String */
    public static String translateEventCategory( EventCategory val ) {
	// This returns constant-style names for codes 1 to 7. niceEventCategory maps the same codes to
	// display phrases, so a new category needs a case in both switches.
	String rval = "unknown";
	switch( val.getValue() ) {
	case 1:
	    rval = "EVENT_CATEGORY_ERROR";
	    break;
	case 2:
	    rval = "EVENT_CATEGORY_FAILURE";
	    break;
	case 3:
	    rval = "EVENT_CATEGORY_COMMAND";
	    break;
	case 4:
	    rval = "EVENT_CATEGORY_NOTIFICATION";
	    break;
	case 5:
	    rval = "EVENT_CATEGORY_STATE_CHANGE";
	    break;
	case 6:
	    rval = "EVENT_CATEGORY_HOST_ENTRY";
	    break;
	case 7:
	    rval = "EVENT_CATEGORY_GENERAL";
	    break;
	}
	return( rval );
    }

    /**
     * Maps an event category to a readable phrase using the same seven codes as
     * translateEventCategory. For example, 5 gives "State Change" here and
     * "EVENT_CATEGORY_STATE_CHANGE" there. Unmatched codes give lowercase "unknown".
     */
    public static String niceEventCategory( EventCategory val ) {
	String rval = "unknown";
	switch( val.getValue() ) {
	case 1:
	    rval = "Error";
	    break;
	case 2:
	    rval = "Failure";
	    break;
	case 3:
	    rval = "Command";
	    break;
	case 4:
	    rval = "Notification";
	    break;
	case 5:
	    rval = "State Change";
	    break;
	case 6:
	    rval = "Host Entry";
	    break;
	case 7:
	    rval = "General";
	    break;
	}
	return( rval );
    }

    /**
     * Maps an event priority to text. Only 0 ("Critical") and 1 ("Informational") are recognised,
     * and every other priority gives lowercase "unknown".
     */
    public static String translateEventPriority( EventPriority val ) {
	String rval = "unknown";
	switch( val.getValue() ) {
	case 0:
	    rval = "Critical";
	    break;
	case 1:
	    rval = "Informational";
	    break;
	}
	return( rval );
    }

    /** Map Reservation Type ID to String */
    public static String translateReservationTypeID( ReservationTypeID type ) {
	// Reservation types run 0 to 6, and 0 means that no reservation is held. Other codes return
	// lowercase "unknown".
	String rval = "unknown";
	switch( type.getValue() ) {
	case 0x00:
	    rval = "RES_TYPE_NO_RESERVATION";
	    break;
	case 0x01:
	    rval = "RES_TYPE_WRITE_EXCL";
	    break;
	case 0x02:
	    rval = "RES_TYPE_EXCL_ACCESS";
	    break;
	case 0x03:
	    rval = "RES_TYPE_WRITE_EXCL_REG_ONLY";
	    break;
	case 0x04:
	    rval = "RES_TYPE_EXCL_ACCESS_REG_ONLY";
	    break;
	case 0x05:
	    rval = "RES_TYPE_WRITE_EXCL_ALL_REG";
	    break;
	case 0x06:
	    rval = "RES_TYPE_EXCL_ACCESS_ALL_REG";
	    break;
	}
	return( rval );
    }

    /** Map a reserved port id to a string */
    public static String translateReservedPortID( ReservedPortID port ) {
	String rval = "unknown";
	switch( port.getValue() ) {
	// Two negative sentinels come before the port numbers: -2 means no port, and 0xffffffff, which
	// is the int -1, means all ports. Ports 0 to 3 map to the A0, A1, B0 and B1 names. Java
	// requires distinct case constants, and -2, -1 and 0 to 3 never collide.
	case (-2):
	    rval = "RES_PORT_NONE";
	    break;
	case 0xffffffff:
	    rval = "RES_PORT_ALL";
	    break;
	case 0:
	    rval = "RES_PORT_A0";
	    break;
	case 1:
	    rval = "RES_PORT_A1";
	    break;
	case 2:
	    rval = "RES_PORT_B0";
	    break;
	case 3:
	    rval = "RES_PORT_B1";
	    break;
	}
	return( rval );
    }

    /**
     * Map a Capability to its constant name.
     * @param val The capability to translate.
     * @return The translated string.
     */
    public static String translateCapability( Capability val ) {
        // Capability codes run 1 to 0xf (15). For each code, this method returns the
        // constant-style name and translateCapabilityDescription the readable phrase, so the two
        // switches must gain matching cases together.
        String rval = "unknown";
        switch( val.getValue() ) {
        case 0x00000001:
            rval = "CAPABILITY_SHARED_VOLUME";
            break;
        case 0x00000002:
            rval = "CAPABILITY_STORAGE_POOLS_TO_4";
            break;
        case 0x00000003:
            rval = "CAPABILITY_MIXED_RAIDLEVEL";
            break;
        case 0x00000004:
            rval = "CAPABILITY_AUTO_CODE_SYNC";
            break;
        case 0x00000005:
            rval = "CAPABILITY_AUTO_LUN_TRANSFER";
            break;
        case 0x00000006:
            rval = "CAPABILITY_SUB_LUNS_ALLOWED";
            break;
        case 0x00000007:
            rval = "CAPABILITY_STORAGE_POOLS_TO_8";
            break;
        case 0x00000008:
            rval = "CAPABILITY_STORAGE_POOLS_TO_2";
            break;
        case 0x00000009:
            rval = "CAPABILITY_STORAGE_POOLS_TO_MAX";
            break;
        case 0x0000000a:
            rval = "CAPABILITY_STORAGE_POOLS_TO_64";
            break;
        case 0x0000000b:
            rval = "CAPABILITY_STORAGE_POOLS_TO_16";
            break;
        case 0x0000000c:
            rval = "CAPABILITY_SNAPSHOTS";
            break;
        case 0x0000000d:
            rval = "CAPABILITY_REMOTE_MIRRORING";
            break;
        case 0x0000000e:
            rval = "CAPABILITY_VOLUME_COPY";
            break;
        case 0x0000000f:
            rval = "CAPABILITY_STAGED_DOWNLOAD";
            break;
        }

        return rval;
    }

    /**
     * Map a Capability to a readable description.
     * @param val The capability to translate.
     * @return The translated string.
     */
    public static String translateCapabilityDescription( Capability val ) {
        // This uses the same fifteen codes as translateCapability. For example, 0x0000000a (10)
        // gives "Up to 64 Storage Pools" here and "CAPABILITY_STORAGE_POOLS_TO_64" there. Code 0
        // or 16 gives lowercase "unknown".
        String rval =  "unknown";
        switch( val.getValue() ) {
        case 0x00000001:
            rval = "Shared Volume";
            break;
        case 0x00000002:
            rval = "Up to 4 Storage Pools";
            break;
        case 0x00000003:
            rval = "Mixed RAID Levels";
            break;
        case 0x00000004:
            rval = "Auto Code Synchronization";
            break;
        case 0x00000005:
            rval = "Auto LUN Transfer";
            break;
        case 0x00000006:
            rval = "Sub Luns Allowed";
            break;
        case 0x00000007:
            rval = "Up to 8 Storage Pools";
            break;
        case 0x00000008:
            rval = "Up to 2 Storage Pools";
            break;
        case 0x00000009:
            rval = "Storage Pools to Max";
            break;
        case 0x0000000a:
            rval = "Up to 64 Storage Pools";
            break;
        case 0x0000000b:
            rval = "Up to 16 Storage Pools";
            break;
        case 0x0000000c:
            rval = "Snapshot";
            break;
        case 0x0000000d:
            rval = "Remote Mirroring";
            break;
        case 0x0000000e:
            rval = "Volume Copy";
            break;
        case 0x0000000f:
            rval = "Staged Download";
            break;
        }
        return( rval );
    }

    /** Map SOC port mode int to a string */
    public static String translateSocPortMode( SocPortMode val ) {
	// Port modes are zero-based, 0 to 2. Other codes give lowercase "unknown".
	String rval = "unknown";
	switch( val.getValue() ) {
	case 0x00000000:
	    rval = "Device";
	    break;
	case 0x00000001:
	    rval = "Tree";
	    break;
	case 0x00000002:
	    rval = "String";
	    break;
	}
	return( rval );
    }

    /** Map SOC loop state int to a string */
    public static String translateSocLoopState( SocLoopState val ) {
	// Loop states run 0 ("Down") to 4 ("Active"). Codes 5 and above or negative codes give
	// lowercase "unknown".
	String rval = "unknown";
	switch( val.getValue() ) {
	case 0x00000000:
	    rval = "Down";
	    break;
	case 0x00000001:
	    rval = "Init";
	    break;
	case 0x00000002:
	    rval = "Open Init";
	    break;
	case 0x00000003:
	    rval = "Up";
	    break;
	case 0x00000004:
	    rval = "Active";
	    break;
	}
	return( rval );
    }

    /** Map SOC port state to string */
    public static String translateSocPortState( SocPortState val ) {
	// Port states run 0 to 0x12 (18). Code 0 returns capitalised "Unknown", while a code with no
	// case returns lowercase "unknown", so the two can be told apart. Labels from 0x6 upward are
	// constant-style names rather than phrases.
	String rval = "unknown";
	switch( val.getValue() ) {
	case 0x00000000:
	    rval = "Unknown";
	    break;
	case 0x00000001:
	    rval = "Inserted";
	    break;
	case 0x00000002:
	    rval = "Manually Inserted";
	    break;
	case 0x00000003:
	    rval = "Loopback";
	    break;
	case 0x00000004:
	    rval = "DIAG_XMIT";
	    break;
	case 0x00000005:
	    rval = "Bypassed";
	    break;
	case 0x00000006:
	    rval = "BYP_NO_FRU";
	    break;
	case 0x00000007:
	    rval = "BYP_TX_FAULT";
	    break;
	case 0x00000008:
	    rval = "BYP_LIP_F8";
	    break;
	case 0x00000009:
	    rval = "BYP_DATA_TIMEOUT";
	    break;
	case 0x0000000a:
	    rval = "BYP_SNOOP";
	    break;
	case 0x0000000b:
	    rval = "BYP_SYNC_LOSS";
	    break;
	case 0x0000000c:
	    rval = "BYP_LIP_ISOL";
	    break;
	case 0x0000000d:
	    rval = "BYP_PTBI";
	    break;
	case 0x0000000e:
	    rval = "BYP_MANUAL";
	    break;
	case 0x0000000f:
	    rval = "BYP_REDUNDANT";
	    break;
	case 0x00000010:
	    rval = "";
	    break;
	case 0x00000011:
	    rval = "BYP_CRC_THRESH";
	    break;
	case 0x00000012:
	    rval = "BYP_INVALID_OS_THRESH";
	    break;
	}

	return( rval );
    }

    /** Map a return status int to a String */
    public static String translateReturnCode( ReturnCode val ) {
	// Delegation keeps the ReturnCode wrapper and raw int callers on one table of result messages.
	return( translateReturnCode( val.getValue() ));
    }
    /**
     * Maps a command result code to a message sentence. Codes 0 to 268 have cases, and anything
     * outside that range returns "Unknown". Not every code above 1 is a failure: 14, 66, 236 and
     * 237 describe success or background work, so callers cannot judge outcome by the code being
     * greater than 1.
     */
    public static String translateReturnCode( int status ) {
	String rval = "Unknown";
	switch( status ) {
	// Code 0 describes an uninitialised result object, not a completed operation, so it must not
	// be read as success.
	case 0:
	    rval = "Value when an object has not been initialized";
	    break;
	// Code 1 is the one plain success result in the table.
	case 1:
	    rval = "Operation completed successfully";
	    break;
	case 2:
	    rval = "Operation failed";
	    break;
	case 3:
	    rval = "Operation failed due to resource contention";
	    break;
	case 4:
	    rval = "Operation failed due to invalid parameterization";
	    break;
	case 5:
	    rval = "Controller memory is in short supply";
	    break;
	case 6:
	    rval = "Drive does not exist";
	    break;
	case 7:
	    rval = "Drive is not unassigned";
	    break;
	case 8:
	    rval = "No hot spares were assigned";
	    break;
	case 9:
	    rval = "Not all of the requested spares were assigned";
	    break;
	case 10:
	    rval = "Volume does not exist";
	    break;
	case 11:
	    rval = "Volume is reconfiguring";
	    break;
	case 12:
	    rval = "Must be dual active to perform operation";
	    break;
	case 13:
	    rval = "Operation must be performed by alt controller";
	    break;
	// Code 14 reports an operation still running in the background rather than a finished one.
	case 14:
	    rval = "Operation running in background";
	    break;
	case 15:
	    rval = "Procedure is not implemented";
	    break;
	case 16:
	    rval = "Volume is reserved";
	    break;
	case 17:
	    rval = "Volume is dead";
	    break;
	case 18:
	    rval = "Internal target error";
	    break;
	case 19:
	    rval = "General configuration request error";
	    break;
	case 20:
	    rval = "Inter-controller communications failure";
	    break;
	case 21:
	    rval = "Volume not ready, format in progress";
	    break;
	case 22:
	    rval = "Request failed because alternate is removed";
	    break;
	case 23:
	    rval = "Cache synchronization has failed";
	    break;
	case 24:
	    rval = "The download file was invalid";
	    break;
	case 25:
	    rval = "Illegal request - legacy constraint";
	    break;
	case 26:
	    rval = "Illegal request - resource constraint";
	    break;
	case 27:
	    rval = "Unable to read/write NVRAM";
	    break;
	case 28:
	    rval = "Failure in flashing the firmware";
	    break;
	case 29:
	    rval = "Authentication failed - bad auth parameter";
	    break;
	case 30:
	    rval = "Authentication failed - incorrect password";
	    break;
	case 31:
	    rval = "Memory parity error on controller";
	    break;
	case 32:
	    rval = "Invalid ControllerRef";
	    break;
	case 33:
	    rval = "Invalid VolumeGroupRef";
	    break;
	case 34:
	    rval = "Invalid VolumeRef";
	    break;
	case 35:
	    rval = "Invalid DriveRef";
	    break;
	case 36:
	    rval = "Invalid FreeExtentRef";
	    break;
	case 37:
	    rval = "Volume is offline";
	    break;
	case 38:
	    rval = "Volume is not optimal";
	    break;
	case 39:
	    rval = "Internal mode sense failed";
	    break;
	case 40:
	    rval = "Segment size was invalid";
	    break;
	case 41:
	    rval = "Cache block size was invalid";
	    break;
	case 42:
	    rval = "Demand flush threshold was invalid";
	    break;
	case 43:
	    rval = "Demand flush amount was invalid";
	    break;
	case 44:
	    rval = "Label was invalid";
	    break;
	case 45:
	    rval = "Cache flush modifier was invalid";
	    break;
	case 46:
	    rval = "Read ahead multiplier was invalid";
	    break;
	case 47:
	    rval = "Invalid reconstruction priority";
	    break;
	case 48:
	    rval = "Invalid media scan period ";
	    break;
	case 49:
	    rval = "Invalid tray position length";
	    break;
	case 50:
	    rval = "Invalid region ID";
	    break;
	case 51:
	    rval = "Invalid preferred fibre ID";
	    break;
	case 52:
	    rval = "Invalid encryption routine";
	    break;
	case 53:
	    rval = "Invalid RAID level";
	    break;
	case 54:
	    rval = "DriveRefList was too large or too small";
	    break;
	// Codes 55 and 56 carry exactly the same text as 8 and 9, so the displayed message alone
	// cannot tell which of the two codes was returned.
	case 55:
	    rval = "No hot spares were assigned";
	    break;
	case 56:
	    rval = "Not all of the requested spares were assigned";
	    break;
	case 57:
	    rval = "Cluster or host label, or host port ID already exists";
	    break;
	case 58:
	    rval = "Illegal (empty) label";
	    break;
	case 59:
	    rval = "Cluster, host, or host port ref invalid";
	    break;
	case 60:
	    rval = "Illegal (empty) host port name";
	    break;
	case 61:
	    rval = "Nonexistent volume sent to create mapping";
	    break;
	case 62:
	    rval = "Attempt to create mapping on taken LUN";
	    break;
	case 63:
	    rval = "Maximum # of mappings per volume already existed";
	    break;
	case 64:
	    rval = "Mapping ref invalid";
	    break;
	case 65:
	    rval = "Mapping create failed due to no host ports";
	    break;
	// Code 66 is a success message inside the run of download-related results 66 to 77, most of
	// which are failures.
	case 66:
	    rval = "Image was successfully transferred";
	    break;
	case 67:
	    rval = "totalSize field was too large";
	    break;
	case 68:
	    rval = "offset field was invalid";
	    break;
	case 69:
	    rval = "Attempt to overrun buffer";
	    break;
	case 70:
	    rval = "chunkSize field was invalid";
	    break;
	case 71:
	    rval = "totalSize field was invalid";
	    break;
	case 72:
	    rval = "NVRAM says download is not permitted";
	    break;
	case 73:
	    rval = "Unable to spawn a task";
	    break;
	case 74:
	    rval = "Unable to transfer volumes during firmware download";
	    break;
	case 75:
	    rval = "Invalid controller state (i.e. PASSIVE) for download";
	    break;
	case 76:
	    rval = "Can't reconfigure cache during firmware download";
	    break;
	case 77:
	    rval = "Firmware download is already in progress";
	    break;
	case 78:
	    rval = "Drive is not optimal";
	    break;
	case 79:
	    rval = "Drive is removed";
	    break;
	case 80:
	    rval = "List of drives contains duplicate entries";
	    break;
	case 81:
	    rval = "DCE request exceeds limit of additional drives";
	    break;
	// Codes 78 to 84 cover drive-list and capacity-expansion request checks, such as duplicate
	// entries or drives that are too small.
	case 82:
	    rval = "Number of drives specified is not valid for request ";
	    break;
	case 83:
	    rval = "The drive specified in the DCE request is too small";
	    break;
	case 84:
	    rval = "DRM request requires larger volume capacity";
	    break;
	case 85:
	    rval = "Requesting more volumes than the max allowed";
	    break;
	case 86:
	    rval = "new Storage Partition mapping request is the UTM lun";
	    break;
	case 87:
	    rval = "One or more spares assigned was too small to spare all drives";
	    break;
	case 88:
	    rval = "Not all of the requested spares were assigned, but some that were are to small";
	    break;
	case 89:
	    rval = "Cannot create a new partition, since storage Partitions are disabled, or there are too many";
	    break;
	case 90:
	    rval = "Parity scan is already in progress";
	    break;
	case 91:
	    rval = "Invalid SAFE ID";
	    break;
	case 92:
	    rval = "Invalid SAFE Key (digest)";
	    break;
	case 93:
	    rval = "Unsupported capability code";
	    break;
	case 94:
	    rval = "Invalid SAFE version";
	    break;
	case 95:
	    rval = "Cannot create an unmapped volume, since storage partitions are disabled";
	    break;
	case 96:
	    rval = "A firmware download to a drive failed";
	    break;
	case 97:
	    rval = "A firmware download to an IOM card failed";
	    break;
	case 98:
	    rval = "Firmware download to tray (IOMs) failed for one IOM, so versions mismatch";
	    break;
	case 99:
	    rval = "Existing volume conflicts with attempt to set UTM volume";
	    break;
	case 100:
	    rval = "A volume must exist to perform the operation";
	    break;
	case 101:
	    rval = "Authentication failed - couldn't read password";
	    break;
	case 102:
	    rval = "Unable to create host, port or cluster because a table is full";
	    break;
	case 103:
	    rval = "Attempt to modify host type dependent values for regionId 0xF1";
	    break;
	case 104:
	    rval = "Host index must be between 0 and (MAX_HOST_TYPES - 1)";
	    break;
	case 105:
	    rval = "The volume can be accessed from another mapping already";
	    break;
	case 106:
	    rval = "Can't delete the utm lun mapping if the command came on that utm";
	    break;
	case 107:
	    rval = "The supplied lun value was out of range";
	    break;
	case 108:
	    rval = "The maximum number of utm mappings has been exceeded";
	    break;
	// Codes 109 to 125 belong to the runtime diagnostics request path, which covers test failures,
	// timeouts and the preconditions a test needs.
	case 109:
	    rval = "Runtime Diagnostics read test failed";
	    break;
	case 110:
	    rval = "Runtime Diagnostics passed, but source link is down";
	    break;
	case 111:
	    rval = "Runtime Diagnostics write test failed";
	    break;
	case 112:
	    rval = "Runtime Diagnostics data loopback test failed";
	    break;
	case 113:
	    rval = "Runtime Diagnostics request timed out ";
	    break;
	case 114:
	    rval = "Runtime Diagnostics already in progress";
	    break;
	case 115:
	    rval = "Alternate controller is not available for Runtime Diagnostics";
	    break;
	case 116:
	    rval = "Error trying to send Runtime Diagnostics ICON message to alt";
	    break;
	case 117:
	    rval = "Error encountered before Runtime Diagnostics issued";
	    break;
	case 118:
	    rval = "Mode must be Active/Active to run diagnostics ";
	    break;
	case 119:
	    rval = "Invalid test ID for Runtime Diagnostics tests";
	    break;
	case 120:
	    rval = "Unable to obtain drive number for Runtime Diagnostics tests";
	    break;
	case 121:
	    rval = "Unable to obtain mode select lock";
	    break;
	case 122:
	    rval = "Unable to configure diagnostic volume";
	    break;
	case 123:
	    rval = "No cache memory is available";
	    break;
	case 124:
	    rval = "The controller must be quiesced to run diagnostics";
	    break;
	case 125:
	    rval = "UTM must be enabled to run diagnostics";
	    break;
	case 126:
	    rval = "Can go Active/Passive Mode with AVT enabled";
	    break;
	case 127:
	    rval = "Fibre Channel port name doesn't match that of any host port";
	    break;
	// Codes 129 to 152 cover snapshot and repository volume conditions, including limits, missing
	// volumes and invalid labels.
	case 128:
	    rval = "Duplicate Volume to LUN Mapping to the same partition";
	    break;
	case 129:
	    rval = "Exceeded max snapshots per base volume limit";
	    break;
	case 130:
	    rval = "Exceeded max snapshots per storage array";
	    break;
	case 131:
	    rval = "Cannot create snapshot of this base volume";
	    break;
	case 132:
	    rval = "Snapshot is not available (base/repos missing)";
	    break;
	case 133:
	    rval = "Snapshot is not disabled (cannot recreate)";
	    break;
	case 134:
	    rval = "Snapshot feature is disabled";
	    break;
	case 135:
	    rval = "Delete failed because repository offline";
	    break;
	case 136:
	    rval = "Delete failed because repository reconfiguring";
	    break;
	case 137:
	    rval = "Delete failed because rollback in progress";
	    break;
	case 138:
	    rval = "Attempt to exceed max volumes per group";
	    break;
	case 139:
	    rval = "interpretVolumeRef returned WWN of Ghost instead of SSID";
	    break;
	case 140:
	    rval = "Repository volume has been removed";
	    break;
	case 141:
	    rval = "Label specified for repository is invalid";
	    break;
	case 142:
	    rval = "Label specified for snapshot is invalid";
	    break;
	case 143:
	    rval = "Rollback priority value not between 0 and 4";
	    break;
	case 144:
	    rval = "Warning threshold not 0-100";
	    break;
	case 145:
	    rval = "Cannot map this volume via SPM";
	    break;
	case 146:
	    rval = "Cannot format this volume";
	    break;
	case 147:
	    rval = "Destination is not fibre";
	    break;
	case 148:
	    rval = "Repository size is less than minimum";
	    break;
	case 149:
	    rval = "Repository volume is failed, cannot perform operation";
	    break;
	case 150:
	    rval = "Base volume is failed, can't perform operation";
	    break;
	case 151:
	    rval = "Base volume offline";
	    break;
	case 152:
	    rval = "Base volume is formatting, cannot create snapshot";
	    break;
	// Codes 153 to 187 cover remote mirroring, including metadata volumes, role changes and remote
	// array errors.
	case 153:
	    rval = "Mirroring MetadataVolume is not present";
	    break;
	case 154:
	    rval = "Remote Replication feature is disabled";
	    break;
	case 155:
	    rval = "There are Mirrors (Pri. or Sec.) on the array";
	    break;
	case 156:
	    rval = "Remote Replication feature is not activated";
	    break;
	case 157:
	    rval = "Exceeded max mirrors per storage array";
	    break;
	case 158:
	    rval = "Base volume for a potential Mirror was invalid";
	    break;
	case 159:
	    rval = "The volume is not a MirrorProxyVolume";
	    break;
	case 160:
	    rval = "Specified metadata volume already exists";
	    break;
	case 161:
	    rval = "Attempted to delete a metadata volume with missing children";
	    break;
	case 162:
	    rval = "Attempted to delete a metadata volume with offline children";
	    break;
	case 163:
	    rval = "Attempted to delete a metadata volume with reconfiguring children";
	    break;
	case 164:
	    rval = "Local role change failed";
	    break;
	case 165:
	    rval = "Remote role change failed";
	    break;
	case 166:
	    rval = "Local role change ";
	    break;
	case 167:
	    rval = "Only the local Mirror relationship was deleted";
	    break;
	case 168:
	    rval = "There are no Mirror Candidates on the array.";
	    break;
	case 169:
	    rval = "Max Mirrors exceeded on the remote array";
	    break;
	case 170:
	    rval = "Feature is disabled on the remote array";
	    break;
	case 171:
	    rval = "Metadata Volume is not present on the remote array";
	    break;
	case 172:
	    rval = "Tried to deregister an unregistered metadata client";
	    break;
	case 173:
	    rval = "Invalid cfg generation number of the remote array";
	    break;
	case 174:
	    rval = "Local Mirror's role changed even though it was not forced";
	    break;
	case 175:
	    rval = "Remote Mirror's role changed but the local Mirror's role did not change";
	    break;
	case 176:
	    rval = "There was an SPM error";
	    break;
	case 177:
	    rval = "Authentication failed on the remote";
	    break;
	case 178:
	    rval = "Remote array has different version of remote replication than the local array";
	    break;
	case 179:
	    rval = "There was an error on the remote array";
	    break;
	case 180:
	    rval = "Transport error between local array and remote array";
	    break;
	case 181:
	    rval = "Could not enable/disable host port 2";
	    break;
	case 182:
	    rval = "Mirror has to be Primary for start sync cmd";
	    break;
	case 183:
	    rval = "Secondary vol is not promote-able";
	    break;
	case 184:
	    rval = "Primary vol is not demote-able";
	    break;
	case 185:
	    rval = "Cannot delete mirror repository volume directly";
	    break;
	case 186:
	    rval = "Remote Volume started the volume deletion process - disallowed";
	    break;
	case 187:
	    rval = "The remote replication feature is not allowed on this platform";
	    break;
	case 188:
	    rval = "Invalid TrayRef";
	    break;
	case 189:
	    rval = "Not all related volumes are deleted";
	    break;
	case 190:
	    rval = "Attempted LUN Mapping using the LUN value associated with the default utm mapping";
	    break;
	// Codes 191 to 215 cover volume copy operations, with most source and target conditions
	// reported as separate code pairs.
	case 191:
	    rval = "Copy priority not between 0 and 4";
	    break;
	case 192:
	    rval = "Reference was not to a volume copy";
	    break;
	case 193:
	    rval = "Change of copy attributes failed";
	    break;
	case 194:
	    rval = "Cannot perform operation on copy because copy is active (in progress, failed or pending)";
	    break;
	case 195:
	    rval = "Cannot perform operation on copy because copy is inactive (halted, complete)";
	    break;
	case 196:
	    rval = "Source volume not valid";
	    break;
	case 197:
	    rval = "Target volume not valid";
	    break;
	case 198:
	    rval = "Source volume is missing";
	    break;
	case 199:
	    rval = "Target volume is missing";
	    break;
	case 200:
	    rval = "Source volume ref was invalid";
	    break;
	case 201:
	    rval = "Target volume ref was invalid";
	    break;
	case 202:
	    rval = "Source volume was not optimal or degraded";
	    break;
	case 203:
	    rval = "Target volume was not optimal";
	    break;
	case 204:
	    rval = "Source volume undergoing reconfiguration";
	    break;
	case 205:
	    rval = "Target volume undergoing reconfiguration";
	    break;
	case 206:
	    rval = "Capacity of target must be greater than or equal to the capacity of source";
	    break;
	case 207:
	    rval = "Target volume is already a target in another volume copy";
	    break;
	case 208:
	    rval = "Maximum volume copies per array exceeded";
	    break;
	case 209:
	    rval = "Source volume has a reservation";
	    break;
	case 210:
	    rval = "Target volume has a reservation";
	    break;
	case 211:
	    rval = "Source volume formatting";
	    break;
	case 212:
	    rval = "Target volume formatting";
	    break;
	case 213:
	    rval = "Copy Start Failed";
	    break;
	case 214:
	    rval = "Copy Stop Failed";
	    break;
	case 215:
	    rval = "Volume Copy feature is disabled";
	    break;
	case 216:
	    rval = "Operation not permitted due to volume write lock";
	    break;
	case 217:
	    rval = "Cannot reconfigure volume";
	    break;
	case 218:
	    rval = "The controller's in lockout mode due to excessive authentication failures";
	    break;
	case 219:
	    rval = "Volume has a persistent reservation";
	    break;
	case 220:
	    rval = "An attempt to delete persistent reservation registrations failed";
	    break;
	case 221:
	    rval = "There is no battery in the configuration";
	    break;
	case 222:
	    rval = "Battery is not present";
	    break;
	case 223:
	    rval = "The channel has no drives or trays";
	    break;
	case 224:
	    rval = "Operation not allowed from Secondary array";
	    break;
	case 225:
	    rval = "Attempted DRM to RAID0 on volume group that requires RAID1 or better";
	    break;
	case 226:
	    rval = "Source volume's routing device has a capacity of 0";
	    break;
	case 227:
	    rval = "Invalid command to define or change LUN mapping due to host-LUN restriction";
	    break;
	case 228:
	    rval = "Invalid command to move a LUN mapping due to host-LUN restriction";
	    break;
	case 229:
	    rval = "Invalid command to define or change host type due to host-LUN restriction";
	    break;
	case 230:
	    rval = "Invalid command to move a host port due to host-LUN restriction";
	    break;
	case 231:
	    rval = "Cannot download in-compatible firmware to storage array";
	    break;
	case 232:
	    rval = "The mirror has already been suspended";
	    break;
	case 233:
	    rval = "The local repository volume needs to be upgraded to the new format";
	    break;
	case 234:
	    rval = "The remote repository volume needs to be upgraded to the new format";
	    break;
	case 235:
	    rval = "An attempt was made to delete a ghost volume with unreadable sectors";
	    break;
	// Codes 236 and 237 report a test that succeeded with recovered problems, and 238 reports that
	// the test did not start.
	case 236:
	    rval = "Test succeeded with recovered timeouts";
	    break;
	case 237:
	    rval = "Test succeeded with delayed responses";
	    break;
	case 238:
	    rval = "Test could not start";
	    break;
	case 239:
	    rval = "Command to remote volume timed out";
	    break;
	case 240:
	    rval = "Channel to remote array/volume is failed";
	    break;
	case 241:
	    rval = "The remote replication network could not be accessed";
	    break;
	case 242:
	    rval = "Remote volume not found or accessable through the fibre channel link";
	    break;
	case 243:
	    rval = "Remote volume not permitting login";
	    break;
	case 244:
	    rval = "Remote volume login failed";
	    break;
	case 245:
	    rval = "Greater than max allowed sample times requested";
	    break;
	case 246:
	    rval = "Quiescence or suspension in progress";
	    break;
	case 247:
	    rval = "The volume is not a remote volume";
	    break;
	case 248:
	    rval = "Start-of-Day processing is in progress";
	    break;
	case 249:
	    rval = "One or more drives in a drive list had an exception";
	    break;
	case 250:
	    rval = "A download set identifier was incorrect";
	    break;
	case 251:
	    rval = "Number of download sets exceeds max allowed";
	    break;
	case 252:
	    rval = "Not all data for all download sets was received";
	    break;
	case 253:
	    rval = "Request to Quiesce the system failed";
	    break;
	case 254:
	    rval = "File validation failed";
	    break;
	// Codes 255 to 257 distinguish a drive download halted by the user, a failed download and a
	// partial one where some drives completed.
	case 255:
	    rval = "Drive download halted by user";
	    break;
	case 256:
	    rval = "Drive download failed";
	    break;
	case 257:
	    rval = "Some drive download failed, some completed";
	    break;
	case 258:
	    rval = "Function no longer supported";
	    break;
	case 259:
	    rval = "Clearing unreadable sectors failed";
	    break;
	case 260:
	    rval = "Invalid command because a controller is in service mode";
	    break;
	case 261:
	    rval = "Invalid Drive";
	    break;
	case 262:
	    rval = "Dbm database error";
	    break;
	case 263:
	    rval = "AutoConfig started as a background task";
	    break;
	case 264:
	    rval = "AutoConfig is in progress";
	    break;
	case 265:
	    rval = "Unsupported LHA SATA IOM detected";
	    break;
	// Code 268 is the highest code with a case. A new result code needs its own case here, or it
	// will show as "Unknown".
	case 266:
	    rval = "Parity scan failed";
	    break;
	case 267:
	    rval = "Parity error repair failed";
	    break;
	case 268:
	    rval = "Media error repair failed";
	    break;
	}
	return( rval );
    }
}
