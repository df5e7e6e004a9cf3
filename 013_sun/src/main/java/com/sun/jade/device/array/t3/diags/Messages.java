package com.sun.jade.device.array.t3.diags;

import com.sun.jade.util.locale.Localizer;

/**
 * Holds the localizer for the messages of this package.
 */
public class Messages {
  /**
   * Loads the message bundle named after this class.
   */
  private static final Localizer msgs =
    new Localizer("com.sun.jade.device.array.t3.diags.Messages", true);

    public static final String sccs_id = "@(#)Messages.java\t1.3 02/18/03 SMI";

    static Localizer getLocalizer() {
        return msgs;
    }
}
