#!/usr/bin/env bash
# Build step between dependency resolution and compilation (run by maven-antrun in generate-sources):
# unpacks the AARs (classes into target/classes, res for aapt), makes R with Debian's aapt,
# and undoes the relocation of the kotlin-android-extensions compiler plugin.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r"

# 1. AARs: one folder each; classes.jar and libs/*.jar into target/classes.
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    # aapt v1 can't read some newer value forms.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/="@id\//="@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
done
# Robolectric's androidx.test:monitor is an AAR too.
if [ -f "$target/tools/monitor.aar" ]; then
  unzip -q -o "$target/tools/monitor.aar" classes.jar -d "$target/tools/monitor"
  unzip -q -o "$target/tools/monitor/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
fi

# 2. R: the app's res first (the leftmost -S wins), then each AAR's, for every package.
res=(-S src/main/res)
pkgs=(io.rong.imkit io.rong.callkit com.luck.picture.lib cn.bar com.umeng butterknife)
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"
# The project ships its own Manifest class (the custom permissions).
rm -f "$target/generated-sources/r/com/gardevex/yipaijihe/Manifest.java"

# 3. kotlin-android-extensions is built for kotlin-compiler-embeddable: undo its relocation.
plugin="$target/tools/kotlin-android-extensions-host.jar"
if [ ! -f "$plugin" ]; then
  echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$target/tools/jarjar.rules"
  t="$target/tools"
  java -cp "$t/jarjar.jar:$t/asm.jar:$t/asm-commons.jar:$t/asm-tree.jar" org.pantsbuild.jarjar.Main process "$target/tools/jarjar.rules" \
    "$target/tools/kotlin-android-extensions.jar" "$plugin"
fi
