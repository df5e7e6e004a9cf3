/*
 * Holds the package's single shared Localizer for its message bundle, handed to package classes
 * through getLocalizer.
 */
package com.sun.jade.device.array.t4.diags;

import com.sun.jade.util.locale.Localizer;

public class Messages {

    private static final Localizer msgs =
	new Localizer("com.sun.jade.device.array.t4.diags.Messages", true);

    static Localizer getLocalizer() {
	return msgs;
    }

    // List laundry bar code and revision
    static public final String sccs_id =
	"@(#)Messages.java" +
	"\t1.2 06/17/02 SMI";

}
