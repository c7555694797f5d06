#!/usr/bin/env bash
# Builds target/app-src: a tree of symlinks to the source files under src/main/java that tools/sources.list
# names, so that the normal build compiles only the folders that compile. Lines of the list:
#   dir/sub      the .java and .kt files directly in that folder
#   dir/sub/**   that folder and every folder below it
#   dir/File.kt  one file
# '#' starts a comment. Usage: select-sources.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1 out=$2/app-src
src=$base/src/main/java
rm -rf "$out"; mkdir -p "$out"
n=0
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  case $line in
    */\*\*) files=$(cd "$src" && find "${line%/\*\*}" -type f \( -name '*.java' -o -name '*.kt' \) ! -name '*.2.*') ;;
    *.java|*.kt) files=$line ;;
    *) files=$(cd "$src" && find "$line" -maxdepth 1 -type f \( -name '*.java' -o -name '*.kt' \) ! -name '*.2.*') ;;
  esac
  for f in $files; do
    mkdir -p "$out/$(dirname "$f")"
    [ -e "$out/$f" ] || { ln -s "$src/$f" "$out/$f"; n=$((n+1)); }
  done
done < "$base/tools/sources.list"
echo "select-sources: $n files from tools/sources.list"
