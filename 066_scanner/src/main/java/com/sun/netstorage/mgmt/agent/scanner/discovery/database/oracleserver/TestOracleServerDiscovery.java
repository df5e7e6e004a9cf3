/*
 * Command-line check that parses the tnsnames.ora path given as the sole argument and prints
 * alias, fully qualified host, SID and port for each valid entry.
 */
package com.sun.netstorage.mgmt.agent.scanner.discovery.database.oracleserver;

import java.util.Vector;

public class TestOracleServerDiscovery {
    public static void main(String []args) throws Exception {
        if (args.length != 1) {
            System.out.println("Input argument required - path to the " +
		"tnsnames.ora file");
            return;
        }

        TNSParse tp = new TNSParse(args[0]);
	Vector vecDiscoveredElems = tp.getDiscoveredElements();

        // close() only clears the parser's own strings and file reference; the returned Vector
        // already holds the built elements, so printing after it still works.
        tp.close();

	for (int i = 0; i < vecDiscoveredElems.size(); i++) {
            OracleDiscoveredElement elem =
                (OracleDiscoveredElement)vecDiscoveredElems.get(i);
	    System.out.println(elem.getAlias() + " " +
                        elem.getFullyQualifiedHostName() + " " +
                        elem.getSID() + " " + elem.getPort());
	}
    }
}
