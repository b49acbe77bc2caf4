#!/usr/bin/env bash
# Android resource + AAR step of a Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:build-classpath
# has written the AAR lists:
#   android-res.sh <basedir> <build-dir> [<extra packages of this module, colon-separated>]
# Inputs:
#   <build-dir>/aar-main.txt   AARs of scope compile/runtime, in Maven class-path order
#   <build-dir>/aar-test.txt   AARs of scope test/provided (androidx.test:monitor, ...)
#   <basedir>/src/main/AndroidManifest.xml, src/main/res, src/main/assets
# Outputs:
#   <build-dir>/aar/<name>/                 each main AAR unpacked
#   <build-dir>/classes/                    classes.jar (+ libs/*.jar) of each main AAR
#   <build-dir>/test-classes/               classes.jar of each test AAR
#   <build-dir>/generated-sources/r/        R.java: app package + extra packages (full R, aapt),
#                                           AAR packages (fields of the AAR's R.txt); one id set
#   <build-dir>/resources.ap_               binary resources (resources.arsc, res/, assets/, manifest)
#   <build-dir>/R.txt                       all symbols with their ids
#   <build-dir>/test-classes/com/android/tools/test_config.properties   read by Robolectric
# Needs: bash, unzip, sed, awk, cmp; Debian packages aapt and android-framework-res.
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
EXTRA_PACKAGES=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-res: no aapt (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res: no $FRAMEWORK_RES (apt-get install -y android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
read_list() { [ -f "$1" ] && { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; true; }   # ':'-list -> lines

mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_args=()
asset_args=()
[ -d "$RES" ] && res_args+=(-S "$RES")           # app first: the first -S wins on overlap
[ -d "$ASSETS" ] && asset_args+=(-A "$ASSETS")
declare -A lib_rtxt=()                           # AAR package -> its R.txt file(s)
lib_order=()

# --- main AARs: unpack, classes into target/classes, collect res/assets/R.txt
while read -r aar; do
  dir=$OUT/aar/$(basename "$aar" .aar)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt2-only shorthand <id name="x"/> (lifecycle, savedstate, ...) -> aapt1 <item type="id" name="x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  # classes go to target/classes, which javac, kotlinc, surefire and exec all have on the class path
  # (META-INF/*.kotlin_module comes along: kotlinc needs it for top-level/extension functions)
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$OUT/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  # the AAR's classes use <its package>.R: the app build has to generate it (R.txt lists the fields)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "${lib_rtxt[$pkg]:-}" ] || lib_order+=("$pkg")
    lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $dir/R.txt"
  fi
done < <(read_list "$OUT/aar-main.txt")

# --- test AARs (androidx.test:monitor from robolectric, androidx.test:core, ...): classes only
while read -r aar; do
  unzip -q -o -p "$aar" classes.jar > "$OUT/aar/tmp-classes.jar"
  unzip -q -o "$OUT/aar/tmp-classes.jar" -d "$OUT/test-classes"
  rm -f "$OUT/aar/tmp-classes.jar"
done < <(read_list "$OUT/aar-test.txt")
rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"

# --- aapt: resources.ap_ + R.java (app package and the module's extra packages) + R.txt
GEN=$OUT/r-tmp
rm -rf "$GEN" && mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  ${res_args[@]+"${res_args[@]}"} \
  ${asset_args[@]+"${asset_args[@]}"} \
  -F "$OUT/resources.ap_" \
  -J "$GEN" --output-text-symbols "$GEN" \
  ${EXTRA_PACKAGES:+--extra-packages "$EXTRA_PACKAGES"}
{ set +x; } 2>/dev/null

# --- R for each AAR package: the fields of its R.txt, with the ids of the app's R.txt
app_package=$(manifest_package "$MANIFEST")
for pkg in ${lib_order[@]+"${lib_order[@]}"}; do
  [ "$pkg" = "$app_package" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { print "android-res: " pkg ": no " k " in the app R.txt" > "/dev/stderr"; next }
      if (seen[k]++) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " kind[k] " " $3 " = " val[k] ";\n" }
    END { print "/* Generated by android-res.sh from R.txt. */\npackage " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$GEN/R.txt" ${lib_rtxt[$pkg]} > "$GEN/${pkg//.//}/R.java"
done

# --- publish R.java files, touching only those that changed (javac stays incremental)
SRC=$OUT/generated-sources/r
mkdir -p "$SRC"
(cd "$GEN" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$GEN/$f" "$SRC/$f"; then mkdir -p "$(dirname "$SRC/$f")" && cp "$GEN/$f" "$SRC/$f"; fi
done
(cd "$SRC" && find . -name R.java) | while read -r f; do [ -f "$GEN/$f" ] || rm -f "$SRC/$f"; done
cp "$GEN/R.txt" "$OUT/R.txt"

# --- Robolectric build-system API (binary resources)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$app_package
EOF
