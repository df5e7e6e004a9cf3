/*
 * Runs one socket server that pushes an XML list of devices to its clients. run() accepts clients
 * in an endless loop, writes the current document to each new client, and keeps that client's
 * writer only if the write succeeds. dataRefresh() builds the document once and writes it to every
 * kept writer, dropping each one that fails. Both paths share the clients list and lock on it.
 * document() builds the text from DeviceAssembler data, and attribute() escapes each value.
 */
package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.views.DeviceAssembler;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceVO;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventListener;
import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.constants.ApplicationConstants;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.resources.KeyConstants;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The XML notification server of the replication manager: when rrm.xml.enabled is true it
 * listens on rrm.xml.port, sends each client that connects the managed devices as an XML
 * document, and sends the document again to every client whenever a system reports a data
 * refresh (it is their RefreshEventListener).
 */
public class RRMXMLserver implements Runnable, RefreshEventListener {

    private static RRMXMLserver instance = null;

    /** Writers of the connected clients. */
    private final List clients = new ArrayList();

    private RRMXMLserver() {
    }

    /**
     * Creates the instance on first call; being synchronized, concurrent first calls still get the
     * same object.
     */
    public static synchronized RRMXMLserver getInstance() {
        if (null == instance) {
            instance = new RRMXMLserver();
        }
        return instance;
    }

    /**
     * The value is trimmed and compared to "true" ignoring case, so " TRUE " enables the server;
     * an RRMException from the property lookup reads as disabled.
     */
    public boolean isEnabled() {
        try {
            return "true".equalsIgnoreCase(RRMAppProperties.getPropertyValue(
                    ApplicationConstants.XML_PORT_ENABLED).trim());
        } catch (RRMException e) {
            return false;
        }
    }

    public void run() {
        int port;
        // Any exception while reading or parsing the port is logged and ends run() before a socket
        // is opened.
        try {
            port = Integer.parseInt(RRMAppProperties.getPropertyValue(
                    ApplicationConstants.XML_PORT_KEY).trim());
        } catch (Exception e) {
            RRMLog.doLog(this, KeyConstants.RRM_MGR_XML_INVALID_PORT, null, e);
            return;
        }
        ServerSocket server;
        try {
            server = new ServerSocket(port);
        } catch (IOException e) {
            RRMLog.doLog(this, KeyConstants.RRM_MGR_XML_SERVER_FAILED, null, e);
            return;
        }
        // The loop has no exit, so the calling thread stays here once the socket is open; an
        // IOException for one client is logged and the loop moves on.
        while (true) {
            try {
                Socket socket = server.accept();
                // UTF-8 matches the encoding declared in the document's XML header.
                Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
                // When document() returns null, send() reports success without writing, so the
                // client is still kept and gets its first document at the next refresh.
                if (send(out, document())) {
                    synchronized (clients) {
                        clients.add(out);
                    }
                }
            } catch (IOException e) {
                RRMLog.doLog(this, KeyConstants.RRM_MGR_XML_SOCKET_FAILED, null, e);
            }
        }
    }

    /**
     * Sends the devices to every connected client; a client that can't be written to is dropped.
     */
    public void dataRefresh() {
        // Built before taking the lock, so reading the data store does not hold up run() from
        // adding a client.
        String doc = document();
        synchronized (clients) {
            // Iterator.remove drops a failed writer during the walk without a
            // ConcurrentModificationException, and the lock keeps run() from adding to the list
            // meanwhile.
            for (Iterator i = clients.iterator(); i.hasNext();) {
                if (!send((Writer) i.next(), doc)) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Returns false only when write or flush throws, after closing the writer.
     */
    private boolean send(Writer out, String doc) {
        if (null == doc) {
            return true;
        }
        try {
            out.write(doc);
            out.flush();
            return true;
        } catch (IOException e) {
            RRMLog.doLog(this, KeyConstants.RRM_MGR_XML_WRITER_FAILED, null, e);
            try {
                out.close();
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    /**
     * The managed devices as one XML document, or null when the data store can't be read.
     */
    private String document() {
        Vector devices;
        try {
            devices = new DeviceAssembler().getData();
        } catch (RRMException e) {
            RRMLog.doLog(this, KeyConstants.RRM_MGR_XML_DATAGRAB_FAILED, null, e);
            return null;
        }
        // Output looks like <devices> followed by one self-closing <device id="..." .../> line per
        // device, then </devices>.
        StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<devices>\n");
        for (Iterator i = devices.iterator(); i.hasNext();) {
            DeviceVO d = (DeviceVO) i.next();
            buf.append("  <device");
            attribute(buf, "id", d.getDeviceId());
            attribute(buf, "ipAddress", d.getIpAddress());
            attribute(buf, "hostname", d.getHostname());
            attribute(buf, "model", d.getModel());
            attribute(buf, "firmwareRev", d.getFirmwareRev());
            attribute(buf, "totalCapacity", null == d.getTotalCapacity()
                    ? null : d.getTotalCapacity().toString());
            // String.valueOf makes state present on every device, while null string fields are
            // left out.
            attribute(buf, "state", String.valueOf(d.getState()));
            attribute(buf, "description", d.getDescription());
            buf.append("/>\n");
        }
        return buf.append("</devices>\n").toString();
    }

    /**
     * A null value writes nothing, not even the name; for example, value a<"b gives
     * name="a&lt;&quot;b".
     */
    private static void attribute(StringBuffer buf, String name, String value) {
        if (null == value) {
            return;
        }
        buf.append(' ').append(name).append("=\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c);
            }
        }
        buf.append('"');
    }
}
