/*
 * Empty serializable class with only a no-argument constructor; it holds no state.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;

public class SubcommandDescriptionKeyType implements Serializable {

    public SubcommandDescriptionKeyType() {
        super();
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandDescriptionKeyType()

}
