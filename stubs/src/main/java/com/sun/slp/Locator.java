/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * The user agent: finds the services of a type (SrvRqst) and the attributes of a service
 * (AttrRqst), asking the directory agents named in net.slp.DAAddresses, or else every service
 * agent by multicast to 239.255.255.253 (answers gathered until the wait ends; a responder is
 * named in the previous-responder list of each later round so that it does not answer again).
 */
package com.sun.slp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Locator builds each SLPv2 request with message(), sends it through request(), and gets back the
 * matching replies as Reader objects positioned just after the header. findServices and
 * findAttributes then read the reply bodies and drop repeated URLs or attribute ids, so the entry
 * from the first reply to carry one is kept. A reply is matched by its function code and its xid,
 * and nextXid gives each request its own 16-bit id. The protected new* methods create the result
 * objects, and a subclass can override them.
 */
public class Locator {
    private static final int SRV_RQST = 1, SRV_RPLY = 2, ATTR_RQST = 6, ATTR_RPLY = 7;
    private static final int OVERFLOW = 0x8000, REQUEST_MCAST = 0x2000;
    private static final String MULTICAST_GROUP = "239.255.255.253";

    private final String language;
    private final Properties config;
    private int nextXid = (int) (System.nanoTime() & 0xffff);

    protected Locator(Locale locale, Properties config) {
        this.language = (locale == null ? Locale.getDefault() : locale).getLanguage();
        this.config = config;
    }

    private String setting(String name, String dflt) {
        String v = config == null ? null : config.getProperty(name);
        return v != null ? v : System.getProperty(name, dflt);
    }

    public ServiceLocationEnumeration findServices(ServiceType type, Vector scopes, String query)
            throws ServiceLocationException {
        Vector found = new Vector();
        Set seen = new LinkedHashSet();
        Iterator replies = request(SRV_RQST, new String[] {type.toString(), join(scopes),
            query == null ? "" : query, ""}).iterator();
        while (replies.hasNext()) {
            Reader r = (Reader) replies.next();
            for (int n = r.u16(); n > 0; n--) {
                r.u8();
                int lifetime = r.u16();
                String url = r.string();
                for (int auths = r.u8(); auths > 0; auths--) {
                    r.u16();
                    r.skip(r.u16() - 4);
                }
                if (seen.add(url)) {
                    found.add(newServiceURL(url, lifetime));
                }
            }
        }
        return newEnumeration(found);
    }

    public ServiceLocationEnumeration findAttributes(ServiceURL url, Vector scopes, Vector ids)
            throws ServiceLocationException {
        Vector found = new Vector();
        Set seen = new LinkedHashSet();
        Iterator replies = request(ATTR_RQST, new String[] {url.toString(), join(scopes),
            join(ids), ""}).iterator();
        while (replies.hasNext()) {
            List attrs = parseAttributes(((Reader) replies.next()).string());
            for (int i = 0; i < attrs.size(); i++) {
                ServiceLocationAttribute a = (ServiceLocationAttribute) attrs.get(i);
                if (seen.add(a.getId())) {
                    found.add(a);
                }
            }
        }
        return newEnumeration(found);
    }

    protected ServiceURL newServiceURL(String url, int lifetime) {
        return new ServiceURL(url, lifetime);
    }

    protected ServiceLocationAttribute newAttribute(String id, Vector values) {
        return new ServiceLocationAttribute(id, values);
    }

    protected ServiceLocationEnumeration newEnumeration(final Vector items) {
        return new ServiceLocationEnumeration() {
            private final Enumeration e = items.elements();

            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }

            public Object nextElement() {
                return e.nextElement();
            }

            public Object next() throws ServiceLocationException {
                try {
                    return e.nextElement();
                } catch (NoSuchElementException x) {
                    throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR,
                                                       "no more results");
                }
            }
        };
    }

    private static String join(Vector v) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; v != null && i < v.size(); i++) {
            sb.append(i > 0 ? "," : "").append(v.get(i));
        }
        return sb.toString();
    }

    /** The bodies (after the error code) of the good replies to a request. */
    private List request(int function, String[] fields) throws ServiceLocationException {
        int port = Integer.parseInt(setting("net.slp.port", "427"));
        // The default wait here is 3000 ms, while RFC 2614 gives net.slp.multicastMaximumWait a
        // default of 15000 ms. This stub also reads no net.slp.multicastTimeouts list: it splits
        // this one wait into at most three rounds of a third each.
        int wait = Integer.parseInt(setting("net.slp.multicastMaximumWait", "3000"));
        String das = setting("net.slp.DAAddresses", null);
        List bodies = new ArrayList();
        int xid = nextXid++ & 0xffff;
        try {
            MulticastSocket socket = new MulticastSocket();
            try {
                if (das != null && das.trim().length() > 0) {
                    byte[] msg = message(function, 0, xid, new LinkedHashSet(), fields);
                    for (StringTokenizer st = new StringTokenizer(das, ", "); st.hasMoreTokens(); ) {
                        InetAddress da = InetAddress.getByName(st.nextToken());
                        socket.send(new DatagramPacket(msg, msg.length, da, port));
                        Reader r = receive(socket, function + 1, xid, wait);
                        if (r != null && (r.flags & OVERFLOW) != 0) {
                            r = overTcp(da, port, msg, function + 1, xid);
                        }
                        if (r != null && r.error() == 0) {
                            bodies.add(r);
                        }
                    }
                    return bodies;
                }
                socket.setTimeToLive(Integer.parseInt(setting("net.slp.multicastTTL", "255")));
                InetAddress group = InetAddress.getByName(MULTICAST_GROUP);
                Set responders = new LinkedHashSet();
                long end = System.currentTimeMillis() + wait;
                for (int round = 0; round < 3; round++) {
                    byte[] msg = message(function, REQUEST_MCAST, xid, responders, fields);
                    socket.send(new DatagramPacket(msg, msg.length, group, port));
                    long roundEnd = Math.min(end, System.currentTimeMillis() + wait / 3);
                    boolean fresh = false;
                    for (long left; (left = roundEnd - System.currentTimeMillis()) > 0; ) {
                        Reader r = receive(socket, function + 1, xid, (int) left);
                        if (r != null && responders.add(r.from.getHostAddress())) {
                            fresh = true;
                            if (r.error() == 0) {
                                bodies.add(r);
                            }
                        }
                    }
                    if (!fresh || System.currentTimeMillis() >= end) {
                        break;
                    }
                }
                return bodies;
            } finally {
                socket.close();
            }
        } catch (IOException e) {
            throw new ServiceLocationException(ServiceLocationException.NETWORK_ERROR, e.toString());
        }
    }

    private byte[] message(int function, int flags, int xid, Set responders, String[] fields)
            throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        putString(body, join(new Vector(responders)));
        for (int i = 0; i < fields.length; i++) {
            putString(body, fields[i]);
        }
        byte[] lang = language.getBytes("UTF-8");
        int length = 14 + lang.length + body.size();
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        msg.write(2);
        msg.write(function);
        msg.write(length >> 16);
        msg.write(length >> 8);
        msg.write(length);
        msg.write(flags >> 8);
        msg.write(flags);
        msg.write(0);
        msg.write(0);
        msg.write(0);
        msg.write(xid >> 8);
        msg.write(xid);
        msg.write(lang.length >> 8);
        msg.write(lang.length);
        msg.write(lang);
        body.writeTo(msg);
        return msg.toByteArray();
    }

    private static void putString(OutputStream out, String s) throws IOException {
        byte[] b = s.getBytes("UTF-8");
        out.write(b.length >> 8);
        out.write(b.length);
        out.write(b);
    }

    /** The next reply of that function and xid within the time, or null. */
    private static Reader receive(MulticastSocket socket, int function, int xid, int timeout)
            throws IOException {
        byte[] buf = new byte[65535];
        long end = System.currentTimeMillis() + timeout;
        for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            socket.setSoTimeout((int) Math.max(1, left));
            try {
                socket.receive(p);
            } catch (SocketTimeoutException e) {
                return null;
            }
            byte[] data = new byte[p.getLength()];
            System.arraycopy(buf, 0, data, 0, data.length);
            Reader r = Reader.header(data, p.getAddress());
            if (r != null && r.function == function && r.xid == xid) {
                return r;
            }
        }
        return null;
    }

    private static Reader overTcp(InetAddress da, int port, byte[] msg, int function, int xid)
            throws IOException {
        Socket s = new Socket(da, port);
        try {
            s.getOutputStream().write(msg);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] head = new byte[5];
            in.readFully(head);
            int length = ((head[2] & 0xff) << 16) | ((head[3] & 0xff) << 8) | (head[4] & 0xff);
            byte[] data = new byte[length];
            System.arraycopy(head, 0, data, 0, 5);
            in.readFully(data, 5, length - 5);
            Reader r = Reader.header(data, da);
            return r != null && r.function == function && r.xid == xid ? r : null;
        } finally {
            s.close();
        }
    }

    /** Parses an attribute list: "(id=v1,v2),(id2=v),keyword". */
    List parseAttributes(String list) throws ServiceLocationException {
        List result = new ArrayList();
        int i = 0;
        while (i < list.length()) {
            char c = list.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
            } else if (c == '(') {
                int close = list.indexOf(')', i);
                int eq = list.indexOf('=', i);
                if (close < 0) {
                    throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR,
                                                       "bad attribute list: " + list);
                }
                if (eq < 0 || eq > close) {
                    result.add(newAttribute(unescape(list.substring(i + 1, close).trim()), null));
                } else {
                    Vector values = new Vector();
                    StringTokenizer st = new StringTokenizer(list.substring(eq + 1, close), ",");
                    while (st.hasMoreTokens()) {
                        values.add(value(st.nextToken().trim()));
                    }
                    result.add(newAttribute(unescape(list.substring(i + 1, eq).trim()), values));
                }
                i = close + 1;
            } else {
                int comma = list.indexOf(',', i);
                int end = comma < 0 ? list.length() : comma;
                result.add(newAttribute(unescape(list.substring(i, end).trim()), null));
                i = end;
            }
        }
        return result;
    }

    private static Object value(String v) throws ServiceLocationException {
        if (v.startsWith("\\FF") || v.startsWith("\\ff")) {
            byte[] b = new byte[(v.length() - 3) / 3];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) hex(v, 3 + i * 3 + 1);
            }
            return b;
        }
        if ("true".equalsIgnoreCase(v) || "false".equalsIgnoreCase(v)) {
            return Boolean.valueOf(v);
        }
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException notNumber) {
            return unescape(v);
        }
    }

    private static String unescape(String s) throws ServiceLocationException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\\') {
                sb.append((char) hex(s, i + 1));
                i += 2;
            } else {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    private static int hex(String s, int at) throws ServiceLocationException {
        try {
            return Integer.parseInt(s.substring(at, at + 2), 16);
        } catch (RuntimeException e) {
            throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR,
                                               "bad escape in: " + s);
        }
    }

    /** Reads the fields of a reply. */
    static class Reader {
        final byte[] data;
        final InetAddress from;
        int at, function, flags, xid;

        private Reader(byte[] data, InetAddress from) {
            this.data = data;
            this.from = from;
        }

        static Reader header(byte[] data, InetAddress from) {
            if (data.length < 16 || data[0] != 2) {
                return null;
            }
            Reader r = new Reader(data, from);
            r.skip(1);
            r.function = r.u8();
            r.skip(3);
            r.flags = r.u16();
            r.skip(3);
            r.xid = r.u16();
            r.skip(r.u16());
            return r.at <= data.length ? r : null;
        }

        int u8() {
            return at < data.length ? data[at++] & 0xff : 0;
        }

        int u16() {
            return (u8() << 8) | u8();
        }

        void skip(int n) {
            at += n;
        }

        int error() {
            return u16();
        }

        String string() throws ServiceLocationException {
            int n = u16();
            if (at + n > data.length) {
                throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR,
                                                   "truncated reply");
            }
            try {
                String s = new String(data, at, n, "UTF-8");
                at += n;
                return s;
            } catch (java.io.UnsupportedEncodingException e) {
                throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR, e.toString());
            }
        }
    }
}
