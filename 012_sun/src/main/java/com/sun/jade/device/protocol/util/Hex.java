package com.sun.jade.device.protocol.util;

import com.sun.jade.util.unittest.UnitTest;

/**
 * Some handy hex conversions
 */
public final class Hex {
    
    private Hex() {} // private so this won't be instantiated
    
    /**
     * Pads with leading zeros to 16 digits; for example 0xc0dd006fd6 gives "000000c0dd006fd6".
     * Negative values need no padding because their hex form already fills all 16 digits.
     */
    public static String toHexString(long num) {
        StringBuffer hexNum = new StringBuffer();
        long base = 1;
        if (num > 0)
            for (long i = base << 60; i > base; i >>=4)
                if (num < i) 
                    hexNum.append('0'); // pad the number to full width
        
        hexNum.append(Long.toHexString(num));
        return hexNum.toString();
    }

    /**
     * Same padding as the long version, to 8 digits; for example 0x123456 gives "00123456".
     */
    public static String toHexString(int num) {
        StringBuffer hexNum = new StringBuffer();
        if (num > 0)
            for (int i = 1 << 28; i > 1; i >>=4)
                if (num < i) 
                    hexNum.append('0'); // pad the number to full width
        
        hexNum.append(Integer.toHexString(num));
        return hexNum.toString();
    }

    public static String toHexString(short num) {
	int value = num & 0x0000FFFF; // remove sign extension
	StringBuffer hexNum = new StringBuffer();
	for (int i=1<<12; i>1; i >>=4)
            if (value < i)
                hexNum.append('0'); // pad the number
        hexNum.append(Integer.toHexString(value));
        return hexNum.toString();
    }
		
    public static String toHexString(byte num) {
        // Masking keeps bytes from 0x80 up positive, so (byte)0xff gives "ff" rather than a
        // sign-extended value.
        int value = num & 0x000000FF; // remove sign extension
        return (value<16) ? "0" + Integer.toHexString(value) : Integer.toHexString(value);
    }

    /**
     * Writes 16 bytes per line: hex pairs, then one space, then the printable characters with '.'
     * for the rest. Only the first size bytes are read, so size must not exceed ba.length.
     */
    public static String dumpBlock(byte[] ba, int size) {

	final int MAX_PER_LINE = 16;
	char c;
	StringBuffer result = new StringBuffer();
	
	if (size == 0)
	    return result.toString();

	StringBuffer hexBuff = new StringBuffer();
	StringBuffer charBuff = new StringBuffer();

	for (int i=0, cnt=0; i<size; i++) {
	    c = (char) (ba[i] & 0xff); // make sure java doesn't sign-extend us
	    
	    // put byte into hex dump
	    if (c<16) hexBuff.append('0'); // java won't print 0s in front of a number, use 'em to align
	    hexBuff.append(Integer.toHexString(c));
	    hexBuff.append(' ');

	    // put byte into char dump
	    if ((c>=' ' && c<='\u007f') || // printable?
		Character.isDigit(c) || Character.isLowerCase(c) || // sorta sanity check
		Character.isUpperCase(c)) 
		charBuff.append(c);
	    else
		charBuff.append('.');
	    
	    // Throw out what we have if we are over the limit
	    cnt++;
	    // The last line is flushed even when it is short, and its hex part is padded with spaces
	    // so the character column lines up.
	    if (cnt >= MAX_PER_LINE || i==size-1) {
		// If we didn't reach the end of the line, fill the rest with spaces so
		// all the character dump will line up
		while (cnt++ < MAX_PER_LINE)
		    hexBuff.append("   ");
		
		result.append(hexBuff.toString());
		result.append(' ');
		result.append(charBuff.toString());
		result.append('\n');
		
		hexBuff.setLength(0);
		charBuff.setLength(0);

		cnt = 0; // reset to start a new line
	    }
	}
	return result.toString();
    }

    /**
     * The long cases use values with the top nibble set and values with leading zero digits, to
     * check both padding paths.
     */
    public static class Test extends UnitTest {
	public void test() throws Exception {
	    String hexStr1 = "210100e08b23f326";
	    long l1 = Long.parseLong(hexStr1,16);
	    String hexStr2 = "100000c0dd006fd7";
	    long l2 = Long.parseLong(hexStr2,16);
	    String hexStr3 = "60020f2000003ee5";
	    long l3 = Long.parseLong(hexStr3,16);
	    String hexStr4 = "000000c0dd006fd6";
	    long l4 = Long.parseLong(hexStr4,16);
	    
	    assertEquals("210100e0", Hex.toHexString(553713888));
	    assertEquals("87654321", Hex.toHexString(0x87654321));
	    assertEquals("00123456", Hex.toHexString(0x00123456));
	    assertEquals(hexStr1, Hex.toHexString(l1));
	    assertEquals(hexStr2, Hex.toHexString(l2));
	    assertEquals(hexStr3, Hex.toHexString(l3));
	    assertEquals(hexStr4, Hex.toHexString(l4));
	}
    }

    private static final String sccs_id = "@(#)Hex.java\t1.2 10/10/01 SMI";
}
