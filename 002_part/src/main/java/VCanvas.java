import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/* a canvas that paints a graph of nodes and edges
 *
 * mouse and key events select, drag and open popup menus
 */
class VCanvas extends Canvas implements FocusListener,
    ActionListener, KeyListener,
    MouseListener, MouseMotionListener,  ComponentListener {

    /************************** instance variables *****************************/

    static int deltaX = 0, deltaY = 0;

    public Graph graph;

    private int mode;

    protected final static int EDIT = 01;

    public static int last_x, last_y, last_x2, last_y2;

    /* a screen image that we sometimes paint into and then push to the screen
     */
    public Image img;

    public VertexApplet applet;

    /* remember the node we pressed on, in case we drag it
     */
    public static Node saveNode;

    private Dimension imageSize;

    Point labelOffset;

    /************************** constructor ************************************/

    /**
     *  constructor
    **/
    public VCanvas (VertexApplet         applet) {
        graph = new Graph(applet);
	mode = VCanvas.EDIT;	// start with editing on
	this.applet = applet;
	img = null;		// will init in 1st paint

	imageSize = new Dimension (0, 0);
	labelOffset = null;

	// If adding the listeners throws NullPointerException, the canvas is still made, but it gets
	// no input events.
	try { initListen ();
	} catch (NullPointerException err) {
	    // listeners may not be implemented in browsers
	}
    }
    /**
     *  setup the adaptors needed to get java events
    **/
    private final void initListen () {
	addFocusListener (this);
	addKeyListener (this);
	addMouseListener (this);
	addMouseMotionListener (this);
	addComponentListener (this);
    }
    /************************** edit commands **********************************/

    /**
     *  clear the selection
    **/
    public void clearAllSelected () {
	for (int ii=0; ii<graph.vertices.size(); ii++)
            ((Node)(graph.vertices.elementAt(ii))).
		selected = false;
	for (int jj=0; jj<graph.edges.size(); jj++)
	    ((Edge)(graph.edges.elementAt(jj))).
		selected = false;
	repaint(0);
    }

    /**
     *  select event from popup menu
    **/
    public void actionPerformed (ActionEvent event) {
    }

    public void adjustFont (int bigger) {
    }

    public void adjustFonts (int bigger) {
    }

    public void deleteChar () {
    }

    public void deleteObject () {
    }
    /**
     *  delete all top level objects
    **/
    public void deleteAll () {
	graph.vertices.removeAllElements();
	graph.edges.removeAllElements();
	repaint(0);
    }
    /**
     *  readable name for a component id; the first letter gives the kind
    **/
    String describe (String id) {
	// The id must hold at least one character, or substring throws.
	String kind = id.substring(0, 1);
	String text;
	if      (kind.equals("p")) text = "Port " + id.substring(1);
	else if (kind.equals("d")) text = "Disk " + id.substring(1);
	else if (kind.equals("h")) text = "Hba " + id.substring(1);
	else if (kind.equals("s")) text = "Ses " + id.substring(1);
	else                       text = id;
	return text;
    }
    /************************** mode commands **********************************/

    /**
     *  put the graph into edit mode
    **/
    public void setEditMode () {
	mode  = VCanvas.EDIT;
    }
    /**
     *  put the graph into view only mode
    **/
    public void setViewMode () {
	mode  = 0;
    }
    /************************** selection methods ******************************/

    /**
     *  did we press on an edge label?
    **/
    public boolean pressedOnEdgeLabel (Edge edge, MouseEvent event) {
	if (edge == null)
	    return false;
	labelOffset = new Point (event.getX() - edge.labelBase.x,
				 event.getY() - edge.labelBase.y);
	select (edge);
	return true;
    }
    /**
     *  did we press on a node label?
    **/
    public boolean pressedOnNodeLabel (Node node, MouseEvent event) {
        return false;
    }
    /**
     *  the mouse is down, was it a select or move?
    **/
    public final boolean pressedOnNode (Node node, MouseEvent event) {
	if (node == null) return false;

       	if (( event.getModifiers() & 01) != 0) {
	    node.selected=true;		
	}
	else {
	    clearAllSelected ();
	    node.selected=true;		
	}

	return true;
    }
    /**
     *  did we press on an edge?
    **/
    public boolean pressedOnEdge (Edge edge, MouseEvent event) {
	if (edge == null) return false;
	event.getX();
	event.getY();
	select (edge);
	return true;
    }
    public final boolean pressedOnErrorEdge (Edge edge, MouseEvent event) {
	if (edge == null) return false;
	select (edge);
	return true;
    }
    /**
     *  select this object
    **/
    private final void select (Selectable obj) {
        Selectable.select (obj);
    }
    /************************** key methods ************************************/

    /**
     *  key events
    **/
    public void keyPressed (KeyEvent event) {
	/* adjust font or delete */
	switch (event.getKeyCode()) {
	case KeyEvent.VK_UP:
	    if (event.getModifiers() == 0) adjustFont  ( 1);
	    else                                adjustFonts ( 1);
	    break;
	case KeyEvent.VK_DOWN:
	    if (event.getModifiers() == 0) adjustFont  (-1);
	    else                                adjustFonts (-1);
	    break;
	case KeyEvent.VK_DELETE:
	    if (event.getModifiers() == 0) deleteChar ();
	    else                                deleteObject ();
	    break;
	default:
	    break;
	}
    }
    public void keyReleased (KeyEvent event) {}

    public void keyTyped (KeyEvent event) {}

    /************************** mouse methods **********************************/

    /**
     *  because we have focus listener sometimes
    **/
    public void focusGained (FocusEvent event) {
    }
    /**
     *  because we have focus listener sometimes
    **/
    public void focusLost (FocusEvent event) {
    }
    /**
     *  is it a double click that was not made with the right button?
    **/
    public boolean doubleClick (MouseEvent event) {
	int button = event.getModifiers();
	// Modifiers equal to exactly 4 mean a plain right button press; a right double click with
	// shift still counts.
	if (event.getClickCount() == 2  &&
	    button != 4  &&
	    button != 4) {
	    return true;
	}
	return false;
    }

    public void mouseClicked (MouseEvent event) {
    }
    /**
     *  mouse is being moved, move a selected object(s) or stretch the lasso
    **/
    public void mouseDragged (MouseEvent event) {
	int x = event.getX(), y = event.getY();
	if (mouseDraggedNode (x, y, event)) return;
	if (graph.lasso.x != 0) {
	    graph.lasso.width  = x - graph.lasso.x;
	    graph.lasso.height = y - graph.lasso.y;
	    repaint(0);
	}
    }

    public void mouseMoved (MouseEvent event) {
    }
    /**
     *  drag this node
    **/
    public final boolean mouseDraggedNode (int             x
					  ,int             y
					  ,MouseEvent      event
					  ) {
	if (saveNode == null)
	    return false;

	 // Drag feedback is XOR-painted into the off-screen image, so this needs img to exist; paint
	 // creates it on the first repaint and again after a resize.
	 Graphics gg = img.getGraphics ();
         /* move everything selected for both drag and drop
          */
        int dx = (x - deltaX) - (int)(applet.scale * saveNode.position.x);
        int dy = (y - deltaY) - (int)(applet.scale * saveNode.position.y);

	  Node nn = null;
	  for (int ii=0; ii<graph.vertices.size(); ii++) {
	     Node v = (Node)(graph.vertices.elementAt(ii));
	     if (v.selected) {
		 if (v == saveNode) {
		      // The pressed node is drawn at the pointer minus the grab offset instead of position
		      // plus dx, which gives the same point without rounding its position through the
		      // scale.
		      v.paintXOR (gg,x-deltaX,y-deltaY);
                 }
		 else {
		      v.paintXOR (gg,(int)(v.position.x*applet.scale)+dx,
				 (int)(v.position.y*applet.scale)+dy);
                 }
             }
          }
	  gg.dispose ();
	  repaint(0);
	  return true;
      }
    /**
     *  drag this edge label
    **/
    public final boolean mouseDraggedEdge (int             x
					  ,int             y
					  ,MouseEvent      event
					  ) {
	return false;
    }
    /**
     *  mouse has entered the canvas
    **/
     public void mouseEntered (MouseEvent event) {
     }
    /**
     *  mouse has left the canvas
    **/
     public void mouseExited (MouseEvent event) {
	 labelOffset = null;
     }
    /**
     *  mouse pressed
    **/
    public void mousePressed (MouseEvent event) {
	int             x  = event.getX();
	int             y  = event.getY();
	Node          n;
	Edge g;

        /* multiple selection */
        if (( event.getModifiers() & 01) == 0) {
            clearAllSelected ();
        }

	// Nodes are tested before edges, so a press on a node that lies over an edge always picks the
	// node.
	if (pressedOnNode (n = hitNode (x, y), event)) {
	    // deltaX/deltaY hold the press point minus the node's scaled position, so a drag keeps
	    // that grab offset; e.g. scale 2, node at 50 and press at 110 gives 10.
	    deltaX  = (int)(x - n.position.x * applet.scale);
            deltaY  = (int)(y - n.position.y * applet.scale);
	    saveNode = n;
            applet.saveInfo(n.info());
	    return;
	}

        // A right press leaves the selection and drag state alone, so mouseReleased can still find
        // saveNode for the alignment menu.
        if (event.getModifiers() != 4) {
	clearAllSelected ();

	saveNode = null;
	deltaY = deltaX = 0;

	/* start a lasso */
	graph.lasso.x = x;
	graph.lasso.y = y;
        }

	// The press point is not moved for a right click, so a right press on an edge still reports
	// its info after the lasso step.
	if (pressedOnErrorEdge (g = hitErrorEdge (x, y), event)) {
            String te =  g.info();

            applet.saveInfo(te);
	    return;
	}

	if (pressedOnEdgeLabel (hitEdgeLabel (x, y), event)) {
	    return;
	}
    }
    /**
     *  mouse released: finish a lasso or drag, or open a popup menu on right click
    **/
    public void mouseReleased (MouseEvent event) {
        int elopM=0;
        // All popup targets are cleared on every release, so a menu action only sees the object
        // picked by this release.
        applet.selectedNode = null;
        applet.selectedEdge = null;
        applet.selectedAlign = null;
        applet.selectedZoom = 0;  // 0 means nothing
	int    x = event.getX()
	      ,y = event.getY();
	/* we are up from a lasso, set selection */
	int button = event.getModifiers();
	// The button tests read single modifier bits: 1 is shift, 8 is alt, 4 is the right button and
	// 0x10 the left.
	if (buttonLeft(button)) {
	    if (graph.lasso.x != 0) {
		// The lasso is turned back from screen to graph units by dividing by the scale, because
		// node positions are stored unscaled.
		Rectangle s = new Rectangle (
				(int)(graph.lasso.x / applet.scale)
				,(int)(graph.lasso.y / applet.scale)
				,(int)(graph.lasso.width/ applet.scale)
				,(int)(graph.lasso.height/ applet.scale)
				);
		for (int ii=0; ii<graph.vertices.size(); ii++) {
		    Node con = (Node)(graph.vertices.elementAt(ii));
		    // Only nodes strictly inside are selected, and a lasso dragged up or left has a
		    // negative width or height, so it matches no node.
		    if (con.position.x > s.x  &&  con.position.y > s.y  &&
			con.position.x < s.x+s.width  &&
			con.position.y < s.y+s.height) {
			con.selected = true;
			elopM++;
		    }
		}
		graph.clearLasso ();
		repaint (5);
	    }
	    if (saveNode != null) 
	    {
		saveNode =  null;
		repaint (5);
	    }
	}
	    /* shift + right click on a dragged node opens the alignment menu
	     */
	    else if (shift(button) && buttonRight(button)) {
		    if (saveNode != null)
		    {
			applet.selectedAlign = saveNode;
			saveNode = null;
			repaint (5);
			applet.alignPopup.show (
				event.getComponent(), x, y);
			return;    
		    }
	    }

	    /* right click - open an appropriate menu for the clicked
	     * node, edge or the whitespace
	     */
	    else if (shift(button) == false  &&
		     buttonRight(button)) {
                Node con;
                Edge link;
		saveNode = null;
		repaint (5);

		if ( (con=hitNode( x, y)) != null)
		{
                    applet.popup.setLabel(con.label);
		    // A label without a colon opens no menu; the text before the first colon is used as
		    // the node's name in the menu entries.
		    if (con.label.indexOf(":") < 0) 
		    {
			return;    
		    }
		    char connChar = con.NodeType;
		    String conLab = con.label.substring(0,con.label.indexOf(":"));
		    String part;
		    // The clicked part "e" and parts starting with "h" keep their full id, while other ids
		    // lose their first letter, as describe does.
		    if (con.clickedComponent.equals("e"))
			part = " ("+conLab+":"+con.clickedComponent+")";
		    else if (con.clickedComponent.substring(0, 1).equals("h"))
			part = " ("+conLab+":"+con.clickedComponent+")";
		    else
			part = " ("+conLab+":"+con.clickedComponent.substring(1)+")";
		    applet.selectedNode = con;

		    int item = 0;
		    // Menu rows are numbered from 1. Every enabled item is filled in first and the
		    // leftover items up to dropMenusCnt are blanked, so old labels never show.
		    if (VertexApplet.dropMenusCnt > 1) {
			/* a menu is left out when its third column lists this node type */
			for (int jj=1; jj<=VertexApplet.dropMenusCnt; jj++) {
			    // A row with an empty third column applies to every node type.
			    if (applet.dropMenus[jj][2].length() <= 0
				|| applet.dropMenus[jj][2].indexOf(connChar) < 0) {
				applet.popup.getItem(item).setEnabled(true);
				applet.popup.getItem(item).setLabel(
					applet.dropMenus[jj][0]+" "+part+"   ");
				item++;
			    }
			}
			for (; item<VertexApplet.dropMenusCnt; item++) {
			    applet.popup.getItem(item).setEnabled(false);
			    applet.popup.getItem(item).setLabel("   ");
			}
			applet.popup.show (event.getComponent(), x, y);
			return;
		    }

		    // single menu; run it directly
		    String s1=applet.dropMenus[ 1][0]+ " " + part + " ";
		    applet.launch (con, s1, null);
		}
            else if ((link=hitErrorEdge(x, y)) != null
                )
            {
                applet.linkPopup.setLabel("Link Info");
                String te = link.label2;
                // Link menu rows are numbered from 1 but popup items from 0.
                for (int ii=1; ii<=VertexApplet.linkMenusCnt; ii++) {
                    applet.linkPopup.getItem(ii-1).setLabel(applet.linkMenus[ii][0]);
                }
                applet.selectedEdge = link;
                applet.linkPopup.show (event.getComponent(), x, y);
                return;
            }
            else
           { //in whitespace eg. for a zoom option
                applet.zoomPopup.setLabel(applet.zoomLabel+"="+applet.zoom);
		applet.selectedZoom=1;
		applet.zoomPosition.x = x;
		applet.zoomPosition.y = y;
		applet.zoomPopup.show (event.getComponent(), x, y);
	    }
		
	} // end for right click
    }
    /************************** component methods ******************************/

    public void componentHidden (ComponentEvent event) {}
    public void componentMoved (ComponentEvent event) {}
    public void componentResized (ComponentEvent event) {
	// Dropping the image makes the next paint build one at the new size, since paintParts only
	// clears the old size.
	img = null;		// have to reallocate later in 1st repaint()
    }
    public void componentShown (ComponentEvent event) {}

    /************************** objects and geometry ***************************/

    public boolean shift (int button) {
	return ( button & 01) != 0;
    }
    public boolean alt (int button) {
	return ( button & 8) != 0;
    }
    public boolean buttonRight (int button) {
	return ( button & 4) != 0;
    }
    public boolean buttonLeft (int button) {
	return ( button & 0x10) != 0;
    }

    /**
     *  collect a node that lies underneath this point, return null if none
    **/
    public final Node hitNode (int x, int y) {
	Node n;
	for (int ii=0, len=graph.vertices.size(); ii<len; ii++) {
	    String   attr;
	    n = (Node)(graph.vertices.elementAt(ii));
	    // remember which component of the node was hit
	    attr = null;
	    if ((attr=n.inside(x, y)) != null) {
                n.clickedComponent=attr;
		return n;
            }
	}
	return null;
    }
    /**
     *  collect an edge label that lies underneath this point, return null if none
    **/
    public final Edge hitEdgeLabel (int x, int y) {
	Edge g;
	for (int ii=0, len=graph.edges.size(); ii<len; ii++) {
	    g = (Edge)(graph.edges.elementAt(ii));
	    if (g.hitLabel(x, y)) return g;
	}
	return null;
    }
    /**
     *  collect an error edge that lies underneath this point, return null if none
    **/
    public final Edge hitErrorEdge (int x, int y) {
	Edge g;
	for (int ii=0, len=graph.edges.size(); ii<len; ii++) {
	    g = (Edge)(graph.edges.elementAt(ii));
            if (g.inside(x, y) != null) { 
                return g;
            }
	}
	return null;
    }

    /************************** image routines *********************************/

    /**
     *  paint the graph
    **/
    public final void paint (Graphics g) {
	if (img == null) {
	    imageSize = getSize ();
	    img = createImage (imageSize.width, imageSize.height);
	}
	Graphics gg = img.getGraphics();
	  // While a node is dragged the image is not cleared or redrawn, so the XOR outlines from
	  // mouseDraggedNode stay visible until saveNode is cleared on release.
	  if (saveNode == null) { //unless we are dragging
	     // A lasso only counts when its start x is above zero; a press at x 0 starts no lasso, and
	     // the same x test in mouseDragged and mouseReleased treats 0 as no lasso.
	     if (graph.lasso.x > 0) graph.paintLasso(gg);
	     else                            paintParts (gg);
	  }
	gg.dispose ();
	g.drawImage (img, 0, 0, null);
    }
    /**
     *  paint without clearing first
    **/
    public final void update (Graphics g) {
	// Overriding update stops AWT from clearing the screen first, which would flicker because the
	// whole image is drawn on each paint.
	paint (g);
    }
    private final void paintParts (Graphics g) {
	g.setColor (Color.white);
	g.fillRect (0, 0, imageSize.width, imageSize.height);
	graph.paint (g);
    }

    /**
     *  repaint the graph, after a reset; called by applet
    **/
    public void repaintGraph () {
	resetVertices ();
	repaint (0);
    }
    /**
     *  clear the drag state and reset every node
    **/
    public final void resetVertices () {
	// Clearing saveNode ends any drag, so the next paint redraws the graph again.
	saveNode  = null;
	deltaX=deltaY = 0;
	for (int ii=0; ii<graph.vertices.size(); ii++) {
	    ((Node)(graph.vertices.elementAt(ii))).reset ();
	}
    }
}
