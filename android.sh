#!/usr/bin/env bash
# Android glue, run by Maven in generate-sources from the project directory, after
# maven-dependency-plugin has copied every AAR into target/aars/.
#  1. unzip each AAR; its classes.jar and libs/*.jar -> target/classes (so kapt, kotlinc, javac
#     and surefire all see them)
#  2. aapt2 compile: each AAR's res/ and src/main/res
#  3. aapt2 --stable-ids derived from the committed R.java, so the app keeps its fixed ids
#  4. aapt2 link against Debian's API-29 framework-res -> target/android/resources.ap_, and R.java
#     for every library package (the app's own R.java is the committed one)
#  5. javac the library R classes into target/classes
#  6. Robolectric's com/android/tools/test_config.properties (binary resources)
#  7. target/kapt-src: src/main/java without the committed copies of Dagger/Hilt output, for kapt
# "android.sh dedupe", run after kapt, deletes each kapt output that has a committed copy in
# src/main/java, so the committed copy is the one compiled.
set -euo pipefail
T=$PWD/target
if [ "${1:-}" = dedupe ]; then
  G=$T/generated-sources/kapt/compile
  (cd "$G" && find . -name '*.java') | while read -r f; do
    if [ -f "src/main/java/$f" ]; then rm "$G/$f"; echo "android.sh: using committed ${f#./}"; fi
  done
  rm -rf "$T/kapt-src"   # kotlinc and javac compile src/main/java itself
  exit 0
fi
JAVAC="${1:+$1/bin/}javac"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
AARS=$T/aars; CLASSES=$T/classes; A=$T/android
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
APP_R=src/main/java/${PKG//.//}/R.java
rm -rf "$A"; mkdir -p "$A/flat" "$A/java" "$CLASSES" "$T/test-classes/com/android/tools"

# 0  a build without clean: drop the last run's kapt output and app classes (step 1 unzips the
#    libraries again), so Hilt aggregates the graph anew instead of finding it half-done
rm -rf "$T/generated-sources/kapt" "$T/kaptStubs" "$CLASSES/${PKG//.//}" "$CLASSES/hilt_aggregated_deps" \
  "$CLASSES/dagger/hilt/internal/aggregatedroot/codegen" "$CLASSES/dagger/hilt/internal/processedrootsentinel/codegen"

# 1
for f in "$AARS"/*.aar; do rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"; done
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qo "$jar" -d "$CLASSES"
done

# 2
overlays=(); pkgs=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$A/flat/$n.zip"
    overlays+=(-R "$A/flat/$n.zip")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
aapt2 compile --dir src/main/res -o "$A/flat/app.zip"

# 3  (R.java mangles '.' in style names to '_': map back using the style names in src/main/res)
declare -A styles=()
while read -r s; do styles[${s//./_}]=$s; done < <(grep -rhoE '<style [^>]*name="[^"]+"' src/main/res | sed -E 's/.*name="([^"]+)".*/\1/')
type=
while IFS= read -r line; do
  if [[ $line =~ static\ final\ class\ ([A-Za-z_]+) ]]; then type=${BASH_REMATCH[1]}
  elif [[ $type != styleable && $line =~ static\ (final\ )?int\ ([A-Za-z0-9_]+)\ *=\ *([0-9]+)\; ]]; then
    name=${BASH_REMATCH[2]}; [ "$type" = style ] && name=${styles[$name]:-$name}
    printf '%s:%s/%s = 0x%08x\n' "$PKG" "$type" "$name" "${BASH_REMATCH[3]}"
  fi
done < "$APP_R" > "$A/stable-ids.txt"

# 4
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt2 link -o "$A/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay --warn-manifest-validation \
  "${overlays[@]}" -R "$A/flat/app.zip" --stable-ids "$A/stable-ids.txt" \
  --java "$A/java" --extra-packages "$extra"

# 5
rm -f "$A/java/${PKG//.//}/R.java"
find "$A/java" -name R.java > "$A/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 -d "$CLASSES" @"$A/r-sources.txt"

# 6
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS

# 7
rm -rf "$T/kapt-src"; mkdir -p "$T/kapt-src"
(cd src/main/java && find . -type f ! \( -name '*_*Factory.java' -o -name '*_MembersInjector.java' \
   -o -name '*_GeneratedInjector.java' -o -name '*_HiltModules*.java' -o -name 'Hilt_*.java' \
   -o -name '*_HiltComponents*.java' -o -name '*_ComponentTreeDeps.java' \) -print0 \
 | xargs -0 cp --parents -t "$T/kapt-src")
