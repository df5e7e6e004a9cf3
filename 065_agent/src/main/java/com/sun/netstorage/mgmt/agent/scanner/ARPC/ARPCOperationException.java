/*
 * Exception for failed scanner client interactions that carries named arguments for later
 * reporting. One constructor reports an operation failure (URL, operation result, description);
 * the other reports a connection failure (URL, namespace, protocol). Both attach the cause first
 * and replace null inputs with placeholders before adding arguments.
 */
package com.sun.netstorage.mgmt.agent.scanner.ARPC;

import com.sun.netstorage.mgmt.agent.result.ATException;
import com.sun.netstorage.mgmt.agent.result.ATResult;

public class ARPCOperationException extends ATException {

    public static final String ARG_SCAN_URL = "ARPScanner URL";
    public static final String ARG_OPER = "Operation";
    public static final String ARG_DESC = "Operation Name";

    private static final String ARG_NS = "NameSpace";
    private static final String ARG_PROTOCOL = "Protocol";

    /**
     * Each offset holds the position that addArgument returned. They are set only by the
     * operation-failure constructor and stay 0 otherwise.
     */
    private int URL_OFFSET = 0;
    private int OPER_OFFSET = 0;
    private int OPNAME_OFFSET = 0;

    public ARPCOperationException(String scannerURL, ATResult operation,
                                  String opResultDescription, Throwable cause) {
        super(ARPResult.ARPC_OPERATION_FAILURE);
        super.initCause(cause);

        // Defaults are applied before any addArgument call, so no null is ever stored as an
        // argument.
        if (null == operation) { operation = ATResult.INFO_UNKNOWN; }
        if (null == opResultDescription) { opResultDescription = ATResult.INFO_NULL_VALUE.getKey(); }
        if (null == scannerURL) { scannerURL = ATResult.INFO_NULL_VALUE.getKey(); }

        URL_OFFSET = super.addArgument(scannerURL, ARG_SCAN_URL);
        OPER_OFFSET = super.addArgument(operation, ARG_OPER);
        OPNAME_OFFSET = super.addArgument(opResultDescription, ARG_DESC);
    }

    /**
     * Overload resolution picks this constructor whenever the second argument is a String rather
     * than an ATResult.
     */
    public ARPCOperationException(String url, String namespace,
                                  String protocol, Throwable cause) {
        super(ARPResult.ARPS_CONNECTION_FAILURE);
        super.initCause(cause);

        if (null == url) { url = "No Value"; }
        if (null == namespace) { namespace = "No Value"; }
        if (null == protocol) { protocol = "No Value"; }

        super.addArgument(url, ARG_SCAN_URL);
        super.addArgument(namespace, ARG_NS);
        super.addArgument(protocol, ARG_PROTOCOL);
    }

}
