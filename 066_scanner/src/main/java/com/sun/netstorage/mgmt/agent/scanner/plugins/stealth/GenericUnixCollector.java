package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This is the parent class that has various functions common to all
 * types of Unix collectors.
 */
public abstract class GenericUnixCollector extends Collector {

    /*
     * Various commands that are commonly issued by the unix collector classes
     */
    protected static final String HOSTID = "/usr/bin/hostid ";
    /**
     * Each command ends with a space so arguments can be concatenated directly after it.
     */
    protected static final String ECHO = "/bin/echo ";
    protected static final String BC = "/usr/bin/bc ";
    protected static final String PRTCONF = "/usr/sbin/prtconf ";
    protected static final String FGREP = "/usr/bin/fgrep ";
    protected static final String GREP = "/usr/bin/grep ";
    protected static final String CUT = "/usr/bin/cut ";
    protected static final String SWAP = "/usr/sbin/swap ";
    protected static final String EXPR = "/usr/bin/expr ";
    protected static final String AWK = "/usr/bin/awk ";
    protected static final String CAT = "/usr/bin/cat ";
    protected static final String PSRINFO = "/usr/sbin/psrinfo ";
    protected static final String WC = "/usr/bin/wc ";
    protected static final String UNAME = "/usr/bin/uname ";
    protected static final String TR = "/usr/bin/tr ";
    protected static final String PKGINFO = "/usr/bin/pkginfo ";
    protected static final String FORMAT = "/usr/sbin/format ";
    protected static final String VXDISK = "/usr/sbin/vxdisk ";
    protected static final String PRTVTOC = "/usr/sbin/prtvtoc ";
    protected static final String FSTYP = "/usr/sbin/fstyp ";
    /**
     * VXLIST runs the same binary as VXDISK.
     */
    protected static final String VXLIST = "/usr/sbin/vxdisk ";
    protected static final String METASET = "/usr/sbin/metaset ";
    protected static final String SAMFSINFO = "/opt/LSCsamfs/sbin/samfsinfo ";
    protected static final String DF = "/usr/sbin/df ";
    protected static final String SHOWMOUNT = "/usr/sbin/showmount ";
    protected static final String LS = "/usr/bin/ls ";
    protected static final String HOSTNAME = "/usr/bin/hostname ";
    protected static final String SORT = "/usr/bin/sort ";
    protected static final String UNIQ = "/usr/bin/uniq ";
    protected static final String HEAD = "/usr/bin/head ";
    protected static final String EGREP = "/usr/bin/egrep ";
    protected static final String VXPRINT = "/usr/sbin/vxprint ";
    /**
     * Unlike the others, VXDMPADM has no trailing space, so callers must add one before appending
     * arguments.
     */
    protected static final String VXDMPADM = "/usr/sbin/vxdmpadm";
    /**
     * This hides Collector's non-final VXVM_PKG_NAME with a final field of the same value;
     * references inside this class and its subclasses resolve here.
     */
    protected static final String VXVM_PKG_NAME  = "VRTSvxvm";
    protected static final String EOL = "\n";

    /*
     * Connection related items
     */
    protected StealthTelnet sTelnet = new StealthTelnet();

    /*
     * Various collections that are populated when the device is scanned
     */
    protected Hashtable volMgrMap = new Hashtable();
    /**
     * These maps are per-instance and start empty; a collector holds one scan's worth of state, so
     * reusing it for a second scan keeps the old entries.
     */
    protected Hashtable diskMap = new Hashtable();
    protected Hashtable diskchunkMap = new Hashtable();
    protected Hashtable volumeMap = new Hashtable();
    /*
     * The enclosure-based names used by VXVM. All keys are enclosure
     * based names that the vxprint returns.
     *
     * value 1 is the corresponding name returned by vxprint -s -l.
     * In case of enclBasedNameMap, it will be the corresponding
     *      attribute=value.
     * In case of dmpNodeNameMap, it will be the corresponding
     *      device,attribute,devicetype, state and enclosure name  combination.
     * Both are multivalued, hence the corresponding parse method will take
     * care of it. We can have more info in value 2,3....
     */
    /**
     * Stores the *disk/dev/xyz*=enclosure based name. Vxprint
     * uses name value to refer fs's/volumes. In order to
     * query for enclosurebased name we need the value field
    */
    protected Hashtable enclBasedNameMap = new Hashtable();
    /**
     * Keys are enclosure-based names; the values hold several fields, and the matching parse code
     * splits them.
     */
    protected Hashtable dmpNodeNameMap = new Hashtable();
    /**
     * For vxprint -d -l, we need two fields delimiter ",".
    */
    protected Vector dmpVector = new Vector();
    // vector that maintains disknames corresponding to the volumes
    // the number of disks should be the same as proplex,states, rid
    protected Vector diskVector = new Vector();


    protected abstract ESMResult collectRemoteInfo() throws ESMException;

    /**
     * The telnet connection must be opened before any command is sent; a connect failure
     * propagates, but a failure to set terminal options does not.
     */
    protected ESMResult initializeConnection()
        throws STConnectionException {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;

        // The finally block makes sure the exit trace is written even when connecting throws.
        try {
            sTelnet.connectToRemoteHost();

            /*
             * Turn off maximum bell settings, echo options for the terminal
             */
            String command =
                new String("stty -imaxbel -echo -echoctl -echoe stwrap");

            // Echo is turned off so the command text is not mixed into the output that gets
            // parsed. The 30000 timeout value is handed to sendTelnetCommand.
            try {
                sTelnet.sendTelnetCommand(command, 30000);
            } catch (Exception e) {
                // If we get this far, the connection must work
                // without setting the terminal options
                ESMOMUtility.traceStatement(this, tracer,
                  "Error setting terminal options", Level.WARNING);
            }
        } finally {
          tracer.exiting(this);
        }
        // Always SUCCESS; failures are signalled only by the exception.
        return result;
    }

    /**
     * Always returns SUCCESS; the result of the disconnect is not checked.
     */
    protected ESMResult endConnection() {
      tracer.entering(this);
      ESMResult result = ESMResult.SUCCESS;
      sTelnet.disconnectFromRemoteHost();
      tracer.exiting(this);
      return result;
    }
}
