/*
 * Records Java 2D drawing calls as SWF shape definitions and placements written to an output
 * stream. Each drawing method turns its geometry into styled shape records (moves, style changes,
 * straight and curved edges), adds its colors and line widths to per-shape style tables, and grows
 * a bounding rectangle. endShape then writes header, records and footer through the SWFWriter and,
 * when placement is on, a placement tag built from the current transform. Calls made between
 * beginShape and endShape build one shape, while a call outside that pair opens and closes its own
 * shape. Clips are tracked per context through a ClipManager shared by every instance, marked as
 * waiting, and written by writeClip as a rectangle shape placed through placeObject2Clip; keys let
 * callers look up the shape ids drawn under them.
 */
package com.klg.jclass.util.swing.encode.swf;

import com.klg.jclass.util.JCNumberUtil;
import com.klg.jclass.util.graphics.DefineShape;
import com.klg.jclass.util.graphics.Graphics2DBase;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Graphics context that encodes drawing operations as SWF shapes.
 */
public class Graphics2DSWF extends Graphics2DBase implements DefineShape {
    
    /** Number of twips (1/20 pixel) per pixel.  SWF uses twips. */
    public static final int TWIPS_IN_PIXEL = 20;
    
    // writer for the current swf file
    protected SWFWriter writer = null;
    
    // whether shapes should always be placed
    protected boolean shapePlacement = true;
    
    // graphics used for font metrics (may be null)
    protected Graphics realGraphics = null;
    /**
     * Toolkit used for font metrics when no real Graphics was supplied; only the constructor sets
     * it, and only in that case.
     */
    protected Toolkit backingToolkit = null;
    
    // flag to show when we're inside shape definition
    protected boolean inShape = false;
    
    // keys for current shape
    protected Object refShapeKey = null;
    /**
     * Key for the shape being built. endShape clears it, so a key passed to beginShape(Object)
     * tags only that one shape, while refShapeKey from markShape is reused by each later shape
     * until unmarkShape.
     */
    protected Object shapeKey = null;
    /**
     * Id taken from the writer in beginShape and returned by endShape; it becomes -1 when a write
     * fails and stays so until the next beginShape.
     */
    protected int currentShapeId = -1;
    /**
     * Depth at which endShape places the shape; reset to -1 when endShape finishes, so it only
     * holds a real depth during placement.
     */
    protected int currentDepth = -1;
    
    // info about current shape being defined
    protected Rectangle2D.Double shapeBounds = null;
    
    /**
     * Pen position after the last record added. addShapeStyleMoveRecord compares against it to
     * decide whether a move is needed, and beginShape resets it to the origin.
     */
    protected double previousX = 0;
    protected double previousY = 0;
    
    /**
     * Last line and fill style indices used, and whether the last record was a line (true) or a
     * fill. The -1 start makes the first draw of each shape emit a style record.
     */
    protected int previousLineStyleIndex = -1;
    protected int previousFillStyleIndex = -1;
    protected boolean previousLineOrFill = false;
    
    /**
     * Per-shape style tables: fill colors, plus line colors and line widths in twips as parallel
     * vectors sharing one index. A record's styleIndex is a zero-based position in one of these.
     */
    protected Vector shapeFillColors = null;
    protected Vector shapeLineColors = null;
    protected Vector shapeLineWidths = null;
    
    /**
     * StyledShapeRecord list in drawing order, turned into bytes by endShape.
     */
    protected Vector shapeRecords = null;
    
    // shape info for current file
    protected Vector keysInDrawingOrder = new Vector();
    /**
     * Maps each key to a list of Integer shape ids produced while it was active;
     * keysInDrawingOrder holds each key once, in order of first use.
     */
    protected Hashtable shapeLookup = new Hashtable();
    
    /**
     * Static, so one manager is shared by every instance, including the contexts derived through
     * create.
     */
    static ClipManager clipManager = new ClipManager();
    /**
     * This context's clip record; null until a clip is set or create assigns one, and null again
     * after dispose.
     */
    ClipInfo clipInfo = null;
    
    /**
     * realGraphics may be null; a Frame is then created only to obtain a Toolkit, so
     * getFontMetrics still has a source of metrics.
     */
    public Graphics2DSWF(OutputStream os,
                         SWFWriter w,
                         Graphics realGraphics) {
        super(os);
        
        writer = w;
        this.realGraphics = realGraphics;
        if (this.realGraphics == null) {
            Frame f = new Frame();
            backingToolkit = f.getToolkit();
        }
    }
    
    /**
     * Grows shapeBounds to cover the given rectangle after normalizing negative sizes: x=10,
     * width=-4 becomes x=6, width=4. The union is written back into the existing shapeBounds
     * object; the first call in a shape just stores the new rectangle.
     */
    public void addShapeBounds(double x, double y, double width, double height) {
        
        if (width < 0) {  // make sure width/height isn't negative
            x += width;
            width = -width;
        }
        if (height < 0) {
            y += height;
            height = -height;
        }
        
        Rectangle2D.Double r = new Rectangle2D.Double(x, y, width, height);
        if (shapeBounds != null)
            Rectangle2D.union(shapeBounds, r, shapeBounds);
        else
            shapeBounds = r;
    }
    
    /** Add a move (or style change) record to the shape record list.
     */
    public void addShapeStyleMoveRecord(boolean lineOrFill,
                                        double x1, double y1,
                                        int styleIndex) {
        
        // get the previous style with same type
        int previousIndex = -1;
        // Compares against the last index of the same kind, because line and fill indices refer to
        // separate tables.
        if (lineOrFill)
            previousIndex = previousLineStyleIndex;
        else
            previousIndex = previousFillStyleIndex;
        
        // A move is needed only when the pen is elsewhere. After a line ending at (5,5) in line
        // style 0, a line from (5,5) in the same style adds nothing and continues the path; a new
        // color there adds only a style record; a start at (7,5) adds a move, joined with the
        // style when the style changed too.
        if (x1 != previousX || y1 != previousY) {
            // need both a style and a move?
            if (styleIndex != previousIndex 
                || lineOrFill != previousLineOrFill) {
                // make a single record with both
                shapeRecords.add(StyledShapeRecord.moveWithStyle(lineOrFill, styleIndex, 
                                                                 x1, y1));
            } else {
                // otherwise just a move
                shapeRecords.add(StyledShapeRecord.move(x1, y1));
            }
        } else {
            // otherwise just a style is needed
            if (styleIndex != previousIndex 
                || lineOrFill != previousLineOrFill)                
                // only need to set the style if it's different
                shapeRecords.add(StyledShapeRecord.style(lineOrFill, styleIndex));
        }
    }
    
    /**
     * Ends any shape still open, takes a fresh id from the writer and resets pen, styles and
     * tables, so style indices and edge positions start from zero in each shape. A key set by
     * beginShape(Object) wins over the one set by markShape.
     */
    public void beginShape() {
        if (inShape) {
            // if previous shape wasn't ended, end it
            endShape();
        }
        currentShapeId = writer.getNextShapeId();
        currentDepth = -1;
        previousX = 0;
        previousY = 0;
        previousLineStyleIndex = -1;
        previousFillStyleIndex = -1;
        previousLineOrFill = false;
        
        shapeFillColors = new Vector();
        shapeLineColors = new Vector();
        shapeLineWidths = new Vector();
        shapeRecords = new Vector();
        
        if (shapeKey == null) {
            // no new key was set
            shapeKey = refShapeKey;
        }
        inShape = true;
    }
    
    /**
     * Sets the key before delegating, since beginShape falls back to refShapeKey only when
     * shapeKey is null.
     */
    public void beginShape(Object key) {
        shapeKey = key;
        this.beginShape();
    }
    
    /**
     * Has the shared manager write this context's clip if one is still waiting.
     */
    public void cleanup() {
        clipManager.writeClip(this);
    }
    
    /**
     * Narrows an existing clip to its intersection with the new rectangle; with no clip yet, the
     * rectangle becomes the clip. Clip (0,0,100,100) and clipRect(50,50,100,100) give
     * (50,50,50,50).
     */
    public void clipRect(double x, double y, double width, double height) {
        if (clipSet) {
            Rectangle2D.Double r = new Rectangle2D.Double();
            Rectangle2D.intersect(clip,
                                  new Rectangle2D.Double(x, y, width, height),
                                  r);
            setClipPW(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        } else
            setClipPW(x, y, width, height);
    }
    
    public void clipRect(int x, int y, int width, int height) {
        clipRect((double)x, (double)y, (double)width, (double)height);
    }
    
    /**
     * Copies get their own clip record and transform. With a clip set, the copy's record is marked
     * waiting so it is written again for the copy; if cloning throws, including when this context
     * has no clip record, the copy registers with null. The new AffineTransform keeps later
     * translate or rotate calls on one context from moving the other.
     */
    public Graphics create() {
        Graphics2DSWF g = (Graphics2DSWF)super.create();
        if (g != null) {
            try {
                g.clipInfo = (ClipInfo)clipInfo.clone();
                if (clipSet)
                    g.clipInfo.clipWaiting = true;
            } catch (Exception e) {
                g.clipInfo = null;
            }
            
            g.clipInfo = clipManager.registerClip(g, g.clipInfo);
            
            g.setTransform(new AffineTransform(transform));
        }
        return g;
    }
    
    /**
     * Removes this context from the shared clip manager before dropping its clip record.
     */
    public void dispose() {
        super.dispose();
        clipManager.deregisterClip(this);
        clipInfo = null;
    }
    
    /**
     * Strokes an elliptical arc inside the box (x, y, width, height), angles in degrees. The start
     * point subtracts the sine because y grows downward: startAngle 90 on a 20 by 20 box at (0,0)
     * gives center (10,10) and start (10,0). The writer appends the curved edges and returns the
     * end point, which becomes the pen.
     */
    public void drawArcPW(double x, double y, double width, double height,
                          double startAngle, double arcAngle, int arcType) {
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // line style and width
        Color color = getColor();
        // Stroke width is truncated to whole pixels and stored in twips, so 1.5 becomes 1 pixel,
        // 20 twips; a stroke that is not a BasicStroke throws ClassCastException here.
        int width1 = (int)((BasicStroke)getStroke()).getLineWidth();
        int styleIndex = findLineStyleIndex(color,
                                            (width1 * Graphics2DSWF.TWIPS_IN_PIXEL));
        
        // adjust values to match what edge functions are looking for
        double arcRadiusX = width / 2;
        double arcRadiusY = height / 2;
        
        double arcCenterX = x + arcRadiusX;
        double arcCenterY = y + arcRadiusY;
        
        double arcStartX = arcCenterX
            + Math.cos(JCNumberUtil.degToRad(startAngle)) * arcRadiusX;
        double arcStartY = arcCenterY
            - Math.sin(JCNumberUtil.degToRad(startAngle)) * arcRadiusY;
        
        // Bounds are padded by the stroke width so the stroked outline fits inside.
        addShapeBounds(x, y, width + width1, height + width1);
        
        addShapeStyleMoveRecord(true, arcStartX, arcStartY, styleIndex);
        
        Point2D.Double pt = writer.writeArcCurvedShapes(shapeRecords,
                                                        arcCenterX, arcCenterY, 
                                                        arcStartX, arcStartY, 
                                                        arcRadiusX, arcRadiusY,
                                                        startAngle, arcAngle, arcType);
        previousX = pt.getX();
        previousY = pt.getY();
        previousLineStyleIndex = styleIndex;
        previousLineOrFill = true;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    /**
     * Text is drawn as filled glyph outlines in the current color.
     */
    public void drawGlyphVector(GlyphVector gv, float x, float y) {
        Shape s = gv.getOutline(x, y);
        fill(s);
    }
    
    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        // images are not supported
        return false;
    }
    
    /**
     * Adds one straight edge from (x1,y1) to (x2,y2); lines that meet end to end in the same style
     * share the pen position and add no move record.
     */
    public void drawLinePW(double x1, double y1, double x2, double y2) {
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // line style and width
        Color color = getColor();
        int width = (int)((BasicStroke)getStroke()).getLineWidth();
        int styleIndex = findLineStyleIndex(color, width * Graphics2DSWF.TWIPS_IN_PIXEL);
        
        // The bounds start at the smaller end point and cover the line plus its stroke width.
        addShapeBounds(Math.min(x1, x2), Math.min(y1, y2),
                       Math.abs(x2 - x1) + width, Math.abs(y2 - y1) + width);
        
        // move/style
        addShapeStyleMoveRecord(true, x1, y1, styleIndex);
        
        // line
        shapeRecords.add(StyledShapeRecord.straightEdge(x2, y2));
        
        previousX = x2;
        previousY = y2;
        previousLineStyleIndex = styleIndex;
        previousLineOrFill = true;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    /**
     * Strokes a closed outline through the first pts points and returns without drawing when pts
     * is 0 or either array is null; both arrays must hold at least pts entries.
     */
    public void drawPolygon(int[] x, int[] y, int pts) {
        if (pts == 0 || x == null || y == null)
            return;
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // line style and width
        Color color = getColor();
        int width = (int)((BasicStroke)getStroke()).getLineWidth();
        int styleIndex = findLineStyleIndex(color, width * Graphics2DSWF.TWIPS_IN_PIXEL);
        
        int x1 = x[0];
        int y1 = y[0];
        int minX = Integer.MAX_VALUE;
        // Extremes start at opposite ends of the int range so the first point sets all four.
        int maxX = -Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = -Integer.MAX_VALUE;
        
        for (int i = 0; i < pts; i++) {
            minX = Math.min(minX, x[i]);
            maxX = Math.max(maxX, x[i]);
            minY = Math.min(minY, y[i]);
            maxY = Math.max(maxY, y[i]);
        }
        Rectangle bounds = new Rectangle(minX, minY, maxX - minX, maxY - minY);
        
        // bounds
        addShapeBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        
        // move/style
        addShapeStyleMoveRecord(true, x1, y1, styleIndex);
        
        // polyline
        for (int i = 1; i < pts; i++)
            shapeRecords.add(StyledShapeRecord.straightEdge(x[i], y[i]));
        
        // Adds a closing edge only when the last point differs from the first: three triangle
        // points give three edges, and a list that repeats its first point at the end gets no
        // extra edge.
        if (x[pts - 1] != x[0] || y[pts - 1] != y[0])
            shapeRecords.add(StyledShapeRecord.straightEdge(x[0], y[0]));
        
        // The outline is closed, so the pen is back at the first point.
        previousX = x1;
        previousY = y1;
        previousLineStyleIndex = styleIndex;
        previousLineOrFill = true;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    public void drawPolyline(int[] x, int[] y, int pts) {
    }
    
    /**
     * Adds one quadratic curved edge from (x1,y1) to (x2,y2) with control point (cx,cy). The box
     * around all three points contains the whole curve, and the stroke width is added on top.
     */
    public void drawQuadraticPW(double x1, double y1,
                                double cx, double cy,
                                double x2, double y2) {
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // line style and width
        Color color = getColor();
        int width = (int)((BasicStroke)getStroke()).getLineWidth();
        int styleIndex = findLineStyleIndex(color, width * Graphics2DSWF.TWIPS_IN_PIXEL);
        
        // bounds, inc line thickness
        double minX = Math.min(Math.min(x1, x2), cx);
        double minY = Math.min(Math.min(y1, y2), cy);
        double maxX = Math.max(Math.max(x1, x2), cx);
        double maxY = Math.max(Math.max(y1, y2), cy);
        addShapeBounds(minX, minY, maxX - minX + width, maxY - minY + width);
        
        // move/style
        addShapeStyleMoveRecord(true, x1, y1, styleIndex);
        
        // line
        shapeRecords.add(StyledShapeRecord.curvedEdge(cx, cy, x2, y2));
        
        previousX = x2;
        previousY = y2;
        previousLineStyleIndex = styleIndex;
        previousLineOrFill = true;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    
    /**
     * For positive sizes, traces right, down, left and up as four edges ending where it began, so
     * the pen returns to (x,y).
     */
    public void drawRectPW(double x, double y, double width, double height) {
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // line style and width
        Color color = getColor();
        int width1 = (int)((BasicStroke)getStroke()).getLineWidth();
        int styleIndex = findLineStyleIndex(color,
                                            width1 * Graphics2DSWF.TWIPS_IN_PIXEL);
        
        // bounds
        addShapeBounds(x, y, width, height);
        
        // move/style
        addShapeStyleMoveRecord(true, x, y, styleIndex);
        
        // rect
        shapeRecords.add(StyledShapeRecord.straightEdge(x + width, y));
        shapeRecords.add(StyledShapeRecord.straightEdge(x + width, y + height));
        shapeRecords.add(StyledShapeRecord.straightEdge(x, y + height));
        shapeRecords.add(StyledShapeRecord.straightEdge(x, y));
        
        previousX = x;
        previousY = y;
        previousLineStyleIndex = styleIndex;
        previousLineOrFill = true;
        
        if (autoStyle) {
            endShape();
        }
    }
    
  public void drawRoundRectPW(double x, double y, double width, double height,
      double arcWidth, double arcHeight) {
  }
    
    /**
     * Builds glyph outlines with an identity render context, no antialiasing and no fractional
     * metrics, then fills them, so text is stored as shapes with its baseline starting at (x,y).
     */
    public void drawString(String text, float x, float y) {
        FontRenderContext ctx = new FontRenderContext(null, false, false);
        GlyphVector gv = getFont().createGlyphVector(ctx, text);
        fill(gv.getOutline(x, y));
    }
    
    public void endContext() {
    }
    
    /**
     * Uses the setShapePlacement setting to decide whether the shape is placed.
     */
    public int endShape() {
        return endShape(shapePlacement);
    }
    
    /**
     * Writes the shape built since beginShape and returns its id, or -1 when the writer fails.
     * Style bit widths come from the table sizes and the bounds are cut to the clip when one is
     * set. Header and records are buffered first and sent as one tag 2; with placeShape, a tag 4
     * then places the shape at the next depth with the current transform. Open-shape state is
     * cleared either way.
     */
    public int endShape(boolean placeShape) {
        try {
            // The shared manager handles clip changes before any tag of this shape is written.
            if (placeShape) {
                // check if this shape needs a clip
                clipManager.switchClip(this);
            }

            int fillCount = (shapeFillColors == null) ? 0 : shapeFillColors.size();
            // Takes the larger of the two parallel line vectors; findLineStyleIndex keeps them the
            // same size.
            int lineCount = Math.max((shapeLineColors  == null) ? 0 : shapeLineColors.size(),
                                     (shapeLineWidths  == null) ? 0 : shapeLineWidths.size());    
            int fillBits = writer.calcNeededBits(fillCount, false);
            int lineBits = writer.calcNeededBits(lineCount, false);
            
            // get clipped bounds, if set
            RectangularShape shapeBnds = null;

            // A shape with no recorded bounds gets an empty rectangle at the origin.
            if (shapeBounds == null)
                shapeBounds = new Rectangle2D.Double();
            if (clipSet) {
                // A shape at (0,0,200,50) under clip (50,0,100,100) gets bounds (50,0,100,50),
                // written as 1000, 0, 2000 and 1000 twips.
                shapeBnds = shapeBounds.createIntersection(clip);
            } else 
                shapeBnds = shapeBounds;
            
            ByteArrayOutputStream tagContents = 
                new ByteArrayOutputStream(50); // initial size estimate
            
            // write shape definition tag and shape header
            writer.writeShapeHeader(tagContents, 
                                    currentShapeId,
                                    (int)(shapeBnds.getX() * TWIPS_IN_PIXEL),
                                    (int)(shapeBnds.getY() * TWIPS_IN_PIXEL),
                                    (int)(shapeBnds.getWidth() * TWIPS_IN_PIXEL),
                                    (int)(shapeBnds.getHeight() * TWIPS_IN_PIXEL),
                                    fillCount, fillBits, shapeFillColors,
                                    lineCount, lineBits, shapeLineColors, shapeLineWidths);
            
            // remember shape (and key for the overall shape)
            if (shapeKey != null) {
                // Each key is listed once in keysInDrawingOrder, at its first shape, while
                // shapeLookup collects every shape id drawn under it, so one key can name several
                // shapes.
                if (! keysInDrawingOrder.contains(shapeKey))
                    keysInDrawingOrder.add(shapeKey);
                List l = (List) shapeLookup.get(shapeKey);
                if (l == null) {
                    l = new Vector();
                    l.add(new Integer(currentShapeId));
                    shapeLookup.put(shapeKey, l);
                } else {
                    l.add(new Integer(currentShapeId));
                }
            }
            
            // write each record in the shape
            StyledShapeRecord r;
            
            // The local pen starts at the origin, matching the reset in beginShape, and edges are
            // written as deltas from it.
            double previousX = 0;
            double previousY = 0;
            
            for (int i = 0; i < shapeRecords.size(); i++) {
                r = (StyledShapeRecord)shapeRecords.get(i);
                
                // The record type selects the writer call: moves and style changes become
                // style-change records, edges become relative edge records.
                switch (r.recordType) {
                    case 0: // move
                        writer.writeShapeRecordStyle(tagContents,
                                                     false, false,
                                                     0, 0,
                                                     true,
                                                     (int)(r.x1 * TWIPS_IN_PIXEL),
                                                     (int)(r.y1 * TWIPS_IN_PIXEL));
                        previousX = r.x1;
                        previousY = r.y1;
                        break;
                    case 1: // move with style
                        // Style indices are written one higher than their zero-based table
                        // position, so the first color in a table is written as 1; the bit width
                        // is taken from the table the index refers to.
                        writer.writeShapeRecordStyle(tagContents,
                                                     !r.lineOrFill, r.lineOrFill, 
                                                     r.styleIndex + 1,
                                                     r.lineOrFill ? lineBits : fillBits,
                                                     true,
                                                     (int)(r.x1 * TWIPS_IN_PIXEL),
                                                     (int)(r.y1 * TWIPS_IN_PIXEL));
                        previousX = r.x1;
                        previousY = r.y1;
                        break;
                    case 2: // style
                        writer.writeShapeRecordStyle(tagContents,
                                                     !r.lineOrFill, r.lineOrFill, 
                                                     r.styleIndex + 1,
                                                     r.lineOrFill ? lineBits : fillBits,
                                                     false, 0, 0);
                        break;                    
                    case 3: // straight edge
                        // Each end point is converted to twips and truncated before subtracting,
                        // so rounding does not build up along a path: from 1.03 to 2.07 pixels
                        // gives 20 and 41 twips, a delta of 21.
                        writer.writeShapeRecordStraightEdge(tagContents,
                                                            (int)(r.x1 * TWIPS_IN_PIXEL) - (int)(previousX * TWIPS_IN_PIXEL),  
                                                            (int)(r.y1 * TWIPS_IN_PIXEL) - (int)(previousY * TWIPS_IN_PIXEL));
                        previousX = r.x1;
                        previousY = r.y1;
                        break;
                    case 4: // curved edge
                        // The control point is given relative to the pen and the anchor relative
                        // to the control point; the pen then moves to the anchor.
                        writer.writeShapeRecordCurvedEdge(tagContents,
                                                          (int)(r.x1 * TWIPS_IN_PIXEL) - (int)(previousX * TWIPS_IN_PIXEL),  
                                                          (int)(r.y1 * TWIPS_IN_PIXEL) - (int)(previousY * TWIPS_IN_PIXEL),
                                                          (int)(r.x2 * TWIPS_IN_PIXEL) - (int)(r.x1 * TWIPS_IN_PIXEL),
                                                          (int)(r.y2 * TWIPS_IN_PIXEL) - (int)(r.y1 * TWIPS_IN_PIXEL));
                        previousX = r.x2;
                        previousY = r.y2;
                        break;
                }
            }
            
            writer.writeShapeFooter(tagContents);
            // The buffered body goes out as a single tag with code 2 on os.
            writer.writeTag(os, 2, tagContents.toByteArray());
            
            if (placeShape) {                
                // Each placed shape takes a new depth from the writer.
                currentDepth = writer.getNextDepth();
                ByteArrayOutputStream placeContents = 
                    new ByteArrayOutputStream(50); // initial size estimate
                
                // write transform and place object
                double[] d = new double[6];
                transform.getMatrix(d);
                boolean scale = false;
                // Scale is flagged when either diagonal entry differs from 1 and rotation when
                // either off-diagonal entry is non-zero; a pure translate(3,4) sets neither and
                // sends only 60 and 80 twips.
                if (d[0] != 1 || d[3] != 1)
                    scale = true;
                boolean rotate = false;
                if (d[1] != 0 || d[2] != 0)
                    rotate = true;
                
                writer.placeObject(placeContents,
                                   currentShapeId,
                                   currentDepth,
                                   // flags
                                   scale, 
                                   scale ? d[0] : 0,
                                   scale ? d[3] : 0,
                                   rotate, 
                                   rotate ? d[1] : 0,
                                   rotate ? d[2] : 0,
                                   (int)(d[4] * TWIPS_IN_PIXEL),
                                   (int)(d[5] * TWIPS_IN_PIXEL));
                writer.writeTag(os, 4, placeContents.toByteArray());
            }
        } catch (IOException e) {
            // only get here if there was a hard failure
            currentShapeId = -1;
        }
        // The reset runs after success and failure alike, so the next drawing call outside a
        // begin/end pair opens a new shape; currentShapeId is not reset, so it is still returned
        // below.
        inShape = false;
        shapeBounds = null;
        shapeFillColors = null;
        shapeLineColors = null;
        shapeLineWidths = null;
        shapeKey = null;
        currentDepth = -1;

        return currentShapeId;
    }
    
    /**
     * Fills a pie-shaped region: the writer's arc edges, then straight edges to the center and
     * back to the arc's start, closing the outline. The end point the writer returns is not used;
     * the pen is recorded at the start point, where the closing edge ends.
     */
    public void fillArcPW(double x, double y, double width, double height,
                          double startAngle, double arcAngle, int arcType) {
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // fill style
        int fillStyleIndex = findFillStyleIndex(getColor());
        
        // adjust values to match what edge functions are looking for
        double arcRadiusX = width / 2;
        double arcRadiusY = height / 2;
        
        double arcCenterX = x + arcRadiusX;
        double arcCenterY = y + arcRadiusY;
        
        double arcStartX = arcCenterX
            + Math.cos(JCNumberUtil.degToRad(startAngle)) * arcRadiusX;
        double arcStartY = arcCenterY
            - Math.sin(JCNumberUtil.degToRad(startAngle)) * arcRadiusY;
        
        // No stroke padding here, unlike drawArcPW, because only a fill style is used.
        addShapeBounds(x, y, width, height);
        
        // move
        addShapeStyleMoveRecord(false, arcStartX, arcStartY, fillStyleIndex);
        
        // arc edges
        writer.writeArcCurvedShapes(shapeRecords,
                                    arcCenterX, arcCenterY, 
                                    arcStartX, arcStartY, 
                                    arcRadiusX, arcRadiusY,
                                    startAngle, arcAngle, arcType);
        
        // line to center
        shapeRecords.add(StyledShapeRecord.straightEdge(arcCenterX, arcCenterY));
        
        // line back to initial point
        shapeRecords.add(StyledShapeRecord.straightEdge(arcStartX, arcStartY));
        
        previousX = arcStartX;
        previousY = arcStartY;
        previousFillStyleIndex = fillStyleIndex;
        previousLineOrFill = false;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    /**
     * Fills the polygon through the first pts points in the current color, with the same bounds,
     * edges and closing rule as drawPolygon but a fill style.
     */
    public void fillPolygon(int[] x, int[] y, int pts) {
        if (pts == 0 || x == null || y == null)
            return;
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // fill style
        int styleIndex = findFillStyleIndex(getColor());
        
        int x1 = x[0];
        int y1 = y[0];
        int minX = Integer.MAX_VALUE;
        int maxX = -Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = -Integer.MAX_VALUE;
        
        for (int i = 0; i < pts; i++) {
            minX = Math.min(minX, x[i]);
            maxX = Math.max(maxX, x[i]);
            minY = Math.min(minY, y[i]);
            maxY = Math.max(maxY, y[i]);
        }
        Rectangle bounds = new Rectangle(minX, minY, maxX - minX, maxY - minY);
        
        // bounds
        addShapeBounds(bounds.x, bounds.y, bounds.width, bounds.height);
        
        // move/style
        addShapeStyleMoveRecord(false, x1, y1, styleIndex);
        
        // polyline
        for (int i = 1; i < pts; i++)
            shapeRecords.add(StyledShapeRecord.straightEdge(x[i], y[i]));
        
        // close the shape if necessary
        if (x[pts - 1] != x[0] || y[pts - 1] != y[0])
            shapeRecords.add(StyledShapeRecord.straightEdge(x[0], y[0]));
        
        previousX = x1;
        previousY = y1;
        previousFillStyleIndex = styleIndex;
        previousLineOrFill = false;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    /**
     * Same four edges as drawRectPW, using a fill style instead of a line style.
     */
    public void fillRectPW(double x, double y, double width, double height) {
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // fill style
        int styleIndex = findFillStyleIndex(getColor());
        
        // bounds
        addShapeBounds(x, y, width, height);
        
        // move/style
        addShapeStyleMoveRecord(false, x, y, styleIndex);
        
        // rect
        shapeRecords.add(StyledShapeRecord.straightEdge(x + width, y));
        shapeRecords.add(StyledShapeRecord.straightEdge(x + width, y + height));
        shapeRecords.add(StyledShapeRecord.straightEdge(x, y + height));
        shapeRecords.add(StyledShapeRecord.straightEdge(x, y));
        
        previousX = x;
        previousY = y;
        previousFillStyleIndex = styleIndex;
        previousLineOrFill = false;
        
        if (autoStyle) {
            endShape();
        }
    }

  public void fillRoundRectPW(double x, double y, double width, double height,
      double arcWidth, double arcHeight) {
  }
    
    /**
     * Fills any Java 2D shape by walking its path in the shape's own coordinates (identity
     * transform). Lines and quadratics map directly to edges, cubics become two quadratics, and
     * each close adds an edge back to the start of the subpath. The iterator's float coordinates
     * are widened to double.
     */
    public void fillShape(Shape shape) {
        
        boolean autoStyle = false;
        if (!inShape) {
            autoStyle = true;
            beginShape();
        }
        
        // fill style
        int styleIndex = findFillStyleIndex(getColor());
        
        // iterate over the path and draw edges
        PathIterator dpi = shape.getPathIterator(new AffineTransform());
        
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        // Start of the current subpath; MAX_VALUE means no move has been seen, so a close before
        // any move adds nothing.
        double lastX = Double.MAX_VALUE;
        double lastY = Double.MAX_VALUE;
        
        // Current point, needed as the start of a cubic and kept as the pen position once the path
        // is done.
        Point2D.Double previousPt = new Point2D.Double();
        while (! dpi.isDone()) {
            float[] coords = new float[6];
            switch (dpi.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    
                    // Each subpath start goes through the move helper, so a subpath beginning
                    // where the pen already is gets no extra move.
                    addShapeStyleMoveRecord(false, coords[0], coords[1], styleIndex);
                    
                    previousPt.setLocation(coords[0], coords[1]);
                    lastX = coords[0];
                    lastY = coords[1];
                    
                    // update bounds of shape
                    minX = Math.min(minX, coords[0]);
                    minY = Math.min(minY, coords[1]);
                    maxX = Math.max(maxX, coords[0]);
                    maxY = Math.max(maxY, coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    
                    /* shape path is line */
                    shapeRecords.add(StyledShapeRecord.straightEdge(coords[0], coords[1]));
                    
                    previousPt.setLocation(coords[0], coords[1]);
                    
                    // update bounds of shape
                    minX = Math.min(minX, coords[0]);
                    minY = Math.min(minY, coords[1]);
                    maxX = Math.max(maxX, coords[0]);
                    maxY = Math.max(maxY, coords[1]);
                    
                    break;
                case PathIterator.SEG_QUADTO:
                    /* shape path is quadratic curve */
                    shapeRecords.add(StyledShapeRecord.curvedEdge(coords[0], coords[1], 
                                                                  coords[2], coords[3]));
                    
                    previousPt.setLocation(coords[2], coords[3]);
                    
                    // update bounds of shape
                    minX = Math.min(minX, coords[2]);
                    minY = Math.min(minY, coords[3]);
                    maxX = Math.max(maxX, coords[2]);
                    maxY = Math.max(maxY, coords[3]);
                    
                    break;
                case PathIterator.SEG_CUBICTO:
                    // cubic curves are approximated by two quadratic curves
                    addCubicAsQuads(previousPt.getX(), previousPt.getY(), coords);
                    
                    previousPt.setLocation(coords[4], coords[5]);
                    
                    // update bounds of shape
                    minX = Math.min(minX, coords[4]);
                    minY = Math.min(minY, coords[5]);
                    maxX = Math.max(maxX, coords[4]);
                    maxY = Math.max(maxY, coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    /* close path */
                    if (lastX != Double.MAX_VALUE && lastY != Double.MAX_VALUE) {
                        shapeRecords.add(StyledShapeRecord.straightEdge(lastX, lastY));
                        previousPt.setLocation(lastX, lastY);
                    }
                    break;
            }
            // move to next segment of shape
            dpi.next();
        }
        
        // update bounds
        if (minX <= maxX && minY <= maxY)
            addShapeBounds(minX, minY, maxX - minX, maxY - minY);
        
        // The pen ends at the last point reached, so a following draw starting there needs no
        // move.
        previousX = previousPt.getX();
        previousY = previousPt.getY();
        previousFillStyleIndex = styleIndex;
        previousLineOrFill = false;
        
        if (autoStyle) {
            endShape();
        }
    }
    
    /** Split a cubic curve at its midpoint and add each half as a quadratic curve. */
    private void addCubicAsQuads(double x0, double y0, float[] c) {
        // (mx,my) is the cubic's point at t = 0.5, (P0 + 3P1 + 3P2 + P3) / 8, the shared end of
        // the first half and start of the second.
        double mx = (x0 + 3 * c[0] + 3 * c[2] + c[4]) / 8;
        double my = (y0 + 3 * c[1] + 3 * c[3] + c[5]) / 8;
        // Each half's inner control points from de Casteljau splitting, (P0+P1)/2 and
        // (P0+2P1+P2)/4 for the first half, are merged into one quadratic control as (3 * their
        // sum - start - end) / 4. In one coordinate, 0, 0, 8, 8 gives mx 4, qx1 0.5 and qx2 7.5.
        double qx1 = (3 * ((x0 + c[0]) / 2 + (x0 + 2 * c[0] + c[2]) / 4) - x0 - mx) / 4;
        double qy1 = (3 * ((y0 + c[1]) / 2 + (y0 + 2 * c[1] + c[3]) / 4) - y0 - my) / 4;
        double qx2 = (3 * ((c[0] + 2 * c[2] + c[4]) / 4 + (c[2] + c[4]) / 2) - mx - c[4]) / 4;
        double qy2 = (3 * ((c[1] + 2 * c[3] + c[5]) / 4 + (c[3] + c[5]) / 2) - my - c[5]) / 4;
        // Both curved edges continue from the current pen, so nothing may be added between the
        // caller's previous record and these two.
        shapeRecords.add(StyledShapeRecord.curvedEdge(qx1, qy1, mx, my));
        shapeRecords.add(StyledShapeRecord.curvedEdge(qx2, qy2, c[4], c[5]));
    }
    
    /** Find fill style index for shape, adding new one if needed. */
    public int findFillStyleIndex(Color c) {
        // fill style
        int size = shapeFillColors.size();
        // Linear search by Color.equals, so equal colors share one entry: filling red, blue, red
        // in one shape gives indices 0, 1, 0. The table is null outside a shape, so beginShape
        // must come first.
        for (int i = 0; i < size; i++) {
            Color c1 = (Color)shapeFillColors.get(i);
            if (c1.equals(c))
                return i;
        }
        // no match, so add color to array, and return index
        shapeFillColors.add(c);
        return shapeFillColors.size() - 1;
    }
    
    /** Find line style index for shape, adding new one if needed. */
    public int findLineStyleIndex(Color c, int w) {
        // A line style matches only on both color and width in twips, so red at 20 and red at 40
        // are two entries; both vectors are appended together, keeping their indices in step.
        int size = shapeLineColors.size();
        for (int i = 0; i < size; i++) {
            Color c1 = (Color)shapeLineColors.get(i);
            Integer w1 = (Integer)shapeLineWidths.get(i);
            if (c1.equals(c) && w1.intValue() == w)
                return i;
        }
        // no match, so add line to arrays, and return index
        shapeLineColors.add(c);
        shapeLineWidths.add(new Integer(w));
        return shapeLineColors.size() - 1;
    }
    
    /**
     * Prefers the supplied Graphics, then the Toolkit from the constructor, and returns null only
     * when neither exists.
     */
    public FontMetrics getFontMetrics(Font f) {
        if (realGraphics != null)
            return realGraphics.getFontMetrics(f);
        else if (backingToolkit != null)
            return backingToolkit.getFontMetrics(f);
        return null;
    }
    
    /**
     * Returns the field itself, so it also shows keys of shapes ended later.
     */
    public List getKeysInDrawingOrder() {
        return keysInDrawingOrder;
    }
    
    public int getLastShapeId() {
        return writer.getLastShapeId();
    }
    
    /** Get all shapes associated with a key. */
    public List lookupShapes(Object key) {
        // Returns null for a key not used by any ended shape; otherwise the ids in the order their
        // shapes ended.
        return (List)shapeLookup.get(key);
    }
    
    /** Mark a particular shape with a key, for lookup later. */
    public void markShape(Object key) {
        // Each later beginShape without a key of its own picks this key up.
        refShapeKey = key;
    }
    
    /**
     * Only the transform changes; the clip is not shifted as it is in translate.
     */
    public void rotate(double theta) {
        transform.rotate(theta);
    }
    
    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
    }
    
    /** clip rect has been drawn relative to the translation 
     * at the time the clip was set (not the current translation)
     */
    public void setClipPW(double x, double y, double width, double height) {
        // A clip that is still waiting is written first, so the shapes drawn under it keep that
        // clip before the rectangle is replaced.
        if (clipSet && clipInfo != null && clipInfo.clipWaiting)
            clipManager.writeClip(this);
        
        clip.setRect(x, y, width, height);
        
        // The first clip registers this context with the shared manager; later calls reuse the
        // same record.
        if (!clipSet) {
            clipInfo = clipManager.registerClip(this, null);
            clipSet = true;
        }
        // The translation at this moment is stored with the rectangle and later used as the clip
        // shape's placement offset.
        clipInfo.transX = transform.getTranslateX();
        clipInfo.transY = transform.getTranslateY();
        clipInfo.x = x;
        clipInfo.y = y;
        clipInfo.width = width;
        clipInfo.height = height;
        // clip is placed on the depth after the last one used
        clipInfo.clipDepth = writer.getLastDepth() + 1;
        // Marks the clip for writing; writeClip clears the flag once it has run.
        clipInfo.clipWaiting = true;
    }
    
    public void setFont(Font f) {
        currentFont = f;
    }
    
    /**
     * Controls whether endShape() without an argument places shapes; true at start.
     */
    public void setShapePlacement(boolean b) {
        shapePlacement = b;
    }
    
    public void startContext() {
    }
    
    /**
     * Moves the origin and shifts the clip the opposite way so it stays at the same place on the
     * page: a clip at (10,10) after translate(5,0) becomes (5,10). The clip record's translation
     * and corner are updated; width and height stay.
     */
    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
        if (clipSet) {
            // clip is now different
            double x = clip.getX() - tx;
            double y = clip.getY() - ty;
            double width = clip.getWidth();
            double height = clip.getHeight();
            
            clip.setRect(x, y, width, height);
            clipInfo.transX = transform.getTranslateX();
            clipInfo.transY = transform.getTranslateY();
            clipInfo.x = x;
            clipInfo.y = y;
        }
        
    }
    
    public void translate(int x, int y) {
        translate((double)x, (double)y);
    }
    
    /** Stop marking shapes with a key. */
    public void unmarkShape() {
        // Later shapes get no key unless one is passed to beginShape(Object).
        refShapeKey = null;
    }
    
    /**
     * Writes a pending clip as its own shape, a rectangle with a single black fill, defined as tag
     * 2 and placed through placeObject2Clip as tag 26 with the clip's depth and the last used
     * depth. clipWaiting is cleared whatever happens, so the clip is not written again until
     * something marks it waiting.
     */
    protected void writeClip(ClipInfo clipInfo) {
        if (! clipInfo.clipWaiting)
            return;
        
        // anything using registered clip info that
        // needs to write a clip (such as endShape and setClip)
        // should call this method
        int lastDepth = writer.getLastDepth();
        
        // A clip deeper than the last used depth covers nothing yet: set when the last depth was 4
        // it gets depth 5, and if no shape was placed since, 5 > 4 and it is dropped. A negative
        // depth is dropped too.
        if (clipInfo.clipDepth > lastDepth|| clipInfo.clipDepth < 0) {
            // nothing would ever be clipped
            clipInfo.clipWaiting = false;
            return;
        }
        
        // Color for the single fill style that the rectangle's style record refers to.
        Color c = Color.black;
        
        try {
            ByteArrayOutputStream shapeDef = 
                new ByteArrayOutputStream(50); // num bytes is just an estimate
            
            // This header call returns the new shape id, kept for the placement below. The style
            // record after it selects fill 1, the black fill, with 1 index bit, and moves to the
            // rectangle's corner.
            clipInfo.clipId = writer.writeShapeHeader(shapeDef, 
                                                      (int)(clipInfo.x * TWIPS_IN_PIXEL),
                                                      (int)(clipInfo.y * TWIPS_IN_PIXEL),
                                                      (int)(clipInfo.width * TWIPS_IN_PIXEL),
                                                      (int)(clipInfo.height * TWIPS_IN_PIXEL),
                                                      true,  c, false, null, 0);
            
            // use simple rect with just a fill style
            writer.writeShapeRecordStyle(shapeDef,
                                         true, false, 
                                         1, 1,
                                         true,
                                         (int)(clipInfo.x * TWIPS_IN_PIXEL),
                                         (int)(clipInfo.y * TWIPS_IN_PIXEL));
            
            // rect
            writer.writeShapeRecordStraightEdge(shapeDef, 
                                                (int)(clipInfo.width * TWIPS_IN_PIXEL),
                                                0);
            // With the first edge going right by the width, this and the next two go down by the
            // height, left and up, closing the rectangle at its corner.
            writer.writeShapeRecordStraightEdge(shapeDef,
                                                0,
                                                (int)(clipInfo.height * TWIPS_IN_PIXEL));
            writer.writeShapeRecordStraightEdge(shapeDef,
                                                (int)(-clipInfo.width * TWIPS_IN_PIXEL),
                                                0);
            writer.writeShapeRecordStraightEdge(shapeDef,
                                                0,
                                                (int)(-clipInfo.height * TWIPS_IN_PIXEL));
            writer.writeShapeFooter(shapeDef);
            
            // add shape definition block to the main output stream
            writer.writeTag(os, 2, shapeDef.toByteArray());
            
            ByteArrayOutputStream placeObject = 
                new ByteArrayOutputStream(50); // num bytes is just an estimate
            
            // Only translation is used: scale and rotation flags are off, and the offset is the
            // translation stored when the clip was set, in twips.
            writer.placeObject2Clip(placeObject,
                                    clipInfo.clipId,
                                    clipInfo.clipDepth,
                                    lastDepth,
                                    // flags
                                    false,      // no scale
                                    1.0, 1.0,
                                    false,      // no rotation
                                    1.0, 1.0,
                                    (int)(clipInfo.transX * TWIPS_IN_PIXEL),
                                    (int)(clipInfo.transY * TWIPS_IN_PIXEL));                                    
            writer.writeTag(os, 26, placeObject.toByteArray());
        } catch (IOException e) {
            // only get here if there was a hard failure
            clipInfo.clipId = -1;
        }
        clipInfo.clipWaiting = false;
    }
}
