-- The asset tables that 069's persistence (component/model/engine) reads for the nsmui servlets
-- and nsmutil: one table a domain class (its getTableName), one column a field it reads.
CREATE TABLE StorageHost (key varchar(64) PRIMARY KEY, hostname varchar(256), os varchar(64),
    platform varchar(64), hostclusterkey varchar(64), removable boolean DEFAULT false);
CREATE TABLE Switch (key varchar(64) PRIMARY KEY, name varchar(256), wwn varchar(64),
    vendor varchar(64), model varchar(64), firmwarerev varchar(64), ipaddr varchar(64),
    domainid varchar(16), status varchar(32), fabrickey varchar(64), removable boolean DEFAULT false);
CREATE TABLE StorageSubSystem (key varchar(64) PRIMARY KEY, name varchar(256), vendor varchar(64),
    model varchar(64), firmwarerev varchar(64), devicestate varchar(32), status varchar(32),
    subsystemclusterkey varchar(64), removable boolean DEFAULT false);
CREATE TABLE HBA (key varchar(64) PRIMARY KEY, storagehostkey varchar(64), path varchar(256),
    controllernum varchar(16), vendor varchar(64), model varchar(64), firmwarerev varchar(64),
    status varchar(32), removable boolean DEFAULT false);
-- the LUNs of a storage device (069 Volume, a LogicalDevice)
CREATE TABLE Volume (key varchar(64) PRIMARY KEY, deviceid varchar(64), storagesubsystemkey varchar(64),
    capacity double precision);
-- a host's OS device path to a LUN (069 DeviceOSNode; lunid holds the LUN number in its top 16 bits)
CREATE TABLE DeviceOSNode (key varchar(64) PRIMARY KEY, path varchar(256), storagehostkey varchar(64),
    logicaldevicekey varchar(64), compositeosnodekey varchar(64), nxportkey varchar(64), lunid varchar(32));
CREATE TABLE Annotation (text varchar(1024), storagehostkey varchar(64), hbakey varchar(64),
    switchkey varchar(64), storagesubsystemkey varchar(64), ipaddr varchar(64));
-- the users of nsmui and their roles (Admin, Operator, Guest), the settings of its pages
CREATE TABLE UserPO (auser varchar(64) PRIMARY KEY, role varchar(16));
CREATE TABLE GUIAttribute (akey varchar(256) PRIMARY KEY, value varchar(1024));
-- the topology (069 TopoPersistenceManager, read by the topology service 119)
CREATE TABLE Fabric (key varchar(64) PRIMARY KEY, name varchar(256));
CREATE TABLE Zone (key varchar(64) PRIMARY KEY, name varchar(256), enforcement varchar(32),
    fabrickey varchar(64));
CREATE TABLE HostCluster (key varchar(64) PRIMARY KEY, name varchar(256));
CREATE TABLE SubSystemCluster (key varchar(64) PRIMARY KEY, name varchar(256));
CREATE TABLE Port (key varchar(64) PRIMARY KEY, wwn varchar(64), state varchar(32),
    gbictype varchar(32), zonekey varchar(64)[], removable boolean DEFAULT false);
CREATE TABLE SwitchPort (porttype varchar(16), number integer, switchkey varchar(64)) INHERITS (Port);
CREATE TABLE NxPort (addressidentifier varchar(16), porttype varchar(16), nodewwn varchar(64),
    hbakey varchar(64), storagesubsystemkey varchar(64), logicaldevicekey varchar(64)) INHERITS (Port);
CREATE TABLE AttachedPort (portkey varchar(64), attachedportkey varchar(64),
    removable boolean DEFAULT false, lastUpdate timestamp);
-- the topology's version, raised by each change: each process that draws the topology (069
-- TopoPersistenceManager) notes the version it draws (topologyRendered) and draws anew when the
-- version now (isTopologyChanged) is another
CREATE TABLE TopologyState (version integer NOT NULL);
INSERT INTO TopologyState VALUES (1);
CREATE FUNCTION isTopologyChanged() RETURNS integer AS 'SELECT version FROM TopologyState' LANGUAGE sql;
CREATE FUNCTION topologyRendered() RETURNS integer AS 'SELECT version FROM TopologyState' LANGUAGE sql;
-- an asset removed from the lists (069 HostAsset, HBAAsset, SwitchAsset, StorageAsset .delete), with
-- its ports, their attachments and what names it
CREATE FUNCTION HBA_remove(varchar) RETURNS void AS $$
    DELETE FROM AttachedPort WHERE portkey IN (SELECT key FROM NxPort WHERE hbakey = $1)
        OR attachedportkey IN (SELECT key FROM NxPort WHERE hbakey = $1);
    DELETE FROM NxPort WHERE hbakey = $1;
    DELETE FROM Annotation WHERE hbakey = $1;
    DELETE FROM HBA WHERE key = $1;
    UPDATE TopologyState SET version = version + 1;
$$ LANGUAGE sql;
CREATE FUNCTION StorageHost_remove(varchar) RETURNS void AS $$
    SELECT HBA_remove(key) FROM HBA WHERE storagehostkey = $1;
    DELETE FROM DeviceOSNode WHERE storagehostkey = $1;
    DELETE FROM Annotation WHERE storagehostkey = $1;
    DELETE FROM StorageHost WHERE key = $1;
    UPDATE TopologyState SET version = version + 1;
$$ LANGUAGE sql;
CREATE FUNCTION Switch_remove(varchar) RETURNS void AS $$
    DELETE FROM AttachedPort WHERE portkey IN (SELECT key FROM SwitchPort WHERE switchkey = $1)
        OR attachedportkey IN (SELECT key FROM SwitchPort WHERE switchkey = $1);
    DELETE FROM SwitchPort WHERE switchkey = $1;
    DELETE FROM Annotation WHERE switchkey = $1;
    DELETE FROM Switch WHERE key = $1;
    UPDATE TopologyState SET version = version + 1;
$$ LANGUAGE sql;
CREATE FUNCTION StorageSubSystem_remove(varchar) RETURNS void AS $$
    DELETE FROM AttachedPort WHERE portkey IN (SELECT key FROM NxPort WHERE storagesubsystemkey = $1)
        OR attachedportkey IN (SELECT key FROM NxPort WHERE storagesubsystemkey = $1);
    DELETE FROM NxPort WHERE storagesubsystemkey = $1;
    DELETE FROM DeviceOSNode WHERE logicaldevicekey IN (SELECT key FROM Volume WHERE storagesubsystemkey = $1);
    DELETE FROM Volume WHERE storagesubsystemkey = $1;
    DELETE FROM Annotation WHERE storagesubsystemkey = $1;
    DELETE FROM StorageSubSystem WHERE key = $1;
    UPDATE TopologyState SET version = version + 1;
$$ LANGUAGE sql;
-- the sessions of the NSM discovery (069 CIMPersistenceManager begin_discovery/end_discovery); the
-- end of the last COMPLETED one is the assets' update date (GuiPersistenceManager.getRefreshDate)
CREATE TABLE DiscoveryTimestamp (key serial PRIMARY KEY, starttimestamp timestamp NOT NULL,
    endtimestamp timestamp, status varchar(16));
CREATE FUNCTION begin_discovery() RETURNS integer AS $$
    INSERT INTO DiscoveryTimestamp (starttimestamp) VALUES (now()) RETURNING key;
$$ LANGUAGE sql;
CREATE FUNCTION end_discovery(integer, varchar) RETURNS void AS $$
    UPDATE DiscoveryTimestamp SET endtimestamp = now(), status = $2 WHERE key = $1;
$$ LANGUAGE sql;
-- after a completed discovery the views derived from the tables (here the topology) are read anew
CREATE FUNCTION refresh_virtualtables() RETURNS void AS $$
    UPDATE TopologyState SET version = version + 1;
$$ LANGUAGE sql;
