#!/usr/bin/env bash
# Starts the network stand-in of stubs/ on 127.0.0.1:8090, then the application on http://localhost:8080/.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/network/NetworkStandIn.java 8090 &
standin=$!
trap 'kill $standin 2>/dev/null' EXIT
mvn -B jetty:run
