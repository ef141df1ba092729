#!/usr/bin/env bash
# Opens the AAR libraries that Maven copied into target/aars and links the app's resources with
# Debian's aapt (v1): the AARs' classes go to target/classes (test-only AARs to target/test-classes),
# R.java for the app and every library goes to target/generated-sources/r, and the linked resources
# to target/resources.ap_, which Robolectric loads (src/test/resources/.../test_config.properties).
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Puts an AAR's classes (classes.jar and libs/*.jar) into the given class folder.
add_classes() {
  local dir=$1 out=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$out"
  done
  rm -rf "$out/module-info.class" "$out/META-INF/versions"
}

res_dirs=()
packages=()
for aar in "$target"/aars/app/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -qo "$aar" -d "$dir"
  add_classes "$dir" "$target/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Forms that only aapt2 reads, rewritten for aapt v1.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name=\("[^"]*"\)\s*/>#<item type="id" name=\1/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$dir/res")
  fi
done

# Test-only AARs (androidx.test and the like): their classes go beside the tests.
for aar in "$target"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$target/aars/app/$name.aar" ] && continue
  unzip -qo "$aar" -d "$unpacked/test-$name"
  add_classes "$unpacked/test-$name" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_dirs[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/resources.ap_"
