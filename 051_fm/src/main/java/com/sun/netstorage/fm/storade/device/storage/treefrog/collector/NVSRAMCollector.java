package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;

import zaltevo.versioned.symbol.SAData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

/**
 * Collects the NVSRAM data that each controller of the array reports.
 */
public class NVSRAMCollector {

    /**
     * The NVSRAM data of the controllers at ip1 and ip2, one section each.
     *
     * @param ip1 IP address for controller A
     * @param ip2 IP address for controller B
     * @return the data collected as a String
     */
    static String getData(String ip1, String ip2) {
        return getData(ip1) + getData(ip2);
    }

    private static String getData(String ip) {
        StringBuffer data = new StringBuffer("Controller at " + ip + "\n");
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);
        if (client == null) {
            data.append("Null RPC connection to array\n");
            return data.toString();
        }
        try {
            SAData sadata = client.getSAData();
            data.append("NVSRAM version: " + sadata.getNvsramVersion() + "\n");
        } catch (Exception e) {
            data.append("Error accessing the NVSRAM data:\n" + e.toString() + "\n");
        }
        SYMbolConnection.closeClient(client);
        return data.toString();
    }
}
