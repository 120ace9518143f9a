#!/bin/sh
# Run by the build (pom.xml, generate-sources) from the project root, after the AARs are copied to
# target/aar: unpacks each AAR's classes (compile scope into target/classes, test scope into
# target/test-classes), makes R and target/resources.ap_ with aapt from the app's res and every
# AAR's res, and writes the file that tells Robolectric where the manifest and resources are.
set -e
t=$PWD/target; gen=$t/generated-sources/r; res=; pkgs=
mkdir -p $t/classes $t/test-classes/com/android/tools $gen
for a in $t/aar/*/*.aar; do
  d=$t/aar-x/$(basename $a .aar); rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  out=$t/classes; case $a in */test/*) out=$t/test-classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $out -x 'META-INF/*'; done
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk \
  -J $gen -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $PWD/src/main/AndroidManifest.xml $t/resources.ap_ com.talneren.hellocarddiallerdu \
  > $t/test-classes/com/android/tools/test_config.properties
