/*
 * Parses the status line and header fields of an HTTP response from a character stream. readHeader
 * must run first. It reads the status line into version, code and description through parseHeader,
 * then collects header lines into a Properties until a blank line, and getProperty and
 * getResponseCode read those results. getLine reads one line at a time and stores any read failure
 * in readError instead of throwing, so readHeader checks that field after each line.
 */
package com.sun.jade.device.protocol.http;

import com.sun.jade.util.unittest.UnitTest;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;

public class HttpReply {
    private Properties p;
    private Reader in;
    private String version;
    private String responseCode;
    private String description;
    private IOException readError;
    private static final String NEWLINE = "\r\n";

    public static final String sccs_id = "@(#)HttpReply.java	1.2 11/05/02 SMI";

    public HttpReply(Reader in) {
	this.in = in;
    }

    public Properties readHeader() throws IOException {
	p = new Properties();
	readError = null;

	// read first line; this is the HTTP version
	parseHeader(getLine());
	if (readError != null) {
	    throw readError;
	}

	// get the rest of the properties
	while (true) {
	    String str = getLine();
	    if (readError != null) {
		throw readError;
	    }
	    // An empty line ends the header. End of stream also yields an empty line, so a reply that
	    // lacks the blank line still stops here.
	    if (str.length() == 0) {
		break;
	    }

	    // got a line with a colon so add it to the Properties.
	    // If no colon is found then add an empty string.
	    int index = str.indexOf(':');
	    // A colon in first position fails index > 0, so that line is stored whole as a name. Names
	    // keep their spacing, values are trimmed, and a repeated name overwrites the earlier
	    // value.
	    if (index > 0) {
		String name = str.substring(0, index);
		String value = str.substring(index+1).trim();
		p.setProperty(name, value);
	    } else {
		p.setProperty(str, "");
	    }
	}
	return p;
    }

    public String getProperty(String key) {
	return p.getProperty(key);
    }

    /**
     * Returns -1 when no code was parsed or the code is not a number.
     */
    public int getResponseCode() {
	try {
	    return Integer.parseInt(responseCode);
	} catch (Exception ex) {
	    return -1;
	}
    }

    /**
     * Example: "HTTP/1.0 401 Unauthorized" gives version HTTP/1.0, code 401 and description
     * Unauthorized.
     */
    private void parseHeader(String s) {
	int index = s.indexOf(" ");
	if (index > 0) {
	    // version string looks similar to "HTTP/1.0"
	    version = s.substring(0, index);
	    s = s.substring(index+1);

	    // response code 
	    index = s.indexOf(" ");
	    
	    // response reason or description
	    if (index > 0) {
		description = s.substring(index+1);
		responseCode = s.substring(0, index);
	    } else {
		responseCode = s;
	    }
	} else {
	    version = s;
	}
    }

    private String getLine() {
	StringBuffer sb = new StringBuffer(); 
	try {
	    int c;
	    while ((c = in.read()) != -1) {
		if (c == '\r') {
		    continue;
		} else if (c == '\n') {
		    break;
		} else {
		    sb.append((char)c);
		}
	    }
	} catch (IOException ex) {
	    readError = ex;
	}
	return sb.toString();
    }

    public static class Test extends UnitTest {
        public void test() throws Exception {
            StringReader reader = new StringReader("HTTP/1.0 401 Unauthorized\r\nblah: ok\r\n\r\n");
            HttpReply reply = new HttpReply(reader);
            reply.readHeader();
            assertEquals("ok", reply.getProperty("blah"));
            assertCondition(401 == reply.getResponseCode());
        }
    }
}
