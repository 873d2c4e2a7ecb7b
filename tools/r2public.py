#!/usr/bin/env python3
"""Build step: pins the ids of the committed R.java files for aapt1.
Reads each R.java (inline values and the assignments in its static blocks) and writes, into OUT/values,
public.xml for every resource that res/ defines, ids.xml declaring every R.id entry, and dimens_gen.xml
with the dp_N / sp_N dimens the R names (dp_10_5 = 10.5dp).
Usage: r2public.py RES OUT R.java [R.java ...]"""
import os, re, sys

res, out, rfiles = sys.argv[1], sys.argv[2], sys.argv[3:]
FILE_TYPES = {'drawable', 'mipmap', 'layout', 'menu', 'xml', 'navigation', 'color', 'anim', 'raw', 'font'}

defined, real = set(), {}
def flat(n): return re.sub(r'[.\-:]', '_', n)
for root, _, files in os.walk(res):
    kind = os.path.basename(root).split('-')[0]
    for fn in files:
        path = os.path.join(root, fn)
        if kind in FILE_TYPES and kind != 'values':
            name = fn.split('.')[0]
            defined.add((kind, flat(name)))
            real[flat(name)] = name
        if fn.endswith('.xml'):
            text = open(path, encoding='utf-8').read()
            if kind == 'values':
                for tag, name in re.findall(r'<(\w+)[^>]*?name="([^"]+)"', text):
                    if tag == 'item':
                        m = re.search(r'<item[^>]*name="%s"[^>]*type="(\w+)"|<item[^>]*type="(\w+)"[^>]*name="%s"' % (re.escape(name), re.escape(name)), text)
                        tag = (m.group(1) or m.group(2)) if m else None
                    if tag == 'declare-styleable' or tag is None: continue
                    t = {'dimen': 'dimen', 'color': 'color', 'string': 'string', 'style': 'style', 'attr': 'attr',
                         'drawable': 'drawable', 'id': 'id', 'array': 'array', 'string-array': 'array'}.get(tag)
                    if t: defined.add((t, flat(name))); real[flat(name)] = name
            for name in re.findall(r'@\+id/([\w.]+)', text):
                defined.add(('id', flat(name))); real[flat(name)] = name

values = {}
for rf in rfiles:
    src = open(rf, encoding='utf-8').read()
    for m in re.finditer(r'public static final class (\w+)\s*\{(.*?)\n    \}', src, re.S):
        t, body = m.group(1), m.group(2)
        if t == 'styleable': continue
        for name, val in re.findall(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
            values[(t, name)] = int(val, 0)

os.makedirs(os.path.join(out, 'values'), exist_ok=True)
with open(os.path.join(out, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, name), val in sorted(values.items(), key=lambda kv: kv[1]):
        if t == 'id' or (t, name) in defined or (t == 'dimen' and re.fullmatch(r'(dp|sp)_\d+(_\d+)?', name)):
            f.write(f'    <public type="{t}" name="{real.get(name, name)}" id="0x{val:08x}"/>\n')
    f.write('</resources>\n')
with open(os.path.join(out, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, name) in sorted(k for k in values if k[0] == 'id'):
        f.write(f'    <item type="id" name="{real.get(name, name)}"/>\n')
    f.write('</resources>\n')
with open(os.path.join(out, 'values', 'dimens_gen.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (t, name) in sorted(k for k in values if k[0] == 'dimen'):
        m = re.fullmatch(r'(dp|sp)_(\d+)(?:_(\d+))?', name)
        if m and ('dimen', name) not in defined:
            f.write(f'    <dimen name="{name}">{m.group(2)}{"." + m.group(3) if m.group(3) else ""}{m.group(1)}</dimen>\n')
    f.write('</resources>\n')
