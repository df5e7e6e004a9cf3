/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. A candle chart: series in groups of four (high, low,
 * open, close), with the candle styles of each group.
 */
package com.klg.jclass.chart;

public class FastCandleChartDraw extends ChartDraw {

    protected CandleFormat cf = new CandleFormat();

    /** The styles of the rising and falling candles and of the high-low line of a group. */
    public static class CandleFormat {
        private final JCChartStyle rising = new JCChartStyle(java.awt.Color.green.darker());
        private final JCChartStyle falling = new JCChartStyle(java.awt.Color.red);
        private final JCChartStyle hilo = new JCChartStyle(java.awt.Color.black);

        public JCChartStyle getRisingCandleStyle(int group) {
            return rising;
        }

        public JCChartStyle getFallingCandleStyle(int group) {
            return falling;
        }

        public JCChartStyle getHiloStyle(int group) {
            return hilo;
        }
    }
}
