/*
 * Holds the diagram's nodes and edges in two growable List containers and paints them in layers:
 * nodes whose type is not 'x', then every edge over them, then 'x' nodes on top. addEdge replaces
 * an existing edge between the same two ports, in either direction, instead of adding a duplicate,
 * and it registers the link on both nodes. A lasso rectangle and a copy of the last one drawn
 * support rubber-band drawing in XOR mode.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class Graph extends Selectable {
    public List vertices;
    public List edges;
    public VertexApplet  applet;
    /**
     * lasso is the current selection rectangle, and lastLasso is what paintLasso last drew, kept
     * so it can be erased.
     */
    public Rectangle lasso,lastLasso;
    
    public Graph(VertexApplet a) {
        vertices=new List(50,50); // 50 vertices, 50 expansion amount
        edges=new List(50,50); // 50 edges, 50 expansion amount
        applet=a;
        lasso=new Rectangle(0,0,0,0);
        lastLasso=new Rectangle(0,0,0,0);
    }

    // Returns a node
    public final Node Node(int i) {
        return ((Node) vertices.elementAt(i));
    }

    // Create an edge
    public final Edge addEdge(VertexApplet a, String t,Node start,int startp, 
                              Node end,int endp, 
                              String l,String l2,String l3,String s) {
        Edge e=new Edge(a,t,start,startp,end,endp,l,l2,l3,s);
        int k;
        int sz=edges.size();
        // The search reads the list's backing array directly, where only indices below sz hold
        // valid entries.
        Object[] elements=edges.elements;
            for(k=0;k<sz;k++)  {
                Edge ee= ((Edge) elements[k]);

                // Replace an existing edge between the same ports
                if (e.start.equals(ee.start)&&
                startp==ee.startPos && endp==ee.endPos && 
                e.end.equals(ee.end)) {
                // A match in the same direction, e.g. a new A:1 to B:2 edge, takes the place of
                // the earlier A:1 to B:2 edge.
                edges.setElementAt(e,k);
                break;
                }
                else if (e.start.equals(ee.end)&&
                startp==ee.endPos && endp==ee.startPos &&
                e.end.equals(ee.start)) {
                // A reverse match, e.g. B:2 to A:1, also counts as the same link and is replaced.
                edges.setElementAt(e,k);
                break;
                }
            }
            // The new edge is appended only when the loop has not replaced a match.
            if (k==sz)
                edges.addElement(e);
            // Both nodes record the link from their own port whether the edge was appended or
            // replaced.
            start.addOutEdge(startp,end);
            end.addOutEdge(endp,start);

        return(e);
    }

    // Add vertices to the Graph
    public final Node addNode() {
        Node n=new Node(1);
        vertices.addElement(n);
        return(n);
    }

    // Add a node to the graph
    public final Node addNode(Node n) {
        vertices.addElement(n);
        return(n);
    }

    // Add the node
    public final Node addNode(VertexApplet applet,String session,String he1,
        String he2,String he3,String he4,String he5,String he6,
        String date,String date2,String time,
        String name,int number,int pp,int px,int py,
        int size,int type,char ntype,String text,String text2,
        String text3,String text4,String text5,String text6,
        String text7,String text8,String text9,
        String text10,String text11,String text12,String text13,
        String text14,String text15,String text16,String text17,int chain) {

        // Change ( into [, ) into ]
        text12=text12.replace('(','[');
        text12=text12.replace(')',']');
        Node n=new Node(applet,session,he1,he2,he3,he4,he5,he6,
                        date,date2,time, name,number,pp,px,py,size,
            type,ntype,text,text2,text3,text4,
            text5,text6,text7,text8,text9,
            text10,text11,text12,text13,
            text14,text15,text16,text17,chain);
        vertices.addElement(n);
        return(n);
    }

    // Clear the Lasso
    public final void clearLasso() {
        // Zeroing both rectangles also stops paintLasso from drawing either of them, since it
        // draws only a rectangle whose x is above 0.
        lasso.x=0;
        lasso.y=0;
        lasso.width=0;
        lasso.height=0;
        lastLasso.x=0;
        lastLasso.y=0;
        lastLasso.width=0;
        lastLasso.height=0;
    }

    // Delete the Edge from the vector
    public final void delEdge(Edge e) {
        // Only the first entry equal to e is removed from the list; the link that addEdge recorded
        // on the nodes is not touched here.
        edges.removeElement(e);
    }

    // Delete the Node from the vector
    public final void delNode(Node n) {
        vertices.removeElement(n);
    }

    // Returns the numbered Edge
    public final Edge edge(int i) {
        return((Edge) edges.elementAt(i));
    }

    // Does not move anything
    public final void moveRelative(int x,int y) {
        edges.size();
        vertices.size();
    }

    // Paints the graph
    public final void paint(Graphics graphics) {
        int i;
        // The border matches the canvas size times the current scale.
        graphics.drawRect(0,0,
                          (int)(VertexApplet.canvas_W*(applet.scale)),
                          (int)(VertexApplet.canvas_H*(applet.scale)));

        //First do all internal vertices 
        int sz=vertices.size();
        for(i=0;i<sz;i++) {
            // Draw nodes first.
            Node n=((Node) vertices.elementAt(i));
            // Nodes of type 'x' are skipped here and painted after the edges, so they sit on top.
            if (n.NodeType!='x')
                n.paint(graphics);
        }

        //Next do the edges 
        sz=edges.size();
        for(i=0;i<sz;i++) {
            edge(i).paint(graphics);
        }

        //Now do the subset vertices 
        sz=vertices.size();
        for(i=0;i<sz;i++) {
            Node n=((Node) vertices.elementAt(i));
                        if (n.NodeType=='x')
                n.paint(graphics);
        }
    }

    public final void paintLasso(Graphics graphics) {
        // In XOR mode, drawing the same rectangle twice restores the pixels, so redrawing
        // lastLasso erases the previous outline while the new one is drawn.
        graphics.setXORMode(Color.black);
        graphics.setColor(Color.gray);

        if (lasso.x>0) {
            graphics.drawRect(lasso.x,lasso.y,lasso.width,lasso.height);
        }
        if (lastLasso.x>0) {
            graphics.drawRect(lastLasso.x,lastLasso.y,lastLasso.width,
                              lastLasso.height);
        }
        // The current rectangle is copied so the next call can erase it.
        lastLasso.x=lasso.x;
        lastLasso.y=lasso.y;
        lastLasso.width=lasso.width;
        lastLasso.height=lasso.height;

        // Paint mode is restored so later drawing on the same Graphics is not XORed.
        graphics.setPaintMode();
    }

    // Returns the lisp in a string
    public String toString()
        {
            String s;
            s="(graph\n";
            s = s + vertices.toString() + "\n";
            s = s + edges.toString();

            s = s + "\n" + ")";

            return(s);
        }
    }
