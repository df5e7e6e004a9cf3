package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *  The ProtocolEndpoint for TCP
 */
public class TCPProtocolEndpoint extends ProtocolEndpoint {

    /**
     * Constructor for creating an instance of this bean from Delphi
     *
     * @param   pDelphi The Delphi to be used
     */
    public TCPProtocolEndpoint(final Delphi pDelphi) {
        this("CIM_TCPProtocolEndpoint", pDelphi);
    }

    /**
     * Constructor for creating an instance
     * Does not associate with Delphi on construction
     */
    public TCPProtocolEndpoint() {
        this("CIM_TCPProtocolEndpoint", null);
    }

    /**
     * Constructor for creating an instance with Delphi
     * Should never be directly called. For inheritance only
     *
     * @param   pClassName  The name that identifies the datatype of this bean
     *
     * @param   pDelphi The Delphi to be used
     */
    protected TCPProtocolEndpoint(final String pClassName, final Delphi pDelphi) {
        super(pClassName, pDelphi);

        // No key names are added here, so the keys come only from the superclass constructors.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Retrieves the esmClassName property
     *
     * @return  String
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the esmClassName property
     *
     * @param   pESMClassName The new ESMClassName for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMClassName(final String pESMClassName) throws DelphiException {
        setProperty("ESMClassName", pESMClassName);
    }

    /**
     * Retrieves the esmObjectPath property
     *
     * @return  String
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the esmObjectPath property
     *
     * @param   pESMObjectPath The new ESMObjectPath for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMObjectPath(final String pESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", pESMObjectPath);
    }

    /**
     *<p>The port number for TCP. Can be a reserved value (in the range 0-1024), as defined in: http://www.iana.org/assignments/port-numbers or \'root\' assigned (in the range 1025-5000), or well-known (equal to or greater than 5001). </p>
     *
     * @return  Long
     */
    public Long getPortNumber() {
        // PortNumber is stored as a Long; a value stored under any other type makes this cast
        // throw.
        return (Long) getProperty("PortNumber");
    }

    /**
     * Sets the portNumber property
     *
     * @param   pPortNumber The new PortNumber for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setPortNumber(final Long pPortNumber) throws DelphiException {
        setProperty("PortNumber", pPortNumber);
    }

    /**
     * Retrieves the updateTime property
     *
     * @return  Date
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the updateTime property
     *
     * @param   pUpdateTime The new UpdateTime for this bean.
     *
     * @throws  com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setUpdateTime(final Date pUpdateTime) throws DelphiException {
        setProperty("UpdateTime", pUpdateTime);
    }
}
