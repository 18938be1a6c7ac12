#!/usr/bin/env python3
"""The resource step of the build, run by Maven in generate-sources (from the app module's folder).

Debian's aapt2 (from the aapt package) compiles the app's res/ together with the res/ of every exploded
library AAR, against Debian's framework-res.apk (API 29). It writes:
  <out>/generated-sources/r/**/R.java       R of the app and of every library package, with the same ids
  <out>/resources.ap_                       the resource apk Robolectric loads
  <out>/generated-test-resources/com/android/tools/test_config.properties
Library res written for a newer aapt2 is cleaned up on the way (this one can't read some of it).
Ids are pinned from AppResources.java with --stable-ids (aapt1 can't: it wants attr as the first type),
and the generated R is checked against AppResources afterwards.
"""
import argparse
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29

ap = argparse.ArgumentParser()
ap.add_argument("--aars", required=True)
ap.add_argument("--res", required=True)
ap.add_argument("--manifest", required=True)
ap.add_argument("--assets")
ap.add_argument("--app-resources", required=True)
ap.add_argument("--package", required=True)
ap.add_argument("--out", required=True)
args = ap.parse_args()

out = os.path.abspath(args.out)
work = os.path.join(out, "aapt")
r_dir = os.path.join(out, "generated-sources", "r")
apk = os.path.join(out, "resources.ap_")
for d in (work, r_dir):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


# ---- framework attrs (API 29) ----
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump))

# ---- library res, cleaned ----
libs = []
aar_root = os.path.abspath(args.aars)
for name in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
    res = os.path.join(aar_root, name, "res")
    if os.path.isdir(res) and os.listdir(res):
        libs.append(name)
# material's res first among the libraries: the first -S wins
libs.sort(key=lambda n: (n != "material", n))

MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
macros = {}
lib_files = []
for name in libs:
    src = os.path.join(aar_root, name, "res")
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) > MAX_API:
            continue  # rule 1: dirs for newer APIs
        for f in sorted(os.listdir(os.path.join(src, d))):
            p = os.path.join(src, d, f)
            dst = os.path.join(work, name, "res", d, f)
            if not f.endswith(".xml"):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(p, dst)
                continue
            text = read(p)
            for k, v in MACRO.findall(text):
                macros[k] = v.strip()
            lib_files.append((d, dst, MACRO.sub("", text)))


def expand_macros(text):
    for _ in range(10):
        new = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def clean_styleables(text):
    def fix(m):
        seen = set()
        body = []
        for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            a = attr.group(0)
            n = re.search(r'name="([^"]+)"', a).group(1)
            if n in seen:
                continue  # rule 4: duplicates
            seen.add(n)
            if n.startswith("android:"):
                bare = n[len("android:"):]
                if bare in framework_attrs:
                    a = '<attr name="%s"/>' % n
                else:  # rule 7: a placeholder keeps R.styleable.X_android_Y
                    a = '<attr name="android_%s" format="float"/>' % bare
            body.append(a)
        return m.group(1) + "\n    ".join(body) + m.group(3)
    return re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", fix, text, flags=re.S)


def drop_new_android_attrs(text):
    def item(m):
        return "" if m.group(1) not in framework_attrs else m.group(0)
    text = re.sub(r'<item name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', item, text, flags=re.S)
    return re.sub(r'\sandroid:(\w+)="[^"]*"',
                  lambda m: "" if m.group(1) not in framework_attrs else m.group(0), text)


for d, dst, text in lib_files:
    text = expand_macros(text)
    if d.startswith("values"):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)  # rule 3
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item name="\1" type="dimen">\2</item>', text)  # rule 5
        text = clean_styleables(text)
    else:
        text = text.replace('"@id/', '"@+id/')  # rule 6
    text = drop_new_android_attrs(text)
    write(dst, text)

# ---- ids pinned from AppResources ----
app_res = os.path.abspath(args.res)

pinned = {}  # (type, field) -> value
cls = None
for line in read(args.app_resources).splitlines():
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        cls = m.group(1)
        continue
    m = re.match(r"\s*public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
    if m and cls and cls != "styleable":
        pinned[(cls, m.group(1))] = int(m.group(2), 0)

# a style `A.B` is the field `A_B`: the ids file wants the resource's own name
style_names = {}
for res in [app_res] + [os.path.join(work, n, "res") for n in libs]:
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                for n in re.findall(r'<style\s+name="([^"]+)"', read(os.path.join(res, d, f))):
                    style_names[n.replace(".", "_")] = n
stable = os.path.join(work, "stable-ids.txt")
write(stable, "".join("%s:%s/%s = 0x%08x\n" % (args.package, t, style_names.get(n, n) if t == "style" else n, v)
                      for (t, n), v in sorted(pinned.items())))


def compile_res(res, name):
    flat = os.path.join(work, name + ".flat.zip")
    r = subprocess.run(["aapt2", "compile", "--legacy", "--dir", res, "-o", flat], capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("aapt2 compile %s failed:\n%s" % (name, r.stderr))
    return flat


# ---- aapt2 link: libraries as overlays in priority order, the app's res last so that it wins ----
extra = []
for name in libs:
    man = os.path.join(aar_root, name, "AndroidManifest.xml")
    rtxt = os.path.join(aar_root, name, "R.txt")
    if os.path.exists(man) and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        pkg = re.search(r'package="([^"]+)"', read(man)).group(1)
        if pkg != args.package and pkg not in extra:
            extra.append(pkg)
flats = [compile_res(os.path.join(work, n, "res"), n) for n in reversed(libs)] + [compile_res(app_res, "app")]
cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--stable-ids", stable,
       "--manifest", os.path.abspath(args.manifest), "-I", FRAMEWORK, "--java", r_dir, "-o", apk]
cmd += sum((["-R", f] for f in flats), [])
if args.assets and os.path.isdir(args.assets):
    cmd += ["-A", os.path.abspath(args.assets)]
for name in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
    if os.path.isdir(os.path.join(aar_root, name, "assets")):  # the libraries' assets (e.g. threetenabp's TZDB.dat)
        cmd += ["-A", os.path.join(aar_root, name, "assets")]
if extra:
    cmd += ["--extra-packages", ":".join(extra)]
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stderr.write(r.stderr)
if r.returncode != 0:
    sys.exit("aapt2 link failed")

# ---- check the app's R against AppResources ----
r_java = os.path.join(r_dir, *args.package.split("."), "R.java")
got = {}
cls = None
for line in read(r_java).splitlines():
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        cls = m.group(1)
    m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-fA-F]+);", line)
    if m and cls:
        got[(cls, m.group(1))] = int(m.group(2), 16)
bad = ["%s.%s: R 0x%08x, AppResources 0x%08x" % (k[0], k[1], v, pinned[k])
       for k, v in sorted(got.items()) if k in pinned and pinned[k] != v]
if bad:
    sys.exit("R ids differ from AppResources:\n" + "\n".join(bad[:50]))

test_dir = os.path.join(out, "generated-test-resources", "com", "android", "tools")
write(os.path.join(test_dir, "test_config.properties"),
      "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=%s\n"
      % (os.path.abspath(args.manifest), apk,
         os.path.abspath(args.assets) if args.assets else "", args.package))
print("aapt2: %d ids checked against AppResources, %d library packages" % (len([k for k in got if k in pinned]), len(extra)))
