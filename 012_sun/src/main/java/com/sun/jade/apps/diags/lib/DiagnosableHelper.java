package com.sun.jade.apps.diags.lib;

import com.sun.jade.logic.mf.ServiceHelper;

import java.io.Serializable;
import java.rmi.Remote;

/**
 * Interface that can be accessed by clients using Diagnosable API.
 */
public interface DiagnosableHelper 
	extends Diagnosable, ServiceHelper,
		Remote,Serializable {

	/**
	 * Lookup name for this helper, equal to the fully qualified interface name.
	 */
	public final static String HELPER_NAME = 
		"com.sun.jade.apps.diags.lib.DiagnosableHelper";
	
}
