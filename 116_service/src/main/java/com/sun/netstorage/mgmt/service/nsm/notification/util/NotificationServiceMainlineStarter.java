package com.sun.netstorage.mgmt.service.nsm.notification.util;

import com.sun.netstorage.mgmt.service.notification.NotificationServiceImpl;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Mainline style for starting Notification Service
 *
 */
public final class NotificationServiceMainlineStarter {

  /**
   * Mainline Starter class
   *
   * @param props Configuration properties
   *
   * @throws Exception if Notification Service cannot be created
   */
  public NotificationServiceMainlineStarter(Properties props) throws Exception {
    // The created service is not kept; the Stopper thread is what keeps the VM alive after main
    // returns.
    new NotificationServiceImpl(props);

    // start a non-daemon thread that waits forever and so keeps the VM alive
    Stopper stopper = new Stopper(this);
    stopper.start();
  }

  /** stopper thread **/
  static class Stopper extends Thread {
    /** constructor **/
    Stopper(NotificationServiceMainlineStarter thr) {
      mainlineStarter = thr;
      // Non-daemon is essential: a daemon thread would let the VM exit as soon as main finishes.
      setDaemon(false);
    }

    /** mainline thread **/
    private final NotificationServiceMainlineStarter mainlineStarter;

    /**
     * run protocol
     */
    public synchronized void run() {
      try {
        // Nothing ever calls notify on this thread, so it waits until interrupted; any exception
        // simply ends the thread.
        this.wait();
      } catch (Exception e) {
      }
    }
  }



  /**
   * Mainline style for starting Notification Service.
   *
   * @param args Command line parameters
   *             Only parameter is the name of the name of the file from
   *             which the configuration properties should be obtained.
   *
   * @throws Exception if the Notification Service cannot be created
   */
  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
        System.err.println("Usage:NotificationServiceMainlineStarter " +
            "<properties_filename>");
        System.exit(-1);
    }
    Properties props = new Properties();
    // A missing or unreadable file throws out of main before the service is created.
    FileInputStream in = new FileInputStream(args[0]);
    try {
      props.load(in);
    } finally {
      in.close();
    }

    new NotificationServiceMainlineStarter(props);
  }
}
