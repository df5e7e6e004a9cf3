package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

/**
 * The options that a subcommand requires.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class MandatoryOptions implements java.io.Serializable {

    private Vector _mandatoryOptionsItemList = new Vector();

    public MandatoryOptions() {
	super();
    }

    public void addMandatoryOptionsItem(MandatoryOptionsItem vMandatoryOptionsItem) {
	_mandatoryOptionsItemList.addElement(vMandatoryOptionsItem);
    }

    public MandatoryOptionsItem[] getMandatoryOptionsItem() {
	MandatoryOptionsItem[] array = new MandatoryOptionsItem[_mandatoryOptionsItemList.size()];
	_mandatoryOptionsItemList.copyInto(array);
	return array;
    }
}
