package com.sun.netstorage.mgmt.ui.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Serves one client connection on its own thread: reads one request line, sends back the bytes of
 * the named class, then closes the socket.
 */
class ServiceRequestTask extends Thread {

    /**
     * Constructor
     * @param s <code>Socket</code> between caller and server
     * @param logger <code>Logger</code>
     */
     ServiceRequestTask(Socket s, Logger logger) {
        socket = s;
        this.logger = logger;
    }

    /**
     * Carries operation to be performed
     */
    public void run() {

        BufferedReader reader = null; // to read socket input
        InputStream is = null; // for InputStreamReader(), above
        BufferedOutputStream bos = null; // to write output back to client
        DataOutputStream dos = null; // to write output back to client

        String socketStr = null;

        // for loading class data
        String requestedClassName = null;
        byte[] loadedClassData = null;

        try {
            // Obtain stream from the socket
            is = socket.getInputStream();

            // Create a buffered reader to read from the socket stream
            logger.logp(Level.INFO, "ServiceRequestTask",
                        "run",
                        "Connection from " +
                        socket.getInetAddress().getHostName() +
                        ":" + socket.getPort());
            // The reader uses the platform default charset; the request line is expected to be
            // plain ASCII.
            reader = new BufferedReader(new InputStreamReader(is));

            // Read client request string
            if ((socketStr = reader.readLine()) != null) {
                // Only the first line is read; any further request lines or headers are ignored.
                logger.logp(Level.INFO, "ServiceRequestTask", "run",
                            "Socket string: " + socketStr);

                // Decompose request to extract the class requested
                if (socketStr.startsWith("GET")) {
                    // For "GET /name HTTP/1.0" the second token is "/name", with the leading slash
                    // kept. A line of just "GET" has no second token and gets no reply.
                    StringTokenizer st =
                        new StringTokenizer(socketStr);
                    // first it would be "GET" itself
                    st.nextToken();
                    if (!st.hasMoreTokens()) {
                        logger.logp(Level.INFO, "ServiceRequestTask", "run",
                                    "No class name in request: " + socketStr);
                        return;
                    }
                    // next would be the name of the class
                    requestedClassName = st.nextToken();

                    // if no file is requested return
                    if ("/".equals(requestedClassName)) {
                        // A bare "/" gets no reply at all; the finally block still closes the
                        // socket.
                        return;
                    }

                    logger.logp(Level.INFO, "ServiceRequestTask", "run",
                                "Request for class " + requestedClassName +
                                " from " +
                                socket.getInetAddress().getHostName() +
                                ":" + socket.getPort() +
                                " from " + socket.getLocalPort());
                }

                // load class
                loadedClassData = getClassData(requestedClassName);

                // A request not starting with "GET" leaves the name null, and that null is still
                // passed to the loader. When no data comes back the client gets no bytes and the
                // connection just closes.
                if (loadedClassData != null) {
                    // write to client outputstream from "loadedClassData"
                    bos =
                        new BufferedOutputStream(
                            socket.getOutputStream());
                    dos = new DataOutputStream(bos);

                    // Raw class bytes are written with no status line or headers, so the client
                    // must read until the stream closes.
                    dos.write(loadedClassData);
                    dos.flush();
                    // Closing the data stream also closes the socket's output stream and with it
                    // the socket; the socket.close() below then has nothing left to do.
                    dos.close();
                }
            }
        } catch (IOException ie) {
            // handle for IOException
            logger.logp(Level.INFO, "ServiceRequestTask", "run",
                        "IO error from socket operation: " + ie.getMessage());
        } finally {
            // clean up
            try {
                if (reader != null) {
                    reader.close();
                }
                // The socket is closed even when the reader failed to close, since both sit in the
                // same try only if reader.close() succeeds first.
                socket.close();
            } catch (IOException e) {
                logger.logp(Level.INFO, "ServiceRequestTask", "run",
                            " --> Error closing socket: " + e.getMessage());
            }
            // Handlers are flushed so the log lines for this connection are written out before the
            // thread ends.
            Handler[] handler = logger.getHandlers();
            for (int i = 0; i < handler.length; i++) {
                handler[i].flush();
            }
        }

    }

    /**
     * Returns the class data as a stream for the required class name.
     * @param classNameStr <code>String</code> class name to be loaded
     * @return <code>byte[]</code> loaded class data;
     *             null if class data was not loadable
     * @throws java.io.IOException thrown when failed to load class data
     *             as intended.
     *
     */
    private byte[] getClassData(String classNameStr) throws IOException {
        // Every request goes through the shared ClassDataLoader instance.
        byte[] classData = null;
        classData =
            ClassDataLoader.getInstance().getClassData(
                classNameStr);
        return  classData;
    }

    /**
     * The socket this task works on.
     */
    private    Socket  socket = null;

    /**
     * The logger
     */
    private    Logger    logger = null;
}
