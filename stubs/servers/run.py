#!/usr/bin/env python3
"""Starts the three local stand-ins for the app's outside servers in one process: the IPTV panel
(panel.py), the billing panel (sbp.py) and the TMDB-style API (tmdb.py), all on 127.0.0.1,
answering from data.json. Prints each address; stops on Ctrl-C or SIGTERM.

  python3 stubs/servers/run.py [--host 127.0.0.1] [--port-base N] [-v]

Ports: panel 8090; billing panel and TMDB on the ports of AppConst's SBP_PANEL_BASE_URL and
TMDB_BASE_URL defaults (8091, 8092). --port-base N puts them on N, N+1, N+2 (then give the app the
same addresses: see README.md).
"""
import argparse
import os
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import common  # noqa: E402
import panel  # noqa: E402
import sbp  # noqa: E402
import tmdb  # noqa: E402


def start_all(host="127.0.0.1", port_base=None, data_path=None, appconst_path=None, verbose=False):
    """The three servers, not yet serving (panel, sbp, tmdb). Port base 0 picks free ports."""
    data = common.load_data(data_path)
    pick = (lambda k: None if port_base is None else (0 if port_base == 0 else port_base + k))
    p = panel.make(host, common.PANEL_DEFAULT_PORT if port_base is None else pick(0), data, verbose)
    s = sbp.make(host, pick(1), data, verbose, appconst_path, panel_port=p.server_address[1])
    t = tmdb.make(host, pick(2), data, verbose, appconst_path)
    return [p, s, t]


if __name__ == "__main__":
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--host", default="127.0.0.1", help="loopback address to listen on")
    ap.add_argument("--port-base", type=int, help="panel on N, billing panel on N+1, TMDB on N+2")
    ap.add_argument("--data", help="data file (default: data.json next to run.py)")
    ap.add_argument("--appconst", help="path of AppConst.kt (default: the app's)")
    ap.add_argument("-v", "--verbose", action="store_true", help="log each request")
    a = ap.parse_args()
    common.serve_forever(start_all(a.host, a.port_base, a.data, a.appconst, a.verbose))
