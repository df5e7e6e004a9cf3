/*
 * Same password request flow as InteractivePasswordRequestor, but the array is taken from the
 * first value of the parsed command's resource instead of its options.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.server.preprocessor;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;

/**
 *  command specific implementation. See base class documentation.
 */

public class InteractivePasswordRequestor2 extends InteractivePasswordRequestor {


    protected String getArrayName(ParsedCommandLine pcl) {
        return pcl.getResource().getFirstValue();
    }

}
