/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * CIMNameSpace: the host of a CIM object manager and a namespace on it. The host may be given
 * as a URL (https://host:port/root/ns); the path part then names the namespace.
 */
package javax.wbem.cim;

import java.io.Serializable;

public class CIMNameSpace implements Serializable {

    public static final String DEFAULT_NAMESPACE = "root/cimv2";

    private String host = "localhost";
    private String nameSpace = DEFAULT_NAMESPACE;

    public CIMNameSpace() {
    }

    public CIMNameSpace(String host) {
        setHost(host);
    }

    public CIMNameSpace(String host, String nameSpace) {
        setHost(host);
        setNameSpace(nameSpace);
    }

    public String getHost() {
        return host;
    }

    /** Takes a host name, host:port, or a URL whose path names the namespace. */
    public void setHost(String h) {
        if (h == null || h.length() == 0) {
            host = "localhost";
            return;
        }
        int scheme = h.indexOf("://");
        if (scheme >= 0) {
            h = h.substring(scheme + 3);
        }
        int slash = h.indexOf('/');
        if (slash >= 0) {
            String path = h.substring(slash + 1);
            if (path.length() > 0) {
                nameSpace = path;
            }
            h = h.substring(0, slash);
        }
        host = h.length() == 0 ? "localhost" : h;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace == null ? "" : nameSpace;
    }

    public boolean equals(Object o) {
        return o instanceof CIMNameSpace && toString().equalsIgnoreCase(o.toString());
    }

    public int hashCode() {
        return toString().toLowerCase().hashCode();
    }

    public String toString() {
        return "//" + host + "/" + (nameSpace.startsWith("/") ? nameSpace.substring(1) : nameSpace);
    }
}
