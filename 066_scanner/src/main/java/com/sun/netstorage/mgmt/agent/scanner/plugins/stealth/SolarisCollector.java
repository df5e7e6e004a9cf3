package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * Collects host and storage information from a Solaris host over telnet.
 */
public class SolarisCollector extends GenericUnixCollector {
    /**
     * ESM ID formatting.
     */
    static final String ESM_ID_VENDOR_SUN = "sun";
    static final String ESM_ID_MODEL_SOLARIS = "solaris";

    /**
     * share table file.
     */
    static final String SHARE_TAB_FILE = "/etc/dfs/sharetab";

    static final String MNTTAB_FILE = "/etc/mnttab";

    /**
     * Device paths.
     */
    protected final String rdevPath = "/dev/rdsk/";
    protected final String devPath = "/dev/dsk/";

    /**
     * Utility paths.
     */
    protected final String ISAINFO_B = "/usr/bin/isainfo -b";

    protected final String LUXADM = "/usr/sbin/luxadm ";
    protected final String METASET = "/usr/sbin/metaset ";
    protected final String METASTAT = "/usr/sbin/metastat ";
    protected final String METADB = "/usr/sbin/metadb ";

    /**
     * Host id and device lists.
     */
    protected String hostid = null;
    /**
     * The empty string means no device of that kind has been found yet. Code that reads these must
     * treat "" as an empty list, not as null.
     */
    protected String samfsList = "";
    protected String vxvmDiskList = "";
    protected String svmDiskList = "";
    protected String swapDevices = "";

    private String host = null;

    /**
     * These tables are filled by other collection steps. They start empty for each collector
     * instance.
     */
    protected Hashtable diskchunkCaps = new Hashtable<>();
    protected Hashtable diskCapacity = new Hashtable<>();

    /**
     * Creates a collector for a Solaris host.
     * @param hostName Host name.
     * @param userName User name.
     * @param password Password.
     * @param netProtocol network protocol.
     * @param privUserName Privileged user name.
     * @param privPassword Privilegd password.
     * @param rdb ResDB object use for creating the computer records.
     */
    public SolarisCollector(String hostName, String userName,
            String password,    String netProtocol,
            String privUserName,    String privPassword,
            SrmResDb rdb) {
        // The credentials are passed both to sTelnet, which uses them for the session, and to the
        // inherited fields. The two copies are set separately, so changing one does not change the
        // other.
        tracer.entering(this);

        sTelnet.setHostName(hostName);
        sTelnet.setUserName(userName);
        sTelnet.setPassword(password);
        sTelnet.setProtocol(netProtocol);
        sTelnet.setPrivUserName(privUserName);
        sTelnet.setPrivPassword(privPassword);

        this.hostName = hostName;
        this.userName = userName;
        this.password = password;
        this.netProtocol = netProtocol;
        this.privUserName = privUserName;
        this.privPassword = privPassword;
        this.rdb = rdb;

        tracer.exiting(this);
    }

    /**
     * Adds an alias record to the ResDB database.
     * @param idType ID type of entity.
     * @param primaryId Primary alias ID for entity.
     * @param secondaryId Secondary alias ID for entity.
     * @return Success if successful, or appropriate failure otherwise.
     */
    private ESMResult addAlias(String idType, String primaryId,
                String   secondaryId) {
        tracer.entering(this);

        StringBuffer  aliasRecord = new StringBuffer("");
        String result;

        // The record has the form
        // "Type=Id","Id=primary~secondary","IdType=..","PrimaryId=..","SecondaryId=..",; so
        // primaryId and secondaryId are joined with "~" in the Id field. If either one holds a
        // quote or comma, the record format breaks.
        aliasRecord.append("\"" + new StringBuffer().append("Type").
        append("=").append("Id").toString() + "\"," + "\"");
        aliasRecord.append(new StringBuffer().append("Id").
        append("=").append(primaryId).append("~").append(secondaryId).toString()
                        + "\"," + "\"");
        aliasRecord.append(new StringBuffer().append("IdType").
        append("=").append(idType).toString() + "\"," + "\"");

        aliasRecord.append(new StringBuffer().append("PrimaryId").
                append("=").append(primaryId).toString() + "\"," + "\"");

        aliasRecord.append(new StringBuffer().append("SecondaryId").
                append("=").append(secondaryId).toString() + "\",;");

        result = rdb.addAlias(aliasRecord.toString());

        // Only the I/O, stream-attach and out-of-memory codes are handled. Any other failure
        // string ends up returning SUCCESS. I/O and stream failures are both reported as
        // FAILURE_COLLECTION.
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this,
                        "Failed to create/open file.");
                }

                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data stream.");
                }

                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Memory allocation error.");
                }

                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    /**
     * Collects Solaris host information by invoking known Solaris commands.
     * @return Success or Failure.
     * @exception STCommunicationException when the CLI or telnet communication
     * has failed.
     */
    private ESMResult collectComputerInfo()
                throws STCommunicationException {
        tracer.entering(this);

        String outputBuffer = new String();
        String commandString = null;

        ESMOMUtility.traceStatement(this, tracer, "Collecting system data",
                            Level.FINE);

        // The record starts with "Type=System","Id=. The ESM ID is appended right after the hostid
        // is read, so the hostid step must stay first.
        StringBuffer  computerRecord = new StringBuffer(new StringBuffer().
        append("\"").append("Type").append('=').toString());

        computerRecord.append(new StringBuffer().append("System" + "\"," + "\"").append("Id").
        append('=').toString());

        /* HOST ID */
        commandString = "/usr/bin/hostid ";

        outputBuffer = null;
        // Each command gets a 30000 ms timeout. On a communication failure the exception is logged
        // and rethrown, and no partial record is written.
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to retrieve hostid.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        // hostid is kept in a field as well as used for the ESM ID, so other collection steps can
        // read it after this method runs. A failed telnet call rethrows before this point, so
        // outputBuffer is never null here.
        hostid = new String(outputBuffer.trim());

        StringBuffer id = generateEsmId("host", ESM_ID_VENDOR_SUN,
                                ESM_ID_MODEL_SOLARIS, "hostid", hostid);
        computerRecord.append(new StringBuffer().append(id.toString() + "\"," + "\"").
        append("HostName").append('=').append(hostName).toString() + "\",");

        // Address space in MB, computed as 2^(isainfo -b bits) / 1048576 by bc. For a 32-bit
        // kernel this is 2^32 / 2^20 = 4096; for 64-bit, 2^64 / 2^20 = 17592186044416, which still
        // fits in a long.
        commandString = "/bin/echo " + "\"(2^`" + ISAINFO_B + "`)/" +
        1048576 +
        "\" | " + "/usr/bin/bc ";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to retrieve address space.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        long addrspace = 0;

        // A non-numeric reply closes the session, yet collection carries on and records
        // AddrSpaceMB as 0. Every later sendTelnetCommand then runs after endConnection().
        try {
            addrspace = Long.parseLong(outputBuffer.trim());
        } catch (NumberFormatException e) {
            endConnection();
        }

        computerRecord.append(new StringBuffer().append("\"" + "AddrSpaceMB").append('=').
                append(addrspace).toString() + "\",");

        // The third space-separated field of the prtconf "Memory size:" line is stored unchecked
        // as RAMMB. If the line is missing, the value is empty.
        commandString = "/usr/sbin/prtconf " + "| " + "/usr/bin/fgrep " +
                                "\"Memory size:\" | " + "/usr/bin/cut " +
                                "-d\" \" -f3";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to retrieve system RAM.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        computerRecord.append(new StringBuffer().append("\"" + "RAMMB").append('=').append(
                        outputBuffer.trim()).toString() + "\"").
        append(",");

        /* SWAP SPACE
         */
        commandString = "TMPVAL=0; for i in `" +
        		"/usr/sbin/swap " + " -l | " +
                                "/usr/bin/awk " + " '/\\// { print $4 }'`; " +
                                "do TMPVAL=`" +
                                "/usr/bin/expr " + "$TMPVAL + " + "$i" +
                                "`; done; /bin/echo " +
                                "\"($TMPVAL/2048)\" | " + "/usr/bin/bc " +
                                "";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect swap space.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        computerRecord.append(new StringBuffer().append("\"" + "SwapMB").append(
                        '=').append(
                        outputBuffer.trim()).toString() + "\"").append(",");

        /* CPU COUNT */
        commandString = "/usr/sbin/psrinfo " + "| " + "/usr/bin/wc " + "-l";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect processor count.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        computerRecord.append(new StringBuffer().append("\"" + "ProcCount").append('=').append(
                        outputBuffer.trim()).toString() + "\"" + ",");

        /* CPU SPEED  */
        commandString = "/usr/sbin/psrinfo " + "-v 0 | " + "/usr/bin/awk "
                                +
                                "'/operates/ { print $6 }'";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect processor speed.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        computerRecord.append(new StringBuffer().append("\"" + "ProcSpeedMHz").append('=')
                        .append(
                                outputBuffer.trim()).toString() + "\"" + ",");

        /* HW INFO
         */
        commandString = "/usr/bin/uname " + "-p";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect hardware info.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        computerRecord.append(new StringBuffer().append("\"" + "HWInfo").append('=').
                        append(outputBuffer.trim()).toString() + "\"" +
                        ",");

        /* OS PLATFORM
         */
        commandString = "/usr/bin/uname " + "-sr";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect OS and platform.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        // The same uname -sr output is written under both OSPlatform and OS.
        computerRecord.append(new StringBuffer().append("\"" + "OSPlatform").append('=').append(
                        outputBuffer.trim()).toString() + "\"").append(
                        ",").append("\"" + "OS").append("=")
                        .append(
                                        outputBuffer.trim())
                        .append("\"").append(",");

        /* OS INFO */
        commandString = "/usr/bin/uname " + "-v";

        outputBuffer = null;
        try {
            outputBuffer = sTelnet.sendTelnetCommand(commandString.toString(),
                        30000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect OS info.", e);
            }

            tracer.exiting(this);

            throw e;
        }

        // The trailing ";" closes the computer record. Every earlier field ends in "," so that
        // each one is quoted and comma-separated in the form "Key=Value",.
        computerRecord.append(new StringBuffer().append("\"" + "OSInfo").append('=').append(
                        outputBuffer.trim()).toString() + "\"" + "," + ";");

        // Only the three failure codes below are mapped. Any other non-success string from
        // addComputer falls through and is reported as SUCCESS.
        String result = rdb.addComputer(computerRecord.toString());

        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this,
                        "Failed to create/open file.");
                }

                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this,
                        "Failed to connect data stream.");
                }

                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this,
                        "Memory allocation error.");
                }

                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

}
