package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

/**
 * A Query and all of the artifacts and properties needed to convert it into a Chart.
 * <p>From the UML model: A Chart Query and all its dependencies.
 */
public class RM_ChartQuery_BASE extends RM_UIQuery {


	/**
	 * Hashmap used for ChartType Map/validation.
	 */

	protected static HashMap ChartTypeMap = new HashMap();

	/**
	 * A Bar Chart
	 *
	 * ChartType 0: Bar
	 */
	public static final long CHARTTYPE_Bar = 0;


	/**
	 * A Line Chart
	 *
	 * ChartType 1: Line
	 */
	public static final long CHARTTYPE_Line = 1;

    static {
		 ChartTypeMap.put("0","Bar");
		 ChartTypeMap.put("1","Line");
    }


    public RM_ChartQuery_BASE(Delphi dph) {
        this("StorEdge_RM_ChartQuery", dph);
    }

    public RM_ChartQuery_BASE() {
        this("StorEdge_RM_ChartQuery", null);
    }

    protected RM_ChartQuery_BASE(String ClassName, Delphi dph) {
        super(ClassName, dph);


        // No key names are added here, so key handling depends on what RM_UIQuery set up.
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    /**
     * Descriptive name for the ChartQuery.
     */
    public String getChartName() {
        return (String)getProperty("ChartName");
    }
    public void setChartName(String ChartName)
        throws DelphiException {
        setProperty("ChartName", ChartName);
    }

    /**
     * An integer that indicates the type of chart being rendered.
     *
     * The possible values for ChartType are:
     * <br>
     * CHARTTYPE_Bar : A Bar Chart. ValueMap = 0
     * <br>
     * CHARTTYPE_Line : A Line Chart. ValueMap = 1
     */
    public Long getChartType() {
        return (Long)getProperty("ChartType");
    }

    public String getChartTypeValue() {
        // This throws NullPointerException when ChartType is unset. It returns null for a value
        // that is not in the map.
        return (String)ChartTypeMap.get(getChartType().toString());
    }

    public void setChartType(Long ChartType)
	    throws DelphiException {

    	// Null is accepted and stored, which clears the chart type. Any non-null value other than
    	// 0 or 1 is rejected with InvalidValueException.
    	if (ChartType != null) {

		    if (!ChartTypeMap.containsKey(ChartType.toString())) {
		        throw new InvalidValueException();
		    }

    	}

        setProperty("ChartType", ChartType);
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
     * The subtitle for the Chart. This text will appear under the Chart image.
     */
    public String getFooter_Label() {
        return (String)getProperty("Footer_Label");
    }
    public void setFooter_Label(String Footer_Label)
        throws DelphiException {
        setProperty("Footer_Label", Footer_Label);
    }

    /**
     * The title for the Chart. This text will appear above the Chart image.
     */
    public String getHeader_Label() {
        return (String)getProperty("Header_Label");
    }
    public void setHeader_Label(String Header_Label)
        throws DelphiException {
        setProperty("Header_Label", Header_Label);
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
     * The title for the X-Axis.
     */
    public String getX_Axis_Label() {
        return (String)getProperty("X_Axis_Label");
    }
    public void setX_Axis_Label(String X_Axis_Label)
        throws DelphiException {
        setProperty("X_Axis_Label", X_Axis_Label);
    }

    /**
     * The title for the Y-Axis.
     */
    public String getY_Axis_Label() {
        return (String)getProperty("Y_Axis_Label");
    }
    public void setY_Axis_Label(String Y_Axis_Label)
        throws DelphiException {
        setProperty("Y_Axis_Label", Y_Axis_Label);
    }

    /**
     * Give access to the RM_ChartQueryChartStyle association.
     */
    public RM_ChartQueryChartStyle [] getRM_ChartQueryChartStyle(SortProperty[] SortProperties) throws DelphiException {
        // "Antecedent" is this chart query's role in the association. RM_ChartStyle queries the
        // same association from the "Dependent" side.
        DataBean[] tmpBeans = super.getAssociations("StorEdge_RM_ChartQueryChartStyle", "Antecedent", SortProperties, true, false);
        RM_ChartQueryChartStyle[] retBeans = new RM_ChartQueryChartStyle[tmpBeans.length];
        for (int i = 0; i < tmpBeans.length; i++) {
            retBeans[i] = (RM_ChartQueryChartStyle)tmpBeans[i];
        }
        return retBeans;
    }

    /**
     * Give access to the RM_ChartStyle associations.
     */
    public RM_ChartStyle [] getInstancesByRM_ChartQueryChartStyle(SortProperty[] SortProperties) throws DelphiException {
        // The related RM_ChartStyle instances are reached through the association with this chart
        // query in the Antecedent role.
        DataBean[] tmpBeans = super.getInstancesBy("StorEdge_RM_ChartQueryChartStyle", "Antecedent", SortProperties, true, null);
        RM_ChartStyle[] retBeans = new RM_ChartStyle[tmpBeans.length];
        for (int i = 0; i < tmpBeans.length; i++) {
            retBeans[i] = (RM_ChartStyle)tmpBeans[i];
        }
        return retBeans;
    }

    public RM_ChartQueryChartStyle addInstanceByRM_ChartQueryChartStyle(RM_ChartStyle related)
        throws DelphiException {
        // This creates an association row with this query as Antecedent and the given style as
        // Dependent.
        return (RM_ChartQueryChartStyle)super.addInstanceBy("StorEdge_RM_ChartQueryChartStyle", "Antecedent", related);
    }

}
