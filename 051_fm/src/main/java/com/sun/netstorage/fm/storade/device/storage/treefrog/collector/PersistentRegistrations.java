/*
 * Reads a controller's persistent registrations and formats them as text. getData opens a
 * connection, calls collectData, and on any exception closes that connection, opens a new one and
 * tries exactly once more; a second failure is returned as error text. collectData lets exceptions
 * escape so that retry can happen, and it does not close the client it is given. Each registration
 * lists its volume, cluster and host references, LUN, PTPL flag and reservation type, followed by
 * its registrants.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;

import zaltevo.versioned.symbol.HostPortName;
import zaltevo.versioned.symbol.HostPortRef;
import zaltevo.versioned.symbol.PersistentRegistration;
import zaltevo.versioned.symbol.PersistentRegistrationList;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.RegisteredPorts;
import zaltevo.versioned.symbol.Registrant;
import zaltevo.versioned.symbol.RegistrantList;
import zaltevo.versioned.symbol.ReservedPortID;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

public class PersistentRegistrations {

    /**
     * Collects the persistent registrations data from the controller
     *
     * @param ip the IP address of the controller
     *
     * @return the data collected as a String
     */
    static String getData(String ip) {

        String data = "No registration data collected";
        // If this returns null, the first call on the client in collectData throws a
        // NullPointerException, which is caught below and leads to the retry.
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);
        // on failure, retry once with a fresh connection
        try {
            data = collectData(client);
        } catch (Exception e) {
            // The failed connection is closed before a fresh one is opened for the second attempt.
            SYMbolConnection.closeClient(client);
            client = SYMbolConnection.getOpenConnection(ip);
            try {
                data = collectData(client);
            } catch (Exception e2) {
                // The error text replaces the default, so the caller always gets the second
                // failure's exception.
                data = "Error accessing persistent registrations data\n" + e2.toString();
            }
        }

        // Closes whichever connection is current: the original, or the one opened for the retry.
        SYMbolConnection.closeClient(client);

        return data;
    }


    /**
     * Do the actual collecting here and return the data as a String
     *
     * @param client the SYMbol client used
     *
     * @return the data collected as a String
     */
    public static String collectData(SYMbolAPIClientV1 client) throws Exception {

        StringBuffer data = new StringBuffer();
        
        // The timeout is set just before the request so it applies to this call.
        client.setTimeout(new ProcedureTimeout().getProcTimeout(128));
        // Exceptions are not caught here, so a failure drops the whole partly built buffer and
        // lets getData retry.
        PersistentRegistrationList list = client.getPersistentRegistrations();
        PersistentRegistration[] registrations = list.getPersistentRegistration();

        // An empty list yields a single message line instead of an empty string.
        if (registrations.length == 0) {
            data.append("No persistent registrations found.");
        } else {
            int x = 0;
            int i = 0;
            for (x = 0; x < registrations.length; x++) {
                data.append("\nVolume: ");
                // References are printed as their raw token bytes through
                // Utility.bytesArrayString.
                data.append(Utility.bytesArrayString(registrations[x].getVolumeRef().getRefToken()));

                data.append("\nCluster: ");
                data.append(Utility.bytesArrayString(registrations[x].getClusterRef().getRefToken()));

                data.append("\nHost: ");
                data.append(Utility.bytesArrayString(registrations[x].getHostRef().getRefToken()));

                data.append("\nLUN: ");
                data.append(registrations[x].getLun());

                data.append("\nPTPL active: ");
                data.append(registrations[x].getPtpl_A());

                data.append("\nType: ");
                data.append(Translator.translateReservationTypeID(registrations[x].getReservationTypeID()));

                data.append("\nRegistrant List:\n");
                // The inner loop resets i on each pass, so every registration lists all of its own
                // registrants.
                RegistrantList rlist = registrations[x].getRegistrantList();
                Registrant[] registrants = rlist.getRegistrant();
                
                for (i = 0; i < registrants.length; i++) {
                    HostPortName portName = registrants[i].getHostPortName();
                    HostPortRef portRef = registrants[i].getHostPortRef();
                    RegisteredPorts regPorts = registrants[i].getRegisteredPorts();
                    ReservedPortID portID = registrants[i].getReservedPort();

                    // Port name and port reference are shown in hex; the port id goes through
                    // Translator.
                    data.append("\n\tPort name: " + Utility.hexString(portName.getValue()));
                    data.append("\n\tPort Ref :" + Utility.hexString(portRef.getRefToken()));
                    data.append("\n\tPort id  :" + Translator.translateReservedPortID(portID));
                    // The four port fields are appended as returned, with no translation.
                    data.append("\n\tPortA0   :" + regPorts.getPortA0());
                    data.append("\n\tPortA1   :" + regPorts.getPortA1());
                    data.append("\n\tPortB0   :" + regPorts.getPortB0());
                    data.append("\n\tPortB1   :" + regPorts.getPortB1());
                    data.append("\n");
                }

                // A blank line separates one registration's block from the next.
                data.append("\n");
            }
        }

        return data.toString();
    }

}
