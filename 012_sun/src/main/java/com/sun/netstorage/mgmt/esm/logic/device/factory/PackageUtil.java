/*
 * Sends the package's debug messages, and error messages with their throwables, to the shared
 * Report logs.
 */
package com.sun.netstorage.mgmt.esm.logic.device.factory;

import com.sun.jade.util.log.Report;

class PackageUtil {

    static final String PKG_NAME = "com.sun.netstorage.mgmt.esm.logic.device.factory";

    public static final String sccs_id =
	"@(#)PackageUtil.java\t1.4 05/09/03 SMI";


    static void DEBUG (String msg) {

	Report.debug.log (msg);
    }


    /**
     * Takes the message first and the throwable second, the reverse of the order Report.error.log
     * expects.
     */
    static void ERROR (String str, Throwable t) {

	Report.error.log(t, str);
    }


}
