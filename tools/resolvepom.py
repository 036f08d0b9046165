#!/usr/bin/env python3
"""Resolves merge conflicts in pom.xml whose hunks are only <exclude> lines (keeps both sides' lines; the
fixpoint tool rewrites the list afterwards). Other hunks: keeps both sides' distinct lines, ours first, and
reports them for a look."""
import re, sys
p = sys.argv[1] if len(sys.argv) > 1 else "pom.xml"
s = open(p).read()
out, i, other = [], 0, 0
lines = s.split("\n")
while i < len(lines):
    l = lines[i]
    if l.startswith("<<<<<<< "):
        ours, theirs = [], []
        i += 1
        while not lines[i].startswith("======="):
            if not lines[i].startswith("||||||| "):
                ours.append(lines[i])
            i += 1
        i += 1
        while not lines[i].startswith(">>>>>>> "):
            theirs.append(lines[i]); i += 1
        i += 1
        if all("<exclude>" in x for x in ours + theirs):
            out += sorted(set(ours + theirs), key=lambda x: x.strip())
        else:
            other += 1
            print("NON-EXCLUDE HUNK:\n  ours:", "\n  ".join(ours), "\n  theirs:", "\n  ".join(theirs))
            out += ours + [x for x in theirs if x not in ours]
        continue
    out.append(l); i += 1
open(p, "w").write("\n".join(out))
print("resolved; other hunks:", other)
