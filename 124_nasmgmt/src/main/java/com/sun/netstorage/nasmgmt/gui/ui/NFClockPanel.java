/*
 * Draws an analog clock on a label and advances it once a second with a Swing timer, telling
 * registered listeners when a new minute or hour begins. The tick and hand shapes are built once
 * in unit coordinates. On each paint they are rotated by angles taken from the time in seconds,
 * then mapped through a shared transform that centers and scales the face to the component.
 * Component events rebuild that transform with calcDimension and then resizeClockFace, so the
 * drawing follows resizes. Hour and minute angles add time, offset and the timezone in minutes.
 * The second hand adds only time and offset.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.border.AbstractBorder;
import javax.swing.border.EmptyBorder;

/**
 * This class allow us to draw a clock
 */

@SuppressWarnings("serial")
public class NFClockPanel extends JLabel implements IUiConst,
                            IColorSchemes, Globalizer, ActionListener {

    static final int BEZEL_WIDTH = 10;
    static final int BEZEL_HEIGHT = 10;

    static final int HOURS_IN_DAY = 24;
    static final int SECONDS_IN_MINUTE = 60;
    static final int MINUTES_IN_HOUR = 60;
    static final int SECONDS_IN_HOUR = SECONDS_IN_MINUTE * MINUTES_IN_HOUR;
    static final int SECONDS_IN_DAY = SECONDS_IN_HOUR * HOURS_IN_DAY;

    /**
     * These shapes are static and shared by every clock, and each constructor rebuilds them
     * through resetClockFace.
     */
    private static GeneralPath _secondHandset;
    private static GeneralPath _minuteHandset;
    private static GeneralPath _hourHandset;
    private static GeneralPath _tickMark;

    private AffineTransform secondHandxfm;
    private AffineTransform minuteHandxfm;
    private AffineTransform hourHandxfm;
    /**
     * Maps unit clock coordinates to pixels by translating to the center and then scaling. It
     * stays the identity until the first component event.
     */
    private AffineTransform xfm;

    private Shape secondHand;
    private Shape minuteHand;
    private Shape hourHand;
    /**
     * Counts seconds. Each timer tick adds the delay divided by 1000, so a delay under 1000 ms
     * would add nothing.
     */
    private int time;
    private int offset = 0;
    private int timezone = 0;

    /**
     * This is the pivot for the tick marks. It stays 0 here, which is the face center in unit
     * coordinates because xfm is applied after the rotation.
     */
    private double xCenter = 0D;
    private double yCenter = 0D;

    private Dimension size;
    private Dimension clockSize;

    private Graphics2D g2buff = null;
    private BufferedImage ibuff = null;

    private Font font = IUiConst.COMPONENT_FONT;
    private FontRenderContext frc = null;
    private LineMetrics lineMetric = null;

    private Timer tick;


    public NFClockPanel() {
        super ();
        setOpaque (true);
        resetClockFace ();
        setTime(0);
        // xfm must exist before updateClockFace, because every hand transform is preconcatenated
        // with it.
        xfm = new AffineTransform ();
        updateClockFace ();

        tick = new Timer (1000, this);
        tick.setRepeats (true);
        enableEvents (AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK |
                      AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
        tick.start ();
    }


    public NFClockPanel(int startTime) {
        this ();
        // The hands were computed at time 0 by this(), so they are computed again for startTime.
        setTime (startTime);
        updateClockFace ();
    }


    protected void processComponentEvent (ComponentEvent e) {
        // The size is computed first because resizeClockFace reads clockSize.
        calcDimension ();
        resizeClockFace (clockSize);
    }


    protected ActionListener listener;

    /**
     * Example: going from 59 to 60 gives s2 = 0, which is less than s0 = 59, while s3 = 60 is not
     * less than s1 = 59, so MINUTES is sent with id 3500. Going from 3599 to 3600 drops s3 to 0,
     * so HOURS is sent with id 3499. Offset and timezone play no part here.
     */
    public void actionPerformed (ActionEvent e) {
        Object source = e.getSource ();
        if (source instanceof Timer) {
            int t0 = time;
            int s0 = t0 % SECONDS_IN_MINUTE; // current minute second 0-59
            int s1 = t0 % SECONDS_IN_HOUR;	 // current hour second 0-3599

            Timer t = (Timer)source;
            time += t.getDelay()/1000;
            int s2 = time % SECONDS_IN_MINUTE;
            int s3 = time % SECONDS_IN_HOUR;
            // With no braces, the else belongs to the inner if.
            if (s2 < s0 && listener != null) 	// if goes to new minute
                if ( s3 < s1 ) // goes from 59:59 to 00:00
                    listener.actionPerformed(new ActionEvent
                      (this, 3499, "HOURS"));
                else	// new minute in the hour
                    listener.actionPerformed(new ActionEvent
                      (this, 3500, "MINUTES"));
            // The repaint leads to paintComponent, which recomputes every hand from the new time.
            repaint ();
        }
    }


    /**
     * The face is drawn first, then the minute hand, then the second hand, with the hour hand
     * drawn last so it sits on top.
     */
    public void paintComponent (Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        // The render context is kept so getMinimumSize can measure text. Before the first paint
        // that method falls back to 100 by 100.
        frc = g2.getFontRenderContext ();
        g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        updateClockFace ();
        g2.setBackground (COMPONENT_BACKGROUND);
        g2.clearRect (0, 0, getSize ().width, getSize ().height);
        drawClockFace (g2);
        g2.setColor (Color.black);
        g2.draw (minuteHand);
        g2.setColor (Color.lightGray);
        g2.fill (minuteHand);
        g2.setColor (Color.blue);
        g2.draw (secondHand);
        g2.setColor (Color.blue.brighter ());
        g2.fill (secondHand);
        g2.setColor (Color.black);
        g2.draw (hourHand);
        g2.setColor (Color.lightGray);
        g2.fill (hourHand);
    }


    public boolean isRunning () {
        return tick.isRunning ();
    }

    // Build the hour tick mark shape
    void initTicks () {
        // The tick is a 1 by 2 rectangle spanning y 29 to 31. Its maximum Y of 31 serves as the
        // face radius in resizeClockFace.
        _tickMark = new GeneralPath (new Rectangle2D.Double (-0.5D, 29D, 1D, 2D));
        _tickMark.moveTo (0F, 0F);
        _tickMark.lineTo (0F, 0.25F);
    }

    // Draw 12 tick marks, 30 degrees apart
    void drawClockFace (Graphics2D g2) {
        g2.setColor (Color.white);
        AffineTransform transform = new AffineTransform (xfm);
        for (int j = 0; j < 12; j++) {
            // The rotations add up, so each pass turns a further pi/6 (30 degrees). The first mark
            // lands at 30 degrees and the twelfth at 360.
            transform.rotate (0.52359877559829882D, xCenter, yCenter);
            g2.fill (_tickMark.createTransformedShape (transform));
        }
    }


    // Build hour hand shape
    void initHourHand () {
        _hourHandset = new GeneralPath (0, 6);
        _hourHandset.moveTo (-2F, 0F);
        _hourHandset.lineTo (0F, 1F);
        _hourHandset.lineTo (5F, 1F);
        _hourHandset.lineTo (12F, 0F);
        _hourHandset.lineTo (5F, -1F);
        _hourHandset.lineTo (0F, -1F);
        _hourHandset.lineTo (-2F, 0F);
        // The hands are laid out along +x and then turned by -90 degrees, so an angle of 0 points
        // up on screen. The hour tip reaches 12 units, the minute and second tips 25, against a
        // face radius of 31.
        _hourHandset.transform (AffineTransform.getRotateInstance (-1.5707963267948966D));
    }


    // Build minute hand shape
    void initMinuteHand () {
        _minuteHandset = new GeneralPath (0, 6);
        _minuteHandset.moveTo (-5F, 0F);
        _minuteHandset.lineTo (0F, 1F);
        _minuteHandset.lineTo (10F, 1F);
        _minuteHandset.lineTo (25F, 0F);
        _minuteHandset.lineTo (10F, -1F);
        _minuteHandset.lineTo (0F, -1F);
        _minuteHandset.lineTo (-5F, 0F);
        _minuteHandset.transform (AffineTransform.getRotateInstance (-1.5707963267948966D));
    }


    // Build second hand shape
    void initSecondHand () {
        _secondHandset = new GeneralPath (0, 6);
        _secondHandset.moveTo (-3F, 0F);
        _secondHandset.lineTo (0F, 0.25F);
        _secondHandset.lineTo (10F, 0.25F);
        _secondHandset.lineTo (25F, 0F);
        _secondHandset.lineTo (10F, -0.25F);
        _secondHandset.lineTo (0F, -0.25F);
        _secondHandset.lineTo (-3F, 0F);
        _secondHandset.transform (AffineTransform.getRotateInstance (-1.5707963267948966D));
    }


    // Set timezone offset in minutes
    public void setTimeZone (int timezone) {
        this.timezone = timezone;
    }


    public void setTimeZone (TimeZone tz, Calendar calendar) {
        // The time-of-day argument is the milliseconds since midnight.
        int gmtbias = tz.getOffset (calendar.get(calendar.ERA), calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH), calendar.get(calendar.DAY_OF_WEEK), ((calendar.get(calendar.HOUR_OF_DAY) * MINUTES_IN_HOUR + calendar.get(calendar.MINUTE)) * SECONDS_IN_MINUTE + calendar.get(calendar.SECOND)) * 1000 + calendar.get(calendar.MILLISECOND));
        setTimeZone (gmtbias/60000);
    }


    public int getTimeZone () {
        return timezone;
    }


    public void setTime (int time) {
        this.time = time;
    }


    public int getTime () {
        return time;
    }


    public void setOffset (int offset) {
        this.offset = offset;
    }


    public int getOffset () {
        return offset;
    }


    void resizeClockFace (Dimension dim) {
        Insets insets = getInsets ();
        AbstractBorder border = (AbstractBorder)getBorder ();
        Insets borderinsets = (new EmptyBorder (0, 0, 0, 0)).getBorderInsets (this);
        if (border != null)
            border.getBorderInsets (this);
        // All four insets are subtracted from the smaller side. Example: 200 by 150 with no insets
        // gives 150 / 2 / 31, about 2.42, which puts the outer tick edge 75 pixels from the
        // center.
        double d = Math.max (0, Math.min(dim.height, dim.width) - (insets.left + insets.right + insets.top + insets.bottom)) / 2D / _tickMark.getBounds2D().getMaxY();
        // dim is usually clockSize, which has already lost the parent's insets.
        xfm = AffineTransform.getTranslateInstance (dim.width / 2D, dim.height / 2D);
        xfm.scale (d, d);
    }


    public void calcDimension () {
        Dimension dim = getSize ();
        // getParent must not be null here.
        Insets insets = getParent ().getInsets ();
        int width = dim.width - (insets.left + insets.right);
        int height = dim.height - (insets.top + insets.bottom);
        clockSize = new Dimension (width, height);
    }


    public Dimension getPreferredSize () {
        // r1 holds the tick bounds in unit coordinates and r2 the same bounds after xfm. The
        // result is whichever of that and getMinimumSize has the smaller area.
        Rectangle r1 = _tickMark.getBounds ();
        Rectangle r2 = (new GeneralPath (r1)).createTransformedShape (xfm).getBounds ();
        int width = Math.max(r1.width, r2.width);
        int height = Math.max(r1.height, r2.height);
        Dimension dim1 = new Dimension (width, height);
        Dimension dim2 = getMinimumSize ();
        return (dim1.width * dim1.height <= dim2.width * dim2.height) ? dim1 : dim2;
    }


    public Dimension getMinimumSize () {
        String dayOfWeekName = "MON TUE WED THR FRI SAT SUN";
        LineMetrics lineMetrics;
        if (frc != null)
            lineMetrics = font.getLineMetrics (dayOfWeekName, frc);
        else
            lineMetrics = null;
        Dimension dim;
        if (lineMetrics != null) {
            Rectangle2D r2d = font.getStringBounds (dayOfWeekName, frc);
            // The height allows eight text lines, and the width fits the day-name string.
            int height = (int)(8D * r2d.getHeight ());
            int width = (int)r2d.getWidth ();
            dim = new Dimension (width, height);
        }
        else
            dim = new Dimension (100, 100);
        return dim;
    }


    public void resetClockFace () {
        xCenter = 0D;
        yCenter = 0D;
        initTicks ();
        initHourHand ();
        initMinuteHand ();
        initSecondHand ();
    }


    public void updateClockFace () {
        updateSecondHand ();
        updateMinuteHand ();
        updateHourHand ();
    }


    void updateHourHand () {
        // hourAngle gives pi/21600 per second, which is one turn every 43200 s (12 hours). For
        // example, 3:00 is 10800 s, or pi/2, so the hand points right.
        hourHandxfm = AffineTransform.getRotateInstance (hourAngle (time + offset + (timezone * SECONDS_IN_MINUTE)));
        // The rotation is applied first in unit coordinates, and then xfm maps the result to
        // pixels.
        hourHandxfm.preConcatenate (xfm);
        hourHand = _hourHandset.createTransformedShape (hourHandxfm);
    }


    void updateMinuteHand () {
        minuteHandxfm = AffineTransform.getRotateInstance (minuteAngle (time + offset + (timezone * SECONDS_IN_MINUTE)));
        minuteHandxfm.preConcatenate (xfm);
        minuteHand = _minuteHandset.createTransformedShape (minuteHandxfm);
    }


    void updateSecondHand () {
        // The timezone is counted in whole minutes, so it could never change the second hand's
        // position.
        secondHandxfm = AffineTransform.getRotateInstance (secondAngle (time + offset));
        secondHandxfm.preConcatenate (xfm);
        secondHand = _secondHandset.createTransformedShape (secondHandxfm);
    }


    private double hourAngle (int ts) {
        return (double)ts * 3.1415926535897931D / 21600D;
    }


    private double minuteAngle (int ts) {
        // This is one full turn per 3600 s.
        return (double)ts * 3.1415926535897931D / 1800D;
    }


    private double secondAngle (int ts) {
        // This is one full turn per 60 s, or 6 degrees a second.
        return (double)ts * 3.1415926535897931D / 30D;
    }


    public void deactivate () {
        disableEvents (AWTEvent.ACTION_EVENT_MASK);
        // While stopped, time stays frozen and no MINUTES or HOURS events are sent.
        tick.stop ();
    }


    public void activate () {
        enableEvents (AWTEvent.ACTION_EVENT_MASK);
        // The timer picks up from the frozen time, so the time missed while inactive is not caught
        // up.
        tick.start ();
    }


    public void addClockListener (ActionListener l) {
        // The multicaster chains listeners, and adding to a null listener yields l itself.
        listener = AWTEventMulticaster.add (listener, l);
    }


    public void removeClockListener (ActionListener l) {
        listener = AWTEventMulticaster.remove (listener, l);
    }


    public void finalize () {
        deactivate ();
    }
}
