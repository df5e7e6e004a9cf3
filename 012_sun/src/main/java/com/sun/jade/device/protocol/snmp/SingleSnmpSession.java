package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Report;

import java.net.UnknownHostException;
import java.util.Properties;

import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpSession;

/**
 * Provides a single instance of a SnmpSession object to
 * service synchronous and asynchronous snmp requests.
 */
public class SingleSnmpSession
{

  /**
   * Lazily created shared sessions; creation is synchronized, so threads calling at once share
   * one.
   */
  private static SnmpSession snmp_Session = null;
  private static  SnmpSession asyncsnmp_Session = null;

    /** Log tag for Jade logging. */
    private static final String LOG_TAG =
	"MIB";

    private static final String SNMP_RETRIES =
      "snmp.retries";

    private static final String SNMP_TIMEOUT =
      "snmp.timeout";

    private static final String SNMP_PORT =
      "snmp.port";

    /**
     * Name of the SNMP properties file.
     */
    public static final String SNMP_PROPERTIES_FILENAME =
	"SNMP.properties";

    /** SCCS Identifier */
    public static final String sccs_id =
    	"@(#)SingleSnmpSession.java	1.2 10/22/02 SMI";

    /**
     * Declared with a void return type, so this is a method, not a constructor.
     */
    private void SingleSnmpSession()
    {
    }

  /**
   * Returns the SnmpSession.
   * The first time this method is called, it creates the session.
   * Subsequent calls return the same session.
   * @return SnmpSession
   */
  public static synchronized SnmpSession getSnmpSession()
  {
    try
    {
      // If construction throws, the field stays null and null is returned; the next call tries
      // again.
      if (SingleSnmpSession.snmp_Session == null)
         SingleSnmpSession.snmp_Session = new SnmpSession("SyncManager session");
    }
    catch (SnmpStatusException exp)
    {

      Report.error.log(exp.getLocalizedMessage());
    }

    return SingleSnmpSession.snmp_Session;
  }

  /**
   * Returns the Async Request hander SnmpSession.
   * The first time this method is called, it creates the session.
   * Subsequent calls return the same session.
   * @return SnmpSession
   */
  public static synchronized SnmpSession getAsyncSnmpSession()
  {
    try
    {
	// Same lazy pattern as getSnmpSession; a null return means session creation failed.
	if (SingleSnmpSession.asyncsnmp_Session == null)
	    SingleSnmpSession.asyncsnmp_Session = new SnmpSession("Async SyncManager session");
    }
    catch (SnmpStatusException exp)
    {
      Report.error.log(exp.getLocalizedMessage());
    }

    return SingleSnmpSession.asyncsnmp_Session;
  }

  /**
   * Destroys the SnmpSession, if one was created.
   */
  public static synchronized void destroySnmpSession()
  {
    if (SingleSnmpSession.snmp_Session != null)
      SingleSnmpSession.snmp_Session.destroySession();
    SingleSnmpSession.snmp_Session = null;
  }

  /**
   * Destroys the Async SnmpSession, if one was created.
   */
  public static synchronized void destroyAsyncSnmpSession()
  {
    // The field is cleared, so a later call to getAsyncSnmpSession creates a new
    // session.
    if (SingleSnmpSession.asyncsnmp_Session != null)
      SingleSnmpSession.asyncsnmp_Session.destroySession();
    SingleSnmpSession.asyncsnmp_Session = null;
  }

  /**
   * Creates and returns an SnmpPeer which uses default timeout and retries
   * values dictated by 'snmp.retries' and 'snmp.timeout' properties in the
   * SNMP properties file.
   *
   * @param host Name of host.
   * @return SnmpPeer Peer to use in SNMP requests.
   * @throws UnknownHostException
   */
  public static SnmpPeer newSnmpPeer(String host) throws UnknownHostException
  {
      SnmpPeer peer = new SnmpPeer(host, port());
      // Defaults used when the properties file or either key is missing or not a number.
      int retries = 3, timeout = 3000;

      try {
          Properties props =
	      PropertiesPersister.restoreProperties(SNMP_PROPERTIES_FILENAME);
	  // A missing key gives null to parseInt and throws, so both values fall back together only if
	  // retries fails first; if only timeout fails, the read retries value is kept.
	  retries =
	      Integer.parseInt(props.getProperty(SNMP_RETRIES));
	  timeout =
	      Integer.parseInt(props.getProperty(SNMP_TIMEOUT));
      }
      catch (Exception e) {
	  Report.warning.log(e.getLocalizedMessage(),
			     "Error reading SNMP properties. Using defaults.");
      }

      // Always applied, whether the values came from the file or the defaults.
      peer.setMaxTries(retries);
      peer.setTimeout(timeout);

      return(peer);
  }

  /** The agents' UDP port: 'snmp.port' of the SNMP properties file, else 161. */
  private static int port()
  {
      try {
          return Integer.parseInt(PropertiesPersister.restoreProperties(
              SNMP_PROPERTIES_FILENAME).getProperty(SNMP_PORT, "161"));
      } catch (Exception e) {
          return 161;
      }
  }
}
