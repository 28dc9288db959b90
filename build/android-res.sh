#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied into target/aar, puts their classes on the class path
# (target/classes), has Debian's aapt make R.java for the app and every AAR package plus the
# resource table, and tells Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/aar-classes $T/classes $T/generated-sources/r
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d $T/aar-classes
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/aar-classes; done
        if [ -d "$dir/res" ]; then
            # aapt v1 refuses <id name="x"/> and forward references "@id/x" in AAR resources.
            find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#"@id/#"@+id/#g'
        fi
    fi
done
cp -r $T/aar-classes/. $T/classes/
res_args=(); pkgs=()
for dir in $T/aar-x/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    res_args+=(-S "$dir/res"); pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -I $FW --extra-packages "$extra" -F $T/resources.ap_ "${assets[@]}"
here=$(pwd)
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$here/$T/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.dalvira.common
PROPS
