package com.sun.netstorage.dsp.mgmt.se6920;

/**
  * This class is used to hold the results of a dsp operation.
  */
public class DspResults
{

	//----------------------------------------------------------------------
    // Class constants
    //----------------------------------------------------------------------
	
	// Status field values
	public static final String DSP_SUCCESS	= "SUCCESS";
	/**
	 * setStatus accepts only this string and DSP_SUCCESS; any other status is dropped without
	 * notice.
	 */
	public static final String DSP_FAILURE	= "FAILURE";
	
	// Errors
	public static final int DSP_GENERIC_ERROR = -1;
	/**
	 * Message given to every failure produced locally, such as a missing reader or a parse error.
	 */
	public static final String DSP_GENERIC_ERROR_STRING = "Unknown error";
	
    //----------------------------------------------------------------------
    // Instance fields
    //----------------------------------------------------------------------

	// Was operation successful or not
	private String status;
	
	// The code for the error
	private int returnCode;
	
	// String for the error
	private String errorString;
	
	// The handle if any
	private String handle;
	
	//----------------------------------------------------------------------
    // Accessor/mutator methods
    //----------------------------------------------------------------------

	public void setStatus(String newStatus)
	{
		// An unknown status leaves the previous one unchanged, and a null argument throws.
		if ( (newStatus.equals(DSP_SUCCESS)) ||
			 (newStatus.equals(DSP_FAILURE))
		   )
		{
			status = newStatus;
		}
	} // setStatus()
	
	public String getStatus()
	{
		return status;
	} // getStatus
	
	public void setReturnCode(int code)
	{
		returnCode = code;
	} // setReturnCode()
	
	public int getReturnCode()
	{
		return returnCode;
	} // getReturnCode()
	
	public void setErrorString(String msg)
	{
		errorString = msg;
	} // setErrorString()
	
	public String getErrorString()
	{
		return errorString;
	} // getErrorString
	
	public void setHandle(String newHandle)
	{
	    handle = newHandle;
	} // setHandle()
	
	public String getHandle()
	{
	    return handle;
	} // getHandle()
	
	//----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------
	
    DspResults()
    {
		// A new result starts out as a generic failure, so a reply without Status or ErrorCode
		// reads as failed.
		status = new String(DSP_FAILURE);
    	returnCode = DSP_GENERIC_ERROR;
		errorString = new String(DSP_GENERIC_ERROR_STRING);
    } // constructor
    
    public DspResults(String statusString, int code, String msg, String newHandle)
    {
		// This constructor takes the status as given, without the check in setStatus.
		status = statusString;
		returnCode = code;
		errorString = msg;
		handle = newHandle;
    } // constructor
	
	//----------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------
	
	/**
	  * This tests the result code to determine if the operation succeeded
	  * or not.
	  */
	public boolean requestSucceeded()
	{
		boolean result;
		
		// The outcome depends only on the return code; the status string is not consulted.
		if (returnCode == 0)
		{
			// Things are ok
			result = true;
		}
		else if ( (returnCode <= -10000) && (returnCode >= -19999) )
		{
			// Codes in this range are not treated as failures
			result = true;
		}
		else
		{
			// Since the request returned a non-zero return code,
			// we are going to say the request failed.
			result = false;
		}
		
		return result;
	} // requestSucceeded()
	
	public String toString()
	{
		return new String("DspResults: Status = " + getStatus() + 
						   ", Return code = " + getReturnCode() +
						   ", Error msg = " + getErrorString()
						  );
	} // toString()
	
} // class DspResults
