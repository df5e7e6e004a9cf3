/*
 * Debug command that runs a typed SQL command on a pooled database connection and writes the
 * outcome as HTML. With no CMD property, execute only prints an input form. Otherwise it
 * URL-decodes the command, reprints the form holding it, and walks every result the statement
 * produced, printing update counts or a table of rows.
 */
package com.sun.jade.apps.persistence.service;

import com.sun.jade.apps.command.DebugCommand;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Properties;

public class CommandParser implements DebugCommand {
    public static final String sccs_id = "@(#)CommandParser.java	1.2 10/31/02 SMI";

    public String getHelp() {
	return "Run a SQL command against internal database.";
    }

    /**
     * Executes the SQL command and returns the result in HTML format.
     */
    public int execute(Properties props, PrintWriter out) 
              throws IOException { 
        // Returns 0 when a page was written and 1 when an exception escaped; that exception's
        // stack trace then goes into the page.
        try {
	    String request = props.getProperty("CMD");
	    if (request == null || "".equals(request)) {
		printForm(out, "select * from ");
		return 0;
	    }

            request = URLDecoder.decode(request, "US-ASCII");
	    printRequest(request, out);
	    return 0;
        } catch (Exception e) {
            e.printStackTrace(out);
            return 1;
        }
    }

    private void printForm(PrintWriter out, String defaultString) {
	out.println("<H1>SQL Command</H1>");
	out.println("<FORM METHOD=GET ACTION=\"/jade/debug/sql\">");
	out.println("SQL Command:");
	out.println("<TEXTAREA NAME=\"CMD\" ROWS=\"8\" COLS=\"80\">");
	// Escaped so that a command containing markup such as </TEXTAREA> cannot end the text area
	// early.
	out.println(escapeHtml(defaultString));
	out.println("</TEXTAREA>");
	out.println("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
	out.println("</FORM>");
    }

    /**
     * Replaces the four characters < > & " with entities, so a<b becomes a&lt;b.
     */
    private static String escapeHtml(String s) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < s.length(); i++) {
	    char ch = s.charAt(i);
	    if (ch == '<') sb.append("&lt;");
	    else if (ch == '>') sb.append("&gt;");
	    else if (ch == '&') sb.append("&amp;");
	    else if (ch == '"') sb.append("&quot;");
	    else sb.append(ch);
	}
	return sb.toString();
    }

    private void printRequest(String command, PrintWriter out) {
	PersistenceService ps = null;
	Connection conn = null;
	Statement stmt = null;
	printForm(out, command);
	out.println("<HR><H1>Result</H1><pre>");

	try {
	    ps = PersistenceService.getService();
	    conn = ps.getConnection();

	    stmt = conn.createStatement();
	    stmt.execute(command);
	    ResultSet rs = null;
	    // JDBC result walk: an update count of -1 with no ResultSet means no results remain, which
	    // ends the loop; each other branch calls getMoreResults to advance.
	    while (true) {
		int c = stmt.getUpdateCount();
		if (c > 0) {
		    out.println("Rows changed = " + c);
		    stmt.getMoreResults();
		} else if (c == 0) {
		    out.println("No rows changed or statement was DDL command");
		    stmt.getMoreResults();
		} else {
		    rs = stmt.getResultSet();
		    if (rs == null) {
			break;
		    } else {
			out.println("<TABLE>");
			out.println("<TR>");

			ResultSetMetaData meta = rs.getMetaData();
			// Column indexes are 1-based.
			for(int i = 1; i <= meta.getColumnCount(); i++) {
			    out.print("<TH>");
			    out.print(escapeHtml(String.valueOf(meta.getColumnName(i))));
			    out.print("</TH>");
			}
			out.println("</TR>");

			while (rs.next()) {
			    out.println("<TR>");
			    for(int i = 1; i <= meta.getColumnCount(); i++) {
				Object val = rs.getObject(i);
				out.print("<TD>");
				// String.valueOf prints SQL NULL as null.
				out.print(escapeHtml(String.valueOf(val)));
				out.print("</TD>");

			    }
			    out.println("</TR>");
			}
			out.println("</TABLE>");
			stmt.getMoreResults();
		    }
		}
	    } 

	    if (rs != null) {
		rs.close();
	    }
	} catch (Exception e) {
	    e.printStackTrace(out);
	} finally {
	    if (stmt != null) {
		try {
		    stmt.close();
		} catch (Exception e) {
		}
	    }
	    // The connection goes back to the service only when both the service and the connection
	    // were obtained; errors from closing the statement are ignored.
	    if (ps != null && conn != null) {
		ps.returnConnection(conn);
	    }
	}
	out.println("</pre>");
    }
}
