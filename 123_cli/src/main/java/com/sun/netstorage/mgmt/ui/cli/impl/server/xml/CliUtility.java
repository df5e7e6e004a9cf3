package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * The cli-utility document of a command line utility: its name, resource bundle and keys.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class CliUtility implements java.io.Serializable {

    private java.lang.String _name;
    private java.lang.String _resourceBundle;
    private java.lang.String _descriptionKey;
    private java.lang.String _versionKey;

    public CliUtility() {
	super();
    }

    public java.lang.String getName() {
	return _name;
    }

    public void setName(java.lang.String vName) {
	_name = vName;
    }

    public java.lang.String getResourceBundle() {
	return _resourceBundle;
    }

    public void setResourceBundle(java.lang.String vResourceBundle) {
	_resourceBundle = vResourceBundle;
    }

    public java.lang.String getDescriptionKey() {
	return _descriptionKey;
    }

    public void setDescriptionKey(java.lang.String vDescriptionKey) {
	_descriptionKey = vDescriptionKey;
    }

    public java.lang.String getVersionKey() {
	return _versionKey;
    }

    public void setVersionKey(java.lang.String vVersionKey) {
	_versionKey = vVersionKey;
    }
}
