#!/usr/bin/env python3
"""Keep app/excluded-sources.txt green: compile the slice, move the files that fail into the list, repeat.

Usage (from the repo root, after `mvn -B install` has run once; stubs/target/classes of the last build is used;
no outer flock: it takes /tmp/team/compile.lock itself for the whole run, 2-4 min):
    python3 tools/slice.py            # from the current list: only adds files
    python3 tools/slice.py --recheck  # from every file (less the hand-kept
                                                                   #   part of the list): also takes back in
                                                                   #   excluded files that compile now
Each round compiles the candidate files (kotlinc; once Kotlin is green, javac for the Java files) and drops
every file with an error; it stops when a round is green. The part of excluded-sources.txt below the AUTO
marker is rewritten: failing files grouped by their first error. Lines above the marker are kept as written.
"""
import collections, os, re, shutil, sys, time

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import report, slice_src  # noqa: E402

ROOT = report.ROOT
LIST = os.path.join(ROOT, slice_src.LIST)
MARK = "# ==== AUTO (tools/slice.py rewrites everything below this line) ===="
WORK = os.path.join(ROOT, "app/target/slice-check")


def hand_part():
    if not os.path.exists(LIST):
        return ""
    text = open(LIST, encoding="utf-8").read()
    return text.split(MARK, 1)[0].rstrip("\n") + "\n"


def hand_excluded():
    tmp = os.path.join(WORK, "hand-list")
    os.makedirs(tmp + "/app", exist_ok=True)
    open(os.path.join(tmp, slice_src.LIST), "w").write(hand_part())
    pats = slice_src.read_patterns(tmp)
    return {r for r in slice_src.all_sources(ROOT) if slice_src.excluded(r, pats)}


def reason_key(msg):
    first = msg.split("\n", 1)[0].strip().rstrip(".")
    m = re.match(r"(?i)unresolved reference:? '?([\w.]+)'?", first)
    if m:
        return f"unresolved {m.group(1)}"
    m = re.match(r"cannot find symbol", first)
    if m:
        s = re.search(r"symbol:\s+\w+\s+(\w+)", msg)
        return f"cannot find symbol {s.group(1) if s else ''}".strip()
    m = re.match(r"package ([\w.]+) does not exist", first)
    if m:
        return f"package {m.group(1)} does not exist"
    return re.sub(r"'([^']{0,60})[^']*'", r"'\1'", first)[:120]


def compile_set(files, rnd):
    src = os.path.join(WORK, "src")
    shutil.rmtree(src, ignore_errors=True)
    for rel in files:
        d = os.path.join(src, rel)
        os.makedirs(os.path.dirname(d), exist_ok=True)
        try:
            shutil.copy2(os.path.join(slice_src.SRC if os.path.isabs(slice_src.SRC) else os.path.join(ROOT, slice_src.SRC), rel), d)
        except FileNotFoundError:
            pass
    stubs = [p for p in (os.path.join(ROOT, "stubs/target/classes"),) if os.path.isdir(p) and "-Dnostubs" not in sys.argv]
    errs, info = report.compile_tree([src, report.RDIR], WORK, java=True, extra_cp=stubs)
    prefix = src.rstrip("/") + "/"
    out = collections.defaultdict(list)
    kotlin_failed = any(e[4] == "kotlin" for e in errs)
    stray = []
    for e in errs:
        if e[4] == "kotlin-dep" or (kotlin_failed and e[4] != "kotlin"):
            continue
        if e[0].startswith(prefix):
            out[e[0][len(prefix):]].append(e)
        else:
            stray.append(e)
    print(f"round {rnd}: {len(files)} files, {len(errs)} errors in {len(out)} files "
          f"(kotlinc {info['kotlinc_s']:.0f}s{', javac %.0fs' % info['javac_s'] if not kotlin_failed else ''})", flush=True)
    return out, stray


def main():
    import fcntl
    with open("/tmp/team/compile.lock", "a") as lk:  # one heavy compile at a time on this machine
        fcntl.flock(lk, fcntl.LOCK_EX)
        run()


def run():
    recheck = "--recheck" in sys.argv
    os.makedirs(WORK, exist_ok=True)
    for f in ("app-cp.txt", "kotlinc-cp.txt"):
        if os.path.exists(os.path.join(WORK, f)):
            os.remove(os.path.join(WORK, f))
    allsrc = set(slice_src.all_sources(ROOT))
    hand = hand_excluded()
    cands = set(allsrc - hand) if recheck else set(slice_src.included(ROOT))
    reasons = {}
    old_text = open(LIST, encoding="utf-8").read() if os.path.exists(LIST) else ""
    for line in old_text.split(MARK, 1)[1].splitlines() if MARK in old_text else []:
        m = re.match(r"^([^#!\s][^#]*?)\s*(?:#\s*(.*))?$", line)
        if m and not recheck:
            reasons[m.group(1).strip()] = "keep: " + (m.group(2) or "")
    rnd = 0
    while True:
        rnd += 1
        bad, stray = compile_set(sorted(cands), rnd)
        if stray and not bad:
            sys.exit("slice: errors outside the app sources (stubs? R?), first: " + stray[0][3][:500])
        if not bad:
            break
        for rel, es in bad.items():
            es.sort(key=lambda e: (e[1], e[2]))
            reasons[rel] = reason_key(es[0][3])
            cands.discard(rel)
    out_auto = sorted(allsrc - cands - hand)
    groups = collections.defaultdict(list)
    for rel in out_auto:
        r = reasons.get(rel, "excluded")
        if r.startswith("keep: "):
            r = r[6:] or "excluded"
        groups[r].append(rel)
    lines = [hand_part().rstrip("\n"), MARK,
             f"# {time.strftime('%Y-%m-%d %H:%M')}: {len(cands)} of {len(allsrc)} files in the build; "
             f"{len(out_auto)} below, grouped by the first error the compiler gave for them", ""]
    for r, fs in sorted(groups.items(), key=lambda kv: (-len(kv[1]), kv[0])):
        lines.append(f"# {r} ({len(fs)})")
        lines += [f"{f}  # {r}" for f in fs]
        lines.append("")
    open(LIST, "w", encoding="utf-8").write("\n".join(lines).rstrip("\n") + "\n")
    os.makedirs(os.path.dirname(os.path.join(ROOT, slice_src.KNOWN)), exist_ok=True)
    open(os.path.join(ROOT, slice_src.KNOWN), "w").write("\n".join(sorted(allsrc)) + "\n")
    print(f"slice: green with {len(cands)} of {len(allsrc)} files; {len(out_auto)} in the AUTO part, {len(hand)} by hand")


if __name__ == "__main__":
    main()
