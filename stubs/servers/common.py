"""Shared parts of the local stand-ins for the app's outside servers (IPTV panel, TMDB-style API,
billing panel): the data file, the app's placeholder settings read from AppConst.kt, request
parsing (query, form and JSON alike), JSON/bytes answers, generated PNG icons, and start-up.

Python 3 standard library only. Every server listens on a loopback address only.
"""
import argparse
import datetime
import hashlib
import ipaddress
import json
import os
import re
import struct
import sys
import threading
import time
import urllib.parse
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
APPCONST_CANDIDATES = [
    os.path.join(ROOT, "src/main/java/com/talvivex/infinitytvboxapp/utils/AppConst.kt"),
    os.path.join(ROOT, "app/src/main/java/com/talvivex/infinitytvboxapp/utils/AppConst.kt"),
]
PANEL_DEFAULT_PORT = 8090


def load_data(path=None):
    with open(path or os.path.join(HERE, "data.json"), encoding="utf-8") as f:
        return json.load(f)


def appconst(names, path=None):
    """Values of the named AppConst members: `NAME ... = setting("key", "default")` or a plain
    string literal. The app lets a JVM property `app.<key>` replace a default; a run that sets one
    gives the servers the same value through the environment variable APP_<KEY>."""
    paths = [path] if path else APPCONST_CANDIDATES
    src = next((open(p, encoding="utf-8").read() for p in paths if p and os.path.isfile(p)), None)
    if src is None:
        sys.exit("error: AppConst.kt not found (looked at %s); give --appconst PATH" % ", ".join(paths))
    values = {}
    for name in names:
        m = re.search(r"\b%s\b[^=\n]*=\s*setting\(\s*\"([^\"]+)\"\s*,\s*\"([^\"]*)\"\s*\)" % name, src)
        if m:
            values[name] = os.environ.get("APP_" + m.group(1).upper(), m.group(2))
            continue
        m = re.search(r"\b%s\b[^=\n]*=\s*\"([^\"]*)\"" % name, src)
        if not m:
            sys.exit("error: AppConst.%s not found in AppConst.kt; the servers take it from there" % name)
        values[name] = m.group(1)
    return values


def port_of(url, fallback):
    try:
        return urllib.parse.urlsplit(url).port or fallback
    except ValueError:
        return fallback


def md5(text):
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def now():
    return int(time.time())


def png(rgb, size=48):
    """A solid-colour RGB PNG of size x size pixels."""
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF)
    row = b"\0" + bytes(rgb) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * size)) + chunk(b"IEND", b""))


def colour(name, hex_colour=None):
    """The item's colour from the data, else one derived from its name."""
    h = hex_colour or md5(name)[:6]
    return bytes.fromhex(h)


class Handler(BaseHTTPRequestHandler):
    """Parses each request into self.route (path without query) and self.params (query string,
    form body and JSON body merged; later ones win), then calls self.handle_request()."""
    server_version = "LocalStandIn/1.0"
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write("[%s] %s\n" % (self.server.name, fmt % args))

    def _parse(self):
        parts = urllib.parse.urlsplit(self.path)
        self.route = urllib.parse.unquote(parts.path)
        self.params = {k: v[-1] for k, v in urllib.parse.parse_qs(parts.query, keep_blank_values=True).items()}
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        ctype = (self.headers.get("Content-Type") or "").lower()
        text = body.decode("utf-8", "replace").strip()
        if text.startswith("{") or "json" in ctype:
            try:
                obj = json.loads(text or "{}")
                if isinstance(obj, dict):
                    self.params.update({k: "" if v is None else str(v) for k, v in obj.items()})
            except ValueError:
                pass
        elif text:
            self.params.update({k: v[-1] for k, v in urllib.parse.parse_qs(text, keep_blank_values=True).items()})

    def _dispatch(self):
        self._parse()
        try:
            self.handle_request()
        except (BrokenPipeError, ConnectionResetError):
            pass
        except Exception as e:  # a data or request error: answer it rather than drop the connection
            self.send_json({"error": "%s: %s" % (type(e).__name__, e)}, 500)

    do_GET = do_POST = do_HEAD = _dispatch

    def host(self):
        """The host name the client used to reach this server (so links work from where it
        called, e.g. an emulator's 10.0.2.2), else the address it listens on."""
        h = (self.headers.get("Host") or "").strip()
        if h.startswith("["):
            return h[: h.find("]") + 1]
        return h.rsplit(":", 1)[0] if h else self.server.server_address[0]

    def base(self, port=None):
        return "http://%s:%d" % (self.host(), port or self.server.server_address[1])

    def send(self, status, body, ctype, headers=None):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (headers or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, obj, status=200):
        self.send(status, json.dumps(obj).encode("utf-8"), "application/json; charset=utf-8")

    def send_png(self, name, hex_colour=None):
        self.send(200, png(colour(name, hex_colour)), "image/png")

    def handle_request(self):
        self.send_json({"error": "not found"}, 404)


def make_server(handler_cls, host, port, name, verbose=False, **ctx):
    if not ipaddress.ip_address(host).is_loopback:
        sys.exit("error: %s listens on a loopback address only (got %s)" % (name, host))
    srv = ThreadingHTTPServer((host, port), handler_cls)
    srv.daemon_threads = True
    srv.name, srv.verbose, srv.lock = name, verbose, threading.Lock()
    for k, v in ctx.items():
        setattr(srv, k, v)
    return srv


def arg_parser(description, default_port):
    p = argparse.ArgumentParser(description=description)
    p.add_argument("--host", default="127.0.0.1", help="loopback address to listen on")
    p.add_argument("--port", type=int, default=default_port)
    p.add_argument("--data", help="data file (default: data.json next to this script)")
    p.add_argument("--appconst", help="path of AppConst.kt (default: the app's)")
    p.add_argument("-v", "--verbose", action="store_true", help="log each request")
    return p


def serve_forever(servers):
    """Runs the servers in threads until Ctrl-C or SIGTERM."""
    import signal
    stop = threading.Event()
    signal.signal(signal.SIGTERM, lambda *a: stop.set())
    for s in servers:
        threading.Thread(target=s.serve_forever, daemon=True).start()
        print("%-6s http://%s:%d/" % (s.name, s.server_address[0], s.server_address[1]), flush=True)
    try:
        while not stop.wait(0.5):
            pass
    except KeyboardInterrupt:
        pass
    for s in servers:
        s.shutdown()
        s.server_close()


def fmt_time(ts, tz_name, pattern):
    """Formats unix seconds in the data's time zone (UTC when zoneinfo is missing)."""
    tz = datetime.timezone.utc
    if tz_name and tz_name != "UTC":
        try:
            from zoneinfo import ZoneInfo
            tz = ZoneInfo(tz_name)
        except Exception:
            pass
    return datetime.datetime.fromtimestamp(ts, tz).strftime(pattern)
