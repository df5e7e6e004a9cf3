package com.sun.netstorage.mgmt.fm.storade.schema.admin;

import com.sun.netstorage.mgmt.fm.storade.schema.AlarmSummary;
import com.sun.netstorage.mgmt.fm.storade.schema.Value;

import junit.framework.TestCase;

/**
 * The agent's environment settings document (the general setup page's data) read through the
 * admin type system that the build compiles from 098's admin.xsd, as GeneralSetupViewBean reads it.
 */
public class RenvResultDocumentTest extends TestCase {

    public void testSettingsAndAlarmSummaryAreRead() throws Exception {
        RenvResultDocument doc = RenvResultDocument.Factory.parse(
            "<RenvResult><alarmSummary><date>2026-12-12</date><down>0</down><critical>2</critical>"
            + "<major>1</major><minor>4</minor></alarmSummary><ENV>"
            + "<VALUE ID=\"production\">N</VALUE><VALUE ID=\"use_hub\">1</VALUE>"
            + "<VALUE ID=\"max_event_file_size\">5</VALUE></ENV></RenvResult>");
        RenvResultDocument.RenvResult result = doc.getRenvResult();

        AlarmSummary summary = result.getAlarmSummary();
        assertEquals("2", summary.getCritical());
        assertEquals("4", summary.getMinor());

        Value[] values = result.getENV().getVALUEArray();
        assertEquals(3, values.length);
        assertEquals("production", values[0].getID());
        assertEquals("N", values[0].getStringValue());
        assertEquals("5", values[2].getStringValue());

        // a setting added to the document is written out and read back under its ID
        Value added = result.getENV().addNewVALUE();
        added.setID("fsa");
        added.setStringValue("0");
        RenvResultDocument again = RenvResultDocument.Factory.parse(doc.xmlText());
        Value last = again.getRenvResult().getENV().getVALUEArray(3);
        assertEquals("fsa", last.getID());
        assertEquals("0", last.getStringValue());
    }
}
