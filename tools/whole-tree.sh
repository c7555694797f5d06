#!/usr/bin/env bash
# The whole-tree compile: every .java and .kt file under src/main/java (but the A.2 pieces), with stubs/ and
# the generated R, whatever tools/sources.list says. Reports every error of both compilers into
# target/whole-tree/{kotlin,java}.log and prints the error count per folder, sorted, with the totals.
# Kotlin compiles first, reading the Java sources; javac then sees the Kotlin classes where Kotlin compiled.
# Usage: tools/whole-tree.sh [FOLDER-PREFIX]   (a prefix only filters the printed counts)
#   WT_OUT=target/wt-mine tools/whole-tree.sh   keeps the logs apart when several people run it in one tree
set -uo pipefail
cd "$(dirname "$0")/.."
out=${WT_OUT:-target/whole-tree}
mkdir -p target $out
( flock 9
  mvn -B -ntp -q generate-sources dependency:build-classpath -Dmdep.outputFile=$PWD/$out/cp.txt >$out/mvn.log 2>&1 &&
  rm -rf $out/r && cp -r target/generated-sources/r $out/r &&
  while IFS= read -r line; do rest=${line%:*}; id=${rest%:*}; ls target/aar/${id//:/_}/classes.jar target/aar/${id//:/_}/libs/*.jar 2>/dev/null || true
  done < target/aar/list | paste -sd: > $out/aar-cp.txt
  ) 9>target/.build.lock || { cat $out/mvn.log; exit 1; }
kv=$(sed -n 's:.*<kotlin.version>\(.*\)</kotlin.version>.*:\1:p' pom.xml)
rm -rf $out/kotlin-classes $out/java-classes; mkdir -p target/kotlinc $out/kotlin-classes $out/java-classes
if [ ! -s target/kotlinc/cp.txt ]; then
  cat > target/kotlinc/pom.xml <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>$kv</version></dependency></dependencies></project>
POM
  mvn -B -ntp -q -f target/kotlinc/pom.xml dependency:build-classpath -Dmdep.outputFile=cp.txt >/dev/null || exit 1
fi
cp="$(cat $out/cp.txt):$(cat $out/aar-cp.txt)"
find src/main/java stubs $out/r -name '*.java' ! -name '*.2.java' 2>/dev/null | sort > $out/java-files.txt
find src/main/java stubs -name '*.kt' ! -name '*.2.kt' 2>/dev/null | sort > $out/kotlin-files.txt
echo "kotlinc: $(wc -l < $out/kotlin-files.txt) Kotlin files (with the Java sources)..." >&2
java -Xmx4g -cp "$(cat target/kotlinc/cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xskip-metadata-version-check -Xplugin=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar -cp "$cp" -d $out/kotlin-classes \
  $(cat $out/kotlin-files.txt) $(cat $out/java-files.txt) > $out/kotlin.log 2>&1
echo "javac: $(wc -l < $out/java-files.txt) Java files..." >&2
javac -J-Xmx4g -proc:none -nowarn -Xmaxerrs 1000000 -encoding UTF-8 --release 17 -implicit:none \
  -cp "$cp:$out/kotlin-classes:target/classes" -d $out/java-classes @$out/java-files.txt > $out/java.log 2>&1
# folder of each error, relative to src/main/java (stubs/ and target/ keep their own prefix)
{ sed -n 's#^\(e: \)\{0,1\}\(file://\)\{0,1\}\([^ :][^:]*\.kt\):[0-9][0-9]*:[0-9][0-9]*: error:.*#K \3#p' $out/kotlin.log
  sed -n 's#^\([^ :][^:]*\.java\):[0-9][0-9]*: error:.*#J \1#p' $out/java.log; } |
  sed "s# $PWD/# #; s# src/main/java/# #" | awk '{n=split($2,p,"/"); d=p[1]; for(i=2;i<n;i++) d=d"/"p[i]; if(n==1) d="."; print $1, d}' \
  > $out/errors.txt
grep " ${1:-}" $out/errors.txt | awk '{c[$2]++; t[$1]++} END {for (d in c) printf "%7d  %s\n", c[d], d;
  printf "%7d  TOTAL (Kotlin %d, Java %d)\n", t["K"]+t["J"], t["K"]+0, t["J"]+0 > "/dev/stderr"}' | sort -rn
