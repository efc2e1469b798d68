#!/bin/bash
# Called by exec-maven-plugin in generate-sources, cwd = project basedir.
# 1) unzips every AAR that maven-dependency-plugin copied to target/aars/{main,test}, puts its classes.jar (+ libs/*.jar) on the classpath by extracting it into
#    target/classes (main-scope AARs) or target/test-classes (test-only AARs);
# 2) aapt (v1) links src/main/res + all AAR res/ into target/resources.ap_ and writes R.java for the
#    app package plus a small stub R for every AAR package;
# 3) writes com/android/tools/test_config.properties for Robolectric's binary-resources mode.
set -euo pipefail; shopt -s nullglob
PKG=${1:-io.parking.core}
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
GEN=$T/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

uz() { unzip -qqo "$@" 2>/dev/null || [ $? -eq 11 ]; }   # 11 = "nothing matched", fine
extract() { # $1 = dir with the copied *.aar files, $2 = class output dir
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    rm -rf "${a%.aar}" && uz "$a" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "${a%.aar}"
  done
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] && uz "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*'   # keep META-INF/*.kotlin_module (top-level Kotlin functions)
  done
  rm -f "$2/module-info.class"
}
extract "$T/aars/main" "$T/classes"
extract "$T/aars/test" "$T/test-classes"

RES=(-S src/main/res) AARRES=() PKGS=()
for d in "$T"/aars/main/*/ "$T"/aars/test/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res") && AARRES+=("$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
done
perl tools/fix-res.pl "${AARRES[@]}"   # rewrite AAPT2-only syntax in the AAR res copies
rm -rf "$T/assets" && mkdir -p "$T/assets"   # AAR assets (e.g. threetenabp's time zone data) go into the APK as the merge would put them
for d in "$T"/aars/main/*/assets/; do cp -r "$d". "$T/assets/"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A "$T/assets" -I "$FW" -J "$GEN" -F "$T/resources.ap_" \
  --min-sdk-version 24 --target-sdk-version 34

# Library R classes: aapt's --extra-packages would write the same ~2 MB R.java once per AAR package (165 MB here).
# Instead every library package gets a stub whose nested classes extend the app's (un-finalled) ones; getstatic on
# androidx.appcompat.R$attr.foo resolves through the superclass, so AAR bytecode finds every id.
APPR="$GEN/${PKG//.//}/R.java"
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APPR"
TYPES=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APPR")
PKGS+=(app.ui app.base sonic mapview)   # other R packages the app's code imports: they resolve to the app's R
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
