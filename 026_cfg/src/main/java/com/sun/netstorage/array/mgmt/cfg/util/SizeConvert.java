/*
 * Converts storage sizes between raw byte counts and human-readable values, using BigDecimal so
 * large counts keep exact digits. Byte strings go to a Size with a unit from TB down to Bytes, or
 * to MB/GB strings with two decimals. Unit-suffixed strings and plain MB or GB strings go back to
 * a BigInteger byte count. All thresholds and multipliers come from Constants.StorageSize, and
 * each step is logged through Trace using the two class fields at the end.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;

import java.math.BigDecimal;
import java.math.BigInteger;

public class SizeConvert { 
    

    /**
     * Returns null if an ArithmeticException occurs. A non-numeric string throws
     * NumberFormatException, which is not caught here.
     */
    public static Size bytesStringToDisplayValue(String bytes) {

     
        Size size = null;
        
        try {
 
            BigDecimal bdSize = new BigDecimal(bytes);
            String unit = "Bytes";
           
            // Fixes the scale at 4 before dividing. The divide calls below keep this scale, so the
            // shown value has at most four decimals, cut off rather than rounded.
            bdSize = bdSize.setScale(4, BigDecimal.ROUND_DOWN);
            
            // Thresholds are tested from largest to smallest, so the first unit the value reaches
            // wins. Values under ONE_KB keep their byte count and the "Bytes" unit.
            if ( bdSize.compareTo(Constants.StorageSize.ONE_TB) >= 0 ) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_TB, BigDecimal.ROUND_DOWN);
                unit = "TB";
            } else if ( bdSize.compareTo(Constants.StorageSize.ONE_GB) >= 0 ) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_GB, BigDecimal.ROUND_DOWN);
                unit = "GB";
            } else if ( bdSize.compareTo(Constants.StorageSize.ONE_MB) >= 0 ) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_MB, BigDecimal.ROUND_DOWN);
                unit = "MB";
            } else if ( bdSize.compareTo(Constants.StorageSize.ONE_KB) >= 0 ) {
                bdSize = bdSize.divide(Constants.StorageSize.ONE_KB, BigDecimal.ROUND_DOWN);
                unit = "KB";
            } else if ( bdSize.compareTo(Constants.StorageSize.ONE_BLOCK) >= 0 ) {
                
                unit = "Bytes";
            }
             size = new Size(bdSize, unit);
    
       
        // Only reached once size has been built, so the toString call has a non-null target.
        Trace.verbose(sizeConvertClass, "bytesStringToDisplayValue", "Returning Display conversion string = "+size.toString());

    } catch (ArithmeticException ae) {
      Trace.verbose(sizeConvertClass,"Exception trying to convert bytes to DisplayValue", ae);
    } 

    return size;

}
	    
    // The only format supported is a number followed by a unit,
    // where the unit can be T, G, M, K, TB, GB, MB or KB.
    // Any other format is rejected.

    public static BigInteger  stringToBytes( String size) throws BadParameterException
    {    
	// Only upper-case suffixes match. Input such as "10B", "10kb" or a bare number is rejected
	// with BadParameterException.
	String val = null;
	// Single-letter suffixes are checked first. A two-letter suffix ends in "B", so it never
	// matches this branch and falls to the next one.
	if (size.endsWith("T") ||size.endsWith("G")||size.endsWith("M")||size.endsWith("K")) 
	{
	    val = size.substring(0, size.length()-1);
	}
	
	else if (size.endsWith("TB") ||size.endsWith("GB")||size.endsWith("MB")||size.endsWith("KB")) 
	{
	    val = size.substring(0, size.length()-2);
	}
	else {
	    throw new BadParameterException(size, "error.bizobj.sizeMalformed");
	
	}
	
	    // Throws NumberFormatException when the remaining text is not a number, for example "T"
	    // alone, which leaves an empty string.
	    BigDecimal number = new BigDecimal(val);
	    // Holds how many times to multiply by ONE_KB. For example, "2.5G" gives val "2.5" and i=3,
	    // so the result is 2.5 multiplied by ONE_KB three times.
	    int i=0;
	    
	    if (size.endsWith("TB") ||size.endsWith("T")) 
		i=4;
	    if (size.endsWith("GB") ||size.endsWith("G")) 
		i=3;
	    if (size.endsWith("MB") ||size.endsWith("M")) 
		i=2;
	    if (size.endsWith("KB") ||size.endsWith("K")) 
		i=1;
	    
	    for (int j=0; j<i; j++)
		{
		  number = number.multiply(Constants.StorageSize.ONE_KB);
		}
	    // toBigInteger drops any fractional byte that is left after scaling.
	    return number.toBigInteger();
    }


	/** 
	 * Get a number of bytes, returns gb.
	 * @param bytes - a BigInteger of bytes
	 */
	public static String bytesToGB(BigInteger bytes) {
        
        String size = "";
        
        try {
            // A null argument yields an empty string instead of an exception. Any failure in the
            // conversion is also logged and gives an empty string.
            if ( bytes != null ) {
                size = bytesStringToGB(bytes.toString());
            }            
        } catch ( Exception ae ) {
            Trace.verbose(convertClass,"Exception trying to convert bytes to GB", ae);
        }
        
        return size;
        
    }

	/** 
	 * Get a bytes string, in gb format.
	 * @param bytes - a String of bytes.
	 */
    public static String bytesStringToGB(String bytes) {
	
				String size = "";
				
				try {
			
						BigDecimal bdSize = new BigDecimal(bytes);
			
						// Truncates to two decimals. The following divide keeps that scale and
						// also rounds down, so the result always prints with two decimals.
						bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);             
						bdSize = bdSize.divide(Constants.StorageSize.ONE_GB, BigDecimal.ROUND_DOWN);
		
						size = bdSize.toString();
		
						Trace.verbose(convertClass, "bytesStringToGB", "Returning gb conversion string = "+ size);
            
				} catch ( ArithmeticException ae ) {
					Trace.verbose(convertClass,"Exception trying to convert bytes to GB", ae);
				} 
    
				return size;
	  }
	  
	/** 
	 * Get a bytes string, in MB or GB format.
	 * @param bytes - a String of bytes.
	 */
    public static String bytesStringToMBOrGB(String bytes) {
        
        String methodName = "bytesStringToMBOrGB";
	    String size = "";
	    
	    try {
	        
	        BigDecimal bdSize = new BigDecimal(bytes);
			
		    // Here the value rounds up, unlike bytesStringToGB, so a partial MB or GB is shown as
		    // the next hundredth.
		    bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);  
		    // Sizes below ONE_GB are given in MB and all others in GB. getMBOrGBString applies the
		    // same test to choose the matching unit label.
		    if ( bdSize.compareTo(Constants.StorageSize.ONE_GB) == -1 ) { // smaller than 1 GB
	            Trace.verbose(convertClass,
	                methodName, 
	                "Given bytes size is less than 1 GB; convert to MB!");
	            bdSize = bdSize.divide(Constants.StorageSize.ONE_MB, BigDecimal.ROUND_UP);
	        } else { // larger than 1 GB
	            Trace.verbose(convertClass,
	                methodName, 
	                "Given bytes size is greater than 1 GB; convert to GB!");
	            bdSize = bdSize.divide(Constants.StorageSize.ONE_GB, BigDecimal.ROUND_UP);
	        }
	        
	        size = bdSize.toString();
	        
	        // Ensure the value always shows a fractional part
	        if ( size != null && size.indexOf(".") < 0 ) {
	            size = size + ".00";
	        }
	        
		    Trace.verbose(convertClass, 
		        methodName, 
		        "Returning conversion string = " + size);
            
	    } catch ( ArithmeticException ae ) {
	        Trace.verbose(convertClass,"Exception trying to convert bytes to MB or GB", ae);
	    } 
    
	    return size;
	  }

	/** 
	 * Get bytes and determine the range - MB or GB
	 * @param bytes - a String of bytes.
	 */
    public static String getMBOrGBString(String bytes) {
        
        String methodName = "getMBOrGBString";
	    // Any exception, including a non-numeric string, falls through to the "GB" result below.
	    try { 
	        BigDecimal bdSize = new BigDecimal(bytes);
			
	        bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);  
	        if ( bdSize.compareTo(Constants.StorageSize.ONE_GB) == -1 ) { // smaller than 1 GB
	            Trace.verbose(convertClass,
	                methodName, 
	                "Given bytes size is less than 1 GB; return  MB!");
	            return "MB";
	        }
	    } catch (Exception ae) {
	        Trace.verbose(convertClass,"Exception trying to get MB or GB string", ae);
	    }
	        
	    Trace.verbose(convertClass,
	        methodName, 
	        "Given bytes size is greater than 1 GB; return  GB!");
	    return "GB";
     }
      
                
    /** 
	 * Convert the MegaBytes to bytes.
	 * @param megabytes - a String of mega bytes
	 * @returns the number in bytes
	 */
	public static BigInteger MBStringToBytes(String megabytes)
	throws NumberFormatException{ 
	
		String methodName = "MBStringToBytes";
		Trace.methodBegin(convertClass, methodName);
		  
		Trace.verbose(convertClass, methodName, 
		    "Trying to convert MB string to bytes; string = " + megabytes);
	
		BigDecimal bdSize = new BigDecimal(megabytes);
		
		// 2 decimal places, round up.
		bdSize = bdSize.setScale(2, BigDecimal.ROUND_UP);             
		
		// multiply by bytes
		bdSize = bdSize.multiply(Constants.StorageSize.ONE_MB);
		
		Trace.verbose(convertClass, methodName, 
		    "big decimal bytes = " + bdSize.toString());
		
		BigInteger bi = bdSize.toBigInteger();
		
		Trace.verbose(convertClass, methodName, 
		    "BD converted to BI = " + bi.toString());
		
		return bi;
	}

	/** 
	 * Convert the GigaBytes to bytes.
	 * @param gigabytes - a String of giga bytes.
	 * @returns the number in bytes.
	 */
	public static BigInteger GBStringToBytes(String gigabytes)
	throws NumberFormatException{ 
	
		String methodName = "GBStringToBytes";
		Trace.methodBegin(convertClass, methodName);
		  
		Trace.verbose(convertClass, methodName, 
		    "Trying to convert GB string to bytes; string = " + gigabytes);
	
		BigDecimal bdSize = new BigDecimal(gigabytes);
		
		// 2 decimal places, round down.
		bdSize = bdSize.setScale(2, BigDecimal.ROUND_DOWN);             
		
		// multiply by bytes
		bdSize = bdSize.multiply(Constants.StorageSize.ONE_GB);
		
		Trace.verbose(convertClass, methodName, 
		    "big decimal bytes = " + bdSize.toString());
		
		BigInteger bi = bdSize.toBigInteger();
		
		Trace.verbose(convertClass, methodName, 
		    "BD converted to BI = " + bi.toString());
		
		return bi;
	}
    /**
     * Trace source used only by bytesStringToDisplayValue. Every other method logs under
     * convertClass.
     */
    static Class sizeConvertClass = SizeConvert.class;
    static Class convertClass = Convert.class; 
}
