#!/usr/bin/env bash
# Starts the stand-in PC server (stubs/pcserver/PcServer.java) on loopback.
# Usage: scripts/pcserver.sh FOLDER [USER [PASSWORD [PORT [NETWORK_FOLDER]]]]
# FOLDER is served as drive C: (NETWORK_FOLDER, if given, as network drive Z: behind a login);
# defaults: admin admin 8888 (transfer, thumbnail and HTTP ports follow: PORT+1..PORT+3).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/pcserver
mkdir -p "$out"
javac -nowarn -d "$out" stubs/pcserver/PcServer.java
exec java -Djava.awt.headless=true -cp "$out" pcserver.PcServer "$@"
