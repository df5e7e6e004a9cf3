package com.sun.netstorage.array.mgmt.cfg.cli.server.parser;

import java.util.List;

/**
 * wrapper interface for special case filters that adjust
 * the tokenized command line before it is parsed
 */
public interface SpecialCaseFilter {
    /**
     * Simple method to process the tokens list
     * @param tokens A <code>List</code> containing tokens that will be operated upon
     */
    public void filter(List tokens);
}
