/*
 * Repeating-key XOR over bytes. encode turns the string into bytes with the platform default
 * charset, then XORs byte i with token[i % token.length]. decode applies the same XOR and builds a
 * string, so decode(encode(s, t), t) gives back s when the default charset round-trips it.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.client;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Locale;
import java.util.ResourceBundle;

public class Encoder {
	public static ResourceBundle resource = 
	 ResourceBundle.getBundle ("com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource", Locale.getDefault());

	
	public static String decode(byte byteArray[],
		byte token[]) {

		final String METHOD_NAME = "decode";
		Trace.methodBegin(Encoder.class, METHOD_NAME);
		
		byte result[] = new byte[byteArray.length];
		
		for (int i=0; i<byteArray.length ; i++) {
			// With an empty token this modulo throws ArithmeticException.
			int index = i % token.length;
			result[i] = (byte) (byteArray[i] ^ token[index]);
		}
		
		return new String(result);
	}
	
	public static byte[] encode (String str, byte token[]) {

		final String METHOD_NAME = "encode";
		Trace.methodBegin(Encoder.class, METHOD_NAME);
		
		byte byteArray[] = str.getBytes(); 
		byte result[] = new byte[byteArray.length];

		for (int i=0; i<byteArray.length ; i++) {
			int index = i % token.length;
			result[i] = (byte) (byteArray[i] ^ token[index]);
		}
		return result;
	}
}
