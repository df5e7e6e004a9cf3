/*
 * Prints a readable text dump of a storage array's configuration object graph to standard output.
 * The graph is either fetched live through SYMbolAPIClientV1 or read back from a Java-serialized
 * file. main parses the flags and hands an ObjectBundle to dumpObjectBundle, which walks the
 * bundle from the top down and passes each part to its own dump method. Every dump method writes
 * only through the put/putln overloads, so the static hex flag, set once in main, decides whether
 * each int and long prints as 0x-prefixed hex or as decimal. The -o path saves the fetched bundle
 * to <address>.bin instead of printing it, and a later -i run reads that same file without
 * contacting the array.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.symbol.AccessVolume;
import zaltevo.versioned.symbol.Battery;
import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.ConsistencyGroup;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveChannel;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.Fan;
import zaltevo.versioned.symbol.FeatureParams;
import zaltevo.versioned.symbol.FreeExtent;
import zaltevo.versioned.symbol.Gbic;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.HostSpecificValues;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.InventoryItem;
import zaltevo.versioned.symbol.MetadataVolume;
import zaltevo.versioned.symbol.Minihub;
import zaltevo.versioned.symbol.MirrorProxyVolume;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.PowerSupply;
import zaltevo.versioned.symbol.PremiumFeature;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.SACache;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SegmentSizeTransition;
import zaltevo.versioned.symbol.Sfp;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.StagedFirmware;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.ThermalSensor;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.Ups;
import zaltevo.versioned.symbol.UserAssignedLabel;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeCache;
import zaltevo.versioned.symbol.VolumeCopy;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumePerms;
import zaltevo.versioned.symbol.VolumeUsageHint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;

/**
 * All members are static and the class has no per-instance state; the only mutable state shared
 * between methods is the hex flag.
 */
public class DebugUtil {

    /**
     * Output radix switch read by the numeric put overloads; true means hex. Because it is static,
     * it applies to every dump in the JVM, including dumps started through doit. No code here sets
     * it back to true once main clears it.
     */
    static boolean hex;

    static {
        // Hex is the default, so a plain run prints 255 as 0xff. Only the -d flag in main turns
        // this off.
        hex = true;
    }

    /**
     * Prints the command synopsis and exits with status 1, so it never returns. main depends on
     * that: after a bad argument count it would otherwise go on to read args[argc - 1] with argc 0
     * and fail with an index exception.
     */
    static void Usage() {
        putln("java com.sun.netstorage.array.mgmt.cfg.core.impl.oz.DebugUtil [-d] [-i|o] <ip-addr>");
        putln("  -d        => use decimal instead of hex for numeric output");
        putln("  -i        => read object from file name <ip-addr>.bin");
        putln("  -o        => save object to file name <ip-addr>.bin");
        putln("  <ip-addr> => IP address of array controller to query");
        System.exit(1);
    }

    /**
     * The main method.  Reads options and the controller address from the
     *  command line, then dumps the object graph fetched from the array or
     *  restored from a file.  Prints the exception message on failure.
     *
     */
    public static void main(String args[]) {

        // Any exception below, from name lookup, the network call, file I/O or deserialization,
        // reaches the single catch at the end, which prints only its message.
        try {
            boolean use_decimal = false;
            boolean get_from_file = false;
            boolean save_to_file = false;
            String ip_addr = null;
            int i = 0;
            // A null array counts as no arguments, so the check below sends it to Usage instead of
            // dereferencing it.
            int argc = (args == null) ? 0 : args.length;

            // Valid input is one to three words: at most two flags followed by the address. For
            // example, -d -o ctl1 gives argc 3 and passes this check.
            if (argc == 0 || argc > 3) {
                Usage();
            }

            // get options
            for (i = 0; i < (argc - 1); i++) {
                // Every word except the last is parsed as a flag, and the last is always taken as
                // the address, even if it looks like a flag; a lone -d therefore becomes the
                // address. A repeated flag, as in -d -d ctl1, is accepted and just sets the same
                // boolean twice. Any other word ends the program through Usage.
                if (args[i].equals("-d")) {
                    use_decimal = true;
                } else if (args[i].equals("-i")) {
                    get_from_file = true;
                } else if (args[i].equals("-o")) {
                    save_to_file = true;
                } else {
                    Usage();
                }
            }

            // can't do both
            if (get_from_file && save_to_file) {
                // -i reads the file that -o writes, so asking for both in one run is rejected with
                // the usage text.
                Usage();
            }

            // get IP Address
            ip_addr = args[argc - 1];

            // invert sense of use_decimal to make a little more logical sense
            if (use_decimal) {
                // Clearing the shared flag here, before any dump runs, makes every numeric field
                // print in decimal. For example, a value of 4096 prints as 4096 rather than
                // 0x1000.
                hex = false;
            }

            // In this branch the address word is only a file name prefix and no connection to the
            // array is made. For example, -i ctl1 reads ctl1.bin from the working directory.
            if (get_from_file) {
                ObjectBundle restored_b = null;

                FileInputStream istream = new FileInputStream(ip_addr + ".bin");
                ObjectInputStream in = new ObjectInputStream(istream);
                // readObject returns whatever the file holds. A file holding anything other than
                // an ObjectBundle fails this cast with ClassCastException, which the outer catch
                // reports by its message.
                restored_b = (ObjectBundle) in.readObject();
                // The stream is closed before the dump starts, so the file is not held open while
                // the output is written.
                in.close();
                dumpObjectBundle(restored_b);

            } else {
                // connect to array, get data
                InetAddress arrayIP = InetAddress.getByName(ip_addr);
                // InetAddress.getByName accepts either a host name or a literal address, and an
                // unresolvable name throws UnknownHostException before any client is built. The
                // client takes the same port and flag arguments that doit uses, and getObjectGraph
                // then returns the whole configuration as one ObjectBundle.
                SYMbolAPIClientV1 sym =
                    new SYMbolAPIClientV1(arrayIP, 2463, true);
                ObjectBundle b = sym.getObjectGraph();

                // With -o the bundle is saved instead of printed, so this run produces no dump.
                // Running again with -i and the same address word prints it.
                if (save_to_file) {
                    FileOutputStream ostream =
                        new FileOutputStream(ip_addr + ".bin");
                    // saved becomes true only after both writeObject and flush return, so the
                    // finally block can tell a complete file from a partial one.
                    boolean saved = false;
                    try {
                        ObjectOutputStream p = new ObjectOutputStream(ostream);
                        p.writeObject(b);
                        // flush moves the ObjectOutputStream's buffered bytes into the file
                        // stream. Only ostream is closed below, so without this step the tail of
                        // the serialized data could be lost.
                        p.flush();
                        saved = true;
                    } finally {
                        // Closing runs on every exit from the try, so the file handle is released
                        // even when serialization throws.
                        ostream.close();
                        if (!saved) {
                            // A failed write does not leave behind a partial .bin that a later -i
                            // run would fail to read. The original exception still propagates to
                            // the outer catch after the delete.
                            new File(ip_addr + ".bin").delete();
                        }
                    }
                } else {
                    dumpObjectBundle(b);
                    // return if all was ok; caught exceptions print out message
                }
            }
        } catch (Exception e) {
            // For exceptions whose getMessage is null, println prints the word null. main then
            // returns normally, so the exit status is 0 even after a failure; only Usage exits
            // with status 1.
            putln(e.getMessage());
        }
    }

    /**
     * Writes a label and an int without a newline, in hex or decimal according to the hex flag.
     * Integer.toHexString treats the value as unsigned, so -1 prints as 0xffffffff in hex mode but
     * as -1 in decimal. Byte, short and char values widen into this overload.
     */
    static void put(String s, int i) {
        if (hex) {
            System.out.print(s + "0x" + Integer.toHexString(i));
        } else {
            System.out.print(s + i);
        }
    }

    /**
     * The dump methods use this put-then-putln pairing to print two values on one line. For
     * example, put(" a/b : ", 512) followed by putln("/", 128) prints " a/b : 0x200/0x80" and then
     * ends the line.
     */
    static void putln(String s, int i) {
        put(s, i);
        newline();
    }

    /**
     * Long counterpart of put(String, int), so all 64 bits are printed. For example, 4294967296
     * prints as 0x100000000, and Long.toHexString is also unsigned, so -1L prints as 0x followed
     * by sixteen f digits.
     */
    static void put(String s, long i) {
        if (hex) {
            System.out.print(s + "0x" + Long.toHexString(i));
        } else {
            System.out.print(s + i);
        }
    }

    static void putln(String s, long i) {
        put(s, i);
        newline();
    }

    /**
     * Byte arrays ignore the hex flag. Convert.bytesToString alone decides their text form, so -d
     * has no effect on them.
     */
    static void put(String s, byte[] b) {
        System.out.print(s + Convert.bytesToString(b));
    }

    /**
     * Calls println directly, which ends the line exactly as newline would.
     */
    static void putln(String s, byte[] b) {
        System.out.println(s + Convert.bytesToString(b));
    }

    /**
     * Plain concatenation. This overload receives the Y/N strings from dumpVolumePerms and any
     * String-typed field.
     */
    static void put(String s1, String s) {
        System.out.print(s1 + s);
    }

    static void putln(String s1, String s) {
        System.out.println(s1 + s);
    }

    /**
     * Booleans always print as the words true or false, whatever the hex flag says.
     */
    static void put(String s, boolean b) {
        System.out.print(s + b);
    }

    static void putln(String s, boolean b) {
        System.out.println(s + b);
    }


    /**
     * Label-less form of put(String, int) with the same radix rule, so 10 prints as 0xa in hex
     * mode.
     */
    static void put(int i) {
        if (hex) {
            System.out.print("0x" + Integer.toHexString(i));
        } else {
            System.out.print(i);
        }
    }

    static void putln(int i) {
        put(i);
        newline();
    }

    /**
     * Label-less byte array output, again formatted by Convert.bytesToString alone.
     */
    static void put(byte[] b) {
        System.out.print(Convert.bytesToString(b));
    }

    static void putln(byte[] b) {
        put(b);
        newline();
    }

    static void put(String s) {
        System.out.print(s);
    }

    static void putln(String s) {
        System.out.println(s);
    }

    /**
     * Ends the current line. Used after a run of put calls that build one output line piece by
     * piece.
     */
    static void newline() {
        System.out.println();
    }

    /**
     * Prints one block per interface in di. which only picks the heading: 0 gives HOST and any
     * other value gives DRIVE. The kind code read from each entry then selects the one sub-record
     * to read, so accessors for other kinds are never called. A null array prints nothing, but
     * each entry, its interface type and the sub-record for its kind must be present.
     */
    static void dumpIOInterfaces(int which, IOInterfaceTypeData[] di) {
        int length = (di == null) ? 0 : di.length;

        for (int i = 0; i < length; ++i) {
            if (which == 0) {
                putln("HOST INTERFACE - ", di[i].hashCode());
            } else {
                putln("DRIVE INTERFACE - ", di[i].hashCode());
            }
            // The kind code is printed before branching, so an entry of a kind not handled below
            // still shows its code, with no further fields.
            putln(" interface     : ", di[i].getInterfaceType().getValue());
            int kind = di[i].getInterfaceType().getValue();

            // 2 = fibre channel, 3 = SATA, 1 = SCSI
            if (kind == 2) {
                putln(" channel       : ", di[i].getFibre().getChannel());
                putln(" loopId        : ", di[i].getFibre().getLoopID());
                putln(" topology      : ",
                      di[i].getFibre().getTopology().getValue());
                putln(" speed         : ", di[i].getFibre().getSpeed());
                putln(" hardAddr      : ",
                      di[i].getFibre().getHardAddress());
                putln(" nodeName      : ",
                      di[i].getFibre().getNodeName());
                putln(" portName      : ",
                      di[i].getFibre().getPortName());
                putln(" portId        : ", di[i].getFibre().getPortId());
                // put followed by putln prints part and revision on one line, separated by a
                // slash.
                put(" part/rev      : ", di[i].getFibre().getPart());
                putln("/", di[i].getFibre().getRevision());
                putln(" chanMiswire   : ",
                      di[i].getFibre().getChanMiswire());
                putln(" esmMiswire    : ",
                      di[i].getFibre().getEsmMiswire());
                putln(" linkStatus    : ",
                      di[i].getFibre().getLinkStatus().getValue());
                putln(" maxSpeed      : ", di[i].getFibre().getMaxSpeed());
                putln(" speedControl  : ",
                      di[i].getFibre().getSpeedControl().getValue());
                putln(" speedNegError : ",
                      di[i].getFibre().getSpeedNegError());
            } else if (kind == 3) {
                putln(" channel       : ", di[i].getSata().getChannel());
                putln(" currentSpeed  : ",
                      di[i].getSata().getCurrentInterfaceSpeed().getValue());
                putln(" part          : ", di[i].getSata().getPart());
                putln(" maximumSpeed  : ",
                      di[i].getSata().getMaximumInterfaceSpeed().getValue());
                putln(" speedControl  : ",
                      di[i].getSata().getSpeedControl().getValue());
            } else if (kind == 1) {
                putln(" channel       : ", di[i].getScsi().getChannel());
                putln(" scsiID        : ", di[i].getScsi().getScsiID());
                putln(" part          : ", di[i].getScsi().getPart());
                putln(" speed         : ", di[i].getScsi().getSpeed());
                putln(" scsiType      : ",
                      di[i].getScsi().getScsiType().getValue());
                putln(" width         : ", di[i].getScsi().getWidth());
            }
        }
    }

    /**
     * Prints one block per network interface, reading every field from the entry's Ethernet
     * sub-record. A null array prints nothing.
     */
    static void dumpNetInterfaces(NetInterfaceTypeData[] ni) {
        int length = (ni == null) ? 0 : ni.length;

        for (int i = 0; i < length; ++i) {
            putln("NET INTERFACE - ", ni[i].hashCode());
            putln(" device name : ", ni[i].getEthernet().getInterfaceName());
            putln(" macAddr     : ", ni[i].getEthernet().getMacAddr());
            putln(" alias       : ", ni[i].getEthernet().getAlias());
            putln(" channel     : ", ni[i].getEthernet().getChannel());
            putln(" speed       : ", ni[i].getEthernet().getSpeed());
            putln(" ip          : ", ni[i].getEthernet().getIp());
            putln(" Gateway ip  : ",
                  ni[i].getEthernet().getGatewayIp());
            putln(" Subnet mask : ",
                  ni[i].getEthernet().getSubnetMask());
            putln(" bootp used  : ",
                  ni[i].getEthernet().getBootpUsed());
            putln(" remote login: ",
                  ni[i].getEthernet().getRloginEnabled());
        }
    }

    /**
     * Prints one heading, tagged with the first item's hashCode, then one name-and-version line
     * per item. The length check skips the heading for a null or empty array, which also keeps
     * item[0] from being read out of bounds.
     */
    static void dumpInventory(InventoryItem[] item) {
        int length = (item == null) ? 0 : item.length;
        if (length > 0) {
            putln("INVENTORY - ", item[0].hashCode());
        }

        for (int i = 0; i < length; ++i) {
            // The item name is concatenated into the label, so each line reads as a space, the
            // name, two tabs, a colon and the version. The tabs only roughly align names of
            // different lengths.
            putln(" " + item[i].getItemName() + "\t\t: ",
                  item[i].getItemVersion());
        }
    }

    /**
     * After each controller's own fields it prints that controller's host interfaces, drive
     * interfaces, network interfaces and inventory, in that order, so those blocks appear directly
     * under the controller they belong to. Each element of c must be non-null, as must the
     * sub-objects read here.
     */
    static void dumpControllers(Controller[] c) {
        int length = (c == null) ? 0 : c.length;

        for (int i = 0; i < length; ++i) {
            putln("CONTROLLER - ", c[i].hashCode());
            putln(" active          : ", c[i].getActive());
            putln(" quiesced        : ", c[i].getQuiesced());
            putln(" status          : ", c[i].getStatus().getValue());
            // Processor and cache memory sizes share one line, in the form first/second, both
            // following the hex flag.
            put(" processor/cache : ", c[i].getProcessorMemorySize());
            putln("/", c[i].getCacheMemorySize());
            putln(" appVersion      : ", c[i].getAppVersion());
            putln(" bootVersion     : ", c[i].getBootVersion());
            putln(" productRevLevel : ", c[i].getProductRevLevel());
            putln(" manufacturer    : ", c[i].getManufacturer());
            putln(" productID       : ", c[i].getProductID());
            putln(" serialNumber    : ", c[i].getSerialNumber());
            putln(" boardID         : ", c[i].getBoardID());
            putln(" manufactureDate : ", c[i].getManufacturerDate());
            putln(" tray/slot       : ",
                  c[i].getPhysicalLocation().getSlot());
            putln(" controllerRef   : ", c[i].getControllerRef().getRefToken());
            // The 0 and 1 arguments only choose the HOST or DRIVE heading inside dumpIOInterfaces.
            dumpIOInterfaces(0, c[i].getHostInterfaces());
            dumpIOInterfaces(1, c[i].getDriveInterfaces());
            dumpNetInterfaces(c[i].getNetInterfaces());
            dumpInventory(c[i].getInventory());
        }
    }

    /**
     * Follows the shape shared by the component dumps below: a null array prints nothing, and each
     * element gets a heading tagged with its hashCode, followed by its fields.
     */
    static void dumpFans(Fan[] f) {
        int length = (f == null) ? 0 : f.length;

        for (int i = 0; i < length; ++i) {
            putln("FAN - ", f[i].hashCode());
            putln(" status   : ", f[i].getStatus().getValue());
            putln(" tray/slot: ", f[i].getPhysicalLocation().getSlot());
            // The tray reference is read through the fan's physical location, so the physical
            // location and its tray ref must both be present.
            putln(" trayRef  : ",
                  f[i].getPhysicalLocation().getTrayRef().getRefToken());
            putln(" fanRef   : ", f[i].getFanRef().getRefToken());
        }
    }

    /**
     * Prints each battery's status, location, references and age figures.
     */
    static void dumpBattery(Battery[] b) {
        int length = (b == null) ? 0 : b.length;

        for (int i = 0; i < length; ++i) {
            putln("BATTERY - ", b[i].hashCode());
            putln(" status       : ",
                  b[i].getStatus().getValue());
            putln(" tray/slot    : ",
                  b[i].getPhysicalLocation().getSlot());
            putln(" trayRef      : ",
                  b[i].getPhysicalLocation().getTrayRef().getRefToken());
            putln(" batteryRef   : ",
                  b[i].getBatteryRef().getRefToken());
            putln(" batteryAge   : ",
                  b[i].getBatteryAge());
            putln(" life left    : ",
                  b[i].getBatteryLifeRemaining());
            // The controller reference is reached through the battery type data's parent
            // controller, so each battery block names its controller by ref token.
            putln(" controllerRef: ",
                  b[i].getBatteryTypeData().getParentController().
                  getRefToken());
        }
    }

    /**
     * Prints each power supply's status, location and field-replaceable-unit details, one line per
     * field.
     */
    static void dumpPowerSupply(PowerSupply[] ps) {
        int length = (ps == null) ? 0 : ps.length;

        for (int i = 0; i < length; ++i) {
            putln("POWER SUPPLY - ", ps[i].hashCode());
            putln(" status         : ", ps[i].getStatus().getValue());
            putln(" tray/slot      : ", ps[i].getPhysicalLocation().
                  getSlot());
            putln(" trayRef        : ",
                  ps[i].getPhysicalLocation().getTrayRef().getRefToken());
            putln(" powerSupplyRef : ", ps[i].getPowerSupplyRef().
                  getRefToken());
            putln(" partNumber     : ", ps[i].getPartNumber());
            putln(" serialNumber   : ", ps[i].getSerialNumber());
            putln(" vendorName     : ", ps[i].getVendorName());
            putln(" manufactureDate: ", ps[i].getManufacturerDate());
            putln(" fruType        : ", ps[i].getFruType());
        }
    }

    /**
     * Prints each thermal sensor's status, location, tray reference and own reference.
     */
    static void dumpThermalSensor(ThermalSensor[] ts) {
        int length = (ts == null) ? 0 : ts.length;

        for (int i = 0; i < length; ++i) {
            putln("THERMAL SENSOR - ", ts[i].hashCode());
            putln(" status          : ",
                  ts[i].getStatus().getValue());
            putln(" tray/slot       : ",
                  ts[i].getPhysicalLocation().getSlot());
            putln(" trayRef         : ",
                  ts[i].getPhysicalLocation().getTrayRef().getRefToken());
            putln(" thermalSensorRef: ", ts[i].getThermalSensorRef().getRefToken());
        }
    }

    /**
     * Besides the usual status and location, prints the ESM's identity fields, its interface type
     * taken from the ESM's own interface data, and its current and maximum speed codes, read
     * through getValue.
     */
    static void dumpESM(Esm[] e) {
        int length = (e == null) ? 0 : e.length;

        for (int i = 0; i < length; ++i) {
            putln("ESM - ", e[i].hashCode());
            putln(" status            : ", e[i].getStatus().getValue());
            putln(" tray/slot         : ",
                  e[i].getPhysicalLocation().getSlot());
            putln(" trayRef           : ",
                  e[i].getPhysicalLocation().getTrayRef().getRefToken());
            putln(" esmRef            : ", e[i].getEsmRef().getRefToken());
            putln(" nonRedundantAccess: ", e[i].getNonRedundantAccess());
            putln(" partNumber        : ", e[i].getPartNumber());
            putln(" serialNumber      : ", e[i].getSerialNumber());
            putln(" manufactureDate   : ", e[i].getManufacturerDate());
            putln(" manufacturer      : ", e[i].getManufacturer());
            putln(" fruType           : ", e[i].getFruType());
            putln(" software version  : ", e[i].getSoftwareVersion());
            putln(" product ID        : ", e[i].getProductID());
            putln(" interface type    : ", e[i].getEsmInterfaceData().
                  getIoInterfaceType().getValue());
            putln(" currentSpeed      : ", e[i].getCurrentSpeed().getValue());
            putln(" maxSpeed          : ", e[i].getMaxSpeed().getValue());
        }
    }

    /**
     * For each SFP, the port code comes from the SFP itself, the connector, link, transmitter,
     * speed, media and vendor fields come from its type record, and the parent type comes from its
     * parent data.
     */
    static void dumpSFP(Sfp[] s) {
        int length = s == null ? 0 : s.length;

         for (int i = 0; i < length; ++i) {
             putln("SFP - ", s[i].hashCode());
             putln(" status            : ", s[i].getStatus().getValue());
             putln(" tray/slot         : ", s[i].getPhysicalLocation().getSlot());
             putln(" trayRef           : ", s[i].getPhysicalLocation().getTrayRef().getRefToken());
             putln(" sfpRef            : ", s[i].getSfpRef().getRefToken());
             putln(" type/port         : ", s[i].getSfpPort().getValue());
             putln(" connector         : ", s[i].getSfpType().getSfpConnectType().getValue());
             putln(" link length type  : ", s[i].getSfpType().getSfpLinkLType().getValue());
             putln(" transmitter type  : ", s[i].getSfpType().getSfpTransmitterType().getValue());
             putln(" speed capability  : ", s[i].getSfpType().getSfpSpeed().getValue());
             putln(" transmission media: ", s[i].getSfpType().getSfpTransmissionMedia().getValue());
             putln(" vendorName        : ", s[i].getSfpType().getVendorName());
             putln(" vendorOUI         : ", s[i].getSfpType().getVendorOUI());
             putln(" vendorPN          : ", s[i].getSfpType().getVendorPN());
             putln(" vendorRev         : ", s[i].getSfpType().getVendorRev());
             putln(" vendorSN          : ", s[i].getSfpType().getVendorSN());
             putln(" manufactureDate   : ", s[i].getSfpType().getManufacturerDate());
             putln(" parent type       : ", s[i].getParentData().getSfpParentType().getValue());
             putln(" esmRef            : ", "TBD");
         }
    }

    /**
     * Prints each minihub's channel, unit details, speed codes, reference, slot and status.
     */
    static void dumpMinihub(Minihub[] m) {
        int length = m == null ? 0 : m.length;

        for (int i = 0; i < length; ++i) {
            putln("MINIHUB - ", m[i].hashCode());
            putln(" channel           : ", m[i].getChannel());
            putln(" fruType           : ", m[i].getFruType());
            putln(" manufactureDate   : ", m[i].getManufacturerDate());
            putln(" PartNumber        : ", m[i].getPartNumber());
            putln(" serialNumber      : ", m[i].getSerialNumber());
            putln(" vendor            : ", m[i].getVendorName());
            putln(" currentSpeed      : ", m[i].getCurrentSpeed().getValue());
            putln(" maxSpeed          : ", m[i].getMaxSpeed().getValue());
            putln(" MinihubRef        : ", m[i].getMinihubRef().getRefToken());
            putln(" slot              : ", m[i].getPhysicalLocation().getSlot());
            putln(" status            : ", m[i].getStatus().getValue());
        }
    }

    /**
     * Prints only status, slot and reference for each UPS.
     */
    static void dumpUps(Ups[] u) {
        int length = u == null ? 0 : u.length;

        for (int i = 0; i < length; ++i) {
            putln("UPS - ", u[i].hashCode());
            putln(" status            : ", u[i].getStatus().getValue());
            putln(" slot              : ", u[i].getPhysicalLocation().getSlot());
            putln(" UpsRef            : ", u[i].getUpsRef().getRefToken());
        }
    }

    /**
     * Prints each GBIC's status, port code, reference, slot and type code.
     */
    static void dumpGbic(Gbic[] g) {
        int length = g == null ? 0 : g.length;

        for (int i = 0; i < length; ++i) {
            putln("GBIC - ", g[i].hashCode());
            putln(" status            : ", g[i].getStatus().getValue());
            putln(" GbicPort          : ", g[i].getGbicPort().getValue());
            putln(" GbicRef           : ", g[i].getGbicRef().getRefToken());
            putln(" slot              : ", g[i].getPhysicalLocation().getSlot());
            putln(" type              : ", g[i].getGbicType().getValue());
        }
    }

    /**
     * Dumps each environmental component list in the bundle, always in the order written here. c
     * itself must not be null, but any list inside it may be null and then prints nothing.
     */
    static void dumpComponentBundle(ComponentBundle c) {
        dumpFans(c.getFan());
        dumpBattery(c.getBattery());
        dumpPowerSupply(c.getPowerSupply());
        dumpThermalSensor(c.getThermalSensor());
        dumpESM(c.getEsm());
        dumpSFP(c.getSfp());
       	dumpUps(c.getUps());
       	dumpMinihub(c.getMinihub());
       	dumpGbic(c.getGbic());
    }

    /**
     * Prints the set cache flags as short codes on one line, in a fixed order and each followed by
     * a space, then the flush modifier and read-ahead multiplier on their own lines. For example,
     * read and write caching both enabled and active gives " cache         : RCA RCE WCA WCE ".
     * With no flag set, the line holds only the label.
     */
    static void dumpVolumeCache(VolumeCache cache) {
        put(" cache         : ");

        if (cache.getCwob()) {
            put("CWOB ");
        }

        if (cache.getEnterpriseCacheDump()) {
            put("ECD ");
        }

        if (cache.getMirrorActive()) {
            put("CMA ");
        }

        if (cache.getMirrorEnable()) {
            put("CME ");
        }
        if (cache.getReadCacheActive()) {
            put("RCA ");
        }
        if (cache.getReadCacheEnable()) {
            put("RCE ");
        }
        if (cache.getWriteCacheActive()) {
            put("WCA ");
        }
        if (cache.getWriteCacheEnable()) {
            put("WCE ");
        }
        // Ends the flag line started by the put calls above. Without it, the modifier line would
        // run onto the codes.
        newline();
        putln(" cache modifier: ",
              cache.getCacheFlushModifier().getValue());
        putln(" readAheadMult : ",
              cache.getReadAheadMultiplier());
    }

    /**
     * Renders the permission booleans as Y or N across four output lines. Continuation lines start
     * with spaces so their colons line up under the first line's. The volume, snapshot, metadata
     * and remote volume dumps all share it; perms must be non-null.
     */
    static void dumpVolumePerms(VolumePerms perms) {
        put(" permissions   : MAP=", perms.getMapToLUN() ? "Y" : "N");
        put(", SNAP=", perms.getSnapShot() ? "Y" : "N");
        putln(", FORMAT=", perms.getFormat() ? "Y" : "N");
        put("               : RECONFIG=",
               perms.getReconfigure() ? "Y" : "N");
        put(", READ=", perms.getReadable() ? "Y" : "N");
        putln(", WRITE=", perms.getWritable() ? "Y" : "N");
        put("               : MIRROR PRIMARY=",
               perms.getMirrorPrimary() ? "Y" : "N");
        putln(", MIRROR SECONDARY=",
                 perms.getMirrorSecondary() ? "Y" : "N");
        put("               : COPY SOURCE=",
               perms.getCopySource() ? "Y" : "N");
        putln(", COPY TARGET=",
                 perms.getCopyTarget() ? "Y" : "N");
    }

    /**
     * Prints each volume's fields, then its cache flags and permissions as nested sub-blocks, so
     * both appear inside the volume's block.
     */
    static void dumpVolumes(Volume[] v) {
        int length = (v == null) ? 0 : v.length;

        for (int i = 0; i < length; ++i) {
            putln("VOLUME - ", v[i].hashCode());
            putln(" volumeHandle  : ",
                  v[i].getVolumeHandle());
            putln(" raidLevel     : ",
                  v[i].getRaidLevel().getValue());
            putln(" offline       : ", v[i].getOffline());
            putln(" sectorOffset  : ", v[i].getSectorOffset());
            // Block and segment size share one line. For example, 512 and 131072 print as
            // 0x200/0x20000 in hex mode, or 512/131072 with -d.
            put(" blk/segSize   : ", v[i].getBlkSize());
            putln("/", v[i].getSegmentSize());
            putln(" capacity      : ", v[i].getCapacity());
            putln(" reconPriority : ", v[i].getReconPriority());
            putln(" media scan    : ", v[i].getMediaScan().getEnable());
            // Status and action codes share one line, separated by a slash.
            put(" status/action : ", v[i].getStatus().getValue());
            putln("/", v[i].getAction().getValue());
            dumpVolumeCache(v[i].getCache());
            putln(" WWN           : ", v[i].getWorldWideName());
            putln(" volumeGroupRef: ", v[i].getVolumeGroupRef().getRefToken());
            putln(" volumeRef     : ", v[i].getVolumeRef().getRefToken());
            putln(" currentMgr    : ", v[i].getCurrentManager().getRefToken());
            putln(" preferredMgr  : ", v[i].getPreferredManager().getRefToken());
            // The label is printed twice: first its raw value through whichever overload matches
            // getValue's type, then decoded to a String by UnicodeTranslator on the next line.
            putln(" label         : ", v[i].getLabel().getValue());
            putln(" label         : ", UnicodeTranslator.getString(v[i].getLabel().getValue()));

            dumpVolumePerms(v[i].getPerms());
        }
    }

    /**
     * Prints each drive's state flags, identity, capacities, location, references and speed fields
     * as one block.
     */
    static void dumpDrives(Drive[] d) {
        int length = (d == null) ? 0 : d.length;

        for (int i = 0; i < length; ++i) {
            putln("DRIVE - ", d[i].hashCode());
            // Four flags share one line, in the getter order offline, hot spare, invalid drive
            // data, available. For example: false/true/false/false.
            put(" Off/GHS/Rmvd/Avlb  : ", d[i].getOffline());
            put("/", d[i].getHotSpare());
            put("/", d[i].getInvalidDriveData());
            putln("/", d[i].getAvailable());
            putln(" uncertified        : ", d[i].getUncertified());
            putln(" Pfa                : ", d[i].getPfa());
            putln(" status             : ", d[i].getStatus().getValue());
            putln(" cause              : ", d[i].getCause().getValue());
            putln(" vgIndex            : ", d[i].getVolumeGroupIndex());
            putln(" inquiry info       : ",
                  d[i].getManufacturer());
            putln(" serialNumber       : ", d[i].getSerialNumber());
            putln(" blkSize            : ", d[i].getBlkSize());
            // Raw and usable capacity share one line, separated by a slash, both following the hex
            // flag.
            put(" raw/usable caps    : ", d[i].getRawCapacity());
            putln("/", d[i].getUsableCapacity());
            putln(" interfaceType      : ", d[i].getInterfaceType().
                  getDriveType().getValue());
            putln(" tray/slot          : ", d[i].getPhysicalLocation().
                  getSlot());
            putln(" manufactureDate    : ", d[i].getManufacturerDate());
            putln(" currentVolGrpRef   : ", d[i].getCurrentVolumeGroupRef().
                  getRefToken());
            putln(" driveRef           : ", d[i].getDriveRef().getRefToken());
            putln(" sparedForDriveRef  : ", d[i].getSparedForDriveRef().
                  getRefToken());
            putln(" mirrorDriveRef     : ", d[i].getMirrorDrive().
                  getRefToken());
            putln(" WWN                : ", d[i].getWorldWideName());
            putln(" nonRedundantAccess : ", d[i].getNonRedundantAccess());
            putln(" hasDegradedChannel : ", d[i].getHasDegradedChannel());
            putln(" currentSpeed       : ",
                  d[i].getCurrentSpeed().getValue());
            putln(" phyDriveType       : ",
                  d[i].getPhyDriveType().getValue());
            putln(" spindleSpeed       : ", d[i].getSpindleSpeed());
        }
    }

    /**
     * Prints each volume group's sequence number, state, RAID level code, tray loss protection,
     * reference and WWN.
     */
    static void dumpVolumeGroups(VolumeGroup[] vg) {
        int length = (vg == null) ? 0 : vg.length;

        for (int i = 0; i < length; ++i) {
            putln("VOLUME GROUP - ", vg[i].hashCode());
            putln(" sequenceNum        : ", vg[i].getSequenceNum());
            putln(" offline            : ", vg[i].getOffline());
            putln(" raidLevel          : ", vg[i].getRaidLevel().getValue());
            putln(" trayLossProtection : ", vg[i].getTrayLossProtection());
            putln(" volumeGroupRef     : ", vg[i].getVolumeGroupRef().
                  getRefToken());
            putln(" WWN                : ", vg[i].getWorldWideName());
        }
    }

    /**
     * Prints each free extent's offset, raw capacity, RAID level code, owning volume group
     * reference and own reference.
     */
    static void dumpFreeExtents(FreeExtent[] f) {
        int length = (f == null) ? 0 : f.length;

        for (int i = 0; i < length; ++i) {
            putln("FREE EXTENT - ", f[i].hashCode());
            putln(" sectorOffset       : ", f[i].getSectorOffset());
            putln(" rawCapacity        : ", f[i].getRawCapacity());
            putln(" raidLevel          : ", f[i].getRaidLevel().getValue());
            putln(" volumeGroupRef     : ", f[i].getVolumeGroupRef().getRefToken());
            putln(" freeExtentRef      : ", f[i].getFreeExtentRef().getRefToken());
        }
    }

    /**
     * Prints each tray's type, slot counts, ID, orientation, reference, unit details and mismatch
     * or miswire indicators.
     */
    static void dumpTrays(Tray[] t) {
        int length = (t == null) ? 0 : t.length;

        for (int i = 0; i < length; ++i) {
            putln("TRAY - ", t[i].hashCode());
            putln(" type               : ",  t[i].getType().getValue());
            // Controller and drive slot counts share one line. For example, 2 and 12 print as
            // 0x2/0xc in hex mode.
            put(" slots(C/D)         : ", t[i].getNumControllerSlots());
            putln("/", t[i].getNumDriveSlots());
            putln(" trayID             : ", t[i].getTrayId());
            putln(" orientation        : ", t[i].getOrientation().getValue());
            putln(" trayRef            : ", t[i].getTrayRef().getRefToken());
            putln(" nonRedundantAccess : ", t[i].getNonRedundantAccess());
            putln(" partNumber         : ", t[i].getPartNumber());
            putln(" serialNumber       : ", t[i].getSerialNumber());
            putln(" vendorName         : ", t[i].getVendorName());
            putln(" manufactureDate    : ", t[i].getManufacturerDate());
            putln(" fruType            : ", t[i].getFruType());
            putln(" trayIDMismatch     : ", t[i].getTrayIDMismatch());
            putln(" trayIDConflict     : ", t[i].getTrayIDConflict());
            putln(" esmVersionMismatch : ", t[i].getEsmVersionMismatch());
            putln(" esmMiswire         : ", t[i].getEsmMiswire());
            putln(" drvMHSpeedMismatch : ", t[i].getDrvMHSpeedMismatch());
            putln(" unsupppportedTray  : ", t[i].getUnsupportedTray());
            putln(" maxSpeed           : ", t[i].getMaxSpeed().getValue());
            putln(" trayTechnologyType : ", t[i].getTrayTechnologyType().
                  getValue());
        }
    }

    /**
     * Prints, for each premium feature, its capability code and three status booleans.
     */
    static void dumpPremiumFeatures(PremiumFeature[] pf) {
        int length = (pf == null) ? 0 : pf.length;

        for (int i = 0; i < length; ++i) {
            putln("PREMIUM FEATURES - ", pf[i].hashCode());
            putln(" capability      : ", pf[i].getCapability().getValue());
            putln(" isEnabled       : ", pf[i].getIsEnabled());
            putln(" isCompliant     : ", pf[i].getIsCompliant());
            putln(" isWithinLimits  : ", pf[i].getIsWithinLimits());
        }
    }

    /**
     * Summarizes the array-wide data. The label and the firmware, app and boot versions go through
     * UnicodeTranslator so they print as text.
     */
    static void dumpSAData(SAData s) {
        putln("SADATA - ", s.hashCode());
        // The attention and fixing values share one line, separated by a slash.
        put(" attention/fixing: ", s.getNeedsAttention());
        putln("/", s.getFixing());
        putln(" bootTime        : ", s.getBootTime());
        putln(" label           : ", UnicodeTranslator.
              getString(s.getStorageArrayLabel().getValue()));

        putln(" saID            : ", s.getSaId().getWorldWideName());
        // Prints the runtime class name of the SAData object, which shows the concrete type the
        // client returned rather than the declared one.
        putln(" javaClass       : ", s.getClass().getName());
        putln(" nvsramVersion   : ", s.getNvsramVersion());
        putln(" fwPrefix        : ", s.getFwPrefix());
        putln(" fwVersion       : ", UnicodeTranslator.
              getString(s.getFwVersion()));
        putln(" appVersion      : ", UnicodeTranslator.
              getString(s.getAppVersion()));
        putln(" bootVersion     : ", UnicodeTranslator.
              getString(s.getBootVersion()));
        // Only the number of array attributes is printed, not their contents. .length is read
        // directly, so getArrayAttributes must return a non-null array.
        putln(" attribute       : ", s.getArrayAttributes().length);
    }

    /**
     * Prints the staged firmware's validity and version fields. s must be non-null.
     */
    static void dumpStagedFirmware(StagedFirmware s) {
        putln("STAGED FIRMWARE - ", s.hashCode());
        putln(" isValid         : ", s.getStagedFwValid());
        putln(" fwVersion       : ", s.getFwVersion());
        putln(" appVersion      : ", s.getAppVersion());
        putln(" bootVersion     : ", s.getBootVersion());
        putln(" nvsramVersion   : ", s.getNvsramVersion());
        // The timestamp is concatenated into the label and printed through putln(String), so it
        // appears in its default string form and the hex flag does not affect it.
        putln(" Timestamp       : " + s.getTimeStamp());
    }

    /**
     * Prints the array's cache block size, then the demand flush threshold and amount on one line.
     */
    static void dumpSACache(SACache s) {
        putln("SACACHE - ", s.hashCode());
        putln(" cacheBlkSize    : ", s.getCacheBlkSize());
        put(" flush thresh/amt: ", s.getDemandFlushThreshold());
        putln("/", s.getDemandFlushAmount());
    }

    /**
     * Prints the access volume's enabled state, handle, capacity and reference. av must be
     * non-null.
     */
    static void dumpAccessVolume(AccessVolume av) {
        putln("ACCESS VOLUME - ", av.hashCode());
        putln(" enabled         : ", av.getEnabled());
        putln(" volumeHandle    : ", av.getVolumeHandle());
        putln(" capacity        : ", av.getCapacity());
        putln(" accessVolumeRef : ", av.getAccessVolumeRef().getRefToken());
    }

    /**
     * Prints the array's limits, then three variable-length lists, each on its own line. .length
     * is read without a check, so each list must be non-null.
     */
    static void dumpFeatureParams(FeatureParams fp) {
        putln("FEATURE PARAMS - ", fp.hashCode());
        putln(" maxHotSpares          : ", fp.getMaxHotSpares());
        putln(" maxDCEDrives          : ", fp.getMaxDCEDrives());
        putln(" minScanPeriod         : ", fp.getMinMediaScanPeriod());
        putln(" maxScanPeriod         : ", fp.getMaxMediaScanPeriod());
        putln(" maxPartitionCount     : ", fp.getMaxPartitionCount());
        putln(" maxMappingsPerVolume  : ", fp.getMaxMappingsPerVolume());
        putln(" maxVolumes            : ", fp.getMaxVolumes());
        putln(" maxSnapshots          : ", fp.getMaxSnapshots());
        putln(" maxSnapshotsPerBase   : ", fp.getMaxSnapshotsPerBase());
        putln(" minRepositorySize     : ", fp.getMinRepositorySize());
        putln(" maxMirrors            : ", fp.getMaxMirrors());
        putln(" currentMaxMirrors     : ", fp.getCurrentMaxMirrors());
        putln(" maxVolCopys           : ", fp.getMaxVolCopys());
        putln(" maxConcurrentBgCopys  : ", fp.getMaxConcurrentBackgroundCopys());
        putln(" maxUtmLunValue        : ", fp.getMaxUtmLunValue());
        putln(" maxReadAheadMult      : ", fp.getMaxReadAheadMultiplier());
        putln(" maxVolumesPerGroup    : ", fp.getMaxVolumesPerGroup());
        putln(" mappableLUNCount      : ", fp.getMappableLUNCount());
        putln(" battery_not_in_config : ", fp.getBattery_not_in_configuration());

        put(" cacheBlockSizes       :");
        int[] cbs = fp.getCacheBlockSizes();
        // Each size is printed with a leading space through the int overload. For example, {4, 16}
        // in hex mode gives " cacheBlockSizes       : 0x4 0x10".
        for (int i = 0; i < cbs.length; i++) {
            put(" ", cbs[i]);
        }

        // Ends the list line; without it, the next list would continue on the same line.
        newline();

        put(" supportedDriveTypes   :");
        PhysicalDriveType[] sdt = fp.getSupportedDriveTypes();
        for (int i = 0; i < sdt.length; i++) {
            // Drive types print as their getValue codes, space separated, like the block sizes
            // above.
            put(" ", sdt[i].getValue());
        }

        newline();

        put(" segSizes              :");
        SegmentSizeTransition[] sst = fp.getSegTransitions();
        for (int i = 0; i < sst.length; i++) {
            // Segment transitions print as their getValue codes on the same line as their label.
            put(" ", sst[i].getValue());
        }

        newline();

        putln(" numStandardSegSizes   : ", fp.getNumStandardSegSizes());
    }

    /**
     * Prints per-channel statistics for controllers A and B. Every value is concatenated into the
     * string before output, so these numbers print in their default decimal form whatever the hex
     * flag says.
     */
    static void dumpDriveChannels(DriveChannel[] dc) {
        int length = (dc == null) ? 0 : dc.length;

        for (int i = 0; i < length; i++) {
            // put followed by putln keeps the channel number and state on one line.
            put("Chan: " + dc[i].getChannel());
            putln(" State: " + dc[i].getState().getValue());
            putln( " Ctl: <A>  LinkStatus " + dc[i].getStatsControllerA().getLinkStatus().getValue());
            putln( " Start Time: " + dc[i].getStatsControllerA().getStartTimeStamp());
            putln( "   End Time: " + dc[i].getStatsControllerA().getEndTimeStamp());
            // The error count, I/O count and PercentError label are written with put, put, putln,
            // so all three land on one line.
            put( " TotoalIoErr: " + dc[i].getStatsControllerA().getTotalIoErrorCount());
            put( " IoCount: " + dc[i].getStatsControllerA().getTotalIoCount());
            putln( " PercentError: "); 

            // Controller B's statistics use exactly the same layout as controller A's.
            putln( " Ctl: <B>  LinkStatus " + dc[i].getStatsControllerB().getLinkStatus().getValue());
            putln( " Start Time: " + dc[i].getStatsControllerB().getStartTimeStamp());
            putln( "   End Time: " + dc[i].getStatsControllerB().getEndTimeStamp());
            put( " TotoalIoErr: " + dc[i].getStatsControllerB().getTotalIoErrorCount());
            put( " IoCount: " + dc[i].getStatsControllerB().getTotalIoCount());
            putln( " PercentError: "); 
            
        }
    }

    /**
     * Prints one heading for the whole set, tagged with the first region's hashCode and skipped
     * when the set is empty. Each region then prints a fixed table, whose offset column comes from
     * the string literals and is not computed from the data.
     */
    static void dumpHostSpecificRegions(HostSpecificValues[] h) {
        int length = (h == null) ? 0 : h.length;
        if (length > 0) {
            putln("HOST SPECIFIC REGIONS - ", h[0].hashCode());
        }

        for (int i = 0; i < length; ++i) {
            // The region index is concatenated, so it prints in decimal even in hex mode, for
            // example Region 10. Numeric values in the table follow the hex flag.
            putln(" Region " + i);
            putln("  offset Name                                              Value");
            putln("  --------------------------------------------------------------");
            // The host type prints as its getValue code, not as a name.
            putln("  0x00   Host Type String                                : ", h[i].getHostPortType().getValue());
            putln("  0x10   Wait For Download                               : ", h[i].getWaitForDownload());
            putln("  0x11   Inquiry Unconfigure Device Type                 : ", h[i].getInquiryUnconfiguredDeviceType());
            putln("  0x12   Not Ready Sense For Quiescence In Progress      : ", h[i].getNotReadySenseForQuiescenceInProgress());
            putln("  0x13   Not Ready Sense For Quiescence In Progress 2    : ", h[i].getNotReadySenseForQuiescenceInProgress2());
            putln("  0x14   Check Condition For Vendor Unique UA Conditions : ", h[i].getCheckConditionForVendorUniqueUAConditions());
            putln("  0x15   Report Deferred Errors                          : ", h[i].getReportDeferredErrors());
            putln("  0x16   Inquiry Unowned Device Type                     : ", h[i].getInquiryUnownedDeviceType());
            putln("  0x17   Ignore Force Unit Access                        : ", h[i].getIgnoreForceUnitAccess());
            putln("  0x18   Ignore Write Cache Disable                      : ", h[i].getIgnoreWriteCacheDisable());
            putln("  0x19   Allow Reservation On Unowned LUNs               : ", h[i].getAllowReservationOnUnownedLUNs());
            putln("  0x1A   World Wide Name In Standard Inquiry             : ", h[i].getWorldWideNameInStandardInquiry());
            putln("  0x1B   Propagate Host Bus Resets                       : ", h[i].getPropagateHostBusResets());
            putln("  0x1C   Report SCC Device Enable                        : ", h[i].getReportSCCDeviceEnable());
            putln("  0x1D   Conditional FC Logout                           : ", h[i].getConditionalFCLogout());
            putln("  0x1F   Force SCSI 2                                    : ", h[i].getForceSCSI2());
            putln("  0x20   Report Unconfigured LUNs                        : ", h[i].getReportUnconfiguredLUNs());
            putln("  0x21   Ignore Sync Cache                               : ", h[i].getIgnoreSyncCache());
            putln("  0x22   Ignore UTM Lun Ownership                        : ", h[i].getIgnoreUTMLunOwnership());
            putln("  0x23   Report LUN Preferred Path In Standard Inquiry   : ", h[i].getReportLUNPreferredPathInStandardInquiry());
            putln("  0x24   Auto LUN Transfer Enabled                       : ", h[i].getAutoLUNTransfer());
            putln("  0x25   Unowned Block 0 Read                            : ", h[i].getUnownedBlock0Read());
            putln("  0x27   Retain Logins (bit 0)                           : ", h[i].getRetainLogins());
            putln("  0x27   Restricted LUN Access                           : ", h[i].getMaxRestrictedLUNs());
        }
    }

    /**
     * Same heading pattern as the host regions: one heading tagged with the first hint's hashCode,
     * then usage hint code, segment size and read-ahead for each entry.
     */
    static void dumpUsageHints(VolumeUsageHint[] v) {
        int length = (v == null) ? 0 : v.length;
        if (length > 0) {
            putln("USAGE HINTS - ", v[0].hashCode());
        }

        for (int i = 0; i < length; ++i) {
            putln(" usage hint     : ", v[i].getUsageHint().getValue());
            putln(" segment size   : ", v[i].getSegmentSize());
            putln(" read ahead     : ", v[i].getReadAhead());
        }
    }

    /**
     * Unlike the other list dumps, this heading prints even when the array is null or empty. Each
     * label is decoded with UnicodeTranslator and printed on its own indented line.
     */
    static void dumpHostPorts(UserAssignedLabel[] l) {
        putln("Host Ports");
        int length = (l == null) ? 0 : l.length;

        for (int i = 0; i < length; ++i) {
            putln(" ",UnicodeTranslator.getString(l[i].getValue()));
        }

    }

    /**
     * Prints the storage array's own settings, then calls the sub-dumps in a fixed order. sa and
     * each single sub-object passed on (SAData, staged firmware, cache, access volume, feature
     * parameters) must be non-null; the array-valued ones may be null.
     */
    static void dumpStorageArray(StorageArray sa) {
        putln("STORAGE ARRAY - ", sa.hashCode());
        putln(" capabilities            : ");
        putln(" mediascan period        : ", sa.getMediaScanPeriod());
        putln(" defined partition count : ", sa.getDefinedPartitionCount());
        putln(" default host port type  : ", sa.getDefaultHostPortTypeIndex());
        // The SAFE ID line shows only the world wide name taken from the ID object.
        putln(" SAFE ID                 : ", sa.getSafeId().getWorldWideName());
        putln(" remote access ID        : ", sa.getRemoteAccessID());
        putln(" trayPositions           : ");
        putln(" compatable firmware     : ");
        dumpPremiumFeatures(sa.getPremiumFeatures());
        dumpSAData(sa.getSaData());
        dumpStagedFirmware(sa.getStagedFirmware());
        dumpSACache(sa.getCache());
        dumpAccessVolume(sa.getAccessVolume());
        dumpFeatureParams(sa.getFeatureParameters());
        dumpDriveChannels(sa.getDriveChannels());
        dumpHostSpecificRegions(sa.getHostSpecificVals());
        dumpUsageHints(sa.getUsageHints());
        // This value is printed after the nested sections, so in the output it appears below the
        // usage hints rather than with the other settings.
        putln(" volXferAlertDelayPeriod = ", sa.getVolXferAlertDelayPeriod());
        dumpHostPorts(sa.getHostPortType());
    }

    /**
     * One heading for all groups, tagged with the first group's hashCode and skipped when there
     * are none, followed by one line per group.
     */
    static void dumpConsistencyGroup(ConsistencyGroup[] cg) {
        int length = (cg == null) ? 0 : cg.length;
        if (length > 0) {
            putln("CONSISTENCY GROUP - ", cg[0].hashCode());
        }

        for (int i = 0; i < length; i++) {
            // The index goes through the int overload, so group 10 prints as #0xa in hex mode. The
            // reference token follows on the same line.
            put(" Group #", i);
            putln(" ref: ", cg[i].getGroupRef().getRefToken());
        }

    }

    /**
     * Prints each snapshot's identity, label in raw and decoded form, managers, thresholds,
     * repository policy and extent fields, then its permissions.
     */
    static void dumpSnapshotVols(SnapshotVolume[] snaps) {
        int length = (snaps == null) ? 0 : snaps.length;

        for (int i = 0; i < length; i++) {
            putln("SNAPSHOT - ", snaps[i].hashCode());
            putln(" volumeHandle       : ", snaps[i].getVolumeHandle());
            putln(" WWN                : ", snaps[i].getWorldWideName());
            putln(" snapshotRef        : ", snaps[i].getSnapshotRef().getRefToken());
            putln(" label              : ", snaps[i].getLabel().getValue());
            putln(" label              : ", UnicodeTranslator.getString(snaps[i].getLabel().getValue()));
            put(" status/action      : ", snaps[i].getStatus().getValue());
            // The action code is concatenated here, so it prints in decimal even though the status
            // just before it follows the hex flag.
            putln("/" + snaps[i].getAction().getValue());
            putln(" currentMgr         : ", snaps[i].getCurrentManager().getRefToken());
            putln(" baseVolume         : ", snaps[i].getBaseVolume().getRefToken());
            putln(" repositoryVolume   : ", snaps[i].getRepositoryVolume().getRefToken());
            putln(" fullWarnThreshold  : ", snaps[i].getFullWarnThreshold());
            putln(" overWarnThreshold  : ", snaps[i].getOverWarnThreshold());
            putln(" repositoryFull     : ", snaps[i].getRepositoryFull());
            putln(" repFullPolicy      : ", snaps[i].getRepFullPolicy().getValue());
            putln(" rollbackPriority   : ", snaps[i].getRollbackPriority());
            putln(" extentStart        : ", snaps[i].getExtentStart());
            putln(" extentSize         : ", snaps[i].getExtentSize());
            putln(" snapshotTime       : ", snaps[i].getSnapshotTime());
            putln(" childrenInactive   : ", snaps[i].getChildrenInactive());
            dumpVolumePerms(snaps[i].getPerms());
        }
    }

    /**
     * Prints each metadata volume's reference, type code, associated volume, preferred manager and
     * permissions.
     */
    static void dumpMetadataVols(MetadataVolume[] meta) {
        int length = (meta == null) ? 0 : meta.length;

        for (int i = 0; i < length; i++) {
            putln("METADTA VOLUME - ", meta[i].hashCode());
            putln(" metadataRef        : ", meta[i].getMetadataVolRef().getRefToken());
            putln(" metadata type      : ", meta[i].getMetadataVolType().getValue());
            putln(" associatedVolume   : ", meta[i].getAssociatedVolume().getRefToken());
            putln(" preferredManager   : ", meta[i].getPreferredManager().getRefToken());
            dumpVolumePerms(meta[i].getPerms());
        }
    }

    /**
     * Prints each mirror proxy's capacity, handle, codes for local and remote role, status and
     * priority, and its references.
     */
    static void dumpMirrorVols(MirrorProxyVolume[] mirror) {
        int length = (mirror == null) ? 0 : mirror.length;

        for (int i = 0; i < length; i++) {
            putln("MIRROR PROXY VOLUME - ", mirror[i].hashCode());
            putln(" usableCapacity     : ", mirror[i].getUsableCapacity());
            putln(" volumeHandle       : ", mirror[i].getVolumeHandle());
            putln(" action             : ", mirror[i].getAction().getValue());
            putln(" autoResync         : ", mirror[i].getAutoResync());
            putln(" baseVolume         : ", mirror[i].getBaseVolume().getRefToken());
            putln(" consistencyGroupRef: ", mirror[i].getConsistencyGroupRef().getRefToken());
            putln(" currentManager     : ", mirror[i].getCurrentManager().getRefToken());
            putln(" localMirrorStatus  : ", mirror[i].getLocalMirrorStatus().getValue());
            putln(" localPriority      : ", mirror[i].getLocalPriority().getValue());
            putln(" localRole          : ", mirror[i].getLocalRole().getValue());
            putln(" localWriteMode     : ", mirror[i].getLocalWriteMode().getValue());
            putln(" mirrorProxyRef     : ", mirror[i].getMirrorProxyRef().getRefToken());
            putln(" peerPriority       : ", mirror[i].getPeerPriority().getValue());
            putln(" remoteMirrorStatus : ", mirror[i].getRemoteMirrorStatus().getValue());
            putln(" remoteRole         : ", mirror[i].getRemoteRole().getValue());
            putln(" remoteVolRef       : ", mirror[i].getRemoteVolRef().getRefToken());
            putln(" WWN                : ", mirror[i].getWorldWideName());
        }
    }

    /**
     * Prints each remote volume's capacity, handle, manager, remote array ID and node WWN, state,
     * decoded label, WWN and permissions.
     */
    static void dumpRemoteVols(RemoteVolume[] remote) {
        int length = (remote == null) ? 0 : remote.length;

        for (int i = 0; i < length; i++) {
            putln("REMOTE VOLUME - ", remote[i].hashCode());
            putln(" remoteVolCapacity  : ", remote[i].getRemoteVolCapacity());
            putln(" volumeHandle       : ", remote[i].getVolumeHandle());
            putln(" manager            : ", remote[i].getManager().getRefToken());
            putln(" remoteArrayId      : ", remote[i].getRemoteArrayId().getWorldWideName());
            putln(" remoteNodeWWN      : ", remote[i].getRemoteNodeWWN());
            putln(" remoteVolRef       : ", remote[i].getRemoteVolRef().getRefToken());
            putln(" remoteVolState     : ", remote[i].getRemoteVolState().getValue());
            // The user label is decoded by UnicodeTranslator so it prints as text.
            putln(" remoteVolUserLabel : ", UnicodeTranslator.getString(remote[i].getRemoteVolUserLabel().getValue()));
            putln(" WWN                : ", remote[i].getWorldWideName());
            dumpVolumePerms(remote[i].getPerms());
        }
    }

    /**
     * Prints each volume copy's references, handle, priority and status codes, write-protect
     * setting and start and completion times.
     */
    static void dumpVolumeCopies(VolumeCopy[] vc) {
        int length = (vc == null) ? 0 : vc.length;

        for (int i = 0; i < length; i++) {
            putln("VOLUME COPY - ", vc[i].hashCode());
            putln(" volcopyRef         : ", vc[i].getVolcopyRef().getRefToken());
            putln(" volcopyHandle      : ", vc[i].getVolcopyHandle());
            putln(" sourceVolume       : ", vc[i].getSourceVolume().getRefToken());
            putln(" targetVolume       : ", vc[i].getTargetVolume().getRefToken());
            putln(" currentManager     : ", vc[i].getCurrentManager().getRefToken());
            putln(" copyPriority       : ", vc[i].getCopyPriority().getValue());
            putln(" idleTargetWriteProt: ", vc[i].getIdleTargetWriteProt());
            putln(" status             : ", vc[i].getStatus().getValue());
            putln(" copyStartTime      : ", vc[i].getCopyStartTime());
            putln(" copyCompleteTime   : ", vc[i].getCopyCompleteTime());
        }
    }

    /**
     * Dumps the higher-level volume kinds in a fixed order. hlb must be non-null; each list inside
     * it may be null.
     */
    static void dumpHighLevelBundle(HLVolumeBundle hlb) {
        dumpSnapshotVols(hlb.getSnapshotVol());
        dumpMetadataVols(hlb.getMetadataVol());
        dumpMirrorVols(hlb.getMirrorVol());
        dumpRemoteVols(hlb.getRemoteVol());
        dumpVolumeCopies(hlb.getVolumeCopy());
    }

    /**
     * Prints a whole bundle; main calls it for both live and restored bundles, and doit calls it
     * too. Sections appear in this fixed order: heading and config generation, controllers,
     * volumes, drives, components, volume groups, free extents, trays, storage array, consistency
     * groups, then higher-level volumes. The bundle and its component, storage array, consistency
     * group and high-level parts must be present; only the arrays they hold may be null.
     */
    public static void dumpObjectBundle(ObjectBundle b) {
        putln("OBJECT BUNDLE - ", b.hashCode());
        putln("cfgGeneration : ", b.getConfigGeneration());
        dumpControllers(b.getController());
        dumpVolumes(b.getVolume());
        dumpDrives(b.getDrive());
        dumpComponentBundle(b.getComponentBundle());
        dumpVolumeGroups(b.getVolumeGroup());
        dumpFreeExtents(b.getFreeExtent());
        dumpTrays(b.getTray());
        dumpStorageArray(b.getSa());
        dumpConsistencyGroup(b.getConsistencyGroupBundle().
                             getConsistencyGroup());
        dumpHighLevelBundle(b.getHighLevelVolBundle());
    }

    /**
     * Fetches and dumps a live bundle without parsing arguments, so the radix is whatever hex
     * holds now: hex, unless main already ran with -d. Failures print a full stack trace here,
     * unlike main's message-only output, and nothing is saved to a file.
     */
    public static void doit(String ctrlIP) {
        try {
            InetAddress arrayIP = InetAddress.getByName(ctrlIP);
            SYMbolAPIClientV1 sym = new SYMbolAPIClientV1(arrayIP, 2463, true);
            ObjectBundle b = sym.getObjectGraph();
            DebugUtil.dumpObjectBundle(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
