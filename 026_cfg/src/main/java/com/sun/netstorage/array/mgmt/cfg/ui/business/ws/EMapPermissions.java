/*
 * Translates permission names into numeric codes, stored as strings in one static table shared by
 * all instances. Lookups are case-sensitive, so "ReAd" finds nothing.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.HashMap;

/**
 *  Class that maps permission names to their numeric codes.
 *  
 */
public class EMapPermissions {
	
	private static HashMap h = new HashMap();
	
	static {
		h.put("Other", "1");
		h.put("Create", "2");
		h.put("Delete", "3");
		h.put("Detect", "4");
		h.put("Read", "5");
		// Read and readonly share code 5, while readwrite and Write share code 6.
		h.put("readonly", "5");
		h.put("readwrite", "6");
		h.put("Write", "6");
		h.put("Execute", "7");
	}
	
	public int getIntPermission(String key) {
		
		// An unknown key gives null here, and parsing null throws NumberFormatException.
		Integer i = new Integer((String)h.get(key));
		return  i.intValue();
	}
	
	public String getStringPermission(String key) {
		return (String)h.get(key);		
	}
	
	public boolean hasKey(String key) {
		return h.containsKey(key);
	}
	
	/**
	 * Prints sample lookups, including mixed-case keys that are absent from the table.
	 */
	public static void main(String [] args) {
		EMapPermissions t = new EMapPermissions();	
		System.out.println("Has key Read, " + t.hasKey("Read"));
		System.out.println("Read = " + h.get("Read"));
		System.out.println("Read as string= " + t.getStringPermission("Read"));
		System.out.println("Read as int = " + t.getIntPermission("Read"));
		
		System.out.println("Has key ReAd, " + t.hasKey("ReAd"));
		System.out.println("Read = " + h.get("ReAad"));
		System.out.println("Read as string= " + t.getStringPermission("ReAd"));
		System.out.println("readwrite as int = " + t.getIntPermission("readwrite"));
	}
}
