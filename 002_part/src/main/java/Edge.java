/*
 * Models a link between a port on one Node and a port on another, drawn on the applet canvas using
 * the applet's scale and zoom settings. The constructor stores both endpoints, ports and labels.
 * calcEdge turns each node position plus its port offset into screen points, and paintLine, inside
 * and paintXOR all build on it. Simple edges ('S') are drawn as a light gray line with the label
 * at the midpoint; other edges get a line plus a label box, coloured by severity for event edges
 * ('E'). Edge's own serialized state is the two nodes and the multi count, and the superclass
 * writes its own fields.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Edge extends Selectable implements Serializable {

    public int multi = 1; // Counts the number of member links
    char severity;        // For Event boxes
    Node start;           // Node where the edge begins
    Node end;             // Node where the edge ends
    VertexApplet applet;  // Vertex Applet           
    String label;         // Edge label
    String label2;        // Property
    String label3;        // Adcon
    public char type;     // S=Simple, E=Event
    /**
     * Counter shared by all edges: each constructor call takes its current value as edgeno and
     * then increments it.
     */
    static int edgecnt = 0;
    int edgeno;     // Unique number for this edge
    int w1;
    int startPos;   // Port on Start node
    int endPos;     // Port on END node
    /**
     * Endpoints last drawn by paintXOR, kept so the next call can draw over them again; an x of 0
     * means nothing has been recorded.
     */
    Point lastP1;   // Xor
    Point lastP2;   // Xor

    // Form full edge from string
    public Edge (VertexApplet a,String t,Node n,int p,
                 Node en,int pe,String l,String l2,String l3,String s) {
        applet=a;
        start=n;
        startPos=p;
        label=l;
        if (l2.length()>0)
            label2=l2;     // Property
        else
            label2=l2;     // Property
            label3=l3;        // Adcon
            // Severity is taken only from a one-character string; any other length leaves it as a
            // blank, which paintLine treats as no severity colour.
            severity=' ';
            if (s.length()==1) 
                severity=s.charAt(0);
            endPos=pe;
            edgeno=edgecnt++;
            // Only the first character of t is kept, so t must be non-empty or charAt throws.
            type=t.charAt(0);
            end=en;
            lastP1=new Point(0,0);
            lastP2=new Point(0,0);
            revalidate();
    }

    // Center points of the start and end nodes
    public final void calcCenter(Point p1, Point p2) {
        // The node position is scaled by applet.scale, then half the node's width or height is
        // added unscaled; e.g. scale 0.5, x 200 and width 40 give 100+20=120.
        p1.x=(int)((applet.scale*start.position.x)+(start.width/2));
        p1.y=(int)((applet.scale*start.position.y)+(start.height/2));
        p2.x=(int)((applet.scale*end.position.x)+(end.width/2));
        p2.y=(int)((applet.scale*end.position.y)+(end.height/2));
    }

    // Calculate the (x1,y1) (x2,y2) values based on scale.
    public final int calcEdge(Point p1, Point p2) {
        // portOffset returns the port's offset inside its node, with an x of -1 marking a port
        // that no longer exists; in that case the method returns 0 and leaves p1 and p2 unchanged,
        // so callers must check the result before using them.
        Point3 p=start.portOffset(startPos,0,0,0,null,null,null,null);
        Point3 pe=end.portOffset(endPos,0,0,0,null,null,null,null);
        // If port has disappeared...
        if (p.x==-1  || pe.x==-1)
            return 0;
        // Each endpoint is the scaled node origin plus the unscaled port offset plus half the port
        // size, which centres it on the port; e.g. scale 2, x 10, offset 6 and portSize 4 give
        // 20+6+2=28.
        p1.x=(int)((applet.scale*start.position.x)+p.x+(start.portSize/2));
        p2.x=(int)((applet.scale*end.position.x)+pe.x+(end.portSize/2));
        p1.y=(int)((applet.scale*start.position.y)+p.y+(start.portSize/2));
        p2.y=(int)((applet.scale*end.position.y)+pe.y+(end.portSize/2));
        return 1;
    }

    public final void defaultLabel() {
        revalidate();
        // The label goes to the midpoint of the two port positions in unscaled coordinates, and
        // >>1 halves the sum; e.g. x values 100+10+300+30=440 place it at 220.
        Point3 p1=start.portOffset(startPos,0,0,0,null,null,null,null);
        Point3 p2=end.portOffset(endPos,0,0,0,null,null,null,null);
        moveLabel((start.position.x+p1.x+end.position.x+p2.x)>>1,
                  (start.position.y+p1.y+end.position.y+p2.y)>>1);
    }

    public String info() {
        String s;
        // When a property is set, the three labels are reported; otherwise the endpoints are shown
        // as nodeLabel:port pairs after the edge label, e.g. "L A:1 <-> B:3".
        if (label2.length()>0) {
            s=label +" " +label2 + " " + label3;
            return s;
        }   else {
            s=start.label +":" + startPos/*port#*/ + " <-> " +
                    end.label+":"+endPos;
            return label+" " + s;
        }
    }

    public String inside(int x,int y) {
        Point start1c=new Point();
        Point end1c=new Point();
        calcEdge(start1c,end1c);
        int w=15;
        int h=8;
        // Zoom out case for links
        if (applet.zoom>=2) {
            w=10;
            h=6;
        }   else {
            // Below zoom 2 the box widens to 7 pixels per label character when that exceeds 15;
            // e.g. a 4-character label gives 28.
            if (label.length()*7>w)
                w=label.length()*7;
        }
        // The hit box is centred on the line's midpoint and accepts 4 extra pixels on the right
        // and 1 below. The method returns "E" on a hit and null otherwise.
        int xx=(start1c.x+end1c.x)/2-w/2;
        int yy=(start1c.y+end1c.y)/2-h/2;
        if (x<xx || x>xx+w+4) return null;
        if (y<yy || y>yy+h+1) return null;
        return "E";
    }

    // Move the label by the given amount
    public final void moveRelative(double x,double y) {
        // Add relative movement
        moveLabelRelative((int)x,(int)y);
    }

    // Hit test for the endpoint
    public final boolean nearEnd(int x,int y) {
        // The tolerance adds this edge's size (10 by default) and the end node's size to 10, and
        // the test itself is done by the node's near, which compares against its distance method.
        int size=10+this.size + end.size;
        return end.near(x,y,size);
    }

    // Hit test for the start/endpoint of an edge
    public final boolean nearStart(int x,int y) {
        int size=10+this.size + start.size;
        return start.near(x,y,size);
    }

    public final void paint(Graphics graphics) {
        paintLine(graphics);
    }

    public final void paintArrows(Graphics graphics) {
        revalidate();
        paintEndArrow(graphics);
    }

    public final void paintEndArrow(Graphics graphics) {
    }

    // Draw edges
    public final void paintLine(Graphics graphics) {
        int w,h;
        validate();
        Point start1=start.position;
        Point start2=end.position;
        // This selection-aware colour is what the non-simple branch uses for its connecting line
        // and box outline, because that branch does not reset the colour before drawing them.
        graphics.setColor(getColor(color));
        Point start1c=new Point();
        Point start2c=new Point();
        Font f=new Font("Dialog",0,9);
        FontMetrics fm=graphics.getFontMetrics(f);
        w=15;
        h=8;
        // The box is 15 by 8 below zoom 2, 10 by 8 at zoom 2, and 10 by 6 above zoom 2.
        if (applet.zoom==2) {
            w=10;
            h=8;
        }  else {
            if (applet.zoom>2) {
                w=10;
                h=6;
            }

        }
        if (type=='S') {
            // Draw simple edges with just in text...
            if (calcEdge(start1c,start2c)==0) return;
            // Three lines, one pixel apart in x and in y, give a thicker light gray stroke.
            graphics.setColor(new Color(210,210,210));
            graphics.drawLine(start1c.x,start1c.y,start2c.x,start2c.y);
            graphics.drawLine(start1c.x+1,start1c.y,start2c.x+1,start2c.y);
            graphics.drawLine(start1c.x,start1c.y+1,start2c.x,start2c.y+1);
            graphics.setColor(Color.black);
            graphics.drawString(label,(start1c.x+start2c.x)/2,
                                (start1c.y+start2c.y)/2);
        }  else {
            // Draw edges and links
            if (calcEdge(start1c,start2c)==0)
                return;
            int fill=0;
            int onscreen=0;
            // This is the top-left corner of a w by h box centred on the line's midpoint.
            int xx=(start1c.x+start2c.x)/2-w/2;
            int yy=(start1c.y+start2c.y)/2-h/2;
            graphics.drawLine(start1c.x,start1c.y,start2c.x,start2c.y);
            int boxWidth=w;
            // At zoom 0 to 2 the box grows to the label's width in the 9-point Dialog font plus 3
            // pixels.
            if (applet.zoom>=0 && applet.zoom<3) {
                int wordsize=fm.stringWidth(label);
                if (wordsize+3>w) 
                    boxWidth=wordsize+3;
            }
            // An event edge draws its outline in the current colour, then switches to red, yellow
            // or green for severity 2, 1 or 0, and fill=1 keeps the box coloured. Any other
            // severity leaves fill at 0, so the box is filled and then hollowed out in white.
            if (type=='E') {
                if (severity=='2') {
                    graphics.drawRect(xx-1,yy,boxWidth+1,h);
                    fill=1;
                    graphics.setColor(new Color(250,100,100));
                } else   if (severity=='1') {
                    graphics.drawRect(xx-1,yy,boxWidth+1,h);
                    fill=1;
                    graphics.setColor(Color.yellow);
                } else   if (severity=='0') {
                    graphics.drawRect(xx-1,yy,boxWidth+1,h);
                    fill=1;
                    graphics.setColor(Color.green);
                }   
                // Event boxes are always shown, while other edges show theirs only when the
                // applet's showLinkHandle is 1.
                onscreen=1;
            }   else 
                onscreen=applet.showLinkHandle;
            if (onscreen==1) {
                graphics.fillRect(xx,yy,boxWidth,h);
                if (fill==0) {
                    graphics.setColor(Color.white);
                    graphics.fillRect(xx+1,yy+1,boxWidth-2,h-2);
                }   else {
                    // Only a selected edge with a coloured box gets the blue underline.
                    if (selected) {
                        graphics.setColor(Color.blue);
                        graphics.drawLine(xx,yy+h,xx+boxWidth,yy+h);
                    }
                }
                graphics.setColor(Color.black);
                if (applet.zoom>=0 && applet.zoom<3) {
                    // The small font is swapped in for the label and the previous font is
                    // restored, so later drawing on the same Graphics keeps the caller's font.
                    Font of=graphics.getFont();
                    graphics.setFont(f); 
                    graphics.drawString(label,xx+1,yy+h);
                    graphics.setFont(of); 
                }
            }
        }
    }

    public final void paintXOR(Graphics graphics) {
        // Draws the current line, then draws the previously recorded line again; with the Graphics
        // in XOR mode, the second draw erases the old line.
        Point start1c=new Point(0,0);
        Point start2c=new Point(0,0);
        calcEdge(start1c,start2c);
        graphics.drawLine(start1c.x,start1c.y,start2c.x,start2c.y);
        if (lastP1.x>0) {
            graphics.drawLine(lastP1.x,lastP1.y,lastP2.x,lastP2.y);
        }

        // Records the current endpoints so the next call can erase this line.
        lastP1.x=start1c.x;
        lastP1.y=start1c.y;
        lastP2.x=start2c.x;
        lastP2.y=start2c.y;
    }

    // Override read object
    private void readObject(ObjectInputStream ois)
    throws IOException, ClassNotFoundException
    {
        // Must read in the same order writeObject writes: start node, end node, then multi.
        start=(Node)ois.readObject();
        end=(Node)ois.readObject();
        multi = ois.readInt();
        }

    public void reset() {
        // Zeroing the recorded points makes the next paintXOR draw without erasing, because it
        // redraws an old line only when lastP1.x is above 0.
        lastP2.y=lastP2.x=0;
        lastP1.y=lastP1.x=0;
    }

    public final void revalidate() {
        validate();
    }

    // Display format
    public String toC() {
        // Builds a pipe-separated line of a fixed prefix, the label, and node number,port for each
        // end; e.g. label L from node 3 port 1 to node 7 port 2 gives 1|e|f|0|0|0|L|3,1|7,2.
        return "1|e|f|0|0|0|"+label+"|"+start.number+","+startPos+"|"+
			end.number+","+endPos;
    }

    // Debug format
    public String toString()
        {
            String s;
            s= "(Edge"+" ";
            // The nodes' hash codes stand in for their identity in this output.
            s += String.valueOf(start.hashCode()) + " ";
            s += String.valueOf(end.hashCode()) + " ";
            s += (multi + " ");
            s = s + super.toString() + " ";
            s = s + " )";
            return(s);
        }

    public final void validate() {
    }

    // Override the write Object method
    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(start); // Start Node or node
        oos.writeObject(end);
        oos.writeInt(multi);
    }
}
