package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * A boolean option (a flag): short and long names, description key, resource bundle and help order.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class BooleanOption implements java.io.Serializable {

    private java.lang.String _shortName;
    private java.lang.String _longName;
    private java.lang.String _descriptionKey;
    private java.lang.String _resourceBundle;
    private int _helpOrder;

    public BooleanOption() {
	super();
    }

    public java.lang.String getShortName() {
	return _shortName;
    }

    public void setShortName(java.lang.String vShortName) {
	_shortName = vShortName;
    }

    public java.lang.String getLongName() {
	return _longName;
    }

    public void setLongName(java.lang.String vLongName) {
	_longName = vLongName;
    }

    public java.lang.String getDescriptionKey() {
	return _descriptionKey;
    }

    public void setDescriptionKey(java.lang.String vDescriptionKey) {
	_descriptionKey = vDescriptionKey;
    }

    public java.lang.String getResourceBundle() {
	return _resourceBundle;
    }

    public void setResourceBundle(java.lang.String vResourceBundle) {
	_resourceBundle = vResourceBundle;
    }

    public int getHelpOrder() {
	return _helpOrder;
    }

    public void setHelpOrder(int vHelpOrder) {
	_helpOrder = vHelpOrder;
    }
}
