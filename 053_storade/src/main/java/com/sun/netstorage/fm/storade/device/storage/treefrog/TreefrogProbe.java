package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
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
 *  the method for discovery on the Treefrog storage array.  this class
 *  should support up and coming arrays.  for example, the 6140, the 3&00, etc.
 *
*/
public class TreefrogProbe extends AbstractProbe {

    /**
     *  the type constants for the various array types
     */
    public static final String ARRAY_TYPE_6130 = "6130";
    public static final String ARRAY_TYPE_6140 = "6140";
    public static final String ARRAY_TYPE_FLX380 = "flx380";
    public static final String ARRAY_TYPE_CSM200 = "csm200";



    // these are the supported values for each array.  in the response,
    // we can get the product id or the board id.
    public static final String PRODUCT_ID_6130 = "CSM100";
    public static final String PRODUCT_ID_6140 = "CSM200";
    public static final String PRODUCT_ID_FLX380 = "FLEXLINE 380";
    public static final String BOARD_ID_6130 = "2882";
    public static final String BOARD_ID_6140 = "3994";
    public static final String BOARD_ID_6140_LITE = "3992";
    public static final String BOARD_ID_FLX380 = "6091";


    // set when the configuration marks this as a rack array
    boolean rack = false;

    /**
     *  the constructor, access any configuration data we need, just
     *  the "rack" flag for now
     */
    public TreefrogProbe(Properties load) {

        // is this a rack array
        String rackFlag = load.getProperty("rack");

        // Only the presence of the key matters. Any value, even "false", sets rack.
        if (rackFlag != null) {
            rack = true;
        }
    }

    /**
     *  probe for the arrays reachable from the given ip address.
     *
     *
     *  @param inputProperties - the set of properties input necessary to probe.
     *
     *  @return a ProbeResult containing a list of devices discovered and
     *        any messages generated during the probe.
     *
     */
    public ProbeResult probe(Properties inputProperties) {

        // the result
        ProbeResult result = new ProbeResult();

        // the list of controllers we have discovered so far
        ArrayList discoveredArrays = new ArrayList();

        // the client connection
        SYMbolAPIClientV1 symbolClient = null;

        // the ip address we are supposed to start from
        // we need to see if the server is responding to it.  if not
        // we are doomed
        String ip = inputProperties.getProperty("ip");

        // if we did not get an ip, assume we are running directly on the
        // agent and set the ip to localhost
        if (ip == null) {
            // With no ip the probe targets the local agent, and the failure message below names
            // it.
            ip = "localhost";
        }

        // if the server responds at the ip address, discover the
        // controllers reachable from it
        if (SYMbolConnection.serverIsResponding(ip)) {

            try {

                // build the client, this is only suppossed to be a short
                // lived connection, only to be used to get the ObjectGraph
                // and then we close it
                InetAddress inet = InetAddress.getByName(ip);

                symbolClient = new SYMbolAPIClientV1(inet,
                                                     SYMbolConnection.SYMBOL_PORT,
                                                     true);

                // since a given controller could be at any ip,
                // givena proxy list or starting ip address,
                // we have to search for the controller via
                // a discover call from one of the proxys/start
                // controllers.
                DiscoveryResponse response = symbolClient.discoverControllers();
                // When the response came from an agent, the starting ip is recorded as the proxy
                // list so later connections take the same route.
                boolean viaProxy = response.getResponseFromAgent();

                // loop through the controllers that are on this
                // connection so we can try and talk to them all
                AccessibleController[] allControllers =
                    response.getControllers();

                // A null controller list is treated as empty.
                int numControllers = (allControllers == null ? 0 :
                                      allControllers.length);

                for (int x = 0; x < numControllers; x++) {
                    try {

                    // this is the controller we want, we could still
                    // have trouble binding to it, so figure that out
                    // in the next step

                    // the controller reference of this controller to bind to
                    ControllerRef cref = allControllers[x].getThisController();

                    // the sa id of the thing to bind to
                    SAIdentifier said = allControllers[x].getSaId();

                    ControllerDescriptor descriptor =
                        new ControllerDescriptor();
                    descriptor.setControllerRef(cref);
                    descriptor.setSaId(said);

                    ReturnCode rc = symbolClient.bindToController(descriptor);

                    // try and bind to this controller
                    if (rc.getValue() == 1) {

                        // we were able to bind, get the object graph
                        // and see if we can put another device on the
                        // list of devices found
                        ObjectBundle bundle = symbolClient.getObjectGraph();

                        if (bundle != null) {

                            // make sure this was a different array and not the
                            // same one we get a different way.  if we have not
                            // seen this array yet, add add it to the list.
                            // otherwise, we will smoke her.  use the wwn of the
                            // array, not the controller to create our
                            // exclusion list since we could bind to the
                            // controller more than once if we have more than
                            // one controller on this box
                            String wwn = getWWN(bundle);

                            // De-duplication uses the array's remote access id, not the
                            // controller, because each controller of a dual-controller array binds
                            // and returns the same array. An empty wwn from a failed lookup would
                            // merge all such arrays into one.
                            if (!discoveredArrays.contains(wwn)) {

                                discoveredArrays.add(wwn);

                                // set the properties of the device
                                String controllerIP = getControllerIP(bundle);
                                DeviceProperties p =
                                    new DeviceProperties();

                                // if we had to go through an proxy, set
                                // the proxy list as part of the properties,
                                // so we will use the same proxy list for
                                // validation and data collection
                                if (viaProxy) {
                                    p.setProperty("proxys", ip);
                                }

                                // figure out what type of array we have here
                                String arrayType = determineType(bundle);
                                String arrayClass =
                                    determineClass(arrayType);

                                // set the type all components use
                                p.setProperty("type", arrayType);
                                p.setProperty("class", arrayClass);

                                // set the other properties
                                p.setProperty("key", getKey(bundle));
                                p.setProperty("name", getName(bundle));
                                // The dedup list keeps the case that wwnString returned, while the
                                // stored property is lowercased.
                                p.setProperty("wwn", wwn.toLowerCase());
                                p.setProperty("ipno", getIPNum(controllerIP));
                                p.setProperty("ip", getIPName(controllerIP));
                                String altIP = getAlternateIP(controllerIP,
                                                              bundle);
                                p.setProperty("altipno", altIP);
                                p.setProperty("altip", altIP.length() == 0 ?
                                              "" : getIPName(altIP));
                                p.setProperty("said", getSaid(bundle));
                                String ipList = getIPList(bundle);
                                p.setProperty("iplist", ipList);
                                p.setProperty("wwns", getWWNList(bundle));
                                p.setProperty("units", getTrayCount(bundle));
                                p.setProperty("boardID", getBoardID(bundle));

                                // set the agent ips from the list of ip
                                // addresses
                                try {
                                    // An unresolvable name in the list is ignored, and the device
                                    // is added anyway.
                                    p.setIPsFromList(ipList);
                                } catch (UnknownHostException uhe) {}

                                // add the device to the results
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
            }
            finally {

                // close the client, cause we can only use them once
                try {

                    // The client is closed after all controllers are processed, on both the
                    // success and the failure path.
                    if (symbolClient != null) {
                        symbolClient.close();
                    }

                } catch (IOException ioe) {}
            }
        }

        // if we dont have any devices in the list if have not found
        // anything, complain
        if (result.sizeOfDiscoveredDevices() == 0) {
            // Any failure, including an exception partway through, ends here whenever no device
            // was added, and the probe then reports an error.
            return new ProbeResult("#ARG_ERROR",
                                   "No CSM found at " + ip);
        }

        return result;
    }

    /**
     *  get the name for an ip address
     *
     */
    private String getIPName(String ip) {

        String ipName;

        // get the host name for it
        try {
            InetAddress addr = InetAddress.getByName(ip);
            ipName = addr.getHostName();
        } catch (UnknownHostException uhe) {
            // When resolution fails, the input string is returned unchanged rather than failing.
            ipName = ip;
        }

        return ipName;
    }

    /**
     *  get the ip address as a number
     *
     */
    private String getIPNum(String ip) {

        String ipNum;

        // get the host address for it
        try {
            InetAddress addr = InetAddress.getByName(ip);
            ipNum = addr.getHostAddress();
        } catch (UnknownHostException uhe) {
            ipNum = ip;
        }

        return ipNum;
    }

    /**
     *  get the alternate ip from the network interfaces, all controllers
     *  had better have the same subset and there had better be one that
     *  is not the same as the first
     *
     *  @param ip - the ip used to connect
     *  @param bundle - the object bundle
     *  @return the alternate ip
     */
    private String getAlternateIP(String ip, ObjectBundle bundle) {

        // An empty string is returned when no channel 1 interface differs from the connected ip,
        // or when the connected ip does not resolve.
        String altIP = "";
        boolean found = false;

        try {

            // get the canon version of the connected ip
            InetAddress addr = InetAddress.getByName(ip);

            // loop through the controllers, looking at the channel 1
            // interfaces
            try {

                // get the controllers
                Controller[] controllers = bundle.getController();

                // look at each controller
                for (int x = 0; x < controllers.length; x++) {

                    // get the list of network interfaces
                    NetInterfaceTypeData[] net =
                        controllers[x].getNetInterfaces();

                    // loop through the network interfaces
                    for (int y = 0; y < net.length; y++) {

                        // get the ethernet interface
                        EthernetInterface enet = net[y].getEthernet();

                        // do we have channel 1?
                        if (enet.getChannel() == 1) {

                            // get the ip and convert it to a string
                            int ipValue = enet.getIp();
                            String tempIP = Utility.convertIpAddr(ipValue);

                            // if this is diffent than the connected one, get it
                            try {

                                // get the canon version of this ip
                                InetAddress tempAddr =
                                    InetAddress.getByName(tempIP);

                                // if it is not the same as the connected,
                                // we are happy, get out
                                if (addr.equals(tempAddr) == false) {
                                    altIP = tempIP;
                                    found = true;
                                }
                            } catch (Exception e) {

                                System.out.println(tempIP +
                                                   "is not a recognizable ip address");

                            }

                            if (found) {
                                break;
                            }
                        }
                    }

                    // if we have the alt ip, get out
                    if (found) {
                        break;
                    }
                }
            } catch (Exception e) {
                System.out.println("Probe error getting alternate IP");
            }
        } catch (UnknownHostException uhe) {
            System.out.println("Probe error getting alternate IP");
        }

        return altIP;
    }

    /**
     *  determine the connected controller ip address
     *
     */
    private String getControllerIP(ObjectBundle bundle) {

        String ip = "";

        // get the controller network interfaces
        try {
            Controller[] controllers = bundle.getController();
            // Only the first interface of the first controller is used. An empty array or missing
            // interface leads to an empty string being returned.
            NetInterfaceTypeData[] net =
                controllers[0].getNetInterfaces();

            // assume the first is a good connection, and the starting point
            // it likly that there is only one anyway
            EthernetInterface enet = net[0].getEthernet();

            // convert the ip address to display format
            int targetip = enet.getIp();
            ip = Utility.convertIpAddr(targetip);
        } catch (Exception e) {
            System.out.println("Probe error getting controller ip");
        }

        return ip;
    }

    /**
     *  get the list of ip addresses for the array in the preferrable order
     *
     *  @param bundle - the bundle of data from the array
     *  @return a string of ip addresses, comma seperated in preferred order
     */
    private String getIPList(ObjectBundle bundle) {

        // the ip list to return
        StringBuffer ipList = new StringBuffer();

        // an array of ip addresses to touch on
        ArrayList enetList = new ArrayList();
        ArrayList ips = new ArrayList();

        // get the controller network interfaces from each controller
        try {

            // get the controllers
            Controller[] controllers = bundle.getController();

            // get all the interfaces on the array (for each controller)
            for (int x = 0; x < controllers.length; x++) {

                // get the list of network interfaces for this controller
                NetInterfaceTypeData[] net =
                    controllers[x].getNetInterfaces();

                // loop through the network interfaces for this controller
                for (int y = 0; y < net.length; y++) {

                    // get the ethernet interface and collect it
                    EthernetInterface enet = net[y].getEthernet();
                    enetList.add(enet);
                }
            }

            // sort the list by channel, this is based on a bubble sort
            for (int z = 0; z < enetList.size() - 1; z++) {

                boolean swap = false;

                for (int i = 0; i < enetList.size() - 1; i++) {

                    EthernetInterface enet1 =
                        (EthernetInterface) enetList.get(i);
                    EthernetInterface enet2 =
                        (EthernetInterface) enetList.get(i + 1);

                    if (enet1.getChannel() > enet2.getChannel()) {

                        // swap
                        EthernetInterface temp =
                            (EthernetInterface) enetList.get(i);
                        enetList.set(i, enetList.get(i + 1));
                        enetList.set(i + 1, temp);
                        swap = true;
                    }
                }

                if (!swap) {
                    break;
                }
            }

            // we have the list in channel order, extract the ip address
            for (int i = 0; i < enetList.size(); i++) {

                // get the interface and grab the ip
                EthernetInterface inetif = (EthernetInterface) enetList.get(i);
                int ipValue = inetif.getIp();

                // get the ip value
                String ip = Utility.convertIpAddr(ipValue);

                // add it to the list of ips
                ips.add(ip);
            }

            // the array is now sorted by channel, we need to make sure
            // that we have the correct paths.  if paths 0 or 1 are
            // connected, we assume they are on the local network and
            // they are preferred, so leave them in place, otherwise,
            // we will swap paths 0/1 with 2/3 respectively
            try {

                // The path preference swap applies only when there are exactly four addresses,
                // meaning two per controller. Index 0 pairs with 2, and 1 pairs with 3; each pair
                // is swapped only when the lower one is unreachable and the higher one responds.
                // Each check can block for up to SOCKET_TIMEOUT.
                if (ips.size() == 4) {

                    String ip0 = (String) ips.get(0);
                    String ip2 = (String) ips.get(2);

                    // if we cannot addreess 0 and we can address two, swap
                    // them as the prefered path
                    if ((SYMbolConnection.serverIsResponding(ip0) == false) &&
                        (SYMbolConnection.serverIsResponding(ip2))) {
                        ips.set(0, ip2);
                        ips.set(2, ip0);
                    }

                    // check the other path
                    String ip1 = (String) ips.get(1);
                    String ip3 = (String) ips.get(3);

                    // if we cannot addreess 1 and we can address three, swap
                    // them as the prefered path
                    if ((SYMbolConnection.serverIsResponding(ip1) == false) &&
                        (SYMbolConnection.serverIsResponding(ip3))) {
                        ips.set(1, ip3);
                        ips.set(3, ip1);
                    }
                }
            } catch (Exception e) {}

            // build the comma separated list in the sorted order
            for (int i = 0; i < ips.size(); i++) {

                // add it to the list
                if (i > 0)
                    ipList.append(",");

                // get the ip value
                String ip = (String) ips.get(i);

                // add it to the list
                ipList.append(ip);
            }
        } catch (Exception e) {
            System.out.println("Probe error getting controller ip");
        }

        return ipList.toString();
    }

    /**
     *  get the wwn value of the array as a string
     *
     *  @param bundle - an object bundle
     *
     *  @return the wwn (remote access id) of the array
     */
    private String getWWN(ObjectBundle bundle) {

        String wwn = "";

        // get the wwn for the comparital array
        try {
            byte[] wwnValue = bundle.getSa().getRemoteAccessID();

            wwn = Utility.wwnString(wwnValue);
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }

        return wwn;
    }

    /**
     *  get the fibre port wwn values as a string
     *
     *
     *  @return the wwn values as a comma separated list
     */
    private String getWWNList(ObjectBundle bundle) {

        // the wwn list to return
        StringBuffer wwnList = new StringBuffer();

        // get the host interfaces from each controller
        try {

            // get the controllers
            Controller[] controllers = bundle.getController();

            // get all the interfaces on the array (for each controller)
            for (int x = 0; x < controllers.length; x++) {

                // get the ports for this controller
                IOInterfaceTypeData[] ports =
                    controllers[x].getHostInterfaces();

                // loop throug the ports
                for (int p = 0; p < ports.length; p++) {

                    // get the type
                    int type = ports[p].getInterfaceType().getValue();

                    // we only care about fiber ports (type 2)
                    if (type == 2) {

                        // if we are not first, put a comma in between
                        if (wwnList.length() > 0) {
                            wwnList.append(",");
                        }

                        // get the fiber and stuff it in
                        FibreInterface fc = ports[p].getFibre();

                        // put together a wwn for it and add it to the list
                        String wwn =
                            Utility.wwnString(fc.getPortName()).toLowerCase();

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
     *  get the world wide name of the storage array id as a string
     *
     *  @param bundle - an object bundle
     *
     *  @return the said of the array
     */
    private String getSaid(ObjectBundle bundle) {

        String said = "";

        try {

            // get the wwn for the said, it must have a value
            SAData array = bundle.getSa().getSaData();

            byte[] wwnValue = array.getSaId().getWorldWideName();

            said = Utility.wwnString(wwnValue);
        } catch (Exception e) {
            System.out.println("Probe error getting wwn");
        }

        return said;
    }

    /**
     *  get the count of tray's that belong to this array
     *
     *  @param bundle - an object bundle
     *
     *  @return the number of tray's
     */
    private String getTrayCount(ObjectBundle bundle) {

        String trayCount = "1";

        // get the tray count for the array
        try {

            // get the list of trays
            Tray[] trays = bundle.getTray();

            // make sure we have something
            int count = (trays == null ? 1 : trays.length);

            // convert the count to a string
            trayCount = Integer.toString(count);
        } catch (Exception e) {
            System.out.println("Probe error getting the tray count");
        }

        return trayCount;
    }

    /**
     *  generate the key for this array
     */
    private String getKey(ObjectBundle bundle) {

        String vendor = "SUN";
        String partNum = "";
        String serialNum = "";

        // the bundle should be good
        if (bundle != null) {

            // use the first tray with controller slots, or the first
            // tray if there is none
            Tray[] trays = bundle.getTray();
            int x = 0;

            // This picks the first tray that has controller slots, and falls back to tray 0
            // otherwise. An empty tray array throws here and is not caught.
            for (; x < trays.length; x++) {

                if (trays[x].getNumControllerSlots() > 0)
                    break;
            }

            if (x >= trays.length)
                x = 0;

            partNum = stripHeader(trays[x].getPartNumber());
            serialNum = stripHeader(trays[x].getSerialNumber());
        }

        // for now, the key is the vendor, part num and the serial number
        String key = vendor + "." + partNum + "." + serialNum;

        // A missing bundle gives "SUN.." as the key.
        return key.trim();
    }

    /**
     *  we have a string of Header data, strip out the part we want. given
     *  Header data, strip out the actual data.  just return the 'data'
     *  part.  if a ' ' is after the first character, what comes before
     *  it is hader data, otherwise, we should copy the whole thing
     *
     */
    private String stripHeader(String data) {

        String value = "";

        if (data != null) {

            // assume there is header data, skip it
            int index = data.indexOf(" ");

            // if they dont have a space, just use the value passed in
            if (index > 0) {
                value = data.substring(index + 1);
            }
            else {
                value = data;
            }
        }

        // trim the value since the return string should not have spaces on it
        return value.trim();
    }

    /**
     *  get a new name
     */
    private String getName(String ip) {

        return getIPName(ip);
    }

    /**
     *  get the userified name of the array
     *
     *  @param bundle - an object bundle
     *
     *  @return the user given name of the array
     */
    private String getName(ObjectBundle bundle) {

        String name = "unnamed";

        // get the label of the array
        try {

            // get the userified name if it has one
            UserAssignedLabel label = bundle.getSa().getSaData().getStorageArrayLabel();
            name = Utility.userLabelString(label);

            // if they are not giving a name, do not pass it back
            if ("".equals(name) || "unlabeled".equals(name)) {
                name = "unnamed";
            }
        } catch (Exception e) {}

        return name;
    }

    /**
     *  figure out what type of device we have here by querying the controller
     *  specifics for the board.  we will return the super buzzwordy type name.
     *  example : 6140
     *
     *  @param bundle - the object bundle
     *
     */
    private String determineType(ObjectBundle bundle) {

        String type = null;

        // the list of controllers for the bundle
        Controller[] controllers = bundle.getController();

        // For each controller, the product id is checked before the board id. The first match ends
        // the search, and the rack flag only changes 6140 matches found by product id or the main
        // 6140 board id, not the lite board.
        for (int i = 0; i < controllers.length; i++) {

            Controller controller = controllers[i];
            String productID = controller.getProductID();
            String boardID = controller.getBoardID();

            // if we have a product string, get the type
            if (productID != null) {

                // determine what type of device we are connecting to
                if (productID.startsWith(PRODUCT_ID_6140)) {

                    // determine if this is a rack or tray 6140
                    type = ARRAY_TYPE_6140;

                    if (rack) {
                        type = ARRAY_TYPE_CSM200;
                    }
                    break;
                }
                else if (productID.startsWith(PRODUCT_ID_FLX380)) {

                    type = ARRAY_TYPE_FLX380;
                    break;
                }
            }

            // if we dont have a type, and we have a board id definition,
            // get it from there
            if ((type == null) && (boardID != null)) {

                // determine what type of device we are connecting to
                if (boardID.startsWith(BOARD_ID_6140)) {

                    // determine if this is a rack or tray 6140
                    type = ARRAY_TYPE_6140;

                    if (rack) {
                        type = ARRAY_TYPE_CSM200;
                    }
                    break;
                }
                else if (boardID.startsWith(BOARD_ID_6140_LITE)) {

                    type = ARRAY_TYPE_6140;
                    break;
                }
                else if (boardID.startsWith(BOARD_ID_FLX380)) {

                    type = ARRAY_TYPE_FLX380;
                    break;
                }
            }
        }

        // assume something if we have no clue
        if (type == null) {
            // Unrecognised arrays default to the 6130 type. This method throws if the bundle has
            // no controller array.
            type = ARRAY_TYPE_6130;
        }

        return type;
    }

    /**
     *  figure out what class we want, from the type passed in.  if we dont
     *  know what it means, just say that we are a 6130 tray and press on
     *
     *  @param type - the type given
     *
     */
    private String determineClass(String type) {

        // pick a class
        String arrayClass = "storage.6130";

        // Any type not listed maps to storage.6130.
        if (ARRAY_TYPE_6140.equals(type)) {
            arrayClass = "storage.6140";
        }
        else if (ARRAY_TYPE_CSM200.equals(type)) {
            arrayClass = "storage.csm200";
        }
        else if (ARRAY_TYPE_FLX380.equals(type)) {
            arrayClass = "storage.flx380";
        }

        return arrayClass;
    }

    /**
     *  determine the boardID for the given array by checking the
     *  controllers
     *
     *  @param bundle - an object bundle
     *  @return the board id
     */
    private String getBoardID(ObjectBundle bundle) {

        String boardID = "";

        // the first controller that reports a board id is used
        Controller[] controllers = bundle.getController();
        int length = (controllers == null ? 0 : controllers.length);

        for (int i = 0; i < length; i++) {

            Controller controller = controllers[i];
            String id = controller.getBoardID();

            // if we have a board id, use it
            if (id != null) {
                boardID = id;
                break;
            }
        }

        return boardID;
    }
}
