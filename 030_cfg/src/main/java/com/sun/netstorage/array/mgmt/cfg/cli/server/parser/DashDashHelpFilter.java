package com.sun.netstorage.array.mgmt.cfg.cli.server.parser;

import java.util.List;

/**
 * Handles the --help case when trying to invoke help on specific commands and stuff
 */
public class DashDashHelpFilter implements SpecialCaseFilter {
    private static final String HELP = "--help";
    private static final String QMARK = "-?";
    private static final String OPTION_H = "-H";
    private static final String COMMAND = "command";
    private static final String OPTION_C = "-c";
    private static final String OPTION_R = "-r";

    /**
     * rewrites the tokens list for the help commands
     * @param tokens A <code>List</code> representing the tokenized command line
     */
    public void filter(List tokens) {
        // first, see if there is a --help if not, skip this stuff
        final int ddHelpIndex = dashDashHelpIndex(tokens);
        // A help token at index 0 with two tokens, or at index 2 or later, leaves the list
        // unchanged.
        if (ddHelpIndex > -1) {
            // the tokens are rewritten so that they look like
            // --help -r <type> -c <command> command
            final int tokenCount = tokens.size();
            // A help flag alone becomes "--help command", the general help request.
            if (tokenCount == 1) {
                tokens.clear();
                tokens.add(HELP);
                tokens.add(COMMAND);
            } else if (tokenCount == 2) {
                // <command> --help case
                if (ddHelpIndex == 1) {
                    // "<command> --help" becomes "--help -c <command> command" so that the final
                    // "command" is parsed as the resource.
                    final String commandName = (String) tokens.get(0);
                    tokens.clear();
                    tokens.add(HELP);
                    tokens.add(OPTION_C);
                    tokens.add(commandName);
                    tokens.add(COMMAND);
                }
            } else {
                // <command> --help <type> case
                if (ddHelpIndex == 1) {
                    final String commandName = (String) tokens.get(0);
                    // Index 2 is read as the resource type; with four or more tokens anything
                    // after it is dropped by the clear.
                    final String resType = (String) tokens.get(2);
                    tokens.clear();
                    tokens.add(HELP);
                    tokens.add(OPTION_R);
                    tokens.add(resType);
                    tokens.add(OPTION_C);
                    tokens.add(commandName);
                    tokens.add(COMMAND);
                }
            }
        }
    }

    /**
     * returns the index of the help token in the command line, or -1 if there is none
     * @param tokens A <code>List</code> representing the tokenized command line
     */
    private int dashDashHelpIndex(List tokens) {
        if (tokens != null) {
            for (int i = 0; i < tokens.size(); i++) {
                // "--help", "-?" and "-H" are all treated as help requests, and the first one
                // found is the one that counts.
                if (HELP.equals((String) tokens.get(i))
                    || QMARK.equals((String) tokens.get(i))
                    || OPTION_H.equals((String) tokens.get(i))) {
                        return i;
                }
            }
        }
        return -1;
    }
}
