package com.sun.netstorage.fm.storade.agent.command.xml;

public interface SOAPEncoder {
    public static final String SOAP_NAMESPACE =
        "soap";

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
    /**
     * Writes the XML encoding of this object.
     * @param xml buffer the encoding is appended to.
     */
    public void encode(StringBuffer xml);
}
