package com.sun.netstorage.fm.util;

import java.util.HashMap;

/**
 *  Parse of the configuration options and arguments
 *
 */
public class Options {

    private String[] cmdArgs;
    private String optArgs;
    private HashMap opts; 

    public Options(String optArgs)
    {
        this.optArgs = optArgs;
    }
    
    public Options(String optArgs, String args[])
    {
        this.optArgs = optArgs;
        parseOptions(args);
    }
    
    
    /**
     * Get the String value of the named option
     * @return String
     *         The option value or null if not specified.
     * @param option
     *         The option name
     */
    public String getOption(String option)
    {
        return (String)opts.get(option);
    }
    
    /**
     * Get the String value of the named option
     * @return String
     *         The option value or default if not specified.
     * @param option
     *         The option name
     * @param defaultValue 
     *         The default value to return if the option is not specified.
     */
    public String getOption(String option, String defaultValue)
    {
        String opt = getOption(option);
        if (opt == null) {
            return defaultValue;
        }
        return opt;
    }
    
    /**
     * Get the int value of the named option
     * @return int
     *         The option value.
     * @param option
     *         The option name
     */
    public int getIntOption(String option)
    {
        return Integer.parseInt(getOption(option));
    }
    
    /**
     * Get the int value of the named option
     * @return int
     *         The option value. defaultValue if not specified.
     * @param option
     *         The option name
     */
    public int getIntOption(String option, int defaultValue)
    {
        String opt = getOption(option);
        if (opt == null) {
            return defaultValue;
        }
        return Integer.parseInt(opt);
    }
    
    /**
     * Get the boolean value of the named option
     * @return boolean
     *         True if the value of the option is "Y". Otherwise false
     * @param option
     *         The option name
     */
    public boolean getFlagOption(String option)
    {
        String value = getOption(option);
        if ("Y".equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * Get the usage (the option specification string)
     * @return String
     */
    public String getUsage() {
    	return optArgs;
    }

    /**
     * Get the cmd-line args that are not options
     * @return String[]
     */
    public String[] getArgs()
    {
        return cmdArgs;
    }

    /**
     * Parse the leading options of args and return the remaining arguments
     */
    public String[] parseOptions(String args[])
    {
        opts = new HashMap();
	argIndex = 0;
        while (argIndex < args.length) {
            String arg = args[argIndex];
            if (!arg.startsWith("-") || arg.equals("-")) {
                break;
            }
            int index = optArgs.indexOf(arg.charAt(1));
            if (index < 0) {
                throw new IllegalArgumentException("Unknown option "+arg);
            }
            // Option arguments that are followed by ":" takes next arg as a literal arg
            // Otherwise all options are considered flags.
            if ((index + 1) <  optArgs.length()
                && ":".equals(optArgs.substring(index+1,index+2))) {
                if (argIndex + 1 >= args.length) {
                    throw new IllegalArgumentException("Missing value for option "+arg);
                }
                opts.put(arg.substring(1,2), args[++argIndex]);
            } else {
                for (int i = 1; arg.length() > i; i++) {
                       opts.put(arg.substring(i,i+1), "Y");
                }
            }
            argIndex++;
        }
        cmdArgs = new String[args.length - argIndex];
        for (int i = argIndex, j = 0; i < args.length; i++, j++) {
            cmdArgs[j] = args[i];
        }        
        return cmdArgs;
    }
    
	private int argIndex = 0;

}
