package com.sun.netstorage.array.mgmt.cfg.util;

import java.math.BigInteger;

/**
 * Converts sizes between strings such as "120GB" and byte counts, and from
 * byte counts back to strings such as "120 GB".
 */
public class SizeConvertEnt {

	private final static BigInteger twoToTenBI = new BigInteger("1024");
	private final static int twoToTen = 1024;

	public static BigInteger stringToBytes(String size) {

		// The last two characters are taken as the unit, so the input must be at least two
		// characters long with only digits before the unit; "120GB" gives "120", while "120 GB"
		// fails in the BigInteger constructor.
		String justValue = size.substring(0,size.length()-2);
		BigInteger number = new BigInteger(justValue);

		BigInteger toRet = new BigInteger("0");
		System.out.println("\nthe value is: "+justValue);

		// Each step multiplies by 1024, so "2TB" gives 2 * 1024^4 = 2199023255552 bytes.
		if(size.endsWith("TB")) {
			toRet = number.multiply(twoToTenBI);
			toRet = toRet.multiply(twoToTenBI);
			toRet = toRet.multiply(twoToTenBI);
			toRet = toRet.multiply(twoToTenBI);
		} else if (size.endsWith("GB")) {
			toRet = number.multiply(twoToTenBI);
			toRet = toRet.multiply(twoToTenBI);
			toRet = toRet.multiply(twoToTenBI);
		} else if (size.endsWith("MB")) {
			toRet = number.multiply(twoToTenBI);
			toRet = toRet.multiply(twoToTenBI);
		} else if (size.endsWith("KB")) {
			toRet = number.multiply(twoToTenBI);
		}

		// any other unit leaves the result at zero

		return toRet;
	}

	/**
	 * this converts a BigInt "biIn" to the string form of the given biIn amount,
	 * using the largest unit that keeps the value above 1024.
	 */
	public static String bytesToString(BigInteger biIn) {
		StringBuffer sb = new StringBuffer();
		int which = 0;
		// Dividing stops once the value is 1024 or less, so 1024 stays "1024 Bytes" and 1048577
		// becomes "1 MB"; integer division drops the remainder.
		while (biIn.longValue() > twoToTen) {
			biIn = biIn.divide(twoToTenBI);
			which++;
		}

		sb.append(biIn.toString());

		if (which == 0) sb.append(" Bytes");
		else if (which == 1) sb.append(" KB");
		else if (which == 2) sb.append(" MB");
		else if (which == 3) sb.append(" GB");
		else if (which == 4) sb.append(" TB");
		else sb.append(" ??");

		return sb.toString();

	}

}
