package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

/**
 * The options that a subcommand accepts.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class OptionalOptions implements java.io.Serializable {

    private Vector _optionalOptionsItemList = new Vector();

    public OptionalOptions() {
	super();
    }

    public void addOptionalOptionsItem(OptionalOptionsItem vOptionalOptionsItem) {
	_optionalOptionsItemList.addElement(vOptionalOptionsItem);
    }

    public OptionalOptionsItem[] getOptionalOptionsItem() {
	OptionalOptionsItem[] array = new OptionalOptionsItem[_optionalOptionsItemList.size()];
	_optionalOptionsItemList.copyInto(array);
	return array;
    }
}
