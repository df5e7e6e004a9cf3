/*
 * Scans neighbouring IPv4 addresses for storage arrays and collects the port and volume WWNs of
 * each array that answers. Each constructor resolves a base address. The doSearch overloads pick a
 * starting last octet and a count. Each candidate address is probed with a connection, then loaded
 * through T3System, and every WWN it reports is appended to found as "ip:element=wwn". found is
 * only ever appended to, so results from repeated searches on one instance accumulate. toString
 * then returns them one per line.
 */
package com.sun.jade.device.array.t3.io;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class T3Search {
    /**
     * Entries of the form "a.b.c.d:u1p1=<wwn>" or "a.b.c.d:u1vol2=<16 chars>", in the order hosts
     * and elements were scanned.
     */
    ArrayList found;
    /**
     * Raw bytes of the resolved host; only indexes 0 to 3 are read, so the address is handled as
     * four-byte IPv4.
     */
    byte[] address;
    
    private static final String sccs_id = "@(#)T3Search.java\t1.1 10/05/01 SMI";
    
    public T3Search() {
        this.found = new ArrayList();
        try {
            // If the lookup fails, address stays null and every doSearch form returns at once.
            this.address = InetAddress.getLocalHost().getAddress();
        } catch (UnknownHostException uhe) {
            System.out.println("Unable to resolve local host");
        }
    }

    public T3Search(String host) {
        this.found = new ArrayList();
        try {
            this.address = InetAddress.getByName(host).getAddress();
        } catch (UnknownHostException uhe) {
            System.out.println("Unable to resolve " + host);
        }
    }

    public void doSearch() {
        doSearch(255);
    }

    public void doSearch(int numHosts) {
        if (this.address == null) {
            return;
        }
        // Start with last octet
        doSearch(this.address[3] & 0xff, numHosts);
    }

    public void doSearch(int startIp, int numHosts) {
  
        if (this.address == null) {
            return;
        }
        // The range ends at whichever comes first, startIp+numHosts-1 or 255; startIp 250 with
        // numHosts 10 visits 250 to 255, six addresses.
        for (int i = startIp; i < startIp + numHosts && i <= 255; i++) {
            T3Connection conn = new T3Connection(getBaseIp(i));
            try {
                // Acts as a probe: an exception here or anywhere below goes to the catch, and the
                // address is skipped.
                conn.get(1);
                T3System sys = new T3System(getBaseIp(i));
                sys.updateSystem();
                T3TokenList sysProps = sys.getSystemProperties();
                T3TokenList unitProps[] = sys.getUnitProperties();
                int numUnits = sysProps.getIntValue("unitCount");
                int numVolumes = sysProps.getIntValue("volCount");
                System.out.println("T3 at "+getBaseIp(i));
                // unitProps was sized from the same unitCount inside updateSystem, so j-1 stays
                // within the array.
                for (int j = 1; j <= numUnits; j++) {
                    T3TokenList propList = unitProps[j-1];
                    // Port 1 of the unit
                    String portName = "u"+j+"p1";
                    String wwn = propList.getStringValue(portName, "portWWN");
                    if (wwn != null) {
                        String wwnToken = getBaseIp(i)+":"+portName+"="+wwn;
                        found.add(wwnToken);
                        System.out.println(wwnToken);
                    }
                    // Port 2 of the unit
                    portName = "u"+j+"p2";
                    wwn = propList.getStringValue(portName, "portWWN");
                    if (wwn != null) {
                        String wwnToken = getBaseIp(i)+":"+portName+"="+wwn;
                        found.add(wwnToken);
                        System.out.println(wwnToken);
                    }
                    // Volumes of the unit
                    for (int k = 1; k <= numVolumes; k++) {
                        String volName = "u"+j+"vol"+k;
                        wwn = propList.getStringValue(volName, "volWWN");
                        if (wwn != null) {
                            String longWwn = wwn;
                            // Keeps characters 8 to 23, sixteen in all. A volWWN shorter than 24
                            // throws here and the host is reported as skipped, but entries already
                            // added for that host stay in found.
                            String shortWwn = longWwn.substring(8, 24);
                            String wwnToken = getBaseIp(i)+":"+volName+"="+shortWwn;
                            found.add(wwnToken);
                            System.out.println(wwnToken);
                        }
                    }
                }
            } catch (Exception e) {
                // Error talking to this host.  Move on!
                System.out.println("Skipping " + getBaseIp(i));
            }
        }
    }
    private String getBaseIp(int i) {
        return ""+(this.address[0] & 0xff)+"."+(this.address[1] & 0xff)+"."+
            (this.address[2] & 0xff)+"."+i;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        // Besides building the text, this prints the entry count to standard output.
        System.out.println("Found WWN items "+found.size());
        for (int i = 0; i < found.size(); i++) {
            buf.append(found.get(i).toString());
            buf.append("\n");
        }
        return buf.toString();
    }

    /**
     * With arguments, each named host is scanned for 254 addresses starting at its own last octet.
     * Without arguments, the local host is scanned with the default count of 255.
     */
    public static void main(String args[]) {
        int numHost = 254;
        if (args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                T3Search s = new T3Search(args[i]);
                s.doSearch(numHost);
                System.out.println(s.toString());
            }
            return;
        }
        T3Search s = new T3Search();
        s.doSearch();
        System.out.println(s.toString());
    }
}
