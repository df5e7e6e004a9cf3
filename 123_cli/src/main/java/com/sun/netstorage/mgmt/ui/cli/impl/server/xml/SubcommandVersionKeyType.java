/*
 * Empty serializable class; it declares no fields and only a default constructor.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;

public class SubcommandVersionKeyType implements Serializable {

    public SubcommandVersionKeyType() {
        super();
    } // -- com.sun.netstorage.mgmt.ui.cli.impl.server.xml.SubcommandVersionKeyType()

}
