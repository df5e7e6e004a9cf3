package com.sun.netstorage.array.mgmt.cfg.util;

import java.util.List;

/**
 * Thrown when a document read in (a storage profile file to import) holds errors; carries
 * the error messages the parser gathered.
 */
public class ParseException extends Exception {

    private List parseErrors;

    public ParseException(List parseErrors) {
        super(String.valueOf(parseErrors));
        this.parseErrors = parseErrors;
    }

    public List getParseErrors() {
        return parseErrors;
    }
}
