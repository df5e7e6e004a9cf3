/*
 * Builds a toolbar, a drawing canvas and a text log, then fills the canvas's graph from the lines
 * at the "graph" URL. Node and link menus come from numbered applet parameters, which are stored
 * as rows that launch and menuSelected read later. One listener serves all four popups and routes
 * every command through menuSelected, which uses the selection fields. The button handlers change
 * node positions, zoom, the log or the export, and each one repaints the canvas when it changes
 * what is drawn.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * The topology applet: draws the graph of nodes and edges (Graph, VCanvas) read from the URL of
 * its parameter "graph" (relative to the document base), one object a line: a node as
 * 0|n|type|x|y|ports|label|number, an edge as 1|E|severity|0|0|0|label|node,port|node,port
 * (type E draws a box coloured by severity 0, 1 or 2, S a plain line). "refresh" (the graph's URL
 * when unset) gives the status lines that Refresh applies; "menu1".. "menuN" the node menu
 * (label|URL prefix|node types it is not for), "linkmenu1".. the link menu (label|URL prefix):
 * an entry opens its URL prefix followed by the node's or the link's label.
 */
public class VertexApplet extends Applet
{
  /**
   * The drawing size, also used as the frame for the Circle and Row layouts.
   */
  static int canvas_W = 800;
  static int canvas_H = 500;
  /**
   * Static, so every instance of the applet shares these counts; row 0 of each table is never
   * filled, and rows 1 to the count hold the menus.
   */
  static int dropMenusCnt;
  static int linkMenusCnt;
  /**
   * With 10 rows and index 0 unused, at most 9 menus are read for each prefix.
   */
  String[][] dropMenus = new String[10][];
  String[][] linkMenus = new String[10][];
  /**
   * Always 1.0 / zoom: zoom 3 gives 0.333, and "In" then gives zoom 2 and scale 0.5; zoom never
   * drops below 1, so scale never exceeds 1.0.
   */
  double scale = 1.0;
  int zoom = 1;
  String zoomLabel = "Zoom";
  Point zoomPosition = new Point();
  /**
   * Holds 1 or 0 and is flipped by bLink through 1 - value.
   */
  int showLinkHandle = 1;
  Node selectedNode;
  Node selectedAlign;
  Edge selectedEdge;
  int selectedZoom;
  PopupMenu popup = new PopupMenu();
  PopupMenu linkPopup = new PopupMenu();
  PopupMenu zoomPopup = new PopupMenu();
  PopupMenu alignPopup = new PopupMenu();
  VCanvas canvas;
  TextArea taInfo = new TextArea(4, 80);
  Choice cLayout = new Choice();
  Button bRead = new Button("Read");
  Button bWrite = new Button("Write");
  Button bRefresh = new Button("Refresh");
  Button bOrientation = new Button("Orientation");
  Button bReset = new Button("Reset");
  Button bLink = new Button("Links");
  Button bMove = new Button("Move");
  Button bGif = new Button("GIF");
  Button bPrint = new Button("Print");
  Button bClear = new Button("Clear");
  String urlRead;
  String urlRefresh;
  /**
   * Shown in seconds in the Refresh message: 60000 prints as 60.
   */
  int timeRefresh = 60000;
  boolean editing = true;

  public void init()
  {
    urlRead = getParameter("graph");
    urlRefresh = getParameter("refresh") != null ? getParameter("refresh") : urlRead;
    // The menus are read before the popups are attached to the canvas, so the canvas receives them
    // already filled.
    dropMenusCnt = menus("menu", dropMenus, popup);
    linkMenusCnt = menus("linkmenu", linkMenus, linkPopup);
    zoomPopup.add("In");
    zoomPopup.add("Out");
    alignPopup.add("Align horizontally");
    alignPopup.add("Align vertically");
    canvas = new VCanvas(this);
    canvas.setSize(canvas_W, canvas_H);
    canvas.add(popup);
    canvas.add(linkPopup);
    canvas.add(zoomPopup);
    canvas.add(alignPopup);
    // The popups share this listener, so menuSelected tells the entries apart only by their label
    // text.
    ActionListener menus = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        menuSelected(event.getActionCommand());
      }
    };
    popup.addActionListener(menus);
    linkPopup.addActionListener(menus);
    zoomPopup.addActionListener(menus);
    alignPopup.addActionListener(menus);
    cLayout.add("As read");
    cLayout.add("Circle");
    cLayout.add("Row");
    Panel buttons = new Panel();
    Button[] all = {bRead, bWrite, bRefresh, bOrientation, bReset, bLink, bMove, bGif, bPrint, bClear};
    SymItem lSymItem = new SymItem();
    for (int i = 0; i < all.length; i++) {
      buttons.add(all[i]);
      all[i].addActionListener(lSymItem);
    }
    buttons.add(cLayout);
    cLayout.addItemListener(new SymItem2());
    setLayout(new BorderLayout());
    add(buttons, BorderLayout.NORTH);
    add(canvas, BorderLayout.CENTER);
    add(taInfo, BorderLayout.SOUTH);
    // Without a "graph" parameter the canvas starts empty.
    if (urlRead != null)
      updateObjectsStatus(loadFromUrl(urlRead));
  }

  /** Reads the menu parameters prefix1.. into rows (numbered from 1) and the popup's items. */
  private int menus(String prefix, String[][] rows, PopupMenu menu)
  {
    int n = 0;
    // n + 1 < rows.length stops at n = 9: the test 10 < 10 fails, so a tenth parameter is never
    // read.
    for (String p; n + 1 < rows.length && (p = getParameter(prefix + (n + 1))) != null; ) {
      // Padding with "| | " and splitting with limit -1 make indices 1 and 2 exist for short
      // entries: "Ping" becomes ["Ping", " ", " "], so its URL prefix and its excluded types are
      // blanks.
      rows[++n] = (p + "| | ").split("\\|", -1);
      menu.add(new MenuItem(rows[n][0]));
    }
    return n;
  }

  void saveInfo(String s)
  {
    taInfo.append(s + "\n");
  }

  /** The lines at a URL relative to the document base; none when it can't be read. */
  Vector loadFromUrl(String url)
  {
    Vector lines = new Vector();
    BufferedReader in = null;
    try {
      in = new BufferedReader(new InputStreamReader(
          new URL(getDocumentBase(), url).openStream(), "UTF-8"));
      // Lines are trimmed, and blank lines are dropped before parsing.
      for (String line; (line = in.readLine()) != null; )
        if (line.trim().length() > 0)
          lines.addElement(line.trim());
    } catch (Exception e) {
      // On an error the lines read so far are still returned, so a read that fails midway yields a
      // partial list.
      saveInfo("cannot read " + url + ": " + e);
    } finally {
      if (in != null)
        try {
          in.close();
        } catch (Exception e) {
        }
    }
    return lines;
  }

  /**
   * A linear search that returns the first node whose number matches, or null.
   */
  private Node node(int number)
  {
    for (int i = 0; i < canvas.graph.vertices.size(); i++)
      if (canvas.graph.Node(i).number == number)
        return canvas.graph.Node(i);
    return null;
  }

  /** Adds the objects of the lines to the graph, or updates those it holds already. */
  void updateObjectsStatus(Vector lines)
  {
    for (int i = 0; i < lines.size(); i++) {
      // Limit -1 keeps empty trailing fields, so field counts stay fixed. A short line, a
      // non-numeric field or an empty type throws a RuntimeException, which skips only that line.
      String[] f = ((String) lines.elementAt(i)).split("\\|", -1);
      try {
        if (f[0].equals("0")) {
          // Nodes are matched by the number in field 7. A node that already exists keeps its
          // position, and only its label and type change.
          Node n = node(Integer.parseInt(f[7]));
          if (n == null) {
            n = canvas.graph.addNode(this, "", "", "", "", "", "", "", "", "", "", f[6],
                Integer.parseInt(f[7]), Integer.parseInt(f[5]), Integer.parseInt(f[3]),
                Integer.parseInt(f[4]), 10, 0, f[2].charAt(0), "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", 0);
          }
          n.label = f[6];
          n.NodeType = f[2].charAt(0);
        } else if (f[0].equals("1")) {
          // Fields 7 and 8 are "node,port" pairs, split together into four tokens: "3,1" and "5,2"
          // give start node 3 port 1 and end node 5 port 2. A missing token throws and skips the
          // line.
          StringTokenizer s = new StringTokenizer(f[7] + "," + f[8], ",");
          Node start = node(Integer.parseInt(s.nextToken()));
          int startPort = Integer.parseInt(s.nextToken());
          Node end = node(Integer.parseInt(s.nextToken()));
          int endPort = Integer.parseInt(s.nextToken());
          canvas.graph.addEdge(this, f[1], start, startPort, end, endPort, f[6], "", "", f[2]);
        }
      } catch (RuntimeException e) {
        saveInfo("bad line: " + lines.elementAt(i));
      }
    }
  }

  /** Opens a menu entry's URL prefix followed by the node's label in the target window. */
  void launch(Node node, String item, String target)
  {
    // An entry applies only if the node's type character is absent from its third field. The loop
    // doesn't stop at a match, so duplicate labels open one URL each.
    for (int i = 1; i <= dropMenusCnt; i++)
      if (item.equals(dropMenus[i][0]) && dropMenus[i][2].indexOf(node.NodeType) < 0)
        show(dropMenus[i][1] + node.label, target);
  }

  private void show(String url, String target)
  {
    try {
      // trim removes the blanks left by the menu padding. A null target opens a new window through
      // "_blank".
      getAppletContext().showDocument(new URL(getDocumentBase(), url.trim()),
                                      target == null ? "_blank" : target);
    } catch (Exception e) {
      saveInfo("cannot open " + url + ": " + e);
    }
  }

  private void menuSelected(String command)
  {
    if (command.equals("In") || command.equals("Out")) {
      // "In" lowers zoom and "Out" raises it, with a floor of 1.
      zoom = Math.max(1, zoom + (command.equals("In") ? -1 : 1));
      scale = 1.0 / zoom;
    } else if (command.startsWith("Align") && selectedAlign != null) {
      for (int i = 0; i < canvas.graph.vertices.size(); i++) {
        Node n = canvas.graph.Node(i);
        if (n.selected && command.endsWith("horizontally"))
          n.position.y = selectedAlign.position.y;
        else if (n.selected)
          n.position.x = selectedAlign.position.x;
      }
    } else if (selectedEdge != null) {
      for (int i = 1; i <= linkMenusCnt; i++)
        if (command.equals(linkMenus[i][0]))
          show(linkMenus[i][1] + selectedEdge.label, null);
    } else if (selectedNode != null) {
      launch(selectedNode, command, null);
    }
    canvas.repaintGraph();
  }

  void bRead_ActionEvent(ActionEvent event)
  {
    // Unlike Refresh, Read first empties the canvas, so positions come back exactly as given in
    // the file.
    canvas.deleteAll();
    updateObjectsStatus(loadFromUrl(urlRead));
    canvas.repaintGraph();
  }

  /** Shows the graph as the lines that Read takes. */
  void bWrite_ActionEvent(ActionEvent event)
  {
    for (int i = 0; i < canvas.graph.vertices.size(); i++)
      saveInfo(canvas.graph.Node(i).toC());
    for (int i = 0; i < canvas.graph.edges.size(); i++)
      saveInfo(canvas.graph.edge(i).toC());
  }

  /** Turns the graph a quarter: rows become columns. */
  void bOrientation_ActionEvent(ActionEvent event)
  {
    for (int i = 0; i < canvas.graph.vertices.size(); i++) {
      Point p = canvas.graph.Node(i).position;
      // Swaps the coordinates: (100, 40) becomes (40, 100), a mirror across the diagonal.
      p.setLocation(p.y, p.x);
    }
    canvas.repaintGraph();
  }

  void bReset_ActionEvent(ActionEvent event)
  {
    zoom = 1;
    scale = 1.0;
    // Reset also drops the selection, not just the zoom.
    canvas.clearAllSelected();
    canvas.repaintGraph();
  }

  /** Shows or hides the label boxes of the links. */
  void bLink_ActionEvent(ActionEvent event)
  {
    showLinkHandle = 1 - showLinkHandle;
    canvas.repaintGraph();
  }

  /** Switches between moving nodes and viewing only. */
  void bMove_ActionEvent(ActionEvent event)
  {
    editing = !editing;
    if (editing)
      canvas.setEditMode();
    else
      canvas.setViewMode();
  }

  /** Writes the drawing as topology.gif in the working folder. */
  void bGif_ActionEvent(ActionEvent event)
  {
    // Uses the canvas's current size, which may differ from canvas_W by canvas_H after the layout
    // runs.
    BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(),
                                            BufferedImage.TYPE_INT_RGB);
    canvas.paint(image.getGraphics());
    try {
      // The path is relative, so the file lands in the working directory of the running JVM.
      ImageIO.write(image, "gif", new File("topology.gif"));
      saveInfo("topology.gif written");
    } catch (Exception e) {
      saveInfo("cannot write topology.gif: " + e);
    }
  }

  void bPrint_ActionEvent(ActionEvent event)
  {
    saveInfo(canvas.graph.toString());
  }

  /** Lays the nodes out on a circle or in a row; "As read" reads the graph again. */
  void cLayout_ItemStateChanged(ItemEvent event)
  {
    int n = canvas.graph.vertices.size();
    // "As read" reloads from urlRead, discarding nodes added by Refresh.
    if (cLayout.getSelectedItem().equals("As read")) {
      bRead_ActionEvent(null);
      return;
    }
    // The loop runs only when n > 0, so the division by n is safe here. For Circle with n = 4 and
    // i = 1, the angle is π/2, giving (360, 410). For Row, the same node goes to 20 + 760/4 = 210
    // and y = 250.
    for (int i = 0; i < n; i++) {
      Point p = canvas.graph.Node(i).position;
      if (cLayout.getSelectedItem().equals("Circle"))
        p.setLocation(canvas_W / 2 - 40 + (int) (200 * Math.cos(2 * Math.PI * i / n)),
                      canvas_H / 2 - 20 + (int) (180 * Math.sin(2 * Math.PI * i / n)));
      else
        p.setLocation(20 + i * (canvas_W - 40) / Math.max(n, 1), canvas_H / 2);
    }
    canvas.repaintGraph();
  }

  class SymItem
      implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      // Handlers are chosen by the identity of the source object, so each button must be one of
      // these fields.
      Object sourceObject = event.getSource();
      if (sourceObject == bWrite)
        bWrite_ActionEvent(event);
      else if (sourceObject == bRead)
        bRead_ActionEvent(event);
      else if (sourceObject == bOrientation)
        bOrientation_ActionEvent(event);
      else if (sourceObject == bReset)
        bReset_ActionEvent(event);
      else if (sourceObject == bGif)
        bGif_ActionEvent(event);
      else if (sourceObject == bLink)
        bLink_ActionEvent(event);
      else if (sourceObject == bMove)
        bMove_ActionEvent(event);
      else if (sourceObject == bClear)
        taInfo.setText("");
      else if (sourceObject == bPrint)
        bPrint_ActionEvent(event);
      else if (sourceObject == bRefresh)
      {
        saveInfo(new StringBuffer("refreshing").append(urlRefresh).append(" (").append(timeRefresh / 1000).append(")").toString());
        // Refresh updates in place without clearing, so known nodes keep their current positions.
        updateObjectsStatus(loadFromUrl(urlRefresh));
        canvas.repaintGraph();
      }
    }
  }

  class SymItem2
      implements ItemListener
  {
    public void itemStateChanged(ItemEvent event)
    {
      if (event.getSource() == cLayout)
        cLayout_ItemStateChanged(event);
      else
        canvas.repaintGraph();
    }
  }
}
