package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * This class provides utility functions to read the /etc/ethers file.
 */
public class RARPUtil {
    /**
     * Lines in this file are read as a MAC address followed by a host name or IP.
     */
    static final String ETHERS_FILE_NAME = "/etc/ethers";

    static public final int HOST_NAME_MODE = 0;
    static public final int MAC_ADDRESS_MODE = 1;
    static public final int IP_ADDRESS_MODE = 2;

    static Class rarpUtilClass = null;

    /**
	 * Search the /etc/ethers file and return one of the 3 values
	 * depending upon the mode.
	 * If 0 the lookup value is a mac address and if matched the host name is
	 * returned.
	 * If 1 the lookup value is a host name or ip address and if matched the
	 * mac address is returned.
	 * If 2 the lookup value is a mac address and if matched the ip address
	 * is returned.
	 *
	 * @param mode 0 hostname search, 1 mac search, 2 ip search
	 * @param lookupValue The parameter used to search serially.
	 * @return the value found, or null
	 */
    static public String searchEthersFile(int mode, String lookupValue) {
        final String METHOD = "searchEthersFile";
		Trace.methodBegin(rarpUtilClass==null?
                          rarpUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.RARPUtil"):
                          rarpUtilClass, "searchEthersFile");
        Trace.verbose(rarpUtilClass==null?
                      rarpUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.RARPUtil"):
                      rarpUtilClass, "searchEthersFile", " Return mode mode is " + mode);
        Trace.verbose(rarpUtilClass==null?
                      rarpUtilClass=loadClass("com.sun.netstorage.array.mgmt.cfg.util.RARPUtil"):
                      rarpUtilClass, "searchEthersFile", " Parameter value is " + lookupValue);
		// check the mode.
		if (mode < HOST_NAME_MODE || mode > IP_ADDRESS_MODE) {
			// Modes outside 0 to 2 return null at once.
			return null;
		}

		// parameter value cannot be null.
		if (lookupValue == null || lookupValue.length() == 0) {
			return null;
		}

		InetAddress searchingAddress = null;
		// If nothing found, null will be returned.
		if (mode == MAC_ADDRESS_MODE) {
			// while searching a host name or ip, resolve them to a common
			// address object. here the lookupValue is either a host name or
			// ip address.
			try {
				// In MAC mode the lookup value is resolved once so each line can be compared by
				// address; if it does not resolve, a plain text match is used instead.
				searchingAddress = InetAddress.getByName (lookupValue);
			} catch (UnknownHostException uhe)  {
				// set the address to null.
				searchingAddress = null;
			}
		}
		try {

			// A missing file returns null rather than throwing.
			File ethersFile = new File(ETHERS_FILE_NAME);
			if (!ethersFile.exists()) {
				return null;
			}
			BufferedReader in = new BufferedReader(new FileReader(ethersFile));
			String line = null;
			try {
				// Lines are scanned in order and the first match wins.
				while ((line = in.readLine()) != null) {
					// ignore the lines that begin with #
					if (line.startsWith("#")) {
						continue;
					}
					// We suppose there will be a mac address and a
					// host name with an ip.
					// Split it using spaces and tabs  as the delimiters.
					StringTokenizer tokenizer = new StringTokenizer(line.trim(), " \t");

					// There shld be 2 elements.
					if (tokenizer.countTokens() != 2) {
						// ignore this line and goto the next
						continue;
					}
					// lower-case the the mac address.
					String macAddress = tokenizer.nextToken().toLowerCase();
					// The MAC is lower-cased but compared ignoring case, so "AA:BB:..." matches
					// "aa:bb:...".
					String hostNameOrIP = tokenizer.nextToken();
					// resolve the host name or ip, if possible.
					InetAddress readAddress = null;
					try {
						// Every line resolves its host, even lines that are later skipped, so one
						// slow lookup delays the whole search.
						readAddress = InetAddress.getByName(hostNameOrIP);
					} catch (UnknownHostException uhe) {
						// ignore this in case of a host name.
					}

					// if it is not a valid mac address, continue with the next line
					if (!isValidMacAddress(macAddress)) {
						// Lines whose first token is not six hex groups are skipped.
						continue;
					}
					if (mode==HOST_NAME_MODE || mode == IP_ADDRESS_MODE) {
						// search for the corresponding mac address
						if (lookupValue.equalsIgnoreCase (macAddress)) {
							// mac address has been matched.
							if (readAddress != null) {
								// well, we have an address, return it
								if (mode == IP_ADDRESS_MODE) {
									return readAddress.getHostAddress();
								} else if (mode == HOST_NAME_MODE) {
									// When reverse lookup gives back only the address text, no
									// host name is known and null is returned.
									return readAddress.getHostAddress().
										equals(readAddress.getHostName())
										// if host name has not been defined,
										// return null
										? null
										// return the host name.
										: readAddress.getHostName();
								}
							} else {
								// if not resolvable return the value as it is.
								return mode == HOST_NAME_MODE? hostNameOrIP: null;
							}
						} // end lookupValue.equalsIgnoreCase (macAddress)
					} else if (mode == MAC_ADDRESS_MODE) {
						// A line matches either on the resolved address or, when the lookup value
						// did not resolve, on its exact text ignoring case.
						if (
							(searchingAddress == null &&
							// search based on the host name and ip.
							lookupValue.equalsIgnoreCase(hostNameOrIP))
							||
							// search based on the comparison of the InetAddress object that
							// is resolved.
							(searchingAddress != null && searchingAddress.equals(readAddress))
							) {
							return macAddress;
						}
					} // end mode checking. No final else needed. mode will be checked at the
						// beginning.
				} // end while loop.
			} finally {
				// close the buffered reader.
				if (in != null) {
					try {
						in.close();
					} catch (Exception ee) {
						ee = null;
					}
				}
			}
		} catch (Exception e) {
			// Any I/O or other failure while reading is printed and the search gives null.
			System.out.println (" An exception occured " + e.getMessage());
			return null;
		} // end try-catch
		return null;
	}

	/**
	 * Check for the validity of the Mac address.
	 * Expects 6 ':' separated tokens. Each token has to be a hexadecimal number.
	 * @return true if passed, else false.
	 */
	static private boolean isValidMacAddress(String macAddress) {
		// A null MAC counts as valid; only a non-null value is checked.
		boolean result = true;
		// if  mac address doesnt have 6 ':' separated tokens, for sure reject.
		if (macAddress != null) {
			StringTokenizer subTokenizer = new StringTokenizer(macAddress, ":");
			if (subTokenizer.countTokens() == 6) {
				try {
					boolean ok = true;
					while (ok && subTokenizer.hasMoreTokens()) {
						String hexNum = subTokenizer.nextToken();
						// Each group only has to parse as hex, so "0:1:2:3:4:5" passes and there
						// is no length or range limit per group.
						Integer.parseInt(hexNum, 16);
					}
				} catch (NumberFormatException nfe) {
					// a token is not a hexadecimal number.
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}

    static Class loadClass(String className) {
        Class theClass = null;
        try {
            theClass = Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return theClass;
    }


}
