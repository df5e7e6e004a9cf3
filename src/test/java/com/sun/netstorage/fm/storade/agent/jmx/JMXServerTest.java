package com.sun.netstorage.fm.storade.agent.jmx;

import com.sun.netstorage.fm.storade.agent.command.xml.SOAPMessage;
import com.sun.netstorage.fm.storade.agent.command.xml.XMLUtil;

import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.client.http.DiagnosticRunCommand;
import com.sun.netstorage.fm.storade.client.http.DiagnosticStatusCommand;
import com.sun.netstorage.fm.storade.client.http.HTTPConnection;
import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import junit.framework.TestCase;

import zaltevo.versioned.symbol.SYMbolAPIClientV1;

/**
 * The agent daemon, started as its start script starts it (home: the shipped agent/ folder),
 * answers SOAP commands: it finds the array on this machine with the plug-in that
 * 6130.properties names, reports on it, and turns away a caller with the wrong password.
 */
public class JMXServerTest extends TestCase {

    private int port;

    protected void setUp() throws Exception {
        // the array (a stand-in device) is up on this machine
        new SYMbolAPIClientV1(InetAddress.getLoopbackAddress(), 2463, true).close();
        ServerSocket s = new ServerSocket(0);
        port = s.getLocalPort();
        s.close();
        // the agent's home: the shipped plug-in catalog, and a configuration of its own
        File home = File.createTempFile("agent", "");
        home.delete();
        File catalog = new File(home, "System/Catalog/interface");
        catalog.mkdirs();
        Files.copy(new File("agent/System/Catalog/interface/6130.properties").toPath(), new File(catalog, "6130.properties").toPath());
        System.setProperty("SUNWstade", home.getPath());
        JMXServer.main(new String[] {"-p", "" + port, "-U", "admin", "-P", "secret"});
        // the connector binds its port on a thread of its own
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("localhost", port).close();
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    public void testProbeAndReportOfTheArray() throws Exception {
        Map reply = (Map) call("secret", "discover", "<soap:Item>6130</soap:Item><soap:Item><ip>127.0.0.1</ip></soap:Item>").get("object");
        assertEquals("#OK", reply.get("status"));
        List devices = (List) reply.get("devices");
        assertEquals(1, devices.size());
        Map device = (Map) devices.get(0);
        assertEquals("6130", device.get("type"));
        assertEquals("array", device.get("name"));

        StringBuffer props = new StringBuffer("<soap:Item>");
        for (Iterator i = device.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            props.append("<" + e.getKey() + ">" + XMLUtil.encodeToXML((String) e.getValue()) + "</" + e.getKey() + ">");
        }
        Map report = (Map) call("secret", "instrument", props + "</soap:Item>").get("object");
        assertEquals("array", report.get("system.arrayName"));
        assertEquals("Tray.85.Controller.A", report.get("ctrl.1._ElementName"));

        SOAPMessage refused = call("wrong", "discover", "<soap:Item>6130</soap:Item>");
        assertEquals("Fault", refused.getName());
        assertEquals("java.lang.IllegalAccessException", ((Map) refused.get("faultdetail")).get("error"));
    }

    /**
     * A request with a character of more than one byte in UTF-8 (Content-Length counts bytes) is
     * read to its end and answered.
     */
    public void testDiscoveryWithAnAccentedName() throws Exception {
        Map reply = (Map) call("secret", "discover",
            "<soap:Item>6130</soap:Item><soap:Item><ip>127.0.0.1</ip><name>Lager S\u00fcd</name></soap:Item>").get("object");
        assertEquals("#OK", reply.get("status"));
        assertEquals(1, ((List) reply.get("devices")).size());
    }

    /**
     * The 052 client through the agent's HTTP command service (/rashttp): the array found at its
     * address is added, then listed with its properties; a diagnostic run on it is a job of the
     * agent that ends with the test's verdict.
     */
    public void testClientListsTheAgentsDevices() throws Exception {
        SAClient client = new SAClient(new URL("http://localhost:" + port), "admin", "secret");
        assertTrue(client.isAlive());
        DeviceMaintenanceService devices = client.getDeviceMaintenanceService();
        DeviceProperties[] found = devices.discoverDevice("127.0.0.1");
        assertEquals(1, found.length);
        assertEquals("6130", found[0].getType());
        String key = found[0].getKey();
        if (devices.getDeviceProperties(key) == null) {
            devices.addDevice(found[0]);
        }
        DeviceProperties array = devices.getDeviceProperties(key);
        assertEquals("array", array.getProperty("name"));
        assertEquals("600a0b8000000000000000007f000001", array.getProperty("wwn"));
        assertEquals(1, devices.getDeviceList("6130").length);
        try {
            devices.addDevice(found[0]);
            fail("added twice");
        } catch (StoradeException e) {
            assertTrue(e.toString(), e.getCause() == null);
            assertEquals("Device exists.", e.getArgs()[1]);
        }
        // the refused insert holds no lock on the agent's configuration: the next one is added at once
        DeviceProperties other = new DeviceProperties((Properties) found[0].getProperties().clone());
        other.setKey(key + ".2");
        long start = System.currentTimeMillis();
        devices.addDevice(other);
        assertTrue(System.currentTimeMillis() - start < 3000);
        assertEquals(2, devices.getDeviceList("6130").length);

        HTTPConnection http = new HTTPConnection(client.getURL(), "admin", "secret");
        DiagnosticRunCommand run = new DiagnosticRunCommand(key,
            "com.sun.netstorage.fm.storade.device.storage.treefrog.diags.Treefrog_ReadTest");
        run.addOption("controller_choice", "A");
        String started = http.getResponse(run).getData();
        assertTrue(started, started.startsWith("OK "));
        String status = "";
        for (int i = 0; i < 300 && status.indexOf("info.status\tC") < 0; i++) {
            Thread.sleep(100);
            status = http.getResponse(new DiagnosticStatusCommand(started.substring(3).trim())).getData();
        }
        assertTrue(status, status.indexOf("process.0.rc\t0") >= 0);
        assertTrue(status, status.indexOf("Pass") >= 0);
    }

    /** The services' agent client tries HTTPS first and, on this HTTP agent, gets its answer over HTTP. */
    public void testServicesClientFallsBackToHttp() throws Exception {
        final com.sun.jade.device.protocol.agent.HTTPConnection c =
            new com.sun.jade.device.protocol.agent.HTTPConnection("localhost", port, "admin", "secret");
        final String[] reply = new String[1];
        Thread t = new Thread() { public void run() {
            try { reply[0] = c.get(com.sun.jade.device.protocol.agent.HTTPConnection.CLIENT_ROOT + "Control::GetDevices", 2); } catch (Exception e) { reply[0] = e.toString(); }
        } };
        t.setDaemon(true);
        t.start();
        t.join(30000);
        assertTrue(String.valueOf(reply[0]), reply[0] != null && reply[0].startsWith("<DEVICES>"));
    }

    /** The JMX command service (/jmx) creates an MBean that names no class loader. */
    public void testMBeanCreatedWithoutALoader() throws Exception {
        SOAPMessage reply = post("/jmx", "secret", "<createMBean><className>javax.management.timer.Timer</className>"
            + "<name>test:type=Timer</name></createMBean>");
        assertEquals("createMBeanReply", reply.getName());
        assertEquals("test:type=Timer", reply.getProperty("object"));
    }

    private SOAPMessage call(String password, String method, String args) throws Exception {
        return post("/jrex", password, "<invokeMethod><object>com.sun.netstorage.fm.storade.agent.helper.DeviceHelper</object><method>"
            + method + "</method><arg>" + args + "</arg></invokeMethod>");
    }

    private SOAPMessage post(String path, String password, String body) throws Exception {
        String doc = "<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2001/12/soap-envelope\"><soap:Body>"
            + body + "</soap:Body></soap:Envelope>";
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setDoOutput(true);
        c.setReadTimeout(30000);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(("admin:" + password).getBytes("UTF-8")));
        OutputStream out = c.getOutputStream();
        out.write(doc.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        StringBuffer sb = new StringBuffer();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0;) {
            sb.append(new String(b, 0, n, "UTF-8"));
        }
        in.close();
        return SOAPMessage.parseXML(sb.toString());
    }
}
