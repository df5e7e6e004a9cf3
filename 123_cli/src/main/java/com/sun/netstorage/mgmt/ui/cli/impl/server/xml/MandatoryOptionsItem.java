package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * One required option: a single-value or a multiple-value option.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class MandatoryOptionsItem implements java.io.Serializable {

    private SingleValueOption _singleValueOption;
    private MultipleValueOption _multipleValueOption;

    public MandatoryOptionsItem() {
	super();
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
