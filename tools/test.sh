#!/usr/bin/env bash
# Builds the app and runs its tests: makes the stand-in's certificate and hosts file, starts the
# back-end stand-in (stubs/server) on STANDIN_IP:443 as its own process, runs `mvn test`, stops it.
# usage: tools/test.sh [extra mvn args]     (STANDIN_IP defaults to 127.0.0.1)
set -euo pipefail
cd "$(dirname "$0")/.."
ip=${STANDIN_IP:-127.0.0.1} dir=build/standin
sh tools/standin-certs.sh "$dir" "$ip"
pid=
if [ -f stubs/server/StandIn.java ]; then
  rm -rf "$dir/classes" && javac -encoding UTF-8 -d "$dir/classes" stubs/server/*.java
  java -cp "$dir/classes" StandIn "$ip" 443 "$dir/server.p12" changeit stubs/server/seed.json > "$dir/standin.log" 2>&1 & pid=$!
  trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null || true' EXIT
  for i in $(seq 150); do (exec 3<>/dev/tcp/$ip/443) 2>/dev/null && break; sleep 0.2; done
fi
mvn -B test "$@"
