#!/bin/bash
# Unpacks each AAR that Maven copied (its classes beside the app's, androidx.test's for the tests alone),
# then runs Debian's aapt over the app's res/ and every AAR's res/: R.java for the app, com.talnotor.mvp,
# com.pridelia.pridelia and each AAR's package, and the resources file Robolectric reads.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/classes target/test-aar-classes
res=() pkgs=(com.talnotor.mvp com.pridelia.pridelia)
for f in target/aars/*.aar; do
  d="${f%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    dest=target/classes
    case "$d" in *androidx.test*) dest=target/test-aar-classes;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
  fi
  case "$d" in *androidx.test*) continue;; esac
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J "$out" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
