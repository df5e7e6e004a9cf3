/*
 * Implements a debug command that writes a report with the current date and time, followed by
 * ConnectionPool.getStatus(), which describes every pooled connection. execute ignores props and
 * returns 0 when the report is written.
 */
package com.sun.jade.apps.persistence.util.db;

import com.sun.jade.apps.command.DebugCommand;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public class DatabaseUtilityDebug implements DebugCommand {

    public String getHelp() {
        return "Print information regarding the State of the Database";
    }

    public int execute(Properties props, PrintWriter out) throws IOException {
        try {
            display(out);
            return 0; // Success
        } catch (Throwable t) {
            // Any Throwable, including an Error, is swallowed and reported only as status 1.
            return 1;
        }
    }

    private void display(PrintWriter out) throws Exception {
        out.println("DATABASE: \t");
        out.println();
        out.println("DATE/TIME: \t" + new Date(System.currentTimeMillis()));
        out.println();
        out.println("CONNECTIONS: \t");
        out.println();
        out.println(ConnectionPool.getStatus());
    }
}
