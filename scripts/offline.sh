#!/usr/bin/env bash
# Runs a command in a private network namespace that has loopback alone (multicast routed on it)
# and whose /etc/hosts points the code's fixed host names at 127.0.0.1: nothing leaves this machine.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
exec unshare -n -m bash -c 'ip link set lo up; ip link set lo multicast on; ip route add 224.0.0.0/4 dev lo
mount --bind "$0/hosts" /etc/hosts; shift; exec "$@"' "$here" _ "$@"
