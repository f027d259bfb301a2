#!/bin/bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
# 1. copies the main sources that are in the build (src/main/java less build/excluded.txt, plus
#    the stand-ins in stubs/sdk) to target/src-main, which kotlinc and javac compile;
# 2. unzips the AARs that maven-dependency-plugin copied to target/aar and target/aar-test and puts
#    their classes on the class path (target/classes, target/test-classes);
# 3. links src/main/res with the AARs' resources through aapt into R classes and resources.ap_.
set -euo pipefail
shopt -s globstar nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=mv.com.dhiraagu.dhiraagu
SECOND_R=mv.com.dhiraagu.app

rm -rf $T/src-main
mkdir -p $T/src-main $T/classes $T/test-classes $T/generated-sources/aapt
cp -r src/main/java/. $T/src-main/
while read -r pattern; do
  pattern="${pattern%%#*}"; pattern="$(echo "$pattern" | xargs)"
  [ -z "$pattern" ] && continue
  (cd $T/src-main && rm -rf -- $pattern)
done < build/excluded.txt
[ -d stubs/sdk ] && cp -r stubs/sdk/. $T/src-main/

unpack() { # $1 = folder of .aar files, $2 = classes folder
  for aar in "$1"/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      # aapt 1 does not read some aapt2 syntax; these rewrites lose nothing
      for f in "$dir"/res/values*/*.xml; do
        sed -i -E 's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g; s/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' "$f"
      done
      for f in "$dir"/res/layout*/*.xml; do sed -i 's/"@id\//"@+id\//g' "$f"; done
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do unzip -qo "$jar" -d "$2"; done
  done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

res_args=(-S src/main/res)
packages=$SECOND_R
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$packages" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
