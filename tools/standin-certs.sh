#!/bin/sh
# Makes the back-end stand-in's certificate, the tests' trust store and a JDK hosts file that maps every
# https/wss host the app's code names to this machine (IP, default 127.0.0.1).
# usage: standin-certs.sh OUT_DIR [IP]
set -eu
out=$1; ip=${2:-127.0.0.1}
cd "$(dirname "$0")/.."
names=$(grep -rhoE "(https|wss|http|ws)://[A-Za-z0-9.-]+" src/main/java | sed 's#^.*://##' | sort -u)
mkdir -p "$out"; rm -f "$out/server.p12" "$out/server.crt" "$out/truststore.p12" "$out/hosts"
san=$(printf 'dns:%s,' $names)dns:localhost
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
  -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias standin -file "$out/server.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
printf '127.0.0.1 localhost %s\n%s %s\n' "$(uname -n)" "$ip" "$(echo $names)" > "$out/hosts"
