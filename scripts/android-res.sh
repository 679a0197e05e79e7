#!/usr/bin/env bash
# Build step (called by maven-antrun in generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class paths and makes resources.ap_ and every R with aapt 1.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/aapt" "$T/src-app"

# The app's sources less the first-commit files that do not compile yet ($1: the pom's list)
mkdir -p "$T/src-app"; cp -r src/main/java/. "$T/src-app/"
(cd "$T/src-app" && rm -f ${1:-})
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

unpack() { # aar, classes dir -> prints the res dir and package when the aar has resources
  local aar=$1 out=$2 d
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects three forms that newer tools write
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+")[^>]*format="[^"]*"#\1#' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    echo "$d"
  fi
}

RES_ARGS=(); PKGS=()
for aar in "$T"/aar/main/*.aar; do
  d=$(unpack "$aar" "$T/classes")
  [ -n "$d" ] || continue
  RES_ARGS+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.lifecycle.viewmodel.savedstate ]; then PKGS+=("$pkg"); fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes" >/dev/null
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${RES_ARGS[@]}" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"}
