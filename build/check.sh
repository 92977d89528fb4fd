#!/bin/bash
# Quick compile check outside Maven's target/classes (helpers run it side by side):
# regenerates R into a temp dir and runs javac over main code and stubs, printing every error.
# Needs one `mvn generate-sources` first. Usage: build/check.sh [grep-pattern-for-files]
cd "$(dirname "$0")/.."
tmp=$(mktemp -d)
aars=$(ls target/aars/*/classes.jar target/aars/*/libs/*.jar 2>/dev/null | grep -v androidx.test | tr '\n' ':')
res=(); pkgs=com.talnotor.mvp:com.pridelia.pridelia
for d in target/aars/*/; do case "$d" in *androidx.test*) continue;; esac; [ -d "$d/res" ] || continue
  res+=(-S "${d}res"); pkgs+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; done
mkdir -p $tmp/r $tmp/out
aapt package -f -m -J $tmp/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" 2>&1 | grep -v libpng
find src/main/java stubs/lib $tmp/r -name '*.java' > $tmp/files
excl=$(sed -n 's:.*<exclude>\(.*\)</exclude>.*:\1:p' pom.xml)
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d $tmp/out -cp "$(cat target/classpath.txt):$aars" @$tmp/files 2>&1 \
  | grep -E "${1:-.}" 
rm -rf $tmp
