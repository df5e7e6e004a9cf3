package com.sun.netstorage.fm.storade.agent;

public class JVMCheck {

    /* This provides a source code level reference for the revision level of
     * the last person to checkin the file.
     */
    static public final String _SOURCE_REVISION = "$Revision: 1.2 $";

    public static void main(String args[]) {
        try {
            // This will tell us the version no. of released JVM
            System.getProperty("java.version");
            // This will tell us the version no. according to JCP and JSR
            String sysspecversion = System.getProperty("java.specification.version");
            // Splits the spec version at the first dot, for example "1.4" gives major 1 and minor
            // 4, while "9" with no dot gives major 9 and minor 0.
            int dot = sysspecversion.indexOf('.');
            int intMajorVersion = Integer.parseInt(dot < 0 ? sysspecversion : sysspecversion.substring(0, dot));
            int intMinorVersion = dot < 0 ? 0 : Integer.parseInt(sysspecversion.substring(dot + 1));
            // Any major version above 1 passes with exit code 0 but prints nothing, unlike the
            // 1.4+ branch.
            if (intMajorVersion > 1){
                System.exit(0);
            }

            if (intMajorVersion == 1){
                if (intMinorVersion >= 4) {
                    System.out.println("OK");
                    System.exit(0);
                }
            }
            // Exit code 2 means a 1.x JVM below 1.4, or a major version of 0 or less.
            System.exit(2);
        } catch (Throwable tt) {
            // Most likely means the parsing of java.specification.version failed
            //  ie. bad JVM.
            System.exit(-1);
        }

    }
}
