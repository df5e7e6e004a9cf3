/*
 * Describes a handler by class path and a growable map of extra name/value parameters.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.HashMap;

public interface HandlerModel {
	public String getClassPath ();
	public HashMap getExtraParameterMap ();
	public void addExtraParameter (String name,String value);    
}
