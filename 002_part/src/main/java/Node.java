import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

/**
 * A vertex of the topology graph (Graph, Edge, VCanvas): a box at position (in graph units; the
 * applet's scale turns them into pixels) with its label and a row of numbered ports along its
 * bottom side, to which edges attach. Port 0 is the middle of the box.
 */
public class Node extends Selectable implements Serializable {

    public Point position = new Point(0, 0);
    public String label = "";
    public int number;
    public char NodeType = 'n';
    /** What the last hit test found: "e" the box, "p" and the number for a port. */
    public String clickedComponent = "e";
    public int portSize = 6;
    int ports;
    int type;
    int chain;
    String session;
    String date;
    String time;
    String[] heads;
    String[] texts;
    VertexApplet applet;
    /** The node at the other end of each port's edge. */
    Node[] outEdges;
    private Point lastXor;

    public Node(int ports) {
        this.ports = ports;
        outEdges = new Node[ports + 1];
        width = 60;
        height = 30;
    }

    public Node(VertexApplet applet, String session, String he1, String he2, String he3,
                String he4, String he5, String he6, String date, String date2, String time,
                String name, int number, int pp, int px, int py, int size, int type, char ntype,
                String text, String text2, String text3, String text4, String text5,
                String text6, String text7, String text8, String text9, String text10,
                String text11, String text12, String text13, String text14, String text15,
                String text16, String text17, int chain) {
        this(pp);
        this.applet = applet;
        this.session = session;
        heads = new String[] {he1, he2, he3, he4, he5, he6};
        this.date = date + " " + date2;
        this.time = time;
        label = name;
        this.number = number;
        position = new Point(px, py);
        this.size = size;
        this.type = type;
        NodeType = ntype;
        texts = new String[] {text, text2, text3, text4, text5, text6, text7, text8, text9,
                              text10, text11, text12, text13, text14, text15, text16, text17};
        this.chain = chain;
        width = Math.max(60, Math.max(pp + 1, 1) * (portSize + 4));
    }

    /** Records the node that the edge on this port leads to. */
    public final void addOutEdge(int port, Node to) {
        if (port >= 0 && port < outEdges.length) {
            outEdges[port] = to;
        }
    }

    /**
     * The offset of a port from the node's corner, its side in z (0 bottom); x is -1 when the
     * node has no such port. With a Graphics the port is also drawn, at (x, y) plus the offset,
     * filled with fill, outlined with line and named by text.
     */
    public final Point3 portOffset(int port, int x, int y, int side, Graphics g, Color fill,
                                   Color line, String text) {
        if (port < 0 || port > ports) {
            return new Point3(-1, -1, side);
        }
        Point3 p = port == 0
            ? new Point3((width - portSize) / 2, (height - portSize) / 2, side)
            : new Point3(port * width / (ports + 1) - portSize / 2, height - portSize / 2, side);
        if (g != null) {
            g.setColor(fill);
            g.fillRect(x + p.x, y + p.y, portSize, portSize);
            g.setColor(line);
            g.drawRect(x + p.x, y + p.y, portSize, portSize);
            if (text != null) {
                g.drawString(text, x + p.x, y + p.y + portSize + 10);
            }
        }
        return p;
    }

    private int screenX() {
        return (int) (applet == null ? position.x : applet.scale * position.x);
    }

    private int screenY() {
        return (int) (applet == null ? position.y : applet.scale * position.y);
    }

    /** The part under the point: "p" and the port's number, "e" for the box, or null. */
    public String inside(int x, int y) {
        int sx = screenX();
        int sy = screenY();
        for (int i = 1; i <= ports; i++) {
            Point3 p = portOffset(i, 0, 0, 0, null, null, null, null);
            if (x >= sx + p.x && x <= sx + p.x + portSize && y >= sy + p.y
                    && y <= sy + p.y + portSize) {
                return "p" + i;
            }
        }
        if (x >= sx && x <= sx + width && y >= sy && y <= sy + height) {
            return "e";
        }
        return null;
    }

    public double distance(double x, double y) {
        double dx = x - (screenX() + width / 2);
        double dy = y - (screenY() + height / 2);
        return Math.sqrt(dx * dx + dy * dy);
    }

    public String info() {
        StringBuffer s = new StringBuffer(label);
        for (int i = 0; texts != null && i < texts.length; i++) {
            if (texts[i] != null && texts[i].length() > 0) {
                s.append(' ').append(texts[i]);
            }
        }
        return s.toString();
    }

    public void paint(Graphics g) {
        int x = screenX();
        int y = screenY();
        g.setColor(NodeType == 'x' ? new Color(230, 230, 250) : new Color(200, 220, 240));
        g.fillRect(x, y, width, height);
        g.setColor(getColor(color));
        g.drawRect(x, y, width, height);
        Font f = g.getFont();
        g.setFont(getFont());
        g.drawString(label, x + 3, y + 13);
        g.setFont(f);
        for (int i = 1; i <= ports; i++) {
            portOffset(i, x, y, 0, g, outEdges[i] == null ? Color.white : Color.gray,
                       Color.black, null);
        }
    }

    /** Draws the outline at (x, y) in XOR mode, erasing the one drawn before. */
    public void paintXOR(Graphics g, int x, int y) {
        g.setXORMode(Color.white);
        if (lastXor != null) {
            g.drawRect(lastXor.x, lastXor.y, width, height);
        }
        g.drawRect(x, y, width, height);
        g.setPaintMode();
        lastXor = new Point(x, y);
    }

    public void reset() {
        lastXor = null;
    }

    /** The line that VertexApplet reads back: 0|n|type|x|y|ports|label|number. */
    public String toC() {
        return "0|n|" + NodeType + "|" + position.x + "|" + position.y + "|" + ports + "|" + label
            + "|" + number;
    }

    public String toString() {
        return "(Node " + number + " " + label + " " + super.toString() + ")";
    }
}
