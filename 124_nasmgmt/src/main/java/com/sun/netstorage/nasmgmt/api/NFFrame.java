package com.sun.netstorage.nasmgmt.api;

import java.awt.Button;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;

/**
 * NFFrame Implementation For nic object.
 *  
 */

class NFFrame extends Frame{
    Nic NicClass;
    NFNetwrk NetClass;
    Button BT;
    
    TextField tf,NicName,NicDescr,NicIP,NicFlags,NicMask,NicBcast,NicSpeed;
    TextField NicGW,NicMA,NicMTU,NicMaxMTU,NicPacketsIn,NicPacketsOut;
    TextField NicPacketsErrIn,NicPacketsErrOut,NicPacketsErrCollide,HostName;
    
    //generalpurpose return information and its initial value.
    private static final int SUCC = 0;
    private static final int FAIL = -1;
    
    FlowLayout FL;
    String retVal,Val,NicName2;
    int flags;
    int result;
    
    /**
    * Class Constructor #1.
    *
    */
    
    public NFFrame(String s){
	super(s);
	// The alignment code comes first, followed by the horizontal and vertical gap sizes.
	setLayout(new FlowLayout(FlowLayout.CENTER, 50, 50));
    }
    /**
    * Init the Frame Interface, adding text fields, labels etc.
    *
    */
    public void init(){
	BT = new Button("Submit");
	tf = new TextField(10);
	NicName = new TextField(10);
	NicDescr = new TextField(10);
	NicIP = new TextField(10);
	NicFlags = new TextField(10);
	NicMask = new TextField(10);
	NicBcast = new TextField(10);
	NicSpeed = new TextField(10);
	NicGW = new TextField(10);
	NicMA = new TextField(10);
	NicMTU = new TextField(10);
	NicMaxMTU = new TextField(10);
	NicPacketsIn = new TextField(10);
	NicPacketsOut = new TextField(10);
	NicPacketsErrIn = new TextField(10);
	NicPacketsErrOut = new TextField(10);
	NicPacketsErrCollide = new TextField(10);
	HostName = new TextField(10);
	
	//Constructing the Nic part of the GUI.
	
	add(new Label(" Information representaion for first Nic      "));
	add(new Label("Enter Server Name?"));
	add(tf);
	add(BT);
	add(new Label("First Nic name is :"));
	add(NicName);
	add(new Label(" First Nic Description is :"));
	add(NicDescr);
	
	add(new Label("  First Nic:IP is :"));
	add(NicIP);
	
	add(new Label("       First Nic:Flags are :"));
	add(NicFlags);
	add(new Label("  First Nic:Mask is:"));
	add(NicMask);
	add(new Label("  First Nic:Broadcast is:"));
	add(NicBcast);
	add(new Label("  First Nic:Speed is:"));
	add(NicSpeed);
	add(new Label("  First Nic:Gateway is:"));
	add(NicGW);
	add(new Label("  First Nic:Mac Address is:"));
	add(NicMA);
	add(new Label("  First Nic:MTU:"));
	add(NicMTU);
	add(new Label("  First Nic:Max MTU:"));
	add(NicMaxMTU);
	add(new Label("  First Nic:Packets In:"));
	add(NicPacketsIn);
	add(new Label("  First Nic:Packets Out:"));
	add(NicPacketsOut);
	add(new Label("  First Nic:Packets Err In:"));
	add(NicPacketsErrIn);
	add(new Label("  First Nic:Packets Err Out:"));
	add(NicPacketsErrOut);
	add(new Label("  First Nic:Packets Err Collide:"));
     	add(NicPacketsErrCollide);
	add(new Label("  Host Name is:"));
     	add(HostName);
        
    }
    /**
    * Handle the close window event.
    *
    */
    public boolean handleEvent(Event e){
	switch(e.id){
	    case Event.WINDOW_DESTROY:
		dispose();
		// Closing the window exits the whole JVM, not just this frame.
		System.exit(0);
		return true;
	    default:
		return super.handleEvent(e);
	}
    }
    /**
    * On the submit button, connect to the server and show the first nic's
    * configuration and statistics.
    * @param objects and arguments
    * @return value
    */
    public boolean action(Event e, Object arg){
	if(e.target == BT){
	    // A fresh NFNetwrk is built for each click, so the server name can be changed between
	    // clicks.
	    int res1 = initialize();
	    if (res1 == FAIL) {
		return false;
	    }
	    // Only the nic at index 0 is shown; a missing nic leaves all fields unchanged.
	    NicClass = NetClass.getNic(0);
	    if (NicClass == null) {
		return false;
	    } 
	    NicCfgPm nicConfig = NicClass.getNicConfigParam();
	    // Config and statistics are filled in separately, so one can show while the other failed;
	    // fields without new data keep their earlier text.
	    if (nicConfig != null) {
		NicIP.setText(nicConfig.ipaddr);
		NicMask.setText(nicConfig.netmask);
		NicBcast.setText(nicConfig.bcst_addr);
		NicGW.setText(nicConfig.gateway);
    		} // end of nicConfig != null
	    IFStat nicStat = NicClass.getInterfaceStatistics();
	    if (nicStat != null) {
		NicPacketsIn.setText((new Integer(nicStat.if_ipackets)).toString());
		NicPacketsOut.setText((new Integer(nicStat.if_opacket)).toString());
		NicPacketsErrIn.setText((new Integer(nicStat.if_ierrors)).toString());
		NicPacketsErrOut.setText((new Integer(nicStat.if_oerrors)).toString());
		NicPacketsErrCollide.setText((new Integer(nicStat.if_collisions)).toString());
	    } //end of nicStat != null
	    return true;
	} // end of event e = BT
	return super.action(e, arg);
    }
     /**
      *     Class member function used to initialize the object.
      * 
      * @return returns SUCC or FAIL for error conditions.
      */
      private int initialize(){
         String c = null;
         // getText returns an empty string, not null, for an empty field, so an empty name reaches
         // NFNetwrk and failure comes from its init().
         c = tf.getText();
	 if (c == null) {
	    return FAIL;
	}
	NetClass = new NFNetwrk(c);
	return (NetClass.init());
      } //end of initialize
}
