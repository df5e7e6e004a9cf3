package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * One option of an optional dependent set.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class OptionalDependentSetItem implements java.io.Serializable {

    private BooleanOption _booleanOption;
    private SingleValueOption _singleValueOption;
    private MultipleValueOption _multipleValueOption;

    public OptionalDependentSetItem() {
	super();
    }

    public BooleanOption getBooleanOption() {
	return _booleanOption;
    }

    public void setBooleanOption(BooleanOption vBooleanOption) {
	_booleanOption = vBooleanOption;
    }

    public SingleValueOption getSingleValueOption() {
	return _singleValueOption;
    }

    public void setSingleValueOption(SingleValueOption vSingleValueOption) {
	_singleValueOption = vSingleValueOption;
    }

    public MultipleValueOption getMultipleValueOption() {
	return _multipleValueOption;
    }

    public void setMultipleValueOption(MultipleValueOption vMultipleValueOption) {
	_multipleValueOption = vMultipleValueOption;
    }
}
