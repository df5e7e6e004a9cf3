/*
 * Inventories a Solaris host: the computer, its disks and slices, volume managers, SVM, VxVM and
 * SAM-FS volumes and groups, file systems, exported shares and mount points. It sends shell
 * pipelines through one telnet session, sTelnet, parses their text, and passes batches of quoted
 * "Key=value" fields to the result database rdb. collectRemoteInfo opens the session and calls the
 * collectors in a fixed order, because later ones read state that earlier ones fill: hostid,
 * diskMap, diskCapacity, diskchunkMap, diskchunkCaps, volumeMap, swapDevices and the SAM-FS, VxVM
 * and SVM disk lists. Volume-manager branches run only for packages that collectVolumeMgrInfo
 * recorded in volMgrMap. Command failures surface as STCommunicationException, and insertion
 * failures become RSResult codes.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Enumeration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import java.util.Vector;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import java.util.Set;
import java.util.NoSuchElementException;
import java.net.InetAddress;
import java.net.UnknownHostException;


/**
 * Collects host and storage information from a Solaris host over telnet.
 */
public class SolarisCollector extends GenericUnixCollector {
    /**
     * ESM ID formatting.
     */
    static final String ESM_ID_VENDOR_SUN = "sun";
    /**
     * Vendor and model parts that collectComputerInfo passes to generateEsmId, together with the
     * hostid output, to build the host's ESM id.
     */
    static final String ESM_ID_MODEL_SOLARIS = "solaris";

    /**
     * share table file.
     */
    static final String SHARE_TAB_FILE = "/etc/dfs/sharetab";

    /**
     * Mount table path. collectMountPointInfo reads the same file through a literal in its awk
     * command, and collectShareInfo names the share table the same way.
     */
    static final String MNTTAB_FILE = "/etc/mnttab";

    /**
     * Device paths.
     */
    protected final String rdevPath = "/dev/rdsk/";
    /**
     * /dev/dsk/ is the block-device prefix and /dev/rdsk/ the raw one. The prtvtoc, fstyp and
     * luxadm commands below build paths of the same form from literals, e.g. /dev/dsk/c0t0d0s2 for
     * the whole-disk slice 2.
     */
    protected final String devPath = "/dev/dsk/";

    /**
     * Utility paths.
     */
    protected final String ISAINFO_B = "/usr/bin/isainfo -b";

    /**
     * Each utility path ends with a space so an argument can be appended without a separator.
     * ISAINFO_B is spliced into the address-space calculation in collectComputerInfo, and the SVM
     * commands elsewhere spell out the same paths as literals.
     */
    protected final String LUXADM = "/usr/sbin/luxadm ";
    protected final String METASET = "/usr/sbin/metaset ";
    protected final String METASTAT = "/usr/sbin/metastat ";
    protected final String METADB = "/usr/sbin/metadb ";

    /**
     * Host id and device lists.
     */
    protected String hostid = null;
    /**
     * Newline-separated text from getSamFsList: SAM-FS file system names followed by the disk
     * names under them. collectDiskInfo and collectVolumeInfo test disk names against it as
     * substrings. It starts empty, so those tests find nothing on a host without SAM-FS.
     */
    protected String samfsList = "";
    /**
     * Output of getVxvmDiskList, one disk name per line, filled only when the VRTSvxvm package was
     * found. collectDiskInfo skips these disks when summing free space, and collectRemoteInfo
     * removes them from diskMap after the VxVM collectors have run.
     */
    protected String vxvmDiskList = "";
    /**
     * Drive names from getSDSDiskList, each wrapped in newlines. collectRemoteInfo chunks these
     * drives through collectSDSDiskChunkInfo and then removes them from diskMap.
     */
    protected String svmDiskList = "";
    /**
     * Raw first column of swap -l, one swap device path per line. getSectorCount,
     * collectVolumeInfo and the SVM gatherers search this text with indexOf to mark swap slices
     * and metadevices.
     */
    protected String swapDevices = "";

    /**
     * Short host name (the part before the first dot) that collectRemoteInfo takes from
     * resolveName. It prefixes every Name and PubId field written here, e.g.
     * "<host>::/export/home".
     */
    private String host = null;

    /**
     * Maps a chunk name such as c0t0d0s3 to its length in KB as text. collectDiskChunkInfo fills
     * it, and gatherAvailableSpace and gatherDisksetUsedStorage parse the values back into
     * numbers.
     */
    protected Hashtable diskchunkCaps = new Hashtable<>();
    /**
     * Maps a disk name to its capacity in KB as text. collectDiskInfo fills it and
     * gatherDisksetInfo sums it per SVM diskset.
     */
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
        tracer.entering(this);

        // Credentials go to the telnet helper sTelnet, through which every command in this class
        // is sent. They are also kept in the inherited fields below.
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
        // rdb receives every record built in this class. Each add call returns a result string,
        // which callers compare with the success and failure codes.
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

        // Builds one alias record. For idType FileSystem, primary P and secondary S the text is
        // "Type=Id","Id=P~S","IdType=FileSystem","PrimaryId=P","SecondaryId=S",; where every field
        // is in double quotes, fields are comma-separated and ';' ends the record.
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

        // FAILURE_IO and FAILURE_ATTACH_STREAM both become FAILURE_COLLECTION and FAILURE_NOMEM is
        // passed through. Any other non-success string falls through to SUCCESS. Most methods
        // below repeat this mapping.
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

        // The record starts as "Type=System","Id= and each step below appends its value followed
        // by the opening of the next field. The Id value is added only after the hostid command
        // answers.
        StringBuffer  computerRecord = new StringBuffer(new StringBuffer().
        append("\"").append("Type").append('=').toString());

        computerRecord.append(new StringBuffer().append("System" + "\"," + "\"").append("Id").
        append('=').toString());

        /* HOST ID */
        commandString = "/usr/bin/hostid ";

        outputBuffer = null;
        try {
            // Each step sends one pipeline and waits for its output. A communication failure is
            // logged and rethrown, so the computer record is never stored partly built.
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

        // hostid is kept in a field because the disk, volume, volume-group and file-system ids
        // built later embed it. This method must therefore run before those collectors, which
        // collectRemoteInfo ensures.
        hostid = new String(outputBuffer.trim());

        // The host's ESM id comes from generateEsmId with the kind "host", the two constants and
        // the hostid text. HostName uses the hostName field, which collectRemoteInfo has just
        // replaced with the canonical name.
        StringBuffer id = generateEsmId("host", ESM_ID_VENDOR_SUN,
                                ESM_ID_MODEL_SOLARIS, "hostid", hostid);
        computerRecord.append(new StringBuffer().append(id.toString() + "\"," + "\"").
        append("HostName").append('=').append(hostName).toString() + "\",");

        // bc evaluates 2 raised to the kernel's address bits (isainfo -b) divided by 1048576,
        // giving the addressable space in MB. 64 bits give 2^44 = 17592186044416 and 32 bits give
        // 4096. bc uses integer division here, and the 64-bit result still fits a long.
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

        // A non-numeric reply records AddrSpaceMB as 0, and collection carries on over the same
        // session.
        try {
            addrspace = Long.parseLong(outputBuffer.trim());
        } catch (NumberFormatException e) {
            addrspace = 0;
        }

        computerRecord.append(new StringBuffer().append("\"" + "AddrSpaceMB").append('=').
                append(addrspace).toString() + "\",");

        // prtconf prints a line such as "Memory size: 8192 Megabytes". fgrep keeps that line and
        // cut takes its third space-separated field, 8192. The text is stored as RAMMB without
        // being parsed, so an empty or unexpected reply is recorded as it is.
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

        // The loop built above adds the fourth column of each swap -l row that contains a slash,
        // the device size in 512-byte blocks, and bc divides the sum by 2048 blocks per MB.
        // Devices of 4194304 and 2097152 blocks give 6291456 / 2048 = 3072 MB for SwapMB.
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

        // psrinfo prints one line per processor, so wc -l yields the count. The trimmed text goes
        // into ProcCount unparsed.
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

        // Only processor 0 is queried. awk prints the sixth word of its "operates" line, so "The
        // sparcv9 processor operates at 1503 MHz," gives 1503 for ProcSpeedMHz.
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

        // uname -p gives the processor type, e.g. sparc, stored as HWInfo.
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

        // The same uname -sr text, the system name and release, fills both OSPlatform and OS.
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

        computerRecord.append(new StringBuffer().append("\"" + "OSPlatform").append('=').append(
                        outputBuffer.trim()).toString() + "\"").append(
                        ",").append("\"" + "OS").append("=")
                        .append(
                                        outputBuffer.trim())
                        .append("\"").append(",");

        /* OS INFO */
        commandString = "/usr/bin/uname " + "-v";

        // uname -v supplies OSInfo. The "," and ";" appended after it close the single record this
        // method sends.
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

        computerRecord.append(new StringBuffer().append("\"" + "OSInfo").append('=').append(
                        outputBuffer.trim()).toString() + "\"" + "," + ";");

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
    
    
	// Get Disk Partition Info on Solaris Hosts
	private ESMResult collectDiskChunkInfo() throws STCommunicationException {
	    /*
	     * - Disk partition info collected and stored : Type, Id, Start, Length, Disk
	     * 
	     * - For max information on 'prtvtoc', goto 'man prtvtoc'.  
	     */
		tracer.entering(this);
    	ESMOMUtility.traceStatement(this, tracer, "Collecting disk chunk data for all disks", Level.FINE);

		// Joins the diskMap keys one per line. When collectRemoteInfo calls this, the SVM and VxVM
		// disks have already been removed from diskMap, so only the remaining disks get chunk
		// records, and the empty filter keeps every slice.
		StringBuffer diskList = new StringBuffer();
		for (Iterator i=diskMap.keySet().iterator(); i.hasNext(); ) {
			String key = (String)i.next();
			diskList.append(key).append("\n");
		}

		// Tracing exits before delegating, because the overload below does its own entering and
		// exiting.
		tracer.exiting(this);
		return this.collectDiskChunkInfo(diskList.toString(), "");
	}

	/**
	 * Runs prtvtoc on slice 2 of each whitespace-separated disk name and turns every partition row
	 * into a DiskChunk record with Start and Length in KB. A non-empty sliceFilter keeps only the
	 * row whose partition number equals it. Each chunk's id goes into diskchunkMap and its length
	 * into diskchunkCaps under names like c0t0d0s3, and the records of all disks are sent in one
	 * addDiskChunk call.
	 */
	private ESMResult collectDiskChunkInfo(String diskList, String sliceFilter)
			throws STCommunicationException {
		tracer.entering(this);
    	ESMOMUtility.traceStatement(this, tracer, "Collecting chunk data for specified disks", Level.FINE);
        // A null list or filter is treated as nothing to collect.
        if ((diskList == null) || (sliceFilter == null)) {
            return ESMResult.SUCCESS;
        }

        // dataBuf gathers the records of every disk so that one addDiskChunk call stores them all.
        StringBuffer dataBuf = new StringBuffer();

        StringBuffer commandBuf = new StringBuffer();
        String outputStr = new String();
        
        String chunkInstName = new String();
        long totalSize = 0;
        String oID = new String();
        
        long diskSpaceBegin = 0;

        String cmd = new String("/usr/sbin/prtvtoc ");
        String dev = new String("/dev/dsk/");
        String diskPartition = new String("s2");

        // Names are split on any whitespace, so both newline-separated and space-separated lists
        // work.
        StringTokenizer diskTokens = new StringTokenizer(diskList);

        while (diskTokens.hasMoreTokens()) {
                                               	
	        String diskName = diskTokens.nextToken(); 

			// Create an Instance in Disk Partition hashtable
			//   For each Disk partition instance, collect :
			//       name - String
			//       start - long
			//       capacity - long
			//       disk - String

	        String diskOID = new String();
	      	// Each name must be a diskMap key, filled by collectDiskInfo. For an unknown name get
	      	// returns null and toString throws, which ends the scan in collectRemoteInfo's generic
	      	// handler.
	      	diskOID = diskMap.get(diskName).toString();

			commandBuf = new StringBuffer(cmd);
	                                               
	        // Slice 2, the whole-disk slice, is read, e.g. /usr/sbin/prtvtoc /dev/dsk/c0t0d0s2.
	        // stderr is dropped, so a disk prtvtoc cannot read yields empty output and no records.
	        commandBuf.append(dev).append(diskName).append(diskPartition);

			// Stderr redirection to NULL
	                commandBuf.append(" 2>/dev/null");


			try {
				outputStr = sTelnet.sendTelnetCommand(commandBuf.toString(), 30000);
			}
			catch(STCommunicationException stce) {
				if (tracer.isSevere()) {
					tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk partition info", stce);
				}
				tracer.exiting(this);
				throw stce;
			}

			// Both counters restart for every disk, so a partition row read before the
			// bytes/sector header would be multiplied by 0.
			long byteSectorRatio = 0;
			long sectors = 0;
			String outputLine;

			StringTokenizer outputLines = new StringTokenizer(outputStr, "\n");
			while (outputLines.hasMoreTokens()) {				
				outputLine = outputLines.nextToken();
				// The header line reads like "*     512 bytes/sector". Its tokens are "*" and
				// "512", so the second one is the sector size. indexOf > 0 matches because the
				// text follows the leading '*'.
				int pos = outputLine.indexOf("bytes/sector");
				if (pos > 0) {
					//  Bytes/Sector :  512
					StringTokenizer segLine = new StringTokenizer(outputLine);
					if (segLine.countTokens()>=2) {
						segLine.nextToken();
						byteSectorRatio = Long.parseLong(segLine.nextToken());
					}
				}
				else if (outputLine.startsWith("*")) {
					// Other header and column-title lines begin with '*' and are skipped.
					continue;
				}
				else {
					//*     Partition  Tag  Flags         First Sector          Size        Last Sector
					//         0       2    00         516237840      28684425     545010264
					StringTokenizer segLine = new StringTokenizer(outputLine);
					// A partition row has number, tag, flags, first sector and size as its first
					// five tokens. prtvtoc rows also carry a last-sector column, which is not read
					// here.
					if (segLine.countTokens()>=5) {
						String sliceNum = segLine.nextToken();
						// With a filter such as "0" only partition 0 of the disk yields a record.
						// collectSDSDiskChunkInfo uses this to add one SVM slice at a time.
						if ((sliceFilter.length() > 0) && (!sliceFilter.equals(sliceNum))) {
							continue;
						}

						// Chunk names join the disk and partition number, e.g. c1t0d0 and 0 give
						// c1t0d0s0. All slice lookups in diskchunkMap and diskchunkCaps use this
						// form.
						chunkInstName = new StringBuffer(diskName).append("s").append(sliceNum).toString();
						
						segLine.nextToken(); // Tag -- Not collected
						
						// 'START'	
						segLine.nextToken(); // Flags -- Not collected	
						sectors = Long.parseLong(segLine.nextToken());
						// Start and length become KB by multiplying first and then dividing by
						// 1024. With 512-byte sectors, the sample row above gives a start of
						// 516237840 * 512 / 1024 = 258118920 KB and a length of 28684425 * 512 /
						// 1024 = 14342212 KB; integer division drops the half.
						diskSpaceBegin = (sectors * byteSectorRatio)/1024L;
						
						// 'LENGTH'	
						sectors = Long.parseLong(segLine.nextToken());
						totalSize = (sectors * byteSectorRatio)/1024L;
					}

					// The chunk id is "1~DiskChunk~<disk id>~<chunk name>". It is stored as a
					// StringBuffer, so readers call toString, and the volume collectors look it up
					// by chunk name to link volumes to their slices.
					StringBuffer key = new StringBuffer();
					key.append("1").append("~");
					key.append("DiskChunk");
					key.append("~").append(diskOID).append("~").append(chunkInstName);
					diskchunkMap.put(chunkInstName, key);
					// The length in KB is kept as text. gatherAvailableSpace and
					// gatherDisksetUsedStorage parse it back into a number.
					diskchunkCaps.put(chunkInstName, String.valueOf(totalSize));

					// Record layout: "Type=DiskChunk","Id=<id>","Disk=<disk
					// name>","Start=<KB>","Length=<KB>",; with the ';' closing each chunk.
					dataBuf.append("\"").append("Type").append("=");
					dataBuf.append("DiskChunk").append("\"").append(",");

					dataBuf.append("\"").append("Id").append("=");
					dataBuf.append(key).append("\"").append(",");

					dataBuf.append("\"").append("Disk").append("=").append(diskName).append("\"").append(",");

					dataBuf.append("\"").append("Start");
					dataBuf.append("=").append(diskSpaceBegin);
					dataBuf.append("\"").append(",");
					dataBuf.append("\"").append("Length");
					dataBuf.append("=").append(totalSize).append("\"");
					dataBuf.append(",").append(";");
				}
			}

		}
		// The chunks of all disks go in one call. When no partition rows were found, an empty
		// string is sent.
		String result = rdb.addDiskChunk(dataBuf.toString());
		if (!result.equals(ESMResult.SUCCESS.toString())) {
			if (result.equals(RSResult.FAILURE_IO.toString())) {
				if(tracer.isSevere()) {
					tracer.severeESM(this, "Failed to create/open data file.");
				}
				tracer.exiting(this);
				return RSResult.FAILURE_COLLECTION;
			}
			if (result.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
				if (tracer.isSevere()) {
					tracer.severeESM(this, "Failed to attach data stream.");
				}
				tracer.exiting(this);
				return RSResult.FAILURE_COLLECTION;
			}
			if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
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
     * Collects disk details for every disk in diskVector with remote
     * commands and records each disk through the result database.
     *
     * @return ESMResult SUCCESS or error
     *
     */
    private ESMResult collectDiskInfo() throws STCommunicationException {
        // For each name in diskVector this asks format for the bus type and inquiry data, prtvtoc
        // for geometry and free slices, format's expert defect menus for defect counts and, for
        // SCSI disks, luxadm for a serial number, then adds one Disk record. It also fills diskMap
        // (disk name to ESM id) and diskCapacity, which the chunk, volume and SVM collectors read,
        // so it must run before them.
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting disk details", Level.FINE);

        StringBuffer disklist = new StringBuffer();
        StringBuffer cmd = new StringBuffer();
        String output = new String();
        StringBuffer enclosureTempList = new StringBuffer();
        String partId = new String("s2");
        String serial = new String();
        // No command here measures rpm, so every record carries RPM=0.
        long vtoctag = 0, rpm = 0;

        long totalsize = 0, bytespersector = 0;
        long sectorspercylinder = 0, datacylinders = 0, capacity = 0;
        long factorydefects = 0, grownDefects = 0;
        long nsectors = 0;


        long freespace = 0;
        String enclDiskName = new String();

        // Loop through disk list and collect relevant info from completely
        // device specific tools
        Enumeration en = diskVector.elements();
        while (en.hasMoreElements()) {
            String tempType = new String();
            enclDiskName = new String();
            String diskName = en.nextElement().toString();
            String model = new String();
            String vendor = new String();
            String revision = new String();
            String type = new String();
            String mount = new String();

            // Find the enclosure based name of this disk, if any
            Iterator enclIter = enclBasedNameMap.keySet().iterator();
            String currentKey;
            String currentVal;
            // enclBasedNameMap maps a node name to its enabled physical path. The scan looks for
            // the entry whose value equals this disk, and that node name later replaces the disk
            // in the Name field. When no entry matches, enclDiskName ends empty.
            while (enclIter.hasNext()) {
                currentKey = (String)enclIter.next();
                currentVal = enclBasedNameMap.get(currentKey).toString();
                enclDiskName = new String();
                if (currentVal.equals(diskName)) {
                    enclDiskName = currentKey;
                    break;
                }
            }
            // Use format to find if disk is scsi
            cmd.delete(0, cmd.length());
            cmd.append("/bin/echo current | ");
            cmd.append("/usr/sbin/format ");
            // Piping "current" into format -d prints the selected disk with its device path. grep
            // "@" keeps the path lines, which are then searched for bus names.
            tempType = cmd.toString() + " -d " + diskName + " 2>/dev/null | " +
                    "/usr/bin/grep " + "\"@\"";

            try {
                tempType = sTelnet.sendTelnetCommand(tempType.toString(), 30000);
            } catch (STCommunicationException stce) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk type.", stce);
                }
                tracer.exiting(this);
                throw stce;
            }

            StringTokenizer tempTokenizer = new StringTokenizer(tempType, "\n");
            while (tempTokenizer.hasMoreTokens()) {
                tempType = tempTokenizer.nextToken();

                // A path containing scsi, qlc or fibre after its first character marks the disk
                // SCSI. Otherwise type stays the empty string and no serial number is fetched.
                if (tempType.indexOf("scsi") > 0) type = DISKTYPE_SCSI;
                else if (tempType.indexOf("qlc") > 0) type = DISKTYPE_SCSI;
                else if (tempType.indexOf("fibre") > 0) type = DISKTYPE_SCSI;
                else if (tempType.indexOf("fibre") > 0) type = DISKTYPE_SCSI;
            } // while tokens on type

            // Get the model, revision, vendor, etc from the output of
            // the format inquiry command
            cmd.delete( 0, cmd.length() );
            cmd.append( "/bin/echo inq | ");
            cmd.append( "/usr/sbin/format " );
            cmd.append("-d ");

            // Piping "inq" into format -d prints the inquiry data. grep ":" keeps labelled lines
            // such as "Vendor: ...", "Product: ..." and "Revision: ...".
            output = cmd.toString() + diskName + " 2>/dev/null | /usr/bin/grep \":\"";
            try {
                output = sTelnet.sendTelnetCommand(output.toString(), 30000);
            } catch (STCommunicationException stce) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect disk vendor and product info.", stce);
                }
                tracer.exiting(this);
                throw stce;
            }

            StringTokenizer inqTokenizer = new StringTokenizer(output, "\n");
            while (inqTokenizer.hasMoreTokens()) {
                output = inqTokenizer.nextToken();

                // Vendor is found anywhere in a line, while Product and Revision must start it.
                // split with limit 2 keeps all text after the label, so values containing spaces
                // survive. A missing label leaves an empty string.
                if (output.indexOf("Vendor:") >= 0) {
                    vendor = output.split("Vendor:",2)[1].trim();
                }

                else if (output.startsWith("Product:")) {
                    model = output.split("Product:",2)[1].trim();
                }

                else if (output.startsWith("Revision:")) {
                    revision = output.split("Revision:",2)[1].trim();
                }
            } // while tokens on inq output

            // The disk id is built from vendor, model and "<hostid>:<disk>", e.g.
            // "<hostid>:c0t0d0". It therefore depends on hostid from collectComputerInfo.
            StringBuffer esmDiskId = generateEsmId("disk", vendor, model, "assigned",
                    new StringBuffer().append(hostid).append(":").append(diskName).toString());

            // diskMap now maps the disk name to its id. Chunk, volume and volume-group records
            // look disks up here.
            diskMap.put(diskName, esmDiskId);

            // Check vtoc for device partioning info
            cmd.delete( 0, cmd.length());
            cmd.append( "/usr/sbin/prtvtoc ");
            cmd.append( "/dev/dsk/" );
            cmd.append( diskName + partId );
            // prtvtoc on slice 2 reads the whole table. stderr is discarded, so an unlabelled disk
            // yields empty output and zero geometry.
            output = cmd.toString() + " 2>/dev/null";

            try {
                output = sTelnet.sendTelnetCommand(output.toString(),
                        30000);
            } catch (Exception e) {
                // Unlike the earlier steps, any exception here ends collection with
                // FAILURE_COLLECTION instead of being rethrown.
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to collect disk geometry and partitioning info.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }

            // Geometry and free space restart at zero for every disk.
            bytespersector = 0;
            sectorspercylinder = 0;
            totalsize = 0;
            freespace = 0;

            StringTokenizer prtvtocTokenizer = new StringTokenizer(output, "\n");
            while (prtvtocTokenizer.hasMoreTokens()) {
                output = prtvtocTokenizer.nextToken();

                // Header lines read like "*     512 bytes/sector", "*   20352 sectors/cylinder"
                // and "*    4924 accessible cylinders". In each, the second token is the number
                // wanted. totalsize holds the accessible cylinder count, not sectors.
                if (output.indexOf("bytes/sector") > 0) {
                    StringTokenizer toc = new StringTokenizer(output);
                    if (toc.countTokens() >= 2) {
                        toc.nextToken();
                        bytespersector = Long.parseLong(toc.nextToken());
                    }
                } else if (output.indexOf("sectors/cylinder") > 0) {
                    StringTokenizer toc = new StringTokenizer(output);
                    if (toc.countTokens() >= 2) {
                        toc.nextToken();
                        sectorspercylinder = Long.parseLong(toc.nextToken());
                    }
                } else if (output.indexOf("accessible") > 0) {
                    StringTokenizer toc = new StringTokenizer(output);
                    if (toc.countTokens() >= 2) {
                        toc.nextToken();
                        totalsize = Long.parseLong(toc.nextToken());
                    }
                } else if (output.startsWith("*")) {
                } else {
                    // Slices of disks named in samfsList or vxvmDiskList add no free space.
                    // getSectorCount also returns 0 for slice 2, for swap slices and for slices
                    // whose fstyp reply does not start with Unknown.
                    if (samfsList.indexOf(diskName) < 0 &&
                            vxvmDiskList.indexOf(diskName) < 0) {
                        try {
                            // Free space adds, in KB, the sector count of each non-comment prtvtoc
                            // row times bytes/sector, divided by 1024. Multiplying first keeps
                            // sector sizes under 1024 bytes; with 512-byte sectors, 100 sectors
                            // add 50 KB. This only counts rows after the bytes/sector line has
                            // been read.
                            freespace += (getSectorCount(diskName, output) *
                                    bytespersector / 1024L);
                        } catch (Exception e) {
                            if (tracer.isSevere()) {
                                tracer.severeESM(this,
                                        new StringBuffer().append("Failed to determine sector count for disk: ").append(diskName).toString());
                            }
                            tracer.exiting(this);
                            // The connection is closed here and again by collectRemoteInfo's
                            // finally block.
                            endConnection();
                            return RSResult.FAILURE_COLLECTION;

                        } // catch get sector count
                    } // if not samfs or vxvm partition
                }
            } // while tokens on prtvtoc
            // Capacity in KB is bytes/sector times sectors/cylinder times accessible cylinders,
            // divided by 1024 after multiplying: 512 * 20352 * 4924 / 1024 = 50106624 KB. A
            // missing header line leaves its factor at 0, which makes the capacity 0.
            capacity = ((bytespersector * sectorspercylinder * totalsize) / 1024L);

            // Done capacity so add it to hashtable
            diskCapacity.put(diskName, String.valueOf(capacity));

            datacylinders = 0;
            if (datacylinders < bytespersector) {
                nsectors = 1024L / bytespersector;
                datacylinders = nsectors;
            };

            // Retrive defect info
            factorydefects = 0;
            output = "";

            // Primary defect list from format: defect, then primary

            cmd.delete(0, cmd.length());
            // The Java string holds a real newline, so echo feeds format two menu answers,
            // "defect" then "primary", with -e selecting expert mode. awk prints the seventh word
            // of each "Defect List" line as the count.
            cmd.append("/bin/echo " + "\"defect\nprimary\" | ");

            cmd.append("/usr/sbin/format " + "-e -d " + diskName +
                    " 2>/dev/null | ");

            cmd.append("/usr/bin/awk " + "'/^Defect List/ { print $7 }'");

            try {
                output = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
            } catch (Exception e) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to collect primary disk defect count.");
                }
                tracer.exiting(this);
                endConnection();
                return RSResult.FAILURE_COLLECTION;
            }

            StringTokenizer st = new StringTokenizer(output, "\n");

            while (st.hasMoreTokens()) {
                output = st.nextToken();

                // Warning lines and empty lines are skipped, and text up to the first '>' (a
                // prompt) is cut. Each remaining line overwrites the count, so the last line
                // decides; a non-numeric line sets 0.
                if (output.indexOf("Warning") >= 0) {
                    continue;
                }

                if (output.length() <= 0) {
                    continue;
                }

                int pos = output.indexOf('>');
                if (pos >= 0)
                    output = output.substring(pos + 1);

                try {
                    factorydefects = Long.parseLong(output.trim());
                } catch (NumberFormatException rd) {
                    factorydefects = 0;
                }
            }

            // Retrive defect info
            grownDefects = 0;
            output = "";

            // Grown defect list from format: defect, then grown

            cmd.delete(0, cmd.length());
            // This walks the same menu with "grown" instead of "primary". A failure here returns
            // without calling endConnection, which collectRemoteInfo's finally block does anyway.
            cmd.append("/bin/echo " + "\"defect\ngrown\" | ");

            cmd.append("/usr/sbin/format " + "-e -d " + diskName +
                    " 2>/dev/null | ");

            cmd.append("/usr/bin/awk " + "'/^Defect List/ { print $7 }'");

            try {
                output = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
            } catch (Exception e) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to collect disk grown defect count.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }

            st = new StringTokenizer(output, "\n");

            while (st.hasMoreTokens()) {
                output = st.nextToken();

                if (output.indexOf("Warning") >= 0) {
                    continue;
                }

                if (output.length() <= 0) {
                    continue;
                }

                int pos = output.indexOf('>');
                if (pos >= 0)
                    output = output.substring(pos + 1);

                try {
                    grownDefects = Long.parseLong(output.trim());
                } catch (NumberFormatException rd) {
                    grownDefects = 0;
                }
            }

            // Loop through disk output for serial number if SCSI
            // disk.
            serial = "";
            // Serial numbers are read only for disks typed SCSI above. luxadm inq on the raw
            // whole-disk slice prints a "Serial Number" line whose third word is taken. A failure
            // is only a warning and leaves the serial empty.
            if (type.equals(DISKTYPE_SCSI)) {
                cmd.delete( 0, cmd.length());
                cmd.append( "/usr/sbin/luxadm " );
                cmd.append( "inq " );
                cmd.append( "/dev/rdsk/" );
                cmd.append( diskName );
                cmd.append( partId );
                cmd.append( " | ");
                cmd.append( "/usr/bin/awk ");
                cmd.append( "'/Serial Number/ { print $3 }'" );

                try {
                    output = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
                } catch (Exception e) {
                    if (tracer.isWarning()) {
                        tracer.warningESM(this, "Unable to collect serial no.");
                    }
                    output = "";
                }

                serial = output.trim();
            } // if scsi


            // Fields are quoted "Key=value" pairs joined by commas. SerialNum and FactoryDefect
            // carry their own trailing comma, so the field after each starts without one.
            StringBuffer diskInfo = new StringBuffer();

            diskInfo.append("\"").append("Type").append('=').append("Disk").append("\"");

            diskInfo.append(",").append("\"").append("Id").append('=').append(esmDiskId).append("\"");

            diskInfo.append(",").append("\"").append("Make").append('=').append(vendor).append("\"");

            diskInfo.append(",").append("\"").append("Revision").append('=').append(revision).append("\"");

            diskInfo.append(",").append("\"").append("SerialNum").append("=").append(serial).
                    append("\"").append(",");

            diskInfo.append("\"").append("Model").append('=').append(model).append("\"");

            diskInfo.append(",").append("\"").append("CapacityKB").append('=').append(capacity).append("\"");

            diskInfo.append(",").append("\"").append("RPM").append('=').append(rpm).append("\"");

            diskInfo.append(",").append("\"").append("FactoryDefect").append('=').
                    append(factorydefects).append("\"").append(",");

            diskInfo.append("\"").append("GrownDefect").append('=').append(grownDefects).append("\"");

            diskInfo.append(",").append("\"").append("LId").append('=').append(diskName).append("\"");

            diskInfo.append(",").append("\"").append("FreeSpaceKB").append('=').append(freespace).append("\"");

            // AWRE is always written as -1.
            diskInfo.append(",").append("\"").append("AWRE").append('=').append("-1").append("\"");

            diskInfo.append(",").append("\"").append("DiskType").append('=').append(type).append("\"");

            // Name is "<host>:/dev/rdsk/<name>", using the enclosure-based name when one was found
            // and the disk name otherwise.
            diskInfo.append(",").append("\"").append("Name").append('=').append(host).append(":");

            // Add filename
            if (enclDiskName.equals(new String())) {
                diskInfo.append("/dev/rdsk/").append(diskName).append("\"").append(",");
            } else {
                diskInfo.append("/dev/rdsk/").append(enclDiskName).append("\"");
                diskInfo.append(",");
            }

            // Append Sign to disk info that is derived from esmid
            diskInfo.append("\"").append("Sign").append("=").append(java.lang.Math.abs(esmDiskId.hashCode()));
            diskInfo.append("\"").append(",");

            // Make sure to always add ; as last character which indicates disk end
            diskInfo.append(";");

            // Each disk is added on its own. A failure stops the loop, so later disks are neither
            // recorded nor placed in diskMap.
            String fileStatus = rdb.addDisk(diskInfo.toString());
            if (!fileStatus.equals(ESMResult.SUCCESS.toString())) {
                if (fileStatus.equals(RSResult.FAILURE_IO.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to create/open file.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fileStatus.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fileStatus.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Memory allocation error.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_NOMEM;
                }
            }
        } // while disks

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }
    /**
     * For each whitespace-separated type, df lists local file systems in KB. Each complete row
     * gets an id from getFilesystemEsmId, a reserved size (ufs only) and the volume id of its
     * device from volumeMap. All records go to rdb in one addFileSystem call, so this must run
     * after the collectors that fill volumeMap.
     */
    private ESMResult collectFileSystemInfo(String fstypes) throws STCommunicationException {
	tracer.entering(this);
	ESMOMUtility.traceStatement(this, tracer, "Collecting filesystem details", Level.FINE);

	StringBuffer tempSB = new StringBuffer();
        String dmntPnt = new String();
        String fsId = new String();
        String fsName = new String();

        long totalSpace = 0;
        long freeSpace = 0;
        long usedSpace = 0;
        long fileCnt = 0;
        long reservedSpace = 0;

	StringTokenizer stToken = new StringTokenizer(fstypes);
	while (stToken.hasMoreTokens()) {
	    String fsType = stToken.nextToken();
            String devName = new String();
            // For type ufs the command is "/usr/sbin/df -lk -Fufs | /usr/bin/fgrep -v Filesystem",
            // which lists local file systems of that type in KB without the header line.
            StringBuffer cmdText = new StringBuffer(
                new StringBuffer().append("/usr/sbin/df ").append("-lk -F").append(fsType).toString()
            );
	    cmdText.append(
                new StringBuffer().append(" | ").append("/usr/bin/fgrep ").append("-v Filesystem").toString()
            );
            String output;
            try {
                output = sTelnet.sendTelnetCommand(cmdText.toString(), 30000);
            } catch (STCommunicationException ste) {
		if (tracer.isSevere()) {
		    tracer.exceptionESM (this, Level.SEVERE, "Failed to collect file system information.", ste);
		}
                tracer.exiting(this);
                throw ste;
            }
            // A type with no mounted file systems gives blank output and is skipped.
            if (output.trim().length() == 0) { //no df output for this fstype
                continue;
            }
            
            StringTokenizer st = new StringTokenizer(output, "\n");
	    while (st.hasMoreTokens()) {
                String oneLineOutput = st.nextToken();
		StringTokenizer st1 = new StringTokenizer(oneLineOutput);
                // expect 6 tokens, including mount point; other lines are reported and skipped
                if (st1.countTokens() == 6) {
                    //The 1st token is the device name
		    devName = st1.nextToken();
                    try {
                        // Columns are device, size, used, available, use percentage and mount
                        // point, all sizes in KB. A non-numeric size becomes 0.
                        totalSpace = Long.parseLong(st1.nextToken());
                    } catch (NumberFormatException nfe) {
                        totalSpace = 0;
                    }
                    try {
                        usedSpace = Long.parseLong(st1.nextToken());
                    } catch (NumberFormatException nfe) {
                        usedSpace = 0;
                    }
                    try {
                        freeSpace = Long.parseLong(st1.nextToken());
                    } catch (NumberFormatException nfe) {
                        freeSpace = 0;
                    }
                    //ignore the space used percentage field
                    st1.nextToken();
		    dmntPnt = st1.nextToken();
		    
		    // PubId joins the short host name and mount point, e.g. host::/export/home.
		    String fsPubId = new StringBuffer().append(host).append("::").append(dmntPnt).toString();
                    fsId = new String();
		    try {
                        // getFilesystemEsmId gets the device as the name it runs df on and the
                        // mount point as the directory holding the tag file. Its result is either
                        // the tag text, the generated id, or an empty string when registering the
                        // alias failed.
                        fsId = getFilesystemEsmId(devName,dmntPnt,fsType,host);
		    } catch (STCommunicationException ste) {
			if(tracer.isSevere()) {
			    tracer.exceptionESM (this, Level.SEVERE, "Could not generate filesystem esmid.", ste);
			}
			tracer.exiting(this);
			throw ste;
		    }

                    reservedSpace = 0; //default for fstypes other than ufs
                    if (fsType.equals("ufs")) {
                        // For ufs the reserved space comes from the minfree line within the first
                        // ten lines of fstyp -v. awk takes its value and cut drops the '%', so
                        // "minfree 10%" gives 10.
                        StringBuffer minfreeCmdBuffer = new StringBuffer(
                            new StringBuffer().append("/usr/sbin/fstyp ").append("-v ").
                            append(devName).toString()
                        );
                        minfreeCmdBuffer.append(
                            new StringBuffer().append(" 2>/dev/null | ").append("/usr/bin/head ").append("-10 | ").toString()
                        );
                        minfreeCmdBuffer.append(
                            new StringBuffer().append("/usr/bin/grep ").append("\"^minfree\" | ").toString()
                        );
                        minfreeCmdBuffer.append(
                            new StringBuffer().append("/usr/bin/awk ").append("'{print $2}' | ").append("/usr/bin/cut ").toString()
                        );
                        minfreeCmdBuffer.append("-d'%' -f1");
                        String minfreePercentage = new String();
                        try {
                            minfreePercentage = sTelnet.sendTelnetCommand(minfreeCmdBuffer.toString(), 30000);
                        } catch (STCommunicationException ste) {
                            if (tracer.isSevere()) {
                                tracer.exceptionESM(this, Level.SEVERE, new StringBuffer().append("Failed to collect reserved space for filesystem ").
                                    append(devName).toString(), ste);
                            }
                            tracer.exiting(this);
                            throw ste;
                        }
                        try {
                            // Reserved KB is minfree percent times size, divided by 100 after
                            // multiplying: 10 * 1000000 / 100 = 100000 KB. Empty or non-numeric
                            // output gives 0.
                            reservedSpace = Long.parseLong(minfreePercentage.trim()) * totalSpace / 100;
                        } catch (NumberFormatException nfe) {
                            reservedSpace = 0;
                        }
                    }

                    String vName = new String();
                    // volumeMap is keyed by device path (collectVolumeInfo adds /dev/dsk slices,
                    // collectSamFsVolumeInfo adds SAM-FS names). A file system whose device has no
                    // volume entry is dropped without a warning.
                    if (null == volumeMap.get(devName)) {
                        // no volume known for this device; skip it
                        continue;
                    } else {
                        vName = volumeMap.get(devName).toString();
                    }	 

		    // FileCnt is always written as 0, and ReservedSpaceKB is 0 for every type other than
		    // ufs.
		    tempSB.append(
                        new StringBuffer()
			    .append("\"")
			    .append("Type").append("=")
			    .append("FileSystem")
			    .append("\"").append(",")
			    .append("\"")
			    .append("Id").append("=")
			    .append(fsId)
			    .append("\"").append(",")
			    .append("\"")
			    .append("Volume").append("=").append(vName)
			    .append("\"").append(",")
			    .append("\"")
			    .append("FSType").append("=")
			    .append(fsType)
			    .append("\"").append(",")
			    .append("\"")
			    .append("CapacityKB").append("=")
			    .append(totalSpace)
			    .append("\"").append(",")
			    .append("\"")
			    .append("FreeSpaceKB").append("=")
			    .append(freeSpace)
			    .append("\"").append(",")
			    .append("\"")
			    .append("UsedSpaceKB").append("=")
			    .append(usedSpace)
			    .append("\"").append(",")
			    .append("\"")
			    .append("FileCnt").append("=")
			    .append(fileCnt)
			    .append("\"").append(",")
			    .append("\"")
			    .append("LId").append("=").append(dmntPnt)
			    .append("\"").append(",")
			    .append("\"")
			    .append("PubId").append("=")
			    .append(fsPubId)
			    .append("\"").append(",")
			    .append("\"")
			    .append("ReservedSpaceKB").append("=")
			    .append(reservedSpace)
			    .append("\"").append(",")
			    .append(";")
                    );
                } else {
                    if(tracer.isWarning()) {
                        tracer.warningESM(this, "Unexpected error parsing df output.");
                    }
                }
            }
        }

        // Filesystem data is available; put it in the database
        if (tempSB.length() > 0) {
            // Nothing is sent when no file system produced a record.
            String fsResult = rdb.addFileSystem(tempSB.toString());
            if (!fsResult.equals(ESMResult.SUCCESS.toString())) {
                if (fsResult.equals(RSResult.FAILURE_IO.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to create/open file.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fsResult.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (fsResult.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Memory allocation error.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_NOMEM;
                }
            }
        }

        tracer.exiting(this);

	return ESMResult.SUCCESS;
    }	

    /**
     * Lists the disks format knows into diskVector. When VxVM is installed, it then removes the
     * extra paths of each multipath node so that each node is collected once. Any failure of the
     * VxVM name map closes the connection and aborts.
     */
    private ESMResult collectLocalDiskList() throws STCommunicationException {
        ESMResult result = ESMResult.SUCCESS;

        tracer.entering(this);
	ESMOMUtility.traceStatement(this, tracer, "Collecting disk list", Level.FINE);
        StringBuffer tempSB = new StringBuffer();

        String hostInfo = new String();
        String diskInfo = new String();
        String key = new String();
        String devName = new String();
        
        StringBuffer formatCmdBuffer = new StringBuffer(new StringBuffer().append("/bin/echo ").
            append("\" \" | ").toString()
        );
        // format waits for a disk choice after listing the disks; the echoed blank line answers
        // it. awk prints the second word of each listing line containing '<', e.g. "0. c0t0d0
        // <drive type ...>" gives c0t0d0.
        formatCmdBuffer.append(
            new StringBuffer().append("/usr/sbin/format ").append(" | ").append("/usr/bin/awk ").
            append("'/</ { print $2 }'").toString()
        );
        String formatOutput;
        try {
            formatOutput = sTelnet.sendTelnetCommand(formatCmdBuffer.toString(), 30000);
        } catch (STCommunicationException ste) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk list.", ste);
            }
            tracer.exiting(this);
            throw ste;
        }
        StringTokenizer stToken = new StringTokenizer(formatOutput, "\n");
        while (stToken.hasMoreTokens()) {
            String diskName = stToken.nextToken();
            // Every listed name is appended to diskVector, the list collectDiskInfo walks.
            diskVector.add(diskName);
        }

        //Clean disk list if VxVM is being used to remove the non-DMP raw disks
        if (volMgrMap.containsKey("VRTSvxvm")) {
            // dmpNodeNameMap lists every path of each node. All paths except the one
            // enclBasedNameMap keeps for that node are removed from diskVector below. The code
            // treats severity 'S' as success; any other result closes the connection and aborts.
            if ('S' == (result = generateVxvmDiskNameMap()).getSeverity()) {
                tempSB = new StringBuffer();
            } else {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to generate a DMP node name map");
                }
                tracer.exiting(this);
                endConnection();
                return RSResult.FAILURE_COLLECTION;
            }
            Iterator dmpKeyIt = dmpNodeNameMap.keySet().iterator();
            while (dmpKeyIt.hasNext()) {
                int enclNum = 1;
                String enclKey = (String) dmpKeyIt.next();
                // The value is a comma-joined list such as "c1t0d0,c2t0d0,". The tokenizer ignores
                // the trailing comma.
                String dmpNodeListString = dmpNodeNameMap.get(enclKey).toString();
                String dmpNode = new String();
                StringTokenizer st_dmpNodes = new StringTokenizer(dmpNodeListString, ",");
                while (st_dmpNodes.hasMoreTokens()) {
                    dmpNode = st_dmpNodes.nextToken();
                    // Nodes without an enclosure entry keep all their paths in the list.
                    if (enclBasedNameMap.containsKey(enclKey)) {
                        if (!enclBasedNameMap.get(enclKey).toString().equals(dmpNode)) {
                            //don't remove orignode from disklist
                            if (diskVector.contains(dmpNode)) {
                                diskVector.removeElement(dmpNode);
                            }
                        }
                    }
                }
            }
        }
        tracer.exiting(this);
	// SUCCESS is returned whether or not any paths were pruned.
	return ESMResult.SUCCESS;
    }

    /**
     * Collect the mount point information. This collection should be called
     * after the volume ID has been collected
     *
     * @param fsTypesIn whitespace separated list of file system types
     * @throws STCommunicationException if a remote command fails
     * @return <code>ESMResult</code>
     */
    private ESMResult collectMountPointInfo(String fsTypesIn) throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting mount point information", Level.FINE);

        String mountName;
        String volumeId;
        String volNum;
        StringBuffer mountInfo = new StringBuffer();
        String volumeKey = new String();
        String mountAtStartup = new String();
        String readOnly = new String();
        StringBuffer localVol = new StringBuffer();
        StringBuffer mntData = new StringBuffer();

        // Two texts accumulate for each file system type: localVol, the mount points df reports
        // for that type, and mntData, device and option pairs from the mount table. Afterwards
        // each mount point is matched against both.
        StringTokenizer fsTypes = new StringTokenizer(fsTypesIn);
        while (fsTypes.hasMoreTokens()) {
            String fsType =
                    new String(fsTypes.nextToken());

            StringBuffer command = new StringBuffer("/usr/sbin/df " +
                    "-ln | " +
                    "/usr/bin/fgrep ");

            // df -n prints "mount point : type", so fgrep for ": ufs" keeps that type's lines. awk
            // splitting on ':' then returns the mount point, e.g. "/export/home " from
            // "/export/home       : ufs".
            command.append("\": " +
                    fsType + "\" | " +
                    "/usr/bin/awk ");
            command.append("-F\":\" '{ print $1 }'");

            try {
                localVol.append(sTelnet.sendTelnetCommand(command.toString(),
                        30000));
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE, "Failed to collect disk " +
                            "space info for " + fsType  +
                            " filesystem " + "mountpoints.", e);
                }
                tracer.exiting(this);
                throw e;
            }

            // awk prints the device and option columns of mount-table rows whose third column
            // equals the type, e.g. "/dev/dsk/c0t0d0s7 rw,intr,largefiles".
            command = new StringBuffer("/usr/bin/awk " +
                    "'$3 == \"" + fsType);
            command.append(
                    "\" {printf(\"%s %s\\n\", $1, $4)}' " +
                    "/etc/mnttab");

            try {
                mntData.append(sTelnet.sendTelnetCommand(command.toString(),
                        30000));
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE, "Failed to collect mount " +
                            "characteristics for fstype " + fsType,  e);
                }
                tracer.exiting(this);
                throw e;
            }

            // The newline keeps the last line of one type apart from the first line of the next.
            localVol.append("\n");
            mntData.append("\n");
        }

        // Each whitespace-separated token of localVol is taken as one mount point.
        StringTokenizer tokens = new StringTokenizer(localVol.toString());
        while (tokens.hasMoreTokens()) {
            mountName = tokens.nextToken();

            // df -b prints the device and free space of the mount point. After the header is
            // dropped, awk returns the device, e.g. /dev/dsk/c0t0d0s7.
            StringBuffer command = new StringBuffer("/usr/sbin/df " +
                    "-b " +
                    mountName);

            command.append(" 2>/dev/null | " +
                    "/usr/bin/fgrep " +
                    "-v Filesystem" + " | ");

            command.append("/usr/bin/awk " + "'{print $1}'");

            try {
                volumeId = sTelnet.sendTelnetCommand(command.toString(),
                        30000);
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect volume id.", e);
                }
                tracer.exiting(this);
                throw e;
            }

            volumeId = volumeId.trim();

            // Default Values
            mountAtStartup = "2";
            // Without a mount-table match the record keeps MountAtStartup 2 and ReadOnly 0.
            readOnly = "0";

            if (volumeId.length() > 0) {
                // make sure these are set only if they were collected.
                String regex = "^" + volumeId + "(.*)$";
                // The device text becomes a regular expression anchored at a line start (MULTILINE
                // mode), and the first mntData line beginning with it is taken. Its characters are
                // not escaped.
                Pattern regexPattern = Pattern.compile(regex, Pattern.MULTILINE);
                Matcher regexMatcher =
                        regexPattern.matcher(mntData.toString());
                if (regexMatcher.find()) {
                    String info = regexMatcher.group(0);

                    // can set the values
                    StringTokenizer text = new StringTokenizer(info);
                    // skip the device field
                    text.nextToken();

                    // After the device is skipped with whitespace delimiters, nextToken(",")
                    // switches to commas and returns the first option. " ro,intr" trims to "ro"
                    // and sets ReadOnly 1; any other first option gives 0.
                    String options = text.nextToken(",").trim();

                    if (options.equals("ro")) {
                        readOnly = "1";
                    } else {
                        readOnly = "0";
                    }

                    // A device found in the mount table gets MountAtStartup 1.
                    mountAtStartup = "1";
                }
            }

            // volumeMap translates the device path to its volume id. An unknown device is written
            // as the raw path.
            if (volumeMap.containsKey(volumeId)) {
                volNum = volumeMap.get(volumeId).toString();
                    volumeKey = volNum;
            } else {
                    volumeKey = volumeId;

            }

            // The mount name fills Id, MountPointName and MountLocation, and MountType is always
            // 1.
            mountInfo.append("\"" + "Type" + "=" +
                    "MountPoint");
            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("Id" +
                    "=" + mountName + "\"");
            mountInfo.append("," + "\"");
            mountInfo.append("MountPointName" + "=" + mountName);
            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("MountLocation" + "=" + mountName + "\"");
            mountInfo.append("," + "\"");
            mountInfo.append("MountType" +
                    "=1" + "\"" + "," +
                    "\"");
            mountInfo.append("VolumeId" + "=" + volumeKey);

            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("MountAtStartup" + "=" + mountAtStartup);

            mountInfo.append("\"" + "," + "\"");
            mountInfo.append("ReadOnly" + "=" + readOnly + "\"");

            mountInfo.append("," + ";");
        }
        // All mount points go in one addMountpoint call, which is skipped when there are none.
        if (mountInfo.length() > 0) {
            String result = rdb.addMountpoint(mountInfo.toString());

            if (!result.equals(ESMResult.SUCCESS.toString())) {
                if (result.equals(RSResult.FAILURE_IO.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this,
                                "Failed to create/open file.");
                    }
                    tracer.exiting(this);
                    return RSResult.FAILURE_COLLECTION;
                } else if (result.equals(
                        RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (tracer.isSevere()) {
                        tracer.severeESM(this, "Failed to attach data stream.");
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
        }
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

        /**
         * Collect the SDS disk chunk information. This acquires both the
         * diskset and nondiskset information.
         *
         * @param diskSetNames the disks of the SDS disksets
         * @throws STCommunicationException if a remote command fails
         * @return <code>ESMResult</code>
         */
        private ESMResult collectSDSDiskChunkInfo(
                String diskSetNames) throws STCommunicationException {
                tracer.entering(this);
                ESMOMUtility.traceStatement(this, tracer, "Collecting SDS disk chunk information", Level.FINE);
                ESMResult result;
                // acquire the diskset devices first
                try {
                	// First every slice of every diskset drive gets a chunk record (empty filter).
                	// The drive names come from getSDSDiskList and must already be diskMap keys.
                	result = this.collectDiskChunkInfo(diskSetNames, "");
                	if (!ESMResult.SUCCESS.equals(result)) {
                		if(tracer.isSevere()) {
                			tracer.severeESM(this, "Failed to collect disk " +
                				"chunk info for disks in SDS disksets.");
                		}
                		tracer.exiting(this);
                		return result;
                	}
                } catch(STCommunicationException e) {
                	tracer.exiting(this);
                	throw e;
                }

                // acquire the non diskset devices
                String drivesInfo = new String();
                // The pipeline keeps the first word of each metastat line, cuts it at ':', keeps
                // names ending in s0 to s7 and removes duplicates. What remains is the slice
                // names, such as c1t0d0s0, used by local metadevices.
                StringBuffer command =
                	new StringBuffer("/usr/sbin/metastat ");

            	command.append("2>/dev/null | ");
            	command.append("/usr/bin/awk " + "'{print $1}'" + " | ");
            	command.append("/usr/bin/cut " + "-d':' -f1" + " | ");
            	command.append("/usr/bin/grep " + "'s[0-7]$' | " + "/usr/bin/sort " +
            		"-u ");

            	try {
                	drivesInfo = sTelnet.sendTelnetCommand(command.toString(),
                		30000);
            	} catch (STCommunicationException e) {
                	if (tracer.isSevere()) {
                        tracer.severeESM(this,
						"Failed to collect non-diskset chunk info for disks " +
						"under SVM.");
                	}
                	tracer.exiting(this);
                	throw e;
            	}

            	// A reply starting "metastat:" is an error message and, like an empty reply, means
            	// no local slices.
            	if (drivesInfo.startsWith("metastat:") ||
                	0 == drivesInfo.trim().length()) {
                	// no diskset drives found
                	if (tracer.isFine()) {
                    		tracer.fineESM(this, "No SDS non-diskset " +
						"chunks found.");
                	}
                	tracer.exiting(this);
                	return ESMResult.SUCCESS;
            	}

            	String diskName = new String();
            	String deviceName = new String();
            	// Splitting on both 's' and newline turns "c1t0d0s0" into "c1t0d0" and "0", read
            	// as disk and slice. Each line must yield exactly two tokens: a name with another
            	// 's' would shift the pairs, and an odd count makes the second nextToken throw.
            	StringTokenizer drives =
                	new StringTokenizer(drivesInfo, "s\n");
            	while (drives.hasMoreTokens()) {
                	diskName = new String(drives.nextToken());
                	deviceName = new String(drives.nextToken());
                	try {
                	// Each slice gets its own prtvtoc run and its own addDiskChunk call, filtered
                	// to that partition number.
                	result =
				this.collectDiskChunkInfo(diskName, deviceName.trim());
                	if (!ESMResult.SUCCESS.equals(result)) {
                    		// couldn't get the disk chunk info
                    		if (tracer.isSevere()) {
					tracer.severeESM(this, "Failed to collect " +
                        			"disk chunk info for SVM disk " +
                        			diskName);
                    		}
                    		tracer.exiting(this);
                    		return result;
                	}
                	}catch (STCommunicationException e) {
                		tracer.exiting(this);
                		throw e;
                	}
            	}

            	tracer.exiting(this);
            	return ESMResult.SUCCESS;
        }

	/**
	 * Collect the SDS volume group information. The details of each
	 * diskset are gathered unless the host listing of the set marks this
	 * host with other than "Yes".
	 *
	 * @throws STCommunicationException if a remote command fails
	 */
	private void collectSDSVolumeGroupInfo()
		throws STCommunicationException {
		tracer.entering(this);
		ESMOMUtility.traceStatement(this, tracer, "Collecting SDS volume group information", Level.FINE);

		// metaset output without the Host column headers and without blank lines. The loop below
		// reads it line by line.
		StringBuffer command = new StringBuffer("/usr/sbin/metaset ");
		command.append("2>/dev/null | " + "/usr/bin/grep " +
			"-v '^Host' | " + "/usr/bin/grep " + ".");

		String setInfoBuffer = new String();
		try {
			setInfoBuffer = sTelnet.sendTelnetCommand(command.toString(),
				30000);
		} catch (STCommunicationException e) {
			if (tracer.isSevere()) {
				tracer.exceptionESM(this, Level.SEVERE, "Failed to " +
					"collect metaset data.", e);
			}
			tracer.exiting(this);
			throw e;
		}

		if (setInfoBuffer.startsWith("metaset:") ||
			0 == setInfoBuffer.trim().length()) {
			if (tracer.isFine()) {
				tracer.fineESM(this, "No SVM non-diskset " +
					"chunks found.");
			}
			tracer.exiting(this);
			return;
		}

		// now we need to parse this stuff
		final String SET_HOST_PATTERN = "Yes";
		final String DRIVE_HEADER_PATTERN = "Drive     Dbase";
		// A small state machine. "Set name = blue, Set number = 1" starts a set named by the text
		// between '=' and ','. A line beginning with this host's name sets notHost unless its
		// second word is "Yes". The "Drive     Dbase" header switches to drive lines, whose text
		// before the first space is a drive name.
		boolean notHost = false;
		boolean inDrive = false;
		String setName = new String();
		List driveNames = new ArrayList();
		StringTokenizer allRecords =
			new StringTokenizer(setInfoBuffer,"\n");
		while(allRecords.hasMoreTokens()) {
			// iterate through the data one line at a time
			String record = allRecords.nextToken();
			// A new set header first flushes the previous set to gatherDisksetInfo.
			if (record.startsWith("Set name")) {
				// indicates a new set of data
				if (setName.length() > 0) {
					// this is data for the previous diskset
					ESMResult result = ESMResult.SUCCESS;
					// A set whose host row never appeared keeps notHost false and is still
					// gathered. A failure is only logged and parsing goes on.
					if (!notHost && ('S' !=
							(result = gatherDisksetInfo(setName,
							driveNames))
							.getSeverity())) {
						if (tracer.isSevere()) {
							tracer.severeESM(this,
							"Failed to retrieve " +
							setName + " details.");
						}
					}
				}
				// update the new set ...
				setName =
					record.substring(
						record.indexOf("=") + 1,
						record.indexOf(",")).trim();

				// State is reset so drives and host flags do not carry over between sets.
				driveNames.clear();
				notHost = false;
				inDrive = false;
			} else if (!notHost) {
				// get the disk names
				if (!inDrive) {
					// still have device names
					if (record.trim().startsWith(this.
						host)) {
						// check the host
						StringTokenizer host =
							new StringTokenizer(record);
						String hostName;
						// Only the second word matters. A host row with a single word is treated
						// as not this host's set.
						if (host.countTokens() > 1) {
							hostName = host.
								nextToken();
							hostName = host.nextToken().
								trim();
							if (hostName.equals(
								SET_HOST_PATTERN)) {
								notHost = false;
							} else {
								notHost = true;
							}
						} else {
							// don't know ... assume not
							notHost = true;
						}
					} else if (
						record.startsWith(DRIVE_HEADER_PATTERN)) {
						// done with the host listing ...
						inDrive = true;
					}
				} else {
					// get the drive name
					driveNames.add(record.substring(0,
						record.indexOf(" ")));
				}
			}
		}

		// gather the last set
		ESMResult result = ESMResult.SUCCESS;
		// The final set has no following header, so it is flushed here. If no set header appeared
		// at all, gatherDisksetInfo is called with an empty name and an empty drive list.
		if (!notHost &&
			('S' !=
			(result = gatherDisksetInfo(setName, driveNames))
				.getSeverity())) {
			if (tracer.isSevere()) {
				tracer.severeESM(this, "Failed to retrieve " +
					setName + " details.");
			}
		}

		tracer.exiting(this);
		return;
	}

	/**
	 * Collect the SDS volume information, first for the SVM volumes that
	 * are not part of a diskset and then for those of each diskset.
	 *
	 * @throws STCommunicationException if a remote command fails
	 * @return <code>ESMResult</code>
	 */
        private ESMResult collectSDSVolumeInfo()
		throws STCommunicationException {
		tracer.entering(this);
		ESMOMUtility.traceStatement(this, tracer, "Collecting SDS volume information", Level.FINE);

		String diskSetData = new String();
		String setName = new String();

		// first get the non-diskset volumes
		StringBuffer command = new StringBuffer("/usr/sbin/metastat " +
			" 2>/dev/null | ");

		// Local metadevices come first. Lines starting "Proxy command to:" are filtered out before
		// parsing.
		command.append("/usr/bin/grep " +
			"-v \"^Proxy command to:\"");

		try {
			diskSetData = sTelnet.sendTelnetCommand(command.toString(),
				60000);
		} catch (STCommunicationException e) {
			if (tracer.isSevere()) {
				tracer.exceptionESM(this, Level.SEVERE, "Failed to " +
					"collect SVM non-diskset volumes.", e);
			}
			tracer.exiting(this);
			throw e;
		}

		// orphanVolumes collects the summed soft-partition sizes per underlying slice or volume,
		// and orphanVolumeChunks the size text of each volume path. parseDeviceInfo fills both
		// across the local set and every diskset, and gatherAvailableSpace turns them into records
		// at the end.
		Hashtable orphanVolumes = new Hashtable();
		Hashtable orphanVolumeChunks = new Hashtable();
		if (0 < diskSetData.trim().length() ||
			!diskSetData.startsWith("metaset:")) {
			// diskset info is collected per diskset. Thus use
			// the empty set name here
			this.parseDeviceInfo(this.parseMetastat(
				diskSetData), "", orphanVolumes,
				orphanVolumeChunks);
		}

		// now get the disk sets
		command = new StringBuffer("/usr/sbin/metaset " + "2>/dev/null | " +
			"/usr/bin/fgrep ");
		// cut on single spaces takes the fourth field of "Set name = blue, Set number = 1", which
		// is "blue,". The second cut drops the comma, leaving one set name per line.
		command.append("\"Set name\" | " + "/usr/bin/cut " +
			"-d' ' -f4 | " + "/usr/bin/cut " + "-d',' -f1");

		String setNames = new String();
		try {
			setNames = sTelnet.sendTelnetCommand(command.toString(),
				60000);
		} catch (STCommunicationException e) {
			if (tracer.isSevere()) {
				tracer.exceptionESM(this, Level.SEVERE, "Failed to " +
					"collect SVM diskset info.", e);
			}
			tracer.exiting(this);
			throw e;
		}

		StringTokenizer names;
		names = new StringTokenizer(setNames, "\n");
		while (names.hasMoreTokens()) {
			// get one at a time
			setName = names.nextToken();

			// Each set's own metastat output is parsed with the set name, so device paths become
			// /dev/md/<set>/dsk/<volume>.
			command = new StringBuffer("/usr/sbin/metastat " + "-s " +
				setName);

			// NOTE: leading space on next line is important
			command.append(" 2>/dev/null");
			// get the diskset data first
			diskSetData = new String();
			try {
				diskSetData = sTelnet.sendTelnetCommand(
					command.toString(), 30000);
			} catch (STCommunicationException e) {
				if (tracer.isSevere()) {
					tracer.exceptionESM(this, Level.SEVERE,
						"Failed to collect diskset " +
						"info for set " + setName, e);
				}
				tracer.exiting(this);
				throw e;
			}

			this.parseDeviceInfo(this.parseMetastat(
				diskSetData), setName, orphanVolumes,
				orphanVolumeChunks);
		}

		// Runs once after every set has been parsed, so soft partitions from all sets are summed
		// before the available space is written.
		gatherAvailableSpace(orphanVolumes, orphanVolumeChunks);
		tracer.exiting(this);
		return ESMResult.SUCCESS;
        }

    // Wraps a value in single quotes so the remote shell passes it as one literal argument.
    private static String quoteShellArgument(String value) {
        StringBuffer quoted = new StringBuffer("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                // An embedded quote closes the quoted span, adds an escaped quote and reopens it,
                // so it's becomes 'it'\''s'. Everything else, spaces and $ included, stays literal
                // inside the quotes.
                quoted.append("'\\''");
            }
            else {
                quoted.append(c);
            }
        }
        quoted.append("'");
        return quoted.toString();
    }

    /**
     * Lists exported paths with showmount. For each path it finds the owner with ls -ld, the file
     * system type from the share table, and the device from the local df mounts, translated to a
     * volume id through volumeMap. All shares go to rdb in one addShare call; an empty export list
     * returns SUCCESS with nothing stored.
     */
    private ESMResult collectShareInfo() throws STCommunicationException {
        Collector.tracer.entering(this);

        ESMOMUtility.traceStatement(this, Collector.tracer, "Collecting share information", Level.FINE);

        ESMResult result = ESMResult.SUCCESS;

        StringBuffer buffer = new StringBuffer();

        String user = new String();
        String response = new String();
        // First collect the mounts for the shares.
        StringBuffer command = new StringBuffer("/usr/sbin/df " + "-l -k | " + "/usr/bin/fgrep ");
        command.append("-v Filesystem | " + "/usr/bin/awk ");
        // Each line is "device:mount point", e.g. /dev/dsk/c0t0d0s7:/export/home, used later to
        // find the device a share lives on.
        command.append("'{printf(\"%s:%s\\n\", $1, $6);}'");
        String mounts;
        try {
            mounts = sTelnet.sendTelnetCommand(command.toString(), 30000);
        }
        catch (STCommunicationException stse) {
            if (Collector.tracer.isSevere()) {
                Collector.tracer.exceptionESM(this, Level.SEVERE,
                                       "Failed to get mounts for shares.", stse);
            }
            Collector.tracer.exiting(this);
            // Throw this up to the collector.
            throw stse;
        }

        // Build up our shares list.
        command = new StringBuffer("/usr/sbin/showmount " + "-e 2>/dev/null | ");
        // showmount -e lists exported paths under an "export list for" header, and awk keeps the
        // first column, the path.
        command.append("/usr/bin/fgrep " + "-v \"export list for\" | " + "/usr/bin/awk ");
        command.append("'{print $1}'");
        try {
            response = sTelnet.sendTelnetCommand(command.toString(), 30000);
        }
        catch (STCommunicationException stse) {
            if (Collector.tracer.isSevere()) {
                Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to get remote mount list.", stse);
            }
            Collector.tracer.exiting(this);
            // Throw this up to the collector.
            throw stse;
        }

        // No exports means no share records and no rdb call.
        if (0 == response.trim().length()) {
            if (Collector.tracer.isInfo()) {
                Collector.tracer.infoESM(this, "No shares found.");
            }
            Collector.tracer.exiting(this);
            return RSResult.SUCCESS;
        }

        String Id = new String();
        String ShareName = new String();

        // Scan the strings, picking out each shared path.
        for (StringTokenizer tokenizer = new StringTokenizer(response);
             tokenizer.hasMoreTokens();) {

            String localPath = tokenizer.nextToken();

            // We now have the share name, all we need is the owner.
            command = new StringBuffer("/usr/bin/ls " + "-ld " + quoteShellArgument(localPath) + " | ");
            command.append("/usr/bin/awk " + "'{ print $3 }'");
            String owner;
            try {
                owner = sTelnet.sendTelnetCommand(command.toString(), 30000);
            }
            catch (STCommunicationException stse) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to get share owner.", stse);
                }
                Collector.tracer.exiting(this);
                // Throw this up to the collector.
                throw stse;
            }

            user = owner.trim();

            // Now lets get the filesystem type for this share
            command = new StringBuffer("/usr/bin/fgrep " + quoteShellArgument(localPath) + " ");
            // fgrep matches the path as plain text anywhere in a share-table line, and awk prints
            // the third column of each matching line as the file system type.
            command.append("/etc/dfs/sharetab" + " | " + "/usr/bin/awk ");
            command.append("'{ print $3 }'");
            String fstypeResponse;
            try {
                fstypeResponse = sTelnet.sendTelnetCommand(command.toString(), 30000);
            }
            catch (STCommunicationException stse) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to get fstyp for share "
                                         + localPath, stse);
                }
                Collector.tracer.exiting(this);
                // Throw this up to the collector.
                throw stse;
            }

            String fstype = fstypeResponse.trim();

            // This string will map the mount device to the volume.
            String mntDev = new String();

            // Scan the mounts ("device:mount point") to find the device our share is mounted from.
            for (StringTokenizer st1 = new StringTokenizer(mounts);
                 st1.hasMoreTokens();) {
                String mount = st1.nextToken();
                // A mount matches when it ends with ':' and the share path, e.g. share
                // /export/home matches "/dev/dsk/c0t0d0s7:/export/home", and the device is the
                // text before the first ':'. With no match, mntDev stays empty.
                if (mount.indexOf(":" + localPath + "\n") > 0
                        || mount.endsWith(":" + localPath)) {
                    mntDev = mount.substring(0, mount.indexOf(":"));
                    break;
                }
            }
            // A device with a known volume is replaced by the volume id, so VolumeId holds an id,
            // a raw device or nothing.
            if (null != volumeMap.get(mntDev)) {
                mntDev = volumeMap.get(mntDev).toString();
            }

            // Add the share to the file:
            buffer.append("\"");
            // The share path serves as Id, ShareName and SharePath. Domain is always UNIX and
            // ShareFlags 0.
            Id = localPath;
            ShareName = localPath;
            buffer.append("Type" + "=" + "Share");
            buffer.append("\"" + "," + "\"");
            buffer.append("Id" + "=" + Id);
            buffer.append("\"");
            buffer.append("," + "\"" + "ShareName" + "=" + ShareName + "\"" + ",");
            buffer.append("\"");
            buffer.append("SharePath" + "=" + localPath);
            buffer.append("\"");
            buffer.append("," + "\"" + "VolumeId" + "=" + mntDev + "\"");
            buffer.append("," + "\"" + "ShareUser" + "=" + user + "\"" + ",");
            buffer.append("\"");
            buffer.append("ShareFsType" + "=" + fstype);
            buffer.append("\"");
            buffer.append("," + "\"" + "Domain" + "=" + "UNIX" + "\"" + ",");
            buffer.append("\"" + "ShareFlags" + "=" + 0 + "\"" + ",");
            buffer.append(";");
        } // while (tokenizer.hasMoreTokens()...
        // Add them to the db.
        String shareResult = rdb.addShare(buffer.toString());
        // Failure codes set the result instead of returning early, so tracing exits at the single
        // return below.
        if (!shareResult.equals(ESMResult.SUCCESS.toString())) {
            if (shareResult.equals(RSResult.FAILURE_IO.toString())) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to create/open file.");
                }
                result = RSResult.FAILURE_COLLECTION;
            }
            else if (shareResult.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to attach data stream.");
                }
                result = RSResult.FAILURE_COLLECTION;
            }
            else if (shareResult.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Memory allocation error.");
                }
                result = RSResult.FAILURE_NOMEM;
            }
        }

        Collector.tracer.exiting(this);
        return result;
    }

    /**
     * Probes the VxVM package and both SVM package names with pkginfo. Each installed package adds
     * a VolumeManager tuple and a volMgrMap entry, and collectRemoteInfo later tests volMgrMap to
     * decide which volume-manager branches to run.
     */
    private ESMResult collectVolumeMgrInfo() throws STCommunicationException {
        Collector.tracer.entering(this);

        ESMOMUtility.traceStatement(this, Collector.tracer, "Collecting Volume Manager information", Level.FINE);

        ESMResult result = ESMResult.SUCCESS;

        StringBuffer volmBuffer = new StringBuffer();

        // Go looking for volume managers.
        try {
            // A probe returns an empty buffer when pkginfo does not know the package, so only
            // installed managers add tuples. Both SVM package names map to the same SVM id.
            volmBuffer.append(
                getVolumeMgrTuple("VRTSvxvm", VXVM_NAME, VXVM_ID));
            volmBuffer.append(getVolumeMgrTuple(SVM_PKG_NAME_1, SVM_NAME, SVM_ID));
            volmBuffer.append(getVolumeMgrTuple(SVM_PKG_NAME_2, SVM_NAME, SVM_ID));
        }
        catch (STCommunicationException stse) {
            if (Collector.tracer.isSevere()) {
                Collector.tracer.exceptionESM(this, Level.SEVERE, "Failed to collect volume managers.", stse);
            }
            Collector.tracer.exiting(this);
            // Throw this up to the collector.
            throw stse;
        }

        // Nothing is sent when no manager was found. Insertion failures here map to
        // FAILURE_RDB_INSERTION rather than FAILURE_COLLECTION.
        if (0 < volmBuffer.length()) {
            String volmResult = rdb.addVolumeManagerInfo(volmBuffer.toString());
            if (!volmResult.equals(ESMResult.SUCCESS.toString())) {
                if (volmResult.equals(RSResult.FAILURE_IO.toString())) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to create/open file.");
                    }
                    result = RSResult.FAILURE_RDB_INSERTION;
                }
                else if (volmResult.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to attach data stream.");
                    }
                    result = RSResult.FAILURE_RDB_INSERTION;
                }
                else if (volmResult.equals(RSResult.FAILURE_NOMEM.toString())) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Memory allocation error.");
                    }
                    result = RSResult.FAILURE_NOMEM;
                }
            }
        }
        Collector.tracer.exiting(this);
        return result;
    }

    /**
     * Runs one complete scan over a fresh connection. The collectors are called in this order
     * because each one reads state that earlier ones fill. Failures in the main host and disk
     * steps end the scan early, while failures in the volume-manager, volume, file system, share
     * and mount steps are only logged. The finally block always closes the connection.
     */
    protected ESMResult collectRemoteInfo() throws ESMException {
        ESMResult result = ESMResult.SUCCESS;

        Collector.tracer.entering(this);
        ESMOMUtility.traceStatement(this, Collector.tracer, "Initiating scan of solaris system.", Level.FINE);

        // Wrap this in a big'ol try/catch so we can clean up all our connections when done.
        try {
            // Open a new connection and log in.
            result = initializeConnection();

            // If there is a problem with the connection, drop this scanner.
            if ('S' != result.getSeverity()) {
                // Any severity other than 'S' from initializeConnection ends the scan with that
                // result.
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to open the telnet connection");
                }
                Collector.tracer.exiting(this);
                return result;
            }

            // Resolve our host and host (short) name.
            StringBuffer lIp = new StringBuffer();
            StringBuffer lName = new StringBuffer();

            // resolveName puts the short host name into the first buffer and the canonical name
            // into the second. host then prefixes every Name and PubId, and hostName is replaced
            // for the rest of the scan. If the name cannot be resolved at all, both become empty
            // strings.
            resolveName(lIp, lName);

            host = lIp.toString();
            hostName = lName.toString();

            // Computer info comes first because it sets hostid, which is part of every later id.
            result = collectComputerInfo();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect computer information");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Volume managers are probed before anything that tests volMgrMap.
            result = collectVolumeMgrInfo();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect volume manager info");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Both lists must exist before collectDiskInfo, which skips their disks when summing
            // free space. samfsList is also read by collectVolumeInfo.
            if (volMgrMap.containsKey("VRTSvxvm")) {
                vxvmDiskList = getVxvmDiskList();
            }

            samfsList = getSamFsList();

            // Fills diskVector, pruned of extra VxVM paths.
            result = collectLocalDiskList();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect local disk list ");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Collect swap information
            StringBuffer shellCommand = null;
            // Keeps swap -l's first column, the swap device paths one per line. getSectorCount,
            // collectVolumeInfo and the SVM volume gatherers search this text to mark swap slices
            // and volumes.
            swapDevices = new String();
            shellCommand = new StringBuffer("/usr/sbin/swap " + "-l | " + "/usr/bin/awk ");
            shellCommand.append("'/\\// { print $1 }'");
            try {
                swapDevices = sTelnet.sendTelnetCommand(shellCommand.toString(), 30000);
            }
            catch (STCommunicationException stse) {
                // Here a communication failure is traced at INFO and turned into
                // FAILURE_COLLECTION instead of being rethrown.
                ESMOMUtility.traceESMResult(this, Collector.tracer, RSResult.FAILURE_COLLECTION,
                                        Level.INFO, "Failed to collect disk list.");
                result = RSResult.FAILURE_COLLECTION;
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Fills diskMap and diskCapacity, which every chunk, volume and group collector below
            // needs.
            result = collectDiskInfo();
            if ('S' != result.getSeverity()) {
                if (Collector.tracer.isSevere()) {
                    Collector.tracer.severeESM(this, "Failed to collect disk list ");
                }
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Resolve virtual disk layout info.
            if (volMgrMap.containsKey(SVM_PKG_NAME_1) || volMgrMap.containsKey(SVM_PKG_NAME_2)) {
                // The SVM branch chunks its diskset drives, gathers volumes and volume groups, and
                // then removes its drives from diskMap so that collectDiskChunkInfo and
                // collectVolumeInfo skip them. Failures are only logged.
                svmDiskList = getSDSDiskList();
                result = collectSDSDiskChunkInfo(svmDiskList);
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect SDS DiskChunk info");
                    }
                }

                result = collectSDSVolumeInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect SDS volume info");
                    }
                }

                // Volume groups read diskCapacity, diskchunkCaps and the volumeMap entries that
                // collectSDSVolumeInfo has just added.
                collectSDSVolumeGroupInfo();

                // Remove all the SVM disks from the main disk list.
                StringTokenizer tokenizer = new StringTokenizer(svmDiskList);
                while (tokenizer.hasMoreTokens()) {
                    String dcRef = tokenizer.nextToken();
                    diskMap.remove(dcRef);
                }
            }

            // The VxVM steps depend on each other: subdisk chunks fill diskchunkMap, volumes read
            // it and add volumeMap entries, and groups look volumes up in volumeMap.
            if (volMgrMap.containsKey("VRTSvxvm")) {
                try {
                    result = collectVeritasDiskChunks();
                    if ('S' != result.getSeverity()) {
                        if (Collector.tracer.isSevere()) {
                            Collector.tracer.severeESM(this,
                                    "Failed to collect veritas DiskChunks ");
                        }
                    }

                    collectVeritasVolumes();
                    result = collectVeritasVolumeGroupInfo();
                    if ('S' != result.getSeverity()) {
                        if (Collector.tracer.isSevere()) {
                            Collector.tracer.severeESM(this,
                                    "Failed to collect veritas volumegroup info");
                        }
                    }
                }
                catch (STCommunicationException stse) {
                    // Skip on.
                    Collector.tracer.exiting(this);
                    // A communication failure abandons the rest of the scan and returns the last
                    // step result; the finally block still runs.
                    endConnection();
                    return result;
                }

                // Remove all the vxvm disks from the main disk list
                StringTokenizer tokenizer = new StringTokenizer(vxvmDiskList);
                // vxvmDiskList holds disk names such as c1t0d0, the same form as the diskMap keys.
                while (tokenizer.hasMoreTokens()) {
                    String dcRef = tokenizer.nextToken();
                    diskMap.remove(dcRef);
                }
            }

            try {
                // Chunks for the disks still in diskMap. This must precede collectVolumeInfo,
                // which looks each slice up in diskchunkMap.
                result = collectDiskChunkInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect DiskChunk info");
                    }
                }
            }
            catch (STCommunicationException stse) {
                // Skip on.
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            try {
                if (0 < samfsList.length()) {
                    // SAM-FS volumes link their devices through diskchunkMap and register
                    // volumeMap entries under the file system names.
                    result = collectSamFsVolumeInfo();
                    if ('S' != result.getSeverity()) {
                        if (Collector.tracer.isSevere()) {
                            Collector.tracer.severeESM(this, "Failed to Sams FSVolume info");
                        }
                    }
                }

                // Slice volumes go into volumeMap under /dev/dsk paths, which file systems, shares
                // and mount points then look up.
                result = collectVolumeInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect Volume info");
                    }
                }
            }
            catch (STCommunicationException stse) {
                // Skip on.
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // We'll collect the filesystems for these filesystem types.
            String fsTypes = "samfs ufs vxfs";

            // The same type list, samfs ufs vxfs, drives both file system and mount point
            // collection. rdb.resolveDatabase is reached only when every step above completed
            // without an early return.
            try {
                result = collectFileSystemInfo(fsTypes);
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect filesystem info");
                    }
                }

                result = collectShareInfo();
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect share info");
                    }
                }

                result = collectMountPointInfo(fsTypes);
                if ('S' != result.getSeverity()) {
                    if (Collector.tracer.isSevere()) {
                        Collector.tracer.severeESM(this, "Failed to collect mount point info");
                    }
                }
            }
            catch (STCommunicationException stse) {
                // Skip on.
                Collector.tracer.exiting(this);
                endConnection();
                return result;
            }

            // Cleanup before we leave.
            rdb.resolveDatabase();
        }
        catch (ESMException esme) {
            // An ESMException passes through unchanged.
            throw esme;
        }
        catch (Exception e) {
            // Any other exception, e.g. a NullPointerException from a missing map entry, is
            // wrapped in an ESMException with RT_ERROR.
            ESMException esme = new ESMException(ATResult.RT_ERROR, e);
            esme.addDebugMessage("Error during collect data for remote scan");
            throw esme;
        }
        finally { // No matter what happens, clean up before leaving.
            // Runs on every exit, including the early returns that have already called
            // endConnection.
            endConnection();
            Collector.tracer.exiting(this);
        }

        // Reached only after a full run. The individual step results have been logged, not
        // returned.
        return ESMResult.SUCCESS;
    }


    /**
     * Lists the SAM-FS file systems with df. For each one it reads samfsinfo, totals its capacity
     * and space lines, and links each listed device to its disk chunk. All volume records and
     * their chunk associations go to rdb in one addVolume call.
     */
    private ESMResult collectSamFsVolumeInfo()
        throws STCommunicationException
    {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this,tracer,"Collecting Samfs Volume information", Level.FINE);

        StringBuffer cmd;
        String filesystemList;

        //
        // Collect File Systems
        cmd = new StringBuffer("/usr/sbin/df ");
        cmd.append("-lk ").append("-Fsamfs ");
        cmd.append("2>/dev/null").append(" | ");
        cmd.append("/usr/bin/fgrep ").append("-v ").append("Filesystem").append(" | ");
        cmd.append("/usr/bin/awk ");
        // df's first column for SAM-FS is the file system name, which samfsinfo takes as its
        // argument.
        cmd.append("'{ print $1 }'");

        try
        {
            filesystemList =
                sTelnet.sendTelnetCommand(cmd.toString(),
                                          30000);
        }
        catch (STCommunicationException ste)
        {
            if (tracer.isSevere())
            {
                tracer.severeESM(this, "Failed to collect samfs filesystem list.");
            }
            tracer.exiting(this);
            throw ste;
        }

        // Accumulates the records of all volumes for a single addVolume call
        StringBuffer volumeRecord=new StringBuffer();
        StringBuffer diskChunkRecord = new StringBuffer();
        StringBuffer diskChunkRecords = new StringBuffer();
        String volumeId = new String();
        StringBuffer volumeEntry = new StringBuffer();

        StringTokenizer tok = new StringTokenizer(filesystemList);

        String diskChunkId ;
        int freeSpace = 0, capacity = 0 ;
        int totalCapacity = 0, totalFreeSpace = 0 ;

        while (tok.hasMoreTokens())
        {
            //Resetting volume vars...
            capacity = freeSpace = totalCapacity = totalFreeSpace = 0 ;
            // Totals restart for every file system.
            String fsName =  tok.nextToken();

            //Retrieving the filesystem structure
            StringBuffer dCmd = new StringBuffer("/opt/LSCsamfs/sbin/samfsinfo ");
            dCmd.append(fsName);
            dCmd.append(" 2>/dev/null");

            StringBuffer filesystemStructure;
            try
            {
                filesystemStructure =
                    new StringBuffer(
                    sTelnet.sendTelnetCommand(dCmd.toString(),
                                              30000));
            }
            catch (STCommunicationException ste)
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Failed to collect SAM-FS file system structure.");
                }
                tracer.exiting(this);
                throw ste;
            }

            StringTokenizer dChunktoken =
                new StringTokenizer(filesystemStructure.toString(), "\n");

            // Find the lines in samfsinfo which give
            // information on free space and capacity
            int chunkCount = 0;
            diskChunkRecords = new StringBuffer();

            while (dChunktoken.hasMoreTokens())
            {
                String workString = dChunktoken.nextToken();

                if (workString.startsWith("capacity:"))
                {
                    StringTokenizer cToken =
                        new StringTokenizer(workString);
                    if  (cToken.countTokens() > 1)
                    {
                        cToken.nextToken(); // "capacity:"
                        try
                        {
                            // Sizes are parsed in radix 16, so a token 3a2c00 gives 3812352. Each
                            // capacity and space line adds to the totals, which are written as
                            // CapacityKB and FreeSpaceKB without conversion. A token that is not
                            // hexadecimal counts as 0.
                            capacity = Integer.parseInt(cToken.nextToken(), 16) ;
                        }
                        catch (NumberFormatException nfe)
                        {
                            capacity = 0;
                        }
                        totalCapacity += capacity ;
                    }
                }
                else
                    if (workString.startsWith("space:"))
                    {
                        StringTokenizer cToken =
                            new StringTokenizer(workString);
                        if  (cToken.countTokens() > 1)
                        {
                            cToken.nextToken(); // "space:"
                            try
                            {
                                freeSpace = Integer.parseInt(cToken.nextToken(), 16) ;
                            }
                            catch (NumberFormatException nfe)
                            {
                                freeSpace = 0;
                            }
                            totalFreeSpace += freeSpace ;
                        }
                    }
                else
                {
                        // skip column headings and lines with a : char
                        if(
                            (! workString.startsWith("ord")) &&
                            (workString.indexOf(':') < 0)
                        )
                        {
                            // Other lines list devices. The text after the last '/' is the slice
                            // name, e.g. c1t0d0s6, and it must be a diskchunkMap key. The header
                            // starting "ord" and lines containing ':' are skipped.
                            String parsedDiskChunkName = new String();
                            parsedDiskChunkName = workString.substring(workString.lastIndexOf("/") + 1, workString.length());
                            diskChunkId = diskchunkMap.get(parsedDiskChunkName).toString();

                            diskChunkRecord = new StringBuffer();
                            diskChunkRecord.append("\"").append("Type").append("=");
                            diskChunkRecord.append("DiskChunk").append("\"").append(",");
                            diskChunkRecord.append("\"").append("Id").append("=").append(diskChunkId).append("\"");
                            diskChunkRecord.append(",").append(";");

                            diskChunkRecords.append(diskChunkRecord);
                            chunkCount++ ;
                        }
                }

            }

            // process Volume data
            volumeId = fsName;

            // The volume id is "1~Volume~sun~sam-qfs~assigned~<hostid>~<fs name>". volumeMap
            // stores it under the file system name, which collectFileSystemInfo later reads as the
            // device column of the same df listing.
            volumeEntry = new StringBuffer("1");

            volumeEntry.append("~").append("Volume");
            volumeEntry.append("~").append("sun");
            volumeEntry.append("~").append("sam-qfs");
            volumeEntry.append("~").append("assigned");
            volumeEntry.append("~").append(hostid);
            volumeEntry.append("~").append(volumeId);
            volumeMap.put(volumeId, volumeEntry);

            volumeRecord.append("\"").append("Type").append("=");
            volumeRecord.append("Volume").append("\"").append(",");
            volumeRecord.append("\"").append("Id").append("=").append(volumeEntry).append("\"").append(",");

            volumeRecord.append("\"").append("Name").append("=").append(host).append("::").append(volumeId).append("\"").append(",");

            volumeRecord.append("\"").append("CapacityKB").append("=").append(totalCapacity).append("\"").append(",");
            volumeRecord.append("\"").append("FreeSpaceKB").append("=").append(totalFreeSpace).append("\"").append(",");
            volumeRecord.append("\"").append("VolumeType").append("=").append("1").append("\"").append(",");
            volumeRecord.append("\"").append("HierType").append("=").append("1").append("\"").append(",");

            volumeRecord.append("\"").append("LId").append("=").append(fsName).append("\"").append(",");
            volumeRecord.append("\"").append("DiskChunkCount").append("=").append(chunkCount).append("\"").append(",");
            volumeRecord.append("\"").append("Status").append("=").append("1").append("\"");



            volumeRecord.append(",").append(";");
            // Each volume record is followed by its chunk associations, and all file systems go in
            // one addVolume call.
            volumeRecord.append(diskChunkRecords);
        }

        String res = rdb.addVolume(volumeRecord.toString());
        if (!res.equals(ESMResult.SUCCESS.toString()))
        {
            if(res.equals(RSResult.FAILURE_IO.toString()))
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Failure creating/opening file.");
                }
                tracer.exiting(this);
                // Here FAILURE_IO and FAILURE_ATTACH_STREAM are returned as they are.
                return RSResult.FAILURE_IO;
            }
            else if(res.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
            {
                if (tracer.isSevere())
                {
                    tracer.severeESM(this, "Failure attaching data stream to rdb.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_ATTACH_STREAM;
            }
            else if(res.equals(RSResult.FAILURE_NOMEM.toString()))
            {
                if (tracer.isSevere())
                {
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
     * Reads the VxVM configuration and adds one DiskChunk record per subdisk. Each record is
     * linked to its diskMap disk through the disk-media rows, and each chunk id goes into
     * diskchunkMap under the subdisk name so that collectVeritasVolumes can link volumes to
     * chunks. Volumes used as subvolumes are left out.
     */
    private ESMResult collectVeritasDiskChunks() throws STCommunicationException {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting Vxvm disk chunk information.", Level.FINE);

        String vxdiskChunks = new String();

        // Construct the vxprint command that lists the subvolumes.
        StringBuffer command = new StringBuffer(
            "/usr/sbin/vxprint " + "-qQrstvL | ");

        // Use an awk command to print only the subvolume Ids.
        command.append("/usr/bin/grep " + "\"^sv \" | " +
            "/usr/bin/awk " + "'{ print $4 }'");

        try {
            // The fourth column of each sv line names a volume used as a subvolume; those volumes
            // get no chunk records.
            vxdiskChunks = sTelnet.sendTelnetCommand(command.toString(), 60000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Failed to collect Veritas subvolumes.");
            }
            tracer.exiting(this);
            throw e;
        }

        // Populate a vector with all the subvolumes
        Vector subs = new Vector();
        StringTokenizer subsToken = new StringTokenizer(vxdiskChunks);
        while (subsToken.hasMoreTokens()) {
            subs.add(subsToken.nextToken());
        }

        vxdiskChunks = new String();
        // Construct the vxprint command to get the information needed to build the disk
        // chunk entires.  Concatenate into a string.
        StringBuffer diskChunks = new StringBuffer(
            "/usr/sbin/vxprint " + "-htQq | ");

        // Get the following info for the disk chunks:
        // - vol name
        // - Disk name
        // - Start offset
        // - Length
        diskChunks.append("/usr/bin/grep " +
            "\"^[dg,v,sd,dm]\" | ");
        // The bracket expression is a character class, so grep keeps lines starting with d, g, v,
        // s, m or a comma. That covers dg, dm, v and sd rows but not plex rows.
        diskChunks.append("/usr/bin/grep " + "-v PRIVATE");

        try {
            vxdiskChunks = sTelnet.sendTelnetCommand(diskChunks.toString(), 60000);
        } catch (STCommunicationException e) {

            if (tracer.isSevere()) {
                tracer.severeESM(this, "Failed to collect Veritas disk chunks info.");
            }
            tracer.exiting(this);
            throw e;
        }

        String vxdiskgroup = new String();
        String vxdiskgroupId = new String();
        String volName = new String();
        String disk = new String();
        String diskToEsmid = new String();
        String vxvmDiskEsmid = new String();
        String vxvolId = new String();
        String vxvmDgEsmid = new String();

        Hashtable volDisk = new Hashtable();
        Hashtable diskToEsmidTable = new Hashtable();
        int found = 0;

        StringTokenizer token = new StringTokenizer(vxdiskChunks, "\n");
        while (token.hasMoreTokens()) {
            String currentToken2 = token.nextToken();

            // Get the diskgroup info
            if (currentToken2.startsWith("dg")) {
                // A dg row gives the group name (second column) and group id (sixth). found
                // resets, so subdisks before the group's first volume are ignored.
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                if (dmTok.countTokens() >= 6) {
                    dmTok.nextToken();
                    vxdiskgroup = dmTok.nextToken();
                    dmTok.nextToken();
                    dmTok.nextToken();
                    dmTok.nextToken();
                    vxdiskgroupId = dmTok.nextToken();
                    found = 0;
                }
                continue;
            }

            // Get the disk info
            if (currentToken2.startsWith("dm")) {
                // A dm row gives the VxVM disk name (second column) and its device (third); "-"
                // means no device. The device is mapped through enclBasedNameMap or cut before its
                // first 's' (c1t0d0s2 becomes c1t0d0). If that disk is in diskMap,
                // diskToEsmidTable links the VxVM name to the disk id.
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                if (dmTok.countTokens() >= 3) {
                    dmTok.nextToken();
                    String dm = new String(dmTok.nextToken());
                    disk = new String(dmTok.nextToken());
                    if (disk.equals("-")) {
                        continue;
                    }
                    if (enclBasedNameMap.containsKey(disk)) {
                        disk = enclBasedNameMap.get(disk).toString();
                    } else {
                        if (disk.indexOf("s") >= 0) {
                            disk = disk.substring(0, disk.indexOf("s"));
                        }
                    }
                    if (diskMap.get(disk) != null) {
                        diskToEsmid = diskMap.get(disk).toString();
                        diskToEsmidTable.put(dm, diskToEsmid);
                    }
                }
                continue;
            }

            // Get the volume name
            if (currentToken2.startsWith("v")) {
                // Subdisks are processed only once a volume line has been seen in the current
                // group.
                found = 1;
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                int count = strToken.countTokens();
                volName = new String();
                if (count >= 2) {
                    strToken.nextToken();
                    volName = strToken.nextToken();
                }
                if (subs.contains(volName)) {
                    continue;
                }

                // If not a subvolume, then construct a vxvmId for this volume using the vxvolume ID and
                // the dgid
                StringBuffer vxvol = new StringBuffer("/usr/sbin/vxprint" + " " +
                    "-m -g ");
                // vxprint -m prints the volume's attributes, and awk returns the text after
                // "rid=". Together with the group id it forms the chunk id prefix.
                vxvol.append(vxdiskgroup + " -v " + volName + " 2>/dev/null | ");
                vxvol.append("/usr/bin/awk ");
                vxvol.append("'$1 ~ /^rid=/ {print substr($1,index($1,\"=\")+1)}'");

                vxvolId = new String();

                try {
                    vxvolId = sTelnet.sendTelnetCommand(vxvol.toString(), 60000);
                } catch (STCommunicationException e) {
                    if (tracer.isSevere()) {
                        tracer.exceptionESM(this, Level.SEVERE, "Failed to collect vxvm volume rid.", e);
                    }
                    tracer.exiting(this);
                    throw e;
                }

                // vxvmDgEsmid is "<group id>~<rid>". It stays set for every following subdisk
                // until the next volume line.
                vxvmDgEsmid = vxdiskgroupId + "~" + vxvolId.trim();

                volDisk.put(volName, vxvmDgEsmid);
                continue;

                // Get subdisk info
            } else if (currentToken2.startsWith("sd")) {
                if (found == 0) {
                    continue;
                }

                String subDisk = new String();
                String dm = new String();
                String start = new String();
                String length = new String();
                vxvmDiskEsmid = new String();
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                int count = strToken.countTokens();
                // An sd row gives the subdisk name (second column), its disk (fourth), offset
                // (fifth) and length (sixth). Names ending in -B0 are skipped, and rows with fewer
                // than six columns keep empty values.
                if (count >= 6) {
                    strToken.nextToken();
                    subDisk = strToken.nextToken();
                    if (subDisk.endsWith("-B0")) {
                        continue;
                    }
                    strToken.nextToken();
                    dm = strToken.nextToken();
                    start = strToken.nextToken();
                    length = strToken.nextToken();
                }

                // Format the disk chunk info and put it into the DB:
                // - first generate the EsmId
                // - then use the table join to match the chunk to its disk
                // - then put the line into the DB
                vxvmDiskEsmid = getVxvmChunkEsmid(vxvmDgEsmid, subDisk);
                String diskEsmid = new String();
                if (diskToEsmidTable.get(dm) != null) {
                    diskEsmid = diskToEsmidTable.get(dm).toString();
                }

                // Add disk chunks to the Hashtable that is used for figuring out associations
                diskchunkMap.put(subDisk, vxvmDiskEsmid);
                // diskchunkMap is keyed by subdisk name here, which is how collectVeritasVolumes
                // finds these ids.
                StringBuffer diskBuff = new StringBuffer();
                diskBuff.append("\"" + "Type" + "=");
                diskBuff.append("DiskChunk" + "\"" + "," + "\"");
                diskBuff.append("Id" + "=" + vxvmDiskEsmid + "\"" + "," + "\"");
                diskBuff.append("Disk" + "=" + diskEsmid + "\"" + "," + "\"");
                diskBuff.append("Start" + "=" + start + "\"" + "," + "\"");
                diskBuff.append("Length" + "=" + length + "\"" + "," + "\"");

                // The DiskChunk field names the chunk as "<host>:<subdisk>".
                diskBuff.append("DiskChunk" + "=" + host + ":" + subDisk + "\"" + ",");
                diskBuff.append(";");
                // Every subdisk is added on its own, and any insertion failure stops the loop.
                String res = rdb.addDiskChunk(diskBuff.toString());
                if (!res.equals(ESMResult.SUCCESS.toString())) {
                    if (res.equals(RSResult.FAILURE_IO.toString())) {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Failure creating/opening file.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_COLLECTION;
                    } else if (res.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Trace Failure attaching data stream to rdb.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_COLLECTION;

                    } else if (res.equals(RSResult.FAILURE_NOMEM.toString())) {
                        if (tracer.isSevere()) {
                            tracer.severeESM(this, "Memory allocation error.");
                        }
                        tracer.exiting(this);
                        return RSResult.FAILURE_NOMEM;
                    }
                }
            }
        }

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    /**
     * Walks the VxVM rows group by group. It links each group to its diskMap disks and to the
     * volumes collectVeritasVolumes registered, and it totals disk size and subdisk length. Each
     * group is handed to processVxVolumeGroup when the next dg row arrives, and the last group
     * after the loop.
     */
    private ESMResult collectVeritasVolumeGroupInfo() throws STCommunicationException {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting Vxvm volume group information.", Level.FINE);

        String vxdiskgroup = new String();
        String vxdiskgroupId = new String();

        // Construct the vxprint command that lists the disk groups, disks, volumes,
        // subvolumes and subdisks.
        StringBuffer command = new StringBuffer(
            "/usr/sbin/vxprint " + "-htdvsgQq ");
        // The character class keeps rows starting with d, m, g, s, v or a comma, i.e. dm, dg, sd,
        // sv and v rows.
        command.append("2>/dev/null | " + "/usr/bin/grep " +
            "\"^[dm,dg,sd,v,sv]\" | ");
        command.append("/usr/bin/grep " + "-v PRIVATE");

        String vxvolGroups = new String();

        try {
            vxvolGroups = sTelnet.sendTelnetCommand(command.toString(), 60000);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE, "Failed to collect VxVM disk group configuration.", e);
            }
            tracer.exiting(this);
            throw e;
        }

        if (vxvolGroups.equals("")) {
            return ESMResult.SUCCESS;
        }

        //initialize variables to be used in group collection loop
        String disk = new String();
        String vxvmDiskEsmid = new String();
        long diskSize = 0;
        long volSize = 0;
        int numVols = 0;
        int numSubvols = 0;
        // groupsString collects a group's Disk and Volume associations. numVols counts disks (sent
        // as DiskCount), numSubvols counts volumes (sent as VolumeCount), diskSize sums disk sizes
        // as capacity and volSize sums subdisk lengths as used space, all in KB.
        StringBuffer groupsString = new StringBuffer();
        List subvolList = new ArrayList();

        StringTokenizer token = new StringTokenizer(vxvolGroups, "\n");
        while (token.hasMoreTokens()) {
            String currentToken2 = token.nextToken();

            // Get the complete info for the disk group
            if (currentToken2.startsWith("dg")) {
                // collect info needed to build disk group string
                if (!vxdiskgroup.equals("")) {
                    // A new dg row flushes the previous group and resets its totals; the first dg
                    // row flushes nothing. The last group has no following dg row, so it is
                    // flushed after the loop.
                    processVxVolumeGroup(vxdiskgroup, vxdiskgroupId, diskSize, volSize,
                        numSubvols, numVols, groupsString);
                    // clear group related variables for next disk group
                    subvolList.clear();
                    numVols = 0;
                    numSubvols = 0;
                    diskSize = 0;
                    volSize = 0;
                    groupsString.delete(0, groupsString.length());
                }
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                if (dmTok.countTokens() >= 6) {
                    dmTok.nextToken();
                    vxdiskgroup = dmTok.nextToken();
                    dmTok.nextElement();
                    dmTok.nextElement();
                    dmTok.nextElement();
                    vxdiskgroupId = dmTok.nextToken();
                }
                continue;
            }

            if (currentToken2.startsWith("dm")) {
                StringTokenizer dmTok = new StringTokenizer(currentToken2);
                String dm = new String();
                long len = 0L;
                long offset = 0L;

                if (dmTok.countTokens() >= 6) {
                    dmTok.nextToken();
                    dm = new String(dmTok.nextToken());
                    disk = new String(dmTok.nextToken());
                    if (disk.equals("-")) {
                        continue;
                    }
                    if (enclBasedNameMap.containsKey(disk)) {
                        disk = enclBasedNameMap.get(disk).toString();
                    } else {
                        if (disk.indexOf("s") >= 0) {
                            disk = disk.substring(0, disk.indexOf("s"));
                        }
                    }
                    // A dm row skips its fourth column, then reads offset and length, both in
                    // 512-byte sectors. Disk KB is 512 * (length + offset) / 1024, so a length of
                    // 71121408 with offset 2048 gives 35561728 KB.
                    dmTok.nextToken();
                    try {
                        offset = Long.parseLong(dmTok.nextToken());
                    } catch (NumberFormatException e) {
                        offset = 0L;
                    }
                    try {
                        len = Long.parseLong(dmTok.nextToken());
                    } catch (NumberFormatException e) {
                        len = 0L;
                    }
                    // Only disks present in diskMap are linked and counted.
                    if (diskMap.get(disk) != null) {
                        vxvmDiskEsmid = diskMap.get(disk).toString();
                        StringBuffer diskBuff = new StringBuffer();
                        diskBuff.append("\"" + "Type" + "=");
                        diskBuff.append("Disk" + "\"" + "," + "\"");
                        diskBuff.append("Id" + "=" + vxvmDiskEsmid + "\"" + ",");
                        diskBuff.append(";");
                        groupsString.append(diskBuff);
                        //update number of disks in group
                        numVols++;
                        //update disk size for group, in KB from 512 byte sectors
                        diskSize += 512L * (len + offset) / 1024L;
                    }
                }
                continue;
            }

            // get subvolumes
            if (currentToken2.startsWith("sv")) {
                StringTokenizer svTok = new StringTokenizer(currentToken2);

                if (svTok.countTokens() >= 4) {
                    svTok.nextToken();
                    svTok.nextToken();
                    svTok.nextToken();
                    // sv rows record the names of volumes that act as subvolumes, so the v-row
                    // test below can skip them.
                    subvolList.add(svTok.nextToken());
                }
                continue;
            }
            // Get volume name
            if (currentToken2.startsWith("v")) {
                String volNam = new String();
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                if (strToken.countTokens() >= 2) {
                    strToken.nextToken();
                    volNam = strToken.nextToken();
                }
                //don't include subvolumes
                if (subvolList.contains(volNam)) {
                    continue;
                }

                //construct the volume mapping name
                String volMapName = new String();
                // The path must match the key processVxVolume put in volumeMap: rootdg volumes sit
                // directly under /dev/vx/dsk, others under /dev/vx/dsk/<group>. Volumes missing
                // from volumeMap are neither linked nor counted, so collectVeritasVolumes must run
                // first.
                if (vxdiskgroup.equals("rootdg")) {
                    volMapName = "/dev/vx/dsk/" + volNam;
                } else {
                    volMapName =
                        "/dev/vx/dsk/" + vxdiskgroup + "/" + volNam;
                }
                //look up the volume ESMID
                String volEsmid = new String();
                if (volumeMap.containsKey(volMapName)) {
                    volEsmid = volumeMap.get(volMapName).toString();
                    numSubvols++;
                    //put the volume information in string
                    StringBuffer volBuff = new StringBuffer();
                    volBuff.append("\"" + "Type" + "=");
                    volBuff.append("Volume" + "\"" + ",");
                    volBuff.append("\"" + "Id" + "=");
                    volBuff.append(volEsmid + "\"" + ",");
                    volBuff.append(";");
                    groupsString.append(volBuff);
                }
                continue;
            }

            // Subdisk lengths count as used space only once a volume of the group was counted. The
            // sixth column is in 512-byte sectors, so 2097152 adds 1048576 KB. The
            // non-short-circuit & evaluates both operands.
            if (currentToken2.startsWith("sd")&numSubvols > 0) {
                StringTokenizer strToken = new StringTokenizer(currentToken2);
                if (strToken.countTokens() >= 6) {
                    strToken.nextToken();
                    strToken.nextToken();
                    strToken.nextToken();
                    strToken.nextToken();
                    strToken.nextToken();
                    volSize += (512L * Long.parseLong(strToken.nextToken())) / 1024L;
                }
                continue;
            }
        }
        //process last volume group
        processVxVolumeGroup(vxdiskgroup, vxdiskgroupId, diskSize, volSize, numSubvols, numVols, groupsString);
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }
    /**
     * Collect the Volume Management information.
     */
    private void collectVeritasVolumes() throws STCommunicationException {

        // Reads VxVM rows and builds one volume at a time: sd rows add DiskChunk extents, pl rows
        // choose the type code, and v rows give the size and swap use. A volume is written through
        // processVxVolume when the next v or dg row starts, and the last one after the loop.
        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
            "Collecting Vxvm volume information.", Level.FINE);

        String input = new String();

        StringBuffer commandBuffer = new StringBuffer();
        commandBuffer.append("/usr/sbin/vxprint " +
                             "-htvpsdGqQ ");
        // The character class keeps rows starting with d, g, s, v, p, l or a comma, i.e. dg, dm,
        // sd, sv, v and pl rows.
        commandBuffer.append("2>/dev/null | " +
                             "/usr/bin/grep " + "\"^[dg,sd,v,pl,sv]\" | ");
        commandBuffer.append("/usr/bin/grep " + "-v PRIVATE");

        try {
            input = sTelnet.sendTelnetCommand(commandBuffer.toString(), 60000);
        } catch (STCommunicationException vue) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to collect VxVM volume configuration.", vue);
            }
            tracer.exiting(this);
            throw vue;
        }

        if (input.equals(""))
            return;

        // Per-volume state: numberDisks counts extent records, matchMethod holds the type code,
        // match1 marks swap use, sizeMB holds the size in KB, and extentBuffer holds the DiskChunk
        // associations. All of these are handed to processVxVolume when the volume ends.
        int skipVolume = 0;
        String diskGroupName = new String();
        int numberDisks = 0;
        int numberToStripe = 0;
        int plexNumber = 0;
        long sizeMB = 0;
        String matchMethod = new String();
        boolean match1 = false;

        List swapVolumes = new ArrayList();
        String currentVolume = new String(); // volume name
        StringBuffer extentBuffer = new StringBuffer();//extent
        String id = new String(); //diskgroup id

        //process the input lines
        StringTokenizer tokInput = new StringTokenizer(input, "\n");

        while (tokInput.hasMoreTokens()) {

            String curLine =  tokInput.nextToken();

            if (curLine.startsWith("dg")) {

                // A new disk group ends the current volume, which is written before the group name
                // changes.
                if (!(currentVolume.equals(""))) {

                    try {
                        processVxVolume(diskGroupName, currentVolume, id,
                                        match1, matchMethod,
                                        numberDisks, numberToStripe,
                                        sizeMB,
                                        extentBuffer);
                        currentVolume = "";
                    } catch (STCommunicationException vue) {
                        tracer.exiting(this);
                        throw vue;
                    }
                }
                StringTokenizer tokEachDiskGroup = new
                    StringTokenizer(curLine);
                // A dg row gives the group name (second column) and group id (sixth). The id goes
                // to processVxVolume as part of new volume ids.
                if (tokEachDiskGroup.countTokens() >= 6) {
                    tokEachDiskGroup.nextToken(); // skip "dg"
                    diskGroupName = tokEachDiskGroup.nextToken();
                    tokEachDiskGroup.nextToken(); // skip "default"
                    tokEachDiskGroup.nextToken(); // skip a number
                    tokEachDiskGroup.nextToken(); // skip a number
                    id = tokEachDiskGroup.nextToken();
                }
            } else if (curLine.startsWith("sv")) {

                // sv rows list subvolume names, so a later v row with one of these names is
                // skipped.
                StringTokenizer tokEachSubVolume = new
                    StringTokenizer(curLine);
                if (tokEachSubVolume .countTokens() >= 4) {
                    tokEachSubVolume.nextToken(); // skip "sv"
                    tokEachSubVolume.nextToken(); // skip sub volume name
                    tokEachSubVolume.nextToken();
                    String verItem = new String(tokEachSubVolume.nextToken());
                    swapVolumes.add(verItem);
                }
            } else if (curLine.startsWith("sd")) {

                // Subdisks that come before any volume are ignored.
                if (currentVolume.length() <= 0)
                    continue;
                StringTokenizer tokenDisk = new StringTokenizer(curLine);
                if (tokenDisk.countTokens() >= 8) {
                    tokenDisk.nextToken(); // disk
                    String diskFromVxprint = new String(tokenDisk.nextToken());
                    // Subdisks ending in -B0 are skipped, as are rows whose eighth column is "-".
                    // The chunk id comes from diskchunkMap, filled by collectVeritasDiskChunks,
                    // and falls back to the subdisk name.
                    if (diskFromVxprint.endsWith("-B0")) {
                        continue;
                    }
                    tokenDisk.nextToken(); //skip a digit
                    tokenDisk.nextToken(); // skip c0t4d0
                    tokenDisk.nextToken(); // skip string
                    tokenDisk.nextToken(); // skip digit
                    tokenDisk.nextToken(); // skip digit
                    String des = tokenDisk.nextToken();
                    if (des.equals("-"))//"-" >> free space
                        continue;
                    String diskCache = new String();
                    if (diskchunkMap.containsKey(diskFromVxprint)) {
                        //datagroup/chunkid
                        diskCache = (diskchunkMap.get(diskFromVxprint)).toString();
                    } else diskCache = diskFromVxprint; //"disk name" since chunk id

                    extentBuffer.append("\"" + "Type" + "=");
                    extentBuffer.append("DiskChunk" + "\"");
                    extentBuffer.append("," + "\"");
                    extentBuffer.append("Id" + "=" + diskCache + "\"");
                    extentBuffer.append(",");
                    extentBuffer.append(";");
                    numberDisks = numberDisks + 1;
                }
            } else if (curLine.startsWith("pl") && currentVolume.length() > 0 && skipVolume == 0) {

                // Plex rows count only for a current, non-skipped volume with at least seven
                // columns, and only when the fifth column is ACTIVE. The seventh column gives the
                // layout.
                StringTokenizer tokenPlex = new StringTokenizer(curLine);
                if (7 > tokenPlex.countTokens()) continue;
                tokenPlex.nextToken();
                tokenPlex.nextToken();
                tokenPlex.nextToken();
                tokenPlex.nextToken();
                if (!tokenPlex.nextToken().equals("ACTIVE"))
                    continue;
                tokenPlex.nextToken();
                plexNumber = plexNumber + 1;
                String abc = new String(tokenPlex.nextToken());
                // CONCAT gives 2 for the first active plex and 110 once a second one is seen. RAID
                // gives 105 and STRIPE 100, and any other layout keeps the previous code.
                if (abc.equals("CONCAT")) {
                    if (plexNumber > 1)
                        matchMethod = "110";
                    else
                        matchMethod = "2";
                } else if (abc.equals("RAID"))
                    matchMethod = "105";
                else if (abc.equals("STRIPE"))
                    matchMethod = "100";

            } else if (curLine.startsWith("v")) {
                StringTokenizer tokEachVolume = new
                    StringTokenizer(curLine);
                if (tokEachVolume.countTokens() >= 7) {
                    tokEachVolume.nextToken(); //skip "v"
                    // A volume named in an sv row is a subvolume. skipVolume makes plex rows
                    // ignored until the next volume row.
                    String vn_sv = tokEachVolume.nextToken();

                    if (swapVolumes.contains(vn_sv)) {
                        skipVolume = 1;  //this is a sub volume, so skip to the next volume
                        continue;
                    }
                    // Starting a new volume writes the previous one first.
                    if (!(currentVolume.equals(""))) {
                        try {
                            processVxVolume(diskGroupName, currentVolume, id,
                                            match1, matchMethod,
                                            numberDisks, numberToStripe,
                                            sizeMB,
                                            extentBuffer);
                        } catch (STCommunicationException vue) {
                            tracer.exiting(this);
                            throw vue;
                        }
                    }

                    currentVolume = vn_sv;
                    tokEachVolume.nextToken(); // skip "fsgen"
                    tokEachVolume.nextToken(); // skip "ENABLED"
                    tokEachVolume.nextToken(); // skip "ACTIVE"
                    // The sixth column is the length in 512-byte sectors, converted to KB, so
                    // 2097152 sectors give 1048576 KB; a non-number gives 0. A seventh column
                    // equal to swap marks the volume as swap.
                    long abc = 0;
                    try{
                        abc=Long.parseLong(tokEachVolume.nextToken());//sector of
                    } catch (NumberFormatException ex) {
                    };
                    // volume size
                    sizeMB = (abc * 512L) / (1024L);
                    if (tokEachVolume.nextToken().equals("swap")) {
                        matchMethod = "1"; //not stripe, so just use first plex
                        match1 = true;
                    } else match1 = false;
                }
                // These resets run for every v row that is not a subvolume, so each volume starts
                // with no extents, no plexes and type 1. The subvolume list is cleared as well.
                skipVolume = 0;
                numberToStripe = 0;
                swapVolumes.clear();
                extentBuffer.delete(0, extentBuffer.length());
                numberDisks = 0;
                plexNumber = 0;
                matchMethod = "1";
            }
        }

        // The last volume has no following row to end it, so it is written here.
        try {
            processVxVolume(diskGroupName, currentVolume, id,
                            match1, matchMethod,
                            numberDisks, numberToStripe,
                            sizeMB,
                            extentBuffer);
        } catch (STCommunicationException vue) {
            tracer.exiting(this);
            throw vue;
        }

        tracer.exiting(this);
    }
    /**
     * Reads the partition table of each disk with prtvtoc and adds a volume record
     * for every slice (except the whole-disk slice 2) to the resource database.
     */

    private ESMResult collectVolumeInfo()
        throws STCommunicationException
    {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting volume information.",
                                    Level.FINE);

        String prtvStr;
        StringBuffer volvalue;
        StringBuffer valbuffer = new StringBuffer();
        StringBuffer prtCmdStr;
        String status;

        long isize;
        long space;
        String name;
        String volname;
        String tmpstr;
        long swapSpace;
        long bytesPerSector;
        int hierType = 1;

        StringTokenizer stok;

        for (String disk : (Set<String>) diskMap.keySet())
        {
            // collectRemoteInfo has already removed the SVM and VxVM disks from diskMap, so only
            // the remaining disks are walked.
            String diskName = disk;

            // SAM-FS disks are skipped when the name occurs past the start of samfsList, or when
            // the list starts with the name followed by a newline.
            if (samfsList.indexOf(disk) > 0 || samfsList.startsWith(disk + "\n"))
            {
                continue;
            }

            // The raw whole-disk slice is read here, e.g. /usr/sbin/prtvtoc /dev/rdsk/c0t0d0s2.
            prtCmdStr = new StringBuffer("/usr/sbin/prtvtoc ");
            prtCmdStr.append("/dev/rdsk/");
            prtCmdStr.append(disk);
            prtCmdStr.append("s2");

            try
            {
                String prtCmdLocalStr = sTelnet.sendTelnetCommand(prtCmdStr.toString() + " 2>/dev/null",
                    30000);

                // Empty output with stderr dropped means prtvtoc failed. The command runs again
                // with stderr so the error text can be logged as an unexpected result, and the
                // disk is skipped.
                if (0 == prtCmdLocalStr.length())
                {

                    prtCmdLocalStr = sTelnet.sendTelnetCommand(prtCmdStr.toString(), 30000);

                    RSResultWithArgs.UnexpectedCommandResult result_prtvtoc =
                        new RSResultWithArgs.UnexpectedCommandResult (hostName, prtCmdStr.toString(),
                                                                      prtCmdLocalStr.toString());

                    LogUtil.lognTrace(Level.WARNING, result_prtvtoc, tracer, getClass().getName(),
                                      "collectVlumeInfo", null);
                    /*
                     * No partition table output.  Skip this disk.
                     */
                    continue;
                }

                prtvStr = prtCmdLocalStr;
            }
            catch (STCommunicationException e)
            {
                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                                        ("Failed to collect partition table info for disk " +
                                             disk), e);
                tracer.exiting(this);
                throw e;
            }

            bytesPerSector = 0;
            isize = 0;
            space = 0;

            stok = new StringTokenizer(prtvStr, "\n");

            while (stok.hasMoreTokens())
            {
                String line = stok.nextToken();

                if (line.indexOf("bytes/sector") > 0)
                {
                    StringTokenizer bytes = new StringTokenizer(line);
                    if (bytes.countTokens() >= 2)
                    {
                        tmpstr = bytes.nextToken();
                        String bytesPerSector_ = bytes.nextToken();
                        bytesPerSector = Long.parseLong(bytesPerSector_);
                    }
                }
                else if (!line.startsWith("*"))
                {
                    int swapPart = 0;
                    space = 0;
                    String partId = new String();

                    StringTokenizer partToker = new StringTokenizer(line);

                    int tokCount = partToker.countTokens();

                    // Partition rows with six or more columns give the partition number and, in
                    // the fifth column, the sector count. Slice 2 gets no volume.
                    if (partToker.countTokens() >= 6)
                    {
                        partId = partToker.nextToken();

                        if (partId.equals("2"))
                        {
                            continue;
                        }

                        tmpstr = partToker.nextToken(); /* tag */
                        tmpstr = partToker.nextToken(); /* flags */
                        tmpstr = partToker.nextToken(); /* first sector */
                        tmpstr = partToker.nextToken(); /* sector count */
                        try
                        {
                            isize = Long.parseLong(tmpstr);
                        }
                        catch(NumberFormatException e)
                        {
                            isize = 0;
                        }
                    }

                    // A slice is swap when "<disk>s<n>" occurs in swapDevices, e.g. c0t0d0s1
                    // inside /dev/dsk/c0t0d0s1.
                    if (swapDevices.indexOf(disk + "s" + partId) >= 0)
                    {
                        swapPart = 1;

                        /*
                         * Free blocks of this swap slice, as reported by 'swap -l'.
                         */
                        prtCmdStr = new StringBuffer("/usr/sbin/swap ");
                        // awk selects the swap -l rows containing the slice name and prints their
                        // fifth column, the free blocks.
                        prtCmdStr.append("-l | ");
                        prtCmdStr.append("/usr/bin/awk ");
                        prtCmdStr.append("'/");
                        prtCmdStr.append(disk);
                        prtCmdStr.append("s");
                        prtCmdStr.append(partId);
                        prtCmdStr.append("/ {print $5}'");

                        try
                        {
                            tmpstr = sTelnet.sendTelnetCommand(prtCmdStr.toString(),
                                                               30000).trim();
                            swapSpace = Long.parseLong(tmpstr);
                        }
                        catch(STCommunicationException e)
                        {
                            if (tracer.isSevere())
                                tracer.exceptionESM(this, Level.SEVERE,
                                                    ("Failed to collect freespace for " + disk + "s" +
                                                         partId),
                                                    e);
                            tracer.exiting(this);
                            throw e;
                        }
                        catch(NumberFormatException e)
                        {
                            swapSpace = 0;
                        }
                        // Worked example: 1048576 free blocks * 512 bytes/sector / 1024 = 524288
                        // KB. Non-swap slices report 0, since space is reset for each slice.
                        space = swapSpace * bytesPerSector / 1024;
                    }

                    // Status is 1 when the row has a seventh column or fstyp gives any reply other
                    // than one starting Unknown or "fstyp:"; those two replies give status 2.
                    if (tokCount >= 7)
                    {
                        // the slice lists a mount directory
                        status = "1";
                    }
                    else {
                        /*
                         * Check if it's formatted?
                         * Do a 'fstyp' and see if it returns error...
                         */
                        StringBuffer fstypCmd = new StringBuffer("/usr/sbin/fstyp ");
                        fstypCmd.append("/dev/rdsk/");
                        fstypCmd.append(disk);
                        fstypCmd.append("s");
                        fstypCmd.append(partId);

                        try
                        {
                            String fstypOut = sTelnet.sendTelnetCommand(fstypCmd.toString(),
                                30000);

                            if (fstypOut.startsWith("Unknown") || fstypOut.startsWith("fstyp:"))
                            {
                                status = "2";
                            }
                            else
                            {
                                status = "1";
                            }
                        }
                        catch (STCommunicationException e)
                        {
                            if(tracer.isSevere())
                            {
                                tracer.exceptionESM(this, Level.SEVERE,
                                    "Failed to collect volume status.", e);
                            }
                            tracer.exiting(this);
                            throw e;
                        }
                    }

                    // Capacity in KB is sectors times bytes per sector over 1024, so 28684425 *
                    // 512 / 1024 = 14342212.
                    long capacity = isize * bytesPerSector / 1024;
                    name = diskName + "s" + partId;
                    volname = "/dev/dsk/" + name;
                    // Both lookups must succeed. The disk is a diskMap key by construction, and
                    // the slice needs a diskchunkMap entry from collectDiskChunkInfo.
                    String diskvalue = diskMap.get(diskName).toString();
                    String chunkId = diskchunkMap.get(name).toString();
                    // The volume id is "1~Volume~<disk id>~/dev/dsk/<disk>s<n>". It is stored in
                    // volumeMap under the /dev/dsk path that collectFileSystemInfo,
                    // collectShareInfo and collectMountPointInfo look up.
                    volvalue = new StringBuffer();
                    volvalue.append(hierType);
                    volvalue.append("~");
                    volvalue.append("Volume");
                    volvalue.append("~");
                    volvalue.append(diskvalue);
                    volvalue.append("~");
                    volvalue.append(volname);

                    volumeMap.put(volname, volvalue);

                    // volume record followed by its disk chunk association
                    valbuffer = new StringBuffer();
                    valbuffer.append((new StringBuffer()).append("\"").append("Type").append("=").toString());
                    valbuffer.append((new StringBuffer()).append("Volume").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("Id").append("=").append(volvalue).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("Name").append("=").append(host).append("::").append(volname).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("CapacityKB").append("=").append(capacity).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("FreeSpaceKB").append("=").toString());
                    valbuffer.append((new StringBuffer()).append(space).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("HierType").append("=").append(hierType).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("LId").append("=").append(volname).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("DiskChunkCount").append("=1").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());
                    valbuffer.append((new StringBuffer()).append("\"").append("Status").append("=").append(status).toString());
                    valbuffer.append((new StringBuffer()).append("\"").append(",").toString());

                    // Swap slices get VolumeTypeDesc SWAP_Volume and VolumeType 1000; other slices
                    // get VolumeType 1.
                    if (swapPart != 0)
                    {
                        valbuffer.append((new StringBuffer()).append("\"").append("VolumeTypeDesc").toString());
                        valbuffer.append((new StringBuffer()).append("=SWAP_Volume").append("\"").toString());
                        valbuffer.append(",");
                        valbuffer.append((new StringBuffer()).append("\"").append("VolumeType").toString());
                        valbuffer.append((new StringBuffer()).append("=").append("1000").append("\"").toString());
                        valbuffer.append(",");
                    }
                    else {
                        valbuffer.append((new StringBuffer()).append("\"").append("VolumeType").append("=").toString());
                        valbuffer.append((new StringBuffer()).append("1").append("\"").toString());
                        valbuffer.append(",");
                    }

                    valbuffer.append(";");

                    // The DiskChunk association follows the volume record and links it to its one
                    // slice.
                    valbuffer.append((new StringBuffer()).append("\"").append("Type").append("=").toString());
                    valbuffer.append((new StringBuffer()).append("DiskChunk").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append(",").append("\"").toString());
                    valbuffer.append((new StringBuffer()).append("Id").append("=").append(chunkId).append("\"").toString());
                    valbuffer.append((new StringBuffer()).append(",").append(";").toString());

                    // This call runs once for every slice line of prtvtoc output and submits that
                    // slice's record.
                    String status_ = rdb.addVolume(valbuffer.toString());

                    if (!status_.equals(ESMResult.SUCCESS.toString()))
                    {
                        if (status_.equals(RSResult.FAILURE_IO.toString()))
                        {
                            if (tracer.isSevere()) {
                                tracer.severeESM(this, "Failure creating/opening file.");
                            }
                            tracer.exiting(this);
                            return RSResult.FAILURE_COLLECTION;
                        }
                        else if (status_.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
                        {
                            if (tracer.isSevere()) {
                                tracer.severeESM(this, "Failure attaching data stream to rdb.");
                            }
                            tracer.exiting(this);
                            return RSResult.FAILURE_COLLECTION;
                        }
                        else if (status_.equals(RSResult.FAILURE_NOMEM.toString())) {
                            if (tracer.isSevere()) {
                                tracer.severeESM(this, "Memory allocation error.");
                            }
                            tracer.exiting(this);
                            return RSResult.FAILURE_NOMEM;
                        }
                }
                }
            }
        }

        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    /**
     * Writes one "Available Soft Partition Space" volume (VolumeType 2000) for each slice or
     * volume that holds soft partitions. Its capacity is the total size minus the summed partition
     * sizes, and each record is followed by the association to its parent chunk or volume. All
     * records go in one addVolume call, even as an empty string.
     */
    private ESMResult gatherAvailableSpace(Hashtable usedSpace,
                                           Hashtable availableSpace) {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Collecting SVM AvailableSpace information", Level.FINE);
        StringBuffer recordBuffer = new StringBuffer();
        Iterator volNames = usedSpace.keySet().iterator();
        while (volNames.hasNext()) {
            String volName = (String)volNames.next();
            // Values are Doubles summed by gatherSDSOtherInfo.
            double usedByVolume = ((Double)usedSpace.get(volName)).doubleValue();
            StringBuffer esmId = new StringBuffer();
            int diskChunkCount = 0;
            int volCount = 0;
            String type = new String();
            StringBuffer parentValue = new StringBuffer();
            String parentID = new String();
            double capacity = 0.0;
            String idValue;
            // Keys without "/dev" are slice names, whose total size comes from diskchunkCaps. Keys
            // containing it are volume paths, whose size comes from availableSpace.
            if (volName.indexOf("/dev") < 0) {
                // do disk chunk stuff
                // Calculate used disk chunk available space
                capacity = Double.parseDouble(this.diskchunkCaps.get(volName).toString());
                capacity = capacity - usedByVolume;
                idValue = "dSoftPartAvailSpace_" + volName;
                // Generate ESM ID
                esmId = generateEsmId("Volume", "sun", "slvm", "assigned", hostid + "~" + idValue);

                diskChunkCount = 1;
                volCount = 0;
                type = "DiskChunk";
                // The disk is the text before the first 's', e.g. c1t0d0s4 gives c1t0d0. Its
                // diskMap id builds the parent chunk id in the format collectDiskChunkInfo uses.
                String volNamePart = volName.substring(0, volName.indexOf("s"));
                String diskId = this.diskMap.get(volNamePart).toString();
                // parent volume count
                parentValue.append("1");
                parentValue.append("~");
                // parent type
                parentValue.append("DiskChunk");
                parentValue.append("~");
                // parent id
                parentValue.append(diskId + "~");
                parentValue.append(volName);
            } else {
                // Calculate used partition available space
                String totalPartSpace = availableSpace.get(volName).toString();
                // A non-numeric size leaves capacity at 0.
                try {
                    capacity = Double.parseDouble(totalPartSpace) - usedByVolume;
                } catch (NumberFormatException e) {
                    // capacity stays 0
                }
                idValue = "dSoftPartAvailSpace_" + volName;
                esmId = generateEsmId("Volume", "sun", "slvm", "assigned", hostid + "~" + idValue);

                // track vol ids
                this.volumeMap.put(idValue, esmId);


                diskChunkCount = 0;
                volCount = 1;
                type = "Volume";
                // parent id
                if (this.volumeMap.containsKey(volName)) {
                    parentValue.append(this.volumeMap.get(volName).toString());
                } else {
                    // A parent volume not seen before gets an id generated from "<hostid>~<path>"
                    // and is registered in volumeMap, the same way the SVM gatherers do it.
                    parentValue = generateEsmId("Volume", "sun", "slvm",
                                                "assigned", hostid + "~" + volName);
                    this.volumeMap.put(volName, parentValue);
                }
            }
            recordBuffer.append("\"");
            recordBuffer.append(new StringBuffer().append("Type")
                                .append("=").append("Volume").toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Id")
                                .append("=").append(esmId).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Name")
                                .append("=")
                                .append(this.host)
                                .append("::")
                                .append(idValue).toString()
                                );
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("DiskChunkCount")
                                .append("=").append(diskChunkCount).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("SubVolumeCount")
                                .append("=").append(volCount).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append("CapacityKB" + "=");
            // The double is truncated toward zero to whole KB.
            recordBuffer.append(new Double(capacity).longValue());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("VolumeType")
                                .append("=").append("2000").toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("HierType")
                                .append("=").append("1").toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append("VolumeTypeDesc" + "=");
            recordBuffer.append("Available Soft Partition");
            recordBuffer.append(" Space");
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("VolumeManager")
                                .append("=").append(SVM_ID).toString());
            recordBuffer.append("\"" + "," + ";");

            // Each available-space volume is followed by its parent association: a DiskChunk for a
            // slice or a Volume for a metadevice.
            recordBuffer.append(new StringBuffer().append("\"")
                                                       .append("Type")
                                                       .append("=")
                                                       .append(type).toString());
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Id")
                                                       .append("=").append(parentValue).toString());
            recordBuffer.append("\"" + "," + ";");
        }
        // All records go in one call, even an empty string when no soft partitions were found.
        String result = this.rdb.addVolume(recordBuffer.toString());
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(
                              RSResult.FAILURE_ATTACH_STREAM.toString())) {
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

    // From info collected, gather info on a diskset
    private ESMResult gatherDisksetInfo(String disksetName, List diskSet) throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Gathering diskset information", Level.FINE);
        // Capacity is the sum of the set's drives taken from diskCapacity. A drive missing there
        // makes toString throw, and a non-numeric value counts as 0 with a warning.
        long capacity = 0;
        // calculate total capacity
        Iterator disks = diskSet.iterator();
        while (disks.hasNext()) {
            String diskName = disks.next().toString();
            long diskCapacity = 0;
            try {
                // capacity from disk
                diskCapacity = Long.parseLong(this.diskCapacity.get(diskName).toString());
            } catch (NumberFormatException e) {
                if (tracer.isWarning()) {
                    tracer.exceptionESM(this, Level.WARNING, "Using 0 disk capacity for " + diskName, e);
                }
            }
            capacity += diskCapacity;
        }
        long used = 0;
        try {
            // Used space adds the set's slices and its metadb replicas.
            used = gatherDisksetUsedStorage(disksetName);
        } catch (STCommunicationException e) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE, "Failed to get used space for diskset: " + disksetName, e);
            }
            tracer.exiting(this);
            throw e;
        }
        // Free space is the difference, e.g. 100213248 - 50106624 = 50106624 KB.
        long available = capacity - used;

        // get volumes and add them
        StringBuffer volumeBuffer = new StringBuffer();
        StringBuffer volumeCount = new StringBuffer();
        // gatherDisksetVolumeInfo writes the number of matched volumes into volumeCount and
        // returns their Volume associations.
        volumeBuffer.append(gatherDisksetVolumeInfo(disksetName, volumeCount));

        StringBuffer parentId = new StringBuffer();
        // The group id is "1~VolumeGroup~slvm~assigned~<hostid>~<set name>".
        parentId.append("1" + "~");
        parentId.append("VolumeGroup");
        // vol mgr id
        parentId.append(new StringBuffer().append("~")
                        .append("slvm").toString());
        // usage state
        parentId.append(new StringBuffer().append("~").append("assigned").toString());
        // host id
        parentId.append(new StringBuffer().append("~").append(this.hostid).toString());
        // Name
        parentId.append(new StringBuffer().append("~").append(disksetName).toString());
        StringBuffer recordBuffer = new StringBuffer();
        recordBuffer.append(new StringBuffer().append("\"").append("Type").append("=").append("VolumeGroup").toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("Id").append("=").append(parentId).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("VolumeManager").append("=").append(SVM_ID).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("Name").append("=").append(host).append("::").append(disksetName).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("Status").append("=").append("1").toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append("CapacityKB" + "=" + capacity);
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append("FreeSpaceKB" + "=" + available);
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append(new StringBuffer().append("VolumeCount").append("=").append(volumeCount).toString());
        recordBuffer.append("\"" + "," + "\"");
        recordBuffer.append("DiskCount" + "=" + diskSet.size());
        recordBuffer.append("\"" + "," + ";");

        // now add disks
        // get disk info
        disks = diskSet.iterator();
        // Each drive is linked through its diskMap id, the volume associations follow, and
        // everything goes in one addVolumeGroup call.
        while (disks.hasNext()) {
            String diskName = disks.next().toString();
            String diskId = this.diskMap.get(diskName).toString();
            recordBuffer.append("\"" + "Type" + "=" + "Disk");
            recordBuffer.append("\"" + "," + "\"");
            recordBuffer.append(new StringBuffer().append("Id")
                                   .append("=")
                                   .append(diskId)
                                   .toString());
            recordBuffer.append("\"" + "," + ";");
        }
        recordBuffer.append(volumeBuffer);
        // add volume group info
        String result = this.rdb.addVolumeGroup(recordBuffer.toString());
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            } else if (result.equals(
                    RSResult.FAILURE_ATTACH_STREAM.toString())) {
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
    *  Helper method that collects the used storage space in a diskset.
    */
   private long gatherDisksetUsedStorage(String diskset) throws STCommunicationException
   {
      tracer.entering(this);
      ESMOMUtility.traceStatement(this, tracer, "Gathering diskset used space", Level.FINE);

      // create command
      StringBuffer cmd = new StringBuffer();
      // The pipeline keeps metastat lines naming a slice such as c1t0d0s0, drops lines containing
      // ':', takes the first word and removes duplicates. That leaves each slice used by the set's
      // metadevices exactly once.
      cmd.append("/usr/sbin/metastat ").append("-s ").append(diskset);
      cmd.append(" | ").append("/usr/bin/egrep ");
      cmd.append("\"c[0-9]+t[0-9A-F]+d[0-9]+s[0-7]\"");
      cmd.append(" | ").append("/usr/bin/grep ").append("-v \":\"");
      cmd.append(" | ").append("/usr/bin/awk ").append("'{print $1}'");
      cmd.append(" | ").append("/usr/bin/sort ");
      cmd.append("| ").append("/usr/bin/uniq ");

      // send command to get disk chunk info
      StringBuffer dskChunkInfo = new StringBuffer();
      try
      {
         dskChunkInfo.append(sTelnet.sendTelnetCommand(cmd.toString(), 60000));
      }
      catch (STCommunicationException stce)
      {
         if (tracer.isSevere())
         {
            tracer.exceptionESM(this, Level.SEVERE,
                                "Failed to get dischunks for diskset: " + diskset, stce);
         }
         tracer.exiting(this);

         throw stce;
      }

      // accumulate capacities of disk chunks
      StringTokenizer dskChunkTokens = new StringTokenizer(dskChunkInfo.toString());
      String dskChunkName;
      long diskset_used_KB = 0;
      while (dskChunkTokens.hasMoreTokens())
      {
         dskChunkName = dskChunkTokens.nextToken();
         // Each slice must be a diskchunkCaps key. Its KB length is added, and a non-numeric value
         // is skipped.
         String dCapacity = diskchunkCaps.get(dskChunkName).toString();
         try
         {
            diskset_used_KB = diskset_used_KB + Long.parseLong(dCapacity);
         }
         catch (NumberFormatException nfe)
         {
            // capacities that are not numbers are not counted
         }
      }

      // get size of state database replicas and add to used storage
      cmd = new StringBuffer();
      cmd.append("/usr/sbin/metadb ").append("-s ").append(diskset)
         .append(" | ");
      // metadb lines containing '/' describe replicas. awk prints their last two words, the block
      // count and the device, e.g. "8192 /dev/dsk/c1t1d0s7".
      cmd.append("/usr/bin/fgrep ").append("/").append(" | ");
      cmd.append("/usr/bin/awk ").append("'{print $(NF-1),$NF}'");

      String dBaseInfo;
      try
      {
         dBaseInfo = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
      }
      catch (STCommunicationException stce)
      {
         if (tracer.isSevere())
         {
            tracer.exceptionESM(this, Level.SEVERE, "Failed to get state db replica size for " +
                                diskset, stce);
         }
         tracer.exiting(this);

         throw stce;
      }

      StringTokenizer dBaseTokens = new StringTokenizer(dBaseInfo, "\n");

      // add sizes of state database replicas on disks not yet counted
      String dbLine = new String();
      String dName = new String();
      while (dBaseTokens.hasMoreTokens())
      {
         dbLine = new String(dBaseTokens.nextToken());
         // The slice name is the text after the last '/'. A slice already counted is skipped, and
         // the name is appended so that a second replica on the same slice is not added twice.
         dName = dbLine.substring(dbLine.lastIndexOf("/") + 1);

         // if we alreay included this disk, continue
         if (dskChunkInfo.indexOf(dName) >= 0)
            continue;

         dskChunkInfo.append(dName).append("\n");

         // get size and add to used storage
         long dbSize = 0;
         try
         {
            // Replica blocks are halved to KB, so 8192 blocks add 4096.
            dbSize = Long.parseLong(dbLine.substring(0, dbLine.indexOf(" "))) / 2;
         }
         catch (NumberFormatException nfe)
         {
            // sizes that are not numbers are not counted
         }
         diskset_used_KB = diskset_used_KB + dbSize;
      }

      tracer.exiting(this);

      return diskset_used_KB;
   }

   /**
    *   Helper method that collects the volume information for a diskset.
    */
   private String gatherDisksetVolumeInfo(String diskset, StringBuffer volCount)
      throws STCommunicationException
   {
      tracer.entering(this);
      ESMOMUtility.traceStatement(this, tracer, "Gathering diskset volume information",
                                  Level.FINE);

      String volumeInfo = new String();

      // create command
      StringBuffer cmd = new StringBuffer();
      // egrep keeps metastat header lines such as "<set>/d10: Mirror" for the listed kinds.
      // Submirrors match too, so a mirror with two submirrors adds three lines.
      cmd.append("/usr/sbin/metastat ").append("-s ").append(diskset);
      cmd.append(" 2>/dev/null | ").append("/usr/bin/egrep ");
      cmd.append("\": (Mirror|Soft ");
      cmd.append("Partition|RAID|Concat/Stripe|Trans|Submirror)\"");

      // send command to get volume info
      try
      {
         volumeInfo = sTelnet.sendTelnetCommand(cmd.toString(), 30000);
      }
      catch (STCommunicationException stce)
      {
         if (tracer.isSevere())
         {
            tracer.exceptionESM(this, Level.SEVERE, "Failed to get volumes for " + diskset, stce);
         }
         tracer.exiting(this);

         throw stce;
      }

      // build volume entries
      StringBuffer volEntries = new StringBuffer();
      StringTokenizer volTokens = new StringTokenizer(volumeInfo, "\n");
      String volLine = new String();
      String volName = new String();
      String volPath = new String();
      StringBuffer volId;
      volCount.delete(0, volCount.length());       // clear the string buffe
      // The count is the number of matched lines, taken before parsing.
      volCount.append(volTokens.countTokens());    // save volume count
      while (volTokens.hasMoreTokens())
      {
         volLine = new String(volTokens.nextToken());

         // determine volume name and device path
         volumeInfo = new String(volLine.substring(volLine.indexOf("/"),
                                                   volLine.indexOf(":")));

         // The name runs from the first '/' to the first ':', e.g. "/d10", which gives the path
         // /dev/md/<set>/dsk/d10. A line without '/' would make substring throw.
         volName = volumeInfo;
         volPath = new String("/dev/md/" + diskset + "/dsk" + volName);

         // determine volume id (create one if none exists)
         StringBuffer volId2 = new StringBuffer();
         volumeInfo = new String();
         volId = new StringBuffer();

         // A volume already seen keeps its id. Otherwise one is generated from "<hostid>~<path>"
         // and stored as a String, which readers handle because they call toString.
         if (null == volumeMap.get(volPath))
         {
            volId2.append(hostid).append("~").append(volPath);
            volId = generateEsmId("Volume", "sun",
                                  "slvm", "assigned",
                                  volId2.toString());
            volumeMap.put(volPath, volId.toString());
         }
         else
            volId.append(volumeMap.get(volPath).toString());

         // block parameters
         volEntries.append("\"").append("Type").append("=")
            .append("Volume").append("\"").append(",")
            .append("\"").append("Id").append("=").append(volId)
            .append("\"").append(",").append(";");
      }

      tracer.exiting(this);

      return volEntries.toString();
   }

   /**
    *  Helper method for gathering mirror/volume information for SVM.
    */
   // Parameters:
   // 1. mirror line - the awk output line that refers to this mirrored volume
   // 2. all metastat ouptut
   // 3. diskset we are currently processing
   // 4. hashtable of volume paths and sizes
   private ESMResult gatherSDSMirrorInfo(String metaAw, StringBuffer metastatBuffer, String diskset,
				                              Hashtable vCapList)
   {
      tracer.entering(this);
      ESMOMUtility.traceStatement(this, tracer, "Gathering SVM mirrored volume information",
                                  Level.FINE);

      // metaAw is a summary line from parseDiskset, "Mirror 101 <device> <size KB> <submirror>
      // ...", so words 0 to 3 are fixed and submirror names start at index 4. metastatBuffer is
      // the whole parsed text, in which each submirror has a "Submirror <device> <size>
      // Stripe|Concat <slices>" line.
      int chunkCount = 0;
      int subVolumeCount = 0;

      // split the mirror awk output line and store it in a String array
      String symMirrorAwkArray[];	// Text parsed from the mirror awk output line
      StringTokenizer line = null;

      // tokenize the awk line into words and store (unknown size)
      line = new StringTokenizer( metaAw );
      int numWords = line.countTokens();
      symMirrorAwkArray = new String[numWords];

      for( int index = 0; line.hasMoreTokens(); index++ ){
         symMirrorAwkArray[index] = new String( line.nextToken() );
      }
      
      StringBuffer subVolumes = new StringBuffer();

      String volType = new String();

      String submirror = new String();
            
      // get the remaining words / subvolumes (if any)
      int token = 4;
      while ( token < numWords )
      {
	 submirror = symMirrorAwkArray[token];

	 Pattern patternSubMirror = null;
	 Matcher matcherSubMirror = null;

	 // compile the submirror pattern and apply it across the metastat output
	 String patSubMirror = new String("^Submirror " + submirror + " (.*)$");
	 // The submirror name goes into the pattern unescaped and is matched at a line start in
	 // MULTILINE mode; the first matching line is used.
	 patternSubMirror = Pattern.compile( patSubMirror, Pattern.MULTILINE );
	 matcherSubMirror = patternSubMirror.matcher( metastatBuffer.toString() );

	 if ( matcherSubMirror.find() )
	 {
	    String subMirror = matcherSubMirror.group();
	    // A submirror line containing Stripe makes the mirror type 110, otherwise 101. With
	    // several submirrors the last match decides, and with none volType stays empty.
	    if (subMirror.indexOf("Stripe") >= 0)
	    {
	       // striped
	       volType = new String("110");
	    }
	    else
	    {
	       // not striped
	       volType = new String("101");
	    }
	 
	    // Token the line and store in an array
	    StringTokenizer line2 = null;
	    line2 = new StringTokenizer( subMirror );
	    int numWords2 = line2.countTokens(); 
	    String symMirrorLine[] = new String[numWords2];

	    for( int index2 = 0; line2.hasMoreTokens(); index2++ ){
	       symMirrorLine[index2] = new String( line2.nextToken() );
	    }
	 
	    // process the subvolumes
	    int subToken = 4;
	    // Components start at index 4 of the submirror line, after the layout word.
	    while ( subToken < numWords2 )
	    {
	       String subVol = symMirrorLine[subToken];
	       StringBuffer subVolType = new StringBuffer();
	       StringBuffer subVolId = new StringBuffer();

	       // strip volume path to get the name
	       String subVolName = subVol.substring(subVol.lastIndexOf("/") + 1);

	       // Names like d12 are metadevices and count as subvolumes with /dev/md paths. Anything
	       // else is a slice whose id must be in diskchunkMap.
	       if (Pattern.matches("d[0-9]+", subVolName)) {
		  // subtype is a volume
		  subVolumeCount++;
		  subVolType = new StringBuffer("Volume");

		  // create volume path (without a diskset, there is no set name in path)
		  String svPath = new String();
		  if ( diskset.length() > 0)
		     svPath = new String("/dev/md/" +
					 diskset + "/dsk/" + subVolName);
		  else
		     svPath = new String("/dev/md/dsk/" + subVolName);
	    
		  if (volumeMap.containsKey(svPath))
		     subVolId = new StringBuffer(volumeMap.get(svPath).toString());
		  else
		  {
		     // create volume id
		     StringBuffer printableValue = new StringBuffer();
		     printableValue.append(hostid).append("~").append(svPath);
		     subVolId = generateEsmId("Volume", "sun",
					      "slvm", "assigned",
					      printableValue.toString());
		     volumeMap.put(svPath,subVolId);
		  }
	       }
	       else
	       {
		  // subtype is a diskchunk
		  chunkCount++;
		  subVolType = new StringBuffer("DiskChunk");
      
		  // get diskchunk id
		  subVolId.append(diskchunkMap.get(subVol).toString());
	       }

	       // block parameters
	       subVolumes.append("\"").append("Type").append("=")
		  .append(subVolType).append("\"").append(",")
		  .append("\"").append("Id").append("=")
		  .append(subVolId).append("\"").append(",")
		  .append(";");
	       
	       subToken++;
	    }	
	 }
	 token++;
      }

      // get type and id of mirror volume
      // create volume path (without a diskset, there is no set name in path)
      String volNout = new String(symMirrorAwkArray[2]);
      // Inside a set the path uses the part after the last '/', giving /dev/md/<set>/dsk/d10.
      // Outside a set the whole device text is appended, e.g. /dev/md/dsk/d10.
      String volName2 = volNout.substring(volNout.lastIndexOf("/") + 1);
      String volPath2 = new String();
      if ( diskset.length() > 0)
	 volPath2 = new String("/dev/md/" + diskset +
                              "/dsk/" + volName2);
      else
	 volPath2 = new String("/dev/md/dsk/" + volNout);
      
      StringBuffer mirrorId = new StringBuffer();
      if (volumeMap.containsKey(volPath2))
	 mirrorId = new StringBuffer(volumeMap.get(volPath2).toString());
      else
      {
	 StringBuffer printableValue2 = new StringBuffer();
	 printableValue2.append(hostid).append("~").append(volPath2);
	 mirrorId = generateEsmId("Volume", "sun",
				  "slvm", "assigned",
				  printableValue2.toString());
	 volumeMap.put(volPath2, mirrorId);
      }
      
      // get volume size from metastat
      vCapList.put(volPath2, symMirrorAwkArray[3]);
      
      // determine if this is a swap volume
      String volTypeDesc = new String();
      // The size text has just gone into vCapList, which gatherAvailableSpace reads when soft
      // partitions sit on this mirror. A mirror listed among the swap devices becomes VolumeType
      // 1000 with SWAP_Volume.
      if (swapDevices.indexOf(volPath2) >= 0)
      {
	 volTypeDesc = new String("SWAP_Volume");
	 volType = new String("1000");
      }
      
      // block parameters
      StringBuffer volume = new StringBuffer();
      // The size is double text such as "1048576.0" from parseDiskset, and longValue truncates it
      // to 1048576. Subvolume and chunk associations follow the record.
      volume.append("\"").append("Type").append("=")
	 .append("Volume").append("\"").append(",")
	 .append("\"").append("Id").append("=")
	 .append(mirrorId).append("\"").append(",")
	 .append("\"").append("Name").append("=").append(host)
	 .append("::").append(volPath2).append("\"").append(",")
	 .append("\"").append("CapacityKB").append("=")
	 .append(new Double(symMirrorAwkArray[3]).longValue())
	 .append("\"").append(",")
	 .append("\"").append("VolumeType").append("=")
	 .append(volType).append("\"").append(",")
	 .append("\"").append("VolumeTypeDesc").append("=")
	 .append(volTypeDesc).append("\"").append(",")
	 .append("\"").append("DiskChunkCount").append("=")
	 .append(chunkCount).append("\"").append(",")
	 .append("\"").append("SubVolumeCount").append("=")
	 .append(subVolumeCount).append("\"").append(",")
	 .append("\"").append("VolumeManager").append("=")
	 .append(SVM_ID).append("\"").append(",")
	 .append(";").append(subVolumes);

      String status = new String(rdb.addVolume(volume.toString()));

      if (!status.equals(ESMResult.SUCCESS.toString()))
      {
	 if (status.equals(RSResult.FAILURE_IO.toString()))
	 {
	    if (tracer.isSevere())
	    {
	       tracer.severeESM(this, "Failed to create/open file.");
	    }
	    tracer.exiting(this);
	    return RSResult.FAILURE_COLLECTION;
	 }
	 else
	    if (status.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
	    {
	       if (tracer.isSevere())
	       {
		  tracer.severeESM(this, "Failed to attach data stream.");
	       }
	       tracer.exiting(this);
	       return RSResult.FAILURE_COLLECTION;
	    }
	    else
	       if (status.equals(RSResult.FAILURE_NOMEM.toString()))
	       {
		  if (tracer.isSevere())
		  {
		     tracer.severeESM(this, "Memory allocation error.");
		  }
		  tracer.exiting(this);
		  return RSResult.FAILURE_NOMEM;
	       }
      }

      tracer.exiting(this);
      return ESMResult.SUCCESS;
   }


	/*
	 * Gathers the remaining information for an SVM volume, adds the volume
	 * record together with its disk chunk and subvolume entries, and
	 * records the volume size and any soft partition sizes.
	 */
	private ESMResult gatherSDSOtherInfo(String volumeInfo, 
		StringBuffer interfaceID, String diskSetName, 
		Hashtable softPartitionSizesTable, Hashtable volumeSizesTable) {

		tracer.entering(this);
		ESMOMUtility.traceStatement(this, tracer, "Gathering other SVM volume information", 
			Level.FINE);
		// volumeInfo is a parseDiskset summary such as "Stripe 100 d20 1048576.0 c1t0d0s0
		// c1t1d0s0" or "SoftPartition 2002 d30 524288.0 c1t0d0s4": type, type code, device, size
		// in KB, then the components from index 4.
		StringTokenizer st = new StringTokenizer(volumeInfo);
		int i = 0;
		String[] volumeData = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			volumeData[i++] = new String(st.nextToken());
		}
		String diskName = new String();

		StringBuffer diskChunkId=null;

		/*******************************************************
		 *      Variables for the Disk Chunk Element record
		 *******************************************************/
		int diskChunkCount = 0;
		int subVolumeCount = 0; 
		/*******************************************************
		 *      Variables for the Volume Element record
		 *******************************************************/
		StringBuffer volumeRecord = new StringBuffer();
		StringBuffer relatedRecords = new StringBuffer();  // disk chunk and subvolume entries
		StringBuffer tmpRecord;
		StringBuffer vendorSpecificKey4Volume;
	
		// get the disk chunk info
		for (int j = 4;  j < volumeData.length; j++) {
			// A component ending in s and digits is a slice. Its chunk id is rebuilt as
			// "1~DiskChunk~<disk id>~<slice>", the format collectDiskChunkInfo uses, with the disk
			// taken as the text before the last 's'.
			if (Pattern.matches("(.*)s[0-9]+$",volumeData[j])) {
				diskChunkCount++;
				/*******************************************************
				 *      DiskChunk Element Population Section
				 *******************************************************/
				diskName = volumeData[j].substring(0,
					volumeData[j].lastIndexOf("s"));
				diskChunkId = new StringBuffer("1");
				diskChunkId.append("~");
				diskChunkId.append("DiskChunk");
				diskChunkId.append("~"); 
				diskChunkId.append(diskMap.get(diskName).toString());
				diskChunkId.append("~"); 
				diskChunkId.append(volumeData[j]);
				tmpRecord = new StringBuffer();
				tmpRecord.append("\"").
				  append("Type").append("=");
				tmpRecord.append("DiskChunk")
				  .append("\"").append(",").append("\"");
				tmpRecord.append("Id").append("=");
				tmpRecord.append(diskChunkId).append("\"").append(",");
				tmpRecord.append(";");
				relatedRecords.append(tmpRecord);
	
			} else {   // subVolume
				/*******************************************************
				 *      SubVolume Element Population Section
				 *******************************************************/
				String sVolPhysicalPath = new String();
	
				// Other components are metadevices. Inside a set the path uses the name after the
				// last '/' (or the whole name), e.g. /dev/md/<set>/dsk/d21, and outside a set
				// /dev/md/dsk/<name>.
				if (diskSetName.length() > 0) {
					// volume path inside the named diskset
					if (volumeData[j].lastIndexOf("/") > 0) {
						sVolPhysicalPath = new String();
						sVolPhysicalPath = volumeData[j].substring(
							volumeData[j].lastIndexOf("/"));
	
						sVolPhysicalPath = new StringBuffer().append("/dev/md/")
							.append(diskSetName).append("/dsk")
							.append(sVolPhysicalPath).toString();
					} else {
						sVolPhysicalPath = new StringBuffer().append("/dev/md/")
							.append(diskSetName).append("/dsk/")
							.append(volumeData[j]).toString();
					}
				} else {
					 sVolPhysicalPath = new StringBuffer().append("/dev/md/dsk/")
						.append(volumeData[j]).toString();
				}
				subVolumeCount++;
	
				if (volumeMap.containsKey(sVolPhysicalPath))  {
					vendorSpecificKey4Volume = new StringBuffer(
						volumeMap.get(sVolPhysicalPath).toString());
				} else {
					vendorSpecificKey4Volume = generateEsmId("Volume", 
						"sun", 
						"slvm", 
						"assigned", 
						new StringBuffer().append(hostid).append("~")
							.append(sVolPhysicalPath).toString());
					volumeMap.put(sVolPhysicalPath, vendorSpecificKey4Volume);
				}
				relatedRecords.append("\"")
					.append("Type")
					.append("=")
					.append("Volume")
					.append("\"")
					.append(",")
					.append("\"")
					.append("Id")
					.append("=")
					.append(vendorSpecificKey4Volume)
					.append("\"")
					.append(",")
					.append(";");
	
			}

		} // end of loop
		/*******************************************************
		 *      Volume Element Population Section
		 *******************************************************/
		String type = new String(volumeData[0]);
		String volType = new String(volumeData[1]);
		// Set this to the volume's type.  if its not a Mirror or other 
		// special kind, then set volume type description to "".

		if (type.equals("Stripe") || type.equals("Concat") || type.equals("RAID5")) {
			// Plain stripes, concats and RAID5 get an empty VolumeTypeDesc, while SoftPartition
			// keeps its name as the description.
			type = "";
		}

		String physPath = volumeData[2];
		String volumePhysicalPath = new String();

		// Inside a set the device text must contain '/', because the path is built from the part
		// after it.
		if (diskSetName.length() > 0) {
			// volume path inside the named diskset
			volumePhysicalPath = physPath.substring(
			physPath.lastIndexOf("/"));
			volumePhysicalPath = new StringBuffer().append("/dev/md/")
				.append(diskSetName).append("/dsk")
				.append(volumePhysicalPath).toString();
		} else {
			volumePhysicalPath = new StringBuffer().append("/dev/md/dsk/")
					.append(physPath).toString();
		}

		// If it is a dedicated swap device, override the type description and set the new volume type.
		if (swapDevices.indexOf(volumePhysicalPath) >= 0) {
			// Swap metadevices override both the description and the type.
			type = "SWAP_Volume";
			volType = "1000";
		}
	
		if (volumeMap.containsKey(volumePhysicalPath)) {
			vendorSpecificKey4Volume = new StringBuffer(
				volumeMap.get(volumePhysicalPath).toString());
		} else {
			vendorSpecificKey4Volume = generateEsmId("Volume", 
				"sun", 
				"slvm", 
				"assigned", 
				new StringBuffer().append(hostid).append("~")
					.append(volumePhysicalPath).toString());
			volumeMap.put(volumePhysicalPath, vendorSpecificKey4Volume);
		}
		// volume size in KB
		long svmSize = Double.valueOf(volumeData[3]).longValue();
		volumeSizesTable.put(volumePhysicalPath, Long.toString(svmSize));
	
		volumeRecord.append("\"")
			.append("Type")
			.append("=")
			.append("Volume")
			.append("\"")
			.append(",")
	
		.append("\"")
		.append("Id")
		.append("=")
		.append(vendorSpecificKey4Volume)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("Name")
		.append("=")
		.append(new StringBuffer().append(host).append("::")
			.append(volumePhysicalPath))
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("CapacityKB")
		.append("=").append(svmSize)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("VolumeType")
		.append("=").append(volType)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("VolumeTypeDesc")
		.append("=")
		.append(type)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("DiskChunkCount")
		.append("=")
		.append(diskChunkCount)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("SubVolumeCount")
		.append("=")
		.append(subVolumeCount)
		.append("\"")
		.append(",")
	
		.append("\"")
		.append("VolumeManager")
		.append("=").append(SVM_ID)
		.append("\"")
		.append(",")
	
		.append(";");
		volumeRecord.append(relatedRecords);
	
		String result = rdb.addVolume(volumeRecord.toString());
  
		if( !result.equals(ESMResult.SUCCESS.toString()))
		{
			if(result.equals(RSResult.FAILURE_IO.toString()))       // Failed
			{
				if(tracer.isSevere())
				tracer.severeESM(this, "Failed to create/open the file.");
				tracer.exiting(this);
				return(RSResult.FAILURE_COLLECTION);
			} else if(result.equals(RSResult.FAILURE_ATTACH_STREAM.toString()))
			{
				if(tracer.isSevere())
				tracer.severeESM(this, "Failed to attach data stream.");
				tracer.exiting(this);
				return(RSResult.FAILURE_COLLECTION);
			} else if(result.equals(RSResult.FAILURE_NOMEM.toString()))
			{
				if(tracer.isSevere())
					tracer.severeESM(this, "memory allocation error.");
				tracer.exiting(this);
				return(RSResult.FAILURE_NOMEM);
			}
		}


		// For a soft partition the key is the last '~'-separated part of the last related id, for
		// a slice component the slice name such as c1t0d0s4. Sizes add up per key, so partitions
		// of 524288.0 and 1048576.0 on one slice total 1572864.0.
		if (type.equals("SoftPartition")) {
			String relatedVolIds = new String(relatedRecords.toString());
			String vId = new String();
	
			vId = relatedVolIds.substring(relatedVolIds.lastIndexOf("~")+1, 
				relatedVolIds.lastIndexOf("\""));
	
			if (softPartitionSizesTable.containsKey(vId)) {
				double softPartSize = 
					((Double)softPartitionSizesTable.get(vId)).doubleValue() 
						+ Double.parseDouble(volumeData[3]);
				softPartitionSizesTable.put(vId, new Double(softPartSize));
			} else {
				softPartitionSizesTable.put(vId, new Double(volumeData[3]));
			}
		}

		tracer.exiting(this);
		return ESMResult.SUCCESS;
	}

    /**
     * Gather SVM trans metadevice details.
     *
     * @param densitieKB  the metastat line describing the trans metadevice
     * @param md_set_name the disk set name, empty for the local set
     * @param vTocmap     receives the capacity in KB of the trans volume
     *
     * @return ESMResult a flag of whether the collection was successful
     */
    private ESMResult gatherSDSTransInfo(String densitieKB, StringBuffer devicters,
            String md_set_name, Hashtable vTocmap) {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Gathering SVM trans information", Level.FINE);

        // densitieKB is a parseDiskset summary, "Trans 2001 <device> <size> <master> <log>". The
        // log word is missing when no logging device was listed, which leaves five words.
        StringTokenizer stk = new StringTokenizer(densitieKB);

        String[] transinfo = new String[stk.countTokens()]; //trans info
        int k = 0;
        while (stk.hasMoreTokens()) {
            transinfo[k] = new String(stk.nextToken());
            k++;
        }

        /*
         * Fields used from the line:
         * transinfo[2] - trans metadevice name
         * transinfo[3] - capacity in kb
         * transinfo[4] - master device name
         * transinfo[5] - optional log device name
         */
        String trnsdevice = new String(transinfo[4]);
        String metaDevice = new String(transinfo[2]);

        String trnsVolName = new String();
        String transName = "";
        StringBuffer trnsVolEsmid;

        if (md_set_name.length() > 0) {
            // Set name is present !
            transName = metaDevice.substring(metaDevice.lastIndexOf("/"));
            trnsVolName = "/dev/md/" + md_set_name + "/dsk" + (transName);
        } else {
            /* default case */
            trnsVolName = "/dev/md/dsk/" + metaDevice;
        }

        if (volumeMap.containsKey(trnsVolName)) {
            trnsVolEsmid = new StringBuffer(volumeMap.get(trnsVolName).toString());
        } else {
            trnsVolEsmid = generateEsmId("Volume", "sun",
                "slvm", "assigned", hostid + "~" + trnsVolName);
            volumeMap.put(trnsVolName, trnsVolEsmid);
        }
        vTocmap.put(trnsVolName, transinfo[3]);

        //process the master device first.
        int partitionCount = 0;
        int nsubvols = 0;
        String modelName = new String();

        StringBuffer slideData = new StringBuffer();
        if (trnsdevice.matches("(.*)s[0-9]+$")) {
            nsubvols++; //master slice as disk chunk
            modelName = "DiskChunk";
            slideData.append(diskchunkMap.get(trnsdevice));
        } else {
            partitionCount++; //master metadevice as subvolume
            modelName = "Volume";

            String slvmData = null;
            String masterVolName;
            if (md_set_name.length() > 0) {
                // Set name is present !
                if (trnsdevice.lastIndexOf("/") > 0) {
                    slvmData = trnsdevice.substring(trnsdevice.lastIndexOf("/"));
                } else {
                    slvmData = "/" + trnsdevice;
                }

                masterVolName = "/dev/md/" + md_set_name + "/dsk" + (slvmData);
            } else {
                /* default case */
                masterVolName = "/dev/md/dsk/" + trnsdevice;
            }

            if (volumeMap.containsKey(masterVolName)) {
                slideData = new StringBuffer(volumeMap.get(masterVolName).toString());
            } else {
                slideData = generateEsmId("Volume", "sun",
                    "slvm", "assigned", hostid + "~" + masterVolName);
                volumeMap.put(masterVolName, slideData);
            }
        }

        String osadevice = new String();
        String osaType = new String();
        String osaDevName = new String();
        StringBuffer esmidData = new StringBuffer();

        if (transinfo.length > 5) {
            osadevice = new String(transinfo[5]);
            osaDevName = new String(osadevice.substring(osadevice.lastIndexOf("/") + 1));
            if (osaDevName.matches("(.*)d[0-9]+s[0-9]+$")) {
                nsubvols++; //slice as disk chunk
                osaType = "DiskChunk";

                /**
                 * we need to create (or obtain) the required
                 * esm information so we can relate disk chunks
                 * and volumes
                 *
                 * /dev/dsk/c1t0d0s2  -->/dev/dsk/c1t0d0 -->for diskMap
                 *
                 */

                String diskName = new String(osadevice.substring(0, osadevice.lastIndexOf("s")));
                String hostDiskId = diskMap.get(diskName).toString();

                esmidData.append("1");
                esmidData.append("~");
                esmidData.append("DiskChunk");
                esmidData.append("~");
                esmidData.append(hostDiskId);
                esmidData.append("~");
                esmidData.append(osadevice);
            } else {
                partitionCount++; //meta device as subvolume
                osaType = "Volume";
                if (md_set_name.length() > 0) {
                    // Set name is present !
                    String slvmData;
                    slvmData = osadevice.substring(osadevice.lastIndexOf("/"));
                    slvmData = "/dev/md/" + md_set_name + "/dsk" + (slvmData);
                    osadevice = slvmData;
                } else {
                    /* default case */
                    osadevice = "/dev/md/dsk/" + osadevice;
                }

                if (volumeMap.containsKey(osadevice)) {
                    esmidData = new StringBuffer(volumeMap.get(osadevice).toString());
                } else {
                    esmidData = generateEsmId("Volume", "sun",
                        "slvm", "assigned", hostid + "~" + osadevice);
                    volumeMap.put(osadevice, esmidData);
                }
            }
        }

        /**
         * Check if metadevice/s is defined as swap.
         * Assign metatype according to swap
         */
        String metaTypeId = new String();
        if (swapDevices.indexOf(trnsVolName) >= 0) {
            metaTypeId = "1000";
        } else {
            metaTypeId = "2001";
        }

        StringBuffer volumebuffer = new StringBuffer();
        volumebuffer.append("\"");
        volumebuffer.append("Type" + "=");
        volumebuffer.append("Volume" + "\"" + ",");
        volumebuffer.append("\"" + "Id" + "=" + trnsVolEsmid + "\"");
        volumebuffer.append("," + "\"" + "Name" + "=");
        volumebuffer.append(host + "::" + trnsVolName);
        volumebuffer.append("\"" + ",");
        volumebuffer.append("\"" + "CapacityKB" + "=" + transinfo[3] + "\"" + "," + "\"");
        volumebuffer.append("VolumeType" + "=" + metaTypeId);
        volumebuffer.append("\"" + "," + "\"");
        volumebuffer.append("VolumeTypeDesc" + "=TransMetadevice");
        volumebuffer.append("\"" + ",");
        volumebuffer.append("\"" + "DiskChunkCount" + "=" + nsubvols + "\"" + ",");
        volumebuffer.append("\"" + "SubVolumeCount" + "=" + partitionCount + "\"" + ",");

        // Add a VolumeManager key/value pair
        volumebuffer.append("\"" + "VolumeManager" + "=" + SVM_ID);
        volumebuffer.append("\"" + "," + ";");

        volumebuffer.append("\"" + "Type" + "=" + modelName + "\"" + ",");
        volumebuffer.append("\"" + "Id" + "=" + slideData + "\"" + ",");
        volumebuffer.append(";");

        if (osadevice.length() > 0) {
            // need another key/value pair here
            volumebuffer.append("\"" + "Type" + "=" + osaType + "\"" + ",");
            volumebuffer.append("\"" + "Id" + "=" + esmidData + "\"" + ",");
            volumebuffer.append(";");
        }

        String result = rdb.addVolume(volumebuffer.toString());
        if (!result.equals(ESMResult.SUCCESS.toString())) {
            if (result.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }
            else if (result.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data stream.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_COLLECTION;
            }
            else if (result.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "memory allocation error.");
                }
                tracer.exiting(this);
                return RSResult.FAILURE_NOMEM;
            }
        }
        tracer.exiting(this);
        return ESMResult.SUCCESS;
    }

    /**
     * Obtain a filesystem ESM id
     * @param fsName      fs mount point
     * @param fsPath      fs path
     * @param fsType      fs type
     * @param fileDevice  fs volume
     * @return            the esm id
     * @throws STCommunicationException Communication Exception
     */
    private String getFilesystemEsmId(String fsName, String fsPath,
            String fsType, String fileDevice) throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Gathering filesystem esmid",
                Level.FINE);

        /* Read the tag file placed at the root of the file system */
        StringBuffer fstag = new StringBuffer("/usr/bin/cat " + fsPath + "/");
        fstag.append(".esm_fs_tag" + " 2>/dev/null");
        String semiuniqueid =  new String();
        String rems = null;

        try {
            rems = sTelnet.sendTelnetCommand(fstag.toString(), 30000);
        } catch (STCommunicationException stce) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to get filesystem tag", stce);
            }
            tracer.exiting(this);
            throw stce;
        }

        if (rems.length() > 0) {
            int index = rems.toString().indexOf("\n");

            // keep only the first line of the output
            if (0 > index) {
                semiuniqueid = rems.toString().trim();
            }
            else {
                semiuniqueid = rems.substring(0, index).trim();
            }
        }

        // this will bring you the device name of the FS
        String volume = new String();
        StringBuffer volumeStr = new StringBuffer("/usr/sbin/df " +
            fsName + " | ");
        volumeStr.append("/usr/bin/awk " +
            "'{ print $2 }' | ");
        volumeStr.append("/usr/bin/cut " +
            "-d'(' -f2");

        try {
            volume = sTelnet.sendTelnetCommand(volumeStr.toString(), 30000);
        } catch (STCommunicationException stce) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to get volume" + " for filesystem: " + fsName,
                    stce);
            }
            tracer.exiting(this);
            throw stce;
        }

        // extract out just the device name
        if (0 < volume.indexOf(")")) {
            volume = volume.substring(0, volume.indexOf(")"));
        }
        volume = volume.trim();

        StringBuffer fsdata = new StringBuffer();
        fsdata.append("1" + "~");
        fsdata.append("Filesystem");
        fsdata.append("~" + "unknown");
        fsdata.append("~" + fsType + "~");
        fsdata.append(hostid + "~" + volume);

        if (!semiuniqueid.equals("")) {
            // register the generated id as alias of the tag id
            ESMResult result = addAlias("FileSystem", semiuniqueid, fsdata.toString());
            if ('S' != result.getSeverity()) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to add alias");
                }
                tracer.exiting(this);
                return "";
            }
            else {
                return semiuniqueid;
            }
        } else {
            tracer.exiting(this);
            return fsdata.toString();
        }
    }

    /**
     * Find the samfile systems on this host and return the partitions
     * under this samfs.
     * @return String
     * @throws STCommunicationException  Communication Exception
     */
    private String getSamFsList() throws STCommunicationException {
        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer, "Gathering SAMFS disk list",
                Level.FINE);

        StringBuffer samFsdata = new StringBuffer();
        String samFilesystems = new String();
        StringBuffer samStr = new StringBuffer("/usr/sbin/df " +
            "-k -l -Fsamfs | ");
        samStr.append("/usr/bin/fgrep " +
            "-v Filesystem | ");
        samStr.append("/usr/bin/awk " +
            "'{ print $1 }'");

        try {
            samFilesystems = sTelnet.sendTelnetCommand(samStr.toString(), 30000);
        } catch (STCommunicationException stce) {
            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                    "Failed to get samfs filesystems", stce);
            }
            tracer.exiting(this);
            throw stce;
        }
        if (samFilesystems.length() == 0) {
            return "";
        }
        samFilesystems = samFilesystems + "\n";

        String partition = new String();
        samFsdata.append(samFilesystems);
        StringTokenizer fillst = new StringTokenizer(samFilesystems);

        while (fillst.hasMoreTokens()) {
            String nextsamfs = new String(fillst.nextToken());

            StringBuffer partitionsb = new StringBuffer("/opt/LSCsamfs/sbin" + "/samfsinfo " +
                nextsamfs + " 2>/dev/null | ");
            partitionsb.append("/usr/bin/egrep " +
                "-v \"(^ord|:)\"");

            try {
                partition = sTelnet.sendTelnetCommand(partitionsb.toString(), 30000);
            } catch (STCommunicationException stce) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                        "Failed to get partitions for samfs fs: " +
                        nextsamfs, stce);
                }
                tracer.exiting(this);
                return samFsdata.toString();
            }
            if (partition.length() == 0) {
                return samFsdata.toString();
            }

            StringTokenizer parttk = new StringTokenizer(partition,
                "\n");

            while (parttk.hasMoreTokens()) {
                String temp = parttk.nextToken();
                int i = temp.lastIndexOf('/');
                if (i > 0) {
                    temp = temp.substring(i + 1);
                    temp = temp.substring(0, temp.lastIndexOf('s'));
                    samFsdata.append("\n" + temp +
                        "\n");
                }
            }
        }

        tracer.exiting(this);
        return samFsdata.toString();
    }

    private String getSDSDiskList() throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Gathering diskset information", Level.FINE);

        String sdsDiskText = new String();
        StringBuffer diskCmd = new StringBuffer();

        diskCmd    .append("/usr/sbin/metaset ")
        .append(" | ")
        .append("/usr/bin/grep ")
        .append("-v '^Host' | ")
        .append("/usr/bin/grep ")
        .append(".");


        String sdsListing;

        try {
                sdsListing = sTelnet.sendTelnetCommand(diskCmd.toString(),
                        30000);
        } catch (STCommunicationException thisException) {

                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                                    "Failed to get metaset info",
                                    thisException);

                tracer.exiting(this);

                throw thisException;
        }


        if (sdsListing.startsWith("metaset:")) {
            return "";
        }

        // parse out the information from the metaset output
        StringTokenizer st = new StringTokenizer(
                        sdsListing, "\n");

        boolean diskInfoLine = false;

        while (st.hasMoreTokens()) {
                String diskLine = st.nextToken();
                if (diskLine.startsWith("Set name")) {
                        diskInfoLine = false;
                        continue;
                } else if (diskLine.startsWith("Driv")) {
                        diskInfoLine = true;
                        continue;
                } else if (diskInfoLine) {
                        sdsDiskText += "\n";
                        sdsDiskText +=
                                diskLine.substring(0, diskLine.indexOf(' '));
                        sdsDiskText += "\n";
                }
        }

        tracer.exiting(this);

        return sdsDiskText;
    }

    private long getSectorCount(String diskEntry, String substr)
        throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Gathering disk sector count", Level.FINE);

        long sectors = 0;

    // get the stat and slice info from the current diskEntry
        StringTokenizer entry = new StringTokenizer(substr);

        if (entry.countTokens() >= 6) {

                String slice = entry.nextToken().trim();

        // skip slice 2 as it is always the whole disk
                if (!slice.equals("2")) {
                    entry.nextToken(); // skip tag
                    entry.nextToken(); // skip flag;
                    entry.nextToken(); // skip start CYL;
                    sectors = Long.parseLong(entry.nextToken());

                    if (swapDevices.indexOf("/dev/dsk/" + diskEntry + "s" +
                        slice + "\n") >= 0) {
                        sectors = 0; // swap devices are not counted
                    } else {
                        StringBuffer fsCmd = new StringBuffer(
                                "/usr/sbin/fstyp " + "/dev/rdsk/");

                        fsCmd.append(diskEntry)
                                .append("s")
                                .append(slice);

                        String headingText = new String();

                        try {

                                headingText =
                                        sTelnet.sendTelnetCommand(fsCmd.toString(),
                                30000);
                        } catch (STCommunicationException thisException) {

                                if (tracer.isSevere())
                                        tracer.exceptionESM(this, Level.SEVERE,
                                                        "Failed to get filesystem type info",
                                                        thisException);

                                tracer.exiting(this);

                                throw thisException;
                        }

                        // slices holding a known file system are not counted
                        if (!headingText.startsWith("Unknown")) {
                            sectors = 0;
                        }
                    }
        }
    }

        tracer.exiting(this);

        return sectors;
    }

    private StringBuffer getVolumeMgrTuple(String mgrName, String mgrVersion,
            String mgrId)
    throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Getting volume manager info", Level.FINE);

        StringBuffer volumeManagerTuple = new StringBuffer();
        String mgrVersion2 = new String();
        String mgrVersion3 = new String();

        StringBuffer pkgCmd =
                new StringBuffer("/usr/bin/pkginfo " +
                new StringBuffer("-x ")
        .append(mgrName).toString());

        String pkgCmdText = new String();

        try {
                pkgCmdText = sTelnet.sendTelnetCommand(pkgCmd.toString(),
                        30000);
        } catch (STCommunicationException thisException) {

                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to get package version", thisException);

                tracer.exiting(this);

                throw thisException;
        }

        if (!pkgCmdText.startsWith("ERROR:")) {
                        StringTokenizer currentVersion = new StringTokenizer(
                                        pkgCmdText, "\n");

            // parse out the version string
                    try {
                        currentVersion.nextToken();
                        mgrVersion3 = currentVersion.nextToken(")" + "\n");

                        if (currentVersion.hasMoreTokens())
                            mgrVersion3 = currentVersion.nextToken();

                        mgrVersion2 = mgrVersion3.trim();
                    } catch (NoSuchElementException handled) {
                        mgrVersion2 = "";
                    }

                        volumeManagerTuple =
                                new StringBuffer("\"")
                                .append("Type").append('=')
                                .append("VolumeManager")
                                .append("\"")
                                .append(",");
                        volumeManagerTuple
                                .append("\"")
                                .append("Id").append('=')
                                .append(mgrName)
                                .append("\"");

                        volumeManagerTuple
                                .append(",")
                                .append("\"")
                                .append("IdType")
                                .append('=').append(mgrId)
                                .append("\"")
                                .append(",");
                        volumeManagerTuple.append("\"")
                                .append("VolumeMgrName").append('=')
                                .append(mgrVersion)
                                .append("\"").append(",").append("\"")
                                .append("VolumeMgrVersion").
                                append('=').append(mgrVersion2)
                                .append("\"").append(",");

        // terminate the tuple
                        volumeManagerTuple.append(";");

        // remember the id type of each volume manager found
                        volMgrMap.put(mgrName, mgrId);
        }

        tracer.exiting(this);

        return volumeManagerTuple;

    }

    private String getVxvmChunkEsmid(String diskName, String volumeName) {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
            "Generating vxvm chunk esmid", Level.FINE);

        StringBuffer esmidBuf = new StringBuffer("1");

        esmidBuf.append("~")
            .append("DiskChunk")
            .append("~")
            .append("1")
            .append("~")
            .append("Volume")
            .append("~")
            .append("veritas")
            .append("~")
            .append("vxvm")
            .append("~")
            .append("custom")
            .append("~")
            .append(diskName)
            .append("~")
            .append(volumeName);

        tracer.exiting(this);

        return esmidBuf.toString();
    }

    private String getVxvmDiskList() throws STCommunicationException {

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Gathering disk sector count", Level.FINE);

        String diskCmd = new String();

    // get a list of disks in the configuration
        StringBuffer vxdListCmd =
                        new StringBuffer("/usr/sbin/vxdisk ");

        StringBuffer vxdMkCmd =
                        new StringBuffer(
                        "-o alldgs list | ");
        vxdMkCmd.append("/usr/bin/fgrep ");

        vxdMkCmd.
                        append("\"online\" | ");
        vxdListCmd.append(vxdMkCmd);

        vxdMkCmd = new StringBuffer(
                        "/usr/bin/cut ");
        vxdMkCmd.append("-ds -f1 | ");
        vxdListCmd.append(vxdMkCmd);
       vxdListCmd.append("/usr/bin/fgrep ").append("-v \"-\"");

        try {
                diskCmd =
                        sTelnet.sendTelnetCommand(vxdListCmd.toString(),
                        30000);
        } catch (STCommunicationException thisException) {

                if (tracer.isSevere())
                    tracer.exceptionESM(this, Level.SEVERE,
                                    "Failed to get vxdisk list", thisException);

                tracer.exiting(this);

                throw thisException;
        }

        tracer.exiting(this);

        return diskCmd;
    }

    private ESMResult parseDeviceInfo(StringBuffer mdMap,
        String outputPath, Hashtable volumeGroups, Hashtable physicalVolumes)
        throws IllegalArgumentException {

        if (null == mdMap)
            throw new IllegalArgumentException("null values illegal");

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                                    "Parsing SVM Volume Info", Level.FINE);

        ESMResult rc = ESMResult.SUCCESS;

        StringTokenizer md = new StringTokenizer(mdMap.toString(), "\n");

        while (md.hasMoreTokens()) {
            String mdEntry = new String();
            mdEntry += md.nextToken();

            if (mdEntry.startsWith("Mirror ")) {
                if ('S' ==
                    (rc = gatherSDSMirrorInfo(mdEntry, mdMap, outputPath,
                                              physicalVolumes)).getSeverity()) {
                    continue;
                } else {
                    tracer.exiting(this);
                    return rc;
                }
            } else if (mdEntry.startsWith("Trans ")) {
                if ('S' ==
                    (rc = gatherSDSTransInfo(mdEntry, mdMap, outputPath,
                                             physicalVolumes)).getSeverity()) {
                    continue;
                } else {
                    tracer.exiting(this);
                    return rc;
                }
            } else if (mdEntry.startsWith("Concat") ||
                       mdEntry.startsWith("Stripe") ||
                       mdEntry.startsWith("RAID5") ||
                       mdEntry.startsWith("SoftPartition")) {

                if ('S' ==
                    (rc = gatherSDSOtherInfo(mdEntry, mdMap, outputPath,
                        volumeGroups, physicalVolumes)).getSeverity()) {
                    continue;
                } else {
                    tracer.exiting(this);
                    return rc;
                }
            }

        }

        tracer.exiting(this);

        return ESMResult.SUCCESS;
    }

    private StringBuffer parseDiskset(String metaDiskset) {

        if (null == metaDiskset) {
            throw new IllegalArgumentException("null value passed to " +
                "parseDiskset");
        }

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer,
                        "Parsing diskset count", Level.FINE);

        StringBuffer returnString = new StringBuffer();

        if (metaDiskset.length() == 0) {

            tracer.exiting(this);

            return returnString;
        }

        String deviceString = new String();
        String deviceType = new String();

        String sizeString = new String();

        double disksetSize = 0;

        StringTokenizer entry = new StringTokenizer(metaDiskset.toString(), "\n");

        while (entry.hasMoreTokens()) {

            String lineItem = entry.nextToken();

            if (lineItem.startsWith("d") || (lineItem.startsWith("c") &&
                                                   lineItem.indexOf(':') > 0)) {

                deviceString = lineItem.substring(0, lineItem.indexOf(':'));

                deviceType = lineItem.substring(
                        lineItem.indexOf(':') + 1).trim();
            }

            if (!(lineItem.trim().startsWith("Size:"))) {
                continue;
            }

            StringTokenizer line = new StringTokenizer(lineItem.trim());

            line.nextToken();
            sizeString = line.nextToken();

            try {
                disksetSize = Double.parseDouble(sizeString) / (double)2;
            } catch (NumberFormatException handled) {
                disksetSize = 0;
            }

            break;
        }

        if (deviceType.equals("Trans")) {
            // two parts the transactional device and the master and log device
            String masterDevice = new String();
            String logDevice = new String();
            String index = new String();

            StringTokenizer line = new StringTokenizer(metaDiskset.toString(), "\n");

            while (line.hasMoreTokens()) {
                String md = line.nextToken();
                if (md.trim().startsWith("Master Device:")) {
                    index = md.substring(md.indexOf(":") + 1).trim();
                    masterDevice = index;
                }
                if (md.trim().startsWith("Logging Device:")) {
                    index = md.substring(md.indexOf(":") + 1).trim();
                    logDevice = index;
                }
            }

            returnString.append(deviceType + " " +
                                "2001" + " " +
                                deviceString + " ");
            returnString.append(
                disksetSize + " " +
                masterDevice + " " +
                logDevice + "\n");

        } else if (deviceType.equals("Mirror")) {
            // collect the submirrors of the mirror
            StringBuffer subMirrors = new StringBuffer();
            StringTokenizer line = new StringTokenizer(metaDiskset.toString(), "\n");

            while (line.hasMoreTokens()) {
                String md = line.nextToken();
                if (md.trim().startsWith("Submirror ")) {
                    String index = md.substring(md.indexOf(":") + 1);
                    subMirrors.append(index.trim() + " ");
                }
            }
            returnString.append(deviceType + " " +
                                "101" + " " +
                                deviceString + " ");
            returnString.append(disksetSize + " " +
                                subMirrors + "\n");

        } else if (deviceType.equals("Soft Partition")) {
            // find the device the soft partition lives on
            String device = new String();

            StringTokenizer line = new StringTokenizer(metaDiskset.toString(), "\n");

            while (line.hasMoreTokens()) {
                String md = line.nextToken();
                if (md.trim().startsWith("Device:")) {
                    int index = md.indexOf(":");
                    device = md.substring(index + 1).trim();
                    break;
                }
            }

            returnString.append("SoftPartition " +
                                "2002" + " " +
                                deviceString);

            returnString.append(" " + disksetSize + " " + device + "\n");

        } else if (deviceType.equals("Concat/Stripe")) {

            StringBuffer device = new StringBuffer();

            // local diskname pattern
            // c0t500000E011551E40d0s0
            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";
            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            String stripeType = new String();

            if (metaDiskset.toString().indexOf("interlace") > 0) {
               stripeType = "Stripe " + "100";
            } else {
               stripeType = "Concat " + "3";
            }
            returnString.append(stripeType + " " +
                                deviceString + " " + disksetSize + " " +
                                device);

            returnString.append("\n");

        } else if (deviceType.startsWith("Submirror ")) {
            StringBuffer device = new StringBuffer();

            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";
            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            String stripeType = new String();

            if (metaDiskset.toString().indexOf("interlace") > 0) {
               stripeType = "Stripe ";
            } else {
               stripeType = "Concat ";
            }
            returnString.append("Submirror " +
                                deviceString + " " + disksetSize + " " );

            returnString.append(stripeType + " " + device);

            returnString.append("\n");

        } else if (deviceType.startsWith("Logging ")) {
            StringBuffer device = new StringBuffer();

            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";
            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            returnString.append("Logging " +
                                deviceString + " " + disksetSize + " " );

            returnString.append("" + device + "\n");

        } else if (deviceType.equals("RAID")) {

            Pattern diskNameReJAvaPattern =
                    Pattern.compile("nitializing");
            Matcher textReJAvaMatcher =
                    diskNameReJAvaPattern.matcher(metaDiskset.toString());

            // a RAID device that is still initializing is not reported
            if (textReJAvaMatcher.find()) {
                tracer.exiting(this);
                return returnString;
            }

            StringBuffer device = new StringBuffer();

            String diskPat = "c[0-9]+t[0-9A-F]+d[0-9]+s[0-7] ";

            Pattern diskNamePattern = Pattern.compile(diskPat);
            Matcher diskNameMatcher =
                            diskNamePattern.matcher(metaDiskset.toString());
            while (diskNameMatcher.find()) {
                device.append(diskNameMatcher.group());
                device.append(" ");
            }

            returnString.append("RAID5 " + "105" +
                                " " + deviceString +
                                " ");

            returnString.append(disksetSize + " " + device + "\n");
        }

        tracer.exiting(this);

        return returnString;
    }

    private StringBuffer parseMetastat(String diskSets) {
        if (null == diskSets) {
            throw new IllegalArgumentException("null passed to parseMetastat");
        }

        tracer.entering(this);

        ESMOMUtility.traceStatement(this, tracer, "Parsing metastat info",
                                    Level.FINE);

        StringBuffer returnString = new StringBuffer();

        int startIndex = 0;

        int endIndex = diskSets.indexOf("\n\n");

        if (endIndex < 0) {
            endIndex = diskSets.length();
        }

        // The loop stops once the whole text has been consumed; each entry after the first
        // begins with the "\n\n" separator, which trim() removes before the prefix test. The last
        // block after the final separator runs to the end of the text.
        while (endIndex >= 0) {

            String entry = diskSets.substring(startIndex, endIndex);
            if (entry.trim().startsWith("d") || (entry.trim().startsWith("c") &&
                                               entry.indexOf(':') > 0)) {
                returnString.append(parseDiskset(entry));
            }
            startIndex = endIndex;
            endIndex = diskSets.indexOf("\n\n", startIndex + 1);
            if (endIndex < 0 && startIndex < diskSets.length()) {
                endIndex = diskSets.length();
            }
        }

        tracer.exiting(this);

        return returnString;
    }

    /**
     * Process returned data for a Volume.
     * @param diskGroup name of the disk group containing the volume
     * @param volumeName name of the volume
     * @param volumeDesc description of volume type
     * @param swapVolume true if the volume is a swap volume
     * @param volumeType type of volume
     * @param diskCount number of disk chunks used by the volume
     * @param chunkCount greater than zero for a mirrored concatenated volume
     * @param capacityKB total capacity
     * @param typeExt additional information about the volume
     * @throws STCommunicationException on telnet communication failure
     */
    private void processVxVolume(String diskGroup, String volumeName,
                                 String volumeDesc, boolean swapVolume,
                                 String volumeType, int diskCount,
                                 int chunkCount,
                                 long capacityKB, StringBuffer typeExt)
            throws STCommunicationException {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Processing VxVM volume", Level.FINE);

        String volGroup = new String();
        String volumeId = null;
        String luidString = null;
        StringBuffer command = null;

        // rootdg and swap volumes sit directly under /dev/vx/dsk;
        // volumes of other disk groups add the group name to the path
        if (diskGroup.equalsIgnoreCase("rootdg") || swapVolume) {
            volGroup = new StringBuffer("/dev/vx/dsk/")
                .append(volumeName).toString();
        } else {
            volGroup = new StringBuffer("/dev/vx/dsk/")
                .append(diskGroup).append("/")
                .append(volumeName).toString();
        }

        if (volumeType.equals("100")
            && (0 < chunkCount)) {
            volumeType = "110";
        }

        // check VolumeMap to see if volume is already present
        StringBuffer tmpId = new StringBuffer();

        if (volumeMap.containsKey(volGroup)) {
            tmpId.append((volumeMap.get(volGroup)).toString());
        } else {
            // Id format: 1~Volume~vendor~manager~custom~description~luid

            command = new StringBuffer("/usr/sbin/vxprint ");
            command.append("-m -g ");
            command.append(new StringBuffer()
                    .append(diskGroup)
                    .append(" -v ").append(volumeName)
                    .append(" 2>/dev/null | ").toString());
            command.append("/usr/bin/awk ");
            command.append("'$1 ~ /^rid=/ {"
                     + "print substr($1,index($1,\"=\")+1)}'");
            String luidTemp = new String();
            try {
                luidTemp = sTelnet.sendTelnetCommand(command.toString(),
                    60000);
            } catch (STCommunicationException e) {
                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                        "Failed to collect vxdisk list.", e);
                }
                tracer.exiting(this);
                throw e;
            }
            luidString = luidTemp;
            volumeId = "Volume";
            tmpId.append(new StringBuffer()
                    .append("1")
                    .append("~").toString());
            tmpId.append(volumeId);
            tmpId.append(new StringBuffer()
                    .append("~").append("veritas").toString());
            tmpId.append(new StringBuffer()
                    .append("~").append("vxvm").toString());
            tmpId.append(new StringBuffer()
                    .append("~").append("custom").toString());
            tmpId.append(new StringBuffer()
                    .append("~").append(volumeDesc).toString());
            tmpId.append(new StringBuffer()
                    .append("~").append(luidString.trim()).toString());

            volumeMap.put(volGroup, tmpId);
        }

        // Table Volume
        StringBuffer fullEntry = new StringBuffer();
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append("Type").toString());
        fullEntry.append(new StringBuffer()
                .append("=").append("Volume").toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("Id")
                .append("=").append(tmpId).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("CapacityKB").append("=")
                .append(capacityKB).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("FreeSpaceKB")
                .append("=").append("0").toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("HierType")
                .append("=").append("1").toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        if (swapVolume) {
            fullEntry.append(new StringBuffer()
                    .append("VolumeTypeDesc")
                    .append("=").append("SWAP_Volume").toString());
            fullEntry.append(new StringBuffer()
                    .append("\"")
                    .append(",")
                    .append("\"").toString());
            volumeType = "1000";
        }
        fullEntry.append(new StringBuffer()
                .append("VolumeType")
                .append("=").append(volumeType).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("Name")
                .append("=").append(host).append("::")
                .append(volGroup).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("DiskChunkCount")
                .append("=").append(diskCount).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append("\"").toString());
        fullEntry.append(new StringBuffer()
                .append("VolumeManager")
                .append("=").append(VXVM_ID).toString());
        fullEntry.append(new StringBuffer()
                .append("\"")
                .append(",")
                .append(";").toString());
        fullEntry.append(typeExt);
        String rc = rdb.addVolume(fullEntry.toString());
        if (!rc.equals(ESMResult.SUCCESS.toString())) {
            if (rc.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data "
                          + "stream to rdb.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "memory allocation error.");
                }
                tracer.exiting(this);
            }
        }

        tracer.exiting(this);
    }

    /**
     * Process returned data for a volume group.
     * @param volGroupName name of volume group
     * @param volGroupId ID of volume group
     * @param capacityKB total capacity
     * @param usedKB capacity in use
     * @param volCount number of volumes
     * @param pviCount number of physical volumes
     * @param typeExt additional information about the volume group
     */
    private void processVxVolumeGroup(String volGroupName, String volGroupId,
                                      long capacityKB,
                                      long usedKB, int volCount,
                                      int pviCount, StringBuffer typeExt) {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Processing VxVM volume group", Level.FINE);

        long freeSpaceKB = capacityKB - usedKB;
        StringBuffer tmpId = new StringBuffer();

        // Id format: 1~VolumeGroup~vendor~manager~custom~groupId
        tmpId.append(new StringBuffer().append("1")
                .append("~")
                .toString());
        tmpId.append(new StringBuffer()
                .append("VolumeGroup")
                .append("~")
                .toString());
        tmpId.append("veritas");
        tmpId.append("~");
        tmpId.append("vxvm");
        tmpId.append("~");
        tmpId.append("custom");
        tmpId.append("~");
        tmpId.append(volGroupId);

        // Volume group entry
        StringBuffer fullEntry = new StringBuffer();
        fullEntry.append(new StringBuffer().append("\"")
            .append("Type").append("=")
            .append("VolumeGroup")
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("Id")
            .append("=")
            .append(tmpId)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("VolumeManager")
            .append("=")
            .append(VXVM_ID)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());

        fullEntry.append(new StringBuffer().append("Name")
                .append("=")
                .append(host).append("::")
                .append(volGroupName)
                .append("\"")
                .append(",")
                .append("\"")
                .toString());
        fullEntry.append(new StringBuffer().append("Status")
                .append("=")
                .append("1")
                .append("\"")
                .append(",")
                .append("\"")
                .toString());
        fullEntry.append(new StringBuffer().append("StatusDesc")
                .append("=")
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("CapacityKB")
            .append("=")
            .append(capacityKB)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("FreeSpaceKB")
            .append("=").append(freeSpaceKB)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("VolumeCount")
            .append("=")
            .append(volCount)
            .append("\"")
            .append(",")
            .append("\"")
            .toString());
        fullEntry.append(new StringBuffer().append("DiskCount")
            .append("=")
            .append(pviCount)
            .append("\"")
            .append(",")
            .toString());
        fullEntry.append(";");
        fullEntry.append(typeExt);
        String rc = rdb.addVolumeGroup(fullEntry.toString());
        if (!rc.equals(ESMResult.SUCCESS.toString())) {
            if (rc.equals(RSResult.FAILURE_IO.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to create/open file.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_ATTACH_STREAM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Failed to attach data"
                            + " stream to rdb.");
                }
                tracer.exiting(this);
            } else if (rc.equals(RSResult.FAILURE_NOMEM.toString())) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "memory allocation error.");
                }
                tracer.exiting(this);
            }
        }
        tracer.exiting(this);
    }

    private void resolveName(StringBuffer host, StringBuffer canonicalHost) {

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Resolving hostname", Level.FINE);

        host.delete(0, host.length());
        canonicalHost.delete(0, canonicalHost.length());

        String ip = new String();
        String fullName = new String();
        // Use the name as is when it already looks like an IP address
        if (Pattern.matches("[0-9]+" + "." + "[0-9]+" + "." + "[0-9]+"
                + "." + "[0-9]+", hostName)) {
            ip = hostName;
        } else {
            try {
                InetAddress [] inetAddress =
                        InetAddress.getAllByName(hostName);
                ip = inetAddress[0].toString();
            } catch (UnknownHostException e) {
                tracer.exiting(this);
                return;
            }
            if (ip.indexOf("/") >= 0) {
                ip = ip.substring(ip.indexOf("/") + 1);
            }
        }

        try {
            fullName = InetAddress.getByName(ip).getHostName();
            if (fullName.indexOf(".") > 0) {
                host.append(fullName.substring(0, fullName.indexOf(".")));
            } else {
                host.append(fullName);
            }
            canonicalHost.append(InetAddress.getByName(ip)
                                 .getCanonicalHostName());
        } catch (UnknownHostException e) {
            host.append(hostName);
            canonicalHost.append(hostName);
        }

        tracer.exiting(this);
    }

    /**
     * Updates the Vxvm Disk Name Map
     *
     * @throws STCommunicationException If there was any kind of I/O error
     * @return ESMResult
     */

    private ESMResult generateVxvmDiskNameMap()
            throws STCommunicationException{

        tracer.entering(this);
        ESMOMUtility.traceStatement(this, tracer,
                "Collecting enclosure-based names and dmpnode names", Level.FINE);

        String vxParm = "/usr/sbin/vxdisk ";
        String vxdmpadm = "/usr/sbin/vxdmpadm";
        String awk = "/usr/bin/awk ";
        String pipe = " | ";
        String line1 = "\'{print $1}\'";
        String noDeviceList = "-v DEVICE";
        String fgrep = "/usr/bin/fgrep ";
        String tempString = null;
        String dmpNodeName = new String();
        String enclBasedName = new String();
        String physicalDName = new String();
        String physicalDNameStr = new String();
        String physicalENamesStr = new String();
        String enabledLine = "ENABLED";
        StringBuffer dmpNodeNameSB = null;
        StringBuffer sbCommand = new StringBuffer(vxParm);

        // Collect the device names  using vxdisk list command
        sbCommand.append("list " + "2>/dev/null" + pipe + fgrep);
        sbCommand.append(noDeviceList + " " + pipe);
        sbCommand.append(awk + line1);

        // lets get the keys
        String devList = null;
        try {
            devList = sTelnet.sendTelnetCommand(sbCommand.toString(), 30000);
        } catch (STCommunicationException e) {

            if (tracer.isSevere()) {
                tracer.exceptionESM(this, Level.SEVERE,
                        "Failed to collect vxdisk list.", e);
            }
            tracer.exiting(this);
            throw e;
        }
        StringTokenizer tok = new StringTokenizer(devList, "\n");
        while (tok.hasMoreTokens()) {
            dmpNodeName = tok.nextToken();
            if (dmpNodeName.equals("-")) {
                continue;
            }

            // lets now do a dmpadm to get all the physical disks
            sbCommand = new StringBuffer(vxdmpadm + " getsubpaths ");
            sbCommand.append("dmpnodename=" + dmpNodeName + " | ");
            sbCommand.append(awk + "\'{print $1}\'");
            // lets get the keys
            tempString = null;
            try {
                tempString = sTelnet.sendTelnetCommand(
                        sbCommand.toString(), 30000);
            } catch (STCommunicationException e) {

                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect physical devices "
                            + "names associated with " + dmpNodeName, e);
                }
                tracer.exiting(this);
                throw e;
            }

            StringTokenizer its = new StringTokenizer(tempString, "\n");
            int itsCount = 0;
            String valueToken;
            while (its.hasMoreTokens()) {
             //get first three tokens to save space
               physicalDName = its.nextToken();
               valueToken = its.nextToken();
               valueToken = its.nextToken(); // should have paths
               // strip off "/s2" from the end of physical path
               physicalDName = valueToken.substring(0, valueToken.length() - 2);
               dmpNodeNameSB = new StringBuffer(physicalDName + ",");
               int index = dmpNodeName.lastIndexOf('s');
               String nodeToUse;

               if (index >  2) {   //valid index of "cxtxdxs"
                 nodeToUse = dmpNodeName.substring(0, index);
               } else {  //legacy format "cxdxs2" or 2.6 "cxdxtxs0"
                 nodeToUse = dmpNodeName;
               }
               while (its.hasMoreTokens()) {
                 valueToken = its.nextToken();
                 physicalDName = valueToken.substring(0,
                     valueToken.length() - 2);
                 dmpNodeNameSB.append(physicalDName + ",");
               }
               dmpNodeNameMap.put(nodeToUse, dmpNodeNameSB);
            }

               // get the enclusure names assumption is there will be only one
               // element in the list
            sbCommand = new StringBuffer(vxdmpadm + " getsubpaths ");
            sbCommand.append("dmpnodename=" + dmpNodeName + " | ");
            sbCommand.append(fgrep + enabledLine);
            sbCommand.append("|" + awk);
            sbCommand.append("\'{print $1}\'");
            // lets get the keys
            physicalENamesStr = new String();
            try {
                physicalENamesStr =
                    sTelnet.sendTelnetCommand(sbCommand.toString(), 30000);
            } catch (STCommunicationException e) {

                if (tracer.isSevere()) {
                    tracer.exceptionESM(this, Level.SEVERE,
                            "Failed to collect ENABLED physical device names "
                            + "associated with " + dmpNodeName, e);
                }
                tracer.exiting(this);
                throw e;
            }

            StringTokenizer pt = new StringTokenizer(physicalENamesStr, "\n");
            int ptCount = 0;
            if (pt.hasMoreTokens()) {
                //get the first enabled path
                physicalDName = pt.nextToken();
                //now strip off "/s2" from the end of the physical path
                physicalDName = physicalDName.substring(0, physicalDName.length() - 2);

                int index = dmpNodeName.lastIndexOf('s');
                if (index > 2) {   //valid index of "cxtxdxs"
                    dmpNodeName = dmpNodeName.substring(0, index);
                }
                // enclosure names map has device name -> enabled physical path
                enclBasedNameMap.put(dmpNodeName, physicalDName);

            }
        }
         tracer.exiting(this);
        return ESMResult.SUCCESS;
    }
}
