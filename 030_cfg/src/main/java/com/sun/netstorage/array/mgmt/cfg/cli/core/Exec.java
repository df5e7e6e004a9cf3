/*
 * Runs an external command or fetches a URL and returns all the output as text. Failures caught as
 * exceptions are added to the returned buffer as messages. exec reads stdout while a second thread
 * collects stderr, then adds stderr after stdout. executeURL adds the response data, then any
 * error message and stack trace.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.fm.storade.client.http.HTTPResponse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

public class Exec {

    public static StringBuffer exec(String command)
    {
        StringBuffer out = new StringBuffer();

        try {
            // Runtime.exec(String) splits the command on whitespace and runs it without a shell,
            // so quotes, pipes and redirection in the string are not interpreted.
            Process p = Runtime.getRuntime().exec (command);

            BufferedInputStream buffer = new BufferedInputStream( p.getInputStream() );

            BufferedReader commandResult = new BufferedReader(new InputStreamReader(buffer));

            BufferedInputStream errorbuffer = new BufferedInputStream(p.getErrorStream());

            final BufferedReader errorcommandResult = new BufferedReader(new InputStreamReader(errorbuffer));
            final StringBuffer errorOut = new StringBuffer();

            String s = null;

            try{

                // Stderr is drained on its own thread and its lines come after all stdout
                // lines, so a process that fills its stderr buffer before closing stdout
                // cannot block both sides.
                Thread errorReader = new Thread() {
                    public void run() {
                        try {
                            String line;
                            while ((line = errorcommandResult.readLine()) != null) {
                                errorOut.append(line).append("\n");
                            }
                        } catch (Exception ex) {
                            // stream closed
                        }
                    }
                };
                errorReader.start();
                while ((s = commandResult.readLine()) != null) {
                    out.append(s);
                    out.append("\n");
                 }
                // Joining first means errorOut is complete, and no longer written by the reader
                // thread, when it is copied into out.
                errorReader.join();
                out.append(errorOut);

               // The exit status is read once the process has ended.
               if(p.waitFor() != 0) {
                        // A nonzero exit status adds this note after the captured output, so a
                        // failing command still returns what it printed.
                        out.append("Error executing "+command);
                }
            } catch (Exception ex1) {
                // Reached if reading, joining or waiting fails; the output collected so far is
                // kept, and this note follows it.
                out.append("Error executing "+command);
            } finally {
                try {
                    commandResult.close();
                    errorcommandResult.close();
                    // The child's stdin is never written, only closed here along with both
                    // readers.
                    p.getOutputStream().close();
                } catch (IOException ex2) {
                }
            }
        } catch(Exception e){
            // Reached when the process cannot be started at all, for example when the program is
            // not found; the buffer then holds only this message.
            out.append(command + " Error:" + e.getMessage());
        }

        return out;
    }

    /**
     * Just calls HTTPConnection.getResponse then appends the retrieved data
     * and any resultant exception to the returned buffer.
     *
     * @param url URL
     * @param propFileKey String
     * @return StringBuffer
     */
    public static StringBuffer executeURL(URL url, String propFileKey)
    {
        StringBuffer out = new StringBuffer();

        try {

            HTTPConnection httpConnection = new HTTPConnection(url);
            HTTPResponse resp = httpConnection.getResponse(propFileKey, 20);
            // String concatenation turns null data into the text "null", and the data is added
            // even when the response also carries an error.
            out.append(resp.getData() + "\n");

            Exception er = resp.getError();
            if (er != null) {
                out.append(er.getMessage());
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                er.printStackTrace(pw);

                out.append(sw.toString() + "\n");
            }
        } catch (Exception ex) {
            out.append("Error executing command");
        }

        return out;
    }

}
