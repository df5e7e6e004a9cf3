/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The base of the vector graphics contexts (the SWF one of part 009): it keeps
 * the state of a Graphics2D (colour, font, stroke, transform, clip, hints) and turns the drawing
 * calls into the few primitives in pixel units (the ...PW methods) that a vector format writes.
 */
package com.klg.jclass.util.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.OutputStream;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * Keeps the Graphics2D state in fields and routes every drawing call into the abstract pixel
 * primitives, so a subclass supplies only those primitives, the clip setter and the drawImage and
 * drawString overloads that Graphics2D still leaves abstract. Ovals and arcs become calls to the
 * arc primitives, shape outlines and polylines become lines, polygons go through draw and fill,
 * and attributed text becomes a filled glyph outline. Every clip change is cut down to the shape's
 * bounding box and passed to setClipPW. Nothing here sets clip or clipSet to a region, so getClip,
 * getClipBounds and the intersection in clip depend on the subclass storing the region there.
 * create copies the transform, clip and hints, so changes a copy makes to them do not reach the
 * original.
 */
public abstract class Graphics2DBase extends Graphics2D implements Cloneable {

    protected OutputStream os;
    protected AffineTransform transform = new AffineTransform();
    protected Rectangle2D.Double clip = new Rectangle2D.Double();
    protected boolean clipSet;
    protected Color currentColor = Color.black;
    protected Font currentFont = new Font("SansSerif", Font.PLAIN, 12);
    protected Stroke currentStroke = new BasicStroke(1);
    protected Paint currentPaint = Color.black;
    protected Color background = Color.white;
    protected Composite composite;
    protected RenderingHints hints = new RenderingHints(null);

    protected Graphics2DBase(OutputStream os) {
        this.os = os;
    }

    // ---- the primitives a vector format writes, in pixels

    public abstract void drawLinePW(double x1, double y1, double x2, double y2);

    public abstract void drawQuadraticPW(double x1, double y1, double cx, double cy, double x2, double y2);

    public abstract void drawRectPW(double x, double y, double width, double height);

    public abstract void fillRectPW(double x, double y, double width, double height);

    public abstract void drawArcPW(double x, double y, double width, double height,
                                   double startAngle, double arcAngle, int arcType);

    public abstract void fillArcPW(double x, double y, double width, double height,
                                   double startAngle, double arcAngle, int arcType);

    public abstract void drawRoundRectPW(double x, double y, double width, double height,
                                         double arcWidth, double arcHeight);

    public abstract void fillRoundRectPW(double x, double y, double width, double height,
                                         double arcWidth, double arcHeight);

    public abstract void fillShape(Shape shape);

    public abstract void setClipPW(double x, double y, double width, double height);

    // ---- state

    public Graphics create() {
        try {
            Graphics2DBase g = (Graphics2DBase) super.clone();
            g.transform = new AffineTransform(transform);
            g.clip = (Rectangle2D.Double) clip.clone();
            g.hints = (RenderingHints) hints.clone();
            return g;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void dispose() {
    }

    public Color getColor() {
        return currentColor;
    }

    public void setColor(Color c) {
        if (c != null) {
            currentColor = c;
            currentPaint = c;
        }
    }

    public Paint getPaint() {
        return currentPaint;
    }

    public void setPaint(Paint paint) {
        currentPaint = paint;
        if (paint instanceof Color) {
            currentColor = (Color) paint;
        }
    }

    public Font getFont() {
        return currentFont;
    }

    public void setFont(Font font) {
        if (font != null) {
            currentFont = font;
        }
    }

    public Stroke getStroke() {
        return currentStroke;
    }

    public void setStroke(Stroke stroke) {
        currentStroke = stroke;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color color) {
        background = color;
    }

    public Composite getComposite() {
        return composite;
    }

    public void setComposite(Composite comp) {
        composite = comp;
    }

    public void setPaintMode() {
    }

    public void setXORMode(Color c) {
    }

    public Object getRenderingHint(RenderingHints.Key key) {
        return hints.get(key);
    }

    public void setRenderingHint(RenderingHints.Key key, Object value) {
        hints.put(key, value);
    }

    public void setRenderingHints(Map map) {
        hints = new RenderingHints(null);
        hints.putAll(map);
    }

    public void addRenderingHints(Map map) {
        hints.putAll(map);
    }

    public RenderingHints getRenderingHints() {
        return (RenderingHints) hints.clone();
    }

    public GraphicsConfiguration getDeviceConfiguration() {
        return null;
    }

    public FontRenderContext getFontRenderContext() {
        return new FontRenderContext(transform, false, false);
    }

    // ---- transform

    public void translate(int x, int y) {
        translate((double) x, (double) y);
    }

    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
    }

    public void rotate(double theta) {
        transform.rotate(theta);
    }

    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
    }

    public void scale(double sx, double sy) {
        transform.scale(sx, sy);
    }

    public void shear(double shx, double shy) {
        transform.shear(shx, shy);
    }

    public void transform(AffineTransform tx) {
        transform.concatenate(tx);
    }

    public void setTransform(AffineTransform tx) {
        transform = new AffineTransform(tx);
    }

    public AffineTransform getTransform() {
        return new AffineTransform(transform);
    }

    // ---- clip

    public Shape getClip() {
        return clipSet ? (Shape) clip.clone() : null;
    }

    public Rectangle getClipBounds() {
        return clipSet ? clip.getBounds() : null;
    }

    public void clipRect(int x, int y, int width, int height) {
        clip(new Rectangle(x, y, width, height));
    }

    public void setClip(int x, int y, int width, int height) {
        setClipPW(x, y, width, height);
    }

    public void setClip(Shape shape) {
        if (shape == null) {
            clipSet = false;
            return;
        }
        Rectangle2D r = shape.getBounds2D();
        setClipPW(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public void clip(Shape shape) {
        Rectangle2D r = shape.getBounds2D();
        if (clipSet) {
            r = r.createIntersection(clip);
        }
        setClipPW(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    // ---- drawing, turned into the primitives

    public void drawLine(int x1, int y1, int x2, int y2) {
        drawLinePW(x1, y1, x2, y2);
    }

    public void drawRect(int x, int y, int width, int height) {
        drawRectPW(x, y, width, height);
    }

    public void fillRect(int x, int y, int width, int height) {
        fillRectPW(x, y, width, height);
    }

    public void clearRect(int x, int y, int width, int height) {
        Color c = getColor();
        setColor(getBackground());
        fillRectPW(x, y, width, height);
        setColor(c);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        drawRoundRectPW(x, y, width, height, arcWidth, arcHeight);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        fillRoundRectPW(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawOval(int x, int y, int width, int height) {
        drawArcPW(x, y, width, height, 0, 360, Arc2D.OPEN);
    }

    public void fillOval(int x, int y, int width, int height) {
        fillArcPW(x, y, width, height, 0, 360, Arc2D.PIE);
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        drawArcPW(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        fillArcPW(x, y, width, height, startAngle, arcAngle, Arc2D.PIE);
    }

    /** The outline of a shape as lines and quadratic curves (cubic ones by their end points). */
    public void draw(Shape shape) {
        PathIterator it = shape.getPathIterator(null, 0.5);
        double[] c = new double[6];
        double x = 0;
        double y = 0;
        double startX = 0;
        double startY = 0;
        for (; !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
            case PathIterator.SEG_MOVETO:
                x = startX = c[0];
                y = startY = c[1];
                break;
            case PathIterator.SEG_LINETO:
                drawLinePW(x, y, c[0], c[1]);
                x = c[0];
                y = c[1];
                break;
            case PathIterator.SEG_QUADTO:
                drawQuadraticPW(x, y, c[0], c[1], c[2], c[3]);
                x = c[2];
                y = c[3];
                break;
            case PathIterator.SEG_CUBICTO:
                drawLinePW(x, y, c[4], c[5]);
                x = c[4];
                y = c[5];
                break;
            default:
                drawLinePW(x, y, startX, startY);
                x = startX;
                y = startY;
            }
        }
    }

    public void fill(Shape shape) {
        fillShape(shape);
    }

    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        return (onStroke ? getStroke().createStrokedShape(s) : s).intersects(rect);
    }

    public void drawString(String str, int x, int y) {
        drawString(str, (float) x, (float) y);
    }

    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        drawString(iterator, (float) x, (float) y);
    }

    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        fill(new TextLayout(iterator, getFontRenderContext()).getOutline(AffineTransform.getTranslateInstance(x, y)));
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    }

    // ---- images: the vector formats take an image through drawImage(img, x, y, w, h, bg, obs)

    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), null, observer);
    }

    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), bgcolor, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        return drawImage(img, x, y, width, height, null, observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
                             int sx2, int sy2, ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2 - dx1, dy2 - dy1, null, observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1,
                             int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2 - dx1, dy2 - dy1, bgcolor, observer);
    }

    public boolean drawImage(Image img, AffineTransform xform, ImageObserver observer) {
        return drawImage(img, (int) xform.getTranslateX(), (int) xform.getTranslateY(), observer);
    }

    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        drawImage(op == null ? img : op.filter(img, null), x, y, null);
    }

    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
        if (img instanceof Image) {
            drawImage((Image) img, xform, null);
        }
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        drawRenderedImage(img.createDefaultRendering(), xform);
    }

    public void drawPolyline(int[] x, int[] y, int n) {
        for (int i = 1; i < n; i++) {
            drawLinePW(x[i - 1], y[i - 1], x[i], y[i]);
        }
    }

    public void drawPolygon(int[] x, int[] y, int n) {
        draw(new Polygon(x, y, n));
    }

    public void fillPolygon(int[] x, int[] y, int n) {
        fill(new Polygon(x, y, n));
    }
}
