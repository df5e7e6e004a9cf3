package com.sun.netstorage.mgmt.component.model.api.gui;
