/*
 * Wraps one StorEdge_RM_ChunkedReport record as a data bean whose values are read and written by
 * name through the inherited getProperty and setProperty. An instance is identified by the three
 * key properties AgentJobID, EsmomName and PacketSequenceNumber, so each packet number under one
 * job and source name is a separate record. Each getter casts the stored value back to the type
 * its setter accepts.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_ChunkedReport
    extends BaseDataBean
{
    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public RM_ChunkedReport(Delphi delphi) {
        this("StorEdge_RM_ChunkedReport", delphi);
    }

    /**
     * Leaves the Delphi context null; the bean name and key names are still set up the same way.
     */
    public RM_ChunkedReport() {
        this("StorEdge_RM_ChunkedReport", null);
    }

    /**
     * Protected so a subclass can pass another bean name while keeping this key set.
     */
    protected RM_ChunkedReport(String beanName, Delphi delphi) {
        super(beanName, delphi);

        // Key names are spelled exactly as the accessors below spell these properties, so they
        // name the same stored values.
        keyNames.add("AgentJobID");
        keyNames.add("EsmomName");
        keyNames.add("PacketSequenceNumber");

        // The flag is raised only after all three key names are added.
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";

    }

    //--------------------------------------------------
    // Property Methods
    //--------------------------------------------------

    public String getAgentJobID() {
        return (String) getProperty("AgentJobID");
    }
    public void setAgentJobID(String x) throws DelphiException {
        setProperty("AgentJobID", x);
    }

    public String getChunkStatus() {
        return (String) getProperty("ChunkStatus");
    }

    public void setChunkStatus(String x) throws DelphiException {
        setProperty("ChunkStatus", x);
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String x) throws DelphiException {
        setProperty("ESMClassName", x);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String x) throws DelphiException {
        setProperty("ESMObjectPath", x);
    }

    public String getEsmomName() {
        return (String) getProperty("EsmomName");
    }
    public void setEsmomName(String x) throws DelphiException {
        setProperty("EsmomName", x);
    }

    /**
     * LastPacket is held as an Integer and PacketSequenceNumber as a Long; if the store holds
     * another type under either name, the getter's cast throws ClassCastException.
     */
    public Integer getLastPacket() {
        return (Integer) getProperty("LastPacket");
    }

    public void setLastPacket(Integer x) throws DelphiException {
        setProperty("LastPacket", x);
    }

    public Long getPacketSequenceNumber() {
        return (Long) getProperty("PacketSequenceNumber");
    }

    public void setPacketSequenceNumber(Long x) throws DelphiException {
        setProperty("PacketSequenceNumber", x);
    }

    public String getRDPJobID() {
        return (String) getProperty("RDPJobID");
    }

    public void setRDPJobID(String x) throws DelphiException {
        setProperty("RDPJobID", x);
    }

    public String getReportFile() {
        return (String) getProperty("ReportFile");
    }
    public void setReportFile(String x) throws DelphiException {
        setProperty("ReportFile", x);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date x) throws DelphiException {
        setProperty("UpdateTime", x);
    }

}
