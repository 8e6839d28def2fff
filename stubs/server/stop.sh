#!/usr/bin/env bash
# Stops the replacement servers started by stubs/server/start.sh (the pid in stubs/server/target/servers.pid).
set -euo pipefail
pidfile="$(cd "$(dirname "$0")" && pwd)/target/servers.pid"
if [ -f "$pidfile" ]; then
    pid="$(cat "$pidfile")"
    if kill -0 "$pid" 2>/dev/null; then
        kill "$pid"
        for _ in $(seq 1 50); do
            kill -0 "$pid" 2>/dev/null || break
            sleep 0.1
        done
    fi
    rm -f "$pidfile"
fi
