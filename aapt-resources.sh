#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to target/aar-files/.
#  1. unzips each AAR into target/aar/<path>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs, e.g. androidx.test:monitor from Robolectric, into target/test-aar-classes)
#  2. aapt v1 (Debian's aapt + framework-res.apk, API 29): R.java for the app package and for every AAR
#     package (same ids), and target/resources.ap_ (binary resources + manifest) that Robolectric reads
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: aapt-resources.sh <basedir> <build-dir> <app-package> <framework-res.apk>
set -euo pipefail
BASEDIR=$1; TARGET=$2; APP_PKG=$3; FRAMEWORK=$4
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
AARS=$TARGET/aar
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
CFG=$TARGET/generated-test-resources/robolectric/com/android/tools
rm -rf "$GEN" "$AARS"; mkdir -p "$GEN" "$CFG" "$AARS" "$TARGET/classes" "$TARGET/test-aar-classes"

# 1. unpack
unpack() { # <aar-files dir> <classes dest>
  [ -d "$1" ] || return 0
  find "$1" -name '*.aar' | sort | while IFS= read -r f; do
    d=$AARS/${f#$TARGET/aar-files/}; d=${d%.aar}
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$TARGET/aar-files/main" "$TARGET/classes"
# test-only AARs go to a separate folder put on the test class path by surefire (additionalClasspathElements):
# androidx.test:monitor 1.8.0 has a .kotlin_module that Kotlin 1.7 cannot parse, so keep it off kotlinc's class path
unpack "$TARGET/aar-files/test" "$TARGET/test-aar-classes"

# 2. aapt v1 (10.0.0) does not know the res/navigation type: stage the app's res with navigation*/ moved to
#    xml*/ and @navigation/ refs rewritten to @xml/; R.navigation is added back to the app's R.java below.
STAGE=$TARGET/res-app
rm -rf "$STAGE"; cp -r "$BASEDIR/src/main/res" "$STAGE"
nav_names=()
for nd in "$STAGE"/navigation*; do
  [ -d "$nd" ] || continue
  xd=$STAGE/xml${nd#$STAGE/navigation}; mkdir -p "$xd"
  for f in "$nd"/*.xml; do nav_names+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
if [ ${#nav_names[@]} -gt 0 ]; then
  grep -rl '@navigation/' "$STAGE" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

#    AGP-written values in AARs use two forms aapt v1 rejects: <id name="x"/> (needs <item type="id" .../>)
#    and <attr format=".." name="android:x"/> inside declare-styleable ("already defined"): rewrite both.
find "$STAGE" "$AARS/main" -path '*/res/values*/*.xml' -o -path "$STAGE/values*/*.xml" | xargs -r sed -E -i \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
#    aapt v1 also rejects a forward "@id/x" (x declared by a later "@+id/x" in the same file), which aapt2 allows:
#    make every "@id/" in layout/xml/menu/... files a "@+id/" (harmless when the id exists).
find "$STAGE" "$AARS/main" -name '*.xml' ! -path '*/values*' ! -name AndroidManifest.xml | xargs -r sed -i 's#"@id/#"@+id/#g'

#    app res first (highest priority), then each main AAR's res/ (sorted, stable)
res_args=(-S "$STAGE")
lib_dirs=()
while IFS= read -r m; do
  d=$(dirname "$m"); lib_dirs+=("$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done < <(find "$AARS/main" -name AndroidManifest.xml | sort)

#    assets of the app and of every main AAR (e.g. ThreeTenABP's time-zone data) merged into one -A folder
ASSETS=$TARGET/assets-merged
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for d in "${lib_dirs[@]}"; do if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi; done
if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$ASSETS/"; fi
asset_args=(-A "$ASSETS")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" \
  --output-text-symbols "$TARGET" -F "$APK"

if [ ${#nav_names[@]} -gt 0 ]; then
  RJ=$GEN/${APP_PKG//.//}/R.java
  { echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${nav_names[@]}" | sort -u); do
      v=$(awk -v n="$n" '$2=="xml" && $3==n {print $4}' "$TARGET/R.txt")
      echo "        public static final int $n=$v;"
    done
    echo "    }"; echo "}"; } > "$RJ.nav"
  sed -i '$ d' "$RJ"   # drop the closing brace of class R
  cat "$RJ.nav" >> "$RJ"; rm "$RJ.nav"
fi

#    R.java of each AAR package: only the symbols listed in the AAR's R.txt, with the app's (final) ids
#    (what AGP does; aapt's --extra-packages would copy all ~2 MB of symbols into every package)
rtxt2java() { # <package>  (stdin: R.txt lines)
  sort -s -k2,2 | awk -v pkg="$1" '
    BEGIN { print "package " pkg ";\n\npublic final class R {\n    private R() {}" }
    { t=$2; n=$3; v=$4; if ($1 == "int[]") { v=$0; sub(/^[^{]*/, "", v) }
      if (t != cur) { if (cur != "") print "    }"; print "    public static final class " t " {"; cur=t }
      print "        public static final " $1 " " n " = " v ";" }
    END { if (cur != "") print "    }"; print "}" }'
}
for d in "${lib_dirs[@]}"; do
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -s "$d/R.txt" ] && echo "$p $d/R.txt"
done | sort | awk '{f[$1]=f[$1] " " $2} END {for (p in f) print p f[p]}' | while read -r p files; do
  out=$GEN/${p//.//}; mkdir -p "$out"
  # keep the app's line for every (type, name) that one of the package's R.txt files lists
  awk 'FNR==NR { app[$2" "$3]=$0; next } { k=$2" "$3; if ((k in app) && !(k in seen)) { seen[k]=1; print app[k] } }' \
    "$TARGET/R.txt" $files | rtxt2java "$p" > "$out/R.java"
done

# 3. Robolectric 4.18.1 reads exactly these three keys (DefaultManifestFactory)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "aapt-resources.sh: $(( ${#res_args[@]} / 2 )) res dirs, $(find "$GEN" -name R.java | wc -l) R.java -> $APK"
