/*
 * Command-line tool that stores one discovery parameter record through a Delphi database
 * connection: either an SNMP address range or a HiCommand server login. main picks the mode from
 * the first argument and copies the option values into the instance fields. It then calls
 * createSnmpParam or createHiCommandParam, which read those fields. Either create method sets
 * failed when its database write throws, and main turns that flag into exit status 1.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryHiCommandParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoverySnmpParameter;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.util.Date;

public class CreateDiscoveryParam {
    /**
     * SNMP-mode values from -b, -e, -c and -p; an option not given stays null and reaches the bean
     * setter as null.
     */
    String beginIp = null;
    String endIp = null;
    String community = null;
    String port = null;

    /**
     * HiCommand-mode values from -c, -u and -p, left null when not given.
     */
    String connectUrl = null;
    String userName = null;
    String password = null;

    /**
     * Set by either create method after a rolled-back write; main reads it to choose exit status
     * 1.
     */
    boolean failed = false;

    /**
     * the constructor
     */
    public CreateDiscoveryParam() {
    }

    /**
     * Connects, fills one RM_DiscoverySnmpParameter from the SNMP fields, writes it with
     * updateInstance and commits; an ESMException rolls back and sets failed instead of
     * propagating.
     */
    public void createSnmpParam() {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();

            RM_DiscoverySnmpParameter param = new RM_DiscoverySnmpParameter(delphi);
            // The record name is the current time as Date.toString text, so no name option is
            // needed.
            param.setName(new Date().toString());
            param.setBeginAddress(beginIp);
            param.setEndAddress(endIp);
            param.setCommunityName(community);
            param.setPortNumber(port);
            param.updateInstance();

            delphi.commitTransaction();
        } catch (ESMException ex) {
            // Rollback and disconnect errors are swallowed so the original exception is the one
            // reported.
            try { delphi.rollbackTransaction(); } catch (ESMException f) { }
            failed = true;
            System.err.println(ex.getLocalizedMessage());
            ex.printStackTrace();
            System.out.println(":-( create snmp discovery parameter failed: " + ex.getLocalizedMessage());
        } finally {
            // Sits in finally so disconnect is attempted after both success and failure.
            try { delphi.disconnectFromDatabase(); } catch (DelphiException f) { }
        }
    }

    /**
     * Same connect, fill, update and commit sequence as createSnmpParam, but builds an
     * RM_DiscoveryHiCommandParameter from the URL, user name and password fields.
     */
    public void createHiCommandParam() {
        Delphi delphi = new Delphi();
        try {
            delphi.connectToDatabase();

            RM_DiscoveryHiCommandParameter param = new RM_DiscoveryHiCommandParameter(delphi);
            param.setName(new Date().toString());
            param.setServerURL(connectUrl);
            param.setUsername(userName);
            param.setPassword(password);
            param.updateInstance();

            delphi.commitTransaction();
        } catch (ESMException ex) {
            try { delphi.rollbackTransaction(); } catch (ESMException f) { }
            failed = true;
            System.err.println(ex.getLocalizedMessage());
            ex.printStackTrace();
            System.out.println(":-( create snmp discovery parameter failed: " + ex.getLocalizedMessage());
        } finally {
            try { delphi.disconnectFromDatabase(); } catch (DelphiException f) { }
        }
    }

    public static void usage() {
        System.out.println("Usage:");
        System.out.println("CreateDiscoveryParam -s -b <begin ip> -e <end ip> -c <community> -p <port>");
        System.out.println("CreateDiscoveryParam -h -c <url> -u <username> -p <password>");
    }

    /**
     * @param argv the arguments passed from the command line
     *
     */
    public static void main(String argv[]) {
        try {
            CreateDiscoveryParam dis = new CreateDiscoveryParam();

            if (argv.length == 0) {
                usage();
                System.exit(1);
            }
            boolean snmp = false;
            boolean hicommand = false;

            // The first argument alone fixes the mode, and only one of snmp and hicommand can end
            // up true; anything else exits with status 1.
            if ("-s".equals(argv[0])) {
                snmp = true;
            } else if ("-h".equals(argv[0])) {
                hicommand = true;
            } else {
                usage();
                System.exit(1);
            }

            // Scanning starts at index 0, so the mode flag is seen again but matches no option.
            // Each option advances i past its value. A trailing flag with no value, or a flag of
            // the other mode, prints usage and returns before any database work.
            for (int i=0; i<argv.length; i++) {
                if ("-b".equals(argv[i])) {
                    if (!snmp || ++i >= argv.length) {
                        usage();
                        return;
                    } else {
                        dis.beginIp = argv[i];
                    }
                }

                // -c and -p are shared flags whose value lands in a different field per mode: for
                // -h -c x -p y, connectUrl becomes x and password becomes y.
                if ("-c".equals(argv[i])) {
                    if (++i >= argv.length) {
                        usage();
                        return;
                    } else {
                        if (snmp) {
                            dis.community = argv[i];
                        }
                        if (hicommand) {
                            dis.connectUrl = argv[i];
                        }
                    }
                }

                if ("-e".equals(argv[i])) {
                    if (!snmp || ++i >= argv.length) {
                        usage();
                        return;
                    } else {
                        dis.endIp = argv[i];
                    }
                }

                if ("-p".equals(argv[i])) {
                    if (++i >= argv.length) {
                        usage();
                        return;
                    } else {
                        if (snmp) {
                            dis.port = argv[i];
                        }
                        if (hicommand) {
                            dis.password = argv[i];
                        }
                    }
                }

                if ("-u".equals(argv[i])) {
                    if (!hicommand || ++i >= argv.length) {
                        usage();
                        return;
                    } else {
                        dis.userName = argv[i];
                    }
                }
            }

            if (snmp) {
                dis.createSnmpParam();
            }
            if (hicommand) {
                dis.createHiCommandParam();
            }
            if (dis.failed) {
                System.exit(1);
            }

            System.out.println("done");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        // Exits 0 even after a caught exception; a missing or bad mode flag or a failed database
        // write exits 1.
        System.exit(0);
    }

}
