#!/bin/sh
# Unpacks each AAR that Maven fetched into target/aar (its classes.jar, libs/ and res/), then links
# src/main/AndroidManifest.xml and src/main/res with the libraries' res/ into R.java sources and
# app/target/app.ap_, with Debian's aapt, and points Robolectric at the result
# (com/android/tools/test_config.properties on the app's test class path).
set -e
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/app/target
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$gen" && mkdir -p "$gen"
libs=""
packages=""
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    if [ ! -f "$dir/AndroidManifest.xml" ] || [ "$aar" -nt "$dir/AndroidManifest.xml" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" >/dev/null 2>&1 || true
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt does not know the short form <id name="x"/>
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        libs="$libs -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$package" ] && packages="$packages:$package"
    fi
done
# the code reads some of the app's resources through the R of com.leo618.zip (a library stood in by stubs/)
packages="$packages:com.leo618.zip"
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -0 pem \
    -M src/main/AndroidManifest.xml -S src/main/res $libs $assets \
    -I "$framework" -J "$gen" -F "$target/app.ap_" \
    --extra-packages "${packages#:}"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
{
    echo "android_resource_apk=$target/app.ap_"
    echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
    echo "android_custom_package=com.torrirex.encchat.fisecencchatjava"
    if [ -d src/main/assets ]; then echo "android_merged_assets=$root/src/main/assets"; fi
} > "$config/test_config.properties"
