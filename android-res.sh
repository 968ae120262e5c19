#!/usr/bin/env bash
# Android glue for a plain Maven build (no Gradle, no Android SDK).
# exec-maven-plugin runs it in generate-sources, after maven-dependency-plugin:build-classpath wrote
# target/aar-main.list (compile+runtime AARs) and target/aar-test.list (test-only AARs).
#  1. unpacks each AAR into target/aar/NNN-artifactId-version/
#  2. extracts its classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes),
#     so that kotlinc, javac and surefire see them: Maven itself puts no AAR on a class path
#  3. runs Debian's aapt over src/main/res plus every AAR's res/ (app first = highest priority):
#     target/resources.ap_ (binary resources + manifest), the app's R.java, and one R.java per library
#     package (the libraries' classes read e.g. androidx.appcompat.R$styleable) holding the names in
#     that library's R.txt with the app's final values
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Environment (set by the pom): APP_PACKAGE (required), BASEDIR, BUILD_DIR, CLASSES_DIR, TEST_CLASSES_DIR,
# AAPT_TOOL (aapt | aapt2), MAIN_AAR_CLASSES (extract | skip).
set -euo pipefail

: "${BASEDIR:=$(pwd)}"
: "${BUILD_DIR:=$BASEDIR/target}"
: "${CLASSES_DIR:=$BUILD_DIR/classes}"
: "${TEST_CLASSES_DIR:=$BUILD_DIR/test-classes}"
: "${APP_PACKAGE:?APP_PACKAGE must be set}"
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-$BASEDIR/src/main/res}
ASSETS_DIR=${ASSETS_DIR:-$BASEDIR/src/main/assets}
GEN_DIR=${GEN_DIR:-$BUILD_DIR/generated-sources/aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT_TOOL=${AAPT_TOOL:-aapt}   # aapt (default) or aapt2, both from Debian's package aapt
AAPT=${AAPT:-$AAPT_TOOL}

log() { echo "[android-res] $*"; }
die() { echo "[android-res] $*" >&2; exit 1; }

# --- 0. tools: Debian's aapt (Android 10) and the framework resources it links against ----------
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing Debian packages aapt android-framework-res"
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    die "aapt and $FRAMEWORK_RES are needed: sudo apt-get install aapt android-framework-res"
  fi
fi

unzip_to() { # archive destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qou "$1" -d "$2" || [ $? -eq 1 ]   # -u: leave unchanged files (and their times) alone; 1 = warnings
  else
    (cd "$2" && jar xf "$1")
  fi
}

read_list() { # build-classpath file -> one path per line (the file has no final newline)
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'
}

# --- 1./2. unpack the AARs, their classes onto the class path ------------------------------------
mkdir -p "$BUILD_DIR/aar" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
res_args=()     # -S dir, in Maven's resolution order (dependents before their dependencies)
asset_args=()   # -A dir
lib_r=()        # "package R.txt" of every library that has resources
n=0

add_aar() { # aar-file classes-destination
  local aar=$1 dest=$2 name dir pkg jar
  n=$((n + 1))
  name=$(printf '%03d-%s' "$n" "$(basename "$aar" .aar)")
  dir=$BUILD_DIR/aar/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    unzip_to "$aar" "$dir"
    # aapt (v1) rejects a format= on an android: attribute inside a declare-styleable
    # ('Attribute "android:alpha" has already been defined', constraintlayout 2.x); aapt2 ignores it
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's{<attr\b[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' {} +
      # aapt (v1) knows no <id name="x"/> tag in values (lifecycle 2.3, savedstate 1.1): write it as an item
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g' {} +
      # nor a forward @id/ reference in a layout (material 1.3): make it @+id/
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  if [ -n "$dest" ]; then   # every time: target/classes may have been emptied since
    [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$dest"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip_to "$jar" "$dest"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then asset_args+=(-A "$dir/assets"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -n "$pkg" ] || die "no package in $dir/AndroidManifest.xml"
    [ "$pkg" = "$APP_PACKAGE" ] || lib_r+=("$pkg $dir/R.txt")
  fi
}

# MAIN_AAR_CLASSES=skip: another module (a reactor's android-libs jar) already carries those classes
main_dest=$CLASSES_DIR
[ "${MAIN_AAR_CLASSES:-extract}" = skip ] && main_dest=
while IFS= read -r aar; do add_aar "$aar" "$main_dest"; done < <(read_list "$BUILD_DIR/aar-main.list")
while IFS= read -r aar; do add_aar "$aar" "$TEST_CLASSES_DIR"; done < <(read_list "$BUILD_DIR/aar-test.list")
[ -d "$ASSETS_DIR" ] && asset_args=(-A "$ASSETS_DIR" "${asset_args[@]}")

# --- 3. aapt ---------------------------------------------------------------------------------------
rm -rf "$GEN_DIR" "$BUILD_DIR/aapt-symbols"
mkdir -p "$GEN_DIR" "$BUILD_DIR/aapt-symbols"
app_r=$GEN_DIR/${APP_PACKAGE//.//}/R.java
symbols=$BUILD_DIR/aapt-symbols/R.txt

if [ "$AAPT_TOOL" = aapt2 ]; then
  # alternative: aapt2 from the same Debian package knows res/navigation and needs no staging.
  # aapt2 link -R: a later overlay wins, so the libraries go lowest priority first, the app last.
  compiled=$BUILD_DIR/aapt2-compiled
  rm -rf "$compiled" && mkdir -p "$compiled"
  overlays=()
  for ((i = ${#res_args[@]} - 1; i > 0; i -= 2)); do
    "$AAPT" compile --dir "${res_args[$i]}" -o "$compiled/$i.zip"
    overlays+=(-R "$compiled/$i.zip")
  done
  "$AAPT" compile --dir "$RES_DIR" -o "$compiled/app.zip"
  "$AAPT" link --auto-add-overlay \
    --manifest "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${overlays[@]}" -R "$compiled/app.zip" \
    "${asset_args[@]}" \
    --java "$GEN_DIR" \
    --output-text-symbols "$symbols" \
    -o "$BUILD_DIR/resources.ap_"
else
  # aapt (v1) knows no res/navigation: stage the app's res/ with navigation*/ moved to xml*/ (forward
  # @id references made @+id, which aapt needs there), then give the app's R a class R.navigation with
  # the same ids: NavInflater only calls Resources.getXml(), whatever the resource type.
  STAGE=$BUILD_DIR/aapt-res
  rm -rf "$STAGE" && mkdir -p "$STAGE" && cp -R "$RES_DIR"/. "$STAGE"/
  nav_names=()
  for d in "$STAGE"/navigation*; do
    [ -d "$d" ] || continue
    q=${d#"$STAGE"/navigation}
    mkdir -p "$STAGE/xml$q"
    for f in "$d"/*.xml; do
      [ -e "$STAGE/xml$q/${f##*/}" ] && die "res/navigation$q/${f##*/} clashes with res/xml$q/${f##*/}"
      sed 's/"@id\//"@+id\//g' "$f" > "$STAGE/xml$q/${f##*/}"
      nav_names+=("$(basename "$f" .xml)")
    done
    rm -r "$d"
  done

  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    -S "$STAGE" "${res_args[@]}" \
    "${asset_args[@]}" \
    -J "$GEN_DIR" \
    --output-text-symbols "$BUILD_DIR/aapt-symbols" \
    -F "$BUILD_DIR/resources.ap_"

  if [ ${#nav_names[@]} -gt 0 ]; then
    awk -v names="${nav_names[*]}" '
      BEGIN { n = split(names, a, " "); for (i = 1; i <= n; i++) want[a[i]] = 1 }
      /public static final class xml \{/ { inxml = 1 }
      inxml && /^    \}/ { inxml = 0 }
      inxml && match($0, /public static final int [A-Za-z0-9_]+=/) {
        name = substr($0, RSTART + 24, RLENGTH - 25)
        if (name in want) nav = nav "        public static final int " name substr($0, RSTART + RLENGTH - 1) "\n"
      }
      { lines[NR] = $0 }
      END {
        for (i = NR; i > 0 && lines[i] !~ /^\}/; i--) ;
        for (j = 1; j <= NR; j++) {
          if (j == i) printf "    public static final class navigation {\n%s    }\n", nav
          print lines[j]
        }
      }' "$app_r" > "$app_r.tmp" && mv "$app_r.tmp" "$app_r"
  fi
fi

# library R classes: the names a library's R.txt lists, the values the app's R.txt gives them
# (what --extra-packages would do with a full copy of the app's R in every package, 20x the code)
for entry in "${lib_r[@]}"; do
  pkg=${entry%% *}; rtxt=${entry#* }
  out=$GEN_DIR/${pkg//.//}
  mkdir -p "$out"
  [ -f "$out/R.java.txt" ] && cat "$rtxt" >> "$out/R.java.txt" || cp "$rtxt" "$out/R.java.txt"
done
while IFS= read -r rtxt; do
  out=${rtxt%/R.java.txt}; pkg=${out#"$GEN_DIR"/}; pkg=${pkg//\//.}
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 "/" $3] = v; next }
    {
      key = $2 "/" $3
      if (key in done) next
      done[key] = 1
      if (!(key in val)) next   # a resource of an older version of a dependency: AGP drops it too
      if (!($2 in body)) order[++nt] = $2
      body[$2] = body[$2] "        public static final " $1 " " $3 " = " val[key] ";\n"
    }
    END {
      printf "/* generated by android-res.sh from the library R.txt and the app R.txt */\npackage %s;\n\npublic final class R {\n    private R() {}\n", pkg
      for (i = 1; i <= nt; i++) printf "    public static final class %s {\n        private %s() {}\n%s    }\n", order[i], order[i], body[order[i]]
      print "}"
    }' "$symbols" "$rtxt" > "$out/R.java"
  rm "$rtxt"
done < <(find "$GEN_DIR" -name R.java.txt)
log "$n AARs; $AAPT_TOOL wrote $BUILD_DIR/resources.ap_ and R.java for $APP_PACKAGE + ${#lib_r[@]} library packages"

# --- 4. Robolectric: where the binary resources, manifest and assets are --------------------------
merged_assets=$ASSETS_DIR
[ -d "$merged_assets" ] || { merged_assets=$BUILD_DIR/empty-assets; mkdir -p "$merged_assets"; }
mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$BUILD_DIR/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=$merged_assets
android_custom_package=$APP_PACKAGE
EOF
