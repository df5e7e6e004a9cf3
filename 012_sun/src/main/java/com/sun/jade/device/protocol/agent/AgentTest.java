/*
 * Builds diagnostic test templates from the test list an agent returns over HTTP. getTests sends a
 * DiagnosticListCommand, parses the tab-separated reply into "test.<id>" sections and makes one
 * AgentTest per section whose "info.devType" equals the requested type. Each AgentTest wraps its
 * section in an AgentTestConfig: the info entries supply the name and the fallback caption and
 * description, and the option entries become parameters of the setting built by getDefaultSetting.
 * getTestExec passes the template, and through it the host and port, to AgentTestExecutable.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.unittest.UnitTest;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class AgentTest implements TestTemplate {
    private static final String RESOURCE =
            "com.sun.jade.device.protocol.agent.Messages";
    private AgentTestConfig cp;
    private String host;
    private int port;
    private String className;
    
    /**
     * config is one test section's properties, with keys like "info.name" and "opt.1.type".
     */
    public AgentTest(Properties config, String host,
            int port, String className) {
        cp = new AgentTestConfig(config);
        this.host = host;
        this.port = port;
        this.className = className;
    }
    
    /**
     * Reads "sectionName", which came from "info.sectionName", so it is null when that entry is
     * absent.
     */
    public String getTestName() {
        return cp.getConfig().
                getProperty(Info.sectionName);
    }
    
    /**
     * A lookup that returns the key itself counts as missing. The test below finds no
     * "se_configcheck.caption", so it falls back to "info.name" and returns "Config".
     */
    public String getTestCaption(Locale locale) {
        String name = getTestName() + ".caption";
        String message = Messages.localize.getString(locale, name);
        if (message != null && !message.equals(name)) {
            return message;
        } else {
            return cp.getConfig().getProperty(Info.name);
        }
    }
    
    /**
     * Same lookup as the caption, using ".description" and falling back to "info.title".
     */
    public String getTestDescription(Locale locale) {
        String name = getTestName() + ".description";
        String message = Messages.localize.getString(locale, name);
        if (message != null && !message.equals(name)) {
            return message;
        } else {
            return cp.getConfig().getProperty(Info.title);
        }
    }
    
    public String[] getTestPackageNames() {
        return new String[] {};
    }
    
    public DiagnosticSetting getDefaultSetting(Locale locale)
    {
        // The setting is named after the test, e.g. "se_configcheckSetting".
        String name = getTestName() + "Setting";
        
        DiagnosticSetting setting;
        setting = new DiagnosticSetting(name);
        
        // Remove standard parameters
        setting.removeParameter("TestWarningLevel");
        setting.removeParameter("QuickMode");
        setting.removeParameter("PercentOfTestCoverage");
        
        // Add parameters from the config file
        Iterator it = cp.getOptions();
        // Options arrive sorted by section name, so parameters are added in that order.
        while (it.hasNext()) {
            Properties p = (Properties)it.next();
            String opt = p.getProperty(Opt.opt);
            String type = p.getProperty(Opt.type);
            String desc = p.getProperty(Opt.description);
            String defaultValue = p.getProperty(Opt.defaultValue);
            String localName = p.getProperty(Opt.name);
            
            TestParameter param = null;
            // Options without a type or opt, or whose opt starts with "#", are left out, as are
            // radio and select options without values; unknown types add nothing.
            if (("radio".equals(type) || "select".equals(type)) && p.getProperty("values") == null) {
                continue;
            }
            if (type != null && opt != null && !opt.startsWith("#")) {
                if ("radio".equals(type)) {
                    param = new TestParameter(opt, localName);
                    // A values string like "a|b|c" becomes the three valid values.
                    param.setValidValues(getValues(p.getProperty(
                            "values")), true);
                    if (defaultValue != null) {
                        param.setDefaultValue(defaultValue);
                    }
                } else if ("select".equals(type)) {
                    param = new TestParameter(opt, localName);
                    param.setValidValues(getValues(p.getProperty(
                            "values")), true);
                    if (defaultValue != null) {
                        param.setDefaultValue(defaultValue);
                    }
                } else if ("checkbox".equals(type)) {
                    param = new TestParameter(opt, localName);
                    param.setParameterType(ParameterType.BOOLEAN);
                    // Only a default of exactly "1" sets TRUE; any other value leaves the checkbox
                    // without a default.
                    if ("1".equals(defaultValue)) {
                        param.setDefaultValue(Boolean.TRUE);
                    }
                } else if (type.startsWith("text")) {
                    param = new TestParameter(opt, localName);
                    param.setParameterType(ParameterType.STRING);
                    if (defaultValue != null) {
                        param.setDefaultValue(defaultValue);
                    }
                }
                // An option of any other type leaves param null, so its description is dropped
                // with it.
                if (param != null) {
                    if (desc != null) {
                        param.setDescription(desc);
                    }
                    setting.addParameter(param);
                }
            }
        }
        return setting;
    }
    
    public String[] getDependancies() {
        return new String[] { "SUNWstade" };
    }
    
    public int[] getSymptoms() {
        return new int[] {};
    }
    
    public int[] getTestCharacteristics() {
        return new int[] {};
    }
    
    public int[] getTestResources() {
        return new int[] {};
    }
    
    /**
     * Returns a single element for the class name given at construction.
     */
    public TestableElement[] getTestableElements() {
        TestableElement[] e = new TestableElement[1];
        e[0] = new TestableElement(className, 10,
                true);
        return e;
    }
    
    public TestExecutable getTestExec(ReferenceForMSE lui,
            DiagnosticSetting setting) throws DiagnosticException {
        return new AgentTestExecutable(this, lui, setting);
    }
    
    AgentTestConfig getConfigProperties() {
        return cp;
    }
    
    String getHost() { return host; }
    int getPort() { return port; }
    
    /**
     * type must be non-null. Reply lines like "test.a.info.devType\tse" are grouped into section
     * "a" as key "info.devType", and sections without a matching devType are skipped.
     */
    public static AgentTest[] getTests(String type, String host,
            int port, String className) {
        HTTPConnection connection = new HTTPConnection(host, port);
        String confResponse = connection.sendCommand(new DiagnosticListCommand());
        AgentProperties configProperties =
                new AgentProperties("test", new BufferedReader(
                new StringReader(confResponse)));
        ArrayList list = new ArrayList();
        for (Iterator it = configProperties.iterator(); it.hasNext(); ) {
            Properties p = (Properties) it.next();
            String t =
                    p.getProperty("info.devType");
            if (type.equals(t)) list.add(p);
        }
        AgentTest[] tests = new AgentTest[list.size()];
        for (int i = 0; i < list.size(); i++) {
            tests[i] = new AgentTest(
                    ((Properties) list.get(i)), host, port, className);
        }
        return tests;
    }
    
    
    /**
     * The only option has no type, so getDefaultSetting adds no parameters here.
     */
    public static class Test extends UnitTest {
        public void test() throws Exception {
            Properties config = new Properties();
            config.setProperty("info.devType", "se");
            config.setProperty("info.sectionName", "se_configcheck");
            config.setProperty("info.name", "Config");
            config.setProperty("opt.1.default", "1");
            
            AgentTest test = new AgentTest(config, "localhost",
                    1234, "StorEdgeRack_AdminDomin");
            
            assertEquals("se_configcheck", test.getTestName());
            assertEquals("Config", test.getTestCaption(
                    Locale.getDefault()));
            test.getTestableElements();
            test.getTestExec(new ReferenceForMSE("this", "that"),
                    test.getDefaultSetting(
                    Locale.getDefault()));
        }
    }
    
    /**
     * Splits on "|": "a|b|c" gives ["a","b","c"] and "" gives [""]. The loop stops once the
     * remaining text starts with "|", so "|a" stays a single value.
     */
    private String[] getValues(String sizeStr) {
        ArrayList values = new ArrayList();
        int i = sizeStr.indexOf("|");
        while (i > 0) {
            values.add(sizeStr.substring(0,i));
            sizeStr = sizeStr.substring(i+1);
            i = sizeStr.indexOf("|");
        }
        values.add(sizeStr);
        String[] results = new String[values.size()];
        values.toArray(results);
        return results;
    }
    
    /**
     * Keys of the config once the "info." prefix is removed.
     */
    private interface Info {
        String devType = "devType";
        String name = "name";
        String node = "node";
        String sectionName = "sectionName";
        String title = "title";
    }
    
    /**
     * Keys inside one option section, e.g. "opt.1.desc" is read as "desc".
     */
    private interface Opt {
        String opt = "opt";
        String type = "type";
        String description = "desc";
        String name = "name";
        String defaultValue = "default";
        String size = "size";
    }
    
    public static final String sccs_id = "@(#)AgentTest.java\t1.5 02/20/03 SMI";
}
