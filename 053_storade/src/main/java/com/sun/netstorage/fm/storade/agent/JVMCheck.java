/*
 * Reports through the exit status whether the running JVM's specification version is 1.4 or later:
 * 0 accepts, 2 rejects, and -1 follows any exception such as a missing or non-numeric version.
 */
package com.sun.netstorage.fm.storade.agent;

public class JVMCheck {

    //////////////////////////////////////////////////////////////
    // EntryPoint
    //////////////////////////////////////////////////////////////

    public static void main(String[] args) {
        try {
            String version = System.getProperty("java.version");
            String specVersion = System.getProperty("java.specification.version");

            // Spec version is either "1.x" or a plain major number such as "11"
            int dot = specVersion.indexOf('.');
            // Example: "1.8" gives 1 and 8, prints OK and exits 0. "11" gives 11 and exits 0 with
            // no output. "1.3" exits 2.
            int majorVersion = Integer.parseInt( dot < 0 ? specVersion : specVersion.substring(0,dot));
            int minorVersion = dot < 0 ? 0 : Integer.parseInt( specVersion.substring(dot+1));

            if (1 < majorVersion) {
                System.exit(0); // Accept...
            }

            if ( (1 == majorVersion) && (4 <= minorVersion)) {
                System.out.println("OK");
                System.exit(0); // Accept...
            }

            System.exit(2); // "YourVersionIsWrong"

        } catch (Throwable problem) {
            System.exit(-1);
        }
    }
    
    //////////////////////////////////////////////////////////////
    // StateConsts:
    //////////////////////////////////////////////////////////////
    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

}
