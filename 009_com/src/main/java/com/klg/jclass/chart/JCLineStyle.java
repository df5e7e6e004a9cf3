package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The JCLineStyle class represents the style of line to draw items.
 * It specifies the width, color and pattern for a line.
 */
public class JCLineStyle extends JCStyle {
    protected int join = BasicStroke.JOIN_MITER;
    protected int cap = BasicStroke.CAP_BUTT;
    protected int pattern = SOLID;
    protected int width = 1;
    protected int colorIndex;
    protected Color color = null;

    /**
     * No pattern. NONE specifies there is no line to be draw.
     */
    public static final int NONE = 0;

    /**
     * Solid line pattern. SOLID specifies a solid line should be drawn.
     */
    public static final int SOLID = 1;

    /**
     * Long dash line pattern. LONG_DASH specifies a line
     * drawn with long dashes pattern should be drawn.
     */
    public static final int LONG_DASH = 2;

    /**
     * Short dash line pattern. SHORT_DASH specifies a line
     * drawn with short dashes pattern should be drawn.
     */
    public static final int SHORT_DASH = 3;

    /**
     * Long sort long dash line pattern. LSL_DASH specifies a line
     * with a long dash, short dash and long dash should be drawn.
     */
    public static final int LSL_DASH = 4;

    /**
     * Dash-dot line pattern. DASH_DOT specifies a line
     * with a long dash and short dash should be drawn.
     */
    public static final int DASH_DOT = 5;
    /**
     * Custom line pattern. CUSTOM specifies a line
     * drawn with a custom pattern should be drawn.
     */
    public static final int CUSTOM = 6;

    /**
     * Long dash dash array. LONG_DASH_ARRAY specifies the dashes
     * for a long dash pattern.
     */
    public static final float[] LONG_DASH_ARRAY = {10.0f, 10.0f};

    /**
     * Short dash dash array. SHORT_DASH_ARRAY specifies the dashes
     * for a short dash pattern.
     */
    public static final float[] SHORT_DASH_ARRAY = {5.0f, 10.0f};

    /**
     * Long short long dash dash array. LSL_DASH_ARRAY specifies the dashes
     * for a long short long dash pattern.
     */
    public static final float[] LSL_DASH_ARRAY = {10.0f, 10.0f, 5.0f, 10.0f};

    /**
     * Dash dot dash array. DASH_DOT_ARRAY specifies the dashes
     * for a dash dot pattern.
     */
    public static final float[] DASH_DOT_ARRAY = {10.0f, 10.0f, 1.0f, 10.0f};

    /**
     * Long dash dash array. LEGEND_LONG_DASH_ARRAY specifies the dashes
     * for a long dash pattern drawn in a legend.
     */
    public static final float[] LEGEND_LONG_DASH_ARRAY = {5.0f, 5.0f};

    /**
     * Short dash dash array. LEGEND_SHORT_DASH_ARRAY specifies the dashes
     * for a short dash pattern drawn in a legend.
     */
    public static final float[] LEGEND_SHORT_DASH_ARRAY = {2.5f, 5.0f};

    /**
     * Long short long dash dash array. LEGEND_LSL_DASH_ARRAY specifies the dashes
     * for a long short long dash pattern drawn in a legend.
     */
    public static final float[] LEGEND_LSL_DASH_ARRAY = {5.0f, 5.0f, 2.5f, 5.0f};

    /**
     * Dash dot dash array. LEGEND_DASH_DOT_ARRAY specifies the dashes
     * for a dash dot pattern drawn in a legend.
     */
    public static final float[] LEGEND_DASH_DOT_ARRAY = {5.0f, 5.0f, 1.0f, 5.0f};

    /**
     * Line dash array.  For a custom pattern, specifies the dashes.
     */
    protected float[] dashArray = null;

    /**
     * Line dash array used in legend.  For a custom pattern, specifies the dashes.
     */
    protected float[] legendDashArray = null;

    //  Used to draw squared lines
    int xp[] = null, yp[] = null;

    /**
     * @param width Width of the line.
     * @param color Color of the line.
     * @param pattern Pattern of the line, valid values being NONE, SOLID,
     * LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT.
     */
    public JCLineStyle(int width, Color color, int pattern) {
        this.width = width;
        this.color = color;
        this.pattern = pattern;
        this.join = BasicStroke.JOIN_MITER;
        this.cap = BasicStroke.CAP_BUTT;
        updateDashArray();
    }

    /**
     * @param width Width of the line.
     * @param color Color of the line.
     * @param pattern Pattern of the line, valid values being NONE, SOLID,
     * LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT.
     * @param cap Style of the line ends.
     * @param join Styles of the line joins.
     */
    public JCLineStyle(int width, Color color, int pattern, int cap, int join) {
        this(width, color, pattern, cap, join, null, null);
    }

    /**
     * @param width Width of the line.
     * @param color Color of the line.
     * @param pattern Pattern of the line, valid values being NONE, SOLID,
     * LONG_DASH, SHORT_DASH, LSL_DASH DASH_DOT or CUSTOM.
     * @param cap Style of the line ends.
     * @param join Styles of the line joins.
     */
    public JCLineStyle(int width, Color color, int pattern, int cap, int join, float[] pArray, float[] lpArray) {
        this.width = width;
        this.color = color;
        this.pattern = pattern;
        this.cap = cap;
        this.join = join;
        this.dashArray = pArray;
        if (lpArray != null) {
            this.legendDashArray = lpArray;
        } else {
            // When no legend array is given, the legend reuses the main custom array.
            this.legendDashArray = pArray;
        }
        // For the built-in patterns this replaces any arrays passed in. They are kept only when
        // the pattern is CUSTOM.
        updateDashArray();
    }

    /**
     * Draw a line.
     * @param g The Graphics object on which to draw the line.
     * @param x1 x coordinate of the starting point.
     * @param y1 y coordinate of the starting point.
     * @param x2 x coordinate of the ending point.
     * @param y2 y coordinate of the ending point.
     */
    public void draw(Graphics g, int x1, int y1, int x2, int y2) {
        draw(g, x1, y1, x2, y2, null);
    }

    /**
     * Draw a line.
     * @param g The Graphics object on which to draw the line.
     * @param x1 x coordinate of the starting point.
     * @param y1 y coordinate of the starting point.
     * @param x2 x coordinate of the ending point.
     * @param y2 y coordinate of the ending point.
     * @param c Color to use.  If c is null then the line's own
     * color will be used.
     */
    public void draw(Graphics g, int x1, int y1, int x2, int y2, Color c) {
        if (!updateGraphics(g)) {
            return;
        }
        // An explicit color overrides the style color that updateGraphics has just set.
        if (c != null && !g.getColor().equals(c)) {
            g.setColor(c);
        }
        drawLine(g, x1, y1, x2, y2);
        resetGraphics(g);
    }

    /**
     * @param g The Graphics object on which to draw the circle.
     * @param x The x coordinate of the center of the circle.
     * @param y The y coordinate of the center of the circle.
     * @param r The radius of the circle.
     */
    public void drawCircle(Graphics g, int x, int y, int r) {
        if (updateGraphics(g)) {
            // A full 360 degree arc inside the bounding square of side 2r is drawn as the circle
            // outline.
            int diameter = r + r;
            g.drawArc(x - r, y - r, diameter, diameter, 0, 360);
            resetGraphics(g);
        }
    }

    /**
     * @param g The Graphics object on which to draw the line.
     * @param x1 The x coordinate of the start of the line.
     * @param y1 The y coordinate of the start of the line.
     * @param x2 The x coordinate of the end of the line.
     * @param y2 The y coordinate of the end of the line.
     */
    public void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * Draw a rectangle stroke.
     * @param g The Graphics object on which to draw the line.
     * @param x The x coordinate of the rectangle to be drawn.
     * @param y The y coordinate of the rectangle to be drawn.
     * @param w The width of the rectangle to be drawn.
     * @param h The height of the rectangle to be drawn.
     */
    public void drawRect(Graphics g, int x, int y, int w, int h) {
        if (updateGraphics(g)) {
            g.drawRect(x, y, w, h);
            resetGraphics(g);
        }
    }

    /**
     * @param g The Graphics object on which to draw the line.
     * @param x1 The x coordinate of the start of the line.
     * @param y1 The y coordinate of the start of the line.
     * @param x2 The x coordinate of the end of the line.
     * @param y2 The y coordinate of the end of the line.
     * @param row Indicates row orientation (true for row, and false for column).
     * @param totalWidth_1 Indicates the total width of all bars - 1.
     * @param chartLeft Left boundary of the chart area.
     * @param chartRight Right boundary of the chart area.
     */
    public void drawSquaredLine(Graphics g, int x1, int y1, int x2, int y2,
        boolean row, int totalWidth_1, int chartLeft, int chartRight) {

        // One-pixel lines are drawn as a plain line. Wider lines are filled as rectangles or
        // quadrilaterals so their edges stay square instead of taking the stroke's caps and joins.
        if (width == 1) {
            g.drawLine(x1, y1, x2, y2);
        } else {

            if (x1 == x2) {
                int x = x1;
                int y = Math.min(y1, y2);
                int h = Math.abs(y2 - y1);
                // In column orientation a vertical segment is centred on x with no clipping. The
                // extra pixel in h + 1 makes the fill include the end point, as drawLine would.
                if (!row) {
                    g.fillRect(x - (width / 2), y, width, h + 1);
                } else {
                    int fw = width;
                    int fx = x1 - (width / 2);
                    // In row orientation the band is trimmed to the range chartLeft to chartRight
                    // so the thick line does not extend past the chart area horizontally.
                    if (fx < chartLeft) {
                        fw -= (chartLeft - fx);
                        fx = chartLeft;
                    } else if (fx + fw > chartRight) {
                        fw -= (fx + fw - chartRight);
                    }

                    g.fillRect(fx, y, fw, h + 1);
                }
            } else if (y1 == y2) {
                int x = Math.min(x1, x2);
                int y = y1;
                int w = Math.abs(x2 - x1);
                if (!row) {
                    int fh = width;
                    int fy = y1 - (width / 2);
                    // Here the same two bounds clip the vertical extent, because in column
                    // orientation chartLeft and chartRight are compared against y values.
                    if (fy < chartLeft) {
                        fh -= (chartLeft - fy);
                        fy = chartLeft;
                    } else if (fy + fh > chartRight) {
                        fh -= (fy + fh - chartRight);
                    }

                    g.fillRect(x, fy, w, fh);
                } else {
                    g.fillRect(x, y - (width / 2), w, width);
                }
            } else {

                // The four-point buffers are allocated once and reused. This makes the method
                // non-reentrant for a shared style instance.
                if (xp == null || yp == null) {
                    xp = new int[4];
                    yp = new int[4];
                }

                if (!row) {
                    // Odd widths are split unevenly. For example, width 5 gives 2 pixels on one
                    // side and 3 on the other, so the band totals exactly width pixels.
                    int magicHalf = (width / 2);
                    int tmpMagicHalf = ((width + 1) / 2);
                    xp[0] = x1;
                    yp[0] = y1 + magicHalf;
                    xp[1] = x2;
                    yp[1] = y2 + magicHalf;
                    xp[2] = x2;
                    yp[2] = y2 - tmpMagicHalf;
                    xp[3] = x1;
                    yp[3] = y1 - tmpMagicHalf;

                    for (int x = 0; x < 4; x++) {
                        int fudge = 0;
                        if (x == 1 || x == 2) {
                            // The far-end points, indices 1 and 2, are clamped against bounds
                            // shifted by totalWidth_1.
                            fudge = totalWidth_1;
                        }

                        if (yp[x] < (chartLeft + fudge)) {
                            yp[x] = chartLeft + fudge;
                        } else if (yp[x] > (chartRight + fudge)) {
                            yp[x] = chartRight + fudge;
                        }
                    }
                } else {
                    int magicHalf = (width / 2);
                    int tmpMagicHalf = ((width + 1) / 2);
                    xp[0] = x1 + magicHalf;
                    yp[0] = y1;
                    xp[1] = x2 + magicHalf;
                    // The end points get y2 + 1 so that the filled polygon includes the last row.
                    yp[1] = y2 + 1;
                    xp[2] = x2 - tmpMagicHalf;
                    yp[2] = y2 + 1;
                    xp[3] = x1 - tmpMagicHalf;
                    yp[3] = y1;

                    for (int x = 0; x < 4; x++) {
                        int fudge = 0;
                        if (x == 1 || x == 2) {
                            fudge = totalWidth_1;
                        }

                        if (xp[x] < (chartLeft + fudge)) {
                            xp[x] = chartLeft + fudge;
                        } else if (xp[x] >= (chartRight + fudge)) {
                            xp[x] = chartRight + fudge;
                        }
                    }
                }

                g.fillPolygon(xp, yp, xp.length);
            }
        }
    }

    /**
     * Draw a rectangle fill.
     * @param g The Graphics object on which to draw the line.
     * @param x The x coordinate of the rectangle to be drawn.
     * @param y The y coordinate of the rectangle to be drawn.
     * @param w The width of the rectangle to be drawn.
     * @param h The height of the rectangle to be drawn.
     */
    public void fillRect(Graphics g, int x, int y, int w, int h) {
        if (updateGraphics(g)) {
            g.fillRect(x, y, w, h);
            resetGraphics(g);
        }
    }

    /**
     * Gets the ending style of a line.
     */
    public int getCap() {
        return cap;
    }

    /**
     * Returns the color used for the line.
     * @return the color used for the line.
     */
    public Color getColor() {
        return color;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    /**
     * Returns an array of floats for a custom legend pattern.
     */
    public float[] getCustomLegendPatternArray() {
        return legendDashArray;
    }

    /**
     * Returns an array of floats for a custom pattern.
     */
    public float[] getCustomPatternArray() {
        return dashArray;
    }

    static Color getDefaultColor(JCChart chart) {
        //Start with first color in the list
        Color dColor;
        if (chart == null) {
            dColor = defaultColors[0];
        } else {
            int lineColorIndex = chart.getLineColorIndex();
            // The chart's color index is read, used and then advanced, wrapping to 0 at the end of
            // defaultColors. It is written back so that successive defaults cycle through the
            // palette.
            dColor = defaultColors[lineColorIndex++];
            if (lineColorIndex >= defaultColors.length) {
                lineColorIndex = 0;
            }
            if (chart != null) {
                JCChartArea chartArea = chart.getChartArea();
                // If the chosen color is close to the plot background, the next palette color is
                // taken instead, so the line stays visible. This advances the index a second time.
                if (chartArea != null &&
                    JCNumberUtil.colorsNear(dColor, chartArea.getPlotArea().getBackground())) {
                    dColor = defaultColors[lineColorIndex++];
                    if (lineColorIndex >= defaultColors.length) {
                        lineColorIndex = 0;
                    }
                }
            }
            chart.setLineColorIndex(lineColorIndex);
        }
        return dColor;
    }

    static int getDefaultPattern(JCChart chart) {
        return SOLID;
    }

    /**
     * Gets the join method used for drawing the lines.
     */
    public int getJoin() {
        return join;
    }

    /**
     * Gets the current pattern that is used for the line.
     */
    public int getPattern() {
        return pattern;
    }

    /**
     * Gets the width of the line.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Returns a new JCLineStyle object set up with default values.
     */
    public static JCLineStyle makeDefault(JCChart chart) {
        JCLineStyle lStyle = new JCLineStyle(1, getDefaultColor(chart), getDefaultPattern(chart));
        // This recovers the index of the color just assigned. getDefaultColor has already advanced
        // the chart's index, so it steps back one, wrapping from 0 to the last entry. Without a
        // chart it stays 0.
        int oldIndex = 0;
        if (chart != null) {
            oldIndex = chart.getLineColorIndex();
            if (oldIndex == 0) {
                oldIndex = defaultColors.length - 1;
            } else {
                oldIndex--;
            }
        }
        lStyle.colorIndex = oldIndex;
        return lStyle;
    }

    public void resetGraphics(Graphics g) {
        ((Graphics2D) g).setStroke(new BasicStroke(1.0f));
    }

    /**
     * @param cap The style to use, either BasicStroke.CAP_BUTT,
     * BasicStroke.CAP_ROUND or BasicStroke.CAP_SQUARE.
     */
    public void setCap(int cap) {
        if (cap == this.cap) {
            return;
        }
        this.cap = cap;
        setChanged(true, 17);
    }

    /**
     * Sets the color to use for the line.
     * @param c The color to use for the line.
     */
    public void setColor(Color c) {
        // Colors are compared by reference, so setting an equal but distinct Color still marks the
        // style changed.
        if (this.color == c) {
            return;
        }
        this.color = c;
        setChanged(true, 17);
    }

    /**
     * @param join The style to use, either BasicStroke.JOIN_MITER,
     * BasicStroke.JOIN_ROUND or BasicStroke.JOIN_BEVEL.
     */
    public void setJoin(int join) {
        if (join == this.join) {
            return;
        }
        this.join = join;
        setChanged(true, 17);
    }

    /**
     * Sets the pattern that should be used for the line.
     * @param pattern The pattern to use for the line, valid values being NONE, SOLID,
     * LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT.
     */
    public void setPattern(int pattern) {
        if (pattern == this.pattern) {
            return;
        }
        // CUSTOM is rejected here; only setPattern(float[], float[]) can select it.
        switch (pattern) {
            case NONE:
            case SOLID:
            case LONG_DASH:
            case SHORT_DASH:
            case LSL_DASH:
            case DASH_DOT:
                this.pattern = pattern;
                updateDashArray();
                setChanged(true, 17);
                break;
            default:
                throw new IllegalArgumentException("Invalid value for Patter in JCLineStyle.  Should be one of NONE, SOLID, LONG_DASH, SHORT_DASH, LSL_DASH or DASH_DOT");
        }
    }

    /**
     * Sets a custom pattern that should be used for the line.
     * @param pArray Array of floats that represent the the line pattern.
     */
    public void setPattern(float[] pArray, float[] lpArray) {
        // The custom path does not call updateDashArray. The arrays are stored without copying, so
        // later edits by the caller affect drawing.
        this.pattern = CUSTOM;
        this.dashArray = pArray;
        if (lpArray != null) {
            this.legendDashArray = lpArray;
        } else {
            this.legendDashArray = pArray;
        }
        setChanged(true, 17);
    }

    /**
     * Sets the width, in pixels, of a line.
     * @param width Width of the line in pixels.
     */
    public void setWidth(int width) {
        if (this.width == width) {
            return;
        }
        this.width = width;
        // A width change reports code 18, while color, cap, join and pattern changes report 17.
        setChanged(true, 18);
    }

    private void updateDashArray() {
        switch (pattern) {
            case NONE:
            case SOLID:
                dashArray = null;
                legendDashArray = null;
                break;
            case LONG_DASH:
                dashArray = LONG_DASH_ARRAY;
                legendDashArray = LONG_DASH_ARRAY;
                break;
            case SHORT_DASH:
                dashArray = SHORT_DASH_ARRAY;
                legendDashArray = SHORT_DASH_ARRAY;
                break;
            case LSL_DASH:
                dashArray = LSL_DASH_ARRAY;
                legendDashArray = LSL_DASH_ARRAY;
                break;
            case DASH_DOT:
                dashArray = DASH_DOT_ARRAY;
                legendDashArray = DASH_DOT_ARRAY;
                break;
            case CUSTOM:
                break;
            default:
                dashArray = null;
                legendDashArray = null;
                break;
        }
    }

    public boolean updateGraphics(Graphics g) {
        return updateGraphics(g, -1);
    }

    /* When phase is positive, the dash pattern is rescaled to the phase
     * length; dashes that would be shorter than one pixel are kept at one
     * pixel. */
    public boolean updateGraphics(Graphics g, int phase) {
        // A NONE pattern or a zero or negative width makes every draw method skip drawing
        // entirely; callers must not call resetGraphics when this returns false.
        if (this.pattern == NONE || this.width <= 0) {
            return false;
        }
        if (!g.getColor().equals(color)) {
            g.setColor(color);
        }
        Graphics2D g2d = (Graphics2D)g;
        if (pattern == SOLID) {
            g2d.setStroke(new BasicStroke((float) width, cap, join));
        } else {
            // With a positive phase the dash pattern is rescaled so that one full cycle plus a
            // repeat of the first dash spans exactly phase pixels. For example, LONG_DASH {10,10}
            // gives totalLen 30, and with phase 60 every segment scales to 20.
            if (phase > 0) {
                float totalLen = 0;
                for (int i = 0; i < dashArray.length; i++) {
                    totalLen += dashArray[i];
                }
                // The first dash is counted twice because the scaled array ends with an extra copy
                // of it, so the cycle closes on a dash instead of a gap.
                totalLen += dashArray[0];
                float largeArray[] = new float[dashArray.length+1];
                // Segments that would floor to under one pixel are pinned to one pixel. Their
                // pixels are taken out of both totals so the remaining segments share what is left
                // of phase.
                int collapseCount = 0;
                for (int i = 0; i < largeArray.length; i++) {
                    float dLen2 = ((i == largeArray.length-1) ? dashArray[0] : dashArray[i]);
                    float w2 = (float) Math.floor((float) phase / totalLen * dLen2);
                    if (w2 < 1.0) {
                        collapseCount++;
                    }
                }
                float oldWT = totalLen - collapseCount;
                float newWT = phase - collapseCount;
                for (int i = 0; i < largeArray.length; i++) {
                    float dLen2 = ((i == largeArray.length-1) ? dashArray[0] : dashArray[i]);
                    float w2 = (float) Math.floor((float) phase / totalLen * dLen2);
                    if (w2 < 1.0) {
                        w2 = 1.0f;
                    } else {
                        // Non-collapsed segments are scaled by the ratio of the remaining lengths.
                        // For example, DASH_DOT with phase 20 gives totalLen 41, and the 1.0 dot
                        // floors to 0, so it becomes one pixel and the 10.0 dashes scale by 19/40,
                        // giving 4.75.
                        w2 = newWT / oldWT * dLen2;
                    }
                    largeArray[i] = w2;
                }
                g2d.setStroke(new BasicStroke((float) width, cap, join, 10.0f, largeArray, 0.0f));
            } else {
                // A non-solid pattern relies on dashArray being non-null; a CUSTOM style built
                // with a null array reaches this line with no dashes to use.
                g2d.setStroke(new BasicStroke((float) width, cap, join, 10.0f, dashArray, 0.0f));
            }
        }
        return true;
    }
}
