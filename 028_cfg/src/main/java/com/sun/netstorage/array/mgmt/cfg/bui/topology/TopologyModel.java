package com.sun.netstorage.array.mgmt.cfg.bui.topology;

import com.sun.web.ui.model.CCActionTableModel;

/**
 * This class contains GUI implementation for
 * Topology Page Table
 */
public final class TopologyModel extends CCActionTableModel {}
