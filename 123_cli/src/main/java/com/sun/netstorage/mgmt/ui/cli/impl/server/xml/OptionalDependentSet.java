package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

/**
 * Options that are given all together or not at all.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class OptionalDependentSet implements java.io.Serializable {

    private Vector _optionalDependentSetItemList = new Vector();

    public OptionalDependentSet() {
	super();
    }

    public void addOptionalDependentSetItem(OptionalDependentSetItem vOptionalDependentSetItem) {
	_optionalDependentSetItemList.addElement(vOptionalDependentSetItem);
    }

    public OptionalDependentSetItem[] getOptionalDependentSetItem() {
	OptionalDependentSetItem[] array = new OptionalDependentSetItem[_optionalDependentSetItemList.size()];
	_optionalDependentSetItemList.copyInto(array);
	return array;
    }
}
