/*
 * Replacement for the JMX toolkit's HTML adaptor (com.sun.jdmk.comm), which the diagnostic
 * agent creates by class name in debug mode: a small working stand-in, a web page on port 8082
 * that lists the MBeans of the MBean server and shows the attributes of one.
 */
package com.sun.jdmk.comm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.TreeSet;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A browser's view of the MBean server: "/" lists the MBeans, "/?name=..." shows one.
 */
public class HtmlAdaptorServer extends CommunicatorServer {

    private ServerSocket serverSocket;
    private Socket connection;

    public HtmlAdaptorServer() {
        super(4);
        setPort(8082);
    }

    protected void doBind() throws CommunicationException {
        try {
            serverSocket = new ServerSocket(getPort());
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    protected void doReceive() throws CommunicationException {
        try {
            connection = serverSocket.accept();
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    /**
     * Every request gets 200 OK in this stub and a read-only page, either the MBean list or one
     * MBean's attribute values; the JDMK HTML adaptor also lets the browser set attributes and
     * invoke operations.
     */
    protected void doProcess() throws CommunicationException {
        try {
            Socket s = connection;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(),
                    "ISO-8859-1"));
                String line = in.readLine();
                String path = line == null ? "/" : line.split(" ").length > 1
                    ? line.split(" ")[1] : "/";
                OutputStream out = s.getOutputStream();
                PrintWriter w = new PrintWriter(out);
                w.print("HTTP/1.0 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n");
                w.print("<html><body>");
                int q = path.indexOf("?name=");
                if (q < 0) {
                    listMBeans(w);
                } else {
                    showMBean(w, new ObjectName(URLDecoder.decode(path.substring(q + 6),
                        "UTF-8")));
                }
                w.print("</body></html>");
                w.flush();
            } finally {
                s.close();
            }
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    private void listMBeans(PrintWriter w) throws Exception {
        w.print("<h1>MBeans</h1><ul>");
        Iterator i = new TreeSet(getMBeanServer().queryNames(null, null)).iterator();
        while (i.hasNext()) {
            String name = i.next().toString();
            w.print("<li><a href=\"/?name=" + URLEncoder.encode(name, "UTF-8") + "\">"
                + escape(name) + "</a></li>");
        }
        w.print("</ul>");
    }

    private void showMBean(PrintWriter w, ObjectName name) throws Exception {
        MBeanServer server = getMBeanServer();
        w.print("<h1>" + escape(name.toString()) + "</h1><table border=\"1\">");
        MBeanAttributeInfo[] attributes = server.getMBeanInfo(name).getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            Object value;
            try {
                value = server.getAttribute(name, attributes[i].getName());
            } catch (Exception e) {
                value = e;
            }
            w.print("<tr><td>" + escape(attributes[i].getName()) + "</td><td>"
                + escape(String.valueOf(value)) + "</td></tr>");
        }
        w.print("</table><p><a href=\"/\">all MBeans</a></p>");
    }

    private static String escape(String s) {
        return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    protected void doUnbind() throws CommunicationException {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception e) {
            throw new CommunicationException(e);
        }
    }

    public String getProtocol() {
        return "html";
    }
}
