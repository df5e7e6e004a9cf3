package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.diags.DiagUtility;

import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.ReturnCodeWithOpaqueData;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Volume;

import java.util.ArrayList;

/**
 * Collects state capture strategy data.
 *
 */
public class StateCapture {

/**
 * getData - retrieves a state capture strategy from the storage array attached to the given ips.
 *
 * @param primaryIPno the primary Ip address for the array we're accessing.
 * @param secondaryIPno the secondary Ip address for the array we're accessing.
 * @param password the storage array root password.
 *
 * @return A String representing the state capture strategy for this array.
 */
    static String getData(String primaryIPno, String secondaryIPno, String password) {
        //Create the SYMbolAPIClientV1 connections
        SYMbolAPIClientV1 client1 = SYMbolConnection.getOpenConnection(primaryIPno);
        SYMbolAPIClientV1 client2 = SYMbolConnection.getOpenConnection(secondaryIPno);

        //Create the String to hold the data
        StringBuffer buffer = new StringBuffer();

        try {
            //Collect the data and return it
            buffer.append(performStateCapture(client1, client2, password));
        }
        catch (Exception e) {
            buffer.append("\nError accessing state capture\n"+ e.toString());
        }

        //Cleanup the connections
        SYMbolConnection.closeClient(client1);
        SYMbolConnection.closeClient(client2);

        //Return the data
        return buffer.toString();
    }


/**
 * performStateCapture - The state capture strategy is quite complex,
 * There are vast amounts of possibilities.  Much of the data we include
 * are described using a volume so we have to get all our volumes first, then
 * run a series of commands in the order its shown below.  Unfortunately,
 * one the two SYMbolAPIClientV1 references may not be for the master array,
 * but its not clear which one its for, so we've got to cycle through all the
 * commands on each.  We log what had the successful return.
 *
 * @param client1 the connection to the primary Ip address
 * @param client2 the connection to the secondary Ip address
 * @param password the storage array root password
 */
    private static String performStateCapture(SYMbolAPIClientV1 client1, SYMbolAPIClientV1 client2, String password) throws Exception {
        ArrayList list = new ArrayList();

        //Now add all the commands we'll use, in order, to the list
        list.add("moduleList,1");
        list.add("arrayPrintSummary");
        list.add("cfgUnitList");
        list.add("ghsList");
        list.add("printBatteryAge");
        list.add("cfgPhyList");
        list.add("spmShowMaps");
        list.add("spmShow");
        list.add("getObjectGraph_MT,1");
        list.add("getObjectGraph_MT,4");
        list.add("getObjectGraph_MT,8");
        list.add("ccmStateAnalyze,8");
        list.add("fcDevs,1");
        list.add("i");
        list.add("dqflush");
        list.add("dqprint,\"fd=1,tail=400\"");
        list.add("dqprint,\"fc=hdd->rde,tail=200\"");
        list.add("fc,111");
        list.add("hdd,5");
        list.add("fcAll,10");
        list.add("showEnclosures");
        list.add("showEnclosuresPage81");

        //Create our arrays..
        SYMbolAPIClientV1[] clients = new SYMbolAPIClientV1[2];
        clients[0] = client1;
        clients[1] = client2;
        String[] clientNames = new String[2];

        //Determine the SLOT for each passed in ipaddress, we'll use 0 if we don't find information
        for (int i=0; i<clients.length; i++) {
            int slot = 0;
            try {
                clients[i].setTimeout(new ProcedureTimeout().getProcTimeout(40));
                Controller[] controllers = clients[i].getObjectGraph().getController();
                for (int x=0; x<controllers.length; x++) {
                    //See if this is the controller this client is attached to
                    if (DiagUtility.bindToController(clients[i], controllers[x].getControllerRef())) {
                        slot = controllers[x].getPhysicalLocation().getSlot();
                    }
                }
            }
            catch (Exception e) {
                //Will still use 0
            }
            clientNames[i] = "Controller in slot " + Translator.getSlotName(slot);
        }

        //Now add the commands for each volume's vdShow
        try {
            client1.setTimeout(new ProcedureTimeout().getProcTimeout(40));
            Volume[] volumes = client1.getObjectGraph().getVolume();
            for (int i=0; i<volumes.length; i++) {
                list.add("vdShow," + i);
            }
        }
        catch (Exception e) {}

        //Now loop through all the commands, and perform them all on each of the objects
        StringBuffer data = new StringBuffer();

        //Set the password for both controllers
        if (client1 != null) {
            Utility.setClientPassword(password, client1);
        }
        if (client2 != null) {
            Utility.setClientPassword(password, client2);
        }
        for (int x=0; x<list.size(); x++) {
            String command = "";
            for (int i=0; i<clients.length; i++) {
                try {
                    //Get the command to pass to stateCapture
                    command = (String) list.get(x);

                    if (clients[i] != null) {
                        //Made the call, the state capture calls can take alot of time (over a minute), so up the timeout
                        clients[i].setTimeout(new ProcedureTimeout().getProcTimeout(84));
                        ReturnCodeWithOpaqueData rcwod = clients[i].stateCapture(command);

                        //See if that command worked
                        ReturnCode rc = rcwod.getReturnCode();
                        if (rc.getValue() == 1) {
                            //Successfully run
                            byte[] opaqueData = rcwod.getData();
                            String temp = new String(opaqueData);

                            //Add this info to our return
                            data.append(clientNames[i]+"\n");
                            data.append(temp+"\n");
                        }
                        else {
                            //Error return code - not necessarily a problem, note it and move on
                            data.append("Accessing "+command+" ReturnCode = "+Translator.translateReturnCode(rc) + "\n");
                        }
                    }
                    else {
                        data.append("The client connection is null, no data is available\n");
                    }
                }
                catch (Exception e1) {
                    data.append("Exception while accessing "+command);
                }
            }
        }
        //Return our results
        return data.toString();
    }
}
