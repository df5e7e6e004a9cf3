package com.sun.netstorage.array.mgmt.cfg.initial;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.log4j.Logger;

/**
 * Checks whether a host is reachable by running the system
 * <code>/usr/sbin/ping</code> command.  As a thread, it waits for a
 * one-byte echo reply on its datagram socket and records the round trip time.
 */

public class Ping extends Thread {

    /**
     * Logger for this class.
     */

    private static Logger logger = Logger.getLogger(
        Ping.class);

    /////////////////////////////////////////////////////////////////////////
    // constants
    /////////////////////////////////////////////////////////////////////////

    /**
     * The well known port number for the echo service.
     */
    private static final int ECHO_PORT = 7;

    /**
     * This represents the maximum ping time, in milliseconds, that we will
     * wait.
     */
    private static final int MAX_PING_TIME = 3000;

    /////////////////////////////////////////////////////////////////////////
    // instance variables
    /////////////////////////////////////////////////////////////////////////

    /**
     * Socket on which the echo reply is received.
     */
    private DatagramSocket socket;

    /**
     * The IP address of the client.
     */
    private InetAddress fromIP;

    /**
     * Time the request was sent, in milliseconds.
     */
    private long sendTime;

    /**
     * Measured round trip time, in milliseconds.
     */
    private long timeMeasured;

    /**
     * Content of the expected reply packet.
     */
    private byte packetNumber = 0;

    /**
     * Notified once run() has finished waiting for the reply.
     */
    private Object semaphore;

    /**
     * @param pingee - This is the client we will attempt to contact.
     * That is, to "ping".
     *
     */
    public Ping(InetAddress pingee) {

        // save this information
        fromIP = pingee;
        semaphore = new Object();
    } // end constructor


    /**
     * Ok, ready to try to contact the client now?
     * @return <code>0</code> if successful contact, otherwise <code>-1</code>
     */
    public long ping() {
        int result = 0;

        // Just make use of /usr/sbin/ping
        String ip = fromIP.getHostAddress();
        // The address is passed as the only argument, so success depends on the exit status of the
        // system ping command.
        String cmd = "/usr/sbin/ping " + ip;

        try {
            // exec the command
            Process process = Runtime.getRuntime().exec(cmd);

            // wait for the results
            int retCode = process.waitFor();
            process.getInputStream().close();
            process.getOutputStream().close();
            process.getErrorStream().close();


            // and check the results
            if (retCode !=0) {
                // Any non-zero exit status counts as unreachable; the output of the command is
                // never read.
                result = -1;
            }
        } catch (Throwable ex) {
            // return value is -1
            result = -1;
            logger.debug(" Exception: " + ex.getMessage());
        } finally {
            logger.debug("exiting executeCommand");
        }

        // The result is 0 or -1, never a measured time.
        return result;
    } // end attempt

    /**
     * Called by the Java Runtime environment to fire up this thread.  Listens
     * for the response to a one time request.
     */
    public void run() {

        // it seems that some other thread can "steal" our transmission
        // packet.  Thus need to validate the packet and block until
        // it is the one we want.  Use packetNumber to verify packet content.
        byte repBuf[] = new byte[1]; // some content, we don't care what
        // A one-byte buffer truncates longer replies, so only their first byte is compared with
        // packetNumber.
        DatagramPacket reply = new DatagramPacket(repBuf, repBuf.length);
        try {
            // The loop discards packets until the first byte matches packetNumber; if none matches
            // it blocks until the socket fails.
            do {

                // block, wait for reply from the echo server
                socket.receive(reply);

                // loop until ensured it is our packet.
            } while (repBuf[0] != packetNumber);

            // after the loop, if we made it this far we've got our packet
            // record the round-trip time
            timeMeasured = System.currentTimeMillis() - sendTime;
        } catch (Throwable e) {} // shut up javac

        // wake up any thread waiting on the semaphore
        synchronized (semaphore) {
            // Waiters are woken whether or not a matching reply arrived.
            semaphore.notifyAll();
        }

    } // end run

    /**
     * To be invoked from the command line.  Tell the client to attempt to
     * "ping" a specific IP address
     * @param args - array of one string whose value is a valid IP address.
     */
    public static void main(String args[]) {

        try {
            // sanity check
            if (args.length < 1) {
                System.out.println("Usage: java Ping <hostname or IP address>");
            } else {
                // The argument may be a hostname; getByName resolves it and throws if resolution
                // fails, which is logged below.
                Ping pinger = new Ping(InetAddress.getByName(args[0]));

                // try to reach this client
                long interval = pinger.ping();

                // display the results, basically either it worked or timed out
                if (-1L == interval) {
                    System.out.println("Time out");
                } else {
                    System.out.println("Alive");
                }
            } // end else it looks good
        } catch (Throwable ex) {
            logger.error(ex.getMessage(), ex);
        }

    } // end main

}
