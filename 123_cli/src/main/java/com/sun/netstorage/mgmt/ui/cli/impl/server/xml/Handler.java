package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

import java.util.Vector;

/**
 * The handler of a subcommand: the class that runs it, and extra parameters handed to it.
 * Read from the cli_xml documents by Castor, which maps the fields by their names.
 */
public class Handler implements java.io.Serializable {

    private java.lang.String _classPath;
    private Vector _extraParameterList = new Vector();

    public Handler() {
	super();
    }

    public java.lang.String getClassPath() {
	return _classPath;
    }

    public void setClassPath(java.lang.String vClassPath) {
	_classPath = vClassPath;
    }

    public void addExtraParameter(ExtraParameter vExtraParameter) {
	_extraParameterList.addElement(vExtraParameter);
    }

    public ExtraParameter[] getExtraParameter() {
	ExtraParameter[] array = new ExtraParameter[_extraParameterList.size()];
	_extraParameterList.copyInto(array);
	return array;
    }
}
