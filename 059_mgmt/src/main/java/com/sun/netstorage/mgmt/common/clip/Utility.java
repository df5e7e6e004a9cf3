package com.sun.netstorage.mgmt.common.clip;

import com.sun.netstorage.mgmt.service.util.Localization;

import java.io.PrintWriter;

/**
 * A command line utility made of subcommands: <code>utility command [option ...] [operand ...]</code>.
 * <code>-h</code> (<code>--help</code>) lists the commands, <code>-V</code> (<code>--version</code>)
 * prints the version. Results go to standard output, messages to standard error; the exit
 * status is 0 on success, 1 for a bad statement and the command's exit code when it fails.
 */
public abstract class Utility {

    private static final String BUNDLE = "com.sun.netstorage.mgmt.common.clip.CLIP";

    private final String name;
    private final String description;
    private final Command[] commands;

    public Utility(String name, String description, Command[] commands) {
        this.name = name;
        this.description = description;
        this.commands = commands;
    }

    /** Runs the statement given on the command line and exits with its status. */
    public void executeCLI(String[] args) {
        PrintWriter out = new PrintWriter(System.out);
        PrintWriter err = new PrintWriter(System.err);
        int status = execute(args, out, err);
        out.flush();
        err.flush();
        System.exit(status);
    }

    /** Runs one statement: picks the command by the first word and hands it the rest. */
    public int execute(String[] args, PrintWriter out, PrintWriter err) {
        if (args.length == 0 || args[0].equals("-h") || args[0].equals("--help")) {
            printUsage(args.length == 0 ? err : out);
            return args.length == 0 ? 1 : 0;
        }
        if (args[0].equals("-V") || args[0].equals("--version")) {
            printVersion(out);
            return 0;
        }
        Command command = null;
        for (int i = 0; i < commands.length && command == null; i++) {
            if (commands[i].getName().equalsIgnoreCase(args[0])) {
                command = commands[i];
            }
        }
        if (command == null) {
            err.println(name + ": " + Localization.getString(BUNDLE, "unknown_command", args[0]));
            printUsage(err);
            return 1;
        }
        String[] rest = new String[args.length - 1];
        System.arraycopy(args, 1, rest, 0, rest.length);
        try {
            command.execute(out, new Statement(command.getOptions(), rest));
            return 0;
        } catch (StatementException se) {
            err.println(name + ": " + se.getMessage());
            if (command instanceof AbstractCommand) {
                err.println(Localization.getString(BUNDLE, "usage",
                    name + " " + ((AbstractCommand) command).getUsage()));
            }
            return 1;
        } catch (CommandException ce) {
            err.println(name + ": " + ce.getMessage());
            return ce.getExitCode();
        } finally {
            out.flush();
        }
    }

    /** Prints the utility's description and its commands. */
    public void printUsage(PrintWriter pw) {
        pw.println(name + " - " + description);
        pw.println(Localization.getString(BUNDLE, "usage", name + " -h | -V | command [option ...] [operand ...]"));
        pw.println(Localization.getString(BUNDLE, "commands"));
        for (int i = 0; i < commands.length; i++) {
            pw.println("    " + commands[i].getName().toLowerCase() + "  " + commands[i].getDescription());
        }
    }

    /** Prints the version; utilities print their own. */
    public void printVersion(PrintWriter pw) {
        pw.println(name);
    }
}
