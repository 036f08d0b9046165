#!/usr/bin/env python3
"""settle.py: moves every parked new file (pending*/src/main/java/...) back into src/main/java, then repeatedly
runs the fixpoint and parks (moves to pending/src/main/java/...) each new file that still fails to compile,
until every new file in the tree compiles; finally rewrites the pom excludes."""
import os, re, subprocess, shutil, glob
os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())
for d in glob.glob("pending*/src/main/java"):
    for root, _, fs in os.walk(d):
        for f in fs:
            src = os.path.join(root, f)
            dst = os.path.join("src/main/java", os.path.relpath(src, d))
            if not os.path.exists(dst):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.move(src, dst)
            else:
                os.remove(src)
for it in range(30):
    out = subprocess.run(["python3", os.path.join(os.path.dirname(os.path.abspath(__file__)), "fixpoint.py")], capture_output=True, text=True).stdout
    print(out.splitlines()[0] if out else "?")
    bad = re.findall(r"^  (src/main/java/\S+\.java)$", out, re.M)
    bad += re.findall(r"^  (stubs/\S+\.java)$", out, re.M)
    if not bad:
        break
    for b in bad:
        dst = os.path.join("pending", b)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.move(b, dst)
        print("parked", b)
for d in glob.glob("pending*"):
    for root, dirs, fs in os.walk(d, topdown=False):
        if not os.listdir(root):
            os.rmdir(root)
print(subprocess.run(["python3", os.path.join(os.path.dirname(os.path.abspath(__file__)), "fixpoint.py"), "--write"], capture_output=True, text=True).stdout)
