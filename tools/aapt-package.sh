#!/usr/bin/env bash
# Resource step of the Maven build: Debian's aapt compiles src/main/res with the res/ of every unpacked AAR into
# target/resources.ap_ (the apk Robolectric loads) and writes R.java for the app and for each library package.
set -euo pipefail
target=$1
res_args=(-S src/main/res)
# The app's assets (config.properties) go into the apk too: Robolectric reads assets from it.
if [ -d src/main/assets ]; then res_args+=(-A src/main/assets); fi
packages=()
for aar in "$target"/aars/*/; do
    if [ -d "$aar/res" ]; then res_args+=(-S "$aar/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
