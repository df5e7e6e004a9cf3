/*
 * Builds a tree of report nodes, each with a class name, optional key, Properties map and ordered
 * child list, and renders it as text. addChild sets parent links; findChild and replace search
 * depth-first by class name and one property value. toLine, toXML and addStringArray recurse from
 * the root, passing each child a dotted prefix. toLine and addStringArray share one ClassMap per
 * walk, turning keys into per-prefix indexes that the system node counts last.
 */
package com.sun.netstorage.fm.storade.resource.report;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * The top of the hierarchy for all reportable classes.
 */
public class ReportClass implements Serializable {
	public ReportClass() {
	}

	public ReportClass(String className, String key) {
		setClassName(className);
		setKey(key);
	}

	public ReportClass(String className) {
		setClassName(className);
	}

    	/*
	 * Always use this method to create sub elements
	 */
    	public ReportClass newSubInstance() {
		// addChild sets the parent and appends after existing children, which fixes the node's
		// index in toLine and addStringArray output.
		ReportClass c = new ReportClass();
		addChild(c);
		return c;
    	}

    	/*
	 * Always use this method to create sub elements
	 */
	public ReportClass newSubInstance(String className) {
		ReportClass c = new ReportClass(className);
		addChild(c);
		return c;
    	}

    	/*
	 * Always use this method to create sub elements
	 */
	public ReportClass newSubInstance(String className,
						String key) {
		ReportClass c = new ReportClass(className, key);
		addChild(c);
		return c;
    	}

	public String getClassName() {
		return this.className;
	}

	public void setClassName(String name) {
		this.className = name;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public ReportClass getParent() {
		return parent;
	}

	public void setParent(ReportClass parent) {
		this.parent = parent;
	}

	public Collection getChildren() {
		return children;
	}

	/**
	 * The result includes this node, since it is in its parent's child list; a root node gives
	 * null.
	 */
	public Collection getPeers() {
		ReportClass parent = this.getParent();
		if (parent != null) {
			return parent.getChildren();
		}
		return null;
	}

	public int getNumChildren() {
		if (children == null) {
			return 0;
		}
		return children.size();
	}

	/**
	 * Pre-order search: this node is tested before its children and the first hit in child order
	 * wins. A hit needs an equal class name and an equal value under valueName; any null argument
	 * returns null.
	 */
	public ReportClass findChild(String className, String valueName,
				     String value) {
		if (className == null || valueName == null || value == null) {
			return null;
		}

		if (className.equals(this.className) &&
		    value.equals(getProperty(valueName))) {
			return this;
		} else if (children != null) {
			Iterator child = children.iterator();
			while (child.hasNext()) {
				ReportClass cc = (ReportClass) child.next();
				ReportClass fc = cc.findChild(className,
							      valueName, value);
				if (fc != null) {
					return fc;
				}
			}
		}
		return null;
	}

	public void replace(ReportClass report, String className, String valueName,
				     String value) {

		// Only children are tested, never this node. The first match at a level is removed and a
		// non-null report appended at the list's end, not in the old slot; null just deletes.
		// Returning at once keeps the modified list's iterator unused. Non-matching children are
		// searched recursively and the loop continues, so several subtrees can each have a match
		// replaced.
		if (this.children != null) {
			Iterator child = children.iterator();
			while (child.hasNext()) {
				ReportClass cc = (ReportClass) child.next();
				if (className.equals(cc.getClassName()) &&
			    	    value.equals(cc.getProperty(valueName))) {
					this.children.remove(cc);
					if (report != null) {
						this.children.add(report);
					}
					return;
				} else {
					cc.replace(report, className, valueName, value);
				}
			}
		}
	}

	public void addChild(ReportClass child) {
		// Null is ignored, and the list is only created here, which is why other methods read a
		// null children field as no children.
		if (child != null) {
			if (this.children == null) {
				this.children = new ArrayList();
			}
			child.setParent(this);
			this.children.add(child);
		}
	}

	public Properties getProp() {
		return this.prop;
	}

	public void setProp(Properties prop) {
		this.prop = prop;
	}

	public void setProperty(String prop, String value) {
		// Null names, null values and empty values are dropped silently, so an existing entry is
		// never cleared this way.
		if (prop == null || value == null || value.length() == 0) {
			return;
		}

		if (this.prop == null) {
			this.prop = new Properties();
		}
		this.prop.setProperty(prop, value);
	}

	public void clearProperty(String prop) {
		if (this.prop != null) {
			this.prop.remove(prop);
		}
	}

	public void setStringProperty(String prop, String value) {
		// Null or empty values are stored as the text "null", so unlike setProperty the key is
		// present afterwards.
		setStringProperty(prop, value, "null");
	}

	public void setStringProperty(String prop, String value,
						 String def) {
		if (value == null || value.length() == 0) {
			value = def;
		}
		setProperty(prop, value);
	}

	/**
	 * The text is only checked, not reformatted: "042" is stored as "042", while null, "" or "12x"
	 * become "0".
	 */
	public void setIntProperty(String prop, String value) {
		if (value == null) {
			value = "0";
		} else {
			try {
				Integer.parseInt(value);
			} catch (NumberFormatException nfe) {
				value = "0";
			}
		}
		setProperty(prop, value);
	}

	/**
	 * Same check with Float.parseFloat: "1e3" is kept as given, while null or unparsable text
	 * becomes "0.0".
	 */
	public void setFloatProperty(String prop, String value) {
		if (value == null) {
			value = "0.0";
		} else {
			try {
				Float.parseFloat(value);
			} catch (NumberFormatException nfe) {
				value = "0.0";
			}
		}
		setProperty(prop, value);
	}

	public String getProperty(String prop) {
		if (this.prop == null) {
			return null;
		}
		return this.prop.getProperty(prop);
	}

	public String getDescription() {
		// Element overrides getDescription and setDescription to use its _Description property, so
		// on Element nodes this field is not reached through them, and no output method writes it.
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/*
	 *
	 * DEBUG ONLY!!!
	 */
	public void toTab(OutputStream out) {
		// Each call starts a new ClassMap, so indexes restart at 1; toLine flushes before
		// returning.
		toLine(new PrintWriter(out), "\t", "", new ClassMap());
	}

	public void toProperties(OutputStream out) {
		toLine(new PrintWriter(out), "=", "", new ClassMap());
	}

	/*
	 * sep: may be "=" or "\t"
	 */
	public void toLine(PrintWriter out, String sep, String pn, ClassMap cmap) {
		// Worked through main's tree with "=": the root gives system._Key=local and system.a=b;
		// its children give unit.1._Key=a, unit.1.c=d, unit.2._Key=b, unit.2.c=d; the grandchild
		// gives unit.2.dev.1._Key=1 and unit.2.dev.1.e=f.
		out.flush();
		// A prefix of "system." is dropped rather than extended, so children of a root system node
		// start fresh with their own class name.
		if (pn == null || "".equals(pn) || "system.".equals(pn)) {
			pn = className + ".";
		} else {
			pn += className + ".";
		}
		String key = null;
		String kv = null;
		// ClassMap returns null for a null key or the "system." prefix, so keyless nodes and the
		// system node add no index segment; keyed siblings of one class get 1, 2, ... in child
		// order.
		if ((key = cmap.getKey(pn, this.key)) != null) {
			pn += key + ".";
		}
		if ((kv = getKey()) == null) {
			kv = key;
		}
		if (kv != null) {
			out.write(pn);
			out.write("_Key");
			out.write(sep);
			out.write(kv);
			out.write("\n");
		}

		if (prop != null) {
			// Copying into a TreeMap sorts the lines by property name, independent of the
			// Properties hash order.
			TreeMap t = new TreeMap(prop);
			Set s = t.entrySet();
			Iterator iter = s.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object n = entry.getKey();
				Object v = entry.getValue();
				out.write(pn);
				out.write(n.toString());
				out.write(sep);
				out.write(v.toString());
				out.write("\n");
			}
		}
		Collection cc = getChildren();
		if (cc != null) {
			Iterator iter = cc.iterator();
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					ReportClass rc = (ReportClass) iter.next();
					rc.toLine(out, sep, pn, cmap);
				}
			}
		}

		// Only the system node writes counts, after its whole subtree has registered keys in the
		// shared ClassMap; for main's tree it adds unit.count=2 and unit.2.dev.count=1, in HashMap
		// iteration order.
		if ("system.".equals(pn)) {
			HashMap hmap = cmap.getClassMap();
			Set cset = hmap.keySet();
			Iterator siter = cset.iterator();
			while (siter.hasNext()) {
				String cn = (String) siter.next();
				HashMap imap = (HashMap) hmap.get(cn);
				out.write(cn);
				out.write("count");
				out.write(sep);
				out.write(Integer.toString(imap.size()));
				out.write("\n");
			}
		}
		out.flush();
	}

	public void toXML(OutputStream out) {
		toXML(out, "");
	}

	public void toXML(OutputStream out, String pre) {
		PrintWriter pw = new PrintWriter(out);
		toXML(pw, pre);
	}

	public void toXML(PrintWriter out) {
		toXML(out, null);
	}

	/**
	 * A null pre means no indentation anywhere; otherwise pre is the per-level step and the root
	 * starts at column 0. With "\t", the root tag is unindented, its properties and child tags get
	 * one tab, and the child's properties two.
	 */
	public void toXML(PrintWriter out, String pre) {
		if (pre == null) {
			toXML(out, null, "");
		} else {
			toXML(out, "", pre);
		}
	}

	public void toXML(PrintWriter out, String pre, String original) {

		String childpre = null;
		if (pre != null) {
			childpre = pre + original;
			out.write(pre);
		}
		// A null class name falls back to the tag "component". Property names are written as tag
		// names unchanged; only the key attribute and property values pass through encodetoXML.
		String xmlclass = (className != null) ? className : "component";
		out.write("<");
		out.write(xmlclass);
		if (key != null) {
			out.write(" key='");
			out.write(encodetoXML(key));
			out.write("'");
		}
		out.write(">\n");

		if (prop != null) {
			TreeMap t = new TreeMap(prop);
			Set s = t.entrySet();
			Iterator iter = s.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object n = entry.getKey();
				Object v = entry.getValue();
				if (childpre != null) {
					out.write(childpre);
				}
				out.write("<");
				out.write(n.toString());
				out.write(">");
				out.write(encodetoXML(v.toString()));
				out.write("</");
				out.write(n.toString());
				out.write(">\n");
			}
		}
		Collection cc = getChildren();
		if (cc != null) {
			Iterator iter = cc.iterator();
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					ReportClass rc = (ReportClass) iter.next();
					rc.toXML(out, childpre, original);
				}
			}
		}
		if (pre != null) {
			out.write(pre);
		}
		out.write("</");
		out.write(xmlclass);
		out.write(">\n");
		out.flush();
	}

	public String toXML() {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		toXML(pw);
		return sw.toString();
	}

	public String toXML(String pre) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		toXML(pw, pre);
		return sw.toString();
	}

	public String encodetoXML(String data) {
            	// Escapes the five XML special characters as entities, e.g. a<b & 'c' becomes
            	// a&lt;b &amp; &apos;c&apos;; a null argument fails at length() with
            	// NullPointerException.
            	int len = data.length();
            	StringBuffer out = new StringBuffer(len);

            	for (int i=0; i<len; i++) {
                	char c = data.charAt(i);
                	switch (c) {
                	case '&':
                    		out.append("&amp;");
                    		break;
                	case '<':
                    		out.append("&lt;");
                    		break;
                	case '>':
                    		out.append("&gt;");
                    		break;
                	case '\"':
                    		out.append("&quot;");
                    		break;
                	case '\'':
                    		out.append("&apos;");
                    		break;
                	default:
                    		out.append(c);
                    		break;
                	}
            	}
            	return out.toString();
    	}	


	/*
	 * Flattens the report into name/value pairs, which allows quick comparison of content.
	 */
	public String[] toNameValueList() {
		// The result alternates name and value, with names at even indexes from 0; a new ClassMap
		// per call restarts indexes at 1.
		LinkedList list = new LinkedList();
		addStringArray(list, "", new ClassMap());
		String[] l = new String[list.size()];
		list.toArray(l);
		return l;
	}


	/*
	 * For each property, a odd numbers of the pair is the qualifying name and a even number is the value
	 */
	public void addStringArray(List out, String pn, ClassMap cmap) {
		// Same prefix and ClassMap rules as toLine, but no _Key entries are added; keys appear
		// only through the system node's _name entries.
		String key = null;

		if (pn == null || "".equals(pn) || "system.".equals(pn)) {
			pn = className + ".";
		} else {
			pn += className + ".";
		}

		if ((key = cmap.getKey(pn, this.key)) != null) {
			pn += key + ".";
		}

		if (prop != null) {
			TreeMap t = new TreeMap(prop);
			Set s = t.entrySet();
			Iterator iter = s.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object n = entry.getKey();
				Object v = entry.getValue();
				out.add(pn + n.toString());
				out.add(v.toString());
			}
		}
		Collection cc = getChildren();
		if (cc != null) {
			Iterator iter = cc.iterator();
			if (iter != null && iter.hasNext()) {
				while (iter.hasNext()) {
					ReportClass rc = (ReportClass) iter.next();
					rc.addStringArray(out, pn, cmap);
				}
			}
		}

		// For main's tree this adds unit.count, 2, unit.1._name, a, unit.2._name, b and likewise
		// for unit.2.dev., in HashMap iteration order rather than insertion order.
		if ("system.".equals(pn)) {
			HashMap hmap = cmap.getClassMap();
			Set cset = hmap.keySet();
			Iterator siter = cset.iterator();
			while (siter.hasNext()) {
				String cn = (String) siter.next();
				HashMap imap = (HashMap) hmap.get(cn);
				out.add(cn + "count");
				out.add(Integer.toString(imap.size()));
				// Any/all Instances of cn in this system
				Iterator ikey = imap.keySet().iterator();
				while (ikey.hasNext()) {
					String iname = (String) ikey.next();
					String iv = (String) imap.get(iname);

					out.add(cn + iv + "._name");
					out.add(iname);
				}
			}
		}
	}

	private String className;
	private String key;
	private ReportClass parent;
	private List children;
	private Properties prop;
	private String description;

	/*
     	* This class manages the translation of keys to numbers.
     	*/
	private static class ClassMap {
		/**
		 * Maps a dotted prefix such as "unit." or "unit.2.dev." to a map from original key to its
		 * 1-based index text.
		 */
		HashMap map = new HashMap();

		public ClassMap() {
		}

		/*
	 	* Take class name. If the key is new, then allocate a key number
	 	* sequentially by class
	 	*/
		public String getKey(String classname, String key) {
			HashMap kmap;
			String kval;

			if (classname == null || key == null) {
				return null;
			}

            		// ignore system
            		if ("system.".equals(classname)) {
                		return null;
			}

			kmap = (HashMap) map.get(classname);
			if (kmap == null) {
				kmap = new HashMap();
				map.put(classname, kmap);
			}

			// A new key gets size+1, so keys under one prefix are numbered 1, 2, ... in arrival
			// order and a repeat reuses its index; since prefixes carry the parent's index,
			// numbering restarts under each parent.
			kval = (String) kmap.get(key);
			if (kval == null) {
				kval = Integer.toString(kmap.size() + 1);
				kmap.put(key, kval);
			}
			return kval;
		}

		/*
	 	* For building the class array in system
	 	*/
		public HashMap getClassMap() {
			return map;
		}
	}

	public static void main(String[] args) {
		ReportClass system, unit;

		system = new ReportClass("system", "local");
		system.setProperty("a", "b");

		unit = system.newSubInstance("unit", "a");
		unit.setProperty("c", "d");

		unit = system.newSubInstance("unit", "b");
		unit.setProperty("c", "d");

        	// add a child
		ReportClass dev = unit.newSubInstance("dev", "1");
		dev.setProperty("e", "f");

		system.toProperties(System.out);
		system.toXML(System.out, "\t");
	}
}
