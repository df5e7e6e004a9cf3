package com.sun.netstorage.nasmgmt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * This class converts integers and long values to byte arrays and vice-versa.
 */
public class Convert {
    // number of bytes in primitive datatypes
    private static final int SIZEOF_INT  = 4;
    /**
     * Upper bound used only as an array size; values fit in the 8 bytes that long2ByteArray and
     * byteArray2Long use.
     */
    private static final int SIZEOF_LONG = 8;

    /**
     * 2^32. Adding it to a negative int gives that int's unsigned value, e.g. -1 + 4294967296 =
     * 4294967295.
     */
    private static final long UNSIGNED_INT_TO_LONG = 0x100000000L;

        // System log object for this class
    private static PLog m_sysLog = PLog.getLog();

    /**
     * Transforms an IP address from a 32-bit integer to a String equivalent.
     *
     * @param ip The 32-bit number representing the IP address
     *
     * @return The IP address in String format as sequence of numbers separated
     * by dots
     */
    public static String IP2String(int ip) {
	// The lowest byte of the integer becomes the first octet.
	byte[] ipBytes = int2ByteArray(ip);
	String sReturnString =
	    new StringBuffer(new Integer(ipBytes[3] & 0xFF).toString())
	    .append(".")
	    .append(new Integer(ipBytes[2] & 0xFF).toString())
	    .append(".")
	    .append(new Integer(ipBytes[1] & 0xFF).toString())
	    .append(".")
	    .append(new Integer(ipBytes[0] & 0xFF).toString())
	    .toString();

	return sReturnString;
    }

    /**
     * Transforms an IP address from a 32-bit long to a String equivalent.
     *
     * @param ip The 32-bit number representing the IP address
     *
     * @return The IP address in String format as sequence of numbers separated
     * by dots
     */
    public static String IP2String(long ip) {
	// Only the low 32 bits matter; any higher bits are discarded by the cast.
	return IP2String((int)ip);
    }

    /**
     * Transforms a string IP address (xxx.xxx.xxx.xxx) to a 32 bit integer
     * equivalent. Warning: no sanity check on the input string.
     *
     * @param ip The IP address in String format as sequence of numbers
     * separated by dots
     *
     * @return The 32-bit number representing the IP address
     */
    public static int String2IP(String ip) {
	// Start index of the current dotted field; after each field it moves past the dot that ended
	// it.
	int nStart = 0;
	byte[] btIP = new byte[4];

	for (int x = 3; x >= 0; x--) {
	    int nPos = ip.indexOf('.', nStart);

	    // The last field has no trailing dot, so it runs to the end of the string.
	    if (nPos == -1) {
		nPos = ip.length();
	    }

	    String sSubIP = ip.substring(nStart, nPos);
	    // byteValue keeps the low 8 bits, so 200 is stored as -56 and read back as 200 by
	    // byteArray2Int. A non-numeric field throws NumberFormatException, and fewer than four
	    // fields make substring throw.
	    btIP[x] = (new Integer(sSubIP).byteValue());
	    nStart = nPos + 1;
	}

	return byteArray2Int(btIP);
    }

        /**
         * Converts an <code>ArrayList</code> of strings into a string[] equivalent
         *
         * @param al The <code>ArrayList</code> to convert
         *
         * @return A String[] containing the contents of the input
         */
    public static String[] arrayListToStringArray(ArrayList al) {
        // The result has the same length and order as the list. A non-String element throws
        // ClassCastException.
        String[] array = new String[al.size()];

        for (int ui = 0; ui < al.size(); ++ui) {
            array[ui] = (String) al.get(ui);
        }

        return array;
    }

	/**
	 * Copies one buffer into another.
	 *
	 * @param dst The destination array
	 * @param src The source array
	 * @param dstOffset The offset in the destination array
	 * @param srcOffset The offset in the source array
	 * @param length  The number of bytes to copy
	 */
	public static void bufferCopy( byte[] dst, byte[] src,
		int dstOffset, int srcOffset, int length) {
			// Copies byte by byte from the lowest index up. If dst and src are the same array with
			// dstOffset above srcOffset, later bytes read values already overwritten.
			for (int i = 0; i < length; i++) {
				dst[dstOffset + i] = src[srcOffset + i];
			}
	}

    /**
     * Transforms a 64-bit array representation of a double
     *
     * @param ba The 64 bits (8 bytes) of the representation of a double
     * as an array
     * @return The double number
     */
    public static double byteArray2Double(byte[] ba) {
	// Reads the 8 bytes big-endian, so it reverses double2ByteArray.
	return Double.longBitsToDouble(byteArray2Long(ba));
    }

    /**
     * Transforms a 32-bit array representation of a float
     *
     * @param ba The 32 bits (4 bytes) of the representation of a float as an
     * array
     * @return The float number
     */
    public static float byteArray2Float(byte[] ba) {
	// Reads the 4 bytes big-endian, so it reverses float2ByteArray.
	return Float.intBitsToFloat(byteArray2Int(ba));
    }

    /**
     * Transforms a 32-bit array representation of an integer to an int
     *
     * @param ba The 32 bits (4 bytes) of the representation of an int as an
     * array
     * @return The int number
     */
    public static int byteArray2Int(byte[] ba) {
	// Only ba[0..3] are read; a shorter array throws ArrayIndexOutOfBoundsException.
	int[] n = new int[SIZEOF_INT];

	if (ba[0] < 0) {
	    // For a negative byte this sum equals ba[0] & 0xFF, e.g. (byte)0xC8 gives 0xC0 + 0x08 =
	    // 200, so sign extension does not leak into the upper bits.
	    n[0] = ((ba[0] & 0xF0) + (ba[0] & 0x0F));
	} else {
	    n[0] = ba[0];
	}

	if (ba[1] < 0) {
	    n[1] = ((ba[1] & 0xF0) + (ba[1] & 0x0F));
	} else {
	    n[1] = ba[1];
	}

	if (ba[2] < 0) {
	    n[2] = ((ba[2] & 0xF0) + (ba[2] & 0x0F));
	} else {
	    n[2] = ba[2];
	}

	if (ba[3] < 0) {
	    n[3] = ((ba[3] & 0xF0) + (ba[3] & 0x0F));
	} else {
	    n[3] = ba[3];
	}

	// Big-endian: ba[0] is the most significant byte. {0x0A,0,0,1} gives 0x0A000001. A top byte of
	// 0x80 or more makes the result negative, matching int2ByteArray.
	return ((n[0] << (4 * 6)) +
	    (n[1] << (4 * 4)) +
	    (n[2] << (4 * 2)) +
	    n[3]);
    }

    /**
     * Transforms a 64-bit array representation of a long
     *
     * @param ba The 64 bits (8 bytes) of the representation of a long as an
     * array
     * @return The long number
     * @see #long2ByteArray(long)
     */
    public static long byteArray2Long(byte[] ba) {
	// Elements are long so that the shifts below of up to 56 bits do not wrap as they would on an
	// int.
	long[] n = new long[SIZEOF_LONG];

	if (ba[0] < 0) {
	    // Same as ba[0] & 0xFF: the unsigned value of a negative byte.
	    n[0] = ((ba[0] & 0xF0) + (ba[0] & 0x0F));
	} else {
	    n[0] = ba[0];
	}

	if (ba[1] < 0) {
	    n[1] = ((ba[1] & 0xF0) + (ba[1] & 0x0F));
	} else {
	    n[1] = ba[1];
	}

	if (ba[2] < 0) {
	    n[2] = ((ba[2] & 0xF0) + (ba[2] & 0x0F));
	} else {
	    n[2] = ba[2];
	}

	if (ba[3] < 0) {
	    n[3] = ((ba[3] & 0xF0) + (ba[3] & 0x0F));
	} else {
	    n[3] = ba[3];
	}

	if (ba[4] < 0) {
	    n[4] = ((ba[4] & 0xF0) + (ba[4] & 0x0F));
	} else {
	    n[4] = ba[4];
	}

	if (ba[5] < 0) {
	    n[5] = ((ba[5] & 0xF0) + (ba[5] & 0x0F));
	} else {
	    n[5] = ba[5];
	}

	if (ba[6] < 0) {
	    n[6] = ((ba[6] & 0xF0) + (ba[6] & 0x0F));
	} else {
	    n[6] = ba[6];
	}

	if (ba[7] < 0) {
	    n[7] = ((ba[7] & 0xF0) + (ba[7] & 0x0F));
	} else {
	    n[7] = ba[7];
	}

	// Big-endian over 8 bytes; it reverses long2ByteArray.
	return ((n[0] << (4 * 14)) +
	    (n[1] << (4 * 12)) +
	    (n[2] << (4 * 10)) +
	    (n[3] << (4 * 8)) +
	    (n[4] << (4 * 6)) +
	    (n[5] << (4 * 4)) +
	    (n[6] << (4 * 2)) +
	    n[7]);
    }

    /**
     * Transforms a 32-bit array representation of an unsigned integer to a long
     *
     * @param ba The 32 bits (4 bytes) of the representation of an unsigned int
     * as an array
     * @return The long number
     */
    public static long byteArray2Unsigned(byte[] ba) {
	// Pad the input array as if it had 64 bits - insures no new negative
	// values are introduced.
	byte[] ba2 = new byte[SIZEOF_LONG];
	// The four bytes go into the low half, leaving the top four zero, so readLong always yields a
	// value from 0 to 2^32-1. {0xFF,0xFF,0xFF,0xFF} gives 4294967295.
	System.arraycopy(ba, 0, ba2, 4, SIZEOF_INT);

	// Now use input stream to assemble bytes into longs.
	ByteArrayInputStream bais =
		new ByteArrayInputStream(ba2);
	DataInputStream dis = new DataInputStream(bais);
	long l = 0;

	try {
	    // ba2 always holds 8 bytes, so readLong has all the input it needs.
	    l = dis.readLong();
	} catch (IOException e) {
	    // nothing to do here as we will return 0
	}

	return l;
    }

    /**
     * Transforms a double floating point number to a 64-bit array
     *
     * @param x The double floating point number
     * @return The 64 bits (8 bytes) representation of the double floating point
     * number as an array
     */
    public static byte[] double2ByteArray(double x) {
	// Big-endian byte order of the IEEE bit pattern.
	return long2ByteArray(Double.doubleToLongBits(x));
    }

    /**
     * Transforms a float floating point number to a 32-bit array
     *
     * @param x The float floating point number
     * @return The 32 bits (4 bytes) representation of the float floating point
     * number as an array
     */
    public static byte[] float2ByteArray(float x) {
	return int2ByteArray(Float.floatToIntBits(x));
    }

    /**
     * Transforms an integer to a 32-bit array
     *
     * @param x The integer number
     * @return The 32 bits (4 bytes) representation of the integer
     * as an array
     */
    public static byte[] int2ByteArray(int x) {
	// Fills from index 3 down, so the result is big-endian: 0x0A000001 gives {0x0A,0,0,1}.
	byte[] ba = new byte[SIZEOF_INT];
	int i = 3;

	while (i > 0) {
	    ba[i] = (byte) (x & 0xFF);
	    // The sign-extending shift does not matter here, because each byte is masked before the
	    // next shift.
	    x >>= 8;
	    i--;
	}

	// After the loop i is 0; this stores the top byte.
	ba[i] = (byte) (x & 0xFF);
	return ba;
    }

    /**
     * Transforms a long integer to a 64-bit array
     *
     * @param x The long number
     * @return The 64 bits (8 bytes) representation of the long number as an
     * array
     *
     * @see #byteArray2Long(byte[] )
     */
    public static byte[] long2ByteArray(long x) {

	// Big-endian, the mirror of byteArray2Long.
	byte[] ba = new byte[SIZEOF_LONG];
	int i = 7;

	while (i > 0) {
	    ba[i] = (byte) (x & 0xFF);
	    x >>= 8;
	    i--;
	}

	ba[i] = (byte) (x & 0xFF);
	return ba;
    }

    /**
     * Converts a <code>String</code> to a UTF array equivalent
     *
     * @param s The <code>String</code> to convert
     *
     * @return The UTF array equivalent
     */
    public static byte[] string2UTFArray(String s) {
	// Declared outside the try so the Error handler can log it.
	int length = 0;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            // writeUTF writes modified UTF-8 and throws UTFDataFormatException once the encoding
            // exceeds 65535 bytes; that case falls into the IOException handler.
            dos.writeUTF(s);

            // skip the 2-byte length prefix written by writeUTF
            length = baos.size() - 2;
        	byte[] src = baos.toByteArray();

	        // An empty string gives a zero-length array.
	        byte[] dest = new byte[length];

	        for (int i = 0; i < length; i++) {
		            dest[i] = src[i + 2];
	            }

            return dest;
        } catch (IOException ioExc) {

	        	m_sysLog.write("Caught IOException:\n" + ioExc.getMessage(), PLog.ERROR, "Convert", "string2UTFArray");
                    // Callers get an empty array rather than null when encoding fails.
                    return new byte[0];

        } catch (Error err) {

	        	m_sysLog.write("Caught Error processing array of length" + length + ":\n" + err.getMessage(), PLog.ERROR, "Convert", "string2UTFArray");
                    return new byte[0];

        }
    }

    /**
     * Transforms an unsigned integer passed in a long to a 32bit array.
     *
     * @param x unsigned int passed in a long
     * @return The 32 bits (4 bytes) representation of the unsigned integer
     * as an array
     */
    public static byte[] unsigned2ByteArray(long x) {

	// Use an output stream to insert bytes into an array for a 64-bit
	// number.
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(baos);

	try {
	    // Writes all 8 bytes big-endian; the low 32 bits are the last four bytes.
	    dos.writeLong(x);
	} catch (IOException ioExc) {
	    // Writing to a ByteArrayOutputStream does not throw IOException.
	    return null;    // should not occur
	}

	byte[] outarr = baos.toByteArray();
	byte[] inarr = new byte[SIZEOF_INT];

	// We cheat and discard the MSBs to return a 32-bit number.
	System.arraycopy(outarr, 4, inarr, 0, SIZEOF_INT);


	// Values of 2^32 or more lose their high bits, e.g. 0x100000001 gives {0,0,0,1}.
	return inarr;
    }

    /**
     * Converts and unsigned integer into a long (to hold the 32-bit unsigned
     * value).
     *
     * @param unsignedInt The unsigned integer to convert
     * @return The long int representation
     *
     */
    public static long unsignedIntToLong(int unsignedInt) {
	/*
	 * First, see if the value is 0x7FFFFFFF (0 through 2^31-1)
	 * Ints are signed, so this will make it a positive number.
	 */
	if (unsignedInt >= 0) {
	    // Non-negative ints are already their unsigned value.
	    return unsignedInt;
	}

	/*
	 * Adding in the bit to make it negative damaged it's value.
	 * Add in 2^32 to make it back what it was.
	 */
	return UNSIGNED_INT_TO_LONG + unsignedInt;
    }

    /**
     * Converts and unsigned integer into a @see String (to hold the 32-bit unsigned
     * value).
     *
     * @param unsignedInt The unsigned integer to convert
     * @return The String representation
     *
     */
    public static String unsignedIntToString(int unsignedInt) {
	// Prints the unsigned decimal value, e.g. -1 gives "4294967295".
	return String.valueOf(unsignedIntToLong(unsignedInt));
    }

    /**
     * Converts a UTF byte array to a String.
     * Will leave processing and handle exceptions internally.
     *
     * @param utfByteArray The UTF array to be converted
     *
     * @return The String representation of the UTF array
     *
     * @todo Can't have an empty string mean two things...
     */
    public static String utfArray2String(byte[] utfByteArray) {

	// Null input is the only case that returns null; every failure below returns "".
	if (null == utfByteArray) return null;
        int utflen = utfByteArray.length;
        // prepend the 2-byte length expected by readUTF
        byte[] tmpUtfArray = new byte[utflen + 2];
        String retVal = "";
        try {

            // readUTF expects a big-endian 2-byte length first. An input over 65535 bytes has its
            // length truncated here, so readUTF reads only part of the data.
            tmpUtfArray [0] = (byte)((utflen >>> 8) & 0xFF);
            tmpUtfArray [1] = (byte)((utflen >>> 0) & 0xFF);
            System.arraycopy(utfByteArray, 0, tmpUtfArray, 2, utflen);

            ByteArrayInputStream bais =
                new ByteArrayInputStream(tmpUtfArray);
            DataInputStream dis = new DataInputStream(bais);

            // Bytes that are not valid modified UTF-8 raise UTFDataFormatException, handled below.
            retVal = dis.readUTF();
        } 	catch (UTFDataFormatException utfdfExc) {
	    	m_sysLog.write("Caught UTFDataFormatException:\n" + utfdfExc.getMessage() + "\nOffending string:\n" + utfByteArray, PLog.ERROR, "Convert", "utfArray2String");
		    retVal = new String("");
        } catch (IOException ioExc) {
	    	m_sysLog.write("Caught IOException:\n" + ioExc.getMessage(), PLog.ERROR, "Convert", "utfArray2String");
		    retVal = new String("");
        } catch (Error err) {
	    	m_sysLog.write("Caught Error:\n" + err.getMessage(), PLog.ERROR, "Convert", "utfArray2String");
		    retVal = new String("");
        }

        return retVal;
    }

    /**
     * Method   	: Hostname2IP
     *
     * Description      : Converts the input hostname for the IP address
     *
     * Input            : String hostname;
     * - host name
     * Return           : String ip_address;
     *
     */
    public static String Hostname2IP( String hostname )
    {
      // Stays empty if the name cannot be resolved.
      String returnStr = "";
      InetAddress addr;
      byte[] ipAddr;
      try {
          addr = InetAddress.getByName( hostname );
          ipAddr = addr.getAddress();
          // Dotted form suits IPv4. IPv6 addresses give 16 dot-separated decimal bytes.
          for( int i=0; i<ipAddr.length; i++ )
          {
             if( i > 0 ){
                 returnStr += ".";
             }
             // The mask prints bytes above 127 as positive values.
             returnStr += (ipAddr[i] & 0xFF);
          }
      } 
      catch (UnknownHostException e) {}
      return returnStr;
    }

    /**
     * Method   	: IP2Hostname
     *
     * Description      : Retrieves the hostname associated with the input
     * 			IP address if available, other wise returns the 
     * 			input Ip address (supplied)
     *
     * Input            : String ip;
     * - ip address
     * Return           : String hostname;
     *
     */
    public static String IP2Hostname( String ip )
    {
      // Stays empty on UnknownHostException.
      String returnStr = "";
      InetAddress addr;
      
      try {
             addr = InetAddress.getByName( ip );
             // getHostName returns the address text when no name is found.
             returnStr = addr.getHostName();
         } 
      catch (UnknownHostException e) {}

      return returnStr;
    }    

    /**
     * Method   	: IP2Hostname
     *
     * Description      : Retrieves the hostname associated with the input 
     * 			IP address if available, other wise returns the 
     * 			input Ip address (supplied)
     *
     * Input            : byte[] address;
     * - ip address in byte array
     * Return           : String hostname;
     *
     */
    public static String IP2Hostname( byte[] address ) 
    { 
      // Stays empty on UnknownHostException, which getByAddress throws for an array that is not 4
      // or 16 bytes long.
      String returnStr = ""; 
      InetAddress addr; 
      
      try { 
          addr = InetAddress.getByAddress( address ); 
          returnStr = addr.getHostName(); 
      } 
      catch (UnknownHostException e) {}
      
      return returnStr; 
    }
}
