package com.sun.netstorage.mgmt.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * IPv4AddressRange - simple class to allow iteration over IPv4 addresses
 */
public class IPv4AddressRange {

    static final int INADDRSZ = 4;

    /**
     * Table of masks, indexed by the number of host (zero) bits
     */
    public static final int [] masks = {
        0xFFFFFFFF, 0xFFFFFFFE, 0xFFFFFFFC, 0xFFFFFFF8,
        0xFFFFFFF0, 0xFFFFFFE0, 0xFFFFFFC0, 0xFFFFFF80,
        0xFFFFFF00, 0xFFFFFE00, 0xFFFFFC00, 0xFFFFF800,
        0xFFFFF000, 0xFFFFE000, 0xFFFFC000, 0xFFFF8000,
        0xFFFF0000, 0xFFFE0000, 0xFFFC0000, 0xFFF80000,
        0xFFF00000, 0xFFE00000, 0xFFC00000, 0xFF800000,
        0xFF000000, 0xFE000000, 0xFC000000, 0xF8000000,
        0xF0000000, 0xE0000000, 0xC0000000, 0x80000000
    };

    private IPv4Address begAddr, endAddr;

    private static final long nmask = 15;

    private static final long [] bmask = { 8, 4, 2, 1 };

    private final static String sccs_id = "@(#)IPv4AddressRange.java 1.4   02/01/20 SMI";

    public IPv4AddressRange(String dotOrCIDR) {

        int solidusIdx = dotOrCIDR.indexOf('/');

        String addy = dotOrCIDR;
        // Text without '/' is treated as a /32 range, which is a single address.
        int range = 32;

        if ( -1 != solidusIdx) {
            // assume CIDR format
            String cidr = dotOrCIDR.substring(solidusIdx + 1);
            try {
                range = Integer.parseInt(cidr);
                addy = dotOrCIDR.substring(0, solidusIdx);
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("Unable to convert " + cidr + " to an long.");
            }
        }

        if (range > 32) {
            throw new IllegalArgumentException("Illegal CIDR address " + dotOrCIDR + " specified.");
        }

        // Only dotted-decimal text is accepted here, not host names. Unparsable text fails inside
        // the IPv4Address constructor.
        begAddr = new IPv4Address(addy);

        if (range == 32) {
            endAddr = begAddr;
        } else {
            int mask = (range == 0) ? 0xFFFFFFFF : ~masks[32 - range];
            begAddr = new IPv4Address(begAddr.intValue() & ~mask);
            endAddr = new IPv4Address(begAddr.intValue() + mask);
        }

    }

    public IPv4AddressRange(InetAddress beg, InetAddress end) {
        this(beg.getAddress(), end.getAddress());
    }

    public IPv4AddressRange(String beg, String end)
        throws UnknownHostException {
        // Both names are resolved through InetAddress.getByName, which can do a name lookup and
        // throws UnknownHostException if either name fails to resolve.
        this(InetAddress.getByName(beg).getAddress(),
             InetAddress.getByName(end).getAddress());
    }

    public IPv4AddressRange(byte[] beg, byte[] end) {
        this(new IPv4Address(beg), new IPv4Address(end));
    }

    public IPv4AddressRange(IPv4Address beg) {
        this(beg, beg);
    }

    public IPv4AddressRange(IPv4Address beg, IPv4Address end) {
        begAddr = beg;
        endAddr = end;

        if (begAddr.compareTo(endAddr) > 0) {
            throw new IllegalArgumentException(begAddr + " is greater than " + endAddr);
        }
    }

    public IPv4Address getStartAddress() {
        return begAddr;
    }

    public IPv4Address getEndAddress() {
        return endAddr;
    }

    public long getSize() {
        // Unsigned long arithmetic lets the /0 range report 4294967296 addresses, which an int
        // cannot hold.
        return endAddr.longValue() - begAddr.longValue() + 1;
    }

    /**
     * returns an iterator for the range specified at init time
     */
    public Iterator iterator() {
        return new IPv4AddressIterator(begAddr, endAddr);
    }

    /**
     * helper to drive iterator - have to manage ranges at the top
     * end
     */
    private class IPv4AddressIterator
        implements Iterator {

        /**
         * nextAddr becomes null once the top address has been returned, which marks the iterator
         * as exhausted.
         */
        IPv4Address nextAddr;

        IPv4Address curAddr;

        IPv4Address endAddr;

        public IPv4AddressIterator(IPv4Address begAddr, IPv4Address endAddr) {
            nextAddr = begAddr;
            this.endAddr = endAddr;
        }

        /**
         * hasNext and next lock the iterator itself, so next checks and advances under the same
         * lock that hasNext uses.
         */
        public synchronized boolean hasNext() {
            return (nextAddr != null && nextAddr.compareTo(endAddr) <= 0);
        }

        public synchronized Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            } else {
                curAddr = nextAddr;
            }
            int cV = nextAddr.intValue();
            if (cV != 0xffffffff) {
                nextAddr = new IPv4Address(cV + 1);
            } else {
                nextAddr = null;
            }

            return curAddr;
        }

        /**
         * Removal is not supported; does nothing.
         */
        public void remove() {}
    }

    public String toString() {
        String result;
        String beggie = begAddr.getHostAddress();
        String endee = endAddr.getHostAddress();

        // A single-address range prints as one address, and any other range prints as "begin -
        // end".
        if (beggie.equals(endee)) {
            result = beggie;
        } else {
            result = beggie + " - " + endee;
        }

        return result;
    }
}
