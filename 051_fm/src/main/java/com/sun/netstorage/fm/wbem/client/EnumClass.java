/*
 * Command-line tool that connects to a WBEM object manager and prints one class from it. With -C
 * it prints the class definition and its subclasses as MOF. With -I it prints all instances, or a
 * single instance when key=value arguments are given. Otherwise it prints instance names, with
 * their keys laid out by printCop. The constructor opens the shared client, and main always closes
 * it through cleanup.
 */
package com.sun.netstorage.fm.wbem.client;

import com.sun.netstorage.fm.util.Options;

import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class EnumClass {
    /**
     * Set once by the constructor and used by every query method. cleanup closes it.
     */
    CIMClient cc;

    /**
     * True by default, so connection messages and protocol fallbacks are always printed.
     */
    private static boolean debug = true;
    /**
     * cim-xml is tried first and cim-rmi second.
     */
    private static boolean useXML = true;
    public static boolean verbose = false;

    /**
     * A failed connection on both protocols is printed and then thrown to the caller.
     */
    public EnumClass(
            String host,
            String nameSpace,
            String user,
            String pass
            ) throws CIMException {

        if (nameSpace == null || "".equals(nameSpace)) nameSpace = "\\root\\cimv2";

        try {
            UserPrincipal    principal  = new UserPrincipal(user);
            PasswordCredential credential = new PasswordCredential(pass);
            CIMNameSpace ns = new CIMNameSpace(host, nameSpace);
            String protocol = useXML ? "cim-xml" : "cim-rmi";
            String altproto = useXML ? "cim-rmi" : "cim-xml";
            try {
                cc = new CIMClient(ns, principal, credential, protocol);
            } catch (Exception e) {
                // if connection failed try the alternate protocol.
                if (debug) System.out.println(protocol + " failed.  Trying " + altproto);
                cc = new CIMClient(ns, principal, credential, altproto);
            }
        } catch (Exception e) {
            if (debug) e.printStackTrace();
            // A CIMException is rethrown unchanged. Any other failure is wrapped in a
            // RuntimeException, so construction never returns with cc unset.
            if (e instanceof CIMException) throw (CIMException) e;
            throw new RuntimeException(e);
        }

        if (debug) System.out.println("CIM_Client open: " + host + ":" + nameSpace +
                "&" + user + "@" + "********");
    }

    /**
     * Prints the class itself and then each subclass as MOF. The second argument true asks
     * enumerateClasses for a deep listing, with qualifiers and class origin.
     */
    public void enumSubClasses(CIMObjectPath cop) throws CIMException {
        CIMClass topclass = cc.getClass(cop, true, true, true, null);
        System.out.println(topclass.toMOF());
        Enumeration e = cc.enumerateClasses(cop, true, false, true, true);
        System.out.println("\nSubclasses of " + cop);
        while (e.hasMoreElements()) {
            CIMClass subclass = (CIMClass) e.nextElement();
            System.out.println(subclass.toMOF());
        }
    }

    /**
     * verbose controls both qualifiers and class origin in the listed instances.
     */
    public void enumInstances(CIMObjectPath cop) throws CIMException {
        Enumeration e = cc.enumerateInstances(cop, true, false,
                verbose, verbose, null);
        System.out.println("Instances of " + cop);
        while (e.hasMoreElements()) {
            CIMInstance ci = (CIMInstance) e.nextElement();
            System.out.println(ci);
        }
    }

    /**
     * Fetches only object paths and prints each one's keys at tab level 1.
     */
    public void enumRefInstances(CIMObjectPath cop) throws CIMException {
        Enumeration e = cc.enumerateInstanceNames(cop);
        while (e.hasMoreElements()) {
            CIMObjectPath instPath = (CIMObjectPath) e.nextElement();
            StringBuffer buf = new StringBuffer();
            printCop(instPath, buf, 1);
            System.out.println("instance of : " + buf.toString() + "\n");
        }
    }

    public void printInstance(CIMObjectPath cop) throws CIMException {
        // Fetches one instance by its full key path. A path that matches no instance surfaces as a
        // CIMException.
        CIMInstance ci = cc.getInstance(cop, false, verbose, true);
        System.out.println("CIMObjectPath=" + cop);
        System.out.println(ci);
    }

    /**
     * Appends the object name, then one "key=value" line per key indented by level tabs, with
     * newlines between keys but none after the last. A key whose value is itself an object path is
     * expanded recursively one level deeper. For example, level 1 gives
     * "A:\n\tRef=B:\n\t\tName=x".
     */
    public void printCop(CIMObjectPath cop, StringBuffer buf, int level) {
        buf.append(cop.getObjectName());
        buf.append(":\n");
        Vector keys = cop.getKeys();
        for (int i=0; i<keys.size(); i++) {
            CIMProperty cp = (CIMProperty) keys.get(i);
            CIMValue cv = cp.getValue();
            Object value;
            if (cv == null) {
                // A key with no value prints as the text "null".
                value = new String("null");
            } else {
                value = cv.getValue();
            }
            tabLevel(buf, level);
            buf.append(cp.getName());
            buf.append("=");

            if (value instanceof CIMObjectPath ) {
                printCop((CIMObjectPath)value, buf, level + 1);
            } else {
                buf.append(value.toString());
            }

            if (i != keys.size() - 1) buf.append("\n");
        }
    }

    public void tabLevel(StringBuffer buf, int level) {
        // A negative level adds no tabs, the same as 0.
        if (level < 0) return;
        for (int i=0; i<level; i++) {
            buf.append("\t");
        }
    }

    public void cleanup() throws CIMException{
        if (cc != null) {
            cc.close();
        }
    }

    public static void usage() {
        System.out.println("Usage: EnumClass [options] <CIM_Class> [key=value]...");
        System.out.println("\t-h <host>      CIMOM host name");
        System.out.println("\t-u <user>      CIMOM user name");
        System.out.println("\t-p <passowd>   CIMOM password");
        System.out.println("\t-n <namespace> CIMOM name space");
        System.out.println("\t-I             Enum class instances.");
        System.out.println("\t-C             Print classes.");
        System.out.println("\t-v             Verbose listings.");
    }

    /**
     * @param   args    the command line arguments
     */
    public static void main (String args[]) {
        try {
            Options opts = new Options("u:p:n:h:vRIC");
            args = opts.parseOptions(args);
            String userName = opts.getOption("u","guest");
            String password = opts.getOption("p","");
            String nameSpace = opts.getOption("n","\\root\\cimv2");
            String cimomHost = opts.getOption("h","localhost");
            opts.getFlagOption("R");
            boolean enumInsts = opts.getFlagOption("I");
            boolean enumClass = opts.getFlagOption("C");
            verbose = opts.getFlagOption("v");
            boolean hasKeys = false;

            // The class name is required. Without it, usage is printed and the program exits with
            // -1.
            if (args.length == 0) {
                usage();
                System.exit(-1);
            }

            EnumClass client = new EnumClass(cimomHost, nameSpace, userName, password);
            try {
            String className = args[0];
            CIMObjectPath cop = new CIMObjectPath(className);

            // Every argument after the class name must be key=value with a non-empty key, so "=x"
            // or "k" is rejected. Values are always string CIMValues; for example, "Name=disk0"
            // adds key Name with value "disk0".
            for (int i=1; i<args.length; i++) {
                int index = args[i].indexOf("=");
                if (index > 0) {
                    hasKeys = true;
                    cop.addKey(args[i].substring(0,index),
                                new CIMValue(args[i].substring(index + 1)));
                } else {
                    usage();
                    client.cleanup();
                    // cleanup is called first because System.exit does not run the finally block.
                    System.exit(-1);
                }
            }

            System.out.println("CIMObjectPath=" + cop);

            // -C takes precedence over -I. With neither flag set, only instance names are printed.
            if (enumClass) {
                client.enumSubClasses(cop);
            } else if (enumInsts) {
                if (hasKeys) {
                    client.printInstance(cop);
                } else {
                    client.enumInstances(cop);
                }
            } else {
                client.enumRefInstances(cop);
            }
            } finally {
                // Closes the connection even when a query throws.
                client.cleanup();
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
