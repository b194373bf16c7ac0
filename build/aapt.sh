#!/bin/bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path (those
# of test scope alone, Robolectric's, on the test class path) and links the app's resources with
# theirs through Debian's aapt: the R classes into target/generated-sources/r, the resource
# package that Robolectric loads into target/resources.ap_.
set -euo pipefail
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=()
pkgs=()
for a in $T/aars/test/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=$T/classes
  [ -f "$T/aars/main/$(basename "$a")" ] || out=$T/test-classes
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  fi
  if [ -d "$d/res" ]; then
    # This aapt takes ids only as <item type="id" .../>.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
