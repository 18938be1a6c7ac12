#!/usr/bin/env python3
"""Runs the aapt step (tools/aapt_package.py) from the app module, as BRIEF's contract says.

Usage (from app/): python3 ../tools/resources_step.py <optional: true|false>
With optional=true, a missing script/res/manifest or a failing aapt run only prints a WARNING (no R then);
with false it fails the build.
"""
import os, subprocess, sys

optional = (sys.argv[1] if len(sys.argv) > 1 else "false") == "true"
need = ["../tools/aapt_package.py", "../src/main/res", "../src/main/AndroidManifest.xml"]
absent = [p for p in need if not os.path.exists(p)]
if absent:
    msg = f"resources_step: {', '.join(absent)} absent: no R, no resources.ap_"
    if optional:
        print("WARNING " + msg)
        sys.exit(0)
    sys.exit("ERROR " + msg)
cmd = ["python3", "../tools/aapt_package.py", "--aars", "../android-libs/target/aar", "--res", "../src/main/res",
       "--manifest", "../src/main/AndroidManifest.xml", "--assets", "../src/main/assets",
       "--app-resources", "../src/main/java/com/talvivex/infinitytvboxapp/AppResources.java",
       "--package", "com.talvivex.infinitytvboxapp", "--out", "target"]
r = subprocess.run(cmd)
if r.returncode != 0:
    if optional:
        print(f"WARNING resources_step: aapt_package.py failed (exit {r.returncode}); build goes on without R (-Daapt.optional=false makes this fatal)")
        sys.exit(0)
    sys.exit(r.returncode)
