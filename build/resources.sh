#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes on the class path, and compiles the app's res together with every
# library's res with Debian's aapt into target/resources.ap_ (read by Robolectric), the app's R and
# one R per library holding that library's symbols with the final ids.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.bradelix.lol.builds.leagueoflegends
U=$T/aar-unpacked
GEN=$T/generated-sources/r
rm -rf "$U" "$GEN" "$T/res-lib" "$T/res-ids" "$T/r-symbols"
mkdir -p "$U" "$GEN" "$T/res-lib" "$T/res-ids/values" "$T/r-symbols" "$T/classes" "$T/test-classes"

res_dirs=()
libs=()
for kind in main test; do
  out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
  for aar in "$T"/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # Libraries built on the old support library are rewritten to AndroidX first (Jetifier).
    case "$name" in
      rfab-*) java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$aar.jetified" && mv "$aar.jetified" "$aar" ;;
    esac
    unzip -q -o "$aar" -d "$U/$name"
    for jar in "$U/$name/classes.jar" "$U/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qq -o "$jar" -d "$out"
    done
    if [ "$kind" = main ] && [ -d "$U/$name/res" ] && [ -n "$(ls -A "$U/$name/res")" ]; then
      # aapt v1 does not take two aapt2-only forms that newer libraries use.
      cp -r "$U/$name/res" "$T/res-lib/$name"
      find "$T/res-lib/$name" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#\(<attr name="android:[^"]*"\)[[:space:]]*format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]*\(name="android:\)#<attr \1#g' {} +
      res_dirs+=(-S "$T/res-lib/$name")
    fi
    if [ "$kind" = main ] && [ -f "$U/$name/R.txt" ] && [ -s "$U/$name/R.txt" ]; then
      libs+=("$name")
    fi
  done
done

# aapt v1 fails on an @id reference that comes before the id's definition: declare every id first.
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' ${app_res:+src/main/res} "$T/res-lib" 2>/dev/null \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/res-ids/values/ids.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" -J "$GEN" -F "$T/resources.ap_" \
  "${app_res[@]}" "${res_dirs[@]}" -S "$T/res-ids" "${assets[@]}" \
  --output-text-symbols "$T/r-symbols"

# One R per library package, with only that library's symbols and the final ids.
for name in "${libs[@]}"; do
  pkg=$(grep -o 'package="[^"]*"' "$U/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] || continue
  dir=$GEN/$(echo "$pkg" | tr . /)
  mkdir -p "$dir"
  # A package may come from more than one AAR: their symbols are joined.
  cat "$U/$name/R.txt" >> "$dir/R.txt.in"
  echo "$pkg" > "$dir/package.in"
done
find "$GEN" -name R.txt.in | while read -r in; do
  dir=$(dirname "$in")
  awk -v pkg="$(cat "$dir/package.in")" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }
    { key = $2 " " $3; if ((key in line) && !(key in seen)) { seen[key] = 1; byclass[$2] = byclass[$2] line[key] "\n" } }
    END {
      print "package " pkg ";"
      print "public final class R {"
      for (c in byclass) {
        print "  public static final class " c " {"
        n = split(byclass[c], rows, "\n")
        for (i = 1; i <= n; i++) {
          if (rows[i] == "") continue
          split(rows[i], f, " ")
          if (f[1] == "int[]") {
            v = rows[i]; sub(/^[^{]*/, "", v)
            print "    public static int[] " f[3] " = " v ";"
          } else {
            print "    public static int " f[3] " = " f[4] ";"
          }
        }
        print "  }"
      }
      print "}"
    }' "$T/r-symbols/R.txt" "$in" > "$dir/R.java"
  rm "$in" "$dir/package.in"
done

# Robolectric reads the resources from this apk.
mkdir -p "$T/test-classes/com/android/tools"
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
