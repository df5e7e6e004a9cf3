/*
 * Renders a chart as a JSP tag. At the end tag it finds the named ChartView child of the enclosing
 * container, builds a JCServerChart from that view's Chart data, and writes a popup-label script,
 * an img tag and a matching image map named map1. The chart is not drawn to pixels here: it is put
 * in the HTTP session under a fixed key, and the img tag points at ChartImageRendererServlet,
 * which reads it from there according to the code's own comment. getHTMLString drives the work,
 * calling setChartAesthetics for labels and size, getImageMap for the map, and
 * JavaScriptRepository for the script.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.schart.ImageMapRules;
import com.klg.jclass.schart.ImageMapTagRules;
import com.klg.jclass.schart.JCServerChart;
import com.klg.jclass.util.legend.JCMultiColLegend;
import com.sun.netstorage.mgmt.ui.framework.Chart;
import com.sun.netstorage.mgmt.ui.framework.ChartLabelInfo;
import com.sun.netstorage.mgmt.ui.framework.SeriesInfo;
import com.sun.netstorage.mgmt.ui.framework.model.ChartDataSource;
import com.sun.netstorage.mgmt.ui.framework.view.ChartView;
import com.sun.web.ui.taglib.common.CCTagBase;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.swing.JLabel;

/**
* This taglib used to generate chart
*/

public class ChartTag extends CCTagBase {
    private String m_type = null;
    private String m_bundleId = null;
    private String name = null;
    private Chart m_chart = null;
    /**
     * Shared by every tag instance and incremented on each rendering, so each img URL carries a
     * different dummy query value; e.g. the first render gets dummy=0 and the next gets dummy=1.
     */
    private static long imageCounter = 0;
    // chart type code passed to JCServerChart; 0 is used for LINE charts
    private int type = 0;
    /**
     * Filled by getChartAltText with the data source's point labels; it keeps the last set that
     * was read.
     */
    String[] pointLabels;
    /**
     * Series count above which a multi-column legend is used; it is also the number of series per
     * column in the column-count formula.
     */
    public static final int LEGEND_COLUMN_LIMIT = 15;
    /**
     * Fill colours handed out by series index in getHTMLString; with 27 entries, series 27 wraps
     * back to red.
     */
    private static Color[] chartColors = new Color[] {
           new Color(255,0,0),       // red
           new Color(255,165,0),     // orange
           new Color(0,0,255),       // blue
           new Color(255,0,255),     // magenta
           new Color(255,255,0),     // yellow
           new Color(102,102,102),   // gray
           new Color(0,255,0),       // green
           new Color(0,255,255),     // cyan
           new Color(0,0,0),         // black
           new Color(255,192,203),   // pink
           new Color(255,255,255),   // white
           new Color(0,170,0),       // dark green
           new Color(170,0,255),     // dark magenta
           new Color(170,170,0),     // dark yellow
           new Color(221,136,221),   // dark pink/magenta
           new Color(136,170,238),   // dark blue
           new Color(165,42,42),     // brown  
           new Color(210,105,30),    // chocolate brown
           new Color(153,102,102),   // brownish red
           new Color(153,153,102),   // brownish yellow
           new Color(51,102,102),    // greenish blue
           new Color(51,51,102),     // purplish blue
           new Color(102,0,255),     // blue/purple
           new Color(0,153,255),     // blue'ish
           new Color(204,0,153),     // reddish purple
           new Color(204,255,0),     // yellow/green
           new Color(255,204,0)      // yellowish orange
    };

    /**
     * Constructs the Tag.
     */
    public ChartTag() {
        super();
    }

    /**
     * The default doStartTag() implementation.
     */
    public int doStartTag() {
        // Calls the base reset() and returns SKIP_BODY, so all output is produced in doEndTag and
        // any body content in the JSP is ignored.
        reset();
        return Tag.SKIP_BODY;
    }

    /**
     * The default doEndTag() implementation.
     */
    public int doEndTag() {

        try {
            // The tag's name selects the child view of the enclosing container; checkChildType
            // rejects it unless it is a ChartView.
            ContainerView view = getParentContainerView();
            View tagView = view.getChild(getName());
            // The ChartView class is loaded once and cached in the static chartViewClass. A
            // missing class surfaces as NoClassDefFoundError, an Error that the catch of Exception
            // below does not catch.
            checkChildType(tagView, chartViewClass == null ?
                (chartViewClass =
                    loadClass(
                        "com.sun.netstorage.mgmt.ui.framework.view.ChartView")):
                            chartViewClass);
            // Any exception from lookup, type check or rendering is logged and nothing is
            // written for the tag.
            writeOutput(fireEndDisplayEvent(getHTMLString(this, pageContext, tagView)));

        } catch (Exception ex)
        {
            pageContext.getServletContext().log("Chart tag rendering failed", ex);
        }
        // EVAL_PAGE is returned whether or not rendering succeeded, so the rest of the page still
        // renders.
        return EVAL_PAGE;
    }

    /**
    * Builds the chart, stores it in the session and returns the popup
    * script, the image tag and the image map.
    * @param parentTag  The tag template for the parent jsp tag.
    */
    public String getHTMLString(Tag parentTag,
        PageContext context,  View tagView) {

        StringBuffer sb = new StringBuffer();
        ChartView mvView = (ChartView)tagView;
        // Parent and page context are set here because the code below reads the request and
        // session through pageContext, and this method can also be called directly.
        setParent(parentTag);
        setPageContext(context);

        try {

            // Any exception from here on discards whatever HTML was already appended.
            Chart chart = mvView.getChartData();
            String cType = chart.getChartType();
            SeriesInfo[] sis = chart.getData().getSeriesInfo();
            // The chart's own type string decides the JClass chart code: BAR gives 9 and LINE
            // gives 0. Any other value leaves type as it was on this instance's previous render,
            // starting from 0.
            String t = m_type;
            t = cType;
            if ("BAR".equals(t) == true) {
                type = 9;
            } else if ("LINE".equals(t) == true) {
                type = 0;
            }
            new Date();

            // Create the chart and set its attributes
            JCServerChart chart1 = new JCServerChart(type);
            // More than 15 series switches to a multi-column legend; e.g. 16 series gives 16/15+1
            // = 2 columns and 31 gives 3, while exactly 15 keeps the default legend.
            if (sis.length > 
                LEGEND_COLUMN_LIMIT) {
                JCMultiColLegend legend =
                    new JCMultiColLegend();
                legend.setNumColumns((sis.length 
                    / LEGEND_COLUMN_LIMIT) + 1);
                chart1.setLegend(legend);
            }
           
            // Both chart types set the same annotation method on the first X axis.
            if (type == 0) {
                chart1.getChartArea().
                    getXAxis(0).setAnnotationMethod(3);
            }
            else if (type == 9) {
                chart1.getChartArea().
                    getXAxis(0).setAnnotationMethod(3);
            }

            Font font = new Font("Arial", Font.BOLD, 12);

            chart1.setFont(font);

            // The Chart is wrapped as the data source of the first data view; setChartAesthetics
            // and getChartAltText later read the Chart back through this same data source.
            ChartDataSource ds = new ChartDataSource(chart);
            chart1.getDataView(0).setDataSource(ds);
            // Don't show the point labels:
            chart1.getDataView(0).setAutoLabel(false);

            String dataViewName = ds.getDataSourceName();

            // The series count is taken from the data view after the source is attached, and each
            // series gets chartColors[i % 27]; e.g. series 28 uses orange.
            int numSeries = chart1.getDataView(0).getNumSeries();
            for (int i = 0; i < numSeries; i++) {
                chart1.getDataView(0).getChartStyle(i).setFillColor(
                    chartColors[i % chartColors.length]);
            }

            // Runs before getImageMap, so the map is taken from the chart with its final labels
            // and size.
            setChartAesthetics(chart1);
            // The popup script is registered under the name map1, the same name used by USEMAP
            // here and by the MAP element from getImageMap.
            sb.append((new JavaScriptRepository()).getJavaScript("map1"));
            HttpServletRequest req =
                (HttpServletRequest)pageContext.getRequest();
               // The context path makes the servlet URL resolve inside this web application.
               String prefix = req.getContextPath();
            sb.append("<img border='0' alt=\"chart\" align=\"middle\" src='" +
               prefix+"/ChartImageRendererServlet?dummy=" + imageCounter++
               + "' " + " USEMAP=\"#map1\"/>");

            // Add the chart into the session so the
            //ChartImageRendererServlet can
            // find it:
            pageContext.getSession().
                setAttribute("esm.framework.chart.data.source", chart1);

            // By this point the chart has been stored in the session under
            // esm.framework.chart.data.source. One key per session means a later chart render in
            // the same session replaces the stored chart.
            sb.append(getImageMap(chart1));

        } catch (Exception ex) {
            // Clearing the buffer makes the tag output an empty string instead of a half-built
            // script or image tag.
            sb.setLength(0);
            pageContext.getServletContext().log("Chart construction failed", ex);
        }
        return sb.toString();
    }
    public void setType(String type) {
        m_type = type;
    }

    /**
     * Header, footer and axis titles come from the chart's ChartLabelInfo and are all skipped when
     * it is null; the legend is made visible and the size is set in every case.
     */
    private void setChartAesthetics(JCServerChart chart1) {

        ChartLabelInfo cli;

        cli = ((ChartDataSource)chart1.getDataView(0).getDataSource()).
            getChart().getData().getChartLabelInfo();
        if (cli != null) {
            String xAxisLabel = cli.getXAxis();
            String yAxisLabel = cli.getYAxis();
            String header = cli.getHeader();
            ((JLabel)chart1.getHeader()).setText(header);
            chart1.getHeader().setVisible(true);
            Font titleFont = new Font("Arial", Font.BOLD, 12);
            ((JLabel)chart1.getHeader()).setFont(titleFont);
            ((JLabel)chart1.getFooter()).setFont(titleFont);
            String footer = cli.getFooter();
            ((JLabel)chart1.getFooter()).setText(footer);
            chart1.getFooter().setVisible(true);
            JCAxisTitle jcTitle = new JCAxisTitle(xAxisLabel);
            chart1.getChartArea().getXAxis(0).setTitle(jcTitle);
            chart1.getChartArea().setVisible(true);
            jcTitle = new JCAxisTitle(yAxisLabel);
            jcTitle.setRotation(3);
            jcTitle.setPlacement(2);
            chart1.getChartArea().getYAxis(0).setTitle(jcTitle);
            chart1.getChartArea().setVisible(true);
            String[] altText = getChartAltText(chart1);
        }
        chart1.getLegend().setVisible(true);
        // Width grows by 200 pixels per legend column on a 400 base; e.g. 3 columns gives 1000 by
        // 400, while the ordinary legend gets 600 by 400.
        if (chart1.getLegend() instanceof JCMultiColLegend) {
            chart1.setSize(400+200 * ((JCMultiColLegend)chart1.getLegend())
                .getNumColumns(), 400);
        } else {
            chart1.setSize(600, 400);
        }
    }

    /**
     * Asks the chart's image map handler for area tags and wraps them in a MAP element named map1,
     * matching the img tag's USEMAP; with no tags the result is an empty MAP element.
     */
    private String getImageMap(JCServerChart chart) {
        ImageMapRules rules = new ImageMapRules();
        String[] href = {"http://www.vendor.example", "http://docs.vendor.example"};
        ImageMapTagRules tagRules = new ImageMapTagRules(href, null);
        List imageMapTagList = chart.getImageMapHandler().getTagList(rules,
            tagRules);

        StringBuffer outputString = new StringBuffer();
        outputString.append("<MAP NAME=\"map1\">");
        for (int kk = 0; kk < imageMapTagList.size(); kk++) {
            outputString.append((String)imageMapTagList.get(kk));
        }
        outputString.append("</MAP>");
        return outputString.toString();
    }


    private String getImageUniqueID() {
        return pageContext.getSession().getId();
    }

    /**
     * Builds one "series label;point label;value" string for each series and point; e.g. series
     * Used, point Mon and value 12.0 give "Used;Mon;12.0". An exception for a single entry, such
     * as a Y series longer than the point-label array, skips only that entry.
     */
    private String[] getChartAltText(JCServerChart chart) {
        ChartDataSource ds =
                        (ChartDataSource)chart.getDataView(0).getDataSource();
        int numSeries = ds.getNumSeries();
        pointLabels = ds.getPointLabels();
        int numPoints = pointLabels.length;
        ArrayList altText = new ArrayList(numSeries * numPoints);
        for (int i = 0; i < numSeries; i++) {
            double[] temp = ds.getYSeries(i);
            for (int j = 0; j < temp.length; j++) {
                try {
                    altText.add(new StringBuffer().append(ds.getChart()
                        .getData().getSeriesInfo(i).getSeriesLabel())
                        .append(";").append(pointLabels[j])
                        .append(";").append(temp[j]).toString());
                } catch (Exception ignore) {}
            }
        }
        String[] retval = (String[])altText.toArray(
            new String[altText.size()]);
        return retval;
    }

    /**
    * Sets the chart type
    * @param t chart type.
    */
    public void setChartType(String t) {
        m_type = t;
    }

    /**
    * Sets the chart type, despite the name.
    * @param t chart type.
    */
    public void getChartType(String t) {
        m_type = t;
    }


    /**
    * Reads the chart name; nothing is stored.
    * @param chart the chart whose name is read.
    * @param name unused.
    */
    public void setName(Chart chart, String name) {
        String tmp = chart.getName();
    }

    /**
     * Filled lazily by doEndTag and shared by all instances.
     */
    static Class chartViewClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e
                .getMessage());
        }
    }
}
