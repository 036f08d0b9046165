#!/usr/bin/env python3
"""genlayout.py [--write RESDIR] <layout_name> <java-file>... : prints (or writes RESDIR/layout/<name>.xml) a plain
layout holding one view per id that the given Java files (pass the class and its _ViewBinding) look up or bind,
typed by their casts/field types. Lists, pagers and web views share the free height. Review the result: where
a file inflates several layouts, pass --ids id1,id2 to keep only those ids."""
import re, sys, os
args = sys.argv[1:]
resdir = None
only = None
if args and args[0] == "--write":
    resdir = args[1]; args = args[2:]
if args and args[0] == "--ids":
    only = args[1].split(","); args = args[2:]
name, files = args[0], args[1:]
ids = {}   # id -> type (simple or fqn)
order = []
imports = {}
pkgs = []
fieldtypes = {}
def put(i, t):
    if i not in ids:
        order.append(i); ids[i] = t
    elif t != "View" and ids[i] == "View":
        ids[i] = t
for f in files:
    src = open(f, encoding="utf-8").read()
    m = re.search(r"^package\s+([\w.]+);", src, re.M)
    pkgs.append((m.group(1) if m else "", os.path.dirname(f)))
    for im in re.findall(r"^import\s+([\w.]+);", src, re.M):
        imports[im.rsplit(".", 1)[1]] = im
    for t, fld in re.findall(r"(?:public|protected|private)?\s*([A-Z][\w.]*(?:<[^>]*>)?)\s+(\w+)\s*;", src):
        fieldtypes[fld] = t.split("<")[0]
for f in files:
    src = open(f, encoding="utf-8").read()
    for i, t in re.findall(r"find(?:Required|Optional)ViewAsType\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class", src):
        put(i, t)
    for i, fld in re.findall(r"findRequiredView\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,\s*\"field '(\w+)'", src):
        put(i, fieldtypes.get(fld, "View"))
    for i, t in re.findall(r"castView\(\s*\w+\s*,\s*R\.id\.(\w+)\s*,[^;]*?,\s*([\w.]+)\.class", src):
        put(i, t)
    for i, t in re.findall(r"@BindView\(R\.id\.(\w+)\)\s*(?:public|protected|private)?\s*([\w.]+)", src):
        put(i, t)
    for t, i in re.findall(r"\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)", src):
        put(i, t)
    for t, i in re.findall(r"([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)", src):
        put(i, t)
    for i in re.findall(r"findViewById\(\s*R\.id\.(\w+)\s*\)", src):
        put(i, "View")
    for i in re.findall(r"findRequiredView\(\s*\w+\s*,\s*R\.id\.(\w+)", src):
        put(i, "View")
if only:
    order = [i for i in order if i in only]
WIDGET = set("""View TextView EditText Button ImageView ImageButton CheckBox RadioButton RadioGroup Switch ToggleButton
ProgressBar SeekBar RatingBar ListView GridView ScrollView HorizontalScrollView LinearLayout RelativeLayout FrameLayout
TableLayout GridLayout Space ViewStub ViewFlipper ViewSwitcher ImageSwitcher TextSwitcher Chronometer VideoView
SurfaceView TextureView WebView CheckedTextView AutoCompleteTextView Spinner ExpandableListView NumberPicker TabHost
TabWidget ViewGroup AbsListView AdapterView CompoundButton""".split())
SUPPORT = {"RecyclerView": "android.support.v7.widget.RecyclerView", "ViewPager": "android.support.v4.view.ViewPager",
           "Toolbar": "android.support.v7.widget.Toolbar", "SwipeRefreshLayout": "android.support.v4.widget.SwipeRefreshLayout",
           "NestedScrollView": "android.support.v4.widget.NestedScrollView", "CardView": "android.support.v7.widget.CardView"}
def tag(t):
    if "." in t and not t.startswith("android.widget."):
        return t
    t = t.rsplit(".", 1)[-1]
    if t in imports and not imports[t].startswith("android.widget.") and not imports[t].startswith("android.view.") \
            and not imports[t].startswith("android.webkit."):
        return imports[t]
    if t in WIDGET:
        return "View" if t in ("ViewGroup", "AbsListView", "AdapterView", "CompoundButton") else t
    if t in SUPPORT:
        return SUPPORT[t]
    for p, d in pkgs:
        if os.path.exists(os.path.join(d, t + ".java")):
            return p + "." + t
    return t
FILL = ("RecyclerView", "ListView", "GridView", "ViewPager", "WebView", "EasyRecyclerView", "ExpandableListView",
        "SmartRefreshLayout", "ScrollView", "NestedScrollView", "MessageListView")
lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
         '    android:layout_width="match_parent"', '    android:layout_height="match_parent"',
         '    android:orientation="vertical">', '']
for i in order:
    tg = tag(ids[i])
    fill = tg.rsplit(".", 1)[-1] in FILL
    lines.append(f"    <{tg}")
    lines.append(f'        android:id="@+id/{i}"')
    lines.append('        android:layout_width="match_parent"')
    lines.append('        android:layout_height="0dp"\n        android:layout_weight="1" />' if fill else
                 '        android:layout_height="wrap_content" />')
    lines.append("")
lines.append("</LinearLayout>")
out = "\n".join(lines) + "\n"
if resdir:
    os.makedirs(os.path.join(resdir, "layout"), exist_ok=True)
    open(os.path.join(resdir, "layout", name + ".xml"), "w").write(out)
    print("wrote", os.path.join(resdir, "layout", name + ".xml"), len(order), "views")
else:
    print(out)
