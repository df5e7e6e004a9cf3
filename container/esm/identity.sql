-- Tables of the identity resolver (087 IdentityResolverImpl, 076 TypeResolver and the
-- persistence helpers, whose inserts give the column order): each identifier of an element,
-- keyed by the element's DBID (fkoid), and the device type of each DBID.
CREATE TABLE identity (fkoid VARCHAR(64) NOT NULL, type VARCHAR(64) NOT NULL, value VARCHAR(512) NOT NULL);
CREATE INDEX identity_value ON identity (value, type);
CREATE INDEX identity_fkoid ON identity (fkoid);
CREATE TABLE type (dbid BIGINT NOT NULL, flavor VARCHAR(64), vendor VARCHAR(64), model VARCHAR(64));
