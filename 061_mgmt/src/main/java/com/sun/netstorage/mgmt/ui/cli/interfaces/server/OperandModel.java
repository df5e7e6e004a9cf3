/*
 * Describes an operand by its id, with a description chosen per Locale.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.Locale;

public interface OperandModel {
	public String getId ();	
	public String getDesc (Locale l);		
}
