/*
 * Command-line driver that sends one asynchronous SNMP v1 GET to every address in a range and
 * reports how the shared AsyncSnmpHandler fared. main builds the address range, parameters,
 * session and handler. For each address it adjusts the handler's primary OID list and calls
 * CreateProbe to send the request. It then polls the handler until it reports done, waits for
 * Enter, prints the request, response and timeout counts, and destroys the session.
 */
package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.netstorage.mgmt.util.IPv4AddressRange;

import java.util.Iterator;

import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpSession;

public class TestSnmpPlugin {

    public static void main(String[] args) throws Exception {

        // check args
        if (args.length != 4) {
            // Any argument count other than four prints the usage text and exits with status 1.
            usage();
            System.exit(1);
        }

        IPv4AddressRange addrRange = new IPv4AddressRange(args[0], args[1]);

        String targetCommunityIn = args[2];

        String targetPortIn = args[3];

        try {
            SnmpParameters params = new SnmpParameters
                    (targetCommunityIn, "private");

            // Set this in case we have an SNMP V1 query (0 is SNMP v1)

            params.setProtocolVersion(0);

            SnmpSession session =
                    new SnmpSession("TestSnmpPlugin session");

            // A single handler, sized to the range's address count, receives the replies to every
            // probe sent through the one session.
            AsyncSnmpHandler handler =
                    new AsyncSnmpHandler((int) addrRange.getSize());
            SnmpVarBindList mPrimaryOids = handler.getPrimaryList();

            //add a cheap request to the mix
            mPrimaryOids.addVarBind(handler.getIpOidArray());

            Iterator mapItr = addrRange.iterator();
            Object thisAddr;
            String lastAddr = null;
            String thisAddrStr;
            // Each pass swaps in ipAdEntAddr followed by the current address, so every request
            // carries the primary list plus one address-table entry for the probed host. Removing
            // the previous address's entry first keeps the list from growing by one OID per host.
            while (mapItr.hasNext()) {

                if (lastAddr != null) {
                    // remove this oid
                    mPrimaryOids.removeVarBind("1.3.6.1.2.1.4.20.1.1." +
                            lastAddr);
                }
                thisAddr = mapItr.next();
                thisAddrStr = thisAddr.toString();

                // try to add another oid to the request
                mPrimaryOids.addVarBind("1.3.6.1.2.1.4.20.1.1." +
                        thisAddrStr);

                // try to insert this a new probe
                CreateProbe(thisAddr.toString(), targetPortIn,
                        params, mPrimaryOids, handler, session);

                lastAddr = thisAddrStr;
                // drop the probed address from the range
                mapItr.remove();
            }

            // Polls once a second until the handler reports that it is done.
            while (!handler.isDone()) {
                Thread.sleep(1000);
            }

            println("\n>>Handler is done.");
            println("\n>> Press <Enter> if you want to stop " +
                    "this SNMP manager.\n");
            System.in.read();

            println("Number of SNMP requests:  " +
                    handler.getNumRequests() + "\n");
            println("Number of SNMP responses: " +
                    handler.getNumResponses() + "\n");
            println("Number of SNMP timeouts:  " +
                    handler.getNumTimeouts() + "\n");

            session.destroySession();

            // Exits only on the success path; on an exception, main prints the stack trace and
            // simply returns.
            System.exit(0);


        } catch (Exception e) {
            System.err.println("TestSnmpPlugin::main: " +
                    "Exception occurred:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Each request gets a 5000 ms timeout and 4 tries. A port that is not a number makes parseInt
     * throw NumberFormatException, which reaches main's catch block.
     */
    private static void CreateProbe(String thisAddr,
            String targetPort,
            SnmpParameters params,
            SnmpVarBindList mPrimaryOids,
            AsyncSnmpHandler handler,
            SnmpSession session) throws Exception {
        // Create a SNMP peer
        SnmpPeer thisPeer =
                new SnmpPeer(thisAddr, Integer.parseInt(targetPort));
        thisPeer.setParams(params);
        thisPeer.setTimeout(5000);
        thisPeer.setMaxTries(4);
        session.setDefaultPeer(thisPeer);

        // Create a SNMP GET request, passing an instance of the handler
        // that will process the results.
        session.snmpGetRequest(thisPeer, handler, mPrimaryOids);
    }

    public static void usage() {
        println("java TestSnmpPlugin <host1> <host2> <community> <port>");
        println("where");
        println("\thost1: beginning hostname or IP address of the SNMP " +
                "agent you want to query.");
        println("\thost2: ending hostname or IP address to query.");
        println("\tcommunity: SNMP community name to use, typically public.");
        println("\tport: port number to use, typically 161.");
    }

    private static final void println(String s) {
        System.out.println(s);
    }

    private static final void print(String s) {
        System.out.print(s);
    }
}
