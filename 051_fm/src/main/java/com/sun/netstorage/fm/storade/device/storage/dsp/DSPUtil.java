/*
 * Client for a device's HTTP interface that uses hand-written requests on raw sockets to port 80.
 * The constructor resolves the host and calls doLogin, which fetches the root page, takes a nonce
 * from its hidden form field and posts an MD5 digest built from user, password and nonce. That
 * nonce is then sent as the auth cookie on each doPost. doPost and doGet echo replies to the
 * console when logToScreen is set and keep only the lines from the XML declaration on. doGet reads
 * its answers through getAnAnswer, and mainLoop reads a numeric menu choice.
 */
package com.sun.netstorage.fm.storade.device.storage.dsp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.MD5;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLEncoder;

// Talks to a data security proxy over plain HTTP: logs in with a
// nonce-based MD5 digest and then sends GET and POST requests.
public class DSPUtil {

    /**
     * Shared by all instances; when true, each response line read by doPost and doGet is echoed to
     * standard out.
     */
    private static boolean logToScreen = true;

    private static String dspIP = "";
    /**
     * user and pass are static, so each new instance resets the credentials seen by all instances.
     */
    private static String user = "";
    private static String pass = "";

    private String toSend = "";
    private static String toReturn = "";

    private Socket socket;
    private InetAddress addr;
    private static int port = 80;
    /**
     * Set by doLogin and reused as the auth cookie on each doPost; an empty nonce makes doLogin
     * throw, so a constructed instance holds a non-empty one.
     */
    private String nonce = "";

    private static String dspPort = "";
    private static String targetIP = "";

    //
    // DSPUtils constructor
    //
    public DSPUtil(String dspIP) {
        dspIP = dspIP.trim();
        // TODO: password has to be configurable
        user = "root";
        pass = "PASSWORD_PLACEHOLDER";
        try {
          // A resolution failure is rethrown as IllegalArgumentException with its cause, so no
          // instance exists without an address.
          addr = InetAddress.getByName(dspIP);
        }
        catch (Exception e) {
            System.out.println(e);
            throw new IllegalArgumentException("Cannot resolve " + dspIP, e);
        }
        // Login runs inside the constructor, and its RuntimeException on failure propagates from
        // here.
        doLogin();
        System.out.println("\n --- Authentication complete, inactivity timeout is 120 seconds ---");
    }


    /**
     * Sends one form POST to path and returns the body from the XML declaration on, each line
     * ending in \n. On any error it prints the exception and returns what was collected so far,
     * possibly an empty string.
     */
    public String doPost(String path, String[] commands, String[] values) {

      PrintWriter topp = null;
      Socket socket = null;
      int i = 0;
      int header = 1;
      String toSend = "";
      String toReturn = "";

      try {
          String tempStr = path;
          tempStr = tempStr.trim();
          // The body is also saved under /tmp followed by the path, so /disks.xml is written to
          // /tmp/disks.xml, while disks.xml without a leading slash gives /tmpdisks.xml.
          FileOutputStream out = new FileOutputStream("/tmp" + tempStr);
          topp = new PrintWriter(out);
          socket = new Socket(addr, port);
          BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(),"UTF8"));
          BufferedReader rd = new BufferedReader(new InputStreamReader(socket.getInputStream()));
          String line;
          toSend="";
          // commands and values are paired by index, so values must be at least as long as
          // commands; a shorter array throws before anything is sent, and the method returns an
          // empty string. Example: names a and b with values 1 and x y give a=1&b=x+y.
          for (i=0;i<commands.length;i++) {
              if (i>0) {
                  toSend += "&";
              }
              toSend += URLEncoder.encode(commands[i]) + "=" + URLEncoder.encode(values[i], "UTF-8");
          }

          System.out.println("");
          System.out.println("Using this nonce: " + nonce);
          System.out.println("");
          System.out.println("sending this POST data:");
          System.out.println(toSend);
          System.out.println("");
          System.out.println("POST data length:");
          System.out.println(toSend.length());
          System.out.println("");

          wr.write("POST " + path + " HTTP/1.1\r\n");
          // Content-Length counts characters, which matches the bytes sent because URL encoding
          // leaves only ASCII.
          wr.write("Content-Length: " + toSend.length() + "\r\n");
          wr.write("Content-Type: application/x-www-form-urlencoded\r\n");
          wr.write("MasE: MasE" + "\r\n");
          // The nonce from login acts as the session and goes in the auth cookie.
          wr.write("Cookie: auth=" + nonce + "\r\n");
          wr.write("\r\n");

          wr.write(toSend);

          wr.flush();

          // The loop reads until the server closes the connection, so the call blocks for as long
          // as the server keeps it open.
          while ((line = rd.readLine()) != null) {
              if (logToScreen) {
                  System.out.println(line);
              }
              // header switches to 0 at the first line containing xml version and never switches
              // back. The status line and headers are skipped, and everything from the XML
              // declaration on is kept except lines that are exactly 0.
              if (-1<line.indexOf("xml version")) {
                  header=0;
              }
              if (header==0) {
                  if (!line.equals("0")) {
                      toReturn += line + "\n";
                      topp.println(line);
                  }
              }
          }
          wr.close();
          rd.close();
          topp.close();
      }
      catch (Exception e) {
          System.out.println("Something bad happened in doPost, uh-oh\n" + e.toString());
      }
      finally {
          if (topp != null) {
              topp.close();
          }
          if (socket != null) {
              try {
                  socket.close();
              } catch (IOException ioe) {
              }
          }
      }
      return (toReturn);
    }

    /**
     * doRepeat 0 asks for an output file and fetches once; any other value writes one file per
     * request, named fileName1, fileName2 and so on up to fileName1000.
     */
    private void doGet(int doRepeat) {

      PrintWriter topp = null;
      int header = 1;
      int counter = 1;

      try {
          String fileName = getAnAnswer("Which XML file you want to GET (e.g. \"disks.xml\"): ");
          fileName = fileName.trim();
          String tempStr;
          if (doRepeat==0) {
              tempStr = getAnAnswer("Enter the file name to write to");
              tempStr = tempStr.trim();
          }
          else {
              // Example: fileName disks.xml gives disks.xml1 for the first request.
              tempStr = fileName + counter;
              System.out.println("\n**********************************");
              System.out.print("* You will have to kill this process once it starts - hit enter when you're ready to begin <enter>:");
              try {
                  System.in.read();
              } catch (IOException e){
                  throw (new Exception());
              }
          }
          do {
              FileOutputStream out = new FileOutputStream(tempStr);
              topp = new PrintWriter(out);
              socket = new Socket(addr, port);
              BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(),"UTF8"));
              BufferedReader rd = new BufferedReader(new InputStreamReader(socket.getInputStream()));
              String line;

              System.out.println("Sending this GET request: " + "GET /" + fileName + " HTTP/1.1\r\n\r\n");
              wr.write("GET /" + fileName + " HTTP/1.1\r\n\r\n");
              wr.flush();
              while ((line = rd.readLine()) != null) {
                  if (logToScreen) {
                      System.out.println(line);
                  }
                  if (-1<line.indexOf("xml version")) {
                      header=0;
                  }
                  if (header==0) {
                      if (!line.equals("0")) {
                          topp.println(line);
                      }
                  }
              }
              wr.close();
              rd.close();
              topp.close();
              if ((doRepeat==0) || (counter==1000)) {
                  break;
              }
              else {
                  counter++;
                  tempStr = fileName + counter;
                  // The nested empty loops only spin the CPU to space out the requests.
                  for (int j=0;j<10000;j++) {
                      for (int k=0;k<10000;k++) {}
                  }
              }
          } while (true);
      }
      catch (Exception e) {
          System.out.println("Something bad happened in doGet, uh-oh\n");
      }
    }

    /**
     * Makes two connections: a GET of / to read the nonce from the login form, then a POST of the
     * digest.
     */
    private void doLogin() {

        MD5 md5 = new MD5();

        try {
            socket = new Socket(addr, port);
            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF8"));
            BufferedReader rd = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line;

            wr.write("GET / HTTP/1.1\r\n\r\n");
            wr.flush();

            String matchStr = "<input type=\"hidden\" name=\"nonce\" value=";
            // Reads the whole page; if several lines hold the field, the last one's nonce wins.
            while ((line = rd.readLine()) != null) {
                if (-1<line.indexOf(matchStr)) {
                    // 41 is the 40 characters of matchStr plus one more, so the nonce is the 16
                    // characters after that; a line too short for them throws and fails the login.
                    int temp = line.indexOf(matchStr) + 41;
                    nonce = line.substring(temp, temp+16);
                }
            }
            if (nonce.length() == 0) {
                throw new IOException("No nonce received");
            }
            // The password is hashed first, and the first 16 characters of that hex string are
            // joined as user:half:nonce and hashed again. The login form then gets the user, a
            // URL-encoded colon (%3A) and the second hash, plus the nonce and URL %2F, the encoded
            // slash.
            md5.Init();
            md5.Update(pass);
            String ePass = md5.asHex();

            md5.Init();
            md5.Update(user + ":" + ePass.substring(0,16) + ":" + nonce);
            String encodedStr = md5.asHex();
            toSend="encoded=" + user + "%3A" + encodedStr + "&nonce=" + nonce + "&URL=%2F";
            System.out.println("using nonce: " + nonce + " to authenticate with:");
            System.out.println("    " + toSend + "\n");

            wr.close();
            rd.close();

            // Closing the first writer also closed its socket, so the POST opens a fresh one,
            // which the socket field then holds.
            socket = new Socket(addr, port);
            wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(),"UTF8"));
            rd = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            wr.write("POST / HTTP/1.1\r\n");
            wr.write("Content-Length: " + toSend.length() + "\r\n");
            wr.write("Content-Type: application/x-www-form-urlencoded\r\n");
            wr.write("MasE: MasE" + "\r\n");
            wr.write("Cookie: auth=" + nonce + "\r\n");
            wr.write("\r\n");
            wr.write(toSend);
            wr.flush();

            // The reply is read to the end and discarded; its content is not checked.
            while ((line = rd.readLine()) != null) {
            }
            wr.close();
            rd.close();
        } catch (Exception e) {
            System.out.println("Something bad happened in doLogin, uh-oh\n");
            throw new RuntimeException("Login failed", e);
        }
    }



    /**
     * Returns the typed character minus 48, the code of '0', so 3 gives 3; a non-digit gives some
     * other value, such as 65 for q, and end of input gives -49. The rest of the line is then
     * discarded so the next read starts fresh.
     */
    private static int mainLoop() throws Exception {
        try {
            System.out.println("**********************************");
            System.out.println("* Main Menu");
            System.out.println("*");
            System.out.println("*         Current selections:");
            System.out.println("*");
            System.out.println("*           Log to Screen: " + logToScreen);
            System.out.println("*");
            System.out.println("* Please make a choice");
            System.out.println("*");
            System.out.println("* 1.) Perform a single HTTP GET");
            System.out.println("* 2.) Perform repeated HTTP GETs");
            System.out.println("* 3.) Perform a single HTTP POST");
            System.out.println("* 4.) Toggle logging to the screen");
            System.out.println("* 5.) Quit");
            System.out.println("*");
            System.out.print("*  ?> ");
            int temp = System.in.read();
            temp = temp - 48;
            try {
                int bad;
                while (((bad = System.in.read())!=-1)&&((char)bad!='\n'));
            } catch (IOException e) {
                throw (new Exception());
            }
            return(temp);
        } catch (Exception e) {
            throw (new Exception());
        }
    }

    /**
     * Collects characters up to a newline or end of input; a \r before the newline is kept, so
     * callers trim the answer.
     */
    private static String getAnAnswer(String toAsk) throws Exception {
        StringBuffer sb = new StringBuffer();
        System.out.println("**********************************");
        System.out.print("* " + toAsk + ": ");
        try {
            int temp;
            while (((temp = System.in.read())!=-1) && ((char) temp != '\n')) {
                sb.append((char)temp);
            }
        }
        catch (IOException e) {
            throw (new Exception());
        }
        return(sb.toString());
    }
}
