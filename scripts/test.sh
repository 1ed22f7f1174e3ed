#!/usr/bin/env bash
# Builds the app and runs every test. Dependencies and plugins are fetched first; the tests then
# run offline inside scripts/offline.sh, so their traffic stays on this machine.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=NoSuchTest -Dsurefire.failIfNoSpecifiedTests=false
bash scripts/offline.sh mvn -B -o test "$@"
