package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import com.sun.netstorage.fm.storade.agent.util.CommandExec;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCLICommand;
import com.sun.netstorage.fm.storade.device.storage.minnow.util.MinnowCommands;
import com.sun.netstorage.fm.util.LocalizedString;

import java.util.Properties;

public class MinnowXmlReporter implements MinnowCommands {

    // a String to hold the IP address of the target box
    private String hostIP;
    /**
     * The first wait is 5 minutes; after a timeout the command runs once more with a wait of 5
     * minutes plus 90 seconds.
     */
    private static int TIMEOUT = 5 * 60 * 1000; // 5 minutes
    private static int RETRY_TIMEOUT = 90 * 1000;  // 90 seconds for retrying.

    /**
    * This is the constructor that sets the target box IP
    * and restricts access to the default constructor.
    *
    * @param	boxIP	The String containing the IP address of the box.
    */
    public MinnowXmlReporter(String boxIP) {
    // set the IP
        hostIP = boxIP;
    }

    /**
     * Makes at most six attempts, the first plus five retries about 5 seconds apart. It returns
     * null or an empty string if all of them come back empty.
     */
    public String getSeedInfo () {
        int retry_time = 0;
        String info = getInfo();
        if (info != null) {
            info = info.trim ();
        }

        // A null result means getInfo timed out twice, and an empty result means no output, so
        // both are retried. An exception string is non-empty and is returned at once.
        while (info == null || info.length() == 0) {
            // Wait 5 seconds and try again upto 5 times.
            if (retry_time >= 5)
                break;

            retry_time ++;
            // An interrupted sleep is ignored and the retry goes ahead immediately.
            try { Thread.sleep(5000); } catch (Exception ex) {}
            info = getInfo();
        }
	return info;
    }

    /**
    * This method does all the work. It executes a CLI command
    * and gathers all the output.
    *
    * @return	The resultant CLI output as a String. If the command
    *		times out twice, the method returns null; on any other
    *		exception it returns the exception as a String
    */
    public String getInfo() {
        CommandExec	command = null;
        int		returnCode;
        String      output;
        Properties	cemData = new Properties();

        String cliCommand = MinnowCLICommand.getCommand();
        // The XML form of the configuration is what the token list classes below are given as
        // input.
        String commandLine = cliCommand + hostIP + " show configuration --xml";

        System.out.println("Debug in xml reporter: command line used is: "+commandLine );

        // setup the CLI command and execute it locally
        try {
            // instantiate the class
            command = new CommandExec(commandLine);
            // execute the command
            command.exec();
            // get the return value
            returnCode = command.getReturnValue(TIMEOUT);
            // get the standard output
            output = command.getStandardOutput();
            output = output.trim();
            // get the standard error
            String err = command.getErrorOutput();
            err = err.trim();
            System.out.println("Debug1 in xml reported: Output from show config is :");
            System.out.println("Debug1 end");
            System.out.println("Debug2 in xml reported: Output from show config is :");
            System.out.println(err);
            System.out.println("Debug2 end");
        } catch (InterruptedException ie) {
            /* Timeout here. Try to get the output one more time */
            try {
                // Runs the same CommandExec object again rather than a new one, with the longer
                // wait.
                command.exec();
                // get the return value
                returnCode = command.getReturnValue(TIMEOUT + RETRY_TIMEOUT);
                // get the standard output
                output = command.getStandardOutput();
                output = output.trim();
                // get the standard error
                String err = command.getErrorOutput();
                err = err.trim();
            } catch (Exception ex) {
                System.out.println("Show config timeout for ip " + hostIP);
                // Null tells getSeedInfo that both attempts failed, so it retries the whole call.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LocalizedString message = new LocalizedString (e);
            return e.toString();
        }
        // Reached only by the two success paths, both of which assign output before getting here.
        return output;
    }

    /**
    * This method instantiates a ControllerToken with a slice of output String.
    *
    * @return The resultant ControllerToken
    */
    public ControllerToken createControllerToken(String input) {
        ControllerToken st = new ControllerToken(input);
        return st;
    }

    /**
    * This method instantiates a FruTokenList with a slice of output String.
    *
    * @return The resultant FruTokenList
    */
    public FruTokenList createFruTokenList(String input) {
        FruTokenList ftl = new FruTokenList(input);
        return ftl;
    }

    /**
    * This method instantiates a DiskTokenList with a slice of output String.
    *
    * @return The resultant DiskTokenList
    */
    public DiskTokenList createDiskTokenList(String input) {
        DiskTokenList dtl = new DiskTokenList(input);
        return dtl;
    }

    /**
    * This method instantiates a ChannelTokenList with a slice of output String.
    *
    * @return The resultant ChannelTokenList
    */
    public ChannelTokenList createChannelTokenList (String input) {
        ChannelTokenList clist = new ChannelTokenList(input);
        return clist;
    }

    /**
    * This method instantiates a PortTokenList with a slice of output String.
    *
    * @return The resultant PortTokenList
    */
    public PortTokenList createPortTokenList (String input) {
        PortTokenList ptl = new PortTokenList(input);
        return ptl;
    }

    /**
    * This method instantiates a PeriDeviceTokenList with a slice of output String.
    *
    * @return The resultant PeriDeviceTokenList
    */
    public PeriDeviceTokenList createPeriDeviceTokenList (String input) {
        PeriDeviceTokenList pdtl = new PeriDeviceTokenList(input);
        return pdtl;
    }

    /**
    * This method instantiates a LogicalDiskTokenList with a slice of output String.
    *
    * @return The resultant LogicalDiskTokenList
    */
    public LogicalDiskTokenList createLogicalDiskTokenList (String input) {
        LogicalDiskTokenList ldtl = new LogicalDiskTokenList(input);
        return ldtl;
    }

    /**
    * This is the static String to hold the current source version.
    */
    public static final String sccs_id = "@(#)MinnowXmlReporter.java";
}
