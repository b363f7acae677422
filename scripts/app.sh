#!/usr/bin/env bash
# Starts the app under Robolectric from the manifest's launcher; commands on stdin (README, "Start the app").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file="${HOSTS_FILE:-stubs/hosts}" \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.garvinor.SesionApp
