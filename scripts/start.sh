#!/usr/bin/env bash
# Starts the app in its host (Robolectric): boots the Application, starts the launcher activity
# (or the activity named as the first argument, with an optional action and data URI), writes a
# PNG of the screen and prints its path and the texts on screen. LAUNCH_TAPS="Accept,Allow" taps
# those buttons next, as a user does on a first start (Allow answers the permission request).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=NoSuchTest -Dsurefire.failIfNoSpecifiedTests=false
bash scripts/offline.sh mvn -B -o -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlaunch.activity="${1:-}" -Dlaunch.action="${2:-}" -Dlaunch.data="${3:-}" -Dlaunch.taps="${LAUNCH_TAPS:-}" \
  -DtrimStackTrace=false
