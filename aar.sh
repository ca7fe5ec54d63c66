# Unpacks the AARs' classes and links their resources with the app's.
set -e
res=
for a in target/dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d && unzip -qo $d/classes.jar -d target/classes
  res="$res -S $d/res"
done
mkdir -p target/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat -M src/main/AndroidManifest.xml \
  -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/res.apk
echo android_resource_apk=$PWD/target/res.apk > target/test-classes/com/android/tools/test_config.properties
