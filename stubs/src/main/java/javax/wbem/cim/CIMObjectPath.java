/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMObjectPath: names a class or an instance: host, namespace, class name and key properties.
 * Printed and parsed as //host/namespace:Class.Key1="text",Key2=3. Two paths are equal when class
 * names and the sets of keys (names without regard to case, values as printed) are equal; the host and the
 * namespace count only where both paths give one.
 */
package javax.wbem.cim;

import java.io.Serializable;
import java.util.Vector;

public class CIMObjectPath implements Serializable, Cloneable {

    private String host = "";
    private String nameSpace = "";
    private String objectName;
    private Vector keys = new Vector();

    public CIMObjectPath() {
    }

    /** A class name, or a whole path in its printed form. */
    public CIMObjectPath(String objectName) {
        if (objectName != null && (objectName.indexOf('=') >= 0 || objectName.indexOf(':') >= 0
                || objectName.startsWith("/"))) {
            parse(objectName);
        } else {
            this.objectName = objectName;
        }
    }

    public CIMObjectPath(String objectName, String nameSpace) {
        this(objectName);
        setNameSpace(nameSpace);
    }

    public CIMObjectPath(String objectName, Vector keys) {
        this(objectName);
        setKeys(keys);
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host == null ? "" : host;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace == null ? "" : nameSpace;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public Vector getKeys() {
        return keys;
    }

    public void setKeys(Vector keys) {
        this.keys = new Vector();
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                CIMProperty p = (CIMProperty) keys.elementAt(i);
                addKey(p.getName(), p.getValue());
            }
        }
    }

    /** Adds a key, or replaces the value of the key of that name. */
    public void addKey(String name, CIMValue value) {
        CIMProperty p = CIMProperty.findProperty(keys, name);
        if (p == null) {
            p = new CIMProperty(name);
            keys.addElement(p);
        }
        p.setValue(value);
    }

    public void addKey(CIMProperty key) {
        addKey(key.getName(), key.getValue());
    }

    public CIMProperty getKey(String name) {
        return CIMProperty.findProperty(keys, name);
    }

    public CIMValue getKeyValue(String name) {
        CIMProperty p = getKey(name);
        return p == null ? null : p.getValue();
    }

    public Object clone() {
        CIMObjectPath c = new CIMObjectPath(objectName);
        c.host = host;
        c.nameSpace = nameSpace;
        c.setKeys(keys);
        return c;
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMObjectPath)) {
            return false;
        }
        CIMObjectPath p = (CIMObjectPath) o;
        if (objectName == null ? p.objectName != null
                : !objectName.equalsIgnoreCase(p.objectName)) {
            return false;
        }
        if (host.length() > 0 && p.host.length() > 0 && !host.equalsIgnoreCase(p.host)) {
            return false;
        }
        if (nameSpace.length() > 0 && p.nameSpace.length() > 0
                && !trimSlash(nameSpace).equalsIgnoreCase(trimSlash(p.nameSpace))) {
            return false;
        }
        if (keys.size() != p.keys.size()) {
            return false;
        }
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty k = (CIMProperty) keys.elementAt(i);
            CIMProperty other = p.getKey(k.getName());
            if (other == null || !String.valueOf(k.getValue()).equals(String.valueOf(other.getValue()))) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return objectName == null ? 0 : objectName.toLowerCase().hashCode();
    }

    /** //host/namespace:Class.Key="value",... (host and namespace only where set). */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (host.length() > 0) {
            sb.append("//").append(host).append('/');
            sb.append(trimSlash(nameSpace)).append(':');
        } else if (nameSpace.length() > 0) {
            sb.append('/').append(trimSlash(nameSpace)).append(':');
        }
        if (objectName != null) {
            sb.append(objectName);
        }
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty k = (CIMProperty) keys.elementAt(i);
            sb.append(i == 0 ? '.' : ',').append(k.getName()).append('=');
            sb.append(k.getValue() == null ? "null" : k.getValue().toString());
        }
        return sb.toString();
    }

    /** The namespace without its leading separator, backslashes read as slashes. */
    private static String trimSlash(String ns) {
        ns = ns.replace('\\', '/');
        return ns.startsWith("/") ? ns.substring(1) : ns;
    }

    /** Reads the printed form back; key values in quotes are strings, others numbers or booleans. */
    private void parse(String s) {
        String rest = s;
        if (rest.startsWith("//")) {
            int slash = rest.indexOf('/', 2);
            host = slash < 0 ? rest.substring(2) : rest.substring(2, slash);
            rest = slash < 0 ? "" : rest.substring(slash);
        }
        int dot = firstUnquoted(rest, '.');
        int colon = rest.lastIndexOf(':', dot < 0 ? rest.length() : dot);
        if (colon >= 0) {
            nameSpace = trimSlash(rest.substring(0, colon));
            rest = rest.substring(colon + 1);
            dot = firstUnquoted(rest, '.');
        }
        if (dot < 0) {
            objectName = rest;
            return;
        }
        objectName = rest.substring(0, dot);
        String k = rest.substring(dot + 1);
        while (k.length() > 0) {
            int eq = k.indexOf('=');
            if (eq < 0) {
                throw new IllegalArgumentException("no '=' in key of " + s);
            }
            String name = k.substring(0, eq).trim();
            k = k.substring(eq + 1);
            int end;
            CIMValue value;
            if (k.startsWith("\"")) {
                StringBuffer sb = new StringBuffer();
                end = 1;
                while (end < k.length() && k.charAt(end) != '"') {
                    if (k.charAt(end) == '\\' && end + 1 < k.length()) {
                        end++;
                    }
                    sb.append(k.charAt(end++));
                }
                end++;
                value = new CIMValue(sb.toString());
            } else {
                end = k.indexOf(',');
                if (end < 0) {
                    end = k.length();
                }
                value = scalar(k.substring(0, end).trim());
            }
            addKey(name, value);
            k = end < k.length() ? k.substring(end + 1) : "";
        }
    }

    private static int firstUnquoted(String s, char c) {
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\') {
                i++;
            } else if (ch == '"') {
                quoted = !quoted;
            } else if (ch == c && !quoted) {
                return i;
            }
        }
        return -1;
    }

    private static CIMValue scalar(String v) {
        if ("true".equalsIgnoreCase(v) || "false".equalsIgnoreCase(v)) {
            return new CIMValue(Boolean.valueOf(v));
        }
        try {
            return new CIMValue(Long.valueOf(v));
        } catch (NumberFormatException e) {
            return new CIMValue(v);
        }
    }
}
