package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * A name and value pair handed to a subcommand handler.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class ExtraParameter implements java.io.Serializable {

    private java.lang.String _name;
    private java.lang.String _value;

    public ExtraParameter() {
	super();
    }

    public java.lang.String getName() {
	return _name;
    }

    public void setName(java.lang.String vName) {
	_name = vName;
    }

    public java.lang.String getValue() {
	return _value;
    }

    public void setValue(java.lang.String vValue) {
	_value = vValue;
    }
}
