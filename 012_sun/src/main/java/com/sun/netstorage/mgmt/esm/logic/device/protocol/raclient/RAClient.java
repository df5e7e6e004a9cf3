/*
 * Sends queries to a remote agent over HTTP and turns each XML reply into a DeviceClass tree.
 * getHost issues a GET with an empty body. The other five public methods build an RHBAREQUEST with
 * JAXB, fill one query element from caller-supplied WWN arrays, marshal it to formatted XML and
 * POST it. Each request method splits the host string into address and port with parseIP and
 * parsePort, sends through a new RAHttpConnection, and hands the reply text to ParseXMLClass. JAXB
 * failures become RAClientException with FORMAT_ERROR, and RAClientException from the connection
 * is traced and rethrown; main chains the queries so WWNs found in earlier replies feed later
 * ones.
 */
package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

import com.sun.jade.device.util.DeviceClass;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.HBAASSETQUERY;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.HBASPECIFIERType;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.IETOPOLOGYQUERY;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.LUNQUERY;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.ObjectFactory;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.RHBAREQUEST;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.TARGETMAPPINGQUERY;
import com.sun.netstorage.mgmt.esm.agent.host.xml.bean.TARGETSPECIFIERType;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.mellenor.project.component.TraceFacility;

/**
 * This class wraps the java socket connection to the RA
 */
public class RAClient {

    private static final int AGENT_PORT = 8320;
    /**
     * Method names passed to RAHttpConnection.get as its third argument: getHost uses GET, and
     * every JAXB-based query uses POST.
     */
    private static final String GET_REQUEST = "GET";
    private static final String POST_REQUEST = "POST";

    /*
    * Trace
    */
    private TraceFacility.TraceOut outTrace;

    /**
     * This is the name of this class, used for tracing
     */
    private static final String CLASSNAME = "RAClient";



    /**
     * Constructs a client to a RA.
     */
    public RAClient() {
        // Picks the tracer once per client. When a facility singleton exists it supplies this
        // package's tracer; otherwise the console STDTrace is used. Every method checks
        // outTrace.on() before building a message, so trace strings are only built when tracing is
        // enabled.
        TraceFacility tf = TraceFacility.Singleton.get();

        if (tf != null) {
            outTrace = tf.getTracer(RAClient.class.getPackage());
        } else {
            outTrace = new STDTrace();
        }

    }


    /**
     * Returns a response from the Agent.
     *
     * @param timeout - a timeout
     * @return Device - This is the device that represents the Agent
     * @throws RAClientException if a communication error occurred.
     */
    public DeviceClass getHost(String host, int timeout)
            throws RAClientException {
        // The empty string also serves as the request body for the GET below, since rahc.get takes
        // the body as its first argument.
        String result = "";
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHost()", "getHost: " + "Host = " + host + " Timeout value = " + timeout);
        }
        // The null check has to come before parseIP and parsePort, which call indexOf on the host
        // and would otherwise fail with a NullPointerException instead of this
        // IllegalArgumentException.
        if (host == null) {
            throw new IllegalArgumentException();
        }
        // Host and port are split before the connection object is made. A non-numeric port such as
        // "host:abc" raises IllegalArgumentException from parsePort here, before anything is sent.
        RAHttpConnection rahc = new RAHttpConnection(parseIP(host),
                parsePort(host));
        try {
            // A connection failure is traced at FINEST with its stack and rethrown unchanged, so
            // the caller sees the original RAClientException and its error key.
            result = rahc.get(result, timeout, GET_REQUEST);

        } catch (RAClientException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHost()", StackTrace.asString(e));
            }
            throw e;
        }
        DeviceClass dc = null;
        // Parsing runs outside the try, so a failure in ParseXMLClass reaches the caller without
        // being traced or wrapped here.
        ParseXMLClass parsexmlclass = new ParseXMLClass();
        dc = parsexmlclass.parseXML(result);
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHost()", "getHost results = " + dc);
        }
        return dc;
    }

    /**
     * Returns a response from the Agent.
     *
     * @param timeout - a timeout
     * @return Device - This is the device that represents the Agent
     * @throws RAClientException if a communication error occurred.
     */
    public DeviceClass getHBA(String host, int timeout)
            throws RAClientException {
        String result = "";
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBA()", "getHBA: " + "Host = " + host + " Timeout value = " + timeout);
        }
        if (host == null) {
            throw new IllegalArgumentException();
        }
        RAHttpConnection rahc = new RAHttpConnection(parseIP(host),
                parsePort(host));
        try {
            // A fresh JAXBContext is built for the bean package on every call; the same pattern
            // repeats in each POST query method.
            JAXBContext jc = JAXBContext.newInstance("com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory factory = new ObjectFactory();
            RHBAREQUEST rhbaRequest = factory.createRHBAREQUEST();

            // The HBA query takes no parameters. The request holds just an empty HBAQUERY element,
            // unlike the asset and mapping queries, which list port WWNs.
            rhbaRequest.setHBAQUERY(factory.createHBAQUERY());

            Marshaller m = jc.createMarshaller();
            // Formatted output indents the marshalled XML; the same text is both traced and sent
            // as the POST body.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream buf =
                    new ByteArrayOutputStream();
            m.marshal(rhbaRequest, buf);
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBA()", "POST request:\n" + buf.toString());
            }
            // buf.toString() decodes the marshalled bytes with the platform default charset before
            // they are sent.
            result = rahc.get(buf.toString(), timeout, POST_REQUEST);
        } catch (JAXBException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBA()", "Trouble creating the HTTP" +
                        " query\n" + StackTrace.asString(e));
            }
            // Marshalling and context errors are reported as FORMAT_ERROR with the JAXBException
            // as cause, so callers can tell a request-building failure from a communication
            // failure.
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", e);
        } catch (RAClientException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBA()", StackTrace.asString(e));
            }
            throw e;
        }
        DeviceClass dc = null;
        ParseXMLClass parsexmlclass = new ParseXMLClass();
        dc = parsexmlclass.parseXML(result);
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBA()", "getHBA results = " + dc);
        }
        return dc;
    }

    /**
     * Returns a response from the Agent.
     *
     * @param timeout - a timeout
     * @return Device - This is the device that represents the Agent
     * @throws RAClientException if a communication error occurred.
     */
    public DeviceClass getHBAAsset(String[] portWwns, String host,
                                   int timeout)
            throws RAClientException {
        String result = "";
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBAAsset()", "getHBAAsset: " + "Host = " + host + " Timeout value = " + timeout);
        }
        if (host == null) {
            throw new IllegalArgumentException();
        }
        // An empty WWN array is rejected like null, so no asset query is sent without HBASPECIFIER
        // entries. main relies on this exception to skip the query when no ports were found.
        if (portWwns == null || portWwns.length == 0) {
            throw new IllegalArgumentException();
        }
        RAHttpConnection rahc = new RAHttpConnection(parseIP(host),
                parsePort(host));
        try {
            JAXBContext jc = JAXBContext.newInstance("com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory factory = new ObjectFactory();
            RHBAREQUEST rhbaRequest = factory.createRHBAREQUEST();
            HBAASSETQUERY hbaQuery = factory.createHBAASSETQUERY();

            // Specifiers are added to the list returned by the JAXB accessor for the query's
            // specifier elements; nothing else attaches them to hbaQuery.
            List thlist = hbaQuery.getHBASPECIFIER();

            HBASPECIFIERType thst = factory.createHBASPECIFIER();
            // One HBASPECIFIER is added per WWN, in array order; for {"W1", "W2"} the query holds
            // two entries, W1 then W2.
            for (int index = 0; index < portWwns.length; index++) {
                thst.setPortWWN(portWwns[index]);
                thlist.add(thst);
                // Replacing thst after each add keeps every list entry a separate object. Reusing
                // one object would make every entry show the last WWN set. The object created
                // after the final element is never used.
                thst = factory.createHBASPECIFIER();
            }
            rhbaRequest.setHBAASSETQUERY(hbaQuery);

            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream buf =
                    new ByteArrayOutputStream();
            m.marshal(rhbaRequest, buf);
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBAAsset()", "POST request:\n" + buf.toString());
            }
            result = rahc.get(buf.toString(), timeout, POST_REQUEST);
        } catch (JAXBException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBAAsset()", "Trouble creating the HTTP" +
                        " query\n" + StackTrace.asString(e));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", e);
        } catch (RAClientException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBAAsset()", StackTrace.asString(e));
            }
            throw e;
        }
        DeviceClass dc = null;
        ParseXMLClass parsexmlclass = new ParseXMLClass();
        dc = parsexmlclass.parseXML(result);
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBAAsset()", "getHBAAsset results = " + dc);
        }
        return dc;
    }

    /**
     * Returns a response from the Agent.
     *
     * @param timeout - a timeout
     * @return Device - This is the device that represents the Agent
     * @throws RAClientException if a communication error occurred.
     */
    public DeviceClass getLUN(
            String[] adapterPwwns,
            String[] targetPwwns,
            String host, int timeout)
            throws RAClientException {
        String result = "";
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getLUN()", "getLUN: " + "Host = " + host + " Timeout value = " + timeout);
        }
        if (host == null) {
            throw new IllegalArgumentException();
        }
        if (adapterPwwns == null || adapterPwwns.length == 0) {
            throw new IllegalArgumentException();
        }
        if (targetPwwns == null || targetPwwns.length == 0) {
            throw new IllegalArgumentException();
        }
        // Adapter and target arrays are paired by index, so their lengths must match. Adapter {A1,
        // A1} with target {T1, T2} yields two TARGETSPECIFIER entries, (A1, T1) and (A1, T2).
        if (adapterPwwns.length != targetPwwns.length) {
            throw new IllegalArgumentException();
        }
        RAHttpConnection rahc = new RAHttpConnection(parseIP(host),
                parsePort(host));
        try {
            JAXBContext jc = JAXBContext.newInstance("com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory factory = new ObjectFactory();
            RHBAREQUEST rhbaRequest = factory.createRHBAREQUEST();
            LUNQUERY lunQuery = factory.createLUNQUERY();

            // LUN specifiers use the same TARGETSPECIFIER pairing as getIE; only the enclosing
            // query element differs.
            List thlist = lunQuery.getTARGETSPECIFIER();

            TARGETSPECIFIERType thst = factory.createTARGETSPECIFIER();
            for (int index = 0; index < adapterPwwns.length; index++) {
                thst.setAdapterPWWN(adapterPwwns[index]);
                thst.setTargetPWWN(targetPwwns[index]);
                thlist.add(thst);
                // A new specifier is created after each add for the same reason as in getHBAAsset:
                // each pair must be its own object in the list.
                thst = factory.createTARGETSPECIFIER();
            }
            rhbaRequest.setLUNQUERY(lunQuery);

            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream buf =
                    new ByteArrayOutputStream();
            m.marshal(rhbaRequest, buf);
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getLUN()", "POST request:\n" + buf.toString());
            }
            result = rahc.get(buf.toString(), timeout, POST_REQUEST);
        } catch (JAXBException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getLUN()", "Trouble creating the HTTP" +
                        " query\n" + StackTrace.asString(e));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", e);
        } catch (RAClientException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getLUN()", StackTrace.asString(e));
            }
            throw e;
        }
        DeviceClass dc = null;
        ParseXMLClass parsexmlclass = new ParseXMLClass();
        dc = parsexmlclass.parseXML(result);
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getLUN()", "getLUN results = " + dc);
        }
        return dc;
    }

    /**
     * Returns a response from the Agent.
     *
     * @param timeout - a timeout
     * @return Device - This is the device that represents the Agent
     * @throws RAClientException if a communication error occurred.
     */
    public DeviceClass getIE(
            String[] adapterPwwns,
            String[] targetPwwns,
            String host, int timeout)
            throws RAClientException {
        String result = "";
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getIE()", "getIE: " + "Host = " + host + " Timeout value = " + timeout);
        }
        if (host == null) {
            throw new IllegalArgumentException();
        }
        if (adapterPwwns == null || adapterPwwns.length == 0) {
            throw new IllegalArgumentException();
        }
        if (targetPwwns == null || targetPwwns.length == 0) {
            throw new IllegalArgumentException();
        }
        // Same pairing rules as getLUN. main fills these arrays with HBA port WWNs matched by
        // fabric name to IE WWNs.
        if (adapterPwwns.length != targetPwwns.length) {
            throw new IllegalArgumentException();
        }
        RAHttpConnection rahc = new RAHttpConnection(parseIP(host),
                parsePort(host));
        try {
            JAXBContext jc = JAXBContext.newInstance("com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory factory = new ObjectFactory();
            RHBAREQUEST rhbaRequest = factory.createRHBAREQUEST();
            IETOPOLOGYQUERY ieQuery = factory.createIETOPOLOGYQUERY();

            List thlist = ieQuery.getTARGETSPECIFIER();

            TARGETSPECIFIERType thst = factory.createTARGETSPECIFIER();
            for (int index = 0; index < adapterPwwns.length; index++) {
                thst.setAdapterPWWN(adapterPwwns[index]);
                thst.setTargetPWWN(targetPwwns[index]);
                thlist.add(thst);
                thst = factory.createTARGETSPECIFIER();
            }
            // The request carries an IETOPOLOGYQUERY rather than a LUNQUERY; apart from that
            // element, the body is built like the LUN request.
            rhbaRequest.setIETOPOLOGYQUERY(ieQuery);

            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream buf =
                    new ByteArrayOutputStream();
            m.marshal(rhbaRequest, buf);
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getIE()", "POST request:\n" + buf.toString());
            }
            result = rahc.get(buf.toString(), timeout, POST_REQUEST);
        } catch (JAXBException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getIE()", "Trouble creating the HTTP" +
                        " query\n" + StackTrace.asString(e));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", e);
        } catch (RAClientException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getIE()", StackTrace.asString(e));
            }
            throw e;
        }
        DeviceClass dc = null;
        ParseXMLClass parsexmlclass = new ParseXMLClass();
        dc = parsexmlclass.parseXML(result);
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getIE()", "getIE results = " + dc);
        }
        return dc;
    }

    /**
     * Returns a response from the Agent.
     *
     * @param timeout - a timeout
     * @return Device - This is the device that represents the Agent
     * @throws RAClientException if a communication error occurred.
     */
    public DeviceClass getTargetMappings(String[] portWwns, String host,
                                         int timeout)
            throws RAClientException {
        String result = "";
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getTargetMappings()", "getTargetMappings: " + "Host = " + host + " Timeout value = " + timeout);
        }
        if (host == null) {
            throw new IllegalArgumentException();
        }
        // Target mappings are requested per HBA port. They use HBASPECIFIER entries like the asset
        // query, but wrapped in a TARGETMAPPINGQUERY.
        if (portWwns == null || portWwns.length == 0) {
            throw new IllegalArgumentException();
        }
        RAHttpConnection rahc = new RAHttpConnection(parseIP(host),
                parsePort(host));
        try {
            JAXBContext jc = JAXBContext.newInstance("com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory factory = new ObjectFactory();
            RHBAREQUEST rhbaRequest = factory.createRHBAREQUEST();
            TARGETMAPPINGQUERY targetMappingQuery = factory.createTARGETMAPPINGQUERY();

            List thlist = targetMappingQuery.getHBASPECIFIER();

            HBASPECIFIERType thst = factory.createHBASPECIFIER();
            for (int index = 0; index < portWwns.length; index++) {
                thst.setPortWWN(portWwns[index]);
                thlist.add(thst);
                thst = factory.createHBASPECIFIER();
            }
            rhbaRequest.setTARGETMAPPINGQUERY(targetMappingQuery);

            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            ByteArrayOutputStream buf =
                    new ByteArrayOutputStream();
            m.marshal(rhbaRequest, buf);
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getTargetMappings()", "POST request:\n" + buf.toString());
            }
            result = rahc.get(buf.toString(), timeout, POST_REQUEST);
        } catch (JAXBException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getTargetMappings()", "Trouble creating the HTTP" +
                        " query\n" + StackTrace.asString(e));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", e);
        } catch (RAClientException e) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getTargetMappings()", StackTrace.asString(e));
            }
            throw e;
        }
        DeviceClass dc = null;
        ParseXMLClass parsexmlclass = new ParseXMLClass();
        dc = parsexmlclass.parseXML(result);
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getTargetMappings()", "getTargetMappings results = " + dc);
        }
        return dc;
    }


    private String parseIP(String ip) {
        String theIP = ip;
        int indexOfColon = ip.indexOf(':');
        if (indexOfColon != -1) {
            theIP = ip.substring(0, indexOfColon);
        }
        return theIP;
    }

    /**
     * Reads the text after the first colon as the port, falling back to AGENT_PORT when there is
     * no colon: "h:9000" gives 9000 and "h" gives 8320. A trailing colon with nothing after it, or
     * a non-numeric suffix, makes parseInt fail, and that is reported as IllegalArgumentException.
     */
    private int parsePort(String ip) throws IllegalArgumentException {
        int indexOfColon = ip.indexOf(':');
        int theport = AGENT_PORT;
        String myport = "";
        try {
            if (indexOfColon != -1) {
                myport = ip.substring(indexOfColon + 1);
                theport = Integer.parseInt(myport);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException();
        }
        return theport;
    }


    /**
     * Runs the six queries in order against the host given as the first argument, each in its own
     * try so one failure does not stop the rest. Lists collected from earlier replies feed later
     * requests. If the HBA query fails, the asset, LUN, IE and mapping queries get empty input,
     * which their argument checks turn into skip messages.
     */
    public static void main(String args[]) {
        RAClient myclient = new RAClient();
        // hbaWwns and hbaFns are filled together, one entry per port, so the same index in both
        // refers to the same HBA port. The IE matching below depends on that alignment.
        ArrayList hbaWwns = new ArrayList();
        ArrayList hbaFns = new ArrayList();
        ArrayList adapterPwwns = new ArrayList();
        ArrayList targetPwwns = new ArrayList();
        ArrayList lunAdapterPwwns = new ArrayList();
        ArrayList ieWwns = new ArrayList();

        DeviceClass dc = null;
        try {
            dc = myclient.getHost(args[0], 5);
            System.out.println("----> ping results: \n" + dc);

        } catch (RAClientException e) {
            myclient.printError(e);
        }
        try {
            dc = myclient.getHBA(args[0], 5);
            System.out.println("----> hba results: \n" + dc);
            // The HBA reply is walked two levels deep, adapters and then their ports, and each
            // port's PortWWN and FabricName are recorded.
            Iterator connections = dc.getChildren();
            DeviceClass port = null;
            while (connections.hasNext()) {
                DeviceClass hba = (DeviceClass) connections.next();
                Iterator ports = hba.getChildren();
                while (ports.hasNext()) {
                    port = (DeviceClass) ports.next();
                    System.out.println("----> Port WWN = " + port.getProperty("PortWWN"));
                    System.out.println("----> Fabric Name = " + port.getProperty("FabricName"));
                    hbaWwns.add(port.getProperty("PortWWN"));   //load HBA WWN into hbaWwns array
                    hbaFns.add(port.getProperty("FabricName"));   //load HBA Fabric Name into hbaFns array
                }
            }
        } catch (RAClientException e) {
            myclient.printError(e);
        }
        try {
            //Load hbaWwns into an array for the HBA asset query
            String[] tempPortWwns = new String[hbaWwns.size()];
            for (int x = 0; x < hbaWwns.size(); x++) {
                tempPortWwns[x] = ((String) hbaWwns.get(x));
            }
            // The asset query gets a timeout of 10, while every other call here uses 5.
            dc = myclient.getHBAAsset(tempPortWwns, args[0], 10);
            System.out.println("----> hba asset results: \n" + dc);
            Iterator connections = dc.getChildren();

            while (connections.hasNext()) {
                // Records whose FabricName still equals this default are skipped. Only
                // connectivity records reporting a different fabric name contribute adapter/target
                // pairs.
                String aFabricName = "0000000000000000";
                DeviceClass hbaAssetObject = (DeviceClass) connections.next();
                // ADAPTER.CONNECTIVITY records supply the pairs for the LUN query: each child
                // port's PortWWN is paired with the record's AdapterPWWN, so both lists stay the
                // same length.
                if (hbaAssetObject.getClassName().equals("ADAPTER.CONNECTIVITY")) {      //This is a CNF and should have an adapter child
                    String aPortWwn = hbaAssetObject.getProperty("AdapterPWWN");
                    //  Now drill down to see if there's a target on this port
                    aFabricName = hbaAssetObject.getProperty("FabricName");
                    if (!aFabricName.equals("0000000000000000")) {                        // FabricName is no longer a wildcard
                        Iterator ports = hbaAssetObject.getChildren();
                        DeviceClass port = null;
                        // getChildren may return null for a record without children, so the loop
                        // is guarded here.
                        if (ports != null) {
                            while (ports.hasNext()) {
                                port = (DeviceClass) ports.next();
                                System.out.println("----> adapter WWN = " + aPortWwn);
                                System.out.println("----> FCP Port WWN = " + port.getProperty("PortWWN"));
                                //  Load the adapter PWWN and target PWWN into an ArrayList.
                                adapterPwwns.add(aPortWwn);
                                targetPwwns.add(port.getProperty("PortWWN"));
                            }
                        }
                    }
                }
                // IE.ASSET records are matched to an HBA port by fabric name. indexOf returns the
                // first match, so when two ports share a fabric, only the first port's WWN is
                // paired with the IE.
                if (hbaAssetObject.getClassName().equals("IE.ASSET")) {   //See if there's a matching fabric name among the HBA fabric names
                    String ieFabricName = hbaAssetObject.getProperty("FabricName");
                    int indexOfFabric = hbaFns.indexOf(ieFabricName);
                    System.out.println("----> aFabricName = " + ieFabricName + "   index = " + indexOfFabric);
                    if (indexOfFabric != -1) {   //We have found it
                        //  Get the PWWN assigned to that FN
                        lunAdapterPwwns.add(hbaWwns.get(indexOfFabric));
                        ieWwns.add(hbaAssetObject.getProperty("WWN"));
                        System.out.println("----> IE pointers: adapter = " + hbaWwns.get(indexOfFabric) + "   WWN = " + hbaAssetObject.getProperty("WWN"));
                    }
                }
            }

        } catch (RAClientException e) {
            myclient.printError(e);
        } catch (IllegalArgumentException e) {
            System.out.println("----> hba asset query skipped: no HBA port WWNs");
        }

        try {
            //take a list of wwns
            String[] tempPortWwns = new String[adapterPwwns.size()];
            for (int x = 0; x < adapterPwwns.size(); x++) {
                tempPortWwns[x] = ((String) adapterPwwns.get(x));
            }
            String[] tempTargetPwwns = new String[targetPwwns.size()];
            for (int x = 0; x < targetPwwns.size(); x++) {
                tempTargetPwwns[x] = ((String) targetPwwns.get(x));
            }
            // With no targets found, both arrays are empty and getLUN throws
            // IllegalArgumentException, which is caught here so the later steps still run.
            dc = myclient.getLUN(tempPortWwns, tempTargetPwwns, args[0], 5);
            System.out.println("----> lun results: \n" + dc);

        } catch (RAClientException e) {
            myclient.printError(e);
        } catch (IllegalArgumentException e) {
            System.out.println("----> lun query skipped: no adapter/target pairs");
        }

        // IE pairs come from the fabric-name matches collected above: lunAdapterPwwns[i] goes with
        // ieWwns[i]. Both lists grow together, so their lengths always match.
        try {
            //take a list of wwns
            String[] tempPortWwns = new String[lunAdapterPwwns.size()];
            for (int x = 0; x < lunAdapterPwwns.size(); x++) {
                tempPortWwns[x] = ((String) lunAdapterPwwns.get(x));
            }
            String[] tempTargetPwwns = new String[ieWwns.size()];
            for (int x = 0; x < ieWwns.size(); x++) {
                tempTargetPwwns[x] = ((String) ieWwns.get(x));
            }
            dc = myclient.getIE(tempPortWwns, tempTargetPwwns, args[0], 5);
            System.out.println("----> ie results: \n" + dc);

        } catch (RAClientException e) {
            myclient.printError(e);
        } catch (IllegalArgumentException e) {
            System.out.println("----> ie query skipped: no adapter/IE pairs");
        }

        // Target mappings reuse every HBA port WWN from the HBA query, not just the ports where
        // targets were found.
        try {
            //take a list of wwns
            String[] tempPortWwns = new String[hbaWwns.size()];
            for (int x = 0; x < hbaWwns.size(); x++) {
                tempPortWwns[x] = ((String) hbaWwns.get(x));
            }
            dc = myclient.getTargetMappings(tempPortWwns, args[0], 5);
            System.out.println("----> target mapping results: \n" + dc);

        } catch (RAClientException e) {
            myclient.printError(e);
        } catch (IllegalArgumentException e) {
            System.out.println("----> target mapping query skipped: no HBA port WWNs");
        }
    }

    /**
     * Prints only the exception's error key followed by blank lines; the message and cause are not
     * shown.
     */
    private void printError(RAClientException e) {
        System.out.println("----> Error key = " + e.getError());
        System.out.println("\n\n");
    }

    /**
     * Console tracer used by the constructor when no TraceFacility singleton exists.
     */
    private class STDTrace implements TraceFacility.TraceOut {
        private boolean on = true;

        private STDTrace() {
            // Tracing is on only when the standalone.trace system property is set to a non-empty
            // value. The property is read once, at construction.
            if (System.getProperty("standalone.trace", "").equals("")) {
                on = false;
            }
        }

        public boolean on() {
            return on;
        }

        public void trace(String s) {
            System.out.println(s);
        }

        public void trace(Level level, String s) {
            System.out.println(level + "   " + s);
        }

        /**
         * Class, method and message are joined with no separator, e.g. "FINE
         * RAClientgetHost()getHost: ...".
         */
        public void trace(Level level, String c, String m, String s) {
            System.out.println(level + "   " + c + m + s);
        }
    }
}
