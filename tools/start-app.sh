#!/usr/bin/env bash
# Starts the replacement servers, runs the app under Robolectric from its launcher screen (host/AppLauncher), then stops the servers.
# Screens' text goes to the console, their pictures to target/screens. Needs Debian's aapt and android-framework-res, as the build does.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt > /dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq
    apt-get install -y -qq aapt android-framework-res > /dev/null
fi
trap 'stubs/server/stop.sh' EXIT
stubs/server/start.sh
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
