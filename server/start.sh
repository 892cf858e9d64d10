#!/bin/bash
# Installs and starts the app's backend on this machine: PostgreSQL 15 and Parse Server 9 on
# http://127.0.0.1:1337/parse, from an empty database each time, and leaves both running.
set -euo pipefail
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive

# stop a server left by an earlier run (its database connections would block DROP DATABASE)
if [ -f parse-server.pid ] && kill -0 "$(cat parse-server.pid)" 2>/dev/null; then
  kill "$(cat parse-server.pid)"; while kill -0 "$(cat parse-server.pid)" 2>/dev/null; do sleep 0.2; done
fi
(echo > /dev/tcp/127.0.0.1/1337) 2>/dev/null && { echo "port 1337 is already in use" >&2; exit 1; }

# PostgreSQL from Debian; apt doesn't start it, so start it here
command -v pg_ctlcluster >/dev/null && command -v curl >/dev/null || {
  apt-get update -qq; apt-get install -y -qq --no-install-recommends postgresql curl >/dev/null; }
pg_lsclusters -h | grep -q '^15 *main ' || pg_createcluster 15 main
pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
for i in $(seq 1 60); do pg_isready -q -h 127.0.0.1 -p 5432 && break; sleep 0.5; done
runuser -u postgres -- psql -q -v ON_ERROR_STOP=1 <<'SQL'
SET client_min_messages = warning;
DROP DATABASE IF EXISTS grapevine WITH (FORCE);
DROP ROLE IF EXISTS grapevine;
CREATE ROLE grapevine LOGIN PASSWORD 'grapevine';
CREATE DATABASE grapevine OWNER grapevine;
SQL

# Parse Server from npm, as package-lock.json pins it
[ -x node_modules/.bin/parse-server ] || npm ci --no-audit --no-fund --loglevel=error

# in the background; @parse/fs-files-adapter stores files in ./files
rm -rf files logs
nohup node_modules/.bin/parse-server config.json > parse-server.log 2>&1 < /dev/null &
echo $! > parse-server.pid
for i in $(seq 1 120); do
  if curl -fsS -o /dev/null http://127.0.0.1:1337/parse/health 2>/dev/null; then
    echo "parse-server ready (pid $(cat parse-server.pid))"; exit 0
  fi
  kill -0 "$(cat parse-server.pid)" 2>/dev/null || break
  sleep 0.5
done
echo "parse-server failed to start:" >&2; cat parse-server.log >&2; exit 1
