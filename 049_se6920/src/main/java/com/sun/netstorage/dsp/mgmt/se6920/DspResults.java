package com.sun.netstorage.dsp.mgmt.se6920;

/**
*
* The DspResults class implements the class which will wrap the
* results of a CLI command execution.
*
*/
public class DspResults {

    public static final String DSP_SUCCESS = "SUCCESS";
    public static final String DSP_FAILURE = "FAILURE";

    public static final int DSP_GENERIC_ERROR = -1;
    public static final String DSP_GENERIC_ERROR_STRING = "Unknown error";

    //
    // All state information
    //
    private	String status;
    private int returnCode;
    private String errorString;
    private	String resultData = null;

    /**
       Set the status to success or failure
     */
    public void setStatus(String newStatus) {
	// Values other than SUCCESS or FAILURE are silently dropped and the previous status stays; a
	// null argument throws NullPointerException.
	if (newStatus.equals(DspResults.DSP_SUCCESS) ||
	    newStatus.equals(DspResults.DSP_FAILURE)) {
	    status = newStatus;
	    return;
	}
    }

    /**
       Get the DSP response status.
     */
    public String getStatus() {
	return status;
    }

    /**
       Set the return code information
     */
    public void setReturnCode(int code) {
	returnCode = code;
    }

    /**
       Get the return code information
     */
    public int getReturnCode() {
	return returnCode;
    }

    /**
       Set the error string information
     */
    public void setErrorString(String msg) {
	errorString = msg;
    }

    /**
       Get the error string information
     */
    public String getErrorString() {
	return errorString;
    }

    /**
       Set the response data
     */
    public void setResultData(String newData) {
	// Repeated calls append rather than replace, so "<a>" then "b/>" yields "<a>b/>".
	if (resultData == null) {
		resultData = newData;
	} else {
		// For some DSP command responses, the ResultData XML
		// text is broken up into several CHARACTER elements.
		// So we'll accumulate them here.
		resultData = resultData + newData;
	}
    }

    /**
       Get the response data
     */
    public String getResultData() {
	// Never returns null, so callers can use the result without a null check.
	if (resultData != null) {
	    return resultData;
	} else {
	    return "";
	}
    }

    /**
       Constructor
     */
    DspResults() {
	// A fresh object reports failure with code -1 until the parsed response overwrites these
	// fields.
	status = new String(DSP_FAILURE);
	returnCode = -1;
	errorString = new String(DSP_GENERIC_ERROR_STRING);
    }

    /**
       Constructor
     */
    public DspResults(String statusString, int code, String msg, String obj) {
	status = statusString;
	returnCode = code;
	errorString = msg;
	resultData = obj;
    }

    /**
*
* Checks if the return code of this object indicates that the request
* succeeded.
*
* @return true if the request was successful. False otherwise.
*
*/
    public boolean requestSucceeded() {
	// Zero, or any code from -19999 to -10000 inclusive (info or warning), counts as success.
	if ((returnCode == 0) ||
	    ((returnCode <= -10000) && (returnCode >= -19999))) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
*
* Returns a string representation of the object's status. This includes:
* Return code  Error message
*
* @return a string representation
*
*/
    public String toString() {
	String msg, additionalInfo = new String();
	int retCode = getReturnCode();
	// Determine whether this message is an info or a warning
	if ((retCode <= -10000) && (retCode > -15000)) {
	    additionalInfo = new String(" (INFO) ");
	} else if ((retCode <= -15000) && (retCode > -20000)) {
	    additionalInfo = new String(" (WARNING) ");
	}
	msg = new String("DspResults: Status = " + getStatus() +
			 additionalInfo +
			 ", Return code = " + getReturnCode() +
			 ", Error msg = " + getErrorString() +
			 ", Result Data = " + getResultData());
	return msg;
    }
}
