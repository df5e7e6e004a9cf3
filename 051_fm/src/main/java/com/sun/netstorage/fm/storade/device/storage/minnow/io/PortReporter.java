package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import com.sun.netstorage.fm.storade.agent.util.CommandExec;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCLICommand;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCommands;

/**
 * Reports the port WWNs of a Minnow array: runs the array's command line "show port-wwn" and reads
 * the table it prints (PortWWNTokenList).
 */
public class PortReporter implements MinnowCommands {

    private String hostIP;

    public PortReporter(String boxIP) {
        hostIP = boxIP;
    }

    /**
     * @return the port WWNs, comma separated; empty when the command cannot be run
     */
    public String getPortWWNS() {
        try {
            CommandExec command = new CommandExec(MinnowCLICommand.getCommand() + hostIP
                + SHOW_PORT_WWN);
            command.exec();
            command.getReturnValue();
            return new PortWWNTokenList(command.getStandardOutput().trim()).getWWNS();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
