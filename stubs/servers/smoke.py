#!/usr/bin/env python3
"""Smoke check of the local stand-in servers: starts them on free loopback ports, calls each
endpoint once the way the app does, and checks the answers. Exit 0 when all pass.

  python3 stubs/servers/smoke.py
"""
import json
import os
import random
import sys
import threading
import time
import urllib.error
import urllib.parse
import urllib.request

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import common  # noqa: E402
import run  # noqa: E402

servers = run.start_all(port_base=0)
for s in servers:
    threading.Thread(target=s.serve_forever, daemon=True).start()
P, S, T = ("http://127.0.0.1:%d/" % s.server_address[1] for s in servers)
C = servers[1].conf
KEY = servers[2].api_key
fails = []


def call(url, form=None, js=None, headers=None, raw=False):
    data = urllib.parse.urlencode(form).encode() if form is not None else json.dumps(js).encode() if js else None
    req = urllib.request.Request(url, data, headers or ({"Content-Type": "application/json"} if js else {}))
    try:
        with urllib.request.urlopen(req) as r:
            body = r.read()
            return r.status, (r.headers if raw else None), (body if raw else json.loads(body))
    except urllib.error.HTTPError as e:
        return e.code, e.headers, e.read()


def check(name, cond):
    print(("ok   " if cond else "FAIL ") + name)
    if not cond:
        fails.append(name)


def sbp(action, r=None, **extra):
    a, r, d = C["SBP_PANEL_API_USERNAME"], str(r or random.randint(10000, 8388599)), time.strftime("%Y-%m")
    sc = common.md5("*".join([a, C["SBP_PANEL_SALT"], r, d]))
    body = call(S + "api", js=dict(a=a, s=C["SBP_PANEL_API_PASSWORD"], r=r, d=d, sc=sc, action=action, **extra))[2]
    ok = body.get("sc") == common.md5("*".join([a, C["FIREBASE_SALT_RETURNED"], r, d]))
    return body, ok


# ---- IPTV panel -------------------------------------------------------------------------------
U = {"username": "demo", "password": "demo123"}
api = P + "player_api.php"
login = call(api, form=U)[2]
check("login", login["user_info"]["auth"] == 1 and login["user_info"]["status"] == "Active"
      and login["server_info"]["port"] == str(servers[0].server_address[1]))
check("wrong password", call(api + "?username=demo&password=x")[2] == {"user_info": {"auth": 0}})
check("expired user", call(api, form={"username": "lapsed", "password": "lapsed123"})[2]["user_info"]["status"] == "Expired")
for action, n in [("get_live_categories", 3), ("get_vod_categories", 2), ("get_series_categories", 2),
                  ("get_live_streams", 5), ("get_vod_streams", 3), ("get_series", 2)]:
    check(action, len(call(api, form=dict(U, action=action))[2]) == n)
check("category filter", {s["stream_id"] for s in call(api, form=dict(U, action="get_live_streams", category_id="2"))[2]} == {201, 202})
info = call(api, form=dict(U, action="get_series_info", series_id="701"))[2]
check("get_series_info", sorted(info["episodes"]) == ["1", "2"] and len(info["seasons"]) == 2)
check("get_vod_info", call(api, form=dict(U, action="get_vod_info", vod_id="1002"))[2]["info"]["duration_secs"] == 6480)
epg = call(api, form=dict(U, action="get_simple_data_table", stream_id="101"))[2]["epg_listings"]
now = time.time()
check("epg table", any(int(e["start_timestamp"]) <= now < int(e["stop_timestamp"]) and e["now_playing"] for e in epg)
      and any(e["has_archive"] for e in epg) and not any(e["has_archive"] and int(e["stop_timestamp"]) > now for e in epg))
st, _, xml = call(P + "xmltv.php?username=demo&password=demo123", raw=True)
check("xmltv", st == 200 and b"<programme" in xml and b'channel="citynews.local"' in xml)
st, _, m3u = call(P + "get.php?username=demo&password=demo123&type=m3u_plus&output=ts", raw=True)
check("m3u", m3u.startswith(b"#EXTM3U") and b"/movie/demo/demo123/1001.mp4" in m3u)
st, h, _ = call(P + "movie/demo/demo123/1001.mp4", raw=True)
check("movie file", st == 200 and h["X-Content-Duration"] == "5820")
st, h, _ = call(P + "live/demo/demo123/101.ts", raw=True)
check("live file", st == 200 and h["X-Content-Duration"] is None)
check("timeshift file", call(P + "timeshift/demo/demo123/60/2020-01-01:10-00/101.ts", raw=True)[1]["X-Content-Duration"] == "3600")
check("refused user", call(P + "series/demo/bad/70101.mkv", raw=True)[0] == 403)
st, _, png = call(P + "images/live-101.png", raw=True)
check("icon", png.startswith(b"\x89PNG"))
tok = call(P + "play/b2c/v1/auth", form=U)[2]["token"]
check("one-stream user-info", call(P + "play/b2c/v1/user-info?token=" + tok)[2]["userInfo"]["auth"] == 1)
check("one-stream bearer", len(call(P + "play/b2c/v1/categories/live", headers={"Authorization": "Bearer " + tok})[2]["content"]) == 3)
check("one-stream streams", len(call(P + "play/b2c/v1/streams/movie?category=all&token=" + tok)[2]["content"]) == 3)
check("one-stream vod-info", "mkv" in call(P + "play/b2c/v1/vod-info?vod_id=1002&token=" + tok)[2]["vod"]["links"])
check("one-stream bad token", call(P + "play/b2c/v1/user-info?token=nope")[0] == 401)

# ---- TMDB -------------------------------------------------------------------------------------
check("tmdb key", call(T + "search/movie?api_key=wrong&query=x")[0] == 401)
check("search/movie", call(T + "search/movie?api_key=%s&query=harbor" % KEY)[2]["total_results"] == 1)
check("search/tv", call(T + "search/tv?api_key=%s&query=valley" % KEY)[2]["results"][0]["id"] == 6001)
check("search/person", call(T + "search/person?api_key=%s&query=mina&page=1" % KEY)[2]["results"][0]["id"] == 9002)
check("credits", {c["id"] for c in call(T + "movie/5001/credits?api_key=" + KEY)[2]["cast"]} == {9001, 9002})
check("images", call(T + "movie/5001/images?api_key=%s&language=en" % KEY)[2]["logos"][0]["file_path"])
check("tv images", call(T + "tv/6001/images?api_key=%s&language=en" % KEY)[2]["logos"])
check("videos", call(T + "movie/5002/videos?api_key=" + KEY)[2]["results"][0]["key"] == "sr-trailer-01")
person = call(T + "person/9003?api_key=%s&append_to_response=images,combined_credits" % KEY)[2]
check("person", len(person["combined_credits"]["cast"]) == 3 and person["images"]["profiles"])
check("movie_credits", len(call(T + "person/9003/movie_credits?api_key=" + KEY)[2]["cast"]) == 2)

# ---- billing panel ----------------------------------------------------------------------------
body, ok = sbp("getappdns", deviceid="dev-1")
check("getappdns", ok and body["dns"] == [P.rstrip("/")])
body, ok = sbp("getpublisheddata", deviceid="dev-1")
check("getpublisheddata", ok and body["appStoragePreferences"]["data"]["mode"] == "local"
      and body["announcements"]["data"][0]["seen"] == 0)
check("readannouncement", sbp("readannouncement", deviceid="dev-1", announcement_id="1")[0]["result"] == "success"
      and sbp("getpublisheddata", deviceid="dev-1")[0]["announcements"]["data"][0]["seen"] == 1)
check("download", sbp("download")[0]["data"]["appdownloadlink"].endswith(".apk"))
check("adddevice", sbp("adddevice", deviceid="dev-1", deviceusername="tv")[0]["result"] == "success")
check("vpn", sbp("vpn")[0]["vpnstatus"] == "on")
check("bad sc", "sc" not in call(S + "api", js={"a": "x", "s": "y", "r": "1", "d": "2000-01", "sc": "z", "action": "getappdns"})[2])
check("generatecode", sbp("generatecode", device_id="tv-1", code="123456")[0]["result"] == "success")
check("verify before confirm", sbp("verifycode", code="123456", device_id="tv-1")[0]["result"] != "success")
check("confirm other device refused", call(S + "admin/tvcode/confirm", js=dict(U, code="123456", device_id="tv-2"))[0] == 404)
check("confirm", call(S + "admin/tvcode/confirm", js=dict(U, code="123456"))[2]["result"] == "success")
body, ok = sbp("verifycode", r=4242, code="123456", device_id="tv-1")
check("verifycode", ok and body["result"] == "success" and body["data"]["username"] == "ZGVtbw==")
check("verify once only", sbp("verifycode", code="123456", device_id="tv-1")[0]["result"] != "success")
check("unpaid", sbp("checklicense")[0]["status"] == "unpaid")

for s in servers:
    s.shutdown()
print("%d failed" % len(fails) if fails else "all passed")
sys.exit(1 if fails else 0)
