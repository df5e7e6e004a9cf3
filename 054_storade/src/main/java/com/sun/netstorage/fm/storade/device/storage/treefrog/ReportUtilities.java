/*
 * Turns storage array objects and status strings into report text: status, state and availability
 * mappings, keys built from vendor, product and serial strings, and device IDs and names built
 * from a component's tray id and slot. Every method is static and no state is kept between calls.
 * The find*Identifier methods match a reference token against the controllers, ESMs or volume
 * groups of an ObjectBundle and then hand the match's location to createDeviceID or createName,
 * with raw 1 choosing the ID form and other values the name form. Most methods swallow exceptions
 * and return a default instead of throwing.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.NOCList;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeGroupRef;

/**
 *  <b>ReportUtilities</b> are addons to the reporting process.
 *  The basic purpose of these reports is to convert any
 *  common routines into methods.
 *
 */

public class ReportUtilities implements Treefrog_Array {

    // Convert a boolean into a text.
    static public String booleanEnabledString(boolean flag) {
        return (flag) ? "Enabled" : "Disabled";
    }

    // Check to see if a object is in a tray with controller slots.
    static public boolean inControllerTray(ObjectBundle ob, Location location) {
        // Starts false, so a missing tray, a tray with zero controller slots, or any exception
        // during the lookup (a null location, for example) all yield false.
        boolean result = false;
        try {
            Tray tray = Utility.findTray(ob, location.getTrayRef());
            if(tray!=null) {
                int controllerSlots = tray.getNumControllerSlots();
                if(controllerSlots > 0) {
                    result = true;
                }
            }
        }
        catch(Exception e) {
        }
        return result;
    }

    // Create a key from Vendor, Product, and Serial numbers.
    // The "VN", "PN", & "SN" are stripped off to condence the key.
    static public String createKey(String vendor, String product, String serial) {
        // Each part loses its own header before they are joined, so "VN Seagate", "PN ST1" and "SN
        // 42" give "Seagate.ST1.42"; a part without its header is kept whole. All three arguments
        // must be non-null, because stripHeader trims them before any check.
        String result = stripHeader(vendor,"VN")+"."+stripHeader(product,"PN")+"."+stripHeader(serial,"SN");
        return result.trim();
    }

    // Strip off the header of data. i.e. "VN Seagate" -> strips off "VN ".
    static public String stripHeader(String data) {
        String result = "";
        data = data.trim();
        // Only the first space counts: "VN Seagate" gives "Seagate", but "Seagate Tech Inc" gives
        // "Tech Inc", so the first word is dropped whether or not it is a header. Text with no
        // space is returned trimmed.
        int pos = data.indexOf(" ");
        if(pos>=0) {
            result = data.substring(pos+1);    // Skip past the space, that's the length.
        }
        else {
            result = data;
        }
        return result.trim();
    }

    // Strip off the given header of data. i.e. "VN Seagate" with head "VN" -> "Seagate".
    static public String stripHeader(String data, String head) {
        String result = "";
        data = data.trim();
        // The header matches only when a space follows it, so "VNSeagate" is returned unchanged.
        // The match may sit anywhere: for "X VN Y", pos is 2, substring(4) is " Y" and the result
        // is "Y", so text before the header is dropped too.
        int pos = data.indexOf(head+" ");
        if(pos>=0) {
            result = data.substring(pos+head.length());    // Skip past the header; the space is trimmed below.
        }
        else {
            result = data;
        }
        return result.trim();
    }

    // Convert the BLI status to a status text.
    static public String determineStatus(String status) {
        // Status strings are matched exactly and case-sensitively; any other text keeps the
        // default "Unknown", and a null status throws NullPointerException at the first equals.
        // determineState and determineAvailability test the same nineteen strings, so a status
        // added to one needs adding to all three for a component's status, state code and
        // availability to agree.
        String state = "Unknown";
        if(status.equals("Optimal")) {
            state = "OK";
        }
        else if(status.equals("Failed")) {
            state = "Error";
        }
        else if(status.equals("Removed")) {
            state = "Other";
        }
        else if(status.equals("Charging")) {
            state = "Other";
        }
        else if(status.equals("Near Expiration")) {
            state = "OK";
        }
        else if(status.equals("Not in Config")) {
            state = "Other";
        }
        else if(status.equals("Unknown")) {
            state = "Unknown";
        }
        else if(status.equals("RPA Parity Error")) {
            state = "Error";
        }
        else if(status.equals("Bypassed")) {
            state = "Bypassed";
        }
        else if(status.equals("Replaced")) {
            state = "OK";
        }
        else if(status.equals("Unresponsive")) {
            state = "No Contact";
        }
        else if(status.equals("OverMaxTemp")) {
            state = "Error";
        }
        else if(status.equals("OverTemp")) {
            state = "Stressed";
        }
        else if(status.equals("Degraded")) {
            state = "Degraded";
        }
        else if(status.equals("Impaired")) {
            state = "Error";
        }
        else if(status.equals("Up")) {
            state = "OK";
        }
        else if(status.equals("Down")) {
            state = "Other";
        }
        else if(status.equals("Service")) {
            state = "Other";
        }
        else if(status.equals("No Input")) {
            state = "Error";
        }
        return state;
    }


    // Convert the BLI status to a SPAR state number.
    static public String determineState(String status) {
        // Codes are returned as strings; an unmatched status gives "0", the same code as
        // "Unknown". Several statuses that determineStatus reports as problems still map to "2"
        // here, for example "OverTemp" gives status "Stressed", code "2" and availability
        // "Warning".
        String code = "0";
        if(status.equals("Optimal")) {
            code = "2";
        }
        else if(status.equals("Failed")) {
            code = "6";
        }
        else if(status.equals("Removed")) {
            code = "1";
        }
        else if(status.equals("Charging")) {
            code = "2";
        }
        else if(status.equals("Near Expiration")) {
            code = "2";
        }
        else if(status.equals("Not in Config")) {
            code = "1";
        }
        else if(status.equals("Unknown")) {
            code = "0";
        }
        else if(status.equals("RPA Parity Error")) {
            code = "6";
        }
        else if(status.equals("Bypassed")) {
            code = "3";
        }
        else if(status.equals("Replaced")) {
            code = "2";
        }
        else if(status.equals("Unresponsive")) {
            code = "1";
        }
        else if(status.equals("OverMaxTemp")) {
            code = "2";
        }
        else if(status.equals("OverTemp")) {
            code = "2";
        }
        else if(status.equals("Degraded")) {
            code = "2";
        }
        else if(status.equals("Impaired")) {
            code = "2";
        }
        else if(status.equals("Up")) {
            code = "2";
        }
        else if(status.equals("Down")) {
            code = "3";
        }
        else if(status.equals("Service")) {
            code = "3";
        }
        else if(status.equals("No Input")) {
            code = "6";
        }
        return code;
    }


    // Convert the BLI status to a SPAR availability text.
    static public String determineAvailability(String status) {
        // Unlike the other two mappings, an explicit "Unknown" status gives "Not Installed" here,
        // while an unmatched string keeps the default "Unknown", as does "Unresponsive".
        String state = "Unknown";
        if(status.equals("Optimal")) {
            state = "Running/Full Power";
        }
        else if(status.equals("Failed")) {
            state = "Warning";
        }
        else if(status.equals("Removed")) {
            state = "Not Installed";
        }
        else if(status.equals("Charging")) {
            state = "Degraded";
        }
        else if(status.equals("Near Expiration")) {
            state = "Running/Full Power";
        }
        else if(status.equals("Not in Config")) {
            state = "Other";
        }
        else if(status.equals("Unknown")) {
            state = "Not Installed";
        }
        else if(status.equals("RPA Parity Error")) {
            state = "Warning";
        }
        else if(status.equals("Bypassed")) {
            state = "Quiesced";
        }
        else if(status.equals("Replaced")) {
            state = "Running/Full Power";
        }
        else if(status.equals("Unresponsive")) {
            state = "Unknown";
        }
        else if(status.equals("OverMaxTemp")) {
            state = "Warning";
        }
        else if(status.equals("OverTemp")) {
            state = "Warning";
        }
        else if(status.equals("Degraded")) {
            state = "Warning";
        }
        else if(status.equals("Impaired")) {
            state = "Warning";
        }
        else if(status.equals("Up")) {
            state = "Running/Full Power";
        }
        else if(status.equals("Down")) {
            state = "Off Line";
        }
        else if(status.equals("Service")) {
            state = "Off Line";
        }
        else if(status.equals("No Input")) {
            state = "Off Line";
        }
        return state;
    }

    // Convert the priority to text.
    static public String interpretPriority(int raw) {
        // Only 0 through 4 are named; any other value, negative or larger, yields "Not specified".
        String str = "Not specified";
        switch(raw) {
            case 0:
                str = "Very high (0 on a scale of 0-4)";
                break;
            case 1:
                str = "High (1 on a scale of 0-4)";
                break;
            case 2:
                str = "Medium (2 on a scale of 0-4)";
                break;
            case 3:
                str = "Low (3 on a scale of 0-4)";
                break;
            case 4:
                str = "Very low (4 on a scale of 0-4)";
                break;
        }
        return str;
    }

    // Change "battery", "controller", etc. into unique IDs for DMTF compatability.
    static public String createDeviceID(String item, ObjectBundle ob, Location location) {
        // X and Y are the defaults kept whenever the bundle or location is missing or the tray
        // lookup fails.
        String trayID = "X";
        String loc = "Y";
        try {
            // A null item still yields an ID, built with the word "unknown".
            if(item==null) {
                item = "unknown";
            }
            if(ob==null) {
                trayID = "X";
                loc = "Y";
            }
            else if(location==null) {
                loc = "Y";
            }
            else {
                // If findTray returns null, getTrayId throws NullPointerException before either
                // value changes; the catch swallows it and both defaults stay.
                Tray tray = Utility.findTray(ob, location.getTrayRef());
                trayID = ""+tray.getTrayId();
                loc = ""+location.getSlot();
            }
        }
        catch(Exception e) {
        }
        // The three parts are joined with no separator: item "battery" in tray id 1 at slot 2
        // gives "t1battery2".
        return "t"+trayID+item+loc;
    }

    // Change "battery", "controller", etc. into unique IDs for DMTF compatability.
    static public String createDeviceID(String item, ObjectBundle ob, Location location, byte[] ref) {
        // Index 10 of the reference token supplies the extra distinguishing byte unless a caller
        // passes another index.
        return createDeviceID(item, ob, location, ref, 10);
    }

    // Change "battery", "controller", etc. into unique IDs for DMTF compatability.
    static public String createDeviceID(String item, ObjectBundle ob, Location location, byte[] ref, int raw) {
        String trayID = "X";
        String loc = "Y";
        try {
            if(item==null) {
                item = "unknown";
            }
            if(ob==null) {
                trayID = "X";
                loc = "Y";
            }
            else if(location==null) {
                loc = "Y";
            }
            else {
                Tray tray = Utility.findTray(ob, location.getTrayRef());
                trayID = ""+tray.getTrayId();
                // The byte is appended as a signed decimal, so item "fan" in tray 0, slot 1 with
                // ref[raw] equal to 3 gives loc "1:3" and ID "t0fan1:3". If reading ref[raw]
                // throws, trayID has already been set but loc stays "Y".
                loc = ""+location.getSlot()+":"+ref[raw];
            }
        }
        catch(Exception e) {
        }
        String result = "t"+trayID+item+loc;
        // Items named "ts" drop the slot and use the byte alone: tray 0 with a byte of 3 gives
        // "t0ts3".
        if("ts".equals(item)) {
            result = "t"+trayID+item+ref[raw];
        }
        return result;
    }

    // Change "battery", "controller", etc. into unique names for DMTF compatability.
    static public String createName(String item, ObjectBundle ob, Location location) {
        return createName(item, ob, location, false);
    }

    // Change "battery", "controller", etc. into unique names for DMTF compatability.
    static public String createName(String item, ObjectBundle ob, Location location, boolean invert) {
        // Unlike createDeviceID, both defaults here are -1, so a missing bundle, location or tray
        // produces "Tray.-1." plus the item plus whatever Translator returns for slot -1.
        int trayID = -1;
        int loc = -1;
        try {
            if(item==null) {
                item = "unknown";
            }
            if(ob==null) {
                trayID = -1;
                loc = -1;
            }
            else if(location==null) {
                loc = -1;
            }
            else {
                Tray tray = Utility.findTray(ob, location.getTrayRef());
                trayID = tray.getTrayId();
                loc = location.getSlot();
            }
        }
        catch(Exception e) {
        }
        String name = "Tray."+trayID+"."+item+"."+Translator.getSlotName(loc);
        if(invert) {
            name = "Tray."+trayID+"."+item+"."+Translator.getInvertedSlotName(loc);
        }
        // The Drive check runs after the invert check, so drives always use the plain numeric slot
        // and ignore invert: tray 1, slot 3 gives "Tray.1.Drive.3".
        if("Drive".equals(item)) {
            name = "Tray."+trayID+"."+item+"."+loc;
        }
        return name;
    }

    // Change "battery", "controller", etc. into unique names for DMTF compatability.
    static public String createName(String item, ObjectBundle ob, Location location, byte[] ref) {
        return createName(item, ob, location, ref, 10);
    }

    // Change "battery", "controller", etc. into unique names for DMTF compatability.
    static public String createName(String item, ObjectBundle ob, Location location, byte[] ref, int raw) {
        int trayID = -1;
        int loc = -1;
        try {
            if(item==null) {
                item = "unknown";
            }
            if(ob==null) {
                trayID = -1;
                loc = -1;
            }
            else if(location==null) {
                loc = -1;
            }
            else {
                Tray tray = Utility.findTray(ob, location.getTrayRef());
                trayID = tray.getTrayId();
                loc = location.getSlot();
            }
        }
        catch(Exception e) {
        }
        // Other items append the byte after the slot name; Drive uses the numeric slot instead,
        // and TempSensor drops the slot entirely, so tray 1 with a byte of 4 gives
        // "Tray.1.TempSensor.4".
        String name = "Tray."+trayID+"."+item+"."+Translator.getSlotName(loc)+":"+ref[raw];
        if("Drive".equals(item)) {
            name = "Tray."+trayID+"."+item+"."+loc+":"+ref[raw];
        }
        else if("TempSensor".equals(item)) {
            name = "Tray."+trayID+"."+item+"."+ref[raw];
        }
        return name;
    }

    // Find the name of a controller.
    static public String findControllerName(ObjectBundle ob, ControllerRef cr) {
        return findControllerIdentifier(ob, cr, 2);
    }

    // Find the device ID of a controller.
    static public String findControllerDeviceID(ObjectBundle ob, ControllerRef cr) {
        return findControllerIdentifier(ob, cr, 1);
    }

    // Find the device identifier of a controller.
    static public String findControllerIdentifier(ObjectBundle ob, ControllerRef cr, int raw) {
        // cr must be non-null because its token is read before the try. Controllers are compared
        // by raw token bytes and the first match wins; raw 1 builds a "ctrl" device ID and any
        // other value a "Controller" name. With no match, or if the controller array or a lookup
        // throws, "cnf" is returned.
        byte key[] = cr.getRefToken();
        String next = "cnf";
        String name = next; // Controller Not Found
        try {
            Controller controller[] = ob.getController();
            for(int x=0; x<controller.length; x++) {
                byte test[] = controller[x].getControllerRef().getRefToken();
                if(Utility.rawCompare(key, test)) {
                    if(raw==1) {
                        name = ReportUtilities.createDeviceID("ctrl", ob, controller[x].getPhysicalLocation());
                        break;
                    }
                    else {
                        name = ReportUtilities.createName("Controller", ob, controller[x].getPhysicalLocation());
                        break;
                    }
                }
            }
        }
        catch(Exception e) {
        }
        return name;
    }

    // Find the name of a IOM.
    static public String findEsmName(ObjectBundle ob, ComponentRef cr) {
        return findEsmIdentifier(ob, cr, 2);
    }

    // Find the device ID of a IOM.
    static public String findEsmDeviceID(ObjectBundle ob, ComponentRef cr) {
        return findEsmIdentifier(ob, cr, 1);
    }

    // Find the device identifier of a IOM.
    static public String findEsmIdentifier(ObjectBundle ob, ComponentRef cr, int raw) {
        // Works like findControllerIdentifier but walks the ESMs of the component bundle, building
        // "iom" device IDs or "IOM" names; an unmatched token or any exception, such as a null
        // component bundle, gives "cnf".
        byte key[] = cr.getRefToken();
        String next = "cnf";
        String name = next; // IOM Not Found
        try {
            Esm esm[] = ob.getComponentBundle().getEsm();
            for(int x=0; x<esm.length; x++) {
                byte test[] = esm[x].getEsmRef().getRefToken();
                if(Utility.rawCompare(key, test)) {
                    if(raw==1) {
                        name = ReportUtilities.createDeviceID("iom", ob, esm[x].getPhysicalLocation());
                        break;
                    }
                    else {
                        name = ReportUtilities.createName("IOM", ob, esm[x].getPhysicalLocation());
                        break;
                    }
                }
            }
        }
        catch(Exception e) {
        }
        return name;
    }

    // Find the name of a Pool.
    static public String findPoolName(ObjectBundle ob, VolumeGroupRef vgr) {
        return findPoolIdentifier(ob, vgr, 2);
    }

    // Find the device ID of a Pool.
    static public String findPoolDeviceID(ObjectBundle ob, VolumeGroupRef vgr) {
        return findPoolIdentifier(ob, vgr, 1);
    }

    // Find the device identifier of a Pool.
    static public String findPoolIdentifier(ObjectBundle ob, VolumeGroupRef vgr, int raw) {
        // The pool result does not depend on tray or slot: raw 1 returns the pool's world wide
        // name through Utility.wwnString, and any other value returns "vdisk." plus its sequence
        // number, such as "vdisk.3". An unmatched token returns "cnf".
        byte key[] = vgr.getRefToken();
        String next = "cnf";
        String name = next; // Pool Not Found
        try {
            VolumeGroup pools[] = ob.getVolumeGroup();
            for(int x=0; x<pools.length; x++) {
                byte test[] = pools[x].getVolumeGroupRef().getRefToken();
                if(Utility.rawCompare(key, test)) {
                    if(raw==1) {
                        name = Utility.wwnString(pools[x].getWorldWideName());
                        break;
                    }
                    else {
                        name = "vdisk."+pools[x].getSequenceNum();
                        break;
                    }
                }
            }
        }
        catch(Exception e) {
        }
        return name;
    }

    // Find the name of a SFP.
    static public String findSfpName(String parent, ComponentRef cr) {
        return findSfpIdentifier(parent, cr, 2);
    }

    // Find the device ID of a SFP.
    static public String findSfpDeviceID(String parent, ComponentRef cr) {
        return findSfpIdentifier(parent, cr, 1);
    }

    // Find the device identifier of a SFP.
    static public String findSfpIdentifier(String parent, ComponentRef cr, int raw) {
        // No bundle lookup is made: byte 10 of the token is appended to the caller's parent
        // identifier. With parent "t0iom1" and byte 2, raw 1 gives "t0iom1:sfp.2" and other values
        // give "t0iom1.SFP.2". A null reference or a token shorter than eleven bytes leaves
        // "sfp.unknown".
        String name = "sfp.unknown"; // SFP Not Found
        try {
            byte[] test = cr.getRefToken();
            if(raw==1) {
                name = parent+":sfp."+test[10];
            }
            else {
                name = parent+".SFP."+test[10];
            }
        }
        catch(Exception e) {
        }
        return name;
    }

    // Change port ID to more readable form.
    static public String mapWhitneyIOMPorts(int port) {
        // Ports 1 to 4 map to 1A, 1B, 2A and 2B; any other port, including 0 or 5, is returned as
        // its plain decimal string.
        String newport = Integer.toString(port);
        switch(port) {
            case 1:
                newport = "1A";
                break;
            case 2:
                newport = "1B";
                break;
            case 3:
                newport = "2A";
                break;
            case 4:
                newport = "2B";
                break;
        }
        return newport;
    }

    // A tray is usable by the shower where we have at least one IOM installed & Optimal.
    // The input is the tray IOMs.
    static public boolean usableTrayIOM(ObjectBundle ob, int trayID, Esm iom[]) {
        // A null IOM array counts as empty and returns false.
        boolean result = false;
        try {
            int iomCnt = 0;
            if(iom!=null) {
                iomCnt = iom.length;
            }
            for(int z=0; z<iomCnt; z++) {
                Esm esm = iom[z];
                Location esmLocation = esm.getPhysicalLocation();
                byte esmTrayRef[] = esmLocation.getTrayRef().getRefToken();
                // Each IOM's tray is found through its own location, so IOMs in the array that
                // belong to other trays are skipped.
                Tray esmTray = NOCList.findTray(ob, esmTrayRef);
                if(esmTray!=null) {
                    int location = esmTray.getTrayId();
                    if(location==trayID) {
                        // The first IOM in the requested tray whose status value is 1 settles the
                        // answer; IOMs with other values are skipped and do not make the result
                        // false.
                        int value = esm.getStatus().getValue();
                        if(value==1) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            // An exception from any IOM's location, tray or status lookup ends the scan with
            // false, even if a later IOM would have matched.
            result = false;
        }
        return result;
    }
}
