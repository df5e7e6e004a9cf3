package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * A mandatory operand of one value: its id, description key and resource bundle.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class MandatorySingleValueOperand implements java.io.Serializable {

    private java.lang.String _id;
    private java.lang.String _descriptionkey;
    private java.lang.String _resourceBundle;

    public MandatorySingleValueOperand() {
	super();
    }

    public java.lang.String getId() {
	return _id;
    }

    public void setId(java.lang.String vId) {
	_id = vId;
    }

    public java.lang.String getDescriptionkey() {
	return _descriptionkey;
    }

    public void setDescriptionkey(java.lang.String vDescriptionkey) {
	_descriptionkey = vDescriptionkey;
    }

    public java.lang.String getResourceBundle() {
	return _resourceBundle;
    }

    public void setResourceBundle(java.lang.String vResourceBundle) {
	_resourceBundle = vResourceBundle;
    }
}
