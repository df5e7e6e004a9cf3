/*
 * Passes the first argument and the remaining arguments to LogAPI.staticLog three times, then
 * prints the count and each string from staticTranslate for 1 and "fr_FR".
 */
package com.sun.netstorage.array.mgmt.logger;

public class LogClientUnitTest
{
	public static void main(String args[])
	{
	
		try
		{
			// With no arguments the size is -1, so this throws NegativeArraySizeException, which
			// the catch prints.
			String vars[] = new String[args.length-1];
			for (int i=1; i<args.length; i++)
				vars[i-1] = args[i];
			
			LogAPI.staticLog(args[0], vars, new String[0]);
			LogAPI.staticLog(args[0], vars, new String[0]);
			LogAPI.staticLog(args[0], vars, new String[0]);
			
			String messages[] = LogAPI.staticTranslate(1, "fr_FR");
			
			System.out.println(messages.length);
			for (int i=0; i<messages.length; i++)
				System.out.println(messages[i]);
		}
		catch(Throwable throwable)
		{	
			throwable.printStackTrace();
		}
	}
}
