#!/bin/sh
# Run by mvn in generate-sources, after dependency:copy-dependencies has put the AARs in target/aar.
# Unpacks each AAR: its jars go onto the class path (target/classes), its res/ and package into aapt,
# which makes R.java for every package and target/resources.apk for Robolectric.
set -e
cd target
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$dir/res" ]; then
    # Debian's aapt predates aapt2's <id name="x"/>
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $dir/res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/resources.apk
android_custom_package=com.ralvatec.choco
PROPS
# the backend replacement's certificate, which the tests' JVM trusts
[ -f stub.p12 ] || keytool -genkeypair -keystore stub.p12 -storepass choco-stub -alias stub -keyalg RSA \
  -dname CN=admin.sweetshop.example -ext san=dns:admin.sweetshop.example -validity 3650
