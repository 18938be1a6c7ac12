#!/usr/bin/env python3
"""Explode AARs and merge their classes into one class folder.

Usage: python3 tools/aar.py <dir with *.aar> <out aar dir> <classes dir> [<dir with plain *.jar to merge>]
Each AAR goes to <out>/<artifactId>/{res/,AndroidManifest.xml,R.txt,assets/}; its classes.jar and libs/*.jar
are unpacked into <classes dir> (first copy of a class wins; MANIFEST.MF and signatures are skipped,
META-INF/*.kotlin_module is kept so Kotlin sees top-level extensions).
"""
import io, os, re, shutil, sys, zipfile

SKIP = re.compile(r"^META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA|EC)|INDEX\.LIST)$|^module-info\.class$|^META-INF/versions/\d+/module-info\.class$")


def merge_jar(data, classes):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith("/") or SKIP.match(n):
                continue
            dst = os.path.join(classes, n)
            if os.path.exists(dst):
                continue
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            with open(dst, "wb") as f:
                f.write(z.read(n))


def main():
    src, out, classes = sys.argv[1:4]
    jars = sys.argv[4] if len(sys.argv) > 4 else None
    os.makedirs(classes, exist_ok=True)
    if os.path.isdir(out):
        shutil.rmtree(out)
    os.makedirs(out)
    n = 0
    for name in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not name.endswith(".aar"):
            continue
        art = name[:-4]
        dest = os.path.join(out, art)
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(src, name)) as z:
            for e in z.namelist():
                if e.endswith("/"):
                    continue
                if e.startswith(("res/", "assets/")) or e in ("AndroidManifest.xml", "R.txt", "public.txt"):
                    p = os.path.join(dest, e)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, "wb") as f:
                        f.write(z.read(e))
                elif e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                    merge_jar(z.read(e), classes)
        if not os.path.exists(os.path.join(dest, "R.txt")):
            open(os.path.join(dest, "R.txt"), "w").close()
        n += 1
    if jars and os.path.isdir(jars):
        for name in sorted(os.listdir(jars)):
            if name.endswith(".jar"):
                with open(os.path.join(jars, name), "rb") as f:
                    merge_jar(f.read(), classes)
    print(f"aar.py: {n} AARs exploded to {out}")


if __name__ == "__main__":
    main()
