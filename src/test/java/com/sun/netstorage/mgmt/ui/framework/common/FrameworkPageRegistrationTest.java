package com.sun.netstorage.mgmt.ui.framework.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import junit.framework.TestCase;

/**
 * The page registration tool reads presentation page descriptors (with their tables, action sets
 * and actions) and records each page name against its file name.
 */
public class FrameworkPageRegistrationTest extends TestCase {

    public void testRegistersPageUnderItsName() throws Exception {
        File dir = File.createTempFile("pagereg", "");
        dir.delete();
        dir.mkdirs();
        File page = new File(dir, "alarmSummary.xml");
        FileWriter out = new FileWriter(page);
        out.write("<?xml version=\"1.0\"?>\n"
            + "<presentation-page page-name=\"esm.page.alarmsummary\" template=\"/jsp/alarms.jsp\">\n"
            + "  <title alarmIcon=\"2\">Alarms</title>\n"
            + "  <model-bean id=\"alarms\" type=\"com.example.AlarmBean\" scope=\"PageSession\"/>\n"
            + "  <table name=\"alarmTable\" model-reference=\"alarms\">\n"
            + "    <action-set name=\"tableActions\">\n"
            + "      <action inContext=\"true\"><name>ack</name>\n"
            + "        <target type=\"page\">AckPage</target>\n"
            + "      </action>\n"
            + "    </action-set>\n"
            + "  </table>\n"
            + "</presentation-page>\n");
        out.close();
        File broken = new File(dir, "broken.xml");
        out = new FileWriter(broken);
        out.write("<presentation-page page-name=\"Broken\">");
        out.close();
        File registration = new File(dir, "pages.ser");

        FrameworkPageRegistration.main(new String[] {
            page.getPath(), broken.getPath(), registration.getPath()});

        ObjectInputStream in = new ObjectInputStream(new FileInputStream(registration));
        Hashtable pages = (Hashtable) in.readObject();
        in.close();
        assertEquals("alarmSummary.xml", pages.get("esm.page.alarmsummary"));
        assertEquals(1, pages.size());
    }
}
