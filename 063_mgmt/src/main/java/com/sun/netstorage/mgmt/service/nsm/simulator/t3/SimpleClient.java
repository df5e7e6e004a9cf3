/*
 * Command-line test client that connects as root to a CIM object manager on localhost over
 * cim-xml. It runs the given WQL query against Sun_NWS_IBT3_Agent and prints every property of
 * each returned instance between START and END banners. It returns the instances, or null if any
 * step throws.
 */
package com.sun.netstorage.mgmt.service.nsm.simulator.t3;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class SimpleClient {


    /**
     * Returns an array in result order, empty for no matches, or null after any exception.
     */
    public CIMInstance[] doQuery(String query) {
        CIMInstance[] returnValues = null;

        CIMClient client = null;
        try {
            // binding info for client
            CIMNameSpace cns = new CIMNameSpace("localhost");
            UserPrincipal up = new UserPrincipal("root");
            PasswordCredential pc = new PasswordCredential("<password>");

            // create the client handle
            client = new CIMClient(cns, up, pc, "cim-xml");
            CIMInstance ci =
                new CIMInstance();

            ci.setClassName("Sun_NWS_IBT3_Agent");
            // The query string is passed unchanged with "WQL" as its language; the path only names
            // the class.
            Enumeration e = client.execQuery(
                new CIMObjectPath("Sun_NWS_IBT3_Agent"), query, "WQL");

            Vector v = new Vector();
            CIMProperty prop=null;
            CIMElement elem=null;
            String name=null;
            String value=null;
            String type=null;
            boolean isKey=false;

            while (e.hasMoreElements()) {
                ci = (CIMInstance)e.nextElement();
                v.add(ci);
                String ciName = ci.getClassName();
                System.out.println("START ========================================");
                System.out.println("ci's class = " +  ciName);
                Vector props = ci.getProperties();
                // An instance without properties prints " null props", and the loop condition then
                // skips it.
                if (props != null) {
                    System.out.println("props.size() = " + props.size());
                } else {
                    System.out.println(" null props");
                }
                // Each line shows KEY for key properties, then the type, name and value, separated
                // by tabs.
                for (int i = 0; props != null && i < props.size(); i++) {
                    try {
                     prop = (CIMProperty) props.elementAt(i);
                     if (prop != null) {
                        elem = (CIMElement) prop;
                        name = elem.getName();
                        isKey = prop.isKey();
                        type = prop.getType().toString();
                        // A property with no value prints "null" after the equals sign, because
                        // value was reset to null earlier.
                        if (prop.getValue() != null) {
                            value = prop.getValue().toString();
                        }
                     }
                     System.out.println(
                        ((isKey) ? "KEY" : "") +
                         "\t" +
                        ((type != null) ? type : "") +
                        "\t" +
                        name +
                        "\t= " +
                        value
                     );
                     // Clearing these stops a null element from printing the previous property's
                     // data; such an element prints as empty fields with name and value null.
                     name = null;
                     isKey = false;
                     type = null;
                     value = null;
                    }
                    catch (Exception ee) {
                        System.out.println("i's property = " + i + " contiue");
                        ee.printStackTrace();
                        continue;
                    }
                }

                System.out.println("END =========================================\n\n");

            }
            // The client is closed here on success; the catch below closes it when an exception
            // is thrown earlier.
            if (client != null) {
                // Closed only on the success path; the catch below closes the client when an
                // exception occurs after it is created.
                client.close();
            }
         returnValues = new CIMInstance[v.size()];
         v.toArray(returnValues);
        }
        catch (Exception ee) {
            System.out.println("Exception in doQuery");
            ee.printStackTrace();
            if (client != null) {
                try {
                    client.close();
                } catch (Exception ce) {
                    ce.printStackTrace();
                }
            }
            // Any failure in connecting, querying or closing discards the collected instances.
            return null;
        }
        return (returnValues);
    }

    public static void main(String[] args) throws CIMException {
        // A missing argument prints a message and exits with status 0.
        if (args.length == 0) {
            System.out.println("missing query string.");
            System.exit(0);
        }
System.out.println("\nargs[0] = " + args[0] + "\n");
        SimpleClient q = new SimpleClient();
        // All output comes from the printing inside doQuery.
        CIMInstance[] results = q.doQuery(args[0]);
    }
}
