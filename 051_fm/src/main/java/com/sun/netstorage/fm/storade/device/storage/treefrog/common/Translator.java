/*
 * Turns numeric status and type codes reported by a storage array into display strings, either
 * from a raw int or from a symbol wrapper whose getValue() supplies the int. Every method is
 * static and keeps no state; the only shared values are the two slot-name constants that
 * getSlotName returns. Each translate or nice method starts from a fallback text ("Unknown" or
 * "unknown") and overwrites it only when a switch case matches, so unlisted codes never throw. For
 * RAIDLevel, InterfaceSpeed and ReturnCode, the wrapper overload unwraps the value and delegates
 * to the int overload. No call order is needed.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.symbol.BatteryStatus;
import zaltevo.versioned.symbol.BatteryType;
import zaltevo.versioned.symbol.CacheFlushModifier;
import zaltevo.versioned.symbol.Capability;
import zaltevo.versioned.symbol.DriveType;
import zaltevo.versioned.symbol.EventCategory;
import zaltevo.versioned.symbol.EventPriority;
import zaltevo.versioned.symbol.IOInterfaceType;
import zaltevo.versioned.symbol.InterfaceSpeed;
import zaltevo.versioned.symbol.NVSRAMRegionId;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.RAIDLevel;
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
import zaltevo.versioned.symbol.UsmRecordType;

/**
 * This class provides various methods for the translation of error codes into
 * strings.
 */
public class Translator
{
    /**
     * Name getSlotName returns for controller slot 1; public so callers can compare a returned
     * name against it without repeating the literal.
     */
    public static final String SLOT_1_NAME = "A";

    /**
     * Name getSlotName returns for controller slot 2, the counterpart of SLOT_1_NAME.
     */
    public static final String SLOT_2_NAME = "B";

    /**
     * Converts the controller slot number into the name of the controller slot.
     *
     * @param slot The controller slot number.
     *
     * @return The slot name.
     */
    public static String getSlotName(int slot) {
      // Starts from the decimal text of the slot so that any number besides 1 and 2 still yields a
      // printable name: 0 gives "0", 3 gives "3" and -1 gives "-1".
      String name = "" + slot;
      // Only slots 1 and 2 are renamed; the checks are exclusive, so at most one constant replaces
      // the numeric text.
      if (slot == 1) {
        name = SLOT_1_NAME;
      }
      else if (slot == 2) {
        name = SLOT_2_NAME;
      }
      return name;
    }

    public static String translateDriveStatusCause(int status) {
      // The fallback stays in place unless a case below matches, so 0, 7 or any negative value
      // returns "Unknown" without error.
      String rval = "Unknown";
      switch (status) {
      case 1:
        rval = "None";
        break;
      case 2:
        rval = "User Operation";
        break;
      case 3:
        rval = "Write Operation";
        break;
      case 4:
        rval = "Uncertified";
        break;
      case 5:
        rval = "Speed Mismatch";
        break;
      // Code 6 maps to the same text as the fallback, so a caller cannot tell code 6 from an
      // unlisted code by the returned string.
      case 6:
        rval = "Unknown";
        break;
      }
      return rval;
    }

    /**
     * Maps tray model codes 1 through 8 to model names, for example 6 gives "SYM2200" and 8 gives
     * "SYM2882"; 0 and anything above 8 fall through to "Unknown".
     */
    public static String translateTrayType(int value) {
      String rval = "Unknown";
      switch (value) {
      case 1:
        rval = "SYM1000";
        break;
      case 2:
        rval = "SYM2000";
        break;
      case 3:
        rval = "SYM2772";
        break;
      case 4:
        rval = "PCIRAID";
        break;
      case 5:
        rval = "GENERIC";
        break;
      case 6:
        rval = "SYM2200";
        break;
      case 7:
        rval = "SYM1200";
        break;
      case 8:
        rval = "SYM2882";
        break;
      }
      return rval;
    }

    public static String translateRaidLevel(RAIDLevel raid_level) {
      // Unwraps the symbol with getValue() and reuses the int table below, so both overloads
      // always agree; a null argument throws NullPointerException here instead of returning
      // "Unknown".
      return (translateRaidLevel (raid_level.getValue()));
    }

    /**
     * Only -1, 0, 1, 3 and 5 are recognised, so 2, 4 or 6 return "Unknown". The -1 case names the
     * selector for every level, "Raid All", while real levels come back lower-case as "raidN", for
     * example 5 gives "raid5".
     */
    public static String translateRaidLevel(int raid_level) {
      String rval = "Unknown";
      switch (raid_level) {
      case -1:
        rval = "Raid All";
        break;
      case 0:
        rval = "raid0";
        break;
      case 1:
        rval = "raid1";
        break;
      case 3:
        rval = "raid3";
        break;
      case 5:
        rval = "raid5";
        break;
      }
      return rval;
    }

    /**
     * Two orientations are known: 1 gives "horizontal" and 2 gives "vertical"; 0 or any other
     * value gives "Unknown".
     */
    public static String translateOrientation(int value) {
      String rval = "Unknown";
       switch (value) {
      case 1:
        rval = "horizontal";
        break;
      case 2:
        rval = "vertical";
        break;
      }
      return rval;
    }

    public static String translateSpeed(InterfaceSpeed speed) {
      // Unwraps the InterfaceSpeed and delegates to the int table; a null speed throws
      // NullPointerException at getValue().
      return (translateSpeed(speed.getValue()));
    }

    /**
     * The interface speed codes start at 2, not 1: 2 gives "1 Gb/sec", 3 gives "2 Gb/sec", 4 gives
     * "4 Gb/sec" and 5 gives "10 Gb/sec", while 0 and 1 give "Unknown". This numbering differs
     * from translateSfpSpeed, where 1 means 1 Gb/sec, so the two must not be swapped.
     */
    public static String translateSpeed(int speed) {
      String rval = "Unknown";
      switch (speed) {
      case 2:
        rval = "1 Gb/sec";
        break;
      case 3:
        rval = "2 Gb/sec";
        break;
      case 4:
        rval = "4 Gb/sec";
        break;
      case 5:
        rval = "10 Gb/sec";
        break;
      }
      return rval;
    }

    /**
     * ESM status uses the three-value table 1 Optimal, 2 Failed, 3 Removed; anything else,
     * including 0, gives "Unknown".
     */
    public static String translateESMStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Generic component status with the same 1 to 3 table as the ESM, fan, SFP and power supply
     * methods; each keeps its own copy, so editing one leaves the others unchanged.
     */
    public static String translateStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Fan status codes: 1 gives "Optimal", 2 gives "Failed", 3 gives "Removed", and every other
     * value gives "Unknown".
     */
    public static String translateFanStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * SFP module status follows the same three codes as the other component tables; for example 3
     * returns "Removed".
     */
    public static String translateSfpStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Battery status has seven codes, wider than the generic component table: 2 is "Charging" and
     * 3 is "Near Expiration", so 3 does not mean Removed here as it does in translateStatus.
     */
    public static String translateBatteryStatus(BatteryStatus status) {
      String rval = "Unknown";

      // The value is read once into a local before the switch; a null status throws
      // NullPointerException at this call.
      int status_value = status.getValue();
      switch (status_value) {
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
      // Code 6 is mapped explicitly to the fallback text, so it returns the same "Unknown" as an
      // unlisted code.
      case 6:
        rval = "Unknown";
        break;
      case 7:
        rval = "Not in Config";
        break;
      }
      return rval;
    }

    /**
     * Battery location type: 1 gives "Controller Tray" and 2 gives "Controller"; the wrapper is
     * unwrapped inline, so a null type throws NullPointerException.
     */
    public static String translateBatteryType(BatteryType type) {
      String rval = "Unknown";
      switch (type.getValue()) {
      case 1:
        rval = "Controller Tray";
        break;
      case 2:
        rval = "Controller";
        break;
      }
      return rval;
    }

    /**
     * Power supply status uses the 1 Optimal, 2 Failed, 3 Removed table; for example 2 gives
     * "Failed" and 4 gives "Unknown".
     */
    public static String translatePowerSupplyStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Controller status keeps codes 1 to 3 from the component table and adds 4 "RPA Parity Error"
     * and 5 "Service"; 0 or 6 give "Unknown".
     */
    public static String translateControllerStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Drive status numbers its states differently from the component table: 3 is "Replaced" and
     * "Removed" moves to 6, so a drive code 3 must not be read as removed.
     */
    public static String translateDriveStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Logical drive interface type: 1 gives "SCSI", 2 gives "Fibre"; code 3 and any unlisted value
     * both return "Unknown".
     */
    public static String translateDriveType(DriveType type) {
      String rval = "Unknown";
      switch (type.getValue()) {
      case 1:
        rval = "SCSI";
        break;
      case 2:
        rval = "Fibre";
        break;
      case 3:
        rval = "Unknown";
        break;
      }
      return rval;
    }

    /**
     * Code 0 stands for all drive types, as used when a type is a filter rather than a single
     * drive's type; 1 to 4 name the interfaces, for example 3 gives "SATA".
     */
    public static String translatePhysicalDriveType(PhysicalDriveType disk_type) {
      String rval = "Unknown";
      switch (disk_type.getValue()) {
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
      return rval;
    }

    /**
     * Temperature sensor status separates two overheat levels, 2 "OverTemp" and 3 "OverMaxTemp",
     * and puts "Removed" at 4; 5 maps explicitly to "Unknown".
     */
    public static String translateTempStatus(int status) {
      String rval = "Unknown";
      switch (status) {
      case 1:
        rval = "Optimal";
        break;
      case 2:
        rval = "OverTemp";
        break;
      case 3:
        rval = "OverMaxTemp";
        break;
      case 4:
        rval = "Removed";
        break;
      case 5:
        rval = "Unknown";
        break;
      }
      return rval;
    }

    /**
     * Link state codes: 1 gives "Up", 2 "Down", 3 "Failed"; the fallback covers 0 and above 3.
     */
    public static String translateLinkStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Speed control mode: 1 is mapped explicitly to "Unknown", then 2 "Fixed", 3 "Switched", 4
     * "Auto".
     */
    public static String translateSpeedControl(int status) {
      String rval = "Unknown";
      switch (status) {
      case 1:
        rval = "Unknown";
        break;
      case 2:
        rval = "Fixed";
        break;
      case 3:
        rval = "Switched";
        break;
      case 4:
        rval = "Auto";
        break;
      }
      return rval;
    }

    /**
     * Fibre topology codes: 1 gives "PTP", 2 "Fabric", 3 "Arb Loop" and 4 "FAB Loop"; any other
     * value gives "Unknown".
     */
    public static String translateTopologyType(int status) {
      String rval = "Unknown";
      switch (status) {
      case 1:
        rval = "PTP";
        break;
      case 2:
        rval = "Fabric";
        break;
      case 3:
        rval = "Arb Loop";
        break;
      case 4:
        rval = "FAB Loop";
        break;
      }
      return rval;
    }

    /**
     * Device class codes: 1 gives "Controller", 2 "Drive", 3 "ESM", and any other value gives
     * "Unknown".
     */
    public static String translateRLSDeviceType(int status) {
      String rval = "Unknown";
      switch (status) {
      case 1:
        rval = "Controller";
        break;
      case 2:
        rval = "Drive";
        break;
      case 3:
        rval = "ESM";
        break;
      }
      return rval;
    }

    /**
     * Volume status: 2 "Degraded" and 4 "Impaired" lie between 1 "Optimal" and 3 "Failed"; an
     * unlisted value such as 0 gives "Unknown".
     */
    public static String translateVolumeStatus(int status) {
      String rval = "Unknown";
      switch (status) {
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
      return rval;
    }

    /**
     * Maps the volume's current background action, codes 1 to 14, where 1 means no action
     * ("None"); codes 5 through 12 all begin with "Remapping", so a caller can test that prefix
     * instead of listing each code. For example 4 gives "Reconstructing" and 14 gives
     * "Synchronizing".
     */
    public static String translateVolumeAction(int action) {
      String rval = "Unknown";
      switch (action) {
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
      case 10:
        rval = "Remapping DCEDVE";
        break;
      case 11:
        rval = "Remapping Internal";
        break;
      case 12:
        rval = "Remapping Defrag";
        break;
      case 13:
        rval = "Formatting";
        break;
      case 14:
        rval = "Synchronizing";
        break;
      }
      return rval;
    }

    /**
     * Cache flush modifier codes 0 to 15 map to words at the ends and to bare numeric text in
     * between, with no unit attached: 0 gives "Immediate", 1 gives ".25", 5 gives "1.5", 14 gives
     * "3600" and 15 gives "Infinite". Callers that need a number must parse the middle strings
     * themselves; 16 or negative values give "Unknown".
     */
    public static String translateCacheFlushModifier(CacheFlushModifier state) {
      String rval = "Unknown";
      switch (state.getValue()) {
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
      return rval;
    }

    /**
     * SFP identifier type: 1 gives "GBIC", 2 "Soldered", 3 "SFP"; 0 and any other value give
     * "Unknown".
     */
    public static String translateSfpIdentType(SFP_IDENT_TYPE sfp_trans_type) {
      String rval = "Unknown";
      switch (sfp_trans_type.getValue()) {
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
      return rval;
    }

    /**
     * Connector type codes 1 to 13 map to connector names, for example 7 gives "LC" and 8 "MT_RJ";
     * code 0 is mapped explicitly to the same "Unknown" as the fallback.
     */
    public static String translateSfpConnectType(SFP_CONNECT_TYPE sfp_conn_type) {
      String rval = "Unknown";
      switch (sfp_conn_type.getValue()) {
      case 0:
        rval = "Unknown";
        break;
      case 1:
        rval = "SC";
        break;
      case 2:
        rval = "FCS1CC";
        break;
      case 3:
        rval = "FCS2CC";
        break;
      case 4:
        rval = "BNCorTNC";
        break;
      case 5:
        rval = "FC_COAX";
        break;
      case 6:
        rval = "F_JACK";
        break;
      case 7:
        rval = "LC";
        break;
      case 8:
        rval = "MT_RJ";
        break;
      case 9:
        rval = "MU";
        break;
      case 10:
        rval = "SG";
        break;
      case 11:
        rval = "OPT_PIGTAIL";
        break;
      case 12:
        rval = "HSSDCII";
        break;
      case 13:
        rval = "COP_PIGTAIL";
        break;
      }
      return rval;
    }

    /**
     * Takes an IOInterfaceType for the ESM's interface: 1 gives "SCSI" and 2 gives "Fibre
     * Channel"; any other value gives "Unknown".
     */
    public static String translateEsmIFType(IOInterfaceType ioIFType) {
      String rval = "Unknown";
      switch (ioIFType.getValue()) {
      case 1:
        rval = "SCSI";
        break;
      case 2:
        rval = "Fibre Channel";
        break;
      }
      return rval;
    }

    /**
     * SFP link length class: 1 gives "Very long", 2 "Short", 3 "Intermediate" and 4 "Long", so the
     * codes are not in length order.
     */
    public static String translateSfpLinkType(SFP_LINKL_TYPE linkl_type) {
      String rval = "Unknown";
      switch (linkl_type.getValue()) {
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
      return rval;
    }

    /**
     * SFP speed codes equal the rate in Gb/sec, so 1, 2 and 4 are named; 3 is not a case and
     * returns "Unknown", as does 0.
     */
    public static String translateSfpSpeed(SFP_SPEED sfp_speed) {
      String rval = "Unknown";
      switch (sfp_speed.getValue()) {
      case 0:
        rval = "Unknown";
        break;
      case 1:
        rval = "1 Gb/sec";
        break;
      case 2:
        rval = "2 Gb/sec";
        break;
      case 4:
        rval = "4 Gb/sec";
        break;
      }
      return rval;
    }

    /**
     * Media codes are single-bit values from 1 to 64; a value with more than one bit set, such as
     * 48, matches no case and returns the lower-case fallback "unknown", while code 0 returns
     * "Unknown" with a capital U.
     */
    public static String translateSfpXmitMedia(SFP_TRANSMISSION_MEDIA sfp_media) {
      String rval = "unknown";
      switch (sfp_media.getValue()) {
      case 0:
        rval = "Unknown";
        break;
      case 1:
        rval = "Twin Axial Pair";
        break;
      case 2:
        rval = "Shielded Twisted Pair";
        break;
      case 4:
        rval = "Miniature Coax";
        break;
      case 8:
        rval = "Video Coax";
        break;
      case 16:
        rval = "Multi Mode M6 (62.5m)";
        break;
      case 32:
        rval = "Multi Mode M5 (50m)";
        break;
      case 64:
        rval = "Single Mode";
        break;
      }
      return rval;
    }

    /**
     * Transmitter type codes 0 to 6 are named; code 0 and any value outside that range both return
     * "Unknown".
     */
    public static String translateSfpXmitType(SFP_TRANSMITTER_TYPE sfp_type) {
      String rval = "Unknown";
      switch (sfp_type.getValue()) {
      case 0:
        rval = "Unknown";
        break;
      case 1:
        rval = "Long Wave Laser";
        break;
      case 2:
        rval = "Electrical Inter-Enclosure";
        break;
      case 3:
        rval = "Electrical Intra-Enclosure";
        break;
      case 4:
        rval = "Short Wave Laser without OFC";
        break;
      case 5:
        rval = "Short Wave Laser with OFC";
        break;
      case 6:
        rval = "Long Wave Laser";
        break;
      }
      return rval;
    }

    /**
     * Runtime diagnostic result: -1 means no result ("None"), 0 "Pass" and 1 "Fail"; any other
     * value gives "Unknown".
     */
    public static String translateTestStatus(RuntimeDiagTestStatus testStatus) {
      String rval = "Unknown";
      switch (testStatus.getValue()) {
        case -1:
        rval = "None";
        break;
      case 0:
        rval = "Pass";
        break;
      case 1:
        rval = "Fail";
        break;
      }
      return rval;
    }

    /**
     * Diagnostic test selector: 0 selects all tests, then 1 "Read", 2 "Loopback", 3 "Write"; any
     * other value gives "Unknown".
     */
    public static String translateTestID(RuntimeDiagTestID testID) {
      String rval = "Unknown";
      switch (testID.getValue()) {
      case 0:
        rval = "All";
        break;
      case 1:
        rval = "Read";
        break;
      case 2:
        rval = "Loopback";
        break;
      case 3:
        rval = "Write";
        break;
      }
      return rval;
    }

    /**
     * Diagnostic test level: 0 gives "Internal" and 1 gives "External"; any other value gives
     * "Unknown".
     */
    public static String translateTestLevel(RuntimeDiagTestLevel testLevel) {
      String rval = "Unknown";
      switch (testLevel.getValue()) {
      case 0:
        rval = "Internal";
        break;
      case 1:
        rval = "External";
        break;
      }
      return rval;
    }

    /**
     * Returns constant-style region names rather than prose. -1 selects every region, and the
     * named regions are sparse between 232 and 242, so codes in the gaps, such as 235 or 239,
     * return "Unknown"; for example 240 gives "REGION_BOOTP_DATA".
     */
    public static String translateRegionID(NVSRAMRegionId regionID) {
      String rval = "Unknown";
      switch (regionID.getValue()) {
      case -1:
        rval = "REGION_ALL_REGIONS";
        break;
      case 232:
        rval = "REGION_SUBSYSTEM_ID";
        break;
      case 233:
        rval = "REGION_SUBSYSTEM_FAULT_DATA";
        break;
      case 234:
        rval = "REGION_DRIVE_FAULT_DATA";
        break;
      case 236:
        rval = "REGION_HOST_MANAGED_DATA";
        break;
      case 237:
        rval = "REGION_HOST_INTERFACE_DATA";
        break;
      case 238:
        rval = "REGION_USER_CONFIG_DATA";
        break;
      case 240:
        rval = "REGION_BOOTP_DATA";
        break;
      case 241:
        rval = "REGION_EXT_USER_CONFIG_DATA";
        break;
      case 242:
        rval = "REGION_HOST_TYPE_DEPENDENT_DATA";
        break;
      }
      return rval;
    }

    /**
     * Record type codes 1 to 3 map to constant-style names; like the other methods below, the
     * fallback here is lower-case "unknown".
     */
    public static String translateUsmRecordType(UsmRecordType recordType) {
          String rval = "unknown";
          switch(recordType.getValue()) {
        case 1:
          rval = "USM_RECORD_TYPE_PHYSICAL";
          break;
        case 2:
          rval = "USM_RECORD_TYPE_LOGICAL";
          break;
        case 3:
          rval = "USM_RECORD_TYPE_INJECTED";
          break;
          }
          return rval;
    }

    /**
     * Gives the constant-style name for an event category, for example 5 gives
     * "EVENT_CATEGORY_STATE_CHANGE"; niceEventCategory maps the same codes to readable words.
     */
    public static String translateEventCategory(EventCategory type) {
          String rval = "unknown";
          switch(type.getValue()) {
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
          return rval;
    }

    /**
     * Same seven category codes as translateEventCategory but with readable text, for example 5
     * gives "State Change"; both share the "unknown" fallback, so either can be swapped for the
     * other without changing unmatched handling.
     */
    public static String niceEventCategory(EventCategory type) {
          String rval = "unknown";
          switch(type.getValue()) {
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
          return rval;
    }

    /**
     * Only two priorities exist: 0 gives "Critical" and 1 "Informational"; any other value yields
     * "unknown".
     */
    public static String translateEventPriority(EventPriority type) {
          String rval = "unknown";
          switch(type.getValue()) {
        case 0:
          rval = "Critical";
          break;
        case 1:
          rval = "Informational";
          break;
          }
          return rval;
    }

    /**
     * Reservation type codes 0 to 6 map to constant-style names, with 0 meaning no reservation; 7
     * or a negative value gives "unknown".
     */
    public static String translateReservationTypeID(ReservationTypeID type) {
          String rval = "unknown";
          switch(type.getValue()) {
        case 0:
          rval = "RES_TYPE_NO_RESERVATION";
          break;
        case 1:
          rval = "RES_TYPE_WRITE_EXCL";
          break;
        case 2:
          rval = "RES_TYPE_EXCL_ACCESS";
          break;
        case 3:
          rval = "RES_TYPE_WRITE_EXCL_REG_ONLY";
          break;
        case 4:
          rval = "RES_TYPE_EXCL_ACCESS_REG_ONLY";
          break;
        case 5:
          rval = "RES_TYPE_WRITE_EXCL_ALL_REG";
          break;
        case 6:
          rval = "RES_TYPE_EXCL_ACCESS_ALL_REG";
          break;
          }
          return rval;
    }

    /**
     * Negative codes are selectors: -2 means no port and -1 every port, while 0 to 3 name ports
     * A0, A1, B0 and B1 in that order, for example 2 gives "RES_PORT_B0".
     */
    public static String translateReservedPortID(ReservedPortID type) {
          String rval = "unknown";
          switch(type.getValue()) {
        case -2:
          rval = "RES_PORT_NONE";
          break;
        case -1:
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
          return rval;
    }

    /**
     * Each code names one capability, codes 1 to 15; the value is matched as a single whole, not
     * as a set of bits, so 3 gives "CAPABILITY_MIXED_RAIDLEVEL" rather than a combination of codes
     * 1 and 2.
     */
    public static String translateCapability(Capability caps) {
          String rval = "unknown";
          switch(caps.getValue()) {
        case 1:
          rval = "CAPABILITY_SHARED_VOLUME";
          break;
        case 2:
          rval = "CAPABILITY_STORAGE_POOLS_TO_4";
          break;
        case 3:
          rval = "CAPABILITY_MIXED_RAIDLEVEL";
          break;
        case 4:
          rval = "CAPABILITY_AUTO_CODE_SYNC";
          break;
        case 5:
          rval = "CAPABILITY_AUTO_LUN_TRANSFER";
          break;
        case 6:
          rval = "CAPABILITY_SUB_LUNS_ALLOWED";
          break;
        case 7:
          rval = "CAPABILITY_STORAGE_POOLS_TO_8";
          break;
        case 8:
          rval = "CAPABILITY_STORAGE_POOLS_TO_2";
          break;
        case 9:
          rval = "CAPABILITY_STORAGE_POOLS_TO_MAX";
          break;
        case 10:
          rval = "CAPABILITY_STORAGE_POOLS_TO_64";
          break;
        case 11:
          rval = "CAPABILITY_STORAGE_POOLS_TO_16";
          break;
        case 12:
          rval = "CAPABILITY_SNAPSHOTS";
          break;
        case 13:
          rval = "CAPABILITY_REMOTE_MIRRORING";
          break;
        case 14:
          rval = "CAPABILITY_VOLUME_COPY";
          break;
        case 15:
          rval = "CAPABILITY_STAGED_DOWNLOAD";
          break;
          }
          return rval;
    }

    public static String translateReturnCode(ReturnCode entry) {
          // Unwraps the ReturnCode and uses the int table; a null entry throws
          // NullPointerException at getValue().
          return (translateReturnCode(entry.getValue()));
    }

    /**
     * Covers the controller's return codes 1 to 229 and the terminal value 273, returning the
     * constant-style name; for example 1 gives "RETCODE_OK", 16 gives
     * "RETCODE_RESERVATION_CONFLICT", and 0, 224 or any value from 230 to 272 returns "Unknown".
     */
    public static String translateReturnCode(int status) {
          String rval = "Unknown";
       switch (status) {
        case 1:
          rval = "RETCODE_OK";
          break;
        case 2:
          rval = "RETCODE_ERROR";
          break;
        case 3:
          rval = "RETCODE_BUSY";
          break;
        case 4:
          rval = "RETCODE_ILLEGAL_PARAM";
          break;
        case 5:
          rval = "RETCODE_NO_HEAP";
          break;
        case 6:
          rval = "RETCODE_DRIVE_NOT_EXIST";
          break;
        case 7:
          rval = "RETCODE_DRIVE_NOT_UNASSIGNED";
          break;
        case 8:
          rval = "RETCODE_NO_SPARES_ASSIGNED";
          break;
        case 9:
          rval = "RETCODE_SOME_SPARES_ASSIGNED";
          break;
        case 10:
          rval = "RETCODE_VOLUME_NOT_EXIST";
          break;
        case 11:
          rval = "RETCODE_VOLUME_RECONFIGURING";
          break;
        case 12:
          rval = "RETCODE_NOT_DUAL_ACTIVE";
          break;
        case 13:
          rval = "RETCODE_TRY_ALTERNATE";
          break;
        case 14:
          rval = "RETCODE_BACKGROUND";
          break;
        case 15:
          rval = "RETCODE_NOT_IMPLEMENTED";
          break;
        case 16:
          rval = "RETCODE_RESERVATION_CONFLICT";
          break;
        case 17:
          rval = "RETCODE_VOLUME_DEAD";
          break;
        case 18:
          rval = "RETCODE_INTERNAL_ERROR";
          break;
        case 19:
          rval = "RETCODE_INVALID_REQUEST";
          break;
        case 20:
          rval = "RETCODE_ICON_FAILURE";
          break;
        case 21:
          rval = "RETCODE_VOLUME_FORMATTING";
          break;
        case 22:
          rval = "RETCODE_ALT_REMOVED";
          break;
        case 23:
          rval = "RETCODE_CACHE_SYNC_FAILURE";
          break;
        case 24:
          rval = "RETCODE_INVALID_FILE";
          break;
        case 25:
          rval = "RETCODE_RECONFIG_SMALL_DACSTORE";
          break;
        case 26:
          rval = "RETCODE_RECONFIG_FAILURE";
          break;
        case 27:
          rval = "RETCODE_NVRAM_ERROR";
          break;
        case 28:
          rval = "RETCODE_FLASH_ERROR";
          break;
        case 29:
          rval = "RETCODE_AUTH_FAIL_PARAM";
          break;
        case 30:
          rval = "RETCODE_AUTH_FAIL_PASSWORD";
          break;
        case 31:
          rval = "RETCODE_MEM_PARITY_ERROR";
          break;
        case 32:
          rval = "RETCODE_INVALID_CONTROLLERREF";
          break;
        case 33:
          rval = "RETCODE_INVALID_VOLUMEGROUPREF";
          break;
        case 34:
          rval = "RETCODE_INVALID_VOLUMEREF";
          break;
        case 35:
          rval = "RETCODE_INVALID_DRIVEREF";
          break;
        case 36:
          rval = "RETCODE_INVALID_FREEEXTENTREF";
          break;
        case 37:
          rval = "RETCODE_VOLUME_OFFLINE";
          break;
        case 38:
          rval = "RETCODE_VOLUME_NOT_OPTIMAL";
          break;
        case 39:
          rval = "RETCODE_MODESENSE_ERROR";
          break;
        case 40:
          rval = "RETCODE_INVALID_SEGMENTSIZE";
          break;
        case 41:
          rval = "RETCODE_INVALID_CACHEBLKSIZE";
          break;
        case 42:
          rval = "RETCODE_INVALID_FLUSH_THRESHOLD";
          break;
        case 43:
          rval = "RETCODE_INVALID_FLUSH_AMOUNT";
          break;
        case 44:
          rval = "RETCODE_INVALID_LABEL";
          break;
        case 45:
          rval = "RETCODE_INVALID_CACHE_MODIFIER";
          break;
        case 46:
          rval = "RETCODE_INVALID_READAHEAD";
          break;
        case 47:
          rval = "RETCODE_INVALID_RECONPRIORITY";
          break;
        case 48:
          rval = "RETCODE_INVALID_SCANPERIOD";
          break;
        case 49:
          rval = "RETCODE_INVALID_TRAYPOS_LENGTH";
          break;
        case 50:
          rval = "RETCODE_INVALID_REGIONID";
          break;
        case 51:
          rval = "RETCODE_INVALID_FIBREID";
          break;
        case 52:
          rval = "RETCODE_INVALID_ENCRYPTION";
          break;
        case 53:
          rval = "RETCODE_INVALID_RAIDLEVEL";
          break;
        case 54:
          rval = "RETCODE_INVALID_EXPANSION_LIST";
          break;
        case 55:
          rval = "RETCODE_NO_SPARES_DEASSIGNED";
          break;
        case 56:
          rval = "RETCODE_SOME_SPARES_DEASSIGNED";
          break;
        case 57:
          rval = "RETCODE_PART_DUP_ID";
          break;
        case 58:
          rval = "RETCODE_PART_LABEL_INVALID";
          break;
        case 59:
          rval = "RETCODE_PART_NODE_NONEXISTENT";
          break;
        case 60:
          rval = "RETCODE_PART_PORT_ID_INVALID";
          break;
        case 61:
          rval = "RETCODE_PART_VOLUME_NONEXISTENT";
          break;
        case 62:
          rval = "RETCODE_PART_LUN_COLLISION";
          break;
        case 63:
          rval = "RETCODE_MAX_VOL_MAPPING_EXCEEDED";
          break;
        case 64:
          rval = "RETCODE_PART_MAPPING_NONEXISTENT";
          break;
        case 65:
          rval = "RETCODE_PART_NO_HOSTPORTS";
          break;
        case 66:
          rval = "RETCODE_IMAGE_TRANSFERRED";
          break;
        case 67:
          rval = "RETCODE_FILE_TOO_LARGE";
          break;
        case 68:
          rval = "RETCODE_INVALID_OFFSET";
          break;
        case 69:
          rval = "RETCODE_OVERRUN";
          break;
        case 70:
          rval = "RETCODE_INVALID_CHUNKSIZE";
          break;
        case 71:
          rval = "RETCODE_INVALID_TOTALSIZE";
          break;
        case 72:
          rval = "RETCODE_DOWNLOAD_NOT_PERMITTED";
          break;
        case 73:
          rval = "RETCODE_SPAWN_ERROR";
          break;
        case 74:
          rval = "RETCODE_VOLTRANSFER_ERROR";
          break;
        case 75:
          rval = "RETCODE_INVALID_DLSTATE";
          break;
        case 76:
          rval = "RETCODE_CACHECONFIG_ERROR";
          break;
        case 77:
          rval = "RETCODE_DOWNLOAD_IN_PROGRESS";
          break;
        case 78:
          rval = "RETCODE_DRIVE_NOT_OPTIMAL";
          break;
        case 79:
          rval = "RETCODE_DRIVE_REMOVED";
          break;
        case 80:
          rval = "RETCODE_DUPLICATE_DRIVES";
          break;
        case 81:
          rval = "RETCODE_NUMDRIVES_ADDITIONAL";
          break;
        case 82:
          rval = "RETCODE_NUMDRIVES_GROUP";
          break;
        case 83:
          rval = "RETCODE_DRIVE_TOO_SMALL";
          break;
        case 84:
          rval = "RETCODE_CAPACITY_CONSTRAINED";
          break;
        case 85:
          rval = "RETCODE_MAX_VOLUMES_EXCEEDED";
          break;
        case 86:
          rval = "RETCODE_PART_IS_UTM_LUN";
          break;
        case 87:
          rval = "RETCODE_SOME_SPARES_TOO_SMALL";
          break;
        case 88:
          rval = "RETCODE_SPARES_SMALL_UNASSIGNED";
          break;
        case 89:
          rval = "RETCODE_TOO_MANY_PARTITIONS";
          break;
        case 90:
          rval = "RETCODE_PARITY_SCAN_IN_PROGRESS";
          break;
        case 91:
          rval = "RETCODE_INVALID_SAFE_ID";
          break;
        case 92:
          rval = "RETCODE_INVALID_SAFE_KEY";
          break;
        case 93:
          rval = "RETCODE_INVALID_SAFE_CAPABILITY";
          break;
        case 94:
          rval = "RETCODE_INVALID_SAFE_VERSION";
          break;
        case 95:
          rval = "RETCODE_PARTITIONS_DISABLED";
          break;
        case 96:
          rval = "RETCODE_DRIVE_DOWNLOAD_FAILED";
          break;
        case 97:
          rval = "RETCODE_ESM_DOWNLOAD_FAILED";
          break;
        case 98:
          rval = "RETCODE_ESM_PARTIAL_UPDATE";
          break;
        case 99:
          rval = "RETCODE_UTM_CONFLICT";
          break;
        case 100:
          rval = "RETCODE_NO_VOLUMES";
          break;
        case 101:
          rval = "RETCODE_AUTH_FAIL_READPASSWORD";
          break;
        case 102:
          rval = "RETCODE_PART_CRTE_FAIL_TBL_FULL";
          break;
        case 103:
          rval = "RETCODE_ATTEMPT_TO_SET_LOCAL";
          break;
        case 104:
          rval = "RETCODE_INVALID_HOST_TYPE_INDEX";
          break;
        case 105:
          rval = "RETCODE_FAIL_VOLUME_VISIBLE";
          break;
        case 106:
          rval = "RETCODE_NO_DELETE_UTM_IN_USE";
          break;
        case 107:
          rval = "RETCODE_INVALID_LUN";
          break;
        case 108:
          rval = "RETCODE_UTM_TOO_MANY_MAPS";
          break;
        case 109:
          rval = "RETCODE_DIAG_READ_FAILURE";
          break;
        case 110:
          rval = "RETCODE_DIAG_SRC_LINK_DOWN";
          break;
        case 111:
          rval = "RETCODE_DIAG_WRITE_FAILURE";
          break;
        case 112:
          rval = "RETCODE_DIAG_LOOPBACK_ERROR";
          break;
        case 113:
          rval = "RETCODE_DIAG_TIMEOUT";
          break;
        case 114:
          rval = "RETCODE_DIAG_IN_PROGRESS";
          break;
        case 115:
          rval = "RETCODE_DIAG_NO_ALT";
          break;
        case 116:
          rval = "RETCODE_DIAG_ICON_SEND_ERR";
          break;
        case 117:
          rval = "RETCODE_DIAG_INIT_ERR";
          break;
        case 118:
          rval = "RETCODE_DIAG_MODE_ERR";
          break;
        case 119:
          rval = "RETCODE_DIAG_INVALID_TEST_ID";
          break;
        case 120:
          rval = "RETCODE_DIAG_DRIVE_ERR";
          break;
        case 121:
          rval = "RETCODE_DIAG_LOCK_ERR";
          break;
        case 122:
          rval = "RETCODE_DIAG_CONFIG_ERR";
          break;
        case 123:
          rval = "RETCODE_DIAG_NO_CACHE_MEM";
          break;
        case 124:
          rval = "RETCODE_DIAG_NOT_QUIESCED";
          break;
        case 125:
          rval = "RETCODE_DIAG_UTM_NOT_ENABLED";
          break;
        case 126:
          rval = "RETCODE_INVALID_MODE_SWITCH";
          break;
        case 127:
          rval = "RETCODE_INVALID_PORTNAME";
          break;
        case 128:
          rval = "RETCODE_DUPLICATE_VOL_MAPPING";
          break;
        case 129:
          rval = "RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED";
          break;
        case 130:
          rval = "RETCODE_MAX_SNAPS_EXCEEDED";
          break;
        case 131:
          rval = "RETCODE_INVALID_BASEVOL";
          break;
        case 132:
          rval = "RETCODE_SNAP_NOT_AVAILABLE";
          break;
        case 133:
          rval = "RETCODE_NOT_DISABLED";
          break;
        case 134:
          rval = "RETCODE_SNAPSHOT_FEATURE_DISABLED";
          break;
        case 135:
          rval = "RETCODE_REPOSITORY_OFFLINE";
          break;
        case 136:
          rval = "RETCODE_REPOSITORY_RECONFIGURING";
          break;
        case 137:
          rval = "RETCODE_ROLLBACK_IN_PROGRESS";
          break;
        case 138:
          rval = "RETCODE_NUM_VOLUMES_GROUP";
          break;
        case 139:
          rval = "RETCODE_GHOST_VOLUME";
          break;
        case 140:
          rval = "RETCODE_REPOSITORY_MISSING";
          break;
        case 141:
          rval = "RETCODE_INVALID_REPOSITORY_LABEL";
          break;
        case 142:
          rval = "RETCODE_INVALID_SNAP_LABEL";
          break;
        case 143:
          rval = "RETCODE_INVALID_ROLLBACK_PRIORITY";
          break;
        case 144:
          rval = "RETCODE_INVALID_WARN_THRESHOLD";
          break;
        case 145:
          rval = "RETCODE_CANNOT_MAP_VOLUME";
          break;
        case 146:
          rval = "RETCODE_CANNOT_FORMAT_VOLUME";
          break;
        case 147:
          rval = "RETCODE_DST_NOT_FIBRE";
          break;
        case 148:
          rval = "RETCODE_REPOSITORY_TOO_SMALL";
          break;
        case 149:
          rval = "RETCODE_REPOSITORY_FAILED";
          break;
        case 150:
          rval = "RETCODE_BASE_VOLUME_FAILED";
          break;
        case 151:
          rval = "RETCODE_BASE_VOLUME_OFFLINE";
          break;
        case 152:
          rval = "RETCODE_BASE_VOLUME_FORMATTING";
          break;
        case 153:
          rval = "RETCODE_METADATA_VOL_NONEXISTENT";
          break;
        case 154:
          rval = "RETCODE_RVM_FEATURE_DISABLED";
          break;
        case 155:
          rval = "RETCODE_MIRRORS_PRESENT";
          break;
        case 156:
          rval = "RETCODE_RVM_FEATURE_DEACTIVATED";
          break;
        case 157:
          rval = "RETCODE_MAX_MIRRORS_EXCEEDED";
          break;
        case 158:
          rval = "RETCODE_INVALID_MIRROR_CANDIDATE_VOL";
          break;
        case 159:
          rval = "RETCODE_INVALID_MIRRORVOL";
          break;
        case 160:
          rval = "RETCODE_METADATA_ALREADY_EXISTS";
          break;
        case 161:
          rval = "RETCODE_METADATA_MISSING";
          break;
        case 162:
          rval = "RETCODE_METADATA_OFFLINE";
          break;
        case 163:
          rval = "RETCODE_METADATA_RECONFIGURING";
          break;
        case 164:
          rval = "RETCODE_LOCAL_ROLE_CHANGE_FAILED";
          break;
        case 165:
          rval = "RETCODE_REMOTE_ROLE_CHANGE_FAILED";
          break;
        case 166:
          rval = "RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL";
          break;
        case 167:
          rval = "RETCODE_ONLY_LOCAL_MIRROR_DELETED";
          break;
        case 168:
          rval = "RETCODE_NO_VALID_MIRROR_CANDIDATE";
          break;
        case 169:
          rval = "RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED";
          break;
        case 170:
          rval = "RETCODE_REMOTE_RVM_FEATURE_DISABLED";
          break;
        case 171:
          rval = "RETCODE_REMOTE_METADATA_VOL_NONEXISTENT";
          break;
        case 172:
          rval = "RETCODE_NOT_REGISTERED";
          break;
        case 173:
          rval = "RETCODE_REMOTE_INVALID_CFG_GEN";
          break;
        case 174:
          rval = "RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED";
          break;
        case 175:
          rval = "RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED";
          break;
        case 176:
          rval = "RETCODE_RVM_SPM_ERROR";
          break;
        case 177:
          rval = "RETCODE_REMOTE_AUTH_FAIL_PASSWORD";
          break;
        case 178:
          rval = "RETCODE_RVM_VERSION_MISMATCH";
          break;
        case 179:
          rval = "RETCODE_RVM_REMOTE_ARRAY_ERROR";
          break;
        case 180:
          rval = "RETCODE_RVM_COMMUNICATION_ERROR";
          break;
        case 181:
          rval = "RETCODE_RVM_FIBRE_ERROR";
          break;
        case 182:
          rval = "RETCODE_MIRROR_VOL_NOT_PRIMARY";
          break;
        case 183:
          rval = "RETCODE_SEC_NOT_PROMOTEABLE";
          break;
        case 184:
          rval = "RETCODE_PRI_NOT_DEMOTEABLE";
          break;
        case 185:
          rval = "RETCODE_METADATA_CHILD_DELETION";
          break;
        case 186:
          rval = "RETCODE_RMTVOL_ORPHAN_DELETION";
          break;
        case 187:
          rval = "RETCODE_RVM_ACTIVATE_DISALLOWED";
          break;
        case 188:
          rval = "RETCODE_INVALID_TRAYREF";
          break;
        case 189:
          rval = "RETCODE_PARTIAL_DELETION";
          break;
        case 190:
          rval = "RETCODE_DEFAULT_UTM_COLLISION";
          break;
        case 191:
          rval = "RETCODE_INVALID_COPY_PRIORITY";
          break;
        case 192:
          rval = "RETCODE_INVALID_VOLUMECOPYREF";
          break;
        case 193:
          rval = "RETCODE_COPY_CHANGE_FAILED";
          break;
        case 194:
          rval = "RETCODE_COPY_ACTIVE";
          break;
        case 195:
          rval = "RETCODE_COPY_INACTIVE";
          break;
        case 196:
          rval = "RETCODE_COPY_INCOMPATIBLE_SOURCE";
          break;
        case 197:
          rval = "RETCODE_COPY_INCOMPATIBLE_TARGET";
          break;
        case 198:
          rval = "RETCODE_COPY_GHOST_SOURCE";
          break;
        case 199:
          rval = "RETCODE_COPY_GHOST_TARGET";
          break;
        case 200:
          rval = "RETCODE_COPY_INVALID_SOURCE_REF";
          break;
        case 201:
          rval = "RETCODE_COPY_INVALID_TARGET_REF";
          break;
        case 202:
          rval = "RETCODE_COPY_INVALID_SOURCE_STATE";
          break;
        case 203:
          rval = "RETCODE_COPY_INVALID_TARGET_STATE";
          break;
        case 204:
          rval = "RETCODE_COPY_SOURCE_RECONFIG";
          break;
        case 205:
          rval = "RETCODE_COPY_TARGET_RECONFIG";
          break;
        case 206:
          rval = "RETCODE_COPY_TARGET_TOO_SMALL";
          break;
        case 207:
          rval = "RETCODE_COPY_TARGET_LIMIT";
          break;
        case 208:
          rval = "RETCODE_MAX_VOLUME_COPYS_EXCEEDED";
          break;
        case 209:
          rval = "RETCODE_COPY_SOURCE_RESERVATION";
          break;
        case 210:
          rval = "RETCODE_COPY_TARGET_RESERVATION";
          break;
        case 211:
          rval = "RETCODE_COPY_SOURCE_FORMAT";
          break;
        case 212:
          rval = "RETCODE_COPY_TARGET_FORMAT";
          break;
        case 213:
          rval = "RETCODE_COPY_START_FAILED";
          break;
        case 214:
          rval = "RETCODE_COPY_STOP_FAILED";
          break;
        case 215:
          rval = "RETCODE_VOLCOPY_FEATURE_DISABLED";
          break;
        case 216:
          rval = "RETCODE_WRITE_LOCK";
          break;
        case 217:
          rval = "RETCODE_CANNOT_RECONFIGURE";
          break;
        case 218:
          rval = "RETCODE_AUTH_FAIL_CONT_LOCKOUT";
          break;
        case 219:
          rval = "RETCODE_PR_RESERVATION_CONFLICT";
          break;
        case 220:
          rval = "RETCODE_REG_DELETE_FAILED";
          break;
        case 221:
          rval = "RETCODE_BATTERY_NOT_IN_CONFIG";
          break;
        case 222:
          rval = "RETCODE_BATTERY_MISSING";
          break;
        case 223:
          rval = "RETCODE_NO_CHANNEL";
          break;
        case 225:
          rval = "RETCODE_DATA_REDUNDANCY_REQUIRED";
          break;
        case 226:
          rval = "RETCODE_COPY_SOURCE_ZERO_CAPACITY";
          break;
        case 227:
          rval = "RETCODE_INV_HOSTLUN_DEFINE_MAPPING";
          break;
        case 228:
          rval = "RETCODE_INV_HOSTLUN_MOVE_MAPPING";
          break;
        case 229:
          rval = "RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE";
          break;
        // 273 is the only named value above 229 and names the upper bound of the code list rather
        // than a result.
        case 273:
          rval = "MAX_RETCODE";
          break;
       }
       return rval;
    }


}
