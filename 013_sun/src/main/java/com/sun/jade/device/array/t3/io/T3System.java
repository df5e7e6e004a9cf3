/*
 * Talks to a storage array's embedded web server through a single T3HttpConnection whose path is
 * switched for every request. updateSystem loads the system page and then one element page per
 * unit, caching them in sysprop and unitprop. Most getters, and toString's report, read from that
 * cache. The loop-diagnostic getters instead read ofdgoper, which only updateLoopOperation fills,
 * so it has to be called before them. Write commands follow the same sequence each time: set the
 * path, set the credentials, post a form body. Synchronization keeps one thread's path change from
 * interleaving with another's request.
 */
package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Date;
import java.util.Vector;

/**
 * This class is the abstraction of the T3 system.
 */

public class T3System {
    public static final String CLASS_NAME = "StorEdgeT3_Cluster";

    /**
     * Codes returned by getVolumeStatus; any volStatus text not listed maps to VOLUME_UNKNOWN.
     */
    public static final int VOLUME_UNKNOWN = 0;
    public static final int VOLUME_MOUNTED = 1;
    public static final int VOLUME_UNMOUNTED = 2;
    public static final int VOLUME_UNINITIALIZED = 3;
    public static final int VOLUME_DELETED = 4;

    /**
     * Codes returned by volOperValue and getVolumeOperation for the volOper text reported by the
     * array.
     */
    public static final int OPERATION_UNKNOWN = 0;
    public static final int OPERATION_VERIFYING = 1;
    public static final int OPERATION_INITIALIZING = 2;
    public static final int OPERATION_RECONSTRUCTING = 3;
    public static final int OPERATION_RECONSTRUCTING_TO_STANDBY = 4;
    public static final int OPERATION_COPYING_FROM_STANDBY = 5;
    public static final int OPERATION_COPYING_TO_STANDBY = 6;

    /**
     * Codes returned by getLoopOperation for the ondgOper text.
     */
    public static final int LOOPOP_UNKNOWN = 0;
    public static final int LOOPOP_TEST = 1;
    public static final int LOOPOP_FIND = 2;
    public static final int LOOPOP_FAST_TEST = 3;
    public static final int LOOPOP_FAST_FIND = 4;
    public static final int LOOPOP_HEALTH_CHECK = 5;

    private static final String FULL_REDUNDANCY = "full";
    private static final String DEGRADED_REDUNDANCY = "degraded";
    private static final String LOST_REDUNDANCY = "lost";    
    
    private static final String PCU_TYPE_NAME = "powerUnit";
    private static final String LOOP_TYPE_NAME = "loopCard";
    private static final String FAN_TYPE_NAME = "fan";
    private static final String DRIVE_TYPE_NAME = "diskDrive";
    private static final String VOLUME_TYPE_NAME = "volume";
    private static final String CONTROLLER_TYPE_NAME = "controller";

    private static final int CONTROLLER = 1;
    private static final int PCU = 2;
    private static final int LOOP = 3;
    private static final int FAN = 4;
    private static final int DRIVE = 5;
    private static final int TEMPSENSOR = 6;
    private static final int VOLUME = 7;
    private static final int MIDPLANE = 8;
    private static final int FIBREPORT = 9;
    
    private static final int NUM_T3_UNIT_DRIVES = 9;
    
    private static final String TAG = "t3";
    
    private String host;  // DNS name of host
    
    private String systemName;
    private String systemID;
    private String systemWWN;

    /**
     * Cached system page; it is null until updateSystem has run.
     */
    private T3TokenList sysprop;
    private T3TokenList voloper;
    private T3TokenList ofdgoper;
    /**
     * One cached element page per unit, indexed from zero, where index i was fetched with
     * unitIndex=i.
     */
    private T3TokenList unitprop[];

    private T3HttpConnection connection;
    /**
     * Time of the last complete load in epoch milliseconds. A value of 0 means no load has
     * completed.
     */
    private long updated;
    
    private static final String sccs_id = "@(#)T3System.java\t1.56 01/08/03 SMI"; 
 
    public T3System(String host) {
        this.host = host;
        this.systemName = null;
        this.connection = new T3HttpConnection(host, "/sysprop.htm");
    }
    
    public String ftp(String filetype) {
        return null;

    }    
    
    public void setAuthentication(String user, String pass) {

    }
    
    public String getHostName() {
        return this.host;
    }
    
    public String getSystemName() {
        return this.systemName;
    }
    
    public String getSystemID() {
        return this.systemID;
    }
    
    /**
     * Not synchronized, so another thread can call it while an update holds the lock on this
     * object.
     */
    public void abortUpdate() {
        this.connection.abort(); 
    }
    
    public synchronized void flushSystem() {
        Report.trace.log(T3System.TAG, "flushSystem");
        this.sysprop = null;
        this.unitprop = null;
        
        this.updated = 0;
        if (this.unitprop != null) {
            for (int i = 0; i < this.unitprop.length; i++) {
                this.unitprop[i] = null;
            }
        }
    }

    /**
     * Replaces the cache in a fixed order: the system page first, then the unit array sized from
     * unitCount, then each unit page. If a unit fetch throws, sysprop and unitprop already point
     * at the new data, trailing unit slots stay null, and updated keeps its old value. A unitCount
     * of 0 makes the read of unitprop[0] throw ArrayIndexOutOfBoundsException rather than
     * T3Exception. The system name is set to the first unit's u1p1 port WWN.
     */
    public synchronized void updateSystem() throws T3Exception {
        Report.trace.log(T3System.TAG, "updateSystem enter");
        this.sysprop = getTokenList("/sysprop.htm");
        int numUnits = sysprop.getIntValue("unitCount");
        this.unitprop = new T3TokenList[numUnits];
        for (int i = 0; i < numUnits; i++) {
            this.unitprop[i] = getTokenList("/elemprop.htm?unitIndex=" + i);
        }
        
        this.updated = System.currentTimeMillis();
        this.systemWWN = this.unitprop[0].getStringValue("u1p1", "portWWN");
        this.systemName = this.systemWWN;
        this.systemID = sysprop.getStringValue("sysId");
        Report.trace.log(T3System.TAG, "updateSystem return");
    }

    public synchronized void updateSystem(int staleSeconds)
        throws T3Exception
    {
        // Reloads only when the cache is older than the given age: with staleSeconds 30 and a load
        // 45 s ago, 45000 > 30000, so it reloads. The product is computed in int arithmetic.
        if (System.currentTimeMillis() - this.updated
                > staleSeconds * 1000) {
            this.updateSystem();
        }
    }
    
    /**
     * Not synchronized; it reads updated and then calls the synchronized updateSystem.
     */
    public void updateIfNeeded()
        throws T3Exception
    {
        // the updated time will be 0 if we've never been updated.  This
        // is a good way to see when we ask the first question, so we can
        // update at that time.
        if (updated == 0) {
            this.updateSystem();
        }   
    }
    
    public synchronized void sysApplySettings(String param, String value, 
                                 String user, String pass) 
        throws T3Exception {
        // The query is built by plain concatenation: param "sysOndgMode" with value "on" gives
        // "/update?sysOndgMode=on", posted with the fixed body "sysApplySettings=Apply".
        String path = "/update?"+param+"="+value;
        String xml = "sysApplySettings=Apply";
        this.connection.setPath(path);
        this.connection.setAuthentication(user, pass);
        this.connection.post(xml);
    }
    
    /**
     * Returns the first unit whose unitType is "controller" and whose unitStandby is "no". It
     * falls back to 0 when nothing is cached or no unit qualifies, so callers always receive an
     * index.
     */
    public int getMasterUnitIndex() {
        if (this.unitprop == null) {
            return 0;
        }
        for (int unit = 0; unit < this.unitprop.length; unit++) {
            String type = this.unitprop[unit].getStringValue("unitType");
            String standby = this.unitprop[unit].getStringValue("unitStandby");
            if (type.equals(CONTROLLER_TYPE_NAME) && standby.equals("no")) {
                return unit;
            }
        }
        return 0;
    }
    
    public String toString() {
        StringBuffer out = new StringBuffer();
        try {
            // Every call reloads from the device, so the report reflects the array at the time of
            // the call rather than an older cache.
            this.updateSystem();
        } catch (T3Exception te) {
            return "Error getting system info.";
        }
        // The master index is taken from the cache as refreshed by the reload above.
        int masterUnitIndex = getMasterUnitIndex();
        out.append("OK\n");
        out.append("_created\t");
        out.append(new Date()+"\n");
        out.append("_deviceName\t");
        out.append(this.sysprop.getStringValue("sysId")+"\n");   
        out.append("_name\t");
        out.append(this.sysprop.getStringValue("sysId")+"\n");   
        out.append("_ip\t");
        out.append(this.sysprop.getStringValue("sysIpAddr")+"\n");
        out.append("_logFile\t/var/adm/messages.t300\n");
        out.append("_accessName\t");
        // The unit's page is read with the element-free form of getStringValue for portWWN.
        out.append(this.unitprop[masterUnitIndex].getStringValue("portWWN")+"\n");
        out.append("_active\tY\n");
        out.append("_display\t");
        out.append(this.sysprop.getStringValue("sysId"));
        out.append(" (ip="+this.sysprop.getStringValue("sysIpAddr")+")\n");
        out.append("_category\tt3\n");

        out.append("id.ip\t");
        out.append(this.sysprop.getStringValue("sysIpAddr")+"\n");
        out.append("id.ipno\t");
        out.append(this.sysprop.getStringValue("sysIpAddr")+"\n");
        out.append("id.name\t");
        out.append(this.sysprop.getStringValue("sysId")+"\n");
        out.append("id.wwn\t");
        out.append(this.unitprop[masterUnitIndex].getStringValue("portWWN")+"\n");
        
        // Data from Fru list.  Catch error and if we can't get the
        // FRU data then just use place holders.
        try {
            // If either FRU count is unavailable, placeholder header lines are written and the
            // report still completes.
            int numControllers = this.sysprop.getIntValue("fruCtlrCount");
            int numDisks = this.sysprop.getIntValue("fruDiskCount");
            out.append("controller.count\t");
            out.append(numControllers+"\n");
            out.append("disk.count\t");
            out.append(numDisks+"\n");
        } catch (T3Exception te) {
            out.append("controller.header\n");
            out.append("disk.header\n");
        }
        out.append("loopcard.header\n");
        out.append("midplane.header\n");
        out.append("port.header\n");
        out.append("power.header\n");
        out.append("unit.header\n");

        // Writes each unit token as "tag.element.key<TAB>value"; for example element "u1d3" gets
        // the tag "disk" from getTag.
        for (int unit = 0; unit < this.unitprop.length; unit++) {
            this.addTokenList(out, this.unitprop[unit]);
        }
        
        // Every system-page token follows, prefixed "system.".
        for (T3Token t : (Vector<T3Token>) this.sysprop.list) {
            out.append("system.");
            out.append(t.getPropertyKey());
            out.append("\t");
            out.append(t.getPropertyValue());
            out.append("\n");
        }
        return out.toString();
    }
    
    private void addTokenList(StringBuffer out,
                              T3TokenList tokenList) {
        for (T3Token t : (Vector<T3Token>) tokenList.list) {
            String tag = getTag(t.getElementID());
            addToken(out, tag, t);
        }
    }

    private void addToken(StringBuffer out, String tag, T3Token t) {
        out.append(tag);
        out.append(".");
        out.append(t.getElementID());
        out.append(".");
        out.append(t.getPropertyKey());
        out.append("\t");
        out.append(t.getPropertyValue());
        out.append("\n");
    }
    
    /**
     * Assumes element IDs of at least three characters; a shorter ID makes charAt(2) throw. The
     * checks run in order and the first match wins, so any 8-character ID not already caught as
     * controller, disk, loop card or midplane is tagged "port" even if it has "pcu" at offset 2.
     * An ID starting with "unit" reaches its own branch only if it is not 8 characters long.
     */
    private String getTag(String element) {
        if (element.startsWith("ctr", 2)) {
            return "controller";
        } else if (element.charAt(2) == 'd') {
            return "disk";
        } else if (element.charAt(2) == 'l') {
            return "loopcard";
        } else if (element.startsWith("mpn", 2)) {
            return "midplane";
        } else if (element.length() == 8) {
            return "port";
        } else if (element.startsWith("pcu", 2)) {
            return "power";
        } else if (element.charAt(2) == 'p') {
            return "port";
        } else if (element.startsWith("unit")) {
            return "unit";
        } else if (element.length() == 10) {
            return "volume_disk";
        } else if (element.startsWith("vol", 2)) {
            return "volume";
        } else {
            return "FRU";
        }   
    }

    /**
     * unit and volume are passed through unchanged as unitIndex and volIndex; the returned page is
     * what getVolumeOperation and getVolumeOperationProgress read.
     */
    public T3TokenList getCurrentVolumeOperation(
        int unit, int volume) throws T3Exception {
        String path = "/voloper.htm?unitIndex="+unit+"&volIndex="+volume;
        return getTokenList(path);
    }
    
    /**
     * Zero-based arguments are turned into a one-based element ID, so unit 0, volume 1 looks up
     * "u1vol2". The unit check assumes updateSystem has filled unitprop, and it does not reject
     * negative units.
     */
    public int getVolumeStatus(int unit, int volume) {
        if ((unit + 1) > this.unitprop.length) {
            return T3System.VOLUME_UNKNOWN;
        }
        String elementID = getVolumeName(unit, volume);
        T3Token t = this.unitprop[unit].findToken(elementID, "volStatus");
        if (t == null) {
            return T3System.VOLUME_UNKNOWN;
        }
        String value = t.getPropertyValue();
        if (value.equals("mounted")) {
            return T3System.VOLUME_MOUNTED;
        } else if (value.equals("unmounted")) {
            return T3System.VOLUME_UNMOUNTED;
        } else if (value.equals("uninitialized")) {
            return T3System.VOLUME_UNINITIALIZED;
        } else if (value.equals("deleted")) {
            return T3System.VOLUME_DELETED;
        }
        return T3System.VOLUME_UNKNOWN;
    }
    
    /**
     * Returns -1 when the page has no progress token. A value that is not numeric makes parseInt
     * throw NumberFormatException.
     */
    public int getVolumeOperationProgress(T3TokenList token) {
        T3Token t = token.findToken("volOperProgress");
        if (t == null) {
            return -1;
        }
        return Integer.parseInt(t.getPropertyValue());
    }
        
    public int getVolumeOperation(T3TokenList token) {
        T3Token t = token.findToken("volOper");
        if (t == null) {
            return T3System.OPERATION_UNKNOWN;
        }
        String op = t.getPropertyValue();
        return volOperValue(op);
    }
    
    public int volOperValue(String op) {
        if (op.equals("verifying")) {
            return T3System.OPERATION_VERIFYING;
        } else if (op.equals("initializing")) {
            return T3System.OPERATION_INITIALIZING;
        } else if (op.equals("reconstructing")) {
            return T3System.OPERATION_RECONSTRUCTING;
        } else if (op.equals("reconstructingToStandby")) {
            return T3System.OPERATION_RECONSTRUCTING_TO_STANDBY;
        } else if (op.equals("copyingFromStandby")) {
            return T3System.OPERATION_COPYING_FROM_STANDBY;
        } else if (op.equals("copyingToStandby")) {
            return T3System.OPERATION_COPYING_TO_STANDBY;
        }
        return T3System.OPERATION_UNKNOWN;   
    }
    
    /**
     * Example: unit 0, volume 1, rate 2, fix 1 posts to
     * "/update?unitIndex=0&volIndex=1&volVerifyRate=2&volSaftey=1" with the body
     * "volVerify=Verify".
     */
    public synchronized void volumeVerify(int unit, int volume, String user, String pass,
                             int verifyRate, int fix) throws T3Exception {

        String path =  "/update?unitIndex="+unit+"&volIndex="+volume+
            "&volVerifyRate="+verifyRate+"&volSaftey="+fix;
        String xml = "volVerify=Verify";
        this.connection.setPath(path);
        this.connection.setAuthentication(user, pass);
        this.connection.post(xml);
    }
    
    public synchronized void abortVolumeOperation(int unit, int volume, String user,
                                     String pass) throws T3Exception {
        String path =  "/update?unitIndex="+unit+"&volIndex="+volume;
        String xml = "volAbort=Abort";
        this.connection.setPath(path);
        this.connection.setAuthentication(user, pass);
        this.connection.post(xml);
    }
    /**
     * Must run before any getLoop* method, because each of them dereferences ofdgoper.
     */
    public void updateLoopOperation() throws T3Exception {
        this.ofdgoper = getTokenList("/ofdgoper.htm");
    }
    
    /**
     * Returns 0 for a missing token or a non-numeric value, because the resulting exception is
     * caught.
     */
    public int getLoopOperationProgress() {
        T3Token t = ofdgoper.findToken("ondgOperProgress");
        try {
            return (new Integer(t.getPropertyValue())).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
    public boolean getLoopOperationPending() {
        T3Token t = ofdgoper.findToken("ondgOperPending");
        if(null == t) {
            return false;
        }
        if(t.getPropertyValue().equals("yes")) {
            return true;
        }
            return false;
    }
    public int getLoopOperation() {
        T3Token t = ofdgoper.findToken("ondgOper");
        if(null == t) {
            return T3System.LOOPOP_UNKNOWN;
        } else {
            String op = t.getPropertyValue();
            if (op.equals("find"))
                return T3System.LOOPOP_FIND;
            else if (op.equals("test"))
                return T3System.LOOPOP_TEST;
            else if (op.equals("fastFind"))
                return T3System.LOOPOP_FAST_FIND;
            else if (op.equals("fastTest"))
                return T3System.LOOPOP_FAST_TEST;
            else if (op.equals("healthCheck"))
                return T3System.LOOPOP_HEALTH_CHECK;
            else
                return T3System.LOOPOP_UNKNOWN;
        }
    }
    
    /**
     * Returns 0 when there is no ondgError token, when its value is null, or when its value
     * contains "pass". Any other text returns 1.
     */
    public int getLoopErrors(int unit, int loop) {
        T3Token t = ofdgoper.findToken("ondgError");
        if(null == t) {
            return 0;
        }
        String pstr = t.getPropertyValue();
        String p = t.getPropertyValue();
        if(null == p) {
            return 0;
        }
        if((pstr.indexOf("pass") >= 0)) {
            return 0;
        }
        return 1;
    }
    
    public String getLoopError() {
        T3Token token = ofdgoper.findToken("ondgError");
        if(null == token) {
            return null;
        } 
        return token.getPropertyValue();
    }
    
    /**
     * Issues two separate posts: diagnostic mode is switched on first, then the loop command is
     * sent. Each post is locked on its own, so another thread's request can run between them. The
     * four loop methods below use the same pair.
     */
    public void healthCheck(int unit, int loop, String username, String password)
    throws T3Exception {
        sysApplySettings("sysOndgMode", "on", username, password);
        loopCommand("ondgHealthCheck=HealthCheck", unit, loop, username, password);
    }

    public void loopTest(int unit, int loop, String username, String password)
        throws T3Exception {
        sysApplySettings("sysOndgMode", "on", username, password);
        loopCommand("ondgTest=Test", unit, loop, username, password);
    }

    public void loopFastFind(int unit, int loop, String username, String password)
    throws T3Exception {
        sysApplySettings("sysOndgMode", "on", username, password);
        loopCommand("ondgFastFind=FastFind", unit, loop, username, password);
    }

    public void loopFastTest(int unit, int loop, String username, String password)
    throws T3Exception {
        sysApplySettings("sysOndgMode", "on", username, password);
        loopCommand("ondgFastTest=FastTest", unit, loop, username, password);
    }

    public void loopFind(int unit, int loop, String username, String password)
        throws T3Exception {
        sysApplySettings("sysOndgMode", "on", username, password);
        loopCommand("ondgFind=Find", unit, loop, username, password);
    }
    
    /**
     * Sends the abort through the query string while posting the same body that sysApplySettings
     * uses.
     */
    public synchronized void loopAbort(int unit, int loop, String username, String password) 
        throws T3Exception {
        // Custom abort command.
        String path = "update?ondgAbort=Abort";
        String xml = "sysApplySettings=Apply";
        this.connection.setPath(path);
        this.connection.setAuthentication(username, password);
        this.connection.post(xml);
    }
        
    /**
     * Returns the cached list itself, not a copy; it is null before the first update.
     */
    public T3TokenList getSystemProperties() {
        return this.sysprop;
    }
    
    public T3TokenList[] getUnitProperties() {
        return this.unitprop;
    }
    
    /**
     * Converts zero-based indices into the one-based names the token lists use: unit 2, volume 0
     * gives "u3vol1".
     */
    private String getVolumeName(int unit, int volume) {
        unit++;
        volume++;
        return "u"+unit+"vol"+volume;
    }
    
    private String getLoopName(int unit, int loop) {
        unit++;
        loop++;
        return "u"+unit+"lp"+loop;
    }

    private synchronized void loopCommand(String xml, int unit, int loop, 
                             String user, String pass) throws T3Exception {  
        String path = "/update?unitIndex="+unit+"&loopIndex="+loop;
        this.connection.setPath(path);
        this.connection.setAuthentication(user, pass);
        this.connection.post(xml);
    }
    
    /**
     * Changes the shared connection's path as a side effect, which is why each write command sets
     * its own path before posting. An empty reply becomes a T3Exception.
     */
    private synchronized T3TokenList getTokenList(String page)
        throws T3Exception
    {
        String tokens;
        
        this.connection.setPath(page);
        tokens = this.connection.get();
        if (tokens.equals("")) {
            throw new T3Exception("No tokens");
        }
        return (new T3TokenList(tokens));
    }
    
    /**
     * Dispatches on a case-insensitive command word. Each command checks for its exact argument
     * count and exits with -1 on a mismatch. Parse errors and device failures fall into the catch
     * below, which prints the exception.
     */
    public static void main(String[] args) {
        if(args.length < 2) {
            System.out.println("usage <host> <command>");
            System.exit(-1);
        }
        T3System system = new T3System(args[0]);
        try {
            if(args[1].equalsIgnoreCase("VERIFY")) {
                if(args.length != 8) {
                    System.out.println(
                        "usage <host> VERIFY <unit> <volume> <rate>"+
                        " <fix> <user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int volume = Integer.parseInt(args[3]);
                int rate = Integer.parseInt(args[4]);
                int fix = Integer.parseInt(args[5]);
                system.volumeVerify(unit, volume, args[6], args[7], rate, fix);
                System.out.println("Started Volume Verify");
            } else if(args[1].equalsIgnoreCase("ABORT")) {
                if(args.length != 6) {
                    System.out.println(
                        "usage <host> ABORT <unit> <volume> <user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int volume = Integer.parseInt(args[3]);
                system.abortVolumeOperation(unit, volume, args[4], args[5]);
                System.out.println("Volume Operation Aborted.");
            } else if(args[1].equalsIgnoreCase("LOOP_TEST")) {
                if(args.length != 6) {
                    System.out.println(
                        "usage <host> LOOP_TEST <unit> <loop> "+
                        "<user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int loop = Integer.parseInt(args[3]);
                system.loopTest(unit, loop, args[4], args[5]);
                System.out.println("Loop Test Started.");
            } else if(args[1].equalsIgnoreCase("LOOP_FIND")) {
                if(args.length != 6) {
                    System.out.println(
                        "usage <host> LOOP_FIND <unit> "+
                        "<loop> <user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int loop = Integer.parseInt(args[3]);
                system.loopFind(unit, loop, args[4], args[5]);
                System.out.println("Loop Find Started.");
            } else if(args[1].equalsIgnoreCase("LOOP_FAST_TEST")) {
                if(args.length != 6) {
                    System.out.println(
                        "usage <host> LOOP_TEST <unit> <loop> "+
                        "<user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int loop = Integer.parseInt(args[3]);
                system.loopFastTest(unit, loop, args[4], args[5]);
                System.out.println("Loop Fast Test Started.");
            } else if(args[1].equalsIgnoreCase("LOOP_FAST_FIND")) {
                if(args.length != 6) {
                    System.out.println(
                        "usage <host> LOOP_FIND <unit> "+
                        "<loop> <user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int loop = Integer.parseInt(args[3]);
                system.loopFastFind(unit, loop, args[4], args[5]);
                System.out.println("Loop Fast Find Started.");
           } else if(args[1].equalsIgnoreCase("LOOP_ABORT")) {
                if(args.length != 6) {
                    System.out.println(
                        "usage <host> LOOP_ABORT <unit> "+
                        "<loop> <user> <password>");
                    System.exit(-1);
                }
                int unit = Integer.parseInt(args[2]);
                int loop = Integer.parseInt(args[3]);
                system.loopAbort(unit, loop, args[4], args[5]);
                System.out.println("Loop Operation Aborted.");
            } else if (args[1].equalsIgnoreCase("REPORT")) {
                System.out.println(system.toString());
            } else if (args[1].equalsIgnoreCase("XML")) {
                System.out.println("This function is no longer supported.");
                System.out.println("Use T3ReportGenerator");
            } else {
                System.out.println("Operation "+args[1]+" not supported");
                System.exit(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());
        }
    }

    /**
     * Only constructs an instance for "localhost"; it asserts nothing.
     */
    public static class Test extends UnitTest {
        public void testCreator() {
            T3System t3 = new T3System("localhost");
        }
    }

}
