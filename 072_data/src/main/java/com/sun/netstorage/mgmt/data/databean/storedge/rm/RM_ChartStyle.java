package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * A definition for a specific chart style.
 * <p>From the UML model: Stores Chart options
 */
public class RM_ChartStyle extends BaseDataBean {

    public RM_ChartStyle(Delphi dph) {
        this("StorEdge_RM_ChartStyle", dph);
    }

    public RM_ChartStyle() {
        this("StorEdge_RM_ChartStyle", null);
    }

    protected RM_ChartStyle(String ClassName, Delphi dph) {
        super(ClassName, dph);

        // Name is the only key, so two styles with the same name refer to the same stored
        // instance.
        keyNames.add("Name"); // Name
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    /**
     * The point size of the font to be used for the X-Axis and Y-Axis labels.
     */
    public Integer getAxis_Label_FSize() {
        return (Integer)getProperty("Axis_Label_FSize");
    }
    public void setAxis_Label_FSize(Integer Axis_Label_FSize)
        throws DelphiException {
        setProperty("Axis_Label_FSize", Axis_Label_FSize);
    }

    /**
     * The RGB code for the background color of the title block.
     */
    public String getBGColor() {
        return (String)getProperty("BGColor");
    }
    public void setBGColor(String BGColor)
        throws DelphiException {
        setProperty("BGColor", BGColor);
    }

    /**
     * A text field filled in with the name of the class this object represents.
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }
    public void setESMClassName(String ESMClassName)
        throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * A text field filled in with the esm object path of a class instance that is represented by this modelClass.
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String ESMObjectPath)
        throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * The RGB code for the foreground color of the background block.
     */
    public String getFGColor() {
        return (String)getProperty("FGColor");
    }
    public void setFGColor(String FGColor)
        throws DelphiException {
        setProperty("FGColor", FGColor);
    }

    /**
     * The family of the font to be used for the chart text.
     */
    public String getFont() {
        return (String)getProperty("Font");
    }
    public void setFont(String Font)
        throws DelphiException {
        setProperty("Font", Font);
    }

    /**
     * The font style to be used for the title font..
     */
    public String getFont_Style() {
        return (String)getProperty("Font_Style");
    }
    public void setFont_Style(String Font_Style)
        throws DelphiException {
        setProperty("Font_Style", Font_Style);
    }

    /**
     * The size of the font to be used for the Chart footer.
     */
    public Integer getFooter_FSize() {
        return (Integer)getProperty("Footer_FSize");
    }
    public void setFooter_FSize(Integer Footer_FSize)
        throws DelphiException {
        setProperty("Footer_FSize", Footer_FSize);
    }

    /**
     * The point size of the font to be used for the Chart header.
     */
    public Integer getHeader_FSize() {
        return (Integer)getProperty("Header_FSize");
    }
    public void setHeader_FSize(Integer Header_FSize)
        throws DelphiException {
        setProperty("Header_FSize", Header_FSize);
    }

    /**
     * Text identifying the chart template.
     */
    public String getName() {
        return (String)getProperty("Name");
    }
    public void setName(String Name)
        throws DelphiException {
        setProperty("Name", Name);
    }

    /**
     * The time the chart is last updated
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date UpdateTime)
        throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Give access to the RM_ChartQueryChartStyle association.
     */
    public RM_ChartQueryChartStyle [] getRM_ChartQueryChartStyle(SortProperty[] SortProperties) throws DelphiException {
        // This chart style is the Dependent side of the association. The chart query is the
        // Antecedent.
        DataBean[] tmpBeans = super.getAssociations("StorEdge_RM_ChartQueryChartStyle", "Dependent", SortProperties, true, false);
        RM_ChartQueryChartStyle[] retBeans = new RM_ChartQueryChartStyle[tmpBeans.length];
        for (int i = 0; i < tmpBeans.length; i++) {
            retBeans[i] = (RM_ChartQueryChartStyle)tmpBeans[i];
        }
        return retBeans;
    }

    /**
     * Give access to the RM_ChartQuery associations.
     */
    public RM_ChartQuery [] getInstancesByRM_ChartQueryChartStyle(SortProperty[] SortProperties) throws DelphiException {
        // The elements are cast to RM_ChartQuery, so every Antecedent stored in this association
        // must be an RM_ChartQuery.
        DataBean[] tmpBeans = super.getInstancesBy("StorEdge_RM_ChartQueryChartStyle", "Dependent", SortProperties, true, null);
        RM_ChartQuery[] retBeans = new RM_ChartQuery[tmpBeans.length];
        for (int i = 0; i < tmpBeans.length; i++) {
            retBeans[i] = (RM_ChartQuery)tmpBeans[i];
        }
        return retBeans;
    }

    public RM_ChartQueryChartStyle addInstanceByRM_ChartQueryChartStyle(RM_ChartQuery related)
        throws DelphiException {
        // This creates an association row with this style as Dependent and the given query as
        // Antecedent.
        return (RM_ChartQueryChartStyle)super.addInstanceBy("StorEdge_RM_ChartQueryChartStyle", "Dependent", related);
    }

}
