/*
 * Command-line tool that connects to a CIM object manager and walks the associations of one class.
 * By default it lists, for each instance of the class, the reference names that point at it. With
 * -T it lists the associated instances of each instance, and with -T and -C it lists the
 * associators of the class path itself. main parses the options and creates one EnumRefs, whose
 * constructor opens the client. It then dispatches to one traversal method and closes the
 * connection through cleanup in a finally block.
 */
package com.sun.jade.cim.exec;

import java.util.Enumeration;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class EnumRefs
{
        CIMNameSpace    cns;
        CIMClient	cc;

        /**
         * These three are passed unchanged to both associators calls; main does not change them,
         * so both flags stay false and propertyList stays null.
         */
        boolean         includeQualifiers = false;
        boolean         includeClassOrigin = false;
        String          propertyList[]= null;

        private static final String sccs_id =
        "@(#)EnumRefs.java	1.5 05/08/03 SMI";

        /**
         * Opens the connection at construction, so the methods below can rely on cc being set; a
         * failure propagates as CIMException.
         */
        EnumRefs(String ns, String user, String passwd) throws CIMException
        {
            UserPrincipal u = new UserPrincipal(user);
            PasswordCredential p = new PasswordCredential(passwd);
            cns = new CIMNameSpace(ns);
            cc = new CIMClient(cns, u, p);
        }

        /**
         * Two-level walk: enumerates the instance names of class co, then asks for the associators
         * of each one, filtered by assocClass, resultClass, role and resultRole, and prints every
         * returned instance.
         */
        public void associatiors(String co, String assocClass,
          String resultClass, String role, String resultRole) throws CIMException
        {
            CIMObjectPath classop = new CIMObjectPath(co);
            Enumeration en = cc.enumerateInstanceNames(classop);
            while(en.hasMoreElements())
            {
                CIMObjectPath cop = (CIMObjectPath)en.nextElement();
                System.out.println("Associators for element " + cop);
                Enumeration enum1 = cc.associators(cop, assocClass,
                  resultClass, role, resultRole, includeQualifiers,
                  includeClassOrigin, propertyList);
                while(enum1.hasMoreElements())
                {
                    CIMInstance cri = (CIMInstance)enum1.nextElement();
                    System.out.println("Association instance found:\n" + cri);
                }
            }
        }

        /**
         * Unlike associatiors, this passes the class path itself to associators and casts each
         * result to CIMClass, so a result of any other type ends the walk with a
         * ClassCastException.
         */
        public void associatiorsForClass(String co, String assocClass,
          String resultClass, String role, String resultRole) throws CIMException
        {
            CIMObjectPath classOp =  new CIMObjectPath(co);
            Enumeration en = cc.associators(classOp, assocClass,
                                  resultClass, role, resultRole, includeQualifiers,
                                  includeClassOrigin, propertyList);
            while(en.hasMoreElements())
            {
                CIMClass cc1 = (CIMClass)en.nextElement();
                System.out.println("Association class found:\n" + cc1);
            }
        }

        /**
         * Prints each reference name returned for op, narrowed by assocClass and role.
         */
        public void printReferenceNames(CIMObjectPath op,
            String assocClass, String role) throws CIMException
        {
            Enumeration en = cc.referenceNames(op, assocClass, role);
            while(en.hasMoreElements())
            {
                CIMObjectPath cri =(CIMObjectPath) en.nextElement();
                System.out.println("Found reference name :\n" + cri);
            }
        }
        
        /**
         * Runs printReferenceNames once per instance name of class co, printing a header line for
         * each instance first.
         */
        public void enumInstanceNames(String co, String assocClass, String role)
          throws CIMException
        {
            CIMObjectPath classop = new CIMObjectPath(co);
            Enumeration en = cc.enumerateInstanceNames(classop);

            while(en.hasMoreElements())
            {
                CIMObjectPath cop = (CIMObjectPath)en.nextElement();
                System.out.println("Association Names for element " + cop);
                printReferenceNames(cop, assocClass, role);
            }
        }
        
        /**
        * Closes the connection to the CIMOM, if one is open.
        *
        * @throws javax.wbem.cim.CIMException
        */
        public void cleanup() throws CIMException
        {
            if (cc != null)
                cc.close();
        }

        public static void usage()
        {
            System.out.println("Usage: EnumRefs [options] className");
            System.out.println("\t-c cimom host");
            System.out.println("\t-u user");
            System.out.println("\t-p passowd");
            System.out.println("\t-a assoc class");
            System.out.println("\t-A result assoc class");
            System.out.println("\t-r role");
            System.out.println("\t-R result role");
            System.out.println("\t-T Do association traversial");
            System.out.println("\t-C Do class traversial");
        }
        
        /**
         * The outer try catches every exception, connection failures included, and prints its
         * stack trace instead of letting it leave main.
         */
        public static void main(String args[])  throws CIMException
        {
            try {
                String host = "localhost";
                String user = "guest";
                String passwd = "";
                String assocClass = null;
                String resultAssocClass = null;
                String role = null;
                String resultRole = null;
                boolean doingAssociators = false;
                boolean fullAssociators = false;

                if (args.length < 1) {
                    usage();
                    System.exit(-1);
                }

                int i;
                // Parsing stops at the first argument without a leading '-' or at a lone '-'.
                // Unrecognised options are skipped, and options that take a value read it by
                // advancing i.
                for (i=0; i < args.length; i++) {
                    String arg = args[i];
                    if (!arg.startsWith("-"))
                        break;
                    if (arg.equals("-")) {
                        break;
                    }
                    if (arg.equals("-c")) {
                        host = args[++i];
                    } else if (arg.equals("-u")) {
                        user = args[++i];
                    } else if (arg.equals("-p")) {
                        passwd = args[++i];
                    } else if (arg.equals("-a")) {
                        assocClass = args[++i];
                    } else if (arg.equals("-A")) {
                        resultAssocClass = args[++i];
                    } else if (arg.equals("-r")) {
                        role = args[++i];
                    } else if (arg.equals("-R")) {
                        resultRole = args[++i];
                    } else if (arg.equals("-T")) {
                        doingAssociators = true;
                    } else if (arg.equals("-C")) {
                        // -C only matters together with -T; without -T, the result class and
                        // result role are not used.
                        fullAssociators = true;
                    }
                }

                // If only options were given and no class name is left, usage is printed and the
                // tool exits. Only args[i] is used, and any further arguments are ignored.
                if (i >= args.length) {
                    usage();
                    System.exit(-1);
                }

                System.out.println("Connecting to CIMOM...");
                EnumRefs er = new EnumRefs(host, user, passwd);
                // The finally block closes the connection even if the traversal throws.
                try {

                // For example, -T -C Foo calls associatiorsForClass, -T Foo calls associatiors,
                // and plain Foo calls enumInstanceNames with assocClass and role.
                if (doingAssociators) {
                    if (fullAssociators) {
                        er.associatiorsForClass(args[i], assocClass,
                          resultAssocClass, role, resultRole);
                    } else {
                        er.associatiors(args[i], assocClass,
                          resultAssocClass, role, resultRole);
                    }
                } else {
                    er.enumInstanceNames(args[i], assocClass, role);
                }
                } finally {
                    er.cleanup();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
