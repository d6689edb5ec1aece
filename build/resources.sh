#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs listed in target/aars-*.txt (classes of runtime
# ones into target/classes, of test-only ones into target/test-classes), links src/main/res with
# their res/ by Debian's aapt into target/resources.ap_ and the R classes, pins each resource that
# src/main/res defines to the id the committed flutter_qiyu R.java gives it, and writes the
# test_config.properties through which Robolectric finds the resources.
set -euo pipefail
T=target A=target/aars G=target/generated-sources/r
rm -rf $A $G $T/ids $T/public $T/assets
mkdir -p $A $G $T/classes $T/ids/values $T/public/values $T/assets $T/test-classes/com/android/tools
main=$(tr ':' '\n' < $T/aars-main.txt)
res=() pkgs=()
for aar in $(tr ':' '\n' < $T/aars-test.txt); do
  d=$A/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$T/test-classes
  if grep -qxF "$aar" <<< "$main"; then out=$T/classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ $out = $T/test-classes ] || [ ! -d "$d/res" ]; then continue; fi
  # aapt v1 reads no aapt2-only forms: rewrite them, and leave out folders newer than its API 29.
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
# Forward @id references fail in aapt v1: declare every @+id up front.
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $A/*/res | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/ids/values/ids.xml
python3 - <<'PY'
import glob, os, re
ids, kind = {}, None
for line in open("src/main/java/org/jalrania/plugins/flutter_qiyu/R.java", encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line) or re.search(r"int (\w+) = (\d+);", line)
    if m and m.lastindex == 1: kind = m.group(1)
    elif m: ids[(kind, m.group(1))] = int(m.group(2))
defined = set()
for f in glob.glob("src/main/res/*/*.xml") + glob.glob("src/main/res/*/*.png"):
    text = open(f, encoding="utf-8", errors="ignore").read()
    folder = os.path.basename(os.path.dirname(f)).split("-")[0]
    if folder == "values":
        defined |= set(re.findall(r'<(color|string|dimen|style) name="(\w+)"', text))
    else:
        defined.add((folder, os.path.basename(f).split(".")[0]))
    defined |= {("id", n) for n in re.findall(r"@\+id/(\w+)", text)}
with open("target/public/values/public.xml", "w") as out:
    out.write("<resources>\n")
    for (kind, name) in sorted(defined & ids.keys()):
        out.write('<public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[(kind, name)]))
    out.write("</resources>\n")
PY
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $T/public -S src/main/res "${res[@]}" -S $T/ids \
  -J $G --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.mall.trading
PROPS
