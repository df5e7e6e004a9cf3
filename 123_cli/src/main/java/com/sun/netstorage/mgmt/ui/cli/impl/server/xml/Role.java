package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * A role allowed to run a subcommand.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class Role implements java.io.Serializable {

    private java.lang.String _name;

    public Role() {
	super();
    }

    public java.lang.String getName() {
	return _name;
    }

    public void setName(java.lang.String vName) {
	_name = vName;
    }
}
