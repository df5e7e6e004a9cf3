/*
 * Turns a raw command line into a CLICommand. Only the first element of the vector is read and
 * split on whitespace. Its first word becomes the subcommand, and each later option, written with
 * one or two leading dashes, is mapped to the array of words that follow it up to the next
 * dash-led word.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.Command;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.CommandParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class CommandParserImpl implements CommandParser {

    private String command;

    CommandParserImpl() {
    }

    public Command parseCommand(Vector userCommand) throws CLIException {

        HashMap commandMap = new HashMap();

        ArrayList al;
        int count;
        String argument;
        String[] operand;
        String command = null;
        String option = null;
        String subCommand = null;

        // A null vector gives null, while an empty one gives a command with a null name and an
        // empty map.
        if (null == userCommand)
            return null;
        if(userCommand.size() == 0)
            return new CLICommand(subCommand,commandMap);

        command = (String)userCommand.firstElement();

        al = null;
        count = 0;
        Vector tokens = new Vector();

        StringTokenizer st = new StringTokenizer(command);
        while(st.hasMoreTokens())
            tokens.addElement(st.nextToken());
        // The trailing '-' forces the last option's operands to be stored. The '-' itself is never
        // stored, because nothing follows it.
        tokens.addElement("-");

        subCommand = (String)tokens.firstElement();

        // Building a hasmap of key/value pairs. key is the 'option' and value includes all operands for this option. 
        for (int i = 1; i < tokens.size(); i++) {

            if (null == al) {
                al = new ArrayList();
                count = 0;
            }
            argument = (String)tokens.elementAt(i);

            if (argument.startsWith("--")) {
                option = argument.substring(2);
            } else if (argument.startsWith("-")){
                option = argument.substring(1);
            } else { // not an option, eg, a parameter. 
                al.add(argument);
                count++;
            }

            // For 'test --params a=1 -v x y' this stores params as [a=1] and v as [x, y]. An
            // option followed directly by another maps to an empty array, and words before the
            // first option go under a null key. A repeated option keeps only its last operands,
            // and any word starting with '-', such as '-5', is read as an option.
            if (i != tokens.size()-1 && ((String)tokens.elementAt(i+1)).startsWith("-")) {
                operand = (String[])al.toArray(new String[count]);
                commandMap.put(option,operand);
                al = null;
            } 

        }

        String[] keySet = (String[])commandMap.keySet().toArray(new String[commandMap.size()]);

        for (int i=0; i< commandMap.size(); i++) {

            operand = (String[])commandMap.get(keySet[i]);
        }

        return new CLICommand(subCommand,commandMap);

    }
}
