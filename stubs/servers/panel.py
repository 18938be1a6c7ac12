#!/usr/bin/env python3
"""Local stand-in for the outside IPTV server the app logs in to (the playlist's server URL).

Serves, computed from data.json, the request and the current time:
  player_api.php  login (user_info/server_info naming this server), the eight content actions
                  (categories, streams, series and VOD info, category_id filters) and
                  get_simple_data_table (a channel's programme table with catch-up flags)
  xmltv.php       XMLTV guide of every channel, relative to now
  get.php         M3U / M3U-plus playlist of channels, movies and episodes
  /live|movie|series/{user}/{pass}/{id}.{ext}, /{user}/{pass}/{id}, /timeshift/{user}/{pass}/...
                  a PCM WAV tone of the item's length, at most WAV_MAX_SECS (players sniff it whatever
                  the extension; live .m3u8: an HLS playlist), 403 for a refused user;
                  VOD answers carry X-Content-Duration: <seconds> (the WAV's length)
  /images/<name>.png  a generated solid-colour icon
  play/b2c/v1/... the one-stream API (auth -> token; user-info, categories, streams, series-info,
                  vod-info, xml-epg; token as ?token= or Authorization: Bearer)
  /random<W>x<H>.jpg  a speed-test file: W*H/8 random bytes
Run alone: python3 stubs/servers/panel.py [--port 8090]   (or all three: run.py)
"""
import io
import math
import secrets
import wave
from xml.sax.saxutils import escape, quoteattr

import common

DAY = 86400
WAV_RATE, WAV_MAX_SECS = 8000, 120  # stream files: 8 kHz 8-bit mono PCM, at most two minutes


def wav(seconds, hz=440):
    """A WAV file holding `seconds` of a sine tone of `hz`."""
    second = bytes(128 + int(60 * math.sin(2 * math.pi * hz * k / WAV_RATE)) for k in range(WAV_RATE))
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(1)
        w.setframerate(WAV_RATE)
        w.writeframes(second * seconds)
    return out.getvalue()


class PanelHandler(common.Handler):

    # ---- data lookups --------------------------------------------------------------------------
    @property
    def data(self):
        return self.server.data

    def find(self, kind, ident):
        return next((x for x in self.data[kind] if str(x["id"]) == str(ident)), None)

    def episode(self, ident):
        for s in self.data["series"]:
            for season in s["seasons"]:
                for e in season["episodes"]:
                    if str(e["id"]) == str(ident):
                        return s, season, e
        return None

    def user(self, username, password):
        return next((u for u in self.data["users"]
                     if u["username"] == username and u["password"] == password), None)

    def status(self, u):
        if u.get("banned"):
            return "Banned"
        return "Active" if self.exp(u) > common.now() else "Expired"

    def exp(self, u):
        return common.now() // DAY * DAY + u["expires_in_days"] * DAY

    def icon(self, name):
        return "%s/images/%s.png" % (self.base(), name)

    def fmt(self, ts, pattern="%Y-%m-%d %H:%M:%S"):
        return common.fmt_time(ts, self.data.get("timezone", "UTC"), pattern)

    # ---- content in Xtream form ----------------------------------------------------------------
    def categories(self, kind):
        return [{"category_id": c["id"], "category_name": c["name"], "parent_id": 0}
                for c in self.data[kind + "_categories"]]

    def added(self, x):
        return str(common.now() // DAY * DAY - x.get("added_days_ago", 0) * DAY)

    def live_streams(self, cat=None):
        return [{"num": i + 1, "name": c["name"], "stream_type": "live", "stream_id": c["id"],
                 "stream_icon": self.icon("live-%s" % c["id"]), "epg_channel_id": c["epg_id"],
                 "added": self.added(c), "category_id": c["category_id"], "custom_sid": "",
                 "tv_archive": 1 if c.get("archive_days") else 0, "direct_source": "",
                 "tv_archive_duration": c.get("archive_days", 0), "is_adult": "0"}
                for i, c in enumerate(self.data["channels"]) if not cat or c["category_id"] == cat]

    def vod_streams(self, cat=None):
        return [{"num": i + 1, "name": m["name"], "stream_type": "movie", "stream_id": m["id"],
                 "stream_icon": self.icon("movie-%s" % m["id"]), "rating": str(m["rating"]),
                 "rating_5based": round(m["rating"] / 2, 1), "tmdb": str(m.get("tmdb_id", "")), "added": self.added(m),
                 "category_id": m["category_id"], "container_extension": m["ext"], "custom_sid": "",
                 "direct_source": "", "is_adult": "0"}
                for i, m in enumerate(self.data["movies"]) if not cat or m["category_id"] == cat]

    def series_fields(self, s):
        return {"name": s["name"], "cover": self.icon("series-%s" % s["id"]), "plot": s["plot"],
                "cast": s["cast"], "director": s["director"], "genre": s["genre"],
                "releaseDate": s["release_date"], "last_modified": self.added(s),
                "rating": str(s["rating"]), "backdrop_path": [self.icon("series-%s-backdrop" % s["id"])],
                "youtube_trailer": s.get("trailer", ""), "episode_run_time": str(s["episode_run_time"]),
                "category_id": s["category_id"]}

    def series_list(self, cat=None):
        return [dict(num=i + 1, series_id=s["id"], tmdb=str(s.get("tmdb_id", "")), **self.series_fields(s))
                for i, s in enumerate(self.data["series"]) if not cat or s["category_id"] == cat]

    def series_info(self, ident, links=None):
        s = self.find("series", ident)
        if not s:
            return {"seasons": [], "info": {}, "episodes": {}}
        info = dict(self.series_fields(s), tmdb=str(s.get("tmdb_id", "")), tmdb_id=str(s.get("tmdb_id", "")))
        seasons, episodes = [], {}
        for season in s["seasons"]:
            n = season["season_number"]
            seasons.append({"air_date": season["air_date"], "episode_count": len(season["episodes"]),
                            "id": s["id"] * 1000 + n, "name": "Season %d" % n, "overview": season["overview"],
                            "season_number": n, "cover": self.icon("series-%s-s%d" % (s["id"], n)),
                            "cover_big": self.icon("series-%s-s%d" % (s["id"], n))})
            episodes[str(n)] = []
            for k, e in enumerate(season["episodes"]):
                ep = {"id": str(e["id"]), "episode_num": k + 1, "title": e["title"],
                      "container_extension": e["ext"], "custom_sid": "", "added": self.added(s),
                      "season": n, "direct_source": "",
                      "info": {"movie_image": self.icon("episode-%s" % e["id"]), "plot": e["plot"],
                               "duration_secs": e["duration_secs"], "duration": self.hms(e["duration_secs"]),
                               "rating": str(e.get("rating", s["rating"])), "video": {"width": 1920, "height": 1080},
                               "audio": {"channel_layout": "stereo"}}}
                if links:
                    ep["links"] = {e["ext"]: links("series", e["id"], e["ext"])}
                episodes[str(n)].append(ep)
        return {"seasons": seasons, "info": info, "episodes": episodes}

    @staticmethod
    def hms(secs):
        return "%02d:%02d:%02d" % (secs // 3600, secs // 60 % 60, secs % 60)

    def vod_info(self, ident):
        m = self.find("movies", ident)
        if not m:
            return []
        info = {"name": m["name"], "o_name": m["name"], "movie_image": self.icon("movie-%s" % m["id"]),
                "cover_big": self.icon("movie-%s" % m["id"]),
                "backdrop_path": [self.icon("movie-%s-backdrop" % m["id"])], "tmdb_id": str(m.get("tmdb_id", "")),
                "youtube_trailer": m.get("trailer", ""), "genre": m["genre"], "plot": m["plot"], "cast": m["cast"],
                "director": m["director"], "rating": str(m["rating"]), "releasedate": m["release_date"],
                "duration_secs": m["duration_secs"], "duration": self.hms(m["duration_secs"]),
                "video": {"width": 1920, "coded_width": 1920, "height": 1080}, "audio": {"channel_layout": "5.1"},
                "category_id": m["category_id"], "is_adult": "0"}
        movie = {"stream_id": m["id"], "name": m["name"], "added": self.added(m), "category_id": m["category_id"],
                 "container_extension": m["ext"], "custom_sid": "", "direct_source": ""}
        return {"info": info, "movie_data": movie}

    # ---- EPG -----------------------------------------------------------------------------------
    def programmes(self, ch):
        """The channel's schedule repeated back to back from midnight (UTC) days_past days ago to
        the end of days_future days ahead: (index, start, stop, entry)."""
        sched, epg = ch.get("schedule") or [], self.data["epg"]
        today = common.now() // DAY * DAY
        t, end, i, out = today - epg["days_past"] * DAY, today + (epg["days_future"] + 1) * DAY, 0, []
        while sched and t < end:
            p = sched[i % len(sched)]
            out.append((i, t, t + p["minutes"] * 60, p))
            t, i = t + p["minutes"] * 60, i + 1
        return out

    def archived(self, ch, start, stop):
        n = common.now()
        return bool(ch.get("archive_days")) and stop <= n and start >= n - ch["archive_days"] * DAY

    def data_table(self, ident):
        ch, n = self.find("channels", ident), common.now()
        return {"epg_listings": [
            {"id": str(ch["id"] * 100000 + i), "epg_id": str(ch["id"]), "title": p["title"], "lang": "en",
             "start": self.fmt(a), "end": self.fmt(b), "description": p["desc"], "channel_id": ch["epg_id"],
             "start_timestamp": str(a), "stop_timestamp": str(b), "now_playing": int(a <= n < b),
             "has_archive": int(self.archived(ch, a, b))}
            for i, a, b, p in (self.programmes(ch) if ch else [])]}

    def xmltv(self):
        out = ['<?xml version="1.0" encoding="utf-8"?>', '<tv generator-info-name="local stand-in">']
        for ch in self.data["channels"]:
            out.append('<channel id=%s><display-name>%s</display-name><icon src=%s/></channel>'
                       % (quoteattr(ch["epg_id"]), escape(ch["name"]), quoteattr(self.icon("live-%s" % ch["id"]))))
        for ch in self.data["channels"]:
            for _, a, b, p in self.programmes(ch):
                out.append('<programme start="%s" stop="%s" channel=%s><title lang="en">%s</title>'
                           '<desc lang="en">%s</desc></programme>'
                           % (self.fmt(a, "%Y%m%d%H%M%S %z"), self.fmt(b, "%Y%m%d%H%M%S %z"),
                              quoteattr(ch["epg_id"]), escape(p["title"]), escape(p["desc"])))
        out.append("</tv>")
        self.send(200, "\n".join(out).encode("utf-8"), "application/xml; charset=utf-8")

    # ---- player_api.php ------------------------------------------------------------------------
    def login_info(self, u):
        n = common.now()
        return {"user_info": {"username": u["username"], "password": u["password"], "message": "",
                              "auth": 1, "status": self.status(u), "exp_date": str(self.exp(u)),
                              "is_trial": u["is_trial"], "active_cons": str(self.server.active.get(u["username"], 0)),
                              "created_at": str(n // DAY * DAY - u["created_days_ago"] * DAY),
                              "max_connections": str(u["max_connections"]),
                              "allowed_output_formats": u["allowed_output_formats"]},
                "server_info": {"url": self.host(), "port": str(self.server.server_address[1]),
                                "https_port": str(self.server.server_address[1]), "server_protocol": "http",
                                "rtmp_port": str(self.server.server_address[1]),
                                "timezone": self.data.get("timezone", "UTC"), "timestamp_now": n,
                                "time_now": self.fmt(n)}}

    def player_api(self):
        q = self.params
        u = self.user(q.get("username"), q.get("password"))
        if not u:
            return self.send_json({"user_info": {"auth": 0}})
        action, cat = q.get("action", ""), q.get("category_id") or None
        if not action:
            return self.send_json(self.login_info(u))
        if self.status(u) != "Active":
            return self.send_json([])
        answers = {
            "get_live_categories": lambda: self.categories("live"),
            "get_vod_categories": lambda: self.categories("vod"),
            "get_series_categories": lambda: self.categories("series"),
            "get_live_streams": lambda: self.live_streams(cat),
            "get_vod_streams": lambda: self.vod_streams(cat),
            "get_series": lambda: self.series_list(cat),
            "get_series_info": lambda: self.series_info(q.get("series_id")),
            "get_vod_info": lambda: self.vod_info(q.get("vod_id")),
            "get_simple_data_table": lambda: self.data_table(q.get("stream_id")),
        }
        self.send_json(answers[action]() if action in answers else [])

    # ---- M3U -----------------------------------------------------------------------------------
    def m3u(self):
        q = self.params
        u = self.user(q.get("username"), q.get("password"))
        if not u or self.status(u) != "Active":
            return self.send(403, b"", "text/plain")
        plus, ext = q.get("type", "m3u_plus") == "m3u_plus", "m3u8" if q.get("output") in ("m3u8", "hls") else "ts"
        cats = {k: {c["id"]: c["name"] for c in self.data[k + "_categories"]} for k in ("live", "vod", "series")}
        rows = [("live-%s" % c["id"], c["epg_id"], c["name"], cats["live"][c["category_id"]],
                 self.link("live", c["id"], ext, u)) for c in self.data["channels"]]
        rows += [("movie-%s" % m["id"], "", m["name"], cats["vod"][m["category_id"]],
                  self.link("movie", m["id"], m["ext"], u)) for m in self.data["movies"]]
        rows += [("episode-%s" % e["id"], "", "%s S%02dE%02d" % (s["name"], se["season_number"], k + 1),
                  cats["series"][s["category_id"]], self.link("series", e["id"], e["ext"], u))
                 for s in self.data["series"] for se in s["seasons"] for k, e in enumerate(se["episodes"])]
        out = ["#EXTM3U"]
        for icon, tvg, name, group, url in rows:
            out.append('#EXTINF:-1 tvg-id="%s" tvg-name="%s" tvg-logo="%s" group-title="%s",%s'
                       % (tvg, name, self.icon(icon), group, name) if plus else "#EXTINF:-1,%s" % name)
            out.append(url)
        self.send(200, ("\n".join(out) + "\n").encode("utf-8"), "audio/x-mpegurl")

    def link(self, kind, ident, ext, u):
        return "%s/%s/%s/%s/%s.%s" % (self.base(), kind, u["username"], u["password"], ident, ext)

    # ---- stream files --------------------------------------------------------------------------
    def stream(self, parts):
        if parts[0] == "timeshift" and len(parts) == 6:
            kind, name, pw, args, file = "timeshift", parts[1], parts[2], parts[3:5], parts[5]
        elif parts[0] in ("live", "movie", "series") and len(parts) == 4:
            kind, name, pw, args, file = parts[0], parts[1], parts[2], [], parts[3]
        else:
            kind, name, pw, args, file = "live", parts[0], parts[1], [], parts[2]
        u = self.user(name, pw)
        if not u or self.status(u) != "Active":
            return self.send(403, b"", "text/plain")
        ident, _, ext = file.partition(".")
        duration = None
        if kind == "movie":
            m = self.find("movies", ident)
            duration = m and m["duration_secs"]
        elif kind == "series":
            e = self.episode(ident)
            duration = e and e[2]["duration_secs"]
        else:
            ch = self.find("channels", ident)
            if kind == "timeshift" and ch:  # /timeshift/u/p/<minutes>/<yyyy-MM-dd:HH-mm>/<id>.<ext>
                minutes = next((int(a) for a in args if a.isdigit()), 0)
                duration = minutes * 60 if minutes and ch.get("archive_days") else None
            elif ch and ext == "m3u8":
                return self.hls(u, ch)
            elif ch:
                duration = 0
        if duration is None:
            return self.send(404, b"", "text/plain")
        duration = min(duration, WAV_MAX_SECS) if kind != "live" else WAV_MAX_SECS
        headers = {"X-Content-Duration": str(duration)} if kind != "live" else {}
        with self.server.lock:
            self.server.active[u["username"]] = self.server.active.get(u["username"], 0) + 1
        try:
            self.send(200, wav(duration), "audio/wav", headers)
        finally:
            with self.server.lock:
                self.server.active[u["username"]] -= 1

    def hls(self, u, ch):
        seq = common.now() // 10
        lines = ["#EXTM3U", "#EXT-X-VERSION:3", "#EXT-X-TARGETDURATION:10", "#EXT-X-MEDIA-SEQUENCE:%d" % seq]
        for k in range(3):
            lines += ["#EXTINF:10.0,", self.link("live", ch["id"], "ts", u) + "?seq=%d" % (seq + k)]
        self.send(200, ("\n".join(lines) + "\n").encode(), "application/vnd.apple.mpegurl")

    # ---- one-stream API ------------------------------------------------------------------------
    def token_user(self):
        auth = self.headers.get("Authorization") or ""
        token = self.params.get("token") or (auth[7:].strip() if auth.lower().startswith("bearer ") else "")
        with self.server.lock:
            name = self.server.tokens.get(token)
        return next((u for u in self.data["users"] if u["username"] == name), None)

    def onestream(self, call):
        if call == "auth":
            u = self.user(self.params.get("username"), self.params.get("password"))
            if not u:
                return self.send_json({"message": "Invalid username or password"}, 401)
            token = secrets.token_hex(16)
            with self.server.lock:
                self.server.tokens[token] = u["username"]
            return self.send_json({"token": token})
        u = self.token_user()
        if not u:
            return self.send_json({"message": "Unauthorized"}, 401)
        if call == "user-info":
            x = self.login_info(u)["user_info"]
            return self.send_json({"userInfo": {
                "username": u["username"], "message": "", "auth": 1, "status": x["status"], "expireAt": x["exp_date"],
                "activeConnections": x["active_cons"], "createdAt": self.fmt(int(x["created_at"]), "%Y-%m-%dT%H:%M:%S"),
                "maxConnections": x["max_connections"], "allowedOutputFormats": u["allowed_output_formats"]},
                "serverInfo": {"timeZone": self.data.get("timezone", "UTC")}})
        if self.status(u) != "Active":
            return self.send_json({"message": "Account not active"}, 403)
        link = lambda kind, ident, ext: self.link(kind, ident, ext, u)
        cat = self.params.get("category", "all")
        cat = None if cat in ("", "all") else cat
        kinds = {"live": "live", "movie": "vod", "series": "series"}
        if call.startswith("categories/") and call[11:] in kinds:
            return self.send_json({"content": [camel(c) for c in self.categories(kinds[call[11:]])]})
        if call == "streams/live":
            return self.send_json({"content": [dict(camel(s), m3u8Link=link("live", s["stream_id"], "m3u8"),
                                                    tsLink=link("live", s["stream_id"], "ts"))
                                               for s in self.live_streams(cat)]})
        if call == "streams/movie":  # the app's class takes "links" as one string: the file's URL
            return self.send_json({"content": [dict(camel(s), links=link("movie", s["stream_id"],
                                                                          s["container_extension"]))
                                               for s in self.vod_streams(cat)]})
        if call == "streams/series":
            return self.send_json({"content": [camel(s) for s in self.series_list(cat)]})
        if call == "series-info":
            return self.send_json(self.series_info(self.params.get("series_id"), link))
        if call == "vod-info":
            m = self.find("movies", self.params.get("vod_id"))
            if not m:
                return self.send_json({"message": "Not found"}, 404)
            i = self.vod_info(m["id"])["info"]
            return self.send_json({"info": {
                "movieImage": i["movie_image"], "backdrop": i["backdrop_path"][0], "backdropPath": i["backdrop_path"],
                "youtubeTrailer": i["youtube_trailer"], "genre": i["genre"], "plot": i["plot"], "cast": i["cast"],
                "categories": [m["category_id"]], "director": i["director"], "duration": i["duration"],
                "durationSecs": i["duration_secs"], "isAdult": 0, "rating": i["rating"],
                "releaseDate": i["releasedate"], "tmdbID": i["tmdb_id"], "ageLimit": "", "audioChannelLayout": "5.1",
                "bannerURL": i["backdrop_path"][0]},
                "vod": {"streamID": str(m["id"]), "name": m["name"], "links": {m["ext"]: link("movie", m["id"], m["ext"])}}})
        if call == "xml-epg":
            return self.xmltv()
        self.send_json({"message": "Not found"}, 404)

    # ---- speed test ----------------------------------------------------------------------------
    def speed_test_file(self, name):
        """random<W>x<H>.jpg (W and H of up to 4 digits): W*H/8 random bytes, else 404."""
        w, _, h = name[len("random"):-len(".jpg")].partition("x")
        if not (w.isdigit() and h.isdigit() and len(w) <= 4 and len(h) <= 4):
            return self.send_json({"error": "not found"}, 404)
        self.send(200, secrets.token_bytes(int(w) * int(h) // 8), "image/jpeg")

    # ---- routing -------------------------------------------------------------------------------
    def handle_request(self):
        r = self.route
        parts = [p for p in r.split("/") if p]
        if r == "/player_api.php":
            return self.player_api()
        if r == "/xmltv.php":
            u = self.user(self.params.get("username"), self.params.get("password"))
            return self.xmltv() if u and self.status(u) == "Active" else self.send(403, b"", "text/plain")
        if r == "/get.php":
            return self.m3u()
        if r.startswith("/play/b2c/v1/"):
            return self.onestream(r[len("/play/b2c/v1/"):].strip("/"))
        if len(parts) == 2 and parts[0] == "images" and parts[1].endswith(".png"):
            return self.send_png(parts[1][:-4], self.server.colours.get(parts[1][:-4]))
        if len(parts) == 1 and parts[0].startswith("random") and parts[0].endswith(".jpg"):
            return self.speed_test_file(parts[0])
        if (len(parts) == 4 and parts[0] in ("live", "movie", "series")) or \
                (len(parts) == 6 and parts[0] == "timeshift") or (len(parts) == 3 and parts[2].isdigit()):
            return self.stream(parts)
        self.send_json({"error": "not found"}, 404)


def camel(d):
    """snake_case keys in the one-stream API's camelCase."""
    return {k.split("_")[0] + "".join(w.title() for w in k.split("_")[1:]): v for k, v in d.items()}


def make(host="127.0.0.1", port=common.PANEL_DEFAULT_PORT, data=None, verbose=False):
    data = data or common.load_data()
    colours = {"live-%s" % c["id"]: c.get("color") for c in data["channels"]}
    colours.update({"movie-%s" % m["id"]: m.get("color") for m in data["movies"]})
    colours.update({"series-%s" % s["id"]: s.get("color") for s in data["series"]})
    return common.make_server(PanelHandler, host, port, "panel", verbose, data=data, tokens={}, active={},
                              colours={k: v for k, v in colours.items() if v})


if __name__ == "__main__":
    a = common.arg_parser(__doc__.splitlines()[0], common.PANEL_DEFAULT_PORT).parse_args()
    common.serve_forever([make(a.host, a.port, common.load_data(a.data), a.verbose)])
