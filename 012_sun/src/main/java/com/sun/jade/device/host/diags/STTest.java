/*
 * Adapts one test entry, given as ConfigProperties, to the diagnostic TestTemplate contract and
 * hands out executables that run it on a remote host. The entry's option settings use dotted keys.
 * getOptions groups those keys by prefix, and getDefaultSetting turns each group into a
 * TestParameter, splitting choice lists with getValues. getTestExec passes this object to
 * STTestExecutable, which reads the name, host and port back through the package-level getters.
 */
package com.sun.jade.device.host.diags;

import com.sun.jade.cim.diag.DiagnosticException;
import com.sun.jade.cim.diag.DiagnosticSetting;
import com.sun.jade.cim.diag.TestExecutable;
import com.sun.jade.cim.diag.TestParameter;
import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.diag.TestableElement;
import com.sun.jade.cim.util.ParameterType;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.util.ConfigProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class STTest implements TestTemplate {
   
  /**
   * Entry describing the test; its "name", "className" and dotted option keys drive the answers
   * here.
   */
  private ConfigProperties cp;
  private String host;
  private int port;
  
  private static final String sccs_id="@(#)STTest.java\t1.4 02/20/03 SMI";
  
  public STTest(ConfigProperties cp, String host, int port)
  {
    this.cp = cp;
    this.host = host;
    this.port = port;
  }
  
  public String getTestName()
  {
    return cp.getName();
  }
  
  public String getTestCaption(Locale locale)
  {
    return cp.getProperty("name");
  }

  public String getTestDescription(Locale locale)
  {
    return cp.getProperty("name");
  }

  public String[] getTestPackageNames()
  {
    return new String[0];
  }
  
  public DiagnosticSetting getDefaultSetting(Locale locale)
  {
    // The setting name is the entry's "name" plus "Setting". The three removals drop standard
    // parameters, so only the entry's own options are added below.
    DiagnosticSetting default_ds  = new DiagnosticSetting(cp.getProperty("name")+"Setting");
    default_ds.removeParameter("TestWarningLevel");
    default_ds.removeParameter("QuickMode");;
    default_ds.removeParameter("PercentOfTestCoverage");
    
    Iterator i = getOptions();
    
    while (i.hasNext()) {
      Properties props = (Properties)i.next();
      String opt = props.getProperty("opt");
      String type = props.getProperty("type");
      String desc = props.getProperty("desc");
      String val = props.getProperty("default");
      String name = props.getProperty("name");
      // A group with no type or opt, or whose opt starts with "#", is skipped. So is any type
      // other than radio, select or one starting with "text".
      if (type == null || opt == null || opt.startsWith("#"))
        continue;
      // Radio and select build the same parameter: a fixed list of valid values taken from the
      // "values" key and split on "|".
      if ("radio".equals(type)) {
        TestParameter param = new TestParameter(opt, name);
        param.setValidValues(getValues(props.getProperty("values")),
                             true);
        if (val != null)
          param.setDefaultValue(val);
        if (desc != null)
          param.setDescription(desc);
        default_ds.addParameter(param);
      } else if ("select".equals(type)) {
        TestParameter param = new TestParameter(opt, name);
        param.setValidValues(getValues(props.getProperty("values")),
                             true);
        if (val != null)
          param.setDefaultValue(val);
        if (desc != null)
          param.setDescription(desc);
        default_ds.addParameter(param);
      } else if (type.startsWith("text")) {
        TestParameter param = new TestParameter(opt, name);
        param.setParameterType(ParameterType.STRING);
        if (val != null)
          param.setDefaultValue(val);
        if (desc != null)
          param.setDescription(desc);
        default_ds.addParameter(param);
      }
    }
    return default_ds;
  }

  public String[] getDependancies()
  {
    return new String[] { "SUNWstade" };
  }

  public int[] getSymptoms()
  {
    return new int[0];
  }

  public int[] getTestCharacteristics()
  {
    return new int[0];
  }

  public int[] getTestResources()
  {
    return new int[0];
  }
  public TestableElement[] getTestableElements()
  {
    String className = cp.getProperty("className");
    return new TestableElement[] { 
      new TestableElement(className, 
                          60, 
                          true)
    };
  }

  public TestExecutable getTestExec(ReferenceForMSE mse, 
                                    DiagnosticSetting diagSetting)
    throws DiagnosticException
  {
    return new STTestExecutable(this, mse, diagSetting);
  }

  ConfigProperties getConfigProperties() 
  {
    return cp;
  }
  
  String getHost()
  {
    return host;
  }
  
  int getPort()
  {
    return port;
  }
  
  /**
   * For "a|b|c", i=1 adds "a" and leaves "b|c", then "b" is added, i becomes -1 and "c" is added
   * last. The loop needs i > 0, so a "|" at index 0 stops splitting: "|a" yields ["|a"].
   */
  private String [] getValues(String s)
  {
    int i = s.indexOf("|");
    ArrayList l = new ArrayList();
    for (; i > 0; i = s.indexOf("|")) {
      l.add(s.substring(0,i));
      s = s.substring(i+1);
    }
    l.add(s);
    String ret[] = new String[l.size()];
    l.toArray(ret);
    return ret;
  }

  /**
   * Groups keys by the text before the first dot, so "x.opt=-v" and "x.type=text" become one
   * Properties {opt=-v, type=text} under "x". Keys with no dot or a leading dot are dropped.
   */
  private Iterator getOptions()
  {
    Map xs = new TreeMap();
    // The TreeMap sorts the keys, so groups, and therefore parameters, come back ordered by
    // prefix.
    Map s = new TreeMap(cp);
    Iterator i = s.entrySet().iterator();
    while (i.hasNext()) {
      Map.Entry e = (Map.Entry)i.next();
      String key = (String)e.getKey();
      String val = (String)e.getValue();
      int j = key.indexOf('.');
      if (j > 0) {
        String name = key.substring(0,j);
        Properties props = (Properties)xs.get(name);
        if (props == null) {
          props = new Properties();
          xs.put(name,props);
        }
        props.setProperty(key.substring(j+1), val);
      }
    }
    return xs.values().iterator();
  }
}
