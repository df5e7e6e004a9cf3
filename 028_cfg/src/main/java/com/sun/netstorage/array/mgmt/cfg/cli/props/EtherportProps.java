/*
 * Holds one Ethernet port's addresses, hardware codes, traffic counters and replication links,
 * filled in through setters, and renders them as localized text. toString(Locale) first sets the
 * locale used by the inherited getString lookups. It then prints either only the port name
 * (concise mode) or, when showDetails is set, a label/value block built with ListFormatter
 * followed by a replication-links section. Numeric codes and flags are shown by looking up a
 * resource key formed from a base key and the value.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Size;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationLinkEnt1Interface;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

/**
 * Maintains fields for ethernet port
 */
public class EtherportProps extends BaseProps {
    private String portName;
    private String networkMask;
    private String localAddress;
    private String defaultGateway;
    /**
     * Window size in bytes; it is displayed only when it lies between 1024 and 1048576 inclusive.
     */
    private int wndSize;
    /**
     * Elements must be ReplicationLinkEnt1Interface. Null or empty prints no link lines.
     */
    private List   repLinks = null;
    private boolean replicationEnabled = false;
    /**
     * False selects the one-line concise output, which prints only the port name.
     */
    private boolean showDetails = false;
    /**
     * These codes are shown via getString(key, int) as key.code; for example, portSpeed 3 looks up
     * cli.6920.Etherport.Value.Speed.3.
     */
    private int hardwareState;
    private int portType;
    private int portSpeed;
    private int duplexMode;
    /**
     * The six counters are dereferenced without null checks in detailed output. All of them must
     * be set before toString runs with showDetails true, or a NullPointerException is thrown.
     */
    private BigInteger writeCommands;
    private BigInteger readCommands;
    private BigInteger bytesWritten;
    private BigInteger bytesRead;
    private BigInteger readErrors;
    private BigInteger writeErrors;
    
    /** Creates a new instance of EtherportProps */
    public EtherportProps() {
    }

    
    // Setters ------------------------------------------------------------
    /**
     * Sets port name.
     * @param newPortName 
     */
    public void setPortName(String newPortName) {
        this.portName = newPortName;
    }
    
    /**
     * Sets network mask.
     * @param newNetworkMask  the network mask of the port.
     */
    public void setNetworkMask(String newNetworkMask) {
        this.networkMask = newNetworkMask;
    }
    
    /**
     * Sets localAddress.
     * @param newLocalAddress
     */
    public void setLocalAddress(String newLocalAddress) {
        this.localAddress = newLocalAddress;
    }
    
    /**
     * Sets defaultGateway.
     * @param newDefaultGateway  the default gateway of the port.
     */
    public void setDefaultGateway(String newDefaultGateway) {
        this.defaultGateway = newDefaultGateway;
    }
    
    /**
     * Sets the windowSize bytes
     * @param wndSize The window size in bytes
     */
    public void setWindowSize(int wndSize){
        this.wndSize = wndSize;
    }
    
    /**
     * Sets the remote replication links
     * @param inValue -- list of ReplicationLinkEnt1Interface
     */
    public void setRepLinks(List inValue){
        // The list is kept by reference, so later changes by the caller show up in the output.
        repLinks = inValue;
    }
    
    /**
     * Is replication enabled on the port
     * @param inValue -- boolean
     */
    public void setReplicationEnabled(boolean inValue){
        replicationEnabled = inValue;
    }
    
    /**
     * Show details
     * @param inValue -- boolean
     */    
    public void setShowDetails(boolean inValue){
        showDetails = inValue;
    }
    
    /**
     * Set other props
     */    
    public void setHardwareState(int inValue){
        hardwareState = inValue;
    }
    public void setPortType(int inValue){
        portType = inValue;
    }
    public void setPortSpeed(int inValue){
        portSpeed = inValue;
    }
    public void setDuplexMode(int inValue){
        duplexMode = inValue;
    }
    public void setWriteCommands(BigInteger inValue){
        writeCommands = inValue;
    }
    public void setReadCommands(BigInteger inValue){
        readCommands = inValue;
    }
    public void setBytesWritten(BigInteger inValue){
        bytesWritten = inValue;
    }
    public void setBytesRead(BigInteger inValue){
        bytesRead = inValue;
    }
    public void setReadErrors(BigInteger inValue){
        readErrors = inValue;
    }
    public void setWriteErrors(BigInteger inValue){
        writeErrors = inValue;
    }
    
    // Output Formatters ------------------------------------------------------

    private String cvtReplinksToString(){
        // A null or empty list yields just a newline, which ends the links title line.
        if((null == repLinks) || (repLinks.isEmpty()))  
            return "\n";
        // One argument array is refilled for each link and formatted into text before the next
        // link overwrites it.
        String[] arguments = new String[3];
        StringBuffer sb = new StringBuffer();        
        for (int i = 0; i < repLinks.size(); i++) {
            ReplicationLinkEnt1Interface replink = (ReplicationLinkEnt1Interface) repLinks.get(i);
            arguments[0] = replink.getRemoteAddress();
            // The link state is appended to the base key to pick its display text. A null
            // description is shown as a single space.
            arguments[1] = getString("cli.6920.Etherport.Value.ReplinkState", replink.getState());
            arguments[2]  =  replink.getDescription() == null ? " ": replink.getDescription();
            sb.append("\n").append(getString("cli.6920.Etherport.SubList.ReplicationLinkDetails", arguments));
        }
        return sb.toString();
    }

    /**
     * Produces a human readable String for this object instance.
     * 
     * @return the formatted string
     */
    public String  toString(Locale locale) {
       
        setLocale(locale);
 
        StringBuffer sb = new StringBuffer();
        
        // Concise mode prints a tab-separated label and name only, with no trailing newline.
        if(!this.showDetails){
            //Quiet string for list data of concise
            sb.append(getString("cli.6920.Etherport.Label.PortName")).
                append("\t");
            sb.append(this.portName);
            return sb.toString();
        }
        
        
        ListFormatter lf = new ListFormatter();

        // Port attributes
        lf.addLine(getString("cli.6920.Etherport.Label.PortName"), this.portName);
        lf.addLine(getString("cli.6920.Etherport.Label.State"), getString("cli.6920.Etherport.Value.HardwareState", this.hardwareState));
        // Boolean.toString makes the key suffix "true" or "false", as in
        // cli.6920.Etherport.Value.ReplicationEnabled.true.
        lf.addLine(getString("cli.6920.Etherport.Label.Replication"), getString("cli.6920.Etherport.Value.ReplicationEnabled", Boolean.toString(this.replicationEnabled)));
        
        // Port speed detail subList
        lf.addLine(getString("cli.6920.Etherport.Label.PortSpeed"), getString("cli.6920.Etherport.Value.Speed", this.portSpeed)
                    + ", " + getString("cli.6920.Etherport.Value.Duplex", this.duplexMode));
        lf.addLine(getString("cli.6920.Etherport.Label.PortType"), getString("cli.6920.Etherport.Value.Type", this.portType));

        // Port statistics
        lf.addLine(getString("cli.6920.Etherport.Label.ErrorCount"), this.readErrors.add(this.writeErrors).toString());
        lf.addLine(getString("cli.6920.Etherport.Label.WriteCommands"), this.writeCommands.toString());
        lf.addLine(getString("cli.6920.Etherport.Label.ReadCommands"), this.readCommands.toString());
        lf.addLine(getString("cli.6920.Etherport.Label.BytesWritten"), this.bytesWritten.toString());
        lf.addLine(getString("cli.6920.Etherport.Label.BytesRead"), this.bytesRead.toString());
        lf.addLine(getString("cli.6920.Etherport.Label.ReadErrors"), this.readErrors.toString());
        lf.addLine(getString("cli.6920.Etherport.Label.WriteErrors"), this.writeErrors.toString());

        // Port IP
        lf.addLine(getString("cli.6920.Etherport.Label.LocalAddress"), localAddress == null? " " : localAddress);
        lf.addLine(getString("cli.6920.Etherport.Label.NetworkMask"), networkMask == null? " ": networkMask);
        lf.addLine(getString("cli.6920.Etherport.Label.DefaultGateway"), defaultGateway == null? " ": defaultGateway);
        String val = " ";
        // Outside the range, including zero or a negative value, the window size prints as a
        // space. Inside it, SizeConvert chooses a display unit, and toBigInteger drops any
        // fractional part.
        if (this.wndSize >= 1024 && this.wndSize <= 1048576) { // 1k byte to 1M bytes for wndSize
            Size s = SizeConvert.bytesStringToDisplayValue(Integer.toString(this.wndSize));
            val = s.getValue().toBigInteger().toString() + s.getUnit();
        }
        lf.addLine(getString("cli.6920.Etherport.Label.WindowSize"), val);

        // The attribute block comes first, followed by the links title and the links from
        // cvtReplinksToString.
        sb.append(lf.getList());
      
        //List the replication links as sublist
        sb.append(getString("cli.6920.Etherport.Title.ReplicationLinks"));
        sb.append(cvtReplinksToString());
        return sb.toString();
    }
}
