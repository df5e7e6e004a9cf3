/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * A service URL as a directory or service agent gives it: "service:type://host[:port][/path]".
 */
package com.sun.slp;

public class ServiceURL implements java.io.Serializable {
    public static final int NO_PORT = 0;

    private final String url;
    private final int lifetime;
    private final String host;
    private final int port;
    private final String path;

    public ServiceURL(String url, int lifetime) {
        int sep = url == null ? -1 : url.indexOf("://");
        if (sep < 0) {
            throw new IllegalArgumentException("bad service URL: " + url);
        }
        this.url = url;
        this.lifetime = lifetime;
        String rest = url.substring(sep + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash < 0 ? rest : rest.substring(0, slash);
        path = slash < 0 ? "" : rest.substring(slash);
        int at = hostPort.lastIndexOf('@');
        hostPort = hostPort.substring(at + 1);
        int colon = hostPort.startsWith("[") ? hostPort.indexOf(':', hostPort.indexOf(']'))
                                              : hostPort.lastIndexOf(':');
        host = colon < 0 ? hostPort : hostPort.substring(0, colon);
        port = colon < 0 ? NO_PORT : Integer.parseInt(hostPort.substring(colon + 1));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getURLPath() {
        return path;
    }

    public int getLifetime() {
        return lifetime;
    }

    public String toString() {
        return url;
    }

    public boolean equals(Object o) {
        return o instanceof ServiceURL && url.equals(o.toString());
    }

    public int hashCode() {
        return url.hashCode();
    }
}
