package com.sun.netstorage.mgmt.service.notification.util;

import com.sun.netstorage.mgmt.service.event.EmailEventTest;
import com.sun.netstorage.mgmt.service.event.SnmpEventTest;
import com.sun.netstorage.mgmt.service.notification.NotificationServiceImpl;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Initializes Notification Service in a stand-alone process
 */
public final class NotificationServiceMainlineStarter {

  /**
   * Construct, configure and get an NotificationService
   * implementation running, send test e-mail and SNMP events, and
   * start a non-daemon thread that keeps the JVM alive.
   * @param props Properties used to configure the service
   * @exception Exception whenever
   */
  public NotificationServiceMainlineStarter(Properties props)
    throws Exception {
    // The service is constructed before the test events are sent so they have a receiver.
    new NotificationServiceImpl(props);
    EmailEventTest emailTest = new EmailEventTest();
    emailTest.send();
    SnmpEventTest snmpTest = new SnmpEventTest();
    snmpTest.send();
    // A non-daemon thread keeps the JVM alive after main() returns.
    Stopper stopper = new Stopper(this);
    stopper.start();
  }

  /**
   * Utility method to invoke from the main line.
   *
   * @param args input arguments passed in from the command line.
   * @exception Exception whenever.
   */
  public static void main(String args[])
    throws Exception {
    if (args.length != 1) {
      System.err.println("Usage:NotificationServiceMainlineStarter " +
                         "<properties_filename>");
      // Exits so that props.load never runs without a file name.
      System.exit(-1);
    }

    Properties props = new Properties();
    FileInputStream in = new FileInputStream(args[0]);
    try {
      props.load(in);
    } finally {
      in.close();
    }
    new NotificationServiceMainlineStarter(props);
  }

  /**
   * Utility thread for a Stopper to 'hold down' the JVM.
   */
  static class Stopper extends Thread {
    private final NotificationServiceMainlineStarter owner;

    /**
     * Construct a non-daemon thread.
     * @param owner Owner of this thing.
     */
    Stopper(NotificationServiceMainlineStarter owner) {
      this.owner = owner;
      // A daemon thread would not hold the JVM open.
      setDaemon(false);
    }

    /**
     * Thread.run() override - waits until notified or interrupted.
     */
    public synchronized void run() {
      try {
        // Waits on the Stopper's own monitor; only notify() on this object or interrupt() ends it,
        // and after that the thread simply exits.
        this.wait();
      } catch (Exception ex) {
        // ignored
      }
    }
  }

}
