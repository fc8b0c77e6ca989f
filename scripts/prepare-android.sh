#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt), makes R with
# Debian's aapt and writes the config Robolectric reads to find the app's manifest and resources.
# Run by Maven (generate-sources): prepare-android.sh <basedir> <build directory>
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars; unpacked=$out/aar; classes=$out/classes; gen=$out/generated-sources/r
rm -rf "$unpacked" "$gen"; mkdir -p "$unpacked" "$classes" "$gen" "$out/test-classes/com/android/tools"

res_args=(); packages=com.sollaro.library
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    tmp=$dir/jar; rm -rf "$tmp"; mkdir -p "$tmp"; unzip -q -o "$jar" -d "$tmp"
    # Kotlin module files name the top-level functions; keep them under a unique name, but drop
    # those written by Kotlin 2.x, which the 1.7 compiler can't read.
    for km in "$tmp"/META-INF/*.kotlin_module; do
      [ -f "$km" ] || continue
      major=$(od -An -tu1 -j7 -N1 "$km" | tr -d ' ')
      if [ "$major" -ge 2 ]; then rm "$km"; else mv "$km" "$tmp/META-INF/$name-$(basename "$km")"; fi
    done
    cp -r "$tmp"/. "$classes"/; rm -rf "$tmp"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt1 takes ids only as <item type="id">.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
rm -f "$classes"/META-INF/MANIFEST.MF

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I "$fw" -J "$gen" -F "$out/resources.ap_" --extra-packages "$packages"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.sollaro.insdownloader
PROPS
