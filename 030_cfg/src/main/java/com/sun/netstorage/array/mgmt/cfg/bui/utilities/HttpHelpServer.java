/*
 * Serves help files through a minimal HTTP/1.0 listener on a local port. getPort creates one
 * shared instance on its first call, which binds the socket and starts a thread. Every call to
 * getPort replaces the help root that later requests resolve against. Each thread accepts one
 * connection and starts a successor before handling it, so the next connection can be accepted
 * while this one is served. A request line under the help prefix maps to a file below the root,
 * and that file's bytes are returned as text/html.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class implements a simple HTTP Server which is used to
 * supply the default help content for non-overridden help pages
 *
 */

public class HttpHelpServer implements Runnable {

  private static HttpHelpServer instance = null;

  private HttpHelpServer (Socket socket) {
    this.socket = socket;
  }

  private HttpHelpServer (String root) {
    try {
    server = new ServerSocket();
      // Binding to null picks an ephemeral port on the wildcard address; getPort reports that port
      // through getLocalPort.
      server.bind(null);
      this.root = root;
      new Thread(this, "HelpServer "+cnt++).start();
    } catch (IOException io) {
      io.printStackTrace();
    }
  }

  public static synchronized int getPort (String Helproot) {
    if (instance==null) instance = new HttpHelpServer(Helproot);
    // This runs even when the instance already exists, so the latest caller's root applies to
    // requests handled afterwards. Because root is volatile, handler threads see the change.
    instance.root = Helproot;
    return instance.server.getLocalPort();
  }

  Socket socket;
  public void run () {
    Socket socket;
    try {
	socket = server.accept();
    } catch (IOException e) {
	return;
    }
    new Thread(this, "HelpServer "+cnt++).start();

    try {
      DataOutputStream out = new DataOutputStream(socket.getOutputStream());
      DataInputStream in = new DataInputStream(socket.getInputStream());

      String path = getPath(in);
      // Example: the request line GET /se6920ui/Help/a.html?x=1 HTTP/1.0 yields the path
      // Help/a.html, which is read from root + "Help/a.html". No separator is added, so root must
      // end with one.
      File f = new File(root+path);
      byte[] file = new byte[0];
      // A missing, unreadable, directory or empty file leaves the body empty, but the 200 status
      // line is still sent.
      if ((f.exists()) && (f.isFile()) && (f.canRead()) && (f.length()>0)) {
        DataInputStream fin = new DataInputStream(new FileInputStream(f));
        try {
          file = new byte[(int)f.length()];
          fin.readFully(file);
        } finally {
          fin.close();
        }
      }

      out.writeBytes("HTTP/1.0 200 OK\r\n");
      out.writeBytes("Content-Length: " + file.length + "\r\n");
      out.writeBytes("Content-Type: text/html\r\n\r\n");
      out.write(file);
      out.flush();
    } catch (Throwable t) {
      try {
        socket.close();
      } catch (IOException e) { }
      return;
    }
    try {
        socket.close();
    } catch (IOException e) {
    }
  }

  private static String readLine(DataInputStream in) throws IOException {
    StringBuffer line = new StringBuffer();
    int b;
    int i = 0;

    // Reads at most 2048 bytes. A line ends at '\r', which is kept in the result, or at end of
    // stream, which adds nothing.
    while (i++ < 2048) {
      b = in.read();
      if (b < 0) {
	  return line.toString();
      }
      line.append((char)b);
      if (b == '\r') {
	  return line.toString();
      }
    }
    return line.toString();
  }

  // Skip to end of request headers after processing request
  private static String getPath(DataInputStream in) throws IOException {
    String line = readLine(in);
    String prefix = "GET /se6920ui/Help/";

    if (line != null && line.startsWith(prefix)) {
      // Only "GET /se6920ui/" is stripped, so the path keeps its leading "Help/". The last space
      // separates the path from the protocol token.
      String path = line.substring("GET /se6920ui/".length());
      int lastSpace = path.lastIndexOf(' ');
      if (lastSpace == -1) {
        return "";
      } else {
        path = path.substring(0, lastSpace);
        int firstQ = path.indexOf('?');
        if (firstQ != -1) {
          path = path.substring (0,firstQ);
        }
      }
      // do not serve files outside the help root
      if (path.indexOf("..") != -1) {
        return "";
      }

      do {
      line = readLine(in);
      // readLine stops at '\r', so the '\n' of the previous line arrives at the start of this one
      // and is dropped. The loop ends at the blank line that closes the headers, or at end of
      // stream.
      if (line.startsWith("\n")) line = line.substring(1);
      } while (line.length() != 0 && line.charAt(0) != '\r' && line.charAt(0) != '\n');
      // Consumes the final '\n' after the blank line, but only when it is already available.
      if (line.equals("\r") && in.available() > 0) in.read();
      return path;
    } else return "";
  }

  static int cnt = 0;

  static final boolean debug = false;
  private ServerSocket server;
  private volatile String root;
} // Server
