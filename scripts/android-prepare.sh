#!/usr/bin/env bash
# generate-sources step of the Maven build (pom.xml runs it):
#  1. copies src/main/java to target/kept-src, less the files build/excluded-sources.txt keeps out;
#  2. unpacks each AAR's classes into target/classes (main) or target/test-classes (test);
#  3. makes the R classes and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/kept-src" && mkdir -p "$T/kept-src"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') |
  grep -v -x -F -f <(grep -v '^#' build/excluded-sources.txt | sed '/^$/d') |
  grep -v -E -f <(grep -v '^#' build/excluded-sources.txt | sed '/^$/d' | grep '/$' | sed 's|^|^|' || true) |
  (cd src/main/java && xargs -r cp --parents -t "../../../$T/kept-src")

unpack() { # $1 = AAR folder, $2 = classes folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar); dir="$T/aar-res/$name"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" classes.jar 'libs/*' res/\* R.txt AndroidManifest.xml -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' -d "$2"
    done
    if [ -d "$dir/res" ]; then
      rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's|<id name="([^"]*)"[[:space:]]*/>|<item name="\1" type="id"/>|g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    fi
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

res=(-S src/main/res) pkgs=()
for aar in "$T"/aars/main/*.aar; do
  dir="$T/aar-res/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml "${res[@]}" -J "$T/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} -F "$T/resources.ap_"
