/*
 * Turns an array of OID elements, as read from an SNMP octet value, into text. toHexString writes
 * each element in hex, padding one-digit results to two. toString reads that hex text as a long
 * and gives it in decimal. toInvString joins the elements in decimal from last to first and reads
 * the result as a decimal number.
 */
package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.unittest.UnitTest;

public class SNMPHexValueHandler {
    private static final String ZERO = "0";
    public static final String sccs_id = "@(#)SNMPHexValueHandler.java	1.3 09/19/02 SMI";
    
    public static String toInvString(long[] oidArray) {
        long l = 0;
        StringBuffer strbuf = new StringBuffer();
        // Example: {0x10, 0, 0, 0xc0, 0xdd, 0, 0xb7, 0xda} reversed is 218 183 0 221 192 0 0 16,
        // joined as 21818302211920016. Text beyond a long's range gives 0.
        for(int index = oidArray.length-1; index >=0 ; index--){
            strbuf.append(oidArray[index]);
        }
        try {
            l = Long.parseLong(strbuf.toString(), 10);
        } catch (NumberFormatException nfe) {
            l = 0;
        }
        String hexStr = Long.toString(l);
        return hexStr;
    }
    
    public static String toString(long[] oidArray) {
        // Example: {0, 0, 0, 0, 8, 0, 1} gives hex 00000000080001, which is 524289. Text too large
        // for a long, such as 0x80 followed by seven zeros, gives "0".
        long l = 0;
        String s1 = toHexString(oidArray);
        try {
            l = Long.parseLong(s1, 16);
        } catch (NumberFormatException nfe) {
            l = 0;
        }
        return Long.toString(l);
    }
    
    public static String toHexString(long[] oidArray) {
        StringBuffer strbuf = new StringBuffer();
        for(int index = 0; index < oidArray.length; index++){
            String s = Long.toHexString(oidArray[index]);
            // Only one-digit results are padded, so elements above 0xff give three or more digits.
            if(s.length() == 1) {
                s = ZERO + s;
            }
            strbuf.append(s);
        }
        return strbuf.toString();
    }
	
    public static class Test extends UnitTest {
        public void testSNMPHexValueHandler() {
            long[] oidArray2 = {0x10, 0x0, 0x0, 0xc0, 0xdd, 0x0, 0xb7, 0xda};
            assertEquals(SNMPHexValueHandler.toInvString(oidArray2),"21818302211920016");
            assertEquals(SNMPHexValueHandler.toHexString(oidArray2),"100000c0dd00b7da");
            
            long[] oidArray3 = {0x80, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
            assertEquals(SNMPHexValueHandler.toString(oidArray3), "0");
            
            long[] oidArray4 = {0x0, 0x0, 0x0, 0x0, 0x8, 0x0, 0x1};
            assertEquals(SNMPHexValueHandler.toString(oidArray4), "524289");
            
            long[] oidArray5 = {0x0, 0x0, 0x0, 0x0, 0x8, 0x0, 0xda};
            assertEquals(SNMPHexValueHandler.toString(oidArray5), "524506");
        }
    }

    public static void main(String[] args) {
        long[] oidArray = {0x0, 0x0, 0x0, 0x0, 0x0, 0x15, 0xbb, 0x7d};
        System.out.println(SNMPHexValueHandler.toString(oidArray));
    }
}
