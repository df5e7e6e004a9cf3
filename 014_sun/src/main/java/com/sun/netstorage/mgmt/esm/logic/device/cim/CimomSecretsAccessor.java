package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.model.cim.secrets.AbstractCimomSecretsAccessor;
import com.sun.netstorage.mgmt.esm.model.cim.secrets.CimomSecrets;
import com.sun.netstorage.mgmt.esm.model.cim.secrets.CimomSecretsViaPersistentProperties;
import com.sun.netstorage.mgmt.esm.model.cim.secrets.CimomSecretsViaSealedProperties;

/**
 * This implementation of the CIMOMSecretsAccessor wraps the actual work in
 * the instances of the secrets keepers. The inheritance gains us a couple of
 * features:
 * <ol>
 * <li>lazy instantiation of the ultimate password repository
 * <li>pluggable secrets keepers
 * </ol>
 *
 * @see CimomSecretsViaSealedProperties
 * @see CimomSecretsViaPersistentProperties
 */
public final class CimomSecretsAccessor extends AbstractCimomSecretsAccessor {
    // SCCS ID
    private static final String SCCS_ID =
        "@(#)CimomSecretsAccessor.java 1.1  04/03/05 SMI";

    // Static
    /** the app name */
    private static final String APP_NAME =
       CimomSecretsAccessor.class.getName();

    /** the one & only instance of the accessor, the strategy object */
    private static CimomSecretsAccessor ourInstance = null;

    /** the one & only set of secrets keepers, the concrete strategies */
    private static CimomSecrets[] ourSecretsKeepers = null;

    ///////////////////////////////////////////////////////////
    //
    // Static Members
    //
    ///////////////////////////////////////////////////////////

    /**
     * factory method
     *
     * @return the one & only CIMOM secrets accessor
     */
    public static CimomSecretsAccessor getInstance() {
        // The check is unsynchronized; concurrent first calls can each build an accessor.
        if (ourInstance == null) {
            ourInstance = new CimomSecretsAccessor();
        }

        return ourInstance;
    }

    /**
     * factory method for secrets keepers: lazy instantiation
     *
     * @return the one & only CIMOM secrets keepers
     */
    private static CimomSecrets[] createSecretsKeepers() {
        // cost of initial setup
        if (ourSecretsKeepers == null) {
            // secrets keepers, in lookup order
            ourSecretsKeepers = new CimomSecrets[] {
                CimomSecretsViaSealedProperties.createIn(getDirname()),

                CimomSecretsViaPersistentProperties.createIn(getDirname()),
            };
        }

        return ourSecretsKeepers;
    }

    /**
     * gets the directory holding the secrets keepers
     *
     * @return path to keeper dir
     */
    private static String getDirname() {
        return CimomFacadeFactory.getHomeDirName();
    }

    /**
     * test harness
     *
     * @param    argv    command line arguments
     */
    public static void main(String[] argv) {
        // Set before getInstance(), and it only takes effect when StoradeEnvironment reports no
        // output directory.
        System.setProperty("CimomFacadeFactory.home", "/var/tmp");

        try {
            CimomSecretsAccessor instance = getInstance();

            if (argv.length >= 1) {
                String host = argv[0];
                String principal = argv.length > 1 ? argv[1] : "root";

                char[] pword = instance.getPassword(principal, host);
                if (pword != null) {
                    // println(char[]) prints the characters themselves, not the array reference.
                    System.out.println(pword);
                } else {
                    System.err.println("not found");
                }
            } else {
                usage();
            }
        } catch (Exception e) {
            System.err.println("oops: " + e);
            e.printStackTrace();
        }

        System.exit(0);
    }

    /**
     * Displays Usage information
     */
    public static void usage()
    {
        System.err.println("USAGE:");
        System.err.print("    java ");
        System.err.print(APP_NAME);
        System.err.println(" host [user]");

        // Exits with status 1, so main()'s normal exit is never reached after usage.
        System.exit(1);
    }

    ///////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ///////////////////////////////////////////////////////////////

    /**
     * creates a CIMOM secrets accessor: only use to make the
     * strategy/singleton.
     */
    private CimomSecretsAccessor() {
        // Creating the keepers is deferred until the singleton is first built.
        super(createSecretsKeepers());
    }

    ///////////////////////////////////////////////////////////////
    //
    // Package Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * gets the principal (user name) to be used for the given address
     *
     * @param address
     * @return the principal
     */
    String getPrincipal(String address) {
        // "root" is the fallback when every keeper returns null or throws.
        String ret = "root";
        CimomSecrets[] keepers = super.getSecretKeepers();
        for (int i = 0; i < keepers.length; i++) {
            try {
                String s = keepers[i].getPrincipal(address);
                if (s != null) {
                    ret = s;
                    break;
                }
            } catch (Exception e) {
                // just ignore: try the next one
            }
        }

        return ret;
    }
}
