/*
 * Command-line tool that reads and writes per-host and default principals and credentials through
 * a pluggable CimomSecrets store. The constructor picks the store from the CimomSecrets.impl
 * system property, then run() takes the first argument as a subcommand name, looks it up
 * case-insensitively in a registry built on first lookup, and runs it. Each subcommand scans the
 * remaining arguments for its --options and calls the public methods at the end of the file, which
 * pass straight through to the chosen store. Errors and help text go to standard error and end the
 * JVM through System.exit.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CimomSecretsCommand
implements Runnable {
    private static final String SCCS_ID =
        "@(#)CimomSecretsCommand.java 1.2  04/03/06 SMI";

    /**
     * Fully qualified class name, used to build the default program name in usage and error text.
     */
    public static final String APP_NAME  = CimomSecretsCommand.class.getName();

    /**
     * System property naming the store; its value is matched by substring against three built-in
     * names, and any other value is loaded as a class name.
     */
    public static final String IMPL_PROPERTY = "CimomSecrets.impl";

    /**
     * With this default the sealed-file store is chosen.
     */
    public static final String IMPL_DEFAULT = "SealedProperties";

    /**
     * All usage text goes to standard error, which leaves standard output for the values printed
     * by the get subcommands.
     */
    private static final PrintStream usage = System.err;

    /**
     * Construction already creates the store, so an unusable CimomSecrets.impl ends the program
     * with code 2 even when only --help was asked for.
     */
    public static void main(String [] args) {
        new CimomSecretsCommand(args).run();
    }

    private CimomSecretsCommand(String [] args) {
        myArgs = args;
        myDelegate = createDelegate();
    }

    /**
     * Full argument vector; index 0 is the subcommand name, and options are looked for only after
     * it.
     */
    private final String [] myArgs;

    private final CimomSecrets myDelegate;

    /**
     * Chooses by substring, not equality, tested in the order Sealed, Persistent, System: a value
     * such as com.example.MySealedPropertiesStore selects the built-in sealed store rather than
     * loading that class. Any other value is loaded by name and built with its public no-argument
     * constructor. Any failure exits with code 2, including a class that does not implement
     * CimomSecrets, since the cast is inside the try. So null never reaches the constructor.
     */
    private CimomSecrets createDelegate() {
        CimomSecrets result = null;

        String type = System.getProperty(IMPL_PROPERTY, IMPL_DEFAULT);

        if (type.indexOf("SealedProperties") >= 0) {
            result = new CimomSecretsViaSealedProperties();
        } else if (type.indexOf("PersistentProperties") >= 0) {
            result = new CimomSecretsViaPersistentProperties();
        } else if (type.indexOf("SystemProperties") >= 0) {
            result = new CimomSecretsViaSystemProperties();
        } else {
            try {
                Class cls = Class.forName(type);
                Class [] clsArg = { };
                Object [] objArg = { };
                result = (CimomSecrets) cls.getConstructor(clsArg).newInstance(objArg);
            } catch (Exception oops) {
                error(2, "problem creating implementation: " + oops.getMessage());
            }
        }

        return result;
    }

    /**
     * Describes a command-line option; both setters return this, so flags can be chained onto the
     * constructor call.
     */
    public static class Option extends Argument {
        public Option(String name, String description) {
            super(name, description);
        }

        boolean myOptionRequired = false;
        boolean isOptionRequired() {
            return myOptionRequired;
        }
        Option setOptionRequired(boolean option) {
            myOptionRequired = option;
            return this;
        }

        boolean myValueRequired = false;
        boolean isValueRequired() {
            return myValueRequired;
        }
        Option setValueRequired(boolean option) {
            myValueRequired = option;
            return this;
        }
    }

    public static class Operand extends Argument {
        public Operand(String name, String description) {
            super(name, description);
        }
    }
    
    public static abstract class Argument extends Thingie {
        public Argument(String name, String description) {
            super(name, description);
        }
    }

    /**
     * Root holder of an immutable name and an optional description, shared by arguments and
     * subcommands.
     */
    public static abstract class Thingie {
        public Thingie(String name, String description) {
            myName = name;
            myDescription = description;
        }

        public final String getName() {
            return myName;
        }
        private final String myName;

        public final String getDescription() {
            return myDescription;
        }
        private final String myDescription;
    }

    /**
     * Base for the named subcommands; reads its options from the command-line arguments.
     */

    private abstract class Subcommand
    extends Thingie
    implements Runnable {
        Subcommand(String name, String description) {
            super(name, description);
        }

        /**
         * Leaves the description null, which commandUsage treats as a request to print the name
         * alone.
         */
        Subcommand(String name) {
            this(name, null);
        }

        /**
         * These defaults give no synopsis, options or operands, so subcommandUsage then prints
         * only the USAGE line.
         */
        public String [] getSynopsis() {
            return new String [0];
        }

        public String [] getOptionUsage() {
            return new String [0];
        }

        public String [] getOperandUsage() {
            return new String [0];
        }

        /**
         * Returns the first match of name at index 1 or later, so the subcommand name itself is
         * never taken as an option. With value true the following argument is returned whatever it
         * looks like, e.g. {setCredential, --credential, --hostname} yields --hostname. If name is
         * the last argument, the program exits with code 1. With value false a match returns the
         * string true. Returns null when the option is absent.
         */
        String getOption(String name, boolean value) {
            String result = null;
            for (int ii = 0; ii < myArgs.length; ii += 1) {
                if (ii == 0) {
                    continue;
                } else if (name.equals(myArgs[ii])) {
                    if (value) {
                        if (++ii < myArgs.length) {
                            result = myArgs[ii];
                        } else {
                            error(1, "option missing required value");
                        }
                    } else {
                        result = String.valueOf(true);
                    }
                    break;
                }
            }
            return result;
        }

        /**
         * Any --help after the subcommand name counts, wherever it appears.
         */
        boolean isHelpOption() {
            return getOption("--help", false) != null;
        }

        String getHostnameOption() {
            return getOption("--hostname", true);
        }

        String getPrincipalOption() {
            return getOption("--principal", true);
        }

        String getCredentialOption() {
            return getOption("--credential", true);
        }

        /**
         * subcommandUsage exits the JVM, so when help is present execute is never reached.
         */
        public void checkHelp() {
            if (isHelpOption()) {
                subcommandUsage();
            }
        }

        /**
         * Prints the USAGE line with [options] and [operands] markers only for non-empty lists,
         * then one SYNOPSIS line per entry, then the OPTIONS and OPERANDS sections, and exits with
         * status 0.
         */
        public void subcommandUsage() {
            final String [] synopsis = getSynopsis();
            final String [] options = getOptionUsage();
            final String [] operands = getOperandUsage();
            final boolean hasOptions =
                (options != null) && (options.length > 0);
            final boolean hasOperands =
                (operands != null) && (operands.length > 0);

            usage.println("USAGE:");
            usage.print("    ");
            usage.print(getAppName());
            usage.print(" ");
            usage.print(getName());
            if (hasOptions) {
                usage.print(" [options]");
            }
            if (hasOperands) {
                usage.print(" [operands]");
            }
            usage.println();
            usage.println();

            if ((synopsis != null) && (synopsis.length > 0)) {
                usage.println("SYNOPSIS:");
                for (int ii = 0; ii < synopsis.length; ii += 1) {
                    usage.print("    ");
                    usage.print(getAppName());
                    usage.print(" ");
                    usage.print(getName());
                    usage.print(" ");
                    usage.println(synopsis[ii]);
                }
                usage.println();
            }

            argumentUsage(options, "OPTIONS");
            argumentUsage(operands, "OPERANDS");

            usage.println();

            System.exit(0);
        }

        /**
         * Prints nothing, not even the title, when args is null or empty.
         */
        void argumentUsage(String [] args, String title) {
            if ((args != null) && (args.length > 0)) {
                usage.print(title);
                usage.println(":");
                for (int ii = 0; ii < args.length; ii += 1) {
                    usage.print("    ");
                    usage.print(args[ii]);
                    usage.println();
                }
                usage.println();
            }
        }

        /**
         * Help is checked first. Any exception from execute, checked or not, ends the program with
         * code 2 and its message, which prints as null when the exception has none.
         */
        public void run() {
            checkHelp();
            try {
                execute();
            } catch (Exception oops) {
                error(2, "subcommand failed: " + (oops.getMessage()));
            }
        }
        protected abstract void execute()
        throws Exception;
    }

    // command

    private void initSubcommands() {
        // Fills the registry only while it is empty, so repeated lookups do not register again;
        // insertion order is the order commandUsage lists them in.
        if (mySubcommands.size() == 0) {
            addSubcommand(new GetPrincipal());
            addSubcommand(new SetPrincipal());
            addSubcommand(new GetCredential());
            addSubcommand(new SetCredential());
            addSubcommand(new Usage());
        }
    }

    /**
     * Names are lower-cased here and in addSubcommand, so GETPRINCIPAL and getprincipal both find
     * getPrincipal. A null name falls back to the --help entry, and an unknown name yields null.
     */
    private Subcommand getSubcommand(String name) {
        Subcommand result = null;

        initSubcommands();

        if (name != null) {
            name = name.toLowerCase();
            result = (Subcommand) mySubcommands.get(name);
        } else {
            result = getSubcommand("--help");
        }

        return result;
    }

    private void addSubcommand(Subcommand command) {
        // Because the key is lower-cased, a later registration whose name differs only in case
        // replaces the earlier one.
        final String name = command.getName().toLowerCase();
        mySubcommands.put(name, command);
    }

    /**
     * Raw map from lower-cased name to Subcommand; LinkedHashMap keeps registration order for the
     * usage listing.
     */
    private final Map mySubcommands = new LinkedHashMap();

    /**
     * Program name for usage text: the app.name system property when set, otherwise java followed
     * by the fully qualified class name.
     */
    private String getAppName() {
        String result = System.getProperty("app.name", null);
        if (result == null) {
            result = "java " + APP_NAME;
        }
        return result;
    }

    /**
     * Shorter name for error prefixes: app.name when set, otherwise the text after the last dot,
     * here CimomSecretsCommand.
     */
    private String getAppBasename() {
        String result = System.getProperty("app.name", null);
        if (result == null) {
            int ix = APP_NAME.lastIndexOf(".");
            result = APP_NAME.substring(ix + 1);
        }
        return result;
    }

    /**
     * Lists every registered name under SYNOPSIS, but lists only names not starting with -- under
     * SUBCOMMANDS, so the --help entry appears once. Subcommands built without a description print
     * their name alone. Exits with status 0.
     */
    private void commandUsage() {
        final Iterator iter = mySubcommands.values().iterator();

        usage.println("USAGE:");
        usage.print("    ");
        usage.print(getAppName());
        usage.println(" <subcommand> [options] [operands]");
        usage.println();

        usage.println("SYNOPSIS:");
        while (iter.hasNext()) {
            final Subcommand sub = (Subcommand) iter.next();
            final String name = sub.getName();
            usage.print("    ");
            usage.print(getAppName());
            usage.print(" ");
            usage.print(name);
            if (! name.startsWith("--")) {
                usage.print(" [options] [operands]");
            }
            usage.println();
        }
        usage.println();

        usage.println("SUBCOMMANDS:");
        for (final Iterator it = mySubcommands.values().iterator(); it.hasNext();) {
            final Subcommand sub = (Subcommand) it.next();
            final String name = sub.getName();
            if (! name.startsWith("--")) {
                final String desc = sub.getDescription();

                usage.print("    ");
                usage.println(name);
                if (desc != null) {
                    usage.print("\t");
                    usage.println(desc);
                }
            }
        }
        usage.println();

        usage.print("Type \"");
        usage.print(getAppName());
        usage.println(" <subcommand> --help\" for detailed usage information.");
        usage.println();

        System.exit(0);
    }

    /**
     * Prints a prefixed message and a hint to standard error, then exits with errno. Callers treat
     * it as not returning, so nothing after a call runs. Codes used are 1 for bad arguments and 2
     * for store or subcommand failures.
     */
    private void error(int errno, String what) {
        System.err.print(getAppBasename());
        System.err.print(": ERROR ");
        System.err.print(errno);
        System.err.print(": ");
        System.err.println(what);
        System.err.print("Type \"");
        System.err.print(getAppName());
        System.err.println(" --help\" for usage information.");
        System.exit(errno);
    }

    /**
     * An empty argument list and an unregistered name both exit with code 1; a leading --help
     * selects the Usage subcommand.
     */
    public void run() {
        if (myArgs.length > 0) {
            final String name = myArgs[0];
            final Subcommand sub = getSubcommand(name);
            if (sub != null) {
                sub.run();
            } else {
                error(1, "unknown subcommand: " + name);
            }
        } else {
            error(1, "missing required subcommand");
        }
    }

    // subcommands

    private final class GetPrincipal
    extends Subcommand {
        GetPrincipal() {
            super("getPrincipal", "Gets principal information from the data source.");
        }

        public String [] getSynopsis() {
            return new String [] {
                "--hostname <hostname>",
                ""
            };
        }

        public String [] getOptionUsage() {
            return new String [] {
                "--hostname <hostname>"
            };
        }

        /**
         * Without --hostname the default principal is read. println of a null String prints the
         * word null, so a missing entry shows as null.
         */
        public void execute()
        throws Exception {
            String principal = null;
            final String hostname = getHostnameOption();
            if (hostname != null) {
                principal = getPrincipal(hostname);
            } else {
                principal = getPrincipalDefault();
            }
            System.out.println(principal);
        }
    }

    private final class SetPrincipal
    extends Subcommand {
        SetPrincipal() {
            super("setPrincipal", "Sets principal information in the data source.");
        }

        public String [] getSynopsis() {
            return new String [] {
                "--principal <principal>",
                "--principal <principal> --hostname <hostname>"
            };
        }

        public String [] getOptionUsage() {
            return new String [] {
                "--hostname <hostname>",
                "--principal <principal>"
            };
        }

        /**
         * --principal is mandatory, and error exits before a null can reach the store. --hostname
         * selects the per-host entry over the default.
         */
        public void execute()
        throws Exception {
            String principal = null;

            final String hostname = getHostnameOption();
            final String username = getPrincipalOption();
            if (username == null) {
                error(1, "missing required option: --principal");
            }

            if (hostname != null) {
                setPrincipal(hostname, username);
            } else {
                setPrincipalDefault(username);
            }
        }
    }

    private final class GetCredential
    extends Subcommand {
        GetCredential() {
            super("getCredential");
        }

        public String [] getSynopsis() {
            return new String [] {
                "--hostname <hostname> --principal <principal>",
                "--hostname <hostname>",
                "--principal <principal>"
            };
        }

        public String [] getOptionUsage() {
            return new String [] {
                "--hostname <hostname>",
                "--principal <principal>"
            };
        }

        /**
         * With hostname and principal, reads that pair's credential. With hostname alone, uses the
         * bare-host lookup. With principal alone, reads the default credential for that principal.
         * With neither, exits with code 1. A null result prints nothing.
         */
        public void execute()
        throws Exception {
            String credential = null;

            final String hostname = getHostnameOption();
            final String username = getPrincipalOption();

            if (hostname != null) {
                if (username != null) {
                    credential = getCredential(hostname, username);
                } else {
                    credential = getCredential(hostname);
                }
            } else if (username != null) {
                credential = getCredentialDefault(username);
            } else {
                error(1, "missing required option: --hostname or --principal");
            }

            if (credential != null) {
                System.out.println(credential);
            }
        }
    }

    private final class SetCredential
    extends Subcommand {
        SetCredential() {
            super("setCredential");
        }

        public String [] getSynopsis() {
            return new String [] {
                "--credential <credential> --hostname <hostname> --principal <principal>",
                "--credential <credential> --hostname <hostname>",
                "--credential <credential> --principal <principal>"
            };
        }

        public String [] getOptionUsage() {
            return new String [] {
                "--hostname <hostname>",
                "--principal <principal>",
                "--credential <credential>",
            };
        }

        /**
         * The credential is checked before the target, so a call missing both reports
         * --credential. The target is then chosen as in GetCredential.
         */
        public void execute()
        throws Exception {
            final String hostname = getHostnameOption();
            final String username = getPrincipalOption();
            final String password = getCredentialOption();
            if (password == null) {
                error(1, "missing required option: --credential");
            }

            if (hostname != null) {
                if (username != null) {
                    setCredential(hostname, username, password);
                } else {
                    setCredential(hostname, password);
                }

            } else if (username != null) {
                setCredentialDefault(username, password);
            } else {
                error(1, "missing required option: --hostname or --principal");
            }
        }
    }

    private final class Usage
    extends Subcommand {
        Usage() {
            // Registered under --help so a leading --help finds it; because the name starts with
            // --, it stays out of the SUBCOMMANDS list.
            super("--help", "displays usage information");
        }

        public void execute()
        throws Exception {
            commandUsage();
        }
    }
    
    /**
     * Each public method below forwards unchanged to the store chosen in createDelegate and lets
     * its CimomSecretsAccessException pass through. Because the constructor is private, only main
     * creates an instance they can be called on.
     */
    public String getPrincipalDefault()
    throws CimomSecretsAccessException {
        return myDelegate.getPrincipalDefault();
    }

    public void setPrincipalDefault(final String principal)
    throws CimomSecretsAccessException {
        myDelegate.setPrincipalDefault(principal);
    }

    public boolean isPrincipalDefault(final String principal)
    throws CimomSecretsAccessException {
        return myDelegate.isPrincipalDefault(principal);
    }

    public String getPrincipal(final String hostname)
    throws CimomSecretsAccessException {
        return myDelegate.getPrincipal(hostname);
    }

    public void setPrincipal(final String hostname, final String principal)
    throws CimomSecretsAccessException {
        myDelegate.setPrincipal(hostname, principal);
    }

    public String getCredential(final String hostname, final String principal)
    throws CimomSecretsAccessException {
        return myDelegate.getCredential(hostname, principal);
    }

    /**
     * Passes only the host, for the store's lookup that takes no principal.
     */
    public String getCredential(final String bareHostname)
    throws CimomSecretsAccessException {
        return myDelegate.getCredential(bareHostname);
    }

    public void setCredential(final String hostname, final String principal, final String credential)
    throws CimomSecretsAccessException {
        myDelegate.setCredential(hostname, principal, credential);
    }

    public void setCredential(final String bareHostname, final String credential)
    throws CimomSecretsAccessException {
        myDelegate.setCredential(bareHostname, credential);
    }

    public String getCredentialDefault(final String principal)
    throws CimomSecretsAccessException {
        return myDelegate.getCredentialDefault(principal);
    }

    public void setCredentialDefault(final String principal, final String password)
    throws CimomSecretsAccessException {
        myDelegate.setCredentialDefault(principal, password);
    }
}
