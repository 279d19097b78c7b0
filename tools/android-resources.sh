#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs, links the
# resources with Debian's aapt (R classes and the resource apk Robolectric loads),
# writes BuildConfig and Robolectric's test_config.properties.
# Usage: android-resources.sh <flavor> <version name> <target dir> <API base URL>
set -euo pipefail
flavor=$1 version=$2 target=$(realpath -m "$3") api=$4
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked gen=$target/generated-sources/android
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

libres=() libassets=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar) dir=$unpacked/$name
    if [ ! -f "$dir/.done" ] || [ ! -f "$target/classes/.aar-$name" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        # aapt 1 reads no <id name=../> in values
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
        done
        touch "$dir/.done" "$target/classes/.aar-$name"
    fi
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    done
    # Kotlin finds a library's top-level functions (extensions such as findNavController)
    # through its META-INF/*.kotlin_module
    [ -f "$target/classes/.kt-$name" ] || { for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    done; touch "$target/classes/.kt-$name"; }
    # the old support library's resources clash with androidx's: its classes only
    [ -d "$dir/res" ] && [[ $name != support-compat-* ]] && libres+=(-S "$dir/res")
    # library assets (threetenabp's time zone data) go into the resource apk with the app's
    [ -d "$dir/assets" ] && libassets+=(-A "$dir/assets")
done

manifest=$root/src/main/AndroidManifest.xml
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
appres=() assets=() navs=()
for d in "src/$flavor" src/main; do
    # aapt 1 knows no navigation type: graphs link as xml (NavInflater reads any xml resource)
    # and get an R.navigation class below
    if [ -d "$d/res" ]; then
        staged=$target/res-staged/${d//\//_}
        rm -rf "$staged" && mkdir -p "$staged" && cp -r "$root/$d/res/." "$staged/"
        [ -d "$staged/navigation" ] && mkdir -p "$staged/xml" && cp "$staged"/navigation/*.xml "$staged/xml/" 2>/dev/null || true
        for f in "$staged"/navigation/*.xml; do [ -f "$f" ] && navs+=("$(basename "$f" .xml)"); done
        rm -rf "$staged/navigation"
        find "$staged" -name '*.xml' -exec sed -i 's/@navigation\//@xml\//g' {} +
        appres+=(-S "$staged")
    fi
    [ -d "$d/assets" ] && assets+=(-A "$root/$d/assets")
done

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${appres[@]}" "${libres[@]}" "${assets[@]}" "${libassets[@]}" \
    -I "$framework" -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"

if [ ${#navs[@]} -gt 0 ]; then
    python3 - "$gen/${app//.//}/R.java" "$target/R.txt" "${navs[@]}" <<'PY'
import re, sys
rjava, rtxt, names = sys.argv[1], sys.argv[2], sorted(set(sys.argv[3:]))
s = open(rjava).read()
vals = {n: re.search(r"class xml \{.*?int %s=(0x[0-9a-f]+);" % n, s, re.S).group(1) for n in names}
cls = "    public static final class navigation {\n" + "".join(
    "        public static final int %s=%s;\n" % (n, vals[n]) for n in names) + "    }\n"
open(rjava, "w").write(s.replace("public final class R {\n", "public final class R {\n" + cls, 1))
open(rtxt, "a").write("".join("int navigation %s %s\n" % (n, vals[n]) for n in names))
PY
fi

# each library gets an R of its own symbols (its R.txt) with the values linked here
python3 - "$target/R.txt" "$gen" "$unpacked" <<'PY'
import os, sys
full = {}
for line in open(sys.argv[1]):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    full[(typ, name)] = (kind, value)
for lib in sorted(os.listdir(sys.argv[3])):
    rtxt, man = (os.path.join(sys.argv[3], lib, f) for f in ("R.txt", "AndroidManifest.xml"))
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = open(man).read().split('package="', 1)[1].split('"', 1)[0]
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in full:
            types.setdefault(parts[1], {})[parts[2]] = full[(parts[1], parts[2])]
    out = ["package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(types):
        out.append("    public static final class %s {" % typ)
        for name, (kind, value) in sorted(types[typ].items()):
            out.append("        public static final %s %s = %s;" % (kind, name, value.replace("{", "new int[] {") if kind == "int[]" else value))
        out.append("    }")
    out.append("}")
    path = os.path.join(sys.argv[2], *pkg.split("."))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, "R.java"), "w").write("\n".join(out) + "\n")
PY

mkdir -p "$gen/${app//.//}"
cat > "$gen/${app//.//}/BuildConfig.java" <<JAVA
package $app;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "$app";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "$flavor";
    public static final String provider = "$flavor";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "$version";
    public static final String API_URL = "$api";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app
PROPS
