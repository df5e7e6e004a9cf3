package com.sun.netstorage.mgmt.common.clip;

/**
 * An option as given in a statement, with its argument (for a boolean option, the value it
 * stands for, "true" or "false").
 */
public final class StatementOption {

    private final String argument;

    StatementOption(String argument) {
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }
}
