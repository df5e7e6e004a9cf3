package com.sun.netstorage.mgmt.data.databean.storedge.rm;

/* synthetic class */
