#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, links the app's and
# the AARs' resources with aapt2 (R classes and target/resources.ap_), writes Robolectric's
# test_config.properties, and makes the server stand-in's key store.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/flat $T/generated-sources/r

flats=() pkgs=()
while read -r line; do
  aar=$(grep -o '/[^ ]*\.aar' <<<"$line") || continue
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  out=$T/classes; [[ $line == *:test:* ]] && out=$T/test-classes
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out"; done
  fi
  [[ $out == $T/test-classes ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/flat/$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/flat/$name.zip
    flats+=(-R $T/flat/$name.zip)
  fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done < $T/aars.txt

rm -f $T/flat/app.zip
aapt2 compile --dir src/main/res -o $T/flat/app.zip
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 link -I $FW --auto-add-overlay "${flats[@]}" -R $T/flat/app.zip --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --extra-packages "$extra" -o $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.velrivio.baseapp
EOF

# The server stand-in's key, also the trust store of the test and start JVM (see README).
[ -f $T/stub-server.p12 ] || keytool -genkeypair -keyalg RSA -alias stub -dname CN=push-api.example \
  -ext SAN=dns:push-api.example,dns:news.example,dns:localhost -validity 3650 -storetype PKCS12 \
  -keystore $T/stub-server.p12 -storepass stubpass -keypass stubpass >/dev/null 2>&1
