#!/usr/bin/env python3
"""why.py FILE...: compiles the files the pom includes plus the given excluded files and prints the errors
in the given files (why they are out)."""
import os, re, subprocess, sys, tempfile
os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())
ex = set("src/main/java/" + p for p in re.findall(r"<exclude>(.*?)</exclude>", open("pom.xml").read()))
want = [os.path.normpath(a) for a in sys.argv[1:]]
files = []
for top in ["src/main/java", "stubs", "target/generated-sources/r"]:
    for d, _, fs in os.walk(top):
        files += [os.path.normpath(os.path.join(d, f)) for f in fs if f.endswith(".java")]
files = [f for f in files if f not in ex or f in want]
cp = open("target/fixpoint.cp").read().strip()
aar = [os.path.join(d, f) for d, _, fs in os.walk("target/aars") for f in fs if f.endswith(".jar") and "/test/" not in d]
out = tempfile.mkdtemp()
open(out + "/f", "w").write("\n".join(files))
r = subprocess.run(["javac", "-d", out, "-cp", ":".join(aar + [cp]), "-encoding", "UTF-8", "-proc:none", "-nowarn",
                    "-Xmaxerrs", "100000", "--release", "8", "-implicit:none", "@" + out + "/f"], capture_output=True, text=True)
lines = r.stderr.splitlines()
for i, l in enumerate(lines):
    if any(l.startswith(w + ":") for w in want):
        print("\n".join(lines[i:i + 3]))
