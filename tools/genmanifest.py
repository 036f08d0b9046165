#!/usr/bin/env python3
"""genmanifest.py: after mvn compile, lists compiled app classes (src/main/java + stubs) that are Activities, Services or
BroadcastReceivers, and rewrites the block between <!-- components:begin --> and <!-- components:end --> in
src/main/AndroidManifest.xml with one plain declaration each, keeping declarations that sit outside the block
(hand-written ones, e.g. with intent filters) and not repeating them."""
import os, re, subprocess
os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())
cp = open("target/fixpoint.cp").read().strip() if os.path.exists("target/fixpoint.cp") else ""
classes = []
for top in ["src/main/java", "stubs"]:
    for d, _, fs in os.walk(top):
        for f in fs:
            if f.endswith(".java"):
                p = os.path.join(d, f)[len(top) + 1:-5].replace("/", ".")
                if os.path.exists("target/classes/" + p.replace(".", "/") + ".class"):
                    classes.append(p)
sup = {}
abstract = set()
def javap(names):
    out = subprocess.run(["javap", "-cp", "target/classes:" + cp] + names, capture_output=True, text=True).stdout
    for m in re.finditer(r"^([\w ]*)class ([\w.$]+)(?:<[^{]*?>)? extends ([\w.$]+)", out, re.M):
        sup[m.group(2)] = m.group(3)
        if "abstract" in m.group(1):
            abstract.add(m.group(2))
    for m in re.finditer(r"^(?:[\w ]*)class ([\w.$]+)(?:<[^{]*?>)?(?: implements [^{]*)?\s*\{", out, re.M):
        sup.setdefault(m.group(1), "java.lang.Object")
todo = list(classes)
while todo:
    for i in range(0, len(todo), 200):
        javap(todo[i:i + 200])
    todo = sorted(set(v for v in sup.values() if v not in sup and v != "java.lang.Object"))
    todo = [t for t in todo if t not in sup]
    if all(t in sup for t in todo):
        break
KINDS = {"android.app.Activity": "activity", "android.app.Service": "service", "android.content.BroadcastReceiver": "receiver"}
def kind(c):
    seen = 0
    while c in sup and seen < 50:
        c = sup[c]; seen += 1
        if c in KINDS:
            return KINDS[c]
    return None
man = open("src/main/AndroidManifest.xml").read()
begin, end = "<!-- components:begin -->", "<!-- components:end -->"
pre, rest = man.split(begin)
_, post = rest.split(end)
declared = set(re.findall(r'android:name="([\w.]+)"', pre + post))
lines = []
for c in sorted(classes):
    k = kind(c)
    if k and c not in declared and c not in abstract and not c.startswith("com.mm.framework."):
        lines.append(f'        <{k} android:name="{c}" />')
man = pre + begin + "\n" + "\n".join(lines) + "\n        " + end + post
open("src/main/AndroidManifest.xml", "w").write(man)
print(len(lines), "components declared in the generated block")
