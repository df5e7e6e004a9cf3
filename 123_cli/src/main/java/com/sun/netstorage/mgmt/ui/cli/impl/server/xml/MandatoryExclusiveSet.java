package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

/**
 * A set of options of which exactly one is given.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class MandatoryExclusiveSet implements java.io.Serializable {

    private Vector _mandatoryExclusiveSetItemList = new Vector();

    public MandatoryExclusiveSet() {
	super();
    }

    public void addMandatoryExclusiveSetItem(MandatoryExclusiveSetItem vMandatoryExclusiveSetItem) {
	_mandatoryExclusiveSetItemList.addElement(vMandatoryExclusiveSetItem);
    }

    public MandatoryExclusiveSetItem[] getMandatoryExclusiveSetItem() {
	MandatoryExclusiveSetItem[] array = new MandatoryExclusiveSetItem[_mandatoryExclusiveSetItemList.size()];
	_mandatoryExclusiveSetItemList.copyInto(array);
	return array;
    }
}
