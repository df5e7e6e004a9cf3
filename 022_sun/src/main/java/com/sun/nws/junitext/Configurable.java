package com.sun.nws.junitext;

import java.util.Iterator;

/**
 * Allows parameters to be configured.
 */
public interface Configurable {

	/**
	 * Returns the Parameters.
	 */
	public Iterator getParameters();
}
