#!/bin/sh
# Backend stand-in (stubs/server): makes keystore.p12 (the server's key and self-signed
# certificate) and truststore.p12 (that certificate alone, trusted), for every name in hosts.
# Run once, and again when a name is added to hosts. Password of both: changeit.
set -e
cd "$(dirname "$0")"
SAN=$(sed 's/#.*//' hosts | awk '{for (i = 2; i <= NF; i++) print "dns:" $i}' | sort -u | paste -sd, -)
CER=$(mktemp)
rm -f keystore.p12 truststore.p12
keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 12000 \
    -dname "CN=backend stand-in" -ext "SAN=$SAN" -ext "EKU=serverAuth" \
    -keystore keystore.p12 -storetype PKCS12 -storepass changeit
keytool -exportcert -alias stand-in -keystore keystore.p12 -storepass changeit -file "$CER"
keytool -importcert -noprompt -alias stand-in -file "$CER" \
    -keystore truststore.p12 -storetype PKCS12 -storepass changeit
rm -f "$CER"
