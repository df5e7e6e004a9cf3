/*
 * Describes one diagnostic test offered by an agent as a TestTemplate. getTests sends a
 * DiagnosticListCommand to host:port, parses the reply into one Properties set per test with
 * AgentProperties, keeps the sets of the requested device type and wraps each one in an AgentTest.
 * getDefaultSetting turns each option of the test's configuration into a typed TestParameter.
 * Running a test is handed to AgentTestExecutable, which reaches the configuration, host and port
 * through the package-private getters.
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
import com.sun.netstorage.mgmt.fm.storade.client.http.DiagnosticListCommand;
import com.sun.netstorage.mgmt.fm.storade.client.http.HTTPConnection;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class AgentTest implements TestTemplate {
  private static final String RESOURCE =
    "com.sun.jade.device.protocol.agent.Messages";

	public AgentTest(Properties props, String host, int port, String className) {
		cp = new AgentTestConfig(props);
		this.host = host;
		this.port = port;
		this.className = className;
    // With no target IP, a const option whose default is "#IPADDR" keeps that literal text.
    targetIP = null;
	}

	public AgentTest(Properties props, String host, int port, String className, String targetIP) {
		cp = new AgentTestConfig(props);
		this.host = host;
		this.port = port;
		this.className = className;
		this.targetIP = targetIP;
	}

	public String getTestName() {
		return(cp.getConfig().getProperty(Info.sectionName));
	}

	public String getTestCaption(Locale locale) {
		String loc = getTestName() + ".caption";
		// A lookup that returns null or returns the key itself is treated as having no
		// translation, and the configured name is used instead.
		String msg = com.sun.jade.device.protocol.agent.Messages.localize.getString(locale, loc);
		if (msg != null && !msg.equals(loc)) {
			return msg;
		}

		return cp.getConfig().getProperty(Info.name);
	}

	public String getTestDescription(Locale locale) {
		String loc = getTestName() + ".description";
		String msg = com.sun.jade.device.protocol.agent.Messages.localize.getString(locale, loc);
		if (msg != null && !msg.equals(loc)) {
			return msg;
		}

		return cp.getConfig().getProperty(Info.title);
	}

	public String[] getTestPackageNames() { return new String[] {}; }

	public DiagnosticSetting getDefaultSetting(Locale locale) {
		DiagnosticSetting settings = new DiagnosticSetting(getTestName() + "Setting");
    // These standard parameters are removed, so the setting holds only options from the agent
    // configuration.
    settings.removeParameter("TestWarningLevel");
    settings.removeParameter("QuickMode");
    settings.removeParameter("PercentOfTestCoverage");

    for (Iterator it = cp.getOptions(); it.hasNext(); ) {
      String [] values = null;
      TestParameter parm = null;
      Properties props = (Properties) it.next();
      String opt = props.getProperty(Opt.opt);
      String type = props.getProperty(Opt.type);
      String desc = props.getProperty(Opt.description);
      String sel = props.getProperty(Opt.defaultValue);
      String name = props.getProperty(Opt.name);

      // Options with no type or opt, or whose opt starts with "#", are skipped.
      if (type == null || opt == null || opt.startsWith("#")) {
				continue;
			}

			if ("select".equals(type) || "radio".equals(type)) {
        // An option with no values, or only blanks, is dropped.
        values = getValues(props.getProperty("values"));
        if (values == null || values.length == 0) {
          continue;
				}

				parm = new TestParameter(opt, name);
				// The arguments are evaluated left to right: getMappedValues rewrites the values
				// array in place before setValidValues runs. So "a=Alpha|b=Beta" gives values
				// {"Alpha","Beta"} and mapped values {"a","b"}.
				parm.setValidValues(values, getMappedValues(values));

				// sel is compared with the rewritten display values. When it matches none of them,
				// or is missing, the first value becomes the default.
				if (sel != null) {
					boolean found = false;
					for (int i = 0; i < values.length; i++) {
						if (values[i].equals(sel)) {
							found = true;
							parm.setDefaultValue(sel);
							break;
						}
					}
					if (!found) {
						parm.setDefaultValue(values[0]);
					}
				} else {
					parm.setDefaultValue(values[0]);
				}

			} else if ("checkbox".equals(type)) {
				parm = new TestParameter(opt, name);
				parm.setParameterType(ParameterType.BOOLEAN);
				// Only the exact string "1" gives true; anything else, including null, gives
				// false.
				if ("1".equals(sel)) {
					parm.setDefaultValue(Boolean.TRUE);
				} else {
					parm.setDefaultValue(Boolean.FALSE);
				}

      } else if (type.startsWith("text")) {
				parm = new TestParameter(opt, name);
				parm.setParameterType(ParameterType.STRING);
        if (sel != null) {
          parm.setDefaultValue(sel);
        } else {
          parm.setDefaultValue("");
        }

      } else if (type.startsWith("password")) {
        parm = new TestParameter(opt, name);
        parm.setParameterType(ParameterType.PASSWORD);
        if (sel != null) {
          parm.setDefaultValue(sel);
        } else {
          parm.setDefaultValue("");
        }

			} else if (type.startsWith("const")) {
        /*
         * Constants are treated as text fields.
         */
        parm = new TestParameter(opt, name);
        parm.setParameterType(ParameterType.STRING);
        if (sel != null) {
          // "#IPADDR", in any letter case, is replaced by the target IP when one was given.
          if (sel.equalsIgnoreCase("#IPADDR") && targetIP != null) {
             parm.setDefaultValue(targetIP);
          }
          else {
             parm.setDefaultValue(sel);
          }
        } else {
          parm.setDefaultValue("");
        }
			}
			if (parm != null) {
        if (desc != null) {
          parm.setDescription(desc);
				}
        settings.addParameter(parm);
			}
    }
		return settings;
	}

	public String[] getDependancies() { return new String[] { "SUNWstade" }; }

	public int[] getSymptoms() { return new int[] {}; }

	public int[] getTestCharacteristics() { return new int[] {}; }

	public int[] getTestResources() {return new int[] {}; }

	public TestableElement[] getTestableElements() {
		// One testable element is declared for the class name given to the constructor.
		return new TestableElement[] { new TestableElement(className,
		        10,
						true) };
	}

	public TestExecutable getTestExec(ReferenceForMSE ref, DiagnosticSetting settings)
				throws DiagnosticException {
		return(new AgentTestExecutable(this, ref, settings));
	}

	AgentTestConfig getConfigProperties() { return cp; }

	String getHost() { return host; }
	int getPort() { return port; }

  public static AgentTest[] getTests(String agent, String host, int port, String className) {
		return getTests(agent, host, port, className, null);
	}

  public static AgentTest[] getTests(String agent, String host, int port,
                                     String className, String targetIP) {

		AgentProperties agentprops;
    HTTPConnection connection = new HTTPConnection(host, port);
    DiagnosticListCommand cmd = new DiagnosticListCommand();
    String devType;
    // Example: "se" sets device type "se". "se:xyz" sends the whole string as the key and filters
    // on "se". A leading colon, as in ":x", gives index 0, and the whole string is used as the
    // device type.
    int index = agent.indexOf(":");
    if (index <= 0) {
      devType = agent;
      cmd.setDevType(devType);
    } else {
      cmd.setKey(agent);
      devType = agent.substring(0, index);
    }
    String output = connection.sendCommand(cmd);
    // A failed request gives null rather than an empty array.
    if (output == null)
      return null;
		agentprops = new AgentProperties("test", new BufferedReader(new StringReader(output)));

		/*
		 * Keep only the tests that belong to the requested device type.
		 */
		ArrayList al = new ArrayList();

		Iterator itr = agentprops.iterator();
		while (itr.hasNext()) {
			Properties props = (Properties) itr.next();
			String node = props.getProperty("info.devType");
			// Tests whose info.devType differs from the requested type are left out.
			if (devType.equals(node)) {
				al.add (props);
			}
		}

		AgentTest[] aTests = new AgentTest[al.size() ];
		for (int i = 0; i < al.size(); i++) {
			aTests[i] = new AgentTest((Properties)al.get(i), host, port, className, targetIP);
		}

		return aTests;
	}

	/**
	 * Splits on "|". The loop stops when "|" is at index 0, so "a|b" gives {"a","b"} but "|a"
	 * stays {"|a"}. A null value or an all-blank single value gives an empty array.
	 */
	private String[] getValues(String value) {
		if (value == null) {
			return(new String [] {});
		}
		String sVal;
		ArrayList al = new ArrayList();
		int index = value.indexOf("|");
		while (index > 0) {
			sVal = value.substring(0, index);
			al.add(sVal);
			value = value.substring(index + 1);
			index = value.indexOf("|");
		}
		al.add(value);
		if (al.size() == 1 && "".equals(((String)al.get(0)).trim())) {
			return(new String [] {});
		}
		String[] values = new String[al.size()];
		al.toArray(values);
		return values;
	}

	/**
	 * ":=" is looked for before "=", and only a separator after the first character counts.
	 * "1:=One" sets the value to "One" and the map entry to "1"; an entry without a separator maps
	 * to itself. Returns null when no entry had a mapping.
	 */
	private String[] getMappedValues(String[] values) {
		boolean noMappings = true;
		String[] maps = new String[values.length];

		for (int i = 0; i < values.length; i++) {
			String value = values[i];

			int index = value.indexOf(":=");
			int tok = 2;
			if (index == -1) {
				index = value.indexOf("=");
				tok = 1;
			}
			if (index > 0) {
				values[i] = value.substring(index + tok);
				maps[i] = value.substring(0, index);
				noMappings = false;
			} else {
				maps[i] = values[i];
			}
		}
		if (!noMappings) {
			return maps;
		} else {
			return null;
		}
	}

	private AgentTestConfig cp;
	private String host;
	private int port;
	private String className;
	private String targetIP;
	private interface Info {
		String devType = "devType";
		String name = "name";
		String node = "node";
		String sectionName = "sectionName";
		String title = "title";
	}
	private interface Opt {
		String opt = "opt";
		String type = "type";
		String description = "desc";
		String name = "name";
		String defaultValue = "default";
		String size = "size";
	}

	/*
	* This is the main test case class.
	*/
	public static class Test extends UnitTest {
		/**
		 * Checks the name and caption read from a small configuration, then builds default
		 * settings and an executable for the test.
		 */
		public void test() throws Exception {
			Properties props = new Properties();
			props.setProperty("info.devType", "se");
			props.setProperty("info.sectionName", "se_configcheck");
			props.setProperty("info.name", "Config");
			props.setProperty("opt.1.default", "1");

			AgentTest at = new AgentTest(props, "localhost", 1234, "StorEdgeRack_AdminDomin");

			assertEquals("se_configcheck", at.getTestName());
			assertEquals("Config", at.getTestCaption(java.util.Locale.getDefault()));

			at.getTestableElements();

			at.getTestExec(new ReferenceForMSE("this", "that"),
				at.getDefaultSetting(java.util.Locale.getDefault()));
		}
	}

  public static final String sccs_id = "@(#)AgentTest.java\t1.17 03/04/04 SMI";
}
