package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

/**
 * Options given together, as one choice of an exclusive set.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class DependentSet implements java.io.Serializable {

    private Vector _dependentSetItemList = new Vector();

    public DependentSet() {
	super();
    }

    public void addDependentSetItem(DependentSetItem vDependentSetItem) {
	_dependentSetItemList.addElement(vDependentSetItem);
    }

    public DependentSetItem[] getDependentSetItem() {
	DependentSetItem[] array = new DependentSetItem[_dependentSetItemList.size()];
	_dependentSetItemList.copyInto(array);
	return array;
    }
}
