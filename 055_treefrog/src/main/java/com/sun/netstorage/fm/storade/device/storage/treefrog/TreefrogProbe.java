/*
 * Discovers storage arrays behind one network address. probe checks that the server responds,
 * opens a SYMbol client, asks it to discover controllers, then binds to each controller in turn
 * and reads its object bundle. The private helpers each pull one value out of that bundle (type,
 * array WWN, key, name, addresses, port WWN list), and most of them catch their own exceptions and
 * return an empty or default string. Entries are de-duplicated by array WWN within one probe call,
 * so an array reached through several controllers yields one DeviceProperties entry. The client is
 * closed in a finally block once the controller loop ends.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.resource.discovery.AbstractProbe;
import com.sun.netstorage.fm.storade.resource.discovery.ProbeResult;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import zaltevo.versioned.symbol.AccessibleController;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.DiscoveryResponse;
import zaltevo.versioned.symbol.EthernetInterface;
import zaltevo.versioned.symbol.FibreInterface;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.UserAssignedLabel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;

/**
 *
 * This class contains a probe for CSM storage arrays.
 */
public class TreefrogProbe extends AbstractProbe
{
    /**
     * The type strings become the "type" property and the suffix of the "class" property;
     * determineType matches a controller product ID against the ID_ prefix to choose a type.
     */
    public static final String ID_6130 = "CSM100";
    public static final String ARRAY_TYPE_6130 = "6130";
    public static final String ID_6140 = "CSM200";
    public static final String ARRAY_TYPE_6140 = "6140";

    /**
     * Probes the target and returns one device entry per distinct 6130 array reachable through it;
     * when nothing is found, the result carries an "#ARG_ERROR" naming the probed address.
     */
    public
    ProbeResult
    probe(Properties props) {
        ProbeResult probeResult = new ProbeResult();
        DeviceProperties discoveredProps = null;
        ArrayList discoveredArrays = new ArrayList();

        // A missing "ip" property falls back to the local host, and the resolved value is also
        // what the "proxys" property and the error message report.
        String targetIP = props.getProperty("ip");
        if (targetIP == null) {
            // With no "ip" property the probe goes to the local host.
            targetIP = "localhost";
        }

        boolean viaProxy = true;
        // When the server does not respond, no client is opened and control drops straight to the
        // empty-result check below.
        if (SYMbolConnection.serverIsResponding(targetIP)) {
            SYMbolAPIClientV1 client = null;
            try {
                InetAddress ipAddress = InetAddress.getByName(targetIP);
                // The port number is fixed here, and the client is closed in the finally block
                // whether discovery succeeds or throws.
                client = new SYMbolAPIClientV1( ipAddress, 2463, true);

                DiscoveryResponse dr = client.discoverControllers();
                // This flag decides, for every entry found in this call, whether the probed
                // address is recorded as its "proxys" value.
                viaProxy = dr.getResponseFromAgent();

                //
                // Go through the list of controllers found and
                // bind to them.  For the ones that we bind to,
                // get an object bundle, determine the array type,
                // then set the properties so that FM knows about them.
                //
                AccessibleController[] controllers = dr.getControllers();
                // A null controller list is treated as an empty one, so the loop runs zero times
                // and the probe reports nothing found.
                int max = (controllers==null)?0:controllers.length;
                for (int i=0; i<max; i++) {
                    // The per-controller try means that one controller failing to bind or answer
                    // only skips that controller; the outer catch handles failures of discovery
                    // itself.
                    try {
                    ControllerRef cRef = controllers[i].getThisController();
                    SAIdentifier said = controllers[i].getSaId();

                    ControllerDescriptor cDescriptor = new ControllerDescriptor();
                    cDescriptor.setControllerRef(cRef);
                    cDescriptor.setSaId(said);

                    ReturnCode rc = client.bindToController(cDescriptor);

                    // Only a return value of 1 from the bind is treated as success; any other
                    // value silently skips this controller.
                    if (rc.getValue() == 1) {
                        ObjectBundle bundle = client.getObjectGraph();

                        if (bundle != null) {
                            String type = determineType(bundle);
                            // Only arrays typed 6130 are reported; a bundle that determineType
                            // classes as 6140 is read but produces no entry.
                            if (ARRAY_TYPE_6130.equals(type)) {
                                String wwn = getWWN(bundle);
                                // The raw WWN string is the de-duplication key, while the stored
                                // "wwn" property is its lowercase form.
                                if (!(discoveredArrays.contains(wwn))) {
                                    discoveredArrays.add(wwn);
                                    // All address properties come from this single controller
                                    // address: "ipno" is its numeric form, "ip" its host name, and
                                    // the alternate is the first other address found in the
                                    // bundle.
                                    String theIP = getControllerIP(bundle);

                                    discoveredProps = new DeviceProperties();
                                    if (viaProxy)
                                        discoveredProps.setProperty("proxys", targetIP);

                                    discoveredProps.setProperty("type", type);
                                    discoveredProps.setProperty("class", "storage." + type);
                                    discoveredProps.setProperty("key", getKey(bundle));
                                    discoveredProps.setProperty("name", getName(bundle));
                                    discoveredProps.setProperty("wwn", wwn.toLowerCase());
                                    discoveredProps.setProperty("ipno", getIPNum(theIP));
                                    discoveredProps.setProperty("ip", getIPName(theIP));
                                    String tempIP = getAlternateIP(theIP, bundle);
                                    discoveredProps.setProperty("altipno", tempIP);
                                    // When no alternate address exists, both "altipno" and "altip"
                                    // are empty strings rather than absent, so no reverse lookup
                                    // is made.
                                    discoveredProps.setProperty("altip", tempIP.length() == 0 ?
                                                                "" : getIPName(tempIP));
                                    discoveredProps.setProperty("said", getSaid(bundle));
                                    discoveredProps.setProperty("wwns", getWWNList(bundle));
                                    probeResult.addDevice(discoveredProps);
                                }
                            }
                        }
                    }
                    } catch (Exception e) {
                        System.out.println("Probe error reading controller " + i + " at " + targetIP + ": " + e);
                    }
                }
            } catch (Exception e) {
                System.out.println("Probe error discovering controllers at " + targetIP + ": " + e);
            } finally {
                // Errors while closing the client are ignored, so they cannot replace the probe
                // result.
                try {
                    if (client != null)
                        client.close();
                } catch (IOException ioe) {
                }
            }
        }
        // An empty result is swapped for a fresh error result; otherwise the accumulated result,
        // with one device per distinct WWN, is returned.
        if (probeResult.sizeOfDiscoveredDevices() == 0) {
            return new ProbeResult("#ARG_ERROR", "No CSM found at " + targetIP);

        } else {
            return probeResult;
        }
    }

    /**
     * Reverse-resolves an address to a host name; if the name cannot be resolved, the input string
     * comes back unchanged.
     */
    private
    String getIPName(String ipAddress) {
        String temp = "";
        try {
            InetAddress ip = InetAddress.getByName(ipAddress);
            temp = ip.getHostName();
        } catch (UnknownHostException uhe) {
            temp = ipAddress;
        }

        return temp;
    }

    /**
     * Returns the textual numeric form of the address, or the input string unchanged when it
     * cannot be resolved.
     */
    private
    String getIPNum(String ipAddress) {
        String temp = "";
        try {
            InetAddress ip = InetAddress.getByName(ipAddress);
            temp = ip.getHostAddress();
        } catch (UnknownHostException uhe) {
            temp = ipAddress;
        }

        return temp;
    }

    /**
     * Walks every network interface of every controller and returns the first one whose address
     * resolves to something other than baseIP. The two found checks break out of both loops. It
     * returns "" when there is no such interface, when baseIP does not resolve, or when reading
     * the bundle throws.
     */
    private
    String getAlternateIP(String baseIP, ObjectBundle bundle) {
        String ip2 = ""; // default
        boolean found = false;
        try {
            InetAddress ia1 = InetAddress.getByName(baseIP);
            try {
                Controller[] controllers = bundle.getController();
                for (int i=0; i<controllers.length; i++) {
                    NetInterfaceTypeData[] net = controllers[i].getNetInterfaces();
                    for (int j=0; j<net.length; j++) {
                        EthernetInterface enet = net[j].getEthernet();
                        int value = enet.getIp();
                        String altIP = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.convertIpAddr(value);
                        try {
                            InetAddress iaAlt = InetAddress.getByName(altIP);
                            // InetAddress equality compares addresses, so an interface whose value
                            // resolves to the same host as baseIP is skipped even if its text
                            // differs.
                            if (!ia1.equals(iaAlt)) {
                                ip2 = altIP;
                                found = true;
                            }
                        } catch (Exception e) {
                            System.out.println(altIP+"is not a recognizable ip address");
                        }
                        if (found) break;
                    }
                    if (found) break;
                }
            } catch (Exception e) {
                System.out.println("Probe error getting alternat IP");
            }
        } catch (UnknownHostException uhe) {
            System.out.println("Probe error getting alternat IP");
        }

        return ip2;
    }

    /**
     * The controller address is taken from the first network interface of the first controller; an
     * empty array or a null anywhere on that path is caught and gives "".
     */
    private
    String getControllerIP(ObjectBundle bundle) {
        String ip = "";
        try {
            Controller[] controllers = bundle.getController();
            NetInterfaceTypeData[] net = controllers[0].getNetInterfaces();
            EthernetInterface enet = net[0].getEthernet();
            int targetip = enet.getIp();
            ip = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.convertIpAddr(targetip);
        } catch (Exception e) {
            System.out.println("Probe error getting controller ip");
        }

        return ip;
    }

    /**
     * The array WWN is built from the storage array's remote access ID; any failure gives "",
     * which the probe still uses as a de-duplication key.
     */
    private
    String getWWN(ObjectBundle bundle) {
        String wwn = "";
        try {
            byte[] value = bundle.getSa().getRemoteAccessID();
            wwn = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.wwnString(value);
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }

        return wwn;
    }

    /**
     * Builds a comma-separated, lowercase list of the port names of fibre host interfaces on all
     * controllers. The comma is written before every entry except the first, so two ports give
     * "a,b". An exception partway through returns whatever was appended up to that point.
     */
    private
    String getWWNList(ObjectBundle bundle) {
        StringBuffer strBuff = new StringBuffer();
        try {
            Controller[] controllers = bundle.getController();
            for (int i=0; i<controllers.length; i++) {
                IOInterfaceTypeData[] ports  = controllers[i].getHostInterfaces();
                for (int j = 0; j < ports.length; j++) {
                    int type = ports[j].getInterfaceType().getValue();
                    if (type == 2) { // 2 is FIBRE TYPE
                        if (strBuff.length() > 0) {
                            strBuff.append(",");
                        }
                        FibreInterface fc = ports[j].getFibre();
                        String fcWWN = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.wwnString(fc.getPortName()).toLowerCase();
                        strBuff.append(fcWWN);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }

        return strBuff.toString();
    }

    /**
     * Formats the storage array's world-wide name from its SA data; any failure in the chain gives
     * "".
     */
    private
    String getSaid(ObjectBundle bundle) {
        String said = "";
        try {
            SAData array = bundle.getSa().getSaData();

            byte[] value = array.getSaId().getWorldWideName();
            said = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.wwnString(value);
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }

        return said;
    }

    /**
     * Builds the device key from a fixed vendor string and the part and serial numbers of a tray.
     * A null bundle gives "SUN..", which is unchanged by the final trim.
     */
    private
    String getKey(ObjectBundle bundle) {
        //
        // The key is vendor.partnumber.serialnumber.
        // The vendor is SUN
        // The part number is taken from the part number attribute
        //    associated with a tray with controller slots
        // The serial number is taken from the serial number attribute
        //    associated with a tray with controller slots
        //
        // Example: SUN.xyz123.567234
        //
        String vendor = "SUN";
        String partNumber = "";
        String serialNumber = "";


        if (bundle != null) {

            //
            // Start by getting all trays
            //
            Tray[] trays = bundle.getTray();


            //
            // Look for the first tray with at least one
            // controller slot and use that for the part
            // number and serial number
            //

            int x = 0;
            // The loop stops at the first tray with at least one controller slot. For example,
            // with slot counts [0, 2, 2], x ends at 1.
            for (; ((x<trays.length) &&
                    (trays[x].getNumControllerSlots() <= 0));
                  x++) {
            }

            //
            // Check, though, if we found a tray as opposed to falling
            // through
            //
            if (x >= trays.length) {
                // When no tray has a controller slot, x equals trays.length and is reset to 0, so
                // the first tray supplies the numbers.
                x = 0;
            }

            //
            // And finally extract the part number and
            // serial number
            //
            partNumber = stripHeader(trays[x].getPartNumber());
            serialNumber = stripHeader(trays[x].getSerialNumber());
        }

        //
        // Construct the key from the parts
        //
        StringBuffer strBuf =
            new StringBuffer();
        strBuf.append(vendor);
        strBuf.append(".");
        strBuf.append(partNumber);
        strBuf.append(".");
        strBuf.append(serialNumber);

        String key = strBuf.toString();
        return key.trim();

    }

    /**
     * Drops everything up to and including the first space, then trims the rest, for example "PN
     * 123-456" becomes "123-456". A space at index 0 is not treated as a header: " abc" only gets
     * trimmed to "abc". A null input gives "".
     */
    private
    String stripHeader(String data) {
        String value = "";
        if (data != null) {

            // get rid of any random leading strings and spaces
            int index = data.indexOf(" ");
            if (index > 0) {
                value = data.substring(index+1);
            } else {
                value = data;
            }
        }

        return value.trim();
    }

    private
    String getName(String ip) {
        String temp = getIPName(ip);
        return temp;
    }

    /**
     * Returns the user-assigned array label. An empty label, the literal "unlabeled", or any
     * exception while reading it gives "unnamed".
     */
    private
    String getName(ObjectBundle bundle) {
        String name = "unnamed";

        try {
            SAData array = bundle.getSa().getSaData();

            UserAssignedLabel label = array.getStorageArrayLabel();
            name = com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility.userLabelString(label);
            if ("".equals(name) || "unlabeled".equals(name)) {
                name = "unnamed";
            }

        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Defaults to 6130 and switches to 6140 on the first controller whose product ID starts with
     * the 6140 prefix, so an empty controller array gives 6130. A null controller array throws out
     * to the probe's per-controller catch.
     */
    private
    String
    determineType(ObjectBundle bundle) {
        String type = ARRAY_TYPE_6130; // default

        Controller[] controllers = bundle.getController();
        for (int i=0; i< controllers.length; i++) {
            Controller controller = controllers[i];
            String prodID = controller.getProductID();
            if (prodID != null && prodID.startsWith(ID_6140)) {
                type = ARRAY_TYPE_6140;
                break;
            }
        }

        return type;
    }

}
