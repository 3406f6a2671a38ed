#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the support-library AARs that
# maven-dependency-plugin copied to target/aar/{main,test}, puts their classes on the class
# paths (target/classes, target/test-classes) and runs Debian's aapt to write every R.java
# and the resource file Robolectric reads. Skips aapt when nothing it reads has changed.
set -euo pipefail
base="$1"; name="$2"
t="$base/target"
for scope in main test; do
  case $scope in main) out="$t/classes" ;; test) out="$t/test-classes" ;; esac
  mkdir -p "$out"
  find "$t/aar/$scope" -name '*.aar' 2>/dev/null | while read -r aar; do
    dir="${aar%.aar}"
    [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$out" || [ $? = 11 ]; }  # 11: only META-INF inside
    done
    touch "$dir"
  done
done
res=(-S "$base/src/main/res")
pkgs=()
while read -r dir; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done < <(find "$t/aar/main" -name AndroidManifest.xml -printf '%h\n' | sort)
pkgs+=(com.lorvorio.httputil)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
stamp="$t/aapt.stamp"
if [ -f "$stamp" ] && [ -f "$t/$name.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" "$t/aar" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -A "$base/src/main/assets" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/$name.ap_"
touch "$stamp"
