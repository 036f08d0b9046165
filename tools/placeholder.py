#!/usr/bin/env python3
"""placeholder.py <res-dir> [--xml] <name>... : writes a plain solid placeholder drawable per name,
deterministic (colour from the name), as res/drawable/<name>.png (16x16 solid) or, with --xml,
res/drawable/<name>.xml (a solid rectangle shape, for drawables only layouts show)."""
import sys, os, zlib, struct, hashlib
args = sys.argv[1:]
res = args.pop(0)
xml = "--xml" in args
names = [a for a in args if a != "--xml"]
os.makedirs(os.path.join(res, "drawable"), exist_ok=True)
def colour(n):
    h = hashlib.md5(n.encode()).digest()
    # mid-tone colours: readable with black or white text on them
    return tuple(80 + b % 120 for b in h[:3])
def png(r, g, b, size=16):
    raw = b"".join(b"\x00" + bytes((r, g, b)) * size for _ in range(size))
    def chunk(t, d):
        c = struct.pack(">I", len(d)) + t + d
        return c + struct.pack(">I", zlib.crc32(t + d) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))
for n in names:
    r, g, b = colour(n)
    for ext in ("png", "xml"):
        other = os.path.join(res, "drawable", n + "." + ext)
    if xml:
        open(os.path.join(res, "drawable", n + ".xml"), "w").write(
            '<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
            f'    <solid android:color="#{r:02X}{g:02X}{b:02X}" />\n</shape>\n')
    else:
        open(os.path.join(res, "drawable", n + ".png"), "wb").write(png(r, g, b))
    print(n)
