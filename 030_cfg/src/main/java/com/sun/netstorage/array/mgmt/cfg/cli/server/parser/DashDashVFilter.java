package com.sun.netstorage.array.mgmt.cfg.cli.server.parser;

import java.util.List;

/**
 * filter for --version and -V case to populate the tokens with the correct info
 */
public class DashDashVFilter implements SpecialCaseFilter {
    /**
     * inspects the tokens collection for the 'magical' version strings (-V or --version).
     * If they are found, then adds the proper values to the list
     * @param tokens A <code>List</code> representing the tokenized command line
     */
    public void filter(List tokens) {
        // Only a leading "-V" or "--version" triggers this; anything after it is discarded and
        // replaced with "--version command".
        if (tokens != null && !tokens.isEmpty() && ("-V".equals((String) tokens.get(0))
                                                    || "--version".equals((String) tokens.get(0)))) {
            tokens.clear();
            tokens.add("--version");
            tokens.add("command");
        }
    }
}
