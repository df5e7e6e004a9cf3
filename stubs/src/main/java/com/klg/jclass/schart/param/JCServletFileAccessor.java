/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Chart properties read from a properties file (a
 * resource of the servlet context when there is one).
 */
package com.klg.jclass.schart.param;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletContext;

import com.klg.jclass.chart.JCChart;

public class JCServletFileAccessor extends JCServletAccessor {

    public JCServletFileAccessor(String fileName, ServletContext context, JCChart chart) {
        super(context, chart);
        try {
            InputStream in = (context != null) ? context.getResourceAsStream(fileName) : null;
            if (in == null) {
                in = new FileInputStream(fileName);
            }
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read chart properties " + fileName + ": " + e);
        }
    }
}
