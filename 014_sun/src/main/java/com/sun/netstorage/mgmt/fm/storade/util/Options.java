package com.sun.netstorage.mgmt.fm.storade.util;

import java.util.HashMap;

/**
 *
 *  Parser for command line options.
 *
 */
public class Options
{
    private int         argIndex    = 0;
    private HashMap     opts;
    private String[]    cmdArgs;
    private String      optArgs;

    public static final String sccs_id = "@(#)Options.java 1.2     03/11/12 SMI";

    /**
     * This constructor does not parse, so getOption throws NullPointerException until parseOptions
     * is called.
     */
    public Options (String optArgs)
    {
        this.optArgs = optArgs;
    }

    public Options (String optArgs, String[] cmdArgs)
    {
        this.optArgs = optArgs;
        parseOptions(cmdArgs);
    }

    public String getOption(String option)
    {
        return ((String)opts.get(option));
    }

    public String getOption(String option, String deflt)
    {
        String opt = getOption(option);
        if (opt == null) {
            opt = deflt;
        }
        return (opt);
    }

    public int getIntOption(String option)
    {
        return (Integer.parseInt(getOption(option)));
    }

    public int getIntOption(String option, int deflt)
    {
        String opt = getOption(option);
        return (opt == null) ? deflt : Integer.parseInt(opt);
    }

    public boolean getFlagOption(String option)
    {
        if ("Y".equals(getOption(option))) {
            return (true);
        }
        return (false);
    }

    public String getUsage()
    {
        return (optArgs);
    }

    public String[] getArgs()
    {
        return (cmdArgs);
    }

    /**
     * Parses getopt-style arguments: optArgs lists the option letters, and a letter followed by
     * ':' takes an argument. For example, with "ab:" the input {"-a", "-b", "x", "f"} gives a=Y,
     * b=x, and leaves {"f"}.
     */
    public String[] parseOptions(String[] args)
    {
        opts = new HashMap();
        argIndex = 0;

        /* Loop through all of the options. */
        while (argIndex < args.length) {

            /* The next option we're looking at. */
            String arg = args[argIndex];

            /* If its not an option arg, we're done. */
            if (!arg.startsWith("-") || arg.equals("-")) {
                // Parsing stops at the first non-option or a lone "-". What remains is returned
                // unparsed.
                break;
            }

            /* Get the location of the option. */
            int optIndex = optArgs.indexOf(arg.charAt(1));

            /* If the location is not found, we have an illegal argument. */
            if (optIndex < 0) {
                // Only the second character is looked up, so "-ax" is read as "-a".
                throw (new IllegalArgumentException(
                    "Unknown option " + arg));
            }

            /* Get the next character and see if it has a colon. */
            /* If it does, this is an option with an argument.    */
            /* If there wasn't one it is a no argument option.    */
            optIndex++;
            if (optIndex < optArgs.length() && ":".equals(
                optArgs.substring(optIndex, optIndex + 1))) {
                // An option that takes an argument but comes last is a usage error.
                if (argIndex + 1 >= args.length) {
                    throw (new IllegalArgumentException(
                        "Missing value for option " + arg));
                }
                opts.put(arg.substring(1, 2),
                    args[++argIndex]);
            }
            else {
                // A flag is stored as "Y", which getFlagOption tests for.
                opts.put(arg.substring(1, 2), "Y");
            }

            /* Continue with the next argument. */
            argIndex++;
        }

        /* Get the rest of the arguments for the caller. */
        /* These are the non-option arguments from on.   */
        cmdArgs = new String[args.length - argIndex];
        // Copies the arguments after the options; the array is empty if all were options.
        for (int i = argIndex, j = 0; i < args.length; i++, j++) {
            cmdArgs[j] = args[i];
        }

        /* Return the non-option arguments.  */
        return (cmdArgs);
    }
}
