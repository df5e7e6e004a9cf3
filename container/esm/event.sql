-- Tables of the events (read by 084 EventPersistenceServiceImpl through the columns named in
-- EventPersistenceService.properties; written in the columns of 014 NSMEventHelper): each event,
-- with its event type (as EventLocalizationConstants names them), and the resolved details of its
-- subject; localization holds the localized texts of event types and flavors for sorting.
CREATE TABLE nsmevent (eventid VARCHAR(64) PRIMARY KEY, source VARCHAR(256), sourcesequencenumber BIGINT,
  sourcetime TIMESTAMP, type VARCHAR(256), topic VARCHAR(256), severity INTEGER, subject VARCHAR(1024),
  subjecttime BIGINT, payloadtype VARCHAR(64), payload TEXT, correlatedevents VARCHAR(64)[]);
CREATE TABLE nsmeventrelatedinfo (eventid VARCHAR(64) REFERENCES nsmevent, subjectdisplayname VARCHAR(256),
  subjectparentdisplayname VARCHAR(256), subjectflavor VARCHAR(64), subjectvendor VARCHAR(64),
  subjectmodel VARCHAR(64), subjectparentflavor VARCHAR(64), subjectparentvendor VARCHAR(64),
  subjectparentmodel VARCHAR(64), subjectparentuid VARCHAR(1024));
CREATE TABLE localization (key VARCHAR(64), value VARCHAR(256), resource VARCHAR(256), locale VARCHAR(16),
  seqnum INTEGER);
-- the texts of the event types (EventLocalizationConstants.EVENT_TYPES) and of the device and
-- component flavors, each its own name, for the locale that LocaleResolution resolves (the root
-- bundle's, ''); seqnum orders them by text
INSERT INTO localization SELECT k, k, 'com.sun.netstorage.mgmt.esm.logic.event.api.Event', '',
  row_number() OVER (ORDER BY k) FROM (VALUES
    ('Boot'), ('DeviceDiscovery'), ('DeviceRemoval'), ('AgentDiscovery'), ('HostDiscovery'),
    ('DiscoveryStatus'), ('QuiesceAction'), ('TopologyDiscovery'), ('TopologyAddition'),
    ('TopologyRemoval'), ('Audit'), ('Heartbeat'), ('StateChange'), ('DiagnosisStart'),
    ('DiagnosisEnd'), ('CommunicationStateChange'), ('ComponentAddition'), ('ComponentRemoval'),
    ('LogEntry'), ('FruAddition'), ('FruRemoval'), ('LogEntryAlert'), ('StateChangeAlert'),
    ('CommunicationStateChangeAlert'), ('AlarmCreation.stateChange'), ('AlarmDeletion.stateChange'),
    ('AlarmUpdate.stateChange'), ('AlarmCreation.comStateChange'), ('AlarmDeletion.comStateChange'),
    ('AlarmUpdate.comStateChange'), ('AlarmCreation.logEntry'), ('AlarmDeletion.logEntry'),
    ('AlarmUpdate.logEntry')) AS t (k);
INSERT INTO localization SELECT k, k, 'com.sun.netstorage.mgmt.esm.logic.identity.api.Localization', '',
  row_number() OVER (ORDER BY k) FROM (VALUES
    ('array'), ('switch'), ('host'), ('hba'), ('agent'), ('fru'), ('disk'), ('controller'), ('nic'),
    ('pcu'), ('powersupply'), ('port'), ('pool'), ('volume'), ('link')) AS f (k);
-- the statistics of the managed elements (012 StatisticsPersistenceImpl), whose rows older than ten
-- days the event store's daily clean-up deletes
CREATE TABLE Statistics (mseID INTEGER, timestamp TIMESTAMP, type INTEGER, oldValue VARCHAR(256),
  newValue VARCHAR(256), source VARCHAR(256), subject VARCHAR(1024), eventTopic VARCHAR(256),
  eventType VARCHAR(256), attrName VARCHAR(256), attrType VARCHAR(64));
