/*
 * Classifies an agent reply as success or as a numbered error, and can turn the result into a
 * StoradeException. The constructors check the HTTP status first and then the body, looking for a
 * tab-separated "#ERROR" line, an HTML page with a login marker, an unexpected root element, or an
 * ERROR element whose "no" attribute gives the number. Callers build one from each response, test
 * isError and throw the result of toException. errno stays OK (zero) when no rule matches.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;

import org.w3c.dom.Node;

/**
 * Represents an error returned from the StorADE agent.
 *
 */
public class AgentError { 
    /**
     * Negative codes are set locally when classifying a reply; positive error numbers are read
     * from the reply itself.
     */
    public static final int OK = 0;
    public static final int HTTP_ERROR = -1;
    public static final int PARSE_ERROR = -2;
    public static final int AUTHENTICATION_ERROR = -3;
    
    private int errno;
    private String message;
    /**
     * When set, toException returns this prebuilt exception instead of one built from the code.
     */
    private StoradeException exception;
    
    public static final String cvs_id =
        "$Id: AgentError.java,v 1.7 2004/10/13 18:09:45 builder Exp $";
    
    /**
     * Checks in order: the stored exception, then the HTTP and authentication codes, otherwise a
     * generic command error with number and message, e.g. errno 5 and message "busy" give
     * sa.cmd.error with arguments [5, "busy"].
     */
    public StoradeException toException() {
        if (exception != null) {
            return exception;
        } else if (errno == HTTP_ERROR) {
            return new StoradeException("communication.error");
        } else if (errno == AUTHENTICATION_ERROR) {
            return new StoradeException("authentication.error");
        }
        return new StoradeException("sa.cmd.error", 
            new Object[] { new Integer(errno), message });
    }
   
    public AgentError(HTTPResponse resp) {
        this(resp, null);
    }
    
    public AgentError(HTTPResponse resp, String docName) {
        // Any status other than 200 skips body parsing; the body, if present, becomes the message,
        // and the connection's error becomes the exception's cause.
        if (resp.getResponseCode() != 200) {
            errno = HTTP_ERROR;
            message = resp.getData();
            if (message == null) {
                message = "communication.error";
            }
            exception = new StoradeException("communication.error", 
                resp.getError());
        } else {
            parseDoc(resp.getData(), docName);
        }
    }
    
    public AgentError(String xmlDoc) {
        parseDoc(xmlDoc, null);
    }

    
    private void parseDoc(String xmlDoc, String docName) {
        if (xmlDoc == null) {
            errno = HTTP_ERROR;
            message = "invalid.document";
            exception = new StoradeException("invalid.document",
                new Object[] { docName, xmlDoc });
            return;   
        }
        // When docName is given, a body that does not start with that root tag, e.g. "<ALARMS", is
        // an error: an embedded ERROR element supplies the number, otherwise the reply is an
        // invalid document.
        if (docName != null && !xmlDoc.startsWith("<" + docName)) {
            int index = xmlDoc.indexOf("<ERROR");
            if (index >= 0) {
                parseNode(XMLUtil.getNode(xmlDoc));
            } else {
                errno = HTTP_ERROR;
                message = "invalid.document";
                exception = new StoradeException("invalid.document",
                    new Object[] { docName, xmlDoc });
            }
            return;
        }
        
        // The expected form is "#ERROR", a tab, the number, a tab, then the text, e.g.
        // "#ERROR\t12\tbad" gives errno 12 and message "bad". Without a second tab indexOf returns
        // -1, substring throws, and the catch sets PARSE_ERROR.
        if (xmlDoc.startsWith("#ERROR\t")) {
            String emsg = xmlDoc.substring(7);
            int mindex = emsg.indexOf("\t");
            try { 
                errno = Integer.parseInt(emsg.substring(0, mindex));
                message = emsg.substring(mindex + 1);
            } catch (Exception e) {
                errno = PARSE_ERROR;
                message = e.getMessage();
            }
        } 
        
        // An HTML reply holding either login marker sets AUTHENTICATION_ERROR and stops here; any
        // other HTML reply is marked HTTP_ERROR but still reaches the ERROR search below, which
        // may overwrite errno and message.
        if (xmlDoc.startsWith("<head>")) {
            if (xmlDoc.indexOf("GUI::Login::login") > 0) {
                errno = AUTHENTICATION_ERROR;
                message = "authentication.error";
                return;
            } else if (xmlDoc.indexOf("name=ACTION_LOGIN") > 0) {
                errno = AUTHENTICATION_ERROR;
                message = "authentication.error";
                return;
            } else {
                errno = HTTP_ERROR;
                message = "invalid.document";
                exception = new StoradeException("communication.error",
                    new Object[] { xmlDoc });
            }
        } 
        
        // This search also runs after the "#ERROR" branch, so an ERROR element later in the body
        // replaces the values taken from the prefix.
        int index = xmlDoc.indexOf("<ERROR");
        if (index >= 0) {
            parseNode(XMLUtil.getNode(xmlDoc));
        }
    }
    
    
    /**
     * A null node means the XML could not be parsed. Only the node passed in is examined: if it is
     * not an ERROR element, errno and message keep their earlier values.
     */
    private void parseNode(Node node) {
        if (node == null) {
            errno = PARSE_ERROR;
            message = "invalid.document";
            return;
        }
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }
        if ("ERROR".equals(node.getNodeName())) {
            message = XMLUtil.getCdata(node);
            try {
                // A missing or non-numeric "no" attribute gives PARSE_ERROR, and the exception's
                // message replaces the CDATA text.
                errno = Integer.parseInt(XMLUtil.getAttribute(node, "no"));
            } catch (Exception e) {
                errno = PARSE_ERROR;
                message = e.getMessage();
            }
        }
    }
    
    public boolean isError() {
        return errno != OK;
    }
    
    public boolean isOK() {
        return errno == OK;
    }
    
    public int getErrorNumber() {
        return errno;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String toString() {
        if (errno == OK) {
            return "OK";
        }
        return "ERROR (" + errno + "): " + message;
    }
    
}
