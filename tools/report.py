#!/usr/bin/env python3
"""Compile-everything report: compiles ALL of src/main/java (no exclusions) with the stubs sources and the
generated R (if the build made one), and writes the compiler errors grouped by file.

Usage (from the repo root, after one `mvn -B install` so android-libs is in ~/.m2):
    flock /tmp/team/compile.lock python3 tools/report.py [--out app/target/report] [--no-java]
Writes <out>/summary.txt (files with error counts, most first), <out>/files/<path>.txt (one per source
file with errors), <out>/kotlinc.log and <out>/javac.log (raw).

kotlinc (K2) compiles the Kotlin files and reads the Java files; it reports every error of the module.
javac then compiles the Java files against the libraries, the stubs and the Kotlin classes the last green
build made (app/target/classes); a javac error naming a class that only a .kt file declares is counted
apart as "kotlin-dep" (it goes once kotlinc is green).
"""
import argparse, collections, os, re, shutil, subprocess, sys, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
STUBS = [os.path.join(ROOT, "stubs/src/main/java"), os.path.join(ROOT, "stubs/src/main/kotlin")]
RDIR = os.path.join(ROOT, "app/target/generated-sources/r")
KOTLIN = "2.1.0"
HEAP = os.environ.get("REPORT_HEAP", "10g")


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def maven_cp(pom_text, cache, extra_args=()):
    """Class path of a (throw-away or real) pom, by Maven itself; cached in <cache>."""
    if os.path.exists(cache):
        return open(cache).read().strip()
    os.makedirs(os.path.dirname(cache), exist_ok=True)
    with tempfile.TemporaryDirectory() as d:
        pom = pom_text
        if not pom_text.endswith(".xml"):
            pom = os.path.join(d, "pom.xml")
            open(pom, "w").write(pom_text)
        r = run(["mvn", "-B", "-q", "-o", "-f", pom, *extra_args,
                 "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath",
                 "-Dmdep.includeScope=compile", f"-Dmdep.outputFile={cache}"])
        if r.returncode != 0:
            sys.exit("report: could not get a class path (run `mvn -B install` once first):\n" + r.stdout[-2000:])
    return open(cache).read().strip()


def compiler_cp(work):
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId>"
           "<artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin"
           f"</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>{KOTLIN}</version></dependency>"
           "</dependencies></project>")
    return maven_cp(pom, os.path.join(work, "kotlinc-cp.txt"))


def app_cp(work):
    # android-libs (+ its jars) and android-all; the stubs come in as sources
    return maven_cp(os.path.join(ROOT, "app/pom.xml"), os.path.join(work, "app-cp.txt"), ["-Dnostubs"])


LINE = re.compile(r"^([^:\s]+\.(?:kt|java)):(\d+):(?:(\d+):)? (error|warning): (.*)$")


def parse(text, strip_prefix=None):
    """-> list of (file, line, col, message) for errors; continuation lines are appended."""
    errs = []
    cur = None
    for ln in text.splitlines():
        m = LINE.match(ln)
        if m:
            cur = None
            if m.group(4) != "error":
                continue
            f = os.path.abspath(m.group(1))
            if strip_prefix:
                for a, b in strip_prefix:
                    if f.startswith(a):
                        f = b + f[len(a):]
            cur = [f, int(m.group(2)), int(m.group(3) or 0), m.group(5)]
            errs.append(cur)
        elif cur is not None and ln.strip() and not ln.startswith(("error:", "warning:", "info:")):
            if not re.match(r"^\s*\^\s*$", ln) and len(cur[3]) < 2000:
                cur[3] += "\n    " + ln.rstrip()
    return errs


def kotlinc(srcs, cp, out, work, log):
    os.makedirs(out, exist_ok=True)
    args = ["-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn",
            "-Xnullability-annotations=@android.annotation:warn",
            "-cp", cp, "-d", out, *srcs]
    argfile = os.path.join(work, "kotlinc.args")
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % a.replace("\\", "\\\\").replace('"', '\\"') for a in args))
    t = time.time()
    r = run(["/usr/bin/time", "-f", "MAXRSS_KB %M", "java", f"-Xmx{HEAP}", "-XX:+UseParallelGC", "-Xss8m",
             "-cp", compiler_cp(work), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argfile])
    text = r.stdout + r.stderr
    open(log, "w").write(text)
    rss = re.findall(r"MAXRSS_KB (\d+)", text)
    return r.returncode, text, time.time() - t, int(rss[-1]) // 1024 if rss else 0


def javac(files, cp, out, work, log):
    os.makedirs(out, exist_ok=True)
    lst = os.path.join(work, "javac.files")
    open(lst, "w").write("\n".join(files))
    t = time.time()
    r = run(["/usr/bin/time", "-f", "MAXRSS_KB %M", "javac", f"-J-Xmx{HEAP}", "-proc:none", "-nowarn", "-encoding", "UTF-8",
             "--release", "17", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-implicit:none",
             "-cp", cp, "-d", out, "@" + lst])
    text = r.stdout + r.stderr
    open(log, "w").write(text)
    rss = re.findall(r"MAXRSS_KB (\d+)", text)
    return r.returncode, text, time.time() - t, int(rss[-1]) // 1024 if rss else 0


def kotlin_only_classes(dirs):
    """Simple names of classes declared in .kt files (to tell javac's kotlin-dep errors apart)."""
    names = set()
    rx = re.compile(r"^\s*(?:(?:public|internal|private|open|abstract|sealed|data|enum|annotation|inner|final|fun)\s+)*"
                    r"(?:class|interface|object)\s+([A-Za-z_]\w*)", re.M)
    for d in dirs:
        for dp, _, fs in os.walk(d):
            for f in fs:
                if f.endswith(".kt"):
                    names.update(rx.findall(open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()))
    return names


def java_files(dirs):
    out = []
    for d in dirs:
        for dp, _, fs in os.walk(d):
            out += [os.path.join(dp, f) for f in fs if f.endswith(".java")]
    return sorted(out)


def snapshot(srcdirs, work):
    """Copy the source dirs first: other people edit and delete files while the compiler runs."""
    snap = os.path.join(work, "snapshot")
    shutil.rmtree(snap, ignore_errors=True)
    dirs, back = [], []
    for i, d in enumerate(x for x in srcdirs if os.path.isdir(x)):
        dst = os.path.join(snap, str(i))
        shutil.copytree(d, dst, ignore=shutil.ignore_patterns("*.orig", "*.rej", "*~", ".#*"))
        dirs.append(dst)
        back.append((dst + "/", d.rstrip("/") + "/"))
    return dirs, back


def compile_tree(srcdirs, work, java=True, extra_cp=()):
    """Compile (a snapshot of) the given source dirs; -> (errors, info). errors: [file, line, col, msg, kind]."""
    os.makedirs(work, exist_ok=True)
    srcdirs, back = snapshot(srcdirs, work)
    cp = app_cp(work)
    if extra_cp:
        cp = ":".join([*extra_cp, cp])
    kout = os.path.join(work, "kotlin-classes")
    shutil.rmtree(kout, ignore_errors=True)
    rc, text, kt_s, kt_mb = kotlinc(srcdirs, cp, kout, work, os.path.join(work, "kotlinc.log"))
    errs = [e + ["kotlin"] for e in parse(text, back)]
    info = {"kotlinc_s": kt_s, "kotlinc_mb": kt_mb, "kotlinc_rc": rc, "javac_s": 0, "javac_mb": 0}
    if rc != 0 and not errs:
        errs.append(["<kotlinc>", 0, 0, text[-3000:], "kotlin"])
    if java:
        jfiles = java_files(srcdirs)
        if jfiles:
            green = [p for p in (os.path.join(ROOT, "app/target/classes"), os.path.join(ROOT, "stubs/target/classes"))
                     if rc != 0 and os.path.isdir(p)]  # Kotlin classes of the last green build
            jcp = ":".join([kout] + green + [cp])
            jrc, jtext, info["javac_s"], info["javac_mb"] = javac(jfiles, jcp, os.path.join(work, "javac-classes"), work,
                                                                  os.path.join(work, "javac.log"))
            kt_names = kotlin_only_classes(srcdirs) if rc != 0 else set()
            for e in parse(jtext, back):
                kind = "java"
                m = re.search(r"symbol:\s+(?:class|variable|method)\s+(\w+)|package ([\w.]+) does not exist", e[3])
                if kt_names and m and (m.group(1) in kt_names or (m.group(2) or "").split(".")[-1] in kt_names):
                    kind = "kotlin-dep"
                errs.append(e + [kind])
            if jrc != 0 and not any(e[4] != "kotlin" for e in errs):
                errs.append(["<javac>", 0, 0, jtext[-3000:], "java"])
    return errs, info


def write_report(errs, info, out, excluded=None):
    shutil.rmtree(os.path.join(out, "files"), ignore_errors=True)
    by = collections.defaultdict(list)
    for e in errs:
        by[e[0]].append(e)
    rel = lambda f: os.path.relpath(f, ROOT) if f.startswith("/") else f
    lines = []
    for f, es in sorted(by.items(), key=lambda kv: (-len(kv[1]), kv[0])):
        c = collections.Counter(e[4] for e in es)
        r = rel(f)
        tag = ""
        if excluded is not None and r.startswith("src/main/java/"):
            tag = "  [excluded]" if r[len("src/main/java/"):] in excluded else "  [in build]"
        lines.append(f"{len(es):6d}  kotlin={c['kotlin']} java={c['java']} kotlin-dep={c['kotlin-dep']}  {r}{tag}")
        p = os.path.join(out, "files", r + ".txt")
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, "w") as fh:
            for e in sorted(es, key=lambda e: (e[1], e[2])):
                fh.write(f"{r}:{e[1]}:{e[2]}: [{e[4]}] {e[3]}\n")
    tot = collections.Counter(e[4] for e in errs)
    nsrc = sum(1 for dp, _, fs in os.walk(SRC) for f in fs if f.endswith((".kt", ".java")))
    head = [f"compile-everything report  {time.strftime('%Y-%m-%d %H:%M:%S')}",
            f"sources in src/main/java: {nsrc}; files with errors: {len(by)} "
            f"(src/main/java: {sum(1 for f in by if rel(f).startswith('src/main/java'))}, stubs: "
            f"{sum(1 for f in by if rel(f).startswith('stubs/'))})",
            f"errors: {len(errs)} (kotlin {tot['kotlin']}, java {tot['java']}, java kotlin-dep {tot['kotlin-dep']})",
            f"kotlinc {info['kotlinc_s']:.0f}s {info['kotlinc_mb']} MB RSS; javac {info['javac_s']:.0f}s {info['javac_mb']} MB RSS",
            "per file: total  kotlin= java= kotlin-dep=  path  (files/<path>.txt has the messages)", ""]
    open(os.path.join(out, "summary.txt"), "w").write("\n".join(head + lines) + "\n")
    return head


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--out", default=os.path.join(ROOT, "app/target/report"))
    ap.add_argument("--no-java", action="store_true")
    a = ap.parse_args()
    out = os.path.abspath(a.out)
    os.makedirs(out, exist_ok=True)
    for f in ("app-cp.txt", "kotlinc-cp.txt"):
        if os.path.exists(os.path.join(out, f)):
            os.remove(os.path.join(out, f))
    errs, info = compile_tree([SRC, *STUBS, RDIR], out, java=not a.no_java)
    sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
    import slice_src
    pats = slice_src.read_patterns(ROOT)
    excl = {r for r in slice_src.all_sources(ROOT) if slice_src.excluded(r, pats)}
    head = write_report(errs, info, out, excl)
    print("\n".join(head[:4]))
    print(f"report: {os.path.relpath(out, ROOT)}/summary.txt")


if __name__ == "__main__":
    main()
