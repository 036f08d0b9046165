#!/usr/bin/env python3
"""Computes which first-commit .java files compile with everything else present, and (with --write)
rewrites the <excludes> list of pom.xml. Run from a checkout root after `mvn -B -q -o generate-sources`
(or any mvn compile) has produced target/classes (AAR classes) and target/generated-sources/r.
Usage: python3 tools/fixpoint.py [--write] [--verbose]"""
import os, re, subprocess, sys, tempfile, shutil
ROOT = "34d1eaf19dc7b6b8c32541665712a68ebfd05b82"
write = "--write" in sys.argv
verbose = "--verbose" in sys.argv
os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())
first = set(p for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", ROOT, "src/main/java"],
            capture_output=True, text=True).stdout.split() if p.endswith(".java"))
allsrc = []
for top in ["src/main/java", "stubs", "target/generated-sources/r"]:
    for d, _, fs in os.walk(top):
        allsrc += [os.path.join(d, f) for f in fs if f.endswith(".java")]
if not os.path.isdir("target/generated-sources/r"):
    sys.exit("run mvn -B -q -o generate-sources first")
cpfile = "target/fixpoint.cp"
if not os.path.exists(cpfile) or os.path.getmtime(cpfile) < os.path.getmtime("pom.xml"):
    subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile], check=True)
cp = open(cpfile).read().strip()
aarjars = []
for d, _, fs in os.walk("target/aars"):
    for f in fs:
        if f.endswith(".jar") and ("/compile/" in d + "/" or "/runtime/" in d + "/"):
            aarjars.append(os.path.join(d, f))
cp = ":".join(aarjars + [cp])
included = set(allsrc)
out = tempfile.mkdtemp()
err_re = re.compile(r"^(\S+\.java):\d+: error:")
newerr = {}
for it in range(40):
    with open(out + "/files", "w") as fh:
        fh.write("\n".join(sorted(included)))
    r = subprocess.run(["javac", "-J-Xmx6g", "-d", out + "/cls", "-cp", cp, "-encoding", "UTF-8", "-proc:none",
                        "-nowarn", "-Xmaxerrs", "100000", "--release", "8", "-implicit:none", "@" + out + "/files"],
                       capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = err_re.match(line)
        if m:
            bad.add(os.path.normpath(m.group(1)))
            if os.path.normpath(m.group(1)) not in first and "generated-sources" not in m.group(1):
                newerr.setdefault(os.path.normpath(m.group(1)), []).append(line)
    if verbose:
        print("iteration", it, "files", len(included), "with errors", len(bad), file=sys.stderr)
    if r.returncode == 0 and not bad:
        break
    if not bad:
        print(r.stderr[-3000:]); sys.exit("javac failed without file errors")
    included -= bad
shutil.rmtree(out, ignore_errors=True)
excluded = sorted(p for p in first if p not in included)
ok = len(first) - len(excluded)
print(f"first-commit files compiling: {ok} of {len(first)}; excluded {len(excluded)}")
if newerr:
    print("NEW (non-first-commit) FILES WITH ERRORS (must be fixed; they were left out of this computation):")
    for f, ls in sorted(newerr.items()):
        print("  " + f)
        for l in ls[:5]:
            print("     " + l)
if write:
    pom = open("pom.xml").read()
    body = "".join(f"            <exclude>{p[len('src/main/java/'):]}</exclude>\n" for p in excluded)
    pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + body + "          </excludes>", pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    print("pom.xml excludes rewritten")
