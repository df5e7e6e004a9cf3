/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. A high-low-open-close chart: series in groups of four,
 * with the tick size of each group.
 */
package com.klg.jclass.chart;

public class FastHLOCChartDraw extends ChartDraw {

    protected HLOCFormat hlocf = new HLOCFormat();

    /** The open and close tick length of a group, in pixels. */
    public static class HLOCFormat {
        private int tickSize = 6;

        public int getTickSize(int group) {
            return tickSize;
        }
    }
}
