package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMException;

/**
 * CIM exception that carries a DSP error code.
 */
class DSPException extends CIMException {
	/**
	 * DSP error code
	 */
	private int dspErr;

	/**
	 * Create a DSPException with the given message.
	 *
	 * @param desc	CIM exception string
	 * @param err	DSP error code
	 */
	public DSPException(String desc, int err) {
		// The message and arguments go to CIMException unchanged; this subclass only adds the
		// numeric DSP code.
		super(desc);
		dspErr = err;
	}

	/**
	 * Create a DSPException with the given message and arguments.
	 *
	 * @param desc	CIM exception string
	 * @param err	DSP error code
	 * @param arg	CIM exception argument
	 */
	public DSPException(String desc, int err, Object arg) {
		super(desc, arg);
		dspErr = err;
	}

	/**
	 * Create a DSPException with the given message and arguments.
	 *
	 * @param desc	CIM exception string
	 * @param err	DSP error code
	 * @param arg1	CIM exception argument
	 * @param arg2	CIM exception argument
	 */
	public DSPException(String desc, int err, Object arg1, Object arg2) {
		super(desc, arg1, arg2);
		dspErr = err;
	}

	/**
	 * Create a DSPException with the given message and arguments.
	 *
	 * @param desc	CIM exception string
	 * @param err	DSP error code
	 * @param arg1	CIM exception argument
	 * @param arg2	CIM exception argument
	 * @param arg3	CIM exception argument
	 */
	public DSPException(String desc, int err, Object arg1, Object arg2,
					Object arg3) {
		super(desc, arg1, arg2, arg3);
		dspErr = err;
	}

	/**
	 * Create a DSPException with the given message and java arguments array.
	 *
	 * @param desc	CIM exception string
	 * @param err	DSP error code
	 * @param arg	String arguments for the CIM string
	 */
	public DSPException(String desc, int err, Object[] arg) {
		super(desc, arg);
		dspErr = err;
	}

	/**
	 * Create a DSPException with the given message and cause.
	 *
	 * @param desc	CIM exception string
	 * @param err	DSP error code
	 * @param cause	Null, or underlying exception (Throwable)
	 */
	public DSPException(String desc, int err, Throwable cause) {
		super(desc, cause);
		dspErr = err;
	}

	   /**
	    * Return the exception as a string, including the DSP error code.
	    *
	    * @return	The string representation
	    */
	   public String toString() {
		   String excStr = super.toString();

		   // The code is appended after the base text, for example "... Code: 4119", so an unset
		   // code shows as 0.
		   return excStr + " Code: " + dspErr;
	   }

	   /**
	    * Set exception DSP error code.
	    *
	    * @param err	DSP error code
	    */
	   public void setCode(int err) { dspErr = err; }

	   /**
	    * Get exception DSP error code.
	    *
	    * @return	DSP error code
	    */
	   public int getCode() { return dspErr; }

	   /**
	    * Print exception chain to stdout.
	    *
	    * @param thr	The exception
	    */
	   public static void printExceptionChain(Throwable thr) {
		   Throwable t = thr;

		   System.out.println("Exception chain (top to bottom):");

		   while (t != null) {
			   System.out.println("-------------------------------");
			   System.out.println(t.toString());
			   StackTraceElement[] s = t.getStackTrace();
			   for (int i = 0; i < s.length; i++) {
				   StackTraceElement si = s[i];
				   System.out.println(i + ": " + si.toString());
			   }

			   t = t.getCause();
		   }
	   }
}
