/*
 * Stand-in for the host agent, the program that runs on each host with fibre channel HBAs and
 * answers discovery's agent search (012 raclient RAClient, AdapterSticher): a plain stand-in
 * written from that caller, answering from a host, its HBAs, the targets and switches they see
 * and the targets' LUNs, all kept in memory. It speaks RAClient's protocol: HTTP at
 * /esmagent/fcdisco, a GET for the host, a POST of an RHBAREQUEST document for the HBA, HBA asset,
 * LUN, interconnect topology and target mapping queries; each answer is an XML document whose
 * element names are the class names that the caller reads and whose attributes are the values.
 *
 * <pre>java -cp target/container/lib/container.jar hostagent.HostAgent [PORT [ARRAY_ADDRESS...]]</pre>
 * It listens on this machine (localhost) at PORT, else at the agents' port 8320 that RAClient
 * asks when the searched host names no port ("HOST:PORT" names one). Each ARRAY_ADDRESS names an
 * array stand-in (t4array.ArrayServer at that address) that the host's fabric port sees, with the
 * world wide names that stand-in gives; without one, the example's array at 127.0.0.1. It runs
 * until stopped.
 */
package hostagent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HostAgent {

    /** The fabric name of a port that is logged in to no fabric. */
    static final String NO_FABRIC = "0000000000000000";

    /** An element of an answer: its class name, its values and its children. */
    public static class Node {
        final String name;
        final Map values = new LinkedHashMap();
        final List children = new ArrayList();

        public Node(String name, String[] values) {
            this.name = name;
            for (int i = 0; i + 1 < values.length; i += 2) {
                this.values.put(values[i], values[i + 1]);
            }
        }

        public Node add(Node child) {
            children.add(child);
            return this;
        }

        String get(String key) {
            return (String) values.get(key);
        }

        void write(StringBuffer out, String indent) {
            out.append(indent).append('<').append(name);
            for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                out.append(' ').append(e.getKey()).append("=\"").append(escape((String) e.getValue())).append('"');
            }
            if (children.isEmpty()) {
                out.append("/>\n");
                return;
            }
            out.append(">\n");
            for (Iterator it = children.iterator(); it.hasNext();) {
                ((Node) it.next()).write(out, indent + "  ");
            }
            out.append(indent).append("</").append(name).append(">\n");
        }
    }

    private final Node host;
    /** HBA.ASSET (NodeWWN) with PORT.ASSET children (PortWWN, FabricName). */
    private final List hbas = new ArrayList();
    /** FCPTARGET.ASSET (PortWWN, NodeWWN, ...) with LUN children. */
    private final List targets = new ArrayList();
    /** IE.ASSET (WWN, FabricName, ...) with one IE.ADDRESS child (Address). */
    private final List switches = new ArrayList();
    /** Per HBA port WWN, the target port WWNs it sees. */
    private final Map seen = new LinkedHashMap();
    private HttpServer server;

    /** A host by its name and unique id. */
    public HostAgent(String hostName, String uniqueId) {
        host = new Node("HOST.ASSET", new String[] {"HostName", hostName, "UniqueIdentifier", uniqueId});
    }

    public void addHba(Node hba) {
        hbas.add(hba);
    }

    public void addTarget(Node target) {
        targets.add(target);
    }

    public void addSwitch(Node ie) {
        switches.add(ie);
    }

    /** The HBA port sees the target port. */
    public void connect(String hbaPort, String targetPort) {
        if (!seen.containsKey(hbaPort)) {
            seen.put(hbaPort, new ArrayList());
        }
        ((List) seen.get(hbaPort)).add(targetPort);
    }

    /** Answers on localhost at PORT (0: a free one) until stop; gives the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/esmagent/fcdisco", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Node answer = "GET".equals(exchange.getRequestMethod())
                ? new Node("RHBARESPONSE", new String[0]).add(new Node("HOST", new String[0]).add(host))
                : query(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(exchange.getRequestBody()).getDocumentElement());
            StringBuffer out = new StringBuffer("<?xml version=\"1.0\"?>\n");
            answer.write(out, "");
            reply = out.toString();
        } catch (Exception e) {
            status = 400;
            reply = e.toString();
        }
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/xml" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The answer to the one query of an RHBAREQUEST. */
    private Node query(Element request) {
        if (!"RHBAREQUEST".equals(request.getTagName())) {
            throw new IllegalArgumentException("not a request: " + request.getTagName());
        }
        Element query = first(request);
        if (query == null) {
            throw new IllegalArgumentException("a request without a query");
        }
        String kind = query.getTagName();
        NodeList specifiers = query.getElementsByTagName("*");
        Node answer = new Node("RHBARESPONSE", new String[0]);
        if ("HBAQUERY".equals(kind)) {
            answer.children.addAll(hbas);
        } else if ("HBAASSETQUERY".equals(kind)) {
            List fabrics = new ArrayList();
            List found = new ArrayList();
            for (int i = 0; i < specifiers.getLength(); i++) {
                String port = ((Element) specifiers.item(i)).getAttribute("PortWWN");
                Node hbaPort = hbaPort(port);
                if (hbaPort == null) {
                    continue;
                }
                String fabric = hbaPort.get("FabricName");
                fabrics.add(fabric);
                Node connection = new Node("ADAPTER.CONNECTIVITY", new String[] {"AdapterPWWN", port, "FabricName", fabric});
                for (Iterator it = seen(port).iterator(); it.hasNext();) {
                    Node target = target((String) it.next());
                    connection.add(new Node("FCPTARGET.PORT", new String[] {"PortWWN", target.get("PortWWN")}));
                    if (!found.contains(target)) {
                        found.add(target);
                    }
                }
                answer.add(connection);
            }
            for (Iterator it = found.iterator(); it.hasNext();) {
                answer.add(asset((Node) it.next()));
            }
            for (Iterator it = switches.iterator(); it.hasNext();) {
                Node ie = (Node) it.next();
                if (fabrics.contains(ie.get("FabricName"))) {
                    answer.add(asset(ie));
                }
            }
        } else if ("LUNQUERY".equals(kind) || "IETOPOLOGYQUERY".equals(kind)) {
            boolean luns = "LUNQUERY".equals(kind);
            for (int i = 0; i < specifiers.getLength(); i++) {
                Element pair = (Element) specifiers.item(i);
                String adapter = pair.getAttribute("AdapterPWWN");
                String target = pair.getAttribute("TargetPWWN");
                Node hbaPort = hbaPort(adapter);
                if (luns && seen(adapter).contains(target)) {
                    Node group = new Node("TARGET.LUNS", new String[] {"AdapterPWWN", adapter, "TargetPWWN", target});
                    group.children.addAll(target(target).children);
                    answer.add(group);
                } else if (!luns && hbaPort != null) {
                    Node ie = ie(target);
                    if (ie != null && ie.get("FabricName").equals(hbaPort.get("FabricName"))) {
                        Node topology = new Node("IE.TOPOLOGY", new String[] {"AdapterPWWN", adapter, "WWN", target});
                        topology.children.addAll(ie.children);
                        answer.add(topology);
                    }
                }
            }
        } else if ("TARGETMAPPINGQUERY".equals(kind)) {
            for (int i = 0; i < specifiers.getLength(); i++) {
                String port = ((Element) specifiers.item(i)).getAttribute("PortWWN");
                Node mapping = new Node("TARGET.MAPPING", new String[] {"AdapterPWWN", port});
                for (Iterator it = seen(port).iterator(); it.hasNext();) {
                    String target = (String) it.next();
                    for (Iterator l = target(target).children.iterator(); l.hasNext();) {
                        Node lun = (Node) l.next();
                        mapping.add(new Node("TARGET.LUN", new String[] {"TargetPWWN", target,
                            "LUN", lun.get("LUN"), "OSDeviceName", lun.get("OSDeviceName")}));
                    }
                }
                answer.add(mapping);
            }
        } else {
            throw new IllegalArgumentException("unknown query " + kind);
        }
        return answer;
    }

    private static Element first(Element parent) {
        for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    /** An asset as the asset query gives it: its values, without its children. */
    private static Node asset(Node node) {
        Node copy = new Node(node.name, new String[0]);
        copy.values.putAll(node.values);
        return copy;
    }

    private Node hbaPort(String wwn) {
        for (Iterator h = hbas.iterator(); h.hasNext();) {
            for (Iterator p = ((Node) h.next()).children.iterator(); p.hasNext();) {
                Node port = (Node) p.next();
                if (wwn.equals(port.get("PortWWN"))) {
                    return port;
                }
            }
        }
        return null;
    }

    private List seen(String hbaPort) {
        List targetPorts = (List) seen.get(hbaPort);
        return targetPorts != null ? targetPorts : new ArrayList();
    }

    private Node target(String portWwn) {
        for (Iterator it = targets.iterator(); it.hasNext();) {
            Node target = (Node) it.next();
            if (portWwn.equals(target.get("PortWWN"))) {
                return target;
            }
        }
        throw new IllegalStateException("no target " + portWwn);
    }

    private Node ie(String wwn) {
        for (Iterator it = switches.iterator(); it.hasNext();) {
            Node ie = (Node) it.next();
            if (wwn.equals(ie.get("WWN"))) {
                return ie;
            }
        }
        return null;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /**
     * A host with one HBA of two ports: the first logged in to the fabric of the switch stand-in
     * (fcswitch.SwitchAgent, managed at 127.0.0.2) and seeing an array's port with two LUNs, the
     * second on no fabric.
     */
    public static HostAgent example() {
        HostAgent agent = new HostAgent("host1", "host1-4a3b");
        String fabric = "1000006069510e8b";
        agent.addHba(new Node("HBA.ASSET", new String[] {"NodeWWN", "200000e08b010203", "Model", "FC HBA", "Ports", "2"})
            .add(new Node("PORT.ASSET", new String[] {"PortWWN", "210000e08b010203", "FabricName", fabric,
                "PortState", "online", "OSDeviceName", "/dev/cfg/c2"}))
            .add(new Node("PORT.ASSET", new String[] {"PortWWN", "210100e08b010203", "FabricName", NO_FABRIC,
                "PortState", "offline", "OSDeviceName", "/dev/cfg/c3"})));
        agent.addTarget(new Node("FCPTARGET.ASSET", new String[] {"PortWWN", "50020f20000041a1",
                "NodeWWN", "50020f20000041a0", "FabricName", fabric, "DeviceType", "Disk", "IpAddress", "127.0.0.1",
                "VendorId", "VENDOR", "ProductId", "FC ARRAY", "ProductRevision", "0300", "SystemId", "50020f20000041a0",
                "PortType", "N_PORT", "PortState", "online", "PortSpeed", "2Gb"})
            .add(new Node("LUN", new String[] {"LUN", "0", "OSDeviceName", "/dev/rdsk/c2t1d0s2"}))
            .add(new Node("LUN", new String[] {"LUN", "1", "OSDeviceName", "/dev/rdsk/c2t1d1s2"})));
        agent.connect("210000e08b010203", "50020f20000041a1");
        agent.addSwitch(new Node("IE.ASSET", new String[] {"WWN", "1000006069510e8b", "FabricName", fabric,
                "DomainId", "1", "LogicalName", "Switch1", "ModelName", "FC Switch", "VendorName", "VENDOR",
                "Type", "Switch", "ReleaseCode", "3.1"})
            .add(new Node("IE.ADDRESS", new String[] {"Address", "127.0.0.2"})));
        return agent;
    }

    /**
     * The example host whose fabric port sees the array stand-ins at these addresses instead (each
     * with two LUNs), by the world wide names of their node and host port 1, each answering the
     * inquiry as the 6120 that it stands in for (vendor SUN, product T4).
     */
    public static HostAgent example(String[] arrays) throws IOException {
        HostAgent agent = example();
        if (arrays.length > 0) {
            agent.targets.clear();
            agent.seen.clear();
        }
        for (int i = 0; i < arrays.length; i++) {
            int serial = t4array.ArrayServer.serial(InetAddress.getByName(arrays[i]));
            String node = t4array.ArrayServer.portWwn(serial, 0).toLowerCase();
            String port = t4array.ArrayServer.portWwn(serial, 1).toLowerCase();
            agent.addTarget(new Node("FCPTARGET.ASSET", new String[] {"PortWWN", port,
                    "NodeWWN", node, "FabricName", "1000006069510e8b", "DeviceType", "Disk",
                    "IpAddress", arrays[i], "SystemId", node, "PortState", "online",
                    "VendorId", "SUN", "ProductId", "T4", "ProductRevision", "0301"})
                .add(new Node("LUN", new String[] {"LUN", "0", "OSDeviceName", "/dev/rdsk/c2t" + (i + 1) + "d0s2"}))
                .add(new Node("LUN", new String[] {"LUN", "1", "OSDeviceName", "/dev/rdsk/c2t" + (i + 1) + "d1s2"})));
            agent.connect("210000e08b010203", port);
        }
        return agent;
    }

    public static void main(String[] args) throws Exception {
        String[] arrays = new String[Math.max(0, args.length - 1)];
        System.arraycopy(args, Math.min(1, args.length), arrays, 0, arrays.length);
        int port = example(arrays).start(args.length > 0 ? Integer.parseInt(args[0]) : 8320);
        System.out.println("host agent at 127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
