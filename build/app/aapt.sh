#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app and for each library with
# resources (their classes need their own R), the resource APK, and the test_config.properties
# through which Robolectric finds the APK, the manifest and the assets.
set -e
ROOT="$(cd "$1" && pwd)"
OUT="${2:-$ROOT/target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/generated-sources/r" "$OUT/empty-sourcepath" "$OUT/test-classes/com/android/tools"
ASSETS="$ROOT/src/main/assets"
[ -d "$ASSETS" ] || { ASSETS="$OUT/assets"; mkdir -p "$ASSETS"; }

res=(-S "$ROOT/src/main/res")
packages=()
for lib in "$ROOT"/target/aar/*/; do
  [ -d "$lib/res" ] || continue
  case "$(basename "$lib")" in monitor|espresso-idling-resource) continue;; esac
  res+=(-S "$lib/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -A "$ASSETS" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.apk"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.apk
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
PROPS
