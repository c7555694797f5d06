#!/usr/bin/env python3
"""Source closure of some entry files: every Java and Kotlin file of src/main/java that they need, and the
javac errors in that closure. Uses the class path and the compiled Kotlin of a whole-tree run
(tools/whole-tree.sh, WT_OUT, default target/whole-tree).

  tools/closure.py [-o LIST] FILE...      (FILE relative to src/main/java)
Writes the closure (one path a line, relative to src/main/java) to LIST and prints javac's errors."""
import os, re, subprocess, sys, tempfile

wt = os.environ.get('WT_OUT', 'target/whole-tree')
src = 'src/main/java'
args = sys.argv[1:]
out = None
if args[:1] == ['-o']:
    out, args = args[1], args[2:]
cp = open(wt + '/cp.txt').read().strip() + ':' + open(wt + '/aar-cp.txt').read().strip()
kc = os.path.abspath(wt + '/kotlin-classes')

# Kotlin class -> its .kt file (package folder + SourceFile attribute)
kt_of = {}
for d, _, fs in os.walk(kc):
    for f in fs:
        if f.endswith('.class'):
            p = os.path.join(d, f)
            data = open(p, 'rb').read()
            m = re.search(rb'([A-Za-z0-9_]+\.kt)', data)
            if m:
                pkg = os.path.relpath(d, kc)
                kt = os.path.join(pkg, m.group(1).decode())
                if os.path.exists(os.path.join(src, kt)):
                    kt_of[os.path.relpath(p, kc)[:-6].replace('/', '.')] = kt

java, kotlin, errors = set(), set(), ''
roots = {a for a in args if a.endswith('.java')}
kotlin |= {a for a in args if a.endswith('.kt')}
seen_kt = set()
while True:
    with tempfile.TemporaryDirectory() as tmp:
        r = subprocess.run(['javac', '-J-Xmx4g', '-proc:none', '-nowarn', '-verbose', '-Xmaxerrs', '100000',
                            '-encoding', 'UTF-8', '--release', '17', '-implicit:class',
                            '-sourcepath', src + ':stubs:' + wt + '/r', '-cp', cp + ':' + kc, '-d', tmp]
                           + [os.path.join(src, f) for f in sorted(roots)], capture_output=True, text=True)
    log = r.stdout + r.stderr
    errors = '\n'.join(l for l in log.splitlines() if not l.startswith('['))
    for m in re.finditer(r'\[parsing started (Simple|Directory)FileObject\[(.*?)\]\]', log):
        p = m.group(2)
        p = p[len(src) + 1:] if p.startswith(src + ':') else os.path.relpath(p)
        if p.startswith(src + '/'):
            p = p[len(src) + 1:]
        if os.path.exists(os.path.join(src, p)):
            java.add(p)
    for m in re.finditer(r'\[loading .*?' + re.escape(kc) + r'/(.*?)\.class', log):
        k = kt_of.get(m.group(1).replace('/', '.'))
        if k:
            kotlin.add(k)
    new_kt = kotlin - seen_kt
    if not new_kt:
        break
    seen_kt |= new_kt
    # what the new Kotlin files' classes use
    classes = [os.path.join(kc, c.replace('.', '/') + '.class') for c, k in kt_of.items() if k in new_kt]
    d = subprocess.run(['jdeps', '--multi-release', '17', '-verbose:class', '-filter:none', '-cp', ':'.join(e for e in cp.split(':') if not e.endswith('.aar'))] + classes,
                       capture_output=True, text=True).stdout
    before = set(roots)
    for m in re.finditer(r'->\s+(\S+)', d):
        name = m.group(1)
        if name in kt_of:
            kotlin.add(kt_of[name])
            continue
        f = name.split('$')[0].replace('.', '/') + '.java'
        if os.path.exists(os.path.join(src, f)):
            roots.add(f)
    if roots == before and not (kotlin - seen_kt):
        break
files = sorted(java | kotlin)
if out:
    open(out, 'w').write('\n'.join(files) + '\n')
print(errors)
print('%d Java, %d Kotlin files in the closure; %d errors' % (len(java), len(kotlin), errors.count(': error:')),
      file=sys.stderr)
