#!/bin/bash
# Puts the AARs' classes on the class path and compiles the app's resources with Debian's aapt into R classes
# and target/resources.ap_, then tells Robolectric where they are. Run by Maven (exec-maven-plugin).
set -e
BASE="$1"; OUT="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/classes" "$OUT/aar-x" "$OUT/generated-sources/r" "$OUT/test-classes/com/android/tools"
RES_ARGS=(); PKGS=()
for aar in "$OUT"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir="$OUT/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$OUT/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes" -x 'META-INF/*' 2>/dev/null || true; done
    touch "$dir/.done"
  fi
  # the test-only monitor AAR gives classes only
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA="com.pellaro.digitalcatalogue"
for p in "${PKGS[@]}"; do EXTRA="$EXTRA:$p"; done
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$EXTRA"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.pellaro.dcthukraloptics
PROPS
