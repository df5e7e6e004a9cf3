package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * An optional complex set of a subcommand.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class OptionalComplexSet implements java.io.Serializable {

    public OptionalComplexSet() {
	super();
    }
}
