package com.sun.netstorage.array.mgmt.cfg.util;

import java.util.List;

/**
 * Thrown when an imported XML document does not validate; carries each
 * parse error found, as a message string.
 */
public class ParseException extends Exception {

    private List parseErrors;

    public ParseException(List parseErrors) {
        super(parseErrors.size() + " parse error(s)");
        this.parseErrors = parseErrors;
    }

    public List getParseErrors() {
        return parseErrors;
    }
}
