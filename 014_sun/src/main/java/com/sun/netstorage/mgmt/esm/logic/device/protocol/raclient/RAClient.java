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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.mellenor.project.component.TraceFacility;


/**
 * Implementation of Remote Agent Client.
 */
public class RAClient {



    /**
     * This default port applies when the host string carries no ":port" part.
     */
    private static final int AGENT_PORT = 8320;

    /**
     * GET_REQUEST and POST_REQUEST are passed to RAHttpConnection.get to choose the HTTP method.
     * Queries that send a JAXB body use POST.
     */
    private static final String GET_REQUEST = "GET";
    private static final String POST_REQUEST = "POST";
    private static final String EMAGENT_FILE = "/esmagent/emagent";

    private TraceFacility.TraceOut outTrace;
    private static final String CLASSNAME = "RAClient";
    // Enable some extra tracing
    private boolean expandedTrace = false;
    private static Logger logger = Logger.getLogger(RAClient.class.getPackage().getName());

    



    public RAClient()
    {
        // The shared trace facility is used when one is registered. Otherwise the class falls back
        // to printing on standard output.
        TraceFacility facility = TraceFacility.Singleton.get();

        if (facility != null) {
            outTrace = facility.getTracer(RAClient.class.getPackage());
        } else {
            outTrace = new STDTrace();
        }

        // Any value, including an empty one, enables expandedTrace. Expanded output still needs
        // outTrace.on() to be true as well.
        if(System.getProperty("raclient.expanded.trace") != null) {
            expandedTrace = true;
        }
    }



    /**
     * Gets the device path information from a host.  Agent must be running.
     *
     * @param host The host to query for the device path information.  A
     * string of the format ipaddress:(0-65534).
     * @param timeout The amount of time to wait for a response
     * from the host.
     * @return the device tree.
     * @throws RAClientException if an error occurs
     * @throws IllegalArgumentException if the host name is null
     * or its port is not a number.
     */
    public DeviceClass getDevicePaths(final String host,
            final int timeout) throws RAClientException {
        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getDevicePath()",
                "getDevicePath: Host = " + host + " Timeout value = "
                        + timeout);
        }

        // This check must stay ahead of the connection constructor, because parseIP and parsePort
        // dereference host and would otherwise throw NullPointerException instead of the
        // documented IllegalArgumentException. The trace above runs first and may print "null".
        if (host == null) {
            throw new IllegalArgumentException();
        }

        // Only this query targets EMAGENT_FILE. The other queries use the connection's default
        // path.
        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host), EMAGENT_FILE);

        try {
            // Results is all HTTP XML at this point.
            result = con.get("", timeout, GET_REQUEST);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getDevicePaths()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            String detail = "RAClientException HOST=" + host;
            logger.logp(
                    Level.SEVERE,
                    CLASSNAME,
                    "getDevicePaths(String,int)",
                    detail,
                    rae);
            throw rae;
        }

        // The parser runs only on a successful response. Every error path above leaves the method
        // by throwing.
        dc = new ParseXMLClass().parseXML(result);

        // Parsed out our device path from the response.  Hand it back.
        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getDevicePat()",
                    "getDevicePath results = " + dc);
        }

        // Dropping the reference lets the possibly large response text be collected before the
        // caller finishes with the tree.
        result = null;
        
        return dc;
    }





    /**
     * Gets the host information from a host.  Agent must be running.
     *
     * @param host The host to query for the device path information.  A
     * string of the format ipaddress:(0-65534).
     * @param timeout The amount of time to wait for a response
     * from the host.
     * @return the device tree.
     * @throws RAClientException if an error occurs
     * @throws IllegalArgumentException if the host name is null
     * or its port is not a number.
     */
    public DeviceClass getHost(final String host, final int timeout)
            throws RAClientException {
        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHost()",
                    "getHost: Host = " + host + " Timeout value = " +
                            timeout);
        }

        if (host == null) {
            throw new IllegalArgumentException();
        }

        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host));

        try {
            result = con.get("", timeout, GET_REQUEST);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHost()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            String detail = "RAClientException HOST=" + host;
            logger.logp(
                    Level.SEVERE,
                    CLASSNAME,
                    "getHost(String,int)",
                    detail,
                    rae);
            throw rae;
        }

        // Gets device object tree.
        dc = new ParseXMLClass().parseXML(result);

        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHost()",
                    "getHost results = " + dc);
        }

        // Kill off results String to get it out of memory.
        result = null;
        
        return dc;
    }






    /**
     * Get the HBA information (DeviceClass tree)
     *
     * @param host the destination host
     * @param timeout of the request
     * @return DeviceClass tree for the device
     * @throws RAClientException if contacting the host fails in any way
     * @see DeviceClass
     */
    public DeviceClass getHBA(final String host, final int timeout)
            throws RAClientException {

        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBA()",
                    "getHBA: Host = " + host + " Timeout value = " +
                            timeout);
        }

        if (host == null) {
            throw new IllegalArgumentException();
        }

        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host));

        try {
            // The context is built for the whole bean package on every call, so each request pays
            // its creation cost. A failure here or in marshalling surfaces as JAXBException.
            JAXBContext jc = JAXBContext.newInstance(
                    "com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory of = new ObjectFactory();
            RHBAREQUEST rq = of.createRHBAREQUEST();

            rq.setHBAQUERY(of.createHBAQUERY());

            Marshaller m = jc.createMarshaller();

            // The request body is sent as formatted XML. The same string is what appears in the
            // expanded trace.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            m.marshal(rq, outStream);

            if (outTrace.on() && expandedTrace) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBA()",
                        "POST request:\n" + outStream.toString());
            }

            // results is essentially HTTP and XML at this point.
            result = con.get(outStream.toString(), timeout, POST_REQUEST);
        } catch(JAXBException jbe) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBA()",
                        "Trouble creating the HTTP query\n" +
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(jbe));
            }
            // Marshalling failures are wrapped as FORMAT_ERROR so that callers only ever see
            // RAClientException from these queries.
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", jbe);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBA()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            // Transport errors are logged at SEVERE with the host and then rethrown unchanged, so
            // the caller receives the original exception.
            String detail = "RAClientException HOST=" + host;
            logger.logp(
                    Level.SEVERE,
                    CLASSNAME,
                    "getHBA(String,int)",
                    detail,
                    rae);
            throw rae;
        }

        // Parse the device tree from the response.
        dc = new ParseXMLClass().parseXML(result);

        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBA()",
                    "getHBA results = " + dc);
        }

        // Kill off results String to get it out of memory.
        result = null;
        
        return dc;
    }






    /**
     * Gets the HBA connectivity information from a host.
     * Agent must be running.  The fabric names of the 
     * HBAs specified must be real fabric names that connect
     * to a SAN.
     *
     * @param hbawwns The PortWWNs of the HBAs to query for
     * port connectivity.
     * @param host The host to query for the HBA asset
     * information.  A string of the format
     * ipaddress:(0-65534).
     * @param timeout The amount of time to wait for
     * a response from the host.
     * @return the HBA and HBA connectivity as a device tree.
     * @throws RAClientException if an error occurs
     * @throws IllegalArgumentException if the host name is null,
     * the port wwn array is null or empty, or the port is not a
     * number.
     */
    public DeviceClass getHBAAsset(final String[] hbawwns,
            final String host, final int timeout)
            throws RAClientException {
        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBAAsset()",
                    "getHBAAsset: Host = " + host + " Timeout value = " +
                            timeout);
        }

        if (host == null) {
            throw new IllegalArgumentException();
        }
        // At least one WWN is required. An empty array would produce a query with no specifiers.
        if ((hbawwns == null) || (hbawwns.length == 0)) {
            throw new IllegalArgumentException();
        }

        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host));

        try {
            JAXBContext jc = JAXBContext.newInstance(
                    "com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory of = new ObjectFactory();
            RHBAREQUEST rq = of.createRHBAREQUEST();
            HBAASSETQUERY haq = of.createHBAASSETQUERY();
            List hbaspecList = haq.getHBASPECIFIER();

            int i;
            // One specifier is created before the loop and a fresh one after each add, so every
            // list entry is a distinct object. If the same instance were reused, the list would
            // hold N references to one object, and the marshalled request would repeat the last
            // WWN N times.
            HBASPECIFIERType hb = of.createHBASPECIFIER();
            for (i = 0; i < hbawwns.length; i++) {
                hb.setPortWWN(hbawwns[i]);
                hbaspecList.add(hb);
                hb = of.createHBASPECIFIER();
            }

            rq.setHBAASSETQUERY(haq);
            Marshaller m = jc.createMarshaller();

            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            m.marshal(rq, outStream);

            if (outTrace.on() && expandedTrace) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBAAsset()",
                        "POST request:\n" + outStream.toString());
            }

            // Results is essentially HTTP and XML at this point.
            result = con.get(outStream.toString(), timeout, POST_REQUEST);
        } catch(JAXBException jbe) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBAAsset()",
                        "Trouble creating the HTTP query\n" +
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(jbe));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", jbe);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getHBAAsset()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            String detail = "RAClientException HOST=" + host;
            logger.logp(
                    Level.SEVERE,
                    CLASSNAME,
                    "getHBAAsset()",
                    detail,
                    rae);
            throw rae;
        }

        dc = new ParseXMLClass().parseXML(result);

        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getHBAAsset()",
                    "getHBAAsset results = " + dc);
        }

        // Kill off results String to get it out of memory.
        result = null;
        
        return dc;
    }





    /**
     * Gets the LUN information from a host.
     * Agent must be running.  The fabric name
     * of the HBAs and targets specified must be
     * real fabric names that we connect to a SAN.
     *
     * @param hbawwns The port WWNs of the HBAs to query for
     * port connectivity.
     * @param targetwwns The port WWNs of the target to query
     * for port connectivity.  This must have the same number
     * of elements as hbawwns.
     * @param host The host to query for the HBA asset
     * information.  A string of the format
     * ipaddress:(0-65534).
     * @param timeout The amount of time to wait for
     * a response from the host.
     * @return the LUN as a device tree.
     * @throws RAClientException if an error occurs
     * @throws IllegalArgumentException if the host name is null, the
     * hba port array or target port array is null or empty, the arrays
     * differ in length, or the port is not a number.
     */
    public DeviceClass getLUN(final String[] hbawwns,
            final String[] targetwwns, final String host,
            final int timeout)
            throws RAClientException {
        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getLUN()",
                    "getLUN: Host = " + host + " Timeout value = " +
                            timeout);
        }

        if (host == null) {
            throw new IllegalArgumentException();
        }
        if ((hbawwns == null) || (hbawwns.length == 0)) {
            throw new IllegalArgumentException();
        }
        if ((targetwwns == null) || (targetwwns.length == 0)) {
            throw new IllegalArgumentException();
        }
        // The WWN arrays are consumed as parallel pairs, so equal length is required. Rejecting a
        // mismatch here stops the pairing loop from indexing past the shorter array.
        if (hbawwns.length != targetwwns.length) {
            throw new IllegalArgumentException();
        }

        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host));

        try {
            JAXBContext jc = JAXBContext.newInstance(
                    "com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory of = new ObjectFactory();
            RHBAREQUEST rq = of.createRHBAREQUEST();
            LUNQUERY lunq = of.createLUNQUERY();
            List tgtspecList = lunq.getTARGETSPECIFIER();

            int i;
            // Each pass pairs hbawwns[i] with targetwwns[i] in a new specifier, so the two arrays
            // are matched by index. For example, {A1, A2} with {T1, T2} sends the pairs (A1,T1)
            // and (A2,T2). The length check above guarantees the loop never runs past either
            // array.
            TARGETSPECIFIERType ts = of.createTARGETSPECIFIER();
            for (i = 0; i < hbawwns.length; i++) {
                ts.setAdapterPWWN(hbawwns[i]);
                ts.setTargetPWWN(targetwwns[i]);
                tgtspecList.add(ts);
                ts = of.createTARGETSPECIFIER();
            }

            rq.setLUNQUERY(lunq);
            Marshaller m = jc.createMarshaller();

            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            m.marshal(rq, outStream);

            if (outTrace.on() && expandedTrace) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getLUN()",
                        "POST request:\n" + outStream.toString());
            }

            // Results is essentially HTTP and XML at this point.
            result = con.get(outStream.toString(), timeout, POST_REQUEST);
        } catch(JAXBException jbe) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getLUN()",
                        "Trouble creating the HTTP query\n" +
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(jbe));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", jbe);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getLUN()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            throw rae;
        }

        dc = new ParseXMLClass().parseXML(result);

        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getLUN()",
                    "getLUN results = " + dc);
        }

        // Kill off results String to get it out of memory.
        result = null;
        
        return dc;
    }





    /**
     * Gets the IE information from a host.
     * Agent must be running.  The fabric name
     * of the HBAs and targets specified must be
     * real fabric names that we connect to a SAN.
     *
     * @param hbawwns The port WWNs of the HBAs to query for
     * port connectivity.
     * @param targetwwns The port WWNs of the target to query
     * for port connectivity.  This must have the same number
     * of elements as hbawwns.
     * @param host The host to query for the HBA asset
     * information.  A string of the format
     * ipaddress:(0-65534).
     * @param timeout The amount of time to wait for
     * a response from the host.
     * @return the IE topology as a device tree.
     * @throws RAClientException if an error occurs
     * @throws IllegalArgumentException if the host name is null, the
     * hba port array or target port array is null or empty, the arrays
     * differ in length, or the port is not a number.
     */
    public DeviceClass getIE(final String[] hbawwns,
            final String[] targetwwns, final String host,
            final int timeout)
            throws RAClientException {
        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getIE()",
                    "getIE: Host = " + host + " Timeout value = " +
                            timeout);
        }

        if (host == null) {
            throw new IllegalArgumentException();
        }
        if ((hbawwns == null) || (hbawwns.length == 0)) {
            throw new IllegalArgumentException();
        }
        if ((targetwwns == null) || (targetwwns.length == 0)) {
            throw new IllegalArgumentException();
        }
        // The WWN arrays are consumed as parallel pairs, so equal length is required before
        // building the query.
        if (hbawwns.length != targetwwns.length) {
            throw new IllegalArgumentException();
        }

        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host));

        try {
            JAXBContext jc = JAXBContext.newInstance(
                    "com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory of = new ObjectFactory();
            RHBAREQUEST rq = of.createRHBAREQUEST();
            IETOPOLOGYQUERY startopq = of.createIETOPOLOGYQUERY();
            List tgtspecList = startopq.getTARGETSPECIFIER();

            int i;
            // Each pass pairs hbawwns[i] with targetwwns[i] in a new specifier, the same way as in
            // getLUN. A fresh object is created after each add so that the list entries stay
            // distinct.
            TARGETSPECIFIERType ts = of.createTARGETSPECIFIER();
            for (i = 0; i < hbawwns.length; i++) {
                ts.setAdapterPWWN(hbawwns[i]);
                ts.setTargetPWWN(targetwwns[i]);
                tgtspecList.add(ts);
                ts = of.createTARGETSPECIFIER();
            }

            rq.setIETOPOLOGYQUERY(startopq);
            Marshaller m = jc.createMarshaller();

            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            m.marshal(rq, outStream);

            if (outTrace.on() && expandedTrace) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getIE()",
                        "POST request:\n" + outStream.toString());
            }

            // Results is essentially HTTP and XML at this point.
            result = con.get(outStream.toString(), timeout, POST_REQUEST);
        } catch(JAXBException jbe) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getIE()",
                        "Trouble creating the HTTP query\n" +
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(jbe));
                }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", jbe);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getIE()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            throw rae;
        }

        dc = new ParseXMLClass().parseXML(result);

        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getIE()",
                    "getIE results = " + dc);
        }

        // Kill off results String to get it out of memory.
        result = null;
        
        return dc;
    }





    /**
     * Get the Make the target mapping query to a host.
     *
     * @param adapterPWWNs the Port WWNs of the adapters to query.
     * @param host the string addr ip:port of the amphost to query the host.
     * @param timeout the time out value for the xml query.
     * @return the device tree of the adapter results.
     * @throws RAClientException if the connection fails to be made.
     */
    public DeviceClass getTargetMappings(final String[] adapterPWWNs,
            final String host, final int timeout)
            throws RAClientException {

        DeviceClass dc = null;
        String result = "";

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "getTargetMappings()",
                    "getTargetMappings: Host = " + host +
                    " Timeout value = " + timeout);
        }

        if (host == null) {
            throw new IllegalArgumentException();
        }
        // At least one adapter WWN is required before the query is built.
        if ((adapterPWWNs == null) || (adapterPWWNs.length == 0)) {
            throw new IllegalArgumentException();
        }

        RAHttpConnection con = new RAHttpConnection(parseIP(host),
                parsePort(host));

        try {
            JAXBContext jc = JAXBContext.newInstance(
                    "com.sun.netstorage.mgmt.esm.agent.host.xml.bean");
            ObjectFactory of = new ObjectFactory();
            RHBAREQUEST rq = of.createRHBAREQUEST();
            TARGETMAPPINGQUERY tmq = of.createTARGETMAPPINGQUERY();
            List hbaspecList = tmq.getHBASPECIFIER();

            int i;
            // A fresh specifier is created after each add so that every adapter WWN keeps its own
            // entry in the marshalled query.
            HBASPECIFIERType hb = of.createHBASPECIFIER();
            for (i = 0; i < adapterPWWNs.length; i++) {
                hb.setPortWWN(adapterPWWNs[i]);
                hbaspecList.add(hb);
                hb = of.createHBASPECIFIER();
            }

            rq.setTARGETMAPPINGQUERY(tmq);
            Marshaller m = jc.createMarshaller();

            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            m.marshal(rq, outStream);

            if (outTrace.on() && expandedTrace) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getTargetMappings()",
                        "POST request:\n" + outStream.toString());
            }

            // Results is essentially HTTP and XML at this point.
            result = con.get(outStream.toString(), timeout, POST_REQUEST);
        } catch(JAXBException jbe) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getTargetMappings()",
                        "Trouble creating the HTTP query\n" +
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(jbe));
            }
            throw new RAClientException(RAClientException.FORMAT_ERROR,
                    "Trouble creating the HTTP query", jbe);
        } catch(RAClientException rae) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINEST, CLASSNAME, "getTargetMappings()",
                        com.sun.netstorage.mgmt.esm.util.trace.StackTrace.
                        asString(rae));
            }
            throw rae;
        }

        // Parse the device tree from the response.
        dc = new ParseXMLClass().parseXML(result);

        if (outTrace.on() && expandedTrace) {
            outTrace.trace(Level.FINE, CLASSNAME, "getTargetMappings()",
                    "getTargetMappings results = " + dc);
        }

        // Kill off results String to get it out of memory.
        result = null;
        
        return dc;
    }




  
    

    /**
     * parses out the ip address from the <code>host</code>.
     * @param host the hostname to the agent.
     * @return the ip address of the destination.
     */
    private String parseIP(final String host) {
        String ip = host;
        int index = host.indexOf(':');

        if (index != -1) {
            ip = host.substring(0, index);
        }
        return ip;
    }





    /**
     * parses out the port from the <code>host</code>.
     * @param host the hostname to the agent.
     * @return the port to send the message.
     * @exception IllegalArgumentException if the port is not
     * formated correctly.
     */
    private int parsePort(final String host)
            throws IllegalArgumentException {
        int index = host.indexOf(':');
        int port = AGENT_PORT;

        try {
            if (index != -1) {
                String sPort = host.substring(index + 1);

                port = Integer.parseInt(sPort);
            }
        } catch(NumberFormatException nfe) {
            // A non-numeric port, such as "host:abc" or "host:", is reported as
            // IllegalArgumentException rather than NumberFormatException, which matches the public
            // methods' documented contract.
            throw new IllegalArgumentException();
        }

        return port;
    }



    


    public static void main(String[] args) {
        RAClient ra = new RAClient();
        DeviceClass dc = null;

        // PortWWN
        ArrayList firstStage = new ArrayList();

        // FabricName
        ArrayList secondStage = new ArrayList();
        ArrayList adapterPWWN = new ArrayList();
        ArrayList targetPWWN = new ArrayList();
        ArrayList adapterPWWNFab = new ArrayList();
        ArrayList targetPWWNFab = new ArrayList();

        
        try {
            // args[0] is the host string in ip or ip:port form, and each query waits 15 for a
            // response. Each stage catches its own RAClientException so that later stages still
            // run.
            dc = ra.getHost(args[0], 15);
        } catch(RAClientException rae) {
            ra.printError(rae);
        }

        try {
            dc = ra.getDevicePaths(args[0], 15);
        } catch(RAClientException rae) {
            ra.printError(rae);
        }

        // Get the HBAs
        try {
            dc = ra.getHBA(args[0], 15);

            // The HBA tree is walked two levels deep. Each grandchild's PortWWN goes to firstStage
            // and its FabricName goes to secondStage at the same index, so the two lists stay
            // parallel.
            Iterator itl = dc.getChildren();
            while (itl.hasNext()) {
                DeviceClass t = (DeviceClass)itl.next();
                Iterator zoo = t.getChildren();
                while (zoo.hasNext()) {
                    DeviceClass bar = (DeviceClass)zoo.next();
                    String portWWN = bar.getProperty("PortWWN");
                    firstStage.add(portWWN);
                    secondStage.add(bar.getProperty("FabricName"));
                }
            }
        } catch (RAClientException rae) {
            ra.printError(rae);
        }

        // Get the connectivity information
        try {
            // The collected WWNs are copied into an array. An empty list makes getHBAAsset throw
            // IllegalArgumentException, which is reported below.
            String[] arg0 = new String[firstStage.size()];
            for (int d = 0; d < firstStage.size(); d++) {
                arg0[d] = (String)firstStage.get(d);
            }
            dc = ra.getHBAAsset(arg0, args[0], 15);

            // Populate targetPWWN and HBAPWWN
            Iterator itl = dc.getChildren();
            while (itl.hasNext()) {
                DeviceClass t = (DeviceClass)itl.next();
                // Connectivity entries whose FabricName equals this literal are skipped and
                // contribute no adapter/target pairs.
                String t2 = "0000000000000000";
                if (t.getClassName().equals("ADAPTER.CONNECTIVITY")) {
                    String aPWWN = t.getProperty("AdapterPWWN");
                    if (!t.getProperty("FabricName").equals(t2)) {
                        Iterator zoo = t.getChildren();
                        // getChildren may return null here, so it is checked before iterating.
                        if (zoo != null) {
                            while (zoo.hasNext()) {
                                DeviceClass bar = (DeviceClass)zoo.next();
                                // The adapter WWN is added once per target child, which keeps
                                // adapterPWWN and targetPWWN the same length for getLUN.
                                adapterPWWN.add(aPWWN);
                                targetPWWN.add(bar.getProperty("PortWWN"));
                            }
                        }
                    }
                }

                // Special case for IE.
                if (t.getClassName().equals("IE.ASSET")) {
                    String ieAdapterFabric = t.getProperty("FabricName");
                    // Because secondStage is parallel to firstStage, the index of the fabric name
                    // selects the HBA port WWN on that fabric. indexOf returns the first match, so
                    // only the first HBA on a shared fabric is paired with the IE.
                    int i = secondStage.indexOf(ieAdapterFabric);

                    // Match found.
                    if (i != -1) {
                        adapterPWWNFab.add(firstStage.get(i));
                        targetPWWNFab.add(t.getProperty("WWN"));
                    }
                }
            } //while
        } catch(RAClientException rae) {
            ra.printError(rae);
        } catch(IllegalArgumentException iae) {
            System.out.println("\n\nNo port WWNs to query: " + iae);
        }

        // Get the LUNs
        try {
            // The two arrays are built from the parallel lists, so index d in each forms one
            // adapter/target pair.
            String[] arg0 = new String[adapterPWWN.size()];
            for (int d = 0; d < adapterPWWN.size(); d++) {
                arg0[d] = (String)adapterPWWN.get(d);
            }
            String[] arg1 = new String[targetPWWN.size()];
            for (int d = 0; d < targetPWWN.size(); d++) {
                arg1[d] = (String)targetPWWN.get(d);
            }
            dc = ra.getLUN(arg0, arg1, args[0], 15);

        } catch (RAClientException rae) {
            ra.printError(rae);
        } catch (IllegalArgumentException iae) {
            System.out.println("\n\nNo port WWNs to query: " + iae);
        }

        // Get the IE
        try {
            // These arrays are built from the lists filled together in the IE branch, so their
            // lengths match.
            String[] arg0 = new String[adapterPWWNFab.size()];
            for (int d = 0; d < adapterPWWNFab.size(); d++) {
                arg0[d] = (String)adapterPWWNFab.get(d);
            }
            String[] arg1 = new String[targetPWWNFab.size()];
            for (int d = 0; d < targetPWWNFab.size(); d++) {
                arg1[d] = (String)targetPWWNFab.get(d);
            }
            dc = ra.getIE(arg0, arg1, args[0], 15);
        } catch (RAClientException rae) {
            ra.printError(rae);
        } catch (IllegalArgumentException iae) {
            System.out.println("\n\nNo port WWNs to query: " + iae);
        }

        // Get the target mappings
        try {
            String[] arg0 = new String[firstStage.size()];
            for (int d = 0; d < firstStage.size(); d++) {
                arg0[d] = (String)firstStage.get(d);
            }
            dc = ra.getTargetMappings(arg0, args[0], 15);
            // A successful final query returns directly, and the catch handles only a failure of
            // this stage.
            return;
        } catch (RAClientException rae) {
            ra.printError(rae);
        } catch (IllegalArgumentException iae) {
            System.out.println("\n\nNo port WWNs to query: " + iae);
        }
    }




    /**
     * Blank lines are printed, followed by the exception details.
     */
    private void printError(final RAClientException rae) {
        System.out.println("\n\n");
        rae.printStackTrace(System.out);
    }

















    /**
     * This is the fallback tracer used when no TraceFacility is registered. It writes all levels
     * to standard output without filtering by level.
     */
    private class STDTrace implements TraceFacility.TraceOut {

        private boolean on = true;

        private STDTrace() {
            // Tracing is on only when the property is set to a non-empty value. The constructor of
            // the outer class sets expandedTrace whenever the property exists, so an empty value
            // gives expandedTrace true while this tracer stays off, and no expanded output
            // appears.
            String result = System.getProperty("raclient.expanded.trace", "");
            if (result.equals("")) {
                on = false;
            }
        }
        public boolean on() {
            return on;
        }
        public void trace(String message) {
            System.out.println(message);
        }
        public void trace(Level level, String message) {
            System.out.println(level + "   " + message);
        }
        public void trace(Level level, String clazz,
            String method, String message) {
            // The class, method and message are concatenated with no separator.
            System.out.println(level + "   " + clazz + method + message);
        }
    }



    /**
     * A ClassNotFoundException is converted into NoClassDefFoundError, carrying over only its
     * message.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }




}
