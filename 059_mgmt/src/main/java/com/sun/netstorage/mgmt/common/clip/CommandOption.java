package com.sun.netstorage.mgmt.common.clip;

/**
 * An option a command accepts: <code>-c</code> or <code>--long-name</code>, either followed by
 * an argument (<code>-c value</code>, <code>--long-name value</code>, <code>--long-name=value</code>)
 * or, for a boolean option, standing alone.
 */
public final class CommandOption {

    private final char shortName;
    private final String longName;
    private final boolean required;
    private final boolean takesArgument;
    private final boolean value;

    private CommandOption(char shortName, String longName, boolean required,
                          boolean takesArgument, boolean value) {
        this.shortName = shortName;
        this.longName = longName;
        this.required = required;
        this.takesArgument = takesArgument;
        this.value = value;
    }

    /** An option with an argument; a required one must be given in every statement. */
    public static CommandOption newOption(char shortName, String longName, boolean required) {
        return new CommandOption(shortName, longName, required, true, false);
    }

    /** An option with no argument, standing for <code>value</code> when given. */
    public static CommandOption newBooleanOption(char shortName, String longName, boolean value) {
        return new CommandOption(shortName, longName, false, false, value);
    }

    public char getShortName() {
        return shortName;
    }

    public String getLongName() {
        return longName;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean takesArgument() {
        return takesArgument;
    }

    /** The value a boolean option stands for when given. */
    boolean getValue() {
        return value;
    }
}
