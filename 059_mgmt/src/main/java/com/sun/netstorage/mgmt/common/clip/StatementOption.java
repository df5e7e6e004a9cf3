package com.sun.netstorage.mgmt.common.clip;

/**
 * An option as given in a statement, with its argument (for a boolean option, the value it
 * stands for, "true" or "false").
 */
public final class StatementOption {

    private final CommandOption option;
    private final String argument;

    StatementOption(CommandOption option, String argument) {
        this.option = option;
        this.argument = argument;
    }

    public CommandOption getOption() {
        return option;
    }

    public String getArgument() {
        return argument;
    }
}
