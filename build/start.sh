#!/bin/bash
# Starts the program: the cloud stand-in on loopback as its own process, then the app under
# Robolectric from the manifest's launcher activity (StartProgram in the tests), which prints what the
# first screen shows and saves a screenshot to target/start-screen.png.
set -e
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" cloud.CloudStandIn "$PORT" &
CLOUD=$!
trap 'kill $CLOUD' EXIT
mvn -B -q surefire:test -Dtest=StartProgram -Dargrace.cloud.url="http://127.0.0.1:$PORT/" \
    -Dargrace.weather.url="http://127.0.0.1:$PORT/s6/weather/now" -Dargrace.portal.url="http://127.0.0.1:$PORT/" \
    -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false
