#!/usr/bin/env bash
# Run by Maven in generate-sources (exec-maven-plugin).
# Usage: android-res.sh BASEDIR TARGET JAR [EXTRA_R_PACKAGES]   (extra packages colon-separated)
#  1. every AAR that maven-dependency-plugin copied to TARGET/aar is unpacked once:
#     classes.jar contents -> TARGET/classes (so they are on the compile and test class paths),
#     res/ and AndroidManifest.xml -> TARGET/aar/<name>/
#  2. aapt compiles src/main/res + stubs/res + every non-empty AAR res/ into TARGET/resources.ap_
#     and writes R.java for the app package and for each extra package (--extra-packages).
set -euo pipefail
basedir=$1 target=$2 jar=$3 extra=${4:-}
aar=$target/aar classes=$target/classes gen=$target/generated-sources/r apk=$target/resources.ap_
manifest=$basedir/src/main/AndroidManifest.xml
mkdir -p "$classes" "$gen"

res_args=() packages=(${extra//:/ })
[ -d "$basedir/stubs/res" ] && res_args+=(-S "$basedir/stubs/res")
[ -d "$basedir/src/main/assets" ] && res_args+=(-A "$basedir/src/main/assets")
for f in "$aar"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && "$jar" xf "$f" classes.jar AndroidManifest.xml res)
    (cd "$classes" && "$jar" xf "$d/classes.jar" && rm -f META-INF/MANIFEST.MF)
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

if [ -f "$apk" ] && [ -n "$(ls -A "$gen")" ] && [ -z "$(find "$basedir/src/main/res" "$basedir/src/main/assets" "$basedir/stubs/res" "$manifest" "$basedir/pom.xml" "$aar" -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "android-res: resources up to date"
  exit 0
fi
echo "android-res: aapt, extra R packages: ${packages[*]}"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$basedir/src/main/res" "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$gen" -F "$apk"
