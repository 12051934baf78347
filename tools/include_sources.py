#!/usr/bin/env python3
"""Links the sources the build compiles into one folder: every .kt/.java under src/main/java
except the paths in excluded-sources.txt, and every .kt/.java under stubs/.
excluded-sources.txt: one path or glob a line (relative to src/main/java), then '#' and a reason.
A glob's '*' also matches '/'; a folder path excludes all below it.
Usage: include_sources.py PROJECT_DIR OUT_DIR"""
import fnmatch, os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
pats = []
with open(os.path.join(root, 'excluded-sources.txt')) as f:
    for line in f:
        p = line.split('#', 1)[0].strip()
        if p:
            pats.append(p.rstrip('/'))

def excluded(rel):
    return any(rel == p or rel.startswith(p + '/') or fnmatch.fnmatchcase(rel, p) for p in pats)

shutil.rmtree(out, ignore_errors=True)
counts = {}
for base, prefix, check in (('src/main/java', 'main', True), ('stubs', 'stubs', False)):
    top = os.path.join(root, base)
    for d, _, files in os.walk(top):
        for n in files:
            if not n.endswith(('.kt', '.java')):
                continue
            src = os.path.join(d, n)
            rel = os.path.relpath(src, top)
            if check and excluded(rel):
                counts['excluded'] = counts.get('excluded', 0) + 1
                continue
            dst = os.path.join(out, prefix, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(src), dst)
            counts[prefix + ' ' + n.rsplit('.', 1)[1]] = counts.get(prefix + ' ' + n.rsplit('.', 1)[1], 0) + 1
print('include_sources: ' + ', '.join(f'{k}: {v}' for k, v in sorted(counts.items())))
