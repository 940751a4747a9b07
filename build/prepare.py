#!/usr/bin/env python3
"""Build step run by pom.xml (initialize): usage prepare.py TARGETDIR

0. unpacks each AAR that the pom copied into TARGET/aar (classes.jar, res, R.txt, manifest);
1. re-shades the compose and parcelize compiler plugins once (build/plugins/pom.xml) into TARGET/plugins;
2. compiles src/main/AndroidManifest.xml and src/main/res, merged with the AARs' res (build/res-aars.txt, highest
   precedence first, unpacked by the pom into TARGET/aar), with Debian's aapt into TARGET/res/out.ap_ and the R classes
   of the app and of every AAR package, compiled into TARGET/r.jar (only when res, manifest or list changed);
3. copies src/main/java, less the files that build/left-out.txt names, into TARGET/src.
"""
import filecmp, hashlib, os, shutil, subprocess, sys, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
FW = '/usr/share/android-framework-res/framework-res.apk'


def run(*cmd, **kw):
    subprocess.run(list(cmd), check=True, **kw)


def unpack_aars(target):
    aars = os.path.join(target, 'aar')
    for f in os.listdir(aars):
        if not f.endswith('.aar'):
            continue
        d, aar = os.path.join(aars, f[:-4]), os.path.join(aars, f)
        if os.path.exists(d) and os.path.getmtime(d) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            names = [n for n in z.namelist() if n in ('classes.jar', 'R.txt', 'AndroidManifest.xml') or n.startswith('res/')]
            z.extractall(d, names)
        if not os.path.exists(os.path.join(d, 'classes.jar')):
            with zipfile.ZipFile(os.path.join(d, 'classes.jar'), 'w'):
                pass


def plugins(target):
    out = os.path.join(target, 'plugins')
    if not os.path.exists(os.path.join(out, 'parcelize-plugin.jar')):
        run('mvn', '-q', '-B', '-f', os.path.join(HERE, 'plugins', 'pom.xml'), 'package', '-Dplugins.out=' + out)


def tree_hash(*paths):
    h = hashlib.sha1()
    for p in paths:
        for d, dirs, files in sorted(os.walk(p)) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            dirs.sort()
            for f in sorted(files):
                full = os.path.join(d, f)
                h.update(full.encode())
                with open(full, 'rb') as fh:
                    h.update(fh.read())
    return h.hexdigest()


def resources(target):
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    res = os.path.join(ROOT, 'src/main/res')
    assets = os.path.join(ROOT, 'src/main/assets')
    aar_list = os.path.join(HERE, 'res-aars.txt')
    out = os.path.join(target, 'res')
    stamp = os.path.join(out, 'inputs.sha1')
    digest = tree_hash(manifest, res, assets, aar_list, os.path.join(HERE, 'prepare.py'))
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(os.path.join(target, 'r.jar')):
        return
    shutil.rmtree(out, ignore_errors=True)
    work, gen = os.path.join(out, 'work'), os.path.join(out, 'gen')
    os.makedirs(gen)
    dirs, pkgs = [], []
    for line in open(aar_list):
        line = line.strip()
        if not line or line.startswith('#'):
            continue
        g, a = line.split(':')[:2]
        d = os.path.join(target, 'aar', g + '_' + a)
        dirs.append(d)
        if os.path.getsize(os.path.join(d, 'R.txt')) if os.path.exists(os.path.join(d, 'R.txt')) else 0:
            with open(os.path.join(d, 'AndroidManifest.xml')) as m:
                text = m.read()
            pkgs.append(text.split('package="', 1)[1].split('"', 1)[0])
    run(sys.executable, os.path.join(HERE, 'fixres.py'), os.path.join(work, 'fixed'), *dirs)
    s = ['-S', res]
    for d in dirs:
        fixed = os.path.join(work, 'fixed', os.path.basename(d), 'res')
        if os.path.isdir(fixed):
            s += ['-S', fixed]
    s += ['-S', os.path.join(work, 'fixed', 'zz_ids', 'res')]
    extra = ['com.prirero.android', 'com.datadog.android'] + pkgs
    run('aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, *s, '-I', FW, '-A', assets, '-J', gen,
        '--output-text-symbols', out, '--extra-packages', ':'.join(extra), '-F', os.path.join(out, 'out.ap_'))
    run(sys.executable, os.path.join(HERE, 'patch_r.py'), gen, os.path.join(work, 'fixed', 'removed-styleable-attrs.json'))
    shutil.copy(manifest, os.path.join(out, 'AndroidManifest.xml'))
    classes = os.path.join(out, 'classes')
    os.makedirs(classes)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    run('javac', '-nowarn', '--release', '17', '-encoding', 'UTF-8', '-d', classes, *sources)
    run('jar', 'cf', os.path.join(target, 'r.jar'), '-C', classes, '.')
    shutil.rmtree(work)
    with open(stamp, 'w') as f:
        f.write(digest)


def sources(target):
    src = os.path.join(ROOT, 'src/main/java')
    left_out = set()
    for line in open(os.path.join(HERE, 'left-out.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            left_out.add(line)
    dst = os.path.join(target, 'src')
    wanted = set()
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in left_out:
                wanted.add(rel)
    for d, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    for rel in wanted:
        s, t = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(t) or not filecmp.cmp(s, t, shallow=False):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)


if __name__ == '__main__':
    target = os.path.abspath(sys.argv[1])
    unpack_aars(target)
    plugins(target)
    resources(target)
    sources(target)
