package com.sun.netstorage.fm.util;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * Iterator for InetAddresses (IP addresses) - returns InetAddress for
 * each address, but can still be treated as Iterator.
 */

public class InetIterator
implements Iterator
{

    /**
     * Constructor to create Iterator for InetAddresses
     * @param start First IP in the range to iterate through
     * @param end Last IP in the range to ierate through
     * @exception UnknownHostException Thrown if a either IP cannot be
     * parsed.  The IP addresses (or host names) passed to sth constructor
     * must be valid.
     */
    public InetIterator(String start, String end)
    throws UnknownHostException
    {
        this(InetAddress.getByName(start),
             InetAddress.getByName(end));
    }


    /**
     * Constructor to create Iterator for InetAddresses
     * @param start First IP in the range to iterate through
     * @param end Last IP in the range to ierate through
     */
    public InetIterator(InetAddress start, InetAddress end)
    {
        // We will iterate by converting to BigIntegers, incrementing, and
        // then converting back to InetAddress objects
        byte[] startNum = start.getAddress();
        byte[] endNum = end.getAddress();
        addrLen = Math.max(startNum.length, endNum.length);
        startInt = new BigInteger(1, startNum);
        endInt = new BigInteger(1, endNum);
        if (startInt.compareTo(endInt) > 0) {
            // Subnet start is greater than subnet end.  We need to swap
            // so that they are in the right order
            BigInteger tmpInt = startInt;
            startInt = endInt;
            endInt = tmpInt;
        }
        BigInteger numAddersSearch = (endInt.subtract(startInt));
        numAddresses = numAddersSearch.intValue();
        numAddresses++;
        current = startInt;
    }

    /**
     * Determins if there are anymore addresses to iterate through
     * @return true if there are more addresses
     */
    public boolean hasNext() {
        return current.compareTo(endInt) < 1;
    }


    /**
     * Return the next address in the iteration
     * @return Next InetAddress object, or null if no more addresses may
     * be retrieved
     */
    public Object next() {
        if (!hasNext())
            return null;
        // There are more addresses.  Return the next one.
        // We will need to convert from a BigInteger to an InetAddress.
        byte[] raw = current.toByteArray();

        byte[] rawip = new byte[addrLen];
        int i, j;
        for(i=raw.length-1, j=addrLen-1; i >= 0 && j>=0; i--, j--)
            rawip[j] = raw[i];

        InetAddress ip = null;
        try {
            ip = InetAddress.getByAddress(rawip);
        } catch(UnknownHostException uhe) {
        }
        current = current.add(BigInteger.ONE);
        numSearched++;
        return ip;
    }


    /**
     * Does not remove anything (not supported)
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }


    /**
     * Returns the total possible number of addresses - this is
     * not the number that we might end up with, which might be less than
     * this number.
     * @return Number of addresses that we will try to iterate through
     */
    public  long getNumAddresses() {
        return numAddresses;
    }


    /**
     * returns the number of addresses iterated through so far
     * @return Number of addresses iterated so far
     */
    public long getNumInterated() {
        return numSearched;
    }


    /**
     * For testing only
     */
    public static void main (String[] args) {
        try {
            InetIterator iter = new InetIterator(args[0], args[1]);
            while (iter.hasNext()) {
                InetAddress addr = (InetAddress)iter.next();
                System.out.println( addr.getHostAddress() + ", " +
                    addr.getHostName() );
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    private BigInteger current; // Current address (as BigInteger)
    private BigInteger startInt; // Start address
    private BigInteger endInt; // Ending address
    private long numAddresses;  // Total number of addresses
    private long numSearched;   // Number of addresses iterated through so far
    private int addrLen;        // Address length in bytes (4 or 16)
}
