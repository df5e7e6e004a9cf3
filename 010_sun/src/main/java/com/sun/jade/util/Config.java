package com.sun.jade.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class provides methods to load and store configuration information
 * that is divided into configuration sections.
 */
public class Config {
    /**
     * Get the top level properties for general information
     */
    public Properties getTopLevelProperties() {
        return prop;
    }

    /**
     * Set the top level properties for general information
     */
    public void setTopLevelProperties(Properties prop) {
        this.prop = prop;
    }

    /**
     * Get the collection of configuration properties
     */
    public Collection getConfigProperties() {
        return config;
    }

    /**
     * Add a ConfigProperties object
     */
    public void addConfigProperties(ConfigProperties prop) {
        config.add(prop);
    }

    /**
     * Load the config properties form an input stream.
     * @param file the stream to be used to read the config file from.
     * @exception IOException if an I/O error occurs.
     */
    public void load(InputStream file) throws IOException {
        InputStreamReader r = new InputStreamReader(file);
        this.load(new BufferedReader(r));
    }

    /**
     * Load the config properties form a buffered reader.
     * @param file the reader to be used to read the config file from.
     * @exception IOException if an I/O error occurs.
     */
    public void load(BufferedReader file) throws IOException {
        // Lines before the first section header go into the top-level properties.
        Properties p = prop;
        for (;;) {
            String s = file.readLine();
            if (s == null)
                break;

            // remove leading and trailing white space
            s = s.trim();

            // ignore blank lines and comments
            if (s.length() == 0 || s.startsWith("#"))
                continue;

            char ch = s.charAt(0);

            // ignore blank lines
            if (ch == '\n')
                continue;

            // check for section, for now ignore nested sections
            if (ch == '[') {
                // finished with previous config props
                if (p != null && p != prop) {
                    config.add(p);
                    p = null;
                }

                // see if we have a section name enclosed in []
                int closeBar = s.indexOf(']');
                // Requires at least one character between the brackets.
                if (closeBar > 1) {
                    // new config props
                    p = new ConfigProperties(s.substring(1,closeBar));
                }
                continue;
            }

            // new properties found
            String name = s;
            String value = "";
            int eq = s.indexOf("=");
            // A line with no "=" or starting with "=" is stored whole as the name with an empty
            // value.
            if (eq > 0) {
                name = s.substring(0,eq);
                value = s.substring(eq+1);
            }
            if (p != null)
                p.setProperty(name,value);
        }
        // Adds the final section, which no following header closes.
        if (p != null && p != prop) {
            config.add(p);
            p = null;
        }
    }

    /**
     * Store the config properties files to an output stream.
     * @param file the stream to be used to write the config file to.
     * @exception IOException if an I/O error occurs.
     */
    public void store(OutputStream file) throws IOException {
        // The stream is flushed but not closed.
        this.list(new PrintWriter(file));
    }

    /**
     * Print the config properties files to an output stream.
     * @param out the writer to be used to write the config file to.
     */
    public void list(PrintWriter out) {
        // print top level properties first, do not print section header
        this.list(prop,out);
        // now print the rest, including section header
        for (int i=0;i<config.size();i++) {
            // add a blank line between each
            ConfigProperties p = (ConfigProperties)config.get(i);
            out.println();
            out.println("["+p.getName()+"]");
            this.list(p,out);
        }
        out.flush();
    }

    private void list(Properties p, PrintWriter out) {
        // Keys are sorted, so the output order is stable but can differ from the input order.
        Map treeMap = new TreeMap(p);
        Set entries = treeMap.entrySet();
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            out.println(key + "=" + value);
        }
    }

    // Instance data

    private Properties prop = new Properties();
    private List       config = new ArrayList();

    final static private String sccs_id = "@(#)Config.java\t1.4 01/14/03 SMI";

    public static void main(String[] argv) {
        try {
            if (argv.length != 1) {
                System.err.println("Usage Config < file>");
                System.exit(-1);
            }
            Config c = new Config();
            c.load(new FileInputStream(new File(argv[0])));
            c.list(new PrintWriter(System.out));
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
