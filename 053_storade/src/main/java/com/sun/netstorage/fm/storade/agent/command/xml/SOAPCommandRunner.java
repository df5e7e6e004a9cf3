package com.sun.netstorage.fm.storade.agent.command.xml;

/**
 * SOAPCommandRunners process SOAP command messages.
 * Commands have a name.
 * @see SOAPMessage
 */
public interface SOAPCommandRunner {
    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
    /**
     * Commands must provide a (String) name.
     */
    public String getName();

    /**
     * Executes the request and returns the reply message.
     */
    public SOAPMessage exec(SOAPMessage request);
}
