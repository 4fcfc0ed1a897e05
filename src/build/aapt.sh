#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes (androidx.test's in target/test-classes), and makes R and the
# resources apk with aapt, for the compiler and for Robolectric.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar-x" "$t/gen"
mkdir -p "$t/aar-x" "$t/gen" "$t/tmp" "$t/classes" "$t/test-classes/com/android/tools"
res=() packages=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    d=$t/aar-x/$name
    unzip -qo "$aar" -d "$d"
    case $name in androidx.test*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
    [ "$out" = "$t/classes" ] || continue
    if [ -f "$d/res/values/values.xml" ]; then
        # aapt v1 does not know the <id name="x"/> shorthand.
        sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d/res/values/values.xml"
    fi
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
rm -rf "$t/aar"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/gen" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.alravan.class7mathsolutionbangladesh
EOF
