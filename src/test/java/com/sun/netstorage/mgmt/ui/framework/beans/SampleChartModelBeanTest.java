package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.Data;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;

import junit.framework.TestCase;

/**
 * The sample chart bean reads its chart document (series, point labels, axis labels, style) into
 * the chart that the chart tag draws.
 */
public class SampleChartModelBeanTest extends TestCase {

    public void testSampleChartDocumentIsRead() throws Exception {
        Chart chart = new SampleChartModelBean(new FrameworkContext()).getSample();
        Data data = chart.getData();
        assertEquals(2, data.getSeriesInfoCount());
        assertEquals("Consumption", data.getSeriesInfo(1).getSeriesLabel());
        assertEquals(2002.0, data.getSeriesInfo(1).getXData()[2], 0.0);
        assertEquals(515.0, data.getSeriesInfo(1).getYData(2).getContent(), 0.0);
        assertEquals(3, data.getPointLabelInfo().getPointLabel().length);
        assertEquals("FY 2000 - FY 2002", data.getChartLabelInfo().getXAxis());
        assertEquals(10, chart.getStyle().getFontSize().getAxisLabel());
    }

    /** The host scan bean saves its state, passwords included, in a file that only its user can read. */
    public void testHostScanStateIsSavedForItsUserOnly() throws Exception {
        java.nio.file.Path saved = java.nio.file.Paths.get("/tmp/hostscan_state_test.ser");
        java.nio.file.Files.deleteIfExists(saved);
        FrameworkContext context = new FrameworkContext();
        context.put("NAME", "hostscan state test");
        try {
            new HostScanConfigurationBean(context);
            assertEquals("rw-------", java.nio.file.attribute.PosixFilePermissions.toString(
                java.nio.file.Files.getPosixFilePermissions(saved)));
        } finally {
            java.nio.file.Files.deleteIfExists(saved);
        }
    }
}
