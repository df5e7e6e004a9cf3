-- Tables of the alarm service (079 AlarmServiceImpl) in its PostgreSQL database (nsm1):
--   psql -h <ESM_DATABASE_HOST> -p <ESM_POSTGRESQL_PORT> -U <ESM_DATABASE_LOGIN> -d <ESM_DATABASE_NAME> -f alarmservice.sql

CREATE TABLE ESMAlarm (
    AlarmID             SERIAL PRIMARY KEY,
    Subject             VARCHAR(1024),
    Severity            INTEGER NOT NULL,
    State               INTEGER NOT NULL,
    SourceTime          TIMESTAMP,
    Note                VARCHAR(4000),
    ElementName         VARCHAR(1024),
    ElementModel        VARCHAR(1024),
    ElementVendor       VARCHAR(1024),
    AlarmType           VARCHAR(1024),
    AlarmTypeKey        VARCHAR(256),
    AlarmTypeBundle     VARCHAR(256),
    Description         VARCHAR(4000),
    DescriptionKey      VARCHAR(256),
    DescriptionBundle   VARCHAR(256),
    ProbableCause       VARCHAR(4000),
    ProbableCauseKey    VARCHAR(256),
    ProbableCauseBundle VARCHAR(256),
    ElementFlavor       VARCHAR(1024),
    ElementFlavorKey    VARCHAR(256),
    ElementFlavorBundle VARCHAR(256),
    ParentID            VARCHAR(1024),
    ParentDisplayName   VARCHAR(1024)
);

CREATE TABLE CorrelatedEvents (
    AlarmID INTEGER NOT NULL REFERENCES ESMAlarm (AlarmID),
    EventID VARCHAR(256) NOT NULL
);

CREATE TABLE AlarmEvents (
    AlarmID INTEGER NOT NULL REFERENCES ESMAlarm (AlarmID),
    EventID VARCHAR(256) NOT NULL
);

CREATE TABLE RecommendedActions (
    AlarmID      INTEGER NOT NULL REFERENCES ESMAlarm (AlarmID),
    Action       VARCHAR(4000),
    ActionKey    VARCHAR(256),
    ActionBundle VARCHAR(256)
);

CREATE TABLE AssociatedDevices (
    AlarmID  INTEGER NOT NULL REFERENCES ESMAlarm (AlarmID),
    DeviceID VARCHAR(1024) NOT NULL
);

-- Localized display values by which alarm lists are sorted (element flavor, alarm type).
CREATE TABLE LocalizeProps (
    ResBundle VARCHAR(256) NOT NULL,
    Key       VARCHAR(256) NOT NULL,
    Locale    VARCHAR(32) NOT NULL,
    Value     VARCHAR(1024),
    SeqNum    INTEGER,
    PRIMARY KEY (ResBundle, Key, Locale)
);
