#!/bin/sh
# Build step that pom.xml runs before compiling: unpacks the AARs that dependency:copy-dependencies
# put in target/aar, puts their classes on the class path (target/classes), and runs aapt once over
# src/main/res and every AAR's res/. It writes R.java and target/resources.ap_, which Robolectric
# reads through src/test/resources/com/android/tools/test_config.properties.
set -e
top=$(pwd)
x=$top/target/aar-x
rm -rf "$x"
mkdir -p "$x" "$top/target/classes" "$top/target/generated-sources/r"
res="-S src/main/res"
pkgs=""
for aar in "$top"/target/aar/*.aar; do
    d=$x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$top/target/classes"; fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$top/target/generated-sources/r" -F "$top/target/resources.ap_" \
    --extra-packages "${pkgs#:}"
