#!/usr/bin/env bash
# Run by Maven (antrun) in target/: unpacks the support library's AARs, puts their classes into
# classes/ (androidx.test ones, which Robolectric needs, into test-aar-classes/), then makes R for
# the app and the library packages and the resources apk in one aapt run, and points Robolectric
# at that apk. Arguments: the project folder and framework-res.apk.
set -euo pipefail
base=$1
framework=$2
mkdir -p aar classes test-aar-classes generated-sources/r test-classes/com/android/tools
for f in aars/*.aar; do
    n=$(basename "$f" .aar)
    out=classes
    case "$n" in androidx.test*) out=test-aar-classes ;; esac
    rm -rf "aar/$n" && unzip -qo "$f" -d "aar/$n"
    for j in "aar/$n"/classes.jar "aar/$n"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'
    done
done
res=()
for n in appcompat-v7 cardview-v7 coordinatorlayout design recyclerview-v7 support-compat transition; do
    res+=(-S aar/com.android.support.$n-28.0.0/res)
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I "$framework" -J generated-sources/r -F resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview:android.support.v7.recyclerview
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
