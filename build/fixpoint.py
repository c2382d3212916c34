#!/usr/bin/env python3
"""usage: python3 build/fixpoint.py .   Runs `mvn -q compile` in the repo until it passes; each file
that reports a compile error is appended to build/excluded.txt. Prints each round; the error
messages of every excluded file go to target/fixpoint-errors.txt (read it to see what a
file still needs)."""
import re, subprocess, sys, collections, os
d = os.path.abspath(sys.argv[1]); os.chdir(d)
pat = re.compile(r'(?:\[ERROR\] |e: (?:file://)?)' + re.escape(d) + r'/target/selected-src/main/java/(\S+?\.(?:kt|java))(?::\[(\d+),\d+\]|: \((\d+), \d+\)|:(\d+):\d+)? ?:?\s*(.*)')
errs = collections.defaultdict(list)
it = 0
while True:
    it += 1
    r = subprocess.run(['mvn', '-q', 'compile'], capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    if r.returncode == 0:
        print('compiles, after', it, 'round(s)'); break
    bad = set()
    for line in out.splitlines():
        m = pat.search(line)
        if m:
            bad.add(m.group(1)); errs[m.group(1)].append(line.strip())
    ex = set(l.strip() for l in open('build/excluded.txt') if l.strip())
    new = bad - ex
    print('round', it, 'files with errors', len(bad), 'newly excluded', len(new), flush=True)
    if not new:
        print('build fails with no file to exclude:'); print(out[-4000:]); break
    with open('build/excluded.txt', 'a') as f:
        for b in sorted(new): f.write(b + '\n')
    # keep the list sorted
    lines = sorted(set(l.strip() for l in open('build/excluded.txt') if l.strip()))
    open('build/excluded.txt', 'w').write('\n'.join(lines) + '\n')
os.makedirs('target', exist_ok=True)
with open('target/fixpoint-errors.txt', 'w') as f:
    for k in sorted(errs):
        f.write('== ' + k + '\n' + '\n'.join(errs[k][:40]) + '\n')
