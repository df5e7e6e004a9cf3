package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.discovery.BroadCaster;

import zaltevo.versioned.symbol.AccessibleController;
import zaltevo.versioned.symbol.ControllerDescriptor;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.DiscoveryResponse;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.RLSCommand;
import zaltevo.versioned.symbol.RLSCommandDescriptor;
import zaltevo.versioned.symbol.RLSResults;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SAIdentifier;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Static helpers that open, bind and close SYMbol client connections to an array on port 2463,
 * reached through the ip, altip and proxy addresses of a device record.
 */
public class SYMbolConnection {

    /**
     * Retrieves the ObjectBundle from the storage array represented in the
     * props object passed in.
     *
     * @param props Properties object with attributes for specifying the
     *              CSM to talk to
     * @return object bundle of the associated CSM
     */
    public static ObjectBundle getObjectBundle(Properties props) {
        SYMbolAPIClientV1 client = null;
        ObjectBundle bundle = null;

        // will return a client connection to the CSM based on the
        // SAID specified in the props object.  It will look at each
        // IP address listed in the proxy/ip properties and return
        // the one that can be conterolled.  For example if there
        // are 2 ethernet cards on a 3511 one may be connected to the network
        // so you can get to it, the other might only be accessible from
        // other 3511s that can talk to it.
        try {
            // getClient returns either null or a client already bound to the controller whose SAID
            // matches the "said" property.
            client = getClient(props);
            if (client != null) {
                bundle = client.getObjectGraph();
            }
        } catch (Exception e) {
        } finally {
            // The connection is closed on every path, so the returned bundle must not need a live
            // client; any failure just yields null.
            closeClient(client);
        }
        return bundle;
    }

    /**
     * Retrieves the ObjectBundle from the storage array represented in the
     * IP Address.
     *
     * @param ip  ip address or host name of the CSM to talk to
     * @return object bundle of the associated CSM
     */
    public static ObjectBundle getObjectBundle(String ip) {
        ObjectBundle bundle = null;
        SYMbolAPIClientV1 symbolClient = null;
        try {
            InetAddress inet = InetAddress.getByName(ip);
            symbolClient = new SYMbolAPIClientV1(inet,
                                                 2463,
                                                 true);
            if (symbolClient != null) {
                // The timeout is set before the object graph request so a slow array cannot hold
                // the call past this limit.
                symbolClient.setTimeout(new ProcedureTimeout().getProcTimeout(40));
                bundle = symbolClient.getObjectGraph();
            }
        } catch (Exception e) {
            System.out.println("Error opening/using the client connection.");
            } finally {
            closeClient(symbolClient);
        }
        return bundle;
    }


    /**
     * The caller owns this client and must close it; this method neither opens nor closes it, and
     * a failure returns null.
     */
    public static ObjectBundle getObjectBundle(SYMbolAPIClientV1 client) {
        ObjectBundle bundle = null;

        try {
            client.setTimeout(new ProcedureTimeout().getProcTimeout(40));
            bundle = client.getObjectGraph();
        } catch (Exception e) {
            System.out.println("Error using the client connection.");
        }
        return bundle;
    }

    /**
     * Retrieves the ReadLinkStatus from the storage array represented in the
     * client object.
     *
     * @param client  connection to the array
     */
    public static RLSResults getRLSData(SYMbolAPIClientV1 client) {
        RLSResults rlsResults = null;

        try {
            // Sets up a single Read Link Status request; a longer timeout than the object graph
            // calls is used, and any failure returns null.
            RLSCommand command = new RLSCommand(1);
            RLSCommandDescriptor rlsCommand = new RLSCommandDescriptor();
            rlsCommand.setCommand(command);
            client.setTimeout(new ProcedureTimeout().getProcTimeout(102));
            rlsResults = client.getReadLinkStatus(rlsCommand);
        } catch (Exception e) {
        }
        return rlsResults;
    }
    /**
     * Opens a connection to the CSM specified by the props file.
     *
     * @param props
     * @return CSM object representing the connection
     */
    public static SYMbolAPIClientV1 getOpenConnection(Properties props) {
        // Unlike getObjectBundle, the connection stays open and the caller must pass it to
        // closeClient.
        SYMbolAPIClientV1 client = getClient(props);
        return client;
    }



    /**
     * Opens a connection to the CSM specified by the ip.
     *
     * @param ip
     * @return CSM object representing the connection
     */
    public static SYMbolAPIClientV1 getOpenConnection(String ip) {
        SYMbolAPIClientV1 client = null;
        // The broadcast check comes first so no client is built for an address with no server
        // answering; null means no answer or a failed connect.
        if (serverIsResponding(ip)) {
            try {
                InetAddress inet = InetAddress.getByName(ip);
                client = new SYMbolAPIClientV1(inet, 2463, true);
            } catch (Exception e) {
            }
        }
        return client;
    }
    /**
     * will close a symbol connection to the array.
     * @param client
     */
    public static void closeClient(SYMbolAPIClientV1 client) {
        if (client != null) {
            try {
                client.close();
                // This clears only the local parameter; the caller's reference still points at the
                // closed client.
                client = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * builds Client connection to the CSM based on the set of attributes
     * passed in the props object.
     *
     * @param props
     * @return client bound to the matching controller, or null
     */
    private static SYMbolAPIClientV1 getClient(Properties props) {
        // Tries each address in order: ip, then altip, then proxies. The first address where a
        // controller with the wanted SAID accepts the bind wins, and the later addresses are never
        // tried.
        SYMbolAPIClientV1 client = null;
        String said = props.getProperty("said");
        boolean found = false;
        // saidMatch is never reset between addresses, so once any address has reported the SAID
        // the "could not match" message stops for the remaining ones.
        boolean saidMatch = false;

        // get a list of ip addresses that might allow us to talk the the array
        ArrayList addresses = getIPList(props);

        for (int x = 0; x < addresses.size(); x++) {
            try {
                String ip = (String)addresses.get(x);

                // get a list of all controllers/arrays we can currently talk to
                // through the given ip - start with thr first ip address
                // iterate through until we either:
                //     1) match the SAID
                //         1.5) or the binding fails
                //     2) run out of IP addresses

                if (serverIsResponding(ip)) {
                    InetAddress inet = InetAddress.getByName(ip);
                    client = new SYMbolAPIClientV1(inet,
                                                   2463,
                                                   true);

                    DiscoveryResponse response = client.discoverControllers();
                    AccessibleController[] allControllers = response.getControllers();

                    // try to see if the SAID matches the one we want.  If it does
                    // bind to that controller - if we can't bing then treat as if we
                    // didn't match
                    for( int c = 0; c < allControllers.length; c++) {
                        SAIdentifier arrayId = allControllers[c].getSaId();
                        String thisSaid = Utility.wwnString(arrayId.getWorldWideName());
                        // If "said" is missing from props, said is null and equals never matches,
                        // so every address is closed and null comes back.
                        if (thisSaid.equals(said)) {
                            saidMatch = true;
                            ControllerDescriptor descriptor = new ControllerDescriptor();
                            descriptor.setSaId(arrayId);
                            descriptor.setControllerRef(allControllers[c].getThisController());
                            ReturnCode rc = client.bindToController(descriptor);
                            // A return code value of 1 is taken as a successful bind; any other
                            // value lets the search go on to the next controller.
                            if (rc.getValue() == 1) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (found) {
                    return client;
                } else {
                    // A SAID can match and still fail to bind; in that case this client is also
                    // closed before the next address is tried.
                    if (saidMatch == false) {
                        System.out.println("Could not match the SAID for " + props.getProperty("name"));
                    }
                    if (client != null) {
                        try {
                            client.close();
                            client = null;
                        } catch (Exception e) {
                        }
                    }
                }

            } catch (Exception ex) {
                // Any failure on one address, such as a lookup error, discovery error or a null
                // SAID, closes that client and moves on to the next address.
                if (client != null) {
                    try {
                        client.close();
                        client = null;
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Once the loop ends without a bind, every client has been closed and set to null, so this
        // returns null.
        return client;
    }


    static boolean serverIsResponding(String ip) {
        boolean found = false;
        BroadCaster broadcast = new BroadCaster();
        Hashtable servers = broadcast.search(ip);
        if (servers.size() > 0) {
            Enumeration enumeration = servers.elements();
            while (enumeration.hasMoreElements()) {
                String address = (String) enumeration.nextElement();
            }
            // The server is counted as responding as soon as the broadcast search finds any entry;
            // the addresses themselves are only read, never compared.
            found = true;
        }
        return found;
    }


    /**
     * Binds the already open client to the given controller of the same array; the SAID comes from
     * that array's own object graph. Any failure returns false.
     */
    public static boolean matchController(SYMbolAPIClientV1 client, ControllerRef ref) {

        boolean bound = false;

        try {
            ObjectBundle bundle = client.getObjectGraph();
            SAIdentifier said = bundle.getSa().getSaData().getSaId();
            ControllerDescriptor descriptor = new ControllerDescriptor();
            descriptor.setControllerRef(ref);
            descriptor.setSaId(said);
            ReturnCode rc = client.bindToController(descriptor);
            if (rc.getValue() == 1) {
                bound = true;
            }
        } catch (Exception e) {}
        return bound;
    }


    /**
     * Retrieves the proxy ip addresses from the device record
     *
     * @param p device properties holding the "proxys" list
     * @return ArrayList of ip addresses
     */
    private static ArrayList getProxies(Properties p) {
        ArrayList proxyList =  new ArrayList();
        String proxies = p.getProperty("proxys");
        if (proxies != null) {
            // Both spaces and '|' separate entries, so "a|b c" gives three proxies, and empty
            // tokens are dropped.
            StringTokenizer tokens = new StringTokenizer(proxies, " |");
            while(tokens.hasMoreTokens()) {
                proxyList.add(tokens.nextToken());
            }
        }
        return proxyList;
    }


    private static ArrayList getIPList(Properties props) {
        //get the list of agents (i.e. controllers that can talk to the array
        ArrayList addresses = getProxies(props);

        // add the alternate ip first
        if (props.getProperty("altip") != null) {
            // Each add at index 0 pushes earlier entries back, so the final order is ip, altip,
            // then proxies; a null value is skipped.
            addresses.add(0,props.getProperty("altip"));
        }

        // then add the main ip first
        if (props.getProperty("ip") != null) {
            addresses.add(0,props.getProperty("ip"));
        }

        return addresses;
    }
}
