package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.discovery.BroadCaster;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Probe implementation for Device Discovery on the TreeFrog series of arrays
 * Edgely implementation in that it identifies the CSM and it does not go
 * an identify any RSM's myself. <p>
 *
 */
public class TreefrogProbe extends AbstractProbe {

    /**
     * Constant for Array Type "6130".
     */
    public static final String ARRAY_TYPE_6130 = "6130";

    /**
     * Probes for all TreeFrog-based CSMs at the specified IP address, ranges
     * of IP addresses, or the local box if no IP is specified.
     *
     * @param   inputProperties -
     * Properties object consisting of the following possible keys:
     *                  "ip" =  ip address or range of ip addresses or
     *                          wildcarded list for identifying the devices
     *                          that should be probed
     * @return  ProbeResult - ProbeResult consisting of a HashTable of
     * devices and their properties
     */
    public ProbeResult probe(Properties inputProperties) {

        // Probes one address, or localhost when "ip" is missing, and reports one device record per
        // distinct array reached through it.
        ProbeResult result = new ProbeResult();
        ArrayList discoveredArrays = new ArrayList();
        SYMbolAPIClientV1 symbolClient = null;
        String ip = inputProperties.getProperty("ip");
        if (ip == null) {
            ip = "localhost";
        }
        if (serverExists(ip)) {
            try {
                InetAddress inet = InetAddress.getByName(ip);
                symbolClient = new SYMbolAPIClientV1(inet,
                                                     2463,
                                                     true);
                DiscoveryResponse response = symbolClient.discoverControllers();
                // When the answer comes from an agent rather than the array itself, the probed
                // address is saved as the proxy so SYMbolConnection can reach the array through it
                // later.
                boolean viaProxy = response.getResponseFromAgent();

                AccessibleController[] controllers = response.getControllers();
                int numControllers = (controllers == null) ?
                    0 : controllers.length;
                // One client is rebound to each controller in turn; since both controllers of an
                // array return the same bundle, the WWN check adds each array only once.
                for (int x = 0; x < numControllers; x++) {
                    try {
                    ControllerRef cref = controllers[x].getThisController();
                    SAIdentifier said = controllers[x].getSaId();
                    ControllerDescriptor descriptor =
                        new ControllerDescriptor();
                    descriptor.setControllerRef(cref);
                    descriptor.setSaId(said);
                    ReturnCode rc = symbolClient.bindToController(descriptor);
                    if (rc.getValue() == 1) {
                        ObjectBundle bundle = symbolClient.getObjectGraph();
                        if (bundle != null) {
                            String wwn = getWWN(bundle);
                            // If the WWN cannot be read it becomes "", so all such arrays share
                            // one slot and only the first of them is recorded.
                            if (!discoveredArrays.contains(wwn)) {
                                discoveredArrays.add(wwn);
                                String controllerIP =
                                    getControllerIP(bundle);
                                DeviceProperties p =
                                    new DeviceProperties();
                                if (viaProxy) {
                                    p.setProperty("proxys", ip);
                                }
                                p.setProperty("type", ARRAY_TYPE_6130);
                                p.setProperty("class", "storage.6130");
                                p.setProperty("key", getKey(bundle));
                                p.setProperty("name", getName(bundle));
                                p.setProperty("wwn", wwn.toLowerCase());
                                p.setProperty("ipno",
                                              getIPNum(controllerIP));
                                p.setProperty("ip",
                                              getIPName(controllerIP));
                                String altIP =
                                    getAlternateIP(controllerIP, bundle);
                                // altipno is the raw address, possibly "", and altip its host
                                // name, or "" as well.
                                p.setProperty("altipno", altIP);
                                p.setProperty("altip", altIP.length() == 0 ?
                                              "" : getIPName(altIP));
                                p.setProperty("said", getSaid(bundle));
                                p.setProperty("wwns", getWWNList(bundle));
                                result.addDevice(p);
                            }
                        }
                    }
                    } catch (Exception e) {
                        System.out.println("Probe error reading controller " + x +
                                           ": " + e);
                    }
                }
            } catch (Exception e) {
                System.out.println("Probe error discovering controllers at " +
                                   ip + ": " + e);
            } finally {
                try {
                    if (symbolClient != null) {
                        symbolClient.close();
                    }
                } catch (IOException ioe) {
                }
            }
        }
        // The ARG_ERROR result is used both for a silent address and for one where nothing could
        // be bound or read.
        if (result.sizeOfDiscoveredDevices() == 0) {
            return new ProbeResult("#ARG_ERROR", "No CSM found at " +
                                   ip);
        } else {
            return result;
        }
    }

    /**
     * This is the same broadcast check as SYMbolConnection.serverIsResponding: any entry at all
     * counts as a server.
     */
    private static boolean serverExists(String ip) {
        boolean found = false;
        BroadCaster broadcast = new BroadCaster();
        Hashtable servers = broadcast.search(ip);
        if (servers.size() > 0) {
            Enumeration enumeration = servers.elements();
            while (enumeration.hasMoreElements()) {
                String address = (String) enumeration.nextElement();
            }
            found = true;
        }
        return found;
    }


    /**
     * Converts IP address to hostname.
     *
     * @param   ip -   ip address of controller
     * @return  String hostname associated with ip address
     */
    private String getIPName(String ip) {
        String ipName;
        try {
            InetAddress addr = InetAddress.getByName(ip);
            // If the reverse lookup fails, getHostName gives back the literal address, so the only
            // fallback case here is an unknown host.
            ipName = addr.getHostName();
        } catch (UnknownHostException uhe) {
            ipName = ip;
        }
        return ipName;
    }


    /**
     * Converts IP address to string representation of a valid IP address
     * IE, converts "localhost" to "127.0.0.1"
     *
     * @param   ip -   ip address or name of the controller
     * @return  String ip address if it can be converted
     */
    private String getIPNum(String ip) {
        String ipNum;
        try {
            InetAddress addr = InetAddress.getByName(ip);
            ipNum = addr.getHostAddress();
        } catch (UnknownHostException uhe) {
            ipNum = ip;
        }
        return ipNum;
    }


    /**
     * Retrieves from bundle the first controller IP that differs from the
     * given ip
     *
     * @param   ip -   ip address of the known controller
     * @param   bundle -   object containing all the information about a
     * given accessible storage array
     * @return  alternate ip address, or "" if none was found
     */
    private String getAlternateIP(String ip, ObjectBundle bundle) {
        String altIP = "";
        boolean found = false;

        try {
            InetAddress addr = InetAddress.getByName(ip);
            try {
                Controller[] controllers = bundle.getController();
                for (int x = 0; x < controllers.length; x++) {
                    NetInterfaceTypeData[] net =
                        controllers[x].getNetInterfaces();
                    // Takes the first interface, across all controllers, whose address resolves to
                    // something other than the given ip; an interface with the same address is
                    // skipped.
                    for (int y = 0; y < net.length; y++) {
                        EthernetInterface enet = net[y].getEthernet();
                        int ipValue = enet.getIp();
                        String tempIP = Utility.convertIpAddr(ipValue);
                        try {
                            InetAddress tempAddr =
                                InetAddress.getByName(tempIP);
                            // The comparison is on InetAddress, so a host name and its numeric
                            // form of the same address count as equal.
                            if (!addr.equals(tempAddr)) {
                                altIP = tempIP;
                                found = true;
                            }
                        } catch (Exception e) {
                            System.out.println(tempIP +
                                "is not a recognizable ip address");
                        }
                        if (found)
                            break;
                    }
                    if (found)
                        break;
                }
            } catch (Exception e) {
                System.out.println("Probe error getting alternat IP");
            }
        } catch (UnknownHostException uhe) {
            System.out.println("Probe error getting alternat IP");
        }
        return altIP;
    }


    /**
     * Retrieves controller IP from bundle
     *
     * @param   bundle -   object containing all the information about a
     * given accessible storage array
     * @return  ip address of the specified controller
     */
    private String getControllerIP(ObjectBundle bundle) {
        String ip = "";
        try {
            Controller[] controllers = bundle.getController();
            // Always uses the first interface of the first controller; a missing array entry ends
            // up as "" through the catch.
            NetInterfaceTypeData[] net =
                controllers[0].getNetInterfaces();
            EthernetInterface enet =
                net[0].getEthernet();
            int targetip = enet.getIp();
            ip = Utility.convertIpAddr(targetip);
        } catch (Exception e) {
            System.out.println("Probe error getting controller ip");
        }
        return ip;
    }


    /**
     * Retrieves controller WWN from bundle
     *
     * @param   bundle -   object containing all the information about a
     * given accessible storage array
     * @return  wwn of the storage array
     */
    private String getWWN(ObjectBundle bundle) {
        String wwn = "";
        try {
            byte[] wwnValue = bundle.getSa().getRemoteAccessID();
            wwn = Utility.wwnString(wwnValue);
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }
        return wwn;
    }


    /**
     * Retrieves controller WWN List from bundle
     *
     * @param   bundle -   object containing all the information about a
     * given accessible storage array
     * @return  comma separated list of fibre host port wwns
     */
    private String getWWNList(ObjectBundle bundle) {
        StringBuffer wwnList = new StringBuffer();
        try {
            Controller[] controllers = bundle.getController();
            for (int x = 0; x < controllers.length; x++) {
                IOInterfaceTypeData[] ports = controllers[x].getHostInterfaces();
                for( int p = 0; p < ports.length; p++) {
                    int type = ports[p].getInterfaceType().getValue();
                    // only fibre channel host ports carry a port wwn
                    if (type == 2) {
                        if (wwnList.length() > 0) {
                            wwnList.append(",");
                        }
                        FibreInterface fc = ports[p].getFibre();
                        String wwn = Utility.
                            wwnString(fc.getPortName()).toLowerCase();
                        wwnList.append(wwn);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }
        return wwnList.toString();
    }

    /**
     * Retrieves controller SAID from Storage Array from bundle
     *
     * @param   bundle -   object containing all the information about a
     * given accessible storage array
     * @return  SAID of the storage array
     */
    private String getSaid(ObjectBundle bundle) {
        String said = "";
        try {
            SAData array = bundle.getSa().getSaData();
            byte[] wwnValue = array.getSaId().getWorldWideName();
            said = Utility.wwnString(wwnValue);
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }
        return said;
    }

    /**
     * Retrieves the unique string key for the controller.  It is created using
     * the vendor.part#.serial# number of the device or devices with a controller
     * in them that have a part that has a controller in it.
     *
     * @param bundle key for which we are retrieving the array's key
     * @return String for the array's concatenated part number and serial number
     */
    private String getKey(ObjectBundle bundle) {

        String vendor = "SUN";
        String partNum = "";
        String serialNum = "";
        if (bundle != null) {
            Tray[] trays = bundle.getTray();
            int x = 0;
            for (x = 0; x < trays.length; x++) {
                // Uses the first tray that has controller slots, and falls back to tray 0 when
                // none does; an empty tray array throws here.
                if (trays[x].getNumControllerSlots() > 0) {
                    break;
                }
            }
            if (x >= trays.length) x = 0;
            partNum = stripHeader(trays[x].getPartNumber());
            serialNum = stripHeader(trays[x].getSerialNumber());
        }
        String key = vendor + "." +
            partNum + "." +
            serialNum;
        // Example: part "PN 123" and serial "SN 456" become "SUN.123.456"; missing values leave
        // empty segments, as in "SUN..".
        return key.trim();
    }


    /**
     * Strips header off of the partnumber and serial number so it can be put
     * into the key.
     *
     * @param data String for which we are retrieving the info after the text
     * @return String for the none header data
     */
    private String stripHeader(String data) {
        String value = "";
        if (data != null) {
            int index = data.indexOf(" ");
            // Only text after the first space is kept; a value with no space, or one that starts
            // with a space, is kept whole before trimming.
            if (index > 0) {
                value = data.substring(index + 1);
            } else {
                value = data;
            }
        }
        return value.trim();
    }

    /**
     * Retrieves controller name from its ip
     *
     * @param   ip -   ip of the controller we are asking for a name
     * @return  name of the array
     */
    private String getName(String ip) {
        return getIPName(ip);
    }

    /**
     * Retrieves controller name from bundle
     *
     * @param   bundle -   object containing all the information about a
     * given accessible storage array
     * @return  name of the array
     */
    private String getName(ObjectBundle bundle) {
        String name = "unnamed";
        try {
            UserAssignedLabel label =
                bundle.getSa().getSaData().getStorageArrayLabel();
            name = Utility.userLabelString(label);
            // Empty and "unlabeled" labels both turn into "unnamed", so unlabeled arrays share the
            // same name.
            if ("".equals(name) || "unlabeled".equals(name)) {
                name = "unnamed";
            }
        } catch (Exception e) {
        }
        return name;
    }

}
