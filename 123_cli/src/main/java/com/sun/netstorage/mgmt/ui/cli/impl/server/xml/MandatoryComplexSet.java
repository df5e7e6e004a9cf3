package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * A mandatory complex set of a subcommand.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class MandatoryComplexSet implements java.io.Serializable {

    public MandatoryComplexSet() {
	super();
    }
}
