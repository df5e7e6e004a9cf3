/*
 * Holds a chart for display, given either as an object or as XML text that is parsed into one. It
 * also records how many milliseconds the last successful parse took.
 */
package com.sun.netstorage.mgmt.ui.framework.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.sun.netstorage.mgmt.ui.framework.Chart;

import java.io.StringReader;
import java.util.Date;

public class ChartView extends DisplayFieldImpl {
  Chart m_chart = null;
  long m_umtime = 0;
  String chartData = null;

  public ChartView(ContainerView parent, String name, String defaultValue) {
    super(parent, name, defaultValue);
    System.out.println("ChartView constructor : " + name);
  }

  public void setChartData(Chart chart) {
    m_chart = chart;
  }

  public Chart getChartData() {
    return m_chart;
  }

  public void setChartDataXML(String data) {
    try {
      Date start = new Date();
      // The text is stored before parsing, so getChartDataXML returns it even if parsing fails; in
      // that case m_chart and m_umtime keep their earlier values.
      chartData = data;
      m_chart = Chart.unmarshal(new StringReader(data));
      Date end = new Date();
      // Elapsed wall-clock time: a start at 1000 ms and an end at 1040 ms gives 40.
      m_umtime = end.getTime() - start.getTime();
    } catch (Exception ex) {
      System.out.println("Error unmarshalling chart data :" +
          ex.getMessage());
    }
  }

  public String getChartDataXML() {
    return chartData;
  }

  public void setChartStyleXML(String data) {

  }

  public Object getValue() {
    System.out.println("Get Value called ");
    return new Object();
  }

  public Chart getChart() {
    return m_chart;
  }

  public long getUnmarshalTime() {
    return m_umtime;
  }
}
