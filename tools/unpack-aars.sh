#!/usr/bin/env bash
# AAR step of the Maven build: unpacks each AAR of $1 into $2/<name>/ (res/, AndroidManifest.xml for aapt) and
# its classes.jar and libs/*.jar into the class folder $3, where javac, kotlinc and the tests find them.
set -euo pipefail
aars=$(cd "$1" && pwd)
mkdir -p "$2" "$3"
out=$(cd "$2" && pwd)
classes=$(cd "$3" && pwd)
for aar in "$aars"/*.aar; do
    dir="$out/$(basename "$aar" .aar)"
    marker="$classes/.unpacked-$(basename "$aar" .aar)"
    if [ -f "$marker" ] && [ "$dir" -nt "$aar" ]; then continue; fi
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # Forms of aapt2 that Debian's aapt (v1) refuses: a bare <id>, a format given again to an android: attr, and
    # an @id/ used in a layout before any @+id/ declares it.
    find "$dir" -path '*/res/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir" -path '*/res/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # META-INF keeps only the Kotlin module files, through which kotlinc finds top-level declarations.
        if [ -f "$lib" ]; then (cd "$classes" && jar xf "$lib" && if [ -d META-INF ]; then find META-INF -type f ! -name '*.kotlin_module' -delete; fi); fi
    done
    touch "$marker"
done
