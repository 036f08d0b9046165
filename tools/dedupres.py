#!/usr/bin/env python3
"""dedupres.py: removes duplicate resource definitions across src/main/res/values*/ files (keeps the first, in
file-name order, strings.xml/colors.xml first) and duplicate drawables that differ only by extension
(keeps the .png, or the first)."""
import os, re, glob
res = "src/main/res"
for vd in sorted(glob.glob(res + "/values*")):
    files = sorted(glob.glob(vd + "/*.xml"), key=lambda f: (not os.path.basename(f) in ("strings.xml", "colors.xml", "styles.xml", "dimens.xml"), f))
    seen = set()
    for f in files:
        s = open(f, encoding="utf-8").read()
        def keep(m):
            tag = m.group(1); name = m.group(2)
            kind = {"item": "id"}.get(tag, tag)
            if tag == "declare-styleable":
                kind = "styleable"
            key = (kind, name)
            if key in seen:
                return ""
            seen.add(key)
            return m.group(0)
        n = re.sub(r'[ \t]*<(string|color|dimen|style|integer|bool|string-array|integer-array|array|declare-styleable|item|attr|plurals)\s+name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</\1>)[ \t]*\n?', keep, s, flags=re.S)
        if n != s:
            open(f, "w", encoding="utf-8").write(n)
            print("deduped", f)
for dd in glob.glob(res + "/drawable*") + glob.glob(res + "/mipmap*") + glob.glob(res + "/layout*"):
    by = {}
    for f in sorted(os.listdir(dd)):
        base = f.split(".")[0]
        by.setdefault(base, []).append(f)
    for base, fs in by.items():
        if len(fs) > 1:
            keepf = next((x for x in fs if x.endswith(".png")), fs[0])
            for x in fs:
                if x != keepf:
                    os.remove(os.path.join(dd, x)); print("removed", os.path.join(dd, x))
