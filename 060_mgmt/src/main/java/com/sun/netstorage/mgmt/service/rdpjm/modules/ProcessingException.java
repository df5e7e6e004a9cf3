package com.sun.netstorage.mgmt.service.rdpjm.modules;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * If any processors during RDPJM adapter processes encounter errors, a
 * ProcessingException should be thrown.
 *
 */
public class ProcessingException extends ESMException {

	/**
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException()
	 */
	public ProcessingException() {
		super();
	}

	/**
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException(String)
	 */
	public ProcessingException(String args0) {
		// The message text is passed through as given.
		super(args0);
	}

	/**
	 * Takes the arguments in reverse order of the matching ESMException
	 * constructor.
	 *
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException(String, String)
	 */
	public ProcessingException(String args0, String args1) {
		// The swap is deliberate; passing them through unswapped would break every two-argument
		// call that uses this order.
		super(args1, args0);
	}

	/**
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException(Throwable)
	 */
	public ProcessingException(Throwable args0) {
		super(args0);
	}

	/**
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException(ESMResult)
	 */
	public ProcessingException(ESMResult args0) {
		super(args0);
	}

	/**
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException(String, Throwable)
	 */
	public ProcessingException(String args0, Throwable args1) {
		super(args0, args1);
	}

	/**
	 * @see com.sun.netstorage.mgmt.util.result.ESMException#ESMException(String, String, Throwable)
	 */
	public ProcessingException(String args0, String args1, Throwable args2) {
		super(args0, args1, args2);
	}

}
