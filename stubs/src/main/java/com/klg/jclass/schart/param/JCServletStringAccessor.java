/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Chart properties given as the text of a properties
 * file.
 */
package com.klg.jclass.schart.param;

import java.io.IOException;
import java.io.StringReader;

import javax.servlet.ServletContext;

import com.klg.jclass.chart.JCChart;

public class JCServletStringAccessor extends JCServletAccessor {

    public JCServletStringAccessor(String text, ServletContext context, JCChart chart) {
        super(context, chart);
        try {
            properties.load(new StringReader(text));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read chart properties: " + e);
        }
    }
}
