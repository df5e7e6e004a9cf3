package com.sun.jade.apps.discovery;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * HostsProbe reads a hosts-style file and returns one set of properties
 * (ip, ipname, description) for every line holding at least three tokens.
 */
public class HostsProbe implements Probe {
  /**
   * Reads one char at a time and parses each line once its newline or the file end arrives; a missing or
   * unreadable file gives an empty iterator, not an error.
   */
  public Iterator probe(String filename) {
    StringBuffer sb = new StringBuffer();
    ArrayList list = new ArrayList();
    try {
      File f = new File(filename);
      FileReader fr = new FileReader(f);
      while (true) {
        int c = fr.read();
        if (c < 0) break;
        // NUL characters (value 0) are dropped and never reach the line buffer.
        if (c <= 0) continue;
        sb.append((char)c);
        if (c == (int)'\n') {
          Properties t = parseLine(sb.toString());
          if (t != null) list.add(t);
          // Clears the buffer so the next line starts empty.
          sb.delete(0, sb.length());
        }

      }
      if (sb.length() > 0) {
        Properties t = parseLine(sb.toString());
        if (t != null) list.add(t);
      }
      fr.close();
      return list.iterator();
    }
    catch (IOException noexist) {
      /* skip it */
      return list.iterator();
    }
  }

  private Properties parseLine(String line) {
    StringTokenizer st = new StringTokenizer(line);
    String ip = null, ipname = null, description = null;
    try {
      ip = st.nextToken();
      ipname = st.nextToken();
      description = st.nextToken();
    } catch (java.util.NoSuchElementException e) {
      return null;
    }
    Properties t = new Properties();
    t.setProperty("ip", ip);
    t.setProperty("ipname", ipname);
    t.setProperty("description", description);
    return t;
  }

  public String getProbeType() {return probeType;}
  /**
   * These names match the keys that parseLine sets.
   */
  public String[] getProbeProperties() {return propertyNames;}

  private static String probeType = "hosts";
  private static String[] propertyNames = {"ip", "ipname", "description"};
  private final static String sccs_id = "@(#)HostsProbe.java\t1.4 11/05/01 SMI"; 
}
