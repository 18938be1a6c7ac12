#!/usr/bin/env python3
"""Expand a module's roots.txt to the full transitive dependency list and write it into the module's pom.xml.

Usage: python3 tools/closure.py android-libs [--offline]

Maven's own resolution can't do this (AAR POMs name AAR deps without <type>, and AndroidX pins
exact ranges that conflict), so the closure is computed here from the POMs in ~/.m2: compile and
runtime deps, not optional, parents and imported BOMs followed, highest version wins, `pin` lines
override. Missing POMs are fetched by Maven itself (a throw-away pom that names them as type pom).
The result replaces the text between the CLOSURE markers in <module>/pom.xml: every entry explicit,
<type>aar</type> where the POM's packaging is aar, each with a *:* exclusion.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SKIP_SCOPES = {"test", "provided", "system", "import"}


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def strip_ns(tree):
    for el in tree.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return tree


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "m": -5, "snapshot": -6}
            r = next((val for k, val in rank.items() if q.startswith(k)), 0)
            num = re.sub(r"\D", "", q)
            out.append((0, r, int(num) if num else 0) if r else (1, 0, q))
    return out


class Missing(Exception):
    pass


class Poms:
    def __init__(self):
        self.cache = {}
        self.missing = set()

    def load(self, g, a, v):
        key = (g, a, v)
        if key in self.cache:
            return self.cache[key]
        p = pom_path(g, a, v)
        if not os.path.isfile(p):
            self.missing.add(key)
            raise Missing(key)
        root = strip_ns(ET.parse(p)).getroot()
        info = {"props": {}, "dm": {}, "deps": [], "packaging": "jar"}
        par = root.find("parent")
        parent = None
        if par is not None:
            pg, pa, pv = (par.findtext(x, "").strip() for x in ("groupId", "artifactId", "version"))
            parent = self.load(pg, pa, pv)
            info["props"].update(parent["props"])
            info["dm"].update(parent["dm"])
        gid = root.findtext("groupId") or (par.findtext("groupId") if par is not None else g)
        ver = root.findtext("version") or (par.findtext("version") if par is not None else v)
        props = info["props"]
        props.update({"project.groupId": gid.strip(), "project.version": ver.strip(), "pom.version": ver.strip(),
                      "version": ver.strip(), "project.artifactId": a, "groupId": gid.strip()})
        if par is not None:
            props["project.parent.version"] = par.findtext("version", "").strip()
        pe = root.find("properties")
        if pe is not None:
            for c in pe:
                if isinstance(c.tag, str):
                    props[c.tag] = (c.text or "").strip()
        sub = lambda s: self.subst(s, props)
        info["packaging"] = sub(root.findtext("packaging", "jar").strip())
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (sub(d.findtext(x, "").strip()) for x in ("groupId", "artifactId", "version"))
            if d.findtext("scope", "").strip() == "import":
                bom = self.load(dg, da, self.clean(dv))
                for k, val in bom["dm"].items():
                    info["dm"].setdefault(k, val)
            else:
                info["dm"][(dg, da)] = dv
        for d in root.findall("dependencies/dependency"):
            dg, da = sub(d.findtext("groupId", "").strip()), sub(d.findtext("artifactId", "").strip())
            dv = sub(d.findtext("version", "").strip()) or info["dm"].get((dg, da), "")
            scope = d.findtext("scope", "compile").strip()
            opt = d.findtext("optional", "false").strip() == "true"
            dtype = d.findtext("type", "jar").strip()
            if scope in SKIP_SCOPES or opt or not dv:
                continue
            info["deps"].append((dg, da, self.clean(dv), dtype))
        self.cache[key] = info
        return info

    @staticmethod
    def subst(s, props):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    @staticmethod
    def clean(v):
        v = v.strip()
        if v and v[0] in "[(":
            inner = v.strip("[]()")
            lo = inner.split(",")[0].strip()
            return lo or inner.split(",")[-1].strip()
        return v


def read_roots(path):
    roots, pins = [], []
    for line in open(path):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("exclude-from "):
            # leave out every G:A that the other module already lists
            other = open(os.path.join(ROOT, line.split()[1], "pom.xml")).read()
            for g, a, v in re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>", other):
                pins.append([g, a, "-"])
        elif line.startswith("pin "):
            pins.append(line[4:].strip().split(":"))
        else:
            roots.append(tuple(line.split(":")))
    return roots, pins


def pinned(pins, g, a):
    for pg, pa, pv in pins:
        if pg == g and (pa == "*" or pa == a):
            return pv
    return None


def closure(roots, pins, poms):
    """Fixpoint: expand only the currently chosen (highest requested) version of each G:A."""
    chosen = {}
    while True:
        want = {}
        todo = [(g, a, v) for g, a, v in roots]
        seen = set()
        while todo:
            g, a, v = todo.pop()
            p = pinned(pins, g, a)
            if p == "-":
                want[(g, a)] = "-"
                continue
            if p:
                v = p
            else:
                prev = chosen.get((g, a))
                if prev and vkey(prev) > vkey(v):
                    v = prev
            cur = want.get((g, a))
            if cur is None or vkey(v) > vkey(cur):
                want[(g, a)] = v
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            try:
                info = poms.load(g, a, v)
            except Missing:
                continue
            for dg, da, dv, _ in info["deps"]:
                todo.append((dg, da, dv))
        if want == chosen:
            return chosen
        chosen = want


def fetch(missing, offline):
    if offline or not missing:
        return False
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in sorted(missing))
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>tmp</groupId><artifactId>fetch-poms</artifactId><version>1</version><packaging>pom</packaging>"
           f"<dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(pom)
        r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"),
                            "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:resolve"],
                           capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout[-1500:])
    return True


def main():
    module = sys.argv[1]
    offline = "--offline" in sys.argv
    roots, pins = read_roots(os.path.join(ROOT, module, "roots.txt"))
    for attempt in range(20):
        poms = Poms()
        chosen = closure(roots, pins, poms)
        missing = {(g, a, v) for (g, a), v in chosen.items() if v != "-" and not os.path.isfile(pom_path(g, a, v))} | poms.missing
        if not missing:
            break
        print(f"fetching {len(missing)} POMs", file=sys.stderr)
        if not fetch(missing, offline):
            sys.exit(f"missing POMs: {sorted(missing)}")
    else:
        sys.exit(f"still missing: {sorted(missing)}")
    entries = []
    for (g, a), v in sorted(chosen.items()):
        if v == "-":
            continue
        info = poms.load(g, a, v)
        pk = info["packaging"]
        if pk == "pom":
            continue
        t = "<type>aar</type><scope>provided</scope>" if pk == "aar" else ""
        entries.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
                       f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
                       f"</dependency>")
    pom = os.path.join(ROOT, module, "pom.xml")
    text = open(pom).read()
    start, end = "<!-- CLOSURE START (tools/closure.py) -->", "<!-- CLOSURE END -->"
    i, j = text.index(start) + len(start), text.index(end)
    text = text[:i] + "\n" + "\n".join(entries) + "\n    " + text[j:]
    open(pom, "w").write(text)
    naar = sum("<type>aar</type>" in e for e in entries)  # AARs are provided: their classes ride in this jar
    print(f"{module}: {len(entries)} dependencies ({naar} aar, {len(entries) - naar} jar)")


if __name__ == "__main__":
    main()
