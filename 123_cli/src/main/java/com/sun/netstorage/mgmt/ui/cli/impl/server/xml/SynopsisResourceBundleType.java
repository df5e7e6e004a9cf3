/*
 * Empty serializable class with only a no-argument constructor; it holds no state.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;

public class SynopsisResourceBundleType implements Serializable {

    public SynopsisResourceBundleType() {
        super();
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SynopsisResourceBundleType()

}
