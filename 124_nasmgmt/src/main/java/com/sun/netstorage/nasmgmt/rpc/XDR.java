package com.sun.netstorage.nasmgmt.rpc;

import com.sun.netstorage.nasmgmt.util.Convert;
import com.sun.netstorage.nasmgmt.util.PLog;

/** <P>The XDR class will provides a buffer input and output interface.
 * The buffer is extracted into its components or the components are
 * inserted into the buffer for later extraction.</P>
 *
 * <P>Subclasses implement XDR_Args and XDR_Resp.  It is there, that the
 * individual components will be encoded into or decoded from the buffer.</P>
 *
 * The main decision is to call the XDR_Resp or XDR_Args method.
 */

public abstract class XDR  {

	/**
	 * The <code>SUCC</code> variable to declare a successful
	 * operation.
	 */
	public static final int SUCC = 0;

	/**
	 * The <code>FAIL</code> variable to declare a failed
	 * operation.
	 */
	public static final int FAIL = -1;

	/** <P>Marks the state of the buffer.  It is true if the request
	 * is packing the buffer.</P>
	 */
	public boolean m_encode;

	/**
	 * The <code>m_error</code> is error variable
	 *
	 */
	public boolean m_error;

	/** <P>Holds an object that the xdr routines might want to access
	 * during processing.</P>
	 */
	public Object xf = null;

	/** <P>Maximum buffer size. */
	private static final int MAX_BUFFER_LEN = 16384;

	/** Size of buffer length after init is called. */
	private int m_bufferLen;

	/** The position within the buffer where read or write is to take place.
	 * This gets incremented to next correct position after a read or write.
	 */
	protected int m_bufferRWPosition;

	/** The buffer from which receives or into which transmits data goes. */
	private byte[] m_buffer;

	/** Variable to make OK and ERR more readable.  */
	private static final int OK = 1;
	private static final int ERR = -1;

	/** Size of int, long and double. */
	private static final int SIZEOF_INT = 4;
	private static final int SIZEOF_LONG = 8;
	private static final int SIZEOF_DOUBLE = 8;

	/** Log Module from RPC. */
	private PLog m_modLog;

	/**
	 * Creates a new <code>XDR</code> instance.
	 *
	 */
	public XDR() {
		// The log is fetched once when the instance is created. checkPosition writes to it on
		// every overflow.
		m_modLog = RPC.getLog();
	}

	/** <P>The XDR_Resp method will be implemented with the user code
	 * to encode or decode the response.  Returns -1 (ERR) if error.</P>
	 */
	public abstract int XDR_Resp();

    /** <P>The XDR_Args method will be implemented with the user code
     * to encode or decode the arguments.  Returns -1 (ERR) if error.</P>
     */
    public abstract int XDR_Args();

	/** <P>The init method will grab the buffer reference and
	 * set the internal buffer position pointer to 0.  In addition,
	 * the method call will also reset error conditions.</P>
	 *
	 * @param byteBuf The buffer reference to grab
	 * @param len The length of the buffer
	 * @param encMode The encode/decode mode
	 *
	 * @return SUCC
	 */
	public int init(byte[] byteBuf, int len, String encMode) {
		// Any mode other than "ENCODE" (ignoring case) means decode.
		m_encode = encMode.compareToIgnoreCase("ENCODE") == 0 ? true : false;
		m_buffer = byteBuf;
		// Set buffer length, setting to max length if initial length out of bounds.
		m_bufferLen = len > MAX_BUFFER_LEN ? MAX_BUFFER_LEN : len;
		// The position is reset here, so one instance can be reused for a new buffer. Errors set
		// by checkPosition stay in m_error until the next init.
		m_bufferRWPosition = 0;
		m_error = false;
		return SUCC;
	}

	/** <P>The xdr_void method does nothing.  It is implemented for the sake of
	 * completeness.</P>
	 *
	 * @param anObject Ignored
	 * @return true Always
	 */
	public boolean xdr_void(Object anObject) {
		return true;
	}

	/** <P>The xdr_int method will encode or decode the integer data
	 * from the buffer.  Returns -1 (ERR) if error.</P>
	 *
	 * @param anObject Ignored
	 * @param i The value to encode
	 * @return The decoded value, 1 after encoding, -1 if error
	 */
	public int xdr_int(Object anObject, int i) {
		int retVal = OK;
		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				putInt(i);
			} else {
				retVal = getInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>The xdr_unsigned method will encode or decode the unsigned
	 * integer data from the buffer.  Returns -1 (ERR) if error.</P>
	 *
	 * @param anObject Ignored
	 * @param ui The value to encode
	 * @return The decoded value, 1 after encoding, -1 if error
	 */
	public long xdr_unsigned(Object anObject, int ui) {
		long retVal = OK;
		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				putUnsignedInt(ui);
			}
			if (!m_encode) {
				retVal = getUnsignedInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/**
	 * This is the same as the int overload, but takes the value as a long so that values above
	 * Integer.MAX_VALUE can be encoded as unsigned 32 bits.
	 */
	public long xdr_unsigned(Object anObject, long ui) {
		long retVal = OK;
		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				putUnsignedInt(ui);
			}
			if (!m_encode) {
				retVal = getUnsignedInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>The xdr_long will allow for user code
	 * to encode or decode long data from the buffer.
	 * Returns -1 (ERR) if error.</P>
	 *
	 * @param anObject Ignored
	 * @param l The value to encode
	 * @return The decoded value, 1 after encoding, -1 if error
	 */
	public long xdr_long(Object anObject, long l) {
		long retVal = OK;
		try {
			checkPosition(SIZEOF_LONG);
			if (m_encode) {
				putLong(l);
			} else {
				retVal = getLong();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>The xdr_longlong provides an ability to get a long from the buffer.
	 * The java long has a size of 8, the same as a long long in C.  Returns
	 * -1 (ERR) if error.</P>
	 *
	 * @return long returned value
	 */
	public long xdr_longlong() {
		// Unlike the other readers, there is no checkPosition call. A short buffer surfaces only
		// if Convert.bufferCopy throws ArrayIndexOutOfBoundsException.
		long retVal = 0;
		try {
			if (!m_encode) {
				// Both words are read before the shift result is combined. The second getInt is
				// added as an unsigned value, so words 0 and 0xFFFFFFFF give 4294967295. Nothing is
				// checked or written on encode, and 0 is returned.
				retVal = ((long)(getInt()) << 32) + (getInt() & 0xffffffffL);
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>The xdr_short will allow for user code to encode or decode
	 * short data from the buffer.  Returns -1 (ERR) if error.</P>
	 *
	 * @param anObject Ignored.
	 * @param s The value to encode
	 * @return The decoded value, 1 after encoding, -1 if error
	 */
	public short xdr_short(Object anObject, short s) {
		int retVal = OK;

		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				putInt(s);
			} else {
				retVal = getInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		// Like xdr_byte, this truncates to the low 16 bits, and the error -1 and a real -1 look
		// the same.
		return (short)retVal;
	}

	/** <P>The xdr_float will allow for user code to encode or decode
	 * float data from the buffer.  Returns -1 (ERR) if error.</P>
	 *
	 * @param anObject The ignored args
	 * @param f The float value
	 * @return f The marshalled float value. -1 if error
	 */
	public float xdr_float(Object anObject, float f) {
		float retVal = OK;

		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				byte[] theData = new byte[SIZEOF_INT];
				// The same 4-byte opaque path is used on encode and decode so both sides advance
				// the position identically. The result is 1 or 65535, not the value.
				theData = Convert.float2ByteArray(f);
				retVal = xdr_opaque(anObject, theData, SIZEOF_INT);
			} else {
				byte[] theData = new byte[SIZEOF_INT];
				if ((retVal = xdr_opaque(anObject, theData, SIZEOF_INT)) < 0) {
					retVal = ERR;
				} else {
					retVal = Convert.byteArray2Float(theData);
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>The xdr_double will allow for user code to encode or decode
	 * double data from the buffer.  Returns -1 (ERR) if error.</P>
	 *
	 * @param anObject Ignored
	 * @param d The value to encode
	 * @return The decoded value, -1 if error
	 */
	public double xdr_double(Object anObject, double d) {
		double retVal = OK;

		try {
			checkPosition(SIZEOF_DOUBLE);
			if (m_encode) {
				byte[] theData = new byte[SIZEOF_DOUBLE];
				theData = Convert.double2ByteArray(d);
				retVal = xdr_opaque(anObject, theData, SIZEOF_DOUBLE);
			} else {
				byte[] theData = new byte[SIZEOF_DOUBLE];
				// xdr_opaque never returns a negative value, so this branch is never taken. A
				// failed read is caught by the earlier checkPosition instead.
				if ((retVal = xdr_opaque(anObject, theData, SIZEOF_DOUBLE)) < 0) {
					retVal = ERR;
				} else {
					retVal = Convert.byteArray2Double(theData);
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/**
	 * The xdr_byte will allow for user code to encode or decode
	 * a byte.  Returns -1 (ERR) if error.
	 *
	 * @param theObj Ignored object.
	 * @param b The value to encode
	 * @return The decoded value, 1 after encoding, -1 if error
	 */
	public byte xdr_byte(Object theObj, byte b) {
		int retVal = OK;

		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				// A byte is widened into a full 4-byte word, sign-extended, so (byte)-1 is sent as
				// -1.
				putInt(b);
			} else {
				retVal = getInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		// The cast keeps only the low 8 bits of the decoded word, and ERR becomes (byte)-1. A
		// decoded -1 cannot be told apart from an error.
		return (byte)retVal;
	}


	/** <P>The xdr_bool will allow for user code to encode or decode
	 * boolean data from the buffer.
	 * A return value of false means error.</P>
	 *
	 * @param anObject Ignored.
	 * @param b The value to encode
	 * @return The decoded value, true after encoding, false if error
	 */
	public boolean xdr_bool(Object anObject, boolean b) {
		boolean retVal = true;

		try {
			checkPosition(SIZEOF_INT);

			if (m_encode) {
				putInt(b ? 1 : 0);
			} else {
				// Any positive word decodes as true, and zero or a negative word decodes as false.
				// A read failure also yields false, the same as a decoded false.
				retVal = getInt() > 0 ? true : false;
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = false;
		}
		return retVal;
	}

	/** <P>The xdr_char will allow for user code to encode or decode
	 * char data from the buffer.  Only the low byte of the char is
	 * encoded.  Returns (char)-1 (ERR) if error.</P>
	 *
	 * @param anObject Ignored.
	 * @param c Char value
	 * @return c The char value. (char)-1 if error
	 */
	public char xdr_char(Object anObject, char c) {
		int retVal = OK;

		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				// Only the low 8 bits of the char are sent, so chars above 255 do not round-trip.
				putInt((int)c & 0xff);
			} else {
				retVal = getInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			// Masking gives 65535, which after the char cast is the value xdr_arrayChar compares
			// against.
			retVal = ERR & 0xffff;
		}
		return (char)retVal;
	}

	/** <P>The xdr_opaque will allow for user code to encode or decode
	 * nonspecific data from the buffer.  Returns (char)-1 if error.</P>
	 *
	 * @param anObject Ignored.
	 * @param byteArray Total data to get or set
	 * @param l Length to read starting at m_bufferRWPosition
	 * @return 1 if successful, (char)-1 if error
	 */
	public int xdr_opaque(Object anObject, byte[] byteArray, int l) {
		int retVal = OK;

		try {
			int theLen = l;

			// Only the unpadded length l is checked, but the position then moves by the padded
			// length. With l = 5 and 6 bytes left, the check passes and the position advances by
			// 8, two bytes past m_bufferLen. The next checkPosition sees a negative remaining
			// space and fails.
			checkPosition(l);
			// Pad len to min size.
			if (l%4 != 0)
				theLen += 4 - l % 4;
			if (m_encode) {
				putBytes(byteArray, l);
			} else {
				getBytes(byteArray, l);
			}
			// The position moves here and not in getBytes or putBytes, so that the padding is
			// included in one step.
			m_bufferRWPosition += theLen;
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			// The error value is masked to 0xffff and returned through a char cast, so a failure
			// comes back as 65535, not -1. Callers testing "< 0" (xdr_float, xdr_double,
			// xdr_string's decode) never see the failure this way. An out-of-range length is
			// reported by xdr_var_opaque and xdr_string's encode, which compare the result with OK.
			retVal = ERR & 0xffff;
		}
		return (char)retVal;
	}

	/** <P>The xdr_var_opaque is designed to operate on byte references
	 * that are preceded by an integer holding the length of the data
	 * plus one.  On encode only the length is written.</P>
	 *
	 * @param anObject Ignored.
	 * @param uOpaque The unsigned opaque struct
	 * @return The byte array, or null if error
	 */
	public byte[] xdr_var_opaque(Object anObject, byte[] uOpaque) {
		int retVal = OK;
		int theLen;

		try {
			if (m_encode) {
				// On encode, only the length word (data length + 1) is written, and the data bytes
				// are not. Since xdr_int returns OK after encoding, uOpaque is returned unless the
				// write failed.
				theLen = xdr_int(anObject, uOpaque.length + 1);
			} else {
				theLen = xdr_int(anObject, 0);
				// Only get data if no error.
				if (theLen > 0) {
					// Use retVal as temp len var.
					retVal = theLen - 1;
					checkPosition(retVal);
					uOpaque = new byte[retVal];
					theLen = xdr_opaque(anObject, uOpaque, retVal);
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			theLen = ERR;
		}
		// Success is detected by equality with OK. On decode, a length of 0 or less never reaches
		// xdr_opaque, so it leaves theLen different from OK and null is returned.
		return theLen == OK ? uOpaque : null;
	}

	/** <P>The xdr_string is designed to operate on byte references that
	 * are followed by field containing the length of the string.
	 * Both string bytes and length bytes pad to multiples of 4.
	 * Returns "" if error.</P>
	 *
	 * @param anObject Ignored
	 * @param theString The string to marshall
	 * @return The string data, "OK" after encoding
	 */
	public String xdr_string(Object anObject, String theString) {
		String retString;

		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				byte[] theBytes = Convert.string2UTFArray(theString);
				// The length word is written before the bytes. It holds the unpadded UTF byte
				// count, while the bytes that follow are padded to 4 by xdr_opaque.
				putInt(theBytes.length);
				if (xdr_opaque(anObject, theBytes, theBytes.length) != OK) {
					retString = "";
				} else {
					retString = "OK";
				}
			} else {
				// The decoded length comes straight from the buffer. checkPosition rejects
				// negative values and values beyond the remaining space before the array is
				// allocated.
				int theLen = getInt();
				checkPosition(theLen);
				byte[] theBytes = new byte[theLen];
				if (xdr_opaque(anObject, theBytes, theLen) < 0) {
					retString = "";
				} else {
					retString = Convert.utfArray2String(theBytes);
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retString = "";
		}
		return retString;
	}

	/** <P>Decodes a string of at most maxLen bytes; a longer one is an error
	 * and gives "".</P>
	 *
	 * @param maxLen The largest length allowed
	 * @return The string data
	 */
	public String xdr_string(int maxLen) {
		String theString = xdr_string(xf, null);
		if (theString.length() > maxLen) {
			m_error = true;
			return "";
		}
		return theString;
	}

	/** <P>This array function will read or write
	 * one integer out.  This component should be used when the position
	 * is needed to be marked.  Typically, this function is used, in
	 * resources were it is read then used as a loop counter.</P>
	 *
	 * @param anObject Ignored.
	 * @param len The component length.
	 *
	 * @return retVal The decoded length, 1 after encoding, or ERR if error.
	 */
	public int xdr_array(Object anObject, int len) {
		int retVal = OK;

		try {
			checkPosition(SIZEOF_INT);
			if (m_encode) {
				putInt(len);
			} else {
				retVal = getInt();
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>This array function will read or write
	 * an array of primitive types.  The calls are basically loops of the
	 * specific basic type (xdr_int, xdr_long, ...).
	 *
	 * @param array The array of primitive types
	 * @param len The array length.
	 * @return retVal Return 1 (OK) or -1 (ERR) if error.
	 */

	public int xdr_arrayInt(Object anObject, int[] array, int len) {
		int retVal = OK;

		try {
			if (m_encode) {
				if (xdr_array(anObject, len) < 0) {
					throw new ArrayIndexOutOfBoundsException();
				}
				for (int i = 0; i < len; i++) {
					if (xdr_int(anObject, array[i]) < 0) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			} else {
				for (int i = 0; i < len; i++) {
					// Decoding reads no leading count. The caller supplies len, usually from an
					// earlier xdr_array call. A read failure is seen when the position does not
					// advance, so negative values are kept.
					int thePos = m_bufferRWPosition;
					array[i] = xdr_int(anObject, 0);
					if (m_bufferRWPosition == thePos) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>This array function will read or write
	 * an array of primitive types.  The calls are basically loops of the
	 * specific basic type (xdr_int, xdr_long, ...).
	 *
	 * @param array The array of primitive types
	 * @param len The array length.
	 * @return retVal Return 1 (OK) or -1 (ERR) if error.
	 */
	public int xdr_arrayLong(Object anObject, long[] array, int len) {
		int retVal = OK;

		try {
			if (m_encode) {
				if (xdr_array(anObject, len) < 0) {
					throw new ArrayIndexOutOfBoundsException();
				}
				for (int i = 0; i < len; i++) {
					if (xdr_long(anObject, array[i]) < 0) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			} else {
				for (int i = 0; i < len; i++) {
					// A read failure is seen when the position does not advance, as it is for ints.
					int thePos = m_bufferRWPosition;
					array[i] = xdr_long(anObject, 0);
					if (m_bufferRWPosition == thePos) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>This array function will read or write
	 * an array of primitive types.  The calls are basically loops of the
	 * specific basic type (xdr_int, xdr_long, ...).
	 *
	 * @param array The array of primitive types
	 * @param len The array length.
	 * @return retVal Return 1 (OK) or -1 (ERR) if error.
	 */
	public int xdr_arrayShort(Object anObject, short[] array, int len) {
		int retVal = OK;

		try {
			if (m_encode) {
				if (xdr_array(anObject, len) < 0) {
					throw new ArrayIndexOutOfBoundsException();
				}
				for (int i = 0; i < len; i++) {
					if (xdr_short(anObject, array[i]) < 0) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			} else {
				for (int i = 0; i < len; i++) {
					int thePos = m_bufferRWPosition;
					array[i] = xdr_short(anObject, (short)0);
					if (m_bufferRWPosition == thePos)  {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>This array function will read or write
	 * an array of primitive types.  The calls are basically loops of the
	 * specific basic type (xdr_int, xdr_long, ...).
	 *
	 * @param array The array of primitive types
	 * @param len The array length.
	 * @return retVal Return 1 (OK) or -1 (ERR) if error.
	 */
	public int xdr_arrayByte(Object anObject, byte[] array, int len) {
		int retVal = OK;

		try {
			if (m_encode) {
				if (xdr_array(anObject, len) < 0) {
					throw new ArrayIndexOutOfBoundsException();
				}
				for (int i = 0; i < len; i++) {
					if (xdr_byte(anObject, array[i]) < 0) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			} else {
				for (int i = 0; i < len; i++) {
					int thePos = m_bufferRWPosition;
					array[i] = xdr_byte(anObject, (byte)0);
					if (m_bufferRWPosition == thePos) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>This array function will read or write
	 * an array of chars.  The calls are basically loops of xdr_char.
	 * Note: unlike the other array methods, no length is written
	 * before the elements.
	 *
	 * @param array The array of chars.
	 * @param len The array length.
	 * @return retVal Return 1 (OK) or -1 (ERR) if error.
	 */
	public int xdr_arrayChar(Object anObject, char[] array, int len) {
		int retVal = OK;

		try {
			if (m_encode) {
				for (int i = 0; i < len; i++) {
					// Elements are encoded one per 4-byte word, holding only the low byte of each
					// char.
					if (xdr_char(anObject, array[i]) == (ERR & 0xffff)) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			} else {
				for (int i = 0; i < len; i++) {
					// The decoded char is the low 16 bits of the word, and 65535 is the error
					// marker.
					if ((array[i] = xdr_char(anObject, '0')) ==
					        (ERR & 0xffff)) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>This array function will read or write
	 * an array of strings.  The calls are basically loops of xdr_string.
	 *
	 * @param array The array of strings
	 * @param len The array length.
	 * @return retVal Return 1 (OK) or -1 (ERR) if error.
	 */
	public int xdr_arrayString(Object anObject, String[] array, int len) {
		int retVal = OK;

		try {
			if (m_encode) {
				if (xdr_array(anObject, len) < 0) {
					throw new ArrayIndexOutOfBoundsException();
				}
				for (int i = 0; i < len; i++) {
					// xdr_string reports failure as an empty string, never as null, so the "OK"
					// result is tested instead.
					if (!"OK".equals(xdr_string(anObject, array[i]))) {
						throw new ArrayIndexOutOfBoundsException();
					}
				}
			} else {
				for (int i = 0; i < len; i++) {
					boolean theErr = m_error;
					m_error = false;
					array[i] = xdr_string(anObject, null);
					if (m_error) {
						throw new ArrayIndexOutOfBoundsException();
					}
					m_error = theErr;
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException anEx) {
			retVal = ERR;
		}
		return retVal;
	}

	/** <P>Internal method to check if some action is going to move the buffer
	 * pointer beyond an acceptible boundary.  If some action is going to,
	 * then throw the ArrayIndexOutOfBoundsException.</P>
	 *
	 * @param ptrIncAmt The amount to increment from the current pointer.
	 */
	private void checkPosition(int ptrIncAmt) throws ArrayIndexOutOfBoundsException {

		// The bound is checked as a remaining-space difference, not as position plus amount, so a
		// very large amount cannot wrap around past the limit. A negative amount is rejected too;
		// that is how a negative decoded string length ends here.
		if (ptrIncAmt < 0 || ptrIncAmt > m_bufferLen - m_bufferRWPosition) {
			m_modLog.write("Position increase of " + ptrIncAmt + " from " + m_bufferRWPosition
			        + " will exceed buffer length of " + m_bufferLen + ".",
			        1, "XDR", "checkPosition");
			// m_error stays set for the rest of the pass even if a caller catches the failure and
			// continues.
			m_error = true;
			try {
				throw new ArrayIndexOutOfBoundsException();
			}
			catch (ArrayIndexOutOfBoundsException anEx) {
				// A stack trace is printed only at log level 5. The exception is always rethrown.
				if (m_modLog.getLevel() == 5) {
					anEx.printStackTrace();
				}
				throw anEx;
			}
		}
	}

	/** <P>Internal method to get an integer from the buffer at the
	 * current position.</P>
	 *
	 * @return The found int
	 */
	private int getInt() {
		byte[] byteNums = new byte[SIZEOF_INT];

		Convert.bufferCopy(byteNums, m_buffer,0, m_bufferRWPosition, SIZEOF_INT);
		m_bufferRWPosition += SIZEOF_INT;
		return Convert.byteArray2Int(byteNums);
	}

	/** <P>Internal method to put an integer into the buffer at the
	 * current position.</P>
	 */
	private void putInt(int i) {
		byte[] intBytes = new byte[SIZEOF_INT];

		intBytes = Convert.int2ByteArray(i);
		Convert.bufferCopy(m_buffer, intBytes, m_bufferRWPosition, 0, SIZEOF_INT);
		m_bufferRWPosition += SIZEOF_INT;
		intBytes = null;
	}

	/** <P>Internal method to get an unsigned integer from the buffer
	 * at the current position.</P>
	 *
	 * @return The long read as an unsigned int
	 */
	private long getUnsignedInt() {
		byte[] byteNums = new byte[SIZEOF_INT];

		Convert.bufferCopy(byteNums, m_buffer,0, m_bufferRWPosition, SIZEOF_INT);
		m_bufferRWPosition += SIZEOF_INT;
		return Convert.byteArray2Unsigned(byteNums);
	}

	/** <P>Internal method to put an unsigned integer into the buffer
	 * at the current position.</P>
	 */
	private void putUnsignedInt(long ui) {
		byte[] intBytes = new byte[SIZEOF_INT];

		intBytes = Convert.unsigned2ByteArray(ui);
		Convert.bufferCopy(m_buffer, intBytes, m_bufferRWPosition, 0, SIZEOF_INT);
		m_bufferRWPosition += SIZEOF_INT;
		intBytes = null;
	}

	/** <P>Internal method to get an long
	 * from the buffer at the current position.</P>
	 *
	 * @return The found long
	 */
	private long getLong() {
		byte[] byteNums = new byte[SIZEOF_LONG];

		Convert.bufferCopy(byteNums, m_buffer, 0, m_bufferRWPosition, SIZEOF_LONG);
		m_bufferRWPosition += SIZEOF_LONG;
		return Convert.byteArray2Long(byteNums);
	}

	/** <P>Internal method to put an long into the buffer
	 * at the current position.</P>
	 */
	private void putLong(long l) {
		byte[] longBytes = new byte[SIZEOF_LONG];

		longBytes = Convert.long2ByteArray(l);
		Convert.bufferCopy(m_buffer, longBytes, m_bufferRWPosition, 0, SIZEOF_LONG);
		m_bufferRWPosition += SIZEOF_LONG;
		longBytes = null;
	}

	/** <P>Internal method to get an byteArray
	 * from the buffer at the current position.</P>
	 *
	 * <P>The found bytes are placed into the byteArray.
	 *
	 * @param byteArray The byte array to fill
	 * @param len The number to bytes to fill
	 */
	private void getBytes(byte[] byteArray, int len) {
		// This does not advance the position. xdr_opaque adds the padded length afterwards.
		Convert.bufferCopy(byteArray, m_buffer, 0, m_bufferRWPosition, len);
	}

	/** <P>Internal method to put byteArray
	 * into the buffer at the current position.</P>
	 *
	 * @param byteArray The byte array to put
	 * @param len The number to bytes to put
	 */
	private void putBytes(byte[] byteArray, int len) {
		Convert.bufferCopy(m_buffer, byteArray, m_bufferRWPosition, 0, len);
	}
}
