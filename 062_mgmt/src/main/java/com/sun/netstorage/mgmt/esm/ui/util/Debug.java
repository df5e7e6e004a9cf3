/*
 * Prints timestamped debug messages, tagged with the calling class and method, only while the
 * instance's flag is set. Each debug overload checks the flag and then calls print, which reads
 * the caller from the current stack.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import java.util.Calendar;
import java.util.Date;

/**
 * The class prints the debugging info based on a debugging flag.
 */
public class Debug {

    boolean DEBUG_FLAG = false;
    /**
     * Shared instance with the flag off; getInstance returns it from any instance.
     */
    final static Debug DEBUG = new Debug(false);

    public Debug() {
    }

    public Debug(boolean flag) {
        DEBUG_FLAG = flag;
    }

    public Debug getInstance() {
        return DEBUG;
    }

    public void setFlag(boolean flag) {
        DEBUG_FLAG = flag;
    }

    public void debug(String msg) {
        if (DEBUG_FLAG) {
            print(msg);
        }
    }

    public void debug(boolean exp, String msg) {
        if (DEBUG_FLAG) {
            if (exp)
                print(msg);
        }
    }

    public void debug(boolean exp, String msg1, String msg2) {
        if (DEBUG_FLAG) {
            // Prints msg1 when exp is true and msg2 otherwise, whereas the two-argument form
            // prints nothing for false.
            print(exp?msg1:msg2);
        }
    }

    /**
     * Frame 0 is print and frame 1 the debug overload, so frame 2 names the debug caller; a
     * shorter stack leaves it empty.
     */
    void print(String msg) {
        Exception e = new Exception();
        StackTraceElement  st[] = e.getStackTrace();

        Calendar c = Calendar.getInstance();
        Date d = c.getTime();

        String caller = "";
        if (st != null && st.length >= 3)
            caller = st[2].getClassName() + ":" + st[2].getMethodName();

        System.out.println(d.toString() + "[DEBUG]\n" + caller + " :\n" + msg);
    }

}
