package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * Represents common performance data for either a lun, controller, port,
 * or drive. This extends from CoreManagedObject because we get
 * key/name management for free.
 */
abstract class PerfData extends CoreManagedObject 
		implements PerfStatsDataInterface, Cloneable {
	
   
    /**
     * The following fields are calculated based on current value and 
     * runtime average.
     */
    protected double averageReadSize = 0.0; // in bytes
	protected double averageWriteSize = 0.0; // in bytes

    // bytes per sec (average)
	protected double averageBytesReadPerSec = 0.0; 
	
	// bytes per sec (average)
    protected double averageBytesWrittenPerSec = 0.0; 
    protected double averageTotalIOPs = 0.0;
    
    /**
     * The following fields are calculated based on the current performance
     * values only.
     */
    // per sec (current)
	private double totalIOPs = 0.0; 
    // per sec (max)
	private double peakTotalIOPs = 0.0; 

	protected double readPercentage = 0.0;
	protected double writePercentage = 0.0;
	protected double cacheReadHitPercentage = 0.0;
	protected double totalDataTransferredPerSecond = 0.0; // bytes per sec (Current)

	
	// bytes per sec (current)
	private double bytesReadPerSecond = 0.0; 
	
	// bytes per sec (max)
	private double peakBytesReadPerSecond = 0.0; 
	
	// bytes per sec (current)
	private double bytesWrittenPerSecond = 0.0; 
	
	// bytes per sec (max)
	private double peakBytesWrittenPerSecond = 0.0; 

    // List containing all the error codes recorded for this object
    private ArrayList errorCodes = new ArrayList ();

	/**
	 * Divisor used by getInKBytes to turn byte rates into KB/sec for display.
	 */
	public static final int ONE_KILOBYTE = 1024;
	public static final long ONE_MEGABYTE = (long)1024 * 1024;

	// Value used for a statistic whose counter is not available.
	protected static final double NOT_AVAILABLE = -1.0;
	
    /**
     * Constructor for PerfData.
     */
    public PerfData(String objectName, Map keyMap) {
        // Name and key go to CoreManagedObject, which supplies getName and getKeyAsString for the
        // output strings below.
        setName (objectName);
        setKey (keyMap);
    }

    /**
     * @see PerfStatsDataInterface#getAverageReadSize()
     */
    public Double getAverageReadSize() {
        return new Double (averageReadSize);
    }

    /**
     * Sets the averageReadSize for lun.
     * @param averageReadSize The averageReadSize to set
     */
    public void setAverageReadSize(double averageReadSize) {
        this.averageReadSize = averageReadSize;
    }   

    /**
     * @see PerfStatsDataInterface#getRunAverageReadsPerSec()
     */
    public Double getRunAverageReadsPerSec() {
        return new Double (averageBytesReadPerSec);
    }

    /**
     * Sets the averageBytesReadPerSec for controller, host, lun, and port.
     * @param averageBytesReadPerSec The averageBytesReadPerSec to set
     */
    public void setRunAverageReadsPerSec(double averageBytesReadPerSec) {
        this.averageBytesReadPerSec = averageBytesReadPerSec;
    }

    /**
     * @see PerfStatsDataInterface#getRunAverageTotalIOPs()
     */
    public Double getRunAverageTotalIOPs() {
        return new Double (averageTotalIOPs);
    }

    /**
     * Sets the averageTotalIOPs for controller, drive, host, lun and port.
     * @param averageTotalIOPs The averageTotalIOPs to set
     */
    public void setRunAverageTotalIOPs(double averageTotalIOPs) {
        this.averageTotalIOPs = averageTotalIOPs;
    }    

	/**
	 * @see PerfStatsDataInterface#getAverageWriteSize()
	 */
	public Double getAverageWriteSize() {
		return new Double (averageWriteSize);
	}

    /**
     * Sets the averageWriteSize for lun.
     * @param averageWriteSize The averageWriteSize to set
     */
    public void setAverageWriteSize(double averageWriteSize) {
        this.averageWriteSize = averageWriteSize;
    }  
    
	/**
	 * @see PerfStatsDataInterface#getRunAverageWritesPerSec()
	 */
	public Double getRunAverageWritesPerSec() {
		return new Double (averageBytesWrittenPerSec);
	}

    /**
     * Sets the averageBytesWrittenPerSec for controller, host, lun, and port.
     * @param averageBytesWrittenPerSec The averageBytesWrittenPerSec to set
     */
    public void setRunAverageWritesPerSec(double averageBytesWrittenPerSec) {
        this.averageBytesWrittenPerSec = averageBytesWrittenPerSec;
    }

	/**
	 * @see PerfStatsDataInterface#getCacheReadHitPercentage()
	 */
	public Double getCacheReadHitPercentage() {
		return new Double (cacheReadHitPercentage);
	}

    /**
     * Sets the cacheReadHitPercentage for controller and lun.
     * @param cacheReadHitPercentage The cacheReadHitPercentage to set
     */
    public void setCacheReadHitPercentage(double cacheReadHitPercentage) {
        this.cacheReadHitPercentage = cacheReadHitPercentage;
    }

	/**
	 * @see PerfStatsDataInterface#getCacheWriteHitPercentage()
	 */
	public Double getCacheWriteHitPercentage() { return null; }
	
	/**
	 * @see PerfStatsDataInterface#getPeakValueReadsPerSec()
	 */
	public Double getPeakValueReadsPerSec() {		
		return new Double (peakBytesReadPerSecond);
	}

	/**
	 * @see PerfStatsDataInterface#getPeakValueTotalIOPs()
	 */
	public Double getPeakValueTotalIOPs() {
		return new Double (peakTotalIOPs);
	}

	/**
	 * @see PerfStatsDataInterface#getPeakValueWritesPerSec()
	 */
	public Double getPeakValueWritesPerSec() {
		return new Double (peakBytesWrittenPerSecond);
	}

	/**
	 * @see PerfStatsDataInterface#getQDepth()
	 */
	public Long getQDepth() { return null; }

	/**
	 * @see PerfStatsDataInterface#getReadPercentage()
	 */
	public Double getReadPercentage() {
		return new Double (readPercentage);
	}
	
	/**
	 * Sets the readPercentage for controller, drive, host, lun, and port.
	 */
	public void setReadPercentage(double readPercentage) {
		this.readPercentage = readPercentage;
	}

	/**
	 * @see PerfStatsDataInterface#getReadsPerSec() 
	 */
	public Double getReadsPerSec() {
		return new Double (bytesReadPerSecond);
	}
	
	/**
	 * The peak only ever rises and is reset only by clear. A NOT_AVAILABLE value of -1 never
	 * raises it, because peaks start at 0.
	 */
	protected void setReadsPerSec(double bytesReadPerSecond) { 
		this.bytesReadPerSecond = bytesReadPerSecond; 
		// Update the peak value to be per second when appropriate
		if (bytesReadPerSecond > peakBytesReadPerSecond)
			peakBytesReadPerSecond = bytesReadPerSecond;	
	}


	/**
	 * @see PerfStatsDataInterface#getResponseTime()
	 */
	public Double getResponseTime() {
		return null;
	}

	/**
	 * @see PerfStatsDataInterface#getTotalDataTransPerSec()
	 */
	public Double getTotalDataTransPerSec() {
		// for controller, drive, host and port, the total data per sec
		// is sum of read and write as both of them are available. 
		// For lun, get method needs to be overridden	
		if (bytesReadPerSecond != NOT_AVAILABLE &&
			bytesWrittenPerSecond != NOT_AVAILABLE) {
			return new Double (bytesReadPerSecond + bytesWrittenPerSecond);
		} else {
			return new Double (NOT_AVAILABLE);
		}		
	}

	/**
	 * @see PerfStatsDataInterface#getTotalIOPs()
	 */
	public Double getTotalIOPs() {
		return new Double (totalIOPs);
	}
	
	/**
	 * @see PerfStatsDataInterface#getTotalIOPs()
	 */
	protected void setTotalIOPs(double totalIOPs) {
		// Same rule as setReadsPerSec: the peak keeps the highest value seen since the last clear.
		this.totalIOPs = totalIOPs;
		// Update the peak value to be per second when appropriate
		if (totalIOPs > peakTotalIOPs)
			peakTotalIOPs = totalIOPs;
	}

	/**
	 * @see PerfStatsDataInterface#getWritePercentage()
	 */
	public Double getWritePercentage() {
		return new Double (writePercentage);
	}
	
	/**
	 * Sets the writePercentage for controller, drive, host, lun, and port.
	 * @param writePercentage The writePercentage to set
	 */
	public void setWritePercentage(double writePercentage) {
		this.writePercentage = writePercentage;
	}

	/**
	 * @see PerfStatsDataInterface#getWritesPerSec()
	 */
	public Double getWritesPerSec() {
		return new Double (bytesWrittenPerSecond);
	}
	
	protected void setWritesPerSec(double bytesWrittenPerSecond) {
		this.bytesWrittenPerSecond = bytesWrittenPerSecond;
		// Update the peak value to be per second when appropriate
		if (bytesWrittenPerSecond > peakBytesWrittenPerSecond)
			peakBytesWrittenPerSecond = bytesWrittenPerSecond;		
	}
	
    /**
     * Sets the statistic value for all the non-peak data fields in this
     * class to NOT_AVAILABLE. 
     */
    protected void markDataAsNotAvailable () {
        // Peak fields are left untouched so the highest values survive an unavailable sample. Only
        // clear resets them.
        this.averageBytesReadPerSec = NOT_AVAILABLE;
        this.averageBytesWrittenPerSec = NOT_AVAILABLE; 
        this.averageTotalIOPs = NOT_AVAILABLE;
        this.averageReadSize = NOT_AVAILABLE;
        this.averageWriteSize = NOT_AVAILABLE;
        this.totalIOPs = NOT_AVAILABLE ;
        this.readPercentage = NOT_AVAILABLE;
        this.writePercentage = NOT_AVAILABLE;
        this.cacheReadHitPercentage = NOT_AVAILABLE;
        this.totalDataTransferredPerSecond = NOT_AVAILABLE;
        this.bytesReadPerSecond = NOT_AVAILABLE;
        this.bytesWrittenPerSecond = NOT_AVAILABLE;
    }


    /**
     * Add the specified error code on this performance counter instance. 
     * This method can be called any number of times with any valid 
     * error code values for the instance. An error code equal to one
     * already recorded is ignored.
     *
     * @param errorCode ErrorCode   error code instance to be recorded.
     **/    
    protected void addErrorCode(final ErrorCode errorCode) {
        // errorCodes starts non-null but becomes null after clearAllErrors, so the list is
        // recreated on the next add.
        if (errorCodes == null) {
            // First error
            errorCodes = new ArrayList();
        } else if (errorCodes.contains(errorCode)) {
            return;
        }

        errorCodes.add(errorCode);
    }
    
    /**
     * Add the specified error codes on this performance counter instance. 
     * This method can be called any number of times with any valid error 
     * code values for the instance. 
     * Error codes equal to ones already recorded are ignored.
     *
     * @param errorCodes ErrorCode[]   error code instances to be
     * recorded.
     **/    
    protected void addErrorCodes(final ErrorCode [] errorCodes) {
        for (int i = 0; i < errorCodes.length; i++) {
            addErrorCode(errorCodes[i]);
        }
    }

    /**
     * Add the specified error codes on this performance counter instance. 
     * This method can be called any number of times with any valid error 
     * code values for the instance. 
     * Error codes equal to ones already recorded are ignored.
     *
     * @param errorCodes List   error code instances to be recorded
     **/    
    protected void addErrorCodes(final List errorCodes) {
        // A null list is ignored here, unlike the array overload, which throws.
        if (errorCodes != null) {
            addErrorCodes((ErrorCode[]) errorCodes.toArray(
                new ErrorCode[errorCodes.size()]));
        }
    }    
    
    /**
     * Clear all the error codes recorded for this object.
     */
    protected void clearAllErrors() {
        // Setting the field to null rather than emptying the list keeps the caller's list intact
        // if it was obtained earlier from getPerfStatsErrorCodes.
        errorCodes = null;
    }
	
    /** 
     * Retrieve all the error codes available for this object. 
     * Values will be returned in the order they are added
     */
    public List getPerfStatsErrorCodes() {        
        // With errors, this returns the internal list itself, so changes made by the caller change
        // this object's errors. With no errors, it returns a fresh empty list.
        if (errorCodes == null) {
            return new ArrayList();
        } else {
            return errorCodes;
        }
    }    	
    
    /** A convinient method to print all the error codes. 
     * It returns a string separated by '\n'.
     */
    protected String getErrorCodeStr() {               
        StringBuffer buf = new StringBuffer();
        if (errorCodes == null) {
            // Returns an empty string when no errors have been recorded.
            return "";
        }
        
        ErrorCode [] errors = (ErrorCode []) errorCodes.toArray(
                new ErrorCode[errorCodes.size()]);
         
        for (int i = 0; i < errors.length; i++) {
            buf.append(errors[i].toString());
            buf.append("\n");
        }
        
        // remove the trailing '\n'
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        
        return buf.toString();
    }
	
    /**
     * Unlike markDataAsNotAvailable, this resets the peaks and drops every error code. All values
     * go to 0.0, not NOT_AVAILABLE.
     */
    public void clear() {
        clearAllErrors();
	
		averageReadSize 				= 0.0; 
		averageWriteSize 				= 0.0;
		averageBytesReadPerSec    		= 0.0; 
		averageBytesWrittenPerSec 		= 0.0;
		averageTotalIOPs	  			= 0.0;
		
		totalIOPs						= 0.0;
		peakTotalIOPs					= 0.0;
		readPercentage					= 0.0;
		writePercentage					= 0.0;
		cacheReadHitPercentage 			= 0.0;
		totalDataTransferredPerSecond 	= 0.0;
		bytesReadPerSecond 				= 0.0;
		peakBytesReadPerSecond			= 0.0;
		bytesWrittenPerSecond 			= 0.0; 
		peakBytesWrittenPerSecond 		= 0.0; 	
    }
  
	private String printHelper(Double result, DecimalFormat formatter) {
		// The -1 marker and the null returned by the unsupported getters both print as "N/A"
		// rather than as a number.
		if (result == null || result.doubleValue() == NOT_AVAILABLE) {
			return "N/A";
		} else {
			return formatter.format(result);
		}
	}
	
	private Double getInKBytes(Double result) {
		// A null input becomes 0.0, so it prints as "0.00" rather than "N/A".
		if (result == null) {
			return new Double(0.0);
		}
		
		double value = result.doubleValue();
		
		// -1 is passed through unscaled so printHelper can still recognise it. Dividing would give
		// -0.0009765625 and lose the marker. For example, 2048 bytes/sec becomes 2.0 KB/sec.
		if (value == 0.0 || value == NOT_AVAILABLE) {
			return result;
		} else {
			return new Double(value / ONE_KILOBYTE);
		}
	}
	
    /**
     * @return stats as a String. sperator is can be either a " " or a "\n"
     */
    String getStatsStr(String seperator, boolean vertical) {    	
		// Two decimal places. For example, 12.3456 prints as "12.35".
		DecimalFormat formatter = new DecimalFormat("0.00");
		StringBuffer buf = new StringBuffer();
		
		if (vertical) {
			buf.append("Name =");
			buf.append(getName());       
			buf.append(seperator);
			buf.append("IOPs                   = ");
			buf.append(printHelper(getTotalIOPs(), formatter));
			buf.append(seperator);
			buf.append("Run Average IOPs       = ");
			buf.append(printHelper(getRunAverageTotalIOPs(), formatter));
			buf.append(seperator);
			buf.append("Peak IOPs              = ");
			buf.append(printHelper(getPeakValueTotalIOPs(), formatter));
			buf.append(seperator);
			buf.append("Read %                 = ");
			buf.append(printHelper(getReadPercentage(), formatter));
			buf.append(seperator);
			buf.append("Write %                = ");
			buf.append(printHelper(getWritePercentage(), formatter));
			buf.append(seperator);
			buf.append("Cache Read Hit %       = ");
			buf.append(printHelper(getCacheReadHitPercentage(), formatter));
			buf.append(seperator);
			buf.append("Data Trans (KB/sec)    = ");
			buf.append(printHelper(getInKBytes(getTotalDataTransPerSec()), 
							formatter));
			buf.append(seperator);
			buf.append("KB/sec Read            = ");
			buf.append(printHelper(getInKBytes(getReadsPerSec()), formatter));
			buf.append(seperator);
			buf.append("Run Aver KB/sec Read   = ");
			buf.append(printHelper(getInKBytes(
							getRunAverageReadsPerSec()), formatter));
			buf.append(seperator);
			buf.append("Peak KB/sec Read       = ");
			buf.append(printHelper(getInKBytes(
							getPeakValueReadsPerSec()), formatter));
			buf.append(seperator);
			buf.append("KB/sec Written         = ");
			buf.append(printHelper(getInKBytes(getWritesPerSec()), formatter));
			buf.append(seperator);
			buf.append("Run Aver KB/sec Written= ");
			buf.append(printHelper(getInKBytes(getRunAverageWritesPerSec()), 
							formatter));
			buf.append(seperator);
			buf.append("Peak KB/sec Written    = ");
			buf.append(printHelper(getInKBytes(getPeakValueWritesPerSec()), 
							formatter));
			buf.append(seperator);
			buf.append("Average Read Size (Bytes)  = ");
			buf.append(printHelper(getAverageReadSize(), formatter));
			buf.append(seperator);
			buf.append("Average Write Size (Bytes) = ");
			buf.append(printHelper(getAverageWriteSize(), formatter));
			buf.append(seperator);
			
		} else {
	// The columns follow the same order as the vertical labels, and every value, including the
	// last, is followed by one space.
	final String COLUMN_SEPERATOR = " ";
			
			buf.append(printHelper(getTotalIOPs(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getRunAverageTotalIOPs(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getPeakValueTotalIOPs(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getReadPercentage(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getWritePercentage(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getCacheReadHitPercentage(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(getTotalDataTransPerSec()), 
							formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(getReadsPerSec()), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(
							getRunAverageReadsPerSec()), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(
							getPeakValueReadsPerSec()), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(getWritesPerSec()), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(getRunAverageWritesPerSec()), 
							formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getInKBytes(getPeakValueWritesPerSec()), 
							formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getAverageReadSize(), formatter));
			buf.append(COLUMN_SEPERATOR);
			buf.append(printHelper(getAverageWriteSize(), formatter));
			buf.append(COLUMN_SEPERATOR);
		}
		
		return buf.toString();
    }
    
	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("[ ");
		buf.append("Key =");
		buf.append(getKeyAsString());
		buf.append(", (");
		// The vertical form is used with ", " so labels and values stay on a single line.
		buf.append(getStatsStr(", ", true));
		buf.append(") ]");
		return buf.toString();
	}
	
	/**
     * @see java.lang.Object#clone()
     */
    public Object clone() {
        try {
			// Object.clone copies fields shallowly, so the clone shares the same errorCodes list
			// until either object calls clearAllErrors.
			return super.clone();
		} catch (CloneNotSupportedException cns) {
			// This class implements Cloneable, so the exception cannot occur here.
			throw new AssertionError("Assertion failure");
		}
    }
}
