package com.sun.netstorage.fm.storade.device.storage.treefrog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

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

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *  a utility class for establishing a connection to the storage array
 */
public class SYMbolConnection {

    public static final int SYMBOL_PORT = 2463;
    public static final int SOCKET_TIMEOUT = 5000; // milliseconds


    /**
     *  get the ObjectBundle from the array.  The properties should have the
     *  following properties :
     *
     *  <ul>
     *  <li> said - the world wide name of the array
     *  <li> ip  - optional, an ip address to start with, if defined
     *  <li> altip  - optional, an alternate ip address to try
     *  <li> proxys - optional, a list of ip addresses to try as proxys
     *  </ul>
     *
     *  @param props - the properties for connecting to the array
     *
     *  @return the object bundle or a null
     */
    public static ObjectBundle getObjectBundle(Properties props) {

        SYMbolAPIClientV1 client = null;
        ObjectBundle bundle = null;

        try {

            // build the client
            client = getClient(props);
            if (client != null) {

                // if we could bind, get the object graph
                bundle = client.getObjectGraph();
            }
        } catch (Exception e) {}
        finally {

            // close the client
            closeClient(client);
        }

        // return the object bundle or a null
        return bundle;
    }

    /**
     *  get the object bundle from an IP address to start with
     *
     *  @param ip - the ip address to start with
     */
    public static ObjectBundle getObjectBundle(String ip) {

        ObjectBundle bundle = null;
        SYMbolAPIClientV1 symbolClient = null;

        try {

            // build the client
            InetAddress inet = InetAddress.getByName(ip);

            symbolClient = new SYMbolAPIClientV1(inet,
                                                 SYMbolConnection.SYMBOL_PORT,
                                                 true);

            if (symbolClient != null) {

                // set the timeout
                symbolClient.setTimeout(
                    new ProcedureTimeout().getProcTimeout(40));

                bundle = symbolClient.getObjectGraph();
            }
        } catch (Exception e) {

            System.out.println("Error opening/using the client connection.");
        }
        finally {

            // close the client
            closeClient(symbolClient);
        }

        return bundle;
    }

    /**
     *  get the object bundle from an open connection
     *
     *  @param client - an open connection
     */
    public static ObjectBundle getObjectBundle(SYMbolAPIClientV1 client) {

        // The caller owns the client, so it is never closed here. A null client throws inside the
        // try and comes back as a null bundle.
        ObjectBundle bundle = null;

        try {

            // set the timeout
            client.setTimeout(
                new ProcedureTimeout().getProcTimeout(40));

            bundle = client.getObjectGraph();
        } catch (Exception e) {

            System.out.println("Error using the client connection.");
        }

        return bundle;
    }

    /**
     *  get the result for the read link status
     *
     *  @param client - the connection to use
     */
    public static RLSResults getRLSData(SYMbolAPIClientV1 client) {

        RLSResults rlsResults = null;
        try {

            // This asks for read link status data and uses its own procedure timeout, separate
            // from the object graph calls. Any failure yields null, with no message.
            RLSCommand command = new RLSCommand(1);
            RLSCommandDescriptor rlsCommand = new RLSCommandDescriptor();
            rlsCommand.setCommand(command);

            client.setTimeout(
                new ProcedureTimeout().getProcTimeout(102));

            rlsResults = client.getReadLinkStatus(rlsCommand);
        }
        catch (Exception e) {}

        return rlsResults;
    }

    /**
     *  get the array connection that is already bound to the given controller.
     *  if you use this method, you should assume the resulting client is open
     *  and close it when you are done.
     *
     *
     *  @param props - properties with array connection info
     *  @return an unclosed connection or a null
     *
     */
    public static SYMbolAPIClientV1 getOpenConnection(Properties props) {

        // On success the client is already bound to the controller whose said matches. The caller
        // must close it, and null means no address bound.
        SYMbolAPIClientV1 client = getClient(props);
        return client;
    }

    /**
     *  get an array connection to the given controller ip address.
     *  if you use this method, you should assume the resulting client is open
     *  and close it when you are done.  this method does not bind to a
     *  controller, so it may return a non null but still unbound client.
     *
     *
     *  @param ip - a controller ip address
     *  @return an unclosed connection or a null
     *
     */
    public static SYMbolAPIClientV1 getOpenConnection(String ip) {

        SYMbolAPIClientV1 client = null;

        // see if the ip address is valid
        if (serverIsResponding(ip)) {

            try {

                // build the client
                InetAddress inet = InetAddress.getByName(ip);

                client = new SYMbolAPIClientV1(inet,
                                               SYMbolConnection.SYMBOL_PORT,
                                               true);
            }
            catch (Exception e) {}
        }

        return client;
    }

    /**
     *  get an array connection to the given controller ip address,
     *  trying 3 times with a 3 second delay.
     *  if you use this method, you should assume the resulting client is open
     *  and close it when you are done.
     *
     *
     *  @param ip - a controller ip address
     *  @return an unclosed connection or a null
     *
     */
    public static SYMbolAPIClientV1 getOpenConnectionWithRetries(String ip) {

        return getOpenConnectionWithRetries(ip, 3, 3);
    }

    /**
     *  get an array connection to the given controller ip address.
     *  if you use this method, you should assume the resulting client is open
     *  and close it when you are done.  this method uses the given retry
     *  parms to try to establish a connection to the array
     *
     *
     *  @param ip - a controller ip address
     *  @param retries - the number of attempts
     *  @param delay - the delay between attempts, in seconds
     *  @return an unclosed connection or a null
     *
     */
    public static SYMbolAPIClientV1 getOpenConnectionWithRetries(
        String ip,
        int retries,
        int delay) {

        SYMbolAPIClientV1 client = null;

        // A retries value of zero or less makes no attempt and returns null. The sleep also
        // follows the last failed attempt, so 3 retries with a 3 second delay can take about 9
        // seconds plus the connect timeouts.
        for (int x = 0; x < retries; x++) {
            client = getOpenConnection(ip);

            if (client != null) {
                break;
            }

            try {

                // The delay is given in seconds and converted to milliseconds here. An interrupt
                // only cuts the current wait short, and the loop carries on.
                Thread.sleep(delay * 1000);
            } catch (InterruptedException ie) {
                }
        }

        return client;
    }

    /**
     *  close the given client connection
     *
     */
    public static void closeClient(SYMbolAPIClientV1 client) {

        // Clearing the parameter affects only this local copy. The caller's reference still points
        // at the closed client.
        if (client != null) {
            try {
                client.close();
                client = null;
            }
            catch (Exception e) {}
        }
    }

    /**
     *  get the given client connection.  the given properties
     *  will be searched for the following data :
     *
     *  <ul>
     *  <li> said - the world wide name of the array you wish to use
     *  <li> ip - optional controller ip to start with
     *  <li> altip - optional alternate controller ip
     *  <li> proxys - optional list of proxy ip addresses to use
     *  </ul>
     *
     *  @param props - the input properties for locating the client
     *  @return a client connection, or a null
     */
    private static SYMbolAPIClientV1 getClient(Properties props) {

        // The addresses are tried in order: ip, then altip, then proxys. The first address whose
        // discovery lists the wanted said and binds successfully wins; every other client is
        // closed before the next address is tried.
        SYMbolAPIClientV1 client = null;
        // If said is absent the match below never succeeds, so the method returns null.
        String said = props.getProperty("said");
        boolean found = false;
        boolean saidMatch = false;

        // build a list of ip addresses
        ArrayList addresses = getIPList(props);

        // collect a client, make sure we can bind to the controller
        for (int x = 0; x < addresses.size(); x++) {

            try {

                // build the client, we only want to allow short lived
                // connections
                String ip = (String) addresses.get(x);

                // see if the ip address is valid
                if (serverIsResponding(ip)) {

                    InetAddress inet = InetAddress.getByName(ip);

                    client = new SYMbolAPIClientV1(inet,
                                                   SYMbolConnection.SYMBOL_PORT,
                                                   true);

                    // since a given controller could be at any ip,
                    // given a proxy list or starting ip address,
                    // we have to search for the controller via
                    // a discover call from one of the proxys/start
                    // controllers.
                    DiscoveryResponse response = client.discoverControllers();

                    // loop through the controllers that are on this
                    // connection so we know which one we want to talk to
                    AccessibleController[] allControllers =
                        response.getControllers();

                    for (int c = 0; c < allControllers.length; c++) {

                        // get the said of the controller
                        SAIdentifier arrayId = allControllers[c].getSaId();
                        String thisSaid =
                            Utility.wwnString(arrayId.getWorldWideName());

                        // The said is compared as the formatted world wide name string, so props
                        // must hold it in the format Utility.wwnString produces.
                        if (thisSaid.equals(said)) {

                            saidMatch = true;

                            ControllerDescriptor descriptor =
                                new ControllerDescriptor();
                            descriptor.setSaId(arrayId);
                            descriptor.setControllerRef(
                                allControllers[c].getThisController());

                            // this is the controller we want, we could still
                            // have trouble binding to it, so figure that out
                            // in the next step
                            ReturnCode rc = client.bindToController(descriptor);

                            // try and bind to this controller
                            if (rc.getValue() == 1) {
                                found = true;
                                break;
                            }
                        }
                    }
                }

                // if we have a bound controller, return
                if (found) {
                    // The bound client is returned open, and the caller then owns closing it.
                    return client;
                }
                else {

                    // close the client connection out
                    if (client != null) {
                        try {
                            client.close();
                            client = null;
                        } catch (Exception e) {}
                    }
                }
            } catch (Exception ex) {

                // clear out the client, so we can check to see if we have one
                if (client != null) {
                    try {
                        client.close();
                        client = null;
                    } catch (Exception e) {}
                }
            }
        }

        // Every path that does not return early has closed the client and set it to null, so this
        // returns null whenever nothing bound.
        return client;
    }

    /**
     *  determine if we can ping an address.  since we are not using
     *  an inet or icmp or udp connection, we need to use a socket
     *  connection
     *
     *  @param ip - the ip address we wish to ping
     *  @return true if the address is responding over a socket connection
     */
    static boolean serverIsResponding(String ip) {

        // A successful TCP connect to the SYMbol port counts as responding. No ICMP is sent, and
        // no protocol exchange takes place.
        boolean response = false;
        Socket socket = null;

        try {

            // build our socket and connect to it to determine if it is
            // available at the given ip address
            socket = new Socket();
            InetSocketAddress socketAddress =
                new InetSocketAddress(ip, SYMBOL_PORT);
            // The timeout bounds only the connect step; an unreachable host gives up after 5000
            // ms.
            socket.connect(socketAddress, SOCKET_TIMEOUT);
            response = true;
        } catch (UnknownHostException uhe) {}
        catch (IOException ioe) {}
        finally {

            // close the socket
            try {
                if (socket != null)
                    socket.close();
            } catch (Exception e) {}
        }

        return response;
    }

    /**
     *  see if we can make a connection work by binding to the
     *  given controller using teh given client
     *
     *  @param client - the client to use
     *  @param ref - the reference to the controller
     *  @return true if we could bind
     */
    public static boolean matchController(SYMbolAPIClientV1 client,
                                          ControllerRef ref) {

        boolean bound = false;

        try {

            // we need an sa id for the thing we want to bind to,
            // so get the object graph
            ObjectBundle bundle = client.getObjectGraph();
            // The array identity comes from the graph of whatever this client can currently reach,
            // so the ref should belong to that same array.
            SAIdentifier said = bundle.getSa().getSaData().getSaId();

            ControllerDescriptor descriptor = new ControllerDescriptor();
            descriptor.setControllerRef(ref);
            descriptor.setSaId(said);

            // try and bind to this controller
            ReturnCode rc = client.bindToController(descriptor);

            // if we can bind, wahoo
            if (rc.getValue() == 1) {
                bound = true;
            }
        }
        catch (Exception e) {}

        return bound;
    }


    /**
     *  get a list of proxies to use from the properties
     *
     *  @param p - the properties list
     *  @return an array of ip addresses (strings)
     */
    private static ArrayList getProxies(Properties p) {

        ArrayList proxyList = new ArrayList();
        String proxies = p.getProperty("proxys");

        // start leniant, separate proxies by a '|' or ' '
        if (proxies != null) {

            // Space and '|' both act as separators. Runs of separators produce no empty entries,
            // so "a| b" gives [a, b].
            StringTokenizer tokens = new StringTokenizer(proxies, " |");

            while (tokens.hasMoreTokens()) {
                proxyList.add(tokens.nextToken());
            }
        }

        return proxyList;
    }

    /**
     *  build a list of IP addresses from the properties
     *
     *  @param props - the properties to pull ip addresses from
     *  @return an array of ip addresses (strings)
     */
    private static ArrayList getIPList(Properties props) {

        // get the list of ips
        ArrayList addresses = getProxies(props);

        // altip is inserted at the front, and ip afterwards, so the final order is ip, altip,
        // proxies. For example, ip=A, altip=B, proxys="C|D" gives [A, B, C, D].
        if (props.getProperty("altip") != null)
            addresses.add(0, props.getProperty("altip"));

        if (props.getProperty("ip") != null)
            addresses.add(0, props.getProperty("ip"));

        return addresses;
    }
}
