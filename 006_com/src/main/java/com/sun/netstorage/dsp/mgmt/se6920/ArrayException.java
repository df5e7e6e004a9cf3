/*
 * Defines the checked exception used for array errors, built from a description, a cause or both.
 * Its static helper prints a whole cause chain to standard output, outermost throwable first, each
 * followed by its numbered stack frames.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

public class ArrayException extends Exception
{
  public ArrayException(String desc) {
        super(desc);
    }

  public ArrayException(String desc, Throwable cause) {
        super(desc, cause);
    }

    public ArrayException(Throwable cause) {
        super(cause);
    }

    public static void printExceptionChain(Throwable thr) {
        Throwable t = thr;
        System.out.println("Exception chain (top to bottom):");
        
        while (t != null) {
            System.out.println("-------------------------------");
            System.out.println(t.toString());
            StackTraceElement s[] = t.getStackTrace();
            // Frames are numbered from 0 in the order getStackTrace returns them, innermost call
            // first.
            for (int i = 0; i < s.length; i++) {
                StackTraceElement si = s[i]; 
                System.out.println(i + ": " + si.toString());
            }
            t = t.getCause();
        }
    }
}
