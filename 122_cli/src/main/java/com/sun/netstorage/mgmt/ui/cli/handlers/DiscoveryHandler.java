package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.IPSearchConfig;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceFactory;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class is the handler to act on the set discovery command.
 */
public class DiscoveryHandler extends SimpleHandler implements
        SubcommandHandler {

    /**
     * Default constructor.
     */
    public DiscoveryHandler () {
    }

    /**
     * Execute the handler. This method reads the ip and toip options from the
     * given command line data, validates them and starts an IP search over
     * that range with the discovery service.
     *
     * @param data Data passed to this handler
     * @param out Output writer passed to allow the handler print information for the user
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException If anything is incorrect
     * with the way the information is passed
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     *          If the addresses are invalid or the discovery
     * can not be done for an internal reason.
     * @return An int indicating a status for success or failure (0 for success, anything else for something
     *         specific to that handler)
     * @see
     * com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler#execute(com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData, java.io.PrintWriter)
     *
     */
    public int execute (SubcommandData data, PrintWriter out)
        throws CLIException, CLIExecutionException {
        // Common handler work runs before any option is read.
        super.execute(data, out);

        String fromIP = data.getSingleValueOption("ip");

        //
        // If the user just wanted to scan one ip address, they may not have
        // specified the toip option.  No problem, we'll use their "from" ip for
        // the toip.
        //
        String toIP = data.getSingleValueOption("toip");
        // A missing toip turns the range into the single address given by ip.
        if (null == toIP) {
            toIP = fromIP;
        }

        //
        // Need to validate these ip addresses first.  Try to create them,
        // that should be enough.
        //
        InetAddress ipFromTest = null;
        InetAddress ipToTest = null;

        try {
            // getByName accepts host names as well as literal addresses and may do a name lookup.
            // The resolved values are only a validity check; the search is configured with the
            // original strings.
            ipFromTest = InetAddress.getByName(fromIP);
            ipToTest = InetAddress.getByName(toIP);
        } catch (UnknownHostException uhe) {
            // When only one address was given, the two strings are equal, so the error names that
            // single device. Otherwise it reports the whole range, even if only one end failed to
            // resolve.
            if (fromIP.equals(toIP)) {
                throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class,
                        HandlerMessages.DISCOVERY_DEVICE_NOT_FOUND,
                        new String[] {fromIP},
                        getLocale()),
                        2);
            } else {
                throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class,
                        HandlerMessages.DISCOVERY_DEVICE_INVALID_RANGE,
                        new String[] {fromIP, toIP},
                        getLocale()),
                        2);
            }
        }
        IPSearchConfig ipConfig = new IPSearchConfig();
        ipConfig.setIpStart(fromIP);
        ipConfig.setIpEnd(toIP);
        int ipTimeout = 20;
        ipConfig.setTimeout(ipTimeout);
        try {
            RemoteServiceFactory rsf = RemoteServiceFactory.getFactory();
            DiscoveryService discoveryS = rsf.getDiscoveryService();

            // A null service is turned into an error instead of failing on the runSearch call.
            if (discoveryS == null) {
                throw new CLIExecutionException("cli.no.discovery.service",
                        9);
            } else {
                discoveryS.runSearch(ipConfig);
            }
        } catch (Exception e) {
            // This catch also receives the missing-service exception thrown above, so every
            // failure here leaves with status 9.
            throw new CLIExecutionException(e.getMessage(), 9);
        }
        // This line is reached only after runSearch returns without throwing. The message tells
        // the user the search is under way, not that it has finished.
        out.println(Localize.getString(
                HandlerMessages.class,
                HandlerMessages.DISCOVERY_IN_PROGRESS,
                getLocale()));

        return 0;
    }

}
