package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

/**
 * Constants shared by the collectors for remote sessions and for
 * converting reported sizes.
 */

public class StealthUtility {
    //aliases for data leading the prompt in the telnet buffer
    public static final String LOGIN = "ogin: ";

    /**
     * Prompt texts lack the first letter so either capitalization of the prompt matches.
     */
    public static final String PASSWORD = "assword: ";

    public static final String UNWANTED_CHARS = "\t\r\0";

     public static final String SH_SHELL =  "/bin/sh";

     public static final String SET_PROMPT =  "PS1=";

     /**
      * Distinct prompt strings set through PS1 so command output can be split at the prompt.
      */
     public static final String PROMPT = "STORMTelNET:";

     public static final String PROMPT_SU = "STORMTelNET_SU:";


    public static final String CMD_SU = "/usr/bin/su ";

    public static final int THREE_SECONDS = 3000;

    public static final int FIVE_MINUTES = 300000;

    public static final int THIRTY_SECONDS = 30000;

    public static final int ONE_MINUTE =  60000;


    //Used for converting disk values returned from CLI commands.
    /** Conversion factor of Blocks to bytes. Values from disks are
    reported in Blocks. Fifty-one Blocks = 26112 bytes */
    public static final int BYTES_PER_BLOCK = 512;

    /** Conversion factor from bytes to kilobytes */
    public static final int BYTES_PER_KBYTES = 1024;

    /** Conversion factor from bytes to Megabytes */
    public static final int BYTES_PER_MEGABYTE = 1048576;
} //end class
