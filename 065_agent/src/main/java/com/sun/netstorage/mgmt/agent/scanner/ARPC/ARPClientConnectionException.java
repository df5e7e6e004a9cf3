package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.result.ATException;

/**
 * Class is used to be able to give out additional information regarding
 * the ARPS client connection. If this happens then chances are something
 * is wrong out beyond what the ARPC can do.  So really the only point
 * of concern is the information about the ARPS URL.  This check should
 * be done right after getting a handle to the client.
 */
public class ARPClientConnectionException extends ATException {

    private static final String ARG_URL = "Compelte URL";
    private static final String ARG_NS = "NameSpace";
    private static final String ARG_PROTOCOL = "Protocol";

    private int URL_OFFSET = 0;
    private int NS_OFFSET = 0;
    private int PROTOCOL_OFFSET = 0;

    /**
     * Instantiate the Client Connection Exception with Complete URL, name
     * space and protocol used to attempt connection
     * @param url String;
     * @param namespace String;
     * @param protocol String;
     * @param cause Throwable
     */
    public ARPClientConnectionException(String url, String namespace,
                                        String protocol, Throwable cause) {
        // Unlike ARPCOperationException, nulls are passed straight to addArgument. Arguments are
        // added in URL, namespace, protocol order, and the returned offsets are kept in that
        // order.
        super(ARPResult.ARPS_CONNECTION_FAILURE);
        super.initCause(cause);

        /* Populate values */
        URL_OFFSET = super.addArgument(url, ARG_URL);
        NS_OFFSET = super.addArgument(namespace, ARG_NS);
        PROTOCOL_OFFSET = super.addArgument(protocol, ARG_PROTOCOL);
    }

} // End Public Class ARPClientConnectionException
