package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Key builder creates and recreates the INI Key
 * depending on whether a string or CIMProerty
 * is being used as a key.
 *
 */
public class KeyBuilder {

	/**
	 * Separates a name from its value inside one key. split reads it as a regex, where the
	 * backspace character matches itself.
	 */
	private final static String TOKEN_KEY = "\b";
	/**
	 * Separates keys in the joined string. Key text must not contain either separator, or decoding
	 * splits it differently.
	 */
	static Pattern pat = Pattern.compile("@@");
	private static String TOKEN_ARRAY = pat.pattern();

    /**
     * Creates keys from string input
     */
	public static Collection createKeyFromString(String str_keys) {
		Vector v = new Vector();
		if (str_keys != null) { 
			String arr[] = str_keys.split(TOKEN_ARRAY);
			for (int i =0; i < arr.length; i++) {
				// Above zero means CIM property keys, otherwise plain strings. Decoding must see
				// the same setting that was used to encode.
				if (Repository.getRepository().getConfigInteger() > 0) {
					String str_key = arr[i];
					// Each piece needs a name and the separator; an empty value is kept as "".
					String key_value[] = str_key.split(TOKEN_KEY, -1);
					// Example: "disk\b7@@tray\b2" gives two properties, disk=7 and tray=2, with
					// string values.
					v.addElement(new CIMProperty(key_value[0], new CIMValue(key_value[1])));
				} else {
					v.addElement(arr[i]);
				}
			}
		}
		return v;
	}

    /**
     * Creates string input from collection of keys
     */
	public static String createStringFromKey(Collection cimprop) {
		StringBuffer buf = new StringBuffer();
		Iterator it = cimprop.iterator();
		while (it.hasNext()) {
			if (Repository.getRepository().getConfigInteger() > 0) 
				getCIMKey(buf, it);
			else
				getStringKey(buf, it);
		}
		return buf.toString();
	}

	/*
	 * helper routine to create strings
	 */
	private static void getStringKey(StringBuffer buf, Iterator it) {
		String key = (String)it.next();
		// Every key, the last one too, is followed by "@@"; split drops the trailing empty piece,
		// so "a@@b@@" decodes back to "a" and "b".
		buf.append(key).append(TOKEN_ARRAY);
	}

	/**
	 * helper function to create CIM keys
	 */
	private static void getCIMKey(StringBuffer buf, Iterator it) {
		CIMProperty prop = (CIMProperty)it.next();
		String p_key = prop.getName();
		CIMValue value = prop.getValue();
		// The value is stored through toString, so decoding returns it as a string whatever its
		// original type.
		String p_value = value.getValue().toString();
		String str_key =  createStringKey(p_key, p_value);
		buf.append(str_key).append(TOKEN_ARRAY);
	}

	/** 
	 * Helper function to create key
	 */
	private static String createStringKey(String name, String value) {
		StringBuffer buf = new StringBuffer(name);
		buf.append(TOKEN_KEY).append(value);
		return buf.toString();
	}

	/**
	 * Helper function to get key name
	 */
	private static String getKeyName(String str_key) {
		String sp[] = str_key.split(TOKEN_KEY);
		if (sp.length > 0) {
			return sp[0];
		} else
			return "";
	}

	/**
	 * Helper function to get key value
	 */
	private static String getKeyValue(String key) {
		String sp[] = key.split(TOKEN_KEY);
		if (sp.length > 1) {
			return sp[1];
		} else
			return "";
	}

}
