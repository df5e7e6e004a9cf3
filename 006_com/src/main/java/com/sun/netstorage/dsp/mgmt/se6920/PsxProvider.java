package com.sun.netstorage.dsp.mgmt.se6920;

/**
 * This class is used to hide communication details about
 * the PSX unit.  It is very limited, as the only time it is used
 * right now is to store the TCP/IP address and port number for the
 * PSX.
 */
public class PsxProvider {

    /** ipAddress is the IP address of the PSX system. */
    String ipAddress;

    /** port is the port number of the PSX system. */
    int port;

    /** Construct a PSX provider with the default values */
    public PsxProvider () {

        // Starts as an empty string rather than null, so toString never prints "null" before an
        // address is set.
        ipAddress = new String();
        // Zero here means "not set"; unitTest also treats a port of 0 as "leave unchanged".
        port = 0;

    }

    /**
     * Describe the PSX connection information
     *
     * @return The IP address, port, etc of the PSX system
     */
    public String toString() {

        // super.toString supplies the class name and identity hash ahead of the connection
        // details.
        return super.toString()
            + " at IP address " + getIpAddress()
            + " and port " + getPort();

    }

    /**
     * Get the IP address of the PSX system
     *
     * @return IP address of the PSX system
     */
    public String getIpAddress () {

        return ipAddress;

    }

    /**
     * Set the IP address of the PSX system
     *
     * @param ipAddress New IP address of the PSX system
     */
    protected void setIpAddress (String ipAddress) {

        this.ipAddress = ipAddress;

    }

    /**
     * Get the port number of the PSX system
     *
     * @return Port number of the HTTP server on the PSX system
     */
    public int getPort () {

        return port;

    }

    /**
     * Set the port number of the PSX system
     *
     * @param port New port number of the PSX system
     */
    protected void setPort (int port) {

        this.port = port;

    }

    /**
     * Set the PSX provider information.
     * This tests both
     * {@link com.sun.netstorage.dsp.mgmt.se6920.PsxProvider#setIpAddress(java.lang.String)}
     * and
     * {@link com.sun.netstorage.dsp.mgmt.se6920.PsxProvider#setPort(int)}.
     *
     * @param psx PSX information
     * @param ipAddress IP address for the PSX system
     * @param port Port number (if <tt>0</tt>, don't change port number)
     */
    public static void unitTest (PsxProvider psx, String ipAddress, int port) {

        System.out.println("\nStarting unit test");

        // A null address is skipped, so the provider keeps its earlier address.
        if (ipAddress != null) {
            System.out.println("\tSetting IP Address to " + ipAddress);
            psx.setIpAddress(ipAddress);
        } else {
            System.out.println("\tNo IP Address to set");
        }

        // Port 0 is the "no change" marker, so a real port of 0 can never be set through this
        // path.
        if (port != 0) {
            System.out.println("\tSetting port to " + port);
            psx.setPort(port);
        } else {
            System.out.println("\tNo port to set");
        }

        System.out.println("\nPsx provider attributes are set to " + psx);

    }

    /** Show command line arguments */
    public static void usage() {

        System.out.println("\n\n  Usage:  PsxProvider [-d][-g][-h hostIp][-p port][-u]");
        System.out.println("           -d: show debug messages\n");
        System.out.println("           -g: use graphic window\n");
        System.out.println("           -h: specify PSX IP address\n");
        System.out.println("           -p: specify PSX port\n");
        System.out.println("           -u: unit test\n");
        System.out.println("\n");

    }

    /**
     * Main entry point of the code.
     *
     * @param args Command line arguments
     */
    public static void main (String args[]) {

        PsxProvider psx = null;
        int currentArg = 0;
        boolean showDebug = false;
        String psxIp = null;
        // Defaults to 80 when -p is not given, so the unit test always sets some port.
        int psxPort = 80;
        boolean useGraphics = false;
        boolean runUnitTest = false;

        // Process command line arguments
        if (args.length > 0) {

            System.out.println("\n\tProcessing arguments\n");

            // Each branch advances currentArg by 1 for a flag or 2 for a flag with a value; a
            // branch that does not advance would loop forever.
            while (currentArg < args.length) {

                // -d: show debugging messages
                if (args[currentArg].equals("-d")) {

                    System.out.println("\n\t\tDebugging messages enabled");
                    showDebug = true;
                    currentArg++;

                // -g: use graphical window
                } else if (args[currentArg].equals("-g")) {

                    System.out.println("\n\t\tGraphical window enabled");
                    useGraphics = true;
                    currentArg++;

                // -h host: PSX IP address
                } else if (args[currentArg].equals("-h")) {

                    // The value must follow the flag; "-h" as the last argument prints usage and
                    // exits with status 1.
                    if (currentArg + 1 < args.length) {
                        psxIp = new String(args[currentArg + 1]);
                        System.out.println("\n\t\tPSX address set to " + psxIp);
                        currentArg += 2;
                    } else {
                        System.out.println("\n\tMissing value for parameter -h\n\n");
                        usage();
                        System.exit(1);
                    }

                // -p port: PSX port number
                } else if (args[currentArg].equals("-p")) {

                    if (currentArg + 1 < args.length) {
                        // A non-numeric value makes the Integer constructor throw
                        // NumberFormatException, which ends the program.
                        psxPort = (new Integer(args[currentArg + 1])).intValue();
                        System.out.println("\n\t\tPSX port set to " + psxPort);
                        currentArg += 2;
                    } else {
                        System.out.println("\n\tMissing value for parameter -p\n\n");
                        usage();
                        System.exit(1);
                    }

                // -u: unit test
                } else if (args[currentArg].equals("-u")) {

                    System.out.println("\n\t\tUnit testing enabled\n");
                    runUnitTest = true;
                    currentArg++;

                // invalid parameter
                } else {

                    // Any unknown argument stops processing at once with status 1, rather than
                    // being skipped.
                    System.out.println("\n\tInvalid arg: " + args[currentArg]);
                    usage();
                    System.exit(1);

                }

            }

        }

        // An IP address is required even without -u, so running with no arguments always prints
        // usage and exits.
        if (psxIp == null) {
            usage();
            System.out.println("\n\tNo IP address specified.  Exiting \n\n");
            System.exit(1);
        }

        System.out.print("\nCreating PSX provider ...");
        // The parsed address and port reach the provider only through unitTest; without -u the new
        // provider keeps its defaults.
        psx = new PsxProvider();

        // The -d and -g flags are parsed but nothing below reads them.
        if (runUnitTest) {
            unitTest(psx, psxIp, psxPort);
        }

        System.out.println("\nDone! \n\n");

    }

}
