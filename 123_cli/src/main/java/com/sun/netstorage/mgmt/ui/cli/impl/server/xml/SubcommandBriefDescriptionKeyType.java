/*
 * Serializable type with no fields or methods of its own, built only through its no-argument
 * constructor.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.io.Serializable;

public class SubcommandBriefDescriptionKeyType implements Serializable {

    //----------------/
    //- Constructors -/
    //----------------/

    public SubcommandBriefDescriptionKeyType() {
        super();
    }

}
