package com.klg.jclass.chart;

import java.io.Serializable;

/**
* <code>JCPolarRadarChartFormat</code> holds the format settings of polar
* and radar charts, stored on the chart area's theta (X) and Y axes.
*/
public class JCPolarRadarChartFormat 
    implements JCChartTypeFormat, Serializable 
{
    protected Changeable parent = null;

    /**
    * Constructs a <code>JCPolarRadarChartFormat</code> object.
    */
    public JCPolarRadarChartFormat() {
        this(null);
    }

    /**
    * Constructs a <code>JCPolarRadarChartFormat</code> object with a specified
    * View that has been set up with a DataModel object.
    *
    * @param parent Data View which created this format.
    */
    public JCPolarRadarChartFormat(Changeable parent) {
        this.parent = parent;
    }

    /**
     * Without a ChartDataView parent this falls back to angle unit 2.
     */
    protected int getCurrentAngleUnit() {
        if (parent != null && 
            (parent instanceof ChartDataView)) {
            // This chains through the view's chart to its chart area, so all formats share the
            // chart area's angle unit.
            return ((ChartDataView) parent).getParent().getChartArea().getAngleUnit();
        }
        return 2;
    }

    public double getOriginBase() {
        return getOriginBase(getCurrentAngleUnit());
    }

    /**
     * Get the base of the origin for a specific axis (Theta Axis)
     */
    public double getOriginBase(int type) {
        JCAxis xAxis = getThetaAxis();
        if (xAxis != null) {
            return xAxis.polarAxisParams.getOriginBase(type);
        }
        // Double.MAX_VALUE is returned when there is no theta axis. It marks "no value" rather
        // than a real origin, and callers must check for it.
        return Double.MAX_VALUE;
    }

    protected JCAxis getThetaAxis() {
        JCAxis xAxis = null;
        if (parent != null && 
            (parent instanceof ChartDataView)) {
            // The theta axis is always x axis 0 of the chart area. The format holds no settings of
            // its own and only forwards to the axes.
            xAxis = ((ChartDataView) parent).getParent().getChartArea().getXAxis(0);
        }
        return xAxis;
    }

    protected JCAxis getYAxis() {
        JCAxis yAxis = null;
        if (parent != null && 
            (parent instanceof ChartDataView)) {
            yAxis = ((ChartDataView) parent).getParent().getChartArea().getYAxis(0);
        }
        return yAxis;
    }

    public double getYAxisAngle() {
        return getYAxisAngle(getCurrentAngleUnit());
    }

    public double getYAxisAngle(int type) {
        JCAxis yAxis = getYAxis();
        if (yAxis != null) {
            return yAxis.polarAxisParams.getRadialAxisAngle(type);
        }
        // As with the origin base, Double.MAX_VALUE means there is no Y axis to read.
        return Double.MAX_VALUE;
    }

    public boolean isHalfRange() {
        JCAxis xAxis = getThetaAxis();
        if (xAxis != null) {
            return xAxis.polarAxisParams.isPolarHalfRange();
        }
        return false;
    }

    public boolean isRadarCircularGrid() {
        JCAxis yAxis = getYAxis();
        if (yAxis != null) {
            return yAxis.polarAxisParams.isCircularGrid();
        }
        return false;
    }

    /**
     * Sets whether the theta axis uses the polar half range.
     */
    public void setHalfRange(boolean flag) {
        // When there is no axis, the setters do nothing and send no change notice, so values set
        // before a ChartDataView parent is attached are lost.
        JCAxis xAxis = getThetaAxis();
        if (xAxis != null) {
            xAxis.polarAxisParams.setPolarHalfRange(flag);
            if (parent != null) {
                // Every polar or radar setting reports change code 2 to the parent view.
                parent.setChanged(true, 2);
            }
        }
    }

    public void setOriginBase(double newBaseValue) {
        setOriginBase(getCurrentAngleUnit(), newBaseValue);
    }

    /**
     * Set the base of the origin for a specific axis (Theta Axis)
     */
    public void setOriginBase(int type, double newBaseValue) {
        JCAxis xAxis = getThetaAxis();
        if (xAxis != null) {
            xAxis.polarAxisParams.setOriginBase(type, newBaseValue);
            if (parent != null) {
                parent.setChanged(true, 2);
            }
        }
    }

    /**
     * This function is called internally, and should not be called by the user.
     */
    public void setParent(ChartDataView parent) {
        // The parent can be replaced after construction; all getters and setters resolve the axes
        // through the current parent on each call.
        this.parent = parent;
    }

    public void setRadarCircularGrid(boolean flag) {
        JCAxis yAxis = getYAxis();
        if (yAxis != null) {
            yAxis.polarAxisParams.setCircularGrid(flag);
            if (parent != null) {
                parent.setChanged(true, 2);
            }
        }
    }

    public void setYAxisAngle(double newBaseValue) {
        setYAxisAngle(getCurrentAngleUnit(), newBaseValue);
    }

    /**
     * Set the angle of the radial axis (Y Axis) in the given angle unit.
     */
    public void setYAxisAngle(int type, double newBaseValue) {
        JCAxis yAxis = getYAxis();
        if (yAxis != null) {
            yAxis.polarAxisParams.setRadialAxisAngle(type, newBaseValue);
            if (parent != null) {
                parent.setChanged(true, 2);
            }
        }
    }

}
