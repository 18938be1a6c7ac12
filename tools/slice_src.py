#!/usr/bin/env python3
"""Copy src/main/java less the files named in app/excluded-sources.txt into a source folder.

Usage: python3 tools/slice_src.py <repo root> <out dir>
excluded-sources.txt: one path or glob per line, relative to src/main/java; `*` matches within a folder,
`**` across folders, a line ending in `/` names a whole folder, `!pattern` takes files back in (the last
matching line wins), `#` starts a comment (also after a pattern).
"""
import os, re, shutil, sys

SRC = "src/main/java"
LIST = "app/excluded-sources.txt"


def read_patterns(root):
    pats = []
    path = os.path.join(root, LIST)
    if not os.path.exists(path):
        return pats
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        neg = line.startswith("!")
        if neg:
            line = line[1:].strip()
        if line.endswith("/"):
            line += "**"
        rx = ""
        i = 0
        while i < len(line):
            if line.startswith("**", i):
                rx += ".*"
                i += 2
            elif line[i] == "*":
                rx += "[^/]*"
                i += 1
            elif line[i] == "?":
                rx += "[^/]"
                i += 1
            else:
                rx += re.escape(line[i])
                i += 1
        pats.append((neg, re.compile(rx + "$")))
    return pats


def excluded(rel, pats):
    out = False
    for neg, rx in pats:
        if rx.match(rel):
            out = not neg
    return out


def all_sources(root):
    base = os.path.join(root, SRC)
    for d, _, files in os.walk(base):
        for f in files:
            if f.endswith((".kt", ".java")):
                yield os.path.relpath(os.path.join(d, f), base).replace(os.sep, "/")


def included(root):
    pats = read_patterns(root)
    return sorted(r for r in all_sources(root) if not excluded(r, pats))


KNOWN = "app/slice-known.txt"  # not committed (.gitignore): a fresh clone compiles the list as written


def main():
    root, out = sys.argv[1], sys.argv[2]
    shutil.rmtree(out, ignore_errors=True)
    files = included(root)
    # While files are still being added to the tree: a file that tools/slice.py has not seen yet stays out
    # (the list of files it saw is app/slice-known.txt, ignored by git, so CI compiles the list as written).
    known_path = os.path.join(root, KNOWN)
    if os.path.exists(known_path):
        known = set(open(known_path).read().split())
        new = [r for r in files if r not in known]
        files = [r for r in files if r in known]
        if new:
            print(f"slice_src.py: {len(new)} files newer than the last tools/slice.py run left out, e.g. {new[0]}")
    for rel in files:
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(root, SRC, rel), dst)
    total = sum(1 for _ in all_sources(root))
    print(f"slice_src.py: {len(files)} of {total} sources in the build ({total - len(files)} excluded by {LIST})")


if __name__ == "__main__":
    main()
