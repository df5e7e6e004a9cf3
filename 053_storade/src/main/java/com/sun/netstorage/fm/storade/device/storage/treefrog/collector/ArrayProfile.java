/*
 * Builds a plain-text profile of a storage array and writes report objects to files. getData sets
 * a timeout before each client call, fetches one object graph, the hot spare coverage and the
 * controller clock times, then passes the graph and one shared StringBuffer through the section
 * builders in a fixed order: summary, controllers, volume groups, volumes, drives, hot spares,
 * trays and mappings. Sections link objects to each other by comparing raw ref tokens with
 * Utility.rawCompare in linear scans. Most sections catch their own exceptions, so a failure cuts
 * short only that section. storeData is separate: it opens a file, lets a ReportClass write to it
 * and closes the stream.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.ReportUtilities;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.report.ReportClass;

import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.Battery;
import zaltevo.versioned.symbol.Cluster;
import zaltevo.versioned.symbol.ComponentBundle;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerSFP;
import zaltevo.versioned.symbol.ControllerTime;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.DriveChannel;
import zaltevo.versioned.symbol.DriveChannelErrorCounts;
import zaltevo.versioned.symbol.DriveChannelStatistics;
import zaltevo.versioned.symbol.DriveRef;
import zaltevo.versioned.symbol.DriveTypeData;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.EthernetInterface;
import zaltevo.versioned.symbol.Fan;
import zaltevo.versioned.symbol.FibreDriveAddress;
import zaltevo.versioned.symbol.FibreInterface;
import zaltevo.versioned.symbol.GhostVolume;
import zaltevo.versioned.symbol.HLVolumeBundle;
import zaltevo.versioned.symbol.Host;
import zaltevo.versioned.symbol.HostPort;
import zaltevo.versioned.symbol.HotSpareCoverage;
import zaltevo.versioned.symbol.HotSpareCoverageList;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.LUNMapping;
import zaltevo.versioned.symbol.LegacyVolRef;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.MirrorProxyVolume;
import zaltevo.versioned.symbol.MirrorProxyWriteMode;
import zaltevo.versioned.symbol.MirrorSyncPriority;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PhysicalDriveType;
import zaltevo.versioned.symbol.PhysicalDriveTypeData;
import zaltevo.versioned.symbol.PowerSupply;
import zaltevo.versioned.symbol.PremiumFeature;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.RemoteVolRef;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SFPParentTypeData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.SYMbolRef;
import zaltevo.versioned.symbol.SataDriveAttributes;
import zaltevo.versioned.symbol.ScsiToAtaTranslatorData;
import zaltevo.versioned.symbol.Sfp;
import zaltevo.versioned.symbol.SnapshotVolume;
import zaltevo.versioned.symbol.StagedFirmware;
import zaltevo.versioned.symbol.StorageArray;
import zaltevo.versioned.symbol.StoragePoolBundle;
import zaltevo.versioned.symbol.ThermalSensor;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.UserAssignedLabel;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeCache;
import zaltevo.versioned.symbol.VolumeCopy;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeGroupRef;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds only static members and no state. Every method appends to the StringBuffer passed to it,
 * so the report text follows the order in which getData makes its calls.
 */
public class ArrayProfile {

    /**
     * The line end is a bare line feed on every platform, not the system separator. The TAB
     * constants set the indent depth of nested entries, from one to four tabs.
     */
    private static final String NEWLINE = "\n";
    private static final String TAB = "\t";
    private static final String TAB2 = "\t\t";
    private static final String TAB3 = "\t\t\t";
    private static final String TAB4 = "\t\t\t\t";
    /**
     * Placeholder text for values that are not collected. It is printed for the write consistency
     * group, and it is the battery value before the feature flag replaces it.
     */
    private static final String TBD = "<TBD>";
    /**
     * Byte divisors for unit conversion. GIGABYTE is 1073741824, which still fits in an int. With
     * integer operands the division truncates, so 1610612736 / GIGABYTE gives 1.
     */
    private static final int KILOBYTE = 1024;
    private static final int MEGABYTE = 1024 * 1024;
    private static final int GIGABYTE = 1024 * 1024 * 1024;

    //
    // get data and return for display
    //
    public static String getData(SYMbolAPIClientV1 client) {


        // The buffer every section builder appends to. It is returned as text even when a step
        // fails, so callers get a partial profile rather than an exception.
        StringBuffer profile = new StringBuffer();

        // Each client call is preceded by setTimeout with a value from ProcedureTimeout, so each
        // remote procedure gets its own limit. The object graph fetched here is the one snapshot
        // all section builders read. Only hot spare coverage, controller time and the default
        // group ports are requested separately.
        try {

            // Get the handy object graph
            client.setTimeout(new ProcedureTimeout().getProcTimeout(40));
	    ObjectBundle bundle = client.getObjectGraph();

            // Stays null if reading the array label or the coverage call throws. Both sit in one
            // inner try, so a failure while formatting the label also skips the coverage call. The
            // summary and hot spare sections both treat null as no coverage data.
            HotSpareCoverageList spares = null;
            try {
                // The header names the array by its user label, converted through
                // Utility.userLabelString like every label in this report.
                profile.append("PROFILE FOR STORAGE ARRAY: " + 
                    Utility.userLabelString(
                        bundle.getSa().getSaData().getStorageArrayLabel()) +
                    NEWLINE);

                // Get the array for hot spare data; failures here are ignored
                client.setTimeout(new ProcedureTimeout().getProcTimeout(141));
                spares = client.getHotSpareCoverage();
            } catch (Exception sube) {}

            // Get controller times
            client.setTimeout(new ProcedureTimeout().getProcTimeout(117));
            // This call has no try of its own. If it throws, the outer catch appends the exception
            // text and none of the sections below is written.
            ControllerTime ctime = client.getControllerTime();
    
            // fill the profile with data
            getArraySummaryData(bundle, spares, profile);
            getControllerData(bundle, ctime, profile);
            getVolumeGroupData(bundle, profile);
            getVolumeData(bundle, profile);
            getDriveData(bundle, profile);
            getHotSpareData(bundle, spares, profile);
            getTrayData(bundle, profile);
            getMappingData(bundle, profile, client);

        } catch (Exception e) {
            // An exception that escapes a section ends the profile at that point, with the
            // exception text appended. The sections below catch most of their own failures.
            profile.append("Exception: " + e.toString());
        }

        return profile.toString();
    }

    //
    // Gather the array summary data
    //  inputs:
    //   bundle, hot spare coverage (may be null), output buffer
    //
    private static void getArraySummaryData(ObjectBundle bundle, 
            HotSpareCoverageList spares, StringBuffer buf) {

        // Everything after the header sits in one try. An exception at any step leaves the summary
        // cut off and followed by a fixed message.
        buf.append(NEWLINE);
        buf.append("SUMMARY------------------------------" + NEWLINE);

        try {

            // Feature flags, cache, media scan period, staged firmware and premium features come
            // from the StorageArray. Firmware, NVSRAM version and the world-wide name come from
            // its SAData.
            StorageArray stArray = bundle.getSa();
            SAData array = bundle.getSa().getSaData();
            byte [] firmware = array.getFwVersion();
            byte [] wwn = array.getSaId().getWorldWideName();

            // get the array feature info
            boolean temp_bool = stArray.getFeatureParameters
                    ().getBattery_not_in_configuration();
            // Always overwritten below. The bundle flag says batteries are not in the
            // configuration, so false gives "Yes" and true gives "No".
            String battery = TBD;
            if(!temp_bool)
                battery = "Yes";
            else
                battery = "No";

            //
            //  Get some of the raw data -- nested for convenience
            //
            Controller [] controllers = bundle.getController();
            Drive [] drives = bundle.getDrive();

            // get the hot spares
            int hotSpares = 0;
            // One pass over the drives counts the drives flagged as hot spares and the drives
            // whose status value is not 6. getDriveData treats status 6 as a removed drive, so
            // removed drives are left out of the installed count.
            int installedDrives = 0;
            for(int x = 0; x < drives.length; x++) {
                if(drives[x].getHotSpare()) hotSpares++;

                // if this drive is installed, count it -- for "Number of installed drives"
                if (! (drives[x].getStatus().getValue() == 6)) {
                    installedDrives++;
                }
            }

            // look for hot spares in use
            int sparesInUse = 0;
            // Standby starts at the number of flagged hot spares and drops by one for each
            // coverage entry in use. Example: three flagged drives and one in-use entry give
            // Standby 2 and In use 1. With null coverage, every flagged drive counts as standby.
            int standbySpares = hotSpares;
            if(spares != null) {
                HotSpareCoverage [] coverage = spares.getHotSpareCoverage();
                for(int i = 0; i < coverage.length; i++) {
                    if(coverage[i].getInUse()) {
                        sparesInUse++;
                        standbySpares--;
                    }
                }
            }

            // get raw volume group/volume info
            VolumeGroup [] volumeGroups = bundle.getVolumeGroup();
            // The volume group and volume counts below are the plain lengths of the graph arrays,
            // with no filtering.
            Volume [] volumes = bundle.getVolume();

            //
            // build the output
            //
            buf.append(TAB + "Number of controllers: " + controllers.length + 
                NEWLINE);
            buf.append(TAB + "Number of volume groups: " + volumeGroups.length + 
                NEWLINE);
            buf.append(TAB + "Total number of volumes " + volumes.length + 
                NEWLINE);
            buf.append(TAB + "   Number of standard volumes: " + volumes.length + 
                NEWLINE);

            buf.append(TAB + "Number of installed drives: " + installedDrives +  NEWLINE);
            buf.append(TAB + "Total hot spare drives: " + hotSpares +  NEWLINE);
            buf.append(TAB + "   Standby: " + standbySpares +  NEWLINE);
            buf.append(TAB+ "   In use: " + sparesInUse +  NEWLINE);

            buf.append(TAB + "Current configuration" + NEWLINE);
            // Firmware bytes are rendered by Utility.bytesToDecimalString. The staged versions
            // further down use Utility.bytesToString instead.
            buf.append(TAB + "   Firmware version: " + 
                Utility.bytesToDecimalString(firmware) + 
                NEWLINE);
            // The NVSRAM version is already a string and is printed as it is.
            buf.append(TAB + "   NVSRAM version: " + array.getNvsramVersion() +  
                NEWLINE);

            // Get the Staged firmware information
            StagedFirmware staged = stArray.getStagedFirmware();
            buf.append(TAB + "Pending configuration" + NEWLINE);
            // Prints the staged-valid flag exactly as the bundle holds it; no inversion is applied
            // here.
            buf.append(TAB2 + "Staged firmware download supported?: " +
                       staged.getStagedFwValid() + NEWLINE);
            buf.append(TAB2 + "Note, the preceeding value is straight from the bundle," + NEWLINE);
            buf.append(TAB2 + "but I believe that it is inverted there for some reason." + NEWLINE);

            // The staged versions and transfer date stay "None" unless the staged timestamp is
            // positive. A zero or negative timestamp is read as nothing staged.
            String fw = "None";
            String nv = "None";
            String dt = "None";
            if (staged.getTimeStamp() > 0) {
                fw = Utility.bytesToString(staged.getFwVersion());
                nv = Utility.bytesToString(staged.getNvsramVersion());
                dt = Utility.convertDate(staged.getTimeStamp());
            }

            buf.append(TAB2 + "Firmware version: " + fw + NEWLINE);
            buf.append(TAB2 + "NVSRAM version: " + nv + NEWLINE);
            buf.append(TAB2 + "Tranferred on: " + dt + NEWLINE);

           
            buf.append(TAB + "NVSRAM configured for batteries: " + battery + 
                NEWLINE);
            // Cache block size is divided by 1024 to print kilobytes; for example, 16384 prints as
            // 16.
            buf.append(TAB + "Cache block size (in KB): " + 
                stArray.getCache().getCacheBlkSize()/KILOBYTE + NEWLINE);
            buf.append(TAB + "Media scan frequency (in days): " + 
                stArray.getMediaScanPeriod() + NEWLINE);

            // The array ID is formatted by Utility.wwnString from the SAData world-wide name.
            buf.append(TAB + "Storage array pseudo worldwide name (ID): " + 
                       Utility.wwnString(wwn) + NEWLINE);
            
            // The feature enable identifier uses Utility.bytesArrayString on the SAFE id, a
            // different formatter from the wwnString used for the array ID.
            buf.append(TAB + "Feature enable identifier: " +
                       Utility.bytesArrayString(stArray.getSafeId().getWorldWideName()) + NEWLINE);

            // show feature(s) enabled
            PremiumFeature [] features = stArray.getPremiumFeatures();
            // Only enabled premium features are listed, so the Enabled field always prints true.
            // Each feature takes one line: its translated capability, then the enabled, compliant
            // and within-limits flags, separated by tabs.
            for (int i = 0; i < features.length; i++) {
                PremiumFeature  feature = features[i];
                if (feature.getIsEnabled()) {
                    buf.append(TAB2 + Translator.translateCapability(feature.getCapability()));
                    buf.append(TAB + "Enabled " + feature.getIsEnabled());
                    buf.append(TAB + "Compliant " + feature.getIsCompliant());
                    buf.append(TAB + "WithinLimits " + feature.getIsWithinLimits() + NEWLINE);
                }
            }


            
            buf.append(NEWLINE);

        } catch (Exception e) {
            // The exception itself is not shown. Only a fixed message is appended after whatever
            // summary text was already written.
            buf.append("Problem with StorageArray data.");
        }
    }

    //
    // get Controller data and put it in 'buf'
    //
    private static void getControllerData(ObjectBundle bundle, ControllerTime ctime, StringBuffer buf) {

        // Writes one block per controller. The array-level NVSRAM version is read once and printed
        // unchanged under every controller.
        buf.append("Controllers------------------------------" + NEWLINE);
    
        try {

            Controller [] controllers = bundle.getController();
            String nvsram = bundle.getSa().getSaData().getNvsramVersion();

            buf.append("Number of controllers: " + controllers.length + NEWLINE + NEWLINE);

            // process the controllers
            for (int x = 0; x < controllers.length; x++) {
                Controller controller = controllers[x];

                // The block heading is the name Util.createName returns for this controller's ref.
                // The same helper names drives elsewhere in the report.
                buf.append(TAB + Util.createName(bundle, controller.getControllerRef()) + NEWLINE);
                buf.append(TAB + "   Status: " + Translator.translateControllerStatus(controller.getStatus().getValue()) + NEWLINE);
                buf.append(TAB + "   Current configuration" + NEWLINE);
                buf.append(TAB + "      Firmware version: " + NEWLINE);
                buf.append(TAB + "         Appware version: " + controller.getAppVersion() + NEWLINE);
                buf.append(TAB + "         Bootware version: " + controller.getBootVersion() + NEWLINE);
                buf.append(TAB + "      NVSRAM version: " + nvsram + NEWLINE);
                buf.append(TAB + "   Board ID: " + controller.getBoardID() + NEWLINE);
                buf.append(TAB + "   Product ID: " + controller.getProductID() + NEWLINE);
                buf.append(TAB + "   Product revision: " + controller.getProductRevLevel() + NEWLINE);
                buf.append(TAB + "   Serial number: " + controller.getSerialNumber() + NEWLINE);
                // The manufacture date goes through Utility.convertDate, the same conversion used
                // for every timestamp in this report.
                buf.append(TAB + "   Date of manufacture: " + Utility.convertDate(controller.getManufacturerDate()) + NEWLINE);

                // Cache and processor memory sizes are printed as raw values joined by a slash,
                // with no unit conversion.
                buf.append(TAB + "   Cache/processor size (MB): " +
                           controller.getCacheMemorySize() +
                           "/" + controller.getProcessorMemorySize() + NEWLINE);



                // show date/time
                if (x == 0) {
                    // Both clock times come from the single ControllerTime call. The first
                    // controller in the array gets the A time and every later controller gets the
                    // B time, so the pairing follows the order of the controller array.
                    buf.append(TAB + "   Date/Time: " + Utility.convertDate(ctime.getControllerATime()) + NEWLINE);
                } else {
                    buf.append(TAB + "   Date/Time: " + Utility.convertDate(ctime.getControllerBTime()) + NEWLINE);
                }

                // Associated volumes
                buf.append(TAB + "   Associated Volumes (* = Preferred Owner):" + NEWLINE);
                // Lists the volumes this controller currently owns and marks those it also
                // prefers. This calls the ControllerRef overload of getAssociatedVolumes.
                buf.append(getAssociatedVolumes(bundle, controller.getControllerRef(), TAB3) + NEWLINE);

                // ethernet interface data
                NetInterfaceTypeData [] net = controller.getNetInterfaces();
                // Each network interface is read through getEthernet. The IP address, subnet mask
                // and gateway are int values turned into dotted text by Utility.convertIpAddr.
                for (int i = 0; i < net.length; i++) {
                    EthernetInterface enet = net[i].getEthernet();
                    int gwip = enet.getGatewayIp();
                    int ip = enet.getIp();
                    // The number printed is the interface's position plus one, so each Ethernet
                    // interface of one controller shows its own port number.
                    buf.append(TAB + "   Ethernet port: " + (i + 1) + NEWLINE);
                    // The MAC address bytes are formatted by Utility.bytesToString.
                    buf.append(TAB + "      MAC address: " + Utility.bytesToString(enet.getMacAddr()) + NEWLINE);
                    buf.append(TAB + "      IP address: " + Utility.convertIpAddr(ip) + NEWLINE);
                    buf.append(TAB + "      Subnet mask: " + Utility.convertIpAddr(enet.getSubnetMask()) + NEWLINE);
                    buf.append(TAB + "      Gateway: " + Utility.convertIpAddr(gwip) + NEWLINE);
                    buf.append(TAB + "      Remote login: " + enet.getRloginEnabled() + NEWLINE);
                }
    
                buf.append(NEWLINE);
    
                // drive side interface data (type 2 = fibre)
                IOInterfaceTypeData [] driveIFData = controller.getDriveInterfaces();
                // Only drive-side interfaces with type value 2 are printed; other types are
                // skipped silently. Drive-side rates carry an MB/s suffix, while the host-side
                // rates below print the bare value.
                for (int i = 0; i < driveIFData.length; i++) {
                    int type = driveIFData[i].getInterfaceType().getValue();
                    if (type == 2) {
    
                        FibreInterface fc = driveIFData[i].getFibre();
    
                        buf.append(TAB + "   Drive interface: Fibre" + NEWLINE);
                        buf.append(TAB + "      Channel: " + fc.getChannel() + NEWLINE);
                        buf.append(TAB + "      Maximum data rate: " + fc.getMaxSpeed() + " MB/s" + NEWLINE);
                        buf.append(TAB + "      Current data rate: " + fc.getSpeed() + " MB/s" + NEWLINE);
    
                        // The link status enum value is turned into text by
                        // Translator.translateLinkStatus, the same translator the drive channel
                        // statistics use.
                        int temp = fc.getLinkStatus().getValue();
                        buf.append(TAB + "      Link status: " + 
                                   Translator.translateLinkStatus(temp) + NEWLINE);
                    }
                }
    
                // Host interface data (type 2 = fibre)
                IOInterfaceTypeData [] hostIfData = controller.getHostInterfaces();
                // Uses the same type filter as the drive side. Host interfaces also print port id,
                // loop id, topology, and the world-wide port and node names.
                for (int i = 0; i < hostIfData.length; i++) {
                    int type = hostIfData[i].getInterfaceType().getValue();
                    if (type == 2) {

                        FibreInterface fc = hostIfData[i].getFibre();

                        buf.append(TAB + "   Host interface: Fibre" + NEWLINE);
                        buf.append(TAB + "      Port: " + 
                                   Utility.bytesArrayString(fc.getPortId()) + NEWLINE);
                        buf.append(TAB + "      NL-Port ID: " + fc.getLoopID() + NEWLINE);
                        buf.append(TAB + "      Maximum data rate: " + fc.getMaxSpeed() + NEWLINE);
                        buf.append(TAB + "      Current data rate: " + fc.getSpeed() + NEWLINE);

                        int temp = fc.getLinkStatus().getValue();
                        buf.append(TAB + "      Link status: " + 
                                Translator.translateLinkStatus(temp) + NEWLINE);
                        buf.append(TAB + "      Topology: " + 
                                   Translator.translateTopologyType(fc.getTopology().getValue()) +
                                   NEWLINE);
                        buf.append(TAB + "      World-wide port name: " + 
                                   Utility.wwnString(fc.getPortName()) + NEWLINE);
                        buf.append(TAB + "      World-wide node name: " +
                                   Utility.wwnString(fc.getNodeName()) + NEWLINE);
                        buf.append(TAB + "      Part type: " + fc.getPart() + NEWLINE);
                    }
                }
    
                buf.append(NEWLINE);
            }
        } catch (Exception e) {
            // Unlike most sections, this one appends the exception text and its full stack trace,
            // one frame per line. Control then returns to getData, which goes on to the volume
            // group section.
            buf.append("Error getting controller data" + NEWLINE);
            buf.append(e.toString() + NEWLINE);

            StackTraceElement[] ste = e.getStackTrace();
            for (int z = 0; z < ste.length; z++) {
                buf.append(ste[z].toString() + NEWLINE);
            }
        }
    }

    //
    // Return Volumes associated with a controller and controllerref
    //  inputs:
    //   bundle, a controller ref,  and indent string
    //
    //  *TBD -- this would be more efficient if we indexed the results by controller
    //
    private static String getAssociatedVolumes(ObjectBundle bundle, ControllerRef cref, String indent) {

        // holds returned volume info
        StringBuffer assocVols = new StringBuffer();

        // Token of the controller being matched. A volume appears only if this controller is its
        // current manager, with an asterisk when it is also the preferred manager. A volume
        // preferred here but owned by the other controller is not listed. Output is one indented
        // label per line, or empty.
        byte [] target = cref.getRefToken();
            
        try {

            // loop through volumes and check for controller association
            Volume [] volumes = bundle.getVolume();
            for (int x = 0; x < volumes.length; x++) {

                Volume volume = volumes[x];
                // Both manager tokens are read before any comparison. If either manager ref is
                // missing and throws, the whole scan ends, not just that volume.
                byte [] cman = volume.getCurrentManager().getRefToken();
                byte [] pman = volume.getPreferredManager().getRefToken();

                // check of controller target
                if (Utility.rawCompare(target, cman)) {
                    String label = Utility.userLabelString(volume.getLabel());
                    assocVols.append(indent + label);

                    // check if preferred owner
                    if (Utility.rawCompare(target, pman)) {
                        assocVols.append("*");
                    }

                    assocVols.append(NEWLINE);
                }
            }
        } catch(Exception e) {}

        // Any exception ends the scan quietly, and the lines gathered so far are returned.
        return assocVols.toString();
    }

    //
    // Return Volumes associated with a volume group
    //  inputs:
    //   bundle, a volume group ref,  and indent string
    //
    private static String getAssociatedVolumes(ObjectBundle bundle, VolumeGroupRef vgref, String indent) {

        // holds returned volume info
        StringBuffer assocVols = new StringBuffer();

        // Picks volumes whose volume group token equals the target and prints each as its label
        // plus capacity in whole gigabytes. Example: a 10737418240-byte volume prints "(10 GB)".
        // With integer capacities, anything under 1 GiB prints "(0 GB)".
        byte [] target = vgref.getRefToken();
        try {
            // loop through volumes and check for volume group association
            Volume [] volumes = bundle.getVolume();
            for (int x = 0; x < volumes.length; x++) {

                Volume volume = volumes[x];
                // Each volume holds exactly one volume group ref, so a volume can appear under
                // only one group.
                byte [] parent = volume.getVolumeGroupRef().getRefToken();

                // check for volume group target
                if (Utility.rawCompare(target, parent)) {
                    String label = Utility.userLabelString(volume.getLabel());
                    String capacity = "" + volume.getCapacity()/GIGABYTE;
                    assocVols.append(indent + label + " (" + capacity + " GB)");
                    assocVols.append(NEWLINE);
                }
            }
        } catch(Exception e){}

        return assocVols.toString();
    }

    //
    // Return drives associated with a volume group
    //  inputs:
    //   bundle, a volume group ref, indent string
    //
    private static String getAssociatedDrives(ObjectBundle bundle, VolumeGroupRef vgref, String indent) {

        // holds returned info
        StringBuffer assocDrives = new StringBuffer();
        
        // raw ref to volume group
        byte [] target = vgref.getRefToken();

        // Scans every drive and names those whose current volume group token matches. The inner
        // try means a drive whose ref read throws is skipped without ending the loop. The outer
        // try only guards fetching the drive array.
        try {
    
            // get drive data from bundle
            Drive [] drives = bundle.getDrive();

            // loop through drives, comparing each drive's volume group ref
            for (int x = 0; x < drives.length; x++) {
                Drive drive = drives[x];

                try {

                    byte [] parent = drive.getCurrentVolumeGroupRef().getRefToken();
                        // check for volume group target
                    if (Utility.rawCompare(target, parent)) {
                        // The drive line is the name Util.createName returns for the drive ref,
                        // the same naming used in the drive and hot spare sections.
                        String name = Util.createName(bundle, drive.getDriveRef());
                        assocDrives.append(indent + name);
                        assocDrives.append(NEWLINE);
                    }
                } catch (Exception e) {}
            }
        } catch(Exception e) { }
        
        return assocDrives.toString();
    }

    //
    // get VolumeGroup data and put it in 'buf'
    //
    private static void getVolumeGroupData(ObjectBundle bundle, StringBuffer buf) {
        // Writes the group count, then for each group its sequence number, RAID level, online
        // state and tray loss protection, followed by its member volumes and drives from the two
        // helper scans.
        buf.append(NEWLINE + "Virtual Disks (Volume Groups) --------------" + NEWLINE);
   
        try {

            // Get VolumeGroups and drive data from the bundle
            VolumeGroup [] volumeGroups = bundle.getVolumeGroup();

            // The count is the length of the graph's volume group array.
            buf.append("Number of volume groups: " + volumeGroups.length +  NEWLINE);
            buf.append(NEWLINE);

            // process the volume groups
            for (int v = 0; v < volumeGroups.length; v++) {
                VolumeGroup volumeGroup = volumeGroups[v];

                // The heading uses the raw sequence number. getVolumeGroupID prints the same
                // number with a "VolumeGroup." prefix, and that is how volumes, drives and hot
                // spares refer back to these groups.
                buf.append("\tVolumeGroup " + volumeGroup.getSequenceNum() + NEWLINE);

                buf.append("\t\tRaid Level: " + Translator.translateRaidLevel(volumeGroup.getRaidLevel().getValue()) +
                           NEWLINE);
                // Online is printed as the negation of the group's offline flag.
                buf.append("\t\tOnline: " + !volumeGroup.getOffline() + NEWLINE);
                buf.append("\t\tTray loss protection: " +
                           volumeGroup.getTrayLossProtection() + NEWLINE);
                buf.append("\t\tAssociated volumes and free capacities:" + NEWLINE);
                // List volumes associated with the volume group
                buf.append(getAssociatedVolumes(bundle, volumeGroup.getVolumeGroupRef(), "\t\t\t"));
                
                buf.append("\t\tAssociated drives" + NEWLINE);
                // list drives associated with the volume group
                buf.append(getAssociatedDrives(bundle, volumeGroup.getVolumeGroupRef(), "\t\t\t"));
            }
        } catch (Exception e) {
            // The message has no line end of its own. The next section begins with NEWLINE, which
            // separates the two.
            buf.append("Error accessing volume group data");
        }
    }

    //
    // get Volume data and put it in 'buf'
    //
    private static void getVolumeData(ObjectBundle bundle, StringBuffer buf) {

        // Writes the standard volume summary and details, then snapshots, mirrored pairs, copies
        // and missing volumes. All of these share one try. An exception in any part, including
        // getSnapshotData, which has no handler of its own, skips every later part and appends a
        // fixed message.
        try {

            buf.append(NEWLINE);
            buf.append("STANDARD VOLUMES------------------------------" + NEWLINE);
            buf.append(NEWLINE);

            // process the volumes
            Volume [] volumes = bundle.getVolume();
            buf.append("SUMMARY" + NEWLINE);
            buf.append("\tNumber of standard volumes: " + volumes.length +
                       NEWLINE);
            buf.append(NEWLINE);
            buf.append("\tNAME\t\tSTATUS\tCAPACITY\tRAID LEVEL\tVDISK(VOLUME GROUP)" + NEWLINE);
            // Each row holds the label, translated status, capacity in whole gigabytes, RAID
            // level, and the group id from getVolumeGroupID. The group id falls back to "Unknown"
            // when the ref matches no group.
            for (int v = 0; v < volumes.length; v++) {
                Volume volume = volumes[v];
                buf.append(TAB);
                buf.append(Utility.userLabelString(volume.getLabel()) + TAB);
                buf.append(Translator.translateVolumeStatus(volume.getStatus().getValue()) + TAB);
                buf.append((volume.getCapacity())/GIGABYTE + " GB" + TAB2);
                buf.append(Translator.translateRaidLevel(volume.getRaidLevel()) + TAB2);
                buf.append(getVolumeGroupID(bundle, volume.getVolumeGroupRef()));
                
                buf.append(NEWLINE);
            }
            buf.append(NEWLINE);

            buf.append("DETAILS" + NEWLINE);
            // The detail pass walks the same array in the same order, adding handle, WWN, owners,
            // sizes and cache settings for each volume.
            for (int v = 0; v < volumes.length; v++) {
                Volume volume = volumes[v];
                // The cache settings object is read once per volume and supplies all the cache
                // lines below.
                VolumeCache cache = volume.getCache();

                // Volume name
                buf.append(TAB + "Volume name: " +
                    Utility.userLabelString(volume.getLabel()) + NEWLINE);

                // Volume handle
                buf.append(TAB2 + "Volume handle: " + volume.getVolumeHandle() + 
                           NEWLINE);

                // Volume WWN
                buf.append(TAB2 + "Volume WWN: " + 
                    Utility.wwnString(volume.getWorldWideName()) + NEWLINE);

                // Status
                buf.append(TAB2 + "Status: " + 
                    Translator.translateVolumeStatus((volume.getStatus()).getValue()) + NEWLINE);

                // Preferred and current owner
                buf.append(TAB2 + "Preferred owner: " + 
                           ReportUtilities.findControllerName(bundle, volume.getPreferredManager()) + NEWLINE);
                // Both owners are resolved by ReportUtilities.findControllerName from the volume's
                // manager refs, so the names match those used in the mapping table.
                buf.append(TAB2 + "Current owner: " +  
                           ReportUtilities.findControllerName(bundle, volume.getCurrentManager()) + NEWLINE);
                           

                // Capacity
                buf.append(TAB2 + "Capacity: " + volume.getCapacity()/GIGABYTE +
                    " GB" + NEWLINE);
                buf.append(TAB2 + "Raid level: " + 
                    Translator.translateRaidLevel(volume.getRaidLevel()) + NEWLINE);
                // Segment size is divided by 1024 to print kilobytes; for example, 131072 prints
                // as 128 KB.
                buf.append(TAB2 + "Segment size: " + 
                    volume.getSegmentSize() /KILOBYTE + " KB" + NEWLINE);
    
                // more vol data
                buf.append(TAB2 + "Reconstruction priority: " +
                    volume.getReconPriority() + NEWLINE);
                // Uses the same lookup as the summary table, so an unmatched group ref prints
                // "Unknown" here too.
                buf.append(TAB2 + "Associated volume group: " + getVolumeGroupID(bundle, volume.getVolumeGroupRef()) + NEWLINE);
    
                buf.append(TAB2 + "Read cache enabled: " +
                    cache.getReadCacheEnable() + NEWLINE);
                buf.append(TAB2 + "Read cache active: " +
                    cache.getReadCacheActive() + NEWLINE);
                buf.append(TAB2 + "Write cache enabled: " +
                    cache.getWriteCacheEnable() + NEWLINE);
                buf.append(TAB2 + "Write cache active: " +
                    cache.getWriteCacheActive() + NEWLINE);
                buf.append(TAB2 + "Write cache without batteries: " +
                    cache.getCwob() + NEWLINE);
                buf.append(TAB2 + "Write cache with mirroring enabled: " +
                    cache.getMirrorEnable() + NEWLINE);
                buf.append(TAB2 + "Write cache with mirroring active: " +
                    cache.getMirrorActive() + NEWLINE);
                // The flush modifier is printed through its translator, not as a raw number.
                buf.append(TAB2 + "Flush write cache after (in seconds): " +
                  Translator.translateCacheFlushModifier(
                  cache.getCacheFlushModifier()) + NEWLINE);
                buf.append(TAB2 + "Cache read ahead multiplier: " +
                    cache.getReadAheadMultiplier() + NEWLINE);
                // Media scan settings are fetched through getMediaScan separately for each of the
                // two lines.
                buf.append(TAB2 + "Media scan enabled: " +
                    volume.getMediaScan().getEnable() + NEWLINE);
                buf.append(TAB2 + "Media scan with parity check: " +
                    volume.getMediaScan().getParityValidationEnable() + NEWLINE);
    
                buf.append(NEWLINE);
            }

            // SNAPSHOT Volumes
            HLVolumeBundle hlVolBundle = bundle.getHighLevelVolBundle();
            // Snapshot, mirror and copy objects come from the high-level volume bundle. They refer
            // to ordinary volumes only by ref token, so each one is matched back to the volumes
            // array.
            SnapshotVolume [] snapVols = hlVolBundle.getSnapshotVol();

            // print the Snapshot Volume data
            getSnapshotData(bundle, volumes, snapVols, buf);

            //
            //  MIRRORED PAIRS
            //
            buf.append(NEWLINE);

            // Get MirrorProxy Volumes -- list of MPV which contain ref to
            //  both volumes but not volume data
            MirrorProxyVolume[] mirrorVolumes = hlVolBundle.getMirrorVol();

            // Get RemoteVolume data
            RemoteVolume[] rVols = hlVolBundle.getRemoteVol();
            buf.append("MIRRORED PAIRS------------------------------" + NEWLINE);

            // print data for each MirrorProxyVolume
            buf.append("SUMMARY" + NEWLINE);
            buf.append(NEWLINE);
            // The pair count is the number of mirror proxy volumes, whether or not their volumes
            // can be matched.
            buf.append("\tNumber of mirrored pairs: " + mirrorVolumes.length);
            buf.append(NEWLINE);
            buf.append(NEWLINE);

            // populate local (Volume) and remote (RemoteVolume)
            //  volume names from corresponding lists
            Volume [] lv = new Volume[mirrorVolumes.length];
            // lv and rv run parallel to mirrorVolumes: slot x holds the local Volume and the
            // RemoteVolume matched for pair x, or null when no token matches. A null slot prints
            // as Unknown in the summary.
            RemoteVolume [] rv = new RemoteVolume[mirrorVolumes.length];

            //
            //  Trace the ref tokens in the references to resolve names
            //
            for (int x = 0; x < mirrorVolumes.length; x++) {

                //
                // MPV has ref to Volume (on this host ) and RemoteVolume
                //

                // match up MIRROR volume with Volume for current host
                Volume localVolume = null; 
                // Local side: the pair's base volume token is compared with each volume's own ref
                // token, and the first match wins.
                AbstractVolRef localVolRef = mirrorVolumes[x].getBaseVolume(); 
                for (int i = 0; i < volumes.length; i++) { 
                    if (Utility.rawCompare(localVolRef.getRefToken(),
                                           volumes[i].getVolumeRef().getRefToken())) { 
                        lv[x] = volumes[i];
                        break; 
                    } 
                } 
    
                // match up MIRROR volume with RemoteVolume object
                RemoteVolume remoteVolume = null; 
                // Remote side: matched against the RemoteVolume list by remote ref token, not
                // against the local volumes.
                RemoteVolRef remoteVolRef = mirrorVolumes[x].getRemoteVolRef(); 
                for (int i = 0; i < rVols.length; i++) { 
                    if (Utility.rawCompare(remoteVolRef.getRefToken(),
                                           rVols[i].getRemoteVolRef().getRefToken())) { 
                        rv[x] = rVols[i]; 
                        break; 
                    } 
                }
            }

            // print out the data
            buf.append("\tWrite consistency group:" + TBD + NEWLINE);
            buf.append("\tL = Local volume" + NEWLINE);
            buf.append("\tR = Remote volume" + NEWLINE + NEWLINE);
    
    
            // Summary listing
            buf.append("\tLOCAL VOLUME,  ROLE,  REMOTE VOLUME,  ROLE,  MIRROR STATUS" + NEWLINE);
            // Writes one line per pair, in mirrorVolumes order: local label and role, remote label
            // and role, then the local mirror status. If a side is unmatched it shows Unknown, but
            // both roles still print from the proxy.
            for (int x = 0; x < mirrorVolumes.length; x++) {
    
                // print out info about the mirrored pair
                buf.append(TAB + (lv[x] == null ? "Unknown" : Utility.userLabelString(lv[x].getLabel())) +  " (L), "); 
                // Roles are read from the mirror proxy, not from the matched volumes, so they
                // never depend on the lookup result.
                buf.append("Role: " + Translator.translateMirrorProxyRole(mirrorVolumes[x].getLocalRole())); 

                buf.append(", " + (rv[x] == null ? "Unknown" : Utility.userLabelString(rv[x].getRemoteVolUserLabel())) + " (R), "); 
                buf.append("Role: " + Translator.translateMirrorProxyRole(mirrorVolumes[x].getRemoteRole())); 
                buf.append(", Status: " + 
                    Translator.translateMirrorProxyStatus(
                        mirrorVolumes[x].getLocalMirrorStatus())); 
                buf.append(NEWLINE);
            }
            buf.append(NEWLINE);

            //
            // Mirror Details
            //
            buf.append("DETAILS" + NEWLINE);
            // The details repeat the token lookups into local variables, so they find the same
            // matches as lv and rv. The local and remote subsections print only for sides that
            // were found.
            for (int x = 0; x < mirrorVolumes.length; x++) {

                //
                // MPV has ref to Volume (on this host ) and RemoteVolume
                //

                // match up MIRROR volume with Volume for current host
                Volume localVolume = null; 
                AbstractVolRef localVolRef = mirrorVolumes[x].getBaseVolume(); 
                for (int i = 0; i < volumes.length; i++) { 
                    if (Utility.rawCompare(localVolRef.getRefToken(),
                                           volumes[i].getVolumeRef().getRefToken())) { 
                        localVolume = volumes[i];
                        break; 
                    } 
                } 
    
                // match up MIRROR volume with RemoteVolume object
                RemoteVolume remoteVolume = null; 
                RemoteVolRef remoteVolRef = mirrorVolumes[x].getRemoteVolRef(); 
                for (int i = 0; i < rVols.length; i++) { 
                    if (Utility.rawCompare(remoteVolRef.getRefToken(),
                                           rVols[i].getRemoteVolRef().getRefToken())) { 
                        remoteVolume = rVols[i]; 
                        break; 
                    } 
                }

                //  ------------------    Details
                // pair
                buf.append(TAB + "Mirrored pair: " + 
                           (localVolume == null ? "Unknown" : Utility.userLabelString(localVolume.getLabel())));
                buf.append(" and " + (remoteVolume == null ? "Unknown" : Utility.userLabelString(remoteVolume.getRemoteVolUserLabel()))); 
                buf.append(NEWLINE);

                buf.append(TAB2 + "Mirror Status: " + 
                    Translator.translateMirrorProxyStatus(
                        mirrorVolumes[x].getLocalMirrorStatus())); 
                buf.append(NEWLINE);
                // Write mode and mirror status come from the proxy itself, so they print even when
                // neither volume is matched.
                MirrorProxyWriteMode mpwm = mirrorVolumes[x].getLocalWriteMode();
                buf.append(TAB2 + "Write mode: " + Translator.translateLocalWriteMode(mpwm));
                buf.append(NEWLINE);

                // Local Volume
                if (localVolume != null) {
                    buf.append(TAB3 + "Local Volume: " + 
                        Utility.userLabelString(localVolume.getLabel()));
                    buf.append(NEWLINE);
    
                    buf.append(TAB4 + "Volume ID: " + 
                        Utility.wwnString(localVolume.getWorldWideName()));
                    buf.append(NEWLINE);
    
                    buf.append(TAB4 + "Role: " + 
                        Translator.translateMirrorProxyRole(mirrorVolumes[x].getLocalRole()));
                    buf.append(NEWLINE);
    
                    // Capacity here is the raw value with no unit conversion, unlike the gigabyte
                    // figures in the volume tables.
                    buf.append(TAB4 + "Capacity: " + localVolume.getCapacity()); 
                    buf.append(NEWLINE);

                    // The synchronization priority enum is turned into text by
                    // Translator.translateMirrorSyncPriority.
                    MirrorSyncPriority msp = mirrorVolumes[x].getLocalPriority();
                    buf.append(TAB4 + "Synchronization priority: " + 
                                Translator.translateMirrorSyncPriority(msp));
                    buf.append(NEWLINE);

                    // Resynchronization shows Automatic when the proxy's auto-resync flag is set,
                    // and Manual otherwise.
                    boolean mode = mirrorVolumes[x].getAutoResync();
                    String setting = mode ? "Automatic" : "Manual";
                    buf.append(TAB4 + "Resynchronization: " + setting );
                    buf.append(NEWLINE);
                    buf.append(TAB4 + "Local storage array: " ); 
                    buf.append(NEWLINE);
                }

                // Remote Volume
                if (remoteVolume != null) {
                    // The remote label, WWN and capacity all come from the RemoteVolume record,
                    // because the remote volume is not in the local volumes array.
                    buf.append(TAB3 + "Remote volume: " +
                        Utility.userLabelString(remoteVolume.getRemoteVolUserLabel()));
                    buf.append(NEWLINE);
    
                    buf.append(TAB4 + "Volume ID: " +
                        Utility.wwnString(remoteVolume.getRemoteVolWWN()));
                    buf.append(NEWLINE);

                    buf.append(TAB4 + "Role: " + 
                        Translator.translateMirrorProxyRole(mirrorVolumes[x].getRemoteRole()));
                    buf.append(NEWLINE);

                    // The remote capacity is also printed raw, matching the local Capacity line
                    // above.
                    buf.append(TAB4 + "Capacity: " + remoteVolume.getRemoteVolCapacity()); 
                    buf.append(NEWLINE);

                    buf.append(TAB4 + "Remote storage array: " );
                    buf.append(NEWLINE + NEWLINE);
                }
            }

            //
            //  Copy Volumes
            //
            buf.append("COPIES------------------------------" + NEWLINE);
            // Each copy names its source by an AbstractVolRef and its target by a LegacyVolRef.
            // Both are resolved against the volumes array by token, independently, so either name
            // can be Unknown.
            VolumeCopy[] copyVols = hlVolBundle.getVolumeCopy();
            buf.append("Number of copies: " + copyVols.length + NEWLINE);
            for (int i = 0; i < copyVols.length; i++) {

                AbstractVolRef sourceVolRef = copyVols[i].getSourceVolume();
                LegacyVolRef targetVolRef = copyVols[i].getTargetVolume();

                // find source vol      
                // *tbd index this
                Volume sourceVolume = null; 
                // The source lookup compares the source ref token with each volume's ref token and
                // stops at the first match. The target lookup below does the same.
                for (int z = 0; z < volumes.length; z++) {
                    if (Utility.rawCompare(sourceVolRef.getRefToken(),
                        volumes[z].getVolumeRef().getRefToken())) { 
                        sourceVolume = volumes[z]; 
                        break; 
                    } 
                }  

        	// find target vol      
                // *tbd index this 
                Volume targetVolume = null; 
                for (int z = 0; z < volumes.length; z++) {
                    if (Utility.rawCompare(targetVolRef.getRefToken(),
                        volumes[z].getVolumeRef().getRefToken())) { 
                        targetVolume = volumes[z]; 
                        break; 
                    } 
                }   

                // These names are computed once and reused for both the pair line and the source
                // and target lines.
                String sourceName = sourceVolume == null ? "Unknown" : Utility.userLabelString(sourceVolume.getLabel());
                String targetName = targetVolume == null ? "Unknown" : Utility.userLabelString(targetVolume.getLabel());

                // copy pair
                buf.append("\t\tCopy pair: " + sourceName + " and " + targetName + NEWLINE);

                // Status, start time, completion time and priority are appended one after another
                // with no line ends between them. The priority prints its raw numeric value.
                buf.append("\t\tCopy status: " + 
                        Translator.translateVolumeCopyStatus(copyVols[i].getStatus())); 
                buf.append("\t\tStart timestamp: " + 
                           Utility.convertDate(copyVols[i].getCopyStartTime()));
                buf.append("\t\tCompletion timestamp: " + 
                           Utility.convertDate(copyVols[i].getCopyCompleteTime()));

                buf.append("\t\tCopy priority: " + 
                        copyVols[i].getCopyPriority().getValue());

                // Source     
                buf.append("\t\tSource volume: " +
                    sourceName + NEWLINE);
                buf.append("\t\t\tVolume ID: " + 
                    (sourceVolume == null ? "Unknown" : Utility.wwnString(sourceVolume.getWorldWideName())) +
                    NEWLINE);
    
                // Target
                buf.append("\t\tTarget volume: " +
                           targetName + NEWLINE );
                buf.append("\t\t\tVolume ID: " + 
                    (targetVolume == null ? "Unknown" : Utility.wwnString(targetVolume.getWorldWideName())) +
                    NEWLINE);
                // Read-only is the negation of the target's writable permission, printed only when
                // the target was found. An unfound target shows Unknown for its ID and gets no
                // Read-only line.
                if (targetVolume != null) {
                    boolean readOnly = !targetVolume.getPerms().getWritable();
                    buf.append("\t\t\tRead-only: " + readOnly  + NEWLINE);
                }

                buf.append(NEWLINE);
            }

        	//
            //  Missing Volumes
            //
            buf.append(NEWLINE);
            buf.append("MISSING VOLUMES------------------------------" + NEWLINE);
            // Missing volumes come from the ghost volume bundle, and each one is listed by its WWN
            // alone.
            GhostVolume [] ghostVols = bundle.getGhostVolBundle().getGhostVol(); 
            buf.append("Number of missing volumes: " + ghostVols.length + NEWLINE);

            for (int i = 0; i < ghostVols.length; i++) {
                buf.append(TAB +"Volume WWN: " + 
                    Utility.wwnString(ghostVols[i].getWorldWideName()));
                buf.append(NEWLINE);
            }

        } catch (Exception e) {
            // Like the other fixed messages, this hides the exception, and whatever volume text
            // was already written stays in place.
            buf.append("Error accessing volume data");
        }
    }

    //
    // return a vg id given a ref
    //  
    //  Todo -- index this on startup if this method is taugh
    //
    private static String getVolumeGroupID(ObjectBundle bundle, VolumeGroupRef ref ) {
 
        // Returned when no group token matches or reading the graph throws. On a match the id is
        // "VolumeGroup." plus the group's sequence number, so sequence 3 gives "VolumeGroup.3".
        // The scan stops at the first match.
        String id = "Unknown";

        try {
            VolumeGroup[] groups = bundle.getVolumeGroup(); 

            // find the target volume group        
            byte[] targetVG = ref.getRefToken(); 
            for (int x = 0; x < groups.length; x++) {

                // find the volume group
                byte[] currentVG = groups[x].getVolumeGroupRef().getRefToken(); 
                if (Utility.rawCompare(targetVG, currentVG)) { 

                    // match
                    id = "VolumeGroup." + groups[x].getSequenceNum();
                    break; 
                } 
            }
        } catch (Exception e){}
        return id;
    }


   //
   // Append Snapshot info to buf
   //
   private static void getSnapshotData(ObjectBundle bundle, 
           Volume [] volumes, SnapshotVolume[] snapVols, StringBuffer buf) {

        // Runs inside getVolumeData's try and has none of its own. volumes is the same array
        // getVolumeData read earlier, not a fresh fetch.
        buf.append(NEWLINE);
        buf.append("SNAPSHOT VOLUMES------------------------------" + NEWLINE);

        buf.append("Number of snapshot volumes: " + snapVols.length + NEWLINE);
        for (int x = 0; x < snapVols.length; x++) {

            //
            //  snapshot needs two volume object refs to build this report.
            //  find 'Base' volume --> volume object
            //  'Legacy' volume -->   volume objectRef
            //
                   
            AbstractVolRef baseVolRef = snapVols[x].getBaseVolume();
            // Two lookups per snapshot: the base volume ref and the repository volume ref, which
            // the output calls Legacy. Each is resolved separately by token against the volumes
            // array.
            LegacyVolRef legacyVolRef = snapVols[x].getRepositoryVolume ();

            // match this with volume
            Volume baseVol = null; 
            for (int z = 0; z < volumes.length; z++) { 
                if (Utility.rawCompare(volumes[z].getVolumeRef().getRefToken(), // vol.ref
                                  baseVolRef.getRefToken())) {     // snap vol ref 
                    baseVol = volumes[z]; 
                    break; 
                } 
            } 

            // match this with volume if non-null
            Volume legacyVol = null; 
            for (int z = 0; z < volumes.length; z++) { 
                if (Utility.rawCompare(volumes[z].getVolumeRef().getRefToken(), // vol.ref
                            legacyVolRef.getRefToken())) {     // snap vol ref 
                    legacyVol = volumes[z]; 
                    break; 
                } 
            }

            // snapshot label
            buf.append(TAB + "Snapshot Label: " + 
                       Utility.userLabelString(snapVols[x].getLabel()));
            // The snapshot's own label and WWN come from the snapshot record, not from a matched
            // volume, so they always print.
            buf.append(NEWLINE);

            // WWN
            buf.append(TAB + "WWN: " + 
                Utility.wwnString(snapVols[x].getWorldWideName()));
            buf.append(NEWLINE);

            // Snapshot Status
            buf.append(TAB + "Snapshot Status: " + 
                Translator.translateSnapshotStatus(snapVols[x].getStatus()));
            buf.append(NEWLINE);

            // extent size
            buf.append(TAB + "Extent size: " + 
                    snapVols[x].getExtentSize());
            buf.append(NEWLINE);
            
            // extent start
            buf.append(TAB + "Extent start: " + 
                    snapVols[x].getExtentStart());
            buf.append(NEWLINE);
            
            // Base volume
            if (baseVol != null) {
                // The Base and Legacy lines are left out, not marked Unknown, when their volume is
                // not found. Snapshot entries can therefore have different line counts.
                buf.append(TAB + "Base Volume: " + 
                    Utility.userLabelString(baseVol.getLabel()));
                buf.append(NEWLINE);
            }
            
            // Legacy volume
            if (legacyVol != null) {
                buf.append(TAB + "Legacy Volume: " + 
                           Utility.userLabelString(legacyVol.getLabel()));
                buf.append(NEWLINE);

            }
           
            //
            // Additional snapshot attributes
            buf.append(TAB + "Action: " + Translator.translateSnapshotAction(snapVols[x].getAction()));
            buf.append(NEWLINE);
            // Children-inactive, rollback priority, thresholds and the client attribute print
            // their raw values. Action, status and repository full policy go through their
            // translators.
            buf.append(TAB + "Children Inactive: " + snapVols[x].getChildrenInactive());
            buf.append(NEWLINE);
            buf.append(TAB +"Rollback Priority: " + snapVols[x].getRollbackPriority());
            buf.append(NEWLINE);
            // The snapshot time is converted with Utility.convertDate like the other timestamps.
            buf.append(TAB +"Last Snapshot: " + Utility.convertDate(snapVols[x].getSnapshotTime()));
            buf.append(NEWLINE);
            buf.append(TAB +"Repository Full: " + snapVols[x].getRepositoryFull());
            buf.append(NEWLINE);
            buf.append(TAB +"Full Warn Threshold: " + snapVols[x].getFullWarnThreshold());
            buf.append(NEWLINE);
            buf.append(TAB +"Over Warn Threshold: " + snapVols[x].getOverWarnThreshold());
            buf.append(NEWLINE);
            buf.append(TAB +"Mgmt Client Attribute: " + snapVols[x].getMgmtClientAttribute());
            buf.append(NEWLINE);
            buf.append(TAB +"Repository Full Policy: " + 
                           Translator.translateRepositoryFullPolicy(snapVols[x].getRepFullPolicy()));
            buf.append(NEWLINE);
        }
    }

    //
    // Get Drive info and put it in the buffer
    // 
    private static void getDriveData(ObjectBundle bundle, StringBuffer buf) {

        // Writes the drive table, a channel table, per-drive details and then the channel
        // statistics. This try also covers getDriveChannelData, so a failure anywhere appends the
        // exception and stack trace and ends the drive section.
        try {

            buf.append(NEWLINE + "DRIVES-----------------------" + NEWLINE + NEWLINE);
            buf.append("\tTRAY, SLOT\tSTATUS\tCAPACITY\tCURRENT DATA RATE\tPRODUCT ID\tFIRMWARE VERSION" + NEWLINE);

            Drive [] drives = bundle.getDrive();  
            // The array is replaced by the result of Util.sortDriveArray, which also receives buf.
            // All three passes below use this one order.
            drives = Util.sortDriveArray(drives, bundle, buf);


            for (int d = 0; d < drives.length; d++) {
                Drive drive = drives[d];

                Location loc = drive.getPhysicalLocation();
                // The tray is found from the drive's location ref. Its tray id and the slot form
                // the first column, for example "0, 5" for slot 5 in tray 0.
                Tray tray = Utility.findTray(bundle, loc.getTrayRef());
                int trayid = tray.getTrayId();
                int slot = loc.getSlot();
                String status = Translator.translateDriveStatus(drive.getStatus().getValue());
                // The table shows capacity in whole gigabytes. The details below use megabytes for
                // raw and usable capacity.
                String capacity =  (drive.getRawCapacity()/GIGABYTE) + " GB";
                String rate = Translator.translateSpeed(drive.getCurrentSpeed());
                String productID = drive.getProductID();
                String firmware = drive.getSoftwareVersion();
    
                int prefChan = -1;
                int redChan = -1;
            
                buf.append( TAB +
                           trayid + ", " +
                           slot + TAB +
                           status + TAB +
                           capacity + TAB +
                           rate + TAB +
                           productID + TAB +
                           firmware + NEWLINE);
                }
    
                // Drive channel summary
                buf.append(NEWLINE + NEWLINE);
                buf.append("DRIVE CHANNELS:" + NEWLINE + NEWLINE);
                // Channel table: each drive's name is followed by the channel of each of its fibre
                // addresses. A non-fibre drive gets only its name.
                buf.append("\tDRIVE            PREFERRED CHANNEL  REDUNDANT CHANNEL" + NEWLINE);
                // process each drive detail
                for (int d = 0; d < drives.length; d++) {
                    Drive drive = drives[d];

                    buf.append(TAB + Util.createName(bundle, drive.getDriveRef()));

                    // drive type 2 = fibre
                    DriveTypeData dtd = drive.getInterfaceType();
                    if (dtd.getDriveType().getValue() == 2) {
        
                        // gather fibre data from the bundle
                        FibreDriveAddress[] addr = dtd.getFibre();
                        // The first address is preceded by two tabs, and each later address by an
                        // extra tab as well. A drive on channels 1 and 2 therefore ends with two
                        // tabs, 1, three tabs, 2.
                        for (int x = 0; x < addr.length; x++) {
                            if (x > 0) buf.append(TAB);
                            buf.append(TAB2 + addr[x].getChannel());
                        }
                    }
                    buf.append(NEWLINE);
                }
                buf.append(NEWLINE + NEWLINE);
    
                // process each drive detail
                for (int d = 0; d < drives.length; d++) {
                    Drive drive = drives[d];
    
                    Location loc = drive.getPhysicalLocation();
                    Tray tray = Utility.findTray(bundle, loc.getTrayRef());

                    // check to see if drive is 'missing' (status 6)
                    if (drive.getStatus().getValue() == 6) {
                        // A removed drive gets only its name and a Removed status. It skips the
                        // details, the tray-based redundancy check and the volume group lookup.
                        buf.append(TAB + Util.createName(bundle, drive.getDriveRef()));
                        buf.append(NEWLINE);
                        buf.append(TAB2 + "Status: Removed" + NEWLINE);
                        buf.append(NEWLINE);
                    } else {

                        // determine if the drive has a redundant path
                        String red = "Redundant";
                        // Redundancy comes from the drive's tray, not from the drive: every
                        // present drive in a tray marked non-redundant reports Not Redundant.
                        if (tray.getNonRedundantAccess()) {
                            red = "Not Redundant";
                        }


                        buf.append(TAB + Util.createName(bundle, drive.getDriveRef()));
                        buf.append(NEWLINE);

                        // drive type 2 = fibre
                        DriveTypeData dtd = drive.getInterfaceType();
                        if (dtd.getDriveType().getValue() == 2) {
            
                            // gather fibre data from the bundle
                            FibreDriveAddress[] addr = dtd.getFibre();
                            // Each fibre address becomes one Drive port line, numbered from 1 in
                            // array order, with its channel and loop id.
                            for (int x = 0; x < addr.length; x++) {
                                buf.append(TAB2 + "Drive port: " + (x + 1) +
                                           ", Channel: " + addr[x].getChannel() +
                                           ", ID: " + addr[x].getLoopID() +
                                        NEWLINE);
                            }
                        }
                        // General drive data
                        buf.append(TAB2 + "Drive path redundancy: " + red + NEWLINE);
                        buf.append(TAB2 + "Status: " +
                                   Translator.translateDriveStatus(drive.getStatus().getValue()) +
                                   NEWLINE);
                        // Raw and usable sizes are divided by MEGABYTE; for example, 1073741824
                        // prints as 1024 MB.
                        buf.append(TAB2 + "Raw capacity: " + 
                                   (drive.getRawCapacity()/MEGABYTE) + " MB" + NEWLINE);
                        buf.append(TAB2 + "Usable capacity: " + 
                                   (drive.getUsableCapacity()/MEGABYTE) + " MB" + NEWLINE);
                        buf.append(TAB2 + "Current data rate: " +
                                   Translator.translateSpeed(drive.getCurrentSpeed()) +
                                   NEWLINE);
                        buf.append(TAB2 + "Product ID: " +
                                   drive.getProductID() + NEWLINE);
                        buf.append(TAB2 + "Firmware version: " +
                                   drive.getSoftwareVersion() + NEWLINE);
                        buf.append(TAB2 + "Serial number: " +
                                   drive.getSerialNumber() + NEWLINE);
                        buf.append(TAB2 + "Vendor: " +
                                   drive.getManufacturer() + NEWLINE);
                        buf.append(TAB2 + "Date of manufacture: " +
                                   Utility.convertDate(drive.getManufacturerDate()) +
                                   NEWLINE);
                        buf.append(TAB2 + "World-wide name: " +
                                   Utility.wwnString(drive.getWorldWideName()) + NEWLINE);
                        // The drive type is translated from the physical drive type enum. The
                        // interposer check below reads the same kind of value from the type data
                        // record.
                        buf.append(TAB2 + "Drive type: " + 
                           Translator.translatePhysicalDriveType(drive.getPhyDriveType())+
                           NEWLINE);
                        buf.append(TAB2 + "Speed: " + drive.getSpindleSpeed() + " RPM" + NEWLINE);


                        // if interposed SATA (physical drive type 3), dissect interposer info
                        PhysicalDriveTypeData pdtd = drive.getPhyDriveTypeData();

                        // Interposer lines print only for physical drive type 3, and only when
                        // both the SATA attributes and the translator data are present. The three
                        // values are appended with no line ends between them.
                        PhysicalDriveType pdt = pdtd.getPhyDriveType();
                        if (pdt.getValue() == 3) {

                            SataDriveAttributes sataAttributes = pdtd.getSataDriveAttributes();
                            if (sataAttributes != null) {

                                ScsiToAtaTranslatorData interposer = sataAttributes.getTranslatorData();
                                if (interposer != null) {
                                    buf.append(TAB2 + "Interposer product id: " +
                                        interposer.getProductId());
                                    buf.append(TAB2 + "Interposer vendor: " +
                                        interposer.getVendorId());
                                    buf.append(TAB2 + "Interposer firmware: " +
                                        interposer.getProductRevLevel());
                                }
                            }
                        }

			//
			// Volume group assignment
			String mode = "Unassigned";
			String vgroup = "None";

			// A non-negative volume group index marks the drive as assigned, and only then is its
			// current group ref resolved to an id. Otherwise Mode stays Unassigned and the group
			// stays None.
			if (drive.getVolumeGroupIndex() >= 0) {
			    mode = "Assigned";
			    vgroup = getVolumeGroupID(bundle, drive.getCurrentVolumeGroupRef());
			}

                        // These two lines end each present drive's detail block, and a blank line
                        // follows.
                        buf.append(TAB2 + "Mode: " + mode + NEWLINE);
                        buf.append(TAB2 + "Associated volume group: " + vgroup + NEWLINE);
    

                        buf.append(NEWLINE);
                    }
                }

                // more data -- the various data to troubleshot a drive problem
                getDriveChannelData(bundle, buf);
        } catch (Exception e) {
            // Same handling as the controller section: the exception text, then one stack frame
            // per line.
            buf.append("Error accessing Drive data" + NEWLINE);
            buf.append(e.toString() + NEWLINE);

            StackTraceElement[] ste = e.getStackTrace();
            for (int z = 0; z < ste.length; z++) {
                buf.append(ste[z].toString() + NEWLINE);
            }
        }
    }

    //
    // Assemble and append more drive data
    // debug data used to figure out whether a drive is down or not.
    //
    private static void getDriveChannelData(ObjectBundle bundle, StringBuffer buf) {

        // Has no handler of its own, so exceptions reach getDriveData's catch. Each drive channel
        // gets a summary with its state and both controllers' link status, then cumulative error
        // counts for controllers A and B from the two statistics objects.
        DriveChannel [] channelData = bundle.getSa().getDriveChannels();
        for (int x = 0; x < channelData.length; x++) {
            DriveChannel dc = channelData[x];
            buf.append("DRIVE CHANNEL INFORMATION - Channel " + dc.getChannel() + NEWLINE);
            buf.append(NEWLINE);
            buf.append("SUMMARY------------------------------" + NEWLINE);

            String status = Translator.translateDriveChannelState(dc.getState());
            // The channel number printed here is the same value used in the block heading.
            buf.append(TAB + "Channel " + dc.getChannel() + " status: " + status + NEWLINE);

            DriveChannelStatistics ctrlAStats = dc.getStatsControllerA();
            DriveChannelStatistics ctrlBStats = dc.getStatsControllerB();
            buf.append(TAB + "Controller A link status: " + 
                Translator.translateLinkStatus(ctrlAStats.getLinkStatus()) + NEWLINE);
            buf.append(TAB + "Controller B link status: " + 
                Translator.translateLinkStatus(ctrlBStats.getLinkStatus()) + NEWLINE);
            buf.append(NEWLINE);

            buf.append("CUMULATIVE ERROR COUNTS------------------------------" + NEWLINE);
            // process each controller's stats
            buf.append(TAB + "Controller A Cumulative Error Counts" + NEWLINE);
            buf.append(TAB2 + "Baseline time set: " + Utility.convertDate(ctrlAStats.getStartTimeStamp()) + NEWLINE);
            buf.append(TAB2 + "Sample period end: " + Utility.convertDate(ctrlAStats.getEndTimeStamp()) + NEWLINE);
            // errorCounts is reused for controller B below, so all the A lines must be written
            // before it is reassigned.
            DriveChannelErrorCounts errorCounts = ctrlAStats.getErrorCounts();
            buf.append(TAB2 + "Controller detected errors: " + errorCounts.getControllerDetectedErrors() + NEWLINE);
            buf.append(TAB2 + "Drive detected errors: " + errorCounts.getDriveDetectedErrors() + NEWLINE);
            buf.append(TAB2 + "Timeout errors: " + errorCounts.getTimeoutErrors() + NEWLINE);
            buf.append(TAB2 + "Link down errors: " + errorCounts.getLinkDownErrors() + NEWLINE);
            buf.append(TAB2 + "Total I/O count: " + ctrlAStats.getTotalIoCount() + NEWLINE);

            buf.append(TAB + "Controller B Cumulative Error Counts" + NEWLINE);
            buf.append(TAB2 + "Baseline time set: " + Utility.convertDate(ctrlBStats.getStartTimeStamp()) + NEWLINE);
            buf.append(TAB2 + "Sample period end: " + Utility.convertDate(ctrlBStats.getEndTimeStamp()) + NEWLINE);
            errorCounts = ctrlBStats.getErrorCounts();
            buf.append(TAB2 + "Controller detected errors: " + errorCounts.getControllerDetectedErrors() + NEWLINE);
            buf.append(TAB2 + "Drive detected errors: " + errorCounts.getDriveDetectedErrors() + NEWLINE);
            buf.append(TAB2 + "Timeout errors: " + errorCounts.getTimeoutErrors() + NEWLINE);
            buf.append(TAB2 + "Link down errors: " + errorCounts.getLinkDownErrors() + NEWLINE);
            buf.append(TAB2 + "Total I/O count: " + ctrlBStats.getTotalIoCount() + NEWLINE);
            buf.append(NEWLINE);
        }
    }

    //
    // return the hot spare data in a buffer
    //
    private static void getHotSpareData(ObjectBundle bundle, HotSpareCoverageList spares, StringBuffer buf) {

        // Counts come only from the coverage list: the total is its length, in-use entries are
        // counted, and standby is the difference. Example: four entries with one in use give total
        // 4, standby 3, in use 1. Null coverage prints zeros and no per-drive lines. The summary
        // section counts drive flags instead, so the totals can differ.
        try {

            // used for the totals
            int totalSpares = 0;
            int sparesInUse = 0;
            int standbySpares = 0;

            // hot spare data
            HotSpareCoverage [] coverage = null;

            if(spares != null) {
                coverage = spares.getHotSpareCoverage();
                totalSpares = coverage.length;

                // look for hot spares in use
                for(int i = 0; i < coverage.length; i++) {
                    if(coverage[i].getInUse()) {
                        sparesInUse++;
                    }
                }

                standbySpares = totalSpares - sparesInUse;
            }

            buf.append("HOT SPARE COVERAGE:" + NEWLINE);
            buf.append(NEWLINE);
            buf.append(TAB + "Total hot spare drives: " + totalSpares + NEWLINE);
            buf.append(TAB2 + "Standby: " + standbySpares + NEWLINE);
            buf.append(TAB2 + "In use: " + sparesInUse + NEWLINE);
            buf.append(NEWLINE);

            // report for each drive
            if(coverage != null) {
                // Every coverage entry is listed under the heading Standby drive, including
                // entries that are in use.
                for(int i = 0; i < coverage.length; i++) {

                    // shortcut
                    HotSpareCoverage spare = coverage[i];
   
                    // get the drive name from the ref and bundle
                    DriveRef dref = spare.getDriveRef();
                    // The spare is named from its drive ref with Util.createName, the same way
                    // drives are named in the drive section.
                    String driveName = Util.createName(bundle, dref);

                    // drive status
                    buf.append(TAB + "Standby drive " + driveName + NEWLINE);


                    //
                    //  protects list
                    // Get the list of volume group refs
                    buf.append(TAB2 + "Protects the following volume groups: " );
                    // Each protected group is written as its getVolumeGroupID value followed by a
                    // comma and a space, so the list ends with a trailing separator. An unmatched
                    // ref shows Unknown.
                    VolumeGroupRef [] vgreflinst = spare.getVolumeGroupRefList().getVolumeGroupRef();

                    // name each protected volume group
                    for(int y = 0; y < vgreflinst.length; y++) {
                        buf.append(getVolumeGroupID(bundle, vgreflinst[y]) + ", ");
                    }
                    buf.append(NEWLINE);
                }
            }
            buf.append(NEWLINE);
     
        } catch(Exception e) { }
    }

    //
    // Get useful data for the trays detected and fill a string buffer
    //
    private static void getTrayData(ObjectBundle bundle, StringBuffer buf) {
   
        // Writes one block per tray: its speed-mismatch, miswire and version-mismatch flags,
        // identity fields and path redundancy, then its components. Exceptions are swallowed with
        // no message, so the report can stop partway through a tray.
        try {

            buf.append("TRAYS------------------------------" + NEWLINE);
            Tray[] trays = bundle.getTray(); 

            for (int x = 0; x < trays.length; x++) {

                Tray tray = trays[x];

                buf.append(NEWLINE);
                // The tray heading uses the numeric tray id that the component names below also
                // embed.
                buf.append("\tOverall Component Information for Drive/Controller tray " + tray.getTrayId() +
                            NEWLINE);
                buf.append("\t\tSpeed Mismatch: " + tray.getDrvMHSpeedMismatch() + 
                           NEWLINE);
                buf.append("\t\tIOM Miswire: " + tray.getEsmMiswire() + NEWLINE);
                buf.append("\t\tIOM Mismatch: " + tray.getEsmVersionMismatch() +
                           NEWLINE);                
                buf.append("\t\tPart Number: " + tray.getPartNumber() + NEWLINE); 
                buf.append("\t\tSerial Number: " + tray.getSerialNumber() + NEWLINE); 
                buf.append("\t\tVendor: " + tray.getVendorName() + NEWLINE);                
                buf.append("\t\tDate of manufacture: " + 
                           Utility.convertDate(tray.getManufacturerDate()) + NEWLINE);
                
                // Printed as the negation of the non-redundant flag, the same flag getDriveData
                // uses for drive path redundancy.
                buf.append("\t\tTray path redundant: " + 
                           !tray.getNonRedundantAccess() + NEWLINE);                 
    
                TrayRef trayRef = tray.getTrayRef(); 
                // The ref passed on is the filter that each component helper compares against.
                getTrayComponentData(bundle, buf, trayRef);
            }
        } catch(Exception e) { }
    }

    //
    // Get Component data regarding a tray
    //
    private static void getTrayComponentData(ObjectBundle bundle, StringBuffer buf, TrayRef trayRef) {

        // Component sections run in this fixed order. Each helper fetches the component bundle
        // before its own try, so a failure there reaches this catch and skips the remaining
        // helpers. Failures inside the helpers' loops are handled by the helpers themselves.
        try {
            getFanData(bundle, buf, trayRef);
            getBatteryData(bundle, buf, trayRef);
            getPowerSupplyData(bundle, buf, trayRef);
            getThermalSensorData(bundle, buf, trayRef);
            getEsmData(bundle, buf, trayRef);
            getSfpData(bundle, buf, trayRef);
        } catch (Exception e) {
            buf.append("Error accessing tray component data");
        }
    }

    //
    // Fan data
    //
    private static void getFanData(ObjectBundle obundle, StringBuffer buf, TrayRef trayRef) {

        // Each component helper scans the whole component list and keeps the entries whose
        // location tray token equals trayRef, so the work grows with trays times components.
        ComponentBundle cbundle = obundle.getComponentBundle();
        try {

            Fan[] fans = cbundle.getFan();
            for (int x = 0; x < fans.length; x++) {
                Fan fan = fans[x];
                Location location = fan.getPhysicalLocation();
                if (compareTrayRefs(trayRef, location.getTrayRef())) {
                    Tray tray = Utility.findTray(obundle, location.getTrayRef());
                    // The fan id joins the tray id and slot with dots: tray 1, slot 2 gives
                    // "Tray.1.Fan.2".
                    String id = "Tray." + tray.getTrayId() + ".Fan." + location.getSlot();
                    buf.append(TAB2 + "Fan " + id + NEWLINE);

                    buf.append(TAB3 + "Status: " + Translator.translateFanStatus((fan.getStatus()).getValue()));
                    buf.append(NEWLINE);
                }
            }
        } catch (Exception e) {
            buf.append("Error accessing fan data" + NEWLINE);
        }
    }

    //
    // Battery data
    //
    private static void getBatteryData(ObjectBundle obundle, StringBuffer buf, TrayRef trayRef) {

        ComponentBundle cbundle = obundle.getComponentBundle();
        try {

            Battery[] batteries = cbundle.getBattery();
            for (int x = 0; x < batteries.length; x++) {
                Battery battery = batteries[x];
                Location location = battery.getPhysicalLocation();
                if (compareTrayRefs(trayRef, location.getTrayRef())) {
                    // Battery names come from ReportUtilities.createName rather than from the
                    // Tray-dot pattern the other helpers build.
                    String name = ReportUtilities.createName("Battery", obundle, location);
                    buf.append(TAB2 + "Battery: " + name + NEWLINE);

                    buf.append(TAB3 + "Status: " + 
                        Translator.translateBatteryStatus(battery.getStatus()) + NEWLINE);
                    // Age and remaining life are printed as the raw day counts stored on the
                    // battery.
                    buf.append(TAB3 + "Age in days: " + battery.getBatteryAge() + NEWLINE);
                    buf.append(TAB3 + "Days until replacement: " +  battery.getBatteryLifeRemaining() + NEWLINE);

                }
            }
        } catch (Exception e) {
            buf.append("Error accessing battery data" + NEWLINE);
        }
    }

    //
    // ESM card data
    //
    private static void getEsmData(ObjectBundle obundle, StringBuffer buf, TrayRef trayRef) {

        ComponentBundle cbundle = obundle.getComponentBundle();
        try {

            Esm[] esms = cbundle.getEsm();
            for (int x = 0; x < esms.length; x++) {
                Esm esm = esms[x];
                Location location = esm.getPhysicalLocation();
                if (compareTrayRefs(trayRef, location.getTrayRef())) {
                    Tray tray = Utility.findTray(obundle, location.getTrayRef());
                    // The IOM name has no dot before the slot: tray 1, slot 2 gives "Tray.1.IOM2".
                    String locationName = "Tray." + tray.getTrayId() + ".IOM" + location.getSlot();
                    // Both speeds are enum values translated by Translator.translateSpeed, the
                    // same translator used for drive data rates.
                    int currSpeed = esm.getCurrentSpeed().getValue();
                    int maxSpeed = esm.getMaxSpeed().getValue();
                    buf.append(TAB2 + "IOM (ESM) card " + locationName + NEWLINE);
                    buf.append(TAB3 + "Status: " + locationName + NEWLINE);
                    buf.append(TAB3 + "Firmware version: " + esm.getSoftwareVersion() + NEWLINE);
                    buf.append(TAB3 + "Maximum data rate: " + 
                        Translator.translateSpeed(maxSpeed) + NEWLINE);
                    buf.append(TAB3 + "Current data rate: " + 
                        Translator.translateSpeed(currSpeed) + NEWLINE);
                    buf.append(TAB3 + "Product ID: " + esm.getProductID() + NEWLINE);
                    buf.append(TAB3 + "Part Number: " + esm.getPartNumber() + NEWLINE);
                    buf.append(TAB3 + "Serial Number: " + esm.getSerialNumber() + NEWLINE);
                    buf.append(TAB3 + "Vendor: " + esm.getManufacturer() + NEWLINE);
                    buf.append(TAB3 + "Date of manufacture: " + 
                        Utility.convertDate(esm.getManufacturerDate()) + NEWLINE);

                }
            }
        } catch (Exception e) {
            buf.append("Error accessing IOM data" + NEWLINE);
        }
    }

    //
    // Power supply data
    //
    private static void getPowerSupplyData(ObjectBundle obundle, StringBuffer buf, TrayRef trayRef) {

        ComponentBundle cbundle = obundle.getComponentBundle();
        try {

            PowerSupply[] powerSupplies = cbundle.getPowerSupply();
            for (int x = 0; x < powerSupplies.length; x++) {
                PowerSupply powerSupply = powerSupplies[x];
                Location location = powerSupply.getPhysicalLocation();
                if (compareTrayRefs(trayRef, location.getTrayRef())) {
                    Tray tray = Utility.findTray(obundle, location.getTrayRef());
                    // The power supply name follows the IOM pattern: tray 0, slot 1 gives
                    // "Tray.0.PowerSupply1".
                    buf.append(TAB2 + "Power supply " + "Tray." + tray.getTrayId() +
                               ".PowerSupply" +
                               location.getSlot() + NEWLINE);
                    buf.append(TAB3 + "Status: " + 
                        Translator.translatePowerSupplyStatus(powerSupply.getStatus().getValue()) + NEWLINE);

                    buf.append(TAB3 + "Part Number: " + powerSupply.getPartNumber() + NEWLINE);
                    buf.append(TAB3 + "Serial Number: " + powerSupply.getSerialNumber() + NEWLINE);
                    buf.append(TAB3 + "Vendor: " + powerSupply.getVendorName() + NEWLINE);
                    buf.append(TAB3 + "Date of manufacture: " + 
                               Utility.convertDate(powerSupply.getManufacturerDate()) + NEWLINE);
                }
            }
        } catch (Exception e) {
            buf.append("Error accessing power supply data" + NEWLINE);
        }
    }

   //
   // Get temperature sensor data
   //
   private static void getThermalSensorData(ObjectBundle obundle, StringBuffer buf, TrayRef trayRef) {

        ComponentBundle cbundle = obundle.getComponentBundle();

        try {

            ThermalSensor[] tempSensors = cbundle.getThermalSensor();
            for (int x = 0; x < tempSensors.length; x++) {
                ThermalSensor tempSensor = tempSensors[x];
                Location location = tempSensor.getPhysicalLocation();
                if (compareTrayRefs(trayRef, location.getTrayRef())) {
                    // Sensors print only their translated status, with no location name, so
                    // several sensors in one tray give lines that look the same.
                    buf.append(TAB2 + "Temperature: " + 
                        Translator.translateTempStatus(tempSensor.getStatus().getValue()) + NEWLINE );
                }
            }
        } catch (Exception e) {
            buf.append("Error accessing temperature data");
        }
    }

    //
    // SFP data
    //
    private static void getSfpData(ObjectBundle obundle, StringBuffer buf, TrayRef trayRef) {

        ComponentBundle cbundle = obundle.getComponentBundle();

        try {

            Sfp[] sfps = cbundle.getSfp();
            for (int x = 0; x < sfps.length; x++) {
                Sfp sfp = sfps[x];
                Location location = sfp.getPhysicalLocation();
                if (compareTrayRefs(trayRef, location.getTrayRef())) {
                    SFPParentTypeData parent = sfp.getParentData();
        
                    // The parent type picks the name: value 3 uses the controller name plus an SFP
                    // suffix, value 1 uses the ESM name plus the port, and value 2 uses the fixed
                    // text minihub. Any other value leaves both parts empty, giving an empty
                    // location.
                    int ptype = parent.getSfpParentType().getValue();
                    String nameExtention = "";
                    String parentName = "";

                    // If parent is controller
                    if (ptype == 3) {
                        ControllerSFP controller = parent.getControllerSFP();
                        parentName = ReportUtilities.findControllerName(obundle, controller.getParentController());

                        // Controller SFP type 2 adds ".SFP.Expansion", and type 1 adds ".SFP.Host"
                        // plus the channel, so channel 1 gives the controller name followed by
                        // ".SFP.Host1". Other types leave only the controller name.
                        int type = controller.getControllerSFPType().getValue();
                        // Expansion
                        if (type == 2)
                            nameExtention = ".SFP.Expansion";

                        // Host
                        else if (type == 1)
                            nameExtention = ".SFP.Host" + controller.getChannel();

                    // if parent is ESM
                    } else if (ptype == 1) {
                        // ESM parent names come from ReportUtilities.findEsmName using the parent
                        // ESM ref.
                        parentName = ReportUtilities.findEsmName(obundle, parent.getParentEsm());

                        // ESM SFPs add the SFP port value, so port 0 gives the ESM name followed
                        // by ".SFP.Port0".
                        nameExtention = ".SFP.Port" + sfp.getSfpPort().getValue();

                    // if parent is optical mini hub
                    } else if (ptype == 2) {
                        parentName = "minihub";
                    }
        
                    String name = null;
                    if (nameExtention == null)
                        name = ReportUtilities.findSfpName(parentName, sfp.getSfpRef());
                    else
                        name = parentName + nameExtention;

                    buf.append("\t\tSFP" + NEWLINE);
                    buf.append("\t\t\tLocation: " + name + NEWLINE);
                    
                    buf.append("\t\t\tStatus: " + 
                        Translator.translateSfpStatus(sfp.getStatus().getValue()) + NEWLINE);
                    // The remaining fields come from the SFP type record, and each goes through
                    // its own translator or formatter.
                    buf.append("\t\t\tLink length: " + 
                        Translator.translateSfpLinkType(sfp.getSfpType().getSfpLinkLType()) + NEWLINE);
                    buf.append("\t\t\tConnector: " + 
                        Translator.translateSfpConnectType(sfp.getSfpType().getSfpConnectType())+ NEWLINE);
                    buf.append("\t\t\tTransmitter type: " + 
                        Translator.translateSfpXmitType(sfp.getSfpType().getSfpTransmitterType())+ NEWLINE);
                    buf.append("\t\t\tTransmission media: " + 
                        Translator.translateSfpXmitMedia(sfp.getSfpType().getSfpTransmissionMedia())+ NEWLINE);
                    // The vendor OUI bytes are shown with Utility.bytesArrayString, the formatter
                    // also used for the feature enable identifier.
                    buf.append("\t\t\tIEEE company ID: " + 
                        Utility.bytesArrayString(sfp.getSfpType().getVendorOUI()) + NEWLINE);
                    buf.append("\t\t\tRevision: " + sfp.getSfpType().getVendorRev() + NEWLINE);
                    buf.append("\t\t\tPart number: " + sfp.getSfpType().getVendorPN() + NEWLINE);
                    buf.append("\t\t\tSerial number: " + sfp.getSfpType().getVendorSN() + NEWLINE);
                    buf.append("\t\t\tVendor: " + sfp.getSfpType().getVendorName() + NEWLINE);
                    buf.append("\t\t\tDate of manufacture: " + 
                        Utility.convertDate(sfp.getSfpType().getManufacturerDate()) + NEWLINE);

                }
            }
        } catch (Exception e) {
            buf.append("Error accessing SFP data" + NEWLINE);
        }
    }


    //
    //  Return the mapping data
    //
    private static void getMappingData(ObjectBundle bundle, StringBuffer buf, SYMbolAPIClientV1 client ) {

        // Print out the storage array's mappings
        try {

            // Writes the LUN mapping table and the host topology. Everything, including the NVSRAM
            // header at the end, is in one try whose catch writes nothing, so a failure silently
            // drops the rest of the section. Only the default group lookup has its own handler.
            buf.append(NEWLINE + "Mappings ------------------------------" + NEWLINE + NEWLINE + NEWLINE);

            // mapping data
            StoragePoolBundle spb = bundle.getStoragePoolBundle();
            LUNMapping [] mappings = spb.getLunMapping();
            Cluster [] clusters = spb.getCluster();
            Host [] hosts = spb.getHost();
            HostPort [] hostPorts = spb.getHostPort();
            // Volume details for the table come from the object graph's volumes. Mappings,
            // clusters, hosts and ports come from the storage pool bundle.
            Volume [] volumes = bundle.getVolume();

            // report mapping data
            buf.append(TAB + "VOLUME NAME" + TAB2 + "LUN" + TAB + 
                "CONTROLLER" + TAB2 + "ACCESSIBLE BY" + TAB + "VOLUME STATUS" + NEWLINE);
            // One row per mapping, in storage pool order, with the LUN printed as a raw number.
            for (int x = 0; x < mappings.length; x++) {
                LUNMapping  mapping = mappings[x];
                int lun = mapping.getLun();
                AbstractVolRef volRefObj = mapping.getVolumeRef();
                // Defaults for a mapping whose volume token matches no volume. The controller
                // default ends with two tab characters.
                String volName = "No Match";
                String volStatus = "Unknown";
                String controller = "Unknown\t\t";

                // find the key volume attributes
                for (int i = 0; i < volumes.length; i++) {
                    byte[] vref = volumes[i].getVolumeRef().getRefToken();
                    // The first volume whose own ref token equals the mapping's volume token
                    // supplies the name, the translated status and the current owner's name.
                    if (Utility.rawCompare(volRefObj.getRefToken(), vref)) {
                        volName = Utility.userLabelString(volumes[i].getLabel());
                        volStatus = Translator.translateVolumeStatus(volumes[i].getStatus().getValue());
                        controller = ReportUtilities.findControllerName(bundle, volumes[i].getCurrentManager());
                        break;
                    }
                }

                // Which host(group) is mapped to the volume? 
                // mapping obj contains an unidentified ref       
                SYMbolRef ref = mapping.getMapRef(); 
                // Only mapping type 3 is resolved further, by comparing the map ref with each host
                // ref; if no host matches, "Not Found" remains. Every other listed type prints a
                // fixed label, and unlisted values print Unknown.
                String accessBy = "Not Found";
                
                // describe the map target according to the mapping type value
                if (mapping.getType().getValue() == 3) {
                    for (int i = 0; i < hosts.length; i++) {

                        // if the ref is the same, the reference is a host
                        if (Utility.rawCompare(ref.getRefToken(), hosts[i].getHostRef().getRefToken())) {
                            accessBy = Utility.userLabelString(hosts[i].getLabel());
                            break;
                        }
                    }

                } else if (mapping.getType().getValue() == 4) {
                    accessBy = "Cluster";

                } else if (mapping.getType().getValue() == 8) {
                    accessBy = "Default Group";

                } else if (mapping.getType().getValue() == 2) {
                    accessBy = "HostPort";
  
                } else if (mapping.getType().getValue() == 7) {
                    accessBy = "HostSAConnection";

                } else if (mapping.getType().getValue() == 1) {
                    accessBy = "None";

                } else if (mapping.getType().getValue() == 5) {
                    accessBy = "SAPort";

                } else if (mapping.getType().getValue() == 6) {
                    accessBy = "SAPortGroup";

                // not known
                } else {        
                    accessBy = "Unknown";

                }

                // volume and lun
                buf.append(TAB + volName + TAB2 + lun + TAB + controller + TAB + 
                           accessBy + TAB + volStatus + NEWLINE);

            }


            //
            // Topology definition --  Host Groups
            //
            buf.append(NEWLINE + TAB + "TOPOLOGY DEFINITIONS" +
                NEWLINE + NEWLINE);

            // get the port type names for reporting
            StorageArray sarray = bundle.getSa();
            // Host port type labels, indexed by each port's type index. An index beyond this array
            // throws; outside the default group block, that ends the mapping section through the
            // silent catch.
            UserAssignedLabel [] typeArray = sarray.getHostPortType();

            // List <none> or <unnamed> hosts -- those assigned to default group
            try {

                // get the unnamed hosts
                HostPort [] ulPorts = client.getUnlabeledHostPorts().getValue();

                // The unlabeled host ports come from a separate client call, made here without a
                // setTimeout call of its own. A failure in it is caught and written out, and the
                // host groups still follow.
                buf.append( TAB2 + "DEFAULT GROUP" + NEWLINE);

                // Default type
                if (ulPorts.length > 0) {
                    // The type of the first unlabeled port is printed as the group's default type,
                    // and the loop then lists every unlabeled port by WWN.
                    int type = ulPorts[0].getHostPortTypeIndex();
                    String typeString = Utility.userLabelString(typeArray[type]);                    
                    buf.append( TAB3 + "Default Type: " + typeString + NEWLINE);
                }
                // host ports
                for (int i = 0; i < ulPorts.length; i++) {
                    buf.append(TAB3 + "Host Port: " +  
                    Utility.wwnString(ulPorts[i].getHostPortName().getValue()) + NEWLINE);

                }

            } catch(Exception ulpe) {
                buf.append(TAB2 + "Exception accessing Default Group info " 
                           + ulpe.toString() + NEWLINE);
            }

            // print out the member hosts of each group
            for (int i = 0; i < clusters.length; i++) {
                // For each host group, lists the hosts whose cluster token equals the group's
                // token, and under each host every port whose host token matches, with its WWN,
                // alias and type label.
                buf.append(NEWLINE);
                buf.append(TAB + "Host Group: " +  
                    Utility.userLabelString(clusters[i].getLabel()) + NEWLINE);
    
                // Raw ref -- figure out which hosts are in the cluster
                byte[] clusterRef = clusters[i].getClusterRef().getRefToken(); 
                for (int y = 0; y < hosts.length; y++) {
                    byte [] hostClusterRef = hosts[y].getClusterRef().getRefToken();
                    if (Utility.rawCompare(clusterRef, hostClusterRef)) {
    
                        buf.append(TAB2 + "Host: " + Utility.userLabelString(hosts[y].getLabel()) + NEWLINE);
    
                        byte[] hostRef = hosts[y].getHostRef().getRefToken(); 
                        for (int z = 0; z < hostPorts.length; z++) {
    
                            if (Utility.rawCompare(hostRef, 
                                hostPorts[z].getHostRef().getRefToken())) { 
    
                                String wwn = Utility.wwnString(
                                    hostPorts[z].getHostPortName().getValue());
                                String name = Utility.userLabelString(
                                    hostPorts[z].getLabel());
                                int type = hostPorts[z].getHostPortTypeIndex();
                                // The type label is looked up in the array's host port type list
                                // by the port's index and converted like other user labels.
                                String typeString = Utility.userLabelString(typeArray[type]);
                                buf.append(TAB3 + "Host Port WWN: " +
                                    wwn + NEWLINE);
                                buf.append(TAB4 + "Alias: " + 
                                    name + NEWLINE);
                                buf.append(TAB4 + "Type: " +
                                    typeString + NEWLINE);
                            }
                        }
                    }
                }
            }

            //
            //  Print out the dangling hosts -- those not in a group
            //
            for (int y = 0; y < hosts.length; y++) {
                // A host is dangling when its cluster token matches none of the clusters. The scan
                // does not stop at a match, but the result is the same. Dangling hosts and their
                // ports print one indent level shallower than grouped hosts.
                byte [] hostClusterRef = hosts[y].getClusterRef().getRefToken();
                
                boolean match = false;
                for(int i = 0; i < clusters.length; i++) {
                    if(Utility.rawCompare(hostClusterRef, 
                        clusters[i].getClusterRef().getRefToken())) {
                            match = true;
                    }
                }

                if(!match) {
                    buf.append(NEWLINE);
                    buf.append(TAB + "Host: " + Utility.userLabelString(hosts[y].getLabel()) + NEWLINE);

                    byte[] hostRef = hosts[y].getHostRef().getRefToken(); 
                    for (int z = 0; z < hostPorts.length; z++) {

                        if (Utility.rawCompare(hostRef, 
                            hostPorts[z].getHostRef().getRefToken())) { 

                            String wwn = Utility.wwnString(
                                hostPorts[z].getHostPortName().getValue());
                            String name = Utility.userLabelString(
                                hostPorts[z].getLabel());
                            int type = hostPorts[z].getHostPortTypeIndex();
                            String typeString = Utility.userLabelString(typeArray[type]);
                            buf.append(TAB2 + "Host Port WWN: " +
                                wwn + NEWLINE);
                            buf.append(TAB3 + "Alias: " + 
                                name + NEWLINE);
                            buf.append(TAB3 + "Type: " +
                                typeString + NEWLINE);
                        }
                    }
                }
            }

            // The header text that NVSRAMCollector.createHeader builds with the client closes the
            // mapping section, which is the last part of the profile.
            buf.append(NVSRAMCollector.createHeader(client));

        } catch (Exception e) {}
    }

    //
    // Compare two tray refs
    //  inputs:
    // target = tray ref searched for, current = tray ref being checked
    //
    private static boolean compareTrayRefs(TrayRef target, TrayRef current) {

        // True exactly when Utility.rawCompare reports the two ref tokens equal. Neither argument
        // is checked for null, so a null ref throws into the calling helper's catch.
        boolean match = false;

        byte [] rawTarget = target.getRefToken();
        byte [] rawCurrent = current.getRefToken();

        if (Utility.rawCompare(rawTarget,rawCurrent)) {
            match = true;
        }

        return match;
    }

    //
    // Store Data to output
    //
    public static boolean storeData(ReportClass report, String path, String filename) {

        // Opens the file, lets the report write itself in tab form through toTab, and closes the
        // stream in finally, which also runs when the catch returns.
        DataOutputStream stream = null;
        try {
            stream = openFile(path, filename);
            report.toTab(stream);
        } catch(Exception e) {
            return false;
        } finally {
            closeFile(stream);
        }
        // A failed open leaves stream null. Whatever toTab then does, the result is false, either
        // from the catch or from this check. True means the file opened and toTab returned without
        // throwing.
        return stream != null;
    }

    // Return an output stream or null if failed
    private static DataOutputStream openFile(String path, String filename) {

        DataOutputStream dos = null;
        try {
            // File joins path and filename, and FileOutputStream creates the file or truncates an
            // existing one. Any failure, such as a missing directory, is swallowed and null is
            // returned.
            File outfile = new File(path, filename);  
            FileOutputStream fos = new FileOutputStream(outfile);
            dos = new DataOutputStream(fos); 
        } catch (Exception e) {}
   
        return dos;
    }
 
    // Flush and close an output stream, ignoring errors
    private static boolean closeFile(DataOutputStream dos) {

        // Null streams are skipped. close runs in the inner finally, so the stream is closed even
        // if flush throws, and errors from either are ignored. The result is false on every path,
        // and storeData does not use it.
        if (dos != null) {
            try {
                dos.flush();
            } catch (Exception e) {
            } finally { 
                try { dos.close(); } catch (IOException ioe) {}
            }
        }

        return false; 
    }
}
