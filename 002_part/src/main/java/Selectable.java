/*
 * Base class for drawable diagram objects: it tracks selection, a drawing colour, a size used as
 * hit tolerance, and a label with its font and bounding box. labelBase is the label's baseline
 * point, and labelBounds caches the box around it, with INVALID marking parts that must be
 * recomputed; validateLabelBounds fills those in from the font metrics. Bounds and metrics are
 * transient: writeObject saves colour, labelBase and font, and readObject rebuilds the rest
 * through setFont.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class Selectable implements Serializable {

    public static Color selectedColor = Color.red;
    public static Color defaultColor = Color.black;

    public static Vector Cumul=new Vector(5,5);

        public boolean selected;

    public Color color= defaultColor;
    public int size=10;          // height/sensitive area
    public int width;
    public int height;
    public String name;
    /**
     * Sentinel marking a labelBounds field that must be recomputed.
     */
    protected static final int INVALID = -1000;
    protected transient Rectangle labelBounds = new Rectangle(INVALID,
                                                              INVALID, 
                                                              INVALID, 
                                                              INVALID);
    public Point labelBase = null; // baseline point of the label
    private Font labelFont = new Font("SansSerif", Font.PLAIN, 11);
    private transient FontMetrics labelFontMetrics = 
                          Toolkit.getDefaultToolkit().getFontMetrics(labelFont);

    public final void adjustFont(int i) {
        int sz=labelFont.getSize();
        int style=labelFont.getStyle();
        String name=labelFont.getName();
        // The font changes size by i points and keeps its name and style, e.g. 11 with i=-2 gives
        // 9; going through setFont refreshes the metrics and invalidates the bounds.
        setFont(new Font(name,style,sz+i));
    }

    public void defaultLabel() {
        moveLabel(50,50);
    }

    /**
     * The default distance of 0 makes near true for any positive tolerance, unless a subclass
     * overrides it.
     */
    public double distance(double x,double y) {
        return(0.0);
    }

    // Extend Label
    public final synchronized void extendLabel(char ch) {
        if (Character.isISOControl(ch)) {
            // Ignore CR and Delete Key
            return;
        } else {
            // invalidate labelBounds width
            labelBounds.width = INVALID;
        }
    }

    protected final Color getColor(Color c) {
        if (selected) 
            return(selectedColor);
        else 
            return(c);
    }

    public final Font getFont() {
        return labelFont;
    }

    // Returns TRUE if the x,y value is in the label
    public final boolean hitLabel(int x, int y) {
        // While width or height is still INVALID, and so negative, Rectangle.contains reports
        // false.
        return labelBounds.contains(x, y);
    }

    public final boolean isSelected() { 
    return(selected); 
    };

    // Move Label (absolute position)
    public final synchronized void moveLabel(int x, int y) {
        // The first placement creates the baseline point and puts the box top one ascent above it.
        // Later moves shift each valid bounds coordinate by the same delta; e.g. moving the base
        // from (50,50) to (60,45) shifts x by 10 and y by -5.
        if (labelBase == null) {
            labelBase = new Point(x,y);
            labelBounds.x = x;
            labelBounds.y = y - labelFontMetrics.getAscent();
        } else {
            if (labelBounds.x != INVALID) {
                labelBounds.x += x - labelBase.x;
            }
            if (labelBounds.y != INVALID) {
                labelBounds.y += y - labelBase.y;
            }
            labelBase.x = x;
            labelBase.y = y;
        }
    }

    // Move Label (relative position)
    public final synchronized void moveLabelRelative(int x, int y) {
        if (labelBase == null) {
            // With no label placed yet, the relative offset is used as an absolute position.
            moveLabel(x,y);
        } else {
            moveLabel(x+labelBase.x, y+labelBase.y);
        }
    }

    // Check for nearby node
    public final boolean near(int x,int y, double distance) {
        if (distance(x,y)<distance) { 
        return (true);
        } else {
            return (false);
            }
    }

    // Subclasses override this to draw themselves
    public void paint(Graphics graphics) {
    };

    // Override the read Object method   
    private void readObject(ObjectInputStream ois)
    throws IOException, ClassNotFoundException
    {
        // selectedColor is static, so resetting it here affects every Selectable.
        selectedColor = Color.red;
        selected=false;
        // Reads must follow writeObject's order: colour, labelBase, then font.
        color = (Color)ois.readObject();
        labelBounds = new Rectangle(INVALID,
                                    INVALID, 
                                    INVALID, 
                                    INVALID);
        labelBase = (Point)ois.readObject();
        setFont((Font)ois.readObject());
    }
  
    public final void select() { selected=true; }; 
    public final static void select(Selectable a) { a.selected=true; }; 

    public final void setFont(Font f) {
        labelFont = f;
        labelFontMetrics = 
            Toolkit.getDefaultToolkit().getFontMetrics(labelFont);
        // x is left as it is, so the horizontal position survives a font change.
        labelBounds.y = INVALID;
        labelBounds.width  = INVALID;
        labelBounds.height = INVALID;
    }

    public final synchronized void shortenLabel() {
    }

    public String toString()
        {
            return("Selectable");
        }

    public final void unselect() { selected=false; };

    public final synchronized void validateLabelBounds() {
        if (labelBase==null) {
            // defaultLabel sets labelBase through moveLabel, so labelBase is non-null for the
            // steps below.
            defaultLabel(); // Place the label at its default position
            }
        if (labelBounds.x == INVALID) {
            labelBounds.x = labelBase.x;
        }
        if (labelBounds.y == INVALID) {
            labelBounds.y = labelBase.y - labelFontMetrics.getAscent();
        }
        if (labelBounds.height == INVALID) {
            // The box height spans ascent plus descent of the current font.
            labelBounds.height = labelFontMetrics.getAscent();
            labelBounds.height += labelFontMetrics.getDescent();
        }
    }

    // Override the write Object method
    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(color);
        oos.writeObject(labelBase);
        oos.writeObject(labelFont);
    }
}
