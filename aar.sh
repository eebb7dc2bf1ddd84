#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin): unpacks the AARs copied to target/aar, main ones into
# target/classes and test ones into target/test-classes, then links the app's resources with theirs
# through aapt into target/app.apk (read by Robolectric) and the R classes.
set -euo pipefail
t=target
unpack() { # AAR folder, classes folder
  mkdir -p "$2"
  for a in "$t/aar/$1"/*.aar; do
    unzip -qo "$a" -d "${a%.aar}"
    for j in "${a%.aar}"/classes.jar "${a%.aar}"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2" || [ $? = 11 ]; fi
    done
  done
}
unpack main $t/classes
unpack test $t/test-classes
res=() pkgs=()
for d in $t/aar/main/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/r -F $t/app.apk --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
