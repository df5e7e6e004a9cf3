package com.sun.jade.device.protocol.snmp;

import com.sun.jade.util.log.Report;
import com.sun.jdmk.snmp.SnmpOidTableSupport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpValue;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpParameters;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpRequestHandler;
import javax.management.snmp.manager.SnmpSession;

/**
 * Walks one SNMP agent from a start oid to an end oid and collects the values into a map keyed by
 * oid string.
 */
public class SNMPWalk
{
  private static int TEN = 10;
  private static int ZERO = 0;
  /**
   * Upper bound in milliseconds on the wait for the end of a walk, so a walk can block its
   * caller for about a minute.
   */
  private static int RETRY_TIMEOUT = 60000;

  private String wwn;

  private SnmpPeer agent = null;

  private SnmpOidTableSupport currentMib = null;

  private String ipno;

  private static final String LOG_TAG = "snmpwalk";
  /**
   * Static, so every walker shares one repository and each constructor adds its table to it.
   */
  private static MibRepository oidTable = null;
  private static SnmpSession session = null;

    /** SCCS Identifier */
    public static final String sccs_id =
    	"@(#)SNMPWalk.java	1.9 12/10/02 SMI";


  /**
   * The delegated constructor already fetches the async session, so the second fetch returns the
   * same shared instance.
   */
  public SNMPWalk(String ip)
   {
     this(ip,new RFC1213_MIBOidTable());
     session = SingleSnmpSession.getAsyncSnmpSession();
   }

  public SNMPWalk(String ip, SnmpOidTableSupport table)
  {
       // If the host cannot be resolved, ipno stays null and the failure is logged here.
       try {
            ipno = InetAddress.getByName(ip).getHostAddress();
          } catch ( UnknownHostException exep ) {
            Report.error.log(exep,"host not found");
          }

       currentMib = table;
       // Registering the table here lets symbolic names such as connUnitLinkNodeId resolve to oids
       // during the walk.
       oidTable = MibRepository.getMibStorage();
       oidTable.addOidTable(table);

       session = SingleSnmpSession.getAsyncSnmpSession();
   }



  private void initializePeer( ) {
    try {

         agent = new SnmpPeer(ipno  );

    } catch ( UnknownHostException exp) {
      Report.error.log(exp,"host not found");
    }
  }

  /**
   * Fills data with the walked values; on any failure it returns quietly and leaves data as it
   * was.
   */
  private void snmpWalk( HashMap data,String fpoid, String tpoid)
  {

      SnmpVarBindList varBindList=null;
      AsyncRspHandler myHandler = null;
      SnmpOid endOid = null;
      SnmpRequest reqt = null;
       SnmpOidRecord tailOidRecord = null;


      try
      {
      // Assign the resolver to SnmpOID
      SnmpOid.setSnmpOidTable(oidTable);

      //Initialize the SNMP peer with the ip address
      initializePeer();


      //Use public and private parameters
        SnmpParameters params = new SnmpParameters("public", "private");
        // If initializePeer failed, agent is null here and the walk is skipped.
        if ( agent == null )
               return ;
        agent.setSnmpParam(params);
       session.setDefaultPeer(agent) ;


       // Prepare the list of Oids we want to retrieve ...
       varBindList = new SnmpVarBindList("SNMP.System_Properties");


      // A start name that cannot be resolved is only logged, so the walk can still run with an
      // empty list.
      try {
           varBindList.addVarBind(fpoid);
          }
      catch ( SnmpStatusException ex) {
               Report.debug.log(LOG_TAG, ex.getLocalizedMessage());
           }
       catch (IllegalArgumentException iae) {
               Report.debug.log(LOG_TAG, iae.getLocalizedMessage());
          }

       //Initialise the Asynch handler.
       myHandler = new AsyncRspHandler(data);

         // The end oid is first parsed as given; only if that fails is it resolved as a symbolic
         // name.
         try {
           endOid = new SnmpOid(tpoid);
         }
         catch (IllegalArgumentException iae) {
           // The oid may not have been in the oid table
              // we added in. So we need to resolve the string and check if we can
            try {
		   tailOidRecord=oidTable.resolveVarName(tpoid);
		    endOid = new SnmpOid(tailOidRecord.getName());
            }
            catch(SnmpStatusException ex) {
	  		  // Re-adding this walker's table covers the case where the shared repository no
	  		  // longer holds it, then resolution is tried again.
	  		  oidTable.addOidTable(this.currentMib);
	  		  tailOidRecord=oidTable.resolveVarName(tpoid);
	  		  endOid = new SnmpOid(tailOidRecord.getName());
            }
            catch(IllegalArgumentException ex) {
		     oidTable.addOidTable(this.currentMib);
	  		  tailOidRecord=oidTable.resolveVarName(tpoid);
	 		  endOid = new SnmpOid(tailOidRecord.getName());
       }
       catch ( Exception ex) {

                Report.warning.log(LOG_TAG,ex.getLocalizedMessage());

                }
       }

       // if null dont walk. Could not found the end oid.
       if ( endOid == null)
               return ;

       // Walk from the start oid until the end oid, using the peer of this walker.
               reqt = session.snmpWalkUntilRequest( agent, myHandler, varBindList, endOid);

       // Wait until the walk has passed the end oid or RETRY_TIMEOUT elapses; results reach
       // data through the handler.
       reqt.waitForCompletion(RETRY_TIMEOUT);

      } catch ( SnmpStatusException itte ) {
	Report.debug.log(LOG_TAG, itte.getLocalizedMessage());
      }
      finally
      {
       // These assignments only clear locals and the agent field, so each walk builds a new peer.
       if ( myHandler != null  )
       {
         myHandler = null;
       }
       if (reqt != null )
       {

       		reqt = null;
       }

       if ( agent != null )
       {
         agent = null;
       }

      }
      return;
   }


/*
* An Async Call Back Class.
*/
  private class AsyncRspHandler
    implements SnmpRequestHandler
  {

    private HashMap resultStore =null;

    /**
     * Stores into the caller's map, so the results land in the map passed to snmpWalk.
     */
    public AsyncRspHandler(HashMap properties) {
	resultStore =properties;
    }

    public HashMap getResult()
    {
	return this.resultStore;
    }

    /**
     * Stores the first var bind of a successful response in the result map.
     * String values are read as an oid and converted to a number.
     */
    public void processSnmpPollData(SnmpRequest req,
				    int errorStatus, int errorIndex,
				    SnmpVarBindList vblist) {

	    // Only a request status of 128 is treated as a completed response worth reading.
	    if ((req.getRequestStatus() == 128) ) {

		// Only the first var bind of the response is used
		SnmpVarBind vb = req.getResponseVarBindList().getVarBindAt(ZERO);

		long oid_value=0;
		if (vb != null  &&  vb.isValidValue())

		    {
		    SnmpValue value = vb.getSnmpValue();

		    // String values are read as an oid whose components are joined in reverse order as
		    // decimal digits, e.g. components 1.2.3 give 321.
		    if ( value instanceof SnmpString)
		    {
                     //Convert the oid to Human readable number
                     long[] myoid = value.toOid().longValue();
                     StringBuffer strbuf = new StringBuffer();
                     for (int k = (myoid.length-1);k >= ZERO; k-- )
                            strbuf.append(myoid[k]);


                     // Long.parseLong throws if the joined digits exceed the range of a long or
                     // the oid is empty; the joined digits are then stored as they are.
                     try {
                       oid_value = Long.parseLong(strbuf.toString(),TEN);
                       resultStore.put(vb.getOid().toString(),Long.toString(oid_value));
                     } catch (NumberFormatException nfe) {
                       resultStore.put(vb.getOid().toString(),strbuf.toString());
                     }

		    }
		    else
		    {
			resultStore.put(vb.getOid().toString(),vb.getStringValue());
		    }

		}

	    }

    } // end processSnmpPollData

    /**
     * Logs a timed out request.
     */
    public void processSnmpPollTimeout(SnmpRequest req) {
	Report.error.log("Request timed out: " + req.toString());
	if (req.getRequestStatus() == 128) {

	    req.getResponseVarBindList();
	}

    } // end processSnmpPollTimeout

    /**
     * Logs an internal session error.
     */
    public void processSnmpInternalError(SnmpRequest req, String error) {
	// req.toString is called before the null check, so a null req throws here.
	Report.error.log("Session error: " + req.toString());
	Report.error.log("Error is: " + error);
	    if (req != null) {
		req = null;
	    }
    } // end processSnmpInternalError

  } //End Inner Async Class.

/**
 * Returns a new map each call; an empty map means nothing was collected or the walk failed.
 */
public HashMap getProperties(String fpoid, String epoid)
 {
   HashMap  properties=new HashMap();
   snmpWalk(properties,fpoid,epoid);
   return properties;
 }


  /**
   * Returns a new map with only the entries whose key starts with str; srcHash is not changed.
   */
  public HashMap filterProperties(HashMap srcHash, String str )
  {

     String key;
     Object value;
     HashMap tmpHash = new HashMap();

     for ( Iterator it = srcHash.keySet().iterator(); it.hasNext(); )
     {
         key = (String) it.next();
         if ( key.startsWith(str) )
         {
            value = srcHash.get(key);
            tmpHash.put(key,value);
         }
      }

      return tmpHash;

  }

  public static void main(String[] args)
    {
      // Four arguments are required: host, start property, end property, and how many times to
      // repeat the walk.
      if(args.length !=4 ) {
            System.out.println("\nusage:java SNMPWalk <switch-ip-addresss> <startProperty> <endProperty>");
            System.out.println("\nExample: java com.sun.jade.device.fcswitch.util.snmp.SNMPWalk 172.20.67.101 connUnitLinkPortWwnX connUnitLinkNodeIdY\n");
            System.exit(1);
      }

      try
      {
          // A non-numeric count throws NumberFormatException, which the catch below prints.
          int no = Integer.parseInt(args[3]);

          for ( int i = 0; i < no; i++ )
          {
            SNMPWalk finder = new SNMPWalk(args[0]);


            HashMap result = finder.getProperties(args[1],args[2]);



	if(result == null) {
            System.out.println("No data returned");
            System.exit(0);
	}

        for ( Iterator it = result.keySet().iterator(); it.hasNext(); )
            {
               String key = (String) it.next();
               String value = (String)result.get(key);
               System.out.println("Attribute Name: "+ key + "\t Attribute Value: "+value);
            }
        }
	}
       catch ( Exception he)
       {
         he.printStackTrace();
       }
       finally {
         // Runs even after an exception so the shared async session is closed before exit.
         SingleSnmpSession.destroyAsyncSnmpSession();
       }


       return;
   }


}
