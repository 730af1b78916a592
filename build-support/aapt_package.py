#!/usr/bin/env python3
"""Packages the app's resources with Debian's aapt (v1) for Robolectric, keeping the committed R.java's ids.

Run by Maven (generate-sources): aapt_package.py BASEDIR BUILD_DIR [RES_DIR [TEST_PATTERN]]
1. Unzips the AARs that Maven copied to BUILD_DIR/aar-files/{compile,test}: their classes go to
   BUILD_DIR/classes or BUILD_DIR/test-classes (so they are on every later class path), their res is
   rewritten where aapt v1 rejects it.
2. aapt pass 1 lists which resources exist; values/public.xml pins each one that the committed R.java
   names to its committed id. aapt v1 needs attr to be type 0x01 while R.java has attr at 0x04 and anim
   at 0x01, so the pins give the two swapped and the output is swapped back (arsc, binary XML, R files).
3. aapt pass 2 packages BUILD_DIR/aapt/resources.ap_ and the libraries' R classes; the build fails where
   aapt's R differs from the committed R for a resource that exists.
4. Writes com/android/tools/test_config.properties for Robolectric; stages the test sources.
"""
import fnmatch, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
A, B = 0x01, 0x04  # the type ids swapped between aapt v1 (attr first) and the committed R (anim first)


def swap_id(v):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t in (A, B):
            return (v & 0xff00ffff) | ((B if t == A else A) << 16)
    return v


def stage_tests(base, out, only):
    """Copies the test sources to BUILD_DIR/staged-test: all of them, or with -Dtest=pattern(s) only the
    matching ones and the shared files beside com/dordania/AppTest.kt (so one area's tests build alone)."""
    src, dst = os.path.join(base, 'src/test/java'), os.path.join(out, 'staged-test')
    shutil.rmtree(dst, ignore_errors=True)
    pats = [p.split('#')[0].strip().replace('.', '/') for p in only.split(',') if p.strip()] if only and not only.startswith('${') else []
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            stem = rel[:-len(os.path.splitext(rel)[1])]
            if (not pats or os.path.dirname(rel) == 'com/dordania' or any(
                    fnmatch.fnmatch(stem, p) or fnmatch.fnmatch(os.path.basename(stem), p) or
                    (p.endswith('/**') and rel.startswith(p[:-2])) for p in pats)):
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(m):
        seen, out = set(), []
        for part in re.split(r'(<attr\s+name="[^"]+"[^>]*/>)', m.group(0)):
            n = re.match(r'<attr\s+name="([^"]+)"', part)
            if n and part.endswith('/>'):
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(part)
        return ''.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def copy_res(src, dst):
    """Copies a res dir, rewriting what aapt v1 rejects (tags and references that aapt2 accepts)."""
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for name in files:
            s, d = os.path.join(root, name), os.path.join(dst, rel, name)
            if name.endswith('.xml') and (rel.startswith('values') or rel.startswith('layout')):
                with open(s, encoding='utf-8') as f:
                    text = f.read()
                text = fix_values(text) if rel.startswith('values') else re.sub(r'"@id/', '"@+id/', text)
                with open(d, 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copy2(s, d)


def unpack_aars(out):
    libs, seen = [], set()
    for scope, classes in (('compile', 'classes'), ('test', 'test-classes')):
        folder = os.path.join(out, 'aar-files', scope)
        for aar in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
            name = aar[:-4]
            if name in seen:
                continue
            seen.add(name)
            dest = os.path.join(out, 'aars', scope, name)
            stamp = os.path.join(dest, '.unpacked')
            if not os.path.exists(stamp):
                shutil.rmtree(dest, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                    z.extractall(dest)
                jars = [os.path.join(dest, 'classes.jar')]
                libdir = os.path.join(dest, 'libs')
                if os.path.isdir(libdir):
                    jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            z.extractall(os.path.join(out, classes),
                                         [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
                open(stamp, 'w').close()
            if scope == 'compile' and os.path.isdir(os.path.join(dest, 'res')):
                with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
                    pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
                rtxt = os.path.join(dest, 'R.txt')
                has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
                libs.append((name, dest, pkg, has_r))
    return libs


def read_r_java(path):
    """{(type, field): int} and {styleable: [ints]} from a generated R.java."""
    text = open(path, encoding='utf-8').read()
    ints, arrays, cls = {}, {}, None
    for m in re.finditer(r'class\s+(\w+)\s*\{|int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;|int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', text):
        if m.group(1):
            cls = m.group(1)
        elif m.group(2):
            ints[(cls, m.group(2))] = int(m.group(3), 0) & 0xffffffff
        else:
            arrays[m.group(4)] = [int(x, 0) & 0xffffffff for x in m.group(5).replace('\n', ' ').split(',') if x.strip()]
    return ints, arrays


def aapt(args):
    r = subprocess.run(['aapt'] + args, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    return r.stdout


def gen_public(committed, arrays, existing):
    """Pins each committed R entry that has a resource; attrs named only through styleables too."""
    wanted = dict(((t, f), v) for (t, f), v in committed.items() if t != 'styleable')
    for s, ids in arrays.items():
        for (t, f), idx in committed.items():
            if t == 'styleable' and f.startswith(s + '_') and idx < len(ids) and ids[idx] >> 24 == 0x7f:
                wanted.setdefault(('attr', f[len(s) + 1:]), ids[idx])
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (t, f), v in sorted(wanted.items()):
        name = existing.get((t, f))
        if name:
            lines.append(f'    <public type="{t}" name="{name}" id="0x{swap_id(v):08x}"/>')
            if t == 'id':  # ids that only a library layout makes with @+id must be defined here to be pinned
                lines.append(f'    <item type="id" name="{name}"/>')
    lines.append('</resources>')
    return '\n'.join(lines) + '\n', sum('<public' in l for l in lines)


# ---- binary swap of the packaged output ----

def swap_value(buf, off):
    """Res_value at off: swaps reference/attribute data."""
    dtype = buf[off + 3]
    if dtype in (0x01, 0x02, 0x07, 0x08):
        (v,) = struct.unpack_from('<I', buf, off + 4)
        struct.pack_into('<I', buf, off + 4, swap_id(v))


def swap_ref(buf, off):
    (v,) = struct.unpack_from('<I', buf, off)
    struct.pack_into('<I', buf, off, swap_id(v))


def swap_arsc(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            pid, = struct.unpack_from('<I', buf, pos + 8)
            if pid == 0x7f:
                swap_package(buf, pos, chsize, csize)
        pos += csize


def swap_package(buf, start, hsize, size):
    type_strings, = struct.unpack_from('<I', buf, start + 8 + 4 + 256)
    sp = start + type_strings
    count, = struct.unpack_from('<I', buf, sp + 8)
    sp_hsize, = struct.unpack_from('<H', buf, sp + 2)
    if count >= max(A, B):
        o1, o2 = sp + sp_hsize + 4 * (A - 1), sp + sp_hsize + 4 * (B - 1)
        a, b = struct.unpack_from('<I', buf, o1)[0], struct.unpack_from('<I', buf, o2)[0]
        struct.pack_into('<I', buf, o1, b)
        struct.pack_into('<I', buf, o2, a)
    pos = start + hsize
    end = start + size
    while pos < end:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202):
            tid = buf[pos + 8]
            if tid in (A, B):
                buf[pos + 8] = B if tid == A else A
        if ctype == 0x0201:
            flags = buf[pos + 9]
            if flags & 0x01:
                raise SystemExit('sparse type chunk not handled')
            entry_count, entries_start = struct.unpack_from('<II', buf, pos + 12)
            for i in range(entry_count):
                eo, = struct.unpack_from('<I', buf, pos + chsize + 4 * i)
                if eo == 0xffffffff:
                    continue
                e = pos + entries_start + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:
                    swap_ref(buf, e + 8)
                    n, = struct.unpack_from('<I', buf, e + 12)
                    m = e + esize
                    for _ in range(n):
                        swap_ref(buf, m)
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        pos += csize


def swap_xml(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    pos = hsize
    while pos < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for o in range(pos + chsize, pos + csize, 4):
                swap_ref(buf, o)
        elif ctype == 0x0102:
            ext = pos + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + chsize + 4)
        pos += csize


def swap_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = bytearray(data)
                swap_arsc(data)
            elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
                data = bytearray(data)
                swap_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, path)


def swap_java(folder):
    pat = re.compile(r'0x7f0([14])([0-9a-fA-F]{4})')
    for root, _, files in os.walk(folder):
        for name in files:
            p = os.path.join(root, name)
            text = open(p, encoding='utf-8').read()
            text = pat.sub(lambda m: '0x7f0' + ('4' if m.group(1) == '1' else '1') + m.group(2), text)
            open(p, 'w', encoding='utf-8').write(text)


def main():
    base, out = sys.argv[1], sys.argv[2]
    stage_tests(base, out, sys.argv[4] if len(sys.argv) > 4 else '')
    work = os.path.join(out, 'aapt')
    os.makedirs(work, exist_ok=True)
    libs = unpack_aars(out)
    res_dirs = []
    for name, dest, pkg, _ in libs:
        fixed = os.path.join(work, 'libres', name)
        if not os.path.exists(fixed + '.fixed'):
            copy_res(os.path.join(dest, 'res'), fixed)
            open(fixed + '.fixed', 'w').close()
        res_dirs.append(fixed)
    app_res = os.path.join(work, 'app-res')
    copy_res(sys.argv[3] if len(sys.argv) > 3 else os.path.join(base, 'src/main/res'), app_res)
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    common = ['package', '-f', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', '29',
              '-M', manifest, '-I', FRAMEWORK, '-S', app_res] + [a for d in res_dirs for a in ('-S', d)]
    # Pass 1: which resources exist, under their real names (style names keep their dots).
    aapt(common + ['-F', os.path.join(work, 'pass1.ap_')])
    existing = {}
    for m in re.finditer(r'resource 0x7f[0-9a-f]{6} [\w.]+:(\w+)/([\w.]+):', aapt(['dump', 'resources', os.path.join(work, 'pass1.ap_')])):
        existing[(m.group(1), m.group(2).replace('.', '_'))] = m.group(2)
    committed_path = os.path.join(base, 'src/main/java/com/dordania/R.java')
    committed, arrays = read_r_java(committed_path)
    public, n = gen_public(committed, arrays, existing)
    with open(os.path.join(app_res, 'values', 'public.xml'), 'w') as f:
        f.write(public)
    # Pass 2: the apk and the libraries' R classes.
    gen = os.path.join(out, 'generated-sources', 'aapt-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = ':'.join(sorted({pkg for _, _, pkg, has_r in libs if has_r and pkg != 'com.dordania'}))
    apk = os.path.join(work, 'resources.ap_')
    aapt(common + ['-m', '-J', gen, '--extra-packages', extra, '-F', apk])
    swap_apk(apk)
    swap_java(gen)
    # The committed R.java is the app's R: aapt's copy is only compared with it, then set aside.
    own = os.path.join(gen, 'com', 'dordania', 'R.java')
    theirs, their_arrays = read_r_java(own)
    os.replace(own, os.path.join(work, 'R.aapt-com.dordania.java'))
    bad = [f'{t}.{f}: committed 0x{v:08x}, aapt 0x{theirs[(t, f)]:08x}'
           for (t, f), v in committed.items() if t != 'styleable' and (t, f) in theirs and theirs[(t, f)] != v]
    bad += [f'styleable.{s} differs' for s, ids in arrays.items() if s in their_arrays and their_arrays[s] != ids]
    print(f'aapt: {n} ids pinned from R.java; {len(bad)} differ')
    if bad:
        sys.exit('aapt R differs from the committed R.java:\n' + '\n'.join(bad[:50]))
    props = os.path.join(out, 'generated-test-resources', 'aapt', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    with open(os.path.join(props, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
                f'android_resource_apk={os.path.abspath(apk)}\n'
                'android_custom_package=com.dordania\n')


if __name__ == '__main__':
    main()
