#!/bin/sh
# Called by Maven (exec-maven-plugin, generate-sources) from the project root.
# 1. unzips every AAR that maven-dependency-plugin copied to target/aars/ into target/aars/<name>/ and merges
#    its classes.jar (and libs/*.jar) into target/classes, so javac, kotlinc and surefire see them;
# 2. rewrites the aapt2-only idioms in the AARs' res/ that Debian's aapt 1 rejects;
# 3. runs aapt 1 (framework: Debian's API 29 framework-res.apk) on src/main/res + every AAR's res/ ->
#    R.java for the app and every library package (target/generated-sources/r) and target/app.ap_ for Robolectric.
set -e
T=target
S=""; P=""
mkdir -p $T/classes $T/generated-sources/r
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then   # aapt2 shorthand <id name="x"/>; format= on a redeclared android: attr
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      # forward references to ids declared later in the same layout (material)
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
for p in "$@"; do P="$P:$p"; done   # extra R packages named on the command line
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/app.ap_
