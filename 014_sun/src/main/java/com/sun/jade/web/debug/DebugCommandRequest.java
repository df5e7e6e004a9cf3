/*
 * Serves an HTML debug console for a request URI and query string, and handleRequest returns that
 * page as a string. Each request first passes checkEnable, which caches a static enabled flag once
 * a persisted property reads "true". It then loads the command table from a resource bundle, where
 * each key is a command word and each value is a class name. Paths under root pick a class by
 * their last segment, and that class is instantiated reflectively and run as a DebugCommand. Other
 * paths use the cmd query parameter to disable the console, dump a log file or show the main page.
 */
package com.sun.jade.web.debug;

import com.sun.jade.apps.command.ClientRequest;
import com.sun.jade.apps.command.ClientRequestHandler;
import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Report;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class returns the available debug commands.  It looks in the
 * resource bundle for a servlet called
 * com.sun.jade.web.debug.DebugServlet that describes the commands.
 * See DebugServlet.properties to understand this class.
 *
 * <p>
 * NOTE: To make debugging easier, it does not double check the
 * parameters being sent, so if your servlet has interesting
 * parameters, ensure that you handle them properly.
 *
 */
public final class DebugCommandRequest implements ClientRequestHandler {
    /**
     * Prefix for one-word commands: "/jade/debug/foo" yields the command key "foo", while
     * "/jade/debug" alone does not match and falls to the query-parameter branch.
     */
    private static final String root = "/jade/debug/";
    /**
     * Maps command word to class name; stays null until the first initCmds call on this instance
     * and stays empty if the bundle cannot be loaded.
     */
    private HashMap runList;

    /**
     * The response is only complete after p is closed. The empty-command return also writes the
     * closing tags and closes p before leaving.
     */
    public void doRequest(String requestURI, String queryString, PrintWriter p) {

        // checkEnable has already written its own disabled page, so nothing else is printed here.
        if (!checkEnable(p)) return; // debug is disabled

        // Must run before printLinks and showCommands, which read runList without a null check.
        initCmds();

	p.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
        // A URI such as "/jade/debug?cmd=log" lacks the trailing slash, so it lands here and is
        // routed by its cmd parameter.
        if (!requestURI.startsWith(root)) {
            // a cmd link on the main page or disable was used

            Properties param = getArgs(queryString);
            String cmd = param.getProperty("cmd");
            // doDisable clears the in-memory flag, so every later request on any instance gets the
            // disabled page.
            if ("disable".equals(cmd)) {
                doDisable(p);
            } else if ("log".equals(cmd)) {
                printLinks(p);
                log(param, p);
            } else {
                // unknown or missing cmd: show the main page
                printLinks(p);
                showCommands(p);
            }
        } else {
            // we are dealing with 1-word commands
            printLinks(p);

            // Everything after the prefix is the key, so a trailing slash or extra segment makes
            // the lookup miss.
            String cmd = requestURI.substring(root.length());
            // The bare prefix shows the main page; the closing tags are written here because this
            // branch returns before the common ending.
            if ("".equals(cmd)) {
                showCommands(p);
                p.println("</PRE></BODY></HTML>");
                p.close();
                return;
            }
            Properties args = getArgs(queryString);
            // Exact, case-sensitive match against the bundle keys.
            String execName = (String) runList.get(cmd);

            if (execName == null) {
                // The command word comes from the request path and is escaped before it is echoed;
                // "&" is replaced first so the entities added for "<" and ">" are not escaped a
                // second time.
                p.println("<H1>No command "
                          + cmd.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                          + "</H1>");
                showCommands(p);
            } else {
                // The whole parsed query string is handed to the command unchecked.
                execCmd(execName, args, p);
            }
        }

	p.println("</PRE></BODY></HTML>");
        p.close();
    }

    /**
     * Splits on "&" and then at the first "=" of each token; only the value is URL-decoded, keys
     * stay raw, tokens with no "=" or a leading "=" are dropped, and a repeated key keeps its last
     * value. For example, "cmd=log&name=a%2Eb&x" gives cmd=log and name=a.b, and a null query
     * gives an empty set.
     */
    private Properties getArgs(String queryString) {
        Properties args = new Properties();
        String key, value;
        int ix;

        if (queryString == null) {
            return args;
        }

        try {
            StringTokenizer st = new StringTokenizer(queryString, "&");
            while (st.hasMoreElements()) {
                String s = st.nextToken();
                ix = s.indexOf('=');
                if (ix > 0) {
                    key = s.substring(0, ix);
                    value = URLDecoder.decode(s.substring(ix+1), "UTF-8");
                    args.setProperty(key, value);
                }
            }
        }
        catch (UnsupportedEncodingException e) { }

        return args;
    }


    /**
     * doRequest closes the PrintWriter, but a StringWriter keeps its contents after close, so
     * toString still returns the full page.
     */
    public String handleRequest(ClientRequest clientRequest) {
        clientRequest.setType("text/html");
        StringWriter sw = new StringWriter();
        doRequest(clientRequest.getRequestURI(),
                  clientRequest.getQueryString(),
                  new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Lists commands in sorted key order, so the output is stable whatever the HashMap order is.
     * Each class is instantiated only to fetch its help text, and any failure, including a missing
     * class or one that is not a DebugCommand, prints an error marker and moves on to the next
     * key.
     */
    private void showCommands(PrintWriter p) {
        Set s = runList.keySet();
        List listKeys = new LinkedList(s);
        Collections.sort(listKeys);
        Iterator it = listKeys.iterator();

        p.println("<H1>Internal Debug Interface</H1>");
        p.println("Running of these internal debugging commands is " +
                  "not supported in any way.  Use at your own risk. ");
        p.print("Debug pages are not secure and should be ");
        p.print("<A HREF=\"/jade/debug?cmd=disable\">disabled</A>");
        p.println(" if not needed.");

        p.println("Debug Commands:<UL>");
        while (it.hasNext()) {
            String cmd = (String) it.next();
            p.print("<LI>");
            p.print("<A HREF=\"" + root + cmd);
            p.print("\">");
            p.print(cmd);
            p.print("</A> ");

            String execName = (String) runList.get(cmd);

            if (execName != null) {
                try {
                    Object o = Class.forName(execName).newInstance();
                    DebugCommand debugCmd = (DebugCommand) o;
                    p.println(debugCmd.getHelp());
                } catch (Throwable e) {
                    p.println(" ERROR LOADING THIS COMMAND!");
                }
            }
        }
        p.println("</UL>");
        // print some memory stats
        Runtime r = Runtime.getRuntime();
        long free = r.freeMemory();
        long total = r.totalMemory();
        // Used is measured within the heap allocated so far; max is the ceiling the heap may grow
        // to, so total can be below max.
        long used = total-free;
        long max  = r.maxMemory();
        p.println("Used  Memory = " + toMegString(used));
        p.println("Free  Memory = " + toMegString(free));
        p.println("Total Memory = " + toMegString(total));
        p.println("Max   Memory = " + toMegString(max));
        thread(p);
        p.print("<p>View latest log files ");
        p.print("[<A HREF=\"/jade/debug?cmd=log&name=storade.log.0\">storade</A>]");
        p.print("[<A HREF=\"/jade/debug?cmd=log&name=esm.log.0\">esm</A>]");
    }

    /**
     * Copies the named file line by line into the page from a fixed log directory, and names
     * containing "/" are refused. A missing name is concatenated as the text "null", and any read
     * failure is printed as a stack trace.
     */
    private void log(Properties args, PrintWriter pw) {
        try {
            String name = args.getProperty("name");
            // only files directly inside the log directory may be read
            if (name != null && name.indexOf('/') >= 0) {
                pw.println("Invalid log name.");
                return;
            }
            BufferedReader reader = new BufferedReader(new FileReader("/var/opt/SUNWstm/sssm/log/" + name));
            try {
                String line;
                while (null != (line = reader.readLine())) {
                   pw.println(line);
                }
            } finally {
                // The finally block closes the reader even if copying a line throws.
                reader.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace(pw);
        }
    }

    /**
     * Walks up to the top thread group so that enumerate, which recurses into subgroups, covers
     * every thread and not only the caller's group.
     */
    private void thread(PrintWriter pw) {
	try {
	    pw.println("Thread count = " + Thread.activeCount());
	    // determine the root thread group
	    ThreadGroup root = Thread.currentThread().getThreadGroup();
	    while (root.getParent() != null) {
		root = root.getParent();
	    } // while

	    // List the threads

	    Thread threads[] = new Thread[ root.activeCount() ];

	    // activeCount is only an estimate, so the loop uses the number enumerate actually stored
	    // rather than the array length.
	    int count = root.enumerate(threads);

	    if ((threads != null) && (count > 0 )) {
		pw.println("Threads:<UL>");
		for (int i = 0; i < count; i++) {
                    pw.println("<LI>"+threads[i]);
		} // for

	    pw.println("</UL>");

	    } // if
	}
	catch (Exception e) {
	    pw.println("<H1>Error running command.</H1>");
	    e.printStackTrace(pw);
	}
    }


    /**
     * Writes the navigation bar: a main link to the bare root, then one link per command in sorted
     * order, ending with a rule.
     */
    private void printLinks(PrintWriter p) {
        Set s = runList.keySet();
        List listKeys = new LinkedList(s);
        Collections.sort(listKeys);
        Iterator it = listKeys.iterator();

        p.print("[<A HREF=\"" + root + "\">main</A>] ");
        while (it.hasNext()) {
            String cmd = (String) it.next();
            p.print("[<A HREF=\"" + root + cmd);
            p.print("\">");
            p.print(cmd);
            p.print("</A>] ");
        }
        p.println("<HR>");
    }


    /**
     * A new instance is created for every request, so instance fields in a command start from
     * their initial values each time. Throwable is caught so that load, cast and runtime errors
     * all appear in the page.
     */
    private void execCmd(String execName, Properties args, PrintWriter pw) {
	try {
            Object o = Class.forName(execName).newInstance();
            DebugCommand cmd = (DebugCommand) o;
            cmd.execute(args, pw);
	}
	catch (Throwable e) {
	    pw.println("<H1>Error running command.</H1>");
	    e.printStackTrace(pw);
	}
    }


    /**
     * Runs once per instance because runList is assigned before the bundle lookup; a failed load
     * is logged and leaves the table empty on this instance without being retried.
     */
    private void initCmds() {
        if (runList != null) return; // only init once

        runList = new HashMap();

        ResourceBundle rb = null;
        try {
            rb = ResourceBundle.getBundle("com.sun.jade.web.debug.DebugServlet");
        }
        catch (MissingResourceException e) {
             Report.error.log(e, "DebugServlet not loaded.");
        }

        if (rb == null) return;

        Enumeration en = rb.getKeys();
        String key;

	while (en.hasMoreElements()) {
            key = (String) en.nextElement();
            // Bundle values are used directly as class names by showCommands and execCmd.
            String value = rb.getString(key);
	    runList.put(key, value);
	}
    }

    /**
     * Whole megabytes, a dot and the remaining kilobytes padded to three digits. For example,
     * 3,670,016 bytes gives "3.512 Meg".
     */
    private static String toMegString(long sz) {
        long k = sz / 1024;
        long m = k / 1024;
        long f = k % 1024;
        String fract = "" + f;
        // The two checks prepend up to two zeros: 5 KB becomes "005" and 42 KB becomes "042".
        // Bytes under one kilobyte are dropped by the first division.
        if (f < 100) {
            fract = "0" + fract;
        }
        if (f < 10) {
            fract = "0" + fract;
        }
        fract = "" + m + "." + fract + " Meg";
        return fract;
    }

    // checks to see if the debug pages are enabled
    private static boolean enabled = false;
    /**
     * Until the property reads "true", the file is re-read on every request, so enabling it takes
     * effect without a restart. A disabled or unreadable file writes a complete disabled page and
     * returns false.
     */
    private static boolean checkEnable(PrintWriter p) {
        // The flag is static, so once it is true it is shared by all instances and is never
        // re-read; only doDisable clears it.
        if (enabled) return true; // stays enabled until disabled

        try {
            Properties prop = PropertiesPersister.restoreProperties("Debug.properties");
            if ("true".equals(prop.getProperty("enable"))) {
                enabled = true; // remember the enabled state
                return true;
            }
        } catch (Exception e) {
            // treat it as disabled
            p.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
            p.println("Debug page disabled.");
            p.println("</BODY></HTML>");
            return false;
        }
        p.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
        p.println("Debug page disabled.");
        p.println("</BODY></HTML>");
        return false;
    }

    private void doDisable(PrintWriter p) {
        // The flag is cleared before the save, so the console is disabled in memory even when
        // persisting fails.
        enabled = false;
        try {
            // disable the debug page
            Properties prop = new Properties();
            // The saved set holds only enable=false, so a later checkEnable reads the console as
            // disabled.
            prop.setProperty("enable", "false");
            PropertiesPersister.saveProperties(prop, "Debug.properties");
            p.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
            p.println("Debug pages disabled.");
            p.println("</BODY></HTML>");
        } catch (Exception e) {
            p.println("<HTML><HEAD><TITLE>Debug Response</TITLE></HEAD><BODY><PRE>");
            p.println("Debug page disabled.");
            e.printStackTrace(p);
            p.println("</BODY></HTML>");
        }
    }

                                /* sccs_id - for the what utility */
     public static final String sccs_id =
     "@(#)DebugCommandRequest.java\t1.11 11/06/03 SMI";
}
