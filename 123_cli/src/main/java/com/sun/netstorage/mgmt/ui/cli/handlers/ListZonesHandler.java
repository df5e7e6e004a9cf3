package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

/**
 * Temp code. Implementation of ListZones subcommand.
 *
 */
public class ListZonesHandler extends BaseHandler implements SubcommandHandler {

    /**
     * Execute the ListZones subcommand
     *
     * @param data
     *            SubcommandData which contains all the parameters needed to run
     *            the task
     * @param printWriter
     *            PrintWriter object to write output to
     * @return An integer value indicates the sucess of the data collection
     * @exception CLIException
     *                if underlying system failed to invoke handler
     * @exception CLIExecutionException
     *                if handler encounters all the execution errors
     */
    public int execute(SubcommandData data, PrintWriter printWriter)
            throws CLIException, CLIExecutionException {

        // Each option is echoed through the printStatus overload that matches the type returned by
        // its getter.
        printWriter.println("ListZonesHandler - To Be Implemented");
        printStatus(printWriter,"apple",data.getBooleanOption("apple"));
        printStatus(printWriter,"boy",data.getSingleValueOption("boy"));
        printStatus(printWriter,"cow",data.getMultipleValueOption("cow"));
        printStatus(printWriter,"dog",data.getMultipleValueOption("dog"));
        printStatus(printWriter,"elf",data.getMultipleValueOption("elf"));
        printStatus(printWriter,"fun",data.getBooleanOption("fun"));
        printStatus(printWriter,"girl",data.getSingleValueOption("girl"));
        printStatus(printWriter,"horse",data.getMultipleValueOption("horse"));
        printStatus(printWriter,"name",data.getSingleValueOption("name"));
        printStatus(printWriter,"live",data.getBooleanOption("live"));

        // Return 0 for success or any number greater that 1 for failure
        return 0;
    } // end method execute

    /**
     * private method for printing Boolean data
     *
     */
    private void printStatus(PrintWriter p, String s, Boolean b) {
        // A Boolean option prints "true" whenever the getter returns any non-null value, even
        // Boolean.FALSE. Only null prints "false".
        if (null != b) {
            p.println(s + " = true" );
        } else {
            p.println(s + " = false" );
        }
    }

    /**
     * private method for printing String data
     *
     */
    private void printStatus(PrintWriter p, String s, String str) {
        // A missing single-value option prints the literal text "null" instead of being skipped.
        if (null != str) {
            p.println(s + " = " + str );
        } else {
            p.println(s + " = null" );
        }
    }

    /**
     * private method for printing String array data
     *
     */
    private void printStatus(PrintWriter p, String s, String[] strArr) {
        if (null != strArr) {
            // Every element is followed by ", ", including the last one. For {"a","b"} the output
            // is "cow = a, b,  " followed by a line break.
            p.print(s + " = ");
            for (int i=0; i < strArr.length; i++) {
                p.print(strArr[i] + ", ");
            }
            p.println(" ");
        } else {
            p.println(s + " = null" );
        }
    }
} // end class
