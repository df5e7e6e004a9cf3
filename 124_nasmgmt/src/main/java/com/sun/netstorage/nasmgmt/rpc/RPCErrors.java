/*
 * Maps each RPC failure code to an English message held in a resource bundle. The integer
 * constants are what HeaderXDR returns and what RPCException takes as its error ID. The bundle,
 * loaded by name in RPCException, keys each message by the decimal text of its code.
 */
package com.sun.netstorage.nasmgmt.rpc;

import com.sun.netstorage.nasmgmt.exception.ErrorStringBundle;

/**
 *
 * RPC errors.
 */
public class RPCErrors extends ErrorStringBundle {

    /*--------------------------*
     * constants                *
     *--------------------------*/
    public static final int SUCCESS           = 0;
    /**
     * Returned by HeaderXDR.XDR_Args when any header, credential or verifier field fails to
     * encode.
     */
    public static final int CANTENCODEARGS    = 1;
    public static final int CANTDECODERES     = 2;
    public static final int CANTSEND          = 3;
    public static final int CANTRECV          = 4;
    public static final int TIMEDOUT          = 5;
    /**
     * Returned when the server rejects the RPC version; the reply's version range is left in
     * HeaderXDR's m_data.
     */
    public static final int VERSMISMATCH      = 6;
    /**
     * Covers both an authentication rejection from the server and a reply verifier that does not
     * match.
     */
    public static final int AUTHERROR         = 7;
    /**
     * Codes 8 to 12 correspond in order to the accept statuses PROG_UNAVAIL through SYSTEM_ERR in
     * RPC.
     */
    public static final int PROGUNAVAIL       = 8;
    public static final int PROGVERSMISMATCH  = 9;
    public static final int PROCUNAVAIL       = 10;
    public static final int CANTDECODEARGS    = 11;
    public static final int SYSTEMERROR       = 12;
    public static final int UNKNOWNHOST       = 13;
    public static final int PMAPFAILURE       = 14;
    public static final int PROGNOTREGISTERED = 15;
    /**
     * Also used for a message that is not a reply and for an unknown rejection reason.
     */
    public static final int FAILED            = 16;
    public static final int UNKNOWNPROTO      = 17;
    public static final int PRIVDENIED        = 18;
    /**
     * Returned when a reply's transaction id differs from the one sent.
     */
    public static final int INVALIDXID        = 19;

    /**
     * Keys are built from the constants. For example, AUTHERROR, 7, is stored under "7" and yields
     * "Authentication error."
     */
    private static final Object[][] contents =
    { { (new Integer(SUCCESS)).toString(), "Success." },
      { (new Integer(CANTENCODEARGS)).toString(),
                  "Cannot encode function arguments." },
      { (new Integer(CANTDECODERES)).toString(),
                  "Cannot decode result." },
      { (new Integer(CANTSEND)).toString(), "Cannot send data." },
      { (new Integer(CANTRECV)).toString(), "Cannot receive data." },
      { (new Integer(TIMEDOUT)).toString(),
                  "The operation timed out." },
      { (new Integer(VERSMISMATCH)).toString(),
                  "Version mismatch between client and server." },
      { (new Integer(AUTHERROR)).toString(),
                  "Authentication error." },
      { (new Integer(PROGUNAVAIL)).toString(),
                  "The requested server is unavailable." },
      { (new Integer(PROGVERSMISMATCH)).toString(),
                  "Version mismatch between between requested and " +
                  "implemented server." },
      { (new Integer(PROCUNAVAIL)).toString(),
                  "The requested remote procedure is unavailable." },
      { (new Integer(CANTDECODEARGS)).toString(),
                  "Cannot decode procedure arguments." },
      { (new Integer(SYSTEMERROR)).toString(),
                  "System error." },
      { (new Integer(UNKNOWNHOST)).toString(),
                  "Unknown host." },
      { (new Integer(PMAPFAILURE)).toString(),
                  "The portmapper failed." },
      { (new Integer(PROGNOTREGISTERED)).toString(),
                  "The requested server is not registered." },
      { (new Integer(FAILED)).toString(),
                  "The remote procedure failed." },
      { (new Integer(UNKNOWNPROTO)).toString(),
                  "Unknown protocol." },
      { (new Integer(PRIVDENIED)).toString(),
                  "Requested priveleges denied." },
      { (new Integer(INVALIDXID)).toString(),
                  "Invalid transaction id." }
    };

    /**
     * Returns an array of arrays containing the Object key and it's String
     * description, used in initializing the hash map.
     *
     * @return an array of arrays containing the object key and object description
     */
    public Object [][]getContents() {
        // Returns the static table itself; the order of its rows does not affect lookups.
        return contents;
    }
}
