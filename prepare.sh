#!/bin/bash
# Build step (args: build directory, exclusion list) (generate-sources): unzips the AARs' classes into target/classes, compiles the app's and
# the AARs' resources with Debian's aapt (R sources + target/resources.ap_), writes Robolectric's
# test config, and copies src/main/java less the files in excluded-sources.txt to target/src-main.
set -e
cd "$(dirname "$0")"
T="${1:-target}"; EXCLUDED="${2:-excluded-sources.txt}"
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res); pk=()
for a in $T/aars/*.aar; do
  d="${a%.aar}"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    # aapt (v1) reads <item type="id"> where newer AARs write <id>
    find "$d" -path '*/res/values*/*.xml' -exec sed -i -E 's|<id name="([^"]+)" ?/>|<item type="id" name="\1"/>|g' {} +
  fi
done
for d in $T/aars/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' >/dev/null 2>&1; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages $extra} -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# assets go into the resources apk by jar: aapt v1 refuses non-ASCII asset names (the fonts)
[ -d src/main/assets ] && (apk="$(realpath $T)/resources.ap_"; cd src/main && jar --update --no-manifest --file "$apk" assets)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.brisaza.zhubaobei\n' \
  "$(realpath $T)/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > $T/test-classes/com/android/tools/test_config.properties
# the build's one exclusion list: paths under src/main/java/com/brisaza/zhubaobei, globs allowed
rm -rf $T/src-main; cp -rpL src/main/java $T/src-main
base=$T/src-main/com/brisaza/zhubaobei
while read -r p; do
  case "$p" in ''|'#'*) continue;; esac
  rm -rf $base/$p
done < "$EXCLUDED"
