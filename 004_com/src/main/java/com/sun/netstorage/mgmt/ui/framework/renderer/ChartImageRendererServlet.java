package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.klg.jclass.schart.JCServerChart;
import com.klg.jclass.schart.Redir;
import com.klg.jclass.schart.resources.LocaleBundle;
import com.klg.jclass.util.swing.encode.JCEncodeComponent;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Writes the image of the chart that the chart tags (ChartTag, ChartRendererTag) last put in the
 * session under <code>esm.framework.chart.data.source</code>, through the chart's own encoding.
 * Where the chart library's licence is refused, the image holds the library's licence messages
 * in place of the chart.
 */
public class ChartImageRendererServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        HttpSession session = request.getSession(false);
        Object chart = (session == null) ? null
            : session.getAttribute(FrameworkConstants.ESM_CHART_DATA_SOURCE_KEY);
        if (!(chart instanceof JCServerChart)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "No chart in the session");
            return;
        }
        JCServerChart chart1 = (JCServerChart) chart;
        response.setContentType("image/png");
        OutputStream os = response.getOutputStream();
        if (Redir.isValid()) {
            chart1.encodeAsPNG(os);
        } else {
            chart1.encodeImage(JCEncodeComponent.PNG, licenceRefused(chart1), os);
        }
        os.flush();
    }

    /** The chart's area holding the licence messages of the chart library. */
    private BufferedImage licenceRefused(JCServerChart chart) {
        BufferedImage image = new BufferedImage(Math.max(1, chart.getWidth()),
            Math.max(1, chart.getHeight()), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.black);
        int y = 20;
        g.drawString(LocaleBundle.string(LocaleBundle.NOT_VALID_LICENSE), 10, y);
        String[] messages = Redir.getLicenseExceptionMessage();
        for (int i = 0; i < messages.length; i++) {
            if (messages[i] != null) {
                g.drawString(messages[i], 10, y += 20);
            }
        }
        g.drawString(LocaleBundle.string(LocaleBundle.OBNERO_URL), 10, y + 20);
        g.dispose();
        return image;
    }
}
