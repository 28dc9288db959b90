#!/usr/bin/env bash
# Developer check: compiles every source the pom compiles (its <excludes> left out) into a
# private temp dir, so several people can run it at once. Needs one `mvn -q -DskipTests compile`
# (or `mvn generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt`) first.
set -uo pipefail
cd "$(dirname "$0")/.."
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
FW=/usr/share/android-framework-res/framework-res.apk
res_args=(); pkgs=()
for dir in target/aar-x/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    res_args+=(-S "$dir/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$tmp/r" "$tmp/c"
aapt package -f -m --auto-add-overlay -J "$tmp/r" -M src/main/AndroidManifest.xml -S src/main/res \
    "${res_args[@]}" -I $FW --extra-packages "$extra" || { echo "aapt failed"; exit 1; }
python3 - "$tmp" <<'PY' > "$tmp/srcs.txt"
import fnmatch, glob, os, re, sys
pom = open('pom.xml').read()
comp = pom[pom.index('<artifactId>aspectj-maven-plugin'):]
comp = comp[:comp.index('</plugin>')]
ex = re.findall(r'<exclude>([^<]+)</exclude>', comp)
roots = ['001_common/src/main/java', '002_common/src/main/java', '003_common/src/main/java',
         '004_common/src/main/java', '005_view/src/main/java', 'src/main/java', 'stubs/src/main/java', sys.argv[1] + '/r']
for r in roots:
    for f in glob.glob(r + '/**/*.java', recursive=True):
        rel = os.path.relpath(f, r)
        if any(fnmatch.fnmatch(rel, e) or fnmatch.fnmatch(rel, e.replace('**/', '')) for e in ex):
            continue
        print(f)
PY
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -proc:none -d "$tmp/c" \
    -cp "target/aar-classes:$(cat target/cp.txt)" @"$tmp/srcs.txt" 2>&1 | grep -v '^Note:'
echo "check done: $(wc -l < "$tmp/srcs.txt") sources"
