/*
 * Holds one IPv4 address both as four bytes, most significant first, and as a packed int, and
 * converts between those forms and dotted-decimal text. Each constructor stores the form it is
 * given and derives the other. compareTo orders addresses byte by byte as unsigned values, which
 * agrees with longValue's unsigned numeric order. IPv4AddressRange relies on both for its endpoint
 * checks, sizes and iteration.
 */
package com.sun.netstorage.mgmt.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * convert an IP address to a number and back again
 */
public class IPv4Address
    implements Comparable {

    static final int INADDRSZ = 4;

    byte[] addr;

    int address;
    Integer value;

    private final static String sccs_id = "@(#)IPv4Address.java 1.3   02/01/20 SMI";

    /**
     * The array is stored as given, not copied. Any length other than four leaves the int form at
     * 0.
     */
    public IPv4Address(byte[] address) {
        addr = address;
        this.address = byteToIntFormat(addr);
    }

    public IPv4Address(String dot) {
        // Text that fails to parse yields null, and the byte constructor then throws
        // NullPointerException when byteToIntFormat reads its length.
        this(textToNumericFormat(dot));
    }

    public IPv4Address(int address) {
        this.address = address;
        addr = getAddress();
    }

    public InetAddress getInetAddress() throws UnknownHostException {
        return InetAddress.getByName(numericToTextFormat(addr));
    }

    public int intValue() {
        return address;
    }

    public long longValue() {
        return address & 0x00ffffffffL;
    }

    public int compareTo(Object o) {
        IPv4Address iob = (IPv4Address)o;
        for (int ix = 0; ix < INADDRSZ; ix++)
        {
            // Each byte is masked to 0..255 before subtracting, so an octet of 200, stored as a
            // negative byte, sorts above 10. The argument must be an IPv4Address, or the cast
            // throws.
            int iud = (addr[ix]&0x0ff) - (iob.addr[ix]&0x0ff);

            if (iud != 0)
                return iud;
        }
        return 0;
    }

    public byte[] getAddress() {
        byte[] ip = new byte[INADDRSZ];

        ip[0] = (byte)((address >>> 24) & 0xff);

        ip[1] = (byte)((address >>> 16) & 0xff);

        ip[2] = (byte)((address >>> 8) & 0xff);

        ip[3] = (byte)(address & 0xff);

        return ip;
    }

    static byte[] textToNumericFormat(String text) {
        if (text.length() == 0)
            return null;

        byte[] bytes = new byte[INADDRSZ];

        char[] genericAddress = text.toCharArray();
        boolean afterDigit = false;
        int octets = 0;
        int i = 0, curOctet = 0;

        for (i=0;i<genericAddress.length;i++) {
            char ch = genericAddress[i];
            if (Character.isDigit(ch)) {
                int octetValue = (bytes[curOctet] & 0xff) * 10 + (Character.digit(ch, 10) & 0xff);
                if (octetValue > 0xff) {
                    // octet too high
                    return null;
                }
                bytes[curOctet] = (byte) octetValue;
                if (!afterDigit) {
                    octets++;
                    if (octets > INADDRSZ) {
                        //  too many octets
                        return null;
                    }
                    afterDigit = true;
                }
            } else if (ch == '.' && afterDigit) {
                // start new octet
                if (curOctet == 3) {
                    // too many octets
                    return null;
                }
                curOctet++;
                bytes[curOctet] = 0;
                afterDigit = false;
            } else {
                //invalid char
                return null;

            }
        }

        if (octets < INADDRSZ) {
            // missing octets
            return null;
        }
        return bytes;
    }

    static String numericToTextFormat(byte[] address) {
        return(address[0] & 0xff) + "." + (address[1] & 0xff) + "." + (address[2] & 0xff) + "." + (address[3] & 0xff);
    }

    static int byteToIntFormat(byte[] address) {
        int i = 0;

        if (address.length == INADDRSZ) {
            // Each byte is promoted with sign extension before shifting, so the mask after each
            // shift keeps only that byte's eight bits. Without it, a negative byte such as 200
            // would set all the higher bits.
            i = (address[3] & 0x0ff) | (address[2] << 8 & 0xff00)
                | (address[1] << 16 & 0xff0000)
                | (address[0] << 24 & 0xff000000);
        }
        return i;
    }

    public String getHostAddress() {
        return numericToTextFormat(addr);
    }

    public String toString() {
        return this.getHostAddress();
    }
}
