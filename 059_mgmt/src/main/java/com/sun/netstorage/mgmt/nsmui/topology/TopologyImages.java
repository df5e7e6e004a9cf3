package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.Topology;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

/**
 * The <CODE>TopologyImages</CODE> class.
 *
 */
public class TopologyImages {
  // CONSTANTS
  private static final String
  BUNDLE = "com.sun.netstorage.mgmt.nsmui.topology.Localization";

  private static final String[] NODE_TYPES = new String[] {
    "com.sun.netstorage.mgmt.component.model.domain.StorageHost",
    "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem",
    "com.sun.netstorage.mgmt.component.model.domain.Switch",
  };
  /**
   * The empty state stands for a status with no alarm, so plain images are preloaded too.
   */
  private static final String[] NODE_STATES = new String[] {
      "",
      "minor",
      "major",
      "critical",
      "down"
  };
  private static BufferedImage genericDeviceImage = null;
  private static final int GENERIC_IMAGE_WIDTH = 32;
  private static final int GENERIC_IMAGE_HEIGHT = 32;

  private static final int MAX_IMAGE_LOAD_WAIT = 500;

  /**
   * @param  context  the web application context
   *
   * @return  the <CODE>TopologyImages</CODE> singleton
   */
  public static TopologyImages getInstance(ServletContext context) {
    // The instance is kept as a context attribute; creation is locked so only one instance is
    // built and only one set of threads is started.
    synchronized (TopologyImages.class) {
      TopologyImages images = (TopologyImages)context.getAttribute(
          "com.sun.netstorage.mgmt.nsmui.topology.TopologyImages");
      if (images instanceof TopologyImages) {
        return images;
      }

      images = new TopologyImages(context);
      context.setAttribute(
          "com.sun.netstorage.mgmt.nsmui.topology.TopologyImages", images);
      return images;
    }
  }

  /**
   * @return  an instance of an <CODE>Image</CODE> representing a generic
   *          device that can be substituted when no specific image can be
   *          found
   */
  public static BufferedImage getGenericDeviceImage() {
    // Lazy creation is locked, so every caller gets the same image and identity checks against
    // it hold.
    synchronized (TopologyImages.class) {
      if (genericDeviceImage == null) {
        genericDeviceImage = new BufferedImage(GENERIC_IMAGE_WIDTH,
            GENERIC_IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = genericDeviceImage.createGraphics();
        graphics.setColor(Color.gray);
        graphics.fillRect(0, 0, GENERIC_IMAGE_WIDTH, GENERIC_IMAGE_HEIGHT);
        graphics.setColor(Color.black);
        // The outline uses width minus 1 because drawRect covers one pixel past the given size.
        graphics.drawRect(0, 0, GENERIC_IMAGE_WIDTH - 1, GENERIC_IMAGE_HEIGHT
            - 1);
        graphics.dispose();
        genericDeviceImage.flush();
      }
      return genericDeviceImage;
    }
  }

  private TopologyImages(ServletContext servletContext) {
    this.servletContext = servletContext;

    // Create and cache node images based on status
    for (int i = 0; i < NODE_TYPES.length; i++)
      for (int j = 0; j < NODE_STATES.length; j++) {
        // getWidth is called to start loading each image early; the result is discarded. Both
        // plain and grayed variants are loaded for every type and status.
        Image img = getNodeImage(NODE_TYPES[i], NODE_STATES[j], true);
        img.getWidth(null);
        img = getNodeImage(NODE_TYPES[i], NODE_STATES[j], false);
        img.getWidth(null);
      }

    // Both threads run forever and are started once per context, since getInstance stores the
    // instance.
    new Thread(bgRenderer).start();
    new Thread(new CacheReaper()).start();
  }

  /**
   * @param id  the cache identifier
   * @param renderer  the <CODE>TopologyRenderer</CODE> to cache and render
   */
  public void cacheTopologyImage(String id, TopologyRenderer renderer) {
    // The renderer must be put in the cache before queuing so takeTopologyImage can find it while
    // rendering is still pending.
    topoImageCache.put(id, renderer);
    bgRenderer.renderImage(renderer);
  }

  /**
   * @param  id  the cache identifier for a <CODE>TopologyRenderer</CODE>
   *             previously cached using
   *             {@link #cacheTopologyImage(String,TopologyRenderer)
   *             cacheTopologyImage}
   *
   * @return  a <CODE>TopologyRenderer</CODE> or <CODE>null</CODE>
   */
  public TopologyRenderer takeTopologyImage(String id) {
    // Removal makes each cached image single use; a second take returns null.
    return (TopologyRenderer)topoImageCache.remove(id);
  }

  /**
   * @param  graph  the <CODE>TopologyGraph</CODE> to convert to an
   *                <CODE>ImageGraph</CODE>
   * @param zone  the <CODE>Zone</CODE> to highlight or <CODE>null</CODE> for
   *              all nodes
   *
   * @return  an <CODE>ImageGraph</CODE>
   */
  public ImageGraph getImageGraph(TopologyGraph graph, Zone zone) {
    TSTopologyNode[] hostNodes =
        graph.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
    TSTopologyNode[] switchNodes =
        graph.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
    TSTopologyNode[] storageNodes =
        graph.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");

    Map ovmap = new HashMap();

    // Create hosts
    ImageNode[] hosts = new ImageNode[hostNodes.length];
    for (int i = 0; i < hostNodes.length; i++) {
      boolean inZone = (zone == null);
      if (zone != null) {
        TSTopologyNode[] hbas = hostNodes[i].getChildren();

        // Search through paths for any member of zone
        for (int n = 0; !inZone && n < hbas.length; n++) {
          TSTopologyNode[] ports = hbas[n].getChildren();
          for (int m = 0; !inZone && m < ports.length; m++) {
            TSTopologyNode[] peers = graph.getPeers(ports[m]);
            for (int p = 0; !inZone && p < peers.length; p++) {
              inZone = zone.contains(peers[p]);
            }
          }
        }
      }
      hosts[i] = createImageNode(hostNodes[i], !inZone);
      ovmap.put(hostNodes[i].getOid(), hosts[i]);
    }

    // Create switches
    ImageNode[] switches = new ImageNode[switchNodes.length];
    for (int i = 0; i < switchNodes.length; i++) {
      boolean inZone = (zone == null);
      if (zone != null) {
        TSTopologyNode[] peers = switchNodes[i].getChildren();
        for (int n = 0; !inZone && n < peers.length; n++) {
          inZone = zone.contains(peers[n]);
        }
      }
      switches[i] = createImageNode(switchNodes[i], !inZone);
      ovmap.put(switchNodes[i].getOid(), switches[i]);
    }

    // Create storage subsystems
    ImageNode[] storage = new ImageNode[storageNodes.length];
    for (int i = 0; i < storageNodes.length; i++) {
      boolean inZone = (zone == null);
      if (zone != null) {
        TSTopologyNode[] peers = storageNodes[i].getChildren();
        for (int n = 0; !inZone && n < peers.length; n++) {
          // Storage counts as in the zone when any of its ports connects to a zone member.
          TSTopologyNode[] peere = graph.getPeers(peers[n]);
          for (int a = 0; !inZone && a < peere.length; a++) {
            inZone = zone.contains(peere[a]);
          }
        }
      }
      storage[i] = createImageNode(storageNodes[i], !inZone);
      ovmap.put(storageNodes[i].getOid(), storage[i]);
    }

    // Create edges
    for (int i = 0; i < switchNodes.length; i++) {
      // Edges are only started from switches; host and storage edges come from the switch side.
      ImageNode node = (ImageNode)ovmap.get(switchNodes[i].getOid());
      if (node == null)
        continue;

      // gray the edges of a port that is not in the zone
      TSTopologyNode[] peers = switchNodes[i].getChildren();
      if (peers != null) {
        	for (int n = 0; n < peers.length; n++) {
        	// Grayness is decided per switch port, so a switch can show some grayed and some
        	// normal edges.
        	boolean grayed = !(zone == null || zone.contains(peers[n]));
	          TSTopologyNode[] peero = graph.getPeers(peers[n]);
	          for (int a = 0; a < peero.length; a++) {
	            TSTopologyNode vertice = peero[a].getImmediateParent();
	            if (vertice == null)
	              continue;
	
	            if ("com.sun.netstorage.mgmt.component.model.domain.HBA".equals(
	                vertice.getType())) {
	              // Host ports hang under an HBA, so edges are attached to the host two levels up.
	              vertice = vertice.getImmediateParent();
	              if (vertice == null)
	                continue;
	            }
	
	            String status = (String)peero[a].getProperty("Status");
	
	            ImageNode node2 = (ImageNode)ovmap.get(vertice.getOid());
	            if (node2 == null) {
	              continue;
	            }
	            if ("com.sun.netstorage.mgmt.component.model.domain.Switch".equals(
	                vertice.getType())) {
	              // Switch-to-switch links are seen from both switches; only the one whose name
	              // sorts first draws it.
	              if (node.getText().compareTo(node2.getText()) > 0) {
	                continue;
	              }
	            }
	
	            new ImageEdge(node, node2, getEdgeImage(status, grayed), getEdgeColor(
	                status), grayed);
	          }
        }
      }
    }
    return (new ImageGraph(hosts, switches, storage));
  }

  /**
   * createImageNode creates an <CODE>ImageNode</CODE> for insertion into a
   * <CODE>TopologyRenderer</CODE> before the image is rendered.
   *
   * @param  node  the <CODE>TSTopologyNode</CODE> that represents this node in
   *               topology
   * @param  grayed  set to <CODE>true</CODE>. This node is rendered in shades
   * 			         of gray.
   *
   * @return  the <CODE>ImageNode</CODE>
   */
  private ImageNode createImageNode(TSTopologyNode node, boolean grayed) {
    String status = (String)node.getProperty("Status");
    String name = (String)node.getProperty("Name");
    String type = node.getType();

    String pageURI = null;
    String alt = null;

    if ("com.sun.netstorage.mgmt.component.model.domain.StorageHost"
        .equals(type)) {
      pageURI = NSMPages.getPageURL(NSMPages.HOST_DETAILS_PAGE);
      alt = Localization.getString(BUNDLE, "hostLinkText", name);
    } else if ("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem"
        .equals(type)) {
      pageURI = NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE);
      alt = Localization.getString(BUNDLE, "storageLinkText", name);
    } else if ("com.sun.netstorage.mgmt.component.model.domain.Switch"
        .equals(type)) {
      pageURI = NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE);
      alt = Localization.getString(BUNDLE, "switchLinkText", name);
    }
    String link = pageURI == null ? null : HTMLTags.modifyURLParameter(pageURI,
        "id", node.getOid());

    return (new ImageNode(getNodeImage(type, status, grayed), name, alt, link,
        grayed));
  }

  /**
   * @param  hostNode  the host at the start of the paths
   * @param  storageNode  the storage at the end of the paths
   * @param  paths  the paths between host and storage
   *
   * @return  the paths graph
   */
  public ImageGraph getPathsGraph(
      TSTopologyNode hostNode,
      TSTopologyNode storageNode,
      TSTopologyNode[][] paths) {
    String name = (String)hostNode.getProperty("Name");

    // Create host
    ImageNode host = new ImageNode(
        getNodeImage(hostNode.getType(),
            (String)hostNode.getProperty("Status"), false), name,
        Localization.getString(BUNDLE, "hostLinkText", name),
        HTMLTags.modifyURLParameter(
            NSMPages.getPageURL(NSMPages.HOST_DETAILS_PAGE), "id",
            hostNode.getOid()), false);

    // Create storage
    name = (String)storageNode.getProperty("Name");
    ImageNode storage = new ImageNode(
        getNodeImage(storageNode.getType(), (String)storageNode.getProperty(
        "Status"), false), name,
        Localization.getString(BUNDLE, "storageLinkText", name),
        HTMLTags.modifyURLParameter(
            NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE), "id",
            storageNode.getOid()), false);

    // Loop over paths
    Map map = new HashMap();
    for (int i = 0; i < paths.length; i++) {
      ImageNode prev = host;

      // Loop over path
      for (int j = 0; j < paths[i].length; j++) {
        TSTopologyNode node = paths[i][j];
        String type = node.getType();
        if ("com.sun.netstorage.mgmt.component.model.domain.Switch".equals(type)) {
          ImageNode switchNode = (ImageNode)map.get(node.getOid());
          if (switchNode == null) {
            String status = (String)node.getProperty("Status");
            name = (String)node.getProperty("Name");

            switchNode = new ImageNode(getNodeImage(type, status, false),
                name, Localization.getString(BUNDLE, "switchLinkText", name),
                HTMLTags.modifyURLParameter(
                    NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE), "id",
                    node.getOid()), false);
            map.put(node.getOid(), switchNode);
          }

          // Edges run from each switch back to the previous node; switches shared by several paths
          // are created once through the map so the graph joins at them.
          new ImageEdge(switchNode, prev, getEdgeImage("", false),
              getEdgeColor(""), false);
          prev = switchNode;
        }
      }
      // A path with no switches links the host straight to the storage.
      new ImageEdge(prev, storage, getEdgeImage("", false), getEdgeColor(""),
          false);
    }

    // Collect the nodes
    ImageNode[] hosts = new ImageNode[] {
      host
    };
    ImageNode[] storages = new ImageNode[] {
      storage
    };
    ImageNode[] switches = (ImageNode[])(map.values()).toArray(new ImageNode[map
        .size()]);

    return (new ImageGraph(hosts, switches, storages));
  }

  /**
   * @param  topology  the SAN topology to search
   * @param  hostNode  the host at the start of the paths
   * @param  storageNode  the storage at the end of the paths
   * @param  zoneName  zone of interest - may be <code>null</code> if both the
   *         host node and the storage node are in the same zone
   * @param  fabrics  set to collect the fabrics in which a path joins the host
   *         and the storage, whose edges are drawn - will be emptied at start
   *
   * @return  the paths graph
   */
  public ImageGraph getPathsGraph(
      SanTopology topology,
      TSTopologyNode hostNode,
      TSTopologyNode storageNode,
      String zoneName,
      Set fabrics) {
    // Caller's set is emptied first so it holds only fabrics with at least one drawn edge.
    fabrics.clear();

    //
    // Set up hosts and storage nodes
    // ------------------------------
    Map ovmap = new HashMap();
    ovmap.put(hostNode, createImageNode(hostNode, false));
    ovmap.put(storageNode, createImageNode(storageNode, false));

    Map nmap = new HashMap();
    TSTopologyNode[] hbas = hostNode.getChildren();
    for (int n = 0; n < hbas.length; n++) {
      TSTopologyNode[] ports = hbas[n].getChildren();
      for (int p = 0; p < ports.length; p++) {
        nmap.put(ports[p], hostNode);
      }
    }
    TSTopologyNode[] ports = storageNode.getChildren();
    for (int p = 0; p < ports.length; p++) {
      nmap.put(ports[p], storageNode);
    }

    //
    // Create the edges between nodes
    // ------------------------------
    FabricTopology[] fabs = topology.getFabrics();
    for (int fn = 0; fn < fabs.length; fn++) {
      Topology zone = null;
      if (zoneName != null)
       try {
         zone = fabs[fn].getZone(zoneName);
       } catch (TopologyElementNotFoundException e) {
         // just don't highlight the zone
         zone = null;
       }
      boolean created = false;
      TopologyGraph graph = fabs[fn].getPhysicalTopology();
      // A fabric that no path crosses from the host to the storage (as nsmutil paths finds them)
      // is neither drawn nor collected, though one of them attaches to it.
      if (new TopologyCommand().getPathsBetween(graph, hostNode, storageNode).length == 0)
        continue;
      // A fresh copy per fabric so the walk starts again from the host and storage ports in every
      // fabric.
      Map rmap = new HashMap(nmap);
      Set nodes = rmap.keySet();
      // nodes is a live view of rmap's keys, so removing and adding entries in the loop changes
      // what it iterates.
      while (!nodes.isEmpty()) {
        TSTopologyNode port = (TSTopologyNode)nodes.iterator().next();
        TSTopologyNode vertice = (TSTopologyNode)rmap.remove(port);
        ImageNode node1 = (ImageNode)ovmap.get(vertice);

        // find all ports on switch starting with port
        if (!graph.contains(port))
          continue;
        TSTopologyNode[] peersp = graph.getPeers(port);
        for (int i = 0; i < peersp.length; i++) {
          if (!"com.sun.netstorage.mgmt.component.model.domain.SwitchPort"
              .equals(
              peersp[i].getType()))
            continue;

          TSTopologyNode nvert = peersp[i].getImmediateParent();
          if (nvert != null) {
            // With a zone name but no such zone in this fabric, every edge is grayed.
            boolean ingrp = !(zoneName != null && (zone == null || !zone.contains(
                peersp[i])));

            ImageNode node2 =(ImageNode)ovmap.get(nvert);
            if (node2 == null) {
              boolean inZone = false;
              TSTopologyNode[] peersn = nvert.getChildren();
              for (int n = 0; n < peersn.length; n++) {
                // Adding the new switch's ports to rmap makes the loop walk outward across
                // switch-to-switch links; each switch enters ovmap once, so its ports are queued
                // only once.
                rmap.put(peersn[n], nvert);
                if (!inZone)
                  inZone = !(zoneName != null && (zone == null || !zone.contains(
                      peersn[n])));
              }
              node2 = createImageNode(nvert, !inZone);
              ovmap.put(nvert, node2);
            }

            if ("com.sun.netstorage.mgmt.component.model.domain.Switch"
                .equals(vertice.getType())) {
              // When both ends are switches, only the edge from the name that sorts first is
              // drawn, so a link seen from both sides appears once.
              if (node1.getText().compareTo(node2.getText()) > 0) {
                // only render edges from left to right for switch nodes
                continue;
              }
            }
            String status = (String)port.getProperty("Status");
            new ImageEdge(node1, node2, getEdgeImage(status, !ingrp),
                getEdgeColor(status), !ingrp);
            created = true;
          }
        }
      }
      if (created)
        fabrics.add(fabs[fn]);
    }
    // Host and storage are removed so the remaining map values are only switches.
    ImageNode node0 = (ImageNode)ovmap.remove(hostNode);
    ImageNode node1 = (ImageNode)ovmap.remove(storageNode);
    ImageNode next = node0;
    while (next != null) {
      ImageEdge[] edges = next.getEdges();
      boolean grayed = true;
      for (int i = 0; grayed && i < edges.length; i++) {
        grayed = edges[i].isGrayed();
      }
      next.setGrayed(grayed);

      // Visits exactly the host then the storage node; each is grayed only when every one of its
      // edges is grayed, and a node with no edges stays grayed.
      next = next == node0 ? node1 : null;
    }

    return (new ImageGraph(new ImageNode[] { node0 },
                           (ImageNode[])(ovmap.values()).toArray(new ImageNode[ovmap.size()]),
                           new ImageNode[] { node1 }));
  }

  /**
   * @param  status  a <CODE>String</CODE> containing the status of the edge
   *                 according to HTMLTags
   * @param  grayed  <CODE>true</CODE> for a gray image
   *
   * @return  a possibly cached <CODE>Image</CODE> of the status
   */
  public Image getEdgeImage(String status, boolean grayed) {
    Image image = getNodeImage("edge", status, grayed);
    // The generic image is compared by identity; an edge with no configured image returns null
    // instead of the gray placeholder box.
    return (image == getGenericDeviceImage() ? null : image);
  }

  /**
   * @param  status  a <CODE>String</CODE> containing the status of the edge
   *                 according to HTMLTags
   *
   * @return  the <CODE>Color</CODE> of the edge
   */
  public Color getEdgeColor(String status) {
    String type = HTMLTags.statusToAlarm(status);
    StringBuffer symbol = new StringBuffer("edge");
    if (type.length() > 0) {
      symbol.append('.');
      symbol.append(type.toLowerCase());
    }
    symbol.append(".color");

    int rgb = 0;
    try {
      // The bundle value is read as hex without a prefix, for example "ff0000" gives red.
      rgb = Integer.parseInt(Localization.getString(BUNDLE, symbol.toString()),
          16);
    } catch (Exception e) {
      // NO OP - let 0 work
    }
    // A zero value, a missing key or an unparsable hex string all yield black, so a configured
    // color of 000000 also falls back to black.
    return (rgb == 0 ? Color.black : new Color(rgb));
  }

  /**
   * @param  type  the type for which to obtain an image, or <CODE>null</CODE>
   *               to return the generic device image
   * @param  status  a <CODE>String</CODE> containing the status of the node
   *                 according to HTMLTags
   * @param  grayed  <CODE>true</CODE> for a gray image
   *
   * @return  a possibly cached <CODE>Image</CODE> representing the node type
   */
  public Image getNodeImage(String type, String status, boolean grayed) {
    if (type == null)
      return (getGenericDeviceImage());

    // Only keep track of the major statuses
    String alarm = HTMLTags.statusToAlarm(status);

    StringBuffer symbol = new StringBuffer();
    // Only the simple class name is kept, so "com.sun...domain.Switch" with status critical and
    // grayed becomes "Switch.critical.gray".
    symbol.append(type.substring(type.lastIndexOf('.') + 1));
    if (alarm.length() > 0) {
      symbol.append('.');
      symbol.append(alarm.toLowerCase());
    }
    if (grayed) {
      symbol.append(".gray");
    }
    String locSymbol = symbol.toString();

    symbol.append('.');
    // The locale suffix is used only in the cache key, while the bundle lookup uses locSymbol, so
    // each locale gets its own cached copy of the image.
    symbol.append(Locale.getDefault().toString());
    String locKey = symbol.toString();

    Image image = (Image)nodeImageCache.get(locKey);
    if (image == null) {
      image = loadImage(locSymbol);
      // A null from loadImage is also cached, so a missing image is looked up only once per key;
      // since get then returns null again, the load is actually retried on every call.
      nodeImageCache.put(locKey, image);
    }

    return (image != null ? image : getGenericDeviceImage());
  }

  /**
   * @param  symbol  the localization key of the resource path
   *
   * @return  the <CODE>Image</CODE> or <CODE>null</CODE>
   */
  public Image loadImage(String symbol) {
    String path = Localization.getString(BUNDLE, symbol);
    // Localization.getString is compared by reference; a missing key is expected to return the
    // same key object, which signals that no image path is configured for this symbol.
    if (path == symbol)
      return (null);

    // Read image
    Image image = null;
    try {
      InputStream in = servletContext.getResourceAsStream(path);
      if (in != null) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] junk = new byte[4096];
        for (int len = in.read(junk); len != -1; len = in.read(junk)) {
          out.write(junk, 0, len);
        }
        in.close();
        out.close();

        // Create image from bytes
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        image = toolkit.createImage(out.toByteArray());

        // Wait for image load
        if (!toolkit.prepareImage(image, -1, -1, null)) {
          synchronized (this) {
            long maxWait = System.currentTimeMillis() + MAX_IMAGE_LOAD_WAIT;
            long waits = 16;
            // Backoff doubles each pass, 16, 32, 64, 128 ms and so on, but the loop stops once
            // MAX_IMAGE_LOAD_WAIT (500 ms) has passed, so a slow image may be returned only partly
            // loaded.
            while (!toolkit.prepareImage(image, -1, -1, null)) {
              if (System.currentTimeMillis() >= maxWait) {
                break;
              }
              try {
                // wait() here is only a timed sleep on this object; nothing notifies it, and
                // holding the monitor serializes concurrent image loads.
                wait(waits);
              } catch (InterruptedException e) {
                // NO OP
              } catch (IllegalMonitorStateException e) {
                break;
              }
              waits *= 2;
            }
          }
        }
      }
    } catch (IOException e) {
      image = null;
    }

    return (image);
  }

  /**
   * The <CODE>BackgroundRenderer</CODE> class
   */
  private class BackgroundRenderer implements Runnable {
    private List queue = new ArrayList();

    public synchronized void renderImage(TopologyRenderer renderer) {
      queue.add(renderer);
      notifyAll();
    }

    /**
     * The whole loop holds this renderer's monitor; wait() releases it so renderImage can enqueue,
     * and rendering runs with the lock held, so callers of renderImage block until the current
     * render finishes.
     */
    public synchronized void run() {
      for (; ;) {
        if (queue.size() > 0) {
          // It doesn't matter what method is used, just that we
          // trigger the internal canonical rendering/caching
          TopologyRenderer renderer = (TopologyRenderer)queue.remove(0);
          // The return value is discarded; the call is made only to force the renderer to produce
          // and keep its image before a page asks for it.
          renderer.getImageBytes();

        } else {
          try {
            wait();
          } catch (InterruptedException e) {
            // NO OP
          }
        }
      }
    }

  }

  /**
   * The <CODE>CacheReaper</CODE> class
   */
  private class CacheReaper implements Runnable {
    // CONSTANTS
    private static final long REAP_INTERVAL = 60000L;

    /**
     * Entries survive at least two reap intervals, so an id cached just after a sweep lives about
     * 120 to 180 seconds before removal.
     */
    private static final long STALE_DURATION = REAP_INTERVAL * 2;

    public synchronized void run() {
      for (; ;) {
        // The deadline is fixed before waiting so that spurious or interrupted wakeups only
        // shorten the wait and never skip or stretch the 60 second interval.
        long reap = System.currentTimeMillis() + REAP_INTERVAL;
        long wait = reap - System.currentTimeMillis();
        while (wait > 0) {
          try {
            wait(wait);
          } catch (InterruptedException e) {
            // NO OP
          }
          wait = reap - System.currentTimeMillis();
        }

        String stale = Long.toString(System.currentTimeMillis()
            - STALE_DURATION);
        // Cache ids are compared as strings against a millisecond timestamp, so this only ages out
        // ids that are decimal timestamps of the same digit count; any id sorting below the cutoff
        // string is removed whatever its form.
        synchronized (topoImageCache) {
          for (Iterator iter = topoImageCache.keySet().iterator(); iter.hasNext(); ) {
            String cid = (String)iter.next();
            if (stale.compareTo(cid) > 0)
              iter.remove();
          }
        }
      }
    }

  }

  // CONTEXT
  private final ServletContext servletContext;

  // RUNTIME FIELDS
  private final Map nodeImageCache = Collections.synchronizedMap(new HashMap());

  /**
   * Reached from request threads and the reaper thread, guarded by the map's own lock.
   */
  private final Map topoImageCache = Collections.synchronizedMap(new HashMap());

  private final BackgroundRenderer bgRenderer = new BackgroundRenderer();

}
