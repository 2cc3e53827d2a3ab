#!/usr/bin/env python3
"""Build step for the Android parts that Maven itself has no plug-in for.

Run by pom.xml in generate-sources, after maven-dependency-plugin has listed the
AAR files (target/aar-main.txt, target/aar-test.txt):
1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only
   AARs into target/test-classes), so that kotlinc, javac and surefire see them;
2. copies each AAR's res/ and patches what Debian's aapt (v1) can't read;
3. runs aapt over src/main/res and the AARs' res into the R classes of the app's
   packages and of each library with resources, and into target/resources.ap_,
   the resource apk that Robolectric loads. aapt v1 knows no res/navigation: the
   graphs go in as res/xml (with @navigation/ read as @xml/), and each R gets a
   navigation class with the same ids.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'ch.brironex.tv'
APP_PACKAGES = ['ch.brironex.tv.presentation', 'ch.brironex.tv.ui', 'ch.brironex.tv.core',
                'ch.brironex.tv.player', 'se.melravel.tvepg']


def aar_list(name):
    path = os.path.join(TARGET, name)
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith('.aar')] if text else []


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    marker = os.path.join(out, '.unpacked')
    if os.path.exists(marker) and os.path.isdir(classes_dir) and \
            os.path.exists(os.path.join(classes_dir, '.aar-' + name)):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    os.makedirs(classes_dir, exist_ok=True)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if (member.endswith('.class') and not member.startswith('META-INF/')) or \
                            member.endswith('.kotlin_module'):
                        z.extract(member, classes_dir)
    open(os.path.join(classes_dir, '.aar-' + name), 'w').close()
    open(marker, 'w').close()
    return out


def manifest_package(aar_dir):
    manifest = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    return ET.parse(manifest).getroot().get('package')


def patch_res(src, dst):
    """Copies an AAR's res/ leaving out what aapt v1 rejects."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
    for root, dirs, files in os.walk(src):
        folder = os.path.basename(root)
        m = re.search(r'-v(\d+)(-|$)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        rel = os.path.relpath(root, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            out = os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            # android:lStar (API 31) is unknown to Debian's framework-res: an app attr of the same
            # R field name keeps core's R.styleable.ColorStateListItem_android_lStar.
            text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda mm: macros.get(mm.group(1), mm.group(0)), text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]+" (name="android:[A-Za-z]+")', r'<attr \1', text)
            text = re.sub(r'(<attr name="android:[A-Za-z]+") format="[^"]+"', r'\1', text)
            text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
            if not folder.startswith('values'):
                text = re.sub(r'"@id/', '"@+id/', text)
            open(out, 'w', encoding='utf-8').write(text)


def stage_res(res, staged):
    """src/main/res as aapt v1 reads it: navigation/ graphs moved into xml/. Returns the
    folder to give aapt and the graph names."""
    nav = os.path.join(res, 'navigation')
    if not os.path.isdir(nav):
        return res, []
    shutil.rmtree(staged, ignore_errors=True)
    shutil.copytree(res, staged, ignore=shutil.ignore_patterns('navigation'))
    os.makedirs(os.path.join(staged, 'xml'), exist_ok=True)
    graphs = sorted(f[:-4] for f in os.listdir(nav) if f.endswith('.xml'))
    for g in graphs:
        shutil.copy(os.path.join(nav, g + '.xml'), os.path.join(staged, 'xml', g + '.xml'))
    for root, dirs, files in os.walk(staged):
        for f in files:
            if f.endswith('.xml'):
                path = os.path.join(root, f)
                text = open(path, encoding='utf-8').read()
                if '@navigation/' in text:
                    open(path, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))
    return staged, graphs


def add_navigation_class(r_dir, graphs):
    """Adds R.navigation (the graphs' ids, as aapt gave them under R.xml) to each R.java."""
    for root, dirs, files in os.walk(r_dir):
        if 'R.java' not in files:
            continue
        path = os.path.join(root, 'R.java')
        text = open(path, encoding='utf-8').read()
        ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);',
                              text[text.find('public static final class xml {'):]))
        lines = ''.join('        public static final int %s=%s;\n' % (g, ids[g]) for g in graphs if g in ids)
        if lines:
            text = text.rstrip()[:-1] + '    public static final class navigation {\n' + lines + '    }\n}\n'
            open(path, 'w', encoding='utf-8').write(text)


def main():
    main_aars = aar_list('aar-main.txt')
    test_aars = [a for a in aar_list('aar-test.txt') if a not in main_aars]
    res_dirs, packages = [], []
    for aar in main_aars:
        out = unpack(aar, os.path.join(TARGET, 'classes'))
        res = os.path.join(out, 'res')
        rtxt = os.path.join(out, 'R.txt')
        if os.path.isdir(res) and os.listdir(res):
            patched = os.path.join(out, 'res-patched')
            if not os.path.isdir(patched):
                patch_res(res, patched)
            res_dirs.append(patched)
        pkg = manifest_package(out)
        if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in packages:
            packages.append(pkg)
    for aar in test_aars:
        unpack(aar, os.path.join(TARGET, 'test-classes'))

    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    apk = os.path.join(TARGET, 'resources.ap_')
    inputs = [os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')]  # a change of AARs: delete target/resources.ap_
    for root, dirs, files in os.walk(os.path.join(BASE, 'src', 'main', 'res')):
        inputs += [root] + [os.path.join(root, f) for f in files]
    if os.path.exists(apk) and os.path.isdir(r_dir) and \
            max(os.path.getmtime(i) for i in inputs) < os.path.getmtime(apk):
        return  # resources unchanged since the last run
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    res_dir, graphs = stage_res(os.path.join(BASE, 'src', 'main', 'res'), os.path.join(TARGET, 'res-staged'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(TARGET, 'resources.ap_'),
           '--custom-package', APP_PACKAGE,
           '--extra-packages', ':'.join(APP_PACKAGES + packages),
           '-S', res_dir]
    for res in res_dirs:
        cmd += ['-S', res]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)
    add_navigation_class(r_dir, graphs)


if __name__ == '__main__':
    main()
