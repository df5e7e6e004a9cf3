/*
 * Holds a tree of report nodes, each with a class name, a Properties bag and child lists grouped
 * by class name, where a child's position in its list, counted from 1, is its instance number. A
 * node attached through either addChild gets a dotted path such as "disk.1.port.2" built from its
 * parent's path, and that path prefixes every name the node writes. newInstance(File, String)
 * parses flat name/value lines into such a tree through makePath, findChild and addChild, while
 * toLine, toXML and toSOAP walk the tree to write it out; the ".count" lines toLine writes are
 * skipped when read back.
 */
package com.sun.netstorage.fm.storade.resource.report;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class ReportClass
        implements Serializable {

    /**
     * Key under which this node is filed in its parent's children map, and the type written by
     * toXML.
     */
    private String className;

    private ReportClass parent;

    /**
     * Maps each child class name to a List of children in insertion order; stays null until the
     * first child is added, and several readers treat null as having no children.
     */
    private Map children;

    /**
     * root becomes the "_Name" property, which toXML uses as the id when the node has no path.
     */
    public ReportClass(String inClassName, String root) {
        className = inClassName;
        setProperty("_Name", root);

    }

    public ReportClass(String inClassName) {
        className = inClassName;
    }

    /**
     * Creates a child of the given class and attaches it here, so it gets the next instance number
     * and a path.
     */
    public ReportClass newSubInstance(String inClassName) {
        ReportClass rc = new ReportClass(inClassName);
        addChild(rc);
        return ( rc);
    }

    public ReportClass newSubInstance(String inClassName, String root) {
        ReportClass rc = new ReportClass(inClassName, root);
        addChild(rc);
        return ( rc);
    }

    public static ReportClass newInstance(File file) {
        return ( null);
    }

    // keeps only class.number pairs; a name not followed by a number
    // is kept only as the first element
    private static String[] makePath(String in) {
        // Tokens are taken two at a time: "disk.1.port.2.speed" gives [disk, 1, port, 2], the
        // trailing "speed" having no partner, while "system.hostname" gives [system] because
        // "hostname" is not a number and the list is still empty.
        StringTokenizer st = new StringTokenizer(in, ".");
        LinkedList list = new LinkedList();
        while (st.hasMoreTokens()) {
            String head = st.nextToken();
            String second = null;
            if (st.hasMoreTokens()) {
                second = st.nextToken();
                try {
                    Integer.parseInt(second);
                } catch (Exception e) {
                    second = null;
                }
            }
            if (second != null) {
                // we have an array case
                list.add(head);
                list.add(second);
            } else {
                if (list.size() == 0) {
                    // is the first time through
                    // leave this as is
                    list.add(head);
                }
            }
        }

        String[] ret = new String[list.size()];

        list.toArray(ret);

        return ( ret);
    }

    private static String join(String[] list) {
        String ins = ".";

        StringBuffer sb = new StringBuffer();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                sb.append(list[i]);
                if (i + 1 < list.length) {
                    sb.append(ins);
                }
            }
        }
        return ( sb.toString());
    }

    /**
     * Lets newInstance reuse the node found for the previous line; two null paths count as a match
     * and a single null as a mismatch. Once the pair counts agree, elements are compared up to
     * pathA's length.
     */
    private static boolean pathMatch(String[] pathA, String[] pathB) {
        if ( (pathA == null) && (pathB == null)) {
            // cant make this decision
            // we dont know if there was a path
            return ( true);
        } else {
            if ( (pathA == null) || (pathB == null)) {
                return ( false);
            } else {
                // compare the number of class.number pairs
                if (pathA.length / 2 != pathB.length / 2) {
                    return ( false);
                } else {
                    // TODO the length of each may be different
                    int hlen = pathA.length;
                    for (int i = 0; i < hlen; i++) {
                        if (pathA[i].equals(pathB[i]) == false) {
                            return ( false);
                        }
                    }
                    return ( true);
                }
            }
        }
    }

    /**
     * Converts a dotted name with makePath, so "disk.1.model" finds the first disk child and the
     * trailing property name is ignored.
     */
    public ReportClass findChild(String path) {
        return ( findChild(makePath(path)));
    }

    // path must be this format simple format
    // class.instNum.class.instNum
    private ReportClass findChild(String[] path) {
        return ( findChild(path, 0));
    }

    /**
     * Walks down one class/number pair per level: for [disk, 2, port, 1] it takes the second entry
     * of this node's "disk" list, then asks that node for its first "port". Any failure, such as
     * no children yet, an unknown class, or a non-numeric or out-of-range number, is caught and
     * yields null.
     */
    private ReportClass findChild(String[] path, int offset) {
        try {
            if (path.length + offset < 2) {
                return ( null);
            }
            List clist = (List) children.get(path[0 + offset]);
            // The index is 1-based, as in addChild.
            int index = Integer.parseInt(path[1 + offset]);
            ReportClass rc = (ReportClass) clist.get(index - 1);
            // When no pair remains after this one, the node just found is the answer.
            if (path.length <= offset + 2) {
                return ( rc);
            }
            return ( rc.findChild(path, offset + 2));
        } catch (Exception e) {
        }
        return ( null);
    }

    /**
     * Synchronized on the same node as the public addChild, so both kinds of attachment update the
     * child lists one at a time.
     */
    private synchronized ReportClass addChild(String[] spath) {
        return ( addChild(spath, 0));
    }

    // path must be this format simple format
    // class.instNum.class.instNum
    private synchronized ReportClass addChild(String[] spath, int offset) {
        // Creates whatever is missing along the path and returns the node at its end.
        try {
            if (children == null) {
                children = new HashMap();
            }

            String cname = spath[offset];
            List clist = (List) children.get(cname);
            if (clist == null) {
                clist = new LinkedList();
                children.put(cname, clist);
            }

            int index = Integer.parseInt(spath[offset + 1]);
            // Gaps are filled: asking for instance 3 of a class with an empty list creates
            // instances 1, 2 and 3, each with its own path and parent, and the third is returned.
            // A number at or below the list size reuses the existing node.
            if (clist.size() < index) {
                int toAdd = index - clist.size();
                for (int i = 0; i < toAdd; i++) {
                    ReportClass child = new ReportClass(cname);
                    clist.add(child);
                    // Paths follow the same rule as the public addChild, so a later
                    // setPathProperty can strip them from line names.
                    if (path != null) {
                        child.path = path + "." + cname + "." + clist.size();
                    } else {
                        child.path = cname + "." + clist.size();
                    }
                    child.setParent(this);
                }
            }

            ReportClass rc = (ReportClass) clist.get(index - 1);

            // Stops when fewer than two entries follow this pair: for a length-4 path, offset 0
            // gives 1 <= 0 and recurses, offset 2 gives 1 <= 2 and returns.
            if (spath.length - 3 <= offset) {
                return ( rc);
            }

            return ( rc.addChild(spath, offset + 2));
        } catch (Exception e) {
            return ( new ErrorReportClass(e));
        }

    }

    /**
     * Turns a full line name into a name local to this node: with path "disk.1", "disk.1.model" is
     * stored as "model". Names not starting with the path are stored whole.
     */
    private void setPathProperty(String name, String value) {
        if ( (path != null) && (name.startsWith(path))) {
            setProperty(name.substring(path.length() + 1), value);
        } else {
            setProperty(name, value);
        }
    }

    /**
     * Reads the file line by line and splits each line at the first occurrence of separator, so
     * with "=" the line "disk.1.model=X=Y" gives name "disk.1.model" and value "X=Y". Comment
     * lines starting with "#" and lines lacking the separator are skipped, and any exception
     * returns an ErrorReportClass in place of the tree.
     */
    public static ReportClass newInstance(File file, String separator) {
        FileReader fin = null;
        BufferedReader in = null;
        try {
            fin = new FileReader(file);
            in = new BufferedReader(fin);
            String line;
            // its a simple property file
            // name<separator>value

            int slen = separator.length();

            // cpath and crep remember the last path and its node, so consecutive lines for the
            // same node skip the lookup.
            String[] cpath = null;
            // The root has class "system" and no path, so its children get paths starting directly
            // with their class name.
            ReportClass rc = new ReportClass("system");
            ReportClass crep = null;
            while ( (line = in.readLine()) != null) {
                if (line.startsWith("#")) {
                    continue;
                }
                int sindex = line.indexOf(separator);
                if (sindex < 0) {
                    continue;
                }

                String name = line.substring(0, sindex);
                String value = line.substring(sindex + slen);

                // ignore these
                if (name.endsWith(".count")) {
                    continue;
                }

                String[] items = makePath(name);

                // A single element means the name had no class/number pair, as in
                // "system.hostname": the text after the first dot becomes a root property, and a
                // name with no dot, or starting with one, is dropped.
                if (items.length == 1) {
                    // not a path, just a simple property
                    // of the system
                    int dindex = name.indexOf(".");
                    if (dindex > 0) {
                        rc.setProperty(name.substring(dindex + 1), value);
                    }
                } else {
                    if (pathMatch(cpath, items) == false) {
                        cpath = items;
                        // Looks up first so an existing node is reused; nodes are created only
                        // when the lookup finds none.
                        crep = rc.findChild(items);
                        if (crep == null) {
                            crep = rc.addChild(items);
                        }
                    }

                    if (crep != null) {
                        // The node's path matches the start of the name that produced it, so only
                        // the property part is stored.
                        crep.setPathProperty(name, value);
                    }

                }

            }

            return ( rc);
        } catch (Exception e) {
            return ( new ErrorReportClass(e));
        } finally {
            // Each reader is closed in its own guarded block so a failure on one close still lets
            // the other run.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {}
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * The node's own name/value pairs; toLine, toXML and toSOAP write them sorted by name.
     */
    private Properties prop = new Properties();

    /**
     * Dotted address set when this node is attached, such as "disk.1" or "disk.1.port.2"; null on
     * a root, which then writes its class name or "_Name" instead.
     */
    private String path;

    private String description;

    public String getClassName() {
        return ( className);
    }

    public ReportClass getParent() {
        return ( parent);
    }

    public void setParent(ReportClass parent) {
        this.parent = parent;
    }

    /**
     * Returns null, not an empty list, when no children exist; otherwise a new list of all
     * children, grouped by class with the class groups in map order.
     */
    public Collection getChildren() {
        LinkedList all = new LinkedList();

        if (children == null) {
            return ( null);
        }

        Iterator iter = children.values().iterator();
        while (iter.hasNext()) {
            all.addAll( (Collection) iter.next());
        }
        return ( all);
    }

    /**
     * Returns the list held for that class in the children map, or null when that class has none.
     */
    public Collection getChildren(String className) {
        return ( (Collection) children.get(className));
    }

    /**
     * The parent's children include this node itself when it was attached through addChild.
     */
    public Collection getPeers() {
        if (parent != null) {
            return ( parent.getChildren());
        } else {
            return ( null);
        }
    }

    public Collection getPeers(String className) {
        if (parent != null) {
            return ( parent.getChildren(className));
        } else {
            return ( null);
        }
    }

    /**
     * Sums the list sizes over every class, giving 0 before the first child is added.
     */
    public int getNumChildren() {
        if (children == null) {
            return ( 0);
        }

        Iterator iter = children.values().iterator();
        Collection cc;
        int size = 0;
        while (iter.hasNext()) {
            cc = (Collection) iter.next();
            size += cc.size();
        }
        return ( size);
    }

    /**
     * Returns the first child of className, in instance order, whose property propName equals
     * propValue; any null argument gives null.
     */
    public ReportClass findChild(String className, String propName,
                                 String propValue) {
        if (className == null || propName == null || propValue == null) {
            return ( null);
        }

        if (children != null) {
            List cclass = (List) children.get(className);

            if (cclass != null) {
                Iterator iter = cclass.iterator();
                ReportClass rc;
                while (iter.hasNext()) {
                    rc = (ReportClass) iter.next();
                    if (propValue.equals(rc.getProperty(propName))) {
                        return ( rc);
                    }
                }
            }
        }

        return ( null);

    }

    /**
     * Appends child to the list for its class, so its instance number is the new list size: with
     * this node at "disk.1", the second "port" added gets path "disk.1.port.2". A null child is
     * ignored, and the path is taken from this node's path at call time.
     */
    public synchronized void addChild(ReportClass child) {
        if (child == null) {
            return;
        }
        if (children == null) {
            children = new HashMap();
        }
        String ccname = child.getClassName();
        List list = (List) children.get(ccname);
        if (list == null) {
            list = new LinkedList();
            children.put(ccname, list);
        }
        list.add(child);
        if (path != null) {
            child.path = path + "." + ccname + "." + list.size();
        } else {
            child.path = ccname + "." + list.size();
        }
        child.setParent(this);
    }

    public Properties getProperties() {
        return ( prop);
    }

    public void setProperties(Properties prop) {
        this.prop = prop;
    }

    /**
     * A null name or value is ignored, since Properties would reject it.
     */
    public void setProperty(String name, String value) {
        if ( (name != null) && (value != null)) {
            prop.setProperty(name, value);
        }
    }

    public void clearProperty(String name) {
        prop.remove(name);
    }

    public void setKey(String key) {
        setStringProperty("_Key", key);
    }

    public String getKey() {
        return ( getProperty("_Key"));
    }

    /**
     * A missing or empty value is stored as the text "null".
     */
    public void setStringProperty(String name, String value) {
        setStringProperty(name, value, "null");
    }

    public void setStringProperty(String name, String value,
                                  String defaultValue) {
        if (value == null || value.length() == 0) {
            value = defaultValue;
        }
        setProperty(name, value);
    }

    /**
     * The value is stored only if it parses as an int; null or text such as "12a" becomes "0".
     */
    public void setIntProperty(String name, String value) {
        if (value == null) {
            value = "0";
        } else {
            try {
                Integer.parseInt(value);
            } catch (NumberFormatException nfe) {
                value = "0";
            }
        }
        setProperty(name, value);
    }

    /**
     * The value is stored only if it parses as a float; null or unparsable text becomes "0.0".
     */
    public void setFloatProperty(String name, String value) {
        if (value == null) {
            value = "0.0";
        } else {
            try {
                Float.parseFloat(value);
            } catch (NumberFormatException nfe) {
                value = "0.0";
            }
        }
        setProperty(name, value);
    }

    public String getProperty(String name) {
        if (prop == null) {
            return ( null);
        }
        return ( prop.getProperty(name));
    }

    public String getDescription() {
        return ( description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes lines of the form name, tab, value for the whole subtree.
     */
    public void toTab(OutputStream out) {
        PrintWriter pw = new PrintWriter(out);
        toLine(pw, "\t");
        pw.flush();
    }

    /**
     * Writes name=value lines in the form newInstance(file, "=") reads back.
     */
    public void toProperties(OutputStream out) {
        PrintWriter pw = new PrintWriter(out);
        toLine(pw, "=");
        pw.flush();
    }

    /**
     * Writes this node's properties as root.name, sep, value, then for each child class one count
     * line followed by each child's own lines. A root of class "system" holding hostname=h with
     * one disk holding model=m gives "system.hostname=h", "disk.count=1" and "disk.1.model=m" with
     * "=".
     */
    public void toLine(PrintWriter out, String sep) {
        Object name, value;
        String root = path;
        if (root == null) {
            root = className;
        }
        if (prop != null) {
            TreeMap sorted = new TreeMap(prop);

            Set entries = sorted.entrySet();
            Iterator iter = entries.iterator();
            Map.Entry entry;
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                name = entry.getKey();
                value = entry.getValue();
                out.write(root);
                out.write(".");
                out.write(name.toString());
                out.write(sep);
                out.println(value.toString());
            }
        }

        if (children != null) {
            Iterator iter = children.keySet().iterator();
            String cname;
            List clist;
            while (iter.hasNext()) {
                cname = (String) iter.next();
                clist = (List) children.get(cname);
                // Count lines of a root carry no prefix; a non-root prefixes its path.
                if (path != null) {
                    out.write(path);
                    out.write(".");
                }
                out.write(cname);
                out.write(".count");
                out.println(sep + clist.size());
                Iterator citer = clist.iterator();
                ReportClass cc;
                while (citer.hasNext()) {
                    cc = (ReportClass) citer.next();
                    cc.toLine(out, sep);
                }
            }
        }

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
     * A null pre writes no indentation at all; otherwise the root starts at column zero and pre
     * becomes the step added per level.
     */
    public void toXML(PrintWriter out, String pre) {
        if (pre == null) {
            toXML(out, null, "");
        } else {
            toXML(out, "", pre);
        }
    }

    /**
     * pre is this element's indentation and orig the step: with step "  " the root gets "", its
     * values and children "  ", and grandchildren "    ". A null pre keeps every level unindented.
     */
    public void toXML(PrintWriter out, String pre, String orig) {

        String nextpre = null;
        if (pre != null) {
            nextpre = pre + orig;
            out.write(pre);
        }

        String name ;

        // The id is the path, then the "_Name" property, and finally the text "null" from
        // String.valueOf.
        name = path;
        if (name == null) {
            name = getProperty("_Name");
        }

        out.write("<class type='");
        out.write(className);
        out.write("' id='");
        out.write(String.valueOf(name));
        out.write("'>\n");

        if (prop != null) {
            TreeMap sorted = new TreeMap(prop);
            Set entries = sorted.entrySet();
            Iterator iter = entries.iterator();
            Map.Entry entry;
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                if (nextpre != null) {
                    out.write(nextpre);
                }
                out.write("<value name='");
                out.write(encodeXML( (String) entry.getKey()));
                out.write("'>");
                out.write(encodeXML( (String) entry.getValue()));
                out.write("</value>\n");
            }
        }

        Iterator iter;
        // Children are written after this node's values, grouped by class, each nested one level
        // deeper.
        Collection cc = getChildren();

        if (cc != null) {
            iter = cc.iterator();
            if (iter != null && iter.hasNext()) {
                while (iter.hasNext()) {
                    ( (ReportClass) iter.next()).toXML(out, nextpre, orig);
                }
            }
        }

        if (pre != null) {
            out.write(pre);
        }

        out.write("</class>\n");

        // Flushes after each element, so nested calls flush the writer repeatedly.
        out.flush();
    }

    public String toXML() {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        toXML(pw);
        return ( sw.toString());
    }

    public String toXML(String pre) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        toXML(pw, pre);
        return ( sw.toString());
    }

    private static String encodeXML(String in) {
        int len = in.length();
        StringBuffer sb = new StringBuffer(len);
        encodeXML(in, sb);
        return ( sb.toString());
    }

    /**
     * Replaces the five XML special characters with entities, so a'b<c becomes a&apos;b&lt;c; a
     * null input appends nothing.
     */
    private static void encodeXML(String in, StringBuffer sb) {
        if (in == null) {
            return;
        }

        int len = in.length();
        char ch;
        for (int i = 0; i < len; i++) {
            ch = in.charAt(i);
            switch (ch) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&apos;");
                break;
            default:
                sb.append(ch);
                break;
            }
        }
    }

    /**
     * Appends one element per property, named by root and key such as
     * <disk.1.model>m</disk.1.model> with the value escaped, then for each child class a count
     * element and each child's own elements.
     */
    public void toSOAP(StringBuffer buf) {
        String root = path;
        if (root == null) {
            root = className;
        }
        if (prop != null) {
            TreeMap sorted = new TreeMap(prop);
            Set entries = sorted.entrySet();
            Iterator iter = entries.iterator();
            Map.Entry entry;
            while (iter.hasNext()) {
                entry = (Map.Entry) iter.next();
                buf.append("<");
                buf.append(root);
                buf.append(".");
                buf.append( (String) entry.getKey());
                buf.append(">");
                encodeXML( (String) entry.getValue(), buf);
                buf.append("</");
                buf.append(root);
                buf.append(".");
                buf.append( (String) entry.getKey());
                buf.append(">\n");
            }
        }

        if (children != null) {
            Iterator iter = children.keySet().iterator();
            String cname;
            List clist;
            while (iter.hasNext()) {
                cname = (String) iter.next();
                clist = (List) children.get(cname);
                buf.append("<");
                // cntName already ends with ">", so it completes both the opening and the closing
                // tag: path "disk.1" and class "port" give
                // <disk.1.port.count>2</disk.1.port.count>.
                String cntName = new StringBuffer().append(cname)
                        .append(".count").append(">").toString();
                if (path != null) {
                    cntName = path + "." + cntName;
                }
                buf.append(cntName);
                buf.append(Integer.toString(clist.size()));
                buf.append("</" + cntName + "\n");
                Iterator citer = clist.iterator();
                ReportClass cc;
                while (citer.hasNext()) {
                    cc = (ReportClass) citer.next();
                    cc.toSOAP(buf);
                }
            }
        }

    }

}
