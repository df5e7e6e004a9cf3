/*
 * Exercises the logging API from the command line. The first argument names a message and the rest
 * fill its variables; that message is logged three times with no email recipients. It then prints
 * the length and each line of the array returned by staticTranslate(1, "fr_FR").
 */
package com.sun.netstorage.array.mgmt.logger;

public class LogClientUnitTest
{
    public LogClientUnitTest()
    {
    }

    public static void main(String[] args)
    {
        try
        {
            // Drops args[0], so variables holds only the message's values. With no arguments the
            // size is -1, which throws and ends in the catch below.
            String[] variables = new String[args.length - 1];
            for (int i = 1; i < args.length; i++)
                variables[i -1] = args[i];

            String[] emailAddresses = new String[0];
            LogAPI.staticLog(args[0], variables, emailAddresses);
            LogAPI.staticLog(args[0], variables, emailAddresses);
            LogAPI.staticLog(args[0], variables, emailAddresses);
            String[] log = LogAPI.staticTranslate(1, "fr_FR");

            System.out.println(log.length);
            for (int i = 0; i < log.length; i++)
                System.out.println(log[i]);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
