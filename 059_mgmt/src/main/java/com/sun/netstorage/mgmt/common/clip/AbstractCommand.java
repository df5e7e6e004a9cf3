package com.sun.netstorage.mgmt.common.clip;

import com.sun.netstorage.mgmt.service.util.Localization;

/**
 * Base of the subcommands: holds the command's name, its options and the bundle of its
 * localized messages (key <code>description</code> gives its help line).
 */
public abstract class AbstractCommand implements Command {

    private final String bundle;
    private final String name;
    private final CommandOption[] options;

    protected AbstractCommand(String bundle, String name, CommandOption[] options) {
        this.bundle = bundle;
        this.name = name;
        this.options = options == null ? new CommandOption[0] : options;
    }

    public String getName() {
        return name;
    }

    public CommandOption[] getOptions() {
        return options;
    }

    public String getDescription() {
        return Localization.getString(bundle, "description");
    }

    /** The usage line: name, options (required ones without brackets) and operands. */
    public String getUsage() {
        StringBuffer usage = new StringBuffer(name.toLowerCase());
        for (int i = 0; i < options.length; i++) {
            usage.append(' ').append(options[i].isRequired() ? "" : "[")
                .append('-').append(options[i].getShortName());
            if (options[i].takesArgument()) {
                usage.append(' ').append(options[i].getLongName());
            }
            usage.append(options[i].isRequired() ? "" : "]");
        }
        return usage.append(" [operand ...]").toString();
    }
}
