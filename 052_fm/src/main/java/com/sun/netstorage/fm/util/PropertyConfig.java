/*
 * Reads and writes a text config made of top-level key=value lines followed by bracketed sections,
 * each section held as its own Properties in a map keyed by name. load parses a stream line by
 * line into these two stores and hands them to the private constructor; list and store write the
 * top properties first, then each section under its header, with keys sorted within each block.
 */
package com.sun.netstorage.fm.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Read and write a properties file that contains global properties
 * as well as sub-sections that contain other properties.
 *
 */
public class PropertyConfig {

public PropertyConfig()
{
	top = new Properties();
	sub = new HashMap();
}

public Properties getProperties()
{
	return top;
}

public String getProperty(String name)
{
	return top.getProperty(name);
}

public Properties getProperties(String sec)
{
	return (Properties)sub.get(sec);
}

public String getProperty(String sec, String name)
{
	Properties p = (Properties)sub.get(sec);
	if (p == null) return null;
	return p.getProperty(name);
}

public Properties addNewSection(String sec)
{
	Properties p = new Properties();
	// An existing section with the same name is replaced, not merged.
	sub.put(sec, p);
	return p;
}

public String[] getSectionNames()
{
	Set keys = sub.keySet();
	String names[] = new String[keys.size()];
	keys.toArray(names);
	return names;
}

public void store(OutputStream os) throws IOException
{
	list(new PrintWriter(os));
}

public void list(PrintWriter out)
{
	list(top, out);
	Set keys = sub.keySet();
	Iterator iter = keys.iterator();
	while (iter.hasNext()) {
		String section = (String)iter.next();
		Properties p = (Properties)sub.get(section);
		out.println();
		out.print("[");
		out.print(section);
		out.println("]");
		list(p, out);
	}
	out.flush();
}

private void list(Properties p, PrintWriter out)
{
	// Copying into a TreeMap sorts the keys, so output is stable within a block; section order
	// still follows the map's key set.
	TreeMap t = new TreeMap(p);
	Set s = t.entrySet();
	Iterator iter = s.iterator();
	while (iter.hasNext()) {
		Map.Entry entry = (Map.Entry)iter.next();
		Object key = entry.getKey();
		Object value = entry.getValue();
		out.println(key + "=" + value);
	}
}

public static PropertyConfig load(InputStream is) throws IOException
{
	InputStreamReader isr = new InputStreamReader(is);
	BufferedReader in = new BufferedReader(isr);
	return load(in);
}

public static PropertyConfig load(BufferedReader in) throws IOException
{
	Properties prop = new Properties();
	Map config = new HashMap();
	String section = null;
	Properties place = prop;
	while (true) {
		String line = in.readLine();
		if (line == null) break;
		line = line.trim();
		if (line.length() == 0) continue;
		if (line.startsWith("#")) continue;
		char first = line.charAt(0);
		// Only the first header has place equal to prop, so top-level entries are never put into
		// config.
		if (first == '\n') continue;
		if (first == '[') {
		    if (place != null && place != prop) {
			config.put(section, place);
			place = null;
		    }
		    int index = line.indexOf(']');
		    // A name needs at least one character between the brackets; after a section, "[]" or a
		    // missing ']' leaves place null and drops lines until the next valid header.
		    if (index > 1) {
			    section = line.substring(1, index);
			    place = new Properties();
		    }
		} else if (place != null) {
		    String name = line;
		    String value = "";
		    // Splits at the first '=' with no trimming around it: "a = b=c" gives name "a " and
		    // value " b=c"; a line with no '=' or starting with '=' becomes a name with an empty
		    // value.
		    int i = line.indexOf("=");
		    if (i > 0) {
		    	name = line.substring(0,i);
		    	value = line.substring(i+1);
		    }
		    place.setProperty(name, value);
		}
	}
	// Saves the last open section, which no following header would otherwise store.
	if (place != null && place != prop) {
		config.put(section, place);
		place = null;
	}
	return new PropertyConfig(prop, config);
}

private PropertyConfig(Properties top, Map sub) 
{
	this.top = top;
	this.sub = sub;
}

private Properties top;
private Map sub;

public static final String	_SOURCE_REVISION =
	"$Revision: 1.1 $";
}
