package com.sun.netstorage.fm.storade.agent.command.xml;

import com.sun.netstorage.fm.storade.agent.AgentConfig;
import com.sun.netstorage.fm.storade.agent.AgentFactory;
import com.sun.netstorage.fm.storade.agent.AgentRegistry;
import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticResult;
import com.sun.netstorage.fm.storade.resource.diags.DiagnosticRunner;
import com.sun.netstorage.fm.storade.resource.discovery.Probe;
import com.sun.netstorage.fm.storade.resource.discovery.ProbeResult;
import com.sun.netstorage.fm.storade.resource.report.ReportClass;
import com.sun.netstorage.fm.util.PropertyList;

import zaltevo.versioned.symbol.AbstractVolRef;
import zaltevo.versioned.symbol.AbstractVolRefList;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.TrayRef;
import zaltevo.versioned.symbol.TrayRefList;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumePerformance;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The agent's HTTP command service: GET /rashttp?GO=COMMAND&name=value... (and
 * /fcgi-bin/rashttp), the commands that the 052 client (SAClient's services) and the diagnostic
 * web UI send, answered in the documents their parsers read. The agent's devices are the [device]
 * sections of its configuration (AgentConfig); discovery runs the probe of each registered device
 * type; a diagnostic runs in the background through DiagnosticRunner and is kept as a job of this
 * agent, listed with the archived jobs once it has ended.
 */
public class RashttpRunner {

    /** The jobs of this agent (diagnostic runs), oldest first. */
    private static final List jobs = new ArrayList();
    private static int lastJob;

    /** Runs the command of the request's query string and returns the answer's body. */
    public String exec(String query) {
        Properties args = parseQuery(query);
        String name = args.getProperty("GO", "");
        try {
            if ("Client::Discovery::list".equals(name)) {
                return "<DISCOVERIES></DISCOVERIES>";
            } else if ("Client::Control::GetDevices".equals(name)) {
                return devices("DEVICES", readConfig().getDevices());
            } else if ("Client::Device::DiscoverIp".equals(name)) {
                return devices("DISCOVER", discover(args.getProperty("ip")));
            } else if ("Client::Device::Insert".equals(name)) {
                return insert(args);
            } else if ("Client::Device::Modify".equals(name)) {
                return modify(args);
            } else if ("Client::Device::Remove".equals(name)) {
                return remove(args.getProperty("key", ""));
            } else if ("Client::Diag::run".equals(name)) {
                return "OK " + run(args).pid;
            } else if ("Client::Diag::status".equals(name)) {
                return status(findJob("pid", args.getProperty("pid")));
            } else if ("GUI::Jobs::archive".equals(name)) {
                return archive();
            } else if ("GUI::Jobs::deleteArchive".equals(name)) {
                return deleteArchive(args.getProperty("key"));
            } else if ("GUI::Jobs::details".equals(name)) {
                return details(findJob("id", args.getProperty("id")));
            } else if ("GUI::Admin::renv".equals(name)) {
                return "<RenvResult>" + devices("ENV", new Properties[] {readConfig().getProperties()})
                    .replaceAll("</?DEVICE>", "") + "</RenvResult>";
            } else if ("GUI::Admin::setRenv".equals(name)) {
                AgentConfig config = readConfig();
                config.getProperties().putAll(commandProperties(args));
                config.writeConfig();
                return "<OK/>";
            } else if ("GUI::Reports::liveFruList".equals(name)) {
                return assetReport(args.getProperty("deviceID"), new String[] {"fru", "vdisk", "volume"},
                    new String[] {"FRU", "LOGICAL", "LOGICAL"});
            } else if ("GUI::Reports::inventoryDevice".equals(name)) {
                return assetReport(args.getProperty("deviceID"), new String[] {"system"}, new String[] {"COMPONENT"});
            } else if ("GUI::Reports::reportDetails".equals(name)) {
                return assetReport(args.getProperty("deviceID"), new String[] {"vdisk", "volume"},
                    new String[] {"LOGICAL", "LOGICAL"});
            } else if ("GUI::Reports::simpleAssets".equals(name)) {
                return "<AssetsResult>" + devices("DEVICES", readConfig().getDevices()) + "</AssetsResult>";
            } else if ("GUI::Reports::rack".equals(name)) {
                return rack();
            } else if ("GUI::Reports::setNote".equals(name)) {
                AgentConfig config = readConfig();
                config.setProperty("note." + args.getProperty("id", ""), args.getProperty("note", ""));
                config.writeConfig();
                return "<OK/>";
            } else if ("GUI::Reports::performance".equals(name)) {
                return performance(args.getProperty("deviceID"), args.getProperty("view_data"));
            } else if ("GUI::Reports::seCompare".equals(name)) {
                return compareInventory();
            } else if ("GUI::Reports::seSaveInventory".equals(name)) {
                return saveInventory(args.getProperty("file", ""));
            } else if ("GUI::Reports::seLocate".equals(name)) {
                return locateTrays(args.getProperty("deviceID", ""), "true".equals(args.getProperty("on")));
            } else if ("GUI::Reports::seListArray".equals(name)) {
                return "<SEListArrayResult>" + devices("DEVICES", readConfig().getDevices()) + "</SEListArrayResult>";
            } else if ("GUI::Reports::seConfigureArray".equals(name)) {
                return configureArray(args.getProperty("key", ""), "true".equals(args.getProperty("config")));
            } else if ("GUI::Reports::seDSP".equals(name)) {
                return "<SEActionResult>" + error(6, "No service processor runs " + args.getProperty("command")
                    + " for this agent") + "</SEActionResult>";
            } else if ("GUI::Reports::seHostCommand".equals(name)) {
                return hostCommand(args.getProperty("command", ""), Integer.parseInt(args.getProperty("timeout", "0")));
            } else if ("GUI::Reports::component".equals(name)) {
                return component(args.getProperty("deviceID", ""), args.getProperty("id", ""));
            } else if ("GUI::Revision::upgrade".equals(name) || "GUI::Revision::backout".equals(name)) {
                return patchReport(name.substring(name.lastIndexOf(':') + 1));
            } else if ("GUI::Revision::generate".equals(name) || "GUI::Revision::clear".equals(name)) {
                AgentConfig config = readConfig();
                String date = "revision." + args.getProperty("report", "upgrade") + ".date";
                if (name.endsWith("generate")) {
                    config.setProperty(date, date(new Date()));
                } else {
                    config.getProperties().remove(date);
                }
                config.writeConfig();
                return "<OK/>";
            } else if ("GUI::Revision::apply".equals(name)) {
                return "<PatchUpgradeReportResult>" + element("ERROR", "No patch of the analysis to apply")
                    + "</PatchUpgradeReportResult>";
            } else if ("GUI::Admin::emailList".equals(name)) {
                return emailList();
            } else if ("GUI::Admin::deleteEmail".equals(name)) {
                return deleteEmail(args.getProperty("id", ""));
            } else if ("GUI::Admin::ethers".equals(name)) {
                return ethers();
            } else if ("GUI::Admin::setEthers".equals(name)) {
                return setEthers(args);
            }
            return error(1, "Unknown command " + name);
        } catch (Exception e) {
            return error(2, e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /** The agent's configuration, DATA/rasagent.conf under its home (empty until a device is added). */
    static AgentConfig readConfig() throws Exception {
        AgentConfig config = new AgentConfig();
        File file = new File(AgentConfig.getDefaultFile());
        if (file.exists()) {
            config.readConfig();
        } else {
            file.getParentFile().mkdirs();
        }
        return config;
    }

    /** The devices that the probe of each registered type finds at the address. */
    private Properties[] discover(String ip) {
        List found = new ArrayList();
        String[] types = AgentRegistry.getRegisteredTypes();
        for (int i = 0; i < types.length; i++) {
            Probe probe = new AgentFactory().getProbe(types[i]);
            if (probe == null) {
                continue;
            }
            Properties props = new Properties();
            props.setProperty("ip", ip);
            ProbeResult result = probe.probe(props);
            Properties[] devs = result == null ? null : result.getDiscoveredProperties();
            for (int j = 0; devs != null && j < devs.length; j++) {
                found.add(devs[j]);
            }
        }
        return (Properties[]) found.toArray(new Properties[found.size()]);
    }

    /** Adds a device to the configuration; one without a key gets one made from its type and time. */
    private String insert(Properties args) throws Exception {
        Properties device = commandProperties(args);
        if (device.getProperty("key") == null) {
            device.setProperty("key", device.getProperty("type", "device") + "." + System.currentTimeMillis());
        }
        readConfig().addNewDevices(new Properties[] {device});
        return devices("DEVICE_INSERT", new Properties[] {device}).replaceAll("</?DEVICE>", "");
    }

    /** Merges the given properties into the device of that key. */
    private String modify(Properties args) throws Exception {
        Properties update = commandProperties(args);
        update.remove("_CMD");
        AgentConfig config = readConfig();
        Properties device = config.findDevice("key", update.getProperty("key", ""));
        if (device == null) {
            return error(3, "No device " + update.getProperty("key"));
        }
        device.putAll(update);
        config.updateDevice(device);
        return "OK";
    }

    /** Removes the device of the key TYPE:KEY from the configuration. */
    private String remove(String key) throws Exception {
        AgentConfig config = readConfig();
        Properties device = config.findDevice("key", key.substring(key.indexOf(':') + 1));
        if (device == null) {
            return "No device " + key;
        }
        config.removeDevice(device);
        return "OK";
    }

    /**
     * Parts of a device's report now (AssetResult): the units (fru.N.*, one component each), the
     * logical components (vdisk.N.* and volume.N.*, one component each, its ID naming its kind) or
     * the system's properties (system.*, one component), each component's properties as its
     * values, under the content's element of its part (parts, one for each prefix).
     */
    private String assetReport(String key, String[] prefixes, String[] parts) throws Exception {
        Properties device = key == null ? null : readConfig().findDevice("key", key);
        if (device == null) {
            return error(3, "No device " + key);
        }
        ReportClass report = new AgentFactory().getReportGenerator(device.getProperty("type"))
            .generateReport(new PropertyList(device), "FULL");
        String[] nv = report.toNameValueList();
        TreeMap components = new TreeMap();
        Map partOf = new HashMap();
        for (int i = 0; i + 1 < nv.length; i += 2) {
            String prefix = null;
            String part = null;
            for (int j = 0; j < prefixes.length && prefix == null; j++) {
                prefix = nv[i].startsWith(prefixes[j] + ".") ? prefixes[j] : null;
                part = parts[j];
            }
            if (prefix == null) {
                continue;
            }
            String rest = nv[i].substring(prefix.length() + 1);
            String id = prefix;
            if (!"system".equals(prefix) && rest.indexOf('.') < 0) {
                continue; // the count of the class's components, no component
            }
            if (!"system".equals(prefix)) {
                id = prefix + "." + rest.substring(0, rest.indexOf('.'));
                rest = rest.substring(rest.indexOf('.') + 1);
            }
            Properties values = (Properties) components.get(id);
            if (values == null) {
                components.put(id, values = new Properties());
                partOf.put(id, part);
            }
            values.setProperty(rest, nv[i + 1]);
        }
        StringBuffer sb = new StringBuffer("<AssetResult><Report ID=\"" + XMLUtil.encodeToXML(key)
            + "\"><Content>");
        for (int p = 0; p < parts.length; p++) {
            if (p > 0 && parts[p].equals(parts[p - 1])) {
                continue;
            }
            sb.append("<" + parts[p] + ">");
            for (Iterator i = components.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                if (parts[p].equals(partOf.get(e.getKey()))) {
                    sb.append(devices("COMPONENT", new Properties[] {(Properties) e.getValue()})
                        .replaceAll("</?DEVICE>", "").replaceAll("VALUE", "Value")
                        .replaceFirst("<COMPONENT>", "<COMPONENT ID=\"" + XMLUtil.encodeToXML((String) e.getKey()) + "\">"));
                }
            }
            sb.append("</" + parts[p] + ">");
        }
        return sb.append("</Content></Report></AssetResult>").toString();
    }

    /**
     * The I/O counters of the array's volumes now (PerformanceResult), one HOUR of the time they
     * were read: reads and writes as requests (view io) or as megabytes (view meg).
     */
    private String performance(String key, String view) throws Exception {
        Properties device = key == null ? null : readConfig().findDevice("key", key);
        if (device == null) {
            return error(3, "No device " + key);
        }
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(device);
        if (client == null) {
            return error(5, "No connection to " + device.getProperty("name"));
        }
        StringBuffer sb = new StringBuffer("<PerformanceResult><DEVICES><DEVICE name=\""
            + XMLUtil.encodeToXML(device.getProperty("name", key)) + "\"><HOUR value=\"" + date(new Date()) + "\">");
        try {
            Volume[] volumes = client.getObjectGraph().getVolume();
            AbstractVolRef[] refs = new AbstractVolRef[volumes.length];
            for (int i = 0; i < volumes.length; i++) {
                refs[i] = volumes[i].getVolumeRef();
            }
            AbstractVolRefList list = new AbstractVolRefList();
            list.setAbstractVolRef(refs);
            VolumePerformance[] perf = client.getVolumePerformance(list).getVolumePerf();
            boolean meg = "meg".equals(view);
            for (int i = 0; i < perf.length; i++) {
                String name = null;
                for (int j = 0; j < volumes.length && name == null; j++) {
                    if (Utility.rawCompare(perf[i].getVolumeRef().getRefToken(), volumes[j].getVolumeRef().getRefToken())) {
                        name = Utility.userLabelString(volumes[j].getLabel());
                    }
                }
                sb.append("<Unit name=\"").append(XMLUtil.encodeToXML(String.valueOf(name))).append("\">")
                    .append(element("READ", meg ? String.valueOf(perf[i].getTotalReadBlocksRequested() * 512 / 1048576.0)
                        : String.valueOf(perf[i].getTotalReadRequests())))
                    .append(element("WRITE", meg ? String.valueOf(perf[i].getTotalWriteBlocksRequested() * 512 / 1048576.0)
                        : String.valueOf(perf[i].getTotalWriteRequests())))
                    .append("</Unit>");
            }
        } finally {
            SYMbolConnection.closeClient(client);
        }
        return sb.append("</HOUR></DEVICE></DEVICES></PerformanceResult>").toString();
    }

    /**
     * A component of a device's report (ComponentResult): its values as the device's report gives
     * them now.
     */
    private String component(String key, String id) throws Exception {
        String report = assetReport(key, new String[] {"fru", "vdisk", "volume"}, new String[] {"FRU", "LOGICAL", "LOGICAL"});
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<COMPONENT ID=\"" + java.util.regex.Pattern.quote(XMLUtil.encodeToXML(id))
            + "\">(.*?)</COMPONENT>").matcher(report);
        if (!m.find()) {
            return report.startsWith("<ERROR") ? report : error(3, "No component " + id + " of " + key);
        }
        return "<ComponentResult><Report ID=\"" + XMLUtil.encodeToXML(id) + "\"><Content>" + m.group(1)
            + "</Content></Report></ComponentResult>";
    }

    /**
     * The agent's revision analysis for an upgrade or a backout (PatchUpgradeReportResult): the
     * date it was made (none until it is made) and the devices with patches to apply, of which the
     * agent knows none, having no patch list.
     */
    private String patchReport(String report) throws Exception {
        String date = readConfig().getProperties().getProperty("revision." + report + ".date");
        String d = date == null ? "" : element("DATE", date);
        return "<PatchUpgradeReportResult>" + d + "<PATCH_UPGRADE_REPORT>" + d + "</PATCH_UPGRADE_REPORT></PatchUpgradeReportResult>";
    }

    /** Marks a device of the agent configured for the System Edition (seConfigured) or not (SEActionResult). */
    private String configureArray(String key, boolean config) throws Exception {
        AgentConfig agentConfig = readConfig();
        Properties device = agentConfig.findDevice("key", key);
        if (device == null) {
            return "<SEActionResult>" + error(3, "No device " + key) + "</SEActionResult>";
        }
        Properties change = new Properties();
        change.setProperty("key", key);
        change.setProperty("seConfigured", String.valueOf(config));
        modify(change);
        return "<SEActionResult>" + element("SEACTION", device.getProperty("name", key)
            + (config ? " configured" : " unconfigured")) + "</SEActionResult>";
    }

    /**
     * Turns the locate lights of the trays of a device (deviceID TYPE:KEY or KEY) on or off
     * (SEActionResult).
     */
    private String locateTrays(String deviceID, boolean on) throws Exception {
        String key = deviceID.substring(deviceID.indexOf(':') + 1);
        Properties device = readConfig().findDevice("key", key);
        if (device == null) {
            return "<SEActionResult>" + error(3, "No device " + key) + "</SEActionResult>";
        }
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(device);
        if (client == null) {
            return "<SEActionResult>" + error(5, "No connection to " + device.getProperty("name")) + "</SEActionResult>";
        }
        try {
            ReturnCode rc;
            if (on) {
                Tray[] trays = client.getObjectGraph().getTray();
                TrayRef[] refs = new TrayRef[trays.length];
                for (int i = 0; i < trays.length; i++) {
                    refs[i] = trays[i].getTrayRef();
                }
                TrayRefList list = new TrayRefList();
                list.setTrayRef(refs);
                rc = client.startTrayIdentification(list);
            } else {
                rc = client.stopIdentification();
            }
            String text = device.getProperty("name", key) + ": locate " + (on ? "on" : "off");
            return "<SEActionResult>" + (rc.getValue() == 1 ? element("SEACTION", text)
                : error(rc.getValue(), text + " refused")) + "</SEActionResult>";
        } finally {
            SYMbolConnection.closeClient(client);
        }
    }

    /**
     * Runs a command line on the agent's host, ended after the timeout in seconds (0: none); its
     * output is the answer (SEActionResult), a failure or an exit status other than 0 its ERROR.
     */
    private String hostCommand(String command, int timeout) throws Exception {
        File out = File.createTempFile("command", ".out");
        try {
            Process process;
            try {
                process = new ProcessBuilder(command.trim().split("\\s+")).redirectErrorStream(true)
                    .redirectOutput(out).start();
            } catch (java.io.IOException e) {
                return "<SEActionResult>" + error(7, e.getMessage()) + "</SEActionResult>";
            }
            process.getOutputStream().close();
            if (timeout > 0 && !process.waitFor(timeout, java.util.concurrent.TimeUnit.SECONDS)) {
                process.destroy();
                return "<SEActionResult>" + error(8, command + ": no end after " + timeout + " s") + "</SEActionResult>";
            }
            int status = process.waitFor();
            String text = new String(java.nio.file.Files.readAllBytes(out.toPath()));
            return "<SEActionResult>" + (status == 0 ? element("SEACTION", text) : error(status, text)) + "</SEActionResult>";
        } finally {
            out.delete();
        }
    }

    /**
     * Compares the agent's devices with those its probes find now at their addresses
     * (SECompareResult): each device with its update (new, missing or unchanged); the devices
     * found are kept in a file of DATA, named in the answer, for the inventory's save.
     */
    private String compareInventory() throws Exception {
        AgentConfig config = readConfig();
        Properties[] known = config.getDevices();
        TreeMap found = new TreeMap();
        for (int i = 0; i < known.length; i++) {
            Properties[] now = discover(known[i].getProperty("ipno", known[i].getProperty("ip")));
            for (int j = 0; j < now.length; j++) {
                found.put(now[j].getProperty("key"), now[j]);
            }
        }
        File file = File.createTempFile("inventory", ".conf", new File(AgentConfig.getDefaultFile()).getParentFile());
        new AgentConfig(file).addNewDevices((Properties[]) found.values().toArray(new Properties[found.size()]));
        List rows = new ArrayList();
        for (int i = 0; i < known.length; i++) {
            Properties row = inventoryRow(known[i], found.remove(known[i].getProperty("key")) == null ? "missing" : "unchanged");
            rows.add(row);
        }
        for (Iterator i = found.values().iterator(); i.hasNext();) {
            rows.add(inventoryRow((Properties) i.next(), "new"));
        }
        return "<SECompareResult>" + element("File", file.getName())
            + devices("DEVICES", (Properties[]) rows.toArray(new Properties[rows.size()])) + "</SECompareResult>";
    }

    private static Properties inventoryRow(Properties device, String update) {
        Properties row = new Properties();
        row.setProperty("name", device.getProperty("name", ""));
        row.setProperty("ipno", device.getProperty("ipno", device.getProperty("ip", "")));
        row.setProperty("type", device.getProperty("type", ""));
        row.setProperty("update", update);
        return row;
    }

    /** Makes the compared inventory (the file of a compare) the agent's devices (SEActionResult). */
    private String saveInventory(String name) throws Exception {
        File file = new File(new File(AgentConfig.getDefaultFile()).getParentFile(), new File(name).getName());
        if (name.length() == 0 || !file.exists()) {
            return "<SEActionResult>" + error(4, "No compared inventory " + name) + "</SEActionResult>";
        }
        AgentConfig compared = new AgentConfig(file);
        compared.readConfig();
        AgentConfig config = readConfig();
        Properties[] known = config.getDevices();
        for (int i = 0; i < known.length; i++) {
            if (compared.findDevice("key", known[i].getProperty("key")) == null) {
                config.removeDevice(known[i]);
            }
        }
        Properties[] now = compared.getDevices();
        for (int i = 0; i < now.length; i++) {
            if (config.findDevice("key", now[i].getProperty("key")) == null) {
                config.addNewDevices(new Properties[] {now[i]});
            }
        }
        file.delete();
        return "<SEActionResult>" + element("SEACTION", "saved " + now.length + " devices") + "</SEActionResult>";
    }

    /**
     * The agent's e-mail notifications, the [notification] sections of its configuration
     * (EmailContractListResult): each by its address, with its settings as values.
     */
    private String emailList() throws Exception {
        StringBuffer sb = new StringBuffer("<EmailContractListResult><NOTIFICATION>");
        Properties[] notifications = readConfig().getNotifications();
        for (int i = 0; i < notifications.length; i++) {
            sb.append(devices("NOTIF", new Properties[] {notifications[i]}).replaceAll("</?DEVICE>", "")
                .replaceFirst("<NOTIF>", "<NOTIF ID=\"" + XMLUtil.encodeToXML(notifications[i].getProperty("address", "")) + "\">"));
        }
        return sb.append("</NOTIFICATION></EmailContractListResult>").toString();
    }

    /** Deletes the notifications of the address (EmailActionResult: deleted, or not found). */
    private String deleteEmail(String address) throws Exception {
        AgentConfig config = readConfig();
        Properties[] notifications = config.getNotifications();
        String state = "not found";
        for (int i = 0; i < notifications.length; i++) {
            if (address.equals(notifications[i].getProperty("address"))) {
                config.removeNotification(notifications[i]);
                state = "deleted";
            }
        }
        return "<EmailActionResult><NOTIFICATION><VALUE ID=\"" + XMLUtil.encodeToXML(address) + "\">" + state
            + "</VALUE></NOTIFICATION></EmailActionResult>";
    }

    /**
     * The agent's storage system (RackResult): one rack (ID 0) holding its devices as trays, top
     * down in the order of its configuration, each by its ID TYPE:KEY, name and type; the
     * system's note; no alarms (the agent keeps none).
     */
    private String rack() throws Exception {
        AgentConfig config = readConfig();
        Properties[] devices = config.getDevices();
        StringBuffer trays = new StringBuffer();
        for (int i = 0; i < devices.length; i++) {
            String type = devices[i].getProperty("type", "");
            trays.append("<Tray>").append(element("Key", type + ":" + devices[i].getProperty("key", "")))
                .append(element("Name", devices[i].getProperty("name", ""))).append(element("Unit", ""))
                .append(element("TrayID", "Tray " + (devices.length - i))).append(element("DisplayType", type))
                .append(element("Order", String.valueOf(devices.length - i))).append("</Tray>");
        }
        return "<RackResult>" + element("INFO", config.getProperty("note.rackSystem")) + "<StorageSystem>"
            + element("SUMMARY", devices.length == 0 ? "" : devices[0].getProperty("type", "") + ":" + devices[0].getProperty("key", ""))
            + element("SystemID", InetAddress.getLocalHost().getHostName()) + "<Rack>" + element("TrayMax", String.valueOf(devices.length))
            + trays + element("ID", "0") + "</Rack></StorageSystem><ALARMS/></RackResult>";
    }

    /** Each device's name, address and MAC address (EthersResult). */
    private String ethers() throws Exception {
        StringBuffer sb = new StringBuffer("<EthersResult><DEVICES>");
        Properties[] devices = readConfig().getDevices();
        for (int i = 0; i < devices.length; i++) {
            sb.append("<DEVICE>").append(element("IP", devices[i].getProperty("ipno", devices[i].getProperty("ip"))))
                .append(element("NAME", devices[i].getProperty("name"))).append(element("MAC", devices[i].getProperty("mac")))
                .append("</DEVICE>");
        }
        return sb.append("</DEVICES></EthersResult>").toString();
    }

    /** Sets the MAC address of each device named: et_NAME=MAC. */
    private String setEthers(Properties args) throws Exception {
        AgentConfig config = readConfig();
        for (Iterator i = args.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Properties device = ((String) e.getKey()).startsWith("et_")
                ? config.findDevice("name", ((String) e.getKey()).substring(3)) : null;
            if (device != null) {
                device.setProperty("mac", (String) e.getValue());
                config.updateDevice(device);
            }
        }
        return "<OK/>";
    }

    /** Starts the test on the device of the key, with the options opt_NAME=VALUE. */
    private synchronized Job run(Properties args) throws Exception {
        final Job job = new Job();
        job.pid = String.valueOf(++lastJob);
        job.id = InetAddress.getLocalHost().getHostName() + ":Diagnostic." + job.pid;
        job.test = args.getProperty("test");
        job.key = args.getProperty("key");
        job.options = new Properties();
        for (Iterator i = args.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (((String) e.getKey()).startsWith("opt_")) {
                job.options.setProperty(((String) e.getKey()).substring(4), (String) e.getValue());
            }
        }
        job.start = new Date();
        synchronized (jobs) {
            jobs.add(job);
        }
        new Thread("diag " + job.id) {
            public void run() {
                try {
                    DiagnosticResult result = new DiagnosticRunner(job.test, job.key, null, job.options).runDiag();
                    job.output = result.getOutput().toString();
                    job.state = result.getState();
                } finally {
                    job.end = new Date();
                }
            }
        }.start();
        return job;
    }

    /** The run's state as name and value lines, then its output (C when complete). */
    private String status(Job job) {
        if (job == null) {
            return error(4, "No such job");
        }
        return "info.pid\t" + job.pid + "\ninfo.status\t" + (job.end == null ? "R" : "C")
            + "\nprocess.0.rc\t" + job.state + "\n#OUTPUT\n" + (job.output == null ? "" : job.output);
    }

    /** The ended jobs (jobsSummaryResult). */
    private String archive() {
        StringBuffer sb = new StringBuffer("<jobsSummaryResult><PROCESSES>");
        synchronized (jobs) {
            for (Iterator i = jobs.iterator(); i.hasNext();) {
                Job job = (Job) i.next();
                if (job.end != null) {
                    sb.append("<PROCESS>").append(element("ID", job.id)).append(element("HOST", host(job)))
                        .append(element("START", date(job.start))).append(element("END", date(job.end)))
                        .append(element("STATUS", statusText(job))).append(element("TYPE", "Diagnostic"))
                        .append(element("NAME", job.test)).append("</PROCESS>");
                }
            }
        }
        return sb.append("</PROCESSES></jobsSummaryResult>").toString();
    }

    private String deleteArchive(String id) {
        Job job = findJob("id", id);
        if (job == null || job.end == null) {
            return error(4, "No archived job " + id);
        }
        synchronized (jobs) {
            jobs.remove(job);
        }
        return "<OK/>";
    }

    /** A job's settings and output (jobDetailsResult). */
    private String details(Job job) {
        if (job == null) {
            return error(4, "No such job");
        }
        return "<jobDetailsResult><DETAILS>" + element("ID", job.id) + element("HOST", host(job))
            + element("STATUS", statusText(job)) + element("OPTIONS", "test=" + job.test + " key=" + job.key
            + (job.options.isEmpty() ? "" : " " + job.options)) + element("STARTDATE", date(job.start))
            + element("ENDDATE", job.end == null ? "" : date(job.end)) + element("PID", job.pid)
            + "<INFO>" + element("DATA", job.output == null ? "" : job.output) + "</INFO></DETAILS></jobDetailsResult>";
    }

    private static Job findJob(String by, String value) {
        synchronized (jobs) {
            for (Iterator i = jobs.iterator(); i.hasNext();) {
                Job job = (Job) i.next();
                if (value != null && value.equals("id".equals(by) ? job.id : job.pid)) {
                    return job;
                }
            }
        }
        return null;
    }

    private static String host(Job job) {
        return job.id.substring(0, job.id.indexOf(':'));
    }

    private static String statusText(Job job) {
        if (job.end == null) {
            return "Running";
        }
        return job.state == DiagnosticResult.PASSED ? "Passed" : "Failed";
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /** The devices as a document of DEVICE elements of VALUE ID=name elements. */
    private static String devices(String root, Properties[] devices) {
        StringBuffer sb = new StringBuffer("<" + root + ">");
        for (int i = 0; i < devices.length; i++) {
            sb.append("<DEVICE>");
            for (Iterator j = new TreeMap(devices[i]).entrySet().iterator(); j.hasNext();) {
                Map.Entry e = (Map.Entry) j.next();
                sb.append("<VALUE ID=\"").append(XMLUtil.encodeToXML(String.valueOf(e.getKey()))).append("\">")
                    .append(XMLUtil.encodeToXML(String.valueOf(e.getValue()))).append("</VALUE>");
            }
            sb.append("</DEVICE>");
        }
        return sb.append("</" + root + ">").toString();
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + XMLUtil.encodeToXML(value == null ? "" : value) + "</" + name + ">";
    }

    private static String error(int no, String message) {
        return "<ERROR no=\"" + no + "\">" + XMLUtil.encodeToXML(message) + "</ERROR>";
    }

    /** The command's own properties: the query's, less the command name and credentials. */
    private static Properties commandProperties(Properties args) {
        Properties props = new Properties();
        props.putAll(args);
        props.remove("GO");
        props.remove("_BA");
        return props;
    }

    private static Properties parseQuery(String query) {
        Properties args = new Properties();
        String[] pairs = query == null ? new String[0] : query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0) {
                try {
                    args.setProperty(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e.toString());
                }
            }
        }
        return args;
    }

    /** A diagnostic run of this agent. */
    static class Job {
        String pid, id, test, key, output;
        Properties options;
        Date start;
        volatile Date end;
        int state = DiagnosticResult.RUNNING;
    }
}
