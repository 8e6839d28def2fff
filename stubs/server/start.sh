#!/usr/bin/env bash
# Starts the replacement servers (127.0.0.1: 8900 REST backend, 8901 S3, 8902 SmugMug, 8903 SNS) in the background.
# Builds stubs/server first if needed, waits until all four ports answer, writes the pid to stubs/server/target/servers.pid.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
target="$here/target"
jar="$target/replacement-servers.jar"
if [ -f "$target/servers.pid" ] && kill -0 "$(cat "$target/servers.pid")" 2>/dev/null; then
    echo "replacement servers already running (pid $(cat "$target/servers.pid"))"
    exit 0
fi
if [ ! -f "$jar" ] || [ -n "$(find "$here/src" "$here/pom.xml" -newer "$jar" -print -quit)" ]; then
    mvn -B -q -Dstyle.color=never -f "$here/pom.xml" package
fi
# The billing control is written only by tests; a fresh start always declines payments.
rm -f "$target/billing.control"
rm -rf "$target/s3-uploads"
java -jar "$jar" "$here/data" "$target" > "$target/servers.log" 2>&1 &
echo $! > "$target/servers.pid"
for port in 8900 8901 8902 8903; do
    for _ in $(seq 1 100); do
        if (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
            break
        fi
        if ! kill -0 "$(cat "$target/servers.pid")" 2>/dev/null; then
            echo "replacement servers failed to start:" >&2
            cat "$target/servers.log" >&2
            exit 1
        fi
        sleep 0.1
    done
done
echo "replacement servers running (pid $(cat "$target/servers.pid")), log: $target/servers.log"
